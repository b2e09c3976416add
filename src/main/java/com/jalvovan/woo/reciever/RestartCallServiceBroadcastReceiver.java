/*
 * Starts CallService on any broadcast it receives. Unlike the boot receiver, it does not catch
 * IllegalStateException from startService, so that exception leaves onReceive.
 */
package com.jalvovan.woo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovan.woo.service.CallService;
import com.jalvovan.woo.utility.Logs;

public class RestartCallServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logs.i("Restart Call Service", "Restart call service");
        context.startService(new Intent(context, CallService.class));
    }
}
