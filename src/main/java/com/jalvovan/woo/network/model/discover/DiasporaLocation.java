package com.jalvovan.woo.network.model.discover;

import java.io.Serializable;

/**
 * Swiping location sent in a DiscoverDiasporaRequest; Serializable like the request.
 */
public class DiasporaLocation implements Serializable {

    private Double latitude;
    private Double longitude;
    private String placeId;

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
}
