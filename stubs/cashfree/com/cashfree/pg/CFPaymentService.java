// Stand-in for the Cashfree payment SDK's com.cashfree.pg.CFPaymentService (not served; a payment service is
// not rebuilt): doPayment starts CFPaymentActivity for result REQ_CODE. It answers unpaid: every order ends
// CANCELLED, unless a test's own call (payNextOrderForTest) lets the next order be paid; resetForTest forgets that.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CFPaymentService {
    public static final int REQ_CODE = 9919;
    private static CFPaymentService instance;
    private static int sPayableOrders;
    private int orientation;

    public static synchronized CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Only orderId and orderAmount reach the screen; token, stage and the stored orientation go
     * unused, whereas Cashfree's SDK opens the order on its gateway with the token and stage.
     */
    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(activity, CFPaymentActivity.class);
        intent.putExtra("orderId", params.get("orderId"));
        intent.putExtra("orderAmount", params.get("orderAmount"));
        activity.startActivityForResult(intent, REQ_CODE);
    }

    /** Whether the order now on the payment screen is paid; each payable order is used once. */
    static synchronized boolean takePayableOrder() {
        if (sPayableOrders == 0) return false;
        sPayableOrders--;
        return true;
    }

    /** For tests only: the next order on the payment screen is paid. */
    public static synchronized void payNextOrderForTest() {
        sPayableOrders++;
    }

    /** For tests only: no order is paid. */
    public static synchronized void resetForTest() {
        sPayableOrders = 0;
    }
}
