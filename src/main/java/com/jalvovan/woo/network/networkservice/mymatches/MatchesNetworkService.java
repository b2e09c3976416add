/*
 * Fetches and deletes the user's matches. Each method builds a `MatchesRequests` call through
 * `RequestGenerator` and hands it to `RequestHandler` with the URL-only cache policy, so results
 * reach the caller's `DataResponseListener`. One lazily created instance is shared through
 * `getInstance`.
 */
package com.jalvovan.woo.network.networkservice.mymatches;

import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.network.request.MatchesRequests;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.List;

import retrofit2.Call;

public class MatchesNetworkService {


    /**
     * Holds the shared instance; it stays null until the first `getInstance` call.
     */
    private static MatchesNetworkService matchesNetworkService;

    private MatchesNetworkService() {
    }

    public static MatchesNetworkService getInstance() {
        if (matchesNetworkService == null) {
            matchesNetworkService = new MatchesNetworkService();
        }
        return matchesNetworkService;
    }

    /**
     * Requests the matches of `aWooId`. `aUpdatedTime` is forwarded unchanged, and the list result
     * goes to the listener through `RequestHandler`.
     */
    public void getMatches(String aWooId, String aUpdatedTime, DataResponseListener aDataResponseListener) {

        // Without a woo id no request is made. The listener still receives onSuccess with
        // null data, so it must not be null and must accept null as a result.
        if (aWooId == null || aWooId.isEmpty()) {
            aDataResponseListener.onSuccess(null);

            return;
        }

        MatchesRequests viewProfileRequests = RequestGenerator.createRequest(MatchesRequests.class);

        Call<List<MatchedUserResponse>> responseCall;
        responseCall = viewProfileRequests.getMatches(aWooId, aUpdatedTime);

        RequestHandler.getSharedInstance().makeRequest(aDataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0L, null);
    }

    /**
     * Deletes one match together with the caller's comments. Unlike `getMatches` it has no
     * empty-id check, so a null or empty `aWooId` still goes out in the request.
     */
    public void deleteAMatch(String aWooId, String aMatchId, String aComments, DataResponseListener aDataResponseListener) {
        MatchesRequests viewProfileRequests = RequestGenerator.createRequest(MatchesRequests.class);

        Call<MatchedUserResponse> responseCall;
        responseCall = viewProfileRequests.deleteAMatch(aWooId, aMatchId, aComments);

        RequestHandler.getSharedInstance().makeRequest(aDataResponseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0L, null);
    }

}
