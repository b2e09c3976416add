// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (not served on Maven
// Central): a push message's data and envelope.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final String messageType;
    private final String collapseKey;
    private final Notification notification;

    private RemoteMessage(Builder builder) {
        from = builder.from;
        data = new HashMap<>(builder.data);
        messageType = builder.messageType;
        collapseKey = builder.collapseKey;
        notification = builder.notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message: its text and the sound it asks for. */
    public static class Notification {
        private final String body;
        private final String sound;

        public Notification(String body, String sound) {
            this.body = body;
            this.sound = sound;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }
    }

    public static class Builder {
        private final String from;
        private final Map<String, String> data = new HashMap<>();
        private String messageType;
        private String collapseKey;
        private Notification notification;

        public Builder(String from) {
            this.from = from;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setMessageType(String messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            this.collapseKey = collapseKey;
            return this;
        }

        public Builder setNotification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
