/*
 * Builds the login screen in code as a vertical LinearLayout with two FrameLayouts, putting
 * PhoneNumberLoginFragment above FBLoginFragment, and answers the Facebook fragment through its
 * FBLoginStatusResponse callbacks. A cancel or a button press sends an analytics event, and a
 * non-empty error shows a snackbar. A received user id starts PostLoginActivity with the stored
 * token and closes this screen. Arriving with the logout extra first logs the Facebook session
 * out.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.login.LoginManager;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.fragment.FBLoginFragment;
import com.jalvovan.woo.fragment.PhoneNumberLoginFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

/**
 * The login screen a new or logged-out user lands on. It offers the two login choices, Facebook
 * (FBLoginFragment) and phone number (PhoneNumberLoginFragment, which goes through Truecaller or
 * the phone number screen and opens PostLoginActivity itself). A Facebook login hands its token to
 * PostLoginActivity.
 */
public class IntroLoginActivity extends OnBoardingBaseActivity implements FBLoginFragment.FBLoginStatusResponse {

    private static final String TAG = IntroLoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stringSection = new StringBuilder("1-Login");
        screenName = "Login";

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout phoneContainer = new FrameLayout(this);
        // The containers have no layout XML, so each gets a generated id that the fragment
        // transaction below can target.
        phoneContainer.setId(View.generateViewId());
        FrameLayout fbContainer = new FrameLayout(this);
        fbContainer.setId(View.generateViewId());
        root.addView(phoneContainer);
        root.addView(fbContainer);
        setContentView(root);

        extractDataFromIntent();
        // On recreation the fragment manager restores the fragments it already holds, so adding
        // them again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(phoneContainer.getId(), new PhoneNumberLoginFragment())
                    .add(fbContainer.getId(), new FBLoginFragment())
                    .commit();
        }
        buildAndSendGASwrveEvents("Landing");
    }

    @Override
    public void extractDataFromIntent() {
        // After a logout the Facebook session is closed too, so the next login starts fresh.
        if (getIntent().getBooleanExtra("isLogout", false)) {
            // The extra defaults to false, so a plain launch keeps any existing Facebook session.
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void setDataOnView() {
    }

    @Override
    public void getDataFromServer() {
    }

    @Override
    public void onFbLoginSuccessful() {
        Logs.d(TAG, "Facebook login successful");
    }

    @Override
    public void onFbLoginCancelled() {
        buildAndSendGASwrveEvents("FB_Cancel");
    }

    @Override
    public void onFbLoginError(String error) {
        Logs.d(TAG, "Facebook login error: " + error);
        // A null or empty message is only logged, so no blank snackbar appears.
        if (error != null && !error.isEmpty()) {
            showSnackBar(error);
        }
    }

    /**
     * Logs in on the server with the Facebook token that FBLoginFragment stored.
     */
    @Override
    public void onFbSuccessfullyReceivedUserId(String userName, String userId, boolean isNewUser) {
        WooApplication.sendFirebaseEvent("FacebookLoginSuccess");
        Intent intent = new Intent(this, PostLoginActivity.class);
        intent.putExtra("is_from_facebook", true);
        // The token is not part of this callback; it is read from SharedPreferenceUtil, where the
        // Facebook flow saved it.
        intent.putExtra("fb_access_token", SharedPreferenceUtil.getInstance().getFBAccessToken(this));
        intent.putExtra("fb_user_name", userName);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    @Override
    public void sendGASwrveEventsOnFBClick() {
        buildAndSendGASwrveEvents("FB_Click");
    }
}
