// Stand-in for the Paytm payment SDK's com.paytm.pgsdk.TransactionManager (not served; a payment service is
// not rebuilt): a transaction is never paid here, it answers onBackPressedCancelTransaction (cancelled).
package com.paytm.pgsdk;

import android.app.Activity;

public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private boolean subscriptionFlow;
    private String paymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setSubscriptioFlow(boolean subscriptionFlow) {
        this.subscriptionFlow = subscriptionFlow;
    }

    public void setShowPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    /**
     * No payment screen starts, so nothing reaches activity's result for requestCode; the callback
     * runs at once.
     */
    public void startTransaction(Activity activity, int requestCode) {
        callback.onBackPressedCancelTransaction();
    }
}
