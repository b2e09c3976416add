/*
 * Wraps the fused location provider for one Activity and reports results through a
 * LocationUpdateListener. The constructor builds a high-accuracy request and, from it, a settings
 * request. getLastLocation tries the cached fix first. When none exists it checks device settings:
 * on success it starts live updates, and on a resolvable failure it hands the exception to the
 * listener. The callback removes updates on its first result, so each start delivers at most one
 * fix. A static status value, shared by every instance, records aborted or unclaimed fetches. A
 * static helper turns a Places place ID into the app's own location model.
 */
package com.jalvovan.woo.controller;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.listener.LocationUpdateListener;
import com.jalvovan.woo.listener.OnShowWaitingDialogListener;
import com.jalvovan.woo.utility.Logs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class LocationManagerController
{

    private static final String TAG = LocationManagerController.class.getSimpleName();

    /**
     * 1000 * 10 = 10,000 ms is the preferred interval between fixes while updates are active.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 10;
    /**
     * 1000 * 5 = 5,000 ms is the fastest rate at which this app accepts fixes, including ones
     * produced for other requesters.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 5;
    /**
     * Represents a geographical location.
     */
    protected Location mCurrentLocation;
    /**
     * Built once in the constructor and reused by every startLocationUpdates call and by the
     * settings request.
     */
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    protected LocationUpdateListener mLocationListener;
    private OnShowWaitingDialogListener onShowDialogListener;
    private Activity mActivity;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Static, so one value is shared by all instances and outlives any single controller. It
     * starts at NONE (4) and changes only through setsLocationUpdateStatus. In this class the
     * callback writes ABORTED or FETCHED.
     */
    private static int sLocationUpdateStatus = LocationStatus.NONE;
    /**
     * The same callback instance is passed to requestLocationUpdates and removeLocationUpdates.
     * Removal matches by callback, so replacing this field would leave earlier registrations
     * active.
     */
    private LocationCallback mLocationCallback = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            // Removing updates first turns the 10-second request into a one-shot fetch. Without
            // it, fixes would keep arriving and the listener would be called repeatedly.
            stopLocationUpdates();

            if (mLocationListener != null)
            {
                mLocationListener.hideLocationDialog();
            }

            // A null result delivers nothing to the listener and marks the shared status ABORTED.
            if (locationResult == null)
            {
                Logs.d(TAG,"Received location is null... abort the process and return...");
                setsLocationUpdateStatus(LocationStatus.ABORTED);
                return;
            }

            // Assign the new location
            mCurrentLocation = locationResult.getLastLocation();

            // sending current location  updates to the activity
            if (mLocationListener != null)
            {
                Logs.d(TAG,"updating location to registered listener");
                mLocationListener.hideLocationDialog();

                // This is the only callback path that delivers a fix, and it leaves the shared
                // status unchanged.
                mLocationListener.onLocationUpdated(mCurrentLocation);
            }
            else
            {
                Logs.d(TAG,"no listener is registered, hence ignoring this location");
                // With no listener, the fix is only kept in mCurrentLocation and the shared status
                // becomes FETCHED.
                setsLocationUpdateStatus(LocationStatus.FETCHED);
            }
        }
    };

    /**
     * Start Constructor
     * initialize the constructor and calls
     */
    public LocationManagerController(Activity activity, LocationUpdateListener locationListener)
    {
        Logs.i(TAG, "LocationManagerController");

        mActivity = activity;
        mLocationListener = locationListener;

        // The client is obtained for this activity and lives as long as the controller.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);

        // Order matters: buildLocationSettingsRequest adds mLocationRequest to its builder, so the
        // request must exist first.
        createLocationRequest();
        buildLocationSettingsRequest();
    }

    /**
     * Listener calls read mLocationListener when they run, so a fetch already in progress reports
     * to the new listener.
     */
    public void updateListener(LocationUpdateListener locationListener){
        mLocationListener = locationListener;
    }

    /**
     * Creates a LocationRequest object to define the type of location request.
     */
    protected void createLocationRequest()
    {
        Logs.i(TAG, "createLocationRequest");

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Uses a LocationSettingsRequest.Builder to build a
     * LocationSettingsRequest that is suitable for determining whether the
     * locationRequest for current location updates  are satisfied.
     */
    protected void buildLocationSettingsRequest()
    {
        Logs.i(TAG, "buildLocationSettingsRequest");

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Asks Play services to always offer the settings-change dialog when checkLocationSettings
        // fails with a resolvable error.
        builder.setAlwaysShow(true);
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Remove a list of locationRequest for current location updates.
     */
    public void stopLocationUpdates()
    {
        Logs.i(TAG, "stopLocationUpdates");
        // Unregisters mLocationCallback. This is called from the callback itself after each
        // result, and callers may also call it directly.
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Both lifecycle hooks only log; they neither start nor stop updates.
     */
    public void onResumeCallback()
    {
        Logs.i(TAG, "onResumeCallback");
    }

    public void onPauseCallback()
    {
        Logs.i(TAG, "onPauseCallback");
    }

    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkLocationPermission()
    {
        // Only ACCESS_FINE_LOCATION is checked, so an app granted only coarse location is treated
        // as lacking permission.
        int permissionState = ContextCompat.checkSelfPermission(mActivity.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests locationRequest for current location updates.
     */
    public void startLocationUpdates()
    {
        Logs.d(TAG, "--- startLocationUpdates() called ---");

        // The listener is used without a null check here, so a listener must be set before
        // calling. The progress dialog is shown even when permission turns out to be missing.
        mLocationListener.showLocationProgressDialog();

        // Below API 23 (M), permissions are granted at install time, so the runtime check is
        // skipped and permission counts as granted.
        boolean runtimePermissionToCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean isRequiredPermissionGranted = true;
        if (runtimePermissionToCheck)
            isRequiredPermissionGranted = checkLocationPermission();

        if (isRequiredPermissionGranted)
        {
            Logs.d(TAG, "We do have required Location permission, requesting GoogleApiClient to fetch Current location ... ");
            if (onShowDialogListener != null)
            {
                onShowDialogListener.onShowWaitingDialog();
            }

            // Passing a null Looper makes the callback run on the calling thread's looper, so this
            // must be called from a thread that has one, such as the main thread.
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }
        else
        {
            Logs.d(TAG, "We don't have required Location permission... ");
            // The flag is false here and true from getLastLocation, letting the listener tell
            // which entry point asked for the permission.
            mLocationListener.requestManifestPermission(false);
        }
    }

    /**
     * Applies the same API-level rule as the two fetch methods, without any side effects.
     */
    public boolean isLocationPermissionGranted()
    {
        boolean runtimePermissionToCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean isLocationPermissionGranted = true;
        if (runtimePermissionToCheck)
        {
            isLocationPermissionGranted = checkLocationPermission();
        }
        return isLocationPermissionGranted;
    }


    public void getLastLocation()
    {
        Logs.i(TAG, "--- getLastLocation() called ---");

        boolean runtimePermissionToCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean isRequiredPermissionGranted = true;
        if (runtimePermissionToCheck)
            isRequiredPermissionGranted = checkLocationPermission();

        if (isRequiredPermissionGranted)
        {
            Logs.d(TAG, "We do have required Location permission, getting last Known location from GoogleApiClient... ");
            // Registering with mActivity ties the success listener to the activity, so Play
            // services removes it when the activity stops.
            mFusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(mActivity, (location) ->
                    {
                        // Assigned even when null, which clears any earlier fix.
                        mCurrentLocation = location;

                        if (location != null)
                        {
                            Logs.i(TAG, "Current location: Longitude: " + mCurrentLocation.getLongitude() + " and Latitude " + mCurrentLocation.getLatitude());
                            mLocationListener.onLocationUpdated(mCurrentLocation);
                        }
                        else
                        {
                            Logs.i(TAG, "No current location, so requesting to location settings");
                            // No cached fix leads to a settings check. If the settings are
                            // satisfied, startLocationUpdates runs, which shows the progress
                            // dialog and requests a fresh fix.
                            checkForDeviceLocationSettings();
                        }
                    });
        }
        else
        {
            Logs.d(TAG, "We don't have required Location permission... ");
            mLocationListener.requestManifestPermission(true);
        }
    }

    /*
     * checks for device location_dialog settings for location_dialog permission and accuracy
     */
    private void checkForDeviceLocationSettings()
    {
        Log.d(TAG, "--------- checkForDeviceLocationSettings (Called) :  ---------");
        // Checks whether the device's location settings can serve mLocationSettingsRequest.
        SettingsClient settingsClient = LocationServices.getSettingsClient(mActivity);

        Task<LocationSettingsResponse> locationSettingsResponseTask =
                settingsClient.checkLocationSettings(mLocationSettingsRequest);
        locationSettingsResponseTask.addOnSuccessListener(mActivity, (LocationSettingsResponse locationSettingsResponse) ->
        {
            //Settings of device are satisfied and we can initialize locationRequest requests here
            Logs.d(TAG, "All location settings are satisfied. We can initialize location requests here...");

            // Begin polling for new location updates.
            startLocationUpdates();
        });

        // Only ResolvableApiException failures reach the listener; any other failure produces no
        // callback and no dialog.
        locationSettingsResponseTask.addOnFailureListener(mActivity, e ->
        {
            if (e instanceof ResolvableApiException)
            {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Logs.i(TAG, "Location settings are not satisfied. Show the user a dialog to"
                        + "upgrade location settings ");

                ResolvableApiException rae = (ResolvableApiException) e;
                // The listener receives the exception so it can present the system resolution to
                // the user.
                mLocationListener.showAllowLocationDialog(rae);
            }
        });
    }

    /**
     * Static, so any code can set the shared status without holding an instance. Each change is
     * logged.
     */
    public static void setsLocationUpdateStatus(int sLocationUpdateStatus) {
        Logs.d(TAG, "updating location status in LocationManagerController to : "+sLocationUpdateStatus);
        LocationManagerController.sLocationUpdateStatus = sLocationUpdateStatus;
    }

    public static int getsLocationUpdateStatus() {
        return LocationManagerController.sLocationUpdateStatus;
    }

    /**
     * Requests only ID, name and coordinates for the place. On success it builds the app's
     * Location model; on any failure it passes null. Callers must therefore handle a null
     * location.
     */
    public static void fetchLocationFromPlaceId(PlacesClient placesClient, String placeId,OnFetchedLocationFromPlaceIdListener onFetchedLocationFromPlaceIdListener){
        // Specify fields.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,Place.Field.LAT_LNG);

        // Construct a request object, passing the place ID and fields array.
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, fields)
                .build();

        placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
            Place place = response.getPlace();
            Logs.i(TAG,"Place details received: " + place.toString());
            com.jalvovan.woo.model.Location location = new com.jalvovan.woo.model.Location();
            location.setLongitude(place.getLatLng().longitude);
            location.setLatitude(place.getLatLng().latitude);
            location.setPlaceId(place.getId());
            // The timestamp records when the lookup finished, not any time reported by the place
            // itself.
            location.setTimeInMillis(System.currentTimeMillis());
            if (onFetchedLocationFromPlaceIdListener != null)
                onFetchedLocationFromPlaceIdListener.onLocationFetched(location);
        }).addOnFailureListener((e) -> {
            // Only ApiException failures are logged with a status code and shown a short toast.
            // Other exceptions skip straight to the null callback.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                int statusCode = apiException.getStatusCode();
                Logs.e(TAG,"Place not found: (" + statusCode + ") : " +e.getMessage());
                Toast.makeText(WooApplication.getAppContext(),"Unable to get Location Details..",Toast.LENGTH_SHORT).show();
            }
            if (onFetchedLocationFromPlaceIdListener != null)
                onFetchedLocationFromPlaceIdListener.onLocationFetched(null);
        });
    }

    public interface OnFetchedLocationFromPlaceIdListener{
        public void onLocationFetched(com.jalvovan.woo.model.Location location);
    }

    /**
     * SOURCE retention keeps this annotation only at compile time, where lint can check int values
     * against the four LocationStatus constants.
     */
    @IntDef({LocationStatus.FETCHING, LocationStatus.FETCHED, LocationStatus.ABORTED, LocationStatus.NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationUpdateStatus { }
    /**
     * The four codes are distinct; NONE is 4, not 0, and is the starting value of the shared
     * status.
     */
    public interface LocationStatus{
        int NONE = 4;
        int FETCHING = 1;
        int FETCHED = 2;
        int ABORTED = 3;
    }
}
