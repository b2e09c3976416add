// Stand-in for CometChat Pro's com.cometchat.pro.models.BaseMessage (the SDK is not served): a message
// between two users; id and sentAt (seconds) are set when the stand-in CometChat accepts it.
package com.cometchat.pro.models;

import org.json.JSONObject;

public abstract class BaseMessage {
    private int id;
    private String receiverUid;
    private String receiverType;
    private String type;
    private User sender;
    private long sentAt;
    private JSONObject metadata;

    protected BaseMessage(String receiverUid, String type, String receiverType) {
        this.receiverUid = receiverUid;
        this.type = type;
        this.receiverType = receiverType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiverUid() {
        return receiverUid;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public String getType() {
        return type;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public long getSentAt() {
        return sentAt;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", sender=" + sender + ", receiverUid='" + receiverUid
                + "', sentAt=" + sentAt + ", metadata=" + metadata + "}";
    }
}
