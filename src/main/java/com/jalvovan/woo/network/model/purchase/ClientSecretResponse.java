/*
 * Holds two strings from a payment step, a client secret key and a payment intent id. They are
 * reachable both as public fields and through the getters and setters.
 */
package com.jalvovan.woo.network.model.purchase;

public class ClientSecretResponse {
    public String clientSecretKey;
    public String paymentIntentId;

    public String getClientSecretKey() {
        return clientSecretKey;
    }

    public void setClientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
    }

    public String getPaymentIntentId() {
        return paymentIntentId;
    }

    public void setPaymentIntentId(String paymentIntentId) {
        this.paymentIntentId = paymentIntentId;
    }
}
