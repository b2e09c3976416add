package com.jalvovan.woo.activity.common;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.truecaller.android.sdk.ITrueCallback;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.FBRequestExtendedPermissionActivity;
import com.jalvovan.woo.activity.onboarding.FbAlbumActivity;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.listener.ProgressBarChangeListener;
import com.jalvovan.woo.manager.SumSubManager;
import com.jalvovan.woo.model.SumSubStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.agora.rtm.LocalInvitation;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Edit-profile screen with Photos, Questions and Details tabs over a single scroll view. Request
 * codes: 103 camera, 204 gallery, 105 Facebook albums, 196 Facebook authorization; permission
 * codes: 104 gallery, 102 camera.
 */
public class ActivityEditProfile extends BaseActivity implements OnImageClickListener, OnImagesDragListener,
        View.OnClickListener, DeleteImageDialogFragment.OnFragmentInteractionListener, ITrueCallback,
        QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener {

    private static final String TAG;
    boolean isNeedToChangeTabOnScroll;
    @BindView(R.id.header_work_and_edu)
    TextView mHeaderWorkEduTextView;
    @BindView(R.id.tvTabDetails)
    TextView mTvTabDetails;
    @BindView(R.id.tvTabPhotos)
    TextView mTvTabPhotos;
    @BindView(R.id.tvTabQuestions)
    TextView mTvTabQuestions;
    @BindView(R.id.labelQnA)
    TextView mTvQnAHeader;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_photo_verify)
    TextView mPhotoVerifyTextView;
    @BindView(R.id.btn_photo_verify)
    Button mBtnPhotoVerify;
    @BindView(R.id.dividerViewPhotoVerify)
    View mPhotoVerifyDividerView;
    @BindView(R.id.tv_bottom_photo_verify)
    TextView mBottomPhotoVerify;
    private DiscoverUserInfoDto mUserInfoDto;
    private Uri mCapturedImageUri;
    private String mFBAccessToken;
    private boolean isFBLogin;

    /**
     * Fills the popup's progress ring, score label and circular profile image from stored
     * preferences.
     */
    public void updateProfileNameImageAndCompletenessScore(CircularProgressBar cpbCircularProgress,
                                                           TextView tvProfileCompletenessScore, SimpleDraweeView sdvProfileImage) {
        final int progress = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this);
        cpbCircularProgress.setProgress(progress);
        cpbCircularProgress.setProgressBarChangeListener(new ProgressBarChangeListener() {
            @Override
            public void onChangeOfProgressOfCircularProgressBar(int newProgress) {
                // Clamps the label so a callback past the stored score never shows more than it;
                // with a stored score of 60, a callback of 62 still reads "60%" while 45 reads
                // "45%".
                if (newProgress > progress) {
                    tvProfileCompletenessScore.setText(progress + "%");
                } else {
                    tvProfileCompletenessScore.setText(newProgress + "%");
                }
            }
        });
        String userProfileImage = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);
        // Stays null when no image is stored or building the URL throws, and the null is passed on
        // to the image view.
        String profileImageUrl = null;
        if (userProfileImage != null && !userProfileImage.trim().isEmpty()) {
            try {
                // The crop size is the margin_72 dimension truncated to whole pixels, used for
                // both width and height, so a 216.5px dimension asks for width=216&height=216. The
                // source URL is percent-encoded so its own query string stays inside the url
                // parameter.
                profileImageUrl = "https://cdn.example/image-server/api/v3/image/crop/?width="
                        + (int) getResources().getDimension(R.dimen.margin_72) + "&height="
                        + (int) getResources().getDimension(R.dimen.margin_72) + "&url="
                        + URLEncoder.encode(userProfileImage, "utf-8");
                Logs.i(TAG, "Profile Image Url: " + profileImageUrl);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        FrescoUtility.showCircularImageViewWithoutPlaceholder(this, profileImageUrl, sdvProfileImage);
    }

    /**
     * Builds and shows the profile-completeness popup, whose text depends on gender, locale and
     * discover state.
     */
    protected void showWizardDonePopup() {

        final androidx.appcompat.app.AlertDialog.Builder profileCompletenessepleteDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View dialogView = inflater.inflate(R.layout.layout_profile_completeness_wizard_done, null);
        profileCompletenessepleteDialogBuilder.setView(dialogView);

        final CircularProgressBar cpbCircularProgress = dialogView.findViewById(R.id.circularProgressBar);
        final TextView tvProfileCompletenessScore = dialogView.findViewById(R.id.tvProfileCompletenessScore);
        final SimpleDraweeView sdvProfileImage = dialogView.findViewById(R.id.ivProfileImage);
        TextView tvHeaderDone = dialogView.findViewById(R.id.tvHeaderDone);
        TextView tvHeaderBelowDone = dialogView.findViewById(R.id.tvHeaderBelowDone);
        TextView tvBottom = dialogView.findViewById(R.id.tvBottom);

        boolean isDiscoverDataAvailable = SharedPreferenceUtil.getInstance().isDiscoverDataAvailable(this);
        boolean discoverInProgress = SharedPreferenceUtil.getInstance().isDiscoverInProgress(this);

        // Gender and selected locale are dereferenced directly, so both must be stored before this
        // popup opens.
        String gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this);
        // Female users get a score-bearing header only when discover data is ready and no discover
        // load is running. Male users always get the fixed header, with the score in the line
        // below.
        if (gender.equalsIgnoreCase(WooUtility.Gender.FEMALE.toString())) {
            if (isDiscoverDataAvailable && !discoverInProgress) {
                // Arabic puts the score in front of the header text instead of formatting it into
                // the string; with a score of 80 that is "80% " plus the header, while other
                // locales pass "80%" into String.format.
                if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    tvHeaderDone.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "% " + getResources().getString(R.string.wizard_done_header_female_discover));
                } else {
                    tvHeaderDone.setText(String.format(getResources().getString(R.string.wizard_done_header_female_discover), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "%"));
                }
                tvBottom.setText(R.string.wizard_done_bottom_discover);
            } else {
                tvHeaderDone.setText(R.string.wizard_done_header_me_section_female);
                tvBottom.setText(R.string.wizard_done_bottom_me_section);
            }
            tvHeaderBelowDone.setText(R.string.wizard_done_header_below_female);
        } else {
            if (isDiscoverDataAvailable && !discoverInProgress) {
                tvBottom.setText(R.string.wizard_done_bottom_discover);
            } else {
                tvBottom.setText(R.string.wizard_done_bottom_me_section);
            }
            if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                tvHeaderBelowDone.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "% " + getResources().getString(R.string.wizard_done_header_below_male));
            } else {
                tvHeaderBelowDone.setText(String.format(getResources().getString(R.string.wizard_done_header_below_male), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this) + "%"));
            }
            tvHeaderDone.setText(R.string.wizard_done_header_male);
        }


        updateProfileNameImageAndCompletenessScore(cpbCircularProgress, tvProfileCompletenessScore, sdvProfileImage);

        final androidx.appcompat.app.AlertDialog doneDialog = profileCompletenessepleteDialogBuilder.create();
        // Feature requests have to come before the dialog installs its content, which is why this
        // follows create() but precedes show().
        doneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isFinishing()) {
            doneDialog.show();
        }
        // Auto-dismisses after 2000 ms and moves on through goToDiscover. isFinishing is checked
        // again because the activity can finish during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityEditProfile.this.isFinishing()) {
                    doneDialog.dismiss();
                    goToDiscover();
                }
            }
        }, 2000);
    }

    /**
     * Fetches Facebook albums and opens the album picker with the response under request 105.
     */
    public void getFbAlbumsFromServer() {
        wooLoader.show();
        String wooUId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        // A Facebook-login user sends a null token; otherwise the separately stored mFBAccessToken
        // is sent.
        OnBoardingNetworkService.getInstance().getFBAlbums(wooUId, isFBLogin ? null : mFBAccessToken, new DataResponseListener() {
            @Override
            public void onSuccess(Object responseObject) {
                FBAlbumsResponse albumsResponse = (FBAlbumsResponse) responseObject;
                wooLoader.hide();
                Intent intent = new Intent(ActivityEditProfile.this, FbAlbumActivity.class);
                intent.putExtra("fb_albums_response", albumsResponse);
                startActivityForResult(intent, 105);
            }

            @Override
            public void onFailure(int errorCode, Object object, String message) {
                // On 401, Facebook-login users get the re-authorize popup; everyone else has the
                // cached token cleared in preferences and in the field, then goes through the
                // photos-only authorization (request 196). On 500 a snackbar shows only while the
                // activity is alive, and any other code only hides the loader.
                if (errorCode == 401) {
                    if (isFBLogin) {
                        displayFBReAuthorizePopup();
                    } else {
                        SharedPreferenceUtil.getInstance().updateFBAccessToken(ActivityEditProfile.this, null);
                        mFBAccessToken = null;
                        startFBAuthorizationForPhotosOnly();
                    }
                } else if (errorCode == 500) {
                    if (!ActivityEditProfile.this.isFinishing()) {
                        showSnackBar(getString(R.string.error_500));
                    }
                }
                wooLoader.hide();
            }
        });

    }

    private void openCameraToTakeSelfie() {
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // The MediaStore row is inserted before the camera check, and the camera writes the full
        // image to it through EXTRA_OUTPUT. mCapturedImageUri keeps that target for the result
        // under request 103.
        mCapturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);
        // On a device without a camera feature nothing is launched and no message is shown.
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                startActivityForResult(callCameraApplicationIntent, 103);
            } catch (ActivityNotFoundException exp) {
                showSnackBar(R.string.text_no_gallery_found);
            }
        }
    }

    private void openUserGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Lets the picker return several images at once; results come back under request 204.
        intent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 204);
        } catch (ActivityNotFoundException e) {
            showSnackBar(R.string.text_no_gallery_found);
        }
    }

    @Override
    public void onImageDeleteClicked() {

    }

    @Override
    public void onOtpRequired() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 104: {
                // Gallery (104) checks only the first result. When the system will no longer show
                // a rationale, the user is sent toward settings instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openUserGallery();
                } else if (permissions[0] != null && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_gallery);
                }
                break;
            }
            case 102: {
                // Camera (102) needs both of the first two permissions granted; the settings popup
                // shows if either can no longer show a rationale.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraToTakeSelfie();
                } else if (!shouldShowRequestPermissionRationale(permissions[0]) || !shouldShowRequestPermissionRationale(permissions[1])) {
                    showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_camera);
                }
                break;
            }

        }
    }

    private void startFBAuthorizationForPhotosOnly() {
        Intent fbRequestExintendedPermission = new Intent(this, FBRequestExtendedPermissionActivity.class);
        fbRequestExintendedPermission.putExtra("intent_key_fb_authorization_for_photos", true);
        startActivityForResult(fbRequestExintendedPermission, 196);
    }

    @OnClick({R.id.tvTabDetails, R.id.tvTabPhotos, R.id.tvTabQuestions})
    @Optional
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tvTabDetails:
                // Details and Questions clear isNeedToChangeTabOnScroll before scrolling, and
                // Photos leaves it unchanged.
                isNeedToChangeTabOnScroll = false;
                selectTab(2);
                // A header top of 0 skips the scroll entirely; otherwise the scroll starts 300 ms
                // after the tap.
                final int scrollYofEducationWork = mHeaderWorkEduTextView.getTop();
                if (scrollYofEducationWork != 0) {
                    nestedScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.smoothScrollTo(0, scrollYofEducationWork);
                        }
                    }, 300);
                }
                break;
            case R.id.tvTabPhotos:
                selectTab(0);
                nestedScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.smoothScrollTo(0, 0);
                    }
                }, 300);
                break;
            case R.id.tvTabQuestions:
                isNeedToChangeTabOnScroll = false;
                selectTab(1);
                final int scrolylofQnA = mTvQnAHeader.getTop();
                if (scrolylofQnA != 0) {
                    nestedScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.smoothScrollTo(0, scrolylofQnA);
                        }
                    }, 300);
                }
                break;
        }
    }

    /**
     * 0 is Photos, 1 Questions and 2 Details. The selected tab gets a white background (rounded on
     * the outer ends, plain in the middle) and the selected text color, while the others turn
     * transparent with white text. Other positions change nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 2:
                mTvTabPhotos.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mTvTabQuestions.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mTvTabDetails.setBackgroundResource(R.drawable.rect_solid_white_right_rounded);
                mTvTabPhotos.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTvTabDetails.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
                mTvTabQuestions.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 1:
                mTvTabPhotos.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mTvTabDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mTvTabQuestions.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                mTvTabPhotos.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTvTabDetails.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTvTabQuestions.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
                break;
            case 0:
                mTvTabPhotos.setBackgroundResource(R.drawable.rect_solid_white_left_rounded);
                mTvTabDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mTvTabQuestions.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mTvTabPhotos.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
                mTvTabDetails.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTvTabQuestions.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }

    public void onVerifyYourPhotoClick(View view) {
        WooApplication.sendFirebaseEvent("EDIT_PROFILE_PROFILE_VERIFICATION_TAP");
        WooApplication.logEventsOnMixPanel("EDIT_PROFILE_PROFILE_VERIFICATION_TAP");
        wooLoader.show();
        // The loader shown here is hidden in onPhotoVerifyDone; tokenExpire repeats the same token
        // request.
        SumSubManager.INSTANCE.getSumSubAccessToken(this, true, this);

    }

    // Photo verification done
    @Override
    public void onPhotoVerifyDone() {
        wooLoader.hide();
        String verificationStatus = SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(this);
        // Only a SUCCESS status marks the loaded profile verified, but the verify layout is
        // refreshed for every status.
        if (verificationStatus != null && verificationStatus.equalsIgnoreCase(SumSubStatus.SUCCESS.name())) {
            if (mUserInfoDto != null)
                mUserInfoDto.setProfileVerified(true);
        }
        enableDisablePhotoVerification();
    }


    @Override
    public void tokenExpire() {
        SumSubManager.INSTANCE.getSumSubAccessToken(this, true, this);
    }

    // Photo verification hide/show layout
    private void enableDisablePhotoVerification() {
        // The feature flag gates everything; with it off the layout stays hidden whatever status
        // is stored.
        boolean isProfileVerificationOn = SharedPreferenceUtility.getInstance().getValueFromPreference(this, "pref_woo", "sp_key_profile_verification_on");
        if (isProfileVerificationOn) {
            String photoVerificationStatus = SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(this);
            if (photoVerificationStatus != null && (photoVerificationStatus.equalsIgnoreCase(SumSubStatus.PENDING.name())
                    || photoVerificationStatus.equalsIgnoreCase(SumSubStatus.INITIATED.name()) || photoVerificationStatus.equalsIgnoreCase(SumSubStatus.RETRY.name()))) {
                //If profile verification status is pending, initiated, retry then it is available on My profile to verify
                showHidePhotoVerifyLayout(true);
            } else if ((photoVerificationStatus != null && photoVerificationStatus.equalsIgnoreCase(SumSubStatus.INPROCESS.name()))) {
                //If profile verification status is in process then show it on the My profile screen and disable the verify button
                showHidePhotoVerifyLayout(true);
                // Must run after showHidePhotoVerifyLayout(true), which enables the button; this
                // keeps the layout visible but the button disabled while the status is INPROCESS.
                mBtnPhotoVerify.setEnabled(false);
                mBottomPhotoVerify.setText(R.string.photo_verify_under_review);
            } else {
                //Any other status (e.g. success or rejected) hides the photo verify layout
                showHidePhotoVerifyLayout(false);
            }
        } else {
            //profile verification not available for the user, then hide photo verify layout from ui
            showHidePhotoVerifyLayout(false);
        }
    }

    private void showHidePhotoVerifyLayout(boolean enabled) {
        // The button's enabled state and the visibility of all four views always move together.
        if (enabled) {
            mBtnPhotoVerify.setEnabled(true);
        } else {
            mBtnPhotoVerify.setEnabled(false);
        }
        mPhotoVerifyTextView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mBtnPhotoVerify.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mPhotoVerifyDividerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mBottomPhotoVerify.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        super.onLocalInvitationReceivedByPeer(invitation);
    }

    /**
     * Returns false while the feature flag is off, even if SUCCESS is stored.
     */
    private boolean isMyProfileVerified() {
        boolean isProfileVerificationOn = SharedPreferenceUtility.getInstance().getValueFromPreference(this, "pref_woo", "sp_key_profile_verification_on");
        if (isProfileVerificationOn) {
            String photoVerificationStatus = SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(this);
            return photoVerificationStatus != null && photoVerificationStatus.equalsIgnoreCase(SumSubStatus.SUCCESS.name());
        } else return false;
    }

    public void hideWaitingDialog() {

    }

    /**
     * Each constant's value equals its own name.
     */
    enum ActionType {
        addPics("addPics"),
        addTags("addTags"),
        addPersonalQuote("addPersonalQuote"),
        addPhoneNumber("addPhoneNumber"),
        addHeight("addHeight"),
        addEducation("addEducation"),
        addWork("addWork"),
        addReligion("addReligion"),
        addWooQuestion("addWooQuestion");

        String value;

        ActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum SpinnerType {
        NAME,
        DESIGNATION,
        COMPANY,
        DEGREE,
        COLLEGE,
        RELIGION
    }

    /**
     * Each constant's value equals its own name.
     */
    enum TagDtoType {
        USER_WORK("USER_WORK"),
        USER_EDUCATION("USER_EDUCATION"),
        USER_WORK_CUSTOM("USER_WORK_CUSTOM"),
        USER_EDUCATION_CUSTOM("USER_EDUCATION_CUSTOM"),
        NONE("NONE");
        String value;

        TagDtoType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
