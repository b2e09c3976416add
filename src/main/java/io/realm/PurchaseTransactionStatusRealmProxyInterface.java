/*
 * Declares the getter/setter pair Realm uses for each persisted field of a purchase transaction:
 * its type, plan, channel, transaction and order ids, an int status, payload, offer, coupon and a
 * discounted-channel flag.
 */
package io.realm;

/**
 * The realmGet$/realmSet$ pair of each persisted field of PurchaseTransactionStatus, in the form Realm's annotation
 * processor gives it.
 */
@SuppressWarnings("RedundantInterface")
public interface PurchaseTransactionStatusRealmProxyInterface {
    public String realmGet$purchaseType();
    public void realmSet$purchaseType(String value);
    public String realmGet$planId();
    public void realmSet$planId(String value);
    public String realmGet$purchaseChannel();
    public void realmSet$purchaseChannel(String value);
    public String realmGet$transactionId();
    public void realmSet$transactionId(String value);
    public String realmGet$orderId();
    public void realmSet$orderId(String value);
    /**
     * The status is a plain int; which values it takes is set by the code that writes it, not
     * here.
     */
    public int realmGet$transactionStatus();
    public void realmSet$transactionStatus(int value);
    public String realmGet$payload();
    public void realmSet$payload(String value);
    public String realmGet$offerId();
    public void realmSet$offerId(String value);
    public String realmGet$coupon();
    public void realmSet$coupon(String value);
    public boolean realmGet$isFromDiscountedChannels();
    public void realmSet$isFromDiscountedChannels(boolean value);
}
