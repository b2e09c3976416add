/*
 * Reports crush purchase status inside PurchaseResponse. It holds purchase flags, available and
 * total crush counts, an expiry time, a result code and region availability.
 */
package com.jalvovan.woo.network.model.purchase;

public class PurchaseCrushDto {
    /**
     * hasPurchased is read through getHasPurchased, while the two later flags use is-prefixed
     * getters.
     */
    private boolean hasPurchased;
    /**
     * Stored separately from totalCrush, with no check that it stays at or below it.
     */
    private int availableCrush;
    private long expiryTime;
    private int totalCrush;
    /**
     * An int here, whereas PurchaseBoostDto keeps its resultCode as a long behind Long accessors,
     * so the two codes are read differently.
     */
    private int resultCode;
    private boolean availableInRegion;
    private boolean hasEverPurchased;

    public boolean getHasPurchased() {
        return hasPurchased;
    }

    public void setHasPurchased(boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public int getAvailableCrush() {
        return availableCrush;
    }

    public void setAvailableCrush(int availableCrush) {
        this.availableCrush = availableCrush;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getTotalCrush() {
        return totalCrush;
    }

    public void setTotalCrush(int totalCrush) {
        this.totalCrush = totalCrush;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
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
