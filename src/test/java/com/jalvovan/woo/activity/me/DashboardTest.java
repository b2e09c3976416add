package com.jalvovan.woo.activity.me;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.model.Dashboard;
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

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;
    private long me, kabir, arjun;

    @Before
    public void othersActOnMe() throws Exception {
        server = new WooBackendServer();
        server.start();
        me = logIn(server, context, "Asha", "FEMALE");
        kabir = server.addUser("Kabir", "MALE", 29, "FEMALE", 28.6, 77.2);
        arjun = server.addUser("Arjun", "MALE", 30, "FEMALE", 28.6, 77.2);
        server.like(kabir, me);
        // Arjun's app opens Asha's profile and sends her a crush.
        call("GET", "v16/user/activity/profile?wooUserId=" + arjun + "&targetId=" + me);
        server.purchase(arjun, "CRUSH", 1);
        call("POST", "v3/user/activity/like?wooId=" + arjun + "&targetId=" + me + "&crush=true&text=Hello");

        Intent likedMe = new Intent(context, ActivityVisitorLikedMeDashboardNew.class).putExtra("intent_key_visitors_profile", false);
        Robolectric.buildActivity(ActivityVisitorLikedMeDashboardNew.class, likedMe).setup().get().sendAppLaunch(null);
        waitFor(() -> !profiles(DashboardType.CRUSH).isEmpty() && !profiles(DashboardType.VISITOR).isEmpty()
                && !profiles(DashboardType.LIKED_ME).isEmpty());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void call(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        assertEquals(200, connection.getResponseCode());
    }

    private List<Dashboard> profiles(DashboardType type) {
        return MeController.getInstance(context).getAllDashboardProfilesForType(type);
    }

    @Test
    public void othersLikesVisitsAndCrushesReachTheirDashboards() {
        assertTrue(profiles(DashboardType.LIKED_ME).stream().anyMatch(d -> d.getUserWooId().equals("" + kabir) && "Kabir".equals(d.getFirstName())));
        assertEquals("" + arjun, profiles(DashboardType.VISITOR).get(0).getUserWooId());
        assertEquals(1, profiles(DashboardType.CRUSH).size());
        assertEquals("Hello", profiles(DashboardType.CRUSH).get(0).getCrushText());

        Intent likedMe = new Intent(context, ActivityVisitorLikedMeDashboardNew.class).putExtra("intent_key_visitors_profile", false);
        RealmRecyclerViewUpdated shown = Robolectric.buildActivity(ActivityVisitorLikedMeDashboardNew.class, likedMe).setup().get().findViewById(R.id.rvProfiles);
        assertTrue(shown.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    @Test
    public void skippingACrushMovesItToTheSkippedDashboard() {
        CrushDashBoardActivity crushes = Robolectric.buildActivity(CrushDashBoardActivity.class).setup().get();
        RecyclerView list = crushes.findViewById(R.id.rvCrushDashBoard);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ivDisLikeCrush).performClick();

        waitFor(() -> !profiles(DashboardType.SKIPPED_PROFILES).isEmpty() && profiles(DashboardType.CRUSH).isEmpty());
        assertEquals("" + arjun, profiles(DashboardType.SKIPPED_PROFILES).get(0).getUserWooId());
        RealmRecyclerViewUpdated skipped = Robolectric.buildActivity(ActivitySkippedProfilesDashboardNew.class).setup().get().findViewById(R.id.rvProfiles);
        waitFor(() -> skipped.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    @Test
    public void aProfileLikedOnDiscoverIsListedAmongTheLikedProfiles() {
        long dev = server.addUser("Dev", "MALE", 28, "FEMALE", 28.6, 77.2);
        MeTestSupport.Result read = new MeTestSupport.Result();
        MeController.getInstance(context).getUserProfile(context, "" + dev, read);
        DiscoverUserInfoDto card = (DiscoverUserInfoDto) read.await();
        ActivityLikedProfilesDashboard liked = Robolectric.buildActivity(ActivityLikedProfilesDashboard.class).setup().get();

        new DiscoverManager(liked).likeOrPassProfile(true, card, "" + dev, EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD,
                EnumUtility.MatchOverlayScreen.DISCOVERY);
        waitFor(() -> !profiles(DashboardType.LIKED_BY_ME_PROFILES).isEmpty());
        assertEquals("Dev", profiles(DashboardType.LIKED_BY_ME_PROFILES).get(0).getFirstName());
        RealmRecyclerViewUpdated shown = liked.findViewById(R.id.rvProfiles);
        waitFor(() -> shown.getRecyclerView().getAdapter().getItemCount() > 0);
    }
}
