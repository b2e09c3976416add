/*
 * Writes Notification records to Realm in background transactions and hands out live,
 * asynchronously loaded notification results through one shared instance. Writes only log their
 * outcome. Reads attach the caller's change listener to the results and keep the results in a list
 * so they stay reachable.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.Notification;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class NotificationDAO extends GenericDAO<Notification> {

    private static NotificationDAO instance;
    String TAG = "NotificationDAO";
    /**
     * Holds every result set handed out by getNotifications, guarded by its own lock. Without a
     * strong reference a RealmResults can be garbage collected, and its change listener would then
     * stop firing.
     */
    private final ArrayList<RealmResults<Notification>> notificationResults = new ArrayList<>();

    private NotificationDAO() {

    }

    public static NotificationDAO getInstance() {

        if (instance == null) {
            synchronized (NotificationDAO.class) {
                if (instance == null) {
                    instance = new NotificationDAO();
                }
            }
        }
        return instance;
    }

    /**
     * copyToRealm inserts the objects as new rows; success and failure are only logged, with no
     * callback to the caller.
     */
    public void insertNotifications(final ArrayList<Notification> notifications) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(notifications);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Notifications added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + (error == null ? "Error" : error));
            }
        });
    }

    /**
     * Single-object form of insertNotifications, with the same logging-only outcome.
     */
    public void insertNotification(final Notification notification) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(notification);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Notification added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + (error == null ? "Error" : error));
            }
        });
    }


    /**
     * findAllAsync returns at once with results that are still loading. The listener fires once
     * the query completes and again after each change to notifications. The results are never
     * removed from the list, so the listener stays active.
     */
    public void getNotifications(RealmChangeListener<RealmResults<Notification>> listener) {
        RealmResults<Notification> notifications;
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmQuery<Notification> realmQuery = realm.where(Notification.class);

        notifications = realmQuery.findAllAsync();
        notifications.addChangeListener(listener);
        synchronized (notificationResults) {
            notificationResults.add(notifications);
        }
    }
}
