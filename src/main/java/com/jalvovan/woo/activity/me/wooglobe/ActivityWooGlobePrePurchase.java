/*
 * Shows a pre-purchase grid of globe profiles from a live Realm query, with selling rows and a
 * sticky header, and sends every buy attempt into a purchase activity. On create, initializeSetup
 * gets the controllers and the Realm instance. loadWooGlobeProfiles then inserts a dummy header
 * row, plus a footer row when the query holds a single row, and setUpRecyclerView builds the
 * adapter and a grid whose span count comes from DashBoardUtils. Likes and row taps go through
 * manageWooGlobePurchase, skips delete the profile after a short delay, and onActivityResult turns
 * purchase and detail results into a screen result. Profiles bound on screen are collected in a
 * list that onDestroy saves as seen and sends to the server after removing the dummy rows.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerViewConstants;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.me.wooglobe.AdapterWooGlobeProfiles;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CustomGridLayoutManager;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.listener.OnGlobeProfileBindListener;
import com.jalvovan.woo.listener.OnPrePurchaseViewsClickListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.WooGlobeRealmProfile;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.utility.DividerItemDecorator;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Implements the three listener interfaces so the adapter can report binds, profile taps and
 * selling-row taps; setUpRecyclerView passes this same instance to the adapter for all three.
 */
public class ActivityWooGlobePrePurchase extends BaseActivity implements OnGlobeProfileBindListener, OnProfileViewClickListener, OnPrePurchaseViewsClickListener {

    public static final String TAG = ActivityWooGlobePrePurchase.class.getSimpleName();
    @BindView(R.id.toolbar) Toolbar mToolBar;
    @BindView(R.id.tvScreenTitle) TextView tvScreenTitle;
    @BindView(R.id.rvWGProfiles)
    RealmRecyclerViewUpdated rvWGProfiles;

    private AdapterWooGlobeProfiles mAdapterWooGlobeProfiles;
    private WooGlobeRealmState mWooGlobeRealmState;
    private DiscoverController mDiscoverController;

    private GridLayoutManager mGridLayoutManager;
    private DiscoverManager mDiscoverManager;
    private Realm realm;
    private MeController mMeController;
    private DashBoardUtils mDashBoardUtils;
    private RealmResults<WooGlobeRealmProfile> mProfilesList;
    private SharedPreferenceUtil mSharedPreferenceUtils;
    private String mWooId;
    private Handler mHandler;
    /**
     * Ids of profiles that were not yet viewed when first bound. Ids are added only when absent,
     * so there are no duplicates, and skipped profiles are removed. The list is reported as seen
     * in onDestroy.
     */
    private ArrayList<String> mBoundedProfilesList = new ArrayList<>();
    /**
     * Holds the most recently built dummy row; both insert methods overwrite it before their
     * transaction reads it.
     */
    private WooGlobeRealmProfile dummyPrePurchaseDashboard;
    /**
     * Set when a profile detail is opened, so that a detail result of 103 can replay a skip on
     * that profile; set to null on result 0.
     */
    Dashboard unManagedProfile;
    /**
     * Replaced in initializeSetup. Status 0 is handled as pending and only shows a snackbar.
     * Status 3 starts the buy flow. Statuses 1, 2 and 4 only log and toast.
     */
    int wooGlobePurchaseStatus = 3;
    /**
     * Set only when a purchase starts from a like and never cleared here, so the liked id from an
     * earlier like is still saved after a later purchase from a selling row.
     */
    private boolean isGlobePurchaseAttemptViaLike;
    private String mGlobeLikedProfileId;
    /**
     * The viewId of the last buy attempt. It is reset to 6 on cancel or pending. On a successful
     * purchase, values 0, 1 and 2 go to the settings result and any other value goes to the
     * discover result.
     */
    int viewClicked = 6;
    RecyclerView.ViewHolder mRealmViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wooglobe_pre_purchase);
        ButterKnife.bind(this);

        // initializeSetup must run first, because loading uses realm, mMeController, mWooId and
        // mDashBoardUtils.
        initializeSetup();

        loadWooGlobeProfiles();
    }

    private void initializeSetup() {
        mHandler = new Handler();

        mMeController = MeController.getInstance(this);
        mDashBoardUtils = DashBoardUtils.getInstance(this);
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();
        mDiscoverManager = new DiscoverManager(this);

        mDiscoverController = DiscoverController.getInstance(getApplicationContext());
        // This instance is used for the dummy-row inserts; the delete in onDestroy gets its own
        // instance from the same manager.
        realm = RealmConnectionManager.getInstance().getRealmInstance();

        mWooId = mSharedPreferenceUtils.getWooUserId(this);
        // The purchase status is read once here and changes afterwards only through
        // refreshGlobePurchaseStatusIfNeeded or a pending purchase result.
        wooGlobePurchaseStatus = mMeController.getWooGlobePurchaseStatus();
        setUpToolBar();
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.label_woo_globe_settings);

        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, so both flags are changed first.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    private void loadWooGlobeProfiles() {

        Logs.d(TAG, "******** loadWooGlobeProfiles() called ******* ");
        // Insert DUMMY WooGlobeREalmProfile to display as HEADER to wooglobe_purchase screen i.e always at 1st position.
        insertDummyWooGlobeRealmHeaderProfile();

        // The purchase state is handed to the adapter unchanged; this class does not read it
        // again.
        mWooGlobeRealmState = mMeController.getWooGlobeRealmPurchaseState(mWooId);
        Logs.d(TAG, "$$$ Loading all WooGlobe profiles... $$$");
        mProfilesList = mMeController.getWooGlobeRealmProfiles();

        // One row means no profiles remain besides the header, so a footer is added to carry the
        // selling view. In that branch no change listener is attached and no unread broadcast is
        // sent.
        if (mProfilesList.size() == 1) {

            Logs.d(TAG, "*** since user has exhausted all his/her wooGlobe profiles and left only with WooGlobe-PrePurchase state.\n" +
                    "In such case, add another DummyWooGlobeProfile to display wooGlobe selling screen to user. ***");

            // Insert DUMMY WooGlobeREalmProfile to display as FOOTER to wooglobe_purchase screen.
            insertDummyWooGlobeRealmFooterProfile();

        } else {

            // Watch the profiles and, if new globe profiles were flagged, clear the flag and notify the dashboard.
            mProfilesList.addChangeListener(wooGlobeProfilesChangeListener);
            // The flag is cleared before broadcasting, so reopening the screen does not send the
            // dashboard update again. attachTo puts the WOO_GLOBE type into the intent.
            if (mSharedPreferenceUtils.doWeHaveNewGlobeProfiles(this)) {
                mSharedPreferenceUtils.setFlagForNewGlobeProfiles(this, false);
                Intent intent = new Intent("dashboard_unread_state_change_listener");
                EnumUtility.DashboardType.WOO_GLOBE.attachTo(intent);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }

        Logs.d(TAG, "profileListSize : "+ mProfilesList.size());
        setUpRecyclerView();
    }

    /**
     * Builds the header dummy with id "2222". Its timestamp is set 86400000 ms ahead, which is
     * further ahead than the footer's 43200000 ms, so the header always has the later timestamp of
     * the two.
     */
    private void insertDummyWooGlobeRealmHeaderProfile() {

        Logs.d(TAG, "*** insertDummyWooGlobeRealmHeaderProfile called ***");
        dummyPrePurchaseDashboard = new WooGlobeRealmProfile();
        dummyPrePurchaseDashboard.setTimestamp(System.currentTimeMillis()+ 86400000L);
        dummyPrePurchaseDashboard.setUserWooId("2222");

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.insertOrUpdate(dummyPrePurchaseDashboard);
            }
        });
    }

    /**
     * Builds the footer dummy with id "2223" and writes it in its own transaction. It is called
     * both from loading and from the change listener.
     */
    private void insertDummyWooGlobeRealmFooterProfile() {

        Logs.d(TAG, "*** insertDummyWooGlobeRealmFoorterProfile called ***");
        dummyPrePurchaseDashboard = new WooGlobeRealmProfile();
        dummyPrePurchaseDashboard.setTimestamp(System.currentTimeMillis()+ 43200000L);
        dummyPrePurchaseDashboard.setUserWooId("2223");

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {

                realm.insertOrUpdate(dummyPrePurchaseDashboard);
            }
        });
    }

    /**
     * Watches the live results and inserts a footer each time a change leaves exactly one row. It
     * is attached only when the list had more than one row at load, and it is removed in
     * onDestroy.
     */
    RealmChangeListener wooGlobeProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> dashboards) {
            if (dashboards.size() == 1) {

                Logs.d(TAG, "*** user has exhausted all his/her wooGlobe profiles and left only with WooGlobe-PrePurchase state.\n" +
                        "In such case, add another DummyWooGlobeProfile to display wooGlobe selling screen to user. ***");
                insertDummyWooGlobeRealmFooterProfile();
            }
        }
    };

    /**
     * Deletes both dummy rows, matched by the ids "2222" and "2223", in a single transaction. The
     * size check skips the delete when neither row exists.
     */
    private void deleteAllWooGlobeRealmDummyHeaderFooterProfile() {
        Logs.d(TAG, "*** deleteDummyExpiredDashboardIfAny called ***");

        Realm mRealm = RealmConnectionManager.getInstance().getRealmInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {

                RealmResults<WooGlobeRealmProfile> results = realm.where(WooGlobeRealmProfile.class).equalTo("userWooId", "2222").or().equalTo("userWooId", "2223").findAll();
                if (results.size() > 0) {
                    results.deleteAllFromRealm();
                }
            }
        });
    }


    private void setUpRecyclerView() {

        // The adapter is given the live results, so Realm changes such as deletes and dummy
        // inserts reach the grid without a manual reload.
        mAdapterWooGlobeProfiles = new AdapterWooGlobeProfiles(getApplicationContext(), mWooGlobeRealmState, mProfilesList, true, true, null, this, this, this);
        mAdapterWooGlobeProfiles.setWooGlobePurchaseStatus(wooGlobePurchaseStatus);

        // Sticky Header is used to provide WooGlobe prePurchase display
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapterWooGlobeProfiles);
        rvWGProfiles.addItemDecoration(headersDecor);
        // Each full data change invalidates the cached sticky headers, so the header is redrawn
        // with current data.
        mAdapterWooGlobeProfiles.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        rvWGProfiles.setAdapter(mAdapterWooGlobeProfiles);
        // The shared span count is reset to 1 before it is compared. If getSpanCount returns 1, no
        // new layout manager or divider is installed here.
        StickyRecyclerViewConstants.updateSpanCount(1);

        if (mProfilesList.size() > 0) {
            reInitializeGridLayoutManagerIfRequired(mProfilesList.size());
        }
    }

    /**
     * Asks DashBoardUtils for a span count suited to itemCount. The grid is rebuilt only when that
     * count differs from the value stored in StickyRecyclerViewConstants.
     */
    private void reInitializeGridLayoutManagerIfRequired(int itemCount) {
        Logs.d(TAG, "--- reInitializeGridLayoutManagerIfRequired() called ---");
        int spanCount = mDashBoardUtils.getSpanCount(itemCount, true);
        if (spanCount != StickyRecyclerViewConstants.getSpanCount()) {
            initializeGridLayoutManager(spanCount);
        }
    }

    private void initializeGridLayoutManager(int spanCount) {
        Logs.d(TAG, "--- initializeGridLayoutManager ---");
        // The shared span count is updated before the layout manager and the dimension code read
        // it, so all of them agree.
        StickyRecyclerViewConstants.updateSpanCount(spanCount);
        mGridLayoutManager = new CustomGridLayoutManager(this, StickyRecyclerViewConstants.getSpanCount(), true);
        // With a span count of 3, a header or footer row fills all 3 cells and each profile fills
        // 1, so profiles sit three to a row below the header.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The dummy header and footer profiles take the full row; every other profile takes one cell.
                String profileUserWooId = mAdapterWooGlobeProfiles.getItem(position).getUserWooId();
                if("2222".equals(profileUserWooId) || "2223".equals(profileUserWooId))
                    return StickyRecyclerViewConstants.getSpanCount();
                return 1;
            }
        });
        rvWGProfiles.setGridLayoutManager(mGridLayoutManager);
        DividerItemDecorator itemDecoration = new DividerItemDecorator(this, 1, R.drawable.divider_item_woo_globe_vertical, 0);
        rvWGProfiles.addItemDecoration(itemDecoration);

        // Make sure to call this method always later than reInitializeGridLayoutManagerIfRequired & updateSpanCount
        updateItemViewDimensions(spanCount);
    }

    private void updateItemViewDimensions(int spanCount) {
        Logs.d(TAG, "--- updateItemViewDimensions ---");
        int mMargin = getResources().getDimensionPixelOffset(R.dimen.margin_small);
        // For example, a 1080 px screen with span 3 gives a container 360 px wide and 432 px high
        // (times 1.2), a view 324 px wide (times 0.9), and a view 432 px high minus margin_small.
        int viewContainerWidth = WooUtility.getScreenWidth(this) / StickyRecyclerViewConstants.getSpanCount();
        int viewContainerHeight = (int) (viewContainerWidth * 1.2);
        int viewWidth = (int) (viewContainerWidth * 0.9);
        int viewHeight = viewContainerHeight - mMargin;
        Logs.d(TAG, "viewContainerWidth:" + viewContainerWidth + " :: viewContainerHeight:" + viewContainerHeight + "  :: spanCount:" + spanCount + "  ::  viewWidth:" + viewWidth + " :: viewHeight:" + viewHeight);
        mAdapterWooGlobeProfiles.setViewDimens(viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
    }

    /**
     * A like is not sent to the server here. It records the liked profile and opens the buy flow
     * with viewId 7, which requests the "DEFAULT" purchase screen.
     */
    @Override
    public void onClickLikeButton(final Dashboard dashboard, final RecyclerView.ViewHolder mActiveHolder, boolean isFast, boolean isSlow, boolean isAction, int actionPosition) {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Deck_Like");
        WooApplication.sendFirebaseEvent("WGPre_Deck_Like");

        WooApplication.logEventsOnMixPanel("Wooglobe_righttick");
        manageWooGlobePurchase(true, dashboard.getUserWooId(), 7);
    }

    @Override
    public void onClickCrushButton(final Dashboard dashboard, final RecyclerView.ViewHolder mActiveHolder, boolean isFast, boolean isSlow, boolean isAction, int actionPosition) {

    }

    @Override
    public void onClickCrossButton(Dashboard dashboard, RecyclerView.ViewHolder mActiveHolder, boolean isFast, boolean isSlow, boolean isAction, int actionPosition, boolean updateServer) {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Deck_Skip");
        WooApplication.sendFirebaseEvent("WGPre_Deck_Skip");

        // First updates the row for the action, then sends a pass through DiscoverManager, then
        // schedules the local delete.
        mAdapterWooGlobeProfiles.updateViewForAction((AdapterWooGlobeProfiles.ViewHolderWooGlobeProfile) mActiveHolder, actionPosition);
        mDiscoverManager.likeOrPassDashboardProfile(false, dashboard, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, EnumUtility.MatchOverlayScreen.NONE);

        // Delete the respected profile from the local dashboard list
        deleteProfileFromAllDashboards(dashboard.getUserWooId(), isFast, false);
    }

    /**
     * The logic to skip a WooGlobe Profile
     *
     * @param wooId  ID of the Woo Profile which user do not want to keep it in Profile queue
     * @param isFast Seems, user want to skip a Profile pretty quickly
     */
    private void deleteProfileFromAllDashboards(final String wooId, boolean isFast, boolean isSlow) {
        // Delete delay in ms: 200 when fast, 10 when slow, otherwise 5. A skip replayed from the
        // detail result passes fast, so it waits 200 ms.
        long delay = 5;
        if (isFast) {
            delay = 200;
        } else if (isSlow) {
            delay = 10;
        }
        Logs.d(TAG, "Delete delay : " + delay);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeController.deleteWooGlobeProfileForGivenWooId(wooId);
            }
        }, delay);
        // The id is dropped at once, even though the delete is delayed, so a skipped profile is
        // never reported as seen.
        if (mBoundedProfilesList.contains(wooId)) {
            mBoundedProfilesList.remove(wooId);
        }
    }

    @Override
    public void onClickExpiredProfile(Dashboard unExpiredDashboard) {
    }

    @Override
    public void onClickUnlockedProfile(Dashboard unManagedProfile, RecyclerView.ViewHolder mRealmViewHolder, boolean isFast, boolean isSlow) {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Deck_UserProfile_Tap");
        WooApplication.sendFirebaseEvent("WGPre_Deck_UserProfile_Tap");
        this.unManagedProfile = unManagedProfile;
        this.mRealmViewHolder = mRealmViewHolder;
        Intent intent = new Intent(this, DetailProfileActivity.class);
        intent.putExtra("userWooId", unManagedProfile.getUserWooId());

        // The image extra is the adapter's URL prefix plus the UTF-8 URL-encoded image URL. It is
        // omitted when the URL is null or empty, or when encoding fails.
        if (unManagedProfile.getImageURL() != null && !unManagedProfile.getImageURL().equalsIgnoreCase("")) {
            try {
                intent.putExtra("profileImage",
                        mAdapterWooGlobeProfiles.urlStringBuilder.toString() + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("diaspora_location", unManagedProfile.getDiasporaLocation());
        intent.putExtra("detail_from_woo_globe_profiles", true);
        intent.putExtra("hideBottomBar", false);
        // The detail result comes back to onActivityResult under request code 111.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onClickLockedProfile(final Dashboard lockedDashboard) {
    }

    @Override
    public void showNoInternetSnackBar() {
        showSnackBar(R.string.error_no_internet);
    }

    @Override
    public void onGlobeProfileBind(String wooId, WooGlobeRealmProfile profile) {

        // Empty ids and the two dummy rows are never counted as viewed profiles.
        if (wooId == null || "".equals(wooId) || wooId.equals("2222") || wooId.equals("2223")) {
            Logs.d(TAG, "*** INVALID wooId or Globe HEADER/FOOTER Profile, return *** >> WooId : " + wooId);
            return;
        }

        // Only profiles that were not viewed before and are not already listed are added, so each
        // id is reported once.
        if (!profile.isViewed() && ! mBoundedProfilesList.contains(wooId)) {
            Logs.d(TAG, "** Updating profile viewed status for : " + wooId);
            mBoundedProfilesList.add(wooId);
        } else {
            Logs.d(TAG, "-- Profiles is already viewed : " + wooId);
        }
    }

    @Override
    public void onClickCommunityRow() {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Community_Tap");
        WooApplication.sendFirebaseEvent("WGPre_Community_Tap");

        // Each selling row passes its own viewId: location 0, community row 1, religion row 2.
        // manageWooGlobePurchase maps that id to a purchase-screen key.
        manageWooGlobePurchase(false, null, 1);
    }

    @Override
    public void onClickLocationRow() {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Location_Tap");
        WooApplication.sendFirebaseEvent("WGPre_Location_Tap");

        manageWooGlobePurchase(false, null, 0);
    }

    @Override
    public void onClickReligionRow() {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Religion_Tap");
        WooApplication.sendFirebaseEvent("WGPre_Religion_Tap");

        manageWooGlobePurchase(false, null, 2);
    }

    @Override
    public void onClickGetWooGlobe() {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Get_Globe_CTA");
        WooApplication.logEventsOnMixPanel("Wooglobe_cta");
        manageWooGlobePurchase(false, null, 7);
    }

    /**
     * Routes every buy attempt by the current status: pending (0) only shows a snackbar, 3 starts
     * the buy activity, and 1, 2 and 4 log an error and show a toast. Any other status does
     * nothing.
     */
    private void manageWooGlobePurchase(boolean isViaLike, String likedWooId, int viewId) {
        switch (wooGlobePurchaseStatus) {

            case 0:
                showWooGlobePurchasePendingSnackBar();
                break;

            case 3:
                if (isViaLike) {
                    this.isGlobePurchaseAttemptViaLike = isViaLike;
                    this.mGlobeLikedProfileId = likedWooId;
                }

                viewClicked = viewId;
                // viewIds 7 and 1 request "DEFAULT", 0 requests "LOCATION" and 2 requests
                // "COMMUNITY", all under request code 146. Any other viewId still sets viewClicked
                // but launches nothing.
                switch (viewId) {

                    case 7:
                        startActivityForResult(mDashBoardUtils.getBuyWooGlobeActivityIntent(this, "DEFAULT"), 146);
                        break;
                    case 0:
                        WooApplication.logEventsOnMixPanel("Wooglobe_cummulative_setting");
                        startActivityForResult(mDashBoardUtils.getBuyWooGlobeActivityIntent(this, "LOCATION"), 146);
                        break;
                    case 1:
                        WooApplication.logEventsOnMixPanel("Wooglobe_cummulative_setting");
                        startActivityForResult(mDashBoardUtils.getBuyWooGlobeActivityIntent(this, "DEFAULT"), 146);
                        break;
                    case 2:
                        WooApplication.logEventsOnMixPanel("Wooglobe_cummulative_setting");
                        startActivityForResult(mDashBoardUtils.getBuyWooGlobeActivityIntent(this, "COMMUNITY"), 146);
                        break;
                }
                break;

            case 1:
            case 2:
            case 4:
                Logs.e(TAG, "***** This (POST PURCHASE CONSTANTS) will never happen as this is a WooGlobe prePurchase screen ********");
                Toast.makeText(this, "This (POST PURCHASE CONSTANTS) will never happen as this is a WooGlobe prePurchase screen", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showWooGlobePurchasePendingSnackBar() {
        showSnackBar(R.string.message_pending_transaction_woo_globe);
    }

    private void refreshGlobePurchaseStatusIfNeeded() {
        // Skips the check when the status is already pending. Otherwise it reads the status again,
        // and only a change to pending re-renders the header.
        if (wooGlobePurchaseStatus != 0) { //Already pending, nothing to do here.
            wooGlobePurchaseStatus = mMeController.getWooGlobePurchaseStatus();
            if (wooGlobePurchaseStatus == 0)
                notifyAdapterAboutUpdatePurchaseStatus(); //Need to update UI.
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 146:
                // A result code of 0 is Activity.RESULT_CANCELED. It resets viewClicked, and
                // neither the preferences nor the status are touched.
                if (resultCode == 0) {
                    viewClicked = 6;
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                    return;
                }
                // Runs for every result that is not a cancel, before the transaction status is
                // checked. The saved liked id may be null when no like started the purchase.
                mSharedPreferenceUtils.setGlobeLikedWooId(this, mGlobeLikedProfileId);
                mSharedPreferenceUtils.updateFlagToShowGlobeSettingsTraining(this, true);

                // The transaction status is read from the result intent. A success finishes this
                // screen with a result. Both pending statuses mark the purchase as pending, so
                // later taps only show the snackbar. Any other status changes nothing more.
                final PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                switch (transactionStatus) {
                    case SUCCESS:
                        if (viewClicked == 0 || viewClicked == 1 || viewClicked == 2)
                            redirectToGlobeRespectiveSetting();
                        else
                            redirectToDiscoverWithWooGlobeProfiles();
                        break;
                    case PENDING_PG:
                    case PENDING_WOO_SERVER:
                        wooGlobePurchaseStatus = 0;
                        viewClicked = 6;
                        notifyAdapterAboutUpdatePurchaseStatus();
                        showWooGlobePurchasePendingSnackBar();
                        break;

                }
                break;

            case 111: {
                // The detail screen may have changed the purchase status, so it is refreshed
                // before the result code is handled.
                refreshGlobePurchaseStatusIfNeeded();
                switch (resultCode) {
                    case 0:
                        clearProfileHolderReferences();
                        break;
                    case 103:
                        if (unManagedProfile != null)
                        onClickCrossButton(unManagedProfile, mRealmViewHolder, true, false, false, 0, false);
                        break;

                    case 221:
                        redirectToDiscoverWithWooGlobeProfiles();
                        break;
                }
                break;
            }

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void notifyAdapterAboutUpdatePurchaseStatus() {
        mAdapterWooGlobeProfiles.setWooGlobePurchaseStatus(wooGlobePurchaseStatus);
        // Only position 0 is redrawn, because the purchase status is shown by the header row
        // there.
        mAdapterWooGlobeProfiles.notifyItemChanged(0);
    }

    private void redirectToDiscoverWithWooGlobeProfiles() {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Success_purchase");
        // Result code 222 tells the caller to continue with globe profiles; no data is attached.
        setResult(222);
        finish();
    }

    private void redirectToGlobeRespectiveSetting() {
        WooApplication.sendSwrveGAEvent("WooGlobePrePurchase", "WGPre_Success_purchase");
        Intent intent = new Intent();
        // The caller receives viewClicked (0, 1 or 2) in the extra, so it can open the matching
        // settings.
        intent.putExtra("intent_key_post_settings", viewClicked);
        setResult(226, intent);
        finish();
    }

    private void clearProfileHolderReferences() {
        unManagedProfile = null;
        mRealmViewHolder = null;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the dummy rows are deleted, so the deletion cannot
        // trigger the footer insert again.
        if (mProfilesList != null) {
            mProfilesList.removeChangeListener(wooGlobeProfilesChangeListener);
        }
        deleteAllWooGlobeRealmDummyHeaderFooterProfile();

        // To update now seen statuses of globe profiles to DB.
        mDashBoardUtils.updateSeenStatusForDashBoard(mBoundedProfilesList, IAppConstant.DashboardType.WOO_GLOBE);
        passAllBoundedProfileInfoToServer();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void passAllBoundedProfileInfoToServer() {
        // The server call is made only when at least one new profile was bound; the ids are sent
        // as a JSON array with this user's id.
        if (mBoundedProfilesList.size() > 0) {
            JSONArray jsonArray = new JSONArray(mBoundedProfilesList);
            mMeController.submitViewedDashboardProfilesInfo(mWooId, jsonArray, null);
        }
    }
}
