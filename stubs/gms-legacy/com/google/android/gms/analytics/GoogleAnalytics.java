// Stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (not served on Maven
// Central): hands out recording Trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setDryRun(boolean dryRun) {
        // Trackers here ignore it, where Google Analytics stops sending hits in dry run.
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
