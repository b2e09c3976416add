/*
 * Tests the settings screen and the account actions reached from it (logout, disable, hide,
 * delete, language and notifications) under Robolectric against a local WooBackendServer. Setup
 * logs in a male user and fetches his stored preferences through PreferenceController, because
 * settings screens read those values from SharedPreferenceUtil. Changes are made on the screen and
 * saved by pressing back. Each test then checks shared preferences and reads the server's state
 * back through serverPreferences or searchCount, asked as another user. Started activities are
 * taken from the Robolectric shadows, and the dialogs from ShadowDialog.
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

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.PreferenceController;
import com.jalvovan.woo.customview.RangeBar;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.model.preference.GetPreferencesResponse;
import com.jalvovan.woo.network.request.PreferenceRequests;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;
import stubserver.WooBackendServer;

/** Settings, logout, disable and delete, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    private WooBackendServer server;
    private Context context;
    private SharedPreferenceUtil preferences;
    /**
     * The logged-in user's id, used to ask the server for his preferences and as the user other
     * users' discover should find.
     */
    private long wooId;

    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        preferences = SharedPreferenceUtil.getInstance();
        wooId = MeTestSupport.logIn(server, context, "Arjun", "MALE");
        // After a login the app fetches the stored preferences, as the splash and onboarding do.
        MeTestSupport.Result fetched = new MeTestSupport.Result();
        PreferenceController.getInstance(context).getAppPreferences(fetched);
        // Blocks until the fetch finishes, so the settings screens open with the server's values.
        fetched.await();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void discoverPreferencesChangedInSettingsAreKeptAndSentWithDiscover() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // Picking the male icon sets the interest to "MALE".
        tap(settings.findViewById(R.id.ivMaleGender));
        ((RangeBar) settings.findViewById(R.id.ageRangeBar)).setThumbIndices(25 - 18, 35 - 18);
        // Leaving through back is what saves the changes.
        settings.onBackPressed();

        assertEquals("MALE", preferences.getUserLoveFromPreference(context));
        // Thumb indices 7 and 17 are stored as ages 25 and 35, so index 0 is age 18.
        assertEquals(25, preferences.getUserMinAgeFromPreference(context));
        assertEquals(35, preferences.getUserMaxAgeFromPreference(context));
        // This flag tells the discover tab to reload.
        assertTrue(preferences.isDiscoverSettingsUpdated(context));

        // The discover tab reloads on that flag, sending the stored preferences.
        MeTestSupport.Result discover = new MeTestSupport.Result();
        // A discover call with empty paging arguments; the test expects it to carry the stored
        // preferences to the server.
        DiscoverController.getInstance(context).getDiscoverData(null, 0, false, discover, 0, null, null, null, null);
        discover.await();
        // Reads back from the server what the discover call left there.
        GetPreferencesResponse stored = serverPreferences().body();
        assertEquals("MALE", stored.getInterestedGender());
        assertEquals(25, stored.getMinAge());
        assertEquals(35, stored.getMaxAge());
    }

    @Test
    public void anAgeRangeNarrowerThanTheMinimumGapIsWidenedDownwards() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // The right thumb is dragged to 30 while the left sits at 28: the left one gives way.
        ((RangeBar) settings.findViewById(R.id.ageRangeBar)).setThumbIndices(28 - 18, 30 - 18);
        // Thumbs at indices 10 and 12 (ages 28 and 30) are two years apart; the stored minimum
        // drops to 26, widening the range to four years while the maximum stays at 30.
        assertEquals(26, preferences.getUserMinAgeFromPreference(context));
        assertEquals(30, preferences.getUserMaxAgeFromPreference(context));
        // The label shows the range as "min - max".
        assertEquals("26 - 30", seen(settings.<TextView>findViewById(R.id.tvSelectedAgeRange)).getText().toString());
    }

    @Test
    public void aLogoutTheServerCannotTakeKeepsTheLogin() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // Stopped before the tap so the logout request is refused.
        server.stop();
        tap(settings.findViewById(R.id.rlLogout));
        // The negative button is the one that goes ahead with logout, as the successful logout
        // test below also shows.
        tap(latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE));

        // The refused call is answered at once; give it a moment, then nothing may have changed.
        long end = System.currentTimeMillis() + 1000;
        // waitFor is used here as a one-second pause: its condition becomes true only once the
        // deadline passes.
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(settings.isFinishing());
        // The stored user id is unchanged, so the failed logout kept the login.
        assertEquals(String.valueOf(wooId), preferences.getWooUserId(context));
    }

    @Test
    public void aNotificationSwitchTurnedOffIsSentOnLeaving() throws Exception {
        // Baseline: the server starts with chat notifications on.
        assertTrue(serverPreferences().body().isChatNotification());
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        tap(settings.findViewById(R.id.switchMatchChat));
        settings.onBackPressed();

        assertFalse(preferences.isMatchChatNotificationEnabled(context));
        // Polls the server until chat notifications read off; call wraps the fetch, which can
        // throw, so it fits waitFor's condition.
        waitFor(() -> !call(() -> serverPreferences().body().isChatNotification()));
        // The crush switch was not touched, so its server value stays on.
        assertTrue(serverPreferences().body().isCrushNotification());
    }

    @Test
    public void aNewLanguageIsSavedOnTheServerAndTheAppRestarts() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        tap(settings.findViewById(R.id.rLLanguageSelectionRow));
        // Waits for the bottom sheet to be attached under this tag, then fetches it the same way.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("LanguageSelectionBottomSheetFragment") != null);
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LanguageSelectionBottomSheetFragment");
        tap(sheet.getDialog().findViewById(R.id.rbLanguageHindi));
        ArrayList<View> next = new ArrayList<>();
        // Finds the Next button by its visible text in the sheet's view; the first match is
        // tapped.
        sheet.requireView().findViewsWithText(next, context.getString(R.string.btn_label_next), View.FIND_VIEWS_WITH_TEXT);
        tap(next.get(0));

        waitFor(settings::isFinishing);
        // The choice is both kept locally and sent to the server as "hi".
        assertEquals("hi", preferences.getSelectedLocaleFromPreference(context));
        assertEquals("hi", serverPreferences().body().getLocale());
        // Changing the language restarts the app through the splash screen.
        assertEquals(SplashActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // Edit profile and its My tags read the language's data files.
        ActivityEditProfile profile = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        // After the switch, edit profile must still load, and its tag list must fill from the
        // chosen language's data.
        waitFor(() -> profile.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        tap(profile.findViewById(R.id.tvAddOtherTags));
        ActivityTagSelection tags = Robolectric.buildActivity(ActivityTagSelection.class, shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> ((RecyclerView) tags.findViewById(R.id.rvTags)).getChildCount() > 0);
    }

    @Test
    public void logoutClearsTheStoredLoginAndRestarts() throws Exception {
        // Kept so it can be put back and tried after logout.
        String token = preferences.getWooToken(context);
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        tap(settings.findViewById(R.id.rlLogout));
        tap(latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE));

        waitFor(settings::isFinishing);
        assertNull(preferences.getWooUserId(context));
        assertEquals(SplashActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // The server has dropped the session: the old token is refused.
        preferences.updateWooToken(context, token);
        assertEquals(401, serverPreferences().code());
    }

    @Test
    public void aDisabledAccountIsLoggedOutAndNoLongerDiscovered() throws Exception {
        // Adds a female user at the given coordinates who is looking for men; the returned id is
        // used to search as her.
        long priya = server.addUser("Priya", "FEMALE", 26, "MALE", 28.61, 77.21);
        // The added user's discover finds exactly one profile, the logged-in user.
        assertEquals(1, searchCount(priya));
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        tap(settings.findViewById(R.id.rlDisableAccount));
        // The first dialog's disable option opens a confirming alert, which the positive button
        // accepts.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDisableAccount));
        tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(settings::isFinishing);
        assertNull(preferences.getWooUserId(context));
        assertEquals(SplashActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // After disabling, the added user's discover finds nobody.
        assertEquals(0, searchCount(priya));
    }

    @Test
    public void aHiddenProfileIsNoLongerDiscovered() throws Exception {
        long priya = server.addUser("Priya", "FEMALE", 26, "MALE", 28.61, 77.21);
        assertEquals(1, searchCount(priya));
        // The app launch tells whether the hide feature is on, as the home screen asks it.
        MeTestSupport.Result launched = new MeTestSupport.Result();
        // Built before the app launch call, to check what the screen shows without it.
        ActivitySettings before = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // Until then the hide switch isn't shown, nor the go-globe one, whose feature is off.
        assertFalse(before.findViewById(R.id.switchVisibleProfile).isShown());
        assertFalse(before.findViewById(R.id.sBWooGoGlobe).isShown());
        // Sends the app launch through this screen and waits, which stores whether the hide
        // feature is on.
        before.sendAppLaunch(launched);
        launched.await();
        // A new screen is built because only screens created after the launch answer show the hide
        // switch.
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        tap(settings.findViewById(R.id.switchVisibleProfile));
        settings.onBackPressed();

        assertFalse(preferences.isProfileVisibleToWorld(context));
        MeTestSupport.Result discover = new MeTestSupport.Result();
        // Discover is called again so the server gets the hidden setting before the count is read.
        DiscoverController.getInstance(context).getDiscoverData(null, 0, false, discover, 0, null, null, null, null);
        discover.await();
        // The added user now finds nobody, so the hidden profile is left out of her search.
        assertEquals(0, searchCount(priya));
    }

    @Test
    public void anInterruptedLocationPermissionPromptLeavesTheSettingsOpen() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        tap(settings.findViewById(R.id.rlUserLocationRow));
        tap(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(settings).getLastRequestedPermission() != null);
        // The screen must have asked for permission with request code 101, which is passed back
        // below.
        assertEquals(101, shadowOf(settings).getLastRequestedPermission().requestCode);
        // The system answers an interrupted prompt with empty arrays.
        settings.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aProfileShownAgainGetsItsMatchesTabBack() {
        // The second login replaces the stored session, so everything after it runs as the female
        // user.
        MeTestSupport.logIn(server, context, "Priya", "FEMALE");
        // The app fetches her stored preferences after the login, as for Arjun above.
        MeTestSupport.Result fetched = new MeTestSupport.Result();
        PreferenceController.getInstance(context).getAppPreferences(fetched);
        fetched.await();
        server.addUser("Ravi", "MALE", 28, "FEMALE", 0, 0);
        // The controller is kept to drive home's lifecycle while other screens change settings.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The home screen's app launch turns the hide feature on; discover finds Ravi.
        waitFor(() -> preferences.isProfileVisibilityFeatureActive(context));
        waitFor(() -> home.get().mDiscoverFragment.mDiscoverCardData != null && home.get().mDiscoverFragment.mDiscoverCardData.size() > 0);
        // Home is paused and stopped while the settings screen runs, then restarted and resumed,
        // so it sees the change as a user returning to it would.
        home.pause().stop();
        toggleVisibility(Robolectric.buildActivity(ActivitySettings.class).setup().get());
        home.restart().resume();
        // Tab 1 is chosen before tab 2, so tab 2 is newly selected after the resume.
        chooseTab(home.get(), 1);
        chooseTab(home.get(), 2);
        // While hidden, the Matches tab shows the hidden-profile view.
        seen(home.get().findViewById(R.id.layoutHiddenProfileEmptyView));

        // Change on the Matches tab opens the settings, where she is shown again.
        tap(home.get().findViewById(R.id.tvHideStatusChange));
        // The Change link starts settings; that Intent opens the screen used to turn visibility
        // back on.
        Intent change = nextStarted(home.get());
        home.pause().stop();
        toggleVisibility(Robolectric.buildActivity(ActivitySettings.class, change).setup().get());
        home.restart().resume();
        chooseTab(home.get(), 1);
        chooseTab(home.get(), 2);
        assertTrue(preferences.isProfileVisibleToWorld(context));
        // Once she is shown again, the hidden view is gone and the matches container shows.
        assertFalse(home.get().findViewById(R.id.layoutHiddenProfileEmptyView).isShown());
        seen(home.get().findViewById(R.id.containerMatchEmptyScreenAndMatches));
    }

    /**
     * Flips the visibility switch and presses back, which is what saves it.
     */
    private static void toggleVisibility(ActivitySettings settings) {
        tap(settings.findViewById(R.id.switchVisibleProfile));
        settings.onBackPressed();
    }

    /**
     * Taps the home tab at the given index through its tab view, as a user would.
     */
    private static void chooseTab(HomeActivity home, int index) {
        tap(((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(index).view);
    }

    @Test
    public void deleteFeedbackDeletesTheAccountOnTheServer() throws Exception {
        DeleteFeedbackActivity delete = Robolectric.buildActivity(DeleteFeedbackActivity.class).setup().get();
        // A feedback text is entered before submitting.
        seen((EditText) delete.findViewById(R.id.eTFeedback)).setText("Met someone here");
        // Kept before the delete, because the stored user id is cleared afterwards.
        String id = String.valueOf(wooId);
        tap(delete.findViewById(R.id.tvSubmitDelete));

        waitFor(delete::isFinishing);
        assertNull(preferences.getWooUserId(context));
        assertEquals(SplashActivity.class.getName(), nextStarted(delete).getComponent().getClassName());
        // The server refuses the deleted account's preferences with 401.
        assertEquals(401, RequestGenerator.createRequest(PreferenceRequests.class).getAppPreferences(id).execute().code());
    }

    /**
     * execute() runs the call synchronously and returns the whole Response, so tests can read both
     * the status code and the body.
     */
    private Response<GetPreferencesResponse> serverPreferences() throws Exception {
        return RequestGenerator.createRequest(PreferenceRequests.class).getAppPreferences(String.valueOf(wooId)).execute();
    }

    /** How many profiles another user's discover finds, asked as that user's app would. */
    private int searchCount(long viewer) throws Exception {
        // POSTs straight to the server's discover path with the viewer's id in the query, so the
        // count reflects the server's data, not the app's stored login.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "v22/user/activity/discover?wooId=" + viewer).openConnection();
        connection.setRequestMethod("POST");
        // For an error status HttpURLConnection throws here, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the searchProfileCount field of the JSON answer is read.
            return body.get("searchProfileCount").getAsInt();
        }
    }

    private static AlertDialog latestAlert() {
        // The cast fails if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // getNextStartedActivity takes the next started Intent off the shadow's queue, so each
        // call returns a different one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Like a boolean supplier but allowed to throw checked exceptions.
     */
    private interface Check {
        boolean get() throws Exception;
    }

    /**
     * Wraps any thrown exception in an AssertionError, so a failing server call fails the test and
     * is not swallowed.
     */
    private static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
