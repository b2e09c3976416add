/*
 * Handles the login flow of onboarding: it builds the login request from device details and
 * whichever credential is present, routes to the next screen once the server answers, and fills
 * the local database with cities and default selling messages. A single shared instance holds the
 * current Activity. Every navigation method starts its next screen from that Activity and then
 * finishes it. Callers must keep the Activity up to date through setCurrentActivity, because
 * getInstance uses its argument only when it first creates the instance. The selling-message
 * seeding is static and needs only a Context; preference flags decide whether it runs.
 */
package com.jalvovan.woo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.maps.model.LatLng;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MyProfileActivity;
import com.jalvovan.woo.activity.onboarding.FeedbackActivity;
import com.jalvovan.woo.activity.onboarding.IntroLoginActivity;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.network.model.onboarding.loginapi.AuthDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.CitiesGreen;
import com.jalvovan.woo.network.model.onboarding.loginapi.FacebookAccountKitDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.FacebookDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.FirebaseLoginDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.LoginRequestDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.NativeOtpDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.TrueCallerDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-agnostic login helper whose navigation methods all act on whatever Activity is stored in
 * mActivity at the time of the call.
 */
public class IntroLoginController {

    private static final String TAG = IntroLoginController.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and then reused for the rest of the process.
     */
    private static IntroLoginController mIntroLoginController;
    private static final Object mutex = new Object();
    /**
     * Used as the launch point and then finished by every navigation method, and read again later
     * by the asynchronous geocoding callback in gotoNextScreen.
     */
    private Activity mActivity;
    private String mWooId;

    private IntroLoginController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Double-checked locking, so only the first caller pays for the lock. The activity argument is
     * stored only when the instance is created; later calls return the existing instance with its
     * old Activity, so a new screen must follow up with setCurrentActivity.
     */
    public static IntroLoginController getInstance(Activity activity) {

        if (mIntroLoginController == null) {
            synchronized (mutex) {
                if (mIntroLoginController == null)
                    mIntroLoginController = new IntroLoginController(activity);
            }
        }

        return mIntroLoginController;
    }

    /**
     * Swaps the Activity that later navigation calls start from and finish; call it before
     * navigating from a screen other than the one that created the instance.
     */
    public void setCurrentActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Relaunches the intro/login screen with the "isLogout" extra set, so that screen can tell a
     * logout apart from a fresh start.
     */
    public void startApplicationWithClearTask() {
        Intent intent = new Intent(mActivity, IntroLoginActivity.class);
        intent.putExtra("isLogout", true);
        // NEW_TASK together with CLEAR_TASK removes every Activity in the current task, so Back
        // cannot return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Picks one of three routes from the confirmed flag and the stored initial-location status:
     * confirmed with status set goes Home, confirmed without it goes to My Profile, and
     * unconfirmed goes to the next onboarding screen after LOGIN. Each route finishes the current
     * Activity.
     */
    public void gotoNextScreen(UserLoginResponse userLoginResponse) {

        if (userLoginResponse.isConfirmed() && SharedPreferenceUtil.getInstance().getIntialLocationStatus(mActivity)) {
            // A location is built from the server's coordinates only when none is saved yet, so an
            // existing saved location is never overwritten here.
            if (SharedPreferenceUtil.getInstance().getLocationInfo(mActivity) == null) {
                final Location finalLocation = new Location();
                final LatLng latLng = new LatLng(userLoginResponse.getLatitude(), userLoginResponse.getLongitude());

                // Geocoding answers through a callback, which may run after the Home screen has
                // started and this Activity has finished. It reads mActivity when it runs, not
                // when it was registered.
                WooUtility.getCityStateFromLatLng(mActivity, latLng, new OnGetCityStateFromLatLng() {
                    @Override
                    public void onGetCityState(String[] cityState) {
                        // City, state and timestamp are filled in only when both names came back.
                        // For example, a result holding only a city still saves the latitude and
                        // longitude, but with no names and no time.
                        if (cityState != null && cityState[0] != null && cityState[1] != null) {
                            finalLocation.setCityName(cityState[0]);
                            finalLocation.setStateName(cityState[1]);
                            finalLocation.setTimeInMillis(System.currentTimeMillis());
                        }
                        finalLocation.setLatitude(userLoginResponse.getLatitude());
                        finalLocation.setLongitude(userLoginResponse.getLongitude());
                        SharedPreferenceUtil.getInstance().setLocationInfo(mActivity, finalLocation);
                    }
                });
            }
            // Home starts at once without waiting for the geocoding result, so Home may open
            // before the location has been saved.
            mActivity.startActivity(new Intent(mActivity, HomeActivity.class));
            mActivity.finish();
        } else if(userLoginResponse.isConfirmed() && !SharedPreferenceUtil.getInstance().getIntialLocationStatus(mActivity)){
            mActivity.startActivity(new Intent(mActivity, MyProfileActivity.class));
            mActivity.finish();
        } else if(!userLoginResponse.isConfirmed()){
            // For unconfirmed users the application object chooses the screen that comes after
            // LOGIN in the onboarding order.
            Intent intent = ((WooApplication) mActivity.getApplicationContext()).getNextScreenIntent(mActivity, WooUtility.OnBoardingScreen.LOGIN);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    /**
     * Opens feedback on top of the current task and finishes only the current screen.
     */
    public void goToFeedBackScreen(){
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    /**
     * Blocking variant: the under-age extra marks the screen as a blocker, and clearing the task
     * leaves feedback as the only screen, with nothing to go back to.
     */
    public void goToFeedbackScreenAsBlocker(){
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        intent.putExtra("intent_key_blocker_under_age", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Copies each server city into a local City, keeping id, name, coordinates and state, then
     * stores the whole list in one call. An empty list leads to an insert with an empty list.
     */
    public void insertCities(List<CitiesGreen> citiesGreens) {

        ArrayList<City> cityList = new ArrayList<>();
        for (CitiesGreen cities : citiesGreens) {
            City city = new City();
            city.setCityId(cities.getCityId());
            city.setCity(cities.getCityName());
            city.setLatitude(cities.getCityLatitude());
            city.setLongitude(cities.getCityLongitude());
            city.setState(cities.getStateName());
            cityList.add(city);
        }

        MeController.getInstance(mActivity).insertAllCities(cityList);
    }

    /**
     * Seeding is skipped only when the "inserted" flag is true and the refresh flag is false. For
     * example, inserted=true with refresh=true re-inserts the messages, and inserted=false always
     * inserts.
     */
    public static void insertDefaultSellingMessagesInDbIfNotInserted(Context context) {
        if (SharedPreferenceUtil.getInstance().hasDummyProfilesAndSellingMessagesInserted(context) && !SharedPreferenceUtil.getInstance().isNeedToRefreshSellingMessages(context)) {
            Logs.d(TAG, "hasDummyProfilesAndSellingMessagesInserted : true");
        } else {
            Logs.d(TAG, "hasDummyProfilesAndSellingMessagesInserted : false");
            insertDefaultSellingMessages(context);
            // Both flags are updated only after insertion returns, so if insertion throws, the
            // flags stay as they were and the next call tries again.
            SharedPreferenceUtil.getInstance().updateDummyProfilesAndSellingMessagesStatus(context);
            SharedPreferenceUtil.getInstance().updateFlagOfNeedToRefreshSellingMessages(context,false);
        }
    }

    private static void insertDefaultSellingMessages(Context context) {
        Logs.d(TAG, "Inserting Selling Messages");
        // Allows a null context by falling back to the application context, which is enough for
        // reading resources and for the database call.
        if (context == null)
            context = WooApplication.getAppContext();

        // Builds one SellingMessages entry per message type, pairing the type's value with its
        // localized string. The text therefore follows the device language at insertion time.
        Resources resources = context.getResources();
        ArrayList<SellingMessages> messagesArrayList = new ArrayList<>();
        SellingMessages sellingMessages;

        //when no one has visited your profile [message to boost]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.BOOST_VISITOR_EMPTY.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_boost_visitor_empty));
        messagesArrayList.add(sellingMessages);

        //when someone has visited your profile [but that profile is locked] [message to boost]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.BOOST_VISITOR_LOCKED.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_boost_visitor_locked));
        messagesArrayList.add(sellingMessages);

        //when someone has liked your profile [but the profile is locked] [message to boost]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.BOOST_LIKED_ME.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_boost_liked_me));
        messagesArrayList.add(sellingMessages);

        //when someone had a crush on you [but the profile is locked] [message to boost]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.BOOST_CRUSH.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_boost_crush));
        messagesArrayList.add(sellingMessages);

        //when two users have matched to like each other [but the profiles are locked] [message to boost]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.BOOST_MATCH.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_boost_match));
        messagesArrayList.add(sellingMessages);

        //Message to boost in Me screen
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.BOOST_ME.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_boost_me));
        messagesArrayList.add(sellingMessages);

        //when you have sent a crush on someone [message to boost]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.CRUSH.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_crush));
        messagesArrayList.add(sellingMessages);

        //when you can send crush
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.SEND_CRUSH.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_crush_send));
        messagesArrayList.add(sellingMessages);

        //when someone has visited your profile [message to subscribe]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.SUBS_VISITOR.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_subs_visitor));
        messagesArrayList.add(sellingMessages);

        //when someone has liked your profile [message to subscribe]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.SUBS_LIKED_ME.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_subs_liked_me));
        messagesArrayList.add(sellingMessages);

        //when you have skipped someone [message to subscribe]
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.SUBS_SKIPPED.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_subs_skipped));
        messagesArrayList.add(sellingMessages);

        //add more photos for better response
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.ADD_PHOTOS.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_add_photos));
        messagesArrayList.add(sellingMessages);

        //add tags for better response
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.ADD_TAGS.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_add_tags));
        messagesArrayList.add(sellingMessages);

        //people like to know more about you
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.ADD_PERSONAL_QUOTE.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_add_personal_quote));
        messagesArrayList.add(sellingMessages);

        //complete your profile for better response
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.PROFILE_COMPLETENESS.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_edit_profile));
        messagesArrayList.add(sellingMessages);

        //User has no more available profiles in discover
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.DISCOVER_SKIPPED_PROFILES.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_to_discover_skipped_profile));
        messagesArrayList.add(sellingMessages);

        // The two "liked profiles" entries, one for subscribing and one for sending a crush,
        // follow the same type-and-string pattern as the entries above.
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.SUBS_LIKED_PROFILES.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_subs_liked_profiles));
        messagesArrayList.add(sellingMessages);

        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.CRUSH_LIKED_PROFILES.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_send_crush_liked_profiles));
        messagesArrayList.add(sellingMessages);

        //User liked all the profiles available in discover
        sellingMessages = new SellingMessages();
        sellingMessages.setMessageType(IAppConstant.SellingMessageType.DISCOVER_LIKED_PROFILES.getValue());
        sellingMessages.setMessage(resources.getString(R.string.selling_message_to_discover_liked_profiles));
        messagesArrayList.add(sellingMessages);

        // The nineteen entries built above go in as a single list through insert-or-update, so a
        // refresh replaces earlier text for the same types rather than adding to it.
        MeController.getInstance(context).insertOrUpdateSellingMessagesList(messagesArrayList);
    }

    /**
     * Clearing the cache (true also removes disk files) and the history before loading keeps a
     * stale copy from being shown and stops Back from reaching a page loaded earlier. The view is
     * made visible before the load starts.
     */
    public void loadWebViewContent(WebView webView, String url) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Chooses exactly one credential in a fixed priority order: Truecaller when its SDK reported
     * success, then native OTP, Account Kit and Firebase when their token is non-null, and finally
     * Facebook with the plain token. The chosen credential is then combined with device, version,
     * language, network and locale details in one request.
     */
    public LoginRequestDto createLoginRequestDto(Activity activity,String token,String accountKitAccessToken,String trueCallerSignature,String trueCallerPayload,
        String trueCallerSignatureAlgorithm,String trueCallerRequestNonce,String nativeOtpAccessToken,final boolean isTrueCallerSdkOk,String firebaseIdToken) {
        String timezone = WooUtility.getUserTimeZoneInMilis();
        String displayId = WooUtility.getDeviceId(activity);
        String version = String.valueOf(WooUtility.getAppVersion(activity));
        String language = WooUtility.getDeviceLanguage();
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        String locale = WooUtility.getDeviceLocale(activity);
        String lastSavedLocaleFromPreference = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(activity);
        // An empty saved locale choice falls back to the device locale, so the request always
        // carries some locale preference.
        if (lastSavedLocaleFromPreference.equalsIgnoreCase("")){
            lastSavedLocaleFromPreference = locale;
        }
        String mCountryCode = "";
        String mNetworkCode = "";
        // The network operator string is the country code (first three digits) followed by the
        // network code. For example, "123456" gives country "123" and network "456". With no SIM
        // or operator, both stay empty strings.
        if (!TextUtils.isEmpty(networkOperator)){
            mCountryCode = networkOperator.substring(0,3);
            mNetworkCode = networkOperator.substring(3);
        }

        LoginRequestDto loginRequestDto = new LoginRequestDto();
        AuthDto authDto = new AuthDto();
        // Truecaller wins on the SDK flag alone, even when other tokens are also present; its
        // payload, signature, algorithm and nonce are passed through unchanged.
        if (isTrueCallerSdkOk) {
            TrueCallerDto trueCallerDto = new TrueCallerDto();
            trueCallerDto.setPayload(trueCallerPayload);
            trueCallerDto.setSignature(trueCallerSignature);
            trueCallerDto.setSignatureAlgorithm(trueCallerSignatureAlgorithm);
            trueCallerDto.setRequestNonce(trueCallerRequestNonce);
            authDto.setAuthType("TRUE_CALLER");
            authDto.setTrueCallerDto(trueCallerDto);
        }else if (null != nativeOtpAccessToken) {
            NativeOtpDto nativeOtpDto = new NativeOtpDto();
            nativeOtpDto.setAccessToken(nativeOtpAccessToken);
            authDto.setNativeOtpDto(nativeOtpDto);
            authDto.setAuthType("NATIVE_OTP");
        }else if (null != accountKitAccessToken) {
            FacebookAccountKitDto facebookAccountKitDto = new FacebookAccountKitDto();
            facebookAccountKitDto.setAccessToken(accountKitAccessToken);
            authDto.setFacebookAccountKitDto(facebookAccountKitDto);
            authDto.setAuthType("FACEBOOK_ACCOUNT_KIT");
        }else if (null != firebaseIdToken) {
            FirebaseLoginDto firebaseLoginDto = new FirebaseLoginDto();
            firebaseLoginDto.setIdToken(firebaseIdToken);
            authDto.setFirebaseLoginDto(firebaseLoginDto);
            authDto.setAuthType("FIREBASE_LOGIN");
        }else {
            FacebookDto facebookDto = new FacebookDto();
            facebookDto.setAccessToken(token);
            authDto.setFacebookDto(facebookDto);
            authDto.setAuthType("FACEBOOK_LOGIN");
        }

        loginRequestDto.setAuthDto(authDto);
        loginRequestDto.setGmtTime(timezone);
        // Age, latitude, longitude and gender are sent as fixed defaults (0, 0.0, 0.0 and null),
        // so this request carries no profile or location data of its own.
        loginRequestDto.setAge(0);
        loginRequestDto.setDeviceId(displayId);
        loginRequestDto.setDeviceType("ANDROID");
        loginRequestDto.setAppVersion(version);
        loginRequestDto.setLanguage(language);
        loginRequestDto.setLatitude(0.0);
        loginRequestDto.setLongitude(0.0);
        loginRequestDto.setMcc(mCountryCode);
        loginRequestDto.setMnc(mNetworkCode);
        loginRequestDto.setGender(null);
        // The device locale and the user's saved preference are sent separately, which lets the
        // two differ when the user has picked a language in the app.
        loginRequestDto.setLocale(locale);
        loginRequestDto.setLocalePreference(lastSavedLocaleFromPreference);
        return loginRequestDto;
    }

}
