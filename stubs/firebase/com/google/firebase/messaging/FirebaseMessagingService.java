// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served on Maven Central; no push
// service reaches this host): the service the app extends to receive tokens and messages, which a test
// hands in by calling onNewToken/onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
