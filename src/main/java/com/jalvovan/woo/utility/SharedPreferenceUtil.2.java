package com.jalvovan.woo.utility;

/**
 * Holds the key names this utility uses for stored preferences. Every key field is final and not
 * static, so Java requires each one to be assigned exactly once in every constructor, and no key
 * can be changed afterwards.
 */
public class SharedPreferenceUtil {

    /**
     * TAG is the only static member, so it is shared by all instances, unlike the key fields
     * below.
     */
    private static final String TAG = "SharedPreferenceUtil";
    /**
     * Each key string names one stored entry. If two fields ever held the same string, reads and
     * writes through either field would hit the same entry and overwrite each other, so every
     * value must stay unique.
     */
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

    /**
     * These two keys are read and written as a pair, so renaming one without the other splits the
     * stored pair.
     */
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

    /**
     * The DTO keys and their UPDATED_TIME companions, such as SP_KEY_WISH_BAG_DTO_UPDATED_TIME,
     * are declared apart. A change to one key's string should be checked against its partner.
     */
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
}
