/*
 * Groups the app's shared constants: string keys, IntDef-checked int codes and enums, most of
 * which pair each constant with a fixed int or string code that getValue returns. Int codes in
 * separate IntDef groups overlap (4 is AD_TYPE_WOO_VIP, GLOBE_VIA_NONE and ACTION_BUTTON), and the
 * source-retained annotations are the only thing that tells the groups apart, through lint.
 * DashboardType and CategoryTagsScreen pass themselves between screens by writing their ordinal
 * into an Intent extra keyed by their own class name and reading it back. CategoryTagsType picks a
 * localized tag file name once, when that enum is first loaded, from the locale saved in shared
 * preferences, so that preference and the application context must be ready by then.
 */
package com.jalvovan.woo.utility.constant;

import android.content.Intent;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EnumUtility {

    /**
     * Each key's value equals its field name, except TAG_RELIGION and TAG_ETHNICITY below.
     */
    public static final String MY_WORK = "MY_WORK";
    public static final String MY_HEIGHT = "MY_HEIGHT";
    public static final String MY_STORY = "MY_STORY";
    public static final String WOO_QUESTIONS = "WOO_QUESTIONS";
    public static final String MY_TAGS = "MY_TAGS";
    public static final String WIZARD_ENTRY = "WIZARD_ENTRY";

    public static final String MY_PHOTOS = "MY_PHOTOS";
    /**
     * These two hold lowercase words rather than their own names, so case-sensitive comparisons
     * must use the lowercase form.
     */
    public static final String TAG_RELIGION = "religion";
    public static final String TAG_ETHNICITY = "ethnicity";
    public static final String MY_TAGS_ZODIAC = "MY_TAGS_ZODIAC";
    public static final String MY_TAGS_RELATIONSHIP_LIFESTYLE = "MY_TAGS_RELATIONSHIP_LIFESTYLE";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String GLOBAL_CITIZEN = "GLOBAL_CITIZEN";

    /**
     * getValue returns codes 0 to 2, which equal the ordinals; code that stores getValue keeps its
     * numbers even if constants are reordered, while code that stores ordinal() does not.
     */
    public enum MatchType {
        MATCH_TYPE_DEFAULT(0),
        MATCH_TYPE_BOOST(1),
        MATCH_TYPE_CRUSH(2);

        private int value;

        MatchType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * With SOURCE retention the annotation is gone after compilation, so at runtime a
     * MeSectionAdTYPE parameter is a plain int and any value is accepted.
     */
    @IntDef({AD_TYPE_BOOST, AD_TYPE_WOO_PLUS, AD_TYPE_WOO_PLUS_FREE_TRIAL, AD_TYPE_NONE, AD_TYPE_WOO_VIP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeSectionAdTYPE {
    }

    /**
     * Codes 0 to 4; AD_TYPE_NONE is 3, between the paid types, not at either end.
     */
    public static final int AD_TYPE_BOOST = 0;
    public static final int AD_TYPE_WOO_PLUS = 1;
    public static final int AD_TYPE_WOO_PLUS_FREE_TRIAL = 2;
    public static final int AD_TYPE_NONE = 3;
    public static final int AD_TYPE_WOO_VIP = 4;

    public enum MessageType {
        TEXT, IMAGE, AUDIO
    }

    /**
     * No codes are attached to these constants, so name() and ordinal() are the only identifiers
     * they carry, and names are used as spelled, including RECIEVED_VISITOR and RECIEVED_LIKE.
     */
    public enum NotificationType {
        INTRODUCEME, INTRODUCED, ITS_A_MATCH, MATCH_REMOVED, INCOMING_MESSAGE, EDIT_PROFILE_LANDING, NEW_VERSION_AVAILABLE,
        PURCHASES, DISCOVER, CUSTOM, MATCHES, MESSAGES, MY_PROFILE, INVITE_FRIENDS, LATEST_FEATURE, UNKNOWN,
        NOTIFICATIONS, PREFERENCES, CROSS_PROMOTION, APP, WEB, ANSWER_RECEIVED, INVITE_CODE,
        MY_PHOTOS, DEMO, MY_PURCHASES_LANDING, CRUSH_RECEIVED_LANDING, SKIPPED_PROFILE_LANDING,
        BOOST_LP, FAQ, NORMAL_LIKE, CRUSH_LIKE, RECEIVED_LIKES_NO_LAUNCH, USER_TAGS,
        ADD_WOO_QUESTION, ADD_USER_WORK, ADD_USER_RELIGION, ADD_USER_HEIGHT, UNCONFIRMED_FEMALE_UPLOAD_PIC,
        UNCONFIRMED_MALE_UPLOAD_PIC, RECEIVED_ANSWER, LIKES_RECEIVED_FROM_BOOST, ME_SECTION_LANDING,MATCH_BOX_LANDING,
        VISITOR_LANDING, CRUSH_EXPIRING_TODAY, PHOTOS_PASSED, WOO_PLAY_APP_STORE_PAGE,MY_QUESTION_LANDING,LIKED_ME_LANDING,
        DISCOVER_SETTINGS_LANDING,APP_SETTINGS_LANDING,BOOST_WHAT_YOU_GET_LANDING,CRUSH_WHAT_YOU_GET_LANDING
        ,WOOPLUS_WHAT_YOU_GET_LANDING,WOOGLOBE_WHAT_YOU_GET_LANDING,CHAT_BOX_LANDING,TAG_BUBBLE_LANDING,IN_APP_BROWSER
        ,INCOMING_VISITOR_LANDING,TAG_BUBBLE_SELECTION_LANDING,TAG_SEARCH_LANDING,RECIEVED_VISITOR,RECIEVED_LIKE,AGORA_INCOMING_CALL
        ,VERIFY_PHONE_NUMBER,CONTENT_GUIDELINES,PREFERENCE_FEEDBACK_LANDING,WOO_PLUS_FREE_TRIAL_LANDING,LIKED_PROFILES_LANDING,
        WOOVIP_WHAT_YOU_GET_LANDING,MY_WISH_LANDING
    }

    public enum ImageStatus {
        SENT, SENDFAIL, SENDING, RECEIVED, DOWNLOADINGFAIL, RECEIVING, DOWNLOADING, PREVIEWDOWNLOADED, PREVIEWDOWNLOADING, IMAGEDELETED
    }

    public enum ChatMessageType {
        MINE_TEXT, OTHER_TEXT, MINE_IMAGE, OTHER_IMAGE, INTRODUCE, SUGGESTION
    }

    public enum ScrollToType {
        COMMON_TAGS, MUTUAL_FRIENDS, MY_QUESTION_ANSWERS, PROFILE_QUESTION_ANSWER, DEFAULT
    }

    /**
     * Codes equal ordinals 0 to 7; NONE is 6 rather than the last code, and LIKED_BY_ME follows it
     * at 7.
     */
    public enum MatchOverlayScreen {
        DISCOVERY(0), VISITOR(1), LIKED_ME(2), CRUSHED_ME(3), MY_QUESTION_SECTION(4),
        SKIPPED_PROFILES(5), NONE(6),LIKED_BY_ME(7);

        private int value;

        MatchOverlayScreen(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MatchOverlaySource {
        LIKE(0), QNALIKE(1), ANSWER(2), CRUSH(3);

        private int value;

        MatchOverlaySource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 7 equal the ordinals, so the ordinal written by attachTo and the number from
     * getValue coincide for every constant; if the order changed, Intents would carry new ordinals
     * while getValue kept the declared numbers.
     */
    public enum DashboardType {
        VISITOR(0), LIKED_ME(1), SKIPPED(2), CRUSH(3), QUESTION(4), WOO_GLOBE(5),VISITOR_LIKEDME(6),LIKED_BY_ME(7);

        private int value;
        /**
         * The extra key is the nested class's binary name, the package followed by
         * EnumUtility$DashboardType, so it cannot collide with CategoryTagsScreen's key.
         */
        private static final String NAME = DashboardType.class.getName();

        DashboardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Writes ordinal(), not getValue(); for example CRUSH.attachTo(intent) stores 3 under
         * NAME, replacing any DashboardType already in that Intent.
         */
        public void attachTo(Intent intent) {
            intent.putExtra(NAME, ordinal());
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Throws IllegalStateException when the extra is absent, so the fallback 3 given to
         * getIntExtra is never returned; a stored 3 gives values()[3], which is CRUSH. An int
         * outside 0 to 7 makes the array lookup throw ArrayIndexOutOfBoundsException, so the
         * Intent should come from attachTo.
         */
        public static DashboardType detachFrom(Intent intent) {
            if (!intent.hasExtra(NAME))
                throw new IllegalStateException();
            return values()[intent.getIntExtra(NAME, 3)];
        }
    }

    public enum MatchConnectionStates {
        MATCHED(0), ESTABLISHING(1), RETRY(2);

        private int value;

        MatchConnectionStates(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HomeTabs {
        ME, DISCOVER, TAG_SEARCH, MATCHES
    }

    /**
     * NONE at 0 means no pending request; codes 1 to 4 name the kind of call.
     */
    public enum PendingAPICallType {
        NONE(0),
        LIKE_CALL(1),
        LIKE_AN_ANSWER_CALL(2),
        CRUSH_CALL(3),
        ANSWER_A_QUESTION_CALL(4);

        private int value;

        PendingAPICallType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LikePassStatus {
        LIKE,
        PASS
    }

    /**
     * Codes start at 1, so each getValue is ordinal()+1; for example MATCH_FROM_ANSWERS has
     * ordinal 2 and code 3.
     */
    public enum MatchFrom {
        MATCH_FROM_DISCOVER_CARD(1), MATCH_FROM_DETAIL_PROFILE(2), MATCH_FROM_ANSWERS(3), MATCH_FROM_DASHBOARD(4);

        int matchFromValue;

        MatchFrom(int matchFromValue) {
            this.matchFromValue = matchFromValue;
        }

        public int getValue() {
            return matchFromValue;
        }
    }

    /**
     * CRUSH_SENT's text contains a space, so its getValue differs from name(); the other three
     * return their own names.
     */
    public enum CardOverlayText {
        LIKE("LIKE"),
        SKIP("SKIP"),
        GET("GET"),
        CRUSH_SENT("CRUSH SENT");
        String value;

        CardOverlayText(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MatchBy {
        NONE(""), BOOST("BOOST"), CRUSH("CRUSH"), GLOBE("GLOBE");
        private String value;

        MatchBy(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum MediaType {
        IMAGE, GIF
    }

    public enum Gender {
        MALE, FEMALE, BOTH, NONE
    }

    public enum LabelTypes {
        POPULAR, NEW, VIP, PROMOTED, COVID_VACCINATED
    }

    /**
     * Codes run 1 to 38 without gaps, each ordinal()+1; for example PROMO has ordinal 37 and code
     * 38, so inserting a constant mid-list would leave later codes unchanged only because they are
     * written out explicitly.
     */
    public enum DiscoverCardSubTypes {
        DISCOVER_EMPTY_PREFERENCES(1),
        DISCOVER_EMPTY_SEARCH(2),
        DISCOVER_EMPTY_PERSONAL_QUOTE(3),
        DISCOVER_EMPTY_PHOTO(4),
        DISCOVER_EMPTY_TAGS(5),
        DISCOVER_EMPTY_BOOST(6),
        DISCOVER_EMPTY_PHONE_VERIFY(7),
        DISCOVER_EMPTY_WORK(8),
        DISCOVER_EMPTY_EDUCATION(9),
        DISCOVER_EMPTY_LINKEDIN_VERIFY(10),
        DISCOVER_EMPTY_HEIGHT(11),
        DISCOVER_EMPTY_NOTIFICATION(12),
        DISCOVER_EMPTY_FEEDBACK_APPSTORE(13),
        DISCOVER_EMPTY_FEEDBACK_INTERNAL(14),
        DISCOVER_EMPTY_MATCH(15),
        DISCOVER_EMPTY_DEFAULT(16),
        SEARCH_EMPTY_NO_RESULT(17),
        SEARCH_EMPTY_END(18),
        GET_BOOSTED(19),
        SEND_CRUSH(20),
        WOOPLUS(21),
        ETHNICITY(22),
        RELIGION(23),
        TAGS(24),
        DISCOVER_EMPTY_DIASPORA_NEW(25),
        DISCOVER_EMPTY_DIASPORA_OFF_NEW(26),
        INVITE_FRIENDS(27),
        WOOGLOBE(28),
        UPDATE_PHOTOS(29),
        VERIFY_PHONE_NUMBER(30),
        PERSONAL_QUOTE(31),
        WORK_EDUCATION(32),
        ANALYZE_PROFILE(33),
        DISCOVER_EMPTY_GO_GLOBAL(34),
        WOOVIP(35),
        WOOVIP_UPGRADE(36),
        GO_GLOBAL(37),
        PROMO(38);

        int cardSubTypeValue;

        DiscoverCardSubTypes(int cardSubTypeValue) {
            this.cardSubTypeValue = cardSubTypeValue;
        }

        public int getValue() {
            return cardSubTypeValue;
        }
    }

    /**
     * Codes 1 to 6, each ordinal()+1.
     */
    public enum DiscoverCardTypes {
        PROFILE_CARD(1),
        BRAND_CARD(2),
        DISCOVER_EMPTY(3),
        NEW_USER_NO_PIC(4),
        SELECTION_CARD(5),
        REVIEW_PHOTOS(6);

        int discoverCardTypeValue;

        DiscoverCardTypes(int discoverCardTypeValue) {
            this.discoverCardTypeValue = discoverCardTypeValue;
        }

        public int getValue() {
            return discoverCardTypeValue;
        }
    }

    /**
     * Values are not contiguous: LOCATION is 0, COMMUNITY 1, RELIGION 2 and DEFAULT 7.
     */
    @IntDef({COMMUNITY,LOCATION,RELIGION,DEFAULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType{}
    public static final int COMMUNITY = 1;
    public static final int LOCATION = 0;
    /**
     * Inside this class a bare RELIGION means this int; the enum constants of the same name need
     * their type prefix.
     */
    public static final int RELIGION = 2;
    public static final int DEFAULT = 7;


    @IntDef({GLOBE_VIA_PRE_GLOBE_PURCHASE, GLOBE_VIA_PRE_GLOBE_LOCATION,GLOBE_VIA_PRE_GLOBE_COMMUNITY,GLOBE_VIA_PRE_GLOBE_RELIGION,GLOBE_VIA_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GlobePurchasedVia {
    }
    /**
     * Codes 0 to 4; RENEW_GLOBE and ACTION_BUTTON below are not listed in GlobePurchasedVia, and
     * ACTION_BUTTON shares the value 4 with GLOBE_VIA_NONE.
     */
    public static final int GLOBE_VIA_PRE_GLOBE_PURCHASE = 0;
    public static final int GLOBE_VIA_PRE_GLOBE_LOCATION = 1;
    public static final int GLOBE_VIA_PRE_GLOBE_COMMUNITY = 2;
    public static final int GLOBE_VIA_PRE_GLOBE_RELIGION = 3;
    public static final int GLOBE_VIA_NONE = 4;

    public static final int RENEW_GLOBE = 5;
    public static final int ACTION_BUTTON = 4;

    @IntDef({GLOBE_SWITCH_ON,GLOBE_SWITCH_OFF,GLOBE_SWITCH_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GlobeSwitchState {
    }

    /**
     * -1 marks no state, so 0 means switched off rather than unset.
     */
    public static final int GLOBE_SWITCH_ON = 1;
    public static final int GLOBE_SWITCH_OFF = 0;
    public static final int GLOBE_SWITCH_NONE = -1;

    /**
     * GLOBE_SWITCH (3) is not one of the GlobeSwitchState values.
     */
    public static final int GLOBE_SWITCH = 3;

    //Start Purchase related
    public enum PurchaseChannelLogos {
        VISA, MASTER_CARD, PLAY_STORE, PAYTM, UPI,JCB,AMERICAN_EXPRESS
    }

    public enum EmailPurchaseTypes {
        BOOST, CRUSH , WOO_PLUS
    }

    public enum CashFreeSubscriptionStatus {
        INITIALIZED, BANK_APPROVAL_PENDING, ACTIVE, ON_HOLD, CANCELLED, COMPLETED
    }
    public enum PaymentFeatures{
        BOOST,CRUSH,WOOPLUS,DIASPORA,WOOVIP
    }

    /**
     * A bare NONE in this class means this int 6; enum constants named NONE must be qualified, as
     * in MatchOverlayScreen.NONE, whose code is also 6.
     */
    public static final int NONE = 6;

    public enum SubscriptionStatus {
        ACTIVE, INACTIVE, CANCELLED, UNKNOWN
    }
    //End Purchase related

    //CometChat status for messages
    public enum CometChatMsgStatus {
        /**
         * Short.valueOf parses each decimal string, giving boxed Short codes 0 to 5 that equal the
         * ordinals.
         */
        UNREAD(Short.valueOf("0"))
        ,READ(Short.valueOf("1"))
        ,PENDING(Short.valueOf("2"))
        ,SENT(Short.valueOf("3"))
        ,DELIVERED(Short.valueOf("4"))
        ,DELIVERED_AND_READ(Short.valueOf("5"));

        private Short value;

        CometChatMsgStatus(Short val){
            value = val;
        };
        public Short getValue() {
            return value;
        }
    }

    /**
     * ViewCLicked and ProfileWidget have no members and no IntDef, and are discarded after
     * compilation, so they add no checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewCLicked{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileWidget{
    }

    /**
     * Inside EnumUtility this enum hides java.util.Locale, so a plain Locale here means this type;
     * its values are lowercase language codes that CategoryTagsType compares case-insensitively.
     */
    public enum Locale {
        HINDI("hi"),
        ENGLISH("en"),
        ARABIC("ar"),
        SPANISH("es");

        String value;

        Locale(String localeValue) {
            value = localeValue;
        }

        public String getValue(){
            return value;
        }
    }

    public enum CategoryTagsType {
        /**
         * Each constant lists four file names in a fixed order, default then Hindi, Arabic and
         * Spanish, and keeps one of them.
         */
        RELATIONSHIP("tagsRelationShip.json","tagsRelationShip-hi.json","tagsRelationShip-ar.json","tagsRelationShip-es.json"),
        LIFESTYLE("tagsLifeStyle.json","tagsLifeStyle-hi.json","tagsLifeStyle-ar.json","tagsLifeStyle-es.json"),
        ZODIAC("tagsZodiac.json","tagsZodiac-hi.json","tagsZodiac-ar.json","tagsZodiac-es.json");

        String tagSection;
        /**
         * Runs once per constant when the enum is first initialized, so the chosen file follows
         * the locale saved at that moment; a later change in the same process leaves getValue
         * unchanged. The preference is read up to three times and matched ignoring case: a saved
         * "HI" gives ZODIAC "tagsZodiac-hi.json", while "en" or any unlisted code falls to the
         * default file. A null preference string would throw NullPointerException here, failing
         * enum initialization.
         */
        CategoryTagsType(String tagSection,String tagSection_Hindi,String tagSection_Arabic,String tagSection_Spanish) {
            if (SharedPreferenceUtil.getInstance()
                    .getSelectedLocaleFromPreference(WooApplication.getAppContext())
                    .equalsIgnoreCase(Locale.HINDI.value)) {
                this.tagSection = tagSection_Hindi;
            } else if (SharedPreferenceUtil.getInstance()
                    .getSelectedLocaleFromPreference(WooApplication.getAppContext())
                    .equalsIgnoreCase(Locale.ARABIC.value)) {
                this.tagSection = tagSection_Arabic;
            } else if (SharedPreferenceUtil.getInstance()
                    .getSelectedLocaleFromPreference(WooApplication.getAppContext())
                    .equalsIgnoreCase(Locale.SPANISH.value)) {
                this.tagSection = tagSection_Spanish;
            } else {
                this.tagSection = tagSection;
            }
        }

        public String getValue(){
            return tagSection;
        }
    }

    /**
     * Ordinals 0 to 3 are the only codes; attachTo and detachFrom use the same Intent scheme as
     * DashboardType, keyed by this class's own name.
     */
    public enum CategoryTagsScreen {
        RELATIONSHIP_LIFESTYLE,
        ZODIAC,
        RELATIONSHIP,
        LIFESTYLE_ZODIAC;
        private static final String NAME = CategoryTagsScreen.class.getName();
        public void attachTo(Intent intent) {
            intent.putExtra(NAME, ordinal());
        }
        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Throws IllegalStateException when the extra is missing, so the fallback 3, which would
         * be LIFESTYLE_ZODIAC, is never returned; reordering constants changes what an Intent
         * built earlier decodes to.
         */
        public static CategoryTagsScreen detachFrom(Intent intent) {
            if (!intent.hasExtra(NAME))
                throw new IllegalStateException();
            return values()[intent.getIntExtra(NAME, 3)];
        }
    }

    /**
     * Each value equals its constant name.
     */
    public enum ChatImplType {
        LAYER("LAYER"),
        APPLOZIC("APPLOZIC");
        String chatImplType;
        ChatImplType(String chatType) {
            this.chatImplType = chatType;
        }

        public String getValue(){
            return this.chatImplType;
        }
    }

    /**
     * Codes 0 to 10 equal the ordinals; CALL_STATE_UNCHANGED is 9 and CALL_CONNECTING comes last
     * at 10, so numeric order does not follow the order a call passes through.
     */
    public enum CallState{
        CALL_RECIEVING(0),
        CALL_INITIATED(1),
        CALL_STARTED(2),
        CALL_REJECTED(3),
        CALL_NOT_PICKED(4),
        CALL_ENDED(5),
        CALL_BUSY(6),
        CALL_FAILED(7),
        CALL_NOT_ANSWERED(8),
        CALL_STATE_UNCHANGED(9),
        CALL_CONNECTING(10);

        private int value;

        CallState(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
