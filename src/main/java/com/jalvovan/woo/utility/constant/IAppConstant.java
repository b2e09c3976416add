/*
 * Groups the app's shared enums and string constants as nested members of one interface, where
 * fields are implicitly public static final. Every enum's getValue returns name(), so the string a
 * constant round-trips through is exactly its identifier.
 */
package com.jalvovan.woo.utility.constant;

/**
 * App-wide constants. Each enum's getValue() is the constant's own name: it is what the server
 * sends and stores (group types, message types, product types), what Realm rows hold and what
 * Intents carry, and callers turn it back into the enum with valueOf().
 */
public interface IAppConstant {

    /**
     * Products sold in the app. NEW asks the product API for every product at once.
     */
    enum PurchaseType {
        /**
         * Because getValue is name(), renaming or removing a constant changes the stored string,
         * and valueOf on an old string then throws IllegalArgumentException.
         */
        BOOST, CRUSH, WOOPLUS, GLOBE, WOOVIP, NEW;

        public String getValue() {
            return name();
        }
    }

    /**
     * The group a dashboard profile belongs to. VISITORS_LIKED_ME reads the VISITOR and LIKED_ME
     * rows together, EXPIRED marks the placeholder rows of the expired section, and NONE stands
     * for no dashboard.
     */
    enum DashboardType {
        NONE, VISITOR, LIKED_ME, VISITORS_LIKED_ME, SKIPPED_PROFILES, LIKED_BY_ME_PROFILES, CRUSH, WOO_GLOBE, EXPIRED;

        public String getValue() {
            return name();
        }
    }

    /**
     * The kinds of selling message the server sends for the dashboards, by messageType.
     */
    enum SellingMessageType {
        /**
         * valueOf is case-sensitive, so a server messageType maps only if it spells one of these
         * names exactly.
         */
        BOOST_VISITOR_EMPTY, BOOST_VISITOR_LOCKED, BOOST_LIKED_ME, BOOST_CRUSH, BOOST_MATCH, BOOST_ME,
        CRUSH, SEND_CRUSH, SUBS_VISITOR, SUBS_LIKED_ME, SUBS_SKIPPED, SUBS_LIKED_PROFILES,
        ADD_PHOTOS, ADD_TAGS, ADD_PERSONAL_QUOTE, PROFILE_COMPLETENESS, REDIRECT_TO_DISCOVER,
        DISCOVER_SKIPPED_PROFILES, DISCOVER_LIKED_PROFILES, CRUSH_LIKED_PROFILES;

        public String getValue() {
            return name();
        }
    }

    /**
     * Product types of the redeemable rewards.
     */
    enum ProductType {
        CRUSH, AMAZON_VOUCHER;

        public String getValue() {
            return name();
        }
    }

    /**
     * How a phone number was verified, as sent to the server.
     */
    enum VerificationMode {
        TRUECALLER, FIREBASE, NATIVE_OTP;

        public String getValue() {
            return name();
        }
    }

    /**
     * The unit a user shows their height in.
     */
    enum HeightType {
        INCHES, CM;

        public String getValue() {
            return name();
        }
    }

    /**
     * Only holds the cache policies of request handling.
     */
    interface IAPIQueue {
        /**
         * How RequestHandler combines the network and the on-disk JSON cache for one request.
         */
        enum CachePolicy {
            NO_CACHING_POLICY,
            GET_DATA_FROM_URL_ONLY,
            GET_DATA_FROM_CACHE_ONLY,
            GET_DATA_FROM_URL_IF_FAIL_GET_DATA_FROM_CACHE,
            GET_DATA_FROM_CACHE_AND_FETCH_URL_DATA_IN_BACKGROUND
        }
    }

    /**
     * For example, wooId 123 in the VISITOR group gives the compound key 123-VISITOR.
     */
    interface IGenericKeyConstants {
        /**
         * Joins a user's wooId and the dashboard group type into a dashboard row's compound key.
         */
        String DASHBOARD_COMPOUND_KEY_SEPARATOR = "-";

        String LINK_TERMS_OF_SERVICES = "http://www.datingapp.example/terms.html";
    }
}
