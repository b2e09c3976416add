package com.jalvovan.woo.fragment;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.adapter.DiscoverCardAdapter;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverEmptyCardDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility.DiscoverCardSubTypes;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;

/**
 * Holds the discover card deck and its actions.
 */
public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {

    private static final String TAG = DiscoverFragment.class.getSimpleName();
    /**
     * Comma separated woo ids of the cards to remove, rebuilt by resetDiscoverAppIdsToRemove.
     */
    public StringBuilder mTagWooIds = new StringBuilder();
    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;
    public ArrayList<DiscoverCardDto> mDiscoverCardData;
    @BindView(R.id.rlActionButtonLayout)
    public RelativeLayout mActionButtonRL;
    public boolean isStartedShowingEmptyCards;
    public long mTagId;
    public String mTagName;
    public String mTagWooId;
    public String mTagType;
    private ArrayList<DiscoverCardDto> mEmptyCardData;
    private ArrayList<DiscoverCardDto> mNewTempDiscoverCardData;
    private DiscoverCardAdapter mSwipeCardAdapter;
    private boolean isCardInMotion;
    private boolean isEmptyCardsVisibilityEnabled;
    private Context mContext;
    private boolean isEmptyCardActionButtonClicked;
    private boolean isPreferencesUpdated;
    private int mGlobeLocalSwitchState;
    private boolean isExpandPreferences;
    private int mCurrentCardPosition;
    /**
     * -1 until empty cards are first reached, then the position within the cached empty cards.
     */
    private int mCurrentEmptyCardIndex = -1;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private boolean isDeckCardsDepleted;

    public void setLikeStatusOnCurrentProfile() {
        Logs.i(TAG, "Set like status on current profile");
        // Does nothing when the list is missing, the position is past its end, or the card has no
        // user info.
        if (mDiscoverCardData != null && mDiscoverCardData.size() > mCurrentCardPosition && mDiscoverCardData.get(mCurrentCardPosition) != null && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
            mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().setIsAlreadyLiked(true);
        }
    }

    /**
     * Remove the existing empty card details from cached data and set index
     */
    private void showEmptyCards() {
        Logs.i(TAG, "Show Empty Cards");
        SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), false);
        isStartedShowingEmptyCards = true;
        // Drops any remaining profile cards once empty cards take over the deck.
        mDiscoverCardData = new ArrayList<>();

        if (mEmptyCardData != null && mEmptyCardData.size() > 0) {
            // An index above 0 means a card was viewed or rejected. The card just before the index
            // is removed, but only while the cache is longer than the index, and then the index
            // goes back to the first card.
            if (mCurrentEmptyCardIndex > 0) {
                if (mEmptyCardData.size() > mCurrentEmptyCardIndex) {
                    /*Remove viewed empty card detail from cached data so that don't show repeatedly*/
                    mEmptyCardData.remove(mCurrentEmptyCardIndex - 1);
                }
                mCurrentEmptyCardIndex = 0;
            }
            if (mSwipeDeck != null) {
                Logs.i(TAG, "Empty Cards: " + mEmptyCardData.size());

                /* Set it only to one common empty card view, and pass the currently viewing card
                 data from cached empty cards data to populate empty card view with current data*/
                final ArrayList<DiscoverCardDto> discoverEmptyCardDto = new ArrayList<>();
                discoverEmptyCardDto.add(mEmptyCardData.get(mCurrentEmptyCardIndex));

                // A rejected card moves the index on by one and the recursive call drops it from
                // the cache and restarts at 0. For example, with cache [A,B,C] and A rejected, the
                // index becomes 1, A is removed, and B is tried at index 0.
                if (!checkToShowThisEmptyCard(discoverEmptyCardDto.get(0))) {
                    mCurrentEmptyCardIndex++;
                    showEmptyCards();
                    return;
                }

                // Only one empty card is passed in, so the deck is limited to one card.
                mSwipeDeck.setMaxNumberOfCardsInDeck(1);
                mSwipeDeck.setCurrentCardPosition(mCurrentEmptyCardIndex);
                /*Set up the adapter with the empty card after a short delay*/
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (mSwipeDeck != null && getActivity() != null) {
                            mSwipeCardAdapter = new DiscoverCardAdapter(
                                    mContext,
                                    discoverEmptyCardDto,
                                    mSwipeDeck.getWidth(),
                                    mSwipeDeck.getHeight(),
                                    DiscoverFragment.this,
                                    mTagType != null,
                                    mTagWooId,
                                    mTagWooIds.toString());

                            mSwipeDeck.setUpData(discoverEmptyCardDto);
                            mSwipeDeck.setAdapter(mSwipeCardAdapter, false);
                        }
                    }
                }, 400);

                Logs.d(TAG, "ACTION BUTTON showEmptyCards GONE");
                // Runs right away, not after the delay, so the action buttons are hidden before
                // the empty card appears.
                mActionButtonRL.setVisibility(View.GONE);
            }
        }
    }

    public void cardAnimationState(boolean isCardInMotion) {
        Logs.i(TAG, "Card Animation State: isCardInMotion: " + isCardInMotion);
        this.isCardInMotion = isCardInMotion;
    }

    public void updateToolBarTitleToNormalDiscover() {

        Logs.d(TAG, "*** updateToolBarTitleToNormalDiscover() called ***");

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeActivity)
            ((HomeActivity) activity).mToolBar.setTitle(R.string.discover_title);
    }

    public void getDiscoverDataOnPreferenceChanges(boolean isExpandPreferences) {

        Logs.i(TAG, "*** Getting discover data based on updated preferences ***");
        if (mActionButtonRL != null) {
            Logs.d(TAG, "ACTION BUTTON getDiscoverDataOnPreferenceChanges GONE");
            mActionButtonRL.setVisibility(View.GONE);
        }
        if (mSwipeDeck != null) {
            mSwipeDeck.setVisibility(View.GONE);
        }
        startLoadingAnimation();
        // Resets deck, motion and empty card state so the reload starts from a clean deck. An
        // index of -1 means no empty card has been reached yet.
        isDeckCardsDepleted = true;
        isCardInMotion = false;
        isEmptyCardsVisibilityEnabled = false;
        mCurrentEmptyCardIndex = -1;
        if (mEmptyCardData != null)
            mEmptyCardData.clear();
        // Needed before resetDiscoverAppIdsToRemove and the globe switch read, which both use it.
        if (null == sharedPreferenceUtil)
            sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        // Must run before the position and card list are cleared below, because it reads both to
        // pick the woo ids of the cards being left.
        resetDiscoverAppIdsToRemove();
        mCurrentCardPosition = 0;
        if (mDiscoverCardData != null)
            mDiscoverCardData.clear();
        if (mNewTempDiscoverCardData != null)
            mNewTempDiscoverCardData.clear();
        this.isExpandPreferences = isExpandPreferences;

        clearDiscoverOrGlobeSettingsChangeFlagIfSet();

        mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mContext);

        if (WooUtility.isOnline(mContext)) {
            getDiscoverData(null, 0, false, isExpandPreferences);
        } else {
            // Offline, the preference change is only flagged and no fetch is made.
            isPreferencesUpdated = true;
            onInternetDisconnected();
        }
    }

    /**
     * Collect the woo ids of the current card and the next one (if any) as app ids to remove and persist them;
     * if there are no cards, take the persisted app ids to remove instead.
     */
    private void resetDiscoverAppIdsToRemove() {

        mTagWooIds.setLength(0);

        // With no cards, the stored ids are reloaded into the builder but not written back.
        if (mDiscoverCardData == null || mDiscoverCardData.isEmpty()) {
            String appIdsToRemoveIfAny = sharedPreferenceUtil.getAppIdsToRemoveIfAny(mContext);
            if (appIdsToRemoveIfAny != null) {
                mTagWooIds.append(appIdsToRemoveIfAny);
            }
            return;
        }

        // Takes the current card plus the next one if it exists. For example, with 5 cards,
        // position 3 gives 2 ids (cards 3 and 4), while position 4 gives 1 id.
        int endIndex = mCurrentCardPosition + 1 < mDiscoverCardData.size() ? 2 : 1;
        Logs.d("TAG_TAG", "******  mCurrentCardPosition : " + mCurrentCardPosition);
        Logs.d("TAG_TAG", "******  mDiscoverCardData.size() " + mDiscoverCardData.size());
        if (endIndex >= mDiscoverCardData.size()) {
            endIndex = mDiscoverCardData.size();
        }

        int count = 0;
        DiscoverCardDto cardDtoFromList;
        int cardToObserve = mCurrentCardPosition;
        while (count < endIndex) {
            if (mDiscoverCardData.size() > cardToObserve) {
                cardDtoFromList = mDiscoverCardData.get(cardToObserve);
                if (cardDtoFromList != null && cardDtoFromList.getDiscoverUserInfoDto() != null) {
                    // Commas go only between ids, so the result never starts or ends with one.
                    if (mTagWooIds.length() > 0) {
                        mTagWooIds.append(",");
                    }
                    mTagWooIds.append(String.valueOf(cardDtoFromList.getDiscoverUserInfoDto().getWooId()));
                }
                cardToObserve++;
            }
            count++;
        }

        // Persists only when at least one id was found, so an empty result leaves the previously
        // stored ids untouched.
        if (mTagWooIds.length() > 0) {
            sharedPreferenceUtil.updateAppIdsToRemove(mContext, mTagWooIds.toString());
        }

    }

    /**
     * Check to show this empty card
     *
     * @param discoverCardDto this card data to check to show
     */
    private boolean checkToShowThisEmptyCard(DiscoverCardDto discoverCardDto) {
        Logs.i(TAG, "Check to show this empty card");

        // The card must carry a non-null empty part and subtype, since every branch calls equals
        // on the subtype. Returning false means the caller skips to the next cached card, and any
        // subtype not listed falls through and is shown.
        DiscoverEmptyCardDto discoverEmptyCardDto = discoverCardDto.getDiscoverEmpty();
        if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PREFERENCES.toString())) {
            // The expand preferences card is skipped once likes are finished.
            if (WooUtility.areNumberOfLikesFinished())
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ExpandPref_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_SEARCH.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_SEARCH");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PERSONAL_QUOTE.toString())) {
            if (sharedPreferenceUtil.isProfilePersonalQuotePresent(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_PQEmpty_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_PQEmpty_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PHOTO.toString())) {
            if (sharedPreferenceUtil.isProfilePhotoGreaterThanNine(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_PhotoUp_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_hotoUp_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_TAGS.toString())) {
            if (sharedPreferenceUtil.isProfileTagsPresent(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_InterestTagsAdd_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_InterestTagsAdd_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_BOOST.toString())) {
            DbHelperPurchaseProductStatus dao = (DbHelperPurchaseProductStatus) DAOManager.getInstance()
                    .getDAO(Table.PURCHASE);
            if (dao == null) {
                WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoBoost_Show");
                WooApplication.sendFirebaseEvent("DiscoverEmpty_NoBoost_Show");
                return true;
            }
            PurchaseProductStatus purchaseProductStatus = dao.getPurchaseProductStatus(IAppConstant.PurchaseType.BOOST.getValue());
            // Boost is hidden only when it was purchased and its expiry, in epoch milliseconds, is
            // still ahead of the current time. With no DAO, the card is always shown.
            if (purchaseProductStatus != null && purchaseProductStatus.isHasPurchased() && purchaseProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                return false;
            }
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoBoost_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoBoost_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_NEW.toString())
                || discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_OFF_NEW.toString())) {
            // Diaspora cards are always shown, without any event
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PHONE_VERIFY.toString())) {
            // The phone verify card is shown only while the phone is unverified, and it sends no
            // event.
            return !sharedPreferenceUtil.isProfilePhoneVerified(mContext);
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_WORK.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_WORK");
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoWorkInfo_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoWorkInfo_Show");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_EDUCATION.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_EDUCATION");
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoEduInfo_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoEduInfo_Show");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_HEIGHT.toString())) {
            if (sharedPreferenceUtil.isProfileHeightPresent(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoHeight_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoHeight_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_NOTIFICATION.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NotificationOff_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NotificationOff_Show");
            Logs.i(TAG, "DISCOVER_EMPTY_NOTIFICATION");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_APPSTORE.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_FeedbackAppStore_Show_Android");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_FeedbackAppStore_Show_Android");
            Logs.i(TAG, "DISCOVER_EMPTY_FEEDBACK_APPSTORE");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_INTERNAL.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_FeedbackInternal_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_FeedbackInternal_Show");
            Logs.i(TAG, "DISCOVER_EMPTY_FEEDBACK_INTERNAL");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_MATCH.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ReferFriend_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_ReferFriend_Show");
            Logs.i(TAG, "DISCOVER_EMPTY_MATCH");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_DEFAULT.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_DEFAULT");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.SEARCH_EMPTY_NO_RESULT.toString())) {
            Logs.i(TAG, "SEARCH_EMPTY_NO_RESULT");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.SEARCH_EMPTY_END.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoMoreCards_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoMoreCards_Show");
            Logs.i(TAG, "SEARCH_EMPTY_END");
        }
        return true;
    }

    /**
     * Swipe to next empty card
     */
    public void swipeToNextEmptyCard() {

        Logs.i(TAG, "Swipe To Next Empty Card");
        // The flag is set before the swipe starts, so it is already true when the swipe is
        // handled.
        isEmptyCardActionButtonClicked = true;
        mSwipeDeck.swipeTopCardLeft(this, 400, false, null, false);
    }

    /**
     * Swipe to next card
     */
    public void swipeToNextCard() {

        if (mSwipeDeck != null) {
            mSwipeDeck.swipeTopCardRight(this, 400, false, null, false);
        }
    }

    /**
     * Swipe to next card
     */
    public void swipeToNextCard(boolean isSelected) {

        // Same right swipe as swipeToNextCard(), with isSelected passed as the last argument.
        mSwipeDeck.swipeTopCardRight(this, 400, false, null, isSelected);
    }


    /**
     * Swipe to skip the card
     */
    public void swipeToSkipTheCard() {

        mSwipeDeck.swipeTopCardLeft(this, 400, false, null, false);
    }

    /**
     * Set tagId
     */
    public void setmTagId(long mTagId) {

        this.mTagId = mTagId;
    }

    /**
     * Set tagName
     */
    public void setmTagName(String mTagName) {

        this.mTagName = mTagName;
    }

    /**
     * Set the selected tagWooId to a variable
     */
    public void setTagWooId(String tagWooId) {
        this.mTagWooId = tagWooId;
    }

    /**
     * Return the woo ids of the cards to remove
     */
    public String getmTagWooIds() {
        // Returns a new string, so later changes to the builder do not affect it.
        return mTagWooIds.toString();
    }

    public void setmTagWooIds(String appIdToRemove) {
        // Replaces, not appends. A null argument leaves the text "null", since StringBuilder
        // appends it that way.
        mTagWooIds.setLength(0);
        mTagWooIds.append(appIdToRemove);
    }

    /**
     * Set the selected tagType to a variable
     */
    public void setmTagType(String tagType) {
        this.mTagType = tagType;
    }
}
