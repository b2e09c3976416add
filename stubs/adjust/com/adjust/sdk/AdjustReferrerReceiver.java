// Stand-in for Adjust's com.adjust.sdk.AdjustReferrerReceiver (not served at the versions tried): passes the
// install referrer broadcast's "referrer" extra to the Adjust stand-in.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            // Only kept; the real SDK reports it for attribution.
            Adjust.setReferrer(referrer);
        }
    }
}
