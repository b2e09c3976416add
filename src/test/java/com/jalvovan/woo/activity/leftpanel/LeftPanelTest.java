/*
 * Exercises the left panel and the screens it opens, end to end under Robolectric against a
 * WooBackendServer started for each test, with a male user logged in by setup. Tests tap rows and
 * buttons, follow the intents that activities start, and check what reached the server through
 * feedback(), which reads the server's recorded feedback by reflection. Web pages are checked
 * through loaded, which builds a screen and returns the last URL its first WebView loaded.
 */
package com.jalvovan.woo.activity.leftpanel;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BrowserActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.activity.onboarding.DOBActivity;
import com.jalvovan.woo.activity.onboarding.FeedbackActivity;
import com.jalvovan.woo.activity.onboarding.IntroLoginActivity;
import com.jalvovan.woo.activity.tutorial.TutorialActivity;
import com.jalvovan.woo.controller.IntroLoginController;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.WooBackendServer;

/** The left panel, the pages it opens and the feedback sent from it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeftPanelTest {

    private WooBackendServer server;
    private Context context;
    /**
     * The logged-in user's woo id, which the feedback test compares with what the server received.
     */
    private long wooId;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        wooId = MeTestSupport.logIn(server, context, "Kabir", "MALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachLeftPanelRowOpensItsScreen() {
        ActivityController<HomeActivity> launch = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = launch.get();
        View panel = home.getNavigationDrawerFrag().requireView();
        // the config sync that the app launch asks for stores the banners' texts; a free user's next visit shows one
        waitFor(() -> SharedPreferenceUtil.getInstance().getLeftPanelAdvTexts(context) != null);
        // The pause and resume is that next visit.
        launch.pause().resume();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(Gravity.LEFT);
        TextView banner = panel.findViewById(R.id.tvAdvertisementText);
        assertEquals("Send a crush to stand out", seen(banner).getText().toString());
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], so both
        // hold nine entries in the same order.
        int[] rows = {R.id.rlFaq, R.id.rlContentGuideLines, R.id.rlTrueStories, R.id.rlPrivacyTerms, R.id.rlFeedback,
                R.id.rlPurchases, R.id.rlPreferences, R.id.rlInviteFriendsMale, R.id.rlAdvertisementColorLayout};
        Class<?>[] screens = {FAQActivity.class, ContentGuidelinesActivity.class, TrueStoriesActivity.class, PrivacyAndTermsActivity.class,
                PreferenceFeedbackActivity.class, MyPurchasesActivity.class, ActivitySettings.class,
                InviteFriendsActivity.class, ActivityPurchase.class};
        for (int i = 0; i < rows.length; i++) {
            while (shadowOf(home).getNextStartedActivity() != null) ;
            // a row closes the panel: the user opens it again for the next one
            drawer.openDrawer(Gravity.LEFT);
            // The empty loop above drains intents left from earlier steps, so the next started
            // activity is the one from this tap.
            tap(panel.findViewById(rows[i]));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // ButterKnife lets the next click through once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The privacy row is shown to women only.
        assertFalse(panel.findViewById(R.id.rlPrivacySettings).isShown());
        // Logging in a woman replaces the session, and a new home screen is built for her.
        MeTestSupport.logIn(server, context, "Asha", "FEMALE");
        HomeActivity her = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((DrawerLayout) her.findViewById(R.id.drawerLayout)).openDrawer(Gravity.LEFT);
        while (shadowOf(her).getNextStartedActivity() != null) ;
        // Her earlier intents are drained first, so the check sees only the intent from this tap.
        tap(her.getNavigationDrawerFrag().requireView().findViewById(R.id.rlPrivacySettings));
        assertEquals(TutorialActivity.class.getName(), shadowOf(her).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPrivacyChoiceTappedReachesTheServerOnDone() {
        MeTestSupport.logIn(server, context, "Asha", "FEMALE");
        // her profile, as the home screen loads it, stores her initials
        MeTestSupport.myProfile(context);
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        RadioGroup name = privacy.findViewById(R.id.nameRadioGroup);
        // the profile that the screen loads shows her name, not her initials
        waitFor(() -> name.getCheckedRadioButtonId() == R.id.nameRadioButton);
        // Switching to initials and tapping Done must save the choice and close the screen.
        tap(privacy.findViewById(R.id.initialsRadioButton));
        tap(privacy.findViewById(R.id.tvDone));

        waitFor(privacy::isFinishing);
        // Reading her profile again after the screen closes must show initials turned on, which
        // proves the choice reached the server.
        assertTrue(MeTestSupport.myProfile(context).isShowInitials());
    }

    @Test
    public void doneWhileHerProfileCannotLoadKeepsThePrivacyScreenOpen() {
        MeTestSupport.logIn(server, context, "Asha", "FEMALE");
        // The phone is offline: the screen can't load her profile.
        server.stop();
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        // Done without a loaded profile must not close the screen.
        tap(privacy.findViewById(R.id.tvDone));
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void infoPagesLoadTheirPages() {
        // the app launch that the home screen sends hands over the pages' addresses
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the stored privacy url points at this test server, so the pages below are
        // served from it.
        waitFor(() -> String.valueOf(SharedPreferenceUtil.getInstance().getPrivacyUrl(context)).startsWith(server.baseUrl()));
        assertEquals(server.baseUrl() + "pages/faq", loaded(FAQActivity.class, null));
        assertEquals(server.baseUrl() + "pages/privacy", loaded(PrivacyAndTermsActivity.class, null));
        // Only the scheme is checked for these two pages.
        assertTrue(loaded(ContentGuidelinesActivity.class, null).startsWith("http"));
        assertTrue(loaded(TrueStoriesActivity.class, null).startsWith("http"));
        // BrowserActivity loads whatever url its intent carries.
        Intent browse = BrowserActivity.getBrowserActivityIntent(context, server.baseUrl() + "offer");
        assertEquals(server.baseUrl() + "offer", loaded(BrowserActivity.class, browse));
    }

    @Test
    public void anInternationalUsersGuidelinesDocumentOpensInAViewerPage() {
        // The guidelines screen reads the international flag when it is built, so the flag is set
        // first.
        SharedPreferenceUtil.getInstance().updateIsInternationalUser(context, true);
        String page = loaded(ContentGuidelinesActivity.class, null);
        // a WebView shows no PDF by itself
        assertTrue(page, page.startsWith("https://docs.google.com/gview?") && page.endsWith("/contentguidelines.pdf"));
    }

    @Test
    public void feedbackFromTheLeftPanelReachesTheServerAndThanks() throws Exception {
        PreferenceFeedbackActivity feedback = Robolectric.buildActivity(PreferenceFeedbackActivity.class).setup().get();
        seen((EditText) feedback.findViewById(R.id.eTFeedbackQuery)).setText("Please add more cities");
        seen((EditText) feedback.findViewById(R.id.eTEmail)).setText("kabir@example.com");
        seen((EditText) feedback.findViewById(R.id.eTMobile)).setText("9876543210");
        // Submit closes the form at once and starts the thanks screen. The send reaches the server
        // later, hence the wait below for one entry.
        tap(feedback.findViewById(R.id.tvSubmit));

        assertTrue(feedback.isFinishing());
        Intent thanks = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedbackWithPhoneEmailActivity.class.getName(), thanks.getComponent().getClassName());
        waitFor(() -> feedback().size() == 1);
        JsonObject sent = feedback().get(0);
        // The id, the text and the email must match what was typed; the mobile number is not
        // checked.
        assertEquals(wooId, sent.get("wooId").getAsLong());
        assertEquals("Please add more cities", sent.get("feedBackText").getAsString());
        assertEquals("kabir@example.com", sent.get("email").getAsString());

        Activity thanksScreen = Robolectric.buildActivity(FeedbackWithPhoneEmailActivity.class, thanks).setup().get();
        tap(thanksScreen.findViewById(R.id.tvOk));
        assertTrue(thanksScreen.isFinishing());
    }

    @Test
    public void feedbackWithoutAValidEmailIsNotSent() throws Exception {
        PreferenceFeedbackActivity feedback = Robolectric.buildActivity(PreferenceFeedbackActivity.class).setup().get();
        seen((EditText) feedback.findViewById(R.id.eTFeedbackQuery)).setText("Please add more cities");
        seen((EditText) feedback.findViewById(R.id.eTEmail)).setText("kabir@");
        // An incomplete email is refused first and an empty one after; the looper idles between
        // the two taps so the second tap is handled.
        tap(feedback.findViewById(R.id.tvSubmit));
        shadowOf(Looper.getMainLooper()).idle();
        seen((EditText) feedback.findViewById(R.id.eTEmail)).setText("");
        tap(feedback.findViewById(R.id.tvSubmit));

        // Half a second of real time passes, so any send that had started would have reached the
        // server before the checks.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(feedback.isFinishing());
        assertTrue(feedback().isEmpty());
    }

    @Test
    public void underAgeFeedbackReachesTheServerAndSignsOut() {
        // The activity is only created, not set up: the controller needs only a current activity
        // to start the blocker from.
        DOBActivity dob = Robolectric.buildActivity(DOBActivity.class).create().get();
        IntroLoginController login = IntroLoginController.getInstance(dob);
        login.setCurrentActivity(dob);
        login.goToFeedbackScreenAsBlocker();
        Intent blocker = shadowOf(dob).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, blocker).setup().get();
        assertEquals(context.getString(R.string.under_age_message),
                seen(feedback.<TextView>findViewById(R.id.tvItSeemsMessage)).getText().toString());
        seen((EditText) feedback.findViewById(R.id.edUserFeedback)).setText("I typed the wrong year");
        tap(feedback.findViewById(R.id.ivSendBtn));

        waitFor(feedback::isFinishing);
        assertEquals("I typed the wrong year", feedback().get(0).get("feedBackText").getAsString());
        // Sending under-age feedback signs the user out: the stored woo id is null, and the intro
        // login screen comes next.
        assertNull(SharedPreferenceUtil.getInstance().getWooUserId(context));
        assertEquals(IntroLoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the screen with the given intent, or with none for null, and returns the url its
     * first WebView loaded last.
     */
    private String loaded(Class<? extends Activity> screen, Intent intent) {
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        return shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * A depth-first search in child order that returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        return null;
    }

    /** What the stand-in has been sent as feedback. */
    @SuppressWarnings("unchecked")
    private List<JsonObject> feedback() {
        // Returns a copy of the server's private feedback list, taken while holding the server
        // object's monitor, so later additions don't change what a test reads. A missing field
        // fails the test with an AssertionError.
        try {
            Field field = WooBackendServer.class.getDeclaredField("feedback");
            field.setAccessible(true);
            synchronized (server) {
                return new ArrayList<>((List<JsonObject>) field.get(server));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
