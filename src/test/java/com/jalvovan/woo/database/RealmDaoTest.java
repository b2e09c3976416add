/*
 * Tests the Realm DAOs against each test's own Robolectric application. MatchDAO inserts, upserts,
 * lists, updates and deletes matches; ChatMessageDAO stores, pages and imports chat messages;
 * CityDAO feeds a change listener; DAOManager clears the whole database. Realm instances held by
 * the connection managers outlive a single test, so setUp and tearDown both call releaseRealms,
 * which makes each test open its own Realm. setUp then records the current user's ids, with "me"
 * as the chat id that incoming messages are checked against. The match, incoming and city helpers
 * build unsaved inputs, and ids and store shorten the checks.
 */
package com.jalvovan.woo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cometchat.pro.constants.CometChatConstants;
import com.cometchat.pro.models.TextMessage;
import com.cometchat.pro.models.User;
import com.jalvovan.woo.listener.TableUpdateListener;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The DAOs over the app's Realm: storing, querying, updating and deleting matches and chat
 * messages, and the rules that the match list and the chat rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmDaoTest {

    /**
     * One hour in milliseconds: 60 × 60,000 = 3,600,000.
     */
    private static final long HOUR = 60 * 60_000L;

    private Application app;
    /**
     * The DAOs come from getInstance. Each test sees its own data because of releaseRealms, not
     * because the DAOs are new.
     */
    private final MatchDAO matchDAO = MatchDAO.getInstance();
    private final ChatMessageDAO chatDAO = ChatMessageDAO.getInstance();

    @Before
    public void setUp() {
        releaseRealms();
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance().updateWooUserId(app, "101");
        SharedPreferenceUtil.getInstance().updateAppLozicUserId("me", app);
    }

    @After
    public void tearDown() {
        releaseRealms();
    }

    /**
     * Closes the Realm that RealmConnectionManager and DAOManager hold in static and thread-local
     * fields. Each test has its own app and files directory, so an instance left open by an earlier
     * test would serve that test's data; closed, they reopen this test's Realm.
     */
    public static void releaseRealms() {
        for (Realm realm : new Realm[]{RealmConnectionManager.getInstance().getRealmInstance(), DAOManager.getInstance().getRealm()}) {
            // Realm counts open instances per thread and only really closes on the last close
            // call, so close is repeated until isClosed reports true.
            while (!realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * The intro text is built from the user id, so each match's introduction differs. The snippet
     * time decides the match's place in the list.
     */
    private static Match match(String matchId, String userId, String conversationId, long snippetTime) {
        Match match = new Match();
        match.setMatchId(matchId);
        match.setMatchUserId(userId);
        match.setConversationId(conversationId);
        match.setMatchIntroText("Intro " + userId);
        match.setChatSnippetTime(snippetTime);
        return match;
    }

    private static List<String> ids(List<Match> matches) {
        List<String> ids = new ArrayList<>();
        for (Match match : matches) {
            ids.add(match.getMatchId());
        }
        return ids;
    }

    private void store(ChatMessage message) {
        chatDAO.insertChatMessage(message);
    }

    @Test
    public void aMatchIsStoredReadUpdatedAndDeletedWithItsChat() {
        matchDAO.insertMatch(match("1_2", "u2", "c-2", System.currentTimeMillis()));

        Match stored = matchDAO.getMatchForMatchID("1_2");
        assertEquals("u2", stored.getMatchUserId());
        // The stored match is in the MATCHED state even though the helper never set a state.
        assertEquals(EnumUtility.MatchConnectionStates.MATCHED.getValue(), stored.getMatchConnectionStates());
        // A new match with a conversation gets its introduction as the first chat message.
        assertTrue(chatDAO.isIntroMessageExistForChatRoom("u2"));

        matchDAO.updateUserNameAndUserImageForMatch("u2", "Ravi", "pic.jpg");
        assertEquals("Ravi", matchDAO.getMatchForMatchID("1_2").getMatchUserName());
        assertEquals("pic.jpg", matchDAO.getMatchForMatchID("1_2").getMatchUserPic());

        // A one-element array lets the anonymous listener record that it ran. The assert below
        // relies on the delete calling back before it returns.
        final boolean[] deleted = new boolean[1];
        matchDAO.deleteAMatchOnTheBasisOfMatchId("1_2", new DataResponseListener() {
            @Override
            public void onSuccess(Object responseData) {
                deleted[0] = true;
            }

            @Override
            public void onFailure(int responseCode, Object throwable, String response) {
            }
        });
        // The chat is removed by its own call, keyed by the match user id u2 rather than the match
        // id.
        chatDAO.deleteChatForChatRoom("u2");
        assertTrue(deleted[0]);
        assertNull(matchDAO.getMatchForMatchID("1_2"));
        assertFalse(chatDAO.isHavingAnyMessageInChatRoom("u2"));
    }

    @Test
    public void theMatchListKeepsMatchedAndRecentPendingMatchesNewestFirst() {
        long now = System.currentTimeMillis();
        // Two matches with real conversations and two pending ones whose conversation id is
        // DUMMY_LAYER_ID, one pending match a minute old and the other three hours old.
        ArrayList<Match> matches = new ArrayList<>(Arrays.asList(
                match("m-old", "u1", "c-1", now - 3 * HOUR),
                match("pending-new", "u2", "DUMMY_LAYER_ID", now - 60_000),
                match("pending-old", "u3", "DUMMY_LAYER_ID", now - 3 * HOUR),
                match("m-new", "u4", "c-4", now)));
        matchDAO.insertMatches(matches, 0, null);

        // The list is newest first by snippet time: m-new (now), pending-new (now − 1 min), m-old
        // (now − 3 h). pending-old, also at now − 3 h, is missing.
        assertEquals(Arrays.asList("m-new", "pending-new", "m-old"), ids(matchDAO.getMatches(true)));
        // The sync deleted the pending match whose chat went quiet two hours ago.
        assertEquals(Arrays.asList("pending-new"), ids(matchDAO.getMatchWhoseStateIsNotWithUs()));
        // Each new match got its own introduction, whatever the time they were stored in.
        for (String room : Arrays.asList("u1", "u2", "u3", "u4")) {
            assertTrue(room, chatDAO.isIntroMessageExistForChatRoom(room));
        }
    }

    @Test
    public void aSecondMatchWithTheSameIdIsRefusedByInsertButReplacesThroughUpsert() {
        matchDAO.insertMatch(match("1_2", "u2", "c-2", 1000));

        final boolean[] failed = new boolean[1];
        // The batch insert reuses match id 1_2 and reports onFailure, and the stored row keeps
        // user u2.
        matchDAO.insertMatches(new ArrayList<>(Arrays.asList(match("1_2", "other", "c-9", 2000))), new TableUpdateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }

            @Override
            public void onSuccessWithData(ArrayList matchArrayList) {
            }
        });
        assertTrue(failed[0]);
        assertEquals("u2", matchDAO.getMatchForMatchID("1_2").getMatchUserId());

        // insertMatch with the same id replaces the row instead: there is still one match, now
        // carrying the new name.
        Match again = match("1_2", "u2", "c-2", 5000);
        again.setMatchUserName("Renamed");
        matchDAO.insertMatch(again);
        assertEquals(1, matchDAO.getMatchesCount());
        assertEquals("Renamed", matchDAO.getMatchForMatchID("1_2").getMatchUserName());
    }

    @Test
    public void unreadMatchesLeaveOutReadDeletedAndFlaggedOnes() {
        long now = System.currentTimeMillis();
        // One match per case; only match a is neither deleted, read nor flagged.
        Match unread = match("a", "ua", "c-a", now);
        Match deleted = match("b", "ub", "c-b", now);
        deleted.setIsDeleted(true);
        Match read = match("c", "uc", "c-c", now);
        read.setIsRead(true);
        Match flagged = match("d", "ud", "c-d", now - HOUR);
        flagged.setIsRead(true);
        flagged.setFlagged(true);
        for (Match match : Arrays.asList(unread, deleted, read, flagged)) {
            matchDAO.insertMatch(match);
        }
        // A message arrives for the flagged match: it stays read and keeps its place in the list.
        matchDAO.updateIsReadStatusForMatch(RealmConnectionManager.getInstance().getRealmInstance(), false, "ud",
                "hello", now, true, "ud", app);
        assertTrue(matchDAO.getMatchForMatchID("d").isRead());
        assertEquals(now - HOUR, matchDAO.getMatchForMatchID("d").getChatSnippetTime());

        final Object[] count = new Object[1];
        matchDAO.getUnreadMatches(app, new DataResponseListener() {
            @Override
            public void onSuccess(Object responseData) {
                count[0] = responseData;
            }

            @Override
            public void onFailure(int responseCode, Object throwable, String response) {
            }
        });
        // The count is 1 because only match a is unread. The listener has to be called before
        // getUnreadMatches returns for count[0] to be set here.
        assertEquals(1, count[0]);
    }

    @Test
    public void messagesAreNumberedInOrderAndPagedNewestFirstWithTheIntroductionLast() {
        store(chatDAO.getChatMessageForMatch("room", "Intro", EnumUtility.ChatMessageType.INTRODUCE));
        store(chatDAO.getChatMessageForMatch("room", "one", EnumUtility.ChatMessageType.MINE_TEXT));
        store(chatDAO.getChatMessageForMatch("room", "two", EnumUtility.ChatMessageType.OTHER_TEXT));
        // The message for elsewhere, stored between two messages of room, checks that listing and
        // numbering are done per room.
        store(chatDAO.getChatMessageForMatch("elsewhere", "x", EnumUtility.ChatMessageType.MINE_TEXT));
        store(chatDAO.getChatMessageForMatch("room", "three", EnumUtility.ChatMessageType.MINE_TEXT));

        List<String> all = new ArrayList<>();
        for (ChatMessage message : chatDAO.getChatMessagesforChatRoom("room")) {
            all.add(message.getMessage());
        }
        assertEquals(Arrays.asList("three", "two", "one", "Intro"), all);
        // Ids count per room. three is the fifth message stored overall but the fourth in room, so
        // its id is 4.
        assertEquals(Long.valueOf(4), chatDAO.getLatestMessagePerChatRoom("room").getId());

        final List<List<ChatMessage>> pages = new ArrayList<>();
        // Pages hold 3 messages counted from the newest. Page 1 skips three, two and one and holds
        // only Intro, and page 2 is past the end and empty, so the first page is page 0.
        chatDAO.getPaginatedChatMessagesforChatRoom("room", 1, 3, pages::add);
        chatDAO.getPaginatedChatMessagesforChatRoom("room", 2, 3, pages::add);
        assertEquals(1, pages.get(0).size());
        assertEquals("Intro", pages.get(0).get(0).getMessage());
        assertTrue(pages.get(1).isEmpty());
    }

    private static TextMessage incoming(String from, String text, long sentAt, boolean withMetadata) throws Exception {
        TextMessage message = new TextMessage("me", text, CometChatConstants.RECEIVER_TYPE_USER);
        message.setSender(new User(from, from));
        message.setSentAt(sentAt);
        if (withMetadata) {
            // sentAt is in seconds, and CreatedTime holds the same moment in milliseconds as a
            // string.
            message.setMetadata(new JSONObject().put("type", "TEXT").put("CreatedTime", "" + sentAt * 1000L));
        }
        return message;
    }

    @Test
    public void incomingMessagesAreStoredOnceAndOwnOrBareOnesAreSkipped() throws Exception {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        List<TextMessage> batch = Arrays.asList(
                incoming("friend", "hi", 1_700_000_000L, true),
                incoming("friend", "hi", 1_700_000_000L, true),
                incoming("me", "my own", 1_700_000_001L, true),
                incoming("friend", "no metadata", 1_700_000_002L, false));

        // Only the first of the four is stored: the second repeats its CreatedTime, the third was
        // sent by me, and the fourth has no metadata. The return value counts the messages stored.
        assertEquals(1, chatDAO.insertCometChatMessages(realm, batch, app));

        List<ChatMessage> stored = chatDAO.getChatMessagesforChatRoom("friend");
        assertEquals(1, stored.size());
        assertEquals("hi", stored.get(0).getMessage());
        assertEquals(EnumUtility.ChatMessageType.OTHER_TEXT, stored.get(0).getMessageType());
        // The layer id is the metadata CreatedTime, 1,700,000,000 s × 1000 = 1,700,000,000,000.
        assertEquals("1700000000000", stored.get(0).getLayerId());
        // The message sent by me did not end up in a room under the user's own id either.
        assertFalse(chatDAO.isHavingAnyMessageInChatRoom("me"));
    }

    @Test
    public void clearingTheDatabaseCanKeepPendingPurchaseTransactions() {
        matchDAO.insertMatch(match("1_2", "u2", "c-2", System.currentTimeMillis()));
        PurchaseTransactionStatus pending = new PurchaseTransactionStatus();
        pending.setPurchaseType("BOOST");
        pending.setTransactionId("t-1");
        DbHelperPurchaseTransactionStatus.getInstance().updatePurchaseTransactionStatusAsync(pending);

        // With true, the purchase transaction table is kept while matches and chats are cleared.
        DAOManager.getInstance().deleteRealmDb(true);

        assertNull(matchDAO.getMatchForMatchID("1_2"));
        assertFalse(chatDAO.isHavingAnyMessageInChatRoom("u2"));
        assertNotNull(DbHelperPurchaseTransactionStatus.getInstance().getPurchaseTransactionStatus("BOOST"));
    }

    private static City city(String name) {
        City city = new City();
        city.setCity(name);
        return city;
    }

    @Test
    public void aScreenHearsNewCitiesUntilItRemovesItsListenerFromTheCitiesItWasGiven() {
        List<Integer> heard = new ArrayList<>();
        RealmChangeListener<RealmResults<City>> listener = cities -> heard.add(cities.size());
        // getCities attaches the listener to the results it returns. The idle delivers the first
        // notice with 0 cities, and inserting Pune sends another with 1.
        RealmResults<City> cities = CityDAO.getInstance().getCities(listener);
        shadowOf(Looper.getMainLooper()).idle();
        CityDAO.getInstance().insertCity(city("Pune"));
        assertEquals(Arrays.asList(0, 1), heard);

        // The screen closes.
        cities.removeChangeListener(listener);
        CityDAO.getInstance().insertCity(city("Agra"));
        // This idle would deliver any pending notice, yet heard still holds only 0 and 1, so Agra
        // was not heard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 1), heard);
    }
}
