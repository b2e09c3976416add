// Stand-in for the Places SDK's FetchPlaceResponse (not served on Maven Central).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
