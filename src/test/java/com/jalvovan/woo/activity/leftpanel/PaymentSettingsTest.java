/*
 * Tests payment settings reached from the settings screen, cancelling a Woo Plus subscription,
 * billing queries and the free trial screens, with a local WooBackendServer answering. Each test
 * starts its own server, logs a male user in, and resets CFPaymentService's test state both before
 * and after, so nothing set up for the gateway carries into another test. subscribed() makes the
 * user an active Cashfree subscriber through the real purchase screen. openSubscriptions and
 * unsubscribe then walk settings, payment settings and the subscription screen to its cancel
 * dialog, building each screen from the intent the one before it started.
 */
package com.jalvovan.woo.activity.leftpanel;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.cashfree.pg.CFPaymentActivity;
import com.cashfree.pg.CFPaymentService;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.activity.me.purchase.ActivityWooPlusFreeTrialLanding;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.utility.constant.IAppConstant;
import com.jalvovan.woo.controller.MeController;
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

/** Payment settings, cancelling a subscription, and free trial requests, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    private WooBackendServer server;
    private Context context;
    private long wooId;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        wooId = MeTestSupport.logIn(server, context, "Dev", "MALE");
        // Runs after login so every test begins with the gateway's test state reset.
        CFPaymentService.resetForTest();
    }

    @After
    public void stopServer() {
        server.stop();
        CFPaymentService.resetForTest();
    }

    /**
     * A month of Woo Plus bought through Cashfree on the purchase screen: the gateway takes the payment and
     * the server confirms it (both the test's own calls); the app keeps the state the server's answer gives.
     */
    private void subscribed() {
        // Gives the server a 30-day WOOPLUS purchase for this user to confirm once the app reports
        // the payment.
        server.purchase(wooId, "WOOPLUS", 30);
        // Makes the next Cashfree order succeed when the gateway screen runs.
        CFPaymentService.payNextOrderForTest();
        Intent buy = DashBoardUtils.getInstance(context).getBuySubsActivityIntent(context, "Test", IAppConstant.PurchaseType.WOOPLUS);
        ActivityPurchase purchase = Robolectric.buildActivity(ActivityPurchase.class, buy).setup().get();
        MeTestSupport.Result products = new MeTestSupport.Result();
        // The product list comes through a Result so the test can block on it; await returns the
        // response, and its first Woo Plus product is what the purchase screen proceeds with.
        PurchaseController.getInstance(context).makeCallToGetAllProducts(context, String.valueOf(wooId), IAppConstant.PurchaseType.NEW, false, products);
        purchase.onClickProceed(PurchaseUtils.PaymentMode.CASHFREE, ((AllProductsResponse) products.await()).getWooPlusDto().getWooProductDto().get(0));
        // the server has no email for Cashfree yet: the screen asks for it before the order
        waitFor(() -> purchase.getSupportFragmentManager().findFragmentByTag("email_phone_bottom_sheet_fragmnet") != null);
        // getRootView on the submit button reaches the root of the dialog's window, where the
        // email field is looked up.
        View sheet = ((DialogFragment) purchase.getSupportFragmentManager().findFragmentByTag("email_phone_bottom_sheet_fragmnet"))
                .getDialog().findViewById(R.id.btnSubmit).getRootView();
        seen((EditText) sheet.findViewById(R.id.eTEmail)).setText("dev@example.com");
        tap(sheet.findViewById(R.id.btnSubmit));
        // peek leaves the launch queued; the next line then takes it, so the gateway screen is
        // built from exactly what the purchase screen sent.
        waitFor(() -> shadowOf(purchase).peekNextStartedActivityForResult() != null);
        Intent order = shadowOf(purchase).getNextStartedActivityForResult().intent;
        CFPaymentActivity gateway = Robolectric.buildActivity(CFPaymentActivity.class, order).setup().get();
        // The gateway's result code and data are handed back to the purchase screen as its
        // activity result, completing the order.
        shadowOf(purchase).receiveResult(order, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        // ACTIVE is stored only after the server's answer, so it is polled for.
        waitFor(() -> EnumUtility.SubscriptionStatus.ACTIVE.name().equals(SharedPreferenceUtil.getInstance().getSubscriptionCurrentStatus(context)));
        assertEquals(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue(), SharedPreferenceUtil.getInstance().getSubscriptionPurchaseChannel(context));
        // The email typed for the order is kept: the purchase answer says so, and home asks for none.
        assertTrue(SharedPreferenceUtil.getInstance().isCashfreeEmailAvailable(context));
    }

    private ActivitySubscription openSubscriptions() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // The payment settings card must be visible for a subscriber before it is tapped.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cvPaymentSettings).getVisibility());
        tap(settings.findViewById(R.id.cvPaymentSettings));
        Activity payment = Robolectric.buildActivity(ActivityPaymentSettings.class, started(settings)).setup().get();
        tap(payment.findViewById(R.id.rlSubscriptions));
        return Robolectric.buildActivity(ActivitySubscription.class, started(payment)).setup().get();
    }

    /**
     * Takes, and so removes, the next intent the activity started; returns null if there is none.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static void unsubscribe(ActivitySubscription subscription) {
        tap(subscription.findViewById(R.id.actionBtn));
        // The confirmation dialog shows asynchronously after the tap, so it is polled for under
        // its tag.
        waitFor(() -> subscription.getSupportFragmentManager().findFragmentByTag("FragmentSubscriptionCancelConfirmation") != null);
        DialogFragment confirm = (DialogFragment) subscription.getSupportFragmentManager().findFragmentByTag("FragmentSubscriptionCancelConfirmation");
        tap(confirm.requireView().findViewById(R.id.btnUnsubscribe));
    }

    @Test
    public void aBoughtSubscriptionIsCancelledFromPaymentSettings() {
        subscribed();
        ActivitySubscription subscription = openSubscriptions();
        Button action = subscription.findViewById(R.id.actionBtn);
        assertEquals(context.getString(R.string.subs_action_label_unsubscribe), seen(action).getText().toString());

        unsubscribe(subscription);
        // The label changes only after the server accepts the cancel, so it is polled for rather
        // than read at once.
        waitFor(() -> context.getString(R.string.subs_action_label_already_unsubscribed).equals(action.getText().toString()));
        seen(action);
        assertEquals(EnumUtility.SubscriptionStatus.CANCELLED.name(), SharedPreferenceUtil.getInstance().getSubscriptionCurrentStatus(context));
        // The server holds no subscription any more: a second cancel is refused.
        MeTestSupport.Result again = new MeTestSupport.Result();
        // Called directly on the controller: an error code of 404 shows that the server kept
        // nothing to cancel.
        MeController.getInstance(context).requestServerToCancelRunningSubscription(String.valueOf(wooId), again);
        again.await();
        assertEquals(404, again.errorCode);
    }

    @Test
    public void aCancelTheServerRefusesLeavesTheSubscriptionActive() {
        subscribed();
        // Cancelled already elsewhere (on another device): the server holds nothing to cancel.
        MeTestSupport.Result elsewhere = new MeTestSupport.Result();
        // This cancel goes straight to the server, so the one tapped below is refused.
        MeController.getInstance(context).requestServerToCancelRunningSubscription(String.valueOf(wooId), elsewhere);
        elsewhere.await();
        ActivitySubscription subscription = openSubscriptions();
        unsubscribe(subscription);

        // 700 ms on the wall clock gives the refused cancel time to come back before the test
        // checks that the status and label did not change.
        long end = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(EnumUtility.SubscriptionStatus.ACTIVE.name(), SharedPreferenceUtil.getInstance().getSubscriptionCurrentStatus(context));
        assertEquals(context.getString(R.string.subs_action_label_unsubscribe),
                seen(subscription.<Button>findViewById(R.id.actionBtn)).getText().toString());
    }

    @Test
    public void billingQueriesOpenTheFeedbackFormForPayments() {
        ActivityPaymentSettings payment = Robolectric.buildActivity(ActivityPaymentSettings.class).setup().get();
        tap(payment.findViewById(R.id.rlBillingQueries));
        Intent next = started(payment);
        assertEquals(PreferenceFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The extra marks the form as opened from payment settings.
        assertTrue(next.getBooleanExtra("intent_key_is_from_payment_settings", false));
    }

    @Test
    public void aFreeTrialRequestStaysRefused() {
        ActivityFreeTrialReqScreenWithPhoneNumber request = Robolectric.buildActivity(ActivityFreeTrialReqScreenWithPhoneNumber.class).setup().get();
        View submit = request.findViewById(R.id.tvSubmitAndReqTrial);
        // Five digits keep Submit disabled; ten enable it.
        seen((EditText) request.findViewById(R.id.edPhoneNumber)).setText("98765");
        assertFalse(submit.isEnabled());
        seen((EditText) request.findViewById(R.id.edPhoneNumber)).setText("9876543210");
        assertTrue(submit.isEnabled());
        tap(submit);

        // The server does not grant it: the screen stays, and its button works again for a retry.
        long end = System.currentTimeMillis() + 700;
        // Waits at least 700 ms and until Submit is enabled again, so the refusal has come back.
        waitFor(() -> System.currentTimeMillis() > end && submit.isEnabled());
        assertFalse(request.isFinishing());
        // No result was set, so Robolectric reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(request).getResultCode());
    }

    @Test
    public void theFreeTrialOfferOpensFromItsLinkAndCanOnlyBeLeftAfterItsDelay() {
        // The deep link that makes the home screen open the free trial offer.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wooapp://wooplusfreetrial"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Intent offer = null;
        // Drains every intent home started and keeps the last one for the landing screen; the
        // others are ignored, and a null offer would leave the landing screen with no intent.
        for (Intent next; (next = started(home)) != null; )
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ActivityWooPlusFreeTrialLanding.class.getName())) offer = next;
        ActivityWooPlusFreeTrialLanding landing = Robolectric.buildActivity(ActivityWooPlusFreeTrialLanding.class, offer).setup().get();

        // Back pressed before the delay leaves the offer open.
        landing.onBackPressed();
        assertFalse(landing.isFinishing());
        tap(landing.findViewById(R.id.tvFreeTrialActionButton));
        waitFor(() -> landing.getSupportFragmentManager().findFragmentByTag("add_purchase_channels_bottom_sheet_dialog_fragment") != null);
        ((DialogFragment) landing.getSupportFragmentManager().findFragmentByTag("add_purchase_channels_bottom_sheet_dialog_fragment")).dismiss();

        // Advances the main looper's clock by three seconds so the delayed close button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, landing.findViewById(R.id.ivCross).getVisibility());
        tap(landing.findViewById(R.id.ivCross));
        assertTrue(landing.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(landing).getResultCode());
    }
}
