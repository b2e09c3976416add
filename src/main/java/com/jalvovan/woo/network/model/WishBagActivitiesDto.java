/*
 * Declares four getters and no setters; the values stay as received, and none is checked for null.
 */
package com.jalvovan.woo.network.model;

/**
 * One wish bag activity: its type (such as "LEFT_SWIPE"), text, description and the
 * woo points it earns, as display text.
 */
public class WishBagActivitiesDto {

    private String type;
    private String text;
    private String description;
    /**
     * Text, not a number, so sorting or summing the points needs parsing first.
     */
    private String wooPoints;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getWooPoints() {
        return wooPoints;
    }
}
