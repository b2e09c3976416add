package com.jalvovan.woo.activity.matchbox;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.model.CallUserDTO;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.CallNotificationManager;
import com.jalvovan.woo.utility.constant.EnumUtility.CallState;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class CallingActivity extends BaseActivity {

    private static final String TAG = "CallingActivity";
    /**
     * True once the user has accepted the microphone explanation dialog. It decides whether a
     * later denial shows the dialog or ends the call.
     */
    boolean isPermissionInfoShownToUser = false;
    @BindView(R.id.ivUserImage)
    SimpleDraweeView mMatchImageView;

    @BindView(R.id.tvName)
    TextView mNameTextView;

    @BindView(R.id.tvMessage)
    TextView mMessageTextView;

    @BindView(R.id.tvAccept)
    TextView mAcceptTextView;

    @BindView(R.id.tvDecline)
    TextView mDeclineTextView;

    @BindView(R.id.tvMute)
    TextView mMuteCheckedTextView;

    @BindView(R.id.tvSpeaker)
    TextView mSpeakerCheckedTextView;

    private MediaPlayer mediaPlayer;

    private CallUserDTO callUserInfo;

    private AudioManager mAudioManager;

    private AudioManager.OnAudioFocusChangeListener focusChangeListener;

    private String channelId;

    /**
     * Elapsed milliseconds of the current call, updated on every timer tick.
     */
    public long duration;

    private int agoraUserId;

    private String account;

    public CallState callState;

    private Ringtone defaultRingtone;

    private Timer timer;
    private CallTimerTask mTimerTask;

    private BroadcastReceiver finishScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.d(TAG, "*** finishScreenReceiver -> onReceive() called ***");
            // Guards against finishing twice when the screen is already closing.
            if (!isFinishing()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 27+ uses the activity methods. Older versions use window flags, which also dismiss
        // the keyguard and keep the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.activity_call);


        // Resets the last call's duration and registers this screen before any state is applied.
        mAgoraManager.durationOfCall = 0;
        mAgoraManager.setCallingActivity(this);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        captureIncomingCall();

        defaultRingtone = RingtoneManager.getRingtone(this, Settings.System.DEFAULT_RINGTONE_URI);
        // Must run before requestPermissionForCalling, which reads callState and callUserInfo to
        // decide on the incoming-call notification.
        updateUIBasedOnPassedData(getIntent());

        mAgoraManager.enableSpeaker(false);
        requestPermissionForCalling();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishScreenReceiver, new IntentFilter("com.jalvovan.woo.ACTION_FINISH_CALLING_SCREEN"));
        checkForCallTimeOut();

    }

    /**
     * The listener is only registered on API 23+ while READ_PHONE_STATE is denied. A transient
     * focus loss is then the only sign here that another call has taken the audio.
     */
    private void captureIncomingCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    public void onAudioFocusChange(int focusChange) {

                        switch (focusChange) {

                            case AudioManager.AUDIOFOCUS_GAIN:
                                Logs.i(TAG, "onAudioFocusChange AUDIOFOCUS_GAIN");
                                break;

                            case AudioManager.AUDIOFOCUS_LOSS:
                                Logs.i(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS");

                                break;

                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                // End the call when another call takes over the audio
                                Logs.i(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT Get Mode" + mAudioManager.getMode());
                                int mode = mAudioManager.getMode();

                                // Only ends the call while the device is ringing or in a call or
                                // communication mode. A transient loss in any other mode is
                                // ignored.
                                if (mode == AudioManager.MODE_RINGTONE || mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
                                    mAgoraManager.sendInstantMessage("");
                                    mAgoraManager.endCall(mAgoraManager.mCurrentChannelId, SharedPreferenceUtil.getInstance().getWooUserId(CallingActivity.this), mAgoraManager.mAgoraUserId);
                                }

                                break;

                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                Logs.i(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

                                break;
                        }
                    }
                };

                mAudioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN);
            }

        }
    }

    private void checkForCallTimeOut() {

        // After 30000 ms the call is cut only if it is still ringing. A receiving call becomes
        // CALL_ENDED. An initiated call becomes CALL_NOT_ANSWERED, or CALL_ENDED when the device
        // is offline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // check after delay that if the Call is Still Active then cancel it automatically
                Logs.i("Calling Activity", "Calling State " + callState);
                if (callState == CallState.CALL_INITIATED || callState == CallState.CALL_RECIEVING) {

                    if (defaultRingtone != null && defaultRingtone.isPlaying()) {
                        defaultRingtone.stop();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (callState == CallState.CALL_RECIEVING) {
                        callState = CallState.CALL_ENDED;
                        mAgoraManager.endCall(channelId, account, mAgoraManager.mAgoraUserId);
                        setMatchDetail();
                    } else {
                        callState = CallState.CALL_NOT_ANSWERED;
                        if (!WooUtility.isOnline(CallingActivity.this)) {
                            callState = CallState.CALL_ENDED;
                        }

                        mAgoraManager.endCall(channelId, account, mAgoraManager.mAgoraUserId);
                        setMatchDetail();
                    }

                }
            }
        }, 30000);
    }

    /**
     * Asks for permissions in order: request 170 for microphone and audio settings, then 180 for
     * phone state. The notification is shown only for a receiving call once both steps are done.
     * Below API 23 permissions are granted at install, so the notification is shown directly.
     */
    private void requestPermissionForCalling() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Cleared so the first microphone denial shows the explanation dialog instead of
                // declining the call.
                isPermissionInfoShownToUser = false;
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS},
                        170);
            } else if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        180);
            } else if (callState == CallState.CALL_RECIEVING) {
                CallNotificationManager.getInstance(this).showCallNotification(callUserInfo, true);
            }

        } else {
            if (callState == CallState.CALL_RECIEVING) {
                CallNotificationManager.getInstance(this).showCallNotification(callUserInfo, true);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logs.d(TAG, "*** onNewIntent() called ***");
        updateUIBasedOnPassedData(intent);
    }

    public void setMatchDetail() {
        // The views are bound here rather than in onCreate, so no bound view may be touched before
        // setMatchDetail has run once.
        ButterKnife.bind(this);

        callUserInfo = mAgoraManager.getCallUserInfo(false, channelId);
        // With no user info for the channel the screen closes, and the UI is not updated.
        if (callUserInfo == null) {
            finish();
            return;
        }
        mNameTextView.setText(callUserInfo.getUserName());

        if (callUserInfo.getUserImageUrl() != null) {
            FrescoUtility.showCircularImageViewWithoutPlaceholder(this, callUserInfo.getUserImageUrl(), mMatchImageView);
        } else {
            mMatchImageView.setBackgroundResource(R.drawable.ic_left_menu_avatar);
        }
        updateUIOnTheBasisOfCallState();

    }

    private void updateUIOnTheBasisOfCallState() {

        // Mirrors the state into mAgoraManager before the UI reacts, so both see the same state.
        mAgoraManager.callState = callState;
        switch (callState) {
            case CALL_RECIEVING:
                if (defaultRingtone != null) {
                    defaultRingtone.play();
                }
                mMessageTextView.setText(R.string.label_calling);
                mAcceptTextView.setVisibility(View.VISIBLE);
                mDeclineTextView.setVisibility(View.VISIBLE);
                mMuteCheckedTextView.setVisibility(View.GONE);
                mSpeakerCheckedTextView.setVisibility(View.GONE);
                break;
            case CALL_INITIATED:
                playCallerTune();
                mMessageTextView.setText(R.string.label_ringing);

                mAcceptTextView.setVisibility(View.GONE);
                mDeclineTextView.setVisibility(View.VISIBLE);
                mDeclineTextView.setText("");
                mMuteCheckedTextView.setVisibility(View.VISIBLE);
                mSpeakerCheckedTextView.setVisibility(View.VISIBLE);
                break;
            case CALL_CONNECTING:
                playCallerTune();
                mMessageTextView.setText(R.string.label_connecting);
                mAcceptTextView.setVisibility(View.GONE);
                mDeclineTextView.setVisibility(View.VISIBLE);
                mDeclineTextView.setText("");
                mMuteCheckedTextView.setVisibility(View.VISIBLE);
                mSpeakerCheckedTextView.setVisibility(View.VISIBLE);
                break;
            case CALL_STARTED:
                startTimerForCall();
                if (defaultRingtone != null && defaultRingtone.isPlaying())
                    defaultRingtone.stop();
                if (mediaPlayer != null) mediaPlayer.release();
                mAcceptTextView.setVisibility(View.GONE);
                mDeclineTextView.setVisibility(View.VISIBLE);
                mDeclineTextView.setText("");
                mMuteCheckedTextView.setVisibility(View.VISIBLE);
                mSpeakerCheckedTextView.setVisibility(View.VISIBLE);
                break;
            case CALL_REJECTED:
                endCallWithMessage(getString(R.string.label_call_declined));
                break;
            case CALL_NOT_PICKED:
                endCallWithMessage(getString(R.string.label_call_not_answered));
                break;
            case CALL_ENDED:
                endCallWithMessage(getString(R.string.label_call_ended));
                break;
            case CALL_BUSY:
                endCallWithMessage(getString(R.string.label_call_busy));
                break;
            case CALL_FAILED:
                endCallWithMessage(getString(R.string.label_not_available));
                break;
            case CALL_NOT_ANSWERED:
                endCallWithMessage(getString(R.string.label_call_not_answered));
                break;
        }

    }

    private void playCallerTune() {
        // The tune is created only once. INITIATED and CONNECTING both call this, so the same
        // player keeps looping across both states.
        if (mediaPlayer == null) {
            // The audio is switched to in-call mode with the speaker on before the tune is played
            // on the voice-call stream.
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
            try {
                Uri path = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.when_simple);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer.setDataSource(this, path);
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void startTimerForCall() {

        // Cancels any earlier timer so that a repeated CALL_STARTED never runs two tasks writing
        // the same text view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        Calendar calendar = Calendar.getInstance();
        // saving start time in agora manager
        mAgoraManager.mstartTimeOfCurrentVoiceCall = calendar.getTimeInMillis();

        mTimerTask = new CallTimerTask();

        timer = new Timer();
        // A delay of 0 draws the first "00 : 00" at once, then the display refreshes every 1000
        // ms.
        timer.schedule(mTimerTask, 0, 1000);

    }

    private void endCallWithMessage(String message) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mediaPlayer != null) mediaPlayer.release();
        if (defaultRingtone != null) {
            defaultRingtone.stop();
        }
        mMessageTextView.setText(message);
        mAcceptTextView.setVisibility(View.GONE);
        mDeclineTextView.setVisibility(View.VISIBLE);
        mDeclineTextView.setText("");
        mMuteCheckedTextView.setVisibility(View.VISIBLE);
        mSpeakerCheckedTextView.setVisibility(View.VISIBLE);


        // The end message stays visible for 1000 ms before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    private void updateUIBasedOnPassedData(Intent intent) {
        Logs.d(TAG, "*** updateUIBasedOnPassedData() called ***");

        if (intent != null) {
            channelId = intent.getStringExtra("channelID");
            // Defaults to 0 when the intent carries no user id.
            agoraUserId = intent.getIntExtra("agoraUserId", 0);
            account = intent.getStringExtra("account");
            CallState cST = (CallState) intent.getSerializableExtra("call_states");
            // CALL_STATE_UNCHANGED refreshes only the channel, account and user id. It leaves
            // callState and the screen as they are.
            if (cST != CallState.CALL_STATE_UNCHANGED) {
                callState = cST;
                setMatchDetail();
            }
        }
    }

    @OnClick({R.id.tvAccept, R.id.tvDecline, R.id.tvMute, R.id.tvSpeaker})
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tvAccept:
                // When offline, accepting ends the screen without calling acceptCall.
                if (!WooUtility.isOnline(CallingActivity.this)) {
                    callState = CallState.CALL_ENDED;
                    setMatchDetail();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23+ without the microphone the call is not accepted and is shown as
                    // ended.
                    if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                        mAgoraManager.acceptCall(channelId, account, agoraUserId);
                        callState = CallState.CALL_STARTED;
                    } else {
                        callState = CallState.CALL_ENDED;
                    }
                } else {
                    mAgoraManager.acceptCall(channelId, account, agoraUserId);
                    callState = CallState.CALL_STARTED;
                }
                WooApplication.sendFirebaseEvent("CALLING_TAPS_ON_ACCEPT_CALL");
                setMatchDetail();

                break;
            case R.id.tvDecline:
                if (!WooUtility.isOnline(CallingActivity.this)) {
                    // When offline, the call is marked failed without any Agora disconnect, and
                    // the "not available" label is shown.
                    callState = CallState.CALL_FAILED;
                    setMatchDetail();
                } else {
                    // Only receiving, initiated and started calls change state. In any other state
                    // setMatchDetail redraws the current state.
                    disconnectCallOnTheBasisOfState();
                    setMatchDetail();
                }

                break;
            case R.id.tvMute:

                if (mMuteCheckedTextView.isSelected()) {
                    mMuteCheckedTextView.setSelected(false);
                    mMuteCheckedTextView.setText(R.string.label_mute);
                    mMuteCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_call_mute, 0, 0);
                } else {
                    mMuteCheckedTextView.setSelected(true);
                    mMuteCheckedTextView.setText(R.string.label_unmute);
                    mMuteCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_call_mute_tapped, 0, 0);

                }
                // The selected state after the toggle is passed, so selected means muted.
                mAgoraManager.muteUnMuteCall(mMuteCheckedTextView.isSelected());

                break;
            case R.id.tvSpeaker:
                if (mSpeakerCheckedTextView.isSelected()) {
                    mSpeakerCheckedTextView.setSelected(false);
                    mSpeakerCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_call_speaker, 0, 0);
                } else {
                    mSpeakerCheckedTextView.setSelected(true);
                    mSpeakerCheckedTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_call_speaker_tapped, 0, 0);
                }

                mAgoraManager.enableSpeaker(mSpeakerCheckedTextView.isSelected());
                break;
        }

    }

    /**
     * Back is ignored, so the screen only closes through finish().
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishScreenReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mediaPlayer != null) mediaPlayer.release();
        if (defaultRingtone != null) defaultRingtone.stop();
        if (focusChangeListener != null) mAudioManager.abandonAudioFocus(focusChangeListener);
        if (mAgoraManager != null) {
            mAgoraManager.enableSpeaker(false);
        }
        // Every state handled there becomes CALL_ENDED, so after a decline or hang-up this call
        // does nothing. Destroying the screen mid-call or while ringing still disconnects.
        disconnectCallOnTheBasisOfState();
        super.onDestroy();
    }


    private void disconnectCallOnTheBasisOfState() {

        if (callState == CallState.CALL_RECIEVING) {
            WooApplication.sendFirebaseEvent("CALLING_TAPS_ON_DECLINE_CALL");
            mAgoraManager.declineCall();
            callState = CallState.CALL_ENDED;

        } else if (callState == CallState.CALL_INITIATED) {
            WooApplication.sendFirebaseEvent("CALLING_TAPS_ON_DISCONNET_INITIATED_CALL");

            mAgoraManager.endCall(channelId, account, mAgoraManager.mAgoraUserId);
            mAgoraManager.sendLocalRefuseInvite();
            callState = CallState.CALL_ENDED;

        } else if (callState == CallState.CALL_STARTED) {
            WooApplication.sendFirebaseEvent("CALLING_TAPS_ON_DISCONNET_CALL");
            // The duration is handed over and this activity detached before endCall runs.
            mAgoraManager.durationOfCall = duration;
            mAgoraManager.setCallingActivity(null);
            mAgoraManager.sendLocalRefuseInvite();
            callState = CallState.CALL_ENDED;

            // A started call is ended with the local Woo user id, while an initiated call uses the
            // account from the intent.
            mAgoraManager.endCall(channelId, SharedPreferenceUtil.getInstance().getWooUserId(this), mAgoraManager.mAgoraUserId);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "--- onRequestPermissionsResult called ---");

        switch (requestCode) {

            case 170:

                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Logs.d(TAG, "Permission granted...Audio");

                    if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE},
                                180);
                    } else if (callState == CallState.CALL_RECIEVING) {
                        CallNotificationManager.getInstance(this).showCallNotification(callUserInfo, true);
                    }

                } else {
                    // A first denial shows a dialog. If the system gives no rationale, the dialog
                    // sends the user to app settings instead of asking again. A denial after the
                    // dialog's retry declines the call.
                    if (!isPermissionInfoShownToUser) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            showPermissionInfoDialog(getResources().getString(R.string.alert_permission_microphone_receiver), false);
                        } else {
                            showPermissionInfoDialog(getResources().getString(R.string.alert_permission_microphone_dont_ask_again), true);
                        }
                    } else {
                        Logs.d(TAG, "Permission denied...Audio");
                        mAgoraManager.declineCall();
                        callState = CallState.CALL_ENDED;
                        setMatchDetail();
                    }
                }

                break;
            case 180:
                // The phone-state result is not checked. A receiving call gets its notification
                // whether or not it was granted.
                if (callState == CallState.CALL_RECIEVING) {
                    CallNotificationManager.getInstance(this).showCallNotification(callUserInfo, true);
                }
                break;
        }

    }

    /**
     * Ticks once per second and shows the elapsed call time as mm : ss, or hh : mm : ss from one
     * hour on.
     */
    class CallTimerTask extends TimerTask {
        private long startTimeInMillisOfCurrentCall;

        {
            // Runs when the task is constructed, so mstartTimeOfCurrentVoiceCall must already hold
            // the new start time. Creating the task before that field is set would time the call
            // from a stale value.
            startTimeInMillisOfCurrentCall = mAgoraManager.mstartTimeOfCurrentVoiceCall;
        }

        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            final long currentMillis = calendar.getTimeInMillis();
            // Timer ticks run on a background thread, so the elapsed time and the text are written
            // on the UI thread. duration is read later when a started call is disconnected.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Worked example: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01 : 02 :
                    // 05". 65,000 ms is under an hour and shows as "01 : 05".
                    long timeInMilliseconds = currentMillis - startTimeInMillisOfCurrentCall;
                    duration = timeInMilliseconds;
                    long hours = TimeUnit.MILLISECONDS.toHours(timeInMilliseconds);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) % 60;

                    if (hours > 0) {
                        mMessageTextView.setText(((hours < 10) ? "0" + hours : hours) + " : "
                                + ((minutes < 10) ? "0" + minutes : minutes) + " : "
                                + ((seconds < 10) ? "0" + seconds : seconds));
                    } else {
                        mMessageTextView.setText(((minutes < 10) ? "0" + minutes : minutes) + " : " + ((seconds < 10) ? "0" + seconds : seconds));
                    }

                }
            });


        }
    }

    private void showPermissionInfoDialog(String message, final boolean shouldShowSettingInfo) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(String.format(message, callUserInfo.getUserName()))
                .setCancelable(true)
                .setPositiveButton(getResources().getString((!shouldShowSettingInfo) ?
                        R.string.alert_btn_permission_microphone_caller_continue
                        : R.string.alert_btn_permission_microphone_caller_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (!shouldShowSettingInfo) {
                            // Set before asking again, so a second denial ends the call instead of
                            // reopening this dialog.
                            isPermissionInfoShownToUser = true;
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS},
                                    170);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.alert_btn_permission_microphone_caller_not_now),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isPermissionInfoShownToUser = false;
                                Logs.d(TAG, "Permission denied...Audio");
                                mAgoraManager.declineCall();
                                callState = CallState.CALL_ENDED;
                                setMatchDetail();
                                dialog.dismiss();
                            }
                        }
                ).create();

        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
    }
}
