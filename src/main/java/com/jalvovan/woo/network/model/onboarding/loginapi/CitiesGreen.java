/*
 * Holds one city's name, state, place id and coordinates as strings, plus a selection flag. The
 * accessors do not match the backing field names: getCityId and setCityId read and write placeId,
 * the city-name pair maps to city, the state-name pair to state, and the latitude and longitude
 * pairs to their plain fields. toString lists all five location values but leaves out the
 * selection flag.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

public class CitiesGreen{
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

    private String city;
    private String placeId;
    /**
     * Coordinates are kept as strings, so any parsing into numbers is left to callers.
     */
    private String latitude;
    private String longitude;
    private String state;

    @Override
    public String toString() {
        return "[ " +
                "CityId: "+placeId+
                " CityName: "+city+
                " StateName: "+state+
                " Longitude: "+longitude+
                " Latitude: "+latitude+ "]";
    }

    public String getCityId() {
        return placeId;
    }

    public void setCityId(String cityId) {
        this.placeId = cityId;
    }

    public String getCityName() {
        return city;
    }

    public void setCityName(String cityName) {
        this.city = cityName;
    }

    public String getStateName() {
        return state;
    }

    public void setStateName(String stateName) {
        this.state = stateName;
    }

    public String getCityLatitude() {
        return latitude;
    }

    public void setCityLatitude(String cityLatitude) {
        this.latitude = cityLatitude;
    }

    public String getCityLongitude() {
        return longitude;
    }

    public void setCityLongitude(String cityLongitude) {
        this.longitude = cityLongitude;
    }
}
