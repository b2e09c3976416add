package com.jalvovan.woo.database;

import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>DashBoardDAO</h1>
 *
 * This is Class to write,read and update operation from local Realm Bd
 */
public class DashBoardDAO extends GenericDAO<Dashboard> {

    private static DashBoardDAO instance;

    String TAG = "DashBoardDAO";

    /**
     * Shared by all callers of getNextIndex and used only when the table gives no maximum id.
     */
    static long id = 0;

    private DashBoardDAO() {
        // Left blank Intentionally
    }


    /**
     * DashBoardDAO getInstance
     * This method is Singleton DashBoardDAO instance will create one and only one instance
     *
     * @return DashBoardDAO
     */
    public static DashBoardDAO getInstance() {

        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (DashBoardDAO.class)
            {
                if (instance == null)
                    instance = new DashBoardDAO();
            }
        }
        return instance;
    }


    /**
     * This method will give the next index of the Dashboard Object.
     *
     * @return DashBoard Next index
     */
    public static long getNextIndex() {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        try {
            // The next id is one past the current largest stored id, e.g. max 41 gives 42. On an
            // empty table, or if the query throws a NullPointerException, the static counter is
            // bumped instead. The first id is therefore 1, and after all rows are deleted
            // numbering continues from the last value handed out rather than restarting.
            Number max = realm.where(Dashboard.class).max("id");
            if (max == null) {
                id++;
            } else {
                id = max.longValue() + 1;
            }
        }catch(NullPointerException exception){
            exception.printStackTrace();
            id++;
        }
        return id;
    }

    /**
     * On the basis of timestamp , It will delete all the dashboard profiles other than SKIPPED
     * which is older than given timestamp
     * @param timestamp
     */
    public void deleteProfilesOtherThanSkippedOlderThanGivenTimeStamp(final long timestamp) {
        // Deletes rows with timestamp <= the given value, inclusive, in every group type except
        // SKIPPED_PROFILES. executeTransaction blocks the calling thread until the delete is
        // committed.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .lessThanOrEqualTo("timestamp", timestamp)
                        .notEqualTo("groupType", IAppConstant.DashboardType.SKIPPED_PROFILES.getValue()).findAll();

                if (mainDashboard.size() > 0) {
                    mainDashboard.deleteAllFromRealm();
                }
            }
        });
    }

    public void deleteSkippedProfilesOlderThanGivenTimeStamp(final long timestamp) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The counterpart of the method above: only SKIPPED_PROFILES rows at or before the
                // timestamp are removed.
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .lessThanOrEqualTo("timestamp", timestamp)
                        .equalTo("groupType", IAppConstant.DashboardType.SKIPPED_PROFILES.getValue()).findAll();

                if (mainDashboard.size() > 0) {
                    mainDashboard.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Delete any Dashboard containing profile which is older than given timestamp:
     * @param timestamp
     */
    public void deleteDashboardProfilesOlderThanGivenTimeStamp(final long timestamp) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // No group filter, so expired rows of every dashboard are removed, skipped ones
                // included.
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .lessThanOrEqualTo("timestamp", timestamp).findAll();

                Logs.d(TAG,"Deleting Dashboard profiles : "+mainDashboard.size());

                if (mainDashboard.size() > 0) {
                    mainDashboard.deleteAllFromRealm();
                }
            }
        });
    }




    /**
     * Inserts a list of dashboard profiles
     * @param dashboardListToInsert
     */
    public void insertOrUpdateDashboardObjects(final ArrayList<Dashboard> dashboardListToInsert) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate replaces rows that share a primary key and inserts the rest.
                // Dashboard must therefore declare a primary key. The blocking transaction means
                // the rows are stored before this method returns.
                realm.copyToRealmOrUpdate(dashboardListToInsert);
            }
        });
    }


    /**
     * Inserts or updates a single dashboard profile asynchronously.
     * @param dashboardListElement
     */
    public void insertOrUpdateSingleDashboardObject(final Dashboard dashboardListElement) {
        // The async transaction runs on a background Realm, so it sees only the captured final
        // arguments. The write may not be visible yet when this method returns.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dashboardListElement);
            }
        });
    }


    /**
     * All rows for this userWooId are deleted across every group type before the new row is
     * written. The delete must come first: the copied row carries the same userWooId, so deleting
     * afterwards would remove it too. Both steps run in one blocking transaction, so listeners
     * never see the profile missing from every dashboard.
     */
    public void addToSkippedAndRemoveFromOtherDashboards(final Dashboard dashboardListElement) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .equalTo("userWooId", dashboardListElement.getUserWooId()).findAll();

                if (mainDashboard.size() > 0) {
                    mainDashboard.deleteAllFromRealm();
                }
                realm.copyToRealmOrUpdate(dashboardListElement);
            }
        });
    }




    /**
     * Get all profiles for any dashboard without any filters
     * @param changeListener
     */
    public void getAllProfilesForDashboard(RealmChangeListener<RealmResults<Dashboard>> changeListener) {
        // Sorted by id descending, so higher ids come first. Realm only allows change listeners on
        // a thread with a Looper, and the listener is invoked again on every change to Dashboard
        // rows.
        RealmConnectionManager.getInstance().getRealmInstance().where(Dashboard.class)
                .findAll().sort("id", Sort.DESCENDING)
                .addChangeListener(changeListener);
    }


    /**
     * This is MAGIC FUNCTION - makes changes to get the corresponding dashboard profiles for list
     * use-case where we have to show a limited number of profiles
     * -----
     * Point to remember : In case of Visitors and liked-me (combined list), this function REQUIRES
     * special handling and logic and has NOT been implemented here yet.
     * -------
     * @param dashboardType
     * @return
     */
    public ArrayList<Dashboard> getLimitedProfilesForType(String dashboardType) {
        ArrayList<Dashboard> listToBeReturned = new ArrayList<>();
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);
        // Rows with userWooId "0" are left out here and in most reads below.
        realmQuery.equalTo("groupType", dashboardType).notEqualTo("userWooId", "0");
        final RealmResults<Dashboard> realmResults = realmQuery.findAll().sort("timestamp", Sort.DESCENDING);

        int totalSize = realmResults.size();
        if(realmResults.size() > 0)
        {
            // Handle size > LIMIT by using a SUB-LIST of results upto the TOTAL LIMIT
            listToBeReturned.addAll((totalSize > 21) ? realmResults.subList(0, 21) : realmResults.subList(0,totalSize));
        }

        return listToBeReturned;
    }





    private ArrayList<Dashboard> groupProfilesBasedOnGroupId(String dashboardType, int groupId, int numberOfElementsToFetch){
        ArrayList<Dashboard> listToBeReturned = new ArrayList<>();
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);
        realmQuery.equalTo("groupType", dashboardType).notEqualTo("userWooId", "0");
        final RealmResults<Dashboard> realmResults = realmQuery.findAll().sort( "timestamp", Sort.DESCENDING);

        if(realmResults.size() > 0){
            List<Dashboard> subList;

            // groupId is used as a start offset into the newest-first list, not matched against
            // any field. With 10 rows, offset 4 and 5 to fetch, 10-4=6 is not below 5, so rows
            // 4..8 are returned. With offset 7, only 3 remain, so rows 7..9 are returned. The
            // offset must lie in 0..size, or subList throws.
            if(realmResults.size() - groupId <  numberOfElementsToFetch)
            {
                subList = realmResults.subList(groupId, realmResults.size());
            }
            else
            {
                subList = realmResults.subList(groupId, groupId + numberOfElementsToFetch);
            }

            if(subList!=null && subList.size() > 0){
                listToBeReturned.addAll(subList);
            }

        }

        return listToBeReturned;
    }







    /**
     * This is MAGIC FUNCTION - makes changes to get the corresponding dashboard profiles for list
     * use-case where we have to show ALL profiles
     * -----
     * Point to remember : In case of Visitors and liked-me (combined list), visitor and liked-me
     * profiles are fetched together.
     * -------
     * @param dashboardType
     * @return
     */
    public ArrayList<Dashboard> getAllDashboardProfilesForType(IAppConstant.DashboardType dashboardType) {
        ArrayList<Dashboard> listToBeReturned = new ArrayList<>();
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        if(dashboardType == IAppConstant.DashboardType.VISITORS_LIKED_ME) {
            // This segment : when we are using visitor and likes together.
            realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0");
        }
        else{
            realmQuery.equalTo("groupType", dashboardType.getValue())
                    .notEqualTo("userWooId", "0");
        }

        final RealmResults<Dashboard> realmResults = realmQuery.findAll().sort( "timestamp", Sort.DESCENDING);

        if(realmResults.size() > 0){
            listToBeReturned.addAll(realmResults);
        }

        return listToBeReturned;
    }

    /**
     * This is MAGIC FUNCTION - tailor made to get the relevant profiles from DB
     * based on the title of the DASHBOARD, so that the EVENT LISTENER of the REALMRESULTS
     * is registered to the appropriate dashboard.
     *
     * -----
     * Point to remember : In case of Visitors and liked-me (combined list), this method works with SPECIAL QUERY
     * along with combined visitors and like profiles, SORTED by TIMESTAMP in DESCENDING.
     * -------
     * @param dashboardType
     * @return
     */
    public RealmResults<Dashboard> getRealmResultsForType(String dashboardType) {
        // The RealmResults returned are live and bound to the thread that called this method. They
        // must not be passed to another thread.
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        // Visitor and liked-me rows are read together under one combined type. beginGroup/endGroup
        // keep the OR to the two group types, so the following conditions apply to both branches
        // rather than only to the LIKED_ME one.
        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {
            // This segment : when we are using visitor and likes together.
            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0").findAll().sort( "timestamp", Sort.DESCENDING);
        }

        return realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .findAll()
                .sort( "timestamp", Sort.DESCENDING);
    }


        /**
         * This is to verify whether this current profile to be added to LIKE DASHBOARD
         * already exist or not.
         * If exists --> returns true
         * If not exists --> returns false.
         *
         * -----
         * Point to remember : Not to be used for other dashboards, or use-cases as of now.
         * -------
         * @return
         */
    public boolean isProfileExistInLikedProfilesDashBoard(String profileWooId){
        // Only LIKED_BY_ME_PROFILES rows are checked, so the same woo id in another dashboard
        // returns false.
        boolean profileAlreadyExist = false;
        // Check for existence of profile.
        RealmResults<Dashboard> profileList = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class).equalTo("groupType", IAppConstant.DashboardType.LIKED_BY_ME_PROFILES.getValue())
                .equalTo("userWooId", profileWooId).findAll();

        // Profile EXISTS --> Don't ADD
        if(profileList!=null && profileList.size() > 0)
            profileAlreadyExist = true;

        return profileAlreadyExist;
    }



    /**
     * Profiles of the given dashboard newer than the given timestamp, newest first.
     * @param dashboardType
     * @return
     */
    public RealmResults<Dashboard> getRealmResultsForNonExpiryProfilesOfType(String dashboardType, long timeStamp) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        // Keeps rows strictly newer than timeStamp. Together with the expired query, which keeps
        // timestamp <= threshold, the same value splits a dashboard into two disjoint sets.
        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {

            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0").greaterThan("timestamp", timeStamp).findAll().sort( "timestamp", Sort.DESCENDING);
        }

        return realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .greaterThan("timestamp", timeStamp)
                .findAll()
                .sort( "timestamp", Sort.DESCENDING);
    }


    /**
     * Profiles of the given dashboard not newer than the given threshold, oldest first.
     * @param dashboardType
     * @return
     */
    public RealmResults<Dashboard> getRealmResultsForExpiredProfilesOfType(String dashboardType, long timeThreshold) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {

            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0").lessThanOrEqualTo("timestamp", timeThreshold).findAll().sort( "timestamp", Sort.ASCENDING);
        }

        return realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .lessThanOrEqualTo("timestamp", timeThreshold)
                .findAll()
                .sort( "timestamp", Sort.ASCENDING);
    }


    /**
     * Profiles of the given dashboard between the survival time and the threshold, oldest first.
     * @param dashboardType
     * @return
     */
    public RealmResults<Dashboard> getRealmResultsForExpiryOnlyProfilesOfType(String dashboardType, long timeThreshold,
                                                                              long dashBoardSurvivalTimeInMillis) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {

            // Keeps the window survival < timestamp <= threshold, oldest first. With survival 1000
            // and threshold 5000, rows at 1000 are out and rows at 5000 are in.
            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0")
                    .lessThanOrEqualTo("timestamp", timeThreshold)
                    .greaterThan("timestamp", dashBoardSurvivalTimeInMillis)
                    .findAll().sort( "timestamp", Sort.ASCENDING);
        }

        return realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .lessThanOrEqualTo("timestamp", timeThreshold)
                .greaterThan("timestamp", dashBoardSurvivalTimeInMillis)
                .findAll()
                .sort( "timestamp", Sort.ASCENDING);
    }


    public RealmResults<Dashboard> getRealmResultsForExpiredOnlyProfilesOfType(String dashboardType, long timeThreshold) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {

            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0")
                    .lessThanOrEqualTo("timestamp", timeThreshold)
                    .findAll().sort( "timestamp", Sort.ASCENDING);
        }

        return realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .lessThanOrEqualTo("timestamp", timeThreshold)
                .findAll()
                .sort( "timestamp", Sort.ASCENDING);
    }


    /**
     * Profiles of the given dashboard that have not been viewed yet, excluding dummy profiles.
     * @param dashboardType
     * @return
     */
    public RealmResults<Dashboard> getRealmResultsForNonViewedDashboardProfiles(String dashboardType) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        // The three excluded userWooId values are the same in the non-viewed, non-expired and
        // expiry-count queries, so a change here must be made in all of them. Other queries
        // exclude only "0".
        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {
            // This segment : when we are using visitor and likes together.
            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .equalTo("isViewed", false)
                    .notEqualTo("userWooId", "0")
                    .notEqualTo("userWooId", "1111")
                    .notEqualTo("userWooId", "1112").findAll();
        }


        return realmQuery.equalTo("groupType", dashboardType)
                .equalTo("isViewed", false)
                .notEqualTo("userWooId", "0")
                .notEqualTo("userWooId", "1111")
                .notEqualTo("userWooId", "1112")
                .findAll();
    }


    /**
     * Profiles which did not expire yet.
     * @param dashboardType
     * @param timeStamp
     * @return
     */
    public RealmResults<Dashboard> getRealmResultsForNonExpiredDashboardProfiles(String dashboardType, long timeStamp) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        // Uses >= timeStamp, so a row stamped exactly at timeStamp counts as not expired here.
        // getRealmResultsForNonExpiryProfilesOfType uses > for the same purpose.
        return (dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) ? realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                .notEqualTo("userWooId", "0")
                .notEqualTo("userWooId", "1111")
                .notEqualTo("userWooId", "1112")
                .greaterThanOrEqualTo("timestamp", timeStamp).findAll() :
                realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .notEqualTo("userWooId", "1111")
                .notEqualTo("userWooId", "1112")
                .greaterThanOrEqualTo("timestamp", timeStamp)
                .findAll();
    }

    /**
     * @param dashboardType
     * @param expiringProfilesThresholdTimeInMillis
     * @return
     */
    public int getCountForExpiryProfilesOnly(String dashboardType, long expiringProfilesThresholdTimeInMillis,
                                             long dashBoardSurvivalTimeInMillis) {
        Logs.d(TAG,"getCountForExpiryProfilesOnly() --> \n dashboard: "+dashboardType
                                +"\n expiringProfilesThresholdTimeInMillis: "+expiringProfilesThresholdTimeInMillis
                                +"\n dashBoardSurvivalTimeInMillis: "+dashBoardSurvivalTimeInMillis);
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);

        // This count includes both ends of the window, survival <= timestamp <= threshold. A row
        // exactly at survival time is counted here but not returned by
        // getRealmResultsForExpiryOnlyProfilesOfType.
        if(dashboardType.equals(IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue())) {
            // This segment : when we are using visitor and likes together.
            return realmQuery.beginGroup().equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                    .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue()).endGroup()
                    .notEqualTo("userWooId", "0")
                    .notEqualTo("userWooId", "1111")
                    .notEqualTo("userWooId", "1112")
                    .lessThanOrEqualTo("timestamp", expiringProfilesThresholdTimeInMillis)
                    .greaterThanOrEqualTo("timestamp", dashBoardSurvivalTimeInMillis)
                    .findAll().size();
        }


        return realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0")
                .notEqualTo("userWooId", "1111")
                .notEqualTo("userWooId", "1112")
                .lessThanOrEqualTo("timestamp", expiringProfilesThresholdTimeInMillis)
                .greaterThanOrEqualTo("timestamp", dashBoardSurvivalTimeInMillis)
                .findAll().size();
    }

    /**
     * Returns the timestamp of the last stored profile of the given dashboard, or 0 if there is none.
     * @param dashboardType
     * @return
     */
    public long getLatestTimestampForDashboard(String dashboardType) {
        Dashboard item = null;
        long timestamp = 0;
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);
        realmQuery = realmQuery.equalTo("groupType", dashboardType)
                .notEqualTo("userWooId", "0");
        final RealmResults<Dashboard> realmResults = realmQuery.findAll();

        // No sort is applied, so last() is the final row in the query's natural order and need not
        // carry the largest timestamp. Returns 0 when nothing matches.
        if(realmResults.size() > 0)
        {
                item = realmResults.last();
        }

        if(null != item)
            timestamp = item.getTimestamp();

        return timestamp;
    }

    /**
     * Update READ STATUS for a particular profile associated with the given dashboard
     * @param isRead
     * @param woodId
     */
    public void updateReadStatusForProfile(final String dashboardTitle, final String woodId, final boolean isRead) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Dashboard> realmQuery = realm.where(Dashboard.class);
                realmQuery.equalTo("groupType", dashboardTitle).equalTo("userWooId", woodId);
                // Only the first matching row is updated. Any further duplicates with the same
                // dashboard and woo id keep their old read state.
                final Dashboard dashboardItem = realmQuery.findFirst();

                if(null != dashboardItem)
                    dashboardItem.setIsRead(isRead);
            }
        });
    }


    public void updateCommonalityTagForProfile(final String dashboardType, final String userWooId, final String tagName, final String tagType, final String tagID, final String tagIcon) {
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Dashboard dashboardItem = realm.where(Dashboard.class)
                        .equalTo("groupType", dashboardType).equalTo("userWooId", userWooId)
                        .findFirst();
                // Nothing is written when the profile is not stored for this dashboard. All four
                // tag fields change together in one transaction.
                if (null != dashboardItem) {
                    dashboardItem.setCommonTagName(tagName);
                    dashboardItem.setCommonTagType(tagType);
                    dashboardItem.setCommonTagIcon(tagIcon);
                    dashboardItem.setCommonTagId(tagID);
                }
            }
        });
    }


    /**
     * This will fetch the GroupID of the last stored profile of the given dashboard,
     * or 1 if there is none.
     *
     * @param dashboard Name
     * @return int GroupID
     */
    public int getLatestGroupId(String dashboard) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);
        realmQuery = realmQuery.notEqualTo("userWooId", "0").equalTo("groupType", dashboard);
        final RealmResults<Dashboard> realmResults = realmQuery.findAll();
        Dashboard profile = null;
        if(realmResults.size() > 0)
            profile =    realmResults.last();

        // A missing row and a stored group id of 0 both map to 1, so callers never get 0. The long
        // is narrowed to int.
        int groupId = 0;
        if (profile != null) {
            groupId = (int) profile.getGroupId();
        }
        if (groupId == 0) {
            return groupId + 1;
        }
        return groupId;
    }


    /**
     * This will fetch the boost state of the last stored profile of the given dashboard.
     *
     * @param dashboard Name
     * @return true/false
     */
    public boolean getLastVisitorBoostState(String dashboard) {
        RealmQuery<Dashboard> realmQuery = RealmConnectionManager.getInstance().getRealmInstance().where(
                Dashboard.class);
        realmQuery = realmQuery.notEqualTo("userWooId", "0").equalTo("groupType", dashboard);
        final RealmResults<Dashboard> realmResults = realmQuery.findAll();
        Dashboard profile = null;
        if(realmResults.size() > 0)
            profile =    realmResults.last();

        // Returns false when the dashboard has no rows other than userWooId "0".
        return (profile != null) ? profile.isBoostActivated() : false;
    }


    /**
     * Use this function to delete a specific profile from all dashboards in the Dashboard Table
     */
    public void deleteAProfileFromDashboardOnTheBasisOfWooId(final String woodId)
    {
        Logs.d(TAG, "$$$$$$$ call to delete profile from DASHBOARD ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every row with this woo id from all dashboards in one background
                // transaction.
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .equalTo("userWooId", woodId).findAll();

                if (mainDashboard != null && mainDashboard.size() > 0) {
                    Logs.d(TAG, "$$$$$$$ DELETING FROM REALM DASHBOARD for wooID : "+woodId+"\nListSize: "+mainDashboard.size());
                    mainDashboard.deleteAllFromRealm();
                }
                else{
                    Logs.d(TAG, "$$$$$$$ unable to find object in realm db for wooID: "+woodId);
                }
            }
        });
    }

    /**
     * Use this function to delete a specific profile from all dashboards other than SKIPPED
     */
    public void deleteAProfileFromDashboardOtherThanSkipped(final String woodId)
    {
        Logs.d(TAG, "$$$$$$$ call to update profile from DASHBOARD ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The second where() narrows the first result set, so only rows that match the woo
                // id and are outside SKIPPED_PROFILES are deleted.
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .equalTo("userWooId", woodId).findAll()
                        .where().notEqualTo("groupType", IAppConstant.DashboardType.SKIPPED_PROFILES.getValue()).findAll();

                if (mainDashboard != null && mainDashboard.size() > 0) {
                    Logs.d(TAG, "$$$$$$$ DELETING FROM REALM DASHBOARD (other that Skipped Dashboard) for wooID : "+woodId+"\nListSize: "+mainDashboard.size());
                    mainDashboard.deleteAllFromRealm();
                }
                else{
                    Logs.d(TAG, "$$$$$$$ unable to find object in realm db (other that Skipped Dashboard) for wooID: "+woodId);
                }
            }
        });
    }

    /**
     * Use this function to delete a specific profile from all dashboards other than LIKED BY ME
     */
    public void deleteAProfileFromDashboardOtherThanHaveLiked(final String woodId)
    {
        Logs.d(TAG, "$$$$$$$ call to update profile from DASHBOARD ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Same two-step narrowing as above, with LIKED_BY_ME_PROFILES kept instead of
                // SKIPPED_PROFILES.
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .equalTo("userWooId", woodId).findAll()
                        .where().notEqualTo("groupType", IAppConstant.DashboardType.LIKED_BY_ME_PROFILES.getValue()).findAll();

                if (mainDashboard != null && mainDashboard.size() > 0) {
                    Logs.d(TAG, "$$$$$$$ DELETING FROM REALM DASHBOARD (other that Liked by Me Dashboard) for wooID : "+woodId+"\nListSize: "+mainDashboard.size());
                    mainDashboard.deleteAllFromRealm();
                }
                else{
                    Logs.d(TAG, "$$$$$$$ unable to find object in realm db (other that Liked by ME Dashboard) for wooID: "+woodId);
                }
            }
        });
    }

    /**
     * This method will update any profile data to DB that have entry into Dashboard Table.
     *
     * @param profileWoodId
     * @param fullName
     * @param mProfileImageUrl
     */
    public void updateDashboardProfileDataIfExists(final String profileWoodId, final String fullName, final String mProfileImageUrl) {
        Logs.d(TAG, "$$$$$$$ call to delete profile from DASHBOARD Other Than SKIPPED ---");
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Dashboard> mainDashboard = realm.where(Dashboard.class)
                        .equalTo("userWooId", profileWoodId).findAll();

                for (int i = 0; i < mainDashboard.size(); i++) {
                    Dashboard dashboard = mainDashboard.get(i);
                    if (fullName != null) {
                        dashboard.setFirstName(fullName);
                    }
                    // A null fullName leaves the stored name unchanged, but the image URL is
                    // always overwritten, even with null. Every row with this woo id is updated,
                    // whatever its dashboard.
                    dashboard.setImageURL(mProfileImageUrl);
                }
            }
        });
    }

    public void updateSeenStatusForDashboardProfiles(final ArrayList<String> listWooIds, final IAppConstant.DashboardType dashboardType){
        Logs.d(TAG,"Updating Seen status for profiles : "+listWooIds.toString());
        RealmConnectionManager.getInstance().getRealmInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Dashboard> realmQuery;
                // Filter by dashboard type (VISITORS_LIKED_ME matches both visitor and liked-me profiles)
                if(dashboardType == IAppConstant.DashboardType.VISITORS_LIKED_ME) {
                    // This segment : when we are using visitor and likes together
                    realmQuery = realm.where(Dashboard.class).beginGroup()
                            .equalTo("groupType", IAppConstant.DashboardType.VISITOR.getValue())
                            .or().equalTo("groupType", IAppConstant.DashboardType.LIKED_ME.getValue())
                            .endGroup();
                }
                else {
                    // This branch filters with toString() of the enum, while the combined branch
                    // and other methods use getValue().
                    realmQuery = realm.where(Dashboard.class).equalTo("groupType", dashboardType.toString());
                }
                // The woo id match ignores case, so ids differing only in letter case are marked
                // viewed too. Ids not present are silently ignored.
                final RealmResults<Dashboard> dashboardRealmResults = realmQuery.in("userWooId", listWooIds.toArray(new String[]{})
                        , Case.INSENSITIVE).findAll();
                for (Dashboard dashboard : dashboardRealmResults) {
                    if(dashboard.isValid()){
                        dashboard.setViewed(true);
                    }
                }
            }
        });
    }
}
