/*
 * Drives the wish and reward features end to end under Robolectric, with a local WooBackendServer
 * answering the app's calls. Every test starts with a female user logged in through
 * MeTestSupport.logIn, whose id is kept for calls made as her. The main test follows wishes in
 * order: the home screen's app launch stores the wish bag, a first discover earns wishes, the
 * products fetch supplies vouchers, a voucher is redeemed, and the wish zone then lists it. The
 * other tests check the Me section's wish rows, how the wish zone keeps its list, and the reward
 * pop-up's two buttons.
 */
package com.jalvovan.woo.activity.gamification;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.RewardPopupActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.me.DashboardTest;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.utility.constant.IAppConstant;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WooBackendServer;

/** Wish bag, wish zone, redemption and the reward pop-up, showing what the backend stand-in returns. */
@RunWith(RobolectricTestRunner.class)
public class GamificationTest {

    private WooBackendServer server;
    private Context context;
    /**
     * The id returned by the login, passed as a string to the products call.
     */
    private long wooId;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        // The login stores the session in shared preferences, which every activity built later
        // reads.
        wooId = MeTestSupport.logIn(server, context, "Meera", "FEMALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wishesEarnedInDiscoverRedeemAVoucherThatTheWishZoneOpens() {
        // The home screen's app launch keeps the wish bag; the day's first discover earns its drop-in.
        server.addUser("Ravi", "MALE", 28, "FEMALE", 0, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both conditions are needed: the wish bag is stored by the app launch and the wishes are
        // earned by the discover load, and these two may finish in either order.
        waitFor(() -> SharedPreferenceUtil.getInstance().getWishBagActivitiesDto(context) != null && home.mDiscoverFragment.mDiscoverCardData != null
                && home.mDiscoverFragment.mDiscoverCardData.size() > 0);
        // The products answer, as the app fetches it after onboarding, brings what wishes redeem.
        MeTestSupport.Result products = new MeTestSupport.Result();
        // The user id, purchase type NEW and the flag true are sent, and products is the callback
        // that await() blocks on.
        PurchaseController.getInstance(context).makeCallToGetAllProducts(context, String.valueOf(wooId), IAppConstant.PurchaseType.NEW, true, products);
        products.await();

        MyWishBagActivity bag = Robolectric.buildActivity(MyWishBagActivity.class).setup().get();
        // the bag's own count (each listed activity's row shows its points under the same id)
        waitFor(() -> String.format("%.2f", 5f).equals(bag.textViewWishesCount.getText().toString()));
        seen(bag.textViewWishesCount);
        assertEquals(View.VISIBLE, bag.findViewById(R.id.layoutWishBag).getVisibility());
        // Redeem Now starts the redemption screen, whose Intent is taken from the shadow.
        tap(bag.findViewById(R.id.buttonRedeemNow));
        Intent redeem = shadowOf(bag).getNextStartedActivity();
        RedemptionActivity redemption = Robolectric.buildActivity(RedemptionActivity.class, redeem).setup().get();
        RecyclerView vouchers = redemption.findViewById(R.id.recyclerViewRedemption);
        // Two vouchers are offered for the earned wishes; the first is chosen.
        waitFor(() -> vouchers.getChildCount() == 2);
        tap(vouchers.getChildAt(0).findViewById(R.id.buttonRedeem));
        // The positive button confirms the redemption, after which the screen must finish.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(redemption::isFinishing);

        WishZoneActivity zone = Robolectric.buildActivity(WishZoneActivity.class).setup().get();
        RecyclerView wishes = zone.findViewById(R.id.recyclerViewWishes);
        // The redeemed voucher is the only entry in the wish zone.
        waitFor(() -> wishes.getChildCount() == 1);
        tap(wishes.getChildAt(0).findViewById(R.id.layoutRoot));
        Intent details = shadowOf(zone).getNextStartedActivity();
        VoucherDetailsActivity voucher = Robolectric.buildActivity(VoucherDetailsActivity.class, details).setup().get();
        // The details screen must show a voucher code that begins with "WOO".
        assertTrue(seen((TextView) voucher.findViewById(R.id.textViewVoucherCode)).getText().toString().startsWith("WOO"));
    }

    @Test
    public void theMeSectionShowsTheWishRowsThatTheAppLaunchTurnsOnAndOpensTheWishZone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View zone = home.findViewById(R.id.containerWishZone), bag = home.findViewById(R.id.containerMyWishBag);
        // The rows stay hidden until the home screen's app launch answer turns them on, so this
        // waits for both.
        waitFor(() -> zone.getVisibility() == View.VISIBLE && bag.getVisibility() == View.VISIBLE);
        // Switches to the Me tab before tapping, because the row is tapped where the user would
        // reach it.
        DashboardTest.chooseMeTab(home);
        tap(zone);
        assertEquals(WishZoneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMansMeSectionAsksTheAppLaunchItselfAndShowsTheWishZoneRowByItsName() {
        // A second login replaces the stored session, so the home screen below runs as the male
        // user.
        MeTestSupport.logIn(server, context, "Ravi", "MALE");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DashboardTest.chooseMeTab(home);
        View zone = home.findViewById(R.id.containerWishZone);
        // Waits for the row to show its label text, which it gets from the app launch the Me
        // section asks for itself.
        waitFor(() -> MeTestSupport.find(zone, context.getString(R.string.label_wish_zone)) != null);
        seen(zone);
    }

    @Test
    public void theWishZoneShowsTheServersListAndKeepsIt() {
        WishZoneActivity zone = Robolectric.buildActivity(WishZoneActivity.class).setup().get();
        // A last-updated time above zero means the list has been fetched and stored.
        waitFor(() -> SharedPreferenceUtil.getInstance().getWishZoneLastUpdatedTime(context) > 0);
        // The stand-in has no vouchers for a new user: the empty view shows.
        assertEquals(View.VISIBLE, zone.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(View.GONE, zone.findViewById(R.id.recyclerViewWishes).getVisibility());

        // Once kept, the list is shown again without the server.
        server.stop();
        // Built with the server stopped and checked without waiting, so the empty view can only
        // come from the stored list.
        WishZoneActivity again = Robolectric.buildActivity(WishZoneActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void theRewardPopupClosesOrOpensTheWooPlusPurchase() {
        RewardPopupActivity later = Robolectric.buildActivity(RewardPopupActivity.class).setup().get();
        // Building the pop-up alone marks it as shown in shared preferences.
        assertTrue(SharedPreferenceUtil.getInstance().isRewardPopupShown(context));
        tap(later.findViewById(R.id.btnLater));
        assertTrue(later.isFinishing());

        // Lets the first pop-up's finish run before a second one is built.
        shadowOf(Looper.getMainLooper()).idle();
        RewardPopupActivity get = Robolectric.buildActivity(RewardPopupActivity.class).setup().get();
        tap(get.findViewById(R.id.llGetWooPlus));
        Intent purchase = shadowOf(get).getNextStartedActivity();
        // The purchase screen is told it was opened from the reward pop-up through this extra.
        assertEquals("REWARD", purchase.getStringExtra("source_screen_for_purchase_type"));
        assertTrue(get.isFinishing());
    }
}
