/*
 * Declares the Retrofit endpoints used during sign-up and profile setup: login and registration,
 * photo upload, delete and album updates, social photo albums, location, about-me, preferences and
 * push-token registration. Each method only describes a request; the caller executes the returned
 * Call, and relative paths resolve against the base URL.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse;
import com.jalvovan.woo.network.model.onboarding.aboutmeapi.AboutMeRequestBody;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.network.model.onboarding.locationapi.LocationResponse;
import com.jalvovan.woo.network.model.onboarding.loginapi.LoginRequestDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.model.onboarding.photosapi.FBPhotosResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OnboardingRequests {

    /**
     * Multipart is needed for the Part argument, which carries the image. The wooId and the
     * replaceObjectId of the photo to replace go in the query string.
     */
    @Multipart
    @POST("v3/user/uploadPhoto")
    Call<PhotoModificationResponse> uploadPhotoOnServer(@Query("wooId") String wooId, @Query("replaceObjectId") String replaceObjectId, @Part MultipartBody.Part photo);

    @Multipart
    @POST("v1/user/vaccinated/submit")
    Call<Void> uploadVaccinationProofOnServer(@Query("wooId") String wooId, @Part MultipartBody.Part photo);
    /**
     * Posts to the same path as the proof upload above but sends no parts and no body, only the
     * wooId.
     */
    @POST("v1/user/vaccinated/submit")
    Call<Void> updateVaccinationStatusOnServer(@Query("wooId") String wooId);

    @POST("v3/user/deletePhoto")
    Call<PhotoModificationResponse> deletePhotoFromServer(@Query("wooId") String wooId, @Query("objectId") String objectId);

    /**
     * The album payload is sent as a form field, while the ids and the boolean flag go in the
     * query string; the raw ResponseBody is returned unparsed.
     */
    @FormUrlEncoded
    @POST("v7/user/updateWooAlbum")
    Call<ResponseBody> updateWooAlbum(@Field("payload") String albums, @Query("wooId") String loggedInWooForLastTimeId, @Query("profilePicId") String profile_pic_id, @Query("requiredYouAreInScreen") boolean isRequiredYouAreInScreen);

    /**
     * Url replaces the whole relative path, so the caller passes a full address and gets the raw
     * ResponseBody stream back.
     */
    @GET
    Call<ResponseBody> downloadFileSync(@Url String fileUrl);

    @GET("v7/user/fbAlbum/full")
    Call<FBAlbumsResponse> getAlbums(@Query("wooId") String loggedInUserWooId, @Query("accessToken") String accessToken);

    @GET("v7/user/{albumId}/photos")
    Call<FBPhotosResponse> getPhotosForAlbum(@Path("albumId") String albumId, @Query("wooId") String loggedInUserWooId, @Query("accessToken") String accessToken);

    /**
     * The login body is serialized by the converter, and the Accept header asks for a JSON reply.
     */
    @Headers({"Accept: application/json"})
    @POST("v4/user/activity/login")
    Call<UserLoginResponse> makeLoginRequest(@Body LoginRequestDto reqData);

    @Headers({"Accept: application/json"})
    @POST("v2/user/activity/register")
    Call<UserLoginResponse> register(@Query("wooId") String wooId, @Body RegisterRequestDto reqData);

    /**
     * Latitude, longitude and the network codes are sent as Strings, so any that are null are left
     * out of the query.
     */
    @POST("v3/user/location")
    Call<LocationResponse> submitLocationInformation(@Query("wooId") String wooId, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("mcc") String mcc, @Query("mnc") String mnc);

    @Headers({"Accept: application/json"})
    @POST("v2/user/aboutme")
    Call<AboutMeRequestBody> submitAboutMeInformation(@Query("wooId") String wooId, @Body AboutMeRequestBody aboutMe);

    @POST("v3/user/activity/login/done")
    Call<DiscoverUserInfoDto> confirmAUser(@Query("wooId") String wooId);

    @POST("v1/user/startScreen")
    Call<Void> updateStartScreen(@Query("wooId") String woouserId);

    /**
     * The ages are primitive ints and are always sent; the gender and intent values are dropped
     * when null.
     */
    @POST("v2/user/preferences")
    Call<Void> updateUserPreferences(@Query("wooId") String wooUserId, @Query("minAge") int minAge, @Query("maxAge") int maxAge, @Query("interestedGender") String interestedGender, @Query("favIntent") String favIntent);

    /**
     * The only call in this interface without a wooId; the feedback text goes in the query string.
     */
    @POST("v1/feedback/new")
    Call<Void> submitFeedback(@Query("feedBackText") String feedBackText);

    @POST("v1/save/firebaseToken")
    Call<Void> updateFirebaseToken(@Query("wooId") String wooUserId, @Query("token") String token);

}
