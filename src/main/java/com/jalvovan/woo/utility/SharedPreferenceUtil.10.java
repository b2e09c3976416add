package com.jalvovan.woo.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvovan.woo.model.UploadPhoto;
import com.jalvovan.woo.model.WishZoneDto;
import com.jalvovan.woo.model.WooAlbumList;
import com.jalvovan.woo.network.model.VoiceCallingDto;
import com.jalvovan.woo.network.model.WishBagDto;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;

import java.util.ArrayList;

/**
 * Thin wrapper over the app's SharedPreferences files: "pref_woo", "pref_user_profile",
 * "pref_purchase" and "pref_user_wishes". Each key lives in exactly one file, so moving a key
 * between files or renaming it drops the stored value and readers fall back to their defaults.
 * Each key is also read with the same type it is written with; reading it through another getter
 * type makes SharedPreferences throw ClassCastException.
 */
public class SharedPreferenceUtil {

    private static final String TAG;

    /**
     * Stored as a String, not a boolean, so callers compare text; the default is the uppercase
     * "FALSE".
     */
    public String getEnabledAutoKeyboardOnStripe(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_enabled_keyboard", "FALSE");
    }

    public String getEnabledLoginMethodForOtherCountry(final Context context) {

        // With no value stored, this returns "FIREBASE_LOGIN", so the login flow always gets a
        // method name, never null.
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_enabled_login_method_other_country", "FIREBASE_LOGIN");

    }

    public void updateCompressedAt(final Context context, final String value) {
        // Every writer here uses commit(), which writes to disk synchronously on the calling
        // thread. Its boolean result is ignored, so a failed write goes unnoticed.
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_compressed_by", value).commit();
    }

    public String getCompressedAt(final Context context) {

        // A String holding a number, "100" by default; callers must parse it and cope with text
        // that is not numeric.
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_compressed_by", "100");

    }
    public void updateEnabledLoginMethodForOtherCountry(final Context context, final String value) {

        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_enabled_login_method_other_country", value).commit();
    }

    public int getRetryCountForOTP(Context context) {

        // Falls back to 2 until updateRetryCountForOtp stores a value.
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getInt("retry_count_for_otp", 2);
    }

    public void updateRetryCountForOtp(Context context, int count) {

        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putInt("retry_count_for_otp", count).commit();

    }

    public  void updateIsFemaleEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_female_event_sent", isSent).commit();
    }

    public boolean isFemaleEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_female_event_sent", false);
    }

    public  void updateIsValidFemaleEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_valid_female_event_sent", isSent).commit();
    }

    public boolean isValidFemaleEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_valid_female_event_sent", false);
    }

    public  void updateIsValidMaleEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_valid_male_event_sent", isSent).commit();
    }

    public boolean isValidMaleEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_valid_male_event_sent", false);
    }

    public  void updateIsValidXMenEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_valid_xmen_event_sent", isSent).commit();
    }

    public boolean isValidXMenEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_valid_xmen_event_sent", false);
    }
    public void updateLoginAPIForOutsideIndiaUsers(final Context context, final String value) {

        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_login_api_url", value).commit();

    }

    public String getLoginAPIEndPointForOutsideIndia(final Context context) {

        // This key holds the login base URL. getAPIEndPointForOutsideIndiaUsers reads a different
        // key ("..._endpoint"), so updating one does not change the other.
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_login_api_url", "https://login-api.app-backend.example/api/");
    }

    public void updateAPIEndPointForOutsideIndiaUsers(final Context context, final String value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_login_api_url_endpoint", value).commit();
    }

    public String getAPIEndPointForOutsideIndiaUsers(final Context context) {

        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_login_api_url_endpoint", "https://api.app-backend.example/api/");
    }


    public void updateIsInternationalUser(final Context context, final boolean isOutside) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_outside_india", isOutside).commit();
    }

    public boolean isInternationalUser(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_outside_india", false);
    }

    public void updateFirstOpen(final Context context, final boolean firstOpen) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_first_open", firstOpen).commit();
    }

    public boolean isFirstOpen(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_first_open", false);
    }

    /**
     * This is a setter despite its name; it writes the flag that isPreLoginNotificationScheduled
     * reads.
     */
    public void hasScheduledNotificationOnPreLogin(final Context context, final boolean isScheduled) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_pre_login_notif", isScheduled).commit();
    }

    public boolean isPreLoginNotificationScheduled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_pre_login_notif", false);
    }

    /**
     * Gson writes a null list as the text "null", which getUploadedPhotosStatus then turns back
     * into null rather than an empty list.
     */
    public void setUploadedPhotosStatus(final Context context, ArrayList<UploadPhoto> uploadPhotoList) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String uploadedImageIdsJson = gson.toJson(uploadPhotoList);

        pref.edit().putString("sp_key_uploaded_photos_data", uploadedImageIdsJson).commit();
    }

    public ArrayList<UploadPhoto> getUploadedPhotosStatus(final Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        // With nothing stored, "[]" yields an empty list. A stored "null" yields null, and
        // malformed JSON makes Gson throw.
        String uploadedImageIdsJson = pref.getString("sp_key_uploaded_photos_data", "[]");

        ArrayList<UploadPhoto> fromJSON = gson.fromJson(uploadedImageIdsJson, new TypeToken<ArrayList<UploadPhoto>>() {
        }.getType());

        return fromJSON;
    }

    /**
     * Reads from "pref_user_profile", not "pref_woo"; it returns false when context is null or the
     * key is absent.
     */
    public boolean isAnyValidPicAvailable(final Context context) {
        if (null != context)
            return context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_is_any_valid_pic_available", false);

        return false;
    }

    public void updateFlagToValidPicAvailable(final Context context, boolean isValid) {
        if (null != context) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_any_valid_pic_available", isValid);
            editor.commit();
        }
    }

    /**
     * synchronized locks only this instance and only the methods that carry the keyword.
     * setWishZoneDto, setVoiceCallingDto and the plain flag setters are not covered.
     */
    public synchronized void setWooAlbumList(Context context, WooAlbumList wooAlbumList) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(wooAlbumList);

        pref.edit().putString("sp_key_woo_album_list", albums).commit();
    }

    public synchronized WooAlbumList getWooAlbumList(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        // The "{}" default gives a WooAlbumList with its field defaults instead of null. null
        // comes back only if "null" was stored.
        String albums = pref.getString("sp_key_woo_album_list", "{}");
        WooAlbumList albumList = gson.fromJson(albums, WooAlbumList.class);

        return albumList;
    }

    /**
     * Unlike most getters here, a null context returns false instead of throwing.
     */
    public boolean isUserRegistered(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_is_user_registered", false);
        }
        return false;
    }

    public void updateUserRegister(Context appContext, boolean isRegistered) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_user_registered", isRegistered);
            editor.commit();
        }
    }

    /**
     * This is the feature switch ("sp_key_woo_go_global_feature"). isGoGlobeOn reads a separate
     * key ("sp_key_woo_go_global"), so the two flags are independent.
     */
    public boolean isGoGlobeFeatureOn(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_go_global_feature", false);
        }
        return false;
    }

    public void updateGoGlobeFeatureStatus(Context appContext, boolean isGoGlobeFeatureOn) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_go_global_feature", isGoGlobeFeatureOn);
            editor.commit();
        }
    }

    public boolean isGoGlobeOn(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_go_global", false);
        }
        return false;
    }

    public void updateGoGlobeStatus(Context appContext, boolean isGoGlobeOn) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_go_global", isGoGlobeOn);
            editor.commit();
        }
    }

    public void updateUpgradeHeaderInPreference(Context appContext, String upgradeDialogHeader) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_upgrade_header", upgradeDialogHeader);
            editor.commit();
        }
    }

    /**
     * Returns null both when context is null and when no header was ever stored, so callers must
     * handle null.
     */
    public String getUpgradeHeaderFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).getString("sp_key_upgrade_header", null);
        }
        return null;
    }

    public void updateUpgradeDescInPreference(Context appContext, String upgradeDialogDesc) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_upgrade_desc", upgradeDialogDesc);
            editor.commit();
        }
    }

    /**
     * Same contract as the header: null when context is null or nothing is stored.
     */
    public String getUpgradeDescFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).getString("sp_key_upgrade_desc", null);
        }
        return null;
    }

    /**
     * The setter name carries an extra "t"; it writes the key that triggerBoostToWooVip reads.
     */
    public void updatetTriggerBoostToWooVip(final Context context, final boolean triggerOrNot) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_trigger_boost_to_vip", triggerOrNot).commit();
    }

    public boolean triggerBoostToWooVip(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_trigger_boost_to_vip", false);
    }

    public void updatetTriggerCrushToWooVip(final Context context, final boolean triggerOrNot) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_trigger_crush_to_vip", triggerOrNot).commit();
    }

    public boolean triggerCrushToWooVip(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_trigger_crush_to_vip", false);
    }

    public void updateWooVipBoostPurchaseEnabled(final Context context, final boolean yesOrNo) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_woo_vip_boost_purchase_enabled", yesOrNo).commit();
    }

    public boolean wooVipBoostPurchaseEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_vip_boost_purchase_enabled", false);
    }

    public void updateWooVipCrushPurchaseEnabled(final Context context, final boolean yesOrNo) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_woo_vip_crush_purchase_enabled", yesOrNo).commit();
    }

    public boolean wooVipCrushPurchaseEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_vip_crush_purchase_enabled", false);
    }

    public void updateToggleForGetOnlyCrushesToMaxPlan(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_get_only_crushes_to_max_plan", value).commit();
    }

    /**
     * A getter despite the "get" phrasing of a toggle; it defaults to false.
     */
    public boolean getOnlyCrushesToMaxPlan(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_get_only_crushes_to_max_plan", false);
    }

    public void updateToggleForGetOnlyBoostToMaxPlan(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_get_only_boost_to_max_plan", value).commit();
    }

    public boolean getOnlyBoostToMaxPlan(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_get_only_boost_to_max_plan", false);
    }

    public void updateToggleForPaytmFallbackEnabled(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_paytm_with_fallback_enabled", value).commit();
    }

    public boolean isPaytmWithFallbackEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_paytm_with_fallback_enabled", false);
    }

    public void updateReligionNeedToHide(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_religion_need_to_hide", value).commit();
    }

    public boolean isReligionNeedToHide(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_religion_need_to_hide", false);
    }

    public void updateToggleForPaytmMWebEnabled(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_paytm_mweb_enabled", value).commit();
    }


    public boolean isPaytmMWebEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_paytm_mweb_enabled", false);
    }

    /**
     * The value is logged before the null check, so a log line appears even when nothing is saved.
     */
    public void setCashfreeEmailAvailable(Context appContext, boolean isCashFreeEmailAvailable) {
        Logs.v(TAG, "isCashFreeEmailAvailable: " + isCashFreeEmailAvailable);
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_cashfree_email_id_exist", isCashFreeEmailAvailable);
            editor.commit();
        }
    }

    public boolean isCashfreeEmailAvailable(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_cashfree_email_id_exist", false);
        }
        return false;
    }

    public int getNumberOfMatchesToShowChatInfoPopup(Context context) {
        // Defaults to 3; it is paired with the already-shown count below, which starts at 0.
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getInt("sp_key_number_of_matches_to_show_chat_info_popup", 3);
    }

    public void updateNumberOfMatchesToShowChatInfoPopup(Context context, int numberOfMatches) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putInt("sp_key_number_of_matches_to_show_chat_info_popup", numberOfMatches).commit();
    }

    public int getNumberOfMatchesAlreadyShownChatInfoPopup(Context context) {
        // Starts at 0 on a fresh install. Callers compare it with
        // getNumberOfMatchesToShowChatInfoPopup.
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getInt("sp_key_number_of_matches_already_shown_chat_info_popup", 0);
    }

    public void updateNumberOfMatchesAlreadyShownChatInfoPopup(Context context, int numberOfMatches) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putInt("sp_key_number_of_matches_already_shown_chat_info_popup", numberOfMatches).commit();
    }

    /**
     * Returns "" when no locale is stored but null when context is null, so callers must check
     * both.
     */
    public String getSelectedLocaleFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_selected_locale", "");
        }
        return null;
    }

    public void updateSelectedLocaleInPreference(Context appContext, String locale) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_selected_locale", locale);
            editor.commit();
        }
    }

    public synchronized void setWishBagActivitiesDto(Context context, WishBagDto wishBagDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(wishBagDto);

        pref.edit().putString("sp_key_wish_bag_dto", albums).commit();
    }

    /**
     * The "{}" default gives a WishBagDto with field defaults; malformed stored JSON makes Gson
     * throw here.
     */
    public synchronized WishBagDto getWishBagActivitiesDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String albums = pref.getString("sp_key_wish_bag_dto", "{}");
        WishBagDto wishBagDto = gson.fromJson(albums, WishBagDto.class);

        return wishBagDto;
    }

    /**
     * Same split as the locale getter: "" for a missing key, null for a null context.
     */
    public String getProfileVerificationStatusFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_profile_verification_status", "");
        }
        return null;
    }

    public void updateProfileVerificationStatusInPreference(Context appContext, String profileVerificationStatus) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_profile_verification_status", profileVerificationStatus);
            editor.commit();
        }
    }

    /**
     * Not synchronized, unlike the album, wish bag and product accessors.
     */
    public void setWishZoneDto(Context context, ArrayList<WishZoneDto> wishZoneDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(wishZoneDto);

        pref.edit().putString("sp_key_wish_zone_dto", albums).commit();
    }

    public ArrayList<WishZoneDto> getWishZoneDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        // "[]" gives an empty list when nothing is stored; a stored "null" comes back as null.
        String albums = pref.getString("sp_key_wish_zone_dto", "[]");
        ArrayList<WishZoneDto> wishZoneDtoList = gson.fromJson(albums, new TypeToken<ArrayList<WishZoneDto>>() {
        }.getType());

        return wishZoneDtoList;
    }

    public String getCurrentDateFromPreferences(Context context) {
        // The date lives in "pref_user_wishes" with the swipe flags.
        // clearAllUpdatedTimeToRefreshData rewrites it with today's date.
        return context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).getString("sp_key_current_date", "");
    }

    public void updateCurrentDateInPreferences(Context context, String currentDate) {
        context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).edit().putString("sp_key_current_date", currentDate).commit();
    }

    /**
     * Defaults to false, so a fresh install counts as no left swipe done.
     */
    public boolean isLeftSwipeDone(Context context) {

        return context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).getBoolean("sp_key_left_swipe", false);
    }

    public void updateLeftSwipe(Context context, boolean isLeftSwipe) {

        context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_left_swipe", isLeftSwipe).commit();

    }

    public boolean isRightSwipeDone(Context context) {
        return context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).getBoolean("sp_key_right_swipe", false);
    }

    public void updateRightSwipe(Context context, boolean isRightSwipe) {
        context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_right_swipe", isRightSwipe).commit();
    }

    public boolean shouldShowMyWishBag(Context context) {
        // Stored in "pref_user_profile", unlike the wish bag DTO itself, which is in "pref_woo".
        return context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_show_my_wish_bag", false);
    }

    public void updateShowMyWishBag(Context context, boolean showMyWishBag) {
        context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_show_my_wish_bag", showMyWishBag).commit();

    }

    public boolean shouldShowWishZone(Context context) {
        return context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_show_wish_zone", false);

    }

    public void updateShowWishZone(Context context, boolean showWishZone) {
        context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_show_wish_zone", showWishZone).commit();

    }

    public synchronized void setWooProductDto(Context context, ProductDto productDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(productDto);

        pref.edit().putString("sp_key_woo_product_dto", albums).commit();
    }

    public synchronized ProductDto getWooProductDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        // With nothing stored, this returns a ProductDto built from "{}" rather than null.
        String albums = pref.getString("sp_key_woo_product_dto", "{}");
        ProductDto productDto = gson.fromJson(albums, ProductDto.class);

        return productDto;
    }

    public void setVoiceCallingDto(Context context, VoiceCallingDto voiceCallingDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String voiceCallingJson = gson.toJson(voiceCallingDto);

        pref.edit().putString("sp_key_voice_calling_dto", voiceCallingJson).commit();
    }

    public VoiceCallingDto getVoiceCallingDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        // "{}" yields a VoiceCallingDto with field defaults; this accessor is not synchronized.
        String voiceCallingJson = pref.getString("sp_key_voice_calling_dto", "{}");
        VoiceCallingDto voiceCallingDto = gson.fromJson(voiceCallingJson, VoiceCallingDto.class);

        return voiceCallingDto;
    }

    public boolean isLocaleLanguageChanged(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_language_changed", false);
    }

    public void setLocaleLanguageChange(Context context, boolean localeLanguageChange) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_language_changed", localeLanguageChange).commit();
    }

    // Resets every stored sync time and raises the refresh flags so the data is fetched again.
    public void clearAllUpdatedTimeToRefreshData(Context context) {
        // Each timestamp is set to 0 and each need-to-sync flag is set to true. Every call commits
        // on its own, so an interruption partway can leave some times cleared and others not.
        updateWooGlobeLastUpdatedTime(context, 0);
        updateMyMatchesUpdatedTime(context, 0);
        updateCrushesLastUpdatedTime(context, 0);
        updateLikedMeLastUpdatedTime(context, 0);
        updateVisitorsLastUpdatedTime(context, 0);
        updateSkippedProfilesLastUpdatedTime(context, 0);
        setLastUpdatedTimeOfAnswer(context, 0);
        updateCrushDashboardLastUpdatedTime(context, 0);
        updateLeftMenuTextsLastUpdatedTime(context, 0);
        updateLeftMenuAdsLastUpdatedTime(context, 0);
        updateMyPreferenceTemplateLastUpdatedTime(context, 0);
        updateUserProductsLastUpdatedTime(context, 0);
        updateProductsLastUpdatedTime(context, 0);
        updateEhinicityLastUpdatedTime(context, 0);
        updateReligionLastUpdatedTime(context, 0);
        updateProfileWidgetLastUpdatedTime(context, 0);
        updateDebitCardListUpdatedTime(context, 0);
        updateWishBagDtoUpdatedTime(context, 0);
        updateWishZoneLastUpdatedTime(context, 0);
        updateWooQuestionLastUpdatedTime(context, 0);
        updateFlagOfNeedToUpdateProducts(context, true);
        updateHaveLikedProfilesUpdatedTime(context, 0);
        updateFlagOfNeedToSyncHaveLikedProfiles(context, true);
        updateFlagOfNeedToRefreshSellingMessages(context, true);
        // Goes through getInstance() instead of this and stores today's date from DayTimeUtility
        // in the key that getCurrentDateFromPreferences reads.
        getInstance().updateCurrentDateInPreferences(context, DayTimeUtility.getCurrentDate());
    }

}
