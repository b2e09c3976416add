/*
 * Read-only settings holder: four switches, two sets of choices, a point and its place names. Each
 * switch is kept apart from its data, so a reader checks ethnicityOn, for example, before using
 * ethnicity. The sets are null when no value was given.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

import java.util.Set;

/**
 * Stored WooGlobe (diaspora) swiping settings: the switches, chosen ethnicities and
 * religions, and the swiping location. Coordinates of 0.0 mean no location.
 */
public class DiasporaDto {

    private boolean wooGlobeOn;
    private boolean ethnicityOn;
    private boolean religionOn;
    private boolean locationOn;
    /**
     * Sets, so each value appears at most once; the getters return the stored set itself.
     */
    private Set<String> ethnicity;
    private Set<String> religions;
    /**
     * Primitives default to 0.0, which is why 0.0 stands for no location; a real point on the
     * equator or the prime meridian reads the same way.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String state;
    private String placeId;

    public boolean isWooGlobeOn() {
        return wooGlobeOn;
    }

    public boolean isEthnicityOn() {
        return ethnicityOn;
    }

    public boolean isReligionOn() {
        return religionOn;
    }

    public boolean isLocationOn() {
        return locationOn;
    }

    public Set<String> getEthnicity() {
        return ethnicity;
    }

    public Set<String> getReligions() {
        return religions;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPlaceId() {
        return placeId;
    }
}
