// Stand-in for the Paytm payment SDK's com.paytm.pgsdk.PaytmPGService (not served; a payment service is not
// rebuilt): a transaction is never paid here, it answers onBackPressedCancelTransaction (cancelled).
package com.paytm.pgsdk;

import android.content.Context;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        if (order == null) {
            callback.someUIErrorOccurred("The order is not initialized");
            return;
        }
        callback.onBackPressedCancelTransaction();
    }
}
