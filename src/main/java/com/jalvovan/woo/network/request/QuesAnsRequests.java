/*
 * Declares two Retrofit calls for answers: one records a like on an answer, and one posts a new
 * answer built from a string map.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.network.model.AnswerLikeResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuesAnsRequests {

    @POST("v3/answers/{answerId}/activity")
    Call<AnswerLikeResponse> sendLikeForAns(@Path("answerId") String answerId, @Query("wooId") String loggedInWooId, @Query("readActivity") String readActivity, @Query("status") String liked);

    /**
     * The content type is passed per call through the Header argument, and the map is serialized
     * as the body by the configured converter.
     */
    @POST("v3/answers")
    Call<AnswerLikeResponse> sendAnsForQuestion(@Body HashMap<String, String> ansHashMap, @Header("Content-Type") String contentType);

}
