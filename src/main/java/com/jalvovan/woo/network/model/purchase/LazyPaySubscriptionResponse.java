/*
 * Two read-only ids; a subscription that is not yet validated shows as subscriptionId set while
 * transactionId is still null.
 */
package com.jalvovan.woo.network.model.purchase;

/**
 * Answer to a LazyPay subscription create or validate call. subscriptionId is null when
 * none was made, transactionId until the subscription is validated.
 */
public class LazyPaySubscriptionResponse {

    private String subscriptionId;
    private String transactionId;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
