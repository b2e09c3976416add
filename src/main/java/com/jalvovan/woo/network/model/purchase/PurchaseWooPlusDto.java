/*
 * Reports WooPlus subscription status inside PurchaseResponse. It holds a subscription id and
 * purchase channel, the paid amount with its price unit, a price in USD and a like-meter limit. It
 * also holds a nested PaymentSettingsDto, flags for ever-purchased, expiry and region
 * availability, and three flags for whether ecommerce or trial-conversion events are to be sent.
 */
package com.jalvovan.woo.network.model.purchase;

public class PurchaseWooPlusDto {

    /**
     * sendECommerceEvent and sendNewECommerceEvent are separate flags with separate accessors.
     * Setting one leaves the other as it was.
     */
    private boolean sendECommerceEvent;
    /**
     * amount and priceInUSD are doubles kept exactly as set. priceUnit is a separate String that
     * nothing here ties to amount.
     */
    private double amount;
    private double priceInUSD;
    private String subscriptionId;
    /**
     * A plain String here, not the PurchaseChannel group class in this package.
     */
    private String purchaseChannel;
    private String priceUnit;
    private int maxLikeToShowLikeMeter;
    /**
     * Stays null until set. When present it carries the current state and epoch end time from
     * PaymentSettingsDto.
     */
    private PaymentSettingsDto paymentSettingsDto;

    private boolean hasEverPurchased;
    private boolean sendEventForTrialConversion;
    /**
     * The field keeps the "is" prefix, so the getter is isExpired and setExpired assigns by bare
     * name.
     */
    private boolean isExpired;
    private boolean availableInRegion;
    private boolean sendNewECommerceEvent;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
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
