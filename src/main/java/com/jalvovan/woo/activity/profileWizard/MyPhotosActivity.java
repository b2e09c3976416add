/*
 * Shows the user's photo album as a draggable grid and lets them add photos from the camera, the
 * gallery or FB albums, and edit, delete and reorder them; mWooAlbumArrayList is the working copy
 * of the album. Gallery picks are queued as WorkManager uploads and also saved in preferences as
 * PENDING entries, so setUpPhotosFragment can merge them back and observe their work when the
 * screen is rebuilt. Most album changes pass through refreshImageFragmentWithUpdatedData, which
 * replaces the grid fragment, mirrors a copy into mUserInfo and preferences, and marks the screen
 * as edited. On close, next or back, isWooAlbumChangedAtClient compares the grid's list with
 * mUserInfo's album to decide whether the base class must save a new payload. Three entry flows,
 * chosen by intent extras, change the header, counter, deletion rules and navigation.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.DownloadingImageActivity;
import com.jalvovan.woo.activity.onboarding.FBRequestExtendedPermissionActivity;
import com.jalvovan.woo.activity.onboarding.FbAlbumActivity;
import com.jalvovan.woo.activity.onboarding.NewUserNoPicNew;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.DragDropFragment;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.manager.UploadWorker;
import com.jalvovan.woo.model.UploadPhoto;
import com.jalvovan.woo.model.WooAlbumList;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Implements the grid's click and drag callbacks and the delete-dialog listener, so the grid
 * fragment and the dialog report back here. Request codes for started activities and for
 * permissions are plain integers, matched again in onActivityResult and
 * onRequestPermissionsResult.
 */
public class MyPhotosActivity extends ProfileWizardBaseActivity implements OnImageClickListener, OnImagesDragListener, View.OnClickListener, DeleteImageDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Grid slot id of the image being edited; onEditImageClicked sets it.
     */
    private int selectedImageId;
    /**
     * True when started with intent_key_onboarding_pic_flow. It hides close and back, requires a
     * minimum approved-photo count on next, and makes back run checkForManualLocationAndProceed.
     */
    private boolean isOnBoardingPicFlowForFemaleUser;
    /**
     * Set by every grid refresh. updateDiscoverAndConfigDataIfRequired consumes it once, to start
     * a discover and config sync when leaving without a server save.
     */
    private boolean isPicturesEdited;
    /**
     * Drives the two-press exit in the alternate-login flow: the first back shows a snackbar and
     * sets this flag, and a later press goes to the default back handling.
     */
    boolean isBackAlreadyPressed;
    /**
     * MediaStore entry that the camera writes into. It is a field because the camera result (103)
     * arrives in a later callback that carries no URI of its own.
     */
    private Uri mCapturedImageUri;
    /**
     * Add-photo chooser dialog, held so that onClick can dismiss it after a choice.
     */
    private Dialog optionsAddPhotoDialog;

    /**
     * Read in onCreate. With either an FB login or a stored token the album list is fetched
     * directly; with neither, authorization starts first.
     */
    private boolean isFBLogin;
    /**
     * Stored FB token, sent only when the user did not log in with FB. A 401 from the album fetch
     * clears it here and in preferences.
     */
    private String mFBAccessToken;

    private boolean isFromRegister;
    private boolean isFromNewUserNoPic;

    @BindView(R.id.tvPhotosPrompt)
    TextView tvPhotosPrompt;

    /**
     * Screen key passed to initializeView and moveToNextScreen.
     */
    private String type = "MY_PHOTOS";

    /**
     * Cap on album size. Merging stored uploads and adding picked photos both stop once the list
     * reaches exactly this count.
     */
    private final int MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM = 9;

    /**
     * Working album list. Each new DragDropFragment receives it by reference, so grid edits and
     * this field share one list until the field is reassigned.
     */
    private ArrayList<WooAlbum> mWooAlbumArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        // Binding needs the inflated layout, so it follows setContentView; tvPhotosPrompt and
        // coordinatorLayout are null before this call.
        ButterKnife.bind(this);

        // Must run first, because it sets the flow flags and the album that every branch below
        // reads.
        extractDataFromBundle();
        if (isOnBoardingPicFlowForFemaleUser) {
            mCloseView.setVisibility(View.INVISIBLE);
            mBackButton.setVisibility(View.INVISIBLE);
            tvPhotosPrompt.setText(R.string.title_onboarding_photos_prompt);
            // The counter shows the total page count as both the current and the total page. For
            // example, a total of 6 is shown as 6 and 6.
            int totalCount = ((WooApplication)this.getApplicationContext()).getTotalPageCount();
            if(!isFromAlternateLogin){
                // For Arabic the two numbers are joined around the R.string.of text instead of
                // going through the pagination format string.
                if(SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())){
                    mScreenCounterTextView.setText(totalCount + getString(R.string.of) + totalCount);
                }else{
                    mScreenCounterTextView.setText(String.format(getString(R.string.format_pagination_level), totalCount, totalCount));
                }
            }
        } else {
            initializeView(type);

        }
        setHeaderText();

        // In the alternate-login flow the grid is attached later, by the profile callback in
        // extractDataFromBundle, once the server album is known. Here that flow only clears the
        // counter and hides back.
        if(!isFromAlternateLogin){
            setUpPhotosFragment();
        }else{
            mScreenCounterTextView.setText("");
            if(isFromAlternateLogin){
                mBackButton.setVisibility(View.INVISIBLE);
            }
        }

        if(isFromAlternateLogin || isOnBoardingPicFlowForFemaleUser){
            WooApplication.logEventsOnMixPanel("Photo_Grid_Landing");
            WooApplication.logEventsOnMixPanelV2("Photo_Grid_Landing");
            WooApplication.sendFirebaseEvent("Photo_Grid_Landing");
        }

        // Read after the UI is built; only the FB button path in onClick and getFbAlbumsFromServer
        // use these values.
        isFBLogin = WooUtility.isFbLogin();
        mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);
    }

    /**
     * Reads the flow flags and the user from the intent and takes a copy of the album;
     * wasNewUserNoPic is set when the album is missing or empty. For alternate login it also
     * starts an asynchronous profile fetch. Its success callback replaces mUserInfo and the album,
     * stores whether any approved photo exists, refreshes the header and attaches the grid. On
     * failure only a log line is written, so that flow then shows no grid.
     */
    private void extractDataFromBundle() {
        extractPreviousScreen();
        if (getIntent() != null) {
            isOnBoardingPicFlowForFemaleUser = getIntent().getBooleanExtra("intent_key_onboarding_pic_flow", false);
            isFromAlternateLogin = getIntent().getBooleanExtra("is_from_alternate_login", false);
            isFromNewUserNoPic = getIntent().getBooleanExtra("intent_key_is_from_new_user_no_pic", false);
            isFromRegister = getIntent().getBooleanExtra("from_register", false);
            mUserInfo = getIntent().getParcelableExtra("intent_key_user_info");
            //STORE IN ARRAY LIST SO IN CASE ANY EDIT HAPPENED IN FRAGMENT FOR PICS, CAN BE CHECKED ON WOO ALBUM IF ANY CHANGES ARE MADE OR NOT
            if (mUserInfo != null) {
                mWooAlbumArrayList = mUserInfo.getWooAlbum() != null ? new ArrayList<>(mUserInfo.getWooAlbum()) : null;
            }
            if (mWooAlbumArrayList == null || mWooAlbumArrayList.size() == 0) {
                wasNewUserNoPic = true;
            }
            if (isFromAlternateLogin) {
                MeController.getInstance(this).getMyProfileFromServer(this, new DataResponseListener() {
                    @Override
                    public void onSuccess(final Object responseData) {
                        Logs.d("MYPHOTOS", "MyProfile success: " + responseData);
                        if (responseData != null) {
                            mUserInfo = (DiscoverUserInfoDto) responseData;
                            mWooAlbumArrayList = mUserInfo.getWooAlbum() != null ? new ArrayList<>(mUserInfo.getWooAlbum()) : null;
                            if(mWooAlbumArrayList==null){
                                mWooAlbumArrayList = new ArrayList<>();
                            }
                            // An empty album leaves the stored valid-pic flag unchanged.
                            if (mWooAlbumArrayList.size() > 0) {
                                boolean isAnyApprovedPicInWooAlbum = isAnyApprovedPicInWooAlbum(mWooAlbumArrayList);
                                SharedPreferenceUtil.getInstance().updateFlagToValidPicAvailable(MyPhotosActivity.this, isAnyApprovedPicInWooAlbum);
                            }
                            setHeaderText();
                            setUpPhotosFragment();
                        }
                    }

                    @Override
                    public void onFailure(int code, final Object errorData, String action) {
                        Logs.d("MYPHOTOS", "MyProfile failure");
                    }
                });
            }
        }
    }

    /**
     * Picks the prompt from the album's approved photos, testing the cases in order. A single
     * APPROVED photo, or several photos with exactly one approved, give the one-approved header. A
     * non-empty album with no approved photo gives the incompatible header, and more than one
     * approved gives the plural header. Example: statuses APPROVED, PENDING, REJECTED count one
     * approved, so the second branch wins. A lone photo that is not approved falls through to the
     * third branch.
     */
    private void setHeaderText() {
        if (mWooAlbumArrayList == null || mWooAlbumArrayList.size() == 0) {
            tvPhotosPrompt.setText(R.string.header_photos_no_photos);
        } else if ((mWooAlbumArrayList.size() == 1 && mWooAlbumArrayList.get(0).getPhotoStatus().equalsIgnoreCase("APPROVED"))
                || (mWooAlbumArrayList.size() > 1 && getCountOfApprovedPic(mWooAlbumArrayList) == 1)) {
            tvPhotosPrompt.setText(R.string.header_photos_only_one_approved_photo);
        } else if (mWooAlbumArrayList.size() > 0 && !isAnyApprovedPicInWooAlbum(mWooAlbumArrayList)) {
            tvPhotosPrompt.setText(R.string.header_photos_incompatible_photo_added);
        } else if (mWooAlbumArrayList.size() > 0 && getCountOfApprovedPic(mWooAlbumArrayList) > 1) {
            tvPhotosPrompt.setText(R.string.header_photos_more_approved_photos);
        }
    }

    /**
     * Returns true when the grid's list differs from mUserInfo's album; in that case it also makes
     * the grid list the working album and rebuilds the grid. Lists of different sizes always count
     * as changed. For equal sizes, a position passes if its two items are equal or if their
     * hasSeen flags differ. Example: a server album of 3 against a grid of 3 that holds one
     * REJECTED entry leaves 2 after filtering, so the sizes differ and the result is true. Without
     * a grid fragment or mUserInfo the result is false.
     */
    private boolean isWooAlbumChangedAtClient() {
        boolean isAlbumEqual = false;
        ArrayList<WooAlbum> latestWooAlbum = null;

        DragDropFragment dragDropFragment = (DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control");
        if (dragDropFragment != null && mUserInfo != null) {
            // This is the fragment's own list, not a copy, so the removal below also drops
            // REJECTED photos from the grid's data.
            latestWooAlbum = dragDropFragment.imageDataArrayList;
            // Remove rejected photos from the local album before comparing it with the server album
            Iterator<WooAlbum> iterator = latestWooAlbum.iterator();
            while (iterator.hasNext()) {
                WooAlbum album = iterator.next();
                if (album.getPhotoStatus().equals("REJECTED")) {
                    iterator.remove(); // Remove the current item from the collection
                }
            }

            boolean isSameObjectId;
            boolean isReorder;
            // mUserInfo's album is the copy taken at the last refresh, so it reflects that moment
            // and not the live grid. It must be non-null at this point.
            if (mUserInfo.getWooAlbum().size() == latestWooAlbum.size()) {
                isAlbumEqual = true;
                for (int i = 0, size = mUserInfo.getWooAlbum().size(); i < size; i++) {
                    WooAlbum serverAlbums = mUserInfo.getWooAlbum().get(i);
                    WooAlbum localAlbums = latestWooAlbum.get(i);

                    isSameObjectId = serverAlbums.equals(localAlbums);
                    isReorder = serverAlbums.isHasSeen() != localAlbums.isHasSeen();
                    if (!isSameObjectId && !isReorder) {
                        isAlbumEqual = false;
                        break;
                    }
                }
            }
        }
        // Adopting the grid list goes through the refresh, which also sets isPicturesEdited and
        // mirrors the album into mUserInfo again.
        if (!isAlbumEqual && latestWooAlbum != null) {
            mWooAlbumArrayList = new ArrayList<>(latestWooAlbum);
            refreshImageFragmentWithUpdatedData();
        }
        return !isAlbumEqual && latestWooAlbum != null;
    }

    /**
     * Merges uploads still recorded in preferences into the album, then attaches a new grid
     * fragment. It creates mWooAlbumArrayList when a stored entry has to be added to it.
     */
    void setUpPhotosFragment() {
        ArrayList<WooAlbum> tempAlbumList = SharedPreferenceUtil.getInstance().getWooAlbumList(this).getWooAlbumList();
        if (tempAlbumList != null) {
            for (final WooAlbum wooAlbum : tempAlbumList) {
                // Duplicates are detected only by cropped upload URI, so an entry already merged
                // by an earlier call is not appended a second time.
                if (!isWooAlbumAlreadyExist(wooAlbum)) {
                    if (mWooAlbumArrayList == null) {
                        mWooAlbumArrayList = new ArrayList<>();
                    }
                    mWooAlbumArrayList.add(wooAlbum);
                }
                // Entries with a cropped URI carry a work request id. Observing that work through
                // this activity's lifecycle lets an upload that finishes while the screen is open
                // update the matching entry in place.
                if (wooAlbum.getCroppedUriToUpload() != null) {
                    WorkManager.getInstance(this)
                            .getWorkInfoByIdLiveData(wooAlbum.getWorkRequestId())
                            .observe(this, new Observer<WorkInfo>() {
                                @Override
                                public void onChanged(@Nullable WorkInfo workInfo) {
                                    if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                        Data outputData = workInfo.getOutputData();
                                        String mPhotoUriAfterUpload = outputData.getString("intent_key_woo_album_src_big");
                                        String mStatusAfterUpload = outputData.getString("intent_key_response_woo_album_photo_status");
                                        // A missing object id in the work output reads as 0.
                                        Long objectIdAfterUpload = outputData.getLong("intent_key_woo_album_object_id", 0L);
                                        if (mWooAlbumArrayList != null) {
                                            for (WooAlbum wooAlbumInside : mWooAlbumArrayList) {
                                                // Matches on the stored entry's cropped URI,
                                                // ignoring case; only the first match is updated
                                                // before the grid is rebuilt.
                                                if (wooAlbumInside.getCroppedUriToUpload() != null && wooAlbumInside.getCroppedUriToUpload().equalsIgnoreCase(wooAlbum.getCroppedUriToUpload())) {
                                                    wooAlbumInside.setSrcBig(mPhotoUriAfterUpload);
                                                    wooAlbumInside.setPhotoStatus(mStatusAfterUpload);
                                                    wooAlbumInside.setObjectId(objectIdAfterUpload);
                                                    break;
                                                }
                                            }
                                            refreshImageFragmentWithUpdatedData();
                                        }
                                        Logs.d("MyPhotosActivity", "Uploaded Image: " + mPhotoUriAfterUpload);
                                    }
                                }
                            });
                }
                // Merging stops when the list reaches 9. Stored entries after that point stay in
                // preferences but are not shown.
                if (mWooAlbumArrayList.size() == MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM) {
                    break;
                }
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The new grid fragment receives the working list by reference, so the grid and this
        // activity share it.
        DragDropFragment dragDropFragment = new DragDropFragment(this);
        dragDropFragment.imageDataArrayList = mWooAlbumArrayList;
        // No fragment is added while the activity is finishing. commitAllowingStateLoss lets the
        // add go ahead even after state has been saved. This uses add, while later refreshes use
        // replace under the same tag.
        if (!isFinishing()) {
            ft.add(R.id.imageFragment, dragDropFragment, "photo_drag_control").commitAllowingStateLoss();
        }
    }

    /**
     * Linear scan that compares cropped upload URIs, ignoring case. An item without a cropped URI
     * on either side never matches. Example: a stored entry with x.jpg matches an album entry with
     * X.JPG, but never matches a server photo that has only srcBig.
     */
    private boolean isWooAlbumAlreadyExist(WooAlbum wooAlbum) {
        boolean isExists = false;
        if (mWooAlbumArrayList != null) {
            for (WooAlbum fromList : mWooAlbumArrayList) {
                if (wooAlbum.getCroppedUriToUpload() != null && fromList.getCroppedUriToUpload() != null && wooAlbum.getCroppedUriToUpload().equalsIgnoreCase(fromList.getCroppedUriToUpload())) {
                    isExists = true;
                    break;
                }
            }
        }
        return isExists;
    }

    @Override
    public void onAddImageClicked(int imageId) {
        WooApplication.sendFirebaseEvent("onboarding_photos_AddPhoto");
        if (this.selectedImageId != 0) {
            this.selectedImageId = imageId;
        }
        optionsAddPhotoDialog = new Dialog(this);
        optionsAddPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsAddPhotoDialog.setContentView(R.layout.layout_choose_option_add_photo);
        optionsAddPhotoDialog.show();
        TextView btnGallery = optionsAddPhotoDialog.findViewById(R.id.btnGallery);
        TextView btnFacebook = optionsAddPhotoDialog.findViewById(R.id.btnFacebook);
        TextView btnCamera = optionsAddPhotoDialog.findViewById(R.id.btnCamera);
        btnFacebook.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
    }


    @Override
    public void onDeleteImageClicked(int imageId, WooAlbum wooAlbum, int listPosition) {
        if (isOnBoardingPicFlowForFemaleUser) {
            WooApplication.sendFirebaseEvent("onboarding_photos_grid_cross");
            WooApplication.logEventsOnMixPanel("onboarding_photos_grid_cross");
        }

        if (WooUtility.isOnline(this)) {
            WooApplication.sendFirebaseEvent("MyPhotos_Grid_Delete");
            if (wooAlbum.getPhotoStatus().equals("REJECTED")) {
                showAlertOnDeleteIncompatiblePic(imageId, wooAlbum);
            } else {
                /*Check delete image is main or not*/
                if (wooAlbum.isProfilePic() && !isWooAlbumContainsAnotherApprovedPic(mWooAlbumArrayList, wooAlbum.getObjectId())) {
                    if (isOnBoardingPicFlowForFemaleUser || isFromAlternateLogin) {
                        int minPhotoOnBoarding = SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this);
                        // Example: with a minimum of 2 and 2 approved photos, 2 <= 2 holds, so the
                        // min-photos alert for 2 is shown; with 3 approved the confirm dialog
                        // opens. A minimum of 1 uses the main-photo alert instead.
                        if (getCountOfApprovedPic(mWooAlbumArrayList) <= minPhotoOnBoarding) {
                            if (minPhotoOnBoarding == 1) {
                                showAlertOnDeleteMainPic(true);
                            } else {
                                showAlertDialog(String.format(getString(R.string.alert_need_min_photos), minPhotoOnBoarding));
                            }
                        } else {
                            showDeleteConfirmDialog(wooAlbum, listPosition);
                        }
                    } else {
                        showAlertOnDeleteMainPic(true);
                    }
                } else {
                    showDeleteConfirmDialog(wooAlbum, listPosition);
                }
            }
        }
    }

    /**
     * Shows the loader and deletes the photo on the server by object id. On success the album from
     * the response, or an empty one if there is none, becomes the working album; the completeness
     * score is updated and the grid is rebuilt. The loader is hidden on success and on failure,
     * and a failure leaves the album untouched.
     */
    private void deleteImageFromServer(long imageId) {
        wooLoader.show();
        String userId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        OnBoardingNetworkService.getInstance().deletePhotoFromServer(userId, "" + imageId, new DataResponseListener() {
            @Override
            public void onSuccess(final Object responseData) {
                {
                    if (responseData != null) {
                        PhotoModificationResponse photoModificationResponse = (PhotoModificationResponse) responseData;
                        updateProfileCompletenessScore(photoModificationResponse.getProfileCompletenessScore());
                        // In alternate login, the upload-status entry for the current last photo's
                        // srcBig is dropped. This reads the list before it is replaced by the
                        // server's album.
                        if (!mWooAlbumArrayList.isEmpty() && isFromAlternateLogin){
                            deleteNotificationOfDeletedPhoto(mWooAlbumArrayList.get(mWooAlbumArrayList.size()-1).getSrcBig());
                        }
                        if (photoModificationResponse.getWooAlbum() != null) {
                            mWooAlbumArrayList = new ArrayList<>(photoModificationResponse.getWooAlbum());
                        } else {
                            mWooAlbumArrayList = new ArrayList<>();
                        }
                    }
                    // Runs even for a null response, rebuilding the grid from the unchanged list.
                    refreshImageFragmentWithUpdatedData();
                    wooLoader.hide();
                }
            }

            @Override
            public void onFailure(int code, final Object errorData, String action) {
                wooLoader.hide();
            }
        });
    }

    /**
     * Removes the first stored upload-status entry whose photo URI equals photoUrl, then writes
     * the list back. The break right after remove ends the for-each loop before it can advance
     * over the changed list. A null photoUrl removes nothing but still rewrites the list.
     */
    private void deleteNotificationOfDeletedPhoto(String photoUrl){
        ArrayList<UploadPhoto> list = SharedPreferenceUtil.getInstance().getUploadedPhotosStatus(this);
        for (UploadPhoto item : list) {
            if ((photoUrl != null) && (item.getPhotoUri() != null) && item.getPhotoUri().equals(photoUrl)) {
                list.remove(item);
                break;
            }
        }
        SharedPreferenceUtil.getInstance().setUploadedPhotosStatus(this, list);
    }

    /**
     * Central refresh. It makes sure the list is non-null, mirrors a copy into mUserInfo for later
     * change checks, and swaps in a new grid fragment that shares the list. It then saves the
     * photos, updates the header and marks the screen as edited. replace drops the previous grid,
     * so only one fragment holds the tag.
     */
    private void refreshImageFragmentWithUpdatedData() {
        if (mWooAlbumArrayList == null) {
            mWooAlbumArrayList = new ArrayList<>();
        }
        // A copy, not the same list, so later edits to the grid show up as differences in
        // isWooAlbumChangedAtClient.
        if (mUserInfo != null) mUserInfo.setWooAlbum(new ArrayList<>(mWooAlbumArrayList));
        DragDropFragment dragDropFragment = new DragDropFragment(this);
        dragDropFragment.imageDataArrayList = mWooAlbumArrayList;
        this.getSupportFragmentManager().beginTransaction().replace(R.id.imageFragment, dragDropFragment, "photo_drag_control").commitAllowingStateLoss();
        updateUserImageInPreferences(mWooAlbumArrayList);
        setHeaderText();
        isPicturesEdited = true;
    }

    @Override
    public void onEditImageClicked(int imageId, WooAlbum wooAlbum) {
        if (WooUtility.isOnline(this)) {
            WooApplication.sendFirebaseEvent("MyPhotos_EditPhoto");
            boolean isProfilePic = wooAlbum.isProfilePic() && !isWooAlbumContainsAnotherApprovedPic(mWooAlbumArrayList, wooAlbum.getObjectId());
            selectedImageId = imageId;
            Intent i = new Intent(this, DownloadingImageActivity.class);
            i.putExtra("isFromEditProfileForEditImage", true);
            i.putExtra("photoUrl", wooAlbum.getSrcBig());
            i.putExtra("photoId", wooAlbum.getObjectId());
            i.putExtra("intent_key_only_approved_profile_pic", isProfilePic);
            startActivityForResult(i, 169);
        }
    }

    @Override
    public void onImagesReOrdered(final ArrayList<WooAlbum> imageDataArrayList) {
        EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
        editProfileServerNewDto.setWooAlbum(imageDataArrayList);
        Gson gson = new Gson();
        String jsonPayLoad = gson.toJson(editProfileServerNewDto);
        MeController.getInstance(this).submitUserProfileInformation(SharedPreferenceUtil.getInstance().getWooUserId(this), String.valueOf(imageDataArrayList.get(0).getObjectId()), jsonPayLoad, new DataResponseListener() {
            @Override
            public void onSuccess(Object responseData) {
                if (responseData instanceof DiscoverUserInfoDto) {
                    DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) responseData;
                    // Uses the response's list itself, cast to ArrayList, rather than a copy.
                    mWooAlbumArrayList = (ArrayList<WooAlbum>) discoverUserInfoDto.getWooAlbum();
                    Logs.v("MyPhotosActivity", "isStripeEmailAvailable: ");
                    SharedPreferenceUtil.getInstance().setStripeEmailAvailable(MyPhotosActivity.this, discoverUserInfoDto.isStripeEmailAvailable());
                    SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(MyPhotosActivity.this, discoverUserInfoDto.isCashfreeEmailAvailable());

                    ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;
                    // The completeness score is updated before the refresh, so the header and grid
                    // are rebuilt after the score is set.
                    updateProfileCompletenessScore(discoverUserInfoDto.getProfileCompletenessScore());
                    refreshImageFragmentWithUpdatedData();
                }
            }

            @Override
            public void onFailure(int errorCode, Object errorData, String message) {

            }
        });

    }

    @Override
    public void onImageDraggedAsProfilePicError() {
        showAlertOnDraggingNonApprovedAsProfilePic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnCamera:
            if (WooUtility.isOnline(this)) {
                WooApplication.sendFirebaseEvent("Add_photo_screen_add_cam");
                // API 33 and later need READ_MEDIA_IMAGES and CAMERA, API 23 to 32 need
                // WRITE_EXTERNAL_STORAGE and CAMERA, and older versions grant them at install. If
                // either is missing, both are requested under code 102, and
                // onRequestPermissionsResult resumes the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                            == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        openCameraToTakeSelfie();
                    } else {
                        String[] perms = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
                        requestPermissions(perms, 102);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        openCameraToTakeSelfie();
                    } else {
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        requestPermissions(perms, 102);
                    }
                } else {
                    openCameraToTakeSelfie();
                }
                if (optionsAddPhotoDialog != null) {
                    optionsAddPhotoDialog.dismiss();
                }
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
            break;
        case R.id.btnGallery:
            if (WooUtility.isOnline(this)) {
                WooApplication.sendFirebaseEvent("MyPhotos_AddPhoto_gallery");
                // Same API split as the camera, written with the numeric levels 33 and 23. It asks
                // for the single storage permission under code 104.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                            != (PackageManager.PERMISSION_GRANTED)) {
                        String[] perms = {Manifest.permission.READ_MEDIA_IMAGES};
                        requestPermissions(perms, 104);
                    } else {
                        openUserGallery();
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != (PackageManager.PERMISSION_GRANTED)) {
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(perms, 104);
                    } else {
                        openUserGallery();
                    }
                } else {
                    openUserGallery();
                }

                if (optionsAddPhotoDialog != null) {
                    optionsAddPhotoDialog.dismiss();
                }
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
            break;
        case R.id.btnFacebook:
            if (WooUtility.isOnline(this)) {
                WooApplication.sendFirebaseEvent("MyPhotos_AddPhoto_fb");
                // A stored token alone is enough to try the album fetch; a 401 from that fetch
                // starts authorization again.
                if (isFBLogin || mFBAccessToken != null) {
                    getFbAlbumsFromServer();
                } else {
                    startFBAuthorizationForPhotosOnly();
                }
                if (optionsAddPhotoDialog != null) {
                    optionsAddPhotoDialog.dismiss();
                }
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
            break;

        }
    }

    /**
     * Opens the FB permission screen in photos-only mode under request 196. A RESULT_OK from it
     * reloads the token and fetches the albums.
     */
    private void startFBAuthorizationForPhotosOnly() {
        Intent intent = new Intent(this, FBRequestExtendedPermissionActivity.class);
        intent.putExtra("intent_key_fb_authorization_for_photos", true);
        startActivityForResult(intent, 196);
    }

    /**
     * Consumes isPicturesEdited once, so repeated exits without new edits do not sync again.
     */
    private void updateDiscoverAndConfigDataIfRequired() {
        if (isPicturesEdited) {
            isPicturesEdited = false;
            refreshDiscoverAndMakeConfigSync();
        }
    }

    /**
     * Prepares the base class's save payload: it sets the album on editProfileServerNewDto and
     * mUserInfo, and rebuilds profilePicId and profilePicUrl from the grid. Without a grid
     * fragment, profilePicId stays empty and profilePicUrl keeps its earlier value. mUserInfo must
     * be non-null.
     */
    private void updateWooAlbumForPayload() {
        editProfileServerNewDto.setWooAlbum(mWooAlbumArrayList);

        mUserInfo.setWooAlbum(mWooAlbumArrayList);
        DragDropFragment dragDropFragment = (DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control");
        profilePicId = new StringBuilder();
        if (dragDropFragment != null) {
            profilePicId.append(dragDropFragment.getProfilePicId());
            profilePicUrl = dragDropFragment.getProfilePicUrl();
        }
    }

    @OnClick(R.id.ivClose)
    @Override
    public void onClickClose(View view) {
        if (isWooAlbumChangedAtClient()) {
            if (WooUtility.isOnline(this)) {
                WooApplication.sendFirebaseEvent("AnalyzeProfile_Photos_Add");
                updateWooAlbumForPayload();
                isClosePressedAndNeedToSaveDetails = true;
                super.onClickClose(view);
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
        } else {
            updateDiscoverAndConfigDataIfRequired();
            super.onClickClose(view);
        }
    }

    @OnClick(R.id.btnNext)
    @Override
    public void onNextButtonClick(View v) {
        if (isOnBoardingPicFlowForFemaleUser) {
            if (getCountOfApprovedPic(mWooAlbumArrayList) < SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this)) {
                showAlertDialog(String.format(getString(R.string.alert_n_number_photos_mandatory), SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this)));
            } else {
                checkForManualLocationAndProceed();
                WooApplication.sendFirebaseEvent("onboarding_photos_grid_next");
                WooApplication.logEventsOnMixPanel("onboarding_photos_grid_next");
            }
        } else if (isFromAlternateLogin) {
            // A null view means the call came from the gallery result, so the minimum check is
            // skipped and the flow advances at once. Example: with a minimum of 2 and one photo, a
            // real tap shows the alert for 2; a minimum of 1 uses the single-photo alert.
            if (v != null) {
                if (mWooAlbumArrayList == null || mWooAlbumArrayList.size() < SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this)) {
                    String alertText = SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this) > 1 ? (String.format(getString(R.string.alert_n_number_photos_mandatory), SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this))) :
                            getString(R.string.alert_1_photo_mandatory);
                    showAlertDialog(alertText);
                    return;
                }
            }
            WooApplication.logEventsOnMixPanel("Phone_Login_Add_Photo_Grid_Next");
            WooApplication.sendFirebaseEvent("Phone_Login_Add_Photo_Grid_Next");
            // The application picks the next screen, given PHOTO_GRID as the current one.
            startActivity(((WooApplication)getApplicationContext()).getNextScreenIntentForAlternateLogin(MyPhotosActivity.this, WooUtility.OnBoardingScreen.PHOTO_GRID));
        } else {
            if (isWooAlbumChangedAtClient()) {
                if (WooUtility.isOnline(this)) {
                    WooApplication.sendFirebaseEvent("AnalyzeProfile_Photos_Add");
                    updateWooAlbumForPayload();
                    super.onNextButtonClick(v);
                } else {
                    showSnackBar(coordinatorLayout, R.string.no_internet_description);
                }

            } else {
                updateDiscoverAndConfigDataIfRequired();
                // Unchanged album: an optional sync, then the base moves to the next screen
                // without sending a save.
                moveToNextScreen(mUserInfo, type);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In female onboarding, back runs the location check and goes on, without the
        // minimum-photo check that next applies.
        if (isOnBoardingPicFlowForFemaleUser)
            checkForManualLocationAndProceed();
        else if (isFromAlternateLogin && !isBackAlreadyPressed){
            showSnackBar(R.string.want_to_exit_snack_bar);
            isBackAlreadyPressed = true;
            WooApplication.logEventsOnMixPanel("Phone_Login_Add_Photo_Grid_Back");
            WooApplication.sendFirebaseEvent("Phone_Login_Add_Photo_Grid_Back");
        }
        else
            super.onBackPressed();
    }

    @OnClick(R.id.ivBack)
    @Override
    public void onBackButtonClick(View view) {
        // The change check runs only when online, because && short-circuits; offline the album is
        // neither adopted nor saved. The base back handling runs in both cases.
        if (WooUtility.isOnline(this) && isWooAlbumChangedAtClient()) {
            WooApplication.sendFirebaseEvent("AnalyzeProfile_Photos_Add");
            updateWooAlbumForPayload();
            sendUpdatedProfileDataToServer(isLastScreen);
        } else{
            updateDiscoverAndConfigDataIfRequired();
        }
        super.onBackButtonClick(view);
    }

    /**
     * Multi-select image picker shown through a chooser under request 204. Results come back as
     * ClipData for several images or as getData for one.
     */
    private void openUserGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        i.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(Intent.createChooser(i, "Select Picture"), 204);
        } catch (ActivityNotFoundException e) {
            showSnackBar(R.string.text_no_gallery_found);
        }
    }

    /**
     * Inserts an empty MediaStore image row titled <millis>.jpg and asks the camera to write into
     * it; request 103 then passes the URI on. On a device without a camera feature nothing is
     * launched, although the row is still inserted.
     */
    private void openCameraToTakeSelfie() {
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        mCapturedImageUri = getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                startActivityForResult(cameraIntent, 103);
            } catch (ActivityNotFoundException e) {
                showSnackBar(R.string.text_no_gallery_found);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<WooAlbum> wooAlbums;
        WooAlbum image;


        switch (requestCode) {
        // Camera result: the photo is already at mCapturedImageUri, so it goes to NewUserNoPicNew
        // under 126, flagged as the first photo when the album is empty.
        case 103:
            if (resultCode == RESULT_OK) {
                if (mCapturedImageUri != null) {
                    Intent i = new Intent(MyPhotosActivity.this, NewUserNoPicNew.class);
                    boolean isUserWithNewPic = mWooAlbumArrayList == null || mWooAlbumArrayList.size() <= 0;
                    i.putExtra("isUserWithNoPic", isUserWithNewPic);
                    i.putExtra("isFromEditProfileForAddImage", true);
                    i.putExtra("isFromWizard",true);
                    i.putExtra("photoUri", mCapturedImageUri.toString());
                    startActivityForResult(i, 126);
                }
            }
            break;
        // A single picked image arrives as a data URI and is also forwarded under 126.
        case 104:
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Intent i = new Intent(MyPhotosActivity.this, NewUserNoPicNew.class);
                boolean isUserWithNewPic = mWooAlbumArrayList == null || mWooAlbumArrayList.size() <= 0;
                i.putExtra("isUserWithNoPic", isUserWithNewPic);
                i.putExtra("isFromEditProfileForAddImage", true);
                i.putExtra("isFromWizard",true);
                i.putExtra("photoUri", data.getData().toString());
                startActivityForResult(i, 126);
            }
            break;
        case 127:
            // Edit results 112 and 113 carry the new album in imageData, and a missing list
            // becomes empty. In alternate login, the upload-status entry for the current last
            // photo is dropped first.
            if (resultCode == 112 || resultCode == 113) {
                if (mWooAlbumArrayList != null && !mWooAlbumArrayList.isEmpty() && isFromAlternateLogin){
                    deleteNotificationOfDeletedPhoto(mWooAlbumArrayList.get(mWooAlbumArrayList.size()-1).getSrcBig());
                }
                wooAlbums = data.getParcelableArrayListExtra("imageData");
                if (wooAlbums == null) {
                    wooAlbums = new ArrayList<>();
                }
                mWooAlbumArrayList = wooAlbums;
                refreshImageFragmentWithUpdatedData();
            }
            break;
        case 126:
            // Result 110 replaces the album with imageData; if that list is null, the refresh
            // turns it into an empty list.
            if (resultCode == 110) {
                wooAlbums = data.getParcelableArrayListExtra("imageData");
                mWooAlbumArrayList = wooAlbums;
                refreshImageFragmentWithUpdatedData();
            }
            break;
        case 169:
            // After DownloadingImageActivity has stored the photo, it is read from filesDir as
            // <objectId>.jpg (id 42 gives files/42.jpg). It is then sent for editing under 127
            // together with the current album.
            if (resultCode == DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED) {
                Intent i = new Intent(this, NewUserNoPicNew.class);
                image = data.getParcelableExtra("WooAlbum");
                i.putExtra("isFromWizard",true);
                i.putExtra("intent_key_edit_image_onboarding_flow", isFromAlternateLogin || isOnBoardingPicFlowForFemaleUser);
                i.putExtra("imageData", image);
                i.putExtra("wooAlbum", mWooAlbumArrayList);
                String imagePath = getFilesDir().getAbsolutePath() + "/" + image.getObjectId() + ".jpg";
                i.putExtra("isFromEditProfileForEditImage", true);
                Uri imageUri = Uri.fromFile(new File(imagePath));
                i.putExtra("photoUri", imageUri.toString());
                startActivityForResult(i, 127);
            }
            break;
        case 204:
            //create work worker and call it
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                    // Multiple picks come as ClipData and a single pick as getData. A failed
                    // getFilePathFromUri conversion keeps the original URI in the multi-pick loop
                    // but becomes null for a single pick; null URIs are skipped below.
                    if (data.getClipData() != null) {
                        int cout = data.getClipData().getItemCount();
                        for (int i = 0; i < cout; i++) {
                            Uri imageUri = data.getClipData().getItemAt(i).getUri();
                            try {
                                imageUri = WooUtility.getFilePathFromUri(this, imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            uriArrayList.add(imageUri);
                        }
                    } else {
                        Uri photoUri = data.getData();
                        try {
                            photoUri = WooUtility.getFilePathFromUri(this, photoUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            photoUri = null;
                        }
                        uriArrayList.add(photoUri);
                    }

                    WorkManager mWorkManager = WorkManager.getInstance(this);
                    // Uploads wait until a network connection is available.
                    Constraints mConstraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();

                    // Preferences copy of the album. New pending entries go into both this list
                    // and the working list, so setUpPhotosFragment can restore them when the
                    // screen is built again.
                    WooAlbumList wooAlbumList = SharedPreferenceUtil.getInstance().getWooAlbumList(this);
                    ArrayList<WooAlbum> wooAlbumArrayList = wooAlbumList.getWooAlbumList();
                    if (wooAlbumArrayList == null) wooAlbumArrayList = new ArrayList<>();

                    for (final Uri uri : uriArrayList) {
                        if (uri != null) {
                            Data.Builder builder = new Data.Builder();
                            //add photo to be upload to work data
                            builder.putString("intent_key_photo_to_be_upload", uri.toString());
                            builder.putBoolean("isFromOnBoarding", isFromAlternateLogin);
                            // Starts after 1 second, and retries back off linearly from 10
                            // seconds, so the first three retries wait 10 s, 20 s and 30 s.
                            final OneTimeWorkRequest uploadWorkRequest =
                                    new OneTimeWorkRequest.Builder(UploadWorker.class)
                                            .setConstraints(mConstraints)
                                            .setInitialDelay(1, TimeUnit.SECONDS)
                                            .setBackoffCriteria(
                                                    BackoffPolicy.LINEAR,
                                                    10000L,
                                                    TimeUnit.MILLISECONDS)
                                            .setInputData(builder.build())
                                            .build();

                            // The unique name is the URI string, so picking the same file again
                            // replaces its earlier queued upload instead of adding a second one.
                            mWorkManager.enqueueUniqueWork(uri.toString(), ExistingWorkPolicy.REPLACE, uploadWorkRequest);

                            // While this activity is alive, a finished upload writes the server
                            // srcBig, status and object id into the entry whose cropped URI equals
                            // this URI, then rebuilds the grid.
                            mWorkManager.getWorkInfoByIdLiveData(uploadWorkRequest.getId())
                                    .observe(this, new Observer<WorkInfo>() {
                                        @Override
                                        public void onChanged(@Nullable WorkInfo workInfo) {
                                            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                                Data outputData = workInfo.getOutputData();
                                                String mPhotoUriAfterUpload = outputData.getString("intent_key_woo_album_src_big");
                                                String mStatusAfterUpload = outputData.getString("intent_key_response_woo_album_photo_status");
                                                Long objectIdAfterUpload = outputData.getLong("intent_key_woo_album_object_id", 0L);
                                                if (mWooAlbumArrayList != null) {
                                                    for (WooAlbum tempItem : mWooAlbumArrayList) {
                                                        if (tempItem.getCroppedUriToUpload() != null && tempItem.getCroppedUriToUpload().equalsIgnoreCase(uri.toString())) {
                                                            tempItem.setSrcBig(mPhotoUriAfterUpload);
                                                            tempItem.setPhotoStatus(mStatusAfterUpload);
                                                            tempItem.setObjectId(objectIdAfterUpload);
                                                            break;
                                                        }
                                                    }
                                                    refreshImageFragmentWithUpdatedData();
                                                }
                                                Logs.d("MyPhotosActivity", "Uploaded Image: " + mPhotoUriAfterUpload);

                                            }
                                        }
                                    });
                            if (mWooAlbumArrayList == null) {
                                mWooAlbumArrayList = new ArrayList<>();
                            }
                            //create a pending WooAlbum and add it to the stored list and the local list
                            WooAlbum newItem = new WooAlbum();
                            newItem.setCroppedUriToUpload(uri.toString());
                            // The clock value is a placeholder id until the upload result replaces
                            // it. Order is 1-based: with 2 photos already present, the new one
                            // gets 3.
                            newItem.setObjectId(System.currentTimeMillis());
                            newItem.setImageOrder(mWooAlbumArrayList.size()+1);
                            newItem.setPhotoStatus("PENDING");
                            newItem.setWorkRequestId(uploadWorkRequest.getId());
                            // The first photo added to an empty album becomes the profile photo.
                            if (mWooAlbumArrayList.size() == 0) {
                                newItem.setProfilePic(true);
                            }
                            wooAlbumArrayList.add(newItem);
                            mWooAlbumArrayList.add(newItem);
                            // Stops at 9 photos; later picks are neither queued nor stored.
                            // Example: with 7 photos and 4 picked, the first two are queued and
                            // added, bringing the count to 9, and the loop ends.
                            if (mWooAlbumArrayList.size() == MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM) {
                                break;
                            }
                        }
                    }

                    // The stored list is written once after the loop, and then the grid refreshes.
                    wooAlbumList.setWooAlbumList(wooAlbumArrayList);
                    SharedPreferenceUtil.getInstance().setWooAlbumList(this, wooAlbumList);

                    refreshImageFragmentWithUpdatedData();
                    // Alternate login advances at once, passing null so that onNextButtonClick
                    // skips its minimum check.
                    if(isFromAlternateLogin){
                        onNextButtonClick(null);
                    }
                }
            }
            break;
        case 196:
            if (resultCode == RESULT_OK) {
                mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);
                getFbAlbumsFromServer();
            }
            break;
        }
        // Result-code fallback. A downloaded image from any request other than 169 goes to
        // NewUserNoPicNew under 126, using the same filesDir path scheme. Request 105, the FB
        // album screen, has no case in the switch and is handled only here.
        if (resultCode == DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED) {
            if (requestCode != 169) {
                image = data.getParcelableExtra("WooAlbum");
                String imagePath = getFilesDir().getAbsolutePath() + "/" + image.getObjectId() + ".jpg";
                Intent i = new Intent(this, NewUserNoPicNew.class);
                boolean isUserWithNewPic = mWooAlbumArrayList == null || mWooAlbumArrayList.size() <= 0;
                i.putExtra("isUserWithNoPic", isUserWithNewPic);
                i.putExtra("isFromEditProfileForAddImage", true);
                i.putExtra("wooAlbum", mWooAlbumArrayList);
                i.putExtra("isFromWizard",true);
                i.putExtra("imageData", image);
                Uri imageUri = Uri.fromFile(new File(imagePath));
                i.putExtra("photoUri", imageUri.toString());
                startActivityForResult(i, 126);
            }
        } else if (resultCode == FBRequestExtendedPermissionActivity.RESULT_PERMISSIONS_GRANTED) {
            getFbAlbumsFromServer();
        }
    }

    /**
     * Loads FB albums for the user and opens FbAlbumActivity under 105 with the response. A user
     * who logged in with FB sends a null token; others send the stored one. A 401 shows the
     * re-authorize popup for FB-login users, and otherwise clears the stored token and starts
     * photos-only authorization again. A 500 shows a snackbar unless the activity is finishing.
     * The loader is hidden on success and on every failure.
     */
    public void getFbAlbumsFromServer() {
        wooLoader.show();
        String userId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        String accessToken = isFBLogin ? null : mFBAccessToken;
        OnBoardingNetworkService.getInstance().getFBAlbums(userId, accessToken, new DataResponseListener() {
            @Override
            public void onSuccess(final Object responseData) {
                FBAlbumsResponse response = (FBAlbumsResponse) responseData;
                wooLoader.hide();
                Intent i = new Intent(MyPhotosActivity.this, FbAlbumActivity.class);
                i.putExtra("fb_albums_response", response);
                startActivityForResult(i, 105);
            }

            @Override
            public void onFailure(int errorCode, final Object errorData, String action) {
                if (errorCode == 401) {
                    if (isFBLogin) {
                        displayFBReAuthorizePopup();
                    }else{
                        SharedPreferenceUtil.getInstance().updateFBAccessToken(MyPhotosActivity.this, null);
                        mFBAccessToken = null;
                        startFBAuthorizationForPhotosOnly();
                    }
                } else if (errorCode == 500) {
                    if (!isFinishing()) {
                        showSnackBar(getString(R.string.error_500));
                    }
                }
                wooLoader.hide();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
        case 102:
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                openCameraToTakeSelfie();
            } else if (permissions.length > 0 && (!shouldShowRequestPermissionRationale(permissions[0]) || !shouldShowRequestPermissionRationale(permissions[1]))) {
                showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_gallery);
            }
            break;
        case 104:
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openUserGallery();
            } else if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_gallery);
            }
            break;
        }
    }

    @Override
    public void onImageDeleteClicked(WooAlbum wooAlbum) {
        WooApplication.sendFirebaseEvent("MyPhotos_EditPhoto_Delete");
        deleteImageFromServer(wooAlbum.getObjectId());
    }

    @Override
    public void onImageDeleteClicked() {

    }

    /**
     * Passes the list position to the dialog unchanged, except for the profile photo, where it
     * becomes twice the position plus the small margin in pixels. Example: position 1 with an 8 px
     * margin gives 1*2+8 = 10.
     */
    private void showDeleteConfirmDialog(WooAlbum mediaClickedObject, int idx) {
        int index = idx;
        if(mediaClickedObject.isProfilePic()){
            index = idx*2;
            index += getResources().getDimensionPixelOffset(R.dimen.margin_small);
        }
        DeleteImageDialogFragment.newInstance(mediaClickedObject, index).show(getSupportFragmentManager(), "DeleteImageDialogFragment");
    }
}
