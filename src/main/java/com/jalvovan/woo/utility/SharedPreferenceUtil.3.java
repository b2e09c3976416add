package com.jalvovan.woo.utility;

/**
 * Holds the names of the preference stores and keys. Each string value is exactly what is written
 * to storage, so changing a value, even to fix its spelling, leaves earlier saved data
 * unreachable, and reads then return their defaults. Renaming a field is harmless.
 */
public class SharedPreferenceUtil {
    // everything that you want to store in shared preferences  should be declared as a constant here.

    private final String NAME_SHARED_PREFERENCES = "Woo_Shared_Preferences";
    /**
     * These are instance fields, not static ones. Each SharedPreferenceUtil object holds its own
     * copies, and reading a name needs an instance.
     */
    private final String SP_KEY_WOO_USER_ID = "key_woo_user_id";
    private final String SP_KEY_WOO_USER_GENDER = "key_woo_user_gender";
    private final String SP_KEY_WOO_LOCATION_PERMISSION_ALLOW = "key_woo_location_permission";
    private final String SP_KEY_WOO_LOCATION_PERMISSION_GIVEN_ONCE = "key_woo_location_permission_given_once";
    private final String SP_KEY_FB_USER_ID = "key_fb_user_id";
    private final String SP_KEY_WOO_DEVICE_ID = "key_woo_device_id";
    /**
     * This key has no "key_" prefix, unlike its neighbours. It is stored as "fb_access_token".
     */
    private final String SP_KEY_FB_ACCESS_TOKEN = "fb_access_token";
    private final String SP_KEY_WOO_ACCESS_TOKEN = "key_woo_access_token";
    private final String SP_KEY_WOO_FIREBASE_PUSH_TOKEN = "key_woo_firebase_push_token";
    /**
     * This entry has no SP_KEY_ prefix and, unlike its neighbours, its name does not mark it as a
     * key.
     */
    private final String LOCATION_DATA_PREFERENCES = "location_data_preferences";
    private final String SP_KEY_LOCATION_INITIAL_STATUS = "location_first_time";
    private final String SP_KEY_MAX_RESULT_FOR_GOOGLE_IMAGE = "maxResultAllowedForSuccessImageCheckOnGoogle";
    private final String SP_KEY_LOGIN_BUTTON_VISIBILITY = "login_btn_visibility";
    private final String SP_KEY_LOCATION_UPDATED_FROM_HOME = "sp_key_location_updated_from_home";
    private final String SP_KEY_LAST_UPDATED_LOCATION_TIME = "sp_key_last_updated_location_time";
    private final String SP_KEY_LIKE_GIVEN_TODAY = "likeGivenToday";
    private final String SP_KEY_MAX_LIKE_TO_SHOW = "maxLikeToShowLikeMeter";
    private final String SP_KEY_CRUSH_TEMPLATE_UPDATED_TIME = "crushMessagesUpdatedTime";
    private final String SP_KEY_GET_PRODUCTS_API_UPDATED_TIME = "productsLastUpdatedTime";
    private final String SP_KEY_GET_USER_PRODUCTS_API_UPDATED_TIME = "userProductPriceUpdatedTime";
    private final String SP_KEY_MY_MATCHES_UPDATED_TIME = "myMatchesUpdatedTime";
    private final String SP_KEY_SELLING_UPDATED_TIME = "sellingUpdatedTime";
    private final String SP_KEY_LEFT_TOP_TEXT_UPDATED_TIME = "leftTopTextsUpdatedTime";
    private final String SP_KEY_LEFT_ADS_UPDATED_TIME = "leftAdsUpdatedTime";
    private final String SP_KEY_MY_PREFERENCES_TEMPLATE_UPDATED_TIME = "myPreferencesTemplateUpdateTime";
    private final String SP_KEY_LEFT_TOP_TEXT = "leftTopTexts";
    private final String SP_KEY_LEFT_TOP_ANALYZE_MY_PROFILE_TEXT = "leftTopAnalyzeMyProfileText";
    private final String SP_KEY_LEFT_ADS = "leftAds";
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
    private final String SP_KEY_IS_NEW_USER_NO_PIC = "isNewUserNoPic";
    private final String SP_KEY_UNREAD_MATCH = "unreadMatch";
    /**
     * "crushesMessagesUpdatedTime" differs from the "crushMessagesUpdatedTime" key by one letter.
     * They are separate stored values; don't swap them when wiring a timestamp.
     */
    private final String SP_KEY_CRUSH_APP_LAUNCH_UPDATED_TIME = "crushesMessagesUpdatedTime";
    private final String SP_KEY_LIKEDME_APP_LAUNCH_UPDATED_TIME = "likedMeMessagesUpdatedTime";
    private final String SP_KEY_VISITOR_APP_LAUNCH_UPDATED_TIME = "visitorsMessagesUpdatedTime";
    private final String SP_KEY_WOO_GLOBE_APP_LAUNCH_UPDATED_TIME = "globeStateUpdatedTime";
    private final String SP_KEY_SKIPPED_PROFILES_APP_LAUNCH_UPDATED_TIME = "skippedProfilesMessagesUpdatedTime";
    private final String SP_KEY_CRUSH_DASHBOARD_UPDATED_TIME = "crushDashboardUpdatedTime";
    /**
     * This value says "survival" and the next says "expired". Only the constant names differ in
     * wording ("EXPIRY" against "expired"), so match by value.
     */
    private final String SP_KEY_DASHBOARD_SURVIVAL_TIME_THRESHOLD = "sp_key_dashboard_survival_time_threshold";
    private final String SP_KEY_DASHBOARD_EXPIRY_TIME_THRESHOLD = "sp_key_dashboard_expired_time_threshold";
    private final String SP_KEY_DASHBOARD_EXPIRED_PROFILES_TIME_THRESHOLD = "sp_key_dashboard_expired_profiles_time_threshold";
    private final String SP_KEY_SHOW_EXPIRING_ANIMATION_ON_ME_SECTION = "sp_key_show_expiring_animation_on_me_section";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_WOO_GLOBE = "sp_key_dashboard_new_profiles_woo_globe";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_VISITORS = "sp_key_dashboard_new_profiles_visitors";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_LIKED_ME = "sp_key_dashboard_new_profiles_liked_me";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_VISITOR_LIKED_ME = "sp_key_dashboard_new_profiles_visitor_liked_me";
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_SKIPPED = "sp_key_dashboard_new_profiles_skipped";
    /**
     * The stored key has no "new_" segment, unlike the other dashboard new-profile keys. Go by the
     * value when reading it elsewhere.
     */
    private final String SP_KEY_DASHBOARD_NEW_PROFILES_LIKED_PROFILES = "sp_key_dashboard_profiles_liked_profiles";
    private final String SP_KEY_FIRST_NAME = "sp_key_first_name";

    /**
     * Most key names are assigned here instead of at their declarations. Every value is a fixed
     * literal and nothing depends on an argument, so every instance carries the same set of names.
     */
    public SharedPreferenceUtil() {
        SP_KEY_DASHBOARD_NEW_PROFILES_CRUSH = "sp_key_dashboard_new_profiles_crush";
        SP_KEY_DASHBOARD_NEW_PROFILES_QUESTIONS = "sp_key_dashboard_new_profiles_questions";
        SP_KEY_DASHBOARD_IS_SKIPPED_SECTION_VISIT = "sp_key_dashboard_is_skipped_section_visit";
        SP_KEY_DASHBOARD_IS_LIKED_PROFILES_SECTION_VISIT = "sp_key_dashboard_is_liked_profiles_section_visit";
        SP_KEY_DASHBOARD_EXPIRED_PROFILES_TRAINING_DONE_STATUS = "sp_key_dashboard_expired_profiles_training_done_status";
        // "ethinicity" is the spelling held in storage. Rename the constant if needed, but leave
        // the value alone.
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
        // "threshhold" is the spelling held in storage. The fallback key on the next line uses
        // "threshold", so the two are not spelled alike.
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
        // The key keeps the "sp_kep_" prefix. It must stay as written to match values already
        // saved.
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
        PREF_DUMMY_PROFILES = "pref_dummy_profiles";
        SP_KEY_DUMMY_PROFILES = "sp_key_dummy_profiles";
        SP_KEY_IS_USER_CONFIRM = "sp_key_is_user_confirm";
        // The value is the same text as the key on the line above.
        SP_KEY_ONBOARDING_TUTORIAL_STATUS = "sp_key_is_user_confirm";
        SP_KEY_PRIVACY_URL = "privacyAndURL";
        SP_KEY_FAQ = "faq";
        SP_KEY_RECEIVED_FROM_CONFIG = "receivedFromConfig";
        SP_KEY_CURRENT_CHATROOM = "currentChatRoom";
        SP_KEY_CURRENT_CONVERSATION_ID = "conversationId";
        PREF_SETTINGS = "my_prefs";
        SP_KEY_MATCH_CHAT_NOTIFICATION = "matchChatNotification";
        SP_KEY_CRUSH_RECEIVED_NOTIFICATION = "crushReceivedNotification";
        SP_KEY_QUES_ANS_NOTIFICATION = "quesAnsNotification";
        SP_KEY_SOUND_ALERTS = "soundAlerts";
        SP_KEY_HIDE_ME_IN_MUTUAL_FRIENDS = "sp_key_hide_me_in_mutual_friends";
        SP_KEY_VERSION_CODE_TUTORIAL = "showVersionCodeTutorial";
        SP_KEY_IS_BOOST_AD_SHOWN = "is_boost_ad_shown";
        SP_KEY_TAG_CALLOUT_COUNTER = "tag_callout_counter";
        PREF_LOGIN = "pref_login";
        SP_KEY_MIN_LENGTH_PERSONAL_QUOTE = "min_length_personal_quote";
        SP_KEY_MAX_LENGTH_PERSONAL_QUOTE = "max_length_personal_quote";
        SP_KEY_MIN_LENGTH_TAG_ALLOWED = "min_length_tag_allowed";
        SP_KEY_MAX_LENGTH_TAG_ALLOWED = "max_length_tag_allowed";
        SP_KEY_BOT_IMAGE_URL = "botImageUrl";
        SP_KEY_SWIPE_DECK_WIDTH = "swipeDeckWidth";
        SP_KEY_SWIPE_DECK_HEIGHT = "swipeDeckHeight";
        SP_KEY_IS_NEED_TO_MAKE_FRESH_CALL_OF_DISCOVER = "isNeedToMakeFreshCallOfDiscover";
        PREF_SWRVE_EVENTS = "swrve_events";
        SP_KEY_SWRVE_PROPERTIES_UPDATED = "swrvePropertiesUpdated";
        SP_KEY_SWRVE_IS_FIRST_TEXT_CHAT_MESSAGE = "isFirstTextMessageSent";
        SP_KEY_SWRVE_IS_FIRST_CHAT_MESSAGE = "isFirstMessageSent";
        SP_KEY_SWRVE_IS_FIRST_IMAGE_CHAT_MESSAGE = "isFirstImageMessageSent";
        SP_KEY_LOCATION_FETCHING_TIMEOUT_IN_SEC = "sp_key_location_fetching_timeout";
        // "email" and the "phoneNumber" value below are generic strings. They share a namespace
        // with every other key written to the same store, so any other entry using the same text
        // there would overwrite them.
        SP_KEY_RAZORPAY_EMAIL = "email";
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
        // The capital V in "hasEVerPurchasedWooGlobe" is part of the stored key. Preference keys
        // are case-sensitive, so it must be read with this exact case.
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
        // "threshhold" here and on the tag-count key below is the stored spelling and must be kept
        // to find existing values.
        SP_KEY_PHOTO_COUNT_THRESHHOLD = "photo_count_threshhold";
        SP_KEY_TAG_COUNT_THRESHHOLD = "tag_count_threshhold";
        SP_KEY_POPUP_PAYTM_RENEWAL = "popup_paytm_renewal";
        SP_KEY_IS_CALLING_ACTIVATED_TRAINING_NEED_TO_SHOW = "isCallingActivatedTrainingNeedToShow";
        SP_KEY_IS_INTRODUCING_CALLING_POPUP_SHOWN_TO_USER = "isIntroducingCallingPopupShownToUser";
        SP_KEY_MATCH_WISE_CALLOUT_COUNT = "matchWiseCalloutCount";
        SP_KEY_IS_SHOW_SEARCH_VIEW_IN_TAG_SEARCH = "isShowSearchViewInTagSearch";
        SP_KEY_IS_PREMIUM_DEVICE_STATUS_SENT = "sp_key_is_premium_device_status_sent";
        // The stored key ends in "aplzc" while the constant reads APLZ. Go by the value.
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
        // The stored key is "sp_key_is_email_id_exist" and does not name the provider the constant
        // does. Any other flag saved under that text in the same store would share its value.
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
        // This value and the next differ only by the "_endpoint" suffix. Both contain "login",
        // although only this constant's name says so, so a search by key text finds both.
        SP_KEY_LOGIN_API_URL_ENDPOINT = "sp_key_login_api_url";
        SP_KEY_API_URL_ENDPOINT = "sp_key_login_api_url_endpoint";
        SP_KEY_IS_CONSIDER_THIS_USER_OUTSIDE_INDIA = "sp_key_is_outside_india";
        SP_KEY_IS_CONSIDER_FIRST_OPEN = "sp_key_is_first_open";
        SP_KEY_IS_CONSIDER_PRE_LOGIN_NOTIF = "sp_key_is_pre_login_notif";
        SP_KEY_UPLOADED_PHOTOS_DATA = "sp_key_uploaded_photos_data";
        SP_KEY_IS_ANY_VALID_PIC_AVAILABLE = "sp_key_is_any_valid_pic_available";
        SP_KEY_WOO_ALBUM_LIST = "sp_key_woo_album_list";
        SP_KEY_IS_USER_REGISTERED = "sp_key_is_user_registered";
        // The stored keys here and on the next line say "global" while the constants say GLOBE.
        // The values are what is persisted.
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

}
