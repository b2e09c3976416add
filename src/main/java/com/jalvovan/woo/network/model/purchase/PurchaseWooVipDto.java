/*
 * Holds one VIP purchase offer as plain mutable fields, each with its own getter and setter, with
 * no validation and no values derived from other fields. Besides price figures, a channel and a
 * subscription id, it carries region and purchase-history flags, three flags that pick which
 * analytics events to send, and a nested PaymentSettingsDto. Nothing is computed here, so callers
 * must keep price, amount and unit consistent themselves.
 */
package com.jalvovan.woo.network.model.purchase;

public class PurchaseWooVipDto {

    private boolean expired;
    /**
     * Separate from amount and never derived from it, so setting one leaves the other unchanged;
     * both start at 0.0 until a setter runs.
     */
    private double priceInUSD;
    private double amount;
    /**
     * Plain int with no range check, so a negative value is stored as given; it is 0 until set.
     */
    private int maxLikeToShowLikeMeter;
    /**
     * The String fields stay null until their setters run, so readers must handle null.
     */
    private String purchaseChannel;
    private String priceUnit;
    private String subscriptionId;
    private boolean availableInRegion;
    private boolean hasEverPurchased;
    /**
     * The three event flags are independent: setting one leaves the others alone, and each is
     * false until set.
     */
    private boolean sendEventForTrialConversion;
    private boolean sendECommerceEvent;
    private boolean sendNewECommerceEvent;

    /**
     * Shared by reference: the setter stores the given instance and the getter returns that same
     * instance, so edits made through either side show up in both.
     */
    private PaymentSettingsDto paymentSettingsDto;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        // Does not change the expired state.
    }

    public boolean isAvailableInRegion() {
        return availableInRegion;
    }

    public void setAvailableInRegion(boolean availableInRegion) {
        this.availableInRegion = availableInRegion;
    }

    public int getMaxLikeToShowLikeMeter() {
        return maxLikeToShowLikeMeter;
    }

    public void setMaxLikeToShowLikeMeter(int maxLikeToShowLikeMeter) {
        this.maxLikeToShowLikeMeter = maxLikeToShowLikeMeter;
    }

    public boolean isHasEverPurchased() {
        return hasEverPurchased;
    }

    public void setHasEverPurchased(boolean hasEverPurchased) {
        this.hasEverPurchased = hasEverPurchased;
    }

    public boolean isSendEventForTrialConversion() {
        return sendEventForTrialConversion;
    }

    public void setSendEventForTrialConversion(boolean sendEventForTrialConversion) {
        this.sendEventForTrialConversion = sendEventForTrialConversion;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public PaymentSettingsDto getPaymentSettingsDto() {
        return paymentSettingsDto;
    }

    public void setPaymentSettingsDto(PaymentSettingsDto paymentSettingsDto) {
        this.paymentSettingsDto = paymentSettingsDto;
    }

    public boolean isSendECommerceEvent() {
        return sendECommerceEvent;
    }

    public void setSendECommerceEvent(boolean sendECommerceEvent) {
        this.sendECommerceEvent = sendECommerceEvent;
    }

    public double getPriceInUSD() {
        return priceInUSD;
    }

    public void setPriceInUSD(double priceInUSD) {
        this.priceInUSD = priceInUSD;
    }

    public boolean isSendNewECommerceEvent() {
        return sendNewECommerceEvent;
    }

    public void setSendNewECommerceEvent(boolean sendNewECommerceEvent) {
        this.sendNewECommerceEvent = sendNewECommerceEvent;
    }
}
