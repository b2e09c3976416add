/*
 * Sends the app's general requests: app launch, configuration, device data, an extra user id,
 * invite campaigns, OTP generation and verification, and points. Each method builds a Retrofit
 * Call from BaseRequests through RequestGenerator. All but one then pass that Call to the shared
 * RequestHandler with the GET_DATA_FROM_URL_ONLY cache policy, which reports back through the
 * given DataResponseListener. sendAppLaunchForFreeTrialOfferDto instead enqueues its Call itself
 * and maps the HTTP result onto the listener directly. The class keeps no per-request state; its
 * only static field is the shared instance.
 */
package com.jalvovan.woo.network.networkservice;

import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.PointsResponse;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.AppLaunchForFreeTrialOfferDto;
import com.jalvovan.woo.network.model.AppLaunchResponse;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.model.leftpanel.InviteResponse;
import com.jalvovan.woo.network.model.otpverification.GenerateOTPRequestBody;
import com.jalvovan.woo.network.model.otpverification.OTPResponse;
import com.jalvovan.woo.network.model.otpverification.VerifyOTPRequestBody;
import com.jalvovan.woo.network.request.BaseRequests;
import com.jalvovan.woo.utility.constant.IAppConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseNetworkService {

    private static final String TAG = "BaseNetworkService";

    /**
     * Created lazily by getInstance and then reused; with the constructor private, getInstance is
     * the only way to get an object.
     */
    private static BaseNetworkService sBaseNetworkService;

    private BaseNetworkService() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static BaseNetworkService getInstance() {
        if (sBaseNetworkService == null)
            sBaseNetworkService = new BaseNetworkService();
        return sBaseNetworkService;
    }

    /**
     * The result of this launch call goes through RequestHandler, so its success and failure
     * handling follow the handler's rules rather than the explicit 200 check used for the
     * free-trial variant.
     */
    public void sendAppLaunch(String androidId, String appVersion, String osVersion, final DataResponseListener dataResponseListener) {
            Call<AppLaunchResponse> appLaunchResponseCall = RequestGenerator.createRequest(BaseRequests.class).sendAppLaunch(androidId, appVersion, osVersion);
            RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, appLaunchResponseCall, 0, null);
    }

    public void sendAppLaunchForFreeTrialOfferDto(String androidId, String appVersion, String osVersion, final DataResponseListener dataResponseListener) {
        Call<AppLaunchForFreeTrialOfferDto> appLaunchResponseCall = RequestGenerator.createRequest(BaseRequests.class).sendAppLaunchForFreeTrialResponse(androidId, appVersion, osVersion);
        // enqueue runs the request asynchronously: this method returns at once and the listener
        // hears back later from one of the two callbacks.
        appLaunchResponseCall.enqueue(new Callback<AppLaunchForFreeTrialOfferDto>() {
            @Override
            public void onResponse(Call<AppLaunchForFreeTrialOfferDto> call, Response<AppLaunchForFreeTrialOfferDto> response) {
                // Only status 200 counts as success. Any other status, including other 2xx codes
                // such as 201 or 204, goes to onFailure with that code, a null Throwable and an
                // empty message.
                if(response.code() == 200) {
                    dataResponseListener.onSuccess(response.body());
                }
                else
                {
                    dataResponseListener.onFailure(response.code(), null, "");
                }
            }

            @Override
            public void onFailure(Call<AppLaunchForFreeTrialOfferDto> call, Throwable t) {
                // Network or conversion errors reach here with no HTTP status, so -1 keeps them
                // apart from real status codes.
                dataResponseListener.onFailure(-1, t, "");
            }
        });
    }

    /**
     * Same pattern as the other handler-based calls: build the Call, then hand it to
     * RequestHandler with the URL-only policy and the trailing arguments 0 and null.
     */
    public void getConfiguration(String wooId, String platform, final DataResponseListener dataResponseListener) {
        Call<ConfigurationResponse> configurationResponseCall = RequestGenerator.createRequest(BaseRequests.class).getConfiguration(wooId, platform);
        RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, configurationResponseCall, 0, null);
    }

    public void sendDeviceData(String wooId, String deviceId, String deviceModel, String osName, String osVersion, String appVersion, String pushToken, String locale, String timezone, String carrier, String networkType, String extra, String extraInfo, final DataResponseListener dataResponseListener) {
            // The strings are passed by position, so their order must match the BaseRequests
            // declaration. With a Void call only success or failure reaches the listener, never a
            // body.
            Call<Void> deviceDataCall = RequestGenerator.createRequest(BaseRequests.class).sendDeviceData(wooId, deviceId, deviceModel, osName, osVersion, appVersion, pushToken, locale, carrier, timezone, networkType, extra, extraInfo);
            RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, deviceDataCall, 0, null);
    }

    public void sendSwrveId(String wooId, String swrveId, final DataResponseListener dataResponseListener) {
        Call<Void> deviceDataCall = RequestGenerator.createRequest(BaseRequests.class).sendSwrveId(wooId, swrveId);
        RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, deviceDataCall, 0, null);
    }

    public void getInviteCampaign(String wooId, final DataResponseListener dataResponseListener) {
        Call<InviteResponse> inviteCampaignsResponsecall = RequestGenerator.createRequest(BaseRequests.class).getInviteCampaigns(wooId);
        RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, inviteCampaignsResponsecall, 0, null);
    }

    /**
     * The request body is passed through as given; none of its fields is checked here.
     */
    public void verifyOTP(VerifyOTPRequestBody verifyOTPRequestBody, final DataResponseListener dataResponseListener) {
        Call<OTPResponse> verifyOTPResponseCall = RequestGenerator.createRequest(BaseRequests.class).verifyOTP(verifyOTPRequestBody);
        RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, verifyOTPResponseCall, 0, null);
    }

    public void generateOTP(GenerateOTPRequestBody generateOTPRequestBody, final DataResponseListener dataResponseListener) {
        Call<OTPResponse> generateOTPResponseCall = RequestGenerator.createRequest(BaseRequests.class).generateOTP(generateOTPRequestBody);
        RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, generateOTPResponseCall, 0, null);
    }

    /**
     * Returns nothing; the points arrive later through the listener once RequestHandler finishes
     * the call.
     */
    public void getPoints(String wooId, final DataResponseListener dataResponseListener) {
        Call<PointsResponse> pointsResponseCall = RequestGenerator.createRequest(BaseRequests.class).getPoints(wooId);
        RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, pointsResponseCall, 0, null);
    }
}
