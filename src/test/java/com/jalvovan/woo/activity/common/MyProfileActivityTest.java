/*
 * Stores a quote and a height for Asha on the stub server and gives the device a GPS location
 * before opening her own profile screen. It waits for the quote, her name with age, and the height
 * with city to show on the profile card. Tapping the card opens the profile detail preview, which
 * must show the quote and hide the Like, Pass and Crush buttons. The geocoder is replaced by
 * OnboardingTest's shadow for this test.
 */
package com.jalvovan.woo.activity.common;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.MeTestSupport.findContaining;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.onboarding.OnboardingTest;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        // Asha is logged in before each test, so the profile calls below act on her.
        logIn(server, context, "Asha", "FEMALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(shadows = OnboardingTest.DeviceGeocoder.class)
    public void myProfileShowsTheStoredProfileOnItsCard() {
        MeTestSupport.Result saved = new MeTestSupport.Result();
        // The profile JSON has the quote with + for spaces and the height in the feet-and-inches
        // form. The result is awaited before the screen opens.
        MeController.getInstance(context).submitUserProfileInformation(SharedPreferenceUtil.getInstance().getWooUserId(context), null,
                "{\"personalQuote\":\"Chai+and+long+walks\",\"height\":\"5'7''\",\"showHeightType\":\"INCHES\"}", saved);
        saved.await();
        // With no location kept yet, the screen asks the device's location service for where the user is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // Gives the location manager a GPS fix at 12.97, 77.59. The city the card shows next to
        // the height comes from this fix through the shadow geocoder.
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(here);

        // visible() attaches the window, so the views are laid out and isShown reports real
        // visibility.
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // Each text is awaited on its own, since the profile and the location can arrive at
        // different times.
        for (String text : new String[] {"Chai and long walks", "Asha, 27", "5'7'', Bengaluru"}) {
            waitFor(() -> findContaining(root, text) != null);
            seen(findContaining(root, text));
        }

        // Tapping the card previews the profile as others see it, with no Like, Pass or Crush to tap.
        View card = findContaining(root, "Chai and long walks");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        tap(card);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        // The preview is built from the exact intent the card tap started.
        DetailProfileActivity detail = Robolectric.buildActivity(DetailProfileActivity.class, preview).setup().visible().get();
        View profile = detail.getWindow().getDecorView();
        waitFor(() -> findContaining(profile, "Chai and long walks") != null);
        seen(findContaining(profile, "Chai and long walks"));
        // The assertion message names each button by its resource entry name, so a failure says
        // which one is shown.
        for (int button : new int[] {R.id.ivLike, R.id.ivPass, R.id.ivCrush})
            assertFalse(detail.getResources().getResourceEntryName(button) + " is shown", detail.findViewById(button).isShown());
    }
}
