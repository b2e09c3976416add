/*
 * Final screen of account deletion. It shows an animated header and optional feedback, email and
 * phone fields, and tapping either submit button sends a delete request with those values. On
 * success it logs analytics events, resets counters on the application object, wipes preferences,
 * the JSON cache, images and the local Realm database, signs out of Facebook, then finishes and
 * restarts the app. On failure it only hides the loader. sendFeedBackToServer posts the same three
 * fields through a separate controller call.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.PreferenceController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.network.CacheManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.HashMap;
import java.util.Map;

public class DeleteFeedbackActivity extends BaseActivity {

    private static final String TAG = DeleteFeedbackActivity.class.getSimpleName();

    @BindView(R.id.tvFeedBackHeader2)
    TextView mFeedbackHeader;
    @BindView(R.id.eTFeedback)
    EditText mFeedbackEditText;
    @BindView(R.id.eTEmail)
    EditText mEmailEditText;
    @BindView(R.id.eTMobile)
    EditText mPhoneNumberEditText;
    @BindView(R.id.img_congo)
    ImageView mComgoImageview;
    @BindView(R.id.sVFeedback)
    ScrollView mFeedbackScrolllView;
    /**
     * Colour used to tint the backgrounds of the three input fields.
     */
    private final String gray = "#d2d2d2";

    private SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations_delete_feeback);
        initializeVariables();
    }

    private void initializeVariables() {
        ButterKnife.bind(DeleteFeedbackActivity.this);

        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24. Older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mFeedbackHeader.setText(Html.fromHtml(getString(R.string.congo_message_header_2), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mFeedbackHeader.setText(Html.fromHtml(getString(R.string.congo_message_header_2)));
        }
        // The cast assumes the layout gives this ImageView an AnimationDrawable. Any other
        // drawable throws ClassCastException here.
        final AnimationDrawable drawableAnimationObj = (AnimationDrawable) mComgoImageview.getDrawable();
        drawableAnimationObj.stop();
        // start the animation
        final Runnable r = new Runnable() {
            public void run() {
                drawableAnimationObj.start();
            }
        };
        // Starting an AnimationDrawable during onCreate may not play, because the view is not yet
        // attached. Posting to the view defers start until after layout.
        mComgoImageview.post(r);
        if(WooUtility.isVersionMoreThanKitkat()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.me_status_bar_with_shadow));
        }

        // SRC_ATOP recolours only the opaque pixels of each field's background drawable, so the
        // underline turns gray.
        mFeedbackEditText.getBackground().setColorFilter(Color.parseColor(gray), PorterDuff.Mode.SRC_ATOP);
        mEmailEditText.getBackground().setColorFilter(Color.parseColor(gray), PorterDuff.Mode.SRC_ATOP);
        mPhoneNumberEditText.getBackground().setColorFilter(Color.parseColor(gray), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick({R.id.tvSubmitDelete, R.id.tvDeleteAnyway})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCross:
                finish();
                break;
            case R.id.tvSubmitDelete:
            case R.id.tvDeleteAnyway:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the tapped view's window token to close the soft keyboard before the
                // request starts.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                deleteAccount();
                break;
        }
    }

    /**
     * Sends the user id, token and the three field texts to the server. Empty fields go as empty
     * strings, since getText().toString() is passed directly.
     */
    private void deleteAccount() {
        wooLoader.show();
        com.jalvovan.woo.controller.PreferenceController.getInstance(this).deleteAccount(
                sharedPreferenceUtil.getWooUserId(this),
                sharedPreferenceUtil.getWooToken(this),
                mFeedbackEditText.getText().toString(),
                "POSITIVE",
                mEmailEditText.getText().toString(),
                mPhoneNumberEditText.getText().toString(),
                new DataResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        Logs.i(TAG, "Delete account successful");
                        // The same event name and value are sent to AppsFlyer and then to
                        // Firebase.
                        Map<String, Object> taskStatus = new HashMap<>();
                        taskStatus.put("DELETE_ACCOUNT", "Deleted");
                        AppsFlyerLib.getInstance().logEvent(DeleteFeedbackActivity.this, "DELETE_ACCOUNT", taskStatus);
                        WooApplication.sendFirebaseEvent("DELETE_ACCOUNT",
                                "DELETE_ACCOUNT", "Deleted");

                        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnMatchCounter = true;
                        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter = true;
                        clearAllNotifications(DeleteFeedbackActivity.this);
                        ((WooApplication) WooApplication.getAppContext()).swipeCount = 0;
                        ((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout = 0;
                        ((WooApplication)WooApplication.getAppContext()).sDayCardSwipeCountForNotificationOptimisationGuide=0;
                        // Local data is wiped only after the server confirms deletion. A failed
                        // request leaves everything on the device untouched.
                        sharedPreferenceUtil.deleteAllSharedPreferences(DeleteFeedbackActivity.this);
                        ((WooApplication) WooApplication.getAppContext()).registerRequestDto = new RegisterRequestDto();
                        // Clears cached JSON responses, then Fresco's images, then the local Realm
                        // database.
                        CacheManager.getSharedInstance().clearJSONCache(DeleteFeedbackActivity.this);
                        FrescoUtility.clearEverything();
                        DAOManager.getInstance().deleteRealmDb(false);

                        // The Facebook session is ended, its cookies are cleared, and the current
                        // access token is dropped, so the next login starts fresh.
                        LoginManager.getInstance().logOut();
                        Utility.clearFacebookCookies(FacebookSdk.getApplicationContext());
                        AccessToken.setCurrentAccessToken(null);

                        // The screen is finished before the restart, and the loader is hidden
                        // last.
                        DeleteFeedbackActivity.this.finish();
                        restartApplication();
                        wooLoader.hide();
                    }

                    @Override
                    public void onFailure(int errorCode, Object data, String errorMsg) {
                        // The fields keep their text on failure, so the user can submit again.
                        Logs.i(TAG, "Delete account unsuccessful");
                        wooLoader.hide();
                    }
                }
        );
    }

    /**
     * Not required as of now
     */
    private void sendFeedBackToServer() {
        // Passes 0 and the three field texts. Both callbacks are empty, so the outcome is ignored.
        com.jalvovan.woo.controller.PreferenceController.getInstance(this).sendFeedback(0, mFeedbackEditText.getText().toString(), mEmailEditText.getText().toString(), mPhoneNumberEditText.getText().toString(), new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMsg) {
            }
        });
    }
}
