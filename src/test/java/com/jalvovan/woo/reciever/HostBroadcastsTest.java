/*
 * Sends the platform's broadcasts into the app under Robolectric and checks each receiver's
 * effect. The effects checked are a started CallService, a preference change, a posted or withheld
 * notification, a changed call state, or stored campaign values. send queues a broadcast and runs
 * the main looper, where Robolectric delivers it, so effects can be asserted right after.
 * AgoraManager and CallNotificationManager are process-wide singletons, so each test first clears
 * their static instances to keep one test's call state out of the next. Started services are read
 * back in start order from the application's shadow.
 */
package com.jalvovan.woo.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.activity.matchbox.CallingActivity;
import com.jalvovan.woo.model.CallUserDTO;
import com.jalvovan.woo.service.CallService;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.chat.CallNotificationManager;
import com.jalvovan.woo.utility.constant.EnumUtility.CallState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Broadcasts the host sends (boot, alarms, phone state, call notification actions, install
 * referrer) reaching the receivers the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class HostBroadcastsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();

    @Before
    public void forgetTheLastTestsCall() throws Exception {
        // the call singletons live as long as the process, which tests share
        for (Class<?> singleton : new Class<?>[]{AgoraManager.class, CallNotificationManager.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                // Only static fields whose type is the class itself, which hold the instance, are
                // nulled; other static fields keep their values.
                if (field.getType() == singleton && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** The next service started by name; a library's own start by action (the advertising id's) comes at its own time. */
    private String nextStartedComponent() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null && started.getComponent() == null) ;
        return started.getComponent().getClassName();
    }

    @Test
    public void bootAndTheRestartBroadcastStartTheCallService() {
        while (shadowOf(app).getNextStartedService() != null) ;

        // Boot arrives by action and the restart by explicit component; each must start
        // CallService.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(CallService.class.getName(), nextStartedComponent());

        send(new Intent(app, RestartCallServiceBroadcastReceiver.class));
        assertEquals(CallService.class.getName(), nextStartedComponent());
    }

    @Test
    public void theFeedbackAlarmShowsTheLoginButtonAgain() {
        // Set to hidden first, so a true read afterwards can only come from the alarm receiver.
        prefs.setLoginButtonVisibility(app, false);
        send(new Intent(app, AlarmReciever.class));
        assertTrue(prefs.getLoginButtonVisibility(app));
    }

    @Test
    public void theLocalReminderReachesOnlyUnconfirmedUsersAndOpensTheSplash() {
        send(new Intent(app, LocalNotificationReceiver.class));
        // The reminder is expected under notification id 100, opening SplashActivity flagged as a
        // local notification.
        Notification reminder = shadowOf(notificationManager()).getNotification(100);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("isLocalNotification", false));

        // Cleared first, so the zero count reflects only the second broadcast, sent once the user
        // is confirmed.
        notificationManager().cancelAll();
        prefs.setUserConfirmed(app, true);
        send(new Intent(app, LocalNotificationReceiver.class));
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void aRingingPhoneEndsTheRunningInAppCall() {
        AgoraManager agora = AgoraManager.getInstance(app);
        // The call state is written straight into the singleton's fields, which
        // forgetTheLastTestsCall resets before each test.
        agora.callState = CallState.CALL_STARTED;
        agora.mCurrentChannelId = "m1";

        // a phone-state broadcast without its state changes nothing
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertEquals(CallState.CALL_STARTED, agora.callState);

        // Ringing is expected to end the call and clear its channel id.
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertEquals(CallState.CALL_ENDED, agora.callState);
        assertNull(agora.mCurrentChannelId);
    }

    @Test
    public void theCallNotificationsButtonsAnswerAndDeclineTheCall() throws Exception {
        AgoraManager agora = AgoraManager.getInstance(app);
        CallUserDTO caller = new CallUserDTO();
        caller.setChannelId("m2");
        caller.setUserId("2002");
        caller.setUserName("Asha");
        caller.setAgoraUserId(5);

        CallNotificationManager.getInstance(app).showCallNotification(caller, true);
        // The call notification has id 4242 and actions[0] is the answer button. Its PendingIntent
        // is fired, and idling the looper delivers it.
        shadowOf(notificationManager()).getNotification(4242).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("m2", screen.getStringExtra("channelID"));
        assertEquals(CallState.CALL_STARTED, screen.getSerializableExtra("call_states"));
        // Answering opens CallingActivity for channel m2 in CALL_STARTED, sets the same state on
        // AgoraManager and removes the notification.
        assertEquals(CallState.CALL_STARTED, agora.callState);
        assertNull(shadowOf(notificationManager()).getNotification(4242));

        // Shown again because answering removed it; actions[1] is the decline button, which ends
        // the call.
        CallNotificationManager.getInstance(app).showCallNotification(caller, true);
        shadowOf(notificationManager()).getNotification(4242).actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallState.CALL_ENDED, agora.callState);
        assertNull(shadowOf(notificationManager()).getNotification(4242));
    }

    @Test
    public void theInstallReferrerStoresItsCampaignOnlyFromTheReferrerBroadcast() {
        // Addressed straight to CustomTrackingReceiver but with another action, so nothing may be
        // stored even though a referrer extra is present.
        Intent other = new Intent("com.example.OTHER").setClassName(app, "com.jalvovan.woo.utility.CustomTrackingReceiver")
                .putExtra("referrer", "utm_source=spam");
        send(other);
        assertNull(prefs.getUTMSource(app));

        // Split at each ampersand, the referrer gives "utm_source=google ", " utm_medium=cpc" and
        // "utm_campaign=spring". The expected values show that the spaces are dropped.
        send(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google & utm_medium=cpc&utm_campaign=spring"));
        assertEquals("google", prefs.getUTMSource(app));
        assertEquals("cpc", prefs.getUTMMedium(app));
        assertEquals("spring", prefs.getUTMCampaign(app));
    }

    private void send(Intent intent) {
        // Robolectric delivers broadcasts through the main looper, so idling it runs the matching
        // receivers before the caller checks their effects.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
