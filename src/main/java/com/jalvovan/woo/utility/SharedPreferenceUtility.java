/*
 * Singleton that reads and writes one boolean at a time in any private preference file the caller
 * names.
 */
package com.jalvovan.woo.utility;

import android.content.Context;

/**
 * Reads and writes boolean flags by preference file and key, for flags that have no accessor of
 * their own in SharedPreferenceUtil (remote-config switches and server flags). The file names are
 * the ones SharedPreferenceUtil uses, so both see the same values.
 */
public class SharedPreferenceUtility {

    private static SharedPreferenceUtility sSharedPreferenceUtility;

    public static synchronized SharedPreferenceUtility getInstance() {
        if (sSharedPreferenceUtility == null) {
            sSharedPreferenceUtility = new SharedPreferenceUtility();
        }
        return sSharedPreferenceUtility;
    }

    public void updateValueInPreference(Context context, String preferenceName, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * An unset flag reads as false.
     */
    public boolean getValueFromPreference(Context context, String preferenceName, String key) {
        // A key stored with a non-boolean value makes getBoolean throw ClassCastException.
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
