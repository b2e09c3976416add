// Stand-in for CometChat Pro's com.cometchat.pro.models.TextMessage (the SDK is not served).
package com.cometchat.pro.models;

import com.cometchat.pro.constants.CometChatConstants;

public class TextMessage extends BaseMessage {
    private final String text;

    public TextMessage(String receiverUid, String text, String receiverType) {
        super(receiverUid, CometChatConstants.MESSAGE_TYPE_TEXT, receiverType);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
