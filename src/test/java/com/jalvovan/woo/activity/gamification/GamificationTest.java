package com.jalvovan.woo.activity.gamification;

import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.RewardPopupActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.network.model.WishBagDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.WooBackendServer;

/** Wish bag, wish zone, redemption and the reward pop-up, showing what the backend stand-in returns. */
@RunWith(RobolectricTestRunner.class)
public class GamificationTest {

    private WooBackendServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        MeTestSupport.logIn(server, context, "Meera", "FEMALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theWishBagShowsTheServersPointsAndOpensRedemption() {
        // The wish bag the app keeps for the Me section's row, which shows only once one is kept.
        WishBagDto kept = new WishBagDto();
        kept.setHeader("Make a wish");
        kept.setWishBagActivitiesDtoArrayList(new ArrayList<>());
        SharedPreferenceUtil.getInstance().setWishBagActivitiesDto(context, kept);
        MyWishBagActivity bag = Robolectric.buildActivity(MyWishBagActivity.class).setup().get();
        TextView count = bag.findViewById(R.id.textViewWishesCount);
        waitFor(() -> String.format("%.2f", 0f).equals(count.getText().toString()));
        assertEquals("Make a wish", ((TextView) bag.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, bag.findViewById(R.id.layoutWishBag).getVisibility());

        bag.findViewById(R.id.buttonRedeemNow).performClick();
        Intent redeem = shadowOf(bag).getNextStartedActivity();
        assertEquals(RedemptionActivity.class.getName(), redeem.getComponent().getClassName());
        RedemptionActivity redemption = Robolectric.buildActivity(RedemptionActivity.class, redeem).setup().get();
        assertEquals(context.getString(R.string.redemption_zone), ((TextView) redemption.findViewById(R.id.tvScreenTitle)).getText().toString());
    }

    @Test
    public void theMeSectionShowsTheWishRowsThatTheAppLaunchTurnsOnAndOpensTheWishZone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View zone = home.findViewById(R.id.containerWishZone), bag = home.findViewById(R.id.containerMyWishBag);
        waitFor(() -> zone.getVisibility() == View.VISIBLE && bag.getVisibility() == View.VISIBLE);
        zone.performClick();
        assertEquals(WishZoneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWishZoneShowsTheServersListAndKeepsIt() {
        WishZoneActivity zone = Robolectric.buildActivity(WishZoneActivity.class).setup().get();
        waitFor(() -> SharedPreferenceUtil.getInstance().getWishZoneLastUpdatedTime(context) > 0);
        // The stand-in has no vouchers for a new user: the empty view shows.
        assertEquals(View.VISIBLE, zone.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(View.GONE, zone.findViewById(R.id.recyclerViewWishes).getVisibility());

        // Once kept, the list is shown again without the server.
        server.stop();
        WishZoneActivity again = Robolectric.buildActivity(WishZoneActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void theRewardPopupClosesOrOpensTheWooPlusPurchase() {
        RewardPopupActivity later = Robolectric.buildActivity(RewardPopupActivity.class).setup().get();
        assertTrue(SharedPreferenceUtil.getInstance().isRewardPopupShown(context));
        later.findViewById(R.id.btnLater).performClick();
        assertTrue(later.isFinishing());

        waitFor(() -> true);
        RewardPopupActivity get = Robolectric.buildActivity(RewardPopupActivity.class).setup().get();
        get.findViewById(R.id.llGetWooPlus).performClick();
        Intent purchase = shadowOf(get).getNextStartedActivity();
        assertEquals("REWARD", purchase.getStringExtra("source_screen_for_purchase_type"));
        assertTrue(get.isFinishing());
    }
}
