/*
 * Feeds a city autocomplete dropdown from the Google Places API. The caller passes typed text to
 * getAndPopulateAutoCompletePlaces. That method asks the PlacesClient for city-only predictions,
 * and the async success or failure callback replaces mResultList and calls notifyDataSetChanged.
 * getCount, getItem and getView all read that same list, so the dropdown shows whatever the latest
 * callback produced instead of filtering locally.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.jalvovan.woo.R;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.utility.Logs;

import java.util.ArrayList;
import java.util.List;

public class SwipingLocationAutocompleteAdapter extends ArrayAdapter<City> {

    private final static String TAG = SwipingLocationAutocompleteAdapter.class.getSimpleName();
    private Context mContext;
    private PlacesClient mPlacesClient;
    /**
     * Backing list shared by the async Places callbacks, which rebuild it, and the adapter
     * getters, which read it; only the constructor assigns it.
     */
    private ArrayList<City> mResultList;
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    /**
     * One session token is created per adapter and reused for every request it sends, so all
     * queries from this instance belong to the same Places autocomplete session.
     */
    private AutocompleteSessionToken autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    /**
     * Holds the holder of whichever row getView handled last; each getView call overwrites it
     * before reading it.
     */
    CitySuggestionViewHolder citySuggestionViewHolder;

    public SwipingLocationAutocompleteAdapter(Context context, PlacesClient placesClient) {
        super(context, R.layout.location_prediction_list_item, R.id.cityStateCountryName);
        mContext = context;
        mPlacesClient = placesClient;
        mResultList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (mResultList != null) {
            return mResultList.size();
        }
        return 0;
    }

    @Override
    public City getItem(int position) {
        // Returns null when the list is empty or the position is at or past its end, so getView
        // skips setting text instead of throwing.
        if (mResultList != null && mResultList.size() > 0 && position < mResultList.size())
            return mResultList.get(position);
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        // A new row is inflated and its views are cached in a holder stored as the tag; recycled
        // rows reuse that tag, so findViewById runs only once per row view.
        if (convertView == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.location_prediction_list_item, null);
            citySuggestionViewHolder = new CitySuggestionViewHolder();
            citySuggestionViewHolder.rlCityName = v.findViewById(R.id.dataLayout);
            citySuggestionViewHolder.tvCityName = v.findViewById(R.id.cityStateCountryName);
            citySuggestionViewHolder.rlCityName.setVisibility(View.VISIBLE);
            v.setTag(citySuggestionViewHolder);
        } else {
            v = convertView;
            citySuggestionViewHolder = (CitySuggestionViewHolder) v.getTag();
        }

        City city = getItem(position);
        if (city != null) {
            // Row text joins the city and state fields, e.g. city "Pune" and state "Maharashtra,
            // India" are shown as "Pune, Maharashtra, India".
            citySuggestionViewHolder.tvCityName.setText(city.getCity() + ", " + city.getState());
        }

        return v;
    }

    public void getAndPopulateAutoCompletePlaces(CharSequence constraint) {

        // An empty query clears the results at once and makes no network call.
        if (constraint.equals("")) {
            mResultList.clear();
            notifyDataSetChanged();
            return;
        }

        // Restricts predictions to cities and sends the raw query text under the shared session
        // token.
        final FindAutocompletePredictionsRequest request =
                FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.CITIES)
                .setSessionToken(autocompleteSessionToken)
                .setQuery(constraint.toString())
                .build();

        mPlacesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> {
                    List<AutocompletePrediction> autoCompletePlaces = response.getAutocompletePredictions();
                    // Old results are cleared before refilling, so a response with no predictions
                    // leaves an empty dropdown once notifyDataSetChanged runs.
                    mResultList.clear();
                    if(autoCompletePlaces != null && autoCompletePlaces.size() > 0) {
                        for (AutocompletePrediction autocompletePrediction : response.getAutocompletePredictions()) {
                            Logs.i(TAG, "PlaceId : " + autocompletePrediction.getPlaceId());
                            Logs.i(TAG, "PrimaryText : " + autocompletePrediction.getPrimaryText(null).toString());
                            Logs.i(TAG, "SecText : " + autocompletePrediction.getSecondaryText(null).toString());
                            Logs.i(TAG, "FullText : " + autocompletePrediction.getFullText(null).toString());

                            // Each prediction becomes a City: the primary text as city, the
                            // secondary text as state, and the place ID as city ID.
                            City city = new City();
                            city.setCity(autocompletePrediction.getPrimaryText(STYLE_BOLD).toString());
                            city.setState(autocompletePrediction.getSecondaryText(STYLE_BOLD).toString());
                            city.setCityId(autocompletePrediction.getPlaceId());
                            mResultList.add(city);
                        }
                    }
                    notifyDataSetChanged();
                })
                .addOnFailureListener((exception) -> {
                    // On failure the old suggestions are dropped as well, and only an ApiException
                    // has its status code logged; other exception types are not logged.
                    mResultList.clear();
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        Logs.e(TAG, "Place not found: " + apiException.getStatusCode());
                    }
                    notifyDataSetChanged();
                });
    }

    static class CitySuggestionViewHolder {
        RelativeLayout rlCityName;
        TextView tvCityName;
    }
}
