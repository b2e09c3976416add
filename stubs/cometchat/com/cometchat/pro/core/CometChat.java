// Stand-in for CometChat Pro's com.cometchat.pro.core.CometChat (the SDK and its server are not served).
// Keeps users, messages and listeners in memory: login/init succeed for the ids the app passes, a sent
// message is stored and handed to its receiver's message listeners (those added while the receiver was
// logged in, or before any login on this device when the receiver is logged in now), and
// ConversationsRequest/MessagesRequest page through what was stored. Callbacks run on the caller's thread.
package com.cometchat.pro.core;

import android.content.Context;

import com.cometchat.pro.constants.CometChatConstants;
import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.models.BaseMessage;
import com.cometchat.pro.models.MediaMessage;
import com.cometchat.pro.models.TextMessage;
import com.cometchat.pro.models.TypingIndicator;
import com.cometchat.pro.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CometChat {

    public abstract static class CallbackListener<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(CometChatException e);
    }

    public abstract static class MessageListener {
        public void onTextMessageReceived(TextMessage textMessage) {
        }

        public void onMediaMessageReceived(MediaMessage mediaMessage) {
        }

        public void onTypingStarted(TypingIndicator typingIndicator) {
        }

        public void onTypingEnded(TypingIndicator typingIndicator) {
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnecting();

        void onDisconnected();

        void onFeatureThrottled();
    }

    private static String appId;
    private static User loggedInUser;
    private static String connectionStatus;
    private static String pushToken;
    private static int nextMessageId = 1;
    static final Map<String, User> users = new HashMap<>();
    static final List<BaseMessage> messages = new ArrayList<>();
    /**
     * One set for the whole process, not one per blocking user: once a uid is in it, sendMessage
     * refuses messages both to and from that uid whoever is logged in, whereas CometChat keeps a
     * block list for each user.
     */
    private static final Set<String> blocked = new HashSet<>();
    /** listener id -> listener, and the user logged in when it was added (null: before any login) */
    private static final Map<String, MessageListener> messageListeners = new LinkedHashMap<>();
    private static final Map<String, String> listenerOwners = new HashMap<>();
    private static final Map<String, ConnectionListener> connectionListeners = new LinkedHashMap<>();
    private static final Map<String, String> source = new HashMap<>();

    /**
     * Only the app id is checked; appSettings and its region are ignored, whereas CometChat uses
     * the region to choose the servers it connects to.
     */
    public static synchronized void init(Context context, String appID, AppSettings appSettings, CallbackListener<String> listener) {
        if (appID == null || appID.isEmpty()) {
            listener.onError(new CometChatException("ERR_INVALID_APP_ID", "App id is empty"));
            return;
        }
        appId = appID;
        listener.onSuccess("Init completed");
    }

    public static void setSource(String resource, String platform, String language) {
        source.put("resource", resource);
        source.put("platform", platform);
        source.put("language", language);
    }

    /**
     * Any non-empty uid logs in, an unknown one is created on the spot, and the auth key is not
     * checked; CometChat fails the login for a uid that was never created and rejects a wrong auth
     * key.
     */
    public static void login(String uid, String authKey, CallbackListener<User> listener) {
        User user;
        synchronized (CometChat.class) {
            if (appId == null) {
                listener.onError(new CometChatException("ERR_NOT_INITIALIZED", "CometChat is not initialized"));
                return;
            }
            if (uid == null || uid.isEmpty()) {
                listener.onError(new CometChatException("ERR_UID_NOT_FOUND", "The uid is empty"));
                return;
            }
            user = users.get(uid);
            if (user == null) {
                user = new User(uid, uid);
                users.put(uid, user);
            }
            user.setStatus("online");
            loggedInUser = user;
        }
        setConnectionStatus(CometChatConstants.WS_STATE_CONNECTED);
        listener.onSuccess(user);
    }

    public static void logout(CallbackListener<String> listener) {
        synchronized (CometChat.class) {
            if (loggedInUser == null) {
                listener.onError(new CometChatException("ERR_NOT_LOGGED_IN", "No user is logged in"));
                return;
            }
            loggedInUser.setStatus("offline");
            loggedInUser = null;
            pushToken = null;
        }
        setConnectionStatus(CometChatConstants.WS_STATE_DISCONNECTED);
        listener.onSuccess("Logout completed");
    }

    public static synchronized User getLoggedInUser() {
        return loggedInUser;
    }

    public static synchronized String getConnectionStatus() {
        return connectionStatus;
    }

    private static void setConnectionStatus(String status) {
        List<ConnectionListener> listeners;
        synchronized (CometChat.class) {
            connectionStatus = status;
            listeners = new ArrayList<>(connectionListeners.values());
        }
        for (ConnectionListener l : listeners) {
            if (CometChatConstants.WS_STATE_CONNECTED.equals(status)) {
                l.onConnected();
            } else {
                l.onDisconnected();
            }
        }
    }

    public static synchronized void addConnectionListener(String listenerId, ConnectionListener listener) {
        connectionListeners.put(listenerId, listener);
    }

    public static synchronized void addMessageListener(String listenerId, MessageListener listener) {
        messageListeners.put(listenerId, listener);
        listenerOwners.put(listenerId, loggedInUser == null ? null : loggedInUser.getUid());
    }

    public static synchronized void removeMessageListener(String listenerId) {
        messageListeners.remove(listenerId);
        listenerOwners.remove(listenerId);
    }

    /** The listeners of a user: those added while that user was logged in, and, for the logged-in user, those added before any login. */
    private static List<MessageListener> listenersOf(String uid) {
        List<MessageListener> result = new ArrayList<>();
        for (Map.Entry<String, MessageListener> e : messageListeners.entrySet()) {
            String owner = listenerOwners.get(e.getKey());
            if (uid.equals(owner) || (owner == null && loggedInUser != null && uid.equals(loggedInUser.getUid()))) {
                result.add(e.getValue());
            }
        }
        return result;
    }

    public static void updateCurrentUserDetails(User user, CallbackListener<User> listener) {
        synchronized (CometChat.class) {
            if (loggedInUser == null || user == null || !loggedInUser.getUid().equals(user.getUid())) {
                listener.onError(new CometChatException("ERR_NOT_LOGGED_IN", "Only the logged-in user can be updated"));
                return;
            }
            loggedInUser.setName(user.getName());
            loggedInUser.setAvatar(user.getAvatar());
        }
        listener.onSuccess(loggedInUser);
    }

    /**
     * The token is only kept for getPushToken and nothing is sent anywhere, unlike CometChat,
     * which registers it with its push service.
     */
    public static void registerTokenForPushNotification(String token, CallbackListener<String> listener) {
        synchronized (CometChat.class) {
            if (loggedInUser == null || token == null || token.isEmpty()) {
                listener.onError(new CometChatException("ERR_NOT_LOGGED_IN", "No user is logged in or the token is empty"));
                return;
            }
            pushToken = token;
        }
        listener.onSuccess("Token registered");
    }

    public static synchronized String getPushToken() {
        return pushToken;
    }

    /**
     * Stores the message from its sender (the logged-in user unless the message names another one) and
     * hands it to the receiver's message listeners.
     */
    public static <T extends BaseMessage> void sendMessage(T message, CallbackListener<T> listener) {
        List<MessageListener> receivers;
        synchronized (CometChat.class) {
            User sender = message.getSender() != null ? message.getSender() : loggedInUser;
            if (sender == null) {
                listener.onError(new CometChatException("ERR_NOT_LOGGED_IN", "No user is logged in"));
                return;
            }
            String to = message.getReceiverUid();
            if (to == null || blocked.contains(to) || blocked.contains(sender.getUid())) {
                listener.onError(new CometChatException("ERR_BLOCKED", "The receiver can not be messaged"));
                return;
            }
            if (!users.containsKey(to)) {
                users.put(to, new User(to, to));
            }
            message.setSender(sender);
            message.setId(nextMessageId++);
            message.setSentAt(System.currentTimeMillis() / 1000L);
            messages.add(message);
            receivers = listenersOf(to);
        }
        listener.onSuccess(message);
        for (MessageListener l : receivers) {
            if (message instanceof TextMessage) {
                l.onTextMessageReceived((TextMessage) message);
            } else if (message instanceof MediaMessage) {
                l.onMediaMessageReceived((MediaMessage) message);
            }
        }
    }

    public static void startTyping(TypingIndicator typingIndicator) {
        typing(typingIndicator, true);
    }

    public static void endTyping(TypingIndicator typingIndicator) {
        typing(typingIndicator, false);
    }

    private static void typing(TypingIndicator typingIndicator, boolean started) {
        List<MessageListener> receivers;
        synchronized (CometChat.class) {
            if (typingIndicator.getSender() == null) {
                typingIndicator.setSender(loggedInUser);
            }
            if (typingIndicator.getReceiverId() == null) {
                return;
            }
            receivers = listenersOf(typingIndicator.getReceiverId());
        }
        for (MessageListener l : receivers) {
            if (started) {
                l.onTypingStarted(typingIndicator);
            } else {
                l.onTypingEnded(typingIndicator);
            }
        }
    }

    /** Deletes the logged-in user's messages with the given user. */
    public static void deleteConversation(String conversationWith, String conversationType, CallbackListener<String> listener) {
        // Messages are removed from the shared store, so the other user loses them too, and
        // conversationType is ignored; CometChat's deleteConversation removes the conversation
        // only for the logged-in user.
        synchronized (CometChat.class) {
            if (loggedInUser == null) {
                listener.onError(new CometChatException("ERR_NOT_LOGGED_IN", "No user is logged in"));
                return;
            }
            String me = loggedInUser.getUid();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (isBetween(messages.get(i), me, conversationWith)) {
                    messages.remove(i);
                }
            }
        }
        listener.onSuccess("Conversation deleted");
    }

    public static void blockUsers(List<String> uids, CallbackListener<HashMap<String, String>> listener) {
        listener.onSuccess(setBlocked(uids, true));
    }

    public static void unblockUsers(List<String> uids, CallbackListener<HashMap<String, String>> listener) {
        listener.onSuccess(setBlocked(uids, false));
    }

    private static synchronized HashMap<String, String> setBlocked(List<String> uids, boolean block) {
        HashMap<String, String> result = new HashMap<>();
        for (String uid : uids) {
            boolean changed = block ? blocked.add(uid) : blocked.remove(uid);
            result.put(uid, changed ? "success" : "fail");
        }
        return result;
    }

    static boolean isBetween(BaseMessage m, String a, String b) {
        String from = m.getSender().getUid();
        String to = m.getReceiverUid();
        return (Objects.equals(a, from) && Objects.equals(b, to)) || (Objects.equals(b, from) && Objects.equals(a, to));
    }

    static synchronized String requireLoggedInUid() throws CometChatException {
        if (loggedInUser == null) {
            throw new CometChatException("ERR_NOT_LOGGED_IN", "No user is logged in");
        }
        return loggedInUser.getUid();
    }
}
