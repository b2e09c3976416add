package com.jalvovan.woo.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import com.jalvovan.woo.network.model.me.productsapi.Paytm;
import com.jalvovan.woo.network.model.me.productsapi.RazorPay;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;

/**
 * Each getter/setter pair must use the same file name and the same key string. If they drift
 * apart, the getter quietly returns its default. Four files are used: "pref_woo",
 * "pref_user_profile", "pref_purchase" and "Woo_Shared_Preferences". The same key in two files is
 * two separate values. Renaming a key or file leaves values already on a device unread. All writes
 * use commit(), which writes to disk on the calling thread and returns a success flag that no
 * method here checks.
 */
@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class SharedPreferenceUtil {
    private static final String TAG;

    // Methods that check the context return their fallback (or skip the write) when it is null.
    // Methods without the check dereference it, so passing null throws.
    public boolean isFirstTimeDisLikePopupShown(Context context) {
        boolean isEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isEnabled = sharedPreferences.getBoolean("sp_key_is_dislike_attempt_first_time", false);
        }
        return isEnabled;
    }

    // Stores hasSeenPopup under the liked key. isFirstTimeLikedPopupShown reads that same key and
    // returns false until true is written here.
    public void updateFlagToShowFirstTimeLikedPopup(Context context, boolean hasSeenPopup) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_liked_first_time", hasSeenPopup);
            editor.commit();
        }
    }

    public boolean isFirstTimeLikedPopupShown(Context context) {
        boolean isEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isEnabled = sharedPreferences.getBoolean("sp_key_is_liked_first_time", false);
        }
        return isEnabled;
    }

    public void updateFlagToShowSearchViewInTagSearch(Context context, boolean isNeedToShow) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isShowSearchViewInTagSearch", isNeedToShow);
            editor.commit();
        }
    }

    // There are two different fallbacks here. An unset key returns true, but a null context
    // returns false.
    public boolean isNeedToShowSearchViewInTagSearch(Context context) {
        boolean isEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isEnabled = sharedPreferences.getBoolean("isShowSearchViewInTagSearch", true);
        }
        return isEnabled;
    }

    // The device id is kept in its own file, "Woo_Shared_Preferences", apart from every other key
    // here. There is no null check, so the context must be non-null.
    public void updateWooDeviceId(Context context, String deviceId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Woo_Shared_Preferences", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("key_woo_device_id", deviceId).commit();
    }

    // Returns null until updateWooDeviceId has stored a value in the same file.
    public String getWooDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Woo_Shared_Preferences", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("key_woo_device_id", null);
    }

    // Defaults to true, so the flow runs until false is stored.
    public boolean shouldRunNotificationOptimisationFlow(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_should_run_notification_optimisation_flow", true);
    }

    public void updateFlagForRunNotificationOptimisationFlow(Context context, boolean shouldRunFlow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_should_run_notification_optimisation_flow", shouldRunFlow).commit();
    }

    // No date is checked here. The flag keeps whatever was last stored, even across days and
    // restarts, until a caller writes it again.
    public boolean isShownNotificationOptimisationPopUpForToday(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_notification_optimisation_shown_today", false);
    }

    public void updateFlagForShownNotificationOptimisationPopUp(Context context, boolean hasShownToday) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_notification_optimisation_shown_today", hasShownToday).commit();
    }

    // Returns 0 when no count has been stored.
    public int getUsersMatchCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_match_count", 0);
    }

    // Stores the count exactly as passed; no check is made against the current value.
    public void updateUserMatchCountInPreferences(Context context, int userMatchesCountToBeSaved) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_match_count", userMatchesCountToBeSaved).commit();
    }

    // Returns 0 when nothing was stored. This cannot be told apart from a stored 0.
    public long getCurrentDateInMillisFromPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_current_date_in_millis", 0);
    }

    public void updateCurrentDateInMillisInPreferences(Context context, long currentDateInMillis) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_current_date_in_millis", currentDateInMillis).commit();
    }

    // Returns false both when the context is null and when no flag is stored.
    public boolean isProfilePictureIncompatible(Context context) {
        boolean isProfilePictureIncompatibleForWoo = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            isProfilePictureIncompatibleForWoo = sharedPreferences.getBoolean("sp_key_profile_picture_incompatible", false);
        }
        return isProfilePictureIncompatibleForWoo;
    }

    // Despite the method name, this writes the same incompatible-picture flag that
    // isProfilePictureIncompatible reads.
    public void updateFlagToSetProfilePicture(Context context, boolean isProfilePictureIncompatible) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_picture_incompatible", isProfilePictureIncompatible);
            editor.commit();
        }
    }

    public void updateAuthType(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("auth_type", value).commit();
    }

    // Returns null until updateAuthType stores a value. Storing null removes the key again.
    public String getAuthType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("auth_type", null);
    }

    public void updatePhoneVerifiedFlag(Context context, boolean isVerified) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_phone_verified", isVerified).commit();
    }

    // Stays false until updatePhoneVerifiedFlag stores true.
    public boolean isPhoneVerified(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_phone_verified", false);
    }
    
    // The dob argument is unboxed for putLong, so a null dob throws a NullPointerException. A null
    // context, by contrast, makes the call do nothing.
    public void updateUserDOBInPrefernce(Context context, Long dob) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("dob", dob);
            editor.commit();
        }
    }

    // Returns null only when the context is null. With a context but no stored value it returns 0,
    // so callers must check both null and 0 to tell that no date of birth is known.
    public Long getUserDOBFromPrefernce(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            return preferences.getLong("dob", 0);
        }
        return null;
    }

    // Any int is stored as given, including 0 or a negative number; no range check is applied.
    public void updateMinPhotoCountOnBoarding(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        preferences.edit().putInt("minPhotoCountMandatory", value).commit();
    }

    // Falls back to 1 when unset, not 0. A fresh install therefore requires at least one photo
    // until the setter stores another value.
    public int getMinPhotoCountOnBoarding(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return preferences.getInt("minPhotoCountMandatory", 1);
    }

    // Stays false until updateFlagForTagSearchSuggestion stores true.
    public boolean isTagSearchSuggestionAlreadyShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_tag_search_suggestion_shown", false);
    }

    public void updateFlagForTagSearchSuggestion(Context context, boolean suggestionShown) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_tag_search_suggestion_shown", suggestionShown).commit();
    }

    // Never returns null, even though the return type is Long: the primitive result, 0 when unset,
    // is boxed. 0 therefore means "never updated".
    public Long getDebitCardListUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_debit_card_list_updated_time", 0);
    }

    public void updateDebitCardListUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_debit_card_list_updated_time", updatedTime).commit();
    }

    // This setter and the two AppLozic setters take the value first and the context second, unlike
    // the others in this class.
    public void updateScreenVariantForDebitCard(String screenVariant, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_screen_variant_for_debit_card", screenVariant).commit();
    }

    public String getScreenVariantForDebitCard(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_screen_variant_for_debit_card", null);
    }

    // Only paired with getAppLozicUserId below, and both use the "pref_woo" file.
    public void updateAppLozicUserId(String appLozicUserId, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_app_lozic_user_id", appLozicUserId).commit();
    }

    public String getAppLozicUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_app_lozic_user_id", null);
    }

    public String getAppLozicPassword(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_app_lozic_password", null);
    }

    // The password is stored as given in the private "pref_woo" file and read back unchanged by
    // getAppLozicPassword.
    public void updateAppLozicPassword(String appLozicPassword, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_app_lozic_password", appLozicPassword).commit();
    }

    // The flag is persisted, so it outlives the session its parameter name refers to. Clearing it
    // is up to the caller.
    public void updateFlagForConnectPublish(Context context, boolean isCurrentSessionPublished) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_already_published_connect", isCurrentSessionPublished).commit();
    }

    // Stays false until updateFlagForConnectPublish stores true.
    public boolean hasAlreadyPublishedConnect(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_already_published_connect", false);
    }

    // Stays false until updatePremiumDeviceStatus stores true, after which it persists across
    // restarts.
    public boolean isPremiumDeviceStatusSent(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_premium_device_status_sent", false);
    }

    public void updatePremiumDeviceStatus(Context context, boolean deviceStatusSent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_premium_device_status_sent", deviceStatusSent).commit();
    }

    // Stays false until updateAPLZCWithFCMInformation stores true.
    public boolean isAPLZCInformedForFCM(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_aplzc_informed_for_fcm", false);
    }

    public void updateAPLZCWithFCMInformation(Context context, boolean isInformedToAPLZC) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_aplzc_informed_for_fcm", isInformedToAPLZC).commit();
    }

    // Defaults to false, so the screen is not shown until true is stored.
    public boolean showCongratulationsScreenOnDelete(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_show_congratulations_screen_on_delete", false);
    }

    public void updateFlagForShowCongratulationsScreenOnDelete(Context context, boolean doShow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_show_congratulations_screen_on_delete", doShow).commit();
    }

    // The offer id and day count are written separately from the offer product, each with its own
    // commit, so they can be out of step with it.
    public void updateFreeTrialOfferId(Context context, String freeTrialOfferId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_offer_id", freeTrialOfferId).commit();
    }

    public String getFreeTrialOfferId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_offer_id", null);
    }

    public void updateFreeTrialOfferNumberOfDays(Context context, int freeTrialOfferNumberOfDays) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_no_of_days", freeTrialOfferNumberOfDays).commit();
    }

    // Returns 0 when no offer length was stored.
    public int getFreeTrialOfferNumberOfDays(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_no_of_days", 0);
    }

    // As with the debit card time, this boxed Long is never null, and 0 means "never updated".
    public Long getWishBagDtoUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_wish_bag_dto_updated_time", 0);
    }

    public void updateWishBagDtoUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_wish_bag_dto_updated_time", updatedTime).commit();
    }

    //get wish zone last updated time from preference.
    public Long getWishZoneLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_wish_zone_last_updated_time", 0);
    }

    //store wish zone last updated time in preference.
    public void updateWishZoneLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_wish_zone_last_updated_time", updatedTime).commit();
    }

    // Every field goes through one editor and a single commit, so the offer is written as a whole
    // rather than key by key. The product must be non-null. When there is no Paytm or RazorPay
    // object, null is stored, which removes that key. The getter below then treats it as absent
    // again.
    public void updateFreeTrialOfferWooProduct(Context context, WooProductDto wooProductFreeTrialOffer) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sp_key_offer_woo_product_plan_id", wooProductFreeTrialOffer.getPlanId());
        editor.putInt("sp_key_offer_woo_product_count", wooProductFreeTrialOffer.getCount());
        editor.putFloat("sp_key_offer_woo_product_price", wooProductFreeTrialOffer.getPrice());
        editor.putString("sp_key_offer_woo_product_price_unit", wooProductFreeTrialOffer.getPriceUnit());
        editor.putString("sp_key_offer_woo_product_price_per_unit", wooProductFreeTrialOffer.getPricePerUnit());
        editor.putString("sp_key_offer_woo_product_name", wooProductFreeTrialOffer.getProductName());
        editor.putString("sp_key_offer_woo_product_name_per_unit", wooProductFreeTrialOffer.getProductNamePerUnit());
        editor.putBoolean("sp_key_offer_woo_product_is_subscription_type", wooProductFreeTrialOffer.isSubscribeType());
        editor.putLong("sp_key_offer_woo_product_validity_time", wooProductFreeTrialOffer.getValidityTime());
        editor.putString("sp_key_offer_woo_product_paytm_id", wooProductFreeTrialOffer.getPaytm() != null ? wooProductFreeTrialOffer.getPaytm().getPaytmId() : null);
        editor.putString("sp_key_offer_woo_product_razorpay_plan_id", wooProductFreeTrialOffer.getRazorPay() != null ? wooProductFreeTrialOffer.getRazorPay().getRazorpayPlanId() : null);
        editor.commit();
    }

    // Always returns a new, non-null object, even if no offer was ever saved. In that case the
    // strings are null, count and validity are 0, price is 0f and the subscription flag is false.
    // A null plan id means nothing was saved, or the saved product had no plan id.
    public WooProductDto getFreeTrialOfferWooProduct(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        WooProductDto wooProductDto = new WooProductDto();
        wooProductDto.setPlanId(sharedPreferences.getString("sp_key_offer_woo_product_plan_id", null));
        wooProductDto.setCount(sharedPreferences.getInt("sp_key_offer_woo_product_count", 0));
        wooProductDto.setPrice(sharedPreferences.getFloat("sp_key_offer_woo_product_price", 0f));
        wooProductDto.setPriceUnit(sharedPreferences.getString("sp_key_offer_woo_product_price_unit", null));
        wooProductDto.setPricePerUnit(sharedPreferences.getString("sp_key_offer_woo_product_price_per_unit", null));
        wooProductDto.setProductName(sharedPreferences.getString("sp_key_offer_woo_product_name", null));
        wooProductDto.setProductNamePerUnit(sharedPreferences.getString("sp_key_offer_woo_product_name_per_unit", null));
        wooProductDto.setSubscribeType(sharedPreferences.getBoolean("sp_key_offer_woo_product_is_subscription_type", false));
        wooProductDto.setValidityTime(sharedPreferences.getLong("sp_key_offer_woo_product_validity_time", 0L));

        // Paytm and RazorPay are set only when their ids were stored. A product saved without them
        // comes back with those fields as the new object starts.
        String paytmId = sharedPreferences.getString("sp_key_offer_woo_product_paytm_id", null);
        if (paytmId != null) {
            wooProductDto.setPaytm(new Paytm(paytmId));
        }

        String razorpayPlanId = sharedPreferences.getString("sp_key_offer_woo_product_razorpay_plan_id", null);
        if (razorpayPlanId != null) {
            wooProductDto.setRazorPay(new RazorPay(razorpayPlanId));
        }

        return wooProductDto;
    }

    // Falls back to 5 when unset. The setter stores any int without a range check.
    public int getMainFacePercentageThreshold(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_main_face_percentage_threshold", 5);
    }

    public void updateMainFacePercentageThreshold(Context context, int percentage) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_main_face_percentage_threshold", percentage).commit();
    }

    // Returns null until a base URL has been stored, so callers must handle a missing value.
    public String getTagIconBaseUrl(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_tags_icon_base_url", null);
    }

    public void updateTagIconBaseUrl(Context context, String tagIconBaseUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_tags_icon_base_url", tagIconBaseUrl).commit();
    }

    // Returns 0 until a limit has been stored, so callers see a limit of 0 before the first
    // update.
    public int getWooQuestionLimit(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_woo_question_limit", 0);
    }

    public void updateWooQuestionLimit(Context context, int wooQuestionLimit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_woo_question_limit", wooQuestionLimit).commit();
    }

    // Returns 0 until a limit has been stored.
    public int getWooAnswerCharLimit(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_woo_answer_char_limit", 0);
    }

    public void updateWooAnswerCharLimit(Context context, int wooAnswerCharLimit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_woo_answer_char_limit", wooAnswerCharLimit).commit();
    }

    // Returns 0 when never updated.
    public long getWooQuestionLastUpdatedTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_woo_question_last_updated_time", 0);
    }

    public void updateWooQuestionLastUpdatedTime(Context context, long lastUpdatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_woo_question_last_updated_time", lastUpdatedTime).commit();
    }

    // Returns null until a campaign has been stored.
    public String getAdjustAttributionCampaign(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_adjust_attribution_campaign", null);
    }

    public void updateAdjustAttributionCampaign(Context context, String adjustAttributionCampaign) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_adjust_attribution_campaign", adjustAttributionCampaign).commit();
    }

    // Returns null until a tracker name has been stored.
    public String getAdjustAttributionTrackerName(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_adjust_tracker_name", null);
    }

    public void updateAdjustAttributionTrackerName(Context context, String adjustAttributionTrackerName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_adjust_tracker_name", adjustAttributionTrackerName).commit();
    }

    public void updateFlagOfChatEnableOrNot(Context context, boolean isChatEnableFlag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_chat_enable", isChatEnableFlag);
            editor.commit();
        }
    }

    // Chat counts as disabled when the context is null or no flag is stored.
    public boolean isChatEnabled(Context context) {
        boolean isChatEnable = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isChatEnable = sharedPreferences.getBoolean("sp_key_is_chat_enable", false);
        }
        return isChatEnable;
    }

    // This key has no "sp_key_" prefix. It must stay exactly as written, because values already on
    // devices are stored under this string.
    public void updateFlagOfCrushAndWooPlusComboEnableOrNot(Context context, boolean isCrushAndWooPlusComboEnableFlag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_crush_wooplus_combo_available", isCrushAndWooPlusComboEnableFlag);
            editor.commit();
        }
    }

    // Returns false for a null context or an unset key.
    public boolean isCrushAndWooPlusComboEnabled(Context context) {
        boolean isCrushAndWooPlusComboEnable = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isCrushAndWooPlusComboEnable = sharedPreferences.getBoolean("is_crush_wooplus_combo_available", false);
        }
        return isCrushAndWooPlusComboEnable;
    }

    public void updateFlagOfNeedToUpdateProducts(Context context, boolean isNeedToRefresh) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_need_to_refresh_get_products", isNeedToRefresh);
            editor.commit();
        }
    }

    // Returns true both for a null context and for an unset key, so products count as needing a
    // refresh until false is stored.
    public boolean isNeedToUpdateProducts(Context context) {
        boolean isNeedToRefresh = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isNeedToRefresh = sharedPreferences.getBoolean("sp_key_is_need_to_refresh_get_products", true);
        }
        return isNeedToRefresh;
    }

    // The first- and fourth-position flags are independent keys; setting one does not clear the
    // other.
    public void updateFlagOfCommonalityReplacedOnFirstPosition(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_commonality_replaced_on_first_position", flag);
            editor.commit();
        }
    }

    // Returns false for a null context or an unset key.
    public boolean isCommonalityReplacedOnFirstPosition(Context context) {
        boolean flag = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            flag = sharedPreferences.getBoolean("sp_key_is_commonality_replaced_on_first_position", false);
        }
        return flag;
    }

    public void updateFlagOfCommonalityReplacedOnFourthPosition(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_commonality_replaced_on_fourth_position", flag);
            editor.commit();
        }
    }

    // Returns false for a null context or an unset key, independent of the first-position flag.
    public boolean isCommonalityReplacedOnFourthPosition(Context context) {
        boolean flag = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            flag = sharedPreferences.getBoolean("sp_key_is_commonality_replaced_on_fourth_position", false);
        }
        return flag;
    }

    public void updateHaveLikedProfilesUpdatedTime(Context context, long haveLikedProfilesUpdatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_have_liked_profiles_updated_time", haveLikedProfilesUpdatedTime).commit();
    }

    // Returns 0 when no time has been stored.
    public long getHaveLikedProfilesUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_have_liked_profiles_updated_time", 0);
    }

    public void updateFlagOfNeedToSyncHaveLikedProfiles(Context context, boolean isNeedToRefresh) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_need_to_sync_have_liked_profiles", isNeedToRefresh);
            editor.commit();
        }
    }

    // As with products, this returns true for a null context or an unset key, so a sync is due
    // until false is stored.
    public boolean isNeedToSyncHaveLikedProfiles(Context context) {
        boolean isNeedToRefresh = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isNeedToRefresh = sharedPreferences.getBoolean("sp_key_is_need_to_sync_have_liked_profiles", true);
        }
        return isNeedToRefresh;
    }

    public void updateFlagOfNeedToRefreshSellingMessages(Context context, boolean isNeedToRefresh) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_need_to_refresh_selling_message", isNeedToRefresh);
            editor.commit();
        }
    }

    // Returns true for a null context or an unset key, so selling messages count as stale until
    // false is stored.
    public boolean isNeedToRefreshSellingMessages(Context context) {
        boolean isNeedToRefresh = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isNeedToRefresh = sharedPreferences.getBoolean("sp_key_is_need_to_refresh_selling_message", true);
        }
        return isNeedToRefresh;
    }

    // Returns nothing and writes nothing when the context is null.
    public void updateFlagStripeNotWorking(Context context, boolean isStripeNotWorking) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_stripe_not_working", isStripeNotWorking);
            editor.commit();
        }
    }

    // Returns false for a null context or an unset key.
    public boolean isStripeNotWorking(Context context) {
        boolean isStripeNotWorking = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isStripeNotWorking = sharedPreferences.getBoolean("sp_key_stripe_not_working", false);
        }
        return isStripeNotWorking;
    }

    // The value is logged before the null check, so the log line appears even when nothing is
    // written. The flag is stored under the email-id key, and isStripeEmailAvailable reads that
    // same key.
    public void setStripeEmailAvailable(Context context, boolean isStripeEmailAvailable) {
        Logs.v(TAG, "isStripeEmailAvailable: "+isStripeEmailAvailable);
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_email_id_exist", isStripeEmailAvailable);
            editor.commit();
        }
    }

    public boolean isStripeEmailAvailable(Context context) {
        boolean isStripeEmailAvailable = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isStripeEmailAvailable = sharedPreferences.getBoolean("sp_key_is_email_id_exist", false);
        }
        return isStripeEmailAvailable;
    }

    // When no method was stored, this returns "NOTC_FL" unchanged. Storing null through the setter
    // removes the key, so the getter falls back to "NOTC_FL" again.
    public String getEnabledLoginMethodForIndia(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_enabled_login_method_india", "NOTC_FL");
    }

    public void updateEnabledLoginMethodForIndia(Context context, String enabledLoginMethod) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_enabled_login_method_india", enabledLoginMethod).commit();
    }

    // Stored as a String, not a boolean, under "sp_key_enabled_keyboard".
    public void updateEnabledAutoKeyboardOnStripe(Context context, String enabledkeyboard) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_enabled_keyboard", enabledkeyboard).commit();
    }
}
