/*
 * Keeps one default Realm in a static field and hands it to every DAO. getRealmInstance reopens it
 * when it is null or closed, so after closeRealm the next caller silently gets a fresh Realm.
 */
package com.jalvovan.woo.database;

import io.realm.Realm;

public class RealmConnectionManager {

    private static RealmConnectionManager mInstance;
    /**
     * Static, so a Realm reopened by getRealmInstance replaces the one from the constructor for
     * all callers.
     */
    private static Realm mRealm;

    private RealmConnectionManager() {
        mRealm = Realm.getDefaultInstance();
    }

    public static RealmConnectionManager getInstance() {
        if (mInstance == null) {
            synchronized (RealmConnectionManager.class) {
                if (mInstance == null) {
                    mInstance = new RealmConnectionManager();
                }
            }
        }
        return mInstance;
    }

    public Realm getRealmInstance() {
        if (mRealm == null)
            mRealm = Realm.getDefaultInstance();
        else if (mRealm.isClosed())
            mRealm = Realm.getDefaultInstance();

        return mRealm;
    }

    public void closeRealm() {
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

}
