/*
 * Guide screen that points the user to one of two phone settings screens, picked by a device-maker
 * string: battery-optimisation exemption when the string is "onePlus" in any case, otherwise a
 * vendor auto-start screen. onCreate marks the popup as shown in shared preferences, reads the
 * maker string from saved state or the launching intent, then styles the toolbar and sets the
 * button text and animated image for that maker. The positive button opens the chosen settings
 * flow. Every way out (positive, later, toolbar close, back) sends a Firebase event and ends in
 * exitGuideScreen.
 */
package com.jalvovan.woo.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

public class ActivityNotificationOptimisationGuide extends BaseActivity {
    private final String TAG = "ActivityNotificationOptimisationGuide";

    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;
    @BindView(R.id.btnActionPositive)
    TextView btnActionPositive;
    @BindView(R.id.sdvGif)
    SimpleDraweeView sdvGif;


    /**
     * Set once in updateUIForGivenManufacturer and read again by the click handler, so the flow
     * launched matches the button text and image the user was shown.
     */
    private boolean isBatteryOptimisationRequired;
    /**
     * Must be non-null by the time updateUIForGivenManufacturer runs, since it calls
     * equalsIgnoreCase on this value.
     */
    private String deviceManufacturer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_optimise_guide);
        ButterKnife.bind(this);
        // Written as soon as the screen is created, before the user picks anything, so leaving by
        // back or close still counts as shown.
        SharedPreferenceUtil.getInstance().updateFlagForShownNotificationOptimisationPopUp(getApplicationContext(),
                true);
        // On recreation, such as after rotation, the saved bundle is used instead of the intent;
        // onSaveInstanceState writes under the same "device_manufacturer" key.
        if (savedInstanceState != null)
            deviceManufacturer = savedInstanceState.getString("device_manufacturer");
        else
            deviceManufacturer = getIntent().getStringExtra("device_manufacturer");

        // Both calls use views that ButterKnife.bind filled in above, so they must stay after it.
        setUpToolBar();
        updateUIForGivenManufacturer();
        WooApplication.sendFirebaseEvent("Notification_guide_landing");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("device_manufacturer", deviceManufacturer);
        super.onSaveInstanceState(outState);
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because a toolbar was installed on the line above.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_match_close_white);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this,
                R.color.discover_tab_selected_color));
        tvScreenTitle.setText(R.string.optimise_guide_screen_title);
        // Adding the system-bar-backgrounds flag and clearing translucent status are both needed
        // before setStatusBarColor has any visible effect.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.discover_status_bar_with_shadow));
        }
    }

    private void updateUIForGivenManufacturer() {
        // Example: "OnePlus" or "ONEPLUS" gives true and the battery flow; "Xiaomi" gives false
        // and the auto-start flow.
        isBatteryOptimisationRequired = deviceManufacturer.equalsIgnoreCase("onePlus");
        btnActionPositive.setText(isBatteryOptimisationRequired ? R.string.optimise_action_button_battery :
                R.string.optimise_action_button_auto_start);
        FrescoUtility.playGifFromAssertFolder(sdvGif, isBatteryOptimisationRequired ?
                "optimise_disable_battery_optimisation.gif" : "optimise_auto_start.gif");
    }

    @OnClick(R.id.btnActionPositive)
    public void onClickPositiveActionButton(View view) {
        // Only the auto-start branch clears the run-flow flag in preferences; the battery branch
        // leaves it as it was.
        if (isBatteryOptimisationRequired) {
            launchBatteryOptimisationSettingsFlow();
        } else {
            SharedPreferenceUtil.getInstance().updateFlagForRunNotificationOptimisationFlow(getApplicationContext(),
                    false);
            launchAutoStartSettingsFlow();
        }
    }

    /**
     * Launch the battery optimisation flow for One Plus phone.
     * Launch settings flow 'Don't optimise battery'
     */
    private void launchBatteryOptimisationSettingsFlow() {
        Log.d(TAG, "---------" + " launchBatteryOptimisationSettingsFlow() " + "  ---------");
        WooApplication.sendFirebaseEvent("Notification_guide_Battery_opt");
        Intent batteryOptimisationIntent = new Intent();
        batteryOptimisationIntent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Starts the settings screen only if some activity resolves the intent, since
        // startActivity would otherwise throw ActivityNotFoundException.
        if (getPackageManager().queryIntentActivities(batteryOptimisationIntent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
            startActivity(batteryOptimisationIntent);
        // The guide closes whether or not a settings screen was opened.
        exitGuideScreen();
    }

    /**
     * Launch the flow for device specific screen for enabling auto start (Mi, VIVO devices)
     */
    private void launchAutoStartSettingsFlow() {
        Log.d(TAG, "---------" + " launchAutoStartSettingsFlow ()" + "  ---------");
        WooApplication.sendFirebaseEvent("Notification_guide_AutoStart");
        // Vendor-specific settings screens may be missing or changed, so any failure is only logged
        try {
            Intent intent = new Intent();
            // This branch reads Build.MANUFACTURER directly, not deviceManufacturer; a maker other
            // than Xiaomi or vivo leaves the intent with no component or action.
            String manufacturer = Build.MANUFACTURER;
            if ("Xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            }

            if (getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                startActivity(intent);
            }
        } catch (Exception e) {
            // Errors are only logged under the tag "exc"; the screen still closes below.
            Log.e("exc", String.valueOf(e));
        }
        exitGuideScreen();
    }

    @OnClick(R.id.btnActionLater)
    public void onClickLaterButton(View view) {
        WooApplication.sendFirebaseEvent("Notification_guide_later");
        exitGuideScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up button, which setUpToolBar shows with a close icon.
        if (item.getItemId() == android.R.id.home) {
            WooApplication.sendFirebaseEvent("Notification_guide_crossed");
            exitGuideScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        WooApplication.sendFirebaseEvent("Notification_guide_back_pressed");
        exitGuideScreen();
    }

    private void exitGuideScreen() {
        finish();
    }
}
