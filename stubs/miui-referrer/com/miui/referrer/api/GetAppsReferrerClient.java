// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer:homereferrer, not served),
// which the AppsFlyer SDK asks for the install referrer. No GetApps store is on this host: a
// connection attempt answers that the service is unavailable, as on a device without that store.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {

    public static final Companion Companion = new Companion();

    /** The answer a connection gets when the GetApps store is not there. */
    public static final int SERVICE_UNAVAILABLE = 1;

    private boolean ready;

    GetAppsReferrerClient() {
    }

    /**
     * The listener is called at once on the caller's thread rather than after a service binding,
     * and onGetAppsServiceDisconnected is never called.
     */
    public void startConnection(GetAppsReferrerStateListener listener) {
        ready = false;
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return ready;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public void endConnection() {
        ready = false;
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
