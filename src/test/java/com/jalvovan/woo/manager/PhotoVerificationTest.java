/*
 * Checks the photo verification path on the edit-profile screen, against a WooBackendServer and a
 * logged-in user. Setup first runs a HomeActivity so the app launch stores PENDING, so each test
 * starts with verification offered. One test taps the button and waits until SumSubManager's SDK
 * is attached to the screen, holding a token, while state stays Initial and the status stays
 * PENDING. The other calls the token request and SDK initialisation directly, after first clearing
 * the stored flag and status. It then expects the server's answer to restore both, with the SDK
 * never launched.
 */
package com.jalvovan.woo.manager;

import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.ixrevan.sns.core.SNSMobileSDK;
import com.ixrevan.sns.core.data.model.SNSSDKState;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.WooBackendServer;

/** Photo verification: the app fetches the server's token, starts the verification SDK and keeps the user unverified. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVerificationTest {

    private WooBackendServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        MeTestSupport.logIn(server, context, "Ravi", "MALE");
        // the home screen's app launch brings the server's flags: verification is on and the user has not done it yet
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting here means both tests begin with the PENDING status already stored.
        waitFor(() -> "PENDING".equals(SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(context)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void verifyingFromEditProfileStartsTheSdkAndTheUserStaysUnverified() {
        ActivityEditProfile screen = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        // The scroll view turning visible marks the screen as loaded; checking the button before
        // that could see it hidden.
        waitFor(() -> screen.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        View verify = screen.findViewById(R.id.btn_photo_verify);
        assertTrue(verify.isShown() && verify.isEnabled());

        tap(verify);
        waitFor(() -> {
            try {
                // getSnsSdk throws until the SDK object exists, so the poll treats the exception
                // as "not yet" and finishes only when the SDK is attached to this screen.
                return SumSubManager.INSTANCE.getSnsSdk().getActivity() == screen;
            } catch (RuntimeException notYetStarted) {
                return false;
            }
        });
        SNSMobileSDK.SDK sdk = SumSubManager.INSTANCE.getSnsSdk();
        assertTrue(sdk.isLaunched());
        // A non-empty token shows the server's token was fetched and handed to the SDK.
        assertFalse(sdk.getAccessToken().isEmpty());
        // no verification step passed: nothing is reported and the user may still verify
        assertSame(SNSSDKState.Initial.INSTANCE, sdk.getState());
        assertEquals("PENDING", SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(context));
        // The button stays shown and enabled, so the user can still start verification again.
        assertTrue(verify.isShown() && verify.isEnabled());
    }

    @Test
    public void aVerificationThatCannotStartIsReportedAsPendingAndTheOptionStays() {
        ActivityEditProfile screen = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        // The flag is turned off and the status cleared first, so the true and PENDING checked
        // afterwards can only come from the server's answer.
        SharedPreferenceUtility.getInstance().updateValueInPreference(context, "pref_woo", "sp_key_profile_verification_on", false);
        SharedPreferenceUtil.getInstance().updateProfileVerificationStatusInPreference(context, null);
        // the screen hands itself over for the answer without starting the SDK, which then gets no token
        SumSubManager.INSTANCE.getSumSubAccessToken(screen, false, screen);
        SumSubManager.INSTANCE.initializeSumSubSDK(screen, "");
        // the server records the status and turns the option back on, and the screen shows it again
        waitFor(() -> "PENDING".equals(SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(context)));
        assertTrue(SharedPreferenceUtility.getInstance().getValueFromPreference(context, "pref_woo", "sp_key_profile_verification_on"));
        // The SDK was initialised but never launched.
        assertFalse(SumSubManager.INSTANCE.getSnsSdk().isLaunched());
        View verify = screen.findViewById(R.id.btn_photo_verify);
        // Polled, because the screen redraws the button only after the preference has changed.
        waitFor(() -> verify.isShown() && verify.isEnabled());
    }
}
