/*
 * Shows the user's crush profiles, read from the local database, in a one-column list with sticky
 * headers. When the list is empty it shows a panel whose text and action button depend on the
 * boost and crush purchase states. Like and skip taps act at once and drop the row. A tap on the
 * row body opens a profile detail screen (request 111); its result is replayed as a like, match or
 * pass and drops the row the same way. mSelectedCrushedPosition and mSelectedWooId carry the
 * tapped row between these steps. Ids of unviewed rows reported through onProfileBind are marked
 * seen and sent to the server in onDestroy.
 */
package com.jalvovan.woo.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerViewConstants;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.me.AdapterCrushDashboard;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.model.BoostAdStatus;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.RecyclerViewPositionHelper;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Crush section of the Me screen.
 */
public class CrushDashBoardActivity extends BaseActivity implements OnProfileViewBindListener, View.OnClickListener {
    String TAG = "CrushDashBoardActivity";
    /**
     * Root layout that anchors snackbars and is passed to the online check before a boost
     * activation.
     */
    @BindView(R.id.cLBaseLayout)
    CoordinatorLayout mCLBaseLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rvCrushDashBoard)
    RecyclerView mRvCrushDashBoard;
    /**
     * Inflated by updateEmptyView, which guards with a null check so the stub is inflated at most
     * once.
     */
    @BindView(R.id.vsEmptyContainer)
    ViewStub vsEmptyContainer;
    AdapterCrushDashboard mAdapterCrushDashboard;
    MeController mMeController;
    /**
     * Stays null until updateEmptyView first runs. checkBoostAvailability and updateDummyProfiles
     * dereference it, so they need that call to have happened.
     */
    ViewContainerEmptyProfiles viewContainerEmptyProfiles;
    /**
     * Woo id of the last tapped row. It is removed from mBoundedProfilesList once that profile is
     * liked, skipped or acted on in the detail screen, so it is not reported as viewed.
     */
    private String mSelectedWooId;
    /**
     * Woo ids of unviewed profiles that have been bound on screen, each added once by
     * onProfileBind. They are flushed to the database and server in onDestroy.
     */
    private ArrayList<String> mBoundedProfilesList = new ArrayList<>();
    private Realm realm;
    /**
     * These three scroll measurements are refreshed on each onScrolled call and feed the load-more
     * test.
     */
    private int mCurrentlyLoadedProfilesCount;
    private int mOnScreenVisibleProfilesCount;
    private int mFirstVisibleProfilePosition;
    /**
     * Adapter position of the last tapped row. Every use first compares it with getItemCount, so a
     * position past the end is ignored.
     */
    private int mSelectedCrushedPosition;
    /**
     * Updated in place by getUpdatedBoostAdStatus in checkBoostAvailability, then read for its
     * boost state.
     */
    private BoostAdStatus boostAdStatus;
    private DiscoverManager mDiscoverManager;
    private DiscoverController mDiscoverController;
    private SharedPreferenceUtil mSharedPreferenceUtils;
    private DashBoardUtils mDashBoardUtils;

    /**
     * GA and swrve events related String, Builders etc.
     */
    private static final StringBuilder stringSection = new StringBuilder("3-MeSection");
    private static final String screenName = new String("Me_CrushSection");
    /**
     * Static buffer shared by all instances; buildAndSendGASwrveEvents clears and rebuilds it on
     * each call.
     */
    private static final StringBuilder eventName = new StringBuilder();
    private static final StringBuilder eventSeparator = new StringBuilder(".");
    /**
     * Created in setUpRecyclerView; supplies the item count and first visible position to
     * crushScrollListener.
     */
    RecyclerViewPositionHelper mRecyclerViewHelper;

    /**
     * While isLoadingProfilesFromDbInProgress is true, the scroll listener starts no database
     * load. While isLoadingProfiles is true, onScrolled returns before measuring anything.
     */
    boolean isLoadingProfilesFromDbInProgress, isLoadingProfiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crush_dash_board_activity);
        // Views must be bound before setUpToolBar and setUpRecyclerView use mToolBar and
        // mRvCrushDashBoard.
        ButterKnife.bind(this);
        setUpToolBar();
        // init must run before loadCrushProfilesFromDb, whose empty branch reaches updateEmptyView
        // and mMeController. setUpRecyclerView must also run first, because the adapter is created
        // there.
        init();
        setUpRecyclerView();
        loadCrushProfilesFromDb();
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        // Once this screen opens with the new-crush flag set, the flag is cleared and a local
        // broadcast carrying the CRUSH dashboard type goes out under the
        // dashboard_unread_state_change_listener action.
        if (sharedPreferenceUtil.doWeHaveNewCrushProfiles(this)) {
            sharedPreferenceUtil.setFlagForNewCrushProfiles(this, false);
            Intent dashBoardStateChangeListenerIntent = new Intent("dashboard_unread_state_change_listener");
            EnumUtility.DashboardType.CRUSH.attachTo(dashBoardStateChangeListenerIntent);
            LocalBroadcastManager.getInstance(this).sendBroadcast(dashBoardStateChangeListenerIntent);
        }
        // Sends the event named 3-MeSection.Me_CrushSection.MCS_Landing.
        buildAndSendGASwrveEvents("MCS_Landing");
        WooApplication.sendFirebaseEvent("Me_CrushSection_Landing");
    }

    /**
     * Fetches the shared controller and helper instances and creates a DiscoverManager bound to
     * this activity. Every handler below relies on these fields.
     */
    void init() {
        boostAdStatus = new BoostAdStatus();
        mMeController = MeController.getInstance(this);
        mDashBoardUtils = DashBoardUtils.getInstance(this);
        mDiscoverManager = new DiscoverManager(this);
        mDiscoverController = DiscoverController.getInstance(
                getApplicationContext());
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();
        realm = RealmConnectionManager.getInstance().getRealmInstance();
    }

    //Getting profiles from DB
    private void loadCrushProfilesFromDb() {
        // Reads every crush-type dashboard row from the database and appends them to the adapter.
        // An empty result shows the empty panel and leaves the list's visibility unchanged.
        isLoadingProfiles = true;
        List<Dashboard> dashboardList = MeController.getInstance(this).getAllDashboardProfilesForType(IAppConstant.DashboardType.CRUSH);
        if (dashboardList.size() > 0) {
            mAdapterCrushDashboard.addAll(dashboardList);
            mRvCrushDashBoard.setVisibility(View.VISIBLE);
        } else {
            updateEmptyView();
        }
        // Clearing this flag lets the scroll listener trigger another load.
        isLoadingProfilesFromDbInProgress = false;
    }

    /**
     * Handles taps on the three row views that the adapter wires to this listener. Each view
     * carries its Dashboard under tag_key_crush and its adapter position under tag_key_position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLikeCrush:
                Dashboard dashboard = (Dashboard) v.getTag(R.string.tag_key_crush);
                // The like call below is sent with the profile returned by getUnManagedProfile,
                // not the tagged object.
                dashboard = WooUtility.getUnManagedProfile(dashboard);
                mSelectedWooId = dashboard.getUserWooId();
                mSelectedCrushedPosition = (int) v.getTag(R.string.tag_key_position);
                WooApplication.sendFirebaseEvent(" MS_Crush_Like");

                //Sending like call Or matched
                boolean isFemale = WooUtility.Gender.FEMALE.toString().equals(mSharedPreferenceUtils.getUserGenderFromPrefernce(this));
                // When isLikesOver reports no likes left, only the out-of-likes overlay is shown.
                // The row stays in the list and the day's like count is not raised.
                if (mDashBoardUtils.isLikesOver(this, mSharedPreferenceUtils, isFemale)) {
                    //Showing UI overlay showing ' Out of likes '
                    Logs.i(TAG, "**** Likes over **** ");
                    mDiscoverManager.showLikesOverOverlay();
                } else {
                    mDiscoverManager.likeOrPassDashboardProfile(true, dashboard, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, EnumUtility.MatchOverlayScreen.CRUSHED_ME);
                    // The per-day like count goes up by one only on this branch, after the like
                    // call has been made.
                    mSharedPreferenceUtils.setLikesForDay(this, mSharedPreferenceUtils.getLikesForDay(this) + 1);
                    // A profile that has been acted on is dropped from the viewed list, so
                    // onDestroy does not report it as seen.
                    if (mSelectedWooId != null && mBoundedProfilesList.contains(mSelectedWooId)) {
                        mBoundedProfilesList.remove(mSelectedWooId);
                    }
                    //Delete like or skipping profile from DB.
                    if (mSelectedCrushedPosition < mAdapterCrushDashboard.getItemCount()
                            && mAdapterCrushDashboard.getItem(mSelectedCrushedPosition).isValid()) {
                        mMeController.deleteAProfileFromDashboardOtherThanHaveLiked(mAdapterCrushDashboard.getItem(mSelectedCrushedPosition).getUserWooId());
                    }
                    // Removes the row from the adapter or reloads the list, then shows the empty
                    // panel if nothing is left.
                    deleteProfileFromDBAndRefreshUI();
                }
                break;
            case R.id.ivDisLikeCrush:
                Dashboard dashboardDislike = (Dashboard) v.getTag(R.string.tag_key_crush);
                mSelectedWooId = dashboardDislike.getUserWooId();
                mSelectedCrushedPosition = (int) v.getTag(R.string.tag_key_position);
                WooApplication.sendFirebaseEvent(" MS_Crush_Skip");
                // Sends a PASS for the profile, then copies its display fields into a new
                // skipped-profiles dashboard row stamped with the current time.
                DiscoverController.getInstance(this).passProfile(dashboardDislike.getUserWooId(), null, "PASS", null, null, false, null);
                Dashboard skippedDashboardProfile = new Dashboard();
                skippedDashboardProfile.setGroupType(IAppConstant.DashboardType.SKIPPED_PROFILES.getValue());
                skippedDashboardProfile.setUserWooId(dashboardDislike.getUserWooId());
                // The key joins the woo id and the skipped-profiles group value with the shared
                // separator, in the woo id, separator, group order.
                skippedDashboardProfile.setCompoundKey(dashboardDislike.getUserWooId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.SKIPPED_PROFILES.getValue());
                skippedDashboardProfile.setBadgeType(dashboardDislike.getBadgeType());
                skippedDashboardProfile.setFirstName(dashboardDislike.getFirstName());
                skippedDashboardProfile.setAge(dashboardDislike.getAge());
                skippedDashboardProfile.setGender(dashboardDislike.getGender());
                skippedDashboardProfile.setCrushText(dashboardDislike.getCrushText());
                skippedDashboardProfile.setDiasporaLocation(dashboardDislike.getDiasporaLocation());
                skippedDashboardProfile.setLike(dashboardDislike.isLike());
                skippedDashboardProfile.setTimestamp(System.currentTimeMillis());
                skippedDashboardProfile.setImageURL(dashboardDislike.getImageURL());

                skippedDashboardProfile.setCommonTagName(dashboardDislike.getCommonTagName());
                skippedDashboardProfile.setCommonTagIcon(dashboardDislike.getCommonTagIcon());
                skippedDashboardProfile.setCommonTagType(dashboardDislike.getCommonTagType());
                skippedDashboardProfile.setCommonTagId(dashboardDislike.getCommonTagId());

                //setting flag of new skipped profiles, as the action is of PASS
                SharedPreferenceUtil.getInstance().setFlagForNewSkippedProfiles(this, true);
                // Only a MALE gender inserts or updates the single skipped row. Every other value,
                // including no stored gender, goes through
                // addToSkippedAndRemoveFromOtherDashboards.
                if (WooUtility.Gender.MALE.toString().equals(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this))) {
                    MeController.getInstance(this).insertOrUpdateSingleDashboardObject(skippedDashboardProfile);
                } else {
                    MeController.getInstance(this).addToSkippedAndRemoveFromOtherDashboards(skippedDashboardProfile);
                }
                if (mSelectedWooId != null && mBoundedProfilesList.contains(mSelectedWooId)) {
                    mBoundedProfilesList.remove(mSelectedWooId);
                }
                deleteProfileFromDBAndRefreshUI();
                break;
            case R.id.llCrushListItem: {
                // Opening a profile needs a connection. Offline, only a snackbar is shown; the row
                // stays unread and the selected position is not changed.
                if (!WooUtility.isOnline(this)) {
                    showSnackBar(R.string.error_no_internet);
                    return;
                }
                Dashboard clickedDashboardProfile = (Dashboard) v.getTag(R.string.tag_key_crush);
                // The read status is written only when the row was unread, which avoids a
                // redundant database update.
                if (!clickedDashboardProfile.isRead()) {
                    mMeController.updateReadStatusForProfile(IAppConstant.DashboardType.CRUSH, clickedDashboardProfile.getUserWooId(), true);
                }
                // onActivityResult and deleteProfileFromDBAndRefreshUI use this position to remove
                // the row after an action taken on the detail screen.
                this.mSelectedCrushedPosition = (int) v.getTag(R.string.tag_key_position);
                openDetailProfileScreen(clickedDashboardProfile);
                break;
            }
        }
    }

    /**
     * Fills the empty panel from the boost purchase state, falling back to the crush purchase
     * state. Boost states 1 and 2 pick a boost message. States 0 and 3 defer to the crush state.
     * For example, boost 3 with crush 2 gives the CRUSH message and the get-crushes label. The
     * chosen message's type becomes the button tag that actionButtonClickListener reads back.
     */
    private void updateEmptyView() {
        // A ViewStub can be inflated only once, so the holder is built on the first call and
        // reused afterwards.
        if (viewContainerEmptyProfiles == null) {
            viewContainerEmptyProfiles = new ViewContainerEmptyProfiles(vsEmptyContainer.inflate());
        }

        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_crushes);
        // The button is made visible on every call because an earlier call may have hidden it.
        viewContainerEmptyProfiles.mTvMoreInfo.setVisibility(View.VISIBLE);
        boolean boosted = false;
        SellingMessages sellingMessages = null;
        int boostPurchaseStatus = mMeController.getBoostPurchaseStatus();
        switch (boostPurchaseStatus) {
            case 0: //no boost available, so break from switch and check whether crush available or not.
                break;
            case 1:
                sellingMessages = DashBoardUtils.getInstance(getApplicationContext()).readMessageFromDB(IAppConstant.SellingMessageType.BOOST_ME);
                viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_activate_boost);
                break;
            case 2: //Show the boost
                sellingMessages = DashBoardUtils.getInstance(getApplicationContext()).readMessageFromDB(IAppConstant.SellingMessageType.BOOST_CRUSH);
                viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_boost_now);
                // Only boost state 2 sets boosted, which selects the boost variant of the dummy
                // image.
                boosted = true;
                break;
            default:
                break;
        } //end switch

        // boost states 0 and 3 fall back to the crush purchase state
        if (boostPurchaseStatus == 0 || boostPurchaseStatus == 3) {
            switch (mMeController.getCrushPurchaseStatus()) {
                case 0:
                    // With crush state 0 no message is chosen, so the description falls back to
                    // the pending-transaction text and the button is hidden.
                    viewContainerEmptyProfiles.mTvMoreInfo.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    sellingMessages = DashBoardUtils.getInstance(getApplicationContext()).readMessageFromDB(IAppConstant.SellingMessageType.SEND_CRUSH);
                    viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_discover_profiles);
                    break;
                case 2:
                    sellingMessages = DashBoardUtils.getInstance(getApplicationContext()).readMessageFromDB(IAppConstant.SellingMessageType.CRUSH);
                    viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_get_crushes);
                    break;
                default:
                    break;
            }
        }

        // When no message is found, the button's tag and listener stay as an earlier call left
        // them; only the description changes.
        if (sellingMessages != null) {
            viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(sellingMessages.getMessage());
            viewContainerEmptyProfiles.mTvMoreInfo.setTag(sellingMessages.getMessageType());
            viewContainerEmptyProfiles.mTvMoreInfo.setOnClickListener(actionButtonClickListener);
        } else {
            viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.message_pending_transaction_common);
        }
        updateDummyProfiles(boosted);
    }

    //Updates the empty view according to the current boost state
    void checkBoostAvailability() {
        // Refreshes boostAdStatus in place, then picks the button text, the description and the
        // click action from its boost state.
        mMeController.getUpdatedBoostAdStatus(boostAdStatus);
        boolean boosted = false;
        switch (boostAdStatus.getBoostState()) {
            case GET_BOOST:
                viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_boost_now);
                SellingMessages sellingMessages = DashBoardUtils.getInstance(CrushDashBoardActivity.this).readMessageFromDB(IAppConstant.SellingMessageType.BOOST_CRUSH);
                viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(sellingMessages.getMessage());
                // This listener replaces any listener set by updateEmptyView, so a tap goes
                // straight to the boost purchase screen under request 115.
                viewContainerEmptyProfiles.mTvMoreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildAndSendGASwrveEvents("MCS_GetBoost_Tap");
                        WooApplication.sendFirebaseEvent("Me_CrushSection_GetBoost_Tap");
                        startActivityForResult(DashBoardUtils.getInstance(CrushDashBoardActivity.this).getBuyBoostActivityIntent(CrushDashBoardActivity.this, "CRUSH"), 115);
                    }
                });
                boosted = true;
                break;
            case ACTIVATE_BOOST:
                viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_activate_boost);
                viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.label_desc_boost_not_activated);
                viewContainerEmptyProfiles.mTvMoreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOnline(mCLBaseLayout, true, false)) {
                            wooLoader.show();
                            // On success the panel is redrawn from the refreshed boost state. On
                            // failure the loader is hidden and a toast is shown, and the panel
                            // stays as it was.
                            mMeController.makeApiCallToActivateBoost(SharedPreferenceUtil.getInstance().getWooUserId(CrushDashBoardActivity.this), new DataResponseListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    wooLoader.hide();
                                    checkBoostAvailability();
                                }

                                @Override
                                public void onFailure(int code, Object o, String s) {
                                    wooLoader.hide();
                                    Toast.makeText(CrushDashBoardActivity.this, "Some error occurred while activating BOOST, please try later", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            case BOOSTED:
                // In the BOOSTED state the button is hidden and only the description changes.
                viewContainerEmptyProfiles.mTvMoreInfo.setVisibility(View.INVISIBLE);
                viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.label_desc_crush_section_boost_activated);
                break;
            case PENDING:
                viewContainerEmptyProfiles.mTvMoreInfo.setText(R.string.btn_label_boost_now);
                viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.message_pending_transaction_common);
                viewContainerEmptyProfiles.mTvMoreInfo.setEnabled(false);
                break;
            default:
                break;
        }
        // The boost variant of the dummy image is chosen only in the GET_BOOST state.
        updateDummyProfiles(boosted);
    }

    /**
     * Shows dummy art of the other gender. A MALE user sees female art; anyone else, including a
     * user with no stored gender, sees male art. boosted picks the boost variant of either.
     */
    private void updateDummyProfiles(Boolean boosted) {
        String userGender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(CrushDashBoardActivity.this);
        if (userGender != null && userGender.equals("MALE")) {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(boosted ? R.drawable.ic_me_empty_female_boost : R.drawable.ic_me_empty_female);
        } else {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(boosted ? R.drawable.ic_me_empty_male_boost : R.drawable.ic_me_empty_male);
        }
    }

    /**
     * Dispatches on the type that updateEmptyView stored as the button tag. The tag must be the
     * exact name of a SellingMessageType constant, or valueOf throws.
     */
    View.OnClickListener actionButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IAppConstant.SellingMessageType sellingMessageType = IAppConstant.SellingMessageType.valueOf((String) v.getTag());
            switch (sellingMessageType) {
                case BOOST_CRUSH:
                    buildAndSendGASwrveEvents("MCS_GetBoost_Tap");
                    // Purchase screens are started under request 115, whose result
                    // onActivityResult handles.
                    startActivityForResult(DashBoardUtils.getInstance(CrushDashBoardActivity.this).getBuyBoostActivityIntent(CrushDashBoardActivity.this, "CRUSH"), 115);
                    break;
                case CRUSH:
                    buildAndSendGASwrveEvents("MCS_GetCrush_Tap");
                    startActivityForResult(DashBoardUtils.getInstance(CrushDashBoardActivity.this).getBuyCrushActivityIntent(CrushDashBoardActivity.this, "CRUSH"), 115);
                    break;
                case BOOST_ME:
                    if (isOnline(mCLBaseLayout, true, false)) {
                        wooLoader.show();
                        // After a successful activation the whole panel is rebuilt from the
                        // purchase states. A failure only shows a toast.
                        mMeController.makeApiCallToActivateBoost(SharedPreferenceUtil.getInstance().getWooUserId(CrushDashBoardActivity.this), new DataResponseListener() {
                            @Override
                            public void onSuccess(Object o) {
                                wooLoader.hide();
                                updateEmptyView();
                            }

                            @Override
                            public void onFailure(int code, Object o, String s) {
                                wooLoader.hide();
                                Toast.makeText(CrushDashBoardActivity.this, "Some error occurred while activating BOOST, please try later", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                case SEND_CRUSH:
                    // SEND_CRUSH closes this screen with RESULT_OK, so the calling screen receives
                    // a positive result.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private void setUpRecyclerView() {
        // A grid with span count 1 gives a single column. The same span is passed to
        // updateSpanCount at the end of this method.
        GridLayoutManager layoutManager = new GridLayoutManager(CrushDashBoardActivity.this, 1);
        mRvCrushDashBoard.setLayoutManager(layoutManager);
        mAdapterCrushDashboard = new AdapterCrushDashboard(this, this);
        mRvCrushDashBoard.setAdapter(mAdapterCrushDashboard);

        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(mRvCrushDashBoard);

        // Sticky headers come from the adapter. The observer below invalidates the cached headers
        // when the adapter reports a full data change.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapterCrushDashboard);
        mRvCrushDashBoard.addItemDecoration(headersDecor);

        // Only onChanged is overridden, so headers are recomputed on whole-data changes and not on
        // item-range notifications.
        mAdapterCrushDashboard.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        mRvCrushDashBoard.addOnScrollListener(crushScrollListener);
        StickyRecyclerViewConstants.updateSpanCount(1);
    }

    //Loads more profiles from DB when the list is scrolled close to its end
    RecyclerView.OnScrollListener crushScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isLoadingProfiles)
                return;
            mOnScreenVisibleProfilesCount = recyclerView.getChildCount();
            mCurrentlyLoadedProfilesCount = mRecyclerViewHelper.getItemCount();
            mFirstVisibleProfilePosition = mRecyclerViewHelper.findFirstVisibleItemPosition();
            Logs.d(TAG, "\nmOnScreenVisibleProfilesCount: " + mOnScreenVisibleProfilesCount);
            Logs.d(TAG, "mCurrentlyLoadedProfilesCount: " + mCurrentlyLoadedProfilesCount);
            Logs.d(TAG, "mFirstVisibleProfilePosition: " + mFirstVisibleProfilePosition);
            Logs.d(TAG, "(mCurrentlyLoadedProfilesCount - mOnScreenVisibleProfilesCount) : " + (mCurrentlyLoadedProfilesCount - mOnScreenVisibleProfilesCount));
            Logs.d(TAG, "(mFirstVisibleProfilePosition + visibleThreshold) : " + (mFirstVisibleProfilePosition + 4));

            int visibleThreshold = 4;
            // Rows not yet on screen are loaded count minus visible count. A load starts when that
            // falls below the first visible position plus four. For example, 20 loaded, 5 visible
            // and first visible 12 gives 15 < 16, so a load starts.
            if (!isLoadingProfilesFromDbInProgress && (mCurrentlyLoadedProfilesCount - mOnScreenVisibleProfilesCount) < (mFirstVisibleProfilePosition + visibleThreshold)) {
                Logs.d(TAG, "--- Loading More REAL Profiles ---");
                // The flag is set before loading so that scroll events during the load start no
                // second load; loadCrushProfilesFromDb clears it at the end.
                isLoadingProfilesFromDbInProgress = true;
                loadCrushProfilesFromDb();
            }
        }
    };

    /**
     * Opens the detail profile screen for the clicked crush profile.
     *
     * @param dataDashboard
     */
    private void openDetailProfileScreen(Dashboard dataDashboard) {

        // Stored so onActivityResult can drop this profile from the viewed list after an action.
        mSelectedWooId = dataDashboard.getUserWooId();

        Intent setWithSelectedTypeIntent = new Intent(CrushDashBoardActivity.this, DetailProfileActivity.class);
        setWithSelectedTypeIntent.putExtra("detail_from_crush_dashboard", true);
        setWithSelectedTypeIntent.putExtra("userWooId", dataDashboard.getUserWooId());

        buildAndSendGASwrveEvents("MCS_UserTile_Tap");
        WooApplication.sendFirebaseEvent("Me_CrushSection_UserTile_Tap");

        // A crop url is added only for a non-empty image url. Without one, the detail screen gets
        // no profileImage extra.
        if (dataDashboard.getImageURL() != null && !dataDashboard.getImageURL().equalsIgnoreCase("")) {
            //compute the width and height required in the API
            int width = getResources().getDimensionPixelOffset(R.dimen.dimen_crushes_profile_pic);
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_crushes_profile_pic);

            // The height is scaled by the stored deck height-to-width ratio. For example, 300 px
            // with a 600 wide, 900 high deck gives 300 * 900 / 600 = 450. A stored width of 0
            // skips the scaling and the division.
            if (SharedPreferenceUtil.getInstance().getSwipeDeckWidth(this) != 0) {
                height = (height * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(this)) / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(this);
            }


            try {
                // The source image url is URL-encoded as the last query parameter. UTF-8 is a
                // charset every Java platform supports, so encode does not throw here.
                setWithSelectedTypeIntent.putExtra("profileImage", WooUtility.imageServer("images.example") + "image/crop/?width=" + width + "&height=" + height + "&url=" + URLEncoder.encode(dataDashboard.getImageURL(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Add required Data
        setWithSelectedTypeIntent.putExtra("name", dataDashboard.getFirstName());
        setWithSelectedTypeIntent.putExtra("age", dataDashboard.getAge());
        setWithSelectedTypeIntent.putExtra("diaspora_location", dataDashboard.getDiasporaLocation());
        setWithSelectedTypeIntent.putExtra("hideBottomBar", false);
        // Request 111 routes the result to the detail-profile branch of onActivityResult.
        startActivityForResult(setWithSelectedTypeIntent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111:
                // Any result code other than 107, 104, 209 and 102 only refreshes the adapter from
                // the database, and only when crush rows remain. Those four codes take the action
                // path below.
                if (resultCode != 107 && resultCode != 104 && resultCode != 209 && resultCode != 102) {
                    final List<Dashboard> crushes = MeController.getInstance(this).getAllDashboardProfilesForType(IAppConstant.DashboardType.CRUSH);
                    if (crushes.size() > 0) mAdapterCrushDashboard.updateAll(crushes);
                } else {
                    boolean isLikeResult = false;
                    //send like or decline profile
                    if (data != null) {
                        DiscoverUserInfoDto discoverUserInfoDto;
                        discoverUserInfoDto = data.getParcelableExtra("USER:DTO");

                        EnumUtility.MatchFrom matchFromValue = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                        // The int extra is matched against five MatchOverlayScreen values.
                        // Anything else, including a missing extra, stays DISCOVERY.
                        int matchOverlayScreen = data.getIntExtra("matchOverlayScreen", 0);
                        EnumUtility.MatchOverlayScreen matchOverlayScreenValue = EnumUtility.MatchOverlayScreen.DISCOVERY;

                        if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.CRUSHED_ME.getValue()) {
                            matchOverlayScreenValue = EnumUtility.MatchOverlayScreen.CRUSHED_ME;
                        } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.LIKED_ME.getValue()) {
                            matchOverlayScreenValue = EnumUtility.MatchOverlayScreen.LIKED_ME;
                        } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION.getValue()) {
                            matchOverlayScreenValue = EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION;
                        } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES.getValue()) {
                            matchOverlayScreenValue = EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
                        } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.VISITOR.getValue()) {
                            matchOverlayScreenValue = EnumUtility.MatchOverlayScreen.VISITOR;
                        }

                        if (discoverUserInfoDto != null) {
                            // isLike true resends a like. Otherwise a match response from the
                            // detail screen shows the match overlay, and failing that, a DTO
                            // marked as liked creates a match.
                            isLikeResult = data.getBooleanExtra("isLike", false);
                            DiscoverManager discoverManager = new DiscoverManager(CrushDashBoardActivity.this);
                            if (isLikeResult) {
                                discoverManager.likeOrPassProfile(true, discoverUserInfoDto, discoverUserInfoDto.getWooId() + "", matchFromValue, matchOverlayScreenValue);
                            } else {
                                MatchedUserResponse matchResponse = null;
                                if (data != null)
                                    matchResponse = data.getParcelableExtra("matchResponse");
                                if (matchResponse != null) {
                                    discoverManager.getMatchDataAndShowMatchOverlay(matchResponse, matchFromValue, true, matchOverlayScreenValue, EnumUtility.MatchOverlaySource.ANSWER, null, null);
                                } else if (discoverUserInfoDto.isLike()) {
                                    discoverManager.createMatchAndShowMatchOverlay(discoverUserInfoDto, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, EnumUtility.MatchOverlayScreen.DISCOVERY, EnumUtility.MatchOverlaySource.QNALIKE, EnumUtility.PendingAPICallType.LIKE_AN_ANSWER_CALL, null, null, null, null, null);
                                }
                            }
                        }
                    }
                    if (mSelectedWooId != null && mBoundedProfilesList.contains(mSelectedWooId)) {
                        mBoundedProfilesList.remove(mSelectedWooId);
                    }
                    //Delete like or skipping profile from DB.
                    if (mSelectedCrushedPosition < mAdapterCrushDashboard.getItemCount()
                            && mAdapterCrushDashboard.getItem(mSelectedCrushedPosition).isValid()) {
                        if (isLikeResult) {
                            mMeController.deleteAProfileFromDashboardOtherThanHaveLiked(mAdapterCrushDashboard.getItem(mSelectedCrushedPosition).getUserWooId());
                        } else {
                            mMeController.deleteAProfileFromDashboardOnTheBasisOfWooId(mAdapterCrushDashboard.getItem(mSelectedCrushedPosition).getUserWooId());
                        }
                    }
                    deleteProfileFromDBAndRefreshUI();
                }
                break;
            case 115:
                // Cancel does nothing. Codes 232, 233 and 244 open a follow-up purchase screen
                // under the same request 115, so its result comes back to this branch.
                if (resultCode == RESULT_CANCELED) {
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                    return;
                } else if (resultCode == 232) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyCrushActivityIntent(CrushDashBoardActivity.this, "CRUSH"), 115);
                    return;
                } else if (resultCode == 233) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(CrushDashBoardActivity.this, "BRAND_CARD"), 115);
                    return;
                } else if (resultCode == 244) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(CrushDashBoardActivity.this, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                    return;
                }
                // Otherwise the transaction status detached from data decides: SUCCESS closes this
                // screen, and either pending status redraws the empty panel. Any other status
                // leaves the screen unchanged.
                PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                switch (transactionStatus) {
                    case SUCCESS:
                        finish();
                        break;
                    case PENDING_PG:
                    case PENDING_WOO_SERVER:
                        updateEmptyView();
                        break;
                    default:
                        break;
                }
        }
    }


    private void deleteProfileFromDBAndRefreshUI() {
        Logs.d(TAG, "$$$$$$$ onActivityResult called --- delete from database --- ");
        // If the tapped row's object is no longer valid, the adapter is reloaded with every crush
        // row from the database. If it is still valid, only that position is removed. A position
        // past the end changes nothing.
        if (mSelectedCrushedPosition < mAdapterCrushDashboard.getItemCount() &&
                !mAdapterCrushDashboard.getItem(mSelectedCrushedPosition).isValid()) {
            // The flag blocks scroll-triggered loads while the reload replaces the adapter data.
            isLoadingProfilesFromDbInProgress = true;
            Logs.d(TAG, "$$$$$$$ Object at given position is INVALID, hence reloading data once again ---");
            ArrayList<Dashboard> profiles = mMeController.getAllDashboardProfilesForType(IAppConstant.DashboardType.CRUSH);
            mAdapterCrushDashboard.reloadData(profiles);
            isLoadingProfilesFromDbInProgress = false;
        } else if (mSelectedCrushedPosition < mAdapterCrushDashboard.getItemCount()) {
            Logs.d(TAG, "$$$$$$$ Removing Object at given position from Adapter as it is still VALID and notifying adapter about dataSet changed---");
            mAdapterCrushDashboard.removeObjectAtPosition(mSelectedCrushedPosition);
        }

        // Reached after every like, skip or detail action, so the last removed row brings up the
        // empty panel.
        if (mAdapterCrushDashboard.getItemCount() == 0) {
            updateEmptyView();
        }
    }


    @Override
    public void showSnackBar(int messageResID) {
        // Anchored on the base coordinator layout, which is also the view passed to isOnline for
        // boost activation.
        Snackbar snack = Snackbar.make(mCLBaseLayout, messageResID, Snackbar.LENGTH_SHORT);
        snack.show();
    }

    /**
     * 1) Set Tool bar
     * 2) Update status bar colour on devices newer than KitKat.
     */
    void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(getString(R.string.label_crush));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            // The system-bar background flag must be set and translucent status cleared for the
            // status bar colour to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow finishes the screen without setting a result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProfileBind(String currentProfileWooId, Dashboard profileBound) {
        // Null or empty ids and the id "1111" are ignored. Otherwise an unviewed profile is
        // recorded once, because later binds of the same id find it in the list.
        if (currentProfileWooId == null || "".equals(currentProfileWooId) || currentProfileWooId.equals("1111")) {
            Logs.d(TAG, "*** INVALID wooId or Expired Dashboard Profile, return *** >> WooId : " + currentProfileWooId);
            return;
        } else if (!profileBound.isViewed() && !mBoundedProfilesList.contains(currentProfileWooId)) {
            Logs.d(TAG, "** Updating profile viewed status for : " + currentProfileWooId);
            mBoundedProfilesList.add(currentProfileWooId);
        } else {
            Logs.d(TAG, "-- Profiles is already viewed : " + currentProfileWooId);
        }
    }

    @Override
    protected void onDestroy() {
        // Marks the collected ids as seen in the local database, then reports them to the server
        // before the activity is destroyed.
        mDashBoardUtils.updateSeenStatusForDashBoard(mBoundedProfilesList, IAppConstant.DashboardType.CRUSH);
        passAllBoundedProfileInfoToServer();
        super.onDestroy();
    }

    private void passAllBoundedProfileInfoToServer() {
        // With no collected ids nothing is sent. Otherwise the ids go as a JSON array of strings,
        // for example ["a1","b2"], with the current user's woo id.
        if (mBoundedProfilesList.size() > 0) {
            JSONArray profilesArray = new JSONArray(mBoundedProfilesList);
            mMeController.submitViewedDashboardProfilesInfo(SharedPreferenceUtil.getInstance().getWooUserId(this), profilesArray, null);
        }
    }

    /**
     * method to build the GA and Swrve event string, and sending the GA and Swrve events
     *
     * @param eventAction string parameter based on which GA & Swrve string event is built
     */
    private void buildAndSendGASwrveEvents(String eventAction) {
        // Example: "MCS_UserTile_Tap" builds 3-MeSection.Me_CrushSection.MCS_UserTile_Tap, sent
        // with the screen name Me_CrushSection. Clearing the buffer first keeps earlier events
        // from leaking into the name.
        eventName.setLength(0);
        eventName.append(stringSection).append(eventSeparator).append(screenName).append(eventSeparator).append(eventAction);
        WooApplication.sendSwrveGAEvent(screenName, eventName.toString());
    }

    /**
     * Holds the views of the inflated empty-state layout. The constructor binds its four fields by
     * id from the given view.
     */
    static class ViewContainerEmptyProfiles {
        @BindView(R.id.ivDummyProfiles)
        ImageView ivDummyProfilesBoost;
        @BindView(R.id.tvEmptyTitle)
        TextView tvEmptyProfilesTitle;
        @BindView(R.id.tvEmptyDesc)
        TextView tvEmptyProfilesDesc;
        @BindView(R.id.tvMoreInfo)
        TextView mTvMoreInfo;

        public ViewContainerEmptyProfiles(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
