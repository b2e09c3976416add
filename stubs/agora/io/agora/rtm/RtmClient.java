// Stand-in for Agora RTM's io.agora.rtm.RtmClient (the SDK and its servers are not served): the clients
// logged in within this process reach each other. A message or call invitation to a user who is logged in
// on another client is delivered to that client's listeners; to anyone else it fails as peer offline.
package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    public static final int PEER_OFFLINE = 4;

    static final Map<String, RtmClient> loggedIn = new HashMap<>();

    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("The app id is empty");
        }
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        // A null or empty token is rejected here, whereas Agora RTM takes null when the project
        // has no app certificate; any other token is accepted without the server check Agora
        // makes.
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onFailure(new ErrorInfo(3, "Invalid token or user id"));
            return;
        }
        synchronized (RtmClient.class) {
            this.userId = userId;
            loggedIn.put(userId, this);
        }
        callback.onSuccess(null);
        listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient peer = peer(peerId);
        if (userId == null || peer == null) {
            callback.onFailure(new ErrorInfo(PEER_OFFLINE, "The peer is offline"));
            return;
        }
        callback.onSuccess(null);
        peer.listener.onMessageReceived(message, userId);
    }

    static synchronized RtmClient peer(String userId) {
        return loggedIn.get(userId);
    }
}
