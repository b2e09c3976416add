/*
 * Pairs a header string with a list of wish-bag activity entries, exposed through plain accessors.
 */
package com.jalvovan.woo.network.model;

import java.util.ArrayList;

public class WishBagDto {


    private String header;
    private ArrayList<WishBagActivitiesDto> wishBagActivitiesDto;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<WishBagActivitiesDto> getWishBagActivitiesDtoArrayList() {
        return wishBagActivitiesDto;
    }

    /**
     * The accessors are named with an ArrayList suffix although the field is not. The getter
     * returns the stored list itself, not a copy.
     */
    public void setWishBagActivitiesDtoArrayList(ArrayList<WishBagActivitiesDto> wishBagActivitiesDto) {
        this.wishBagActivitiesDto = wishBagActivitiesDto;
    }
}
