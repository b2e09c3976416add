/*
 * Settles the user's location during onboarding and then opens HomeActivity. On creation it reads
 * the stored location state. If an initial location is already recorded, or a stored
 * latitude/longitude resolves to a city and state, it posts mRunnable to move on. Otherwise it
 * creates a LocationManagerController, which calls back through the LocationUpdateListener methods
 * for permission requests, settings dialogs and location fixes. When no fix can be had, the user
 * is sent to a manual search screen, and results from that screen, LocationConfirmActivity and the
 * settings dialog are routed through onActivityResult. Every path that opens HomeActivity leaves
 * the initial-location flag set in SharedPreferenceUtil, and it may separately fetch and cache
 * purchase products once.
 */
package com.jalvovan.woo.activity.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.listener.LocationUpdateListener;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

/**
 * Acts as the LocationUpdateListener for its own LocationManagerController, so the controller's
 * permission, settings and fix callbacks all land in this activity.
 */
public class GetLocationActivity extends BaseActivity implements LocationUpdateListener {

    public static final String TAG = GetLocationActivity.class.getSimpleName();
    /**
     * Request codes are distinct so onRequestPermissionsResult and onActivityResult can tell which
     * request a result belongs to.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 101;
    private static final int REQUEST_LOCATION_SEARCH = 108;
    private static final int REQUEST_LOCATION_CONFIRM = 109;
    private static final int REQUEST_CHANGE_LOCATION_SETTING = 200;
    /**
     * True once a location is known for this screen; initializeVariables reads it right after
     * checkLocation to decide whether to hide the loader.
     */
    private boolean isLocationSet;
    private LocationManagerController mLocationManagerController;
    private String mLocationCity;
    private Context mContext;
    /**
     * Created while the activity is constructed, so posted work runs later on that same thread
     * rather than inside the current call.
     */
    private Handler mHandler = new Handler();
    private boolean isFromOnBoarding;
    /**
     * Remembered across the permission dialog so locationPermissionGranted resumes the same kind
     * of request (last known fix versus continuous updates) that asked for permission.
     */
    private boolean isForLastLocation;

    /**
     * Posted once a known location lets onboarding continue; it is removed in onDestroy so it
     * cannot open HomeActivity after the screen is gone.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            startNextActivity();
        }
    };

    /**
     * These fields are filled by ButterKnife.bind through GetLocationActivity_ViewBinding, so they
     * are null until onCreate has bound the layout.
     */
    @BindView(R.id.ivAnimateLoading)
    ImageView mIvAnimateLoading;

    @BindView(R.id.tvLoading)
    TextView mTvLoadingText;

    @BindView(R.id.ivNoInternet)
    ImageButton mIvNoInternet;

    @BindView(R.id.tvLoadingDetail)
    TextView mTvLoadingDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_screen);
        // Binding must follow setContentView and precede startAnimation, which uses
        // mIvAnimateLoading.
        ButterKnife.bind(this);
        startAnimation(mIvAnimateLoading);
        mTvLoadingText.setVisibility(View.GONE);
        // checkLocation runs in here and may post mRunnable; because it is posted, HomeActivity
        // opens only after onCreate has finished.
        initializeVariables();
        wooLoader.show();

        getAllProductsAfterUserConfirmation();

        if (isFromOnBoarding) {
            getAppPreferences();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
    }

    private void initializeVariables() {
        mContext = this;
        ButterKnife.bind(this);
        // Must run first because it sets isLocationSet, which is read just below; on the branches
        // that resolve the location asynchronously the flag is still false at this point.
        checkLocation();
        // With cached profile data the loader is hidden once the location is already known
        if (getIntent().getBooleanExtra("my_profile_cached_data", false)) {
            if (isLocationSet)
                stopLoadingAnimation();
        } else {
            startLoadingAnimation();
        }
    }

    private void startLoadingAnimation() {
        wooLoader.show();
    }

    private void stopLoadingAnimation() {
        wooLoader.hide();
    }

    /**
     * Used only through mRunnable; sends the completion analytics events, opens HomeActivity, then
     * finishes this screen with the transition animation suppressed.
     */
    private void startNextActivity() {
        WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_CompletedOB");
        WooApplication.sendFirebaseEvent("Onboard_MyProfile_CompletedOB");
        Intent intent = new Intent(mContext, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs only when the stored products-updated time is 0 and the user is confirmed, so the call
     * is skipped once a product fetch has been recorded.
     */
    private void getAllProductsAfterUserConfirmation() {
        if (SharedPreferenceUtil.getInstance().getProductsLastUpdatedTime(this) == 0 && SharedPreferenceUtil.getInstance().isUserConfirmed(mContext)) {
            PurchaseController.getInstance(mContext).
                    makeCallToGetAllProducts(mContext,
                            SharedPreferenceUtil.getInstance().getWooUserId(this),
                            IAppConstant.PurchaseType.NEW, true, new DataResponseListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data != null && data instanceof AllProductsResponse) {
                                        try {
                                            ProductDto boostDto = ((AllProductsResponse) data).getBoostDto();
                                            ProductDto crushDto = ((AllProductsResponse) data).getCrushDto();
                                            ProductDto wooPlusDto = ((AllProductsResponse) data).getWooPlusDto();
                                            ProductDto wooGlobeDto = ((AllProductsResponse) data).getWooGlobeDto();
                                            UpgradeDto upgradeDto = ((AllProductsResponse) data).getWooPlusUpgradeDto();
                                            // The upgrade header and text are written only when
                                            // the response carries an upgrade entry; otherwise the
                                            // stored values are left as they were.
                                            if (upgradeDto != null) {
                                                SharedPreferenceUtil.getInstance()
                                                        .updateUpgradeHeaderInPreference(GetLocationActivity.this, upgradeDto.getHeader());
                                                SharedPreferenceUtil.getInstance()
                                                        .updateUpgradeDescInPreference(GetLocationActivity.this, upgradeDto.getText());
                                            }

                                            // Any exception thrown while reading the response or
                                            // caching images is caught and printed, so a bad
                                            // response cannot crash onboarding.
                                            cacheImagesForPurchaseScreen(boostDto);
                                            cacheImagesForPurchaseScreen(crushDto);
                                            cacheImagesForPurchaseScreen(wooPlusDto);
                                            cacheImagesForPurchaseScreen(wooGlobeDto);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(int status, Object data, String userMsg) {

                                }
                            });
        }
    }

    /**
     * Check the location of user for the first time at onBoarding screen
     */
    void checkLocation() {
        // A false initial-location flag means no location has been accepted yet on this device.
        if (!SharedPreferenceUtil.getInstance().getIntialLocationStatus(this)) {
            isLocationSet = false;
            final Location location = SharedPreferenceUtil.getInstance().getLocationInfo(this);

            // A zero coordinate counts as unset: a stored point of (0, 77.5) goes to the live
            // location request instead of being geocoded.
            if (location == null || ((location.getLongitude() == 0) || (location.getLatitude() == 0))) {
                buildGoogleApiClient();
            } else {
                // Reverse geocoding answers through a callback; strings[0] is taken as the city
                // and strings[1] as the state, and both must be present to accept the stored
                // point.
                WooUtility.getCityStateFromLatLng(this, new LatLng(location.getLatitude(), location.getLongitude()), new OnGetCityStateFromLatLng() {
                    @Override
                    public void onGetCityState(String[] strings) {
                        if ((strings == null) || (strings[0] == null) || (strings[1] == null)) {
                            buildGoogleApiClient();
                        } else {
                            // Setting the flag here means later launches and onStart take the
                            // already-known branch.
                            SharedPreferenceUtil.getInstance().setInitialLocationStatus(GetLocationActivity.this, true);
                            location.setCityName(strings[0]);
                            location.setStateName(strings[1]);
                            location.setTimeInMillis(System.currentTimeMillis());
                            SharedPreferenceUtil.getInstance().setLocationInfo(GetLocationActivity.this, location);
                            mHandler.post(mRunnable);
                        }
                    }
                });
            }
        } else {
            isLocationSet = true;
            mHandler.post(mRunnable);
        }
    }

    // Creates the location controller unless the user cancelled the location request
    private void buildGoogleApiClient() {
        // When the launching intent carries true for this extra, no controller is created and the
        // user goes straight to manual search.
        boolean isCancelledByUser = getIntent().getBooleanExtra("is_need_to_show_location_request_popup", false);
        Logs.i(TAG, "is Location Cancelled by User " + isCancelledByUser);
        if (!isCancelledByUser) {
            mLocationManagerController = new LocationManagerController(GetLocationActivity.this, this);
        } else {
            showLocationPrediction();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checked each time the screen becomes visible; a last-location request is made only if
        // a controller was already built, which happens only on the no-stored-location branch of
        // checkLocation.
        if (!SharedPreferenceUtil.getInstance().getIntialLocationStatus(mContext)) {
            isLocationSet = false;
            if (mLocationManagerController != null)
                mLocationManagerController.getLastLocation();
        } else {
            isLocationSet = true;
        }
    }

    @Override
    protected void onStop() {
        // Stops the updates requested while the screen was visible; a null controller means none
        // were requested.
        if (mLocationManagerController != null) {
            mLocationManagerController.stopLocationUpdates();
        }
        super.onStop();
    }

    @Override
    public void showLocationProgressDialog() {
    }

    @Override
    public void hideLocationDialog() {

    }

    /**
     * Request Location permission
     *
     * @param isForLastLocation Whether for Last Known Location
     */
    @Override
    public void requestManifestPermission(boolean isForLastLocation) {
        // Only fine location is requested, so the result handler inspects just the first grant
        // result.
        this.isForLastLocation = isForLastLocation;
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // An empty results array, as when the request is interrupted, is treated like a
                // denial and sends the user to manual search.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted();
                } else {
                    showLocationPrediction();
                }
                break;
        }
    }

    /**
     * Function for location permission granted. Make necessary call as per request
     */
    @Override
    public void locationPermissionGranted() {
        // With no controller there is nothing to resume, so a grant then has no effect.
        if (mLocationManagerController != null) {
            if (isForLastLocation) {
                mLocationManagerController.getLastLocation();
            } else
                mLocationManagerController.startLocationUpdates();
        }
    }

    /**
     * Open Intent to open location prediction Activity
     */
    @Override
    public void showLocationPrediction() {
        // The loader is hidden first so it is not left running behind the search screen.
        stopLoadingAnimation();
        startActivityForResult(new Intent(this, OnBoardLocationSearchActivity.class), REQUEST_LOCATION_SEARCH);
    }

    /**
     * The location travels under "intent_key_location", and the prediction flag is added only when
     * true; the outcome returns under REQUEST_LOCATION_CONFIRM.
     */
    private void launchLocationConfirmActivity(boolean isLocationPrediction, Location location) {
        Intent intent = new Intent(this, LocationConfirmActivity.class);
        if (isLocationPrediction)
            intent.putExtra("calledFromPrediction", true);
        intent.putExtra("intent_key_location", location);
        startActivityForResult(intent, REQUEST_LOCATION_CONFIRM);
    }

    @Override
    public void onLocationUpdated(android.location.Location location) {
        // A null location only hides the loader; nothing is stored and the screen stays open.
        stopLoadingAnimation();
        if (location != null) {
            final Location locationCache = new Location();
            locationCache.setLongitude(location.getLongitude());
            locationCache.setLatitude(location.getLatitude());
            WooUtility.getCityStateFromLatLng(this, new LatLng(location.getLatitude(), location.getLongitude()), new OnGetCityStateFromLatLng() {
                @Override
                public void onGetCityState(String[] strings) {
                    // The city is stored when present, and the state only when the city is also
                    // present, so a result of {null, "X"} leaves both names unset; the coordinates
                    // are saved and onboarding continues either way.
                    if (strings != null && strings[0] != null) {
                        locationCache.setCityName(strings[0]);
                        if (strings[1] != null)
                            locationCache.setStateName(strings[1]);
                    }
                    locationCache.setTimeInMillis(System.currentTimeMillis());
                    SharedPreferenceUtil.getInstance().setLocationInfo(GetLocationActivity.this, locationCache);
                    isLocationSet = true;
                    SharedPreferenceUtil.getInstance().setInitialLocationStatus(GetLocationActivity.this, true);
                    SharedPreferenceUtil.getInstance().setLocationUpdated(mContext, true);
                    // Reads back the just-stored location to pick a display city, falling back to
                    // "Location Unknown" for a null or empty name.
                    if(SharedPreferenceUtil.getInstance().getLocationInfo(mContext) != null) {
                        String cityName = SharedPreferenceUtil.getInstance().getLocationInfo(mContext).getCityName();
                        if(cityName != null && !cityName.isEmpty())
                            mLocationCity = cityName;
                        else
                            mLocationCity = "Location Unknown";
                    }
                    // Opens HomeActivity directly rather than through startNextActivity, so the
                    // completion analytics events and the transition override are not applied on
                    // this path.
                    startActivity(new Intent(GetLocationActivity.this, HomeActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * Ask for permission to user to change location setting so that user can change location
     *
     * @param e ResolvableApiException
     */
    @Override
    public void showAllowLocationDialog(ResolvableApiException e) {
        Logs.d(TAG, "--- showAllowLocationDialog() called ---");
        try {
            // Shows the system dialog for changing location settings; the user's answer comes back
            // in onActivityResult under REQUEST_CHANGE_LOCATION_SETTING.
            e.startResolutionForResult(GetLocationActivity.this, REQUEST_CHANGE_LOCATION_SETTING);
        } catch (IntentSender.SendIntentException sendEx) {
            Logs.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
            /** If user is not able change location setting, then show location prediction */
            LocationManagerController.setsLocationUpdateStatus(3);
            mLocationManagerController.stopLocationUpdates();
            showLocationPrediction();
        }
    }

    /**
     * Get Result of activity launched from this screen
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_LOCATION_SEARCH:
                // A returned location is stored along with both flags before HomeActivity opens; a
                // missing location or a cancel restarts the loader and the controller.
                if (resultCode == Activity.RESULT_OK) {
                    Location location = null;
                    if (data != null)
                        location = data.getParcelableExtra("intent_key_location");
                    if (data != null && location != null) {
                        isLocationSet = true;
                        SharedPreferenceUtil.getInstance().setLocationInfo(this, location);
                        SharedPreferenceUtil.getInstance().setInitialLocationStatus(this, true);
                        SharedPreferenceUtil.getInstance().setLocationUpdated(mContext, true);
                        if(SharedPreferenceUtil.getInstance().getLocationInfo(mContext) != null) {
                            String cityName = SharedPreferenceUtil.getInstance().getLocationInfo(mContext).getCityName();
                            if(cityName != null && !cityName.isEmpty())
                                mLocationCity = cityName;
                            else
                                mLocationCity = "Location Unknown";
                        }
                        startActivity(new Intent(GetLocationActivity.this, HomeActivity.class));
                        finish();
                    } else {
                        startLoadingAnimation();
                        // buildGoogleApiClient reads the same launch extra, so when that extra is
                        // true this leads straight back to the search screen.
                        buildGoogleApiClient();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    startLoadingAnimation();
                    buildGoogleApiClient();
                }
                break;

            // Unlike the search branch, this one does not write the returned location to
            // preferences; it sets the flags and reads whatever location is already stored.
            case REQUEST_LOCATION_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    Location location = null;
                    if (data != null)
                        location = data.getParcelableExtra("intent_key_location");
                    if (data != null && location != null) {
                        isLocationSet = true;
                        SharedPreferenceUtil.getInstance().setInitialLocationStatus(this, true);
                        SharedPreferenceUtil.getInstance().setLocationUpdated(mContext, true);
                        if(SharedPreferenceUtil.getInstance().getLocationInfo(mContext) != null) {
                            String cityName = SharedPreferenceUtil.getInstance().getLocationInfo(mContext).getCityName();
                            if(cityName != null && !cityName.isEmpty())
                                mLocationCity = cityName;
                            else
                                mLocationCity = "Location Unknown";
                        }
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    } else {
                        // OK without a location is handled like a cancel, returning the user to
                        // manual search.
                        showLocationPrediction();
                    }

                } else {
                    /** If User pressed back button from Location Confirm Dialog */
                    if (resultCode == Activity.RESULT_CANCELED) {
                        showLocationPrediction();
                    }
                }
                break;

            case REQUEST_CHANGE_LOCATION_SETTING:
                // Settings now allow location, so continuous updates are started; any result code
                // other than OK or CANCELED is ignored.
                if(resultCode == Activity.RESULT_OK) {
                    mLocationManagerController.startLocationUpdates();
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    /** If user doesn't change location setting then stop current location request and Show prediction */
                    LocationManagerController.setsLocationUpdateStatus(3);
                    mLocationManagerController.stopLocationUpdates();
                    showLocationPrediction();
                }
                break;
        }
    }

}
