package com.jalvovan.woo.manager;

import static com.jalvovan.woo.network.NetworkServicesTest.await;
import static com.jalvovan.woo.network.NetworkServicesTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.LikePassStatusDAO;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.database.Table;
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
 * Discover and matches jobs, driven through DiscoverController, DiscoverManager and
 * MatchesController the way DiscoverFragment, MatchesFragment and DetailProfileActivity call them.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    private WooBackendServer server;
    private Context context;
    private Activity activity;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = WooApplication.getAppContext();
        // The app keeps one Realm for the process; start each test with no stored matches.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> realm.delete(Match.class));
        me = login(server, "+919811111111", "Ravi", "MALE", 28);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** One discover call as DiscoverFragment.getDiscoverData makes it, with no tag search. */
    private List<DiscoverUserInfoDto> discover() {
        Reply reply = new Reply();
        DiscoverController.getInstance(context).getDiscoverData(null, 0, false, reply, 0, null, null, null, "[]");
        List<DiscoverUserInfoDto> cards = new ArrayList<>();
        for (DiscoverCardDto card : ((DiscoverResponse) await(reply).data).getDiscoverCardDtos())
            cards.add(card.getDiscoverUserInfoDto());
        return cards;
    }

    private static List<String> names(List<DiscoverUserInfoDto> cards) {
        List<String> names = new ArrayList<>();
        for (DiscoverUserInfoDto card : cards) names.add(card.getFirstName());
        return names;
    }

    private DiscoverUserInfoDto card(String name) {
        for (DiscoverUserInfoDto card : discover()) if (name.equals(card.getFirstName())) return card;
        throw new AssertionError(name + " not in discover");
    }

    /** What DiscoverFragment does on a right (like) or left (pass) swipe of a profile card. */
    private void swipe(boolean like, DiscoverUserInfoDto card) {
        new DiscoverManager(activity).likeOrPassProfile(like, card, "" + card.getWooId(),
                like ? EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD : null, EnumUtility.MatchOverlayScreen.DISCOVERY);
    }

    /** Likes and passes wait in LikePassStatus until the server has taken them. */
    private void awaitLikesAndPassesSent() {
        LikePassStatusDAO pending = (LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS);
        await(() -> pending.getAllLikePassStatus().size() == 0);
    }

    private Match storedMatch(long wooId) {
        for (Match match : MatchesController.getInstance().getMatches(true))
            if (match.getMatchUserId().equals("" + wooId)) return match;
        return null;
    }

    @Test
    public void discoverLoadsTheCardsThatFitALoggedInUser() {
        server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        server.addUser("Chetan", "MALE", 27, "FEMALE", 0, 0);
        assertEquals(List.of("Asha", "Bina"), names(discover()));
    }

    @Test
    public void likePassAndCrushAreStoredAndLeaveDiscover() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        long bina = server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        long chitra = server.addUser("Chitra", "FEMALE", 24, "MALE", 0, 0);
        server.addUser("Dia", "FEMALE", 25, "MALE", 0, 0);
        server.purchase(Long.parseLong(me), "CRUSH", 1);

        swipe(true, card("Asha"));
        swipe(false, card("Bina"));
        awaitLikesAndPassesSent();
        Reply crush = new Reply();
        DiscoverController.getInstance(activity).sendCrushToProfile("" + chitra, "Hi Chitra", crush);
        assertEquals(200, await(crush).code);

        assertEquals(List.of("Dia"), names(discover()));
        // The like and the crush count as likes on the server, the pass does not.
        assertNotNull(server.like(asha, Long.parseLong(me)));
        assertNull(server.like(bina, Long.parseLong(me)));
        assertNotNull(server.like(chitra, Long.parseLong(me)));
    }

    @Test
    public void likingSomeoneWhoLikedYouStoresAMatchTheMatchesListShows() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        server.like(asha, Long.parseLong(me));
        DiscoverUserInfoDto card = card("Asha");
        assertTrue(card.isLike());

        swipe(true, card);
        await(() -> storedMatch(asha) != null
                && storedMatch(asha).getMatchConnectionStates() == EnumUtility.MatchConnectionStates.MATCHED.getValue());
        assertEquals("Asha", storedMatch(asha).getMatchUserName());
    }

    @Test
    public void unmatchRemovesTheMatchHereAndOnTheServer() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        server.like(asha, Long.parseLong(me));
        String matchId = server.like(Long.parseLong(me), asha);
        Reply fetched = new Reply();
        MatchesController.getInstance().fetchMyMatches(0L, fetched);
        assertEquals(1, await(fetched).data);
        await(() -> storedMatch(asha) != null);

        // As DetailProfileActivity.unMatchUser calls it.
        Reply unmatched = new Reply();
        MatchesController.getInstance().deleteAMatchFromEverywhere(me, "" + asha, matchId, "Not interested", unmatched);
        await(unmatched);
        assertNull(storedMatch(asha));
        Reply again = new Reply();
        MatchesController.getInstance().getMatches("0", again);
        assertEquals(0, ((List<?>) await(again).data).size());
    }

    @Test
    public void discoverSendsTheStoredAgeRangeAndFallsBackToTheOppositeGender() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        prefs.updateUserMinAgeInPreference(context, 25);
        prefs.updateUserMaxAgeInPreference(context, 29);
        server.addUser("Esha", "FEMALE", 22, "MALE", 0, 0);
        server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        server.addUser("Farah", "FEMALE", 35, "MALE", 0, 0);
        server.addUser("Gopal", "MALE", 27, "BOTH", 0, 0);

        assertEquals(List.of("Asha"), names(discover()));
        assertEquals("FEMALE", prefs.getUserLoveFromPreference(context));
    }

    @Test
    public void aCrushWithoutCrushesLeftIsRefusedAndNothingIsStored() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        Reply crush = new Reply();
        DiscoverController.getInstance(activity).sendCrushToProfile("" + asha, "Hi", crush);
        assertEquals(403, await(crush).code);
        assertEquals(List.of("Asha"), names(discover()));
    }

    @Test
    public void likesMadeWhileTheServerIsDownAreKeptAndResent() throws Exception {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        long bina = server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        server.like(bina, Long.parseLong(me));
        DiscoverUserInfoDto ashaCard = card("Asha"), binaCard = card("Bina");
        server.stop();

        swipe(true, ashaCard);
        swipe(true, binaCard);
        // Bina liked first: her match waits in RETRY with the like call pending.
        await(() -> storedMatch(bina) != null
                && storedMatch(bina).getMatchConnectionStates() == EnumUtility.MatchConnectionStates.RETRY.getValue());
        assertEquals(EnumUtility.PendingAPICallType.LIKE_CALL.getValue(), storedMatch(bina).getPendingAPICallType());
        LikePassStatusDAO pending = (LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS);
        assertEquals(1, pending.getAllLikePassStatus().size());

        server.start();
        new DiscoverManager(activity).sendLikePassStatusToServerFromDB();
        awaitLikesAndPassesSent();
        assertFalse(names(discover()).contains("Asha"));
    }
}
