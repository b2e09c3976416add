/*
 * Response model that extends BaseResponse with a long update value, a list of LocationOptionsDto
 * entries and a map of extra named values. The list and the map both start empty, so callers get
 * non-null collections unless setLocationOptionsDtos is given null.
 */
package com.jalvovan.woo.network.model.onboarding.locationapi;

import com.jalvovan.woo.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationResponse extends BaseResponse {

    private long locationOptionTimeUpdate;
    private List<LocationOptionsDto> locationOptionsDtos = new ArrayList<>();

    public long getLocationOptionTimeUpdate() {
        return locationOptionTimeUpdate;
    }

    public void setLocationOptionTimeUpdate(long locationOptionTimeUpdate) {
        this.locationOptionTimeUpdate = locationOptionTimeUpdate;
    }

    public List<LocationOptionsDto> getLocationOptionsDtos() {
        return locationOptionsDtos;
    }

    public void setLocationOptionsDtos(List<LocationOptionsDto> locationOptionsDtos) {
        this.locationOptionsDtos = locationOptionsDtos;
    }

    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Returns the live map, so entries added through setAdditionalProperty show up here.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Putting a name that is already present replaces its earlier value, as HashMap.put does.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
