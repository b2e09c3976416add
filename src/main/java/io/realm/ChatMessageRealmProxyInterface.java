/*
 * Declares a paired realmGet$ and realmSet$ accessor for each stored field of a chat message,
 * covering sender, receiver, room, layer, text, type, ids, status flags, creation time and image
 * details. Each getter is matched by a setter of the same type, so every field is read and written
 * only through these methods.
 */
package io.realm;

@SuppressWarnings("RedundantInterface")
public interface ChatMessageRealmProxyInterface {
    /**
     * The id is a boxed Long, like the other id, time and size fields, so each of them accepts
     * null as well as a number.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$messageSenderId();
    public void realmSet$messageSenderId(String value);
    public String realmGet$messageReceiverId();
    public void realmSet$messageReceiverId(String value);
    public String realmGet$chatRoomId();
    public void realmSet$chatRoomId(String value);
    public String realmGet$layerId();
    public void realmSet$layerId(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    /**
     * messageType is a primitive int, so unlike most fields here it can never be null.
     */
    public int realmGet$messageType();
    public void realmSet$messageType(int value);
    public Long realmGet$clientMessageId();
    public void realmSet$clientMessageId(Long value);
    public Long realmGet$serverMessageId();
    public void realmSet$serverMessageId(Long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * These Boolean flags are boxed, so each can be null as well as true or false.
     */
    public Boolean realmGet$isShowHeader();
    public void realmSet$isShowHeader(Boolean value);
    public Boolean realmGet$isCrushMessage();
    public void realmSet$isCrushMessage(Boolean value);
    public Boolean realmGet$isDelivered();
    public void realmSet$isDelivered(Boolean value);
    public Long realmGet$chatMessageCreatedTime();
    public void realmSet$chatMessageCreatedTime(Long value);
    public String realmGet$imageLocalUrl();
    public void realmSet$imageLocalUrl(String value);
    public String realmGet$imageServerUrl();
    public void realmSet$imageServerUrl(String value);
    public Long realmGet$imageSize();
    public void realmSet$imageSize(Long value);
    /**
     * imageStatus is a primitive int, like messageType, so it always holds a number.
     */
    public int realmGet$imageStatus();
    public void realmSet$imageStatus(int value);
    public Long realmGet$downloadTimeStart();
    public void realmSet$downloadTimeStart(Long value);
}
