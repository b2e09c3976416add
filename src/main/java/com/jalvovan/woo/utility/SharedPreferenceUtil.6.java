package com.jalvovan.woo.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvovan.woo.network.model.MyPurchaseTemplateResponse;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataDto;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataItemDto;
import java.util.HashSet;
import java.util.Set;

/**
 * Thin accessors over several private preference files: "pref_woo", "my_prefs",
 * "pref_user_profile", "pref_login", "location_data_preferences" and "campaign_data_preferences".
 * Each getter and setter pair must use the same file name and key string. A key must always hold
 * one type, because reading it with a getter of another type throws ClassCastException. Every
 * write uses commit(), which writes to disk on the calling thread before returning, and its
 * boolean result is ignored throughout.
 */
public class SharedPreferenceUtil {
    private static final String TAG;

    public void setLeftPanelDataTexts(Context aContext, LeftPanelDataDto leftPanelDataDto) {
        // Asking for the same file name returns one shared instance per process, so a committed
        // value is visible at once to every getter.
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // A null DTO is written as the JSON text "null", which reads back as null.
        String leftPanelTexts = new Gson().toJson(leftPanelDataDto);
        sharedPreferences.edit().putString("leftTopTexts", leftPanelTexts).commit();
    }

    public LeftPanelDataDto getLeftPanelDataTexts(Context aContext) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo",
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String leftTopTexts = sharedPreferences.getString("leftTopTexts", null);
        // Gson returns null for a null string, so this is null until setLeftPanelDataTexts has
        // run. JSON saved from an older DTO shape still parses: unknown fields are skipped and
        // missing ones keep their Java defaults.
        LeftPanelDataDto leftPanelDataDto = gson.fromJson(leftTopTexts, LeftPanelDataDto.class);
        return leftPanelDataDto;
    }

    public void setLeftPanelAnalyzeMyProfileText(Context aContext, LeftPanelDataItemDto
            leftTopAnalyzeMyProfileText) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        String leftPanelAnalyzeMyProfileText = new Gson().toJson(leftTopAnalyzeMyProfileText);
        sharedPreferences.edit().putString("leftTopAnalyzeMyProfileText", leftPanelAnalyzeMyProfileText)
                .commit();
    }

    public LeftPanelDataItemDto getLeftPanelAnalyzeMyProfileText(Context aContext) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo",
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String analyzeMyProfileText = sharedPreferences.getString("leftTopAnalyzeMyProfileText",
                null);
        // Null until setLeftPanelAnalyzeMyProfileText has run, with the same Gson rules as
        // getLeftPanelDataTexts.
        LeftPanelDataItemDto leftPanelDataDto = gson.fromJson(analyzeMyProfileText,
                LeftPanelDataItemDto.class);
        return leftPanelDataDto;
    }

    public void setMyPurchasesTemplates(Context aContext, MyPurchaseTemplateResponse
            myPurchaseTemplateResponse) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        String preferencesTemplate = new Gson().toJson(myPurchaseTemplateResponse);
        sharedPreferences.edit().putString("myPreferencesTemplate", preferencesTemplate).commit();
    }

    public MyPurchaseTemplateResponse getMyPurchasesTemplates(Context aContext) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String preferencesTemplate = sharedPreferences.getString("myPreferencesTemplate",
                null);
        // Null until setMyPurchasesTemplates has run. Fields added to or removed from the response
        // class read back as defaults rather than failing.
        MyPurchaseTemplateResponse myPurchaseTemplateResponse = gson.fromJson
                (preferencesTemplate, MyPurchaseTemplateResponse.class);
        return myPurchaseTemplateResponse;
    }

    public void setIfReceivedDataFromConfig(Context context, boolean isReceived) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("receivedFromConfig", isReceived).commit();
    }

    public boolean getIfReceivedDataFromConfig(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // False until the config response has been marked as received, and again after the file is
        // cleared.
        return sharedPreferences.getBoolean("receivedFromConfig", false);
    }

    public void setCurrentChatRoom(Context context, String chatRoom) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // A null chatRoom removes the key instead of storing null.
        sharedPreferences.edit().putString("currentChatRoom", chatRoom).commit();
    }

    public String getCurrentChatRoom(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no chat room is stored. Passing null to
        // setCurrentChatRoom removes the key, which also reads back as "".
        return sharedPreferences.getString("currentChatRoom", "");
    }

    public void setCurrentConversationId(Context context, String conversationId) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("conversationId", conversationId).commit();
    }

    public String getCurrentConversationId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // Same rule as the chat room: "" when absent or after a null was set.
        return sharedPreferences.getString("conversationId", "");
    }

    //------------------------This portion takes care of preferences made by users in settings

    public void setMatchChatNotificationEnabled(final Context context, final boolean isEnabled) {
        // The settings toggles live in "my_prefs", a separate file from "pref_woo", so clearing
        // one file leaves the other's values in place.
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
        // Notification toggles default to true, so they stay on until the user switches them off.
        // They also come back on after the file is cleared.
        return notificationPreference.getBoolean("matchChatNotification",
                true);
    }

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
        return notificationPreference.getBoolean("crushReceivedNotification",
                true);
    }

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
        return notificationPreference.getBoolean("quesAnsNotification", true);
    }

    public boolean isSoundAlertsEnabled(final Context context) {
        // Get the notification preference
        final SharedPreferences notificationPreference = context.getSharedPreferences
                ("my_prefs", Context.MODE_PRIVATE);
        // Sound alerts also default to on, matching the notification toggles.
        return notificationPreference.getBoolean("soundAlerts", true);
    }

    public void setSoundAlertsEnabled(final Context context, final boolean isEnabled) {
        final SharedPreferences notificationSharedPreferences = context
                .getSharedPreferences("my_prefs",
                        Context.MODE_PRIVATE);
        notificationSharedPreferences.edit().putBoolean("soundAlerts",
                isEnabled).commit();
    }

    public void setShowUnreadIconOnHome(Context context, boolean unreadMatch) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("unreadMatch", unreadMatch).commit();
    }

    //----------Delete All Preferences------------------------------------------------------------------///

    public void deleteAllSharedPreferences(final Context context) {
        // Clears nine files, each with its own commit, so a crash part way through leaves the
        // earlier files empty and the later ones intact. "pref_login" is not in this list, so the
        // tag and personal-quote length limits survive this call. Clearing "my_prefs" turns the
        // notification toggles back on, resets the location timeout to 8, and drops the push
        // token, the ids and the rate-us counters.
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

    public void updateMinMaxLengthForTagAllowed(Context context, int minLenghtTagAllowed, int
            maxLenghtTagAllowed) {
        // Min and max go through one editor and one commit, so both are saved together. They are
        // stored as given; nothing here compares min with max.
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putInt("min_length_tag_allowed", minLenghtTagAllowed);
        editor.putInt("max_length_tag_allowed", maxLenghtTagAllowed);
        editor.commit();
    }

    public int getMinAllowedLengthForTagAllowed(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        // 0 until updateMinMaxLengthForTagAllowed has run, and it survives
        // deleteAllSharedPreferences.
        return preference.getInt("min_length_tag_allowed", 0);
    }

    public int getMaxAllowedLengthForTagAllowed(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        return preference.getInt("max_length_tag_allowed", 0);
    }

    public void updateMinMaxLenghtForPersonalQuote(Context context, int personalQuoteMinLength, int
            personalQuoteMaxlength) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        editor.putInt("min_length_personal_quote", personalQuoteMinLength);
        editor.putInt("max_length_personal_quote", personalQuoteMaxlength);
        editor.commit();
    }

    public int getMinAllowedLengthForPersonalQuote(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        // 0 until updateMinMaxLenghtForPersonalQuote has run, and it survives
        // deleteAllSharedPreferences.
        return preference.getInt("min_length_personal_quote", 0);
    }

    public int getMaxAllowedLengthForPersonalQuote(final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        return preference.getInt("max_length_personal_quote", 0);
    }

    public Set<String> getSeenApprovedId(Context context) {
        // Returned as is when context is null or nothing is stored, so callers always get a
        // non-null set. The 9 is only an initial capacity.
        Set<String> approvedImageIds = new HashSet<>(9);
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            // When the key exists, getStringSet returns the set held by the preferences cache, and
            // Android requires that set not to be modified. Copy it before adding ids, then pass
            // the copy to setSeenApprovedId. When the key is missing, the fresh empty set from
            // above comes back instead.
            approvedImageIds = sharedPreferences.getStringSet("approvedImagesId", approvedImageIds);
        }
        return approvedImageIds;
    }

    public void setSeenApprovedId(Context context, Set<String> approvedImages) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor;
            editor = preferences.edit();
            // A null set removes the key, so the next read returns a new empty set.
            editor.putStringSet("approvedImagesId", approvedImages);
            editor.commit();
        }
    }

    public String getBotImageUrl(Context context) {
        String botImageUrl = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            // The default URL applies only when the key is absent. setBotImageUrl(null) removes
            // the key, so this URL comes back again. Null is returned only for a null context.
            botImageUrl = sharedPreferences.getString("botImageUrl",
                    "http://assets.example/bot_324_whitebg.png");
        }
        return botImageUrl;
    }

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

    public boolean isProfilePersonalQuotePresent(Context context) {
        boolean isProfilePersonalQuotePresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            // The profile flags below all share this shape: false when context is null or the flag
            // was never set, and a null context makes the setter a no-op.
            isProfilePersonalQuotePresent = prefContent.getBoolean("sp_key_profile_personal_quote_present", false);
        }
        return isProfilePersonalQuotePresent;
    }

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

    public int getSellingProfileMessageIndexToBeShown(Context context) {
        int messageIndex = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            // The key spelling "sp_kep_profile_message_index" must match the setter exactly.
            // Changing it in one place loses the stored index, which then reads as 0.
            messageIndex = sharedPreferences.getInt("sp_kep_profile_message_index", 0);
        }
        return messageIndex;
    }

    public void setSellingProfileMessageIndexToBeShownNext(Context context, int messageIndex) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("sp_kep_profile_message_index", messageIndex).commit();
        }
    }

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

    public boolean isProfilePhotoGreaterThanNine(Context context) {
        boolean isProfilePhotoGreaterThanNine = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            // The flag is stored under "sp_key_all_photos_present". It holds whatever the caller
            // last set; nothing here counts photos.
            isProfilePhotoGreaterThanNine = prefContent.getBoolean("sp_key_all_photos_present", false);
        }
        return isProfilePhotoGreaterThanNine;
    }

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

    public boolean isProfilePhoneVerified(Context context) {
        boolean isProfilePhoneNumberVerified = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfilePhoneNumberVerified = prefContent.getBoolean("sp_key_profile_phone_verified", false);
        }
        return isProfilePhoneNumberVerified;
    }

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

    public boolean isProfileHeightPresent(Context context) {
        boolean isProfileHeightPresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfileHeightPresent = prefContent.getBoolean("sp_key_profile_height_present", false);
        }
        return isProfileHeightPresent;
    }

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

    public boolean isProfileTagsPresent(Context context) {
        boolean isProfileTagsPresent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isProfileTagsPresent = prefContent.getBoolean("sp_key_profile_tags_present", false);
        }
        return isProfileTagsPresent;
    }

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

    public boolean isShowPurchaseTestimonials(Context context) {
        boolean isShowPurchaseTestimonials = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_user_profile",
                    Context.MODE_PRIVATE);
            isShowPurchaseTestimonials = prefContent.getBoolean("sp_key_show_purchase_testimonials", false);
        }
        return isShowPurchaseTestimonials;
    }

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

    public int getSwipeDeckHeight(Context context) {
        // 0 until a height is saved. This method and the width pair do not check context for null.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt("swipeDeckHeight", 0);
    }

    public void updateSwipeDeckHeight(Context aContext, int height) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("swipeDeckHeight", height).commit();
    }

    public int getSwipeDeckWidth(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("swipeDeckWidth", 0);
    }

    public void updateSwipeDeckWidth(Context aContext, int width) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("swipeDeckWidth", width).commit();
    }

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

    public boolean isNeedToMakeFreshCallOfDiscover(Context context) {
        // False when context is null or the flag was never saved, so no fresh call is requested by
        // default.
        boolean isNeedToMakeFreshCallForDiscover = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            isNeedToMakeFreshCallForDiscover = prefContent.getBoolean("isNeedToMakeFreshCallOfDiscover",
                    false);
        }
        return isNeedToMakeFreshCallForDiscover;
    }

    public void setGCMRegistrationToken(Context context, String registrationToken) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_key_user_gcm_registration", registrationToken);
            editor.commit();
        }
    }

    public String getGCMRegistrationToken(Context context) {
        String gcmRegistrationToken = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            // Null when no token was saved or context is null, so callers must handle null.
            gcmRegistrationToken = sharedPreferences.getString("sp_key_user_gcm_registration", null);
        }
        return gcmRegistrationToken;
    }

    public void setGCMInstanceId(Context context, String instanceId) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_key_user_gcm_instance_id", instanceId);
            editor.commit();
        }
    }

    public String getGCMInstanceId(Context context) {
        String gcmInstanceId = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            // Null when no instance id was saved or context is null.
            gcmInstanceId = sharedPreferences.getString("sp_key_user_gcm_instance_id",
                    null);
        }
        return gcmInstanceId;
    }

    public void setSwrveId(Context context, String userManagementId) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_key_user_swrve_id", userManagementId);
            editor.commit();
        }
    }

    public String getSwrveId(Context context) {
        String swrveId = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            // Null when no id was saved or context is null.
            swrveId = sharedPreferences.getString("sp_key_user_swrve_id", null);
        }
        return swrveId;
    }

    public boolean isFirstTextMessageSent(Context context) {
        boolean isFirstTextMessageSent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
            isFirstTextMessageSent = prefContent.getBoolean("isFirstTextMessageSent", false);
        }
        return isFirstTextMessageSent;
    }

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

    public boolean isFirstImageMessageSent(Context context) {
        boolean isFirstImageMessageSent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            isFirstImageMessageSent = prefContent.getBoolean("isFirstImageMessageSent", false);
        }
        return isFirstImageMessageSent;
    }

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

    public boolean isFirstChatMessageSent(Context context) {
        boolean isFirstChatMessageSent = false;
        if (context != null) {
            final SharedPreferences prefContent = context.getSharedPreferences("pref_woo",
                    Context.MODE_PRIVATE);
            // Reads "isFirstMessageSent", the key the setter writes, not a key named after this
            // method.
            isFirstChatMessageSent = prefContent.getBoolean("isFirstMessageSent", false);
        }
        return isFirstChatMessageSent;
    }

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

    /**
     * 0 until set. A count is kept by reading here and writing back through the setter, so both
     * steps should run on one thread to avoid losing an increment.
     */
    public int getNumberOfTimesRateUsePopUpShown(Context context) {
        int rateUsPopUpShown = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            rateUsPopUpShown = sharedPreferences.getInt("sp_key_rate_us_pop_up_number_shown", 0);
        }
        return rateUsPopUpShown;
    }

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

    public int getShowRateUsPopUpVersion(Context context) {
        int versionCode = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            versionCode = sharedPreferences.getInt("sp_key_rate_us_pop_up_version", 0);
        }
        return versionCode;
    }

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

    /**
     * 0 means no time was saved. The setter stores whatever value the caller passes, so later
     * comparisons must use the same clock that produced it.
     */
    public long getLastShowRateUsPopShownElapsedTime(Context context) {
        long rateUsPopShownTime = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            rateUsPopShownTime = sharedPreferences.getLong("sp_key_rate_us_pop_up_time", 0);
        }
        return rateUsPopShownTime;
    }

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

    /**
     * Returns the stored int despite the boolean-style name, and 0 until set.
     */
    public int isMatchMadeForShowRateUsPop(Context context) {
        int matchMadeForShownAppRating = 0;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            matchMadeForShownAppRating = sharedPreferences.getInt("sp_key_rate_us_pop_up_match_made", 0);
        }
        return matchMadeForShownAppRating;
    }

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

    public long getDefaultLocationFetchingTimeOut(Context context) {
        long locationFetchingTimeOut = 8;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs",
                    Context.MODE_PRIVATE);
            // 8 is returned both for a null context and when nothing is stored. Each call also
            // logs the value it returns.
            locationFetchingTimeOut = sharedPreferences.getLong("sp_key_location_fetching_timeout", 8);
        }
        Logs.d(TAG, "Location Fetching Timeout : " + locationFetchingTimeOut);
        return locationFetchingTimeOut;
    }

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

    public void removeCampaignDataFromSharedPreferences(Context context) {
        // Removes every UTM value in one commit, the same step deleteAllSharedPreferences runs
        // last. Context must not be null here.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    public String getUTMSource(Context context) {
        String utmSource = null;
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            // Null when context is null or no source was recorded. The other UTM getters follow
            // the same rule.
            utmSource = sharedPreferences.getString("utm_source", null);
        }
        return utmSource;
    }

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

    public String getUTMMedium(Context context) {
        String utmMedium = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmMedium = sharedPreferences.getString("utm_medium", null);
        }
        return utmMedium;
    }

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

    public String getUTMTerm(Context context) {
        String utmTerm = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmTerm = sharedPreferences.getString("utm_term", null);
        }
        return utmTerm;
    }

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

    public String getUTMContent(Context context) {
        String utmContent = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmContent = sharedPreferences.getString("utm_content", null);
        }
        return utmContent;
    }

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

    public String getUTMCampaign(Context context) {
        String utmCampaign = null;
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("campaign_data_preferences",
                    Context.MODE_PRIVATE);
            utmCampaign = sharedPreferences.getString("utm_campaign", null);
        }
        return utmCampaign;
    }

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

    public Long getUserProductsLastUpdatedTime(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // getLong returns a primitive, so the boxed Long here is never null, and 0 means no time
        // was saved. Unlike the guarded accessors, this method has no check on context.
        return sharedPreferences.getLong("userProductPriceUpdatedTime", 0);
    }

    public void updateUserProductsLastUpdatedTime(Context aContext, long lastUpdatedTime) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("userProductPriceUpdatedTime", lastUpdatedTime).commit();
    }

    public Long getProductsLastUpdatedTime(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        // Same rules as getUserProductsLastUpdatedTime: never null, 0 when unset, context
        // required.
        return sharedPreferences.getLong("productsLastUpdatedTime", 0);
    }

    public void updateProductsLastUpdatedTime(Context aContext, long lastUpdatedTime) {
        SharedPreferences sharedPreferences = aContext.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("productsLastUpdatedTime", lastUpdatedTime).commit();
    }

    public void updateIfLocationUpdatedManually(Context context, boolean isLocationUpdated) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("location_data_preferences",
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("location_updated_manually", isLocationUpdated);
            editor.commit();
        }
    }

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
}
