/*
 * Builds the account and preference requests through one lazily created instance and sends each
 * one either by enqueueing it directly or through the shared request handler with a URL-only cache
 * policy. getAppPreferences is the only method that uses the disk cache, keyed by its request URL.
 * It hands a cached JSON copy to the listener before the network call. It writes each successful
 * response body back to the cache and delivers it, and it reports failures only when no cached
 * copy went out. Failures reported directly from this class use code -1.
 */
package com.jalvovan.woo.network.networkservice.preference;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.CacheManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.OfferDto;
import com.jalvovan.woo.network.model.preference.GetPreferencesResponse;
import com.jalvovan.woo.network.request.PreferenceRequests;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.IOException;
import java.io.StringReader;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceNetworkService {

    private static final String TAG = PreferenceNetworkService.class.getSimpleName();
    /**
     * Set on the first getInstance call and returned on every later call.
     */
    private static PreferenceNetworkService sPreferenceNetworkService;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private PreferenceNetworkService() {
    }

    public static PreferenceNetworkService getInstance() {
        if (null == sPreferenceNetworkService) {
            sPreferenceNetworkService = new PreferenceNetworkService();
        }
        return sPreferenceNetworkService;
    }

    /**
     * Sends the user id with the fixed second argument "SYSTEM". On a 2xx status the listener gets
     * the whole Retrofit Response, not just its body. Other statuses report empty strings, and
     * transport failures pass the Throwable.
     */
    public void isUserEligibleForFreeTrial(String wooId, final DataResponseListener listener) {
        Call<OfferDto> call = RequestGenerator.createRequest(PreferenceRequests.class)
                .checkFreeTrialEligibility(wooId, "SYSTEM");
        call.enqueue(new Callback<OfferDto>() {
            @Override
            public void onResponse(Call<OfferDto> call, Response<OfferDto> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response);
                } else
                    listener.onFailure(-1, "", "");
            }

            @Override
            public void onFailure(Call<OfferDto> call, Throwable t) {
                listener.onFailure(-1, t, "");
            }
        });

    }

    /**
     * Uses the secure request builder, as disableAccount does. comments is passed ahead of reason
     * in the request call, the reverse of this method's parameter order, so callers must keep the
     * two apart.
     */
    public void deleteAccount(String wooid, String email, String password, String reason, String comments, String
            userToken, DataResponseListener listener) {
        Call<Void> mCall;
        mCall = RequestGenerator.createSecureRequest(PreferenceRequests.class).deleteAccount(wooid, email, password,
                comments, reason, userToken);
        RequestHandler.getSharedInstance().makeRequest(listener, IAppConstant.IAPIQueue.CachePolicy
                .GET_DATA_FROM_URL_ONLY, mCall, 0, null);
    }

    public void logoutAccount(String wooId, String fcmToken, DataResponseListener listener) {
        Call<Void> mCall;
        mCall = RequestGenerator.createRequest(PreferenceRequests.class).logoutAccount(wooId, fcmToken);
        RequestHandler.getSharedInstance().makeRequest(listener, IAppConstant.IAPIQueue.CachePolicy
                .GET_DATA_FROM_URL_ONLY, mCall, 0, null);
    }

    public void disableAccount(String wooid, String feedback, DataResponseListener listener) {
        Call<Void> mCall;
        mCall = RequestGenerator.createSecureRequest(PreferenceRequests.class).disableAccount(wooid, feedback);
        RequestHandler.getSharedInstance().makeRequest(listener, IAppConstant.IAPIQueue.CachePolicy
                .GET_DATA_FROM_URL_ONLY, mCall, 0, null);
    }

    /**
     * The user id comes from shared preferences, not a parameter, and cacheTime is handed to the
     * cache lookup. The listener can get onSuccess twice, first with the cached copy and then with
     * the fresh response.
     */
    public void getAppPreferences(final Context context, long cacheTime, final DataResponseListener listener) {
        Call<GetPreferencesResponse> mCall = RequestGenerator.createRequest(PreferenceRequests.class).
                getAppPreferences(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()));
        // This full URL string keys both the cache lookup and the cache write, so both must use
        // the same request.
        final String myPreferencesURL = mCall.request().url().toString();

        // Deliver cached preferences first, then refresh them from the network
        String cachedData = null;
        // A cache read failure is only printed; cachedData stays null and the call goes on as if
        // nothing were cached.
        try {
            cachedData = CacheManager.getSharedInstance().getCachedDataForRequest(myPreferencesURL, cacheTime,
                    context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (null != cachedData) {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(cachedData));
            // Lenient mode lets Gson accept JSON that a strict reader would reject.
            reader.setLenient(true);
            GetPreferencesResponse getPreferencesResponse = gson.fromJson(reader,
                    GetPreferencesResponse.class);
            // This runs synchronously, before the network call is enqueued.
            listener.onSuccess(getPreferencesResponse);
        }
        // Captured as a final value so the callbacks know whether the listener already has data.
        final boolean hasCachedCopy = null != cachedData;
        mCall.enqueue(new Callback<GetPreferencesResponse>() {
            @Override
            public void onResponse(Call<GetPreferencesResponse> call, Response<GetPreferencesResponse> response) {
                if (response.isSuccessful()) {
                    // With a 2xx status and a null body, nothing is cached, but onSuccess still
                    // receives null below.
                    if (null != response.body()) {
                        GetPreferencesResponse getPreferencesResponse = response.body();
                        Gson gson = new Gson();
                        final String jsonToCache = gson.toJson(getPreferencesResponse);

                        try {
                            CacheManager.getSharedInstance().cacheJSONToDisk(jsonToCache, myPreferencesURL, context);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    listener.onSuccess(response.body());
                } else if (!hasCachedCopy) {
                    listener.onFailure(-1, "", "");
                }
            }

            // Transport failures and non-2xx responses are reported only when no cached copy was delivered.
            @Override
            public void onFailure(Call<GetPreferencesResponse> call, Throwable t) {
                if (!hasCachedCopy) {
                    listener.onFailure(-1, t, "");
                }
            }
        });
    }

    /**
     * The four flags are passed in this order after the user id read from shared preferences.
     */
    public void updateAppPreferences(boolean pushNotif, boolean email, boolean sms, boolean marketing,
                                     DataResponseListener listener) {
        Call<Void> mCall = RequestGenerator.createRequest(PreferenceRequests.class).
                updateAppPreferences(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                        pushNotif, email, sms, marketing);
        RequestHandler.getSharedInstance().makeRequest(listener, IAppConstant.IAPIQueue.CachePolicy
                .GET_DATA_FROM_URL_ONLY, mCall, 0, null);
    }

    /**
     * Unlike updateAppPreferences, the user id is supplied by the caller.
     */
    public void saveAppPreferencesWithLocale(String wooId, int interestedIn, int showMeGender, String unit,
                                             String locale, DataResponseListener listener) {
        Call<Void> mCall = RequestGenerator.createRequest(PreferenceRequests.class).
                saveAppPreferences(wooId, interestedIn, showMeGender, unit, locale);
        RequestHandler.getSharedInstance().makeRequest(listener, IAppConstant.IAPIQueue.CachePolicy
                .GET_DATA_FROM_URL_ONLY, mCall, 0, null);
    }

    /**
     * msg goes before messageType in the request call, the reverse of the parameter order here.
     */
    public void sendFeedback(int messageType, String msg, String extraInfo, String locale, DataResponseListener
            listener) {
        Call<Void> mCall = RequestGenerator.createRequest(PreferenceRequests.class).sendFeedBack(
                SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                msg, messageType, extraInfo, locale);
        RequestHandler.getSharedInstance().makeRequest(listener, IAppConstant.IAPIQueue.CachePolicy
                .GET_DATA_FROM_URL_ONLY, mCall, 0, null);
    }

}
