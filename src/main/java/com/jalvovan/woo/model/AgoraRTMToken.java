/*
 * Mutable holder for a single string, agoraRTMToken, with a plain getter and setter.
 */
package com.jalvovan.woo.model;

public class AgoraRTMToken {

    private String agoraRTMToken;

    public String getAgoraRTMToken() {
        return agoraRTMToken;
    }

    public void setAgoraRTMToken(String agoraRTMToken) {
        this.agoraRTMToken = agoraRTMToken;
    }
}
