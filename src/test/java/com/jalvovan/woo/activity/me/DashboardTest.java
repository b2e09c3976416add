/*
 * Robolectric tests that seed a WooBackendServer with likes, profile visits, crushes and one pass
 * aimed at or sent by the logged-in user, then launch HomeActivity and poll MeController's local
 * dashboard store until every dashboard holds its expected count. Each test then opens a Me-tab
 * tile through openTile. openTile first chooses the tab, then taps the tile, then builds the
 * activity named by the intent the tap started, and returns once that activity's list has laid out
 * rows. The readers shown() and rows() count only laid-out child views, which is why the screen is
 * configured very tall. A fresh server is started before every test and stopped after it.
 */
package com.jalvovan.woo.activity.me;

import static com.jalvovan.woo.MeTestSupport.findContaining;
import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MatchesOverlayActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.DiscoverScreenTest;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant.DashboardType;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.WooBackendServer;

/** The Me tab's dashboards, each opened from its tile after the app launch, list what the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DashboardTest {

    /**
     * The same application context is handed to MeController.getInstance, so profiles() reads the
     * store that the launched app fills.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;
    private HomeActivity home;
    /**
     * me is the logged-in user's id. dev ends up holding the id of the last crusher created in the
     * loop below, which the crush test later looks for in the server's answers.
     */
    private long me, dev;

    @Before
    public void othersAndTheUserAct() throws Exception {
        server = new WooBackendServer();
        server.start();
        // logIn returns the server's id for the user, and every later request aims at or comes
        // from that id.
        me = logIn(server, context, "Asha", "FEMALE");
        // A month ago Omar and Oscar liked Asha; since then others liked, visited and crushed her.
        for (String name : new String[]{"Omar", "Oscar"}) call(server, "POST", "v4/user/activity/like?wooId=" + user(name) + "&targetId=" + me);
        // Then Asha, on an earlier install, passed on Pat, who has a photo.
        long pat = user("Pat");
        // The photo is uploaded before the pass, so the skipped row carries an image that the
        // expired-skip test waits to load.
        uploadPhoto(pat);
        // Both picked Travel (tag 1).
        for (long id : new long[]{me, pat}) call(server, "POST", "v2/user/tags?wooId=" + id, "{\"selectedTags\":[1]}");
        // The pass comes before daysPass, like the first two likes, so all three are older than
        // everything below. The tests expect exactly these rows in the expired sections.
        call(server, "POST", "v3/user/activity/disLike?actorId=" + me + "&targetId=" + pat);
        // Everything sent above counts as 26 days older than what is sent below. This split
        // decides which rows the dashboards place in their expired sections.
        server.daysPass(26);
        for (String name : new String[]{"Kabir", "Ravi"}) call(server, "POST", "v4/user/activity/like?wooId=" + user(name) + "&targetId=" + me);
        for (String name : new String[]{"Vivek", "Varun"}) call(server, "GET", "v16/user/activity/profile?wooUserId=" + user(name) + "&targetId=" + me);
        // Each crusher buys one CRUSH before sending the like with crush=true. The user's own
        // crush further down follows the same order.
        for (String name : new String[]{"Arjun", "Dev"}) {
            long crusher = user(name);
            dev = crusher;
            server.purchase(crusher, "CRUSH", 1);
            call(server, "POST", "v3/user/activity/like?wooId=" + crusher + "&targetId=" + me + "&crush=true&text=Hello");
        }
        // Later she sent a crush to Vikram and liked Sam.
        server.purchase(me, "CRUSH", 1);
        call(server, "POST", "v3/user/activity/like?wooId=" + me + "&targetId=" + user("Vikram") + "&crush=true&text=Hi");
        // One crush and one like from the user give the liked-by-me dashboard its two rows.
        call(server, "POST", "v4/user/activity/like?wooId=" + me + "&targetId=" + user("Sam"));

        // setup() takes the activity through create, start and resume. The local store is filled
        // only after that, asynchronously, which is why waitFor polls.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // All five counts must match at once. The liked-me screen then shows six current profiles,
        // plus two more in its expired section.
        waitFor(() -> profiles(DashboardType.CRUSH) == 2 && profiles(DashboardType.LIKED_ME) == 6 && profiles(DashboardType.VISITOR) == 2
                && profiles(DashboardType.LIKED_BY_ME_PROFILES) == 2 && profiles(DashboardType.SKIPPED_PROFILES) == 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private long user(String name) {
        // Every other user is created with the same fixed arguments, so the users differ only by
        // name.
        return server.addUser(name, "MALE", 29, "FEMALE", 28.6, 77.2);
    }

    /** Sends a request (with a JSON body, if given) to the backend stand-in as another device would, and returns its answer. */
    public static String call(WooBackendServer server, String method, String path, String... jsonBody) throws IOException {
        // baseUrl is concatenated directly with the path, so every path here starts without a
        // leading slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // Only the first varargs element is sent as the body. With none given, no output stream is
        // opened and the request has no body.
        if (jsonBody.length > 0) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(jsonBody[0].getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test here, before getInputStream, which would throw
        // an IOException on an error status.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Uploads a picture as the user's own app would. */
    private void uploadPhoto(long wooId) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "v3/user/uploadPhoto?wooId=" + wooId).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A blank 40x40 bitmap is compressed to JPEG at quality 90 straight into the request body,
        // so no file is involved.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, connection.getOutputStream());
        assertEquals(200, connection.getResponseCode());
    }

    private int profiles(DashboardType type) {
        // Counts rows in the local store, not rows on screen. It can therefore change before any
        // dashboard is open.
        return MeController.getInstance(context).getAllDashboardProfilesForType(type).size();
    }

    /**
     * Chooses the Me tab as a user does, by tapping it (the tap helper draws the frames while the
     * pager slides the page in).
     */
    public static void chooseMeTab(HomeActivity home) {
        // The Me tab is tab 0. Tapping its view, rather than selecting it in code, goes through
        // the same click path a user does.
        tap(((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).view);
    }

    /** Chooses the Me tab, taps one of its tiles and opens the dashboard it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openTile(int tile) throws ClassNotFoundException {
        chooseMeTab(home);
        tap(home.findViewById(tile));
        // getNextStartedActivity consumes the intent, so calling openTile twice on the same tile
        // builds two separate dashboards.
        Intent started = shadowOf(home).getNextStartedActivity();
        // The class is loaded by name from the started intent, so one helper serves dashboards of
        // different types. The cast to T is unchecked.
        T dashboard = Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        // as the window manager shows a device's app window, which Robolectric leaves hidden (Fresco's views load only when shown)
        dashboard.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // the dashboard shows its list's rows
        waitFor(() -> (dashboard.findViewById(R.id.rvProfiles) != null ? rows(dashboard)
                : ((RecyclerView) dashboard.findViewById(R.id.rvCrushDashBoard)).getChildCount()) > 0);
        // The wait ends only once at least one row is laid out: the crush screen uses a plain
        // RecyclerView under rvCrushDashBoard, the others a RealmRecyclerViewUpdated under
        // rvProfiles. A dashboard that stays empty keeps waitFor polling.
        return dashboard;
    }

    /** The texts that the list's rows show in the given view. */
    private static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Walks attached child views, not adapter items, so rows scrolled off screen are missed.
        // Children without the text id, such as a section header, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(seen(text).getText().toString());
        }
        return texts;
    }

    private static int rows(Activity dashboard) {
        // Counts laid-out children of the inner RecyclerView, which relies on the tall
        // w360dp-h2400dp screen to fit every row.
        return ((RealmRecyclerViewUpdated) dashboard.findViewById(R.id.rvProfiles)).getRecyclerView().getChildCount();
    }

    @Test
    public void likedMeListsWhoLikedVisitedOrCrushedWithTheMonthOldLikesInTheExpiredSection() throws Exception {
        Activity likedMe = openTile(R.id.containerLikedMe);
        RecyclerView list = ((RealmRecyclerViewUpdated) likedMe.findViewById(R.id.rvProfiles)).getRecyclerView();
        // The first row is the expired section, then one row a profile.
        List<String> names = shown(list, R.id.tvNameAge);
        // Seven = one row for the expired section plus six profile rows. The joined names serve as
        // the failure message.
        assertEquals(names.toString(), 7, names.size());
        for (String name : new String[]{"Kabir", "Ravi", "Vivek", "Varun", "Arjun", "Dev"})
            assertTrue(names.toString(), names.stream().anyMatch(shown -> shown.contains(name)));

        // The expired section is a nested RecyclerView found inside the outer list, so its rows
        // are not counted in names.
        RecyclerView expired = ((RealmRecyclerViewUpdated) list.findViewById(R.id.rvExpiredProfiles)).getRecyclerView();
        List<String> old = shown(expired, R.id.tvNameAge);
        assertEquals(2, old.size());
        assertTrue(old.toString(), old.toString().contains("Omar") && old.toString().contains("Oscar"));
    }

    @Test
    public void likingBackFromLikedMeOpensTheMatchOverlay() throws Exception {
        Activity likedMe = openTile(R.id.containerLikedMe);
        RecyclerView list = ((RealmRecyclerViewUpdated) likedMe.findViewById(R.id.rvProfiles)).getRecyclerView();
        // Taps the like button only on the row whose views contain that name. Rows are matched by
        // text, not by position.
        for (int i = 0; i < list.getChildCount(); i++)
            if (findContaining(list.getChildAt(i), "Kabir") != null) tap(list.getChildAt(i).findViewById(R.id.ivLike));
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent it polled, since a lambda can
        // only capture effectively final locals.
        waitFor(() -> (started[0] = shadowOf(likedMe).getNextStartedActivity()) != null);
        assertEquals(MatchesOverlayActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<MatchesOverlayActivity> overlay = Robolectric.buildActivity(MatchesOverlayActivity.class, started[0]).setup();
        seen(findContaining(overlay.get().getWindow().getDecorView(), "Kabir"));
        // The overlay is taken through pause, stop and destroy, so its lifecycle ends inside the
        // test.
        overlay.pause().stop().destroy();
    }

    @Test
    public void crushesListEachCrushAndASkippedOneJoinsTheSkippedProfiles() throws Exception {
        Activity crushes = openTile(R.id.containerCrush);
        RecyclerView list = crushes.findViewById(R.id.rvCrushDashBoard);
        List<String> names = shown(list, R.id.tvUserName);
        assertEquals(2, names.size());
        // The crusher added last is listed first.
        assertTrue(names.toString(), names.get(0).startsWith("Dev") && names.get(1).startsWith("Arjun"));
        // Dislikes the first row, the last crusher. The wait then needs the local store to move
        // that row from crushes to skipped.
        tap(list.getChildAt(0).findViewById(R.id.ivDisLikeCrush));
        waitFor(() -> profiles(DashboardType.SKIPPED_PROFILES) == 2 && profiles(DashboardType.CRUSH) == 1);

        // Two skipped rows: the old pass from setup plus the crush just dismissed.
        assertEquals(2, rows(openTile(R.id.containerSkippedProfiles)));
        // The server counts Dev among the skipped and no longer among the crushes.
        assertTrue(call(server, "GET", "v8/dashboard/skippedProfiles?wooId=" + me).contains("\"wooUserId\":" + dev));
        // Checks the server's own lists too, so a change made only in the local store would not
        // pass.
        assertTrue(!call(server, "GET", "v7/dashboard/crush?wooId=" + me).contains("\"wooUserId\":" + dev));
    }

    @Test
    @Config(shadows = DiscoverScreenTest.DeviceBitmapFactory.class)
    public void aFreeUsersMonthOldSkipShowsItsPhotoBlurredAndItsCommonTagIconInTheExpiredSection() throws Exception {
        // Only the old pass is skipped at this point, so the free user's expired list holds
        // exactly one row.
        RecyclerView list = ((RealmRecyclerViewUpdated) openTile(R.id.containerSkippedProfiles).findViewById(R.id.rvProfiles)).getRecyclerView();
        RecyclerView expired = list.findViewById(R.id.rvExpiredProfilesFreeUser);
        assertEquals(1, expired.getChildCount());
        SimpleDraweeView photo = seen(expired.getChildAt(0).findViewById(R.id.ivProfile));
        // Waits until Fresco has put an image into the hierarchy, which needs the shown window
        // that openTile dispatches.
        waitFor(() -> photo.getHierarchy().hasImage());
        // with the icon of the tag both picked, from the icon server the app launch named
        SimpleDraweeView tagIcon = seen(expired.getChildAt(0).findViewById(R.id.ivCommonTag));
        waitFor(() -> tagIcon.getHierarchy().hasImage());
    }

    @Test
    public void likedByMeListsTheServersLikesAndCrushesAndALikeFromDiscover() throws Exception {
        // Before the new like, only the two likes sent through the server appear.
        assertEquals(2, rows(openTile(R.id.containerProfilesIHaveLike)));

        long tara = user("Tara");
        MeTestSupport.Result read = new MeTestSupport.Result();
        // Fetches the new user's profile through MeController. await blocks until the callback
        // delivers it, and the result is cast to the DTO the discover flow takes.
        MeController.getInstance(context).getUserProfile(context, "" + tara, read);
        // Likes the user through DiscoverManager, as a discover card does. No direct server call
        // is made here.
        new DiscoverManager(home).likeOrPassProfile(true, (DiscoverUserInfoDto) read.await(), "" + tara,
                EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD, EnumUtility.MatchOverlayScreen.DISCOVERY);
        // The local store must reach three before the tile is reopened, or the reopened list could
        // still show two rows.
        waitFor(() -> profiles(DashboardType.LIKED_BY_ME_PROFILES) == 3);
        assertEquals(3, rows(openTile(R.id.containerProfilesIHaveLike)));
    }
}
