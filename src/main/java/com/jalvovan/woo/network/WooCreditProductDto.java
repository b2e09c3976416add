/*
 * Carries a plan id and a channel list as received; the channels stay one string, so checking for
 * one channel means splitting it on commas first.
 */
package com.jalvovan.woo.network;

/**
 * One Woo credit plan: the plan it applies to and the purchase channels, comma separated, on which
 * the credit coupon works.
 */
public class WooCreditProductDto {

    private String planId;
    /**
     * Null when unset; nothing here parses it.
     */
    private String purchaseChannels;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPurchaseChannels() {
        return purchaseChannels;
    }

    public void setPurchaseChannels(String purchaseChannels) {
        this.purchaseChannels = purchaseChannels;
    }
}
