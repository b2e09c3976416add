/*
 * Exercises the WooGlobe row of the settings screen against a WooBackendServer: a user without
 * WooGlobe is sent to the pre-purchase offer, and a buyer to the post-purchase settings. A
 * community the buyer picks must reach the server through the discover call. Each test logs in on
 * a fresh Realm, lets HomeActivity sync the purchase and globe state, then opens ActivitySettings
 * as the left panel does. Screens are followed with open, which builds each next activity from the
 * start-for-result the previous one recorded, and serverGlobe reads back the server's stored copy.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.MeTestSupport.find;
import static com.jalvovan.woo.network.NetworkServicesTest.freshRealm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.me.wooglobe.WooGlobeNetworkDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.WooBackendServer;

/** WooGlobe from the settings screen's globe row: the offer for a user without it, the settings for a buyer. */
@RunWith(RobolectricTestRunner.class)
public class WooGlobeTest {

    private WooBackendServer server;
    private Context context;
    /**
     * The logged-in user's server id; it keys the Realm globe state and the server-side purchases.
     */
    private long me;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        // Clears Realm before logging in, so no globe state left by another test can satisfy the
        // wait in settingsWithGlobeState.
        freshRealm();
        context = RuntimeEnvironment.getApplication();
        me = MeTestSupport.logIn(server, context, "Ravi", "MALE");
    }

    @After
    public void stopServer() {
        // Runs work queued on the main looper over the next second while Realm and the server are
        // still there, before both are torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        freshRealm();
        server.stop();
    }

    /** The home screen's app launch and first discover (from a region new to the server) bring the purchases and the globe state down; then the settings screen opens from the left panel. */
    private ActivitySettings settingsWithGlobeState() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The state is keyed by the user id as a string; polling stops once the home screen's
        // calls have stored it.
        waitFor(() -> MeController.getInstance(context).getWooGlobeRealmPurchaseState("" + me) != null);
        // The extra marks the settings screen as opened from the left panel.
        Intent fromMenu = new Intent(context, ActivitySettings.class).putExtra("intent_key_ds_from_menu_left_panel", true);
        return Robolectric.buildActivity(ActivitySettings.class, fromMenu).setup().get();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Consumes the next start-for-result, so two calls of open on one activity take two
        // different starts.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The globe state the server holds for this user, read through the app's service. */
    private static WooGlobeNetworkDto serverGlobe() {
        MeTestSupport.Result state = new MeTestSupport.Result();
        // The user id comes from stored preferences, so the request carries the id the app itself
        // would send.
        MeNetworkService.getInstance().getWooGlobeState(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), state);
        return (WooGlobeNetworkDto) state.await();
    }

    /** The view with the id that answers a tap. */
    private static View tappable(View view, int id) {
        // Depth-first: the view wins when it has the id and a click listener; a view with the id
        // but no listener is passed over and the search goes on into its children.
        if (view.getId() == id && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        // null while nothing matches, which lets waitFor poll until the row is bound.
        return null;
    }

    @Test
    public void withoutWooGlobeTheGlobeRowOffersItAndLeavingThePurchaseUnpaidBuysNothing() {
        ActivitySettings settings = settingsWithGlobeState();
        tap(settings.findViewById(R.id.rLWooGlobeRow));
        ActivityWooGlobePrePurchase offer = open(settings, ActivityWooGlobePrePurchase.class);
        View decor = offer.getWindow().getDecorView();
        // The row is found as a tappable view because findViewById could return a matching view
        // without a listener.
        waitFor(() -> tappable(decor, R.id.llCommunityRow) != null);

        tap(tappable(decor, R.id.llCommunityRow));
        Intent buy = shadowOf(offer).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPurchase.class.getName(), buy.getComponent().getClassName());
        // The offer starts ActivityPurchase with GLOBE in the purchase_type extra.
        assertEquals(IAppConstant.PurchaseType.GLOBE.getValue(), buy.getStringExtra("purchase_type"));
        // The user leaves the purchase screen without paying: the offer stays, nothing is bought.
        shadowOf(offer).receiveResult(buy, Activity.RESULT_CANCELED, null);
        assertFalse(offer.isFinishing());
        MeTestSupport.Result launched = new MeTestSupport.Result();
        offer.sendAppLaunch(launched);
        launched.await();
        // The status is read after the launch's reply, so it reflects what the server returned.
        assertEquals(3, MeController.getInstance(context).getWooGlobePurchaseStatus());
    }

    @Test
    public void aUserWhoBoughtOnlyCrushesIsStillOfferedWooGlobe() {
        // The crush purchase is recorded before the home screen syncs, so the synced state
        // includes it.
        server.purchase(me, "CRUSH", 3);
        ActivitySettings settings = settingsWithGlobeState();
        tap(settings.findViewById(R.id.rLWooGlobeRow));
        // open asserts the started screen's class, so reaching the pre-purchase screen is the
        // whole check.
        open(settings, ActivityWooGlobePrePurchase.class);
    }

    @Test
    public void aBuyerPicksACommunityInGlobeSettingsAndDiscoverTakesItToTheServer() {
        server.purchase(me, "WOOGLOBE", 30);
        ActivitySettings settings = settingsWithGlobeState();
        tap(settings.findViewById(R.id.rLWooGlobeRow));
        ActivityWooGlobePostPurchase globe = open(settings, ActivityWooGlobePostPurchase.class);
        // Switches WooGlobe on; idling lets the switch's posted work run before the community row
        // is tapped.
        tap(globe.findViewById(R.id.sBWooGlobe));
        shadowOf(Looper.getMainLooper()).idle();

        tap(globe.findViewById(R.id.llCommunityRow));
        WooGlobeSettingsActivity globeSettings = open(globe, WooGlobeSettingsActivity.class);
        View decor = globeSettings.getWindow().getDecorView();
        waitFor(() -> find(decor, "Bengali") != null);
        // The checkbox sits in the same row as the name, so it is found through the name's parent.
        tap(((View) find(decor, "Bengali").getParent()).findViewById(R.id.cbSelectedEthnicityReligion));
        shadowOf(Looper.getMainLooper()).idle();
        tap(globeSettings.findViewById(R.id.llApply));
        // Apply closes the screen at once; the server sees the choice only with a later discover
        // call.
        assertTrue(globeSettings.isFinishing());

        // Discover carries the globe settings; the server keeps them.
        waitFor(() -> {
            // Each round sends a discover request and then reads the server's copy; repeating
            // covers rounds where the server has not taken the settings yet.
            DiscoverController.getInstance(context).getDiscoverData(null, 0, false, new MeTestSupport.Result(), 0, null, null, null, "[]");
            WooGlobeNetworkDto held = serverGlobe();
            if (!held.isWooGlobeOn()) return false;
            // Passes only when Bengali is the one selected ethnicity: any other selected tag, or
            // Bengali unselected, makes the comparison true and the round fail.
            for (Tag tag : held.getEthnicity()) if (tag.isSelected() != tag.getName().equals("Bengali")) return false;
            return true;
        });
    }
}
