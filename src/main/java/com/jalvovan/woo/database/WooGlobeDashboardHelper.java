/*
 * Reads and deletes WooGlobe dashboard profiles, fetches a user's WooGlobe purchase state, and
 * lists ethnicity and religion tags, all through the shared Realm from RealmConnectionManager.
 * Reads return live, filtered and sorted results bound to that Realm. Deleting one profile runs as
 * an async transaction, whereas clearAllWooGlobeProfiles deletes directly on the shared Realm and
 * therefore needs the caller to already have a write transaction open on it.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.WooGlobeRealmProfile;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class WooGlobeDashboardHelper extends GenericDAO<WooGlobeRealmProfile> {

    private static WooGlobeDashboardHelper instance;

    String TAG = "WooGlobeDashboardHelper";

    private WooGlobeDashboardHelper() {

    }

    public static WooGlobeDashboardHelper getInstance() {

        if (instance == null) {

            synchronized (WooGlobeDashboardHelper.class) {

                if (instance == null) {

                    instance = new WooGlobeDashboardHelper();

                }

            }

        }

        return instance;

    }

    /**
     * Excludes profiles whose userWooId is "0" and orders the rest by timestamp, highest first.
     */
    public RealmResults<WooGlobeRealmProfile> getWooGlobeRealmProfiles() {
        return RealmConnectionManager.getInstance().getRealmInstance().where(WooGlobeRealmProfile.class).notEqualTo("userWooId", "0").findAll().sort("timestamp", Sort.DESCENDING);
    }

    public RealmResults<WooGlobeRealmProfile> getRealmResultsForNonViewedGlobeProfiles() {
        // Keeps only unviewed profiles and, in the same ANDed query, drops userWooId values "0",
        // "2222" and "2223"; the result is unsorted.
        return RealmConnectionManager.getInstance().getRealmInstance().where(WooGlobeRealmProfile.class).equalTo("isViewed", false).notEqualTo("userWooId", "0").notEqualTo("userWooId", "2222").notEqualTo("userWooId", "2223").findAll();
    }

    public void deleteWooGlobeProfileForGivenWooId(final String wooId) {
        Logs.d(TAG, "$$$$$$$ call to delete profile from WooGlobe dashboard ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The async transaction runs on a background Realm, so it queries the realm
                // parameter; every profile with this userWooId is deleted, duplicates included.
                RealmResults<WooGlobeRealmProfile> list = realm.where(WooGlobeRealmProfile.class).equalTo("userWooId", wooId).findAll();
                if (list != null && list.size() > 0) {
                    Logs.d(TAG, "$$$$$$$ DELETING PROFILE FROM WooGLobe DASHBOARD for wooID : " + wooId + "\nListSize: " + list.size());
                    list.deleteAllFromRealm();
                } else {
                    Logs.d(TAG, "$$$$$$$ unable to find object in realm db for wooID: " +
                            wooId);
                }
            }
        });
    }

    public void clearAllWooGlobeProfiles() {
        Logs.d(TAG, "$$$$$$$ call to clear all profile from WooGlobe dashboard ---");
        // Realm only allows delete inside a write transaction, so this call throws unless the
        // caller has one open on the shared Realm.
        RealmConnectionManager.getInstance().getRealmInstance().delete(WooGlobeRealmProfile.class);
    }

    /**
     * Returns null when no purchase state is stored for this wooId.
     */
    public WooGlobeRealmState getWooGlobeRealmPurchaseState(String wooId) {
        return RealmConnectionManager.getInstance().getRealmInstance().where(WooGlobeRealmState.class).equalTo("wooId", wooId).findFirst();
    }

    /**
     * Returns every tag of type USER_ETHNICITY regardless of its selected flag, sorted by name A
     * to Z.
     */
    public RealmResults<RealmTag> getEthnicities(){
        return RealmConnectionManager.getInstance().getRealmInstance().where(RealmTag.class)
                .equalTo("tagsDtoType", "USER_ETHNICITY")
                .findAll().sort("name", Sort.ASCENDING);
    }
    /**
     * Same as getEthnicities but adds selected == true, so the result is a subset of that list in
     * the same order.
     */
    public RealmResults<RealmTag> getSelectedEthnicities(){
        return RealmConnectionManager.getInstance().getRealmInstance().where(RealmTag.class)
                .equalTo("tagsDtoType", "USER_ETHNICITY").equalTo("selected",true)
                .findAll().sort("name", Sort.ASCENDING);
    }
    /**
     * Religion counterpart of getSelectedEthnicities: type USER_RELIGION with selected == true,
     * sorted by name.
     */
    public RealmResults<RealmTag> getSelectedReligions(){
        return RealmConnectionManager.getInstance().getRealmInstance().where(RealmTag.class)
                .equalTo("tagsDtoType", "USER_RELIGION").equalTo("selected",true)
                .findAll().sort("name", Sort.ASCENDING);
    }
    /**
     * Returns every USER_RELIGION tag, selected or not, sorted by name A to Z.
     */
    public RealmResults<RealmTag> getReligions(){
        return RealmConnectionManager.getInstance().getRealmInstance().where(RealmTag.class)
                .equalTo("tagsDtoType", "USER_RELIGION")
                .findAll().sort("name", Sort.ASCENDING);
    }
}
