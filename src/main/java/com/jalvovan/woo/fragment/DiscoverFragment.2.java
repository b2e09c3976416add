package com.jalvovan.woo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.appsflyer.AppsFlyerLib;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.RewardPopupActivity;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.BrowserActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.adapter.DiscoverCardAdapter;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.CardSwipeActionListener;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverResponse;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the discover card deck. Swipe callbacks from SwipeDeckView report likes, passes and card
 * actions and drive analytics. The same callbacks decide when to page in more cards and when to
 * fall back to the empty (feedback) cards.
 */
public class DiscoverFragment extends Fragment implements InternetConnectionListener,
        OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {

    private static final String TAG = DiscoverFragment.class.getSimpleName();

    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;

    @BindView(R.id.rlActionButtonLayout)
    public RelativeLayout mActionButtonRL;

    /**
     * Indexed by the adapter position the deck reports, so each callback checks the position
     * against its size before reading it.
     */
    public ArrayList<DiscoverCardDto> mDiscoverCardData;

    private DiscoverResponse mDiscoverResponse;
    private ArrayList<Tag> mSelectionCardData;
    private DiscoverCardAdapter mSwipeCardAdapter;
    private String mNextPaginationToken;
    public long mTagId;
    public String mTagName;
    private boolean isFetchingDiscoverData;
    private boolean isCrushSent;
    /**
     * Index of the card now on top of the deck. Both swipe handlers set it to position + 1, and
     * cardRemoved adds one more.
     */
    private int mCurrentCardPosition;

    /**
     * Set on every left or right swipe and cleared only when the card animation completes or the
     * detail screen opens.
     */
    public boolean isLeftRightSwipeStarted;
    private boolean isCardInMotion;

    private ArrayList<DiscoverCardDto> mEmptyCardData;
    /**
     * True when a fetched page is held back, not yet in the deck. The deck consumes it when five
     * or fewer cards are left or when the deck runs out, and clears it in the first case.
     */
    private boolean hasReceivedNewCards;
    private boolean isDeckCardsDepleted;
    private boolean isEmptyCardActionButtonClicked;
    private boolean isEmptyCardsVisibilityEnabled;
    /**
     * -1 means no empty card has been shown yet. A swipe reports a pass or click for the current
     * empty card only once the index is above -1, and then advances it.
     */
    private int mCurrentEmptyCardIndex = -1;
    /**
     * One-shot flag. cardsDepleted clears it and runs a single fresh fetch.
     */
    private boolean isPackPurchased;

    /**
     * 1 is read as globe on, and only then are swiped profiles counted toward the globe total. -1
     * means the state is not stored yet.
     */
    private int mGlobeLocalSwitchState;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    private SharedPreferences globeSwitchPreference;
    /**
     * While set, paged fetches are skipped, and running out of cards triggers a fresh fetch
     * instead.
     */
    private boolean isPaginationTokenExpired;

    private Handler mHandler;
    private Context mContext;
    private DiscoverController mDiscoverController;
    private Unbinder mUnBinder;
    private boolean isSelectionCardFirebaseEventHandled=false;

    String leftSwipe = "";
    String rightSwipe = "";

    /**
     * Forwards only when hosted by HomeActivity. Other hosts make this a no-op.
     */
    public void updateDiscoverTabDrawableBasedOnGlobeState() {
        Log.d(TAG, "*** updateDiscoverTabDrawableBasedOnGlobeState() called ***");
        if (mContext instanceof HomeActivity)
            ((HomeActivity) mContext).updateDiscoverTabDrawableBasedOnGlobeState(null);
    }

    /**
     * globeSwitchPreference is only assigned in initializeVariables, so this must not run before
     * it.
     */
    private void removeGlobeSwitchPreferenceChangeListener() {
        Logs.d(TAG, "*** removeGlobeSwitchPreferenceChangeListener() called ***");
        globeSwitchPreference.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }


    /**
     * Flushes likes and passes still stored locally when online. mContext must already be set,
     * because it is read before the check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logs.i(TAG, "onViewCreated");
        if (WooUtility.isOnline(mContext)) {
            /*
             * request server to send likes/passes if something left in database
             * */
            new DiscoverManager(requireActivity()).sendLikePassStatusToServerFromDB();
        } else {
            onInternetDisconnected();
        }
    }

    /**
     * Binds the views and sets up controller, preference and swipe-deck state. ButterKnife.bind
     * has to come first because mSwipeDeck and mActionButtonRL are null until bound.
     */
    private void initializeVariables(View view) {

        Logs.i(TAG, "Initialize variables");
        mContext = getActivity();
        mUnBinder = ButterKnife.bind(this, view);
        mSwipeDeck.setHardwareAccelerationEnabled(true);
        // The deck starts out with nothing in it.
        isDeckCardsDepleted = true;
        mEmptyCardData = new ArrayList<>();
        mHandler = new Handler();

        mDiscoverController = DiscoverController.getInstance(mContext);
        // The controller is a shared instance, so this fragment replaces any earlier
        // exhausted-profiles listener on it.
        mDiscoverController.setOnGlobeDiscoverProfilesExhaustedListener(this);

        /*
        ** Update the current state of woo globe
         */
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState
                (mContext);
        // No globe state stored yet, so listen for it to arrive instead of acting on -1.
        if (mGlobeLocalSwitchState == -1) {
            registerGlobeLocalSwitchStateUpdateListener();
        }

        globeSwitchPreference = mContext.getSharedPreferences(
                "pref_user_profile", Context.MODE_PRIVATE);
        // Discover data is marked unavailable on every initialization until a load says otherwise.
        SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), false);
        /*
        ** Load custom animation on discover
         */
        setUpLoadingAnimation();

        if (!WooUtility.areNotificationsEnabled(requireContext())) {
            WooApplication.logEventsOnMixPanel("NOTIFICATION_DISABLED_FROM_SETTING");
            WooApplication.sendFirebaseEvent("NOTIFICATION_DISABLED_FROM_SETTING");
        }

        // The left and right handlers follow the same order. They do first-swipe and callout
        // handling, then the per-card-type work for a valid position. After that they advance the
        // position, update the empty-card flow and run the reward countdown. The steps after the
        // per-card-type block run even when the position is out of range.
        mSwipeDeck.setCardSwipeActionListener(new CardSwipeActionListener() {

            @Override
            public void cardSwipedLeft(int position, boolean isFromButton) {
                Logs.i(TAG, "Card was swiped left, position in adapter: " + position);

                // Shown once per user. The flag is stored before the UI is shown, so it cannot
                // repeat.
                if (!SharedPreferenceUtil.getInstance().isLeftSwipeDone(mContext) && WooUtility.isFemaleUser(mContext)) {
                    SharedPreferenceUtil.getInstance().updateLeftSwipe(mContext, true);
                    showWishesUiAccordingToSwipeAndLaunch(leftSwipe, 2000);
                }
                isLeftRightSwipeStarted = true;

                ((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout++;

                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).handleDiscoverSettingsCallOutVisibility();
                    // The tag-search callout is only handled for users who are not female.
                    if (!WooUtility.isFemaleUser(getActivity()))
                        ((HomeActivity) mContext).handleDiscoverTagSearchCallOutVisibility();
                    ((HomeActivity) mContext).runNotificationOptimisationFlowIfNeeded(false);
                }
                // Guards every read of mDiscoverCardData.get(position) below. An empty, null or
                // shorter list skips all card-specific work.
                if (mDiscoverCardData != null && mDiscoverCardData.size() > 0  && position < mDiscoverCardData.size()) {

                    // Any non-zero tag id means a tag filter is active. The next discover load
                    // must then be a fresh call, not a cached one.
                    if (mTagId != 0) {
                        // A tag filter is applied. User is just marking profiles as pass. We should call
                        // every time new list of profiles
                        sharedPreferenceUtil.setNeedToMakeFreshCallOfDiscover(getActivity(), true);
                    }

                    if (mDiscoverCardData.get(position).getCardType().equals(
                            EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {

                        // Swipe events are sent only for real gestures. The ByTapOrSwipe events
                        // below are sent for both gestures and button presses.
                        if (!isFromButton) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_SwipeLeft");
                            WooApplication.sendFirebaseEvent("DiscoverCards_SwipeLeft");
                        }

                        if (mTagName != null) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile",
                                    "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_SkipByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("SearchResult_SkipByTapOrSwipe");
                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_SkipByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("DiscoverCards_SkipByTapOrSwipe");
                        }
                        // Skip the like/pass call if a crush was already sent to this profile

                        if (!mDiscoverCardData.get(position).getDiscoverUserInfoDto().isCrushSent()) {
                            DiscoverManager mManager = new DiscoverManager(getActivity());
                            // The cached image of a passed profile is evicted together with the
                            // pass. When a crush was already sent, neither happens.
                            evictProfileImageFromMemoryAndDisk(mDiscoverCardData.get(position));
                            mManager.likeOrPassProfile(false, mDiscoverCardData.get(position)
                                            .getDiscoverUserInfoDto(), "" +
                                            mDiscoverCardData.get(position)
                                                    .getDiscoverUserInfoDto().getWooId(), null,
                                    EnumUtility.MatchOverlayScreen.DISCOVERY);
                        }

                        // Only profile cards count toward the globe swipe total. Brand, selection
                        // and no-photo cards do not.
                        if (mGlobeLocalSwitchState == 1) {
                            mDiscoverController.incrementGlobeSwipedProfileBy1();
                        }
                    } else if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.BRAND_CARD.toString())
                            || mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.toString())) {

                        if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.BRAND_CARD.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_SwipeLeft");
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_SkipByTapOrSwipe");
                        }

                        // Sub-card type may be null, so each comparison checks that first.
                        if (mDiscoverCardData.get(position).getCardInfo().getSubCardType() != null &&
                                mDiscoverCardData.get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOVIP.toString())) {

                            WooApplication.sendFirebaseEvent("Brand_card_woo_vip_swipe_left");
                            WooApplication.logEventsOnMixPanel("Brand_card_woo_vip_swipe_left");
                        }
                        if (mDiscoverCardData.get(position).getCardInfo().getSubCardType() != null &&
                                mDiscoverCardData.get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOVIP_UPGRADE.toString())) {
                            WooApplication.sendFirebaseEvent("Brand_card_woo_vip_upgrade_swipe_left");
                            WooApplication.logEventsOnMixPanel("Brand_card_woo_vip_upgrade_swipe_left");
                        }

                        if (mDiscoverCardData.get(position).getCardInfo().getSubCardType() != null &&
                                mDiscoverCardData.get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.VERIFY_PHONE_NUMBER
                                                .toString())) {
                            WooApplication.sendFirebaseEvent("PhoneVeri_leftswipe");
                        }
                        // Brand and review-photo cards are reported as SKIP with their card id. A
                        // right swipe reports GET for the same cards.
                        DiscoverManager mManager = new DiscoverManager(getActivity());
                        mManager.otherCardPassGet(mDiscoverCardData.get(position).getCardInfo()
                                .getCardId(), EnumUtility.CardOverlayText.SKIP.getValue());
                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.toString())) {
                        WooApplication.sendSwrveGAEvent("DiscoverCards",
                                "3-Discovery.DiscoverNoPhotoCard.DNP_SwipeLeft");
                        WooApplication.sendFirebaseEvent("DiscoverNoPhotoCard_SwipeLeft");
                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.SELECTION_CARD.toString())) {
                        DiscoverManager manager = new DiscoverManager(getActivity());
                        // Reports the swipe together with whatever tags are currently selected on
                        // the card, which may be null or empty.
                        manager.selectionCardSwiped(mDiscoverCardData.get(position)
                                .getSelectionCardDto().getCardId(), mDiscoverCardData
                                .get(position).getSelectionCardDto().getSubCardType(), mSelectionCardData);

                        if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.ETHNICITY.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.EthnicityBrandCard.EBC_SwipedLeftOrRight");

                            // A null or empty selection is logged as a skip, anything else as a
                            // like. Both swipe directions use this rule.
                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Like");
                            }
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.RELIGION.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.ReligionBrandCard.RBC_SwipedLeftOrRight");

                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Like");
                            }
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.TAGS.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.TagsBrandCard.TBC_SwipedLeftOrRight");
                            WooApplication.sendFirebaseEvent("TagsBrandCard_SwipedLeftOrRight");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equalsIgnoreCase(EnumUtility
                                .DiscoverCardSubTypes.PERSONAL_QUOTE.toString())) {
                            WooApplication.sendFirebaseEvent("YourStoryCard_leftswipe");
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equalsIgnoreCase(EnumUtility
                                .DiscoverCardSubTypes.WORK_EDUCATION.toString())) {
                            WooApplication.sendFirebaseEvent("WorkEduCard_leftswipe");
                        }
                    }
                }
                // Points past the swiped card. For example, swiping the card at position 3 makes
                // card 4 the current card.
                mCurrentCardPosition = position + 1;
                updateActionButtonLayout();

                // The next card always starts on its first photo.
                mSwipeCardAdapter.setSelectedIndexOfPhoto(0);
                /*
                ** Check if empty cards visibility is enabled, if it is then show
                ** the feedback screen at the end.
                **/
                if (isEmptyCardsVisibilityEnabled) {

                    // An empty card was on screen. Its action is reported as CLICK if its button
                    // was pressed, otherwise SKIP, and the button flag is cleared.
                    if (mCurrentEmptyCardIndex > -1) {

                        DiscoverManager manager = new DiscoverManager(getActivity());
                        if (isEmptyCardActionButtonClicked) {

                            isEmptyCardActionButtonClicked = false;
                            if (mEmptyCardData != null && mEmptyCardData.size() > 0 &&
                                    mCurrentEmptyCardIndex < mEmptyCardData.size()) {
                                manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                        .getDiscoverEmpty().getId(), "CLICK");
                            }

                        } else {

                            if (mEmptyCardData != null && mEmptyCardData.size() > 0 &&
                                    mCurrentEmptyCardIndex < mEmptyCardData.size()) {
                                manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                        .getDiscoverEmpty().getId(), EnumUtility.CardOverlayText.SKIP.getValue());
                            }
                        }
                    }

                    // The index is advanced before the delayed call, so showEmptyCards sees the
                    // next empty card. The call runs 320 ms later through mHandler.
                    mCurrentEmptyCardIndex += 1;

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyCards();
                        }
                    }, 320);
                }

                // Counts swipes down while the reward popup is unseen and the joining bonus is
                // active. The popup opens only on the swipe that brings the stored count to
                // exactly 0. For example, a stored 1 becomes 0 and opens it, while a stored 0
                // becomes -1 and does not.
                if (!SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity()) && !SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity())) {
                    int swipeCount = SharedPreferenceUtil.getInstance().getWooCreditsAvailableSwipeCount(getActivity());
                    swipeCount--;
                    SharedPreferenceUtil.getInstance().updateWooCreditsAvailableSwipeCount(swipeCount, getActivity());
                    if (swipeCount == 0)
                        startActivity(new Intent(getActivity(), RewardPopupActivity.class));
                }
            }

            @Override
            public void wooGlobeTurnedOff() {
                // Called by the deck when the globe turns off; it only persists the off state.
                sharedPreferenceUtil.setWooGlobeSwitchStatus(mContext, false);
            }

            @Override
            public void cardSwipedRight(int position, boolean isFromButton) {
                Logs.i(TAG, "Card was swiped right, position in adapter: " + position);
                //check if its female user and first time handling
                if (!SharedPreferenceUtil.getInstance().isRightSwipeDone(mContext) && WooUtility.isFemaleUser(mContext)) {
                    SharedPreferenceUtil.getInstance().updateRightSwipe(mContext, true);
                    showWishesUiAccordingToSwipeAndLaunch(rightSwipe, 2000);
                }
                isLeftRightSwipeStarted = true;

                ((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout++;

                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).handleDiscoverSettingsCallOutVisibility();
                    ((HomeActivity) mContext).runNotificationOptimisationFlowIfNeeded(false);

                }

                // Same guard as the left swipe. Position must lie within mDiscoverCardData before
                // any card lookup.
                if (mDiscoverCardData != null && mDiscoverCardData.size() > 0 && position < mDiscoverCardData.size()) {

                    if (mTagId != 0) {
                        // A tag filter is applied. We should call
                        // every time new list of profiles
                        sharedPreferenceUtil.setNeedToMakeFreshCallOfDiscover(getActivity(), true);
                    }

                    if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.PROFILE_CARD.toString())) {

                        if (!isFromButton) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_SwipeRight");
                            WooApplication.sendFirebaseEvent("DiscoverCards_SwipeRight");
                        }

                        if (mTagName != null) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile",
                                    "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_LikeByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("SearchResultProfile_LikeByTapOrSwipe");
                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_LikeByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("DiscoverCards_LikeByTapOrSwipe");
                        }
                        // Already-liked profiles skip like counting, the like call and the
                        // first-like popup.
                        if (!mDiscoverCardData.get(position).getDiscoverUserInfoDto()
                                .isAlreadyLiked()) {

                            // A pending crush consumes this swipe instead of counting it toward
                            // the day's likes. The flag is then cleared, so only one swipe is
                            // excused.
                            if (!isCrushSent) {
                                sharedPreferenceUtil.setLikesForDay(mContext,
                                        sharedPreferenceUtil.getLikesForDay(mContext) + 1);
                            } else {
                                isCrushSent = false;
                            }

                            // Skip the like/pass call if a crush was already sent to this profile

                            if (!mDiscoverCardData.get(position).getDiscoverUserInfoDto().isCrushSent()) {
                                DiscoverManager mManager = new DiscoverManager(getActivity());
                                evictProfileImageFromMemoryAndDisk(mDiscoverCardData.get(position));
                                mManager.likeOrPassProfile(true, mDiscoverCardData.get(position)
                                                .getDiscoverUserInfoDto(),
                                        "" + mDiscoverCardData.get(position)
                                                .getDiscoverUserInfoDto().getWooId(), EnumUtility.MatchFrom
                                                .MATCH_FROM_DISCOVER_CARD,
                                        EnumUtility.MatchOverlayScreen.DISCOVERY);

                                // The first-like popup is shown once. Its description depends on
                                // whether the stored preference is MALE, compared without case.
                                if (!SharedPreferenceUtil.getInstance().isFirstTimeLikedPopupShown(getActivity())) {
                                    boolean isLoveMale = SharedPreferenceUtil.getInstance()
                                            .getUserLoveFromPreference(
                                                    getActivity()).equalsIgnoreCase(EnumUtility.Gender.MALE.toString());
                                    mManager.showAlertForFirstTimeLike(getString(R.string.discover_tutorial_good_choice_title),
                                            isLoveMale ? getString(R.string.discover_tutorial_good_choice_desc)
                                                    : getString(R.string.discover_tutorial_good_choice_desc_female));
                                    SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikedPopup(getActivity(),true);
                                }
                            }

                            if (mContext instanceof HomeActivity && !WooUtility.isFemaleUser(getActivity()))
                                ((HomeActivity) mContext).handleDiscoverTagSearchCallOutVisibility();
                        }

                        // Counts toward the globe total only while globe state is 1.
                        if (mGlobeLocalSwitchState == 1) {
                            mDiscoverController.incrementGlobeSwipedProfileBy1();
                        }
                    } else if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.BRAND_CARD.toString())
                            || mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.REVIEW_PHOTOS.toString())) {

                        if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.BRAND_CARD.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_SwipeRight");
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_LikeByTapOrSwipe");
                            // Sends the right swipe on a brand card to AppsFlyer under a single
                            // fixed key.
                            Map<String, Object> eventValet = new HashMap<String, Object>();
                            eventValet.put("BrandCard", "BrandCardSwipeRight");
                            AppsFlyerLib.getInstance().logEvent(mContext, "BrandCardSwipeRight", eventValet);
                        }

                        DiscoverManager mManager = new DiscoverManager(getActivity());
                        mManager.otherCardPassGet(mDiscoverCardData.get(position)
                                .getCardInfo().getCardId(),
                                EnumUtility.CardOverlayText.GET.getValue());
                        String actionUrl = mDiscoverCardData.get(position).getCardInfo()
                                .getActionUrl();

                        if (actionUrl != null && (actionUrl.contains("http://") || actionUrl
                                .contains("https://"))) {
                            mContext.startActivity(BrowserActivity
                                    .getBrowserActivityIntent(mContext, actionUrl));
                        } else {
                            Intent intent = null;
                            // If Uri.parse throws, for example on a null action URL, intent stays
                            // null and nothing is opened.
                            try {
                                Uri uri = Uri.parse(actionUrl);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Sub-card actions run only when the parsed link resolves to an
                            // installed activity. Apart from the final branch, they open their own
                            // screens and ignore the link itself.
                            if (intent != null && intent.resolveActivity(mContext.getPackageManager()) != null) {
                                if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.GET_BOOSTED
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_BoostRightSwipe");
                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuyBoostActivityIntent(mContext,
                                                    "DEFAULT"));
                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.SEND_CRUSH
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_CrushRightSwipe");

                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuyCrushActivityIntent(mContext,
                                                    "BRAND_CARD"));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOPLUS
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_WooPlusRightSwipe");

                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant
                                                    .PurchaseType.WOOPLUS));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && (mDiscoverCardData.get(position)
                                        .getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOVIP.toString()) ||
                                        mDiscoverCardData.get(position).getCardInfo().getSubCardType().
                                                equals(EnumUtility.DiscoverCardSubTypes.WOOVIP_UPGRADE.toString()))) {

                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_WooVipRightSwipe");

                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant
                                                    .PurchaseType.WOOVIP));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOGLOBE
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_WooGlobeRightSwipe");

                                    WooApplication.sendFirebaseEvent("DBC_WooGlobeRightSwipe");


                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuyWooGlobeActivityIntent(mContext, "BRAND_CARD"));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes
                                                .INVITE_FRIENDS.toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_InviteRightSwipe");

                                    WooApplication.sendFirebaseEvent("DBC_InviteRightSwipe");

                                    Intent inviteFriendsIntent = new Intent(mContext, InviteFriendsActivity.class);
                                    startActivity(inviteFriendsIntent);
                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.UPDATE_PHOTOS
                                                .toString())
                                        ) {
                                    // Opened only for a real swipe, not a button press. It is
                                    // started from the host activity with request code 127, so the
                                    // result goes to the activity.
                                    if (!isFromButton) {
                                        Intent intent_pic = new Intent(mContext, ActivityEditProfile.class);
                                        intent_pic.putExtra("isFromDiscover", true);
                                        ((Activity) mContext).startActivityForResult(intent_pic, 127);
                                    }
                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.VERIFY_PHONE_NUMBER.toString())) {
                                    WooApplication.sendFirebaseEvent("PhoneVeri_rightswipe_tap");
                                    // The verify event is sent for both a swipe and a button
                                    // press, but the flow starts only for a swipe.
                                    if (!isFromButton)
                                        launchPhoneNumberVerifyFlow();
                                } else
                                    mContext.startActivity(intent);
                            }
                        }
                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.toString())) {
                        WooApplication.sendSwrveGAEvent("DiscoverCards",
                                "3-Discovery.DiscoverNoPhotoCard.DNP_SwipeRight");
                        WooApplication.sendFirebaseEvent("DiscoverNoPhotoCard_SwipeRight");

                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.SELECTION_CARD.toString())) {
                        DiscoverManager manager = new DiscoverManager(getActivity());
                        manager.selectionCardSwiped(mDiscoverCardData.get(position)
                                .getSelectionCardDto().getCardId(), mDiscoverCardData
                                .get(position).getSelectionCardDto().getSubCardType(), mSelectionCardData);

                        if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.ETHNICITY.toString())) {

                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Like");
                            }
                            // As with the other selection sub-cards, the edit screen opens only
                            // for a gesture. Button presses send events only.
                            if (!isFromButton)
                                mSwipeCardAdapter.goToEthinicityScreen(null, mDiscoverCardData
                                        .get(position).getSelectionCardDto());

                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.EthnicityBrandCard.EBC_SwipedLeftOrRight");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.RELIGION.toString())) {

                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Like");
                            }
                            if (!isFromButton)
                                mSwipeCardAdapter.goToEditProfileOnReligionSection(mDiscoverCardData
                                        .get(position).getSelectionCardDto());

                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.ReligionBrandCard.RBC_SwipedLeftOrRight");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.TAGS.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.TagsBrandCard.TBC_SwipedLeftOrRight");
                            WooApplication.sendFirebaseEvent("TagsBrandCard_SwipedLeftOrRight");
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.WORK_EDUCATION.toString())) {
                            WooApplication.sendFirebaseEvent("WorkEduCard_rightswipe_tap");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.PERSONAL_QUOTE.toString())) {
                            WooApplication.sendFirebaseEvent("YourStoryCard_rightswipe_tap");
                            if (!isFromButton) startYourStoryScreen(true);
                        } else if (mDiscoverCardData.get(position).getSelectionCardDto().getSubCardType()
                                .equals(EnumUtility.DiscoverCardSubTypes.ANALYZE_PROFILE.toString())) {
                            // Both the event and the profile wizard are limited to gestures here.
                            if (!isFromButton) {
                                WooApplication.sendFirebaseEvent("BrandCard_AnalyzeProfile");
                                getUserInfoFromCacheAndMoveToProfileWizard();
                            }
                        }
                    }
                }
                mCurrentCardPosition = position + 1;
                updateActionButtonLayout();

                mSwipeCardAdapter.setSelectedIndexOfPhoto(0);
                /*
                ** Check if empty cards visibility is enabled, if it is then show
                ** the feedback screen at the end.
                **/
                if (isEmptyCardsVisibilityEnabled) {

                    if (mCurrentEmptyCardIndex > -1) {

                        DiscoverManager manager = new DiscoverManager(getActivity());
                        if (isEmptyCardActionButtonClicked) {

                            isEmptyCardActionButtonClicked = false;
                            // Reports CLICK if the empty card's button was pressed, then clears
                            // the flag.
                            manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                    .getDiscoverEmpty().getId(), "CLICK");

                        } else {
                            if (mEmptyCardData != null && mEmptyCardData.size() > 0 &&
                                    mEmptyCardData.size() > mCurrentEmptyCardIndex) {
                                manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                        .getDiscoverEmpty().getId(), EnumUtility.CardOverlayText.SKIP.getValue());
                            }
                        }
                    }

                    mCurrentEmptyCardIndex += 1;

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyCards();
                        }
                    }, 320);
                }

                // Reads the countdown through the application context. The decrement and the
                // exactly-zero rule match the left swipe.
                Context context = WooApplication.getAppContext();
                if (!SharedPreferenceUtil.getInstance().isRewardPopupShown(context) && !SharedPreferenceUtil.getInstance().isJoiningBonusExpired(context)) {
                    int swipeCount = SharedPreferenceUtil.getInstance().getWooCreditsAvailableSwipeCount(context);
                    swipeCount--;
                    SharedPreferenceUtil.getInstance().updateWooCreditsAvailableSwipeCount(swipeCount, context);
                    if (swipeCount == 0)
                        startActivity(new Intent(context, RewardPopupActivity.class));
                }
            }

            @Override
            public void cardLeftInDeck(int cardsLeft) {

                Logs.i(TAG, "Cards Left In Deck: " + cardsLeft);
                // Prefetch threshold is five cards. Cached cards are used first. Otherwise the
                // next page is requested if a non-blank token exists and has not expired. A null
                // token means there are no more pages.
                if (cardsLeft <= 5) {

                    Logs.i(TAG, "Cards are less than or equal to the off set value Index");
                    // Prevents a second request while one is in flight.
                    if (!isFetchingDiscoverData) {
                        /*
                         * We have fetched the data and kept in cache
                         * */
                        if (hasReceivedNewCards) {

                            Logs.i(TAG, "Already fetched new cards");
                            hasReceivedNewCards = false;
                            // The true argument here differs from the false used when the deck is
                            // fully depleted.
                            updateDiscoverCards(true);

                        } else if (mNextPaginationToken != null && !mNextPaginationToken
                                .trim().isEmpty()) {
                            /*
                             *  Fetch new cards
                             */
                            if (isPaginationTokenExpired) {
                                Logs.i(TAG, "Pagination token expired");
                            } else {
                                Logs.i(TAG, "Pagination Token: " + mNextPaginationToken);
                                // The page request carries both the pagination token and the index
                                // from the last response.
                                getDiscoverData(mNextPaginationToken, mDiscoverResponse
                                        .getIndex(), false, false);
                            }
                        } else if (mDiscoverResponse != null &&
                                mDiscoverResponse.getPaginationToken() == null && mCurrentCardPosition ==
                                mDiscoverCardData.size()) {
                            Logs.i(TAG, "No more card folks");
                        }
                    } else {
                        Logs.i(TAG, "Already fetching discover");
                    }
                } else {
                    Logs.i(TAG, "Cards are more than the off set value: So doing nothing");
                }
            }

            @Override
            public void cardRemoved() {
                Logs.i(TAG, "Cards Removed");
                // Removal also advances the top card, in the same way as a swipe.
                mCurrentCardPosition++;
                updateActionButtonLayout();
            }

            @Override
            public void cardAnimationComplete() {
                Logs.i(TAG, "Card Animation Complete");
                // Completion clears both motion flags. A started animation sets only
                // isCardInMotion.
                isCardInMotion = false;
                isLeftRightSwipeStarted = false;
            }

            @Override
            public void cardAnimationStarted() {
                Logs.i(TAG, "Card Animation started");
                isCardInMotion = true;
            }

            @Override
            public void cardPositionReset() {

                Logs.i(TAG, "Card Position Reset");
                // On a reset, the likes-over overlay is shown only when the likes are used up.
                if (WooUtility.areNumberOfLikesFinished()) {
                    // show likes over overlay
                    DiscoverManager mManager = new DiscoverManager(getActivity());
                    mManager.showLikesOverOverlay();
                }
            }

            @Override
            public void cardOpenDetailScreen(int position, View view) {
                Logs.i(TAG, "Detail Screen: Position: " + position);
                isCardInMotion = false;
                isLeftRightSwipeStarted = false;
                // The card type is read at mCurrentCardPosition, while position is what gets
                // passed to the detail screen. The size check keeps the lookup in range.
                if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData
                        .get(mCurrentCardPosition).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.PROFILE_CARD.toString())) {
                    WooApplication.sendSwrveGAEvent("DiscoverCards",
                            "3-Discovery.DiscoverCards.DC_SwipeUpToDPV");
                    WooApplication.sendFirebaseEvent("DiscoverCards_SwipeUpToDPV");
                    launchDetailScreen(position, view);
                } else if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData
                        .get(mCurrentCardPosition).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.BRAND_CARD.toString())) {
                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                            "3-Discovery.DiscoverBrandCards.DBC_SwipeUpToDPV");
                    // Brand-card detail opens only when card info and sub-type are present and the
                    // sub-type is not phone verification.
                    if (mDiscoverCardData.get(mCurrentCardPosition)
                            .getCardInfo() != null && mDiscoverCardData.get(mCurrentCardPosition)
                            .getCardInfo().getSubCardType() != null &&
                            !mDiscoverCardData.get(mCurrentCardPosition).getCardInfo()
                                    .getSubCardType()
                                    .equals(EnumUtility.DiscoverCardSubTypes.
                                            VERIFY_PHONE_NUMBER.toString()))
                        startBrandCardDetailView(mDiscoverCardData.get(mCurrentCardPosition)
                                .getCardInfo(), view);
                }
            }

            @Override
            public void cardResetNoInternet() {
                Logs.i(TAG, "Card No Internet");

                // Any host other than SearchResultsActivity is cast to HomeActivity.
                if(getActivity() instanceof SearchResultsActivity) {
                    ((SearchResultsActivity)getActivity()).showSnackBar(getResources()
                            .getString(R.string.no_internet_snackbar_text));
                }
                else {
                    ((HomeActivity) getActivity()).showSnackBar(getResources()
                            .getString(R.string.no_internet_snackbar_text));
                }
            }

            @Override
            public void cardResetDueToFirstTimeLike() {
                // The flag is stored before the alert, so the first-like tutorial does not repeat.
                SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikePopup(getActivity(),true);
                new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(
                        getString(R.string.discover_tutorial_interested_title),
                        getString(R.string.discover_tutorial_interested_desc),
                        true);
            }

            @Override
            public void cardResetDueToFirstTimeDislike() {
                // Mirrors the like case, using the not-interested tutorial text.
                SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeDisLikePopup(getActivity(),true);
                new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(
                        getString(R.string.discover_tutorial_not_interested_title),
                        getString(R.string.discover_tutorial_not_interested_desc),
                        false);
            }

            @Override
            public void cardsDepleted() {

                // Priority order when the deck runs out: expired token, then fresh fetch. Fetch in
                // flight, then loader. Cached page, then loader and swap. Pack purchase, then
                // fresh fetch. Otherwise fall back to empty cards.
                Logs.i(TAG, "Cards Depleted");
                /*
                ** Yes, the cards in the deck are depleted, check if we have more cards to show
                 */
                isDeckCardsDepleted = true;
                Logs.d(TAG, "ACTION BUTTON cardsDepleted GONE");
                mActionButtonRL.setVisibility(View.GONE);
                if (isPaginationTokenExpired) {
                    // Refetches from scratch after 400 ms, since the old token can no longer page.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDiscoverDataOnPreferenceChanges(false);
                        }
                    }, 400);
                } else if (isFetchingDiscoverData) {
                    Logs.i(TAG, "Already fetching discover data, showing animation");
                    // The loader stays up until the running fetch delivers cards.
                    startLoadingAnimation();
                } else if (hasReceivedNewCards) {
                    startLoadingAnimation();
                    // After 400 ms the loader is hidden and the cached page is placed in the deck.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopLoadingAnimation();
                            updateDiscoverCards(false);
                        }
                    }, 400);


                    /*
                     ** Show feedback cards if there are few cards on the card deck
                     */

                    if (mCurrentCardPosition == mDiscoverCardData.size() - 1) {
                        // Empty cards are enabled only when the current position is the last index
                        // of the card list.
                        isEmptyCardsVisibilityEnabled = true;
                    }

                } else if (isPackPurchased) {

                    // Cleared first, so a later depletion does not refetch again for the same
                    // purchase.
                    isPackPurchased = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDiscoverDataOnPreferenceChanges(false);
                        }
                    }, 400);
                } else {
                    /*
                     ** Show feedback cards if there are few cards on the card deck
                     */
                    isEmptyCardsVisibilityEnabled = true;
                }
            }
        });
    }

}
