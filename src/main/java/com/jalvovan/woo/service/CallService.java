/*
 * A service that only logs its start and its destruction. onStartCommand returns START_STICKY, so
 * the system recreates it after killing it. onBind returns null, so clients cannot bind to it.
 */
package com.jalvovan.woo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jalvovan.woo.utility.Logs;

public class CallService extends Service {

    /**
     * The context argument is ignored. Android creates services through the no-argument
     * constructor.
     */
    public CallService(Context context) {
    }

    public CallService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logs.i("Call Service", "Call Service start");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logs.i("EXIT", "Call Service ondestroy!");
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
