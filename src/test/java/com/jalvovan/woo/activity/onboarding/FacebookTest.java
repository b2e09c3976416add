/*
 * Drives Facebook sign-in and the album photo import with Robolectric, with the SDK's login always
 * answered as cancelled because Facebook is never reached. Without a stored Facebook token the
 * add-photo screen first asks for the photo permission, and cancelling that starts nothing. With a
 * token it opens the albums, and the chosen photo is downloaded by DownloadingImageActivity. Each
 * screen's result is then forwarded by hand up to the add-photo screen. The imported photo is one
 * the test uploads to the WooBackendServer first, so the downloaded file's size can be compared
 * with it.
 */
package com.jalvovan.woo.activity.onboarding;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.WooBackendServer;

/** Facebook sign-in and the photo import from albums, as far as they run without Facebook's servers. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private WooBackendServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The SDK's login screen, started for a result, answers "cancelled" (Facebook can't be reached). */
    private static void cancelFacebookLogin(Activity host) {
        // The login must have been started for a result; it is taken, and so removed, from the
        // shadow's queue of such starts.
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the Facebook SDK's login screen", login);
        assertTrue(login.intent.getComponent().getClassName().startsWith("com.facebook."));
        // Removing the same start from the plain started list keeps a later getNextStartedActivity
        // from returning this login instead of a new start.
        shadowOf(host).getNextStartedActivity(); // the same start, in the list of all starts
        // RESULT_CANCELED with no data runs the host's result handling as a user's cancel would.
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void aCancelledFacebookSignInLeavesTheUserOnTheLoginScreen() {
        IntroLoginActivity intro = Robolectric.buildActivity(IntroLoginActivity.class).setup().get();
        View button = intro.findViewById(R.id.llSignInFacebook);
        // The progress view is hidden until the tap, shown while the login runs, and hidden again
        // after the cancel.
        assertEquals(View.GONE, intro.findViewById(R.id.cpvFacebook).getVisibility());
        tap(button);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.cpvFacebook).getVisibility());

        cancelFacebookLogin(intro);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.cpvFacebook).getVisibility());
        assertFalse(intro.isFinishing());
        // null proves the cancel started no other screen; this works only because
        // cancelFacebookLogin removed the login start.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void withoutAPhotosGrantTheAppAsksFacebookAndACancelOpensNoAlbum() {
        // No Facebook token is stored, so the tap below must ask for the permission first.
        MeTestSupport.logIn(server, context, "Ravi", "MALE");
        NewUserNoPicNew addPhoto = Robolectric.buildActivity(NewUserNoPicNew.class).setup().get();
        tap(addPhoto.findViewById(R.id.btnFacebook));
        ShadowActivity.IntentForResult ask = shadowOf(addPhoto).getNextStartedActivityForResult();
        assertEquals(FBRequestExtendedPermissionActivity.class.getName(), ask.intent.getComponent().getClassName());
        shadowOf(addPhoto).getNextStartedActivity();

        FBRequestExtendedPermissionActivity permission = Robolectric.buildActivity(FBRequestExtendedPermissionActivity.class, ask.intent).setup().get();
        cancelFacebookLogin(permission);
        // On cancel the permission screen finishes with RESULT_CANCELED and stores no access
        // token.
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(permission).getResultCode());
        assertNull(SharedPreferenceUtil.getInstance().getFBAccessToken(context));

        // The cancel is forwarded to the add-photo screen, which must start nothing in response.
        shadowOf(addPhoto).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(addPhoto).getNextStartedActivity());
    }

    @Test
    public void aPhotoFromAnAlbumIsDownloadedAndHandedBackToTheAddPhotoScreen() throws Exception {
        String wooId = String.valueOf(MeTestSupport.logIn(server, context, "Ravi", "MALE"));
        File photo = new File(context.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 30 by 40 bitmap compressed as JPEG at quality 90 gives a real image file whose
            // byte length is compared with the download below.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MeTestSupport.Result uploaded = new MeTestSupport.Result();
        // Uploading through the app's own service puts the photo on the server.
        OnBoardingNetworkService.getInstance().uploadPhotoStreamOnServer("", wooId, "me.jpg", uploaded, Uri.fromFile(photo));
        assertNotNull(uploaded.await());
        // the token FBRequestExtendedPermissionActivity keeps after Facebook grants the photos
        SharedPreferenceUtil.getInstance().updateFBAccessToken(context, "fb-photos-token");

        NewUserNoPicNew addPhoto = Robolectric.buildActivity(NewUserNoPicNew.class).setup().get();
        tap(addPhoto.findViewById(R.id.btnFacebook));
        // With a token stored, the tap opens the albums rather than the permission screen; the
        // start may come after tap returns, hence the wait.
        waitFor(() -> shadowOf(addPhoto).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult albumsStart = shadowOf(addPhoto).getNextStartedActivityForResult();
        FbAlbumActivity albums = Robolectric.buildActivity(FbAlbumActivity.class, albumsStart.intent).setup().get();
        RecyclerView albumGrid = albums.findViewById(R.id.recyclerview);
        assertEquals(1, albumGrid.getAdapter().getItemCount());
        tap(albumGrid.getChildAt(0));

        ShadowActivity.IntentForResult photosStart = shadowOf(albums).getNextStartedActivityForResult();
        PhotoAlbumActivity photos = Robolectric.buildActivity(PhotoAlbumActivity.class, photosStart.intent).setup().get();
        waitFor(() -> {
            RecyclerView grid = photos.findViewById(R.id.recyclerview);
            // The photo grid fills asynchronously; its one child must exist before it can be
            // tapped.
            return grid.getAdapter() != null && grid.getChildCount() == 1;
        });
        tap(((RecyclerView) photos.findViewById(R.id.recyclerview)).getChildAt(0));

        ShadowActivity.IntentForResult downloadStart = shadowOf(photos).getNextStartedActivityForResult();
        DownloadingImageActivity download = Robolectric.buildActivity(DownloadingImageActivity.class, downloadStart.intent).setup().get();
        waitFor(download::isFinishing);
        assertEquals(DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED, shadowOf(download).getResultCode());
        // The download screen saves the photo as photoId plus .jpg in the app's files directory,
        // with photoId taken from its intent.
        long objectId = downloadStart.intent.getLongExtra("photoId", 0);
        // Equal byte length with the uploaded file shows the whole photo came back.
        assertEquals(photo.length(), new File(context.getFilesDir(), objectId + ".jpg").length());

        // the pick travels back through the album screens to the add-photo screen
        shadowOf(photos).receiveResult(downloadStart.intent, shadowOf(download).getResultCode(), shadowOf(download).getResultIntent());
        assertTrue(photos.isFinishing());
        shadowOf(albums).receiveResult(photosStart.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertTrue(albums.isFinishing());
        shadowOf(addPhoto).receiveResult(albumsStart.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        // The add-photo screen shows its confirm control once the downloaded photo reaches it.
        seen(addPhoto.findViewById(R.id.tvOk));
    }
}
