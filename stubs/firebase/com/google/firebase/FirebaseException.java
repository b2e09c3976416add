// Stand-in for Firebase's com.google.firebase.FirebaseException (Firebase is not served on Maven Central).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
