/*
 * Declares the match endpoints, which list a user's matches since a given time and delete one
 * match; the ids fill path segments.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MatchesRequests {

    @GET("v3/{wooId}/matches")
    Call<List<MatchedUserResponse>> getMatches(@Path("wooId") String wooId,
                                               @Query("time") String time);

    /**
     * Both ids fill path segments, and the comments text is sent as a query parameter.
     */
    @DELETE("v1/{wooId}/matches/{matchId}")
    Call<MatchedUserResponse> deleteAMatch(@Path("wooId") String wooId, @Path("matchId") String matchId,
                                           @Query("comments") String comments);
}
