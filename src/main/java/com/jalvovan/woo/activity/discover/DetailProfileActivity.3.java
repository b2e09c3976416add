package com.jalvovan.woo.activity.discover;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.adapter.AdapterPersonalInformation;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.fragment.TagsFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.listener.TagWidthListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Full-screen profile for a discover user or the user's own profile. It shows photos, tags,
 * personal info, mutual friends, match and crush actions, and a tag guide call-out shown at most
 * three times.
 */
public class DetailProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener, View.OnTouchListener, FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    private final String TAG;
    @BindView(R.id.appBarDetailLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rlActionButtonLayout)
    RelativeLayout mActionButtonRL;
    @BindView(R.id.nsvDetailScrollView)
    NestedScrollView mDetailNestedScrollView;
    @BindView(R.id.flViewPagerLayout)
    FrameLayout mViewPagerFrameLayout;
    @BindView(R.id.dividerProfileInfo)
    View dividerProfileInfo;
    @BindView(R.id.tvPhoneVerified)
    TextView mPhoneVerifiedTextView;
    @BindView(R.id.flTagsLayout)
    FrameLayout mTagsFrameLayout;
    @BindView(R.id.dividerTags)
    View dividerTags;
    @BindView(R.id.tvPersonalQuote)
    TextView mPersonalQuoteTextView;
    @BindView(R.id.tagGuideCallOut)
    LinearLayout mTagGuideCallOut;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    @BindView(R.id.ivLike)
    ImageView mLikeImage;
    @BindView(R.id.llBlockReport)
    LinearLayout mBlockReportLayout;
    @BindView(R.id.llMatch)
    LinearLayout mMatchLayout;
    @BindView(R.id.rlCall)
    RelativeLayout mRlCall;
    @BindView(R.id.tvCall)
    TextView mCallTextView;
    @BindView(R.id.tvUnmatch)
    TextView mUnMatchTextView;
    @BindView(R.id.viewLineCall)
    View mViewLineCall;
    @BindView(R.id.rvPersonalInformation)
    RecyclerView rvPersonalInformation;
    @BindView(R.id.rvMutualFriends)
    RecyclerView mMutualFriendsRecyclerView;
    @BindView(R.id.tvCommonFriendsTitle)
    TextView tvCommonFriendsTitle;

    private int mImageWidth;
    private int mImageHeight;
    private DiscoverUserInfoDto mUserInfoDto;
    private boolean mHideBottomBar;
    public boolean isMatchMade;
    private Context mContext;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    private int mTagPaddingLeft;
    private int mTagWidth;
    private int mCommonTagsScreenYCord;
    private int mTagGuideCallOutYCord;
    private int mTagGuideViewWidth;
    private int mTagGuideViewHeight;
    private boolean isTagContainerMeasurementDone;
    private boolean isTagMeasurementDone;
    private boolean isTagGuideCallOutMeasurementDone;
    private boolean doWeNeedToShowCallOut;
    private int mScrollOffSetForTagGuide;
    private Animation mTagCallOutScaleUpAnimation;
    private Animation mTagCallOutScaleDownAnimation;
    private boolean isTagGuideSetUpDone;
    private boolean isUserProfileFromOnboarding;
    private boolean isUserProfile;
    private boolean isUserProfileFromWooGlobe;
    private boolean isScrollToMutualFriends;
    private AdapterPersonalInformation mAdapterPersonalInformation;
    private ArrayList<Tag> mPersonalInfoTagList;
    private boolean isNestedScrollReachedBottom;
    Animation.AnimationListener tagCallOutAnimationScaleUpListener;

    Animation.AnimationListener tagCallOutAnimationScaleDownListener;
    private boolean shouldSendCrushViewOpenByDefault;

    private ActivityResultLauncher<Intent> mStartForResult;

    /**
     * Fills the screen from mUserInfoDto. isFromOnResume is passed to the photo pager. Views that
     * need layout are filled after a delay.
     */
    private void setUpLayout(boolean isFromOnResume) {
        // size the photo pager
        mViewPagerFrameLayout.getLayoutParams().width = mImageWidth;
        mViewPagerFrameLayout.getLayoutParams().height = mImageHeight;
        setViewPagerInLayout(isFromOnResume);
        setTitleInfo();
        setBadgesInfo();
        setupAndCheckIsLikeOver();
        if (isMatchMade) {
            mMatchLayout.setVisibility(View.VISIBLE);
            if (SharedPreferenceUtil.getInstance().getVoiceCallingDto(this).isVoiceCallingOnForAndrod() &&
                    SharedPreferenceUtil.getInstance().getVoiceCallingDto(this).isVoiceCallingEnabled()) {
                mRlCall.setVisibility(View.VISIBLE);
                mViewLineCall.setVisibility(View.VISIBLE);
                mCallTextView.setText(getResources().getString(R.string.match_dpv_call_header) + " " + mUserInfoDto.getFirstName());
            } else {
                mRlCall.setVisibility(View.GONE);
                mViewLineCall.setVisibility(View.GONE);
            }
            mUnMatchTextView.setText(getResources().getString(R.string.match_dpv_unmatch_header) + " " + mUserInfoDto.getFirstName());
            mBlockReportLayout.setVisibility(View.GONE);
        } else {
            if (mMatchLayout != null) {
                mMatchLayout.setVisibility(View.GONE);
            }
        }

        // The rest of the profile is filled 100 ms later on this thread's looper. The layout,
        // title and match views above are set at once.
        new Handler().postDelayed(() -> {

            setCrushAboutMeAndPersonalQuote();

            // Cleared first so a repeat call from onResume does not duplicate the rows.
            mPersonalInfoTagList.clear();
            if (mUserInfoDto.getMyProfileInfoDto() != null) {
                rvPersonalInformation.setVisibility(View.VISIBLE);
                mPersonalInfoTagList.addAll(mUserInfoDto.getMyProfileInfoDto());
                mAdapterPersonalInformation.notifyDataSetChanged();
            } else {
                rvPersonalInformation.setVisibility(View.GONE);
            }

            if (mUserInfoDto.isVerifiedMsisdn()) {
                mPhoneVerifiedTextView.setVisibility(View.VISIBLE);
            } else if (SharedPreferenceUtil.getInstance().getWooUserId(DetailProfileActivity.this).equalsIgnoreCase(mUserInfoDto.getWooId() + "")
                    && ((WooApplication) WooApplication.getAppContext()).isPhoneVerified) {
                mPhoneVerifiedTextView.setVisibility(View.VISIBLE);
            }

            // The divider appears only when the quote is shown and something follows it: info rows
            // or the verified badge.
            if (mPersonalQuoteTextView.getVisibility() != View.GONE && (mPersonalInfoTagList.size() > 0 || mPhoneVerifiedTextView.getVisibility() == View.VISIBLE))
                dividerProfileInfo.setVisibility(View.VISIBLE);
            else
                dividerProfileInfo.setVisibility(View.GONE);

            showTags();

            setMutualFriendsOnUI();

            loadQuestionAndAnswers();

            if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equals(WooUtility.Gender.MALE.toString())) {
                // Integer.MAX_VALUE means no daily like limit, so the progress ring is hidden.
                if (SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext) != Integer.MAX_VALUE) {
                    if (SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext) >= SharedPreferenceUtil.getInstance().getLikesForDay(mContext)) {
                        // Share of the daily likes used. For example, 15 of 50 gives 30.
                        float percentage = ((float) SharedPreferenceUtil.getInstance().getLikesForDay(mContext) / (float) SharedPreferenceUtil.getInstance().getMaxLikesForDay(mContext)) * 100;
                        Logs.i(TAG, "Percentage: " + percentage);
                        mCircularProgressBar.setProgress(percentage);
                    } else {
                        Logs.d(TAG, "Set null as click listener");
                        mLikeImage.setOnClickListener(null);
                    }
                    mCircularProgressBar.setVisibility(View.VISIBLE);
                } else
                    mCircularProgressBar.setVisibility(View.GONE);
            } else
                mCircularProgressBar.setVisibility(View.GONE);

            scrollToParticularSection();

            // Runs after the progress-bar logic so the user's own profile always ends with the
            // buttons and ring hidden.
            if (this.isUserProfile) {
                Logs.i(TAG, "4. Buttons Gone");
                mActionButtonRL.setVisibility(View.GONE);
                mCircularProgressBar.setVisibility(View.GONE);
            } else if (!mHideBottomBar) {
                Logs.i(TAG, "5. Buttons Visible");
                mActionButtonRL.setVisibility(View.VISIBLE);
            }

            mDetailNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int scrollDelta = (scrollY - oldScrollY);
                    if (scrollDelta > 0) {
                        isNestedScrollReachedBottom = false;
                        translateActionButtons(true);
                    } else if (scrollDelta < 0) {
                        isNestedScrollReachedBottom = false;
                        translateActionButtons(false);
                    }

                    // Distance from the visible bottom to the end of the last child. For example,
                    // bottom 3000, height 1800 and scrollY 1150 give 50.
                    View view = (View) mDetailNestedScrollView.getChildAt(mDetailNestedScrollView.getChildCount() - 1);
                    int diff = (view.getBottom() - (mDetailNestedScrollView.getHeight() + mDetailNestedScrollView.getScrollY()));
                    // Within margin_85 of the end counts as the bottom. This overrides the
                    // direction handling above.
                    if (diff < mContext.getResources().getDimension(R.dimen.margin_85)) {
                        isNestedScrollReachedBottom = true;
                        translateActionButtons(false);
                    }
                }
            });
        }, 100);

        /*
             Open the send-crush view by default, or the buy-crush page when no crushes are left.
        */
        if (shouldSendCrushViewOpenByDefault) {
            // Reset so only the first setUpLayout call opens the crush flow.
            shouldSendCrushViewOpenByDefault = false;
            if (SharedPreferenceUtil.getInstance().getAvailableCrushes(this) > 0) {
                showSendCrushView(false);
            } else {
                // With no crushes left, the buy page opens with the "DEFAULT" source instead.
                mStartForResult.launch(DashBoardUtils.getInstance(this).getBuyCrushActivityIntent(this, "DEFAULT"));
            }
        }
    }

    /**
     * Scrolls to the mutual-friends title when the screen was opened for that section.
     */
    private void scrollToParticularSection() {
        if (isScrollToMutualFriends) {
            // Waits a further 300 ms so the mutual-friends section is laid out. The app bar is
            // collapsed first so the scroll target lines up.
            mDetailNestedScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAppBarLayout.setExpanded(false, true);
                    Logs.i(TAG, "bottom: " + mMutualFriendsRecyclerView.getTop());
                    mDetailNestedScrollView.scrollTo(0, tvCommonFriendsTitle.getTop());
                }
            }, 300);

        }
    }

    /**
     * Builds the tags section from common tags (other users only) and the user's tags. It hides
     * the section when both are empty.
     */
    private void showTags() {

        List<Tag> interestingTags = new ArrayList<>();
        // Insertion order is kept, so common tags come first and the user's own tags follow. A tag
        // already added as common keeps its place and its common flag.
        LinkedHashMap<Tag, Boolean> tags = new LinkedHashMap<>();
        // common tags are highlighted only on other users' profiles
        if (!isUserProfile && mUserInfoDto.getCommonTags() != null && mUserInfoDto.getCommonTags().size() > 0) {
            interestingTags.addAll(mUserInfoDto.getCommonTags());
            for (Tag interestingTag : interestingTags) {
                // This changes the Tag objects held by the DTO.
                interestingTag.setIsCommon(true);
                tags.put(interestingTag, false);
            }
        }

        if (mUserInfoDto.getTags() != null && mUserInfoDto.getTags().size() > 0) {
            // Clears only the list; the common tags stay in the map.
            interestingTags.clear();
            interestingTags.addAll(mUserInfoDto.getTags());
            for (Tag interestingTag : interestingTags) {
                tags.put(interestingTag, false);
            }
        }

        // The map is never null here, so only the size test matters.
        if (tags != null && tags.entrySet() != null && tags.entrySet().size() > 0) {
            dividerTags.setVisibility(View.VISIBLE);
            mTagsFrameLayout.setVisibility(View.VISIBLE);
            // The container is emptied before a new tags fragment is added.
            mTagsFrameLayout.removeAllViews();
            TagsFragment tagsFragment;
            // A null listener makes tags unclickable on onboarding and Globe profiles.
            if (isUserProfileFromOnboarding || isUserProfileFromWooGlobe)
                tagsFragment = new TagsFragment(tags, null, R.color.intro_color_purple, R.color.white);
            else
                tagsFragment = new TagsFragment(tags, this, R.color.intro_color_purple, R.color.white);

            if (!isTagGuideSetUpDone) {
                // The guide is limited to three showings, counted in preferences and bumped in
                // showTagGuideCallOut.
                if (mSharedPreferenceUtil.getCountForTagCallOut(this) < 3) {
                    setupTagGuideCallOut(mTagsFrameLayout, tagsFragment);
                }
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!this.isFinishing()) {
                // Allowing state loss avoids an exception when the commit lands after the state is
                // saved, since it runs from a delayed callback.
                fragmentManager.beginTransaction().add(R.id.flTagsLayout, tagsFragment, "Tags").commitAllowingStateLoss();
            }
        } else {
            dividerTags.setVisibility(View.GONE);
            mTagsFrameLayout.setVisibility(View.GONE);
        }
    }

    // hide Tag CallOut, if it was visible.
    @Override
    protected void onStop() {
        // The call-out is hidden before the activity stops.
        hideTagGuideCallOutIfVisible();
        super.onStop();
    }

    /***
     * Prepares the tag guide call-out: loads its animations and measures three items:
     * a. the tag width and left padding, reported by the tags fragment,
     * b. the tags frame layout, to get its Y position on screen and the scroll offset,
     * c. the guide call-out layout, to get its width, height and Y position on screen.
     */
    private void setupTagGuideCallOut(View view, TagsFragment tagsFragment) {
        // Set before the count check, so a later showTags call never registers the measuring
        // listeners a second time.
        isTagGuideSetUpDone = true;
        if (mSharedPreferenceUtil.getCountForTagCallOut(this) < 3) {
            mTagCallOutScaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.tag_callout_scale_up_animation);
            mTagCallOutScaleUpAnimation.setAnimationListener(tagCallOutAnimationScaleUpListener);
            mTagCallOutScaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.tag_callout_scale_down_animation);
            mTagCallOutScaleDownAnimation.setAnimationListener(tagCallOutAnimationScaleDownListener);
            tagsFragment.setTagWidthListener(new TagWidthListener() {
                @Override
                public void onWidthCalculation(int startPadding, int width) {
                    mTagWidth = width;
                    mTagPaddingLeft = startPadding;
                    isTagMeasurementDone = true;
                    // Turns true only when all three measurements have arrived; whichever callback
                    // comes last sets it.
                    doWeNeedToShowCallOut = isTagMeasurementDone && isTagContainerMeasurementDone && isTagGuideCallOutMeasurementDone;
                    Logs.d(TAG, "Tag Width along with Padding : " + width + ", " + startPadding);
                }
            });

            view.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Wait until view is rendered and
                            // then remove layout listener
                            // to avoid onPreDraw called again and again...

                            view.getViewTreeObserver().removeOnPreDrawListener(this);

                            // get top y and x from screen
                            int[] location = {0, 0};
                            view.getLocationOnScreen(location);
                            mCommonTagsScreenYCord = location[1];
                            Logs.d(TAG, "Common Tag layout Y cord : " + mCommonTagsScreenYCord);
                            // How far the tags container sits below the bottom of the screen, plus
                            // 20 px. For example, Y 2100 on a 1920 px screen gives 200; a negative
                            // value means the container is already on screen.
                            mScrollOffSetForTagGuide = mCommonTagsScreenYCord + 20 - WooUtility.getScreenHeight(DetailProfileActivity.this);
                            Logs.d(TAG, "mScrollOffSetForTagGuide: " + mScrollOffSetForTagGuide);
                            isTagContainerMeasurementDone = true;
                            doWeNeedToShowCallOut = isTagMeasurementDone && isTagContainerMeasurementDone && isTagGuideCallOutMeasurementDone;

                            return true;
                        }
                    });

            mTagGuideCallOut.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Wait until view is rendered and
                            // then remove layout listener
                            // to avoid onPreDraw called again and again...
                            mTagGuideCallOut.getViewTreeObserver().removeOnPreDrawListener(this);

                            // get guide x and y from screen
                            int[] location = {0, 0};
                            mTagGuideCallOut.getLocationOnScreen(location);
                            Logs.d(TAG, "guide X: " + location[0] + ", Y: " + location[1]);
                            mTagGuideViewWidth = mTagGuideCallOut.getWidth();
                            mTagGuideViewHeight = mTagGuideCallOut.getHeight();
                            mTagGuideCallOutYCord = location[1];
                            isTagGuideCallOutMeasurementDone = true;
                            doWeNeedToShowCallOut = isTagMeasurementDone && isTagContainerMeasurementDone && isTagGuideCallOutMeasurementDone;

                            return true;
                        }
                    });
        }

    }

    /**
     * Places the call-out over the first tag, plays the scale-up animation, hides it on a tap, and
     * counts the showing.
     */
    private void showTagGuideCallOut() {

        // we don't need to show Tag CallOut on Globe (called from globePrePurchase screen) profiles
        if (isUserProfileFromWooGlobe) {
            // Returns before the count is bumped, so Globe profiles do not use up any of the three
            // showings.
            Logs.d(TAG, "--- we don't need to show Tag CallOut on Globe (called from globePrePurchase screen) profiles,  hence returning...");
            return;
        }

        Logs.d(TAG, "mTagPaddingLeft: " + mTagPaddingLeft);
        Logs.d(TAG, "mTagWidth: " + mTagWidth);
        Logs.d(TAG, "mTagGuideViewWidth: " + mTagGuideViewWidth);

        // Centres the call-out over the first tag reported by the tags fragment. For example,
        // padding 16, tag width 120 and guide width 200 give 16 + 60 - 100 = -24, which is then
        // clamped to 0.
        int xPos = mTagPaddingLeft + (mTagWidth / 2) - (mTagGuideViewWidth / 2);
        Logs.d(TAG, "xPos: " + xPos);

        Logs.d(TAG, "mCommonTagsScreenYCord: " + mCommonTagsScreenYCord);
        Logs.d(TAG, "mTagGuideCallOutYCord: " + mTagGuideCallOutYCord);
        Logs.d(TAG, "mTagGuideViewHeight: " + mTagGuideViewHeight);

        if (xPos < 0) {
            xPos = 0;
        }
        // Top margin that moves the call-out so its bottom meets the top of the tags container,
        // both measured on screen. For example, container Y 1200, call-out Y 400 and height 150
        // give 1200 - (400 + 150) = 650.
        int yPos = mCommonTagsScreenYCord - (mTagGuideCallOutYCord + mTagGuideViewHeight);

        // position the popup at tag guide position, by setting margin and updating it's position along with layout
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTagGuideCallOut.getLayoutParams();
        params.setMargins(xPos, yPos, 0, 0);
        mTagGuideCallOut.setLayoutParams(params);
        // INVISIBLE, not GONE, keeps the call-out in layout so the new margins apply before the
        // animation runs.
        mTagGuideCallOut.setVisibility(View.INVISIBLE);

        Logs.d(TAG, "--- showing popup ---");
        // show call out
        mTagGuideCallOut.clearAnimation();
        mTagGuideCallOut.setAnimation(mTagCallOutScaleUpAnimation);
        mTagCallOutScaleUpAnimation.start();

        final GestureDetector detector = new GestureDetector(DetailProfileActivity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap, unlike a scroll or double tap, hides the call-out.
                hideTagGuideCallOutIfVisible();
                return super.onSingleTapConfirmed(e);
            }
        });

        // mTagGuideCallOut is not clickable, hence putting this check on whole scrollView.
        mDetailNestedScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Logs.d(TAG, "****************** mDetailNestedScrollView Touch Event Called ******************");
                detector.onTouchEvent(event);
                // Returning false leaves scrolling to the scroll view; the detector only watches
                // for taps.
                return false;
            }
        });

        /*
          Count how often the tag guide pop-up has been shown.
         */
        int noOfTimesShown = mSharedPreferenceUtil.getCountForTagCallOut(this);
        // Pre-increment stores the new count. Once it reaches 3, showTags stops setting up the
        // guide.
        mSharedPreferenceUtil.updateCountForTagCallOut(this, ++noOfTimesShown);

    }


}
