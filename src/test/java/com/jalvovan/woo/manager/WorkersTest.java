/*
 * Runs UploadWorker and NotificationWorker through WorkManager against a local WooBackendServer,
 * after logging in and preparing WorkManager with runWorkAsOnADevice. upload builds each request
 * under the unique name upload_work_request. The private await reads WorkInfo repeatedly while
 * idling the main looper, until a condition holds or ten seconds pass. notificationTitles reads
 * what the shadow NotificationManager has posted. The tests cover three cases. A normal upload
 * succeeds with the photo's URL and status, and a notification is posted. A missing photo or a
 * stopped server leads to a retry. An onboarding upload only stores its status, which
 * NotificationWorker later consumes and notifies.
 */
package com.jalvovan.woo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import stubserver.WooBackendServer;

/**
 * The photo upload and upload-status workers, enqueued as the app's screens enqueue them and run by
 * WorkManager under the configuration WooApplication provides.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WooBackendServer server;
    private WorkManager workManager;

    @Before
    public void setUp() throws Exception {
        server = new WooBackendServer();
        server.start();
        MeTestSupport.logIn(server, app, "Ravi", "MALE");
        MeTestSupport.runWorkAsOnADevice(app);
        // Taken after runWorkAsOnADevice, so the tests use the instance that setup prepared.
        workManager = WorkManager.getInstance(app);
    }

    @After
    public void tearDown() {
        // Clears the WorkManagerImpl instance used by this test, so the next test's getInstance
        // does not hand back one bound to this test's state.
        WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void aPickedPhotoIsUploadedAndItsResultNotified() throws Exception {
        // isFinished holds for SUCCEEDED, FAILED and CANCELLED, so the state is asserted
        // separately.
        WorkInfo done = await(upload(photo("crop.png"), false), info -> info.getState().isFinished());

        assertEquals(WorkInfo.State.SUCCEEDED, done.getState());
        // The returned URL lies under the server's photos path, showing that the worker reports
        // the server's stored location of the photo.
        assertTrue(done.getOutputData().getString("intent_key_woo_album_src_big").startsWith(server.baseUrl() + "photos/"));
        assertEquals("APPROVED", done.getOutputData().getString("intent_key_response_woo_album_photo_status"));
        // A non-onboarding upload posts its notification as soon as the upload finishes.
        assertEquals(app.getString(R.string.title_successful), notificationTitles().get(0));
    }

    @Test
    public void anUploadWithoutItsPhotoOrWithoutTheServerIsRetried() throws Exception {
        // With no photo key in the input, the first attempt ends in a retry: one run, then back to
        // ENQUEUED.
        UUID noPhoto = upload(null, false);
        WorkInfo retried = await(noPhoto, info -> info.getRunAttemptCount() == 1 && info.getState() == WorkInfo.State.ENQUEUED);
        assertEquals(1, retried.getRunAttemptCount());
        assertEquals(WorkInfo.State.ENQUEUED, retried.getState());

        // The retrying request is still unfinished, so with APPEND_OR_REPLACE the next upload
        // would be chained behind it and would not run; cancelling the unique work clears the
        // chain.
        workManager.cancelUniqueWork("upload_work_request");
        server.stop();
        UUID offline = upload(photo("offline.png"), false);
        retried = await(offline, info -> info.getRunAttemptCount() == 1 && info.getState() == WorkInfo.State.ENQUEUED);
        assertEquals(1, retried.getRunAttemptCount());
        assertEquals(WorkInfo.State.ENQUEUED, retried.getState());
        // Neither retried attempt posted a notification.
        assertTrue(notificationTitles().isEmpty());
    }

    @Test
    public void anOnboardingUploadIsNotifiedLaterByTheNotificationWorker() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, await(upload(photo("onboarding.png"), true), info -> info.getState().isFinished()).getState());
        assertTrue(notificationTitles().isEmpty());
        // An onboarding upload posts no notification and instead keeps one status entry in
        // preferences.
        assertEquals(1, SharedPreferenceUtil.getInstance().getUploadedPhotosStatus(app).size());

        // as HomeActivity enqueues it
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class).build();
        workManager.enqueue(request);

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.getId(), info -> info.getState().isFinished()).getState());
        // NotificationWorker consumed the stored status.
        assertTrue(SharedPreferenceUtil.getInstance().getUploadedPhotosStatus(app).isEmpty());
        long until = System.currentTimeMillis() + 5000;
        while (notificationTitles().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50);
        assertEquals(List.of(app.getString(R.string.title_successful)), notificationTitles());
    }

    /** Enqueues the upload of one cropped photo as CropActivity does. */
    private UUID upload(Uri cropped, boolean duringOnboarding) {
        // isFromOnBoarding decides whether the result is notified at once or stored for
        // NotificationWorker.
        Data.Builder input = new Data.Builder().putBoolean("isFromOnBoarding", duringOnboarding);
        if (cropped != null) input.putString("intent_key_photo_to_be_upload", cropped.toString());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(input.build())
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build();
        // Appending under one unique name runs uploads one after another.
        workManager.enqueueUniqueWork("upload_work_request", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
        return request.getId();
    }

    private Uri photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG is written to the cache directory so the worker has a real image file
            // to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private WorkInfo await(UUID id, Predicate<WorkInfo> until) throws Exception {
        // Returns the last WorkInfo even when the condition never held, leaving the caller's
        // assertions to report the failure.
        long end = System.currentTimeMillis() + 10000;
        WorkInfo info = workManager.getWorkInfoById(id).get();
        while (!until.test(info) && System.currentTimeMillis() < end) {
            // Idling the main looper runs tasks that WorkManager posted to it; the short sleep
            // gives its background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            info = workManager.getWorkInfoById(id).get();
        }
        return info;
    }

    private List<String> notificationTitles() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Collects the EXTRA_TITLE of every posted notification, in the order the shadow
            // returns them.
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }
}
