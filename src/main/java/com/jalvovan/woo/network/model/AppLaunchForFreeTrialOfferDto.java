/*
 * Holds a list of OfferDto entries, which is null until the setter is called.
 */
package com.jalvovan.woo.network.model;

import java.util.ArrayList;

public class AppLaunchForFreeTrialOfferDto {
    private ArrayList<OfferDto> offerDto;

    public ArrayList<OfferDto> getOfferDto() {
        return offerDto;
    }

    public void setOfferDto(ArrayList<OfferDto> offerDto) {
        this.offerDto = offerDto;
    }
}
