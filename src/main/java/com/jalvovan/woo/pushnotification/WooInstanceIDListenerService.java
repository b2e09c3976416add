/*
 * When the Instance ID token is refreshed, queues work on GCMRegistrationIntentService through its
 * enqueueWork, with an intent whose action is the app-widget update action string.
 */
package com.jalvovan.woo.pushnotification;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class WooInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent( this, GCMRegistrationIntentService.class );
        intent.setAction( "android.appwidget.action.APPWIDGET_UPDATE" );
        GCMRegistrationIntentService.enqueueWork(this, intent);
    }
}
