// Stand-in for CometChat Pro's com.cometchat.pro.core.MessagesRequest (the SDK is not served): pages
// through the logged-in user's messages with one user kept by the stand-in CometChat, oldest first in
// each page. fetchNext goes forward from the timestamp (seconds, inclusive), fetchPrevious back from it.
package com.cometchat.pro.core;

import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.models.BaseMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagesRequest {
    private final String uid;
    private final int limit;
    private final long timestamp;
    private int lastNextId;
    private int firstPreviousId = Integer.MAX_VALUE;

    private MessagesRequest(MessagesRequestBuilder builder) {
        uid = builder.uid;
        limit = builder.limit;
        timestamp = builder.timestamp;
    }

    /**
     * Runs synchronously and calls the listener before returning, whereas the SDK fetches from its
     * server and calls back later; fetchPrevious below does the same.
     */
    public void fetchNext(CometChat.CallbackListener<List<BaseMessage>> listener) {
        List<BaseMessage> page = new ArrayList<>();
        try {
            synchronized (CometChat.class) {
                String me = CometChat.requireLoggedInUid();
                for (BaseMessage m : CometChat.messages) {
                    if (page.size() == limit) {
                        break;
                    }
                    if (m.getId() > lastNextId && m.getSentAt() >= timestamp && CometChat.isBetween(m, me, uid)) {
                        page.add(m);
                    }
                }
                if (!page.isEmpty()) {
                    lastNextId = page.get(page.size() - 1).getId();
                }
            }
        } catch (CometChatException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(page);
    }

    public void fetchPrevious(CometChat.CallbackListener<List<BaseMessage>> listener) {
        List<BaseMessage> page = new ArrayList<>();
        try {
            synchronized (CometChat.class) {
                String me = CometChat.requireLoggedInUid();
                for (int i = CometChat.messages.size() - 1; i >= 0 && page.size() < limit; i--) {
                    BaseMessage m = CometChat.messages.get(i);
                    if (m.getId() < firstPreviousId && (timestamp == 0 || m.getSentAt() <= timestamp)
                            && CometChat.isBetween(m, me, uid)) {
                        page.add(0, m);
                    }
                }
                if (!page.isEmpty()) {
                    firstPreviousId = page.get(0).getId();
                }
            }
        } catch (CometChatException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(page);
    }

    public static class MessagesRequestBuilder {
        private String uid;
        private int limit = 30;
        private long timestamp;

        public MessagesRequestBuilder setUID(String uid) {
            this.uid = uid;
            return this;
        }

        public MessagesRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public MessagesRequestBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public MessagesRequest build() {
            return new MessagesRequest(this);
        }
    }
}
