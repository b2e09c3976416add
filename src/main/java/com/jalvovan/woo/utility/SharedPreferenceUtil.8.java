package com.jalvovan.woo.utility;

import android.content.Context;
import android.content.SharedPreferences;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

/**
 * Stateless wrapper over three private preference files, "pref_woo", "pref_purchase" and
 * "pref_user_profile"; every call looks its file up again through the given context. Only the
 * methods with an explicit null check accept a null context; the rest throw NullPointerException
 * on one.
 */
public class SharedPreferenceUtil {

    public void updateHasEverPurchasedBoost(Context context, boolean purchasedStatus) {
        // commit() writes to disk synchronously on the calling thread. Its boolean result is
        // ignored throughout this class, so a failed write is not reported to callers.
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit()
                .putBoolean("hasEverPurchasedBoost", purchasedStatus).commit();
    }

    /**
     * Reads false when the flag has never been written.
     */
    public boolean getHasEverPurchasedStatusOfBoost(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEverPurchasedBoost", false);
    }

    public void updateHasEverPurchasedWooPlus(Context context, boolean purchasedStatus) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit()
                .putBoolean("hasEverPurchasedWooPlus", purchasedStatus).commit();
    }

    public boolean getHasEverPurchasedStatusOfWooPlus(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEverPurchasedWooPlus", false);
    }

    /**
     * Preference keys are case-sensitive, and the getter below reads this exact spelling. Changing
     * either one alone makes earlier saved values unreadable.
     */
    public void updateHasEverPurchasedWooGlobe(Context context, boolean purchasedStatus) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit()
                .putBoolean("hasEVerPurchasedWooGlobe", purchasedStatus).commit();
    }

    public boolean getHasEverPurchasedStatusOfWooGlobe(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEVerPurchasedWooGlobe", false);
    }

    /**
     * The raw plan string is used as the key in "pref_purchase" with no prefix. A plan equal to
     * another key in that file, such as "rewardCreditAmount", would share and overwrite that
     * value. A null context makes this a no-op.
     */
    public void setDropOffCountForPlan(String plan, int count, Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putInt(plan, count);

            edit.commit();
        }

    }

    /**
     * Returns 0 both for a null context and for a plan never stored.
     */
    public int getDropOffCountForPlan(String plan, Context context) {

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            int count = preferences.getInt(plan, 0);

            return count;
        }

        return 0;
    }


    /**
     * getLong returns a primitive that is boxed here, so the result is never null. It is 0 when
     * never stored.
     */
    public Long getDropOffScreenShownUpdatedTimeForProduct(String product, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getLong("lastTimeToShowDropOff_" + product, 0);

    }

    /**
     * The key is "lastTimeToShowDropOff_" followed by the product, so a null product shares the
     * key "lastTimeToShowDropOff_null".
     */
    public void updateDropOffScreenShownUpdatedTimeForProduct(String product, Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putLong("lastTimeToShowDropOff_" + product, time).commit();
    }

    /**
     * Total and per-day counts use separate key prefixes, so updating one never resets the other.
     */
    public void updateDropOffScreenShownTotalCountForProduct(String product, Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("dropOffTotalCountOfProduct_" + product, count).commit();
    }

    public int getDropOffScreenShownTotalCountForProduct(String product, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("dropOffTotalCountOfProduct_" + product, 0);
    }

    public void updateDropOffScreenShownDayCountForProduct(String product, Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("dropOffDayCountOfProduct_" + product, count).commit();
    }

    public int getDropOffScreenShownDayCountForProduct(String product, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("dropOffDayCountOfProduct_" + product, 0);
    }

    public String getSubscriptionCurrentStatus(Context context) {
        // When nothing is stored, the result is the name of the UNKNOWN status, never null.
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("sp_key_woo_plus_current_status",
                EnumUtility.SubscriptionStatus.UNKNOWN.name());
    }

    public void updateSubscriptionCurrentStatus(Context context, String status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putString("sp_key_woo_plus_current_status", status).commit();
    }

    public void updateSubscriptionPurchaseChannel(Context context, String channel) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putString("sp_key_woo_plus_purchase_channel", channel).commit();
    }

    public String getSubscriptionPurchaseChannel(Context context) {
        // When nothing is stored, the default comes from the UNKNOWN payment mode's value.
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("sp_key_woo_plus_purchase_channel",
                PurchaseUtils.ServerPaymentMode.UNKNOWN.getValue());
    }

    public void updatePurchaseStatusOfCrush(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_crush_purchase_status", status).commit();
    }

    public boolean getPurchaseStatusOfCrush(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_crush_purchase_status", false);
    }

    /**
     * This flag lives in "pref_purchase" under its own key and is independent of the
     * "hasEverPurchasedBoost" flag in "pref_woo"; setting one does not change the other.
     */
    public void updatePurchaseStatusOfBoost(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_boost_purchase_status", status).commit();
    }

    public boolean getPurchaseStatusOfBoost(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_boost_purchase_status", false);
    }

    /**
     * Boost and crush each keep their own email-required key, and each defaults to false.
     */
    public void updateEmailRequiredStatusForBoost(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_email_required_boost", status).commit();
    }

    public boolean isEmailRequiredForCrush(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_email_required_crush", false);
    }

    public void updateEmailRequiredStatusForCrush(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_email_required_crush", status).commit();
    }

    public boolean isEmailRequiredForBoost(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_email_required_boost", false);
    }

    /**
     * Returns 0 when no subscription time has been stored.
     */
    public long getSubscriptionEpochTime(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getLong("sp_key_woo_plus_epoch_time", 0);
    }

    public void updateSubscriptionEpochTime(Context context, long time) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putLong("sp_key_woo_plus_epoch_time", time).commit();
    }


    public void updateRewardCreditAmount(int amount, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("rewardCreditAmount", amount).commit();
    }

    public int getRewardCreditAmount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("rewardCreditAmount", 0);
    }

    public void updateWooCreditsCouponCode(String couponCode, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("wooCreditsCouponCode", couponCode).commit();
    }

    public String getWooCreditsCouponCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no coupon code has been stored.
        return preferences.getString("wooCreditsCouponCode", null);
    }

    public void updateRewardCreditsText(String rewardCreditText, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("rewardCreditText", rewardCreditText).commit();
    }

    public String getRewardCreditsText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("rewardCreditText", null);
    }

    public void updateIsJoiningBonusExpired(Context context, boolean isJoiningExpired) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("creditExpired", isJoiningExpired).commit();
    }

    public boolean isJoiningBonusExpired(Context context) {
        // With nothing stored, the bonus counts as expired (true) until
        // updateIsJoiningBonusExpired says otherwise.
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("creditExpired", true);
    }

    public void updateWooCreditsAvailableSwipeCount(int count, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("creditsAvailableSwipeCount", count).commit();
    }

    public int getWooCreditsAvailableSwipeCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        // The default is -1, not 0, so callers can tell "never stored" apart from "zero swipes
        // left".
        return preferences.getInt("creditsAvailableSwipeCount", -1);
    }

    public void updateIsRewardPopupShown(Context context, boolean rewardpopupShow) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isRewardPopupShown", rewardpopupShow).commit();
    }

    public boolean isRewardPopupShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return preferences.getBoolean("isRewardPopupShown", false);
    }

    public void updateWooCreditsExpiredTime(Context context, long creditExpiredTimeStamp) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        preferences.edit().putLong("wooCreditsExpireTime", creditExpiredTimeStamp).commit();
    }

    /**
     * Returns 0 when no expiry time has been stored.
     */
    public long getWooCreditsExpiredTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return preferences.getLong("wooCreditsExpireTime", 0);
    }

    public void updateWooCreditsPriceUnit(String priceUnit, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("wooCreditsPriceUnit", priceUnit).commit();
    }

    public String getWooCreditsPriceUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("wooCreditsPriceUnit", null);
    }

    public void updateDiscountedChannelList(Context context, String discountedChannelList) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("sp_key_discounted_channels", discountedChannelList).commit();
    }

    public String getDiscountedChannelList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("sp_key_discounted_channels", null);
    }

    public long getPaytmLastDisabledTimeStamp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getLong("sp_key_paytm_last_disabled_timestamp", 0);
    }

    public void setPaytmLastDisabledTimeStamp(Context context, long disabledTimeStamp) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putLong("sp_key_paytm_last_disabled_timestamp", disabledTimeStamp).commit();
    }

    /**
     * The value is stored with putInt and only widened to long on return. Reading it with getLong
     * would throw ClassCastException on the int already saved, so the stored type must stay int.
     */
    public long getPaytmDisableThresholdInMinutes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("sp_key_paytm_disable_threshold_in_minutes", 0);
    }

    public void setPaytmDisableThresholdInMinutes(Context context, int thresholdInMinutes) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("sp_key_paytm_disable_threshold_in_minutes", thresholdInMinutes).commit();
    }

    public boolean isPaytmFallbackToRazorPay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getBoolean("sp_key_paytm_fallback_to_razorpay", false);
    }

    public void setPaytmFallBackToRazorPay(Context context, boolean isEnable) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("sp_key_paytm_fallback_to_razorpay", isEnable).commit();
    }

    public void updateIsSkipPurchaseScreen(Context context, boolean skip) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("skipPurchaseScreen", skip).commit();
    }

    public boolean isNeedToSkipPurchaseScreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return preferences.getBoolean("skipPurchaseScreen", false);
    }

    /**
     * Masking defaults to true for each listed dashboard when nothing is stored. A type not listed
     * in the switch yields false, and a null dashboardType throws NullPointerException from the
     * switch.
     */
    public boolean isShowMaskedProfileForDashboard(Context context, IAppConstant.DashboardType dashboardType) {
        boolean isShowMaskedProfile = false;
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        switch (dashboardType) {
            case VISITOR:
                isShowMaskedProfile = preferences.getBoolean("sp_key_show_masked_profiles_visitor", true);
                break;
            case LIKED_ME:
                isShowMaskedProfile = preferences.getBoolean("sp_key_show_masked_profiles_liked_me", true);
                break;
            case SKIPPED_PROFILES:
                isShowMaskedProfile = preferences.getBoolean("sp_key_show_masked_profiles_skipped", true);
                break;
            case LIKED_BY_ME_PROFILES:
                isShowMaskedProfile = preferences.getBoolean("sp_key_show_masked_profiles_liked", true);
                break;
        }

        return isShowMaskedProfile;
    }

    /**
     * Each listed type writes its own key, matching the reads in isShowMaskedProfileForDashboard.
     * Any other type writes nothing.
     */
    public void updateFlagForShowMaskedProfileForDashboard(Context context, IAppConstant.DashboardType dashboardType, boolean isShowMaskedProfile) {

        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        switch (dashboardType) {
            case VISITOR:
                preferences.edit().putBoolean("sp_key_show_masked_profiles_visitor", isShowMaskedProfile).commit();
                break;
            case LIKED_ME:
                preferences.edit().putBoolean("sp_key_show_masked_profiles_liked_me", isShowMaskedProfile).commit();
                break;
            case SKIPPED_PROFILES:
                preferences.edit().putBoolean("sp_key_show_masked_profiles_skipped", isShowMaskedProfile).commit();
                break;
            case LIKED_BY_ME_PROFILES:
                preferences.edit().putBoolean("sp_key_show_masked_profiles_liked", isShowMaskedProfile).commit();
                break;
        }
    }

    /**
     * Unlike masking, the expiry section defaults to false both when nothing is stored and for
     * unlisted types.
     */
    public boolean isShowExpirySectionForDashboard(Context context, IAppConstant.DashboardType dashboardType) {
        boolean isShowExpirySection = false;
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        switch (dashboardType) {
            case VISITOR:
                isShowExpirySection = preferences.getBoolean("sp_key_show_expiry_visitor", false);
                break;
            case LIKED_ME:
                isShowExpirySection = preferences.getBoolean("sp_key_show_expiry_liked_me", false);
                break;
            case SKIPPED_PROFILES:
                isShowExpirySection = preferences.getBoolean("sp_key_show_expiry_skipped", false);
                break;
            case LIKED_BY_ME_PROFILES:
                isShowExpirySection = preferences.getBoolean("sp_key_show_expiry_liked", false);
                break;
        }

        return isShowExpirySection;
    }

    /**
     * The keys must stay paired with isShowExpirySectionForDashboard; an unlisted type is silently
     * ignored.
     */
    public void updateFlagForShowExpirySectionForDashboard(Context context, IAppConstant.DashboardType dashboardType, boolean isShowExpirySection) {

        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        switch (dashboardType) {
            case VISITOR:
                preferences.edit().putBoolean("sp_key_show_expiry_visitor", isShowExpirySection).commit();
                break;
            case LIKED_ME:
                preferences.edit().putBoolean("sp_key_show_expiry_liked_me", isShowExpirySection).commit();
                break;
            case SKIPPED_PROFILES:
                preferences.edit().putBoolean("sp_key_show_expiry_skipped", isShowExpirySection).commit();
                break;
            case LIKED_BY_ME_PROFILES:
                preferences.edit().putBoolean("sp_key_show_expiry_liked", isShowExpirySection).commit();
                break;
        }
    }

    public void updateIsPFGMarked(Context context, boolean pFgMarked) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("sp_key_is_pfg_marked", pFgMarked).commit();
    }

    public boolean isPFGMarked(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("sp_key_is_pfg_marked", false);
    }

    public void updateIsShowProfileScreen(Context context, boolean show) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("sp_key_is_show_profile", show).commit();
    }

    public boolean isShowProfileScreen(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_profile", false);
    }

    public void updateProfileCompletenessThresholdLastUpdatedTime(Context context, long time) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("sp_key_profile_completeness_threshold_updated_time", time).commit();
    }

    public long getProfileCompletenessThresholdLastUpdatedTime(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("sp_key_profile_completeness_threshold_updated_time", 0);
    }

    public void updateProfileWidgetLastUpdatedTime(Context context, long time) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("sp_key_profile_widgets_updated_time", time).commit();
    }

    public long getProfileWidgetLastUpdatedTime(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("sp_key_profile_widgets_updated_time", 0);
    }

    /**
     * Returns null when the context is null or nothing was stored. split(",") drops the trailing
     * empty piece left by the writer, so "a,b," reads back as {"a","b"}. An empty array was stored
     * as "", which reads back as {""}, one empty element, not as an empty array.
     */
    public String[] getProfileWidgets(Context context) {
        if (context != null) {
            String str_array_element = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getString("sp_key_profile_widgets", null);
            if (str_array_element != null) {
                String[] values = str_array_element.split(",");
                return values;
            }
        }
        return null;
    }

    /**
     * Stores the array as one string with a comma after every element, so {"a","b"} becomes
     * "a,b,". An element that itself contains a comma comes back as several elements, and a null
     * element is stored as the text "null".
     */
    public void updateProfileWidgets(String[] profileWidgets, Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            if (profileWidgets != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < profileWidgets.length; i++) {
                    builder.append(profileWidgets[i]);
                    builder.append(",");
                }
                edit.putString("sp_key_profile_widgets", builder.toString());
            } else {
                // Putting a null string removes the key, so a later read returns null rather than
                // an empty array.
                edit.putString("sp_key_profile_widgets", null);
            }
            edit.commit();
        }
    }

    /**
     * Same comma format and null rules as getProfileWidgets, kept under a separate key so local
     * and server lists never overwrite each other.
     */
    public String[] getProfileWidgetsFromServer(Context context) {
        if (context != null) {
            String str_array_element = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getString("sp_key_profile_widgets_from_server", null);
            if (str_array_element != null) {
                String[] values = str_array_element.split(",");
                return values;
            }
        }
        return null;
    }

    public void updateProfileWidgetsFromServer(String[] profileWidgets, Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            if (profileWidgets != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < profileWidgets.length; i++) {
                    builder.append(profileWidgets[i]);
                    builder.append(",");
                }
                edit.putString("sp_key_profile_widgets_from_server", builder.toString());
            } else {
                edit.putString("sp_key_profile_widgets_from_server", null);
            }
            edit.commit();
        }
    }

    /**
     * The key spelling must match getPhotoCountThreshold exactly, or previously saved thresholds
     * read back as 0.
     */
    public void updatePhotoCountThreshold(Context context, int photoThreshold) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putInt("photo_count_threshhold", photoThreshold).commit();

    }

    public int getPhotoCountThreshold(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("photo_count_threshhold", 0);

    }

    public void updateTagCountThreshold(Context context, int photoThreshold) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putInt("tag_count_threshhold", photoThreshold).commit();

    }

    public int getTagCountThreshold(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("tag_count_threshhold", 0);

    }

    public void setDiscoverDataAvailable(Context context, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_discover_data_available", value);

            edit.commit();
        }
    }

    /**
     * Returns false both for a null context and when nothing has been stored.
     */
    public boolean isDiscoverDataAvailable(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("sp_key_discover_data_available", false);

            return value;
        }

        return false;
    }

    public void setStatusOfShowPaytmRenewalPopup(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("popup_paytm_renewal", flag);

            edit.commit();
        }
    }

    public boolean showPaytmPopupRenewal(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("popup_paytm_renewal", false);

            return value;
        }

        return false;
    }

    public boolean isCallingActivatedTrainingNeedToShowToUser(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return preferences.getBoolean("isCallingActivatedTrainingNeedToShow", false);
        }
        return false;
    }

    public void setIsCallingActivatedTrainingNeedToShowToUser(Context context, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("isCallingActivatedTrainingNeedToShow", value);

            edit.commit();
        }
    }

    public boolean isIntroducingCallingPopupShownToUser(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return preferences.getBoolean("isIntroducingCallingPopupShownToUser", false);
        }
        return false;
    }

    public void setIsIntroducingCallingPopupShownToUser(Context context, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("isIntroducingCallingPopupShownToUser", value);

            edit.commit();
        }
    }

    public int getMatchWiseCalloutCount(Context context) {
        // A null context reads as 0 and the matching update is a no-op, so the count never changes
        // without a context.
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return preferences.getInt("matchWiseCalloutCount", 0);
        }
        return 0;
    }

    public void updateMatchWiseCalloutCount(Context context, int value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putInt("matchWiseCalloutCount", value);

            edit.commit();
        }
    }

    public void updateFlagToShowAppTraining(Context context, boolean trainingCompleted) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_is_tutorial_shown_to_user", trainingCompleted);

            edit.commit();
        }
    }

    public boolean isAppTrainingShown(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            // With nothing stored this returns true, but a null context returns false, so the two
            // "no data" cases give opposite answers.
            boolean value = preferences.getBoolean("sp_key_is_tutorial_shown_to_user", true);

            return value;
        }

        return false;
    }

    /**
     * Shares its key with isFirstTimeLikePopupShown, which reads false until this has stored a
     * value.
     */
    public void updateFlagToShowFirstTimeLikePopup(Context context, boolean trainingCompleted) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_is_like_attempt_first_time", trainingCompleted);

            edit.commit();
        }
    }

    public boolean isFirstTimeLikePopupShown(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("sp_key_is_like_attempt_first_time", false);

            return value;
        }

        return false;
    }

    public void updateFlagToShowFirstTimeDisLikePopup(Context context, boolean trainingCompleted) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_is_dislike_attempt_first_time", trainingCompleted);

            edit.commit();
        }
    }

}
