/*
 * Walks a new user through the whole onboarding chain, from phone login to the screen after
 * location, the way the app itself links the screens. Each step takes the intent the previous
 * screen started, builds that activity from it, checks it is the expected screen, fills in the
 * step and clicks next. onboardNewUser is public and static so that other tests can start from an
 * onboarded user. Location uses a granted permission, a simulated GPS fix and a Geocoder shadow
 * that always answers with the same city.
 */
package com.jalvovan.woo.activity.onboarding;

import static com.jalvovan.woo.activity.onboarding.PhoneLoginTest.loginWithPhone;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.touch;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.activity.profileWizard.RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import stubserver.WooBackendServer;

/** The steps a new user goes through after login, as the screens chain them, up to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class OnboardingTest {

    /**
     * A fresh stub server per test, so phone numbers and stored profiles from other tests do not
     * interfere.
     */
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the screen of the intent and returns it. */
    private static Activity open(Intent intent) throws Exception {
        // The class named in the intent's component is loaded by reflection; this works only for
        // explicit intents, and a class that is not an Activity fails in asSubclass.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Waits for the screen to start the next one and returns that intent. */
    private static Intent next(Activity screen) {
        // Peeking first leaves the start in the queue while waiting; the following get then
        // consumes it, so the next call sees only later starts.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Clicks like a user: ButterKnife's click listeners take the next click only after the main looper ran. */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that shows the text (a tag in a tag list). */
    private static View withText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled or spanned text still
        // matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first search in child order that returns the first match and null if nothing
        // matches; a null reaching tap would fail the test at that step.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The device's geocoder, with the map data of the city the tests' locations lie in. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.getDefault());
            address.setLocality("Bengaluru");
            address.setAdminArea("Karnataka");
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void aNewUserGoesThroughTheOnboardingStepsToHome() throws Exception {
        assertEquals(HomeActivity.class.getName(), onboardNewUser(server, "9812345678").getComponent().getClassName());
        // The city comes from the geocoder shadow, not from the coordinates, so any simulated fix
        // would give Bengaluru.
        assertEquals("Bengaluru", SharedPreferenceUtil.getInstance().getLocationInfo(RuntimeEnvironment.getApplication()).getCityName());
        assertTrue(SharedPreferenceUtil.getInstance().isUserConfirmed(RuntimeEnvironment.getApplication()));
    }

    /** Logs a new user in and takes them through the onboarding screens; returns the screen the last one starts. */
    public static Intent onboardNewUser(WooBackendServer server, String phone) throws Exception {
        // Login ends on the location-flow PostLoginActivity intent, and opening it starts the
        // first onboarding step.
        Activity screen = open(loginWithPhone(server, phone));

        screen = open(next(screen));
        assertEquals(NameActivity.class, screen.getClass());
        seen((EditText) screen.findViewById(R.id.etFirstName)).setText("ravi");
        click(screen, R.id.nextBtnLayout);

        screen = open(next(screen));
        assertEquals(GenderActivity.class, screen.getClass());
        // the user picks the gender by its word
        tap(withText(screen.getWindow().getDecorView(), "Male"));
        shadowOf(Looper.getMainLooper()).idle();
        // The word picked in the layout must select the male gender image, showing that the text
        // and the image drive the same choice.
        assertTrue(screen.findViewById(R.id.ivMaleGender).isSelected());
        click(screen, R.id.nextBtnLayout);

        screen = open(next(screen));
        assertEquals(DOBActivity.class, screen.getClass());
        click(screen, R.id.llSelectDOBLayout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so (1998, 4, 17) is 17 May 1998.
        picker.updateDate(1998, 4, 17);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the date the dialog sets reach the screen before next is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.nextBtnLayout);

        screen = open(next(screen));
        assertEquals(RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class, screen.getClass());
        // Picks the tag by its visible text, since its position in the list is not fixed here.
        tap(withText(screen.getWindow().getDecorView(), "Long term"));
        click(screen, R.id.btnNext);

        screen = open(next(screen));
        assertEquals(ActivityTagSelection.class, screen.getClass());
        // Idling first lets the RecyclerView lay out its rows; without it, getChildAt(0) has no
        // row to touch.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tags = screen.findViewById(R.id.rvTags);
        touch(tags, tags.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.btnNext);

        screen = open(next(screen));
        assertEquals(AboutMe.class, screen.getClass());
        seen((EditText) screen.findViewById(R.id.edAboutMe)).setText("I like long walks and good books.");
        click(screen, R.id.nextBtnLayout);

        screen = open(next(screen));
        assertEquals(PostLoginActivity.class, screen.getClass());

        // the user allows the location, and the device's location service hands one over
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen = open(next(screen));
        assertEquals(GetLocationActivity.class, screen.getClass());
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // Idling first runs the screen's queued start-up work, so the simulated fix arrives after
        // that work is done.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        return next(screen);
    }
}
