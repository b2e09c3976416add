/*
 * Feeds pushes into the app's push services the way the platform would, then checks the
 * notifications they post and what those notifications open. It also checks side effects such as a
 * dashboard visitor or a stored GCM token. Each test gets a new WooBackendServer and a user logged
 * in through MeTestSupport.logIn. fcm calls WooFCMPushReceiver.onMessageReceived on the test
 * thread, while gcm starts WooGcmListenerService with a RECEIVE intent and waits for it to stop
 * itself. Both then run the main looper, so work posted there finishes before the assertions, and
 * onlyNotification and openedBySplash read the results back.
 */
package com.jalvovan.woo.pushnotification;

import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.google.android.gms.iid.InstanceID;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.gamification.MyWishBagActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.WooBackendServer;

/**
 * Pushes as the host hands them to the app's FCM and GCM services, and the screens their
 * notifications open.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The Robolectric application, shared by the services, the preferences and the notification
     * manager that the tests inspect.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private WooBackendServer server;
    /**
     * The logged-in user's id, needed where a test makes the server record likes from or to this
     * user.
     */
    private long me;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        me = MeTestSupport.logIn(server, app, "Ravi", "MALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fcmDataPushShowsANotificationThatOpensItsLandingScreen() {
        // The JSON entry picks the landing screen and the title, message becomes the text, and
        // sound default selects the channel with sound. The GCM test below sends no sound and
        // expects notification_channel_heads_up instead.
        fcm(new RemoteMessage.Builder("sender")
                .addData("JSON", "{\"LANDING_SCREEN\":\"MY_PROFILE\",\"title\":\"Your profile\"}")
                .addData("message", "Add a photo")
                .addData("sound", "default").build());

        Notification shown = onlyNotification();
        assertEquals("Your profile", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Add a photo", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("notification_channel_heads_up_with_sound", shown.getChannelId());
        assertEquals("group_my_profile", shown.getGroup());
        // getSavedIntent gives the intent the notification's PendingIntent wraps, so the screen it
        // opens can be checked without firing it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("from_push_notification", false));
        NotificationData data = opens.getParcelableExtra("push_notification_object");
        assertEquals(EnumUtility.NotificationType.MY_PROFILE, data.getType());
    }

    @Test
    public void fcmPushWithoutDataFallsBackToDiscoverWithTheNotificationPartsTextAndSound() {
        // gcm.n.e set to 1 makes Firebase's RemoteMessage treat the bundle as a notification
        // message. gcm.n.body and gcm.n.sound2 are the keys its getNotification() reads the body
        // and sound from. No data entry is set.
        Bundle notificationOnly = new Bundle();
        notificationOnly.putString("gcm.n.e", "1");
        notificationOnly.putString("gcm.n.body", "Come back");
        notificationOnly.putString("gcm.n.sound2", "default");
        fcm(new RemoteMessage(notificationOnly));

        Notification shown = onlyNotification();
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("notification_channel_heads_up_with_sound", shown.getChannelId());
        NotificationData data = shadowOf(shown.contentIntent).getSavedIntent().getParcelableExtra("push_notification_object");
        assertEquals(EnumUtility.NotificationType.DISCOVER, data.getType());
    }

    @Test
    public void fcmChatPushShowsTheChatNotificationThatOpensTheSendersMatch() {
        // The payload's id 7 becomes the notification id read below, alert becomes the text, and
        // sender.uid becomes the uid extra of the intent that opens the matches.
        fcm(new RemoteMessage.Builder("sender").addData("message", "{\"id\":7,\"title\":\"Asha\",\"alert\":\"Hi there\","
                + "\"receiverType\":\"user\",\"sender\":{\"uid\":\"u42\",\"name\":\"Asha\"}}").build());

        Notification chat = shadowOf(notificationManager()).getNotification(7);
        assertNotNull(chat);
        assertEquals("Hi there", chat.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("u42", opens.getStringExtra("uid"));
        assertTrue(opens.getBooleanExtra("openMatches", false));
    }

    @Test
    public void silentPushesShowNothing() throws InterruptedException {
        // Four pushes that must each post nothing; the single assertion at the end covers all of
        // them.
        fcm(new RemoteMessage.Builder("sender").addData("af-uinstall-tracking", "true").build());
        // a chat payload without its alert text
        fcm(new RemoteMessage.Builder("sender").addData("message", "{\"id\":8,\"title\":\"Asha\",\"sender\":{\"uid\":\"u42\"}}").build());
        // GCM copies of FCM-only campaigns
        Bundle fcmOnly = new Bundle();
        fcmOnly.putString("JSON", "{\"LANDING_SCREEN\":\"DISCOVER\",\"IMPL\" : \"FCM\"}");
        gcm(fcmOnly);
        // and any push while nobody is logged in
        SharedPreferenceUtil.getInstance().updateWooUserId(app, null);
        fcm(new RemoteMessage.Builder("sender").addData("JSON", "{\"LANDING_SCREEN\":\"DISCOVER\"}").addData("message", "m").build());

        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void aVisitorPushPutsTheVisitorOnTheDashboardAndNotifies() {
        fcm(new RemoteMessage.Builder("sender")
                .addData("JSON", "{\"LANDING_SCREEN\":\"INCOMING_VISITOR_LANDING\",\"TYPE\":\"RECIEVED_VISITOR\","
                        + "\"wooId\":\"3003\",\"firstName\":\"Meera\",\"age\":27,\"imgUrl\":\"\"}")
                .addData("message", "Meera+checked+you+out").build());

        Notification shown = onlyNotification();
        // The message is expected decoded: Meera+checked+you+out shows as Meera checked you out,
        // each plus read as a space.
        assertEquals("Meera checked you out", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("group_liked_me", shown.getGroup());
        Dashboard visitor = null;
        // The visitor is looked up among the dashboard's visitor profiles by the wooId 3003 from
        // the push JSON. Its firstName and age come from the same JSON.
        for (Dashboard d : MeController.getInstance(app).getAllDashboardProfilesForType(IAppConstant.DashboardType.VISITOR)) {
            if ("3003".equals(d.getUserWooId())) visitor = d;
        }
        assertEquals("Meera", visitor.getFirstName());
        assertEquals(27, visitor.getAge());
    }

    @Test
    public void gcmPushShowsTheNotificationOfItsLandingScreen() throws InterruptedException {
        Bundle push = new Bundle();
        push.putString("JSON", "{\"LANDING_SCREEN\":\"EDIT_PROFILE_LANDING\"}");
        push.putString("message", "Tell people about you");
        gcm(push);

        Notification shown = onlyNotification();
        assertEquals("Tell people about you", shown.extras.getString(Notification.EXTRA_TEXT));
        // The push has no sound entry, so the channel without sound is expected.
        assertEquals("notification_channel_heads_up", shown.getChannelId());
        NotificationData data = shadowOf(shown.contentIntent).getSavedIntent().getParcelableExtra("push_notification_object");
        assertEquals(EnumUtility.NotificationType.EDIT_PROFILE_LANDING, data.getType());
    }

    @Test
    public void aTappedNotificationOpensTheScreenOfItsLandingType() {
        // Each call starts SplashActivity with a tapped notification's JSON. MY_WISH_LANDING opens
        // its own screen, while LIKED_ME_LANDING goes through HomeActivity carrying the parsed
        // NotificationData.
        assertEquals(MyWishBagActivity.class.getName(), openedBySplash("{\"LANDING_SCREEN\":\"MY_WISH_LANDING\"}").getComponent().getClassName());

        Intent likedMe = openedBySplash("{\"LANDING_SCREEN\":\"LIKED_ME_LANDING\"}");
        assertEquals(HomeActivity.class.getName(), likedMe.getComponent().getClassName());
        NotificationData data = likedMe.getParcelableExtra("push_notification_object");
        assertEquals(EnumUtility.NotificationType.LIKED_ME_LANDING, data.getType());

        // a landing screen this version does not know restarts the app
        assertEquals(SplashActivity.class.getName(), openedBySplash("{\"LANDING_SCREEN\":\"PURCHASES\"}").getComponent().getClassName());
    }

    @Test
    public void aMatchPushNotifiesOnlyAMatchTheServerHasAndOpensTheMatches() throws Exception {
        long her = server.addUser("Asha", "FEMALE", 26, "MALE", 12.97, 77.59);
        RemoteMessage itsAMatch = new RemoteMessage.Builder("sender")
                .addData("JSON", "{\"LANDING_SCREEN\":\"ITS_A_MATCH\",\"MATCH_ID\":\"m\"}")
                .addData("message", "It's a match").build();

        // the server knows no new match yet
        fcm(itsAMatch);
        // No notification is expected here, so a late one can only be given a bounded chance to
        // appear: up to one second of polling, after which the count must still be 0.
        waitForNotifications(1, 1000);
        assertEquals(0, shadowOf(notificationManager()).size());

        // Likes both ways make Asha a match on the server before the second push.
        server.like(me, her);
        server.like(her, me);
        fcm(itsAMatch);
        // The outcome depends on the server here, so the test polls until the notification shows
        // instead of reading at once.
        waitFor(() -> shadowOf(notificationManager()).size() >= 1);
        Notification shown = onlyNotification();
        assertEquals("It's a match", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getBooleanExtra("openMatches", false));
    }

    @Test
    public void aRefreshedGcmTokenIsQueuedAndRegisteredWithTheServer() throws Exception {
        // JobIntentService keeps the job scheduler of the first context that queued work for the
        // process, which tests share
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // Clearing the static map makes the next enqueue build a new work enqueuer from this
        // test's application. That puts the job into the JobScheduler read below.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Robolectric.buildService(WooInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        JobInfo queued = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(GCMRegistrationIntentService.class.getName(), queued.getService().getClassName());

        // the host runs the queued work on the service
        Robolectric.buildService(GCMRegistrationIntentService.class).create().get()
                .onHandleWork(new Intent(app, GCMRegistrationIntentService.class));
        // The expected token is read from InstanceID with the same sender id and scope. The test
        // then polls until registration has stored that token in preferences.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_sender_id), "GCM", null);
        waitFor(() -> token.equals(SharedPreferenceUtil.getInstance().getGCMRegistrationToken(app)));
    }

    /**
     * Shows what tapping a notification would open. SplashActivity is set up with the JSON extra
     * and the main looper runs its posted work. The next activity the application was asked to
     * start is returned, or null if there is none.
     */
    private Intent openedBySplash(String json) {
        Intent tapped = new Intent(app, SplashActivity.class).putExtra("JSON", json);
        Robolectric.buildActivity(SplashActivity.class, tapped).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    /**
     * A new service for each push, called directly on the test thread. Idling the main looper
     * afterwards runs whatever it posted there.
     */
    private void fcm(RemoteMessage message) {
        Robolectric.buildService(WooFCMPushReceiver.class).create().get().onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push as the host starts it at the GCM service, which handles it on its own thread and then stops. */
    private void gcm(Bundle push) throws InterruptedException {
        // RECEIVE is the action GCM delivers downstream messages with, and the from extra names
        // the sender. The push's own keys go in as further extras.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender").putExtras(push);
        WooGcmListenerService service = Robolectric.buildService(WooGcmListenerService.class, receive).create().startCommand(0, 1).get();
        // startCommand returns before the service's own thread is done, so the test waits for it
        // to stop itself before idling the looper for work posted back to it.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms, running the main looper each time, until count notifications exist or
     * millis have passed. It never fails on its own, so the caller asserts. With 1000 ms that is
     * about 50 rounds.
     */
    private void waitForNotifications(int count, long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (shadowOf(notificationManager()).size() < count && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The one notification shown, its group summary aside. */
    private Notification onlyNotification() {
        List<Notification> shown = new ArrayList<>();
        for (Notification n : shadowOf(notificationManager()).getAllNotifications()) {
            // A grouped notification may come with a summary notification. Those carrying
            // FLAG_GROUP_SUMMARY are skipped, and exactly one other must remain.
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) shown.add(n);
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
