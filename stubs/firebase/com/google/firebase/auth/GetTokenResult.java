// Stand-in for Firebase Auth's com.google.firebase.auth.GetTokenResult (not served on Maven Central).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
