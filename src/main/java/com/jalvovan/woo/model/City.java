/*
 * A Realm-persisted city record holding an id, a name, a state and its coordinates, all kept as
 * strings and exposed through plain getters and setters.
 */
package com.jalvovan.woo.model;

import io.realm.RealmObject;

public class City extends RealmObject {

    private String cityId;
    private String city;
    private String state;
    /**
     * The coordinates are stored as text and never parsed here; any caller needing numbers must
     * convert them itself.
     */
    private String longitude;
    private String latitude;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public City() {

    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getCityId() {
        return cityId;
    }
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    @Override
    public String toString() {
        // Only the city field is printed, followed by RealmObject's own toString; the id, state
        // and coordinates are left out.
        return "City{" +
                "cityId='" + city + '\'' +
                "} " + super.toString();
    }
}
