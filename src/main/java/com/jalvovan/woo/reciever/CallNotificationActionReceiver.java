/*
 * Handles the answer, hang-up and decline actions of a call notification by forwarding them to the
 * AgoraManager singleton. onReceive reads a CallUserDTO from the "intent_key_call_user_dto" extra
 * and switches on the intent action. Each handler changes the call state first and then opens or
 * finishes the calling screen.
 */
package com.jalvovan.woo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovan.woo.model.CallUserDTO;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.constant.EnumUtility;

public class CallNotificationActionReceiver extends BroadcastReceiver {

    private static final String TAG = CallNotificationActionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent data) {
        Logs.d(TAG, "*** onReceive() called with action : " + data.getAction());
        CallUserDTO info = data.getParcelableExtra("intent_key_call_user_dto");
        // An action other than the three listed matches no case and is ignored.
        switch (data.getAction()) {
            case "com.jalvovan.woo.ACTION_CALL_ANSWER":
                onCallAccepted(context, info);
                break;
            case "com.jalvovan.woo.ACTION_CALL_HANGUP":
                onCallHangup(context, info);
                break;
            case "com.jalvovan.woo.ACTION_CALL_DECLINE":
                onCallDeclined(context, info);
                break;
        }

    }

    private void onCallAccepted(Context context, CallUserDTO info) {
        Logs.d(TAG, "*** onCallAccepted() called ***");
        AgoraManager agoraManager = AgoraManager.getInstance(context);
        // The accept comes before the launch, so the calling activity opens on an already accepted
        // call. The activity gets the same channel, user and Agora ids and the CALL_STARTED state.
        agoraManager.acceptCall(info.getChannelId(), info.getUserId(), info.getAgoraUserId());
        agoraManager.launchCallingActivity(info.getChannelId
                (), info.getUserId(), info.getAgoraUserId(), EnumUtility.CallState.CALL_STARTED);
    }

    private void onCallDeclined(Context context, CallUserDTO info) {
        Logs.d(TAG, "*** onCallDeclined() called ***");
        AgoraManager agoraManager = AgoraManager.getInstance(context);
        // Decline reads nothing from info, unlike accept and hang-up, which take all three ids
        // from it.
        agoraManager.declineCall();
        agoraManager.finishCallingActivity();
    }

    private void onCallHangup(Context context, CallUserDTO info) {
        Logs.d(TAG, "*** onCallHangup() called ***");
        AgoraManager agoraManager = AgoraManager.getInstance(context);
        // endCall gets the channel, user and Agora ids from the notification's DTO before the
        // calling activity is finished.
        agoraManager.endCall(info.getChannelId(), info.getUserId(), info.getAgoraUserId());
        agoraManager.finishCallingActivity();
    }

}
