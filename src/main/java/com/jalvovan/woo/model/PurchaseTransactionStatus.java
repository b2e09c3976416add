/*
 * Persists one purchase-transaction record per purchase type in Realm. It holds plan, channel,
 * transaction and order identifiers, an integer status, a payload, offer and coupon strings, and a
 * discounted-channel flag. Public getters and setters route through the realmGet$ and realmSet$
 * methods. On an unmanaged object these operate on plain fields; a Realm-managed proxy can
 * override them so the same calls read and write the stored row. The constructor acts only for
 * such a proxy.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import io.realm.PurchaseTransactionStatusRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PurchaseTransactionStatus extends RealmObject implements PurchaseTransactionStatusRealmProxyInterface {

    /**
     * Keyed by purchaseType, so only one transaction record per type is kept. Writing another
     * record with the same type replaces or collides with the existing one, depending on how it is
     * inserted.
     */
    @PrimaryKey
    private String purchaseType;
    private String planId;
    private String purchaseChannel;
    private String transactionId;
    private String orderId;
    /**
     * A plain int with no constants or checks in this class, so an unset value reads as 0.
     */
    private int transactionStatus;
    private String payload;
    private String offerId;
    private String coupon;
    /**
     * Accessed as isFromDiscountedChannels and setFromDiscountedChannels; the setter drops the is
     * prefix.
     */
    private boolean isFromDiscountedChannels;

    /**
     * The branch runs only when this object is a Realm proxy subclass; a plain new instance skips
     * it.
     */
    public PurchaseTransactionStatus() {
        // Managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPlanId() {
        return realmGet$planId();
    }

    public void setPlanId(String planId) {
        realmSet$planId(planId);
    }

    public String getPurchaseType() {
        return realmGet$purchaseType();
    }

    public void setPurchaseType(String purchaseType) {
        realmSet$purchaseType(purchaseType);
    }

    public String getTransactionId() {
        return realmGet$transactionId();
    }

    public void setTransactionId(String transactionId) {
        realmSet$transactionId(transactionId);
    }

    public String getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    public String getPurchaseChannel() {
        return realmGet$purchaseChannel();
    }

    public void setPurchaseChannel(String purchaseChannel) {
        realmSet$purchaseChannel(purchaseChannel);
    }

    public String getPayload() {
        return realmGet$payload();
    }

    public void setPayload(String payload) {
        realmSet$payload(payload);
    }

    public int getTransactionStatus() {
        return realmGet$transactionStatus();
    }

    public void setTransactionStatus(int transactionStatus) {
        realmSet$transactionStatus(transactionStatus);
    }

    public String getOfferId() {
        return realmGet$offerId();
    }

    public void setOfferId(String offerId) {
        realmSet$offerId(offerId);
    }

    public String getCoupon() {
        return realmGet$coupon();
    }

    public void setCoupon(String coupon) {
        realmSet$coupon(coupon);
    }

    public boolean isFromDiscountedChannels() {
        return realmGet$isFromDiscountedChannels();
    }

    public void setFromDiscountedChannels(boolean fromDiscountedChannels) {
        realmSet$isFromDiscountedChannels(fromDiscountedChannels);
    }

    /**
     * Reads every field through realmGet$ so a managed instance shows its stored data. Unset
     * Strings print as 'null', and the boolean is wrapped in quotes like the String fields.
     */
    @Override
    public String toString() {
        return "PurchaseTransactionStatus{" +
                "purchaseType='" + realmGet$purchaseType() + '\'' +
                ", planId='" + realmGet$planId() + '\'' +
                ", purchaseChannel='" + realmGet$purchaseChannel() + '\'' +
                ", transactionId='" + realmGet$transactionId() + '\'' +
                ", orderId='" + realmGet$orderId() + '\'' +
                ", transactionStatus=" + realmGet$transactionStatus() +
                ", payload='" + realmGet$payload() + '\'' +
                ", offerId='" + realmGet$offerId() + '\'' +
                ", coupon='" + realmGet$coupon() + '\'' +
                ", isFromDiscountedChannels='" + realmGet$isFromDiscountedChannels() + '\'' +
                '}';
    }

    /**
     * These methods hold the actual field reads and writes. A managed proxy overrides them, so
     * keep their names and types in step with the proxy interface.
     */
    @Override
    public String realmGet$coupon() {
        return coupon;
    }

    @Override
    public boolean realmGet$isFromDiscountedChannels() {
        return isFromDiscountedChannels;
    }

    @Override
    public String realmGet$offerId() {
        return offerId;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public String realmGet$payload() {
        return payload;
    }

    @Override
    public String realmGet$planId() {
        return planId;
    }

    @Override
    public String realmGet$purchaseChannel() {
        return purchaseChannel;
    }

    @Override
    public String realmGet$purchaseType() {
        return purchaseType;
    }

    @Override
    public String realmGet$transactionId() {
        return transactionId;
    }

    @Override
    public int realmGet$transactionStatus() {
        return transactionStatus;
    }

    @Override
    public void realmSet$coupon(String coupon) {
        this.coupon = coupon;
    }

    @Override
    public void realmSet$isFromDiscountedChannels(boolean isFromDiscountedChannels) {
        this.isFromDiscountedChannels = isFromDiscountedChannels;
    }

    @Override
    public void realmSet$offerId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void realmSet$payload(String payload) {
        this.payload = payload;
    }

    @Override
    public void realmSet$planId(String planId) {
        this.planId = planId;
    }

    @Override
    public void realmSet$purchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    @Override
    public void realmSet$purchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    @Override
    public void realmSet$transactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void realmSet$transactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
