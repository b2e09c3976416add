/*
 * Opens tutorials, guides and pop-ups as real activities for a logged-in user and checks how each
 * one's buttons move it on or close it. Several of these screens are reached the way the app
 * reaches them, from the home screen, and are then rebuilt from the intent home queued. Results
 * are handed back to home by hand, so that home's reaction can be checked.
 */
package com.jalvovan.woo.activity.tutorial;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.ActivityNotificationOptimisationGuide;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.discover.ActivityTagDiscoverTutorialOverlay;
import com.jalvovan.woo.activity.discover.TagSearchActivityNew;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.activity.matchbox.CallTutorialActivity;
import com.jalvovan.woo.activity.matchbox.MatchTipsActivity;
import com.jalvovan.woo.fragment.DiscoverScreenTest;
import com.jalvovan.woo.ui.chat.ChatInfoPopupActivity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.WooBackendServer;

/** Tutorials, guides and pop-ups: each opens and closes the way its buttons say. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    private WooBackendServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        // The server is started before login, since login needs it. The home screens built later
        // load from it.
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        MeTestSupport.logIn(server, context, "Tarun", "MALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static TutorialActivity openTutorial(Intent intent) {
        return Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
    }

    /** Waits until the pager has turned to the page, and returns the page's view (the tap helper draws its slide). */
    private static View page(ViewPager pager, int page) {
        // Page turns go through the main looper. The view is read only after the pager has reached
        // the page, otherwise its fragment may not exist yet.
        waitFor(() -> pager.getCurrentItem() == page);
        // Asks the adapter for the fragment at that position and returns the fragment's view, so
        // checks look at that page's own widgets.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
    }

    @Test
    public void theTutorialStepsThroughItsPagesAndClosesOnTheLast() {
        TutorialActivity tutorial = openTutorial(new Intent(context, TutorialActivity.class));
        ViewPager pager = tutorial.findViewById(R.id.tutorialViewPager);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages > 1);
        // Page 0 is showing on open, so the loop taps next once for each later page. It checks
        // each page's description against the resource in the activity's own tutorial list.
        for (int page = 1; page < pages; page++) {
            tap(tutorial.findViewById(R.id.imvNext));
            TextView text = page(pager, page).findViewById(R.id.tvDesc1);
            assertEquals(tutorial.getString(tutorial.mTutorials.get(page).getDesc1ResId()), seen(text).getText().toString());
        }
        // Reaching the last page does not finish the activity by itself. Only the cross closes it.
        assertFalse(tutorial.isFinishing());
        tap(page(pager, pages - 1).findViewById(R.id.imvCross));
        assertTrue(tutorial.isFinishing());

        // The onboarding flag changes the first page: get-started moves to page 1, and skip
        // appears there.
        TutorialActivity skipped = openTutorial(new Intent(context, TutorialActivity.class).putExtra("isFromOnBoarding", true));
        tap(skipped.findViewById(R.id.tvGetStarted));
        page(skipped.findViewById(R.id.tutorialViewPager), 1);
        tap(skipped.findViewById(R.id.tvSkip));
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void theTutorialKeepsSteppingAfterTheScreenTurns() {
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class, new Intent(context, TutorialActivity.class)).setup();
        // Turning the screen rebuilds the activity, and its pager brings back the pages it kept.
        tutorial.recreate();
        tap(tutorial.get().findViewById(R.id.imvNext));
        page(tutorial.get().findViewById(R.id.tutorialViewPager), 1);
    }

    @Test
    public void theTagSearchTutorialOverHomeOpensTagSearchWhenItsIconIsTapped() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((WooApplication) context).swipeCountForTagSearchSearchCallout = 10;
        // The swipe count of 10 set on the application just above is what makes home decide to
        // show the tag-search callout.
        home.handleDiscoverTagSearchCallOutVisibility();
        // A layout pass is requested because the overlay launch only appears after layout has run,
        // which the wait below polls for.
        home.getWindow().getDecorView().requestLayout();
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent overlay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ActivityTagDiscoverTutorialOverlay.class.getName(), overlay.getComponent().getClassName());
        // Opening the overlay also clears the stored flag, so the training is not shown again.
        assertFalse(SharedPreferenceUtil.getInstance().isTagSearchTrainingToBeShown(context));

        ActivityTagDiscoverTutorialOverlay shown = Robolectric.buildActivity(ActivityTagDiscoverTutorialOverlay.class, overlay).setup().get();
        tap(shown.findViewById(R.id.ivSearchTagTutorial));
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // Home does not get the overlay's result on its own in Robolectric. It is delivered here,
        // and home answers by opening tag search.
        shadowOf(home).receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals(TagSearchActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChatInfoPopupOpensTheChatOnDoneAndNotOnCancel() {
        ChatInfoPopupActivity done = Robolectric.buildActivity(ChatInfoPopupActivity.class).setup().get();
        tap(done.findViewById(R.id.btnOk));
        waitFor(done::isFinishing);
        // The done button finishes the popup with result code 245, which is the code home's chat
        // handling receives.
        assertEquals(245, shadowOf(done).getResultCode());

        ChatInfoPopupActivity cancelled = Robolectric.buildActivity(ChatInfoPopupActivity.class).setup().get();
        // The first child of the popup's layout acts as its cancel control and finishes with
        // RESULT_CANCELED.
        tap(((android.view.ViewGroup) cancelled.findViewById(R.id.ll_chat_popup)).getChildAt(0));
        waitFor(cancelled::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    @Config(shadows = DiscoverScreenTest.DeviceBitmapFactory.class)
    public void guidesShowTheirPictureAndCloseFromTheirButtons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Passing true to this flow method makes it start the notification guide, which is read
        // from home's queue below.
        home.runNotificationOptimisationFlowIfNeeded(true);
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityNotificationOptimisationGuide.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = Robolectric.buildActivity(ActivityNotificationOptimisationGuide.class, guide).setup().get();
        // It plays its guide picture once its window is shown, as a device's window manager shows it.
        guideScreen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        waitFor(() -> ((SimpleDraweeView) guideScreen.findViewById(R.id.sdvGif)).getHierarchy().hasImage());
        tap(guideScreen.findViewById(R.id.btnActionLater));
        assertTrue(guideScreen.isFinishing());

        Activity tips = Robolectric.buildActivity(MatchTipsActivity.class).setup().get();
        tap(tips.findViewById(R.id.btnGotIt));
        assertTrue(tips.isFinishing());

        // Both extras are set, so the call tutorial shows as an introduction with later and invite
        // buttons.
        Intent intro = new Intent(context, CallTutorialActivity.class).putExtra("intent_key_call_enabled", true).putExtra("isIntroducingPopup", true);
        Activity later = Robolectric.buildActivity(CallTutorialActivity.class, intro).setup().get();
        tap(later.findViewById(R.id.btnLater));
        assertTrue(later.isFinishing());
        // Runs everything the first screen left queued on the main looper before a second screen
        // is built from the same intent.
        shadowOf(Looper.getMainLooper()).idle();
        Activity invite = Robolectric.buildActivity(CallTutorialActivity.class, intro).setup().get();
        tap(invite.findViewById(R.id.btnInviteFriends));
        assertTrue(invite.isFinishing());
        // Invite both finishes the tutorial and opens the invite-friends screen.
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }
}
