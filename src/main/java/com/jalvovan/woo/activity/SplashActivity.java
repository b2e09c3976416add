/*
 * Decides which screen follows app launch and records launch-time data along the way. onCreate
 * applies Firebase Remote Config values to preferences, sends the advertising ID from a worker
 * thread and logs launch events. It then either hands a notification payload to WooUtility and
 * finishes, or starts two waits side by side: a Firebase Dynamic Links lookup and a one-second
 * Handler timer. Each wait sets its own flag and calls moveToNextScreen, which navigates only once
 * both flags are true; a dynamic link naming a known screen sends a confirmed user straight to
 * HomeActivity instead. attachBaseContext applies the saved or device locale before onCreate runs.
 */
package com.jalvovan.woo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MyProfileActivity;
import com.jalvovan.woo.activity.onboarding.GetLocationActivity;
import com.jalvovan.woo.activity.onboarding.IntroLoginActivity;
import com.jalvovan.woo.activity.onboarding.OnBoardingBaseActivity;
import com.jalvovan.woo.activity.onboarding.PostLoginActivity;
import com.jalvovan.woo.pushnotification.NotificationData;
import com.jalvovan.woo.utility.ExtensionUtilKt;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First activity to get launched on app start up.
 * Checks the user login status and redirects to the appropriate activity.
 */
public class SplashActivity extends OnBoardingBaseActivity {

    /**
     * Log tag for the Log and Logs calls in this class, taken from the simple class name.
     */
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Set to true only by mRunnable, one second after onCreate; one of the two gates that
     * moveToNextScreen checks.
     */
    private boolean isTimeOut;
    /**
     * Created in onCreate on the main thread, so mRunnable runs there too. Kept so clearReferences
     * can cancel the pending timer.
     */
    private Handler mHandler;
    /**
     * Set to true when the dynamic-link lookup either fails or succeeds without a matched screen.
     * It stays false when a link sends the user to HomeActivity, so the timer's later call to
     * moveToNextScreen returns without navigating.
     */
    private boolean isFireBaseQueried = false;

    /*<-- UTM PARAMS -->*/
    private static final String UTM_SOURCE = "utm_source";
    /**
     * UTM keys are found inside each query parameter with contains, not an exact name match. They
     * are tried in the order source, medium, campaign, content, term, and the first key found
     * wins.
     */
    private static final String UTM_MEDIUM = "utm_medium";
    private static final String UTM_CAMPAIGN = "utm_campaign";
    private static final String UTM_CONTENT = "utm_content";
    private static final String UTM_TERM = "utm_term";

    /*<-- DEE_LINK PARAMS -->*/
    private static final String EDIT_USER_PROFILE = "editUserProfile";
    /**
     * Compared with the last path segment of a dynamic link, the text after the final '/' and
     * before any '?'. Each one maps to a NotificationType that HomeActivity receives as a
     * push-notification object.
     */
    private static final String LIKED_ME_DASHBOARD = "dashboardLikedMe";
    private static final String VISITOR_DASHBOARD = "dashboardVisitor";
    private static final String DISCOVER_LANDING = "discoverLanding";

    /*<-- FIRE_BASE_DYNAMIC_LINK -->*/
    private Task<PendingDynamicLinkData> mPendingDynamicLinkDataTask;

    /**
     * Launch sequence. It sets up the window and preferences, logs events, and handles a
     * notification launch early. Otherwise it starts the dynamic-link lookup and the timer, and
     * navigation waits for both to report back.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off displays that are not secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Runs on its own thread, so onCreate goes on without waiting for the advertising ID.
        sendAdvertisementId();
        ((WooApplication) WooApplication.getAppContext()).deviceLocale = WooUtility.getDeviceLocale(this);
        // An empty selected locale means the user has not picked an in-app language, so the device
        // language is reported to both Firebase and Mixpanel.
        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(SplashActivity.this).equalsIgnoreCase("")) {
            WooApplication.sendFirebaseEvent("DEVICE_LANGUAGE_" + ((WooApplication) WooApplication.getAppContext()).deviceLocale);
            WooApplication.logEventsOnMixPanel("DEVICE_LANGUAGE_" + ((WooApplication) WooApplication.getAppContext()).deviceLocale);
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Applies the currently active Remote Config values at once and asks for fresh ones in the
        // background.
        getEnabledLoginMethodFromFirebaseRemoteConfig();
        if (SharedPreferenceUtil.getInstance().getWooUserId(SplashActivity.this) != null && !SharedPreferenceUtil.getInstance().isLocaleLanguageChanged(SplashActivity.this)) {
            SharedPreferenceUtil.getInstance().updateFlagOfNeedToSyncHaveLikedProfiles(SplashActivity.this, false);
        }
        SharedPreferenceUtil.getInstance().setLocaleLanguageChange(SplashActivity.this, false);
        // A stored version of 0 is taken as a first run with this setting. It resets the
        // products-updated time to 0 and records 599 as the app version.
        if (SharedPreferenceUtil.getInstance().getAppVersion(SplashActivity.this) == 0) {
            SharedPreferenceUtil.getInstance().updateProductsLastUpdatedTime(SplashActivity.this, 0L);
            SharedPreferenceUtil.getInstance().setAppVersion(SplashActivity.this, 599);
        }
        Bundle extras = getIntent().getExtras();
        // Inherited fields are set to the launch screen's names just before the UserAppOpen event
        // is built.
        stringSection = new StringBuilder("AppLaunch");
        screenName = new String("AppLaunchScreen");
        buildAndSendGASwrveEvents("UserAppOpen");
        WooApplication.sendFirebaseEvent("AppLaunchScreen_UserAppOpen");
        // Extras are present when the launch came from a notification. A local notification only
        // adds Mixpanel events, but a JSON payload takes over the launch.
        if (extras != null) {
            boolean isLocalNotification = extras.getBoolean("isLocalNotification");
            String jsonString = extras.getString("JSON");

            if (isLocalNotification) {
                WooApplication.logEventsOnMixPanelV2("Local_Notif_Launch");
                WooApplication.logEventsOnMixPanel("Local_Notif_Launch");
            }

            // The payload is wrapped with default sound and an empty message and passed to
            // WooUtility.extractDataForNotification. This activity then finishes and returns
            // before the dynamic-link lookup or the timer start, so moveToNextScreen never runs on
            // this path.
            if (jsonString != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("sound", "default");
                resultIntent.putExtra("message", "");
                WooUtility.extractDataForNotification(SplashActivity.this, resultIntent, jsonString, true, true);
                finish();
                return;
            }

        }
        // The lookup and the one-second timer run side by side. Whichever finishes second triggers
        // navigation in moveToNextScreen, so the splash shows for at least one second.
        getDynamicLinkDataFromFireBaseIfAny();
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Reads the config twice. The first read uses values already active on the device. The
     * listener reads again only when fetchAndActivate succeeds and reports true, meaning newly
     * fetched values were activated.
     */
    private void getEnabledLoginMethodFromFirebaseRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ((WooApplication) WooApplication.getAppContext()).getFirebaseRemoteConfig();
        getConfigurationsFromFirebaseRemoteConfig(firebaseRemoteConfig);

        // Passing the activity scopes the listener to it, so the callback runs on the main thread
        // and is dropped when the activity stops.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful() && task.getResult()) {
                    getConfigurationsFromFirebaseRemoteConfig(firebaseRemoteConfig);
                }
            }
        });
    }

    /**
     * Copies each Remote Config key into a matching preference. A blank string or a zero number
     * skips the write, so the value stored earlier stays as it was.
     */
    private void getConfigurationsFromFirebaseRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        // Remote Config returns an empty string for a key with no value, which the trim check
        // below treats as absent.
        String loginMethod = firebaseRemoteConfig.getString("INDIA_LOGIN_METHOD_NEW_ANDROID");
        if (loginMethod != null) {
            if (!loginMethod.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateEnabledLoginMethodForIndia(this, loginMethod);
            }
        }

        String enableKeyboard = firebaseRemoteConfig.getString("STRIPE_PAYTM_KEYBOARD_AUTO_ENABLE");
        if (enableKeyboard != null) {
            if (!enableKeyboard.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateEnabledAutoKeyboardOnStripe(this, enableKeyboard);
            }
        }


        String loginMethodForOtherCountry = firebaseRemoteConfig.getString("OTHER_COUNTRY_LOGIN_METHOD");
        if (loginMethodForOtherCountry != null) {
            if (!loginMethodForOtherCountry.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateEnabledLoginMethodForOtherCountry(this, loginMethodForOtherCountry);
            }
        }

        String compressedAt = firebaseRemoteConfig.getString("COMPRESS_AT_ANDROID");
        if (compressedAt != null) {
            if (!compressedAt.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateCompressedAt(this, compressedAt);
            }
        }

        String loginAPI = firebaseRemoteConfig.getString("API_SERVER_LIVE_LOGIN");
        if (loginAPI != null) {
            if (!loginAPI.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateLoginAPIForOutsideIndiaUsers(this, loginAPI);
            }
        }

        String baseAPI = firebaseRemoteConfig.getString("API_SERVER_LIVE");
        if (baseAPI != null) {
            if (!baseAPI.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateAPIEndPointForOutsideIndiaUsers(this, baseAPI);
            }
        }

        // getLong returns 0 for an unset key, so 0 keeps the stored retry count. The cast to int
        // keeps only the low 32 bits of larger values.
        int retryCount = (int) firebaseRemoteConfig.getLong("RETRY_COUNT");
        if (retryCount != 0) {
            SharedPreferenceUtil.getInstance().updateRetryCountForOtp(this, retryCount);
        }

        String getOnlyCrushesToMaxPlan = firebaseRemoteConfig.getString("GET_ONLY_CRUSHES_TO_MAX_PLAN");
        if (getOnlyCrushesToMaxPlan != null) {
            if (!getOnlyCrushesToMaxPlan.trim().equalsIgnoreCase("")) {
                // Only "TRUE" in any letter case stores true. Any other non-blank text, such as
                // "yes", stores false.
                SharedPreferenceUtil.getInstance().updateToggleForGetOnlyCrushesToMaxPlan(this, getOnlyCrushesToMaxPlan.equalsIgnoreCase("TRUE") ? true : false);
            }
        }
        String getOnlyBoostToMaxPlan = firebaseRemoteConfig.getString("GET_ONLY_BOOST_TO_MAX_PLAN");
        if (getOnlyBoostToMaxPlan != null) {
            if (!getOnlyBoostToMaxPlan.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateToggleForGetOnlyBoostToMaxPlan(this, getOnlyBoostToMaxPlan.equalsIgnoreCase("TRUE") ? true : false);
            }
        }
        String enablePaytmMWeb = firebaseRemoteConfig.getString("PAYTM_MWEB_ENABLED");
        if (enablePaytmMWeb != null) {
            if (!enablePaytmMWeb.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtil.getInstance().updateToggleForPaytmMWebEnabled(this, enablePaytmMWeb.equalsIgnoreCase("TRUE") ? true : false);
            }
        }
        String allPurchaseWithNewScreen = firebaseRemoteConfig.getString("ALL_NEW_PURCHASE_SCREEN");
        if (allPurchaseWithNewScreen != null) {
            if (!allPurchaseWithNewScreen.trim().equalsIgnoreCase("")) {
                // The purchase-screen toggles go through SharedPreferenceUtility and the
                // pref_purchase file, keyed per plan, rather than through SharedPreferenceUtil
                // methods.
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_purchase", "sp_key_open_new_purchase_screen_for_all_plans", allPurchaseWithNewScreen.equalsIgnoreCase("TRUE"));
            }
        }
        String boostPurchaseWithNewScreen = firebaseRemoteConfig.getString("PURCHASE_BOOST_WITH_NEW_SCREEN");
        if (boostPurchaseWithNewScreen != null) {
            if (!boostPurchaseWithNewScreen.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_purchase", "sp_key_open_new_purchase_screen_for_boost", boostPurchaseWithNewScreen.equalsIgnoreCase("TRUE"));
            }
        }

        String crushPurchaseWithNewScreen = firebaseRemoteConfig.getString("PURCHASE_CRUSH_WITH_NEW_SCREEN");
        if (crushPurchaseWithNewScreen != null) {
            if (!crushPurchaseWithNewScreen.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_purchase", "sp_key_open_new_purchase_screen_for_crush", crushPurchaseWithNewScreen.equalsIgnoreCase("TRUE"));
            }
        }
        String wooPlusPurchaseWithNewScreen = firebaseRemoteConfig.getString("PURCHASE_WOOPLUS_WITH_NEW_SCREEN");
        if (wooPlusPurchaseWithNewScreen != null) {
            if (!wooPlusPurchaseWithNewScreen.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_purchase", "sp_key_open_new_purchase_screen_for_wooplus", wooPlusPurchaseWithNewScreen.equalsIgnoreCase("TRUE"));
            }
        }
        String wooVipPurchaseWithNewScreen = firebaseRemoteConfig.getString("PURCHASE_WOOVIP_WITH_NEW_SCREEN");
        if (wooVipPurchaseWithNewScreen != null) {
            if (!wooVipPurchaseWithNewScreen.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_purchase", "sp_key_open_new_purchase_screen_for_woovip", wooVipPurchaseWithNewScreen.equalsIgnoreCase("TRUE"));
            }
        }
        String wooGlobePurchaseWithNewScreen = firebaseRemoteConfig.getString("PURCHASE_WOOGLOBE_WITH_NEW_SCREEN");
        if (wooGlobePurchaseWithNewScreen != null) {
            if (!wooGlobePurchaseWithNewScreen.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_purchase", "sp_key_open_new_purchase_screen_for_wooglobe", wooGlobePurchaseWithNewScreen.equalsIgnoreCase("TRUE"));
            }
        }
        String hideFacebookLogin = firebaseRemoteConfig.getString("HIDE_FACEBOOK_LOGIN");
        if (hideFacebookLogin != null) {
            if (!hideFacebookLogin.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_login", "sp_key_hide_facebook_login", hideFacebookLogin.equalsIgnoreCase("TRUE"));
            }
        }
        String newSendCrushFlow = firebaseRemoteConfig.getString("NEW_SEND_CRUSH_FLOW");
        if (newSendCrushFlow != null) {
            if (!newSendCrushFlow.trim().equalsIgnoreCase("")) {
                SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_woo", "sp_key_new_send_crush_flow", newSendCrushFlow.equalsIgnoreCase("TRUE"));
            }
        }

        // As with RETRY_COUNT, 0 from an unset key leaves the stored popup threshold alone.
        int chatInfoPopupForMatches = (int) firebaseRemoteConfig.getLong("NUMBER_OF_MATCHES_TO_SHOW_CHAT_INFO_POPUP");
        if (chatInfoPopupForMatches != 0) {
            SharedPreferenceUtil.getInstance().updateNumberOfMatchesToShowChatInfoPopup(this, chatInfoPopupForMatches);
        }
    }

    /**
     * Fetches the advertising ID on a new thread, because AdvertisingIdClient.getAdvertisingIdInfo
     * must not run on the main thread.
     */
    private void sendAdvertisementId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception, for example when Play services are unavailable, is caught
                    // below and ignored. No event is sent in that case.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    if (adInfo != null) {
                        String adId = adInfo.getId();
                        if (adId != null) {
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put("AdvertisingID", adInfo.getId());
                            // The same ID goes to AppsFlyer as a custom event and to Firebase as
                            // an event parameter.
                            AppsFlyerLib.getInstance().logEvent(SplashActivity.this, "AdvertisingID", eventValue);
                            WooApplication.sendFirebaseEvent("AdvertisingID","AdvertisingID",adInfo.getId());
                        }
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Left empty. The view, listener, intent and server hooks from OnBoardingBaseActivity have no
     * work here, since onCreate reads the extras itself.
     */
    @Override
    public void setDataOnView() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void extractDataFromIntent() {

    }

    @Override
    public void getDataFromServer() {

    }

    /**
     * Firebase Query for Dynamic_link to get UTM-Params and Dee_Link Params
     */
    private void getDynamicLinkDataFromFireBaseIfAny() {
        // Resolves any dynamic link carried by the launch intent. A launch with no link still
        // succeeds, with null data, and so falls through to the normal flow.
        mPendingDynamicLinkDataTask = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());

        // On success, the link's UTM query is stored and reported first. Then a confirmed user may
        // be routed by the last path segment, and any case without a match hands over to
        // moveToNextScreen.
        mPendingDynamicLinkDataTask.addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Log.w(TAG, "*** getDynamicLink: SUCCESS ***");
                        Uri firebaseLinkParam = null;
                        if (pendingDynamicLinkData != null)
                            firebaseLinkParam = pendingDynamicLinkData.getLink();

                        Logs.d(TAG, "FireBase DynamicLink->LinkParam : " + firebaseLinkParam);

                        boolean isPrefixMatched = false;
                        if (firebaseLinkParam != null) {

                            //Split Link to extract Prefix/Path and UTMParams separately
                            String[] linkSections = firebaseLinkParam.toString().split("\\?");
                            String path = linkSections[0];
                            String utmParams = null;
                            if (linkSections.length > 1)
                                utmParams = linkSections[1];

                            Logs.d(TAG, "deepLinkString : " + path);
                            Logs.d(TAG, "utmParamString : " + utmParams);

                            SharedPreferenceUtil sharedPref = SharedPreferenceUtil.getInstance();

                            //Store the UTM-Params into Preference and send Events to Firebase
                            if (utmParams != null) {
                                String utm_source = null;
                                String utm_campaign = null;
                                // Splits on '&' and trims whitespace around it. A parameter
                                // without '=' keeps its whole text as the value, since indexOf
                                // gives -1 and the substring starts at 0.
                                List<String> utmParamList = Arrays.asList(utmParams.split("\\s*&\\s*"));
                                for (String param : utmParamList) {
                                    if (param.contains(UTM_SOURCE)) {
                                        utm_source = param.substring(param.indexOf("=") + 1);
                                        sharedPref.setUTMSource(SplashActivity.this, utm_source);
                                        Logs.d(TAG, "UTM_SOURCE -> " + utm_source);
                                    } else if (param.contains(UTM_MEDIUM)) {
                                        String utm_medium = param.substring(param.indexOf("=") + 1);
                                        sharedPref.setUTMMedium(SplashActivity.this, utm_medium);
                                        Logs.d(TAG, "UTM_MEDIUM -> " + utm_medium);
                                    } else if (param.contains(UTM_CAMPAIGN)) {
                                        utm_campaign = param.substring(param.indexOf("=") + 1);
                                        sharedPref.setUTMCampaign(SplashActivity.this, utm_campaign);
                                        Logs.d(TAG, "UTM_CAMPAIGN -> " + utm_campaign);
                                    } else if (param.contains(UTM_CONTENT)) {
                                        String utm_content = param.substring(param.indexOf("=") + 1);
                                        sharedPref.setUTMContent(SplashActivity.this, utm_content);
                                        Logs.d(TAG, "UTM_CONTENT -> " + utm_content);
                                    } else if (param.contains(UTM_TERM)) {
                                        String utm_term = param.substring(param.indexOf("=") + 1);
                                        sharedPref.setUTMTerm(SplashActivity.this, utm_term);
                                        Logs.d(TAG, "UTM_TERM -> " + utm_term);
                                    } else {
                                        Logs.d(TAG, "UNKNOWN_UTM_PARAM -> " + param);
                                    }
                                }
                                // The combined event is sent only when both source and campaign
                                // are present. With the example above it is named "a_b".
                                if (utm_source != null && utm_campaign != null) {
                                    WooApplication.sendFirebaseEvent(utm_source + "_" + utm_campaign);
                                    Logs.d(TAG, utm_source + "_" + utm_campaign);
                                }
                            }

                            // Takes the text after the last '/'. For the example path this gives
                            // "dashboardLikedMe", which matches LIKED_ME_DASHBOARD.
                            String pathPrefix = path.substring(path.lastIndexOf("/") + 1);
                            Logs.d(TAG, "pathPrefix : " + pathPrefix);

                            // Only logged-in, confirmed users are routed by link. Others still
                            // have their UTM values saved and continue through the normal flow
                            // below.
                            if (WooUtility.isLoggedInAndConfirmedUser(SplashActivity.this)) {
                                Logs.d(TAG, "LoggedInUser... taking user to respective screen");
                                if (pathPrefix != null) {
                                    NotificationData notificationData = new NotificationData();
                                    switch (pathPrefix) {
                                        case LIKED_ME_DASHBOARD:
                                            notificationData.setType(EnumUtility.NotificationType.LIKED_ME_LANDING);
                                            isPrefixMatched = true;
                                            break;
                                        case VISITOR_DASHBOARD:
                                            notificationData.setType(EnumUtility.NotificationType.VISITOR_LANDING);
                                            isPrefixMatched = true;
                                            break;
                                        case EDIT_USER_PROFILE:
                                            notificationData.setType(EnumUtility.NotificationType.EDIT_PROFILE_LANDING);
                                            isPrefixMatched = true;
                                            break;
                                        case DISCOVER_LANDING:
                                            notificationData.setType(EnumUtility.NotificationType.DISCOVER);
                                            isPrefixMatched = true;
                                            break;
                                    }

                                    // CLEAR_TASK together with NEW_TASK starts HomeActivity as the
                                    // only activity in a fresh task. The NotificationData rides
                                    // along as if the launch came from a push.
                                    if (isPrefixMatched) {
                                        Logs.d(TAG, "Match Found for " + pathPrefix + ", hence launching...");
                                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                                        intent.putExtra("from_push_notification", true);
                                        intent.putExtra("push_notification_object", notificationData);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Logs.d(TAG, "Couldn't find MatchScreen for prefix -> " + pathPrefix);
                                    }
                                }
                            } else {
                                Logs.d(TAG, "Either user isn't loggedIn or User is an UnConfirmed/Without-Location user...");
                            }
                        }

                        //Manage Launch of SplashActivity normally , if DynamicLink isn't valid.
                        if (!isPrefixMatched) {
                            Logs.d(TAG, "Let Splash's normal Flow decide the next Launching Screen ...");
                            isFireBaseQueried = true;
                            moveToNextScreen();
                        }
                    }
                }
        ).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed lookup is treated like no link at all, so the launch is not held up.
                Log.w(TAG, "*** getDynamicLink: FAILURE *** \n", e);
                isFireBaseQueried = true;
                moveToNextScreen();
            }
        });
    }

    /**
     * Called by both the timer and the link callbacks, all on the main thread. It does nothing
     * until both flags are true, so only the second caller chooses the screen.
     */
    void moveToNextScreen() {
        Logs.d(TAG, "moveToNextScreen -> isTimeOut: "+isTimeOut+", isFireBaseQueried: "+isFireBaseQueried);
        if(isTimeOut && isFireBaseQueried){
            String wooId = SharedPreferenceUtil.getInstance().getWooUserId(SplashActivity.this);
            // A blank or missing ID is not passed to AppsFlyer or Crashlytics.
            if (wooId != null && !wooId.trim().equals("")) {
                AppsFlyerLib.getInstance().setCustomerUserId(wooId);
                WooApplication.getCrashlytics().setUserId(wooId);
            }
            String authType = SharedPreferenceUtil.getInstance().getAuthType(SplashActivity.this);
            /* if auth type is missing but a user id is stored, default the auth type pref to "FACEBOOK_LOGIN" */
            if (authType == null && SharedPreferenceUtil.getInstance().getWooUserId(SplashActivity.this) != null) {
                authType = "FACEBOOK_LOGIN";
                SharedPreferenceUtil.getInstance().updateAuthType(this, "FACEBOOK_LOGIN");
            }

            // With no auth type and no user ID, the user goes to IntroLoginActivity. Otherwise the
            // confirmation and initial-location flags pick among onboarding, profile and home.
            if (authType != null) {

            /* user is not confirmed yet - relaunch the post login flow for location only */
                if (!SharedPreferenceUtil.getInstance().isUserConfirmed(SplashActivity.this)) {
                    Intent intent = new Intent(this, PostLoginActivity.class);
                    intent.putExtra("is_from_alternate_login", true);
                    intent.putExtra("intent_key_initiate_location_flow_only", true);
                    intent.putExtra("intent_key_relaunch_without_login", true);
                    startActivity(intent);
                    finish();
                } else if (SharedPreferenceUtil.getInstance().isUserConfirmed(this) && !SharedPreferenceUtil.getInstance().getIntialLocationStatus(SplashActivity.this)) {
                    /* user is confirmed but the initial location has not been updated */
                    getAppPreferences();
                    ((WooApplication) getApplicationContext()).assignWooIdToCrashReports();
                    // Female users go through checkForManualLocationAndProceed. Others go to
                    // MyProfileActivity or GetLocationActivity, chosen by the show-profile flag,
                    // and this activity then finishes.
                    if (WooUtility.isFemaleUser(this)) {
                        checkForManualLocationAndProceed();
                    } else {
                        if(SharedPreferenceUtil.getInstance().isShowProfileScreen(this)) {
                            Intent intent = new Intent(this, MyProfileActivity.class);
                            intent.putExtra("my_profile_from_onboarding", true);
                            startActivity(intent);
                        } else{
                            Intent intent = new Intent(this, GetLocationActivity.class);
                            intent.putExtra("my_profile_from_onboarding", true);
                            startActivity(intent);
                        }
                        finish();
                    }
                } else if (SharedPreferenceUtil.getInstance().isUserConfirmed(this)) {
                    /* confirmed user with location - go to home */
                    getAppPreferences();
                    // A confirmed user with a known location reaches home. The profile call is
                    // sent first, and overridePendingTransition(0, 0) removes the switch
                    // animation.
                    sendMyProfileCall();
                    ((WooApplication) getApplicationContext()).assignWooIdToCrashReports();
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            } else {
            /* no login information stored - show the intro/login screen */
                startActivity(new Intent(SplashActivity.this, IntroLoginActivity.class));
                finish();
            }
        }else{
            // The first of the two callers lands here and returns. The other caller finishes the
            // navigation.
            Logs.d(TAG, "either waiting for TimeOut or FireBase-Query for DynamicLink is in progress. Let's wait for both to be done. Returning...");
        }
    }

    //Runnable to handle 1 second of Splash screen
    private Runnable mRunnable = new Runnable() {
        // Fires once, 1000 ms after onCreate, unless clearReferences removes it first.
        @Override
        public void run() {
            isTimeOut = true;
            moveToNextScreen();
        }
    };

    @Override
    public void onBackPressed() {
        // Leaving by back cancels the timer, so moveToNextScreen cannot open another screen after
        // the user left.
        super.onBackPressed();
        clearReferences();
    }

    @Override
    protected void onDestroy() {
        // Also cancels the timer when the activity is destroyed some other way, for example when
        // it finishes after navigating.
        super.onDestroy();
        clearReferences();
    }

    /**
     * Removes the pending splash timer and drops this activity's reference to the dynamic-link
     * task.
     */
    private void clearReferences() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (mPendingDynamicLinkDataTask != null) {
            mPendingDynamicLinkDataTask.addOnSuccessListener(null);
            mPendingDynamicLinkDataTask.addOnFailureListener(null);
            mPendingDynamicLinkDataTask = null;
        }
    }

    /**
     * This is callback from Android system to set Locale while launching of an activity
     */
    @Override
    protected void attachBaseContext(Context context) {
        // Runs before onCreate, so a user-chosen locale wins. Failing that, it uses the device
        // locale stored by an earlier onCreate in this process; on a cold start that value is null
        // and the context passes through unchanged.
        String selectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);
        if (!selectedLocale.equalsIgnoreCase("")) {
            Context newContext = ExtensionUtilKt.setAppLocale(context, selectedLocale);
            super.attachBaseContext(newContext);
        } else {
            if (((WooApplication) WooApplication.getAppContext()).deviceLocale != null) {
                Context newContext = ExtensionUtilKt.setAppLocale(context, ((WooApplication) WooApplication.getAppContext()).deviceLocale);
                super.attachBaseContext(newContext);
            } else {
                super.attachBaseContext(context);
            }
        }
    }
}
