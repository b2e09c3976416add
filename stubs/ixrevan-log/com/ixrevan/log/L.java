// Stand-in for the identity-verification SDK's logger com.ixrevan.log.L (not served): writes to android.util.Log.
package com.ixrevan.log;

import android.util.Log;

public final class L {
    private L() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
