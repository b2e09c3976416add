package com.jalvovan.woo.listener;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Listener for Location updaion call back
 */
public interface LocationUpdateListener {

    /**
     * @param batteryInd If you want to give priority to Battery
     */
    void requestManifestPermission(boolean batteryInd);

    /**
     * @param location Latest location to be provided to the class implementing
     */
    void onLocationUpdated(Location location);

    /**
     * Shows Progress Dialog for location changes
     */
    void showLocationProgressDialog();

    /**
     * Hides location Dialog
     */
    void hideLocationDialog();

    /**
     * Shows Alert Dialog for location predictions
     */
    void showLocationPrediction();

    /**
     * @param resolvable got from location callback which will prompt user to change his PlayService Settings
     */
    void showAllowLocationDialog(ResolvableApiException resolvable);
}
