/*
 * Declares the Retrofit endpoints for the signed-in user's own data: the crush, visitor and like
 * dashboards, profile reads and writes, analytics events, purchase reporting and several
 * payment-gateway flows, profile tags, religion and ethnicity lists, and question-and-answer
 * content. Retrofit builds each request from the method's annotations, and nothing goes out until
 * the caller executes or enqueues the returned Call, which can run only once. Paths are relative,
 * so they resolve against the base URL of the Retrofit instance. Most methods identify the user
 * with a wooId-style query or path value.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.gateway.razorpay.RazorPayDetailsDto;
import com.jalvovan.woo.model.TransactionResponse;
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
import com.jalvovan.woo.network.model.purchase.PurchaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime, and the interface itself holds no state, so one
 * implementation can serve every caller.
 */
public interface MeRequests {

    /**
     * The time parameter is a primitive long, so it is always sent, even when it is zero.
     */
    @GET("v7/dashboard/crush/")
    Call<DashboardResponse> getCrushesDashboard(@Query("wooId") String loggedInUserWooId, @Query("time") long loggedInUserLastViewedDashboardTime);

    /**
     * Uses the same four query parameters as the other v8 dashboard calls; only the path differs.
     * Retrofit leaves out a query whose value is null, so a null paginationToken sends no
     * paginationToken parameter at all.
     */
    @GET("v8/dashboard/visitor/")
    Call<DashboardResponse> getVisitorDashboard(@Query("wooId") String loggedInUserWooId, @Query("time") long time, @Query("index") int index, @Query("paginationToken") String paginationToken);

    @GET("v8/dashboard/likedMe/")
    Call<DashboardResponse> getLikedMeDashboard(@Query("wooId") String loggedInUserWooId, @Query("time") long time, @Query("index") int index, @Query("paginationToken") String paginationToken);

    @GET("v8/dashboard/likedByMe/")
    Call<DashboardResponse> getHaveLikedDashboard(@Query("wooId") String loggedInUserWooId, @Query("time") long time, @Query("index") int index, @Query("paginationToken") String paginationToken);

    @GET("v8/dashboard/skippedProfiles/")
    Call<DashboardResponse> getSkippedProfilesDashboard(@Query("wooId") String loggedInUserWooId, @Query("time") long time, @Query("index") int index, @Query("paginationToken") String paginationToken);

    /**
     * Retrofit URL-encodes the wooId path segment. With Call<Void> the response body is discarded,
     * so only the HTTP status tells the caller whether the call succeeded.
     */
    @POST("v3/user/boost/activate/{wooId}")
    Call<Void> activateBoost(@Path("wooId") String wooId);

    /**
     * FormUrlEncoded is needed because payload is a Field: the payload travels in the form body,
     * while the user and picture ids go in the query string.
     */
    @FormUrlEncoded
    @POST("v15/user/activity/profile/")
    Call<DiscoverUserInfoDto> submitUserProfileInformation(@Query("wooUserId") String loggedInUserWooId, @Query("profilePicId") String profilePicId, @Field("payload") String payload);

    /**
     * The religion and work-area update times are sent as Strings, so a null value drops that
     * query parameter.
     */
    @GET("v16/user/activity/profile/")
    Call<DiscoverUserInfoDto> getUserProfile(@Query("wooUserId") String loggedInUserWooId, @Query("targetId") String targetId, @Query("religionUpdatedTime") String religionUpdatedTime, @Query("workAreaUpdatedTime") String workAreaUpdatedTime);

    /**
     * Reads the v15 profile path with GET, while the form submit above POSTs to it, and maps the
     * reply to CommonTagResponse; requiredDto is passed through as a plain query value.
     */
    @GET("v15/user/activity/profile/")
    Call<CommonTagResponse> getUserProfileCommonDto(@Query("wooUserId") String loggedInUserWooId, @Query("targetId") String targetId, @Query("requiredDto") String requiredDto);

    /**
     * The body is a prebuilt RequestBody, so it skips Retrofit's converter and the caller decides
     * how the viewed ids are serialized. The static header sets the JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("v3/user/activity/view/")
    Call<Void> submitViewedDashboardProfilesInfo(@Query("actorId") String loggedInUserWooId, @Body RequestBody viewedCrushIds);

    @GET("v1/user/woo/points/transactions")
    Call<TransactionResponse> getTransactions(@Query("wooId") String loggedInWooUserId);

    @GET("v1/discover/wooGlobe/")
    Call<WooGlobeNetworkDto> getWooGlobeState(@Query("wooId") String loggedInUserWooId);

    @DELETE("v13/cancel/subscription/{wooId}")
    Call<Void> cancelSubscription(@Path("wooId") String wooId);

    /**
     * The general event call takes the event type as a path segment. The fixed-name methods that
     * follow post to this same path with the type written into the annotation.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/event/{wooId}/{eventType}")
    Call<Void> sendEventToServer(@Path("wooId") String loggedInWooUserId, @Path("eventType") String type, @Body RequestBody analyticsPayload);

    /**
     * This method has no Headers annotation, so the request's content type comes from the media
     * type of the RequestBody the caller passes in.
     */
    @POST("v1/event/{wooId}/FIREBASE_EVENT_FOR_FEMALE_VISIBLE")
    Call<Void> updateServerAboutValidFemaleEventSentToFirebase(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/FIREBASE_EVENT_FOR_XMEN")
    Call<Void> updateServerAboutValidXMenEventSentToFirebase(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/FIREBASE_EVENT_FOR_MALE_VISIBLE")
    Call<Void> updateServerAboutValidMaleEventSentToFirebase(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/TRIAL_PURCHASE_EVENT")
    Call<Void> updateServerAboutReportedEventForFreeTrialConversion(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/WOOPLUS_PURCHASE_EVENT")
    Call<Void> updateServerAboutReportedEventForWooPlusConversion(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/WOOVIP_PURCHASE_EVENT")
    Call<Void> updateServerAboutReportedEventForWooVipConversion(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/WOOPLUS_PURCHASE_EVENT_NEW")
    Call<Void> updateServerAboutValidNewPurchase(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    @POST("v1/event/{wooId}/WOOVIP_PURCHASE_EVENT_NEW")
    Call<Void> updateServerAboutValidNewPurchaseOfWooVip(@Path("wooId") String loggedInWooUserId, @Body RequestBody analyticsPayload);

    /**
     * Every value goes in the query string and there is no body, so the POST is sent empty. The
     * two booleans are primitives and are always sent, while String values that are null are
     * omitted. Java picks between this and the four-argument overload below by its argument count;
     * this one posts to the path that ends in a slash.
     */
    @POST("v17/user/product/purchase/")
    Call<PurchaseResponse> updateServerAboutPurchasedProduct(
                                                            @Query("wooId") String woouserId,
                                                            @Query("productType") String productType,
                                                            @Query("planId") String pid,
                                                            @Query("transactionId") String tid,
                                                            @Query("orderId") String oid,
                                                            @Query("purchaseChannel") String purchaseChannel,
                                                            @Query("purchaseToken") String purchaseToken,
                                                            @Query("payload") String payload,
                                                            @Query("email") String email,
                                                            @Query("coupon") String coupon,
                                                            @Query("nudgeDiscountFlag") boolean nudgeDiscountFlag,
                                                            @Query("offerId") String offerId,
                                                            @Query("upgrade") boolean isUpgrade,
                                                            @Query("cashfreePaymentResponse") String cashfreePaymentResponse);


    /**
     * The short form of the purchase report carries only the user, product type, plan and channel.
     */
    @POST("v17/user/product/purchase")
    Call<PurchaseResponse> updateServerAboutPurchasedProduct(
            @Query("wooId") String woouserId,
            @Query("productType") String productType,
            @Query("planId") String pid,
            @Query("purchaseChannel") String purchaseChannel);

    @GET("v1/user/tags/")
    Call<BubblesResponse> getBubblesInformation(@Query("wooId") String loggedInUserWooId);

    /**
     * Tags are read with GET from v1 but written with POST to v2, using a caller-built JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/user/tags")
    Call<Void> submitBubblesInformation(@Query("wooId") String loggedInUserWooId, @Body RequestBody bubblesInfoPayload);

    /**
     * Same pattern as the tag submit above, with a different path for a separate tag group.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/user/relationShipLifestyleTags")
    Call<Void> submitRelationshipLifeStyleTags(@Query("wooId") String loggedInUserWooId, @Body RequestBody bubblesInfoPayload);

    @Headers("Content-Type: application/json")
    @POST("v2/user/zodiacTags")
    Call<Void> submitZodiacTags(@Query("wooId") String loggedInUserWooId, @Body RequestBody bubblesInfoPayload);

    @GET("v1/religion/")
    Call<ReligionResponse> getReligions(@Query("wooId") String loggedInUserWooId);

    @GET("v1/ethnicity/")
    Call<EthinicityResponse> getEthnicities(@Query("wooId") String loggedInUserWooId);

    @GET("v1/paytm/transaction/initiate")
    Call<InitiatePaytmTransactionResponse> initiatePaytmTransaction(@Query("wooId") String wooId, @Query("planId") String planId);

    /**
     * Creates a gateway order before payment. isUpgrade is a primitive and is always sent, while
     * phone and email are dropped when null.
     */
    @POST("v1/cashfree/order/create")
    Call<CashFreeCreateOrderResponse> createCashFreeOrder(@Query("wooId") String wooId, @Query("planId") String planId, @Query("isUpgrade") boolean isUpgrade,
                                                          @Query("phone") String phone,@Query("email") String email);

    /**
     * A status lookup keyed by subRefId, sent as a POST with all its data in the query string.
     */
    @POST("v1/cashfree/subscription/status")
    Call<CashFreeSubscriptionStatus> getCashFreeSubscriptionStatus(@Query("wooId") String wooId, @Query("subRefId") String subRefId);

    /**
     * A GET that changes server data: the email id travels in the query string.
     */
    @GET("v1/stripe/updateEmailId")
    Call<Void> updateEmailId(@Query("wooId") String wooId, @Query("emailId") String emailId);

    @GET("v1/cashfree/updateEmailId")
    Call<Void> updateCashFreeEmailId(@Query("wooId") String wooId, @Query("emailId") String emailId);

    /**
     * Sends a caller-built JSON body and receives the result typed as a String rather than as a
     * parsed model.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/checksum/generate/")
    Call<String> getPayTMCheckSum(
            @Query("wooId") String wooId,
            @Body RequestBody requestBody);

    /**
     * The parameter named mid is sent under the query name orderId, and the result comes back
     * typed as a String.
     */
    @POST("v1/paytm/transaction/process")
    Call<String> processPaytmTransaction(@Query("wooId") String wooId, @Query("orderId") String mid, @Query("txnToken") String txnToken);

    /**
     * No Headers annotation here, so the content type comes from the supplied RequestBody.
     */
    @POST("v1/sumsub/user/status/update")
    Call<ProfileVerificationStatusResponse> updateSumSubStatus(@Query("wooUserId") String loggedInWooUserId, @Body RequestBody userDetailsJsonPayload);

    @GET("v1/sumsub/accesstoken")
    Call<SumSubAcessToken> getSumSubAccessToken(@Query("wooUserId") String loggedInWooUserId);

    @POST("v1/stripe/generate/clientSecretKey")
    Call<ClientSecretResponse> getClientSecretKey(@Query("wooId") String wooId, @Query("planId") String planId);

    /**
     * The coupon, offer and channel values are optional Strings that are omitted when null;
     * nudgeDiscountFlag is a primitive and is always sent.
     */
    @POST("v2/razorpay/create/subscription")
    Call<RazorPaySubscription> createRazorPaySubscription(@Query("wooId") String wooId, @Query("planId") String planId, @Query("coupon") String coupon, @Query("nudgeDiscountFlag") boolean nudgeDiscountFlag,            @Query("offerId") String offerId,
    @Query("purchaseChannelUnit") String purchaseChannelUnit);

    /**
     * Both segments are path values, so neither may be null, because Retrofit rejects a null path
     * value.
     */
    @GET("v17/getProduct/{purchaseType}/{wooId}")
    Call<AllProductsResponse> getAllProducts(@Path("purchaseType") String purchaseType, @Path("wooId") String wooId);

    /**
     * Hits the same endpoint as getAllProducts but returns the body typed as a String, without
     * mapping it to AllProductsResponse.
     */
    @GET("v17/getProduct/{purchaseType}/{wooId}")
    Call<String> getAllProductsTest(@Path("purchaseType") String purchaseType, @Path("wooId") String wooId);

    @GET("v1/razorpay/capture")
    Call<RazorPayDetailsDto> getRazorPayDetails(@Query("wooId") String wooId);

    /**
     * delinked is a boxed Boolean, so passing null leaves the delinked parameter out of the
     * request.
     */
    @POST("v4/linkedIn/delinked")
    Call<DiscoverUserInfoDto> unLinkWithLinkedIn(@Query("wooId") String wooId, @Query("delinked") Boolean delinked);

    /**
     * The parameter named authCode is sent under the query name accessToken.
     */
    @POST("v5/sync/linkedin/")
    Call<LinkedInResponse> syncWithLinkedIn(@Query("wooId") String wooId, @Query("accessToken") String authCode);

    @POST("v4/sync/facebook/")
    Call<DiscoverUserInfoDto> syncWithFacebook(@Query("wooId") String loggedInUserWooId, @Query("accessToken") String authCodeToken);

    /**
     * The TrueCallerDto body is serialized by the configured converter and sent as JSON, while the
     * token, mode and country code go in the query string under the names shown.
     */
    @Headers("Content-Type: application/json")
    @POST("v4/verify/phoneNumber")
    Call<DiscoverUserInfoDto> verifyPhoneNumber(@Query("wooId") String loggedInUserWooId, @Query("access_token") String oAuthToken, @Body TrueCallerDto truecallerObject,
                                                @Query("verificationMode") String verifcationMode, @Query("countryCode") String countryCode);

    @GET
    Call<String> getCodaTxnId(@Url String url, @retrofit2.http.Body String awsStagesJsonPayload);

    /**
     * Validates the subscription with an otp and subscriptionId. It returns the same response type
     * as the create call below, so a caller can handle both replies the same way.
     */
    @POST("v1/lazypay/subscription/validate")
    Call<LazyPaySubscriptionResponse> validateSubscriptionLazypay(@Query("wooId") String woouserId, @Query("otp") String otp, @Query("subscriptionId") String subscriptionId);

    @POST("v1/lazypay/subscription/create")
    Call<LazyPaySubscriptionResponse> initiateSubscriptionLazypay(@Query("wooId") String woouserId, @Query("planId") String pid);

    /**
     * The int response is a primitive and is always sent as a number.
     */
    @POST("v1/payTmRenewalresponse")
    Call<Void> payTmRenewalResponse(@Query("wooId") String woouserId, @Query("response") int response);

    /**
     * isUpgrade is a primitive and is always sent, even when it is false.
     */
    @POST("v1/paytm/subscription/init")
    Call<PaytmInitSubscriptionResponse> initPaytmSubscription(@Query("wooId") String woouserId, @Query("planId") String pid, @Query("isUpgrade") boolean isUpgrade);

    /**
     * Creating a question and posting an answer both return a QuestionResponse; updating an answer
     * returns nothing.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/wooQuestionAnswer/updateWooQuestion")
    Call<QuestionResponse> updateWooQuestion(@Query("wooId") String woouserId, @Body RequestBody requestBody);

    /**
     * updatedTime is a primitive long, so it is always included in the query.
     */
    @GET("v1/wooQuestionAnswer/getWooQuestion")
    Call<WooQuestionsResponse> getWooQuestions(@Query("wooId") String woouserId, @Query("updatedTime") long time);

    @Headers({"Content-Type: application/json"})
    @POST("v1/wooQuestionAnswer/postWooAnswer")
    Call<QuestionResponse> postWooAnswer(@Query("wooId") String woouserId, @Body RequestBody requestBody);

    @Headers({"Content-Type: application/json"})
    @POST("v1/wooQuestionAnswer/updateWooAnswer")
    Call<Void> updateWooAnswer(@Query("wooId") String woouserId, @Body RequestBody requestBody);

}
