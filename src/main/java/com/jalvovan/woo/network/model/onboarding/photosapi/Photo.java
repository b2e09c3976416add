/*
 * Describes one photo by a numeric object id and two image source strings, and keeps any other
 * named values in a map.
 */
package com.jalvovan.woo.network.model.onboarding.photosapi;

import java.util.HashMap;
import java.util.Map;

public class Photo {

    /**
     * Primitive long, so it reads 0 until setObjectId is called.
     */
    private long objectId;

    private String srcBig;

    private String imgSource;

    /**
     * The getter returns this same map, and a repeated name passed to setAdditionalProperty
     * overwrites the earlier entry.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getSrcBig() {
        return srcBig;
    }

    public void setSrcBig(String srcBig) {
        this.srcBig = srcBig;
    }

    public String getImgSource() {
        return imgSource;
    }

    public void setImgSource(String imgSource) {
        this.imgSource = imgSource;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
