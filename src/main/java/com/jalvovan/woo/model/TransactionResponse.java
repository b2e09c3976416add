/*
 * Holds a wish-zone last-updated time and a list of WishZoneDto entries. It is Serializable so
 * Java serialization can write it whole, which also needs every WishZoneDto in the list to be
 * serializable.
 */
package com.jalvovan.woo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionResponse implements Serializable {

    private long wishZoneLastUpdatedTime;
    private ArrayList<WishZoneDto> wishZoneDto;

    public long getWishZoneLastUpdatedTime() {
        return wishZoneLastUpdatedTime;
    }

    public void setWishZoneLastUpdatedTime(long wishZoneLastUpdatedTime) {
        this.wishZoneLastUpdatedTime = wishZoneLastUpdatedTime;
    }

    public ArrayList<WishZoneDto> getWishZoneDtoArrayList() {
        return wishZoneDto;
    }

    public void setWishZoneDtoArrayList(ArrayList<WishZoneDto> wishZoneDto) {
        this.wishZoneDto = wishZoneDto;
    }
}
