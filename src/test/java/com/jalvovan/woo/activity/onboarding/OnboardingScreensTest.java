/*
 * Runs the onboarding screens that sit beside the main registration chain under Robolectric,
 * against a stub backend server, and checks which screen each starts next and what it saves in
 * preferences or on the server. Each test also checks what a screen does when the network is gone
 * or the user declines. The @Before login starts the server and logs in by phone, so every screen
 * is built with a logged-in user, and @After stops the server. The click helper idles the main
 * looper after each tap, and setOnline replaces the shadow ConnectivityManager's active network.
 * The city-search tests share three helpers: citySearch waits for the login's background store of
 * top cities, shown reads the rendered rows, and pick taps one row and returns the location the
 * screen hands back.
 */
package com.jalvovan.woo.activity.onboarding;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.touch;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.activity.onboarding.PhoneLoginTest.loginWithPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.MeTestSupport;
import com.google.android.libraries.places.api.Places;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.adapter.SwipingLocationAutocompleteAdapter;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.model.me.wooglobe.WooGlobeNetworkDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.WooBackendServer;

/** The onboarding screens beside the main chain: each as the app starts it, after a phone login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class OnboardingScreensTest {

    /**
     * A new server is made and started for each test in logIn and stopped in stopServer, so each
     * test talks to its own server.
     */
    private WooBackendServer server;
    private Context context;

    /**
     * The server has to be running before loginWithPhone sends the login to it.
     */
    @Before
    public void logIn() throws Exception {
        server = new WooBackendServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        loginWithPhone(server, "9812300001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idling the main looper after the tap runs whatever the click posted, such as started
     * activities, finish calls and handlers, before the caller asserts.
     */
    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Offline is modelled as no active network at all (null), not as a network that is down;
     * online is a connected Wi-Fi network.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void theStartScreenLeadsANewUserOnToRegistration() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tap.
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        click(start, R.id.tvStart);
        // Moving on both finishes the start screen and starts the name screen.
        assertTrue(start.isFinishing());
        assertEquals(NameActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenIntentAndAgeRangeAreSavedOnTheServerBeforeMovingOn() {
        // The choice is sent to the server first and the next screen starts only after the answer.
        // waitFor therefore polls with peekNextStartedActivity, which leaves the started intent
        // queued, and the preferences are read only after that.
        UserIntentActivity intent = Robolectric.buildActivity(UserIntentActivity.class).setup().get();
        click(intent, R.id.intentLoveMyLayout);
        click(intent, R.id.ivFemaleGender);
        click(intent, R.id.tvNext);
        waitFor(() -> shadowOf(intent).peekNextStartedActivity() != null);
        assertEquals("LOVE", SharedPreferenceUtil.getInstance().getRelationshipPreference(context));
        assertEquals("FEMALE", SharedPreferenceUtil.getInstance().getUserLoveFromPreference(context));
        assertEquals(18, SharedPreferenceUtil.getInstance().getUserMinAgeFromPreference(context));
    }

    @Test
    public void aMaleUserWithoutAnAgeIsRegisteredFromTheAgeGenderScreen() {
        AgeGenderActivity screen = Robolectric.buildActivity(AgeGenderActivity.class).setup().get();
        // With the gender choice hidden, only a birth date is entered here, so the MALE checked at
        // the end is not picked on this screen.
        assertEquals(View.GONE, screen.findViewById(R.id.genderLayout).getVisibility());
        click(screen, R.id.llSelectDOBLayout);
        // Tapping the date row opens a DatePickerDialog, and ShadowDialog returns the most recent
        // dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from zero, so 0 is January and the date set is 5 January 1995.
        picker.updateDate(1995, 0, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(screen, R.id.tvNext);
        // This screen returns a result instead of starting another one, so the test waits for it
        // to finish and then checks RESULT_OK.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("MALE", SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(context));
    }

    @Test
    public void withoutABirthDateTheAgeGenderScreenCannotMoveOn() {
        AgeGenderActivity screen = Robolectric.buildActivity(AgeGenderActivity.class).setup().get();
        // No date has been picked since setup, so Next starts out disabled.
        assertFalse(seen(screen.findViewById(R.id.tvNext)).isEnabled());
    }

    @Test
    public void theTagIntroMovesOnToTheNextOnboardingStep() {
        MyTag tag = Robolectric.buildActivity(MyTag.class).setup().get();
        click(tag, R.id.tvStart);
        // the server's login answer asks for an about-me text: that step comes next
        assertEquals(AboutMe.class.getName(), shadowOf(tag).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfirmedLocationTakesTheUserHome() {
        // The confirm screen is built on its own intent rather than started by the finder, so the
        // finder only gets its answer through the onActivityResult call made by hand below.
        GetLocationActivity finder = Robolectric.buildActivity(GetLocationActivity.class).setup().get();
        Location here = new Location();
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        here.setCityName("Bengaluru");
        here.setStateName("Karnataka");
        // The Location is passed as a Parcelable extra under the same key that pick later reads
        // back from the city search.
        Intent ask = new Intent(context, LocationConfirmActivity.class).putExtra("intent_key_location", here);
        LocationConfirmActivity confirm = Robolectric.buildActivity(LocationConfirmActivity.class, ask).setup().get();
        // The detected place is shown as the city and then the state, joined by a comma.
        assertEquals("Bengaluru, Karnataka", seen((TextView) confirm.findViewById(R.id.detectedLocation)).getText().toString());
        click(confirm, R.id.setLocationButton);
        assertTrue(confirm.isFinishing());
        // GetLocationActivity's request code for the confirmation
        finder.onActivityResult(109, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertEquals(HomeActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLocationTheUserDoesNotConfirmLeadsToTheCitySearch() {
        // getNextStartedActivity removes each intent it returns, so this loop empties everything
        // the finder started during setup. The checks below then see only what the confirmation
        // result starts.
        GetLocationActivity finder = Robolectric.buildActivity(GetLocationActivity.class).setup().get();
        while (shadowOf(finder).getNextStartedActivity() != null) ;
        Intent ask = new Intent(context, LocationConfirmActivity.class).putExtra("intent_key_location", new Location());

        // Backing out and tapping change location are two separate ways of declining. Each result
        // goes to the finder with the same request code, and both lead to the city search.
        LocationConfirmActivity back = Robolectric.buildActivity(LocationConfirmActivity.class, ask).setup().get();
        back.onBackPressed();
        finder.onActivityResult(109, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertEquals(OnBoardLocationSearchActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());

        LocationConfirmActivity change = Robolectric.buildActivity(LocationConfirmActivity.class, ask).setup().get();
        click(change, R.id.changeLocationButton);
        finder.onActivityResult(109, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(OnBoardLocationSearchActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
        // Declining leaves the finder open under the search screen.
        assertFalse(finder.isFinishing());
    }

    @Test
    public void offlineTheStartAndIntentScreensStayPut() {
        // Going offline before the screens are built means they see no network from the start.
        setOnline(false);
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        click(start, R.id.tvStart);
        // While offline, the tap neither finishes the start screen nor starts another one.
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        UserIntentActivity intent = Robolectric.buildActivity(UserIntentActivity.class).setup().get();
        click(intent, R.id.intentLoveMyLayout);
        click(intent, R.id.ivFemaleGender);
        click(intent, R.id.tvNext);
        assertNull(shadowOf(intent).getNextStartedActivity());
        // assertFalse on equals also passes when no relationship preference is stored at all
        // (null).
        assertFalse("LOVE".equals(SharedPreferenceUtil.getInstance().getRelationshipPreference(context)));
    }

    /** The city search as onboarding opens it, over the server's top cities that the login stores in the background. */
    private OnBoardLocationSearchActivity citySearch() {
        // waitFor polls the MeController store until the four cities the login saves in the
        // background are there, because the list checks below expect all four.
        MeController store = MeController.getInstance(context);
        waitFor(() -> store.getAllCities().size() == 4);
        // The screen is built with the blocker flag set, the way onboarding opens it.
        return Robolectric.buildActivity(OnBoardLocationSearchActivity.class,
                new Intent(context, OnBoardLocationSearchActivity.class).putExtra("is_location_selection_blocker", true)).setup().get();
    }

    /** The rows the city list shows on the screen. */
    private static List<String> shown(OnBoardLocationSearchActivity search) {
        RecyclerView cities = search.findViewById(R.id.citiesList);
        // Idling first lets the adapter bind rows posted after the last text change. Only rows
        // attached as children are read, so a row scrolled off screen would not appear.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < cities.getChildCount(); i++) rows.add(seen((TextView) cities.getChildAt(i).findViewById(R.id.locationText)).getText().toString());
        return rows;
    }

    /** Taps the city list's row at the position and returns what the screen hands back. */
    private static Location pick(OnBoardLocationSearchActivity search, int position) {
        // shown is called here only for its looper idle, which lays out the row before it is
        // touched.
        shown(search);
        RecyclerView cities = search.findViewById(R.id.citiesList);
        // The position indexes the children on screen, which matches the adapter position while
        // the list is scrolled to the top.
        touch(cities, cities.getChildAt(position));
        waitFor(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent().getParcelableExtra("intent_key_location");
    }

    @Test
    public void aTypedCityIsFoundAndPickedWithItsCoordinatesForTheAppAndTheServer() {
        OnBoardLocationSearchActivity search = citySearch();
        // Typing starts a place query. When its results replace the server's cities, the top-city
        // header is hidden, and that is what the wait polls for.
        seen((EditText) search.findViewById(R.id.autoCompleteTV)).setText("Pun");
        waitFor(() -> search.findViewById(R.id.tvTopCity).getVisibility() == View.GONE);
        assertEquals(List.of("Pune, Maharashtra, India"), shown(search));
        Location picked = pick(search, 0);
        assertEquals("Pune, Maharashtra", picked.getCityName() + ", " + picked.getStateName());
        assertEquals(18.5204, picked.getLatitude(), 1e-6);
        // The returned location and the one stored in preferences name the same place: the
        // latitude is checked on the first and the longitude on the second.
        Location kept = SharedPreferenceUtil.getInstance().getLocationInfo(context);
        assertEquals("Pune", kept.getCityName());
        assertEquals(73.8567, kept.getLongitude(), 1e-6);

        // discover, as the home screen calls it, takes the location to the server
        MeTestSupport.Result discover = new MeTestSupport.Result();
        DiscoverController.getInstance(context).getDiscoverData(null, 0, false, discover, 0, null, null, null, "[]");
        // await returns only after the discover callback, so the location has been sent before the
        // globe state is read back.
        discover.await();
        MeTestSupport.Result held = new MeTestSupport.Result();
        // The globe state is read straight from the network service for the logged-in user id, so
        // the check sees what the server holds.
        MeNetworkService.getInstance().getWooGlobeState(SharedPreferenceUtil.getInstance().getWooUserId(context), held);
        WooGlobeNetworkDto onServer = (WooGlobeNetworkDto) held.await();
        assertEquals("Pune", onServer.getCity());
        assertEquals(18.5204, onServer.getLatitude(), 1e-6);
        assertEquals(73.8567, onServer.getLongitude(), 1e-6);
    }

    @Test
    public void whenNoPlaceMatchesTheServersCitiesStayOfferedAndOneCanBePicked() {
        OnBoardLocationSearchActivity search = citySearch();
        seen((EditText) search.findViewById(R.id.autoCompleteTV)).setText("zzq");
        // A query that matches no place leaves the server's cities listed, in the server's order,
        // with the current-location option still offered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvMyCurrentLocation).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvTopCity).getVisibility());
        assertEquals(List.of("Bengaluru, Karnataka", "Mumbai, Maharashtra", "Delhi, Delhi", "Pune, Maharashtra"), shown(search));
        // a blocker keeps the user here until a location is chosen
        search.onBackPressed();
        assertFalse(search.isFinishing());

        // The blocker does not stop a pick: choosing a row still finishes the screen with
        // RESULT_OK.
        Location picked = pick(search, 0);
        assertEquals("Bengaluru", picked.getCityName());
        assertEquals(12.97, picked.getLatitude(), 1e-6);
    }

    @Test
    public void aCityQueryThatFindsNothingEmptiesTheSuggestionsOfTheLastOne() {
        // the globe settings' city field shows these suggestions in a dropdown list
        SwipingLocationAutocompleteAdapter suggestions = new SwipingLocationAutocompleteAdapter(context, Places.createClient(context));
        // The ListView is not attached to any window, so rows measures and lays it out itself
        // before reading its children.
        ListView dropdown = new ListView(context);
        dropdown.setAdapter(suggestions);
        suggestions.getAndPopulateAutoCompletePlaces("Pun");
        assertEquals(List.of("Pune, Maharashtra, India"), rows(dropdown));
        // The second query finds no place, and the list goes from one row to none instead of
        // keeping Pune.
        suggestions.getAndPopulateAutoCompletePlaces("Punzzq");
        assertEquals(List.of(), rows(dropdown));
    }

    /** The rows a list shows once the answers have come and it has been laid out. */
    private static List<String> rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed 480 by 800 pixels makes the ListView create child
        // views for the adapter's items; until then getChildCount is zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i).findViewById(R.id.cityStateCountryName)).getText().toString());
        return rows;
    }

    @Test
    public void aCityTypedOnPastEveryPlaceBringsTheServersCitiesBack() {
        OnBoardLocationSearchActivity search = citySearch();
        EditText typed = seen((EditText) search.findViewById(R.id.autoCompleteTV));
        typed.setText("Pun");
        // Waiting for the header to hide first proves the Pun results were shown. The later wait
        // for VISIBLE then shows the server's cities came back because the longer query failed,
        // not because the screen was still in its first state.
        waitFor(() -> search.findViewById(R.id.tvTopCity).getVisibility() == View.GONE);
        typed.setText("Punzzq");
        waitFor(() -> search.findViewById(R.id.tvTopCity).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Bengaluru, Karnataka", "Mumbai, Maharashtra", "Delhi, Delhi", "Pune, Maharashtra"), shown(search));
    }

    @Test
    public void anInterruptedLocationRequestLeavesTheCitySearchOpen() {
        OnBoardLocationSearchActivity search = citySearch();
        // Tapping current location requests a runtime permission, and the shadow records the
        // request code the screen used.
        click(search, R.id.tvMyCurrentLocation);
        assertEquals(101, shadowOf(search).getLastRequestedPermission().requestCode);
        // The system answers an interrupted request with no permissions and no results.
        search.onRequestPermissionsResult(101, new String[0], new int[0]);
        // The answer holds neither a grant nor a denial, and the screen stays open.
        assertFalse(search.isFinishing());
    }

    @Test
    public void aPhotoPickedOnTheNoPhotoScreenIsUploadedAndTheScreenMovesOn() {
        // The pic-flow extra opens this screen as a step of onboarding.
        Intent noPic = new Intent(context, NewUserNoPicNew.class).putExtra("intent_key_onboarding_pic_flow", true);
        NewUserNoPicNew screen = Robolectric.buildActivity(NewUserNoPicNew.class, noPic).setup().get();
        // Tapping gallery asks for the image permission. Granting it by hand with the screen's
        // request code makes the screen launch the picker, which the shadow records as the next
        // activity started for a result.
        click(screen, R.id.btnGallery);
        screen.onRequestPermissionsResult(104, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://gallery/images/me.png");
        // A 30 by 40 PNG is registered with the shadow ContentResolver under the picked URI, so
        // the screen can open a real image stream from it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // receiveResult hands the picker's answer to the screen as if the gallery had returned
        // that URI.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        click(screen, R.id.tvOk);
        waitFor(screen::isFinishing);
        assertTrue(shadowOf(screen).getNextStartedActivity() != null);
        // The upload reaches the server: afterwards the profile's album holds exactly one photo.
        assertEquals(1, MeTestSupport.myProfile(context).getWooAlbum().size());
    }

    @Test
    public void withoutAConnectionTheNoInternetScreenShowsUntilTheUserIsBackOnline() {
        AboutMe about = Robolectric.buildActivity(AboutMe.class).setup().get();
        // The about-me screen is built while online, and the network is dropped only just before
        // the Next tap.
        setOnline(false);
        click(about, R.id.nextBtnLayout);
        Intent shown = shadowOf(about).getNextStartedActivity();
        assertEquals(NoInternetScreen.class.getName(), shown.getComponent().getClassName());
        // The no-internet screen is built from the exact intent the about-me screen started.
        NoInternetScreen noInternet = Robolectric.buildActivity(NoInternetScreen.class, shown).setup().get();
        click(noInternet, R.id.ivNoInternet);
        // A retry while offline keeps the screen open; once back online, the retry finishes it
        // without starting another screen.
        assertFalse(noInternet.isFinishing());
        setOnline(true);
        click(noInternet, R.id.ivNoInternet);
        assertTrue(noInternet.isFinishing());
        assertNull(shadowOf(noInternet).getNextStartedActivity());
    }
}
