/*
 * Declares the accessor pairs Realm routes field reads and writes through for a persisted
 * purchase-product status. There is one getter and one setter per field, covering counts, flags,
 * an expiry value, a completion percentage, and product, channel and pending texts. The model
 * class and its generated proxy both implement it.
 */
package io.realm;

/**
 * The realmGet$/realmSet$ pair of each persisted field of PurchaseProductStatus, in the form Realm's annotation
 * processor gives it.
 */
@SuppressWarnings("RedundantInterface")
public interface PurchaseProductStatusRealmProxyInterface {
    /**
     * Each getter shares its setter's type. The int, long, double and boolean fields never yield
     * null, while the String ones can.
     */
    public String realmGet$purchaseType();
    public void realmSet$purchaseType(String value);
    public int realmGet$numberOfItems();
    public void realmSet$numberOfItems(int value);
    public int realmGet$totalNumberOfItems();
    public void realmSet$totalNumberOfItems(int value);
    public boolean realmGet$hasPurchased();
    public void realmSet$hasPurchased(boolean value);
    public long realmGet$expiryTime();
    public void realmSet$expiryTime(long value);
    public double realmGet$percentageCompleted();
    public void realmSet$percentageCompleted(double value);
    public boolean realmGet$currentlyActive();
    public void realmSet$currentlyActive(boolean value);
    public boolean realmGet$isPending();
    public void realmSet$isPending(boolean value);
    public int realmGet$pendingNumberOfItems();
    public void realmSet$pendingNumberOfItems(int value);
    public String realmGet$pendingText();
    public void realmSet$pendingText(String value);
    public boolean realmGet$isExpired();
    public void realmSet$isExpired(boolean value);
    public String realmGet$productId();
    public void realmSet$productId(String value);
    public int realmGet$maxProfileServed();
    public void realmSet$maxProfileServed(int value);
    public int realmGet$profileSwiped();
    public void realmSet$profileSwiped(int value);
    public String realmGet$purchaseChannel();
    public void realmSet$purchaseChannel(String value);
}
