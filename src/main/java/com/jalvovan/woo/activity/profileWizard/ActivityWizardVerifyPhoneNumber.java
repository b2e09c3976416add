/*
 * Drives a phone-number verification step that runs either as a profile-wizard step or during
 * onboarding, chosen by an intent flag read before the layout is set. A verification arrives by
 * one of two kinds of route. One is an activity result carrying an OTP or Firebase token. The
 * other is a shared Truecaller profile delivered through the ITrueCallback methods. Both routes
 * funnel into sendTokenToServer, which shows progress and hands the token or profile to the base
 * class's sendPhoneVerifyAccessTokenToServer. On success, onboarding routes onward through
 * handlePostOnBoardingPhoneVerificationFlow, while the wizard case updates the cached user info
 * and moves to the next screen.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MyProfileActivity;
import com.jalvovan.woo.activity.onboarding.OnBoardLocationSearchActivity;
import com.jalvovan.woo.customview.CircularProgressView;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class ActivityWizardVerifyPhoneNumber extends ProfileWizardBaseActivity implements ITrueCallback {

    private static final String TAG = ActivityWizardVerifyPhoneNumber.class.getSimpleName();

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvPhoneVerifyDesc)
    TextView tvPhoneVerifyDesc;

    @BindView(R.id.llVerifyNumber)
    LinearLayout llVerifyNumber;

    @BindView(R.id.btnVerifyNumber)
    TextView btnVerifyNumber;

    @BindView(R.id.cpvVerifyNumber)
    CircularProgressView cpvVerifyNumber;

    @BindView(R.id.tvNumberVerified)
    TextView tvNumberVerified;

    @BindView(R.id.view_navigation_bar)
    View bottomNavigationBar;

    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Step key handed to both initializeView and moveToNextScreen.
     */
    private String type = "PHONE_NUMBER";
    /**
     * Set only in the wizard path, from a non-empty number in the passed user info or a successful
     * server call; it gates the verify button and the verified display in onStart.
     */
    private boolean isPhoneVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView because it sets isFBOnBoardingPhoneVerification, which
        // picks the layout; in onboarding it may already start routing away.
        extractDataFromBundle();

        boolean isFemaleUser = WooUtility.isFemaleUser(this);
        if (isFBOnBoardingPhoneVerification) {
            setContentView(R.layout.activity_pcw_verify_phone_number_onboarding);
        } else {
            setContentView(R.layout.activity_pcw_verify_phone_number);
        }
        ButterKnife.bind(this);
        // In onboarding, female users get no back button (INVISIBLE keeps its space) while male
        // users can go back.
        if (isFBOnBoardingPhoneVerification) {
            if (isFemaleUser) {
                tvBack.setVisibility(View.INVISIBLE);
            } else {
                tvBack.setVisibility(View.VISIBLE);
            }
        }
        initializeView(type);
        if(isFemaleUser) {
            tvPhoneVerifyDesc.setText(R.string.desc_phone_verify_female);
        } else {
            tvPhoneVerifyDesc.setText(R.string.desc_phone_verify_male);
        }
        // Registers this activity as the SDK callback, so onSuccessProfileShared and
        // onFailureProfileShared below receive its result.
        initializeTrueCallerSDK(3, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so a number already present in the passed user info hides
        // the verify row and shows the verified label on first display and on each return.
        if (isPhoneVerified) {
            updateUIForVerifiedPhoneNumberCase();
        }
    }

    private void extractDataFromBundle() {

        Intent intent = getIntent();

        isFBOnBoardingPhoneVerification = intent.getBooleanExtra("is_onBoarding_phone_verification", false);

        // Onboarding returns early without reading user info, so mUserInfo and isPhoneVerified
        // keep their defaults there.
        if (isFBOnBoardingPhoneVerification) {

            // A cached verified user skips the step: the flag is persisted and routing starts at
            // once, before the layout is even set.
            if (WooUtility.isCachedUserPhoneVerified()) {
                SharedPreferenceUtil.getInstance().updatePhoneVerifiedFlag(this, true);
                handlePostOnBoardingPhoneVerificationFlow();
            }
            return;
        }

        extractPreviousScreen();

        if (getIntent() != null) {

            mUserInfo = getIntent().getParcelableExtra("intent_key_user_info");

            if (mUserInfo != null) {

                String phoneNumber = mUserInfo.getPhoneNumberDto().getPhoneNumber();
                // Any non-empty stored number counts as verified; null or "" leaves it false, so
                // the button launches verification.
                isPhoneVerified = (phoneNumber != null && !phoneNumber.isEmpty()) ? true : false;
            }
        }
    }

    private void updateUIForVerifiedPhoneNumberCase() {
        tvNumberVerified.setVisibility(View.VISIBLE);
        llVerifyNumber.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnVerifyNumber)
    public void onClickPhoneNumberCta() {

        // Taps are ignored once verified.
        if (!isPhoneVerified) {
            launchPhoneNumberVerifyFlow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // phone verification result
            case 203:
                // A null result shows an error popup instead of contacting the server.
                if (data != null) {

                    boolean isFirebasePhoneVerification = data.getBooleanExtra("is_from_firebase_phone_verify", false);

                    String mCountryCode = data.getStringExtra("intent_key_country_code");

                    String accessToken;

                    // The token's extra key depends on which verifier produced it, and the same
                    // flag picks the VerificationMode sent with it.
                    if(isFirebasePhoneVerification) {
                        accessToken = data.getStringExtra("firebase_phone_verify_id_token");
                    } else {
                        accessToken = data.getStringExtra("otpLoginToken");
                    }

                    sendTokenToServer(accessToken, null, isFirebasePhoneVerification ? IAppConstant.VerificationMode.FIREBASE : IAppConstant.VerificationMode.NATIVE_OTP, mCountryCode);

                } else {
                    showPhoneNumberErrorPopUp(405);
                }
                break;

            // location selection result
            case 192:
                // On OK, a returned location is saved as the initial, updated location before
                // going home, and OK without a location still goes home; on any other result only
                // female users leave the screen.
                if(resultCode == RESULT_OK) {

                    Location location = null;

                    if (data != null) {
                        location = data.getParcelableExtra("intent_key_location");
                    }

                    if (data != null && location != null) {
                        SharedPreferenceUtil.getInstance().setLocationInfo(this, location);
                        SharedPreferenceUtil.getInstance().setInitialLocationStatus(this, true);
                        SharedPreferenceUtil.getInstance().setLocationUpdated(this, true);
                    }
                    redirectUserToDiscover();
                } else if(WooUtility.isFemaleUser(WooApplication.getAppContext())){
                    finish();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Shared exit of all verification routes: trueProfile is set only by the Truecaller callback,
     * accessToken and countryCode only by the activity-result route.
     */
    private void sendTokenToServer(String accessToken, TrueProfile trueProfile, IAppConstant.VerificationMode inputMode, String countryCode) {

        // The check runs before the progress view is shown, so an offline attempt keeps the button
        // enabled and only shows a snackbar.
        if (!WooUtility.isOnline(this)) {
            // Whichever root the inflated layout has anchors the snackbar.
            showSnackBar((coordinatorLayout == null ? constraintLayout : coordinatorLayout), R.string.no_internet_description);
            return;
        }

        // Disables the verify button while the request runs, so a second tap cannot send another
        // token; both callbacks re-enable it.
        toggleProgresssView(true);

        sendPhoneVerifyAccessTokenToServer(accessToken, trueProfile, inputMode, countryCode, isFBOnBoardingPhoneVerification, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {

                toggleProgresssView(false);

                // Onboarding persists the verified flag and routes onward without reading the
                // result.
                if (isFBOnBoardingPhoneVerification) {
                    SharedPreferenceUtil.getInstance().updatePhoneVerifiedFlag(ActivityWizardVerifyPhoneNumber.this, true);
                    handlePostOnBoardingPhoneVerificationFlow();
                } else {
                    // In the wizard case a null result leaves the screen as it was, with the
                    // button re-enabled.
                    if (result != null) {

                        DiscoverUserInfoDto userInfo = (DiscoverUserInfoDto) result;

                        // update local object
                        mUserInfo.getPhoneNumberDto().setPhoneNumber(userInfo.getPhoneNumberDto().getPhoneNumber());
                        // logic for change ui to verified case
                        isPhoneVerified = true;

                        // refresh Discover screen cached User Info
                        refreshDiscoverAndMakeConfigSync();

                        // Setting isPhoneVerified above keeps this screen in its verified state if
                        // the user comes back to it.
                        moveToNextScreen(mUserInfo, type);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String message) {
                // Failure only hides the progress, so the user can tap verify again.
                toggleProgresssView(false);
            }
        });
    }

    /**
     * Destination order: the explicit redirect extra first, then male users flagged to see their
     * profile, and otherwise a profile load followed by the location picker or home.
     */
    private void handlePostOnBoardingPhoneVerificationFlow() {

        if (getIntent().getBooleanExtra("is_redirect_to_discover_post_verification", false)) {
            Intent discoverIntent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK starts home as the only activity in a fresh task, dropping
            // the screens behind it.
            discoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(discoverIntent);
        } else if (WooUtility.isMaleUser(this) && SharedPreferenceUtil.getInstance().isShowProfileScreen(this)) {
            Intent myProfileIntent = new Intent(this, MyProfileActivity.class);
            myProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myProfileIntent.putExtra("my_profile_cached_data", true);
            myProfileIntent.putExtra("my_profile_from_onboarding", true);
            startActivity(myProfileIntent);
            finish();
        } else {
            sendMyProfileCall();
            // Without an initial location the picker opens with request code 192, handled in
            // onActivityResult; the blocker extra is copied from this intent and defaults to true
            // for female users.
            if (!SharedPreferenceUtil.getInstance().getIntialLocationStatus(this)) {
                Intent locationIntent = new Intent(this, OnBoardLocationSearchActivity.class);
                locationIntent.putExtra("is_location_selection_blocker"
                        , getIntent().getBooleanExtra("is_location_selection_blocker", WooUtility.isFemaleUser(WooApplication.getAppContext())));
                startActivityForResult(locationIntent, 192);
            } else {
                Intent discoverIntent = new Intent(this, HomeActivity.class);
                discoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(discoverIntent);
                finish();
            }

        }
    }

    private void toggleProgresssView(boolean showProgress) {

        // Progress visibility and button enablement are always set opposite to each other.
        cpvVerifyNumber.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        btnVerifyNumber.setEnabled(!showProgress);
    }

    @Override
    @OnClick(R.id.btnNext)
    @Optional
    public void onNextButtonClick(View view) {

        // Blocks advancing while offline; otherwise the base class handles the next step.
        if (!WooUtility.isOnline(this)) {
            showSnackBar((coordinatorLayout == null ? constraintLayout : coordinatorLayout), R.string.no_internet_description);
            return;
        }

        super.onNextButtonClick(view);
    }

    @Override
    public void onOtpRequired() {

    }

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        // The Truecaller route sends no token or country code, because the profile carries the
        // identity.
        sendTokenToServer(null, trueProfile, IAppConstant.VerificationMode.TRUECALLER, null);

    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        // Invoke firebase phoneVerification
        launchFirebaseLoginActivity(true);
    }

    @OnClick(R.id.tvBack)
    @Optional
    public void onClickBackButton() {
        finish();
    }

    @OnClick(R.id.tvSkip)
    @Optional
    public void onClickSkipButton() {
        // Skip runs the same routing as a successful onboarding verification but leaves the
        // verified flag unchanged.
        handlePostOnBoardingPhoneVerificationFlow();
    }
}
