/*
 * Reads the login tokens and mode flags from its intent, shows a loading animation, and then in
 * getDataFromServer picks one path. A location-only launch jumps straight to the location step.
 * Without a network it shows a retry panel, and the retry button runs the same decision again.
 * With the onboarding-done flag it confirms the user; otherwise it sends a login request and
 * passes a UserLoginResponse to saveUserData. Any other result sends the user back to
 * IntroLoginActivity. onCreate must extract the intent data before getDataFromServer runs, because
 * every path depends on those fields.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.LoginRequestDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

/**
 * Logs the user in on the server with the token of the chosen login (Truecaller, Firebase phone
 * verification, the server's own OTP or Facebook), saves the session and routes the user on. With
 * "intent_key_initiate_location_flow_only" an unconfirmed user who is already logged in goes on
 * with onboarding without a new login; with "isDone", the last onboarding step, the server confirms
 * the user instead (confirmUser).
 */
public class PostLoginActivity extends OnBoardingBaseActivity implements View.OnClickListener {

    private static final String TAG = PostLoginActivity.class.getSimpleName();

    @BindView(R.id.baseLayout)
    RelativeLayout mBaseLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ivAnimateLoading)
    ImageView mIvAnimateLoading;
    @BindView(R.id.tvLoading)
    TextView mTvLoadingText;
    @BindView(R.id.containerNoInternet)
    LinearLayout containerNoInternet;
    @BindView(R.id.ivNoInternet)
    ImageButton mIvNoInternet;
    @BindView(R.id.tvLoadingDetail)
    TextView mTvLoadingDetail;

    private boolean isFromTrueCaller;
    /**
     * The Truecaller values are read whether or not is_from_true_caller is set; they only matter
     * in the request when that flag is true.
     */
    private String mTrueCallerSignature, mTrueCallerPayload, mTrueCallerRequestNonce, mTrueCallerSignatureAlgorithm;
    private String mFirebaseIdToken;
    private String mOtpLoginToken;
    private String mFbAccessToken;
    private boolean isLocationFlowOnly;
    private boolean isOnboardingDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_screen);
        mUiUnBinder = ButterKnife.bind(this);
        stringSection = new StringBuilder("1-Login");
        screenName = "PostLogin";
        extractDataFromIntent();
        setDataOnView();
        addListeners();
        getDataFromServer();
    }

    @Override
    public void extractDataFromIntent() {
        Intent intent = getIntent();
        isLocationFlowOnly = intent.getBooleanExtra("intent_key_initiate_location_flow_only", false);
        isOnboardingDone = intent.getBooleanExtra("isDone", false);
        isFromTrueCaller = intent.getBooleanExtra("is_from_true_caller", false);
        mTrueCallerSignature = intent.getStringExtra("true_caller_signature");
        mTrueCallerPayload = intent.getStringExtra("true_caller_payload");
        mTrueCallerRequestNonce = intent.getStringExtra("true_caller_request_nonce");
        mTrueCallerSignatureAlgorithm = intent.getStringExtra("true_caller_signature_algorithm");
        // Each token is read only when its own flag extra is true, so a token sent without its
        // flag stays null.
        if (intent.getBooleanExtra("is_from_firebase_phone_verify", false)) {
            mFirebaseIdToken = intent.getStringExtra("firebase_phone_verify_id_token");
        }
        if (intent.getBooleanExtra("isLoginFromServer", false)) {
            mOtpLoginToken = intent.getStringExtra("otpLoginToken");
        }
        if (intent.getBooleanExtra("is_from_facebook", false)) {
            mFbAccessToken = intent.getStringExtra("fb_access_token");
        }
        // The first match wins: Truecaller flag, then OTP token, Firebase token, Facebook token.
        // For example, an intent with both an OTP token and a Facebook token yields "NATIVE_OTP".
        // With none of them mLoginFrom is null.
        mLoginFrom = isFromTrueCaller ? "TRUE_CALLER" : mOtpLoginToken != null ? "NATIVE_OTP"
                : mFirebaseIdToken != null ? "FIREBASE" : mFbAccessToken != null ? "FACEBOOK" : null;
    }

    @Override
    public void setDataOnView() {
        String name = getIntent().getStringExtra("fb_user_name");
        if (name != null) {
            tvName.setText(name);
        }
        // The retry panel starts hidden, so only the spinner shows while the first request runs.
        containerNoInternet.setVisibility(View.GONE);
        startAnimation(mIvAnimateLoading);
    }

    @Override
    public void addListeners() {
        mIvNoInternet.setOnClickListener(this);
    }

    @Override
    public void getDataFromServer() {
        if (isLocationFlowOnly) {
            // This path skips the network check and the login request, and ends this activity once
            // the next screen is started.
            startActivity(((WooApplication) getApplicationContext()).getNextScreenIntent(this, WooUtility.OnBoardingScreen.LOCATION_FINDING));
            finish();
            return;
        }
        // Offline, nothing is sent. The panel's button calls back into this method through
        // onClick.
        if (!WooUtility.isOnline(this)) {
            containerNoInternet.setVisibility(View.VISIBLE);
            return;
        }
        containerNoInternet.setVisibility(View.GONE);
        // Confirmation comes after the online check, so it also needs a connection.
        if (isOnboardingDone) {
            confirmUser();
            return;
        }
        // Every token is passed, including nulls for the login kinds this intent did not carry.
        LoginRequestDto loginRequestDto = mIntroLoginController.createLoginRequestDto(this, mFbAccessToken, null,
                mTrueCallerSignature, mTrueCallerPayload, mTrueCallerSignatureAlgorithm, mTrueCallerRequestNonce,
                mOtpLoginToken, isFromTrueCaller, mFirebaseIdToken);
        OnBoardingNetworkService.getInstance().makeLoginRequest(loginRequestDto, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // A success callback with any other result type is handled as a failure with error
                // code 0.
                if (result instanceof UserLoginResponse) {
                    isLoginResponseReceived = true;
                    saveUserData((UserLoginResponse) result, WooUtility.OnBoardingScreen.LOGIN, null);
                } else {
                    onLoginFailed(0);
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                onLoginFailed(errorCode);
            }
        });
    }

    /**
     * The last onboarding step (ONBOARDING_DONE, "isDone"): the server confirms the user. A female
     * user goes on to the photo flow, others to their profile, the location step or home.
     */
    private void confirmUser() {
        // Female users never reach the userConfirmation request; their flow continues at once.
        if (WooUtility.isFemaleUser(this)) {
            checkNextScreenIntentAndHandleFlowAccordingly(null, true, true);
            return;
        }
        OnBoardingNetworkService.getInstance().userConfirmation(SharedPreferenceUtil.getInstance().getWooUserId(this), new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // The confirmed flag is stored only on success and before the next step starts.
                SharedPreferenceUtil.getInstance().setUserConfirmed(PostLoginActivity.this, true);
                handlePostConfirmationFlow(false);
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                // On failure the retry panel appears. Retrying goes through getDataFromServer and
                // comes back here, because isOnboardingDone stays true.
                containerNoInternet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The error code is only logged. Every failure opens a fresh IntroLoginActivity without
     * extras, so no Facebook logout happens there.
     */
    private void onLoginFailed(int errorCode) {
        Logs.d(TAG, "Login failed: " + errorCode);
        WooApplication.sendFirebaseEvent("LoginFailed");
        startActivity(new Intent(this, IntroLoginActivity.class));
        finish();
    }

    /**
     * Called by saveUserData once the session is stored: confirmed users go home (or to their
     * profile while no location is saved), others continue onboarding.
     */
    public void handlePostLoginFlow(UserLoginResponse userLogin, WooUtility.OnBoardingScreen currentScreen) {
        // currentScreen is not used; the choice of the next screen is left entirely to the
        // controller.
        mIntroLoginController.gotoNextScreen(userLogin);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivNoInternet) {
            // Retry repeats the whole decision, including the location-only and confirmation
            // branches.
            getDataFromServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUiUnBinder is null if binding never ran. Unbinding after super.onDestroy clears the
        // bound view fields.
        if (mUiUnBinder != null) {
            mUiUnBinder.unbind();
        }
    }
}
