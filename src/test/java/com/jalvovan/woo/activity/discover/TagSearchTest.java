/*
 * Drives the tag search screens end to end under Robolectric against a local WooBackendServer.
 * Each test logs users in through the network helpers, builds activities, taps through them and
 * follows the intents they start. The shared setup has one user save tag 1 and then a second user
 * log in, and each search must then reach the tag through its screen. The server and the Realm are
 * fresh for every test, and the main looper is drained before teardown.
 */
package com.jalvovan.woo.activity.discover;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.MeTestSupport.find;
import static com.jalvovan.woo.network.NetworkServicesTest.await;
import static com.jalvovan.woo.network.NetworkServicesTest.freshRealm;
import static com.jalvovan.woo.network.NetworkServicesTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.bubble.FindActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.network.NetworkServicesTest.Reply;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.WooBackendServer;

/** Tag search: the tags screen, its first-time hint, and the people the server finds with a tag. */
@RunWith(RobolectricTestRunner.class)
public class TagSearchTest {

    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        // A new server and an empty Realm for each test keep users and tags from leaking from one
        // test into the next.
        server = new WooBackendServer();
        server.start();
        freshRealm();
    }

    @After
    public void stopServer() {
        // Runs work still queued on the main looper, such as delayed posts, while the server is
        // still up and before the Realm is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        freshRealm();
        server.stop();
    }

    /** Bina picks Travel (tag 1) on her phone; then Ravi logs in on this one. */
    private void binaPicksTravelThenRaviLogsIn() throws Exception {
        String bina = login(server, "+919844444441", "Bina", "FEMALE", 25);
        Reply saved = new Reply();
        // The tag is saved with the value the first login returned, and the 200 check confirms it
        // was stored before any search. The later login makes the second user the one on this
        // device.
        MeNetworkService.getInstance().submitBubblesInformation(bina, new JSONArray().put(new JSONObject().put("tagId", 1)), saved);
        assertEquals(200, await(saved).code);
        login(server, "+919844444442", "Ravi", "MALE", 28);
    }

    @Test
    public void tappingATagShowsThePeopleTheServerFindsWithThatTag() throws Exception {
        binaPicksTravelThenRaviLogsIn();
        // Chitra picks no tag.
        server.addUser("Chitra", "FEMALE", 24, "MALE", 0, 0);

        // setup runs create, start and resume; the four tabs appear only once the tag data has
        // loaded, hence the wait.
        TagSearchActivityNew search = Robolectric.buildActivity(TagSearchActivityNew.class).setup().get();
        TabLayout tabs = search.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 4);
        // The first visit shows where tags are, once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent hint = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityTagSearchSuggestion.class.getName(), hint.getComponent().getClassName());
        // The hint screen is built from the very intent the search screen started, and OK must
        // finish it before the tags are used.
        ActivityTagSearchSuggestion overlay = Robolectric.buildActivity(ActivityTagSearchSuggestion.class, hint).setup().get();
        tap(overlay.findViewById(R.id.btnOk));
        waitFor(overlay::isFinishing);

        // The fourth tab, at index 3, is the one whose page lists Travel.
        tap(tabs.getTabAt(3).view);
        // The tab's page lists Travel; the tap helper draws the pager's slide before the tag is tapped.
        ViewPager pages = search.findViewById(R.id.vPTabs);
        waitFor(() -> find(pages, "Travel") != null);
        tap(find(pages, "Travel"));
        // Tapping a tag starts the results screen, which is then built from that intent so it runs
        // the search.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        SearchResultsActivity shown = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
        waitFor(() -> shown.mDiscoverFragment.mDiscoverCardData != null && shown.mDiscoverFragment.mDiscoverCardData.size() > 0);
        List<String> names = new ArrayList<>();
        for (DiscoverCardDto card : shown.mDiscoverFragment.mDiscoverCardData) names.add(card.getDiscoverUserInfoDto().getFirstName());
        // Exactly one card: neither the user with no tag nor the searching user is among the
        // results.
        assertEquals(List.of("Bina"), names);
    }

    @Test
    public void discoversSearchFieldFindsTravelAndItsPeopleAndNothingForAnUnknownWord() throws Exception {
        binaPicksTravelThenRaviLogsIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.mDiscoverFragment.mDiscoverCardData != null && home.mDiscoverFragment.mDiscoverCardData.size() > 0);

        shadowOf(home).clickMenuItem(R.id.actionDiscoverSearch);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The search menu item starts the new tag search screen, which is built here from the
        // intent that home started.
        TagSearchActivityNew search = Robolectric.buildActivity(TagSearchActivityNew.class, opened).setup().get();
        assertEquals(View.VISIBLE, search.mSearchView.getVisibility());
        waitFor(() -> search.rvTags.getAdapter() != null);
        // With submit false, only the text change drives the filtering.
        search.mSearchView.setQuery("Trav", false);
        waitFor(() -> find(search.rvTags, "Travel") != null);
        tap(find(search.rvTags, "Travel"));
        Intent results = shadowOf(search).getNextStartedActivity();
        SearchResultsActivity shown = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
        waitFor(() -> shown.mDiscoverFragment.mDiscoverCardData != null && shown.mDiscoverFragment.mDiscoverCardData.size() > 0);
        assertEquals("Bina", shown.mDiscoverFragment.mDiscoverCardData.get(0).getDiscoverUserInfoDto().getFirstName());

        // A word that matches no tag empties the list and shows the no-tags text instead.
        search.mSearchView.setQuery("zzq", false);
        waitFor(() -> search.rvTags.getAdapter().getItemCount() == 0);
        seen(search.findViewById(R.id.tvNoTags));
    }

    @Test
    public void theTagsScreensMyTagsTabOffersToEditThem() throws Exception {
        binaPicksTravelThenRaviLogsIn();
        // This is TagSearchActivity, not TagSearchActivityNew; its first tab, at index 0, holds
        // the edit link.
        TagSearchActivity search = Robolectric.buildActivity(TagSearchActivity.class).setup().get();
        TabLayout tabs = search.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(0).view);
        tap(search.findViewById(R.id.tvEditMyTags));
        // The edit link starts the tag picker for a result, so the intent is read from the
        // for-result queue.
        Intent edit = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ActivityTagSelection.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void findATagListsTravelForTravAndTheNoTagsTextForAnUnknownWord() throws Exception {
        binaPicksTravelThenRaviLogsIn();
        ActivityTagSelection tags = Robolectric.buildActivity(ActivityTagSelection.class).setup().get();
        // Waits until the picker's tag list shows rows before searching.
        waitFor(() -> ((RecyclerView) tags.findViewById(R.id.rvTags)).getChildCount() > 0);
        tap(tags.findViewById(R.id.btnSearchTags));
        FindActivity find = Robolectric.buildActivity(FindActivity.class, shadowOf(tags).getNextStartedActivityForResult().intent).setup().get();
        // A chip reads as '#', the tag name, three spaces and '+', e.g. "#Music   +"; the list is
        // filled before any query is typed.
        waitFor(() -> find(find.findViewById(R.id.flTagsLayout), "#Music   +") != null);
        SearchView field = find.findViewById(R.id.searchView1);
        field.setQuery("Trav", false);
        waitFor(() -> find(find.findViewById(R.id.flTagsLayout), "#Travel   +") != null);
        seen(find(find.findViewById(R.id.flTagsLayout), "#Travel   +"));

        field.setQuery("zzq", false);
        TextView none = find.findViewById(R.id.tvNoTags);
        // No wait comes first: the no-tags text is checked right after the query is set.
        assertEquals(find.getString(R.string.no_tags_found), seen(none).getText().toString());
    }
}
