/*
 * Describes an offer: its id, a day count and the WooProductDto it applies to. noOfDays is 0 and
 * the other two are null until set.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;

public class OfferDto {
    private int noOfDays;
    private String offerId;
    private WooProductDto wooProductDto;

    public int getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public WooProductDto getWooProductDto() {
        return wooProductDto;
    }

    public void setWooProductDto(WooProductDto wooProductDto) {
        this.wooProductDto = wooProductDto;
    }

    @Override
    public String toString() {
        return "OfferDto{" +
                "noOfDays=" + noOfDays +
                ", offerId='" + offerId + '\'' +
                ", wooProductDto=" + wooProductDto +
                '}';
    }
}
