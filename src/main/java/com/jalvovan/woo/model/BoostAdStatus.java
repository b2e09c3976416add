/*
 * Pairs a PurchaseUtils.BoostState value with a text string; both start null and change only when
 * set.
 */
package com.jalvovan.woo.model;

import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;

public class BoostAdStatus {


    /**
     * These fields are package-private, so classes in this package can bypass the accessors.
     */
    PurchaseUtils.BoostState boostState;
    String boostText;

    public String getBoostText() {
        return boostText;
    }

    public void setBoostText(String boostText) {
        this.boostText = boostText;
    }


    public PurchaseUtils.BoostState getBoostState() {
        return boostState;
    }

    public void setBoostState(PurchaseUtils.BoostState boostState) {
        this.boostState = boostState;
    }

    @Override
    public String toString() {
        // Null fields print as the word null instead of throwing.
        return "BoostState : " + boostState + ", boostText: " + boostText;
    }
}
