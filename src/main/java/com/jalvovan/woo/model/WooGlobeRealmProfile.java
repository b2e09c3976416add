/*
 * Persists one profile row in a Realm database, keyed by the user's id, with descriptive strings,
 * a picture URL, a timestamp and a viewed flag.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

public class WooGlobeRealmProfile extends RealmObject {

    /**
     * As the primary key, each userWooId names at most one stored row, so saving a second object
     * with the same id updates or clashes with the existing row rather than adding another.
     */
    @PrimaryKey
    private String userWooId;
    private String ethnicity;
    private String religion;
    private String location;
    private String profilePicUrl;
    private long timestamp;
    /**
     * Read through isViewed and written through setViewed; it is false until set.
     */
    private boolean isViewed;

    public WooGlobeRealmProfile() {
    }

    public String getUserWooId() {
        return userWooId;
    }

    public void setUserWooId(String userWooId) {
        this.userWooId = userWooId;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }
}
