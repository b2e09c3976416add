/*
 * Gives each thread its own manager that holds Realm handles, maps a Table constant to its DAO
 * singleton, and wipes stored data in bulk. getRealm lazily opens the default Realm and reopens it
 * after closeRealm, and finalize calls closeRealm once the manager is collected. Both wipe methods
 * go through RealmConnectionManager's instance rather than mRealm. Each runs its deletes in one
 * synchronous transaction, so either every delete in it applies or none does.
 */
package com.jalvovan.woo.database;

import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.model.CrushTemplate;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.LikePassStatus;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.model.Notification;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.model.WooGlobeRealmProfile;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.model.purchase.DebitCard;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class DAOManager {

    /**
     * Reused by getRealm across calls on this thread until it is closed.
     */
    private Realm       mRealm;
    private Realm       mChatRealm;

    private RealmConfiguration mRealmConfiguration;

    // One DAOManager per thread, since Realm instances are thread-confined
    private static class DAOManagerSingleton {
        /**
         * initialValue runs on the first get from each thread, so every thread gets a separate
         * DAOManager and a separate Realm handle.
         */
        public static final ThreadLocal<DAOManager> INSTANCE = new ThreadLocal<DAOManager>() {
            @Override protected DAOManager initialValue() {
                return new DAOManager();
            }
        };
    }

    private DAOManager() {
    }

    public static DAOManager getInstance() {
        return DAOManagerSingleton.INSTANCE.get();
    }

    public Realm getRealm() {

        // Reopening after a close means a caller is never handed a closed handle, even right after
        // closeRealm.
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        return mRealm;
    }

    public Realm getChatRealm() {

        // Unlike getRealm, this opens a new default instance on every call and overwrites
        // mChatRealm, and closeRealm does not close that field.
        mChatRealm = Realm.getDefaultInstance();
        return mChatRealm;

    }

    public void closeRealm() {

        // The guard turns a close before any getRealm call, or a second close, into a no-op.
        if (mRealm != null && !mRealm.isClosed() ) {
            mRealm.close();
        }

    }

    /**
     * Any Table constant without a case here falls through to null, so callers have to check the
     * result before using it.
     */
    public GenericDAO getDAO(Table table) {
        switch(table) {
            case CHAT_MESSAGE:
                return ChatMessageDAO.getInstance();
            case PURCHASE:
                return DbHelperPurchaseProductStatus.getInstance();
            case CITY:
                return CityDAO.getInstance();
            case DASHBOARD:
                return DashBoardDAO.getInstance();
            case WOO_GLOBE_DASHBOARD:
                return WooGlobeDashboardHelper.getInstance();
            case NOTIFICATION:
                return NotificationDAO.getInstance();
            case MATCH:
                return MatchDAO.getInstance();
            case PURCHASE_TRANSACTION_STATUS:
                return DbHelperPurchaseTransactionStatus.getInstance();
            case CRUSH_TEMPLATE:
                return CrushTemplateDAO.getInstance();
            case SELLING_MESSAGES_HELPER:
                return SellingMessagesHelper.getInstance();
            case LIKE_PASS_STATUS:
                return LikePassStatusDAO.getInstance();
            case DEBIT_CARD:
                return DebitCardDAO.getInstance();
            default:
                return null;
        }
    }

    /**
     * For example, deleteRealmDb(true) empties every class listed below except
     * PurchaseTransactionStatus, while deleteRealmDb(false) also clears that one.
     */
    public void deleteRealmDb(boolean keepPendingTransactionStatus){

        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(final Realm realm) {

                // One untyped RealmResults variable is reused for each query, and every query's
                // rows are deleted before the next query runs.
                RealmResults results = realm.where(ChatMessage.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(City.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(CrushTemplate.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(Dashboard.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(LikePassStatus.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(Match.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(Notification.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(PurchaseProductStatus.class).findAll();
                results.deleteAllFromRealm();

                if(!keepPendingTransactionStatus) {
                    results = realm.where(PurchaseTransactionStatus.class).findAll();
                    results.deleteAllFromRealm();
                }

                // The globe and tag classes are cleared with realm.delete(Class), which removes
                // every row of the class without building a query first.
                realm.delete(WooGlobeRealmState.class);

                realm.delete(WooGlobeRealmProfile.class);

                realm.delete(SelectedRealmTag.class);

                realm.delete(RealmTag.class);

                results = realm.where(SellingMessages.class).findAll();
                results.deleteAllFromRealm();

                results = realm.where(DebitCard.class).findAll();
                results.deleteAllFromRealm();

            }
        });
    }

    /**
     * Removes only chat messages and matches, together in one transaction, and leaves every other
     * table as it is.
     */
    public void deleteMatchDbWithMsg(){

        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(final Realm realm) {

                realm.where(ChatMessage.class).findAll().deleteAllFromRealm();

                realm.where(Match.class).findAll().deleteAllFromRealm();

            }
        });
    }

    @Override
    protected void finalize() {
        // Runs only when the garbage collector reclaims this manager, so when mRealm gets closed
        // this way cannot be predicted.
        closeRealm();

    }

}
