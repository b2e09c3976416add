package com.jalvovan.woo.utility;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import com.jalvovan.woo.model.Location;

/**
 * Each value lives in one of several named preference files, so a getter must use the same file
 * and key as its setter. Only methods with an explicit null check accept a null Context; the
 * others dereference it and throw NullPointerException. Setters use commit(), which writes to disk
 * before returning, so they block the calling thread, and its boolean result is ignored.
 */
public class SharedPreferenceUtil {
    static SharedPreferenceUtil sharedPreferenceUtilObj;

    /**
     * Apart from this one reference the class has no fields, and every value is read through the
     * Context passed to each call.
     */
    public static SharedPreferenceUtil getInstance() {
        if (sharedPreferenceUtilObj == null) {
            sharedPreferenceUtilObj = new SharedPreferenceUtil();
        }

        return sharedPreferenceUtilObj;
    }

    /**
     * A null accessToken removes the key, because putString with null acts as remove in
     * SharedPreferences, so getWooToken then returns null.
     */
    public void updateWooToken(Context context, String accessToken) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putString("key_woo_access_token", accessToken).commit();
    }

    /**
     * Returns null until a token has been stored, or after removeAllEntry clears pref_woo.
     */
    public String getWooToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getString("key_woo_access_token", null);
    }

    /**
     * Kept in my_prefs rather than pref_woo, so clearing pref_woo does not remove the push token.
     */
    public void updateFirebasePushToken(Context context, String accessToken) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        preferences.edit().putString("key_woo_firebase_push_token", accessToken).commit();
    }

    public String getFirebasePushToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        return preferences.getString("key_woo_firebase_push_token", null);
    }

    /**
     * A null userId removes the key, so getWooUserId returns null afterwards.
     */
    public void updateWooUserId(Context context, String userId) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putString("key_woo_user_id", userId).commit();
    }

    /**
     * A null context returns null, the same result as a missing user id.
     */
    public String getWooUserId(Context context) {
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getString("key_woo_user_id", null);
    }

    public void setLocationPermissionGivenEvenOnce(Context context, boolean permissionGiven) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("key_woo_location_permission_given_once", permissionGiven).commit();
    }

    public boolean isLocationPermissionGivenEvenOnce(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("key_woo_location_permission_given_once", false);
    }

    public void setPaytmSubsEnabled(Context context, boolean enablePaytmSubs) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("sp_key_is_paytm_subs_enabled", enablePaytmSubs).commit();
    }

    public boolean isPaytmSubsEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("sp_key_is_paytm_subs_enabled", false);
    }

    /**
     * With a context the missing-key default is 0, and 5 comes back only when context is null, so
     * 5 does not mean the key is absent.
     */
    public int getMaxResultAllowForGoogleImageCheck(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("maxResultAllowedForSuccessImageCheckOnGoogle",0);
        }
        return 5;
    }

    /**
     * A null context skips the write, and nothing is stored.
     */
    public void setMaxResultAllowForGoogleImageCheck(Context context, int maxResultAllowForGoogleImageCheck){
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("maxResultAllowedForSuccessImageCheckOnGoogle", maxResultAllowForGoogleImageCheck);
            edit.commit();
        }
    }

    /**
     * Returns 0 both for a null context and for a missing key, so callers cannot tell the two
     * apart.
     */
    public int getMaxLikesForDay(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("maxLikeToShowLikeMeter",0);
        }
        return 0;
    }

    /**
     * A null context skips the write without any error.
     */
    public void setMaxLikesForDay(Context context, int maxLikeToShowLikeMeter){
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("maxLikeToShowLikeMeter", maxLikeToShowLikeMeter);
            edit.commit();
        }
    }

    public int getLikesForDay(Context context){
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            return sharedPreferences.getInt("likeGivenToday",0);
        }
        return 0;
    }

    public void setLikesForDay(Context context, int likeGivenToday){
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("likeGivenToday", likeGivenToday);
            edit.commit();
        }
    }

    public void updateWooGlobeLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("globeStateUpdatedTime", (lastupdatedTime)).commit();
    }

    /**
     * The primitive long is boxed, so this never returns null. 0 means no time has been stored.
     */
    public Long getWooGlobeLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("globeStateUpdatedTime", 0);
    }

    public void updateMyMatchesUpdatedTime(Context context, long lastMyMatchesupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("myMatchesUpdatedTime", (lastMyMatchesupdatedTime)).commit();
    }

    public long getMyMatchesUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("myMatchesUpdatedTime", 0L);
    }

    /**
     * Never null. It returns 0 when crushMessagesUpdatedTime was never stored.
     */
    public Long getCrushTemplateUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("crushMessagesUpdatedTime", 0);
    }

    /**
     * The key is crushesMessagesUpdatedTime, which differs by one word from
     * crushMessagesUpdatedTime used by getCrushTemplateUpdatedTime and getSellingUpdatedTime.
     */
    public void updateCrushesLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("crushesMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    public Long getCrushesLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("crushesMessagesUpdatedTime", 0);
    }

    public void updateLikedMeLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("likedMeMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    public Long getLikedMeLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("likedMeMessagesUpdatedTime", 0);
    }

    public void updateVisitorsLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("visitorsMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    public Long getVisitorsLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("visitorsMessagesUpdatedTime", 0);
    }

    public void updateSkippedProfilesLastUpdatedTime(Context context, long lastupdatedTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("skippedProfilesMessagesUpdatedTime", (lastupdatedTime)).commit();
    }

    public Long getSkippedProfilesLastUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("skippedProfilesMessagesUpdatedTime", 0);
    }

    /**
     * Writes 0 instead of removing the keys; 0 is also the getters' default, so a reset key reads
     * the same as one never written. Keys not listed here, such as myMatchesUpdatedTime,
     * globeStateUpdatedTime and crushesMessagesUpdatedTime, keep their values.
     */
    public void clearDashboardSynctime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("visitorsMessagesUpdatedTime", (0));
        edit.putLong("likedMeMessagesUpdatedTime", (0));
        edit.putLong("skippedProfilesMessagesUpdatedTime", (0));
        edit.putLong("crushDashboardUpdatedTime", (0));
        edit.putLong("lastUpdateAnswer", (0));
        edit.commit();
    }

    /**
     * Reads crushMessagesUpdatedTime, the same key as getCrushTemplateUpdatedTime, so both methods
     * always return the same time.
     */
    public long getSellingUpdatedTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getLong("crushMessagesUpdatedTime", 0);
    }

    /**
     * availableCrushes is a separate key from totalCrushes written by updateTotalCrushes, so
     * updating one leaves the other unchanged.
     */
    public void updateAvailableCrushes(Context context, int totalActiveCrushes) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putInt("availableCrushes", totalActiveCrushes).commit();
    }

    public int getAvailableCrushes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getInt("availableCrushes", 0);
    }

    public void updateCrushesAvailableInRegion(Context context, boolean crushStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("crushesAvailableInRegion", crushStatus).commit();
    }

    public boolean getCrushesAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("crushesAvailableInRegion", false);
    }

    public void updateDiasporaAvailableInRegion(Context context, boolean diasporaStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("diasporaAvailableInRegion", diasporaStatus).commit();
    }

    public boolean getDiasporaAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("diasporaAvailableInRegion", false);
    }

    public void updateBoostsAvailableInRegion(Context context, boolean boostsStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("boostAvailableInRegion", boostsStatus).commit();
    }

    public boolean getBoostsAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("boostAvailableInRegion", false);
    }

    public void updateWooPlusAvailableInRegion(Context context, boolean wooPlusStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("wooPlusAvailableInRegion", wooPlusStatus).commit();
    }

    public boolean getWooPlusAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("wooPlusAvailableInRegion", false);
    }

    public void updateWooVipAvailableInRegion(Context context, boolean wooVIPStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("wooVipAvailableInRegion", wooVIPStatus).commit();
    }

    public boolean getWooVipAvailableInRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("wooVipAvailableInRegion", false);
    }

    public void updateTotalCrushes(Context context, int totalActiveCrushes) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putInt("totalCrushes", totalActiveCrushes).commit();
    }

    public int getTotalCrushes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getInt("totalCrushes", 0);
    }

    public void updateHasPurchasedCrushes(Context context, boolean purchaseStatus) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("hasPurchasedCrush", purchaseStatus).commit();
    }

    public boolean getHasPurchasedStatusOfCrushes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getBoolean("hasPurchasedCrush", false);
    }

    public void updateCrushCharLimit(Context context, int totalCrushesCharLimit) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putInt("crushCharLimit", totalCrushesCharLimit).commit();
    }

    public int getCrushCharLimit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        return preferences.getInt("crushCharLimit", 0);
    }

    public void updateIsBoostActive(Context context, boolean isBoostActive) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("isCurrentlyActiveBoost", isBoostActive).commit();
    }

    public void updateBoostExpiryTime(Context context, long boostExpiryTime) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putLong("boostExpiryTime", (boostExpiryTime)).commit();
    }

    public void updateNewUserNoPic(Context context, boolean isNewUserNoPic) {
        SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
        preferences.edit().putBoolean("isNewUserNoPic", isNewUserNoPic).commit();
    }

    /**
     * Stored under a different key from setIncrementedNotificationId, and the 9800 wrap there does
     * not apply here.
     */
    public void setCurrentNotificationId(Context context, int id) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        preferences.edit().putInt("sp_key_user_notification_id", id).commit();
    }

    public int getCurrentNotificationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        return preferences.getInt("sp_key_user_notification_id", 0);
    }

    /**
     * Every id is stored as given except exactly 9800: 9799 is stored as 9799 and 9800 as 0, while
     * 9801 or a negative id is stored unchanged.
     */
    public void setIncrementedNotificationId(Context context, int id) {
        // Wraps the notification id back to zero at 9800
        if (id == 9800) {
            id = 0;
        }
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        preferences.edit().putInt("sp_key_user_incremented_notification_id", id).commit();
    }

    public int getIncrementedNotificationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("my_prefs", MODE_PRIVATE);
        return preferences.getInt("sp_key_user_incremented_notification_id", 0);
    }

    public void updateFBUserId(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        preferences.edit().putString("key_fb_user_id", id).commit();
    }

    /**
     * Returns null after clearFbPreferences, which empties the whole file.
     */
    public String getFBUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        return preferences.getString("key_fb_user_id", null);
    }

    public void updateFBAccessToken(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        preferences.edit().putString("fb_access_token", id).commit();
    }

    public String getFBAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        return preferences.getString("fb_access_token", null);
    }

    /**
     * Clears the whole Woo_Shared_Preferences file, including any key in it besides the two
     * Facebook values.
     */
    public void clearFbPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Woo_Shared_Preferences", MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    public void setLocationInfo(Context context, Location location) {
        ObjectPreferences pref = ObjectPreferences.getObjectPreferences(context, "location_data_preferences", MODE_PRIVATE);
        try {
            // The timestamp below is written only if putObject returns normally; an
            // IllegalArgumentException skips it, is dropped, and the previous time stays in place.
            pref.putObject(Location.class.getName(), location);
            // Opens the same file name as the ObjectPreferences above, so the timestamp sits next
            // to the stored Location.
            SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
            preferences.edit().putLong("sp_key_last_updated_location_time", System.currentTimeMillis()).commit();
        } catch (IllegalArgumentException e) {
        }

        // Runs whether or not putObject threw.
        pref.commit();
    }

    /**
     * Returns null for a null context, a null ObjectPreferences, or an IllegalArgumentException
     * while reading. The object is keyed by Location's class name, the same key setLocationInfo
     * writes.
     */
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

    /**
     * Resets only the timestamp. The stored Location object stays, so getLocationInfo can still
     * return it.
     */
    public void clearLastUpdatedLocationTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
        preferences.edit().putLong("sp_key_last_updated_location_time", 0).commit();
    }

    /**
     * 0 means the time was never set or was reset by clearLastUpdatedLocationTime.
     */
    public long getLastUpdatedLocationTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
        return preferences.getLong("sp_key_last_updated_location_time", 0);
    }

    /**
     * Returns false for a null context and for a missing key.
     */
    public boolean getIntialLocationStatus(Context context) {
        if (context != null) {
            SharedPreferences prefrences = context.getSharedPreferences("location_data_preferences", Context.MODE_PRIVATE);
            return prefrences.getBoolean("location_first_time", false);
        }
        return false;
    }

    public void setInitialLocationStatus(Context context, boolean status) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("location_data_preferences", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("location_first_time", status);
            edit.commit();
        }
    }

    public void setLoginButtonVisibility(Context context, boolean visible) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("login_btn_visibility", visible);
            edit.commit();
        }
    }

    /**
     * Clears pref_woo and pref_user_profile directly, and Woo_Shared_Preferences through
     * clearFbPreferences. These calls do not touch my_prefs, location_data_preferences,
     * pref_dummy_profiles or pref_purchase.
     */
    public void removeAllEntry(Context context) {
        context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE).edit().clear().commit();

        clearFbPreferences(context);
        removeCampaignDataFromSharedPreferences(context);
    }

    /**
     * A missing key yields true, but a null context yields false, so the two cases give opposite
     * answers.
     */
    public boolean getLoginButtonVisibility(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_woo", MODE_PRIVATE);
            return preferences.getBoolean("login_btn_visibility", true);
        }
        return false;
    }

    public void updateUserNameInPreference(Context context, String name) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_profile_name", name);
            edit.commit();
        }
    }

    public String getUserNameFromPreference(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            return preferences.getString("sp_key_user_profile_name", null);
        } else {
            return null;
        }
    }

    public void updateUserLastNameInPreference(Context context, String name) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_last_name", name);
            edit.commit();
        }
    }

    public String getUserNameLastFromPreference(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            return preferences.getString("sp_key_user_last_name", null);
        } else {
            return null;
        }
    }

    public void updateUserImageInPrefernce(Context context, String image) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_profile_image", image);
            edit.commit();
        }

    }

    public String getUserImageFromPrefernce(Context context) {
        String userImage = null;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            userImage = preferences.getString("sp_key_user_profile_image", null);
        }
        return userImage;
    }

    /**
     * age must not be null, because putLong takes a primitive: a null Long is unboxed and throws
     * NullPointerException.
     */
    public void updateUserAgeInPrefernce(Context context, Long age) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("sp_key_user_age", age);
            edit.commit();
        }
    }

    /**
     * Returns null only for a null context; a missing key gives 0.
     */
    public Long getUserAgeFromPrefernce(Context context) {
        Long userAge = null;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            userAge = preferences.getLong("sp_key_user_age", 0);
        }
        return userAge;
    }

    public void updateUserGenderInPrefernce(Context context, String gender) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("sp_key_user_gender", gender);
            edit.commit();
        }
    }

    /**
     * MALE is returned both when the key is missing and when context is null.
     */
    public String getUserGenderFromPrefernce(Context context) {
        String userGender = "MALE";
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            userGender = preferences.getString("sp_key_user_gender", "MALE");
        }
        return userGender;
    }

    public void updateProfileCompletenessScoreInPreference(Context context, int profileCompletenessScore) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("sp_key_profile_completeness_score", profileCompletenessScore);
            edit.commit();
        }
    }

    /**
     * Returns 0 for a null context or a missing key, the same as a stored score of 0.
     */
    public int getProfileCompletenessScoreFromPreference(Context context) {
        int profileCompleteness = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            profileCompleteness = preferences.getInt("sp_key_profile_completeness_score", 0);
        }
        return profileCompleteness;
    }

    public void updateProfileCompletenessScoreThresholdInPreference(Context context, int profileCompletenessScoreThreshold) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("sp_key_profile_completeness_score_threshhold", profileCompletenessScoreThreshold);
            edit.commit();
        }
    }

    public int getProfileCompletenessScoreThresholdFromPreference(Context context) {
        int profileCompletenessThreshold = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            profileCompletenessThreshold = preferences.getInt("sp_key_profile_completeness_score_threshhold", 0);
        }
        return profileCompletenessThreshold;
    }

    public void updateProfileCompletenessScoreFallbackThresholdInPreference(Context context, int profileCompletenessScoreFallbackThreshold) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("sp_key_profile_completeness_score_fallback_threshold", profileCompletenessScoreFallbackThreshold);
            edit.commit();
        }
    }

    public int getProfileCompletenessScoreFallbackThresholdFromPreference(Context context) {
        int profileCompletenessFallbackThreshold = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            profileCompletenessFallbackThreshold = preferences.getInt("sp_key_profile_completeness_score_fallback_threshold", 0);
        }
        return profileCompletenessFallbackThreshold;
    }

    /**
     * Always stores true. resetDummyProfilesAndSellingMessagesStatus stores false under the same
     * key.
     */
    public void updateDummyProfilesAndSellingMessagesStatus(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_dummy_profiles", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_dummy_profiles", true);
            edit.commit();
        }
    }

    public void resetDummyProfilesAndSellingMessagesStatus(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_dummy_profiles", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_dummy_profiles", false);
            edit.commit();
        }
    }

    /**
     * Never null. It is false for a null context, a missing key, or after
     * resetDummyProfilesAndSellingMessagesStatus.
     */
    public Boolean hasDummyProfilesAndSellingMessagesInserted(Context context) {
        Boolean areInserted = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_dummy_profiles", MODE_PRIVATE);
            areInserted = preferences.getBoolean("sp_key_dummy_profiles", false);
        }
        return areInserted;
    }

    /**
     * The Boolean is boxed from a primitive and never null. It is false for a null context or a
     * missing key.
     */
    public Boolean isUserConfirmed(Context context) {
        Boolean isUserConfirmed = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            isUserConfirmed = preferences.getBoolean("sp_key_is_user_confirm", false);
        }
        return isUserConfirmed;
    }

    public void setUserConfirmed(Context context, boolean confirmationStatus) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_user_confirm", confirmationStatus);
            edit.commit();
            // Only a true status cancels the alarm, and only after the flag is committed; storing
            // false leaves alarms as they are and schedules nothing.
            if (confirmationStatus)
                LocalNotificationHelper.cancelAlarmElapsed();
        }
    }

    /**
     * Reads sp_key_is_user_confirm, the same key as isUserConfirmed, so the two methods always
     * return the same value and writing either flag changes both.
     */
    public Boolean hasSeenOnBoardingTutorial(Context context) {
        Boolean isUserConfirmed = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            isUserConfirmed = preferences.getBoolean("sp_key_is_user_confirm", false);
        }
        return isUserConfirmed;
    }

    /**
     * Writes the same confirmation key as setUserConfirmed but never cancels the alarm, even when
     * the value is true.
     */
    public void updateFlagForOnBoardingTutorial(Context context, boolean isOnBoardingComplete) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_user_confirm", isOnBoardingComplete);
            edit.commit();
        }
    }

    /**
     * A missing key yields true, and a null context yields false.
     */
    public boolean isWooPlusPurchasedToBeShown(Context context) {
        boolean isWooPlusPurchasedToBeShown = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            isWooPlusPurchasedToBeShown = preferences.getBoolean("sp_key_is_woo_plus_purchased_to_be_shown", true);
        }
        return isWooPlusPurchasedToBeShown;
    }

    public void setIfWooPlusPurchasedToBeShown(Context context, boolean status) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_woo_plus_purchased_to_be_shown", status);
            edit.commit();
        }
    }

    /**
     * A missing key yields true, and a null context yields false.
     */
    public boolean isWooVIPPurchasedToBeShown(Context context) {
        boolean isWooVIPPurchasedToBeShown = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            isWooVIPPurchasedToBeShown = preferences.getBoolean("sp_key_is_woo_vip_purchased_to_be_shown", true);
        }
        return isWooVIPPurchasedToBeShown;
    }

    public void setIfWooVIPPurchasedToBeShown(Context context, boolean status) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("sp_key_is_woo_vip_purchased_to_be_shown", status);
            edit.commit();
        }
    }

    /**
     * Reads pref_purchase, while updateIsBoostActive and updateBoostExpiryTime write to pref_woo.
     */
    public boolean getIsExpiredBoost(Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_purchase", MODE_PRIVATE);
            return preferences.getBoolean("sp_key_is_boost_expired", false);
        }
        return false;
    }
}
