/*
 * Sends crushes from Asha's profile detail screen while logged in as Ravi against a stub server.
 * Crushes are bought on the server and an app launch is sent from the detail screen, which brings
 * the crush count and the crush templates into local storage. The Crush tap then opens the send
 * screen for a result, and that result is forwarded back to the detail screen by hand. With no
 * crushes, the same tap opens the crush purchase instead. The outcome is checked on the server,
 * through Asha's crush dashboard and whether her like back makes a match.
 */
package com.jalvovan.woo.activity.discover;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.network.NetworkServicesTest.freshRealm;
import static com.jalvovan.woo.network.NetworkServicesTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.DashboardTest;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import stubserver.WooBackendServer;

/** Sending a crush from a profile's detail screen through the send-crush screen. */
@RunWith(RobolectricTestRunner.class)
public class SendACrushTest {

    private WooBackendServer server;
    private Context context;
    /**
     * Ravi's id, parsed from the login response.
     */
    private long me;
    private long asha;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        // freshRealm runs here and again in stopServer, so stored crush counts and templates never
        // carry between tests.
        freshRealm();
        context = RuntimeEnvironment.getApplication();
        // Asha is added before the login, so she already exists when Ravi's profile requests run.
        asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        me = Long.parseLong(login(server, "+919833333333", "Ravi", "MALE", 28));
    }

    @After
    public void stopServer() {
        freshRealm();
        server.stop();
    }

    @Test
    public void aCrushWrittenOnTheSendCrushScreenIsSentToTheProfileShown() throws IOException {
        DetailProfileActivity detail = ashasProfileAfterBuyingTwoCrushes();
        // The app launch stored the purchased count. Two must be available before the Crush tap
        // opens the send screen rather than the purchase.
        waitFor(() -> SharedPreferenceUtil.getInstance().getAvailableCrushes(context) == 2);

        tap(detail.findViewById(R.id.ivCrush));
        Intent crushScreen = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(SendACrushActivity.class.getName(), crushScreen.getComponent().getClassName());
        SendACrushActivity crush = Robolectric.buildActivity(SendACrushActivity.class, crushScreen).setup().get();
        EditText message = crush.findViewById(R.id.etEnterYourCrush);
        tap(message);
        seen(message).setText("Coffee on Sunday?");
        // Runs pending main-thread work from the text change before Send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(crush.findViewById(R.id.llSendCrushButton));
        // The send tap sets this result code on the crush screen. The detail screen sees it only
        // once it is forwarded below.
        assertEquals(105, shadowOf(crush).getResultCode());

        // Forwarding the result is what makes the detail screen send the crush, so the count drops
        // only after this.
        shadowOf(detail).receiveResult(crushScreen, shadowOf(crush).getResultCode(), shadowOf(crush).getResultIntent());
        // The server spent one crush on Asha and shows her the typed text; her like back makes a match.
        waitFor(() -> SharedPreferenceUtil.getInstance().getAvailableCrushes(context) == 1);
        // Reads Asha's crush dashboard straight from the server and takes its first profile, the
        // only crush sent to her.
        JsonObject crushOnAsha = JsonParser.parseString(DashboardTest.call(server, "GET", "v7/dashboard/crush?wooId=" + asha))
                .getAsJsonObject().getAsJsonArray("profiles").get(0).getAsJsonObject();
        assertEquals(me, crushOnAsha.get("wooUserId").getAsLong());
        assertEquals("Coffee on Sunday?", crushOnAsha.get("crushText").getAsString());
        // A non-null result from her like back means a match was made.
        assertNotNull(server.like(asha, me));
    }

    @Test
    public void aTappedTemplateShowsItsTickInItsRow() {
        DetailProfileActivity detail = ashasProfileAfterBuyingTwoCrushes();
        // The app launch brings the configuration whose crush templates the app stores.
        waitFor(() -> SharedPreferenceUtil.getInstance().getAvailableCrushes(context) == 2
                && BaseController.getInstance(context).getCrushTemplatesFromDatabase().size() == 3);

        tap(detail.findViewById(R.id.ivCrush));
        Intent crushScreen = shadowOf(detail).getNextStartedActivityForResult().intent;
        SendACrushActivity crush = Robolectric.buildActivity(SendACrushActivity.class, crushScreen).setup().get();
        // Runs the pending main-thread work so the template list has its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView templates = crush.findViewById(R.id.lvTemplateCrushes);
        assertEquals(3, templates.getChildCount());
        // Taps the second template, whose text is then expected in the message field.
        tap(templates.getChildAt(1).findViewById(R.id.llListItemTemplateCrush));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the tapped row shows its tick; the first row's tick stays gone.
        assertEquals(View.VISIBLE, templates.getChildAt(1).findViewById(R.id.llTick).getVisibility());
        assertEquals(View.GONE, templates.getChildAt(0).findViewById(R.id.llTick).getVisibility());
        assertEquals("Would love to know you better.",
                seen((EditText) crush.findViewById(R.id.etEnterYourCrush)).getText().toString());
    }

    @Test
    public void withNoCrushLeftTheCrushTapOpensTheCrushPurchaseAndNothingIsSent() {
        // No crushes were bought here, so the Crush tap leads to the purchase screen.
        DetailProfileActivity detail = ashasProfile();
        tap(detail.findViewById(R.id.ivCrush));
        Intent buy = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPurchase.class.getName(), buy.getComponent().getClassName());
        // The purchase screen is opened for the crush purchase type.
        assertEquals(IAppConstant.PurchaseType.CRUSH.getValue(), buy.getStringExtra("purchase_type"));

        // Leaving the purchase unpaid sends no crush: Asha's like back makes no match.
        shadowOf(detail).receiveResult(buy, Activity.RESULT_CANCELED, null);
        // Gives any work the cancellation posted a second of main-looper time before the server is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null result from her like back means no crush made a match.
        assertNull(server.like(asha, me));
    }

    /**
     * Opens Asha's profile detail screen from her id and waits for her profile, which is needed
     * before any button is tapped.
     */
    private DetailProfileActivity ashasProfile() {
        Intent open = new Intent(context, DetailProfileActivity.class).putExtra("userWooId", "" + asha);
        DetailProfileActivity detail = Robolectric.buildActivity(DetailProfileActivity.class, open).setup().get();
        // its buttons show once her profile has arrived
        waitFor(() -> detail.findViewById(R.id.ivCrush).isShown());
        return detail;
    }

    /** Asha's profile once the user bought two crushes and the profile screen sent the app launch. */
    private DetailProfileActivity ashasProfileAfterBuyingTwoCrushes() {
        // The purchase is made on the server before the screen opens, and the launch below carries
        // the new count into the app.
        server.purchase(me, "CRUSH", 2);
        DetailProfileActivity detail = ashasProfile();
        MeTestSupport.Result launched = new MeTestSupport.Result();
        // Sends the app launch from the detail screen and blocks until its result arrives.
        detail.sendAppLaunch(launched);
        launched.await();
        return detail;
    }
}
