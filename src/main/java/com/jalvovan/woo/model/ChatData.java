/*
 * Groups the chat room and conversation ids with details of the other user: name, image URL,
 * gender and device type. It also holds when the match happened, a few feature flags and,
 * optionally, otherUserAppLozicID. All fields are public and mutable, so callers may read or
 * change them directly after either constructor runs.
 */
package com.jalvovan.woo.model;

public class ChatData {

    public String chatRoomId;
    public String otherUserName;
    public String otherUserImageURL;
    public String otherUserGender;
    public String conversationId;
    /**
     * Kept as a String with no parsing or checks, so its format is whatever the caller passes in.
     */
    public String matchedOn;
    public boolean showAsk;
    public boolean isPictureSendEnable;
    public boolean isMatchCompatibleForCalling;
    public String deviceType;
    public boolean isCelebrity;
    public String otherUserAppLozicID;

    /**
     * Sets every field except otherUserAppLozicID, which stays null. Callers that need that id
     * must use the twelve-argument constructor or assign the public field.
     */
    public ChatData(String chatRoomId, String otherUserName, String otherUserImageURL,
                    String otherUserGender, String conversationId, String matchedOn, boolean showAsk, boolean isPictureSendEnable,
                    boolean isMatchCompatibleForCalling, String deviceType, boolean isCelebrity) {
        this.chatRoomId = chatRoomId;
        this.otherUserName = otherUserName;
        this.otherUserImageURL = otherUserImageURL;
        this.otherUserGender = otherUserGender;
        this.conversationId = conversationId;
        this.matchedOn = matchedOn;
        this.showAsk = showAsk;
        this.isPictureSendEnable = isPictureSendEnable;
        this.isMatchCompatibleForCalling = isMatchCompatibleForCalling;
        this.deviceType = deviceType;
        this.isCelebrity = isCelebrity;
    }

    /**
     * Same as the eleven-argument constructor plus otherUserAppLozicID. The assignments are
     * repeated instead of chained, so a new field has to be added to both constructors.
     */
    public ChatData(String chatRoomId, String otherUserName, String otherUserImageURL,
                    String otherUserGender, String conversationId, String matchedOn, boolean showAsk, boolean isPictureSendEnable,
                    boolean isMatchCompatibleForCalling, String deviceType, boolean isCelebrity, String otherUserAppLozicID) {
        this.chatRoomId = chatRoomId;
        this.otherUserName = otherUserName;
        this.otherUserImageURL = otherUserImageURL;
        this.otherUserGender = otherUserGender;
        this.conversationId = conversationId;
        this.matchedOn = matchedOn;
        this.showAsk = showAsk;
        this.isPictureSendEnable = isPictureSendEnable;
        this.isMatchCompatibleForCalling = isMatchCompatibleForCalling;
        this.deviceType = deviceType;
        this.isCelebrity = isCelebrity;
        this.otherUserAppLozicID = otherUserAppLozicID;
    }
}
