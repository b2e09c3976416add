package com.jalvovan.woo.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueProfile;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.DownloadingImageActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.DragDropFragment;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;

/**
 * Edit profile screen. It holds the photo grid, work and education tags, ethnicity, and phone
 * verification callbacks, and sends edits to the server.
 */
public class ActivityEditProfile extends BaseActivity implements OnImageClickListener,
        OnImagesDragListener, View.OnClickListener, QuestionAnswerFragment.OnFragmentInteractionListener, DeleteImageDialogFragment.OnFragmentInteractionListener,
        ITrueCallback, PhotoVerifyListener {
    private static final String screenName;
    public static final int COMPANY = 0;
    public static final int COLLEGE = 1;
    private static final String TAG;
    private static final StringBuilder stringSection;
    private static final StringBuilder eventName;
    private static final StringBuilder eventSeparator;

    @BindView(R.id.tvDesignation)
    TextView tvDesignation;

    @BindView(R.id.tvDegree)
    TextView tvDegree;

    @BindView(R.id.tvEthnicity)
    TextView tvEthnicity;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout; // this coordinator layout is and should be only used for showing of snakebar

    private ArrayList<Tag> listCompany = new ArrayList<Tag>();
    private ArrayList<Tag> listCollege = new ArrayList<Tag>();
    private ArrayList<Tag> listDesignation = new ArrayList<Tag>();
    private ArrayList<Tag> listDegree = new ArrayList<Tag>();
    private EditProfileServerDto editProfileServerDto;
    private int selectedImageId;
    private String mWooId;
    private Dialog optionsAddPhotoDialog;
    private boolean isCloseButtonPressed;
    private boolean isFromWizard;
    private boolean isPreSyncState;
    private boolean isApiCallInProgress;
    // Images shown on the edit profile screen.
    private ArrayList<WooAlbum> localImagesList = new ArrayList<>();
    private DiscoverUserInfoDto mUserInfoDto;

    /**
     * Only DESIGNATION, COMPANY, DEGREE and COLLEGE are acted on when a picker result arrives.
     */
    enum SpinnerType {
        NAME,
        DESIGNATION,
        COMPANY,
        DEGREE,
        COLLEGE,
        RELIGION
    }

    private void getUpdatedDataAndUpdateCorrespondingView(SpinnerType spinnerType, Intent data) {
        ArrayList<Tag> listOfTags = data.getParcelableArrayListExtra("tagsList");
        // A missing position extra falls back to 0, the first tag.
        int positionSelected = data.getIntExtra("positionOfSelectedTag", 0);
        // NAME and RELIGION reach no case here, so results for them change nothing.
        switch (spinnerType) {

            case DESIGNATION:
                reflectDesignationChange(listOfTags, positionSelected);
                break;

            case DEGREE:
                reflectDegreeChange(listOfTags, positionSelected);
                break;

            case COMPANY:
                reflectCompanyChange(listOfTags, positionSelected);
                break;

            case COLLEGE:
                reflectCollegeChange(listOfTags, positionSelected);
                break;
        }
    }

    private void reflectDesignationChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetRole");
        WooApplication.sendFirebaseEvent("EditProfile_SetRole");
        listDesignation.clear();
        listDesignation.addAll(listOfTags);
        if (editProfileServerDto == null)
            editProfileServerDto = new EditProfileServerDto();
        // positionSelected indexes the list just copied from the result, so it must lie within
        // listOfTags.
        Tag selectedDesignation = listDesignation.get(positionSelected);
        editProfileServerDto.addDesignation(selectedDesignation);
        setTextColorForSelectedAndUnselectedState(tvDesignation, true);
        tvDesignation.setText(selectedDesignation.getName());
        // In the pre-sync state only the designation itself is stored and shown. The paired
        // company lookup is skipped.
        if (isPreSyncState == true)
            return;
        // Designation and company are paired by a shared tag id. The pairing runs only when the
        // chosen designation's id is neither 1 nor 2, a company is already set, and that company's
        // id is not 2. It then selects the company whose tag id equals the designation's.
        if (selectedDesignation.getTagId() != 2l && selectedDesignation.getTagId() != 1l
                && editProfileServerDto.getCompany().size() != 0
                && editProfileServerDto.getCompany().get(0).getTagId() != 2l) {
            int positionOfComapny = getCorrespondingTagIndex(selectedDesignation.getTagId(), listCompany);
            // -1 means no company in listCompany shares the designation's tag id. The company
            // already stored in the DTO is then left as it was.
            if (positionOfComapny == -1)
                return;
            Tag selectedCompany = listCompany.get(positionOfComapny);
            selectedCompany.setSelected(true);
            editProfileServerDto.addCompany(selectedCompany);
        }
    }

    private void reflectCompanyChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetCompany");
        WooApplication.sendFirebaseEvent("EditProfile_SetCompany");
        listCompany.clear();
        listCompany.addAll(listOfTags);
        Tag selectedCompany = listCompany.get(positionSelected);
        editProfileServerDto.addCompany(selectedCompany);
        // Mirrors the designation pairing: picks the designation with the same tag id, subject to
        // the same id 1 and 2 exclusions. Unlike the designation path, this path has no pre-sync
        // check. It also rewrites tvDesignation because the paired value is visible.
        if (selectedCompany.getTagId() != 2l && selectedCompany.getTagId() != 1l
                && editProfileServerDto.getDesignation().size() != 0
                && editProfileServerDto.getDesignation().get(0).getTagId() != 2l) {
            int positionOfDesignation = getCorrespondingTagIndex(selectedCompany.getTagId(), listDesignation);
            if (positionOfDesignation == -1)
                return;
            Tag selectedDesignation = listDesignation.get(positionOfDesignation);
            selectedDesignation.setSelected(true);
            tvDesignation.setText(selectedDesignation.getName());
            editProfileServerDto.addDesignation(selectedDesignation);
        }
    }

    private void reflectDegreeChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetDegree");
        WooApplication.sendFirebaseEvent("EditProfile_SetDegree");
        listDegree.clear();
        listDegree.addAll(listOfTags);
        if (editProfileServerDto == null)
            editProfileServerDto = new EditProfileServerDto();
        Tag selectedDegree = listDegree.get(positionSelected);
        editProfileServerDto.addDegree(selectedDegree);
        setTextColorForSelectedAndUnselectedState(tvDegree, true);
        tvDegree.setText(selectedDegree.getName());
        if (isPreSyncState == true)
            return;
        // Same pairing rule between degree and college, keyed on the shared tag id and skipped in
        // the pre-sync state.
        if (selectedDegree.getTagId() != 2l && selectedDegree.getTagId() != 1l
                && editProfileServerDto.getCollege().size() != 0
                && editProfileServerDto.getCollege().get(0).getTagId() != 2l) {
            int positionOfCollege = getCorrespondingTagIndex(selectedDegree.getTagId(), listCollege);
            if (positionOfCollege == -1)
                return;
            Tag selectedCollege = listCollege.get(positionOfCollege);
            selectedCollege.setSelected(true);
            editProfileServerDto.addCollege(selectedCollege);
        }
    }

    private void reflectCollegeChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetCollege");
        WooApplication.sendFirebaseEvent("EditProfile_SetCollege");
        listCollege.clear();
        listCollege.addAll(listOfTags);
        Tag selectedCollege = listCollege.get(positionSelected);
        editProfileServerDto.addCollege(selectedCollege);
        // College-to-degree pairing, also updating tvDegree text; ids 1 and 2 never trigger it.
        if (selectedCollege.getTagId() != 2l && selectedCollege.getTagId() != 1l
                && editProfileServerDto.getDegree().size() != 0
                && editProfileServerDto.getDegree().get(0).getTagId() != 2l) {
            int positionOfDegree = getCorrespondingTagIndex(selectedCollege.getTagId(), listDegree);
            if (positionOfDegree == -1)
                return;
            Tag selectedDegree = listDegree.get(positionOfDegree);
            selectedDegree.setSelected(true);
            tvDegree.setText(selectedDegree.getName());
            editProfileServerDto.addDegree(selectedDegree);
        }
    }

    private void sendPhoneVerifyAccessTokenToServer(String mAccessToken, TrueProfile truDetails, IAppConstant.VerificationMode mVerificationMode, String mVerificationState) {
        sendPhoneVerifyAccessTokenToServer(mAccessToken, truDetails, mVerificationMode, mVerificationState, true, new DataResponseListener() {
            @Override
            public void onSuccess(final Object obj) {
                // The discover refresh is broadcast on every success, even when the activity is
                // finishing or the response is null. The UI is only touched when neither is the
                // case.
                Intent refreshDiscoverProfilesObject = new Intent("broadcast_refresh_discover_profiless");
                LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(refreshDiscoverProfilesObject); // reload the Array in discover screen
                if (!ActivityEditProfile.this.isFinishing() && obj != null) {
                    wooLoader.hide();
                    mUserInfoDto = (DiscoverUserInfoDto) obj;
                    updateUIWithUserInfo();
                }
            }

            @Override
            public void onFailure(final int errorCode, Object obj, String message) {

            }
        });
    }

    private void updatedEthnicityInServerDtoAndUi(ArrayList<Ethnicity> ethnicityList) {
        // Names are joined with a comma and no space, e.g. ["A", "B"] gives "A,B". An empty list
        // leaves the text null, which clears the view.
        String ethnicity = null;
        for (Ethnicity item : ethnicityList) {
            if (ethnicity == null) {
                ethnicity = item.getName();
            } else {
                ethnicity = ethnicity + "," + item.getName();
            }
        }
        tvEthnicity.setText(ethnicity);
        // The full selection list is kept on the view itself as its tag.
        tvEthnicity.setTag(ethnicityList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The image list is stored as Serializable. Restore casts it back to ArrayList<WooAlbum>,
        // so its items must stay serializable.
        outState.putInt("selectedImageId", selectedImageId);
        outState.putSerializable("images", localImagesList);
        Logs.i("test", "onSaveInstanceState called  " + selectedImageId);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImageId = savedInstanceState.getInt("selectedImageId");
        localImagesList = (ArrayList<WooAlbum>) savedInstanceState.getSerializable("images");
        Logs.i("test", "onRestoreInstanceState called  " + selectedImageId + "localImagesList " + localImagesList);
    }

    @Override
    public void onAddImageClicked(int imageId) {
        WooApplication.sendFirebaseEvent("EditProfile_AddPhoto");
        // An id of 0 keeps the previously selected slot, so the picked photo lands where the last
        // selection was.
        if (imageId != 0) selectedImageId = imageId;

        optionsAddPhotoDialog = new Dialog(this);
        optionsAddPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsAddPhotoDialog.setContentView(R.layout.layout_choose_option_add_photo);
        optionsAddPhotoDialog.show();

        TextView gallery = (TextView) optionsAddPhotoDialog.findViewById(R.id.btnGallery);
        TextView facebook = (TextView) optionsAddPhotoDialog.findViewById(R.id.btnFacebook);
        TextView cameraButton = (TextView) optionsAddPhotoDialog.findViewById(R.id.btnCamera);

        // All three options route to this activity's onClick, which must tell them apart by view
        // id.
        gallery.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        facebook.setOnClickListener(this);
    }

    @Override
    public void onEditImageClicked(int imageId, WooAlbum imageData) {
        if (isOnline(mCoordinatorLayout, true, false)) {
            WooApplication.sendFirebaseEvent("EditProfile_EditPhoto");
            boolean isImageProfile = false;
            // The image counts as the profile picture only when it is marked so and no other
            // approved picture exists in the local list.
            if (imageData.isProfilePic() && !isWooAlbumContainsAnotherApprovedPic(localImagesList, imageData.getObjectId()))
                isImageProfile = true;
            selectedImageId = imageId;
            Intent intent = new Intent(this, DownloadingImageActivity.class);
            intent.putExtra("isFromEditProfileForEditImage", true);
            intent.putExtra("photoUrl", imageData.getSrcBig());
            intent.putExtra("photoId", imageData.getObjectId());
            intent.putExtra("intent_key_only_approved_profile_pic", isImageProfile);
            // Request code 107 identifies the edit-image result.
            startActivityForResult(intent, 107);
        }
    }

    @Override
    public void onDeleteImageClicked(final int imageId, final WooAlbum wooAlbum, final int position) {
        if (isOnline(mCoordinatorLayout, true, false)) {
            WooApplication.sendFirebaseEvent("EditProfile_Grid_Delete");
            // Rejected photos are checked first. A rejected profile picture therefore gets the
            // rejected-photo alert, not the main-picture alert. The comparison is case-sensitive.
            if (wooAlbum.getPhotoStatus().equals("REJECTED"))
                showAlertOnDeleteIncompatiblePic(imageId, wooAlbum);
            else if (wooAlbum.isProfilePic() && !isWooAlbumContainsAnotherApprovedPic(localImagesList, wooAlbum.getObjectId())) {
                showAlertOnDeleteMainPic(true);
            } else {
                showDeleteConfirmDialog(wooAlbum, position);
            }
        }
    }

    @Override
    public void onImagesReOrdered(ArrayList<WooAlbum> reOrderedImages) {
        EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
        editProfileServerNewDto.setWooAlbum(reOrderedImages);
        Gson gson = new Gson();
        String rearrangedImages = gson.toJson(editProfileServerNewDto);
        // Raised before the request and cleared in both callbacks. It is cleared even when the
        // success object is not a DiscoverUserInfoDto.
        isApiCallInProgress = true;
        // The first image of the reordered list is sent as the profile picture id, so the list
        // must hold at least one image. The whole album is sent as JSON.
        MeController.getInstance(this).submitUserProfileInformation(mWooId, String.valueOf(reOrderedImages.get(0).getObjectId()), rearrangedImages, new DataResponseListener() {
            @Override
            public void onSuccess(final Object obj) {
                if (obj instanceof DiscoverUserInfoDto) {
                    DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) obj;
                    // The server's album replaces the local list so the grid shows the order the
                    // server accepted.
                    localImagesList = (ArrayList<WooAlbum>) discoverUserInfoDto.getWooAlbum();
                    updateProfileCompletenessScore(discoverUserInfoDto.getProfileCompletenessScore());
                    Logs.v(TAG, "isStripeEmailAvailable: ");
                    SharedPreferenceUtil.getInstance().setStripeEmailAvailable(ActivityEditProfile.this, discoverUserInfoDto.isStripeEmailAvailable());
                    SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(ActivityEditProfile.this, discoverUserInfoDto.isCashfreeEmailAvailable());
                    ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;
                    refreshImageFragmentWithUpdatedData();
                }
                isApiCallInProgress = false;
            }

            @Override
            public void onFailure(final int errorCode, Object obj, String message) {
                isApiCallInProgress = false;
                showSnackBar(R.string.error_msg_generic);
            }
        });

    }

    @Override
    public void onImageDraggedAsProfilePicError() {
        showAlertOnDraggingNonApprovedAsProfilePic();
    }

    private void removeImageFromPhotoFragment(ArrayList<WooAlbum> imageData) {
        RelativeLayout selectedParentView = (RelativeLayout) ((DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control")).getView().findViewById(selectedImageId);
        FragmentTransaction photoFragment = getSupportFragmentManager().beginTransaction();
        DragDropFragment dragDropFragment = new DragDropFragment(this);
        dragDropFragment.imageDataArrayList = imageData;
        // Reusing the "photo_drag_control" tag keeps later lookups finding the new fragment.
        // commitAllowingStateLoss lets the swap run even after state has been saved, but such a
        // swap is not kept across restore.
        photoFragment.replace(R.id.imageFragment, dragDropFragment, "photo_drag_control").commitAllowingStateLoss();
        buildAndSendGASwrveEvents("EP_RemovePhoto");
        WooApplication.sendFirebaseEvent("EditProfile_RemovePhoto");
    }

    private void deleteImageFromServer(long mPhotoId) {
        wooLoader.show();
        OnBoardingNetworkService.getInstance().deletePhotoFromServer(mWooId, mPhotoId + "", new DataResponseListener() {
            @Override
            public void onSuccess(final Object obj) {
                // A null response keeps the current list, but the grid is still refreshed and the
                // loader hidden. A null album becomes an empty list, so the grid never receives
                // null.
                if (obj != null) {
                    PhotoModificationResponse photoModificationResponse = (PhotoModificationResponse) obj;
                    updateProfileCompletenessScore(photoModificationResponse.getProfileCompletenessScore());
                    if (photoModificationResponse.getWooAlbum() != null)
                        localImagesList = new ArrayList<WooAlbum>(photoModificationResponse.getWooAlbum());
                    else
                        localImagesList = new ArrayList<WooAlbum>();
                }
                refreshImageFragmentWithUpdatedData();
                wooLoader.hide();
            }

            @Override
            public void onFailure(final int errorCode, Object obj, String message) {
                wooLoader.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Inside the wizard, back behaves like Done and returns a result. Otherwise it goes
        // through the close handling.
        if (isFromWizard)
            onBackButtonClick(null);
        else
            handleBackCrossFunctionality();
    }

    private void buildAndSendGASwrveEvents(String storedAction2) {
        // eventName is a static shared builder, so it is emptied before each build. Being
        // unsynchronised, it is only sound when used from one thread.
        eventName.setLength(0);
        eventName.append(stringSection).append(eventSeparator).append(screenName).append(eventSeparator).append(storedAction2);
        WooApplication.sendSwrveGAEvent(screenName, eventName.toString());
    }

    @Optional
    @OnClick(R.id.btnDone)
    public void onBackButtonClick(View view) {
        // The caller receives the back-pressed flag and the current user DTO with RESULT_OK.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("intent_key_back_pressed", true);
        returnIntent.putExtra("USER:DTO", mUserInfoDto);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Optional
    @OnClick(R.id.btnCross)
    public void onClickClose(View view) {
        // Set first so the flag is already true when onClickDone runs.
        isCloseButtonPressed = true;
        onClickDone();
    }

    /**
     * This method will show profile completeness wizard exit dialog(wizard steps exit here)
     */
    protected void showWizardExitPopup() {
        int profileScore = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(ActivityEditProfile.this);
        int profileScoreFallbackThreshold = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(ActivityEditProfile.this);
        //if profile score is lesser than threshold shown dialog with complete profile or later button
        if (profileScore < profileScoreFallbackThreshold) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater factory = LayoutInflater.from(getApplicationContext());
            final View dialogLayout = factory.inflate(R.layout.layout_profile_completeness_wizard_exit, null);
            builder.setView(dialogLayout);
            final CircularProgressBar progressBar = (CircularProgressBar) dialogLayout.findViewById(R.id.circularProgressBar);

            final TextView tvProfileCompletenessScore = (TextView) dialogLayout.findViewById(R.id.tvProfileCompletenessScore);
            final SimpleDraweeView ivProfile = (SimpleDraweeView) dialogLayout.findViewById(R.id.ivProfileImage);
            final TextView tvProfileCompletenessPercent = (TextView) dialogLayout.findViewById(R.id.tvPercentage);

            TextView tvBottomLabel = (TextView) dialogLayout.findViewById(R.id.tvBottom);
            TextView tvTop = (TextView) dialogLayout.findViewById(R.id.tvTop);
            TextView btnContinueEditing = (TextView) dialogLayout.findViewById(R.id.btnContinueEditing);
            TextView btnDoLater = (TextView) dialogLayout.findViewById(R.id.btnDoLater);
            tvTop.setText(getResources().getString(R.string.wizard_exit_your_profile_is));
            btnContinueEditing.setText(getResources().getString(R.string.wizard_btn_continue_editing));
            btnDoLater.setText(getResources().getString(R.string.wizard_btn_do_later));

            String selectedLanguage = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(ActivityEditProfile.this);

            String genderString = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(ActivityEditProfile.this);
            if (genderString.equalsIgnoreCase(WooUtility.Gender.FEMALE.toString())) {
                // Arabic text is built by concatenation, not String.format. Threshold 70 yields
                // "<prefix> 70% <suffix>". Other locales pass "70%" as the format argument.
                if (selectedLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                    tvBottomLabel.setText(getString(R.string.for_a_higher_chance_to_meet_the_right_people) + " " + SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(ActivityEditProfile.this) + "% " + getString(R.string.complete_upto));
                else
                    tvBottomLabel.setText(String.format(getString(R.string.wizard_exit_bottom_female), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(ActivityEditProfile.this) + "%"));
            } else {
                if (selectedLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                    tvBottomLabel.setText(getString(R.string.to_increase_your_popularity) + " " + SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(ActivityEditProfile.this) + "% " + getString(R.string.complete_upto));
                else
                    tvBottomLabel.setText(String.format(getString(R.string.wizard_exit_bottom_male), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFallbackThresholdFromPreference(ActivityEditProfile.this) + "%"));
            }
            if (selectedLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                tvProfileCompletenessPercent.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(ActivityEditProfile.this) + "% " + getResources().getString(R.string.wizard_exit_profile_completeness_score));

            } else {
                tvProfileCompletenessPercent.setText(String.format(getResources().getString(R.string.wizard_exit_profile_completeness_score), SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(ActivityEditProfile.this) + "%"));
            }
            updateProfileNameImageAndCompletenessScore(progressBar, tvProfileCompletenessScore, ivProfile);
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Showing a dialog for a finishing activity has no valid window. The listeners set
            // below still work because clicks arrive after show.
            if (!isFinishing())
                dialog.show();
            //handle continue editing button click and dialog will dismiss
            btnContinueEditing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateUIWithUserInfo();
                    dialog.dismiss();
                }
            });
            //handle do later profile completeness dialog button click
            btnDoLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToDiscover();
                }
            });

        } else {
            //navigate to discover screen
            goToDiscover();
        }
    }

    /**
     * Opens the home screen on top of the back stack.
     */
    private void goToDiscover() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("isFromWizard", true);
        // CLEAR_TOP finishes any activities above an existing HomeActivity in the task, this
        // screen included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
