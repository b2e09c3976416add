/*
 * Wraps the CometChat SDK for the app's one-to-one chat and mirrors messages into the local Realm
 * chat store through ChatMessageDAO. A single shared instance registers message, typing and
 * connection listeners, logs in the stored user, and sends text and image messages. When the
 * connection comes up, each conversation's last message is compared with the newest stored message
 * for that chat room, and either newer messages or a short page of earlier ones are fetched.
 * Fetched, sent and live messages reach the DAO only while a Woo user id is stored. Typing state
 * goes out through publishTypingStatus and comes in through per-room listeners that forward to the
 * registered ChatBoxActivityNew.
 */
package com.jalvovan.woo.utility.chat;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cometchat.pro.constants.CometChatConstants;
import com.cometchat.pro.core.CometChat;
import com.cometchat.pro.core.ConversationsRequest;
import com.cometchat.pro.core.MessagesRequest;
import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.models.BaseMessage;
import com.cometchat.pro.models.Conversation;
import com.cometchat.pro.models.MediaMessage;
import com.cometchat.pro.models.TextMessage;
import com.cometchat.pro.models.TypingIndicator;
import com.cometchat.pro.models.User;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.MatchDAO;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.Realm;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CometChatManager {

    private static final String TAG = CometChatManager.class.getSimpleName();
    private static final String DTAG = "Delay_Log";
    /**
     * The one shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static CometChatManager cometChatManager;
    /**
     * Room id of the chat screen that last called enableTypingIndicator; updateUIForTypingStatus
     * drops typing events from any other id, compared ignoring case.
     */
    public static String currentChatRoomApplozicId;
    /**
     * Last typing state sent to the SDK. It is static and not keyed by receiver, so a change of
     * receiver alone does not cause a new start or end signal.
     */
    public static boolean currentTypingStatus;
    /**
     * Screen that receives typing updates; it stays null until enableTypingIndicator runs, and
     * updateUIForTypingStatus does nothing while it is null.
     */
    private ChatBoxActivityNew chatBoxActivityNew;
    /**
     * Always the application context, because getInstance passes getApplicationContext; holding it
     * in a static instance therefore keeps no activity alive.
     */
    private Context mContext;
    /**
     * Key of the current real-time message listener, kept so connectToALZC can remove it before it
     * registers a replacement.
     */
    private String realTimeListenerId;

    /**
     * Runs only from getInstance, so the logging typing listener is added once per created
     * instance.
     */
    private CometChatManager(Context context) {
        Logs.i(TAG,"CometChatManager constructor");

        mContext = context;

        addListenerForTyping();
    }

    /**
     * Registers a listener under a fixed id that only logs typing events; screen updates come from
     * the per-room listeners added in subscribeToTypingIndicator.
     */
    private void addListenerForTyping() {
        String listenerID = "TypingListener";

        CometChat.addMessageListener(listenerID, new CometChat.MessageListener() {

            @Override
            public void onTypingStarted(TypingIndicator typingIndicator) {
                Log.d(TAG, " Typing Started : " + typingIndicator.toString());
            }

            @Override
            public void onTypingEnded(TypingIndicator typingIndicator) {
                Log.d(TAG, " Typing Ended : " + typingIndicator.toString());
            }

        });
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static CometChatManager getInstance(Context context) {
        if (cometChatManager == null) {
            if (cometChatManager == null) {
                cometChatManager = new CometChatManager(context.getApplicationContext());
            }
        }

        return cometChatManager;
    }

    public boolean isConnected() {
        // True only when the SDK reports a non-null status equal to "connected" ignoring case; any
        // other status, such as connecting, counts as not connected.
        return CometChat.getConnectionStatus() != null && CometChat.getConnectionStatus().equalsIgnoreCase("connected");
    }

    //Subsequent launch
    public void connectToALZCOnSubsequentLaunches(Context context) {
        Log.d(TAG, "--------- connectToALZCOnSubsequentLaunches (Called) :  ---------");
    }

    public void connectToALZC() {

        // While connected, this sends the push token unless a stored flag says it was already
        // accepted, updates the user profile in the background and calls syncChat. The listener
        // replacement below runs whether or not the connection is up.
        if (isConnected()) {

            if (!SharedPreferenceUtil.getInstance().isAPLZCInformedForFCM(mContext)) {
                sendFCMPushTokenOnCometChat();
            }

            getInstance(mContext).updateUserDetails();
            syncChat();
        } else {
            Logs.d(TAG, "Applozic is already connected...");
        }
        // Random listener id for real-time messages; the previous one is removed first
        if (realTimeListenerId != null) {
            // Removing the old listener first means repeated calls keep only one listener from
            // this method registered, instead of stacking several that would each insert the same
            // incoming message.
            CometChat.removeMessageListener(realTimeListenerId);
        }
        // The key is 20 random bytes decoded as UTF-8. It is only used as a listener key and is
        // stored so the next call can remove it.
        byte[] array = new byte[20];
        new Random().nextBytes(array);
        String generatedString = new String(array, Charset.forName("UTF-8"));
        realTimeListenerId = generatedString;
        listenToRealTimeMessages(generatedString);
    }

    public void loginToChatComet(Context context) {

        // Login is attempted only when the SDK has no logged-in user, so calling this again after
        // a successful login does nothing.
        if (CometChat.getLoggedInUser()==null) {

            String applogicUserId = SharedPreferenceUtil.getInstance().getAppLozicUserId(context);

            CometChat.login(applogicUserId, "YOUR_COMETCHAT_AUTH_KEY", new CometChat.CallbackListener<User>() {
                @Override
                public void onSuccess(User user) {
                    Log.d(TAG, "Login Successful : " + user.toString());
                }

                @Override
                public void onError(CometChatException e) {
                    Log.d(TAG, "Login failed with exception: " + e.getMessage());

                    // The error text gets a fixed prefix before it goes to the server together
                    // with the Woo user id.
                    String eMessage = "APLZC Connect Error: " + (e != null ? e.getMessage() : "");
                    sendCometChatLoginFailureOnServer(eMessage);
                }
            });
        }
    }

    /**
     * Registers the stored Firebase token with the SDK. Only a success sets the preference flag,
     * so after a failure the next connectToALZC call while connected tries again.
     */
    private void sendFCMPushTokenOnCometChat() {
        String sToken = SharedPreferenceUtil.getInstance().getFirebasePushToken(mContext);
        CometChat.registerTokenForPushNotification(sToken, new CometChat.CallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("onSuccessPN: ", s);
                SharedPreferenceUtil.getInstance().updateAPLZCWithFCMInformation(mContext, true);
            }

            @Override
            public void onError(CometChatException e) {
                Log.e("onErrorPN: ", e.getMessage());
            }
        });
    }

    //****************** AppLoagic Chat Synchronization **********************

    public void syncChat() {
    }

    /**
     * Reads one page of at most 50 conversations, since fetchNext is called once, so any
     * conversation beyond the first 50 is not checked. Each conversation whose last message is a
     * text message is mapped to a chat room and compared with the local store.
     */
    private void fetchAllConversationsFromCometChat() {

        ConversationsRequest conversationsRequest = new ConversationsRequest.ConversationsRequestBuilder().setLimit(50).build();

        conversationsRequest.fetchNext(new CometChat.CallbackListener<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {

                if (list != null && !list.isEmpty()) {

                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);

                    for (Conversation conversation : list) {

                        BaseMessage baseMessage = conversation.getLastMessage();

                        // Conversations whose last message is media or another type are skipped
                        // entirely, even if they hold newer text messages.
                        if (baseMessage != null && baseMessage instanceof TextMessage) {

                            // The chat room is the other participant. If the last message was sent
                            // to the current user, the room is the sender; otherwise the room is
                            // the receiver. For example, with current user "u1" and a last message
                            // from "u2" to "u1", the room is "u2".
                            String sUserId = baseMessage.getReceiverUid();
                            String sChatRoomId;

                            if (sUserId != null && !sUserId.isEmpty()) {

                                String currentUserId = SharedPreferenceUtil.getInstance().getAppLozicUserId(WooApplication.getAppContext());

                                if (sUserId.equalsIgnoreCase(currentUserId)) {

                                    // Stays null when the sender or its uid is missing, and that
                                    // null room id still goes to the DAO lookup below.
                                    sChatRoomId = null;

                                    //If the rec id is same as our user id, then get the sender id.
                                    User sender = baseMessage.getSender();
                                    if (sender != null && sender.getUid() != null) {
                                        sChatRoomId = sender.getUid();
                                    }
                                } else {
                                    sChatRoomId = sUserId;
                                }

                                //Sync and get the conversation for the user
                                ChatMessage latestMessage = chatMessageDAO.getLatestMessagePerChatRoom(sChatRoomId);

                                if (latestMessage != null) {
                                    String chatTime = "" + latestMessage.getChatMessageCreatedTime();
                                    int length = chatTime.length();
                                    long lastCreatedTime = latestMessage.getChatMessageCreatedTime();
                                    Log.v(TAG, "Last saved = > " + lastCreatedTime);
                                    Log.v(TAG, "Last message = > " + baseMessage.getSentAt() * 1000);

                                    // Stored times are in milliseconds while the SDK's sentAt is
                                    // in seconds, hence the multiplication. For example, stored
                                    // 5,000,000 ms against sentAt 5,100 s gives 5,100,000 >
                                    // 5,000,000, so messages are fetched from 5,000 s on. If they
                                    // are equal or the stored one is newer, nothing is fetched.
                                    if (lastCreatedTime < (baseMessage.getSentAt() * 1000)) {
                                        //Fetch messages newer than the last saved one
                                        Log.v(TAG, "FETCH MESSAGES PLEASE = " + sChatRoomId);
                                        // Converts back to seconds for the request; integer
                                        // division drops the sub-second part, so the window can
                                        // start up to 999 ms before the stored message.
                                        fetchMessages(sChatRoomId, lastCreatedTime / 1000);
                                    }
                                } else {
                                    Log.v(TAG, "FETCH MESSAGES PLEASE WHEN NO MESSAGE FOUND= " + sChatRoomId);
                                    // With nothing stored for the room, a page of up to 10
                                    // messages up to the last message's time is requested, passing
                                    // sentAt in seconds unchanged.
                                    fetchPreviousMessages(sChatRoomId, baseMessage.getSentAt());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(CometChatException e) {
                Log.v(TAG, e.getMessage());
            }
        });
    }

    /**
     * Requests one page of up to 50 messages for the user from the given timestamp in seconds.
     * Only text messages are stored; media messages are logged and dropped. A gap of more than 50
     * messages is not filled by one call.
     */
    public void fetchMessages(String receiverId, long timestamp) {

        MessagesRequest messagesRequest = new MessagesRequest.MessagesRequestBuilder()
                .setTimestamp(timestamp)
                .setLimit(50)
                .setUID(receiverId).build();

        messagesRequest.fetchNext(new CometChat.CallbackListener<List<BaseMessage>>() {

            @Override
            public void onSuccess(List<BaseMessage> messages) {

                List<TextMessage> textMessages = new ArrayList<>();

                for (BaseMessage message : messages) {

                    if (message instanceof TextMessage) {
                        Log.d(TAG, "Text message received successfully: " + message.toString());

                        TextMessage textMessage = (TextMessage) message;

                        textMessages.add(textMessage);

                    } else if (message instanceof MediaMessage) {
                        Log.d(TAG, "Media message received successfully: " + ((MediaMessage) message).toString());
                    }

                }

                // The DAO is called only when the page held at least one text message, which
                // avoids opening a Realm for nothing.
                if (textMessages.size() > 0) {
                    insertAndUpdateChatMessageStatus(textMessages);
                }
            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, "Message fetching failed with exception: " + e.getMessage());
            }
        });
    }


    /**
     * Same as fetchMessages, except it pages backwards with fetchPrevious and asks for up to 10
     * messages.
     */
    public void fetchPreviousMessages(String receiverId, long timestamp) {

        MessagesRequest messagesRequest = new MessagesRequest.MessagesRequestBuilder()
                .setTimestamp(timestamp)
                .setLimit(10)
                .setUID(receiverId).build();

        messagesRequest.fetchPrevious(new CometChat.CallbackListener<List<BaseMessage>>() {
            @Override
            public void onSuccess(List<BaseMessage> messages) {

                List<TextMessage> textMessages = new ArrayList<>();

                for (BaseMessage message : messages) {

                    if (message instanceof TextMessage) {
                        Log.d(TAG, "Text message received successfully: " + message.toString());

                        TextMessage textMessage = (TextMessage) message;

                        textMessages.add(textMessage);

                    } else if (message instanceof MediaMessage) {
                        Log.d(TAG, "Media message received successfully: " + ((MediaMessage) message).toString());
                    }

                }

                if (textMessages.size() > 0) {
                    insertAndUpdateChatMessageStatus(textMessages);
                }
            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, "Message fetching failed with exception: " + e.getMessage());
            }
        });
    }

    /**
     * Pushes the current user's name to the SDK from a background task, because it reads several
     * preferences and calls getUserDetails.
     */
    public void updateUserDetails() {

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {

                String name = SharedPreferenceUtil.getInstance().getDisplayName(mContext);
                String applogicUserID = SharedPreferenceUtil.getInstance().getAppLozicUserId(mContext);
                String uName = SharedPreferenceUtil.getInstance().getUserNameFromPreference(mContext);

                // Without a stored chat user id nothing is sent.
                if (applogicUserID != null) {
                    //Update user details
                    User uDetails = getUserDetails();
                    // Both a logged-in SDK user and a non-null display name are required. A null
                    // display name skips the update entirely, while an empty one falls back to the
                    // stored user name. For example, display name "" and user name "sam" gives
                    // "sam".
                    if (uDetails != null && name != null) {
                        if (TextUtils.isEmpty(name)) {
                            if (!TextUtils.isEmpty(uName)) {
                                name = uName;
                            } else {
                                name = null;
                            }
                        }

                        // When both names are empty, the user goes out with whatever name
                        // getUserDetails set, which is the first name if it is non-empty.
                        if (name != null) {
                            uDetails.setName(name);
                        }

                        CometChat.updateCurrentUserDetails(uDetails, new CometChat.CallbackListener<User>() {

                            @Override
                            public void onSuccess(User user) {
                                Log.d("updateUser", user.toString());
                            }

                            @Override
                            public void onError(CometChatException e) {
                                Log.e("updateUser", e.getMessage());
                            }
                        });
                    }
                }

                return null;
            }
        };

        // Async task to update the user details.
        WooUtility.executeAsyncTask(asyncTask, new Void[]{null});
    }

    /**
     * Every onConnected callback, including reconnects, re-runs the conversation sync. The
     * listener uses a fixed id.
     */
    public void addConnectionListener() {

        CometChat.addConnectionListener("CHATCOMET_ATTACH_ID", new CometChat.ConnectionListener() {

            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected: ");
                fetchAllConversationsFromCometChat();
            }

            @Override
            public void onConnecting() {
                Log.i(TAG, "onConnecting: ");
            }

            @Override
            public void onDisconnected() {
                Log.i(TAG, "onDisconnected: ");
            }

            @Override
            public void onFeatureThrottled() {
                Log.i(TAG, "onFeatureThrottled: ");
            }
        });

        // Covers the case where the connection was already up when the listener was added, so the
        // sync also runs right away.
        if (isConnected()) {
            fetchAllConversationsFromCometChat();
        }
    }


    //****************** AppLozic Disconnect things ******************
    public void disconnectToALZCOnSubsequentLaunches(Context context) {
    }

    /**
     * Only logs the SDK out; listeners, the shared instance and local messages are left as they
     * are.
     */
    public void doLogout(final Context context) {

        CometChat.logout(new CometChat.CallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "Logout completed successfully");
            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, "Logout failed with exception: " + e.getMessage());
            }
        });

    }

    //****************** CHAT ACTIONS **********************

    public void publishTypingStatus(String receiverId, final boolean typingStatus) {

        // Skips sending when the state hasn't changed; for example, two calls with true in a row
        // send only one start signal.
        if (CometChatManager.currentTypingStatus == typingStatus) {
            return;
        }

        // The indicator always targets a single user, never a group.
        TypingIndicator typingIndicator = new TypingIndicator(receiverId, CometChatConstants.RECEIVER_TYPE_USER);

        if (typingStatus) {
            CometChat.startTyping(typingIndicator);
        } else {
            CometChat.endTyping(typingIndicator);
        }
        // Recorded after the SDK call so the next call can detect whether anything changed.
        CometChatManager.currentTypingStatus = typingStatus;
        Log.v(TAG, "typingStatus: " + (typingStatus ? "YES" : "NO"));

    }

    /**
     * The room id doubles as the listener key, so each room gets its own listener. Each start or
     * end event is forwarded with the indicator's receiver id, and updateUIForTypingStatus then
     * filters by the current room.
     */
    public void subscribeToTypingIndicator(final String chatRoomId) {

        CometChat.addMessageListener(chatRoomId, new CometChat.MessageListener() {

            @Override
            public void onTypingStarted(TypingIndicator typingIndicator) {
                Log.d(TAG, " Typing Started : " + typingIndicator.toString());
                if (typingIndicator != null && typingIndicator.getReceiverId() != null) {
                    updateUIForTypingStatus(typingIndicator.getReceiverId(), true);
                }
            }

            @Override
            public void onTypingEnded(TypingIndicator typingIndicator) {
                Log.d(TAG, " Typing Ended : " + typingIndicator.toString());
                if (typingIndicator != null && typingIndicator.getReceiverId() != null)
                    updateUIForTypingStatus(typingIndicator.getReceiverId(), false);
            }

        });
    }

    public void unSubscribeToTypingIndicator(final String chatRoomId) {
    }

    /**
     * CreatedTime is stored as a string, so a null uploadTime becomes "null". A JSONException is
     * only printed, so a partly filled object can be returned, but never null.
     */
    private JSONObject createImageChatMetadata(String imgUrlStr, String formattedSizeStr, Long uploadTime) {

        JSONObject metadataObj = new JSONObject();

        try {
            metadataObj.put("CreatedTime", "" + uploadTime);
            metadataObj.put("type", "IMAGE");
            metadataObj.put("imageurl", imgUrlStr);
            metadataObj.put("imagesize", formattedSizeStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return metadataObj;
    }

    /**
     * Marks the message as TEXT and stores the creation time as a string, with the same exception
     * handling as the image variant.
     */
    private JSONObject createTextChatMetadata(Long createdTime) {

        JSONObject metadataObj = new JSONObject();

        try {
            metadataObj.put("type", "TEXT");
            metadataObj.put("CreatedTime", "" + createdTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return metadataObj;
    }

    /**
     * Sends a text message to a user, with the sender set from the logged-in user when there is
     * one and the creation time in the metadata. On success, the message returned by the SDK goes
     * to the DAO's update path rather than its insert path.
     */
    public void sendAMessage(String receiverId, String message, Long createdTime) {
        String receiverType = CometChatConstants.RECEIVER_TYPE_USER;
        TextMessage textMessage = new TextMessage(receiverId, message, receiverType);
        User user = CometChat.getLoggedInUser();
        if (user != null) {
            textMessage.setSender(user);
        }

        JSONObject metaDataObj = createTextChatMetadata(createdTime);

        if (metaDataObj != null) {
            textMessage.setMetadata(metaDataObj);
        }

        CometChat.sendMessage(textMessage, new CometChat.CallbackListener<TextMessage>() {
            @Override
            public void onSuccess(TextMessage message) {
                Log.d(TAG, "Message sent successfully: " + message.toString());

                // A Realm is opened for the callback and closed in finally, so it is released even
                // if the DAO throws.
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
                    List<TextMessage> messages = new ArrayList<>();
                    messages.add(message);
                    updateReceivedMessageChatComet(realm, messages, chatMessageDAO);

                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }


            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, "Message sending failed with exception: " + e.getMessage());
            }
        });

    }

    /**
     * Images go out as a TextMessage whose text is the local file path. The remote URL, formatted
     * size and upload time travel in metadata typed IMAGE, and success is stored the same way as
     * for text messages.
     */
    public void sendAnImageMessage(String receiverId, String localFilePath, String imgUrlStr, String formattedSizeStr, Long uploadTime) {
        String receiverType = CometChatConstants.RECEIVER_TYPE_USER;
        TextMessage textMessage = new TextMessage(receiverId, localFilePath, receiverType);
        User user = CometChat.getLoggedInUser();
        if (user != null) {
            textMessage.setSender(user);
        }

        JSONObject metaDataObj = createImageChatMetadata(imgUrlStr, formattedSizeStr, uploadTime);

        if (metaDataObj != null) {
            textMessage.setMetadata(metaDataObj);
        }

        CometChat.sendMessage(textMessage, new CometChat.CallbackListener<TextMessage>() {
            @Override
            public void onSuccess(TextMessage message) {
                Log.d(TAG, "Message sent successfully: " + message.toString());

                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
                    List<TextMessage> messages = new ArrayList<>();
                    messages.add(message);
                    updateReceivedMessageChatComet(realm, messages, chatMessageDAO);

                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }


            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, "Message sending failed with exception: " + e.getMessage());
            }
        });


    }

    /**
     * Each incoming text message is inserted into the store through its own short-lived Realm.
     * Other message types have no handler here.
     */
    private void listenToRealTimeMessages(String listenerId) {

        CometChat.addMessageListener(listenerId, new CometChat.MessageListener() {

            @Override
            public void onTextMessageReceived(TextMessage textMessage) {
                Realm realm = null;

                try {
                    realm = Realm.getDefaultInstance();
                    List<TextMessage> messages = new ArrayList<>();
                    messages.add(textMessage);
                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
                    insertReceivedMessage(realm, messages, chatMessageDAO);

                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }
            }
        });

    }

    /**
     * Writes only when a non-empty Woo user id is stored and returns whatever
     * insertCometChatMessages returns; otherwise it returns 0 and writes nothing. The callers
     * shown ignore the result.
     */
    private int insertReceivedMessage(Realm realm, List<TextMessage> messages, ChatMessageDAO chatMessageDAO) {

        Logs.i("COMMET CHAT DATA MANAGER", "INSERT RECEIVED MESSAGE");

        String u_id = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
        if (u_id != null && u_id.length() != 0) {
            return chatMessageDAO.insertCometChatMessages(realm, messages, mContext);
        }
        return 0;
    }

    /**
     * Used by both fetch callbacks. It opens a Realm, hands the messages to the insert path and
     * always closes the Realm.
     */
    private void insertAndUpdateChatMessageStatus(List<TextMessage> messages) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
            insertReceivedMessage(realm, messages, chatMessageDAO);

        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Used after a successful send. It calls the DAO's update method under the same Woo user id
     * guard as insertReceivedMessage.
     */
    private void updateReceivedMessageChatComet(Realm realm, List<TextMessage> messages, ChatMessageDAO chatMessageDAO) {
        String u_id = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
        if (u_id != null && u_id.length() != 0) {
            chatMessageDAO.updateChatCometMessage(realm, messages);
        }
    }

    public void updateUIForTypingStatus(String senderUserId, final boolean typingStatus) {
        Log.v(TAG, "onUpdateTypingStatus: " + typingStatus);
        // Forwards only when the event's id matches the open room ignoring case and a screen is
        // registered. The screen receives the stored room id, not the passed one.
        if (senderUserId != null && currentChatRoomApplozicId != null && senderUserId.equalsIgnoreCase(currentChatRoomApplozicId)) {
            if (chatBoxActivityNew != null) {
                chatBoxActivityNew.setTypingIndicatorForALZC(currentChatRoomApplozicId, typingStatus);
            }
        }
    }

    //****************** COMMON ACTIONS **********************
    private User getUserDetails() {

        // Returns the SDK's logged-in user, or null when nobody is logged in, with its name set to
        // the stored first name when that is non-empty.
        User uDetails = CometChat.getLoggedInUser();

        String displayName = SharedPreferenceUtil.getInstance().getFirstName(mContext);

        if (uDetails != null && displayName != null && !TextUtils.isEmpty(displayName)) {

            uDetails.setName(displayName);
        }

        return uDetails;
    }

    /**
     * Must be called for typing events to reach a screen. It stores the screen and room id before
     * subscribing, so the first forwarded event already sees both.
     */
    public void enableTypingIndicator(ChatBoxActivityNew chatBoxActivityNew, String pApplozicId) {
        this.chatBoxActivityNew = chatBoxActivityNew;
        CometChatManager.currentChatRoomApplozicId = pApplozicId;
        subscribeToTypingIndicator(pApplozicId);
    }

    public void clearChatConversation(String receiverId) {
        // Deletes the user conversation through the SDK only; the local message store is not
        // touched here.
        CometChat.deleteConversation(receiverId, CometChatConstants.RECEIVER_TYPE_USER, new CometChat.CallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, s);
            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, e.getMessage());
            }
        });
    }

    public void blockChatCometUser(String receiverId) {

        List<String> user = new ArrayList<>();
        user.add(receiverId);

        // Block results are ignored in both callbacks. The conversation deletion starts right
        // after the request without waiting for it, so the two requests run independently.
        CometChat.blockUsers(user, new CometChat.CallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {

            }

            @Override
            public void onError(CometChatException e) {

            }
        });

        unMatchAndDeleteConversation(receiverId);
    }

    public void unMatchAndDeleteConversation(String receiverId) {
        // Makes the same SDK call as clearChatConversation, a user-type conversation delete, with
        // results only logged.
        CometChat.deleteConversation(receiverId, CometChatConstants.RECEIVER_TYPE_USER, new CometChat.CallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, s);
            }

            @Override
            public void onError(CometChatException e) {
                Log.d(TAG, e.getMessage());
            }
        });
    }

    public void unBlockChatCometUserIfAlreadyBlocked(String receiverId) {

        List<String> user = new ArrayList<>();
        user.add(receiverId);

        // The outcome is ignored, so the caller gets no sign of success or failure.
        CometChat.unblockUsers(user, new CometChat.CallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {

            }

            @Override
            public void onError(CometChatException e) {

            }
        });
    }

    /**
     * Reports a login failure to the app server with a fixed event type; the server's answer is
     * only logged.
     */
    private void sendCometChatLoginFailureOnServer(final String sEvent) {

        String wooUserId = SharedPreferenceUtil.getInstance().getWooUserId(mContext);

        MeNetworkService.getInstance().sendAPLZCLoginFailureEventOnServer(wooUserId, sEvent, "COMET_CHAT_LOGIN_FAILURE", new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                Log.v(TAG, "APP LOGIC LOGIN FAILURE SUCCESS");
            }

            @Override
            public void onFailure(int status, Object errorData, String error) {
                Log.v(TAG, "APP LOGIC LOGIN FAILURE FAILURE");
            }
        });
    }

    public void syncUnreadMessagesForUserIfAny() {

        Log.d(TAG,"--------- syncUnreadMessagesForUserIfAny (Called) :  ---------");
        List<Match> mathces = MatchDAO.getInstance().getMatches(false);
        Logs.d(TAG,"matchesCount : "+ mathces.size());
        // With no matches stored locally, it returns early.
        if(mathces.size() == 0){
            Logs.d(TAG,"We don't have matches in our DB...");
            return;
        }

        Logs.d(TAG,"Matches exist, Syncing unRead chat for existing matches...");

        for(Match match : mathces){

            // Matches without a chat implementation value are skipped.
            if(TextUtils.isEmpty(match.getImpl())){
                continue;
            }else{
                if(match.getImpl().equals(EnumUtility.ChatImplType.APPLOZIC.getValue())){
                }
            }
        }
    }
}
