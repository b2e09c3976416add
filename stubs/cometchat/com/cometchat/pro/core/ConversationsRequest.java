// Stand-in for CometChat Pro's com.cometchat.pro.core.ConversationsRequest (the SDK is not served): pages
// through the logged-in user's conversations kept by the stand-in CometChat, latest first.
package com.cometchat.pro.core;

import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.models.BaseMessage;
import com.cometchat.pro.models.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationsRequest {
    private final int limit;
    private int offset;

    private ConversationsRequest(int limit) {
        this.limit = limit;
    }

    /**
     * Builds the page and calls the listener on the calling thread before returning, whereas the
     * SDK fetches from its server and calls back later. Only one-to-one conversations are listed,
     * where the SDK also lists group ones.
     */
    public void fetchNext(CometChat.CallbackListener<List<Conversation>> listener) {
        List<Conversation> page = new ArrayList<>();
        try {
            synchronized (CometChat.class) {
                String me = CometChat.requireLoggedInUid();
                Map<String, BaseMessage> last = new LinkedHashMap<>();
                for (int i = CometChat.messages.size() - 1; i >= 0; i--) {
                    BaseMessage m = CometChat.messages.get(i);
                    String other = me.equals(m.getSender().getUid()) ? m.getReceiverUid()
                            : me.equals(m.getReceiverUid()) ? m.getSender().getUid() : null;
                    if (other != null && !last.containsKey(other)) {
                        last.put(other, m);
                    }
                }
                List<Map.Entry<String, BaseMessage>> all = new ArrayList<>(last.entrySet());
                for (int i = offset; i < all.size() && page.size() < limit; i++) {
                    page.add(new Conversation(all.get(i).getKey(), all.get(i).getValue()));
                }
                offset += page.size();
            }
        } catch (CometChatException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(page);
    }

    public static class ConversationsRequestBuilder {
        private int limit = 30;

        public ConversationsRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public ConversationsRequest build() {
            return new ConversationsRequest(limit);
        }
    }
}
