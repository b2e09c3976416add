/*
 * Persists the app's small pieces of state and reads them back with a default: tokens, profile
 * fields, feature toggles, counters and sync timestamps, mostly one key per getter and setter
 * pair. Callers usually reach the class through the instance from getInstance, but the public
 * constructor lets extra instances exist, and they all share the same files. Every value lives in
 * the platform store, not in fields. Plain values go through typed put and get calls, locations go
 * through ObjectPreferences, and DTOs, lists and templates are stored as Gson JSON strings. Bulk
 * resets work at different scopes: removeAllEntry and deleteAllSharedPreferences empty whole
 * files, clearDashboardSynctime zeroes five timestamps, and clearAllUpdatedTimeToRefreshData
 * zeroes most sync times and sets the refresh flags so later reads see them as stale.
 */
package com.jalvovan.woo.utility;

import static android.content.Context.MODE_PRIVATE;
import android.content.Context;
import android.content.SharedPreferences;
import com.jalvovan.woo.model.Location;
import com.google.gson.Gson;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelAdsDto;
import com.jalvovan.woo.network.model.MyPurchaseTemplateResponse;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataDto;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataItemDto;
import java.util.HashSet;
import java.util.Set;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import android.app.Activity;
import com.jalvovan.woo.network.model.me.productsapi.Paytm;
import com.jalvovan.woo.network.model.me.productsapi.RazorPay;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.google.gson.reflect.TypeToken;
import com.jalvovan.woo.model.UploadPhoto;
import com.jalvovan.woo.model.WishZoneDto;
import com.jalvovan.woo.model.WooAlbumList;
import com.jalvovan.woo.network.model.VoiceCallingDto;
import com.jalvovan.woo.network.model.WishBagDto;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import java.util.ArrayList;

/**
 * Holds the shared preference names and keys used across the utility.
 *
 * Holds the key names this utility uses for stored preferences. Every key field is final and not
 * static, so Java requires each one to be assigned exactly once in every constructor, and no key
 * can be changed afterwards.
 *
 * Holds the names of the preference stores and keys. Each string value is exactly what is written
 * to storage, so changing a value, even to fix its spelling, leaves earlier saved data
 * unreachable, and reads then return their defaults. Renaming a field is harmless.
 *
 * Each value lives in one of several named preference files, so a getter must use the same file
 * and key as its setter. Only methods with an explicit null check accept a null Context; the
 * others dereference it and throw NullPointerException. Setters use commit(), which writes to disk
 * before returning, so they block the calling thread, and its boolean result is ignored.
 *
 * Each accessor reads or writes one key in one named preference file: pref_purchase,
 * pref_user_profile, swrve_events, my_prefs, location_data_preferences or pref_woo. A getter and
 * its setter must name the same file and key, or the getter only ever sees its default. Every
 * write uses commit(), which writes to disk on the calling thread before returning; its boolean
 * result is not checked.
 *
 * Thin accessors over several private preference files: "pref_woo", "my_prefs",
 * "pref_user_profile", "pref_login", "location_data_preferences" and "campaign_data_preferences".
 * Each getter and setter pair must use the same file name and key string. A key must always hold
 * one type, because reading it with a getter of another type throws ClassCastException. Every
 * write uses commit(), which writes to disk on the calling thread before returning, and its
 * boolean result is ignored throughout.
 *
 * Thin wrappers over several SharedPreferences files. Each key lives in exactly one file, and the
 * file names and keys are the stored format, so renaming either makes earlier values unreadable.
 * Getters return their default when the context is null or the key is absent. Setters that check
 * the context do nothing for null. Writes use commit(), which writes on the calling thread, and
 * its result is ignored here.
 *
 * Stateless wrapper over three private preference files, "pref_woo", "pref_purchase" and
 * "pref_user_profile"; every call looks its file up again through the given context. Only the
 * methods with an explicit null check accept a null context; the rest throw NullPointerException
 * on one.
 *
 * Each getter/setter pair must use the same file name and the same key string. If they drift
 * apart, the getter quietly returns its default. Four files are used: "pref_woo",
 * "pref_user_profile", "pref_purchase" and "Woo_Shared_Preferences". The same key in two files is
 * two separate values. Renaming a key or file leaves values already on a device unread. All writes
 * use commit(), which writes to disk on the calling thread and returns a success flag that no
 * method here checks.
 *
 * Thin wrapper over the app's SharedPreferences files: "pref_woo", "pref_user_profile",
 * "pref_purchase" and "pref_user_wishes". Each key lives in exactly one file, so moving a key
 * between files or renaming it drops the stored value and readers fall back to their defaults.
 * Each key is also read with the same type it is written with; reading it through another getter
 * type makes SharedPreferences throw ClassCastException.
 */
@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class SharedPreferenceUtil {

    // Log tag passed to Logs by getDefaultLocationFetchingTimeOut and by the two
    // email-availability setters; changing it only affects log filtering, not stored data.
    private static final String TAG = "SharedPreferenceUtil";

    // Set in the constructor to "pref_login", the file that holds the tag and personal-quote
    // length limits. Neither removeAllEntry nor deleteAllSharedPreferences names this file, so
    // those limits survive both bulk clears.
    private final String PREF_LOGIN;
    // Set in the constructor to "pref_dummy_profiles", a file holding a single boolean. Only
    // deleteAllSharedPreferences empties it, so removeAllEntry leaves the inserted flag as it was.
    private final String PREF_DUMMY_PROFILES;
    // Set in the constructor to "my_prefs", the file for push tokens, notification switches,
    // distance settings, rate-us counters and the location timeout. removeAllEntry does not touch
    // it; deleteAllSharedPreferences clears it, which returns every notification switch to its
    // default of on.
    private final String PREF_SETTINGS;
    // Set in the constructor to "swrve_events", a file that holds one properties-updated flag.
    // Only deleteAllSharedPreferences clears it.
    private final String PREF_SWRVE_EVENTS;

    // Filled on the first getInstance call and returned on every later one. It is package-private
    // and not final, so code in the same package can replace or null it, and the next getInstance
    // call then builds a new instance.
    static SharedPreferenceUtil sharedPreferenceUtilObj;

    // File holding the five utm_ string keys. It is emptied by
    // removeCampaignDataFromSharedPreferences, and through that method by removeAllEntry, and also
    // directly by deleteAllSharedPreferences.
    private static final String CAMPAIGN_DATA_PREFERENCES = "campaign_data_preferences";

    // Public name of "pref_woo", the file most accessors here pass as a literal. Both
    // removeAllEntry and deleteAllSharedPreferences empty it, so tokens, sync times and most
    // feature flags go at once.
    public static final String PREF_USER_WOO = "pref_woo";
    // Public name of "pref_user_profile", the file for profile fields, discovery filters and
    // training flags. Both bulk clear methods empty it.
    public static final String PREF_USER_PROFILE = "pref_user_profile";
    // Public name of "pref_purchase". Only deleteAllSharedPreferences empties it, so offer data,
    // drop-off counters and purchase flags survive removeAllEntry.
    public static final String PREF_PURCHASE = "pref_purchase";
    // Public name of "pref_user_wishes", the file for the stored date string and the two swipe
    // flags. Neither bulk clear names it; clearAllUpdatedTimeToRefreshData only rewrites its date
    // key.
    public static final String PREF_USER_WISHES = "pref_user_wishes";

    // These five campaign keys live in "campaign_data_preferences" as strings. Each getter returns
    // null both when the key is unset and when the context is null.
    private static final String SP_KEY_UTM_MEDIUM = "utm_medium";
    private static final String SP_KEY_UTM_SOURCE = "utm_source";
    private static final String SP_KEY_UTM_CAMPAIGN = "utm_campaign";
    private static final String SP_KEY_UTM_CONTENT = "utm_content";
    private static final String SP_KEY_UTM_TERM = "utm_term";
    // Boolean in "location_data_preferences", default false. It is a separate key from
    // "sp_key_location_updated_from_home" in the same file, and each has its own accessor pair.
    private static final String SP_KEY_LOCATION_UPDATED_MANUALLY = "location_updated_manually";
    // Boolean kept in "Woo_Shared_Preferences", so clearFbPreferences resets it along with the ids
    // and tokens in that file.
    private static final String SP_KEY_IS_FACEBOOK_REMARKETING_DONE = "isFacebookRemarketingDone";
    // Boolean in pref_user_profile behind getWooGlobeSwitchStatus. The int key at
    // SP_KEY_WOO_GLOBE_SWITCH_STATE is a separate stored value, so writing one never changes the
    // other.
    private static final String SP_KEY_WOO_GLOBE_SWITCH_STATUS = "sp_key_woo_globe_on";

    // Public boolean key in pref_woo with default false, written by setIsCrushesLoading. The value
    // is on disk, so a true left in place is still true after a restart until a setter or bulk
    // clear resets it.
    public static final String SP_KEY_IS_CRUSH_LOADING = "sp_key_is_crush_loading";

    // Public boolean key in pref_woo read by isVisitorProfilesLoading with default false. Like the
    // other loading flags it persists across restarts until it is written again.
    public static final String SP_KEY_IS_VISITORS_PROFILES_LOADING = "sp_key_is_visitor_loading";

    // Public boolean key in pref_woo behind isSkippedProfilesLoading, default false.
    public static final String SP_KEY_IS_SKIPPED_PROFILES_LOADING = "sp_key_is_skipped_loading";

    // Public boolean key in pref_woo behind isLikedMeProfilesLoading, default false.
    public static final String SP_KEY_IS_LIKED_ME_PROFILES_LOADING = "sp_key_is_liked_me_loading";

    // Public boolean key in pref_woo behind isFirstTimeLikePopupShown, default false until
    // updateFlagToShowFirstTimeLikePopup writes it.
    public static final String SP_KEY_IS_LIKE_FIRST_TIME = "sp_key_is_like_attempt_first_time";

    // Public boolean key in pref_woo behind isFirstTimeDisLikePopupShown, default false.
    public static final String SP_KEY_IS_IS_DISLIKE_FIRST_TIME = "sp_key_is_dislike_attempt_first_time";

    // Public boolean key in pref_woo behind isLikedProfilesLoading, default false.
    public static final String SP_KEY_IS_LIKED_PROFILES_LOADING = "sp_key_is_liked_profiles_loading";

    // Public boolean key in pref_woo. Its getter isAppTrainingShown defaults to true when the key
    // is unset, unlike most flags here, and returns false only for a null context.
    public static final String SP_KEY_IS_SHOWN_TUTORIAL_TO_USER = "sp_key_is_tutorial_shown_to_user";

    // Public boolean key in pref_woo behind isFirstTimeLikedPopupShown, default false.
    public static final String SP_KEY_IS_LIKED_FIRST_TIME = "sp_key_is_liked_first_time";

    // Public boolean key in pref_user_profile. isProfileVisibleToWorld defaults to true, so a
    // fresh or cleared profile file reads as visible.
    public static final String SP_KEY_IS_PROFILE_VISIBLE = "sp_key_is_profile_visible";

    // Public boolean key in pref_user_profile whose getter defaults to true when unset.
    public static final String SP_KEY_IS_PROMPT_USER_TO_HIDE_PROFILE = "sp_key_is_prompt_user_to_hide_profile";

    // Public boolean key in pref_user_profile whose getter defaults to false, so the hide-profile
    // feature reads as inactive until a setter turns it on.
    public static final String SP_KEY_IS_PROFILE_VISIBILITY_FEATURE_ACTIVE = "sp_key_is_hide_profile_feature_active";

    // Public int key in pref_user_profile; the getter returns 0 when unset or when the context is
    // null.
    public static final String SP_KEY_NO_OF_PROFILES_TO_TRIGGER_HIDE_POP_UP = "sp_key_no_of_profiles_to_trigger_hide_pop_up";

    // Public boolean key in pref_user_profile; the getter defaults to true when unset and returns
    // false for a null context.
    public static final String SP_KEY_IS_SHOW_HIDDEN_PROFILE_POP_UP_AT_DASHBOARD = "sp_key_is_show_hidden_profile_pop_up_at_dashboard";

    // Public boolean key in pref_user_profile; same defaults as the dashboard key above: true when
    // unset, false for a null context.
    public static final String SP_KEY_IS_SHOW_HIDDEN_PROFILE_POP_UP_AT_DISCOVER = "sp_key_is_show_hidden_profile_pop_up_at_discover";

    // Public boolean key in pref_user_profile whose getter defaults to true, so the training reads
    // as pending on a fresh profile file.
    public static final String SP_KEY_IS_SHOW_DISCOVER_SETTINGS_TRAINING = "sp_key_is_show_discover_settings_training";

    // Public boolean key in pref_user_profile whose getter defaults to true, like the discover
    // training key.
    public static final String SP_KEY_IS_SHOW_TAG_SEARCH_TRAINING = "sp_key_is_show_tag_search_training";

    // Public boolean key in pref_user_profile. Unlike the two training keys above, its getter
    // defaults to false.
    public static final String SP_KEY_IS_SHOW_GLOBE_SETTINGS_TRAINING = "sp_key_is_show_globe_settings_training";

    // Public boolean key in pref_user_profile, written by setFlagForWooGlobeUpdatedSettings and
    // read by isWooGlobeSettingsUpdated with default false.
    public static final String SP_KEY_WOO_GLOBE_SETTINGS_UPDATED = "sp_key_woo_globe_settings_updated";

    // Public boolean key in pref_user_profile, written by setFlagForDiscoverUpdatedSettings and
    // read by isDiscoverSettingsUpdated with default false.
    public static final String SP_KEY_WOO_DISCOVER_SETTINGS_UPDATED = "sp_key_woo_discover_settings_updated";

    // Public int key in pref_user_profile. Any int can be stored, but getWooGlobeSwitchState
    // passes back only 0 or 1 and maps every other value to -1.
    public static final String SP_KEY_WOO_GLOBE_SWITCH_STATE = "sp_key_woo_globe_switch_state";

    // Public string key in pref_user_profile; the getter returns null when unset.
    public static final String SP_KEY_WOO_GLOBE_LIKED_ID = "sp_key_woo_globe_liked_id";

    // Public boolean key kept in pref_purchase, not pref_woo, so it survives removeAllEntry.
    // Default false.
    public static final String SP_KEY_SHOW_FREE_TRIAL = "sp_key_show_free_trial";

    // Public boolean key in pref_woo, default false. These accessors have no null check on the
    // context.
    public static final String SP_KEY_IS_PAYTM_SUBS_ENABLED = "sp_key_is_paytm_subs_enabled";

    // Public boolean key in pref_user_profile behind isDiscoverInProgress, default false.
    public static final String SP_KEY_IS_DISCOVER_IN_PROGRESS = "sp_key_is_discover_in_progress";
    // Boolean in "location_data_preferences" behind setLocationUpdated and getLocationUpdated,
    // default false.
    private final String SP_KEY_LOCATION_UPDATED_FROM_HOME = "sp_key_location_updated_from_home";
    // Boolean key in pref_woo, written by updateNewUserNoPic.
    private final String SP_KEY_IS_NEW_USER_NO_PIC = "isNewUserNoPic";
    // Boolean in "location_data_preferences" read by getIntialLocationStatus with default false.
    private final String SP_KEY_LOCATION_INITIAL_STATUS = "location_first_time";
    // everything that you want to store in shared preferences  should be declared as a constant here.

    private final String NAME_SHARED_PREFERENCES = "Woo_Shared_Preferences";
    // String key in pref_woo for the user id. getWooUserId is the only getter of this group that
    // checks for a null context.
    private final String SP_KEY_WOO_USER_ID = "key_woo_user_id";
    private final String SP_KEY_WOO_USER_GENDER = "key_woo_user_gender";
    private final String SP_KEY_WOO_LOCATION_PERMISSION_ALLOW = "key_woo_location_permission";
    // Boolean in pref_woo, default false, written by setLocationPermissionGivenEvenOnce.
    private final String SP_KEY_WOO_LOCATION_PERMISSION_GIVEN_ONCE = "key_woo_location_permission_given_once";
    // String key in "Woo_Shared_Preferences", so clearFbPreferences removes it together with every
    // other key in that file.
    private final String SP_KEY_FB_USER_ID = "key_fb_user_id";
    // Device id key in "Woo_Shared_Preferences". Because clearFbPreferences empties that whole
    // file, clearing those ids also drops the device id.
    private final String SP_KEY_WOO_DEVICE_ID = "key_woo_device_id";
    // String key in "Woo_Shared_Preferences" for the access token of the login provider; removed
    // by clearFbPreferences.
    private final String SP_KEY_FB_ACCESS_TOKEN = "fb_access_token";
    // String key in pref_woo for the app access token; both bulk clears remove it.
    private final String SP_KEY_WOO_ACCESS_TOKEN = "key_woo_access_token";
    // Push token key kept in my_prefs rather than pref_woo, so removeAllEntry leaves it in place
    // and only deleteAllSharedPreferences removes it.
    private final String SP_KEY_WOO_FIREBASE_PUSH_TOKEN = "key_woo_firebase_push_token";
    // File name used both by ObjectPreferences, for the Location objects, and by plain
    // SharedPreferences calls, for timestamps and flags. Only deleteAllSharedPreferences clears
    // it.
    private final String LOCATION_DATA_PREFERENCES = "location_data_preferences";
    // Int key in pref_woo. Its getter returns 0 when the key is unset but 5 when the context is
    // null.
    private final String SP_KEY_MAX_RESULT_FOR_GOOGLE_IMAGE = "maxResultAllowedForSuccessImageCheckOnGoogle";
    // Boolean in pref_woo; getLoginButtonVisibility defaults to true when unset and returns false
    // for a null context.
    private final String SP_KEY_LOGIN_BUTTON_VISIBILITY = "login_btn_visibility";
    // Long in "location_data_preferences". setLocationInfo sets it to System.currentTimeMillis()
    // and clearLastUpdatedLocationTime writes 0.
    private final String SP_KEY_LAST_UPDATED_LOCATION_TIME = "sp_key_last_updated_location_time";
    // Int key in pref_woo, default 0. It changes only when setLikesForDay writes it or when
    // pref_woo is cleared.
    private final String SP_KEY_LIKE_GIVEN_TODAY = "likeGivenToday";
    // Int key in pref_woo read by getMaxLikesForDay, default 0.
    private final String SP_KEY_MAX_LIKE_TO_SHOW = "maxLikeToShowLikeMeter";
    private final String SP_KEY_CRUSH_TEMPLATE_UPDATED_TIME = "crushMessagesUpdatedTime";
    // Long key in pref_woo, zeroed by clearAllUpdatedTimeToRefreshData.
    private final String SP_KEY_GET_PRODUCTS_API_UPDATED_TIME = "productsLastUpdatedTime";
    // Long key in pref_woo, zeroed by clearAllUpdatedTimeToRefreshData.
    private final String SP_KEY_GET_USER_PRODUCTS_API_UPDATED_TIME = "userProductPriceUpdatedTime";
    // Long key in pref_woo. It is reset by clearAllUpdatedTimeToRefreshData but not by
    // clearDashboardSynctime.
    private final String SP_KEY_MY_MATCHES_UPDATED_TIME = "myMatchesUpdatedTime";
    private final String SP_KEY_SELLING_UPDATED_TIME = "sellingUpdatedTime";
    private final String SP_KEY_LEFT_TOP_TEXT_UPDATED_TIME = "leftTopTextsUpdatedTime";
    private final String SP_KEY_LEFT_ADS_UPDATED_TIME = "leftAdsUpdatedTime";
    // Long key in pref_woo for the template sync time. The stored text says "Update" rather than
    // "Updated", and that exact text is what the accessors use.
    private final String SP_KEY_MY_PREFERENCES_TEMPLATE_UPDATED_TIME = "myPreferencesTemplateUpdateTime";
    private final String SP_KEY_LEFT_TOP_TEXT = "leftTopTexts";
    private final String SP_KEY_LEFT_TOP_ANALYZE_MY_PROFILE_TEXT = "leftTopAnalyzeMyProfileText";
    private final String SP_KEY_LEFT_ADS = "leftAds";
    // Key for the Gson JSON of a MyPurchaseTemplateResponse, despite the preferences wording in
    // the key text.
    private final String SP_KEY_MY_PREFERENCES_TEMPLATE = "myPreferencesTemplate";
    private final String SP_KEY_AVAILABLE_CRUSHES = "availableCrushes";
    private final String SP_KEY_CRUSHES_AVAILABLE_REGION = "crushesAvailableInRegion";
    private final String SP_KEY_DISCOVER_EMPTY_TEMPLATE = "discoverEmptyTemplateNumber";
    private final String SP_KEY_BOOST_AVAILABLE_REGION = "boostAvailableInRegion";
    private final String SP_KEY_WOO_PLUS_AVAILABLE_REGION = "wooPlusAvailableInRegion";
    private final String SP_KEY_DIASPORA_AVAILABLE_REGION = "diasporaAvailableInRegion";
    private final String SP_KEY_WOO_VIP_AVAILABLE_REGION = "wooVipAvailableInRegion";
    private final String SP_KEY_TOTAL_CRUSHES = "totalCrushes";
    private final String SP_KEY_HAS_PURCHASED_CRUSH = "hasPurchasedCrush";
    private final String SP_KEY_CRUSH_CHAR_LIMIT = "crushCharLimit";
    private final String SP_KEY_IS_CURRENTLY_ACTIVE_BOOST = "isCurrentlyActiveBoost";
    private final String SP_KEY_BOOST_EXPIRY_TIME = "boostExpiryTime";
    private final String SP_KEY_UNREAD_MATCH = "unreadMatch";
    // Long in pref_woo for the crushes sync time. Note the plural in "crushesMessagesUpdatedTime",
    // which keeps it distinct from "crushMessagesUpdatedTime".
    private final String SP_KEY_CRUSH_APP_LAUNCH_UPDATED_TIME = "crushesMessagesUpdatedTime";
    private final String SP_KEY_LIKEDME_APP_LAUNCH_UPDATED_TIME = "likedMeMessagesUpdatedTime";
    private final String SP_KEY_VISITOR_APP_LAUNCH_UPDATED_TIME = "visitorsMessagesUpdatedTime";
    private final String SP_KEY_WOO_GLOBE_APP_LAUNCH_UPDATED_TIME = "globeStateUpdatedTime";
    private final String SP_KEY_SKIPPED_PROFILES_APP_LAUNCH_UPDATED_TIME = "skippedProfilesMessagesUpdatedTime";
    // Long in pref_woo, zeroed by both clearDashboardSynctime and
    // clearAllUpdatedTimeToRefreshData.
    private final String SP_KEY_CRUSH_DASHBOARD_UPDATED_TIME = "crushDashboardUpdatedTime";
    private final String SP_KEY_DASHBOARD_SURVIVAL_TIME_THRESHOLD = "sp_key_dashboard_survival_time_threshold";
    // Int in pref_woo for getDashboardExpiryTimeThreshold. It differs from the expired-profiles
    // key on the next line, and each has its own getter and setter.
    private final String SP_KEY_DASHBOARD_EXPIRY_TIME_THRESHOLD = "sp_key_dashboard_expired_time_threshold";
    private final String SP_KEY_DASHBOARD_EXPIRED_PROFILES_TIME_THRESHOLD = "sp_key_dashboard_expired_profiles_time_threshold";
    private final String SP_KEY_SHOW_EXPIRING_ANIMATION_ON_ME_SECTION = "sp_key_show_expiring_animation_on_me_section";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_WOO_GLOBE = "sp_key_dashboard_new_profiles_woo_globe";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_VISITORS = "sp_key_dashboard_new_profiles_visitors";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_LIKED_ME = "sp_key_dashboard_new_profiles_liked_me";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_VISITOR_LIKED_ME = "sp_key_dashboard_new_profiles_visitor_liked_me";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_SKIPPED = "sp_key_dashboard_new_profiles_skipped";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_LIKED_PROFILES = "sp_key_dashboard_profiles_liked_profiles";
    // This key and those below are left unassigned here and get their string values in the
    // constructor.
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_CRUSH;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_QUESTIONS;
    private final String SP_KEY_DASHBOARD_IS_SKIPPED_SECTION_VISIT;
    private final String SP_KEY_DASHBOARD_IS_LIKED_PROFILES_SECTION_VISIT;
    private final String SP_KEY_DASHBOARD_EXPIRED_PROFILES_TRAINING_DONE_STATUS;
    private final String SP_KEY_ETHINICITY_LAST_UPDATED_TIME;
    private final String SP_KEY_RELIGION_LAST_UPDATED_TIME;
    private final String SP_LAST_UPDATED_TIME_OF_ANSWER;
    private final String SP_KEY_USER_ON_BOARDING_TIME;
    private final String SP_KEY_IS_SHOW_INITIALS;
    // Initialized here, unlike its neighbours, so the constructor must not assign it again.
    private final String SP_KEY_FIRST_NAME = "sp_key_first_name";
    // Holds "sp_key_last_name", which is a different stored value from SP_KEY_USER_LAST_NAME
    // ("sp_key_user_last_name") in the same file. setLastName and updateUserLastNameInPreference
    // therefore write separate keys.
    private final String SP_KEY_LAST_NAME;
    private final String SP_KEY_NAME_INITIALS;
    private final String SP_KEY_DISPLAY_NAME;
    private final String SP_KEY_USER_PROFILE_IMAGE;
    private final String SP_KEY_PROFILE_PICTURE_INCOMPATIBLE;
    private final String SP_KEY_USER_LOCALE;
    private final String SP_KEY_USER_PROFILE_NAME;
    private final String SP_KEY_USER_LAST_NAME;
    private final String SP_KEY_USER_AGE;
    private final String SP_KEY_USER_GENDER;
    private final String SP_KEY_USER_PROFILE_FETCHED;
    private final String SP_KEY_USER_MIN_AGE;
    private final String SP_KEY_USER_MAX_AGE;
    private final String SP_KEY_USER_LOVE;
    private final String SP_KEY_USER_RELATIONSHIP;
    private final String SP_KEY_USER_MIN_DIFF_AGE;
    private final String SP_KEY_USER_MIN_ALLOWED_AGE;
    private final String SP_KEY_USER_MAX_ALLOWED_AGE;
    private final String SP_KEY_USER_SHOW_DISTANCE_UNIT;
    private final String SP_KEY_USER_SHOW_LOCATION;
    private final String SP_KEY_SHOW_LOCATION_TOGGLE_FEATURE;
    private final String SP_KEY_USER_MAX_DISTANCE_DISCOVER;
    private final String SP_KEY_DISCOVER_DATA_AVAILABLE;
    private final String SP_KEY_USER_PROFILE_COMPLETENESS_SCORE;
    private final String SP_KEY_USER_PROFILE_COMPLETENESS_SCORE_THRESHOLD;
    private final String SP_KEY_PROFILE_COMPLETENESS_SCORE_FALLBACK_THRESHOLD;
    private final String SP_KEY_APPROVED_IMAGES_ID;
    private final String SP_KEY_EMPTY_CARD_PROFILE_HEIGHT_PRESENT;
    private final String SP_KEY_EMPTY_CARD_PHONE_VERIFIED;
    private final String SP_KEY_EMPTY_CARD_PROFILE_PHOTO_PRESENT;
    private final String SP_KEY_EMPTY_CARD_ALL_PHOTOS_PRESENT;
    private final String SP_KEY_EMPTY_CARD_PERSONAL_QUOTE_PRESENT;
    private final String SP_KEY_EMPTY_CARD_LINKEDIN_VERIFIED;
    private final String SP_KEY_EMPTY_CARD_PROFILE_TAGS_PRESENT;
    private final String SP_KEY_SHOW_PURCHASE_TESTIMONIALS;
    private final String SP_KEY_USER_GCM_REGISTRATION;
    private final String SP_KEY_USER_GCM_INSTANCE_ID;
    private final String SP_KEY_USER_SWRVE_ID;
    private final String SP_KEY_RATE_US_POP_UP_NUMBER_SHOWN;
    private final String SP_KEY_RATE_US_POP_UP_VERSION;
    private final String SP_KEY_RATE_US_POP_UP_TIME;
    private final String SP_KEY_RATE_US_POP_UP_MATCH_MADE;
    private final String SP_KEY_USER_NOTIFICATION_ID;
    private final String SP_KEY_USER_INCREMENTED_NOTIFICATION_ID;
    private final String SP_KEY_SWIPING_LOCATION;
    private final String SP_KEY_PROFILE_MESSAGE_INDEX;
    private final String SP_KEY_USER_CURRENT_DAY;
    private final String SP_KEY_USER_DAY_STATUS_ON_APP;
    private final String SP_KEY_USER_PAID_STATUS;
    private final String SP_KEY_FREE_TRIAL_ON_DELETE_ACTIVE;
    private final String SP_KEY_SWIPING_ETHNICITIES;
    private final String SP_KEY_SWIPING_RELIGIONS;
    private final String SP_KEY_SWIPING_RELIGIONS_VISIBILITY;
    private final String SP_KEY_SWIPING_ETHNICITIES_VISIBILITY;
    private final String SP_KEY_SWIPING_LOCATION_VISIBILITY;
    private final String SP_KEY_IS_BOOST_EXPIRED;
    private final String SP_KEY_IS_WOO_PLUS_PURCHASED_TO_BE_SHOWN;
    private final String SP_KEY_IS_WOO_VIP_PURCHASED_TO_BE_SHOWN;
    private final String SP_KEY_IS_FREE_TRIAL_POP_UP_SHOWN;
    private final String SP_KEY_JOINING_BONUS_ENABLED;
    private final String SP_KEY_DUMMY_PROFILES;
    private final String SP_KEY_IS_USER_CONFIRM;
    private final String SP_KEY_ONBOARDING_TUTORIAL_STATUS;
    private final String SP_KEY_PRIVACY_URL;
    private final String SP_KEY_FAQ;
    private final String SP_KEY_RECEIVED_FROM_CONFIG;
    private final String SP_KEY_CURRENT_CHATROOM;
    private final String SP_KEY_CURRENT_CONVERSATION_ID;
    private final String SP_KEY_MATCH_CHAT_NOTIFICATION;
    private final String SP_KEY_CRUSH_RECEIVED_NOTIFICATION;
    private final String SP_KEY_QUES_ANS_NOTIFICATION;
    private final String SP_KEY_SOUND_ALERTS;
    private final String SP_KEY_HIDE_ME_IN_MUTUAL_FRIENDS;
    private final String SP_KEY_VERSION_CODE_TUTORIAL;
    private final String SP_KEY_IS_BOOST_AD_SHOWN;
    private final String SP_KEY_TAG_CALLOUT_COUNTER;
    private final String SP_KEY_MIN_LENGTH_PERSONAL_QUOTE;
    private final String SP_KEY_MAX_LENGTH_PERSONAL_QUOTE;
    private final String SP_KEY_MIN_LENGTH_TAG_ALLOWED;
    private final String SP_KEY_MAX_LENGTH_TAG_ALLOWED;
    private final String SP_KEY_BOT_IMAGE_URL;
    private final String SP_KEY_SWIPE_DECK_WIDTH;
    private final String SP_KEY_SWIPE_DECK_HEIGHT;
    private final String SP_KEY_IS_NEED_TO_MAKE_FRESH_CALL_OF_DISCOVER;
    private final String SP_KEY_SWRVE_PROPERTIES_UPDATED;
    private final String SP_KEY_SWRVE_IS_FIRST_TEXT_CHAT_MESSAGE;
    private final String SP_KEY_SWRVE_IS_FIRST_CHAT_MESSAGE;
    private final String SP_KEY_SWRVE_IS_FIRST_IMAGE_CHAT_MESSAGE;
    private final String SP_KEY_LOCATION_FETCHING_TIMEOUT_IN_SEC;
    private final String SP_KEY_RAZORPAY_EMAIL;
    private final String SP_KEY_RAZORPAY_PHONENUMBER;
    private final String SP_KEY_PAYTM_PPI_ONLY;
    private final String SP_KEY_LAST_LOGIN_TIME;
    private final String SP_KEY_SELECTED_RELIGIONS;
    private final String SP_KEY_SELECTED_ETHNICITY;
    private final String SP_KEY_REMOVABLE_PAYMENT_OPTIONS;
    private final String SP_KEY_PRE_SELECTED_PAYMENT_OPTION;
    private final String SP_KEY_AGORA_TOKEN;
    private final String SP_KEY_IS_CALLING_TRAINING_SHOWN;
    private final String SP_KEY_IS_CALLING_TRAINING_SHOWN_ON_CALL_BUTTON_TAP;
    private final String SP_KEY_APP_IDS_TO_REMOVE;
    private final String SP_KEY_APP_VERSION;
    private final String SP_KEY_HAS_EVER_PURCHASED_BOOST;
    private final String SP_KEY_HAS_EVER_PURCHASED_CRUSHES;
    private final String SP_KEY_HAS_EVER_PURCHASED_WOOPLUS;
    private final String SP_KEY_HAS_EVER_PURCHASED_WOO_GLOBE;
    private final String SP_KEY_LAST_TIME_TO_SHOW_DROP_OFF_FOR_PRODUCT;
    private final String SP_KEY_DROP_OFF_TOTAL_COUNT_OF_PRODUCT;
    private final String SP_KEY_DROP_OFF_DAY_COUNT_OF_PRODUCT;
    private final String SP_KEY_REWARD_CREDITS_TEXT;
    private final String SP_KEY_REWARD_CREDIT_AMOUNT;
    private final String SP_key_WOO_CREDITS_COUPON_CODE;
    private final String SP_KEY_CREDITS_EXPIRED;
    private final String SP_KEY_CREDITS_AVAILABLE_SWIPE_COUNT;
    private final String SP_KEY_IS_REWARD_POPUP_SHOWN;
    private final String SP_KEY_WOO_CREDITS_EXPIRE_TIME;
    private final String SP_KEY_WOO_CREDITS_PRICE_UNIT;
    private final String SP_KEY_DISCOUNTED_CHANNELS;
    private final String SP_KEY_SKIP_PURCHASE_SCREEN;
    private final String SP_KEY_PAYTM_LAST_DISABLED_TIMESTAMP;
    private final String SP_KEY_PAYTM_DISABLE_THRESHOLD_IN_MINUTES;
    private final String SP_KEY_PAYTM_FALLBACK_TO_RAZORPAY;
    private final String SP_KEY_WOO_PLUS_CURRENT_STATUS;
    private final String SP_KEY_WOO_PLUS_EPOCH_TIME;
    private final String SP_KEY_WOO_PLUS_PURCHASE_CHANNEL;
    private final String SP_KEY_BOOST_PURCHASE_STATUS;
    private final String SP_KEY_CRUSH_PURCHASE_STATUS;
    private final String SP_KEY_IS_EMAIL_REQUIRED_BOOST;
    private final String SP_KEY_IS_EMAIL_REQUIRED_CRUSH;
    private final String SP_KEY_SHOW_MASKED_PROFILE_VISITOR;
    private final String SP_KEY_SHOW_EXPIRY_VISITOR;
    private final String SP_KEY_SHOW_MASKED_PROFILE_LIKED_ME;
    private final String SP_KEY_SHOW_EXPIRY_LIKED_ME;
    private final String SP_KEY_SHOW_MASKED_PROFILE_SKIPPED;
    private final String SP_KEY_SHOW_EXPIRY_SKIPPED;
    private final String SP_KEY_SHOW_MASKED_PROFILE_LIKED;
    private final String SP_KEY_SHOW_EXPIRY_LIKED;
    private final String SP_KEY_IS_PHONE_VERIFIED;
    private final String SP_KEY_IS_PFG_MARKED;
    private final String SP_KEY_IS_SHOW_PROFILE;
    private final String SP_KEY_PROFILE_COMPLETENESS_THRESHOLD_UPDATED_TIME;
    private final String SP_KEY_PROFILE_WIDGETS_UPDATED_TIME;
    private final String SP_KEY_PROFILE_WIDGETS;
    private final String SP_KEY_PROFILE_WIDGETS_FROM_SERVER;
    private final String SP_KEY_PHOTO_COUNT_THRESHHOLD;
    private final String SP_KEY_TAG_COUNT_THRESHHOLD;
    private final String SP_KEY_POPUP_PAYTM_RENEWAL;
    private final String SP_KEY_IS_CALLING_ACTIVATED_TRAINING_NEED_TO_SHOW;
    private final String SP_KEY_IS_INTRODUCING_CALLING_POPUP_SHOWN_TO_USER;
    private final String SP_KEY_MATCH_WISE_CALLOUT_COUNT;
    private final String SP_KEY_IS_SHOW_SEARCH_VIEW_IN_TAG_SEARCH;
    private final String SP_KEY_IS_PREMIUM_DEVICE_STATUS_SENT;
    private final String SP_KEY_IS_APLZ_INFORMED_FOR_FCM;
    private final String SP_KEY_IS_USER_LOGGED_IN_APLZC;
    private final String SP_KEY_SHOULD_RUN_NOTIFICATION_OPTIMISATION_FLOW;
    private final String SP_KEY_IS_NOTIFICATION_OPTIMISATION_SHOWN_TODAY;
    private final String SP_KEY_MATCH_COUNT;
    private final String SP_KEY_CURRENT_DATE_IN_MILLIS;
    private final String SP_KEY_AUTH_TYPE;
    private final String SP_KEY_DOB;
    private final String SP_KEY_MIN_PHOTO_COUNT_MANDATORY;
    private final String SP_KEY_IS_TAG_SEARCH_SUGGESTION_ALREADY_SHOWN;
    private final String SP_KEY_DEBIT_CARD_LIST_UPDATED_TIME;
    private final String SP_KEY_WISH_BAG_DTO_UPDATED_TIME;
    private final String SP_KEY_WISH_ZONE_LAST_UPDATED_TIME;
    private final String SP_KEY_SCREEN_VARIANT_FOR_DEBIT_CARD;

    private final String SP_KEY_APP_LOZIC_USER_ID;
    private final String SP_KEY_APP_LOZIC_PASSWORD;


    private final String SP_KEY_SHOW_CONGRATULATIONS_SCREEN_ON_DELETE;

    private final String SP_KEY_IS_ALREADY_PUBLISHED_CONNECT;

    private final String SP_KEY_OFFER_NO_OF_DAYS;
    private final String SP_KEY_OFFER_ID;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PLAN_ID;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PURCHASE_CHANNELS;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PRODUCT_NAME;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PRICE;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PRICE_UNIT;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PRICE_PER_UNIT;
    private final String SP_KEY_OFFER_WOO_PRODUCT_COUNT;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PRODUCT_NAME_PER_UNIT;
    private final String SP_KEY_OFFER_WOO_PRODUCT_IS_SUBSCRIPTION_TYPE;
    private final String SP_KEY_OFFER_WOO_PRODUCT_VALIDITY_TIME;
    private final String SP_KEY_OFFER_WOO_PRODUCT_PAYTM_ID;
    private final String SP_KEY_OFFER_WOO_PRODUCT_RAZORPAY_PLAN_ID;

    private final String SP_KEY_MAIN_FACE_PERCENTAGE_THRESHOLD;
    private final String SP_KEY_TAGS_ICON_BASE_URL;

    private final String SP_KEY_WOO_QUESTION_LIMIT;
    private final String SP_KEY_WOO_ANSWER_CHAR_LIMIT;
    private final String SP_KEY_WOO_QUESTION_LAST_UPDATED_TIME;

    private final String SP_KEY_ADJUST_ATTRIBUTION_CAMPAIGN;
    private final String SP_KEY_ADJUST_TRACKER_NAME;

    private final String SP_KEY_IS_CHAT_ENABLE;


    private final String SP_KEY_IS_CRUSH_WOOPLUS_COMBO_AVAILABLE;
    private final String SP_KEY_IS_NEED_TO_REFRESH_GET_PRODUCTS;
    private final String SP_KEY_IS_COMMONALITY_REPLACED_ON_FIRST_POSITION;
    private final String SP_KEY_IS_COMMONALITY_REPLACED_ON_FOURTH_POSITION;

    private final String SP_KEY_HAVE_LIKED_PROFILES_UPDATED_TIME;
    private final String SP_KEY_IS_NEED_TO_SYNC_HAVE_LIKED_PROFILES;
    private final String SP_KEY_IS_NEED_TO_REFRESH_SELLING_MESSAGES;

    private final String SP_KEY_STRIPE_NOT_WORKING;
    private final String SP_KEY_IS_STRIPE_EMAIL_AVAILABLE;
    private final String SP_KEY_IS_CASHFREE_EMAIL_AVAILABLE;

    private final String SP_KEY_ENABLED_LOGIN_METHOD_INDIA;
    private final String SP_KEY_ENABLED_ENABLE_KEYBOARD;
    private final String SP_KEY_ENABLED_LOGIN_METHOD_OTHER_COUNTRY;

    private final String SP_KEY_COMPRESSED_BY;

    private final String SP_KEY_RETRY_COUNT_FOR_OTP;

    private final String SP_KEY_IS_FEMALE_EVENT_SENT;
    private final String SP_KEY_IS_VALID_FEMALE_EVENT_SENT;

    private final String SP_KEY_IS_VALID_MALE_EVENT_SENT;
    private final String SP_KEY_IS_VALID_XMEN_EVENT_SENT;

    private final String SP_KEY_LOGIN_API_URL_ENDPOINT;
    private final String SP_KEY_API_URL_ENDPOINT;


    private final String SP_KEY_IS_CONSIDER_THIS_USER_OUTSIDE_INDIA;
    private final String SP_KEY_IS_CONSIDER_FIRST_OPEN;
    private final String SP_KEY_IS_CONSIDER_PRE_LOGIN_NOTIF;

    private final String SP_KEY_UPLOADED_PHOTOS_DATA;
    private final String SP_KEY_IS_ANY_VALID_PIC_AVAILABLE;

    private final String SP_KEY_WOO_ALBUM_LIST;
    private final String SP_KEY_IS_USER_REGISTERED;

    private final String SP_KEY_WOO_GO_GLOBE_FEATURE;
    private final String SP_KEY_WOO_GO_GLOBE;

    private final String SP_KEY_UPGRADE_HEADER;
    private final String SP_KEY_UPGRADE_DESC;

    private final String SP_KEY_TRIGGER_BOOST_TO_WOOVIP;
    private final String SP_KEY_TRIGGER_CRUSH_TO_WOOVIP;
    private final String SP_KEY_WOO_VIP_CRUSH_PURCHASE_ENABLED;
    private final String SP_KEY_WOO_VIP_BOOST_PURCHASE_ENABLED;

    private final String SP_KEY_GET_ONLY_CRUSHES_TO_MAX_PLAN;
    private final String SP_KEY_GET_ONLY_BOOST_TO_MAX_PLAN;
    private final String SP_KEY_PAYTM_WITH_FALLBACK_ENABLED;

    private final String SP_KEY_RELIGION_NEED_TO_HIDE;
    private final String SP_KEY_PAYTM_MWEB_ENABLED;

    private final String SP_KEY_NUMBER_OF_MATCHES_TO_SHOW_CHAT_INFO_POPUP;
    private final String SP_KEY_NUMBER_OF_MATCHES_ALREADY_SHOWN_CHAT_INFO_POPUP;

    private final String SP_KEY_SELECTED_LOCALE;

    private final String SP_KEY_PROFILE_VERIFICATION_STATUS;

    private final String SP_KEY_WISH_BAG_DTO;
    private final String SP_KEY_WISH_ZONE_DTO;
    private final String SP_KEY_CURRENT_DATE;
    private final String SP_KEY_LEFT_SWIPE;
    private final String SP_KEY_RIGHT_SWIPE;
    private final String SP_KEY_SHOW_MY_WISH_BAG;
    private final String SP_KEY_SHOW_WISH_ZONE;

    private final String SP_KEY_WOO_PRODUCT_DTO;
    private final String SP_KEY_VOICE_CALLING_DTO;

    private final String SP_KEY_LANGUAGE_CHANGED;

    // Assigns every final key field that has no initializer at its declaration. Fields initialized
    // above cannot be assigned here too, so moving a key between the two places means removing it
    // from one of them.
    public SharedPreferenceUtil() {
        SP_KEY_DASHBOARD_NEW_PROFILES_CRUSH = "sp_key_dashboard_new_profiles_crush";
        SP_KEY_DASHBOARD_NEW_PROFILES_QUESTIONS = "sp_key_dashboard_new_profiles_questions";
        SP_KEY_DASHBOARD_IS_SKIPPED_SECTION_VISIT = "sp_key_dashboard_is_skipped_section_visit";
        SP_KEY_DASHBOARD_IS_LIKED_PROFILES_SECTION_VISIT = "sp_key_dashboard_is_liked_profiles_section_visit";
        SP_KEY_DASHBOARD_EXPIRED_PROFILES_TRAINING_DONE_STATUS = "sp_key_dashboard_expired_profiles_training_done_status";
        SP_KEY_ETHINICITY_LAST_UPDATED_TIME = "ethinicityLastUpdatedTime";
        SP_KEY_RELIGION_LAST_UPDATED_TIME = "religionLastUpdatedTime";
        SP_LAST_UPDATED_TIME_OF_ANSWER = "lastUpdateAnswer";
        SP_KEY_USER_ON_BOARDING_TIME = "sp_key_user_on_boarding_time";
        SP_KEY_IS_SHOW_INITIALS = "sp_key_show_initials";
        SP_KEY_LAST_NAME = "sp_key_last_name";
        SP_KEY_NAME_INITIALS = "sp_key_name_initials";
        SP_KEY_DISPLAY_NAME = "sp_key_display_name";
        SP_KEY_USER_PROFILE_IMAGE = "sp_key_user_profile_image";
        SP_KEY_PROFILE_PICTURE_INCOMPATIBLE = "sp_key_profile_picture_incompatible";
        SP_KEY_USER_LOCALE = "sp_key_user_locale";
        SP_KEY_USER_PROFILE_NAME = "sp_key_user_profile_name";
        SP_KEY_USER_LAST_NAME = "sp_key_user_last_name";
        SP_KEY_USER_AGE = "sp_key_user_age";
        SP_KEY_USER_GENDER = "sp_key_user_gender";
        SP_KEY_USER_PROFILE_FETCHED = "sp_key_user_profile_fetched_time";
        SP_KEY_USER_MIN_AGE = "sp_key_user_min_age";
        SP_KEY_USER_MAX_AGE = "sp_key_user_max_age";
        SP_KEY_USER_LOVE = "sp_key_user_love";
        SP_KEY_USER_RELATIONSHIP = "sp_key_user_relationship";
        SP_KEY_USER_MIN_DIFF_AGE = "sp_key_min_diff_age";
        SP_KEY_USER_MIN_ALLOWED_AGE = "sp_key_min_allowed_age";
        SP_KEY_USER_MAX_ALLOWED_AGE = "sp_key_max_allowed_age";
        SP_KEY_USER_SHOW_DISTANCE_UNIT = "sp_key_show_distance_unit";
        SP_KEY_USER_SHOW_LOCATION = "sp_key_show_location";
        SP_KEY_SHOW_LOCATION_TOGGLE_FEATURE = "sp_key_show_location_toggle_feature";
        SP_KEY_USER_MAX_DISTANCE_DISCOVER = "sp_key_max_distance_discover";
        SP_KEY_DISCOVER_DATA_AVAILABLE = "sp_key_discover_data_available";
        SP_KEY_USER_PROFILE_COMPLETENESS_SCORE = "sp_key_profile_completeness_score";
        SP_KEY_USER_PROFILE_COMPLETENESS_SCORE_THRESHOLD = "sp_key_profile_completeness_score_threshhold";
        SP_KEY_PROFILE_COMPLETENESS_SCORE_FALLBACK_THRESHOLD = "sp_key_profile_completeness_score_fallback_threshold";
        SP_KEY_APPROVED_IMAGES_ID = "approvedImagesId";
        SP_KEY_EMPTY_CARD_PROFILE_HEIGHT_PRESENT = "sp_key_profile_height_present";
        SP_KEY_EMPTY_CARD_PHONE_VERIFIED = "sp_key_profile_phone_verified";
        SP_KEY_EMPTY_CARD_PROFILE_PHOTO_PRESENT = "sp_key_profile_photo_present";
        SP_KEY_EMPTY_CARD_ALL_PHOTOS_PRESENT = "sp_key_all_photos_present";
        SP_KEY_EMPTY_CARD_PERSONAL_QUOTE_PRESENT = "sp_key_profile_personal_quote_present";
        SP_KEY_EMPTY_CARD_LINKEDIN_VERIFIED = "sp_key_profile_linkedin_verified";
        SP_KEY_EMPTY_CARD_PROFILE_TAGS_PRESENT = "sp_key_profile_tags_present";
        SP_KEY_SHOW_PURCHASE_TESTIMONIALS = "sp_key_show_purchase_testimonials";
        SP_KEY_USER_GCM_REGISTRATION = "sp_key_user_gcm_registration";
        SP_KEY_USER_GCM_INSTANCE_ID = "sp_key_user_gcm_instance_id";
        SP_KEY_USER_SWRVE_ID = "sp_key_user_swrve_id";
        SP_KEY_RATE_US_POP_UP_NUMBER_SHOWN = "sp_key_rate_us_pop_up_number_shown";
        SP_KEY_RATE_US_POP_UP_VERSION = "sp_key_rate_us_pop_up_version";
        SP_KEY_RATE_US_POP_UP_TIME = "sp_key_rate_us_pop_up_time";
        SP_KEY_RATE_US_POP_UP_MATCH_MADE = "sp_key_rate_us_pop_up_match_made";
        SP_KEY_USER_NOTIFICATION_ID = "sp_key_user_notification_id";
        SP_KEY_USER_INCREMENTED_NOTIFICATION_ID = "sp_key_user_incremented_notification_id";
        SP_KEY_SWIPING_LOCATION = "sp_key_swiping_location";
        SP_KEY_PROFILE_MESSAGE_INDEX = "sp_kep_profile_message_index";
        SP_KEY_USER_CURRENT_DAY = "sp_key_user_current_day";
        SP_KEY_USER_DAY_STATUS_ON_APP = "sp_key_user_day_status_on_app";
        SP_KEY_USER_PAID_STATUS = "sp_key_user_paid_status";
        SP_KEY_FREE_TRIAL_ON_DELETE_ACTIVE = "sp_key_free_trial_on_delete_active";
        SP_KEY_SWIPING_ETHNICITIES = "sp_key_swiping_ethnicities";
        SP_KEY_SWIPING_RELIGIONS = "sp_key_swiping_religions";
        SP_KEY_SWIPING_RELIGIONS_VISIBILITY = "sp_key_swiping_religions_visibility";
        SP_KEY_SWIPING_ETHNICITIES_VISIBILITY = "sp_key_swiping_ethnicities_visibility";
        SP_KEY_SWIPING_LOCATION_VISIBILITY = "sp_key_swiping_location_visibility";
        SP_KEY_IS_BOOST_EXPIRED = "sp_key_is_boost_expired";
        SP_KEY_IS_WOO_PLUS_PURCHASED_TO_BE_SHOWN = "sp_key_is_woo_plus_purchased_to_be_shown";
        SP_KEY_IS_WOO_VIP_PURCHASED_TO_BE_SHOWN = "sp_key_is_woo_vip_purchased_to_be_shown";
        SP_KEY_IS_FREE_TRIAL_POP_UP_SHOWN = "sp_key_is_free_trial_pop_up_shown";
        SP_KEY_JOINING_BONUS_ENABLED = "sp_key_joining_bonus_enabled";
        // A file name assigned in the middle of the key fields; the dummy-profile flag methods
        // pass the same string as a literal.
        PREF_DUMMY_PROFILES = "pref_dummy_profiles";
        SP_KEY_DUMMY_PROFILES = "sp_key_dummy_profiles";
        SP_KEY_IS_USER_CONFIRM = "sp_key_is_user_confirm";
        SP_KEY_ONBOARDING_TUTORIAL_STATUS = "sp_key_is_user_confirm";
        SP_KEY_PRIVACY_URL = "privacyAndURL";
        SP_KEY_FAQ = "faq";
        SP_KEY_RECEIVED_FROM_CONFIG = "receivedFromConfig";
        SP_KEY_CURRENT_CHATROOM = "currentChatRoom";
        SP_KEY_CURRENT_CONVERSATION_ID = "conversationId";
        // Gives PREF_SETTINGS the "my_prefs" file name that the notification, token and distance
        // methods use.
        PREF_SETTINGS = "my_prefs";
        SP_KEY_MATCH_CHAT_NOTIFICATION = "matchChatNotification";
        SP_KEY_CRUSH_RECEIVED_NOTIFICATION = "crushReceivedNotification";
        SP_KEY_QUES_ANS_NOTIFICATION = "quesAnsNotification";
        SP_KEY_SOUND_ALERTS = "soundAlerts";
        SP_KEY_HIDE_ME_IN_MUTUAL_FRIENDS = "sp_key_hide_me_in_mutual_friends";
        SP_KEY_VERSION_CODE_TUTORIAL = "showVersionCodeTutorial";
        SP_KEY_IS_BOOST_AD_SHOWN = "is_boost_ad_shown";
        SP_KEY_TAG_CALLOUT_COUNTER = "tag_callout_counter";
        // Gives PREF_LOGIN "pref_login", the file the tag and personal-quote length methods read
        // and write.
        PREF_LOGIN = "pref_login";
        SP_KEY_MIN_LENGTH_PERSONAL_QUOTE = "min_length_personal_quote";
        SP_KEY_MAX_LENGTH_PERSONAL_QUOTE = "max_length_personal_quote";
        SP_KEY_MIN_LENGTH_TAG_ALLOWED = "min_length_tag_allowed";
        SP_KEY_MAX_LENGTH_TAG_ALLOWED = "max_length_tag_allowed";
        SP_KEY_BOT_IMAGE_URL = "botImageUrl";
        SP_KEY_SWIPE_DECK_WIDTH = "swipeDeckWidth";
        SP_KEY_SWIPE_DECK_HEIGHT = "swipeDeckHeight";
        SP_KEY_IS_NEED_TO_MAKE_FRESH_CALL_OF_DISCOVER = "isNeedToMakeFreshCallOfDiscover";
        // File name for the single properties-updated flag; deleteAllSharedPreferences lists the
        // same literal when clearing.
        PREF_SWRVE_EVENTS = "swrve_events";
        SP_KEY_SWRVE_PROPERTIES_UPDATED = "swrvePropertiesUpdated";
        SP_KEY_SWRVE_IS_FIRST_TEXT_CHAT_MESSAGE = "isFirstTextMessageSent";
        SP_KEY_SWRVE_IS_FIRST_CHAT_MESSAGE = "isFirstMessageSent";
        SP_KEY_SWRVE_IS_FIRST_IMAGE_CHAT_MESSAGE = "isFirstImageMessageSent";
        SP_KEY_LOCATION_FETCHING_TIMEOUT_IN_SEC = "sp_key_location_fetching_timeout";
        // A short, generic key in pref_purchase. setDropOffCountForPlan uses a caller's plan
        // string as a key in the same file, so a plan named "email" would overwrite this string
        // with an int.
        SP_KEY_RAZORPAY_EMAIL = "email";
        // Another generic key in pref_purchase, open to the same overlap with plan-name keys from
        // setDropOffCountForPlan.
        SP_KEY_RAZORPAY_PHONENUMBER = "phoneNumber";
        SP_KEY_PAYTM_PPI_ONLY = "paytm_ppi_only";
        SP_KEY_LAST_LOGIN_TIME = "lastLoginTime";
        SP_KEY_SELECTED_RELIGIONS = "selectedReligions";
        SP_KEY_SELECTED_ETHNICITY = "selectedEthnicity";
        SP_KEY_REMOVABLE_PAYMENT_OPTIONS = "removablePaymentOptions";
        SP_KEY_PRE_SELECTED_PAYMENT_OPTION = "preSelectedPaymentOption";
        SP_KEY_AGORA_TOKEN = "agoraToken_woo";
        SP_KEY_IS_CALLING_TRAINING_SHOWN = "isCallingTrainingShown";
        SP_KEY_IS_CALLING_TRAINING_SHOWN_ON_CALL_BUTTON_TAP = "isCallingTrainingShownOnCallButtonTap";
        SP_KEY_APP_IDS_TO_REMOVE = "app_ids_to_remove";
        SP_KEY_APP_VERSION = "appVersion";
        SP_KEY_HAS_EVER_PURCHASED_BOOST = "hasEverPurchasedBoost";
        SP_KEY_HAS_EVER_PURCHASED_CRUSHES = "hasEverPurchasedCrushes";
        SP_KEY_HAS_EVER_PURCHASED_WOOPLUS = "hasEverPurchasedWooPlus";
        SP_KEY_HAS_EVER_PURCHASED_WOO_GLOBE = "hasEVerPurchasedWooGlobe";
        SP_KEY_LAST_TIME_TO_SHOW_DROP_OFF_FOR_PRODUCT = "lastTimeToShowDropOff";
        SP_KEY_DROP_OFF_TOTAL_COUNT_OF_PRODUCT = "dropOffTotalCountOfProduct";
        SP_KEY_DROP_OFF_DAY_COUNT_OF_PRODUCT = "dropOffDayCountOfProduct";
        SP_KEY_REWARD_CREDITS_TEXT = "rewardCreditText";
        SP_KEY_REWARD_CREDIT_AMOUNT = "rewardCreditAmount";
        SP_key_WOO_CREDITS_COUPON_CODE = "wooCreditsCouponCode";
        SP_KEY_CREDITS_EXPIRED = "creditExpired";
        SP_KEY_CREDITS_AVAILABLE_SWIPE_COUNT = "creditsAvailableSwipeCount";
        SP_KEY_IS_REWARD_POPUP_SHOWN = "isRewardPopupShown";
        SP_KEY_WOO_CREDITS_EXPIRE_TIME = "wooCreditsExpireTime";
        SP_KEY_WOO_CREDITS_PRICE_UNIT = "wooCreditsPriceUnit";
        SP_KEY_DISCOUNTED_CHANNELS = "sp_key_discounted_channels";
        SP_KEY_SKIP_PURCHASE_SCREEN = "skipPurchaseScreen";
        SP_KEY_PAYTM_LAST_DISABLED_TIMESTAMP = "sp_key_paytm_last_disabled_timestamp";
        SP_KEY_PAYTM_DISABLE_THRESHOLD_IN_MINUTES = "sp_key_paytm_disable_threshold_in_minutes";
        SP_KEY_PAYTM_FALLBACK_TO_RAZORPAY = "sp_key_paytm_fallback_to_razorpay";
        SP_KEY_WOO_PLUS_CURRENT_STATUS = "sp_key_woo_plus_current_status";
        SP_KEY_WOO_PLUS_EPOCH_TIME = "sp_key_woo_plus_epoch_time";
        SP_KEY_WOO_PLUS_PURCHASE_CHANNEL = "sp_key_woo_plus_purchase_channel";
        SP_KEY_BOOST_PURCHASE_STATUS = "sp_key_boost_purchase_status";
        SP_KEY_CRUSH_PURCHASE_STATUS = "sp_key_crush_purchase_status";
        SP_KEY_IS_EMAIL_REQUIRED_BOOST = "sp_key_email_required_boost";
        SP_KEY_IS_EMAIL_REQUIRED_CRUSH = "sp_key_email_required_crush";
        SP_KEY_SHOW_MASKED_PROFILE_VISITOR = "sp_key_show_masked_profiles_visitor";
        SP_KEY_SHOW_EXPIRY_VISITOR = "sp_key_show_expiry_visitor";
        SP_KEY_SHOW_MASKED_PROFILE_LIKED_ME = "sp_key_show_masked_profiles_liked_me";
        SP_KEY_SHOW_EXPIRY_LIKED_ME = "sp_key_show_expiry_liked_me";
        SP_KEY_SHOW_MASKED_PROFILE_SKIPPED = "sp_key_show_masked_profiles_skipped";
        SP_KEY_SHOW_EXPIRY_SKIPPED = "sp_key_show_expiry_skipped";
        SP_KEY_SHOW_MASKED_PROFILE_LIKED = "sp_key_show_masked_profiles_liked";
        SP_KEY_SHOW_EXPIRY_LIKED = "sp_key_show_expiry_liked";
        SP_KEY_IS_PHONE_VERIFIED = "sp_key_is_phone_verified";
        SP_KEY_IS_PFG_MARKED = "sp_key_is_pfg_marked";
        SP_KEY_IS_SHOW_PROFILE = "sp_key_is_show_profile";
        SP_KEY_PROFILE_COMPLETENESS_THRESHOLD_UPDATED_TIME = "sp_key_profile_completeness_threshold_updated_time";
        SP_KEY_PROFILE_WIDGETS_UPDATED_TIME = "sp_key_profile_widgets_updated_time";
        SP_KEY_PROFILE_WIDGETS = "sp_key_profile_widgets";
        SP_KEY_PROFILE_WIDGETS_FROM_SERVER = "sp_key_profile_widgets_from_server";
        SP_KEY_PHOTO_COUNT_THRESHHOLD = "photo_count_threshhold";
        SP_KEY_TAG_COUNT_THRESHHOLD = "tag_count_threshhold";
        SP_KEY_POPUP_PAYTM_RENEWAL = "popup_paytm_renewal";
        SP_KEY_IS_CALLING_ACTIVATED_TRAINING_NEED_TO_SHOW = "isCallingActivatedTrainingNeedToShow";
        SP_KEY_IS_INTRODUCING_CALLING_POPUP_SHOWN_TO_USER = "isIntroducingCallingPopupShownToUser";
        SP_KEY_MATCH_WISE_CALLOUT_COUNT = "matchWiseCalloutCount";
        SP_KEY_IS_SHOW_SEARCH_VIEW_IN_TAG_SEARCH = "isShowSearchViewInTagSearch";
        SP_KEY_IS_PREMIUM_DEVICE_STATUS_SENT = "sp_key_is_premium_device_status_sent";
        SP_KEY_IS_APLZ_INFORMED_FOR_FCM = "sp_key_is_aplzc_informed_for_fcm";
        SP_KEY_IS_USER_LOGGED_IN_APLZC = "sp_key_is_user_logged_in_aplzc";
        SP_KEY_SHOULD_RUN_NOTIFICATION_OPTIMISATION_FLOW = "sp_key_should_run_notification_optimisation_flow";
        SP_KEY_IS_NOTIFICATION_OPTIMISATION_SHOWN_TODAY = "sp_key_is_notification_optimisation_shown_today";
        SP_KEY_MATCH_COUNT = "sp_key_match_count";
        SP_KEY_CURRENT_DATE_IN_MILLIS = "sp_key_current_date_in_millis";
        SP_KEY_AUTH_TYPE = "auth_type";
        SP_KEY_DOB = "dob";
        SP_KEY_MIN_PHOTO_COUNT_MANDATORY = "minPhotoCountMandatory";
        SP_KEY_IS_TAG_SEARCH_SUGGESTION_ALREADY_SHOWN = "sp_key_is_tag_search_suggestion_shown";
        SP_KEY_DEBIT_CARD_LIST_UPDATED_TIME = "sp_key_debit_card_list_updated_time";
        SP_KEY_WISH_BAG_DTO_UPDATED_TIME = "sp_key_wish_bag_dto_updated_time";
        SP_KEY_WISH_ZONE_LAST_UPDATED_TIME = "sp_key_wish_zone_last_updated_time";
        SP_KEY_SCREEN_VARIANT_FOR_DEBIT_CARD = "sp_key_screen_variant_for_debit_card";
        SP_KEY_APP_LOZIC_USER_ID = "sp_key_app_lozic_user_id";
        SP_KEY_APP_LOZIC_PASSWORD = "sp_key_app_lozic_password";
        SP_KEY_SHOW_CONGRATULATIONS_SCREEN_ON_DELETE = "sp_key_show_congratulations_screen_on_delete";
        SP_KEY_IS_ALREADY_PUBLISHED_CONNECT = "sp_key_is_already_published_connect";
        SP_KEY_OFFER_NO_OF_DAYS = "sp_key_no_of_days";
        SP_KEY_OFFER_ID = "sp_key_offer_id";
        SP_KEY_OFFER_WOO_PRODUCT_PLAN_ID = "sp_key_offer_woo_product_plan_id";
        SP_KEY_OFFER_WOO_PRODUCT_PURCHASE_CHANNELS = "sp_key_offer_woo_product_purchase_channels";
        SP_KEY_OFFER_WOO_PRODUCT_PRODUCT_NAME = "sp_key_offer_woo_product_name";
        SP_KEY_OFFER_WOO_PRODUCT_PRICE = "sp_key_offer_woo_product_price";
        SP_KEY_OFFER_WOO_PRODUCT_PRICE_UNIT = "sp_key_offer_woo_product_price_unit";
        SP_KEY_OFFER_WOO_PRODUCT_PRICE_PER_UNIT = "sp_key_offer_woo_product_price_per_unit";
        SP_KEY_OFFER_WOO_PRODUCT_COUNT = "sp_key_offer_woo_product_count";
        SP_KEY_OFFER_WOO_PRODUCT_PRODUCT_NAME_PER_UNIT = "sp_key_offer_woo_product_name_per_unit";
        SP_KEY_OFFER_WOO_PRODUCT_IS_SUBSCRIPTION_TYPE = "sp_key_offer_woo_product_is_subscription_type";
        SP_KEY_OFFER_WOO_PRODUCT_VALIDITY_TIME = "sp_key_offer_woo_product_validity_time";
        SP_KEY_OFFER_WOO_PRODUCT_PAYTM_ID = "sp_key_offer_woo_product_paytm_id";
        SP_KEY_OFFER_WOO_PRODUCT_RAZORPAY_PLAN_ID = "sp_key_offer_woo_product_razorpay_plan_id";
        SP_KEY_MAIN_FACE_PERCENTAGE_THRESHOLD = "sp_key_main_face_percentage_threshold";
        SP_KEY_TAGS_ICON_BASE_URL = "sp_key_tags_icon_base_url";
        SP_KEY_WOO_QUESTION_LIMIT = "sp_key_woo_question_limit";
        SP_KEY_WOO_ANSWER_CHAR_LIMIT = "sp_key_woo_answer_char_limit";
        SP_KEY_WOO_QUESTION_LAST_UPDATED_TIME = "sp_key_woo_question_last_updated_time";
        SP_KEY_ADJUST_ATTRIBUTION_CAMPAIGN = "sp_key_adjust_attribution_campaign";
        SP_KEY_ADJUST_TRACKER_NAME = "sp_key_adjust_tracker_name";
        SP_KEY_IS_CHAT_ENABLE = "sp_key_is_chat_enable";
        SP_KEY_IS_CRUSH_WOOPLUS_COMBO_AVAILABLE = "is_crush_wooplus_combo_available";
        SP_KEY_IS_NEED_TO_REFRESH_GET_PRODUCTS = "sp_key_is_need_to_refresh_get_products";
        SP_KEY_IS_COMMONALITY_REPLACED_ON_FIRST_POSITION = "sp_key_is_commonality_replaced_on_first_position";
        SP_KEY_IS_COMMONALITY_REPLACED_ON_FOURTH_POSITION = "sp_key_is_commonality_replaced_on_fourth_position";
        SP_KEY_HAVE_LIKED_PROFILES_UPDATED_TIME = "sp_key_have_liked_profiles_updated_time";
        SP_KEY_IS_NEED_TO_SYNC_HAVE_LIKED_PROFILES = "sp_key_is_need_to_sync_have_liked_profiles";
        SP_KEY_IS_NEED_TO_REFRESH_SELLING_MESSAGES = "sp_key_is_need_to_refresh_selling_message";
        SP_KEY_STRIPE_NOT_WORKING = "sp_key_stripe_not_working";
        SP_KEY_IS_STRIPE_EMAIL_AVAILABLE = "sp_key_is_email_id_exist";
        SP_KEY_IS_CASHFREE_EMAIL_AVAILABLE = "sp_key_is_cashfree_email_id_exist";
        SP_KEY_ENABLED_LOGIN_METHOD_INDIA = "sp_key_enabled_login_method_india";
        SP_KEY_ENABLED_ENABLE_KEYBOARD = "sp_key_enabled_keyboard";
        SP_KEY_ENABLED_LOGIN_METHOD_OTHER_COUNTRY = "sp_key_enabled_login_method_other_country";
        SP_KEY_COMPRESSED_BY = "sp_key_compressed_by";
        SP_KEY_RETRY_COUNT_FOR_OTP = "retry_count_for_otp";
        SP_KEY_IS_FEMALE_EVENT_SENT = "sp_key_is_female_event_sent";
        SP_KEY_IS_VALID_FEMALE_EVENT_SENT = "sp_key_is_valid_female_event_sent";
        SP_KEY_IS_VALID_MALE_EVENT_SENT = "sp_key_is_valid_male_event_sent";
        SP_KEY_IS_VALID_XMEN_EVENT_SENT = "sp_key_is_valid_xmen_event_sent";
        // This key is a prefix of the one on the next line, but SharedPreferences matches keys
        // exactly, so they hold two independent values.
        SP_KEY_LOGIN_API_URL_ENDPOINT = "sp_key_login_api_url";
        SP_KEY_API_URL_ENDPOINT = "sp_key_login_api_url_endpoint";
        SP_KEY_IS_CONSIDER_THIS_USER_OUTSIDE_INDIA = "sp_key_is_outside_india";
        SP_KEY_IS_CONSIDER_FIRST_OPEN = "sp_key_is_first_open";
        SP_KEY_IS_CONSIDER_PRE_LOGIN_NOTIF = "sp_key_is_pre_login_notif";
        SP_KEY_UPLOADED_PHOTOS_DATA = "sp_key_uploaded_photos_data";
        SP_KEY_IS_ANY_VALID_PIC_AVAILABLE = "sp_key_is_any_valid_pic_available";
        SP_KEY_WOO_ALBUM_LIST = "sp_key_woo_album_list";
        SP_KEY_IS_USER_REGISTERED = "sp_key_is_user_registered";
        SP_KEY_WOO_GO_GLOBE_FEATURE = "sp_key_woo_go_global_feature";
        SP_KEY_WOO_GO_GLOBE = "sp_key_woo_go_global";
        SP_KEY_UPGRADE_HEADER = "sp_key_upgrade_header";
        SP_KEY_UPGRADE_DESC = "sp_key_upgrade_desc";
        SP_KEY_TRIGGER_BOOST_TO_WOOVIP = "sp_key_trigger_boost_to_vip";
        SP_KEY_TRIGGER_CRUSH_TO_WOOVIP = "sp_key_trigger_crush_to_vip";
        SP_KEY_WOO_VIP_CRUSH_PURCHASE_ENABLED = "sp_key_woo_vip_crush_purchase_enabled";
        SP_KEY_WOO_VIP_BOOST_PURCHASE_ENABLED = "sp_key_woo_vip_boost_purchase_enabled";
        SP_KEY_GET_ONLY_CRUSHES_TO_MAX_PLAN = "sp_key_get_only_crushes_to_max_plan";
        SP_KEY_GET_ONLY_BOOST_TO_MAX_PLAN = "sp_key_get_only_boost_to_max_plan";
        SP_KEY_PAYTM_WITH_FALLBACK_ENABLED = "sp_key_paytm_with_fallback_enabled";
        SP_KEY_RELIGION_NEED_TO_HIDE = "sp_key_religion_need_to_hide";
        SP_KEY_PAYTM_MWEB_ENABLED = "sp_key_paytm_mweb_enabled";
        SP_KEY_NUMBER_OF_MATCHES_TO_SHOW_CHAT_INFO_POPUP = "sp_key_number_of_matches_to_show_chat_info_popup";
        SP_KEY_NUMBER_OF_MATCHES_ALREADY_SHOWN_CHAT_INFO_POPUP = "sp_key_number_of_matches_already_shown_chat_info_popup";
        SP_KEY_SELECTED_LOCALE = "sp_key_selected_locale";
        SP_KEY_PROFILE_VERIFICATION_STATUS = "sp_key_profile_verification_status";
        SP_KEY_WISH_BAG_DTO = "sp_key_wish_bag_dto";
        SP_KEY_WISH_ZONE_DTO = "sp_key_wish_zone_dto";
        SP_KEY_CURRENT_DATE = "sp_key_current_date";
        SP_KEY_LEFT_SWIPE = "sp_key_left_swipe";
        SP_KEY_RIGHT_SWIPE = "sp_key_right_swipe";
        SP_KEY_SHOW_MY_WISH_BAG = "sp_key_show_my_wish_bag";
        SP_KEY_SHOW_WISH_ZONE = "sp_key_show_wish_zone";
        SP_KEY_WOO_PRODUCT_DTO = "sp_key_woo_product_dto";
        SP_KEY_VOICE_CALLING_DTO = "sp_key_voice_calling_dto";
        SP_KEY_LANGUAGE_CHANGED = "sp_key_language_changed";
    }

    // Builds the instance on the first call and returns that same object on each later call. Since
    // the constructor is public, code that calls new gets a separate object, which still reads and
    // writes the same files.
    public static SharedPreferenceUtil getInstance() {
        if (sharedPreferenceUtilObj == null) {
            sharedPreferenceUtilObj = new SharedPreferenceUtil();
        }

        return sharedPreferenceUtilObj;
    }

    // Stores the token as a string in pref_woo. Passing null removes the key, as
    // SharedPreferences.Editor defines, so getWooToken then returns null. Both bulk clears also
    // remove it.
    public void updateWooToken(Context context, String accessToken) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putString("key_woo_access_token", accessToken).commit();
    }

    // Returns null when no token was stored, after a null was written, or after pref_woo was
    // cleared.
    public String getWooToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getString("key_woo_access_token", null);
    }

    // Writes into my_prefs rather than pref_woo, so the token outlives removeAllEntry and only
    // deleteAllSharedPreferences drops it.
    public void updateFirebasePushToken(Context context, String accessToken) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        preferences.edit().putString("key_woo_firebase_push_token", accessToken).commit();
    }

    // Returns null when unset. It reads my_prefs, the same file the setter writes.
    public String getFirebasePushToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        return preferences.getString("key_woo_firebase_push_token", null);
    }

    // Writes the user id into pref_woo; a null id removes the key.
    public void updateWooUserId(Context context, String userId) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putString("key_woo_user_id", userId).commit();
    }

    // Unlike its neighbours, this getter returns null for a null context instead of throwing, and
    // also returns null when the key is unset.
    public String getWooUserId(Context context) {
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getString("key_woo_user_id", null);
    }

    // Records in pref_woo whether location permission was ever granted. The value only changes
    // when this setter runs or pref_woo is cleared.
    public void setLocationPermissionGivenEvenOnce(Context context, boolean permissionGiven) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("key_woo_location_permission_given_once", permissionGiven).commit();
    }

    // Defaults to false, so a fresh install or a cleared pref_woo reads as never granted.
    public boolean isLocationPermissionGivenEvenOnce(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("key_woo_location_permission_given_once", false);
    }

    // Stores the subscription toggle in pref_woo; there is no null check on the context.
    public void setPaytmSubsEnabled(Context context, boolean enablePaytmSubs) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("sp_key_is_paytm_subs_enabled", enablePaytmSubs).commit();
    }

    // Returns false when the key is unset.
    public boolean isPaytmSubsEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("sp_key_is_paytm_subs_enabled", false);
    }

    // Returns 0 when the key is unset with a valid context but 5 when the context is null.
    public int getMaxResultAllowForGoogleImageCheck(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("maxResultAllowedForSuccessImageCheckOnGoogle",0);
        }
        return 5;
    }

    // Writes the int through an explicit Editor and does nothing when the context is null.
    public void setMaxResultAllowForGoogleImageCheck(Context context, int maxResultAllowForGoogleImageCheck){
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("maxResultAllowedForSuccessImageCheckOnGoogle", maxResultAllowForGoogleImageCheck);
            edit.commit();
        }
    }

    // Returns 0 both when the key is unset and when the context is null.
    public int getMaxLikesForDay(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("maxLikeToShowLikeMeter",0);
        }
        return 0;
    }

    // Writes the daily like maximum to pref_woo; a null context makes it do nothing.
    public void setMaxLikesForDay(Context context, int maxLikeToShowLikeMeter){
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("maxLikeToShowLikeMeter", maxLikeToShowLikeMeter);
            edit.commit();
        }
    }

    // Returns the stored count or 0. The value is not reset per day here; it changes only when
    // setLikesForDay writes it or pref_woo is cleared.
    public int getLikesForDay(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("likeGivenToday",0);
        }
        return 0;
    }

    // Overwrites the stored count with the given value; callers that count up must read, add and
    // write back themselves.
    public void setLikesForDay(Context context, int likeGivenToday){
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("likeGivenToday", likeGivenToday);
            edit.commit();
        }
    }

    // Stores the sync time as a long in pref_woo. clearAllUpdatedTimeToRefreshData writes 0 here,
    // but clearDashboardSynctime leaves it unchanged.
    public void updateWooGlobeLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("globeStateUpdatedTime", (lastupdatedTime)).commit();
    }

    // The long is boxed into Long, so the result is never null; an unset key gives 0.
    public Long getWooGlobeLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("globeStateUpdatedTime", 0);
    }

    // Stores the matches sync time; clearAllUpdatedTimeToRefreshData zeroes it and
    // clearDashboardSynctime does not.
    public void updateMyMatchesUpdatedTime(Context context, long lastMyMatchesupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("myMatchesUpdatedTime", (lastMyMatchesupdatedTime)).commit();
    }

    // Returns a primitive long, 0 when unset.
    public long getMyMatchesUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("myMatchesUpdatedTime", 0L);
    }

    // Returns the boxed long for "crushMessagesUpdatedTime", 0 when unset; never null.
    public Long getCrushTemplateUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("crushMessagesUpdatedTime", 0);
    }

    // Writes "crushesMessagesUpdatedTime"; clearAllUpdatedTimeToRefreshData zeroes it,
    // clearDashboardSynctime does not.
    public void updateCrushesLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("crushesMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    // Boxed long, 0 when unset or after clearAllUpdatedTimeToRefreshData.
    public Long getCrushesLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("crushesMessagesUpdatedTime", 0);
    }

    // Stores the liked-me sync time. Both clearDashboardSynctime and
    // clearAllUpdatedTimeToRefreshData reset it to 0.
    public void updateLikedMeLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("likedMeMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    // Boxed long, 0 when unset or reset.
    public Long getLikedMeLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("likedMeMessagesUpdatedTime", 0);
    }

    // Stores the visitors sync time, reset to 0 by both dashboard and full refresh clears.
    public void updateVisitorsLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("visitorsMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    // Boxed long, 0 when unset.
    public Long getVisitorsLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("visitorsMessagesUpdatedTime", 0);
    }

    // Stores the skipped-profiles sync time, reset by both clear methods.
    public void updateSkippedProfilesLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("skippedProfilesMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    // Boxed long, 0 when unset.
    public Long getSkippedProfilesLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("skippedProfilesMessagesUpdatedTime", 0);
    }

    // Zeroes five sync times in one editor with one commit: visitors, liked-me, skipped profiles,
    // crush dashboard and answers. The globe, crushes and matches times keep their values;
    // clearAllUpdatedTimeToRefreshData is the method that also resets those.
    public void clearDashboardSynctime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("visitorsMessagesUpdatedTime", (0));
        edit.putLong("likedMeMessagesUpdatedTime", (0));
        edit.putLong("skippedProfilesMessagesUpdatedTime", (0));
        edit.putLong("crushDashboardUpdatedTime", (0));
        // The answers time lives in pref_woo under "lastUpdateAnswer", the same key
        // setLastUpdatedTimeOfAnswer writes, so this write resets that value too.
        edit.putLong("lastUpdateAnswer", (0));
        edit.commit();
    }

    public long getSellingUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("crushMessagesUpdatedTime", 0);
    }

    // Stores the number of available crushes as an int in pref_woo; there is no null check on the
    // context.
    public void updateAvailableCrushes(Context context, int totalActiveCrushes) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putInt("availableCrushes", totalActiveCrushes).commit();
    }

    // Returns 0 when unset or after pref_woo is cleared.
    public int getAvailableCrushes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getInt("availableCrushes", 0);
    }

    // Stores the region availability flag; each of these region setters writes a single boolean
    // and commits it on its own.
    public void updateCrushesAvailableInRegion(Context context, boolean crushStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("crushesAvailableInRegion", crushStatus).commit();
    }

    // Defaults to false, so a region reads as unavailable until a setter runs.
    public boolean getCrushesAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("crushesAvailableInRegion", false);
    }

    // Stores another per-region availability boolean in pref_woo.
    public void updateDiasporaAvailableInRegion(Context context, boolean diasporaStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("diasporaAvailableInRegion", diasporaStatus).commit();
    }

    // Defaults to false when unset.
    public boolean getDiasporaAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("diasporaAvailableInRegion", false);
    }

    // Stores the boost region flag; its key is "boostAvailableInRegion".
    public void updateBoostsAvailableInRegion(Context context, boolean boostsStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("boostAvailableInRegion", boostsStatus).commit();
    }

    // Defaults to false when unset.
    public boolean getBoostsAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("boostAvailableInRegion", false);
    }

    // Stores the subscription region flag in pref_woo.
    public void updateWooPlusAvailableInRegion(Context context, boolean wooPlusStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("wooPlusAvailableInRegion", wooPlusStatus).commit();
    }

    // Defaults to false when unset.
    public boolean getWooPlusAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("wooPlusAvailableInRegion", false);
    }

    // Stores the VIP region flag in pref_woo.
    public void updateWooVipAvailableInRegion(Context context, boolean wooVIPStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("wooVipAvailableInRegion", wooVIPStatus).commit();
    }

    // Defaults to false when unset.
    public boolean getWooVipAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("wooVipAvailableInRegion", false);
    }

    // Stores the total crush count, a value separate from "availableCrushes", which
    // updateAvailableCrushes writes.
    public void updateTotalCrushes(Context context, int totalActiveCrushes) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putInt("totalCrushes", totalActiveCrushes).commit();
    }

    // Returns 0 when unset.
    public int getTotalCrushes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getInt("totalCrushes", 0);
    }

    // Stores a purchase flag under "hasPurchasedCrush". That key is distinct from the
    // "hasEverPurchasedCrushes" key in the same file and from "sp_key_crush_purchase_status" in
    // pref_purchase.
    public void updateHasPurchasedCrushes(Context context, boolean purchaseStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("hasPurchasedCrush", purchaseStatus).commit();
    }

    // Defaults to false when unset.
    public boolean getHasPurchasedStatusOfCrushes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("hasPurchasedCrush", false);
    }

    // Stores the crush message character limit; callers get 0 back before it is set.
    public void updateCrushCharLimit(Context context, int totalCrushesCharLimit) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putInt("crushCharLimit", totalCrushesCharLimit).commit();
    }

    // Returns 0 when unset, so a caller that enforces the limit must handle 0 itself.
    public int getCrushCharLimit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getInt("crushCharLimit", 0);
    }

    // Writes the active-boost boolean to pref_woo; both bulk clears remove it.
    public void updateIsBoostActive(Context context, boolean isBoostActive) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("isCurrentlyActiveBoost", isBoostActive).commit();
    }

    // Stores the boost expiry as a long in pref_woo.
    public void updateBoostExpiryTime(Context context, long boostExpiryTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("boostExpiryTime", (boostExpiryTime)).commit();
    }

    // Stores the no-picture flag for a new user in pref_woo.
    public void updateNewUserNoPic(Context context, boolean isNewUserNoPic) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("isNewUserNoPic", isNewUserNoPic).commit();
    }

    // Stores the current notification id as an int in my_prefs, which removeAllEntry does not
    // clear.
    public void setCurrentNotificationId(Context context, int id) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        preferences.edit().putInt("sp_key_user_notification_id", id).commit();
    }

    // Returns 0 when unset.
    public int getCurrentNotificationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        return preferences.getInt("sp_key_user_notification_id", 0);
    }

    // The check is an exact equality, so for example 9799 is stored as 9799 and 9800 is stored as
    // 0.
    public void setIncrementedNotificationId(Context context, int id) {
        // Wraps the notification id back to zero at 9800
        if (id == 9800) {
            id = 0;
        }
        // Writes to a key separate from "sp_key_user_notification_id", so the two ids are tracked
        // independently.
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        preferences.edit().putInt("sp_key_user_incremented_notification_id", id).commit();
    }

    // Returns 0 when unset or after deleteAllSharedPreferences clears my_prefs.
    public int getIncrementedNotificationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        return preferences.getInt("sp_key_user_incremented_notification_id", 0);
    }

    // Stores the external user id in "Woo_Shared_Preferences", a file that clearFbPreferences
    // empties as a whole.
    public void updateFBUserId(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        preferences.edit().putString("key_fb_user_id", id).commit();
    }

    // Returns null when unset or after clearFbPreferences.
    public String getFBUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        return preferences.getString("key_fb_user_id", null);
    }

    // Stores the external access token, again in "Woo_Shared_Preferences".
    public void updateFBAccessToken(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        preferences.edit().putString("fb_access_token", id).commit();
    }

    // Returns null when no token is stored.
    public String getFBAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        return preferences.getString("fb_access_token", null);
    }

    // Clears every key in "Woo_Shared_Preferences", not only the two id and token keys: the device
    // id and the remarketing flag go too. removeAllEntry calls this method.
    public void clearFbPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    // Saves the Location through ObjectPreferences under its class name and stamps the save time
    // as a long in the same file. An IllegalArgumentException from the object write is swallowed,
    // which skips the timestamp.
    public void setLocationInfo(Context context, Location location) {
        ObjectPreferences pref = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", MODE_PRIVATE);
        try {
            // The key is Location.class.getName(), the fully qualified class name, so moving or
            // renaming the Location class changes the key and earlier saves are no longer read.
            pref.putObject(Location.class.getName(), location);
            // Reached only when putObject did not throw, so the timestamp is updated only when the
            // object write went through. It uses its own editor and commit.
            SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
            preferences.edit().putLong("sp_key_last_updated_location_time", System.currentTimeMillis()).commit();
        } catch (IllegalArgumentException e) {
        }

        // Runs whether or not the object write threw.
        pref.commit();
    }

    // Returns null in three cases: a null context, a null ObjectPreferences, or an
    // IllegalArgumentException from getObject. It reads the same class-name key setLocationInfo
    // writes.
    public Location getLocationInfo(Context context) {
        Location location = null;
        if (context != null) {
            ObjectPreferences pref = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", MODE_PRIVATE);

            if (pref != null) {
                try {
                    location = pref.getObject(Location.class.getName(), Location.class);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return location;
    }

    // Writes 0 to the location timestamp but keeps the stored Location itself, so getLocationInfo
    // still returns it.
    public void clearLastUpdatedLocationTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
        preferences.edit().putLong("sp_key_last_updated_location_time", 0).commit();
    }

    // Returns 0 when no location was saved or after clearLastUpdatedLocationTime.
    public long getLastUpdatedLocationTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
        return preferences.getLong("sp_key_last_updated_location_time", 0);
    }

    // Returns false both when unset and when the context is null.
    public boolean getIntialLocationStatus(Context context) {
        if (context != null) {
            SharedPreferences prefrences = context.getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
            return prefrences.getBoolean("location_first_time", false);
        }
        return false;
    }

    // Writes the initial-status boolean to the location file; does nothing for a null context.
    public void setInitialLocationStatus(Context context, boolean status) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("location_first_time", status);
            edit.commit();
        }
    }

    // Writes the login button flag to pref_woo; a null context skips the write.
    public void setLoginButtonVisibility(Context context, boolean visible) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("login_btn_visibility", visible);
            edit.commit();
        }
    }

    // Empties four files, each with its own commit: pref_woo, pref_user_profile,
    // "Woo_Shared_Preferences" and the campaign file. my_prefs, pref_purchase, the location file,
    // pref_login, pref_dummy_profiles, pref_user_wishes and the properties-updated file keep their
    // data; deleteAllSharedPreferences covers more of them.
    public void removeAllEntry(Context context) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit().clear().commit();

        // Clears "Woo_Shared_Preferences" in full, including the device id kept there.
        clearFbPreferences(context);
        removeCampaignDataFromSharedPreferences(context);
    }

    // Defaults to true when unset, so the button reads as visible until it is set, but returns
    // false for a null context.
    public boolean getLoginButtonVisibility(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            return preferences.getBoolean("login_btn_visibility", true);
        }
        return false;
    }

    // Stores the name under "sp_key_user_profile_name". That is a different key from
    // "sp_key_first_name", which setFirstName writes, so the two names are kept apart.
    public void updateUserNameInPreference(Context context, String name) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_profile_name", name);
            edit.commit();
        }
    }

    // Returns null both for a null context and for an unset key. getFirstName, by contrast,
    // defaults to an empty string.
    public String getUserNameFromPreference(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            return preferences.getString("sp_key_user_profile_name", null);
        } else {
            return null;
        }
    }

    // Writes "sp_key_user_last_name", which is a separate value from the "sp_key_last_name" that
    // setLastName writes in the same file.
    public void updateUserLastNameInPreference(Context context, String name) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_last_name", name);
            edit.commit();
        }
    }

    // Returns null when unset or when the context is null.
    public String getUserNameLastFromPreference(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            return preferences.getString("sp_key_user_last_name", null);
        } else {
            return null;
        }
    }

    // Stores the profile image string; a null image removes the key.
    public void updateUserImageInPrefernce(Context context, String image) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_profile_image", image);
            edit.commit();
        }

    }

    // Starts from null and only overwrites it when a context is present, so the result is null in
    // both missing cases.
    public String getUserImageFromPrefernce(Context context) {
        String userImage = null;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            userImage = preferences.getString("sp_key_user_profile_image", null);
        }
        return userImage;
    }

    // The Long parameter is unboxed for putLong, so a null age throws NullPointerException even
    // with a valid context.
    public void updateUserAgeInPrefernce(Context context, Long age) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("sp_key_user_age", age);
            edit.commit();
        }
    }

    // Returns null only for a null context; otherwise the boxed long, with 0 when unset.
    public Long getUserAgeFromPrefernce(Context context) {
        Long userAge = null;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            userAge = preferences.getLong("sp_key_user_age", 0);
        }
        return userAge;
    }

    // Stores the gender string in pref_user_profile.
    public void updateUserGenderInPrefernce(Context context, String gender) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_gender", gender);
            edit.commit();
        }
    }

    // Gives "MALE" both when the context is null and when the key is unset, so callers never
    // receive null from this getter.
    public String getUserGenderFromPrefernce(Context context) {
        String userGender = "MALE";
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            userGender = preferences.getString("sp_key_user_gender", "MALE");
        }
        return userGender;
    }

    // Stores the completeness score as an int; a null context skips the write.
    public void updateProfileCompletenessScoreInPreference(Context context, int profileCompletenessScore) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("sp_key_profile_completeness_score", profileCompletenessScore);
            edit.commit();
        }
    }

    // Returns 0 when unset or when the context is null.
    public int getProfileCompletenessScoreFromPreference(Context context) {
        int profileCompleteness = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            profileCompleteness = preferences.getInt("sp_key_profile_completeness_score", 0);
        }
        return profileCompleteness;
    }

    // Writes the threshold under a key whose text spells "threshhold"; the getter uses the same
    // spelling.
    public void updateProfileCompletenessScoreThresholdInPreference(Context context, int profileCompletenessScoreThreshold) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("sp_key_profile_completeness_score_threshhold", profileCompletenessScoreThreshold);
            edit.commit();
        }
    }

    // Returns 0 when unset or when the context is null.
    public int getProfileCompletenessScoreThresholdFromPreference(Context context) {
        int profileCompletenessThreshold = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            profileCompletenessThreshold = preferences.getInt("sp_key_profile_completeness_score_threshhold", 0);
        }
        return profileCompletenessThreshold;
    }

    // Stores the fallback threshold under its own key, separate from the main threshold.
    public void updateProfileCompletenessScoreFallbackThresholdInPreference(Context context, int profileCompletenessScoreFallbackThreshold) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("sp_key_profile_completeness_score_fallback_threshold", profileCompletenessScoreFallbackThreshold);
            edit.commit();
        }
    }

    // Returns 0 when unset or when the context is null.
    public int getProfileCompletenessScoreFallbackThresholdFromPreference(Context context) {
        int profileCompletenessFallbackThreshold = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            profileCompletenessFallbackThreshold = preferences.getInt("sp_key_profile_completeness_score_fallback_threshold", 0);
        }
        return profileCompletenessFallbackThreshold;
    }

    // Always writes true to the single key in "pref_dummy_profiles";
    // resetDummyProfilesAndSellingMessagesStatus writes false.
    public void updateDummyProfilesAndSellingMessagesStatus(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_dummy_profiles", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_dummy_profiles", true);
            edit.commit();
        }
    }

    // Writes false rather than removing the key; the getter reads the same result either way.
    public void resetDummyProfilesAndSellingMessagesStatus(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_dummy_profiles", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_dummy_profiles", false);
            edit.commit();
        }
    }

    // Returns a boxed Boolean that is false when unset or when the context is null, never null.
    public Boolean hasDummyProfilesAndSellingMessagesInserted(Context context) {
        Boolean areInserted = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_dummy_profiles", MODE_PRIVATE);
            areInserted = preferences.getBoolean("sp_key_dummy_profiles", false);
        }
        return areInserted;
    }

    // Returns a boxed Boolean that is false when unset or for a null context.
    public Boolean isUserConfirmed(Context context) {
        Boolean isUserConfirmed = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            isUserConfirmed = preferences.getBoolean("sp_key_is_user_confirm", false);
        }
        return isUserConfirmed;
    }

    // Commits the confirmation flag first. Only after that, and only when the flag is true, does
    // it call LocalNotificationHelper.cancelAlarmElapsed().
    public void setUserConfirmed(Context context, boolean confirmationStatus) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_user_confirm", confirmationStatus);
            edit.commit();
            // A false status writes the flag and returns without touching the alarm.
            if (confirmationStatus)
                LocalNotificationHelper.cancelAlarmElapsed();
        }
    }

    public Boolean hasSeenOnBoardingTutorial(Context context) {
        Boolean isUserConfirmed = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            isUserConfirmed = preferences.getBoolean("sp_key_is_user_confirm", false);
        }
        return isUserConfirmed;
    }

    // Writes the onboarding boolean; a null context skips the write.
    public void updateFlagForOnBoardingTutorial(Context context, boolean isOnBoardingComplete) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_user_confirm", isOnBoardingComplete);
            edit.commit();
        }
    }

    // Defaults to true when unset, so the purchase screen reads as pending until it is set false,
    // but returns false for a null context.
    public boolean isWooPlusPurchasedToBeShown(Context context) {
        boolean isWooPlusPurchasedToBeShown = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            isWooPlusPurchasedToBeShown = preferences.getBoolean("sp_key_is_woo_plus_purchased_to_be_shown", true);
        }
        return isWooPlusPurchasedToBeShown;
    }

    // Writes the flag into pref_purchase, which only deleteAllSharedPreferences clears.
    public void setIfWooPlusPurchasedToBeShown(Context context, boolean status) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_woo_plus_purchased_to_be_shown", status);
            edit.commit();
        }
    }

    // Same defaults as the getter above: true when unset, false for a null context.
    public boolean isWooVIPPurchasedToBeShown(Context context) {
        boolean isWooVIPPurchasedToBeShown = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            isWooVIPPurchasedToBeShown = preferences.getBoolean("sp_key_is_woo_vip_purchased_to_be_shown", true);
        }
        return isWooVIPPurchasedToBeShown;
    }

    // Writes the VIP flag into pref_purchase.
    public void setIfWooVIPPurchasedToBeShown(Context context, boolean status) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_woo_vip_purchased_to_be_shown", status);
            edit.commit();
        }
    }

    // Returns false when unset or when the context is null.
    public boolean getIsExpiredBoost(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            return preferences.getBoolean("sp_key_is_boost_expired", false);
        }
        return false;
    }

    // Stores the boost-expired flag in pref_purchase.
    public void setIsExpiredBoost(Context context, boolean isExpired) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_is_boost_expired", isExpired).commit();
        }
    }

    // Reads "sp_key_show_free_trial" from pref_purchase; returns false when unset or for a null
    // context.
    public boolean isEligibleForWooPlusFreeTrial(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            return preferences.getBoolean("sp_key_show_free_trial", false);
        }
        return false;
    }

    // Writes the eligibility flag; a null context skips the write.
    public void updateFlagForForWooPlusFreeTrialEligibility(Context context, boolean isEligible) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_show_free_trial", isEligible).commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isWooPlusFreeTrialPopUpShown(Context context) {
        if (context != null ) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            return preferences.getBoolean("sp_key_is_free_trial_pop_up_shown", false);
        }
        return false;
    }

    // Records whether the trial pop-up was shown; it survives removeAllEntry because it lives in
    // pref_purchase.
    public void updateFlagForWooPlusFreeTrialPopUpShown(Context context, boolean isShown) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_is_free_trial_pop_up_shown", isShown).commit();
        }
    }

    // Stores the minimum age filter as an int in pref_user_profile.
    public void updateUserMinAgeInPreference(Context context, int minAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_user_min_age", minAge).commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getUserMinAgeFromPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_user_min_age", 0);
        }
        return 0;
    }

    // Stores the maximum age filter.
    public void updateUserMaxAgeInPreference(Context context, int maxAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_user_max_age", maxAge).commit();
        }
    }

    // Defaults to true when unset but gives false for a null context; the result is a boxed
    // Boolean, never null.
    public Boolean getShowLocationPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_show_location", true);

        }
        return false;
    }

    // Writes the show-location choice; a null context skips it.
    public void updateShowLocationPreference(Context context, boolean locationDisplaySetting) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_show_location", locationDisplaySetting).commit();

        }
    }

    // Defaults to false, so the toggle feature reads as off until set.
    public Boolean isShowLocationFeatureEnabled(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_show_location_toggle_feature", false);
        }
        return false;
    }

    // Writes the feature state under its own key, separate from the user's show-location choice.
    public void updateShowLocationFeatureState(Context context, boolean locationDisplaySetting) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_show_location_toggle_feature", locationDisplaySetting).commit();

        }
    }

    // Reads a boolean from a key whose text ends in "_time"; it must stay a boolean key, or
    // getBoolean throws ClassCastException.
    public boolean isProfileFetched(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_user_profile_fetched_time", false);
        }
        return false;
    }

    // Writes the fetched flag; a null context skips it.
    public void updateProfileFetched(Context context, boolean isFetched) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_user_profile_fetched_time",isFetched ).commit();
        }
    }

    // Reads the one flag in the properties-updated file; false when unset or for a null context.
    public boolean isSwrveUserPropertiesUpdate(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("swrve_events", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("swrvePropertiesUpdated", false);
        }
        return false;
    }

    // Writes that flag; only deleteAllSharedPreferences clears this file.
    public void setSwrveUserPropertiesUpdate(Context context, boolean isSwrveUpdated) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("swrve_events", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("swrvePropertiesUpdated", isSwrveUpdated).commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getUserMaxAgeFromPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_user_max_age", 0);
        }
        return 0;
    }

    // Stores the string under "sp_key_user_love"; null removes the key.
    public void updateUserLoveInPreference(Context context, String love) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_user_love", love).commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUserLoveFromPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_user_love", null);
        }
        return null;
    }

    // Stores the relationship string in pref_user_profile.
    public void updateRelationshipPreference(Context context, String relationship) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_user_relationship", relationship).commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getRelationshipPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_user_relationship", null);
        }
        return null;
    }

    // Stores the distance unit choice in my_prefs, which removeAllEntry leaves in place.
    public void setToShowDistanceInKms(Context context, boolean showInKms) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_show_distance_unit", showInKms).commit();
        }
    }

    // Defaults to true when unset but returns false for a null context.
    public boolean showDistanceInKms(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_show_distance_unit", true);
        }
        return false;
    }

    // Stores the maximum distance as a string, not a number, so readers must parse it.
    public void setMaxDistanceInKm(Context context, String maxDistance) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_max_distance_discover", maxDistance).commit();
        }
    }

    // The fallback "2147483647" is the decimal form of Integer.MAX_VALUE, and it is the same with
    // or without a context. Integer.parseInt on it gives the largest int, so an unset limit reads
    // as unbounded.
    public String getMaxDistanceInKm(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_max_distance_discover", "2147483647");
        }
        return "2147483647";
    }

    // Stores the lower age bound in pref_user_profile.
    public void setMinAllowedAge(Context context, int minAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_min_allowed_age", minAge).commit();
        }
    }

    // Returns 18 when unset but 0 for a null context.
    public int getMinAllowedAge(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_min_allowed_age", 18);
        }
        return 0;
    }

    // Stores the upper age bound.
    public void setMaxAllowedAge(Context context, int maxAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_max_allowed_age", maxAge).commit();
        }
    }

    // Returns 65 when unset but 0 for a null context.
    public int getMaxAllowedAge(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_max_allowed_age", 65);
        }
        return 0;
    }

    // Returns an empty string when unset but null for a null context.
    public String getUserLocale(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_user_locale", "");
        }
        return null;
    }

    // A null locale is stored as an empty string, so the key is written rather than removed and
    // the getter returns "" afterwards.
    public void setUserLocale(Context context, String locale) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_user_locale", locale == null ? "" : locale).commit();
        }
    }

    // Stores the minimum age difference as an int.
    public void setMinAgeDifference(Context context,int minAge){
        if(context !=null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_min_diff_age", minAge).commit();
        }
    }

    // Returns 0 when unset; there is no null check on the context.
    public long getUserOnBoardingTime(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getLong("sp_key_user_on_boarding_time", 0);
    }

    // Stores the onboarding time as a long in pref_user_profile.
    public void updateUserOnBoardingTime(Context context, long onBoardingTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putLong("sp_key_user_on_boarding_time", onBoardingTime).commit();
    }

    // The default depends on WooUtility.isFemaleUser(context): true when it returns true, false
    // otherwise. A stored value wins either way.
    public boolean isShowInitials(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        if (WooUtility.isFemaleUser(context)) {
            return sp.getBoolean("sp_key_show_initials", true);
        }
        return sp.getBoolean("sp_key_show_initials", false);
    }

    // Writing the flag fixes the result of isShowInitials no matter what the gender check returns.
    public void updateShowInitialsFlag(Context context, boolean showInitials) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_show_initials", showInitials).commit();
    }

    // Stores the first name under "sp_key_first_name", separate from the
    // "sp_key_user_profile_name" key used by updateUserNameInPreference.
    public void setFirstName(Context context, String name) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_first_name", name).commit();
    }

    // Returns an empty string, not null, when unset.
    public String getFirstName(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_first_name", "");
    }

    // Writes "sp_key_last_name", separate from "sp_key_user_last_name".
    public void setLastName(Context context, String name) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_last_name", name).commit();
    }

    // Returns an empty string when unset.
    public String getLastName(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_last_name", "");
    }

    // Stores the initials string in pref_user_profile.
    public void setNameInitials(Context context, String initials) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_name_initials", initials).commit();
    }

    // Returns an empty string when unset.
    public String getNameInitials(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_name_initials", "");
    }

    // Stores the display name string.
    public void setDisplayName(Context context, String displayName) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_display_name", displayName).commit();
    }

    // Returns an empty string when unset.
    public String getDisplayName(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_display_name", "");
    }


    // Returns 4 when unset but 0 for a null context.
    public int getMinAgeDifference(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_min_diff_age", 4);
        }
        return 0;
    }

    // Stores the flag in "location_data_preferences", so removeAllEntry leaves it; only
    // deleteAllSharedPreferences clears it.
    public void setLocationUpdated(Context context, boolean isLocationUpdate) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_location_updated_from_home", isLocationUpdate).commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean getLocationUpdated(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_location_updated_from_home", false);
        }
        return false;
    }

    // Writes "lastUpdateAnswer" in pref_woo. clearDashboardSynctime and
    // clearAllUpdatedTimeToRefreshData both reset the same key to 0.
    public void setLastUpdatedTimeOfAnswer(Context context, long updatedTime) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("lastUpdateAnswer", updatedTime).commit();
        }
    }

    // Returns 0 when unset, after a reset, or for a null context.
    public long getLastUpdatedTimeOfAnswers(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getLong("lastUpdateAnswer", 0);
        }
        return 0;
    }

    // Stores the crush dashboard sync time; both clear methods zero it.
    public void updateCrushDashboardLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("crushDashboardUpdatedTime", updatedTime).commit();
    }

    // Boxed long, 0 when unset; never null.
    public Long getCrushDashboardLastUpdatedTime(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("crushDashboardUpdatedTime", 0);
    }

    // Stores the survival threshold as an int in pref_woo.
    public void updateDashboardSurvivalTimeThreshold(Context context, int time) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putInt("sp_key_dashboard_survival_time_threshold", time).commit();
    }

    // Returns 0 when unset.
    public int getDashboardSurvivalTimeThreshold(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getInt("sp_key_dashboard_survival_time_threshold", 0);
    }

    // Writes "sp_key_dashboard_expired_time_threshold"; the expired-profiles threshold below is a
    // different key.
    public void updateDashboardExpiryTimeThreshold(Context context, int time) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putInt("sp_key_dashboard_expired_time_threshold", time).commit();
    }

    // Returns 0 when unset.
    public int getDashboardExpiryTimeThreshold(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getInt("sp_key_dashboard_expired_time_threshold", 0);
    }

    // Reads "sp_key_dashboard_expired_profiles_time_threshold", not the key used by
    // getDashboardExpiryTimeThreshold; the two getters return independent values.
    public int getDashboardExpiredTimeThreshold(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getInt("sp_key_dashboard_expired_profiles_time_threshold", 0);
    }

    // Writes the expired-profiles threshold.
    public void updateDashboardExpiredTimeThreshold(Context context, int time) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putInt("sp_key_dashboard_expired_profiles_time_threshold", time).commit();
    }

    // Defaults to true, so the animation reads as allowed until a setter stores false.
    public boolean showExpiringAnimationForMeSection(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_show_expiring_animation_on_me_section", true);
    }

    // Stores whether the animation may show.
    public void updateFlagForExpiringAnimationOnMeSection(Context context, boolean canShowExpiringAnimation) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_show_expiring_animation_on_me_section", canShowExpiringAnimation).commit();
    }
    // Stores the new-profiles flag for the globe section; this and the other new-profile flags
    // default to false.
    public void setFlagForNewGlobeProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_woo_globe", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewGlobeProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_woo_globe", false);
    }

    // Stores the visitors new-profiles flag.
    public void setFlagForNewVisitorsProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_visitors", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewVisitorsProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_visitors", false);
    }

    // Stores the liked-me new-profiles flag.
    public void setFlagForNewLikedMeProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_liked_me", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewLikedMeProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_liked_me", false);
    }

    // Stores the skipped new-profiles flag.
    public void setFlagForNewSkippedProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_skipped", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewSkippedProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_skipped", false);
    }

    // Stores the skipped-section visit flag.
    public void setFlagForSkippedSectionVisit(Context context, boolean isSkippedSectionVisit) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_is_skipped_section_visit", isSkippedSectionVisit).commit();
    }

    // Returns false when unset.
    public boolean isSkippedSectionVisit(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_is_skipped_section_visit", false);
    }

    // Writes "sp_key_dashboard_profiles_liked_profiles"; the key has no "new" in it even though
    // the method sets the new-profiles flag.
    public void setFlagForNewLikedProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_profiles_liked_profiles", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewLikedProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_profiles_liked_profiles", false);
    }

    // Stores the liked-profiles visit flag.
    public void setFlagForLikedProfilesSectionVisit(Context context, boolean isLikedProfilesSectionVisit) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_is_liked_profiles_section_visit", isLikedProfilesSectionVisit).commit();
    }

    // Returns false when unset.
    public boolean isLikedProfilesSectionVisit(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_is_liked_profiles_section_visit", false);
    }

    // Stores the crush new-profiles flag.
    public void setFlagForNewCrushProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_crush", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewCrushProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_crush", false);
    }

    // Stores the questions new-profiles flag.
    public void setFlagForNewQuestionProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_questions", hasNewProfiles).commit();
    }

    // Returns false when unset.
    public boolean doWeHaveNewQuestionProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_questions", false);
    }

    // Only ever writes true. Once set, the flag stays true until a bulk clear empties pref_woo.
    public void setExpiredProfilesTrainingDoneToTrue(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_expired_profiles_training_done_status", true).commit();
    }

    // Returns false until the setter above runs or after pref_woo is cleared.
    public boolean hasExpiredProfilesTrainingDone(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_expired_profiles_training_done_status", false);
    }

    // Stores the visitors loading flag; it persists across restarts like other values here.
    public void setIsVisitorsProfilesLoading(Context context, boolean isProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_visitor_loading", isProfilesLoading).commit();
    }

    // Returns false when unset.
    public boolean isVisitorProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_visitor_loading", false);
    }

    // Stores the liked-me loading flag.
    public void setIsLikedMeProfilesLoading(Context context, boolean isProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_liked_me_loading", isProfilesLoading).commit();
    }

    // Returns false when unset.
    public boolean isLikedMeProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_liked_me_loading", false);
    }

    // Stores the skipped loading flag.
    public void setIsSkippedProfilesLoading(Context context, boolean isProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_skipped_loading", isProfilesLoading).commit();
    }

    // Returns false when unset.
    public boolean isSkippedProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_skipped_loading", false);
    }

    // Stores the liked-profiles loading flag.
    public void setIsLikedProfilesLoading(Context context, boolean isLikedProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_liked_profiles_loading", isLikedProfilesLoading).commit();
    }

    // Returns false when unset.
    public boolean isLikedProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_liked_profiles_loading", false);
    }

    // Stores the crushes loading flag under the public constant's key text.
    public void setIsCrushesLoading(Context context, boolean isCrushesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_crush_loading", isCrushesLoading).commit();
    }

    // Returns false when unset.
    public boolean isCrushesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_crush_loading", false);
    }

    // Stores the privacy address under the key "privacyAndURL".
    public void setPrivacyUrl(Context context, String url) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putString("privacyAndURL", url).commit();
    }

    // Returns null when unset.
    public String getPrivacyUrl(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getString("privacyAndURL", null);
    }

    // Stores the help address under the short key "faq".
    public void setFaqUrl(Context context, String faqUrl) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putString("faq", faqUrl).commit();
    }

    // Returns null when unset.
    public String getFaqUrl(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getString("faq", null);
    }

    // Stores the side panel text sync time; clearAllUpdatedTimeToRefreshData zeroes it.
    public void updateLeftMenuTextsLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("leftTopTextsUpdatedTime", updatedTime).commit();
    }

    // Returns 0 when unset.
    public long getLeftMenuTextsLastUpdatedTime(Context context){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("leftTopTextsUpdatedTime", 0);
    }

    // Stores the side panel ads sync time; clearAllUpdatedTimeToRefreshData zeroes it.
    public void updateLeftMenuAdsLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("leftAdsUpdatedTime", updatedTime).commit();
    }

    // Returns 0 when unset.
    public long getLeftMenuAdsLastUpdatedTime(Context context){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("leftAdsUpdatedTime", 0);
    }

    // Stores the template sync time under "myPreferencesTemplateUpdateTime".
    public void updateMyPreferenceTemplateLastUpdatedTime(Context context, long updatedTime){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("myPreferencesTemplateUpdateTime", updatedTime).commit();
    }

    // Returns 0 when unset.
    public long getMyPreferenceTemplateLastUpdatedTime(Context context){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("myPreferencesTemplateUpdateTime", 0);
    }

    // Serializes the DTO to JSON with a new Gson and stores the text. A null DTO becomes the JSON
    // text "null", which reads back as null.
    public void setLeftPanelAdvTexts(Context context, LeftPanelAdsDto leftPanelAdsDto) {
        SharedPreferences sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(leftPanelAdsDto);
        sp.edit().putString("leftAds", json).commit();
    }

    // Gson returns null for a null string, so an unset key gives null. Stored JSON that Gson
    // cannot parse into LeftPanelAdsDto makes fromJson throw instead.
    public LeftPanelAdsDto getLeftPanelAdvTexts(Context context){
        SharedPreferences sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString("leftAds", null);
        return gson.fromJson(json, LeftPanelAdsDto.class);
    }

    // Stores the panel data as JSON under "leftTopTexts".
    public void setLeftPanelDataTexts(Context aContext, LeftPanelDataDto leftPanelDataDto) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        String leftPanelTexts = new Gson().toJson(leftPanelDataDto);
        sharedPreferences.edit().putString("leftTopTexts", leftPanelTexts).commit();
    }

    // Returns null when the key is unset, because Gson maps a null input to null.
    public LeftPanelDataDto getLeftPanelDataTexts(Context aContext) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo",
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String leftTopTexts = sharedPreferences.getString("leftTopTexts", null);
        LeftPanelDataDto leftPanelDataDto = gson.fromJson(leftTopTexts, LeftPanelDataDto.class);
        return leftPanelDataDto;
    }

    // Stores a single panel item as JSON under its own key, separate from the full panel data.
    public void setLeftPanelAnalyzeMyProfileText(Context aContext, LeftPanelDataItemDto
            leftTopAnalyzeMyProfileText) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        String leftPanelAnalyzeMyProfileText = new Gson().toJson(leftTopAnalyzeMyProfileText);
        sharedPreferences.edit().putString("leftTopAnalyzeMyProfileText", leftPanelAnalyzeMyProfileText)
                .commit();
    }

    // Returns null when unset; parses the JSON back into LeftPanelDataItemDto.
    public LeftPanelDataItemDto getLeftPanelAnalyzeMyProfileText(Context aContext) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo",
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String analyzeMyProfileText = sharedPreferences.getString("leftTopAnalyzeMyProfileText",
                null);
        LeftPanelDataItemDto leftPanelDataDto = gson.fromJson(analyzeMyProfileText,
                LeftPanelDataItemDto.class);
        return leftPanelDataDto;
    }

    // Stores the purchase template response as JSON under "myPreferencesTemplate".
    public void setMyPurchasesTemplates(Context aContext, MyPurchaseTemplateResponse
            myPurchaseTemplateResponse) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        String preferencesTemplate = new Gson().toJson(myPurchaseTemplateResponse);
        sharedPreferences.edit().putString("myPreferencesTemplate", preferencesTemplate).commit();
    }

    // Returns null when unset; otherwise Gson rebuilds a MyPurchaseTemplateResponse from the
    // stored text.
    public MyPurchaseTemplateResponse getMyPurchasesTemplates(Context aContext) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String preferencesTemplate = sharedPreferences.getString("myPreferencesTemplate",
                null);
        MyPurchaseTemplateResponse myPurchaseTemplateResponse = gson.fromJson
                (preferencesTemplate, MyPurchaseTemplateResponse.class);
        return myPurchaseTemplateResponse;
    }

    // Stores whether config data arrived; there is no null check on the context.
    public void setIfReceivedDataFromConfig(Context context, boolean isReceived) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("receivedFromConfig", isReceived).commit();
    }

    // Returns false when unset.
    public boolean getIfReceivedDataFromConfig(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("receivedFromConfig", false);
    }

    // Stores the current chat room string; null removes the key.
    public void setCurrentChatRoom(Context context, String chatRoom) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("currentChatRoom", chatRoom).commit();
    }

    // Returns an empty string, not null, when unset.
    public String getCurrentChatRoom(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getString("currentChatRoom", "");
    }

    // Stores the current conversation id.
    public void setCurrentConversationId(Context context, String conversationId) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("conversationId", conversationId).commit();
    }

    // Returns an empty string when unset.
    public String getCurrentConversationId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getString("conversationId", "");
    }

    //------------------------This portion takes care of preferences made by users in settings

    public void setMatchChatNotificationEnabled(final Context context, final boolean isEnabled) {
        // Stores the match chat switch in my_prefs, which removeAllEntry leaves in place.
        final SharedPreferences notificationSharedPreferences = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        notificationSharedPreferences.edit().putBoolean("matchChatNotification", isEnabled).commit();
    }

    public boolean isMatchChatNotificationEnabled(final Context context) {
        // Get the notification preference
        final SharedPreferences notificationPreference = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        // Defaults to true, so notifications read as on until turned off; a
        // deleteAllSharedPreferences clear turns them back on.
        return notificationPreference.getBoolean("matchChatNotification",
                true);
    }

    // Stores the crush received notification switch.
    public void setCrushReceivedNotificationEnabled(final Context context, final boolean isEnabled) {
        final SharedPreferences notificationSharedPreferences = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        notificationSharedPreferences.edit().putBoolean("crushReceivedNotification", isEnabled)
                .commit();
    }

    public boolean isCrushReceivedNotificationEnabled(final Context context) {
        // Get the notification preference
        final SharedPreferences notificationPreference = context.getSharedPreferences("my_prefs",
                Context.MODE_PRIVATE);
        // Defaults to true when unset.
        return notificationPreference.getBoolean("crushReceivedNotification",
                true);
    }

    // Stores the question and answer notification switch.
    public void setQuesAnsNotificationEnabled(final Context context, final boolean isEnabled) {
        final SharedPreferences notificationSharedPreferences = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        notificationSharedPreferences.edit().putBoolean("quesAnsNotification",
                isEnabled).commit();
    }

    public boolean isQuesAnsNotificationEnabled(final Context context) {
        // Get the notification preference
        final SharedPreferences notificationPreference = context.getSharedPreferences
                ("my_prefs", Context.MODE_PRIVATE);
        // Defaults to true when unset.
        return notificationPreference.getBoolean("quesAnsNotification", true);
    }

    public boolean isSoundAlertsEnabled(final Context context) {
        // Get the notification preference
        final SharedPreferences notificationPreference = context.getSharedPreferences
                ("my_prefs", Context.MODE_PRIVATE);
        // Defaults to true when unset, like the other notification switches.
        return notificationPreference.getBoolean("soundAlerts", true);
    }

    // Stores the sound alert switch in my_prefs.
    public void setSoundAlertsEnabled(final Context context, final boolean isEnabled) {
        final SharedPreferences notificationSharedPreferences = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        notificationSharedPreferences.edit().putBoolean("soundAlerts",
                isEnabled).commit();
    }

    // Writes the unread-match flag into pref_woo under "unreadMatch".
    public void setShowUnreadIconOnHome(Context context, boolean unreadMatch) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("unreadMatch", unreadMatch).commit();
    }

    //----------Delete All Preferences------------------------------------------------------------------///

    public void deleteAllSharedPreferences(final Context context) {
        // Empties nine files, each with its own commit: location, pref_woo,
        // "Woo_Shared_Preferences", pref_user_profile, pref_dummy_profiles, pref_purchase,
        // my_prefs, the properties-updated file and the campaign file. pref_login and
        // pref_user_wishes are not cleared, so tag and quote limits and the wishes date remain.
        final SharedPreferences locationSharedPreferences = context
                .getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
        locationSharedPreferences.edit().clear().commit();

        final SharedPreferences appSharedPreferences = context
                .getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        appSharedPreferences.edit().clear().commit();

        final SharedPreferences sharedPreferences = context
                .getSharedPreferences("Woo_Shared_Preferences", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();

        final SharedPreferences userProfilePreferences = context
                .getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        userProfilePreferences.edit().clear().commit();

        final SharedPreferences dummyProfilesPreferences = context
                .getSharedPreferences("pref_dummy_profiles", Context.MODE_PRIVATE);
        dummyProfilesPreferences.edit().clear().commit();

        final SharedPreferences purchaseSharedPreferences = context
                .getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        purchaseSharedPreferences.edit().clear().commit();

        final SharedPreferences notificationSharedPreferences = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        notificationSharedPreferences.edit().clear().commit();

        final SharedPreferences swrveSharedPreferences = context
                .getSharedPreferences("swrve_events", Context
                        .MODE_PRIVATE);
        swrveSharedPreferences.edit().clear().commit();

        final SharedPreferences campaignSourcePreferences = context
                .getSharedPreferences("campaign_data_preferences", Context
                        .MODE_PRIVATE);
        campaignSourcePreferences.edit().clear().commit();
    }

    // Writes both limits into pref_login through one editor and one commit, so readers see both
    // new values together. No relation between min and max is checked.
    public void updateMinMaxLengthForTagAllowed(Context context, int minLenghtTagAllowed, int
            maxLenghtTagAllowed) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putInt("min_length_tag_allowed", minLenghtTagAllowed);
        editor.putInt("max_length_tag_allowed", maxLenghtTagAllowed);
        editor.commit();
    }

    // Returns 0 when unset.
    public int getMinAllowedLengthForTagAllowed(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        return preference.getInt("min_length_tag_allowed", 0);
    }

    // Returns 0 when unset.
    public int getMaxAllowedLengthForTagAllowed(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        return preference.getInt("max_length_tag_allowed", 0);
    }

    // Writes both personal quote limits in one commit to pref_login.
    public void updateMinMaxLenghtForPersonalQuote(Context context, int personalQuoteMinLength, int
            personalQuoteMaxlength) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putInt("min_length_personal_quote", personalQuoteMinLength);
        editor.putInt("max_length_personal_quote", personalQuoteMaxlength);
        editor.commit();
    }

    // Returns 0 when unset.
    public int getMinAllowedLengthForPersonalQuote(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        return preference.getInt("min_length_personal_quote", 0);
    }

    // Returns 0 when unset.
    public int getMaxAllowedLengthForPersonalQuote(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        return preference.getInt("max_length_personal_quote", 0);
    }

    // Starts from a new empty set of initial capacity 9 and returns it when the key is unset or
    // the context is null. A set read from the store is the store's own instance and must not be
    // changed in place; copy it, edit the copy, then pass that to setSeenApprovedId.
    public Set<String> getSeenApprovedId(Context context) {
        Set<String> approvedImageIds = new HashSet<>(9);
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            approvedImageIds = sharedPreferences.getStringSet("approvedImagesId", approvedImageIds);
        }
        return approvedImageIds;
    }

    // Stores the set as a string set; passing null removes the key, as SharedPreferences.Editor
    // defines.
    public void setSeenApprovedId(Context context, Set<String> approvedImages) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = preferences.edit();
            editor.putStringSet("approvedImagesId", approvedImages);
            editor.commit();
        }
    }

    // Falls back to a fixed image address when unset and returns null for a null context.
    public String getBotImageUrl(Context context) {
        String botImageUrl = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            botImageUrl = sharedPreferences.getString("botImageUrl",
                    "http://assets.example/bot_324_whitebg.png");
        }
        return botImageUrl;
    }

    // Stores the image address string; a null context skips the write.
    public void setBotImageUrl(Context context, String botImageUrl) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putString("botImageUrl", botImageUrl);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isProfilePersonalQuotePresent(Context context) {
        boolean isProfilePersonalQuotePresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfilePersonalQuotePresent = prefContent.getBoolean("sp_key_profile_personal_quote_present", false);
        }
        return isProfilePersonalQuotePresent;
    }

    // Writes the personal quote flag.
    public void setProfilePersonalQuotePresent(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_personal_quote_present", flag);
            editor.commit();
        }
    }

    // Reads a key spelled "sp_kep_", which is the stored text; returns 0 when unset or for a null
    // context.
    public int getSellingProfileMessageIndexToBeShown(Context context) {
        int messageIndex = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            messageIndex = sharedPreferences.getInt("sp_kep_profile_message_index", 0);
        }
        return messageIndex;
    }

    // Stores the index of the next message; callers choose the value, nothing here wraps it.
    public void setSellingProfileMessageIndexToBeShownNext(Context context, int messageIndex) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_kep_profile_message_index", messageIndex).commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isProfilePhotoPresent(Context context) {
        boolean isProfilePhotoPresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences
                    ("pref_user_profile",
                            Context.MODE_PRIVATE);
            isProfilePhotoPresent = prefContent.getBoolean("sp_key_profile_photo_present", false);
        }
        return isProfilePhotoPresent;
    }

    // Writes the profile photo flag.
    public void setProfilePhotoPresent(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_photo_present", flag);
            editor.commit();
        }
    }

    // Reads "sp_key_all_photos_present"; returns false when unset or for a null context.
    public boolean isProfilePhotoGreaterThanNine(Context context) {
        boolean isProfilePhotoGreaterThanNine = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfilePhotoGreaterThanNine = prefContent.getBoolean("sp_key_all_photos_present", false);
        }
        return isProfilePhotoGreaterThanNine;
    }

    // Writes the all-photos flag.
    public void setProfilePhotoGreaterThanNine(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_all_photos_present", flag);
            editor.commit();
        }
    }

    // Reads "sp_key_profile_phone_verified" in pref_user_profile. That is a different value from
    // the "sp_key_is_phone_verified" key in pref_woo that isPhoneVerified reads.
    public boolean isProfilePhoneVerified(Context context) {
        boolean isProfilePhoneNumberVerified = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfilePhoneNumberVerified = prefContent.getBoolean("sp_key_profile_phone_verified", false);
        }
        return isProfilePhoneNumberVerified;
    }

    // Writes the profile phone flag only; updatePhoneVerifiedFlag sets the other one.
    public void setProfilePhoneVerified(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_phone_verified", flag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isProfileHeightPresent(Context context) {
        boolean isProfileHeightPresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfileHeightPresent = prefContent.getBoolean("sp_key_profile_height_present", false);
        }
        return isProfileHeightPresent;
    }

    // Writes the height flag.
    public void setProfileHeightPresent(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_height_present", flag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isProfileTagsPresent(Context context) {
        boolean isProfileTagsPresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfileTagsPresent = prefContent.getBoolean("sp_key_profile_tags_present", false);
        }
        return isProfileTagsPresent;
    }

    // Writes the tags flag.
    public void setProfileTagsPresent(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_tags_present", flag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isShowPurchaseTestimonials(Context context) {
        boolean isShowPurchaseTestimonials = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isShowPurchaseTestimonials = prefContent.getBoolean("sp_key_show_purchase_testimonials", false);
        }
        return isShowPurchaseTestimonials;
    }

    // Writes the testimonials flag.
    public void setShowPurchaseTestimonials(Context context, boolean flag) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_show_purchase_testimonials", flag);
            editor.commit();
        }
    }

    // Returns 0 when unset; there is no null check on the context.
    public int getSwipeDeckHeight(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt("swipeDeckHeight", 0);
    }

    // Stores the deck height as an int.
    public void updateSwipeDeckHeight(Context aContext, int height) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("swipeDeckHeight", height).commit();
    }

    // Returns 0 when unset.
    public int getSwipeDeckWidth(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("swipeDeckWidth", 0);
    }

    // Stores the deck width as an int.
    public void updateSwipeDeckWidth(Context aContext, int width) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("swipeDeckWidth", width).commit();
    }

    // Writes the fresh-call flag; a null context skips it.
    public void setNeedToMakeFreshCallOfDiscover(Context context, boolean isNeedToMakeFreshCall) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("isNeedToMakeFreshCallOfDiscover", isNeedToMakeFreshCall);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isNeedToMakeFreshCallOfDiscover(Context context) {
        boolean isNeedToMakeFreshCallForDiscover = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            isNeedToMakeFreshCallForDiscover = prefContent.getBoolean("isNeedToMakeFreshCallOfDiscover",
                    false);
        }
        return isNeedToMakeFreshCallForDiscover;
    }

    // Stores the registration token in my_prefs, which removeAllEntry does not clear.
    public void setGCMRegistrationToken(Context context, String registrationToken) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_key_user_gcm_registration", registrationToken);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getGCMRegistrationToken(Context context) {
        String gcmRegistrationToken = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            gcmRegistrationToken = sharedPreferences.getString("sp_key_user_gcm_registration", null);
        }
        return gcmRegistrationToken;
    }

    // Stores the instance id string in my_prefs.
    public void setGCMInstanceId(Context context, String instanceId) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_key_user_gcm_instance_id", instanceId);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getGCMInstanceId(Context context) {
        String gcmInstanceId = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            gcmInstanceId = sharedPreferences.getString("sp_key_user_gcm_instance_id",
                    null);
        }
        return gcmInstanceId;
    }

    // Stores the user id of the messaging service in my_prefs.
    public void setSwrveId(Context context, String userManagementId) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_key_user_swrve_id", userManagementId);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getSwrveId(Context context) {
        String swrveId = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            swrveId = sharedPreferences.getString("sp_key_user_swrve_id", null);
        }
        return swrveId;
    }

    // Reads the first text message flag from pref_woo; false when unset or for a null context.
    public boolean isFirstTextMessageSent(Context context) {
        boolean isFirstTextMessageSent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            isFirstTextMessageSent = prefContent.getBoolean("isFirstTextMessageSent", false);
        }
        return isFirstTextMessageSent;
    }

    // Writes the first text message flag.
    public void setFirstTextMessageSent(Context context, boolean isFirstTextMessageSent) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("isFirstTextMessageSent", isFirstTextMessageSent);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isFirstImageMessageSent(Context context) {
        boolean isFirstImageMessageSent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            isFirstImageMessageSent = prefContent.getBoolean("isFirstImageMessageSent", false);
        }
        return isFirstImageMessageSent;
    }

    // Writes the first image message flag.
    public void setFirstImageMessageSent(Context context, boolean isFirstImageMessageSent) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("isFirstImageMessageSent", isFirstImageMessageSent);
            editor.commit();
        }
    }

    // Reads "isFirstMessageSent", which is separate from the text and image flags above.
    public boolean isFirstChatMessageSent(Context context) {
        boolean isFirstChatMessageSent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            isFirstChatMessageSent = prefContent.getBoolean("isFirstMessageSent", false);
        }
        return isFirstChatMessageSent;
    }

    // Writes the general first message flag.
    public void setFirstChatMessageSent(Context context, boolean isFirstMessageSent) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putBoolean("isFirstMessageSent", isFirstMessageSent);
            editor.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getNumberOfTimesRateUsePopUpShown(Context context) {
        int rateUsPopUpShown = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            rateUsPopUpShown = sharedPreferences.getInt("sp_key_rate_us_pop_up_number_shown", 0);
        }
        return rateUsPopUpShown;
    }

    // Stores the count; callers add to it themselves before passing it in.
    public void setNumberOfTimesRateUsePopUpShown(Context context, int rateUsPopUpShown) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putInt("sp_key_rate_us_pop_up_number_shown", rateUsPopUpShown);
            editor.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getShowRateUsPopUpVersion(Context context) {
        int versionCode = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            versionCode = sharedPreferences.getInt("sp_key_rate_us_pop_up_version", 0);
        }
        return versionCode;
    }

    // Stores the version code as an int.
    public void setShowRateUsPopUpVersion(Context context, int versionCode) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putInt("sp_key_rate_us_pop_up_version", versionCode);
            editor.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public long getLastShowRateUsPopShownElapsedTime(Context context) {
        long rateUsPopShownTime = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            rateUsPopShownTime = sharedPreferences.getLong("sp_key_rate_us_pop_up_time", 0);
        }
        return rateUsPopShownTime;
    }

    // Stores the time as a long in my_prefs.
    public void setLastShowRateUsPopShownElapsedTime(Context context, long rateUsPopShownTime) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putLong("sp_key_rate_us_pop_up_time", rateUsPopShownTime);
            editor.commit();
        }
    }

    // Despite the "is" prefix this returns an int count, 0 when unset or for a null context.
    public int isMatchMadeForShowRateUsPop(Context context) {
        int matchMadeForShownAppRating = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            matchMadeForShownAppRating = sharedPreferences.getInt("sp_key_rate_us_pop_up_match_made", 0);
        }
        return matchMadeForShownAppRating;
    }

    // Stores the match count as an int.
    public void setMatchMadeForShowRateUsPop(Context context, int matchMadeForShownAppRating) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putInt("sp_key_rate_us_pop_up_match_made",
                    matchMadeForShownAppRating);
            editor.commit();
        }
    }

    // Defaults to 8 both for a null context and for an unset key, and logs the result on every
    // call.
    public long getDefaultLocationFetchingTimeOut(Context context) {
        long locationFetchingTimeOut = 8;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            locationFetchingTimeOut = sharedPreferences.getLong("sp_key_location_fetching_timeout", 8);
        }
        Logs.d(TAG, "Location Fetching Timeout : " + locationFetchingTimeOut);
        return locationFetchingTimeOut;
    }

    // Stores the timeout as a long in my_prefs.
    public void setDefaultLocationFetchingTimeOut(Context context, long locationFetchingTimeOut) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putLong("sp_key_location_fetching_timeout",
                    locationFetchingTimeOut);
            editor.commit();
        }
    }

    // Empties the whole campaign file, removing all five utm_ keys together.
    public void removeCampaignDataFromSharedPreferences(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    // Returns null when unset or for a null context.
    public String getUTMSource(Context context) {
        String utmSource = null;
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmSource = sharedPreferences.getString("utm_source", null);
        }
        return utmSource;
    }

    // Stores the source; a null value removes the key.
    public void setUTMSource(Context context, String utmSource) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putString("utm_source", utmSource);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUTMMedium(Context context) {
        String utmMedium = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmMedium = sharedPreferences.getString("utm_medium", null);
        }
        return utmMedium;
    }

    // Stores the medium string.
    public void setUTMMedium(Context context, String utmMedium) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putString("utm_medium", utmMedium);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUTMTerm(Context context) {
        String utmTerm = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmTerm = sharedPreferences.getString("utm_term", null);
        }
        return utmTerm;
    }

    // Stores the term string.
    public void setUTMTerm(Context context, String utmTerm) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putString("utm_term", utmTerm);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUTMContent(Context context) {
        String utmContent = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmContent = sharedPreferences.getString("utm_content", null);
        }
        return utmContent;
    }

    // Stores the content string.
    public void setUTMContent(Context context, String utmContent) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putString("utm_content", utmContent);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUTMCampaign(Context context) {
        String utmCampaign = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmCampaign = sharedPreferences.getString("utm_campaign", null);
        }
        return utmCampaign;
    }

    // Stores the campaign string.
    public void setUTMCampaign(Context context, String utmCampaign) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = sharedPreferences.edit();
            editor.putString("utm_campaign", utmCampaign);
            editor.commit();
        }
    }

    // Boxed long, 0 when unset; clearAllUpdatedTimeToRefreshData zeroes it.
    public Long getUserProductsLastUpdatedTime(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("userProductPriceUpdatedTime", 0);
    }

    // Stores the user products sync time.
    public void updateUserProductsLastUpdatedTime(Context aContext, long lastUpdatedTime) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("userProductPriceUpdatedTime", lastUpdatedTime).commit();
    }

    // Boxed long, 0 when unset; also zeroed by the full refresh clear.
    public Long getProductsLastUpdatedTime(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("productsLastUpdatedTime", 0);
    }

    // Stores the products sync time.
    public void updateProductsLastUpdatedTime(Context aContext, long lastUpdatedTime) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("productsLastUpdatedTime", lastUpdatedTime).commit();
    }

    // Writes the manual flag into the location file; a null context skips it.
    public void updateIfLocationUpdatedManually(Context context, boolean isLocationUpdated) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("location_updated_manually", isLocationUpdated);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isLocationUpdatedManually(Context context) {
        boolean isLocationUpdated = false;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences",
                    Context.MODE_PRIVATE);
            isLocationUpdated = sharedPreferences
                    .getBoolean("location_updated_manually", false);
        }
        return isLocationUpdated;
    }

    // Reads from "Woo_Shared_Preferences", so clearFbPreferences resets this flag too; false for a
    // null context.
    public boolean isFacebookRemarketingDone(Context context) {
        return context != null ? context.getSharedPreferences("Woo_Shared_Preferences", Context.MODE_PRIVATE).getBoolean("isFacebookRemarketingDone", false) : false;
    }
    // Returns early for a null context, then writes the flag.
    public void setFacebookRemarkettingDone(Context context, boolean isRemarketingDone) {
        if (context == null)
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("Woo_Shared_Preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFacebookRemarketingDone", isRemarketingDone);
        editor.commit();
    }

    // Stores the tutorial data as a string in my_prefs.
    public void updateVersionCodeForTutorial(Context context, String tutorialData) {
        if (context != null) {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();
            editor.putString("showVersionCodeTutorial", tutorialData);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getVersionCodeForTutorial(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            return sp.getString("showVersionCodeTutorial", null);
        }
        return null;
    }


    // Stores the callout counter; callers add to it themselves.
    public void updateCountForTagCallOut(Context context, int count) {
        if (context != null) {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();
            editor.putInt("tag_callout_counter", count);
            editor.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getCountForTagCallOut(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            return sp.getInt("tag_callout_counter", 0);
        }
        return 0;
    }

    // Returns early for a null context before writing.
    public void setBoostAdShown(Context context, boolean isBoostAdShown) {
        if (context == null)
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_boost_ad_shown", isBoostAdShown);
        editor.commit();
    }

    // Returns false when unset or for a null context.
    public boolean isBoostAdShown(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            return sp.getBoolean("is_boost_ad_shown", false);
        }
        return false;
    }

    // Clears the stored swiping location when given null, or saves the new one, then commits
    // either way. An IllegalArgumentException from either call is swallowed. There is no null
    // check on the context.
    public void setSwipingLocationInfo(Context context, Location location) {
        ObjectPreferences<Location> objectPreferences = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", Context.MODE_PRIVATE);
        try {
            if (location == null)
                objectPreferences.clearObject("sp_key_swiping_location");
            else
                objectPreferences.putObject("sp_key_swiping_location", location);
        } catch (IllegalArgumentException e) {

        }
        objectPreferences.commit();
    }

    // Returns null for a null context, a null ObjectPreferences, a swallowed
    // IllegalArgumentException, or whatever getObject returns for an unset key.
    public Location getSwipingLocationInfo(Context context) {
        ObjectPreferences<Location> objectPreferences;
        if (context != null) {
            objectPreferences = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", Context.MODE_PRIVATE);
            if (objectPreferences != null) {
                try {
                    return objectPreferences.getObject("sp_key_swiping_location", Location.class);
                } catch (IllegalArgumentException e) {

                }
            }
        }
        return null;
    }

    // Returns the stored set, or a new empty HashSet when unset or for a null context. Do not
    // change the returned stored set in place.
    public Set<String> getSwipingEthnicities(Context context) {
        Set<String> defaultSet = new HashSet<>();
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getStringSet("sp_key_swiping_ethnicities", defaultSet);
        }
        return defaultSet;
    }

    // A null set removes the key, so the getter then returns an empty set; otherwise the set is
    // stored as given.
    public void setSwipingEthnicities(Context context, Set<String> ethnicities) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            if (ethnicities == null) {
                editor.remove("sp_key_swiping_ethnicities");
            } else {
                editor.putStringSet("sp_key_swiping_ethnicities", ethnicities);
            }
            editor.commit();
        }
    }

    // Returns the stored set, or an empty HashSet when unset or for a null context.
    public Set<String> getSwipingReligions(Context context) {
        Set<String> defaultSet = new HashSet<>();
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getStringSet("sp_key_swiping_religions", defaultSet);
        }
        return defaultSet;
    }

    // A null set removes the key; otherwise stores the set.
    public void setSwipingReligions(Context context, Set<String> religions) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            if (religions == null) {
                editor.remove("sp_key_swiping_religions");
            } else {
                editor.putStringSet("sp_key_swiping_religions", religions);
            }
            editor.commit();
        }
    }

     // Returns false when unset or for a null context.
     public boolean getSwipingReligionStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_swiping_religions_visibility", false);
        }
        return false;
    }

    // Writes the religion visibility flag.
    public void setSwipingReligionStatus(Context context, boolean religionVisibility) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_swiping_religions_visibility", religionVisibility);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean getSwipingEthnicityStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_swiping_ethnicities_visibility", false);
        }
        return false;
    }

    // Writes the ethnicity visibility flag.
    public void setSwipingEthnicityStatus(Context context, boolean ethnicityVisibility) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_swiping_ethnicities_visibility", ethnicityVisibility);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean getSwipingLocationStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_swiping_location_visibility", false);
        }
        return false;
    }

    // Writes the location visibility flag.
    public void setSwipingLocationStatus(Context context, boolean locationVisibility) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_swiping_location_visibility", locationVisibility);
            editor.commit();
        }
    }

    // Reads the boolean "sp_key_woo_globe_on"; the int state from getWooGlobeSwitchState is a
    // separate value.
    public boolean getWooGlobeSwitchStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_woo_globe_on", false);
        }
        return false;
    }

    // Writes the boolean switch status only; the int state is not touched.
    public void setWooGlobeSwitchStatus(Context context, boolean switchStatus) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_globe_on", switchStatus);
            editor.commit();
        }
    }

    // Defaults to false, unlike the discover and tag search training flags.
    public boolean isGlobeSettingsTrainingToBeShown(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_globe_settings_training", false);
        }
        return false;
    }

    // Writes the globe training flag.
    public void updateFlagToShowGlobeSettingsTraining(Context context, boolean toShow) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_globe_settings_training", toShow);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isProfileVisibilityFeatureActive(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_hide_profile_feature_active", false);
        }
        return false;
    }

    // Writes the feature-active flag.
    public void updateProfileVisibilityFeatureActiveStatus(Context context, boolean isFeatureActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_hide_profile_feature_active", isFeatureActive);
            editor.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getNumberOfProfileToTriggerHidePopUp(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getInt("sp_key_no_of_profiles_to_trigger_hide_pop_up", 0);
        }
        return 0;
    }

    // Stores the profile count that triggers the pop-up.
    public void updateNoOfProfilesToTriggerHidePopUp(Context context, int count) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putInt("sp_key_no_of_profiles_to_trigger_hide_pop_up", count);
            editor.commit();
        }
    }

    // Defaults to true when unset but returns false for a null context.
    public boolean isProfileVisibleToWorld(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_profile_visible", true);
        }
        return false;
    }

    // Writes the visibility flag.
    public void updateFlagForProfileVisibility(Context context, boolean isActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_profile_visible", isActive);
            editor.commit();
        }
    }

    // Defaults to true when unset but returns false for a null context.
    public boolean isPromptUserToHideProfile(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_prompt_user_to_hide_profile", true);
        }
        return false;
    }

    // Writes the prompt flag.
    public void updateFlagToPromptUserToHideProfile(Context context, boolean isActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_prompt_user_to_hide_profile", isActive);
            editor.commit();
        }
    }

    // Defaults to true when unset, false for a null context.
    public boolean isHidePopUpToBeShownOnDashboard(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_hidden_profile_pop_up_at_dashboard", true);
        }
        return false;
    }

    // Writes the dashboard pop-up flag.
    public void updateFlagToShowHideProfilePopUpOnDashboard(Context context, boolean showOnDashBoard) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_hidden_profile_pop_up_at_dashboard", showOnDashBoard);
            editor.commit();
        }
    }

    // Defaults to true when unset, false for a null context.
    public boolean isHidePopUpToBeShownOnDiscover(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_hidden_profile_pop_up_at_discover", true);
        }
        return false;
    }

    // Writes the discover pop-up flag.
    public void updateFlagToShowHideProfilePopUpOnDiscover(Context context, boolean showOnDiscover) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_hidden_profile_pop_up_at_discover", showOnDiscover);
            editor.commit();
        }
    }

    // Defaults to true when unset, false for a null context.
    public boolean isDiscoverSettingsTrainingToBeShown(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_discover_settings_training", true);
        }
        return false;
    }

    // Writes the discover training flag.
    public void updateFlagToShowDiscoverSettingsTraining(Context context, boolean update) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_discover_settings_training", update);
            editor.commit();
        }
    }

    // Defaults to true when unset, false for a null context.
    public boolean isTagSearchTrainingToBeShown(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_tag_search_training", true);
        }
        return false;
    }

    // Writes the tag search training flag.
    public void updateFlagToShowTagSearchTraining(Context context, boolean update) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_tag_search_training", update);
            editor.commit();
        }
    }

    /**
     * Returns the stored Woo Globe switch state.
     *
     * @param context
     * @return 0 or 1 as stored, or -1 when the state is unset or invalid.
     */
    public int getWooGlobeSwitchState(Context context) {
        // Reads with -1 as the default and passes back only 0 or 1. For example, a stored 2 or an
        // unset key both give -1, as does a null context.
        if (context != null) {
            int state = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getInt("sp_key_woo_globe_switch_state", -1);
            if (state == 0 || state == 1) {
                return state;
            }
        }
        return -1;
    }

    // Stores any int given; the getter is what narrows the result to 0, 1 or -1.
    public void setWooGlobeSwitchState(Context context, int state) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putInt("sp_key_woo_globe_switch_state", state);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isWooGlobeSettingsUpdated(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_woo_globe_settings_updated", false);
        }
        return false;
    }

    // Returns false when unset or for a null context.
    public boolean isDiscoverSettingsUpdated(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_woo_discover_settings_updated", false);
        }
        return false;
    }

    // Writes the discover settings updated flag.
    public void setFlagForDiscoverUpdatedSettings(Context context, boolean isUpdated) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_discover_settings_updated", isUpdated);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getGlobeLikedWooId(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getString("sp_key_woo_globe_liked_id", null);
        }
        return null;
    }

    // Stores the liked id; null removes the key.
    public void setGlobeLikedWooId(Context context, String globeLikedWooId) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putString("sp_key_woo_globe_liked_id", globeLikedWooId);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isDiscoverInProgress(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_discover_in_progress", false);
        }
        return false;
    }

    // Writes the in-progress flag; it stays on disk until it is written again or a bulk clear
    // empties the profile file.
    public void setDiscoverInProgressStatus(Context context, boolean discoverStatus) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_discover_in_progress", discoverStatus);
            editor.commit();
        }
    }

    // No null check; stores the template number as an int.
    public void setEmptyCardTemplate(Context context, int templateNumber ) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putInt("discoverEmptyTemplateNumber",templateNumber).commit();
    }

    // Returns 1, not 0, when unset.
    public int getEmptyCardTemplate(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("discoverEmptyTemplateNumber",1);
    }

    // Stores the prefill email under the generic key "email" in pref_purchase.
    public void setRazorPayPrefillEmail(Context context, String email) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit();
            editor.putString("email",email);
            editor.commit();
        }
    }

    // Returns an empty string when unset but null for a null context.
    public String getRazorPayPrefillEmail(Context context) {
        String email = null;
        if (context != null) {
            email =context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("email","");
        }
        return email;
    }

    // Stores the prefill phone under "phoneNumber" in pref_purchase.
    public void setRazorPayPrefillPhoneNumber(Context context, String phoneNumber) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit();
            editor.putString("phoneNumber",phoneNumber);
            editor.commit();
        }
    }

    // Returns an empty string when unset but null for a null context.
    public String getRazorPayPrefillPhoneNumber(Context context){
        String phoneNumber = null;
        if (context != null) {
            phoneNumber = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("phoneNumber","");
        }
        return phoneNumber;
    }

    // Returns 0 when unset or for a null context.
    public long  getLastLoginTime(Context context){
        long time = 0L;
        if (context != null) {
        time =  context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("lastLoginTime",0L);
        }
        return time;
    }


    // Stores the login time; there is no null check on the context.
    public void updateLastLoginTime(Context context, long loginTime) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("lastLoginTime", loginTime).commit();
    }

    // Stores the option as a string in pref_purchase.
    public void setPPiOnlyForPaytmSubs(Context context, String ppiOnly) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit();
            editor.putString("paytm_ppi_only", ppiOnly);
            editor.commit();
        }
    }

    // Returns "Y" when unset but null for a null context.
    public String getPPiOnlyForPaytmSubs(Context context) {
        String ppiOnly = null;
        if (context != null) {
            ppiOnly =context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("paytm_ppi_only", "Y");
        }
        return ppiOnly;
    }

    // Stores the ethnicity list sync time; clearAllUpdatedTimeToRefreshData zeroes it.
    public void updateEhinicityLastUpdatedTime(Context context, long loginTime) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("ethinicityLastUpdatedTime",loginTime).commit();
    }

    // Boxed long, 0 when unset.
    public Long getEhinicityLastUpdatedTime(Context context) {
       return  context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("ethinicityLastUpdatedTime",0L);
    }

    // Stores the religion list sync time; clearAllUpdatedTimeToRefreshData zeroes it.
    public void updateReligionLastUpdatedTime(Context context, long loginTime) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("religionLastUpdatedTime",loginTime).commit();
    }

    // Boxed long, 0 when unset.
    public Long getReligionLastUpdatedTime(Context context) {
        return  context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("religionLastUpdatedTime",0L);
    }

    // Writes the globe settings updated flag into pref_user_profile.
    public void setFlagForWooGlobeUpdatedSettings(Context context, boolean isUpdated) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_globe_settings_updated", isUpdated);
                editor.commit();
        }
    }

    // Splits the stored comma-joined text. For example, "a,b," splits to ["a","b"] because
    // String.split drops trailing empty strings, while a stored "" gives a one-element array
    // holding "". Returns null when unset or for a null context.
    public String[] getAllRemovablePaymentOptions(Context context) {
        String[] removablePaymentOptions= null;
        if (context != null) {
            String paymentOptions = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE)
                    .getString("removablePaymentOptions",null);
            if (paymentOptions != null) {
                return paymentOptions.split(",");
            }
        }
        return removablePaymentOptions;
    }

    /**
     * Stores the removable payment options as one comma-separated string, or null when none are given.
     */
    public void updateRemovablePaymentOptions(String[] removablePaymentOptions, Context context) {
        // Joins the items with a comma after each one. For example, ["a","b"] becomes "a,b,",
        // which getAllRemovablePaymentOptions splits back to the same two items.
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            if (removablePaymentOptions != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < removablePaymentOptions.length; i++) {
                    builder.append(removablePaymentOptions[i]).append(",");
                }
                editor.putString("removablePaymentOptions", builder.toString());
            } else {
                // putString with null removes the key, so the getter returns null afterwards.
                editor.putString("removablePaymentOptions",null);
            }
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getAgoraToken(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("agoraToken_woo",null);
        }
        return null;
    }

    // Stores the token string in pref_woo; there is no null check on the context.
    public void updateAgoraToken(Context context,String token) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putString("agoraToken_woo",token).commit();
    }

    // Returns false when unset or for a null context.
    public boolean isCallingTrainingShownToUserOnCallButtonTap(Context context) {
        if (context != null) {
             return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("isCallingTrainingShownOnCallButtonTap",false);
        }
        return false;
    }

    // Writes the tap-training flag.
    public void setIsCallingTrainingShownToUserOnCallButtonTap(Context context,boolean value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isCallingTrainingShownOnCallButtonTap",value);
            editor.commit();
        }
    }

    // Builds one key per match by appending the id, so "x" gives "isCallingTrainingShown_x". A
    // null id gives the key "isCallingTrainingShown_null".
    public void setIsCallingTrainingShownToMatch(Context context,boolean value, String matchWooId) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isCallingTrainingShown_" + matchWooId,value);
            editor.commit();
        }
    }

    // Reads the same per-match key; returns false for a match never written or for a null context.
    public boolean isCallingTrainingShownToMatch(Context context,String matchWooId) {
        if (context != null) {
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("isCallingTrainingShown_" + matchWooId,false);

        }
        return false;
    }

    // Stores the preselected option string; null removes the key.
    public void updatePreSelectedPaymentOption(Context context,String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("preSelectedPaymentOption", value);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getPreSelectedPaymentOption(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("preSelectedPaymentOption", null);
        }
        return null;
    }
    // Stores the day status string in pref_woo.
    public void updateUsersDayStatusOnApp(Context context, String status) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("sp_key_user_day_status_on_app", status);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUsersDayStatusOnApp(Context context) {
       return context != null ? context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("sp_key_user_day_status_on_app", null) : null;
    }

    // Stores the paid status string.
    public void updateUserPaidStatus(Context context, String status) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("sp_key_user_paid_status", status);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUserPaidStatus(Context context) {
        return context != null ? context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("sp_key_user_paid_status", null) : null;
    }

    // Returns false when unset or for a null context.
    public boolean isFreeTrialOnDeleteActive(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("sp_key_free_trial_on_delete_active", false);
        }
        return false;
    }

    // Writes the free-trial-on-delete flag.
    public void updateFreeTrialOnDeleteFlag(Context context, boolean isActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_free_trial_on_delete_active", isActive);
            editor.commit();
        }
    }

    // Returns the raw stored string, or null; no splitting is done here.
    public String getAppIdsToRemoveIfAny(Context context) {
    if (context != null) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("app_ids_to_remove", null);
    }
        return null;
    }

    // Stores the ids as one string, in whatever format the caller passes.
    public void updateAppIdsToRemove(Context context, String appIds) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("app_ids_to_remove", appIds);
            editor.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getAppVersion(Context context) {
        return context != null ? context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("appVersion", 0) : 0;
    }

    // Stores the version code as an int.
    public void setAppVersion(Context context, int versionCode) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putInt("appVersion", versionCode);
            editor.commit();
        }
    }

    // Stores the ever-purchased flag for crushes under "hasEverPurchasedCrushes"; there is no null
    // check.
    public void updateHasEverPurchasedCrushes(Context context,boolean needToShow){
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("hasEverPurchasedCrushes", needToShow).commit();
    }

    // Returns false when unset.
    public boolean getHasEverPurchasedStatusOfCrushes(Context context) {
        return   context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEverPurchasedCrushes",false);
    }

    // Stores the ever-purchased flag for boost.
    public void updateHasEverPurchasedBoost(Context context, boolean purchasedStatus) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit()
                .putBoolean("hasEverPurchasedBoost", purchasedStatus).commit();
    }

    // Returns false when unset.
    public boolean getHasEverPurchasedStatusOfBoost(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEverPurchasedBoost", false);
    }

    // Stores the ever-purchased flag for the subscription.
    public void updateHasEverPurchasedWooPlus(Context context, boolean purchasedStatus) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit()
                .putBoolean("hasEverPurchasedWooPlus", purchasedStatus).commit();
    }

    // Returns false when unset.
    public boolean getHasEverPurchasedStatusOfWooPlus(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEverPurchasedWooPlus", false);
    }

    // Writes the key "hasEVerPurchasedWooGlobe"; the capital V is part of the stored text, and the
    // getter uses the same spelling.
    public void updateHasEverPurchasedWooGlobe(Context context, boolean purchasedStatus) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit()
                .putBoolean("hasEVerPurchasedWooGlobe", purchasedStatus).commit();
    }

    // Returns false when unset.
    public boolean getHasEverPurchasedStatusOfWooGlobe(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEVerPurchasedWooGlobe", false);
    }

    // Uses the plan string itself as the key in pref_purchase. A plan named like another key in
    // that file, such as "email", would overwrite that value with an int.
    public void setDropOffCountForPlan(String plan, int count, Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putInt(plan, count);

            edit.commit();
        }

    }

    // Reads the plan-named int key; returns 0 when unset or for a null context.
    public int getDropOffCountForPlan(String plan, Context context) {

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            int count = preferences.getInt(plan, 0);

            return count;
        }

        return 0;
    }


    // Builds the key from a prefix and the product, so product "x" reads
    // "lastTimeToShowDropOff_x". Boxed long, 0 when unset.
    public Long getDropOffScreenShownUpdatedTimeForProduct(String product, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getLong("lastTimeToShowDropOff_" + product, 0);

    }

    // Writes the same prefixed per-product key as the getter above.
    public void updateDropOffScreenShownUpdatedTimeForProduct(String product, Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putLong("lastTimeToShowDropOff_" + product, time).commit();
    }

    // Writes "dropOffTotalCountOfProduct_" plus the product, one counter per product.
    public void updateDropOffScreenShownTotalCountForProduct(String product, Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("dropOffTotalCountOfProduct_" + product, count).commit();
    }

    // Returns 0 for a product never written.
    public int getDropOffScreenShownTotalCountForProduct(String product, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("dropOffTotalCountOfProduct_" + product, 0);
    }

    // Writes "dropOffDayCountOfProduct_" plus the product.
    public void updateDropOffScreenShownDayCountForProduct(String product, Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("dropOffDayCountOfProduct_" + product, count).commit();
    }

    // Returns 0 for a product never written.
    public int getDropOffScreenShownDayCountForProduct(String product, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("dropOffDayCountOfProduct_" + product, 0);
    }

    // The default is the enum constant's name() result, the string "UNKNOWN", so callers compare
    // against names and never get null here.
    public String getSubscriptionCurrentStatus(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("sp_key_woo_plus_current_status",
                EnumUtility.SubscriptionStatus.UNKNOWN.name());
    }

    // Stores the status string; a null status removes the key, so the getter goes back to
    // "UNKNOWN".
    public void updateSubscriptionCurrentStatus(Context context, String status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putString("sp_key_woo_plus_current_status", status).commit();
    }

    // Stores the purchase channel string in pref_purchase.
    public void updateSubscriptionPurchaseChannel(Context context, String channel) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putString("sp_key_woo_plus_purchase_channel", channel).commit();
    }

    // Falls back to PurchaseUtils.ServerPaymentMode.UNKNOWN.getValue() when unset.
    public String getSubscriptionPurchaseChannel(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("sp_key_woo_plus_purchase_channel",
                PurchaseUtils.ServerPaymentMode.UNKNOWN.getValue());
    }

    // Writes "sp_key_crush_purchase_status", which is separate from the "hasPurchasedCrush" key in
    // pref_woo.
    public void updatePurchaseStatusOfCrush(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_crush_purchase_status", status).commit();
    }

    // Returns false when unset.
    public boolean getPurchaseStatusOfCrush(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_crush_purchase_status", false);
    }

    // Writes the boost purchase status flag.
    public void updatePurchaseStatusOfBoost(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_boost_purchase_status", status).commit();
    }

    // Returns false when unset.
    public boolean getPurchaseStatusOfBoost(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_boost_purchase_status", false);
    }

    // Writes the boost email-required flag.
    public void updateEmailRequiredStatusForBoost(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_email_required_boost", status).commit();
    }

    // Returns false when unset.
    public boolean isEmailRequiredForCrush(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_email_required_crush", false);
    }

    // Writes the crush email-required flag.
    public void updateEmailRequiredStatusForCrush(Context context, boolean status) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putBoolean("sp_key_email_required_crush", status).commit();
    }

    // Returns false when unset.
    public boolean isEmailRequiredForBoost(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getBoolean("sp_key_email_required_boost", false);
    }

    // Returns 0 when unset.
    public long getSubscriptionEpochTime(Context context) {
        return context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getLong("sp_key_woo_plus_epoch_time", 0);
    }

    // Stores the subscription time as a long in pref_purchase.
    public void updateSubscriptionEpochTime(Context context, long time) {
        context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit().putLong("sp_key_woo_plus_epoch_time", time).commit();
    }


    // Stores the reward amount; note the argument order is value first, then context.
    public void updateRewardCreditAmount(int amount, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("rewardCreditAmount", amount).commit();
    }

    // Returns 0 when unset.
    public int getRewardCreditAmount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("rewardCreditAmount", 0);
    }

    // Stores the coupon code string in pref_purchase.
    public void updateWooCreditsCouponCode(String couponCode, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("wooCreditsCouponCode", couponCode).commit();
    }

    // Returns null when unset.
    public String getWooCreditsCouponCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("wooCreditsCouponCode", null);
    }

    // Stores the reward text.
    public void updateRewardCreditsText(String rewardCreditText, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("rewardCreditText", rewardCreditText).commit();
    }

    // Returns null when unset.
    public String getRewardCreditsText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("rewardCreditText", null);
    }

    // Writes the "creditExpired" key in pref_woo, not pref_purchase like the other credit values.
    public void updateIsJoiningBonusExpired(Context context, boolean isJoiningExpired) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("creditExpired", isJoiningExpired).commit();
    }

    // Defaults to true, so the bonus reads as expired until a setter stores false.
    public boolean isJoiningBonusExpired(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("creditExpired", true);
    }

    // Stores the remaining swipe count in pref_purchase.
    public void updateWooCreditsAvailableSwipeCount(int count, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("creditsAvailableSwipeCount", count).commit();
    }

    // Returns -1 when unset, which tells "never stored" apart from a stored 0.
    public int getWooCreditsAvailableSwipeCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("creditsAvailableSwipeCount", -1);
    }

    // Stores the reward pop-up flag in pref_woo.
    public void updateIsRewardPopupShown(Context context, boolean rewardpopupShow) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isRewardPopupShown", rewardpopupShow).commit();
    }

    // Returns false when unset.
    public boolean isRewardPopupShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return preferences.getBoolean("isRewardPopupShown", false);
    }

    // Stores the credits expiry as a long in pref_woo.
    public void updateWooCreditsExpiredTime(Context context, long creditExpiredTimeStamp) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        preferences.edit().putLong("wooCreditsExpireTime", creditExpiredTimeStamp).commit();
    }

    // Returns 0 when unset.
    public long getWooCreditsExpiredTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return preferences.getLong("wooCreditsExpireTime", 0);
    }

    // Stores the price unit string in pref_purchase.
    public void updateWooCreditsPriceUnit(String priceUnit, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("wooCreditsPriceUnit", priceUnit).commit();
    }

    // Returns null when unset.
    public String getWooCreditsPriceUnit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("wooCreditsPriceUnit", null);
    }

    // Stores the channel list as one raw string.
    public void updateDiscountedChannelList(Context context, String discountedChannelList) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putString("sp_key_discounted_channels", discountedChannelList).commit();
    }

    // Returns the raw string or null; callers parse it.
    public String getDiscountedChannelList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getString("sp_key_discounted_channels", null);
    }

    // Returns 0 when unset.
    public long getPaytmLastDisabledTimeStamp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getLong("sp_key_paytm_last_disabled_timestamp", 0);
    }

    // Stores the disabled time as a long.
    public void setPaytmLastDisabledTimeStamp(Context context, long disabledTimeStamp) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putLong("sp_key_paytm_last_disabled_timestamp", disabledTimeStamp).commit();
    }

    // Reads an int and widens it to long on return, so the key must stay an int key.
    public long getPaytmDisableThresholdInMinutes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getInt("sp_key_paytm_disable_threshold_in_minutes", 0);
    }

    // Stores the threshold as an int, which its getter relies on.
    public void setPaytmDisableThresholdInMinutes(Context context, int thresholdInMinutes) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putInt("sp_key_paytm_disable_threshold_in_minutes", thresholdInMinutes).commit();
    }

    // Returns false when unset.
    public boolean isPaytmFallbackToRazorPay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        return preferences.getBoolean("sp_key_paytm_fallback_to_razorpay", false);
    }

    // Writes the fallback flag in pref_purchase.
    public void setPaytmFallBackToRazorPay(Context context, boolean isEnable) {
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("sp_key_paytm_fallback_to_razorpay", isEnable).commit();
    }

    // Stores the skip flag in pref_woo.
    public void updateIsSkipPurchaseScreen(Context context, boolean skip) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("skipPurchaseScreen", skip).commit();
    }

    // Returns false when unset.
    public boolean isNeedToSkipPurchaseScreen(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return preferences.getBoolean("skipPurchaseScreen", false);
    }

    // Picks one of four keys by dashboard type, each defaulting to true when unset. Any other type
    // returns false, and a null type throws NullPointerException from the switch.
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

    // Writes the key chosen by dashboard type with its own editor and commit. Types not listed
    // write nothing.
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

    // Picks one of four expiry keys by type, each defaulting to false; any other type also returns
    // false.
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

    // Writes the expiry key for the type; unlisted types write nothing.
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

    // Stores the PFG flag in pref_woo; there is no null check on the context.
    public void updateIsPFGMarked(Context context, boolean pFgMarked) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("sp_key_is_pfg_marked", pFgMarked).commit();
    }

    // Returns false when unset.
    public boolean isPFGMarked(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("sp_key_is_pfg_marked", false);
    }

    // Stores the show-profile flag.
    public void updateIsShowProfileScreen(Context context, boolean show) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("sp_key_is_show_profile", show).commit();
    }

    // Returns false when unset.
    public boolean isShowProfileScreen(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_profile", false);
    }

    // Stores the threshold sync time; clearAllUpdatedTimeToRefreshData does not reset this one.
    public void updateProfileCompletenessThresholdLastUpdatedTime(Context context, long time) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("sp_key_profile_completeness_threshold_updated_time", time).commit();
    }

    // Returns 0 when unset.
    public long getProfileCompletenessThresholdLastUpdatedTime(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("sp_key_profile_completeness_threshold_updated_time", 0);
    }

    // Stores the widget sync time; clearAllUpdatedTimeToRefreshData zeroes it.
    public void updateProfileWidgetLastUpdatedTime(Context context, long time) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("sp_key_profile_widgets_updated_time", time).commit();
    }

    // Returns 0 when unset.
    public long getProfileWidgetLastUpdatedTime(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("sp_key_profile_widgets_updated_time", 0);
    }

    // Splits the stored comma-joined text, dropping the trailing empty item, so "a,b," gives
    // ["a","b"]. Returns null when unset or for a null context.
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

    // Appends a comma after each widget, so ["a","b"] is stored as "a,b,". A null array removes
    // the key.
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
                edit.putString("sp_key_profile_widgets", null);
            }
            edit.commit();
        }
    }

    // Same split as getProfileWidgets but on the server copy key, so the local and server lists
    // are held apart.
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

    // Joins with a trailing comma into the server key; a null array removes it.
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

    // Stores the photo threshold as an int; there is no null check on the context.
    public void updatePhotoCountThreshold(Context context, int photoThreshold) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putInt("photo_count_threshhold", photoThreshold).commit();

    }

    // Returns 0 when unset.
    public int getPhotoCountThreshold(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("photo_count_threshhold", 0);

    }

    // Stores the tag threshold under "tag_count_threshhold".
    public void updateTagCountThreshold(Context context, int photoThreshold) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putInt("tag_count_threshhold", photoThreshold).commit();

    }

    // Returns 0 when unset.
    public int getTagCountThreshold(Context context) {
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("tag_count_threshhold", 0);

    }

    // Writes the discover data flag; a null context skips it.
    public void setDiscoverDataAvailable(Context context, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_discover_data_available", value);

            edit.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isDiscoverDataAvailable(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("sp_key_discover_data_available", false);

            return value;
        }

        return false;
    }

    // Writes the renewal pop-up flag.
    public void setStatusOfShowPaytmRenewalPopup(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("popup_paytm_renewal", flag);

            edit.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean showPaytmPopupRenewal(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("popup_paytm_renewal", false);

            return value;
        }

        return false;
    }

    // Returns false when unset or for a null context.
    public boolean isCallingActivatedTrainingNeedToShowToUser(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return preferences.getBoolean("isCallingActivatedTrainingNeedToShow", false);
        }
        return false;
    }

    // Writes the calling training flag.
    public void setIsCallingActivatedTrainingNeedToShowToUser(Context context, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("isCallingActivatedTrainingNeedToShow", value);

            edit.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isIntroducingCallingPopupShownToUser(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return preferences.getBoolean("isIntroducingCallingPopupShownToUser", false);
        }
        return false;
    }

    // Writes the intro pop-up flag.
    public void setIsIntroducingCallingPopupShownToUser(Context context, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("isIntroducingCallingPopupShownToUser", value);

            edit.commit();
        }
    }

    // Returns 0 when unset or for a null context.
    public int getMatchWiseCalloutCount(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return preferences.getInt("matchWiseCalloutCount", 0);
        }
        return 0;
    }

    // Stores the callout count; callers compute the new value.
    public void updateMatchWiseCalloutCount(Context context, int value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putInt("matchWiseCalloutCount", value);

            edit.commit();
        }
    }

    // Writes the tutorial flag to the key the public constant names.
    public void updateFlagToShowAppTraining(Context context, boolean trainingCompleted) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_is_tutorial_shown_to_user", trainingCompleted);

            edit.commit();
        }
    }

    // Defaults to true when unset but returns false for a null context.
    public boolean isAppTrainingShown(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("sp_key_is_tutorial_shown_to_user", true);

            return value;
        }

        return false;
    }

    // Writes the like pop-up flag.
    public void updateFlagToShowFirstTimeLikePopup(Context context, boolean trainingCompleted) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_is_like_attempt_first_time", trainingCompleted);

            edit.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isFirstTimeLikePopupShown(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean("sp_key_is_like_attempt_first_time", false);

            return value;
        }

        return false;
    }

    // Writes the dislike pop-up flag.
    public void updateFlagToShowFirstTimeDisLikePopup(Context context, boolean trainingCompleted) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putBoolean("sp_key_is_dislike_attempt_first_time", trainingCompleted);

            edit.commit();
        }
    }

    // Returns false when unset or for a null context; Activity.MODE_PRIVATE is the same constant
    // as Context.MODE_PRIVATE.
    public boolean isFirstTimeDisLikePopupShown(Context context) {
        boolean isEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isEnabled = sharedPreferences.getBoolean("sp_key_is_dislike_attempt_first_time", false);
        }
        return isEnabled;
    }

    // Writes the liked pop-up flag.
    public void updateFlagToShowFirstTimeLikedPopup(Context context, boolean hasSeenPopup) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_liked_first_time", hasSeenPopup);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isFirstTimeLikedPopupShown(Context context) {
        boolean isEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isEnabled = sharedPreferences.getBoolean("sp_key_is_liked_first_time", false);
        }
        return isEnabled;
    }

    // Writes the search view flag.
    public void updateFlagToShowSearchViewInTagSearch(Context context, boolean isNeedToShow) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isShowSearchViewInTagSearch", isNeedToShow);
            editor.commit();
        }
    }

    // Defaults to true when unset but returns false for a null context.
    public boolean isNeedToShowSearchViewInTagSearch(Context context) {
        boolean isEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isEnabled = sharedPreferences.getBoolean("isShowSearchViewInTagSearch", true);
        }
        return isEnabled;
    }

    // Stores the device id in "Woo_Shared_Preferences", so clearFbPreferences also erases it.
    public void updateWooDeviceId(Context context, String deviceId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Woo_Shared_Preferences", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("key_woo_device_id", deviceId).commit();
    }

    // Returns null when unset or after that file is cleared.
    public String getWooDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Woo_Shared_Preferences", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("key_woo_device_id", null);
    }

    // Defaults to true, so the flow reads as enabled until stored false.
    public boolean shouldRunNotificationOptimisationFlow(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_should_run_notification_optimisation_flow", true);
    }

    // Writes the run-flow flag in pref_user_profile.
    public void updateFlagForRunNotificationOptimisationFlow(Context context, boolean shouldRunFlow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_should_run_notification_optimisation_flow", shouldRunFlow).commit();
    }

    // Returns false when unset.
    public boolean isShownNotificationOptimisationPopUpForToday(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_notification_optimisation_shown_today", false);
    }

    // Writes the shown-today flag; nothing here resets it per day.
    public void updateFlagForShownNotificationOptimisationPopUp(Context context, boolean hasShownToday) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_notification_optimisation_shown_today", hasShownToday).commit();
    }

    // Returns 0 when unset.
    public int getUsersMatchCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_match_count", 0);
    }

    // Stores the match count as an int.
    public void updateUserMatchCountInPreferences(Context context, int userMatchesCountToBeSaved) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_match_count", userMatchesCountToBeSaved).commit();
    }

    // Reads a long in pref_user_profile, which is separate from the "sp_key_current_date" string
    // in pref_user_wishes.
    public long getCurrentDateInMillisFromPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_current_date_in_millis", 0);
    }

    // Stores the date as milliseconds.
    public void updateCurrentDateInMillisInPreferences(Context context, long currentDateInMillis) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_current_date_in_millis", currentDateInMillis).commit();
    }

    // Returns false when unset or for a null context.
    public boolean isProfilePictureIncompatible(Context context) {
        boolean isProfilePictureIncompatibleForWoo = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            isProfilePictureIncompatibleForWoo = sharedPreferences.getBoolean("sp_key_profile_picture_incompatible", false);
        }
        return isProfilePictureIncompatibleForWoo;
    }

    // Writes the incompatible-picture flag.
    public void updateFlagToSetProfilePicture(Context context, boolean isProfilePictureIncompatible) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_profile_picture_incompatible", isProfilePictureIncompatible);
            editor.commit();
        }
    }

    // Stores the auth type string in pref_woo.
    public void updateAuthType(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("auth_type", value).commit();
    }

    // Returns null when unset.
    public String getAuthType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("auth_type", null);
    }

    // Writes "sp_key_is_phone_verified" in pref_woo, not the profile-file phone flag.
    public void updatePhoneVerifiedFlag(Context context, boolean isVerified) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_phone_verified", isVerified).commit();
    }

    // Returns false when unset.
    public boolean isPhoneVerified(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_phone_verified", false);
    }
    
    // The Long is unboxed for putLong, so a null dob throws NullPointerException.
    public void updateUserDOBInPrefernce(Context context, Long dob) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("dob", dob);
            editor.commit();
        }
    }

    // Returns null only for a null context; otherwise a boxed long, 0 when unset.
    public Long getUserDOBFromPrefernce(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
            return preferences.getLong("dob", 0);
        }
        return null;
    }

    // Stores the minimum photo count as an int.
    public void updateMinPhotoCountOnBoarding(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        preferences.edit().putInt("minPhotoCountMandatory", value).commit();
    }

    // Returns 1 when unset.
    public int getMinPhotoCountOnBoarding(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return preferences.getInt("minPhotoCountMandatory", 1);
    }

    // Returns false when unset.
    public boolean isTagSearchSuggestionAlreadyShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_tag_search_suggestion_shown", false);
    }

    // Writes the suggestion flag.
    public void updateFlagForTagSearchSuggestion(Context context, boolean suggestionShown) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_tag_search_suggestion_shown", suggestionShown).commit();
    }

    // Boxed long, 0 when unset; clearAllUpdatedTimeToRefreshData zeroes it.
    public Long getDebitCardListUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_debit_card_list_updated_time", 0);
    }

    // Stores the debit card list sync time.
    public void updateDebitCardListUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_debit_card_list_updated_time", updatedTime).commit();
    }

    // Stores the screen variant string; note the argument order, value first.
    public void updateScreenVariantForDebitCard(String screenVariant, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_screen_variant_for_debit_card", screenVariant).commit();
    }

    // Returns null when unset.
    public String getScreenVariantForDebitCard(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_screen_variant_for_debit_card", null);
    }

    // Stores the chat user id string in pref_woo, so both bulk clears remove it.
    public void updateAppLozicUserId(String appLozicUserId, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_app_lozic_user_id", appLozicUserId).commit();
    }

    // Returns null when unset.
    public String getAppLozicUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_app_lozic_user_id", null);
    }

    // Returns null when unset.
    public String getAppLozicPassword(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_app_lozic_password", null);
    }

    // Stores the chat password string in pref_woo, also removed by both bulk clears.
    public void updateAppLozicPassword(String appLozicPassword, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_app_lozic_password", appLozicPassword).commit();
    }

    // Stores whether the connect event was published.
    public void updateFlagForConnectPublish(Context context, boolean isCurrentSessionPublished) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_already_published_connect", isCurrentSessionPublished).commit();
    }

    // Returns false when unset.
    public boolean hasAlreadyPublishedConnect(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_already_published_connect", false);
    }

    // Returns false when unset.
    public boolean isPremiumDeviceStatusSent(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_premium_device_status_sent", false);
    }

    // Writes the device status flag.
    public void updatePremiumDeviceStatus(Context context, boolean deviceStatusSent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_premium_device_status_sent", deviceStatusSent).commit();
    }

    // Returns false when unset.
    public boolean isAPLZCInformedForFCM(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_is_aplzc_informed_for_fcm", false);
    }

    // Writes the APLZC informed flag.
    public void updateAPLZCWithFCMInformation(Context context, boolean isInformedToAPLZC) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_is_aplzc_informed_for_fcm", isInformedToAPLZC).commit();
    }

    // Returns false when unset.
    public boolean showCongratulationsScreenOnDelete(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("sp_key_show_congratulations_screen_on_delete", false);
    }

    // Writes the congratulations flag.
    public void updateFlagForShowCongratulationsScreenOnDelete(Context context, boolean doShow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("sp_key_show_congratulations_screen_on_delete", doShow).commit();
    }

    // Stores the offer id string in pref_purchase.
    public void updateFreeTrialOfferId(Context context, String freeTrialOfferId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_offer_id", freeTrialOfferId).commit();
    }

    // Returns null when unset.
    public String getFreeTrialOfferId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_offer_id", null);
    }

    // Stores the offer length in days as an int.
    public void updateFreeTrialOfferNumberOfDays(Context context, int freeTrialOfferNumberOfDays) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_no_of_days", freeTrialOfferNumberOfDays).commit();
    }

    // Returns 0 when unset.
    public int getFreeTrialOfferNumberOfDays(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_no_of_days", 0);
    }

    // Boxed long, 0 when unset; clearAllUpdatedTimeToRefreshData zeroes it.
    public Long getWishBagDtoUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_wish_bag_dto_updated_time", 0);
    }

    // Stores the wish bag sync time.
    public void updateWishBagDtoUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_wish_bag_dto_updated_time", updatedTime).commit();
    }

    //get wish zone last updated time from preference.
    public Long getWishZoneLastUpdatedTime(Context context) {
        // Boxed long, 0 when unset; clearAllUpdatedTimeToRefreshData zeroes it.
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_wish_zone_last_updated_time", 0);
    }

    //store wish zone last updated time in preference.
    public void updateWishZoneLastUpdatedTime(Context context, long updatedTime) {
        // Writes the wish zone sync time as a long in pref_woo.
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_wish_zone_last_updated_time", updatedTime).commit();
    }

    // Flattens the product into eleven separate keys written in one commit. A null product throws
    // NullPointerException on the first getter call.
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
        // A missing nested payment object stores null, which removes the key, so the getter leaves
        // that object unset.
        editor.putString("sp_key_offer_woo_product_paytm_id", wooProductFreeTrialOffer.getPaytm() != null ? wooProductFreeTrialOffer.getPaytm().getPaytmId() : null);
        editor.putString("sp_key_offer_woo_product_razorpay_plan_id", wooProductFreeTrialOffer.getRazorPay() != null ? wooProductFreeTrialOffer.getRazorPay().getRazorpayPlanId() : null);
        editor.commit();
    }

    // Always builds and returns a new DTO, never null. Fields that were never stored come back as
    // defaults: null strings, 0 numbers and false.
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

        String paytmId = sharedPreferences.getString("sp_key_offer_woo_product_paytm_id", null);
        // Rebuilds the nested payment object only when its id was stored.
        if (paytmId != null) {
            wooProductDto.setPaytm(new Paytm(paytmId));
        }

        String razorpayPlanId = sharedPreferences.getString("sp_key_offer_woo_product_razorpay_plan_id", null);
        // Likewise rebuilds the second payment object only when its plan id exists.
        if (razorpayPlanId != null) {
            wooProductDto.setRazorPay(new RazorPay(razorpayPlanId));
        }

        return wooProductDto;
    }

    // Returns 5 when unset.
    public int getMainFacePercentageThreshold(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_main_face_percentage_threshold", 5);
    }

    // Stores the face threshold as an int.
    public void updateMainFacePercentageThreshold(Context context, int percentage) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_main_face_percentage_threshold", percentage).commit();
    }

    // Returns null when unset.
    public String getTagIconBaseUrl(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_tags_icon_base_url", null);
    }

    // Stores the icon base address string.
    public void updateTagIconBaseUrl(Context context, String tagIconBaseUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_tags_icon_base_url", tagIconBaseUrl).commit();
    }

    // Returns 0 when unset.
    public int getWooQuestionLimit(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_woo_question_limit", 0);
    }

    // Stores the question limit as an int.
    public void updateWooQuestionLimit(Context context, int wooQuestionLimit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_woo_question_limit", wooQuestionLimit).commit();
    }

    // Returns 0 when unset.
    public int getWooAnswerCharLimit(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getInt("sp_key_woo_answer_char_limit", 0);
    }

    // Stores the answer character limit.
    public void updateWooAnswerCharLimit(Context context, int wooAnswerCharLimit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putInt("sp_key_woo_answer_char_limit", wooAnswerCharLimit).commit();
    }

    // Returns 0 when unset; clearAllUpdatedTimeToRefreshData zeroes it.
    public long getWooQuestionLastUpdatedTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_woo_question_last_updated_time", 0);
    }

    // Stores the question sync time.
    public void updateWooQuestionLastUpdatedTime(Context context, long lastUpdatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_woo_question_last_updated_time", lastUpdatedTime).commit();
    }

    // Returns null when unset.
    public String getAdjustAttributionCampaign(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_adjust_attribution_campaign", null);
    }

    // Stores the attribution campaign string.
    public void updateAdjustAttributionCampaign(Context context, String adjustAttributionCampaign) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_adjust_attribution_campaign", adjustAttributionCampaign).commit();
    }

    // Returns null when unset.
    public String getAdjustAttributionTrackerName(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_adjust_tracker_name", null);
    }

    // Stores the tracker name string.
    public void updateAdjustAttributionTrackerName(Context context, String adjustAttributionTrackerName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_adjust_tracker_name", adjustAttributionTrackerName).commit();
    }

    // Writes the chat flag; a null context skips it.
    public void updateFlagOfChatEnableOrNot(Context context, boolean isChatEnableFlag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_chat_enable", isChatEnableFlag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isChatEnabled(Context context) {
        boolean isChatEnable = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isChatEnable = sharedPreferences.getBoolean("sp_key_is_chat_enable", false);
        }
        return isChatEnable;
    }

    // Writes the combo flag.
    public void updateFlagOfCrushAndWooPlusComboEnableOrNot(Context context, boolean isCrushAndWooPlusComboEnableFlag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_crush_wooplus_combo_available", isCrushAndWooPlusComboEnableFlag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isCrushAndWooPlusComboEnabled(Context context) {
        boolean isCrushAndWooPlusComboEnable = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isCrushAndWooPlusComboEnable = sharedPreferences.getBoolean("is_crush_wooplus_combo_available", false);
        }
        return isCrushAndWooPlusComboEnable;
    }

    // Writes the refresh flag; clearAllUpdatedTimeToRefreshData sets it to true.
    public void updateFlagOfNeedToUpdateProducts(Context context, boolean isNeedToRefresh) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_need_to_refresh_get_products", isNeedToRefresh);
            editor.commit();
        }
    }

    // Defaults to true, also for a null context, so products read as stale until this flag is
    // stored false.
    public boolean isNeedToUpdateProducts(Context context) {
        boolean isNeedToRefresh = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isNeedToRefresh = sharedPreferences.getBoolean("sp_key_is_need_to_refresh_get_products", true);
        }
        return isNeedToRefresh;
    }

    // Writes the first-position flag.
    public void updateFlagOfCommonalityReplacedOnFirstPosition(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_commonality_replaced_on_first_position", flag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isCommonalityReplacedOnFirstPosition(Context context) {
        boolean flag = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            flag = sharedPreferences.getBoolean("sp_key_is_commonality_replaced_on_first_position", false);
        }
        return flag;
    }

    // Writes the fourth-position flag.
    public void updateFlagOfCommonalityReplacedOnFourthPosition(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_commonality_replaced_on_fourth_position", flag);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isCommonalityReplacedOnFourthPosition(Context context) {
        boolean flag = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            flag = sharedPreferences.getBoolean("sp_key_is_commonality_replaced_on_fourth_position", false);
        }
        return flag;
    }

    // Stores the liked profiles sync time; clearAllUpdatedTimeToRefreshData zeroes it.
    public void updateHaveLikedProfilesUpdatedTime(Context context, long haveLikedProfilesUpdatedTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putLong("sp_key_have_liked_profiles_updated_time", haveLikedProfilesUpdatedTime).commit();
    }

    // Returns 0 when unset.
    public long getHaveLikedProfilesUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getLong("sp_key_have_liked_profiles_updated_time", 0);
    }

    // Writes the sync flag; the full refresh clear sets it to true.
    public void updateFlagOfNeedToSyncHaveLikedProfiles(Context context, boolean isNeedToRefresh) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_need_to_sync_have_liked_profiles", isNeedToRefresh);
            editor.commit();
        }
    }

    // Defaults to true, including for a null context.
    public boolean isNeedToSyncHaveLikedProfiles(Context context) {
        boolean isNeedToRefresh = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isNeedToRefresh = sharedPreferences.getBoolean("sp_key_is_need_to_sync_have_liked_profiles", true);
        }
        return isNeedToRefresh;
    }

    // Writes the selling messages refresh flag.
    public void updateFlagOfNeedToRefreshSellingMessages(Context context, boolean isNeedToRefresh) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_need_to_refresh_selling_message", isNeedToRefresh);
            editor.commit();
        }
    }

    // Defaults to true, including for a null context.
    public boolean isNeedToRefreshSellingMessages(Context context) {
        boolean isNeedToRefresh = true;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isNeedToRefresh = sharedPreferences.getBoolean("sp_key_is_need_to_refresh_selling_message", true);
        }
        return isNeedToRefresh;
    }

    // Writes the not-working flag; a null context skips it.
    public void updateFlagStripeNotWorking(Context context, boolean isStripeNotWorking) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_stripe_not_working", isStripeNotWorking);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isStripeNotWorking(Context context) {
        boolean isStripeNotWorking = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isStripeNotWorking = sharedPreferences.getBoolean("sp_key_stripe_not_working", false);
        }
        return isStripeNotWorking;
    }

    // Logs the value before the null check, so the log line appears even when no write happens.
    public void setStripeEmailAvailable(Context context, boolean isStripeEmailAvailable) {
        Logs.v(TAG, "isStripeEmailAvailable: "+isStripeEmailAvailable);
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("sp_key_is_email_id_exist", isStripeEmailAvailable);
            editor.commit();
        }
    }

    // Reads "sp_key_is_email_id_exist"; returns false when unset or for a null context.
    public boolean isStripeEmailAvailable(Context context) {
        boolean isStripeEmailAvailable = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
            isStripeEmailAvailable = sharedPreferences.getBoolean("sp_key_is_email_id_exist", false);
        }
        return isStripeEmailAvailable;
    }

    // Falls back to a fixed method string when unset.
    public String getEnabledLoginMethodForIndia(Context context){
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        return preferences.getString("sp_key_enabled_login_method_india", "NOTC_FL");
    }

    // Stores the login method string for that region.
    public void updateEnabledLoginMethodForIndia(Context context, String enabledLoginMethod) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_enabled_login_method_india", enabledLoginMethod).commit();
    }

    // Stores the keyboard choice as a string, not a boolean.
    public void updateEnabledAutoKeyboardOnStripe(Context context, String enabledkeyboard) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("sp_key_enabled_keyboard", enabledkeyboard).commit();
    }

    // Returns "FALSE" as text when unset, so callers compare strings rather than read a boolean.
    public String getEnabledAutoKeyboardOnStripe(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_enabled_keyboard", "FALSE");
    }

    // Falls back to a fixed method string when unset.
    public String getEnabledLoginMethodForOtherCountry(final Context context) {

        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_enabled_login_method_other_country", "FIREBASE_LOGIN");

    }

    // Stores the compression value as a string.
    public void updateCompressedAt(final Context context, final String value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_compressed_by", value).commit();
    }

    // Returns "100" as a string when unset; callers parse it.
    public String getCompressedAt(final Context context) {

        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_compressed_by", "100");

    }
    // Stores the login method string for other regions.
    public void updateEnabledLoginMethodForOtherCountry(final Context context, final String value) {

        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_enabled_login_method_other_country", value).commit();
    }

    // Returns 2 when unset.
    public int getRetryCountForOTP(Context context) {

        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getInt("retry_count_for_otp", 2);
    }

    // Stores the retry count as an int.
    public void updateRetryCountForOtp(Context context, int count) {

        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putInt("retry_count_for_otp", count).commit();

    }

    // Stores the event-sent flag in pref_woo; both bulk clears reset it.
    public  void updateIsFemaleEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_female_event_sent", isSent).commit();
    }

    // Returns false when unset.
    public boolean isFemaleEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_female_event_sent", false);
    }

    // Stores the valid female event flag.
    public  void updateIsValidFemaleEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_valid_female_event_sent", isSent).commit();
    }

    // Returns false when unset.
    public boolean isValidFemaleEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_valid_female_event_sent", false);
    }

    // Stores the valid male event flag.
    public  void updateIsValidMaleEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_valid_male_event_sent", isSent).commit();
    }

    // Returns false when unset.
    public boolean isValidMaleEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_valid_male_event_sent", false);
    }

    // Stores the valid XMen event flag.
    public  void updateIsValidXMenEventSent(Context context, boolean isSent) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_valid_xmen_event_sent", isSent).commit();
    }

    // Returns false when unset.
    public boolean isValidXMenEventSent(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_valid_xmen_event_sent", false);
    }
    // Writes "sp_key_login_api_url", distinct from the endpoint key below even though one is a
    // prefix of the other.
    public void updateLoginAPIForOutsideIndiaUsers(final Context context, final String value) {

        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_login_api_url", value).commit();

    }

    // Falls back to a fixed login address when unset.
    public String getLoginAPIEndPointForOutsideIndia(final Context context) {

        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_login_api_url", "https://login-api.app-backend.example/api/");
    }

    // Writes "sp_key_login_api_url_endpoint".
    public void updateAPIEndPointForOutsideIndiaUsers(final Context context, final String value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putString("sp_key_login_api_url_endpoint", value).commit();
    }

    // Falls back to a fixed API address when unset.
    public String getAPIEndPointForOutsideIndiaUsers(final Context context) {

        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_login_api_url_endpoint", "https://api.app-backend.example/api/");
    }


    // Writes the international flag under the key "sp_key_is_outside_india".
    public void updateIsInternationalUser(final Context context, final boolean isOutside) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_outside_india", isOutside).commit();
    }

    // Returns false when unset.
    public boolean isInternationalUser(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_outside_india", false);
    }

    // Stores the first-open flag.
    public void updateFirstOpen(final Context context, final boolean firstOpen) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_first_open", firstOpen).commit();
    }

    // Returns false when unset.
    public boolean isFirstOpen(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_first_open", false);
    }

    // Despite the query-like name, this writes the scheduled flag.
    public void hasScheduledNotificationOnPreLogin(final Context context, final boolean isScheduled) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_is_pre_login_notif", isScheduled).commit();
    }

    // Returns false when unset.
    public boolean isPreLoginNotificationScheduled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_pre_login_notif", false);
    }

    // Serializes the list to JSON; a null list becomes the text "null".
    public void setUploadedPhotosStatus(final Context context, ArrayList<UploadPhoto> uploadPhotoList) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String uploadedImageIdsJson = gson.toJson(uploadPhotoList);

        pref.edit().putString("sp_key_uploaded_photos_data", uploadedImageIdsJson).commit();
    }

    // The default "[]" gives an empty list when unset. The TypeToken keeps the UploadPhoto element
    // type, which erasure would otherwise lose. A stored "null" gives null.
    public ArrayList<UploadPhoto> getUploadedPhotosStatus(final Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String uploadedImageIdsJson = pref.getString("sp_key_uploaded_photos_data", "[]");

        ArrayList<UploadPhoto> fromJSON = gson.fromJson(uploadedImageIdsJson, new TypeToken<ArrayList<UploadPhoto>>() {
        }.getType());

        return fromJSON;
    }

    // Returns false when unset or for a null context.
    public boolean isAnyValidPicAvailable(final Context context) {
        if (null != context)
            return context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_is_any_valid_pic_available", false);

        return false;
    }

    // Writes the valid picture flag.
    public void updateFlagToValidPicAvailable(final Context context, boolean isValid) {
        if (null != context) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_any_valid_pic_available", isValid);
            editor.commit();
        }
    }

    // Synchronized on this instance, so writes and reads through the same object do not
    // interleave; callers holding other instances are not excluded.
    public synchronized void setWooAlbumList(Context context, WooAlbumList wooAlbumList) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(wooAlbumList);

        pref.edit().putString("sp_key_woo_album_list", albums).commit();
    }

    // The default "{}" makes Gson return an object with default fields rather than null when
    // unset.
    public synchronized WooAlbumList getWooAlbumList(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String albums = pref.getString("sp_key_woo_album_list", "{}");
        WooAlbumList albumList = gson.fromJson(albums, WooAlbumList.class);

        return albumList;
    }

    // Returns false when unset or for a null context.
    public boolean isUserRegistered(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_is_user_registered", false);
        }
        return false;
    }

    // Writes the registered flag.
    public void updateUserRegister(Context appContext, boolean isRegistered) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_user_registered", isRegistered);
            editor.commit();
        }
    }

    // Reads "sp_key_woo_go_global_feature"; false when unset or for a null context.
    public boolean isGoGlobeFeatureOn(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_go_global_feature", false);
        }
        return false;
    }

    // Writes the feature flag, separate from the on or off status below.
    public void updateGoGlobeFeatureStatus(Context appContext, boolean isGoGlobeFeatureOn) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_go_global_feature", isGoGlobeFeatureOn);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isGoGlobeOn(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_go_global", false);
        }
        return false;
    }

    // Writes the status flag.
    public void updateGoGlobeStatus(Context appContext, boolean isGoGlobeOn) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_go_global", isGoGlobeOn);
            editor.commit();
        }
    }

    // Stores the upgrade header in pref_purchase.
    public void updateUpgradeHeaderInPreference(Context appContext, String upgradeDialogHeader) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_upgrade_header", upgradeDialogHeader);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUpgradeHeaderFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).getString("sp_key_upgrade_header", null);
        }
        return null;
    }

    // Stores the upgrade description.
    public void updateUpgradeDescInPreference(Context appContext, String upgradeDialogDesc) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_upgrade_desc", upgradeDialogDesc);
            editor.commit();
        }
    }

    // Returns null when unset or for a null context.
    public String getUpgradeDescFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_purchase", Activity.MODE_PRIVATE).getString("sp_key_upgrade_desc", null);
        }
        return null;
    }

    // Writes the boost trigger flag.
    public void updatetTriggerBoostToWooVip(final Context context, final boolean triggerOrNot) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_trigger_boost_to_vip", triggerOrNot).commit();
    }

    // Returns false when unset.
    public boolean triggerBoostToWooVip(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_trigger_boost_to_vip", false);
    }

    // Writes the crush trigger flag.
    public void updatetTriggerCrushToWooVip(final Context context, final boolean triggerOrNot) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_trigger_crush_to_vip", triggerOrNot).commit();
    }

    // Returns false when unset.
    public boolean triggerCrushToWooVip(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_trigger_crush_to_vip", false);
    }

    // Writes the boost purchase flag.
    public void updateWooVipBoostPurchaseEnabled(final Context context, final boolean yesOrNo) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_woo_vip_boost_purchase_enabled", yesOrNo).commit();
    }

    // Returns false when unset.
    public boolean wooVipBoostPurchaseEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_vip_boost_purchase_enabled", false);
    }

    // Writes the crush purchase flag.
    public void updateWooVipCrushPurchaseEnabled(final Context context, final boolean yesOrNo) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_woo_vip_crush_purchase_enabled", yesOrNo).commit();
    }

    // Returns false when unset.
    public boolean wooVipCrushPurchaseEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_woo_vip_crush_purchase_enabled", false);
    }

    // Writes the crushes max plan toggle.
    public void updateToggleForGetOnlyCrushesToMaxPlan(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_get_only_crushes_to_max_plan", value).commit();
    }

    // Returns false when unset.
    public boolean getOnlyCrushesToMaxPlan(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_get_only_crushes_to_max_plan", false);
    }

    // Writes the boost max plan toggle.
    public void updateToggleForGetOnlyBoostToMaxPlan(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_get_only_boost_to_max_plan", value).commit();
    }

    // Returns false when unset.
    public boolean getOnlyBoostToMaxPlan(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_get_only_boost_to_max_plan", false);
    }

    // Writes the fallback toggle.
    public void updateToggleForPaytmFallbackEnabled(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_paytm_with_fallback_enabled", value).commit();
    }

    // Returns false when unset.
    public boolean isPaytmWithFallbackEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_paytm_with_fallback_enabled", false);
    }

    // Writes the hide flag.
    public void updateReligionNeedToHide(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_religion_need_to_hide", value).commit();
    }

    // Returns false when unset.
    public boolean isReligionNeedToHide(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_religion_need_to_hide", false);
    }

    // Writes the web toggle.
    public void updateToggleForPaytmMWebEnabled(final Context context, final boolean value) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_paytm_mweb_enabled", value).commit();
    }


    // Returns false when unset.
    public boolean isPaytmMWebEnabled(final Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_paytm_mweb_enabled", false);
    }

    // Logs first, then writes only for a non-null context.
    public void setCashfreeEmailAvailable(Context appContext, boolean isCashFreeEmailAvailable) {
        Logs.v(TAG, "isCashFreeEmailAvailable: " + isCashFreeEmailAvailable);
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_cashfree_email_id_exist", isCashFreeEmailAvailable);
            editor.commit();
        }
    }

    // Returns false when unset or for a null context.
    public boolean isCashfreeEmailAvailable(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_is_cashfree_email_id_exist", false);
        }
        return false;
    }

    // Returns 3 when unset.
    public int getNumberOfMatchesToShowChatInfoPopup(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getInt("sp_key_number_of_matches_to_show_chat_info_popup", 3);
    }

    // Stores the match threshold.
    public void updateNumberOfMatchesToShowChatInfoPopup(Context context, int numberOfMatches) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putInt("sp_key_number_of_matches_to_show_chat_info_popup", numberOfMatches).commit();
    }

    // Returns 0 when unset.
    public int getNumberOfMatchesAlreadyShownChatInfoPopup(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getInt("sp_key_number_of_matches_already_shown_chat_info_popup", 0);
    }

    // Stores the count already shown.
    public void updateNumberOfMatchesAlreadyShownChatInfoPopup(Context context, int numberOfMatches) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putInt("sp_key_number_of_matches_already_shown_chat_info_popup", numberOfMatches).commit();
    }

    // Returns an empty string when unset but null for a null context. It reads pref_woo, separate
    // from "sp_key_user_locale" in the profile file.
    public String getSelectedLocaleFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_selected_locale", "");
        }
        return null;
    }

    // Stores the locale string.
    public void updateSelectedLocaleInPreference(Context appContext, String locale) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_selected_locale", locale);
            editor.commit();
        }
    }

    // Synchronized on this instance; serializes the DTO to JSON.
    public synchronized void setWishBagActivitiesDto(Context context, WishBagDto wishBagDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(wishBagDto);

        pref.edit().putString("sp_key_wish_bag_dto", albums).commit();
    }

    // The default "{}" gives a non-null object with default fields when unset.
    public synchronized WishBagDto getWishBagActivitiesDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String albums = pref.getString("sp_key_wish_bag_dto", "{}");
        WishBagDto wishBagDto = gson.fromJson(albums, WishBagDto.class);

        return wishBagDto;
    }

    // Returns an empty string when unset but null for a null context.
    public String getProfileVerificationStatusFromPreference(Context appContext) {
        if (null != appContext) {
            return appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getString("sp_key_profile_verification_status", "");
        }
        return null;
    }

    // Stores the status string.
    public void updateProfileVerificationStatusInPreference(Context appContext, String profileVerificationStatus) {
        if (null != appContext) {
            SharedPreferences.Editor editor = appContext.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit();
            editor.putString("sp_key_profile_verification_status", profileVerificationStatus);
            editor.commit();
        }
    }

    // Serializes the list to JSON under its own key.
    public void setWishZoneDto(Context context, ArrayList<WishZoneDto> wishZoneDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(wishZoneDto);

        pref.edit().putString("sp_key_wish_zone_dto", albums).commit();
    }

    // The default "[]" gives an empty list when unset; the TypeToken keeps the element type.
    public ArrayList<WishZoneDto> getWishZoneDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String albums = pref.getString("sp_key_wish_zone_dto", "[]");
        ArrayList<WishZoneDto> wishZoneDtoList = gson.fromJson(albums, new TypeToken<ArrayList<WishZoneDto>>() {
        }.getType());

        return wishZoneDtoList;
    }

    // Reads the date string from pref_user_wishes; an empty string when unset.
    public String getCurrentDateFromPreferences(Context context) {
        return context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).getString("sp_key_current_date", "");
    }

    // Stores the date string; clearAllUpdatedTimeToRefreshData rewrites it.
    public void updateCurrentDateInPreferences(Context context, String currentDate) {
        context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).edit().putString("sp_key_current_date", currentDate).commit();
    }

    // Returns false when unset.
    public boolean isLeftSwipeDone(Context context) {

        return context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).getBoolean("sp_key_left_swipe", false);
    }

    // Writes the left swipe flag in pref_user_wishes, which neither bulk clear removes.
    public void updateLeftSwipe(Context context, boolean isLeftSwipe) {

        context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_left_swipe", isLeftSwipe).commit();

    }

    // Returns false when unset.
    public boolean isRightSwipeDone(Context context) {
        return context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).getBoolean("sp_key_right_swipe", false);
    }

    // Writes the right swipe flag.
    public void updateRightSwipe(Context context, boolean isRightSwipe) {
        context.getSharedPreferences("pref_user_wishes", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_right_swipe", isRightSwipe).commit();
    }

    // Returns false when unset.
    public boolean shouldShowMyWishBag(Context context) {
        return context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_show_my_wish_bag", false);
    }

    // Writes the show flag in pref_user_profile.
    public void updateShowMyWishBag(Context context, boolean showMyWishBag) {
        context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_show_my_wish_bag", showMyWishBag).commit();

    }

    // Returns false when unset.
    public boolean shouldShowWishZone(Context context) {
        return context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).getBoolean("sp_key_show_wish_zone", false);

    }

    // Writes the show flag.
    public void updateShowWishZone(Context context, boolean showWishZone) {
        context.getSharedPreferences("pref_user_profile", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_show_wish_zone", showWishZone).commit();

    }

    // Synchronized on this instance; serializes the product to JSON.
    public synchronized void setWooProductDto(Context context, ProductDto productDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String albums = gson.toJson(productDto);

        pref.edit().putString("sp_key_woo_product_dto", albums).commit();
    }

    // The default "{}" gives a non-null object with default fields when unset.
    public synchronized ProductDto getWooProductDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String albums = pref.getString("sp_key_woo_product_dto", "{}");
        ProductDto productDto = gson.fromJson(albums, ProductDto.class);

        return productDto;
    }

    // Serializes the DTO to JSON.
    public void setVoiceCallingDto(Context context, VoiceCallingDto voiceCallingDto) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String voiceCallingJson = gson.toJson(voiceCallingDto);

        pref.edit().putString("sp_key_voice_calling_dto", voiceCallingJson).commit();
    }

    // The default "{}" gives a non-null object with default fields when unset.
    public VoiceCallingDto getVoiceCallingDto(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String voiceCallingJson = pref.getString("sp_key_voice_calling_dto", "{}");
        VoiceCallingDto voiceCallingDto = gson.fromJson(voiceCallingJson, VoiceCallingDto.class);

        return voiceCallingDto;
    }

    // Returns false when unset.
    public boolean isLocaleLanguageChanged(Context context) {
        return context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).getBoolean("sp_key_language_changed", false);
    }

    // Writes the language changed flag.
    public void setLocaleLanguageChange(Context context, boolean localeLanguageChange) {
        context.getSharedPreferences("pref_woo", Activity.MODE_PRIVATE).edit().putBoolean("sp_key_language_changed", localeLanguageChange).commit();
    }

    // Resets every stored sync time and raises the refresh flags so the data is fetched again.
    public void clearAllUpdatedTimeToRefreshData(Context context) {
        // Each call below commits on its own, so a failure partway leaves the earlier keys reset
        // and the later ones untouched.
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
        // Refresh flags are set to true rather than removed; their getters default to true anyway.
        updateFlagOfNeedToUpdateProducts(context, true);
        updateHaveLikedProfilesUpdatedTime(context, 0);
        updateFlagOfNeedToSyncHaveLikedProfiles(context, true);
        updateFlagOfNeedToRefreshSellingMessages(context, true);
        // Goes through getInstance rather than this, which writes to the same file; it stores the
        // current date string from DayTimeUtility.
        getInstance().updateCurrentDateInPreferences(context, DayTimeUtility.getCurrentDate());
    }
}
