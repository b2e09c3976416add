/*
 * Reacts to phone-state broadcasts by stopping the in-app call that AgoraManager is tracking,
 * chosen by its callState. A started call is ended with the user's own stored id. An initiated
 * call is ended with the other party's id looked up by channel. A call still being received is
 * declined. Any exception is caught and discarded.
 */
package com.jalvovan.woo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.jalvovan.woo.model.CallUserDTO;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.constant.EnumUtility;

public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
//        If a phone call rings or is answered, end or decline
//        the current in-app call

        try {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // A broadcast without EXTRA_STATE makes state null, so equals throws and the empty
            // catch below ends processing. The IDLE state matches neither branch and leaves the
            // call alone.
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)
                    || state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                AgoraManager agoraManager = AgoraManager.getInstance(context);
                if (agoraManager.callState == EnumUtility.CallState.CALL_STARTED) {
                    // In a started call the user id passed is the local user's own id from
                    // preferences, not the peer's.
                    agoraManager.endCall(agoraManager.mCurrentChannelId, SharedPreferenceUtil.getInstance()
                            .getWooUserId(context), agoraManager.mAgoraUserId);

                } else if (agoraManager.callState == EnumUtility.CallState.CALL_INITIATED) {
                    // The other party is looked up from the current channel id. If the lookup
                    // returns null, the call is not ended.
                    CallUserDTO callUserDTO = agoraManager.getCallUserInfo(false, agoraManager.mCurrentChannelId);
                    if (callUserDTO != null) {
                        agoraManager.endCall(agoraManager.mCurrentChannelId, callUserDTO.getUserId(), agoraManager.mAgoraUserId);
                    }
                } else if (agoraManager.callState == EnumUtility.CallState.CALL_RECIEVING) {
                    CallUserDTO callUserDTO = agoraManager.getCallUserInfo(false, agoraManager.mCurrentChannelId);
                    if (callUserDTO != null) {
                        // Declining uses both ids from the looked-up DTO, and the last argument is
                        // passed as true.
                        agoraManager.declineCall(agoraManager.mCurrentChannelId, callUserDTO.getUserId(),
                                callUserDTO.getAgoraUserId(), true);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
