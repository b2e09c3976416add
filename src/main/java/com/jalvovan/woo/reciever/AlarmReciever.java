/*
 * On any broadcast delivered to it, sets the stored login-button visibility flag to true; the
 * intent's action and extras are not read.
 */
package com.jalvovan.woo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovan.woo.utility.SharedPreferenceUtil;

public class AlarmReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferenceUtil.getInstance().setLoginButtonVisibility(context, true);
    }
}
