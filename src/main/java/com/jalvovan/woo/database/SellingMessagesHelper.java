/*
 * Writes and reads SellingMessages records in Realm through the shared connection from
 * RealmConnectionManager. Both writers run asynchronous transactions and report the outcome only
 * to the log, so callers get no success or failure signal and a read made right after a write may
 * not yet see it. getSellingMessages looks up a single record by its messageType.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;

public class SellingMessagesHelper extends GenericDAO<SellingMessages> {
    private static SellingMessagesHelper instance;

    String TAG = "SellingMessagesHelper";

    private SellingMessagesHelper() {
    }

    public static SellingMessagesHelper getInstance() {

        if (instance == null) {

            synchronized (SellingMessagesHelper.class) {

                if (instance == null) {

                    instance = new SellingMessagesHelper();

                }

            }

        }

        return instance;

    }

    /**
     * copyToRealmOrUpdate replaces records whose primary key already exists and inserts the rest,
     * inside a background transaction.
     */
    public void insertOrUpdateSellingMessagesList(final ArrayList<SellingMessages> listSellingMessages) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(listSellingMessages);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Messages added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // The error may be null, in which case the literal word "Error" is logged in its
                // place.
                Logs.e(TAG, "Error: " + (error == null ? "Error" : error));
            }
        });

    }

    public void updateOrInsertSellingMessage(final SellingMessages message) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(message);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Message added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + (error == null ? "Error" : error));
            }
        });

    }


    /**
     * Returns null when no record has this messageType; with several matches the one returned
     * follows Realm's storage order.
     */
    public SellingMessages getSellingMessages(final String messageType) {
        RealmQuery<SellingMessages> query = RealmConnectionManager.getInstance().getRealmInstance().where(SellingMessages.class);
        // equalTo adds the filter to this query object, so the returned reference can be ignored
        // and the condition still applies to findFirst.
        query.equalTo("messageType", messageType);

        return query.findFirst();

    }

}
