package com.jalvovan.woo.utility;

/**
 * Holds the shared preference names and keys used across the utility.
 */
public class SharedPreferenceUtil {
    private static final String TAG;

    /**
     * These fields, and every other private final String below, have no initializer. Java
     * therefore requires each constructor to assign every one of them exactly once, or the class
     * does not compile. Unlike the static constants, each instance holds its own values.
     */
    private final String PREF_LOGIN;
    private final String PREF_DUMMY_PROFILES;
    private final String PREF_SETTINGS;
    private final String PREF_SWRVE_EVENTS;

    /**
     * One reference shared by every instance and every thread. It is not final, so any class in
     * this package can replace it. It is not volatile, so a write on one thread is seen by another
     * only through some other happens-before edge, such as a synchronized block.
     */
    static SharedPreferenceUtil sharedPreferenceUtilObj;

    /**
     * This is the name of a preference file, not a key. A key identifies an entry only within one
     * file, so the same key string in two files gives two independent entries.
     */
    private static final String CAMPAIGN_DATA_PREFERENCES = "campaign_data_preferences";

    /**
     * The string values of the public static final constants are compile-time constants, so Java
     * inlines them into every class that reads them. A changed value reaches those classes only
     * when they are rebuilt as well.
     */
    public static final String PREF_USER_WOO = "pref_woo";
    public static final String PREF_USER_PROFILE = "pref_user_profile";
    /**
     * Each PREF_USER_* / PREF_PURCHASE value is a separate preference file. Clearing or replacing
     * one file leaves entries in the others untouched.
     */
    public static final String PREF_PURCHASE = "pref_purchase";
    public static final String PREF_USER_WISHES = "pref_user_wishes";

    /**
     * These strings are exactly the standard UTM campaign parameter names: lower-case with an
     * underscore, as in "utm_source". Any value saved under them is found again only by the
     * identical spelling.
     */
    private static final String SP_KEY_UTM_MEDIUM = "utm_medium";
    private static final String SP_KEY_UTM_SOURCE = "utm_source";
    private static final String SP_KEY_UTM_CAMPAIGN = "utm_campaign";
    private static final String SP_KEY_UTM_CONTENT = "utm_content";
    private static final String SP_KEY_UTM_TERM = "utm_term";
    private static final String SP_KEY_LOCATION_UPDATED_MANUALLY = "location_updated_manually";
    /**
     * Unlike its neighbours, this stored key is camelCase. Preference keys are matched as exact,
     * case-sensitive strings, so a snake_case spelling would be a separate entry, and the value
     * already saved under this string would no longer be read.
     */
    private static final String SP_KEY_IS_FACEBOOK_REMARKETING_DONE = "isFacebookRemarketingDone";
    /**
     * The persisted string is "sp_key_woo_globe_on", not a form of the constant's name. It is
     * therefore a different entry from SP_KEY_WOO_GLOBE_SWITCH_STATE, even though the names are
     * close.
     */
    private static final String SP_KEY_WOO_GLOBE_SWITCH_STATUS = "sp_key_woo_globe_on";

    /**
     * Preference values are persisted and outlive the process. A loading flag written as true
     * stays true on the next launch until something writes false under this same key.
     */
    public static final String SP_KEY_IS_CRUSH_LOADING = "sp_key_is_crush_loading";

    public static final String SP_KEY_IS_VISITORS_PROFILES_LOADING = "sp_key_is_visitor_loading";

    public static final String SP_KEY_IS_SKIPPED_PROFILES_LOADING = "sp_key_is_skipped_loading";

    public static final String SP_KEY_IS_LIKED_ME_PROFILES_LOADING = "sp_key_is_liked_me_loading";

    public static final String SP_KEY_IS_LIKE_FIRST_TIME = "sp_key_is_like_attempt_first_time";

    /**
     * The constant name repeats "IS", but only the string "sp_key_is_dislike_attempt_first_time"
     * is persisted. A rename of the constant is harmless, while a change to the string loses what
     * was stored before.
     */
    public static final String SP_KEY_IS_IS_DISLIKE_FIRST_TIME = "sp_key_is_dislike_attempt_first_time";

    public static final String SP_KEY_IS_LIKED_PROFILES_LOADING = "sp_key_is_liked_profiles_loading";

    /**
     * Stored value "sp_key_is_tutorial_shown_to_user" keeps the words in a different order from
     * the constant name. The string, not the name, decides which entry is read.
     */
    public static final String SP_KEY_IS_SHOWN_TUTORIAL_TO_USER = "sp_key_is_tutorial_shown_to_user";

    /**
     * Different from SP_KEY_IS_LIKE_FIRST_TIME above. The strings "sp_key_is_liked_first_time" and
     * "sp_key_is_like_attempt_first_time" are separate entries.
     */
    public static final String SP_KEY_IS_LIKED_FIRST_TIME = "sp_key_is_liked_first_time";

    public static final String SP_KEY_IS_PROFILE_VISIBLE = "sp_key_is_profile_visible";

    public static final String SP_KEY_IS_PROMPT_USER_TO_HIDE_PROFILE = "sp_key_is_prompt_user_to_hide_profile";

    /**
     * The persisted key reads "hide_profile", not "profile_visibility". Code that looks the value
     * up by its text must use this string, not the constant's name.
     */
    public static final String SP_KEY_IS_PROFILE_VISIBILITY_FEATURE_ACTIVE = "sp_key_is_hide_profile_feature_active";

    /**
     * This key is for a count, not a flag. A count read before anything has been written returns
     * whatever default the caller passes, so zero is not implied.
     */
    public static final String SP_KEY_NO_OF_PROFILES_TO_TRIGGER_HIDE_POP_UP = "sp_key_no_of_profiles_to_trigger_hide_pop_up";

    public static final String SP_KEY_IS_SHOW_HIDDEN_PROFILE_POP_UP_AT_DASHBOARD = "sp_key_is_show_hidden_profile_pop_up_at_dashboard";

    public static final String SP_KEY_IS_SHOW_HIDDEN_PROFILE_POP_UP_AT_DISCOVER = "sp_key_is_show_hidden_profile_pop_up_at_discover";

    public static final String SP_KEY_IS_SHOW_DISCOVER_SETTINGS_TRAINING = "sp_key_is_show_discover_settings_training";

    public static final String SP_KEY_IS_SHOW_TAG_SEARCH_TRAINING = "sp_key_is_show_tag_search_training";

    public static final String SP_KEY_IS_SHOW_GLOBE_SETTINGS_TRAINING = "sp_key_is_show_globe_settings_training";

    public static final String SP_KEY_WOO_GLOBE_SETTINGS_UPDATED = "sp_key_woo_globe_settings_updated";

    public static final String SP_KEY_WOO_DISCOVER_SETTINGS_UPDATED = "sp_key_woo_discover_settings_updated";

    /**
     * Stored as "sp_key_woo_globe_switch_state", which is separate from the "sp_key_woo_globe_on"
     * entry behind SP_KEY_WOO_GLOBE_SWITCH_STATUS. Writing one never changes the other.
     */
    public static final String SP_KEY_WOO_GLOBE_SWITCH_STATE = "sp_key_woo_globe_switch_state";

    public static final String SP_KEY_WOO_GLOBE_LIKED_ID = "sp_key_woo_globe_liked_id";

    public static final String SP_KEY_SHOW_FREE_TRIAL = "sp_key_show_free_trial";

    public static final String SP_KEY_IS_PAYTM_SUBS_ENABLED = "sp_key_is_paytm_subs_enabled";

    public static final String SP_KEY_IS_DISCOVER_IN_PROGRESS = "sp_key_is_discover_in_progress";

    /**
     * The remaining private final keys are set per instance. Two instances can hold different
     * strings for the same field, and each then reads and writes its own entry.
     */
    private final String SP_KEY_LOCATION_UPDATED_FROM_HOME;

    private final String SP_KEY_IS_NEW_USER_NO_PIC;

    private final String SP_KEY_LOCATION_INITIAL_STATUS;

    private final String NAME_SHARED_PREFERENCES;
    private final String SP_KEY_WOO_USER_ID;
    private final String SP_KEY_WOO_USER_GENDER;
    private final String SP_KEY_WOO_LOCATION_PERMISSION_ALLOW;
    private final String SP_KEY_WOO_LOCATION_PERMISSION_GIVEN_ONCE;
    private final String SP_KEY_FB_USER_ID;
    private final String SP_KEY_WOO_DEVICE_ID;
    private final String SP_KEY_FB_ACCESS_TOKEN;
    private final String SP_KEY_WOO_ACCESS_TOKEN;
    private final String SP_KEY_WOO_FIREBASE_PUSH_TOKEN;
    private final String LOCATION_DATA_PREFERENCES;
    private final String SP_KEY_MAX_RESULT_FOR_GOOGLE_IMAGE;
    private final String SP_KEY_LOGIN_BUTTON_VISIBILITY;
    private final String SP_KEY_LAST_UPDATED_LOCATION_TIME;
    private final String SP_KEY_LIKE_GIVEN_TODAY;
    private final String SP_KEY_MAX_LIKE_TO_SHOW;
    private final String SP_KEY_CRUSH_TEMPLATE_UPDATED_TIME;
    private final String SP_KEY_GET_PRODUCTS_API_UPDATED_TIME;
    private final String SP_KEY_GET_USER_PRODUCTS_API_UPDATED_TIME;
    private final String SP_KEY_MY_MATCHES_UPDATED_TIME;
    private final String SP_KEY_SELLING_UPDATED_TIME;
    private final String SP_KEY_LEFT_TOP_TEXT_UPDATED_TIME;
    private final String SP_KEY_LEFT_ADS_UPDATED_TIME;
    private final String SP_KEY_MY_PREFERENCES_TEMPLATE_UPDATED_TIME;
    private final String SP_KEY_LEFT_TOP_TEXT;
    private final String SP_KEY_LEFT_TOP_ANALYZE_MY_PROFILE_TEXT;
    private final String SP_KEY_LEFT_ADS;
    private final String SP_KEY_MY_PREFERENCES_TEMPLATE;
    private final String SP_KEY_AVAILABLE_CRUSHES;
    private final String SP_KEY_CRUSHES_AVAILABLE_REGION;
    private final String SP_KEY_DISCOVER_EMPTY_TEMPLATE;
    private final String SP_KEY_BOOST_AVAILABLE_REGION;
    private final String SP_KEY_WOO_PLUS_AVAILABLE_REGION;
    private final String SP_KEY_DIASPORA_AVAILABLE_REGION;
    private final String SP_KEY_WOO_VIP_AVAILABLE_REGION;
    private final String SP_KEY_TOTAL_CRUSHES;
    private final String SP_KEY_HAS_PURCHASED_CRUSH;
    private final String SP_KEY_CRUSH_CHAR_LIMIT;
    private final String SP_KEY_IS_CURRENTLY_ACTIVE_BOOST;
    private final String SP_KEY_BOOST_EXPIRY_TIME;
    private final String SP_KEY_UNREAD_MATCH;
    private final String SP_KEY_CRUSH_APP_LAUNCH_UPDATED_TIME;
    private final String SP_KEY_LIKEDME_APP_LAUNCH_UPDATED_TIME;
    private final String SP_KEY_VISITOR_APP_LAUNCH_UPDATED_TIME;
    private final String SP_KEY_WOO_GLOBE_APP_LAUNCH_UPDATED_TIME;
    private final String SP_KEY_SKIPPED_PROFILES_APP_LAUNCH_UPDATED_TIME;
    private final String SP_KEY_CRUSH_DASHBOARD_UPDATED_TIME;
    private final String SP_KEY_DASHBOARD_SURVIVAL_TIME_THRESHOLD;
    private final String SP_KEY_DASHBOARD_EXPIRY_TIME_THRESHOLD;
    private final String SP_KEY_DASHBOARD_EXPIRED_PROFILES_TIME_THRESHOLD;
    private final String SP_KEY_SHOW_EXPIRING_ANIMATION_ON_ME_SECTION;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_WOO_GLOBE;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_VISITORS;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_LIKED_ME;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_VISITOR_LIKED_ME;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_SKIPPED;
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_LIKED_PROFILES;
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
    private final String SP_KEY_FIRST_NAME;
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
}
