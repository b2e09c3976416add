// Stand-in for play-services-location's FusedLocationProviderClient (the served client asks Play services,
// which this host doesn't have): answers from the device's own android.location.LocationManager, through
// play-services-tasks' Tasks. It checks no permission itself: the LocationManager calls it makes do.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest location that the device's enabled providers know, or null when none knows one. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location known = locationManager.getLastKnownLocation(provider);
            // The fix time alone decides, so a newer network fix beats an older GPS one, where the
            // fused provider returns its own fused fix.
            if (known != null && (newest == null || known.getTime() > newest.getTime())) newest = known;
        }
        return Tasks.forResult(newest);
    }

    /**
     * Delivers the device's locations to the callback on the looper (the calling thread's when null), at
     * most one each fastest interval, until removeLocationUpdates; a new request replaces the callback's old one.
     */
    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            private long lastDelivery = -1;

            @Override
            public void onLocationChanged(Location location) {
                long now = SystemClock.elapsedRealtime();
                if (lastDelivery >= 0 && now - lastDelivery < request.fastestInterval) return;
                lastDelivery = now;
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        // At high accuracy, GPS and network fixes both reach the callback unmerged and are thinned
        // only by the fastest interval, where the fused provider delivers one blended stream.
        for (String provider : providersFor(locationManager, request)) {
            locationManager.requestLocationUpdates(provider, request.interval, 0, listener, looper != null ? looper : Looper.myLooper());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The enabled providers that serve the request: satellites and network for high accuracy, else the network first. */
    static List<String> providersFor(LocationManager locationManager, LocationRequest request) {
        List<String> providers = new ArrayList<>();
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY || !network)) providers.add(LocationManager.GPS_PROVIDER);
        if (network) providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }
}
