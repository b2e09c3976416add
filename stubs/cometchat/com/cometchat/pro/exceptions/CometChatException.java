// Stand-in for CometChat Pro's com.cometchat.pro.exceptions.CometChatException (the SDK is not served).
package com.cometchat.pro.exceptions;

public class CometChatException extends Exception {
    private final String code;

    public CometChatException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
