/*
 * Posts a reminder notification to users whose account is not yet confirmed, each time its
 * broadcast fires. Tapping it opens SplashActivity in a new task with the extra
 * isLocalNotification set to true. The notification id and the PendingIntent request code both use
 * LocalNotificationHelper.ALARM_TYPE_RTC. A later post therefore replaces the earlier notification
 * instead of stacking.
 */
package com.jalvovan.woo.reciever;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.utility.LocalNotificationHelper;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        // Confirmed users get no notification at all.
        if (!sharedPreferenceUtil.isUserConfirmed(context)) {
            Intent backIntent = new Intent(context, SplashActivity.class);
            backIntent.putExtra("isLocalNotification", true);
            // NEW_TASK is required when starting an activity from a receiver's context. CLEAR_TASK
            // drops any existing task so the splash screen becomes the root.
            backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingIntent;

            // From API 23 the PendingIntent is immutable. Older versions use FLAG_UPDATE_CURRENT,
            // so an existing PendingIntent with the same request code gets the new extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, LocalNotificationHelper.ALARM_TYPE_RTC, backIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, LocalNotificationHelper.ALARM_TYPE_RTC, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Notification notification = buildLocalNotification(context, pendingIntent).build();

            LocalNotificationHelper.getNotificationManager(context)
                    .notify(LocalNotificationHelper.ALARM_TYPE_RTC, notification);
        }
    }

    public NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent pendingIntent) {
        // On Android 8 and later, the notification is shown only if a channel with this id has
        // been created. Auto-cancel removes it once the user taps it.
        return new NotificationCompat.Builder(context, "notification_channel_heads_up_with_sound")
                .setContentIntent(pendingIntent)
                .setContentTitle("Start Your Woo Journey!")
                .setContentText("You are missing out on a potential match. Complete your profile and get swiping")
                .setSmallIcon(R.drawable.notification_bar_icon)
                .setAutoCancel(true);
    }
}
