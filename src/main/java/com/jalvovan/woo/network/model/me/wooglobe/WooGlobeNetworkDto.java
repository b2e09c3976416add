/*
 * Holds one location-based result: city, state, coordinates, place id, Tag lists for ethnicity and
 * religion, profile counts, a refresh time, an on/off flag, a header text and a list of
 * WooGlobeNetworkProfile entries. Each member is a plain getter or setter with no validation and
 * no derived values, and the class declares no toString.
 */
package com.jalvovan.woo.network.model.me.wooglobe;

import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

public class WooGlobeNetworkDto {

    private String city;
    private String state;
    /**
     * Boxed Doubles, so an unset coordinate is null, and unboxing either one into a double before
     * checking throws a NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The list fields have no initializer and stay null until set; the setters store the caller's
     * list itself, so later changes to that list show through the getters.
     */
    private ArrayList<Tag> ethnicity;
    private ArrayList<Tag> religion;
    /**
     * The int and long counters default to 0 and wooGlobeOn defaults to false, which reads the
     * same as a zero or false value that was actually set.
     */
    private int totalProfiles;
    private int refreshableProfiles;
    private long wooGlobApiRefreshTime;
    private ArrayList<WooGlobeNetworkProfile> wooGlobeDiscoverProfileDto;
    private String placeId;
    private boolean wooGlobeOn;

    private String headerDescription;

    public boolean isWooGlobeOn() {
        return wooGlobeOn;
    }

    public void setWooGlobeOn(boolean wooGlobeOn) {
        this.wooGlobeOn = wooGlobeOn;
    }

    public String getHeaderDescription() {
        return headerDescription;
    }

    public void setHeaderDescription(String headerDescription) {
        this.headerDescription = headerDescription;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public ArrayList<Tag> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(ArrayList<Tag> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public ArrayList<Tag> getReligion() {
        return religion;
    }

    public void setReligion(ArrayList<Tag> religion) {
        this.religion = religion;
    }

    public int getTotalProfiles() {
        return totalProfiles;
    }

    public void setTotalProfiles(int totalProfiles) {
        this.totalProfiles = totalProfiles;
    }

    public int getRefreshableProfiles() {
        return refreshableProfiles;
    }

    public void setRefreshableProfiles(int refreshableProfiles) {
        this.refreshableProfiles = refreshableProfiles;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public long getWooGlobApiRefreshTime() {
        return wooGlobApiRefreshTime;
    }

    public void setWooGlobApiRefreshTime(long wooGlobApiRefreshTime) {
        this.wooGlobApiRefreshTime = wooGlobApiRefreshTime;
    }

    public ArrayList<WooGlobeNetworkProfile> getWooGlobeDiscoverProfileDto() {
        return wooGlobeDiscoverProfileDto;
    }

    public void setWooGlobeDiscoverProfileDto(ArrayList<WooGlobeNetworkProfile> wooGlobeDiscoverProfileDto) {
        this.wooGlobeDiscoverProfileDto = wooGlobeDiscoverProfileDto;
    }
}
