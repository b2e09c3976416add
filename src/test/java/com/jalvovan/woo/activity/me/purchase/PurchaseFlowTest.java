/*
 * Drives the purchase screens end to end against a WooBackendServer, checking that packs and plans
 * come from the server and that nothing counts as bought until the server records it. Each test
 * logs a user in, opens a purchase screen with Robolectric and taps through it. It then asks the
 * server, through an app launch call, what the user owns. Card payments are played out by building
 * the StripeNewActivity the purchase screen started and forwarding its failed result back with
 * theCardScreenFailsAndAnswers.
 */
package com.jalvovan.woo.activity.me.purchase;

import static com.jalvovan.woo.MeTestSupport.find;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.leftpanel.MyPurchasesActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.databinding.RecyclerViewWooProductBinding;
import com.jalvovan.woo.network.model.AppLaunchResponse;
import com.jalvovan.woo.ui.purchase.PurchaseNewActivity;
import com.jalvovan.woo.utility.WooUtility;
import com.android.vending.billing.InAppBillingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WooBackendServer;

/** The purchase screens against the backend stand-in: nothing is bought but by the server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {

    /**
     * Started in logIn and stopped in stopServer, so no test shares a backend with another.
     */
    private WooBackendServer server;
    private Context context;
    /**
     * The server-side id of the logged-in user; onlyAPurchaseTheServerRecordsShowsAsOwned hands it
     * to server.purchase to credit that user directly.
     */
    private long wooId;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        wooId = MeTestSupport.logIn(server, context, "Arjun", "MALE");
        // Clears billing store state left by an earlier test; the single purchase counted in
        // aStorePurchaseWhoseSignatureFailsWithTheAppsKeyIsRefused depends on starting from
        // nothing.
        InAppBillingStore.resetForTest();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theServersPacksAreListedAndAFailedCardPaymentLeavesTheUserUnbought() {
        Intent buyCrush = DashBoardUtils.getInstance(context).getBuyCrushActivityIntent(context, "Test");
        ActivityPurchase purchase = Robolectric.buildActivity(ActivityPurchase.class, buyCrush).setup().get();
        // The packs are filled in after the server answers, so the test polls until both rows
        // exist; children returns 0 while the container is not there yet.
        waitFor(() -> children(purchase, R.id.containerPacks) == 2);
        LinearLayout packs = purchase.findViewById(R.id.containerPacks);
        // Asserting the unit counts 3 and 10 by position pins both the server's packs and the
        // order the screen lays them out in.
        assertEquals("3", seen(packs.getChildAt(0).<TextView>findViewById(R.id.tvProductUnitCount)).getText().toString());
        assertEquals("10", seen(packs.getChildAt(1).<TextView>findViewById(R.id.tvProductUnitCount)).getText().toString());

        // A pack with several channels goes to the card screen first; it cannot charge and answers failed.
        tap(packs.getChildAt(0));
        theCardScreenFailsAndAnswers(purchase);

        // The app offers the retry through Paytm, whose payment is cancelled too.
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        tap(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the crush count and the purchased flag are read fresh from the server through
        // launch, so a credit kept only on the device would not make them pass.
        assertEquals(0, launch(purchase).getProductDto().getCrushDto().getAvailableCrush());
        assertFalse(launch(purchase).getProductDto().getCrushDto().getHasPurchased());
    }

    @Test
    public void aPlanTappedOnTheNewPurchaseScreenGoesToTheCardScreenAndEndsUnpaid() {
        Intent buyCrush = new Intent(context, PurchaseNewActivity.class).putExtra("purchase_type", "CRUSH");
        PurchaseNewActivity purchase = Robolectric.buildActivity(PurchaseNewActivity.class, buyCrush).setup().get();
        // The plans arrive asynchronously, so the test polls until the list and its adapter exist
        // and the adapter holds both plans.
        waitFor(() -> {
            RecyclerView plans = purchase.findViewById(R.id.rlPlans);
            return plans != null && plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2;
        });

        // The plans are laid out below the header, so the first can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = purchase.findViewById(R.id.rlPlans);
        assertEquals(2, plans.getChildCount());
        // The binding is read from the child view, so the test checks exactly the text the data
        // binding wrote.
        RecyclerViewWooProductBinding first = DataBindingUtil.getBinding(plans.getChildAt(0));
        // Each plan shows its price per crush.
        assertEquals("INR49.67/crush", seen(first.price).getText().toString());
        assertEquals("INR39.9/crush", seen(((RecyclerViewWooProductBinding) DataBindingUtil.getBinding(plans.getChildAt(1))).price).getText().toString());
        tap(first.llPlan);
        theCardScreenFailsAndAnswers(purchase);
        // The failed card payment leaves the plan unbought and the purchase screen open.
        shadowOf(Looper.getMainLooper()).idle();
        // A failed card result must not close the purchase screen.
        assertFalse(purchase.isFinishing());
        // A fresh MyPurchasesActivity serves only to send the app launch; its answer still shows
        // no crushes.
        assertEquals(0, launch(Robolectric.buildActivity(MyPurchasesActivity.class).setup().get())
                .getProductDto().getCrushDto().getAvailableCrush());
    }

    @Test
    public void aStorePurchaseWhoseSignatureFailsWithTheAppsKeyIsRefused() {
        // The server's switch that offers the channel list beside the direct Paytm start, kept from the app launch.
        server.enablePaytmWithFallback();
        Intent buyBoost = DashBoardUtils.getInstance(context).getBuyBoostActivityIntent(context, "Test");
        ActivityPurchase purchase = Robolectric.buildActivity(ActivityPurchase.class, buyBoost).setup().get();
        // This app launch brings the switch enabled above into the app before any pack is tapped,
        // so the tap below lists the payment channels the wait then counts.
        launch(purchase);
        waitFor(() -> children(purchase, R.id.containerPacks) == 2);
        tap(((LinearLayout) purchase.findViewById(R.id.containerPacks)).getChildAt(0));
        waitFor(() -> children(purchase, R.id.containerPaymentOptions) == 2);
        LinearLayout channels = purchase.findViewById(R.id.containerPaymentOptions);
        View store = null;
        // Rows are matched by their label text, not by position; if several rows carried the store
        // label, the last one would be kept.
        for (int i = 0; i < channels.getChildCount(); i++) {
            String label = seen(channels.getChildAt(i).<TextView>findViewById(R.id.ctvPaymentMode)).getText().toString();
            if (label.equals(context.getString(R.string.label_payment_mode_playstore))) store = channels.getChildAt(i);
        }

        // The store takes the payment (a test's own call), but its signature does not verify with the
        // app's public key: the app refuses the purchase, neither consuming it nor crediting it.
        InAppBillingStore.makePurchasableForTest("boost_1");
        tap(store);
        shadowOf(Looper.getMainLooper()).idle();
        // A new connection to the store counts in-app items only; exactly one means the refused
        // purchase is still held there.
        assertEquals(1, InAppBillingStore.connect(context).getPurchases("inapp").size());
        assertFalse(purchase.isFinishing());
        assertEquals(0, launch(purchase).getProductDto().getBoostDto().getAvailableBoost());
    }

    @Test
    public void onlyAPurchaseTheServerRecordsShowsAsOwned() {
        // before only sends app launch calls; it is reused after the server-side purchase to sync
        // again.
        MyPurchasesActivity before = Robolectric.buildActivity(MyPurchasesActivity.class).setup().get();
        launch(before);
        assertFalse(DashBoardUtils.getInstance(context).isSubsAvailable());
        // Unbought, WooPlus is offered: its card shows its name, and its circle the add badge.
        MyPurchasesActivity offered = Robolectric.buildActivity(MyPurchasesActivity.class).setup().get();
        assertNotNull(find(offered.getWindow().getDecorView(), context.getString(R.string.tv_woo_plus_title)));
        seen(offered.findViewById(R.id.ivFirstAddFg));

        // Records a WOOPLUS purchase on the server for this user without any payment screen; the
        // app learns of it only through the launch that follows.
        server.purchase(wooId, "WOOPLUS", 30);
        launch(before);
        // The subscription flag is polled because updating it from the launch answer may finish
        // after await returns.
        waitFor(() -> DashBoardUtils.getInstance(context).isSubsAvailable());
        assertFalse(WooUtility.isMaleFreeUser(context));
        // A fresh screen is built so it lays out from the updated state.
        MyPurchasesActivity after = Robolectric.buildActivity(MyPurchasesActivity.class).setup().get();
        assertEquals(context.getString(R.string.my_purchase_title_purchases),
                seen(after.<TextView>findViewById(R.id.tvPurchaseTitle)).getText().toString());
        // Bought, it is no more offered: its card, name and all, is hidden, and its circle has no add badge.
        assertNull(find(after.getWindow().getDecorView(), context.getString(R.string.tv_woo_plus_title)));
        seen(after.findViewById(R.id.ivFirstSmall));
        assertFalse(after.findViewById(R.id.ivFirstAddFg).isShown());
    }

    /** The card screen the purchase screen started cannot charge: it answers failed to the purchase screen. */
    private static void theCardScreenFailsAndAnswers(Activity purchase) {
        // Takes, and so removes, the next start-for-result recorded on the purchase screen; the
        // preceding tap must have started the card screen for it to be found.
        Intent card = shadowOf(purchase).getNextStartedActivityForResult().intent;
        assertEquals(StripeNewActivity.class.getName(), card.getComponent().getClassName());
        // Building the card screen from the very intent it was started with gives it the extras
        // the purchase screen chose.
        StripeNewActivity stripe = Robolectric.buildActivity(StripeNewActivity.class, card).setup().get();
        // The card screen finishes on its own after setup returns, hence the wait.
        waitFor(stripe::isFinishing);
        assertEquals(StripeNewActivity.RESULT_PAYMENT_FAILED, shadowOf(stripe).getResultCode());
        // Replaying the code and data into the purchase screen runs its result handling as if the
        // card screen had returned normally.
        shadowOf(purchase).receiveResult(card, shadowOf(stripe).getResultCode(), shadowOf(stripe).getResultIntent());
    }

    private static int children(ActivityPurchase purchase, int id) {
        LinearLayout layout = purchase.findViewById(id);
        // Returning 0 for a container not yet inflated lets waitFor poll from the very start.
        return layout == null ? 0 : layout.getChildCount();
    }

    /** The app launch call that brings the user's purchases down, as the home screen sends it. */
    private static AppLaunchResponse launch(com.jalvovan.woo.activity.common.BaseActivity activity) {
        MeTestSupport.Result result = new MeTestSupport.Result();
        // sendAppLaunch replies through the Result callback; await blocks until that reply
        // arrives.
        activity.sendAppLaunch(result);
        Object response = result.await();
        // A reply of any other type fails here with a plain assertion instead of a
        // ClassCastException on the cast below.
        assertTrue(response instanceof AppLaunchResponse);
        return (AppLaunchResponse) response;
    }
}
