/*
 * Write-only location holder: the setters fill it and there are no getters.
 */
package com.jalvovan.woo.network.model.discover;

import java.io.Serializable;

/**
 * Swiping location sent in a DiscoverDiasporaRequest; Serializable like the request.
 */
public class DiasporaLocation implements Serializable {

    /**
     * Boxed Doubles, so a coordinate that was never set stays null rather than 0.0, unlike the
     * primitive fields in DiasporaDto.
     */
    private Double latitude;
    private Double longitude;
    private String placeId;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
