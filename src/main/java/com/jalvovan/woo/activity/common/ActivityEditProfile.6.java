package com.jalvovan.woo.activity.common;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.truecaller.android.sdk.ITrueCallback;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.NewUserNoPicNew;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.DragDropFragment;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.UploadWorker;
import com.jalvovan.woo.model.WooAlbumList;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Edit-profile screen. It keeps the edited values in editProfileServerDto, apart from the loaded
 * profile in mUserInfoDto, and routes child-screen results through onActivityResult.
 */
public class ActivityEditProfile extends BaseActivity implements
        OnImageClickListener, OnImagesDragListener, View.OnClickListener,
        DeleteImageDialogFragment.OnFragmentInteractionListener,
        ITrueCallback, QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener {
    private static final String TAG;
    public static final int COMPANY = 0;
    public static final int COLLEGE = 1;

    enum SpinnerType {
        NAME, DESIGNATION, COMPANY, DEGREE, COLLEGE, RELIGION
    }

    @BindView(R.id.tvTabCm)
    TextView tvCM;
    @BindView(R.id.tvSelectedHeight)
    TextView tvSelectedHeight;

    private DiscoverUserInfoDto mUserInfoDto;
    private int maxHeight;
    private int minHeight;

    private String mFBAccessToken;

    private boolean isHeightSelectedInFt, isShownDefaultHeight;
    private boolean isPreSyncState;
    private boolean isFromWizard;
    private boolean isPicturesEdited;

    private Uri mCapturedImageUri;

    @BindView(R.id.tvTabFt)
    TextView tvFT;
    @BindView(R.id.sbHeight)
    SeekBar mSeekBar;
    @BindView(R.id.tvMaxHeight)
    TextView mTvMaxHeight;
    @BindView(R.id.tvMinHeight)
    TextView mTvMinHeight;

    private EditProfileServerDto editProfileServerDto;

    private ArrayList<WooAlbum> localImagesList = new ArrayList<>();

    private boolean isTagsModified() {
        //For TAGS
        ArrayList<Tag> currentUserTags = new ArrayList<>();
        if (mUserInfoDto.getTags() != null) {
            currentUserTags.addAll(mUserInfoDto.getTags());
        }
        ArrayList<Tag> newUserTags = editProfileServerDto.getTagsDtos();

        //Case1 : size not matching
        if (currentUserTags.size() != newUserTags.size()) {
            return true;
        }
        //Case 2: size is 0 in both cases
        if (currentUserTags.size() == 0) {
            return false;
        }

        // size of list is equal, then do for each element comparison
        boolean foundNonMatchingOne = false;
        for (int i = 0; i < currentUserTags.size(); i++) {
            boolean isFoundInCurrentList = false;
            long tagId = currentUserTags.get(i).getTagId();
            //For each element of original list, check in new list
            for (int j = 0; j < newUserTags.size(); j++) {
                if (tagId == newUserTags.get(j).getTagId()) {
                    isFoundInCurrentList = true;
                    break;
                }
            }

            if (!isFoundInCurrentList) {
                foundNonMatchingOne = true;
                break;
            }
        }

        return foundNonMatchingOne;
    }

    private boolean isRelationShipLifeStyleTagsModified() {
        List<?> oldRelationLifeTagList = new ArrayList<>();
        if (mUserInfoDto != null && mUserInfoDto.getRelationShipAndLifeStyle() != null) {
            oldRelationLifeTagList = mUserInfoDto.getRelationShipAndLifeStyle();
        }
        // Set comparison ignores order and duplicates and relies on the elements' equals. A null
        // old list counts as empty.
        Set setOld = new HashSet(oldRelationLifeTagList);

        Set setNew = new HashSet(editProfileServerDto.getRelationShipAndLifeStyle());
        return !setOld.equals(setNew);
    }


    private void initializeHeightController() {
        //Set Minimum Height
        minHeight = 122;
        maxHeight = 242;
        // One seek-bar step is one centimetre, which gives 120 steps between 122 and 242 cm.
        mSeekBar.setMax(maxHeight - minHeight);

        // The stored type must be one of the HeightType constant names, or valueOf throws.
        switch (IAppConstant.HeightType.valueOf(mUserInfoDto.getShowHeightType())) {
            case INCHES:
                isHeightSelectedInFt = true;
                tvFT.setBackgroundResource(R.drawable.rect_solid_white_right_rounded);
                tvFT.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
                tvCM.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                tvCM.setTextColor(ContextCompat.getColor(this, R.color.white));

                mTvMinHeight.setText(WooUtility.cmToInch(minHeight));
                mTvMaxHeight.setText(WooUtility.cmToInch(maxHeight));
                break;

            case CM:
                isHeightSelectedInFt = false;
                tvCM.setBackgroundResource(R.drawable.rect_solid_white_left_rounded);
                tvCM.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
                tvFT.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                tvFT.setTextColor(ContextCompat.getColor(this, R.color.white));

                mTvMinHeight.setText("" + minHeight);
                mTvMaxHeight.setText("" + maxHeight);
                break;
        }

        // The listener is removed before setProgress so this programmatic change does not reach
        // heightChangeListener. It is attached again once the initial height is shown.
        mSeekBar.setOnSeekBarChangeListener(null);
        int heightCM = 0;
        // With no saved height, the bar shows the minimum and the screen is marked as showing a
        // default rather than a user choice.
        if (mUserInfoDto.getHeight() == null) {
            heightCM = minHeight;
            isShownDefaultHeight = true;
        } else {
            // The saved height is in inches and is converted so it fits the centimetre-based bar.
            heightCM = WooUtility.inchToCm(mUserInfoDto.getHeight());
            isShownDefaultHeight = false;
        }

        // Progress is an offset from minHeight in whole centimetres, from 0 to 120. For example,
        // 170 cm gives progress 48, and progress 48 maps back to 122 + 48 = 170 cm.
        mSeekBar.setProgress(heightCM - minHeight);
        updateHeight(heightCM, false);
        mSeekBar.setOnSeekBarChangeListener(heightChangeListener);
        // The outgoing DTO starts with the user's current unit, so the unit changes only if a tab
        // is toggled.
        editProfileServerDto.setShowHeightType(mUserInfoDto.getShowHeightType());
    }

    @OnClick({R.id.tvTabCm, R.id.tvTabFt})
    public void onClickHeightToggler(View v) {
        switch (v.getId()) {
            case R.id.tvTabCm:
                // Tapping either tab counts as a user choice and clears the default flag, even
                // when that unit is already selected.
                isShownDefaultHeight = false;
                if (isHeightSelectedInFt) {
                    toggleHeight();
                }
                break;

            case R.id.tvTabFt:
                isShownDefaultHeight = false;
                if (!isHeightSelectedInFt) {
                    toggleHeight();
                }
                break;
        }

    }

    private void updateHeight(int receivedHeightInCm, boolean isJustToggled) {
        Logs.d(TAG, "Received Height: " + receivedHeightInCm);
        if (isHeightSelectedInFt) {
            tvSelectedHeight.setText(WooUtility.cmToInch(receivedHeightInCm));
            mTvMinHeight.setText(WooUtility.cmToInch(minHeight));
            mTvMaxHeight.setText(WooUtility.cmToInch(maxHeight));
            // The stored height is always the cmToInch form, whichever unit is shown. A toggle
            // passes isJustToggled so that only the labels change, not the stored value.
            if (!isJustToggled) {
                editProfileServerDto.setHeight(tvSelectedHeight.getText().toString());
            }
        } else {
            tvSelectedHeight.setText(String.valueOf(receivedHeightInCm));
            mTvMinHeight.setText(String.valueOf(minHeight));
            mTvMaxHeight.setText(String.valueOf(maxHeight));
            if (!isJustToggled) {
                editProfileServerDto.setHeight(WooUtility.cmToInch(receivedHeightInCm));
            }
        }
        Logs.d(TAG, "Updated Height : " + tvSelectedHeight.getText().toString());
    }


    private void toggleHeight() {
        isHeightSelectedInFt = !isHeightSelectedInFt;
        // The seek bar always holds centimetres, so the current height is rebuilt from it whatever
        // unit was displayed before the toggle.
        int heightInCm = mSeekBar.getProgress() + minHeight;
        updateHeight(heightInCm, true);
        if (isHeightSelectedInFt) {
            editProfileServerDto.setShowHeightType(IAppConstant.HeightType.INCHES.getValue());

            tvFT.setBackgroundResource(R.drawable.rect_solid_white_right_rounded);
            tvFT.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
            tvCM.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            tvCM.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            editProfileServerDto.setShowHeightType(IAppConstant.HeightType.CM.getValue());

            tvCM.setBackgroundResource(R.drawable.rect_solid_white_left_rounded);
            tvCM.setTextColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
            tvFT.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            tvFT.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void refreshImageFragmentWithUpdatedData() {
        if (localImagesList == null) {
            localImagesList = new ArrayList<>();
        }
        // Both DTOs get their own copy of the list, but the WooAlbum objects are shared. The
        // fragment gets the live list itself.
        editProfileServerDto.setWooAlbum(new ArrayList<>(localImagesList));
        mUserInfoDto.setWooAlbum(new ArrayList<>(localImagesList));
        DragDropFragment df = new DragDropFragment(this);
        df.imageDataArrayList = localImagesList;
        df.isProfileVerified = mUserInfoDto.isProfileVerified() || isMyProfileVerified();
        // commitAllowingStateLoss lets this run from onActivityResult or an upload callback after
        // the state has been saved, without throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.imageFragment, df, "photo_drag_control").commitAllowingStateLoss();
        updateUserImageInPreferences(localImagesList);
        // This is set on every refresh, including refreshes triggered by finished uploads.
        isPicturesEdited = true;
    }

    private void showDeleteConfirmDialog(WooAlbum wooAlbum, int position) {
        // Ordinary photos use the position as it is. For the profile picture, the position is
        // doubled and the margin_small pixel offset is added, for example position p gives 2p +
        // margin_small.
        int dialogPosition = !wooAlbum.isProfilePic() ? position :
                position * 2 + getResources().getDimensionPixelOffset(R.dimen.margin_small);
        DeleteImageDialogFragment.newInstance(wooAlbum, dialogPosition).show(getSupportFragmentManager(), "DeleteImageDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 103:
                // Picture taken with the camera
                if (resultCode == RESULT_OK &&
                        mCapturedImageUri != null) {
                    Intent intent = new Intent(this, NewUserNoPicNew.class);
                    // The no-picture flag is true when the local list is null or empty.
                    intent.putExtra("isUserWithNoPic", localImagesList == null || localImagesList.size() <= 0);
                    intent.putExtra("isFromEditProfileForAddImage", true);
                    intent.putExtra("isNeedToHideOptions", true);
                    intent.putExtra("photoUri", mCapturedImageUri.toString());
                    startActivityForResult(intent, 126);
                }
                break;
            case 104:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    Intent intent = new Intent(this, NewUserNoPicNew.class);
                    intent.putExtra("isUserWithNoPic", localImagesList == null || localImagesList.size() <= 0);
                    intent.putExtra("isFromEditProfileForAddImage", true);
                    intent.putExtra("isNeedToHideOptions", true);
                    intent.putExtra("photoUri", data.getData().toString());
                    startActivityForResult(intent, 126);
                }
                break;
            case 169:
                if (resultCode == 108) {
                    Intent intent = new Intent(this, NewUserNoPicNew.class);
                    WooAlbum imageData = data.getParcelableExtra("WooAlbum");
                    intent.putExtra("isNeedToHideOptions", true);
                    intent.putExtra("imageData", imageData);
                    intent.putExtra("wooAlbum", (ArrayList<WooAlbum>) mUserInfoDto.getWooAlbum());
                    // The photo to edit is read from an app-private file named after the album
                    // object id, for example object id 42 gives ".../files/42.jpg".
                    String newFileName = getFilesDir().getAbsolutePath() + "/" + imageData.getObjectId() + ".jpg";
                    intent.putExtra("isFromEditProfileForEditImage", true);
                    intent.putExtra("photoUri", Uri.fromFile(new File(newFileName)).toString());
                    startActivityForResult(intent, 127);
                }
                break;

            case 127:
                if (resultCode == 112 ||
                        resultCode == 113) {
                    // A missing list in the result becomes an empty list, so the refresh below
                    // clears the photos instead of failing.
                    localImagesList = data.getParcelableArrayListExtra("imageData");
                    if (localImagesList == null) {
                        localImagesList = new ArrayList<>();
                    }
                    if (mUserInfoDto != null) {
                        refreshImageFragmentWithUpdatedData();
                    }
                }
                break;

            case 126:
                if (resultCode == 110) {
                    localImagesList = data.getParcelableArrayListExtra("imageData");
                    if (mUserInfoDto != null) {
                        refreshImageFragmentWithUpdatedData();
                    }
                }
                break;

            case 1111:
                if (resultCode == 111) {
                    syncFacebook();
                }
                break;
            case 176:
                if (resultCode == RESULT_OK) {
                    getUpdatedDataAndUpdateCorrespondingView(SpinnerType.COMPANY, data);
                }
                break;

            case 175:
                if (resultCode == RESULT_OK) {
                    // Firebase events are sent only in the pre-sync state, with separate names for
                    // the wizard and the edit screen.
                    if (isPreSyncState) {
                        //Insert to Firebase
                        if (isFromWizard) {
                            WooApplication.sendFirebaseEvent("PCW_DefaultList_Designation");
                        } else {
                            WooApplication.sendFirebaseEvent("Edit_DefaultList_Designation");
                        }
                    }
                    getUpdatedDataAndUpdateCorrespondingView(SpinnerType.DESIGNATION, data);
                }
                break;

            case 177:
                if (resultCode == RESULT_OK) {
                    if (isPreSyncState) {
                        //Insert to Firebase
                        if (isFromWizard) {
                            WooApplication.sendFirebaseEvent("PCW_DefaultList_Degree");
                        } else {
                            WooApplication.sendFirebaseEvent("Edit_DefaultList_Degree");
                        }
                    }
                    getUpdatedDataAndUpdateCorrespondingView(SpinnerType.DEGREE, data);
                }
                break;

            case 178:
                if (resultCode == RESULT_OK) {
                    getUpdatedDataAndUpdateCorrespondingView(SpinnerType.COLLEGE, data);
                }
                break;

            case 203:
                // Phone verification checks for data but not for the result code. When there is no
                // data, error popup 405 is shown instead of sending a token.
                if (data != null) {
                    boolean isFirebaseViaPhoneVerify = data.getBooleanExtra("is_from_firebase_phone_verify", false);
                    String countryCode = data.getStringExtra("intent_key_country_code");
                    // The token and mode come either from the Firebase verification or from the
                    // native OTP login, depending on the flag.
                    sendPhoneVerifyAccessTokenToServer(isFirebaseViaPhoneVerify ? data.getStringExtra("firebase_phone_verify_id_token")
                                    : data.getStringExtra("otpLoginToken"), null,
                            isFirebaseViaPhoneVerify ? IAppConstant.VerificationMode.FIREBASE : IAppConstant.VerificationMode.NATIVE_OTP, countryCode);
                } else {
                    showPhoneNumberErrorPopUp(405);
                }

                break;

            case 204:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        for (int i = 0; i < count; i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            try {
                                // If the path lookup fails, the original content URI is kept for
                                // this item. In the single-pick branch below, a failure leaves
                                // null, and null URIs are skipped when work is queued.
                                uri = WooUtility.getFilePathFromUri(this, uri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            uriArrayList.add(uri);
                        }
                    } else {
                        Uri selectedImage = null;
                        try {
                            selectedImage = WooUtility.getFilePathFromUri(this, data.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        uriArrayList.add(selectedImage);
                    }

                    WorkManager workManager = WorkManager.getInstance(this);
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();

                    List<WooAlbum> displayImageUris = new ArrayList<>();
                    if (mUserInfoDto.getWooAlbum() != null) {
                        displayImageUris = mUserInfoDto.getWooAlbum();
                        if (displayImageUris == null) {
                            displayImageUris = new ArrayList<>();
                        }
                    }

                    WooAlbumList wooAlbumList = SharedPreferenceUtil.getInstance().getWooAlbumList(ActivityEditProfile.this);
                    ArrayList<WooAlbum> wooAlbumSharedList = wooAlbumList.getWooAlbumList();
                    if (wooAlbumSharedList == null) {
                        wooAlbumSharedList = new ArrayList<>();
                    }

                    for (Uri uri : uriArrayList) {
                        if (uri != null) {
                            Data.Builder inputData = new Data.Builder();
                            inputData.putString("intent_key_photo_to_be_upload", uri.toString());
                            // Uploads wait for a connected network, start after 1 second, and
                            // retry with a linear backoff based on 10 seconds.
                            OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadWorker.class)
                                    .setConstraints(constraints)
                                    .setInitialDelay(1, TimeUnit.SECONDS)
                                    .setBackoffCriteria(
                                            BackoffPolicy.LINEAR,
                                            10000L,
                                            TimeUnit.MILLISECONDS)
                                    .setInputData(inputData.build())
                                    .build();
                            // Work is unique per photo URI string. Picking the same URI again
                            // replaces any pending upload for it instead of queuing a second one.
                            workManager.enqueueUniqueWork(uri.toString(), ExistingWorkPolicy.REPLACE, uploadWorkRequest);
                            workManager.getWorkInfoByIdLiveData(uploadWorkRequest.getId())
                                    .observe(ActivityEditProfile.this, new Observer<WorkInfo>() {
                                        @Override
                                        public void onChanged(WorkInfo workInfo) {
                                            // Only SUCCEEDED is handled. A failed or cancelled
                                            // upload leaves its album entry with status PENDING
                                            // and its temporary id. The observer is tied to this
                                            // activity's lifecycle, so results that arrive after
                                            // it is destroyed are not applied here.
                                            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                                Data outputData = workInfo.getOutputData();

                                                String imageUri = outputData.getString("intent_key_woo_album_src_big");
                                                String photoStatus = outputData.getString("intent_key_response_woo_album_photo_status");
                                                Long wooAlbumObjectId = outputData.getLong("intent_key_woo_album_object_id", 0);
                                                if (localImagesList != null) {
                                                    for (WooAlbum wooAlbum : localImagesList) {
                                                        // The pending entry is matched by its upload URI,
                                                        // ignoring case. The first match gets the server
                                                        // image, status and id. A missing id in the output
                                                        // becomes 0.
                                                        if (wooAlbum.getCroppedUriToUpload() != null &&
                                                                wooAlbum.getCroppedUriToUpload().equalsIgnoreCase(uri.toString())) {
                                                            wooAlbum.setSrcBig(imageUri);
                                                            wooAlbum.setPhotoStatus(photoStatus);
                                                            wooAlbum.setObjectId(wooAlbumObjectId);
                                                            break;
                                                        }
                                                    }
                                                    ActivityEditProfile.this.refreshImageFragmentWithUpdatedData();
                                                }
                                                Logs.d(TAG, "Uploaded Image: " + imageUri);
                                            }
                                        }
                                    });
                            WooAlbum wooAlbum = new WooAlbum();
                            wooAlbum.setCroppedUriToUpload(uri.toString());
                            // This is a temporary id taken from the clock. It stays until a
                            // successful upload replaces it with the server object id.
                            wooAlbum.setObjectId(System.currentTimeMillis());
                            // Image order is 1-based: a first photo in an empty album gets order
                            // 1.
                            wooAlbum.setImageOrder(displayImageUris.size() + 1);
                            wooAlbum.setPhotoStatus("PENDING");
                            wooAlbum.setWorkRequestId(uploadWorkRequest.getId());
                            // The first photo added to an empty album becomes the profile picture.
                            if (displayImageUris.size() == 0) {
                                wooAlbum.setProfilePic(true);
                            }
                            // Pending entries are also written to the shared-preference album
                            // list, so they are stored before their uploads finish.
                            wooAlbumSharedList.add(wooAlbum);
                            displayImageUris.add(wooAlbum);
                            // The loop stops when an add brings the list to exactly nine entries.
                            if (displayImageUris.size() == 9) {
                                break;
                            }
                        }
                    }

                    wooAlbumList.setWooAlbumList(wooAlbumSharedList);
                    SharedPreferenceUtil.getInstance().setWooAlbumList(this, wooAlbumList);
                    localImagesList = (ArrayList<WooAlbum>) displayImageUris;
                    refreshImageFragmentWithUpdatedData();
                }
                break;

            case 196:
                if (resultCode == RESULT_OK) {
                    mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);
                    getFbAlbumsFromServer();
                }
                break;

            case 198:
                ArrayList selectedRelationshipStyleList = data.getParcelableArrayListExtra("intent_key_category_tags");
                editProfileServerDto.updateRelationShipLifeStyleList(selectedRelationshipStyleList);
                updateRelationShipLifeStyleView(true);
                break;

            case 134:
                if (resultCode == 215 && data != null) {
                    updateEthnicityView(data.getParcelableArrayListExtra("key_intent_selected_ethnicity"));
                }
                break;

            case 130:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Tag> userUpdatedTags = data.getParcelableArrayListExtra("key_intent_tag_list");
                    updateUserTags(userUpdatedTags);
                }
                break;

        }
        // This second switch runs after the requestCode switch for every result. Request 169 with
        // result 108 and request 1111 with result 111 were already handled above, so the guards
        // stop them from being handled twice. Any other request that returns 108 or 111 is handled
        // only here.
        switch (resultCode) {
            case 108:
                if (requestCode != 169) {
                    // For result 108 the data intent and its "WooAlbum" extra must be present.
                    // This branch also sends isFromWizard as true, which the 169 branch does not.
                    WooAlbum imageData = data.getParcelableExtra("WooAlbum");
                    String newFileName = getFilesDir().getAbsolutePath() + "/" + imageData.getObjectId() + ".jpg";
                    Intent intent = new Intent(this, NewUserNoPicNew.class);
                    intent.putExtra("imageData", imageData);
                    intent.putExtra("isUserWithNoPic", localImagesList == null || localImagesList.size() <= 0);
                    intent.putExtra("isFromEditProfileForEditImage", true);
                    intent.putExtra("isFromWizard", true);
                    intent.putExtra("wooAlbum", (ArrayList<WooAlbum>) mUserInfoDto.getWooAlbum());
                    intent.putExtra("photoUri", Uri.fromFile(new File(newFileName)).toString());
                    startActivityForResult(intent, 127);
                }
                break;

            case 111:
                if (requestCode != 1111) {
                    getFbAlbumsFromServer();
                }
                break;
        }
    }

}
