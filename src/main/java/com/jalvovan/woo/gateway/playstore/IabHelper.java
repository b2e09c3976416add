/*
 * Wraps an InAppBillingStore connection. startSetup connects and checks billing support, and it
 * must succeed before any other operation; otherwise the operation throws IllegalStateException.
 * Each operation calls the store synchronously on the caller's thread, builds an IabResult and
 * hands the listener call to post, which queues it on the main-thread handler unless dispose has
 * run. Purchases read from the store are parsed into Purchase objects and checked by
 * verifyPurchase. queryInventory gathers the ones that pass into an Inventory, while
 * launchPurchaseFlow first asks findOwned whether the SKU is already owned.
 */
package com.jalvovan.woo.gateway.playstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.InAppBillingStore;
import com.jalvovan.woo.utility.Logs;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Drives the Play Store's in-app billing for IabManager and BaseController: setup, the owned
 * purchases (inventory), the purchase flow, consumption and acknowledgement. Every operation
 * answers its listener asynchronously on the main thread, after the call returns. A purchase
 * counts only when its data verifies against its signature with the public key the caller passes.
 */
public class IabHelper {
    /**
     * The non-negative codes come from the store and are passed on unchanged; the values from
     * -1000 down are produced by this class, and getResponseDesc turns each into "code:text".
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

    /**
     * These strings go to the store with each call and into Purchase.mItemType, which consumeAsync
     * compares against ITEM_TYPE_INAPP.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private static final String TAG = "IabHelper";

    /**
     * The application context is kept when there is one, so the helper holds no Activity beyond
     * the call that created it.
     */
    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Bound to the main looper so that listeners run on the main thread, whatever thread called
     * the operation.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until startSetup and again after dispose; every operation that reads it first passes
     * checkSetupDone, which fails in both states.
     */
    private InAppBillingStore mStore;
    private boolean mSetupDone;
    /**
     * Once true, post drops every listener callback, and nothing resets it.
     */
    private boolean mDisposed;
    /**
     * Stays false unless setup succeeded and the store also supports subscriptions; queryInventory
     * then skips subscriptions silently, while launchPurchaseFlow answers -1009.
     */
    private boolean mSubscriptionsSupported;
    private boolean mDebugLog;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * base64PublicKey: the app's public key from the store (X.509, base64), which each purchase's
     * signature is verified with.
     */
    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * The store is queried on the calling thread; only the listener is deferred. When in-app
     * billing is unsupported, mSetupDone stays false so startSetup may be called again, and the
     * listener receives the store's own code, e.g. 3 gives "Error checking for billing support.
     * (response: 3:Unknown)".
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
        mStore = InAppBillingStore.connect(mContext);
        final int response = mStore.isBillingSupported(ITEM_TYPE_INAPP);
        if (response == BILLING_RESPONSE_RESULT_OK) {
            mSetupDone = true;
            // Subscription support is checked only after in-app support is confirmed.
            mSubscriptionsSupported = mStore.isBillingSupported(ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
        }
        // Posting rather than calling directly means the listener runs after startSetup has
        // returned, even though the result is already known.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Setup successful." : "Error checking for billing support."));
                }
            }
        });
    }

    public boolean subscriptionsSupported() {
        return mSubscriptionsSupported;
    }

    /**
     * Uses the combined in-app and subscription query.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(true, null, listener);
    }

    /**
     * Both the one-time and the subscription purchases.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        // In-app purchases are scanned before subscriptions, so if both types hold the same SKU
        // the subscription purchase replaces the other in the SKU-keyed inventory.
        queryInventory(listener, ITEM_TYPE_INAPP, ITEM_TYPE_SUBS);
    }

    public void querySubscriptionInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        // With subscriptions unsupported this answers OK with an empty inventory.
        queryInventory(listener, ITEM_TYPE_SUBS);
    }

    /**
     * Collects owned purchases of each type into one Inventory. A purchase that fails parsing or
     * verification is left out while the rest are kept, and response records only the last failure
     * seen.
     */
    private void queryInventory(final QueryInventoryFinishedListener listener, String... itemTypes) {
        checkSetupDone("queryInventory");
        final Inventory inventory = new Inventory();
        int response = BILLING_RESPONSE_RESULT_OK;
        for (String itemType : itemTypes) {
            // Unsupported subscriptions are skipped rather than reported as an error.
            if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) continue;
            for (String[] data : mStore.getPurchases(itemType)) {
                try {
                    // Parsing comes before verification, so unreadable data ends as -1002 even
                    // when its signature would verify.
                    Purchase purchase = new Purchase(itemType, data[0], data[1]);
                    if (verifyPurchase(data[0], data[1])) {
                        inventory.addPurchase(purchase);
                    } else {
                        Logs.d(TAG, "Purchase signature verification FAILED for sku " + purchase.getSku() + ". Not adding item.");
                        // Example: two in-app purchases, one verified and one not, yield an
                        // inventory holding the verified one and result -1003, so isFailure is
                        // true although the inventory is usable.
                        response = IABHELPER_VERIFICATION_FAILED;
                    }
                } catch (JSONException e) {
                    response = IABHELPER_BAD_RESPONSE;
                }
            }
        }
        // The message follows the final code; a -1002 followed later by a -1003 is reported only
        // as the signature failure.
        final IabResult result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Inventory refresh successful."
                : response == IABHELPER_VERIFICATION_FAILED ? "Purchase signature verification failed." : "Error parsing purchase data.");
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * Runs the store's purchase flow for one SKU. A user who backs out gets -1005; an owned
     * one-time item gets 7 with its purchase so that the caller can consume it.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, String oldSku, String oldPurchaseToken,
                                   int requestCode, final OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        IabResult result;
        Purchase purchase = null;
        // When setup found subscriptions unsupported, a subscription purchase is refused before
        // the store is contacted.
        if (ITEM_TYPE_SUBS.equals(itemType) && !mSubscriptionsSupported) {
            result = new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available.");
        } else {
            // findOwned asks the store again for purchases of the requested type, subscriptions
            // included; a match short-circuits to 7 and buy is never called.
            Purchase owned = findOwned(sku, itemType);
            // Handed to buy; on OK its two entries are read as the purchase JSON and its
            // signature.
            String[] data = new String[2];
            int response = owned != null ? BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
                    : mStore.buy(mContext.getPackageName(), sku, itemType, extraData, data);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                try {
                    purchase = new Purchase(itemType, data[0], data[1]);
                    // A bad signature still returns the parsed purchase, with -1003, so callers
                    // must check the result before granting anything.
                    result = verifyPurchase(data[0], data[1]) ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success")
                            : new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + sku);
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            } else if (response == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                // The store's 1 becomes the helper's -1005, giving the message "User canceled.
                // (response: -1005:User cancelled)".
                result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            } else {
                // owned is non-null only on the already-owned short-circuit; for any other store
                // error the listener gets a null purchase.
                purchase = owned;
                result = new IabResult(response, "Unable to buy item");
            }
        }
        logDebug("Purchase flow for " + sku + " finished: " + result);
        // Final copies let the anonymous Runnable capture the values chosen in the branches above.
        final IabResult finalResult = result;
        final Purchase finalPurchase = purchase;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onIabPurchaseFinished(finalResult, finalPurchase);
            }
        });
    }

    /**
     * Whether signature (base64) is the SHA1withRSA signature of signedData under the caller's key.
     * An empty or unreadable key, data or signature verifies nothing.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            // The key is decoded and rebuilt on every call.
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logs.d(TAG, "Purchase signature not verified: " + e);
            return false;
        }
    }

    /**
     * Returns the first purchase of itemType whose SKU equals sku, or null. Unreadable entries are
     * logged and skipped, and nothing here verifies signatures.
     */
    private Purchase findOwned(String sku, String itemType) {
        for (String[] data : mStore.getPurchases(itemType)) {
            try {
                Purchase purchase = new Purchase(itemType, data[0], data[1]);
                if (purchase.getSku().equals(sku)) return purchase;
            } catch (JSONException e) {
                Logs.d(TAG, "Skipping unreadable purchase: " + e);
            }
        }
        return null;
    }

    /**
     * The purchase flow answers its listener directly, so no activity result belongs to it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Only in-app purchases are sent to the store; a subscription is answered 8 without a store
     * call. A null purchase throws NullPointerException here, before anything is posted.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        int response;
        if (!ITEM_TYPE_INAPP.equals(purchase.mItemType)) {
            response = BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        } else {
            response = mStore.consume(purchase.getToken());
        }
        final IabResult result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
        post(new Runnable() {
            @Override
            public void run() {
                // The argument order here is purchase then result, the reverse of the other
                // listeners.
                if (listener != null) listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * Runs synchronously with no listener. On OK the purchase is marked acknowledged in memory; on
     * any other code it is left unchanged and the failure is not reported.
     */
    public void acknowledgePurchase(Purchase purchase) {
        checkSetupDone("acknowledge");
        if (mStore.acknowledge(purchase.getToken()) == BILLING_RESPONSE_RESULT_OK) {
            purchase.mAcknowledged = true;
        }
    }

    /**
     * After this, every operation throws IllegalStateException through checkSetupDone.
     */
    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
        mStore = null;
        // Drops listener callbacks already posted but not yet run, so an operation that finished
        // just before dispose never answers.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Every listener call goes through here, so once disposed no listener runs.
     */
    private void post(Runnable runnable) {
        if (!mDisposed) mHandler.post(runnable);
    }

    private void logDebug(String message) {
        if (mDebugLog) Logs.d(TAG, message);
    }

    /**
     * Unlisted codes, including IABHELPER_ERROR_BASE, fall to the default, e.g. 3 gives
     * "3:Unknown".
     */
    public static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK:
                return "0:OK";
            case BILLING_RESPONSE_RESULT_USER_CANCELED:
                return "1:User Canceled";
            case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                return "7:Item Already Owned";
            case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                return "8:Item not owned";
            case IABHELPER_BAD_RESPONSE:
                return "-1002:Bad response received";
            case IABHELPER_VERIFICATION_FAILED:
                return "-1003:Purchase signature verification failed";
            case IABHELPER_USER_CANCELLED:
                return "-1005:User cancelled";
            case IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE:
                return "-1009:Subscriptions not available";
            default:
                return code + ":Unknown";
        }
    }
}
