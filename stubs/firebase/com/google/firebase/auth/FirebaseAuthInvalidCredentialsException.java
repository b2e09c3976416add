// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (not served on Maven Central).
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
