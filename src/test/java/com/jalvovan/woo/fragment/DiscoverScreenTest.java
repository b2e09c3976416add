/*
 * Robolectric tests that drive the Discover deck inside HomeActivity as a freshly logged-in user,
 * against a local WooBackendServer started for each test. Setup starts the server, empties the
 * process-wide Realm, seeds Asha, logs the user in and reopens ButterKnife's click debouncer;
 * teardown lets pending main-looper work run, empties the Realm again and stops the server. Each
 * test opens the home screen, waits for cards, then taps like, pass, skip or card buttons through
 * small helpers. It then checks the result through the server (a like back returning a match), a
 * fresh discover call, the activities started, shared preferences or the views of the top card. A
 * BitmapFactory shadow lets the photo test decode into reused bitmaps.
 */
package com.jalvovan.woo.fragment;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.MeTestSupport.findContaining;
import static com.jalvovan.woo.network.NetworkServicesTest.await;
import static com.jalvovan.woo.network.NetworkServicesTest.freshRealm;
import static com.jalvovan.woo.network.NetworkServicesTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.RewardPopupActivity;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MatchesOverlayActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.discover.LikesOverActivity;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.NetworkServicesTest.Reply;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.WooBackendServer;

/** Discover in the home screen, as a logged-in user sees and taps it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreenTest {

    /**
     * One server per test: created and started in logIn, stopped in stopServer, and used to seed
     * users, likes, purchases and OTPs.
     */
    private WooBackendServer server;
    /**
     * The logged-in user's wooId, kept as a long so it can be handed to the server's like and
     * purchase calls.
     */
    private long me;
    /**
     * Seeded before the login; the tests that check the first card expect to find her on it.
     */
    private long asha;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        // Runs before the login, so matches and pending likes or passes left by an earlier test
        // are gone before this user's screens read them.
        freshRealm();
        asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        // login returns the wooId as a string; it is parsed once here for the server calls that
        // take longs.
        me = Long.parseLong(login(server, "+919822222222", "Ravi", "MALE", 28));
        // ButterKnife's click debouncer is one static switch for the process: a test that ended right
        // after a tap leaves it shut. Open it, as a fresh start of the app has it.
        Field debouncer = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // getDeclaredField plus setAccessible reach the field whatever its access modifier.
        debouncer.setAccessible(true);
        // The receiver is null because the field is static; true opens the debouncer for every
        // listener in the process.
        debouncer.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        // Let a swiped card's delayed removal (an AsyncTask on the shared serial executor) finish, and
        // take this test's screens off the process-wide Realm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        freshRealm();
        server.stop();
    }

    private HomeActivity openHomeWithCards() {
        // setup() takes the activity through create, start and resume, so the Discover fragment
        // begins loading its cards.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiscoverFragment discover = home.mDiscoverFragment;
        // The cards arrive asynchronously from the server, so the test polls until the fragment
        // holds at least one.
        waitFor(() -> discover.mDiscoverCardData != null && discover.mDiscoverCardData.size() > 0);
        return home;
    }

    /** The profile names a fresh discover call returns, as the fragment's controller asks for them. */
    private static List<String> discoverNames() {
        Reply reply = new Reply();
        // The reply is filled in by the listener callbacks; await below polls until one of them
        // has run.
        DiscoverController.getInstance(WooApplication.getAppContext()).getDiscoverData(null, 0, false, reply, 0, null, null, null, "[]");
        List<String> names = new ArrayList<>();
        // On a failure Reply.data stays null, so this loop throws a NullPointerException and the
        // test fails instead of reading an empty list.
        for (DiscoverCardDto card : ((DiscoverResponse) await(reply).data).getDiscoverCardDtos())
            if (card.getDiscoverUserInfoDto() != null) names.add(card.getDiscoverUserInfoDto().getFirstName());
        return names;
    }

    private static String topCardName(HomeActivity home) {
        SwipeDeckView deck = home.mDiscoverFragment.mSwipeDeck;
        // Returns null on an empty deck, which lets waitFor conditions test for it without
        // throwing.
        if (deck.getChildCount() == 0) return null;
        // The last child of the deck is the card on top.
        return seen((TextView) deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.tvNameAge)).getText().toString();
    }

    /** Whether a shown text view in the tree holds the text. */
    private static boolean shows(View view, String text) {
        return findContaining(view, text) != null;
    }

    private static List<String> startedScreens(HomeActivity home) {
        List<String> screens = new ArrayList<>();
        // Each call removes the intent it returns, so this drains the queue; tests call it before
        // a tap to drop earlier starts.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; )
            if (next.getComponent() != null) screens.add(next.getComponent().getClassName());
        return screens;
    }

    /** Taps like or pass on the shown card. The first tap of each explains the button; its dialog's button then does the tap's work. */
    private static void tap(HomeActivity home, int button) {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        // Read before the tap, so the choice reflects the state the button saw: explained means
        // the tap acts directly, otherwise a dialog comes up first.
        boolean explained = button == R.id.ivLikeImage ? prefs.isFirstTimeLikePopupShown(home) : prefs.isFirstTimeDisLikePopupShown(home);
        MeTestSupport.tap(home.mDiscoverFragment.getView().findViewById(button));
        if (explained) return;
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        MeTestSupport.tap(explanation.getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the main-looper tasks posted by the dialog's positive button, so the like or pass
        // is underway when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingLikeOnTheShownCardLikesThatUser() {
        HomeActivity home = openHomeWithCards();
        assertTrue(topCardName(home).startsWith("Asha"));

        tap(home, R.id.ivLikeImage);
        // Polls the server until a fresh discover call no longer returns Asha, which proves the
        // like was stored.
        waitFor(() -> !discoverNames().contains("Asha"));
        // It was a like: Asha liking back now makes a match.
        assertNotNull(server.like(asha, me));
    }

    @Test
    public void passAndCrushOnTheShownCardsAreStoredAndLeaveDiscover() {
        long bina = server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        server.addUser("Chitra", "FEMALE", 24, "MALE", 0, 0);
        // Gives the user one crush, so sendCrush below has one to spend.
        server.purchase(me, "CRUSH", 1);
        HomeActivity home = openHomeWithCards();

        tap(home, R.id.ivPassImage);
        // Passing Asha, the top card, leaves the two later users in this order.
        waitFor(() -> discoverNames().equals(List.of("Bina", "Chitra")));
        // What the send-crush screen hands back to Discover for the card now shown.
        home.mDiscoverFragment.sendCrush("Hi Bina");
        waitFor(() -> discoverNames().equals(List.of("Chitra")));
        // The crush counts as a like on the server, the pass does not.
        assertNull(server.like(asha, me));
        assertNotNull(server.like(bina, me));
    }

    @Test
    public void likingSomeoneWhoLikedYouShowsTheMatchAndItsChatOpensFromTheMatches() {
        // Asha likes the user first, so the user's like completes a match.
        server.like(asha, me);
        HomeActivity home = openHomeWithCards();
        // Drops the screens started while the home screen opened, so the next check sees only the
        // match overlay.
        startedScreens(home);

        tap(home, R.id.ivLikeImage);
        waitFor(() -> startedScreens(home).contains(MatchesOverlayActivity.class.getName()));
        MeTestSupport.tap(((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).view);
        RecyclerView matches = home.findViewById(R.id.rvMyMatches);
        // The matches hold Asha; the tap helper draws the pager's slide before the row is tapped.
        waitFor(() -> shows(matches, "Asha"));
        // The Realm was emptied in setup, so the only stored match is Asha's.
        Match match = MatchesController.getInstance().getMatches(true).first();
        // The server confirmed the match, which now waits for nothing.
        waitFor(() -> match.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.MATCHED.getValue()
                && match.getPendingAPICallType() == EnumUtility.PendingAPICallType.NONE.getValue());
        assertEquals("You and Asha like each other. Say hello!", match.getMatchIntroText());

        // The first tap explains chatting (once a match); the next one opens the chat, where a call can start.
        MeTestSupport.tap(matches.findViewById(R.id.llNameLocation));
        // Drains whatever the first tap started, so the next intent read is the one from the
        // second tap.
        startedScreens(home);
        MeTestSupport.tap(matches.findViewById(R.id.llNameLocation));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatBoxActivityNew.class.getName(), chat.getComponent().getClassName());
        // Builds the chat screen from the very intent the matches list started, to check what it
        // shows.
        ChatBoxActivityNew box = Robolectric.buildActivity(ChatBoxActivityNew.class, chat).setup().get();
        assertEquals("Asha", seen((TextView) box.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, box.findViewById(R.id.callButton).getVisibility());
    }

    @Test
    public void withTheDaysLikesUsedUpTheLikeTapOpensLikesOverAndSendsNothing() {
        // Fifty users liked by this user before Discover opens; the test expects that count to use
        // up the day's likes.
        for (int i = 0; i < 50; i++) server.like(me, server.addUser("Liked" + i, "FEMALE", 30, "BOTH", 0, 0));
        HomeActivity home = openHomeWithCards();
        startedScreens(home);

        tap(home, R.id.ivLikeImage);
        // Exactly one screen starts, the likes-over one; no match overlay and no second activity.
        assertEquals(List.of(LikesOverActivity.class.getName()), startedScreens(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time Asha is still returned by discover, so no like reached the
        // server.
        assertTrue(discoverNames().contains("Asha"));
    }

    @Test
    public void whenTheServerRefusesTheSessionDiscoverAsksToSignInAgain() {
        // The token is replaced before the home screen opens, so its first discover call is the
        // one the server refuses.
        SharedPreferenceUtil.getInstance().updateWooToken(WooApplication.getAppContext(), "expired");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String askToSignIn = home.getString(R.string.header_reauthorize);
        // Passes only once the latest dialog is showing and its window holds the re-authorize
        // header text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), askToSignIn));
    }

    /** The deck's top card: a pass (or the card's own skip) takes it away. */
    private static View topCard(HomeActivity home) {
        SwipeDeckView deck = home.mDiscoverFragment.mSwipeDeck;
        return deck.getChildCount() == 0 ? null : deck.getChildAt(deck.getChildCount() - 1);
    }

    private static void passTopCard(HomeActivity home, String shownNext) {
        tap(home, R.id.ivPassImage);
        // Waits until the new top card shows the expected text, since the swiped card is removed
        // after a delay.
        waitFor(() -> topCard(home) != null && shows(topCard(home), shownNext));
        seen(findContaining(topCard(home), shownNext));
    }

    @Test
    public void aBrandAndASelectionCardComeAmongTheProfilesAndTheChosenEthnicityIsKept() {
        // Four more users make five profiles together with Asha, enough for the deck to mix in a
        // brand and a selection card.
        for (String name : new String[]{"Bina", "Chitra", "Dia", "Esha"}) server.addUser(name, "FEMALE", 25, "MALE", 0, 0);
        HomeActivity home = openHomeWithCards();
        List<String> types = new ArrayList<>();
        // Card types in the order the fragment received them.
        for (DiscoverCardDto card : home.mDiscoverFragment.mDiscoverCardData) types.add(card.getCardType());
        // This user has no photo yet: the deck asks for one too.
        assertEquals(List.of("PROFILE_CARD", "PROFILE_CARD", "NEW_USER_NO_PIC", "PROFILE_CARD", "BRAND_CARD", "PROFILE_CARD",
                "SELECTION_CARD", "PROFILE_CARD"), types);

        passTopCard(home, "Bina");
        passTopCard(home, home.getString(R.string.discover_card_new_user_no_pic_text_1));
        // The no-photo card is taken away with its own skip button, not with pass.
        MeTestSupport.tap(topCard(home).findViewById(R.id.btnSkip));
        waitFor(() -> shows(topCard(home), "Chitra"));
        // The brand card shows this text and is then skipped with its skip button.
        passTopCard(home, "Be seen first");
        MeTestSupport.tap(topCard(home).findViewById(R.id.btnSkip));
        waitFor(() -> shows(topCard(home), "Dia"));
        // Passing Dia brings up the selection card that asks for the community.
        passTopCard(home, "Which community are you from?");
        ViewGroup ethnicities = topCard(home).findViewById(R.id.flTagLayout);
        // Taps the third tag; the test expects that tag to be stored as the profile's first
        // ethnicity.
        MeTestSupport.tap(ethnicities.getChildAt(2));
        // The choice is sent to the server asynchronously, so the test polls the reloaded profile
        // until an ethnicity appears.
        waitFor(() -> !MeTestSupport.myProfile(WooApplication.getAppContext()).getEthnicity().isEmpty());
        assertEquals("Tamil", MeTestSupport.myProfile(WooApplication.getAppContext()).getEthnicity().get(0).getName());
    }

    @Test
    public void aBrandCardWithNoSubTypeIsShownInTheDeck() {
        server.addUser("Bina", "FEMALE", 25, "MALE", 0, 0);
        server.addUser("Chitra", "FEMALE", 25, "MALE", 0, 0);
        HomeActivity home = openHomeWithCards();
        // The brand card, not yet in the deck, as a server sends it with no sub-type.
        for (DiscoverCardDto card : home.mDiscoverFragment.mDiscoverCardData)
            if (card.getCardType().equals("BRAND_CARD")) card.getCardInfo().setSubCardType(null);
        passTopCard(home, "Bina");
        passTopCard(home, home.getString(R.string.discover_card_new_user_no_pic_text_1));
        MeTestSupport.tap(topCard(home).findViewById(R.id.btnSkip));
        waitFor(() -> shows(topCard(home), "Chitra"));
        // The brand card still renders and can be passed with its sub-type null.
        passTopCard(home, "Be seen first");
    }

    @Test
    public void whenTheProfilesRunOutTheDeckShowsTheFeedbackCards() {
        HomeActivity home = openHomeWithCards();
        // Asha is the only profile, so liking her empties the profile cards.
        tap(home, R.id.ivLikeImage);
        waitFor(() -> topCard(home) != null && shows(topCard(home), "That is everyone for now"));
    }

    /** Whether the card shows the view with this id. */
    private static boolean showsView(View card, int id) {
        View view = card.findViewById(id);
        // isShown is true only when the view and all its ancestors are visible, so a view inside a
        // hidden group counts as not shown.
        return view != null && view.isShown();
    }

    @Test
    public void profileCardsShowNoButtonsWhileThePhotoBrandAndFeedbackCardsShowTheirs() {
        server.addUser("Bina", "FEMALE", 25, "MALE", 0, 0);
        server.addUser("Chitra", "FEMALE", 25, "MALE", 0, 0);
        HomeActivity home = openHomeWithCards();
        int[] buttons = {R.id.btnAction, R.id.btnSkip, R.id.btnUploadPhoto};
        // Asha's profile card, on top first, shows none of the three buttons.
        for (int button : buttons) assertFalse(showsView(topCard(home), button));

        passTopCard(home, "Bina");
        passTopCard(home, home.getString(R.string.discover_card_new_user_no_pic_text_1));
        // The no-photo card offers upload and skip but not the action button.
        assertTrue(showsView(topCard(home), R.id.btnUploadPhoto) && showsView(topCard(home), R.id.btnSkip));
        assertFalse(showsView(topCard(home), R.id.btnAction));
        MeTestSupport.tap(topCard(home).findViewById(R.id.btnSkip));
        waitFor(() -> shows(topCard(home), "Chitra"));
        for (int button : buttons) assertFalse(showsView(topCard(home), button));
        passTopCard(home, "Be seen first");
        // The brand card offers action and skip but not upload.
        assertTrue(showsView(topCard(home), R.id.btnAction) && showsView(topCard(home), R.id.btnSkip));
        assertFalse(showsView(topCard(home), R.id.btnUploadPhoto));
        MeTestSupport.tap(topCard(home).findViewById(R.id.btnSkip));
        waitFor(() -> shows(topCard(home), "That is everyone for now"));
        // The feedback card that follows the last card shows its first call-to-action.
        assertTrue(showsView(topCard(home), R.id.tvFirstCTA));
        seen(topCard(home).findViewById(R.id.tvFirstCTA));
    }

    @Test
    public void rateUsOnTheLastFeedbackCardOpensTheAppsStorePage() {
        HomeActivity home = openHomeWithCards();
        tap(home, R.id.ivPassImage);
        waitFor(() -> topCard(home) != null && shows(topCard(home), "That is everyone for now"));
        // Steps through the feedback cards one at a time until the rating card is on top.
        while (!shows(topCard(home), "Enjoying Woo?")) {
            View shown = topCard(home);
            home.mDiscoverFragment.swipeToNextEmptyCard();
            // Waits for a different top view, so the next check reads the new card rather than the
            // old one.
            waitFor(() -> topCard(home) != shown);
        }
        startedScreens(home);
        MeTestSupport.tap(topCard(home).findViewById(R.id.tvFirstCTA));
        Intent store = shadowOf(home).getNextStartedActivity();
        // The rating button opens a view intent on the app's store page.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jalvovan.woo", store.getDataString());
    }

    @Test
    public void expandOnTheEmptyDeckBringsTheProfilesTheNarrowerSearchLeftOut() {
        // Older than the 50 years the new user's preferences allow.
        server.addUser("Geeta", "FEMALE", 53, "MALE", 0, 0);
        HomeActivity home = openHomeWithCards();
        tap(home, R.id.ivPassImage);
        waitFor(() -> topCard(home) != null && shows(topCard(home), "That is everyone for now"));
        // Taps the Expand text on the feedback card, which asks for profiles outside the narrower
        // search.
        MeTestSupport.tap(findContaining(topCard(home), "Expand"));
        waitFor(() -> topCard(home) != null && shows(topCard(home), "Geeta"));
        seen(findContaining(topCard(home), "Geeta"));
    }

    @Test
    public void afterTheAppLaunchsNumberOfSwipesTheRewardScreenOpens() {
        server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        HomeActivity home = openHomeWithCards();
        // The test expects each swipe to lower this count: 2, then 1 after passing Asha, then 0
        // after passing Bina, when the reward screen opens.
        waitFor(() -> SharedPreferenceUtil.getInstance().getWooCreditsAvailableSwipeCount(home) == 2);
        passTopCard(home, "Bina");
        // Drops earlier starts so the next intent read is the one the last pass caused.
        startedScreens(home);
        tap(home, R.id.ivPassImage);
        waitFor(() -> SharedPreferenceUtil.getInstance().getWooCreditsAvailableSwipeCount(home) == 0);
        Intent reward = shadowOf(home).getNextStartedActivity();
        assertEquals(RewardPopupActivity.class.getName(), reward.getComponent().getClassName());
        RewardPopupActivity popup = Robolectric.buildActivity(RewardPopupActivity.class, reward).setup().get();
        // The price unit and the price are shown in two text views; they are joined before being
        // compared.
        assertEquals("\u20B9100", seen((TextView) popup.findViewById(R.id.tvPriceUnit)).getText() + "" + seen((TextView) popup.findViewById(R.id.tvPrice)).getText());
    }

    @Test
    public void aProfilesDetailScreenShowsThatUsersData() {
        // The detail screen takes the user id as a string extra.
        Intent open = new Intent(WooApplication.getAppContext(), DetailProfileActivity.class).putExtra("userWooId", "" + asha);
        DetailProfileActivity detail = Robolectric.buildActivity(DetailProfileActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Asha"));
        seen(findContaining(screen, "Asha"));
        // Pass and crush show their pictures.
        for (ImageView button : new ImageView[] {detail.findViewById(R.id.ivPass), detail.findViewById(R.id.ivCrush)})
            assertTrue(seen(button).getDrawable() != null);
    }

    @Test
    public void viewingAnotherProfileKeepsTheUsersOwnStoredName() {
        // The own profile, as the Me tab loads it, stores the name that chat shows for this user.
        MeTestSupport.myProfile(WooApplication.getAppContext());
        Intent open = new Intent(WooApplication.getAppContext(), DetailProfileActivity.class).putExtra("userWooId", "" + asha);
        DetailProfileActivity detail = Robolectric.buildActivity(DetailProfileActivity.class, open).setup().get();
        waitFor(() -> shows(detail.getWindow().getDecorView(), "Asha"));
        // Loading Asha's profile must not overwrite the stored first name with hers.
        assertEquals("Ravi", SharedPreferenceUtil.getInstance().getFirstName(detail));
    }

    /** The device's decoder, which draws into the bitmap handed in for reuse (Fresco's decoder requires it). */
    @Implements(BitmapFactory.class)
    public static class DeviceBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeStream(InputStream in, Rect outPadding, BitmapFactory.Options options) {
            // Robolectric's own decode runs first and gives the decoded size and config.
            Bitmap decoded = ShadowBitmapFactory.decodeStream(in, outPadding, options);
            // Nothing to reuse: the decoded bitmap is returned unchanged, and so is a failed
            // decode's null.
            if (decoded == null || options == null || options.inBitmap == null) return decoded;
            // The caller gets back the very bitmap it handed in, reshaped to the decoded width,
            // height and config.
            options.inBitmap.reconfigure(decoded.getWidth(), decoded.getHeight(), decoded.getConfig());
            return options.inBitmap;
        }
    }

    /** A picture of the given size, uploaded as the add-photo screen uploads it. */
    private void uploadPhoto(String name, int width, int height) throws Exception {
        // The picture is written to a file in the app's cache directory under the given name.
        File file = new File(WooApplication.getAppContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size is compressed to JPEG at quality 90 into the
            // file.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MeTestSupport.Result uploaded = new MeTestSupport.Result();
        OnBoardingNetworkService.getInstance().uploadPhotoStreamOnServer("", "" + me, name, uploaded, Uri.fromFile(file));
        // Polls until the upload's listener answers and requires a non-null result.
        assertNotNull(uploaded.await());
    }

    @Test
    @Config(shadows = DeviceBitmapFactory.class)
    public void withTwoPhotosTheReviewPhotosCardShowsBothAndItsTapOpensEditProfile() throws Exception {
        server.addUser("Bina", "FEMALE", 30, "MALE", 0, 0);
        // One landscape (60 by 40) and one portrait (40 by 60) photo, so the card shows tiles of
        // both shapes.
        uploadPhoto("one.jpg", 60, 40);
        uploadPhoto("two.jpg", 40, 60);
        HomeActivity home = openHomeWithCards();
        // The card joins the deck once the image server has given back its last photo cropped.
        waitFor(() -> home.mDiscoverFragment.mDiscoverCardData.stream().anyMatch(card -> card.getCardType().equals("REVIEW_PHOTOS")));
        passTopCard(home, "Bina");
        // Passing Bina brings up the card that asks the user to review photos.
        passTopCard(home, "Your photos decide who likes you.");
        View card = topCard(home);
        assertTrue(shows(card, "Review photos"));
        for (int id : new int[]{R.id.ivPhoto1, R.id.ivPhoto2}) {
            SimpleDraweeView photo = card.findViewById(id);
            // What a device's shown window tells its views (Robolectric's windows stay hidden): the tile then loads its photo.
            seen(photo).onVisibilityAggregated(true);
            waitFor(() -> photo.getHierarchy().hasImage());
        }

        startedScreens(home);
        // Tapping anywhere on the card opens the edit-profile screen and nothing else.
        MeTestSupport.tap(card.findViewById(R.id.discoverItemCard));
        assertEquals(List.of(ActivityEditProfile.class.getName()), startedScreens(home));
        // The tapped card then leaves the deck.
        waitFor(() -> topCard(home) != card);
    }
}
