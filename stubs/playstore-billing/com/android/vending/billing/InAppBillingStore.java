// Stand-in for the Play Store's in-app billing service (a billing service is not rebuilt; neither
// the store nor com.android.billingclient is served here). It answers unpaid: billing is supported,
// nothing is owned and every purchase flow ends cancelled by the user. Only a test's own call
// (makePurchasableForTest) lets one purchase of a SKU go through.
package com.android.vending.billing;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class InAppBillingStore {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final InAppBillingStore sStore = new InAppBillingStore();

    /** Owned purchases by token: {itemType, json}. */
    private final Map<String, String[]> mOwned = new LinkedHashMap<>();
    private final List<String> mPurchasable = new ArrayList<>();

    private InAppBillingStore() {
    }

    public static InAppBillingStore connect(Context context) {
        return sStore;
    }

    public int isBillingSupported(String itemType) {
        return RESULT_OK;
    }

    /** The owned purchases of one type, each as {json, signature}. */
    public synchronized List<String[]> getPurchases(String itemType) {
        List<String[]> purchases = new ArrayList<>();
        for (String[] owned : mOwned.values()) {
            if (owned[0].equals(itemType)) purchases.add(new String[]{owned[1], ""});
        }
        return purchases;
    }

    /**
     * Runs the store's purchase flow. out receives {json, signature} when it returns RESULT_OK.
     */
    public synchronized int buy(String packageName, String sku, String itemType, String developerPayload, String[] out) {
        if (!mPurchasable.remove(sku)) {
            return RESULT_USER_CANCELED;
        }
        String token = UUID.randomUUID().toString();
        try {
            String json = new JSONObject().put("orderId", "GPA." + token).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", token).toString();
            mOwned.put(token, new String[]{itemType, json});
            out[0] = json;
            // Play signs each purchase with the app's key; here the signature is empty, so a check
            // against the app's public key fails.
            out[1] = "";
            return RESULT_OK;
        } catch (JSONException e) {
            return RESULT_USER_CANCELED;
        }
    }

    public synchronized int consume(String token) {
        return mOwned.remove(token) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    public synchronized int acknowledge(String token) {
        return mOwned.containsKey(token) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    /** For tests only: the next purchase flow for this SKU succeeds. */
    public static void makePurchasableForTest(String sku) {
        synchronized (sStore) {
            sStore.mPurchasable.add(sku);
        }
    }

    /** For tests only: forgets owned and purchasable items. */
    public static void resetForTest() {
        synchronized (sStore) {
            sStore.mOwned.clear();
            sStore.mPurchasable.clear();
        }
    }
}
