/*
 * Reads the signed-in user's intent data and sends updated match preferences to the onboarding
 * service. getIntentDtoData also remembers the user's id, and updateUserPreferenceOnServer sends
 * using that remembered id. So getIntentDtoData must first have run while a login response
 * existed.
 */
package com.jalvovan.woo.controller;

import android.app.Activity;
import android.content.Context;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.IntentDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.IntentDtoData;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.WooUtility;

public class UserIntentController {

    private static UserIntentController mUserIntentController;
    private Context mAppContext;
    /**
     * Set only by getIntentDtoData. It stays null until then and afterwards holds the id from the
     * most recent read.
     */
    private String mWooId;
    private static final Object mutex = new Object();

    /**
     * The application context of the Activity from the first getInstance call is kept for the life of the singleton.
     */
    private UserIntentController(Activity activity) {
        this.mAppContext = activity.getApplicationContext();
    }

    public static UserIntentController getInstance(Activity context) {
        if (null == mUserIntentController) {
            synchronized (mutex) {
                if (null == mUserIntentController)
                    mUserIntentController = new UserIntentController(context);
            }
        }
        return mUserIntentController;
    }

    public IntentDtoData getIntentDtoData() {
        // The stored context must be the WooApplication instance; otherwise this cast throws
        // ClassCastException.
        UserLoginResponse userLoginResponse = ((WooApplication) mAppContext).getUserLoginResponse();
        if (null == userLoginResponse)
            return null;

        // The id is stored before the intent check, so it is kept even when the method returns
        // null because IntentDto is missing.
        mWooId = userLoginResponse.getId();
        IntentDto intentDto = userLoginResponse.getIntentDto();
        if (null == intentDto)
            return null;

        return intentDto.getData();
    }

    public void updateUserPreferenceOnServer(int minAge,
                                             int maxAge,
                                             String interestedGender,
                                             WooUtility.FavIntent intentId,
                                             DataResponseListener dataResponseListener) {
        // intentId must be non-null because its getValue() is sent. mWooId is still null here if
        // getIntentDtoData has never found a login response.
        OnBoardingNetworkService.getInstance().updateUserPreferences(mWooId, minAge, maxAge, interestedGender, intentId.getValue(), dataResponseListener);
    }
}
