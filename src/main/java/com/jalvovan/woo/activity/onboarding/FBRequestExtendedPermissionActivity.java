/*
 * The Facebook callback is registered before the login starts. onActivityResult hands Facebook's
 * returned result to mCallbackManager, which calls onSuccess, onCancel or onError, and each of
 * these ends the screen with one result code. The login starts only on a fresh creation, so a
 * recreated screen waits for the pending result instead of asking a second time.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Collections;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

/**
 * Asks Facebook again for the permissions the user declined. With
 * "intent_key_fb_authorization_for_photos" only the photo permission is asked and a grant returns
 * RESULT_OK; otherwise all read permissions are asked and a grant returns 111. The new token is
 * stored either way. A refusal returns RESULT_CANCELED.
 */
public class FBRequestExtendedPermissionActivity extends BaseActivity {

    private static final String TAG = FBRequestExtendedPermissionActivity.class.getSimpleName();
    public static final int RESULT_PERMISSIONS_GRANTED = 111;

    private CallbackManager mCallbackManager;
    private boolean isForPhotosOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        isForPhotosOnly = getIntent().getBooleanExtra("intent_key_fb_authorization_for_photos", false);
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // In photos-only mode the request counts as denied only when a photo permission is
                // among the declined ones; in full mode any declined permission counts. For
                // example, declining only user_birthday passes in photos-only mode but is a
                // refusal in full mode.
                boolean isDenied = isForPhotosOnly
                        ? !Collections.disjoint(loginResult.getAccessToken().getDeclinedPermissions(),
                                FBUtils.PHOTO_PERMISSIONS)
                        : !loginResult.getAccessToken().getDeclinedPermissions().isEmpty();
                if (isDenied) {
                    finishWith(RESULT_CANCELED);
                    return;
                }
                // The token is saved only after the check passes, so a refusal leaves the stored
                // token unchanged.
                SharedPreferenceUtil.getInstance().updateFBAccessToken(FBRequestExtendedPermissionActivity.this,
                        loginResult.getAccessToken().getToken());
                finishWith(isForPhotosOnly ? RESULT_OK : RESULT_PERMISSIONS_GRANTED);
            }

            @Override
            public void onCancel() {
                finishWith(RESULT_CANCELED);
            }

            @Override
            public void onError(FacebookException error) {
                Logs.d(TAG, "Facebook re-authorisation failed: " + error);
                finishWith(RESULT_CANCELED);
            }
        });
        if (savedInstanceState == null) {
            LoginManager.getInstance().logInWithReadPermissions(this,
                    isForPhotosOnly ? FBUtils.PHOTO_PERMISSIONS : FBUtils.READ_PERMISSIONS);
        }
    }

    /**
     * setResult comes before finish so that the code reaches the caller.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the registered callback is never called, and the screen would
        // stay open with no result.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
