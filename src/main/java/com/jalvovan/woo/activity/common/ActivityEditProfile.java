package com.jalvovan.woo.activity.common;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.adapter.editProfile.SpinnerNameAdapter;
import com.jalvovan.woo.adapter.editProfile.SpinnerTagAdapter;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.FragmentUserTags;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;

public class ActivityEditProfile extends BaseActivity implements
        OnImageClickListener,
        OnImagesDragListener,
        View.OnClickListener, DeleteImageDialogFragment.OnFragmentInteractionListener, ITrueCallback,
        QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener {

    /**
     * These are tab indices for the edit screen. COMPANY and COLLEGE reuse the values 0 and 1 but
     * index a different choice, and GENERAL is an alias for the details tab.
     */
    public static final int PHOTOS = 0;
    public static final int QUESTIONS = 1;
    public static final int DETAILS = 2;
    public static final int COMPANY = 0;
    public static final int COLLEGE = 1;
    private static final String TAG = "ActivityEditProfile";
    public static final int GENERAL = DETAILS;
    /**
     * These are fixed tag ids. The religion listener compares against TAG_ID_DONT_SHOW.
     */
    private static final long TAG_ID_NO_INFO = 1;
    private static final long TAG_ID_DONT_SHOW = 2;
    /**
     * The two sentinels use different negative values so that "no index" and "no default tag"
     * cannot be confused.
     */
    private static final int SELECTED_INDEX_INVALID = -1;
    private static final int DEFAULT_SELECTED_TAG_ID_NONE = -2;

    private static final StringBuilder stringSection = new StringBuilder("3-EditProfile");
    private static final String screenName = new String("EditProfileScreen");
    private static final StringBuilder eventName = new StringBuilder();
    private static final StringBuilder eventSeparator = new StringBuilder(".");
    private static final int DELAY_SPINNER_LISTENER = 100;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.btnNext)
    TextView mNextButton;
    @BindView(R.id.btnBack)
    TextView mBackButton;
    @BindView(R.id.btnDone)
    TextView doneButton;
    @BindView(R.id.btnClose)
    View mCloseView;
    @BindView(R.id.view_navigation_bar)
    View mWizardNavigationBarView;
    @BindView(R.id.tvScreenCounter)
    TextView mScreenCounterTextView;
    @BindView(R.id.tvCounter)
    TextView tvCounter;
    @BindView(R.id.labelWorkAndEdu)
    TextView workAndEduTextView;
    @BindView(R.id.tvMyWorkPrompt)
    TextView mWorkPrompt;
    @BindView(R.id.llTopDesignation)
    LinearLayout topDesignationLinearLayout;
    @BindView(R.id.llBelowCollege)
    LinearLayout belowCollegeLinearLayout;
    @BindView(R.id.labelDegree)
    TextView labelDegree;
    @BindView(R.id.labelDesignation)
    TextView labelDesignation;
    @BindView(R.id.tvDegree)
    TextView tvDegree;
    @BindView(R.id.tvDesignation)
    TextView tvDesignation;
    @BindView(R.id.tvInitialsDefault)
    TextView mInitialsByDefaultTextView;
    @BindView(R.id.header_work_and_edu)
    TextView mHeaderWorkEduTextView;
    @BindView(R.id.edPersonalQuote)
    EditText mEdPersonalQuote;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvPhoneNumberCTA)
    TextView tvPhoneNumberCTA;
    @BindView(R.id.tvPhoneVerifyBadgeInfo)
    TextView tvPhoneVerifyBadgeInfo;
    @BindView(R.id.spinnerName)
    Spinner spinnerNames;
    @BindView(R.id.llContainerBottomNavigationBar)
    LinearLayout llContainerBottomNavigationBar;
    @BindView(R.id.labelTags)
    TextView labelTags;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelPersonalQuote)
    TextView labelPersonalQuote;
    @BindView(R.id.spinnerReligion)
    Spinner spinnerReligion;
    @BindView(R.id.tvReligionCommunityLabel)
    TextView labelReligion;
    @BindView(R.id.tvHeightLabel)
    TextView labelHeight;

    @BindView(R.id.labelQnA)
    TextView mTvQnAHeader;
    @BindView(R.id.rlHeight)
    RelativeLayout mRLHeight;

    @BindView(R.id.sbHeight)
    SeekBar mSeekBar;
    @BindView(R.id.tvMinHeight)
    TextView mTvMinHeight;
    @BindView(R.id.tvMaxHeight)
    TextView mTvMaxHeight;
    @BindView(R.id.tvTabFt)
    TextView tvFT;
    @BindView(R.id.tvTabCm)
    TextView tvCM;
    @BindView(R.id.tvEthnicity)
    TextView tvEthnicity;
    @BindView(R.id.tvRelationLifeStyle)
    TextView tvRelationShipLifestyleTags;
    @BindView(R.id.tvSelectedHeight)
    TextView tvSelectedHeight;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.llTopDesignationParent)
    LinearLayout topDesignationParentLinearLayout;

    @BindView(R.id.tvTabPhotos)
    TextView mTvTabPhotos;
    @BindView(R.id.tvTabQuestions)
    TextView mTvTabQuestions;
    @BindView(R.id.tvTabDetails)
    TextView mTvTabDetails;
    @BindView(R.id.llTabs)
    LinearLayout mLlTabs;
    @BindView(R.id.tv_photo_verify)
    TextView mPhotoVerifyTextView;
    @BindView(R.id.dividerViewPhotoVerify)
    View mPhotoVerifyDividerView;
    @BindView(R.id.btn_photo_verify)
    Button mBtnPhotoVerify;
    @BindView(R.id.tv_bottom_photo_verify)
    TextView mBottomPhotoVerify;

    private SeekBar.OnSeekBarChangeListener heightChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Logs.d(TAG, "--- ageChangeListener() called ---");
                    isShownDefaultHeight = false;
                    // Height is the slider offset added to minHeight. For example, minHeight 140
                    // and progress 25 give 165. fromUser is not checked, so a programmatic
                    // setProgress that changes the value also clears isShownDefaultHeight.
                    updateHeight(minHeight + progress, false);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        // A shared profile is sent for phone verification in TRUECALLER mode. The other arguments
        // are null because this mode supplies no token of its own.
        sendPhoneVerifyAccessTokenToServer(null, trueProfile, IAppConstant.VerificationMode.TRUECALLER, null);
    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        // If profile sharing fails, control hands over to the Firebase login path, passing along
        // the fallback flag.
        launchFirebaseLoginActivity(isFirebaseLoginRequiredAsFallback);
    }

    private SpinnerTagAdapter adapterReligion;
    private SpinnerNameAdapter adapterNames;
    private ArrayList<Tag> listCollege = new ArrayList<>();
    private ArrayList<Tag> listDegree = new ArrayList<>();
    private ArrayList<String> listName = new ArrayList<>();
    private ArrayList<Tag> listCompany = new ArrayList<>();
    private ArrayList<Tag> listDesignation = new ArrayList<>();
    private ArrayList<Tag> listReligion = new ArrayList<>();
    private String mFBAccessToken;
    private String mEditProfileAction;

    private boolean isPersonalQuoteFilled;
    private boolean isFromWizard;
    private boolean isFromOnBoarding;
    private boolean isFbSynced;
    private boolean isPreSyncState;
    private boolean wasNewUserNoPic;
    private String mWizardScreenCounterText;
    private long initiallySelectedCompanyTagId;
    private long initiallySelectedCollegeTagId;
    private long initiallySelectedDegreeTagId;
    private long initiallySelectedDesignationTagId;
    private long initiallySelectedReligionTagId;
    /*List of user interests*/
    private ArrayList<Tag> listUserTags = new ArrayList<>();
    private ArrayList<WooAlbum> localImagesList = new ArrayList<>();
    private boolean isNeedToRefreshDiscover;

    private boolean isApiCallInProgress;

    /**
     * This Handler is created with the activity, so posted work runs on the thread that
     * constructed it.
     */
    private Handler handler = new Handler();

    private Uri mCapturedImageUri;
    private int selectedImageId;

    FragmentUserTags fragmentUserTags;
    private QuestionAnswerFragment fragmentQuestionAnswer;
    private Dialog optionsAddPhotoDialog;

    private int maxHeight;
    private int minHeight;
    private int mMinAllowedChar;
    private int mMaxAllowedChar;

    private boolean isShownDefaultHeight;
    private boolean isQuestionAnswerUpdated;
    private boolean isHeightSelectedInFt;
    private DiscoverUserInfoDto mUserInfoDto;
    private String mWooId;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    private EditProfileServerDto editProfileServerDto;
    private boolean isCloseButtonPressed;
    private boolean isFBLogin;
    private boolean isPicturesEdited;
    private boolean openTagsScreen;
    private EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
    private boolean isPhoneVerified;
    int scrollToY;

    boolean isOtherTagsModified = false;
    boolean isRelationShipTagsModified = false;

    FragmentUserTags.OnTagCrossListener onTagCrossListener = tag -> {
        // The listener removes the tag from both the local list and the server DTO, and only when
        // the local list holds it. remove(Object) drops only the first equal entry if duplicates
        // exist.
        if (listUserTags.contains(tag)) {
            listUserTags.remove(tag);
            editProfileServerDto.deleteTag(tag);
        }
    };
    /**
     * This is the maximum number of photos an album may hold.
     */
    private final int MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM = 9;
    boolean isNeedToChangeTabOnScroll = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_edit_profile);
        // Binding looks the views up in the content view, so it has to follow setContentView.
        // Until then every @BindView field is null.
        ButterKnife.bind(this);

        Logs.i("test", "onCreate  called savedInstanceState " + savedInstanceState);

        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        mWooId = mSharedPreferenceUtil.getWooUserId(this);

        // extractDataFromBundle must run before the isFromWizard check below, because that flag is
        // only read from the intent there.
        extractAction(getIntent());
        // This activity is passed as the ITrueCallback, so the Truecaller result arrives in
        // onSuccessProfileShared or onFailureProfileShared.
        initializeTrueCallerSDK(3, this);

        extractDataFromBundle();
        // The wizard flow hides the tabs and photo verification and fills the UI from the intent's
        // DTO. The standalone flow shows the loader and fetches the profile from the server
        // instead.
        if (isFromWizard) {
            mLlTabs.setVisibility(View.GONE);
            updateUIForWizard();
            updateUIWithUserInfo();
            showHidePhotoVerifyLayout(false);
        } else {
            WooApplication.logUXCamEvent("EditProfile");
            WooApplication.logUxCamEventForPhoneNumberLogin("EditProfile");
            mCoordinatorLayout.setBackgroundResource(R.color.my_profile_tab_selected_color);
            setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, false);
            wooLoader.show();
            mHeaderWorkEduTextView.setVisibility(View.VISIBLE);

            enableDisablePhotoVerification();
            getUserProfileData();
        }

        buildAndSendGASwrveEvents("EP_Landing");
        WooApplication.sendFirebaseEvent("EditProfile_Landing");

        // These are read at the end of onCreate, and the Facebook photo option depends on them.
        isFBLogin = WooUtility.isFbLogin();
        mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);

    }

    private void updateUIForWizard() {
        setupToolBar(R.color.white, R.color.white, false);
        topDesignationLinearLayout.setVisibility(View.GONE);
        belowCollegeLinearLayout.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        getSupportActionBar().hide();
        workAndEduTextView.setVisibility(View.VISIBLE);
        workAndEduTextView.setText(R.string.label_add_work_and_education);
        workAndEduTextView.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
        mWorkPrompt.setVisibility(View.VISIBLE);
        mCoordinatorLayout.setBackgroundResource(R.color.white);
        labelDegree.setVisibility(View.VISIBLE);
        labelDesignation.setVisibility(View.VISIBLE);
        labelDegree.setTextColor(ContextCompat.getColor(this, R.color.generic_black));
        labelDesignation.setTextColor(ContextCompat.getColor(this, R.color.generic_black));
        tvDegree.setBackgroundResource(R.drawable.bg_search_tag);
        tvDesignation.setBackgroundResource(R.drawable.bg_search_tag);
        doneButton.setVisibility(View.GONE);
        mWizardNavigationBarView.setVisibility(View.VISIBLE);
        mCloseView.setVisibility(View.VISIBLE);

        // mWizardScreenCounterText is already filled, because extractDataFromBundle runs before
        // this method.
        mScreenCounterTextView.setText(mWizardScreenCounterText);
        String nextButtonText = getIntent().getStringExtra("nextButtonText");
        String backButtonText = getIntent().getStringExtra("backButtonText");

        mNextButton.setText(nextButtonText);
        // INVISIBLE rather than GONE keeps the back button's layout space, so the navigation bar
        // does not shift when there is no back label.
        if (backButtonText != null) {
            mBackButton.setText(backButtonText);
            mBackButton.setVisibility(View.VISIBLE);
        } else {
            mBackButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void extractAction(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final String datax = intent.getDataString();
            // Entry is by a VIEW intent whose data mentions "link", or by either launch extra. Any
            // other intent leaves mEditProfileAction unset.
            if ((Intent.ACTION_VIEW.equals(action)
                    && datax != null
                    && datax.contains("link"))
                    || intent.getBooleanExtra("from_push_notification", false)
                    || intent.getBooleanExtra("from_show_discover", false)) {
                // extras-only launches may carry no data string
                final String data_array[] = datax != null ? datax.split("&") : null;

                boolean isNeedToOpenQuestionTab = false;
                // With no data string the loop runs zero times, so the flag stays false and the
                // substring below is never reached on null.
                final int len = null != data_array ? data_array.length : 0;
                for (int i = 0; i < len; i++) {
                    final String s = data_array[i];
                    if (s.startsWith("link=") || s.contains("link")) {
                        isNeedToOpenQuestionTab = true;
                    }
                }

                if (isNeedToOpenQuestionTab) {
                    // The action is everything after the last '?'. If there is no '?', lastIndexOf
                    // gives -1, so the whole data string is kept. For example, "a?link=x&b" gives
                    // "link=x&b". This branch is only reached when a fragment was found, so datax
                    // is non-null here.
                    mEditProfileAction = datax.substring(datax.lastIndexOf("?") + 1);
                } else {
                    // Launches through the two extras without a link in the data default to the
                    // add-photos action, and so does ACTION_VIEW data whose '&' fragments carry no
                    // "link".
                    mEditProfileAction = "addPics";
                }
                Logs.i(TAG, "Action: " + mEditProfileAction);
            }
        }
    }

    private void extractDataFromBundle() {
        isFromOnBoarding = getIntent().getBooleanExtra("my_profile_from_onboarding", false);
        isFromWizard = getIntent().getBooleanExtra("isFromWizard", false);
        mWizardScreenCounterText = getIntent().getStringExtra("screenCounterTextWizard");
        // getParcelableExtra returns null when the launcher sent no DTO, so mUserInfoDto may be
        // null here.
        mUserInfoDto = getIntent().getParcelableExtra("USER:DTO");

        if (!isFinishing() && getIntent() != null) {
            openTagsScreen = getIntent().getBooleanExtra("from_push_notification_for_tags", false);
        }

        // Request code 130 identifies the tag-selection result. The list sent is whatever
        // listUserTags holds at this point in onCreate.
        if (openTagsScreen && !isFinishing() && getIntent() != null) {
            Intent intent = new Intent(new Intent(ActivityEditProfile.this, ActivityTagSelection.class));
            intent.putExtra("key_intent_tag_edit_profile", true);
            intent.putParcelableArrayListExtra("key_intent_tag_list", listUserTags);
            startActivityForResult(intent, 130);
        }

    }

    @Override
    public void onChangeInUserInfo(DiscoverUserInfoDto mUserInfoDto) {
        this.mUserInfoDto = mUserInfoDto;
        // This flag records that question-and-answer data changed since the screen opened.
        isQuestionAnswerUpdated = true;
    }

    /*
     callback method, requests deletion of the given album image on the server.
    */
    @Override
    public void onImageDeleteClicked(WooAlbum wooAlbum) {
        WooApplication.sendFirebaseEvent("EditProfile_EditPhoto_Delete");
        deleteImageFromServer(wooAlbum.getObjectId());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFacebook:/*
                  callback method, invoked when FB button is clicked in change photo option dialog to
                  start FB authorization for only FB photo synch.
                  */
                WooApplication.sendFirebaseEvent("EditProfile_AddPhoto_fb");
                // Every add-photo option needs a connection. When offline, only a snackbar is
                // shown and the options dialog stays open.
                if (WooUtility.isOnline(ActivityEditProfile.this)) {
                    // Either an existing Facebook login or a stored access token is enough to
                    // fetch albums directly. Otherwise authorization is requested first.
                    if (isFBLogin || mFBAccessToken != null) {
                        getFbAlbumsFromServer();
                    } else {
                        startFBAuthorizationForPhotosOnly();
                    }
                    if (null != optionsAddPhotoDialog) {
                        optionsAddPhotoDialog.dismiss();
                    }
                } else {
                    showSnackBar(coordinatorLayout, R.string.no_internet_description);
                }
                break;
            case R.id.btnCamera:


                /*
                  callback method, invoked when camera button is clicked in change photo option dialog
                  * for capturing the image first the permission needs to be taken.
                  * if the permission is already taken, the camera will be called.
                  */
                if (WooUtility.isOnline(ActivityEditProfile.this)) {
                    WooApplication.sendFirebaseEvent("EditProfile_AddPhoto_camera");
                    // On API 33 and later, READ_MEDIA_IMAGES takes the place of the storage
                    // permission. On API 23 to 32, WRITE_EXTERNAL_STORAGE needs a runtime grant.
                    // Below 23, permissions are granted at install, so the camera opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The camera needs both permissions. If either one is missing, both are
                        // requested together under code 102.
                        if (!(checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                                == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED)) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.CAMERA}, 102);
                        } else {
                            openCameraToTakeSelfie();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                                && checkSelfPermission(Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 102);
                        } else {
                            openCameraToTakeSelfie();
                        }

                    } else {
                        openCameraToTakeSelfie();
                    }
                    // The dialog is dismissed even while a permission request is pending. The
                    // permission result then decides whether the camera opens.
                    if (null != optionsAddPhotoDialog) {
                        optionsAddPhotoDialog.dismiss();
                    }
                } else {
                    showSnackBar(coordinatorLayout, R.string.no_internet_description);
                }
                break;
            case R.id.btnGallery:


                if (WooUtility.isOnline(ActivityEditProfile.this)) {
                    WooApplication.sendFirebaseEvent("EditProfile_AddPhoto_gallery");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Gallery requests use code 104, so the permission result can be told
                            // apart from the camera's 102.
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 104);
                        } else {
                            openUserGallery();
                        }

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                        } else {
                            openUserGallery();
                        }
                    } else {
                        openUserGallery();
                    }
                    if (null != optionsAddPhotoDialog) {
                        optionsAddPhotoDialog.dismiss();
                    }
                } else {
                    showSnackBar(coordinatorLayout, R.string.no_internet_description);
                }
                break;

        }
    }

    AdapterView.OnItemSelectedListener nameSelectedListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> parent, View view, final int pPosition,
                                           final long id) {
                    // Only the first name option turns initials on; selecting any other row turns
                    // them off. This dereferences editProfileServerDto, so the DTO must be
                    // assigned before the spinner delivers a selection.
                    editProfileServerDto.setShowInitials(pPosition == 0);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };


    AdapterView.OnItemSelectedListener religionSelectedListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> parent, View view, final int pPosition,
                                           final long id) {
                    Logs.d(TAG, "-------- religionSelectedListener called with position : " + pPosition);
                    // Spinner position 0 is a placeholder row, so position p maps to listReligion
                    // index p - 1. For example, with three religions, positions 1 to 3 read
                    // indices 0 to 2. Position 0 and any position past the list size are ignored,
                    // which keeps get() in range.
                    if (pPosition == 0 || pPosition > listReligion.size()) {
                        Logs.d(TAG, "Since position doesn't lie with religion list(realWorld list i.e. position-1 will be the actual position within actual religionList), hence return");
                        return;
                    }
                    editProfileServerDto.addReligion(listReligion.get(pPosition - 1));

                    // The event choice reads the first entry of the DTO's religion list. Only tag
                    // id TAG_ID_DONT_SHOW sends the DontCare events; every other tag sends the
                    // plain SetReligion events.
                    if(editProfileServerDto.getReligion().get(0).getTagId() == TAG_ID_DONT_SHOW){
                        buildAndSendGASwrveEvents("EP_SetReligionAs_DontCare");
                        WooApplication.sendFirebaseEvent("EditProfile_SetReligionAs_DontCare");
                    }else{
                        buildAndSendGASwrveEvents("EP_SetReligion");
                        WooApplication.sendFirebaseEvent("EditProfile_SetReligion");
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };

}
