/*
 * Lets the signed-in user edit their own profile: photo album, question answers, personal quote,
 * work and education, religion, ethnicity, height, tags and phone number. In onCreate the profile
 * is either taken from the wizard's intent or fetched from the server. updateUIWithUserInfo then
 * builds the screen and seeds editProfileServerDto and the initiallySelected*TagId baselines from
 * mUserInfoDto. Child screens report back through onActivityResult into editProfileServerDto. On
 * done, back or close, isDataUpdatedByUser compares it with mUserInfoDto and copies only the
 * changed fields into editProfileServerNewDto, which Gson serialises for
 * submitUserProfileInformation. Gallery photos upload through WorkManager jobs whose outputs are
 * merged back into localImagesList, the list that feeds the DragDropFragment grid.
 */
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
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import butterknife.OnClick;
import com.jalvovan.woo.adapter.editProfile.NothingSelectedSpinnerTagAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.editprofile.DragDropFragment;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.CustomTypefaceSpan;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import android.text.Layout;
import androidx.annotation.StringRes;
import com.jalvovan.woo.utility.constant.EnumUtility;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.fragment.FragmentConfirmation;
import java.util.HashSet;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import com.jalvovan.woo.activity.onboarding.NewUserNoPicNew;
import com.jalvovan.woo.manager.UploadWorker;
import com.jalvovan.woo.model.WooAlbumList;
import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import android.view.LayoutInflater;
import android.view.Window;
import androidx.appcompat.app.AlertDialog;
import butterknife.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.activity.onboarding.DownloadingImageActivity;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.res.Resources;
import android.provider.MediaStore;
import com.jalvovan.woo.activity.onboarding.FBRequestExtendedPermissionActivity;
import com.jalvovan.woo.activity.onboarding.FbAlbumActivity;
import com.jalvovan.woo.listener.ProgressBarChangeListener;
import com.jalvovan.woo.manager.SumSubManager;
import com.jalvovan.woo.model.SumSubStatus;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import io.agora.rtm.LocalInvitation;

/**
 * Edit-profile screen. It loads the user's profile, merges device-side pending photo uploads into
 * the album, and collects edits into editProfileServerDto.
 *
 * Edit-profile screen. It compares the loaded profile with the edited values and submits only the
 * changed fields. After that it updates preferences and broadcasts, and routes to the next screen
 * depending on the wizard or onboarding flow.
 *
 * Edit-profile screen. It keeps the edited values in editProfileServerDto, apart from the loaded
 * profile in mUserInfoDto, and routes child-screen results through onActivityResult.
 *
 * Edit profile screen. It holds the photo grid, work and education tags, ethnicity, and phone
 * verification callbacks, and sends edits to the server.
 *
 * Edit-profile screen with Photos, Questions and Details tabs over a single scroll view. Request
 * codes: 103 camera, 204 gallery, 105 Facebook albums, 196 Facebook authorization; permission
 * codes: 104 gallery, 102 camera.
 */
public class ActivityEditProfile extends BaseActivity implements
        OnImageClickListener,
        OnImagesDragListener,
        View.OnClickListener, DeleteImageDialogFragment.OnFragmentInteractionListener, ITrueCallback,
        QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener {

    /**
     * Tab positions. selectTab and the scroll listener use the same literal values 0, 1 and 2 for
     * the Photos, Questions and Details sections.
     */
    public static final int PHOTOS = 0;
    public static final int QUESTIONS = 1;
    public static final int DETAILS = 2;
    public static final int COMPANY = 0;
    public static final int COLLEGE = 1;
    private static final String TAG = "ActivityEditProfile";
    public static final int GENERAL = DETAILS;
    /**
     * Tag id that getSelectedTagIndexIfAny refuses to match in pre-sync mode.
     * getCorrespondingTagIndex falls back to the index of a tag with this id when no exact id
     * match is found.
     */
    private static final long TAG_ID_NO_INFO = 1;
    /**
     * Religion tag id that makes religionSelectedListener send the DontCare events instead of the
     * plain SetReligion events. The reflect*Change methods also skip cross-linking when a tag has
     * this id (they write it as the literal 2l).
     */
    private static final long TAG_ID_DONT_SHOW = 2;
    /**
     * Returned by the index lookups when no tag is selected. Callers either show a hint (pre-sync)
     * or fall back to index 0 (post-sync).
     */
    private static final int SELECTED_INDEX_INVALID = -1;
    /**
     * Baseline tag id stored when nothing was chosen at load time. isDataUpdatedByUser compares
     * the current first tag's id against it, so any real selection made afterwards counts as a
     * change. For religion, this value also gates the isNeedToRefreshDiscover check.
     */
    private static final int DEFAULT_SELECTED_TAG_ID_NONE = -2;

    /**
     * buildAndSendGASwrveEvents joins these pieces with eventSeparator. For example, the action
     * "EP_Landing" becomes "3-EditProfile.EditProfileScreen.EP_Landing".
     */
    private static final StringBuilder stringSection = new StringBuilder("3-EditProfile");
    private static final String screenName = new String("EditProfileScreen");
    /**
     * Shared static builder that is reused for every event. buildAndSendGASwrveEvents resets its
     * length to 0 before appending, so an earlier name never leaks into the next one.
     */
    private static final StringBuilder eventName = new StringBuilder();
    private static final StringBuilder eventSeparator = new StringBuilder(".");
    /**
     * Milliseconds to wait after updateReligionInfo's programmatic setSelection before attaching
     * religionSelectedListener. This way the initial selection is made while no listener is set.
     */
    private static final int DELAY_SPINNER_LISTENER = 100;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout; // this coordinator layout is and should be only used for showing of snakebar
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
    /**
     * Its top edge separates the Questions section from the Details section for scroll-driven tab
     * selection, and it is the scroll target of the Details tab.
     */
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

    /**
     * Its top edge separates the Photos section from the Questions section for scroll-driven tab
     * selection. It is also the scroll target for the addWooQuestion action and the Questions tab.
     */
    @BindView(R.id.labelQnA)
    TextView mTvQnAHeader;
    @BindView(R.id.rlHeight)
    RelativeLayout mRLHeight;

    /**
     * Progress is height in centimetres minus minHeight, with a maximum of maxHeight minus
     * minHeight. So progress 48 means 170 cm.
     */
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
    /**
     * In feet mode, the text shown here is exactly what updateHeight stores as the dto height.
     */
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
    /**
     * The four photo-verification views are shown, hidden and enabled together by
     * showHidePhotoVerifyLayout.
     */
    @BindView(R.id.tv_photo_verify)
    TextView mPhotoVerifyTextView;
    @BindView(R.id.dividerViewPhotoVerify)
    View mPhotoVerifyDividerView;
    @BindView(R.id.btn_photo_verify)
    Button mBtnPhotoVerify;
    @BindView(R.id.tv_bottom_photo_verify)
    TextView mBottomPhotoVerify;

    /**
     * Fires for user drags and for any setProgress made while it is attached. That is why
     * initializeHeightController detaches it before setting the loaded height. Each change clears
     * isShownDefaultHeight, so the height will then be compared and submitted. Progress is turned
     * back into centimetres by adding minHeight, for example 48 plus 122 gives 170.
     */
    private SeekBar.OnSeekBarChangeListener heightChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Logs.d(TAG, "--- ageChangeListener() called ---");
                    isShownDefaultHeight = false;
                    updateHeight(minHeight + progress, false);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };

    /**
     * ITrueCallback success path. It passes the shared profile without an access token or country
     * code in the TRUECALLER verification mode. The delegate reloads the screen from the server's
     * answer.
     */
    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        sendPhoneVerifyAccessTokenToServer(null, trueProfile, IAppConstant.VerificationMode.TRUECALLER, null);
    }

    /**
     * ITrueCallback failure path. It falls back to the other phone login flow and passes
     * isFirebaseLoginRequiredAsFallback unchanged.
     */
    @Override
    public void onFailureProfileShared(TrueError trueError) {
        launchFirebaseLoginActivity(isFirebaseLoginRequiredAsFallback);
    }

    /**
     * Adapter over listReligion, wrapped in a NothingSelectedSpinnerTagAdapter. Spinner position 0
     * is therefore a prompt row, and religion i sits at position i + 1.
     */
    private SpinnerTagAdapter adapterReligion;
    /**
     * Adapter over listName. Position 0 is the initials and position 1 the first name, and
     * nameSelectedListener relies on that order.
     */
    private SpinnerNameAdapter adapterNames;
    /**
     * Filled only from the college selection result in reflectCollegeChange. It is searched by
     * reflectDegreeChange to select a matching college.
     */
    private ArrayList<Tag> listCollege = new ArrayList<>();
    /**
     * Option list for the degree picker. In pre-sync mode it comes from a locale asset, otherwise
     * from copies of the profile's degrees. A picker result replaces it wholesale.
     */
    private ArrayList<Tag> listDegree = new ArrayList<>();
    /**
     * Names offered in the name spinner for non-male profiles. The submit success path picks index
     * 0 or 1 from it for the stored user name.
     */
    private ArrayList<String> listName = new ArrayList<>();
    /**
     * Filled only from the company selection result in reflectCompanyChange. It is searched by
     * reflectDesignationChange to select a matching company.
     */
    private ArrayList<Tag> listCompany = new ArrayList<>();
    /**
     * Option list for the designation picker, built the same way as listDegree.
     */
    private ArrayList<Tag> listDesignation = new ArrayList<>();
    /**
     * Loaded once from the religion asset. Later calls to updateReligionInfo only re-mark the
     * selected entry.
     */
    private ArrayList<Tag> listReligion = new ArrayList<>();
    /**
     * Read in onCreate and refreshed after request 196. It is cleared, together with the stored
     * preference, when the album fetch returns 401 for a user who did not log in with FB.
     */
    private String mFBAccessToken;
    /**
     * Set by extractAction from a launch link and consumed by scrollViewToDesiredActionIfAny. It
     * must be an ActionType constant name or the alias "addPersonalQuotes".
     */
    private String mEditProfileAction;

    /**
     * Set by isDataUpdatedByUser when the loaded quote was null or empty and the edited one is
     * not. A successful submit then broadcasts a discover refresh.
     */
    private boolean isPersonalQuoteFilled;
    /**
     * True when the profile-completeness wizard launched this screen. That hides the tabs, takes
     * the profile from the intent, and routes Done through the wizard result and popups instead of
     * plain finishing.
     */
    private boolean isFromWizard;
    private boolean isFromOnBoarding;
    /**
     * Taken from the loaded profile. Its negation decides whether the work and education pickers
     * use default asset lists or the profile's own lists.
     */
    private boolean isFbSynced;
    private boolean isPreSyncState;
    /**
     * Set when the loaded album is empty or has no APPROVED photo. If a submit then returns
     * photos, the new-user-no-pic preference is cleared and "brPicAdded" is broadcast.
     */
    private boolean wasNewUserNoPic;
    private String mWizardScreenCounterText;
    /**
     * Baseline tag ids captured while binding. isDataUpdatedByUser compares the first tag of each
     * edited list with them to decide what to submit.
     */
    private long initiallySelectedCompanyTagId;
    private long initiallySelectedCollegeTagId;
    private long initiallySelectedDegreeTagId;
    private long initiallySelectedDesignationTagId;

    private long initiallySelectedReligionTagId;
    /*List of user interests*/
    private ArrayList<Tag> listUserTags = new ArrayList<>();
    // Images shown on the edit profile screen.
    private ArrayList<WooAlbum> localImagesList = new ArrayList<>();
    /**
     * Set when a change is expected to affect discover results, for example when ethnicity goes
     * between empty and non-empty, or the completeness score reaches its threshold. A successful
     * submit then broadcasts a discover refresh.
     */
    private boolean isNeedToRefreshDiscover;


    // this flag will ensure that we do not sent multiple profile api call to server at a time
    private boolean isApiCallInProgress;

    /**
     * Main-thread handler, used to delay the deep-link scroll until the bound views have been laid
     * out.
     */
    private Handler handler = new Handler();

    /**
     * MediaStore row created before the camera launches. The camera writes the image there, and
     * request 103 reads it back from this field because the camera result carries no data.
     */
    private Uri mCapturedImageUri;
    /**
     * Id of the grid cell last tapped to add or edit. It is kept across recreation through
     * onSaveInstanceState.
     */
    private int selectedImageId;

    /**
     * Looked up by id in initReferencesWithDefaultValues and may be null. updateUserTags and the
     * cross listener only touch it after a null check.
     */
    FragmentUserTags fragmentUserTags;
    private QuestionAnswerFragment fragmentQuestionAnswer;
    /**
     * Chooser with gallery, camera and FB options. onClick dismisses it once an option runs while
     * online.
     */
    private Dialog optionsAddPhotoDialog;

    /**
     * Height range in centimetres, set to 122 and 242 in initializeHeightController, so the seek
     * bar spans 120 steps.
     */
    private int maxHeight;
    private int minHeight;
    /**
     * Quote length limits read from preferences. The maximum caps input through a LengthFilter,
     * and the minimum blocks submission.
     */
    private int mMinAllowedChar;
    private int mMaxAllowedChar;
    /**
     * True while the slider shows the minimum only because the profile had no height. While true,
     * the height is neither compared nor sent, because initiateProcessToUpdateServerAboutChanges
     * nulls it.
     */
    private boolean isShownDefaultHeight;
    /**
     * Set when the question-answer fragment reports a change.
     * updateCacheAndLaunchDPVOrHomeIfNeeded then writes the cache and sets the result.
     */
    private boolean isQuestionAnswerUpdated;
    private boolean isHeightSelectedInFt;
    /**
     * The loaded profile and the baseline for change detection. It is replaced by server responses
     * and by onChangeInUserInfo.
     */
    private DiscoverUserInfoDto mUserInfoDto;
    private String mWooId;
    private SharedPreferenceUtil mSharedPreferenceUtil;

    /**
     * Working copy of every edit. initReferencesWithDefaultValues recreates it each time
     * updateUIWithUserInfo runs, so a rebuild starts from the loaded profile again.
     */
    private EditProfileServerDto editProfileServerDto;
    /**
     * Set by onClickClose so the wizard branches of the done flow show the exit popup instead of
     * advancing. It is reset once used.
     */
    private boolean isCloseButtonPressed;
    private boolean isFBLogin;
    /**
     * Set by refreshImageFragmentWithUpdatedData after any grid change. It drives the config sync,
     * the discover refresh broadcast, the cached result and the detail-profile launch on exit.
     */
    private boolean isPicturesEdited;
    /**
     * True when the launch intent asks for the tag editor. extractDataFromBundle then opens
     * ActivityTagSelection at once.
     */
    private boolean openTagsScreen;

    // An extra object to build and maintain the data which will be submitted to the server.
    private EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
    /**
     * Chooses between the change-number confirmation and launching verification directly when the
     * phone call-to-action is tapped.
     */
    private boolean isPhoneVerified;
    /**
     * Kept in a field so the Runnable that scrollViewToDesiredActionIfAny posts can read the
     * computed offset.
     */
    int scrollToY;

    /**
     * Recomputed on every isDataUpdatedByUser call. After a successful submit, either flag being
     * set broadcasts "broadcast_updated_my_profile_tags".
     */
    boolean isOtherTagsModified = false;
    boolean isRelationShipTagsModified = false;

    /**
     * Removes a crossed-out tag from both listUserTags and the dto. A tag not present in
     * listUserTags, by equals, is ignored.
     */
    FragmentUserTags.OnTagCrossListener onTagCrossListener = tag -> {
        if (listUserTags.contains(tag)) {
            listUserTags.remove(tag);
            editProfileServerDto.deleteTag(tag);
        }
    };
    /**
     * Cap applied when merging pending device uploads in setUpDragDropFragment and when adding
     * gallery picks under request 204.
     */
    private final int MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM = 9;
    /**
     * Cleared when the Questions or Details tab starts a programmatic smooth scroll, so the scroll
     * listener does not flip the tabs mid-animation. Any touch on the scroll view sets it again.
     */
    boolean isNeedToChangeTabOnScroll = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes the platform block screenshots and show the window blank in the
        // recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_edit_profile);
        // Must run after setContentView and before any @BindView field is touched. Everything
        // below reads bound views.
        ButterKnife.bind(this);

        Logs.i("test", "onCreate  called savedInstanceState " + savedInstanceState);

        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        mWooId = mSharedPreferenceUtil.getWooUserId(this);

        // Reads the deep-link action first so that scrollViewToDesiredActionIfAny can use it once
        // the profile has been bound.
        extractAction(getIntent());
        initializeTrueCallerSDK(3, this);

        // Sets isFromWizard and mUserInfoDto from the intent, so it must run before the branch
        // below.
        extractDataFromBundle();
        // The wizard passes the profile in the intent, so the UI is built immediately. Otherwise
        // the screen waits behind the loader until getUserProfileData's callback builds it.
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

            // Photo verification is shown only outside the wizard. The wizard branch above hides
            // it explicitly.
            enableDisablePhotoVerification();
            getUserProfileData();
        }

        buildAndSendGASwrveEvents("EP_Landing");
        WooApplication.sendFirebaseEvent("EditProfile_Landing");

        // Both values are read by the FB album path and the account-type check. They are set here,
        // after the fetch has started, because that path only runs on a later user tap.
        isFBLogin = WooUtility.isFbLogin();
        mFBAccessToken = SharedPreferenceUtil.getInstance().getFBAccessToken(this);

    }

    /**
     * Restyles the screen for a wizard step. The action bar is hidden, the wizard navigation bar
     * and close control are shown, the top designation and below-college blocks are hidden, and
     * the button labels come from the "nextButtonText" and "backButtonText" extras.
     */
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

        mScreenCounterTextView.setText(mWizardScreenCounterText);
        String nextButtonText = getIntent().getStringExtra("nextButtonText");
        String backButtonText = getIntent().getStringExtra("backButtonText");

        mNextButton.setText(nextButtonText);
        // With no back label, the back button is made INVISIBLE rather than GONE, so it keeps its
        // space in the navigation bar.
        if (backButtonText != null) {
            mBackButton.setText(backButtonText);
            mBackButton.setVisibility(View.VISIBLE);
        } else {
            mBackButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Decides the deep-link action. It is accepted for a VIEW intent whose data contains "link",
     * or for push or discover launches flagged by extras. When no data fragment after splitting on
     * '&' contains "link", the action defaults to "addPics". An intent matching neither condition
     * leaves mEditProfileAction unset.
     */
    protected void extractAction(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final String datax = intent.getDataString();
            if ((Intent.ACTION_VIEW.equals(action)
                    && datax != null
                    && datax.contains("link"))
                    || intent.getBooleanExtra("from_push_notification", false)
                    || intent.getBooleanExtra("from_show_discover", false)) {
                // extras-only launches may carry no data string
                final String data_array[] = datax != null ? datax.split("&") : null;

                boolean isNeedToOpenQuestionTab = false;
                // An extras-only launch with no data string gives zero fragments, which leads to
                // the "addPics" default below.
                final int len = null != data_array ? data_array.length : 0;
                for (int i = 0; i < len; i++) {
                    final String s = data_array[i];
                    if (s.startsWith("link=") || s.contains("link")) {
                        isNeedToOpenQuestionTab = true;
                    }
                }

                if (isNeedToOpenQuestionTab) {
                    // The action is taken from everything after the last '?'. If there is no '?',
                    // lastIndexOf gives -1, so the whole data string is used. When it holds a
                    // "link=" parameter, only that parameter's value is kept. For example,
                    // "a?link=x&b" gives "x". This branch is only reached when a fragment was
                    // found, so datax is non-null here.
                    String query = datax.substring(datax.lastIndexOf("?") + 1);
                    // When the query has no "link=" parameter, the whole text after the last '?'
                    // is kept as the action. For example, "p?linked" yields "linked".
                    int linkIndex = query.indexOf("link=");
                    if (linkIndex >= 0) {
                        query = query.substring(linkIndex + "link=".length());
                        int ampIndex = query.indexOf('&');
                        if (ampIndex >= 0) {
                            query = query.substring(0, ampIndex);
                        }
                    }
                    mEditProfileAction = query;
                } else {
                    mEditProfileAction = "addPics";
                }
                Logs.i(TAG, "Action: " + mEditProfileAction);
            }
        }
    }

    /**
     * Pulls the wizard, onboarding and profile extras, then possibly opens the tag editor straight
     * away with request 130. The tag list passed at that point is listUserTags as it stands at
     * creation, before any profile is bound. Its result is handled by updateUserTags, which
     * creates the dto if needed.
     */
    private void extractDataFromBundle() {
        isFromOnBoarding = getIntent().getBooleanExtra("my_profile_from_onboarding", false);
        isFromWizard = getIntent().getBooleanExtra("isFromWizard", false);
        mWizardScreenCounterText = getIntent().getStringExtra("screenCounterTextWizard");
        mUserInfoDto = getIntent().getParcelableExtra("USER:DTO");

        if (!isFinishing() && getIntent() != null) {
            openTagsScreen = getIntent().getBooleanExtra("from_push_notification_for_tags", false);
        }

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
                if (WooUtility.isOnline(ActivityEditProfile.this)) {
                    // An FB-logged-in user or a stored token goes straight to the album fetch.
                    // Otherwise authorisation runs first under request 196, whose result then
                    // fetches the albums.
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
                    // API 33 and above need READ_MEDIA_IMAGES plus CAMERA. API 23 to 32 need
                    // WRITE_EXTERNAL_STORAGE plus CAMERA. Older versions grant them at install. A
                    // missing grant requests both under code 102, and onRequestPermissionsResult
                    // opens the camera only if both are granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
                    // Same version split as the camera path, with a single permission requested
                    // under code 104. onRequestPermissionsResult opens the gallery when it is
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                                != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Position 0 is the initials entry of listName, so choosing it turns showInitials on and
     * choosing the first name turns it off.
     */
    AdapterView.OnItemSelectedListener nameSelectedListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> parent, View view, final int pPosition,
                                           final long id) {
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
                    // Position 0 is the prompt row and real entries are shifted by one, so
                    // position 3 maps to listReligion index 2. Positions outside the list are
                    // ignored.
                    if (pPosition == 0 || pPosition > listReligion.size()) {
                        Logs.d(TAG, "Since position doesn't lie with religion list(realWorld list i.e. position-1 will be the actual position within actual religionList), hence return");
                        return;
                    }
                    editProfileServerDto.addReligion(listReligion.get(pPosition - 1));

                    // Picks the analytics event from the first entry of the dto's religion list
                    // after addReligion has run.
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

    /**
     * Builds the photo grid from the profile's album. Pending uploads saved in preferences that
     * are not yet in it are appended, matched by cropped URI, until the grid holds
     * MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM items. The getter's list is cast to ArrayList, so it must
     * be one.
     */
    void setUpDragDropFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DragDropFragment dragDropFragment = new DragDropFragment(this);
        localImagesList = (ArrayList<WooAlbum>) mUserInfoDto.getWooAlbum();

        // The verified badge shows when either the profile says so or the locally stored
        // verification status is SUCCESS.
        boolean showVerifiedFlag = mUserInfoDto.isProfileVerified() || isMyProfileVerified();
        dragDropFragment.isProfileVerified = showVerifiedFlag;

        ArrayList<WooAlbum> albumsOnDevice = SharedPreferenceUtil.getInstance().getWooAlbumList(this).getWooAlbumList();
        if (albumsOnDevice != null) {
            for (final WooAlbum wooAlbum : albumsOnDevice) {
                if (!isWooAlbumAlreadyExist(wooAlbum)) {
                    localImagesList.add(wooAlbum);
                }

                // Pending uploads: update the matching album once its upload work has succeeded
                if (wooAlbum.getCroppedUriToUpload() != null) {
                    // Observer bound to this activity's lifecycle for the saved work id. LiveData
                    // hands a newly active observer the current value, so an upload that finished
                    // while the screen was closed is applied as soon as the observer becomes
                    // active.
                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(wooAlbum.getWorkRequestId())
                            .observe(this, new Observer<WorkInfo>() {
                        @Override
                        public void onChanged(WorkInfo workInfo) {
                            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                Data outputData = workInfo.getOutputData();
                                String srcUrl = outputData.getString(
                                        "intent_key_woo_album_src_big");

                                String photoStatus = outputData.getString(
                                        "intent_key_response_woo_album_photo_status");

                                // Defaults to 0 when the worker output lacks the key.
                                Long objectId = outputData.getLong(
                                        "intent_key_woo_album_object_id", 0L);

                                if (localImagesList != null) {
                                    // Finds the grid item with the same cropped URI, ignoring
                                    // case, and gives it the server URL, status and object id
                                    // before rebuilding the grid.
                                    for (WooAlbum album: localImagesList) {
                                        if (album.getCroppedUriToUpload() != null
                                                && album.getCroppedUriToUpload().equalsIgnoreCase(
                                                        wooAlbum.getCroppedUriToUpload())) {
                                            album.setSrcBig(srcUrl);
                                            album.setPhotoStatus(photoStatus);
                                            album.setObjectId(objectId);
                                            break;
                                        }
                                    }
                                    refreshImageFragmentWithUpdatedData();
                                }

                                Logs.d(TAG, "Uploaded Image: " + srcUrl);
                            }
                        }
                    });
                }

                // Checked after each device entry is handled, so once the grid reaches nine items,
                // the remaining entries neither get added nor get observers.
                if (localImagesList.size() == MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM) {
                    break;
                }
            }
        }

        dragDropFragment.imageDataArrayList = localImagesList;
        if (!isFinishing()) {
            // Skipped while finishing. commitAllowingStateLoss also commits after state has been
            // saved, accepting that the transaction may be lost if the activity is recreated.
            fragmentTransaction.add(R.id.imageFragment, dragDropFragment, "photo_drag_control")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Matches only by cropped upload URI, ignoring case. An album without a cropped URI is never
     * reported as present, so such device entries are always appended.
     */
    private boolean isWooAlbumAlreadyExist(final WooAlbum wooAlbum) {
        if (localImagesList != null) {
            for (WooAlbum album: localImagesList) {
                if (wooAlbum.getCroppedUriToUpload() != null && album.getCroppedUriToUpload() != null
                        && wooAlbum.getCroppedUriToUpload().equalsIgnoreCase(album.getCroppedUriToUpload())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the tab strip in step with the scroll position. Above the Q&A header's top the Photos
     * tab is selected, between it and the work header's top Questions, and beyond that Details.
     * For example, with tops 1200 and 2600, scrollY 1500 selects Questions.
     */
    private void setScrollChangeListenerOnNestedScrollView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView nestedScrollView, final int scrollX,
                                       final int scrollY, final int oldScrollX, final int oldScrollY) {
                if (isNeedToChangeTabOnScroll) {
                    if (scrollY >= 0 && scrollY < mTvQnAHeader.getTop()) {
                        selectTab(0);
                    } else if (scrollY >= mTvQnAHeader.getTop() && scrollY < mHeaderWorkEduTextView.getTop()) {
                        selectTab(1);
                    } else {
                        selectTab(2);
                    }
                }
            }
        });

        // Returns false so the scroll view still handles the touch. Its only job is to re-enable
        // scroll-driven tab changes after a tab tap has disabled them.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isNeedToChangeTabOnScroll = true;
                return false;
            }
        });
    }

    /**
     * Fetches the current user's profile. On success, unless the activity is finishing, it stores
     * the completeness score and builds the whole UI. On failure only a snackbar appears, and the
     * scroll view stays hidden because it is made visible in updateUIWithUserInfo.
     */
    private void getUserProfileData() {
        MeController.getInstance(this).getUserProfile(this, mWooId, new DataResponseListener() {
            @Override
            public void onSuccess(final Object response) {
                if (!isFinishing() && response != null) {
                    wooLoader.hide();
                    mUserInfoDto = (DiscoverUserInfoDto) response;
                    mSharedPreferenceUtil.updateProfileCompletenessScoreInPreference(
                            ActivityEditProfile.this, mUserInfoDto.getProfileCompletenessScore());
                    updateUIWithUserInfo();
                }
            }

            @Override
            public void onFailure(final int errorCode, final Object response, final String error) {
                wooLoader.hide();
                showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            }
        });
    }

    /**
     * Builds the screen from mUserInfoDto. It is also rerun after phone verification and by the
     * wizard exit popup's continue-editing button.
     */
    private void updateUIWithUserInfo() {
        // An empty album, or one with no APPROVED photo, marks the user as having no picture. This
        // flag decides the post-submit broadcast.
        if (mUserInfoDto.getWooAlbum() == null || mUserInfoDto.getWooAlbum().size() == 0) {
            wasNewUserNoPic = true;
        } else if (mUserInfoDto.getWooAlbum().size() > 0) {
            boolean isApproved = false;
            for (WooAlbum album: mUserInfoDto.getWooAlbum()) {
                if (album.getPhotoStatus().equalsIgnoreCase("APPROVED")) {
                    isApproved = true;
                    break;
                }
            }

            if (!isApproved) {
                wasNewUserNoPic = true;
            }
        }


        nestedScrollView.setVisibility(View.VISIBLE);
        if (isFromWizard) {
            nestedScrollView.setBackgroundResource(R.color.white);
        } else {
            nestedScrollView.setBackgroundResource(R.color.my_profile_tab_selected_color);
        }

        setScrollChangeListenerOnNestedScrollView();

        // The order matters. setupLayout builds the grid and quote field,
        // initReferencesWithDefaultValues then creates the dto and adapters,
        // initializeHeightController writes into that dto, and bindDataWithUI fills views through
        // the new adapters.
        setupLayout();
        initReferencesWithDefaultValues();
        initializeHeightController();
        bindDataWithUI();
    }

    private void setupLayout() {
        setUpPersonalQuoteBehaviour();
        setUpDragDropFragment();
    }

    /**
     * Configures the quote field as a four-line box with a Done key that hides the keyboard. It
     * also caps length from preferences and updates the remaining-character counter and the dto on
     * every text change.
     */
    private void setUpPersonalQuoteBehaviour() {
        mEdPersonalQuote.setLines(4);
        mEdPersonalQuote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEdPersonalQuote.setHorizontallyScrolling(false);
        mEdPersonalQuote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    WooUtility.hideKeyBoard(ActivityEditProfile.this);
                    return true;
                }
                return false;
            }
        });

        // While a finger moves inside the field, the parent scroll view is told not to intercept,
        // so the field scrolls its own text. On release that is undone. Returning false lets the
        // EditText handle the touch as usual.
        mEdPersonalQuote.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }


                return false;
            }
        });

        mMinAllowedChar = mSharedPreferenceUtil.getMinAllowedLengthForPersonalQuote(this);
        mMaxAllowedChar = mSharedPreferenceUtil.getMaxAllowedLengthForPersonalQuote(this);

        // LengthFilter applies to typing, pasting and setText alike, so a loaded quote longer than
        // the maximum is cut to fit when bound.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(mMaxAllowedChar);
        mEdPersonalQuote.setFilters(inputFilters);

        mEdPersonalQuote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, with a maximum of 150 and 40 characters, the counter shows 110. The
                // watcher also fires for setText in bindDataWithUI, which immediately stores the
                // raw loaded quote over this value.
                int remainingChar = mMaxAllowedChar - charSequence.length();
                if (remainingChar >= 0) {
                    tvCounter.setText(String.valueOf(remainingChar));
                    editProfileServerDto.setPersonalQuote(charSequence.toString(), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Replaces the dto with a fresh one and binds the spinners to the member lists, so later list
     * changes show after notifyDataSetChanged. It then hooks the tag fragment's cross listener if
     * that fragment exists.
     */
    private void initReferencesWithDefaultValues() {
        editProfileServerDto = new EditProfileServerDto();

        adapterNames = new SpinnerNameAdapter(this, R.layout.item_view_spinner, listName);
        spinnerNames.setAdapter(adapterNames);

        adapterReligion = new SpinnerTagAdapter(this, R.layout.item_view_spinner, listReligion);
        // Wraps the real adapter so position 0 shows a prompt row and real items start at position
        // 1.
        NothingSelectedSpinnerTagAdapter nothingSelectedSpinnerTagAdapter = new NothingSelectedSpinnerTagAdapter(
                adapterReligion, R.layout.item_view_spinner, this);

        spinnerReligion.setAdapter(nothingSelectedSpinnerTagAdapter);

        fragmentUserTags = (FragmentUserTags) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentUserTags);

        if (fragmentUserTags != null) {
            fragmentUserTags.setOnTagCrossListener(onTagCrossListener);
        }
    }

    /**
     * Pushes mUserInfoDto into every section and seeds the dto with matching baseline values.
     * These are the questions, ethnicity, album, location, name display, phone, quote, work and
     * education, religion, tags and relationship tags. It then schedules the deep-link scroll. A
     * null profile only shows a toast.
     */
    private void bindDataWithUI() {

        if (mUserInfoDto == null) {
            Toast.makeText(this, "NO DATA COULD BE FOUND TO EDIT", Toast.LENGTH_SHORT).show();
            return;
        }

        /**
         * Set Q & A.
         */

        setFontOnQnALabel();
        fragmentQuestionAnswer = (QuestionAnswerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentQuestionAnswer);

        if (fragmentQuestionAnswer != null) {
            fragmentQuestionAnswer.setmUserInfo(mUserInfoDto);
            fragmentQuestionAnswer.setFromEditProfile(true);
            fragmentQuestionAnswer.updateUIWithData();
        }

        updateEthnicityView(mUserInfoDto.getEthnicity());

        // A separate ArrayList becomes the dto's album baseline, which isWooAlbumChangedAtClient
        // later compares with the grid.
        if (mUserInfoDto.getWooAlbum() != null) {
            editProfileServerDto.setWooAlbum(
                    new ArrayList<WooAlbum>(mUserInfoDto.getWooAlbum()));
        }

        // A cached city name wins and also overwrites the profile's location. Otherwise the
        // profile's location is used, and with neither, an empty string is sent.
        Location tempLocation = SharedPreferenceUtil.getInstance().getLocationInfo(this);
        StringBuilder locationInfo = new StringBuilder();
        if (tempLocation != null && tempLocation.getCityName() != null) {
            locationInfo.append(tempLocation.getCityName());
            mUserInfoDto.setLocation(locationInfo.toString());
        } else if (mUserInfoDto.getLocation() != null) {
            locationInfo.append(mUserInfoDto.getLocation());
        }

        editProfileServerDto.setLocation(locationInfo.toString());

        String gender = mUserInfoDto.getGender();
        // Only non-male profiles get the name spinner. Its list holds the initials first and, when
        // present, the first name second.
        if (gender.equals("MALE")) {
            handleSpinnerVisibility(SpinnerType.NAME, false, 0);
        } else {
            handleSpinnerVisibility(SpinnerType.NAME, true, 0);

            listName.clear();
            listName.add(SharedPreferenceUtil.getInstance().getNameInitials(this));

            if (mUserInfoDto.getFirstName() != null && mUserInfoDto.getFirstName().length() > 0) {
                listName.add(mUserInfoDto.getFirstName());
            }

            adapterNames.notifyDataSetChanged();

            if (mUserInfoDto.isShowInitials()) {
                spinnerNames.setSelection(0);
            } else {
                spinnerNames.setSelection(1);
            }

            spinnerNames.setOnItemSelectedListener(nameSelectedListener);
            editProfileServerDto.setShowInitials(mUserInfoDto.isShowInitials());
        }

        if (mUserInfoDto.getPhoneNumberDto() != null) {
            updatePhoneNumberView(mUserInfoDto.getPhoneNumberDto().getPhoneNumber());
        }

        String personalQuote = mUserInfoDto.getPersonalQuote();
        if (personalQuote != null) {
            try {
                // The server keeps the quote URL-encoded, so it is decoded for display and for the
                // baseline. For example, "Hi+there%21" shows as "Hi there!".
                mEdPersonalQuote.setText(URLDecoder.decode(
                        personalQuote, "UTF-8"));
                mUserInfoDto.setPersonalQuote(URLDecoder.decode(
                        personalQuote, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UnsupportedEncodingException cannot really occur for UTF-8, but if it did, the
                // raw text would be shown and the baseline left as loaded.
                mEdPersonalQuote.setText(personalQuote);
            }

            mEdPersonalQuote.setSelection(mEdPersonalQuote.getText().toString().length());
            // Stores the raw, still encoded value after setText's watcher has already stored the
            // decoded text. getEncodedPersonalQuote re-encodes the baseline so the two forms can
            // be compared.
            editProfileServerDto.setPersonalQuote(personalQuote, false);
        } else {
            mEdPersonalQuote.setText("");
        }

        isFbSynced = mUserInfoDto.isFbSynced();
        updateWorkEducationSpinners();
        updateReligionInfo();
        updateUserTags(mUserInfoDto.getTags());
        editProfileServerDto.updateRelationShipLifeStyleList(
                mUserInfoDto.getRelationShipAndLifeStyle());
        updateRelationShipLifeStyleView(true);

        // A 200 ms delay so layout has run and the getTop values used for the scroll target are
        // set. A zero target then means no scroll.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollViewToDesiredActionIfAny();
            }
        }, 200);
    }

    /**
     * Styles the Q&A header with two fonts that load asynchronously. Characters 0 to 4 get lato
     * and the rest lato_italic. Each callback re-sets the text with the spans added so far, and a
     * failed load shows the text without that span.
     */
    private void setFontOnQnALabel() {
        final String qNALabel = getString(R.string.edit_profile_w_question_answer_header);
        final SpannableStringBuilder spanableStringBuilder = new SpannableStringBuilder(
                qNALabel);
        ResourcesCompat.getFont(
                ActivityEditProfile.this,
                R.font.lato, new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        spanableStringBuilder.setSpan (new CustomTypefaceSpan("", typeface) , 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }

                    @Override
                    public void onFontRetrievalFailed(int i) {
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }
                }, null);

        ResourcesCompat.getFont(
                ActivityEditProfile.this,
                R.font.lato_italic, new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        spanableStringBuilder.setSpan (new CustomTypefaceSpan("", typeface) , 5, qNALabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }

                    @Override
                    public void onFontRetrievalFailed(int i) {
                        mTvQnAHeader.setText(spanableStringBuilder);
                    }
                }, null);
    }

    /************************************************************************************
     *                               UPDATE VIEW METHODS
     ************************************************************************************/


    private void updateEthnicityView(final ArrayList<Ethnicity> ethnicityArrayList) {

        // A null or empty list shows the hint. Otherwise the names of the selected entries are
        // joined with ", ", for example selected A and C around an unselected B give "A, C". If
        // none are selected, the hint is shown as well. The dto always takes the list as passed.
        if (ethnicityArrayList == null || ethnicityArrayList.size() == 0) {
            setTextColorForSelectedAndUnselectedState(tvEthnicity, false);
            tvEthnicity.setText(R.string.hint_empty_ethnicity);

        } else {
            StringBuilder ethnicityTextToShow = new StringBuilder();
            for (Ethnicity ethnicity : ethnicityArrayList) {
                if (ethnicity.isSelected()) {
                    if (ethnicityTextToShow.length() != 0) {
                        ethnicityTextToShow.append(", ");
                    }
                    ethnicityTextToShow.append(ethnicity.getName());
                }
            }

            if (ethnicityTextToShow.length() == 0) {
                setTextColorForSelectedAndUnselectedState(tvEthnicity, false);
                tvEthnicity.setText(R.string.hint_empty_ethnicity);

            } else {
                setTextColorForSelectedAndUnselectedState(tvEthnicity, true);
                tvEthnicity.setText(ethnicityTextToShow);
            }
        }

        editProfileServerDto.setEthnicity(ethnicityArrayList);
    }
    
    
    /**
     * A non-empty number is shown as verified with a "change" call to action. That call to action
     * and the badge info are visible only for FACEBOOK_LOGIN accounts. A null or empty number
     * shows the hint with an "add" call to action and marks the phone unverified.
     */
    private void updatePhoneNumberView(final String phoneNumber) {
        Log.d(TAG, "*** updatePhoneNumberView() called with phoneNumber : " + phoneNumber);
        if (phoneNumber != null && !phoneNumber.equals("")) {
            String authType = SharedPreferenceUtil.getInstance().getAuthType(this);

            if (authType != null && authType.equalsIgnoreCase("FACEBOOK_LOGIN")) {
                tvPhoneNumberCTA.setVisibility(View.VISIBLE);
                tvPhoneVerifyBadgeInfo.setVisibility(View.VISIBLE);
            } else {
                tvPhoneNumberCTA.setVisibility(View.GONE);
                tvPhoneVerifyBadgeInfo.setVisibility(View.GONE);
            }

            setTextColorForSelectedAndUnselectedState(tvPhoneNumber, true);
            tvPhoneNumber.setText(phoneNumber);
            tvPhoneNumberCTA.setText(R.string.label_change);
            isPhoneVerified = true;

        } else {
            tvPhoneNumberCTA.setVisibility(View.VISIBLE);
            setTextColorForSelectedAndUnselectedState(tvPhoneNumber, false);
            tvPhoneNumber.setText(R.string.hint_verify_phone_number);
            tvPhoneNumberCTA.setText(R.string.label_add);
            isPhoneVerified = false;
        }
    }

    @OnClick(R.id.tvPhoneNumberCTA)
    public void onClickPhoneNumberCta() {
        if (isPhoneVerified) {
            showPhoneNumberChangeConfirmationPopUp();
        } else {
            launchPhoneNumberVerifyFlow();
        }

    }

    private void showPhoneNumberChangeConfirmationPopUp() {
        Log.d(TAG, "*** showPhoneNumberChangeConfirmationPopUp() called ***");
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .setMessage(getString(R.string.pop_up_message_edit_profile_update_phone_number))
                .setPositiveButton(getString(R.string.label_yes_caps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        launchPhoneNumberVerifyFlow();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.label_no_caps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // getButton only returns the buttons after show() has created them, so the colours are
        // applied after show.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(this, R.color.generic_red));
    }
    /**
     * Deep-link actions. scrollViewToDesiredActionIfAny resolves them with valueOf, which matches
     * the constant name exactly and throws IllegalArgumentException for any other string.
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

    /**
     * Marks the profile's religion in listReligion, loading the list from the asset on first use.
     * It sets the spinner selection and baseline id, and re-attaches the listener only after a
     * delay so the programmatic selection runs with no listener set.
     */
    private void updateReligionInfo() {
        spinnerReligion.setOnItemSelectedListener(null);

        int initiallySelectedReligionIndex = SELECTED_INDEX_INVALID;
        long selectedReligionTagId;
        ArrayList<Tag> selectedReligion = mUserInfoDto.getSelectedReligion();
        if(selectedReligion!=null && selectedReligion.size()!=0){
            selectedReligionTagId = selectedReligion.get(0).getTagId();
            // Appends the profile's first religion to the dto's list. If there is none, the dto's
            // religion is cleared.
            editProfileServerDto.getReligion().add(selectedReligion.get(0));
        }
        else {
            selectedReligionTagId = -1;
            editProfileServerDto.clearReligion();
        }
        if (listReligion.size() != 0) {
            for (int index = 0; index < listReligion.size(); index++) {
                if(listReligion.get(index).getTagId() == selectedReligionTagId){
                    initiallySelectedReligionIndex = index;
                    listReligion.get(index).setSelected(true);
                    break;
                }
            }
        } else {
            // A JSONException stops the parse but keeps the tags already added.
            String jsonTagsFileName = WooUtility.loadReligionJSONFromAsset(this);
            try {
                JSONArray array = new JSONArray(jsonTagsFileName);
                for (int index = 0; index < array.length(); index++) {
                    JSONObject jsonObject = (JSONObject) array.get(index);
                    Tag tag = new Tag();
                    tag.setName(jsonObject.getString("name"));
                    tag.setTagId(jsonObject.getInt("tagId"));
                    tag.setTagsDtoType(jsonObject.getString("tagsDtoType"));

                    if(tag.getTagId() == selectedReligionTagId) {
                        tag.setSelected(true);
                        initiallySelectedReligionIndex = index;
                    }
                    listReligion.add(tag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Iterator<Tag> iterator = listReligion.iterator();

            while (iterator.hasNext()) {
                Tag currentTag = iterator.next();
                // Entries with tag id 14 are dropped from the parsed list.
                if (currentTag.getTagId() == 14) {
                    iterator.remove();
                }
            }
        }

        boolean isVisibleAndEditable = !SharedPreferenceUtil.getInstance().isReligionNeedToHide(this);
        handleSpinnerVisibility(SpinnerType.RELIGION, isVisibleAndEditable, listReligion.size());

        adapterReligion.notifyDataSetChanged();
        // No match leaves only the prompt row selected and the baseline at
        // DEFAULT_SELECTED_TAG_ID_NONE. A match at index i selects spinner position i + 1, because
        // of the prompt row.
        if (initiallySelectedReligionIndex == SELECTED_INDEX_INVALID){
            initiallySelectedReligionTagId = DEFAULT_SELECTED_TAG_ID_NONE;
            spinnerReligion.setPrompt(getString(R.string.label_religion_prompt));
        }
        else {
            spinnerReligion.setSelection(initiallySelectedReligionIndex + 1);
            initiallySelectedReligionTagId = listReligion.get(initiallySelectedReligionIndex).getTagId();
        }

        spinnerReligion.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerReligion.setOnItemSelectedListener(religionSelectedListener);

            }
        }, DELAY_SPINNER_LISTENER);
    }

    /**
     * Scrolls to the section named by the deep-link action. The alias "addPersonalQuotes" becomes
     * addPersonalQuote. Actions with no case here, such as addPics, addPhoneNumber and addWork,
     * leave the offset at 0 and so do not scroll.
     */
    private void scrollViewToDesiredActionIfAny() {
        String logTag = TAG;
        Logs.d(logTag, "*** scrollViewToDesiredActionIfAny() ***");
        if (mEditProfileAction != null && !mEditProfileAction.equals("")) {
            if (mEditProfileAction.equals("addPersonalQuotes")) {
                mEditProfileAction = ActionType.addPersonalQuote.getValue();
            }
            ActionType actionType = ActionType.valueOf(mEditProfileAction);
            if (actionType != null) {
                scrollToY = 0;
                switch (actionType) {

                    case addTags: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addTags);
                        // getTop is relative to the view's parent, so the container's top is added
                        // to get an offset inside the scroll content.
                        scrollToY = belowCollegeLinearLayout.getTop() + labelTags.getTop();
                    }
                    break;
                    case addPersonalQuote: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addPersonalQuote);
                        scrollToY = belowCollegeLinearLayout.getTop() + labelPersonalQuote.getTop();
                        WooUtility.showKeyBoard(mEdPersonalQuote, this);
                    }
                    break;
                    case addHeight: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addHeight);
                        scrollToY = belowCollegeLinearLayout.getTop() + mRLHeight.getTop();
                    }
                    break;
                    case addReligion: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addReligion);
                        scrollToY = topDesignationParentLinearLayout.getTop() + spinnerReligion.getTop();
                    }
                    break;
                    case addEducation: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addEducation);
                        scrollToY = labelDegree.getTop();
                    }
                    break;
                    case addWooQuestion:
                        Logs.d(logTag, "Scrolling UI to: " + ActionType.addWooQuestion);
                        scrollToY = mTvQnAHeader.getTop();
                        break;
                    default:
                        break;
                }
            }
            Logs.d(logTag, "scrollToY: " + scrollToY);
            if (scrollToY != 0) {
                // A further 300 ms delay before jumping to the computed offset.
                nestedScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.scrollTo(0, scrollToY);
                    }
                }, 300);
            }
        } else {
            Logs.d(logTag, "No action has been specified, hence return");
        }
    }


    /**
     * Rebuilds the designation or degree option list in place. Pre-sync profiles get the locale's
     * default asset list, and synced profiles get new Tag objects built from the profile's own
     * list. Other spinner types leave all lists untouched.
     */
    private void initialiseDataForDegreeDesignationList(SpinnerType type) {
        ArrayList<Tag> localList = null;
        switch (type) {
            case DESIGNATION:
                localList = listDesignation;
                break;
            case DEGREE:
                localList = listDegree;
                break;
        }

        if (localList == null) return;

        localList.clear();

        if (isPreSyncState) {
            initialiseListWithDefaultData(type, localList);
            return;
        }

        ArrayList<Tag> tempList = type == SpinnerType.DESIGNATION ? mUserInfoDto.getDesignation() : mUserInfoDto.getDegree();
        cloneList(tempList, localList);
    }

    /**
     * Chooses the asset by the selected locale: Hindi, Arabic or Spanish get a suffixed file,
     * anything else the plain one. For example, Spanish degrees load "defaultDegree-es.json".
     */
    private void initialiseListWithDefaultData(SpinnerType type, ArrayList<Tag> localList) {
        String userSelectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(ActivityEditProfile.this);
        String fileName = "";

        if (type == SpinnerType.DESIGNATION) {
            if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
                fileName = "defaultDesignation-hi.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                fileName = "defaultDesignation-ar.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
                fileName = "defaultDesignation-es.json";
            } else {
                fileName = "defaultDesignation.json";
            }
        } else {
            if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
                fileName = "defaultDegree-hi.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                fileName = "defaultDegree-ar.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
                fileName = "defaultDegree-es.json";
            } else {
                fileName = "defaultDegree.json";
            }
        }

        ArrayList<Tag> tempList = new ArrayList<>(WooUtility.getParsedListObject(WooApplication.getAppContext(), fileName, Tag.class));
        cloneList(tempList, localList);
    }

    /**
     * Appends a new Tag built from each source tag, so the option list holds its own Tag objects.
     * A null or empty source adds nothing to the list the caller has already cleared.
     */
    private void cloneList(ArrayList<Tag> tempList, ArrayList<Tag> localList) {
        if (tempList != null && tempList.size() > 0) {
            ListIterator<Tag> iterator = tempList.listIterator();
            while (iterator.hasNext()) {
                Tag tag = iterator.next();
                localList.add(new Tag(tag));
            }
        }
    }

    /**
     * Finds which option should appear chosen. Pre-sync, the profile's first designation or degree
     * is looked up by id in the default list and marked selected, except for TAG_ID_NO_INFO. For
     * example, id 57 at index 3 gives 3. Synced lists already carry their own selected flag.
     * Company and college always give SELECTED_INDEX_INVALID in pre-sync mode.
     */
    private int getSelectedTagIndexIfAny(SpinnerType type, ArrayList<Tag> localList) {
        int selectedIndex = SELECTED_INDEX_INVALID;
        int size = localList.size();
        Tag selectedTag;

        if (isPreSyncState) {
            if (type == SpinnerType.COLLEGE || type == SpinnerType.COMPANY) return SELECTED_INDEX_INVALID;

            ArrayList<Tag> tempList = type == SpinnerType.DESIGNATION ? mUserInfoDto.getDesignation() : mUserInfoDto.getDegree();
            selectedTag = tempList != null && tempList.size() > 0 ? tempList.get(0) : null;
            if (selectedTag != null && selectedTag.getTagId() != TAG_ID_NO_INFO) {
                for (int index = 0; index < size; index++) {
                    Tag localTag = localList.get(index);
                    if (localTag.getTagId() == selectedTag.getTagId()) {
                        localTag.setSelected(true);
                        selectedIndex = index;
                        break;
                    }
                }
            }
        } else {
            for (int index = 0; index < size; index++) {
                Tag localTag = localList.get(index);
                if (localTag.isSelected()) {
                    selectedIndex = index;
                    break;
                }
            }
        }
        return selectedIndex;
    }

    /**
     * Re-derives pre-sync mode from isFbSynced before rebuilding both lists, because the list
     * source depends on it.
     */
    private void updateWorkEducationSpinners() {
        isPreSyncState = !isFbSynced;

        initialiseDesignationView();
        initialiseDegreeView();
    }


    /**
     * Pre-sync with nothing matched shows the "add your work" hint, clears the dto designation and
     * stores the none baseline. Otherwise the matched option, or option 0 when synced and none is
     * flagged, becomes the displayed value, the dto value and the baseline.
     */
    private void initialiseDesignationView() {
        initialiseDataForDegreeDesignationList(SpinnerType.DESIGNATION);
        int selectedIndex = getSelectedTagIndexIfAny(SpinnerType.DESIGNATION, listDesignation);

        if (isPreSyncState && selectedIndex == SELECTED_INDEX_INVALID) {
            initiallySelectedDesignationTagId = DEFAULT_SELECTED_TAG_ID_NONE; // Just an identifier for this is to be shown
            editProfileServerDto.clearDesignation();
            tvDesignation.setTextColor(ContextCompat.getColor(this, R.color.edit_profile_hint));
            setTextColorForSelectedAndUnselectedState(tvDesignation, false);
            tvDesignation.setText(R.string.label_add_your_work_profile);
        } else {
            if (selectedIndex == SELECTED_INDEX_INVALID) selectedIndex = 0;
            initiallySelectedDesignationTagId = listDesignation.get(selectedIndex).getTagId();
            editProfileServerDto.addDesignation(listDesignation.get(selectedIndex));
            setTextColorForSelectedAndUnselectedState(tvDesignation, true);
            tvDesignation.setText(listDesignation.get(selectedIndex).getName());
        }

        if (!isPreSyncState) {
            handleViewStatePostSync(SpinnerType.DESIGNATION, listDesignation, tvDesignation);
        }
    }

    /**
     * Black text for a chosen value and the hint colour for a placeholder. The lato font is
     * applied either way.
     */
    private void setTextColorForSelectedAndUnselectedState(TextView tvWork, boolean isSelected) {
        int mColor = 0;
        if (isSelected) {
            mColor = ContextCompat.getColor(this, R.color.generic_black);
        } else {
            mColor = ContextCompat.getColor(this, R.color.edit_profile_hint);
        }
        tvWork.setTextColor(mColor);
        WooUtility.setFont(this, tvWork, R.font.lato);

    }

    /**
     * Degree counterpart of initialiseDesignationView, with the same hint, baseline and
     * fallback-to-index-0 rules.
     */
    private void initialiseDegreeView() {
        initialiseDataForDegreeDesignationList(SpinnerType.DEGREE);
        int selectedIndex = getSelectedTagIndexIfAny(SpinnerType.DEGREE, listDegree);

        if (isPreSyncState && selectedIndex == SELECTED_INDEX_INVALID) {
            initiallySelectedDegreeTagId = DEFAULT_SELECTED_TAG_ID_NONE; // Just an identifier for this is to be shown
            editProfileServerDto.clearDegree();
            setTextColorForSelectedAndUnselectedState(tvDegree, false);
            tvDegree.setText(R.string.label_add_your_educational_degree);
        } else {
            if (selectedIndex == SELECTED_INDEX_INVALID) selectedIndex = 0;
            initiallySelectedDegreeTagId = listDegree.get(selectedIndex).getTagId();
            editProfileServerDto.addDegree(listDegree.get(selectedIndex));
            setTextColorForSelectedAndUnselectedState(tvDegree, true);
            tvDegree.setText(listDegree.get(selectedIndex).getName());
        }

        if (!isPreSyncState) {
            handleViewStatePostSync(SpinnerType.DEGREE, listDegree, tvDegree);
        }
    }

    /**
     * Turns a work or education text view into a dropdown-style control once synced. It gets a
     * background that depends on the wizard, a dropdown icon on the right and margin_large
     * padding. Company and college views also get light text.
     */
    private void handleViewStatePostSync(SpinnerType type, ArrayList<Tag> list, TextView view) {
        if (isPreSyncState) return;

        view.setEnabled(true);
        int padding = (int) getResources().getDimensionPixelOffset(R.dimen.margin_large);

        if (isFromWizard) {
            view.setBackgroundResource(R.drawable.bg_search_tag);
        } else {
            view.setBackgroundResource(R.drawable.rect_solid_white_small_rounded_corners);
        }

        view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_edit_profile_dropdown_ios, 0);

        view.setPadding(padding, padding, padding, padding);

        if (type == SpinnerType.COMPANY || type == SpinnerType.COLLEGE) {
            view.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
        }
    }

    @OnClick(R.id.tvDesignation)
    public void onClickDesignationView(View view) {
        // Request 175. The result comes back through getUpdatedDataAndUpdateCorrespondingView as
        // DESIGNATION.
        openSelectionScreen(listDesignation, R.string.label_i_am, 175);
    }

    @OnClick(R.id.tvDegree)
    public void onClickDegreeView(View view) {
        // Request 177. The result comes back as DEGREE.
        openSelectionScreen(listDegree, R.string.label_degree_in, 177);
    }

    /**
     * The picker gets the whole option list and a header. Its search bar is shown only in pre-sync
     * mode. It returns "tagsList" and "positionOfSelectedTag".
     */
    private void openSelectionScreen(ArrayList<Tag> list, @StringRes int headerTextId, int requestCode) {
        Intent intent = new Intent(this, WorkPlaceAndCollegeListActivity.class);
        intent.putParcelableArrayListExtra("tagsList", list);
        intent.putExtra("headerText", getString(headerTextId));
        intent.putExtra("isShowSearchBar", isPreSyncState);

        startActivityForResult(intent, requestCode);
    }

    /**
     * Method to update the UI for the User listed Tags into the list params & also into the
     * corresponding fragment
     *
     * @param tagList list of tags to be updated into the fragment
     */
    private void updateUserTags(List<Tag> tagList) {
        // listUserTags is refilled in place, because the dto and the tag fragment are handed this
        // same list. A null argument leaves it empty.
        listUserTags.clear();
        if (tagList != null)
            listUserTags.addAll(tagList);

        // A request 130 result can arrive before any profile has been bound, for example when the
        // tag editor opened from a push launch, so the dto is created on demand.
        if(editProfileServerDto == null) {
            editProfileServerDto = new EditProfileServerDto();
        }
        editProfileServerDto.updateTagsDto(listUserTags);
        if (fragmentUserTags != null)
            fragmentUserTags.setUserTagList(listUserTags);
    }

    @OnClick(R.id.tvRelationLifeStyle)
    void onClickEditRelationLifeTags() {
        // Request 198. The editor receives the dto's current relationship and lifestyle tags and
        // returns the new selection under the same key.
        Intent intent = new Intent(WooApplication.getAppContext(),
                ActivityTagsListingWithinCategory.class);
        intent.putExtra("intent_key_category_tags_screen_type", EnumUtility.CategoryTagsScreen.RELATIONSHIP_LIFESTYLE);
        intent.putParcelableArrayListExtra("intent_key_category_tags", editProfileServerDto.getRelationShipAndLifeStyle());
        startActivityForResult(intent, 198);
    }

    /**
     * Joins the tag names with ", " and strips the final separator. For example, [Single, Vegan]
     * shows "Single, Vegan", and an empty list shows the select-to-add hint. It then tries the
     * "+N" shortening.
     */
    private void updateRelationShipLifeStyleView(boolean loadTags) {
        if (editProfileServerDto.getRelationShipAndLifeStyle().isEmpty()) {
            setTextColorForSelectedAndUnselectedState(tvRelationShipLifestyleTags, false);
            tvRelationShipLifestyleTags.setText(getString(R.string.label_select_to_add));
        } else {
            String visibleRelationAndLifestyleTags = "";
            for (Tag visualTagObject : editProfileServerDto.getRelationShipAndLifeStyle()) {
                visibleRelationAndLifestyleTags += visualTagObject.getName() + ", ";
            }
            if (visibleRelationAndLifestyleTags.lastIndexOf(", ") == (visibleRelationAndLifestyleTags.length() - 2)) {
                visibleRelationAndLifestyleTags = visibleRelationAndLifestyleTags.substring(0, visibleRelationAndLifestyleTags.length() - 2);
            }
            setTextColorForSelectedAndUnselectedState(tvRelationShipLifestyleTags, true);
            tvRelationShipLifestyleTags.setText(visibleRelationAndLifestyleTags);
        }

        showRelationshipAndLifestyleTagsBasisOnAvailableSpace();
    }

    /**
     * If the first line is ellipsized, the text is cut just before the ellipsis, trimmed back to
     * the last complete ", ", and the hidden count appended. For example, "Single, Vegan, Runner,
     * Smoker" ellipsized at 17 keeps "Single, Vegan" and shows "Single, Vegan, +2". Before the
     * view is laid out, getLayout is null and the full text stays.
     */
    private void showRelationshipAndLifestyleTagsBasisOnAvailableSpace() {

        Layout layout = tvRelationShipLifestyleTags.getLayout();
        if (layout != null) {

            int lineStart = layout.getEllipsisStart(0);
            String visibleCompleteString = "";
            String[] ellipsizedStringSplits = null;

            Log.d(TAG, "Text is ellipsized: " + lineStart);

            if (lineStart > 0) {
                visibleCompleteString = tvRelationShipLifestyleTags.getText().subSequence(0, lineStart - 1).toString();

                int endIndex = visibleCompleteString.lastIndexOf(", ");
                if (endIndex > 0)
                    visibleCompleteString = visibleCompleteString.substring(0, endIndex);

                ellipsizedStringSplits = visibleCompleteString.split(", ");
                if (ellipsizedStringSplits != null) {
                    int remainingInterestsList = editProfileServerDto.getRelationShipAndLifeStyle().size() - ellipsizedStringSplits.length;

                    tvRelationShipLifestyleTags.setText(visibleCompleteString + ", +" + remainingInterestsList);
                }

            }
        }
    }
    /**
     * NAME toggles the label, spinner and initials text together. RELIGION also detaches the
     * religion listener, and when hidden sets the baseline to none so no religion change is
     * detected from it.
     */
    private void handleSpinnerVisibility(SpinnerType type, boolean isVisibleEditable, int size) {
        int visibility = isVisibleEditable ? View.VISIBLE : View.GONE;
        switch (type) {
           case NAME:
                labelName.setVisibility(visibility);
                spinnerNames.setVisibility(visibility);
                mInitialsByDefaultTextView.setVisibility(visibility);
                break;
           case RELIGION:
                labelReligion.setVisibility(visibility);
                spinnerReligion.setVisibility(visibility);
                if(visibility == View.GONE){
                    initiallySelectedReligionTagId = DEFAULT_SELECTED_TAG_ID_NONE;
                }
                spinnerReligion.setOnItemSelectedListener(null);
                break;
        }
    }
    /**
     * Index of the first option flagged selected, or SELECTED_INDEX_INVALID when none is.
     */
    private int getSelectedObjectIndex(ArrayList<Tag> list) {
        int index = SELECTED_INDEX_INVALID;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the index of the tag whose id equals the one given and clears the selected flag on
     * other tags it passes. With no match, it returns the last TAG_ID_NO_INFO tag's index, or 0 if
     * there is none, and -1 for a null or empty list. For example, ids [1, 5, 9] searched for 9
     * give 2, and searched for 7 give 0.
     */
    private int getCorrespondingTagIndex(long initiallySelectedTagId, ArrayList<Tag> list) {
        if(list == null || list.size() == 0) return -1;

        int noInfoObjectIndex = 0;
        boolean match = false;
        int matchedIndex = 0;
        for(int index =0;index < list.size(); index++) {
            Tag currentTag = list.get(index);
            if (currentTag.getTagId() == initiallySelectedTagId) {
                matchedIndex = index;
                match = true;
            } else if (currentTag.getTagId() == TAG_ID_NO_INFO) {
                noInfoObjectIndex = index;
            } else if (currentTag.isSelected()) currentTag.setSelected(false);
        }

        if (match) {
            Logs.d(TAG, "Corresponding Match Found with index : " + matchedIndex);
            return matchedIndex;
        }

        Logs.d(TAG, "No Match Found, hence returning index for NO_INFO object with index : " + noInfoObjectIndex);
        return noInfoObjectIndex;
    }

    /**
     * Re-syncs the profile with the stored FB token. On success, unless finishing, it rebinds the
     * UI, updates cache and spinners, and marks the profile synced. A 401 asks for
     * re-authorisation. It is started after request 1111 grants permissions.
     */
    void syncFacebook() {
        buildAndSendGASwrveEvents("EP_SyncFB");
        WooApplication.sendFirebaseEvent("EditProfile_SyncFB");
        wooLoader.show();
        MeController.getInstance(ActivityEditProfile.this).syncWithFacebook(ActivityEditProfile.this, mWooId, SharedPreferenceUtil.getInstance().getFBAccessToken(ActivityEditProfile.this), new DataResponseListener() {
            @Override
            public void onSuccess(Object response) {
                if(!isFinishing()){
                if (response != null) {
                    mUserInfoDto = (DiscoverUserInfoDto) response;
                    bindDataWithUI();
                    updateSyncDataOnUIAndUpdateCache(mUserInfoDto);
                    isFbSynced = true;
                }
                wooLoader.hide();
            }}

            @Override
            public void onFailure(int errorCode, Object response, String message) {
                if (errorCode == 401) {
                    displayFBReAuthorizePopup();
                }
                wooLoader.hide();
            }
        });
    }

    /**
     * Shows the no-internet snackbar when offline and reports false.
     */
    private boolean isNetworkAvailable() {
        if (!WooUtility.isOnline(ActivityEditProfile.this)) {
            showSnackBar(R.string.error_no_internet_description);
            return false;
        }
        return true;
    }

    // if sync data is found to be non null then update it everywhere
    private void updateSyncDataOnUIAndUpdateCache(DiscoverUserInfoDto discoverUserInfoDto) {
        if (discoverUserInfoDto == null) {
            Logs.d(TAG, "--- Synced Data found to be null, ignore update ---");
            return;
        }

        SharedPreferenceUtil.getInstance().getWooUserId(this);
        // update sharedPrefs
        updateProfileDataInCache(discoverUserInfoDto);
        SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(ActivityEditProfile.this, discoverUserInfoDto.getProfileCompletenessScore());
        // update current UI
        mUserInfoDto.setFbSynced(discoverUserInfoDto.isFbSynced());
        isFbSynced = discoverUserInfoDto.isFbSynced();
        mUserInfoDto.setDesignation(discoverUserInfoDto.getDesignation());
        mUserInfoDto.setCompany(discoverUserInfoDto.getCompany());
        mUserInfoDto.setDegree(discoverUserInfoDto.getDegree());
        mUserInfoDto.setCollege(discoverUserInfoDto.getCollege());
        updateWorkEducationSpinners();
        mUserInfoDto.setSelectedReligion(discoverUserInfoDto.getSelectedReligion());
        mUserInfoDto.setReligionText(discoverUserInfoDto.getReligionText());
        updateReligionInfo();
    }

    @OnClick({R.id.tvAddOtherTags, R.id.tvEthnicity, R.id.btnDone, R.id.tvDone, R.id.btnNext})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.tvAddOtherTags:
                buildAndSendGASwrveEvents("EP_Tags_Edit");
                WooApplication.sendFirebaseEvent("EditProfile_Tags_Edit");
                // Request 130. The editor gets the current tags, and its result replaces them
                // through updateUserTags.
                Intent intent = new Intent(new Intent(this, ActivityTagSelection.class));
                intent.putExtra("key_intent_tag_edit_profile", true);
                intent.putParcelableArrayListExtra("key_intent_tag_list", listUserTags);
                startActivityForResult(intent, 130);
                break;
            case R.id.btnDone:
            case R.id.btnNext:
            case R.id.tvDone:
               Logs.d(TAG,"--- Done button clicked ---");
                onClickDone();
                break;
            case R.id.tvEthnicity:
                Intent ethniceActivity = new Intent(this, MyEthnicityActivity.class);
                if (editProfileServerDto != null && editProfileServerDto.getEthnicity() != null) {
                    // Passes the ids of the selected ethnicities as strings. For example, selected
                    // ids 3 and 8 become {"3", "8"} in HashSet order. Request 134 accepts the
                    // answer only with result code 215.
                    ArrayList<Ethnicity> ethnicities = editProfileServerDto.getEthnicity();
                    HashSet<String> selectedEthnicity = new HashSet<>(2);
                    for (int i = 0; i < ethnicities.size(); i++) {
                        Ethnicity ethnicity = ethnicities.get(i);
                        if (ethnicity.isSelected()) {
                            selectedEthnicity.add(String.valueOf(ethnicity.getTagId()));
                        }
                    }
                    ethniceActivity.putExtra("key_intent_selected_ethnicity", selectedEthnicity.toArray(new String[selectedEthnicity.size()]));
                }
                startActivityForResult(ethniceActivity, 134);
                break;
        }
    }

    /**
     * Save flow for Done, Next and close. It ignores taps while a submit is running and, outside
     * the wizard, requires the configured minimum number of tags. For example, with a minimum of 3
     * and 2 tags, it only shows a snackbar.
     */
    private void onClickDone() {
        if(isFromOnBoarding) {
            WooApplication.logEventsOnMixPanel("Onboard_EditProfile_Done");
        }
        WooUtility.hideKeyBoard(ActivityEditProfile.this);

        if (isApiCallInProgress) {
            Logs.d(TAG, "--- Since api call is already in progress, ignoring this click ---");
            return;
        }

        if(!isFromWizard) {
            int minTagAllowed = SharedPreferenceUtil.getInstance().getMinAllowedLengthForTagAllowed(ActivityEditProfile.this);
            if (editProfileServerDto.getTagsDtos().size() < minTagAllowed) {
                Logs.d(TAG, "--- Since min Mandatory tags count is: " + minTagAllowed + ", hence display an error message and return");
                showSnackBar(mCoordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minTagAllowed));
                buildAndSendGASwrveEvents("EP_TagS_Count_SnackBar");
                WooApplication.sendFirebaseEvent("EditProfile_TagS_Count_SnackBar");
                return;
            }
        }

        // isDataUpdatedByUser also fills editProfileServerNewDto with every changed field, so it
        // must run before any submit. With no field changes, only a changed album is sent, and
        // otherwise the screen exits without a request.
        if (!isDataUpdatedByUser()) {
            if (isWooAlbumChangedAtClient()) {
                editProfileServerDto.setWooAlbum(localImagesList);
                initiateProcessToUpdateServerAboutChanges();
            } else {
                if (isPicturesEdited) {
                    syncConfigData();
                    Intent refreshIntent = new Intent("broadcast_refresh_discover_profiless");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
                }
                updateCacheAndLaunchDPVOrHomeIfNeeded();
                // Wizard routing. After close comes the exit popup. When the next label is the
                // "done" string comes the done popup. Otherwise the step returns RESULT_OK with
                // the next flag and the profile.
                if (isFromWizard && isCloseButtonPressed) {
                    isCloseButtonPressed = false;
                    showWizardExitPopup();
                } else if (isFromWizard) {
                    String btnStringValue = getIntent().getStringExtra("nextButtonText");
                    if (btnStringValue != null && btnStringValue.equals(getString(R.string.btn_done))) {
                        showWizardDonePopup();
                    } else {
                        Intent data = new Intent();
                        data.putExtra("intent_key_next_pressed", true);
                        data.putExtra("USER:DTO", mUserInfoDto);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                if (!isFromWizard) {
                    finish();
                }
            }
            return;
        }
        // Called for its side effect of adding a changed album to the submitted data.
        isWooAlbumChangedAtClient();
        initiateProcessToUpdateServerAboutChanges();
    }

    /**
     * Back and close handling. The wizard simply finishes without saving. Unchanged profiles
     * behave like Done. Changed ones ask whether to save or discard, and a tap is ignored while a
     * submit is running.
     */
    private void handleBackCrossFunctionality() {
        Logs.d(TAG,"--- handleBackCrossFunctionality() called ---");
        if (isApiCallInProgress) {
            Logs.d(TAG, "--- Since api call is already in progress, ignoring this click ---");
            return;
        }
        if(isFromWizard) {
            finish();
            return;
        }
        if (isFromOnBoarding) {
            WooApplication.logEventsOnMixPanel("Onboard_EditProfile_Done");
        }
        if (!isDataUpdatedByUser()) {
            if (isWooAlbumChangedAtClient()) {
                editProfileServerDto.setWooAlbum(localImagesList);
                initiateProcessToUpdateServerAboutChanges();
            }else {
                if (isPicturesEdited) {
                    syncConfigData();
                    Intent refreshIntent = new Intent("broadcast_refresh_discover_profiless");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
                }
                updateCacheAndLaunchDPVOrHomeIfNeeded();
                finish();
            }
        } else {
            FragmentConfirmation fragmentConfirmation = FragmentConfirmation.getFragmentConfirmationInstance(getString(R.string.message_discard_changes), getString(R.string.btn_label_save), getString(R.string.btn_label_discard));
            fragmentConfirmation.setOnActionButtonClickListener(new FragmentConfirmation.OnActionButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    Logs.d(TAG,"--- Save Button has been tapped ---");
                    // Save applies the same checks as Done, quote length and tag minimum, before
                    // submitting.
                    if (mEdPersonalQuote.getText().length() < mMinAllowedChar) {
                        Logs.d(TAG,"--- Personal Quote min Char length Violation found ---");
                        showSnackBar(getString(R.string.message_personal_quote_length_violation).replace("%d", String.valueOf(mMinAllowedChar)));
                        return;
                    }
                    int minTagAllowed = SharedPreferenceUtil.getInstance().getMinAllowedLengthForTagAllowed(ActivityEditProfile.this);
                    if (editProfileServerDto.getTagsDtos().size() < minTagAllowed) {
                        Logs.d(TAG, "--- Since min Mandatory tags count is: " + minTagAllowed + ", hence display an error message and return");
                        showSnackBar(mCoordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minTagAllowed));
                        return;
                    }

                    isWooAlbumChangedAtClient();
                    initiateProcessToUpdateServerAboutChanges();
                }

                @Override
                public void onNegativeButtonClick() {
                    // Discard still sends photo changes. The UI is rebound from the loaded
                    // profile, and the submitted data is replaced by a new object that carries
                    // only the album.
                    if (isWooAlbumChangedAtClient()) {
                        bindDataWithUI();
                        EditProfileServerNewDto serverNewDto = new EditProfileServerNewDto();
                        serverNewDto.setWooAlbum(new ArrayList<WooAlbum>(editProfileServerNewDto.getWooAlbum()));
                        editProfileServerNewDto = serverNewDto;
                        initiateProcessToUpdateServerAboutChanges();
                    } else {
                        if (isPicturesEdited) {
                            syncConfigData();
                            Intent refreshIntent = new Intent("broadcast_refresh_discover_profiless");
                            LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(refreshIntent);
                        }
                        buildAndSendGASwrveEvents("EP_Discard");
                        WooApplication.sendFirebaseEvent("EditProfile_Discard");
                        updateCacheAndLaunchDPVOrHomeIfNeeded();
                        finish();
                    }
                }
            });
            fragmentConfirmation.show(getSupportFragmentManager(), "FragmentConfirmation");
        }
    }

    /**
     * Saves the profile to the cache and sets it as the result only if photos, FB sync or answers
     * changed. Edited photos then open the detail profile, unless this screen came from there or
     * from onboarding. Onboarding always continues to HomeActivity.
     */
    private void updateCacheAndLaunchDPVOrHomeIfNeeded() {
        if (isPicturesEdited || isFbSynced || isQuestionAnswerUpdated) {
            updateProfileDataInCache(mUserInfoDto);
            Intent intent = new Intent();
            intent.putExtra("key_intent_edit_profile_response", mUserInfoDto);
            setResult(Activity.RESULT_OK, intent);
        }

        boolean isFromDetailProfileVScreen = false;
        if (getIntent() != null) {
            isFromDetailProfileVScreen = getIntent().getBooleanExtra("key_intent_is_from_detail_profile", false);
        }
        if (isPicturesEdited && !isFromDetailProfileVScreen && !isFromOnBoarding ) {
            Intent profileIntent = new Intent(this, DetailProfileActivity.class);
            profileIntent.putExtra("USER:DTO", mUserInfoDto);
            profileIntent.putExtra("hideBottomBar", true);
            profileIntent.putExtra("userProfile",true);
            startActivity(profileIntent);
        } else if (isFromOnBoarding) {
            WooApplication.logEventsOnMixPanel("OnBoarding_MyProfile_Next");
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    /********************************************************************/
    // Method to Initiate Process To Update Server About Changes
    /********************************************************************/
    private void initiateProcessToUpdateServerAboutChanges() {

        Logs.d(TAG, "--- initiateProcessToUpdateServerAboutChanges() called ---");

        // Measured on the field's decoded text. For example, with a minimum of 20, a 12-character
        // quote shows the violation snackbar and sends nothing.
        if (mEdPersonalQuote.getText().length() < mMinAllowedChar) {
            Logs.d(TAG, "--- Personal Quote min Char length Violation found ---");
            showSnackBar(getString(R.string.message_personal_quote_length_violation).replace("%d", String.valueOf(mMinAllowedChar)));
            return;
        }

        if (!WooUtility.isOnline(this)) {

            showSnackBar(R.string.error_no_internet_description);
            return;

        } else {

            wooLoader.show();
            isApiCallInProgress = true;

            StringBuilder sb = new StringBuilder();

            // The grid's current profile picture id goes in the request. It is an empty string
            // when the grid fragment is missing.
            DragDropFragment dragDropFragment = (DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control");
            if (dragDropFragment != null) {
                sb.append(dragDropFragment.getProfilePicId());
            }

            // if height hasn't been set by user then don't send height to server
            if (isShownDefaultHeight) {
                editProfileServerNewDto.setHeight(null);
            }

            Gson gson = new Gson();
            String jsonProfileData = gson.toJson(editProfileServerNewDto);
            Logs.d(TAG, jsonProfileData);

            MeController.getInstance(this).submitUserProfileInformation(mWooId, sb.toString(), jsonProfileData
                    , new DataResponseListener() {

                        @Override
                        public void onSuccess(Object data) {
                            // Cleared first so the user can act again even if later steps fail.
                            isApiCallInProgress = false;
                            if (data != null) {
                                syncConfigData();

                                DiscoverUserInfoDto userInfoDto = (DiscoverUserInfoDto) data;
                                updateProfilePreferences(userInfoDto);

                                buildAndSendGASwrveEvents("EP_Done_Tap");

                                WooApplication.sendFirebaseEvent("EditProfile_Done_Tap");

                                // A user who had no usable photo and now has an album gets the
                                // no-pic preference cleared and "brPicAdded" broadcast.
                                if (wasNewUserNoPic && userInfoDto.getWooAlbum() != null && userInfoDto.getWooAlbum().size() > 0) {
                                    SharedPreferenceUtil.getInstance().updateNewUserNoPic(ActivityEditProfile.this, false);
                                    Intent localIntent = new Intent("brPicAdded");
                                    LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(localIntent);
                                }

                                // Sent at most once, because the preference flag is set here and
                                // checked first. It requires the returned profile to be visible.
                                if (!SharedPreferenceUtil.getInstance().isValidFemaleEventSent(ActivityEditProfile.this) && userInfoDto.isVisible()) {
                                    WooApplication.sendFirebaseEvent("VALID_FEMALE");
                                    WooApplication.sendFirebaseEvent("ACTUAL_VALID_FEMALE");
                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                    eventValue.put("ACTUAL_VALID_FEMALE", "ACTUAL_VALID_FEMALE");
                                    AppsFlyerLib.getInstance().logEvent(ActivityEditProfile.this, "ACTUAL_VALID_FEMALE", eventValue);
                                    WooApplication.logContactEventOnFacebook();
                                    WooApplication.logUnlockAchievementEvent();
                                    String userId = SharedPreferenceUtil.getInstance().getWooUserId(ActivityEditProfile.this);
                                    SharedPreferenceUtil.getInstance().updateIsValidFemaleEventSent(ActivityEditProfile.this, true);
                                    MeNetworkService.getInstance().updateServerAboutValidFemaleUserReporting(userId);

                                }

                                if (isHeightUpdateByUser()) {
                                    buildAndSendGASwrveEvents("EP_SetHeight");
                                    WooApplication.sendFirebaseEvent("EditProfile_SetHeight");
                                }


                                // The server's answer becomes the new baseline for any further
                                // comparison.
                                mUserInfoDto = userInfoDto;

                                SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();

                                preferenceUtil.updateShowInitialsFlag(ActivityEditProfile.this, userInfoDto.isShowInitials());
                                preferenceUtil.setFirstName(ActivityEditProfile.this, userInfoDto.getFirstName());
                                preferenceUtil.setLastName(ActivityEditProfile.this, userInfoDto.getLastName());

                                if (!preferenceUtil.isProfileFetched(ActivityEditProfile.this))
                                    preferenceUtil.updateProfileFetched(ActivityEditProfile.this, true);


                                updateProfileDataInCache(mUserInfoDto);

                                updateProfileCompletenessScore(mUserInfoDto.getProfileCompletenessScore());

                                updateUserImageInPreferences(mUserInfoDto.getWooAlbum());

                                if (mUserInfoDto.getProfileCompletenessScore() >=
                                        SharedPreferenceUtil.getInstance().getProfileCompletenessScoreThresholdFromPreference(ActivityEditProfile.this)) {
                                    isNeedToRefreshDiscover = true;
                                }

                                if (isRelationShipTagsModified || isOtherTagsModified) {
                                    Logs.d(TAG, "Sending A Broadcast as TAG(s) has been updated...");
                                    Intent localIntent = new Intent("broadcast_updated_my_profile_tags");
                                    LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(localIntent);
                                }

                                if (isPersonalQuoteFilled || isNeedToRefreshDiscover) {
                                    Intent localIntent = new Intent("broadcast_refresh_discover_profiless");
                                    LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(localIntent);
                                }

                                // Non-male users store the chosen display name, the initials at
                                // listName index 0 or the first name at index 1, depending on the
                                // returned showInitials.
                                if (!mUserInfoDto.getGender().equals("MALE")) {
                                    preferenceUtil.updateUserNameInPreference(
                                            ActivityEditProfile.this,
                                            mUserInfoDto.isShowInitials() ? listName.get(0) : listName.get(1));
                                }

                                if (isFromWizard) {

                                    if (isFromWizard && isCloseButtonPressed) {
                                        isCloseButtonPressed = false;
                                        showWizardExitPopup();
                                    } else {
                                        String msg = getIntent().getStringExtra("nextButtonText");
                                        if (msg != null && msg.equals(getString(R.string.btn_done))) {
                                            showWizardDonePopup();
                                        } else {
                                            Intent data2 = new Intent();
                                            data2.putExtra("intent_key_next_pressed", true);
                                            data2.putExtra("USER:DTO", mUserInfoDto);
                                            setResult(Activity.RESULT_OK, data2);
                                            finish();
                                        }
                                    }

                                    if (!isFromWizard)
                                        finish();

                                } else {

                                    Intent intent = new Intent();
                                    intent.putExtra("key_intent_edit_profile_response", mUserInfoDto);
                                    setResult(Activity.RESULT_OK, intent);

                                    boolean displayDiscoverItemDetail = true;
                                    if (getIntent() != null) {
                                        displayDiscoverItemDetail = !getIntent().getBooleanExtra("key_intent_is_from_detail_profile", false);
                                    }

                                    if (displayDiscoverItemDetail && !isFromOnBoarding) {
                                        Intent intent1 = new Intent(ActivityEditProfile.this, DetailProfileActivity.class);
                                        intent1.putExtra("USER:DTO", mUserInfoDto);
                                        intent1.putExtra("hideBottomBar", true);
                                        intent1.putExtra("userProfile", true);
                                        startActivity(intent1);
                                    } else if (isFromOnBoarding) {
                                        WooApplication.logEventsOnMixPanel("OnBoarding_MyProfile_Next");
                                        startActivity(new Intent(ActivityEditProfile.this, HomeActivity.class));
                                    }
                                }
                            }

                            wooLoader.hide();

                            // Outside the wizard the screen closes after success, even when the
                            // response carried no data.
                            if (!isFromWizard)
                                finish();
                        }

                        @Override
                        public void onFailure(int errorCode, Object data, String errorMessage) {
                            // On failure the edits stay on screen so the user can retry.
                            wooLoader.hide();
                            isApiCallInProgress = false;
                            showSnackBar(R.string.error_msg_generic);
                        }
                    });

        }
    }

    /**
     * Refreshes the left-panel configuration in preferences after profile changes. A response
     * without suggestions stores nothing, and failures are ignored.
     */
    private void syncConfigData() {
        BaseController.getInstance(WooApplication.getAppContext()).getConfigurations("LEFT_PANEL_TOP", new DataResponseListener() {

            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    ConfigurationResponse configurationResponse = ((ConfigurationResponse) data);
                    if (configurationResponse.getLeftPanelSuggestions() != null) {
                        SharedPreferenceUtil.getInstance().setLeftPanelDataTexts(WooApplication.getAppContext(), configurationResponse.getLeftPanelSuggestions());

                        if (configurationResponse != null && configurationResponse.getLeftPanelAdsUpdatedTime() > 0) {
                            SharedPreferenceUtil.getInstance().updateLeftMenuAdsLastUpdatedTime(WooApplication.getAppContext(), configurationResponse.getLeftPanelSuggestionsUpdatedTime());
                        }

                        SharedPreferenceUtil.getInstance().setIfReceivedDataFromConfig(WooApplication.getAppContext(), true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
            }
        });
    }

    /********************************************************************/
    // Method to Check Client Side WooAlbum Changes
    /********************************************************************/
    private boolean isWooAlbumChangedAtClient() {

        DragDropFragment dragDropFragment = (DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control");

        boolean hasUserModifiedYourPhotos = false;

        if (dragDropFragment != null) {
            // we store sending WOO ALBUM arrayList to a local variable to compare
            // this with server value
            ArrayList<WooAlbum> localImageDataArrayList = dragDropFragment.imageDataArrayList;

            Iterator<WooAlbum> iterator = localImageDataArrayList.iterator();

            // rejected photos are left out of the comparison and of the data sent to the server
            while (iterator.hasNext()) {
                WooAlbum obj = iterator.next();
                // Rejected photos are removed from the grid's own list, so the grid's data loses
                // them as well.
                if (obj.getPhotoStatus().equals("REJECTED")) {
                    iterator.remove();
                }
            }

            // check if the size between server list and this local list is same or different
            if (editProfileServerDto.getWooAlbum().size() != localImageDataArrayList.size()) {
                hasUserModifiedYourPhotos = true;
                editProfileServerDto.setWooAlbum(localImageDataArrayList);
            }

            // check any Images has been edited by the user
            for (int i = 0; i < editProfileServerDto.getWooAlbum().size(); i++) {

                if (!editProfileServerDto.getWooAlbum().get(i).equals(localImageDataArrayList.get(i))) {
                    hasUserModifiedYourPhotos = true;
                    editProfileServerDto.setWooAlbum(localImageDataArrayList);
                    break;
                }
            }
        }

        // the album is added to the submitted data only when it has changed
        if (hasUserModifiedYourPhotos) {
            editProfileServerNewDto.setWooAlbum(editProfileServerDto.getWooAlbum());
        }
        return hasUserModifiedYourPhotos;
    }


    /********************************************************************/
    // Method to Check Ethnicity Changes At Client
    /********************************************************************/

    private boolean isEthnicityChangesAtClient() {
        ArrayList<Ethnicity> ethnicitiesClient = mUserInfoDto.getEthnicity();
        // 'this' server version of ethnicity since is possibly modified by user
        ArrayList<Ethnicity> ethnicitiesServer = editProfileServerDto.getEthnicity();

        boolean isEthnicityChangesAtClient = true;

        if (((ethnicitiesClient == null || ethnicitiesClient.size() == 0) && ethnicitiesServer != null && ethnicitiesServer.size() > 0) ||
                (ethnicitiesClient != null && ethnicitiesClient.size() > 0 && (ethnicitiesServer == null || ethnicitiesServer.size() == 0))) {
            isNeedToRefreshDiscover = true;
        }

        // With a null side, a change is reported only if the other side has entries. For example,
        // null against an empty list is no change. Different lengths keep the initial true.
        if (ethnicitiesClient == null || ethnicitiesServer == null) {
            isEthnicityChangesAtClient = (ethnicitiesClient != null && ethnicitiesClient.size() > 0)
                    || (ethnicitiesServer != null && ethnicitiesServer.size() > 0);
        } else if (ethnicitiesClient.size() == ethnicitiesServer.size()) {
            int size = ethnicitiesClient.size();

            isEthnicityChangesAtClient = false;

            PARENT_FOR:                                                     // LABEL
            for (int i = 0; i < size; i++) {
                boolean ethnicityAlreadyExistsInOtherList = false;          // FLAG
                Ethnicity ethnicityObjClient = ethnicitiesClient.get(i);        // MOBILE CLIENT LIST
                for (int j = 0; j < size; j++) {
                    Ethnicity ethnicityObjServer = ethnicitiesServer.get(j);    // SERVER LIST OF ETHNICITY

                    if (ethnicityObjClient.getTagId() == ethnicityObjServer.getTagId()) {

                        ethnicityAlreadyExistsInOtherList = true;

                        // The following check is for when user 'adds brand new Ethnicity' or 'deletes existing Ethnicity'
                        if (ethnicityObjClient.isSelected() != ethnicityObjServer.isSelected()) {
                            isEthnicityChangesAtClient = true;
                        }

                        // matching ethnicity found, move on to the next client ethnicity
                        break;
                    }
                }

                if (!ethnicityAlreadyExistsInOtherList || isEthnicityChangesAtClient) {
                    // a missing or changed ethnicity means a change, no need to check further
                    isEthnicityChangesAtClient = true;
                    break PARENT_FOR;
                }
            }
        }

        Logs.d(TAG, "***** Ethnicity changed at client END : " + isEthnicityChangesAtClient);

        return isEthnicityChangesAtClient;
    }


    /**
     * Compares every editable field of the dto with the baseline. Each changed field is copied
     * into editProfileServerNewDto, and the result is true if anything changed. Side flags for
     * discover refresh, tag broadcasts and quote fill-in are updated along the way.
     */
    private boolean isDataUpdatedByUser() {
        Logs.d(TAG, "*** isDataUpdatedByUser() called ***");

        boolean isDataModified = false;

        if (mUserInfoDto != null) {
            if (mUserInfoDto.getPersonalQuote() == null || mUserInfoDto.getPersonalQuote().equalsIgnoreCase("")) {
                if (editProfileServerDto.getPersonalQuote() != null && !editProfileServerDto.getPersonalQuote().equalsIgnoreCase("")) {
                    isPersonalQuoteFilled = true;
                }
            }

            // When no religion was set at load and one is now chosen, discover results are
            // refreshed after submit.
            if (initiallySelectedReligionTagId == DEFAULT_SELECTED_TAG_ID_NONE) {
                if (editProfileServerDto.getReligion() != null && editProfileServerDto.getReligion().size() > 0) {
                    if (editProfileServerDto.getReligion().get(0).getTagId() != initiallySelectedReligionTagId) {
                        isNeedToRefreshDiscover = true;
                    }
                }
            }

            if (isEthnicityChangesAtClient()) {
                editProfileServerNewDto.setEthnicity(editProfileServerDto.getEthnicity());
                isDataModified = true;
            }

            if (mUserInfoDto.isShowInitials() != editProfileServerDto.isShowInitials()) {
                Logs.d(TAG, "-- showInitial status has been modified --");
                editProfileServerNewDto.setShowInitials(editProfileServerDto.isShowInitials());
                isDataModified = true;
            }

            // Counted as a change when the baseline quote was null and the edited one is not, or
            // when the re-encoded baseline differs from the edited value. A null edited value is
            // never counted.
            if ((mUserInfoDto.getPersonalQuote() == null && editProfileServerDto.getPersonalQuote() != null)
                    || (mUserInfoDto.getPersonalQuote() != null && editProfileServerDto.getPersonalQuote() != null
                    && !getEncodedPersonalQuote().equals(editProfileServerDto.getPersonalQuote()))) {
                editProfileServerNewDto.setPersonalQuote(editProfileServerDto.getPersonalQuote(), false);
                isDataModified = true;
            }

            // Work and education are sent in pairs. A changed designation also sends the company
            // and vice versa, and a changed degree also sends the college and vice versa.
            if (editProfileServerDto.getDesignation().size() > 0) {
                if (editProfileServerDto.getDesignation().get(0).getTagId() != initiallySelectedDesignationTagId) {
                    Logs.d(TAG, "-- DESIGNATION has been modified --");
                    editProfileServerNewDto.setDesignation(editProfileServerDto.getDesignation());
                    editProfileServerNewDto.setCompany(editProfileServerDto.getCompany());
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getCompany().size() > 0) {
                if (editProfileServerDto.getCompany().get(0).getTagId() != initiallySelectedCompanyTagId) {
                    editProfileServerNewDto.setCompany(editProfileServerDto.getCompany());
                    editProfileServerNewDto.setDesignation(editProfileServerDto.getDesignation());
                    Logs.d(TAG, "-- COMPANY has been modified --");
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getDegree().size() > 0) {
                if (editProfileServerDto.getDegree().get(0).getTagId() != initiallySelectedDegreeTagId) {
                    editProfileServerNewDto.setDegree(editProfileServerDto.getDegree());
                    editProfileServerNewDto.setCollege(editProfileServerDto.getCollege());
                    Logs.d(TAG, "-- DEGREE has been modified --");
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getCollege().size() > 0) {
                if (editProfileServerDto.getCollege().get(0).getTagId() != initiallySelectedCollegeTagId) {
                    editProfileServerNewDto.setCollege(editProfileServerDto.getCollege());
                    editProfileServerNewDto.setDegree(editProfileServerDto.getDegree());
                    Logs.d(TAG, "-- COLLEGE has been modified --");
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getReligion().size() > 0) {
                if (editProfileServerDto.getReligion().get(0).getTagId() != initiallySelectedReligionTagId) {
                    Logs.d(TAG, "-- RELIGION has been modified --");
                    editProfileServerNewDto.setReligion(editProfileServerDto.getReligion());
                    isDataModified = true;
                }
            }

            // Compared as sets, so order and duplicates are ignored.
            isRelationShipTagsModified = isRelationShipLifeStyleTagsModified();
            if (isRelationShipTagsModified) {
                Logs.d(TAG, "-- RelationShip/LifeStyle tags has been modified --");
                isRelationShipTagsModified = true;
                isDataModified = true;
            } else {
                isRelationShipTagsModified = false;
            }

            boolean isZodiacModified = false;

            // A change means the zodiac appears, disappears or changes tag id.
            if (mUserInfoDto.getZodiac() == null && editProfileServerDto.getZodiac() != null ||
                    (mUserInfoDto.getZodiac() != null && editProfileServerDto.getZodiac() == null) ||
                    (mUserInfoDto.getZodiac() != null && editProfileServerDto.getZodiac() != null
                            && mUserInfoDto.getZodiac().getTagId() != editProfileServerDto.getZodiac().getTagId())) {
                Logs.d(TAG, "-- Zodiac tags has been modified --");
                isZodiacModified = true;
                isDataModified = true;
            }

            isOtherTagsModified = isTagsModified();
            if (isOtherTagsModified) {
                Logs.d(TAG, "-- Tags has been modified --");
                isOtherTagsModified = true;
                isDataModified = true;
            } else {
                isOtherTagsModified = false;
            }

            // Tags, relationship and lifestyle tags, and zodiac go to the server together when any
            // one of them changed.
            if (isOtherTagsModified || isRelationShipTagsModified || isZodiacModified) {
                editProfileServerNewDto.setTagsDtos(editProfileServerDto.getTagsDtos());
                editProfileServerNewDto.setRelationShipAndLifeStyle(editProfileServerDto.getRelationShipAndLifeStyle());
                editProfileServerNewDto.setZodiac(editProfileServerDto.getZodiac());
            }

            if (isHeightUpdateByUser()) {
                editProfileServerNewDto.setHeight(editProfileServerDto.getHeight());
                isDataModified = true;
            }

            if (mUserInfoDto.getShowHeightType() == null && editProfileServerDto.getShowHeightType() != null ||
                    mUserInfoDto.getShowHeightType() != null
                            && !mUserInfoDto.getShowHeightType().equals(editProfileServerDto.getShowHeightType())) {
                Logs.d(TAG, "-- heightType has been modified --");
                editProfileServerNewDto.setShowHeightType(editProfileServerDto.getShowHeightType());
                isDataModified = true;
            }
        }

        Logs.d(TAG, "-- NO DATA has been modified by the user --");

        return isDataModified;
    }

    /**
     * Ignored while the default height is showing. Otherwise the baseline and edited height
     * strings must differ, or the baseline must be null while an edited height exists.
     */
    private boolean isHeightUpdateByUser() {

        if (!isShownDefaultHeight) {
            if (mUserInfoDto.getHeight() == null && editProfileServerDto.getHeight() != null ||
                    mUserInfoDto.getHeight() != null
                            && !mUserInfoDto.getHeight().equals(editProfileServerDto.getHeight())) {
                Logs.d(TAG, "-- height has been modified --");
                return true;
            }
        }
        return false;
    }

    /**
     * Re-encodes the decoded baseline so it compares in the same form the server stored. For
     * example, "Hi there!" becomes "Hi+there%21".
     */
    private String getEncodedPersonalQuote() {
        try {
            return URLEncoder.encode(mUserInfoDto.getPersonalQuote(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return mUserInfoDto.getPersonalQuote();
        }
    }

    /**
     * Compares tag ids. Lists of different length differ, two empty lists match, and otherwise
     * every baseline id must appear in the edited list. As a result, [1, 1] against [1, 2] counts
     * as unchanged.
     */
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

    /**
     * Uses set equality, which relies on Tag's equals and hashCode. A missing baseline list counts
     * as empty.
     */
    private boolean isRelationShipLifeStyleTagsModified() {
        List<?> oldRelationLifeTagList = new ArrayList<>();
        if (mUserInfoDto != null && mUserInfoDto.getRelationShipAndLifeStyle() != null) {
            oldRelationLifeTagList = mUserInfoDto.getRelationShipAndLifeStyle();
        }
        Set setOld = new HashSet(oldRelationLifeTagList);

        Set setNew = new HashSet(editProfileServerDto.getRelationShipAndLifeStyle());
        return !setOld.equals(setNew);
    }


    /**
     * Sets the 122 to 242 cm range and styles the unit toggle from the profile's showHeightType,
     * which must be a HeightType constant name. It then places the slider and writes the unit into
     * the dto so an untouched unit compares equal.
     */
    private void initializeHeightController() {
        //Set Minimum Height
        minHeight = 122;
        maxHeight = 242;
        mSeekBar.setMax(maxHeight - minHeight);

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

        // The listener is detached while the loaded height is placed, so setProgress does not
        // clear isShownDefaultHeight.
        mSeekBar.setOnSeekBarChangeListener(null);
        int heightCM = 0;
        // A profile without a height sits at 122 cm, progress 0, and is marked as shown by
        // default. A stored height is converted from inches to centimetres first.
        if (mUserInfoDto.getHeight() == null) {
            heightCM = minHeight;
            isShownDefaultHeight = true;
        } else {
            heightCM = WooUtility.inchToCm(mUserInfoDto.getHeight());
            isShownDefaultHeight = false;
        }

        mSeekBar.setProgress(heightCM - minHeight);
        updateHeight(heightCM, false);
        mSeekBar.setOnSeekBarChangeListener(heightChangeListener);
        editProfileServerDto.setShowHeightType(mUserInfoDto.getShowHeightType());
    }

    /**
     * Tapping either unit, even the current one, clears the default-height flag, so from then on
     * the displayed height counts as chosen and is compared and sent.
     */
    @OnClick({R.id.tvTabCm, R.id.tvTabFt})
    public void onClickHeightToggler(View v) {
        switch (v.getId()) {
            case R.id.tvTabCm:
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

    /**
     * Shows the height in the current unit. The dto always receives the cmToInch form, whether it
     * is read from the feet text or converted from centimetres. When called from a toggle, only
     * the display changes.
     */
    private void updateHeight(int receivedHeightInCm, boolean isJustToggled) {
        Logs.d(TAG, "Received Height: " + receivedHeightInCm);
        if (isHeightSelectedInFt) {
            tvSelectedHeight.setText(WooUtility.cmToInch(receivedHeightInCm));
            mTvMinHeight.setText(WooUtility.cmToInch(minHeight));
            mTvMaxHeight.setText(WooUtility.cmToInch(maxHeight));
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


    /**
     * Flips the unit and recomputes centimetres from the slider, progress plus 122, then
     * redisplays without touching the dto height. The dto's unit and the toggle styling follow the
     * new state.
     */
    private void toggleHeight() {
        isHeightSelectedInFt = !isHeightSelectedInFt;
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

    /**
     * Makes the current grid list the album baseline of both the dto and the profile, as separate
     * ArrayLists. It swaps in a new grid fragment under the same tag, stores the profile image in
     * preferences, and marks pictures as edited.
     */
    private void refreshImageFragmentWithUpdatedData() {
        if (localImagesList == null) {
            localImagesList = new ArrayList<>();
        }
        editProfileServerDto.setWooAlbum(new ArrayList<>(localImagesList));
        mUserInfoDto.setWooAlbum(new ArrayList<>(localImagesList));
        DragDropFragment df = new DragDropFragment(this);
        df.imageDataArrayList = localImagesList;
        df.isProfileVerified = mUserInfoDto.isProfileVerified() || isMyProfileVerified();
        getSupportFragmentManager().beginTransaction().replace(R.id.imageFragment, df, "photo_drag_control").commitAllowingStateLoss();
        updateUserImageInPreferences(localImagesList);
        isPicturesEdited = true;
    }

    /**
     * The position passes through unchanged for ordinary photos. For a profile picture it is
     * doubled and margin_small pixels are added. For example, position 100 with an 8 px margin
     * gives 208.
     */
    private void showDeleteConfirmDialog(WooAlbum wooAlbum, int position) {
        int dialogPosition = !wooAlbum.isProfilePic() ? position :
                position * 2 + getResources().getDimensionPixelOffset(R.dimen.margin_small);
        DeleteImageDialogFragment.newInstance(wooAlbum, dialogPosition).show(getSupportFragmentManager(), "DeleteImageDialogFragment");
    }

    /**
     * Handles child-screen results by request code. A second switch on the result code then
     * catches image downloads and permission grants from requests the first switch does not
     * handle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The camera wrote to mCapturedImageUri, so the result's data is not needed. The crop
            // screen then runs under request 126.
            case 103:
                // Picture taken with the camera
                if (resultCode == RESULT_OK &&
                        mCapturedImageUri != null) {
                    Intent intent = new Intent(this, NewUserNoPicNew.class);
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
                // The downloaded copy is expected at <filesDir>/<objectId>.jpg. For example,
                // object id 42 opens <filesDir>/42.jpg on the edit screen under request 127.
                if (resultCode == DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED) {
                    Intent intent = new Intent(this, NewUserNoPicNew.class);
                    WooAlbum imageData = data.getParcelableExtra("WooAlbum");
                    intent.putExtra("isNeedToHideOptions", true);
                    intent.putExtra("imageData", imageData);
                    intent.putExtra("wooAlbum", (ArrayList<WooAlbum>) mUserInfoDto.getWooAlbum());
                    String newFileName = getFilesDir().getAbsolutePath() + "/" + imageData.getObjectId() + ".jpg";
                    intent.putExtra("isFromEditProfileForEditImage", true);
                    intent.putExtra("photoUri", Uri.fromFile(new File(newFileName)).toString());
                    startActivityForResult(intent, 127);
                }
                break;

            case 127:
                // Result codes 112 and 113 carry the updated album. A missing list becomes empty
                // before the grid is rebuilt.
                if (resultCode == 112 ||
                        resultCode == 113) {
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
                if (resultCode == FBRequestExtendedPermissionActivity.RESULT_PERMISSIONS_GRANTED) {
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
                    // Picks made from the default list in pre-sync mode send an extra analytics
                    // event, named for the wizard or for edit profile.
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
                // The token comes from either the FIREBASE or the NATIVE_OTP verification, as
                // flagged in the result. A result without data shows the error popup with code
                // 405.
                if (data != null) {
                    boolean isFirebaseViaPhoneVerify = data.getBooleanExtra("is_from_firebase_phone_verify", false);
                    String countryCode = data.getStringExtra("intent_key_country_code");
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
                    // Several picks arrive as clip data and a single pick as data. Each URI is
                    // turned into a file URI. On IOException, a clip item keeps its original URI
                    // and a single pick becomes null, which the loop below skips.
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        for (int i = 0; i < count; i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            try {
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
                            OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadWorker.class)
                                    .setConstraints(constraints)
                                    .setInitialDelay(1, TimeUnit.SECONDS)
                                    .setBackoffCriteria(
                                            BackoffPolicy.LINEAR,
                                            10000L,
                                            TimeUnit.MILLISECONDS)
                                    .setInputData(inputData.build())
                                    .build();
                            // Unique work named after the URI with REPLACE, so picking the same
                            // file again replaces its pending upload. Each job needs a network
                            // connection, starts after one second, and retries with a linear
                            // 10-second backoff.
                            workManager.enqueueUniqueWork(uri.toString(), ExistingWorkPolicy.REPLACE, uploadWorkRequest);
                            workManager.getWorkInfoByIdLiveData(uploadWorkRequest.getId())
                                    .observe(ActivityEditProfile.this, new Observer<WorkInfo>() {
                                        @Override
                                        public void onChanged(WorkInfo workInfo) {
                                            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                                Data outputData = workInfo.getOutputData();

                                                String imageUri = outputData.getString("intent_key_woo_album_src_big");
                                                String photoStatus = outputData.getString("intent_key_response_woo_album_photo_status");
                                                Long wooAlbumObjectId = outputData.getLong("intent_key_woo_album_object_id", 0);
                                                if (localImagesList != null) {
                                                    for (WooAlbum wooAlbum : localImagesList) {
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
                            // The grid entry is built right away. Its object id comes from the
                            // current time in milliseconds and its order is one past the current
                            // count, for example 4 and then 5 when three photos exist. The first
                            // photo of an empty album becomes the profile picture, and the success
                            // observer later writes the server's values.
                            WooAlbum wooAlbum = new WooAlbum();
                            wooAlbum.setCroppedUriToUpload(uri.toString());
                            wooAlbum.setObjectId(System.currentTimeMillis());
                            wooAlbum.setImageOrder(displayImageUris.size() + 1);
                            wooAlbum.setPhotoStatus("PENDING");
                            wooAlbum.setWorkRequestId(uploadWorkRequest.getId());
                            if (displayImageUris.size() == 0) {
                                wooAlbum.setProfilePic(true);
                            }
                            // Also saved in preferences so setUpDragDropFragment can restore the
                            // pending entry and re-observe its work after the screen is reopened.
                            wooAlbumSharedList.add(wooAlbum);
                            displayImageUris.add(wooAlbum);
                            if (displayImageUris.size() == MAX_NUMBER_OF_PHOTOS_IN_WOO_ALBUM) {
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
                if (data != null) {
                    // Applied whenever data comes back, regardless of the result code. A cancel
                    // without data leaves the tags as they were.
                    ArrayList selectedRelationshipStyleList = data.getParcelableArrayListExtra("intent_key_category_tags");
                    editProfileServerDto.updateRelationShipLifeStyleList(selectedRelationshipStyleList);
                    updateRelationShipLifeStyleView(true);
                }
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
        // A downloaded image from any other request, such as 107 from onEditImageClicked, opens
        // the edit screen. Request 169 is skipped here because the first switch already handled
        // it.
        switch (resultCode) {
            case DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED:
                if (requestCode != 169) {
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

            case FBRequestExtendedPermissionActivity.RESULT_PERMISSIONS_GRANTED:
                // Granted permissions from any request other than 1111 lead to the FB album fetch.
                // Request 1111 runs the sync in the first switch instead.
                if (requestCode != 1111) {
                    getFbAlbumsFromServer();
                }
                break;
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
     * Reads the picker's returned list and chosen index, defaulting to 0, and forwards them to the
     * matching reflect method.
     */
    private void getUpdatedDataAndUpdateCorrespondingView(SpinnerType spinnerType, Intent data) {
        ArrayList<Tag> listOfTags = data.getParcelableArrayListExtra("tagsList");
        int positionSelected = data.getIntExtra("positionOfSelectedTag", 0);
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

    /**
     * Replaces the designation options with the returned list and makes the chosen one current in
     * the dto and view. After sync, a designation other than ids 1 or 2, when a company other than
     * id 2 is set, also selects the company whose tag id equals the designation's. An empty
     * company list stops that step.
     */
    private void reflectDesignationChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetRole");
        WooApplication.sendFirebaseEvent("EditProfile_SetRole");
        listDesignation.clear();
        listDesignation.addAll(listOfTags);
        if (editProfileServerDto == null)
            editProfileServerDto = new EditProfileServerDto();
        Tag selectedDesignation = listDesignation.get(positionSelected);
        editProfileServerDto.addDesignation(selectedDesignation);
        setTextColorForSelectedAndUnselectedState(tvDesignation, true);
        tvDesignation.setText(selectedDesignation.getName());
        if (isPreSyncState == true)
            return;
        if (selectedDesignation.getTagId() != 2l && selectedDesignation.getTagId() != 1l
                && editProfileServerDto.getCompany().size() != 0
                && editProfileServerDto.getCompany().get(0).getTagId() != 2l) {
            int positionOfComapny = getCorrespondingTagIndex(selectedDesignation.getTagId(), listCompany);
            if (positionOfComapny == -1)
                return;
            Tag selectedCompany = listCompany.get(positionOfComapny);
            selectedCompany.setSelected(true);
            editProfileServerDto.addCompany(selectedCompany);
        }
    }

    /**
     * Mirror of reflectDesignationChange, starting from the company. It also writes the linked
     * designation into the view, and it does not stop in pre-sync mode.
     */
    private void reflectCompanyChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetCompany");
        WooApplication.sendFirebaseEvent("EditProfile_SetCompany");
        listCompany.clear();
        listCompany.addAll(listOfTags);
        Tag selectedCompany = listCompany.get(positionSelected);
        editProfileServerDto.addCompany(selectedCompany);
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

    /**
     * Degree version of reflectDesignationChange. After sync, it selects the college whose tag id
     * equals the chosen degree's under the same id rules.
     */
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

    /**
     * Mirror of reflectDegreeChange, starting from the college. It also writes the linked degree
     * into the view.
     */
    private void reflectCollegeChange(ArrayList<Tag> listOfTags, int positionSelected) {
        buildAndSendGASwrveEvents("EP_SetCollege");
        WooApplication.sendFirebaseEvent("EditProfile_SetCollege");
        listCollege.clear();
        listCollege.addAll(listOfTags);
        Tag selectedCollege = listCollege.get(positionSelected);
        editProfileServerDto.addCollege(selectedCollege);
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

    /**
     * Calls the six-argument overload with true. On success it always broadcasts a discover
     * refresh, and unless finishing it rebuilds the whole screen from the returned profile.
     * Failures are left to that overload.
     */
    private void sendPhoneVerifyAccessTokenToServer(String mAccessToken, TrueProfile truDetails, IAppConstant.VerificationMode mVerificationMode, String mVerificationState) {
        sendPhoneVerifyAccessTokenToServer(mAccessToken, truDetails, mVerificationMode, mVerificationState, true, new DataResponseListener() {
            @Override
            public void onSuccess(final Object obj) {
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

    /**
     * Joins the names with "," and no space. An empty list sets null text, which shows as empty.
     * The list is kept as the view's tag.
     */
    private void updatedEthnicityInServerDtoAndUi(ArrayList<Ethnicity> ethnicityList) {
        String ethnicity = null;
        for (Ethnicity item : ethnicityList) {
            if (ethnicity == null) {
                ethnicity = item.getName();
            } else {
                ethnicity = ethnicity + "," + item.getName();
            }
        }
        tvEthnicity.setText(ethnicity);
        tvEthnicity.setTag(ethnicityList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The album is stored as a Serializable, so every WooAlbum in it must be serializable when
        // state is saved.
        outState.putInt("selectedImageId", selectedImageId);
        outState.putSerializable("images", localImagesList);
        Logs.i("test", "onSaveInstanceState called  " + selectedImageId);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so in the non-wizard path the later profile callback rebuilds the
        // grid and overwrites this restored list.
        selectedImageId = savedInstanceState.getInt("selectedImageId");
        localImagesList = (ArrayList<WooAlbum>) savedInstanceState.getSerializable("images");
        Logs.i("test", "onRestoreInstanceState called  " + selectedImageId + "localImagesList " + localImagesList);
    }

    @Override
    public void onAddImageClicked(int imageId) {
        WooApplication.sendFirebaseEvent("EditProfile_AddPhoto");
        if (imageId != 0) selectedImageId = imageId;

        optionsAddPhotoDialog = new Dialog(this);
        optionsAddPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsAddPhotoDialog.setContentView(R.layout.layout_choose_option_add_photo);
        optionsAddPhotoDialog.show();

        TextView gallery = (TextView) optionsAddPhotoDialog.findViewById(R.id.btnGallery);
        TextView facebook = (TextView) optionsAddPhotoDialog.findViewById(R.id.btnFacebook);
        TextView cameraButton = (TextView) optionsAddPhotoDialog.findViewById(R.id.btnCamera);

        gallery.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        facebook.setOnClickListener(this);
    }

    @Override
    public void onEditImageClicked(int imageId, WooAlbum imageData) {
        if (isOnline(mCoordinatorLayout, true, false)) {
            WooApplication.sendFirebaseEvent("EditProfile_EditPhoto");
            boolean isImageProfile = false;
            if (imageData.isProfilePic() && !isWooAlbumContainsAnotherApprovedPic(localImagesList, imageData.getObjectId()))
                isImageProfile = true;
            selectedImageId = imageId;
            Intent intent = new Intent(this, DownloadingImageActivity.class);
            intent.putExtra("isFromEditProfileForEditImage", true);
            intent.putExtra("photoUrl", imageData.getSrcBig());
            intent.putExtra("photoId", imageData.getObjectId());
            intent.putExtra("intent_key_only_approved_profile_pic", isImageProfile);
            startActivityForResult(intent, 107);
        }
    }

    @Override
    public void onDeleteImageClicked(final int imageId, final WooAlbum wooAlbum, final int position) {
        if (isOnline(mCoordinatorLayout, true, false)) {
            WooApplication.sendFirebaseEvent("EditProfile_Grid_Delete");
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
        isApiCallInProgress = true;
        MeController.getInstance(this).submitUserProfileInformation(mWooId, String.valueOf(reOrderedImages.get(0).getObjectId()), rearrangedImages, new DataResponseListener() {
            @Override
            public void onSuccess(final Object obj) {
                if (obj instanceof DiscoverUserInfoDto) {
                    DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) obj;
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

    /**
     * Rebuilds the grid from the given list under the same fragment tag and sends the remove-photo
     * events.
     */
    private void removeImageFromPhotoFragment(ArrayList<WooAlbum> imageData) {
        RelativeLayout selectedParentView = (RelativeLayout) ((DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control")).getView().findViewById(selectedImageId);
        FragmentTransaction photoFragment = getSupportFragmentManager().beginTransaction();
        DragDropFragment dragDropFragment = new DragDropFragment(this);
        dragDropFragment.imageDataArrayList = imageData;
        photoFragment.replace(R.id.imageFragment, dragDropFragment, "photo_drag_control").commitAllowingStateLoss();
        buildAndSendGASwrveEvents("EP_RemovePhoto");
        WooApplication.sendFirebaseEvent("EditProfile_RemovePhoto");
    }

    /**
     * The server answers with the remaining album, and a null album becomes empty. The grid is
     * rebuilt even when the response is null, in which case the current list is kept.
     */
    private void deleteImageFromServer(long mPhotoId) {
        wooLoader.show();
        OnBoardingNetworkService.getInstance().deletePhotoFromServer(mWooId, mPhotoId + "", new DataResponseListener() {
            @Override
            public void onSuccess(final Object obj) {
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
        if (isFromWizard)
            onBackButtonClick(null);
        else
            handleBackCrossFunctionality();
    }

    /**
     * For example, "EP_Done_Tap" is sent as "3-EditProfile.EditProfileScreen.EP_Done_Tap" under
     * the screen name.
     */
    private void buildAndSendGASwrveEvents(String storedAction2) {
        eventName.setLength(0);
        eventName.append(stringSection).append(eventSeparator).append(screenName).append(eventSeparator).append(storedAction2);
        WooApplication.sendSwrveGAEvent(screenName, eventName.toString());
    }

    @Optional
    @OnClick(R.id.btnDone)
    public void onBackButtonClick(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("intent_key_back_pressed", true);
        returnIntent.putExtra("USER:DTO", mUserInfoDto);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Optional
    @OnClick(R.id.btnCross)
    public void onClickClose(View view) {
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
                // Arabic text is built by concatenation rather than String.format. For example, a
                // threshold of 70 yields "<sentence> 70% <complete up to>".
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
            if (!isFinishing())
                dialog.show();
            //handle continue editing button click and dialog will dismiss
            btnContinueEditing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue editing rebuilds the screen from mUserInfoDto before closing the
                    // dialog.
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
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Shows the stored completeness score in the ring and caps the animated label at that score.
     * For example, with 60 stored, progress 45 shows "45%" and 61 shows "60%". The photo is
     * requested as a margin_72-sized crop from the image server, with the stored URL encoded. With
     * no stored image or a build error, a null URL is passed.
     */
    public void updateProfileNameImageAndCompletenessScore(CircularProgressBar cpbCircularProgress,
                                                           TextView tvProfileCompletenessScore, SimpleDraweeView sdvProfileImage) {
        final int progress = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this);
        cpbCircularProgress.setProgress(progress);
        cpbCircularProgress.setProgressBarChangeListener(new ProgressBarChangeListener() {
            @Override
            public void onChangeOfProgressOfCircularProgressBar(int newProgress) {
                if (newProgress > progress) {
                    tvProfileCompletenessScore.setText(progress + "%");
                } else {
                    tvProfileCompletenessScore.setText(newProgress + "%");
                }
            }
        });
        String userProfileImage = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);
        String profileImageUrl = null;
        if (userProfileImage != null && !userProfileImage.trim().isEmpty()) {
            try {
                profileImageUrl = WooUtility.imageServer("cdn.example") + "image/crop/?width="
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
     * Done popup for the last wizard step. Its text depends on gender, on whether discover data is
     * ready and not loading, and on Arabic word order. It closes itself after 2000 ms and opens
     * the home screen, unless the activity is finishing.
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

        String gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this);
        if (gender.equalsIgnoreCase(WooUtility.Gender.FEMALE.toString())) {
            if (isDiscoverDataAvailable && !discoverInProgress) {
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
        doneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isFinishing()) {
            doneDialog.show();
        }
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
     * Fetches the FB albums, sending the stored token only for users who did not log in with FB.
     * Success opens the album screen under request 105. A 401 either asks an FB-login user to
     * re-authorise, or clears the token and restarts authorisation. A 500 shows a snackbar.
     */
    public void getFbAlbumsFromServer() {
        wooLoader.show();
        String wooUId = SharedPreferenceUtil.getInstance().getWooUserId(this);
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

    /**
     * Creates a MediaStore image entry first and passes it as EXTRA_OUTPUT, so the camera saves
     * the full image there and request 103 reads it. Devices without a camera feature open
     * nothing.
     */
    private void openCameraToTakeSelfie() {
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        mCapturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                startActivityForResult(callCameraApplicationIntent, 103);
            } catch (ActivityNotFoundException exp) {
                showSnackBar(R.string.text_no_gallery_found);
            }
        }
    }

    /**
     * Asks for one or more images through a chooser under request 204. When no app can handle it,
     * a snackbar is shown.
     */
    private void openUserGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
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

    /**
     * Gallery code 104 needs the first grant. Camera code 102 needs both grants. A denial for
     * which the system no longer shows a rationale leads to the go-to-settings popup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 104: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openUserGallery();
                } else if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_gallery);
                }
                break;
            }
            case 102: {
                // grantResults[1] is read only after the length check and a first grant, because
                // both permissions were requested together under this code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCameraToTakeSelfie();
                } else if (permissions.length > 0 && (!shouldShowRequestPermissionRationale(permissions[0]) || !shouldShowRequestPermissionRationale(permissions[1]))) {
                    showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_camera);
                }
                break;
            }

        }
    }

    /**
     * Request 196. Its result rereads the token and fetches the albums.
     */
    private void startFBAuthorizationForPhotosOnly() {
        Intent fbRequestExintendedPermission = new Intent(this, FBRequestExtendedPermissionActivity.class);
        fbRequestExintendedPermission.putExtra("intent_key_fb_authorization_for_photos", true);
        startActivityForResult(fbRequestExintendedPermission, 196);
    }

    @OnClick({R.id.tvTabDetails, R.id.tvTabPhotos, R.id.tvTabQuestions})
    @Optional
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            // Details and Questions disable scroll-driven tab changes until the next touch, and
            // skip scrolling when the header's top is still 0. Photos always scrolls to the top
            // and leaves the flag as it is.
            case R.id.tvTabDetails:
                isNeedToChangeTabOnScroll = false;
                selectTab(2);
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
     * Highlights one tab. Photos gets the left-rounded white background, Details the right-rounded
     * one and Questions plain white. The other tabs get white text on a transparent background.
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

    /**
     * Starts fetching a verification access token behind the loader. The result comes back through
     * onPhotoVerifyDone, or tokenExpire, on this activity.
     */
    public void onVerifyYourPhotoClick(View view) {
        WooApplication.sendFirebaseEvent("EDIT_PROFILE_PROFILE_VERIFICATION_TAP");
        WooApplication.logEventsOnMixPanel("EDIT_PROFILE_PROFILE_VERIFICATION_TAP");
        wooLoader.show();
        SumSubManager.INSTANCE.getSumSubAccessToken(this, true, this);

    }

    // Photo verification done
    @Override
    public void onPhotoVerifyDone() {
        wooLoader.hide();
        String verificationStatus = SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(this);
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
                // Runs after showHidePhotoVerifyLayout(true) has enabled the button, so this later
                // call is what leaves it disabled while under review.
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

    /**
     * Enables the verify button only when the section is shown, and shows or hides the four
     * section views together.
     */
    private void showHidePhotoVerifyLayout(boolean enabled) {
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
     * True only when the feature flag is on and the stored verification status is SUCCESS. This
     * feeds the grid's verified badge along with the profile's own flag.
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
     * Each constant's value string equals its name.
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
