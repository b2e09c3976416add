/*
 * Keeps the city list in Realm behind a lazily created singleton. insertAllCities replaces the
 * stored cities with a new list in one background transaction, and insertCity appends one.
 * getAllCities copies the current rows into a new list, while getCities hands out live results
 * with a change listener attached.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.City;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class CityDAO extends GenericDAO<City> {

    String TAG = "CityDAO";

    private static CityDAO instance = null;

    private CityDAO() {
    }

    /**
     * The second null check inside the lock keeps racing threads from creating two instances.
     */
    public static CityDAO getInstance() {
        if (null == instance) {
            synchronized (CityDAO.class) {
                if (null == instance)
                    instance = new CityDAO();
            }
        }
        return instance;
    }

    /**
     * Replaces all stored cities with the given list in the background; the result is only logged.
     */
    public void insertAllCities(final ArrayList<City> cityArrayList) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletion and copy share one transaction, so readers see either the old list or
                // the new one. A failed delete is printed and the copy still runs.
                if (getAllCities().size() > 0) {
                    try {
                        // Only the stored cities are replaced; other tables share this realm
                        realm.delete(City.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                realm.copyToRealm(cityArrayList);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "Cities added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
            }
        });
    }

    public void insertCity(final City city) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Appends one city without clearing the table, in the background.
                realm.copyToRealm(city);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logs.d(TAG, "City added");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
            }
        });
    }

    /**
     * Returns a new list, empty rather than null when no city is stored, filled synchronously from
     * the shared realm.
     */
    public ArrayList<City> getAllCities() {
        ArrayList<City> cities = new ArrayList<City>();
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        RealmResults<City> productRealmResults = realm.where(City.class).findAll();
        if (productRealmResults != null && productRealmResults.size() > 0) {
            cities.addAll(productRealmResults);
        }
        return cities;
    }

    /**
     * The listener fires on the first load and on every later change. The caller keeps the
     * returned results while it listens and removes its listener from them when done.
     */
    public RealmResults<City> getCities(RealmChangeListener<RealmResults<City>> realmChangeListener) {
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        // The async query returns at once with empty results, and the listener is called once they
        // load.
        RealmResults<City> cities = realm.where(City.class).findAllAsync();
        cities.addChangeListener(realmChangeListener);
        return cities;
    }
}
