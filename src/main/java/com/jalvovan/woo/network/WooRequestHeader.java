/*
 * Carries two public string fields, a token and a current time in milliseconds kept as text, each
 * with a plain getter and setter and no other logic.
 */
package com.jalvovan.woo.network;

public class WooRequestHeader {

    public String getWooToken() {
        return wooToken;
    }

    public void setWooToken(String wooToken) {
        this.wooToken = wooToken;
    }

    public String wooToken;

    public String getCurrentTimeInMilliseconds() {
        return currentTimeInMilliseconds;
    }

    public void setCurrentTimeInMilliseconds(String currentTimeInMilliseconds) {
        this.currentTimeInMilliseconds = currentTimeInMilliseconds;
    }

    public String currentTimeInMilliseconds;



}
