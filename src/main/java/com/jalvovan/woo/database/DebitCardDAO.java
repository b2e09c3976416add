/*
 * Caches debit card entries in Realm and serves them split by their offerSubscription flag. Cards
 * are added in a background transaction, read back as two live result sets, and removed all at
 * once in a synchronous transaction.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.LikePassStatus;
import com.jalvovan.woo.model.purchase.DebitCard;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DebitCardDAO extends GenericDAO<LikePassStatus> {

    private static final String TAG = DebitCardDAO.class.getSimpleName();
    private static DebitCardDAO instance;

    private DebitCardDAO() {
    }

    public static DebitCardDAO getInstance() {
        if (instance == null) {
            synchronized (DebitCardDAO.class) {
                if (instance == null) {
                    instance = new DebitCardDAO();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the whole list in one background transaction; success and failure are only logged, so
     * callers get no signal that the cards are stored.
     */
    public void insertDebitCards(final ArrayList<DebitCard> debitCards) {
        Logs.i(TAG, "Insert Like Pass Status");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(
                realm -> realm.copyToRealm(debitCards), new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        Logs.d(TAG, "Debit Card Name Added");
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Logs.e(TAG, "Insert Error: " + (error == null ? "Error" : error));
                    }
                });
    }

    /**
     * Realm results are live, so this set follows later inserts and deletes; an empty table gives
     * an empty set, not null.
     */
    public RealmResults<DebitCard> getAllSubscriptionAvailableDebitCards() {
        return RealmConnectionManager.getInstance().getRealmInstance().where(DebitCard.class).equalTo("offerSubscription", true).findAll();
    }

    /**
     * Complement of the query above; the two sets together cover every card whose
     * offerSubscription field is stored.
     */
    public RealmResults<DebitCard> getAllSubscriptionNotAvailableDebitCards() {
        return RealmConnectionManager.getInstance().getRealmInstance().where(DebitCard.class).equalTo("offerSubscription", false).findAll();
    }

    /**
     * Runs on the caller's thread and has finished when it returns; when no cards are stored, the
     * delete is skipped.
     */
    public void deleteAllDebitCards() {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DebitCard> result = realm.where(DebitCard.class).findAll();
                if (result != null && result.size() > 0) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }
}
