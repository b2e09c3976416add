/*
 * Acts as a process-wide singleton facade over the match table. Most methods fetch MatchDAO from
 * DAOManager and forward their arguments, while server calls go through MatchesNetworkService.
 * fetchMyMatches is the sync path: it asks the server for matches changed since a saved time. For
 * each returned row it either removes or soft-deletes the local match, or builds a Match from the
 * side that is not the logged-in user; it then inserts the batch and reports a count.
 * deleteAMatchFromEverywhere deletes on the server and then locally. insertAMatch and
 * insertMatches are synchronized on the singleton.
 */
package com.jalvovan.woo.controller;

import android.app.Activity;
import android.content.Context;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.MatchDAO;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.network.networkservice.mymatches.MatchesNetworkService;
import com.jalvovan.woo.observer.matchbox.DeleteMatchObserver;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches Controller maintains record of controller instance. If You are adding match specific method
 * in controller, Make sure it is required to expose to anyone else, so else make method private
 * to avoid cross call.
 */

public class MatchesController
{
    private static final String TAG = MatchesController.class.getSimpleName();
    /**
     * Created lazily by getInstance and held for the life of the process.
     */
    private static MatchesController mMatchesController;
    /**
     * Lock object guarding the one-time creation in getInstance.
     */
    private static final Object mutex = new Object();
    /**
     * Read once from shared preferences when the singleton is built. The methods below read the
     * user ID from preferences afresh instead of using this field.
     */
    private String mWooId;

    private MatchesController()
    {
        setWooId();
    }

    public static MatchesController getInstance()
    {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (mMatchesController == null)
        {
            synchronized (mutex)
            {
                if (mMatchesController == null)
                {
                    mMatchesController = new MatchesController();
                }
            }
        }
        return mMatchesController;
    }

    private void setWooId()
    {
        mWooId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
    }

    /**
     * Get list of matches from server
     */
    public void getMatches(String updatedTime, DataResponseListener responseListener)
    {
        // The logged-in user ID is read from preferences on every call, so it reflects the current
        // login.
        MatchesNetworkService.getInstance().getMatches(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                updatedTime, responseListener);
    }

    /**
     * Get unread status
     */
    public void hasUnreadMatches(Context context)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).hasUnreadMatches(context);
    }


    /**
     * Get unread matches
     */
    public void getUnreadMatches(Context context, DataResponseListener responseListener)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).getUnreadMatches(context, responseListener);
    }

    /**
     * Get a match based on match Id
     *
     * @param matchId Match id
     * @return Match
     */
    public Match getMatchForMatchId(String matchId, Context context)
    {
        // Looks the match up through the DAO's default Realm access; the overload below takes a
        // caller-supplied Realm.
        return ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).getMatchForMatchID(matchId);
    }

    public Match getMatchForMatchId(Realm realm, String matchId, Context context)
    {
        // Lets the caller choose the Realm instance, for example one already open on its own
        // thread.
        return ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).getMatchForMatchID(realm, matchId);
    }

    public boolean isMatchExistWithMatchId(String matchId, Context context)
    {
        Match match = ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).getMatchForMatchID(matchId);
        // Reports existence as whether the DAO lookup returned a non-null match.
        return (match != null);
    }

    /**
     * Insert a match into DB based on Match result.
     *
     * @param match
     */
    public synchronized void insertAMatch(Match match, Activity activity)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).insertMatch(match);
    }

    /**
     * Insert list of matches into DB.
     *
     * @param matches
     */
    public synchronized void insertMatches(ArrayList<Match> matches, long updatedTime, DataResponseListener responseListener)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(
                Table.MATCH)).insertMatches(matches, updatedTime, responseListener);
    }

    /**
     * Get all matches from DB.
     *
     * @return RealmResults<Match>
     */
    public RealmResults<Match> getMatches(boolean shouldExcludeDeleted)
    {
        // The flag is passed straight to the DAO, which decides how deleted matches are filtered.
        return ((MatchDAO) DAOManager.getInstance().getDAO(
                Table.MATCH)).getMatches(shouldExcludeDeleted);
    }

    public List<Match> getMatchWhoseStateIsNotWithUs()
    {
        return ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).getMatchWhoseStateIsNotWithUs();
    }

    /*Make delete server call*/
    public void deleteAMatchFromEverywhere(String tragetUserId, String conversationId, String matchId, String requestType, DataResponseListener responseListener)
    {
        final String mMatchId = matchId;
        // The server delete runs first. Only after it succeeds is the local row deleted by match
        // ID, and only after that succeeds is the caller's listener called.
        MatchesNetworkService.getInstance().deleteAMatch(tragetUserId, matchId, requestType, new DataResponseListener()
        {
            @Override
            public void onSuccess(Object object)
            {
                deleteAMatchDBBasisMatchID(mMatchId, new DataResponseListener()
                {
                    @Override
                    public void onSuccess(Object object)
                    {
                        // The caller's listener receives null rather than a result object. It is
                        // used without a null check, so it must be non-null.
                        responseListener.onSuccess(null);
                    }

                    @Override
                    public void onFailure(int i, Object object, String message)
                    {

                    }
                });
            }

            @Override
            public void onFailure(int i, Object object, String message)
            {

            }
        });
    }

    /**
     * Delete a match on the basis of matchId
     *
     * @param matchId
     * @param responseListener
     */
    public void deleteAMatchDBBasisMatchID(String matchId, DataResponseListener responseListener)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).deleteAMatchOnTheBasisOfMatchId(matchId, responseListener);
    }

    /**
     * Delete a match on the basis of woo id
     */
    public void deleteAMatchDB(String tragetUserId, DataResponseListener responseListener)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).deleteAMatchOnTheBasisOfWooId(tragetUserId, responseListener);
    }

    /**
     * Same delete by user ID as the overload above, but without a completion listener.
     */
    public void deleteAMatchDB(String tragetUserId)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).deleteAMatchOnTheBasisOfWooId(tragetUserId);
    }

    /**
     * Mark the fake matches of the given id as deleted
     *
     * @param facebookWooId
     */
    public void updateFakeMatchWithDeleteStatusTrue(String facebookWooId)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateFakeMatchWithDeleteStatusTrueAsync(facebookWooId);
    }

    /**
     * Update the matches of a deleted user with fake details
     *
     * @param facebookId
     */
    public void updateMatchWithDeletedUserWithFakeDetails(String facebookId)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateMatchWithDeletedUserWithFakeDetailsAsync(facebookId);
    }

    /**
     * Update Match Status of Read And Unread
     */
    public void updateIsReadStatusForMatch(boolean isReadStatusToUpdate, String matchId, String wooId, long timeInMillis, boolean isChatSnippetUpdate, String chatSnippet, Context context)
    {
        // Uses the shared Realm from RealmConnectionManager. The next overload accepts an explicit
        // Realm for callers that already hold one.
        updateIsReadStatusForMatch(RealmConnectionManager.getInstance().getRealmInstance(), isReadStatusToUpdate, matchId, wooId,
                timeInMillis, isChatSnippetUpdate, chatSnippet, context);
    }

    public void updateIsReadStatusForMatch(Realm realm, boolean isReadStatusToUpdate, String matchId, String wooId, long timeInMillis, boolean isChatSnippetUpdate, String chatSnippet, Context context)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateIsReadStatusForMatch(realm,
                isReadStatusToUpdate, matchId, wooId, timeInMillis, isChatSnippetUpdate, chatSnippet, context);
    }

    public void updateIsDeleteStatusForMatch(String matchId)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateIDeleteStatusForMatch(matchId);
        // Observers of DeleteMatchObserver are notified after every soft delete, including each
        // one made during fetchMyMatches.
        DeleteMatchObserver.getSharedInstance().raiseNotification();
    }

    /**
     * To remove Chat Info Popup
     */
    public void updateIsAlreadyChatInfoPopupShownStatusForMatch(String matchId)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateIsAlreadyShownChatInfoPopupOfMatches(matchId);
    }

    public void updateChannelKeyForMatch(String matchId, String channelKey)
    {
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateChannelKeyForMatch(matchId, channelKey);
    }

    public void updateMatchNameAndImage(String matchUserId,String name,String image){
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateUserNameAndUserImageForMatch(matchUserId,name,image);
    }

    public void updateUnlockedStatusOfMatches(){
        ((MatchDAO) DAOManager.getInstance().getDAO(Table.MATCH)).updateUnLockedStatusOfMatches();
    }

    /**
     * saving Matches from my profile
     **/
    public void fetchMyMatches(Long savedMatchUpdatedTime, DataResponseListener dataResponseListener)
    {
        // getInstance() returns this same singleton. Concatenating with "" turns the Long into its
        // decimal string, so 0 becomes "0" and null becomes "null".
        getInstance().getMatches(
                savedMatchUpdatedTime + "", new DataResponseListener()
                {
                    @Override
                    public void onSuccess(Object object)
                    {
                        // Unchecked cast: the network service must deliver a List of
                        // MatchedUserResponse, or a ClassCastException follows.
                        List<MatchedUserResponse> matches = (List<MatchedUserResponse>) object;
                        ArrayList<Match> matchesList = null;
                        // With no logged-in user ID stored, processing stops here and no listener
                        // is called.
                        if (SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()) == null)
                            return;
                        if (matches != null && matches.size() > 0)
                        {
                            matchesList = new ArrayList<>();
                            boolean isMyFlagged = false;
                            for (MatchedUserResponse matchedUserResponse : matches)
                            {

                                // Converts the target ID to a string so it can be compared with
                                // the stored user ID.
                                String targetUserId = matchedUserResponse.getTargetId() + "";
                                String loggedInUserId = SharedPreferenceUtil.getInstance().
                                        getWooUserId(WooApplication.getAppContext());

                                // Takes the flag from the other party's side of the match. For a
                                // logged-in ID of "42" and a target ID of 42, the requester's flag
                                // is used; otherwise the target's flag is used.
                                isMyFlagged = loggedInUserId.equalsIgnoreCase(targetUserId) ? matchedUserResponse.isRequesterFlagged() : matchedUserResponse.isTargetFlagged();

                                // Deleted rows never reach the insert list. They are hard-deleted
                                // locally when isMyFlagged is true and soft-deleted otherwise.
                                if (matchedUserResponse.isDeleted())
                                {
                                    /* To delete unmatch and Blocked User forcefully in database
                                     * If isMyFlagged is true */
                                    if (isMyFlagged)
                                    {
                                        deleteAMatchDBBasisMatchID(matchedUserResponse.getMatchId(), null);
                                    }
                                    else
                                    {
                                        updateIsDeleteStatusForMatch(matchedUserResponse.getMatchId());
                                    }
                                    continue;
                                }

                                // Rows without a chat ID are dropped entirely: they are neither
                                // inserted nor deleted.
                                if (matchedUserResponse.getChatId() != null)
                                {
                                    Match match = new Match();
                                    match.setMatchId(matchedUserResponse.getMatchId());
                                    // The match stores whichever side is not the logged-in user.
                                    // The PFG preference is set from the logged-in user's own
                                    // side, so each row overwrites it and the last row processed
                                    // decides the final value.
                                    if (!targetUserId.equals(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext())))
                                    {
                                        match.setMatchUserId(targetUserId);
                                        match.setMatchUserName(matchedUserResponse.getTargetName());
                                        // Comparison ignores case, so "male" or "Male" count as
                                        // male; any other value, such as "FEMALE", gives false.
                                        match.setIsMale(matchedUserResponse.getTargetGender().equalsIgnoreCase("MALE"));
                                        match.setMatchUserPic(matchedUserResponse.getTargetProfilePicture());
                                        match.setDeviceType(matchedUserResponse.getTargetDeviceType());
                                        match.setVoiceCallingEnabled(matchedUserResponse.isTargetVoiceCallingEnabled());
                                        match.setCelebrity(matchedUserResponse.isTargetACelebrity());
                                        match.setFlagged(matchedUserResponse.isTargetFlagged());
                                        SharedPreferenceUtil.getInstance().
                                                updateIsPFGMarked(WooApplication.getAppContext(), matchedUserResponse.isRequesterFlagged());
                                    }
                                    else
                                    {
                                        match.setMatchUserId(matchedUserResponse.getRequesterId() + "");
                                        match.setMatchUserName(matchedUserResponse.getRequesterName());
                                        match.setIsMale(matchedUserResponse.getRequesterGender().equalsIgnoreCase("MALE"));
                                        match.setMatchUserPic(matchedUserResponse.getRequesterProfilePicture());
                                        match.setDeviceType(matchedUserResponse.getRequesterDeviceType());
                                        match.setVoiceCallingEnabled(matchedUserResponse.isRequesterVoiceCallingEnabled());
                                        match.setCelebrity(matchedUserResponse.isRequesterACelebrity());
                                        match.setFlagged(matchedUserResponse.isRequesterFlagged());
                                        SharedPreferenceUtil.getInstance().
                                                updateIsPFGMarked(WooApplication.getAppContext(), matchedUserResponse.isTargetFlagged());
                                    }

                                    // The matched time is stored as its decimal string.
                                    match.setMatchedOn(matchedUserResponse.getMatchedTime() + "");
                                    match.setMatchIntroText(matchedUserResponse.getDefaultMessage());
                                    match.setImpl(matchedUserResponse.getImpl());

                                    // Removes the matched user's profile from the dashboard so the
                                    // user does not appear there again.
                                    MeController.getInstance(WooApplication.getAppContext()).deleteAProfileFromDashboardOnTheBasisOfWooId(match.getMatchUserId());
                                    // For APPLOZIC matches, the match user ID is replaced by the
                                    // other party's chat ID. If the stored chat ID equals the
                                    // requester's, the target's is used; otherwise the
                                    // requester's. That user is then unblocked in CometChat.
                                    if (matchedUserResponse.getImpl() != null && matchedUserResponse.getImpl().equals(EnumUtility.ChatImplType.APPLOZIC.getValue()))
                                    {
                                        if (matchedUserResponse.getRequesterAppLozicId() != null)
                                        {
                                            if (SharedPreferenceUtil.getInstance().getAppLozicUserId(WooApplication.getAppContext()).
                                                    equalsIgnoreCase(matchedUserResponse.getRequesterAppLozicId()))
                                                match.setMatchUserId(matchedUserResponse.getTargetAppLozicId());
                                            else
                                                match.setMatchUserId(matchedUserResponse.getRequesterAppLozicId());
                                            CometChatManager.getInstance(WooApplication.getAppContext()).unBlockChatCometUserIfAlreadyBlocked(match.getMatchUserId());
                                        }
                                    }
                                    if (matchedUserResponse.getTargetAppLozicId() != null)
                                    {
                                        match.setTargetAppLozicId(matchedUserResponse.getTargetAppLozicId());
                                    }
                                    if (matchedUserResponse.getRequesterAppLozicId() != null)
                                    {
                                        match.setRequesterAppLozicId(matchedUserResponse.getRequesterAppLozicId());
                                    }
                                    // A saved time of 0 means a full first sync, so every match
                                    // starts as read. Later, incremental syncs mark new matches
                                    // unread.
                                    if (savedMatchUpdatedTime == 0)
                                        match.setIsRead(true);
                                    else
                                        match.setIsRead(false);

                                    match.setTargetUserLocation(matchedUserResponse.getTargetUserLocation());
                                    match.setQuestionAuthorId(matchedUserResponse.getQuestionAuthorId());
                                    match.setCrushText(matchedUserResponse.getCrushText());
                                    // The chat snippet uses the QA answer first, then the crush
                                    // text; if both are null, the snippet is left unset.
                                    if(matchedUserResponse.getQaTextAnswer()!=null){
                                        match.setChatSnippet(matchedUserResponse.getQaTextAnswer());
                                    }else if(match.getCrushText()!=null){
                                        match.setChatSnippet(matchedUserResponse.getCrushText());
                                    }
                                    // The conversation ID always starts empty here.
                                    match.setConversationId("");
                                    // Flagged matches get no snippet time.
                                    if (!match.isFlagged())
                                        match.setChatSnippetTime(matchedUserResponse.getMatchedTime());
                                    match.setLocked(matchedUserResponse.isLocked());
                                    match.setSource(matchedUserResponse.getSource());
                                    match.setQaTextQuestion(matchedUserResponse.getQaTextQuestion());
                                    match.setQaTextAnswer(matchedUserResponse.getQaTextAnswer());
                                    match.setIsDeleted(matchedUserResponse.isDeleted());
                                    matchesList.add(match);
                                }
                            }

                            // A batch is inserted only if at least one row was built. The insert's
                            // listener does nothing, so the caller is notified below regardless of
                            // how the insert turns out.
                            if (matchesList.size() > 0)
                                MatchesController.getInstance().insertMatches(matchesList, savedMatchUpdatedTime, new DataResponseListener()
                                {
                                    @Override
                                    public void onSuccess(Object object)
                                    {

                                    }

                                    @Override
                                    public void onFailure(int status, Object object, String resultMessage)
                                    {

                                    }
                                });

                        }
                        if (dataResponseListener != null)
                        {
                            // Reports how many matches were built, not counting deletions. For
                            // example, 5 rows with 2 deleted and 1 lacking a chat ID report 2; an
                            // empty or null response reports 0.
                            dataResponseListener.onSuccess(matchesList != null ? matchesList.size() : 0);
                        }
                    }

                    @Override
                    public void onFailure(int status, Object object, String resultMessage)
                    {
                        if (dataResponseListener != null)
                        {
                            // Network failures are passed on unchanged.
                            dataResponseListener.onFailure(status, object, resultMessage);
                        }
                    }
                });
    }

    public Match getMatchOnTheBasisOfConversationId(String conversationId, Realm realm)
    {
        // Looks the match up by conversation ID within the caller's Realm.
        return ((MatchDAO)(DAOManager.getInstance()).getDAO(Table.MATCH)).getMatchOnTheBasisOfConversationId(conversationId,realm);
    }

    public Match getMatchOnTheBasisOfMatchUserId(String matchUserId, Realm realm)
    {
        // Looks the match up by the other user's ID within the caller's Realm.
        return ((MatchDAO)(DAOManager.getInstance()).getDAO(Table.MATCH)).getMatchOnTheBasisOfMatchUserId(matchUserId,realm);
    }
}
