/*
 * One settable token with no getter; it stays null until setAccessToken is called.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

/**
 * Token from the app's own OTP verification, for a NATIVE_OTP login.
 */
public class NativeOtpDto {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
