package com.jalvovan.woo.network.model.purchase;

/**
 * Answer to a LazyPay subscription create or validate call. subscriptionId is null when
 * none was made.
 */
public class LazyPaySubscriptionResponse {

    private String subscriptionId;

    public String getSubscriptionId() {
        return subscriptionId;
    }
}
