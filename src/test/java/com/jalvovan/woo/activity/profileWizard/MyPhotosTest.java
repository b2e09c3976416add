/*
 * Drives the photos screen end to end against a stub backend: a user is logged in, picks two
 * pictures from a fake gallery, waits for both uploads to reach the profile album, then deletes
 * the second. Test setup starts the server and logs in, and test teardown undoes both. The gallery
 * is faked through Robolectric's content resolver shadow, which serves each picture's bytes and
 * display name. Every wait polls the stored profile or the live views. Uploads and redraws finish
 * on the main looper, so a single check right after the gallery result would see nothing yet.
 */
package com.jalvovan.woo.activity.profileWizard;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.work.impl.WorkManagerImpl;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.WooAlbum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {

    /**
     * Robolectric gives each test a fresh application. The login, the stored profile and the
     * content resolver shadows all hang off this one instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps the album state of one test out of the next. The order
        // matters: the server must be started before logIn can talk to it.
        server = new WooBackendServer();
        server.start();
        logIn(server, app, "Asha", "FEMALE");
        // Called after login so the background upload work runs for the user just logged in.
        MeTestSupport.runWorkAsOnADevice(app);
    }

    @After
    public void tearDown() {
        // Clears the static WorkManager delegate before the server stops, so a later test in the
        // same JVM does not reuse this test's work manager.
        WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    private List<WooAlbum> album() {
        // Reads the album from the profile the app has stored, not from the screen. An upload
        // counts only once the server's answer has been saved.
        return MeTestSupport.myProfile(app).getWooAlbum();
    }

    /** A picture the gallery app offers under a content URI with its own name. */
    private Uri galleryPhoto(String name) {
        // Each name gets its own URI. The two picks below therefore resolve to different streams
        // and cursors.
        Uri uri = Uri.parse("content://gallery/images/" + name);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 ARGB bitmap encoded as PNG gives the resolver real image bytes to decode. PNG is
        // lossless, so the quality argument of 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        RoboCursor cursor = new RoboCursor();
        // A one-column cursor holding only DISPLAY_NAME answers the screen's query for the file
        // name. With "one.png", a query on the URI returns a single row, "one.png".
        cursor.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{name}});
        shadowOf(app.getContentResolver()).setCursor(uri, cursor);
        return uri;
    }

    private static boolean uploaded(View slot) {
        // A slot counts as uploaded only when its tag is a WooAlbum that carries a big-image
        // source. An empty slot has a null tag and yields false without being cast.
        return slot.getTag() != null && ((WooAlbum) slot.getTag()).getSrcBig() != null;
    }

    @Test
    public void photosPickedFromTheGalleryAreUploadedAndOneCanBeDeleted() {
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();

        // the grid's first slot, empty, adds a photo
        tap(photos.findViewById(R.id.option_1));
        // The dialog opened by the empty slot is read through ShadowDialog, because the test holds
        // no reference to it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery));
        // The user allows the app to read the gallery when it asks.
        photos.onRequestPermissionsResult(104, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Taking the next started activity also removes it from the shadow's queue, so this
        // gallery request can be read only once.
        ShadowActivity.IntentForResult gallery = shadowOf(photos).getNextStartedActivityForResult();
        // The result below is routed back under this request code, so the code must match for the
        // activity to accept it.
        assertEquals(204, gallery.requestCode);
        Intent picked = new Intent();
        // The first picture starts the ClipData and the second is added as a second item, which is
        // how a multi-select gallery returns its picks.
        ClipData clip = ClipData.newRawUri("photos", galleryPhoto("one.png"));
        clip.addItem(new ClipData.Item(galleryPhoto("two.png")));
        picked.setClipData(clip);
        shadowOf(photos).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        // The uploads run in the background after their one-second delay.
        waitFor(() -> {
            // Each poll advances the main looper by 500 ms. The upload delay therefore passes
            // after about two polls, and the album reaches two entries once both server answers
            // are stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return album().size() == 2;
        });

        // Each upload's answer redraws the grid anew. Once both have, the grid holds both uploaded
        // photos, and the second shows its delete icon.
        waitFor(() -> {
            // Runs the grid's queued fragment transactions, so the views checked next show the
            // latest redraw rather than a stale one.
            photos.getSupportFragmentManager().executePendingTransactions();
            return uploaded(photos.findViewById(R.id.option_1)) && uploaded(photos.findViewById(R.id.option_2))
                    && photos.findViewById(R.id.option_2).findViewById(R.id.imageEdit).isShown();
        });
        tap(photos.findViewById(R.id.option_2).findViewById(R.id.imageEdit));
        // The confirmation dialog is a fragment added by tag. The test waits for the fragment
        // manager to hold it before reading its dialog.
        waitFor(() -> photos.getSupportFragmentManager().findFragmentByTag("DeleteImageDialogFragment") != null);
        DialogFragment confirm = (DialogFragment) photos.getSupportFragmentManager().findFragmentByTag("DeleteImageDialogFragment");
        tap(confirm.getDialog().findViewById(R.id.btnDelete));
        waitFor(() -> album().size() == 1);
        // After the delete, the one photo left is also the profile picture.
        assertTrue(album().get(0).isProfilePic());
    }
}
