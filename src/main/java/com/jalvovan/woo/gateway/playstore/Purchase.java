/*
 * Parses the purchase JSON once in the constructor and keeps every value in package-visible fields
 * that the getters return. IabHelper.acknowledgePurchase later sets mAcknowledged when the store
 * confirms.
 */
package com.jalvovan.woo.gateway.playstore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its JSON data and signature, and the fields read from it.
 */
public class Purchase {
    String mItemType;  // "inapp" or "subs"
    String mOrderId;
    String mPackageName;
    String mSku;
    long mPurchaseTime;
    int mPurchaseState;
    String mDeveloperPayload;
    String mToken;
    boolean mAcknowledged;
    String mOriginalJson;
    String mSignature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Throws JSONException when the text is not a JSON object. Every field read below uses
        // opt*, which gives "", 0 or false for a missing key, so missing fields never throw.
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        // Prefers a "token" key and falls back to "purchaseToken"; with neither present the token
        // is "", and consume and acknowledge send that to the store as is.
        mToken = o.optString("token", o.optString("purchaseToken"));
        // An absent key reads as false, so a purchase stays unacknowledged until the store data or
        // acknowledgePurchase says otherwise.
        mAcknowledged = o.optBoolean("acknowledged");
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
