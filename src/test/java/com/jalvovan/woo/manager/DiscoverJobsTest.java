/*
 * Exercises unmatching, Discover's filters, crush refusal and likes that are made while offline,
 * calling the controllers and DiscoverManager directly instead of going through screens. Before
 * every test a fresh WooBackendServer is started, freshRealm is called and a user is logged in;
 * the returned id is kept in me, and a bare Activity serves as host for DiscoverManager. Users and
 * likes are created on the server, each app call's Reply is awaited, and results are checked in
 * both local storage and server responses. The local LikePassStatus and match tables are polled,
 * because writes to them may land after the triggering call returns.
 */
package com.jalvovan.woo.manager;

import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.network.NetworkServicesTest.await;
import static com.jalvovan.woo.network.NetworkServicesTest.freshRealm;
import static com.jalvovan.woo.network.NetworkServicesTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.LikePassStatusDAO;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.NetworkServicesTest.Reply;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverResponse;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.WooBackendServer;

/**
 * Unmatching, and the rules under Discover, driven through DiscoverController, DiscoverManager and
 * MatchesController the way DiscoverFragment, HomeActivity and DetailProfileActivity call them.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    private WooBackendServer server;
    private Context context;
    private Activity activity;
    /**
     * The logged-in user's id as a String; tests parse it to a long for server.like and pass it
     * unchanged to the controllers.
     */
    private String me;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = WooApplication.getAppContext();
        freshRealm();
        me = login(server, "+919811111111", "Ravi", "MALE", 28);
        // A plain Activity is enough as the host that DiscoverManager and sendCrushToProfile are
        // given.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The profiles of one discover call as DiscoverFragment.getDiscoverData makes it, with no tag search. */
    private List<DiscoverUserInfoDto> discover() {
        Reply reply = new Reply();
        DiscoverController.getInstance(context).getDiscoverData(null, 0, false, reply, 0, null, null, null, "[]");
        List<DiscoverUserInfoDto> cards = new ArrayList<>();
        // await blocks until the reply arrives, and its data is cast to DiscoverResponse; the cast
        // fails the test if the call returned anything else.
        for (DiscoverCardDto card : ((DiscoverResponse) await(reply).data).getDiscoverCardDtos())
            if (card.getDiscoverUserInfoDto() != null) cards.add(card.getDiscoverUserInfoDto());
        return cards;
    }

    private static List<String> names(List<DiscoverUserInfoDto> cards) {
        List<String> names = new ArrayList<>();
        // Order is kept, so comparing with List.of also checks the order of the profiles.
        for (DiscoverUserInfoDto card : cards) names.add(card.getFirstName());
        return names;
    }

    private DiscoverUserInfoDto card(String name) {
        // Each lookup runs a new discover call, so cards must be fetched while the server is up.
        for (DiscoverUserInfoDto card : discover()) if (name.equals(card.getFirstName())) return card;
        throw new AssertionError(name + " not in discover");
    }

    /** What DiscoverFragment does when a profile card is swiped right. */
    private void like(DiscoverUserInfoDto card) {
        // true marks a like; the woo id is turned into a String by concatenating it with an empty
        // string.
        new DiscoverManager(activity).likeOrPassProfile(true, card, "" + card.getWooId(),
                EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD, EnumUtility.MatchOverlayScreen.DISCOVERY);
    }

    /** Likes and passes wait in LikePassStatus until the server has taken them. */
    private void awaitLikesAndPassesSent() {
        LikePassStatusDAO pending = (LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS);
        // Polls until the DAO returns no rows; a row that is never removed fails through waitFor.
        waitFor(() -> pending.getAllLikePassStatus().size() == 0);
    }

    private Match storedMatch(long wooId) {
        for (Match match : MatchesController.getInstance().getMatches(true))
            if (match.getMatchUserId().equals("" + wooId)) return match;
        return null;
    }

    @Test
    public void unmatchRemovesTheMatchHereAndOnTheServer() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        server.like(asha, Long.parseLong(me));
        // The other user likes first, so this second like completes the match, and its returned id
        // is later used for the delete.
        String matchId = server.like(Long.parseLong(me), asha);
        Reply fetched = new Reply();
        MatchesController.getInstance().fetchMyMatches(0L, fetched);
        assertEquals(1, await(fetched).data);
        // The reply counts the match, but the stored copy is polled, since it may be written after
        // the reply.
        waitFor(() -> storedMatch(asha) != null);

        // As DetailProfileActivity.unMatchUser calls it.
        Reply unmatched = new Reply();
        MatchesController.getInstance().deleteAMatchFromEverywhere(me, "" + asha, matchId, "Not interested", unmatched);
        await(unmatched);
        assertNull(storedMatch(asha));
        Reply again = new Reply();
        MatchesController.getInstance().getMatches("0", again);
        // A server-side match list of size zero proves that the unmatch reached the server as well
        // as the local store.
        assertEquals(0, ((List<?>) await(again).data).size());
    }

    @Test
    public void discoverSendsTheStoredAgeRangePlaceAndDistanceAndFallsBackToTheOppositeGender() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        prefs.updateUserMinAgeInPreference(context, 25);
        prefs.updateUserMaxAgeInPreference(context, 29);
        Location delhi = new Location();
        delhi.setLatitude(28.61);
        delhi.setLongitude(77.21);
        prefs.setLocationInfo(context, delhi);
        // Kilometres are switched on, so the stored maximum of 50 is read as 50 km.
        prefs.setToShowDistanceInKms(context, true);
        prefs.setMaxDistanceInKm(context, "50");
        server.addUser("Esha", "FEMALE", 22, "MALE", 28.6, 77.2);
        server.addUser("Asha", "FEMALE", 26, "MALE", 28.7, 77.1);
        server.addUser("Farah", "FEMALE", 35, "MALE", 28.6, 77.2);
        server.addUser("Gopal", "MALE", 27, "BOTH", 28.6, 77.2);
        server.addUser("Kavya", "FEMALE", 27, "MALE", 19.07, 72.88);

        // Only one profile passes: ages 22 and 35 fall outside 25 to 29, the male profile is left
        // out, and the profile at 19.07, 72.88 lies roughly 1000 km away; the 26-year-old at 28.7,
        // 77.1 lies about 14 km from 28.61, 77.21.
        assertEquals(List.of("Asha"), names(discover()));
        // No gender preference was stored, yet FEMALE is read back: the opposite of the logged-in
        // MALE user.
        assertEquals("FEMALE", prefs.getUserLoveFromPreference(context));
    }

    @Test
    public void aCrushWithoutCrushesLeftIsRefusedAndNothingIsStored() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        Reply crush = new Reply();
        DiscoverController.getInstance(activity).sendCrushToProfile("" + asha, "Hi", crush);
        // The 403 shows that the user has no crushes to spend, and the profile still appearing in
        // discover shows that the refused crush hid nothing.
        assertEquals(403, await(crush).code);
        assertEquals(List.of("Asha"), names(discover()));
    }

    @Test
    public void likesMadeWhileTheServerIsDownAreKeptAndResent() throws Exception {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        long bina = server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        server.like(bina, Long.parseLong(me));
        // Both cards are fetched before the server stops, because card runs a discover call.
        DiscoverUserInfoDto ashaCard = card("Asha"), binaCard = card("Bina");
        server.stop();

        like(ashaCard);
        like(binaCard);
        // Bina liked first: her match waits in RETRY with the like call pending.
        waitFor(() -> storedMatch(bina) != null
                && storedMatch(bina).getMatchConnectionStates() == EnumUtility.MatchConnectionStates.RETRY.getValue());
        assertEquals(EnumUtility.PendingAPICallType.LIKE_CALL.getValue(), storedMatch(bina).getPendingAPICallType());
        LikePassStatusDAO pending = (LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS);
        // Exactly one entry waits in LikePassStatus at this point.
        assertEquals(1, pending.getAllLikePassStatus().size());

        server.start();
        // After the restart, sending from the DB is triggered by hand, and the queue must then
        // drain.
        new DiscoverManager(activity).sendLikePassStatusToServerFromDB();
        awaitLikesAndPassesSent();
        // The liked profile being gone from discover proves the server recorded the resent like.
        assertFalse(names(discover()).contains("Asha"));
    }
}
