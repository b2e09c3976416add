/*
 * Shows the profiles the current user has liked, read from live Realm queries: a non-expired list
 * and, for paid female users or free users with the expiry section enabled, an expiring/expired
 * list. onCreate binds views, initializeSetup reads paid status, gender and preferences, and
 * loadUiDependingOnUserPaidStatus loads the lists, picks a top-of-screen or centre message and
 * builds the adapters and grid. Realm change listeners keep two placeholder Dashboard rows (the
 * expiry section row and a footer row) in step by inserting or deleting them in Realm, and the
 * adapter then shows them. Card actions (pass, like, crush, open) call DiscoverManager or
 * DiscoverController and then delete the profile from every dashboard after a short delay, while
 * purchase and detail screens report back through request codes in onActivityResult. onDestroy
 * detaches listeners, marks bound profiles as seen and deletes the placeholder rows.
 */
package com.jalvovan.woo.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.me.AdapterExpiredSectionForFreeUser;
import com.jalvovan.woo.adapter.me.AdapterExpiredSectionProfiles;
import com.jalvovan.woo.adapter.me.AdapterSkippedAndHaveLikedProfileDashboardNew;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CustomGridLayoutManager;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.listener.IAdapterExpiredSectionProfiles;
import com.jalvovan.woo.listener.OnExpiredBundledProfileClickListener;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.listener.OnTopSellingMessageActionClickListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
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
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click, bind, bundled-expired-click and selling-message listener for its own
 * adapters, which receive `this` and call back into the methods below. The three protected getters
 * are the only points a subclass changes to list a different dashboard with the same flow.
 */
public class ActivityLikedProfilesDashboard extends BaseActivity implements OnProfileViewClickListener, OnProfileViewBindListener, OnExpiredBundledProfileClickListener, OnTopSellingMessageActionClickListener {


    private static final String TAG = ActivityLikedProfilesDashboard.class.getSimpleName();
    /**
     * Used as the analytics screen name and inside built event names, e.g. the Firebase landing
     * event becomes "Me_HaveLikedProfiles_Landing".
     */
    private static final String screenNameHaveLikedProfiles = "Me_HaveLikedProfiles";
    private static final String stringSection = "3-MeSection";
    private static final String eventSeparator = ".";
    /**
     * Static and reused: buildAndSendGASwrveEvents clears it before every append, so it carries
     * nothing between calls, but all instances share it and calls are expected on the main thread.
     */
    private static final StringBuilder eventName = new StringBuilder();

    /**
     * Placeholder-row kinds for insertDummyDashboardOfType and deleteDummyDashboardForType; ALL is
     * handled only by the delete method, where it also clears dummyHeaderTopSelling.
     */
    private static final int DUMMY_DASHBOARD_EXPIRY = 1;
    private static final int DUMMY_DASHBOARD_FOOTER = 2;
    private static final int DUMMY_DASHBOARD_ALL = 3;

    /**
     * Restricts the int parameters above to the three constants; SOURCE retention means only lint
     * checks it and nothing is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DUMMY_DASHBOARD_EXPIRY, DUMMY_DASHBOARD_FOOTER, DUMMY_DASHBOARD_ALL})
    @interface DummyDashboardType {
    }

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;
    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvLoadingProfiles)
    TextView tvLoadingProfiles;
    @BindView(R.id.floatingScrollToTop)
    CardView viewFloatingScrollToTop;
    @BindView(R.id.tvScrollToTop)
    TextView tvScrollToTop;
    /**
     * Wrapper around a RecyclerView; scroll listeners are added to the inner view obtained through
     * getRecyclerView().
     */
    @BindView(R.id.rvProfiles)
    RealmRecyclerViewUpdated rvProfiles;
    /**
     * Inflated at most once, lazily, by showMessageAtCenterOfScreen; a ViewStub cannot be inflated
     * twice, hence the null check on viewContainerEmptyProfiles there.
     */
    @BindView(R.id.vsEmptyContainer)
    ViewStub vsEmptyContainer;
    @BindView(R.id.containerMessage)
    LinearLayout containerMessage;
    @BindView(R.id.tvSellingMessage)
    TextView tvSellingMessage;
    @BindView(R.id.btnAction)
    TextView btnAction;
    @BindView(R.id.viewTrainingExpiredProfiles)
    CardView viewTrainingExpiredProfiles;
    @BindView(R.id.tvExpiryTrainingDesc)
    TextView tvExpiryTrainingDesc;
    @BindView(R.id.tvExpiryTrainingAction)
    TextView tvExpiryTrainingAction;
    /**
     * Made visible only for female users while the training card shows, with a no-op click
     * listener so taps on it are consumed; trainingViewActionListener hides it again.
     */
    @BindView(R.id.dummyView)
    View dummyView;
    /**
     * The last button set up by handleActionButtonClick, either the top ribbon's btnAction or the
     * empty view's tvMoreInfo.
     */
    TextView btnCTA;

    /**
     * Null until the empty-state stub is first inflated.
     */
    ViewContainerEmptyProfiles viewContainerEmptyProfiles;

    private GridLayoutManager mGridLayoutManager;
    private DashBoardUtils mDashBoardUtils;
    private SharedPreferenceUtil mSharedPreferenceUtils;
    /**
     * Scratch value written on every span-size lookup; it holds nothing useful between calls.
     */
    private String dashBoardWooId;
    private String mWooId;
    /**
     * Copies of the crush-click arguments, kept so sendCrush can use them after the detail screen
     * returns a result.
     */
    private boolean isDelayedCrushAnimationRequired = false;
    private boolean isFromExpiredSection = false;
    /**
     * Scratch result of the span-size lookup, overwritten on every call.
     */
    private int calculatedSpanSize;

    /**
     * Paid status and section flags are read once in initializeSetup; a successful purchase calls
     * recreate(), which reads them again. For paid users isShowExpirySection and
     * isShowMaskedProfiles stay false.
     */
    private boolean isPaidUser;
    private boolean isPendingTransaction;
    private boolean isFemaleUser;
    private boolean isShowExpirySection;
    private boolean isShowMaskedProfiles;
    /**
     * Placeholder rows written to Realm; a non-null field means the row is taken to be present.
     * expiredDashboard uses userWooId "1111" and dummyFooterDashboard "1112".
     */
    private Dashboard expiredDashboard;
    private Dashboard dummyHeaderTopSelling;
    private Dashboard dummyFooterDashboard;
    /**
     * Live Realm results: mProfilesList feeds the main adapter and includes placeholder rows;
     * mExpiredSoonProfilesList is null whenever the expiry section does not apply.
     */
    private RealmResults<Dashboard> mProfilesList;
    private RealmResults<Dashboard> mExpiredSoonProfilesList;

    private AdapterSkippedAndHaveLikedProfileDashboardNew mAdapterHaveLikedProfilesDashboardNew;
    /**
     * AdapterExpiredSectionProfiles for paid users, AdapterExpiredSectionForFreeUser for free
     * users, null with no expiry section; call sites cast it to the concrete type they need.
     */
    private IAdapterExpiredSectionProfiles adapterExpiredSectionProfiles;
    /**
     * Cut-off handed to the Realm queries; 0 when there is no expiry section, otherwise the value
     * from WooUtility.getExpiringProfilesThresholdInMillis().
     */
    private long expiryTimeStampThreshold;

    /**
     * Floating-bubble state: isHidingBubbleInProgress blocks a second hide animation, and
     * isScrollToTopRequired makes the end of the hide animation scroll to position 0.
     */
    private boolean isFloatingViewVisible;
    private boolean isHidingBubbleInProgress;
    private boolean isTrainingViewVisible;
    private boolean isScrollToTopRequired;
    /**
     * Picks between the "locked profile tap" and "CTA tap" analytics names; set before an action
     * is replayed from a card tap and reset after every action.
     */
    private boolean isProfileViewClicked;
    /**
     * Measured in pre-draw listeners and used as the slide distance for the bubble and
     * training-card animations.
     */
    private int mFloatingViewHeight;
    private int mTrainingViewHeight;
    /**
     * Top message shown to free users who have locked profiles; taps on locked or free-unmasked
     * cards replay its action. Set to null while a transaction is pending, which makes those taps
     * do nothing.
     */
    private SellingMessages mTopSellingMessage;
    private MeController mMeController;
    private DiscoverManager mDiscoverManager;
    private DiscoverController mDiscoverController;
    private Handler mHandler;
    /**
     * userWooIds of unviewed profiles bound on screen, each added once; handed to
     * updateSeenStatusForDashBoard in onDestroy.
     */
    private ArrayList<String> mBoundedProfilesList;
    private Realm realm;
    /**
     * Posted 7000 ms after the bubble slides in; clearHandlerFromBubbleRunnable cancels it and
     * sets this field to null.
     */
    private Runnable hideFloatingBubbleRunnable = new HideFloatingBubbleRunnable();
    /**
     * Held in a field because SharedPreferences keeps its change listeners in a weak map; only
     * registered for paid users.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    /**
     * Shared by every call-to-action button; the message type stored in the view tag by
     * handleActionButtonClick picks the branch. Same branches as respondToAction, except the crush
     * branch here logs no analytics events.
     */
    View.OnClickListener actionButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null)
                return;

            // The tag comes from handleActionButtonClick; a view without one ends the click with
            // only a log line.
            IAppConstant.SellingMessageType sellingMessageType = (IAppConstant.SellingMessageType) view.getTag();
            if (sellingMessageType == null) {
                Logs.e(TAG, "Selling message type seems to be null, do nothing...");
                return;
            }

            switch (sellingMessageType) {
                case SUBS_LIKED_PROFILES:
                    buildAndSendGASwrveEvents(isProfileViewClicked ? "MHLP_LockedProfileTap" : "MHLP_GetWP_Tap");

                    WooApplication.logEventsOnMixPanel(isProfileViewClicked ? "HaveLiked_locked_WP" : "HaveLiked_WP_cta");

                    // Request code 115 is handled in onActivityResult, which chains further
                    // purchase screens or applies the transaction status.
                    startActivityForResult(mDashBoardUtils.getBuySubsActivityIntent(ActivityLikedProfilesDashboard.this, "LIKED_PROFILES", IAppConstant.PurchaseType.WOOPLUS), 115);
                    break;
                case DISCOVER_LIKED_PROFILES:
                    // The caller gets RESULT_OK and this screen closes; nothing else happens here.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case CRUSH_LIKED_PROFILES:
                    startActivityForResult(mDashBoardUtils.getBuyCrushActivityIntent(ActivityLikedProfilesDashboard.this, "LIKED_PROFILES"), 115);
                    break;
            }
            // Reset so the next button press counts as a CTA tap unless a card tap sets the flag
            // again.
            isProfileViewClicked = false;

        }
    };
    /**
     * Profile and view holder of the card last opened or crushed, kept across the detail-screen
     * round trip and cleared by clearProfileHolderReferences.
     */
    private Dashboard unManagedProfile;
    private RecyclerView.ViewHolder mRealmViewHolder;
    /**
     * Free-user expiry data: two live queries concatenated into mergedRealmResultsList, expiring
     * rows first and then expired rows, for AdapterExpiredSectionForFreeUser.
     */
    private RealmResults<Dashboard> expiringOnlyProfilesList;
    private RealmResults<Dashboard> expiredOnlyProfilesList;
    private ArrayList<Dashboard> mergedRealmResultsList;
    RealmChangeListener expiringOnlyProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> dashboards) {
            // Clearing before re-adding keeps the order expiring-then-expired and drops deleted
            // rows; appending alone would duplicate every row still present.
            mergedRealmResultsList.clear();
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);

            // The adapter stays null until setUpRecyclerView runs, so a change arriving earlier
            // only rebuilds the list.
            if (adapterExpiredSectionProfiles != null) {
                ((AdapterExpiredSectionForFreeUser) adapterExpiredSectionProfiles).updateProfilesList(mergedRealmResultsList);
            }
        }
    };

    RealmChangeListener expiredOnlyProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> dashboards) {
            mergedRealmResultsList.clear();
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);

            if (adapterExpiredSectionProfiles != null) {
                ((AdapterExpiredSectionForFreeUser) adapterExpiredSectionProfiles).updateProfilesList(mergedRealmResultsList);
            }
        }
    };

    /**
     * Keeps the expiry-section placeholder row in step with the expiring/expired query: removes it
     * when the query becomes empty and adds it the first time a row appears.
     */
    RealmChangeListener expiredProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {

        @Override
        public void onChange(RealmResults<Dashboard> dashboards) {

            // Below case is the case where an expired profile just got expired and we need to show above expired UI to the user
            // OR some of the expired liked me profiles might have been liked/matched from outside, hence need to remove expired header need to be deleted from the dashboard profiles RV (and obviously from DB)
            if (dashboards.size() == 0) {
                Logs.d(TAG, "*** No more Expired profiles in the dashboard, removing Dummy expired Dashboard if any **");
                // Detached first so later changes to this query are ignored; within this activity
                // instance it is not attached again, so the section is not rebuilt.
                removeExpiredProfilesListener();
                // The delete is posted 10 ms later instead of running inside this callback, and
                // the adapter refresh follows 300 ms after the delete.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteDummyDashboardForType(DUMMY_DASHBOARD_EXPIRY);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An empty adapter is not refreshed; the empty state is left to
                                // nonExpiredProfilesChangeListener.
                                if (mAdapterHaveLikedProfilesDashboardNew.getItemCount() > 0) {
                                    Logs.d(TAG, "** Notifying Data Set change for NON-Expired profiles ***");
                                    mAdapterHaveLikedProfilesDashboardNew.notifyDataSetChanged();
                                } else {
                                    Logs.d(TAG, "** since dashboard is empty, hence skipping notifyDataSetChanged **");
                                }
                            }
                        }, 300);
                    }
                }, 10);
            }
            // okay, we already got some expired profile
            else if (expiredDashboard != null) {
                Logs.d(TAG, "** We already have some expired profiles, hence don't need to do anything... " +
                        "expired profile will automatically be added in expired section ***");
            }
            //we are seeing an expired profile for the first time (a new expired profile), insert dummy dashboard into realm so that dashboard profiles RV can add the same
            else {
                Logs.d(TAG, "** We don't have any expired section yet, creating one expired section **");
                // Inserting the placeholder changes the main list, so the footer rule is checked
                // right after.
                insertDummyDashboardOfType(DUMMY_DASHBOARD_EXPIRY);
                handleDummyFooterViewIfNeeded();
            }
        }
    };

    /**
     * Registered only for paid users. The sizes include placeholder rows: 0 shows the empty state,
     * 1 checks the footer, and 3 with an expiry section and a footer deletes the footer, e.g.
     * expiry row plus footer row gives 2 and one new liked profile makes 3.
     */
    RealmChangeListener nonExpiredProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {

        @Override
        public void onChange(RealmResults<Dashboard> dashboards) {
            if (dashboards.size() == 0) {
                Logs.d(TAG, "*** No more NON-EXPIRED in the dashboard, showing empty profiles Dashboard to user ***");
                // Only paid users reach this listener, so the centre view shows the no-likes title
                // with a Discover button; the null message is not read on that path.
                showMessageAtCenterOfScreen(false, null);
            } else if (dashboards.size() == 1) {
                Logs.d(TAG, "--- since we have only 1 profile (that might be including expiredSectionProfile) left, " +
                        "need to check if footerView can be displayed...");
                handleDummyFooterViewIfNeeded();
            }
            // expired profiles are present
            else if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0 &&
                    dashboards.size() == 3 && dummyFooterDashboard != null) {
                Logs.d(TAG, "means we were displaying 2 DASHBOARD profiles (one ExpiredDashboard, second FooterDashboard and " +
                        "suddenly we got a new liked by me, so profiles list size becomes 3 and in that case, we need to delete dummyFooterView " +
                        "hence deleting the same");
                deleteDummyDashboardForType(DUMMY_DASHBOARD_FOOTER);
            }
        }
    };

    /**
     * The dashboard this screen lists; the skipped profiles dashboard reuses the screen.
     */
    protected IAppConstant.DashboardType getProfilesDashboardType() {
        return IAppConstant.DashboardType.LIKED_BY_ME_PROFILES;
    }

    /**
     * Dashboard type put on the unread-state broadcast in initializeSetup.
     */
    protected EnumUtility.DashboardType getUnreadStateDashboardType() {
        return EnumUtility.DashboardType.LIKED_BY_ME;
    }

    /**
     * Passed with every like, pass and crush so the match overlay knows which screen it came from.
     */
    protected EnumUtility.MatchOverlayScreen getMatchOverlayScreen() {
        return EnumUtility.MatchOverlayScreen.LIKED_BY_ME;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initializeSetup touches the toolbar and
        // loading views, and initializeSetup must set isPaidUser and the section flags before the
        // UI is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skipped_profile_dashboard);
        ButterKnife.bind(this);
        initializeSetup();
        loadUiDependingOnUserPaidStatus();
        buildAndSendGASwrveEvents("MHLP_Landing");
        WooApplication.sendFirebaseEvent(screenNameHaveLikedProfiles + "_Landing");
    }

    /**
     * Creates the handler and helpers, opens Realm and reads the user's state; every later step
     * reads the fields set here.
     */
    private void initializeSetup() {

        setUpToolBar();
        mHandler = new Handler();
        mBoundedProfilesList = new ArrayList<>();
        mMeController = MeController.getInstance(this);
        mDashBoardUtils = DashBoardUtils.getInstance(this);
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();
        mDiscoverManager = new DiscoverManager(this);
        mDiscoverController = DiscoverController.getInstance(getApplicationContext());
        realm = RealmConnectionManager.getInstance().getRealmInstance();
        isPaidUser = mDashBoardUtils.isSubsAvailable();
        // Compares the stored gender with FEMALE's string form; a missing or other value counts as
        // not female.
        isFemaleUser = WooUtility.Gender.FEMALE.toString().equals(mSharedPreferenceUtils.getUserGenderFromPrefernce(this));

        mWooId = mSharedPreferenceUtils.getWooUserId(this);
        // For paid users with the new-liked flag set, opening this screen clears the flag and
        // sends a local broadcast carrying the unread-state dashboard type, so listeners elsewhere
        // in the app can refresh unread state.
        if (isPaidUser && mSharedPreferenceUtils.doWeHaveNewLikedProfiles(this)) {
            mSharedPreferenceUtils.setFlagForNewLikedProfiles(this, false);
            Intent dashboardIntent = new Intent("dashboard_unread_state_change_listener");
            getUnreadStateDashboardType().attachTo(dashboardIntent);
            LocalBroadcastManager.getInstance(this).sendBroadcast(dashboardIntent);
        }

        if (isPaidUser) {
            // If a background load is already running, the spinner shows now; the preference
            // listener hides it when the flag turns false.
            if (mSharedPreferenceUtils.isLikedProfilesLoading(this)) showLoadingProfilesView();
            addPreferenceChangeListener();

        } else {
            // Free users' expiry-section and masked-profile visibility come from per-dashboard
            // preferences.
            isShowExpirySection = mSharedPreferenceUtils.isShowExpirySectionForDashboard(this, getProfilesDashboardType());
            isShowMaskedProfiles = mSharedPreferenceUtils.isShowMaskedProfileForDashboard(this, getProfilesDashboardType());
        }

        // Uses WooUtility.isFemaleUser rather than the isFemaleUser field to decide whether to
        // record the visit.
        if (WooUtility.isFemaleUser(this)) {
            mSharedPreferenceUtils.setFlagForLikedProfilesSectionVisit(this, true);
        }
    }

    /**
     * Listens to one key, "sp_key_is_liked_profiles_loading", in the "pref_woo" file; other keys
     * are ignored, and a null key (sent when preferences are cleared) is checked for first.
     */
    private void addPreferenceChangeListener() {
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key != null && key.equals("sp_key_is_liked_profiles_loading")) {
                    if (sharedPreferences.getBoolean(key, false)) {
                        showLoadingProfilesView();
                    } else {
                        hideLoadingProfilesView();
                    }
                }
            }
        };
        getSharedPreferences("pref_woo", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    private void removePreferenceChangeListener() {
        Logs.d(TAG, "*** removePreferenceChangeListener() called ***");
        getSharedPreferences("pref_woo", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    private void showLoadingProfilesView() {
        Logs.d(TAG, "*** showLoadingProfilesView() called ***");
        layoutLoading.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvLoadingProfiles.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once per load: hides the loading row, unregisters the listener so later flips are
     * ignored, then 500 ms later offers the scroll-to-top bubble if the list is not at the top.
     */
    private void hideLoadingProfilesView() {
        // The preference listener can fire while the activity is finishing, when view work must be
        // skipped.
        if (isFinishing()) return;
        Logs.d(TAG, "*** hideLoadingProfilesView() called ***");
        layoutLoading.setVisibility(View.GONE);
        removePreferenceChangeListener();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Checked again because the activity may be finishing by the time the 500 ms delay
                // ends.
                if (isFinishing()) return;
                if (mAdapterHaveLikedProfilesDashboardNew != null && mAdapterHaveLikedProfilesDashboardNew.getItemCount() > 0) {

                    GridLayoutManager layoutManager = (GridLayoutManager) rvProfiles.getLayoutManager();
                    Logs.d(TAG, "First visible position : " + layoutManager.findFirstVisibleItemPosition());
                    Logs.d(TAG, "First completely visible position : " + layoutManager.findFirstCompletelyVisibleItemPosition());
                    // Position 0 means the top row is at least partly visible, so the bubble
                    // appears only when it is scrolled out of view.
                    if (layoutManager.findFirstVisibleItemPosition() != 0) {
                        setUpFloatingScrollToTopView();
                    } else {
                        Logs.d(TAG, "--- We are at the top position... hence no need to show floating scrollToTop view ---");
                    }
                }

            }
        }, 500);
    }

    /**
     * Height is 0 before layout, so the view is set INVISIBLE (still laid out), and a one-shot
     * pre-draw listener reads the measured height before the slide-in starts.
     */
    private void setUpFloatingScrollToTopView() {
        Logs.d(TAG, "*** setUpFloatingScrollToTopView called ***");

        //make view first invisible and then check for it's height, then make it visible using slide in animation
        viewFloatingScrollToTop.setVisibility(View.INVISIBLE);
        viewFloatingScrollToTop.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                viewFloatingScrollToTop.getViewTreeObserver().removeOnPreDrawListener(this);
                mFloatingViewHeight = viewFloatingScrollToTop.getMeasuredHeight();
                showFloatingScrollToTopViewWithSlideInAnimation();
                // The click listener is attached only once the height is known, so a tap can
                // always run the hide animation with the right distance.
                tvScrollToTop.setOnClickListener(scrollToTopViewClickListener);

                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    private void showFloatingScrollToTopViewWithSlideInAnimation() {
        Logs.d(TAG, "*** showFloatingScrollToTopViewWithSlideInAnimation() called ***");
        // Starts one full height above its place and slides down over 500 ms with overshoot; the
        // scroll listener is added when the animation starts so a drag or upward scroll hides it,
        // and a timer hides it after 7000 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -mFloatingViewHeight, 0);
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator());
        viewFloatingScrollToTop.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                addRecyclerViewScrollListener();
                isFloatingViewVisible = true;
                viewFloatingScrollToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mHandler.postDelayed(hideFloatingBubbleRunnable, 7000);
    }

    /**
     * Slides the bubble up over 200 ms. The guard stops a second run while one is in progress; the
     * scroll listener and the timer are removed first so they cannot trigger another hide.
     */
    private void hideFloatingScrollToTopViewWithSlideInAnimation() {
        Logs.d(TAG, "*** hideFloatingScrollToTopViewWithSlideInAnimation() called ***");

        if (isHidingBubbleInProgress) {
            Logs.d(TAG, "** hideFloatingScrollToTopViewWithSlideInAnimation is already in progress, hence returning without doing anything...");
            return;
        }

        isHidingBubbleInProgress = true;
        removeProfilesScrollListener();
        clearHandlerFromBubbleRunnable();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -mFloatingViewHeight);
        animation.setDuration(200);
        animation.setInterpolator(new OvershootInterpolator());
        viewFloatingScrollToTop.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marked hidden at the start so isFloatingViewVisible is false during the
                // slide-out.
                isFloatingViewVisible = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewFloatingScrollToTop.setVisibility(View.GONE);
                isHidingBubbleInProgress = false;

                // The scroll starts only after the bubble is gone, and the flag is reset so a
                // timer or scroll hide does not scroll.
                if (isScrollToTopRequired) {
                    rvProfiles.smoothScrollToPosition(0);
                    isScrollToTopRequired = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void addRecyclerViewScrollListener() {
        Logs.d(TAG, "***  addRecyclerViewScrollListener() called ***");
        rvProfiles.getRecyclerView().addOnScrollListener(profilesScrollListener);
    }

    private void removeProfilesScrollListener() {
        Logs.d(TAG, "***  removeProfilesScrollListener() called ***");
        rvProfiles.getRecyclerView().removeOnScrollListener(profilesScrollListener);
    }

    /**
     * Nulls the field after cancelling, so later calls skip the cancel through the null check.
     */
    private void clearHandlerFromBubbleRunnable() {
        Logs.d(TAG, "*** clearHandlerFromBubbleRunnable() called ***");
        if (hideFloatingBubbleRunnable != null) {
            mHandler.removeCallbacks(hideFloatingBubbleRunnable);
            hideFloatingBubbleRunnable = null;
        }
    }

    /**
     * Toolbar without a title text; the title goes into tvScreenTitle instead.
     */
    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));

        // Init Screen title.
        tvScreenTitle.setText(R.string.label_profiles_likes_by_me);

        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags change before the colour.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    /**
     * Prepares the one-time training card that explains expiring profiles; it is measured first
     * and then slides in 500 ms later.
     */
    private void setUpTrainingViewForSoonExpiredProfiles() {
        if (isFemaleUser) {
            dummyView.setVisibility(View.VISIBLE);
            dummyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dummy touch to capture touch event
                }
            });
        }

        viewTrainingExpiredProfiles.setVisibility(View.INVISIBLE);

        // The number shown is the survival threshold minus the expiry threshold from preferences,
        // e.g. 72 and 48 give 24 in the formatted description.
        int expiryTrainingValue = mSharedPreferenceUtils.getDashboardSurvivalTimeThreshold(this) - mSharedPreferenceUtils.getDashboardExpiryTimeThreshold(this);
        tvExpiryTrainingDesc.setText(String.format(getString(R.string.label_expiry_training_description), expiryTrainingValue));

        // Same measure-then-animate pattern as the bubble: the card starts INVISIBLE so it has a
        // height when the pre-draw listener fires.
        viewTrainingExpiredProfiles.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewTrainingExpiredProfiles.getViewTreeObserver().removeOnPreDrawListener(this);
                mTrainingViewHeight = viewTrainingExpiredProfiles.getMeasuredHeight();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTrainingViewWithSlideInAnimation();
                        tvExpiryTrainingAction.setOnClickListener(trainingViewActionListener);
                    }
                }, 500);
                return true;
            }
        });
    }

    private void showTrainingViewWithSlideInAnimation() {
        // Slides down from one full height above over 500 ms; isTrainingViewVisible turns true at
        // the start, which makes back and card taps dismiss it.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -mTrainingViewHeight, 0);
        animation.setDuration(500);
        viewTrainingExpiredProfiles.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isTrainingViewVisible = true;
                viewTrainingExpiredProfiles.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * loadLikedProfiles must run first because the branches read mProfilesList and
     * mExpiredSoonProfilesList, and setUpRecyclerView runs last because it needs the lists and the
     * expiry-section adapter.
     */
    private void loadUiDependingOnUserPaidStatus() {

        loadLikedProfiles();

        if (isPaidUser) {
            containerMessage.setVisibility(View.GONE);
            if (mProfilesList.size() == 0) {
                showMessageAtCenterOfScreen(false, null);
            } else {
                // Paid users with profiles get the crush message in the top ribbon.
                showMessageAtTopOfScreen(false, MeController.getInstance(this).getSellingMessages(IAppConstant.SellingMessageType.CRUSH_LIKED_PROFILES));
            }
        } else {
            showLockedProfilesWithPrompt();
        }
        setUpRecyclerView();
    }

    /**
     * The count includes expiring rows. Pending and 0 shows a centre pending text; pending and
     * more shows a top pending text with no stored message, so card taps do nothing; not pending
     * and 0 shows a centre Discover message; not pending and more shows the top subscription
     * message and keeps it for card taps.
     */
    private void showLockedProfilesWithPrompt() {
        int totalProfilesCount = mProfilesList.size() + (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);
        //show this only if we have a pending buy subs transaction
        if (mDashBoardUtils.isPendingSubsProduct()) {
            if (totalProfilesCount == 0) {
                showMessageAtCenterOfScreen(true, null);
            } else {
                isPendingTransaction = true;
                mTopSellingMessage = null;
                showMessageAtTopOfScreen(true, null);
            }
        } else {
            if (totalProfilesCount == 0) {
                // We do not have any locked profiles, hence ask them to go to discover screen via center of screen message
                showMessageAtCenterOfScreen(false, MeController.getInstance(this).getSellingMessages(IAppConstant.SellingMessageType.DISCOVER_LIKED_PROFILES));
            } else {
                // We have some locked profiles, hence ask them to do buy woo plus subs via top of screen message
                SellingMessages sellingMessages = MeController.getInstance(this).getSellingMessages(IAppConstant.SellingMessageType.SUBS_LIKED_PROFILES);
                isPendingTransaction = false;
                mTopSellingMessage = sellingMessages;
                showMessageAtTopOfScreen(false, sellingMessages);
            }
        }
    }

    /**
     * The parameter isPendingTransaction shadows the field of the same name. A free user with no
     * message and no pending transaction gets only the image change, with the title and
     * description left as they were.
     */
    private void showMessageAtCenterOfScreen(boolean isPendingTransaction, SellingMessages sellingMessages) {
        if (viewContainerEmptyProfiles == null) {
            viewContainerEmptyProfiles = new ViewContainerEmptyProfiles(vsEmptyContainer.inflate());
        }
        // Female users see the male placeholder image and other users the female one.
        if (isFemaleUser) {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(R.drawable.ic_me_empty_male);
        } else {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(R.drawable.ic_me_empty_female);
        }
        // Hidden by default; handleActionButtonClick makes it visible again when a button is
        // needed.
        viewContainerEmptyProfiles.tvMoreInfo.setVisibility(View.INVISIBLE);
        if (isPaidUser) {
            //if the user is paid, then show them No likes message and also Open Discover Button
            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_liked_profiles);
            handleActionButtonClick(viewContainerEmptyProfiles.tvMoreInfo, IAppConstant.SellingMessageType.DISCOVER_LIKED_PROFILES);
        } else {
            if (isPendingTransaction) {
                viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.GONE);
                viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.message_pending_transaction_common);
            } else {
                if (sellingMessages != null) {
                    viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                    viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_liked_profiles);
                    viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(sellingMessages.getMessage());
                    // valueOf throws IllegalArgumentException if the stored type string matches no
                    // constant of SellingMessageType.
                    handleActionButtonClick(viewContainerEmptyProfiles.tvMoreInfo, IAppConstant.SellingMessageType.valueOf(sellingMessages.getMessageType()));
                }
            }
        }
    }

    /**
     * Shows the top ribbon; the action button stays hidden unless the message has a type, and a
     * pending transaction shows only its fixed text.
     */
    private void showMessageAtTopOfScreen(boolean isPendingTransaction, SellingMessages sellingMessages) {
        containerMessage.setVisibility(View.VISIBLE);
        btnAction.setVisibility(View.GONE);
        // in case of pending transaction, just show a small message
        if (isPendingTransaction) {
            tvSellingMessage.setText(R.string.message_pending_transaction_common);
        } else if (sellingMessages != null) {
            // show ribbon only if selling message is available
            tvSellingMessage.setText(sellingMessages.getMessage() != null ? sellingMessages.getMessage() : "");
            if (sellingMessages.getMessageType() != null) {
                btnAction.setVisibility(View.VISIBLE);
                handleActionButtonClick(btnAction, IAppConstant.SellingMessageType.valueOf(sellingMessages.getMessageType()));
            }
        }
    }

    /**
     * Makes the button visible, tags it with the type that actionButtonOnClickListener reads, sets
     * its label from the type and attaches the shared listener.
     */
    private void handleActionButtonClick(TextView btnCTA, IAppConstant.SellingMessageType sellingMessageType) {
        btnCTA.setVisibility(View.VISIBLE);
        btnCTA.setTag(sellingMessageType);
        this.btnCTA = btnCTA;
        btnCTA.setTag(sellingMessageType);
        switch (sellingMessageType) {
            case SUBS_LIKED_PROFILES:
                btnCTA.setText(R.string.btn_label_woo_plus_skipped_profiles);
                break;
            case DISCOVER_LIKED_PROFILES:
                btnCTA.setText(R.string.btn_label_discover_skipped_profiles);
                break;
            case CRUSH_LIKED_PROFILES:
                btnCTA.setText(R.string.label_title_get_crushes);
                break;
        }
        btnCTA.setOnClickListener(actionButtonOnClickListener);
    }

    /**
     * Placeholder timestamps are now plus 24 hours for the expiry row and now plus 12 hours for
     * the footer; getDummyDashboard also writes the row to Realm.
     */
    private void insertDummyDashboardOfType(@DummyDashboardType int dummyDashboardType) {
        switch (dummyDashboardType) {
            case DUMMY_DASHBOARD_EXPIRY:
                expiredDashboard = getDummyDashboard("1111", TimeUnit.HOURS.toMillis(24));
                break;
            case DUMMY_DASHBOARD_FOOTER:
                dummyFooterDashboard = getDummyDashboard("1112", TimeUnit.HOURS.toMillis(12));
                break;
        }
    }

    /**
     * EXPIRY deletes both placeholder ids and clears both fields, since the footer is only added
     * alongside an expiry section; FOOTER deletes only "1112"; ALL also clears
     * dummyHeaderTopSelling.
     */
    private void deleteDummyDashboardForType(@DummyDashboardType int dummyDashboardType) {
        Logs.d(TAG, "*** deleteDummyDashboardForType() called ***");

        switch (dummyDashboardType) {
            case DUMMY_DASHBOARD_EXPIRY:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> realmResults = realm.where(Dashboard.class).equalTo("userWooId", "1111").or().equalTo("userWooId", "1112").findAll();
                        // The size check skips deleteAllFromRealm when neither row is stored.
                        if (realmResults.size() > 0) {
                            realmResults.deleteAllFromRealm();
                        }
                    }
                });
                expiredDashboard = null;
                dummyFooterDashboard = null;
                break;
            case DUMMY_DASHBOARD_FOOTER:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> realmResults = realm.where(Dashboard.class).equalTo("userWooId", "1112").findAll();
                        if (realmResults.size() > 0) {
                            realmResults.deleteAllFromRealm();
                        }
                    }
                });
                dummyFooterDashboard = null;
                break;
            case DUMMY_DASHBOARD_ALL:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> realmResults = realm.where(Dashboard.class).equalTo("userWooId", "1111").or().equalTo("userWooId", "1112").findAll();
                        if (realmResults.size() > 0) {
                            realmResults.deleteAllFromRealm();
                        }
                    }
                });
                expiredDashboard = null;
                dummyFooterDashboard = null;
                dummyHeaderTopSelling = null;
                break;
        }

    }

    /**
     * Loads the expiring/expired query and adds the expiry placeholder when it has rows; returns
     * that row count, which loadLikedProfiles does not use.
     */
    private int getExpiredSoonProfilesIfAny(long expiringProfilesThresholdInMillis) {
        Logs.d(TAG, "Female User ::  trying to see if we have some soon expired profiles...");
        mExpiredSoonProfilesList = mMeController.getRealmResultsForExpiredProfilesOfType(getProfilesDashboardType(), expiringProfilesThresholdInMillis);

        if (mExpiredSoonProfilesList.size() > 0) {
            Logs.d(TAG, " $$$ WE DO HAVE EXPIRED PROFILES (Size: " + mExpiredSoonProfilesList.size() + "), hence inserting/updating dummy expired profile in the realm");
            insertDummyDashboardOfType(DUMMY_DASHBOARD_EXPIRY);
        } else {
            Logs.d(TAG, " $$$ We DO NOT HAVE EXPIRED PROFILES, hence doing nothing ...");
        }
        //whether or not we have the expiredProfiles, attach realm listener for keep observing the changes in expiry section
        mExpiredSoonProfilesList.addChangeListener(expiredProfilesChangeListener);

        // Free users also get separate expiring-only and expired-only queries; the expiring query
        // takes both the expiry threshold and the survival cut-off, the expired query takes the
        // survival cut-off.
        if (!isPaidUser) {
            long dashboardSurvivalTimeInMillisTillExpiryThreshold = WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
            expiringOnlyProfilesList = mMeController.getRealmResultsForExpiryOnlyProfilesOfType(getProfilesDashboardType(), expiryTimeStampThreshold, dashboardSurvivalTimeInMillisTillExpiryThreshold);
            expiredOnlyProfilesList = mMeController.getRealmResultsForExpiredOnlyProfilesOfType(getProfilesDashboardType(), dashboardSurvivalTimeInMillisTillExpiryThreshold);
            // Created on first use; the following calls append to whatever it already holds.
            if (mergedRealmResultsList == null) {
                mergedRealmResultsList = new ArrayList<>();
            }
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);
        }
        return mExpiredSoonProfilesList.size();
    }

    private void loadLikedProfiles() {
        Logs.d(TAG, "******** loadLikedProfiles() called ******* ");

        // Stays 0 when there is no expiry section, and that 0 is what the non-expiry query
        // receives.
        expiryTimeStampThreshold = 0l;
        // Paid female user and Free users (with expiry section visible) are kind of same case, they will always have an expiry section
        if (isPaidUser && isFemaleUser || (!isPaidUser && isShowExpirySection)) {
            expiryTimeStampThreshold = WooUtility.getExpiringProfilesThresholdInMillis();
            getExpiredSoonProfilesIfAny(expiryTimeStampThreshold);
        } else {
            // Clearing these makes setUpRecyclerView build the main adapter without an expiry
            // section.
            mExpiredSoonProfilesList = null;
            removeExpiredProfilesListener();
            adapterExpiredSectionProfiles  = null;
        }

        mProfilesList = mMeController.getRealmResultsForNonExpiryProfilesOfType(getProfilesDashboardType(), expiryTimeStampThreshold);
        Logs.d(TAG, "NonExpired - profileListSize : " + mProfilesList.size());
        if (isPaidUser) {
            // Only paid users get the size-based handling of nonExpiredProfilesChangeListener.
            mProfilesList.addChangeListener(nonExpiredProfilesChangeListener);
        }

        // E.g. 2 expiring rows plus 5 non-expired rows give 7; any non-zero total can show the
        // training card.
        int totalCount = (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0) + mProfilesList.size();

        // Training view should be visible in special scenarios only (Female user/free user who can see expiry section) and if it was not visible in the past
        if (!mSharedPreferenceUtils.hasExpiredProfilesTrainingDone(this)
                && totalCount > 0
                && (isFemaleUser || (!isPaidUser && isShowExpirySection))) {
            setUpTrainingViewForSoonExpiredProfiles();
        }

    }

    /**
     * Adds the footer when the expiry section has rows, the main list holds exactly one row and no
     * footer exists. Any call while a footer exists takes the else-if branch and deletes it.
     */
    private void handleDummyFooterViewIfNeeded() {
        Logs.d(TAG, "*** handleDummyFooterViewIfNeeded() called ***");

        // we just have 1 profile (possibly that we are displaying under expiredSection, hence add dummy FOOTER Dashboard)
        if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0
                && (mProfilesList.size() == 1) && dummyFooterDashboard == null) {
            Logs.d(TAG, "--- Only Expired profiles are there in the dashboard, hence inserting Dummy Footer View ---");
            insertDummyDashboardOfType(DUMMY_DASHBOARD_FOOTER);
        } else if (dummyFooterDashboard != null) {
            Logs.d(TAG, "--- since dummy footerView must not be there as per requirement and we do have a dummyFooterView in DB, hence deleting the same...");
            deleteDummyDashboardForType(DUMMY_DASHBOARD_FOOTER);
        }
        // otherwise no need to do anything
        else {
            Logs.d(TAG, "-- No Need to insert/delete DUMMY FOOTER VIEW further ---");
        }
    }

    /**
     * Null checks let this run from onDestroy and loadLikedProfiles before the lists exist.
     */
    private void removeExpiredProfilesListener() {
        if (mExpiredSoonProfilesList != null && expiredProfilesChangeListener != null) {
            mExpiredSoonProfilesList.removeChangeListener(expiredProfilesChangeListener);
        }
    }

    private void removeNonExpiredProfilesListener() {
        if (mProfilesList != null && nonExpiredProfilesChangeListener != null) {
            mProfilesList.removeChangeListener(nonExpiredProfilesChangeListener);
        }
    }

    /**
     * Builds the expiry-section adapter (live results for paid users, the merged list for free
     * users), nests it in the main adapter, and adds sticky headers.
     */
    private void setUpRecyclerView() {

        if (mExpiredSoonProfilesList != null) {
            if (isPaidUser) {
                adapterExpiredSectionProfiles = new AdapterExpiredSectionProfiles(this, mExpiredSoonProfilesList, expiryTimeStampThreshold,
                        isPaidUser, isShowMaskedProfiles, true, true, null, this, this, this);
            } else {
                adapterExpiredSectionProfiles = new AdapterExpiredSectionForFreeUser(this, mergedRealmResultsList, expiryTimeStampThreshold, this, this);
            }
        }

        // Initialise Dashboard Adapter, with the expired section adapter if we have expired profiles.
        mAdapterHaveLikedProfilesDashboardNew = new AdapterSkippedAndHaveLikedProfileDashboardNew(this, mProfilesList, isPaidUser, isFemaleUser,
                isShowMaskedProfiles, adapterExpiredSectionProfiles, true, true, null, this, this, false);

        // The decoration caches header views, so each full data change invalidates them.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapterHaveLikedProfilesDashboardNew);
        rvProfiles.addItemDecoration(headersDecor);
        mAdapterHaveLikedProfilesDashboardNew.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        rvProfiles.setAdapter(mAdapterHaveLikedProfilesDashboardNew);
        // The static span count is reset to 1 before the check below, so with a non-empty list
        // reInitializeGridLayoutManagerIfRequired compares against 1.
        StickyRecyclerViewConstants.updateSpanCount(1);

        // With an empty list no grid layout manager is set here.
        if(mProfilesList.size() > 0 ) reInitializeGridLayoutManagerIfRequired(mProfilesList.size());
    }

    /**
     * The helper computes the span count from the list size and paid status; the layout manager is
     * rebuilt only when that count differs from the stored static one.
     */
    private void reInitializeGridLayoutManagerIfRequired(int size) {
        Logs.d(TAG, "--- reInitializeGridLayoutManagerIfRequired() called ---");
        int spanCount = mDashBoardUtils.getSpanCount(size, isPaidUser);

        if (spanCount != StickyRecyclerViewConstants.getSpanCount()) {
            initializeGridLayoutManager(spanCount);
        }
    }

    private void initializeGridLayoutManager(int spanCount) {
        Logs.d(TAG, "--- initializeGridLayoutManager ---");

        // Static so the sticky-header library reads the same count as this layout manager.
        StickyRecyclerViewConstants.updateSpanCount(spanCount);

        mGridLayoutManager = new CustomGridLayoutManager(ActivityLikedProfilesDashboard.this, StickyRecyclerViewConstants.getSpanCount(), isPaidUser);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Looks up the item at every position, so the adapter must hold an item for each
                // position it reports.
                dashBoardWooId = mAdapterHaveLikedProfilesDashboardNew.getItem(position).getUserWooId();
                // dummy expired and footer dashboards take the full row
                if ("1111".equals(dashBoardWooId) || "1112".equals(dashBoardWooId)) {
                    calculatedSpanSize = StickyRecyclerViewConstants.getSpanCount();
                } else {
                    // The last item before the next header fills the rest of its row: span 3 with
                    // 4 items before it gives additional 4 % 3 = 1 and fill 3 - (1 + 1) + 1 = 2,
                    // so it takes the two remaining columns.
                    if (mDashBoardUtils.isLastBeforeNextHeader(mAdapterHaveLikedProfilesDashboardNew, position)) {
                        int numberOfItemsBeforePositionInCategory = mDashBoardUtils.getNumberOfItemsBeforePositionInCategory(mAdapterHaveLikedProfilesDashboardNew, position);
                        int additionalItems = numberOfItemsBeforePositionInCategory % StickyRecyclerViewConstants.getSpanCount();
                        int fillSpanCount = (StickyRecyclerViewConstants.getSpanCount() - (additionalItems + 1) + 1);
                        calculatedSpanSize = fillSpanCount;
                    } else {
                        calculatedSpanSize = 1;
                    }
                }
                return calculatedSpanSize;
            }
        });

        rvProfiles.setGridLayoutManager(mGridLayoutManager);

        // Add Dash Line Divider.
        DividerItemDecorator dividerItemDecoration = new DividerItemDecorator(this, DividerItemDecoration.VERTICAL, R.drawable.divider_item_vertical, 0);
        rvProfiles.addItemDecoration(dividerItemDecoration);
        updateItemViewDimensions(spanCount);
    }

    /**
     * Sizes cells from the screen width: with width 1080 px, margin_4 of 16 px and span 3, width
     * is (1080 - 32) / 3 = 349, height 349 / 0.588 = 593, item width 349 * 0.97 = 338, item height
     * 593 minus margin_2. The width uses the static count, which initializeGridLayoutManager has
     * just set to spanCount.
     */
    private void updateItemViewDimensions(int spanCount) {
        Logs.d(TAG, "--- updateItemViewDimensions ---");

        int spaceBetweenViews = getResources().getDimensionPixelOffset(R.dimen.margin_2);
        int viewContainerWidth = (WooUtility.getScreenWidth(this)
                - (getResources().getDimensionPixelOffset(R.dimen.margin_4) * 2)) / StickyRecyclerViewConstants.getSpanCount();

        int viewContainerHeight = (int) (viewContainerWidth / 0.588);
        int itemWidth = (int) (viewContainerWidth * 0.97);
        int itemHeight = viewContainerHeight - spaceBetweenViews;
        Logs.d(TAG, "viewContainerWidth:" + viewContainerWidth + " :: viewContainerHeight:" + viewContainerHeight + "  :: spanCount:" + spanCount
                + "  ::  viewWidth:" + itemWidth + " :: viewHeight:" + itemHeight);

        mAdapterHaveLikedProfilesDashboardNew.setViewDimens(viewContainerWidth, viewContainerHeight, itemWidth, itemHeight);

    }

    /**
     * Pass action. The holder type decides which adapter animates the card; skipServerCall leaves
     * out the pass request but the profile is still deleted locally.
     */
    @Override
    public void onClickCrossButton(Dashboard dashboard, RecyclerView.ViewHolder realmViewHolder, boolean isDelayedAnimationRequired, boolean isFromExpiredSection, boolean isFreeUnmaskedProfile, int position, boolean skipServerCall) {
        if (realmViewHolder == null) {
            return;
        }

        // Free-unmasked cards do not act on the profile; they replay the top selling message
        // instead.
        if (isFreeUnmaskedProfile) {
            handleFreeUnMaskedProfileClick();
            return;
        }

        WooApplication.sendFirebaseEvent("MHLP_Deck_Skip");
        // Animate
        if (realmViewHolder instanceof AdapterSkippedAndHaveLikedProfileDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterHaveLikedProfilesDashboardNew.updateViewForAction((AdapterSkippedAndHaveLikedProfileDashboardNew.ViewHolderUnLockedProfile) realmViewHolder, position);
        } else {
            ((AdapterExpiredSectionProfiles)adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) realmViewHolder, position);
        }

        // Make PASS call
        if(!skipServerCall) mDiscoverManager.likeOrPassDashboardProfile(false, dashboard, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen());

       // We need to delete this profile from all other dashboards if present anywhere
        deleteProfileFromAllDashboards(dashboard.getUserWooId(), isDelayedAnimationRequired, isFromExpiredSection);

    }


    /**
     * Like action; checks the daily like limit first and shows the likes-over overlay instead of
     * liking when it is reached.
     */
    @Override
    public void onClickLikeButton(Dashboard dashboard, RecyclerView.ViewHolder realmViewHolder, boolean isDelayedAnimationRequired, boolean isFromExpiredSection, boolean isFreeUnmaskedProfile, int position) {
        if (realmViewHolder == null) {
            return;
        }

        if (isFreeUnmaskedProfile) {
            handleFreeUnMaskedProfileClick();
            return;
        }

        WooApplication.sendFirebaseEvent("MHLP_Deck_Like");
        if (mDashBoardUtils.isLikesOver(this, mSharedPreferenceUtils, isFemaleUser)) {
            Logs.i(TAG, "**** Likes over **** ");
            mDiscoverManager.showLikesOverOverlay();
            return;
        }

        performActionLikeAnimation(dashboard, realmViewHolder, true, isDelayedAnimationRequired, isFromExpiredSection, position);
    }

    /**
     * Shared by likes and the "remove without like" result: it animates the card through the right
     * adapter, sends the like and adds one to the day's like count only when isLike is true, then
     * deletes the profile everywhere.
     */
    public void performActionLikeAnimation(Dashboard dashboard, RecyclerView.ViewHolder realmViewHolder, boolean isLike, boolean isDelayedAnimationRequired, boolean isFromExpiredSection, int position) {
        if (realmViewHolder == null) return;

        if (realmViewHolder instanceof AdapterSkippedAndHaveLikedProfileDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterHaveLikedProfilesDashboardNew.updateViewForAction((AdapterSkippedAndHaveLikedProfileDashboardNew.ViewHolderUnLockedProfile) realmViewHolder, position);
        } else {
            ((AdapterExpiredSectionProfiles)adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) realmViewHolder, position);
        }

        if (isLike) {
            mDiscoverManager.likeOrPassDashboardProfile(true, dashboard, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen());
            mSharedPreferenceUtils.setLikesForDay(this, mSharedPreferenceUtils.getLikesForDay(this) + 1);
        }

        deleteProfileFromAllDashboards(dashboard.getUserWooId(), isDelayedAnimationRequired, isFromExpiredSection);
    }


    /**
     * Crush action. A profile that already has crush text is treated as a like; otherwise the
     * state is saved and the detail screen opens with the crush view, unless a crush purchase is
     * pending.
     */
    @Override
    public void onClickCrushButton(Dashboard dashboard, RecyclerView.ViewHolder mRealmViewHolder, boolean isDelayedCrushAnimationRequired,
                                   boolean isFromExpiredSection, boolean isFreeUnmaskedProfile, int position) {
        if (mRealmViewHolder == null) {
            return;
        }

        if (isFreeUnmaskedProfile) {
            handleFreeUnMaskedProfileClick();
            return;
        }

        Logs.d(TAG, "*** onClickCrushButton - with wooId : " + dashboard.getUserWooId());
        WooApplication.sendFirebaseEvent("MHLP_Deck_CrushTap");

        String crushText = dashboard.getCrushText();
        if (crushText != null && !crushText.isEmpty()) {
            // Position 1 is passed as a fixed value, as the like result from the detail screen
            // also does.
            performActionLikeAnimation(dashboard, mRealmViewHolder, true, isDelayedCrushAnimationRequired, isFromExpiredSection, 1);
            return;
        }

        // show crush purchase if we don't have a pending crush transaction
        if (!mDashBoardUtils.isPendingCrushProduct()) {

            unManagedProfile = dashboard;
            this.mRealmViewHolder = mRealmViewHolder;
            this.isDelayedCrushAnimationRequired = isDelayedCrushAnimationRequired;
            this.isFromExpiredSection = isFromExpiredSection;

            //open the detailed profile with the crush view, so that the user can type a crush message
            openDetailedProfile(true);
        } else {
            showPurchasePendingDialog();
        }
    }

    /**
     * Does nothing without a stored profile. Animates the card, then 200 ms later deletes the
     * profile and, for a profile marked isLike, shows the match overlay, while the crush request
     * runs in parallel.
     */
    private void sendCrush(final String crushMessage) {

        if (unManagedProfile == null) {
            return;
        }
        // Local copy for the network callbacks, since unManagedProfile can be replaced or cleared
        // by later clicks or results.
        final Dashboard crushProfile = unManagedProfile;

        if (mRealmViewHolder instanceof AdapterSkippedAndHaveLikedProfileDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterHaveLikedProfilesDashboardNew.updateViewForAction((AdapterSkippedAndHaveLikedProfileDashboardNew.ViewHolderUnLockedProfile) mRealmViewHolder, 2);
        } else {
            ((AdapterExpiredSectionProfiles)adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) mRealmViewHolder, 2);
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unManagedProfile.getUserWooId() != null) {
                    deleteProfileFromAllDashboards(unManagedProfile.getUserWooId(), isDelayedCrushAnimationRequired, isFromExpiredSection);
                }
                if (unManagedProfile.isLike()) {
                    mDiscoverManager.createMatchAndShowDashboardMatchOverlay(unManagedProfile,
                            EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen(), EnumUtility.MatchOverlaySource.CRUSH,
                            EnumUtility.PendingAPICallType.CRUSH_CALL, null, null, crushMessage, null, null);
                }
            }
        }, 200);
        mDiscoverController.sendCrushToProfile(unManagedProfile.getUserWooId(), crushMessage, new DataResponseListener() {
            @Override
            public void onSuccess(Object responseObject) {
                if (responseObject != null) {
                    LikeResponse likeResponse = (LikeResponse) responseObject;
                    int availableCrushCount = likeResponse.getCrushAvailable();
                    // A match id in the response stores the match as MATCHED; otherwise a profile
                    // marked isLike has its match replaced with placeholder details and a
                    // match-failure event is sent.
                    if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {
                        likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                        mDiscoverManager.insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                    } else {
                        //in case of response coming null (which would come when the match is with a deleted/blocked profile)
                        //need to notify user as to that he would be needing to send the Like request to the user again
                        if (crushProfile != null && crushProfile.isLike()) {
                            mDiscoverController.updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());

                            mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(),
                                    "HAVE_LIKED_PROFILE_DASHBOARD_CRUSH", null);
                        }

                        if (availableCrushCount > 0) {
                            // E.g. 3 crushes left replaces "[AVAILABLE_CRUSHES]" with "3"; 0 or
                            // fewer shows the no-crushes-left text.
                            showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", availableCrushCount + ""));
                        } else {
                            showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                        }
                    }
                    // The crush count from the response is saved to preferences and to the
                    // database in both branches.
                    mSharedPreferenceUtils.updateAvailableCrushes(ActivityLikedProfilesDashboard.this, availableCrushCount);
                    BaseController.getInstance(ActivityLikedProfilesDashboard.this).updateAvailableCrushesInDB(availableCrushCount);
                } else {
                    //in case of response object coming as null, need to notify user that they need to send the Like request to the user again
                    if (crushProfile.isLike()) {
                        mDiscoverController.updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());

                        mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(),
                                "HAVE_LIKED_PROFILE_DASHBOARD_CRUSH", null);
                    }
                }
            }

            // On failure, a profile marked isLike gets a match stored in RETRY state with pending
            // type CRUSH_CALL, carrying the crush message.
            @Override
            public void onFailure(int error, Object errorResponse, String msg) {
                if (crushProfile != null && crushProfile.isLike()) {
                    MatchedUserResponse likeCallResponse = mDiscoverManager.getMatchedDashboardUserResponse(crushProfile,
                            EnumUtility.MatchConnectionStates.RETRY.getValue(), null, crushMessage, null, null);
                    mDiscoverManager.insertAMatch(likeCallResponse, EnumUtility.PendingAPICallType.CRUSH_CALL, null);
                }
            }
        });
    }

    /**
     * Opens the detail screen for an unlocked card, keeping the profile, holder and section so the
     * result can act on the same card.
     */
    @Override
    public void onClickUnlockedProfile(Dashboard unManagedProfile, RecyclerView.ViewHolder mRealmViewHolder, boolean isFromExpiredSection, boolean isFreeUnMasked) {

        if (isFreeUnMasked) {
            handleFreeUnMaskedProfileClick();
            return;
        }

        this.unManagedProfile = unManagedProfile;
        this.mRealmViewHolder = mRealmViewHolder;
        this.isFromExpiredSection = isFromExpiredSection;
        buildAndSendGASwrveEvents("MHLP_UserProfile_Tap");
        WooApplication.sendFirebaseEvent("MHLP_UserProfile_Tap");
        openDetailedProfile(false);
    }

    /**
     * Needs unManagedProfile set. The image extra is the adapter's URL prefix plus the URL-encoded
     * image URL, and is left out when the URL is null or empty.
     */
    private void openDetailedProfile(boolean isShowCrushView) {

        Intent detailedIntent = new Intent(ActivityLikedProfilesDashboard.this, DetailProfileActivity.class);
        detailedIntent.putExtra("userWooId", unManagedProfile.getUserWooId());

        try {
            if (unManagedProfile.getImageURL() != null && !unManagedProfile.getImageURL().equalsIgnoreCase("")) {

                if (isFromExpiredSection) {
                    // For expired-section cards the prefix comes from the expiry adapter cast to
                    // AdapterExpiredSectionProfiles.
                    detailedIntent.putExtra("profileImage", ((AdapterExpiredSectionProfiles)adapterExpiredSectionProfiles).urlStringBuilder.toString() + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
                } else {
                    detailedIntent.putExtra("profileImage", mAdapterHaveLikedProfilesDashboardNew.urlStringBuilder.toString() + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        detailedIntent.putExtra("is_already_liked", true);
        detailedIntent.putExtra("name", unManagedProfile.getFirstName());
        detailedIntent.putExtra("age", unManagedProfile.getAge());
        detailedIntent.putExtra("diaspora_location", unManagedProfile.getDiasporaLocation());
        detailedIntent.putExtra("hideBottomBar", false);
        detailedIntent.putExtra("detail_from_liked_profiles", true);
        detailedIntent.putExtra("detail_view_crush_view_required", isShowCrushView);

        // Request code 111 is handled in onActivityResult by the result code the detail screen
        // returns.
        startActivityForResult(detailedIntent, 111);

    }

    @Override
    public void onClickLockedProfile(Dashboard unManagedProfile) {

        // While a transaction is pending, locked-card taps are ignored.
        if (isPendingTransaction) return;
        // For FREE_UNMASKED user, onClick is handled differently
        hideTrainingViewIfVisible();
        isProfileViewClicked = true;
        if (mTopSellingMessage != null) {
            respondToAction(IAppConstant.SellingMessageType.valueOf(mTopSellingMessage.getMessageType()));
        }
    }

    /**
     * Shows a confirmation dialog; on confirm it falls through to the locked-card flow when
     * online, otherwise to the no-internet snackbar.
     */
    @Override
    public void onClickExpiredProfile(final Dashboard profile) {
        Logs.d(TAG, "onClickExpiredProfile called ...");
        hideTrainingViewIfVisible();
        showAlertForExpiredProfile(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (WooUtility.isOnline(ActivityLikedProfilesDashboard.this)) {
                    onClickLockedProfile(profile);
                } else {
                    showNoInternetSnackBar();
                }
            }
        });
    }

    @Override
    public void showNoInternetSnackBar() {
        showSnackBar(R.string.error_no_internet);
    }

    @Override
    public void onProfileBind(String profileWooID, Dashboard dashboard) {
        if (profileWooID != null && !"".equals(profileWooID) && !profileWooID.equals("1111")) {
            if (!dashboard.isViewed() && !mBoundedProfilesList.contains(profileWooID)) {
                Logs.d(TAG, "** Keeping profile viewed status for : " + profileWooID);
                mBoundedProfilesList.add(profileWooID);
            } else {
                Logs.d(TAG, "-- Profiles is already viewed : " + profileWooID);
            }
        } else {
            Logs.d(TAG, "*** INVALID wooId or Expired Dashboard Profile, return *** >> WooId : " + profileWooID);
        }
    }

    /**
     * Opens the full expired-profiles screen with the same dashboard type, threshold and purchase
     * state this screen uses.
     */
    @Override
    public void onExpiredBundledProfileClick() {
        Intent intent = new Intent(this, ActivityExpiredProfilesDashboard.class);
        intent.putExtra("Dashboard_type", getProfilesDashboardType().getValue());
        intent.putExtra("expiry_threshold_millis", expiryTimeStampThreshold);
        intent.putExtra("isPaidUser", isPaidUser);
        intent.putExtra("isPendingTransaction", isPendingTransaction);
        intent.putExtra("isShowMaskedProfile", isShowMaskedProfiles);
        startActivity(intent);
    }

    /**
     * Delay is 200 ms when a longer animation must finish, else 10 ms for expired-section cards
     * and 5 ms otherwise; the delete by userWooId then reaches the lists through the Realm
     * listeners.
     */
    private void deleteProfileFromAllDashboards(final String wooId, boolean isDelayedAnimationRequired, boolean isFromExpiredSection) {
        long delayMillis;

        if (isDelayedAnimationRequired) {
            delayMillis = 200;
        } else {
            delayMillis = isFromExpiredSection ? 10 : 5;
        }

        Logs.d(TAG, "Delete delay : " + delayMillis);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeController.deleteAProfileFromDashboardOnTheBasisOfWooId(wooId);
            }
        }, delayMillis);
    }

    @Override
    public void onTopSellingMessageActionClick(IAppConstant.SellingMessageType sellingMessageType) {
        Logs.d(TAG, "*** onTopSellingMessageActionClick() called for sellingMessageType : " + sellingMessageType);
        respondToAction(sellingMessageType);
    }

    // only 1 view is available to the user, they can either tap on it or on action button showcased over top of the screen
    private void handleFreeUnMaskedProfileClick() {
        // A pending transaction ignores the tap; otherwise the stored top message is replayed as a
        // card tap, and with no message only an error is logged.
        Logs.d(TAG, "*** handleFreeUnMaskedProfileClick() called ***");
        if (isPendingTransaction) {
            Logs.d(TAG, "As we have a pending transaction, hence ignoring this FreeUnMasked profile onClick...");
            return;
        }

        if (mTopSellingMessage != null) {
            Logs.d(TAG, "SellingMessageType : " + mTopSellingMessage.getMessageType());
            isProfileViewClicked = true;
            respondToAction(IAppConstant.SellingMessageType.valueOf(mTopSellingMessage.getMessageType()));
        } else {
            Logs.e(TAG, "Selling message is null for Free UNMASKED profile and we don't have a pending transaction.... need to figure out this flow....");
        }

    }

    /**
     * Same branches as actionButtonOnClickListener, with extra analytics on the crush branch; the
     * flag is reset afterwards.
     */
    private void respondToAction(IAppConstant.SellingMessageType sellingMessageType) {

        switch (sellingMessageType) {
            case SUBS_LIKED_PROFILES:
                buildAndSendGASwrveEvents(isProfileViewClicked ? "MHLP_LockedProfileTap" : "MHLP_GetWP_Tap");
                WooApplication.logEventsOnMixPanel(isProfileViewClicked ? "HaveLiked_locked_WP" : "HaveLiked_WP_cta");

                startActivityForResult(mDashBoardUtils.getBuySubsActivityIntent(this, "LIKED_PROFILES", IAppConstant.PurchaseType.WOOPLUS), 115);
                break;
            case DISCOVER_LIKED_PROFILES:
                setResult(RESULT_OK);
                finish();
                break;
            case CRUSH_LIKED_PROFILES:
                WooApplication.logEventsOnMixPanel("HaveLiked_Crush_cta");
                buildAndSendGASwrveEvents("MHLP_GetCrush_Tap");
                startActivityForResult(mDashBoardUtils.getBuyCrushActivityIntent(this, "LIKED_PROFILES"), 115);
                break;
        }
        isProfileViewClicked = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 111:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        clearProfileHolderReferences();
                        break;
                    case 102:
                        performActionLikeAnimation(unManagedProfile, mRealmViewHolder, true, true, isFromExpiredSection, 1);
                        break;
                    case 103:
                        onClickCrossButton(unManagedProfile, mRealmViewHolder, true, isFromExpiredSection, false, 0, false);
                        break;
                    case 104:
                        onClickCrossButton(unManagedProfile, mRealmViewHolder, true, isFromExpiredSection, false, 0, true);
                        break;
                    case 220:
                        performActionLikeAnimation(unManagedProfile, mRealmViewHolder, false, true, isFromExpiredSection, 1);
                        break;
                    case 219:
                        isDelayedCrushAnimationRequired = true;
                        // The extra is read from data without a null check on data.
                        sendCrush(data.getStringExtra("crushMessage"));
                        break;
                }
                break;
            case 116:
                // Cancel or 206 clears the saved card; 105 sends the returned crush message, or
                // clears the card when none was returned.
                switch (resultCode) {
                    case RESULT_CANCELED:
                    case 206:
                        clearProfileHolderReferences();
                        break;
                    case 105: {
                        String crushMessage = data.getStringExtra("crushMessage");
                        if (crushMessage != null) {
                            sendCrush(crushMessage);
                        } else {
                            clearProfileHolderReferences();
                        }
                    }
                    break;
                }

                break;
            // 115 is a purchase: cancel does nothing, 232, 233 and 244 chain to another purchase
            // screen under the same code, and any other result applies the transaction status.
            case 115:
                if (resultCode == RESULT_CANCELED) {
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                    return;
                } else if (resultCode == 232) {
                    startActivityForResult(mDashBoardUtils.getBuyOnlyCrushActivityIntent(this, "LIKED_PROFILES"), 115);
                } else if (resultCode == 233) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 115);
                } else if (resultCode == 244) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                } else {
                    updateViewAsPerPurchaseStatus(data);
                }
                break;
            case 161:
                if (resultCode == RESULT_OK) updateViewAsPerPurchaseStatus(data);
                break;
            case 143:
                // On success the detail screen reopens with the crush view for the saved profile;
                // any other status shows the pending dialog.
                if (resultCode == RESULT_OK) {
                    if (PurchaseUtils.TransactionStatus.detachFrom(data) == PurchaseUtils.TransactionStatus.SUCCESS) {
                        openDetailedProfile(true);
                    } else {
                        showPurchasePendingDialog();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Pending statuses mark the transaction pending and rebuild the locked prompt; SUCCESS calls
     * recreate(), so onCreate reads the paid status again. Other statuses change nothing.
     */
    private void updateViewAsPerPurchaseStatus(Intent data) {

        Logs.d(TAG, "*** updateViewAsPerPurchaseStatus() called ***");
        PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
        switch (transactionStatus) {
            case PENDING_PG:
            case PENDING_WOO_SERVER:
                isPendingTransaction = true;
                showLockedProfilesWithPrompt();
                break;
            case SUCCESS:
                recreate();
                break;
        }
    }

    private void clearProfileHolderReferences() {
        unManagedProfile = null;
        mRealmViewHolder = null;
    }

    /**
     * Only sets the flag; the scroll itself starts when the hide animation ends.
     */
    private View.OnClickListener scrollToTopViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isScrollToTopRequired = true;
            hideFloatingScrollToTopViewWithSlideInAnimation();
        }
    };

    /**
     * Attached only while the bubble is showing; a drag start or any upward scroll hides it, and
     * the in-progress guard absorbs the repeated calls.
     */
    RecyclerView.OnScrollListener profilesScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideFloatingScrollToTopViewWithSlideInAnimation();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //scrolling by dy in upward direction means dy comes with minus sign (it is exactly opposite of what we have in case of downward scroll)
            Logs.d(TAG, "Scrolled by  : " + dy);

            // Upward scrolling gives a negative dy.
            if (dy < 0) {
                Logs.d(TAG, "-- Scrolled in upward direction, need to hide floating bubble ...");
                hideFloatingScrollToTopViewWithSlideInAnimation();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press dismisses the training card and keeps the screen open.
        if (!hideTrainingViewIfVisible()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when it consumed the event by starting the dismissal.
     */
    private boolean hideTrainingViewIfVisible() {
        if (isTrainingViewVisible) {
            trainingViewActionListener.onClick(tvExpiryTrainingAction);
            return true;
        }

        return false;
    }

    /**
     * Dismisses the training card: removes the touch blocker, slides the card up over 500 ms, and
     * sets the training-done flag at the end so it is not shown again.
     */
    private View.OnClickListener trainingViewActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dummyView.setVisibility(View.GONE);
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -mTrainingViewHeight);
            animation.setDuration(500);
            viewTrainingExpiredProfiles.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Cleared at the start so another back press during the animation leaves the
                    // screen.
                    isTrainingViewVisible = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewTrainingExpiredProfiles.setVisibility(View.GONE);
                    mSharedPreferenceUtils.setExpiredProfilesTrainingDoneToTrue(ActivityLikedProfilesDashboard.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Listeners are detached before the placeholder rows are deleted below, so those deletes
        // do not reach them.
        removeExpiredProfilesListener();
        removeNonExpiredProfilesListener();
        removePreferenceChangeListener();
        if (expiringOnlyProfilesList != null) {
            expiringOnlyProfilesList.removeAllChangeListeners();
        }
        expiringOnlyProfilesList = null;
        expiringOnlyProfilesChangeListener = null;

        if (expiredOnlyProfilesList != null) {
            expiredOnlyProfilesList.removeAllChangeListeners();
        }
        expiredOnlyProfilesList = null;
        expiredOnlyProfilesChangeListener = null;

        // mark the profiles bound on this screen as seen
        mDashBoardUtils.updateSeenStatusForDashBoard(mBoundedProfilesList, getProfilesDashboardType());
        // Placeholder rows exist only while this screen is alive.
        deleteDummyDashboardForType(DUMMY_DASHBOARD_ALL);
        clearHandlerFromBubbleRunnable();

        super.onDestroy();
    }

    // Builds a dummy dashboard row (expired section or footer) and stores it in realm
    private Dashboard getDummyDashboard(String dummyWooId, long delayMillis) {
        // The group type is this screen's dashboard type and the compound key is the id, the
        // separator and the EXPIRED type value. insertOrUpdate overwrites a row with the same
        // primary key instead of throwing; the returned object is the unmanaged one.
        Dashboard dummyDashboard = new Dashboard();
        dummyDashboard.setTimestamp(System.currentTimeMillis() + delayMillis);
        dummyDashboard.setUserWooId(dummyWooId);
        dummyDashboard.setGroupType(getProfilesDashboardType().getValue());
        dummyDashboard.setCompoundKey(dummyWooId + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.EXPIRED.getValue());

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(dummyDashboard);
            }
        });
        return dummyDashboard;
    }

    /**
     * Holds the views of the inflated empty-state layout, bound by ButterKnife against that
     * layout.
     */
    static class ViewContainerEmptyProfiles {

        @BindView(R.id.ivDummyProfiles)
        ImageView ivDummyProfilesBoost;
        @BindView(R.id.tvEmptyTitle)
        TextView tvEmptyProfilesTitle;
        @BindView(R.id.tvEmptyDesc)
        TextView tvEmptyProfilesDesc;
        @BindView(R.id.tvMoreInfo)
        TextView tvMoreInfo;

        public ViewContainerEmptyProfiles(View containerEmpty) {
            ButterKnife.bind(this, containerEmpty);
        }
    }

    private void buildAndSendGASwrveEvents(String eventTag) {
        // Build event Name
        eventName.setLength(0);
        eventName.append(stringSection).append(eventSeparator).append(screenNameHaveLikedProfiles).append(eventSeparator).append(eventTag);
        WooApplication.sendSwrveGAEvent(screenNameHaveLikedProfiles, eventName.toString());
    }

    /**
     * Body of the bubble's auto-hide timer; the hide method's guard makes it harmless when the
     * bubble is already hiding.
     */
    private class HideFloatingBubbleRunnable implements Runnable {
        @Override
        public void run() {
            Logs.d(TAG, "*** Timer for floating bubble RAN OUT... hiding floating bubble...");
            hideFloatingScrollToTopViewWithSlideInAnimation();
        }
    }
}
