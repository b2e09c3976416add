/*
 * Builds and sends the discover-feed request, and forwards swipe, crush, report and card actions
 * to the discover and me network services, reading the user's id and filters from shared
 * preferences when each call is made. getDiscoverData gathers age, gender, location, distance and
 * tag arguments. Unless a globe sync is running, it also adds a JSON globe block built from a
 * cached realm state and from religion and ethnicity lists kept on the application object. A
 * cached globe purchase status counts globe swipes; when the pack is used up, it is reset and the
 * globe switch preference is set to off, which later discover requests read.
 */
package com.jalvovan.woo.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.database.WooGlobeDashboardHelper;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiasporaLocation;
import com.jalvovan.woo.network.model.discover.DiscoverDiasporaRequest;
import com.jalvovan.woo.network.networkservice.discover.DiscoverNetworkService;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.RealmList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DiscoverController {
    private String mWooId;
    private static final String TAG = "DiscoverController";
    private static DiscoverController mDiscoverController;
    private static final Object mutex = new Object();
    private DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus;
    private OnGlobeDiscoverProfilesExhaustedListener mGlobeDiscoverProfilesExhaustedListener;
    /**
     * Globe realm state cached across getDiscoverData calls. It is loaded from the database only
     * while it is null, and cleared when it has become invalid or a globe sync is running.
     */
    private WooGlobeRealmState mGlobeRealmState;
    /**
     * Cached globe purchase status, refetched by incrementGlobeSwipedProfileBy1 whenever it is
     * null or no longer valid.
     */
    private PurchaseProductStatus mGlobePurchaseProductStatus;

    private DiscoverController(Context context) {
        // Only a starting value: getDiscoverData reads the id again on every call, so an id saved
        // after construction is still used.
        mWooId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
        dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
    }

    /**
     * Only the first call creates the instance; every later call returns that same instance,
     * whatever context it passes.
     */
    public static DiscoverController getInstance(Context context) {
        if (mDiscoverController == null) {
            synchronized (mutex) {
                if (mDiscoverController == null) {
                    mDiscoverController = new DiscoverController(context);
                }
            }
        }
        return mDiscoverController;
    }

    /**
     * The listener is optional: setGlobeSwitchStateToOffBothInPreferencesAndLocally checks for
     * null before notifying it.
     */
    public void setOnGlobeDiscoverProfilesExhaustedListener(final OnGlobeDiscoverProfilesExhaustedListener globeDiscoverProfilesExhaustedListener) {
        mGlobeDiscoverProfilesExhaustedListener = globeDiscoverProfilesExhaustedListener;
    }

    /**
     * Joins the entries with commas inside square brackets, with no quoting or escaping, so
     * {"a","b"} gives "[a,b]" and an empty array gives "[]". It expects a non-null array.
     */
    public static String toCommaSeperatedString(String[] input) {
        String commaseparated = "";
        if (input.length > 0) {
            StringBuilder commastr = new StringBuilder();
            for (String str : input) {
                commastr.append(str);
                commastr.append(",");
            }
            // Each entry appends a trailing comma, so the last character is removed; this runs
            // only for non-empty input, so the builder always has a character to delete.
            commaseparated = commastr.deleteCharAt(commastr.length() - 1).toString();
        }
        return "[" + commaseparated + "]";
    }

    public void getDiscoverData(String paginationToken, long discoverOffset, boolean forDiscoverEmpty, DataResponseListener otherDiscoverServiceResponse, long tagId,
                                String tagType, String tagName, String tagWooId, String tagWooIdsToRemove) {

        final SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        final Context context = WooApplication.getAppContext();

        // Refreshed so that the database lookup and the request below use the id stored now.
        mWooId = sharedPreferenceUtil.getWooUserId(context);

        int minAge = sharedPreferenceUtil.getUserMinAgeFromPreference(context);
        int maxAge = sharedPreferenceUtil.getUserMaxAgeFromPreference(context);
        String userLookingFor = sharedPreferenceUtil.getUserLoveFromPreference(context);
        // With no stored preference or UNKNOWN, the opposite of the user's gender is chosen and
        // saved, so later calls skip this step. For example, a stored MALE gives FEMALE. Any other
        // gender leaves the value unchanged, and that unchanged value is still written back.
        if (userLookingFor == null || userLookingFor.equals(WooUtility.Gender.UNKNOWN.toString())) {
            String gender = sharedPreferenceUtil.getUserGenderFromPrefernce(context);
            // Enum.valueOf needs the stored gender string to match a constant name exactly;
            // otherwise it throws.
            switch (WooUtility.Gender.valueOf(gender)) {
                case MALE:
                    userLookingFor = WooUtility.Gender.FEMALE.getValue();
                    break;
                case FEMALE:
                    userLookingFor = WooUtility.Gender.MALE.getValue();
                    break;
            }
            sharedPreferenceUtil.updateUserLoveInPreference(context, userLookingFor);
        }
        Location location = sharedPreferenceUtil.getLocationInfo(context);
        // Without saved location info, coordinates fall back to 0.0 and the city, state and place
        // id are sent as null.
        double lat = location != null ? location.getLatitude() : 0.0;
        double lng = location != null ? location.getLongitude() : 0.0;

        String cityName = location != null ? location.getCityName() : null;
        String stateName = location != null ? location.getStateName() : null;
        String placeId = location != null ? location.getPlaceId() : null;

        boolean isUnitKm = sharedPreferenceUtil.showDistanceInKms(context);
        String distance = WooUtility.getDiscoverProfileDistanceInKmsFromPreferences(context, isUnitKm);

        String userRelationshipPreference = sharedPreferenceUtil.getRelationshipPreference(context);

        boolean isLocationUpdated = false;
        // The location-updated flag is one-shot: it is cleared as soon as it is read, so only this
        // request reports the change.
        if (sharedPreferenceUtil.getLocationUpdated(context)) {
            isLocationUpdated = true;
            SharedPreferenceUtil.getInstance().setLocationUpdated(context, false);
        }

        Log.d(TAG, "-" +
                "\n1. mGlobeRealmState : " + mGlobeRealmState +
                "\nWooApplication.isGlobeSyncInProgress : " + ((WooApplication) WooApplication.getAppContext()).isGlobeSyncInProgress);
        // Decides whether the cached realm state can be used. If a sync is running, or the cached
        // object is no longer valid, it is dropped and no globe block is sent this time. If it is
        // null, it is loaded from the database. For example, an invalid state on one call becomes
        // null, and the following call reloads it.
        if (!((WooApplication) WooApplication.getAppContext()).isGlobeSyncInProgress) {
            if (mGlobeRealmState == null || mGlobeRealmState.isValid()) {
                if (mGlobeRealmState == null) {
                    Logs.d(TAG, "-- since globeRealmState is null, updating mGlobeRealmState with DB values ---");
                    mGlobeRealmState = ((WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD)).getWooGlobeRealmPurchaseState(mWooId);
                }
            } else {
                Logs.d(TAG, "-- since syncing is inProgress, setting mGlobeRealmState to null ---");
                mGlobeRealmState = null;
            }
        } else {
            Logs.d(TAG, "-- since syncing is inProgress, setting mGlobeRealmState to null ---");
            mGlobeRealmState = null;
        }

        Log.d(TAG, "2. mGlobeRealmState : " + mGlobeRealmState +
                "\nWooApplication.isGlobeSyncInProgress : " + ((WooApplication) WooApplication.getAppContext()).isGlobeSyncInProgress);

        String globeRequest = null;
        // All three conditions are checked again because the database lookup above can return
        // null.
        if (mGlobeRealmState != null &&
                mGlobeRealmState.isValid() &&
                !((WooApplication) WooApplication.getAppContext()).isGlobeSyncInProgress) {
            Logs.d(TAG, "--- making GlobeRequest postBody ---");
            DiscoverDiasporaRequest discoverDiasporaRequest = new DiscoverDiasporaRequest();
            Logs.d(TAG, "WooApplication.selectedReligions.size(): " + ((WooApplication) WooApplication.getAppContext()).selectedReligions.size());
            // The stored religion tags are copied only when the application-wide list is empty, so
            // a selection already held there wins. The list lives on the application object, so it
            // persists across calls.
            if (((WooApplication) WooApplication.getAppContext()).selectedReligions.size() == 0) {
                RealmList<SelectedRealmTag> religionIds = mGlobeRealmState.getReligion();
                Logs.d(TAG, "religionIds: " + religionIds.size());
                for (SelectedRealmTag religionId : religionIds) {
                    ((WooApplication) WooApplication.getAppContext()).selectedReligions.add(religionId.getTagId());
                }
            }

            Logs.d(TAG, "WooApplication.selectedEthnicities.size(): " + ((WooApplication) WooApplication.getAppContext()).selectedEthnicities.size());
            // Ethnicities follow the same rule as religions: the realm state's tags fill the
            // shared list only when that list is empty.
            if (((WooApplication) WooApplication.getAppContext()).selectedEthnicities.size() == 0) {
                RealmList<SelectedRealmTag> ethnicityIds = mGlobeRealmState.getEthnicity();
                Logs.d(TAG, "ethnicityIds: " + ethnicityIds.size());
                for (SelectedRealmTag ethnicityId : ethnicityIds) {
                    ((WooApplication) WooApplication.getAppContext()).selectedEthnicities.add(ethnicityId.getTagId());
                }
            }

            DiasporaLocation diasporaLocation = new DiasporaLocation();
            diasporaLocation.setLatitude(mGlobeRealmState.getLatitude());
            diasporaLocation.setLongitude(mGlobeRealmState.getLongitude());
            diasporaLocation.setPlaceId(mGlobeRealmState.getPlaceId());

            discoverDiasporaRequest.setDiasporaLocation(diasporaLocation);
            discoverDiasporaRequest.setEthnicity(((WooApplication) WooApplication.getAppContext()).selectedEthnicities);
            discoverDiasporaRequest.setReligions(((WooApplication) WooApplication.getAppContext()).selectedReligions);
            boolean isWooGlobeON = false;
            int wooGlobeSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(context);
            // Only the stored value 1 turns the globe on; 0, which is written when a pack is
            // exhausted, and any other value leave it off.
            if (wooGlobeSwitchState == 1) {
                isWooGlobeON = true;
            }
            discoverDiasporaRequest.setWooGlobeOn(isWooGlobeON);
            discoverDiasporaRequest.setLocationOn(true);
            discoverDiasporaRequest.setReligionsOn(true);
            discoverDiasporaRequest.setEthnicityOn(true);
            // The diaspora request is serialized with Gson and sent as a string; an empty string
            // is passed instead when no globe block was built.
            globeRequest = new Gson().toJson(discoverDiasporaRequest);
        } else {
            Logs.d(TAG, "--- skipping GlobeRequest postBody ---");
        }

        String yourGlobeLikeWooId = sharedPreferenceUtil.getGlobeLikedWooId(context);
        String selectedLocaleFromPreference = sharedPreferenceUtil.getSelectedLocaleFromPreference(context);
        DiscoverNetworkService.getInstance().getDiscoverData(globeRequest == null ? "" : globeRequest, mWooId,
                lat, lng, cityName, stateName, placeId,
                WooUtility.getAppVersion(WooApplication.getAppContext()),
                WooUtility.getDeviceId(WooApplication.getAppContext()),
                WooUtility.getUserTimeZoneInMilis(), minAge, maxAge, userLookingFor, false, otherDiscoverServiceResponse,
                paginationToken, discoverOffset, forDiscoverEmpty, isLocationUpdated, distance, isUnitKm, userRelationshipPreference, tagId, tagType, tagName,
                tagWooId, tagWooIdsToRemove, yourGlobeLikeWooId, sharedPreferenceUtil.getShowLocationPreference(context), sharedPreferenceUtil.isProfileVisibleToWorld(context), selectedLocaleFromPreference);
    }

    public void incrementGlobeSwipedProfileBy1() {
        Log.d(TAG, "*** incrementGlobeSwipedProfileBy1() called ***");
        // Reuses the cached status while it is still valid, and otherwise reloads the GLOBE
        // purchase row; if none exists, nothing is counted.
        if (mGlobePurchaseProductStatus == null || !mGlobePurchaseProductStatus.isValid()) {
            mGlobePurchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.GLOBE.getValue());
        }
        if (mGlobePurchaseProductStatus != null) {
            dbHelperPurchaseProductStatus.incrementSwipedGlobeProfilesCounterBy1(mGlobePurchaseProductStatus);
            // The comparison uses >=, so a swiped count equal to the maximum already counts as
            // exhausted. For example, 50 of 50 resets the purchase to its non-purchased state and
            // turns the globe switch off.
            if (mGlobePurchaseProductStatus.getProfileSwiped() >= mGlobePurchaseProductStatus.getMaxProfileServed()) {
                Logs.d(TAG, "*** we have swiped/exhausted all GlobeProfiles available in Globe purchased pack, hence\n" +
                        " - setting Globe Switch State to OFF\n" +
                        " - resetting Globe PurchaseProductStatus back to non-Purchased state ***");
                dbHelperPurchaseProductStatus.resetGlobePurchaseStatusToNonPurchasedState(mGlobePurchaseProductStatus);
                setGlobeSwitchStateToOffBothInPreferencesAndLocally();
            }
        }
    }

    public void setGlobeSwitchStateToOffBothInPreferencesAndLocally() {
        Log.d(TAG, "*** setGlobeSwitchStateToOffBothInPreferencesAndLocally() called ***");
        // Writes 0, which getDiscoverData treats as off on its next request. The listener is told
        // afterwards so the screen can react.
        SharedPreferenceUtil.getInstance().setWooGlobeSwitchState(WooApplication.getAppContext(), 0);
        if (mGlobeDiscoverProfilesExhaustedListener != null) {
            mGlobeDiscoverProfilesExhaustedListener.onGlobeProfilesExhausted();
        }
    }

    public void likeProfile(final String likedWooId, final String source,
                            final String isProfileLiked, final String encryptedMessage,
                            final boolean isCrush,
                            final boolean isLiked,
                            final DataResponseListener otherDiscoverServiceResponse) {
        // Starts as the raw message, so null or empty input is sent unchanged, and the raw text is
        // also sent if encoding throws. Otherwise the message is URL-encoded as UTF-8.
        String resultEncrypted = encryptedMessage;
        if (encryptedMessage != null && encryptedMessage.length() > 0) {
            try {
                resultEncrypted = URLEncoder.encode(encryptedMessage, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The liking user is read fresh from preferences rather than taken from the cached id
        // field.
        DiscoverNetworkService.getInstance().likeProfile(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                likedWooId, source, isProfileLiked, resultEncrypted, isCrush, isLiked, otherDiscoverServiceResponse);
    }

    public void passProfile(final String userId, final String likeId,
                            final String isProfileLiked, final String source,
                            final String originalResponse, final boolean isLiked,
                            final DataResponseListener otherDiscoverServiceResponse) {
        // The response text follows the same rule as likeProfile's message: it is URL-encoded as
        // UTF-8 only when it is non-empty, and otherwise passed as is.
        String resultResponse = originalResponse;
        if (originalResponse != null && originalResponse.length() > 0) {
            try {
                resultResponse = URLEncoder.encode(originalResponse, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // dislikeProfile takes isProfileLiked before likeId, which is the reverse of this method's
        // parameter order.
        DiscoverNetworkService.getInstance().dislikeProfile(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                userId, isProfileLiked, likeId, source, resultResponse, isLiked, otherDiscoverServiceResponse);
    }

    public void reportProfile(final String wooId, final String reportedId, final boolean block, int reason, final String reasonText) {
        Logs.i(TAG, "Report Profile");
        DiscoverNetworkService.getInstance().reportProfile(wooId, reportedId, block, reason, reasonText);
        // The reported profile is removed from the local dashboard straight after the report is
        // sent, without waiting for any server response.
        MeController.getInstance(WooApplication.getAppContext()).deleteAProfileFromDashboardOnTheBasisOfWooId(reportedId);
    }

    public void sendMatchFailureEventToServer(final String wooId, final String matchUserId, final String matchId, String reasonText,
                                              final DataResponseListener otherDiscoverServiceResponse) {
        // An analytics event is logged before the failure is sent with the fixed event type
        // MATCH_FAILURE.
        WooApplication.sendSwrveGAEvent("Chatbox", "3-Matchbox.Chatbox.MC_Failed_Match");
        MeNetworkService.getInstance().sendMatchFailureEventToServer(wooId, matchUserId, matchId, "MATCH_FAILURE", reasonText, otherDiscoverServiceResponse);
    }

    public void sendCrushToProfile(String wooId, String source, DataResponseListener otherDiscoverServiceResponse) {

        // The sender is the current user from preferences; the wooId argument is the profile that
        // receives the crush.
        DiscoverNetworkService.getInstance().sendCrush(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                wooId, source, false, true, otherDiscoverServiceResponse);
    }

    public void otherCardGetPass(final long cardId, final String overlayText) {
        DiscoverNetworkService.getInstance().otherCardGetPass(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), cardId, overlayText);
    }

    public void sendSelectionCardData(final long cardId, final String overlayText, ArrayList<Tag> ethnicityResult) {

        // A null result is treated as a skipped card: it is sent as a pass with the SKIP overlay
        // text, and the given overlayText is ignored.
        if (ethnicityResult != null) {
            DiscoverNetworkService.getInstance().sendSelectionCardData(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), cardId, overlayText, ethnicityResult);
        } else {
            DiscoverNetworkService.getInstance().otherCardGetPass(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), cardId,
                    EnumUtility.CardOverlayText.SKIP.toString());
        }
    }

    public void sendUpdatedEthnicitiesToServer(final long cardId, final String overlayText, ArrayList<Tag> ethnicityResult,
                                               DataResponseListener otherDiscoverServiceResponse) {
        // Unlike sendSelectionCardData, a null ethnicity list is not turned into a skip here; it
        // is passed straight to the network service.
        DiscoverNetworkService.getInstance().sendUpdatedEthncitiesToServer(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),
                cardId, overlayText, ethnicityResult, otherDiscoverServiceResponse);
    }

    /**
     * Converts the numeric id to a string and logs it, then does the same as the String overload.
     */
    public void updateMatchWithDeletedUserWithFakeDetails(long matchUserId) {
        Logs.d(TAG, "Updating match with FAKE DETAILS for matchUserId : " + matchUserId);
        MatchesController.getInstance().updateMatchWithDeletedUserWithFakeDetails(String.valueOf(matchUserId));
    }


    public void updateMatchWithDeletedUserWithFakeDetails(String matchUserId) {
        Logs.d(TAG, "Updating match with FAKE DETAILS for matchUserId : " + matchUserId);
        MatchesController.getInstance().updateMatchWithDeletedUserWithFakeDetails(matchUserId);
    }
}
