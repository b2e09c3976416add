/*
 * Keeps chat messages in Realm behind a lazily created singleton, giving each row a numeric id
 * that decides display order. Ordinary messages take the next counter id above the stored maximum.
 * Introductions take negative ids built from the current time, so the id-descending sort that most
 * reads use puts the newest ordinary message first and introductions last. Reads return live
 * results, cut them into pages, or hand a copied list to a ChatInterface callback once. Incoming
 * chat-server TextMessages become rows keyed by layerId, and updateChatCometMessage later marks
 * the row named in a message's metadata as delivered and rewrites its times.
 */
package com.jalvovan.woo.database;

import android.content.Context;
import android.util.Log;

import com.cometchat.pro.models.TextMessage;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.listener.TableUpdateListener;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatMessageDAO extends GenericDAO<ChatMessage> {

    String TAG = "ChatMessageDAO";

    private static ChatMessageDAO instance = null;

    private ChatMessageDAO() {
    }

    /**
     * Lazily builds the single instance; the second null check inside the class lock stops two
     * threads that both saw null from each constructing one.
     */
    public static ChatMessageDAO getInstance() {
        if (null == instance) {
            synchronized (ChatMessageDAO.class) {
                if (null == instance)
                    instance = new ChatMessageDAO();
            }
        }
        return instance;
    }

    /**
     * Numbers and stores a batch in one background transaction, then reports to migrateListener on
     * success or failure; either callback is skipped when the listener is null. Ids are written
     * onto the caller's own objects before copying. Example: stored max id 7 and a batch of text,
     * introduction, text gives ids 8, minus the current time, 9.
     */
    public void insertAllChatMessages(final ArrayList<ChatMessage> chatMessages, TableUpdateListener migrateListener) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                int messageID = 1;
                // Messages are only copied after the loop, so the max id is read once and then incremented
                Number maxId = realm.where(ChatMessage.class).max("id");
                if (maxId != null) {
                    // A negative or absent maximum restarts the counter at 1, so a table holding
                    // only introduction ids never pushes ordinary ids below zero. Example: max 12
                    // gives 13; a negative max gives 0 + 1 = 1.
                    int nid = (int) ((maxId.longValue() >= 0 ? maxId.longValue() : 0) + 1L);
                    messageID = nid;
                }
                // Read once per transaction, so all introductions in one batch share one base time
                // and step down from it.
                long introId = -System.currentTimeMillis();
                for (int index = 0; index < chatMessages.size(); index++) {
                    ChatMessage message = chatMessages.get(index);
                    if (message.getMessageType() == EnumUtility.ChatMessageType.INTRODUCE) {
                        // Introduction messages get the negated current time as id. It is always
                        // below every counter id, so they sort last in the descending order; a
                        // later one in the same batch takes the next id below.
                        message.setId(introId--);
                    } else {
                        message.setId((long) messageID);
                        messageID++;
                    }
                }
                // The batch is copied in the same write transaction as the max-id read, so no
                // other write can take the same ids in between.
                realm.copyToRealm(chatMessages);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Chats added");
                if (migrateListener != null)
                    migrateListener.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
                if (migrateListener != null)
                    migrateListener.onFailure();
            }
        });
    }

    /**
     * Same numbering and storage as the listener variant, but the outcome is only logged, so
     * callers cannot tell when the rows are present.
     */
    public void insertAllChatMessages(final ArrayList<ChatMessage> chatMessages) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                int messageID = 1;
                // Messages are only copied after the loop, so the max id is read once and then incremented
                Number maxId = realm.where(ChatMessage.class).max("id");
                if (maxId != null) {
                    int nid = (int) ((maxId.longValue() >= 0 ? maxId.longValue() : 0) + 1L);
                    messageID = nid;
                }
                long introId = -System.currentTimeMillis();
                for (int index = 0; index < chatMessages.size(); index++) {
                    ChatMessage message = chatMessages.get(index);
                    if (message.getMessageType() == EnumUtility.ChatMessageType.INTRODUCE) {
                        message.setId(introId--);
                    } else {
                        message.setId((long) messageID);
                        messageID++;
                    }
                }
                realm.copyToRealm(chatMessages);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "messages added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
            }
        });

    }

    /**
     * Inserts the chat message using the default realm instance.
     *
     * @param chatMessage
     */
    public void insertChatMessage(ChatMessage chatMessage) {
        insertChatMessage(RealmConnectionManager.getInstance().getRealmInstance(), chatMessage);
    }

    /**
     * Stores one message synchronously on the given realm and assigns its id inside that write.
     * The method lock serialises callers sharing this DAO instance. When the realm is already
     * inside a transaction the message is not stored at all; it is only logged and the caller gets
     * no signal.
     */
    public synchronized void insertChatMessage(Realm realm, final ChatMessage chatMessage) {
        // Check if realm state is still in transaction before making new realm transaction
        if (!realm.isInTransaction()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (chatMessage.getMessageType() == EnumUtility.ChatMessageType.INTRODUCE) {
                        // An introduction stored in the same millisecond as another (new matches
                        // are seeded in one loop) takes the next free id below it.
                        long introId = -System.currentTimeMillis();
                        // Ascending order puts the lowest id first. Example: introId -1000 with
                        // stored ids -1000 and -1001 picks -1001 and stores -1002; with no id at
                        // or below -1000, -1000 itself is used.
                        RealmResults<ChatMessage> taken = realm.where(ChatMessage.class).lessThanOrEqualTo("id", introId).findAllSorted("id", Sort.ASCENDING);
                        chatMessage.setId(taken.isEmpty() ? introId : taken.first().getId() - 1);

                    } else {
                        // Ordinary messages get the stored maximum plus one, with a negative
                        // maximum treated as 0, as in the batch insert.
                        Number maxId = realm.where(ChatMessage.class).max("id");
                        int messageID = 1;
                        if (maxId != null) {
                            int nid = (int) ((maxId.longValue() >= 0 ? maxId.longValue() : 0) + 1L);
                            messageID = nid;
                        }
                        chatMessage.setId((long) messageID);
                    }
                    Log.v("ChatMessageDao", "Chat Message>> " + String.valueOf(chatMessage));
                    realm.copyToRealm(chatMessage);
                }
            });
        } else {
            Logs.e(TAG, "insertChatMessage() >>  Ignoring chatMessage (" + chatMessage.getMessage() + ") as realm is currently inside a TRANSACTION...");
        }
    }

    /**
     * Serves one page of a room, newest id first, and answers through the listener on the calling
     * thread before returning in every case. Page n covers positions n*pageSize up to
     * (n+1)*pageSize, cut at the end. Example: 25 messages and pageSize 10 give page 0 positions
     * 0-9, page 2 positions 20-24 (the five lowest ids), and page 3 an empty list.
     */
    public void getPaginatedChatMessagesforChatRoom(String chatRoomId, int pageNumber, int pageSize, ChatBoxActivityNew.ChatInterface listener) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmResults<ChatMessage> chatMesages = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).findAllSorted("id", Sort.DESCENDING);
        if (chatMesages != null && chatMesages.size() > 0) {
            int skip = 0;
            int limit = 0;
            // Both branches give pageNumber * pageSize; page 0 simply yields skip 0.
            if (pageNumber == 0) {
                skip = pageNumber;

            } else {
                skip = pageNumber * pageSize;
            }
            limit = pageNumber * pageSize + pageSize;
            // A skip at or past the end yields an empty list rather than an out-of-range subList.
            if (chatMesages.size() > skip) {
                if (limit > chatMesages.size()) {
                    limit = chatMesages.size();
                }
                List<ChatMessage> paginatedChats = chatMesages.subList(skip, limit);
                // Copied into a new ArrayList so the listener gets a plain list instead of a view
                // of the live results.
                ArrayList<ChatMessage> chatList = new ArrayList<>(paginatedChats);
                listener.onGettingChatsFromDB(chatList);
            } else {
                listener.onGettingChatsFromDB(new ArrayList<>());
            }
        } else {
            listener.onGettingChatsFromDB(new ArrayList<>());
        }

    }

    /**
     * Number of messages stored for the room, introductions included.
     */
    public int getRealmChatMessagesforChatRoomCount(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmResults<ChatMessage> chatMesages = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).findAllSorted("id", Sort.DESCENDING);
        return chatMesages.size();
    }

    /**
     * Returns the live results, which follow later writes; they can only be used on the thread
     * whose realm produced them.
     */
    public RealmResults<ChatMessage> getRealmChatMessagesforChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmResults<ChatMessage> chatMesages = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).findAllSorted("id", Sort.DESCENDING);
        return chatMesages;
    }

    /**
     * A subList over the full size, giving the same newest-first order as a List.
     */
    public List<ChatMessage> getChatMessagesforChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmResults<ChatMessage> chatMesages = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).findAllSorted("id", Sort.DESCENDING);
        return chatMesages.subList(0, chatMesages.size());
    }

    /**
     * Sets the status on the first message with this layerId in a synchronous transaction; an
     * unknown layerId changes nothing.
     */
    private void updateStatusOfChatMessage(Realm realm, final String msgStatus, final String layerId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatMessage message = realm.where(ChatMessage.class).equalTo("layerId", layerId).findFirst();
                if (message != null)
                    message.setStatus(msgStatus);
            }
        });
    }

    /**
     * Same lookup as the status update, but it runs in the background and only logs the result; an
     * unknown layerId changes nothing.
     */
    public void updateImageStatusOfChatMessage(final EnumUtility.ImageStatus imageStatus, final String layerId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatMessage message = realm.where(ChatMessage.class).equalTo("layerId", layerId).findFirst();
                if (message != null)
                    message.setImageStatus(imageStatus);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "updated message ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
            }
        });

    }

    /**
     * Delivers once the room's messages with ids above chatId, newest first; chatId must be
     * non-null since it is unboxed. Introductions have negative ids, so they are included only
     * when chatId is below them. Example: chatId 40 with stored ids 41, 44 and 45 delivers 45, 44,
     * 41.
     */
    public void getChatMessagesForChatRoomAfterChatMessage(String chatRoomId, Long chatId, ChatBoxActivityNew.ChatInterface listener) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmResults<ChatMessage> chatMessageRealmResults = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).greaterThan("id", chatId.longValue()).findAllSortedAsync("id", Sort.DESCENDING);
        // The async query is empty until loaded; the listener fires when the load finishes.
        chatMessageRealmResults.addChangeListener(new RealmChangeListener<RealmResults<ChatMessage>>() {
            @Override
            public void onChange(RealmResults<ChatMessage> chatMessages) {
                if (chatMessages.size() > 0) {
                    ArrayList<ChatMessage> chatList = new ArrayList<>(chatMessageRealmResults.subList(0, chatMessageRealmResults.size()));
                    listener.onGettingChatsFromDB(chatList);
                } else {
                    listener.onGettingChatsFromDB(new ArrayList<>());
                }
                // Removing itself here makes this a one-shot read; left in place, every later
                // change to matching rows would call the listener again.
                chatMessageRealmResults.removeChangeListener(this);
            }
        });
    }


    /**
     * Returns false for a null room id; otherwise checks for any row whose messageType equals the
     * INTRODUCE ordinal.
     */
    public boolean isIntroMessageExistForChatRoom(String chatRoomID) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmQuery<ChatMessage> realmQuery = realm.where(ChatMessage.class);
        Log.v(TAG, "isIntroMessageExistForChatRoom ChatRoomID: " + chatRoomID);
        if (chatRoomID == null) {
            return false;
        }

        RealmResults<ChatMessage> realmChatResults = realmQuery.equalTo("chatRoomId", chatRoomID).equalTo("messageType", EnumUtility.ChatMessageType.INTRODUCE.ordinal()).findAllSorted("id", Sort.DESCENDING);

        return (realmChatResults != null && realmChatResults.size() > 0) ? true : false;
    }

    /**
     * Finds room messages by one image URL and delivers them once, newest id first.
     */
    public void getChatMessagesForChatRoom(String chatRoomId, String localImageUrl, String imageServerUrl, ChatBoxActivityNew.ChatInterface listener) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();

        // With localImageUrl null the match is on imageServerUrl; otherwise it is on imageLocalUrl
        // and imageServerUrl is ignored. Example: (null, "s") filters on imageServerUrl equal to
        // "s".
        realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).equalTo(localImageUrl == null ? "imageServerUrl" : "imageLocalUrl", localImageUrl == null ? imageServerUrl : localImageUrl).findAllSortedAsync("id", Sort.DESCENDING).addChangeListener(new RealmChangeListener<RealmResults<ChatMessage>>() {
            @Override
            public void onChange(RealmResults<ChatMessage> chatMessages) {
                if (chatMessages.size() > 0) {
                    ArrayList<ChatMessage> chatList = new ArrayList<>(chatMessages.subList(0, chatMessages.size()));
                    listener.onGettingChatsFromDB(chatList);
                } else {
                    listener.onGettingChatsFromDB(new ArrayList<>());
                }
                // Same one-shot removal as in the other callback reads.
                chatMessages.removeChangeListener(this);
            }
        });
    }

    public boolean isHavingAnyMessageInChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // Counts without loading rows; any stored message, introductions included, makes this
        // true.
        return realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).count() >= 1;
    }

    public boolean isHavingLayerMessageInChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // Rows built by getChatMessageForMatch carry the literal string "null" as layerId, so only
        // messages with a real layerId, such as those from insertCometChatMessages, count here.
        return realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).notEqualTo("layerId", "null").count() >= 1;
    }

    public long getLatestChatServerId() {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // Largest serverMessageId stored, or 0 when no row exists.
        Number maxServerId = realm.where(ChatMessage.class).max("serverMessageId");
        return maxServerId == null ? 0L : maxServerId.longValue();
    }

    public ChatMessage getLatestMessagePerChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // The highest id is the newest ordinary message; an introduction is returned only when the
        // room has no ordinary message, and null when it has none at all.
        RealmResults<ChatMessage> last = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).findAllSorted("id", Sort.DESCENDING);
        if (last != null && last.size() > 0 && last.first() != null) {
            return last.first();
        }
        return null;
    }


    /**
     * True when any row carries this layerId; the caller supplies the realm to query.
     */
    public boolean messageExistWithLayerId(final Realm realm, String layerId) {
        long count = realm.where(ChatMessage.class).equalTo("layerId", layerId).count();
        return count > 0 ? true : false;
    }

    /**
     * Same check as messageExistWithLayerId; insertCometChatMessages uses it to drop messages
     * already stored.
     */
    public boolean messageExistInAPPLZC(final Realm realm, String layerId) {
        long count = realm.where(ChatMessage.class).equalTo("layerId", layerId).count();
        return count > 0 ? true : false;
    }

    public void deleteChatForChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // Deletes every message in the room, introductions included, before returning.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ChatMessage> chats = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).findAll();
                if (chats != null) {
                    chats.deleteAllFromRealm();
                }
            }
        });
    }

    public void deleteIntroMessageForChatRoom(String chatRoomId) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // Removes only the room's introduction rows, in the background; the result is logged but
        // not reported to the caller.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ChatMessage> chats = realm.where(ChatMessage.class).equalTo("chatRoomId", chatRoomId).equalTo("messageType", EnumUtility.ChatMessageType.INTRODUCE.ordinal()).findAll();
                if (chats != null && chats.size() > 0) {
                    chats.deleteAllFromRealm();
                    Logs.i(TAG, "ChatMessage deleted");
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "messages deleted");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
            }
        });
    }

    /**
     * Delivers once every image row whose status is either given value, newest creation time
     * first, across all rooms. Unlike the other callback reads, an empty result passes null to the
     * listener, not an empty list.
     */
    public void getAllRecievingStateImages(EnumUtility.ImageStatus receivingState, EnumUtility.ImageStatus receivingState1, ChatBoxActivityNew.ChatInterface listener) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmQuery<ChatMessage> chatRealmQuery = realm.where(ChatMessage.class);
        chatRealmQuery.findAll();
        // or() joins the two equality tests, so a row matching either status is kept.
        chatRealmQuery.equalTo("imageStatus", receivingState1.ordinal()).or().equalTo("imageStatus", receivingState.ordinal()).findAllSortedAsync("chatMessageCreatedTime", Sort.DESCENDING).addChangeListener(new RealmChangeListener<RealmResults<ChatMessage>>() {
            @Override
            public void onChange(RealmResults<ChatMessage> chatMessages1) {
                if (chatMessages1 != null && chatMessages1.size() > 0) {
                    ArrayList<ChatMessage> chatList = new ArrayList<>(chatMessages1.subList(0, chatMessages1.size()));
                    listener.onGettingChatsFromDB(chatList);
                } else {
                    listener.onGettingChatsFromDB(null);
                }
                chatMessages1.removeChangeListener(this);
            }
        });
    }


    /**
     * Builds an unsaved message for a room; the id is left for insertChatMessage to assign. The
     * user id and the room id fill sender and receiver by type: INTRODUCE sets both to the user,
     * OTHER_TEXT goes from the room to the user, MINE_TEXT from the user to the room, and any
     * other type uses the room for both.
     */
    public ChatMessage getChatMessageForMatch(String chatRoomId, String chatMessage, EnumUtility.ChatMessageType chatMessageType) {
        String userId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
        ChatMessage chat = new ChatMessage();
        chat.setChatMessageCreatedTime(System.currentTimeMillis());
        chat.setMessage(chatMessage);
        chat.setChatRoomId(chatRoomId);
        // Creation time and client id come from separate clock reads, so they can differ by a
        // millisecond.
        chat.setClientMessageId(System.currentTimeMillis());
        chat.setMessageType(chatMessageType);
        chat.setIsDelivered(true);
        chat.setImageStatus(null);

        if (chatMessageType == EnumUtility.ChatMessageType.INTRODUCE || chatMessageType == EnumUtility.ChatMessageType.OTHER_TEXT) {
            chat.setMessageReceiverId(userId);
        } else {
            chat.setMessageReceiverId(chatRoomId);
        }

        if (chatMessageType == EnumUtility.ChatMessageType.INTRODUCE || chatMessageType == EnumUtility.ChatMessageType.MINE_TEXT) {
            chat.setMessageSenderId(userId);
        } else {
            chat.setMessageSenderId(chatRoomId);
        }
        // The literal "null" marks a locally built message; isHavingLayerMessageInChatRoom leaves
        // such rows out.
        chat.setLayerId("null");
        return chat;
    }


    /**
     * Turns incoming TextMessages into stored rows and returns how many it handled. It holds the
     * class lock, shared with updateChatCometMessage, so the two do not interleave. A message is
     * skipped and not counted when it lacks a sender uid, comes from the current user, is already
     * stored, or has no metadata. Each kept message goes through insertChatMessage on the given
     * realm and then updates its match.
     */
    public int insertCometChatMessages(Realm realm, List<TextMessage> data, Context context) {
        Log.d(TAG, "--------- insertAPLZCMessage (Called) :  ---------");
        synchronized (ChatMessageDAO.class) {
            SharedPreferenceUtil.getInstance().getCurrentChatRoom(context);
            int noOfInserted = 0;
            for (TextMessage message : data) {
                // A null message, sender or uid is skipped before any uid call can fail.
                if (message == null || message.getSender() == null || message.getSender().getUid() == null) {
                    Logs.d(TAG, "message data is null...");
                    continue;
                }
                // Messages from the current user's own id, compared without case, are skipped.
                if (message.getSender().getUid().equalsIgnoreCase(SharedPreferenceUtil.getInstance().getAppLozicUserId(context))) {
                    continue;

                }

                // The sent time scaled by 1000 serves as the duplicate key and as the stored
                // times. Example: sentAt 1500 gives layerId "1500000".
                String layerId = "" + message.getSentAt() * 1000L;
                if (!((ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE)).messageExistInAPPLZC(realm, layerId)) {
                    ChatMessage chatMessage = new ChatMessage();
                    // The sender's uid becomes the room id, so the room is keyed by the other
                    // party.
                    chatMessage.setChatRoomId(message.getSender().getUid());
                    chatMessage.setClientMessageId(message.getSentAt() * 1000L);
                    chatMessage.setChatMessageCreatedTime(chatMessage.getClientMessageId());
                    String type1 = null;
                    JSONObject jsonObject = null;
                    jsonObject = message.getMetadata();
                    // Without metadata the message is skipped and nothing is stored.
                    if (jsonObject == null) {
                        continue;
                    }
                    // Any type other than IMAGE, a missing one included, is handled as text.
                    type1 = jsonObject.optString("type");
                    EnumUtility.MessageType messageType = null;
                    if (type1 == null) {
                        continue;
                    } else if (type1.equals("IMAGE")) {
                        messageType = EnumUtility.MessageType.IMAGE;
                    } else {
                        messageType = EnumUtility.MessageType.TEXT;
                    }
                    if (type1 != null && messageType == EnumUtility.MessageType.IMAGE) {
                        // A missing or non-numeric imagesize is stored as 0.
                        chatMessage.setImageSize(jsonObject.optLong("imagesize"));
                        // Image rows start as RECEIVING with the server URL, a status
                        // getAllRecievingStateImages can be asked for.
                        chatMessage.setImageStatus(EnumUtility.ImageStatus.RECEIVING);
                        chatMessage.setMessage("IMAGE");
                        chatMessage.setImageServerUrl(jsonObject.optString("imageurl"));
                        chatMessage.setChatMessageCreatedTime(message.getSentAt() * 1000L);

                    } else {
                        chatMessage.setImageStatus(null);
                        chatMessage.setMessage(message.getText());
                        chatMessage.setChatMessageCreatedTime(message.getSentAt() * 1000L);
                    }
                    chatMessage.setMessageSenderId(message.getSender().getUid());
                    chatMessage.setLayerId(layerId);
                    if (messageType == EnumUtility.MessageType.IMAGE) {
                        if (message.getSender().getUid().equals(SharedPreferenceUtil.getInstance().getAppLozicUserId(context))) {
                            chatMessage.setMessageType(EnumUtility.ChatMessageType.MINE_IMAGE);
                        } else {
                            chatMessage.setMessageType(EnumUtility.ChatMessageType.OTHER_IMAGE);
                        }
                    } else {
                        if (message.getSender().getUid().equals(SharedPreferenceUtil.getInstance().getAppLozicUserId(context))) {
                            chatMessage.setMessageType(EnumUtility.ChatMessageType.MINE_TEXT);
                        } else {
                            chatMessage.setMessageType(EnumUtility.ChatMessageType.OTHER_TEXT);
                        }
                    }
                    // Every branch stores the row and then updates the room's match with the text
                    // and time; image rows are stored with the text "Image".
                    if ((chatMessage.getMessageType() == EnumUtility.ChatMessageType.MINE_IMAGE || chatMessage.getMessageType() == EnumUtility.ChatMessageType.OTHER_IMAGE)) {
                        chatMessage.setMessage("Image");
                        // insertChatMessage drops the row when this realm is already in a
                        // transaction, yet the match update and the count below still happen.
                        insertChatMessage(realm, chatMessage);
                        MatchesController.getInstance().updateIsReadStatusForMatch(realm, false, chatMessage.getChatRoomId(), chatMessage.getMessage(), chatMessage.getChatMessageCreatedTime(), true,
                                message.getSender().getUid(), context);
                    } else if ((chatMessage.getMessageType() == EnumUtility.ChatMessageType.MINE_TEXT || chatMessage.getMessageType() == EnumUtility.ChatMessageType.OTHER_TEXT)) {
                        insertChatMessage(realm, chatMessage);
                        MatchesController.getInstance().updateIsReadStatusForMatch(realm, false, chatMessage.getChatRoomId(), chatMessage.getMessage(), chatMessage.getChatMessageCreatedTime(), true,
                                message.getSender().getUid(), context);
                    } else {
                        insertChatMessage(realm, chatMessage);
                        MatchesController.getInstance().updateIsReadStatusForMatch(realm, false, chatMessage.getChatRoomId(), chatMessage.getMessage(), chatMessage.getChatMessageCreatedTime(), true,
                                message.getSender().getUid(), context);
                    }
                    // Counted once the insert was attempted, whether or not the row was stored.
                    noOfInserted++;
                } else {
                    Logs.i("ChatMessageDao", "msg already exist in AppLZIC, drop it");
                }
            }
            return noOfInserted;
        }
    }

    /**
     * Marks sent messages as delivered: each message's metadata CreatedTime names the layerId of a
     * stored row, which is then updated in its own synchronous transaction. data must be non-null
     * since it is logged first; messages without metadata are skipped.
     */
    public void updateChatCometMessage(Realm realm, List<TextMessage> data) {
        Log.v(TAG, "UPDATE CALLED" + data.toString());
        synchronized (ChatMessageDAO.class) {
            for (TextMessage message : data) {
                JSONObject jsonObject = message.getMetadata();
                Logs.i("ChatMessageDao", "data.toString() " + String.valueOf(jsonObject));
                if (jsonObject == null) {
                    continue;
                }
                String uniqueChatId = jsonObject.optString("CreatedTime");
                updateChatCometStatusOfChatMessage(realm, "" + EnumUtility.CometChatMsgStatus.DELIVERED.toString(), uniqueChatId, message.getSentAt() * 1000L);
            }

        }
    }

    /**
     * Finds the first row with the old layerId and, if there is one, sets the status and replaces
     * its layerId, creation time and client id with the server time. The row then carries the same
     * layerId that insertCometChatMessages builds for that message. With no matching row nothing
     * changes.
     */
    private void updateChatCometStatusOfChatMessage(final Realm realm, final String msgStatus, final String uniqueChatID, final long messageCreatedTime) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatMessage message = realm.where(ChatMessage.class).equalTo("layerId", uniqueChatID).findFirst();
                if (message != null) {
                    message.setStatus(msgStatus);
                    message.setLayerId("" + messageCreatedTime);
                    message.setChatMessageCreatedTime(messageCreatedTime);
                    message.setClientMessageId(messageCreatedTime);
                }
            }
        });
    }
}
