// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (not served on Maven Central): the user
// a phone number signed in as, with the id token issued at sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;
    private final String idToken;

    FirebaseUser(String uid, String phoneNumber, String idToken) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored here; Firebase fetches a fresh token when it is true.
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
