/*
 * Holds one float balance with a getter and a setter; it is zero until set.
 */
package com.jalvovan.woo.network;

/**
 * The user's Woo points balance.
 */
public class PointsResponse {

    private float wooPoints;

    public float getWooPoints() {
        return wooPoints;
    }

    public void setWooPoints(float wooPoints) {
        this.wooPoints = wooPoints;
    }
}
