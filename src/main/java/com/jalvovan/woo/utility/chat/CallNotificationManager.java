/*
 * Posts, and later removes, the one ongoing notification of a voice call. It always uses the same
 * id, so each show replaces the previous variant and one cancel clears whatever is showing. The
 * singleton keeps only the application context, so the context a caller passes in is never held.
 * showCallNotification makes a tap intent for CallingActivity and then adds either a full-screen
 * ring with answer and decline actions or a single hang-up action. Each action is a broadcast
 * PendingIntent to CallNotificationActionReceiver that carries the call data.
 */
package com.jalvovan.woo.utility.chat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.matchbox.CallingActivity;
import com.jalvovan.woo.model.CallUserDTO;
import com.jalvovan.woo.reciever.CallNotificationActionReceiver;

/**
 * The notification of a voice call: an incoming call rings with answer and decline actions, a
 * running call offers hang-up. The actions go to CallNotificationActionReceiver, a tap opens the
 * call screen.
 */
public class CallNotificationManager {

    /**
     * The id used for notify and cancel; it is also the request code of the screen PendingIntent.
     */
    private static final int CALL_NOTIFICATION_ID = 4242;

    private static CallNotificationManager sCallNotificationManager;

    private final Context mContext;

    private CallNotificationManager(Context context) {
        // Keeping only the application context stops this process-wide instance from holding an
        // Activity after that Activity is gone.
        mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance and later arguments are ignored;
     * synchronized keeps two threads from each creating one.
     */
    public static synchronized CallNotificationManager getInstance(Context context) {
        if (sCallNotificationManager == null) {
            sCallNotificationManager = new CallNotificationManager(context);
        }
        return sCallNotificationManager;
    }

    /**
     * Does nothing without call data.
     */
    public void showCallNotification(CallUserDTO callUserDTO, boolean isIncomingCall) {
        if (callUserDTO == null) {
            return;
        }
        Intent screenIntent = new Intent(mContext, CallingActivity.class);
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent openScreen = PendingIntent.getActivity(mContext, CALL_NOTIFICATION_ID, screenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later a channel with this id must exist before posting, or the system
        // does not show the notification. setOngoing stops a swipe from dismissing it, so only
        // cancelCallNotification removes it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "notification_channel_heads_up_with_sound")
                .setSmallIcon(R.drawable.notification_bar_icon)
                .setContentTitle(callUserDTO.getUserName())
                .setContentText(mContext.getString(R.string.label_calling))
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setContentIntent(openScreen);
        if (isIncomingCall) {
            // The full-screen intent reuses the tap intent, so a ringing call opens the same call
            // screen.
            builder.setFullScreenIntent(openScreen, true)
                    .addAction(0, mContext.getString(R.string.match_dpv_call_header), action("com.jalvovan.woo.ACTION_CALL_ANSWER", callUserDTO))
                    .addAction(0, mContext.getString(android.R.string.cancel), action("com.jalvovan.woo.ACTION_CALL_DECLINE", callUserDTO));
        } else {
            builder.addAction(0, mContext.getString(android.R.string.cancel), action("com.jalvovan.woo.ACTION_CALL_HANGUP", callUserDTO));
        }
        // Posting under the same id replaces any earlier call notification, so calling again with
        // isIncomingCall false turns the ringing version into the hang-up one.
        getNotificationManager().notify(CALL_NOTIFICATION_ID, builder.build());
    }

    public void cancelCallNotification() {
        getNotificationManager().cancel(CALL_NOTIFICATION_ID);
    }

    private PendingIntent action(String action, CallUserDTO callUserDTO) {
        Intent intent = new Intent(mContext, CallNotificationActionReceiver.class);
        intent.setAction(action);
        intent.putExtra("intent_key_call_user_dto", callUserDTO);
        // Each action string gets its own request code. FLAG_UPDATE_CURRENT rewrites the extras of
        // an existing matching PendingIntent, so a later call's actions carry the new caller and
        // not the previous one.
        return PendingIntent.getBroadcast(mContext, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
