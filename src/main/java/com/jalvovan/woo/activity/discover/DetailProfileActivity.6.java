package com.jalvovan.woo.activity.discover;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import butterknife.OnClick;
import butterknife.Optional;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

/**
 * Full-profile screen that can be opened from several places. The isUserProfileFrom* flags pick
 * which analytics events are sent and which overlay screen and origin are sent back to the caller.
 * Outcomes go back through setResult: 102 for a like or crush (with the user DTO), 103 for a pass
 * the caller must handle, and 107 when the pass was already sent from here.
 */
public class DetailProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener, View.OnTouchListener, FirstPhotoFetchListener,
        SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    public boolean isLiked;
    public long mTagId;
    public String mTagType, mTagName;
    private boolean isUserProfileFromAnswer;
    private final String TAG;
    private Context mContext;
    private boolean isUserProfileFromWooGlobe;
    private DiscoverUserInfoDto mUserInfoDto;
    private boolean isMatchCelebrity;
    private boolean isMatchCompatibleForCalling;
    private String mMatchDeviceType;
    private boolean isUserProfileFromVisitors;
    private boolean isUserProfileFromSkippedProfiles;
    private boolean isUserProfileFromLikedProfiles;
    private boolean hasTagSearched;
    private String mUserWooId;
    private boolean isUserProfileFromLikedMe;
    private boolean isUserProfileFromCrushDashboard;
    private boolean isUserProfileFromOnboarding;
    boolean isPermissionInfoShownToUser;

    @Optional
    @OnClick({R.id.fabEditProfile, R.id.ivCrush, R.id.ivLike, R.id.ivPass, R.id.rlCall, R.id.rlChat, R.id.rlBlock,
            R.id.rlUnmatch})
    public void onActionButtonClick(View view) {
        switch (view.getId()) { /*Discover screen action button clicks*/
            case R.id.fabEditProfile:
                if (isUserProfileFromOnboarding) {
                    WooApplication.logEventsOnMixPanel("Onboard_MyProfile_TapEditProfile");
                }
                Intent mIntent = new Intent(this, ActivityEditProfile.class);
                mIntent.putExtra("key_intent_is_from_detail_profile", true);
                // Request code 128 lets the result from the edit screen be told apart in the
                // activity result handler.
                startActivityForResult(mIntent, 128);
                break;
            case R.id.ivCrush:
                if (WooUtility.isOnline(mContext)) {
                    if (isUserProfileFromVisitors) {
                        WooApplication.sendSwrveGAEvent("Me_Visitors", "3-MeSection.Me_Visitors.MV_UserProfile_SentCrush");
                        WooApplication.sendFirebaseEvent("Me_Visitors_DPV_CrushTap");
                    } else {
                        if (isUserProfileFromLikedMe) {
                            WooApplication.sendSwrveGAEvent("Me_LikedMe", "3-MeSection.Me_LikedMe.MLM_UserProfile_SentCrush");
                            WooApplication.sendFirebaseEvent("MLM_DPV_CrushTap");
                        } else if (isUserProfileFromCrushDashboard) {
                            WooApplication.sendSwrveGAEvent("Me_CrushSection", "3-MeSection.Me_CrushSection.MCS_UserProfile_SentCrush");
                            WooApplication.sendFirebaseEvent("MCS_UserProfile_SentCrush");
                        } else if (isUserProfileFromSkippedProfiles) {
                            WooApplication.sendSwrveGAEvent("Me_SkippedProfiles", "3-MeSection.Me_SkippedProfiles.MSP_UserProfile_SentCrush");
                            WooApplication.sendFirebaseEvent("MSP_DPV_CrushTap");
                        } else if (isUserProfileFromLikedProfiles) {
                            WooApplication.sendSwrveGAEvent("Me_LikedProfiles", "3-MeSection.Me_LikedProfiles.MSP_UserProfile_SentCrush");
                            WooApplication.sendFirebaseEvent("MLikedP_DPV_CrushTap");
                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DPV_TapCrush");
                        }
                    }
                    // Extra check if match crushedText is null or empty then open CRUSH SCREEN
                    if (null != mUserInfoDto && null != mUserInfoDto.getCrushText() &&
                            !mUserInfoDto.getCrushText().trim().equalsIgnoreCase("")) {
                        // A crush text already on the DTO means this profile is treated as a like.
                        // The screen closes with the same 102 result as a normal like, and no
                        // purchase or send flow starts.
                        DiscoverManager discoverManager = new DiscoverManager(this);
                        discoverManager.mTagType = mTagType;
                        discoverManager.mTagName = mTagName;
                        discoverManager.mTagId = mTagId;
                        EnumUtility.MatchOverlayScreen screenName;
                        EnumUtility.MatchFrom matchFrom;
                        // This order decides the result when more than one source flag is set. The
                        // answer flag is checked before liked-me here and in
                        // getBackToCallerScreen, but after liked-profiles in dislikeAProfile.
                        if (isUserProfileFromVisitors) {
                            screenName = EnumUtility.MatchOverlayScreen.VISITOR;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;

                        } else if (isUserProfileFromCrushDashboard) {
                            screenName = EnumUtility.MatchOverlayScreen.CRUSHED_ME;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;

                        } else if (isUserProfileFromAnswer) {
                            screenName = EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_ANSWERS;
                        } else if (isUserProfileFromLikedMe) {
                            screenName = EnumUtility.MatchOverlayScreen.LIKED_ME;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                        } else if (isUserProfileFromSkippedProfiles) {
                            screenName = EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                        } else if (isUserProfileFromLikedProfiles) {
                            screenName = EnumUtility.MatchOverlayScreen.LIKED_BY_ME;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                        } else {
                            screenName = EnumUtility.MatchOverlayScreen.DISCOVERY;
                            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD;
                        }
                        isLiked = true;
                        // The return of setupAndCheckIsLikeOver is ignored here, so the crush path
                        // finishes even when the like limit is reached.
                        setStateOfActionButtons(false, true);
                        setupAndCheckIsLikeOver();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("isLike", true);
                        returnIntent.putExtra("USER:DTO", mUserInfoDto); // setting mUserInfoDto object so other screen can know which user did like operation
                        returnIntent.putExtra("matchOverlayScreen", screenName.getValue());
                        returnIntent.putExtra("matchFrom", matchFrom.getValue());
                        setResult(102, returnIntent);
                        finish();
                    } else {
                        // Show CRUSH PROFILE with Empty Texts If the Crush-Product is Pending, Show Product Purchase Screen
                        if (DashBoardUtils.getInstance(this).isPendingCrushProduct()) {
                            showPurchasePendingDialog();
                        } else if (SharedPreferenceUtil.getInstance().getAvailableCrushes(this) > 0) { //show WOO crush dialog
                            showSendCrushView(false);
                        } else {
                            startActivityForResult(DashBoardUtils.getInstance(this).getBuyCrushActivityIntent(this,
                                    "DEFAULT"), 115);
                        }
                    }
                } else {
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;
            case R.id.ivLike:
                Logs.i(TAG, "Like button is clicked");
                if (WooUtility.isOnline(mContext)) {
                    //Check this is first time Like-Profile
                    if (!SharedPreferenceUtil.getInstance().isFirstTimeLikePopupShown(WooApplication.getAppContext())) {
                        SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikePopup(this, true);
                        DiscoverManager discoverManager = new DiscoverManager(this);
                        discoverManager.showAlertForFirstTimeLikeDislikeAttempt(getString(R.string.discover_tutorial_interested_title),
                                getString(R.string.discover_tutorial_interested_desc), true);
                    } else {
                        likeAProfile();
                    }
                } else {
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;
            case R.id.ivPass:
                Logs.i(TAG, "Pass button is clicked");
                // The online check and the first-time tutorial are done inside dislikeAProfile, so
                // the tap goes straight there.
                dislikeAProfile(null);
                break;
            case R.id.rlBlock:
                onClickBlockReport();
                break;

            case R.id.rlCall: {
                //Update Call button Firebase events
                WooApplication.sendFirebaseEvent("DPV_Chatbox_TAPS_ON_ENABLED_CALL_BUTTON");
                // Celebrity matches are checked before call compatibility, so they always get the
                // alert and never a call.
                if (isMatchCelebrity) {
                    showAlertDialog(getString(R.string.alert_celebrity));

                } else if (isMatchCompatibleForCalling) {
                    // The online check happens after the celebrity and compatibility checks, so
                    // those alerts still show offline.
                    if (!WooUtility.isOnline(this)) {
                        showSnackBar(R.string.no_internet_snackbar_text);
                        return;
                    }
                    // Runtime permissions apply from API 23. Audio recording is asked first, under
                    // 170, and phone state only once audio is granted, under 180. A call starts
                    // from this tap only when both are already granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Permission has not been granted, therefore prompt the user to grant permission for audio
                        if (this.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            isPermissionInfoShownToUser = false;
                            this.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS},
                                    170);
                        } else if (this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 180);
                        } else {
                            initiateCall();
                        }
                    } else  //Older version or lower api then 23, so permission will not needed
                    {
                        initiateCall();
                    }
                } else if (mUserInfoDto != null) {
                    // A null device type gets the Android message; any value other than "Android",
                    // ignoring case, gets the iOS one.
                    if (null != mMatchDeviceType && !mMatchDeviceType.equalsIgnoreCase("Android")) {
                        // [MATCH_NAME] in the string resource is replaced with the match's first
                        // name.
                        showAlertDialog(getString(R.string.alert_message_incompatible_version_for_calling_ios).replace("[MATCH_NAME]", mUserInfoDto.getFirstName()));
                    } else {
                        showAlertDialog(getString(R.string.alert_message_incompatible_version_for_calling_android).replace("[MATCH_NAME]", mUserInfoDto.getFirstName()));
                    }
                }

                break;
            }
            case R.id.rlChat: {
                //Update SEND_MESSAGE button Firebase events
                WooApplication.sendFirebaseEvent("DPV_Chatbox_TAPS_ON_SEND_MESSAGE_BUTTON");
                moveBackToChat();
                break;
            }
            case R.id.rlUnmatch:
                showInappropriateDialogWithRadioOptions(false, true);
                break;
            default:
                Logs.i(TAG, "Some thing is clicked");
        }

    }

    /**
     * Sends the like event for the source screen, then either goes to the globe purchase, shows
     * the likes-over overlay, or records the like and returns to the caller.
     */
    public void likeAProfile() {

        if (isUserProfileFromVisitors) {
            WooApplication.sendSwrveGAEvent("Me_Visitors", "3-MeSection.Me_Visitors.MV_UserProfile_Like");
            WooApplication.sendFirebaseEvent("Me_Visitors_DPV_Like");
        } else if (isUserProfileFromLikedMe) {
            WooApplication.sendSwrveGAEvent("Me_LikedMe", "3-MeSection.Me_LikedMe.MLM_UserProfile_LikeBack");
            WooApplication.sendFirebaseEvent("Me_LikedMe_DPV_LikedBack");
        } else if (isUserProfileFromCrushDashboard) {
            WooApplication.sendSwrveGAEvent("Me_CrushSection", "3-MeSection.Me_CrushSection.MCS_UserProfile_LikeBack");
            WooApplication.sendFirebaseEvent("Me_CrushSection_UserProfile_LikeBack");
        } else if (isUserProfileFromSkippedProfiles) {
            WooApplication.sendSwrveGAEvent("Me_SkippedProfiles", "3-MeSection.Me_SkippedProfiles.MSP_UserProfile_Like");
            WooApplication.sendFirebaseEvent("Me_Skipped_DPV_Like");
        } else if (isUserProfileFromLikedProfiles) {
            WooApplication.sendSwrveGAEvent("Me_LikedProfiles", "3-MeSection.Me_LikedProfiles.MSP_UserProfile_Like");
            WooApplication.sendFirebaseEvent("Me_Liked_Profiles_DPV_Like");
        } else if (isUserProfileFromWooGlobe) {
            WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_DPV_Like");
            WooApplication.sendFirebaseEvent("WGPre_DPV_Like");
        } else {

            if (hasTagSearched) {
                WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_UserProfile_Like");
                WooApplication.sendFirebaseEvent("SearchResultProfile_UserProfile_Like");
            } else {
                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DPV_TapLike");
                WooApplication.sendFirebaseEvent("DiscoverCards_DPV_TapLike");
            }
        }

        // From the globe source a like goes to the purchase flow instead. No like is counted and
        // the screen stays open.
        if (isUserProfileFromWooGlobe) {
            manageWooGlobePurchase();
        } else {
            // When likes are over, only the overlay is shown. The count is not changed and the
            // screen stays open.
            if (setupAndCheckIsLikeOver()) {
                Logs.i(TAG, "Likes over");
                DiscoverManager manager = new DiscoverManager(this);
                manager.showLikesOverOverlay();
            } else {
                DiscoverManager manager = new DiscoverManager(this);
                manager.mTagType = mTagType;
                manager.mTagName = mTagName;
                manager.mTagId = mTagId;
                // With a null DTO nothing is liked and the screen stays open.
                if (mUserInfoDto != null) {
                    isLiked = true;
                    // The stored daily count goes up by one per like, e.g. 4 becomes 5. The limit
                    // check is run again so the buttons reflect the new count.
                    int likesforday = SharedPreferenceUtil.getInstance().getLikesForDay(mContext);
                    likesforday = likesforday + 1;
                    SharedPreferenceUtil.getInstance().setLikesForDay(mContext, likesforday);
                    setStateOfActionButtons(false, false);
                    setupAndCheckIsLikeOver();
                    // show the first-time like popup only once
                    if (!SharedPreferenceUtil.getInstance().isFirstTimeLikedPopupShown(this)) {
                        String LoveFrom = SharedPreferenceUtil.getInstance().getUserLoveFromPreference(this);
                        manager.showAlertForFirstTimeLike(getString(R.string.discover_tutorial_good_choice_title),
                                LoveFrom.equalsIgnoreCase(EnumUtility.Gender.MALE.toString()) ?
                                        getString(R.string.discover_tutorial_good_choice_desc) :
                                        getString(R.string.discover_tutorial_good_choice_desc_female));
                        SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikedPopup(this, true);
                    } else {
                        getBackToCallerScreen();
                    }
                }
            }
        }

    }

    /**
     * Pass action. It needs a connection; offline it only shows the snackbar and keeps the screen
     * open.
     */
    public void dislikeAProfile(DiscoverManager manager) {


        if (WooUtility.isOnline(mContext)) {
            // The first pass ever shows the tutorial only and does not skip the profile or finish.
            // The flag is saved before showing it, so the next tap performs the pass.
            if (!SharedPreferenceUtil.getInstance().isFirstTimeDisLikePopupShown(WooApplication.getAppContext())) {
                SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeDisLikePopup(this, true);
                DiscoverManager discoverManager = new DiscoverManager(this);
                discoverManager.showAlertForFirstTimeLikeDislikeAttempt(getString(R.string.discover_tutorial_not_interested_title),
                        getString(R.string.discover_tutorial_not_interested_desc), false);
            } else { // not first time dislike action was performed
                // A null mUserWooId takes the discover-card path. The pass is not sent from here;
                // the caller gets 103 with isPass and does it.
                if (null == mUserWooId) {
                    if (hasTagSearched) {
                        WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_UserProfile_Skip");
                        WooApplication.sendFirebaseEvent("SearchResultProfile_UserProfile_Skip");
                    } else {
                        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DPV_TapSkip");
                    }
                    WooApplication.sendFirebaseEvent("DiscoverCards_DPV_TapSkip");

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isPass", true);
                    setResult(103, returnIntent);
                } else {
                    if (isUserProfileFromVisitors) {
                        WooApplication.sendSwrveGAEvent("Me_Visitors", "3-MeSection.Me_Visitors.MV_UserProfile_Skip");
                        WooApplication.sendFirebaseEvent("Me_Visitors_DPV_Skip");
                    } else if (isUserProfileFromLikedMe) {
                        WooApplication.sendSwrveGAEvent("Me_LikedMe", "3-MeSection.Me_LikedMe.MLM_UserProfile_Skip");
                        WooApplication.sendFirebaseEvent("Me_LikedMe_DPV_Skip");
                    } else if (isUserProfileFromCrushDashboard) {
                        WooApplication.sendSwrveGAEvent("Me_CrushSection", "3-MeSection.Me_CrushSection.MCS_UserProfile_Skip");
                        WooApplication.sendFirebaseEvent("Me_CrushSection_UserProfile_Skip");
                    } else if (isUserProfileFromSkippedProfiles) {
                        WooApplication.sendSwrveGAEvent("Me_SkippedProfiles", "3-MeSection.Me_SkippedProfiles.MSP_UserProfile_Skip");
                        WooApplication.sendFirebaseEvent("Me_Skipped_DPV_Skip");
                    } else if (isUserProfileFromLikedProfiles) {
                        WooApplication.sendSwrveGAEvent("Me_LikedProfiles", "3-MeSection.Me_LikedProfiles.MSP_UserProfile_Skip");
                        WooApplication.sendFirebaseEvent("Me_Liked_DPV_Skip");
                    } else if (isUserProfileFromWooGlobe) {
                        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_DPV_Skip");
                        WooApplication.sendFirebaseEvent("WGPre_DPV_Skip");
                    }

                    DiscoverManager discoverManager = new DiscoverManager(this);
                    if (null != mUserInfoDto) {
                        discoverManager.mTagType = mTagType;
                    }
                    discoverManager.mTagName = mTagName;
                    discoverManager.mTagId = mTagId;
                    EnumUtility.MatchOverlayScreen screenName;
                    EnumUtility.MatchFrom matchFrom;
                    if (isUserProfileFromVisitors) {
                        screenName = EnumUtility.MatchOverlayScreen.VISITOR;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                    } else if (isUserProfileFromCrushDashboard) {
                        screenName = EnumUtility.MatchOverlayScreen.CRUSHED_ME;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                    } else if (isUserProfileFromLikedMe) {
                        screenName = EnumUtility.MatchOverlayScreen.LIKED_ME;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                    } else if (isUserProfileFromSkippedProfiles) {
                        screenName = EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                    } else if (isUserProfileFromLikedProfiles) {
                        screenName = EnumUtility.MatchOverlayScreen.LIKED_BY_ME;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                    } else if (isUserProfileFromAnswer) {
                        screenName = EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_ANSWERS;
                    } else {
                        screenName = EnumUtility.MatchOverlayScreen.DISCOVERY;
                        matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD;
                    }

                    // Single | evaluates every flag, but the result is the same as ||. From these
                    // sources the pass is only reported with 103, while the other sources send the
                    // pass from this screen and return 107.
                    if (isUserProfileFromWooGlobe | isUserProfileFromVisitors | isUserProfileFromLikedMe | isUserProfileFromSkippedProfiles | isUserProfileFromLikedProfiles) {
                        setResult(103, null);
                    } else {
                        discoverManager.likeOrPassProfile(false, mUserInfoDto, mUserInfoDto.getWooId() + "", matchFrom, screenName);
                        setResult(107, null);
                    }
                }
                // Reached for both the card path and the source-list path, never for the
                // first-time tutorial.
                finish();
            }
        } else {
            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
        }
    }

    /**
     * Closes the screen with a like result for the caller. The source flags map to the overlay
     * screen and origin in the same order as the crush path.
     */
    public void getBackToCallerScreen() {
        EnumUtility.MatchOverlayScreen screenName;
        EnumUtility.MatchFrom matchFrom;
        if (isUserProfileFromVisitors) {
            screenName = EnumUtility.MatchOverlayScreen.VISITOR;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;

        } else if (isUserProfileFromCrushDashboard) {
            screenName = EnumUtility.MatchOverlayScreen.CRUSHED_ME;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;

        } else if (isUserProfileFromAnswer) {
            screenName = EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_ANSWERS;
        } else if (isUserProfileFromLikedMe) {
            screenName = EnumUtility.MatchOverlayScreen.LIKED_ME;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
        } else if (isUserProfileFromSkippedProfiles) {
            screenName = EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
        } else if (isUserProfileFromLikedProfiles) {

            screenName = EnumUtility.MatchOverlayScreen.LIKED_BY_ME;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
        } else {
            screenName = EnumUtility.MatchOverlayScreen.DISCOVERY;
            matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD;
        }
        Intent returnIntent = new Intent();
        // The caller reads isLike and USER:DTO to tell which profile was liked.
        returnIntent.putExtra("isLike", true);
        returnIntent.putExtra("USER:DTO", mUserInfoDto); // setting mUserInfoDto object so other screen can know which user did like operation
        returnIntent.putExtra("matchOverlayScreen", screenName.getValue());
        // Unlike the overlay screen above, this extra holds the enum itself, not getValue().
        returnIntent.putExtra("matchFrom", matchFrom);
        setResult(102, returnIntent);
        finish();
    }

}
