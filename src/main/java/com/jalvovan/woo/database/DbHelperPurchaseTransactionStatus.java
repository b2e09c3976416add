/*
 * Stores and removes transaction status records in Realm, one per purchase type, each found by its
 * purchaseType field. A record is written with insertPurchaseTransactionStatus, which only
 * inserts, or with updatePurchaseTransactionStatusAsync, which inserts or replaces. It is read
 * back by type and deleted either as a given object or by type. Migration, insert and delete run
 * as background transactions, while update and read run on the caller's thread.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.listener.OnDbTransactionStateListener;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;

import java.util.ArrayList;

public class DbHelperPurchaseTransactionStatus extends GenericDAO<PurchaseTransactionStatus> {

    private static DbHelperPurchaseTransactionStatus instance;
    String TAG = DbHelperPurchaseTransactionStatus.class.getSimpleName();

    private DbHelperPurchaseTransactionStatus() {
    }

    /**
     * Same lazy single-instance pattern as the other helpers: the re-check under the class lock
     * keeps concurrent first calls to a single instance.
     */
    public static DbHelperPurchaseTransactionStatus getInstance() {
        if (instance == null) {
            synchronized (DbHelperPurchaseTransactionStatus.class) {
                if (instance == null) {
                    instance = new DbHelperPurchaseTransactionStatus();
                }
            }
        }
        return instance;
    }

    /**
     * Saves the whole list in one background transaction, inserting or replacing by primary key; a
     * non-null listener is told of success or failure once it ends.
     */
    public void migratePurchaseTransactionStatusAsync(ArrayList<PurchaseTransactionStatus> listPurchaseTransactionStatus, OnDbTransactionStateListener listener) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(listPurchaseTransactionStatus);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "PurchaseTransactionStatus migrated successfully");
                if (listener != null)
                    listener.onDbTransactionSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                Logs.e(TAG, "Error(while Migrating PurchaseProductStatus: " + (e == null ? "Error" : e));
                if (listener != null)
                    listener.onDbTransactionFailed();
            }
        });
    }

    public void updatePurchaseTransactionStatusAsync(final PurchaseTransactionStatus purchaseTransactionStatus) {
        // executeTransaction runs on the calling thread, so the insert-or-replace has finished
        // when this returns.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(purchaseTransactionStatus));
    }

    /**
     * Returns the live stored record for the type, or null if there is none.
     */
    public PurchaseTransactionStatus getPurchaseTransactionStatus(String purchaseType) {
        return RealmConnectionManager.getInstance().getRealmInstance().where(PurchaseTransactionStatus.class)
                .equalTo("purchaseType", purchaseType).findFirst();
    }

    public void deletePurchaseTransactionStatusAsync(final PurchaseTransactionStatus purchaseTransactionStatus) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(realm -> {
            // The isValid check skips an object whose row is already gone, so a second delete of
            // the same object does nothing.
            if (purchaseTransactionStatus.isValid()) {
                purchaseTransactionStatus.deleteFromRealm();
            }
        });
    }

    /**
     * Deletes by type instead; a type with no stored record leaves the table unchanged.
     */
    public void deletePurchaseTransactionStatusAsync(final String purchaseType) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(realm -> {

            PurchaseTransactionStatus byPrimaryKey = realm.where(PurchaseTransactionStatus.class).equalTo("purchaseType", purchaseType).findFirst();
            if (byPrimaryKey != null) {
                byPrimaryKey.deleteFromRealm();
            }
        });
    }

    /**
     * Adds the record in the background with copyToRealm, which fails instead of replacing if the
     * model has a primary key and that key is already stored. Such a failure is only logged.
     */
    public void insertPurchaseTransactionStatus(final PurchaseTransactionStatus status) {

        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(
                realm -> realm.copyToRealm(status), new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        Logs.d(TAG, "PurchaseTransactionStatus added");
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable e) {
                        Logs.e(TAG, "Error: " + (e == null ? "Error" : e));
                    }
                });
    }

}
