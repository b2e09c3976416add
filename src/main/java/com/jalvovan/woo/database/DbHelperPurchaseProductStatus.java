/*
 * Keeps one stored purchase status record per purchase type in Realm and changes it in response to
 * server purchase replies and in-app events. Every reader and writer finds the record by its
 * purchaseType field through the Realm that RealmConnectionManager supplies, so purchaseType acts
 * as the record's key. Pending marking and clearing, boost use, crush counts and globe swipe
 * counts run synchronous transactions on the caller's thread. The server-reply update and the bulk
 * migration run asynchronously. For CRUSH and BOOST, an existing record is left untouched whenever
 * the server-reply update is called with the pending flag set.
 */
package com.jalvovan.woo.database;

import android.util.Log;

import com.jalvovan.woo.listener.OnDbTransactionStateListener;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.network.model.purchase.PurchaseBoostDto;
import com.jalvovan.woo.network.model.purchase.PurchaseCrushDto;
import com.jalvovan.woo.network.model.purchase.PurchaseResponse;
import com.jalvovan.woo.network.model.purchase.PurchaseWooGlobeDto;
import com.jalvovan.woo.network.model.purchase.PurchaseWooPlusDto;
import com.jalvovan.woo.network.model.purchase.PurchaseWooVipDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;

import java.util.ArrayList;

public class DbHelperPurchaseProductStatus extends GenericDAO<PurchaseTransactionStatus> {

    private static DbHelperPurchaseProductStatus instance;
    String TAG = DbHelperPurchaseProductStatus.class.getSimpleName();

    private DbHelperPurchaseProductStatus() {
    }

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two threads that both saw null from each building one.
     */
    public static DbHelperPurchaseProductStatus getInstance() {
        if (instance == null) {
            synchronized (DbHelperPurchaseProductStatus.class) {
                if (instance == null) {
                    instance = new DbHelperPurchaseProductStatus();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first record whose purchaseType equals the argument, or null when none is
     * stored; the result is a live Realm object, not a detached copy.
     */
    public PurchaseProductStatus getPurchaseProductStatus(String purchaseType) {
        return RealmConnectionManager.getInstance().getRealmInstance().where(PurchaseProductStatus.class)
                .equalTo("purchaseType", purchaseType).findFirst();
    }

    /**
     * Inserts the given record, or replaces the stored one with the same primary key, in a
     * transaction that has finished when the method returns.
     */
    public void copyOrUpdatePurchaseProductStatus(final PurchaseProductStatus purchaseProductStatus) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(purchaseProductStatus));
    }

    public void updatePurchaseProductPendingStatusToFalse(final String purchaseType) {

        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> {

            PurchaseProductStatus purchaseProductByPurchaseType = realm.where(PurchaseProductStatus.class)
                    .equalTo("purchaseType", purchaseType).findFirst();
            // With no stored record for the type, nothing is written or logged, so clearing a type
            // that was never marked pending does nothing.
            if (purchaseProductByPurchaseType != null) {
                purchaseProductByPurchaseType.setIsPending(false);
                // The found object is managed, so the setter already wrote the change inside this
                // transaction; this call saves the same row again.
                realm.copyToRealmOrUpdate(purchaseProductByPurchaseType);
                Logs.d(TAG, "Updated " + purchaseType + " DB status with isPending: FALSE");
            }
        });

    }

    //  Marks the status of this purchase as pending, creating the status if it doesn't exist yet
    public void updatePurchaseProductPendingStatusToTrue(final String purchaseType, final int pendingNoOfItems, final String pendingText) {

        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> {

            PurchaseProductStatus purchaseProductByPurchaseType = realm.where(PurchaseProductStatus.class)
                    .equalTo("purchaseType", purchaseType).findFirst();
            // Existing record: only the three pending fields change, and all other purchase data
            // stays as stored.
            if (purchaseProductByPurchaseType != null) {
                purchaseProductByPurchaseType.setIsPending(true);
                purchaseProductByPurchaseType.setPendingItems(pendingNoOfItems);
                purchaseProductByPurchaseType.setPendingText(pendingText);

            } else {
                // New record: built unmanaged with just the type and pending fields, so its counts
                // and flags keep whatever the model starts them at until a server reply fills
                // them.
                purchaseProductByPurchaseType = new PurchaseProductStatus();
                purchaseProductByPurchaseType.setPurchaseType(purchaseType);
                purchaseProductByPurchaseType.setIsPending(true);

                purchaseProductByPurchaseType.setPendingItems(pendingNoOfItems);
                purchaseProductByPurchaseType.setPendingText(pendingText);
            }

            // Saves the new unmanaged object or re-saves the managed one; for example, calling
            // with type T, 2 and a text on a table with no T row creates one T row with isPending
            // true and pendingItems 2.
            realm.copyToRealmOrUpdate(purchaseProductByPurchaseType);
        });
    }

    /**
     * Records the use of one boost on the record keyed by PurchaseType.BOOST.getValue(); with no
     * such record, nothing changes. The queried object is managed, so its setters are saved when
     * the transaction commits, with no copy call. Example: 3 available becomes 2, with
     * currentlyActive true and percentageComplete 0.
     */
    public void decrementNoOfItemsBy1ForBoostPurchaseType() {
        Logs.d(TAG, "--- decrementNoOfItemsBy1ForBoostPurchaseType() called ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                PurchaseProductStatus purchaseProductStatus = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", IAppConstant.PurchaseType.BOOST.getValue()).findFirst();
                if (purchaseProductStatus != null) {
                    int currentlyAvailableBoosts = purchaseProductStatus.getNumberOfItems();
                    purchaseProductStatus.setNumberOfItems(currentlyAvailableBoosts - 1);   // Decrement available boosts by 1!

                    purchaseProductStatus.setCurrentlyActive(true);   // A boost has just been used, so it is currently active
                    purchaseProductStatus.setPercentageComplete(0);   // 0 means boost is just started -> so percentage completed will be 0%
                }
            }
        });
    }

    /**
     * Writes the server's status for one purchase type into its local record. The transaction runs
     * in the background, so the record may not be updated yet when the method returns. Each branch
     * reads only the DTO for its own type from purchaseResponse.
     */
    public void updatePurchaseProductStatusForGivenDto(final String purchaseType, final PurchaseResponse purchaseResponse, boolean isProductPendingStatus) {

        Logs.d(TAG, "updatePurchaseProductStatusForGivenDto -> purchaseType: " + purchaseType + ", purchaseDto: " + purchaseResponse);
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(realm -> {


            // valueOf needs purchaseType to be exactly the name of a PurchaseType constant; any
            // other string throws inside the background transaction, and a constant with no case
            // below writes nothing.
            switch (IAppConstant.PurchaseType.valueOf(purchaseType)) {
                // GLOBE creates the record if it is absent, then overwrites the purchased,
                // expired, served and swiped fields and the pending flag, whether or not
                // isProductPendingStatus is true.
                case GLOBE:

                    PurchaseProductStatus globePurchaseProductStatus = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", purchaseType).findFirst();
                    PurchaseWooGlobeDto globePurchaseDto = purchaseResponse.getWooGlobeDto();
                    if (globePurchaseProductStatus == null) { // If product status doesn't exist, then create this new status in DB!

                        globePurchaseProductStatus = new PurchaseProductStatus();
                        globePurchaseProductStatus.setPurchaseType(purchaseType);
                    }
                    globePurchaseProductStatus.setHasPurchased(globePurchaseDto.isHasEverPurchased());
                    globePurchaseProductStatus.setExpired(globePurchaseDto.isExpired());
                    globePurchaseProductStatus.setMaxProfileServed(globePurchaseDto.getMaxProfileServed());
                    globePurchaseProductStatus.setProfileSwiped(globePurchaseDto.getProfileSwiped());
                    globePurchaseProductStatus.setIsPending(isProductPendingStatus);
                    realm.copyToRealmOrUpdate(globePurchaseProductStatus);
                    break;
                case CRUSH:

                    PurchaseProductStatus crushPurchaseProductStatus = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", purchaseType).findFirst();
                    PurchaseCrushDto crushPurchaseDto = purchaseResponse.getCrushDto(); // Get matching product status from server response for this purchase product (e.g. CRUSH)

                    if (crushPurchaseProductStatus == null) { // If product status doesn't exists, then create a new status in DB!

                        crushPurchaseProductStatus = new PurchaseProductStatus();
                        crushPurchaseProductStatus.setPurchaseType(purchaseType);

                        crushPurchaseProductStatus.setHasPurchased(crushPurchaseDto.getHasPurchased());
                        crushPurchaseProductStatus.setNumberOfItems(crushPurchaseDto.getAvailableCrush());
                        crushPurchaseProductStatus.setTotalNumberOfItems(crushPurchaseDto.getTotalCrush());
                        crushPurchaseProductStatus.setExpiryTime(crushPurchaseDto.getExpiryTime());

                        // copyToRealm is used only on this path, where the query has just found no
                        // row for the type; isPending is not set here, so a new record keeps the
                        // model's starting value.
                        realm.copyToRealm(crushPurchaseProductStatus);

                    } else { // If PurchaseProductStatus already exist!(Updates only when purchase is NOT pending)

                        if (!isProductPendingStatus) { // if false that means there is no pending status for this Product hence further details can be processed!

                            // This block only runs when the flag is false, so this always stores
                            // isPending false.
                            crushPurchaseProductStatus.setIsPending(isProductPendingStatus);

                            crushPurchaseProductStatus.setHasPurchased(crushPurchaseDto.getHasPurchased());
                            crushPurchaseProductStatus.setNumberOfItems(crushPurchaseDto.getAvailableCrush());
                            crushPurchaseProductStatus.setTotalNumberOfItems(crushPurchaseDto.getTotalCrush());
                            crushPurchaseProductStatus.setExpiryTime(crushPurchaseDto.getExpiryTime());

                            // Unlike the BOOST branch, pendingItems and pendingText keep their
                            // stored values here.
                            realm.copyToRealmOrUpdate(crushPurchaseProductStatus);
                        }
                    }

                    break;
                // BOOST follows the CRUSH pattern, with the currently-active and percentage fields
                // in place of the total count.
                case BOOST:

                    PurchaseProductStatus productStatus = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", purchaseType).findFirst();
                    PurchaseBoostDto boostPurchaseDto = purchaseResponse.getBoostDto(); // Get matching product status from server response for this purchase product (e.g. BOOST)

                    if (productStatus == null) { // If product status doesn't exists, then create a new status in DB!

                        productStatus = new PurchaseProductStatus();
                        productStatus.setPurchaseType(purchaseType);

                        productStatus.setHasPurchased(boostPurchaseDto.getHasPurchased());
                        productStatus.setCurrentlyActive(boostPurchaseDto.getCurrentlyActive());
                        productStatus.setNumberOfItems(boostPurchaseDto.getAvailableBoost());
                        productStatus.setExpiryTime(boostPurchaseDto.getExpiryTime());
                        productStatus.setPercentageComplete(boostPurchaseDto.getPercentageCompleted());

                        realm.copyToRealm(productStatus);

                    } else { // If PurchaseProductStatus already exist!(Updates only when purchase is NOT pending)

                        if (!isProductPendingStatus) { // if false that means there is no pending status for this Product hence further details can be processed!

                            // Reached only when the flag is false, so this always stores false.
                            productStatus.setIsPending(isProductPendingStatus);

                            productStatus.setHasPurchased(boostPurchaseDto.getHasPurchased());
                            productStatus.setCurrentlyActive(boostPurchaseDto.getCurrentlyActive());
                            productStatus.setNumberOfItems(boostPurchaseDto.getAvailableBoost());
                            productStatus.setExpiryTime(boostPurchaseDto.getExpiryTime());
                            productStatus.setPercentageComplete(boostPurchaseDto.getPercentageCompleted());

                            productStatus.setPendingItems(0);   // If status is NOT pending then reset count to 0 again
                            productStatus.setPendingText(null); // If status is NOT pending then null out any pending text shown!
                            realm.copyToRealmOrUpdate(productStatus);
                        }
                    }
                    break;

                // WOOPLUS and WOOVIP follow the GLOBE pattern of always writing: the subscription
                // id goes into productId, along with expiry, the pending flag and the purchase
                // channel.
                case WOOPLUS:
                    PurchaseProductStatus purchaseProductStatus2 = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", purchaseType).findFirst();
                    PurchaseWooPlusDto purchaseWooPlusDto = purchaseResponse.getWooPlusDto();
                    if (purchaseProductStatus2 == null) { // If product status doesn't exists, then create a new status in DB!
                        purchaseProductStatus2 = new PurchaseProductStatus();
                        purchaseProductStatus2.setPurchaseType(purchaseType);
                    }
                    purchaseProductStatus2.setProductId(purchaseWooPlusDto.getSubscriptionId());
                    purchaseProductStatus2.setExpired(purchaseWooPlusDto.isExpired());
                    purchaseProductStatus2.setIsPending(isProductPendingStatus);
                    purchaseProductStatus2.setPurchaseChannel(purchaseWooPlusDto.getPurchaseChannel());
                    realm.copyToRealmOrUpdate(purchaseProductStatus2);
                    break;

                case WOOVIP:
                    PurchaseProductStatus wooVipProductStatus = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", purchaseType).findFirst();
                    PurchaseWooVipDto purchaseWooVipDto = purchaseResponse.getWooVipDto();
                    if (wooVipProductStatus == null) { // If product status doesn't exists, then create a new status in DB!
                        wooVipProductStatus = new PurchaseProductStatus();
                        wooVipProductStatus.setPurchaseType(purchaseType);
                    }
                    wooVipProductStatus.setProductId(purchaseWooVipDto.getSubscriptionId());
                    wooVipProductStatus.setExpired(purchaseWooVipDto.isExpired());
                    wooVipProductStatus.setIsPending(isProductPendingStatus);
                    wooVipProductStatus.setPurchaseChannel(purchaseWooVipDto.getPurchaseChannel());
                    realm.copyToRealmOrUpdate(wooVipProductStatus);
                    break;
            }


        });
    }

    /**
     * Sets the CRUSH record's available count to the given value outright rather than adding to
     * it; a stored 5 with an argument of 3 leaves 3. With no CRUSH record stored, nothing is
     * created.
     */
    public void updateAvailableCrushes(int availableCrushes) {

        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                PurchaseProductStatus productStatus = realm.where(PurchaseProductStatus.class).equalTo("purchaseType", IAppConstant.PurchaseType.CRUSH.getValue()).findFirst();
                if (productStatus != null) {
                    productStatus.setNumberOfItems(availableCrushes);
                    realm.copyToRealmOrUpdate(productStatus);
                }
            }
        });

    }
    /**
     * Saves the whole list in one background transaction, inserting new records and replacing
     * those whose primary key already exists. The listener, if not null, hears the outcome through
     * the success or error callback once the transaction ends.
     */
    public void migratePurchaseProductStatusAsync(ArrayList<PurchaseProductStatus> listPurchaseProductStatus, OnDbTransactionStateListener listener) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(listPurchaseProductStatus);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "PurchaseProductStatus migrated successfully");
                if (listener != null)
                    listener.onDbTransactionSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                // The throwable can be null here, so a fixed word is logged in its place.
                Logs.e(TAG, "Error(while Migrating PurchaseProductStatus: " + (e == null ? "Error" : e));
                if (listener != null)
                    listener.onDbTransactionFailed();
            }
        });
    }

    /**
     * Adds one to the globe swiped-profile count of the given record, but only while that count is
     * at or below the served maximum. The argument is changed directly inside the transaction, so
     * the change is stored only when it is a managed object from this thread's Realm, such as the
     * one getPurchaseProductStatus returns.
     */
    public void incrementSwipedGlobeProfilesCounterBy1(final PurchaseProductStatus globePurchaseProductStatus) {
        Log.d(TAG, "*** incrementSwipedGlobeProfilesCounterBy1() called ***");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> {
            int profileSwiped = globePurchaseProductStatus.getProfileSwiped();
            if (profileSwiped <= globePurchaseProductStatus.getMaxProfileServed()) {
                globePurchaseProductStatus.setProfileSwiped(++profileSwiped);
            }
        });
    }

    /**
     * Puts the given globe record back to a non-purchased state: expired becomes true and the
     * served maximum and swiped count become 0, while hasPurchased keeps its value. As with the
     * increment, the change is stored only if the argument is a managed object from this thread's
     * Realm.
     */
    public void resetGlobePurchaseStatusToNonPurchasedState(final PurchaseProductStatus globePurchaseProductStatus) {
        Log.d(TAG, "*** resetGlobePurchaseStatusToNonPurchasedState() called ***");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> {
            globePurchaseProductStatus.setExpired(true);
            globePurchaseProductStatus.setMaxProfileServed(0);
            globePurchaseProductStatus.setProfileSwiped(0);
        });
    }
}
