// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (not served on Maven Central): signs in
// with a phone credential when its code is the one PhoneAuthProvider issued for that verification id, and
// fails with FirebaseAuthInvalidCredentialsException otherwise. The signed-in user gets a new random id token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] numberAndCode;
        synchronized (PhoneAuthProvider.class) {
            numberAndCode = PhoneAuthProvider.issued.get(credential.getVerificationId());
        }
        if (numberAndCode == null || !numberAndCode[1].equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        // The uid here is a name-based UUID of the phone number, so one number always gets the
        // same uid; Firebase assigns its own uid at first sign-in.
        final FirebaseUser user = new FirebaseUser(UUID.nameUUIDFromBytes(numberAndCode[0].getBytes()).toString(),
                numberAndCode[0], UUID.randomUUID().toString());
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult((AuthResult) new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
