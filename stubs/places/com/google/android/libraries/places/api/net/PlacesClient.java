// Stand-in for the Places SDK's PlacesClient (not served on Maven Central). Offline: the Places server can't
// be reached from here, so every request fails with ApiException NETWORK_ERROR, as the SDK does offline.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class Offline implements PlacesClient {
        private static ApiException offline() {
            return new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "The Places server can not be reached"));
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.forException(offline());
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.forException(offline());
        }
    }
}
