/*
 * Declares the app-level endpoints for configuration sync, app launch, device registration, OTP
 * generation and checking, invite campaigns and points. Each method returns an unexecuted Retrofit
 * Call. Its relative path resolves against the base URL of the Retrofit instance that creates the
 * interface. Most arguments become URL query parameters, while the two OTP methods send a request
 * object as the body, serialized by that instance's converter.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.network.PointsResponse;
import com.jalvovan.woo.network.model.AppLaunchForFreeTrialOfferDto;
import com.jalvovan.woo.network.model.AppLaunchResponse;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.model.leftpanel.InviteResponse;
import com.jalvovan.woo.network.model.otpverification.GenerateOTPRequestBody;
import com.jalvovan.woo.network.model.otpverification.OTPResponse;
import com.jalvovan.woo.network.model.otpverification.VerifyOTPRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Callers obtain an implementation from Retrofit, such as through the request generator's create
 * methods, and then enqueue or execute the returned Call.
 */
public interface BaseRequests {

    @GET("v9/app/config/sync")
    Call<ConfigurationResponse> getConfiguration(@Query("wooId") String wooId,
            @Query("syncType") String syncType);

    /**
     * Shares its path name and query names with the v7 launch below but returns a different
     * response type.
     */
    @POST("v9/appLaunch")
    Call<AppLaunchResponse> sendAppLaunch(@Query("wooId") String wooId,
                                          @Query("locale") String locale, @Query("wooAppSession") String token);

    /**
     * Same query parameters as the v9 launch, sent to the v7 path so the free-trial offer shape
     * can be parsed.
     */
    @POST("v7/appLaunch")
    Call<AppLaunchForFreeTrialOfferDto> sendAppLaunchForFreeTrialResponse(@Query("wooId") String wooId,
                                                                          @Query("locale") String locale,
                                                                          @Query("wooAppSession") String wooAppSession);

    @POST("v1/swrve")
    Call<Void> sendSwrveId(@Query("wooId") String wooId, @Query("swrveId") String swrveId);

    /**
     * Retrofit leaves out any query parameter whose value is null, so the optional campaign fields
     * can be passed as null. The trailing slash in the path is sent as written.
     */
    @POST("v1/device/data/")
    Call<Void> sendDeviceData(@Query("wooUserId") String wooUserId,
                              @Query("deviceToken") String deviceToken,
                              @Query("instanceId") String instanceId,
                              @Query("deviceId") String deviceId,
                              @Query("deviceType") String deviceType,
                              @Query("utm_source") String utmSource,
                              @Query("utm_medium") String utmMedium,
                              @Query("utm_campaign") String utmCampaign,
                              @Query("utm_content") String utmContent,
                              @Query("utm_term") String utmTerm,
                              @Query("deviceBrand") String deviceBrand,
                              @Query("deviceModel") String deviceModel,
                              @Query("deviceManufacturer") String deviceManufacturer);

    /**
     * The body object is serialized by the Retrofit instance's converter rather than placed in the
     * URL.
     */
    @POST("v4/foneverify/generateOtp")
    Call<OTPResponse> generateOTP(@Body GenerateOTPRequestBody generateOTPRequestBody);


    @POST("v4/foneverify/verify/otp")
    Call<OTPResponse> verifyOTP(@Body VerifyOTPRequestBody verifyOTPRequestBody);

    @GET("v3/inviteCampaign")
    Call<InviteResponse> getInviteCampaigns(@Query("wooId") String wooId);

    /**
     * Returns an unexecuted call; the wooId is sent as a query parameter.
     */
    @GET("v1/user/woo/points")
    Call<PointsResponse> getPoints(@Query("wooId") String wooId);

}
