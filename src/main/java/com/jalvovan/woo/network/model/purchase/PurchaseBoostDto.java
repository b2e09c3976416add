/*
 * Reports boost purchase status inside PurchaseResponse. It holds activity and purchase flags, a
 * count of available boosts, an expiry time, a completion percentage, a result code and region
 * availability.
 */
package com.jalvovan.woo.network.model.purchase;

public class PurchaseBoostDto {

    private boolean currentlyActive;
    private boolean hasPurchased;
    private int availableBoost;
    private long expiryTime;
    /**
     * A double with no range check, so values outside 0 to 100 are kept unchanged.
     */
    private double percentageCompleted;
    private long resultCode;
    private boolean availableInRegion;
    private boolean hasEverPurchased;

    /**
     * currentlyActive and hasPurchased are read through get-prefixed getters, while the last two
     * flags use is-prefixed ones.
     */
    public boolean getCurrentlyActive() {
        return currentlyActive;
    }

    public void setCurrentlyActive(boolean currentlyActive) {
        this.currentlyActive = currentlyActive;
    }

    public boolean getHasPurchased() {
        return hasPurchased;
    }

    public void setHasPurchased(boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public int getAvailableBoost() {
        return availableBoost;
    }

    public void setAvailableBoost(int availableBoost) {
        this.availableBoost = availableBoost;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public double getPercentageCompleted() {
        return percentageCompleted;
    }

    public void setPercentageCompleted(double percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    /**
     * The field is a primitive long, so the getter boxes it into a Long that is never null.
     * setResultCode unboxes its argument, and a null argument throws NullPointerException.
     */
    public Long getResultCode() {
        return resultCode;
    }

    public void setResultCode(Long resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isAvailableInRegion() {
        return availableInRegion;
    }

    public void setAvailableInRegion(boolean availableInRegion) {
        this.availableInRegion = availableInRegion;
    }

    public boolean isHasEverPurchased() {
        return hasEverPurchased;
    }

    public void setHasEverPurchased(boolean hasEverPurchased) {
        this.hasEverPurchased = hasEverPurchased;
    }
}
