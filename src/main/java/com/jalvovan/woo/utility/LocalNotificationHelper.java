/*
 * Holds the request codes shared by the local reminder's PendingIntents, plus helpers for the
 * notification service and for cancelling the reminder's alarm. cancelAlarmElapsed finds the alarm
 * only when its Intent target and request code match the ones the alarm was scheduled with.
 */
package com.jalvovan.woo.utility;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.reciever.LocalNotificationReceiver;

/**
 * Ids and system services of the local reminder that LocalNotificationReceiver posts to users who
 * have not confirmed their profile yet.
 */
public class LocalNotificationHelper {

    /**
     * Request code of the reminder's PendingIntents and id of the notification it posts.
     */
    public static final int ALARM_TYPE_RTC = 100;

    /**
     * Request code of the elapsed-time alarm that fires LocalNotificationReceiver.
     */
    public static final int ALARM_TYPE_ELAPSED = 101;

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Cancels the pending reminder alarm, if there is one; called once the user is confirmed.
     */
    public static void cancelAlarmElapsed() {
        Context context = WooApplication.getAppContext();
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        // FLAG_NO_CREATE returns the existing PendingIntent or null. When no alarm is scheduled,
        // the call does nothing instead of creating one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_TYPE_ELAPSED, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent as well removes it from the system, so a later
            // FLAG_NO_CREATE lookup returns null.
            pendingIntent.cancel();
        }
    }
}
