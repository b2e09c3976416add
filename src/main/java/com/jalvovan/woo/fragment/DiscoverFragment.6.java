package com.jalvovan.woo.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.adapter.DiscoverCardAdapter;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import java.util.ArrayList;

public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {
    private static final String TAG;
    private Context mContext;
    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;
    @BindView(R.id.rlNoInternetLayout)
    RelativeLayout mNoInternetRL;
    @BindView(R.id.rlActionButtonLayout)
    public RelativeLayout mActionButtonRL;
    private boolean isPreferencesUpdated;
    @BindView(R.id.ivLikeImage)
    ImageView mLikeActionIV;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * This is the index of the top card in mDiscoverCardData. Callers check it against size before
     * reading, since the list can change underneath.
     */
    private int mCurrentCardPosition;
    private boolean hasReceivedNewCards;
    private boolean isCrushSent;
    public ArrayList<DiscoverCardDto> mDiscoverCardData;
    /**
     * This holds a freshly received batch until updateDiscoverCards appends or swaps it in, and it
     * is null otherwise.
     */
    private ArrayList<DiscoverCardDto> mNewTempDiscoverCardData;
    private ArrayList<DiscoverCardDto> mEmptyCardData;
    private boolean isCardInMotion;
    private boolean isInternetConnected;
    private boolean isDeckCardsDepleted;
    private boolean isEmptyCardsVisibilityEnabled;
    private DiscoverCardAdapter mSwipeCardAdapter;
    public long mTagId;
    public String mTagName;
    public String mTagType;

    private void updateDiscoverCards(boolean appendNewCards) {

        Logs.i(TAG,  "Update Discover Cards: Add cards to existing: " + appendNewCards);

        if (getActivity() != null) {
            if (appendNewCards) {
                // addAll needs mNewTempDiscoverCardData to be non-null, and the batch is nulled
                // below. Each batch can therefore be merged only once.
                mDiscoverCardData.addAll(mNewTempDiscoverCardData);
                mSwipeDeck.setUpData(mDiscoverCardData);
                mSwipeCardAdapter.notifyDataSetChanged();
            } else {
                // The received list is adopted as the deck's own list rather than copied. Nulling
                // the temp reference below leaves mDiscoverCardData as its only holder here.
                mDiscoverCardData = mNewTempDiscoverCardData;
                setDiscoverCardData(mDiscoverCardData, false);
            }
            // These flags are reset only while attached to an activity. A detached call leaves the
            // batch pending and the flags unchanged.
            isDeckCardsDepleted = false;
            hasReceivedNewCards = false;
            mNewTempDiscoverCardData = null;
        }
    }

    public void resetCardInDeck() {
        Logs.i(TAG,  "Reset Card In Deck");
        if (mSwipeDeck != null) {
            // Only a card that is mid-swipe is returned to the deck, and a resting card is left
            // alone.
            if (isCardInMotion) {
                mSwipeDeck.resetCardInSwipeDeck();
            }
        }
    }

    private void launchDetailScreen(int position, View view) {
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_ViewDPV");
        WooApplication.sendFirebaseEvent("DiscoverCards_ViewDPV");

        // position must be a valid index into mDiscoverCardData, because get throws otherwise.
        DiscoverUserInfoDto discoverUserInfoDto = mDiscoverCardData.get(position).getDiscoverUserInfoDto();

        if (discoverUserInfoDto != null) {
            Intent intent = new Intent(mContext, DetailProfileActivity.class);
            intent.putExtra("hasPerformedTagSearch", mTagType != null);
            intent.putExtra("USER:DTO", discoverUserInfoDto);
            intent.putExtra("deckWidth", mSwipeDeck.getWidth());
            intent.putExtra("deckHeight", mSwipeDeck.getHeight());
            intent.putExtra("selectedImageIndex", mSwipeCardAdapter.getSelectedIndexOfPhoto());
            // Tag extras are sent only when both type and name are set, while
            // hasPerformedTagSearch above depends on the type alone.
            if (mTagType !=null && mTagName != null) {
                intent.putExtra("tagId", mTagId);
                intent.putExtra("tagName", mTagName);
                intent.putExtra("tagType", mTagType);
            }
            // The request starts from the host activity, so the result arrives at the activity's
            // onActivityResult under code 111, not at this fragment's.
            getActivity().startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onInternetConnected() {
        Logs.i(TAG, "On Internet Connected");
        // This only acts on a change from disconnected. isInternetConnected is set false only when
        // both card lists were empty at disconnect, so a drop with cards on screen leaves nothing
        // to redo here.
        if (!isInternetConnected) {
            updateLayoutOnInternetConnected();
        }
    }

    @Override
    public void onInternetDisconnected() {
        Logs.i(TAG, "On Internet Disconnected");
        // The no-internet screen replaces the deck only when there are neither real cards nor
        // empty cards to show. Otherwise the existing cards stay usable offline.
        if ((mDiscoverCardData == null) || (mDiscoverCardData.size() < 1)) {
            if ((mEmptyCardData == null) || (mEmptyCardData.size() < 1)) {
                isInternetConnected = false;
                Logs.d(TAG, "ACTION BUTTON onInternetDisconnected GONE");
                mActionButtonRL.setVisibility(View.GONE);
                mNoInternetRL.setVisibility(View.VISIBLE);
                stopLoadingAnimation();
                mSwipeDeck.setVisibility(View.GONE);
            }
        }
    }

    private void updateLayoutOnInternetConnected() {
        Logs.i(TAG, "Update Layout on Internet Connected");

        isInternetConnected = true;

        // The current deck is kept only if at least one card remains after the top one and
        // preferences are unchanged. With 5 cards, position 3 keeps the deck (5 > 4), but position
        // 4 triggers a fresh fetch.
        if ((mDiscoverCardData != null) && (mDiscoverCardData.size() > 0) &&
                (mDiscoverCardData.size() > mCurrentCardPosition + 1)
                && !isPreferencesUpdated) {
            Logs.i(TAG, "internet Connected: Data already present");
        } else {
            mNoInternetRL.setVisibility(View.GONE);
            startLoadingAnimation();
            if (mDiscoverCardData != null) {
                // The stale cards are emptied before the request so they are not shown alongside
                // the new batch.
                mDiscoverCardData.clear();
            }
            mSwipeDeck.setVisibility(View.VISIBLE);
            isEmptyCardsVisibilityEnabled = false;
            getDiscoverData(null, 0, true, false);
            // This is cleared after the refetch request, so a later reconnect will not force
            // another refetch unless preferences change again.
            isPreferencesUpdated = false;
        }
    }

    public void removeCardWithoutAnimation() {
        Logs.i(TAG,  "Remove card without animation");
        if (mSwipeDeck != null) {
            mSwipeDeck.removeTopCardWithoutAnimation();
        }
    }

    public void changeCardProfileImage(int position, boolean isMultiProfile) {
        Logs.i(TAG, "Change Card Profile Image: " + position);
        // A positive position is stored one higher in the adapter's selected index, so 2 becomes
        // 3, while 0 stays 0. The album or media lookup below still uses the unshifted position.
        if (position > 0) {
            mSwipeCardAdapter.setSelectedIndexOfPhoto(position + 1);
        }
        else {
            mSwipeCardAdapter.setSelectedIndexOfPhoto(position);
        }

        if ((mSwipeDeck != null) && (mSwipeCardAdapter != null)) {
            if (isMultiProfile) {
                // The check size > position is what makes get(position) in range. A list with 3
                // photos accepts positions 0 to 2.
                if ((mCurrentCardPosition < mDiscoverCardData.size()) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum() != null)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().size() > 0)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().size() > position)) {
                    // The cached big image is preferred, and the remote big source is used only
                    // when no cached copy exists.
                    if (((WooAlbum) mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().get(position)).getCachedSrcBig() != null) {
                        mSwipeDeck.refreshProfileImage(mContext, ((WooAlbum) mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().get(position)).getCachedSrcBig(), isMultiProfile, false);
                    } else {
                        mSwipeDeck.refreshProfileImage(mContext, ((WooAlbum) mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().get(position)).getSrcBig(), isMultiProfile, false);
                    }
                }
            } else {
                if ((mCurrentCardPosition < mDiscoverCardData.size()) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo() != null) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls() != null)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls().length > 0)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls().length > position)) {

                    mSwipeDeck.refreshProfileImage(mContext, mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls()[position], isMultiProfile, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPhotoChangeBroadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mShowPaytmRenewalPopupBroadcastReceiver);
        super.onDestroy();
    }

    public void sendCrush(final String message) {
        Logs.i(TAG, "Send crush");
        final DiscoverManager discoverManager = new DiscoverManager(getActivity());
        if (mDiscoverCardData != null && mDiscoverCardData.size() > mCurrentCardPosition &&
                mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
            final DiscoverUserInfoDto discoverUserInfo = mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto();
            // For a profile that already liked this user, the match and overlay are created before
            // the server replies. The failure paths below then update that local match.
            if (discoverUserInfo != null && discoverUserInfo.isLike()) {
                discoverManager.createMatchAndShowMatchOverlay(discoverUserInfo, EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD, EnumUtility.MatchOverlayScreen.DISCOVERY,
                        EnumUtility.MatchOverlaySource.CRUSH, EnumUtility.PendingAPICallType.CRUSH_CALL, null, null ,message, null, null);

            }
            // The numeric wooId is turned into a String by concatenating "".
            DiscoverController.getInstance(getActivity()).sendCrushToProfile(mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooId() + "", message, new DataResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    Logs.i(TAG, "Send crush: OnSuccess");
                    Logs.i(TAG, "Send crush GetActivity: " + getActivity());

                    // A null response undoes the local match created for a mutual like by
                    // overwriting it with placeholder details.
                    if (data != null) {
                        LikeResponse model = (LikeResponse) data;
                        // The list and position are re-checked inside the callback, because the
                        // deck may have been cleared or replaced since the crush was sent.
                        if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size()) {
                            if (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
                                mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().setIsCrushSent(true);
                                MeController.getInstance(WooApplication.getAppContext()).deleteAProfileFromDashboardOnTheBasisOfWooId(mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooId() + "");
                            }
                        }

                        // The server reports a match only when a match event with an id is
                        // present. It is stored as MATCHED with no pending call.
                        if (model.getMatchEventDto() != null && model.getMatchEventDto().getMatchId()!= null) {
                            //CRUSH MATCH
                            Logs.i(TAG, "Send crush MATCH DTO_CRUSH " + model.getMatchEventDto().toString());
                            model.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                            discoverManager.insertAMatch(model.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE,null);
                            if (sharedPreferenceUtil != null) {
                                // The remaining crush count is written to both preferences and the
                                // database, so the two stay in step on every success path.
                                sharedPreferenceUtil.updateAvailableCrushes(WooApplication.getAppContext(), model.getCrushAvailable());
                            }
                            BaseController.getInstance(WooApplication.getAppContext()).updateAvailableCrushesInDB(model.getCrushAvailable());
                            if (mSwipeDeck != null) {
                                mSwipeDeck.swipeTopCardRight(DiscoverFragment.this, 400, true, getResources().getString(R.string.crush_sent), false);
                            }
                        }
                        else {
                            if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size()) {
                                // A mutual like that the server did not confirm is overwritten
                                // locally and reported as a failed match.
                                if ((mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) && (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().isLike())) {
                                    DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(discoverUserInfo.getWooId());
                                    DiscoverController.getInstance(WooApplication.getAppContext()).sendMatchFailureEventToServer(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooId() + "", "DISCOVER_CRUSH", null);
                                }
                            }
                            if (sharedPreferenceUtil != null) {
                                sharedPreferenceUtil.updateAvailableCrushes(WooApplication.getAppContext(), model.getCrushAvailable());
                            }
                            BaseController.getInstance(WooApplication.getAppContext()).updateAvailableCrushesInDB(model.getCrushAvailable());
                            // The snackbar names the remaining count by filling the
                            // [AVAILABLE_CRUSHES] placeholder. With 0 left, a different message is
                            // shown.
                            if (model.getCrushAvailable() > 0) {
                                // A non-null mTagName means this deck comes from a tag search, so
                                // the snackbar targets the search screen instead of home. It shows
                                // only if the app context is an instance of that activity.
                                if (mTagName != null) {
                                    if (WooApplication.getAppContext() instanceof SearchResultsActivity) {
                                        ((SearchResultsActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", model.getCrushAvailable() + ""));
                                    }
                                } else if (WooApplication.getAppContext() instanceof HomeActivity) {
                                    ((HomeActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", model.getCrushAvailable() + ""));
                                }
                            } else {
                                if (mTagName != null) {
                                    if (WooApplication.getAppContext() instanceof SearchResultsActivity) {
                                        ((SearchResultsActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                                    }
                                } else if (WooApplication.getAppContext() instanceof HomeActivity) {
                                    ((HomeActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                                }
                            }
                            isCrushSent = true;
                            // getResources needs the fragment to be attached, so the swipe is
                            // skipped once it is detached.
                            if (getActivity() != null) {
                                mSwipeDeck.swipeTopCardRight(DiscoverFragment.this, 400, true, getResources().getString(R.string.crush_sent), false);
                            }
                        }
                    } else {
                        if (discoverUserInfo != null && discoverUserInfo.isLike()) {
                            DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(discoverUserInfo.getWooId());
                        }
                    }
                }


                @Override
                public void onFailure(int errorCode, Object errorMsg, String tag) {
                    Logs.i(TAG, "Send crush: OnFailure");
                    // On failure a mutual like is stored in RETRY state with a pending CRUSH_CALL,
                    // so the crush is kept for a later attempt.
                    if (discoverUserInfo != null && discoverUserInfo.isLike()) {
                        MatchedUserResponse matchedUserResponse = discoverManager.getMatchedUserResponse(discoverUserInfo, EnumUtility.MatchConnectionStates.RETRY.getValue(), null, message, null, null);
                        discoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.CRUSH_CALL,null);
                    }
                }

            });

        }
    }

    /**
     * This replaces only the first card whose wooId matches. It requires mDiscoverCardData to be
     * non-null, and both the deck and the adapter are re-fed so they show the new profile.
     */
    public void updateUserProfile(DiscoverUserInfoDto userInfoDto) {
        Logs.i(TAG, "Update User Profile");
        // Start from the previous card, but never below the first one
        for (int index = Math.max(0, mCurrentCardPosition - 1); index < mDiscoverCardData.size(); index++) {

            DiscoverUserInfoDto userInfo = mDiscoverCardData.get(index).getDiscoverUserInfoDto();
            if (userInfo != null) {
                if (userInfo.getWooId() == userInfoDto.getWooId()) {
                    mDiscoverCardData.get(index).setDiscoverUserInfoDto(userInfoDto);
                    mSwipeDeck.setUpData(mDiscoverCardData);
                    mSwipeCardAdapter.updateData(mDiscoverCardData);
                    break;
                }
            }
        }
    }

    /**
     * This returns true only for a male user with a finite daily limit who has reached it.
     * Everyone else gets the plain like button with the progress ring hidden.
     */
    public boolean setupAndCheckIsLikeOver() {
        // The preference helper is fetched here if needed, so this works before any other setup
        // has assigned it.
        if(sharedPreferenceUtil == null) {
            sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        }
        String userGender = sharedPreferenceUtil.getUserGenderFromPrefernce(mContext);
        if(mLikeActionIV != null && userGender != null && userGender.equals(WooUtility.Gender.MALE.toString())) {
            // A daily limit of Integer.MAX_VALUE means unlimited, so no progress ring is drawn.
            if(sharedPreferenceUtil.getMaxLikesForDay(mContext) != Integer.MAX_VALUE ) {
                if (sharedPreferenceUtil.getMaxLikesForDay(mContext) > sharedPreferenceUtil.getLikesForDay(mContext)) {

                    // The cast avoids integer division, which would give 0. For example, 15 of 50
                    // likes gives 30.
                    float progress = ((float) sharedPreferenceUtil.getLikesForDay(mContext) / sharedPreferenceUtil.getMaxLikesForDay(mContext)) * 100;
                    if(mCircularProgressBar!=null) {
                        mCircularProgressBar.setProgress(progress);
                    }

                    if (mCircularProgressBar != null) {
                        mCircularProgressBar.setVisibility(View.VISIBLE);
                    }
                    mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_progress_like_button));
                }
                // This is a separate check rather than an else. At or past the limit the ring is
                // set to at least 100, for example 50 of 50 gives 100, and the button drawable is
                // left as it was.
                if (sharedPreferenceUtil.getMaxLikesForDay(mContext) <= sharedPreferenceUtil.getLikesForDay(mContext)) {
                    float progress = ((float) sharedPreferenceUtil.getLikesForDay(mContext) / sharedPreferenceUtil.getMaxLikesForDay(mContext)) * 100;
                    if(mCircularProgressBar!=null) {
                        mCircularProgressBar.setProgress(progress);
                    }
                    return true;
                }
            }
            else {
                if(mCircularProgressBar != null) {
                    mCircularProgressBar.setVisibility(View.GONE);
                }
                mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
            }
        }
        else {
            if(mLikeActionIV != null) {
                if(mCircularProgressBar != null) {
                    mCircularProgressBar.setVisibility(View.GONE);
                }
                mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));

            }
        }
        return false;
    }


}
