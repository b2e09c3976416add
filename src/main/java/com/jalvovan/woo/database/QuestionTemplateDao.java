/*
 * Stores and reads QuestionTemplate records in Realm through the shared connection from
 * RealmConnectionManager. Inserts run as synchronous transactions on that shared Realm, while
 * deletion by question id runs as an asynchronous transaction, so a read issued right after a
 * delete may still see the template. Reads return live Realm results or objects bound to the
 * shared Realm, so they stop being usable once closeRealm is called on it.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.QuestionTemplate;
import com.jalvovan.woo.utility.Logs;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class QuestionTemplateDao {
    private static QuestionTemplateDao instance;
    String TAG = "QuestionTemplateDao";
    static long id;

    private QuestionTemplateDao() {

    }

    /**
     * Lazily creates the single DAO; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static QuestionTemplateDao getInstance() {

        if (instance == null) {

            synchronized (QuestionTemplateDao.class) {

                if (instance == null) {

                    instance = new QuestionTemplateDao();

                }

            }

        }

        return instance;

    }

    /**
     * executeTransaction blocks the caller until commit and rolls back if copying throws;
     * copyToRealmOrUpdate replaces records whose primary key already exists and inserts the rest.
     */
    public void insertOrUpdateQuestionTemplateObjects(final ArrayList<QuestionTemplate> questionTemplatesArrayList) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(questionTemplatesArrayList);
            }
        });
    }


    public void insertOrUpdateSingleQuestionTemplateObject(final QuestionTemplate questionTemplate) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(questionTemplate);
            }
        });
    }

    /**
     * Each id adds one notEqualTo condition and Realm ANDs consecutive conditions, so {3, 7}
     * returns every template whose questionId is neither 3 nor 7; null or an empty array returns
     * all templates.
     */
    public RealmResults<QuestionTemplate> getRealmResultsForQuestionTemplates(final int[] removedQuestionId) {
        RealmQuery<QuestionTemplate> results = RealmConnectionManager.getInstance().getRealmInstance().where(QuestionTemplate.class);
        if (removedQuestionId != null) {
            for (int questionId : removedQuestionId) {
                results = results.notEqualTo("questionId", questionId);
            }
        }
        return results.findAll();
    }

    /**
     * Returns null when there are no templates; with no sort applied, which one comes first
     * follows Realm's storage order.
     */
    public QuestionTemplate getFirstQuestionTemplate() {
        return RealmConnectionManager.getInstance().getRealmInstance().where(QuestionTemplate.class).findFirst();
    }

    public void deleteAQuestionTemplateOnTheBasisOfQuestionId(final int questionId) {
        Logs.d(TAG, "$$$$$$$ call to delete questionTemplate ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The async transaction runs on a background Realm, so it must query the realm
                // parameter rather than the shared instance; every template with this questionId
                // is deleted, not just one.
                RealmResults<QuestionTemplate> list = realm.where(QuestionTemplate.class).equalTo("questionId", questionId).findAll();
                if (list != null && list.size() > 0) {
                    list.deleteAllFromRealm();
                } else {
                    Logs.d(TAG, "$$$$$$$ unable to find object in realm db for questionId: " +
                            questionId);
                }
            }
        });
    }

}
