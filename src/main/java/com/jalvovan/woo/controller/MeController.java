/*
 * Gives the "Me" screens one singleton entry point to the local Realm store and to the network
 * layer. Most methods look up a DAO through DAOManager, or use the purchase helper fetched once at
 * construction, and pass the call on unchanged; network methods read the current user id from
 * SharedPreferenceUtil and hand a DataResponseListener to MeNetworkService, which delivers the
 * results. The Globe ethnicity and religion methods run Realm transactions that delete the old
 * SelectedRealmTag objects, then copy new ones in, while keeping the WooApplication
 * selectedEthnicities and selectedReligions sets in step. The purchase methods read
 * PurchaseProductStatus rows and turn them into small integer codes or into a BoostAdStatus state
 * and text.
 */
package com.jalvovan.woo.controller;

import android.content.Context;
import android.content.res.Resources;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.database.CityDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DashBoardDAO;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DebitCardDAO;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.database.SellingMessagesHelper;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.database.WooGlobeDashboardHelper;
import com.jalvovan.woo.model.BoostAdStatus;
import com.jalvovan.woo.model.City;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.model.WooGlobeRealmProfile;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.model.purchase.DebitCard;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.AvailableDebitCardList;
import com.jalvovan.woo.network.model.DebitCardInfo;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * This class acts as an interface between long running operations that need
 * to be done on background thread from UI thread.
 * These methods that interact with Database or do some network operations
 * or do some time taking calculations should only be used from this class.
 * The methods that doesn't involve big calculation should reside inside
 * UI thread classes.
 */
public class MeController {

    /**
     * Tag for the Logs.d calls made by the purchase and boost status methods.
     */
    private static final String TAG = MeController.class.getSimpleName();
    /**
     * Set once by getInstance and never reset; the selection update methods reach the Globe state
     * through this field.
     */
    private static MeController meController = null;

    /**
     * Static lock that guards instance creation in getInstance, so it is shared by every caller.
     */
    private final static Object mutex = new Object();
    /**
     * Holds the application context, not the caller's context, so the singleton does not keep
     * whatever component first called getInstance; used for user id lookups, PurchaseUtils and
     * WooUtility.
     */
    private Context mContext;
    /**
     * Resources from the context given to the first getInstance call; used only for string lookups
     * in the debit card and boost text code.
     */
    private Resources mRes;
    private String mWooId;
    /**
     * Fetched once in the constructor and shared by every purchase status method below, so those
     * methods do no DAOManager lookup of their own.
     */
    private DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus;

    //Private constructor.
    private MeController(Context context) {
        super();
        mContext = context.getApplicationContext();
        mRes = context.getResources();
        // The cast assumes DAOManager registers a DbHelperPurchaseProductStatus under
        // Table.PURCHASE; any other type there makes construction fail with a ClassCastException.
        dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building one. Only the first
     * caller's context is used; the argument is ignored on every later call.
     */
    public static MeController getInstance(Context context) {
        if (meController == null) {
            synchronized (mutex) {
                if (meController == null) {
                    meController = new MeController(context);
                }
            }
        }
        return meController;
    }

    /**
     * Returns a plain list that the DAO builds for this dashboard type;
     * getProfilesCountForDashboardType counts the same list.
     */
    public ArrayList<Dashboard> getAllDashboardProfilesForType(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getAllDashboardProfilesForType(dashboardType);
    }

    /**
     * Passes the enum's raw value, since the DAO queries by that value; the RealmResults stay tied
     * to the Realm instance and thread that created them.
     */
    public RealmResults<Dashboard> getRealmResultsForType(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForType(dashboardType.getValue());

    }

    /**
     * Reads every Globe profile through the Globe dashboard helper, with no type or time filter
     * applied here.
     */
    public RealmResults<WooGlobeRealmProfile> getWooGlobeRealmProfiles() {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getWooGlobeRealmProfiles();
    }

    /**
     * The current timestamp comes from the caller, so the expiry cut-off follows whatever clock
     * the caller uses.
     */
    public RealmResults<Dashboard> getRealmResultsForNonExpiryProfilesOfType(IAppConstant.DashboardType dashboardType, long currentTimestamp) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForNonExpiryProfilesOfType(dashboardType.getValue(), currentTimestamp);
    }

    /**
     * Counterpart of the non-expired query; both take the same caller-supplied timestamp.
     */
    public RealmResults<Dashboard> getRealmResultsForExpiredProfilesOfType(IAppConstant.DashboardType dashboardType, long currentTimestamp) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForExpiredProfilesOfType(dashboardType.getValue(), currentTimestamp);
    }

    /**
     * Takes both the current time and an expiry time, and the DAO applies the window;
     * getCountForExpiryProfilesOnly counts with the same arguments.
     */
    public RealmResults<Dashboard> getRealmResultsForExpiryOnlyProfilesOfType(IAppConstant.DashboardType dashboardType, long currentTimestamp, long expiryTime) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForExpiryOnlyProfilesOfType(dashboardType.getValue(), currentTimestamp, expiryTime);
    }

    /**
     * Filters on the expiry time alone, with no current timestamp.
     */
    public RealmResults<Dashboard> getRealmResultsForExpiredOnlyProfilesOfType(IAppConstant.DashboardType dashboardType, long expiryTime) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForExpiredOnlyProfilesOfType(dashboardType.getValue(), expiryTime);
    }

    /**
     * Passes the enum itself to the DAO, unlike most dashboard calls here, which pass its raw
     * value.
     */
    public void updateSeenStatusForDashboardProfiles(ArrayList<String> wooIdList, IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.updateSeenStatusForDashboardProfiles(wooIdList, dashboardType);
    }

    /**
     * Looks up the Globe state row for the given id; the selection methods below always pass the
     * signed-in user's id.
     */
    public WooGlobeRealmState getWooGlobeRealmPurchaseState(String wooId) {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getWooGlobeRealmPurchaseState(wooId);
    }

    /**
     * Reads the purchase row stored under the GLOBE purchase type value through the shared helper.
     */
    public PurchaseProductStatus getWooGlobeRealmPurchaseStatus() {
        return dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                .PurchaseType.GLOBE.getValue());
    }

    /**
     * All ethnicity tags the Globe helper holds, as distinct from the user's selection.
     */
    public RealmResults<RealmTag> getEthnicities() {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getEthnicities();
    }

    /**
     * All religion tags the Globe helper holds, as distinct from the user's selection.
     */
    public RealmResults<RealmTag> getReligions() {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getReligions();
    }

    /**
     * The user's currently selected ethnicity tags as the helper reports them.
     */
    public RealmResults<RealmTag> getSelectedEthnicities() {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getSelectedEthnicities();
    }

    /**
     * The user's currently selected religion tags as the helper reports them.
     */
    public RealmResults<RealmTag> getSelectedReligions() {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getSelectedReligions();
    }

    /**
     * Replaces the stored ethnicity selection in two transactions: first the old SelectedRealmTag
     * objects are deleted and the app-wide set is cleared, then the new tags are copied in. For
     * example, old {A, B} and new {B, C} end with B and C stored as new objects. A null or empty
     * argument leaves the selection empty.
     */
    public void updateSelectedEthnicitiesInDb(RealmResults<RealmTag> realmTags) {
        final WooGlobeRealmState wooGlobeRealmState = meController.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance()
                .getWooUserId(mContext));

        // Realm instance from RealmConnectionManager; executeTransaction commits the block, or
        // cancels it if the block throws.
        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // deleteAllFromRealm removes the objects themselves, not just their links, which
                // frees their primary keys so the copy step can create objects with the same
                // compound keys again. The app-wide set is cleared only when the list exists.
                if (wooGlobeRealmState.getEthnicity() != null) {
                    wooGlobeRealmState.getEthnicity().deleteAllFromRealm();
                    ((WooApplication) WooApplication.getAppContext()).selectedEthnicities.clear();
                }
            }
        });

        // Copying happens only when there is something to copy; the delete step above has already
        // emptied the old selection.
        if (realmTags != null && realmTags.size() > 0) {
            copyRealmTagsToSelectedRealmTagsInWooGlobeRealmState(realmTags, wooGlobeRealmState, true);
        }
    }

    /**
     * Writes all five location fields in a single transaction, so readers never see the city from
     * one location and the coordinates from another.
     */
    public void updateSelectedLocationInDB(final Location selectedLocation) {
        final WooGlobeRealmState wooGlobeRealmState = meController.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance()
                .getWooUserId(mContext));

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                wooGlobeRealmState.setCity(selectedLocation.getCityName());
                wooGlobeRealmState.setPlaceId(selectedLocation.getPlaceId());
                wooGlobeRealmState.setState(selectedLocation.getStateName());
                wooGlobeRealmState.setLatitude(selectedLocation.getLatitude());
                wooGlobeRealmState.setLongitude(selectedLocation.getLongitude());
            }
        });

    }

    /**
     * Same two-step replace as the ethnicity method, acting on the religion list and the app's
     * selectedReligions set.
     */
    public void updateSelectedReligionsInDb(RealmResults<RealmTag> realmTags) {
        final WooGlobeRealmState wooGlobeRealmState = meController.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance()
                .getWooUserId(mContext));

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes the old religion objects so their compound keys can be reused when the
                // new tags are created.
                if (wooGlobeRealmState.getReligion() != null) {
                    wooGlobeRealmState.getReligion().deleteAllFromRealm();
                    ((WooApplication) WooApplication.getAppContext()).selectedReligions.clear();
                }
            }
        });

        // With a null or empty argument the religion selection is left empty after the delete
        // step.
        if (realmTags != null && realmTags.size() > 0) {
            copyRealmTagsToSelectedRealmTagsInWooGlobeRealmState(realmTags, wooGlobeRealmState, false);

        }
    }

    /**
     * Runs one transaction that creates a SelectedRealmTag for each source tag and links it into
     * the chosen list of the state. It expects the target list to be non-null and no object with
     * the same compound key to exist yet, which the preceding delete step arranges. The flag
     * chooses both the list and the app-wide id set that receive the tag.
     */
    public void copyRealmTagsToSelectedRealmTagsInWooGlobeRealmState(final RealmResults<RealmTag> realmTags, final WooGlobeRealmState wooGlobeRealmState, final boolean isEthnicity) {

        Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (RealmTag realmTag : realmTags) {
                    // The compound key is passed as the primary key value of the new object, so
                    // each key can be stored only once.
                    SelectedRealmTag selectedRealmTag = realm.createObject(SelectedRealmTag.class, realmTag.getCompoundKey());
                    selectedRealmTag.setName(realmTag.getName());
                    selectedRealmTag.setTagId(realmTag.getTagId());
                    selectedRealmTag.setTagsDtoType(realmTag.getTagsDtoType());
                    selectedRealmTag.setProfileCount(realmTag.getProfileCount());
                    selectedRealmTag.setProfileCountText(realmTag.getProfileCountText());

                    // true appends to the ethnicity list and the selectedEthnicities set, false to
                    // the religion list and the selectedReligions set; the id is boxed as a Long
                    // for the set.
                    if (isEthnicity) {
                        ((WooApplication) WooApplication.getAppContext()).selectedEthnicities.add(Long.valueOf(realmTag.getTagId()));
                        wooGlobeRealmState.getEthnicity().add(selectedRealmTag);
                    } else {
                        ((WooApplication) WooApplication.getAppContext()).selectedReligions.add(Long.valueOf(realmTag.getTagId()));
                        wooGlobeRealmState.getReligion().add(selectedRealmTag);
                    }
                }
            }
        });

    }

    /**
     * Compares the new selection with the stored ethnicity list by compound key. If exactly one
     * side is null or empty the result is true, and if both are, false. Otherwise any new key
     * missing from the old list gives true, and a smaller new list than the old one also gives
     * true. For example, old {A, B, C} and new {A, B} pass the key check, then 3 > 2 returns true;
     * old {A, B} and new {B, A} return false.
     */
    public boolean isAnyChangeInSelectedEthnicities(RealmResults<RealmTag> newSelectedRealmTags) {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        WooGlobeRealmState wooGlobeRealmState = wooGlobeDashboardHelper.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance().getWooUserId(mContext));
        RealmList<SelectedRealmTag> oldSelectedRealmTags = wooGlobeRealmState.getEthnicity();
        if (oldSelectedRealmTags != null && oldSelectedRealmTags.size() > 0) {
            if (newSelectedRealmTags != null && newSelectedRealmTags.size() > 0) {
                for (RealmTag newRealmTag : newSelectedRealmTags) {
                    boolean isNewTagAlreadyAvailableInSelectedOldTags = false;
                    // Linear scan of the old list for each new tag, so the cost grows with the
                    // product of the two list sizes.
                    for (int i = 0; i < oldSelectedRealmTags.size(); i++) {
                        if (newRealmTag.getCompoundKey().equals(oldSelectedRealmTags.get(i).getCompoundKey())) {
                            isNewTagAlreadyAvailableInSelectedOldTags = true;
                            break;
                        }

                    }

                    // The first new key that is absent from the old list decides the result,
                    // without checking the rest.
                    if (!isNewTagAlreadyAvailableInSelectedOldTags) {
                        return true;
                    }
                }
            } else {
                return true;
            }
        } else {
            if (newSelectedRealmTags != null && newSelectedRealmTags.size() > 0) {
                return true;
            }
        }
        // Reached only when both lists are empty or every new key was found among the old ones; a
        // longer old list then means at least one tag was removed.
        return oldSelectedRealmTags != null && newSelectedRealmTags != null && oldSelectedRealmTags.size() > newSelectedRealmTags.size();
    }

    /**
     * Same decision rules as the ethnicity check, applied to the stored religion list.
     */
    public boolean isAnyChangeInSelectedReligions(RealmResults<RealmTag> newSelectedRealmTags) {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        WooGlobeRealmState wooGlobeRealmState = wooGlobeDashboardHelper.getWooGlobeRealmPurchaseState(SharedPreferenceUtil.getInstance().getWooUserId(mContext));
        RealmList<SelectedRealmTag> oldSelectedRealmTags = wooGlobeRealmState.getReligion();
        if (oldSelectedRealmTags != null && oldSelectedRealmTags.size() > 0) {
            if (newSelectedRealmTags != null && newSelectedRealmTags.size() > 0) {
                for (RealmTag newRealmTag : newSelectedRealmTags) {
                    boolean isNewTagAlreadyAvailableInSelectedOldTags = false;
                    for (int i = 0; i < oldSelectedRealmTags.size(); i++) {
                        if (newRealmTag.getCompoundKey().equals(oldSelectedRealmTags.get(i).getCompoundKey())) {
                            isNewTagAlreadyAvailableInSelectedOldTags = true;
                            break;
                        }

                    }

                    if (!isNewTagAlreadyAvailableInSelectedOldTags) {
                        return true;
                    }
                }

            } else {
                return true;
            }
        } else {
            if (newSelectedRealmTags != null && newSelectedRealmTags.size() > 0) {
                return true;
            }
        }
        // As with ethnicities, a shrinking list counts as a change even when every new key already
        // existed.
        return oldSelectedRealmTags != null && newSelectedRealmTags != null && oldSelectedRealmTags.size() > newSelectedRealmTags.size();
    }

    /**
     * Counts by loading the full profile list for the type and taking its size.
     */
    public int getProfilesCountForDashboardType(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        ArrayList<Dashboard> dashboards = dashBoardDAO.getAllDashboardProfilesForType(dashboardType);
        return dashboards.size();
    }

    /**
     * Latest stored timestamp for the type, looked up by the type's raw value.
     */
    public long getLatestTimestampForDashboard(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getLatestTimestampForDashboard(dashboardType.getValue());
    }

    /**
     * Removes the profile with this id from the dashboard table, as the DAO defines it.
     */
    public void deleteAProfileFromDashboardOnTheBasisOfWooId(String wooId) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.deleteAProfileFromDashboardOnTheBasisOfWooId(wooId);
    }

    /**
     * Removes this id's Globe profile through the Globe helper, not the dashboard DAO.
     */
    public void deleteWooGlobeProfileForGivenWooId(String wooId) {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        wooGlobeDashboardHelper.deleteWooGlobeProfileForGivenWooId(wooId);
    }

    /**
     * The DAO applies the exception for the skipped dashboard; this method only forwards the id.
     */
    public void deleteAProfileFromDashboardOtherThanSkipped(String wooId) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.deleteAProfileFromDashboardOtherThanSkipped(wooId);
    }

    /**
     * Same as the method above, but the DAO keeps the have-liked entry instead of the skipped one.
     */
    public void deleteAProfileFromDashboardOtherThanHaveLiked(String wooId) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.deleteAProfileFromDashboardOtherThanHaveLiked(wooId);
    }

    /**
     * The DAO changes name and image only for a profile already stored; it does not create one
     * here.
     */
    public void updateDashboardProfileDataIfExists(String wooId, String username, String imageUrl) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.updateDashboardProfileDataIfExists(wooId, username, imageUrl);
    }

    /**
     * Latest group id for the type, looked up by its raw value.
     */
    public int getLatestGroupId(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getLatestGroupId(dashboardType.getValue());
    }

    /**
     * Boost state of the last stored visitor entry for the given type.
     */
    public boolean getLastVisitorBoostState(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getLastVisitorBoostState(dashboardType.getValue());
    }

    /**
     * Profiles of the type that the DAO counts as not yet viewed.
     */
    public RealmResults<Dashboard> getRealmResultsForNonViewedDashboardProfiles(IAppConstant.DashboardType dashboardType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForNonViewedDashboardProfiles(dashboardType.getValue());
    }

    /**
     * Uses the caller's timestamp as the cut-off for expiry.
     */
    public RealmResults<Dashboard> getRealmResultsForNonExpiredDashboardProfiles(IAppConstant.DashboardType dashboardType, long currentTimestamp) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getRealmResultsForNonExpiredDashboardProfiles(dashboardType.getValue(), currentTimestamp);
    }

    /**
     * Counts with the same three arguments as getRealmResultsForExpiryOnlyProfilesOfType, so the
     * count and that list agree.
     */
    public int getCountForExpiryProfilesOnly(IAppConstant.DashboardType dashboardType, long currentTimestamp, long expiryTime) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.getCountForExpiryProfilesOnly(dashboardType.getValue(), currentTimestamp, expiryTime);
    }

    /**
     * Globe profiles that the Globe helper counts as not yet viewed.
     */
    public RealmResults<WooGlobeRealmProfile> getRealmResultsForNonViewedGlobeProfiles() {
        WooGlobeDashboardHelper wooGlobeDashboardHelper = (WooGlobeDashboardHelper) DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD);
        return wooGlobeDashboardHelper.getRealmResultsForNonViewedGlobeProfiles();
    }

    /**
     * Bulk write; the DAO decides whether each entry is inserted or updated.
     */
    public void insertOrUpdateDashboardObjects(ArrayList<Dashboard> dashboards) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.insertOrUpdateDashboardObjects(dashboards);
    }

    /**
     * Single-entry form of the bulk insert-or-update above.
     */
    public void insertOrUpdateSingleDashboardObject(Dashboard dashboard){
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.insertOrUpdateSingleDashboardObject(dashboard);
    }

    /**
     * The DAO adds the entry to the skipped dashboard and removes it from the other dashboards;
     * this method only forwards it.
     */
    public void addToSkippedAndRemoveFromOtherDashboards(Dashboard dashboard) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.addToSkippedAndRemoveFromOtherDashboards(dashboard);
    }

    /**
     * The parameter name says 24 hours, but any cut-off the caller passes is forwarded unchanged;
     * skipped profiles are excluded.
     */
    public void deleteProfilesOtherThanSkippedOlderThanGivenTimeStamp(long timeInMillisFor24HoursBefore) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.deleteProfilesOtherThanSkippedOlderThanGivenTimeStamp(timeInMillisFor24HoursBefore);
    }

    /**
     * Counterpart that removes only the skipped profiles older than the cut-off.
     */
    public void deleteSkippedProfilesOlderThanGivenTimeStamp(long timeInMillisFor24HoursBefore) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.deleteSkippedProfilesOlderThanGivenTimeStamp(timeInMillisFor24HoursBefore);
    }

    /**
     * Removes dashboard profiles older than the cut-off, with no skipped exception at this level.
     */
    public void deleteDashboardProfilesOlderThanGivenTimeStamp(long timeInMillisFor24HoursBefore) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.deleteDashboardProfilesOlderThanGivenTimeStamp(timeInMillisFor24HoursBefore);
    }

    /**
     * True when the DAO finds this id among the liked profiles.
     */
    public boolean isProfileExistInLikedProfilesDashboard(String wooId) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        return dashBoardDAO.isProfileExistInLikedProfilesDashBoard(wooId);
    }

    /**
     * Hands the whole city list to CityDAO in one call.
     */
    public void insertAllCities(ArrayList<City> allCitiesWithStates) {
        CityDAO cityDAO = (CityDAO) DAOManager.getInstance().getDAO(Table.CITY);
        cityDAO.insertAllCities(allCitiesWithStates);
    }

    /**
     * Full city list as CityDAO returns it.
     */
    public ArrayList<City> getAllCities() {
        CityDAO cityDAO = (CityDAO) DAOManager.getInstance().getDAO(Table.CITY);
        return cityDAO.getAllCities();
    }

    /**
     * Each sync method reads the user id through the context passed in, not mContext, and returns
     * at once; the results arrive later through the listener.
     */
    public void syncEthnicity(Context context, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getEthnicities(SharedPreferenceUtil.getInstance().getWooUserId(context), dataResponseListener);


    }

    /**
     * Fetches religion tags for the current user; the result comes through the listener.
     */
    public void syncReligions(Context context, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getReligions(SharedPreferenceUtil.getInstance().getWooUserId(context), dataResponseListener);

    }

    /**
     * Fetches the current user's Globe state from the server.
     */
    public void syncWooGlobeState(Context context, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getWooGlobeState(SharedPreferenceUtil.getInstance().getWooUserId(context), dataResponseListener);
    }

    /**
     * The timestamp, index and pagination token are passed through unchanged, so the caller keeps
     * track of its page position between calls.
     */
    public void syncVisitorsProfiles(Context context, long lastUpdatedTimestamp, int index, String paginationToken, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getVisitorDashboard(SharedPreferenceUtil.getInstance().getWooUserId(context), lastUpdatedTimestamp, index, paginationToken, dataResponseListener);

    }

    /**
     * Same paging arguments as the visitor sync, for the liked-me list.
     */
    public void syncLikedMeProfiles(Context context, long lastUpdatedTimestamp, int index, String paginationToken, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getLikedMeProfiles(SharedPreferenceUtil.getInstance().getWooUserId(context), lastUpdatedTimestamp, index, paginationToken, dataResponseListener);

    }

    /**
     * Same paging arguments, for the skipped profiles list.
     */
    public void syncSkippedProfilesProfiles(Context context, long lastUpdatedTimestamp, int index, String paginationToken, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getSkippedProfiles(SharedPreferenceUtil.getInstance().getWooUserId(context), lastUpdatedTimestamp, index, paginationToken, dataResponseListener);

    }

    /**
     * Unlike the other dashboard syncs, crushes take only a timestamp and no index or pagination
     * token.
     */
    public void syncCrushes(Context context, long lastUpdatedTimestamp, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getCrushesDashboard(SharedPreferenceUtil.getInstance().getWooUserId(context), lastUpdatedTimestamp, dataResponseListener);

    }

    /**
     * Same paging arguments, for the have-liked list.
     */
    public void syncHaveLikedProfiles(Context context, long lastUpdatedTimestamp, int index, String paginationToken, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getHaveLikedDashboard(SharedPreferenceUtil.getInstance().getWooUserId(context), lastUpdatedTimestamp, index, paginationToken, dataResponseListener);

    }

    /**
     * Passes the user's own id as both the requesting id and the profile id; it differs from
     * getMyProfileFromServer only in the numeric third argument.
     */
    public void getMyProfile(Context context, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getUserProfile(context, SharedPreferenceUtil.getInstance().getWooUserId(context), 604800000L,
                SharedPreferenceUtil.getInstance().getWooUserId(context), dataResponseListener);
    }

    /**
     * Same request as getMyProfile, with 0L as the third argument.
     */
    public void getMyProfileFromServer(Context context, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getUserProfile(context, SharedPreferenceUtil.getInstance().getWooUserId(context), 0L,
                SharedPreferenceUtil.getInstance().getWooUserId(context), dataResponseListener);
    }

    /**
     * Uses a separate network method with the same argument shape as getMyProfileFromServer,
     * including 0L.
     */
    public void getUpdatedProfileDataIfConnected(Context context, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getUpdateProfileDataIfConnected(context, SharedPreferenceUtil.getInstance().getWooUserId(context), 0L,
                SharedPreferenceUtil.getInstance().getWooUserId(context), dataResponseListener);
    }

    /**
     * Requests another user's profile by wooId, sending the current user's id alongside it and
     * 600000L as the numeric argument.
     */
    public void getUserProfile(Context context, String wooId, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getUserProfile(context, SharedPreferenceUtil.getInstance().getWooUserId(context), 600000L,
                wooId, dataResponseListener);
    }

    /**
     * Passes the current user's id and the target wooId with no numeric argument.
     */
    public void getUserProfileCommonDto(Context context, String wooId, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().getUserProfileCommonDto(context, SharedPreferenceUtil.getInstance().getWooUserId(context), wooId, dataResponseListener);
    }

    public long getNextIndex(){
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        // The value comes from the static DashBoardDAO.getNextIndex.
        return DashBoardDAO.getNextIndex();
    }

    /**
     * Writes the whole list of selling messages through the selling-messages helper.
     */
    public void insertOrUpdateSellingMessagesList(ArrayList<SellingMessages> sellingMessages) {
        SellingMessagesHelper sellingMessagesHelper  =(SellingMessagesHelper) DAOManager.getInstance().getDAO(Table.SELLING_MESSAGES_HELPER);
        sellingMessagesHelper.insertOrUpdateSellingMessagesList(sellingMessages);
    }



    /**
     * Single-message counterpart of the list write above.
     */
    public void updateOrInsertSellingMessage(SellingMessages sellingmessage) {

        SellingMessagesHelper sellingMessagesHelper = (SellingMessagesHelper) DAOManager.getInstance().getDAO(Table.SELLING_MESSAGES_HELPER);
        sellingMessagesHelper.updateOrInsertSellingMessage(sellingmessage);

    }

    /**
     * Looks up the message by the raw value of its type.
     */
    public SellingMessages getSellingMessages(IAppConstant.SellingMessageType messageType) {
        SellingMessagesHelper sellingMessagesHelper = (SellingMessagesHelper) DAOManager.getInstance().getDAO(Table.SELLING_MESSAGES_HELPER);
        return sellingMessagesHelper.getSellingMessages(messageType.getValue());

    }

    /**
     * Rebuilds the debit card table from the server lists: every row is deleted, the offering
     * banks are stored with the flag true, and the non-offering banks plus one extra "more" entry
     * are stored with the flag false. For example, 2 offering banks and 1 non-offering bank give 2
     * true rows and 2 false rows. Both lists must be non-null, because the loops dereference them.
     */
    public void insertOrUpdateDebitCards(AvailableDebitCardList debitCards) {
        DebitCardDAO debitCardDAO = DebitCardDAO.getInstance();
        // Clearing first means banks missing from the new response do not stay behind from an
        // earlier sync.
        debitCardDAO.deleteAllDebitCards();
        ArrayList<DebitCardInfo> offer_subscription_banks = debitCards.getOffersSubscription();
        ArrayList<DebitCardInfo> donot_offer_subscription_banks = debitCards.getDoNotOffersSubscription();
        ArrayList<DebitCard> subscriptionBanks = new ArrayList<>();
        //Creating OffersSubscription DebitCard data
        for (DebitCardInfo offerSubscription : offer_subscription_banks) {
            DebitCard debitCard = new DebitCard();
            debitCard.setBankName(offerSubscription.getBankName());
            debitCard.setOfferSubscription(true);
            debitCard.setLogoUrl(offerSubscription.getBankLogo());
            subscriptionBanks.add(debitCard);
        }
        ArrayList<DebitCard> noSubscriptionBanks = new ArrayList<>();
        //Creating noOffersSubscription Debit card data
        for (DebitCardInfo doNotOffersSubscriptionBanks : donot_offer_subscription_banks) {
            DebitCard debitCard = new DebitCard();
            debitCard.setBankName(doNotOffersSubscriptionBanks.getBankName());
            debitCard.setLogoUrl(doNotOffersSubscriptionBanks.getBankLogo());
            debitCard.setOfferSubscription(false);
            noSubscriptionBanks.add(debitCard);
        }
        //Setting more bank
        DebitCard debitCard = new DebitCard();
        // The extra entry gets only a localized name and the flag; it has no logo URL.
        debitCard.setBankName(mRes.getString(R.string.debit_card_more));
        debitCard.setOfferSubscription(false);
        noSubscriptionBanks.add(debitCard);
        // Subscription banks are inserted before the others, in two separate insert calls.
        debitCardDAO.insertDebitCards(subscriptionBanks);
        debitCardDAO.insertDebitCards(noSubscriptionBanks);
    }

    /**
     * Returns all subscription-offering rows as a List through subList(0, size), or null when the
     * DAO returns null.
     */
    public List<DebitCard> getOfferSubscriptionDebitCards() {
        RealmResults<DebitCard> allDebitCards = DebitCardDAO.getInstance().getAllSubscriptionAvailableDebitCards();
        if (allDebitCards != null) {
            return allDebitCards.subList(0, allDebitCards.size());
        } else {
            return null;
        }
    }

    /**
     * Same query as above, returned as RealmResults without conversion.
     */
    public RealmResults<DebitCard> getOfferSubscriptionDebitCardsRealmResults() {
        return DebitCardDAO.getInstance().getAllSubscriptionAvailableDebitCards();
    }

    /**
     * Rows stored with the flag false, which include the extra "more" entry.
     */
    public RealmResults<DebitCard> getDonotOfferSubscriptionDebitCards() {
        return DebitCardDAO.getInstance().getAllSubscriptionNotAvailableDebitCards();
    }

    /**
     * Sets the read flag on a single profile, found by the type's raw value and the wooId.
     */
    public void updateReadStatusForProfile(IAppConstant.DashboardType dashboardType, String wooId, boolean isRead) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.updateReadStatusForProfile(dashboardType.getValue(), wooId, isRead);
    }

    /**
     * All three commonality strings and their type are forwarded together for a single profile.
     */
    public void updateCommonalityTagForProfile(IAppConstant.DashboardType dashboardType, String wooId, String commonality1, String commonality2, String commonality3, String commonalityType) {
        DashBoardDAO dashBoardDAO = (DashBoardDAO) DAOManager.getInstance().getDAO(Table.DASHBOARD);
        dashBoardDAO.updateCommonalityTagForProfile(dashboardType.getValue(), wooId, commonality1, commonality2, commonality3, commonalityType);
    }

    public void getUpdatedBoostAdStatus(BoostAdStatus boostAdStatus) {
        // Decides the boost button state and text from the BOOST purchase row and writes both into
        // the given object. The checks run in order: no row gives GET_BOOST; pending gives
        // PENDING; an expired plan, or zero items while not active, gives GET_BOOST; active gives
        // BOOSTED; anything else gives ACTIVATE_BOOST. For example, 3 items, not active and not
        // expired gives ACTIVATE_BOOST with label_boost_left formatted with 3.
        Logs.d(TAG, "*** getUpdatedBoostAdStatus() called ***");

        // A null argument returns with nothing changed and no database read.
        if (boostAdStatus == null) {
            return;
        }
        PurchaseUtils.BoostState boostState;
        StringBuilder boostTextBuilder = new StringBuilder();

        PurchaseProductStatus productStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                .PurchaseType.BOOST.getValue());

        if (productStatus == null) {
            boostState = PurchaseUtils.BoostState.GET_BOOST;
            boostTextBuilder.append(mRes.getString(R.string.label_boost_unAvailable));
        } else {
            // Pending is checked before expiry, so a pending purchase shows PENDING even when its
            // plan has run out.
            if (productStatus.isPending()) {
                boostState = PurchaseUtils.BoostState.PENDING;
                boostTextBuilder.append(mRes.getString(R.string.label_boost_pending));
            } else if (PurchaseUtils.getInstance(mContext).isPlanExpired(productStatus.getExpiryTime())
                    || (productStatus.getNumberOfItems() == 0 && !productStatus.isCurrentlyActive())) {
                //if no ad available or plan expired
                boostState = PurchaseUtils.BoostState.GET_BOOST;
                boostTextBuilder.append(mRes.getString(R.string.label_boost_unAvailable));
            } else {
                // Reaching here means the plan is not expired and there is at least one item or an
                // active boost.
                int numberOfItems = productStatus.getNumberOfItems();

                if (productStatus.isCurrentlyActive()) {
                    boostState = PurchaseUtils.BoostState.BOOSTED;

                    // More than one item uses the plural string; 1 or fewer, including 0 while a
                    // boost is running, uses the singular string, which is still formatted with
                    // the count.
                    if (numberOfItems > 1) {
                        boostTextBuilder.append(String.format(mRes.getString(R.string.label_boost_activated_left_with),
                                numberOfItems));
                    } else {
                        boostTextBuilder.append(String.format(mRes.getString(R.string.label_boost_activated_one_left_with),
                                numberOfItems));
                    }
                } else {
                    boostState = PurchaseUtils.BoostState.ACTIVATE_BOOST;
                    // Only counts above 1 take the plural "left" text; 1 takes the singular.
                    if (numberOfItems > 1) {
                        boostTextBuilder.append(String.format(mRes.getString(R.string.label_boost_left),
                                numberOfItems));
                    } else {
                        boostTextBuilder.append(String.format(mRes.getString(R.string.label_boost_one_left),
                                numberOfItems));
                    }
                }
            }
        }
        // Both fields are set on every path after the null check, so the caller never keeps stale
        // values.
        boostAdStatus.setBoostState(boostState);
        boostAdStatus.setBoostText(boostTextBuilder.toString());

        Logs.d(TAG, boostAdStatus.toString());
    }

    // 0: pending, 1: active, 2: not purchased or expired
    public int getWooPlusPurchaseStatus() {
        // Pending wins over everything else; otherwise the row needs a non-null product id and
        // must not be expired to count as active. A missing row, or a row with a null product id,
        // keeps the default 2.
        Logs.d(TAG, "*** getWooPlusPurchaseStatus() called ***");

        // Default for no row, a non-pending row with no product id, or an expired row.
        int wooPlusPurchaseStatus = 2;
        PurchaseProductStatus productStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                .PurchaseType.WOOPLUS.getValue());
        if (productStatus != null) {
            if (productStatus.isPending()) {
                wooPlusPurchaseStatus = 0;
            } else if (productStatus.getProductId() != null && !productStatus.isExpired()) {
                wooPlusPurchaseStatus = 1;
            }
        }
        Logs.d(TAG, "wooPlusPurchaseStatus : " + wooPlusPurchaseStatus);

        return wooPlusPurchaseStatus;
    }

    // 0: pending, 1: active, 2: not purchased or expired
    public int getWooVipPurchaseStatus() {
        // Same rules as the WooPlus status, read from the WOOVIP purchase row.
        Logs.d(TAG, "*** getWooVipPurchaseStatus() called ***");

        int wooVipPurchaseStatus = 2;
        PurchaseProductStatus productStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                .PurchaseType.WOOVIP.getValue());

        if (productStatus != null) {
            if (productStatus.isPending()) {
                wooVipPurchaseStatus = 0;
            } else if (productStatus.getProductId() != null && !productStatus.isExpired()) {
                wooVipPurchaseStatus = 1;
            }
        }
        Logs.d(TAG, "wooVipPurchaseStatus : " + wooVipPurchaseStatus);

        return wooVipPurchaseStatus;
    }

    // 0: pending, 1: active, 2: not purchased, expired or used up
    public int getCrushPurchaseStatus() {
        // Unlike WooPlus and VIP, active here means the expiry time fails
        // PurchaseUtils.isPlanExpired and the item count is not zero. For example, a future expiry
        // with 0 items returns 2. This method logs only on entry, not its result.
        Logs.d(TAG, "*** getCrushPurchaseStatus() called ***");

        int crushPurchaseStatus = 2;
        PurchaseProductStatus productStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                .PurchaseType.CRUSH.getValue());
        if (productStatus != null) {
            if (productStatus.isPending()) {
                crushPurchaseStatus = 0;
            } else if (!PurchaseUtils.getInstance(mContext).isPlanExpired(productStatus.getExpiryTime())
                    && productStatus.getNumberOfItems() != 0) {
                crushPurchaseStatus = 1;
            }
        }
        return crushPurchaseStatus;
    }

    // 0: pending, 1: can be activated, 2: not purchased, expired or used up, 3: female user or currently boosted
    public int getBoostPurchaseStatus() {
        // Female users get 3 before any database read. For the rest, the checks mirror
        // getUpdatedBoostAdStatus: PENDING maps to 0, GET_BOOST to 2, BOOSTED to 3 and
        // ACTIVATE_BOOST to 1.
        Logs.d(TAG, "*** getBoostPurchaseStatus() called ***");
        if (WooUtility.isFemaleUser(mContext)) {
            return 3;
        } else {
            PurchaseProductStatus productStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                    .PurchaseType.BOOST.getValue());
            if (productStatus != null) {
                if (productStatus.isPending()) {
                    return 0;
                } else if (PurchaseUtils.getInstance(mContext).isPlanExpired(productStatus.getExpiryTime())
                        || (productStatus.getNumberOfItems() == 0 && !productStatus.isCurrentlyActive())) {
                    //if no ad available or plan expired
                    return 2;
                } else {
                    // An active boost returns 3, the same code as a female user, so callers cannot
                    // tell the two apart from the number alone.
                    if (productStatus.isCurrentlyActive()) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            } else {
                return 2;
            }
        }
    }

    // 0: pending, 1: pending but purchased, 2: active, 3: not purchased, 4: expired or all profiles swiped
    public int getWooGlobePurchaseStatus() {
        // Pending rows split on hasPurchased into 1 or 0. Non-pending rows return 3 when not
        // purchased, 4 when expired or when the swipe count has reached the maximum, and 2
        // otherwise. For example, 50 swiped out of a maximum of 50 gives 4, and 49 gives 2.
        Logs.d(TAG, "*** getWooGlobePurchaseStatus() called ***");

        int purchaseState = 3;
        PurchaseProductStatus productStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant
                .PurchaseType.GLOBE.getValue());
        if (productStatus != null) {
            //Checking purchases status from db.
            if (productStatus.isPending()) {
                if (productStatus.isHasPurchased()) {
                    purchaseState = 1;
                } else {
                    purchaseState = 0;
                }
            } else {
                if (!productStatus.isHasPurchased()) {
                    purchaseState = 3;
                } else {
                    // The test is >=, so a purchased plan whose maximum is 0 counts as used up at
                    // once.
                    if (productStatus.isExpired() || productStatus.getProfileSwiped() >= productStatus.getMaxProfileServed()) {
                        //If product is expired or user has swiped the maximum number of items then mark it inactive.
                        purchaseState = 4;
                    } else {
                        purchaseState = 2;
                    }
                }
            }
        } else {
            purchaseState = 3;
        }

        Logs.d(TAG, "wooGlobePurchaseStatus : " + purchaseState);

        return purchaseState;
    }

    /**
     * The user id is taken from the caller here, not read from SharedPreferenceUtil.
     */
    public void makeApiCallToActivateBoost(String userId, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().makeApiCallToActivateBoost(userId, dataResponseListener);
    }

    /**
     * Forwards the cancel request; the outcome arrives through the listener.
     */
    public void requestServerToCancelRunningSubscription(String userId, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().cancelSubscription(userId, dataResponseListener);
    }

    /**
     * Forwards the access token and URL with the caller's context; the response comes through the
     * listener.
     */
    public void syncWithFacebook(Context mcontext, String accessToken, String url, DataResponseListener listener) {
        MeNetworkService.getInstance().syncWithFacebook(mcontext, accessToken, url, listener);

    }

    /**
     * Sends the token and its expiry string unchanged to the network layer.
     */
    public void syncWithLinkedIn(Context mcontext, String accessToken, String expiresIn, DataResponseListener listener) {
        MeNetworkService.getInstance().syncWithLinkedIn(mcontext, accessToken, expiresIn, listener);
    }

    /**
     * Passes the unlink value and the flag for another attached account straight to the network
     * layer.
     */
    public void unLinkWithLinkedIn(Context mcontext, String unlinkOntServer, Boolean isFacebookAttached, DataResponseListener listener) {
        MeNetworkService.getInstance().unLinkWithLinkedIn(mcontext, unlinkOntServer, isFacebookAttached, listener);

    }

    /**
     * The profile body is already serialized to a JSON string by the caller.
     */
    public void submitUserProfileInformation(String wooId, String profilePicId, String jsonObjectAsString, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().submitUserProfileInformation(wooId, profilePicId, jsonObjectAsString, dataResponseListener);
    }

    /**
     * The caller supplies the full URL for the request.
     */
    public void getBubblesInformation(String url, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getBubblesInformation(url, dataResponseListener);
    }

    /**
     * Bubble values are sent as a JSONArray the caller has built.
     */
    public void submitBubblesInformation(String wooId, JSONArray bubbleValues, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().submitBubblesInformation(wooId, bubbleValues, dataResponseListener);
    }

    /**
     * Relationship and lifestyle tags are sent as the caller's JSONArray.
     */
    public void submitRelationshipLifeStyleTags(String wooId, JSONArray relationAndLifestyleBubbleTags, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().submitRelationshipLifestyleTags(wooId, relationAndLifestyleBubbleTags, dataResponseListener);
    }

    /**
     * Zodiac tags are sent as the caller's JSONArray.
     */
    public void submitZodiacTags(String wooId, JSONArray zodiacBubbleTags, DataResponseListener dataResponseListener) {

        MeNetworkService.getInstance().submitZodiacTags(wooId, zodiacBubbleTags, dataResponseListener);
    }

    /**
     * The caller supplies both the endpoint URL and the viewed-profile entries.
     */
    public void submitViewedDashboardProfilesInfo(String url, JSONArray viewedDashboardProfilesInfo, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().submitViewedDashboardProfilesInfo(url, viewedDashboardProfilesInfo, dataResponseListener);
    }

    public void sendPaytmRenewalResponse(String wooId, boolean isRenewalSuccessful) {
        // Maps the boolean to 1 or 0 and passes a null listener, so the caller gets no callback
        // for this request.
        MeNetworkService.getInstance().paytmRenewalResponse(wooId, isRenewalSuccessful ? 1 : 0, null);
    }

    /**
     * The version number is sent with the request unchanged.
     */
    public void getWooQuestions(String wooId, long version, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().getWooQuestions(wooId, version, dataResponseListener);
    }

    /**
     * The caller supplies the URL and the profile id.
     */
    public void updateEmailId(String url, String profileId, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().updateEmailId(url, profileId, dataResponseListener);
    }

    /**
     * Sends the user id and the email address to a separate network method from updateEmailId.
     */
    public void updateCashfreeEmailId(String wooId, String emailId, DataResponseListener dataResponseListener) {
        MeNetworkService.getInstance().updateCashfreeEmailId(wooId, emailId,dataResponseListener);
    }

    /**
     * The caller supplies the full transaction URL.
     */
    public void getTransaction(String url , DataResponseListener dataResponseListener){
        MeNetworkService.getInstance().getTransaction(url,dataResponseListener);
    }

}
