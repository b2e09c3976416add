/*
 * Stores, reads, updates and deletes Match records in Realm through one shared instance, and seeds
 * a chat room's opening messages when matches are saved. Saving first sets each match's connection
 * state from its conversation id, then writes it with copyToRealmOrUpdate. After the commit, a
 * room with no messages at all gets an intro message plus optional crush and question/answer
 * messages through ChatMessageDAO. Reads leave out matches in a non-zero connection state whose
 * last chat snippet is two hours old or more, and a sync read deletes those rows first. Most
 * writes are synchronous transactions on the connection manager's Realm, while bulk inserts,
 * unread counting and the fake-match updates run as async transactions.
 */
package com.jalvovan.woo.database;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.listener.TableUpdateListener;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MatchDAO extends GenericDAO<Match> {

    /**
     * Lazily created singleton; getInstance creates mHandler at the same moment.
     */
    private static MatchDAO instance;
    /**
     * Handler on the main looper, used to post the new-match broadcast from the background thread
     * of an async transaction. It is only assigned inside getInstance, so it exists by the time
     * any instance method can run.
     */
    private static Handler mHandler;
    String TAG = "MatchDAO";

    private MatchDAO() {

    }

    /**
     * Creates the instance on first use under the class lock, checking null twice so concurrent
     * first callers share one instance and one main-thread handler.
     */
    public static MatchDAO getInstance() {

        if (instance == null) {
            synchronized (MatchDAO.class) {
                if (instance == null) {
                    instance = new MatchDAO();
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return instance;
    }

    /**
     * Writes the list with copyToRealm in a background transaction and reports through the table
     * listener: onSuccess after the commit, onFailure on any error. The listener may be null.
     * Unlike the other overload, this one sets no connection state and seeds no chat messages.
     */
    public void insertMatches(final ArrayList<Match> matches, final TableUpdateListener tableUpdateListener) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(matches);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Matches added");
                if (tableUpdateListener != null) {
                    tableUpdateListener.onSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + (error == null ? "Error" : error));
                if (tableUpdateListener != null) {
                    tableUpdateListener.onFailure();
                }
            }
        });
    }

    /**
     * Set inside updateIsReadStatusForMatch's transaction when a chat snippet was stored, and read
     * by the delayed runnable posted there to decide whether to remove the intro message.
     */
    boolean isNeedToDeleteIntroMessage;
    /**
     * Connection states are set on the unmanaged objects before the transaction, so
     * copyToRealmOrUpdate stores them along with every other field. The listener hears of success
     * before any chat messages are seeded, and it gets no callback when the write fails, which is
     * only logged.
     */
    public synchronized void insertMatches(final ArrayList<Match> matches, long lastMatchesSyncedTimeStamp, final DataResponseListener listener) {
        Log.d(TAG, "--------- insertMatches (Called) : with lastMatchesSyncedTimeStamp : "+lastMatchesSyncedTimeStamp );
        if (matches != null && !matches.isEmpty()) {
            for (final Match match : matches) {
                updateMatchState(match);
            }
        }

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(matches);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Matches added");

                if (listener != null) {
                    listener.onSuccess(null);
                }

                // Seeds the chat room of every inserted match after the commit, whatever its
                // conversation id, unlike insertMatch which skips matches without a real
                // conversation id.
                for (int i = 0; i < matches.size(); i++) {
                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);

                    if(!chatMessageDAO.isIntroMessageExistForChatRoom(matches.get(i).getMatchUserId())){
                        //Only a chat room without any message gets the intro messages
                        if(!chatMessageDAO.isHavingAnyMessageInChatRoom(matches.get(i).getMatchUserId())){
                            ChatMessage introChatMessage = chatMessageDAO.getChatMessageForMatch(matches.get(i).getMatchUserId(), matches.get(i).getMatchIntroText(), EnumUtility.ChatMessageType.INTRODUCE);
                            chatMessageDAO.insertChatMessage(introChatMessage);

                            //add the crush message if user sent one
                            if(matches.get(i).getCrushText() != null && !matches.get(i).getCrushText().equalsIgnoreCase("")){
                                ChatMessage crushChatMessage = chatMessageDAO.getChatMessageForMatch(matches.get(i).getMatchUserId(), matches.get(i).getCrushText(), EnumUtility.ChatMessageType.OTHER_TEXT);
                                crushChatMessage.setIsCrushMessage(true);
                                chatMessageDAO.insertChatMessage(crushChatMessage);
                            }

                            //Add the question and answer if user sent one
                            if(matches.get(i).getQuestionAuthorId() != 0){
                                // With question author 42 and a stored user id of "42", the
                                // question becomes MINE_TEXT and the answer OTHER_TEXT. With a
                                // null stored id or any other author, the question becomes
                                // OTHER_TEXT and the answer MINE_TEXT.
                                String myId =  SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
                                //The question is mine if I am its author, the answer then belongs to the other user
                                ChatMessage questionMessage = chatMessageDAO.getChatMessageForMatch(matches.get(i).getMatchUserId(), matches.get(i).getQaTextQuestion(), (myId!=null && myId.equalsIgnoreCase(matches.get(i).getQuestionAuthorId()+"") ? EnumUtility.ChatMessageType.MINE_TEXT : EnumUtility.ChatMessageType.OTHER_TEXT));
                                chatMessageDAO.insertChatMessage(questionMessage);

                                ChatMessage answerMessage = chatMessageDAO.getChatMessageForMatch(matches.get(i).getMatchUserId(), matches.get(i).getQaTextAnswer(), (myId!=null && myId.equalsIgnoreCase(matches.get(i).getQuestionAuthorId()+"") ? EnumUtility.ChatMessageType.OTHER_TEXT : EnumUtility.ChatMessageType.MINE_TEXT));
                                chatMessageDAO.insertChatMessage(answerMessage);
                            }
                        }
                    }
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + (error == null ? "Error" : error));
            }
        });
    }


    /**
     * Leaves the state untouched when the conversation id is null. Any other id gives MATCHED, and
     * only the exact literal "DUMMY_LAYER_ID" gives ESTABLISHING.
     */
    private void updateMatchState(Match match) {
        if(match.getConversationId() != null && !match.getConversationId().equals("DUMMY_LAYER_ID")){
            match.setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
        }else if(match.getConversationId() != null && match.getConversationId().equals("DUMMY_LAYER_ID")){
            match.setMatchConnectionStates(EnumUtility.MatchConnectionStates.ESTABLISHING.getValue());
        }
    }

    /**
     * Runs synchronously, so the match and its derived state are committed before the chat room is
     * inspected. Seeding then happens only for a match whose conversation id is non-null and not
     * "DUMMY_LAYER_ID", the same case updateMatchState marks MATCHED; an ESTABLISHING match gets
     * no messages here.
     */
    public synchronized void insertMatch(final Match match) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                updateMatchState(match);
                realm.copyToRealmOrUpdate(match);
            }
        });

        Logs.d(TAG, "Match added");
        if(match.getConversationId() != null && !match.getConversationId().equals("DUMMY_LAYER_ID")){
            ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);

            if(!chatMessageDAO.isIntroMessageExistForChatRoom(match.getMatchUserId())){
                //Only a chat room without any message gets the intro messages
                if(!chatMessageDAO.isHavingAnyMessageInChatRoom(match.getMatchUserId())){
                    ChatMessage introChatMessage = chatMessageDAO.getChatMessageForMatch(match.getMatchUserId(), match.getMatchIntroText(), EnumUtility.ChatMessageType.INTRODUCE);
                    chatMessageDAO.insertChatMessage(introChatMessage);
                    Logs.d(TAG, "Chat Intro Message added  : Crush Text: "+match.getCrushText());

                    //add the crush message if user sent one
                    if(match.getCrushText() != null && !match.getCrushText().equalsIgnoreCase("")){
                        ChatMessage crushChatMessage = chatMessageDAO.getChatMessageForMatch(match.getMatchUserId(), match.getCrushText(), EnumUtility.ChatMessageType.OTHER_TEXT);
                        crushChatMessage.setIsCrushMessage(true);
                        chatMessageDAO.insertChatMessage(crushChatMessage);
                        Logs.d(TAG, "Chat Crush Message added");
                    }

                    //Add the question and answer if user sent one
                    if(match.getQuestionAuthorId() != 0){
                        // Same author rule as in insertMatches: the numeric author id is turned
                        // into a string and compared, ignoring case, with the stored user id.
                        String myId =  SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
                        //The question is mine if I am its author, the answer then belongs to the other user
                        ChatMessage questionMessage = chatMessageDAO.getChatMessageForMatch(match.getMatchUserId(), match.getQaTextQuestion(), (myId!=null && myId.equalsIgnoreCase(match.getQuestionAuthorId()+"") ? EnumUtility.ChatMessageType.MINE_TEXT : EnumUtility.ChatMessageType.OTHER_TEXT));
                        chatMessageDAO.insertChatMessage(questionMessage);

                        ChatMessage answerMessage = chatMessageDAO.getChatMessageForMatch(match.getMatchUserId(), match.getQaTextAnswer(), (myId!=null && myId.equalsIgnoreCase(match.getQuestionAuthorId()+"") ? EnumUtility.ChatMessageType.OTHER_TEXT : EnumUtility.ChatMessageType.MINE_TEXT));
                        chatMessageDAO.insertChatMessage(answerMessage);
                        Logs.d(TAG, "Chat Question Message added");
                    }
                }
            }
        }
    }

    /**
     * With isNeedToSync true, stale matches are first deleted in a synchronous transaction. The
     * returned results are live and sorted with the newest chatSnippetTime first.
     */
    public RealmResults<Match> getMatches(boolean isNeedToSync) {
        RealmResults<Match> matches = null;

        RealmQuery<Match> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(Match.class);
        long currentTimeStamp = System.currentTimeMillis();
        // 60 * 60,000 * 2 = 7,200,000 ms, i.e. two hours. With the clock at 10,000,000 ms the
        // bound is 2,800,000: a non-zero-state match with chatSnippetTime 3,000,000 is returned,
        // while one at 2,800,000 is not.
        long chatSessionCutOutTimeStamp = 60*60_000*2;

        if(isNeedToSync){
            deleteAllOldMatchesWithEstablishingConnectionState();
        }
        //Matches whose state isn't 0 are only kept while their last chat is within the cut out time
        matches = realmQuery
                .notEqualTo("matchConnectionStates", 0)
                .greaterThan("chatSnippetTime", (currentTimeStamp-chatSessionCutOutTimeStamp))
                .or()
                .equalTo("matchConnectionStates", 0)
                .findAllSorted("chatSnippetTime", Sort.DESCENDING);

        return matches;
    }

    /**
     * Passes false so that counting never deletes stale matches.
     */
    public int getMatchesCount(){
        return getMatches(false).size();
    }

    /**
     * Uses the same two-hour bound as getMatches, but with lessThanOrEqualTo, the complement of
     * its greaterThan. A row exactly at the bound (2,800,000 in the example there) is deleted here
     * and left out there. Only non-zero-state matches are removed; rows in state 0 stay whatever
     * their age.
     */
    private void deleteAllOldMatchesWithEstablishingConnectionState() {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                long currentTimeStamp = System.currentTimeMillis();
                long chatSessionCutOutTimeStamp = 60*60_000*2;
                RealmResults<Match> matches = realm.where(Match.class)
                        .notEqualTo("matchConnectionStates", 0)
                        .lessThanOrEqualTo("chatSnippetTime", (currentTimeStamp-chatSessionCutOutTimeStamp)).findAll();
                if (matches != null && matches.size() > 0) {
                    matches.deleteAllFromRealm();
                    Logs.i(TAG, "Match deleted");
                }
            }
        });
    }

    /**
     * Returns every match whose connection state is not 0, or a new empty list when there are
     * none.
     */
    public List<Match> getMatchWhoseStateIsNotWithUs(){
        List<Match> matches = new ArrayList<>();
        RealmResults<Match> realmMatches = RealmConnectionManager.getInstance().getRealmInstance().where(Match.class).notEqualTo("matchConnectionStates", 0).findAll();
        if(realmMatches != null && realmMatches.size() > 0){
            matches = realmMatches.subList(0, realmMatches.size());
        }
        return  matches;
    }

    /**
     * Deletes every row whose matchUserId equals the given id, not just the first, in a
     * synchronous transaction; nothing happens when no row matches.
     */
    public void deleteAMatchOnTheBasisOfWooId(final String wooId){
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matches = realm.where(Match.class).equalTo("matchUserId", wooId).findAll();
                if (matches != null && matches.size() > 0) {
                    matches.deleteAllFromRealm();
                    Logs.i(TAG, "Match deleted");
                }
            }
        });
    }

    /**
     * The listener is called from inside the transaction and only when at least one row was
     * deleted, so a missing match gives no callback at all.
     */
    public void deleteAMatchOnTheBasisOfWooId(final String wooId, final DataResponseListener matchDeletedListener){
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matches = realm.where(Match.class).equalTo("matchUserId", wooId).findAll();
                if (matches != null && matches.size() > 0) {
                    matches.deleteAllFromRealm();
                    if(matchDeletedListener != null) {
                        matchDeletedListener.onSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * Same as the overload above, but keyed on the matchId field.
     */
    public void deleteAMatchOnTheBasisOfMatchId(final String  matchId, final DataResponseListener matchDeletedListener){
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matches = realm.where(Match.class).equalTo("matchId", matchId).findAll();
                if (matches != null && matches.size() > 0) {
                    matches.deleteAllFromRealm();
                    if(matchDeletedListener != null) {
                        matchDeletedListener.onSuccess(null);
                    }
                }
            }
        });
    }


    /**
     * Marks only the first match with that user id as deleted, in a background transaction with no
     * callback; a null id does nothing.
     */
    public void updateFakeMatchWithDeleteStatusTrueAsync(final String matchUserId) {
        if (matchUserId != null) {
            Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Match match = realm.where(Match.class).equalTo("matchUserId", matchUserId).findFirst();
                    if (match != null) {
                        match.setIsDeleted(true);
                    }
                }
            });
        }
    }

    /**
     * The matches request passes true, so stale non-zero-state matches are deleted before the size
     * check. An empty result triggers a fresh chat login, and any exception from it is printed so
     * the match update below still runs.
     */
    public void updateMatchWithDeletedUserWithFakeDetailsAsync(final String matchUserId){
        if(matchUserId != null) {
            //First check that there is any match or not
            RealmResults<Match> matchRealmResults = MatchesController.getInstance().getMatches(true);
            //Without any match left, log in to chat comet again
            try {
                if (matchRealmResults.size() == 0){
                    new BaseActivity().loginToChatComet();
                }
            }catch (Exception ee){
                ee.printStackTrace();
            }

            Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Match dummyMatch = realm.where(Match.class).equalTo("matchUserId", matchUserId).findFirst();
                    if(dummyMatch != null){
                        // Rewrites the match's implementation type, sets a fixed requester id and
                        // the current user's stored id as target, and moves its state to MATCHED.
                        dummyMatch.setImpl(EnumUtility.ChatImplType.APPLOZIC.getValue());
                        dummyMatch.setRequesterAppLozicId("abc0d1e2-34f5-6g7h-8910-i11121314151");
                        String appLozicUserId = SharedPreferenceUtil.getInstance().getAppLozicUserId(WooApplication.getAppContext());
                        dummyMatch.setTargetAppLozicId(appLozicUserId);
                        dummyMatch.setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());

                        Logs.d(TAG, "UPDATED FAKE MATCH with DUMMY DETAILS....hence sending a broadCast... ");
                        // Posted from the background transaction thread to the main-thread
                        // handler, so the local broadcast announcing the updated match is sent on
                        // the main thread one second later.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LocalBroadcastManager.getInstance(WooApplication.getAppContext()).sendBroadcast(new Intent("broadCase_receiver_action_new_match_inserted"));
                            }
                        }, 1000);
                    }else{
                        //We Don't have a match for a given matchUserId....Hence do nothing and just return.
                        Logs.d(TAG, "We don't have dummy match for a given matchUserId : "+matchUserId+"\nhence do nothing and just return...");
                    }
                }
            });
        }
    }

    /**
     * Returns null for a null id, for no row, or for a row whose matchId is null. The result is a
     * managed object tied to the connection manager's Realm.
     */
    public Match getMatchForMatchID(String matchId) {

        Match matchData = null;
        if(matchId != null){
            Match tempMatchData = RealmConnectionManager.getInstance()
                    .getRealmInstance().where(Match.class)
                    .equalTo("matchId", matchId)
                    .findFirst();

            if (tempMatchData != null && tempMatchData.getMatchId() != null) {
                matchData = tempMatchData;
            }
        }

        return matchData;
    }

    /**
     * Same lookup on a caller-supplied Realm, because Realm objects can only be used on the thread
     * of the Realm instance that loaded them.
     */
    public Match getMatchForMatchID(Realm realm, String matchId) {

        Match matchData = null;
        if(matchId != null){
            Match tempMatchData = realm.where(Match.class).equalTo("matchId", matchId)
                    .findFirst();

            if (tempMatchData != null && tempMatchData.getMatchId() != null) {
                matchData = tempMatchData;
            }
        }

        return matchData;
    }


    /**
     * The matchId argument is compared with the matchUserId field, so callers pass the other
     * user's id, and only the first matching row changes. A flagged match is always marked read
     * and keeps its snippet time; a chatTimeStamp of 0 leaves the time unchanged.
     */
    public void updateIsReadStatusForMatch(final Realm realm, final boolean isRead, final String matchId, final String chatSnippet, final long chatTimeStamp,
                                           final boolean isMessageExchanged, final String chatSnippetUserId, final Context context) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                isNeedToDeleteIntroMessage = false;
                RealmResults<Match> matchList = realm.where(Match.class).equalTo("matchUserId", matchId).findAll();
                if (matchList != null && matchList.size() > 0) {
                    Match match = matchList.get(0);
                    if(match.isFlagged()) {
                        //If the user has flagged this match, we are not supposed to update read receipt....
                        match.setIsRead(true);
                    }else {
                        match.setIsRead(isRead);
                    }
                    // A non-null snippet replaces the snippet, its sender id and the exchanged
                    // flag, and requests removal of the intro message.
                    if (chatSnippet != null) {
                        match.setChatSnippet(chatSnippet);
                        match.setChatSnippetUserId(chatSnippetUserId);
                        match.setMessageExchanged(isMessageExchanged);
                        isNeedToDeleteIntroMessage = true;
                    }
                    if (chatTimeStamp != 0) {
                        if(!match.isFlagged()) {
                            match.setChatSnippetTime(chatTimeStamp);
                        }
                    }
                }

                // The intro message is removed on the main thread 300 ms later, outside this
                // transaction, and only if the room still has one; the room is looked up with the
                // same id passed as matchId.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Will remove intro message....
                        if(isNeedToDeleteIntroMessage){
                            ChatMessageDAO chatMessageDAO = ChatMessageDAO.getInstance();
                            if(chatMessageDAO.isIntroMessageExistForChatRoom(matchId)) {
                                chatMessageDAO.deleteIntroMessageForChatRoom(matchId);
                            }
                        }
                    }
                }, 300);

            }
        });
    }

    /**
     * Flags the first match with that matchId as deleted instead of removing the row, so it
     * remains in the database and getUnreadMatches leaves it out through its isDeleted filter.
     */
    public void updateIDeleteStatusForMatch(final String matchId) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matchList = realm.where(Match.class).equalTo("matchId", matchId).findAll();
                if (matchList != null && matchList.size() > 0) {
                    Match match = matchList.get(0);
                    match.setIsDeleted(true);
                }
            }
        });

    }

    /**
     * Stores the channel key on the first match with that matchId; no matching row means no
     * change.
     */
    public void updateChannelKeyForMatch(final String matchId, final String channelKey) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matchList = realm.where(Match.class).equalTo("matchId", matchId).findAll();
                if (matchList != null && matchList.size() > 0) {
                    Match match = matchList.get(0);
                    match.setAgoraChannelKey(channelKey);
                }
            }
        });
    }


    /**
     * Clears the locked flag on every stored match in one synchronous transaction.
     */
    public void updateUnLockedStatusOfMatches() {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matchList = realm.where(Match.class).findAll();

                if (matchList != null && matchList.size() > 0) {

                    for (Match match : matchList) {
                        match.setLocked(false);
                    }

                }
            }
        });
    }


    /**
     * Only the first match with that user id is changed. A null name keeps the old name, but the
     * picture URL is written even when null.
     */
    public void updateUserNameAndUserImageForMatch(final String matchUserId, final String publicName, final String url) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> match = realm.where(Match.class).equalTo("matchUserId", matchUserId).findAll();
                if (match != null && match.size() > 0) {
                    Match tempMatchData = match.get(0);
                    if(publicName != null){
                        tempMatchData.setMatchUserName(publicName);
                    }
                    tempMatchData.setMatchUserPic(url);
                }
            }
        });
    }


    public void hasUnreadMatches(final Context context) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Match.class).equalTo("isRead", false).findAll();
            }
        });
    }


    /**
     * The count lives in a one-element array because the background transaction and the success
     * callback are separate anonymous classes that can only share an effectively final reference.
     * Unread means isRead false and isDeleted false. On error the listener still gets onSuccess
     * with 0, so callers never see a failure.
     */
    public void getUnreadMatches(final Context context, final DataResponseListener listener) {

        final int[] countOfUnreadMatches = new int[1];
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matchList = realm.where(Match.class).equalTo("isRead", false)
                        .equalTo("isDeleted", false)
                        .findAll();
                countOfUnreadMatches[0] = (matchList != null) ? matchList.size() : 0;
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if(listener != null && countOfUnreadMatches != null && countOfUnreadMatches.length > 0) {
                    listener.onSuccess(countOfUnreadMatches[0]);
                }else if (listener != null) {
                    listener.onSuccess(0);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onSuccess(0);
                }
            }
        });
    }

    /**
     * Returns the first match with that conversation id from the caller's Realm, or null when
     * there is none or its matchId is null.
     */
    public Match getMatchOnTheBasisOfConversationId(String conversationId, Realm realm){
        Match tempMatchData = realm.where(Match.class)
                .equalTo("conversationId", conversationId)
                .findFirst();
        if(tempMatchData != null && tempMatchData.getMatchId() != null){
            return tempMatchData;
        }else {
            return null;
        }
    }

    /**
     * Same null rule as the conversation-id lookup, keyed on matchUserId.
     */
    public Match getMatchOnTheBasisOfMatchUserId(String matchUserId, Realm realm){
        Match tempMatchData = realm.where(Match.class)
                .equalTo("matchUserId", matchUserId)
                .findFirst();
        if(tempMatchData != null && tempMatchData.getMatchId() != null){
            return tempMatchData;
        }else {
            return null;
        }
    }

    /**
     * Records, on the first match with that matchId, that the chat info popup was shown; no
     * matching row means no change.
     */
    public void updateIsAlreadyShownChatInfoPopupOfMatches(final String matchId) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Match> matches = realm.where(Match.class).equalTo("matchId", matchId).findAll();
                if (matches != null && matches.size() > 0) {
                    Match tempMatchData = matches.get(0);
                    tempMatchData.setAlreadyChatInfoPopupShown(true);
                }
            }
        });

    }

}
