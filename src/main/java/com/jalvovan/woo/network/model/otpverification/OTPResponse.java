/*
 * Read-only: the token has a getter and no setter here.
 */
package com.jalvovan.woo.network.model.otpverification;

/**
 * Answer to an OTP request or check: the token for the next step.
 */
public class OTPResponse {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
