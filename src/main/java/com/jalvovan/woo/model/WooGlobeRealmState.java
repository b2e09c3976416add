/*
 * Persists one settings record in Realm, keyed by wooId. The record holds an on/off flag, a header
 * text, a place given as state, city, coordinates and place id, two lists of selected tags, and
 * two profile counts. The setters only store values and do no validation, so the code that fills
 * the place fields must keep them consistent with one another.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import com.jalvovan.woo.model.globe.SelectedRealmTag;

import io.realm.RealmList;
import io.realm.RealmObject;

public class WooGlobeRealmState extends RealmObject {

    @PrimaryKey
    private String wooId;
    private String headerDescription;
    private boolean wooGlobeOn;
    private String state;
    private String city;
    /**
     * Boxed Double rather than double, so latitude and longitude can be null to mean no
     * coordinates were stored, and callers must check before unboxing.
     */
    private Double latitude;
    private Double longitude;
    private String placeId;
    /**
     * The setters store the given lists themselves; both hold SelectedRealmTag rows, each of which
     * carries its own compoundKey primary key.
     */
    private RealmList<SelectedRealmTag> ethnicity;
    private RealmList<SelectedRealmTag> religion;
    /**
     * Plain ints that are 0 when the record is created without them.
     */
    private int totalProfiles;
    private int refreshableProfiles;

    public WooGlobeRealmState() {
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public RealmList<SelectedRealmTag> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(RealmList<SelectedRealmTag> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public RealmList<SelectedRealmTag> getReligion() {
        return religion;
    }

    public void setReligion(RealmList<SelectedRealmTag> religion) {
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

    public String getWooId() {
        return wooId;
    }

    public void setWooId(String wooId) {
        this.wooId = wooId;
    }
}
