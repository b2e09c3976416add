// Stand-in for CometChat Pro's com.cometchat.pro.models.TypingIndicator (the SDK is not served).
package com.cometchat.pro.models;

public class TypingIndicator {
    private final String receiverId;
    private final String receiverType;
    private User sender;

    public TypingIndicator(String receiverId, String receiverType) {
        this.receiverId = receiverId;
        this.receiverType = receiverType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
        return "TypingIndicator{receiverId='" + receiverId + "', sender=" + sender + "}";
    }
}
