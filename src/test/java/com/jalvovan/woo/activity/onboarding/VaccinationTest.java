/*
 * Checks how the vaccination question updates the user's badge on the stub server, with and
 * without the server asking for a certificate. A logged-in female user is set up first, then the
 * question screen is built directly. The test that asks for a certificate sets a preference flag
 * before the screen opens, which sends a yes through the proof screen. The other test expects the
 * yes to go straight to the server. Both wait for the profile's badge to change.
 */
package com.jalvovan.woo.activity.onboarding;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.SharedPreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        logIn(server, context, "Asha", "FEMALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the profile on each call, so waitFor sees the badge as the server updates it.
     */
    private String badge() {
        return MeTestSupport.myProfile(context).getBadgeType();
    }

    @Test
    public void aVaccinatedAnswerConfirmedOnTheProofScreenMarksTheUserVaccinated() {
        // The server asks this user for a certificate.
        SharedPreferenceUtility.getInstance().updateValueInPreference(context, "pref_user_profile", "sp_key_need_vaccination_certificate", true);
        VaccinationActivity question = Robolectric.buildActivity(VaccinationActivity.class).setup().get();
        tap(question.findViewById(R.id.rbYes));
        tap(question.findViewById(R.id.btnNext));

        ShadowActivity.IntentForResult toProof = shadowOf(question).getNextStartedActivityForResult();
        // The test requires this exact request code and then builds the proof screen from the
        // started intent.
        assertEquals(2007, toProof.requestCode);
        UploadVaccinationProofActivity proof = Robolectric.buildActivity(UploadVaccinationProofActivity.class, toProof.intent).setup().get();
        tap(proof.findViewById(R.id.tvUploadSnapshot));
        // The proof screen must set exactly this result code once the snapshot is tapped.
        assertEquals(242, shadowOf(proof).getResultCode());
        waitFor(() -> "COVID_VACCINATED".equals(badge()));
    }

    @Test
    public void withoutACertificateAskedAYesIsSentStraightFromTheQuestion() {
        VaccinationActivity question = Robolectric.buildActivity(VaccinationActivity.class).setup().get();
        tap(question.findViewById(R.id.rbYes));
        tap(question.findViewById(R.id.btnNext));
        // With no certificate asked, the yes starts no screen; the badge still changes, which
        // shows the answer went to the server from the question itself.
        assertNull(shadowOf(question).getNextStartedActivity());
        waitFor(() -> "COVID_VACCINATED".equals(badge()));
    }
}
