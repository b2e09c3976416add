/*
 * Lets the user pick a city during onboarding by typing into a search field backed by Places
 * autocomplete, by tapping a city from a server-provided list, or by using the device's current
 * location. The chosen place goes back to the caller as a Location extra. Each text change calls
 * getAutoCompletePlaces, whose success or failure rewrites mGoogleSuggestionCityList and calls
 * updateView. updateView refills the shared mCitiesAdapterList from either that list or the server
 * list. Item taps, the current-location row and LocationManagerController callbacks all end in
 * returnResultToCallerScreen, which saves the choice in shared preferences, sets RESULT_OK and
 * finishes, unless the blocker flag is set and nothing was chosen.
 */
package com.jalvovan.woo.activity.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.listener.LocationUpdateListener;
import com.jalvovan.woo.listener.MeRecyclerItemClickListener;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.List;

public class OnBoardLocationSearchActivity extends OnBoardingBaseActivity implements LocationUpdateListener, View.OnClickListener {

    private static final String TAG = "OnBoardLocationSearchActivity";

    /**
     * Request code for the fine-location permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_ACCESS_FINE_LOCATION = 101;
    /**
     * Result code used when back is allowed; it equals zero, the same value as
     * Activity.RESULT_CANCELED.
     */
    private static final int BACK_PRESSED = 0;
    private static final int UPDATE_LOCATION = 109;
    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 200;
    /**
     * A single span instance reused for every prediction's primary and secondary text.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD); //Style to bold the places prefix
    /**
     * One session token per activity instance, shared by every autocomplete request made while the
     * user types.
     */
    private AutocompleteSessionToken autocompleteSessionToken = AutocompleteSessionToken.newInstance();

    @BindView(R.id.baseLayout)
    public RelativeLayout mBaseLayout;

    @BindView(R.id.tvMyCurrentLocation)
    TextView tvMyCurrentLocation;

    @BindView(R.id.tvPermissionMessage)
    TextView tvPermissionMessage;

    @BindView(R.id.vBorder)
    View vBorder;

    @BindView(R.id.tvTopCity)
    TextView tvTopCity;

    @BindView(R.id.citiesList)
    RecyclerView mRecyclerView;

    @BindView(R.id.autoCompleteTV)
    EditText mAutoCompleteTV;

    @BindView(R.id.clearButton)
    ImageView mClearButton;

    /**
     * When true, both back navigation and a result with no location are refused with a snackbar
     * instead of finishing.
     */
    private boolean isLocationBlocker;
    private Context mContext;
    private LocationManagerController mLocationManagerController;
    private CitiesCustomAdapter mAdapter;
    /**
     * When true, setDataOnView hides the permission message and its border.
     */
    private boolean isForLocationUpdateOnly;
    /**
     * location is what gets returned to the caller; locationCache keeps the last device fix so a
     * later tap on the current-location row can return it without a new request.
     */
    Location location, locationCache;
    private PlacesClient mPlaceClient;
    private List<City> mServerPredictionCityList = new ArrayList<>();  //List for Server Prediction list
    private List<City> mGoogleSuggestionCityList = new ArrayList<>();  //List for Google places Prediction list
    /**
     * Backing list for the adapter; updateView clears and refills it from one of the two source
     * lists.
     */
    private List<City> mCitiesAdapterList = new ArrayList<>();
    /**
     * isForLastLocation remembers which controller call to resume after the permission prompt;
     * isMyCurrentLocationClicked decides whether a resolved fix should end the screen.
     */
    private boolean isForLastLocation, isMyCurrentLocationClicked;
    /**
     * Taken from the tapped prediction so they can be applied to the Location that arrives
     * asynchronously from the place-id lookup.
     */
    private String mSelectedCityName;
    private String mSelectedStateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_location_search);
        ButterKnife.bind(this);
        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, true);

        Intent intent = getIntent();
        if (intent != null) {
            isLocationBlocker = intent.getBooleanExtra("is_location_selection_blocker", false);
            isForLocationUpdateOnly = intent.getBooleanExtra("is_for_location_update_only", false);
        }

        // setDataOnView assigns mContext, so it has to run before the adapter is built with
        // mContext.
        setDataOnView();

        // Server cities are shown before anything is typed.
        mServerPredictionCityList = MeController.getInstance(this).getAllCities();
        mCitiesAdapterList.addAll(mServerPredictionCityList);
        mAdapter = new CitiesCustomAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        //Create a new Places client instance
        mPlaceClient = Places.createClient(WooApplication.getAppContext());

        addListeners();
        mAutoCompleteTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty change, even one character, starts a new Places request and
                // drops any previously chosen location.
                if (charSequence != null && charSequence.length() > 0) {
                    mClearButton.setVisibility(View.VISIBLE);
                    location = null;
                    getAutoCompletePlaces(charSequence);
                } else {
                    mClearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field discards the Places results, so updateView shows the server
                // cities and the current-location row again.
                if (editable.length() == 0) {
                    Logs.i(TAG, "inside afterTextChanged");
                    mGoogleSuggestionCityList.clear();
                    updateView();
                }
            }
        });
    }

    /**
     * Used to get data from Intent extra
     */
    @Override
    public void extractDataFromIntent() {

    }

    /**
     * Creates the location controller with this activity as both context and
     * LocationUpdateListener, so the controller's callbacks arrive in this class.
     */
    @Override
    public void setDataOnView() {
        mContext = this;
        mLocationManagerController = new LocationManagerController(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAutoCompleteTV.requestFocus();
        if (isForLocationUpdateOnly) {
            tvPermissionMessage.setVisibility(View.GONE);
            vBorder.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFromServer() {

    }

    /**
     * Caches the fix, then resolves city and state names asynchronously. Only inside that
     * callback, and only when the current-location row was tapped, is the result returned.
     */
    @Override
    public void onLocationUpdated(android.location.Location mCurrentLocation) {
        if (wooLoader != null) {
            wooLoader.hide();
        }
        if (mCurrentLocation != null) {
            locationCache = new Location();
            locationCache.setLongitude(mCurrentLocation.getLongitude());
            locationCache.setLatitude(mCurrentLocation.getLatitude());

            WooUtility.getCityStateFromLatLng(this, new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), new OnGetCityStateFromLatLng() {
                @Override
                public void onGetCityState(String[] cityStateNames) {
                    // Index 0 holds the city and index 1 the state. The state is read only when a
                    // city was found.
                    if (cityStateNames != null && cityStateNames[0] != null) {
                        locationCache.setCityName(cityStateNames[0]);

                        if (cityStateNames[1] != null) {
                            locationCache.setStateName(cityStateNames[1]);
                        }
                    }

                    // The timestamp is set even when no names resolved, so a cached fix may be
                    // returned with coordinates only.
                    locationCache.setTimeInMillis(System.currentTimeMillis());
                    LocationManagerController.setsLocationUpdateStatus(2);

                    //If Location update triggered by user clicking on MyCurrent Location then only finish the screen
                    //after getting the city and state names for the LatLng.
                    //If not then it will quietly collect location as part of some other location update call.
                    if (isMyCurrentLocationClicked) {
                        location = locationCache;
                        returnResultToCallerScreen();
                    }
                }
            });
        }
    }

    /**
     * The user's answer to the settings dialog comes back to onActivityResult under
     * REQUEST_LOCATION_SETTINGS.
     */
    @Override
    public void showAllowLocationDialog(ResolvableApiException resolvable) {
        // Show the dialog by calling startResolutionForResult() and check the
        // result in onActivityResult().
        Logs.d(TAG, "--- showAllowLocationDialog() called ---");
        try {
            resolvable.startResolutionForResult(this, REQUEST_LOCATION_SETTINGS);
        } catch (IntentSender.SendIntentException sendEx) {
            // If the dialog cannot be launched, updates stop and status 3 is recorded. This is the
            // same path taken when the user cancels the dialog.
            Logs.i(TAG, "Location settings are inadequate, and cannot be " + "fixed here. Dialog not created.");
            LocationManagerController.setsLocationUpdateStatus(3);
            mLocationManagerController.stopLocationUpdates();

        }
    }

    @Override
    public void hideLocationDialog() {
    }

    @Override
    public void addListeners() {
        mClearButton.setOnClickListener(this);
        tvMyCurrentLocation.setOnClickListener(this);
        mRecyclerView.addOnItemTouchListener(new MeRecyclerItemClickListener(this, new MeRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logs.i("test", "On Location item clicked" + position + "mAdapter  " + mAdapter);
                // The bounds check covers taps that arrive after updateView has swapped in a
                // shorter list.
                if (position >= 0 && position < mAdapter.getItemCount()) {
                    final City selectedCity = mAdapter.getItemByPoistion(position);
                    // Cities that already carry coordinates are returned at once. Others, such as
                    // the predictions built in getAutoCompletePlaces with only a place id, need a
                    // lookup first.
                    if (selectedCity.getLatitude() != null) {
                        location = new Location();
                        location.setLongitude(Double.valueOf(selectedCity.getLongitude()));
                        location.setLatitude(Double.valueOf(selectedCity.getLatitude()));
                        location.setTimeInMillis(System.currentTimeMillis());
                        location.setCityName(selectedCity.getCity());
                        location.setStateName(selectedCity.getState());
                        returnResultToCallerScreen();
                    } else {
                        String currPlaceId = selectedCity.getCityId();
                        mSelectedCityName = selectedCity.getCity();

                        CharSequence stateName = selectedCity.getState();
                        String[] states;

                        // The secondary text is split on comma-space. The first piece becomes the
                        // state only when there are at least two pieces, for example "State,
                        // Country" gives "State". A single piece leaves mSelectedStateName as it
                        // was from any earlier tap.
                        if (stateName != null && !stateName.toString().isEmpty() && stateName.toString().length() > 0) {
                            states = stateName.toString().split(", ");
                            if (states != null && states.length > 1) {
                                mSelectedStateName = states[0];
                            }
                        }

                        Logs.i(TAG, "Selected City Name: " + mSelectedCityName + ", Selected State Name: " + mSelectedStateName);
                        // The lookup answers later. If it yields null, the screen simply stays
                        // open.
                        LocationManagerController.fetchLocationFromPlaceId(mPlaceClient, currPlaceId, placeLocation -> {
                            if (placeLocation != null) {
                                location = placeLocation;
                                location.setCityName(mSelectedCityName);
                                location.setStateName(mSelectedStateName);

                                returnResultToCallerScreen();
                            }
                        });
                    }
                }
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logs.i(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The loader shown here is hidden again when onLocationUpdated runs.
     */
    @Override
    public void showLocationProgressDialog() {
        wooLoader.show();
    }

    @Override
    public void showLocationPrediction() {
    }

    /**
     * Records which kind of request to resume, so that after a grant
     * locationPermissionGrantedByUser calls either getLastLocation or startLocationUpdates.
     */
    @Override
    public void requestManifestPermission(boolean isForLastLocation) {
        Logs.i(TAG, "requestManifestPermission");

        this.isForLastLocation = isForLastLocation;

        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ACCESS_FINE_LOCATION);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnLayout:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mBaseLayout.getWindowToken(), 0);
                finish();
                break;
            case R.id.tvMyCurrentLocation:
                // A cached fix is returned immediately. Otherwise this flag makes the next
                // onLocationUpdated finish the screen once the names are resolved.
                isMyCurrentLocationClicked = true;

                if (locationCache != null) {
                    location = locationCache;
                    returnResultToCallerScreen();
                } else {
                    mLocationManagerController.getLastLocation();
                }
                break;
            case R.id.clearButton:
                location = null;
                // Setting empty text also runs the watcher's empty branch, which clears the
                // suggestions and calls updateView too.
                mAutoCompleteTV.setText("");
                mGoogleSuggestionCityList.clear();
                updateView();
                break;
            case R.id.tvNextLabel:
                returnResultToCallerScreen();
                break;
        }
    }

    /**
     * Saves the chosen location and marks it as updated and manually set, then returns it under
     * intent_key_location with RESULT_OK. On a blocker screen with nothing chosen, it shows a
     * snackbar and stays open instead.
     */
    private void returnResultToCallerScreen() {
        if (isLocationBlocker && location == null) {
            showSnackBar(mBaseLayout, R.string.text_location_enter);
        } else {

            Logs.d(TAG, "Selected Location : " + location.toString());

            SharedPreferenceUtil.getInstance().setLocationInfo(WooApplication.getAppContext(), location);
            SharedPreferenceUtil.getInstance().setLocationUpdated(WooApplication.getAppContext(), true);
            Intent intent = new Intent();
            intent.putExtra("intent_key_location", location);

            //User manually updated his location.
            SharedPreferenceUtil.getInstance().updateIfLocationUpdatedManually(mContext, true);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logs.i(TAG, "--- onRequestPermissionsResult() called ---");
        switch (requestCode) {
            case PERMISSION_ACCESS_FINE_LOCATION: {
                Logs.i(TAG, "onRequestPermissionsResult: PERMISSION_ACCESS_FINE_LOCATION");
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGrantedByUser();
                } else {
                    // If no rationale can be shown anymore, the permission can no longer be requested,
                    // so offer a way to grant it from the Phone settings.
                    if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        Logs.d(TAG, "Permission denied and We can't further request to grant location permission, hence showing way to go to Phone settings to grant permission if needed...");
                        showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_location);
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the controller was never created; setDataOnView creates it during onCreate.
     */
    private void locationPermissionGrantedByUser() {
        if (mLocationManagerController != null) {
            if (isForLastLocation) {
                mLocationManagerController.getLastLocation();
            } else {
                mLocationManagerController.startLocationUpdates();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case UPDATE_LOCATION:
                if (resultCode == RESULT_OK && data != null) {
                    Location loc = data.getParcelableExtra("intent_key_location");
                }
                break;

            // A successful settings change restarts updates; a cancel records status 3 and stops
            // them. Other result codes are ignored.
            case REQUEST_LOCATION_SETTINGS:
                if (resultCode == RESULT_OK) {
                    // All required changes were successfully made
                    mLocationManagerController.startLocationUpdates();
                } else if (resultCode == RESULT_CANCELED) {
                    Logs.d(TAG, "permission denied, do nothing. Stay silently. Just update the status in locationManger...");
                    LocationManagerController.setsLocationUpdateStatus(3);
                    mLocationManagerController.stopLocationUpdates();
                }
                break;
        }
    }

    /**
     * Sends the typed text as a city-only autocomplete query. Both success and failure end in
     * updateView, so the list reflects whichever response finished last.
     */
    private void getAutoCompletePlaces(CharSequence charSequence) {

        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.CITIES)
                .setSessionToken(autocompleteSessionToken)
                .setQuery(charSequence.toString())
                .build();

        mPlaceClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            List<AutocompletePrediction> autocompletePredictions = response.getAutocompletePredictions();
            // Clearing before filling keeps results from an earlier keystroke out of the new list.
            mGoogleSuggestionCityList.clear();

            // An empty response leaves the suggestions cleared, so updateView falls back to the
            // other list.
            if (autocompletePredictions != null && autocompletePredictions.size() > 0) {
                for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                    Logs.i(TAG, "PlaceId : " + prediction.getPlaceId());
                    Logs.i(TAG, "PrimaryText : " + prediction.getPrimaryText(null).toString());
                    Logs.i(TAG, "SecText : " + prediction.getSecondaryText(null).toString());
                    Logs.i(TAG, "FullText : " + prediction.getFullText(null).toString());

                    City item = new City();
                    // Primary text becomes the city and secondary text the state. The state is
                    // what the item click handler later splits on comma-space.
                    item.setCity(prediction.getPrimaryText(STYLE_BOLD).toString());
                    item.setState(prediction.getSecondaryText(STYLE_BOLD).toString());
                    // The place id goes into cityId and no coordinates are set, which routes a tap
                    // on this item through fetchLocationFromPlaceId.
                    item.setCityId(prediction.getPlaceId());

                    mGoogleSuggestionCityList.add(item);
                }
            }
            updateView();
        }).addOnFailureListener((exception) -> {
            // On failure the suggestions are emptied, so updateView falls back to the server
            // cities.
            mGoogleSuggestionCityList.clear();
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Logs.e(TAG, "Place not found: " + apiException.getStatusCode());
            }
            updateView();
        });
    }


    /**
     * Chooses one source for the adapter. If there are any Places suggestions, it uses them and
     * hides the current-location row and the top-city header. Otherwise it uses the server cities
     * and shows both again.
     */
    private void updateView() {

        boolean isSuggestionList = true;
        if (mGoogleSuggestionCityList.size() == 0) {
            isSuggestionList = false;
        }

        mCitiesAdapterList.clear();
        if (isSuggestionList) {
            mCitiesAdapterList.addAll(mGoogleSuggestionCityList);
            tvMyCurrentLocation.setVisibility(View.GONE);
            tvTopCity.setVisibility(View.GONE);
        } else {
            mCitiesAdapterList.addAll(mServerPredictionCityList);
            tvMyCurrentLocation.setVisibility(View.VISIBLE);
            tvTopCity.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // A blocker screen cannot be left with back; otherwise the caller receives BACK_PRESSED.
        if (isLocationBlocker) {
            showSnackBar(mBaseLayout, R.string.text_location_enter);
        } else {
            setResult(BACK_PRESSED);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar Up button goes through onBackPressed, so the blocker rule applies
                // there as well.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads mCitiesAdapterList directly without keeping its own copy, so every change to that list
     * has to be followed by notifyDataSetChanged, as updateView does.
     */
    public class CitiesCustomAdapter extends RecyclerView.Adapter<CitiesCustomAdapter.CustomViewHolder> {

        public CitiesCustomAdapter(Context mContext) {
            OnBoardLocationSearchActivity.this.mContext = mContext;
        }

        public City getItemByPoistion(int position) {
            return mCitiesAdapterList.get(position);
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.location_city_list_item, null);
            return new CitiesCustomAdapter.CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CitiesCustomAdapter.CustomViewHolder holder, final int pos) {

            Logs.i(TAG, "Bind View for Position: " + pos);

            City city = mCitiesAdapterList.get(pos);
            // Each row shows "city, state". For example, a prediction with primary text X and
            // secondary text Y appears as "X, Y".
            holder.mLocationText.setText(city.getCity() + ", " + city.getState());
        }

        @Override
        public int getItemCount() {
            return mCitiesAdapterList.size();
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            protected TextView mLocationText;
            RelativeLayout baseHolder;

            public CustomViewHolder(View view) {
                super(view);
                mLocationText = view.findViewById(R.id.locationText);
                baseHolder = view.findViewById(R.id.baseHolder);
            }
        }
    }
}
