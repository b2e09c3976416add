/*
 * Holds a response carrying a list of ethnicities together with a fresh set of left-panel
 * suggestions and the time value for that refresh. It offers plain accessors with no validation or
 * defaults, so any field absent from the source stays null or zero.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataDto;

import java.util.ArrayList;

public class UpdateEthnicityResponseDto {
    private long leftPanelSuggestionsUpdatedTime;
    private LeftPanelDataDto leftPanelSuggestions;
    /**
     * The setter stores the given list reference itself, so later changes made by the caller show
     * through the getter.
     */
    private ArrayList<Ethnicity> ethnicities;

    public long getLeftPanelSuggestionsUpdatedTime() {
        return leftPanelSuggestionsUpdatedTime;
    }

    public void setLeftPanelSuggestionsUpdatedTime(long leftPanelSuggestionsUpdatedTime) {
        this.leftPanelSuggestionsUpdatedTime = leftPanelSuggestionsUpdatedTime;
    }

    public LeftPanelDataDto getLeftPanelSuggestions() {
        return leftPanelSuggestions;
    }

    public void setLeftPanelSuggestions(LeftPanelDataDto leftPanelSuggestions) {
        this.leftPanelSuggestions = leftPanelSuggestions;
    }

    public ArrayList<Ethnicity> getEthnicities() {
        return ethnicities;
    }

    public void setEthnicities(ArrayList<Ethnicity> ethnicities) {
        this.ethnicities = ethnicities;
    }
}
