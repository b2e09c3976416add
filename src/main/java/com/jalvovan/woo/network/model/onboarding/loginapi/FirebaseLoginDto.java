/*
 * Write-only holder: the token is set here and has no getter.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

/**
 * Firebase ID token for a FIREBASE_LOGIN login.
 */
public class FirebaseLoginDto {

    private String idToken;

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
}
