/*
 * Holds one chat message as a Realm-persisted record: its local, client and server ids, sender,
 * receiver and room, the text, image urls, size and status, and delivery and display flags.
 * Message type and image status are kept as int ordinals of their EnumUtility enums; the setters
 * write the ordinal and the getters scan the constants to turn it back into an enum, with null for
 * an unmatched number. getId never returns null, reporting 0 for an unset id. Equality prefers the
 * layer id and falls back to sender plus client message id when either side lacks one.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.EnumUtility.ChatMessageType;

import java.util.Objects;

import io.realm.RealmObject;

public class ChatMessage extends RealmObject {

    /**
     * Realm primary key; it may be null on a new object, which getId reports as 0.
     */
    @PrimaryKey
    private Long id;
    private Long clientMessageId;
    private Long serverMessageId;
    private Long chatMessageCreatedTime;
    private Long imageSize;
    private Long downloadTimeStart;
    /**
     * Ordinal of a ChatMessageType. A fresh object holds 0, so it reads as whichever constant is
     * declared first. Reordering or inserting constants in that enum changes what stored rows
     * decode to.
     */
    private int messageType;
    private String message;
    private String messageSenderId;
    private String chatRoomId;
    private String messageReceiverId;
    private String status;
    private String layerId;
    private String imageServerUrl;
    private String imageLocalUrl;
    /**
     * Ordinal of an EnumUtility.ImageStatus, with the same default of 0 and the same dependence on
     * constant order as messageType.
     */
    private int imageStatus;
    /**
     * The three flags are boxed Booleans, so their getters return null until set; callers that
     * unbox them must allow for that.
     */
    private Boolean isDelivered;
    private Boolean isShowHeader;
    private Boolean isCrushMessage;

    public ChatMessage() {

    }

    public Long getId() {
        // The conditional unboxes id to long, so a null id comes back as 0L rather than null; for
        // example, an unsaved message with no id reads 0.
        return id != null ? id : 0;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public void setServerMessageId(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public Long getChatMessageCreatedTime() {
        return chatMessageCreatedTime;
    }

    public void setChatMessageCreatedTime(Long chatMessageCreatedTime) {
        this.chatMessageCreatedTime = chatMessageCreatedTime;
    }

    public Long getImageSize() {
        return imageSize;
    }

    public void setImageSize(Long imageSize) {
        this.imageSize = imageSize;
    }

    public Long getDownloadTimeStart() {
        return downloadTimeStart;
    }

    public void setDownloadTimeStart(Long downloadTimeStart) {
        this.downloadTimeStart = downloadTimeStart;
    }

    public  ChatMessageType getMessageType() {
        // Compares the stored int with each constant's ordinal in turn. After
        // setMessageType(MINE_TEXT) the field holds MINE_TEXT.ordinal(), so the MINE_TEXT branch
        // matches. Any int matching none of the five returns null.
        if (messageType == ChatMessageType.INTRODUCE.ordinal()) {
            return ChatMessageType.INTRODUCE;
        } else if (messageType == ChatMessageType.MINE_IMAGE.ordinal()) {
            return ChatMessageType.MINE_IMAGE;
        } else if (messageType == ChatMessageType.MINE_TEXT.ordinal()) {
            return ChatMessageType.MINE_TEXT;
        } else if (messageType == ChatMessageType.OTHER_IMAGE.ordinal()) {
            return ChatMessageType.OTHER_IMAGE;
        } else if (messageType == ChatMessageType.OTHER_TEXT.ordinal()) {
            return ChatMessageType.OTHER_TEXT;
        } else {
            return null;
        }
    }

    // Message Type
    public void setMessageType(EnumUtility.ChatMessageType type) {
        // Each case stores the ordinal of the same constant. Any constant not listed leaves the
        // field unchanged, and a null type throws NullPointerException from the switch, unlike
        // setImageStatus, which ignores null.
        switch (type){
            case OTHER_TEXT:
                messageType=ChatMessageType.OTHER_TEXT.ordinal();
                break;
            case MINE_TEXT:
                messageType=ChatMessageType.MINE_TEXT.ordinal();
                break;
            case OTHER_IMAGE:
                messageType=ChatMessageType.OTHER_IMAGE.ordinal();
                break;
            case MINE_IMAGE:
                messageType=ChatMessageType.MINE_IMAGE.ordinal();
                break;
            case INTRODUCE:
                messageType=ChatMessageType.INTRODUCE.ordinal();
                break;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageSenderId() {
        return messageSenderId;
    }

    public void setMessageSenderId(String messageSenderId) {
        this.messageSenderId = messageSenderId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getMessageReceiverId() {
        return messageReceiverId;
    }

    public void setMessageReceiverId(String messageReceiverId) {
        this.messageReceiverId = messageReceiverId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public String getImageServerUrl() {
        return imageServerUrl;
    }

    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }

    public String getImageLocalUrl() {
        return imageLocalUrl;
    }

    public void setImageLocalUrl(String imageLocalUrl) {
        this.imageLocalUrl = imageLocalUrl;
    }

    public EnumUtility.ImageStatus getImageStatus() {
        // Same decoding as getMessageType across ten statuses; an int matching none of them
        // returns null.
        if (imageStatus == EnumUtility.ImageStatus.DOWNLOADING.ordinal()) {
            return EnumUtility.ImageStatus.DOWNLOADING;
        } else if (imageStatus == EnumUtility.ImageStatus.DOWNLOADINGFAIL.ordinal()) {
            return EnumUtility.ImageStatus.DOWNLOADINGFAIL;
        } else if (imageStatus == EnumUtility.ImageStatus.IMAGEDELETED.ordinal()) {
            return EnumUtility.ImageStatus.IMAGEDELETED;
        } else if (imageStatus == EnumUtility.ImageStatus.PREVIEWDOWNLOADED.ordinal()) {
            return EnumUtility.ImageStatus.PREVIEWDOWNLOADED;
        } else if (imageStatus == EnumUtility.ImageStatus.PREVIEWDOWNLOADING.ordinal()) {
            return EnumUtility.ImageStatus.PREVIEWDOWNLOADING;
        } else if (imageStatus == EnumUtility.ImageStatus.RECEIVED.ordinal()) {
            return EnumUtility.ImageStatus.RECEIVED;
        } else if (imageStatus == EnumUtility.ImageStatus.RECEIVING.ordinal()) {
            return EnumUtility.ImageStatus.RECEIVING;
        } else if (imageStatus == EnumUtility.ImageStatus.SENDFAIL.ordinal()) {
            return EnumUtility.ImageStatus.SENDFAIL;
        } else if (imageStatus == EnumUtility.ImageStatus.SENDING.ordinal()) {
            return EnumUtility.ImageStatus.SENDING;
        } else if (imageStatus == EnumUtility.ImageStatus.SENT.ordinal()) {
            return EnumUtility.ImageStatus.SENT;
        } else {
            return null;
        }
    }

    public void setImageStatus(EnumUtility.ImageStatus status) {
        // A null status returns early, so the previously stored status is kept rather than reset.
        if(status==null)
            return;

        switch (status){
            case DOWNLOADING:
                imageStatus=EnumUtility.ImageStatus.DOWNLOADING.ordinal();
                break;
            case DOWNLOADINGFAIL:
                imageStatus=EnumUtility.ImageStatus.DOWNLOADINGFAIL.ordinal();
                break;
            case IMAGEDELETED:
                imageStatus=EnumUtility.ImageStatus.IMAGEDELETED.ordinal();
                break;
            case PREVIEWDOWNLOADED:
                imageStatus=EnumUtility.ImageStatus.PREVIEWDOWNLOADED.ordinal();
                break;
            case PREVIEWDOWNLOADING:
                imageStatus=EnumUtility.ImageStatus.PREVIEWDOWNLOADING.ordinal();
                break;
            case RECEIVED:
                imageStatus=EnumUtility.ImageStatus.RECEIVED.ordinal();
                break;
            case RECEIVING:
                imageStatus=EnumUtility.ImageStatus.RECEIVING.ordinal();
                break;
            case SENDFAIL:
                imageStatus=EnumUtility.ImageStatus.SENDFAIL.ordinal();
                break;
            case SENDING:
                imageStatus=EnumUtility.ImageStatus.SENDING.ordinal();
                break;
            case SENT:
                imageStatus=EnumUtility.ImageStatus.SENT.ordinal();
                break;
        }
    }

    public Boolean getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    public Boolean getIsShowHeader() {
        return isShowHeader;
    }

    public void setIsShowHeader(Boolean isShowHeader) {
        this.isShowHeader = isShowHeader;
    }

    public Long getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(Long clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public Boolean getIsCrushMessage() {
        return isCrushMessage;
    }

    public void setIsCrushMessage(Boolean crushMessage) {
        isCrushMessage = crushMessage;
    }

    @Override
    public String toString() {
        // Prints messageType and imageStatus as their raw ints rather than enum names, then
        // appends RealmObject's own toString.
        return "ChatMessage{" +
                "id=" + id +
                ", clientMessageId=" + clientMessageId +
                ", serverMessageId=" + serverMessageId +
                ", chatMessageCreatedTime=" + chatMessageCreatedTime +
                ", imageSize=" + imageSize +
                ", downloadTimeStart=" + downloadTimeStart +
                ", messageType=" + messageType +
                ", message='" + message + '\'' +
                ", messageSenderId='" + messageSenderId + '\'' +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", messageReceiverId='" + messageReceiverId + '\'' +
                ", status='" + status + '\'' +
                ", layerId='" + layerId + '\'' +
                ", imageServerUrl='" + imageServerUrl + '\'' +
                ", imageLocalUrl='" + imageLocalUrl + '\'' +
                ", imageStatus=" + imageStatus +
                ", isDelivered=" + isDelivered +
                ", isShowHeader=" + isShowHeader +
                ", isCrushMessage=" + isCrushMessage +
                "} " + super.toString();
    }

    // Compares by layer id when both sides have one, otherwise by sender and client message id.
    @Override
    public boolean equals(Object obj) {
        // The argument is cast straight to ChatMessage. A layer id counts as present only if it is
        // non-null, not the text "null" and not empty.
        ChatMessage chatMessage = (ChatMessage) obj;
        if(this.getLayerId() != null && !this.getLayerId().equals("null") && !this.getLayerId().equals("")
                 && chatMessage.getLayerId() != null && !chatMessage.getLayerId().equals("null") && !chatMessage.getLayerId().equals("")){
            // The layer ids are compared ignoring case, so "AB12" and "ab12" are equal.
            return this.getLayerId().equalsIgnoreCase(chatMessage.getLayerId()) ? true : false;
        }else{
           // Reached when either side lacks a usable layer id. The sender ids are compared
           // ignoring case, and the client ids go through Objects.equals, so two null client ids
           // still match.
           return  this.getMessageSenderId().equalsIgnoreCase(chatMessage.getMessageSenderId())
                   && Objects.equals(this.getClientMessageId(), chatMessage.getClientMessageId());
        }
    }
}
