/*
 * Keeps the list of crush templates in Realm through the shared RealmConnectionManager instance.
 * The insert is asynchronous and only logs its outcome, the read returns just the text of each
 * stored template, and the delete clears every template synchronously. One lazily created instance
 * is handed out by getInstance, and DAOManager returns it for the CRUSH_TEMPLATE table.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.CrushTemplate;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class CrushTemplateDAO extends GenericDAO<CrushTemplate> {
    private final static String TAG = "CrushTemplateDAO";
    private static CrushTemplateDAO instance = null;

    private CrushTemplateDAO() {
    }

    /**
     * The first call creates the instance under a class lock, with a second null check so two
     * racing threads create only one. Later calls return it without locking.
     */
    public static CrushTemplateDAO getInstance() {
        if (instance == null) {
            synchronized (CrushTemplateDAO.class) {
                if (instance == null) {
                    instance = new CrushTemplateDAO();
                }
            }
        }
        return instance;
    }

    public void insertCrushTemplates(final ArrayList<CrushTemplate> crushTemplates) {
        // The transaction runs on a Realm background thread, so this method returns before the
        // rows are written, and a getCrushTemplates call made right after may not see them yet.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(
            new Realm.Transaction() {
                @Override
                public void execute(final Realm realm) {
                    // The passed objects are copied into Realm, and the list itself stays
                    // unmanaged.
                    realm.copyToRealm(crushTemplates);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Logs.d(TAG, "crushTemplates added");
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(final Throwable error) {
                    // A failure is only logged and nothing reaches the caller. A null error is
                    // logged as "Error".
                    Logs.e(TAG, "Error: " + ((error == null) ? "Error" : error));
                }
            });
    }


    /**
     * Returns an empty list when no templates are stored, otherwise one string per row in the
     * order Realm returns the results.
     */
    public ArrayList<String> getCrushTemplates() {
        RealmResults<CrushTemplate> results = RealmConnectionManager.getInstance().getRealmInstance()
            .where(CrushTemplate.class).findAll();

        ArrayList<String> crushTemplate = new ArrayList<String>();

        for (CrushTemplate ct : results) {
            crushTemplate.add(ct.getCrushText());
        }
        return crushTemplate;
    }

    public void deleteCrushTemplates() {
        // Synchronous, so the calling thread waits until every CrushTemplate row is gone.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(CrushTemplate.class);
            }
        });
    }

}
