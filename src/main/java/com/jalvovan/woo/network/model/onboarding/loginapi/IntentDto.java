/*
 * Pairs a required flag with an IntentDtoData payload and a map of extra named values. data stays
 * null until it is set, and required defaults to false.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

import java.util.HashMap;
import java.util.Map;

public class IntentDto {

    private boolean required;
    private IntentDtoData data;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public IntentDtoData getData() {
        return data;
    }

    public void setData(IntentDtoData data) {
        this.data = data;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
