/*
 * Holds one token set by the caller; the class offers no way to read it back.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

/**
 * Facebook access token for a FACEBOOK_LOGIN login.
 */
public class FacebookDto {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
