/*
 * Drives the Me tab's verify button through to the verification SDK's activity under Robolectric,
 * against a local WooBackendServer that each test starts in logIn and stops afterwards. One
 * HomeActivity's app launch must first store the PENDING status, and only then is a second
 * HomeActivity opened, so its Me tab shows the button. The SDK intent is taken from the home
 * activity's started intents and used to build the SDK activity. The test then checks the liveness
 * step's camera dialog, grants the permission, waits for the timeout dialog, and finally asks the
 * server through sendAppLaunch that the status is still PENDING.
 */
package com.jalvovan.woo.fragment;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.presentation.SNSAppActivity;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.me.DashboardTest;
import com.jalvovan.woo.network.model.AppLaunchResponse;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WooBackendServer;

/** Verify on the Me tab: the verification SDK's screen runs the project's liveness step, which verifies no one. */
@RunWith(RobolectricTestRunner.class)
public class VerifyLivenessTest {

    private WooBackendServer server;
    private Application app;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        MeTestSupport.logIn(server, app, "Ravi", "MALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void verifyShowsTheLivenessStepWhichAsksForTheCameraAndWithNoFaceReturnsToTheStatus() {
        // the home screen's app launch tells the app that verification is on and the user still pending;
        // the Me tab reads that when it is set up, as in the home screen opened next
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until the preference holds PENDING; without this wait the second home screen could
        // set up its Me tab before the launch response is stored and show no verify button.
        waitFor(() -> "PENDING".equals(SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(app)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DashboardTest.chooseMeTab(home);
        View verify = home.findViewById(R.id.containerVerifyProfile).findViewById(R.id.buttonRight);
        // The button may become visible only after the tab finishes loading, so the tap waits for
        // isShown.
        waitFor(verify::isShown);
        tap(verify);
        // A one-element array lets the lambda keep the matched intent, because a lambda may only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity hands out each queued intent once, so intents for other
            // activities are passed over until the SDK activity's intent appears.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && SNSAppActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            return opened[0] != null;
        });
        // The activity is built from the captured intent so it receives whatever extras the app
        // put in it; setup takes it through create, start and resume.
        ActivityController<SNSAppActivity> sdk = Robolectric.buildActivity(SNSAppActivity.class, opened[0]).setup();
        View content = sdk.get().findViewById(android.R.id.content);
        // The first fragment being the liveness fragment shows that the SDK opens directly on that
        // step.
        assertTrue(sdk.get().getSupportFragmentManager().getFragments().get(0) instanceof SNSLiveness3dFaceFragment);

        // no camera permission: the step offers the settings; "don't ask again" is kept
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals("Camera access is needed to check your face.", ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        tap(settings.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> !settings.isShowing());
        // Pausing and resuming makes the step check the permission again; the same dialog still
        // being the latest one proves that no new request was shown.
        sdk.pause().resume();
        waitFor(() -> sdk.get().getSupportFragmentManager().getFragments().get(0).isResumed());
        assertEquals(settings, ShadowDialog.getLatestDialog());

        // with the permission and no face in view, the step times out and the status screen returns
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        sdk.pause().resume();
        // Waits for any dialog other than the settings one, which is the step's timeout message.
        waitFor(() -> ShadowDialog.getLatestDialog() != settings);
        AlertDialog timedOut = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No face was found in time.", ((TextView) timedOut.findViewById(android.R.id.message)).getText().toString());
        tap(timedOut.getButton(DialogInterface.BUTTON_POSITIVE));
        // An empty fragment list shows that the positive button closed the liveness step.
        waitFor(() -> sdk.get().getSupportFragmentManager().getFragments().isEmpty());
        // The status text is the first child of the activity's content view once the step is gone.
        TextView status = (TextView) ((ViewGroup) content).getChildAt(0);
        seen(status);
        assertEquals("Applicant status: Initial", status.getText().toString());
        // the stand-in verifies no one: the server still has the user pending
        MeTestSupport.Result launch = new MeTestSupport.Result();
        // A fresh app launch is awaited through Result, so the PENDING status comes from the
        // server's current state and not from the stored preference.
        home.sendAppLaunch(launch);
        assertEquals("PENDING", ((AppLaunchResponse) launch.await()).getProfileVerificationStatus());
    }
}
