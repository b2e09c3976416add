/*
 * Static wrappers over android.util.Log for the debug, error, info and verbose levels. Nothing
 * here filters by build type, so every call reaches logcat.
 */
package com.jalvovan.woo.utility;

import android.util.Log;

/**
 * The app's logging front: each method writes one line to logcat at its level. A null message is
 * logged as "null" instead of throwing.
 */
public class Logs {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
