/*
 * Declares the Retrofit endpoints for account settings: free-trial eligibility, reading and saving
 * match preferences, notification switches, feedback, and account disable, logout and delete. All
 * arguments are query values, and no method sends a body.
 */
package com.jalvovan.woo.network.request;

import com.jalvovan.woo.network.model.OfferDto;
import com.jalvovan.woo.network.model.preference.GetPreferencesResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PreferenceRequests {

    @POST("v1/grantFreeTrial")
    Call<OfferDto> checkFreeTrialEligibility(@Query("wooId") String wooId, @Query("offerChannel") String offerChannel);

    @GET("v3/user/preferences")
    Call<GetPreferencesResponse> getAppPreferences(@Query("wooId") String wooUserId);

    /**
     * Writes to the same path that getAppPreferences reads with GET; the age limits are primitive
     * ints and are always sent.
     */
    @POST("v3/user/preferences")
    Call<Void> saveAppPreferences(@Query("wooId") String wooUserId, @Query("minAge") int minAge, @Query("maxAge") int maxAge, @Query("interestedGender") String interestedGender, @Query("locale") String locale);

    /**
     * All four switches are primitive booleans, so each request carries every setting, not just
     * the ones that changed.
     */
    @POST("v2/user/app/settings")
    Call<Void> updateAppPreferences(@Query("wooId") String wooId, @Query("matchNotification") boolean matchNotification, @Query("crushNotification") boolean crushNotification, @Query("questionNotification") boolean questionNotification, @Query("soundAlerts") boolean soundAlerts);

    @POST("v2/feedback")
    Call<Void> sendFeedBack(@Query("wooId") String loggedInWooUserId, @Query("feedBackText") String feedBackText, @Query("numberOfStars") int rating, @Query("email") String feedBackEmail, @Query("phoneNumer") String loggedInPhone);

    @POST("v2/user/activity/disable")
    Call<Void> disableAccount(@Query("wooId") String wooId, @Query("wooToken") String wooToken);

    @POST("v2/user/activity/logout")
    Call<Void> logoutAccount(@Query("wooId") String wooId, @Query("wooToken") String wooToken);

    /**
     * A DELETE whose details, such as the comments, email and feedback, all travel in the query
     * string. Any that are null are omitted.
     */
    @DELETE("v3/user/activity/delete")
    Call<Void> deleteAccount(@Query("wooId") String wooId, @Query("wooToken") String wooToken, @Query("comments") String comments,
                             @Query("email") String email, @Query("deleteFeedback") String deleteFeedback, @Query("phoneNumber") String phoneNumber);

}
