// Stand-in for the Places SDK's PlacesClient (not served on Maven Central). Its server can't be reached from
// here, so the client answers from a small table of cities kept beside it (CITIES): autocomplete lists the cities
// whose name has a word starting with the typed text, and fetchPlace gives a listed city by its place id with the
// requested fields; any other id fails with ApiException NOT_FOUND (9013), as the SDK does for an id unknown to
// the Places database.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class Local implements PlacesClient {
        /** The places status code for a place id that is not in the database. */
        private static final int NOT_FOUND = 9013;
        /** City, region, country, latitude, longitude. */
        private static final Object[][] CITIES = {
                {"Mumbai", "Maharashtra", "India", 19.0760, 72.8777}, {"Pune", "Maharashtra", "India", 18.5204, 73.8567},
                {"Nagpur", "Maharashtra", "India", 21.1458, 79.0882}, {"Delhi", "Delhi", "India", 28.7041, 77.1025},
                {"Bengaluru", "Karnataka", "India", 12.9716, 77.5946}, {"Chennai", "Tamil Nadu", "India", 13.0827, 80.2707},
                {"Hyderabad", "Telangana", "India", 17.3850, 78.4867}, {"Kolkata", "West Bengal", "India", 22.5726, 88.3639},
                {"Ahmedabad", "Gujarat", "India", 23.0225, 72.5714}, {"Jaipur", "Rajasthan", "India", 26.9124, 75.7873},
                {"Lucknow", "Uttar Pradesh", "India", 26.8467, 80.9462}, {"Chandigarh", "Chandigarh", "India", 30.7333, 76.7794},
                {"Kochi", "Kerala", "India", 9.9312, 76.2673}, {"Puducherry", "Puducherry", "India", 11.9416, 79.8083},
                {"Dubai", "Dubai", "United Arab Emirates", 25.2048, 55.2708}, {"London", "England", "United Kingdom", 51.5074, -0.1278},
                {"New York", "New York", "United States", 40.7128, -74.0060}, {"Toronto", "Ontario", "Canada", 43.6532, -79.3832}};

        /**
         * Ids are "city:" plus the lowercased name with hyphens, such as "city:new-york", unlike
         * the SDK's own place ids, so an id kept from the real service is never found here.
         */
        private static String placeId(Object[] city) {
            return "city:" + ((String) city[0]).toLowerCase(Locale.ROOT).replace(' ', '-');
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            // The request's type filter and session token are not read. A match needs the text at
            // the start of any word: "pu" gives Pune and Puducherry, "york" gives New York through
            // " york", and empty text gives nothing.
            String typed = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            List<AutocompletePrediction> found = new ArrayList<>();
            for (Object[] city : CITIES) {
                String name = ((String) city[0]).toLowerCase(Locale.ROOT);
                if (!typed.isEmpty() && (name.startsWith(typed) || name.contains(" " + typed))) {
                    found.add(new AutocompletePrediction(placeId(city), (String) city[0], city[1] + ", " + city[2]));
                }
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            List<Place.Field> fields = request.getPlaceFields();
            for (Object[] city : CITIES) {
                if (placeId(city).equals(request.getPlaceId())) {
                    return Tasks.forResult(new FetchPlaceResponse(new Place(fields.contains(Place.Field.ID) ? placeId(city) : null,
                            fields.contains(Place.Field.NAME) ? (String) city[0] : null,
                            fields.contains(Place.Field.LAT_LNG) ? new LatLng((Double) city[3], (Double) city[4]) : null)));
                }
            }
            return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND: no place has the id " + request.getPlaceId())));
        }
    }
}
