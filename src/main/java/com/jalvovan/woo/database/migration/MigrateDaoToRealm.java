/*
 * Copies rows from the app's old sqlite file into the realm-backed DAOs and then deletes that
 * file. All the work runs from the constructor: if the file exists, a SqliteManager is opened and
 * kept in mDatabaseManager, and the tables are copied as a chain. Each step starts the next one
 * only from its DAO's success callback, or directly when its source cursor is null (or, for the
 * two purchase tables, empty). The order is match, then chat message, then the city, dashboard,
 * notification and purchase steps, then purchase transaction status, and finally deletion of the
 * sqlite file. Any failure callback ends the chain and leaves the file in place, so the copy is
 * attempted again the next time this class is constructed.
 */
package com.jalvovan.woo.database.migration;

import android.database.Cursor;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DbHelperPurchaseTransactionStatus;
import com.jalvovan.woo.database.MatchDAO;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.listener.OnDbTransactionStateListener;
import com.jalvovan.woo.listener.TableUpdateListener;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;

/**
 * Responsible for migrating data from sqlite db to realm db
 */

public class MigrateDaoToRealm {
    /**
     * Log tag shared by every message written here.
     */
    private static final String TAG = "MigrateDaoToRealm";

    /**
     * Open sqlite connection for the whole chain. It stays null when no sqlite file exists, and
     * every step checks that it is non-null and open before reading from it.
     */
    private SqliteManager mDatabaseManager;

    /**
     * Table names in the old sqlite file. They feed the SELECT statements in the copy steps and
     * the drop list in dropAllTables.
     */
    public static final String ANSWER_TABLE = "answer";
    public static final String CHAT_MESSAGE_TABLE = "chat_message";
    public static final String DASHBOARD_TABLE = "dashboard";
    public static final String LOCATION_CITIES_TABLE = "locationCities";
    public static final String MATCH_TABLE = "match";
    public static final String NOTIFICATION_TABLE = "notifications";
    public static final String PURCHASE_TABLE = "purchase";
    public static final String PURCHASE_TRANSACTION_STATUS_TABLE = "purchase_transaction_status";
    public static final String QUESTION_TABLE = "question";
    public static final String USER_LIKES_TABLE = "userLikes";
    public static final String USER_PROFILE_TABLE = "userProfile";
    public static final String USER_TAGS_TABLE = "userTags";

    /**
     * Constructing the object is the migration itself; there is no separate call to start it.
     */
    public MigrateDaoToRealm() {
        // The file's presence is the trigger. dropDatabase removes the same file at the end of a
        // complete chain, so later constructions take the else branch and copy nothing.
        if (doesDatabaseExist()) {
            Logs.i(TAG, "Starting migration");
            mDatabaseManager = getDatabaseManager();
            startMigration();
            Logs.i(TAG, "Migration complete");
        } else {
            Logs.i(TAG, "No migration required");
        }
    }

    /**
     * Checks whether the file exists at the path the platform assigns to "db_woo.db" in the app's
     * database directory, without opening it.
     */
    private boolean doesDatabaseExist() {
        return WooApplication.getAppContext().getDatabasePath("db_woo.db").exists();
    }

    /**
     * Returns -1 when the manager is null or not open; otherwise returns the version reported by
     * the sqlite manager.
     */
    private int getVersionOfDb() {
        Logs.i(TAG, "Get version Of DB");

        if (null != mDatabaseManager && mDatabaseManager.isDatabaseOpen()) {
            return mDatabaseManager.getDatabaseVersion();
        }

        return -1;
    }

    /**
     * Opens the connection before returning it, so the isDatabaseOpen checks in the copy steps see
     * the result of open().
     */
    private SqliteManager getDatabaseManager() {
        SqliteManager sqliteManager = new SqliteManager();
        sqliteManager.open();
        return sqliteManager;
    }

    private void startMigration() {
        // The chained table copy starts here once the sqlite database is open.
        if (null != mDatabaseManager) {
            // If open() left the connection closed, nothing is copied and the sqlite file is not
            // deleted.
            if (mDatabaseManager.isDatabaseOpen()) {
                migrateUserContent();
            }
        }
    }

    /**
     * Only the match step is called here. Every later table is reached through DAO callbacks, so a
     * new table must be hooked into that chain rather than added to this method.
     */
    private void migrateUserContent() {
        migrateMatchTable();
    }

    /**
     * Reads every chat_message row into ChatMessage objects, filters out unusable image messages,
     * and hands the remaining list to the chat message DAO in a single insert.
     */
    private void migrateChatMessageTable() {
        Logs.i(TAG, "Migrating Chat Message Table");
        if (null != mDatabaseManager) {
            if (mDatabaseManager.isDatabaseOpen()) {
                // A null cursor is treated as a missing table. The else branch then continues the
                // chain without inserting anything.
                Cursor cursor = mDatabaseManager.query("SELECT * FROM " + CHAT_MESSAGE_TABLE);
                if (null != cursor) {
                    Logs.i(TAG, "Copy the data from chat message table: " + cursor.getCount());
                    // The DAO comes from the DAOManager singleton and is cast. The CHAT_MESSAGE
                    // key must map to a ChatMessageDAO, or the cast throws ClassCastException.
                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);

                    ArrayList<ChatMessage> chatMessages = new ArrayList<>();

                    while (cursor.moveToNext()) {
                        ChatMessage chatMessage = new ChatMessage();

                        // These columns are read without an index check, so they are assumed to
                        // exist in every version of the old table.
                        chatMessage.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        chatMessage.setClientMessageId(cursor.getLong(cursor.getColumnIndex("clientMessageId")));
                        chatMessage.setServerMessageId(cursor.getLong(cursor.getColumnIndex("serverMessageId")));

                        chatMessage.setChatMessageCreatedTime(cursor.getLong(cursor.getColumnIndex("chatMessageCreatedTime")));

                        /**
                         * These columns may be absent, so their index is checked first
                         */
                        int indexForImageSize = cursor.getColumnIndex("imageSize");
                        // When the imageSize column is missing, the size is stored as 0.
                        if (indexForImageSize > -1) {
                            chatMessage.setImageSize(cursor.getLong(indexForImageSize));
                        } else {
                            chatMessage.setImageSize(0L);
                        }

                        // When this column is missing, the current time is used, so all such rows
                        // get roughly the moment of migration.
                        int indexForDownloadTimeStart = cursor.getColumnIndex("downloadtimestart");
                        if (indexForDownloadTimeStart > -1) {
                            chatMessage.setDownloadTimeStart(cursor.getLong(indexForDownloadTimeStart));
                        } else {
                            chatMessage.setDownloadTimeStart(System.currentTimeMillis());
                        }

                        chatMessage.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                        chatMessage.setMessageSenderId(cursor.getString(cursor.getColumnIndex("MessageSenderId")));
                        chatMessage.setChatRoomId(cursor.getString(cursor.getColumnIndex("chatRoomId")));

                        // These flags mark image messages so the filter near the end of the loop
                        // can drop those whose url is unusable.
                        boolean isMyFirstImage = false;
                        boolean isOtherUserFirstImage = false;
                        // The stored text is compared, ignoring case, with each constant's string
                        // form. A value that matches none of the five leaves the type unset and
                        // both flags false, so the row is kept as a non-image message. A null
                        // value becomes MINE_TEXT.
                        String messageType = cursor.getString(cursor.getColumnIndex("messageType"));
                        if (messageType != null) {
                            if (messageType.equalsIgnoreCase(EnumUtility.ChatMessageType.INTRODUCE + "")) {
                                chatMessage.setMessageType(EnumUtility.ChatMessageType.INTRODUCE);
                            } else if (messageType.equalsIgnoreCase(EnumUtility.ChatMessageType.MINE_IMAGE + "")) {
                                chatMessage.setMessageType(EnumUtility.ChatMessageType.MINE_IMAGE);
                                isMyFirstImage = true;
                            } else if (messageType.equalsIgnoreCase(EnumUtility.ChatMessageType.MINE_TEXT + "")) {
                                chatMessage.setMessageType(EnumUtility.ChatMessageType.MINE_TEXT);
                            } else if (messageType.equalsIgnoreCase(EnumUtility.ChatMessageType.OTHER_IMAGE + "")) {
                                chatMessage.setMessageType(EnumUtility.ChatMessageType.OTHER_IMAGE);
                                isOtherUserFirstImage = true;
                            } else if (messageType.equalsIgnoreCase(EnumUtility.ChatMessageType.OTHER_TEXT + "")) {
                                chatMessage.setMessageType(EnumUtility.ChatMessageType.OTHER_TEXT);
                            }
                        } else {
                            chatMessage.setMessageType(EnumUtility.ChatMessageType.MINE_TEXT);
                        }

                        // If the column is missing, imageStatus stays null and falls to SENT, the
                        // same result as a NULL value. An unrecognised string leaves the image
                        // status unset.
                        int imgStatusColumn = cursor.getColumnIndex("imageStatus");
                        String imageStatus = null;
                        if (imgStatusColumn > -1) {
                            imageStatus = cursor.getString(imgStatusColumn);
                        }
                        if (imageStatus != null) {
                            if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.DOWNLOADING + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.DOWNLOADING);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.DOWNLOADINGFAIL + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.DOWNLOADINGFAIL);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.IMAGEDELETED + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.IMAGEDELETED);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.PREVIEWDOWNLOADED + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.PREVIEWDOWNLOADED);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.PREVIEWDOWNLOADING + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.PREVIEWDOWNLOADING);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.RECEIVED + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.RECEIVED);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.RECEIVING + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.RECEIVING);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.SENDFAIL + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.SENDFAIL);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.SENDING + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.SENDING);
                            } else if (imageStatus.equalsIgnoreCase(EnumUtility.ImageStatus.SENT + "")) {
                                chatMessage.setImageStatus(EnumUtility.ImageStatus.SENT);
                            }
                        } else {
                            chatMessage.setImageStatus(EnumUtility.ImageStatus.SENT);
                        }
                        chatMessage.setMessageReceiverId(cursor.getString(cursor.getColumnIndex("messageReceiverid")));
                        // A missing status column stores null rather than skipping the row.
                        int statusColumn = cursor.getColumnIndex("status");
                        if (statusColumn > -1) {
                            chatMessage.setStatus(cursor.getString(statusColumn));
                        } else {
                            chatMessage.setStatus(null);
                        }
                        // A missing layerId column makes continue skip the row before the filter.
                        // Because the column check gives the same answer for every row of a
                        // cursor, either no message from this table is copied or none is skipped
                        // for this reason.
                        int layerMessageIdColumn = cursor.getColumnIndex("layerId");
                        if (layerMessageIdColumn > -1) {
                            chatMessage.setLayerId(cursor.getString(layerMessageIdColumn));
                        } else {
                            continue;
                        }

                        // The url is also kept in a local variable because the filter below tests
                        // it.
                        String imageServerUrl = null;
                        int imageServerUrlColumn = cursor.getColumnIndex("imageServerUrl");
                        if (imageServerUrlColumn > -1) {
                            imageServerUrl = cursor.getString(imageServerUrlColumn);
                            chatMessage.setImageServerUrl(imageServerUrl);
                        } else {
                            chatMessage.setImageServerUrl(null);
                        }

                        String imageLocalUrl = null;
                        int imageLocalUrlColumn = cursor.getColumnIndex("imageLocalUrl");
                        if (imageLocalUrlColumn > -1) {
                            imageLocalUrl = cursor.getString(imageLocalUrlColumn);
                            chatMessage.setImageLocalUrl(imageLocalUrl);
                        } else {
                            chatMessage.setImageLocalUrl(null);
                        }
                        // Every migrated message is marked delivered, without a header and not a
                        // crush message, whatever the old row held.
                        chatMessage.setIsDelivered(true);
                        chatMessage.setIsShowHeader(false);
                        chatMessage.setIsCrushMessage(false);

                        // Image messages are kept only when their url is usable
                        if ((isMyFirstImage && imageLocalUrl != null && imageLocalUrl.length() > 1) || (isOtherUserFirstImage && imageServerUrl != null && imageServerUrl.length() > 1)) {
                            chatMessages.add(chatMessage);
                            continue;
                        }

                        // Non-image rows, meaning text, introduce or an unrecognised type, are
                        // always added.
                        if (!isMyFirstImage && !isOtherUserFirstImage) {
                            chatMessages.add(chatMessage);
                        }
                    }

                    // One batch insert. Only onSuccess moves the chain on; onSuccessWithData and
                    // onFailure do nothing, so a failed insert stops before the purchase steps and
                    // the sqlite file remains.
                    chatMessageDAO.insertAllChatMessages(chatMessages,
                            new TableUpdateListener() {
                                @Override
                                public void onSuccess() {
                                    // Purchase runs last of the four because it alone carries the
                                    // chain on to transaction status and deletion.
                                    migrateCityTable();
                                    migrateDashboardTable();
                                    migrateNotificationTable();
                                    migratePurchaseTable();
                                }

                                @Override
                                public void onSuccessWithData(ArrayList object) {

                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                } else {
                    // Makes the same four calls as the success callback, so a missing chat table
                    // does not block the later steps.
                    migrateCityTable();
                    migrateDashboardTable();
                    migrateNotificationTable();
                    migratePurchaseTable();
                    Logs.i(TAG, "Chat message table doesn't exit as cursor is null");
                }
            } else {
                Logs.i(TAG, "Sqlite Manager is null");
            }
        } else {
            Logs.i(TAG, "Sqlite Manager is null");
        }
    }

    /**
     * Like the dashboard and notification methods below, this method has no statements, so calling
     * it copies nothing. The chain continues at migratePurchaseTable.
     */
    private void migrateCityTable() {
    }

    private void migrateDashboardTable() {
    }

    private void migrateNotificationTable() {
    }

    /**
     * Reads every match row, keeps only rows that have a conversation id, inserts them in one
     * batch, and starts the chat message step from the DAO's success callback.
     */
    private void migrateMatchTable() {
        Logs.i(TAG, "Migrating Match Table");
        if (null != mDatabaseManager) {
            if (mDatabaseManager.isDatabaseOpen()) {
                Cursor cursor = mDatabaseManager.query("SELECT * FROM " + MATCH_TABLE);
                if (null != cursor) {
                    Logs.i(TAG, "Copy the data from match table: " + cursor.getCount());
                    Logs.i(TAG, "Copy the data from chat message table: " + cursor.getCount());
                    MatchDAO matchDAO = (MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH);

                    ArrayList<Match> matchList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        Match match = new Match();

                        match.setMatchId(cursor.getString(cursor.getColumnIndex("matchId")));
                        match.setMatchUserId(cursor.getString(cursor.getColumnIndex("matchUserId")));
                        // A NULL matchedOn is replaced with the current time in milliseconds as a
                        // decimal string, because the field is stored as text. For example, 1500
                        // ms becomes "1500".
                        String matchedOn = cursor.getString(cursor.getColumnIndex("matchedOn"));
                        if (matchedOn == null) {
                            matchedOn = System.currentTimeMillis() + "";
                        }
                        match.setMatchedOn(matchedOn);
                        match.setMatchIntroText(cursor.getString(cursor.getColumnIndex("matchIntroText")));
                        match.setMatchUserName(cursor.getString(cursor.getColumnIndex("matchUserName")));
                        match.setMatchUserPic(cursor.getString(cursor.getColumnIndex("matchUserPic")));
                        // isMale is stored as an integer, and any non-zero value, such as 1 or 2,
                        // becomes true.
                        match.setIsMale(cursor.getInt(cursor.getColumnIndex("isMale")) != 0);

                        /**
                         * These columns may be absent, so their index is checked first
                         */
                        int indexForSnippet = cursor.getColumnIndex("chatSnippet");
                        // Both a missing column and a NULL value give "", so the snippet is never
                        // null after this block.
                        if (indexForSnippet > -1) {
                            String snippet = cursor.getString(indexForSnippet);
                            if (snippet == null) {
                                snippet = "";
                            }
                            match.setChatSnippet(snippet);
                        } else {
                            match.setChatSnippet("");
                        }

                        int indexChatSnippetTime = cursor.getColumnIndex("ChatSnippetTime");
                        // When the column is missing, the snippet time falls back to the current
                        // time.
                        if (indexChatSnippetTime > -1) {
                            Long snippetTime = cursor.getLong(indexChatSnippetTime);
                            match.setChatSnippetTime(snippetTime != null ? snippetTime : System.currentTimeMillis());
                        } else {
                            match.setChatSnippetTime(System.currentTimeMillis());
                        }

                        // conversationId also serves as the keep test at the end of the loop. It
                        // stays null when the column is missing or its value is NULL.
                        String conversationId = null;
                        int indexConversationId = cursor.getColumnIndex("conversationId");
                        if (indexConversationId > -1) {
                            conversationId = cursor.getString(indexConversationId);
                            match.setConversationId(conversationId);
                        }

                        // source, requesterAppLozicId and targetAppLozicId default to "" when
                        // their columns are missing, and impl defaults to "LAYER".
                        int indexSource = cursor.getColumnIndex("source");
                        if (indexSource > -1) {
                            match.setSource(cursor.getString(indexSource));
                        } else {
                            match.setSource("");
                        }
                        match.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timeStamp")));

                        // A missing isRead column counts the match as read (true). A missing
                        // isDeleted column counts it as not deleted (false).
                        int indexIsRead = cursor.getColumnIndex("isRead");
                        if (indexIsRead > -1) {
                            match.setIsRead(cursor.getInt(indexIsRead) != 0);
                        } else {
                            match.setIsRead(true);
                        }

                        int indexIsDeleted = cursor.getColumnIndex("isDeleted");
                        if (indexIsDeleted > -1) {
                            match.setIsDeleted(cursor.getInt(indexIsDeleted) != 0);
                        } else {
                            match.setIsDeleted(false);
                        }

                        int indexRequesterAppLozicId = cursor.getColumnIndex("requesterAppLozicId");
                        if (indexRequesterAppLozicId > -1) {
                            match.setRequesterAppLozicId(cursor.getString(indexRequesterAppLozicId));
                        } else {
                            match.setRequesterAppLozicId("");
                        }

                        int indexTargetAppLozicId = cursor.getColumnIndex("targetAppLozicId");
                        if (indexTargetAppLozicId > -1) {
                            match.setTargetAppLozicId(cursor.getString(indexTargetAppLozicId));
                        } else {
                            match.setTargetAppLozicId("");
                        }

                        int indexImpl = cursor.getColumnIndex("impl");
                        if (indexImpl > -1) {
                            match.setImpl(cursor.getString(indexImpl));
                        } else {
                            match.setImpl("LAYER");
                        }

                        // Rows without a conversation id are dropped. If the column is missing, no
                        // match is kept, and insertMatches still receives the empty list.
                        if (conversationId != null) {
                            matchList.add(match);
                        }
                    }
                    // Only onSuccess starts the chat message step. The other two callbacks do
                    // nothing, so a failed match insert stops the whole chain before anything else
                    // is copied or deleted.
                    matchDAO.insertMatches(matchList, new TableUpdateListener() {
                        @Override
                        public void onSuccess() {
                            migrateChatMessageTable();
                        }

                        @Override
                        public void onSuccessWithData(ArrayList object) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    // A missing match table still goes on to chat messages.
                    Logs.i(TAG, "Matches table doesn't exit as cursor is null");
                    migrateChatMessageTable();
                }
            } else {
                Logs.i(TAG, "Sqlite Manager is null");
            }
        } else {
            Logs.i(TAG, "Sqlite Manager is null");
        }
    }

    /**
     * Copies purchase rows into PurchaseProductStatus objects. Unlike the first two steps, it
     * treats an empty table (count 0) like a missing one and goes straight to the transaction
     * status step.
     */
    private void migratePurchaseTable() {
        Logs.i(TAG, "Migrating Purchase Table");
        if (null != mDatabaseManager) {
            if (mDatabaseManager.isDatabaseOpen()) {
                Cursor cursor = mDatabaseManager.query("SELECT * FROM " + PURCHASE_TABLE);
                if (null != cursor && cursor.getCount() > 0) {
                    Logs.i(TAG, "Copy the data from purchase table: " + cursor.getCount());

                    ArrayList<PurchaseProductStatus> purchaseProductStatuses = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        PurchaseProductStatus productStatus = new PurchaseProductStatus();
                        // A stored 1 becomes BOOST and a 2 becomes CRUSH. Any other value, such as
                        // 0 or 3, leaves productType null, and the check below turns it into
                        // BOOST.
                        int type = cursor.getInt(cursor.getColumnIndex("purchaseType"));
                        String productType = null;
                        if (type == 1) {
                            productType = IAppConstant.PurchaseType.BOOST.getValue();
                        } else if (type == 2) {
                            productType = IAppConstant.PurchaseType.CRUSH.getValue();
                        }
                        if (productType == null) {
                            productType = IAppConstant.PurchaseType.BOOST.getValue();
                        }
                        productStatus.setPurchaseType(productType);
                        productStatus.setHasPurchased(cursor.getInt(cursor.getColumnIndex("hasPurchased")) != 0);
                        // Expiry is stored as text. Null or "" leaves the expiry unset, and "1500"
                        // becomes 1500L. Non-numeric text makes Long.valueOf throw
                        // NumberFormatException, which nothing in this method catches.
                        String expiryTime = cursor.getString(cursor.getColumnIndex("expiryTime"));
                        if (expiryTime != null && !expiryTime.equals("")) {
                            productStatus.setExpiryTime(Long.valueOf(expiryTime));
                        }
                        productStatus.setNumberOfItems(cursor.getInt(cursor.getColumnIndex("numberOfItems")));
                        productStatus.setTotalNumberOfItems(cursor.getInt(cursor.getColumnIndex("totalNumberOfItems")));
                        productStatus.setCurrentlyActive(cursor.getInt(cursor.getColumnIndex("isActive")) != 0);
                        productStatus.setPercentageComplete(cursor.getInt(cursor.getColumnIndex("percentageComplete")));
                        productStatus.setIsPending(cursor.getInt(cursor.getColumnIndex("isPending")) != 0);
                        productStatus.setPendingItems(cursor.getInt(cursor.getColumnIndex("pendingItems")));
                        productStatus.setPendingText(cursor.getString(cursor.getColumnIndex("pendingText")));
                        // Every row is kept here; there is no filter like the ones in the match
                        // and chat steps.
                        purchaseProductStatuses.add(productStatus);
                    }
                    DbHelperPurchaseProductStatus productStatusDao = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
                    // Success moves on to the transaction status table. Failure only logs, which
                    // stops the chain and leaves the sqlite file for a later attempt.
                    productStatusDao.migratePurchaseProductStatusAsync(purchaseProductStatuses, new OnDbTransactionStateListener() {
                        @Override
                        public void onDbTransactionSuccess() {
                            migratePurchaseTransactionStatusTable();
                        }

                        @Override
                        public void onDbTransactionFailed() {
                            Logs.i(TAG, "Error while migrating data from Sqlite PurchaseProductStatus Table to corresponding realm Table");
                        }
                    });
                } else {
                    // Reached both for a null cursor and for a table with zero rows.
                    migratePurchaseTransactionStatusTable();
                    Logs.i(TAG, "Purchase table doesn't exit as cursor is null");
                }
            } else {
                Logs.i(TAG, "Sqlite Manager is null");
            }
        } else {
            Logs.i(TAG, "Sqlite Manager is null");
        }
    }

    /**
     * Last copy step. A successful write, or an empty or missing table, leads to deletion of the
     * sqlite file.
     */
    private void migratePurchaseTransactionStatusTable() {
        Logs.i(TAG, "Migrating Purchase Transaction Status Table");
        if (null != mDatabaseManager) {
            if (mDatabaseManager.isDatabaseOpen()) {
                Cursor cursor = mDatabaseManager.query("SELECT * FROM " + PURCHASE_TRANSACTION_STATUS_TABLE);
                if (null != cursor && cursor.getCount() > 0) {
                    Logs.i(TAG, "Copy the data from Purchase Transaction Status table: " + cursor.getCount());

                    ArrayList<PurchaseTransactionStatus> purchaseTransactionStatuses = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        PurchaseTransactionStatus transactionStatus = new PurchaseTransactionStatus();

                        // The source column names differ from the setters: productType feeds the
                        // purchase type, productId the plan id, and productPayload the payload.
                        // Every row is copied.
                        transactionStatus.setPurchaseType(cursor.getString(cursor.getColumnIndex("productType")));
                        transactionStatus.setTransactionStatus(cursor.getInt(cursor.getColumnIndex("transactionStatus")));
                        transactionStatus.setTransactionId(cursor.getString(cursor.getColumnIndex("transactionId")));
                        transactionStatus.setPlanId(cursor.getString(cursor.getColumnIndex("productId")));
                        transactionStatus.setPurchaseChannel(cursor.getString(cursor.getColumnIndex("purchaseChannel")));
                        transactionStatus.setPayload(cursor.getString(cursor.getColumnIndex("productPayload")));
                        purchaseTransactionStatuses.add(transactionStatus);
                    }
                    DbHelperPurchaseTransactionStatus productStatusDao = (DbHelperPurchaseTransactionStatus) DAOManager.getInstance().getDAO(Table.PURCHASE_TRANSACTION_STATUS);
                    productStatusDao.migratePurchaseTransactionStatusAsync(purchaseTransactionStatuses, new OnDbTransactionStateListener() {
                        @Override
                        public void onDbTransactionSuccess() {
                            // Only a successful transaction status write deletes the sqlite file.
                            // onDbTransactionFailed only logs, leaving the file so the migration
                            // runs again on the next construction.
                            dropDatabase();
                        }

                        @Override
                        public void onDbTransactionFailed() {
                            Logs.i(TAG, "Error while migrating data from Sqlite PurchaseTransactionStatus Table to corresponding realm Table");
                        }
                    });
                } else {
                    // An empty or missing table goes straight to deletion.
                    dropDatabase();
                    Logs.i(TAG, "Purchase Transaction Status table doesn't exit as cursor is null");
                }
            } else {
                Logs.i(TAG, "Sqlite Manager is null");
            }
        } else {
            Logs.i(TAG, "Sqlite Manager is null");
        }
    }

    /**
     * Calls deleteTable for each of the twelve table names declared above while the connection is
     * open. The database file itself is left in place.
     */
    private void dropAllTables() {
        Logs.i(TAG, "Dropping all tables");

        if (null != mDatabaseManager && mDatabaseManager.isDatabaseOpen()) {
            mDatabaseManager.deleteTable(ANSWER_TABLE);
            mDatabaseManager.deleteTable(CHAT_MESSAGE_TABLE);
            mDatabaseManager.deleteTable(DASHBOARD_TABLE);
            mDatabaseManager.deleteTable(LOCATION_CITIES_TABLE);
            mDatabaseManager.deleteTable(MATCH_TABLE);
            mDatabaseManager.deleteTable(NOTIFICATION_TABLE);
            mDatabaseManager.deleteTable(PURCHASE_TABLE);
            mDatabaseManager.deleteTable(PURCHASE_TRANSACTION_STATUS_TABLE);
            mDatabaseManager.deleteTable(QUESTION_TABLE);
            mDatabaseManager.deleteTable(USER_LIKES_TABLE);
            mDatabaseManager.deleteTable(USER_PROFILE_TABLE);
            mDatabaseManager.deleteTable(USER_TAGS_TABLE);

            Logs.i(TAG, "All Tables Dropped");
        } else {
            Logs.i(TAG, "Sqlite Manager is null");
        }
    }

    /**
     * Removes the whole "db_woo.db" file through Context.deleteDatabase. This is the same name
     * doesDatabaseExist checks, so later constructions find no file and skip the migration. It
     * acts only while the manager reports the connection open.
     */
    private void dropDatabase() {
        Logs.i(TAG, "Dropping Database");
        if (null != mDatabaseManager && mDatabaseManager.isDatabaseOpen()) {
            WooApplication.getAppContext().deleteDatabase("db_woo.db");
            Logs.i(TAG, "Database deleted");
        } else {
            Logs.i(TAG, "Sqlite manager is null");
        }
    }
}
