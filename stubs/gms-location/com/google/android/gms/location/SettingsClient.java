// Stand-in for play-services-location's SettingsClient (the served client asks Play services, which this host
// doesn't have): checks the device's own location settings. When no enabled provider serves a request, the
// check fails with a ResolvableApiException whose resolution opens the device's location settings screen.
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Activity activity) {
        context = activity.getApplicationContext();
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        for (LocationRequest locationRequest : request.requests) {
            if (FusedLocationProviderClient.providersFor(locationManager, locationRequest).isEmpty()) {
                // Play services resolves this with an in-app dialog that turns location on; here
                // the resolution opens the device's location settings screen instead, which sets
                // no activity result of its own.
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied.", settings)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
