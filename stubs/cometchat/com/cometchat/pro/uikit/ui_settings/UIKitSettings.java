// Stand-in for CometChat's UI kit com.cometchat.pro.uikit.ui_settings.UIKitSettings (not served): keeps the auth key.
package com.cometchat.pro.uikit.ui_settings;

public class UIKitSettings {
    private static String authKey;

    public static void setAuthKey(String key) {
        authKey = key;
    }

    public static String getAuthKey() {
        return authKey;
    }
}
