package com.jalvovan.woo.activity.discover;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DetailProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener, View.OnTouchListener, FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    private final String TAG;

    @BindView(R.id.flPhotoImageView)
    FrameLayout mFlPhotoImageView;

    @BindView(R.id.rlActionButtonLayout)
    RelativeLayout mActionButtonRL;

    @BindView(R.id.ivLike)
    ImageView mLikeImage;
    @BindView(R.id.ivPass)
    ImageView mPassImage;

    @BindView(R.id.ivCrush)
    ImageView mCrushImage;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    private Context mContext;
    public boolean isLiked;
    private boolean isAlreadyLikedProfile;

    /**
     * Slide state for the action button bar. isActionButtonsToBeHidden is the state last asked
     * for, areActionButtonsHidden is the target of the last slide started, and
     * isActionButtonAnimationStarted blocks overlapping slides.
     */
    private boolean isActionButtonsToBeHidden;
    private boolean isActionButtonAnimationStarted;
    private boolean areActionButtonsHidden;
    private float mAppBarStartingScrollingY;

    /**
     * A non-null mTagWooId selects the chained form in onTagClicked. mTagWooIds holds the
     * comma-separated chain that form extends.
     */
    public String mTagWooIds;
    public String mTagWooId;
    private DiscoverUserInfoDto mUserInfoDto;
    private boolean hasTagSearched;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    private boolean isUserProfile;
    private boolean isUserProfileFromOnboarding;
    private boolean isUserProfileFromWooGlobe;

    @BindView(R.id.llCrushGuide)
    LinearLayout mCrushGuideLinearLayout;

    private boolean isFromMatchBox;
    private String mUserMatchId;

    public void onClickAnswerMoreOption(View view) {
        Logs.i(TAG, "sendLikeAAnswerCall");
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_detail_activity, popup.getMenu());
        // Only report inappropriate is handled. Any other item returns false, leaving the event
        // unconsumed.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.reportInappropriate:
                        showInappropriateDialogWithRadioOptions(true, false);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Nothing changes unless mContext is set and a gender is stored. Male users get the daily-like
     * progress ring and like drawable; other users get the plain like drawable with the ring
     * hidden.
     */
    private void setStateOfActionButtons(boolean enabled, boolean showCrushGuide) {
        Logs.i(TAG, "Gender:" + SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext));
        if (mContext != null && SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext) != null) {
            if (enabled) {
                if(!isAlreadyLikedProfile) {
                    mLikeImage.setEnabled(true);
                    mPassImage.setEnabled(true);
                } else {
                    mLikeImage.setEnabled(false);
                    mPassImage.setEnabled(false);
                }
                mCrushImage.setEnabled(true);
                if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equals(EnumUtility.Gender.MALE.toString())) {
                    if(!isAlreadyLikedProfile){
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_progress_like_button));
                    mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_pass_button));
                    }else {
                        mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                        mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_dislike_inactive));
                    }
                    mCrushImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_crush_button));
                    mCircularProgressBar.setAlpha(1.0f);
                } else {
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
                    mCrushImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_crush_button));
                    mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_pass_button));
                    mCircularProgressBar.setVisibility(View.GONE);
                }
            } else {
                mLikeImage.setEnabled(false);
                if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equals(EnumUtility.Gender.MALE.toString())) {
                    // When disabling, crush is turned off only if the crush guide is shown;
                    // otherwise it keeps its current state.
                    if (showCrushGuide) {
                        mCrushImage.setEnabled(false);
                        mCrushImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_crush_inactive));
                    }
                    if(!isAlreadyLikedProfile) {
                        mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_progress_like_inactive));
                    } else {
                        mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                    }
                    mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_dislike_inactive));
                    mPassImage.setEnabled(false);
                    mCircularProgressBar.setAlpha(0.5f);
                } else {
                    if (showCrushGuide) {
                        mCrushImage.setEnabled(false);
                        mCrushImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_crush_inactive));
                    }
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                    mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_dislike_inactive));
                    mPassImage.setEnabled(false);
                    mCircularProgressBar.setVisibility(View.GONE);
                }
            }

            // This runs after both branches above, so an already liked profile always ends with
            // like and pass disabled and greyed out, whatever enabled says.
            if(isAlreadyLikedProfile){
                mLikeImage.setEnabled(false);
                mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                mPassImage.setEnabled(false);
                mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_dislike_inactive));

                // The crush call-out is shown only when the crush guide is not already visible.
                // This reads mUserInfoDto, so it must be set before an already liked profile
                // reaches here.
                if (!(mCrushGuideLinearLayout.getVisibility()==View.VISIBLE)) {
                    showCrushCallOut(mUserInfoDto.getFirstName());
                }
            }
        }
    }

    /**
     * Returns true only for a male user whose finite daily limit is reached, for example 10 likes
     * of 10. It returns false for any other gender, for a missing gender, or when the limit is
     * Integer.MAX_VALUE (no limit).
     */
    private boolean setupAndCheckIsLikeOver() {
        Logs.i(TAG, "setupAndCheckIsLikeOver");
        String gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext);

        if(gender==null){
            // do Nothing
        }else if (gender.equals(WooUtility.Gender.MALE.toString())) {
            if (SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext) != Integer.MAX_VALUE) {
                if (SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext)
                        <= SharedPreferenceUtil.getInstance().getLikesForDay(mContext)) {

                    if (SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext) <= SharedPreferenceUtil.getInstance().getLikesForDay(mContext)) {
                        // Progress is a percentage, so 10 of 10 gives 100. Likes above the limit
                        // give more, for example 12 of 10 gives 120.
                        float likes = ((float) SharedPreferenceUtil.getInstance().getLikesForDay(mContext) / (float) SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext)) * 100;
                        mCircularProgressBar.setProgress(likes);
                    }
                    return true;
                } else {
                    // Under the limit, for example 7 of 10 gives 70 and the ring is made visible.
                    float likes = ((float) SharedPreferenceUtil.getInstance().getLikesForDay(mContext) / (float) SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext)) * 100;
                    mCircularProgressBar.setProgress(likes);
                    mCircularProgressBar.setVisibility(View.VISIBLE);
                    // Like is drawn active only if it was not liked here and no crush was sent. A
                    // null mUserInfoDto counts as no crush sent.
                    if (!isLiked && (mUserInfoDto == null || !mUserInfoDto.isCrushSent())) {
                        if(isAlreadyLikedProfile) {
                            mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                        } else {
                            mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_progress_like_button));
                        }
                    } else{
                        mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_progress_like_inactive));
                    }
                    return false;
                }
            } else {/*no daily like limit*/
                mCircularProgressBar.setVisibility(View.GONE);
                if (!isLiked && (mUserInfoDto == null || !mUserInfoDto.isCrushSent())) {
                    if(isAlreadyLikedProfile) {
                        mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                    } else {
                        mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
                    }
                } else{
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                }
            }
        } else {
            mCircularProgressBar.setVisibility(View.GONE);
            if (!isLiked && (mUserInfoDto == null || !mUserInfoDto.isCrushSent())) {
                if(isAlreadyLikedProfile) {
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                } else {
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
                }
            } else {
                mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
            }
        }
        return false;
    }

    @Override
    public void onTagClicked(Tag tag) {

        /* Tag search is not available for profiles opened from onboarding or Woo Globe */
        if (isUserProfileFromOnboarding || isUserProfileFromWooGlobe) {
            return;
        }
        // The tag call-out counter is updated before the online check, so a tap counts even when
        // offline.
        mSharedPreferenceUtil.updateCountForTagCallOut(this, 3);

        if (WooUtility.isOnline(mContext)) {
            if (isUserProfileFromOnboarding) {
                WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_TagSearch");
                WooApplication.sendFirebaseEvent("Onboard_MyProfile_TagSearch");
            } else {
                if (isUserProfile) {
                    WooApplication.sendSwrveGAEvent("Me_MyProfile", "3-MeSection.Me_MyProfile.MMP_TagSearch");
                    WooApplication.sendFirebaseEvent("Me_MyProfile_TagSearch");
                } else {
                    WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Discovery.DiscoverCards.DC_TagSearch");
                    WooApplication.sendFirebaseEvent("Onboard_MyProfile_TagSearch");
                }
            }
            Intent searchResultsIntent = new Intent(this, SearchResultsActivity.class);

            //Code to send analytics event

            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_Landing");
            WooApplication.sendFirebaseEvent("SearchResultProfile_Landing");

            searchResultsIntent.putExtra("tagId", tag.getTagId());
            searchResultsIntent.putExtra("tagName", tag.getName());
            searchResultsIntent.putExtra("tagType", tag.getTagsDtoType());

            // With no mTagWooId this is treated as the first tag search, so the chain starts with
            // this profile's id alone.
            if (mTagWooId == null) {
                searchResultsIntent.putExtra("wooId", "" + mUserInfoDto.getWooId());
                searchResultsIntent.putExtra("tagWooIds", "" + mUserInfoDto.getWooId());
            } else {
                // Extends the comma-separated chain with this profile and URL-encodes it, for
                // example "11,22" plus 33 gives "11%2C22%2C33".
                String tagWooIdFinal = mTagWooIds + "," + mUserInfoDto.getWooId();
                String urlEncodedStringTAGWOOID = null;
                try {
                    urlEncodedStringTAGWOOID = URLEncoder.encode(tagWooIdFinal, "utf-8");
                    searchResultsIntent.putExtra("wooId", "" + mUserInfoDto.getWooId());
                    searchResultsIntent.putExtra("tagWooId", "" + mUserInfoDto.getWooId());
                    searchResultsIntent.putExtra("tagWooIds", urlEncodedStringTAGWOOID);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            startActivity(searchResultsIntent);

            // When this screen was itself opened from a tag search, it closes with result 201
            // right after starting the new results screen.
            if (hasTagSearched) {
                setResult(201);
                finish();
            }

        } else {
            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAppBarStartingScrollingY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float newY = motionEvent.getY();
                float deltaY = newY - mAppBarStartingScrollingY;
                Logs.i(TAG, "Delta Y: " + deltaY + ", AppBarStartingScrollingY: " + mAppBarStartingScrollingY);
                /* Check only when buttons are not being hidden
                 * If the buttons are being hidden, the only action that a user would want to perform is scroll the profile
                 */
                if (!isActionButtonsToBeHidden && mActionButtonRL != null && mActionButtonRL.getVisibility() != View.GONE) {
                    int likeButtonWidth = mLikeImage.getDrawable().getIntrinsicWidth();
                    int passButtonWidth = mPassImage.getDrawable().getIntrinsicWidth();
                    int crushButtonWidth = mCrushImage.getDrawable().getIntrinsicWidth();
                    int likeButtonHeightNew = mLikeImage.getDrawable().getIntrinsicHeight();
                    int[] likeLocation = new int[2];
                    int[] crushLocation = new int[2];
                    int[] passLocation = new int[2];
                    mLikeImage.getLocationOnScreen(likeLocation);
                    mCrushImage.getLocationOnScreen(crushLocation);
                    mPassImage.getLocationOnScreen(passLocation);

                    // A release counts as a tap on an action button only when its vertical travel
                    // since ACTION_DOWN falls strictly inside the like button's on-screen band, so
                    // all three buttons are tested against the like button's row and height.
                    if ((deltaY > likeLocation[1] && deltaY < (likeLocation[1] + likeButtonHeightNew) ) ) {

                        // X is checked against each button's screen X plus its drawable's
                        // intrinsic width, not the view width. The first matching span wins, and a
                        // disabled button swallows the tap without clicking.
                        if ((motionEvent.getX() > likeLocation[0] && motionEvent.getX() < (likeLocation[0] + likeButtonWidth))) {
                            Logs.i(TAG, "Pressed like using calculations");
                            if (mLikeImage.isEnabled()) {
                                mLikeImage.performClick();
                            }
                        } else if ((motionEvent.getX() > crushLocation[0] && motionEvent.getX() < (crushLocation[0] + crushButtonWidth))) {
                            Logs.i(TAG, "Pressed Crush using calculations");
                            if (mCrushImage.isEnabled()) {
                                mCrushImage.performClick();
                            }
                        } else if ((motionEvent.getX() > passLocation[0] && motionEvent.getX() < (passLocation[0] + passButtonWidth))) {
                            Logs.i(TAG, "Pressed Pass using calculations");
                            if (mPassImage.isEnabled()) {
                                mPassImage.performClick();
                            }
                        }
                    }
                }
                break;
        }
        // The result comes from the activity's own touch handling; the button checks above are a
        // side effect only.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the like button and daily-like ring each time the screen returns to the
        // foreground; the returned flag is not used here.
        setupAndCheckIsLikeOver();
      }

    private void translateActionButtonsToBottom() {
        Logs.i(TAG, "Translate buttons to bottom");
        // The bar moves down by its own height plus a 15-margin, so it ends fully below its
        // resting place. The slide lasts 200 ms with overshoot.
        mActionButtonRL.animate().
                translationY(mActionButtonRL.getHeight() + getResources().getDimension(R.dimen.margin_15)).
                setInterpolator(new OvershootInterpolator()).
                setDuration(200).
                setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        isActionButtonAnimationStarted = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Re-applies the latest requested state in case it changed during the
                        // slide.
                        isActionButtonAnimationStarted = false;
                        translateActionButtons(isActionButtonsToBeHidden);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).
                start();
    }

    private void translateActionButtonsToTop() {
        Logs.i(TAG, "Translate buttons to top");
        mActionButtonRL.animate().
                translationY(0).
                setInterpolator(new OvershootInterpolator()).
                setDuration(200).
                setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        isActionButtonAnimationStarted = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isActionButtonAnimationStarted = false;
                        translateActionButtons(isActionButtonsToBeHidden);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).
                start();
    }

    private void translateActionButtons(boolean hideActionButtons) {
        Logs.i(TAG, "translateActionButtons | Hide Actions Buttons: " + hideActionButtons);
        Logs.i(TAG, "translateActionButtons | isActionButtonsToBeHidden: " + isActionButtonsToBeHidden);

        //For already liked profiles, hide the crush call out while the buttons move
        if(isAlreadyLikedProfile){
            hideCrushCallOutIfVisible();
        }
        if (isActionButtonsToBeHidden != hideActionButtons) {
            isActionButtonsToBeHidden = hideActionButtons;
        }

        // Only one slide runs at a time. A request made during a slide is stored in
        // isActionButtonsToBeHidden and applied when that slide ends, because both end listeners
        // call back into this method.
        if (!isActionButtonAnimationStarted) {
            if (isActionButtonsToBeHidden) {
                if (!areActionButtonsHidden) {
                    // The flags are set before the animation is started, so a second call before
                    // onAnimationStart cannot launch a competing slide.
                    isActionButtonAnimationStarted = true;
                    areActionButtonsHidden = true;
                    translateActionButtonsToBottom();
                }
            } else {
                if (areActionButtonsHidden) {
                    isActionButtonAnimationStarted = true;
                    areActionButtonsHidden = false;
                    translateActionButtonsToTop();
                }
            }
        }
    }

    @Override
    public void firstPhotoFetchInViewPagerCallback() {
        // Hides the photo frame once the pager reports its first photo is fetched.
        mFlPhotoImageView.setVisibility(View.GONE);
    }

    /**
     * From the match box, opens the chat directly. Otherwise it hands back result 227 with
     * backToChat set. The screen closes in both cases, even when no match is found for
     * mUserMatchId.
     */
    private void moveBackToChat() {
        if (isFromMatchBox) {
            Match match = MatchesController.getInstance().getMatchForMatchId(mUserMatchId, DetailProfileActivity.this);

            openChatMessageActivity(match);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("backToChat", true);
            setResult(227, returnIntent);
        }
        finish();
    }

    private void openChatMessageActivity(Match selectedMatch) {

        // Nothing opens unless the match exists and has an implementation type.
        if (selectedMatch != null && null != selectedMatch.getImpl()) {
            ChatMessageDAO Dao = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
            // The intro message is deleted only when the room already holds a layer message and an
            // intro is present.
            if (Dao.isHavingLayerMessageInChatRoom(selectedMatch.getMatchUserId()))
                if (Dao.isIntroMessageExistForChatRoom(selectedMatch.getMatchUserId()))
                    Dao.deleteIntroMessageForChatRoom(selectedMatch.getMatchUserId());

            Intent chatActivityIntent = new Intent(this, ChatBoxActivityNew.class);
            // Extra keys are used as spelled here and must match those read by ChatBoxActivityNew.
            chatActivityIntent.putExtra("othetUserName", selectedMatch.getMatchUserName());
            chatActivityIntent.putExtra("othetUserImageUrl", selectedMatch.getMatchUserPic());
            chatActivityIntent.putExtra("conversationId", selectedMatch.getConversationId());
            chatActivityIntent.putExtra("matchId", selectedMatch.getMatchId());
            chatActivityIntent.putExtra("matchedOn", selectedMatch.getMatchedOn());
            chatActivityIntent.putExtra("isMatchCompatibleForCalling", selectedMatch.isVoiceCallingEnabled());
            chatActivityIntent.putExtra("deviceType", selectedMatch.getDeviceType());
            chatActivityIntent.putExtra("isCelebrity", selectedMatch.isCelebrity());

            if (selectedMatch.getImpl() != null &&
                    selectedMatch.getImpl().equalsIgnoreCase("APPLOZIC") &&
                    selectedMatch.getRequesterAppLozicId() != null &&
                    selectedMatch.getTargetAppLozicId() != null) {

                // The other participant is whichever of requester and target is not the current
                // user's AppLozic id.
                if (selectedMatch.getRequesterAppLozicId().equalsIgnoreCase(SharedPreferenceUtil.getInstance().getAppLozicUserId(this))) {
                    chatActivityIntent.putExtra("otherUserAppLozicID", selectedMatch.getTargetAppLozicId());
                } else {
                    chatActivityIntent.putExtra("otherUserAppLozicID", selectedMatch.getRequesterAppLozicId());
                }
            }

            String chatRoomId = WooUtility.getChatRoomIdOfAMatch(selectedMatch);
            chatActivityIntent.putExtra("chatRoomId", chatRoomId);

            startActivity(chatActivityIntent);
        }

    }

}
