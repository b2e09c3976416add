/*
 * Wraps a list of LeftPanelDataItemDto values held in the field leftPanelDataDto, which
 * getLeftPanelData and setLeftPanelData expose.
 */
package com.jalvovan.woo.network.model.leftpanel;

import java.util.List;

public class LeftPanelDataDto {
    /**
     * Stored and returned as the same reference without a copy, and null until set.
     */
    private List<LeftPanelDataItemDto> leftPanelDataDto;

    public List<LeftPanelDataItemDto> getLeftPanelData() {
        return leftPanelDataDto;
    }

    public void setLeftPanelData(List<LeftPanelDataItemDto> leftPanelDataDto) {
        this.leftPanelDataDto = leftPanelDataDto;
    }

    @Override
    public String toString() {
        return "LeftPanelDataDto{" +
                "leftPanelDataDto=" + leftPanelDataDto +
                '}';
    }
}
