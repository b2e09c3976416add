// Stand-in for GCM's com.google.android.gms.gcm.GcmListenerService (play-services-gcm is not served; no push
// service reaches this host): the service the app extends, which a test hands messages to.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
