/*
 * Walks the profile-completion wizard through its real activities, screen by screen, against a
 * stub backend. Each screen is started from the intent the previous screen queued, after that
 * intent is copied through a Parcel as the system would copy it. The first test answers every step
 * and then checks the stored profile. The second stores height and story first, then checks that
 * the wizard skips those steps. The third verifies a phone number through the OTP login screen.
 * Each test first opens the home screen and waits for the stored profile widgets, because the
 * wizard entry builds its list of steps from them.
 */
package com.jalvovan.woo.activity.profileWizard;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.touch;
import static com.jalvovan.woo.MeTestSupport.myProfile;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.os.Looper;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MyEthnicityActivity;
import com.jalvovan.woo.activity.common.WorkPlaceAndCollegeListActivity;
import com.jalvovan.woo.activity.onboarding.PhoneLoginTest;
import com.jalvovan.woo.activity.onboarding.PhoneNumberLoginActivity;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own started server, and the user must be logged in before any screen
        // can load a profile.
        server = new WooBackendServer();
        server.start();
        logIn(server, app, "Asha", "FEMALE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An intent as the system hands it to another screen: written to a parcel and read back. */
    private static Intent sent(Intent intent) {
        // A Parcel round trip drops everything that is not written to the parcel. A screen built
        // from the copy sees only what survives parceling, never the sender's own extra objects.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start after writing, otherwise createFromParcel would read
        // from the end and find nothing.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out, because the copy no longer
        // depends on it.
        parcel.recycle();
        return copy;
    }

    /** Starts the screen the last one asked for, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next start-for-result from the sender's queue, so each call consumes one
        // request. The class-name check fails fast when the wizard opens a different step than the
        // test expects.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, sent(intent)).setup().get();
    }

    /** The wizard's first two steps: the photos step moves on as it is; the tags step needs one tag. */
    private static ActivityTagSelection passPhotosAndPickATag(ActivityWizardEntry entry) {
        // The photos step needs no picture here. Tapping next moves on with whatever album the
        // profile already has.
        MyPhotosActivity photos = next(entry, MyPhotosActivity.class);
        tap(photos.findViewById(R.id.btnNext));
        ActivityTagSelection tags = next(photos, ActivityTagSelection.class);
        RecyclerView unselected = tags.findViewById(R.id.rvTags);
        // The tag list fills in asynchronously. Touching before any child exists would find no
        // row.
        waitFor(() -> unselected.getChildCount() > 0);
        // The first unselected tag is chosen, which is the single tag that the final test expects
        // on the profile.
        touch(unselected, unselected.getChildAt(0));
        tap(tags.findViewById(R.id.btnNext));
        return tags;
    }

    @Test
    public void theWizardSavesEachAnswerAndTheProfileShowsIt() throws Exception {
        // The home screen's app launch finds the server's configuration newer and stores what it carries.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The widgets, three crush templates and four wish-bag activities are what the stub
        // server's configuration carries. The widget wait must come first, because the wizard
        // entry depends on it.
        waitFor(() -> SharedPreferenceUtil.getInstance().getProfileWidgetsFromServer(app) != null);
        waitFor(() -> BaseController.getInstance(app).getCrushTemplatesFromDatabase().size() == 3);
        assertEquals(4, SharedPreferenceUtil.getInstance().getWishBagActivitiesDto(app).getWishBagActivitiesDtoArrayList().size());
        // The entry screen is built directly rather than launched from home. It reads the widgets
        // stored above.
        ActivityWizardEntry entry = Robolectric.buildActivity(ActivityWizardEntry.class).setup().get();
        // The progress view disappears once the entry has finished loading, and only then is the
        // complete-profile button wired to the first step.
        waitFor(() -> entry.findViewById(R.id.cpvCompleteProfile).getVisibility() != View.VISIBLE);
        tap(entry.findViewById(R.id.btnCompleteProfile));

        ActivityTagSelection tags = passPhotosAndPickATag(entry);

        MyHeightActivity height = next(tags, MyHeightActivity.class);
        // The bar starts at 122 cm, so a progress of 48 means 170 cm. That is about 66.9 inches,
        // which the final check expects to read as 5'7''.
        seen((SeekBar) height.findViewById(R.id.verticalSeekBar)).setProgress(170 - 122);
        tap(height.findViewById(R.id.btnNext));

        MyStoryActivity story = next(height, MyStoryActivity.class);
        seen((EditText) story.findViewById(R.id.edAboutMe)).setText("Chai and long walks");
        tap(story.findViewById(R.id.btnNext));

        MyWorkAndEducationActivity work = next(story, MyWorkAndEducationActivity.class);
        // Tapping the designation field opens the work-place and college list for a result, not
        // the next wizard step.
        tap(work.findViewById(R.id.tvDesignation));
        ShadowActivity.IntentForResult toList = shadowOf(work).getNextStartedActivityForResult();
        WorkPlaceAndCollegeListActivity designations = Robolectric.buildActivity(WorkPlaceAndCollegeListActivity.class, sent(toList.intent)).setup().get();
        RecyclerView rows = designations.findViewById(R.id.tag_recycler_view);
        // Row 1 is tapped, so at least two rows must have loaded. The stub server's second
        // designation is the one checked at the end as "Doctor".
        waitFor(() -> rows.getChildCount() > 1);
        tap(rows.getChildAt(1).findViewById(R.id.rlTagView));
        // Back press is what sets the list's result. The result is then copied through a Parcel
        // and handed back to the work screen by hand.
        designations.onBackPressed();
        shadowOf(work).receiveResult(toList.intent, shadowOf(designations).getResultCode(), sent(shadowOf(designations).getResultIntent()));
        tap(work.findViewById(R.id.btnNext));

        GlobalCitizenActivity citizen = next(work, GlobalCitizenActivity.class);
        // The religion spinner listens once its short start delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Position 2 of the religion list is the entry the final check expects as "Muslim".
        seen((Spinner) citizen.findViewById(R.id.spinnerReligion)).setSelection(2);
        tap(citizen.findViewById(R.id.tvActionEthnicity1));
        ShadowActivity.IntentForResult toEthnicity = shadowOf(citizen).getNextStartedActivityForResult();
        MyEthnicityActivity ethnicity = Robolectric.buildActivity(MyEthnicityActivity.class, sent(toEthnicity.intent)).setup().get();
        RecyclerView ethnicities = ethnicity.findViewById(R.id.rvEthnicity);
        // The ethnicity list must have at least three rows, since row index 2 is touched. That row
        // ends up on the profile as "Tamil".
        waitFor(() -> ethnicities.getChildCount() > 2);
        touch(ethnicities, ethnicities.getChildAt(2));
        ethnicity.onBackPressed();
        shadowOf(citizen).receiveResult(toEthnicity.intent, shadowOf(ethnicity).getResultCode(), sent(shadowOf(ethnicity).getResultIntent()));
        tap(citizen.findViewById(R.id.btnNext));

        // The lifestyle and zodiac tags, the questions and the verified login number need no answer here;
        // the last step ends the wizard.
        RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity lifestyle = next(citizen, RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class);
        tap(lifestyle.findViewById(R.id.btnNext));
        RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity zodiac = next(lifestyle, RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class);
        tap(zodiac.findViewById(R.id.btnNext));
        QuestionAndAnswerActivity questions = next(zodiac, QuestionAndAnswerActivity.class);
        tap(questions.findViewById(R.id.btnNext));
        ActivityWizardVerifyPhoneNumber phone = next(questions, ActivityWizardVerifyPhoneNumber.class);
        // Only checks that the verified-number label is visible. The logged-in user already has a
        // verified number, so this step asks for nothing.
        seen(phone.findViewById(R.id.tvNumberVerified));
        tap(phone.findViewById(R.id.btnNext));
        // The last step shows the completion dialog instead of starting another screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Ethnicity is waited on because the wizard's final save must reach the stored profile
        // before any field is read.
        waitFor(() -> !myProfile(app).getEthnicity().isEmpty());
        DiscoverUserInfoDto profile = myProfile(app);
        assertEquals("5'7''", profile.getHeight());
        // The story is stored URL-encoded with '+' for spaces, and URLDecoder turns it back into
        // "Chai and long walks".
        assertEquals("Chai and long walks", URLDecoder.decode(profile.getPersonalQuote(), StandardCharsets.UTF_8.name()));
        assertEquals("Doctor", profile.getDesignation().get(0).getName());
        assertEquals("Muslim", profile.getSelectedReligion().get(0).getName());
        assertEquals("Tamil", profile.getEthnicity().get(0).getName());
        // Exactly one tag is expected, matching the single tag picked on the tags step.
        assertEquals(1, profile.getTagsDtos().size());
    }

    @Test
    public void theWizardSkipsThePartsTheProfileHasAndAsksForTheMissingTags() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> SharedPreferenceUtil.getInstance().getProfileWidgetsFromServer(app) != null);
        MeTestSupport.Result saved = new MeTestSupport.Result();
        // The payload stores height and story straight through the controller before the wizard
        // opens. The story is sent in its encoded '+' form.
        MeController.getInstance(app).submitUserProfileInformation(SharedPreferenceUtil.getInstance().getWooUserId(app), null,
                "{\"height\":\"5'7''\",\"showHeightType\":\"INCHES\",\"personalQuote\":\"Chai+and+long+walks\"}", saved);
        // Blocks until the server has answered. Otherwise the wizard entry could read a profile
        // without these fields.
        saved.await();

        ActivityWizardEntry entry = Robolectric.buildActivity(ActivityWizardEntry.class).setup().get();
        waitFor(() -> entry.findViewById(R.id.cpvCompleteProfile).getVisibility() != View.VISIBLE);
        tap(entry.findViewById(R.id.btnCompleteProfile));
        // Height and story are on the profile: after the photos and the tags, the wizard goes on to work.
        next(passPhotosAndPickATag(entry), MyWorkAndEducationActivity.class);
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void aNumberVerifiedOnTheWizardsPhoneStepReachesTheServer() {
        // The app starts with the server's OTP login for India that Remote Config publishes.
        PhoneLoginTest.startWithServerOtp(server);
        // The wizard's steps as its entry keeps them from the server's widgets: the number comes last.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The wizard's step order is the stored widget list, so it must be present before the
        // entry screen is built.
        waitFor(() -> SharedPreferenceUtil.getInstance().getProfileWidgetsFromServer(app) != null);
        ActivityWizardEntry entry = Robolectric.buildActivity(ActivityWizardEntry.class).setup().get();
        waitFor(() -> entry.findViewById(R.id.cpvCompleteProfile).getVisibility() != View.VISIBLE);
        // A user who signed up without a number.
        DiscoverUserInfoDto profile = myProfile(app);
        // Clearing the number on the in-memory profile, and passing that profile in the intent,
        // makes the phone step offer verification.
        profile.getPhoneNumberDto().setPhoneNumber(null);
        Intent toPhone = new Intent(app, ActivityWizardVerifyPhoneNumber.class).putExtra("intent_key_user_info", profile);
        ActivityWizardVerifyPhoneNumber phone = Robolectric.buildActivity(ActivityWizardVerifyPhoneNumber.class, toPhone).setup().get();
        tap(phone.findViewById(R.id.btnVerifyNumber));

        ShadowActivity.IntentForResult toOtp = shadowOf(phone).getNextStartedActivityForResult();
        // The OTP screen is built from the phone step's queued intent without a Parcel copy.
        PhoneNumberLoginActivity otp = Robolectric.buildActivity(PhoneNumberLoginActivity.class, toOtp.intent).setup().get();
        EditText field = otp.findViewById(R.id.etPhoneNumber);
        // Ten local digits. The server stores the code under the number with the +91 prefix that
        // the India locale adds.
        seen(field).setText("9812345678");
        tap(otp.findViewById(R.id.btnProceed));
        // The same field is reused for the code. The test waits both for the server to have issued
        // a code for "+919812345678" and for the field to be emptied.
        waitFor(() -> server.otp("+919812345678") != null && field.getText().length() == 0);
        seen(field).setText(server.otp("+919812345678"));
        tap(otp.findViewById(R.id.btnProceed));
        waitFor(otp::isFinishing);
        // The OTP screen's result is copied through a Parcel and given back to the phone step, as
        // the system would deliver it.
        shadowOf(phone).receiveResult(toOtp.intent, shadowOf(otp).getResultCode(), sent(shadowOf(otp).getResultIntent()));

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the flag on the stored profile shows that the verified number reached the server.
        assertTrue(myProfile(app).isVerifiedMsisdn());
    }
}
