/*
 * Turns requests about the signed-in user's own area into Retrofit calls on a MeRequests proxy and
 * routes each result to a DataResponseListener. The area covers visitor and like dashboards,
 * profiles, the product catalogue and purchases, tags, questions, payment-gateway setup and
 * analytics events. Most methods rebuild the shared meRequests proxy through RequestGenerator and
 * hand the Call to RequestHandler's shared instance with the GET_DATA_FROM_URL_ONLY policy. The
 * rest enqueue the Call themselves and decide which listener callback fires. Profile and product
 * reads also use CacheManager, keyed by the request URL: a successful fetch writes a copy that
 * later calls read before, or instead of, the network. A successful purchase report flows into
 * resetPurchaseProductStatusInDb, which writes the returned product states to the purchase table
 * and shared preferences and notifies the listener once per product present.
 */
package com.jalvovan.woo.network.networkservice.me;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DbHelperPurchaseTransactionStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.gateway.razorpay.RazorPayDetailsDto;
import com.jalvovan.woo.model.CallRecord;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.model.TransactionResponse;
import com.jalvovan.woo.network.CacheManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.CommonTagResponse;
import com.jalvovan.woo.network.model.InitiatePaytmTransactionResponse;
import com.jalvovan.woo.network.model.LinkedInResponse;
import com.jalvovan.woo.network.model.ProfileVerificationStatusResponse;
import com.jalvovan.woo.network.model.QuestionResponse;
import com.jalvovan.woo.network.model.SumSubAcessToken;
import com.jalvovan.woo.network.model.WooQuestionsResponse;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.CashFreeCreateOrderResponse;
import com.jalvovan.woo.network.model.me.productsapi.CashFreeSubscriptionStatus;
import com.jalvovan.woo.network.model.me.productsapi.PaytmInitSubscriptionResponse;
import com.jalvovan.woo.network.model.me.productsapi.RazorPaySubscription;
import com.jalvovan.woo.network.model.me.visitorapi.DashboardResponse;
import com.jalvovan.woo.network.model.me.wooglobe.EthinicityResponse;
import com.jalvovan.woo.network.model.me.wooglobe.ReligionResponse;
import com.jalvovan.woo.network.model.me.wooglobe.WooGlobeNetworkDto;
import com.jalvovan.woo.network.model.onboarding.bubblesapi.BubblesResponse;
import com.jalvovan.woo.network.model.onboarding.loginapi.TrueCallerDto;
import com.jalvovan.woo.network.model.purchase.ClientSecretResponse;
import com.jalvovan.woo.network.model.purchase.LazyPaySubscriptionResponse;
import com.jalvovan.woo.network.model.purchase.PurchaseBoostDto;
import com.jalvovan.woo.network.model.purchase.PurchaseCrushDto;
import com.jalvovan.woo.network.model.purchase.PurchaseResponse;
import com.jalvovan.woo.network.model.purchase.PurchaseWooGlobeDto;
import com.jalvovan.woo.network.model.purchase.PurchaseWooPlusDto;
import com.jalvovan.woo.network.model.purchase.PurchaseWooVipDto;
import com.jalvovan.woo.network.request.MeRequests;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only getInstance can create an object, since the constructor is private, so there is one
 * instance. Instance methods read and write that instance's meRequests through the static field,
 * which is the same object as this whenever a method is called on the instance getInstance
 * returned.
 */
public class MeNetworkService {

    private static final String TAG = "MeNetworkService";
    /**
     * Created on the first getInstance call and returned by every later one; it is never cleared.
     */
    private static MeNetworkService meNetworkService = null;
    /**
     * Retrofit proxy for MeRequests, shared by every method. Most methods install a fresh
     * createRequest proxy before use. getAllProductsAlternate and getPayTMCheckSum install a
     * createRequestTest proxy, and the two purchase reports install a createSecureRequest proxy. A
     * method that does not reassign the field, such as getCodaTransactionId, therefore runs on
     * whichever proxy the previous call left here.
     */
    MeRequests meRequests;

    private MeNetworkService() {
    }


    /**
     * Returns the single instance and, on every call, installs a fresh createRequest proxy in
     * meRequests, replacing any test or secure proxy an earlier method left there.
     */
    public static MeNetworkService getInstance() {

        if (meNetworkService == null) {
            meNetworkService = new MeNetworkService();
        }
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);

        return meNetworkService;
    }

    /**
     * Fetches the WooGlobe state for the user. Like every RequestHandler-backed method below, it
     * only builds the Call and passes it to the shared RequestHandler with the
     * GET_DATA_FROM_URL_ONLY policy and the fixed arguments 0 and null. Success and failure
     * therefore reach listener through RequestHandler, not through code in this class.
     */
    public void getWooGlobeState(String wooUserId, DataResponseListener listener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<WooGlobeNetworkDto> call = meNetworkService.meRequests
                .getWooGlobeState(wooUserId);
        RequestHandler prioritySharedInstance = RequestHandler.getSharedInstance();
        prioritySharedInstance.makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Requests one page of the visitor dashboard. fromTimeStamp, index and paginationToken go to
     * the endpoint unchanged; this class keeps no paging state, so the caller must supply all
     * three again for every page it wants.
     */
    public void getVisitorDashboard(String wooUserId, long fromTimeStamp, int index, String paginationToken, DataResponseListener listener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DashboardResponse> call = meNetworkService.meRequests
                .getVisitorDashboard(wooUserId, fromTimeStamp, index, paginationToken);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Same paging contract as the visitor dashboard, against the have-liked endpoint, with a
     * DashboardResponse result.
     */
    public void getHaveLikedDashboard(String wooUserId, long fromTimeStamp, int index, String paginationToken, DataResponseListener listener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DashboardResponse> call = meNetworkService.meRequests
                .getHaveLikedDashboard(wooUserId, fromTimeStamp, index, paginationToken);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Calls the endpoint named getLikedMeDashboard on MeRequests; the method name here differs
     * from it, which matters when tracing the request from the interface side.
     */
    public void getLikedMeProfiles(String wooUserId, long fromTimeStamp, int index, String paginationToken, DataResponseListener listener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DashboardResponse> call = meNetworkService.meRequests
                .getLikedMeDashboard(wooUserId, fromTimeStamp, index, paginationToken);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Same paging contract as the other dashboards, against the skipped-profiles endpoint.
     */
    public void getSkippedProfiles(String wooUserId, long fromTimeStamp, int index, String paginationToken, DataResponseListener listener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DashboardResponse> call = meNetworkService.meRequests
                .getSkippedProfilesDashboard(wooUserId, fromTimeStamp, index, paginationToken);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Unlike the other dashboards it sends no index or pagination token, only fromTimeStamp, so
     * every call asks for the same window after that time.
     */
    public void getCrushesDashboard(String wooUserId, long fromTimeStamp, DataResponseListener listener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DashboardResponse> call = meNetworkService.meRequests
                .getCrushesDashboard(wooUserId, fromTimeStamp);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Network first, cache as fallback. On a non-2xx response, an empty body or a transport
     * failure it falls back to getMyProfileFromCache only when targetId is the user's own id; for
     * another user the listener is not called. Null ids return without calling the listener, and
     * responseListener must not be null.
     */
    public void getUpdateProfileDataIfConnected(final Context context, final String wooUserId, long dataUpdatedTime, final String targetId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DiscoverUserInfoDto> call;
        String discoverURL;
        if (targetId == null || wooUserId == null) {
            return;
        }
        // Own profile is requested with both extra arguments set to "0" and another user's with
        // null for both. getMyProfileFromCache builds the own-profile call the same way, so both
        // produce the same request URL and share one cache entry.
        if (targetId.equals(wooUserId)) {
            call = meNetworkService.meRequests
                    .getUserProfile(wooUserId, targetId, "0", "0");
        } else {
            call = meNetworkService.meRequests
                    .getUserProfile(wooUserId, targetId, null, null);
        }
        // URL of the built request, read before the call is enqueued; it is the cache key used by
        // the write in onResponse.
        discoverURL = call.request().url().toString();

        call.enqueue(new Callback<DiscoverUserInfoDto>() {
            @Override
            public void onResponse(Call<DiscoverUserInfoDto> call, Response<DiscoverUserInfoDto> response) {

                if (response.isSuccessful() && response.body() != null) {

                    final DiscoverUserInfoDto discoverUserInfoDto = response.body();

                    Gson gson = new Gson();

                    SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                    // The show-initials flag, first and last names, display name and initials are
                    // stored only for one's own profile.
                    if (wooUserId.equals(targetId)) {
                        sharedPreferenceUtil.updateShowInitialsFlag(context, discoverUserInfoDto.isShowInitials());
                        sharedPreferenceUtil.setFirstName(context, discoverUserInfoDto.getFirstName());
                        sharedPreferenceUtil.setLastName(context, discoverUserInfoDto.getLastName());
                        sharedPreferenceUtil.setDisplayName(context, discoverUserInfoDto.getDisplayName());
                        WooUtility.prepareNameInitialsAndUpdateInPreferences(context, discoverUserInfoDto.getFirstName(), discoverUserInfoDto.getLastName());
                    }

                    // Runs only while the one-time preference flag is unset and the fetched
                    // profile reports isVisible. The flag is set near the end of the block, so
                    // later fetches skip it until something clears the flag again.
                    if (!SharedPreferenceUtil.getInstance().isValidFemaleEventSent(context)
                            && discoverUserInfoDto.isVisible()) {

                        // Two analytics events are sent, and AppsFlyerLib logs the same event name
                        // with a one-entry map whose key and value are both that name.
                        WooApplication.sendFirebaseEvent("VALID_FEMALE");
                        WooApplication.sendFirebaseEvent("ACTUAL_VALID_FEMALE");
                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put("ACTUAL_VALID_FEMALE", "ACTUAL_VALID_FEMALE");
                        AppsFlyerLib.getInstance().logEvent(context, "ACTUAL_VALID_FEMALE", eventValue);

                        WooApplication.logContactEventOnFacebook();
                        WooApplication.logUnlockAchievementEvent();

                        // The flag is stored before the server report is enqueued. A report that
                        // later fails only logs, and since the flag is already true no later fetch
                        // sends it again.
                        SharedPreferenceUtil.getInstance().updateIsValidFemaleEventSent(context, true);
                        // getInstance also reinstalls a createRequest proxy in the shared
                        // meRequests field before the report call is built.
                        MeNetworkService.getInstance().updateServerAboutValidFemaleUserReporting(wooUserId);

                    }

                    // Gson re-serializes the DTO rather than storing the server's text, so the
                    // cached copy holds only the fields DiscoverUserInfoDto declares.
                    String jsonResponse = gson.toJson(discoverUserInfoDto);
                    // Cache write errors are printed and swallowed; the listener below still
                    // receives the fresh data.
                    try {
                        CacheManager.getSharedInstance().cacheJSONToDisk(jsonResponse, discoverURL, context);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Logs.d(TAG, "** MY PROFILE DATE -->> RETURNING --UPDATED-- DATA ** ");

                    // Delivered after the preference writes and the cache call, so a listener that
                    // reads either sees the new values.
                    responseListener.onSuccess(response.body());


                } else if (wooUserId.equals(targetId)) {
                    getMyProfileFromCache(context, wooUserId, responseListener);

                }
            }

            @Override
            public void onFailure(Call<DiscoverUserInfoDto> call, Throwable t) {
                Logs.d(TAG, "Call Failed *** " + t);
                if (wooUserId.equals(targetId)) {
                    getMyProfileFromCache(context, wooUserId, responseListener);
                }
            }
        });
    }

    /**
     * Cache first, then network. A copy found under the request URL is delivered at once, and the
     * network call is enqueued regardless. The listener can therefore get onSuccess twice: cached,
     * then fresh. dataUpdatedTime goes to CacheManager together with the URL for the lookup. Null
     * ids return without any callback, and both non-2xx answers and transport failures only log.
     */
    public void getUserProfile(final Context context, final String wooUserId, long dataUpdatedTime, final String targetWooUserId, final DataResponseListener responseListener) {

        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);

        Call<DiscoverUserInfoDto> call;

        if (targetWooUserId == null || wooUserId == null) {
            return;
        }

        String discoverURL;

        if (targetWooUserId.equals(wooUserId)) {
            call = meNetworkService.meRequests
                    .getUserProfile(wooUserId, targetWooUserId, "0", "0");
        } else {
            call = meNetworkService.meRequests
                    .getUserProfile(wooUserId, targetWooUserId, null, null);
        }
        // Same URL-as-key scheme as getUpdateProfileDataIfConnected, so for the same pair of ids
        // both methods read and write the same cache entry.
        discoverURL = call.request().url().toString();

        String response = null;
        try {
            // Lookup errors are printed and leave response null, so only the network path below
            // runs.
            response = CacheManager.getSharedInstance().getCachedDataForRequest(discoverURL, dataUpdatedTime, context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (response != null) {

            Gson gson = new Gson();
            // The lenient reader lets Gson accept cached text that strays from strict JSON instead
            // of throwing on it.
            JsonReader jsonReader = new JsonReader(new StringReader(response));
            jsonReader.setLenient(true);
            DiscoverUserInfoDto discoverUserInfoDto = gson.fromJson(jsonReader, DiscoverUserInfoDto.class);

            if (responseListener != null) {
                responseListener.onSuccess(discoverUserInfoDto);
            }
            Logs.d(TAG, "** MY PROFILE DATE -->> RETURNING --CACHED-- DATA ** ");
        }

        call.enqueue(new Callback<DiscoverUserInfoDto>() {
            @Override
            public void onResponse(Call<DiscoverUserInfoDto> call, Response<DiscoverUserInfoDto> response) {

                // A 2xx with a null body skips the preference and cache updates, but the listener
                // still receives onSuccess(null) below.
                if (response.isSuccessful()) {


                    if (response.body() != null) {

                        final DiscoverUserInfoDto discoverUserInfoDto = response.body();

                        Gson gson = new Gson();

                        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                        // Name fields and initials are written only for one's own profile, as in
                        // getUpdateProfileDataIfConnected. The one-time visibility reporting done
                        // there does not happen here.
                        if (wooUserId.equals(targetWooUserId)) {
                            sharedPreferenceUtil.updateShowInitialsFlag(context, discoverUserInfoDto.isShowInitials());
                            sharedPreferenceUtil.setFirstName(context, discoverUserInfoDto.getFirstName());
                            sharedPreferenceUtil.setLastName(context, discoverUserInfoDto.getLastName());
                            sharedPreferenceUtil.setDisplayName(context, discoverUserInfoDto.getDisplayName());
                            WooUtility.prepareNameInitialsAndUpdateInPreferences(context, discoverUserInfoDto.getFirstName(), discoverUserInfoDto.getLastName());
                        }

                        String jsonResponse = gson.toJson(discoverUserInfoDto);
                        try {
                            CacheManager.getSharedInstance().cacheJSONToDisk(jsonResponse, discoverURL, context);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Logs.d(TAG, "** MY PROFILE DATE -->> RETURNING --UPDATED-- DATA ** ");
                    if (responseListener != null) {
                        responseListener.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<DiscoverUserInfoDto> call, Throwable t) {
                Logs.d(TAG, "Call Failed *** " + t);
            }
        });

    }

    /**
     * Parameter order here is targetWooUserId before wooUserId, and both go to the endpoint in
     * that order with the fixed string "COMMON_TAG_DTO". Only a 2xx with a body reaches the
     * listener. Null ids, error codes and transport failures are all silent.
     */
    public void getUserProfileCommonDto(final Context context, final String targetWooUserId, final String wooUserId, final DataResponseListener responseListener) {

        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);

        Call<CommonTagResponse> call;

        if (wooUserId == null || targetWooUserId == null) {
            return;
        }

        call = meNetworkService.meRequests
                .getUserProfileCommonDto(targetWooUserId, wooUserId, "COMMON_TAG_DTO");


        call.enqueue(new Callback<CommonTagResponse>() {
            @Override
            public void onResponse(Call<CommonTagResponse> call, Response<CommonTagResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonTagResponse commonTagResponse = response.body();
                        if (null != responseListener) {
                            responseListener.onSuccess(commonTagResponse);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonTagResponse> call, Throwable t) {
                Logs.d(TAG, "Call Failed *** " + t);
            }
        });
    }

    /**
     * Reads the own profile from the disk cache only, synchronously on the calling thread. The
     * Call is never enqueued; it exists just to derive the URL key that the profile fetches write
     * under. On a hit it refreshes the display name and initials in preferences and calls
     * responseListener, which must then be non-null. A miss or a cache error calls nothing.
     */
    public void getMyProfileFromCache(final Context context, final String wooUserId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DiscoverUserInfoDto> call = meNetworkService.meRequests
                .getUserProfile(wooUserId, wooUserId, "0", "0");
        String discoverURL = call.request().url().toString();

        String response = null;
        try {
            // Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. That stays below
            // Integer.MAX_VALUE (2,147,483,647), so the int multiplication does not overflow
            // before the value widens to long. It fills the same CacheManager slot that
            // getUserProfile fills with dataUpdatedTime.
            long weekInMillis = 7 * 24 * 60 * 60 * 1000;
            response = CacheManager.getSharedInstance().getCachedDataForRequest(discoverURL, weekInMillis, context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (response != null) {

            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(response));
            jsonReader.setLenient(true);
            DiscoverUserInfoDto discoverUserInfoDto = gson.fromJson(jsonReader, DiscoverUserInfoDto.class);
            // Only the display name and initials are refreshed from the cached copy. First name,
            // last name and the show-initials flag keep whatever preferences already hold.
            SharedPreferenceUtil.getInstance().setDisplayName(context, discoverUserInfoDto.getDisplayName());
            WooUtility.prepareNameInitialsAndUpdateInPreferences(context, discoverUserInfoDto.getFirstName(), discoverUserInfoDto.getLastName());

            responseListener.onSuccess(discoverUserInfoDto);
            Logs.d(TAG, "** MY PROFILE DATE -->> RETURNING --CACHED-- DATA ** ");
        }
    }

    /**
     * Same cache-or-refresh rule as getAllProducts, but the Call comes from the createRequestTest
     * proxy and returns the raw body as a String. The string is parsed with Gson and cached
     * exactly as received rather than re-serialized. This variant also stores the redemption DTO
     * from the answer in preferences.
     */
    public void getAllProductsAlternate(final Context context, String wooUserId, String purchaseType, boolean mandatoryPatch, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequestTest(MeRequests.class);
        Call<String> call = meNetworkService.meRequests
                .getAllProductsTest(purchaseType, wooUserId);
        // The URL is computed before the null check, so the Call is built even for null ids.
        // Nothing is sent in that case because the method returns before enqueue.
        final String urlForCaching = call.request().url().toString();

        // A value of 0 means no product fetch has stored a timestamp yet.
        long prevProductUpdatedTime = SharedPreferenceUtil.getInstance().getProductsLastUpdatedTime(context);
        if (wooUserId == null || purchaseType == null) {
            Logs.i(TAG, "GetAllProducts: Woo Id || Purchase Type null");
            return;
        }
        /*If refresh is not mandatory and we have already made an api call in prior
         * then we will load data from the cached url. For first call we
         * will load always fresh data.
         * */
        if (!mandatoryPatch && prevProductUpdatedTime != 0) {
            // Reached only when mandatoryPatch is false and a timestamp exists. Example: a first
            // call with mandatoryPatch false still finds 0, skips this branch and goes to the
            // network. Any later non-mandatory call reads the cache instead.
            Logs.i(TAG, "GetAllProducts: Not refreshing data");
            String responseBody = null;

            try {
                // Forever Caching for product urls will be done.
                responseBody = CacheManager.getSharedInstance().getCachedDataForRequest(urlForCaching, Long.MAX_VALUE, context);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }


            // A cache hit returns here without any network call, and responseListener must be
            // non-null on this path. A miss or a cache error falls through to the network request
            // below.
            if (responseBody != null) {
                Gson gson = new Gson();
                JsonReader jsonReader = new JsonReader(new StringReader(responseBody));
                jsonReader.setLenient(true);
                AllProductsResponse allProductsResponse = gson.fromJson(jsonReader, AllProductsResponse.class);
                responseListener.onSuccess(allProductsResponse);
                return;
            } else {
                Logs.i(TAG, "GetAllProducts: Cached product API Response null");
            }
        }
        Logs.i(TAG, "GetAllProducts: Refreshing data");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The 2xx body is parsed from the raw string, and the parsed object, not the
                // string, is what the listener receives.
                if (response.isSuccessful()) {
                    String responseBody = response.body();
                    Gson gson = new Gson();
                    AllProductsResponse allProductsResponse = gson.fromJson(responseBody, AllProductsResponse.class);
                    // The wish bag's redemption offers what the products answer lists for wishes.
                    if (allProductsResponse.getRedeemDto() != null) {
                        SharedPreferenceUtil.getInstance().setWooProductDto(context, allProductsResponse.getRedeemDto());
                    }
                    try {
                        // Timestamps are saved only after the cache write returns. If
                        // cacheJSONToDisk throws, neither is stored, so after a failed first write
                        // the stored time is still 0 and the next call fetches again.
                        CacheManager.getSharedInstance().cacheJSONToDisk(responseBody, urlForCaching, context);
                        SharedPreferenceUtil.getInstance().updateProductsLastUpdatedTime(context, allProductsResponse.getProductsLastUpdatedTime());
                        SharedPreferenceUtil.getInstance().updateUserProductsLastUpdatedTime(context, allProductsResponse.getUserProductPriceUpdatedTime());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (responseListener != null) {
                        responseListener.onSuccess(allProductsResponse);
                    }
                } else {
                    // Non-2xx answers and transport failures only log; the listener is not called.
                    Logs.i(TAG, "Response code has come other then successful");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logs.i(TAG, "Product Response: Call Failed");
            }
        });

    }

    /**
     * Returns the product catalogue for purchaseType. Unless mandatoryPatch is true or no product
     * timestamp is stored yet, the copy cached under the request URL is delivered and no request
     * goes out. Otherwise, or when no cached copy exists, the endpoint is called. A 2xx answer is
     * then cached and its two update timestamps are saved in preferences.
     */
    public void getAllProducts(final Context context, String wooUserId, String purchaseType, boolean mandatoryPatch, final DataResponseListener responseListener) {

        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<AllProductsResponse> call = meNetworkService.meRequests
                .getAllProducts(purchaseType, wooUserId);
        final String urlForCaching = call.request().url().toString();

        long prevProductUpdatedTime = SharedPreferenceUtil.getInstance().getProductsLastUpdatedTime(context);
        if (wooUserId == null || purchaseType == null) {
            Logs.i(TAG, "GetAllProducts: Woo Id || Purchase Type null");
            return;
        }
        /*If refresh is not mandatory and we have already made an api call in prior
        * then we will load data from the cached url. For first call we
        * will load always fresh data.
        * */


        if (!mandatoryPatch && prevProductUpdatedTime != 0) {
            Logs.i(TAG, "GetAllProducts: Not refreshing data");
            String responseBody = null;

            try {
                // Forever Caching for product urls will be done.
                responseBody = CacheManager.getSharedInstance().getCachedDataForRequest(urlForCaching, Long.MAX_VALUE, context);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }


            // Cache hit: the listener, which must be non-null here, gets the parsed copy and the
            // method ends. On a miss it goes on to the network.
            if (responseBody != null) {
                Gson gson = new Gson();
                JsonReader jsonReader = new JsonReader(new StringReader(responseBody));
                jsonReader.setLenient(true);
                AllProductsResponse allProductsResponse = gson.fromJson(jsonReader, AllProductsResponse.class);
                responseListener.onSuccess(allProductsResponse);
                return;
            } else {
                Logs.i(TAG, "GetAllProducts: Cached product API Response null");
            }
        }
        Logs.i(TAG, "GetAllProducts: Refreshing data");
        call.enqueue(new Callback<AllProductsResponse>() {
            @Override
            public void onResponse(Call<AllProductsResponse> call, Response<AllProductsResponse> response) {
                if (response.isSuccessful()) {
                    // With a null 2xx body nothing is cached and the timestamps keep their old
                    // values, but the listener still gets onSuccess(null) below.
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        AllProductsResponse allProductsResponse = response.body();
                        // The cached text is Gson's serialization of the typed body, so fields of
                        // the server answer that AllProductsResponse does not declare are not
                        // kept.
                        String jsonResponse = gson.toJson(allProductsResponse);
                        try {
                            CacheManager.getSharedInstance().cacheJSONToDisk(jsonResponse, urlForCaching, context);
                            // As in the alternate variant, the timestamps are saved only if the
                            // cache write did not throw.
                            SharedPreferenceUtil.getInstance().updateProductsLastUpdatedTime(context, allProductsResponse.getProductsLastUpdatedTime());
                            SharedPreferenceUtil.getInstance().updateUserProductsLastUpdatedTime(context, allProductsResponse.getUserProductPriceUpdatedTime());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (responseListener != null) {
                        responseListener.onSuccess(response.body());
                    }
                } else {
                    // Non-2xx answers and transport failures only log; the listener is never told.
                    Logs.i(TAG, "Response code has come other then successful");
                }
            }

            @Override
            public void onFailure(Call<AllProductsResponse> call, Throwable t) {
                Logs.i(TAG, "Product Response: Call Failed");
            }
        });


    }

    /**
     * Does not refresh meRequests, so it runs on whichever proxy the previous call installed. Only
     * a 2xx reaches the listener, and the body must be non-null there. The body is copied through
     * getBytes and new String, both of which use the platform default charset. Transport failures
     * are silent.
     */
    public void getCodaTransactionId(String wooId, String codaAPIKey, final DataResponseListener dataResponseListener) {

        Call<String> call = meNetworkService.meRequests.getCodaTxnId(wooId, codaAPIKey);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {

                    String codaId = new String(response.body().getBytes());
                    dataResponseListener.onSuccess(codaId);

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Posts params as a JSON object to the checksum endpoint for orderId through the
     * createRequestTest proxy. It expects a flat JSON object of strings back, which Gson turns
     * into a HashMap<String, String> for the listener. A non-2xx gives onFailure(0, null, null)
     * and a transport failure onFailure(0, t, null), so only the second carries a cause. The
     * listener must not be null.
     */
    public void getPayTMCheckSum(String orderId, HashMap<String, String> params, final DataResponseListener dataResponseListener) {

        meNetworkService.meRequests = RequestGenerator.createRequestTest(MeRequests.class);


        // JSONObject copies the map's entries, so a map holding one entry a→1 becomes the body
        // {"a":"1"}.
        String jsonString = new JSONObject(params).toString();

        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonString);

        Call<String> call = meNetworkService.meRequests.getPayTMCheckSum(orderId, body);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    String reponseString = response.body();
                    // The anonymous TypeToken subclass keeps the generic type at runtime; passing
                    // HashMap.class instead would lose the String,String arguments.
                    Type type = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    HashMap<String, String> value = gson.fromJson(reponseString, type);
                    dataResponseListener.onSuccess(value);

                } else {
                    dataResponseListener.onFailure(0, null, null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dataResponseListener.onFailure(0, t, null);
            }
        });

    }

    /**
     * Reports a completed payment to the server through the createSecureRequest proxy. On a 2xx it
     * fires revenue analytics and then passes the answer to resetPurchaseProductStatusInDb, which
     * updates local purchase state and notifies dataResponseListener. purchasePrice,
     * autoRenewPurchasePriceUsd and currencyType are not sent to the server; they feed only the
     * analytics. A non-2xx gives onFailure(code, null, null) and a transport failure onFailure(0,
     * null, null).
     */
    public void updateServerAboutSuccessfulPaymentForSelectedProduct(final Context
                                                                             context, String userId, final String purchaseType, String productId,
                                                                     String couponId, String secondaryCouponCode, final String purchaseChannel,
                                                                     Double purchasePrice, Double autoRenewPurchasePriceUsd, String currencyType, String chargeId
            , String receipt, String meta, String meta1, boolean isAutoRenew, String offerId,
                                                                     boolean isFirstPurchase, String pePairProductId, final DataResponseListener dataResponseListener) {
        Logs.d(TAG, "Making api call to update Server about successful purchase");
        meNetworkService.meRequests = RequestGenerator.createSecureRequest(MeRequests.class);

        Call<PurchaseResponse> call;
        // isAutoRenew is sent only when meta1 is non-null; with meta1 null the server always
        // receives false.
        call = meNetworkService.meRequests
                .updateServerAboutPurchasedProduct(userId, purchaseType, productId, couponId, secondaryCouponCode,
                        purchaseChannel, chargeId, receipt, meta,
                        meta1, meta1 != null ? isAutoRenew : false,
                        offerId, isFirstPurchase, pePairProductId);

        call.enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
                if (response.isSuccessful()) {
                    Logs.d(TAG, "Purchase Call Successful");

                    // A non-null offerId sends a single trial-purchase event and skips all revenue
                    // reporting. Either way, the local state update at the end of this branch
                    // still runs.
                    if (offerId == null) {

                        // Needs a non-null body. currencyType is tested before purchasePrice, so
                        // purchasePrice is unboxed only when a currency is present, and it must
                        // then be non-null or unboxing throws NullPointerException.
                        if (response.body().isUpdateStatOnFirebase() && currencyType != null && purchasePrice > 0) {

                            // The rupee sign selects INR; any other currency string is reported as
                            // USD.
                            if (currencyType.equalsIgnoreCase("₹")) {

                                // Strictly above 998: a price of 999 triggers the high-value
                                // events, while 998 does not.
                                if (purchasePrice > 998) {
                                    WooApplication.sendFirebaseEvent("high_val");

                                    WooApplication.sendFirebaseEventWithChannelCurrencyAmount("high_val_new",
                                            purchaseChannel, "INR", purchasePrice, null, null);
                                    WooApplication.logEventOnFacebook("high_val");
                                    WooApplication.logCustomizeProductEvent();
                                }

                                WooApplication.sendFirebaseMonetizationEvent(purchaseChannel, "INR", purchasePrice);

                            } else {

                                // A positive autoRenewPurchasePriceUsd takes precedence over
                                // purchasePrice. Example: purchasePrice 499 with an auto-renew
                                // price of 9.99 reports 9.99 USD. This parameter must be non-null
                                // whenever this branch runs.
                                if (autoRenewPurchasePriceUsd > 0) {
                                    WooApplication.sendFirebaseMonetizationEvent(purchaseChannel, "USD", autoRenewPurchasePriceUsd);
                                } else {
                                    WooApplication.sendFirebaseMonetizationEvent(purchaseChannel, "USD", purchasePrice);
                                }

                            }

                            WooApplication.logEventsOnMixPanel("ecommerce_purchase");
                        }

                        // Runs whether or not the server set isUpdateStatOnFirebase; it only needs
                        // a currency and a positive price.
                        if (currencyType != null && purchasePrice > 0) {

                            /*Mixpanel*/
                            WooApplication.logEventsOnMixPanel("ecommerce_purchase_v4");

                            //Firebase V6
                            WooApplication.sendFirebaseEvent("ecommerce_purchase_v6");

                            //AppsFlyer
                            Map<String, Object> eventValueAF = new HashMap<String, Object>();

                            if (currencyType.equalsIgnoreCase("₹")) {
                                // intValue truncates, so a price of 1299.99 goes to AppsFlyerLib
                                // and the purchase event as 1299, while the value-carrying event
                                // below gets the full double.
                                eventValueAF.put("af_revenue", purchasePrice.intValue());
                                eventValueAF.put("af_currency", "INR");

                                //Facebook
                                WooApplication.logPurchaseEventOnFacebook(purchasePrice.intValue(), false);

                                //Mixpanel
                                WooApplication.logEventsOnMixPanel("ecommerce_purchase_v4_with_values", "INR"
                                        , purchasePrice.doubleValue());

                                //Firebase out of the box
                                WooApplication.sendFirebaseCustomPurchaseEventV5(purchaseChannel, "INR", purchasePrice);

                            } else {
                                // Same precedence for the renewal amount: 9.99 becomes af_revenue
                                // 9, and the value-carrying event gets 9.99 USD.
                                if (autoRenewPurchasePriceUsd > 0) {
                                    eventValueAF.put("af_revenue", autoRenewPurchasePriceUsd.intValue());
                                    eventValueAF.put("af_currency", "USD");

                                    //Facebook
                                    WooApplication.logPurchaseEventOnFacebook(autoRenewPurchasePriceUsd.intValue(), true);

                                    //Mixpanel
                                    WooApplication.logEventsOnMixPanel("ecommerce_purchase_v4_with_values", "USD"
                                            , autoRenewPurchasePriceUsd.doubleValue());

                                    //Firebase out of the box
                                    WooApplication.sendFirebaseCustomPurchaseEventV5(purchaseChannel, "USD", autoRenewPurchasePriceUsd);
                                } else {
                                    eventValueAF.put("af_revenue", purchasePrice.intValue());
                                    eventValueAF.put("af_currency", "USD");

                                    //Facebook
                                    WooApplication.logPurchaseEventOnFacebook(purchasePrice.intValue(), true);

                                    //Mixpanel
                                    WooApplication.logEventsOnMixPanel("ecommerce_purchase_v4_with_values", "USD"
                                            , purchasePrice.doubleValue());

                                    //Firebase out of the box
                                    WooApplication.sendFirebaseCustomPurchaseEventV5(purchaseChannel, "USD", purchasePrice);
                                }
                            }

                            // Content type and id are added after the currency branch, so both
                            // events below carry them whichever currency was chosen.
                            eventValueAF.put("af_content_type", purchaseType);
                            eventValueAF.put("af_content_id", productId);

                            // Both AppsFlyerLib events are logged with the same map.
                            AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValueAF);
                            AppsFlyerLib.getInstance().logEvent(context, "ecommerce_purchase_event_new", eventValueAF);

                        }

                    } else {
                        WooApplication.sendFirebaseEvent("Free_Trial_Purchase");
                    }

                    // Called for trial and paid purchases alike, and, like the analytics above, it
                    // needs a non-null body.
                    resetPurchaseProductStatusInDb(context, purchaseChannel, response.body(), dataResponseListener);
                } else {
                    Logs.d(TAG, "Purchase Call Successful but didn't get server response as expected");
                    if (dataResponseListener != null) {
                        dataResponseListener.onFailure(response.code(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                Logs.d(TAG, "Purchase call failed");
                if (dataResponseListener != null) {
                    dataResponseListener.onFailure(0, null, null);
                }
            }
        });
    }

    /**
     * Redeems a product with a coupon through the secure proxy, using the four-argument overload
     * of the purchase endpoint. The answer goes straight to the listener, without the local
     * purchase-state update the full purchase report performs. The listener must be non-null on a
     * 2xx. Failures map to onFailure(code, null, null) or onFailure(0, null, null).
     */
    public void callPurchaseApiForRedemption(String userId, String purchaseType, String productId, String couponCode, final DataResponseListener dataResponseListener) {
        meNetworkService.meRequests = RequestGenerator.createSecureRequest(MeRequests.class);

        Call<PurchaseResponse> call;
        call = meNetworkService.meRequests
                .updateServerAboutPurchasedProduct(userId, purchaseType, productId, couponCode);

        call.enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
                if (response.isSuccessful()) {
                    Logs.d(TAG, "Purchase Call Successful");
                    dataResponseListener.onSuccess(response.body());
                } else {
                    Logs.d(TAG, "Purchase Call Successful but didn't get server response as expected");
                    if (dataResponseListener != null) {
                        dataResponseListener.onFailure(response.code(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                Logs.d(TAG, "Purchase call failed");
                if (dataResponseListener != null) {
                    dataResponseListener.onFailure(0, null, null);
                }
            }
        });
    }


    /**
     * Applies a purchase answer to local state. Trigger and upgrade flags go to preferences first.
     * Then one block per product DTO present (boost, crush, WooPlus, WooVip, WooGlobe) upserts a
     * PurchaseProductStatus row and calls dataResponseListener.onSuccess with it. The listener
     * therefore fires zero to five times, in that order. Feature flags are written last and never
     * notify the listener. purchaseResponse must be non-null.
     */
    private void resetPurchaseProductStatusInDb(Context context, final String purchaseChannel,
                                                PurchaseResponse purchaseResponse,
                                                final DataResponseListener dataResponseListener) {
        DAOManager daoManager = DAOManager.getInstance();
        final DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) daoManager.getDAO(Table.PURCHASE);

        // Both trigger flags are written from every answer, so a false from the server clears an
        // earlier true.
        SharedPreferenceUtil.getInstance().updatetTriggerCrushToWooVip(context, purchaseResponse.isTriggerCrushToWooVip());
        SharedPreferenceUtil.getInstance().updatetTriggerBoostToWooVip(context, purchaseResponse.isTriggerBoostToWooVip());

        // The email-availability flag is stored only when purchaseChannel matches the value of
        // PurchaseUtils.PaymentMode.CASHFREE, ignoring case; a null channel skips it.
        if (purchaseChannel != null && purchaseChannel.equalsIgnoreCase(PurchaseUtils.PaymentMode.CASHFREE.getValue())) {
            SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(context, purchaseResponse.isCashfreeEmailAvailable());
        }

        // Header and text go through SharedPreferenceUtil. The show flag goes through
        // SharedPreferenceUtility into the "pref_purchase" file under "sp_key_show_upgrade", so
        // readers of that flag must use the same file and key.
        if (purchaseResponse.getUpgradeDto() != null) {
            SharedPreferenceUtil.getInstance().updateUpgradeHeaderInPreference(context, purchaseResponse.getUpgradeDto().getHeader());
            SharedPreferenceUtil.getInstance().updateUpgradeDescInPreference(context, purchaseResponse.getUpgradeDto().getText());
            SharedPreferenceUtility.getInstance().updateValueInPreference(context, "pref_purchase", "sp_key_show_upgrade",
                    purchaseResponse.getUpgradeDto().isShowUpgrade());
        }


        if (purchaseResponse.getBoostDto() != null) {
            Logs.i(TAG, "purchaseProduct updating/inserting data to BOOST PurchaseProductStatus ");

            PurchaseBoostDto boostDto = purchaseResponse.getBoostDto();
            // Each boost row clears the pending fields (not pending, 0 pending items, no text), so
            // an earlier pending state in the table is overwritten by the upsert.
            PurchaseProductStatus purchaseProductStatus = new PurchaseProductStatus();
            purchaseProductStatus.setPurchaseType(IAppConstant.PurchaseType.BOOST.getValue());
            purchaseProductStatus.setNumberOfItems(boostDto.getAvailableBoost());
            purchaseProductStatus.setPercentageComplete(boostDto.getPercentageCompleted());
            purchaseProductStatus.setExpiryTime(boostDto.getExpiryTime());
            purchaseProductStatus.setHasPurchased(true);
            purchaseProductStatus.setIsPending(false);
            purchaseProductStatus.setPendingItems(0);
            purchaseProductStatus.setPendingText(null);

            // The extra preference flag is set only for the channel string compared here, ignoring
            // case; other channels rely on the database row alone.
            if (purchaseChannel != null && purchaseChannel.equalsIgnoreCase("Stripe")) {
                SharedPreferenceUtil.getInstance().updatePurchaseStatusOfBoost(WooApplication.getAppContext(), true);
            }

            // The row is written before the listener is notified, so a listener that queries the
            // table sees the new counts.
            dbHelperPurchaseProductStatus.copyOrUpdatePurchaseProductStatus(purchaseProductStatus);
            if (dataResponseListener != null) {
                dataResponseListener.onSuccess(purchaseProductStatus);
            }
            // The boost expiry flag is cleared only after the listener returns, so a listener that
            // reads it synchronously still sees the old value.
            SharedPreferenceUtil.getInstance().setIsExpiredBoost(context, false);
        }

        if (purchaseResponse.getCrushDto() != null) {
            Logs.i(TAG, "purchaseProduct updating/inserting data to CRUSH PurchaseProductStatus ");

            PurchaseCrushDto crushDto = purchaseResponse.getCrushDto();
            // Crush rows also carry the total count, which updateCrushDetailsInSharedPreferences
            // mirrors to preferences after the database write.
            PurchaseProductStatus purchaseProductStatus = new PurchaseProductStatus();
            purchaseProductStatus.setPurchaseType(IAppConstant.PurchaseType.CRUSH.getValue());
            purchaseProductStatus.setNumberOfItems(crushDto.getAvailableCrush());
            purchaseProductStatus.setTotalNumberOfItems(crushDto.getTotalCrush());
            purchaseProductStatus.setExpiryTime(crushDto.getExpiryTime());
            purchaseProductStatus.setHasPurchased(true);
            purchaseProductStatus.setIsPending(false);
            purchaseProductStatus.setPendingItems(0);
            purchaseProductStatus.setPendingText(null);

            if (purchaseChannel != null && purchaseChannel.equalsIgnoreCase("Stripe")) {
                SharedPreferenceUtil.getInstance().updatePurchaseStatusOfCrush(WooApplication.getAppContext(), true);
            }

            dbHelperPurchaseProductStatus.copyOrUpdatePurchaseProductStatus(purchaseProductStatus);
            updateCrushDetailsInSharedPreferences(crushDto);
            if (dataResponseListener != null) {
                dataResponseListener.onSuccess(purchaseProductStatus);
            }
        }

        if (purchaseResponse.getWooPlusDto() != null) {
            Logs.i(TAG, "purchaseProduct updating/inserting data to WooPlus PurchaseProductStatus ");

            PurchaseWooPlusDto wooPlusDto = purchaseResponse.getWooPlusDto();
            // Subscription rows set product id, expiry, channel and not-pending, but leave
            // hasPurchased and the item counts unset on the new object before the upsert.
            PurchaseProductStatus purchaseProductStatus = new PurchaseProductStatus();
            purchaseProductStatus.setPurchaseType(IAppConstant.PurchaseType.WOOPLUS.getValue());
            purchaseProductStatus.setProductId(wooPlusDto.getSubscriptionId());
            purchaseProductStatus.setExpired(wooPlusDto.isExpired());
            purchaseProductStatus.setIsPending(false);
            purchaseProductStatus.setPurchaseChannel(wooPlusDto.getPurchaseChannel());

            dbHelperPurchaseProductStatus.copyOrUpdatePurchaseProductStatus(purchaseProductStatus);
            SharedPreferenceUtil.getInstance().setMaxLikesForDay(WooApplication.getAppContext(), purchaseResponse.getWooPlusDto().getMaxLikeToShowLikeMeter());
            SharedPreferenceUtil.getInstance().updateIsJoiningBonusExpired(WooApplication.getAppContext(), true);
            // Defaults used when no payment settings arrive: the UNKNOWN status name, end time 0
            // and the UNKNOWN server channel value.
            String subscriptionCurrentStatus = EnumUtility.SubscriptionStatus.UNKNOWN.name();
            long subscriptionEpochTime = 0;
            String subscriptionPurchaseChannel = PurchaseUtils.ServerPaymentMode.UNKNOWN.getValue();

            if (purchaseResponse.getWooPlusDto().getPaymentSettingsDto() != null) {
                subscriptionCurrentStatus = purchaseResponse.getWooPlusDto().getPaymentSettingsDto().getCurrentState();
                subscriptionEpochTime = purchaseResponse.getWooPlusDto().getPaymentSettingsDto().getEpochEndTime();
                // valueOf needs purchaseChannel to equal an enum constant name exactly, case
                // included. Any other string throws IllegalArgumentException, and null throws
                // NullPointerException, from inside the network callback.
                subscriptionPurchaseChannel = PurchaseUtils.ServerPaymentMode.valueOf(purchaseResponse.getWooPlusDto().getPurchaseChannel()).getValue();
            }

            // Written whether or not payment settings arrived, so an answer without them resets
            // all three values to the defaults above.
            SharedPreferenceUtil.getInstance().updateSubscriptionCurrentStatus(WooApplication.getAppContext(), subscriptionCurrentStatus);
            SharedPreferenceUtil.getInstance().updateSubscriptionEpochTime(WooApplication.getAppContext(), subscriptionEpochTime);
            SharedPreferenceUtil.getInstance().updateSubscriptionPurchaseChannel(WooApplication.getAppContext(), subscriptionPurchaseChannel);

            // Products are refreshed, with true as the refresh flag, only when no WooVip DTO is in
            // the same answer. The refresh uses the user id stored in preferences rather than the
            // id of the purchase call, and passes null as its listener.
            if (purchaseResponse.getWooVipDto() == null) {
                PurchaseController.getInstance(context).makeCallToGetAllProducts(context, SharedPreferenceUtil.getInstance().getWooUserId(context), IAppConstant.PurchaseType.NEW, true, null);
            }

            if (dataResponseListener != null) {
                dataResponseListener.onSuccess(purchaseProductStatus);

            }
        }

        // Mirrors the WooPlus block, including the three shared subscription preferences. When
        // both DTOs arrive, the WooVip values are written second and are the ones that remain.
        if (purchaseResponse.getWooVipDto() != null) {
            Logs.i(TAG, "purchaseProduct updating/inserting data to WooVip PurchaseProductStatus ");

            PurchaseWooVipDto wooVipDto = purchaseResponse.getWooVipDto();
            PurchaseProductStatus purchaseProductStatus = new PurchaseProductStatus();
            purchaseProductStatus.setPurchaseType(IAppConstant.PurchaseType.WOOVIP.getValue());
            purchaseProductStatus.setProductId(wooVipDto.getSubscriptionId());
            purchaseProductStatus.setExpired(wooVipDto.isExpired());
            purchaseProductStatus.setIsPending(false);
            purchaseProductStatus.setPurchaseChannel(wooVipDto.getPurchaseChannel());

            dbHelperPurchaseProductStatus.copyOrUpdatePurchaseProductStatus(purchaseProductStatus);
            SharedPreferenceUtil.getInstance().setMaxLikesForDay(WooApplication.getAppContext(), purchaseResponse.getWooVipDto().getMaxLikeToShowLikeMeter());
            SharedPreferenceUtil.getInstance().updateIsJoiningBonusExpired(WooApplication.getAppContext(), true);
            String subscriptionCurrentStatus = EnumUtility.SubscriptionStatus.UNKNOWN.name();
            long subscriptionEpochTime = 0;
            String subscriptionPurchaseChannel = PurchaseUtils.ServerPaymentMode.UNKNOWN.getValue();

            if (purchaseResponse.getWooVipDto().getPaymentSettingsDto() != null) {
                subscriptionCurrentStatus = purchaseResponse.getWooVipDto().getPaymentSettingsDto().getCurrentState();
                subscriptionEpochTime = purchaseResponse.getWooVipDto().getPaymentSettingsDto().getEpochEndTime();
                subscriptionPurchaseChannel = PurchaseUtils.ServerPaymentMode.valueOf(purchaseResponse.getWooVipDto().getPurchaseChannel()).getValue();
            }
            SharedPreferenceUtil.getInstance().updateSubscriptionCurrentStatus(WooApplication.getAppContext(), subscriptionCurrentStatus);
            SharedPreferenceUtil.getInstance().updateSubscriptionEpochTime(WooApplication.getAppContext(), subscriptionEpochTime);
            SharedPreferenceUtil.getInstance().updateSubscriptionPurchaseChannel(WooApplication.getAppContext(), subscriptionPurchaseChannel);

            if (dataResponseListener != null) {
                dataResponseListener.onSuccess(purchaseProductStatus);
            }
        }

        if (purchaseResponse.getWooGlobeDto() != null) {
            Logs.i(TAG, "purchaseProduct updating/inserting data to WooGlobe PurchaseProductStatus ");

            PurchaseWooGlobeDto wooGlobeDto = purchaseResponse.getWooGlobeDto();
            PurchaseProductStatus purchaseProductStatus = new PurchaseProductStatus();
            purchaseProductStatus.setPurchaseType(IAppConstant.PurchaseType.GLOBE.getValue());
            purchaseProductStatus.setExpired(wooGlobeDto.isExpired());
            // hasPurchased follows isHasEverPurchased here, rather than being forced to true as it
            // is for boosts and crushes.
            purchaseProductStatus.setHasPurchased(wooGlobeDto.isHasEverPurchased());
            purchaseProductStatus.setMaxProfileServed(wooGlobeDto.getMaxProfileServed());
            purchaseProductStatus.setProfileSwiped(wooGlobeDto.getProfileSwiped());
            purchaseProductStatus.setIsPending(false);
            dbHelperPurchaseProductStatus.copyOrUpdatePurchaseProductStatus(purchaseProductStatus);
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
            // 0 switches WooGlobe off, 1 switches it on
            if (wooGlobeDto.isExpired()) {
                sharedPreferenceUtil.setWooGlobeSwitchState(context, 0);
            } else {
                sharedPreferenceUtil.setWooGlobeSwitchState(context, 1);
            }
            if (dataResponseListener != null) {
                dataResponseListener.onSuccess(purchaseProductStatus);
            }
        }

        // Voice-calling settings are stored only when both the feature DTO and its voice-calling
        // DTO are present; otherwise the stored value stays as it was.
        if (purchaseResponse.getWooFeatureDto() != null && purchaseResponse.getWooFeatureDto().getVoiceCallingDto() != null) {
            SharedPreferenceUtil.getInstance().setVoiceCallingDto(context, purchaseResponse.getWooFeatureDto().getVoiceCallingDto());
        }

        // Without a feature DTO, chat is marked enabled; with one, the flag follows isChatEnabled.
        if (purchaseResponse.getWooFeatureDto() != null) {
            SharedPreferenceUtil.getInstance().updateFlagOfChatEnableOrNot(context, purchaseResponse.getWooFeatureDto().isChatEnabled());
        } else {
            SharedPreferenceUtil.getInstance().updateFlagOfChatEnableOrNot(context, true);
        }
    }

    /**
     * Always marks crushes as purchased, then copies the available and total counts from the DTO,
     * writing through the application context rather than a caller's context.
     */
    private void updateCrushDetailsInSharedPreferences(PurchaseCrushDto crushDto) {
        SharedPreferenceUtil.getInstance().updateHasPurchasedCrushes(WooApplication.getAppContext(), true);
        SharedPreferenceUtil.getInstance().updateAvailableCrushes(WooApplication.getAppContext(), crushDto.getAvailableCrush());
        SharedPreferenceUtil.getInstance().updateTotalCrushes(WooApplication.getAppContext(), crushDto.getTotalCrush());
    }

    /**
     * Deletes the stored transaction status for purchaseType with the async delete call, then
     * clears the pending flag of the product row. The reset is issued as soon as the delete call
     * returns.
     */
    private void updateDBForFailedTransactions(PurchaseTransactionStatus transactionStatus, IAppConstant.PurchaseType purchaseType) {
        Logs.d(TAG, "updateDBForFailedTransactions() called");
        DAOManager daoManager = DAOManager.getInstance();
        DbHelperPurchaseTransactionStatus dbHelperPurchaseTransactionStatus = (DbHelperPurchaseTransactionStatus) daoManager.getDAO(Table.PURCHASE_TRANSACTION_STATUS);
        dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(purchaseType.getValue());
        updateDBToResetIsPendingToFalse(purchaseType);
    }

    /**
     * Clears only the pending flag of the row for purchaseType; the row's other fields stay as
     * they are.
     */
    private void updateDBToResetIsPendingToFalse(IAppConstant.PurchaseType purchaseType) {
        Logs.d(TAG, "updateDBToResetIsPendingToFalse() called");
        DAOManager daoManager = DAOManager.getInstance();
        DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) daoManager.getDAO(Table.PURCHASE);
        dbHelperPurchaseProductStatus.updatePurchaseProductPendingStatusToFalse(purchaseType.getValue());
    }

    /**
     * Only an exact 200 counts. isSuccessful alone would accept any 2xx, so a 204 changes nothing.
     * On 200 the stored boost count drops by one and the listener, which must be non-null, gets
     * onSuccess(null). Other codes and transport failures are silent.
     */
    public void makeApiCallToActivateBoost(final String wooUserId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        meNetworkService.meRequests.activateBoost(wooUserId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    DAOManager daoManager = DAOManager.getInstance();
                    DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) daoManager.getDAO(Table.PURCHASE);
                    dbHelperPurchaseProductStatus.decrementNoOfItemsBy1ForBoostPurchaseType();
                    responseListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });

    }

    /**
     * Success means exactly 200; any other code, including other 2xx codes, goes to onFailure with
     * that code. A transport failure reports -1, not the 0 used by the purchase calls, so a
     * listener can tell it apart from an HTTP status. The listener must not be null.
     */
    public void cancelSubscription(String wooUserId, final DataResponseListener dataResponseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        meNetworkService.meRequests.cancelSubscription(wooUserId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    dataResponseListener.onSuccess(null);
                } else {
                    dataResponseListener.onFailure(response.code(), null, null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dataResponseListener.onFailure(-1, null, null);
            }
        });
    }

    /**
     * Sends accessToken and wooUserId to the profile sync endpoint; the updated profile comes back
     * as DiscoverUserInfoDto through RequestHandler.
     */
    public void syncWithFacebook(final Context context, String wooUserId, String accessToken, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DiscoverUserInfoDto> call = meNetworkService.meRequests
                .syncWithFacebook(wooUserId, accessToken);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * Same pattern with a LinkedInResponse result; the token goes to the endpoint unchanged.
     */
    public void syncWithLinkedIn(final Context context, String wooUserId, String accessToken, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<LinkedInResponse> call = meNetworkService.meRequests
                .syncWithLinkedIn(wooUserId, accessToken);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }


    /**
     * fbLink is a boxed Boolean passed through unchanged, and the answer is the updated profile.
     */
    public void unLinkWithLinkedIn(final Context context, String wooUserId, Boolean fbLink, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DiscoverUserInfoDto> call = meNetworkService.meRequests
                .unLinkWithLinkedIn(wooUserId, fbLink);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * payload is sent exactly as the caller gives it; this method neither builds nor checks it.
     */
    public void submitUserProfileInformation(String wooUserId, String profilePicId, String payload, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DiscoverUserInfoDto> call = meNetworkService.meRequests.submitUserProfileInformation(wooUserId, profilePicId, payload);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    public void getBubblesInformation(String wooUserId, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        // Uses the instance field directly; on the single instance it holds the proxy assigned
        // just above.
        Call<BubblesResponse> call = meRequests.getBubblesInformation(wooUserId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Wraps the array as {"selectedTags": [...]} and sends it as UTF-8 JSON. Example: an array
     * holding "a" and "b" becomes {"selectedTags":["a","b"]}. If building the object throws
     * JSONException, it is printed and no request is made, so the listener is never called.
     */
    public void submitBubblesInformation(String wooUserId, JSONArray selectedBubblesArray, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectSelectedBubbles = new JSONObject();
            jsonObjectSelectedBubbles.put("selectedTags", selectedBubblesArray);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObjectSelectedBubbles.toString());
            Call<Void> call = meRequests.submitBubblesInformation(wooUserId, body);
            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same {"selectedTags": ...} body shape as the bubbles submission, sent to the relationship
     * and lifestyle endpoint.
     */
    public void submitRelationshipLifestyleTags(String wooUserId, JSONArray selectedRelationshipLifeStylesArray, DataResponseListener
            responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectRelationLifeStyles = new JSONObject();
            jsonObjectRelationLifeStyles.put("selectedTags", selectedRelationshipLifeStylesArray);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObjectRelationLifeStyles.toString());
            Call<Void> call = meRequests.submitRelationshipLifeStyleTags(wooUserId, body);
            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same {"selectedTags": ...} body shape again, sent to the zodiac endpoint.
     */
    public void submitZodiacTags(String wooUserId, JSONArray selectedZodiacsArray, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectZodiacs = new JSONObject();
            jsonObjectZodiacs.put("selectedTags", selectedZodiacsArray);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObjectZodiacs.toString());
            Call<Void> call = meRequests.submitZodiacTags(wooUserId, body);
            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Viewers go under the key "selectedViewers" rather than "selectedTags"; the JSONException
     * handling is the same.
     */
    public void submitViewedDashboardProfilesInfo(String wooUserId, JSONArray selectedViewersArray, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectSelectedViewers = new JSONObject();
            jsonObjectSelectedViewers.put("selectedViewers", selectedViewersArray);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObjectSelectedViewers.toString());
            Call<Void> call = meRequests.submitViewedDashboardProfilesInfo(wooUserId, body);
            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fire-and-forget: a null listener is passed to RequestHandler. With data null the body is {}
     * and purchaseChannel and errorCode are dropped. With data set all three are put, and org.json
     * leaves out any key whose value is null. Every exception is swallowed.
     */
    public void sendPurchaseEventToServer(final String wooUser, final String eventName, final String data,
                                          final String purchaseChannel, final String errorCode) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObject = new JSONObject();
            if (data != null) {
                jsonObject.put("data", data);
                jsonObject.put("purchaseChannel", purchaseChannel);
                jsonObject.put("errorCode", errorCode);
            }
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
            Call<Void> call = meRequests.sendEventToServer(wooUser, eventName, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(null,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    public void getRazorPayDetails(String wooId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<RazorPayDetailsDto> call = meNetworkService.meRequests
                .getRazorPayDetails(wooId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * The body holds actorId, targetId and source. eventName selects the event on the shared
     * sendEventToServer endpoint, with wooUser as the user. Null values leave their keys out, and
     * any exception ends the method without a request or a callback.
     */
    public void sendMatchFailureEventToServer(final String wooUser, final String senderId,
                                              final String receiverId, final String eventName, final String source,
                                              final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actorId", senderId);
            jsonObject.put("targetId", receiverId);
            jsonObject.put("source", source);
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
            Call<Void> call = meRequests.sendEventToServer(wooUser, eventName, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * Same shared endpoint. The match id goes under the key "match_Id" exactly as written, and the
     * server must use the same key.
     */
    public void sendCallInitiatorEventToServer(final String wooUserId, final String senderId,
                                               final String receiverId, final String matchId, final String eventName,
                                               final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actorId", senderId);
            jsonObject.put("targetId", receiverId);
            jsonObject.put("match_Id", matchId);
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
            Call<Void> call = meRequests.sendEventToServer(wooUserId, eventName, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * The body carries only error_message; a null message gives an empty object.
     */
    public void sendAPLZCLoginFailureEventOnServer(final String wooUser, final String errorMessage,
                                                   final String eventName, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error_message", errorMessage);
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
            Call<Void> call = meRequests.sendEventToServer(wooUser, eventName, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * Ten call fields go into the body, and the record's caller id also serves as the user id of
     * the request. record must be non-null; otherwise the NullPointerException is swallowed by the
     * catch and nothing is sent.
     */
    public void sendCallRecordsToServer(final CallRecord record, final String eventName,
                                        final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("dateTime", record.getDateTime());
            jsonObject.put("duration", record.getDuration());
            jsonObject.put("match_Id", record.getMatchId());
            jsonObject.put("wasDeclined", record.isWasDeclined());
            jsonObject.put("wasAnswered", record.isWasAnswered());
            jsonObject.put("callerAppVersion", record.getCallerAppVersion());
            jsonObject.put("receiverDeviceType", record.getReceiverDeviceType());
            jsonObject.put("callerDeviceType", record.getCallerDeviceType());
            jsonObject.put("callerWooId", record.getCallerWooId());
            jsonObject.put("receiverWooId", record.getReceiverWooId());

            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
            Call<Void> call = meRequests.sendEventToServer(record.getCallerWooId(), eventName, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * Fetches the ethnicity list for the user as an EthinicityResponse through RequestHandler.
     */
    public void getEthnicities(String wooUserId, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<EthinicityResponse> call = meNetworkService.meRequests
                .getEthnicities(wooUserId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Fetches the religion list for the user as a ReligionResponse through RequestHandler.
     */
    public void getReligions(String wooUserId, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<ReligionResponse> call = meNetworkService.meRequests
                .getReligions(wooUserId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Creates a gateway subscription. All six values pass through unchanged, null included, and
     * the answer arrives as RazorPaySubscription through RequestHandler.
     */
    public void getRazorpaySubscriptionId(String wooUserId, String productId, String couponId, boolean autoRenewS
            , String upgradePlanRazorPaySubscriptionId, String offerId, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<RazorPaySubscription> call = meNetworkService.meRequests
                .createRazorPaySubscription(wooUserId, productId, couponId, autoRenewS, upgradePlanRazorPaySubscriptionId,
                        offerId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Starts a gateway subscription for productId; the auto-renew flag is passed unchanged.
     */
    public void initPaytmSubscription(String wooUserId, String productId, boolean autoRenewS, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<PaytmInitSubscriptionResponse> call = meNetworkService.meRequests.initPaytmSubscription(wooUserId, productId, autoRenewS);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * Creates a gateway order, passing the current subscription id and charge id exactly as the
     * caller gives them.
     */
    public void createCashFreeOrder(String wooUserId, String productId, boolean autoRenewS, String
            currentSubsId, String chargeId, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<CashFreeCreateOrderResponse> call = meNetworkService.meRequests.createCashFreeOrder(wooUserId, productId, autoRenewS, currentSubsId, chargeId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * Polls the status of orderId; each call sends one request and keeps no state between calls.
     */
    public void getCashFreeSubscriptionStatus(String wooUserId, String orderId, DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<CashFreeSubscriptionStatus> call = meNetworkService.meRequests.getCashFreeSubscriptionStatus(wooUserId, orderId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * Sends the phone verification data with trace and device identifiers, and receives the
     * updated profile as DiscoverUserInfoDto.
     */
    public void verifyPhoneNumber(String wooId, String traceId, TrueCallerDto trueCallerDto, String deviceUid,
                                  String deviceInfo, DataResponseListener responseServiceListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<DiscoverUserInfoDto> call = meNetworkService.meRequests.verifyPhoneNumber(wooId, traceId, trueCallerDto, deviceUid, deviceInfo);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseServiceListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * status is an int passed unchanged; the reply has no body.
     */
    public void paytmRenewalResponse(String wooId, int status, DataResponseListener responseServiceListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<Void> call = meNetworkService.meRequests.payTmRenewalResponse(wooId, status);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseServiceListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * timestamp goes to the endpoint unchanged, and the questions arrive as WooQuestionsResponse.
     */
    public void getWooQuestions(String wooId, long timestamp, final DataResponseListener dataResponseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<WooQuestionsResponse> call = meRequests.getWooQuestions(wooId, timestamp);

        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(dataResponseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

    }

    /**
     * The body is {"questionId": id, "answerTxt": answer}; a null answer leaves answerTxt out.
     * Exceptions are swallowed with no callback.
     */
    public void postWooAnswer(String wooId, int questionIdSelected, String answer, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectPostAnswer = new JSONObject();
            jsonObjectPostAnswer.put("questionId", questionIdSelected);
            jsonObjectPostAnswer.put("answerTxt", answer);

            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObjectPostAnswer.toString());
            Call<QuestionResponse> call = meRequests.postWooAnswer(wooId, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * Edits an existing answer identified by answerId; the reply has no body.
     */
    public void updateWooAnswer(String wooId, int answerId, String answer, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectUpdateAnswer = new JSONObject();
            jsonObjectUpdateAnswer.put("answerId", answerId);
            jsonObjectUpdateAnswer.put("answerTxt", answer);

            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObjectUpdateAnswer.toString());
            Call<Void> call = meRequests.updateWooAnswer(wooId, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * Replaces oldQuestionId with newQuestionId. Both ids and the answer text go in the body, and
     * the reply is a QuestionResponse.
     */
    public void updateWooQuestion(String wooId, int oldQuestionId, int newQuestionId, String answer, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObjectUpdateQuestion = new JSONObject();
            jsonObjectUpdateQuestion.put("oldQuestionId", oldQuestionId);
            jsonObjectUpdateQuestion.put("newQuestionId", newQuestionId);
            jsonObjectUpdateQuestion.put("answerTxt", answer);

            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObjectUpdateQuestion.toString());
            Call<QuestionResponse> call = meRequests.updateWooQuestion(wooId, body);

            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);

        } catch (Exception ex) {
        }
    }

    /**
     * emailId is passed as-is with no format check here, and the reply has no body.
     */
    public void updateEmailId(String woouserId, String emailId, final DataResponseListener
            responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<Void> call = meNetworkService.meRequests.updateEmailId(woouserId, emailId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Same as updateEmailId, but against the endpoint for the payment channel's email.
     */
    public void updateCashfreeEmailId(String woouserId, String emailId, final DataResponseListener
            responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<Void> call = meNetworkService.meRequests.updateCashFreeEmailId(woouserId, emailId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Fetches a verification access token for the user as SumSubAcessToken.
     */
    public void getSumSubAccessToken(String woouserId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<SumSubAcessToken> call = meNetworkService.meRequests.getSumSubAccessToken(woouserId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * The body is {"status": status}; a null status gives {}. Exceptions are swallowed with no
     * callback.
     */
    public void updateSumSubStatus(String woouserId, String status, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            Call<ProfileVerificationStatusResponse> call = meNetworkService.meRequests.updateSumSubStatus(woouserId
                    , body);
            RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
            priorityExecutor.makeRequest(responseListener,
                    IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
        } catch (Exception ex) {
        }
    }

    /**
     * Fetches the user's transactions as TransactionResponse through RequestHandler.
     */
    public void getTransaction(String woouserId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<TransactionResponse> call = meNetworkService.meRequests.getTransactions(woouserId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * Starts a transaction for orderId and returns the gateway's initiation data.
     */
    public void initiatePaytmTransaction(String woouserId, String orderId, final DataResponseListener responseListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<InitiatePaytmTransactionResponse> call = meNetworkService.meRequests.initiatePaytmTransaction(woouserId,
                orderId);
        RequestHandler priorityExecutor = RequestHandler.getSharedInstance();
        priorityExecutor.makeRequest(responseListener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, call, 0, null);
    }

    /**
     * The user id comes from shared preferences rather than from a parameter. Every non-2xx answer
     * and every transport failure reach onFailure(400, null, null), so the real status is not
     * passed on. The success path calls the listener without a null check.
     */
    public void validateSubscriptionLazypay(final String productId, String token, final DataResponseListener responseServiceListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<LazyPaySubscriptionResponse> call = meNetworkService.meRequests.validateSubscriptionLazypay(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), productId, token);
        call.enqueue(new Callback<LazyPaySubscriptionResponse>() {
            @Override
            public void onResponse(Call<LazyPaySubscriptionResponse> call, Response<LazyPaySubscriptionResponse> response) {

                Logs.d(TAG, "ResponseCode : " + response.code());
                if (response.isSuccessful()) {
                    responseServiceListener.onSuccess(response.body());
                } else {
                    if (responseServiceListener != null) {
                        responseServiceListener.onFailure(400, null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LazyPaySubscriptionResponse> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
                if (responseServiceListener != null) {
                    responseServiceListener.onFailure(400, null, null);
                }
            }
        });
    }

    /**
     * Same handling as the validation call above, without a token: 2xx goes to onSuccess, and
     * everything else becomes onFailure(400, null, null).
     */
    public void initiateSubscriptionLazypay(final String productId, final DataResponseListener responseServiceListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<LazyPaySubscriptionResponse> call = meNetworkService.meRequests.initiateSubscriptionLazypay(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), productId);
        call.enqueue(new Callback<LazyPaySubscriptionResponse>() {
            @Override
            public void onResponse(Call<LazyPaySubscriptionResponse> call, Response<LazyPaySubscriptionResponse> response) {

                Logs.d(TAG, "ResponseCode : " + response.code());
                if (response.isSuccessful()) {
                    responseServiceListener.onSuccess(response.body());
                } else {
                    if (responseServiceListener != null) {
                        responseServiceListener.onFailure(400, null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LazyPaySubscriptionResponse> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
                if (responseServiceListener != null) {
                    responseServiceListener.onFailure(400, null, null);
                }
            }
        });
    }


    /**
     * Tells the server that the one-time event was reported, with an empty JSON object {} as the
     * body. The outcome is only logged, so a failed report is not retried here.
     */
    public void updateServerAboutValidFemaleUserReporting(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutValidFemaleEventSentToFirebase(wooUserId, body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logs.d(TAG, "ResponseCode : " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
            }
        });
    }

    /**
     * Same empty-body, log-only report, for the event sent by
     * updateServerAboutValidXMenEventSentToFirebase.
     */
    public void updateServerAboutValidXmenUserReporting(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutValidXMenEventSentToFirebase(wooUserId, body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logs.d(TAG, "ResponseCode : " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
            }
        });
    }

    /**
     * Same empty-body, log-only report, for a new purchase.
     */
    public void updateServerAboutValidNewPurchase(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutValidNewPurchase(wooUserId, body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logs.d(TAG, "ResponseCode : " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
            }
        });
    }

    /**
     * Same empty-body, log-only report, for a new WooVip purchase.
     */
    public void updateServerAboutValidNewPurchaseForWooVip(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutValidNewPurchaseOfWooVip(wooUserId, body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logs.d(TAG, "ResponseCode : " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
            }
        });
    }

    /**
     * Same empty-body, log-only report, for the male counterpart of the visibility event.
     */
    public void updateServerAboutValidMaleUserReporting(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutValidMaleEventSentToFirebase(wooUserId, body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logs.d(TAG, "ResponseCode : " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
            }
        });
    }

    /**
     * Same empty-body, log-only report, for a trial conversion.
     */
    public void updateServerAboutReportedEventForFreeTrialConversion(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutReportedEventForFreeTrialConversion(wooUserId, body)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        Logs.d(TAG, "ResponseCode : " + response.code());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logs.d(TAG, "FAILURE...");
                    }
                });
    }

    /**
     * Same empty-body, log-only report, for a WooPlus conversion.
     */
    public void updateServerAboutReportedEventForWooPlusConversion(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutReportedEventForWooPlusConversion(wooUserId, body)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        Logs.d(TAG, "ResponseCode : " + response.code());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logs.d(TAG, "FAILURE...");
                    }
                });
    }

    /**
     * Same empty-body, log-only report, for a WooVip conversion.
     */
    public void updateServerAboutReportedEventForWooVipConversion(String wooUserId) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JsonObject().toString());

        meNetworkService.meRequests.updateServerAboutReportedEventForWooVipConversion(wooUserId, body)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        Logs.d(TAG, "ResponseCode : " + response.code());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logs.d(TAG, "FAILURE...");
                    }
                });
    }


    /**
     * Requests a client secret for currentPaymentChannel for the user id stored in preferences.
     * Only a 2xx reaches the listener, which must be non-null. Error codes and transport failures
     * are logged and the listener is never told.
     */
    public void getClientSecretKey(final String currentPaymentChannel, final DataResponseListener responseServiceListener) {
        meNetworkService.meRequests = RequestGenerator.createRequest(MeRequests.class);
        Call<ClientSecretResponse> call = meNetworkService.meRequests.getClientSecretKey(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), currentPaymentChannel);
        call.enqueue(new Callback<ClientSecretResponse>() {
            @Override
            public void onResponse(Call<ClientSecretResponse> call, Response<ClientSecretResponse> response) {

                Logs.d(TAG, "ResponseCode : " + response.code());
                if (response.isSuccessful()) {
                    responseServiceListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ClientSecretResponse> call, Throwable t) {
                Logs.d(TAG, "FAILURE...");
            }
        });
    }


}
