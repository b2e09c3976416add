/*
 * Stores like/pass status entries in Realm, reads all of them back, and deletes those for a given
 * wooId. Inserts and deletes run as background transactions whose outcome is only logged. A read
 * made right after either call may not yet see the change.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.LikePassStatus;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmResults;

public class LikePassStatusDAO extends GenericDAO<LikePassStatus> {

    private static final String TAG = LikePassStatusDAO.class.getSimpleName();
    private static LikePassStatusDAO instance;

    private LikePassStatusDAO() {
    }

    /**
     * Lazily creates the single shared instance; the re-check under the class lock stops
     * concurrent first calls from each building one.
     */
    public static LikePassStatusDAO getInstance() {
        if (instance == null) {
            synchronized (LikePassStatusDAO.class) {
                if (instance == null) {
                    instance = new LikePassStatusDAO();
                }
            }
        }
        return instance;
    }

    /**
     * copyToRealm inserts a new row; if LikePassStatus has a primary key that is already stored,
     * the transaction fails and only the error log records it.
     */
    public void insertLikePassStatus(final LikePassStatus likePassStatus) {
        Logs.i(TAG, "Insert Like Pass Status");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(
                realm -> realm.copyToRealm(likePassStatus), new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        Logs.d(TAG, "Like Pass Status Added");
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Logs.e(TAG, "Insert Error: " + (error == null ? "Error" : error));
                    }
                });
    }

    /**
     * Live result set of every stored entry, empty rather than null when none exist.
     */
    public RealmResults<LikePassStatus> getAllLikePassStatus() {
        return RealmConnectionManager.getInstance().getRealmInstance().where(LikePassStatus.class).findAll();
    }

    /**
     * Removes every entry whose wooId equals the argument, so all entries for that id go together.
     * If none match, the table stays unchanged.
     */
    public void deleteLikePassStatusForWooId(final String deleteLikePassStatusWooId) {
        Logs.i(TAG, "Delete WooId: " + deleteLikePassStatusWooId);
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<LikePassStatus> result = realm.where(LikePassStatus.class).equalTo("wooId", deleteLikePassStatusWooId).findAll();
                if (result != null && result.size() > 0) {
                    result.deleteAllFromRealm();
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Like Pass Status Deleted");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "DeletedError: " + (error == null ? "Error" : error));
            }
        });
    }

}
