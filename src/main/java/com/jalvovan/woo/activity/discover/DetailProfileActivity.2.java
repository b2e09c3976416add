package com.jalvovan.woo.activity.discover;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.AdapterPersonalInformation;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.ItemDecoratorUnSelectedTags;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import java.util.ArrayList;
import java.util.List;

/**
 * Full profile screen for a discovered user, a match or the user's own profile, shown from intent
 * data and refreshed from the server.
 */
public class DetailProfileActivity extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener, PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener,
        View.OnTouchListener, FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    private final String TAG;

    private AdapterPersonalInformation mAdapterPersonalInformation;

    @BindView(R.id.appBarDetailLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.rlActionButtonLayout)
    RelativeLayout mActionButtonRL;

    @BindView(R.id.fabEditProfile)
    FloatingActionButton mEditProfileActionButton;

    @BindView(R.id.tbDetailToolBar)
    Toolbar mToolBar;

    @BindView(R.id.rvPersonalInformation)
    RecyclerView rvPersonalInformation;

    @BindView(R.id.ivLike)
    ImageView mLikeImage;

    @BindView(R.id.ivPass)
    ImageView mPassImage;

    @BindView(R.id.llCrush)
    LinearLayout mCrushLinearLayout;

    @BindView(R.id.llCrushGuide)
    LinearLayout mCrushGuideLinearLayout;

    @BindView(R.id.ivCrush)
    ImageView mCrushImage;

    @BindView(R.id.tvCrush)
    TextView mCrushTextView;

    @BindView(R.id.rlLikeButton)
    RelativeLayout rlLikeButton;

    private String mUserWooId, mUserMatchId;
    private DiscoverUserInfoDto mUserInfoDto;

    private int mImageHeight, mImageWidth;

    private boolean
            mHideBottomBar, isUserProfile, isUserProfileFromWooGlobe, isUserProfileFromCrushDashboard,
            isUserProfileFromSkippedProfiles, isUserProfileFromLikedMe, isUserProfileFromLikedProfiles,
            isUserProfileFromVisitors, isUserProfileFromOnboarding, isTagGuideSetUpDone;

    private boolean isFromChatRoom,hasTagSearched , isFromMatchBox
            , isAlreadyLikedProfile, shouldSendCrushViewOpenByDefault,
            isMatchCelebrity, isMatchCompatibleForCalling;

    public boolean isMatchMade;

    private int mSelectedPhotoIndex;

    public long mTagId;
    public String mTagName;
    public String mTagType;
    public String mTagWooId;
    public String mTagWooIds;

    private String mMatchDeviceType;
    private boolean isScrollToCommonTags, isScrollToMutualFriends, isUserProfileFromAnswer;
    private ArrayList<Tag> mPersonalInfoTagList;

    private Context mContext;

    private void extractDataFromBundle() {

        if (getIntent() != null) {

            mUserWooId = getIntent().getStringExtra("userWooId");
            mUserMatchId = getIntent().getStringExtra("userMatchId");
            mHideBottomBar = getIntent().getBooleanExtra("hideBottomBar", false);
            isUserProfileFromOnboarding = getIntent().getBooleanExtra("my_profile_from_onboarding", false);
            isUserProfileFromWooGlobe = getIntent().getBooleanExtra("detail_from_woo_globe_profiles", false);

            isUserProfileFromVisitors = getIntent().getBooleanExtra("detail_from_visitors", false);

            isUserProfileFromLikedMe = getIntent().getBooleanExtra("detail_from_liked_me", false);

            isUserProfileFromSkippedProfiles = getIntent().getBooleanExtra("detail_from_skipped_profiles", false);

            isUserProfileFromLikedProfiles = getIntent().getBooleanExtra("detail_from_liked_profiles", false);

            isUserProfileFromCrushDashboard = getIntent().getBooleanExtra("detail_from_crush_dashboard", false);

            isUserProfileFromAnswer = getIntent().getBooleanExtra("detail_from_answer", false);

            shouldSendCrushViewOpenByDefault = getIntent().getBooleanExtra("detail_view_crush_view_required", false);

            // Defaults to 0 when no tag is passed.
            mTagId = getIntent().getLongExtra("tagId", 0);
            mTagName = getIntent().getStringExtra("tagName");
            mTagType = getIntent().getStringExtra("tagType");

            isFromChatRoom = getIntent().getBooleanExtra("isFromChatroom", false);
            isFromMatchBox = getIntent().getBooleanExtra("isFromMatchBox", false);

            isAlreadyLikedProfile = getIntent().getBooleanExtra("is_already_liked", false);
            // A match only counts as made when opened from the chat room; the celebrity, calling
            // and device type extras are read only then, and otherwise keep false and null.
            isMatchMade = isFromChatRoom;
            if (isMatchMade) {
                isMatchCelebrity = getIntent().getBooleanExtra("isCelebrity", false);
                isMatchCompatibleForCalling = getIntent().getBooleanExtra("isMatchCompatibleForCalling", false);
                mMatchDeviceType = getIntent().getStringExtra("deviceType");
            }

            if (isUserProfile) {
                isTagGuideSetUpDone = true;
            }

            // A null, empty or whitespace-only woo id falls through to the parcelled profile
            // below.
            if (mUserWooId != null && !mUserWooId.trim().equalsIgnoreCase("")) {

                // BIND BUTTERKNIFE ANNOTATIONS
                ButterKnife.bind(this);

                String profileImage = getIntent().getStringExtra("profileImage");
                String name = getIntent().getStringExtra("name");
                int age = getIntent().getIntExtra("age", 0);
                String diasporaLocation = getIntent().getStringExtra("diaspora_location");
                String friendlyLocation = getIntent().getStringExtra("location");
                mUserInfoDto = new DiscoverUserInfoDto();
                mUserInfoDto.setFirstName(name);
                mUserInfoDto.setAge(age);
                mUserInfoDto.setDiasporaLocation(diasporaLocation);
                mUserInfoDto.setLocation(friendlyLocation);
                // An absent name becomes empty so later code reads a string, not null.
                if (mUserInfoDto.getFirstName() == null) {
                    mUserInfoDto.setFirstName("");
                }
                // Profiles opened from liked-me or the crush dashboard are shown as already liked
                // before the server data arrives.
                if (isUserProfileFromLikedMe || isUserProfileFromCrushDashboard) {
                    mUserInfoDto.setLike(true);
                }
                // A single photo from the extras lets the first image show before the full album
                // is fetched.
                if (profileImage != null) {
                    WooAlbum album = new WooAlbum();
                    album.setSrcBig(profileImage);
                    List<WooAlbum> albumList = new ArrayList<>();
                    albumList.add(album);
                    mUserInfoDto.setWooAlbum(albumList);
                }
                // The id only has to be non-blank to reach here, but parseLong throws
                // NumberFormatException unless the whole string is a decimal long with no
                // surrounding spaces.
                mUserInfoDto.setWooId(Long.parseLong(mUserWooId));

                // CALCULATE IMAGE WIDTH AND HEIGHT BASED ON SCREEN'S DIMENSIONS
                setImageWidthAndHeight();

                // SET UP ACTION BUTTON BASED ON SOURCE
                if (!mHideBottomBar && mActionButtonRL != null) {
                    Logs.i(TAG, "2. Buttons Visible");
                    mActionButtonRL.setVisibility(View.VISIBLE);
                }

                if(isAlreadyLikedProfile){
                    mLikeImage.setEnabled(false);
                    mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
                    mPassImage.setEnabled(false);
                    mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_dislike_inactive));
                    if(mCrushGuideLinearLayout.getVisibility() != View.VISIBLE) {
                        showCrushCallOut(mUserInfoDto.getFirstName());
                    }
                }

                // Globe profiles have no crush button, so the like button is shifted by a margin
                // instead.
                if (isUserProfileFromWooGlobe) {

                    mCrushImage.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLikeButton.getLayoutParams();
                    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_giaEnt), 0, 0, 0);
                    rlLikeButton.setLayoutParams(layoutParams);
                }

                // IF USER PROFILE IS CLICKED FROM CRUSH DASHBOARD FRAGMENT THEN SHOW THE CALL OUT AT THE BOTTOM
                if(isUserProfileFromCrushDashboard) {

                    mCrushLinearLayout.setVisibility(View.VISIBLE);
                    final int width = (int) WooUtility.getScreenWidth(this);
                    // The crush strip is 1.5 times the screen width, e.g. 1080 becomes 1620; the
                    // text fits the screen minus a horizontal margin on each side.
                    mCrushLinearLayout.getLayoutParams().width = width + (int) (width * 0.5);
                    mCrushTextView.getLayoutParams().width = width - (getResources().
                            getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2);

                }

                // SET UP SCREEN CONTENTS AND LAYOUT
                loadScreenContents(true);

                // GET DETAIL USER PROFILE DATA FROM THE SERVER
                getUserProfile();

            } else {
                // Without a woo id the whole profile comes parcelled; a missing deck size reads as
                // 0 and is filled by setImageWidthAndHeight.
                mUserInfoDto = getIntent().getParcelableExtra("USER:DTO");
                mImageWidth = getIntent().getIntExtra("deckWidth", 0);
                mImageHeight = getIntent().getIntExtra("deckHeight", 0);
                isScrollToCommonTags = getIntent().getBooleanExtra("goToCommonTags", false);
                isScrollToMutualFriends = getIntent().getBooleanExtra("goToMutualFriends", false);
                mSelectedPhotoIndex = getIntent().getIntExtra("selectedImageIndex", 0);

                // Touches no views, so it can run before binding.
                setImageWidthAndHeight();

                // BIND BUTTERKNIFE ANNOTATIONS
                ButterKnife.bind(this);

                if (isUserProfile) {
                    mEditProfileActionButton.setVisibility(View.VISIBLE);
                }

                // GET DETAIL USER PROFILE DATA
                if (isUserProfile && !isUserProfileFromOnboarding) {
                    getUserProfile();
                } else if (mUserInfoDto != null) {
                    if (mUserInfoDto.getFirstName() == null) {
                        mUserInfoDto.setFirstName("");
                    }
                    loadScreenContents(false);
                }

            }

            // Tag search state is read on both paths, after the profile is set up.
            hasTagSearched = getIntent().getBooleanExtra("hasPerformedTagSearch", false);
            mTagWooId = getIntent().getStringExtra("tagWooId");
            mTagWooIds = getIntent().getStringExtra("tagWooIds");
        }
    }

    /**
     * isTempData is true when the profile was built from intent extras; the dashboard and matches
     * caches are only updated from server or parcelled data. On the woo id path this runs twice,
     * once with extras and again after the server reply.
     */
    private void loadScreenContents(boolean isTempData) {

        // INITIALIZE VARIABLES
        initializeVariables();

        // SETUP TOOL BAR
        setUpToolBar();

        mAdapterPersonalInformation = new AdapterPersonalInformation(this, mPersonalInfoTagList);
        rvPersonalInformation.setLayoutManager(new GridLayoutManager(this, 2));
        int spacing = getResources().getDimensionPixelOffset(R.dimen.margin_large);
        rvPersonalInformation.addItemDecoration(new ItemDecoratorUnSelectedTags(spacing, spacing));
        rvPersonalInformation.setAdapter(mAdapterPersonalInformation);

        // SETUP VIEW AND IT'S COMPONENTS
        setUpLayout(isTempData);

        if (!isTempData) {
            String imageUrl = null;
            // The first album photo's large source is the image pushed to the dashboard and
            // matches; it stays null when the album is empty or absent.
            List<WooAlbum> wooAlbumList = mUserInfoDto.getWooAlbum();
            if (wooAlbumList != null && wooAlbumList.size() > 0) {
                imageUrl = wooAlbumList.get(0).getSrcBig();
            }

            // UPDATE NAME AND IMAGE OF PERSON IN DASHBOARD IF IT EXISTS
            MeController.getInstance(this).updateDashboardProfileDataIfExists(
                    String.valueOf(mUserInfoDto.getWooId()), mUserInfoDto.getFirstName(), imageUrl);

            // UPDATE NAME AND IMAGE OF PERSON IN MATCHES
            MatchesController matchesController = MatchesController.getInstance();
            matchesController.updateMatchNameAndImage(String.valueOf(mUserInfoDto.getWooId())
                    , mUserInfoDto.getFirstName(), imageUrl);
        }

        // An already liked profile cannot be liked or passed again; the crush callout is shown
        // only if its guide is not already visible.
        if(isAlreadyLikedProfile){
            mLikeImage.setEnabled(false);
            mLikeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_like_inactive));
            mPassImage.setEnabled(false);
            mPassImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_dislike_inactive));
            if(mCrushGuideLinearLayout.getVisibility() != View.VISIBLE) {
                showCrushCallOut(mUserInfoDto.getFirstName());
            }
        }
    }

    /**
     * Returns 0 when the platform status_bar_height dimension is not found.
     */
    public int getStatusBarHeight() {

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void getUserProfile() {

        startLoadingAnimation();

        // FALL BACK TO THE LOGGED IN USER'S ID
        String wooUserId = mUserWooId == null ? SharedPreferenceUtil.getInstance().getWooUserId(this) : mUserWooId;

        MeController.getInstance(this).getUserProfile(this, wooUserId, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {

                DiscoverUserInfoDto userDto = (DiscoverUserInfoDto) result;
                if (userDto != null) {

                    // For liked-me profiles, locations passed in the intent win over the server's
                    // when they are non-null.
                    if (isUserProfileFromLikedMe) {
                        if (mUserInfoDto.getLocation() != null) {
                            userDto.setLocation(mUserInfoDto.getLocation());
                        }
                        if (mUserInfoDto.getDiasporaLocation() != null) {
                            userDto.setDiasporaLocation(mUserInfoDto.getDiasporaLocation());
                        }
                    }
                    // The server profile replaces the one built from extras.
                    mUserInfoDto = userDto;
                    if (mUserInfoDto.getFirstName() == null) {
                        mUserInfoDto.setFirstName("");
                    }

                    // CALCULATE IMAGE WIDTH AND HEIGHT BASED ON SCREEN'S DIMENSIONS
                    setImageWidthAndHeight();

                    // SET UP ACTION BUTTON BASED ON SOURCE
                    if (!mHideBottomBar && mActionButtonRL != null) {
                        Logs.i(TAG, "3. Buttons Visible");
                        mActionButtonRL.setVisibility(View.VISIBLE);
                    }

                    if(isUserProfileFromCrushDashboard) {

                        mCrushLinearLayout.setVisibility(View.VISIBLE);
                        final int width = (int) WooUtility.getScreenWidth(DetailProfileActivity.this);
                        mCrushLinearLayout.getLayoutParams().width = width + (int) (width * 0.5);
                        mCrushTextView.getLayoutParams().width = width - (getResources().
                                getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2);

                    }

                    // The crush layout above is already resized, but the loading stop and the
                    // screen rebuild are skipped once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }

                    stopLoadingAnimation();

                    // SET UP SCREEN CONTENTS AND LAYOUT
                    loadScreenContents(false);
                }

            }

            @Override
            public void onFailure(int errorCode, Object errorResult, String message) {
                // Every failure, whatever the error code, shows the no-internet message.
                stopLoadingAnimation();
                showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            }
        });
    }

    /**
     * Keeps sizes passed in the intent, then tries the stored swipe deck size, then the screen; if
     * either side is still 0, both sides are recomputed from the display.
     */
    private void setImageWidthAndHeight() {
        if (mImageWidth == 0) {
            mImageWidth = SharedPreferenceUtil.getInstance().getSwipeDeckWidth(this);
        }
        if (mImageHeight == 0) {
            mImageHeight = SharedPreferenceUtil.getInstance().getSwipeDeckHeight(this);
        }
        if ((mImageWidth == 0) || (mImageHeight == 0)) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mImageWidth = metrics.widthPixels;
            // Last fallback, e.g. a 1080x2340 screen with a 63px status bar gives 1080 wide and
            // 2340 - 6*63 = 1962 high.
            mImageHeight = metrics.heightPixels - (getStatusBarHeight() * 6);
        }
    }

    private void initializeVariables() {

        // INITIALIZE THE ATTACHED LISTENER
        mAppBarLayout.addOnOffsetChangedListener(this);

        // The translucent flag is cleared so that the status bar colour set below takes effect.
        if (WooUtility.isVersionMoreThanLollipop()) {

            Window window = getWindow();

            // CLEAR FLAGS
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Other people's profiles get the profile status bar colour; the user's own profile
            // gets a transparent one.
            if (!isUserProfile) {

                // SET STATUS BAR COLOR
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.dpv_status_bar_color));
            } else {

                // SET STATUS BAR COLOR
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
        }
    }

    private void setUpToolBar() {

        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(mToolBar);

        // SET UP TOOL BAR
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);    // SHOW UP BUTTON
        getSupportActionBar().setDisplayShowTitleEnabled(false);  // HIDE DEFAULT TITLE

        // LOAD UP INDICATOR DRAWABLE
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_black_circle));

        // The overflow menu icon is set only outside the chat room and match box.
        if (!isFromChatRoom && !isFromMatchBox) {
            // SET OVERFLOW ICON
            mToolBar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_icon_dpv));
        }

    }

}
