/*
 * Plain holder for an interested-gender string, a minimum and maximum age, a favIntent string,
 * minimum and maximum allowed counts, an age-difference threshold, a default flag and a map of
 * extra named values. Every int field defaults to 0. Nothing checks that each minimum is at most
 * its maximum, so a pair such as minAge 30 and maxAge 25 is stored exactly as given.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

import java.util.HashMap;
import java.util.Map;

public class IntentDtoData {

    private String interestedGender;

    public String getInterestedGender() {
        return interestedGender;
    }

    public void setInterestedGender(String interestedGender) {
        this.interestedGender = interestedGender;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    private int minAge;
    private int maxAge;
    private String favIntent;

    public String getFavIntent() {
        return favIntent;
    }

    public void setFavIntent(String favIntent) {
        this.favIntent = favIntent;
    }

    public int getMinAllowedWoo() {
        return minAllowedWoo;
    }

    public void setMinAllowedWoo(int minAllowedWoo) {
        this.minAllowedWoo = minAllowedWoo;
    }

    public int getMaxAllowedWoo() {
        return maxAllowedWoo;
    }

    public void setMaxAllowedWoo(int maxAllowedWoo) {
        this.maxAllowedWoo = maxAllowedWoo;
    }

    private int minAllowedWoo;
    private int maxAllowedWoo;

    public int getAgeDifferenceThreshold() {
        return ageDifferenceThreshold;
    }

    public void setAgeDifferenceThreshold(int ageDifferenceThreshold) {
        this.ageDifferenceThreshold = ageDifferenceThreshold;
    }

    /**
     * The threshold is stored as given; no code here compares it with minAge or maxAge.
     */
    private int ageDifferenceThreshold;

    public boolean isDefault() {
        return _default;
    }

    public void setDefault(boolean _default) {
        this._default = _default;
    }

    /**
     * _default avoids the reserved word default and is exposed through isDefault and setDefault.
     */
    private boolean _default;

    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the value stored earlier.
        this.additionalProperties.put(name, value);
    }

}
