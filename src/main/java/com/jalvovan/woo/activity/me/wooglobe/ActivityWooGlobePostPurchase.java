/*
 * An Android activity that shows the settings of a bought globe feature: an on/off switch,
 * location, community and religion rows, a profile-balance bar and one action button. A purchase
 * status read from MeController drives every branch: status 2 unlocks the rows and the balance,
 * status 1 shows a pending notice and snack bar, status 4 sends taps to the purchase screen, and 0
 * and 3 only raise an error toast. The switch position lives in a shared preference, and a
 * preference listener repaints the layout when it changes. Realm change listeners on the ethnicity
 * and religion lists refresh those rows. Results from the purchase, settings and globe-settings
 * screens come back through onActivityResult by request codes 146 to 150.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The activity is itself the switch's checked-change listener; setSwitchToState detaches and
 * re-attaches this listener, so a programmatic change does not re-enter onCheckedChanged.
 */
public class ActivityWooGlobePostPurchase extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "ActivityWooGlobePostPurchase";

    /**
     * The three action-button kinds: updateActionButton picks one and onClickBtnCTA branches on
     * it. Both switch on the literal values 0, 1 and 2, so renumbering these constants changes
     * both methods.
     */
    private static final int ACTION_TYPE_GET_WOO_GLOBE = 0;
    private static final int ACTION_TYPE_DISCOVER_WOO_GLOBE = 1;
    private static final int ACTION_TYPE_DISCOVER = 2;

    /**
     * Retention SOURCE keeps this marker out of the class file; here it only tags the
     * actionButtonType field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionButtonType {
    }

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;

    @BindView(R.id.containerGlobeSwitch)
    LinearLayout containerGlobeSwitch;

    @BindView(R.id.tvSwitchLabel)
    TextView tvSwitchLabel;

    @BindView(R.id.sBWooGlobe)
    SwitchCompat sBWooGlobe;

    @BindView(R.id.llLocationRow)
    RelativeLayout llLocationRow;

    @BindView(R.id.tvWGCommunityTitle)
    TextView tvWGCommunityTitle;

    @BindView(R.id.tvWGReligionTitle)
    TextView tvWGReligionTitle;

    @BindView(R.id.tvWGLocation)
    TextView tvWGLocation;

    @BindView(R.id.tvWGLocationTitle)
    TextView tvWGLocationTitle;

    @BindView(R.id.llCommunityRow)
    RelativeLayout llCommunityRow;

    @BindView(R.id.tvWGCommunity)
    TextView tvWGCommunity;

    @BindView(R.id.commmunitySeparator)
    View communitySeparator;

    @BindView(R.id.tvWGCommunityCount)
    TextView tvWGCommunityCount;

    @BindView(R.id.llReligionRow)
    RelativeLayout llReligionRow;

    @BindView(R.id.religionSeparator)
    View religionSeparator;

    @BindView(R.id.tvWGReligion)
    TextView tvWGReligion;

    @BindView(R.id.tvWGReligionCount)
    TextView tvWGReligionCount;

    @BindView(R.id.tvPurchasePendingStatus)
    TextView tvPurchasePendingStatus;

    @BindView(R.id.sbWGProfilesCounter)
    SeekBar sbWGProfilesCounter;

    @BindView(R.id.tvCounterLabel)
    TextView tvCounterLabel;

    @BindView(R.id.tvCounterRenew)
    TextView tvCounterRenew;

    @BindView(R.id.btnCTA)
    TextView btnCTA;

    @BindView(R.id.tvWGHeader)
    TextView tvWGHeader;

    @BindView(R.id.tvWGDiscoverSettings)
    TextView tvWGDiscoverSettings;

    private Resources mRes;
    private Realm realm;

    private String mWooId;

    private MeController mMeController;
    private SharedPreferenceUtil mSharedPreferenceUtils;
    private DashBoardUtils mDashBoardUtils;
    private WooGlobeRealmState mWooGlobeRealmState;
    private PurchaseProductStatus mWooGlobeRealmPurchaseStatus;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    /**
     * Starts at 4 but initializeSetup overwrites it from MeController before any UI code reads it;
     * onActivityResult later sets it to 2 or 1 after a purchase result.
     */
    int wooGlobePurchaseStatus = 4;
    /**
     * Index of the row or button that last sent the user to the purchase screen; 6 means none.
     * After a successful purchase only 0, 1 and 2 reopen a row, so the renew (5), CTA (4) and
     * switch (3) entries do nothing further.
     */
    int viewClicked = 6;
    @ActionButtonType
    int actionButtonType = ACTION_TYPE_DISCOVER_WOO_GLOBE;

    private SpannableStringBuilder discoverSettingsSSB;
    private ClickableSpan discoverSettingsClickableSpan;
    private ForegroundColorSpan discoverSettingsClickableSpanEnabledColorSpan, discoverSettingsClickableSpanDisabledColorSpan;
    /**
     * The span range covers the whole discover-settings text;
     * updateDiscoverSettingsClickableSpanColor reuses these bounds when it swaps the colour spans.
     */
    private int spanStartingIndex;
    private int spanEndingIndex;
    private boolean isDSFromMenuLeftPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woo_globe_post_purchase);
        ButterKnife.bind(this);

        // When true, the discover-settings link finishes this activity instead of opening
        // ActivitySettings.
        isDSFromMenuLeftPanel = getIntent().getBooleanExtra("intent_key_ds_from_menu_left_panel", false);
        // Row to open automatically; the default 6 matches none of the cases below, so no row is
        // opened.
        int pos = getIntent().getIntExtra("intent_key_post_settings", 6);

        // initializeSetup must run first because it loads the state objects the next two calls
        // read. addListeners runs last, so the initial setChecked in
        // updateUIWithWooGlobePurchaseState does not reach onCheckedChanged and write the
        // preference.
        initializeSetup();
        updateUIWithWooGlobePurchaseState();
        addListeners();

        //handle auto row selection as sent in the intent
        switch (pos) {
            // These cases go through the same path as a user tap, including the analytics events
            // and the purchase-status checks.
            case 0:
                onClickLocationRow();
                break;
            case 1:
                onClickCommunityRow();
                break;
            case 2:
                onClickReligionRow();
                break;
        }
    }

    private void initializeSetup() {
        mRes = getResources();
        mMeController = MeController.getInstance(this);
        mDashBoardUtils = DashBoardUtils.getInstance(this);
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();
        realm = RealmConnectionManager.getInstance().getRealmInstance();

        mWooId = mSharedPreferenceUtils.getWooUserId(this);
        // The purchase status, realm state and purchase-status object are read once here. Only
        // onActivityResult refreshes the status later; the realm lists are watched by the
        // listeners in addListeners.
        wooGlobePurchaseStatus = mMeController.getWooGlobePurchaseStatus();
        mWooGlobeRealmState = mMeController.getWooGlobeRealmPurchaseState(mWooId);
        mWooGlobeRealmPurchaseStatus = mMeController.getWooGlobeRealmPurchaseStatus();

        //set the header text to GONE as not required in case of the design in WooGlobePostPurchase scenraio
        tvWGHeader.setVisibility(View.GONE);

        //initially set the visibility of containers/froups to VISIBLE so that while toggling of profiles(sliders) the height can be calculated
        containerGlobeSwitch.setVisibility(View.VISIBLE);
        // The discover-settings text must be visible before setClickableTextForDiscoverSettings
        // gives it its spans.
        tvWGDiscoverSettings.setVisibility(View.VISIBLE);
        //set the clickable text view for discover settings
        setClickableTextForDiscoverSettings();

        //this listener is to disable the touch on seekBar.
        sbWGProfilesCounter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the seek bar only shows the balance and
                // cannot be dragged.
                return true;
            }
        });

        setUpToolBar();

    }

    private void setClickableTextForDiscoverSettings() {
        String strDiscoverSettings = getString(R.string.label_discover_settings);
        String fullText = getString(R.string.label_post_purchase_screen_discover_settings);
        discoverSettingsSSB = new SpannableStringBuilder(fullText);
        // The clickable span covers the full label from index 0 to its length, so tapping any part
        // of the text triggers it.
        spanStartingIndex = 0;
        spanEndingIndex = discoverSettingsSSB.length();

        discoverSettingsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "*** discoverSettingsClickableSpan called with isDSFromMenuLeftPanel : " + isDSFromMenuLeftPanel);
                // With the left-panel flag, tapping just closes this screen. Otherwise
                // ActivitySettings opens under request code 150, and onActivityResult then
                // re-reads the purchase status.
                if(isDSFromMenuLeftPanel) {
                    finish();
                }
                else {
                    final Intent intent = new Intent(ActivityWooGlobePostPurchase.this, ActivitySettings.class);
                    startActivityForResult(intent, 150);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // Keeps the link colour handling of the base span but drops the underline.
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };

        // Two colour spans are built once and swapped by updateDiscoverSettingsClickableSpanColor,
        // so the same objects can be removed later by reference.
        discoverSettingsClickableSpanEnabledColorSpan = new ForegroundColorSpan(getTextColor(R.color.text_wg_blue));
        discoverSettingsClickableSpanDisabledColorSpan = new ForegroundColorSpan(getTextColor(R.color.text_wg_blue_disabled));
        // Only the clickable span is attached here; a colour span is added on the first
        // updateLayoutAppearanceBasedOnSwitchStatus call.
        discoverSettingsSSB.setSpan(discoverSettingsClickableSpan, spanStartingIndex, spanEndingIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWGDiscoverSettings.setText(discoverSettingsSSB);
        // LinkMovementMethod is what sends taps on the text to the ClickableSpan's onClick.
        tvWGDiscoverSettings.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateDiscoverSettingsClickableSpanColor(boolean toBeEnabled) {
        // Removes the span for the other state and attaches the requested one over the same range.
        // Removing a span that is not attached has no effect, so the first call works. Passing
        // true detaches the disabled span and attaches the enabled one.
        discoverSettingsSSB.removeSpan(toBeEnabled ? discoverSettingsClickableSpanDisabledColorSpan : discoverSettingsClickableSpanEnabledColorSpan);
        discoverSettingsSSB.setSpan(toBeEnabled ? discoverSettingsClickableSpanEnabledColorSpan : discoverSettingsClickableSpanDisabledColorSpan, spanStartingIndex, spanEndingIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The builder is set on the view again so the changed span is shown.
        tvWGDiscoverSettings.setText(discoverSettingsSSB);
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here. The title is hidden because tvScreenTitle shows it instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.label_woo_globe_settings);

        // The window flag and status-bar colour calls run only when the utility's version check
        // passes.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    private void updateUIWithWooGlobePurchaseState() {
        Logs.d(TAG, "*** updateUIWithWooGlobePurchaseState() called ***");
        // Fields are refreshed in a fixed order: the pending notice, the switch state and whether
        // it is enabled, the three rows, the row icons, the balance bar, and finally colours and
        // the button label, which depend on the switch preference.
        handleGlobePendingStatusVisibility();

        //update wooGlobe switchState
        sBWooGlobe.setChecked(mSharedPreferenceUtils.getWooGlobeSwitchState(this) == 1);

        //hide/enable switch in case of discoverInProgress
        sBWooGlobe.setEnabled(!mSharedPreferenceUtils.isDiscoverInProgress(this));

        //update location row values
        updateWGLocationRow();

        //update community row values
        updateWGCommunityRow(mWooGlobeRealmState.getEthnicity());

        //update religion row values
        updateWGReligionRow(mWooGlobeRealmState.getReligion());

        //update location, community, religion drawable valus
        updateLocationCommunityReligionDrawable();

        //refresh the ProfileCounter View (RENEW)/Balance in particular.
        refreshProfileCounterView();

        //update layout appearance based on switchStatus
        updateLayoutAppearanceBasedOnSwitchStatus();
    }

    private void handleGlobePendingStatusVisibility() {
        // Status 1 is the pending state: onActivityResult sets it for the two pending transaction
        // results.
        if (wooGlobePurchaseStatus == 1)
            tvPurchasePendingStatus.setVisibility(View.VISIBLE);
        else
            tvPurchasePendingStatus.setVisibility(View.GONE);
    }

    private void updateWGLocationRow() {
        Logs.d(TAG, "*** updateWGLocationRow() called ***");
        try {
            // Any exception from the utility is printed and ignored, so the location row keeps its
            // previous text.
            mDashBoardUtils.updateWGLocationRow(tvWGLocation, mWooGlobeRealmState.getCity(), mWooGlobeRealmState.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWGCommunityRow(RealmList<SelectedRealmTag> mWooGlobeEthnicity) {
        Logs.d(TAG, "*** updateWGCommunityRow() called ***");
        // Also called by communityListChangeListener with the changed list, so the row follows
        // Realm updates without reloading the state object.
        mDashBoardUtils.updateWGCommunityView(this, tvWGCommunity, tvWGCommunityCount, mWooGlobeEthnicity, mRes);
    }

    private void updateWGReligionRow(RealmList<SelectedRealmTag> mWooGlobeReligion) {
        Logs.d(TAG, "*** updateWGReligionRow() called ***");
        mDashBoardUtils.updateWGRelgionView(this, tvWGReligion, tvWGReligionCount, mWooGlobeReligion, mRes);
    }

    private void updateLocationCommunityReligionDrawable() {
        Logs.d(TAG, "*** updateLocationCommunityReligionDrawable() called ***");
        // Only status 2 shows the next arrow; every other status shows a lock on all three rows.
        if (wooGlobePurchaseStatus == 2) {
            tvWGLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_me_arrow_next, 0);
            tvWGCommunity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_me_arrow_next, 0);
            tvWGReligion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_me_arrow_next, 0);
        } else {
            tvWGLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_woo_globe_lock, 0);
            tvWGCommunity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_woo_globe_lock, 0);
            tvWGReligion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_woo_globe_lock, 0);
        }
    }

    private void refreshProfileCounterView() {
        Logs.d(TAG, "*** refreshProfileCounterView() called ***");
        if (wooGlobePurchaseStatus == 2) {
            // The bar's maximum is the number of profiles the purchase serves, and its progress is
            // the remaining balance.
            int maxProfiles = mWooGlobeRealmPurchaseStatus.getMaxProfileServed();

            sbWGProfilesCounter.setMax(maxProfiles);
            tvCounterLabel.setText(R.string.label_profile_balance);
            tvCounterRenew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // Balance is served minus swiped; for example, a maximum of 100 with 30 swiped gives
            // progress 70 and the text "70".
            int profileBalance = maxProfiles - mWooGlobeRealmPurchaseStatus.getProfileSwiped();
            // From API level 24 the two-argument setProgress animates the change; older levels set
            // it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sbWGProfilesCounter.setProgress(profileBalance, true);
            } else {
                sbWGProfilesCounter.setProgress(profileBalance);
            }

            if (profileBalance > 0) {
                tvCounterRenew.setText(String.valueOf(profileBalance));
            }
        } else {
            // Any status other than 2 shows the renew label with its icon and an empty bar.
            tvCounterLabel.setText(R.string.label_globe_balance);
            tvCounterRenew.setText(R.string.label_renew);
            tvCounterRenew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wooglobe_renew, 0, 0, 0);

            sbWGProfilesCounter.setProgress(0);
        }
    }

    private void updateLayoutAppearanceBasedOnSwitchStatus() {
        Logs.d(TAG, "*** updateLayoutAppearanceBasedOnSwitchStatus() called ***");
        // The state comes from the stored preference rather than the switch widget, so this works
        // when called from the preference listener. Every row, separator, label and the bar switch
        // between the enabled and the 50% or disabled colours.
        boolean isSwitchOn = (mSharedPreferenceUtils.getWooGlobeSwitchState(this) == 1);
        tvSwitchLabel.setTextColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_color_dark_50));

        tvWGLocationTitle.setTextColor(isSwitchOn ? getTextColor(R.color.text_color_dark) : getTextColor(R.color.text_color_dark_50));
        tvWGLocation.setTextColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_color_dark_50));

        tvWGCommunityTitle.setTextColor(isSwitchOn ? getTextColor(R.color.text_color_dark) : getTextColor(R.color.text_color_dark_50));
        tvWGCommunity.setTextColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_color_dark_50));
        tvWGCommunityCount.setTextColor(isSwitchOn ? getTextColor(R.color.text_color_light) : getTextColor(R.color.text_color_light_50));
        communitySeparator.setBackgroundColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_wg_blue_disabled));

        tvWGReligionTitle.setTextColor(isSwitchOn ? getTextColor(R.color.text_color_dark) : getTextColor(R.color.text_color_dark_50));
        tvWGReligion.setTextColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_color_dark_50));
        tvWGReligionCount.setTextColor(isSwitchOn ? getTextColor(R.color.text_color_light) : getTextColor(R.color.text_color_light_50));
        religionSeparator.setBackgroundColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_wg_blue_disabled));

        tvWGDiscoverSettings.setTextColor(isSwitchOn ? getTextColor(R.color.text_color_dark) : getTextColor(R.color.text_color_dark_50));
        // Recolours the link part of the discover-settings text, which its foreground span
        // controls over the base text colour set just above.
        updateDiscoverSettingsClickableSpanColor(isSwitchOn);

        tvCounterLabel.setTextColor(getTextColor(isSwitchOn ? R.color.wg_counter_label_enabled : R.color.wg_counter_label_disabled));
        tvCounterRenew.setTextColor(isSwitchOn ? getTextColor(R.color.text_wg_blue) : getTextColor(R.color.text_wg_blue_disabled));
        // New progress and thumb drawables are set for each state instead of tinting.
        sbWGProfilesCounter.setProgressDrawable(ContextCompat.getDrawable(this, isSwitchOn ? R.drawable.wg_seek_bar_enabled : R.drawable.wg_seek_bar_disabled));
        sbWGProfilesCounter.setThumb(ContextCompat.getDrawable(this, isSwitchOn ? R.drawable.sb_thumb_enabled : R.drawable.sb_thumb_disabled));

        // The switch state picks the button label only when the status is 2.
        updateActionButton(isSwitchOn);
    }

    private void updateActionButton(boolean isSwitchOn) {
        Logs.d(TAG, "*** updateActionButton() ***");
        if (wooGlobePurchaseStatus == 2) {
            // Status 2 with the switch on gives DISCOVER_WOO_GLOBE (1), and with it off gives
            // DISCOVER (2). Any other status gives GET_WOO_GLOBE (0), whatever the switch is.
            actionButtonType = isSwitchOn ? ACTION_TYPE_DISCOVER_WOO_GLOBE : ACTION_TYPE_DISCOVER;
        } else {
            actionButtonType = ACTION_TYPE_GET_WOO_GLOBE;
        }
        Logs.d(TAG, "--- actionButtonType : " + actionButtonType);

        switch (actionButtonType) {
            case 0://means action is - ACTION_TYPE_GET_WOO_GLOBE
                btnCTA.setText(R.string.btn_label_get_woo_globe);
                break;
            case 1://means action is - ACTION_TYPE_DISCOVER_WOO_GLOBE
                btnCTA.setText(R.string.btn_label_discover_globe);
                break;
            case 2://means action is - ACTION_TYPE_DISCOVER
                btnCTA.setText(R.string.btn_label_discover);
                break;
        }
    }

    private void addListeners() {
        // Everything attached here is detached in removeListeners from onDestroy; the Realm
        // listeners hold this activity through the anonymous classes.
        sBWooGlobe.setOnCheckedChangeListener(this);
        addSwitchPreferenceChangeListener();

        // The listener fields are created by field initializers when the object is built, so they
        // are already non-null when onCreate reaches this point.
        mWooGlobeRealmState.getEthnicity().addChangeListener(communityListChangeListener);
        mWooGlobeRealmState.getReligion().addChangeListener(religionListChangeListener);
    }

    private void addSwitchPreferenceChangeListener() {
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // A null key is ignored, and so is every key other than the two below.
                if (key != null) {
                    switch (key) {
                        case "sp_key_woo_globe_switch_state":
                            Logs.d(TAG, "*** addSwitchPreferenceChangeListener called for SP_KEY_WOO_GLOBE_SWITCH_STATE ***");
                            // The switch is updated through setSwitchToState so this preference
                            // update does not re-enter onCheckedChanged, followed by a full
                            // repaint of colours and the button.
                            setSwitchToState(mSharedPreferenceUtils.getWooGlobeSwitchState(ActivityWooGlobePostPurchase.this) == 1);
                            updateLayoutAppearanceBasedOnSwitchStatus();
                            break;
                        case "sp_key_is_discover_in_progress":
                            Logs.d(TAG, "*** addSwitchPreferenceChangeListener called for SP_KEY_IS_DISCOVER_IN_PROGRESS ***");
                            // While a discover is in progress the switch cannot be toggled; this
                            // keeps it in step with the same check made in
                            // updateUIWithWooGlobePurchaseState.
                            sBWooGlobe.setEnabled(!mSharedPreferenceUtils.isDiscoverInProgress(ActivityWooGlobePostPurchase.this));
                            break;
                    }
                }
            }
        };

        // Registered on the "pref_user_profile" file; unregistered with the same listener object
        // in removeListeners.
        getSharedPreferences("pref_user_profile", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Both Realm listeners pass the changed list to the matching row updater; requests 148 and 149
     * rely on them instead of handling a result.
     */
    private RealmChangeListener<RealmList<SelectedRealmTag>> communityListChangeListener = new RealmChangeListener<RealmList<SelectedRealmTag>>() {
        @Override
        public void onChange(RealmList<SelectedRealmTag> ethnicity) {
            updateWGCommunityRow(ethnicity);
        }
    };

    private RealmChangeListener<RealmList<SelectedRealmTag>> religionListChangeListener = new RealmChangeListener<RealmList<SelectedRealmTag>>() {
        @Override
        public void onChange(RealmList<SelectedRealmTag> religion) {
            updateWGReligionRow(religion);
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logs.d(TAG, "*** OnCheckedChanged called for WOO-GLOBE switch with state : " + isChecked);
        // Turning the switch on is accepted only for status 2, where the preference is written.
        // For statuses 1 and 4 the switch is forced back off; status 4 also opens the purchase
        // screen with highlight index 3. Statuses 0 and 3 only log and toast and leave the switch
        // on.
        if (isChecked) {
            switch (wooGlobePurchaseStatus) {
                case 0:
                case 3:
                    Logs.e(TAG, "***** This (PRE PURCHASE CONSTANTS) will never happen as this is a WooGlobe postPurchase screen ********");
                    Toast.makeText(this, "This (PRE PURCHASE CONSTANTS) will never happen as this is a WooGlobe postPurchase screen", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    showWooGlobePurchasePendingSnackBar();
                    setSwitchToState(false);
                    break;
                case 2:
                    mSharedPreferenceUtils.setWooGlobeSwitchState(this, 1);
                    break;
                case 4:
                    setSwitchToState(false);
                    openWooGlobePurchaseActivity(3, "DEFAULT");
                    break;
            }
        } else {
            // Turning the switch off always writes 0, whatever the purchase status.
            mSharedPreferenceUtils.setWooGlobeSwitchState(this, 0);
        }
    }

    //set the switch to given state. and also removeing the listeners and adding back again.
    private void setSwitchToState(boolean isOn) {
        Logs.d(TAG, "*** setSwitchToState() called with isChecked : " + isOn);
        // Removing the listener before setChecked keeps this programmatic change from calling
        // onCheckedChanged and writing the preference again.
        sBWooGlobe.setOnCheckedChangeListener(null);
        sBWooGlobe.setChecked(isOn);
        sBWooGlobe.setOnCheckedChangeListener(this);
    }

    private int getTextColor(@ColorRes int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    private void openWooGlobePurchaseActivity(int viewIndexToBeHighlighted, String scrollFromCurrentItem) {
        // Records which entry started the purchase so handleWooGlobeSuccessfulPurchaseState can
        // reopen the matching row after a successful result under request code 146.
        this.viewClicked = viewIndexToBeHighlighted;
        final Intent intent = mDashBoardUtils.getBuyWooGlobeActivityIntent(this, scrollFromCurrentItem);
        startActivityForResult(intent, 146);
    }

    private void handleWooGlobeSuccessfulPurchaseState() {
        Logs.d(TAG, "*** handleWooGlobeSuccessfulPurchaseState() called ***");
        // After a purchase the balance, row icons and button are redrawn, and the button is given
        // the switch-on label. If the user entered from a row (viewClicked 0 to 2), that row is
        // then opened, now under status 2.
        refreshProfileCounterView();
        updateLocationCommunityReligionDrawable();
        updateActionButton(true);

        //also handle activity results(purchase/new selection) of location/community/religion screens if any.
        switch (viewClicked) {
            // For example, tapping the community row while status is 4 sets viewClicked to 1 and
            // opens the purchase screen. A SUCCESS result then sets status 2 and this case opens
            // WooGlobeSettingsActivity on tab 1.
            case 0:
            case 1:
            case 2:
                handleLocationCommunityReligionRowClick(viewClicked);
                break;
        }
    }

    @OnClick(R.id.llLocationRow)
    public void onClickLocationRow() {
        // Each row tap sends the same analytics pair, then stores its index and uses the shared
        // handler.
        WooApplication.sendSwrveGAEvent("WooGlobePostPurchase", "WGPost_Location_Tap");
        WooApplication.sendFirebaseEvent("WGPost_Location_Tap");
        viewClicked = 0;
        handleLocationCommunityReligionRowClick(viewClicked);
    }

    @OnClick(R.id.llCommunityRow)
    public void onClickCommunityRow() {
        WooApplication.sendSwrveGAEvent("WooGlobePostPurchase", "WGPost_Community_Tap");
        WooApplication.sendFirebaseEvent("WGPost_Community_Tap");
        viewClicked = 1;
        handleLocationCommunityReligionRowClick(viewClicked);
    }

    @OnClick(R.id.llReligionRow)
    public void onClickReligionRow() {
        WooApplication.sendSwrveGAEvent("WooGlobePostPurchase", "WGPost_Religion_Tap");
        WooApplication.sendFirebaseEvent("WGPost_Religion_Tap");
        viewClicked = 2;
        handleLocationCommunityReligionRowClick(viewClicked);
    }

    @OnClick(R.id.tvCounterRenew)
    public void onClickRenewGlobe() {
        // Only status 4 opens the purchase screen, with highlight index 5; status 1 shows the
        // pending snack bar and status 2 matches no case.
        switch (wooGlobePurchaseStatus) {
            case 0:
            case 3:
                Toast.makeText(this, "ERROR :: PrePending/PreNon-Purchased State must not be set for GlobePostPurchaseActivity", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                showWooGlobePurchasePendingSnackBar();
                break;
            case 4:
                WooApplication.sendSwrveGAEvent("WooGlobePostPurchase", "WGPost_RENEW_CTA");
                WooApplication.logEventsOnMixPanel("Wooglobe_renew");
                openWooGlobePurchaseActivity(5, "DEFAULT");
                break;
        }
    }

    @OnClick(R.id.btnCTA)
    public void onClickBtnCTA() {
        // Button 1 returns result 222 and button 2 returns 211 to the caller before finishing.
        // Button 0 opens the purchase screen only for status 4; status 1 shows the pending snack
        // bar and other statuses do nothing.
        switch (actionButtonType) {
            case 0://means action is - ACTION_TYPE_GET_WOO_GLOBE
                switch (wooGlobePurchaseStatus) {
                    case 4:
                        WooApplication.sendSwrveGAEvent("WooGlobePostPurchase", "WGPost_Get_Globe_CTA");
                        WooApplication.logEventsOnMixPanel("Wooglobe_cta");
                        openWooGlobePurchaseActivity(4, "DEFAULT");
                        break;
                    case 1:
                        showWooGlobePurchasePendingSnackBar();
                        break;
                }
                break;

            case 1://means action is - ACTION_TYPE_DISCOVER_WOO_GLOBE
                setResult(222);
                finish();
                break;

            case 2://means action is - ACTION_TYPE_DISCOVER
                setResult(211);
                finish();
                break;
        }
    }

    /**
     * @param viewIndex , 0 - LOCATION, 1 - COMMUNITY, 2 - RELIGION
     */
    private void handleLocationCommunityReligionRowClick(int viewIndex) {
        Logs.d(TAG, "*** handleLocationCommunityReligionRowClick() called ***");
        // Status 2 opens WooGlobeSettingsActivity on the tab matching the row, using request codes
        // 147, 148 and 149. Status 4 opens the purchase screen with the row index as the highlight
        // and a scroll hint. Status 1 shows the pending snack bar.
        switch (wooGlobePurchaseStatus) {
            case 0:
            case 3:
                Logs.e(TAG, "***** This (PRE PURCHASE CONSTANTS) will never happen as this is a WooGlobe postPurchase screen ********");
                Toast.makeText(this, "This (PRE PURCHASE CONSTANTS) will never happen as this is a WooGlobe postPurchase screen", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                showWooGlobePurchasePendingSnackBar();
                break;
            case 2:
                switch (viewIndex) {
                    case 0:
                        Intent intentLoc = new Intent(this, WooGlobeSettingsActivity.class);
                        intentLoc.putExtra("wooGlobe_settings_tab", 0);
                        startActivityForResult(intentLoc, 147);
                        break;
                    case 1:
                        Intent intentCommunity = new Intent(this, WooGlobeSettingsActivity.class);
                        intentCommunity.putExtra("wooGlobe_settings_tab", 1);
                        startActivityForResult(intentCommunity, 148);
                        break;
                    case 2:
                        Intent intentReligion = new Intent(this, WooGlobeSettingsActivity.class);
                        intentReligion.putExtra("wooGlobe_settings_tab", 2);
                        startActivityForResult(intentReligion, 149);
                        break;
                }
                break;
            case 4:
                switch (viewIndex) {
                    case 0:
                        // openWooGlobePurchaseActivity stores the index in viewClicked, so a
                        // successful purchase brings the user back to this row.
                        WooApplication.logEventsOnMixPanel("Wooglobe_cummulative_setting");
                        openWooGlobePurchaseActivity(viewIndex, "LOCATION");
                        break;
                    case 1:
                        WooApplication.logEventsOnMixPanel("Wooglobe_cummulative_setting");
                        openWooGlobePurchaseActivity(viewIndex, "DEFAULT");
                        break;
                    case 2:
                        WooApplication.logEventsOnMixPanel("Wooglobe_cummulative_setting");
                        openWooGlobePurchaseActivity(viewIndex, "COMMUNITY");
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void showWooGlobePurchasePendingSnackBar() {
        showSnackBar(R.string.message_pending_transaction_woo_globe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 146:
                //user has not bought the product

                if (resultCode == RESULT_CANCELED) {
                    // Cancelling clears the remembered entry so a later success does not reopen an
                    // old row.
                    viewClicked = 6;
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                    return;
                }

                // The transaction status is read from the result intent. Any status other than
                // SUCCESS or the two pending values leaves the screen unchanged.
                PurchaseUtils.TransactionStatus status = PurchaseUtils.TransactionStatus.detachFrom(data);
                switch (status) {
                    case SUCCESS:
                        //done with NEW or RENEW Globe purchase. handle UI for success psp.
                        wooGlobePurchaseStatus = 2;
                        handleWooGlobeSuccessfulPurchaseState();
                        break;

                    case PENDING_WOO_SERVER:
                    case PENDING_PG:
                        viewClicked = 6;
                        // A pending result marks the status as 1, so later taps on rows, renew or
                        // the button show the pending snack bar.
                        wooGlobePurchaseStatus = 1;
                        showWooGlobePurchasePendingSnackBar();
                        handleGlobePendingStatusVisibility();
                        break;

                    default:
                        break;
                }
                break;


            case 147:
                if (resultCode == RESULT_OK) {
                    //update the location view.
                    updateWGLocationRow();
                }
                break;

            case 148:
            case 149:
                //do nothing as change listeners already handles the data update.
                break;

            case 150:
                // On return from ActivitySettings the status is re-read only when it is not
                // already 2. Becoming 2 turns the switch on and redraws the counter, icons and
                // colours; becoming 1 shows the pending notice.
                if (wooGlobePurchaseStatus != 2) {
                    wooGlobePurchaseStatus = mMeController.getWooGlobePurchaseStatus();
                    if (wooGlobePurchaseStatus == 2) {
                        // Turning the switch on here bypasses onCheckedChanged, so the stored
                        // switch preference is written directly.
                        mSharedPreferenceUtils.setWooGlobeSwitchState(this, 1);
                        setSwitchToState(true);
                        refreshProfileCounterView();
                        updateLocationCommunityReligionDrawable();
                        updateLayoutAppearanceBasedOnSwitchStatus();
                    } else if (wooGlobePurchaseStatus == 1) {
                        handleGlobePendingStatusVisibility();
                    }
                }

                break;

            default:
                // Request codes not listed here go to BaseActivity's handling.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void removeListeners() {
        // The switch listener is removed first so nothing changes the preference while the screen
        // is being torn down.
        sBWooGlobe.setOnCheckedChangeListener(null);
        getSharedPreferences("pref_user_profile", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);

        // Both listeners are removed from the same lists they were added to, which are taken from
        // mWooGlobeRealmState again.
        if (communityListChangeListener != null) {
            mWooGlobeRealmState.getEthnicity().removeChangeListener(communityListChangeListener);
        }
        if (religionListChangeListener != null) {
            mWooGlobeRealmState.getReligion().removeChangeListener(religionListChangeListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy, while the realm state object and
        // preferences are still reachable from this activity.
        removeListeners();

        //will allow GC to claim all three.
        discoverSettingsSSB.clear();
        discoverSettingsClickableSpan = null;
        discoverSettingsClickableSpanEnabledColorSpan = null;
        discoverSettingsClickableSpanDisabledColorSpan = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button, so it follows the same path as
            // a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
