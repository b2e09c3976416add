package com.jalvovan.woo.activity.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.leftpanel.ActivityDialogTheme;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

public class DetailProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener, View.OnTouchListener, FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    private final String TAG;
    @BindView(R.id.llLabelLayout)
    LinearLayout mLabelLayout;
    @BindView(R.id.nsvDetailScrollView)
    NestedScrollView mDetailNestedScrollView;
    @BindView(R.id.appBarDetailLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.locationBackground)
    RelativeLayout mDiasporaLocationBackground;
    @BindView(R.id.clDetailCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tvHeightOnly)
    TextView mTvHeightOnly;
    public boolean isLiked;
    private DiscoverUserInfoDto mUserInfoDto;
    private String mUserWooId;
    private String mUserMatchId;
    private boolean isFromMatchBox;
    private boolean isUserProfile;
    private int mLastVerticalOffset;
    private int mScrollOffSetForTagGuide;
    private boolean isNestedScrollReachedBottom;
    private boolean isAppBarLayoutScrollEnd;
    private boolean isFromChatRoom;
    private MenuItem mMenuEditProfileView;
    public boolean isMatchMade;
    private boolean isQuesAnsUpdated;
    private boolean isUserProfileFromWooGlobe;
    private boolean isUserProfileFromVisitors;
    private boolean isUserProfileFromSkippedProfiles;
    private boolean isUserProfileFromLikedMe;
    private boolean isUserProfileFromOnboarding;
    private boolean isUserProfileFromLikedProfiles;
    private boolean doWeNeedToShowCallOut;
    private boolean isUserProfileEdited;
    private Context mContext;

    /**
     * Sets at most one result, in priority order: crush sent (105), then liked (102), then answers
     * updated (107). With a null mUserInfoDto no result is set here, and the screen still finishes
     * with the shared-element transition.
     */
    public void setVisibilityOfViewsToGoneExceptSharedElementsAndGoBackToPreviousScreen() {
        if (mUserInfoDto != null) {
            if (mUserInfoDto.isCrushSent()) {
                Intent intent = new Intent();
                intent.putExtra("isCrushSent", true);
                setResult(105, intent);
            } else if (isLiked) {
                Intent intent = new Intent();
                intent.putExtra("isLike", true);
                setResult(102, intent);
            } else if (!isLiked && !mUserInfoDto.isCrushSent() && isQuesAnsUpdated) {
                Intent intent = new Intent();
                intent.putExtra("quesAnsUpdated", mUserInfoDto);
                setResult(107, intent);
            }
        }
        supportFinishAfterTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_activity, menu);
        // Unmatch is offered only when the screen was opened from the chat room or the match box.
        if (!isFromChatRoom && !isFromMatchBox)
            menu.findItem(R.id.itemUnMatch).setVisible(false);
        if (isUserProfile) {
            if (isUserProfileFromOnboarding) {
                menu.findItem(R.id.itemPreferences).setVisible(false);
            } else {
                menu.findItem(R.id.itemPreferences).setVisible(false);
            }
            // The reference is kept only for the user's own profile. For other profiles it stays
            // null and onOffsetChanged skips the visibility toggle.
            mMenuEditProfileView = menu.findItem(R.id.itemEditProfile);
            menu.findItem(R.id.itemEditProfile).setVisible(false);
            menu.findItem(R.id.reportInappropriate).setVisible(false);
        } else {
            menu.findItem(R.id.reportInappropriate).setVisible(true);
            menu.findItem(R.id.itemPreferences).setVisible(false);
            menu.findItem(R.id.itemEditProfile).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isUserProfileEdited) {
                    Intent intent = new Intent();
                    intent.putExtra("key_intent_edit_profile_response", mUserInfoDto);
                    // setResult only keeps the last call, so RESULT_OK with the edited profile is
                    // overwritten whenever the method below sets 105, 102 or 107. The edit
                    // response only reaches the caller when none of those apply.
                    setResult(RESULT_OK, intent);
                }
                setVisibilityOfViewsToGoneExceptSharedElementsAndGoBackToPreviousScreen();
                if (isUserProfileFromOnboarding) {
                    WooApplication.sendSwrveGAEvent("Onboard_MyProfile",
                            "3-Onboarding.Onboard_MyProfile.OMP_ArrowBackToDC");

                    WooApplication.sendFirebaseEvent("Onboard_MyProfile_ArrowBackToDC");
                    WooApplication.logEventsOnMixPanel("Onboard_MyProfile_BackToDC");
                } else if (isUserProfile) {
                    WooApplication.sendSwrveGAEvent("Me_MyProfile",
                            "3-MeSection.Me_MyProfile.MMP_ArrowBackToDC");
                    WooApplication.sendFirebaseEvent("Me_MyProfile_ArrowBackToDC");
                } else {
                    WooApplication.sendSwrveGAEvent("DiscoverCards",
                            "3-Discovery.DiscoverCards.DC_ArrowBackToDC");
                    WooApplication.sendFirebaseEvent("DiscoverCards_ArrowBackToDC");
                }
                return true;
            case R.id.itemEditProfile:
                Intent intent = new Intent(this, ActivityEditProfile.class);
                intent.putExtra("my_profile_from_onboarding", isUserProfileFromOnboarding);
                intent.putExtra("key_intent_is_from_detail_profile",true);
                // The edited profile comes back with request code 128.
                startActivityForResult(intent, 128);
                return true;
            case R.id.itemPreferences:
                WooApplication.sendSwrveGAEvent("Me_MyProfile",
                        "3-MeSection.Me_MyProfile.MMP_TapMyPref");
                WooApplication.sendFirebaseEvent("Me_MyProfile_TapMyPref");
                Intent intentSettings = new Intent(mContext, ActivitySettings.class);
                intentSettings.putExtra("intent_key_ds_from_menu_left_panel", true);
                // The settings result comes back with request code 125.
                startActivityForResult(intentSettings, 125);
                return true;
            case R.id.itemUnMatch:
                showInappropriateDialogWithRadioOptions(false, true);
                return true;
            case R.id.reportInappropriate:
                WooApplication.sendSwrveGAEvent("DiscoverCards",
                        "3-Discovery.DiscoverCards.DC_Tap_ReportUser");
                showInappropriateDialogWithRadioOptions(false, false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Optional
    @OnClick(R.id.tvInappropriate)
    public void onClickBlockReport() {
        showInappropriateDialogWithRadioOptions(false, false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {

        int scrollRange = layout.getTotalScrollRange();
        int absVerticalOffset = Math.abs(verticalOffset);

        // Float division does not throw when scrollRange is 0. The result is NaN or Infinity, and
        // neither equals 1.
        float minVerticalOffset = (float) absVerticalOffset / (float) scrollRange;

        int mScreenHeight = WooUtility.getScreenHeight(mContext);

        int nestedScrollHeight = 0;
        if (mDetailNestedScrollView != null) {
            nestedScrollHeight = mDetailNestedScrollView.getHeight();
        }
        int appBarLayoutHeight = 0;
        if (layout != null) {

            appBarLayoutHeight = mAppBarLayout.getHeight();
        }

        // A growing absolute offset means the app bar is collapsing, and a shrinking one means it
        // is expanding. An unchanged offset leaves isAppBarLayoutScrollEnd and the buttons as they
        // were.
        if (mLastVerticalOffset - absVerticalOffset < 0) {
            if (minVerticalOffset == 1) {
                isAppBarLayoutScrollEnd = true;
            } else {
                isAppBarLayoutScrollEnd = false;
                // verticalOffset is negative while collapsed, so this sum is the content height
                // still on screen. For example, 900 + 600 - 200 = 1300 px is compared with the
                // screen height.
                if (nestedScrollHeight + appBarLayoutHeight + verticalOffset < mScreenHeight
                        && verticalOffset != 0) {
                    translateActionButtons(false);
                } else {
                    translateActionButtons(true);
                }
            }
        } else if (mLastVerticalOffset - absVerticalOffset > 0) {
            isAppBarLayoutScrollEnd = false;
            translateActionButtons(false);
        }

        // This runs after the direction checks so that a fully collapsed bar with the scroll view
        // at its bottom always ends with translateActionButtons(false).
        if (isAppBarLayoutScrollEnd && isNestedScrollReachedBottom) {
            translateActionButtons(false);
        }

        // This must be stored after the comparisons above, because they need the previous offset.
        mLastVerticalOffset = absVerticalOffset;

        float fadeSpeed = getResources().getDimension(R.dimen.margin_50);

        // fadeSpeed is the margin_50 dimension in pixels. With 150 px, an offset of 75 gives alpha
        // 0.5 for the labels, and an offset of 150 gives 0.
        float text_alpha = (float) absVerticalOffset / fadeSpeed;
        mLabelLayout.setAlpha(1 - text_alpha);
        mTvHeightOnly.setAlpha(1 - text_alpha);
        mDiasporaLocationBackground.setAlpha(1 - text_alpha);

        // Touches on the coordinator are handled only while the app bar is fully expanded (offset
        // 0).
        if (verticalOffset == 0) {
            mCoordinatorLayout.setOnTouchListener(this);
        } else {
            mCoordinatorLayout.setOnTouchListener(null);
        }

        if (mMenuEditProfileView != null) {
            // text_alpha is above 9.4 once the offset exceeds 9.4 times the margin_50 dimension.
            // For example, with 150 px that is beyond 1410 px.
            if (text_alpha > 9.4) {
                mMenuEditProfileView.setVisible(true);
            } else {
                mMenuEditProfileView.setVisible(false);
            }
        }

        // This is checked on every offset change, so the callout can be requested repeatedly while
        // the flag stays set and the threshold is passed.
        if (doWeNeedToShowCallOut && mScrollOffSetForTagGuide <= absVerticalOffset) {
            showTagGuideCallOut();
        }
    }

    /**
     * Option arrays are picked in priority order: question report, unmatch, report of an unmatched
     * profile, report of a matched profile.
     */
    private void showInappropriateDialogWithRadioOptions(boolean isQuestionReported, final boolean isUnMatch) {
        final String[] finalOptions;
        if (isQuestionReported) {
            finalOptions = getResources().getStringArray(R.array.inappropriate_option_questions);
        } else if (isUnMatch) {
            finalOptions = getResources().getStringArray(R.array.delete_match_options);
        } else if (!(isFromChatRoom || isMatchMade || isFromMatchBox)) {
            finalOptions = getResources().getStringArray(R.array.inappropriate_options);
        } else {
            finalOptions = getResources().getStringArray(R.array.inappropriate_options_match);
        }

        View title = getLayoutInflater().inflate(R.layout.view_custom_title, null);

        // Holder so the listeners can share the currently selected option index
        final int[] optionSelected = {-1};
        // Reports start with item 0 checked. Unmatch starts with nothing checked, which is why the
        // positive button is disabled after show() until an item is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setCancelable(true).setSingleChoiceItems(
                finalOptions, isUnMatch ? -1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        optionSelected[0] = which;
                        if (isQuestionReported) {
                            // For question reports, index 2 switches to the free-text dialog
                            // instead of waiting for submit.
                            if (which == 2) {
                                showInappropriateDialogForOtherOption();
                                dialog.dismiss();
                            }
                        } else if (isUnMatch) {

                            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                                    ContextCompat.getColor(DetailProfileActivity.this, R.color.generic_red));
                            switch (which) {
                                case 0:
                                    WooApplication.sendFirebaseEvent("DPV_Unmatch_InappMessages");
                                    break;
                                case 1:
                                    WooApplication.sendFirebaseEvent("DPV_Unmatch_InappPhotos");
                                    break;
                                case 2:
                                    WooApplication.sendFirebaseEvent("DPV_Unmatch_Feelslikespam");
                                    break;
                                case 3:
                                    WooApplication.sendFirebaseEvent("DPV_Unmatch_Other");
                                    break;
                                case 4:
                                    WooApplication.sendFirebaseEvent("DPV_Unmatch_NoReason");
                                    break;
                            }
                            // Choosing index 3 hands off to a separate dialog activity, whose
                            // result comes back with request code 164.
                            if (which == 3) {
                                showDialogForOtherOption(isUnMatch);
                                dialog.dismiss();
                            }
                        } else {
                            switch (which) {
                                case 0:
                                    WooApplication.sendFirebaseEvent("DiscoverCards_ReportUser_Photos");
                                    break;
                                case 1:
                                    WooApplication.sendFirebaseEvent("DiscoverCards_ReportUser_Abusive");
                                    break;
                                case 2:
                                    WooApplication.sendFirebaseEvent("DiscoverCards_ReportUser_Spam");
                                    break;
                                case 3:
                                    WooApplication.sendFirebaseEvent("DiscoverCards_ReportUser_Other");
                            }
                            // The "other" entry sits at index 5 in the list used for chat room and
                            // match box, and at index 3 otherwise. The list is dismissed so its
                            // own submit button never fires for that choice.
                            if ((isFromChatRoom || isFromMatchBox) && which == 5) {
                                showInappropriateDialogForOtherOption();
                                dialog.dismiss();
                            } else if ((!isFromChatRoom && !isFromMatchBox) && which == 3) {
                                showInappropriateDialogForOtherOption();
                                dialog.dismiss();
                            }
                        }
                    }
                }).setPositiveButton(
                getResources().getString(isUnMatch ? R.string.delete_match_dialog_btn : R.string.report_user_title),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logs.i(TAG, "Option Selected: " + optionSelected[0]);
                        if (WooUtility.isOnline(mContext)) {
                            if (isUnMatch) {
                                WooApplication.sendFirebaseEvent("DPV_Unmatch_Submit");
                                // An unmatch is submitted only after an item was tapped (index 0
                                // or higher). With -1 the dialog just closes. The chosen label
                                // goes only into the analytics event, and the request is sent with
                                // a null reason.
                                if (optionSelected[0] >= 0) {
                                    if (optionSelected[0] > 0)
                                        WooApplication.sendFirebaseEvent("Delete_Match_Option_" + finalOptions[optionSelected[0]]);
                                    else
                                        WooApplication.sendFirebaseEvent("Delete_Match_Option_" + finalOptions[0]);
                                    unMatchUser(null);
                                }
                                dialog.dismiss();
                            } else {
                                if(!isQuestionReported) {
                                    WooApplication.sendFirebaseEvent("DiscoverCards_ReportUser_Submit");
                                }
                                // The list preselects index 0 for reports, but that preselection
                                // never calls the item listener, so optionSelected stays at -1.
                                // Mapping anything below 1 to 0 makes the report match what the
                                // user saw checked.
                                if (optionSelected[0] > 0)
                                    reportProfile(optionSelected[0], finalOptions[optionSelected[0]]);
                                else
                                    reportProfile(0, finalOptions[0]);
                                dialog.dismiss();
                            }

                        } else {
                            dialog.dismiss();
                            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.report_user_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        if (!isUnMatch) builder.setCustomTitle(title);
        else
            builder.setTitle(getResources().getString(R.string.delete_match_header));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog buttons are only available once the dialog is shown, so all button styling
        // has to come after show().
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        if (isUnMatch) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.tabIndicatorColor));
        } else {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext,
                    R.color.generic_red));
        }
    }

    private void unMatchUser(String reason) {
        wooLoader.show();
        MatchesController.getInstance().deleteAMatchFromEverywhere(
                SharedPreferenceUtil.getInstance().getWooUserId(this), mUserWooId, mUserMatchId, reason,
                new DataResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // The loader is hidden only while the activity is alive. RESULT_OK is then
                        // returned and the screen closes.
                        if (!isFinishing()) {
                            wooLoader.hide();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Object response, String errorMessage) {
                        // A 401 additionally asks the user to re-authorise. The loader is hidden
                        // either way, and the screen stays open.
                        if (statusCode == 401) {
                            displayFBReAuthorizePopup();
                        }
                        wooLoader.hide();
                    }
                });
    }

    private void showDialogForOtherOption(boolean isDeleteMatch) {
        Intent dialogIntent = new Intent(this, ActivityDialogTheme.class);
        Resources resources = getResources();
        dialogIntent.putExtra("intent_key_dialog_title", resources.getString(R.string.report_inappropriate_title));
        dialogIntent.putExtra("intent_key_dialog_hint", resources.getString(R.string.report_user_hint));
        if (isDeleteMatch) {
            dialogIntent.putExtra("intent_key_dialog_positive_btn_text",
                    resources.getString(R.string.delete_match_dialog_btn));
        } else {
            dialogIntent.putExtra("intent_key_dialog_positive_btn_text",
                    resources.getString(R.string.report_user_title));
            dialogIntent.putExtra("isInappropriateMatch", true);
        }

        dialogIntent.putExtra("intent_key_dialog_negative_btn_text", resources.getString(R.string.cancel_text));
        // Request code 164 marks the delete-match flow and 165 the report flow, so the result can
        // tell them apart.
        startActivityForResult(dialogIntent, isDeleteMatch ? 164 : 165);
    }

    private void showInappropriateDialogForOtherOption() {
        View dialogCustomEt = getLayoutInflater().inflate(R.layout.custom_edit_text_dialog, null);
        final EditText dialogEditText = (EditText) dialogCustomEt.findViewById(R.id.etCustom);
        dialogEditText.setHint(getResources().getString(R.string.report_user_hint));
        // mutate() gives this EditText its own background drawable, so the white tint does not
        // spread to other views sharing that drawable.
        dialogEditText.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_ATOP);

        final AlertDialog inappropriateDialog =
                new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.report_inappropriate_title))
                        .setCancelable(true).setView(dialogCustomEt).setPositiveButton(
                        getResources().getString(R.string.report_user_title), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (WooUtility.isOnline(mContext)) {
                                    if (dialogEditText != null) {
                                        // Free text is always reported as option 3, whichever list
                                        // position opened this dialog.
                                        reportProfile(3, dialogEditText.getText().toString());
                                        dialog.dismiss();
                                    }
                                } else {
                                    dialog.dismiss();
                                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                                }
                            }
                        }).setNegativeButton(getResources().getString(R.string.report_user_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        // The soft input mode is set before show() so the keyboard opens together with the dialog.
        inappropriateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inappropriateDialog.show();
        inappropriateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
        inappropriateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
    }

    @Override
    public void showSnackBar(String message) {
        Logs.i(TAG, "Show with action");
        showShortLengthSnackBar(mCoordinatorLayout, message);
    }

    @Override
    public void showSnackBar(int messageResId) {
        Logs.i(TAG, "Show with action");
        showShortLengthSnackBar(mCoordinatorLayout, messageResId);
    }

    /**
     * The report request is started without waiting for a response. The confirmation appears at
     * once, even when mUserInfoDto is null and nothing was sent.
     */
    private void reportProfile(int reportOption, String message) {
        WooApplication.sendSwrveGAEvent("DiscoverCards",
                "3-Discovery.DiscoverCards.DC_ReportUser_Submit");
        if (mUserInfoDto != null) {
            DiscoverController.getInstance(mContext).reportProfile(
                    SharedPreferenceUtil.getInstance().getWooUserId(mContext),
                    String.valueOf(mUserInfoDto.getWooId()), isMatchMade, reportOption, message);
        }
        showConfirmationAlertDialog(getString(R.string.report_confirmation),
                getString(R.string.report_confirmation_message));
        // Reports from the match box also remove the local match row for this match id.
        if (isFromMatchBox && mUserMatchId != null) {
            MatchesController.getInstance().deleteAMatchDBBasisMatchID(mUserMatchId, null);
        }
    }

    private void showConfirmationAlertDialog(String title, String message) {
        // The dialog cannot be cancelled, so OK is the only way out, and OK always sets a result
        // and finishes.
        AlertDialog confirmAlertDialog = new AlertDialog.Builder(this).setMessage(message).setTitle(title)
                .setCancelable(false).setPositiveButton(
                getResources().getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // A null mUserWooId returns 104 and raises the app-wide just-reported
                        // flag. Profiles opened from the visitor, liked, skipped or globe lists
                        // return 103 with no data, and all other profiles return 107.
                        if (mUserWooId == null) {
                            setResult(104, intent);
                            ((WooApplication) WooApplication.getAppContext()).isProfileJustReported = true;
                        } else if (isUserProfileFromVisitors || isUserProfileFromLikedMe || isUserProfileFromSkippedProfiles || isUserProfileFromWooGlobe || isUserProfileFromLikedProfiles) {
                            setResult(103);
                        } else {
                            setResult(107, intent);
                        }
                        finish();
                    }
                }).create();
        confirmAlertDialog.show();
        confirmAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.generic_red));
    }
}
