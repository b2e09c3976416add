/*
 * Six fields with setters, and getters for all but timeInMillis; the Parcel constructor and
 * writeToParcel copy them in one fixed order.
 */
package com.jalvovan.woo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user or swiping location: city, state, place id, coordinates and the time it was
 * stored. Saved with Gson in preferences and handed between screens as a Parcelable.
 */
public class Location implements Parcelable {

    private String cityName;
    private String stateName;
    private String placeId;
    /**
     * Coordinates default to 0.0 and timeInMillis to 0 until set, and a parcelled copy keeps those
     * zeros.
     */
    private double latitude;
    private double longitude;
    private long timeInMillis;

    public Location() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, two doubles, one long.
     * Reordering either side without the other shifts every later value into the wrong field.
     */
    protected Location(Parcel in) {
        cityName = in.readString();
        stateName = in.readString();
        placeId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        timeInMillis = in.readLong();
    }

    /**
     * Parcelable requires this static CREATOR: the system calls createFromParcel to rebuild a
     * Location from a parcel and newArray to make arrays of them.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(stateName);
        dest.writeString(placeId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(timeInMillis);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * timeInMillis has no getter; it comes back out only through the parcel and toString.
     */
    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    @Override
    public String toString() {
        return "Location{" +
                "cityName='" + cityName + '\'' +
                ", stateName='" + stateName + '\'' +
                ", placeId='" + placeId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", timeInMillis=" + timeInMillis +
                '}';
    }
}
