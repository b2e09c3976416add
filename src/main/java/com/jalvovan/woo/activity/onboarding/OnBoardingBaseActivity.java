/*
 * Shared base class for the onboarding screens. It handles the login response, the confirmation of
 * female users, the choice of the next screen and some system checks. saveUserData writes the
 * server's login response into preferences. The session-critical values are stored first and the
 * rest in a background task. It then hands control back to the login screen and to the caller's
 * listener. For female users the flow chooses, in order, a server confirmation, then the photo
 * screens, then a blocking manual location pick, then the home screen. mDiscoverUserInfo carries
 * the confirmed profile from the confirmation callback to the photo step.
 */
package com.jalvovan.woo.activity.onboarding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MyProfileActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.activity.profileWizard.ActivityWizardVerifyPhoneNumber;
import com.jalvovan.woo.activity.profileWizard.MyPhotosActivity;
import com.jalvovan.woo.activity.profileWizard.RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity;
import com.jalvovan.woo.controller.IntroLoginController;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.AboutMeData;
import com.jalvovan.woo.network.model.onboarding.loginapi.DiasporaDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.CometChatManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Subclasses implement the four abstract hooks. They inherit the navigation helpers and can set
 * isLoginPostAgeGender and mLoginFrom before calling saveUserData.
 */
public abstract class OnBoardingBaseActivity extends BaseActivity {

    private static final String TAG = OnBoardingBaseActivity.class.getSimpleName();

    /***
     * Boolean Variables
     */
    protected boolean isLoginPostAgeGender;
    /**
     * Set to true on the background thread of saveUserData, and only on the full-login path, not
     * the post-age-gender path.
     */
    protected boolean isLoginResponseReceived;
    /**
     * When non-null, it is stored as the auth type and passed to setUserLoginResponse in both
     * branches of saveUserData.
     */
    protected String mLoginFrom;

    /**
     * Obtained in onCreate. saveUserData uses it to insert the server's location options as
     * cities.
     */
    protected IntroLoginController mIntroLoginController;
    /**
     * Set only when the confirmation call returns a DiscoverUserInfoDto. launchPhotoFlow reads it
     * to choose between the photo screen and the no-photo screen, and it stays null if
     * confirmation never succeeded.
     */
    private DiscoverUserInfoDto mDiscoverUserInfo;

    /***
     * Classes Types
     */
    protected Unbinder mUiUnBinder;

    public ProgressDialog progressDialog;

    /***
     * Strings
     */

    protected String screenName = "";

    /***
     * Strings Builders
     */
    protected final StringBuilder eventName = new StringBuilder();

    /**
     * A fixed "." that buildAndSendGASwrveEvents places between the section, the screen name and
     * the event.
     */
    protected final StringBuilder eventSeparator = new StringBuilder(".");

    protected StringBuilder stringSection;

    /**
     * Hooks that each onboarding screen fills in. No method in this class calls them, so each
     * subclass decides when they run.
     */
    public abstract void addListeners();

    public abstract void setDataOnView();

    public abstract void getDataFromServer();

    public abstract void extractDataFromIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntroLoginController = IntroLoginController.getInstance(this);
        // The controller outlives the screen that created it; it navigates from the screen in front.
        mIntroLoginController.setCurrentActivity(this);
        // Every screen built on this class sets the inherited free-trial restriction flag, so that
        // popup is held back during onboarding.
        isRestrictedToShowFreeTrialPopUp = true;
    }

    /**
     * colorId is a color resource ID and is resolved through ContextCompat. When the version check
     * fails, the window is left unchanged.
     */
    protected void setUpStatusBar(int colorId) {
        // Drawing the system bar backgrounds and dropping the translucent-status flag are both
        // needed before setStatusBarColor has a visible effect.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorId));
        }
    }

    /**
     * Restarts the app at the intro login screen with the isLogout extra set to true. The
     * clear-task and new-task flags empty the back stack so the user cannot go back into
     * onboarding.
     */
    protected void startApplicationWithClearTask(Activity activity) {
        Intent intent = new Intent(this, IntroLoginActivity.class);
        intent.putExtra("isLogout", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only when an active network exists and is both available and connected. The
     * loader is hidden and the optional no-internet screen is opened only when an exception is
     * caught. A network that is present but not connected just returns false.
     */
    protected boolean isNetworkAvailable(boolean isShowNoInternetScreen)
    {
        boolean available = true;
        try {
            ConnectivityManager
                    cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

            // A missing network info throws here and is handled as no connection
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Both checks must pass. An available network that is still connecting counts as
            // offline.
            if (netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            }
            available = false;
        } catch (Exception e) {
            available = false;
            if (wooLoader != null) {
                wooLoader.hide();
            }
            if (isShowNoInternetScreen){
                startActivity(new Intent(this, NoInternetScreen.class));
            }
        }
        return available;
    }

    /***
     * Build UnBindEvents and fire them
     * @param unBindEvent
     */
    protected void buildAndSendGASwrveEvents(String unBindEvent) {
        // The shared builder is cleared first so earlier events do not pile up in it. For example,
        // a section of "Onboarding", a screen of "Login" and an event of "Tap" produce
        // "Onboarding.Login.Tap", which is sent with the screen name.
        eventName.setLength(0);
        eventName.append(stringSection).append(eventSeparator).append(screenName).append(eventSeparator).append(unBindEvent);
        WooApplication.sendSwrveGAEvent(screenName, eventName.toString());
    }

    void clearUnUsedObjects() {
        WooApplication wooApplication = (WooApplication) getApplication();
    }

    /**
     * Female users are routed through server confirmation unless the next screen is one of three
     * profile-detail screens. Everyone else goes straight to intentNext, and only in that case
     * does isFinishActivity close this screen.
     */
    protected void checkNextScreenIntentAndHandleFlowAccordingly( Intent intentNext, boolean isPhotoFlowRequired, boolean isFinishActivity) {
        Log.d(TAG, "----- checkNextScreenIntentAndHandleFlowAccordingly: called -------");
        // Because && binds tighter than ||, this reads as female AND (null intent OR next screen
        // is none of tag selection, AboutMe or the relationship/lifestyle listing). For example, a
        // female user heading to HomeActivity is confirmed first, while one heading to AboutMe is
        // sent there directly.
        if (WooUtility.isFemaleUser(this) && (intentNext == null || !intentNext.getComponent().getClassName().equals(ActivityTagSelection.class.getName())
                && !intentNext.getComponent().getClassName().equals(AboutMe.class.getName())
                && !intentNext.getComponent().getClassName().equals(RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class.getName()))) {
            confirmFemaleUser(isPhotoFlowRequired);
        } else {
            startActivity(intentNext);
            if (isFinishActivity) {
                finish();
            }
        }
    }

    /**
     * Sends the stored user ID to the confirmation endpoint. On success, the returned profile is
     * cached in preferences and the post-confirmation flow continues from the callback.
     */
    protected void confirmFemaleUser(final boolean isPhotoFlowRequired) {
        Log.d(TAG, "--------- confirmFemaleUser (Called) : isPhotoFlowRequired ---------" + isPhotoFlowRequired);
        String wooUserId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        OnBoardingNetworkService.getInstance().userConfirmation(wooUserId, new DataResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // Only a DiscoverUserInfoDto result fires the confirmation events and refreshes
                // the cached name, initials, photo, age, gender, score and confirmed flag. Any
                // other non-failure result skips this block but still moves on.
                if (object != null && object instanceof DiscoverUserInfoDto) {
                    WooApplication.sendFirebaseEvent("user_confirmed");
                    WooApplication.logEventOnFacebook("User_Confirmed");
                    WooApplication.logCompletedRegistrationEvent("user_confirmed");
                    // Kept in the field because launchPhotoFlow, which runs later through
                    // handleFemalePostConfirmationFlow, needs the album list.
                    mDiscoverUserInfo = (DiscoverUserInfoDto) object;
                    updateProfileDataInCache(mDiscoverUserInfo);
                    SharedPreferenceUtil.getInstance().updateShowInitialsFlag(OnBoardingBaseActivity.this, mDiscoverUserInfo.isShowInitials());
                    WooUtility.prepareNameInitialsAndUpdateInPreferences(OnBoardingBaseActivity.this, mDiscoverUserInfo.getFirstName(), mDiscoverUserInfo.getLastName());
                    SharedPreferenceUtil.getInstance().updateUserNameInPreference(OnBoardingBaseActivity.this, mDiscoverUserInfo.getFirstName());
                    updateUserImageInPreferences(mDiscoverUserInfo.getWooAlbum());
                    SharedPreferenceUtil.getInstance().updateUserAgeInPrefernce(OnBoardingBaseActivity.this, mDiscoverUserInfo.getAge());
                    SharedPreferenceUtil.getInstance().updateUserGenderInPrefernce(OnBoardingBaseActivity.this, mDiscoverUserInfo.getGender());
                    SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(OnBoardingBaseActivity.this, mDiscoverUserInfo.getProfileCompletenessScore());
                    SharedPreferenceUtil.getInstance().setUserConfirmed(OnBoardingBaseActivity.this, true);

                    // A freshly confirmed user is marked so the app training is not shown.
                    SharedPreferenceUtil.getInstance().updateFlagToShowAppTraining(OnBoardingBaseActivity.this, false);
                }
                clearUnUsedObjects();
                handleFemalePostConfirmationFlow(isPhotoFlowRequired);
            }

            @Override
            public void onFailure(int errorCode, Object object, String msg) {

            }
        });
    }

    /**
     * Refreshes the app preferences before branching. isPhotoFlowRequired chooses between the
     * photo screens and the location check.
     */
    protected void handleFemalePostConfirmationFlow(boolean isPhotoFlowRequired) {

        Log.d(TAG, "--------- handleFemalePostConfirmationFlow (Called) :  ---------");

        getAppPreferences();
        if (isPhotoFlowRequired) {
            launchPhotoFlow();
        } else {
            checkForManualLocationAndProceed();
        }
    }

    /**
     * A non-empty album opens the photo screen with the user info attached. A null or empty album
     * opens the no-photo screen. Both start a new task, so this screen is dropped without calling
     * finish.
     */
    protected void launchPhotoFlow() {
        Log.d(TAG, "--------- launchPhotoFlow (Called) :  ---------");
        if (mDiscoverUserInfo != null) {
            List<WooAlbum> wooAlbum = mDiscoverUserInfo.getWooAlbum();
            // The size check makes an empty list take the same path as a null one.
            if (wooAlbum != null && wooAlbum.size() != 0) {
                Intent intent = new Intent(this, MyPhotosActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_key_user_info", mDiscoverUserInfo);
                intent.putExtra("intent_key_onboarding_pic_flow", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this,
                        NewUserNoPicNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_key_onboarding_pic_flow", true);
                startActivity(intent);
            }
        } else {
            // Without confirmed profile data there are no albums to show, so the photo step is
            // skipped.
            Logs.d(TAG, "Redirecting to discover as we don't have discoverUserInfo data. This could be some error scenario...");
            checkForManualLocationAndProceed();
        }
    }

    /**
     * When no initial location is stored, the user must pick one by hand before reaching home.
     */
    protected void checkForManualLocationAndProceed() {
        Log.d(TAG, "--------- checkForManualLocationAndProceed (Called) :  ---------");

        if (!SharedPreferenceUtil.getInstance().getIntialLocationStatus(this)) {
            initiateManualLocationSelection();
        } else {
            redirectUserToDiscover();
        }
    }

    /**
     * The blocker extra asks the search screen to require a pick. Its result comes back to
     * onActivityResult under request code 173.
     */
    private void initiateManualLocationSelection() {
        Log.d(TAG, "--------- initiateManualLocationSelection (Called) :  ---------");

        Intent intent = new Intent(this, OnBoardLocationSearchActivity.class);
        intent.putExtra("is_location_selection_blocker", true);
        startActivityForResult(intent, 173);
    }

    /**
     * Only request code 173 is handled here. Every other code goes to BaseActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 173:
                // On RESULT_OK the user goes home even if no location came back. Any other result
                // code leaves the user on this screen.
                if (resultCode == Activity.RESULT_OK) {
                    Location location = null;
                    if (data != null) {
                        location = data.getParcelableExtra("intent_key_location");
                    }

                    // The location and both flags are stored only when a Location parcel was
                    // returned. The initial-location flag then stops
                    // checkForManualLocationAndProceed from asking again.
                    if (data != null && location != null) {
                        SharedPreferenceUtil.getInstance().setLocationInfo(this, location);
                        SharedPreferenceUtil.getInstance().setInitialLocationStatus(this, true);
                        SharedPreferenceUtil.getInstance().setLocationUpdated(this, true);
                    }
                    redirectUserToDiscover();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Replaces the whole task with HomeActivity.
     */
    protected void redirectUserToDiscover() {
        Log.d(TAG, "--------- redirectUserToDiscover (Called) :  ---------");
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // Called after finish so the switch shows no animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Save User Data Locally.
     *
     * @param userLogin            - objects of logged in user results
     * @param currentScreen        -Current screen where user is currently
     * @param dataResponseListener
     */
    protected void saveUserData(final UserLoginResponse userLogin, final WooUtility.OnBoardingScreen currentScreen, final DataResponseListener dataResponseListener) {

        // The phone-verified flag, the session marker and the auth type are written synchronously,
        // before any background work.
        SharedPreferenceUtil.getInstance().updatePhoneVerifiedFlag(this, userLogin.isPhoneVerified());
        WooApplication.markUXCamIdentifier(userLogin.getId());

        if (mLoginFrom != null) {
            SharedPreferenceUtil.getInstance().updateAuthType(this, mLoginFrom);
        }

        // The token, user ID, chat user ID, crash-report ID, push registration and cities are
        // stored only on a full login. The post-age-gender update skips them.
        if (!isLoginPostAgeGender) {
            // Empty or null tokens and IDs are ignored, so an earlier stored value survives a
            // response that leaves them out.
            if (null != userLogin.getWooToken() && !userLogin.getWooToken().equals("")) {
                SharedPreferenceUtil.getInstance().updateWooToken(this, userLogin.getWooToken());
            }
            if (null != userLogin.getId() && !userLogin.getId().equals("")) {
                SharedPreferenceUtil.getInstance().updateWooUserId(this, userLogin.getId());
                if (userLogin.getAppLozicUserId() != null) {
                    SharedPreferenceUtil.getInstance().updateAppLozicUserId(userLogin.getAppLozicUserId(), this);
                }
                WooApplication.getCrashlytics().setUserId(userLogin.getId());
                // Push registration and the FCM token update run only after the user ID is stored,
                // so they can be tied to that ID.
                registerGCMClient();
                updateFCMToken();
                WooApplication wooApplication = (WooApplication) getApplicationContext();
                wooApplication.assignWooIdToCrashReports();
            }

            if (mIntroLoginController != null) {
                if (userLogin.getLocationOptions() != null)
                    mIntroLoginController.insertCities(userLogin.getLocationOptions());
            }
        }

        // The remaining preference writes run off the main thread. onPostExecute resumes the login
        // flow only after all of them have finished.
        WooUtility.executeAsyncTask(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                WooApplication wooApplication = (WooApplication) getApplicationContext();

                // The post-age-gender path updates only the interested gender, the page count and
                // the cached login response.
                if (isLoginPostAgeGender) {

                    if (null != userLogin) {
                        if (userLogin.getInterestedGender() != null)
                            SharedPreferenceUtil.getInstance().updateUserLoveInPreference(OnBoardingBaseActivity.this, userLogin.getInterestedGender());

                        // The gender read here comes from the response the application held before
                        // this call, because the new one is set only afterwards. For a non-female
                        // user whose photo was found, one more wizard page is counted.
                        if (!wooApplication.getUserLoginResponse().getGender().equals(WooUtility.Gender.FEMALE.getValue()) && userLogin.isPhotoFoundFromFacebook()) {
                            ((WooApplication) WooApplication.getAppContext()).mTotalPageCount++;
                        }
                        wooApplication.setUserLoginResponse(userLogin, true, mLoginFrom, currentScreen);
                    }

                } else {
                    // The flag is raised at the start of the full-login writes, before the
                    // preferences below are filled.
                    isLoginResponseReceived = true;

                    // The last login time is stamped only when no user ID is stored at this point.
                    if (SharedPreferenceUtil.getInstance().getWooUserId(OnBoardingBaseActivity.this) == null) {
                        SharedPreferenceUtil.getInstance().updateLastLoginTime(OnBoardingBaseActivity.this, System.currentTimeMillis());
                    }

                    SharedPreferenceUtil.getInstance().updateUserRegister(OnBoardingBaseActivity.this, userLogin.isUserRegistered());

                    if (null != userLogin.getGender() && !userLogin.getGender().equals("")) {
                        SharedPreferenceUtil.getInstance().updateUserGenderInPrefernce(OnBoardingBaseActivity.this, userLogin.getGender());
                    }

                    wooApplication.setUserLoginResponse(userLogin, true, mLoginFrom, currentScreen);

                    // Compares the enum's toString with the stored gender string to decide whether
                    // to start session recording for female users.
                    if (WooUtility.Gender.FEMALE.toString().equals(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(OnBoardingBaseActivity.this))) {
                        startAppseeForFemales();
                    }

                    SharedPreferenceUtil.getInstance().updateUserAgeInPrefernce(OnBoardingBaseActivity.this, (long) userLogin.getAge());

                    // The birthday is parsed as month/day/year with a four-digit year and stored
                    // as epoch millis. A string that does not parse is printed and skipped, which
                    // leaves the stored date of birth unchanged.
                    if (null != userLogin.getBirthday()) {
                        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                        Date date;

                        try {
                            date = format.parse(userLogin.getBirthday());
                            SharedPreferenceUtil.getInstance().updateUserDOBInPrefernce(OnBoardingBaseActivity.this, date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (userLogin != null && userLogin.getBotUrl() != null) {
                        SharedPreferenceUtil.getInstance().setBotImageUrl(OnBoardingBaseActivity.this, userLogin.getBotUrl());
                    }

                    if (userLogin != null) {
                        SharedPreferenceUtil.getInstance().updateMinMaxLenghtForPersonalQuote(OnBoardingBaseActivity.this, userLogin.getPersonalQuoteMinCharLength(), userLogin.getPersonalQuoteMaxCharLength());
                    }

                    if (userLogin != null) {
                        SharedPreferenceUtil.getInstance().updateMinMaxLengthForTagAllowed(OnBoardingBaseActivity.this, userLogin.getMinTagsAllowedCount(), userLogin.getMaxTagsAllowedCount());
                    }

                    // Age bounds of zero or less are treated as absent and do not overwrite stored
                    // values.
                    if (null != userLogin && userLogin.getMinAge() > 0) {
                        SharedPreferenceUtil.getInstance().updateUserMinAgeInPreference(OnBoardingBaseActivity.this, userLogin.getMinAge());
                    }

                    if (null != userLogin && userLogin.getMaxAge() > 0) {
                        SharedPreferenceUtil.getInstance().updateUserMaxAgeInPreference(OnBoardingBaseActivity.this, userLogin.getMaxAge());
                    }

                    if (null != userLogin && userLogin.getInterestedGender() != null) {
                        SharedPreferenceUtil.getInstance().updateUserLoveInPreference(OnBoardingBaseActivity.this, userLogin.getInterestedGender());
                    }
                    if (null != userLogin && userLogin.getFavIntent() != null) {
                        SharedPreferenceUtil.getInstance().updateRelationshipPreference(OnBoardingBaseActivity.this, userLogin.getFavIntent());
                    }

                    // When present, the about-me limits overwrite the personal-quote limits that
                    // were written a few lines earlier from the top-level fields.
                    if (null != userLogin && userLogin.getAboutMeInfoDto() != null && userLogin.getAboutMeInfoDto().getData() != null) {
                        AboutMeData aboutMeData = userLogin.getAboutMeInfoDto().getData();
                        SharedPreferenceUtil.getInstance().updateMinMaxLenghtForPersonalQuote(OnBoardingBaseActivity.this, aboutMeData.getMinCharLength(), aboutMeData.getMaxCharLength());
                    }

                    // A timeout of zero or less keeps the current default location timeout.
                    if (null != userLogin && userLogin.getLocationTimeout() > 0) {
                        SharedPreferenceUtil.getInstance().setDefaultLocationFetchingTimeOut(OnBoardingBaseActivity.this, userLogin.getLocationTimeout());
                    }

                    if (null != userLogin && userLogin.getRazorPayDetailsDto() != null) {
                        SharedPreferenceUtil.getInstance().setRazorPayPrefillPhoneNumber(OnBoardingBaseActivity.this, userLogin.getRazorPayDetailsDto().getPhoneNumber());
                        SharedPreferenceUtil.getInstance().setRazorPayPrefillEmail(OnBoardingBaseActivity.this, userLogin.getRazorPayDetailsDto().getEmail());
                    }

                    if (userLogin != null) {
                        WooUtility.updateServerDiscoverProfilesDistancesInPreferences(WooApplication.getAppContext(), userLogin.isKms(), userLogin.getMaxDistance());
                    }

                    SharedPreferenceUtil.getInstance().updatePhotoCountThreshold(OnBoardingBaseActivity.this, userLogin.getPhotoCountThresholdForWizard());
                    SharedPreferenceUtil.getInstance().updateTagCountThreshold(OnBoardingBaseActivity.this, userLogin.getTagsCountThresholdForWizard());
                    SharedPreferenceUtil.getInstance().updateMinPhotoCountOnBoarding(OnBoardingBaseActivity.this, userLogin.getMinPhotoCountForOnboarding());

                    SharedPreferenceUtil.getInstance().updateMainFacePercentageThreshold(OnBoardingBaseActivity.this, userLogin.getMainFacePercentageThreshold());

                    SharedPreferenceUtil.getInstance().updateWooQuestionLimit(OnBoardingBaseActivity.this, userLogin.getWooQuestionLimit());
                    SharedPreferenceUtil.getInstance().updateWooAnswerCharLimit(OnBoardingBaseActivity.this, userLogin.getWooAnswerCharLimit());

                    // The question templates are fetched only when the server's timestamp is newer
                    // than the stored one. For example, a stored 100 and a server value of 250
                    // fetch changes since 100 and then store 250, while a server value of 100
                    // fetches nothing.
                    long lastUpdatedTime = SharedPreferenceUtil.getInstance().getWooQuestionLastUpdatedTime(OnBoardingBaseActivity.this);
                    if (userLogin.getWooQuestionLastUpdatedTime() > lastUpdatedTime) {
                        getAllQuestionTemplates(lastUpdatedTime);
                        SharedPreferenceUtil.getInstance().updateWooQuestionLastUpdatedTime(OnBoardingBaseActivity.this, userLogin.getWooQuestionLastUpdatedTime());
                    }

                    if (userLogin != null) {
                        // Coordinates are compared by their string form. "0.0" means not set, so a
                        // location is saved only when neither the latitude nor the longitude is
                        // exactly zero.
                        String lat = String.valueOf(userLogin.getLatitude());
                        String lon = String.valueOf(userLogin.getLongitude());
                        if (!(lat.equals("0.0")) && !(lon.equals("0.0"))) {
                            Location location = new Location();
                            location.setCityName(userLogin.getCity());
                            location.setStateName(userLogin.getState());
                            location.setLongitude(userLogin.getLongitude());
                            location.setLatitude(userLogin.getLatitude());
                            location.setTimeInMillis(System.currentTimeMillis());

                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                            // The server's city and state are kept in the location unless reverse
                            // geocoding returns a city name.
                            WooUtility.getCityStateFromLatLng(OnBoardingBaseActivity.this, latLng, new OnGetCityStateFromLatLng() {
                                @Override
                                public void onGetCityState(String[] cityState) {
                                    // When a city name comes back, the state is cleared first so
                                    // it never pairs a new city with the server's old state. It is
                                    // then filled only if geocoding also returned one.
                                    if (cityState != null && cityState[0] != null) {

                                        String cityName = cityState[0];

                                        location.setCityName(cityState[0]);
                                        location.setStateName(null);

                                        if (cityState[1] != null) {
                                            String stateName = cityState[1];
                                            location.setStateName(cityState[1]);
                                        }
                                    }
                                    // Stored in every case, so a failed lookup still saves the
                                    // coordinates with the server's names.
                                    SharedPreferenceUtil.getInstance().setLocationInfo(OnBoardingBaseActivity.this, location);
                                }
                            });
                        }
                    }


                    // The valid-picture flag is only ever set to true here: a found photo or a
                    // non-blank picture URL is enough, and nothing here sets it back to false.
                    if (userLogin.isPhotoFoundFromFacebook() ||
                            (userLogin.getProfilePicUrl() != null && !userLogin.getProfilePicUrl().trim().
                                    equalsIgnoreCase(""))) {
                        SharedPreferenceUtil.getInstance().updateFlagToValidPicAvailable(OnBoardingBaseActivity.this, true);
                    }
                    // Stores the server's location-found flag. checkForManualLocationAndProceed
                    // later reads it to decide whether a manual pick is needed.
                    SharedPreferenceUtil.getInstance().setInitialLocationStatus(OnBoardingBaseActivity.this, userLogin.isLocationFound());

                    // The two checks combine as follows. Confirmed and onboarding passed stores
                    // true. Confirmed but not passed stores true and then false. Not confirmed but
                    // passed leaves the stored value unchanged. Neither stores false.
                    if (userLogin.isConfirmed()) {
                        SharedPreferenceUtil.getInstance().setUserConfirmed(OnBoardingBaseActivity.this, userLogin.isConfirmed());
                    }
                    if (!userLogin.isOnboardingPassed()) {
                        SharedPreferenceUtil.getInstance().setUserConfirmed(OnBoardingBaseActivity.this, userLogin.isOnboardingPassed());
                    }
                    SharedPreferenceUtil.getInstance().updateIsShowProfileScreen(OnBoardingBaseActivity.this, userLogin.isShowMyProfileScreen());

                    SharedPreferenceUtil.getInstance().updateUserNameInPreference(OnBoardingBaseActivity.this, userLogin.getFirstName());
                    SharedPreferenceUtil.getInstance().updateUserLastNameInPreference(OnBoardingBaseActivity.this, userLogin.getLastName());
                    SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(OnBoardingBaseActivity.this, userLogin.getProfileCompletenessScore());

                    // Copies the swiping switches and filters. A separate swiping location is
                    // stored only when neither of its coordinates is zero, using the same string
                    // test as above.
                    if (null != userLogin && null != userLogin.getDiasporaDto()) {
                        DiasporaDto diasporaDto = userLogin.getDiasporaDto();
                        SharedPreferenceUtil.getInstance().setWooGlobeSwitchStatus(OnBoardingBaseActivity.this, diasporaDto.isWooGlobeOn());
                        SharedPreferenceUtil.getInstance().setSwipingEthnicityStatus(OnBoardingBaseActivity.this, diasporaDto.isEthnicityOn());
                        SharedPreferenceUtil.getInstance().setSwipingReligionStatus(OnBoardingBaseActivity.this, diasporaDto.isReligionOn());
                        SharedPreferenceUtil.getInstance().setSwipingLocationStatus(OnBoardingBaseActivity.this, diasporaDto.isLocationOn());
                        SharedPreferenceUtil.getInstance().setSwipingEthnicities(OnBoardingBaseActivity.this, diasporaDto.getEthnicity());
                        SharedPreferenceUtil.getInstance().setSwipingReligions(OnBoardingBaseActivity.this, diasporaDto.getReligions());
                        String lat = String.valueOf(diasporaDto.getLatitude());
                        String lon = String.valueOf(diasporaDto.getLongitude());
                        if (!(lat.equals("0.0")) && !(lon.equals("0.0"))) {
                            Location location = new Location();
                            location.setCityName(diasporaDto.getCity());
                            location.setStateName(diasporaDto.getState());
                            location.setLongitude(diasporaDto.getLongitude());
                            location.setLatitude(diasporaDto.getLatitude());
                            location.setTimeInMillis(System.currentTimeMillis());
                            location.setPlaceId(diasporaDto.getPlaceId());
                            SharedPreferenceUtil.getInstance().setSwipingLocationInfo(OnBoardingBaseActivity.this, location);
                        }
                    }

                    // The chat connection is opened only for a confirmed user who logs in from the
                    // post-login screen.
                    if (currentScreen == WooUtility.OnBoardingScreen.LOGIN
                            && OnBoardingBaseActivity.this instanceof PostLoginActivity) {
                        if (null != userLogin && userLogin.isConfirmed()) {
                            CometChatManager.getInstance((PostLoginActivity) OnBoardingBaseActivity.this).connectToALZC();
                        }
                    }
                }
                return null;
            }

            // Runs on the main thread after every background write above has finished.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The post-login flow continues only if the screen is still alive and is the
                // post-login screen. Other subclasses rely on the listener instead.
                if (!OnBoardingBaseActivity.this.isFinishing()) {
                    if (OnBoardingBaseActivity.this instanceof PostLoginActivity) {
                        ((PostLoginActivity) OnBoardingBaseActivity.this).handlePostLoginFlow(userLogin, currentScreen);
                    }
                }

                // The app-launch call is sent only for confirmed users.
                if (userLogin.isConfirmed()) {
                    sendAppLaunch(null);
                }

                // The caller's listener is told last, with a null payload, after the navigation
                // decision.
                if (null != dataResponseListener) {
                    dataResponseListener.onSuccess(null);
                }
            }
        }, new Void[]{null});
    }

    /**
     * A server flag that asks for the profile screen takes priority. Otherwise the profile is
     * requested and the user goes to location capture or home. This screen is finished in all
     * cases.
     */
    protected void handlePostConfirmationFlow(boolean isCancelled) {
        // The profile screen is opened with its cached-data and from-onboarding extras, and no
        // profile call is sent on this branch.
        if (SharedPreferenceUtil.getInstance().isShowProfileScreen(this)) {
            Intent myProfile = new Intent(this, MyProfileActivity.class);
            myProfile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            myProfile.putExtra("my_profile_cached_data", true);
            myProfile.putExtra("my_profile_from_onboarding", true);
            startActivity(myProfile);
        } else {
            sendMyProfileCall();
            // Without an initial location, the user goes to GetLocationActivity. isCancelled tells
            // that screen whether to show the location request popup.
            if (!SharedPreferenceUtil.getInstance().getIntialLocationStatus(this)) {
                Intent intent = new Intent(this, GetLocationActivity.class);
                Logs.i(TAG, "is Location Cancelled " + isCancelled);
                intent.putExtra("is_need_to_show_location_request_popup", isCancelled);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("my_profile_from_onboarding", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Only builds the phone verification intent and leaves launching it to the caller. The
     * clear-task flags mean that launching it replaces the whole back stack.
     */
    protected Intent getOnBoadingPhoneVerificationIntent(boolean isRedirectToDiscover) {
        Intent phoneIntent = new Intent(this, ActivityWizardVerifyPhoneNumber.class);
        phoneIntent.putExtra("is_onBoarding_phone_verification", true);
        phoneIntent.putExtra("is_redirect_to_discover_post_verification", isRedirectToDiscover);
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        return phoneIntent;
    }
}
