// Stand-in for CometChat Pro's com.cometchat.pro.models.Conversation (the SDK is not served): the
// logged-in user's one-to-one conversation with another user and its last message.
package com.cometchat.pro.models;

public class Conversation {
    private final String conversationWith;
    private final BaseMessage lastMessage;

    public Conversation(String conversationWith, BaseMessage lastMessage) {
        this.conversationWith = conversationWith;
        this.lastMessage = lastMessage;
    }

    /**
     * Returns the other user's uid here; the SDK returns a User or Group object.
     */
    public String getConversationWith() {
        return conversationWith;
    }

    public BaseMessage getLastMessage() {
        return lastMessage;
    }
}
