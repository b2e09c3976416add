/*
 * Declares the discovery and profile-action endpoints: fetching discovery cards, liking, crushing,
 * disliking, reporting, brand-card events and saving selection-card answers. Each returns an
 * unexecuted Retrofit Call. Most inputs travel as query parameters, which Retrofit leaves out when
 * null. Primitive values are turned into text by the converter's string conversion, which by
 * default is toString.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.network.model.UpdateEthnicityResponseDto;
import com.jalvovan.woo.network.model.discover.DiscoverResponse;
import com.jalvovan.woo.network.model.discover.LikeResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DiscoverRequests {

    /**
     * Sends one body plus thirty query parameters. maxDistance is a String, so the caller formats
     * the distance, while isKms tells its unit. tagWooIdsToRemove is encoded = true, so it is
     * inserted unescaped and must already be URL-encoded. Only the body is required to be
     * non-null.
     */
    @POST("v22/user/activity/discover")
    Call<DiscoverResponse> getDiscoverData(@Body RequestBody requestBody,
                                           @Query("wooId") String userId,
                                           @Query("latitude") double latitude,
                                           @Query("longitude") double longitude,
                                           @Query("cityName") String cityName,
                                           @Query("stateName") String stateName,
                                           @Query("placeId") String placeId,
                                           @Query("appVersion") int appVersion,
                                           @Query("deviceId") String deviceId,
                                           @Query("gmtTime") String gmtTime,
                                           @Query("minAge") int ageFrom,
                                           @Query("maxAge") int ageTo,
                                           @Query("interestedGender") String genderPreference,
                                           @Query("isHidden") boolean isHidden,
                                           @Query("paginationToken") String paginationToken,
                                           @Query("index") long index,
                                           @Query("forDiscoverEmpty") boolean forDiscoverEmpty,
                                           @Query("locationChanged") boolean locationChanged,
                                           @Query("maxDistance") String distancePreference,
                                           @Query("isKms") boolean isKms,
                                           @Query("favIntent") String favIntent,
                                           @Query("tagId") String tagId,
                                           @Query("tagType") String tagType,
                                           @Query("tagName") String tagName,
                                           @Query("tagWooId") String tagWooId,
                                           @Query(value = "tagWooIdsToRemove", encoded = true) String tagWooIdsToRemove,
                                           @Query("wooIdsToInclude") String wooIdsToInclude,
                                           @Query("showLocation") boolean showLocation,
                                           @Query("profileVisible") boolean profileVisible,
                                           @Query("goGlobal") boolean goGlobal,
                                           @Query("locale") String locale);

    /**
     * Shares the like path family with likeProfile but uses the v3 version; the crush flags
     * separate a crush from a plain like.
     */
    @POST("v3/user/activity/like/")
    Call<LikeResponse> sendCrush(@Query("actorId") String actorId,
                                 @Query("targetId") String targetId,
                                 @Query("text") String text,
                                 @Query("actorPurchasedCrush") boolean actorPurchsedCrush,
                                 @Query("crush") boolean isCrush);

    /**
     * Returns a LikeResponse, while disLikeProfile returns no body.
     */
    @POST("v4/user/activity/like/")
    Call<LikeResponse> likeProfile(@Query("actorId") String actorId,
                                   @Query("targetId") String targetId,
                                   @Query("tagId") String tagId,
                                   @Query("tagType") String tagType,
                                   @Query("tagName") String tagName,
                                   @Query("fromDiscover") boolean fromDiscover);

    /**
     * Adds a subSource value that the like call does not take.
     */
    @POST("v3/user/activity/disLike/")
    Call<Void> disLikeProfile(@Query("actorId") String actorId,
                              @Query("targetId") String targetId,
                              @Query("subSource") String subSource,
                              @Query("tagId") String tagId,
                              @Query("tagType") String tagType,
                              @Query("tagName") String tagName,
                              @Query("fromDiscover") boolean fromDiscover);

    /**
     * The reason is sent as an int code alongside free text.
     */
    @POST("v3/user/activity/flag/")
    Call<Void> reportProfile(@Query("actorId") String actorId,
                             @Query("targetId") String targetId,
                             @Query("isMatch") boolean isMatch,
                             @Query("reason") int reason,
                             @Query("text") String text);

    /**
     * cardId is a long, which becomes a decimal string in the query.
     */
    @POST("v1/brandCard/")
    Call<Void> otherCardGetPass(@Query("wooId") String wooId,
                                @Query("cardId") long cardId,
                                @Query("eventType") String eventType);

    /**
     * Retrofit repeats a List query once per element, so values 3 and 7 become
     * selectedValues=3&selectedValues=7. An empty list adds no such parameter.
     */
    @POST("v1/user/selection/save")
    Call<UpdateEthnicityResponseDto> sendSelectionCardData(@Query("wooId") String wooId,
                                                                @Query("cardId") long cardId,
                                                                @Query("subCardType") String subCardType,
                                                                @Query("selectedValues") List<Long> list);
}
