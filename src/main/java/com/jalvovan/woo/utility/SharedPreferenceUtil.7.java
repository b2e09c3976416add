package com.jalvovan.woo.utility;

import android.content.Context;
import android.content.SharedPreferences;
import com.jalvovan.woo.model.Location;
import java.util.HashSet;
import java.util.Set;

/**
 * Thin wrappers over several SharedPreferences files. Each key lives in exactly one file, and the
 * file names and keys are the stored format, so renaming either makes earlier values unreadable.
 * Getters return their default when the context is null or the key is absent. Setters that check
 * the context do nothing for null. Writes use commit(), which writes on the calling thread, and
 * its result is ignored here.
 */
public class SharedPreferenceUtil {

    public boolean isFacebookRemarketingDone(Context context) {
        // Lives in its own file, "Woo_Shared_Preferences", separate from all other values here.
        return context != null ? context.getSharedPreferences("Woo_Shared_Preferences", Context.MODE_PRIVATE).getBoolean("isFacebookRemarketingDone", false) : false;
    }
    public void setFacebookRemarkettingDone(Context context, boolean isRemarketingDone) {
        if (context == null)
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("Woo_Shared_Preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFacebookRemarketingDone", isRemarketingDone);
        editor.commit();
    }

    public void updateVersionCodeForTutorial(Context context, String tutorialData) {
        if (context != null) {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();
            // "my_prefs" holds the tutorial, tag callout and boost ad values, apart from the
            // profile flags in "pref_user_profile".
            editor.putString("showVersionCodeTutorial", tutorialData);
            editor.commit();
        }
    }

    public String getVersionCodeForTutorial(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            // Stored as a string, not an int. Null when never written or without a context.
            return sp.getString("showVersionCodeTutorial", null);
        }
        return null;
    }


    public void updateCountForTagCallOut(Context context, int count) {
        if (context != null) {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();
            editor.putInt("tag_callout_counter", count);
            editor.commit();
        }
    }

    public int getCountForTagCallOut(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            // The counter is only read here. Callers compute the next value and pass it to
            // updateCountForTagCallOut.
            return sp.getInt("tag_callout_counter", 0);
        }
        return 0;
    }

    public void setBoostAdShown(Context context, boolean isBoostAdShown) {
        if (context == null)
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_boost_ad_shown", isBoostAdShown);
        editor.commit();
    }

    public boolean isBoostAdShown(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            // False until the ad is marked shown, and also without a context.
            return sp.getBoolean("is_boost_ad_shown", false);
        }
        return false;
    }

    public void setSwipingLocationInfo(Context context, Location location) {
        ObjectPreferences<Location> objectPreferences = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", Context.MODE_PRIVATE);
        // A null location clears the stored object instead of writing one. An
        // IllegalArgumentException from either call is ignored, and commit still runs in both
        // cases.
        try {
            if (location == null)
                objectPreferences.clearObject("sp_key_swiping_location");
            else
                objectPreferences.putObject("sp_key_swiping_location", location);
        } catch (IllegalArgumentException e) {

        }
        objectPreferences.commit();
    }

    public Location getSwipingLocationInfo(Context context) {
        ObjectPreferences<Location> objectPreferences;
        if (context != null) {
            objectPreferences = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", Context.MODE_PRIVATE);
            if (objectPreferences != null) {
                try {
                    // An IllegalArgumentException while reading is swallowed, so a failed read
                    // looks to callers the same as nothing stored.
                    return objectPreferences.getObject("sp_key_swiping_location", Location.class);
                } catch (IllegalArgumentException e) {

                }
            }
        }
        // Reached for a null context, a null ObjectPreferences instance or a failed read.
        return null;
    }

    public Set<String> getSwipingEthnicities(Context context) {
        Set<String> defaultSet = new HashSet<>();
        if (context != null) {
            // The set returned by getStringSet belongs to SharedPreferences and must not be
            // modified, so callers should copy it before changing it. When nothing is stored, the
            // caller gets the new empty default instead.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getStringSet("sp_key_swiping_ethnicities", defaultSet);
        }
        return defaultSet;
    }

    public void setSwipingEthnicities(Context context, Set<String> ethnicities) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            // A null set removes the key, so the getter then falls back to an empty set rather
            // than null.
            if (ethnicities == null) {
                editor.remove("sp_key_swiping_ethnicities");
            } else {
                editor.putStringSet("sp_key_swiping_ethnicities", ethnicities);
            }
            editor.commit();
        }
    }

    public Set<String> getSwipingReligions(Context context) {
        Set<String> defaultSet = new HashSet<>();
        if (context != null) {
            // Same rule as the ethnicity getter: do not modify the returned set, and expect an
            // empty set when nothing is stored.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getStringSet("sp_key_swiping_religions", defaultSet);
        }
        return defaultSet;
    }

    public void setSwipingReligions(Context context, Set<String> religions) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            // A null set removes the key, so the getter then returns an empty set.
            if (religions == null) {
                editor.remove("sp_key_swiping_religions");
            } else {
                editor.putStringSet("sp_key_swiping_religions", religions);
            }
            editor.commit();
        }
    }

     public boolean getSwipingReligionStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_swiping_religions_visibility", false);
        }
        return false;
    }

    public void setSwipingReligionStatus(Context context, boolean religionVisibility) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_swiping_religions_visibility", religionVisibility);
            editor.commit();
        }
    }

    public boolean getSwipingEthnicityStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_swiping_ethnicities_visibility", false);
        }
        return false;
    }

    public void setSwipingEthnicityStatus(Context context, boolean ethnicityVisibility) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_swiping_ethnicities_visibility", ethnicityVisibility);
            editor.commit();
        }
    }

    public boolean getSwipingLocationStatus(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_swiping_location_visibility", false);
        }
        return false;
    }

    public void setSwipingLocationStatus(Context context, boolean locationVisibility) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_swiping_location_visibility", locationVisibility);
            editor.commit();
        }
    }

    public boolean getWooGlobeSwitchStatus(Context context) {
        if (context != null) {
            // This boolean is a separate key from the int switch state. Neither setter touches the
            // other, so the two can disagree.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_woo_globe_on", false);
        }
        return false;
    }

    public void setWooGlobeSwitchStatus(Context context, boolean switchStatus) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_globe_on", switchStatus);
            editor.commit();
        }
    }

    public boolean isGlobeSettingsTrainingToBeShown(Context context) {
        if (context != null) {
            // Defaults to false, unlike the discover and tag-search training flags, which default
            // to true.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_globe_settings_training", false);
        }
        return false;
    }

    public void updateFlagToShowGlobeSettingsTraining(Context context, boolean toShow) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_globe_settings_training", toShow);
            editor.commit();
        }
    }

    public boolean isProfileVisibilityFeatureActive(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_hide_profile_feature_active", false);
        }
        return false;
    }

    public void updateProfileVisibilityFeatureActiveStatus(Context context, boolean isFeatureActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_hide_profile_feature_active", isFeatureActive);
            editor.commit();
        }
    }

    public int getNumberOfProfileToTriggerHidePopUp(Context context) {
        if (context != null) {
            // 0 when never set or without a context.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getInt("sp_key_no_of_profiles_to_trigger_hide_pop_up", 0);
        }
        return 0;
    }

    public void updateNoOfProfilesToTriggerHidePopUp(Context context, int count) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putInt("sp_key_no_of_profiles_to_trigger_hide_pop_up", count);
            editor.commit();
        }
    }

    public boolean isProfileVisibleToWorld(Context context) {
        if (context != null) {
            // Defaults to true when the key was never written, unlike most flags here, yet a null
            // context yields false. Callers cannot tell a missing context from a profile that was
            // explicitly hidden.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_profile_visible", true);
        }
        return false;
    }

    public void updateFlagForProfileVisibility(Context context, boolean isActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_profile_visible", isActive);
            editor.commit();
        }
    }

    public boolean isPromptUserToHideProfile(Context context) {
        if (context != null) {
            // Defaults to true when never written, while a null context gives false.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_prompt_user_to_hide_profile", true);
        }
        return false;
    }

    public void updateFlagToPromptUserToHideProfile(Context context, boolean isActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_prompt_user_to_hide_profile", isActive);
            editor.commit();
        }
    }

    public boolean isHidePopUpToBeShownOnDashboard(Context context) {
        if (context != null) {
            // Defaults to true when never written, while a null context gives false.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_hidden_profile_pop_up_at_dashboard", true);
        }
        return false;
    }

    public void updateFlagToShowHideProfilePopUpOnDashboard(Context context, boolean showOnDashBoard) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_hidden_profile_pop_up_at_dashboard", showOnDashBoard);
            editor.commit();
        }
    }

    public boolean isHidePopUpToBeShownOnDiscover(Context context) {
        if (context != null) {
            // Defaults to true when never written, while a null context gives false.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_hidden_profile_pop_up_at_discover", true);
        }
        return false;
    }

    public void updateFlagToShowHideProfilePopUpOnDiscover(Context context, boolean showOnDiscover) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_hidden_profile_pop_up_at_discover", showOnDiscover);
            editor.commit();
        }
    }

    public boolean isDiscoverSettingsTrainingToBeShown(Context context) {
        if (context != null) {
            // Defaults to true when never written, while a null context gives false.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_discover_settings_training", true);
        }
        return false;
    }

    public void updateFlagToShowDiscoverSettingsTraining(Context context, boolean update) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_show_discover_settings_training", update);
            editor.commit();
        }
    }

    public boolean isTagSearchTrainingToBeShown(Context context) {
        if (context != null) {
            // Defaults to true when never written, while a null context gives false.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_show_tag_search_training", true);
        }
        return false;
    }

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
        if (context != null) {
            // Default -1 marks a state that was never set. Only 0 and 1 count as valid, so any
            // other stored value, such as 2, is also reported as -1. Callers therefore see only
            // three outcomes.
            int state = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getInt("sp_key_woo_globe_switch_state", -1);
            if (state == 0 || state == 1) {
                return state;
            }
        }
        return -1;
    }

    public void setWooGlobeSwitchState(Context context, int state) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            // Any int is written as given, and the range check happens only on read, so storing 5
            // reads back as -1.
            editor.putInt("sp_key_woo_globe_switch_state", state);
            editor.commit();
        }
    }

    public boolean isWooGlobeSettingsUpdated(Context context) {
        if (context != null) {
            // This key is written by setFlagForWooGlobeUpdatedSettings, so both methods must keep
            // the same key string.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_woo_globe_settings_updated", false);
        }
        return false;
    }

    public boolean isDiscoverSettingsUpdated(Context context) {
        if (context != null) {
            // This key is written by setFlagForDiscoverUpdatedSettings. It is distinct from the
            // globe settings flag.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_woo_discover_settings_updated", false);
        }
        return false;
    }

    public void setFlagForDiscoverUpdatedSettings(Context context, boolean isUpdated) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_woo_discover_settings_updated", isUpdated);
            editor.commit();
        }
    }

    public String getGlobeLikedWooId(Context context) {
        if (context != null) {
            // Null when no id was stored or without a context.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getString("sp_key_woo_globe_liked_id", null);
        }
        return null;
    }

    public void setGlobeLikedWooId(Context context, String globeLikedWooId) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putString("sp_key_woo_globe_liked_id", globeLikedWooId);
            editor.commit();
        }
    }

    public boolean isDiscoverInProgress(Context context) {
        if (context != null) {
            // False when never set, so a fresh install never starts in the in-progress state.
            return context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).getBoolean("sp_key_is_discover_in_progress", false);
        }
        return false;
    }

    public void setDiscoverInProgressStatus(Context context, boolean discoverStatus) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_is_discover_in_progress", discoverStatus);
            editor.commit();
        }
    }

    public void setEmptyCardTemplate(Context context, int templateNumber ) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putInt("discoverEmptyTemplateNumber",templateNumber).commit();
    }

    public int getEmptyCardTemplate(Context context) {
        // Defaults to template 1 when nothing was stored.
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("discoverEmptyTemplateNumber",1);
    }

    public void setRazorPayPrefillEmail(Context context, String email) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit();
            editor.putString("email",email);
            editor.commit();
        }
    }

    public String getRazorPayPrefillEmail(Context context) {
        String email = null;
        if (context != null) {
            // Returns null without a context but "" when nothing is stored, so callers must handle
            // both.
            email =context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("email","");
        }
        return email;
    }

    public void setRazorPayPrefillPhoneNumber(Context context, String phoneNumber) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit();
            editor.putString("phoneNumber",phoneNumber);
            editor.commit();
        }
    }

    public String getRazorPayPrefillPhoneNumber(Context context){
        String phoneNumber = null;
        if (context != null) {
            // Returns null without a context but "" when nothing is stored, so callers must handle
            // both.
            phoneNumber = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("phoneNumber","");
        }
        return phoneNumber;
    }

    public long  getLastLoginTime(Context context){
        // 0 means no login time was stored or there is no context.
        long time = 0L;
        if (context != null) {
        time =  context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("lastLoginTime",0L);
        }
        return time;
    }


    public void updateLastLoginTime(Context context, long loginTime) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("lastLoginTime", loginTime).commit();
    }

    public void setPPiOnlyForPaytmSubs(Context context, String ppiOnly) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).edit();
            editor.putString("paytm_ppi_only", ppiOnly);
            editor.commit();
        }
    }

    public String getPPiOnlyForPaytmSubs(Context context) {
        String ppiOnly = null;
        if (context != null) {
            // Defaults to "Y" when nothing is stored, but returns null without a context.
            ppiOnly =context.getSharedPreferences("pref_purchase", Context.MODE_PRIVATE).getString("paytm_ppi_only", "Y");
        }
        return ppiOnly;
    }

    public void updateEhinicityLastUpdatedTime(Context context, long loginTime) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("ethinicityLastUpdatedTime",loginTime).commit();
    }

    public Long getEhinicityLastUpdatedTime(Context context) {
       // The primitive long is autoboxed into the returned Long. 0 means the time was never
       // updated.
       return  context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("ethinicityLastUpdatedTime",0L);
    }

    public void updateReligionLastUpdatedTime(Context context, long loginTime) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putLong("religionLastUpdatedTime",loginTime).commit();
    }

    public Long getReligionLastUpdatedTime(Context context) {
        // The primitive long is autoboxed into the returned Long. 0 means the time was never
        // updated.
        return  context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getLong("religionLastUpdatedTime",0L);
    }

    public void setFlagForWooGlobeUpdatedSettings(Context context, boolean isUpdated) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit();
            // Shares its key with isWooGlobeSettingsUpdated.
            editor.putBoolean("sp_key_woo_globe_settings_updated", isUpdated);
                editor.commit();
        }
    }

    public String[] getAllRemovablePaymentOptions(Context context) {
        String[] removablePaymentOptions= null;
        if (context != null) {
            String paymentOptions = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE)
                    .getString("removablePaymentOptions",null);
            if (paymentOptions != null) {
                // Builds a new array on each call. Null means nothing is stored or there is no
                // context.
                return paymentOptions.split(",");
            }
        }
        return removablePaymentOptions;
    }

    /**
     * Stores the removable payment options as one comma-separated string, or null when none are given.
     */
    public void updateRemovablePaymentOptions(String[] removablePaymentOptions, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            if (removablePaymentOptions != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < removablePaymentOptions.length; i++) {
                    // Every entry gets a trailing comma, and String.split drops trailing empty
                    // strings on read. So ["a","b"] is stored as "a,b," and comes back as
                    // ["a","b"]. An entry that itself contains a comma comes back as two entries.
                    builder.append(removablePaymentOptions[i]).append(",");
                }
                editor.putString("removablePaymentOptions", builder.toString());
            } else {
                // A null array stores null, which the getter reports as null, the same as a key
                // that was never written.
                editor.putString("removablePaymentOptions",null);
            }
            editor.commit();
        }
    }

    public String getAgoraToken(Context context) {
        if (context != null) {
            // Null when no token was stored or without a context.
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("agoraToken_woo",null);
        }
        return null;
    }

    public void updateAgoraToken(Context context,String token) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putString("agoraToken_woo",token).commit();
    }

    public boolean isCallingTrainingShownToUserOnCallButtonTap(Context context) {
        if (context != null) {
             return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("isCallingTrainingShownOnCallButtonTap",false);
        }
        return false;
    }

    public void setIsCallingTrainingShownToUserOnCallButtonTap(Context context,boolean value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isCallingTrainingShownOnCallButtonTap",value);
            editor.commit();
        }
    }

    public void setIsCallingTrainingShownToMatch(Context context,boolean value, String matchWooId) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            // The key embeds the match id, so each match has its own flag in "pref_woo". A null id
            // becomes the literal suffix "null", so all null-id calls share one flag.
            editor.putBoolean("isCallingTrainingShown_" + matchWooId,value);
            editor.commit();
        }
    }

    public boolean isCallingTrainingShownToMatch(Context context,String matchWooId) {
        if (context != null) {
            // Must build the same key as the setter, "isCallingTrainingShown_" plus the id.
            // Unknown matches read as false.
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("isCallingTrainingShown_" + matchWooId,false);

        }
        return false;
    }

    public void updatePreSelectedPaymentOption(Context context,String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("preSelectedPaymentOption", value);
            editor.commit();
        }
    }

    public String getPreSelectedPaymentOption(Context context) {
        if (context != null) {
            // Null when no option was stored or without a context.
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("preSelectedPaymentOption", null);
        }
        return null;
    }
    public void updateUsersDayStatusOnApp(Context context, String status) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("sp_key_user_day_status_on_app", status);
            editor.commit();
        }
    }

    public String getUsersDayStatusOnApp(Context context) {
       // Null both without a context and when never written.
       return context != null ? context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("sp_key_user_day_status_on_app", null) : null;
    }

    public void updateUserPaidStatus(Context context, String status) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("sp_key_user_paid_status", status);
            editor.commit();
        }
    }

    public String getUserPaidStatus(Context context) {
        // Null both without a context and when never written.
        return context != null ? context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("sp_key_user_paid_status", null) : null;
    }

    public boolean isFreeTrialOnDeleteActive(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("sp_key_free_trial_on_delete_active", false);
        }
        return false;
    }

    public void updateFreeTrialOnDeleteFlag(Context context, boolean isActive) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sp_key_free_trial_on_delete_active", isActive);
            editor.commit();
        }
    }

    public String getAppIdsToRemoveIfAny(Context context) {
    if (context != null) {
        // Null both without a context and when never written. The value is returned as the raw
        // stored string.
        return context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getString("app_ids_to_remove", null);
    }
        return null;
    }

    public void updateAppIdsToRemove(Context context, String appIds) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putString("app_ids_to_remove", appIds);
            editor.commit();
        }
    }

    public int getAppVersion(Context context) {
        // 0 when never stored or without a context.
        return context != null ? context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getInt("appVersion", 0) : 0;
    }

    public void setAppVersion(Context context, int versionCode) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit();
            editor.putInt("appVersion", versionCode);
            editor.commit();
        }
    }

    public void updateHasEverPurchasedCrushes(Context context,boolean needToShow){
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().putBoolean("hasEverPurchasedCrushes", needToShow).commit();
    }

    public boolean getHasEverPurchasedStatusOfCrushes(Context context) {
        // False until a purchase flag has been written.
        return   context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).getBoolean("hasEverPurchasedCrushes",false);
    }


}
