/*
 * Holds one page of photos from a response: a list of Photo entries, a CursorDto kept beside it,
 * and a map of extra named values. Other response fields come from BaseResponse.
 */
package com.jalvovan.woo.network.model.onboarding.photosapi;

import com.jalvovan.woo.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FBPhotosResponse extends BaseResponse {

    /**
     * Starts as an empty list, so getPhotos returns null only after setPhotos(null).
     */
    private List<Photo> photos = new ArrayList<Photo>();

    private CursorDto cursorDto;

    /**
     * getAdditionalProperties returns this live map, not a copy. A repeated name in
     * setAdditionalProperty replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public CursorDto getCursorDto() {
        return cursorDto;
    }

    public void setCursorDto(CursorDto cursorDto) {
        this.cursorDto = cursorDto;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
