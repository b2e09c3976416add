// Stand-in for Firebase Auth's com.google.firebase.auth.PhoneAuthCredential (not served on Maven Central):
// a verification id and the code the user entered for it.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
