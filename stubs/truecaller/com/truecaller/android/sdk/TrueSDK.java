// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TrueSDK (not served; a sign-in service is not
// rebuilt). As in the SDK, it is usable only when the Truecaller app (com.truecaller) is installed; it never
// shares a profile: getUserProfile answers onFailureProfileShared.
package com.truecaller.android.sdk;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class TrueSDK {
    private static TrueSDK instance;
    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static synchronized TrueSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TrueSDK.init must be called first");
        }
        return instance;
    }

    public boolean isUsable() {
        try {
            scope.context.getPackageManager().getPackageInfo("com.truecaller", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both overloads answer at once with ERROR_TYPE_TRUECALLER_NOT_INSTALLED, even when isUsable
     * is true, while the SDK opens Truecaller's consent flow and can share a profile.
     */
    public void getUserProfile(FragmentActivity activity) {
        scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_NOT_INSTALLED));
    }

    public void getUserProfile(Fragment fragment) {
        scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_NOT_INSTALLED));
    }
}
