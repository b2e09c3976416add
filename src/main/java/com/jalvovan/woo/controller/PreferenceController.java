/*
 * Keeps one shared instance that forwards account, feedback and preference requests to the
 * PreferenceNetworkService singleton, with each result delivered through the caller's
 * DataResponseListener. getAppPreferences is the one method with its own logic: it fetches the
 * server's app preferences and copies them field by field into local shared preferences on a
 * background task. Once that copy is done, it signals the caller with a null success. The Context
 * from the first getInstance call is stored and used for some of those writes, while most writes
 * use WooApplication.getAppContext().
 */
package com.jalvovan.woo.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.DiasporaDto;
import com.jalvovan.woo.network.model.preference.GetPreferencesResponse;
import com.jalvovan.woo.network.networkservice.preference.PreferenceNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;

public class PreferenceController {
    private static final String TAG = PreferenceController.class.getSimpleName();
    /**
     * Created lazily by getInstance and never reassigned afterwards in this class.
     */
    private static PreferenceController sPreferenceController;
    /**
     * Lock object that guards creation of the single instance.
     */
    private static final Object mMutex = new Object();
    /**
     * Context from the first getInstance call; contexts passed on later calls are ignored.
     * getAppPreferences uses it for the allowed-age limits, the Go Global flags and the
     * distance-unit write.
     */
    private Context mContext;

    private PreferenceController(Context context) {
        this.mContext = context;
    }

    /**
     * The null check outside the lock lets calls after creation skip synchronization. The second
     * check inside the lock makes sure two threads racing on the first call still build only one
     * instance. The context argument only matters on that first call.
     */
    public static PreferenceController getInstance(Context context) {
        if (null == sPreferenceController) {
            synchronized (mMutex) {
                if (null == sPreferenceController)
                    sPreferenceController = new PreferenceController(context);
            }
        }
        return sPreferenceController;
    }

    /**
     * Pass-through: every argument goes unchanged to the network service, and the outcome reaches
     * dataResponseListener. Nothing is cached or written locally here, and the same holds for the
     * other forwarding methods.
     */
    public void deleteAccount(String wooId, String token, String source, String otherReason, String feedbackLikeBest, String feedbackWantedToChange, DataResponseListener dataResponseListener) {
        PreferenceNetworkService.getInstance().deleteAccount(wooId, token, source, otherReason, feedbackLikeBest, feedbackWantedToChange, dataResponseListener);
    }

    public void isUserEligibleForFreeTrial(String wooId, DataResponseListener dataResponseListener) {
        PreferenceNetworkService.getInstance().isUserEligibleForFreeTrial(wooId, dataResponseListener);
    }

    public void logoutAccount(String wooId, String token,
                              DataResponseListener dataResponseListener) {
        PreferenceNetworkService.getInstance().logoutAccount(wooId, token, dataResponseListener);

    }

    public void disableAccount(String wooId, String token,
                               DataResponseListener dataResponseListener) {

        PreferenceNetworkService.getInstance().disableAccount(wooId, token, dataResponseListener);
    }

    public void sendFeedback(int numberOfStars,
                             String feedback,
                             String context,
                             String countryCode,
                             DataResponseListener dataResponseListener) {
        PreferenceNetworkService.getInstance().sendFeedback(numberOfStars, feedback, context, countryCode, dataResponseListener);

    }

    /**
     * Refreshes the cached preferences without a callback. The background copy still runs, and the
     * null listener is skipped in both onPostExecute and onFailure.
     */
    public void getAppPreferences() {
        getAppPreferences(null);
    }

    public void getAppPreferences(final DataResponseListener dataResponseListener) {
        // The 10 * 60 (600) argument is handed to the network service unchanged. This anonymous
        // listener receives the raw response, and the caller's listener hears about the result
        // only after the local copy completes.
        PreferenceNetworkService.getInstance().getAppPreferences(WooApplication.getAppContext(), 10 * 60, new DataResponseListener() {
            @Override
            public void onSuccess(final Object responseData) {
                // A null response ends here without calling the caller's listener at all, so a
                // caller waiting on it gets neither onSuccess nor onFailure.
                if (null != responseData) {
                    final GetPreferencesResponse getPreferencesResponse = (GetPreferencesResponse) responseData;
                    Logs.v(TAG, "responseData: " + responseData.toString());
                    // The preference writes run in doInBackground, off the thread that delivered
                    // the response. AsyncTask then runs onPostExecute on the main thread, which is
                    // where the caller is notified.
                    WooUtility.executeAsyncTask(new AsyncTask<Void, Void, Void>() {
                        @Override
                        public Void doInBackground(Void... voids) {
                            if (getPreferencesResponse != null) {
                                // Numeric limits are stored only when they are positive. A 0 from
                                // the server leaves the previously stored value in place and is
                                // only logged. The same rule applies to the age-difference
                                // threshold and the min and max ages below.
                                if (getPreferencesResponse.getMinAllowedWoo() > 0)
                                    SharedPreferenceUtil.getInstance().setMinAllowedAge(mContext, getPreferencesResponse.getMinAllowedWoo());
                                else
                                    Logs.i(TAG, "Max Allowed age is 0");
                                // Boolean flags, by contrast, are written unconditionally, so a
                                // false from the server always overwrites a stored true.
                                SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, getPreferencesResponse.isShowGoGlobalButton());
                                SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, getPreferencesResponse.isGoGlobalOn());
                                SharedPreferenceUtility.getInstance().updateValueInPreference(mContext, "my_prefs", "sp_key_is_go_global_free", getPreferencesResponse.isGoGlobalFree());

                                if (getPreferencesResponse.getMaxAllowedWoo() > 0)
                                    SharedPreferenceUtil.getInstance().setMaxAllowedAge(mContext, getPreferencesResponse.getMaxAllowedWoo());
                                else
                                    Logs.i(TAG, "Min Allowed age is 0");

                                // isKms is used twice: here to set the display unit, and below to
                                // interpret getMaxDistance, so the stored distances agree with the
                                // stored unit.
                                SharedPreferenceUtil.getInstance().setToShowDistanceInKms(mContext, getPreferencesResponse.isKms());

                                if (getPreferencesResponse.getAgeDifferenceThreshold() > 0)
                                    SharedPreferenceUtil.getInstance().setMinAgeDifference(WooApplication.getAppContext(), getPreferencesResponse.getAgeDifferenceThreshold());
                                else
                                    Logs.i(TAG, "Age threshold is 0");

                                if (getPreferencesResponse.getMinAge() > 0)
                                    SharedPreferenceUtil.getInstance().updateUserMinAgeInPreference(WooApplication.getAppContext(), getPreferencesResponse.getMinAge());
                                else
                                    Logs.i(TAG, "Min Age is 0");

                                if (getPreferencesResponse.getMaxAge() > 0)
                                    SharedPreferenceUtil.getInstance().updateUserMaxAgeInPreference(WooApplication.getAppContext(), getPreferencesResponse.getMaxAge());
                                else
                                    Logs.i(TAG, "Min Age is 0");

                                SharedPreferenceUtil.getInstance().updateShowLocationPreference(WooApplication.getAppContext(), getPreferencesResponse.isShowLocation());

                                // Object-valued fields (max distance, interested gender, locale
                                // and relationship intent) are written only when non-null. A
                                // missing field keeps whatever was stored before.
                                if (getPreferencesResponse.getMaxDistance() != null)
                                    WooUtility.updateServerDiscoverProfilesDistancesInPreferences(WooApplication.getAppContext(), getPreferencesResponse.isKms(), getPreferencesResponse.getMaxDistance());
                                else
                                    Logs.i(TAG, "Max distance null");

                                if (getPreferencesResponse.getInterestedGender() != null)
                                    SharedPreferenceUtil.getInstance().updateUserLoveInPreference(WooApplication.getAppContext(), getPreferencesResponse.getInterestedGender());
                                else
                                    Logs.i(TAG, "Interested gender nul");

                                // Notification Preferences
                                SharedPreferenceUtil.getInstance().setCrushReceivedNotificationEnabled(WooApplication.getAppContext(), getPreferencesResponse.isCrushNotification());
                                SharedPreferenceUtil.getInstance().setMatchChatNotificationEnabled(WooApplication.getAppContext(), getPreferencesResponse.isChatNotification());
                                SharedPreferenceUtil.getInstance().setQuesAnsNotificationEnabled(WooApplication.getAppContext(), getPreferencesResponse.isQaNotification());
                                SharedPreferenceUtil.getInstance().setSoundAlertsEnabled(WooApplication.getAppContext(), getPreferencesResponse.isAlertSound());
                                SharedPreferenceUtil.getInstance().updateFlagForProfileVisibility(WooApplication.getAppContext(), getPreferencesResponse.isProfileVisible());
                                if (getPreferencesResponse.getLocale() != null) {
                                    Logs.d("Selected Locale From Server ", "***********************" + getPreferencesResponse.getLocale() + "*****************");
                                    SharedPreferenceUtil.getInstance().updateSelectedLocaleInPreference(WooApplication.getAppContext(), getPreferencesResponse.getLocale());
                                }

                                if (getPreferencesResponse.getFavIntent() != null)
                                    SharedPreferenceUtil.getInstance().updateRelationshipPreference(WooApplication.getAppContext(), getPreferencesResponse.getFavIntent());
                                else
                                    Logs.i(TAG, "Fav intent is null");

                                // The diaspora block is optional. When getDiasporaDto returns
                                // null, none of the swiping switches, ethnicity or religion lists,
                                // or the swiping location are touched.
                                if (getPreferencesResponse != null && getPreferencesResponse.getDiasporaDto() != null) {
                                    DiasporaDto diasporaDto = getPreferencesResponse.getDiasporaDto();
                                    SharedPreferenceUtil.getInstance().setWooGlobeSwitchStatus(WooApplication.getAppContext(), diasporaDto.isWooGlobeOn());
                                    SharedPreferenceUtil.getInstance().setSwipingEthnicityStatus(WooApplication.getAppContext(), diasporaDto.isEthnicityOn());
                                    SharedPreferenceUtil.getInstance().setSwipingReligionStatus(WooApplication.getAppContext(), diasporaDto.isReligionOn());
                                    SharedPreferenceUtil.getInstance().setSwipingLocationStatus(WooApplication.getAppContext(), diasporaDto.isLocationOn());
                                    SharedPreferenceUtil.getInstance().setSwipingEthnicities(WooApplication.getAppContext(), diasporaDto.getEthnicity());
                                    SharedPreferenceUtil.getInstance().setSwipingReligions(WooApplication.getAppContext(), diasporaDto.getReligions());

                                    // The coordinates are compared through their String.valueOf
                                    // text, so a coordinate that prints as "0.0" counts as unset.
                                    String latitude = String.valueOf(diasporaDto.getLatitude());
                                    String longitude = String.valueOf(diasporaDto.getLongitude());

                                    // Both coordinates must be non-zero before a location is
                                    // saved. For example, latitude 12.97 with longitude 0.0 fails
                                    // on the longitude, and the previously saved swiping location
                                    // stays. City and state are copied without any check.
                                    if (!latitude.equals("0.0") && !longitude.equals("0.0")) {
                                        Location location = new Location();
                                        location.setCityName(diasporaDto.getCity());
                                        location.setStateName(diasporaDto.getState());
                                        location.setLongitude(diasporaDto.getLongitude());
                                        location.setLatitude(diasporaDto.getLatitude());
                                        // The location is stamped with the device's current time,
                                        // which marks when it was cached locally.
                                        location.setTimeInMillis(System.currentTimeMillis());
                                        SharedPreferenceUtil.getInstance().setSwipingLocationInfo(WooApplication.getAppContext(), location);
                                    }
                                }

                            }
                            // AsyncTask requires a Void return here; the useful result is the set
                            // of preference writes themselves.
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The caller receives onSuccess(null), not the response, so it must
                            // read the freshly written preferences rather than expect data in the
                            // callback.
                            if (null != dataResponseListener)
                                dataResponseListener.onSuccess(null);
                        }
                    }, (Void) null);
                }
            }

            @Override
            public void onFailure(int statusCode, Object responseData, String errorMessage) {
                // The server's status code, response data and error message are not passed on. The
                // caller always receives onFailure(0, null, null), and no preferences are changed.
                if (null != dataResponseListener)
                    dataResponseListener.onFailure(0, null, null);
            }
        });
    }

    /**
     * The four booleans are forwarded positionally, in the order distance system, show location,
     * sound, profile in discover. Because they share one type, a swapped pair would still compile.
     */
    public void updateAppPreferences(boolean whichDistanceSystemToUse,
                                     boolean showLocation,
                                     boolean playSound,
                                     boolean showProfileInDiscover,
                                     DataResponseListener listener) {
        PreferenceNetworkService.getInstance().updateAppPreferences(whichDistanceSystemToUse, showLocation,
                playSound, showProfileInDiscover, listener);

    }

    /**
     * Nothing is written locally here, so the cached age range and locale keep their old values
     * until the next getAppPreferences refresh.
     */
    public void saveAppPreferencesWithLocale(String wooId, int minAge, int maxAge, String languageCode, String distancePreference, DataResponseListener listener) {
        PreferenceNetworkService.getInstance().saveAppPreferencesWithLocale(wooId, minAge, maxAge, languageCode, distancePreference, listener);
    }
}
