package com.jalvovan.woo.activity.tutorial;

import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.annotation.Config;

import stubserver.WooBackendServer;

/** Tutorials, guides and pop-ups: each opens and closes the way its buttons say. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    private WooBackendServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        MeTestSupport.logIn(server, context, "Tarun", "MALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTutorialStepsThroughItsPagesAndClosesOnTheLast() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorialViewPager);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages > 1);
        for (int page = 1; page < pages; page++) {
            tutorial.findViewById(R.id.imvNext).performClick();
            int expected = page;
            waitFor(() -> pager.getCurrentItem() == expected);
        }
        assertFalse(tutorial.isFinishing());
        tutorial.findViewById(R.id.imvNext).performClick();
        assertTrue(tutorial.isFinishing());

        TutorialActivity skipped = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        skipped.findViewById(R.id.tvSkip).performClick();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void theTagSearchTutorialOverHomeOpensTagSearchWhenItsIconIsTapped() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((WooApplication) context).swipeCountForTagSearchSearchCallout = 10;
        home.handleDiscoverTagSearchCallOutVisibility();
        home.getWindow().getDecorView().requestLayout();
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent overlay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ActivityTagDiscoverTutorialOverlay.class.getName(), overlay.getComponent().getClassName());
        assertFalse(SharedPreferenceUtil.getInstance().isTagSearchTrainingToBeShown(context));

        ActivityTagDiscoverTutorialOverlay shown = Robolectric.buildActivity(ActivityTagDiscoverTutorialOverlay.class, overlay).setup().get();
        shown.findViewById(R.id.ivSearchTagTutorial).performClick();
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        shadowOf(home).receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals(TagSearchActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChatInfoPopupOpensTheChatOnDoneAndNotOnCancel() {
        ChatInfoPopupActivity done = Robolectric.buildActivity(ChatInfoPopupActivity.class).setup().get();
        done.findViewById(R.id.btnOk).performClick();
        waitFor(done::isFinishing);
        assertEquals(245, shadowOf(done).getResultCode());

        ChatInfoPopupActivity cancelled = Robolectric.buildActivity(ChatInfoPopupActivity.class).setup().get();
        ((android.view.ViewGroup) cancelled.findViewById(R.id.ll_chat_popup)).getChildAt(0).performClick();
        waitFor(cancelled::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    @Config(shadows = DiscoverScreenTest.DeviceBitmapFactory.class)
    public void guidesShowTheirPictureAndCloseFromTheirButtons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.runNotificationOptimisationFlowIfNeeded(true);
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityNotificationOptimisationGuide.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = Robolectric.buildActivity(ActivityNotificationOptimisationGuide.class, guide).setup().get();
        // It plays its guide picture once its window is shown, as a device's window manager shows it.
        guideScreen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        waitFor(() -> ((SimpleDraweeView) guideScreen.findViewById(R.id.sdvGif)).getHierarchy().hasImage());
        guideScreen.findViewById(R.id.btnActionLater).performClick();
        assertTrue(guideScreen.isFinishing());

        Activity tips = Robolectric.buildActivity(MatchTipsActivity.class).setup().get();
        tips.findViewById(R.id.btnGotIt).performClick();
        assertTrue(tips.isFinishing());

        Intent intro = new Intent(context, CallTutorialActivity.class).putExtra("intent_key_call_enabled", true).putExtra("isIntroducingPopup", true);
        Activity later = Robolectric.buildActivity(CallTutorialActivity.class, intro).setup().get();
        later.findViewById(R.id.btnLater).performClick();
        assertTrue(later.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        Activity invite = Robolectric.buildActivity(CallTutorialActivity.class, intro).setup().get();
        invite.findViewById(R.id.btnInviteFriends).performClick();
        assertTrue(invite.isFinishing());
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }
}
