/*
 * Serves as the single shared entry point for purchase work. It sends product, payment and
 * subscription requests to the MeNetworkService singleton, reads and updates stored purchase state
 * through two database helpers, and computes a few sizes for purchase screens. The helpers are
 * fetched from DAOManager once, during the first getInstance call, and kept for the instance's
 * lifetime. Network results come back only through the DataResponseListener passed in; the
 * database methods either return a value directly or report nothing.
 */
package com.jalvovan.woo.controller;

import android.content.Context;

import com.jalvovan.woo.R;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DbHelperPurchaseTransactionStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.HashMap;

public class PurchaseController {
    private static final String TAG = PurchaseController.class.getSimpleName();
    /**
     * Created once by getInstance and never reset in this class.
     */
    private static PurchaseController mPurchaseController;
    private static final Object mutex = new Object();
    /**
     * Both DAO fields are fetched and cast in the constructor. If DAOManager returned a DAO of
     * another type for either table key, the cast would throw ClassCastException there.
     */
    private DbHelperPurchaseTransactionStatus dbHelperPurchaseTransactionStatus;
    private DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus;
    private Context mContext;

    private PurchaseController(Context context) {

        // Stores the application context of the first caller's context rather than the caller's
        // context itself.
        this.mContext = context.getApplicationContext();
        this.dbHelperPurchaseTransactionStatus = (DbHelperPurchaseTransactionStatus) DAOManager.getInstance().getDAO(Table.PURCHASE_TRANSACTION_STATUS);
        this.dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);

    }

    /**
     * Uses double-checked creation: the unlocked null check avoids the lock once the instance
     * exists, and the locked check stops two first callers from building two instances. Only the
     * first call's context is used.
     */
    public static PurchaseController getInstance(Context context) {
        if (null == mPurchaseController) {
            synchronized (mutex) {
                if (null == mPurchaseController)
                    mPurchaseController = new PurchaseController(context);
            }
        }
        return mPurchaseController;
    }

    /**
     * The maths is integer, with the multiplication done first. For a 1920 px screen, small gives
     * 1920 * 31 / 100 = 595 (595.2 truncated), and otherwise 1920 * 33 / 100 = 633. Dividing first
     * would give 31 / 100 = 0.
     */
    public int getPurchaseHeaderHeight(Context ctx, boolean small) {
        int screenHeight = WooUtility.getScreenHeight(ctx);
        if (small)
            return (screenHeight * 31) / 100;
        return (screenHeight * 33) / 100;
    }

    /**
     * getDimensionPixelOffset converts the dimension resource to whole pixels by truncating.
     * Unlike the header height, these sizes come from resources rather than from the screen size.
     */
    public int getCircleImageSize(Context context, boolean small) {
        if (small)
            return context.getResources().getDimensionPixelOffset(R.dimen.circle_image_small_size);
        return context.getResources().getDimensionPixelOffset(R.dimen.circle_image_big_size);
    }

    /**
     * Forwards purchaseType.getValue() rather than the enum, so the network layer sees the raw
     * value. purchaseType must therefore be non-null.
     */
    public void makeCallToGetAllProducts(Context context,
                                         String wooId,
                                         IAppConstant.PurchaseType purchaseType,
                                         boolean isUserSubscribedToWooPlus,
                                         DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getAllProductsAlternate(context,
                wooId, purchaseType.getValue(), isUserSubscribedToWooPlus, dataResponseListener);
    }

    public void callPurchaseApiForRedemption(String wooId,
                                             String token,
                                             String platformAndProductId,
                                             String context,
                                             DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().callPurchaseApiForRedemption(wooId, token,
                platformAndProductId, context, dataResponseListener);
    }

    public void getPayTMCHeckSum(Context context,
                                 String productIdAndPlatform,
                                 HashMap<String, String> getCheckSumUrl,
                                 DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getPayTMCheckSum(productIdAndPlatform, getCheckSumUrl, dataResponseListener);
    }

    public void getCashfreeSubsStatus(Context context,
                                      String wooId,
                                      String productIdAndPurchaseChannel,
                                      DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getCashFreeSubscriptionStatus(wooId, productIdAndPurchaseChannel, dataResponseListener);
    }

    /**
     * Every argument is forwarded positionally. Several neighbours share a type (many Strings, and
     * the price and discount doubles), so a swapped pair would compile and reach the server
     * unnoticed.
     */
    public void updateServerAboutSuccessfulPaymentForSelectedProduct(Context context,
                                                                     String wooId,
                                                                     String token,
                                                                     String paymentSource,
                                                                     String razorpayOrderId,
                                                                     String purchaseChannel,
                                                                     String paymentType,
                                                                     double price,
                                                                     double discount,
                                                                     String currencyCode,
                                                                     String razorPayPaymentId,
                                                                     String razorpaySignature,
                                                                     String productId,
                                                                     String planId,
                                                                     boolean isUpgraded,
                                                                     String status,
                                                                     boolean isRenewal,
                                                                     String description,
                                                                     DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().updateServerAboutSuccessfulPaymentForSelectedProduct(context, wooId, token, paymentSource, razorpayOrderId,
                purchaseChannel, paymentType, price, discount, currencyCode, razorPayPaymentId, razorpaySignature, productId, planId,
                isUpgraded, status, isRenewal, description, dataResponseListener);
    }

    /**
     * Forwards to the network service's getClientSecretKey; the key comes back only through
     * dataResponseListener.
     */
    public void getClientSecret(String wooId,
                                DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getClientSecretKey(wooId, dataResponseListener);
    }

    public void initiateSubscriptionLazypay(String wooId,
                                            DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().initiateSubscriptionLazypay(wooId, dataResponseListener);
    }

    public void validateSubscriptionLazypay(String wooId,
                                            String customerToken,
                                            DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().validateSubscriptionLazypay(wooId, customerToken, dataResponseListener);
    }

    /**
     * Fire-and-forget: there is no listener, so the success or failure of this event is never
     * reported to the caller.
     */
    public void sendPurchaseTypeEventToServer(String wooId,
                                              String token,
                                              String paymentId,
                                              String productId,
                                              String purchaseProductType) {
        MeNetworkService.getInstance().sendPurchaseEventToServer(wooId, token, paymentId, productId, purchaseProductType);
    }

    /**
     * Has no return value or callback, so the caller cannot learn through this method when, or
     * whether, the stored status changed.
     */
    public void updateTransactionStatusAsyncInDb(PurchaseTransactionStatus purchaseTransactionStatus) {
        dbHelperPurchaseTransactionStatus.updatePurchaseTransactionStatusAsync(purchaseTransactionStatus);
    }

    /**
     * Delegates the write straight to the product-status helper; no network call is involved.
     */
    public void updateProductPendingStatusToTrue(String productId, int purchaseProductType, String purchaseProductStatus) {
        dbHelperPurchaseProductStatus.updatePurchaseProductPendingStatusToTrue(productId, purchaseProductType, purchaseProductStatus);
    }

    public void getRazorPayDetailsFromServer(String wooId,
                                             DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getRazorPayDetails(wooId, dataResponseListener);
    }

    /**
     * Reads the stored WOOPLUS purchase status and returns its product id. The lookup result is
     * dereferenced directly, so a null result throws NullPointerException; call this only when a
     * WOOPLUS purchase is recorded.
     */
    public String getUpgradeFromProductId() {
        return dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue()).getProductId();
    }

    /**
     * Performs the same lookup as getUpgradeFromProductId, with the same non-null requirement, but
     * returns the purchase channel instead.
     */
    public String getPurchasedWooPlusPurchaseChannel() {
        return dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue()).getPurchaseChannel();
    }

    public void initPaytmSubscription(String wooId,
                                      String productIdAndUpgradeStatus,
                                      boolean isGooglePay,
                                      DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().initPaytmSubscription(wooId, productIdAndUpgradeStatus, isGooglePay, dataResponseListener);
    }

    /**
     * Unpacks wooProductDto into its plan id and upgrade flag before forwarding, so wooProductDto
     * must be non-null; no other product field is sent.
     */
    public void createCashFreeOrder(String wooId,
                                    WooProductDto wooProductDto,
                                    String email,
                                    String phone,
                                    DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().createCashFreeOrder(wooId, wooProductDto.getPlanId(),
                wooProductDto.isUpgrade(),
                email,
                phone,
                dataResponseListener);
    }

    public void initiatePaytmTransaction(String wooId,
                                         String productId,
                                         DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().initiatePaytmTransaction(wooId, productId, dataResponseListener);
    }
}
