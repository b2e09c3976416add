/*
 * Lets the user choose a swiping location, either by tapping a city in a default list or by
 * picking a suggestion from a place-autocomplete search. The chosen city then becomes the only row
 * in the list. init restores any saved choice and builds the adapters. It must run before
 * addListeners, which reads the selection flag that init sets. The fields
 * isSelectedSwipingLocation, selectedSwipingLocation and mAdapterCitiesList are shared by the
 * listeners, the adapter and the close button. locationChangesApplied later compares the choice
 * with the stored state, writes it to the database, and reports whether anything changed.
 */
package com.jalvovan.woo.fragment.wooglobe;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.SwipingLocationAutocompleteAdapter;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.listener.MeRecyclerItemClickListener;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * Class to show the user location swiping feature
 */

public class LocationFragment extends Fragment {

    private final static String TAG = "LocationFragment";
    @BindView(R.id.rVCitiesList)
    RecyclerView mRecyclerView;
    private MeController meController;
    @BindView(R.id.recyclerViewLayout)
    RelativeLayout mRecyclerViewLayout;
    @BindView(R.id.autoCompleteTV)
    AutoCompleteTextView mAutoCompleteTV;
    @BindView(R.id.clearButton)
    ImageView mClearButton;
    @BindView(R.id.tvTopCity)
    TextView tvTopCity;
    /**
     * Default cities from the controller, used to refill the list whenever the selection is
     * cleared.
     */
    private ArrayList<City> mDefaultCitiesList = new ArrayList<>();
    /**
     * The adapter holds this same list object, so clearing and refilling it, followed by
     * notifyDataSetChanged, is how the rows change.
     */
    private ArrayList<City> mAdapterCitiesList = new ArrayList<>();
    private CitiesCustomAdapter mAdapter;
    /**
     * True while a single chosen city is shown. While it is true, row taps are ignored and each
     * row shows a close icon.
     */
    private boolean isSelectedSwipingLocation;
    /**
     * Null means no swiping location is chosen, and locationChangesApplied treats that as a
     * request to go back to the device location.
     */
    public Location selectedSwipingLocation;
    private MeRecyclerItemClickListener meRecyclerItemClickListener;
    private SwipingLocationAutocompleteAdapter swipingLocationAutocompleteAdapter;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private PlacesClient mPlaceClient;
    /**
     * Captured when an autocomplete suggestion is clicked, then copied onto the resolved location
     * in the async callback.
     */
    private String mSelectedCityName;
    private String mSelectedStateName;

    public LocationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.fragment_location_list, paramViewGroup, false);
        ButterKnife.bind(this, view);
        init();
        addListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Restores the saved choice only when the stored state has a city. That city becomes the
     * single list row and sets the selection flag. With no saved city, the list is filled with the
     * default cities instead.
     */
    private void init() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        meController = MeController.getInstance(getActivity());
        mPlaceClient = Places.createClient(WooApplication.getAppContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDefaultCitiesList = meController.getAllCities();
        WooGlobeRealmState wooGlobeRealmState = meController.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance().getWooUserId(getActivity()));
        if (wooGlobeRealmState != null && wooGlobeRealmState.getCity() != null) {
            selectedSwipingLocation = new Location();
            selectedSwipingLocation.setCityName(wooGlobeRealmState.getCity());
            selectedSwipingLocation.setPlaceId(wooGlobeRealmState.getPlaceId());
            selectedSwipingLocation.setLatitude(wooGlobeRealmState.getLatitude());
            selectedSwipingLocation.setLongitude(wooGlobeRealmState.getLongitude());
            selectedSwipingLocation.setStateName(wooGlobeRealmState.getState());
        }
        if (selectedSwipingLocation != null) {
            isSelectedSwipingLocation = true;
            City city = new City();
            city.setCity(selectedSwipingLocation.getCityName());
            city.setCityId(selectedSwipingLocation.getPlaceId());
            city.setState(selectedSwipingLocation.getStateName());
            // City keeps coordinates as strings, so the doubles are converted here and parsed back
            // with Double.valueOf on row taps.
            city.setLatitude(String.valueOf(selectedSwipingLocation.getLatitude()));
            city.setLongitude(String.valueOf(selectedSwipingLocation.getLongitude()));
            mAdapterCitiesList.clear();
            mAdapterCitiesList.add(city);
        } else {
            mAdapterCitiesList.addAll(mDefaultCitiesList);
        }
        // The adapter constructor writes the header text based on isSelectedSwipingLocation, so
        // the flag must already be set and the views already bound.
        mAdapter = new CitiesCustomAdapter(getActivity(), mAdapterCitiesList);
        mRecyclerView.setAdapter(mAdapter);
        swipingLocationAutocompleteAdapter = new SwipingLocationAutocompleteAdapter(getActivity(), mPlaceClient);
        mAutoCompleteTV.setAdapter(swipingLocationAutocompleteAdapter);
        // Puts focus on the search field when the screen opens.
        mAutoCompleteTV.requestFocus();
    }

    /**
     * Attaches the row-tap listener only when no city is selected; clearSelectedSwipingLocation
     * attaches it later. The autocomplete and text listeners are attached every time.
     */
    public void addListeners() {
        if (!isSelectedSwipingLocation) {
            mRecyclerView.addOnItemTouchListener(getRecyclerItemClickListener());
        }
        // Picking a suggestion replaces the list with that one city straight away, while the
        // coordinates arrive later through the place lookup.
        mAutoCompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WooApplication.sendFirebaseEvent("WGLocationPrediction"+"_"+"LocationSearch");
                City city = swipingLocationAutocompleteAdapter.getItem(position);
                final String placeId = city.getCityId();
                mSelectedCityName = city.getCity();
                CharSequence stateString = city.getState();
                // The state is the text before the first ", ". For example, "Ontario, Canada"
                // gives "Ontario". Text without that separator leaves mSelectedStateName as it
                // was.
                if (stateString != null && !stateString.toString().isEmpty() && stateString.toString().length() > 0) {
                    String[] stateStringArray = stateString.toString().split(", ");
                    if (stateStringArray != null && stateStringArray.length > 1) {
                        mSelectedStateName = stateStringArray[0];
                    }
                }
                mAutoCompleteTV.setText("");
                mAdapterCitiesList.clear();
                mAdapterCitiesList.add(city);
                isSelectedSwipingLocation = true;
                tvTopCity.setText(getString(R.string.label_your_selection));
                mAdapter.notifyDataSetChanged();
                // The lookup resolves the place id to a location through a callback. Until it
                // returns, selectedSwipingLocation keeps its earlier value, and a null result
                // leaves it unchanged. The callback reads the two name fields at the time it runs.
                LocationManagerController.fetchLocationFromPlaceId(mPlaceClient, placeId, location -> {
                    if (location != null) {
                        selectedSwipingLocation = location;
                        selectedSwipingLocation.setCityName(mSelectedCityName);
                        selectedSwipingLocation.setStateName(mSelectedStateName);
                    }
                });
            }
        });

        mAutoCompleteTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text. Every change, including the empty
                // text set after a pick, is passed to the autocomplete adapter.
                if (s != null && s.length() > 0) {
                    mClearButton.setVisibility(View.VISIBLE);
                } else {
                    mClearButton.setVisibility(View.INVISIBLE);
                }
                swipingLocationAutocompleteAdapter.getAndPopulateAutoCompletePlaces(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Creates the listener once and reuses it, so each later attach adds the same instance.
     */
    private MeRecyclerItemClickListener getRecyclerItemClickListener() {
        if (meRecyclerItemClickListener == null)
            meRecyclerItemClickListener = new MeRecyclerItemClickListener(getActivity(),
                    new MeRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View paramAnonymousView, int paramAnonymousInt) {
                            // Negative positions are ignored. A tap acts only while nothing is
                            // selected, so once a city is chosen, further taps do nothing until
                            // the selection is cleared.
                            if (paramAnonymousInt >= 0) {
                                City city = mAdapter.getItemByPoistion(paramAnonymousInt);
                                if (!isSelectedSwipingLocation) {
                                    if (selectedSwipingLocation == null)
                                        selectedSwipingLocation = new Location();
                                    // Double.valueOf throws NumberFormatException if the stored
                                    // coordinate string is not numeric.
                                    selectedSwipingLocation.setLongitude(Double.valueOf(city.getLongitude()));
                                    selectedSwipingLocation.setLatitude(Double.valueOf(city.getLatitude()));
                                    // Only a location chosen by a row tap gets a timestamp here;
                                    // the other paths leave it as it was.
                                    selectedSwipingLocation.setTimeInMillis(System.currentTimeMillis());
                                    selectedSwipingLocation.setPlaceId(city.getCityId());
                                    selectedSwipingLocation.setCityName(city.getCity());
                                    selectedSwipingLocation.setStateName(city.getState());
                                    //Adding this city to adapter, to get on UI
                                    mAdapterCitiesList.clear();
                                    mAdapterCitiesList.add(city);
                                    isSelectedSwipingLocation = true;
                                    tvTopCity.setText(getString(R.string.label_your_selection));
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        return meRecyclerItemClickListener;
    }

    /**
     * Runs from a row's close icon. It drops the choice, restores the default cities and the
     * popular-cities header, and makes rows tappable again.
     */
    private void clearSelectedSwipingLocation() {
        isSelectedSwipingLocation = false;
        selectedSwipingLocation = null;
        mAdapterCitiesList.clear();
        mAdapterCitiesList.addAll(mDefaultCitiesList);
        tvTopCity.setText(getString(R.string.popular_cities_text));
        mAdapter.notifyDataSetChanged();
        mRecyclerView.addOnItemTouchListener(getRecyclerItemClickListener());
    }

    /**
     * Only empties the search text; the TextWatcher then hides this icon and sends an empty query.
     */
    @OnClick(R.id.clearButton)
    public void onActionButtonClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.clearButton:
                mAutoCompleteTV.setText("");
                break;
        }
    }

    /**
     * Compares the current choice with the stored one and returns true when they differ. Stored is
     * null and a city is chosen: true. Both exist: true when the place ids differ, with null
     * against non-null counting as a difference and two nulls as no change. For example, stored p1
     * and chosen p2 gives true. No choice but a stored one: the device location from preferences
     * is written to the database if present, and the method returns true. Neither exists: false.
     */
    public boolean locationChangesApplied() {
        boolean isLocationChangesApplied = false;
        Location location = null;
        WooGlobeRealmState wooGlobeRealmState = meController.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance().getWooUserId(getActivity()));
        if (wooGlobeRealmState != null && wooGlobeRealmState.getCity() != null) {
            location = new Location();
            location.setCityName(wooGlobeRealmState.getCity());
            location.setPlaceId(wooGlobeRealmState.getPlaceId());
            location.setLatitude(wooGlobeRealmState.getLatitude());
            location.setLongitude(wooGlobeRealmState.getLongitude());
            location.setStateName(wooGlobeRealmState.getState());
        }
        if (selectedSwipingLocation != null) {
            if (location != null) {
                // Here selectedPlaceId holds the stored id and currentPlaceId holds the one just
                // chosen.
                String selectedPlaceId = location.getPlaceId();
                String currentPlaceId = selectedSwipingLocation.getPlaceId();
                if ((selectedPlaceId == null && currentPlaceId != null)
                        || (selectedPlaceId != null && currentPlaceId == null)
                        || (selectedPlaceId != null && currentPlaceId != null && !selectedPlaceId.equals(currentPlaceId))) {
                    isLocationChangesApplied = true;
                }
            } else {
                isLocationChangesApplied = true;
            }
        } else {
            if (location != null) {
                Location currentLocation = sharedPreferenceUtil.getLocationInfo(getActivity());
                if (currentLocation != null) {
                    MeController.getInstance(getActivity()).updateSelectedLocationInDB(currentLocation);
                }
                isLocationChangesApplied = true;
            }
        }
        // With no choice, the swiping-location status is turned off even when nothing changed.
        if (selectedSwipingLocation == null) {
            sharedPreferenceUtil.setSwipingLocationStatus(getActivity(), false);
        }
        // The chosen location is written only when it differs from the stored one.
        if (isLocationChangesApplied && selectedSwipingLocation != null) {
            MeController.getInstance(getActivity()).updateSelectedLocationInDB(selectedSwipingLocation);
        }

        return isLocationChangesApplied;
    }

    /**
     * Shows each city as a row with a close icon, reading from the list it was given; that list is
     * mAdapterCitiesList, owned by the fragment.
     */
    public class CitiesCustomAdapter extends RecyclerView.Adapter<CitiesCustomAdapter.CustomViewHolder> {

        private List<City> mCitiesAdapterList;

        /**
         * Sets the header text once, based on the selection flag at construction. The flag changes
         * elsewhere update the header themselves.
         */
        public CitiesCustomAdapter(Context context, List<City> citiesList) {
            this.mCitiesAdapterList = citiesList;
            if (isSelectedSwipingLocation) {
                tvTopCity.setText(getString(R.string.label_your_selection));
            } else {
                tvTopCity.setText(getString(R.string.popular_cities_text));
            }
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the current list.
         */
        public City getItemByPoistion(int position) {
            return mCitiesAdapterList.get(position);
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //Inflate the layout, initialize the View Holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_city_list_item, null);
            CustomViewHolder viewHolder = new CustomViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

            //Setting text view title
            City city = mCitiesAdapterList.get(i);
            // The row label uses the city name, falls back to the state, and then to a localized
            // unknown label.
            if (city.getCity() != null && !city.getCity().isEmpty()) {
                customViewHolder.mLocationText.setText(city.getCity());
            } else if (city.getState() != null && !city.getState().isEmpty()) {
                customViewHolder.mLocationText.setText(city.getState());
            } else {
                Logs.d(TAG, "Since location isn't null but couldn't get city or state name, hence showing UN-KNOWN");
                customViewHolder.mLocationText.setText(LocationFragment.this.getResources().getString(R.string.discover_settings_location_unknown));
            }
            // The close icon appears only while a city is selected. A click on it restores the
            // default list through clearSelectedSwipingLocation.
            if (isSelectedSwipingLocation) {
                customViewHolder.ivClose.setVisibility(View.VISIBLE);
                customViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelectedSwipingLocation();
                    }
                });
            } else {
                customViewHolder.ivClose.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mCitiesAdapterList.size();
        }


        /**
         * View Holder class which extends RecyclerView.ViewHolder
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout baseHolder;
            protected TextView mLocationText;
            ImageView ivClose;

            public CustomViewHolder(View view) {
                super(view);
                this.mLocationText = (TextView) view.findViewById(R.id.locationText);
                this.baseHolder = (RelativeLayout) view.findViewById(R.id.baseHolder);
                this.ivClose = (ImageView) view.findViewById(R.id.ivClose);
            }
        }

    }

}
