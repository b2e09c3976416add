// Stand-in for the Places SDK's TypeFilter (not served on Maven Central).
package com.google.android.libraries.places.api.model;

/**
 * Only CITIES; the SDK also has ADDRESS, ESTABLISHMENT, GEOCODE and REGIONS.
 */
public enum TypeFilter {
    CITIES
}
