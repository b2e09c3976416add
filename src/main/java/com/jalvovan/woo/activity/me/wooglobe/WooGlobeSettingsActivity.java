/*
 * Shows a settings screen with three tabs (location, ethnicity, religion), whose fragments are all
 * added to one container and then switched by hiding and showing them. It saves the edits when the
 * apply bar is tapped. onCreate reads the starting tab from the intent, binds the views, and
 * fetches the controller and preferences before building the tabs, because tab switching needs
 * both the views and mCurrentTab. mCurrentTab holds the tag of the visible tab, and tab clicks
 * compare against it to skip needless transactions. On apply, ethnicity and religion selections
 * are written through MeController only when they changed, and the location fragment reports its
 * own changes; the screen closes with RESULT_OK only for a location change.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.wooglobe.EthnicityFragment;
import com.jalvovan.woo.fragment.wooglobe.LocationFragment;
import com.jalvovan.woo.fragment.wooglobe.ReligionFragment;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import io.realm.RealmResults;

public class WooGlobeSettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;

    @BindView(R.id.locationTab)
    ImageButton mLocationTab;

    @BindView(R.id.ethnicityTab)
    ImageButton mEthnicityTab;

    @BindView(R.id.religionTab)
    ImageButton mReligionTab;

    @BindView(R.id.realtabcontent)
    FrameLayout mTabContent;

    @BindView(R.id.llApply)
    LinearLayout mApplyButton;

    /**
     * These strings serve both as fragment-manager tags and as the values of mCurrentTab, so the
     * two must stay equal.
     */
    final String TAG_LOCATION_TAB = "locationTab";
    final String TAG_ETHNICITY_TAB = "ethnicityTab";
    final String TAG_RELIGION_TAB = "religionTab";

    /**
     * Set from the intent extra and updated on every tab switch by setTabContent.
     */
    private String mCurrentTab;

    private LocationFragment mLocationFragment;

    private ReligionFragment mReligionFragment;

    private EthnicityFragment mEthnicityFragment;

    private MeController meController;

    private SharedPreferenceUtil mSharedPreferenceUtil;

    /**
     * One handler serves all four clickable views and dispatches on the clicked view's id; the
     * generated binding class wires it up.
     */
    @OnClick({R.id.locationTab, R.id.ethnicityTab, R.id.religionTab, R.id.llApply})
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.locationTab: {
                // Tapping the tab that is already shown does nothing, so no redundant transaction
                // is committed.
                if (!mCurrentTab.equals(TAG_LOCATION_TAB)) {
                    setTabContent(TAG_LOCATION_TAB);
                }
                break;
            }

            case R.id.ethnicityTab: {
                if (!mCurrentTab.equals(TAG_ETHNICITY_TAB)) {
                    setTabContent(TAG_ETHNICITY_TAB);
                }
                break;
            }

            case R.id.religionTab: {
                if (!mCurrentTab.equals(TAG_RELIGION_TAB)) {
                    setTabContent(TAG_RELIGION_TAB);
                }
                break;
            }
            case R.id.llApply: {
                // Tracks ethnicity and religion changes only; location is tracked on its own
                // because it alone decides the result code.
                boolean anyChangesApplied = false;
                // The selection is read once and passed to both the change check and the update,
                // so both act on the same results.
                RealmResults<RealmTag> realmSelectedEthnicities =
                        meController.getSelectedEthnicities();
                if (meController.isAnyChangeInSelectedEthnicities(realmSelectedEthnicities)) {
                    meController.updateSelectedEthnicitiesInDb(realmSelectedEthnicities);
                    anyChangesApplied = true;
                }
                RealmResults<RealmTag> realmSelectedReligions =
                        meController.getSelectedReligions();
                if (meController.isAnyChangeInSelectedReligions(realmSelectedReligions)) {
                    meController.updateSelectedReligionsInDb(realmSelectedReligions);
                    anyChangesApplied = true;
                }
                // Called on every apply, whatever the two checks above found.
                boolean anyLocationChangesApplied = mLocationFragment.locationChangesApplied();
                // The two preference writes happen only when at least one of the three areas
                // changed; with no change, neither is touched.
                if (anyChangesApplied || anyLocationChangesApplied) {
                    // Any applied change turns the globe switch on
                    mSharedPreferenceUtil.setWooGlobeSwitchState(this, 1);
                    mSharedPreferenceUtil.setFlagForWooGlobeUpdatedSettings(this, true);
                }

                // Only a location change yields RESULT_OK; an ethnicity-only or religion-only
                // change finishes with the default canceled result.
                if (anyLocationChangesApplied) {
                    setResult(Activity.RESULT_OK);
                }
                // Apply always closes the screen, whether or not anything changed.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globe_settings);
        // Must run before setUpTabs, which passes mCurrentTab to setTabContent; it only reads the
        // intent, so it can run before binding.
        extractDataFromBundle();
        // Binding must come before anything that touches the views.
        ButterKnife.bind(this);
        initializeSetups();
        setUpToolBar();
        // Only the tab button is hidden; the religion fragment is still created and added to the
        // container.
        showOrHideReligionTab(!SharedPreferenceUtil.getInstance().isReligionNeedToHide(this));
        setUpTabs();
    }

    private void showOrHideReligionTab(boolean show){
        mReligionTab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initializeSetups() {
        // Both are singletons, fetched once here and used when apply is tapped.
        meController = MeController.getInstance(this);
        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        // The home button shows a close icon, and its press goes through onOptionsItemSelected to
        // onBackPressed, which leaves without applying anything.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_match_close_black);

        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.label_globe_settings);
        // Status bar colouring runs only when this version check passes; the bar colour takes
        // effect only with system bar backgrounds drawn and the translucent status flag cleared.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }


    private void setUpTabs() {
        mLocationFragment = (LocationFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_LOCATION_TAB);
        // After recreation the fragment manager has already restored the fragments by tag, so
        // adding new ones would stack duplicates in the container; the location fragment serves as
        // the marker for all three.
        if (mLocationFragment != null) {
            // Restored after recreation: reuse the fragments already in the container.
            mReligionFragment = (ReligionFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_RELIGION_TAB);
            mEthnicityFragment = (EthnicityFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAG_ETHNICITY_TAB);
            // mCurrentTab here is the one read again from the intent in onCreate, so the restored
            // screen opens on the intent's tab.
            setTabContent(mCurrentTab);
            return;
        }
        mLocationFragment = new LocationFragment();
        mReligionFragment = new ReligionFragment();
        mEthnicityFragment = new EthnicityFragment();

        // All three fragments are added in one transaction; commitAllowingStateLoss does not throw
        // if state was already saved, but such a commit can be lost.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.realtabcontent, mLocationFragment, TAG_LOCATION_TAB)
                .add(R.id.realtabcontent, mEthnicityFragment, TAG_ETHNICITY_TAB)
                .add(R.id.realtabcontent, mReligionFragment, TAG_RELIGION_TAB).commitAllowingStateLoss();

        // Queued after the add transaction and run in order, so the two tabs that were not chosen
        // are hidden right after being added.
        setTabContent(mCurrentTab);
    }

    /**
     * Shows one fragment, hides the other two, and colours the chosen tab white and the others
     * with the list background. Any tag other than ethnicity or location falls into the religion
     * branch; for example, "religionTab" reaches the else branch.
     */
    private void setTabContent(String tabName) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (tabName.equals(TAG_ETHNICITY_TAB)) {
            mCurrentTab = TAG_ETHNICITY_TAB;
            mLocationTab.setBackgroundResource(R.color.question_list_bg);
            mEthnicityTab.setBackgroundResource(R.color.white);
            mReligionTab.setBackgroundResource(R.color.question_list_bg);
            fragmentTransaction.hide(mLocationFragment)
                    .hide(mReligionFragment)
                    .show(mEthnicityFragment).commitAllowingStateLoss();
        } else if (tabName.equals(TAG_LOCATION_TAB)) {
            mCurrentTab = TAG_LOCATION_TAB;
            mLocationTab.setBackgroundResource(R.color.white);
            mEthnicityTab.setBackgroundResource(R.color.question_list_bg);
            mReligionTab.setBackgroundResource(R.color.question_list_bg);
            fragmentTransaction
                    .show(mLocationFragment)
                    .hide(mReligionFragment)
                    .hide(mEthnicityFragment).commitAllowingStateLoss();
        } else {
            mCurrentTab = TAG_RELIGION_TAB;
            mLocationTab.setBackgroundResource(R.color.question_list_bg);
            mEthnicityTab.setBackgroundResource(R.color.question_list_bg);
            mReligionTab.setBackgroundResource(R.color.white);
            fragmentTransaction
                    .hide(mLocationFragment)
                    .show(mReligionFragment)
                    .hide(mEthnicityFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Leaving by back or home skips the apply logic, so unapplied edits are dropped.
                WooGlobeSettingsActivity.this.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void extractDataFromBundle() {
        // The extra maps 0 to location (also the default when the extra is absent), 1 to ethnicity
        // and 2 to religion; any other value leaves mCurrentTab as it was.
        int defaultTabIndex = getIntent().getIntExtra("wooGlobe_settings_tab",
                0);
        switch (defaultTabIndex) {
            case 0: {
                mCurrentTab = TAG_LOCATION_TAB;
                break;
            }
            case 1: {
                mCurrentTab = TAG_ETHNICITY_TAB;
                break;
            }
            case 2: {
                mCurrentTab = TAG_RELIGION_TAB;
                break;
            }
        }
    }
}
