/*
 * Reports WooGlobe status inside PurchaseResponse: whether it was ever bought, whether it has
 * expired, two profile counts and region availability.
 */
package com.jalvovan.woo.network.model.purchase;

public class PurchaseWooGlobeDto {
    private boolean hasEverPurchased;
    /**
     * The field keeps the "is" prefix, so its accessors are isExpired and setExpired, and the
     * setter assigns by bare name.
     */
    private boolean isExpired;
    /**
     * Both counts are stored as given. Nothing here keeps profileSwiped at or below
     * maxProfileServed.
     */
    private int maxProfileServed;
    private int profileSwiped;
    private boolean availableInRegion;

    public boolean isHasEverPurchased() {
        return hasEverPurchased;
    }

    public void setHasEverPurchased(boolean hasEverPurchased) {
        this.hasEverPurchased = hasEverPurchased;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public int getMaxProfileServed() {
        return maxProfileServed;
    }

    public void setMaxProfileServed(int maxProfileServed) {
        this.maxProfileServed = maxProfileServed;
    }

    public int getProfileSwiped() {
        return profileSwiped;
    }

    public void setProfileSwiped(int profileSwiped) {
        this.profileSwiped = profileSwiped;
    }

    public boolean isAvailableInRegion() {
        return availableInRegion;
    }

    public void setAvailableInRegion(boolean availableInRegion) {
        this.availableInRegion = availableInRegion;
    }
}
