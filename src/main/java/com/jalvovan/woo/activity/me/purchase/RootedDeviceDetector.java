/*
 * Checks two signs in order and returns true at the first one found: a Build.TAGS string
 * containing test-keys, then the existence of any path in SU_PATHS. It returns false only when
 * neither holds. The class keeps no state, and the Context argument is never read.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted: a build signed with test keys, or an su binary on one of
 * the usual paths. Purchase screens then leave the Play Store payment mode out.
 */
public final class RootedDeviceDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/su", "/system/bin/.ext/.su", "/system/app/Superuser.apk", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su"};

    private RootedDeviceDetector() {
    }

    public static boolean isDeviceRooted(Context context) {
        String tags = Build.TAGS;
        // A null TAGS skips this check instead of failing, so only the paths decide.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
