/*
 * Starts CallService when this receiver gets a broadcast, without checking the intent's action. An
 * IllegalStateException from startService, which Android throws when an app may not start
 * background services, is printed and swallowed so onReceive returns normally.
 */
package com.jalvovan.woo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovan.woo.service.CallService;
import com.jalvovan.woo.utility.Logs;

public class BootCompleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logs.i("Boot complete Call Service", "Boot complete call service");
        try {
            context.startService(new Intent(context, CallService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
