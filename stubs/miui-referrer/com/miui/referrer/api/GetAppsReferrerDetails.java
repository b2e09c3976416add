// Stand-in for Xiaomi's GetApps install-referrer details (see GetAppsReferrerClient); with no store
// on this host no client ever hands one out.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {

    public String getInstallReferrer() {
        return null;
    }

    public String getInstallVersion() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0L;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return 0L;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0L;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return 0L;
    }
}
