/*
 * Lets the user pick a profile photo from the camera, the gallery or FB albums, crop it to 3:4 in
 * an embedded UCrop fragment, check the crop for a large enough face, and upload it. onCreate
 * reads the intent flags and mounts the cropper, either empty or preloaded with a passed image.
 * Picker results arrive in onActivityResult and go to showCroppingOverlay; tvOk starts the crop,
 * and UCrop reports back through onCropFinish. From there handleCropResult runs face detection,
 * whose callback calls sendToServer, then uploadImageOnServer, then prefetchImage. The intent
 * flags decide whether the screen finishes with result code 110, 112 or 113 for its caller or
 * moves on to the next onboarding screen.
 */
package com.jalvovan.woo.activity.onboarding;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.imagepipeline.image.ImageInfo;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.ActivityPhotoTips;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.listener.IFaceDetection;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.FaceDetectionUtility;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.ImageDownloadCallbackListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Acts as its own click listener for the picker and header buttons, as the
 * DeleteImageDialogFragment listener that confirms deletion, and as the UCrop fragment callback
 * that reports crop-frame changes and finished crops.
 */
public class NewUserNoPicNew extends OnBoardingBaseActivity implements View.OnClickListener,
        DeleteImageDialogFragment.OnFragmentInteractionListener, UCropFragmentCallback {

    private static final String TAG = "NewUserNoPicNew";
    private static final int REQUEST_CODE_SAVE_IMAGE = 5;
    /**
     * Base name of the cropped output file in the cache directory. The enum's name is appended to
     * it, so the file is "SampleCropImageJPEG". trimCache removes it in onDestroy.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";


    /**
     * Prompt block shown while no image is loaded; updateViewAfterPhotoSelected hides it and the
     * reset paths show it again.
     */
    @BindView(R.id.rLBotImage)
    LinearLayout mRLBotImage;

    /**
     * Holds the camera, gallery and FB buttons; it is visible only while the cropper is empty.
     */
    @BindView(R.id.imgPickerLayout)
    LinearLayout mImagePickerLayout;

    @BindView(R.id.btnCamera)
    TextView mBtnCamera;

    @BindView(R.id.btnGallery)
    TextView mBtnPickGallery;
    @BindView(R.id.btnFacebook)
    TextView mBtnPickFacebook;

    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvOk)
    TextView mTvOk;

    @BindView(R.id.cancelOkLayout)
    RelativeLayout cancelOkLayout;
    /**
     * Its margins are computed in setDataOnView so that it sits at the crop frame's bottom-right
     * corner.
     */
    @BindView(R.id.ivDelete)
    ImageView mIvDelete;


    /**
     * Shown only while an image is in the cropper.
     */
    @BindView(R.id.tvPinch)
    TextView mHeaderTextView;

    @BindView(R.id.baseLayout)
    RelativeLayout mBaseLayout;

    /**
     * Its text depends on isUserWithNoPic; setDataOnView sets it.
     */
    @BindView(R.id.tvBotDescription)
    TextView mTvBotDescription;

    /**
     * setDataOnView sizes it to a square 30% of the screen width.
     */
    @BindView(R.id.ivBotUser)
    ImageView ivBotUser;

    @BindView(R.id.tvPhotoTips)
    TextView tvPhotoTips;

    /**
     * Stored FB token. getDataFromServer sends it only when the user did not log in through FB.
     * Null means the FB button has to run the photo authorization first.
     */
    private String mFBAccessToken;
    private boolean isFBLogin;
    /**
     * All of these except backAfterDeleteImage come from intent extras. backAfterDeleteImage is
     * set once the user confirms deleting an edited image; after that, tvOk and back return result
     * 113 with editedImageData.
     */
    private boolean isNeedToHideOptions, isOnBoardingNewUserNoPic, isFromAlternateLogin,
            isFromWizard, backAfterDeleteImage,
            isFromDiscover, isFromAboutMe, isUserWithNoPic, isFromEditProfileForAddImage, isFromEditProfileForEditImage, isEditImageFromOnBoardingFlow;
    /**
     * MediaStore row created before the camera starts. The camera writes the photo there, and the
     * 103 result reads it from this field rather than from the result intent.
     */
    private Uri mCapturedImageUri;

    /**
     * These start at fixed sizes, but setDataOnView overwrites them with the display's pixel size
     * before any margin is computed.
     */
    private int MAX_HEIGHT_HD = 720;
    private int MAX_WIDTH_HD = 1275;

    private Uri mSaveUri = null;
    private Uri mImageUri = null;

    /**
     * Parsed from the "photoUri" extra when the screen opens with a preloaded image.
     */
    private Uri mUriFromWizardAndEditProfile;
    /**
     * wooAlbum is replaced on each showCroppingOverlay call and holds only the object id of the
     * image in the cropper; 0 means a new upload. editedImageData is the image passed in for
     * editing, and a non-null value switches the screen into preloaded mode.
     */
    private WooAlbum wooAlbum, editedImageData;
    private ContentResolver mContentResolver;
    /**
     * The cropper currently attached. showCroppingOverlay removes the old one before adding its
     * replacement.
     */
    private UCropFragment _uCropFragment;
    /**
     * For alternate login, the first back press only shows a snackbar and sets this flag; the
     * second press leaves.
     */
    private boolean isBackAlreadyPressed;


    /**
     * The user's album from the intent, never null after extractDataFromIntent. The delete button
     * counts its approved photos against the minimum.
     */
    private ArrayList<WooAlbum> mWooAlbum;

    /**
     * URI string of the image in the cropper, or null for an empty cropper. tvOk uses it to choose
     * between cropping and skipping ahead.
     */
    private String mSourceImagePath = null;


    /**
     * Receives the result of the face check that handleCropResult starts. Only onFaceSizeVerified
     * leads to an upload.
     */
    private IFaceDetection faceDetectionInterface = new IFaceDetection() {
        @Override
        public void onFaceFound(Uri croppedPhotoUrl) {
        }

        @Override
        public void onFaceNotFound() {
            WooApplication.sendFirebaseEvent("FACE_NOT_FOUND");
            // Both rejection cases show the same message and then either close or reset the
            // screen.
            showAlertDialogAndFinishTheCurrentActivity(getString(R.string.alert_message_face_not_found));
        }

        @Override
        public void onFaceTooSmall() {
            WooApplication.sendFirebaseEvent("FACE_TOO_SMALL");
            showAlertDialogAndFinishTheCurrentActivity(getString(R.string.alert_message_face_not_found));
        }

        @Override
        public void onFaceSizeVerified(Uri croppedImageUri) {
            WooApplication.sendFirebaseEvent("FACE_FOUND_WITH_APPROPRIATE_SIZE");
            // The cropped output URI is uploaded, not the original image.
            sendToServer(croppedImageUri);
        }
    };

    /**
     * The dialog cannot be dismissed without OK. In preloaded mode OK closes the screen. Otherwise
     * it hides the loader that tvOk showed before cropping, returns the views to picker state and
     * clears the cropper's image so the user can pick again.
     */
    protected void showAlertDialogAndFinishTheCurrentActivity(String message) {
        final AlertDialog alert = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isFromWizard || isNeedToHideOptions) {
                            finish();

                        } else {
                            if (wooLoader != null) wooLoader.hide();
                            viewVisibility();
                            setHeaderLeftAndRightButtonText();
                            visibilityOfBtn(mIvDelete, View.INVISIBLE);
                            visibilityOfBtn(mHeaderTextView, View.GONE);

                            visibilityOfBtn(mRLBotImage, View.VISIBLE);
                            visibilityOfBtn(mImagePickerLayout, View.VISIBLE);
                            if (_uCropFragment != null && _uCropFragment.isAdded()) {
                                _uCropFragment.clearDrawable();
                            }
                        }
                    }
                }).create();
        alert.show();
        // getButton returns the button only once the dialog has been shown, so the colour is set
        // after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(NewUserNoPicNew.this, R.color.generic_red));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before extractDataFromIntent because that method already changes them
        // and may mount the cropper.
        setContentView(R.layout.activity_new_user_no_pic_new);
        mUiUnBinder = ButterKnife.bind(this);
        stringSection = new StringBuilder("3-AddPhoto");
        screenName = "AddPhotoScreen";

        extractDataFromIntent();
        addListeners();
        viewVisibility();
        buildAndSendGASwrveEvents("AP_Landing");
        WooApplication.sendFirebaseEvent("AddPhotoScreen_Landing");
        WooApplication.logEventsOnMixPanel("AddPhotoScreen_Landing");
        WooApplication.logEventsOnMixPanelV2("AddPhotoScreen_Landing");

        setHeaderLeftAndRightButtonText();
        // extractDataFromIntent may already have mounted a cropper with an image. This check keeps
        // an empty cropper from replacing it.
        if (_uCropFragment == null) {
            Logs.d(TAG, "new User No pic without any passed imageUri...");


            // Mounts the cropper with no source and object id 0, which leaves mSourceImagePath
            // null so tvOk skips cropping until an image is picked.
            showCroppingOverlay(null, 0);
        }

        // Read after the cropper is set up. The FB button and the album fetch use both values.
        isFBLogin = WooUtility.isFbLogin();
        mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);
    }

    /**
     * For alternate login, tvOk is shown dimmed to 0.5 when a minimum photo count is set, and
     * Cancel is hidden. The dimmed alpha is the gate that the tvOk case tests. Plain onboarding
     * keeps the layout's labels. Every other entry path gets plain OK/Cancel text with no
     * drawables.
     */
    private void setHeaderLeftAndRightButtonText() {
        if (isOnBoardingNewUserNoPic || isFromAlternateLogin) {
            if (isFromAlternateLogin) {
                if (SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(this) > 0) {
                    mTvOk.setVisibility(View.VISIBLE);
                    mTvOk.setAlpha(0.5f);
                } else {
                    mTvOk.setVisibility(View.VISIBLE);
                }
                mTvCancel.setVisibility(View.INVISIBLE);
            }


        } else {
            mTvOk.setText(R.string.ok_text);
            mTvCancel.setText(R.string.cancel_text);
            mTvOk.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Hides tvOk and delete only when the screen starts empty; in preloaded mode an image is
     * already present, so they stay.
     */
    private void viewVisibility() {
        if (!isFromWizard && !isNeedToHideOptions) {
            visibilityOfBtn(mTvOk, View.INVISIBLE);
            visibilityOfBtn(mIvDelete, View.INVISIBLE);
        }

    }

    private void visibilityOfBtn(View view, int status) {
        view.setVisibility(status);
    }

    @Override
    public void extractDataFromIntent() {
        isFromDiscover = getIntent().getBooleanExtra("isFromDiscover", false);
        isFromEditProfileForAddImage = getIntent().getBooleanExtra("isFromEditProfileForAddImage", false);
        isFromEditProfileForEditImage = getIntent().getBooleanExtra("isFromEditProfileForEditImage", false);
        editedImageData = getIntent().getParcelableExtra("imageData");
        // A missing "wooAlbum" extra becomes an empty list, so later counting never sees null.
        if ((mWooAlbum = getIntent().getParcelableArrayListExtra("wooAlbum")) == null)
            mWooAlbum = new ArrayList<>();
        isUserWithNoPic = getIntent().getBooleanExtra("isUserWithNoPic", true);
        isFromAboutMe = getIntent().getBooleanExtra("coming_from_about_me", false);
        isOnBoardingNewUserNoPic = getIntent().getBooleanExtra("intent_key_onboarding_pic_flow", false);
        isFromAlternateLogin = getIntent().getBooleanExtra("is_from_alternate_login", false);
        isFromWizard = getIntent().getBooleanExtra("isFromWizard", false);
        isNeedToHideOptions = getIntent().getBooleanExtra("isNeedToHideOptions", false);
        isEditImageFromOnBoardingFlow = getIntent().getBooleanExtra("intent_key_edit_image_onboarding_flow", false);

        if (isFromWizard
                || isNeedToHideOptions
                || null != editedImageData) {
        } else {
            SharedPreferenceUtil.getInstance().getAuthType(this);
            if (isFromAlternateLogin) {
                tvPhotoTips.setVisibility(View.VISIBLE);
                // The two-argument Html.fromHtml exists from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPhotoTips.setText(Html.fromHtml(getString(R.string.label_photo_tips), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvPhotoTips.setText(Html.fromHtml(getString(R.string.label_photo_tips)));
                }
            }


        }

        if (isFromWizard
                || isNeedToHideOptions
                || null != editedImageData) {
            // "photoUri" is read in all three preloaded cases, though edit mode takes its image
            // from the files directory instead.
            mUriFromWizardAndEditProfile = Uri.parse(getIntent().getStringExtra("photoUri"));
            updateViewAfterPhotoSelected();

            Logs.d(TAG, "either from Wizard or needToHideOptions or editingImage, showing SHOW_CROPPING_OVERLAY..");

            if (null != editedImageData) {
                // An edited image is expected at filesDir/<objectId>.jpg, for example id 42 gives
                // ".../42.jpg". FB album images pass object id 0, so the upload counts as new;
                // other images keep their id, which is sent with the upload.
                String fileName = getFilesDir().getAbsolutePath() + "/" + editedImageData.getObjectId() + ".jpg";
                showCroppingOverlay("" + Uri.fromFile(new File(fileName)), editedImageData.isFromFbAlbum() ? 0 : editedImageData.getObjectId());
            } else {
                if (null != mUriFromWizardAndEditProfile) {
                    showCroppingOverlay(mUriFromWizardAndEditProfile.toString(), 0);
                }
            }

            // The picker buttons are made INVISIBLE rather than GONE, so they keep their layout
            // space while the header and tips show.
            mBtnCamera.setVisibility(View.INVISIBLE);
            mBtnPickGallery.setVisibility(View.INVISIBLE);
            mBtnPickFacebook.setVisibility(View.INVISIBLE);
            mHeaderTextView.setVisibility(View.VISIBLE);
            tvPhotoTips.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPhotoTips.setText(Html.fromHtml(getString(R.string.label_photo_tips), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvPhotoTips.setText(Html.fromHtml(getString(R.string.label_photo_tips)));
            }
        }
    }

    @OnClick(R.id.tvPhotoTips)
    public void onClickPhotoTips() {
        Intent intent = new Intent(this, ActivityPhotoTips.class);
        startActivity(intent);
    }

    @Override
    public void addListeners() {
        mBtnCamera.setOnClickListener(this);
        mBtnPickFacebook.setOnClickListener(this);
        mBtnPickGallery.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
    }

    @Override
    public void getDataFromServer() {
        wooLoader.show();
        String mWooUserId = SharedPreferenceUtil.getInstance().getWooUserId(NewUserNoPicNew.this);
        OnBoardingNetworkService.getInstance().getFBAlbums(mWooUserId, isFBLogin ? null : mFBAccessToken, new DataResponseListener() {

            @Override
            public void onSuccess(Object data) {
                FBAlbumsResponse fbAlbumsResponse = (FBAlbumsResponse) data;
                wooLoader.hide();
                Intent intent = new Intent(NewUserNoPicNew.this, FbAlbumActivity.class);
                intent.putExtra("fb_albums_response", fbAlbumsResponse);
                startActivityForResult(intent, 105);
            }

            @Override
            public void onFailure(int statusCode, Object data, String message) {
                // On 401, FB-login users are asked to reauthorize. Other users have their stored
                // token cleared and authorization restarted, which answers on request 196. Every
                // failure path ends by hiding the loader.
                if (statusCode == 401) {
                    if (isFBLogin) {
                        displayFBReAuthorizePopup();
                    } else {
                        SharedPreferenceUtil.getInstance().updateFBAccessToken(NewUserNoPicNew.this, null);
                        mFBAccessToken = null;
                        startFBAuthorizationForPhotosOnly();
                    }
                } else if (statusCode == 500) {
                    if (!isFinishing())
                        showSnackBar(getString(R.string.error_500));
                }
                wooLoader.hide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFacebook:

                // Each picker first checks connectivity and does nothing if offline.
                if (isOnline(mBaseLayout, true, false)) {
                    WooApplication.sendFirebaseEvent("Add_photo_screen_add_fb");
                    if (isFBLogin || null != mFBAccessToken) {
                        openFbAlbum();
                    } else {
                        startFBAuthorizationForPhotosOnly();
                    }
                }
                break;

            case R.id.btnCamera:
                if (isOnline(mBaseLayout, true, false)) {
                    WooApplication.sendFirebaseEvent("Add_photo_screen_add_cam");
                    // Camera permissions depend on the API level: API 33 and up needs
                    // READ_MEDIA_IMAGES plus CAMERA, API 23 to 32 needs WRITE_EXTERNAL_STORAGE
                    // plus CAMERA, and below 23 they are granted at install. Request 102 is
                    // answered in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                            openCameraToTakeSelfie();
                        else
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA}, 102);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                            openCameraToTakeSelfie();
                        else
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 102);
                    } else openCameraToTakeSelfie();
                }
                break;
            case R.id.btnGallery:
                if (isOnline(mBaseLayout, true, false)) {
                    WooApplication.sendFirebaseEvent("Add_photo_screen_add_gallery");
                    // Same split as the camera, with a single storage or media permission and
                    // request 104.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                            openUserGallery();
                        else
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 104);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            openUserGallery();
                        else
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                    } else openUserGallery();


                }
                break;

            case R.id.tvCancel:
                WooApplication.sendFirebaseEvent("Add_photo_screen_cancel");
                // Onboarding or about-me users, unless they came from alternate login, skip
                // straight to the next screen. Callers that expect a result go through
                // onBackPressed.
                if ((isFromAboutMe || isOnBoardingNewUserNoPic) && !isFromAlternateLogin) {
                    gotoNextScreen();
                    break;
                } else if (isFromEditProfileForAddImage || isFromDiscover || isFromEditProfileForEditImage || isFromAlternateLogin) {
                    onBackPressed();
                    break;
                }

                // Reached only when none of the flags above matched; it moves on only if the
                // network is available.
                if (
                        isNetworkAvailable(isOnBoardingNewUserNoPic || isFromAlternateLogin)
                        )
                     gotoNextScreen();
                break;

            case R.id.ivDelete:
                // && binds tighter than ||, so the local reset runs when the screen is not in
                // either edit mode, or when no edited image was passed. For an edited image,
                // approved photos are counted against the minimum: with minimum 2, two approved
                // photos give the "2 photos mandatory" alert, while three open the confirm dialog.
                // A minimum of 1 gets the main-picture alert instead.
                if (!isFromEditProfileForEditImage && !isEditImageFromOnBoardingFlow || editedImageData == null) {
                    deleteImageAndGoBackToCallingActivity();
                } else {
                    int minCount = SharedPreferenceUtil.getInstance().getMinPhotoCountOnBoarding(NewUserNoPicNew.this);
                    int count = getCountOfApprovedPic(mWooAlbum);
                    if (count <= minCount) {
                        if (minCount == 1) {
                            showAlertOnDeleteMainPic(false);
                        } else {
                            showAlertDialog(String.format(getString(R.string.alert_n_number_photos_mandatory), minCount));
                        }
                    } else {
                        showDeleteConfirmDialog();
                    }
                }

                break;

            case R.id.tvOk:
                // In alternate login, tvOk stays blocked until updateViewAfterPhotoSelected raises
                // its alpha to 1.
                if (isFromAlternateLogin && mTvOk.getAlpha() != 1f) {
                    showAlertDialog(getString(R.string.alert_add_photo_to_continue));
                    return;
                }

                if (backAfterDeleteImage) {
                    Intent intent = new Intent();
                    intent.putExtra("imageData", editedImageData);
                    setResult(113, intent);
                    finish();
                } else {
                    if (isFromWizard) {
                        WooApplication.sendFirebaseEvent("MyPhotos_EditPhoto_Crop");
                    } else {
                        WooApplication.sendFirebaseEvent("EditProfile_EditPhoto_Crop");
                    }
                    // With an image loaded, the loader is shown and the crop starts; the result
                    // arrives asynchronously in onCropFinish. Without an image, the screen moves
                    // on.
                    if (null != mSourceImagePath && _uCropFragment.isAdded()) {
                        wooLoader.show();
                        _uCropFragment.cropAndSaveImage();
                    } else {
                        gotoNextScreen();
                    }

                }
                break;
        }
    }

    /**
     * Returns the screen to its no-image state. In preloaded mode there is nothing to go back to,
     * so it reports 113 with no data and finishes.
     */
    private void deleteImageAndGoBackToCallingActivity() {
        visibilityOfBtn(mIvDelete, View.INVISIBLE);
        visibilityOfBtn(mHeaderTextView, View.GONE);
        if (isFromAlternateLogin) {
            visibilityOfBtn(mTvOk, View.VISIBLE);
            mTvOk.setAlpha(.5f);
        } else
            visibilityOfBtn(mTvOk, View.INVISIBLE);
        if (isFromWizard
                || isNeedToHideOptions) {
            setResult(113, new Intent());
            finish();
        } else {
            visibilityOfBtn(mRLBotImage, View.VISIBLE);
            visibilityOfBtn(mImagePickerLayout, View.VISIBLE);
            if (_uCropFragment != null && _uCropFragment.isAdded()) {
                _uCropFragment.clearDrawable();
            }
        }
    }

    private void startFBAuthorizationForPhotosOnly() {

        // Request 196 returns here; RESULT_OK re-reads the stored token and opens the albums.
        startActivityForResult(new Intent(this, FBRequestExtendedPermissionActivity.class)
                .putExtra("intent_key_fb_authorization_for_photos", true), 196);
    }

    @Override
    public void onBackPressed() {
        if ((isFromAboutMe || isOnBoardingNewUserNoPic) && !isFromAlternateLogin) {
            gotoNextScreen();
        }
        // After a confirmed delete, back reports 113 with editedImageData, the same as tvOk.
        // Alternate-login users must press twice; every other case uses the default back handling.
        if (backAfterDeleteImage) {
            Intent intent = new Intent();
            intent.putExtra("imageData", editedImageData);
            setResult(113, intent);
            finish();
        } else if (isFromAlternateLogin && !isBackAlreadyPressed) {
            isBackAlreadyPressed = true;
            showSnackBar(mBaseLayout, R.string.want_to_exit_snack_bar);
        } else
            super.onBackPressed();
    }

    @Override
    public void onImageDeleteClicked() {
        buildAndSendGASwrveEvents("EP_RemovePhoto");
        WooApplication.sendFirebaseEvent("AddPhotoScreen_RemovePhoto");
        visibilityOfBtn(mIvDelete, View.INVISIBLE);
        visibilityOfBtn(mHeaderTextView, View.GONE);
        new DeleteFileIfExist().execute();
        visibilityOfBtn(mTvOk, View.VISIBLE);
        backAfterDeleteImage = true;
        if (isNeedToHideOptions || isFromWizard) {
            deleteImageFromServer(wooAlbum.getObjectId());
        }
    }

    private void showDeleteConfirmDialog() {
        // The dialog receives the URI string of the image currently in the cropper.
        DeleteImageDialogFragment deleteImageDialogFragment = DeleteImageDialogFragment.newInstance(mSourceImagePath);
        deleteImageDialogFragment.show(getSupportFragmentManager(), "DeleteImageDialogFragment");
    }

    private void openFbAlbum() {
        getDataFromServer();
    }

    private void sendToServer() {
        // An empty id string marks a new upload; otherwise the current object id is sent.
        if (wooAlbum != null && wooAlbum.getObjectId() != 0) {
            uploadImageOnServer(String.valueOf(wooAlbum.getObjectId()), mSaveUri);
        } else {
            uploadImageOnServer("", mSaveUri);
        }
    }

    private void sendToServer(Uri croppedImageUri) {
        // Without a network, hides the loader that tvOk started and shows a snackbar instead of
        // uploading.
        if (isNetworkAvailable(isOnBoardingNewUserNoPic || isFromAlternateLogin)) {
            if (wooAlbum != null && wooAlbum.getObjectId() != 0) {
                uploadImageOnServer(String.valueOf(wooAlbum.getObjectId()), croppedImageUri);
            } else {
                uploadImageOnServer("", croppedImageUri);
            }
        } else {
            wooLoader.hide();
            showSnackBar(mBaseLayout, R.string.no_internet_description);
        }
    }

    private void prefetchImage(PhotoModificationResponse photoModificationResponse, String imageFileSourcePath, ImageDownloadCallbackListener imageDownloadCallbackListener) {
        // Tile width is (screen width − 2·margin_large − 2·margin_small) / 3. For example, 1080 px
        // with margins of 48 and 16 gives (1080 − 96 − 32) / 3 = 317. A profile picture's tile is
        // 2·317 + 16 = 650.
        int imgWidth = (getResources().getDisplayMetrics().widthPixels - ((getResources().getDimensionPixelOffset(
                R.dimen.margin_large) * 2) + (getResources().getDimensionPixelOffset(
                R.dimen.margin_small) * 2))) / 3;

        if (photoModificationResponse != null && photoModificationResponse.getWooAlbum() != null && photoModificationResponse.getWooAlbum().size() > 0) {
            ArrayList<WooAlbum> wooAlbums = new ArrayList<>();
            wooAlbums.addAll(photoModificationResponse.getWooAlbum());
            for (WooAlbum wa : wooAlbums) {
                if (wa == null)
                    continue;
                // This is inside the loop, so in wizard mode margin_11 is subtracted again for
                // every non-null entry before that entry's width is computed.
                if (isFromWizard)
                    imgWidth = imgWidth - getResources().getDimensionPixelOffset(R.dimen.margin_11);
                int width = wa.isProfilePic() ? (2 * imgWidth + getResources().getDimensionPixelOffset(
                        R.dimen.margin_small)) : imgWidth;
                if (!isFinishing() && null != wa.getSrcBig()) {
                    // only the freshly uploaded image is prefetched
                    if (imageFileSourcePath == null || !wa.getSrcBig().endsWith(imageFileSourcePath)) {
                        continue;
                    }
                    try {
                        if (null != wa.getSrcBig()) {
                            // Requests a square crop at the computed width from the image server,
                            // with the encoded srcBig URL as a query parameter. Fresco then caches
                            // the result and calls the listener.
                            FrescoUtility.downloadImageWithCallbacks(NewUserNoPicNew.this,
                                    WooUtility.imageServer("cdn.example") + "image/crop/?width=" + width
                                    + "&height=" + width + "&url=" + URLEncoder.encode(wa.getSrcBig(), "utf-8"),
                                    imageDownloadCallbackListener);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the returned album into the "imageData" list extra, stores the new completeness
     * score, and finishes with the given code: 110 after an add, 112 after an edit.
     */
    private void moveToEditProfileScreen(PhotoModificationResponse photoModificationResponse, int resultCode) {
        Intent intent = new Intent();
        ArrayList<WooAlbum> wooAlbums = new ArrayList<>();
        wooAlbums.addAll(photoModificationResponse.getWooAlbum());
        intent.putParcelableArrayListExtra("imageData", wooAlbums);
        SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(this, photoModificationResponse.getProfileCompletenessScore());
        setResult(resultCode, intent);
        finish();
    }

    private void uploadImageOnServer(String objectId, Uri imageUri) {

        String wooUserId = SharedPreferenceUtil.getInstance().getWooUserId(NewUserNoPicNew.this);
        // A name built from the current time in milliseconds, such as "<millis>.png", is sent with
        // the upload. prefetchImage later finds the new album entry by checking whether its srcBig
        // ends with this name.
        final String imageFileSourcePath = System.currentTimeMillis() + ".png";
        OnBoardingNetworkService.getInstance().uploadPhotoStreamOnServer(objectId, wooUserId, imageFileSourcePath, new DataResponseListener() {

            @Override
            public void onSuccess(Object data) {
                final PhotoModificationResponse photoModificationResponse = (PhotoModificationResponse) data;
                // Marks in preferences that a valid picture exists once the server reports any
                // approved photo.
                if ((photoModificationResponse.getWooAlbum() != null) && isAnyApprovedPicInWooAlbum((ArrayList<WooAlbum>) photoModificationResponse.getWooAlbum())) {
                    SharedPreferenceUtil.getInstance().updateFlagToValidPicAvailable(getApplicationContext(), true);
                }
                buildAndSendGASwrveEvents("AP_AddPhoto");
                WooApplication.sendFirebaseEvent("AddPhotoScreen_AddPhoto");
                WooApplication.sendFirebaseEvent("AddPhotoScreen_Photo_Uploaded");
                WooApplication.logEventsOnMixPanel("Photo_Uploaded");

                // All three branches wait for the prefetch to either succeed or fail before
                // leaving, so the new image is already in Fresco's cache when the next screen
                // shows it.
                if (isFromEditProfileForAddImage) {
                    prefetchImage(photoModificationResponse, imageFileSourcePath, new ImageDownloadCallbackListener() {
                        @Override
                        public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
                            moveToEditProfileScreen(photoModificationResponse, 110);
                        }

                        @Override
                        public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onFailureOfImageDownload(Throwable throwable) {
                            moveToEditProfileScreen(photoModificationResponse, 110);
                        }
                    });
                } else if (isFromEditProfileForEditImage) {
                    prefetchImage(photoModificationResponse, imageFileSourcePath, new ImageDownloadCallbackListener() {
                        @Override
                        public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
                            moveToEditProfileScreen(photoModificationResponse, 112);
                        }

                        @Override
                        public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onFailureOfImageDownload(Throwable throwable) {
                            moveToEditProfileScreen(photoModificationResponse, 112);
                        }
                    });
                } else {
                    prefetchImage(photoModificationResponse, imageFileSourcePath, new ImageDownloadCallbackListener() {
                        @Override
                        public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
                            decideNextMoveAndFinishScreen(photoModificationResponse);
                        }

                        @Override
                        public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onFailureOfImageDownload(Throwable throwable) {
                            decideNextMoveAndFinishScreen(photoModificationResponse);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Object data, String message) {
                // A failed upload hides the loader and keeps the cropped image on screen so the
                // user can try again.
                wooLoader.hide();
                showSnackBar(mBaseLayout, R.string.error_msg_generic);
            }
        }, imageUri);
    }

    private void decideNextMoveAndFinishScreen(PhotoModificationResponse photoModificationResponse) {
        // Clears the new-user-no-pic flag before choosing where to go next.
        SharedPreferenceUtil.getInstance().updateNewUserNoPic(NewUserNoPicNew.this, false);

        if (!isFromDiscover) {
            gotoNextScreen();
        } else {
            // From discover, the stored picture and score are updated, a local "brPicAdded"
            // broadcast is sent, and this screen finishes. Edit profile then opens through its
            // deep-link URI with CLEAR_TOP, which brings an existing instance to the top.
            updateUserImageInPreferences(photoModificationResponse.getWooAlbum());
            updateProfileCompletenessScore(photoModificationResponse.getProfileCompletenessScore());
            Intent intent = new Intent("brPicAdded");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
            Intent intent1 = new Intent(NewUserNoPicNew.this, ActivityEditProfile.class);
            intent1.setData(Uri.parse("wooapp://editProfile/link?addPics"));
            intent1.putExtra("from_push_notification", true);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }

    }

    private void gotoNextScreen() {
        // WooApplication picks the screen that follows the NEW_USER_NO_PIC step; this screen then
        // finishes.
        startActivity(((WooApplication) getApplicationContext()).getNextScreenIntent(this, WooUtility.OnBoardingScreen.NEW_USER_NO_PIC));
        finish();
    }

    private void openUserGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(intent, 104);
        } catch (ActivityNotFoundException e) {
            showSnackBar(mBaseLayout, R.string.text_no_gallery_found);
        }
    }

    private void openCameraToTakeSelfie() {
        String fileName = System.currentTimeMillis() + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        // The row is inserted first so its URI can be passed as EXTRA_OUTPUT. The camera then
        // writes the full-size image there instead of returning a thumbnail.
        mCapturedImageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);

        // Without a camera feature the intent is never launched.
        if (getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            startActivityForResult(cameraIntent, 103);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The downloaded FB image is checked by result code before any request code. It is read
        // from filesDir/<objectId>.jpg, with object id 0 for FB album images, as in the edit case.
        if (resultCode == DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED) {
            updateViewAfterPhotoSelected();
            WooAlbum item = data.getParcelableExtra("WooAlbum");

            String fileName = getFilesDir().getAbsolutePath() + "/" + item.getObjectId() + ".jpg";
            showCroppingOverlay("" + Uri.fromFile(new File(fileName)), item.isFromFbAlbum() ? 0 : item.getObjectId());

        } else if (requestCode == 103
                && resultCode == RESULT_OK) {
            // Camera results carry no data intent, so the saved MediaStore URI is used.
            if (null != mCapturedImageUri) {
                updateViewAfterPhotoSelected();
                showCroppingOverlay(mCapturedImageUri.toString(), 0);
            }
        } else if (requestCode == 104
                && resultCode == RESULT_OK
                && null != data && null != data.getData()) {
            updateViewAfterPhotoSelected();
            showCroppingOverlay(data.getData().toString(), 0);
        } else if (resultCode == FBRequestExtendedPermissionActivity.RESULT_PERMISSIONS_GRANTED) {
            getDataFromServer();
        } else if (requestCode == 196 && resultCode == RESULT_OK) {
            mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);
            openFbAlbum();
        }
    }

    private void updateViewAfterPhotoSelected() {
        // Switches to the editing state. Alpha 1 also lifts the alternate-login gate on tvOk.
        visibilityOfBtn(mRLBotImage, View.GONE);
        visibilityOfBtn(mTvOk, View.VISIBLE);
        mTvOk.setAlpha(1F);
        visibilityOfBtn(mIvDelete, View.VISIBLE);
        visibilityOfBtn(mRLBotImage, View.GONE);
        visibilityOfBtn(mImagePickerLayout, View.GONE);
        visibilityOfBtn(mHeaderTextView, View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 102:
                // For request 102 both results must be granted. A denial where the system will not
                // show a rationale is treated as permanent, and the user is pointed to settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraToTakeSelfie();
                } else if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)
                        && (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))) {
                    //Permanent deny
                    showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_camera);

                }
                break;

            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openUserGallery();
                } else if (permissions.length > 0 && (!shouldShowRequestPermissionRationale(permissions[0]))) {
                    //Permanent deny
                    showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_gallery);

                }
                break;
        }
    }

    /**
     * Opens this app's details page in system settings through a "package:" URI; Cancel only
     * closes the dialog.
     */
    private void showDialogAfterUserDenyPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_msg_permission_deny));
        builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
    }

    private void showCroppingOverlay(String image, long objectId) {

        Logs.d(TAG, "----- ShowCroppingOverlay() imageUri : " + image + ", imageObjectId : " + objectId);
        // Each call resets wooAlbum to a fresh object that carries only the given id, so the
        // upload path sees that id or 0.
        WooAlbum wooAlbum = new WooAlbum();
        wooAlbum.setObjectId(objectId);
        this.wooAlbum = wooAlbum;
        mSourceImagePath = image;
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME + Bitmap.CompressFormat.JPEG;
        // A null image gives UCrop a null source, which is how the empty cropper is mounted. The
        // output always goes to the same cache file, cropped to 3:4 and capped at 900×1200.
        UCrop uCrop = UCrop.of(image == null ? null : Uri.parse(image), Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                .withAspectRatio(3, 4)
                .withMaxResultSize(900, 1200);


        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // The stored quality string is parsed as an int, for example "80" gives quality 80; a
        // missing or empty value falls back to 100. A non-numeric value makes Integer.parseInt
        // throw.
        if (null != SharedPreferenceUtil.getInstance().getCompressedAt(this) &&
                !SharedPreferenceUtil.getInstance().getCompressedAt(this).isEmpty()) {
            options.setCompressionQuality(Integer.parseInt(SharedPreferenceUtil.getInstance().getCompressedAt(this)));
        } else {
            options.setCompressionQuality(100);
        }

        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setCropFrameColor(getResources().getColor(R.color.red_screen_bg));
        options.setShowCropGrid(false);
        options.setRootViewBackgroundColor(Color.TRANSPARENT);
        uCrop.withOptions(options);

        // The previous cropper is removed before the new one is added, so only one sits in
        // fragment_container.
        if (_uCropFragment != null && _uCropFragment.isAdded()) {
            removeFragmentFromScreen();
        }

        _uCropFragment = uCrop.getFragment();
        _uCropFragment.setForFullScreenCropper(true);
        // commitAllowingStateLoss lets this run from onActivityResult or onCreate paths even after
        // the state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, _uCropFragment, "UCropFragment").commitAllowingStateLoss();
    }

    /**
     * Makes the layout work in setDataOnView run only once, because UCrop reports crop-rect
     * updates repeatedly. It is never reset.
     */
    boolean isDeleteButtonAdjusted = false;

    public void setDataOnView(RectF cropOverlayRect) {
        Logs.d(TAG, "-- SecDataOnView() : cropOverlayRect -> " + cropOverlayRect.toShortString());
        if (isDeleteButtonAdjusted) {
            Logs.d(TAG, "returning as we have already adjusted Delete button on View...");
            return;
        } else isDeleteButtonAdjusted = true;

        // From here on, the method runs only on the first crop-rect update.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        MAX_WIDTH_HD = metrics.widthPixels;
        MAX_HEIGHT_HD = metrics.heightPixels;

        Logs.d(TAG, "display: " + MAX_WIDTH_HD + ", " + MAX_HEIGHT_HD);

        mContentResolver = getContentResolver();
        int botUserWidth = (int) (WooUtility.getScreenWidth(this) * 0.3);
        ivBotUser.getLayoutParams().width = botUserWidth;
        ivBotUser.getLayoutParams().height = botUserWidth;

        // The listener removes itself first, so it runs on one pre-draw pass, after mIvDelete has
        // been measured and getWidth and getHeight are real. Returning true lets that frame draw.
        mIvDelete.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                mIvDelete.getViewTreeObserver().removeOnPreDrawListener(this);
                int iconWidth = mIvDelete.getWidth();
                int iconHeight = mIvDelete.getHeight();

                Logs.d(TAG, "iconWidth: " + iconWidth + ", iconHeight: " + iconHeight);

                int deleteMargin = getResources().getDimensionPixelOffset(R.dimen.margin_semi_small);
                int correctionValueForRightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_xLarge);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvDelete.getLayoutParams();
                int partOfIconHiddenBeneathCropOverlayVertically = ((int) cropOverlayRect.bottom + (iconHeight / 2));
                // bottomMargin = screen height − (status bar + rect.bottom + iconHeight/2 −
                // deleteMargin). For example, with a 2000 screen, 60 status bar, bottom 1400, icon
                // 80 and margin 8: 2000 − (60 + 1440 − 8) = 508.
                params.bottomMargin = MAX_HEIGHT_HD - (WooUtility.getStatusBarHeight(NewUserNoPicNew.this) + partOfIconHiddenBeneathCropOverlayVertically - (deleteMargin));

                int partOfIconHiddenBeneathCropOverlayHorizontally = ((int) cropOverlayRect.right + (iconWidth / 2));
                // rightMargin = screen width − (rect.right + iconWidth/2) + margin_xLarge. For
                // example, 1080 − (1000 + 40) + 32 = 72.
                params.rightMargin = MAX_WIDTH_HD - partOfIconHiddenBeneathCropOverlayHorizontally + correctionValueForRightMargin;

                mIvDelete.setLayoutParams(params);
                return true;
            }

        });
        // A user with no photo sees the stored user name in the description; everyone else gets
        // the add-more text.
        if (isUserWithNoPic) {
            mTvBotDescription.setText(String.format(getString(R.string.label_no_image_description), SharedPreferenceUtil.getInstance().getUserNameFromPreference(this)));
        } else {
            mTvBotDescription.setText(R.string.label_add_more_image_description);
        }
    }


    @Override
    public void onImageDeleteClicked(WooAlbum item) {
    }

    @Override
    public void loadingProgress(boolean isShow) {

    }

    @Override
    public void setDataOnView() {
    }


    public void removeFragmentFromScreen() {
        // Uses a plain commit, unlike the add in showCroppingOverlay.
        getSupportFragmentManager().beginTransaction().remove(_uCropFragment).commit();
    }



    @Override
    public void onCropRectUpdated(RectF cropRect) {
        setDataOnView(cropRect);
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(result.mResultData);
                break;
        }

    }

    private void handleCropResult(@NonNull Intent result) {

        Uri resultUri = UCrop.getOutput(result);

        Logs.d(TAG, "ResultUri : " + resultUri);

        // The overlay's float crop rect is rounded to ints for the face check. For example,
        // RectF(10.4, 20.6, 300.5, 400.2) becomes Rect(10, 21, 301, 400). The minimum face
        // percentage comes from preferences, and the loader stays up until faceDetectionInterface
        // either uploads or shows the rejection dialog.
        Rect faceBounds = new Rect();
        ((RectF) _uCropFragment.getmOverlayView().getCropViewRect()).round(faceBounds);
        FaceDetectionUtility.getInstance(NewUserNoPicNew.this).isFaceDetectedWithMinimumWidth(resultUri, faceBounds, SharedPreferenceUtil.getInstance().getMainFacePercentageThreshold(this), faceDetectionInterface);
    }

    private void handleCropError(@NonNull Intent result) {
        // Hides the loader that tvOk showed. A message containing "gif" gets the invalid-format
        // text; any other error shows its raw message.
        wooLoader.hide();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            if (null != cropError.getMessage() && cropError.getMessage().contains("gif")) {
                Toast.makeText(this, this.getString(R.string.error_invalid_format), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, drops the held URIs and album references, then clears the whole cache
        // directory, including the crop output file.
        super.onDestroy();

        if (null != mUiUnBinder) {
            mUiUnBinder.unbind();
        }

        if (null != wooAlbum) wooAlbum = null;
        if (null != editedImageData) editedImageData = null;
        if (null != mSaveUri) mSaveUri = null;
        if (null != mImageUri) mImageUri = null;
        if (null != mCapturedImageUri) mCapturedImageUri = null;
        if (null != mContentResolver) mContentResolver = null;
        trimCache();
    }

    private void trimCache() {
        // Any exception during cleanup is swallowed so that destroy always completes.
        try {
            File dir = getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
            // cache cleanup failures are ignored
        }
    }

    /**
     * Deletes depth-first: children go before their directory, and the walk stops with false at
     * the first child that fails. A plain file goes straight to delete().
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private void deleteImageFromServer(long objectId) {
        // The object id is sent as a string. On success with data, the new score is stored and the
        // updated album is returned with code 113 before finishing. Null data or a failure only
        // hides the loader, and the screen stays open.
        wooLoader.show();
        OnBoardingNetworkService.getInstance().deletePhotoFromServer(SharedPreferenceUtil.getInstance().getWooUserId(this), objectId
                + "", new DataResponseListener() {

            @Override
            public void onSuccess(Object data) {
                if (null != data) {
                    PhotoModificationResponse photoModificationResponse = (PhotoModificationResponse) data;
                    SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(NewUserNoPicNew.this, photoModificationResponse.getProfileCompletenessScore());


                    Intent intent = new Intent();
                    ArrayList<WooAlbum> wooAlbums = new ArrayList<>();
                    wooAlbums.addAll(photoModificationResponse.getWooAlbum());
                    intent.putParcelableArrayListExtra("imageData", wooAlbums);
                    setResult(113, intent);
                    finish();
                }
                wooLoader.hide();
            }

            @Override
            public void onFailure(int statusCode, Object data, String message) {
                wooLoader.hide();
            }
        });
    }

    /**
     * Removes filesDir/<objectId>.jpg for the image in the cropper, off the main thread. Object id
     * 0 is skipped, since new images have no file there; errors are printed and the task still
     * returns true.
     */
    private class DeleteFileIfExist extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                if (wooAlbum != null && wooAlbum.getObjectId() != 0) {
                    File file = new File(getFilesDir().getAbsolutePath() + "/" + wooAlbum.getObjectId() + ".jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }


}
