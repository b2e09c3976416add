/*
 * Checks PurchaseUtils' rules without any server: which payment modes a product offers and in what
 * order, which products survive when none is offered, how subscription channels are numbered, how
 * order ids are built and how the WooGlobe status is read from the stored purchase row. Products
 * are built from JSON through Gson, so each case sets only the gateway fields it tests. The
 * WooGlobe cases write rows through the purchase DAO and read the status back through
 * PurchaseUtils.
 */
package com.jalvovan.woo.activity.me.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils.PaymentMode;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.model.purchase.PurchaseChannel;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PurchaseUtilsTest {

    private PurchaseUtils purchaseUtils;

    @Before
    public void setUp() {
        purchaseUtils = PurchaseUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static WooProductDto product(String json) {
        // Fields absent from the JSON stay at Gson's defaults, so a product without a gateway
        // object has no such gateway.
        return new Gson().fromJson(json, WooProductDto.class);
    }

    @Test
    public void paymentModesFollowTheProductsGatewaysInAFixedOrder() {
        // The empty cashfree object still counts as offering that gateway, as the expected list
        // shows.
        String allGateways = "\"stripe\":{\"stripeProductId\":\"s\"},\"paytm\":{\"paytmId\":\"p\"},"
                + "\"store\":{\"storeProductId\":\"g\"},\"cashfree\":{}";
        WooProductDto oneTime = product("{" + allGateways + "}");
        // Binding writes the modes onto the product itself, which getListPaymentModes then
        // returns.
        purchaseUtils.bindPaymentModesToProductDto(oneTime, false);
        assertEquals(Arrays.asList(PaymentMode.STRIPE, PaymentMode.PAYTM, PaymentMode.PLAYSTORE, PaymentMode.CASHFREE),
                oneTime.getListPaymentModes());

        // A rooted device never pays through the store.
        WooProductDto onRooted = product("{" + allGateways + "}");
        purchaseUtils.bindPaymentModesToProductDto(onRooted, true);
        assertEquals(Arrays.asList(PaymentMode.STRIPE, PaymentMode.PAYTM, PaymentMode.CASHFREE), onRooted.getListPaymentModes());

        // A Paytm subscription needs the Paytm app or its mobile web, neither of which is here.
        WooProductDto subscription = product("{\"isSubscribeType\":true,\"paytm\":{\"paytmId\":\"p\"},\"store\":{\"storeProductId\":\"g\"}}");
        purchaseUtils.bindPaymentModesToProductDto(subscription, false);
        // Only the store remains: the Paytm gateway is dropped for a subscription even though its
        // id is present.
        assertEquals(Collections.singletonList(PaymentMode.PLAYSTORE), subscription.getListPaymentModes());
    }

    @Test
    public void productsWithoutAnyPaymentModeAreDroppedExceptVipPlans() {
        // Three plans: a with a Paytm gateway, b with none, and c with none but flagged as a VIP
        // plan.
        ProductDto products = new Gson().fromJson("{\"wooProductDto\":[{\"planId\":\"a\",\"paytm\":{\"paytmId\":\"p\"}},"
                + "{\"planId\":\"b\"},{\"planId\":\"c\",\"isWooVIPPlan\":true}]}", ProductDto.class);
        purchaseUtils.updateModelToAddPaymentModes(products);
        // b is removed from the list in place, and the survivors keep their order, a then c.
        assertEquals(2, products.getWooProductDto().size());
        assertEquals("a", products.getWooProductDto().get(0).getPlanId());
        assertEquals("c", products.getWooProductDto().get(1).getPlanId());
    }

    @Test
    public void subscriptionChannelsAreNumberedInOrderAndPaytmNeedsItsSwitch() {
        WooProductDto both = product("{\"isSubscribeType\":true,\"razorPay\":{\"razorPayId\":\"r\"},\"paytm\":{\"paytmId\":\"p\"}}");
        // Before the Paytm subscription switch is set, Paytm is left out although the product
        // carries it; razorPay yields credit card, then debit card subscription.
        assertEquals(Arrays.asList(PaymentMode.CREDIT_CARD, PaymentMode.DEBIT_CARD_SUBSCRIPTION), modes(both));
        // The switch is a stored preference, so it stays on for the rest of this test and every
        // call below sees it.
        SharedPreferenceUtil.getInstance().setPaytmSubsEnabled(RuntimeEnvironment.getApplication(), true);
        java.util.List<PurchaseChannel> channels = purchaseUtils.getPurchaseChannelsWithBanksForSubscription(both, false);
        assertEquals(Arrays.asList(PaymentMode.CREDIT_CARD, PaymentMode.DEBIT_CARD_SUBSCRIPTION, PaymentMode.PAYTM), modes(both));
        // Indexes count from 0 in list order, so the third channel, Paytm, has index 2.
        assertEquals(2, channels.get(2).getIndex());
        // A product without the subscription flag and with only a paytm object yields the single
        // Paytm channel, with the switch still on.
        assertEquals(Collections.singletonList(PaymentMode.PAYTM), modes(product("{\"paytm\":{\"paytmId\":\"p\"}}")));
    }

    /**
     * Reduces the channels to their modes so order and membership can be compared as one list.
     */
    private java.util.List<PaymentMode> modes(WooProductDto product) {
        java.util.List<PaymentMode> modes = new java.util.ArrayList<>();
        for (PurchaseChannel channel : purchaseUtils.getPurchaseChannelsWithBanksForSubscription(product, false)) {
            modes.add(channel.getPurchaseMode());
        }
        return modes;
    }

    @Test
    public void orderIdsJoinPlanAndCouponAndKeepToThirtyCharacters() {
        String plain = PurchaseUtils.generateUniqueOrderId("crush_3", null);
        // With no coupon the middle part is x, and the id ends in a 13-digit number: crush_3-x-
        // plus 13 digits is 23 characters, under the limit.
        assertTrue(plain, plain.matches("crush_3-x-\\d{13}"));
        String longPlan = PurchaseUtils.generateUniqueOrderId("a_very_long_plan_id", "CPN");
        // The prefix a_very_long_plan_id-CPN- is 24 characters, so a 30-character result leaves
        // only 6 characters after it.
        assertEquals(30, longPlan.length());
        assertTrue(longPlan, longPlan.startsWith("a_very_long_plan_id-CPN-"));
    }

    @Test
    public void theGlobeIsBoughtOnlyWhileItsExpiryLiesAhead() {
        // With no globe row stored yet, the status is NON_PURCHASED.
        assertEquals(PurchaseUtils.NON_PURCHASED, purchaseUtils.getWooGlobePurchaseStatus());
        long now = System.currentTimeMillis();
        storeGlobe(now + 60_000, false, false);
        assertEquals(PurchaseUtils.PURCHASED, purchaseUtils.getWooGlobePurchaseStatus());
        storeGlobe(now - 60_000, false, false);
        assertEquals(PurchaseUtils.NON_PURCHASED, purchaseUtils.getWooGlobePurchaseStatus());
        // Pending wins over both a future expiry and the expired flag.
        storeGlobe(now + 60_000, true, true);
        assertEquals(PurchaseUtils.PENDING, purchaseUtils.getWooGlobePurchaseStatus());
        // A time one millisecond in the past already counts as expired.
        assertTrue(purchaseUtils.isPlanExpired(now - 1));
    }

    @Test
    public void aTransactionStatusTravelsInAnIntentAndItsAbsenceIsAnError() {
        Intent intent = new Intent();
        PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER.attachTo(intent);
        assertEquals(PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER, PurchaseUtils.TransactionStatus.detachFrom(intent));
        // An intent that never received a status makes detachFrom throw rather than return a
        // default.
        assertThrows(IllegalStateException.class, () -> PurchaseUtils.TransactionStatus.detachFrom(new Intent()));
    }

    /**
     * Writes a GLOBE purchase row through the purchase DAO; each later call must win over the
     * earlier one for the status checks above to hold.
     */
    private static void storeGlobe(long expiryTime, boolean expired, boolean pending) {
        PurchaseProductStatus globe = new PurchaseProductStatus();
        globe.setPurchaseType(IAppConstant.PurchaseType.GLOBE.getValue());
        globe.setExpiryTime(expiryTime);
        globe.setExpired(expired);
        globe.setIsPending(pending);
        ((DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE)).copyOrUpdatePurchaseProductStatus(globe);
    }
}
