// Stand-in for the Paytm payment SDK's com.paytm.pgsdk.PaytmUtility (not served): whether the Paytm app
// (net.one97.paytm) is installed.
package com.paytm.pgsdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class PaytmUtility {
    public static boolean isPaytmAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("net.one97.paytm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
