// Stand-in for Firebase Auth's com.google.firebase.auth.PhoneAuthProvider (not served on Maven Central; no
// SMS is sent from here): verifyPhoneNumber issues a random six-digit code for a well-formed number
// (+ and 8 to 15 digits), reports onCodeSent with a new verification id, and onCodeAutoRetrievalTimeOut
// when the timeout passes. The code stands where the SMS would arrive: getSentCode (a test's call) reads it.
// FirebaseAuth.signInWithCredential accepts only that code for that verification id.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static PhoneAuthProvider instance;
    private static final SecureRandom random = new SecureRandom();
    /** verification id -> {phone number, code} */
    static final Map<String, String[]> issued = new HashMap<>();
    private static final Map<String, String> lastCodeByNumber = new HashMap<>();

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{8,15}")) {
            callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect."));
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (PhoneAuthProvider.class) {
            issued.put(verificationId, new String[]{phoneNumber, code});
            lastCodeByNumber.put(phoneNumber, code);
        }
        // Only onCodeSent and then the timeout callback follow a valid number, and
        // onVerificationCompleted is never called here, whereas Firebase calls it when it verifies
        // the number instantly or reads the SMS itself.
        callbacks.onCodeSent(verificationId, new ForceResendingToken());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeAutoRetrievalTimeOut(verificationId);
            }
        }, unit.toMillis(timeout));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The last code sent to the number, as its SMS would show it. */
    public static synchronized String getSentCode(String phoneNumber) {
        return lastCodeByNumber.get(phoneNumber);
    }
}
