package com.jalvovan.woo.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.MutualFriendRecyclerViewAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.SumSubStatus;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Display Other Profile details.
 */
public class DetailProfileActivity extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener, PhotoViewPagerFragment.PhotoGalleryListener,
        OnTagClickListener, View.OnTouchListener, FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    private final String TAG;

    /**
     * Selected user info.
     */
    private DiscoverUserInfoDto mUserInfoDto;

    /**
     * Container of mutual friends.
     */
    @BindView(R.id.llCommonFriendsContainer)
    LinearLayout llCommonFriendsContainer;
    /**
     * Mutual friend list view.
     */
    @BindView(R.id.rvMutualFriends)
    RecyclerView mMutualFriendsRecyclerView;

    @BindView(R.id.llCrush)
    LinearLayout mCrushLinearLayout;

    @BindView(R.id.tvCrushTitle)
    TextView mCrushTitleTextView;

    @BindView(R.id.tvCrush)
    TextView mCrushTextView;

    @BindView(R.id.tvPersonalQuote)
    TextView mPersonalQuoteTextView;

    @BindView(R.id.ivProfileVerify)
    ImageView mProfileVerifiedIcon;

    @BindView(R.id.llLabelLayout)
    LinearLayout mLabelLayout;

    @BindView(R.id.ivLabelImage)
    ImageView mLabelImage;

    @BindView(R.id.tvLabelText)
    TextView mLabelText;

    @BindView(R.id.photoImageView)
    SimpleDraweeView mProfilePicImageView;

    private Context mContext;
    private RecyclerView.Adapter mMutualFriendRecyclerViewAdapter;

    private RecyclerView.LayoutManager mLayoutManager;

    private boolean isTagGuideCallOutVisible;

    private boolean isHidingCallOutAnimationInProgress;

    private Animation mTagCallOutScaleDownAnimation;

    private boolean isUserProfile;

    private SharedPreferenceUtil mSharedPreferenceUtil;

    private boolean isUserProfileEdited;

    private int mSelectedPhotoIndex;

    private int mImageWidth, mImageHeight;

    public boolean isMatchMade;
    private boolean isUserProfileFromOnboarding;
    private boolean isFromChatRoom;
    private boolean isSwipedDownToGoBack;

    private String mUserWooId;

    /**
     * Nested Scroll view object.
     */
    @BindView(R.id.nsvDetailScrollView)
    NestedScrollView mDetailNestedScrollView;

    @BindView(R.id.tvToolBarTitle)
    TextView mToolBarTitle;

    @BindView(R.id.tvHeightOnly)
    TextView mTvHeightOnly;

    @BindView(R.id.tvHeightLocation)
    TextView mUserHeightLocationTV;

    @BindView(R.id.locationBackground)
    RelativeLayout mDiasporaLocationBackground;

    @BindView(R.id.flPhotoImageView)
    FrameLayout mFlPhotoImageView;

    @BindView(R.id.tagGuideCallOut)
    LinearLayout mTagGuideCallOut;

    private PhotoViewPagerFragment mPhotoViewPagerFragment;

    /**
     * User is liked or not.
     */
    public boolean isLiked;

    /**
     * Hide Tag Guide Callout if it is visible.
     */
    private void hideTagGuideCallOutIfVisible() {
        // The flag check stops the scale-down from restarting while it already runs. Removing the
        // touch listener stops later scroll touches from calling this again.
        if (isTagGuideCallOutVisible && !isHidingCallOutAnimationInProgress) {
            Logs.d(TAG, "*** hideTagGuideCallOutIfVisible() called *** ");
            // Cancels any running call-out animation before the scale-down is attached.
            mTagGuideCallOut.clearAnimation();
            mTagGuideCallOut.setAnimation(mTagCallOutScaleDownAnimation);
            mTagCallOutScaleDownAnimation.start();
            mDetailNestedScrollView.setOnTouchListener(null);
        }
    }

    /**
     * Set all common mutual friend on UI whose Photo urls exists.
     */
    private void setMutualFriendsOnUI() {
        if (mUserInfoDto.getMutualFriends() != null && mUserInfoDto.getMutualFriends().size() > 0) {
            llCommonFriendsContainer.setVisibility(View.VISIBLE);
            mMutualFriendRecyclerViewAdapter = new MutualFriendRecyclerViewAdapter((ArrayList) mUserInfoDto.getMutualFriends(), this);
            mMutualFriendsRecyclerView.setAdapter(mMutualFriendRecyclerViewAdapter);

            // Declares that the list's own size does not change with adapter content, so item
            // changes skip a full relayout of the RecyclerView.
            mMutualFriendsRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mMutualFriendsRecyclerView.setLayoutManager(mLayoutManager);

            mMutualFriendRecyclerViewAdapter = new MutualFriendRecyclerViewAdapter((ArrayList) mUserInfoDto.getMutualFriends(), this);
            mMutualFriendsRecyclerView.setAdapter(mMutualFriendRecyclerViewAdapter);
        }
    }

    /**
     * Set About me's and Personal Quote on UI.
     */
    private void setCrushAboutMeAndPersonalQuote() {

        // A blank or whitespace-only quote hides the view. The quote is stored URL-encoded, so
        // "Hi%20there+you" shows as "Hi there you". Malformed escapes throw an
        // IllegalArgumentException, which the generic catch turns into a hidden quote.
        if (mUserInfoDto.getPersonalQuote() != null && !mUserInfoDto.getPersonalQuote().trim().equalsIgnoreCase("")) {
            try {
                mPersonalQuoteTextView.setVisibility(View.VISIBLE);
                mPersonalQuoteTextView.setText(URLDecoder.decode(mUserInfoDto.getPersonalQuote(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                mPersonalQuoteTextView.setVisibility(View.GONE);
            } catch (Exception e) {
                mPersonalQuoteTextView.setVisibility(View.GONE);
            }
        } else {
            mPersonalQuoteTextView.setVisibility(View.GONE);
        }

        // This background applies only when the profile was opened by woo id.
        if (mUserWooId != null)
            mCrushLinearLayout.setBackgroundResource(R.drawable.me_crush_toast_bg);

        if (mUserInfoDto.getCrushText() != null && !mUserInfoDto.getCrushText().trim().equalsIgnoreCase("")) {
            int screenwidth = WooUtility.getScreenWidth(this);
            // The container is made 1.5 times the screen width, and the text is screen width minus
            // both side margins. For example, a 1080 px screen with 48 px margins gives a 1620 px
            // container and 984 px text.
            int width = (int) (screenwidth * 0.5);
            mCrushLinearLayout.getLayoutParams().width = screenwidth + width;
            mCrushTextView.getLayoutParams().width = screenwidth - getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2;
            mCrushLinearLayout.setVisibility(View.VISIBLE);

            //Set Crush Title
            mCrushTitleTextView.setText(Html.fromHtml(getResources().getString(R.string.detail_view_crush_title).replace("[NAME]", "<b>" + mUserInfoDto.getFirstName() + "</b>")));

            //Set Crush Text
            mCrushTextView.setText(mUserInfoDto.getCrushText());
        } else {
            mCrushLinearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Set All badges on UI.
     */
    private void setBadgesInfo() {
        // Set labels

        if (mUserInfoDto != null && mUserInfoDto.getBadgeType() != null && !mUserInfoDto.getBadgeType().trim().isEmpty()) {

            // Badge types must match the enum names exactly. An unrecognised non-blank type still
            // shows the layout with whatever image and text it already had.
            if (mUserInfoDto.getBadgeType().equals(EnumUtility.LabelTypes.VIP.toString())) {
                mLabelImage.setImageResource(R.drawable.ic_discover_vip);
                mLabelText.setText(mContext.getString(R.string.label_vip));
            } else if (mUserInfoDto.getBadgeType().equals(EnumUtility.LabelTypes.POPULAR.toString())) {
                mLabelImage.setImageResource(R.drawable.ic_discover_popular);
                mLabelText.setText(mContext.getString(R.string.label_popular));
            } else if (mUserInfoDto.getBadgeType().equals(EnumUtility.LabelTypes.NEW.toString())) {
                mLabelImage.setImageResource(R.drawable.ic_discover_new);
                mLabelText.setText(mContext.getString(R.string.label_new));
            }
            mLabelLayout.setVisibility(View.VISIBLE);
        } else mLabelLayout.setVisibility(View.GONE);

    }


    /**
     * Set the verified image and Toolbar Title.
     */
    private void setTitleInfo() {
        if (mUserInfoDto != null) {
            StringBuilder name = new StringBuilder();
            name.append(mUserInfoDto.getFirstName());
            Long age = mUserInfoDto.getAge();

            // On one's own profile, with the initials preference on, the stored initials replace
            // the first name.
            if (mUserWooId == null && isUserProfile && SharedPreferenceUtil.getInstance().isShowInitials(mContext)) {
                name = new StringBuilder();
                name.append(SharedPreferenceUtil.getInstance().getNameInitials(mContext));
            }

            // A null first name is appended by StringBuilder as the text "null", hence the string
            // comparisons with "null" below.
            String nameText = name.toString();

            //Set toolbar title
            if (!((nameText == null || nameText.equals("null")) && age == 0) && mToolBarTitle != null) {
                SpannableString span;
                // "Asha" aged 27 gives "Asha, 27", with only "Asha" bold.
                if (nameText != null && !nameText.equals("null") && age != null && age > 0) {
                    span = new SpannableString(nameText + ", " + age);
                    span.setSpan(new StyleSpan(Typeface.BOLD), 0, nameText.length(), 18);
                } else if (nameText != null && !nameText.equals("null")) {
                    span = new SpannableString(nameText);
                    span.setSpan(new StyleSpan(Typeface.BOLD), 0, nameText.length(), 18);
                }else{
                    // Reached only when the name is missing, so the title is just the age.
                    span = new SpannableString(String.valueOf(age));
                }
                if (mToolBarTitle != null)
                    mToolBarTitle.setText(span);
            }

            // check if verification icon is enabled from server.
            if (SharedPreferenceUtility.getInstance().getValueFromPreference(DetailProfileActivity.this, "pref_woo", "sp_key_profile_verification_on")) {

                boolean mIsProfileVerified = false;
                if (isUserProfile) {
                    String profileStatus = SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(this);
                    // One's own profile counts as verified if the DTO says so, or if the stored
                    // verification status equals SUCCESS, ignoring case.
                    mIsProfileVerified = mUserInfoDto.isProfileVerified() || (profileStatus != null && profileStatus.equalsIgnoreCase(SumSubStatus.SUCCESS.name()));
                } else {
                    mIsProfileVerified = mUserInfoDto.isProfileVerified();
                }

                if (mIsProfileVerified) {
                    // Show the verified badge to user.
                    mProfileVerifiedIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        //Set User location.
        StringBuilder location = new StringBuilder();
        // One's own profile prefers the stored city name and falls back to the DTO location.
        if (isUserProfile) {
            Location locationInfo = SharedPreferenceUtil.getInstance().getLocationInfo(DetailProfileActivity.this);
            if (locationInfo != null && locationInfo.getCityName() != null) {
                location.append(locationInfo.getCityName());
            } else {
                if (mUserInfoDto != null)
                    location.append(mUserInfoDto.getLocation());
            }
        } else {
            if (mUserInfoDto != null && mUserInfoDto.getLocation() != null) {
                location.append(mUserInfoDto.getLocation());
            }
        }

        //Woo Global Switch is set ON.
        if (mUserInfoDto != null && mSharedPreferenceUtil.getWooGlobeSwitchState(mContext) == 1 && !isUserProfile) {
            if (mUserInfoDto.getHeight() != null && !mUserInfoDto.getHeight().trim().equalsIgnoreCase("")) {
                mTvHeightOnly.setText(WooUtility.getHeightLocationString(mUserInfoDto.getShowHeightType(), mUserInfoDto.getHeight(), null) + ((mUserInfoDto.getLocation() != null && !mUserInfoDto.getLocation().trim().equalsIgnoreCase("")) ? ", " : ""));
                mTvHeightOnly.setVisibility(View.VISIBLE);
            } else {
                mTvHeightOnly.setVisibility(View.GONE);
            }

            if (mUserInfoDto.getLocation() != null && !mUserInfoDto.getLocation().trim().equalsIgnoreCase("")) {
                mUserHeightLocationTV.setText(mUserInfoDto.getLocation());
                mUserHeightLocationTV.setVisibility(View.VISIBLE);
                mDiasporaLocationBackground.setVisibility(View.VISIBLE);
                mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_purple_background);
            }
        } else {
            // Height and location are combined into one string here, using the location built
            // above.
            if (mUserInfoDto != null) {
                mUserHeightLocationTV.setVisibility(View.VISIBLE);
                String height = mUserInfoDto.getHeight();
                mDiasporaLocationBackground.setVisibility(View.VISIBLE);
                mUserHeightLocationTV.setText(WooUtility.getHeightLocationString(mUserInfoDto.getShowHeightType(), mUserInfoDto.getHeight(), location.toString()));
            }
        }
        //Diaspora location string:
        if (mUserInfoDto != null && mUserInfoDto.getDiasporaLocation() != null) {
            mDiasporaLocationBackground.setVisibility(View.VISIBLE);
            mUserHeightLocationTV.setText(mUserInfoDto.getDiasporaLocation().toString());

            if (isUserProfile) {
                mUserHeightLocationTV.setText(getString(R.string.my_profile_swiping_in) + " " +
                        mUserInfoDto.getDiasporaLocation().toString());
                mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_blue_background);
            } else {
                mUserHeightLocationTV.setText(getString(R.string.my_profile_swiping_in) + " " +
                        mUserInfoDto.getDiasporaLocation().toString());
                mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_purple_background);
            }

            if (mUserInfoDto.getHeight() != null && !mUserInfoDto.getHeight().trim().equalsIgnoreCase("")) {
                mTvHeightOnly.setText(WooUtility.getHeightLocationString(mUserInfoDto.getShowHeightType(), mUserInfoDto.getHeight(), null) + ", ");
                mTvHeightOnly.setVisibility(View.VISIBLE);
            } else {
                mTvHeightOnly.setVisibility(View.GONE);
            }
        }

        // Runs last, so "near you" overrides both the plain and diaspora location text.
        if (mUserInfoDto != null && mUserInfoDto.isDiasporaLocationNearYou()) {
            mDiasporaLocationBackground.setVisibility(View.VISIBLE);
            mUserHeightLocationTV.setText(getString(R.string.discover_swiping_near_you));

            if (!isUserProfile) {
                mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_purple_background);
            } else {
                mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_blue_background);
            }
            if (mUserInfoDto.getHeight() != null && !mUserInfoDto.getHeight().trim().equalsIgnoreCase("")) {
                mTvHeightOnly.setText(WooUtility.getHeightLocationString(mUserInfoDto.getShowHeightType(), mUserInfoDto.getHeight(), null) + ", ");
                mTvHeightOnly.setVisibility(View.VISIBLE);
            } else {
                mTvHeightOnly.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Set View pager to show images in full screen.
     *
     * @param showViewPager whether to show the first photo in the photo image view instead of adding the pager fragment
     */
    private synchronized void setViewPagerInLayout(boolean showViewPager) {

        // First-photo mode needs a non-empty album; otherwise execution falls through to the
        // pager.
        if (showViewPager && mUserInfoDto.getWooAlbum() != null && mUserInfoDto.getWooAlbum().size() > 0) {
            mFlPhotoImageView.getLayoutParams().width = mImageWidth;
            mFlPhotoImageView.getLayoutParams().height = mImageHeight;
            mProfilePicImageView.getLayoutParams().width = mImageWidth;
            mProfilePicImageView.getLayoutParams().height = mImageHeight;

            mFlPhotoImageView.setVisibility(View.VISIBLE);
            // Keeps only the text after the first "url=", e.g. "a?url=b%2Fc" gives "b%2Fc". If
            // "url=" is absent, indexOf gives -1 and the first three characters are dropped.
            String url = mUserInfoDto.getWooAlbum().get(0).getSrcBig().substring(mUserInfoDto.getWooAlbum().get(0).getSrcBig().indexOf("url=") + 4);
            String urlPic = null;
            try {
                // Decoding then re-encoding leaves the inner URL encoded exactly once, whether or
                // not it arrived encoded. If encoding fails, urlPic stays null and only the
                // original source is passed on.
                urlPic = "https://cdn.example/image-server/api/v3/image/crop/?width=" +
                        SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) + "&height=" +
                        SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mContext) + "&url=" +
                        URLEncoder.encode(URLDecoder.decode(url, "utf-8"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            FrescoUtility.showSmallToBigImage(DetailProfileActivity.this, mProfilePicImageView, mUserInfoDto.getWooAlbum().get(0).getSrcBig(), urlPic);
            // In first-photo mode the pager fragment is never added and the approved-only album
            // filter below is skipped.
            return;
        }

        //Show only approved images to user.
        if (isUserProfile && mUserInfoDto.getWooAlbum() != null) {

            // Replaces the album on the DTO itself, so the pager and any result sent back from
            // onBackPressed see only photos whose status is exactly "APPROVED".
            ArrayList<WooAlbum> mUserProfilePicList = new ArrayList<WooAlbum>();
            for (WooAlbum wooAlbum : mUserInfoDto.getWooAlbum()) {
                if (wooAlbum.getPhotoStatus().equals("APPROVED")) {
                    mUserProfilePicList.add(wooAlbum);
                }
            }
            mUserInfoDto.setWooAlbum(mUserProfilePicList);
        }

        //Update photo view pager fragment with selected users photo url's.
        if (mUserInfoDto != null) {
            mPhotoViewPagerFragment = new PhotoViewPagerFragment((ArrayList<WooAlbum>) mUserInfoDto.getWooAlbum(), mUserInfoDto.getWooId(), true, mImageWidth, mImageHeight, false, mSelectedPhotoIndex, this, isMatchMade, isUserProfile, isUserProfileFromOnboarding, this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // No fragment is added once the activity is finishing. commitAllowingStateLoss avoids
            // an exception when state is already saved, but the addition may then be lost on
            // restore.
            if (!isFinishing()) {
                transaction.add(R.id.flViewPagerLayout, mPhotoViewPagerFragment, "photo_viewer_fragment").commitAllowingStateLoss();
            }
        }
    }

    /**
     * function to add entry animation listener.
     *
     * @return true if a shared element enter transition exists and the listener was added
     */
    private boolean addTransitionListener() {
        // Returns false when the activity was not started with a shared element transition.
        final Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The listener removes itself on end or cancel, so it is not kept attached to
                    // the window's transition.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });

            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        Logs.i(TAG, "onBackPressed");
        // Analytics names depend on where the profile was opened from and whether the exit was a
        // swipe-down or a back press.
        if (isUserProfileFromOnboarding) {
            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", isSwipedDownToGoBack ? "3-Onboarding.Onboard_MyProfile.OMP_SwipeDownToDC" : "3-Onboarding.Onboard_MyProfile.OMP_AndroidBackToDC");
            WooApplication.sendFirebaseEvent(isSwipedDownToGoBack ? "Onboard_MyProfile_SwipeDownToDC" : "Onboard_MyProfile_AndroidBackToDC");
            WooApplication.logEventsOnMixPanel("Onboard_MyProfile_BackToDC");
        } else if (isUserProfile) {
            WooApplication.sendSwrveGAEvent("Me_MyProfile", isSwipedDownToGoBack ? "3-MeSection.Me_MyProfile.MMP_SwipeDownToDC" : "3-MeSection.Me_MyProfile.MMP_TapBackToDC");
            WooApplication.sendFirebaseEvent(isSwipedDownToGoBack ? "Me_MyProfile_SwipeDownToDC" : "Me_MyProfile_TapBackToDC");
        } else {
            WooApplication.sendSwrveGAEvent("DiscoverCards", isSwipedDownToGoBack ? "3-Discovery.DiscoverCards.DC_SwipeDownToDC" : "3-Discovery.DiscoverCards.DC_AndroidBackToDC");
            WooApplication.sendFirebaseEvent(isSwipedDownToGoBack ? "DiscoverCards_SwipeDownToDC" : "DiscoverCards_TapBackToDC");
        }
        // setResult keeps only the last call. In the woo id branch below, the codes 209 and 225
        // replace this edited-profile result.
        if (isUserProfileEdited) {
            //Update response of user data after edit profile operation.
            Intent mResultData = new Intent();
            mResultData.putExtra("key_intent_edit_profile_response", mUserInfoDto);
            setResult(RESULT_OK, mResultData);
        }

        // With no woo id, super.onBackPressed is not called here; the helper is what returns to
        // the previous screen.
        if (mUserWooId == null) {

            setVisibilityOfViewsToGoneExceptSharedElementsAndGoBackToPreviousScreen();

            if (isLiked && mUserInfoDto != null) {
                // A liked profile is removed from the dashboard by its woo id.
                MeController.getInstance(DetailProfileActivity.this).deleteAProfileFromDashboardOnTheBasisOfWooId(String.valueOf(mUserInfoDto.getWooId()));
            }
        } else {
            if (isLiked) {
                setResult(209, new Intent());
            }

            // When both apply, this replaces the liked result. The image is the first album photo,
            // or null for an empty or missing album.
            if (isFromChatRoom) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("name", mUserInfoDto.getFirstName());
                List<WooAlbum> albumList;
                albumList = mUserInfoDto.getWooAlbum();
                String wooAlbum = albumList != null && albumList.size() > 0 ? albumList.get(0).getSrcBig() : null;
                resultIntent.putExtra("profileImage", wooAlbum);
                setResult(225, resultIntent);
            }

            super.onBackPressed();
        }
    }
}
