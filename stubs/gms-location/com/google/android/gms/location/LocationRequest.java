// Stand-in for play-services-location's LocationRequest (the served client asks Play services, which this
// host doesn't have): how often and how accurately the app wants locations.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 60 * 60 * 1000;
    /**
     * Unchanged by setInterval here, while LocationRequest keeps an unset one at interval / 6.
     */
    long fastestInterval = interval / 6;
    int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
