// Stand-in for play-services-location's LocationCallback (the served client asks Play services, which this
// host doesn't have): told of each location a FusedLocationProviderClient request delivers.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
