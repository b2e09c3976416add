package com.jalvovan.woo.fragment;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.tutorial.TutorialActivity;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WishBagDto;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverResponse;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;
import com.jalvovan.woo.utility.DayTimeUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;

/**
 * This fragment holds the discover deck state: the visible cards, the incoming page, empty cards
 * and the pagination token. It also reacts to connectivity, globe exhaustion and photo
 * verification events.
 */
public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {

    private static final String TAG;
    public long mTagId;
    public String mTagName;
    public String mTagType;
    public String mTagWooId;
    public StringBuilder mTagWooIds = new StringBuilder();
    public ArrayList<DiscoverCardDto> mDiscoverCardData;
    String leftSwipe = "";
    String rightSwipe = "";
    String dailyDropIn = "";
    String verifyProfile = "";
    private DiscoverController mDiscoverController;
    private DiscoverResponse mDiscoverResponse;
    private boolean isExpandPreferences;
    private Context mContext;
    private ArrayList<DiscoverCardDto> mNewTempDiscoverCardData;
    private ArrayList<DiscoverCardDto> mEmptyCardData;
    private String mNextPaginationToken;
    private boolean hasReceivedNewCards;
    private boolean isEmptyCardsVisibilityEnabled;
    /**
     * -1 means no empty card has been shown yet.
     */
    private int mCurrentEmptyCardIndex = -1;
    private boolean isFetchingDiscoverData;
    private boolean isDeckCardsDepleted;
    private boolean isPaginationTokenExpired;
    private DiscoverCardDto reviewPhotosCard = null;
    private int mGlobeLocalSwitchState;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * While true, further token-less discover calls are skipped until a callback clears it.
     */
    private boolean isCallAlreadyMadeOfDiscoverWithoutToken;

    /**
     * Fetches the next discover page. A pending location update is handled first, and the call is
     * skipped when another call is already running or a token-less call is still pending.
     */
    private void getDiscoverData(String paginationToken, long discoverOffset, boolean isDueToInternetConnection, boolean isLocalGlobleLikedWooGlobe) {

        Logs.d(TAG, "--- getDiscoverData() called ---");

        Logs.d(TAG, "See if we need to update our current location...");
        HomeActivity homeActivity;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            homeActivity = ((HomeActivity) activity);
        } else {
            homeActivity = null;
        }
        if (homeActivity != null && homeActivity.isLocationPermissionGranted() && homeActivity.doWeNeedToUpdateLocation()) {

            Logs.d(TAG, "yes we need to update location....check location update status with LocationManagerController...");
            // location update status: 3 = aborted, 1 = fetching, 4 = none
            if (LocationManagerController.getsLocationUpdateStatus() == 3) {
                // Resetting to NONE makes the next pagination call try the location update again.
                // This call still goes ahead with the old location.
                Logs.d(TAG, "ABORTED: as we tried but couldn't update our location...  locationStatus to NONE to repeat locationUpdate Flow on nextPaginationCall and make discover call with old location......");
                LocationManagerController.setsLocationUpdateStatus(4);
                // make a discover call below...
            } else if (LocationManagerController.getsLocationUpdateStatus() == 1) {
                Logs.d(TAG, "FETCHING: LocationFetching is already in progress, RETURN as we will be notified once location has been updated or location update flow is aborted");
                return;
            } else {
                Logs.d(TAG, "NONE: and we need to update location,  making a call to update location RETURN as we will be notified once location has been updated or location update flow is aborted");
                // If manual location selection has already started, no update is requested and the
                // discover call goes ahead with the current location.
                if (!HomeActivity.hasLocationManualSelectionFlowStarted) {
                    homeActivity.requestToUpdateLocation();
                    return;
                }
            }
        } else {
            Logs.d(TAG, "No, either we don't have location Permission or we don't need to update location as of now...");
            // make a discover call below...
        }
        // Only one discover call may be in flight at a time. Both onSuccess and onFailure clear
        // this flag.
        if (isFetchingDiscoverData) {
            Logs.d(TAG, "******* Discover call is already in progress... hence returning... !! YO *******");
            return;
        }

        Logs.d(TAG, "Making a call to fetch discover Data from Server...");
        // The flag is mirrored into preferences, and every callback path writes it back to false.
        isFetchingDiscoverData = true;
        sharedPreferenceUtil.setDiscoverInProgressStatus(mContext, isFetchingDiscoverData);
        // A token-less request goes out only once until a callback resets the flag. Requests that
        // carry a pagination token always pass.
        if (paginationToken != null || !isCallAlreadyMadeOfDiscoverWithoutToken) {
            isCallAlreadyMadeOfDiscoverWithoutToken = true;
            if (mDiscoverController == null) {
                mDiscoverController = DiscoverController.getInstance(getActivity());
            }
            mDiscoverController.getDiscoverData(paginationToken, discoverOffset, isLocalGlobleLikedWooGlobe, new DataResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    // Reset first so a later token-less call is allowed whatever happens below.
                    isCallAlreadyMadeOfDiscoverWithoutToken = false;
                    Logs.d(TAG, "getDiscoverData -> onSuccess() called--- ");
                    isFetchingDiscoverData = false;
                    sharedPreferenceUtil.setDiscoverInProgressStatus(mContext, isFetchingDiscoverData);
                    // Both values are cleared only on success, so after a failed call they are
                    // still there for the next request.
                    sharedPreferenceUtil.updateAppIdsToRemove(mContext, null);
                    sharedPreferenceUtil.setUTMCampaign(mContext, null);
                    Logs.d(TAG, "checking if location update flow is in progress... ");
                    // The in-flight flags are already cleared above, so a discover call made once
                    // the location update finishes is not blocked by this discarded result.
                    if (LocationManagerController.getsLocationUpdateStatus() == 1) {
                        Logs.d(TAG, "since location update flow is already in progress, hence ignoring this result of Discover Data call which might have been hit earlier.. returning...");
                        return;
                    }
                    Logs.d(TAG, "No, We are good to display discover data...");
                    // The globe liked woo id is cleared only when the switch state is 1.
                    if (mGlobeLocalSwitchState == 1) {
                        sharedPreferenceUtil.setGlobeLikedWooId(mContext, null);
                    }

                    if (result != null && result instanceof DiscoverResponse) {
                        Logs.i(TAG, "Discover Response Data: " + result.toString());

                        if (getActivity() != null) {

                            handleGlobeTrainingCallOutVisibility();
                            // The preference refresh runs once, and the flag is cleared after the
                            // first success that has an activity.
                            if (isExpandPreferences) {
                                ((BaseActivity) getActivity()).getAppPreferences();
                                isExpandPreferences = false;
                            }

                            mDiscoverResponse = (DiscoverResponse) result;

                            // Either flag re-sends app launch through whichever of the two host
                            // types is attached.
                            if (mDiscoverResponse.isHasWooCredits() || mDiscoverResponse.isReCallAppLaunch()) {
                                if (getActivity() instanceof HomeActivity) {
                                    ((HomeActivity) getActivity()).sendAppLaunch(null);
                                } else if (getActivity() instanceof SearchResultsActivity) {
                                    ((SearchResultsActivity) getActivity()).sendAppLaunch(null);
                                }
                            }

                            // store the server's max distance in preferences
                            if (mDiscoverResponse.getMaxDistance() != null) {
                                WooUtility.updateServerDiscoverProfilesDistancesInPreferences(mContext, mDiscoverResponse.isKms(), mDiscoverResponse.getMaxDistance());
                            } else {
                                Logs.i(TAG, "Max distance null");
                            }

                            // When the token has expired, mNextPaginationToken keeps its old value
                            // and none of the cards in this response are processed.
                            if (mDiscoverResponse.isPaginationTokenExpired()) {
                                isPaginationTokenExpired = true;
                            } else {
                                isPaginationTokenExpired = false;
                                mNextPaginationToken = mDiscoverResponse.getPaginationToken();

                                // The raw cast keeps the response's list type. The removals below
                                // act on the list this returns.
                                mNewTempDiscoverCardData = (ArrayList) mDiscoverResponse.getDiscoverCardDtos();

                                // Start prefetching of Profile images
                                startPrefetchingOfDiscoverImages(mNewTempDiscoverCardData);
                                // mEmptyCardData is never cleared here, so empty cards build up
                                // across pages and are all removed again below. It must be
                                // non-null before a success arrives, and every card needs a
                                // non-null card type or equals throws.
                                for (DiscoverCardDto discoverCardDto : mNewTempDiscoverCardData) {
                                    getReviewPhotosCardAndDownloadAllPhotos(discoverCardDto);
                                    if (discoverCardDto.getCardType().equals(EnumUtility.DiscoverCardTypes.DISCOVER_EMPTY.toString())) {
                                        mEmptyCardData.add(discoverCardDto);
                                    }
                                }

                                // Removing review photo card here from new temp data
                                if (reviewPhotosCard != null) {
                                    // Removal runs after the loop because removing from the list
                                    // inside the for-each over it would throw
                                    // ConcurrentModificationException. The field can still hold a
                                    // card from an earlier page, in which case this remove changes
                                    // nothing.
                                    mNewTempDiscoverCardData.remove(reviewPhotosCard);
                                }
                                // Remove empty card from the new list
                                for (DiscoverCardDto discoverCardDto : mEmptyCardData) {
                                    mNewTempDiscoverCardData.remove(discoverCardDto);
                                }

                                hasReceivedNewCards = true;
                                // New cards stay in the temp list, marked by hasReceivedNewCards,
                                // until the deck runs out or the call came from a reconnect.
                                if (isDeckCardsDepleted || isDueToInternetConnection) {
                                    Logs.i(TAG, "Cards depleted so add new data");
                                    stopLoadingAnimation();
                                    updateDiscoverCards(false);
                                }
                                updateActionButtonLayout();

                                // When there is 0 card available, then show the empty card
                                if (!isEmptyCardsVisibilityEnabled && (mDiscoverCardData == null || mDiscoverCardData.size() == 0) && mEmptyCardData != null && mEmptyCardData.size() > 0) {
                                    Logs.i(TAG, "Show Empty Cards from starting");
                                    SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), false);
                                    isEmptyCardsVisibilityEnabled = true;
                                    mCurrentEmptyCardIndex++;
                                    showEmptyCards();
                                } else {
                                    SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), true);
                                }

                                // The cast assumes the host is SearchResultsActivity whenever
                                // mTagName is set. For example, a count of 5 turns
                                // "[TOTAL_PROFILES]" into "5".
                                if (mDiscoverResponse.getTotalProfilesCount() > 1 && mTagName != null) {
                                    ((SearchResultsActivity) getActivity()).showSnackBar(getString(R.string.total_profiles_count_text).replace("[TOTAL_PROFILES]", mDiscoverResponse.getTotalProfilesCount() + ""));
                                }

                                // * **************************************
                                // Handle Tag Search
                                // * *************************************
                                if (mDiscoverResponse.getTotalProfilesCount() >= 1) {
                                    if (mTagType != null && mTagType.equalsIgnoreCase("TAG_SEARCH")) {
                                        WooApplication.logEventsOnMixPanel("land_on_profile_tag");
                                    }
                                } else {
                                    if (mTagType != null && mTagType.equalsIgnoreCase("TAG_SEARCH")) {
                                        WooApplication.sendFirebaseEvent("land_on_empty_screen_tag_search");
                                    }
                                }

                                // * **************************************
                                // Handle Products update: it is received in case of change of region (need to update purchase update time)
                                // * *************************************
                                String wooUserId = sharedPreferenceUtil.getWooUserId(WooApplication.getAppContext());
                                // Zeroing both product timestamps makes them read as the oldest
                                // possible. The HomeActivity cast below requires the home screen
                                // to be the host.
                                if (mDiscoverResponse.isHasMovedAcrossRegion()) {
                                    sharedPreferenceUtil.updateProductsLastUpdatedTime(mContext, 0);
                                    sharedPreferenceUtil.updateUserProductsLastUpdatedTime(mContext, 0);
                                    ((HomeActivity) (getActivity())).sendAppLaunch(null);
                                    PurchaseController.getInstance(mContext).makeCallToGetAllProducts(mContext, wooUserId, IAppConstant.PurchaseType.NEW, true, new DataResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            try {
                                                if (result != null && result instanceof AllProductsResponse) {

                                                    ProductDto boostDto = ((AllProductsResponse) result).getBoostDto();
                                                    ProductDto crushDto = ((AllProductsResponse) result).getCrushDto();
                                                    ProductDto wooPlusDto = ((AllProductsResponse) result).getWooPlusDto();
                                                    ProductDto wooGlobeDto = ((AllProductsResponse) result).getWooGlobeDto();

                                                    UpgradeDto wooPlusUpgradeDto = ((AllProductsResponse) result).getWooPlusUpgradeDto();
                                                    if (wooPlusUpgradeDto != null) {
                                                        SharedPreferenceUtil.getInstance().updateUpgradeHeaderInPreference(mContext, wooPlusUpgradeDto.getHeader());
                                                        SharedPreferenceUtil.getInstance().updateUpgradeDescInPreference(mContext, wooPlusUpgradeDto.getText());
                                                    }

                                                    // If the fragment has detached by the time products
                                                    // arrive, the cast or the calls can throw. That
                                                    // exception is caught and printed by the catch
                                                    // below.
                                                    BaseActivity activity = (BaseActivity) getActivity();
                                                    activity.cacheImagesForPurchaseScreen(boostDto);
                                                    activity.cacheImagesForPurchaseScreen(crushDto);
                                                    activity.cacheImagesForPurchaseScreen(wooPlusDto);
                                                    activity.cacheImagesForPurchaseScreen(wooGlobeDto);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Object errorBody, String errorMessage) {

                                        }
                                    });

                                    FragmentActivity activity = getActivity();
                                    if (activity != null && activity instanceof HomeActivity) {
                                        Logs.d(TAG, "--- Since Location across regions has changed, hence syncing WooGlobe state as well ---");
                                        ((HomeActivity) activity).syncWooGlobeState();
                                    }
                                }
                            }

                            // send device data in the back again, in case of DeviceChange
                            if (mDiscoverResponse.isHasDeviceChanged()) {
                                Context appContext = WooApplication.getAppContext();
                                // This local variable shadows the field of the same name inside
                                // this block.
                                SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                                BaseController.getInstance(appContext).sendDeviceData(appContext, sharedPreferenceUtil.getGCMRegistrationToken(appContext), sharedPreferenceUtil.getGCMInstanceId(appContext), null);
                            }
                            if (((DiscoverResponse) result).isRefreshMatches()) {
                                MatchesController.getInstance().fetchMyMatches(SharedPreferenceUtil.getInstance().getMyMatchesUpdatedTime(getActivity()), null);
                            }
                        } else {
                            Logs.i(TAG, "Discover Response: Activity is null");
                        }
                    }
                    // This runs on every success that did not return early, even when the result
                    // was not a DiscoverResponse or the activity was null. requireContext throws
                    // when the fragment is detached, and the catch below handles that.
                    WishBagDto wishBagDto = null;
                    try {
                        wishBagDto = SharedPreferenceUtil.getInstance().getWishBagActivitiesDto(requireContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (wishBagDto != null && wishBagDto.getWishBagActivitiesDtoArrayList() != null) {
                        // Types are matched without regard to case, and a later entry of the same
                        // type overwrites an earlier one. Unknown types are ignored, and a null
                        // type throws.
                        for (int i = 0; i < wishBagDto.getWishBagActivitiesDtoArrayList().size(); i++) {
                            if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("LEFT_SWIPE")) {
                                leftSwipe = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            } else if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("RIGHT_SWIPE")) {
                                rightSwipe = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            } else if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("VERIFY_PROFILE")) {
                                verifyProfile = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            } else if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("DAILY_DROP_IN")) {
                                dailyDropIn = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            }
                        }
                    }
                    // This runs at most once per calendar day for female users. Today's date is
                    // stored and both swipe flags are reset only after the wishes UI is requested.
                    if (!SharedPreferenceUtil.getInstance().getCurrentDateFromPreferences(WooApplication.getAppContext()).equalsIgnoreCase(DayTimeUtility.getCurrentDate()) && WooUtility.isFemaleUser(WooApplication.getAppContext())) {
                        showWishesUiAccordingToSwipeAndLaunch(dailyDropIn, 4000);
                        SharedPreferenceUtil.getInstance().updateCurrentDateInPreferences(WooApplication.getAppContext(), DayTimeUtility.getCurrentDate());
                        SharedPreferenceUtil.getInstance().updateRightSwipe(WooApplication.getAppContext(), false);
                        SharedPreferenceUtil.getInstance().updateLeftSwipe(WooApplication.getAppContext(), false);
                    }
                }

                @Override
                public void onFailure(int statusCode, Object errorBody, String errorMessage) {
                    Logs.i(TAG, "Response Code: " + statusCode);
                    // Both flags are cleared so that a retry can go out.
                    isFetchingDiscoverData = false;
                    sharedPreferenceUtil.setDiscoverInProgressStatus(mContext, isFetchingDiscoverData);
                    isCallAlreadyMadeOfDiscoverWithoutToken = false;
                    // hide loading animation if the call failed
                    stopLoadingAnimation();
                    if (getActivity() != null) {
                        // A 401 asks the user to re-authorize. Any other failure shows a generic
                        // snackbar on the host that mTagName points to.
                        if (statusCode == 401) {
                            // Handle Unauthorized user
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).displayFBReAuthorizePopup();
                            }
                        } else {
                            if (mTagName != null) {
                                ((SearchResultsActivity) getActivity()).showSnackBar(getString(R.string.error_msg_generic));
                            } else {
                                ((HomeActivity) getActivity()).showSnackBar(getString(R.string.error_msg_generic));
                            }
                        }
                    }
                }
            }, mTagId, mTagType, mTagName, mTagWooId, mTagWooIds.toString());

            // Handle App Training Screen only if we have not displayed it earlier
            if (!SharedPreferenceUtil.getInstance().isAppTrainingShown(getActivity()) &&
                    SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(getActivity()).equalsIgnoreCase(EnumUtility.Gender.FEMALE.toString())) {
                // This starts as soon as the request is sent, without waiting for the response.
                // The flag is set right after starting, so the tutorial is shown only once.
                Intent intent = new Intent(getContext(), TutorialActivity.class);
                intent.putExtra("isFromOnBoarding", true);
                startActivity(intent);
                SharedPreferenceUtil.getInstance().updateFlagToShowAppTraining(getActivity(), true);
            }
        }
    }

    /**
     * The call-out is handled only outside tag search, and only when the context is a
     * HomeActivity.
     */
    private void handleGlobeTrainingCallOutVisibility() {

        if (mContext != null) {
            if (mTagName == null) {
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).handleGlobeSettingsCallOutVisibility();
                }
            }
        }
    }

}
