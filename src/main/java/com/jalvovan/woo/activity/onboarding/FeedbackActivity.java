/*
 * Runs the feedback screen of onboarding, whose text is posted to the server and which then resets
 * the app. Send stays disabled until the field holds text. A click posts it through
 * OnBoardingNetworkService only when isOnline passes. Success and failure both lead to
 * moveToNextScreen, which wipes stored preferences, clears the Facebook token, restarts the app
 * with a cleared task and schedules a 15-minute alarm. The under-age flag from the intent swaps
 * the message shown and makes back navigation wipe preferences too.
 */
package com.jalvovan.woo.activity.onboarding;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.reciever.AlarmReciever;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

public class FeedbackActivity extends OnBoardingBaseActivity implements View.OnClickListener {

    @BindView(R.id.baseLayout)
    RelativeLayout mBaseLayout;
    @BindView(R.id.ivFeedbackWooLogo)
    ImageView mIvFeedbackWooLogo;
    @BindView(R.id.tvItSeemsMessage)
    TextView mTvItSeemsMessage;
    @BindView(R.id.ivSendBtn)
    ImageView mIvSendBtn;
    @BindView(R.id.edUserFeedback)
    EditText mEdUserFeedback;
    /**
     * Read once from the intent in extractDataFromIntent; false when the extra is absent.
     */
    private boolean isBlockerForUnderAge;

    WooApplication wooApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        wooApplication = (WooApplication) getApplicationContext();
        // Binding must happen before addListeners and the message change below, since both touch
        // bound views.
        ButterKnife.bind(this);
        extractDataFromIntent();
        addListeners();

        setUpStatusBar(R.color.status_bar_start);

        // Checked only after extractDataFromIntent has set the flag; otherwise the default layout
        // message stays.
        if (isBlockerForUnderAge) {
            mTvItSeemsMessage.setText(R.string.under_age_message);
        }


    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public void setDataOnView() {

    }

    @Override
    public void addListeners() {

        mIvSendBtn.setOnClickListener(this);
        // Send starts disabled and unselected so an empty field cannot be submitted; the watcher
        // below is the only thing that re-enables it.
        mIvSendBtn.setEnabled(false);
        mIvSendBtn.setSelected(false);


        mEdUserFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is never negative, so these two branches cover every case: typing "a"
                // (length 1) enables Send, and deleting it (length 0) disables it again.
                // Whitespace counts as text, so "  " enables Send.
                if (s.length() == 0) {
                    mIvSendBtn.setSelected(false);
                    mIvSendBtn.setEnabled(false);

                } else if (s.length() > 0) {
                    mIvSendBtn.setSelected(true);
                    mIvSendBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void extractDataFromIntent() {

        isBlockerForUnderAge = getIntent().getBooleanExtra("intent_key_blocker_under_age", false);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    public void onClick(View view) {
        // With no connection nothing is sent and the loader is not shown; the text stays in the
        // field for another try.
        if (isOnline(mBaseLayout, true, true)) {
            wooLoader.show();
            String userFeedback = mEdUserFeedback.getText().toString();
            OnBoardingNetworkService.getInstance().submitFeedback(userFeedback, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        wooLoader.hide();
                        moveToNextScreen();
                    }

                    @Override
                    public void onFailure(int errorCode, Object data, String message) {
                        // Only a 500 gets a visible error, and only while the activity is alive.
                        // Every failure, 500 or not, still hides the loader and moves on, so a
                        // failed submit never blocks the user.
                        if (errorCode == 500) {
                            if (!isFinishing()) {
                                showSnackBar(getString(R.string.error_500));
                            }

                        }

                        wooLoader.hide();
                        moveToNextScreen();
                    }
                });
        }
    }

    private void moveToNextScreen() {
        // This sets the login-button flag and then deletes all stored preferences, so the deletion
        // runs after the flag write.
        SharedPreferenceUtil.getInstance().setLoginButtonVisibility(this, false);
        SharedPreferenceUtil.getInstance().deleteAllSharedPreferences(FeedbackActivity.this);
        //Remove Facebook Access Token as well
        AccessToken.setCurrentAccessToken(null);

        // The alarm is scheduled after the restart call, using this activity as its context.
        startApplicationWithClearTask(FeedbackActivity.this);
        createTimerForLoginButtonVisibility();
    }

    void createTimerForLoginButtonVisibility() {

        // Set the alarm here.
        Intent intent = new Intent(FeedbackActivity.this, AlarmReciever.class);
        PendingIntent sender;
        // FLAG_IMMUTABLE only exists from API 23 (M), so older devices get flags 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with the same AlarmReciever intent yields a matching PendingIntent
            // each time, and AlarmManager.set cancels any earlier alarm for it. Repeated submits
            // therefore leave one alarm.
            sender = PendingIntent.getBroadcast(FeedbackActivity.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            sender = PendingIntent.getBroadcast(FeedbackActivity.this, 0, intent, 0);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and can wake the device. 1000 * 60 * 15 = 900000
        // ms, which is 15 minutes from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 15), sender); // 15 mins

    }

    @Override
    public void onBackPressed() {
        // For the under-age blocker, leaving by back also wipes stored preferences before the
        // normal back handling runs.
        if (isBlockerForUnderAge) {
            SharedPreferenceUtil.getInstance().deleteAllSharedPreferences(FeedbackActivity.this);
        }
        super.onBackPressed();

    }

}
