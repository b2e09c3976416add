/*
 * Checks single wizard rules by building one screen at a time with a hand-made widget list and
 * profile, without walking the whole wizard. The rules covered are: story encoding, height units
 * and when a height is saved, the two-ethnicity limit, step order, the page counter, and the end
 * of the wizard. Profile values are saved through the controller and waited on. Screens receive
 * the stored profile in the same intent extra the wizard uses. Results are always read back from
 * the stored profile, which only changes after a server round trip.
 */
package com.jalvovan.woo.activity.profileWizard;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.touch;
import static com.jalvovan.woo.MeTestSupport.myProfile;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.MyEthnicityActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class WizardRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new WooBackendServer();
        server.start();
        logIn(server, app, "Asha", "FEMALE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Submits the JSON through the controller and blocks until the answer arrives. A screen built
     * right after this therefore sees the saved values.
     */
    private void save(String payload) {
        MeTestSupport.Result saved = new MeTestSupport.Result();
        MeController.getInstance(app).submitUserProfileInformation(SharedPreferenceUtil.getInstance().getWooUserId(app), null, payload, saved);
        saved.await();
    }

    private static Intent withProfile(Class<?> screen, DiscoverUserInfoDto profile) {
        // Passes the profile under the extra key the wizard screens read. Without it, a screen has
        // no profile to show or edit.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("intent_key_user_info", profile);
    }

    private static String text(android.app.Activity screen, int id) {
        // Asserts that the view is visible before reading it, so hidden text fails the test
        // instead of being compared.
        return seen((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aStoredStoryIsShownAsWrittenAndAnEditIsSavedEncodedOnce() {
        // With a single widget, the story screen is both the first step and the last.
        SharedPreferenceUtil.getInstance().updateProfileWidgets(new String[]{"MY_STORY"}, app);
        save("{\"personalQuote\":\"Chai+and+long+walks\"}");
        MyStoryActivity story = Robolectric.buildActivity(MyStoryActivity.class, withProfile(MyStoryActivity.class, myProfile(app))).setup().get();
        EditText about = story.findViewById(R.id.edAboutMe);
        // The stored quote uses '+' for spaces and is shown decoded.
        assertEquals("Chai and long walks", seen(about).getText().toString());

        about.append(" daily");
        tap(story.findViewById(R.id.btnNext));
        // The edited text is saved with each space encoded as '+', exactly once. A stored '+'
        // would become "%2B" if the shown text were encoded again.
        waitFor(() -> "Chai+and+long+walks+daily".equals(myProfile(app).getPersonalQuote()));
    }

    @Test
    public void theHeightScaleFollowsTheUsersUnitAndOnlyAMovedBarIsSaved() {
        // MY_STORY follows MY_HEIGHT, so a height screen that is not the last step opens the story
        // screen next.
        SharedPreferenceUtil.getInstance().updateProfileWidgets(new String[]{"MY_HEIGHT", "MY_STORY"}, app);
        // A centimetre user without a height: the scale runs 122 to 242 and the untouched default is not saved.
        DiscoverUserInfoDto profile = myProfile(app);
        // The unit is set only on the in-memory profile passed to the screen. The stored profile
        // keeps no height, so the screen starts from its default.
        profile.setShowHeightType("CM");
        MyHeightActivity inCm = Robolectric.buildActivity(MyHeightActivity.class, withProfile(MyHeightActivity.class, profile)).setup().get();
        assertEquals("122", text(inCm, R.id.tvMinHeight));
        assertEquals("242", text(inCm, R.id.tvMaxHeight));
        tap(inCm.findViewById(R.id.btnNext));
        assertEquals(MyStoryActivity.class.getName(), shadowOf(inCm).getNextStartedActivity().getComponent().getClassName());
        // Tapping next without moving the bar leaves the stored height empty.
        assertNull(myProfile(app).getHeight());

        // A feet-and-inches user with a stored height: the bar starts there and its top is saved as 7'11''.
        save("{\"height\":\"5'7''\",\"showHeightType\":\"INCHES\"}");
        MyHeightActivity inFeet = Robolectric.buildActivity(MyHeightActivity.class, withProfile(MyHeightActivity.class, myProfile(app))).setup().get();
        // 4'0'' is 48 inches and 7'11'' is 95 inches, roughly the 122 to 242 cm range shown in
        // feet.
        assertEquals("4'0''", text(inFeet, R.id.tvMinHeight));
        assertEquals("7'11''", text(inFeet, R.id.tvMaxHeight));
        assertEquals("5'7''", text(inFeet, R.id.tvHeight));
        SeekBar bar = inFeet.findViewById(R.id.verticalSeekBar);
        // Moving the bar to its maximum is what makes the save happen. The saved value is the top
        // label, 7'11''.
        seen(bar).setProgress(bar.getMax());
        tap(inFeet.findViewById(R.id.btnNext));
        waitFor(() -> "7'11''".equals(myProfile(app).getHeight()));
    }

    @Test
    public void aProfileTakesAtMostTwoEthnicities() {
        // Two ethnicities arrive preselected by id, as the wizard passes them in.
        Intent fromWizard = new Intent(app, MyEthnicityActivity.class).putExtra("key_intent_selected_ethnicity", new String[]{"1", "2"});
        MyEthnicityActivity screen = Robolectric.buildActivity(MyEthnicityActivity.class, fromWizard).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvEthnicity);
        waitFor(() -> rows.getChildCount() > 2);
        // A third row is touched, and the result still holds two entries, the second being
        // "Bengali". So the new pick does not replace an earlier one.
        touch(rows, rows.getChildAt(2));
        screen.onBackPressed();
        ArrayList<Ethnicity> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("key_intent_selected_ethnicity");
        assertEquals(2, picked.size());
        assertEquals("Bengali", picked.get(1).getName());
    }

    @Test
    public void theWizardFollowsTheServersOrderCountsPagesAndEndsAfterTheLastOne() {
        // The order is story first, then height. This is the reverse of the screens' natural
        // order, so a pass shows that the server's list is followed.
        SharedPreferenceUtil.getInstance().updateProfileWidgets(new String[]{"MY_STORY", "MY_HEIGHT"}, app);
        DiscoverUserInfoDto profile = myProfile(app);
        MyStoryActivity first = Robolectric.buildActivity(MyStoryActivity.class, withProfile(MyStoryActivity.class, profile)).setup().get();
        // The counter shows this screen's place in the widget list, here page 1 of 2.
        assertEquals(first.getString(R.string.label_wizard_screen_counter, 1, 2), text(first, R.id.tvScreenCounter));
        // Nothing written: the story is not saved and the next widget opens.
        tap(first.findViewById(R.id.btnNext));
        Intent toHeight = shadowOf(first).getNextStartedActivity();
        assertEquals(MyHeightActivity.class.getName(), toHeight.getComponent().getClassName());

        // The height screen is built from the intent the story screen started. The page position
        // therefore travels in that intent.
        MyHeightActivity last = Robolectric.buildActivity(MyHeightActivity.class, toHeight).setup().get();
        assertEquals(last.getString(R.string.label_wizard_screen_counter, 2, 2), text(last, R.id.tvScreenCounter));
        // On the last page, the next button reads as the done label.
        assertEquals(last.getString(R.string.btn_done), text(last, R.id.btnNext));
        tap(last.findViewById(R.id.btnNext));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        seen(ShadowDialog.getLatestDialog().findViewById(R.id.tvHeaderDone));
        // Ending the wizard shows the done dialog and starts no further activity.
        assertNull(shadowOf(last).getNextStartedActivity());
    }
}
