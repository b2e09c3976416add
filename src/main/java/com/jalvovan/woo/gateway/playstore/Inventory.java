/*
 * A HashMap from SKU to Purchase that IabHelper fills; only code in this package can create it or
 * add to it.
 */
package com.jalvovan.woo.gateway.playstore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases the store reports as owned, keyed by SKU.
 */
public class Inventory {
    /**
     * One entry per SKU: adding a second purchase with the same SKU replaces the first.
     */
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    Inventory() {
    }

    /**
     * Null when the SKU (or a null SKU) is not owned.
     */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    public List<Purchase> getAllPurchases() {
        // Returns a fresh list in no defined order; changing it leaves the map alone.
        return new ArrayList<>(mPurchaseMap.values());
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
