/*
 * Tests how SplashActivity routes a VIEW link. Each test starts its own WooBackendServer and,
 * where needed, stores a logged-in confirmed user in the app's preferences. It then opens the
 * splash with the link and inspects which activity it starts next, with which extras and which
 * stored campaign values.
 */
package com.jalvovan.woo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.onboarding.IntroLoginActivity;
import com.jalvovan.woo.pushnotification.NotificationData;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.WooBackendServer;

/** Dynamic links the host hands to the splash screen, which opens the screen the link names. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's singleton preference helper, used both to seed the login and to read back the
     * stored UTM values.
     */
    private final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aLinkOpensTheDashboardItNamesAndKeepsItsCampaign() {
        logInConfirmedUser();
        Intent link = link("https://woo.page.link/dashboardLikedMe?utm_source=fb&utm_campaign=spring");
        // Checks that the manifest itself sends such a link to SplashActivity, not only that the
        // splash can handle it.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // the link is routed before the splash's one-second wait ends
        Intent next = open(link, Duration.ZERO);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        NotificationData landing = next.getParcelableExtra("push_notification_object");
        assertEquals(EnumUtility.NotificationType.LIKED_ME_LANDING, landing.getType());
        assertEquals("fb", prefs.getUTMSource(app));
        assertEquals("spring", prefs.getUTMCampaign(app));
    }

    @Test
    public void aLinkTheAppCannotRouteOrAUserWhoIsNotLoggedInFollowsTheNormalStart() {
        // Two seconds covers the splash's own delay, so the start it makes without routing can
        // happen.
        Intent anonymous = open(link("https://woo.page.link/editUserProfile"), Duration.ofSeconds(2));
        assertEquals(IntroLoginActivity.class.getName(), anonymous.getComponent().getClassName());

        logInConfirmedUser();
        Intent unknown = open(link("https://woo.page.link/somewhereElse/"), Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), unknown.getComponent().getClassName());
        assertFalse(unknown.getBooleanExtra("from_push_notification", false));
    }

    private void logInConfirmedUser() {
        // addUser returns the new id, which the preferences below store as the logged-in user.
        long wooId = server.addUser("Ravi", "MALE", 28, "FEMALE", 12.97, 77.59);
        prefs.updateWooUserId(app, String.valueOf(wooId));
        prefs.updateAuthType(app, "PHONE_LOGIN");
        prefs.setUserConfirmed(app, true);
        // Together these mark a phone-login user who has confirmed and set a location, which the
        // splash needs before it takes the logged-in route.
        prefs.setInitialLocationStatus(app, true);
    }

    private static Intent link(String uri) {
        // ACTION_VIEW with the BROWSABLE category, as a browser hands a link over.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private Intent open(Intent link, Duration wait) {
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        // shadowOf(app) sees starts made from any of the app's contexts; getNextStartedActivity
        // consumes the intent and gives null if nothing started within the wait.
        return shadowOf(app).getNextStartedActivity();
    }
}
