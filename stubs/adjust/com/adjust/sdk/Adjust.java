// Stand-in for Adjust's com.adjust.sdk.Adjust (not served at the versions tried; an attribution service is
// not rebuilt): records the configuration and the sessions the app reports (each onResume starts one),
// and the install referrer AdjustReferrerReceiver hands in, so a test can read them back.
package com.adjust.sdk;

public class Adjust {
    private static AdjustConfig config;
    private static int sessionCount;
    private static boolean resumed;
    private static String referrer;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /**
     * Counts every resume after onCreate as a session; Adjust starts a new session only after a
     * long enough pause.
     */
    public static synchronized void onResume() {
        if (config != null) {
            sessionCount++;
            resumed = true;
        }
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    static synchronized void setReferrer(String installReferrer) {
        referrer = installReferrer;
    }

    public static synchronized String getReferrer() {
        return referrer;
    }

    public static synchronized int getSessionCount() {
        return sessionCount;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    public static synchronized boolean isEnabled() {
        return config != null;
    }
}
