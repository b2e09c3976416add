/*
 * Write-only: the token has a setter but no getter in this class.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

/**
 * Account Kit access token for a FACEBOOK_ACCOUNT_KIT login.
 */
public class FacebookAccountKitDto {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
