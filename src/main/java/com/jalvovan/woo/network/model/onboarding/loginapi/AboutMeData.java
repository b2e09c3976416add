/*
 * Plain data holder for a text value, its minimum and maximum character lengths, a default flag
 * and a map of extra named values. Nothing here checks that the text length falls between the two
 * bounds or that the minimum is at most the maximum. The int fields read 0 and the flag reads
 * false until they are set.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

import java.util.HashMap;
import java.util.Map;

public class AboutMeData {

    public int getMaxCharLength() {
        return maxCharLength;
    }

    public void setMaxCharLength(int maxCharLength) {
        this.maxCharLength = maxCharLength;
    }

    public int getMinCharLength() {
        return minCharLength;
    }

    public void setMinCharLength(int minCharLength) {
        this.minCharLength = minCharLength;
    }

    private int maxCharLength;
    private int minCharLength;
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isDefault() {
        return _default;
    }

    public void setDefault(boolean _default) {
        this._default = _default;
    }

    /**
     * The leading underscore is needed because default is a Java keyword; isDefault and setDefault
     * are its accessors.
     */
    private boolean _default;

    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
