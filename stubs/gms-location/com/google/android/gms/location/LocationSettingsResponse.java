// Stand-in for play-services-location's LocationSettingsResponse (the served client asks Play services, which
// this host doesn't have): the answer of a location settings check that the settings allow.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
