// Stand-in for Google Analytics' CampaignTrackingReceiver (not served on Maven Central): keeps the last
// install referrer it was handed.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            // The referrer is only kept here, while Google Analytics hands it on to its campaign
            // service.
            lastReferrer = referrer;
        }
    }

    public static String getLastReferrer() {
        return lastReferrer;
    }
}
