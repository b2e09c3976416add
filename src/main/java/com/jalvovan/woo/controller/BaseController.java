/*
 * Acts as an app-wide singleton with two jobs: it relays app-level requests (launch,
 * configuration, device data, OTP, points, invite campaign) to BaseNetworkService, and it keeps
 * local purchase state in step with the server's purchase response. updatePurchaseProductStatus
 * sends each product type to its own branch. Each branch reads the stored PurchaseProductStatus,
 * decides whether a purchase still awaits server confirmation, then clears or replays the stored
 * PurchaseTransactionStatus and writes the new status back. Replays go through PurchaseController,
 * and a stored transaction is deleted only once the server reports success. Where no running
 * subscription is reported, the Play Store subscription inventory is queried asynchronously and
 * reconciled against the stored WooPlus record.
 */
package com.jalvovan.woo.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.database.CrushTemplateDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DbHelperPurchaseTransactionStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.gateway.playstore.IabHelper;
import com.jalvovan.woo.gateway.playstore.IabResult;
import com.jalvovan.woo.gateway.playstore.Inventory;
import com.jalvovan.woo.gateway.playstore.Purchase;
import com.jalvovan.woo.model.CrushTemplate;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.otpverification.GenerateOTPRequestBody;
import com.jalvovan.woo.network.model.otpverification.VerifyOTPRequestBody;
import com.jalvovan.woo.network.model.purchase.PurchaseBoostDto;
import com.jalvovan.woo.network.model.purchase.PurchaseCrushDto;
import com.jalvovan.woo.network.model.purchase.PurchaseResponse;
import com.jalvovan.woo.network.model.purchase.PurchaseWooGlobeDto;
import com.jalvovan.woo.network.model.purchase.PurchaseWooPlusDto;
import com.jalvovan.woo.network.model.purchase.PurchaseWooVipDto;
import com.jalvovan.woo.network.networkservice.BaseNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Instances come only from getInstance. All purchase work reads and writes through the two DAO
 * handles fetched at construction, and every store query and server replay completes later in
 * callbacks.
 */
public class BaseController {

    /**
     * Log tag shared by every Logs call here, including those made from the anonymous billing and
     * network callbacks.
     */
    private static final String TAG = "BaseController";
    /**
     * Holds the application context that getInstance passes in, so the singleton never keeps an
     * Activity alive; getConfigurations reads the stored user id through it.
     */
    private Context mContext;
    /**
     * DAO for per-product status rows (pending flag, pending items, product id, available
     * crushes), looked up by PurchaseType value.
     */
    private DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus;
    /**
     * DAO for stored transactions awaiting server confirmation; a row is deleted once the server
     * shows the purchase or a replay succeeds.
     */
    private DbHelperPurchaseTransactionStatus dbHelperPurchaseTransactionStatus;

    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static BaseController sBaseController;
    /**
     * Lock object used only to guard creation of the singleton.
     */
    private static final Object mMutex = new Object();

    /**
     * Fetches both DAOs from DAOManager once, so DAOManager must already serve these tables; each
     * result is cast, and a DAO of another type would throw ClassCastException here.
     */
    private BaseController(Context context) {
        mContext = context;
        dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
        dbHelperPurchaseTransactionStatus = (DbHelperPurchaseTransactionStatus) DAOManager.getInstance().getDAO(Table.PURCHASE_TRANSACTION_STATUS);
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that raced past it from each building one. The context
     * argument is used only by the first call; later calls ignore it.
     */
    public static BaseController getInstance(Context context) {
        if (sBaseController == null) {
            synchronized (mMutex) {
                if (sBaseController == null) {
                    sBaseController = new BaseController(context.getApplicationContext());
                }
            }
        }
        return sBaseController;
    }

    /**
     * Pure pass-through; the network service handles the request and reports through the listener.
     */
    public void sendAppLaunch(String wooId, String utmSource, String packageName, DataResponseListener dataResponseListener) {
        BaseNetworkService.getInstance().sendAppLaunch(wooId, utmSource, packageName, dataResponseListener);
    }

    /**
     * Pass-through that adds the device id to the launch call for the free-trial offer.
     */
    public void sendAppLaunchForFreTrialOfferDto(String wooId, String deviceId, String utmSource, DataResponseListener dataResponseListener) {
        BaseNetworkService.getInstance().sendAppLaunchForFreeTrialOfferDto(wooId, deviceId, utmSource, dataResponseListener);

    }

    /**
     * The user id is read from shared preferences on each call, not cached, so a change of
     * signed-in user is picked up.
     */
    public void getConfigurations(String configName, DataResponseListener dataResponseListener) {
        BaseNetworkService.getInstance().getConfiguration(SharedPreferenceUtil.getInstance().getWooUserId(mContext), configName, dataResponseListener);
    }

    /**
     * Wraps each string in a new CrushTemplate that sets only the text, keeping input order. An
     * empty list gives an empty list; a null list throws NullPointerException in the for-each.
     */
    public ArrayList<CrushTemplate> getCrushTemplates(ArrayList<String> crushTemplates) {
        ArrayList<CrushTemplate> crushList = new ArrayList<>();
        CrushTemplate crush;
        for (String template : crushTemplates) {
            crush = new CrushTemplate();
            crush.setCrushText(template);
            crushList.add(crush);
        }
        return crushList;
    }

    /**
     * Converts the raw strings through getCrushTemplates and hands the whole list to the DAO in
     * one insert.
     */
    public void saveCrushTemplatesInDB(ArrayList<String> crushes) {
        CrushTemplateDAO crushTemplateDAO = (CrushTemplateDAO) DAOManager.getInstance().getDAO(Table.CRUSH_TEMPLATE);
        crushTemplateDAO.insertCrushTemplates(getCrushTemplates(crushes));
    }

    /**
     * Clears every stored crush template through the same DAO that saveCrushTemplatesInDB writes
     * to.
     */
    public void deleteAllSavedCrushTemplatesFromDB() {
        CrushTemplateDAO crushTemplateDAO = (CrushTemplateDAO) DAOManager.getInstance().getDAO(Table.CRUSH_TEMPLATE);
        crushTemplateDAO.deleteCrushTemplates();
    }

    /**
     * Returns the DAO's list as it is, with no conversion back to CrushTemplate objects.
     */
    public ArrayList<String> getCrushTemplatesFromDatabase() {
        CrushTemplateDAO crushTemplateDAO = (CrushTemplateDAO) DAOManager.getInstance().getDAO(Table.CRUSH_TEMPLATE);
        return crushTemplateDAO.getCrushTemplates();

    }

    /**
     * Runs each product branch whose DTO is non-null, in the order boost, crush, WooPlus, WooVip,
     * globe, so one response can update several products. The context is finally cast to
     * BaseActivity to refresh the Me section, so callers must pass a BaseActivity or get
     * ClassCastException. The refresh runs after the local writes have been issued, but any store
     * query or server replay started by a branch may still be in flight.
     */
    public void updatePurchaseProductStatus(Activity context, String wooId, PurchaseResponse purchaseResponseDto) {
        if (purchaseResponseDto.getBoostDto() != null) {
            updateBoostPurchaseProductStatus(context, wooId, purchaseResponseDto);
        }
        if (purchaseResponseDto.getCrushDto() != null) {
            updateCrushPurchaseProductStatus(context, wooId, purchaseResponseDto);
        }
        if (purchaseResponseDto.getWooPlusDto() != null) {
            updateWooPlusPurchaseProductStatus(context, wooId, purchaseResponseDto);
        }
        if (purchaseResponseDto.getWooVipDto() != null) {
            updateWooVipPurchaseProductStatus(context, wooId, purchaseResponseDto);
        }
        if (purchaseResponseDto.getWooGlobeDto() != null) {
            updateWooGlobeProductStatus(context, wooId, purchaseResponseDto);
        }
       ((BaseActivity)context).refreshMeSectionCounterStateAndExpiringAnimation();
    }

    /**
     * Decides whether a boost purchase is still waiting for the server, replays its stored
     * transaction if so, then saves the DTO and updates the shared-preference expiry flag.
     */
    private void updateBoostPurchaseProductStatus(Activity context, String wooId, PurchaseResponse purcahseResponseDto) {
        boolean isPending = false;
        Logs.d(TAG, "--- updateBoostPurchaseProductStatus() ---");
        PurchaseBoostDto purchaseBoostDto = purcahseResponseDto.getBoostDto();
        // With no stored row, pendingItems stays 0 and isPending false, so the pending branch
        // below cannot be taken.
        PurchaseProductStatus purchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.BOOST.getValue());
        int pendingItems = 0;
        if (purchaseProductStatus != null) {
            pendingItems = purchaseProductStatus.getPendingItems();
            isPending = purchaseProductStatus.isPending();
        }
        // Pending means the server reports zero available boosts while the local row still counts
        // pending items, and either nothing is purchased or a purchase exists but is not active.
        // Example: pendingItems 1, hasPurchased false, availableBoost 0 leads to a replay; the
        // same case with availableBoost 1 takes the else branch. In the pending branch isPending
        // keeps its stored value rather than being forced to true.
        if ((!purchaseBoostDto.getHasPurchased() && purchaseBoostDto.getAvailableBoost() == 0 && pendingItems > 0)||(purchaseBoostDto.getHasPurchased() && !purchaseBoostDto.getCurrentlyActive() && purchaseBoostDto.getAvailableBoost() == 0 && pendingItems > 0)) {
            // We are for sure pending for woo server update, lets update this information
            handlePendingTransactionStatusUpdate(context, wooId, IAppConstant.PurchaseType.BOOST);
        } else {
            // The server already reflects the purchase, so the stored transaction is dropped and
            // the pending flag is cleared before saving.
            dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(IAppConstant.PurchaseType.BOOST.getValue());
            isPending = false;
        }
        // Saves the status from the whole response, not just the boost DTO, with the pending flag
        // decided above.
        dbHelperPurchaseProductStatus.updatePurchaseProductStatusForGivenDto(IAppConstant.PurchaseType.BOOST.getValue(), purcahseResponseDto, isPending);

        // An expiry time of 0 is treated as no expiry and clears the flag. Otherwise the flag is
        // set only when the expiry lies before now; for example, expiry 5000 ms with the clock at
        // 9000 ms marks the boost expired.
        if (purchaseBoostDto.getExpiryTime() != 0) {
            // Calendar millis is wall-clock time in epoch milliseconds, the same scale the
            // comparison expects of getExpiryTime.
            long timeInMilliseconds = Calendar.getInstance().getTimeInMillis();
            if (purchaseBoostDto.getExpiryTime() < timeInMilliseconds) {
                SharedPreferenceUtil.getInstance().setIsExpiredBoost(WooApplication.getAppContext(), true);
            } else {
                SharedPreferenceUtil.getInstance().setIsExpiredBoost(WooApplication.getAppContext(), false);
            }
        } else {
            SharedPreferenceUtil.getInstance().setIsExpiredBoost(WooApplication.getAppContext(), false);
        }
    }

    /**
     * Same flow as boost with a simpler test: zero crushes available on the server while the local
     * row still counts pending items means the purchase has not reached the server yet.
     */
    private void updateCrushPurchaseProductStatus(Activity context, String wooId, PurchaseResponse purcahseResponseDto) {
        Logs.d(TAG, "--- updateCrushPurchaseProductStatus() ---");
        PurchaseCrushDto purchaseCrushDto = purcahseResponseDto.getCrushDto();
        PurchaseProductStatus purchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.CRUSH.getValue());
        boolean isPending = false;
        int pendingItems = 0;
        if (purchaseProductStatus != null) {
            pendingItems = purchaseProductStatus.getPendingItems();
            isPending = purchaseProductStatus.isPending();
        }
        // Example: availableCrush 0 with pendingItems 2 replays the stored transaction;
        // availableCrush 3 deletes it and clears the pending flag.
        if (purchaseCrushDto.getAvailableCrush() == 0 && pendingItems > 0) {
            // We are for sure pending for woo server update, lets update this information
            handlePendingTransactionStatusUpdate(context, wooId, IAppConstant.PurchaseType.CRUSH);
        } else {
            // Crushes are visible on the server, so the stored transaction for CRUSH is no longer
            // needed.
            dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(IAppConstant.PurchaseType.CRUSH.getValue());
            isPending = false;
        }
        // Saves the status from the whole response with the pending flag decided above; in the
        // replay case the stored flag is kept.
        dbHelperPurchaseProductStatus.updatePurchaseProductStatusForGivenDto(IAppConstant.PurchaseType.CRUSH.getValue(), purcahseResponseDto, isPending);
    }

    /**
     * A WooPlus subscription counts as running only when the DTO has a non-empty subscription id
     * and is not expired. Anything else, including a missing DTO, falls through to the
     * stored-transaction replay or the Play Store query.
     */
    private void updateWooPlusPurchaseProductStatus(Activity context, String wooId, PurchaseResponse purcahseResponseDto) {

        PurchaseWooPlusDto purchaseWooPlusDto;
        boolean isRunningWooPlusSubs = false;
        boolean isPending = false;
        // The caller already checks this DTO, but the check here also lets a missing DTO skip the
        // save and go straight to the store path.
        if (purcahseResponseDto.getWooPlusDto() != null) {
            purchaseWooPlusDto = purcahseResponseDto.getWooPlusDto();
            PurchaseProductStatus purchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
            if (purchaseProductStatus != null) {
                isPending = purchaseProductStatus.isPending();
            }
            // Example: subscription id "s1" and not expired means running; an empty id or an
            // expired DTO keeps isRunningWooPlusSubs false.
            if (purchaseWooPlusDto.getSubscriptionId() != null && !purchaseWooPlusDto.getSubscriptionId().equals("") && !purchaseWooPlusDto.isExpired()) {
                // we have valid subscription, so we would not call playStore for further query
                isRunningWooPlusSubs = true;
                // A running subscription settles the purchase, so the pending flag is cleared and
                // the stored transaction deleted.
                isPending = false;
                // delete the Transactionstatus for wooPlus if exists
                dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(IAppConstant.PurchaseType.WOOPLUS.getValue());
            }
            Logs.d(TAG, "updateWooPlusPurchaseProductStatus: isRunningWooPlusSubs: " + isRunningWooPlusSubs);
            // Saved in both cases; when no subscription is running the stored pending flag is kept
            // until the store query or replay changes it.
            dbHelperPurchaseProductStatus.updatePurchaseProductStatusForGivenDto(IAppConstant.PurchaseType.WOOPLUS.getValue(), purcahseResponseDto, isPending);
        }
        // Runs only when no running subscription was found, handing off to either the server
        // replay or the store query.
        if (!isRunningWooPlusSubs)// if WooPlus Subscription doesn't match, query with playstore for further validation
            handlePendingTransactionOrQueryPlayStore(context, wooId, IAppConstant.PurchaseType.WOOPLUS);
    }

    /**
     * Mirrors the WooPlus flow for WooVip, using the VIP DTO and VIP status row.
     */
    private void updateWooVipPurchaseProductStatus(Activity context, String wooId, PurchaseResponse purcahseResponseDto) {

        PurchaseWooVipDto purchaseWooVipDto;
        boolean isRunningWooVipSubs = false;
        boolean isPending = false;
        if (purcahseResponseDto.getWooVipDto() != null) {
            purchaseWooVipDto = purcahseResponseDto.getWooVipDto();
            PurchaseProductStatus purchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOVIP.getValue());
            if (purchaseProductStatus != null) {
                isPending = purchaseProductStatus.isPending();
            }
            // Same running test as WooPlus: a non-empty subscription id on a DTO that is not
            // expired.
            if (purchaseWooVipDto.getSubscriptionId() != null && !purchaseWooVipDto.getSubscriptionId().equals("") && !purchaseWooVipDto.isExpired()) {
                // we have valid subscription, so we would not call playStore for further query
                isRunningWooVipSubs = true;
                // delete the Transactionstatus for wooVip if exists
                isPending = false;
                // Deletes any stored VIP transaction, since the server already shows the
                // subscription.
                dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(IAppConstant.PurchaseType.WOOVIP.getValue());
            }
            Logs.d(TAG, "updateWooVipPurchaseProductStatus: isRunningWooVipSubs: " + isRunningWooVipSubs);
            // Saves the VIP status from the whole response with the pending flag decided above.
            dbHelperPurchaseProductStatus.updatePurchaseProductStatusForGivenDto(IAppConstant.PurchaseType.WOOVIP.getValue(), purcahseResponseDto, isPending);
        }
        // Falls through to the shared helper, whose Play Store query always reconciles against the
        // WOOPLUS status row, including when the call started here.
        if (!isRunningWooVipSubs)// if WooVip Subscription doesn't match, query with playstore for further validation
            handlePendingTransactionOrQueryPlayStore(context, wooId, IAppConstant.PurchaseType.WOOVIP);
    }

    /**
     * For globe, expiry alone decides the branch: an expired DTO replays any stored
     * PENDING_WOO_SERVER transaction, and the pending-items count is not consulted.
     */
    private void updateWooGlobeProductStatus(Activity activity, String wooId, PurchaseResponse purcahseResponseDto) {
        PurchaseWooGlobeDto purchaseWooGlobeDto = purcahseResponseDto.getWooGlobeDto();
        // Returns early without touching the database when the response has no globe DTO.
        if (purchaseWooGlobeDto == null) {
            return;
        }
        Logs.d(TAG, "--- updateWooGlobePurchaseProductStatus() ---");
        PurchaseProductStatus purchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.GLOBE.getValue());
        boolean isPending = false;
        if (purchaseProductStatus != null) {
            isPending = purchaseProductStatus.isPending();
        }
        // When expired, the stored isPending value is saved unchanged after the replay attempt
        // starts.
        if (purchaseWooGlobeDto.isExpired()) {
            handlePendingTransactionStatusUpdate(activity, wooId, IAppConstant.PurchaseType.GLOBE);
        } else {
            // Not expired means the server shows an active globe, so the stored transaction is
            // dropped and the pending flag cleared.
            dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(IAppConstant.PurchaseType.GLOBE.getValue());
            isPending = false;
        }
        // Saves the globe status from the whole response with the pending flag decided above.
        dbHelperPurchaseProductStatus.updatePurchaseProductStatusForGivenDto(IAppConstant.PurchaseType.GLOBE.getValue(), purcahseResponseDto, isPending);
    }

    /**
     * Used by the subscription branches. A stored transaction for the type is replayed to the
     * server whatever its status; with none stored, the Play Store is asked instead.
     */
    private void handlePendingTransactionOrQueryPlayStore(Activity context, String wooId, IAppConstant.PurchaseType purchaseType) {
        Logs.d(TAG, "handlePendingTransactionOrQueryPlayStore: called for purchaseType: " + purchaseType);

        // look for any pending transaction, if exists lets update with server
        // if not exists lets query with play store
        PurchaseTransactionStatus purchaseTransactionStatus = dbHelperPurchaseTransactionStatus.getPurchaseTransactionStatus(purchaseType.getValue());

        // No stored transaction, so the store becomes the source of truth; its answer is applied
        // to the WOOPLUS row.
        if (purchaseTransactionStatus == null) {
            // We don't have any pending Transaction status for given purchaseType, query with playStore
            Logs.d(TAG, "We don't have any pending Transaction status for given purchaseType, query with playStore");
            // Starts the asynchronous store query; this method returns before any result is known.
            queryPlayStoreForLiveSubscriptionIfAny(context, wooId);

        } else {
            Logs.d(TAG, "handlePendingTransactionOrQueryPlayStore: " +
                    "we have a pending transaction for wooPlus product which is either purchased via Paytm or purchased via playstore but is" +
                    " a non-subscribed product");
            // The replay passes a null purchase token, so only the stored transaction fields reach
            // the server.
            askPurchaseControllerToUpdateServerAboutSuccessfulPurchase(context, wooId, purchaseType.getValue(), null, purchaseTransactionStatus);
        }
    }

    /**
     * Used by boost, crush and globe. Unlike the subscription helper, it replays only a stored
     * transaction whose status is PENDING_WOO_SERVER; any other status is left untouched.
     */
    private void handlePendingTransactionStatusUpdate(Activity context, String wooId, IAppConstant.PurchaseType purchaseType) {
        Logs.d(TAG, "handlePendingTransactionStatusUpdate() called--- for purchaseType: " + purchaseType);

        // look for any pending transaction, if exists lets update with server

        PurchaseTransactionStatus purchaseTransactionStatus = dbHelperPurchaseTransactionStatus.getPurchaseTransactionStatus(purchaseType.getValue());
        // Nothing stored means nothing to replay, and the caller goes on to save its status
        // regardless.
        if (purchaseTransactionStatus == null) {
            // We don't have any pending Transaction status for given purchaseType, hence return
            Logs.d(TAG, "We don't have any pending Transaction status for given purchaseType, hence return");
            return;
        }
        // We have some Transaction Status in DB

        int transactionStatusInDb = purchaseTransactionStatus.getTransactionStatus();
        // Only this status is replayed; stored transactions with other statuses are kept for
        // whatever flow owns them.
        if (transactionStatusInDb == PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER.getValue()) {
            Logs.i(TAG, "handlePendingTransactionStatusUpdate() -> updating woo Server about " + purchaseType + "transaction status");
            askPurchaseControllerToUpdateServerAboutSuccessfulPurchase(context, wooId, purchaseType.getValue(), null, purchaseTransactionStatus);
        }
    }

    /**
     * Rebuilds a server confirmation from a stored transaction, so purchaseTransactionStatus must
     * be non-null because every field is read from it. The stored row is removed only inside the
     * success callback.
     */
    public void askPurchaseControllerToUpdateServerAboutSuccessfulPurchase(Context context, String wooId, String purchaseType, String purchaseToken, PurchaseTransactionStatus purchaseTransactionStatus) {

        final String purchaseChannel = purchaseTransactionStatus.getPurchaseChannel();
        final String transactionId = purchaseTransactionStatus.getTransactionId();

        String planId = purchaseTransactionStatus.getPlanId();

        String orderId = purchaseTransactionStatus.getOrderId();

        String coupon = purchaseTransactionStatus.getCoupon();
        boolean isFromDiscountedChannels = purchaseTransactionStatus.isFromDiscountedChannels();
        String offerId = purchaseTransactionStatus.getOfferId();

        String backendPayload = purchaseTransactionStatus.getPayload();
        // A null, empty or whitespace-only stored payload counts as missing and is rebuilt from
        // the transaction fields.
        if (backendPayload == null || backendPayload.trim().equalsIgnoreCase("")) {
            // no stored payload, build one from the transaction details
            backendPayload = generatePayload(wooId, purchaseType, planId, purchaseChannel, transactionId);
        }
        // Plan id, transaction id, order id, channel, coupon, discount flag and offer id come from
        // the stored row; the other positional zeros, nulls and false are the same on every
        // replay.
        PurchaseController.getInstance(context).updateServerAboutSuccessfulPaymentForSelectedProduct(context, wooId, purchaseType, planId, transactionId, orderId,
                purchaseChannel, 0, 0, null, purchaseToken,
                backendPayload, null, coupon, isFromDiscountedChannels, offerId, false, null, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object resultObject) {
                        // status has been updated
                        Logs.i(TAG, "updateTransactionStatusToWooServer() -> server has been successfully updated about " + purchaseType + " transaction status");
                        // Deleting only on success means a failed replay keeps the row, so the
                        // next updatePurchaseProductStatus tries again.
                        dbHelperPurchaseTransactionStatus.deletePurchaseTransactionStatusAsync(purchaseType);
                    }

                    // Failure is only logged; the row stays and no retry is scheduled here.
                    @Override
                    public void onFailure(int code, Object errorObject, String message) {
                        // server is still not updated
                        Logs.i(TAG, "updateTransactionStatusToWooServer() -> couldn't update server about " + purchaseType + " transaction status");
                    }
                });
    }

    /**
     * Joins the five values with "-". Example: wooId "u1", plan "p2", channel "c3", transaction
     * "t4" give "u1-" followed by the type, then "-p2-c3-t4". A null value becomes the text
     * "null", and hyphens inside a value are not escaped, so the store query's split reads only
     * the text before the first "-" as the woo id.
     */
    protected String generatePayload(String wooId, String purchaseType, String planId, String purchaseChannel, String transactionId) {
        StringBuilder b = new StringBuilder();
        b.setLength(0);
        b.append(wooId);
        b.append("-");
        b.append(purchaseType);
        b.append("-");
        b.append(planId);
        b.append("-");
        b.append(purchaseChannel);
        b.append("-");
        b.append(transactionId);
        return b.toString();
    }

    /**
     * Used for purchases found in the Play Store: productId fills the plan-id slot, and coupon,
     * discount flag and offer id are always null, false and null. The caller decides whether to
     * pass a listener.
     */
    private void askPurchaseControllerToUpdateServerAboutSuccessfulPurchase(Context context, String wooId, String purchaseType, String productId, String transactionId, String orderId, String purchaseChannel, String purchaseToken, String backendPayload, DataResponseListener dataResponseListener) {

        // Same fallback as the public overload, built with the product id in place of a plan id.
        if (backendPayload == null || backendPayload.trim().equalsIgnoreCase("")) {
            backendPayload = generatePayload(wooId, purchaseType, productId, purchaseChannel, transactionId);
        }
        PurchaseController.getInstance(context).updateServerAboutSuccessfulPaymentForSelectedProduct(context, wooId, purchaseType, productId, transactionId,
                orderId, purchaseChannel, 0, 0, null, purchaseToken,
                backendPayload, null, null, false, null, false, null, dataResponseListener);
    }

    /**
     * Builds a new IabHelper on each call and runs setup, inventory query and reconciliation in
     * nested asynchronous callbacks, so nothing is known when this method returns. The result is
     * always written to the WOOPLUS status row.
     */
    private void queryPlayStoreForLiveSubscriptionIfAny(Activity activity, String wooId) {
        Logs.d(TAG, "--- queryPlayStoreForLiveSubscriptionIfAny() called ----");
        // Create the helper, passing it our context and the public key to verify signatures with
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        final IabHelper iabHelper = new IabHelper(activity, base64EncodedPublicKey);
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes
        Logs.d(TAG, "Starting setup.");

        // Everything after setup happens in this listener, after the caller has returned.
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Logs.d(TAG, "Setup finished. IabResult: " + result.toString());
                // A failed setup ends the whole flow silently; no status or server update happens.
                if (!result.isSuccess()) {
                    // There was a problem with setup
                    Logs.d(TAG, "Problem setting up in-app billing: " + result);
                    return;
                } else if (iabHelper == null) {
                    Logs.d(TAG, "IabHelper instance is null, return");
                    return;
                }
                // only logged, the query still goes ahead
                if (!iabHelper.subscriptionsSupported()) {
                    Logs.d(TAG, "Subscription not supported on this device, hence return");
                }
                Logs.d(TAG, "Setup successful. Querying inventory.");
                // Queries subscription purchases only; one-time products are handled by
                // queryPlayStoreForPurchasesIfAny.
                iabHelper.querySubscriptionInventoryAsync(true, null, new IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        Logs.d(TAG, "Query inventory finished. IabResult: " + result.toString());
                        if (result.isFailure()) {
                            Logs.d(TAG, "Failed to query inventory.Result :" + result.toString());
                        } else {
                            Logs.d(TAG, "Query inventory was successful.");
                            // Copies the inventory's purchases into a list. Only the first entry
                            // is examined, so with several subscriptions the inventory's order
                            // decides which one is reconciled.
                            ArrayList<Purchase> runningSubscriptions = new ArrayList<>(inventory.getAllPurchases());
                            Purchase runningSubscription = null;
                            if (runningSubscriptions.size() > 0) {
                                runningSubscription = runningSubscriptions.get(0);
                                Logs.d(TAG, "PlayStore SubscriptionId : " + runningSubscription.getSku());
                            }

                            // The WooPlus row is read inside the callback, so it reflects any save
                            // made after the query was started.
                            PurchaseProductStatus purchaseWooPlusProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
                            // No subscription, a missing SKU, or a state other than 1 all count as
                            // nothing running on the store side.
                            if (runningSubscription == null || runningSubscription.getSku() == null || runningSubscription.getPurchaseState() != 1) { // 1 means this is a valid currently running subscription
                                Logs.d(TAG, "As per playStore, there is no products user has purchased subscription for");
                                Logs.d(TAG, "don't update woo-server about NO-Subscription state as they must have got an update from playStore directly\n just update wooPlusPurchaseProductStatus to false isPending flag if set to true so that UI can be updated properly");

                                // The server is not told; only a set pending flag is cleared so
                                // the UI stops showing a pending purchase.
                                if (purchaseWooPlusProductStatus != null && purchaseWooPlusProductStatus.isPending()) {
                                    Logs.d(TAG, "making call to update isPending flag for WooPlusPurchaseProduct to FALSE");
                                    dbHelperPurchaseProductStatus.updatePurchaseProductPendingStatusToFalse(IAppConstant.PurchaseType.WOOPLUS.getValue());
                                }
                            } else {
                                Logs.d(TAG, "we have some subscription currently running on playStore with subscriptionId: " + runningSubscription.getSku());
                                // Reports to the server when there is no local row, no stored
                                // product id, or the stored product id differs from the store SKU.
                                // Example: stored "plan_a" against store SKU "plan_b" triggers a
                                // report; equal ids go to the else branch.
                                if (purchaseWooPlusProductStatus == null || purchaseWooPlusProductStatus.getProductId() == null || (!runningSubscription.getSku().equals(purchaseWooPlusProductStatus.getProductId()))) {
                                    Logs.d(TAG, "means our server isn't updated about our ongoing subscription\n OR a new subscription has been purchased by user and our woo server isn't updated about this new subscription\n hence making api call to update woo-server about playStore subscription update");

                                    String developerPayload = runningSubscription.getDeveloperPayload();


                                    // Subscriptions without a developer payload are skipped and
                                    // never reported.
                                    if (developerPayload == null || developerPayload.length() <= 0) {
                                        Logs.d(TAG, "Since developerPayload is null or blank, hence ignoring this subscription at client end since this could be a HACK !!!");
                                    } else {
                                        // properly split the string, invalid developer Payload is a case of hack, hence ignore it
                                        {
                                            // The first "-"-separated token is taken as the woo
                                            // id. Example: payload "u1-x-p-c-t" yields "u1", which
                                            // must equal the current wooId.
                                            String[] developerPayloadSplitted = developerPayload.split("-");
                                            if (developerPayloadSplitted == null || developerPayloadSplitted.length <= 0) {
                                                // invalid developer payload -> Ignore this payload
                                                Logs.d(TAG, "Invalid DeveloperPayload format, could be a hack, ignoring this subscription");
                                            } else {
                                                // properly formatted developer payload, continue processing
                                                String wooIdInDeveloperPayload = developerPayloadSplitted[0];
                                                // A mismatch means the store subscription belongs to
                                                // another woo account on the same device, so it is
                                                // ignored.
                                                if (wooId.equals(wooIdInDeveloperPayload)) {
                                                    // we have a valid subscription, update our server
                                                    Logs.d(TAG, "WooId of current user matches with developerPayload wooId");
                                                    // fall back to a generated id when the order id is blank
                                                    String orderId = runningSubscription.getOrderId();
                                                    // A blank order id is replaced by the wooId, a
                                                    // hyphen and the current epoch millis, for example
                                                    // "u1-123456", so the server still gets a
                                                    // transaction id.
                                                    if (orderId == null || orderId.equals("")) {
                                                        Logs.d(TAG, "Since we have received a blank TransactionId in playStore purchase response, hence appending wooId with currentTimeInMillis and passing  it to server in place of transactionId");
                                                        orderId = wooId + "-" + System.currentTimeMillis();
                                                    }
                                                    // The order id goes in the transaction-id slot with
                                                    // a null order id, the store token and the raw
                                                    // developer payload. No listener is passed, so no
                                                    // local row is updated from the outcome here.
                                                    askPurchaseControllerToUpdateServerAboutSuccessfulPurchase(activity, wooId, IAppConstant.PurchaseType.WOOPLUS.getValue(), runningSubscription.getSku(), orderId, null, PurchaseUtils.PaymentMode.PLAYSTORE.getValue(), runningSubscription.getToken(), runningSubscription.getDeveloperPayload(), null);
                                                } else {
                                                    Logs.d(TAG, "Ignore this subscription. DeveloperPayload WooId doesn't matches with current User's WooId. This is possible if a user has purchased subscription from x FB account and logout and login with y fb account. Since subscription runs on gmail Account hence Y FB account will be having access to subscription as  the device still has the same gmail account");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Server and store agree on the SKU here, so the local row is
                                    // non-null with a matching product id and only a stale pending
                                    // flag needs clearing.
                                    Logs.d(TAG, "both server and playStore subscription id matches with each other, hence do nothing\n just update wooPlusPurchaseProductStatus to false isPending flag if set to true so that UI can be updated properly");
                                    if (purchaseWooPlusProductStatus.isPending()) {
                                        Logs.d(TAG, "making call to update isPending flag for WooPlusPurchaseProduct to FALSE");
                                        dbHelperPurchaseProductStatus.updatePurchaseProductPendingStatusToFalse(IAppConstant.PurchaseType.WOOPLUS.getValue());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs its own setup and a full inventory query, then goes through every store purchase. Each
     * one that is non-null, not in state 2 and not yet acknowledged is either consumed (type
     * "inapp") or acknowledged (type "subs"); other types are left alone. No local status row or
     * server call is touched.
     */
    public void queryPlayStoreForPurchasesIfAny(Activity activity, String wooId) {
        Logs.d(TAG, "--- queryPlayStoreForLiveSubscriptionIfAny() called ----");
        // Create the helper, passing it our context and the public key to verify signatures with
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // A separate IabHelper instance, independent of any created by the subscription query.
        final IabHelper iabHelper = new IabHelper(activity, base64EncodedPublicKey);
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes
        Logs.d(TAG, "Starting setup.");

        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Logs.d(TAG, "Setup finished. IabResult: " + result.toString());
                // Setup failure ends the flow; no purchase is consumed or acknowledged.
                if (!result.isSuccess()) {
                    // There was a problem with setup
                    Logs.d(TAG, "Problem setting up in-app billing: " + result);
                    return;
                } else if (iabHelper == null) {
                    Logs.d(TAG, "IabHelper instance is null, return");
                    return;
                }
                // only logged, the query still goes ahead
                if (!iabHelper.subscriptionsSupported()) {
                    Logs.d(TAG, "Subscription not supported on this device, hence return");
                }
                Logs.d(TAG, "Setup successful. Querying inventory.");
                // Unlike the subscription query, this call returns both in-app and subscription
                // purchases for the loop below.
                iabHelper.queryInventoryAsync(true, null, new IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        Logs.d(TAG, "Query inventory finished. IabResult: " + result.toString());
                        if (result.isFailure()) {
                            Logs.d(TAG, "Failed to query inventory.Result :" + result.toString());
                        } else {
                            Logs.d(TAG, "Query inventory was successful.");
                            ArrayList<Purchase> runningPurchases = new ArrayList<>(inventory.getAllPurchases());
                            // An empty inventory skips the loop, so nothing is consumed or
                            // acknowledged.
                            if (runningPurchases.size() > 0) {
                                for (int i = 0; i < runningPurchases.size(); i++) {
                                    Purchase runningPurchase = runningPurchases.get(i);
                                    // purchase state 2 is skipped
                                    if (runningPurchase != null && runningPurchase.getPurchaseState() != 2 && !runningPurchase.isAcknowledged()) {
                                        if (runningPurchase.getItemType() != null && runningPurchase.getItemType().equalsIgnoreCase("inapp")) {
                                            // Consumption finishes asynchronously; each purchase
                                            // gets its own listener, and the loop does not wait
                                            // for earlier consumes.
                                            iabHelper.consumeAsync(runningPurchase, new IabHelper.OnConsumeFinishedListener() {
                                                @Override
                                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                                    // The Firebase event is sent only when consumption
                                                    // succeeds; a failure is only logged and is not
                                                    // retried here.
                                                    if (result.isSuccess()) {
                                                        WooApplication.sendFirebaseEvent("AppLaunch_Purchase_Consumed");
                                                        Logs.d(TAG,  "Consumed :" + result.toString() );
                                                    } else {
                                                        Logs.d(TAG,  "Error in Consume product :" + result.toString() );
                                                    }
                                                }
                                            });
                                        } else if (runningPurchase.getItemType() != null && runningPurchase.getItemType().equalsIgnoreCase("subs")) {
                                            // The Firebase event is sent before the acknowledge
                                            // call, whatever its outcome.
                                            WooApplication.sendFirebaseEvent("Applaunch_Purchase_Acknowledged");
                                            iabHelper.acknowledgePurchase(runningPurchase);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the new crush count straight to the status table, with no server call or pending
     * check.
     */
    public void updateAvailableCrushesInDB(int updatedCrushCount) {
        dbHelperPurchaseProductStatus.updateAvailableCrushes(updatedCrushCount);
    }

    /**
     * Collects the user id and UTM fields from shared preferences and the device id from the
     * application context. It stores a fixed app version in preferences on every call, then sends
     * everything with platform "ANDROID" and the device's brand, model and manufacturer from
     * Build.
     */
    public void sendDeviceData(final Context context, String googleCloudMessagingID, String googleAdvertisingID, DataResponseListener dataResponseListener) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        String wooId = sharedPreferenceUtil.getWooUserId(context);
        String deviceId = WooUtility.getDeviceId(WooApplication.getAppContext());
        String utmSource = sharedPreferenceUtil.getUTMSource(context);
        String utmMedium = sharedPreferenceUtil.getUTMMedium(context);
        String utmCampaign = sharedPreferenceUtil.getUTMCampaign(context);
        String utmTerm = sharedPreferenceUtil.getUTMTerm(context);
        String utmContent = sharedPreferenceUtil.getUTMContent(context);
        // Written before the network call, so it is stored even if the send later fails.
        sharedPreferenceUtil.setAppVersion(context, 599);
        BaseNetworkService.getInstance().sendDeviceData(wooId, googleCloudMessagingID, googleAdvertisingID, deviceId, "ANDROID", utmSource, utmMedium, utmCampaign, utmTerm, utmContent, Build.BRAND, Build.MODEL, Build.MANUFACTURER, dataResponseListener);
    }

    /**
     * Pass-through; the network service handles the request and reports through the listener.
     */
    public void sendSwrveId(String swrveID, String wooUserId, DataResponseListener dataResponseListener) {
        BaseNetworkService.getInstance().sendSwrveId(swrveID, wooUserId, dataResponseListener);
    }

    /**
     * Pass-through for the invite-campaign request for the given user.
     */
    public void getInviteCampaign(String wooId, DataResponseListener dataResponseListener) {
        BaseNetworkService.getInstance().getInviteCampaign(wooId, dataResponseListener);
    }

    /**
     * Forwards the prepared request body unchanged; the listener gets the verification result.
     */
    public void verifyOTP(VerifyOTPRequestBody verifyOTPRequestBody,DataResponseListener dataResponseListener){
      BaseNetworkService.getInstance().verifyOTP(verifyOTPRequestBody,dataResponseListener);
    }

    /**
     * Forwards the prepared request body unchanged; the listener gets the generation result.
     */
    public void generateOTP(GenerateOTPRequestBody generateOTPRequestBody,DataResponseListener dataResponseListener)
    {
        BaseNetworkService.getInstance().generateOTP(generateOTPRequestBody,dataResponseListener);
    }
    /**
     * Pass-through for the user's points request, reported through the listener.
     */
    public void getPoints(String wooId, DataResponseListener dataResponseListener)
    {
        BaseNetworkService.getInstance().getPoints(wooId, dataResponseListener);
    }
}
