/*
 * Read-only holder for the ids, token, amount and URLs that start a Paytm transaction; none of
 * them is checked for null.
 */
package com.jalvovan.woo.network.model.me.productsapi;

/**
 * Data to start a Paytm subscription transaction. Amount is text, as Paytm takes it.
 */
public class PaytmInitSubscriptionResponse {

    private String orderId;
    private String mid;
    private String txnToken;
    /**
     * Kept as a string, so its digits pass on unchanged with no floating-point rounding.
     */
    private String amount;
    private String callbackUrl;
    private String paymentPageUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getMid() {
        return mid;
    }

    public String getTxnToken() {
        return txnToken;
    }

    public String getAmount() {
        return amount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getPaymentPageUrl() {
        return paymentPageUrl;
    }
}
