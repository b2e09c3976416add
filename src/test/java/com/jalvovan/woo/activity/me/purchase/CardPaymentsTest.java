/*
 * Drives the subscription purchase screen against a stub backend and checks that each payment
 * route it opens ends without a purchase. Setup logs a user in, opens the purchase screen, fetches
 * the server's products and keeps the first subscription product, which the card and gateway tests
 * pass to onClickProceed. Each of those tests takes the screen that the purchase screen started
 * for a result, builds it from the captured intent, drives it and waits for the outcome message.
 * assertUnbought then runs an app launch through a screen and checks that the dashboard reports no
 * subscription.
 */
package com.jalvovan.woo.activity.me.purchase;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.CFPaymentActivity;
import com.cashfree.pg.CFPaymentService;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.constant.IAppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.WooBackendServer;

/** The card, Cashfree and LazyPay channels: every payment ends unpaid and the user stays unbought. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentsTest {

    private WooBackendServer server;
    private Context context;
    /**
     * Kept so that the gateway test can recreate the activity; purchase is then reassigned to the
     * new instance.
     */
    private ActivityController<ActivityPurchase> screen;
    private ActivityPurchase purchase;
    private WooProductDto wooPlus;

    @Before
    public void openWooPlusPurchase() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        // logIn returns the user's id, which is passed as a string to the product request below.
        long me = MeTestSupport.logIn(server, context, "Arjun", "MALE");
        Intent buy = DashBoardUtils.getInstance(context).getBuySubsActivityIntent(context, "Test", IAppConstant.PurchaseType.WOOPLUS);
        screen = Robolectric.buildActivity(ActivityPurchase.class, buy).setup();
        purchase = screen.get();
        // the server's one-month Woo Plus subscription, with its card (Razorpay), Paytm and Cashfree channels
        MeTestSupport.Result products = new MeTestSupport.Result();
        // The response is handed to products, and await waits for it, so wooPlus is set before any
        // test body runs.
        PurchaseController.getInstance(context).makeCallToGetAllProducts(context, String.valueOf(me), IAppConstant.PurchaseType.NEW, false, products);
        wooPlus = ((AllProductsResponse) products.await()).getWooPlusDto().getWooProductDto().get(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the screen that the purchase screen opened for a result. */
    private static <T extends Activity> T opened(Activity from, Class<T> type, ShadowActivity.IntentForResult[] started) {
        // started is a one-element array so that the caller also gets the intent and request code,
        // to assert them and to hand the intent back through receiveResult.
        started[0] = shadowOf(from).getNextStartedActivityForResult();
        // A different screen being started fails here, before anything is built from the intent.
        assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0].intent).setup().get();
    }

    private static boolean shows(View view, String text) {
        // A matching TextView that is not shown yields false, and its parent's loop moves on to
        // the siblings, so only a shown match returns true.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return seen(view).isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The gateway's answer reached the screen, and the server still sells the user nothing. */
    private void assertCancelledAndUnbought(BaseActivity screen, int message) {
        // waitFor polls until the message appears anywhere in the screen's window, since the
        // gateway's answer arrives asynchronously.
        waitFor(() -> shows(screen.getWindow().getDecorView(), context.getString(message)));
        assertUnbought(screen);
    }

    private void assertUnbought(BaseActivity screen) {
        MeTestSupport.Result launch = new MeTestSupport.Result();
        // await waits for the launch reply, so isSubsAvailable is read only after the server has
        // answered.
        screen.sendAppLaunch(launch);
        launch.await();
        assertFalse(DashBoardUtils.getInstance(context).isSubsAvailable());
    }

    @Test
    public void aCreditCardPaymentIsCancelledAtTheGatewayAndNothingIsBought() {
        // the server's plan offers cards among its subscription channels
        assertEquals(PurchaseUtils.PaymentMode.CREDIT_CARD,
                PurchaseUtils.getInstance(context).getPurchaseChannelsWithBanksForSubscription(wooPlus, false).get(0).getPurchaseMode());
        purchase.onClickProceed(PurchaseUtils.PaymentMode.CREDIT_CARD_BOTH, wooPlus);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CreditCardsActivity cards = opened(purchase, CreditCardsActivity.class, started);
        // The request code is asserted exactly, because the purchase screen matches the returning
        // result against it.
        assertEquals(2005, started[0].requestCode);
        RecyclerView banks = cards.findViewById(R.id.rvPopularCards);
        assertEquals(7, banks.getAdapter().getItemCount());
        // Tapping the first bank row starts a payment that the stub gateway cancels, and the
        // message appears on the cards screen itself.
        tap(banks.getChildAt(0).findViewById(R.id.baseLayout));
        assertCancelledAndUnbought(cards, R.string.monetisation_transaction_cancelled);
    }

    @Test
    public void aDebitCardPaymentIsCancelledAtTheGatewayAndNothingIsBought() {
        // the app launch brings the server's configuration, with its banks, as on the home screen
        MeTestSupport.Result launch = new MeTestSupport.Result();
        purchase.sendAppLaunch(launch);
        launch.await();
        // The launch fills in the banks that take no subscription; waiting for all three keeps the
        // debit list from being built before that list exists.
        waitFor(() -> MeController.getInstance(context).getDonotOfferSubscriptionDebitCards().size() == 3);
        purchase.onClickProceed(PurchaseUtils.PaymentMode.DEBIT_CARDS_BOTH, wooPlus);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        DebitCardsActivity cards = opened(purchase, DebitCardsActivity.class, started);
        assertEquals(194, started[0].requestCode);
        RecyclerView popular = cards.findViewById(R.id.rvPopularDebitCards), others = cards.findViewById(R.id.rvOtherDebitCards);
        // two banks take a subscription; the other two and "more" follow
        waitFor(() -> popular.getAdapter().getItemCount() == 2 && others.getAdapter().getItemCount() == 3 && others.getChildCount() > 0);
        assertTrue(shows(popular, "HDFC Bank"));
        assertTrue(shows(others, "State Bank of India"));
        // The first row of the other-banks list is a bank that takes no subscription, and paying
        // through it ends cancelled.
        tap(others.getChildAt(0).findViewById(R.id.baseLayout));
        assertCancelledAndUnbought(cards, R.string.monetisation_transaction_cancelled);
    }

    /** ButterKnife's click listener takes the next click only after the main looper ran. */
    private static void submit(View sheet) {
        tap(sheet.findViewById(R.id.btnSubmit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashfreeAsksForAValidEmailFirstAndAnOrderThatTheGatewayCancelsIsReportedAsFailed() {
        purchase.onClickProceed(PurchaseUtils.PaymentMode.CASHFREE, wooPlus);
        // The sheet is added asynchronously, so the wait has to come before the recreate, or the
        // recreated screen may never have shown it.
        waitFor(() -> purchase.getSupportFragmentManager().findFragmentByTag("email_phone_bottom_sheet_fragmnet") != null);
        // the user turns the phone: the screen and its sheet are made again
        purchase = screen.recreate().get();
        // After recreation the sheet is found again by its tag, and the submit button's root view
        // is taken so that later lookups cover the whole sheet.
        View sheet = ((androidx.fragment.app.DialogFragment) purchase.getSupportFragmentManager()
                .findFragmentByTag("email_phone_bottom_sheet_fragmnet")).getDialog().findViewById(R.id.btnSubmit).getRootView();
        EditText email = sheet.findViewById(R.id.eTEmail);
        // the server knows the phone that logged in: only the email is asked for
        assertFalse(sheet.findViewById(R.id.eTPhone).isShown());
        seen(email).setText("not an email");
        submit(sheet);
        // An invalid email sets an error on the field and starts no gateway activity.
        assertEquals(context.getString(R.string.snackbar_text_enter_valid_email), String.valueOf(email.getError()));
        assertEquals(null, shadowOf(purchase).peekNextStartedActivityForResult());

        seen(email).setText("me@example.com");
        submit(sheet);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The gateway screen is started only after the server answers the order request, hence the
        // wait.
        waitFor(() -> shadowOf(purchase).peekNextStartedActivityForResult() != null);
        CFPaymentActivity gateway = opened(purchase, CFPaymentActivity.class, started);
        assertEquals(CFPaymentService.REQ_CODE, started[0].requestCode);
        // Robolectric does not pass a result from one built activity to another, so the gateway's
        // result code and intent are delivered by hand.
        shadowOf(purchase).receiveResult(started[0].intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertCancelledAndUnbought(purchase, R.string.monetisation_transaction_failed);
    }

    @Test
    public void aLazyPayCodeThatTheServerDoesNotAcceptBuysNothing() {
        // The plan id and purchase type go in as extras, the way the code-entry screen is opened
        // without the purchase screen.
        Intent intent = new Intent(context, LazyPayIntroActivity.class)
                .putExtra("intent_key_woo_product_plan_id", "wooplus_30").putExtra("intent_key_woo_product_purchase_type", "WOOPLUS");
        LazyPayIntroActivity lazyPay = Robolectric.buildActivity(LazyPayIntroActivity.class, intent).setup().get();
        tap(lazyPay.findViewById(R.id.btnConfirmOtp));
        View codeLayout = lazyPay.findViewById(R.id.otpLayout);
        waitFor(() -> codeLayout.getVisibility() == View.VISIBLE);
        // The code view is a group of inputs; the code is typed into its first child.
        seen((EditText) ((ViewGroup) lazyPay.findViewById(R.id.otpTextView)).getChildAt(0)).setText("1234");
        tap(lazyPay.findViewById(R.id.btnVerifyOTP));
        // The server rejects the code, and the screen reports it with a toast rather than a
        // message in its layout.
        waitFor(() -> context.getString(R.string.otp_does_not_match).equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays on code entry: no success layout, and it is not finishing.
        assertEquals(View.VISIBLE, codeLayout.getVisibility());
        assertTrue(lazyPay.findViewById(R.id.successLayout).getVisibility() != View.VISIBLE);
        assertFalse(lazyPay.isFinishing());
        assertUnbought(lazyPay);
    }
}
