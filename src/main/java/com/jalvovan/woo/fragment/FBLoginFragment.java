/*
 * Shows a Facebook sign-in button, starts the SDK read-permission login when it is tapped while
 * online, and reports each outcome to the host activity through FBLoginStatusResponse. The host
 * activity must implement that interface, because onCreate casts getActivity() to it. onResume
 * starts the access-token and profile trackers and registers for connectivity callbacks, and
 * onPause stops and unregisters them, so that tracking only runs while the fragment is resumed. A
 * non-null token change goes to getRequiredPermissionsAndLogin. That method either shows a
 * re-authorize dialog when permissions were declined, or saves the user id and token and passes
 * the name, the id and a new-user flag to the host. onActivityResult forwards results to the
 * CallbackManager, which is what makes the login callback fire.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.FBRequestExtendedPermissionActivity;
import com.jalvovan.woo.activity.onboarding.FBUtils;
import com.jalvovan.woo.customview.CircularProgressView;
import com.jalvovan.woo.listener.InternetBroadcastListener;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.Set;

/**
 * A simple {@link Fragment} subclass in which we will show user the login using
 * Fb account.
 */

public class FBLoginFragment extends Fragment implements InternetConnectionListener {

    private static final String TAG = FBLoginFragment.class.getName();

    @BindView(R.id.btnSignInFacebook)
    TextView mSignInFacebookBtn;
    @BindView(R.id.llSignInFacebook)
    LinearLayout mSignInFacebookBtnLayout;
    @BindView(R.id.cpvFacebook)
    CircularProgressView cpvFacebook;

    /**
     * Assigned in onCreate by casting the host activity, so a host that does not implement the
     * interface fails there with a ClassCastException; the click handler null-checks it, while the
     * login callbacks call it directly.
     */
    private FBLoginStatusResponse fbLoginStatusResponse;
    /**
     * Created in startAccessTokenTracking during onResume; stopAccessTokenTracking sets it to null
     * only when it was still tracking.
     */
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker trackerUserProfile;

    /**
     * Created once in onCreate; LoginManager reports results into it only after onActivityResult
     * forwards them.
     */
    private CallbackManager  callbackManager;
    private boolean isSuccefullyLoggedIn;
    /**
     * When true, the next onResume skips starting the access-token tracker; onResume resets it to
     * false every time.
     */
    private boolean isBackFromReAuthActivity;
    /**
     * Prefix for the Firebase event name sent on tap; the code appends "Click" to it.
     */
    private String eventToLogOnFirebase = "";

    /**
     * Holds the latest known token, set when tracking starts and on each non-null token change; it
     * is read when the token is persisted after login.
     */
    private AccessToken currentAccessToken;

    /**
     * Contract for the host activity. Every login outcome, and the user name and id once fetched,
     * reaches the host only through these methods.
     */
    public interface FBLoginStatusResponse {
        void onFbLoginSuccessful();
        void onFbLoginCancelled();
        void onFbLoginError(String error);
        void onFbSuccessfullyReceivedUserId(String userName, String userId, boolean isNewUser);
        void sendGASwrveEventsOnFBClick();
    }

    /**
     * Runs when connectivity returns while registered, between onResume and onPause, and starts
     * the same login flow as a tap. It does not send the analytics events or show the progress
     * spinner.
     */
    @Override
    public void onInternetConnected() {
        LoginManager.getInstance().registerCallback(callbackManager, faceBookLoginCallBack);
        LoginManager.getInstance().logInWithReadPermissions(this, FBUtils.READ_PERMISSIONS);
    }

    @Override
    public void onInternetDisconnected() {
        Snackbar.make(getView(), getString(R.string.no_internet_title),
                Snackbar.LENGTH_SHORT).show();
    }

    public FBLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before any login starts, because both login paths register it and
        // onActivityResult feeds it.
        callbackManager = CallbackManager.Factory.create();
        fbLoginStatusResponse = (FBLoginStatusResponse) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fb_login, container, false);
        ButterKnife.bind(this, view);

        setLoginButtonText();

        mSignInFacebookBtnLayout.setVisibility(View.VISIBLE);

        // A tap while online sends analytics events, swaps the button for the spinner and starts
        // the login; a tap while offline only shows a snackbar.
        mSignInFacebookBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Logs.d(TAG, "*** FB Login Button Clicked ***");

                if (WooUtility.isOnline(getActivity())) {
                    if (fbLoginStatusResponse != null)
                        fbLoginStatusResponse.sendGASwrveEventsOnFBClick();

                    // The spinner stays visible until one of the three FacebookCallback outcomes
                    // hides it again.
                    toggleImageCircularViewVisibility(true);

                    WooApplication.logEventsOnMixPanel("FbLoginTapped");
                    WooApplication.logEventsOnMixPanelV2("FbLoginTapped");

                    WooApplication.sendFirebaseEvent(eventToLogOnFirebase + "Click");

                    // The callback is registered again before each login, so whichever of this
                    // method and onInternetConnected starts the flow, results reach
                    // faceBookLoginCallBack.
                    LoginManager.getInstance().registerCallback(callbackManager, faceBookLoginCallBack);
                    LoginManager.getInstance().logInWithReadPermissions(FBLoginFragment.this, FBUtils.READ_PERMISSIONS);
                }
                else {
                    Snackbar.make(getView(), getString(R.string.no_internet_title),
                            Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // A persisted preference decides whether the button can be tapped; when it is disabled it
        // is drawn at half opacity.
        if(SharedPreferenceUtil.getInstance().getLoginButtonVisibility(getActivity())) {
            mSignInFacebookBtnLayout.setEnabled(true);
            mSignInFacebookBtnLayout.setAlpha(1.0f);
        } else {
            mSignInFacebookBtnLayout.setEnabled(false);
            mSignInFacebookBtnLayout.setAlpha(0.5f);
        }

        return view;
    }

    private void setLoginButtonText() {
        mSignInFacebookBtn.setText(getString(R.string.btn_label_sign_in));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.d(TAG, "--- onResume Called ---");

        // The access-token tracker is started unless the re-auth flag is set; the profile tracker
        // and the internet listener are always started.
        if(!isBackFromReAuthActivity) {
            startAccessTokenTracking();
        }

        isBackFromReAuthActivity = false;

        startProfileTokenTracking();

        //registered for internet listener
        InternetBroadcastListener.registerForInternetListener(this);
    }

    private void startAccessTokenTracking() {
        Logs.d(TAG, "---- START Access Token Tracking ----");
        // The tracker passes null as the old token, so onAccessTokenChanged only acts on the new
        // one.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                       AccessToken newAccessToken) {

                Logs.d(TAG, "*** onCurrentAccessTokenChanged ***");

                onAccessTokenChanged(null, newAccessToken);
            }
        };
        accessTokenTracker.startTracking();
        // If the access token is available already assign it.
        currentAccessToken = AccessToken.getCurrentAccessToken();

        Logs.d(TAG, "AccessToken in onResume : " + currentAccessToken);

        // The tracker above is already listening, so when this refresh changes the current token
        // the change reaches onAccessTokenChanged.
        if(currentAccessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync();
        }
    }

    private void stopAccessTokenTracking() {

        Logs.d(TAG, "---- STOP Access Token Tracking ----");

        // Nulls the field only when it was tracking, which lets onResume create a new tracker next
        // time.
        if(accessTokenTracker != null && accessTokenTracker.isTracking()) {
            accessTokenTracker.stopTracking();
            accessTokenTracker = null;
        }
    }

    private void startProfileTokenTracking() {
        Logs.d(TAG, "---- START PROFILE Tracking ----");
        // This tracker only logs the profile names before and after a change; no login logic
        // depends on it.
        trackerUserProfile = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                Logs.d(TAG, "--- onCurrentProfileChanged"
                + "--- from " + (oldProfile == null ? null : oldProfile.getName())
                        + "\nto " + (newProfile == null ? null : newProfile.getName()));
            }
        };

        trackerUserProfile.startTracking();
    }

    private void stopProfileTokenTracking() {

        Logs.d(TAG, "---- STOP PROFILE Tracking ----");

        // As with the token tracker, the field is cleared only when it was still tracking.
        if(trackerUserProfile != null && trackerUserProfile.isTracking()) {
            trackerUserProfile.stopTracking();
            trackerUserProfile = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logs.d(TAG, "--- onPause Called ---");

        stopAccessTokenTracking();
        stopProfileTokenTracking();

        //unregistered for internet listener
        InternetBroadcastListener.unRegisterForInternetListener(this);
    }

    /**
     * Passing true hides the button with INVISIBLE, so it keeps its layout space, and shows the
     * spinner; passing false shows the button and sets the spinner to GONE.
     */
    private void toggleImageCircularViewVisibility(boolean showCircularImageView) {
        mSignInFacebookBtnLayout.setVisibility(showCircularImageView ? View.INVISIBLE : View.VISIBLE);
        cpvFacebook.setVisibility(!showCircularImageView ? View.GONE : View.VISIBLE);
    }

    private FacebookCallback<LoginResult> faceBookLoginCallBack = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {

            Logs.d(TAG, "*** FB Logged In Successfully ***");

            WooApplication.logEventsOnMixPanel("FBLoginSuccess");
            WooApplication.logEventsOnMixPanelV2("FBLoginSuccess");

            // Set here and cleared on cancel and on error, but nothing shown here reads it.
            isSuccefullyLoggedIn = true;

            toggleImageCircularViewVisibility(false);

            // Both the network country ISO and the locale's country are checked, so a match on
            // either one is enough.
            TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            String simCountry = manager.getNetworkCountryIso();
            String deviceCountry = getResources().getConfiguration().locale.getCountry();

            // Mark user as international when network or device country is one of the listed ones
            if ((simCountry != null && simCountry.equalsIgnoreCase("AE"))
                    || (deviceCountry != null && deviceCountry.equalsIgnoreCase("AE"))
                    || (simCountry != null && simCountry.equalsIgnoreCase("BH"))
                    || (deviceCountry != null && deviceCountry.equalsIgnoreCase("BH"))
                    || (simCountry != null && simCountry.equalsIgnoreCase("KW"))
                    || (deviceCountry != null && deviceCountry.equalsIgnoreCase("KW"))
                    || (simCountry != null && simCountry.equalsIgnoreCase("QA"))
                    || (deviceCountry != null && deviceCountry.equalsIgnoreCase("QA"))
                    || (simCountry != null && simCountry.equalsIgnoreCase("SA"))
                    || (deviceCountry != null && deviceCountry.equalsIgnoreCase("SA"))) {
                SharedPreferenceUtil.getInstance().updateIsInternationalUser(getActivity(), true);
            }

            // The host learns of success before the token tracker delivers the new token and the
            // permission check runs.
            fbLoginStatusResponse.onFbLoginSuccessful();
            WooApplication.sendFirebaseEvent("LoginFacebookSuccessful");
        }

        @Override
        public void onCancel() {
            Logs.d(TAG, "*** FB Logged In CANCELLED ***");
            isSuccefullyLoggedIn = false;

            WooApplication.logEventsOnMixPanel("FBLoginCancel");

            toggleImageCircularViewVisibility(false);

            fbLoginStatusResponse.onFbLoginCancelled();

            WooApplication.sendFirebaseEvent("LoginFacebookCancelled");

        }

        @Override
        public void onError(FacebookException error) {
            Logs.d(TAG, "*** FB LogIn ERROR *** \n" + error.toString());

            isSuccefullyLoggedIn = false;

            toggleImageCircularViewVisibility(false);

            fbLoginStatusResponse.onFbLoginError(error.toString());

            WooApplication.sendFirebaseEvent("LoginFacebookError");
            WooApplication.logEventsOnMixPanel("FBLoginError");

        }
    };

    private void onAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {
        Logs.d(TAG, "*** OLD AccessToken :  " + oldAccessToken
        + "\nNEW AccessToken : " + newAccessToken);

        // A null new token, such as after a logout, is reported to the host as an error rather
        // than ignored.
        if(newAccessToken != null) {
            currentAccessToken = newAccessToken;
            getRequiredPermissionsAndLogin(newAccessToken);
        }
        else {
            fbLoginStatusResponse.onFbLoginError("Kindly login to FB account");
        }
    }

    /**
     * To check if all the required permission are granted or not
     * <p>
     * In case, not granted, flush them out to another activity for updating access permission
     * for granting necessary permissions
     *
     * @param currentAccessToken
     */
    private void getRequiredPermissionsAndLogin(AccessToken currentAccessToken) {
        Logs.d(TAG, " getRequiredPermissionsAndLogin() called ");

        // The host is told of success before the declined permissions are checked, whichever
        // branch follows.
        fbLoginStatusResponse.onFbLoginSuccessful();

        Set<String> deniedPermissions = currentAccessToken.getDeclinedPermissions();

        // Any declined permission, even just one, leads to the re-authorize dialog instead of
        // saving the profile.
        if(deniedPermissions.size() > 0) {
            // Display Popup to ask users to authorise the permission to the app
            displayFBReAuthorizePopup();
        }
        else {
            updateSuccessFullLoginWithRequiredPermissions();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or by pressing back; its only button
     * starts the permission activity with request code 1111.
     */
    private void displayFBReAuthorizePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.header_reauthorize));
        builder.setMessage(getString(R.string.detail_reauthorize));
        builder.setPositiveButton(R.string.button_reauthorize, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(getActivity()
                        , FBRequestExtendedPermissionActivity.class);
                startActivityForResult(intent, 1111);
            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saves the profile id and token and tells the host whether the Facebook account differs from
     * the one stored last time. Example: stored id "A" and profile id "B" give true; no stored id
     * also gives true; matching ids give false.
     */
    private void updateSuccessFullLoginWithRequiredPermissions() {

        Logs.d(TAG, "Updaing Listener for SuccessFUll login with Required permissions --------");

        fbLoginStatusResponse.onFbLoginSuccessful();

        Profile currentProfile = Profile.getCurrentProfile();

        if(currentProfile != null) {

            boolean isDifferentPreviewUserLoggedIn = false;

            String fbUserId = currentProfile.getId();
            String persistedFbUserId = SharedPreferenceUtil.getInstance().getFBUserId(getActivity());
            if(persistedFbUserId == null
                    || !persistedFbUserId.equals(fbUserId)) {
                isDifferentPreviewUserLoggedIn = true;
            }

            // The stored id is overwritten before the host is called, so the next login compares
            // against this account.
            SharedPreferenceUtil.getInstance().updateFBUserId(getActivity(), fbUserId);

            // Uses the field, which holds the latest token reported by the tracker; when that
            // field is null no token is saved.
            if(currentAccessToken != null) {
                SharedPreferenceUtil.getInstance().updateFBAccessToken(getActivity(), currentAccessToken.getToken());
            }

            fbLoginStatusResponse.onFbSuccessfullyReceivedUserId(currentProfile.getName(), fbUserId, isDifferentPreviewUserLoggedIn);
        } else {
            Logs.e(TAG, "Couldn't retrieve current user profile...");
            // A missing profile is reported as an error with an empty message.
            fbLoginStatusResponse.onFbLoginError("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding LoginManager never receives the result, and none of
        // faceBookLoginCallBack's methods run.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Results for request code 1111 from the permission activity are only logged here; they
        // still go through the CallbackManager above.
        if(requestCode == 1111) {
            Logs.d(TAG, "ResultBack from Re-Auth activity to loginFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
