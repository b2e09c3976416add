/*
 * Declares the chat endpoints for token generation, channel keys, nonce-based authentication and
 * call pushes, each returned as an unexecuted Retrofit Call.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.model.AgoraRTMToken;
import com.jalvovan.woo.network.model.AgoraChannelKey;
import com.jalvovan.woo.network.model.ChatBoxIdentityToken;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatRequests {

    @POST("v1/generate/agora/rtmToken")
    Call<AgoraRTMToken> generateRTMToken(@Query("wooId") String wooId);

    /**
     * Takes the match id and the channel user id as query values.
     */
    @GET("v1/app/agora/channelKey")
    Call<AgoraChannelKey> getAgoraChannelKey(@Query("match_id") String matchId,
                                             @Query("agora_user_id") String agoraUserId);

    /**
     * encoded = true makes Retrofit insert the nonce as given without escaping it, so the caller
     * must supply it already URL-encoded.
     */
    @POST("v1/auth/nonce/")
    Call<ChatBoxIdentityToken> getLayerAuth(@Query("wooId") String wooId,
                                            @Query(value = "nonce", encoded = true) String nonce);

    /**
     * Sends the target user id and the alert text as query values.
     */
    @POST("v1/send/voip/push")
    Call<Void> pushApns(@Query("wooId") String wooId, @Query("targetWooId") String targetWooUserId,
                        @Query("alert") String pushMsg);

}
