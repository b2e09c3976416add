// Stand-in for CometChat Pro's com.cometchat.pro.constants.CometChatConstants (the SDK is not served): the constants the app uses.
package com.cometchat.pro.constants;

public class CometChatConstants {
    public static final String RECEIVER_TYPE_USER = "user";
    public static final String MESSAGE_TYPE_TEXT = "text";
    public static final String WS_STATE_CONNECTED = "connected";
    public static final String WS_STATE_DISCONNECTED = "disconnected";
}
