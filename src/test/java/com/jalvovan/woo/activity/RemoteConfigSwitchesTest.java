/*
 * Checks that flags served through Remote Config lead the app to their new flows. Each test starts
 * a WooBackendServer with a second user to receive crushes, publishes one flag as TRUE and
 * onboards a new user through OnboardingTest. It then drives the screens with the MeTestSupport
 * helpers. The result is confirmed either in the started activity or in what the server reports
 * through DashboardTest.call.
 */
package com.jalvovan.woo.activity;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.me.CrushDashBoardActivity;
import com.jalvovan.woo.activity.me.DashboardTest;
import com.jalvovan.woo.activity.onboarding.OnboardingTest;
import com.jalvovan.woo.fragment.DiscoverFragment;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.ui.purchase.PurchaseNewActivity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.WooBackendServer;

/** The switches that Remote Config publishes lead, from the app's start, to the flows behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class RemoteConfigSwitchesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;
    private long asha;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        // Added before each test as the profile that receives the crushes; its id feeds the
        // dashboard query and the profile screen.
        asha = server.addUser("Asha", "FEMALE", 26, "MALE", 12.97, 77.59);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher screen, as a user does, and returns the screen the splash opens. */
    public static Intent startApp() {
        // Builds the splash without an intent, pumps until it starts a screen, and consumes that
        // intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** With the switch published, a new user starts the app and onboards; returns the home screen it opens. */
    private Intent startAndOnboardWith(String remoteConfigKey) throws Exception {
        // The flag is published before onboarding, so the app's start already sees it.
        server.setRemoteConfig(remoteConfigKey, "TRUE");
        return OnboardingTest.onboardNewUser(server, "9812345678");
    }

    private long me() {
        // Reads the id that the onboarding login stored in preferences.
        return Long.parseLong(SharedPreferenceUtil.getInstance().getWooUserId(context));
    }

    /** Writes the message on the send-crush sheet the screen shows and taps send. */
    private static void sendOnTheSheet(FragmentManager fragments, String message) {
        // Idles first so the transaction that shows the sheet has committed before the sheet is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        SendCrushBottomSheetFragment sheet = (SendCrushBottomSheetFragment) fragments.findFragmentByTag("SendCrushBottomSheet");
        assertNotNull("the new flow's send-crush sheet", sheet);
        // seen hands back the field, so it is checked visible before the text is typed.
        seen((EditText) sheet.requireView().findViewById(R.id.etCrush)).setText(message);
        tap(sheet.requireView().findViewById(R.id.llSendButton));
    }

    /** The crush text the server shows Asha on her crush dashboard. */
    private String crushTextOnAsha() {
        try {
            JsonArray profiles = JsonParser.parseString(DashboardTest.call(server, "GET", "v7/dashboard/crush?wooId=" + asha)).getAsJsonObject().getAsJsonArray("profiles");
            // Returns null while no crush has arrived, so waitFor keeps polling instead of
            // failing.
            return profiles == null || profiles.isEmpty() ? null : profiles.get(0).getAsJsonObject().get("crushText").getAsString();
        } catch (IOException e) {
            // Wrapped as unchecked because the method runs inside BooleanSupplier lambdas.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void withTheNewBoostScreenOnTheCrushDashboardsBoostOpensPurchaseNewActivityWithTheBoostPlans() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, startAndOnboardWith("PURCHASE_BOOST_WITH_NEW_SCREEN")).setup().get();
        DashboardTest.chooseMeTab(home);
        tap(home.findViewById(R.id.containerCrush));
        // The tap starts the crush dashboard through startActivity, which Robolectric doesn't
        // launch, so the test builds it from the queued intent.
        CrushDashBoardActivity crushes = Robolectric.buildActivity(CrushDashBoardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the dashboard's start-up work run before its view is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(crushes.findViewById(R.id.tvMoreInfo));

        // The purchase screen is opened for a result, so it is read from the for-result queue.
        Intent buy = shadowOf(crushes).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseNewActivity.class.getName(), buy.getComponent().getClassName());
        PurchaseNewActivity purchase = Robolectric.buildActivity(PurchaseNewActivity.class, buy).setup().get();
        // the server's two boost packs
        waitFor(() -> {
            // Looked up on every poll; passes once the adapter holds two plans.
            RecyclerView plans = purchase.findViewById(R.id.rlPlans);
            return plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void withTheNewSendCrushFlowOnACrushFromDiscoverGoesFromItsSheetToTheServer() throws Exception {
        Intent toHome = startAndOnboardWith("NEW_SEND_CRUSH_FLOW");
        // Grants one crush on the server before the home screen starts, so its sync shows a count
        // of 1.
        server.purchase(me(), "CRUSH", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // Reads the fragment field directly, since the test needs its card data.
        DiscoverFragment discover = home.mDiscoverFragment;
        // Waits until the cards have loaded and the crush count has synced, so the crush button
        // has both a card and a crush to use.
        waitFor(() -> discover.mDiscoverCardData != null && discover.mDiscoverCardData.size() > 0
                && SharedPreferenceUtil.getInstance().getAvailableCrushes(context) == 1);

        tap(discover.getView().findViewById(R.id.ivCrushImage));
        sendOnTheSheet(discover.getChildFragmentManager(), "Coffee on Sunday?");
        waitFor(() -> "Coffee on Sunday?".equals(crushTextOnAsha()));
    }

    @Test
    public void withTheNewSendCrushFlowOnACrushFromAProfileGoesFromItsSheetToTheServer() throws Exception {
        Intent toHome = startAndOnboardWith("NEW_SEND_CRUSH_FLOW");
        server.purchase(me(), "CRUSH", 1);
        // Home is started only for its sync of the crush count; the activity itself isn't used
        // afterwards.
        Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        waitFor(() -> SharedPreferenceUtil.getInstance().getAvailableCrushes(context) == 1);

        // The profile screen takes the user id as a string extra.
        Intent open = new Intent(context, DetailProfileActivity.class).putExtra("userWooId", "" + asha);
        DetailProfileActivity profile = Robolectric.buildActivity(DetailProfileActivity.class, open).setup().get();
        // its buttons show once her profile has arrived
        waitFor(() -> profile.findViewById(R.id.ivCrush).isShown());
        tap(profile.findViewById(R.id.ivCrush));
        sendOnTheSheet(profile.getSupportFragmentManager(), "Chai at six?");
        waitFor(() -> "Chai at six?".equals(crushTextOnAsha()));
    }
}
