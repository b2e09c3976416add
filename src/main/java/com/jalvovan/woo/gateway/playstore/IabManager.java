/*
 * Runs one Play Store purchase at a time through an IabHelper. launchInAppBillingFlow stores the
 * request in fields, builds a fresh helper and starts setup, whose callback checks subscription
 * support and queries inventory. The inventory callback consumes or acknowledges an already owned
 * item, or launches the purchase flow. The purchase and consume callbacks then choose between
 * success, failure or buying again. These callbacks share the request fields and two flags, and
 * each final response resets the flags and disposes and clears the helper, which later callbacks
 * check so they can stop.
 */
package com.jalvovan.woo.gateway.playstore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class IabManager {

    private static final String TAG = IabManager.class.getName();
    private Handler mHandler = new Handler();
    private IabHelper mIabHelper;
    private FragmentActivity mContext;
    private IAppConstant.PurchaseType mPurchaseType;
    private boolean isSubscribeTypeProduct;
    private String mSku;
    private String mOldSkuId;
    private String mOldPurchaseToken;
    private InAppBillingResponseListener mInAppBillingResponseListener;
    private String mPayload;
    private boolean isPurchaseFailure;//This is used to decide whether to make a call to consume a product or to return a fail response in case product purchase fails with some error.
    private boolean isPurchasedSuccessfulInCurrentSession = false;//This is used to determine whether previously purchased product is consumed or in current session, newly purchased product` was consumed.
    private PurchaseUtils mPurchaseUtils;
    /**
     * Failure codes passed to onInAppBillingFailure, one per stage at which the flow stopped.
     */
    public static final int IAB_MANAGER_FAILURE_SET_UP = -100;
    public static final int IAB_MANAGER_FAILURE_QUERY_INVENTORY = -101;
    public static final int IAB_MANAGER_FAILURE_PRODUCT_PURCHASE = -102;
    public static final int IAB_MANAGER_FAILURE_PRODUCT_CONSUMPTION = -103;
    public static final int IAB_MANAGER_FAILURE_USER_CANCELLED = -105;
    public static final int IAB_MANAGER_FAILURE_SUBS_UNAVAILABLE = -106;
    public static final int IAB_MANAGER_FAILURE_SUBS_UPGRADE_UNAVAILABLE = -107;
    private static IabManager sIabManager;
    private static Object mutex = new Object();
    ProgressDialog progressDialog;

    /**
     * Both success callbacks receive the same five values read from the Purchase; which one is
     * called depends on whether the request was handled as a subscription.
     */
    public interface InAppBillingResponseListener {
        void onInAppBillingPurchaseSuccess(String orderId, String purchasePayload, String purchaseToken, String purchaseData, String signature);

        void onSubscriptionPurchaseSuccess(String orderId, String purchasePayload, String purchaseToken, String purchaseData, String signature);

        void onInAppBillingFailure(int responseCode);
    }

    /**
     * Only the activity is kept; the helper is created on each launch.
     */
    public IabManager(FragmentActivity context) {
        mContext = context;
    }

    public boolean handleOnActivityResultData(int requestCode, int resultCode, Intent data) {
        // Before any launch, or after a final response has cleared the helper, the result is not
        // handled here and false tells the caller so.
        if (mIabHelper == null) return false;

        // Pass on the activity result to the helper for handling
        return mIabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void launchInAppBillingFlow(String sku, String oldSkuId, IAppConstant.PurchaseType purchaseType,
                                       boolean isSubscribeTypeProduct, String payload, PurchaseUtils purchaseUtils,
                                       InAppBillingResponseListener listener) {
        Logs.d(TAG, "Launching in-app billing flow for storeProductID: " + sku + ", Payload: " + payload);
        // These fields are read later by the asynchronous callbacks, so a second launch before the
        // first ends replaces the SKU, type, payload and listener they see.
        this.mSku = sku;
        this.mOldSkuId = oldSkuId;
        this.mPurchaseType = purchaseType;
        this.isSubscribeTypeProduct = isSubscribeTypeProduct;
        this.mPayload = payload;
        this.mPurchaseUtils = purchaseUtils;
        this.mInAppBillingResponseListener = listener;
        // Dispose any previous helper and create a new one
        if (mIabHelper != null)
            mIabHelper.dispose();
        mIabHelper = new IabHelper(mContext, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mIabHelper.enableDebugLogging(true);
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Logs.d(TAG, "Starting setup.");
        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Logs.d(TAG, "Setup finished. IabResult: " + result.toString());
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Logs.d(TAG, "Problem setting up in-app billing: " + result);
                    returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_SET_UP);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mIabHelper == null) {
                    Logs.d(TAG, "IabHelper instance is null, return");
                    return;
                }

                // The support check applies only to WOOPLUS or WOOVIP requests flagged as
                // subscriptions; every other request goes on to the inventory query even when
                // subscriptions are unsupported.
                if ((mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) && isSubscribeTypeProduct && !mIabHelper.subscriptionsSupported()) {
                    Logs.d(TAG, "Subscription not supported on this device, hence return");
                    returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_SUBS_UNAVAILABLE);
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Logs.d(TAG, "Setup successful. Querying inventory.");
                mIabHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Created with the manager, so the same listener instance serves every launch and reads the
     * current request fields when it runs.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Logs.d(TAG, "Query inventory finished. IabResult: " + result.toString());

            // Have we been disposed of in the meantime? If so, quit.
            if (mIabHelper == null) {
                Logs.d(TAG, "IabHelper instance is null, return");
                return;
            }

            if (result.isFailure()) {
                Logs.d(TAG, "Failed to query inventory." + "Result :" + result.toString());
                returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_QUERY_INVENTORY);
                return;
            }

            Logs.d(TAG, "Query inventory was successful.");
            Purchase ownedPurchase = inventory.getPurchase(mSku);
            // The token of the owned old SKU is kept so requestPurchaseProduct can pass it to
            // launchPurchaseFlow together with mOldSkuId.
            final Purchase oldPurchase = inventory.getPurchase(mOldSkuId);
            if (oldPurchase != null) mOldPurchaseToken = oldPurchase.getToken();

            Logs.d(TAG, "If we have any purchase for given sku. Given SKU: " + mSku + ", \nOwned Purchase(if Any):" + ownedPurchase);
            if (ownedPurchase != null)
                Logs.d(TAG, "Purchase Developer Payload: " + ownedPurchase.getDeveloperPayload());

            // A product the user already owns for mSku is handled before buying. For an in-app
            // item the consume callback then finds isPurchasedSuccessfulInCurrentSession false and
            // calls requestPurchaseProduct, so the user buys the item again.
            if ((ownedPurchase != null) && verifyDeveloperPayload(ownedPurchase)) {
                Logs.d(TAG, "We already have the same product which is non-subscription type in nature. Consuming or acknowledge it.");
                requestConsumeOrAcknowledgeProduct(inventory.getPurchase(mSku));
            } else {
                requestPurchaseProduct();
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Logs.d(TAG, "Purchase request finished: " + result + ", purchase: " + purchase);

            if (mIabHelper == null) return;

            if (result.isFailure()) {
                // -1005: user cancelled the purchase flow
                if (result.getResponse() == -1005) {
                    Logs.d(TAG, "user cancelled the purchase, return");
                    returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_USER_CANCELLED);
                    return;
                } else if ((result.getResponse() == 7)) {
                    // 7: item already owned
                    Logs.d(TAG, "Given product is already purchased, hence making a call to consume product");
                    // Marking the attempt as failed makes the consume callback report
                    // IAB_MANAGER_FAILURE_PRODUCT_PURCHASE instead of success or a second
                    // purchase.
                    isPurchaseFailure = true;
                    if (purchase != null) requestConsumeOrAcknowledgeProduct(purchase);
                    return;
                } else {
                    Logs.d(TAG, "Error while purchasing product, return");
                    returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_PRODUCT_PURCHASE);
                    return;
                }
            } else {
                //Product successfully purchased,consume it and send success response.
                //For subscription, we need to return subscription success response in purchase finish response, since we don't need to consume it at all.
                if ((mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) && isSubscribeTypeProduct) {
                    // The SKU, purchase state and payload must all match, otherwise the request
                    // ends as a purchase failure. requestConsumeOrAcknowledgeProduct acknowledges
                    // a "subs" purchase rather than consuming it, and the success response is sent
                    // straight after without waiting for a consume callback.
                    if (purchase != null && purchase.getSku().equals(mSku) && (purchase.getPurchaseState() == 0) && verifyDeveloperPayload(purchase)) {
                        requestConsumeOrAcknowledgeProduct(purchase);
                        Logs.d(TAG, "Purchase successful for SUBSCRIPTION request");
                        returnSubscriptionSuccessResponse(purchase);
                    } else {
                        Logs.d(TAG, "Purchase failed for SUBSCRIPTION request");
                        returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_PRODUCT_PURCHASE);
                    }
                } else {
                    //Non-Subscription type product
                    if (purchase != null && purchase.getSku().equals(mSku)) {
                        // Both outcomes consume the item; the flags set here tell
                        // mConsumeFinishedListener what to report. For example, a matching
                        // purchase sets isPurchasedSuccessfulInCurrentSession, and a successful
                        // consume then calls returnPurchaseSuccessResponse.
                        if ((purchase.getPurchaseState() == 0) && verifyDeveloperPayload(purchase)) {
                            Logs.d(TAG, "Purchase successful");
                            isPurchaseFailure = false;
                            isPurchasedSuccessfulInCurrentSession = true;
                        } else {
                            isPurchaseFailure = true;
                            Logs.d(TAG, "Either we faced some error while purchasing product or purchased product payload doesn't match with the generated payload, hence consume product to remove it from user's account");
                        }
                        requestConsumeOrAcknowledgeProduct(purchase);
                    }
                }
            }
        }
    };

    private void requestPurchaseProduct() {
        Logs.d(TAG, "Making call to launch Purchase Flow");
        // Each purchase attempt starts with no failure recorded, so a purchase that follows the
        // consumption of an earlier item is judged only by its own result.
        isPurchaseFailure = false;
        // The item type is "subs" under the same condition used at setup and in the purchase
        // callback, and "inapp" otherwise.
        mIabHelper.launchPurchaseFlow(mContext, mSku, (((mPurchaseType == IAppConstant.PurchaseType.WOOPLUS) || (mPurchaseType == IAppConstant.PurchaseType.WOOVIP)) && isSubscribeTypeProduct) ? "subs" : "inapp", mOldSkuId, mOldPurchaseToken, 10001, mPurchaseFinishedListener, mPayload);
    }

    private void requestConsumeOrAcknowledgeProduct(Purchase purchase) {
        if (purchase == null) return;
        // Only non-"subs" purchases are consumed and reach mConsumeFinishedListener; subscriptions
        // are only acknowledged, and no callback from this class follows.
        if (!purchase.mItemType.equals("subs")) {
            Logs.d(TAG, "making request to consume already purchased product");
            // The dialog stays on screen until onConsumeFinished dismisses it; the field holds
            // only the most recent dialog.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getResources().getString(R.string.loading_text));
            progressDialog.show();
            Logs.d(TAG, "making call to consume product");
            mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
        } else {
            requestAcknowledgePurchase(purchase);
        }
    }

    private void requestAcknowledgePurchase(Purchase purchase) {
        mIabHelper.acknowledgePurchase(purchase);
    }

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

        public void onConsumeFinished(Purchase purchase, IabResult result) {

            Logs.d(TAG, "Consumption request finished. Purchase: " + purchase + ", result: " + result);
            // The dialog is dismissed before the disposal check, so it closes even when the flow
            // has already ended.
            if (progressDialog != null) {
                Logs.d(TAG, "hide progress dialog");
                progressDialog.dismiss();
            }

            // If we were disposed of in the meantime, quit.
            if (mIabHelper == null) return;

            // The outcome depends on the flags. isPurchaseFailure reports a purchase failure. A
            // purchase made in this session reports success. Otherwise the consumed item was an
            // earlier, unconsumed purchase, so the purchase flow is launched again for the same
            // SKU.
            if (result.isSuccess()) {
                Logs.d(TAG, "Consumption successful");
                if (isPurchaseFailure) {
                    Logs.d(TAG, "Since purchase request failed due to some issue, and we had to consume that product in case developer payload didn't match with" +
                            "the generated payload, just return the purchase_error response and return");
                    returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_PRODUCT_PURCHASE);
                    return;
                }
                if (isPurchasedSuccessfulInCurrentSession) {
                    Logs.d(TAG, "We have successfully purchase and consumed the inApp Product for current session purchase, return");
                    returnPurchaseSuccessResponse(purchase);
                } else {
                    Logs.d(TAG, "consumption request was for previously purchased but unconsumed product, hence make a purchase call again to credit the same product again to user's account");
                    requestPurchaseProduct();
                }
            } else {
                Logs.d(TAG, "Error while consuming in-app Product");
                returnPurchaseFailureResponse(IAB_MANAGER_FAILURE_PRODUCT_CONSUMPTION);
            }
        }
    };

    /**
     * All three final responses follow the same order: notify the listener, reset both flags for
     * the next launch, then dispose and clear the helper. After that, pending callbacks return
     * early and handleOnActivityResultData returns false.
     */
    private void returnSubscriptionSuccessResponse(Purchase purchase) {
        Logs.d(TAG, "returning SUBSCRIPTION SUCCESS response");
        if (mInAppBillingResponseListener != null) {
            mInAppBillingResponseListener.onSubscriptionPurchaseSuccess(purchase.getOrderId(), purchase.getDeveloperPayload(), purchase.getToken(), purchase.getOriginalJson(), purchase.getSignature());
        }
        isPurchaseFailure = false;
        isPurchasedSuccessfulInCurrentSession = false;
        if (mIabHelper != null) {
            mIabHelper.dispose();
            mIabHelper = null;
        }
    }

    /**
     * Reached only from the consume callback, after an in-app purchase made in this session has
     * been consumed.
     */
    private void returnPurchaseSuccessResponse(Purchase purchase) {
        Logs.d(TAG, "returning inAppBilling SUCCESS response");
        if (mInAppBillingResponseListener != null) {
            mInAppBillingResponseListener.onInAppBillingPurchaseSuccess(purchase.getOrderId(), purchase.getDeveloperPayload(), purchase.getToken(), purchase.getOriginalJson(), purchase.getSignature());
        }
        isPurchaseFailure = false;
        isPurchasedSuccessfulInCurrentSession = false;
        if (mIabHelper != null) {
            mIabHelper.dispose();
            mIabHelper = null;
        }
    }

    /**
     * Unlike the success responses, this notifies the listener without checking it for null.
     */
    private void returnPurchaseFailureResponse(int errorCode) {
        Logs.d(TAG, "Returning inAppBilling ERROR response: " + errorCode);
        mInAppBillingResponseListener.onInAppBillingFailure(errorCode);
        isPurchaseFailure = false;
        isPurchasedSuccessfulInCurrentSession = false;
        if (mIabHelper != null) {
            mIabHelper.dispose();
            mIabHelper = null;
        }
    }

    /**
     * Developer payload is not checked; every purchase is accepted.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        return true;
    }

}
