/*
 * Singleton that runs the whole voice-call flow. It logs in to Agora RTM with a server token,
 * sends and answers call invitations over RTM, and joins the Agora RTC audio channel named by the
 * match id once a call is accepted. callState is changed both by RTM call events and by the app's
 * own calls. Changes that a call screen should show go to CallingActivity as a single-top Intent.
 * A caller starts with initiateCall; a callee gets onRemoteInvitationReceived, then acceptCall or
 * declineCall; either side leaves with endCall.
 */
package com.jalvovan.woo.utility.chat;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovan.woo.activity.matchbox.CallingActivity;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.model.AgoraRTMToken;
import com.jalvovan.woo.model.CallUserDTO;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.AgoraChannelKey;
import com.jalvovan.woo.network.networkservice.ChatNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility.CallState;
import com.jalvovan.woo.utility.constant.IBuildConstants;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

/**
 * Voice calls between matches. Agora RTM carries the call invitation (the peer is the match's
 * wooId, the channel is the match id) and Agora RTC the audio. The state of the current call is
 * kept here and mirrored by CallingActivity, which gets every change as a new Intent.
 */
public class AgoraManager implements RtmCallEventListener {

    private static final String TAG = AgoraManager.class.getSimpleName();

    /**
     * The answer a busy callee refuses an invitation with.
     */
    private static final String RESPONSE_BUSY = "busy";

    private static AgoraManager sAgoraManager;

    /**
     * Starts as CALL_ENDED, which isOngoing treats as idle, so the first incoming invitation is
     * not refused as busy.
     */
    public CallState callState = CallState.CALL_ENDED;
    public long durationOfCall;
    public String mCurrentChannelId;
    /**
     * Set from the RTC join callback; it stays 0 until a join succeeds.
     */
    public int mAgoraUserId;
    public long mstartTimeOfCurrentVoiceCall;

    private final Context mContext;
    /**
     * Created on the first successful token fetch and kept; later fetches only log in again with
     * it.
     */
    private RtmClient mRtmClient;
    private RtcEngine mRtcEngine;
    /**
     * This side's sent invitation and the invitation ringing here. Each is nulled once answered,
     * withdrawn or failed, so a later accept, refuse or cancel does not act on a stale call.
     */
    private LocalInvitation mLocalInvitation;
    private RemoteInvitation mRemoteInvitation;
    /**
     * The other side's wooId: the RTM peer for in-call messages, and the account passed to endCall
     * when the peer drops.
     */
    private String mPeerId;
    /**
     * The match's channel key for the audio channel, looked up on the main thread when the call
     * starts, since RTM events arrive on the SDK's threads.
     */
    private String mChannelKey;
    /**
     * Read only by updateCallingScreen; while null, no state change other than a new incoming call
     * reaches a screen.
     */
    private CallingActivity mCallingActivity;

    private AgoraManager(Context context) {
        // The application context lets the singleton start activities with FLAG_ACTIVITY_NEW_TASK
        // from any thread.
        mContext = context.getApplicationContext();
    }

    /**
     * The first call logs the user in to RTM, so that a call announced by a push can ring.
     */
    public static synchronized AgoraManager getInstance(Context context) {
        if (sAgoraManager == null) {
            sAgoraManager = new AgoraManager(context);
            // The token fetch is asynchronous, so the instance returned is not logged in yet;
            // initiateCall made before login finds no client and does not ring.
            sAgoraManager.getAgoraToken();
        }
        return sAgoraManager;
    }

    /**
     * Fetches the RTM token for the logged-in user and logs in to RTM with it, so that calls can
     * be made and received.
     */
    public void getAgoraToken() {
        final String myWooId = SharedPreferenceUtil.getInstance().getWooUserId(mContext);
        // With no stored user id there is no one to log in as, so RTM stays off.
        if (myWooId == null) {
            return;
        }
        ChatNetworkService.getInstance().getLayerAuth(myWooId, new DataResponseListener() {
            @Override
            public void onSuccess(Object responseData) {
                if (responseData instanceof AgoraRTMToken) {
                    loginToRtm(((AgoraRTMToken) responseData).getAgoraRTMToken(), myWooId);
                }
            }

            @Override
            public void onFailure(int responseCode, Object throwable, String response) {
                Logs.e(TAG, "RTM token not received: " + responseCode);
            }
        });
    }

    private void loginToRtm(String token, String myWooId) {
        try {
            if (mRtmClient == null) {
                // If creation throws, the catch below leaves the client null, so the next token
                // fetch tries again.
                mRtmClient = RtmClient.createInstance(mContext, IBuildConstants.AGORA_APP_ID, new RtmClientListener() {
                    @Override
                    public void onConnectionStateChanged(int state, int reason) {
                        Logs.d(TAG, "RTM connection state " + state + ", reason " + reason);
                    }

                    @Override
                    public void onMessageReceived(RtmMessage message, String peerId) {
                        Logs.d(TAG, "RTM message from " + peerId + ": " + message.getText());
                    }

                    @Override
                    public void onTokenExpired() {
                        // An expired token starts a fresh fetch, which logs in again with the
                        // existing client.
                        getAgoraToken();
                    }
                });
                // Registered once, so every RTM call event in the app reaches this singleton.
                mRtmClient.getRtmCallManager().setEventListener(this);
            }
            mRtmClient.login(token, myWooId, new LoggingCallback("login"));
        } catch (Exception e) {
            Logs.e(TAG, "RTM client not created: " + e);
        }
    }

    /**
     * Creates the engine on first use and returns null when creation failed; each later call tries
     * again.
     */
    private RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext, IBuildConstants.AGORA_APP_ID, new IRtcEngineEventHandler() {
                    @Override
                    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                        mAgoraUserId = uid;
                    }

                    @Override
                    public void onUserOffline(int uid, int reason) {
                        // The other side hung up or dropped.
                        if (callState == CallState.CALL_STARTED) {
                            endCall(mCurrentChannelId, mPeerId, mAgoraUserId);
                        }
                    }
                });
            } catch (Exception e) {
                Logs.e(TAG, "RTC engine not created: " + e);
            }
        }
        return mRtcEngine;
    }

    /**
     * True while a call rings, connects or runs.
     */
    public boolean isPhoneComingOrOnGoing() {
        return isOngoing(callState);
    }

    private static boolean isOngoing(CallState state) {
        // Every state other than these four, CALL_ENDED included, counts as idle.
        return state == CallState.CALL_RECIEVING || state == CallState.CALL_INITIATED
                || state == CallState.CALL_CONNECTING || state == CallState.CALL_STARTED;
    }

    /**
     * Calls the match: a VoIP push wakes the callee's app, and the RTM invitation rings it.
     */
    public void initiateCall(String matchId, String calleeWooId) {
        mCurrentChannelId = matchId;
        mPeerId = calleeWooId;
        // The state is set before the push and the invitation go out, so an invitation that
        // arrives meanwhile is refused as busy.
        callState = CallState.CALL_CONNECTING;
        String myWooId = SharedPreferenceUtil.getInstance().getWooUserId(mContext);
        // The push is not waited on; its result is only logged, and the invitation is sent whether
        // or not the push succeeded.
        ChatNetworkService.getInstance().pushApnsForCalling(myWooId, calleeWooId, new LoggingListener("VoIP push"));
        CallUserDTO callUserDTO = getCallUserInfo(true, matchId);
        // Passing true lets a match without a key fetch one. If this channel is still current when
        // the key arrives, the callback stores it in mChannelKey, which the later join reads.
        mChannelKey = callUserDTO == null ? null : callUserDTO.getAgoraChannelKey();
        if (mRtmClient == null) {
            Logs.e(TAG, "Not logged in to RTM, the call can't ring");
            return;
        }
        RtmCallManager callManager = mRtmClient.getRtmCallManager();
        mLocalInvitation = callManager.createLocalInvitation(calleeWooId);
        // The callee takes the match id from the invitation's channel id and uses it as the audio
        // channel name.
        mLocalInvitation.setChannelId(matchId);
        callManager.sendLocalInvitation(mLocalInvitation, new LoggingCallback("send invitation"));
    }

    public void setCallingActivity(CallingActivity callingActivity) {
        mCallingActivity = callingActivity;
    }

    public void enableSpeaker(boolean enable) {
        if (getRtcEngine() != null) {
            // mRtcEngine is used directly because getRtcEngine has just made sure it exists.
            mRtcEngine.setEnableSpeakerphone(enable);
        }
    }

    public void muteUnMuteCall(boolean mute) {
        if (getRtcEngine() != null) {
            mRtcEngine.muteLocalAudioStream(mute);
        }
    }

    /**
     * Sends a text to the other side of the current call.
     */
    public void sendInstantMessage(String text) {
        if (mRtmClient != null && mPeerId != null) {
            // The result is only logged.
            mRtmClient.sendMessageToPeer(mPeerId, mRtmClient.createMessage(text), new SendMessageOptions(),
                    new LoggingCallback("send message"));
        }
    }

    /**
     * Answers the ringing invitation and joins the call's audio channel.
     */
    public void acceptCall(String channelId, String callerWooId, int agoraUserId) {
        mCurrentChannelId = channelId;
        mPeerId = callerWooId;
        if (mRtmClient != null && mRemoteInvitation != null) {
            // Accepting over RTM tells the caller, whose onLocalInvitationAccepted then joins the
            // same channel.
            mRtmClient.getRtmCallManager().acceptRemoteInvitation(mRemoteInvitation, new LoggingCallback("accept"));
        }
        // Cleared even when there was nothing to accept, so a later decline does not refuse an
        // invitation that was already answered.
        mRemoteInvitation = null;
        CallUserDTO callUserDTO = getCallUserInfo(false, channelId);
        // The callee does not fetch a key: it uses the one stored with the match, or joins with
        // null.
        mChannelKey = callUserDTO == null ? null : callUserDTO.getAgoraChannelKey();
        joinChannel(channelId, agoraUserId);
        callState = CallState.CALL_STARTED;
        // The ringing notification is cleared on every path that answers or ends a call.
        CallNotificationManager.getInstance(mContext).cancelCallNotification();
    }

    /**
     * Refuses the ringing invitation.
     */
    public void declineCall() {
        // A null response is a plain refusal, which the caller's onLocalInvitationRefused turns
        // into CALL_REJECTED.
        refuseRemoteInvitation(null);
        callState = CallState.CALL_ENDED;
        CallNotificationManager.getInstance(mContext).cancelCallNotification();
    }

    /**
     * Refuses the ringing invitation, telling the caller that this side is busy when isBusy, and
     * closes the call screen with the call ended.
     */
    public void declineCall(String channelId, String callerWooId, int agoraUserId, boolean isBusy) {
        // The caller's onLocalInvitationRefused turns the busy answer into CALL_BUSY.
        refuseRemoteInvitation(isBusy ? RESPONSE_BUSY : null);
        callState = CallState.CALL_ENDED;
        CallNotificationManager.getInstance(mContext).cancelCallNotification();
        updateCallingScreen(channelId, callerWooId, agoraUserId, CallState.CALL_ENDED);
    }

    private void refuseRemoteInvitation(String response) {
        if (mRtmClient != null && mRemoteInvitation != null) {
            // The response travels on the invitation itself, so it has to be set before the
            // refusal is sent.
            mRemoteInvitation.setResponse(response);
            mRtmClient.getRtmCallManager().refuseRemoteInvitation(mRemoteInvitation, new LoggingCallback("refuse"));
        }
        mRemoteInvitation = null;
    }

    /**
     * Withdraws the invitation this side sent, if it is still pending.
     */
    public void sendLocalRefuseInvite() {
        if (mRtmClient != null && mLocalInvitation != null) {
            mRtmClient.getRtmCallManager().cancelLocalInvitation(mLocalInvitation, new LoggingCallback("cancel invitation"));
        }
        mLocalInvitation = null;
    }

    /**
     * Leaves the call's audio channel and ends the call; a call screen still showing the call
     * shows it ended.
     */
    public void endCall(String channelId, String account, int agoraUserId) {
        if (mRtcEngine != null) {
            // Without an engine no audio channel was joined, so only the state and screen change.
            mRtcEngine.leaveChannel();
        }
        callState = CallState.CALL_ENDED;
        CallNotificationManager.getInstance(mContext).cancelCallNotification();
        // The screen is updated before the channel id is cleared; mPeerId is kept until the next
        // call replaces it.
        updateCallingScreen(channelId, account, agoraUserId, CallState.CALL_ENDED);
        mLocalInvitation = null;
        mCurrentChannelId = null;
    }

    /**
     * The call's peer as a CallUserDTO, from the match whose id is the channel id; null when the
     * match is not stored. With fetchChannelKey a match without an Agora channel key gets one
     * from the server.
     */
    public CallUserDTO getCallUserInfo(boolean fetchChannelKey, final String channelId) {
        if (channelId == null) {
            return null;
        }
        Match match = MatchesController.getInstance().getMatchForMatchId(channelId, mContext);
        if (match == null) {
            return null;
        }
        CallUserDTO callUserDTO = new CallUserDTO();
        callUserDTO.setChannelId(channelId);
        callUserDTO.setMatchId(match.getMatchId());
        callUserDTO.setUserId(match.getMatchUserId());
        callUserDTO.setUserName(match.getMatchUserName());
        callUserDTO.setUserImageUrl(match.getMatchUserPic());
        callUserDTO.setDeviceType(match.getDeviceType());
        callUserDTO.setAgoraChannelKey(match.getAgoraChannelKey());
        callUserDTO.setAgoraUserId(mAgoraUserId);
        if (fetchChannelKey && match.getAgoraChannelKey() == null) {
            String myWooId = SharedPreferenceUtil.getInstance().getWooUserId(mContext);
            ChatNetworkService.getInstance().getAgoraChannelKey(channelId, myWooId, new DataResponseListener() {
                @Override
                public void onSuccess(Object responseData) {
                    if (responseData instanceof AgoraChannelKey) {
                        String channelKey = ((AgoraChannelKey) responseData).getAgora_channel_key();
                        MatchesController.getInstance().updateChannelKeyForMatch(channelId, channelKey);
                        // The key is always stored on the match, but it becomes the current key
                        // only while the call it was fetched for is still the current one.
                        if (channelId.equals(mCurrentChannelId)) {
                            mChannelKey = channelKey;
                        }
                    }
                }

                @Override
                public void onFailure(int responseCode, Object throwable, String response) {
                    Logs.e(TAG, "Channel key not received: " + responseCode);
                }
            });
        }
        return callUserDTO;
    }

    private void joinChannel(String channelId, int agoraUserId) {
        if (getRtcEngine() != null) {
            // mChannelKey may be null when the match had no key and none has arrived; the join is
            // made with it anyway.
            mRtcEngine.joinChannel(mChannelKey, channelId, null, agoraUserId);
        }
    }

    /**
     * Opens the call screen, or hands an open one the new state.
     */
    public void launchCallingActivity(String channelId, String account, int agoraUserId, CallState state) {
        Intent intent = new Intent(mContext, CallingActivity.class);
        // NEW_TASK is needed to start an activity from the application context. SINGLE_TOP lets a
        // CallingActivity already on top receive the Intent in onNewIntent instead of a second
        // instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("channelID", channelId);
        intent.putExtra("account", account);
        intent.putExtra("agoraUserId", agoraUserId);
        intent.putExtra("call_states", state);
        mContext.startActivity(intent);
    }

    /**
     * Hands the new state to the registered call screen while that screen still shows a ringing
     * or running call; a screen that already shows how the call ended keeps it.
     */
    private void updateCallingScreen(String channelId, String account, int agoraUserId, CallState state) {
        CallingActivity activity = mCallingActivity;
        // The isFinishing and isDestroyed checks keep a closing screen from being started again by
        // the Intent.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isOngoing(activity.callState)) {
            launchCallingActivity(channelId, account, agoraUserId, state);
        }
    }

    public void finishCallingActivity() {
        CallNotificationManager.getInstance(mContext).cancelCallNotification();
        // The screen is reached through a local broadcast with this action, not through
        // mCallingActivity.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.jalvovan.woo.ACTION_FINISH_CALLING_SCREEN"));
    }

    /* RTM call events */

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        callState = CallState.CALL_INITIATED;
        updateCallingScreen(invitation.getChannelId(), invitation.getCalleeId(), mAgoraUserId, CallState.CALL_INITIATED);
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
        mLocalInvitation = null;
        // The caller joins only after the callee has accepted, so its audio channel is never open
        // for an unanswered call.
        joinChannel(invitation.getChannelId(), mAgoraUserId);
        callState = CallState.CALL_STARTED;
        updateCallingScreen(invitation.getChannelId(), invitation.getCalleeId(), mAgoraUserId, CallState.CALL_STARTED);
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
        mLocalInvitation = null;
        // Only the exact answer busy gives CALL_BUSY; any other answer, null included, is a
        // rejection.
        callState = RESPONSE_BUSY.equals(response) ? CallState.CALL_BUSY : CallState.CALL_REJECTED;
        updateCallingScreen(invitation.getChannelId(), invitation.getCalleeId(), mAgoraUserId, callState);
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        // Reached after this side withdrew its own invitation; callState is not changed here.
        mLocalInvitation = null;
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        mLocalInvitation = null;
        callState = CallState.CALL_FAILED;
        updateCallingScreen(invitation.getChannelId(), invitation.getCalleeId(), mAgoraUserId, CallState.CALL_FAILED);
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        // A second invitation while a call rings or runs is refused as busy at once, and the
        // current call's fields stay as they are.
        if (isPhoneComingOrOnGoing()) {
            invitation.setResponse(RESPONSE_BUSY);
            mRtmClient.getRtmCallManager().refuseRemoteInvitation(invitation, new LoggingCallback("refuse busy"));
            return;
        }
        mRemoteInvitation = invitation;
        mCurrentChannelId = invitation.getChannelId();
        mPeerId = invitation.getCallerId();
        callState = CallState.CALL_RECIEVING;
        // Unlike the other changes, a new incoming call always opens the call screen, even when
        // none is registered.
        launchCallingActivity(invitation.getChannelId(), invitation.getCallerId(), mAgoraUserId, CallState.CALL_RECIEVING);
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        // The caller hung up before this side answered.
        mRemoteInvitation = null;
        callState = CallState.CALL_ENDED;
        CallNotificationManager.getInstance(mContext).cancelCallNotification();
        updateCallingScreen(invitation.getChannelId(), invitation.getCallerId(), mAgoraUserId, CallState.CALL_ENDED);
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
        // A failed incoming invitation is handled exactly like one the caller withdrew.
        onRemoteInvitationCanceled(invitation);
    }

    /**
     * Result callback for RTM calls whose outcome only needs logging; action names the call in the
     * log line.
     */
    private static class LoggingCallback implements ResultCallback<Void> {
        private final String action;

        LoggingCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(Void result) {
            Logs.d(TAG, action + " done");
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            Logs.e(TAG, action + " failed: " + errorInfo.getErrorDescription());
        }
    }

    /**
     * The same kind of logging callback for the app's own network requests.
     */
    private static class LoggingListener implements DataResponseListener {
        private final String action;

        LoggingListener(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(Object responseData) {
            Logs.d(TAG, action + " done");
        }

        @Override
        public void onFailure(int responseCode, Object throwable, String response) {
            Logs.e(TAG, action + " failed: " + responseCode);
        }
    }
}
