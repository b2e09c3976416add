/*
 * Stores one purchase-status record per purchase type as a Realm object, holding item counts, a
 * completion percentage, an expiry time, pending state and several flags. Each public getter and
 * setter calls a matching realmGet$ or realmSet$ method instead of touching the field directly.
 * That lets the same calls work on a plain instance and on a Realm-managed proxy subclass that
 * overrides those methods to read and write the stored row. The constructor does extra work only
 * when the instance is such a proxy. toString also reads through the realmGet$ methods, so a
 * managed object reports its stored values.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import io.realm.PurchaseProductStatusRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PurchaseProductStatus extends RealmObject implements PurchaseProductStatusRealmProxyInterface {

    /**
     * This is the primary key, so a Realm holds at most one PurchaseProductStatus per purchaseType
     * value. Writing a second object with the same value either fails or replaces the first,
     * depending on which insert call is used.
     */
    @PrimaryKey
    private String purchaseType;
    private int numberOfItems;
    private int totalNumberOfItems;
    private boolean hasPurchased;
    /**
     * Stored as a raw long. Nothing in this class compares it with the clock or derives isExpired
     * from it, so the two values are independent.
     */
    private long expiryTime;
    /**
     * Exposed through getPercentageComplete and setPercentageComplete. No range is enforced here,
     * so any double, including a negative one, is stored as given.
     */
    private double percentageCompleted;
    private boolean currentlyActive;
    private boolean isPending;
    /**
     * Exposed through getPendingItems and setPendingItems rather than through accessors named
     * after the field.
     */
    private int pendingNumberOfItems;
    private String pendingText;
    private boolean isExpired;
    private String productId;
    private int maxProfileServed;
    private int profileSwiped;
    private String purchaseChannel;

    /**
     * For an instance created with new, the instanceof check is false and nothing happens. Only a
     * Realm proxy subclass instance takes the branch, which lets Realm attach its object context
     * before any accessor runs.
     */
    public PurchaseProductStatus() {
        // Managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every public accessor in this class, this goes through realmGet$ so a managed proxy can
     * substitute a database read. Reading the field directly would bypass that.
     */
    public String getPurchaseType() {
        return realmGet$purchaseType();
    }

    public void setPurchaseType(String purchaseType) {
        realmSet$purchaseType(purchaseType);
    }

    public int getNumberOfItems() {
        return realmGet$numberOfItems();
    }

    public void setNumberOfItems(int numberOfItems) {
        realmSet$numberOfItems(numberOfItems);
    }

    public int getTotalNumberOfItems() {
        return realmGet$totalNumberOfItems();
    }

    public void setTotalNumberOfItems(int totalNumberOfItems) {
        realmSet$totalNumberOfItems(totalNumberOfItems);
    }

    /**
     * Reads pendingNumberOfItems despite the shorter name, and the setter below writes the same
     * field.
     */
    public int getPendingItems() {
        return realmGet$pendingNumberOfItems();
    }

    public void setPendingItems(int pendingNumberOfItems) {
        realmSet$pendingNumberOfItems(pendingNumberOfItems);
    }

    public double getPercentageComplete() {
        return realmGet$percentageCompleted();
    }

    public void setPercentageComplete(double percentageCompleted) {
        realmSet$percentageCompleted(percentageCompleted);
    }

    public boolean isHasPurchased() {
        return realmGet$hasPurchased();
    }

    public void setHasPurchased(boolean hasPurchased) {
        realmSet$hasPurchased(hasPurchased);
    }

    public boolean isCurrentlyActive() {
        return realmGet$currentlyActive();
    }

    public void setCurrentlyActive(boolean currentlyActive) {
        realmSet$currentlyActive(currentlyActive);
    }

    public boolean isPending() {
        return realmGet$isPending();
    }

    /**
     * The setter keeps the is prefix here (setIsPending), while the isExpired field is written by
     * setExpired, so trace usages by field name rather than by accessor pattern.
     */
    public void setIsPending(boolean isPending) {
        realmSet$isPending(isPending);
    }

    public long getExpiryTime() {
        return realmGet$expiryTime();
    }

    public void setExpiryTime(long expiryTime) {
        realmSet$expiryTime(expiryTime);
    }

    public String getPendingText() {
        return realmGet$pendingText();
    }

    /**
     * Returns the stored flag only and never looks at expiryTime.
     */
    public boolean isExpired() {
        return realmGet$isExpired();
    }

    public void setExpired(boolean expired) {
        realmSet$isExpired(expired);
    }

    public String getProductId() {
        return realmGet$productId();
    }

    public void setProductId(String productId) {
        realmSet$productId(productId);
    }

    public void setPendingText(String pendingText) {
        realmSet$pendingText(pendingText);
    }

    public int getMaxProfileServed() {
        return realmGet$maxProfileServed();
    }

    public void setMaxProfileServed(int maxProfileServed) {
        realmSet$maxProfileServed(maxProfileServed);
    }

    public int getProfileSwiped() {
        return realmGet$profileSwiped();
    }

    public void setProfileSwiped(int profileSwiped) {
        realmSet$profileSwiped(profileSwiped);
    }

    public String getPurchaseChannel() {
        return realmGet$purchaseChannel();
    }

    public void setPurchaseChannel(String purchaseChannel) {
        realmSet$purchaseChannel(purchaseChannel);
    }

    /**
     * Lists all fifteen fields, reading each through realmGet$ so a managed object prints its
     * stored values. Unset String fields print as 'null'.
     */
    @Override
    public String toString() {
        return "PurchaseProductStatus{" +
                "purchaseType='" + realmGet$purchaseType() + '\'' +
                ", hasPurchased=" + realmGet$hasPurchased() +
                ", expiryTime=" + realmGet$expiryTime() +
                ", percentageCompleted=" + realmGet$percentageCompleted() +
                ", numberOfItems=" + realmGet$numberOfItems() +
                ", totalNumberOfItems=" + realmGet$totalNumberOfItems() +
                ", currentlyActive=" + realmGet$currentlyActive() +
                ", pendingNumberOfItems=" + realmGet$pendingNumberOfItems() +
                ", isPending=" + realmGet$isPending() +
                ", pendingText='" + realmGet$pendingText() + '\'' +
                ", isExpired=" + realmGet$isExpired() +
                ", productId='" + realmGet$productId() + '\'' +
                ", maxProfileServed=" + realmGet$maxProfileServed() +
                ", profileSwiped=" + realmGet$profileSwiped() +
                ", purchaseChannel='" + realmGet$purchaseChannel() + '\'' +
                '}';
    }

    /**
     * The realmGet$ and realmSet$ methods below implement the proxy interface on the plain fields.
     * An unmanaged instance uses them as they are, and a managed proxy overrides them, so their
     * names and types must keep matching the interface.
     */
    @Override
    public boolean realmGet$currentlyActive() {
        return currentlyActive;
    }

    @Override
    public long realmGet$expiryTime() {
        return expiryTime;
    }

    @Override
    public boolean realmGet$hasPurchased() {
        return hasPurchased;
    }

    @Override
    public boolean realmGet$isExpired() {
        return isExpired;
    }

    @Override
    public boolean realmGet$isPending() {
        return isPending;
    }

    @Override
    public int realmGet$maxProfileServed() {
        return maxProfileServed;
    }

    @Override
    public int realmGet$numberOfItems() {
        return numberOfItems;
    }

    @Override
    public int realmGet$pendingNumberOfItems() {
        return pendingNumberOfItems;
    }

    @Override
    public String realmGet$pendingText() {
        return pendingText;
    }

    @Override
    public double realmGet$percentageCompleted() {
        return percentageCompleted;
    }

    @Override
    public String realmGet$productId() {
        return productId;
    }

    @Override
    public int realmGet$profileSwiped() {
        return profileSwiped;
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
    public int realmGet$totalNumberOfItems() {
        return totalNumberOfItems;
    }

    /**
     * Setters assign without any validation, so null Strings, zero and negative numbers are all
     * stored exactly as given.
     */
    @Override
    public void realmSet$currentlyActive(boolean currentlyActive) {
        this.currentlyActive = currentlyActive;
    }

    @Override
    public void realmSet$expiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    @Override
    public void realmSet$hasPurchased(boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    @Override
    public void realmSet$isExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    @Override
    public void realmSet$isPending(boolean isPending) {
        this.isPending = isPending;
    }

    @Override
    public void realmSet$maxProfileServed(int maxProfileServed) {
        this.maxProfileServed = maxProfileServed;
    }

    @Override
    public void realmSet$numberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    @Override
    public void realmSet$pendingNumberOfItems(int pendingNumberOfItems) {
        this.pendingNumberOfItems = pendingNumberOfItems;
    }

    @Override
    public void realmSet$pendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    @Override
    public void realmSet$percentageCompleted(double percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    @Override
    public void realmSet$productId(String productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$profileSwiped(int profileSwiped) {
        this.profileSwiped = profileSwiped;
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
    public void realmSet$totalNumberOfItems(int totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }
}
