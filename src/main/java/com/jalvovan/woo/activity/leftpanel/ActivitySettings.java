/*
 * Runs the preferences screen. It reads the stored discover and app settings from
 * SharedPreferenceUtil into switches, a range bar and a distance seek bar, and records each
 * starting value in the isOld and mOld fields. Widget listeners then write changes straight back
 * to preferences. Leaving through handleOnBackPressed compares the current preferences with those
 * snapshots, sends changed notification settings to PreferenceController, and sets a result or
 * flag so discover refreshes. Globe and location flows run through dialogs, local broadcasts and
 * startActivityForResult, and onActivityResult handles their outcomes by request code. Logout,
 * disable and delete call the server first and wipe local data only on success, then restart the
 * app.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.activity.me.wooglobe.ActivityWooGlobePostPurchase;
import com.jalvovan.woo.activity.me.wooglobe.ActivityWooGlobePrePurchase;
import com.jalvovan.woo.activity.onboarding.OnBoardLocationSearchActivity;
import com.jalvovan.woo.activity.tutorial.TutorialActivity;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.controller.PreferenceController;
import com.jalvovan.woo.customview.ComboSeekBar;
import com.jalvovan.woo.customview.RangeBar;
import com.jalvovan.woo.customview.SeekArc;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.database.WooGlobeDashboardHelper;
import com.jalvovan.woo.fragment.DialogFragmentHideMe;
import com.jalvovan.woo.listener.OnDiscoverFragmentGlobeRowClickListener;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.network.CacheManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.OfferDto;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.ui.onboarding.LanguageSelectionBottomSheetFragment;
import com.jalvovan.woo.utility.ExtensionUtilKt;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Single activity behind the settings screen. It handles its own switches through
 * onCheckedChanged, gets the hide-me dialog's button callbacks through IHidePopActionListener, and
 * is told by LanguageSelectionBottomSheetFragment when a language is submitted. Most state lives
 * in SharedPreferenceUtil rather than in fields: widgets write preferences at once, while the
 * isOld and mOld fields hold the start-up values so that leaving the screen can tell what changed.
 */
public class ActivitySettings extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, DialogFragmentHideMe.IHidePopActionListener, LanguageSelectionBottomSheetFragment.OnLanguageSelectionSubmition {
    /**
     * Local-broadcast actions that teleportManuallyBroadcastReceiver handles while this activity
     * is alive; each one selects a location dialog or the manual teleport flow. They are public so
     * other components can send them through LocalBroadcastManager.
     */
    public static final String INTENT_ACTION_SHOW_PERMISSION_TELEPORT_POP_UP = "intent_action_show_permission_teleport_pop_up";
    public static final String INTENT_ACTION_SHOW_TELEPORT_MANUALLY_POP_UP_ONLY = "intent_action_show_teleport_only_pop_up";
    public static final String INTENT_ACTION_TELEPORT_MANUALLY = "intent_action_teleport_manually";
    public static final String INTENT_ACTION_UPDATE_OR_TELEPORT_POP_UP = "intent_action_update_or_teleport_pop_up";
    /**
     * Value of the "intent_key_scroll_to" extra that makes onCreate scroll down to the profile
     * visibility card.
     */
    public static final String SCROLL_TO_PROFILE_VISIBILITY_FEATURE = "scroll_to_profile_visibility_feature";
    private static final String KEY_JUST_PURCHASED = "key_just_purchase";

    private static final String TAG = "ActivitySettings";

    /**
     * Set to this activity in initializeVariables. Every preference read and dialog builder in the
     * class goes through it, so nothing may use it before that call.
     */
    private Context mContext;
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * User id read once at start-up. It is used to load the globe state row from the database and
     * to ask whether the user qualifies for a free trial; logout, delete and disable read the id
     * again from preferences instead.
     */
    private String mUserWooId;
    private Unbinder mUnBinder;
    private OnDiscoverFragmentGlobeRowClickListener globeRowClickListener;
    private TextView mAppTabText;
    private TextView mDiscoverTabText;
    private boolean isForLastLocation;
    private boolean isToShowAppSettings;

    /**
     * mFromAgeMinValue and mToAgeMaxValue are the allowed bounds. mSelectedFromAge and
     * mSelectedToAge hold the stored choice. mFromAgeValue and mToAgeValue hold the last range the
     * range bar applied, which its listener compares against to tell which thumb moved.
     */
    private int mFromAgeMinValue;
    private int mFromAgeMaxValue;
    private int mFromAgeValue;
    private int mToAgeMinValue;
    private int mToAgeMaxValue;
    private int mToAgeValue;
    private int mSelectedFromAge;
    private int mSelectedToAge;
    /**
     * Position in mKmValues of the chosen maximum distance. The last position stands for no limit
     * and is stored as the Integer.MAX_VALUE string.
     */
    private int mSelectedDistanceIndex;
    private String mSelectedGender;
    /**
     * mStartAge and mEndAge are written only by the fallback in updateLayout when the stored ages
     * cannot be applied. They hold range bar indices, not ages.
     */
    public int mStartAge;
    public int mEndAge;
    /**
     * Discover settings as they were when the screen opened. checkIfDiscoverSettingsChanged
     * compares the current preferences with these to decide whether discover has to refresh.
     */
    public int mOldStartAge;
    public int mOldEndAge;
    public String mOldDistanceInKm;
    public String mSelectedOldGender;
    /**
     * Show-location preference at start-up, compared with the stored value when the screen closes.
     */
    public boolean isOldSettingsForPrefChange;

    //---------------------- App Settings -----------------------------
    @BindView(R.id.switchMatchChat)
    SwitchCompat mMatchAndChatSwitch;
    @BindView(R.id.switchCrushReceived)
    SwitchCompat mCrushReceivedSwitch;
    @BindView(R.id.switchSoundAlerts)
    SwitchCompat mSoundAlertsSwitch;
    @BindView(R.id.rlPrivacySettings)
    RelativeLayout mPrivacySettingsLayout;
    @BindView(R.id.cvPrivacySettings)
    CardView mPrivacySettingsCardView;
    @BindView(R.id.rlDisableAccount)
    RelativeLayout mDisableAccountLayout;
    @BindView(R.id.rlLogout)
    RelativeLayout mLogoutLayout;
    @BindView(R.id.scrollViewSettings)
    ScrollView scrollViewSettings;
    @BindView(R.id.cvPaymentSettings)
    CardView cvPaymentSettings;
    @BindView(R.id.cvRelationship)
    CardView mRelationshipCard;

    @BindView(R.id.containerProfileVisibility)
    CardView containerProfileVisibility;
    @BindView(R.id.switchVisibleProfile)
    SwitchCompat switchVisibleProfile;
    @BindView(R.id.tvLabelProfileVisibility)
    TextView tvLabelProfileVisibility;
    @BindView(R.id.tvProfileVisibilityStatus)
    TextView tvProfileVisibilityStatus;

    /**
     * isProfileVisibilityFeatureOn mirrors the feature flag read in
     * showOrHideProfileVisibilityLayout. isHidePopupShownFromDelete records whether the hide-me
     * dialog was opened from the delete path; it only changes the analytics names its button
     * callbacks send. isCurrentLocationUpdated is set when a new location comes back from the
     * search screen, and it forces a discover refresh on exit.
     */
    private boolean isProfileVisibilityFeatureOn, isHidePopupShownFromDelete, isCurrentLocationUpdated;
    private static final String eventSeparator = ".";
    private static final StringBuilder eventName = new StringBuilder();
    /**
     * Section and screen names passed to buildAndSendGASwrveEvents by the location dialogs.
     */
    private static final String stringSectionGlobe = "3-WooGlobe";
    private static final String screenNameGlobeSettings = "WGSettings";
    private static final String screenNameLocationPrediction = "WGLocationPrediction";

    /**
     * Start-up values of the notification switches, go-globe state, profile visibility and
     * language. The notification values feed checkIfAppSettingsChanged and the rest feed
     * checkIfDiscoverSettingsChanged. isNewProfileVisibleToTheWorld starts equal to the old value
     * and is the only place the switch's new value is kept until the screen closes.
     */
    public boolean isOldMatchChatValue;
    public boolean isOldCrushReceivedValue;
    public boolean isOldQuesAnsValue;
    public boolean isOldSoundAlertsValue;
    public boolean isOldShowInKm;
    public boolean isOldProfileVisibleToWorld;
    public String oldSelectedLocale;
    public boolean isNewProfileVisibleToTheWorld;
    public boolean isGoGlobeOldValue;


    /**
     * Int codes stored in wooGlobedPurchasedVia. The manual-teleport path records SWIPING_LOCATION
     * before opening the purchase screen, and NONE is the starting value.
     */
    public static final int WOO_GLOBE = 1;
    public static final int CURRENT_LOCATION = 0;
    public static final int SWIPING_LOCATION = 2;
    public static final int RELIGION = 3;
    public static final int ETHNICITY = 4;
    public static final int NONE = 5;



    /**
     * Order matters here. Views must be bound before anything touches them, and
     * initializeVariables must set mContext before setupToolBar reads colours through it.
     * selectedLocale must be loaded before updateLayout, which picks label order and text by
     * locale. The receivers registered below are removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initializeVariables();
        extractDataFromBundle();
        setupToolBar();
        selectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);
        updateLayout();


        isRestrictedToShowFreeTrialPopUp = true;
        mScreenType = 2;

        WooApplication.logUxCamEventForPhoneNumberLogin("Settings");

        // Registers two receivers on the process-local broadcast bus. One follows the background
        // location update and refreshes the city label when it finishes. The other lets other
        // components ask this screen to show a location dialog or start manual teleport.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter locationStatusIntentFilter = new IntentFilter("intent_updating_current_location");
        locationStatusIntentFilter.addAction("intent_current_location_updated");
        locationStatusIntentFilter.addAction("intent_update_location_aborted");
        localBroadcastManager.registerReceiver(locationStatusBroadcastReceiver, locationStatusIntentFilter);

        IntentFilter teleportManuallyIntentFilter = new IntentFilter(INTENT_ACTION_TELEPORT_MANUALLY);
        teleportManuallyIntentFilter.addAction(INTENT_ACTION_SHOW_TELEPORT_MANUALLY_POP_UP_ONLY);
        teleportManuallyIntentFilter.addAction(INTENT_ACTION_SHOW_PERMISSION_TELEPORT_POP_UP);
        teleportManuallyIntentFilter.addAction(INTENT_ACTION_UPDATE_OR_TELEPORT_POP_UP);
        localBroadcastManager.registerReceiver(teleportManuallyBroadcastReceiver, teleportManuallyIntentFilter);

        // The scroll is delayed by 300 ms because the card's bottom edge is known only after the
        // view tree has been laid out; before that, getBottom() returns 0 and the scroll would not
        // move. Any other scroll value is ignored.
        String scrollTo = getIntent().getStringExtra("intent_key_scroll_to");
        if (scrollTo != null) {
            if (scrollTo.equals(SCROLL_TO_PROFILE_VISIBILITY_FEATURE)) {
                scrollViewSettings.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollViewSettings.smoothScrollTo(0, containerProfileVisibility.getBottom());
                    }
                }, 300);
            }
        }
    }

    /**
     * Reads two flags from the launch intent: whether the globe was just bought, and whether the
     * screen was opened from the left-panel menu. isDSFromMenuLeftPanel later decides whether
     * results go back through setResult, and whether the globe row opens the post-purchase screen
     * or closes this one.
     */
    private void extractDataFromBundle() {
        if (!isFinishing() && getIntent() != null) {
            Intent intent = getIntent();
            isWooGlobeJustPurchased = intent.getBooleanExtra("intent_key_woo_globe_just_purchase", false);
            isDSFromMenuLeftPanel = intent.getBooleanExtra("intent_key_ds_from_menu_left_panel", false);
        }
    }

    /**
     * setSupportActionBar has to run first so the getSupportActionBar calls below return the
     * toolbar's action bar. The built-in title is hidden and the text is set on the toolbar view
     * instead.
     */
    private void setupToolBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getResources().getString(R.string.my_preferences_title));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_profile_tab_selected_color));
        // Status-bar colouring needs the system-bar drawing flag set and the translucent flag
        // cleared; otherwise setStatusBarColor has no visible effect.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.me_status_bar_with_shadow));
        }


    }

    /**
     * globeSwitchPreference opens the "pref_user_profile" file in private mode (0). The globe
     * preference listener is registered on this file, so it can only hear keys written there.
     */
    private void initializeVariables() {
        mContext = this;
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        mUserWooId = sharedPreferenceUtil.getWooUserId(this);
        globeSwitchPreference = mContext.getSharedPreferences("pref_user_profile", 0);
        meController = MeController.getInstance(mContext.getApplicationContext());
    }


    /**
     * Fills every control from stored preferences and records the start-up values. Each switch
     * gets its value before its listener is attached, because CompoundButton.setChecked notifies
     * an attached listener. Otherwise the listener would write the same value back or send
     * analytics for a change the user never made.
     */
    private void updateLayout() {
        if (WooUtility.isFemaleUser(this)) {
            mPrivacySettingsCardView.setVisibility(View.VISIBLE);
        }
        // Hides the payment settings card when the stored subscription status equals the name of
        // SubscriptionStatus.UNKNOWN.
        if (SharedPreferenceUtil.getInstance().getSubscriptionCurrentStatus(this).equals(EnumUtility.SubscriptionStatus.UNKNOWN.name()))
            cvPaymentSettings.setVisibility(View.GONE);

        //----------------------

        mKmValues = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.discover_settings_miles)));
        // Maps the stored maximum distance to a seek bar position. Only entries before the last
        // are compared; a value that matches none of them selects the last slot and rewrites the
        // preference to the Integer.MAX_VALUE string. With no stored value, the second-to-last
        // entry becomes the default and is saved. With five entries, a value equal to entry 1
        // selects position 1, and a stored "2147483647" selects position 4.
        mOldDistanceInKm = sharedPreferenceUtil.getMaxDistanceInKm(mContext);
        isOldShowInKm = sharedPreferenceUtil.showDistanceInKms(mContext);
        mSelectedDistanceIndex = 0;
        if (mOldDistanceInKm != null) {
            boolean isDistanceEntryPresent = false;
            for (int index = 0; index < mKmValues.size() - 1; index++) {
                if (mOldDistanceInKm.equals(mKmValues.get(index))) {
                    mSelectedDistanceIndex = index;
                    isDistanceEntryPresent = true;
                    break;
                }
            }
            if (!isDistanceEntryPresent) {
                mSelectedDistanceIndex = mKmValues.size() - 1;
                sharedPreferenceUtil.setMaxDistanceInKm(mContext, String.valueOf(Integer.MAX_VALUE));
            }
        } else {
            mSelectedDistanceIndex = mKmValues.size() - 2;
            sharedPreferenceUtil.setMaxDistanceInKm(mContext, mKmValues.get(mSelectedDistanceIndex));
        }

        //----------------------
        if (WooUtility.isFemaleUser(this)) {
            // Female users never see the globe card, so updateWooGlobeLayout is skipped and
            // wooGlobePurchaseStatus keeps its starting value unless a result handler changes it.
            cardViewGlobe.setVisibility(View.GONE);
        } else {
            updateWooGlobeLayout();
        }
        //----------------------

        Location location = sharedPreferenceUtil.getLocationInfo(mContext);
        // Shows "City, State" when both names are present, the city alone when the state is
        // missing or empty, and the unknown-location text when there is no city.
        if (location != null && location.getCityName() != null && !location.getCityName().isEmpty()) {
            tvUserLocation.setText(location.getCityName()
                    + (location.getStateName() != null && !location.getStateName().isEmpty() ? ", " + location.getStateName() : ""));
        } else {
            tvUserLocation.setText(getResources().getString(R.string.discover_settings_location_unknown));
        }

        isOldSettingsForPrefChange = sharedPreferenceUtil.getShowLocationPreference(mContext);

        // When the show-location feature is off, the row and its divider are hidden and no
        // listener is attached, so the preference cannot change from this screen.
        boolean isShowLocationEnabled = sharedPreferenceUtil.isShowLocationFeatureEnabled(mContext);
        if (isShowLocationEnabled) {
            sBShowLocation.setChecked(isOldSettingsForPrefChange);
            sBShowLocation.setOnCheckedChangeListener(onShowLocationSwitchChangeListener);
        } else {
            dividerShowLocation.setVisibility(View.GONE);
            containerShowLocation.setVisibility(View.GONE);
        }

        //----------------------
        mSelectedFromAge = sharedPreferenceUtil.getUserMinAgeFromPreference(mContext);
        mSelectedToAge = sharedPreferenceUtil.getUserMaxAgeFromPreference(mContext);
        // The allowed bounds and the minimum gap between the two ages come from preferences. The
        // range bar below works in indices counted from mFromAgeMinValue.
        mFromAgeMinValue = sharedPreferenceUtil.getMinAllowedAge(mContext);
        mToAgeMaxValue = sharedPreferenceUtil.getMaxAllowedAge(mContext);
        mMinAgeDiff = sharedPreferenceUtil.getMinAgeDifference(mContext);

        //----------------------

        boolean isGoGlobe = sharedPreferenceUtil.isGoGlobeFeatureOn(mContext);
        // The go-globe card follows its feature flag, while the switch follows the user's stored
        // choice. Its listener is attached only near the end of this method.
        cardViewGoGlobe.setVisibility(isGoGlobe ? View.VISIBLE : View.GONE);
        sBWooGoGlobe.setChecked(sharedPreferenceUtil.isGoGlobeOn(mContext));


        mOldStartAge = mSelectedFromAge;
        mOldEndAge = mSelectedToAge;

        // Hides the age card when either stored bound is below 10.
        if (mFromAgeMinValue < 10 || mToAgeMaxValue < 10) {
            mAgeCardLayout.setVisibility(View.GONE);
        }

        // Seeds the values the range listener uses to detect which thumb moved.
        mFromAgeValue = mSelectedFromAge;
        mToAgeValue = mSelectedToAge;

        // One tick for each age from the lowest to the highest allowed, inclusive: bounds 18 and
        // 50 give 50 + 1 - 18 = 33 ticks, indices 0 to 32.
        mAgeRangeBar.setTickCount(mToAgeMaxValue + 1 - mFromAgeMinValue);
        // Arabic shows the range with the larger age first. Thumb indices are the ages minus
        // mFromAgeMinValue: with a minimum of 18, a stored 21 to 30 becomes indices 3 and 12.
        try {
            if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                tvSelectedAgeRange.setText(mSelectedToAge + " - " + mSelectedFromAge);
            else
                tvSelectedAgeRange.setText(mSelectedFromAge + " - " + mSelectedToAge);

            mAgeRangeBar.setThumbIndices(mSelectedFromAge - mFromAgeMinValue, mSelectedToAge - mFromAgeMinValue);
        } catch (Exception e) {
            // If anything above throws, the bar falls back to indices 0 and mMinAgeDiff, the
            // lowest range with the minimum gap. With a minimum of 18 and a gap of 4, the label
            // reads 18 - 22. The stored ages are not rewritten here; they change only when the
            // user moves a thumb.
            mStartAge = 0;
            mEndAge = +mMinAgeDiff;
            mAgeRangeBar.setThumbIndices(mStartAge, mEndAge);
            if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                tvSelectedAgeRange.setText(mEndAge + mFromAgeMinValue + " - " + (mStartAge + mFromAgeMinValue));
            else
                tvSelectedAgeRange.setText(mStartAge + mFromAgeMinValue + " - " + (mEndAge + mFromAgeMinValue));

        }



        // Language row label. Hindi, Arabic and Spanish are matched ignoring case, and any other
        // locale value shows English.
        tvSelectedLanguage.setText(selectedLocale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())
                ? getString(R.string.lang_hindi) + " >" : selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())
                ? getString(R.string.lang_arabic) + " >" : selectedLocale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())
                ? getString(R.string.lang_spanish) + " >" : getString(R.string.lang_eng) + " >");

        // The end labels swap sides for Arabic, matching the reversed order of the range text
        // above.
        if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            mTvAgeTo.setText(String.valueOf(mFromAgeMinValue));
            mTvAgeFrom.setText(String.valueOf(mToAgeMaxValue));
        } else {
            mTvAgeFrom.setText(String.valueOf(mFromAgeMinValue));
            mTvAgeTo.setText(String.valueOf(mToAgeMaxValue));
        }
        // The listener is attached only after the thumbs are placed, so setting the initial thumbs
        // cannot reach the clamping logic or rewrite the age preferences.
        mAgeRangeBar.setOnRangeBarChangeListener(ageRangeChangeListener);

        // A null interested-in gender hides the gender picker. Any stored value other than FEMALE
        // shows male as selected, and only a non-null value is recorded for the exit comparison.
        String gender = sharedPreferenceUtil.getUserLoveFromPreference(mContext);
        if (gender != null) {
            mSelectedOldGender = gender;
            if (gender.equals(EnumUtility.Gender.FEMALE.toString())) {
                mFemaleGenderImage.setSelected(true);
                mMaleGenderImage.setSelected(false);
            } else {
                mMaleGenderImage.setSelected(true);
                mFemaleGenderImage.setSelected(false);
            }
        } else {
            mSelectGenderLayout.setVisibility(View.GONE);
        }
        // The adapter must be set before updateKmMileLayout selects a position in it.
        mComboSeekBar.setAdapter(mKmValues);
        updateKmMileLayout();
        // Each tap saves the chosen entry at once and sends analytics tagged with the distance.
        // Position 4 stores the Integer.MAX_VALUE string instead of its array entry, which is the
        // value updateLayout maps to the last slot. The switch has no default, so a higher
        // position only updates the label.
        mComboSeekBar
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {
                        mSelectedDistanceIndex = position;
                        updateSelectedDistanceText();
                        switch (mSelectedDistanceIndex) {
                            case 0:
                                WooApplication
                                        .sendSwrveGAEvent("MyPrefDiscoverSettings",
                                                "3-MyPreferences.MyPrefDiscoverSettings.MDP_ChangeDistanceTo_10");
                                WooApplication.sendFirebaseEvent("MyPrefDiscover_ChangeDistanceTo_10");
                                sharedPreferenceUtil.setMaxDistanceInKm(mContext,
                                        mKmValues.get(0));
                                break;
                            case 1:
                                WooApplication
                                        .sendSwrveGAEvent("MyPrefDiscoverSettings",
                                                "3-MyPreferences.MyPrefDiscoverSettings.MDP_ChangeDistanceTo_20");
                                WooApplication.sendFirebaseEvent("MyPrefDiscover_ChangeDistanceTo_20");

                                sharedPreferenceUtil.setMaxDistanceInKm(mContext,
                                        mKmValues.get(1));
                                break;
                            case 2:
                                WooApplication
                                        .sendSwrveGAEvent("MyPrefDiscoverSettings",
                                                "3-MyPreferences.MyPrefDiscoverSettings.MDP_ChangeDistanceTo_50");
                                WooApplication.sendFirebaseEvent("MyPrefDiscover_ChangeDistanceTo_50");

                                sharedPreferenceUtil.setMaxDistanceInKm(mContext,
                                        mKmValues.get(2));
                                break;
                            case 3:
                                WooApplication
                                        .sendSwrveGAEvent("MyPrefDiscoverSettings",
                                                "3-MyPreferences.MyPrefDiscoverSettings.MDP_ChangeDistanceTo_100");
                                WooApplication.sendFirebaseEvent("MyPrefDiscover_ChangeDistanceTo_100");

                                sharedPreferenceUtil.setMaxDistanceInKm(mContext,
                                        mKmValues.get(3));
                                break;
                            case 4:
                                WooApplication.sendSwrveGAEvent("MyPrefDiscoverSettings",
                                        "3-MyPreferences.MyPrefDiscoverSettings.MDP_ChangeDistanceTo_Gt200");
                                WooApplication.sendFirebaseEvent("MyPrefDiscover_ChangeDistanceTo_Gt200");

                                sharedPreferenceUtil.setMaxDistanceInKm(mContext,
                                        String.valueOf(Integer.MAX_VALUE));
                                break;

                        }
                    }
                });

        // Start-up values for the exit comparison. Both profile visibility fields start equal;
        // only toggleProfileVisibilitySwitch changes the new one.
        isOldMatchChatValue = sharedPreferenceUtil
                .isMatchChatNotificationEnabled(mContext);
        isOldCrushReceivedValue = sharedPreferenceUtil
                .isCrushReceivedNotificationEnabled(mContext);
        isOldQuesAnsValue = sharedPreferenceUtil
                .isQuesAnsNotificationEnabled(mContext);
        isOldSoundAlertsValue = sharedPreferenceUtil
                .isSoundAlertsEnabled(mContext);
        isOldProfileVisibleToWorld = sharedPreferenceUtil
                .isProfileVisibleToWorld(mContext);
        isNewProfileVisibleToTheWorld = sharedPreferenceUtil
                .isProfileVisibleToWorld(mContext);
        isGoGlobeOldValue = sharedPreferenceUtil.isGoGlobeOn(mContext);
        oldSelectedLocale = sharedPreferenceUtil.getSelectedLocaleFromPreference(mContext);

        // Switch states are set before any listener is attached. This activity's onCheckedChanged
        // serves as the listener for all four switches, including go-globe.
        mMatchAndChatSwitch.setChecked(sharedPreferenceUtil
                .isMatchChatNotificationEnabled(mContext));
        mCrushReceivedSwitch.setChecked(sharedPreferenceUtil
                .isCrushReceivedNotificationEnabled(mContext));
        mSoundAlertsSwitch.setChecked(sharedPreferenceUtil
                .isSoundAlertsEnabled(mContext));
        mSoundAlertsSwitch.setOnCheckedChangeListener(this);
        mCrushReceivedSwitch.setOnCheckedChangeListener(this);
        mMatchAndChatSwitch.setOnCheckedChangeListener(this);
        sBWooGoGlobe.setOnCheckedChangeListener(this);




        showOrHideProfileVisibilityLayout();

    }

    /**
     * With the feature on, the switch and its label show the start-up visibility before the
     * listener is attached. With it off, the whole card disappears and
     * isNewProfileVisibleToTheWorld keeps its start-up value.
     */
    private void showOrHideProfileVisibilityLayout() {

        isProfileVisibilityFeatureOn = sharedPreferenceUtil.isProfileVisibilityFeatureActive(this);
        if (isProfileVisibilityFeatureOn) {
            switchVisibleProfile.setChecked(isOldProfileVisibleToWorld);
            updateProfileVisibilityLayoutState(isOldProfileVisibleToWorld);
            switchVisibleProfile.setOnCheckedChangeListener(this);
        } else {
            containerProfileVisibility.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for the notification, sound, profile visibility and go-globe switches, keyed
     * by view id. Most cases need a network connection: offline, the switch is set back and a
     * snackbar is shown. CompoundButton does not call its listener again for a setChecked made
     * while it is already notifying, so that revert does not come back into this method.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchMatchChat:
                // Online, the analytics name follows the new state and the preference is written
                // at once. The server hears about it only when the screen closes and
                // checkIfAppSettingsChanged sees the difference.
                if (WooUtility.isOnline(mContext)) {
                    if (isChecked) {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_MatchChatNfn_ToggleToOn");
                        WooApplication.sendFirebaseEvent("MyPrefApp_MatchChatNfn_ToggleToOn");
                    } else {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_MatchChatNfn_ToggleToOff");
                        WooApplication.sendFirebaseEvent("MyPrefApp_MatchChatNfn_ToggleToOff");
                    }
                    sharedPreferenceUtil.setMatchChatNotificationEnabled(mContext, isChecked);
                } else {
                    mMatchAndChatSwitch.setChecked(!isChecked);
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;

            case R.id.switchCrushReceived:
                if (WooUtility.isOnline(mContext)) {
                    if (isChecked) {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_CrushRcvdNfn_ToggleToOn");
                        WooApplication.sendFirebaseEvent("MyPrefApp_CrushRcvdNfn_ToggleToOn");
                    } else {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_CrushRcvdNfn_ToggleToOff");
                        WooApplication.sendFirebaseEvent("MyPrefApp_CrushRcvdNfn_ToggleToOff");
                    }
                    sharedPreferenceUtil.setCrushReceivedNotificationEnabled(mContext, isChecked);
                } else {
                    mCrushReceivedSwitch.setChecked(!isChecked);
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;

            // The question/answer case writes its preference like the others, but offline it only
            // shows the snackbar and leaves the switch as the user set it.
            case R.id.switchQusAns:
                if (WooUtility.isOnline(mContext)) {
                    if (isChecked) {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_QnANfn_ToggleOn");
                        WooApplication.sendFirebaseEvent("MyPrefApp_QnANfn_ToggleOn");

                    } else {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_QnANfn_ToggleOff");
                        WooApplication.sendFirebaseEvent("MyPrefApp_QnANfn_ToggleOff");

                    }
                    sharedPreferenceUtil.setQuesAnsNotificationEnabled(mContext, isChecked);
                } else {
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;

            case R.id.switchSoundAlerts:
                if (WooUtility.isOnline(mContext)) {
                    if (isChecked) {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_SoundAlerts_ToggleOn");
                        WooApplication.sendFirebaseEvent("MyPrefApp_SoundAlerts_ToggleOn");

                    } else {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_SoundAlerts_ToggleOff");
                        WooApplication.sendFirebaseEvent("MyPrefApp_SoundAlerts_ToggleOff");
                    }
                    sharedPreferenceUtil.setSoundAlertsEnabled(mContext, isChecked);
                } else {
                    mSoundAlertsSwitch.setChecked(!isChecked);
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }

                break;

            // Visibility is not written to preferences here. toggleProfileVisibilitySwitch only
            // records the new value, and it is saved when the screen closes.
            case R.id.switchVisibleProfile:
                WooApplication.logUXCamEvent("HideMyProfile");
                toggleProfileVisibilitySwitch(isChecked);
                break;

            // Turning go-globe on needs either a subscription or the free go-global flag; without
            // one of them, the subscription purchase screen opens for request 2009 and the
            // preference is left as it was. While online, turning it off always stores false.
            case R.id.sBWooGoGlobe:
                if (WooUtility.isOnline(mContext)) {
                    if (isChecked) {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_GOGlobeToggleToOn");
                        WooApplication.sendFirebaseEvent("MAP_GOGlobeToggleToOn");


                        // The free go-global flag is read from the "my_prefs" file through
                        // SharedPreferenceUtility, a different helper from sharedPreferenceUtil.
                        if (DashBoardUtils.getInstance(this).isSubsAvailable() || SharedPreferenceUtility.getInstance().getValueFromPreference(this, "my_prefs", "sp_key_is_go_global_free")) {
                            WooApplication.logEventsOnMixPanel("GO_GLOBAL_ACTIVATED");
                            sharedPreferenceUtil.updateGoGlobeStatus(mContext, isChecked);
                        } else {
                            // The switch stays checked while the purchase screen is open. The 2009
                            // handler in onActivityResult either stores the status or unchecks the
                            // switch, and that uncheck comes back here as a normal turn-off.
                            startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(this, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS), 2009);
                        }


                    } else {
                        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                "3-MyPreferences.MyPrefAppSettings.MAP_GOGlobeToggleToOff");
                        WooApplication.sendFirebaseEvent("MAP_GOGlobeToggleToOff");
                        sharedPreferenceUtil.updateGoGlobeStatus(mContext, isChecked);
                    }
                } else {
                    sBWooGoGlobe.setChecked(!isChecked);
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;
        }
    }


    /**
     * Online, the new visibility is kept only in isNewProfileVisibleToTheWorld and shown in the
     * label; checkIfDiscoverSettingsChanged writes it to preferences when the screen closes.
     * Offline, the switch is put back. The final analytics event is sent in both cases, with the
     * state the user tapped.
     */
    private void toggleProfileVisibilitySwitch(boolean isChecked) {
        Log.d(TAG, "--------- toggleProfileVisibilitySwitch (Called)  ---------");
        if (WooUtility.isOnline(mContext)) {
            isNewProfileVisibleToTheWorld = isChecked;
            updateProfileVisibilityLayoutState(isChecked);
            if(isChecked)
                WooApplication.logEventsOnMixPanel("profilevisbility_on");
            else
                WooApplication.logEventsOnMixPanel("profilevisbility_off");
        } else {
            switchVisibleProfile.setChecked(!isChecked);
            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
        }
        WooApplication.sendFirebaseEvent(!isChecked ? "profilevisbility_off" : "profilevisbility_on");

    }

    /**
     * Visible shows the visible icon with black status text; hidden shows the hide icon with red
     * text. Only the label changes, not the stored setting.
     */
    private void updateProfileVisibilityLayoutState(boolean isChecked) {
        Log.d(TAG, "--------- updateProfileVisibilityLayoutState (Called)  ---------");

        if (isChecked) {
            tvLabelProfileVisibility.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settings_visible, 0, 0, 0);
            tvProfileVisibilityStatus.setText(R.string.label_seen_by_all);
            tvProfileVisibilityStatus.setTextColor(ContextCompat.getColor(this, R.color.generic_black));
        } else {
            tvLabelProfileVisibility.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settings_hide, 0, 0, 0);
            tvProfileVisibilityStatus.setText(R.string.label_seen_by_i_like);
            tvProfileVisibilityStatus.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        }
    }

    // --------------------------------------------------- GO GLOBE CHANGES START -------------------------------

    @BindView(R.id.cardViewGoGlobe)
    CardView cardViewGoGlobe;
    @BindView(R.id.sBWooGoGlobe)
    SwitchCompat sBWooGoGlobe;

//GLOBE

    @BindView(R.id.cardViewGlobe)
    CardView cardViewGlobe;

    @BindView(R.id.rLWooGlobeRow)
    RelativeLayout rLWooGlobeRow;

    @BindView(R.id.tvGlobeTitleDescription)
    TextView tvGlobeTitleDescription;

    @BindView(R.id.sBWooGlobe)
    SwitchCompat sBWooGlobe;

    /**
     * Holds one of the int codes declared above, WOO_GLOBE to NONE. It is set when the purchase
     * screen is opened from the manual teleport flow.
     */
    int wooGlobedPurchasedVia = NONE;

    /**
     * Source-retention annotation with no members. The compiler discards it, and it lists no
     * allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WooGlobePurchasedVia {
    }

    int wooGlobeStatus = 2;

    /**
     * Current globe purchase status, shared by the card layout, the globe row click handler, the
     * switch listener and the teleport flow. 0 and 3 select the pre-purchase layout, and 1, 2 and
     * 4 the post-purchase one. The switch and teleport code treat 2 as purchased, 1 as pending and
     * 4 as needing a purchase. The starting 3 counts as pre-purchase.
     */
    public int wooGlobePurchaseStatus = 3;

    private MeController meController;


    private boolean isWooGlobeJustPurchased;
    private boolean isDSFromMenuLeftPanel;

    /**
     * Database row for the globe purchase state. refreshGlobeRealmState loads it on demand, and
     * its isValid result is checked before use.
     */
    private WooGlobeRealmState mWooGlobeRealmState;

    private LanguageSelectionBottomSheetFragment languageSelectionBottomSheetFragment;

    /**
     * Defaults to English until onCreate reads the stored locale. Every Arabic check compares
     * against this value, not the live preference.
     */
    private String selectedLocale = EnumUtility.Locale.ENGLISH.getValue();

    /**
     * Reads the status from MeController and picks the card layout. A status outside 0 to 4 leaves
     * the card as the layout file defines it.
     */
    private void updateWooGlobeLayout() {
        Logs.d(TAG, "*** updateWooGlobeLayout() called ***");
        wooGlobePurchaseStatus = meController.getWooGlobePurchaseStatus();
        switch (wooGlobePurchaseStatus) {
            case 0:
            case 3:
                showGlobePrePurchaseState();
                break;

            case 1:
            case 2:
            case 4:
                showGlobePostPurchaseState();
                break;
        }
    }

    /**
     * Replaces the description text with the on/off switch and shrinks the row to the small
     * height. The preference listener registered at the end keeps the switch in step when other
     * code changes the switch-state or discover-in-progress keys.
     */
    public void showGlobePostPurchaseState() {
        tvGlobeTitleDescription.setVisibility(View.GONE);
        sBWooGlobe.setVisibility(View.VISIBLE);
        // The cast assumes the row's parent is a FrameLayout; under any other parent type this
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams
                = ((FrameLayout.LayoutParams) rLWooGlobeRow.getLayoutParams());
        layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.row_discover_preference_globe_height_small);
        rLWooGlobeRow.setLayoutParams(layoutParams);
        // A stored switch state of 1 means on; any other value shows the switch off.
        sBWooGlobe.setChecked(sharedPreferenceUtil.getWooGlobeSwitchState(mContext) == 1);
        //disable switch if discover in progress
        sBWooGlobe.setEnabled(!sharedPreferenceUtil.isDiscoverInProgress(mContext));
        // The switch listener is attached after its state is set, so that initial state is not
        // taken as a user toggle.
        sBWooGlobe.setOnCheckedChangeListener(switchCheckedChangeListener);
        registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
    }

    SharedPreferences globeSwitchPreference;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    /**
     * Handles a user toggle of the globe switch by purchase status. Turning on with status 4 sets
     * the switch back off without re-entering here and opens the globe purchase screen for request
     * 146. Status 1 shows the pending-payment snackbar and resets the switch, and status 2 stores
     * 1. Turning off stores 0 whatever the status.
     */
    private CompoundButton.OnCheckedChangeListener switchCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logs.d(TAG, "*** GlobeSwitch :: onCheckedChanged : " + isChecked);

                    if (isChecked) {
                        switch (wooGlobePurchaseStatus) {
                            case 0:
                            case 3:
                                Logs.e(TAG, "***** This (PRE PURCHASE CONSTANTS) will never happen as switch will be visible only for  WooGlobe postPurchase scenario ********");
                                break;

                            // The switch is reset first so it shows off until the purchase
                            // succeeds. A successful result then sets the status to 2 and rebuilds
                            // the post-purchase state.
                            case 4:
                                updateSwitchToState(false);
                                startActivityForResult(DashBoardUtils.getInstance(mContext).getBuyWooGlobeActivityIntent
                                        (mContext, "DEFAULT"),
                                        146);
                                break;

                            case 1:
                                showWooGlobePurchasePendingSnackBar();
                                updateSwitchToState(false);
                                break;

                            case 2:
                                updateSwitchPreferenceState(1);
                                break;
                        }
                    } else {
                        updateSwitchPreferenceState(0);
                    }
                }
            };

    private void showWooGlobePurchasePendingSnackBar() {
        showSnackBar(getResources().getString(R.string.message_pending_transaction_woo_globe));
    }

    /**
     * The preference listener is removed around the write because this activity also listens for
     * that key. Without that, its own write would come back through updateSwitchToState and reset
     * the switch it just handled.
     */
    private void updateSwitchPreferenceState(int value) {
        Logs.d(TAG, "*** updateSwitchPreferenceState() called with globeSwitchState : " + value);
        //first remove listener
        removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
        sharedPreferenceUtil.setWooGlobeSwitchState(mContext, value);
        //register again listener
        registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
    }

    /**
     * Builds a new listener on each call and registers it on globeSwitchPreference. A change to
     * the switch-state key moves the switch to match without firing switchCheckedChangeListener. A
     * change to the discover-in-progress key enables or disables the switch. Null and other keys
     * are ignored.
     */
    private void registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener() {
        Logs.d(TAG, "*** registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener() called ***");
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key != null) {
                    switch (key) {
                        case "sp_key_woo_globe_switch_state":
                            boolean isWooGlobeTurnedOn = sharedPreferenceUtil.getWooGlobeSwitchState(mContext) == 1;
                            updateSwitchToState(isWooGlobeTurnedOn);
                            break;

                        case "sp_key_is_discover_in_progress":
                            sBWooGlobe.setEnabled(!sharedPreferenceUtil.isDiscoverInProgress(mContext));
                            break;
                    }
                }
            }
        };
        globeSwitchPreference.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Detaching the listener before setChecked keeps a change made in code from being treated as a
     * user toggle, which could write the preference again or open the purchase screen.
     */
    private void updateSwitchToState(boolean isChecked) {
        Logs.d(TAG, "*** updateSwitchToState() called with checkedValue : " + isChecked);
        //Remove listener & then set checked and again set listener
        sBWooGlobe.setOnCheckedChangeListener(null);
        sBWooGlobe.setChecked(isChecked);
        sBWooGlobe.setOnCheckedChangeListener(switchCheckedChangeListener);
    }

    /**
     * Unregisters the listener last stored in preferenceChangeListener; removal only works on the
     * same instance that was registered.
     */
    private void removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener() {
        Logs.d(TAG, "*** removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener() called ***");
        globeSwitchPreference.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Row and icon taps bound by ButterKnife. Location opens a city search for female users and
     * the GPS/teleport dialog for everyone else, and the gender icons save the choice at once.
     * Disable and logout need a connection before their dialogs open, and privacy settings opens
     * TutorialActivity.
     */
    @OnClick({R.id.rlUserLocationRow, R.id.ivMaleGender, R.id.ivFemaleGender, R.id.rlDisableAccount, R.id.rlLogout, R.id.rlPrivacySettings, R.id.rLLanguageSelectionRow})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlUserLocationRow:
                if (WooUtility.isFemaleUser(this)) {
                    handleCurrentLocationClickForFemaleUser();
                } else {
                    handleCurrentLocationClickForMaleUser();
                }
                break;

            // The gender is written to preferences at once. The exit comparison with
            // mSelectedOldGender decides whether discover refreshes.
            case R.id.ivMaleGender:
                WooApplication.sendSwrveGAEvent("MyPrefDiscoverSettings",
                        "3-MyPreferences.MyPrefDiscoverSettings.MDP_GenderToggle");
                WooApplication.sendFirebaseEvent("MyPrefDiscover_GenderToggle");
                sharedPreferenceUtil.updateUserLoveInPreference(mContext, EnumUtility.Gender.MALE
                        .toString());
                mFemaleGenderImage.setSelected(false);
                mMaleGenderImage.setSelected(true);
                break;

            case R.id.ivFemaleGender:
                WooApplication.sendSwrveGAEvent("MyPrefDiscoverSettings",
                        "3-MyPreferences.MyPrefDiscoverSettings.MDP_GenderToggle");
                WooApplication.sendFirebaseEvent("MyPrefDiscover_GenderToggle");
                sharedPreferenceUtil.updateUserLoveInPreference(mContext, EnumUtility.Gender.FEMALE.toString());
                mFemaleGenderImage.setSelected(true);
                mMaleGenderImage.setSelected(false);
                break;

            // The sheet calls back into onLanguageSelectionSubmition once the user confirms a
            // language.
            case R.id.rLLanguageSelectionRow:
                languageSelectionBottomSheetFragment = new LanguageSelectionBottomSheetFragment();
                languageSelectionBottomSheetFragment.show(getSupportFragmentManager(),"LanguageSelectionBottomSheetFragment");
                break;

            case R.id.rlDisableAccount:
                if (WooUtility.isOnline(mContext)) {
                    showDisableDeleteDialog();
                    WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                            "3-MyPreferences.MyPrefAppSettings.Setting_Disable");
                    WooApplication.sendFirebaseEvent("Setting_Disable");
                    WooApplication.logEventsOnMixPanel("Setting_Disable");

                } else {
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;

            case R.id.rlLogout:
                if (WooUtility.isOnline(mContext)) {
                    WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                            "3-MyPreferences.MyPrefAppSettings.MAP_LogOut");
                    WooApplication.sendFirebaseEvent("MyPrefApp_LogOut");
                    showLogoutDialog();

                } else {
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                }
                break;

            case R.id.rlPrivacySettings:
                startActivity(new Intent(this, TutorialActivity.class));
                break;

        }
    }

    /**
     * Builds the disable/delete chooser in one of three shapes. If the profile is already hidden,
     * only delete is offered. If it is visible and the visibility feature is on, the disable
     * option gives way to a hide-profile option. If it is visible and the feature is off, disable
     * is offered and the hide option is removed.
     */
    private void showDisableDeleteDialog() {
        View dialogView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.custom_delete_disable_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
        TextView tvDeleteAccount = (TextView) dialogView.findViewById(R.id.tvDeleteAccount);
        tvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // When the profile is visible and the feature is on, delete first shows the
                // hide-me dialog in its delete variant. isHidePopupShownFromDelete only picks the
                // analytics names in the callbacks; whether deletion continues depends on the
                // isShowForDelete value that onClickHidePopUpNegativeButton receives.
                if (isProfileVisibilityFeatureOn && isNewProfileVisibleToTheWorld) {
                    isHidePopupShownFromDelete = true;
                    showHideMePopUp(true);
                    WooApplication.logEventsOnMixPanel("hideprofile_disable_settings");
                } else {
                    alertDialog.dismiss();
                    showDeleteConfirmationDialog();
                    WooApplication.logEventsOnMixPanel("Setting_delete");
                }
            }
        });
        TextView tvDisableAccount = (TextView) dialogView.findViewById(R.id.tvDisableAccount);
        LinearLayout layoutHideProfile = (LinearLayout) dialogView.findViewById(R.id.layoutHideProfile);
        if (!isNewProfileVisibleToTheWorld) {
            tvDisableAccount.setVisibility(View.GONE);
            layoutHideProfile.setVisibility(View.GONE);
            dialogView.findViewById(R.id.divider).setVisibility(View.GONE);
        } else if (isProfileVisibilityFeatureOn) {
            tvDisableAccount.setVisibility(View.GONE);
            layoutHideProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WooApplication.logEventsOnMixPanel("Settings_Disable_HideMe");
                    alertDialog.dismiss();
                    isHidePopupShownFromDelete = false;
                    showHideMePopUp(false);
                }
            });
        } else {
            layoutHideProfile.setVisibility(View.GONE);
            tvDisableAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                            "3-MyPreferences.MyPrefAppSettings.MAP_DisableAccount_Select_Tap");
                    WooApplication.sendFirebaseEvent("MyPrefApp_DisableAccount_Tap");
                    alertDialog.dismiss();
                    showDisableDialog();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Opens the location search screen in update-only mode. A RESULT_OK with a Location extra
     * comes back under request 191 and updates the label and the location-changed flag.
     */
    private void handleCurrentLocationClickForFemaleUser() {
        Intent intent = new Intent(getApplicationContext(), OnBoardLocationSearchActivity.class);
        intent.putExtra("is_for_location_update_only", true);
        startActivityForResult(intent, 191);
    }

    /**
     * Does nothing while LocationManagerController reports status 1, which its log marks as a
     * fetch already running; the broadcast receiver reports the outcome. Otherwise it offers a GPS
     * update, or a permission request when permission is missing, plus manual teleport. Cancelling
     * the dialog aborts the location update flow.
     */
    private void handleCurrentLocationClickForMaleUser() {
        if (LocationManagerController.getsLocationUpdateStatus() == 1) {
            Logs.d(TAG, "FETCHING: LocationFetching is already in progress, RETURN as we will be notified once location has been updated or location update flow is aborted");
            return;
        }

        // Captured once before the dialog is built. The positive button's label and action both
        // use this value, so a change in permission is seen only when the dialog is opened again.
        boolean isLocationPermissionGranted = isLocationPermissionGranted();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(R.string.app_settings_popup_update_location_title)
                .setMessage(R.string.app_settings_popup_update_location_msg)
                .setPositiveButton(getString(isLocationPermissionGranted ? R.string.app_settings_popup_give_update_as_per_gps : R.string.app_settings_popup_give_permission_negative_btn_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isLocationPermissionGranted) {
                            Logs.d(TAG, "Already have a location permission, updating location as per GPS...");
                            buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                    "WGL_UpdateAsPerGPSPermission");
                            WooApplication.sendFirebaseEvent("WGLocationPrediction_UpdateGPSLocation");
                            ActivitySettings.this.requestToUpdateLocation(true);
                        } else {
                            buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                    "WGL_GiveGPSPermission");
                            WooApplication.sendFirebaseEvent("WGLocationPrediction_GiveGPSPermission");
                            Logs.d(TAG, "Requesting location permission from user...");
                            // The result arrives in onRequestPermissionsResult under request code
                            // 101, which starts the location update when permission is granted.
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    101);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.app_settings_popup_give_permission_positive_btn_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                "WGL_TeleportManually");
                        WooApplication.sendFirebaseEvent("WGLocationPrediction_TeleportManually");
                        Logs.d(TAG, "Selected Teleport Manually, hence aborting location update flow... ");
                        // This button starts manual teleport without calling abortLocationUpdate
                        // first, unlike the matching button in
                        // showWooLocationPermissionForDiscoverSettings.
                        handleTeleportManuallySelection();
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // AlertDialog creates its buttons only when it is shown, so getButton and the colouring
        // have to come after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logs.d(TAG, "Dialog cancelled... aborting location update flow");
                abortLocationUpdate();
            }
        });
    }

    /**
     * Globe row tap. Pre-purchase statuses (0, 3) aim at the pre-purchase screen and the others at
     * the post-purchase screen; shouldOpenRespectiveGlobeScreen decides whether either can open.
     */
    @OnClick({R.id.rLWooGlobeRow})
    public void onClickGlobeRow() {
        switch (wooGlobePurchaseStatus) {
            case 0:
            case 3:
                Logs.d(TAG, "-- Globe GLOBE_PRE_NON_PURCHASED || GLOBE_PRE_PENDING purchaseStatus ---");
                shouldOpenRespectiveGlobeScreen(true);
                break;

            case 1:
            case 2:
            case 4:
                shouldOpenRespectiveGlobeScreen(false);
                break;
        }
    }

    /**
     * Nothing opens while the application reports a globe sync in progress. Otherwise it needs a
     * globe state from the database, loading it once if missing. Pre-purchase opens
     * ActivityWooGlobePrePurchase for request 145. Post-purchase opens
     * ActivityWooGlobePostPurchase for 145 only when this screen came from the left-panel menu;
     * otherwise this screen closes through onBackPressed, as the log explains.
     */
    private void shouldOpenRespectiveGlobeScreen(boolean isGlobePrePurchaseScreen) {
        Logs.d(TAG, "*** shouldOpenRespectiveGlobeScreen() called with isGlobePrePurchaseScreen : " + isGlobePrePurchaseScreen);
        // The sync flag lives on the application object, so a sync started anywhere in the app
        // blocks opening globe screens from here.
        if (((WooApplication) WooApplication.getAppContext()).isGlobeSyncInProgress) {
            Logs.d(TAG, "--- globe sync call is in progress ---");
            showGlobeStateSyncInProgress();
        } else {
            Logs.d(TAG, "--- globe sync call ISN'T in progress ---");
            // A cached state must be non-null and report isValid; otherwise it is reloaded in the
            // branch below.
            if (mWooGlobeRealmState != null && mWooGlobeRealmState.isValid()) {
                Logs.d(TAG, "--- We have a valid notNull Globe Realm State ---");
                if (isGlobePrePurchaseScreen) {
                    Logs.d(TAG, "--  hence opening GlobePrePurchase Screen for user ---");
                    startActivityForResult(new Intent(this, ActivityWooGlobePrePurchase.class),
                            145);
                } else {
                    //post purchase screen
                    if (isDSFromMenuLeftPanel) {
                        Logs.d(TAG, "-- We have GlobeRealmState, keep activity alive and start GlobePostPurchase for result ---");
                        Intent intent = new Intent(ActivitySettings.this, ActivityWooGlobePostPurchase.class);
                        intent.putExtra("intent_key_ds_from_menu_left_panel", isDSFromMenuLeftPanel);
                        startActivityForResult(intent, 145);
                    } else {
                        Logs.d(TAG, "--- we had come here from Globe PostPurchase itself, hence finish this activity ---");
                        // onBackPressed runs handleOnBackPressed, so leaving this way still syncs
                        // changed settings and sets the discover result before finishing.
                        onBackPressed();
                    }
                }
            } else {
                Logs.d(TAG, "--- Need to refresh GlobeRealm State ...");
                // If the database still has no row after loading, the user sees the
                // sync-in-progress message instead of a globe screen.
                refreshGlobeRealmState();
                if (mWooGlobeRealmState == null) {
                    Logs.d(TAG, "-- GlobeRealmState isn't available --- ");
                    Logs.d(TAG, "--- possible for OnBoard user, if user's realmState hasn't been received and discoverCall is still in progress\n" +
                            "in that case, globeSync call has yet to be triggered, show globeStateSync status to user ---");
                    showGlobeStateSyncInProgress();
                } else {
                    if (isGlobePrePurchaseScreen) {
                        Logs.d(TAG, "-- We have GlobeRealmState, hence opening GlobePrePurchase Screen for user ---");
                        startActivityForResult(new Intent(this, ActivityWooGlobePrePurchase.class),
                                145);
                    } else {
                        //post purchase screen
                        if (isDSFromMenuLeftPanel) {
                            Logs.d(TAG, "-- We have GlobeRealmState, keep activity alive and start GlobePostPurchase for result ---");
                            Intent intent = new Intent(ActivitySettings.this, ActivityWooGlobePostPurchase.class);
                            intent.putExtra("intent_key_ds_from_menu_left_panel", isDSFromMenuLeftPanel);
                            startActivityForResult(intent, 145);
                        } else {
                            Logs.d(TAG, "--- we had come here from Globe PostPurchase itself, hence finish this activity ---");
                            onBackPressed();
                        }
                    }
                }
            }
        }
    }

    private void showGlobeStateSyncInProgress() {
        showSnackBar(R.string.message_globe_sync_in_progress);
    }

    /**
     * Looks up the globe purchase state for mUserWooId through the DAO registered for
     * Table.WOO_GLOBE_DASHBOARD. The cast assumes that DAO is a WooGlobeDashboardHelper.
     */
    private void refreshGlobeRealmState() {
        mWooGlobeRealmState = ((WooGlobeDashboardHelper)
                DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD)).getWooGlobeRealmPurchaseState(mUserWooId);
    }


    private void showGlobePrePurchaseState() {
    }

    /**
     * Clamps the index to the last entry before moving the seek bar, then refreshes the label.
     */
    private void updateKmMileLayout() {
        if (mSelectedDistanceIndex < mKmValues.size()) {
            mComboSeekBar.setSelection(mSelectedDistanceIndex);
        } else {
            mComboSeekBar.setSelection(mKmValues.size() - 1);
        }
        updateSelectedDistanceText();
    }

    /**
     * Arabic builds the label by appending the unit string to the value, while other locales pass
     * the value into the format string. isOldShowInKm, the start-up unit choice, decides between
     * km and miles wording.
     */
    private void updateSelectedDistanceText() {
        if (mSelectedDistanceIndex < mKmValues.size()) {
            if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                tvSelectedDistance.setText(isOldShowInKm ?
                        mKmValues.get(mSelectedDistanceIndex) + " " + getString(R.string.formatter_selected_distance_in_kms) : mKmValues.get(mSelectedDistanceIndex) + " " + getString(R.string.formatter_selected_distance_in_miles));
            else
                tvSelectedDistance.setText(isOldShowInKm ?
                        String.format(getString(R.string.formatter_selected_distance_in_kms), mKmValues.get(mSelectedDistanceIndex)) : String.format(getString(R.string.formatter_selected_distance_in_miles), mKmValues.get(mSelectedDistanceIndex)));

        } else {
            if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                tvSelectedDistance.setText(isOldShowInKm ? (mKmValues.size() - 1) + " " + getString(R.string.formatter_selected_distance_in_kms) : (mKmValues.size() - 1) + " " + getString(R.string.formatter_selected_distance_in_miles));
            else
                tvSelectedDistance.setText(isOldShowInKm ?
                        String.format(getString(R.string.formatter_selected_distance_in_kms), (mKmValues.size() - 1)) : String.format(getString(R.string.formatter_selected_distance_in_miles), (mKmValues.size() - 1)));

        }
    }

    @BindView(R.id.cvAgeCardLayout)
    CardView mAgeCardLayout;
    @BindView(R.id.toolBarMyPreferences)
    Toolbar mToolbar;
    @BindView(R.id.ivMaleGender)
    ImageView mMaleGenderImage;
    @BindView(R.id.ivFemaleGender)
    ImageView mFemaleGenderImage;
    @BindView(R.id.tvSelectGender)
    TextView mSelectGenderTitle;
    @BindView(R.id.llSelectGenderLayout)
    LinearLayout mSelectGenderLayout;
    @BindView(R.id.comboSeekBar)
    ComboSeekBar mComboSeekBar;
    @BindView(R.id.tvUserLocation)
    TextView tvUserLocation;
    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;
    @BindView(R.id.tvSelectedAgeRange)
    TextView tvSelectedAgeRange;
    @BindView(R.id.tvSelectedDistance)
    TextView tvSelectedDistance;
    @BindView(R.id.tvAgeFrom)
    TextView mTvAgeFrom;
    @BindView(R.id.tvAgeT0)
    TextView mTvAgeTo;
    @BindView(R.id.ageRangeBar)
    RangeBar mAgeRangeBar;
    /**
     * Smallest allowed gap between the two ages, in years. Because there is one tick per age, it
     * is also the gap in range bar ticks.
     */
    private int mMinAgeDiff;
    /**
     * Distance entries loaded from R.array.discover_settings_miles. The same strings feed the seek
     * bar, the labels and the stored preference.
     */
    private List<String> mKmValues;
    @BindView(R.id.dividerShowLocation)
    View dividerShowLocation;
    @BindView(R.id.containerShowLocation)
    LinearLayout containerShowLocation;
    @BindView(R.id.sBShowLocation)
    SwitchCompat sBShowLocation;
    /**
     * Kept in a field so onDestroy can detach it and drop the reference.
     */
    private ShowLocationSwitchChangeListener onShowLocationSwitchChangeListener = new ShowLocationSwitchChangeListener();

    /**
     * Keeps the two thumbs at least mMinAgeDiff ticks apart, then saves the ages. It finds the
     * moved thumb by comparing with mFromAgeValue and mToAgeValue and pushes the other one away.
     * Example: minimum 18, maximum 50 (33 ticks), gap 4, previous range 20-30. Dragging the right
     * thumb to index 4 with the left at 2 gives 20-22; the right age changed, so the left moves to
     * 4 - 4 = 0 and 18-22 is saved.
     */
    private RangeBar.OnRangeBarChangeListener ageRangeChangeListener = new RangeBar.OnRangeBarChangeListener() {
        @Override
        public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
                                          int rightThumbIndex) {
            int startValue = leftThumbIndex;
            int endValue = rightThumbIndex;
            int fromAge = mFromAgeMinValue + startValue;
            int toAge = mFromAgeMinValue + endValue;

            if ((toAge - fromAge) < mMinAgeDiff) {
                // The right thumb moved, so the left is pulled to end minus the gap, or both are
                // pinned to 0 and mMinAgeDiff when that would go negative. If placing them throws,
                // both are set against the top instead: the end at the last tick and the start the
                // gap below it.
                if (mToAgeValue != toAge) {
                    startValue = endValue
                            - mMinAgeDiff;
                    if (startValue < 0) {
                        startValue = 0;
                        endValue = mMinAgeDiff;
                    }
                    try {
                        mAgeRangeBar
                                .setThumbIndices(startValue,
                                        endValue);
                    } catch (Exception e) {
                        endValue = rangeBar.getTickCount() - 1;
                        startValue = endValue
                                - mMinAgeDiff;
                        mAgeRangeBar
                                .setThumbIndices(startValue,
                                        endValue);
                    }
                } else if (mFromAgeValue != mFromAgeMinValue + startValue) {
                    // The left thumb moved, so the right is pushed to start plus the gap, and past
                    // the last tick the right is pinned to the top index and the left the gap
                    // below. With bounds 18 to 50, gap 4 and a previous range of 20-50: moving the
                    // left thumb to index 30 gives 30 + 4 = 34 ≥ 33, so the result is indices
                    // 28-32, ages 46-50.
                    endValue = startValue
                            + mMinAgeDiff;
                    if (endValue >= rangeBar.getTickCount()) {
                        endValue = mToAgeMaxValue - mFromAgeMinValue;
                        startValue = endValue
                                - mMinAgeDiff;
                    }
                    try {
                        mAgeRangeBar
                                .setThumbIndices(startValue,
                                        endValue);
                    } catch (Exception e) {
                        startValue = 0;
                        endValue = mMinAgeDiff;
                        mAgeRangeBar
                                .setThumbIndices(startValue,
                                        endValue);
                    }
                }
            }

            // Final guard against a negative start index; the end is raised to at least the gap.
            if (startValue < 0) {
                startValue = 0;
                if (mMinAgeDiff > endValue) {
                    endValue = mMinAgeDiff;
                }
                mAgeRangeBar
                        .setThumbIndices(startValue,
                                endValue);
            }
            if (endValue > rangeBar.getTickCount()) {
                endValue = rangeBar.getTickCount() - 1;
                if (mMinAgeDiff > endValue - startValue) {
                    startValue = endValue
                            - 4;
                }
                mAgeRangeBar
                        .setThumbIndices(startValue,
                                endValue);
            }


            // The applied range becomes the new reference for spotting the moving thumb. Both ages
            // are saved on every callback, so a drag writes the preferences many times.
            mToAgeValue = mFromAgeMinValue + endValue;
            mFromAgeValue = mFromAgeMinValue + startValue;
            sharedPreferenceUtil.updateUserMinAgeInPreference(mContext, mFromAgeMinValue + startValue);
            sharedPreferenceUtil.updateUserMaxAgeInPreference(mContext, mFromAgeMinValue + endValue);

            if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()))
                tvSelectedAgeRange.setText(endValue + mFromAgeMinValue + " - " + (startValue + mFromAgeMinValue));
            else
                tvSelectedAgeRange.setText(startValue + mFromAgeMinValue + " - " + (endValue + mFromAgeMinValue));

        }
    };


    /**
     * Dial-based age handler. It sets the from-age from the dial offset, saves it, and raises the
     * to-age by the shortfall when the gap drops below mMinAgeDiff. Example: from 25, to 27, gap 4
     * gives a to-age of 27 + (4 - 2) = 29. Only the to-age label changes; that raised value is not
     * saved here.
     */
    private SeekArc.OnSeekArcChangeListener mFromAgeChangeListener = new SeekArc.OnSeekArcChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekArc seekArc) {

        }

        @Override
        public void onStartTrackingTouch(SeekArc seekArc) {

        }

        @Override
        public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
            mSelectedFromAge = mFromAgeMinValue + i;
            mTvAgeFrom.setText(String.valueOf(mSelectedFromAge));
            sharedPreferenceUtil.updateUserMinAgeInPreference(mContext, mSelectedFromAge);
            if (mSelectedToAge - mSelectedFromAge < mMinAgeDiff) {
                mSelectedToAge =
                        mSelectedToAge
                                + (mMinAgeDiff - (mSelectedToAge - mSelectedFromAge));
                mTvAgeTo.setText(String.valueOf(mSelectedToAge));

                WooApplication
                        .sendSwrveGAEvent("MyPrefDiscoverSettings",
                                "3-MyPreferences.MyPrefDiscoverSettings.MDP_Intent_Age_LeftDialMove");
                WooApplication.sendFirebaseEvent("MyPrefDiscover_Intent_Age_LeftDialMove");
            }
        }
    };

    /**
     * Mirror of the from-age dial. It sets and saves the to-age, and lowers the from-age by the
     * shortfall when the gap is too small. For a to-age of 30, a from-age of 28 and a gap of 4,
     * the from-age becomes 28 - (4 - 2) = 26, which is shown but not saved.
     */
    private SeekArc.OnSeekArcChangeListener mToAgeChangeListener = new SeekArc.OnSeekArcChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekArc seekArc) {

        }

        @Override
        public void onStartTrackingTouch(SeekArc seekArc) {

        }

        @Override
        public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
            mSelectedToAge = mToAgeMinValue + i;
            mTvAgeTo.setText(String.valueOf(mToAgeMinValue + i));
            sharedPreferenceUtil.updateUserMaxAgeInPreference(mContext, (mToAgeMinValue + i));

            if (mSelectedToAge - mSelectedFromAge < mMinAgeDiff) {
                mSelectedFromAge =
                        mSelectedFromAge
                                - (mMinAgeDiff - (mSelectedToAge - mSelectedFromAge));
                mTvAgeFrom.setText(String.valueOf(mSelectedFromAge));
                WooApplication
                        .sendSwrveGAEvent("MyPrefDiscoverSettings",
                                "3-MyPreferences.MyPrefDiscoverSettings.MDP_Intent_Age_RightDialMove");

                WooApplication.sendFirebaseEvent("MyPrefDiscover_Intent_Age_RightDialMove");
            }
        }
    };

    /**
     * Opens payment settings, starting it from the application context instead of this activity.
     */
    @OnClick(R.id.cvPaymentSettings)
    public void onClickPaymentSettings() {
        WooApplication.logEventsOnMixPanel("Payment-Settings-Tap");
        startActivity(new Intent(WooApplication.getAppContext(), ActivityPaymentSettings.class));
    }

    /**
     * Handles results by request code: location search (191), globe screens (139, 145), purchases
     * (146, 193, 2009), the free-trial offer (200), the other-reason dialog (163) and feedback
     * (121). Any other code goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // A RESULT_OK for this request must come with a data Intent carrying the chosen
            // Location under "intent_key_location".
            case 191:
                if (resultCode == Activity.RESULT_OK) {
                    Location location = data.getParcelableExtra("intent_key_location");
                    updateUIWithCurrentLocation(location);
                    isCurrentLocationUpdated(true);
                }
                break;

            case 139:
            case 145:
                // Result codes 211 and 222 from the globe screens close this screen at once with
                // the redirect flag, so a left-panel launch gets 211 back when nothing else
                // changed.
                if (resultCode == 211 ||
                        resultCode == 222) {
                    handleOnBackPressed(true);
                } else if (wooGlobePurchaseStatus != 2) {
                    // If the globe was not yet purchased, the status is read again, since the
                    // globe screen may have completed a purchase, and reaching 2 switches the card
                    // to the post-purchase layout. A 226 result then opens the post-purchase
                    // screen and forwards the post-settings value from the result, or 6 when it is
                    // absent. None of this runs when the status was already 2.
                    wooGlobePurchaseStatus = MeController.getInstance(this).getWooGlobePurchaseStatus();
                    if (wooGlobePurchaseStatus == 2) {
                        //update UI
                        showGlobePostPurchaseState();
                    }
                    if (resultCode == 226) {
                        Logs.d(TAG, "--- executing RESULT_CODE_GLOBE_PRE_TO_POST_SWITCH  ---");
                        Intent intent = new Intent(this, ActivityWooGlobePostPurchase.class);
                        intent.putExtra("intent_key_ds_from_menu_left_panel", isDSFromMenuLeftPanel);
                        intent.putExtra("intent_key_post_settings", data.getIntExtra("intent_key_post_settings", 6));
                        startActivityForResult(intent, 145);
                    }
                }
                break;

            // Purchase screens. A cancel returns at once. Otherwise the transaction status is read
            // from the result intent, and only SUCCESS acts: it marks the globe as purchased and
            // rebuilds the post-purchase state. A success from the teleport path (193) also opens
            // the globe screen for a swiping location.
            case 146:
            case 193:
                if (resultCode == Activity.RESULT_CANCELED) {
                    Logs.d(TAG, "user has cancelled the operation of buying BOOST product, hence do nothing and return;");
                    return;
                }
                // get detach with status from intent
                final PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                switch (transactionStatus) {
                    case SUCCESS:
                        wooGlobePurchaseStatus = 2;
                        showGlobePostPurchaseState();
                        if (requestCode == 193) openGlobeForSwipingLocation();
                        break;
                }
                break;

            case 121:
                // Result 207 for request 121 only confirms submitted feedback with analytics and a
                // snackbar.
                if (resultCode == 207) {
                    WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                            "3-MyPreferences.MyPrefAppSettings.MAP_Feedback_Submit");
                    WooApplication.sendFirebaseEvent("MyPrefAppSettings_Feedback_Submit");
                    showSnackBar(getResources().getString(R.string.app_settings_feedback_snackbar_text));
                }
                break;

            // Free-text reason from ActivityDialogTheme. On RESULT_OK while online, the trimmed
            // comment is sent with a NEGATIVE delete; a null comment stays null.
            case 163:
                if (resultCode == Activity.RESULT_OK) {
                    if (WooUtility.isOnline(this)) {
                        WooApplication.sendFirebaseEvent("Delete_Popup_Others_Submit");
                        WooApplication.logEventsOnMixPanel("Delete_Reason_Submit");
                        String comment = data.getStringExtra("intent_key_dialog_comment");
                        deleteAccount(comment != null ? comment.trim() : comment, "NEGATIVE");
                    } else {
                        showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                    }
                } else {
                    WooApplication.sendFirebaseEvent("Delete_Popup_Others_Cancel");
                    WooApplication.logEventsOnMixPanel("Delete_Reason_Cancel");
                }
                break;

            // Free-trial offer shown during deletion. Result 230 continues deleting with the
            // reason index passed back in the intent, or 0 if absent. RESULT_OK goes back to
            // discover and keeps the account.
            case 200:
                if (resultCode == 230) {
                    Logs.d(TAG, "User has denied for Free Trial, let him delete his profile in that case...");
                    int deleteReasonIndex = data.getIntExtra("intent_key_selected_delete_option_index", 0);
                    handleDeleteReasonsSubmitClick(deleteReasonIndex);
                } else if (resultCode == Activity.RESULT_OK) {
                    Logs.d(TAG, "user has successfully opted to begin free Trail.. redirecting user back to discover...");
                    redirectBackToDiscover();
                }
                break;

            case 2009:
                if (resultCode == Activity.RESULT_OK) {
                    // The purchase succeeded, so go-globe is stored as on, matching the switch
                    // that stayed checked.
                    WooApplication.logEventsOnMixPanel("GO_GLOBAL_ACTIVATED");
                    sharedPreferenceUtil.updateGoGlobeStatus(mContext, true);
                } else {
                    // The purchase was not completed. Unchecking sends the switch back through
                    // onCheckedChanged as a turn-off, which stores false when online.
                    sBWooGoGlobe.setChecked(false);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }


    /**
     * Set by the location search result; a true value makes checkIfDiscoverSettingsChanged report
     * a change on exit.
     */
    public void isCurrentLocationUpdated(boolean isCurrentLocationUpdated) {
        this.isCurrentLocationUpdated = isCurrentLocationUpdated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same exit path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        handleOnBackPressed(false);
    }

    /**
     * Every exit from this screen ends here. Changed notification switches are sent to the server
     * without waiting, and both callbacks ignore the outcome, so a failed sync leaves only the
     * local values. The discover check then sets the result or refresh flag; it must run before
     * finish(), because a result set after finish() does not reach the caller.
     */
    private void handleOnBackPressed(boolean isRedirectTODiscoverTabAnyHow) {
        Log.d(TAG, "*** handleOnBackPressed() called isRedirectToDiscoverTabAnyHow : " + isRedirectTODiscoverTabAnyHow);
        if (checkIfAppSettingsChanged())
            PreferenceController.getInstance(mContext)
                    .updateAppPreferences(
                            sharedPreferenceUtil
                                    .isMatchChatNotificationEnabled(mContext),
                            sharedPreferenceUtil
                                    .isCrushReceivedNotificationEnabled(mContext),
                            sharedPreferenceUtil
                                    .isQuesAnsNotificationEnabled(mContext),
                            sharedPreferenceUtil
                                    .isSoundAlertsEnabled(mContext),
                            new DataResponseListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    //do nothing
                                }

                                @Override
                                public void onFailure(int errorCode, Object errorBody, String message) {
                                    //do nothing.
                                }
                            });
        checkIfDiscoverSettingsHasBeenUpdated(isRedirectTODiscoverTabAnyHow);
        finish();
    }

    /**
     * Returns true as soon as any of the four notification preferences differs from its start-up
     * value.
     */
    private boolean checkIfAppSettingsChanged() {
        if (sharedPreferenceUtil
                .isMatchChatNotificationEnabled(mContext) != isOldMatchChatValue)
            return true;

        if (sharedPreferenceUtil
                .isCrushReceivedNotificationEnabled(mContext) != isOldCrushReceivedValue)
            return true;

        if (sharedPreferenceUtil
                .isQuesAnsNotificationEnabled(mContext) != isOldQuesAnsValue)
            return true;

        if (sharedPreferenceUtil
                .isSoundAlertsEnabled(mContext) != isOldSoundAlertsValue)
            return true;

        return false;

    }

    /**
     * When discover settings changed, the refresh flag is set in both branches. When nothing
     * changed, result 211 is returned only if the caller asked for a redirect and the screen came
     * from the left-panel menu.
     */
    private void checkIfDiscoverSettingsHasBeenUpdated(boolean isRedirectTODiscoverTabAnyHow) {
        Log.d(TAG, "*** checkIfDiscoverSettingsHasBeenUpdated() called with  isRedirectToDiscoverTabAnyHow : " + isRedirectTODiscoverTabAnyHow);
        if (checkIfDiscoverSettingsChanged()) {
            if (isDSFromMenuLeftPanel) {
                // Result 208 tells a left-panel caller to refresh; other launches get that signal
                // only through the preference flag.
                setResult(208, null);
                sharedPreferenceUtil.setFlagForDiscoverUpdatedSettings(this, true);
            } else {
                sharedPreferenceUtil.setFlagForDiscoverUpdatedSettings(this, true);
            }
        } else {
            if (isRedirectTODiscoverTabAnyHow && isDSFromMenuLeftPanel)
                setResult(211);
        }
    }

    /**
     * Returns at the first difference found, in the order written. Profile visibility comes first,
     * and it also saves the new visibility; going from hidden to visible also sets the two pop-up
     * flags read by discover and the dashboard. Go-globe counts only when its feature is on, and
     * gender only if a value was stored at start-up. The final locale comparison ignores case.
     */
    private boolean checkIfDiscoverSettingsChanged() {
        if (isNewProfileVisibleToTheWorld != isOldProfileVisibleToWorld) {
            Logs.d(TAG, "Profile visibility updated...");
            if (!isOldProfileVisibleToWorld) {
                sharedPreferenceUtil.updateFlagToShowHideProfilePopUpOnDiscover(this, true);
                sharedPreferenceUtil.updateFlagToShowHideProfilePopUpOnDashboard(this, true);
            }
            // This is the only place this screen writes the profile visibility preference, so a
            // screen closed without going through handleOnBackPressed keeps the old value.
            sharedPreferenceUtil.updateFlagForProfileVisibility(mContext, isNewProfileVisibleToTheWorld);
            return true;
        }

        if (sharedPreferenceUtil.isGoGlobeFeatureOn(mContext) && sharedPreferenceUtil.isGoGlobeOn(mContext) != isGoGlobeOldValue) {
            return true;
        }

        if (isCurrentLocationUpdated) {
            Logs.d(TAG, "location updated");
            return true;
        }

        if (sharedPreferenceUtil.getUserMinAgeFromPreference(mContext) != mOldStartAge) {
            Logs.d(TAG, "min age updated");
            return true;
        }

        if (sharedPreferenceUtil.getUserMaxAgeFromPreference(mContext) != mOldEndAge) {
            Logs.d(TAG, "max age updated");
            return true;
        }

        // Distance is compared only when a start-up value existed. Because updateLayout recorded
        // mOldDistanceInKm before it could rewrite the preference, a stored value that matched no
        // compared entry counts as a change on exit unless it was already the Integer.MAX_VALUE
        // string.
        if (mOldDistanceInKm != null &&
                !sharedPreferenceUtil.getMaxDistanceInKm(mContext).equals(mOldDistanceInKm)) {
            Logs.d(TAG, "distance updated");
            Logs.d(TAG, "old distance : " + mOldDistanceInKm);
            Logs.d(TAG, "updated distance : " + sharedPreferenceUtil.getMaxDistanceInKm(mContext));
            return true;
        }

        if (sharedPreferenceUtil.showDistanceInKms(mContext) != isOldShowInKm) {
            Logs.d(TAG, "distance UNIT updated");
            Logs.d(TAG, "old distance unit : isOldShowInKm " + isOldShowInKm);
            Logs.d(TAG, "new distance unit : isOldShowInKm " + sharedPreferenceUtil.showDistanceInKms(mContext));
            return true;
        }

        if (mSelectedOldGender != null &&
                !sharedPreferenceUtil.getUserLoveFromPreference(mContext)
                        .equals(mSelectedOldGender)) {
            Logs.d(TAG, "location updated");
            return true;
        }

        if (sharedPreferenceUtil.getShowLocationPreference(mContext) != isOldSettingsForPrefChange) {
            Logs.d(TAG, "show location preference toggle updated");
            return true;
        }

        return !sharedPreferenceUtil.getSelectedLocaleFromPreference(mContext).equalsIgnoreCase(oldSelectedLocale);

    }

    /**
     * Writes the show-location choice straight to preferences through the application context; the
     * exit comparison against isOldSettingsForPrefChange picks up the change.
     */
    private class ShowLocationSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sharedPreferenceUtil.updateShowLocationPreference(WooApplication.getAppContext(), isChecked);
        }

    }

    /**
     * Undoes what onCreate and updateLayout attached: the view listeners, both local receivers,
     * the range bar listener and the globe preference listener. It also drops the listener
     * objects.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sBShowLocation.setOnCheckedChangeListener(null);
        onShowLocationSwitchChangeListener = null;
        switchVisibleProfile.setOnCheckedChangeListener(null);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.unregisterReceiver(locationStatusBroadcastReceiver);
        localBroadcastManager.unregisterReceiver(teleportManuallyBroadcastReceiver);

        mAgeRangeBar.setOnRangeBarChangeListener(null);
        ageRangeChangeListener = null;
        removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
        if (sBWooGlobe != null) {
            sBWooGlobe.setOnCheckedChangeListener(null);
            switchCheckedChangeListener = null;
        }
    }

    /**
     * Only the completion action changes anything: it reads the stored location again and updates
     * the label. The in-progress and aborted actions are only logged.
     */
    private BroadcastReceiver locationStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "intent_updating_current_location":
                    Logs.d(TAG, "Action : INTENT_UPDATING_CURRENT_LOCATION received....");
                    break;

                case "intent_current_location_updated":
                    Logs.d(TAG, "Action : INTENT_CURRENT_LOCATION_UPDATED received....");
                    // Reads the location from preferences rather than from the intent, so the
                    // sender has to store it before broadcasting this action.
                    Location location = sharedPreferenceUtil.getLocationInfo(mContext);
                    updateUIWithCurrentLocation(location);
                    break;

                case "intent_update_location_aborted":
                    Logs.d(TAG, "Action : INTENT_UPDATE_LOCATION_ABORTED received....");
                    break;
            }
        }
    };

    /**
     * Shows the city, else the state, else the unknown text; unlike updateLayout, it never appends
     * the state to the city. The location-updated and initial-location flags are set in every
     * case, even for a null location. tvUserLocation is null-checked before each use.
     */
    private void updateUIWithCurrentLocation(Location location) {
        //Update UI here
        if (location != null) {
            if (location.getCityName() != null && !location.getCityName().isEmpty()) {
                if (tvUserLocation != null) {
                    tvUserLocation.setText(location.getCityName());
                }
            } else if (location.getStateName() != null && !location.getStateName().isEmpty()) {
                if (tvUserLocation != null) {
                    tvUserLocation.setText(location.getStateName());
                }
            } else {
                Logs.d(TAG, "Since Current location isn't null but couldn't get city or state name, hence showing UN-KNOWN");
                if (tvUserLocation != null) {
                    tvUserLocation.setText(getResources().getString(R.string.discover_settings_location_unknown));
                }
            }
        } else {
            if (tvUserLocation != null) {
                tvUserLocation.setText(getResources()
                        .getString(R.string.discover_settings_location_unknown));
            }
        }

        sharedPreferenceUtil.setLocationUpdated(mContext, true);
        sharedPreferenceUtil.setInitialLocationStatus(mContext, true);
    }

    /**
     * Maps each teleport broadcast to its handling: the manual teleport flow, the teleport-only
     * dialog, the permission dialog (true) or the update-or-teleport dialog (false).
     */
    private BroadcastReceiver teleportManuallyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case INTENT_ACTION_TELEPORT_MANUALLY:
                    Logs.d(TAG, "Action : INTENT_ACTION_TELEPORT_MANUALLY received... ");
                    handleTeleportManuallySelection();
                    break;

                case INTENT_ACTION_SHOW_TELEPORT_MANUALLY_POP_UP_ONLY:
                    Logs.d(TAG, "Action : INTENT_ACTION_SHOW_TELEPORT_MANUALLY_POP_UP_ONLY received... ");
                    showTeleportManuallyPopupForDiscoverSettings();
                    break;

                case INTENT_ACTION_SHOW_PERMISSION_TELEPORT_POP_UP:
                    Logs.d(TAG, "Action : INTENT_ACTION_SHOW_PERMISSION_TELEPORT_POP_UP received... ");
                    showWooLocationPermissionForDiscoverSettings(true);
                    break;

                case ActivitySettings.INTENT_ACTION_UPDATE_OR_TELEPORT_POP_UP:
                    Log.d(TAG, "Action : INTENT_ACTION_UPDATE_OR_TELEPORT_POP_UP received... ");
                    showWooLocationPermissionForDiscoverSettings(false);
                    break;
            }
        }
    };

    /**
     * Chooses by purchase status, as its logs label them. 3 and 4 open the globe purchase screen
     * with source "LOCATION" for request 193, 0 and 1 show the pending-purchase snackbar, and 2
     * opens the globe screen for choosing a swiping location. Any other status does nothing.
     */
    private void handleTeleportManuallySelection() {
        Logs.d(TAG, "--- handleTeleportManuallySelection() called ---");

        switch (wooGlobePurchaseStatus) {
            case 3:
            case 4:
                Logs.d(TAG, "wooGlobe status: NON-PURCHASED, opening purchase activity to let user buy WooGlobe...");
                openWooGlobePurchaseActivityForSwipingLocation(SWIPING_LOCATION, "LOCATION");
                break;

            case 0:
            case 1:
                Logs.d(TAG, "wooGlobe status: PENDING, showing pending purchase snackBar...");
                showSnackBar(getResources().getString(R.string.my_purchase_wooglobe_pending));
                break;

            case 2:
                Logs.d(TAG, "wooGlobe status: PURCHASED, opening SwipingLocationPredictionActivity...");
                openGlobeForSwipingLocation();
                break;
        }
    }

    private void openSwipingLocationPredictionActivity() {
    }


    /**
     * Opens the post-purchase globe screen with post-settings value 0 in location-flow mode. Its
     * result comes back under 139, which shares handling with 145.
     */
    private void openGlobeForSwipingLocation() {
        Intent intent = new Intent(mContext, ActivityWooGlobePostPurchase.class);
        intent.putExtra("intent_key_post_settings", 0);
        intent.putExtra("intent_key_post_settings_via_location_flow", true);
        startActivityForResult(intent, 139);
    }

    /**
     * Records the source code, then opens the globe purchase screen. A success comes back under
     * 193 and continues into openGlobeForSwipingLocation.
     */
    private void openWooGlobePurchaseActivityForSwipingLocation(int wooGlobedPurchasedVia, String source) {
        this.wooGlobedPurchasedVia = wooGlobedPurchasedVia;
        startActivityForResult(DashBoardUtils.getInstance(mContext).getBuyWooGlobeActivityIntent(mContext, source),
                193);
    }

    /**
     * One dialog serves two cases, chosen by the flag. True asks for the GPS permission (request
     * 101); false offers an update from GPS through locationPermissionGranted. The other button
     * aborts the running location update before starting manual teleport, and cancelling the
     * dialog also aborts it.
     */
    private void showWooLocationPermissionForDiscoverSettings(final boolean isWooLocationPermissionRequired) {
        Logs.d(TAG, "--- showWooLocationPermissionForDiscoverSettings() called ---");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(getString(isWooLocationPermissionRequired ? R.string.app_settings_popup_give_permission_title : R.string.app_settings_popup_update_location_title))
                .setMessage(getString(isWooLocationPermissionRequired ? R.string.app_settings_popup_give_permission_msg : R.string.app_settings_popup_update_location_msg))
                .setPositiveButton(getString(isWooLocationPermissionRequired ?
                        R.string.app_settings_popup_give_permission_negative_btn_title :
                        R.string.app_settings_popup_update_location_negative_btn_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isWooLocationPermissionRequired) {
                            buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                    "WGL_GiveGPSPermission");
                            WooApplication.sendFirebaseEvent("WGLocationPrediction_GiveGPSPermission");
                            Logs.d(TAG, "Requesting location permission from user...");
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    101);
                        } else {
                            buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                    "WGL_UpdateAsPerGPSPermission");
                            WooApplication.sendFirebaseEvent("WGLocationPrediction_UpdateGPSLocation");
                            Logs.d(TAG, "updating user location as per GPS...");
                            locationPermissionGranted();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.app_settings_popup_give_permission_positive_btn_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                "WGL_TeleportManually");
                        WooApplication.sendFirebaseEvent("WGLocationPrediction_TeleportManually");
                        Logs.d(TAG, "Selected Teleport Manually, hence aborting location update flow... ");
                        // The abort runs first, so the GPS flow is stopped before the purchase or
                        // globe screen opens.
                        abortLocationUpdate();
                        handleTeleportManuallySelection();
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logs.d(TAG, "Dialog cancelled... aborting location update flow");
                abortLocationUpdate();
            }
        });
    }

    /**
     * Teleport-only dialog: OK just closes it, and the other button starts manual teleport. No
     * cancel listener is set, so cancelling does not abort a location update.
     */
    private void showTeleportManuallyPopupForDiscoverSettings() {
        Logs.d(TAG, "--- showTeleportManuallyPopupForDiscoverSettings() called ---");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_settings_popup_teleport_only_title))
                .setMessage(getString(R.string.app_settings_popup_teleport_only_msg))
                .setPositiveButton(R.string.app_settings_popup_give_permission_ok_btn_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.app_settings_popup_give_permission_positive_btn_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buildAndSendGASwrveEvents(stringSectionGlobe, screenNameLocationPrediction,
                                "WGL_TeleportManually");
                        WooApplication.sendFirebaseEvent("WGLocationPrediction_TeleportManually");
                        handleTeleportManuallySelection();
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
    }

    /**
     * For request 101, a grant starts the location update. A denial where
     * shouldShowRequestPermissionRationale returns false shows the pop-up pointing to phone
     * settings; any other denial is only logged, and the user is asked again on the next try.
     * Other request codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "--- onRequestPermissionsResult called ---");
        switch (requestCode) {
            case 101:
                // If request is cancelled, the array will be empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logs.d(TAG, "Permission granted...requesting to update location ");
                    requestToUpdateLocation(true);
                } else {
                    if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        Logs.d(TAG, "Permission denied and We can't further request to grant location permission, hence showing way to go to Phone settings to grant permission if needed...");
                        showGoToSettingsPermissionPopUpIfRequired(R.string.permission_message_location);
                    } else {
                        Logs.d(TAG, "Permission denied...will request if user retry to update his current location...");
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Log-out confirmation, with the yes label on the negative button and no on the positive. Yes,
     * when online, asks the server to log out, and local state is wiped only after success. A
     * failure just hides the loader and leaves the user signed in.
     */
    private void showLogoutDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext)
                .setMessage(getResources().getString(R.string.app_settings_log_out_dialog_message))
                .setTitle(getResources().getString(R.string.app_settings_log_out_dialog_title))
                .setCancelable(true).setNegativeButton(getResources().getString(R.string.app_settings_dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (WooUtility.isOnline(mContext)) {

                                    WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                            "3-MyPreferences.MyPrefAppSettings.MAP_LogOut_Yes");
                                    WooApplication.sendFirebaseEvent("MyPrefApp_LogOut_Yes");

                                    wooLoader.show();
                                    // The id and token are read from preferences here, and the
                                    // success branch then wipes those preferences.
                                    PreferenceController.getInstance(mContext)
                                            .logoutAccount(sharedPreferenceUtil.getWooUserId(mContext),
                                                    sharedPreferenceUtil.getWooToken(mContext),
                                                    new DataResponseListener() {

                                                        @Override
                                                        public void onFailure(int errorCode, Object errorBody, String message) {
                                                            wooLoader.hide();
                                                            Logs.i(TAG, "Logout account unsuccessful");
                                                        }

                                                        @Override
                                                        public void onSuccess(Object result) {
                                                            // On success: chat session, counters and
                                                            // notifications are reset, and preferences,
                                                            // database, JSON and image caches are cleared.
                                                            // Facebook login and cookies are dropped and the
                                                            // registration request is replaced, then the screen
                                                            // finishes and restartApplication runs. The loader
                                                            // is hidden last.
                                                            Logs.i(TAG, "logout account successful");
                                                            ((WooApplication) WooApplication
                                                                    .getAppContext()).isNeedToShowAnimationOnMatchCounter = true;
                                                            ((WooApplication) WooApplication
                                                                    .getAppContext()).isNeedToShowAnimationOnDashboardCounter = true;

                                                            CometChatManager.getInstance(ActivitySettings.this).doLogout(ActivitySettings.this);

                                                            clearAllNotifications(mContext);

                                                            ((WooApplication) WooApplication
                                                                    .getAppContext()).swipeCount = 0;
                                                            ((WooApplication) WooApplication
                                                                    .getAppContext()).swipeCountForTagSearchSearchCallout = 0;
                                                            ((WooApplication) WooApplication
                                                                    .getAppContext()).sDayCardSwipeCountForNotificationOptimisationGuide = 0;

                                                            sharedPreferenceUtil
                                                                    .deleteAllSharedPreferences(mContext);

                                                            // deleteRealmDb receives true here, whereas delete
                                                            // and disable pass false.
                                                            DAOManager.getInstance().deleteRealmDb(true);
                                                            CacheManager.getSharedInstance().clearJSONCache(ActivitySettings.this);
                                                            FrescoUtility.clearEverything();
                                                            AccessToken.setCurrentAccessToken(null);
                                                            LoginManager.getInstance().logOut();
                                                            Utility.clearFacebookCookies(
                                                                    FacebookSdk.getApplicationContext());
                                                            ((WooApplication) WooApplication
                                                                    .getAppContext()).registerRequestDto = new RegisterRequestDto();
                                                            finish();
                                                            restartApplication();
                                                            wooLoader.hide();

                                                        }

                                                    });

                                } else {
                                    dialog.dismiss();
                                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                                }
                            }

                        })
                .setPositiveButton(getResources().getString(R.string.app_settings_dialog_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));

    }

    /**
     * The title and message switch to the delete variants when opened from the delete path; the
     * other arguments are the same in both cases.
     */
    private void showHideMePopUp(boolean isShowForDelete) {
        WooApplication.logUXCamEvent("HideMyProfile");
        DialogFragmentHideMe.getInstance(isShowForDelete ? R.string.title_hide_me_popup_settings_delete : R.string.title_hide_me_popup_settings, isShowForDelete ? R.string.message_hide_me_popup_settings_delete : R.string.message_hide_me_popup_settings,
                R.string.btn_hide_me_settings_positive, R.string.btn_hide_me_settings_negative, false, isShowForDelete, true).show(getSupportFragmentManager(),
                "HIDE_ME_POPUP");
    }

    /**
     * Hiding works by unchecking the visibility switch. That runs onCheckedChanged and so
     * toggleProfileVisibilitySwitch(false), and the hidden state is saved when the screen closes.
     */
    @Override
    public void onClickHidePopUpPositiveButton(int source) {
        switchVisibleProfile.setChecked(false);
        if (isHidePopupShownFromDelete) {
            WooApplication.logEventsOnMixPanel("hideinstead_hide");
        } else {
            WooApplication.logEventsOnMixPanel("hidepop_setting_hide");
        }

        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                "3-MyPreferences.MyPrefAppSettings.MAP_Hide_Popup_Hide_Tap");
        WooApplication.sendFirebaseEvent(!isHidePopupShownFromDelete ? "hidepop_setting_hide" : "hideinstead_hide");
    }

    /**
     * Goes on to the delete confirmation only when the dialog was opened for deletion; otherwise
     * it only sends analytics.
     */
    @Override
    public void onClickHidePopUpNegativeButton(boolean isShowForDelete) {
        if (isShowForDelete) {
            showDeleteConfirmationDialog();
        }
        if (isHidePopupShownFromDelete) {
            WooApplication.logEventsOnMixPanel("hideinstead_no");
        } else {
            WooApplication.logEventsOnMixPanel("hidepop_setting_no");
        }
        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                !isHidePopupShownFromDelete ? "3-MyPreferences.MyPrefAppSettings.MAP_Hide_Popup_No_Tap" : "3-MyPreferences.MyPrefAppSettings.MAP_Disable_Hide_Popup_No_Tap");
        WooApplication.sendFirebaseEvent(!isHidePopupShownFromDelete ? "hidepop_setting_no" : "hideinstead_no");
    }

    /**
     * Yes opens the reason picker and no only logs; nothing is deleted at this step.
     */
    private void showDeleteConfirmationDialog() {
        WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                "3-MyPreferences.MyPrefAppSettings.MAP_DeleteAccount_Select_Tap");
        WooApplication.sendFirebaseEvent("MyPrefApp_DeleteAccount_Tap");
        WooApplication.sendFirebaseEvent("Delete_Account_Conf");
        Resources resources = getResources();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mContext)
                .setTitle(resources.getString(R.string.app_settings_delete_dialog_title))
                .setMessage(
                        resources.getString(R.string.app_settings_delete_dialog_message))
                .setCancelable(true)
                .setPositiveButton(resources.getString(R.string.app_settings_dialog_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                dialog.dismiss();
                                WooApplication.sendFirebaseEvent("Delete_Account_Conf_Yes");
                                WooApplication.logEventsOnMixPanel("Delete_Confirmation_Yes");
                                showDeleteAccountDialogWithRadioOptions();
                            }
                        })
                .setNegativeButton(resources.getString(R.string.app_settings_dialog_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                WooApplication.logEventsOnMixPanel("Delete_Confirmation_NO");
                                dialog.dismiss();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
    }

    /**
     * Single-choice reason list. The choice is kept in a one-element array because the anonymous
     * listeners can only capture effectively final locals. The option strings are also kept in
     * finalOptions for the event names built in handleDeleteReasonsSubmitClick.
     */
    private void showDeleteAccountDialogWithRadioOptions() {
        String[] options = getResources().getStringArray(R.array.delete_account_options);
        final int[] optionSelected = {-1};
        finalOptions = options;
        View view = getLayoutInflater().inflate(R.layout.layout_delete_account_alert_header, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.RadioButtonTheme)
                .setCustomTitle(view)
                .setCancelable(true)
                .setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        optionSelected[0] = i;
                        AlertDialog alertDialog = (AlertDialog) dialogInterface;
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ActivitySettings.this, R.color.generic_red));
                        switch (i) {
                            case 0:
                                WooApplication.sendFirebaseEvent("Delete_Popup_FoundSmeOne");
                                break;

                            case 1:
                                WooApplication.sendFirebaseEvent("Delete_Popup_TooManyNoti");
                                break;

                            case 2:
                                WooApplication.sendFirebaseEvent("Delete_Popup_TooManyInt");
                                break;

                            case 3:
                                WooApplication.sendFirebaseEvent("Delete_Popup_VeryFewInt");
                                break;

                            case 4:
                                WooApplication.sendFirebaseEvent("Delete_Popup_AbusiveLang");
                                break;

                            case 5:
                                WooApplication.sendFirebaseEvent("Delete_Popup_PoorQualityProfiles");
                                break;

                            case 6:
                                WooApplication.sendFirebaseEvent("Delete_Popup_Others");
                                break;
                        }
                    }
                })
                .setPositiveButton(getResources().getString(R.string.btn_label_submit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onClickDeleteSubmit(optionSelected[0]);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.report_user_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        WooApplication.logEventsOnMixPanel("Delete_Reason_Cancel");
                        WooApplication.sendFirebaseEvent("Delete_Popup_Cancel");
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(this, R.color.generic_red));
        // Submit starts disabled and greyed, and the first selection enables it and turns it red,
        // so this dialog never passes its initial -1 to onClickDeleteSubmit.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.tabIndicatorColor));
    }

    /**
     * Reason 0 always skips the free-trial check. Any other reason from a male free user, with the
     * free-trial-on-delete flag on, checks trial eligibility first. Everyone else goes straight to
     * reason handling.
     */
    private void onClickDeleteSubmit(int selectedReasonIndex) {
        Log.d(TAG, "--------- onClickDeleteSubmit (Called) : " + selectedReasonIndex);
        if (selectedReasonIndex != 0 && WooUtility.isMaleFreeUser(WooApplication.getAppContext()) && sharedPreferenceUtil.isFreeTrialOnDeleteActive(this)) {
            checkFreeTrialEligibilityAndHandleFlowAccordingly(selectedReasonIndex);
        } else {
            handleDeleteReasonsSubmitClick(selectedReasonIndex);
        }
    }

    /**
     * Offline stops with a toast and nothing else happens. Online, the server is asked for a trial
     * offer. A reply with both an offer id and a product opens the trial screen for request 200,
     * carrying the reason index. Any other reply, an incomplete offer or a failure continues with
     * deletion.
     */
    private void checkFreeTrialEligibilityAndHandleFlowAccordingly(final int selectedDeleteReasonIndex) {
        Log.d(TAG, "--------- checkFreeTrialEligibilityAndHandleFlowAccordingly (Called) :  ---------");
        if (!WooUtility.isOnline(mContext)) {
            Toast.makeText(mContext, R.string.error_no_internet_description, Toast.LENGTH_SHORT).show();
            return;
        }
        wooLoader.show();

        PreferenceController.getInstance(mContext).isUserEligibleForFreeTrial(mUserWooId, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                wooLoader.hide();
                Response response = (Response) data;
                // Only an HTTP 200 counts as an offer, and its body is stored as a one-element
                // offer list before the decision.
                if (response.code() == 200) {
                    OfferDto offerDto = (OfferDto) response.body();
                    ArrayList<OfferDto> offerDtos = new ArrayList<>();
                    offerDtos.add(offerDto);
                    WooUtility.updateOfferDtoInPreferences(WooApplication.getAppContext(), offerDtos);

                    if (offerDto.getOfferId() != null && offerDto.getWooProductDto() != null) {
                        Intent intent = PurchaseUtils.getWooPlusFreeTrialIntent();
                        intent.putExtra("intent_key_selected_delete_option_index", selectedDeleteReasonIndex);
                        intent.putExtra("intent_key_is_from_delete_flow", true);
                        // The trial screen returns the reason index in its result, so handling can
                        // resume under request 200 without this method's state.
                        startActivityForResult(intent, 200);
                    } else {
                        handleDeleteReasonsSubmitClick(selectedDeleteReasonIndex);
                    }
                } else {
                    handleDeleteReasonsSubmitClick(selectedDeleteReasonIndex);
                }
            }

            @Override
            public void onFailure(int errorCode, Object errorBody, String message) {
                wooLoader.hide();
                handleDeleteReasonsSubmitClick(selectedDeleteReasonIndex); //always allow user to delete profile
            }
        });
    }

    private String finalOptions[];

    /**
     * Reason 6 first collects a free-text reason, which returns through request 163. Other reasons
     * need a connection: an event named after the option text is sent. Then reason 0 opens
     * DeleteFeedbackActivity instead of deleting when the congratulations-screen flag is on.
     * Otherwise the account is deleted with feedback type POSITIVE for reason 0 and NEGATIVE for
     * the rest. A negative index only sends the submit event.
     */
    private void handleDeleteReasonsSubmitClick(int reasonIndex) {
        Logs.d(TAG, "handleDeleteReasonsSubmitClick -> selectedReasonIndex : " + reasonIndex);
        if (reasonIndex == 6) {
            showDeleteAccountDialogForOtherOption();
        } else {
            if (WooUtility.isOnline(this)) {

                if (finalOptions == null) {
                    // Null when the reason dialog was not shown in this activity instance. The
                    // event name below indexes into this array, so it is loaded here in that case.
                    finalOptions = getResources().getStringArray(R.array.delete_account_options);
                }
                WooApplication.sendFirebaseEvent("Delete_Popup_Submit");
                if (reasonIndex >= 0) {
                    if (reasonIndex > 0)
                        WooApplication.sendFirebaseEvent("Delete_Account_Option_" + finalOptions[reasonIndex]);
                    else {
                        WooApplication.sendFirebaseEvent("Delete_Account_Option_" + finalOptions[0]);

                    }
                    WooApplication.logEventsOnMixPanel("Delete_Reason_Submit");
                    if (SharedPreferenceUtil.getInstance().showCongratulationsScreenOnDelete(this) && reasonIndex == 0)
                        startActivity(new Intent(this, DeleteFeedbackActivity.class));
                    else
                        deleteAccount(null, reasonIndex == 0 ? "POSITIVE" : "NEGATIVE");
                }
            } else {
                showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            }
        }
    }

    /**
     * Reuses the dialog-themed activity with report-style title and hint texts; its text comes
     * back under request 163 as "intent_key_dialog_comment".
     */
    private void showDeleteAccountDialogForOtherOption() {
        Intent intent = new Intent(ActivitySettings.this, ActivityDialogTheme.class);
        Resources resources = getResources();
        intent.putExtra("intent_key_dialog_title", resources.getString(R.string.report_inappropriate_title));
        intent.putExtra("intent_key_dialog_hint", resources.getString(R.string.report_user_hint));
        intent.putExtra("intent_key_dialog_positive_btn_text", resources.getString(R.string.btn_label_submit));
        intent.putExtra("intent_key_dialog_negative_btn_text", resources.getString(R.string.cancel_text));
        startActivityForResult(intent, 163);
    }

    /**
     * Deletes the account on the server and, only on success, clears local state much like logout,
     * passing false to deleteRealmDb where logout passes true. It records the deletion with
     * AppsFlyer and analytics, then finishes and restarts. A failure only hides the loader.
     */
    private void deleteAccount(String reason, String feedbackType) {
        wooLoader.show();

        PreferenceController.getInstance(mContext)
                .deleteAccount(sharedPreferenceUtil.getWooUserId(mContext),
                        sharedPreferenceUtil.getWooToken(mContext), reason, feedbackType, null, null, new DataResponseListener() {
                            @Override
                            public void onFailure(int errorCode, Object errorBody, String message) {
                                Logs.i(TAG, "Delete account unsuccessful");
                                wooLoader.hide();
                            }

                            @Override
                            public void onSuccess(Object result) {

                                Logs.i(TAG, "Delete account successful");
                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                eventValue.put("DELETE_ACCOUNT", "Deleted");
                                // Both deletion events are recorded before any local data is
                                // wiped.
                                AppsFlyerLib.getInstance().logEvent(ActivitySettings.this, "DELETE_ACCOUNT", eventValue);
                                WooApplication.sendFirebaseEvent("DELETE_ACCOUNT", "DELETE_ACCOUNT", "Deleted");
                                ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnMatchCounter = true;
                                ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter = true;
                                CometChatManager.getInstance(ActivitySettings.this).doLogout(ActivitySettings.this);

                                clearAllNotifications(mContext);

                                ((WooApplication) WooApplication.getAppContext()).swipeCount = 0;
                                ((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout = 0;
                                ((WooApplication) WooApplication.getAppContext()).sDayCardSwipeCountForNotificationOptimisationGuide = 0;
                                sharedPreferenceUtil.deleteAllSharedPreferences(mContext);
                                ((WooApplication) WooApplication.getAppContext()).registerRequestDto = new RegisterRequestDto();
                                CacheManager.getSharedInstance().clearJSONCache(ActivitySettings.this);
                                FrescoUtility.clearEverything();
                                DAOManager.getInstance().deleteRealmDb(false);
                                LoginManager.getInstance().logOut();
                                Utility.clearFacebookCookies(
                                        FacebookSdk.getApplicationContext());
                                AccessToken.setCurrentAccessToken(null);
                                finish();
                                restartApplication();
                                wooLoader.hide();

                            }
                        });
    }

    /**
     * Disable confirmation, with yes on the positive button. Yes, when online, asks the server to
     * disable the account. On success, notifications, preferences, database, caches and Facebook
     * login are cleared and the app restarts. Unlike logout and delete, it leaves the chat session
     * and swipe counters alone.
     */
    private void showDisableDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext)
                .setMessage(getResources().getString(R.string.app_settings_disable_dialog_message))
                .setTitle(getResources().getString(R.string.app_settings_disable_dialog_title))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.app_settings_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (WooUtility.isOnline(mContext)) {
                            WooApplication.sendSwrveGAEvent("MyPrefAppSettings",
                                    "3-MyPreferences.MyPrefAppSettings.MAP_DisableAccount_Select_Yes");
                            WooApplication.sendFirebaseEvent("MyPrefApp_DisableAccount_Yes");

                            wooLoader.show();

                            PreferenceController.getInstance(mContext)
                                    .disableAccount(sharedPreferenceUtil.getWooUserId(mContext),
                                            sharedPreferenceUtil.getWooToken(mContext),
                                            new DataResponseListener() {

                                                @Override
                                                public void onFailure(int errorCode, Object errorBody, String message) {
                                                    Logs.i(TAG, "Disable account unsuccessful");
                                                    wooLoader.hide();
                                                }

                                                @Override
                                                public void onSuccess(Object result) {
                                                    clearAllNotifications(mContext);
                                                    ((WooApplication) WooApplication.getAppContext()).registerRequestDto = new RegisterRequestDto();
                                                    Logs.i(TAG, "Disable account successful");
                                                    sharedPreferenceUtil
                                                            .deleteAllSharedPreferences(mContext);
                                                    DAOManager.getInstance().deleteRealmDb(false);
                                                    CacheManager.getSharedInstance().clearJSONCache(ActivitySettings.this);
                                                    LoginManager.getInstance().logOut();
                                                    FrescoUtility.clearEverything();
                                                    Utility.clearFacebookCookies(
                                                            FacebookSdk.getApplicationContext());
                                                    AccessToken.setCurrentAccessToken(null);
                                                    finish();
                                                    restartApplication();
                                                    wooLoader.hide();

                                                }
                                            });

                        } else {
                            dialog.dismiss();
                            showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
                        }

                    }
                }).setNegativeButton(getResources().getString(R.string.app_settings_dialog_no),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(mContext, R.color.generic_red));
    }

    /**
     * Runs when the sheet confirms a language. It compares with the locale from start-up, so
     * picking the original language again does nothing. An interested-in gender is filled in first
     * because it is sent with the ages and locale. On success the screen closes and the app
     * restarts after 200 ms; on failure a generic error snackbar is shown.
     */
    @Override
    public void onLanguageSelectionSubmition() {
        String languageSelected = sharedPreferenceUtil.getSelectedLocaleFromPreference(this);
        if (!oldSelectedLocale.equalsIgnoreCase(languageSelected)) {
            tvSelectedLanguage.setText(languageSelected.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())
                    ? getString(R.string.lang_hindi) + " >" : languageSelected.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())
                    ? getString(R.string.lang_arabic) + " >" : languageSelected.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())
                    ? getString(R.string.lang_spanish) + " >" : getString(R.string.lang_eng) + " >");

            setInterestedGender();

            // An empty locale skips the server call, leaving only the label and gender updates.
            if (!languageSelected.equalsIgnoreCase("")) {
                wooLoader.show();
                PreferenceController.getInstance(mContext)
                        .saveAppPreferencesWithLocale(sharedPreferenceUtil.getWooUserId(mContext),
                                sharedPreferenceUtil.getUserMinAgeFromPreference(mContext),
                                sharedPreferenceUtil.getUserMaxAgeFromPreference(mContext),
                                sharedPreferenceUtil.getUserLoveFromPreference(mContext),
                                languageSelected, new DataResponseListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        WooApplication.sendFirebaseEvent("SETTING_LANGUAGE_SELECTED_"  + languageSelected );
                                        WooApplication.logEventsOnMixPanel("SETTING_LANGUAGE_SELECTED_" + languageSelected);

                                        // The new locale is applied and the locale-change flag
                                        // set, then the JSON cache, the refresh timestamps and the
                                        // stored matches with messages are cleared.
                                        ExtensionUtilKt.setAppLocale(ActivitySettings.this, languageSelected);
                                        SharedPreferenceUtil.getInstance().setLocaleLanguageChange(ActivitySettings.this, true);
                                        CacheManager.getSharedInstance().clearJSONCache(ActivitySettings.this);
                                        SharedPreferenceUtil.getInstance().clearAllUpdatedTimeToRefreshData(ActivitySettings.this);
                                        DAOManager.getInstance().deleteMatchDbWithMsg();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                wooLoader.hide();
                                                finish();
                                                restartApplication();
                                            }
                                        }, 200);

                                    }

                                    @Override
                                    public void onFailure(int errorCode, Object errorBody, String message) {
                                        wooLoader.hide();
                                        showSnackBar(getString(R.string.error_msg_generic));
                                    }
                                });
            }


        }
    }

    /**
     * Fills a missing or UNKNOWN interested-in gender with the opposite of the user's own gender.
     * Gender.valueOf throws if the stored own gender is null or not a constant name. Own genders
     * other than MALE and FEMALE leave the value unchanged, and it is written back in every case.
     */
    private void setInterestedGender() {
        String interestedIn = sharedPreferenceUtil.getUserLoveFromPreference(this);
        if (interestedIn == null || interestedIn.equals(WooUtility.Gender.UNKNOWN.toString())) {
            switch (WooUtility.Gender.valueOf(sharedPreferenceUtil.getUserGenderFromPrefernce(this))) {
                case MALE:
                    interestedIn = WooUtility.Gender.FEMALE.getValue();
                    break;
                case FEMALE:
                    interestedIn = WooUtility.Gender.MALE.getValue();
                    break;
            }
            sharedPreferenceUtil.updateUserLoveInPreference(this, interestedIn);
        }
    }

}
