package com.jalvovan.woo.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelAdsDto;

/**
 * Each accessor reads or writes one key in one named preference file: pref_purchase,
 * pref_user_profile, swrve_events, my_prefs, location_data_preferences or pref_woo. A getter and
 * its setter must name the same file and key, or the getter only ever sees its default. Every
 * write uses commit(), which writes to disk on the calling thread before returning; its boolean
 * result is not checked.
 */
public class SharedPreferenceUtil {

    /**
     * Writes to pref_purchase. A reader must use that file, not pref_woo, to see this flag.
     */
    public void setIsExpiredBoost(Context context, boolean isExpired) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_is_boost_expired", isExpired).commit();
        }
    }

    /**
     * Eligibility defaults to false, both when unset and on a null context.
     */
    public boolean isEligibleForWooPlusFreeTrial(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            return preferences.getBoolean("sp_key_show_free_trial", false);
        }
        return false;
    }

    public void updateFlagForForWooPlusFreeTrialEligibility(Context context, boolean isEligible) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_show_free_trial", isEligible).commit();
        }
    }

    /**
     * False means the pop-up is treated as not yet shown, including on a null context.
     */
    public boolean isWooPlusFreeTrialPopUpShown(Context context) {
        if (context != null ) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            return preferences.getBoolean("sp_key_is_free_trial_pop_up_shown", false);
        }
        return false;
    }

    public void updateFlagForWooPlusFreeTrialPopUpShown(Context context, boolean isShown) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_is_free_trial_pop_up_shown", isShown).commit();
        }
    }

    public void updateUserMinAgeInPreference(Context context, int minAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_user_min_age", minAge).commit();
        }
    }

    /**
     * Zero is returned both when no minimum age is stored and when the context is null.
     */
    public int getUserMinAgeFromPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_user_min_age", 0);
        }
        return 0;
    }

    public void updateUserMaxAgeInPreference(Context context, int maxAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_user_max_age", maxAge).commit();
        }
    }

    /**
     * Returns true when the key was never written, but false when the context is null. Callers
     * cannot tell a null context from a stored false.
     */
    public Boolean getShowLocationPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            // This default of true is the only place where an unset show-location value is treated
            // as on.
            return sharedPreferences.getBoolean("sp_key_show_location", true);

        }
        return false;
    }

    public void updateShowLocationPreference(Context context, boolean locationDisplaySetting) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_show_location", locationDisplaySetting).commit();

        }
    }

    public Boolean isShowLocationFeatureEnabled(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_show_location_toggle_feature", false);
        }
        return false;
    }

    public void updateShowLocationFeatureState(Context context, boolean locationDisplaySetting) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_show_location_toggle_feature", locationDisplaySetting).commit();

        }
    }

    /**
     * The key name ends in "time", but the value is read and written as a boolean. Writing a long
     * to this key would make getBoolean throw ClassCastException.
     */
    public boolean isProfileFetched(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_user_profile_fetched_time", false);
        }
        return false;
    }

    /**
     * This must stay a boolean write to match isProfileFetched above.
     */
    public void updateProfileFetched(Context context, boolean isFetched) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_user_profile_fetched_time",isFetched ).commit();
        }
    }

    /**
     * This flag lives in its own swrve_events file, separate from the profile and purchase files.
     */
    public boolean isSwrveUserPropertiesUpdate(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("swrve_events", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("swrvePropertiesUpdated", false);
        }
        return false;
    }

    public void setSwrveUserPropertiesUpdate(Context context, boolean isSwrveUpdated) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("swrve_events", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("swrvePropertiesUpdated", isSwrveUpdated).commit();
        }
    }

    /**
     * Same rule as the minimum: 0 for unset and for a null context.
     */
    public int getUserMaxAgeFromPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_user_max_age", 0);
        }
        return 0;
    }

    public void updateUserLoveInPreference(Context context, String love) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_user_love", love).commit();
        }
    }

    /**
     * Returns null when unset or when the context is null.
     */
    public String getUserLoveFromPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_user_love", null);
        }
        return null;
    }

    public void updateRelationshipPreference(Context context, String relationship) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_user_relationship", relationship).commit();
        }
    }

    /**
     * Returns null when unset or when the context is null.
     */
    public String getRelationshipPreference(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_user_relationship", null);
        }
        return null;
    }

    public void setToShowDistanceInKms(Context context, boolean showInKms) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_show_distance_unit", showInKms).commit();
        }
    }

    /**
     * An unset unit means kilometres (true). A null context yields false, which looks the same as
     * a stored choice of the other unit.
     */
    public boolean showDistanceInKms(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_show_distance_unit", true);
        }
        return false;
    }

    /**
     * The distance is stored as a String, not an int, so readers must parse it.
     */
    public void setMaxDistanceInKm(Context context, String maxDistance) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_max_distance_discover", maxDistance).commit();
        }
    }

    public String getMaxDistanceInKm(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            // The default "2147483647" is Integer.MAX_VALUE written as text. It parses to the
            // largest int, not to an absent value.
            return sharedPreferences.getString("sp_key_max_distance_discover", "2147483647");
        }
        return "2147483647";
    }

    public void setMinAllowedAge(Context context, int minAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_min_allowed_age", minAge).commit();
        }
    }

    /**
     * Returns 18 when the key is unset but 0 when the context is null. A result of 0 therefore
     * means the call had no context, not a stored bound.
     */
    public int getMinAllowedAge(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_min_allowed_age", 18);
        }
        return 0;
    }

    public void setMaxAllowedAge(Context context, int maxAge) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_max_allowed_age", maxAge).commit();
        }
    }

    /**
     * Returns 65 when unset and 0 on a null context. A null context gives min 0 and max 0, so the
     * pair forms an empty range.
     */
    public int getMaxAllowedAge(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_max_allowed_age", 65);
        }
        return 0;
    }

    /**
     * An unset locale comes back as "" but a null context gives null, so callers must handle both.
     */
    public String getUserLocale(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getString("sp_key_user_locale", "");
        }
        return null;
    }

    /**
     * Null is stored as "", so a read after this setter never returns null for a non-null context.
     */
    public void setUserLocale(Context context, String locale) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("sp_key_user_locale", locale == null ? "" : locale).commit();
        }
    }

    public void setMinAgeDifference(Context context,int minAge){
        if(context !=null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_key_min_diff_age", minAge).commit();
        }
    }

    /**
     * From here the null check is gone, so a null context throws NullPointerException. A result of
     * 0 means no on-boarding time has been stored.
     */
    public long getUserOnBoardingTime(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getLong("sp_key_user_on_boarding_time", 0);
    }

    public void updateUserOnBoardingTime(Context context, long onBoardingTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putLong("sp_key_user_on_boarding_time", onBoardingTime).commit();
    }

    /**
     * The fallback depends on gender: female users default to showing initials (true) and everyone
     * else to false. A stored value overrides both. WooUtility.isFemaleUser runs on every call,
     * even when the key is set.
     */
    public boolean isShowInitials(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        if (WooUtility.isFemaleUser(context)) {
            return sp.getBoolean("sp_key_show_initials", true);
        }
        return sp.getBoolean("sp_key_show_initials", false);
    }

    /**
     * Once written, this flag fixes the result of isShowInitials whatever the gender-based
     * default.
     */
    public void updateShowInitialsFlag(Context context, boolean showInitials) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_show_initials", showInitials).commit();
    }

    /**
     * On Android, putString with a null value removes the key. getFirstName then returns "" again
     * rather than null.
     */
    public void setFirstName(Context context, String name) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_first_name", name).commit();
    }

    /**
     * Returns "" when unset or cleared. The same holds for the last name, initials and display
     * name getters below.
     */
    public String getFirstName(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_first_name", "");
    }

    public void setLastName(Context context, String name) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_last_name", name).commit();
    }

    public String getLastName(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_last_name", "");
    }

    public void setNameInitials(Context context, String initials) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_name_initials", initials).commit();
    }

    public String getNameInitials(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_name_initials", "");
    }

    public void setDisplayName(Context context, String displayName) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        sp.edit().putString("sp_key_display_name", displayName).commit();
    }

    public String getDisplayName(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
        return sp.getString("sp_key_display_name", "");
    }


    /**
     * Returns 4 when unset and 0 on a null context. This getter pairs with setMinAgeDifference,
     * which writes the same key.
     */
    public int getMinAgeDifference(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("sp_key_min_diff_age", 4);
        }
        return 0;
    }

    public void setLocationUpdated(Context context, boolean isLocationUpdate) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("sp_key_location_updated_from_home", isLocationUpdate).commit();
        }
    }

    /**
     * Stored in location_data_preferences. Both unset and null context read as false.
     */
    public boolean getLocationUpdated(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("sp_key_location_updated_from_home", false);
        }
        return false;
    }

    public void setLastUpdatedTimeOfAnswer(Context context, long updatedTime) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("lastUpdateAnswer", updatedTime).commit();
        }
    }

    /**
     * Returns 0 when no answer time has been stored or the context is null.
     */
    public long getLastUpdatedTimeOfAnswers(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getLong("lastUpdateAnswer", 0);
        }
        return 0;
    }

    /**
     * Unlike the answer-time pair above, this has no null check, so a null context throws.
     */
    public void updateCrushDashboardLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("crushDashboardUpdatedTime", updatedTime).commit();
    }

    /**
     * The primitive long from getLong is boxed, so the result is never null. It is 0 when no time
     * has been stored.
     */
    public Long getCrushDashboardLastUpdatedTime(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("crushDashboardUpdatedTime", 0);
    }

    public void updateDashboardSurvivalTimeThreshold(Context context, int time) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putInt("sp_key_dashboard_survival_time_threshold", time).commit();
    }

    /**
     * This threshold uses its own key. getDashboardExpiryTimeThreshold and
     * getDashboardExpiredTimeThreshold below use two different keys despite their near-identical
     * names. Returns 0 when unset.
     */
    public int getDashboardSurvivalTimeThreshold(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getInt("sp_key_dashboard_survival_time_threshold", 0);
    }

    public void updateDashboardExpiryTimeThreshold(Context context, int time) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putInt("sp_key_dashboard_expired_time_threshold", time).commit();
    }

    /**
     * Reads "sp_key_dashboard_expired_time_threshold". It pairs only with
     * updateDashboardExpiryTimeThreshold.
     */
    public int getDashboardExpiryTimeThreshold(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getInt("sp_key_dashboard_expired_time_threshold", 0);
    }

    /**
     * Reads "sp_key_dashboard_expired_profiles_time_threshold". It pairs only with
     * updateDashboardExpiredTimeThreshold, not with the Expiry pair above.
     */
    public int getDashboardExpiredTimeThreshold(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getInt("sp_key_dashboard_expired_profiles_time_threshold", 0);
    }

    public void updateDashboardExpiredTimeThreshold(Context context, int time) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putInt("sp_key_dashboard_expired_profiles_time_threshold", time).commit();
    }

    /**
     * Defaults to true, so the animation shows until the flag is explicitly set to false.
     */
    public boolean showExpiringAnimationForMeSection(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_show_expiring_animation_on_me_section", true);
    }

    public void updateFlagForExpiringAnimationOnMeSection(Context context, boolean canShowExpiringAnimation) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_show_expiring_animation_on_me_section", canShowExpiringAnimation).commit();
    }
    public void setFlagForNewGlobeProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_woo_globe", hasNewProfiles).commit();
    }

    /**
     * All new-profile flags default to false, meaning no badge until a setter writes true.
     */
    public boolean doWeHaveNewGlobeProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_woo_globe", false);
    }

    public void setFlagForNewVisitorsProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_visitors", hasNewProfiles).commit();
    }

    public boolean doWeHaveNewVisitorsProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_visitors", false);
    }

    public void setFlagForNewLikedMeProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_liked_me", hasNewProfiles).commit();
    }

    public boolean doWeHaveNewLikedMeProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_liked_me", false);
    }

    public void setFlagForNewSkippedProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_skipped", hasNewProfiles).commit();
    }

    public boolean doWeHaveNewSkippedProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_skipped", false);
    }

    public void setFlagForSkippedSectionVisit(Context context, boolean isSkippedSectionVisit) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_is_skipped_section_visit", isSkippedSectionVisit).commit();
    }

    /**
     * Section-visit flags default to false until a visit is recorded.
     */
    public boolean isSkippedSectionVisit(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_is_skipped_section_visit", false);
    }

    public void setFlagForNewLikedProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_profiles_liked_profiles", hasNewProfiles).commit();
    }

    public boolean doWeHaveNewLikedProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_profiles_liked_profiles", false);
    }

    public void setFlagForLikedProfilesSectionVisit(Context context, boolean isLikedProfilesSectionVisit) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_is_liked_profiles_section_visit", isLikedProfilesSectionVisit).commit();
    }

    public boolean isLikedProfilesSectionVisit(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_is_liked_profiles_section_visit", false);
    }

    public void setFlagForNewCrushProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_crush", hasNewProfiles).commit();
    }

    public boolean doWeHaveNewCrushProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_crush", false);
    }

    public void setFlagForNewQuestionProfiles(Context context, boolean hasNewProfiles) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_new_profiles_questions", hasNewProfiles).commit();
    }

    public boolean doWeHaveNewQuestionProfiles(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_new_profiles_questions", false);
    }

    /**
     * Only ever writes true. Nothing in this class sets the flag back to false, so once set it
     * persists for the life of the preference file.
     */
    public void setExpiredProfilesTrainingDoneToTrue(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_dashboard_expired_profiles_training_done_status", true).commit();
    }

    public boolean hasExpiredProfilesTrainingDone(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_dashboard_expired_profiles_training_done_status", false);
    }

    /**
     * Loading flags live on disk, not in memory. A true value survives a process restart until
     * some caller writes false.
     */
    public void setIsVisitorsProfilesLoading(Context context, boolean isProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_visitor_loading", isProfilesLoading).commit();
    }

    /**
     * Defaults to false, so a fresh install reports that nothing is loading.
     */
    public boolean isVisitorProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_visitor_loading", false);
    }

    public void setIsLikedMeProfilesLoading(Context context, boolean isProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_liked_me_loading", isProfilesLoading).commit();
    }

    public boolean isLikedMeProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_liked_me_loading", false);
    }

    public void setIsSkippedProfilesLoading(Context context, boolean isProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_skipped_loading", isProfilesLoading).commit();
    }

    public boolean isSkippedProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_skipped_loading", false);
    }

    public void setIsLikedProfilesLoading(Context context, boolean isLikedProfilesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_liked_profiles_loading", isLikedProfilesLoading).commit();
    }

    public boolean isLikedProfilesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_liked_profiles_loading", false);
    }

    public void setIsCrushesLoading(Context context, boolean isCrushesLoading) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_key_is_crush_loading", isCrushesLoading).commit();
    }

    public boolean isCrushesLoading(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getBoolean("sp_key_is_crush_loading", false);
    }

    /**
     * Returns null until a URL has been stored. Passing null to the setter removes the key.
     */
    public void setPrivacyUrl(Context context, String url) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putString("privacyAndURL", url).commit();
    }

    public String getPrivacyUrl(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getString("privacyAndURL", null);
    }

    /**
     * Stored under the plain key "faq" in pref_woo, so no other pref_woo value may use that key.
     */
    public void setFaqUrl(Context context, String faqUrl) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putString("faq", faqUrl).commit();
    }

    public String getFaqUrl(Context context) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getString("faq", null);
    }

    /**
     * Timestamps in pref_woo read back as 0 when never written, which callers can compare against
     * as "never updated".
     */
    public void updateLeftMenuTextsLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("leftTopTextsUpdatedTime", updatedTime).commit();
    }

    public long getLeftMenuTextsLastUpdatedTime(Context context){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("leftTopTextsUpdatedTime", 0);
    }

    public void updateLeftMenuAdsLastUpdatedTime(Context context, long updatedTime) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("leftAdsUpdatedTime", updatedTime).commit();
    }

    public long getLeftMenuAdsLastUpdatedTime(Context context){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("leftAdsUpdatedTime", 0);
    }

    /**
     * Same 0-when-unset rule as the other pref_woo timestamps.
     */
    public void updateMyPreferenceTemplateLastUpdatedTime(Context context, long updatedTime){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sp.edit().putLong("myPreferencesTemplateUpdateTime", updatedTime).commit();
    }

    public long getMyPreferenceTemplateLastUpdatedTime(Context context){
        SharedPreferences sp;
        sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sp.getLong("myPreferencesTemplateUpdateTime", 0);
    }

    /**
     * Gson serialises the whole DTO to JSON under "leftAds". A null DTO is stored as the text
     * "null", which reads back as null. Renaming fields in LeftPanelAdsDto changes the JSON names,
     * so previously stored values lose those fields when read back.
     */
    public void setLeftPanelAdvTexts(Context context, LeftPanelAdsDto leftPanelAdsDto) {
        SharedPreferences sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(leftPanelAdsDto);
        sp.edit().putString("leftAds", json).commit();
    }

    /**
     * When nothing is stored, getString yields null and Gson returns null for null input.
     * Malformed stored JSON makes fromJson throw JsonSyntaxException.
     */
    public LeftPanelAdsDto getLeftPanelAdvTexts(Context context){
        SharedPreferences sp = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString("leftAds", null);
        return gson.fromJson(json, LeftPanelAdsDto.class);
    }

}
