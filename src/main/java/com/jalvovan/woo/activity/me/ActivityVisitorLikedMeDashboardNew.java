/*
 * Shows one dashboard screen that lists either the user's profile visitors or the people who liked
 * the user. The intent extra or a view deep link picks which one, and the rows are live Realm
 * results of Dashboard objects. onCreate sets up controllers and flags, then
 * loadUiDependingOnUserPaidStatus loads the non-expired and soon-expiring result sets, writes
 * placeholder Dashboard rows with wooIds "1111" and "1112" into Realm for the expired section and
 * its footer, picks a top or centre message, and builds the grid adapter. Realm change listeners
 * keep the placeholders, the empty-state view and the locked-profile cells in step as rows come
 * and go. Adapter callbacks send like, pass, crush and upsell taps to DiscoverManager,
 * MeController, purchase screens or the detail screen, and their results come back through
 * numbered request codes in onActivityResult. onDestroy removes every listener, reports bound
 * unviewed profiles and deletes the placeholder rows.
 */
package com.jalvovan.woo.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerViewConstants;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.me.AdapterExpiredSectionForFreeUser;
import com.jalvovan.woo.adapter.me.AdapterExpiredSectionProfiles;
import com.jalvovan.woo.adapter.me.AdapterVisitorLikedMeDashboardNew;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CustomGridLayoutManager;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.fragment.DialogFragmentHideMe;
import com.jalvovan.woo.listener.IAdapterExpiredSectionProfiles;
import com.jalvovan.woo.listener.OnExpiredBundledProfileClickListener;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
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

import org.json.JSONArray;

/**
 * The two adapters and the hide-me dialog call back into this activity for each user action on a
 * profile cell, the bundled expired card or the dialog buttons, so most flows start in one of the
 * overridden listener methods below.
 */
public class ActivityVisitorLikedMeDashboardNew extends BaseActivity implements
        OnProfileViewClickListener, OnProfileViewBindListener, OnExpiredBundledProfileClickListener,
        DialogFragmentHideMe.IHidePopActionListener {

    private static final String TAG = ActivityVisitorLikedMeDashboardNew.class.getSimpleName();
    /**
     * The separator and the three names below are joined by buildAndSendGASwrveEvents as section,
     * screen and event, for example "3-MeSection" + "." + "Me_Visitors" + "." + "MV_Landing".
     */
    private static final String eventSeparator = ".";
    private static final String stringSection = "3-MeSection";
    private static final String screenNameLikedMe = "Me_LikedMe";
    private static final String screenNameVisitors = "Me_Visitors";
    /**
     * Type codes for insertDummyDashboardOfType and deleteDummyDashboardForType;
     * DUMMY_DASHBOARD_ALL only appears in deletion, and deleting the EXPIRY type also removes the
     * footer row.
     */
    private static final int DUMMY_DASHBOARD_EXPIRY = 1;
    private static final int DUMMY_DASHBOARD_FOOTER = 2;
    private static final int DUMMY_DASHBOARD_ALL = 3;
    /**
     * Static, so every instance of this activity shares one builder; buildAndSendGASwrveEvents
     * clears it with setLength(0) before each use, and all callers run on the main thread.
     */
    private static final StringBuilder eventName = new StringBuilder();
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;
    @BindView(R.id.rvProfiles)
    RealmRecyclerViewUpdated rvProfiles;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvLoadingProfiles)
    TextView tvLoadingProfiles;
    @BindView(R.id.layoutBrowsingInvisibly)
    LinearLayout layoutBrowsingInvisibly;
    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.containerMessage)
    LinearLayout containerMessage;
    @BindView(R.id.tvSellingMessage)
    TextView tvSellingMessage;
    @BindView(R.id.btnAction)
    TextView btnAction;
    @BindView(R.id.tvHideStatusChange)
    TextView tvHideStatusChange;
    /**
     * Inflated at most once, the first time showMessageAtCenterOfScreen runs; after that the
     * inflated views are reached through viewContainerEmptyProfiles.
     */
    @BindView(R.id.vsEmptyContainer)
    ViewStub vsEmptyContainer;
    @BindView(R.id.viewTrainingExpiredProfiles)
    CardView viewTrainingExpiredProfiles;
    @BindView(R.id.tvExpiryTrainingDesc)
    TextView tvExpiryTrainingDesc;
    @BindView(R.id.tvExpiryTrainingAction)
    TextView tvExpiryTrainingAction;
    /**
     * Made visible only for female users while the expiry training card is up; its empty click
     * listener takes taps so the content beneath the card cannot be tapped.
     */
    @BindView(R.id.dummyView)
    View dummyView;
    @BindView(R.id.floatingScrollToTop)
    CardView viewFloatingScrollToTop;
    @BindView(R.id.tvScrollToTop)
    TextView tvScrollToTop;
    /**
     * Stays null until the empty-state stub is inflated, which is why every caller outside
     * showMessageAtCenterOfScreen checks it for null first.
     */
    ViewContainerEmptyProfiles viewContainerEmptyProfiles;
    /**
     * The most recent call-to-action view set up by handleActionButtonClick, either the top-bar
     * button or the tvMoreInfo view inside the empty state.
     */
    TextView btnCTA;
    private DiscoverController mDiscoverController;
    private DiscoverManager mDiscoverManager;
    private Realm realm;
    private boolean isPaidUser;
    private boolean isFemaleUser;
    private MeController mMeController;
    private DashBoardUtils mDashBoardUtils;
    private SharedPreferenceUtil mSharedPreferenceUtils;
    /**
     * Set when the user opens settings from the hidden-profile banner; onResume reads it once,
     * clears it and redraws the list with a fresh expired header.
     */
    private boolean isOpeningUpSettings;
    /**
     * Scratch value written by the span-size lookup on each call; it holds no state between calls.
     */
    private int calculatedSpanSize;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    private String mWooId;
    StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Live Realm results of non-expired rows for the current dashboard type; Realm updates it in
     * place, so its size seen inside listeners drives the empty, one-row and three-row branches.
     */
    private RealmResults<Dashboard> mProfilesList;
    private int currentSpanCount = 0;
    private boolean isVisitorDashBoardProfiles;
    private AdapterVisitorLikedMeDashboardNew mAdapterVisitorLikedMeDashboardNew;
    private IAdapterExpiredSectionProfiles adapterExpiredSectionProfiles;
    /**
     * Rows past the expiry threshold; null when the expiry section is off, which covers paid male
     * users and free users whose per-dashboard expiry flag is false.
     */
    private RealmResults<Dashboard> mExpiredSoonProfilesList;
    /**
     * Free-user halves of the expired section, queried with the half-point threshold; both are
     * copied into mergedRealmResultsList, expiring rows first and expired rows after.
     */
    private RealmResults<Dashboard> expiringOnlyProfilesList;
    private RealmResults<Dashboard> expiredOnlyProfilesList;
    /**
     * Zero when the expiry section is off, so the non-expired query then gets a threshold of zero;
     * otherwise it holds the value returned by WooUtility.getExpiringProfilesThresholdInMillis.
     */
    private long expiryTimeStampThreshold;
    private Handler mHandler;
    /**
     * Holder of the cell whose detail screen or crush flow is open, kept so the right cell can be
     * animated when the result comes back; cleared by clearProfileHolderReferences.
     */
    private RecyclerView.ViewHolder mRealmViewHolder;
    /**
     * Twice the measured bubble height, so each slide starts or ends a full bubble height clear of
     * its resting place; for a 60 px bubble the slide covers 120 px.
     */
    private int mFloatingViewHeight;
    private GridLayoutManager mGridLayoutManager;
    private String dashBoardWooId;
    /**
     * In-memory copies of the two placeholder rows; a non-null value means this activity has
     * written that row to Realm, and each delete path sets the matching field back to null.
     */
    private Dashboard expiredDashboard;
    private Dashboard dummyFooterDashboard;
    /**
     * Set by a tap on the bubble; the hide animation's onAnimationEnd reads it, so the smooth
     * scroll to the top starts only after the bubble has gone.
     */
    private boolean isScrollToTopRequired;
    /**
     * True while a purchase is pending; onClickLockedProfile and handleFreeUnMaskedProfileClick
     * return at once while it is set.
     */
    private boolean isPendingTransaction;
    /**
     * Marks that the current respondToAction call came from a profile tap rather than the
     * call-to-action button; it picks the locked-tap analytics names and is reset at the end of
     * respondToAction.
     */
    private boolean isProfileViewClicked;
    private boolean isFloatingViewVisible;
    /**
     * Stops a second hide animation while one is running, since the scroll listener, the 7 second
     * timer and a bubble tap can all ask for a hide.
     */
    private boolean isHidingBubbleInProgress;
    /**
     * A plain list copy of the free user's expiring and expired rows, given to
     * AdapterExpiredSectionForFreeUser; both split-list listeners clear and refill it.
     */
    private ArrayList<Dashboard> mergedRealmResultsList;
    private int mSelectedProfilePosition;
    /**
     * Lower bound on the profile count used by updateLockedProfileCounterTextRunnable when it
     * decides whether the last visible cell still has profiles after it.
     */
    private int lockedProfilesCount;
    /**
     * Posted 7 seconds after the bubble slides in; clearHandlerFromBubbleRunnable cancels it and
     * sets this field to null.
     */
    private Runnable hideFloatingBubbleRunnable = new HideFloatingBubbleRunnable();
    private String ScreenSourceType;
    /**
     * Read only for free users in initializeSetup from the per-dashboard preferences; paid users
     * keep the default false for both.
     */
    private boolean isShowMaskedProfiles;
    private boolean isShowExpirySection;
    /**
     * Message picked by showPaidUserSellingMessageIfNeedsTo for a paid user with no profiles; it
     * stays null when no rule matches, and the centre view then shows the plain empty texts.
     */
    private SellingMessages paidUserSellingMessage;
    /**
     * WooIds of profiles that were bound on screen while still unviewed, with no duplicates;
     * deleted profiles are removed, and onDestroy marks the rest seen and sends them to the
     * server.
     */
    private ArrayList<String> mBoundedProfilesList = new ArrayList<>();
    private View.OnClickListener scrollToTopViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The scroll to the top waits for the hide animation to finish; only the flag is set
            // here, and onAnimationEnd does the scroll.
            isScrollToTopRequired = true;
            hideFloatingScrollToTopViewWithSlideInAnimation();
        }
    };
    RecyclerView.OnScrollListener profilesScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logs.d(TAG, "Scrolled by  : " + dy);
            // A negative dy means the list moved toward its top, so the bubble that offers the
            // same scroll is hidden; hiding also removes this listener, so it fires at most once
            // per bubble.
            if (dy < 0) {
                Logs.d(TAG, "-- Scrolled in upward direction, need to hide floating bubble ...");
                hideFloatingScrollToTopViewWithSlideInAnimation();
            }
        }
    };
    /**
     * True from the start of the training card's slide-in until the start of its slide-out;
     * onBackPressed uses it to close the card instead of leaving the screen.
     */
    private boolean isTrainingViewVisible;
    private View.OnClickListener trainingViewActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dummyView.setVisibility(View.GONE);
            // Slides the card up by its own measured height, from 0 to minus mTrainingViewHeight,
            // so a 200 px card ends fully above its resting place before it is set to GONE.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -mTrainingViewHeight);
            animation.setDuration(500);
            viewTrainingExpiredProfiles.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isTrainingViewVisible = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewTrainingExpiredProfiles.setVisibility(View.GONE);
                    // The done flag is saved only after the slide-out ends, and
                    // loadVisitorsLikedMeProfiles checks it, so the card does not show again on
                    // later visits.
                    mSharedPreferenceUtils.setExpiredProfilesTrainingDoneToTrue(ActivityVisitorLikedMeDashboardNew.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    };
    private int mTrainingViewHeight;
    private boolean isLockedProfileListenerRegistered = false;
    /**
     * Saved while the detail screen is open so sendCrush can use the same 200 ms delete delay that
     * the original tap asked for.
     */
    private boolean isDelayedCrushAnimationRequired;
    private boolean isFromExpiredSection;
    /**
     * Profile whose detail screen or crush flow is in progress; set by the crush and profile-tap
     * handlers, read by sendCrush and onActivityResult, and cleared on cancel.
     */
    private Dashboard unManagedProfile;
    /**
     * Posted 100 ms after updateLockedProfilesCounterText is called; it redraws only the last
     * visible cell, and only when more profiles follow it, then attaches
     * lockedProfilesChangeListener the first time it runs.
     */
    Runnable updateLockedProfileCounterTextRunnable = new Runnable() {
        @Override
        public void run() {
            Logs.d(TAG, "*** updateLockedProfileCounterTextRunnable -> run() called ***");
            GridLayoutManager layoutManager = (GridLayoutManager) rvProfiles.getLayoutManager();
            //update only the last item that was visible
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            Logs.d(TAG, "lastVisiblePosition : " + lastVisiblePosition);
            if (mAdapterVisitorLikedMeDashboardNew != null) {
                Logs.d(TAG, "mAdapterVisitorLikedMeDashboardNew.getItemCount() -> " + mAdapterVisitorLikedMeDashboardNew.getItemCount());
            }
            int profilesCount = mProfilesList.size();
            Logs.d(TAG, "Actual Profile List Size : " + profilesCount);
            // Worked example: 5 rows with lockedProfilesCount 0 give 4 after the minus one; a last
            // visible position of 2 redraws cell 2, while a last visible position of 4 redraws
            // nothing.
            if (profilesCount < lockedProfilesCount) {
                profilesCount = lockedProfilesCount;
                Logs.d(TAG, "*** updating profileCount to  : " + profilesCount);
            }
            profilesCount = (profilesCount - 1);
            Logs.d(TAG, "(profilesCount-1) : " + profilesCount);
            if (lastVisiblePosition < profilesCount) {
                Logs.d(TAG, "updating profile at position : " + lastVisiblePosition + "\n More Profiles (profileCount - lastVisiblePosition) : " + (profilesCount - lastVisiblePosition));
                mAdapterVisitorLikedMeDashboardNew.notifyItemChanged(lastVisiblePosition);
            }
            // The listener's own onChange calls back into this runnable, so the flag stops the
            // same listener from being added again on each later run.
            if (!isLockedProfileListenerRegistered) {
                mProfilesList.addChangeListener(lockedProfilesChangeListener);
                isLockedProfileListenerRegistered = true;
            }
        }
    };
    /**
     * Action views carry their SellingMessageType in the view tag, set by handleActionButtonClick
     * or by the hidden-profile branch of showMessageAtCenterOfScreen; a view without a tag gives
     * null, which respondToAction ignores.
     */
    View.OnClickListener actionButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null)
                return;
            IAppConstant.SellingMessageType sellingMessageType = (IAppConstant.SellingMessageType) view.getTag();
            respondToAction(sellingMessageType);
        }
    };
    private SellingMessages mTopSellingMessage;
    /**
     * Only free users register this listener and the next one, so the cast to
     * AdapterExpiredSectionForFreeUser matches the adapter built in setUpRecyclerView; a change in
     * either half rebuilds the whole merged list so the order stays expiring then expired.
     */
    RealmChangeListener expiringOnlyProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> results) {
            Logs.d(TAG, "ExpiringProfilesChangeListener....");
            mergedRealmResultsList.clear();
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);
            if (adapterExpiredSectionProfiles != null) {
                ((AdapterExpiredSectionForFreeUser) adapterExpiredSectionProfiles).updateProfilesList(mergedRealmResultsList);
            }
        }
    };
    RealmChangeListener expiredOnlyProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> results) {
            Logs.d(TAG, "ExpiredProfilesChangeListener....");
            mergedRealmResultsList.clear();
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);
            if (adapterExpiredSectionProfiles != null) {
                ((AdapterExpiredSectionForFreeUser) adapterExpiredSectionProfiles).updateProfilesList(mergedRealmResultsList);
            }
        }
    };
    /**
     * Keeps the expired-section placeholder in step with the expired query: it deletes the
     * placeholder when the last expired profile leaves, and inserts it when the first one arrives
     * while none exists.
     */
    RealmChangeListener expiredProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> results) {
            if (results.size() == 0) {
                Logs.d(TAG, "*** No more Expired profiles in the dashboard, removing Dummy expired Dashboard if any **");
                // Removing the listener also sets its field to null, so once the section empties
                // it is not rebuilt for the rest of this activity's life, even if new expired rows
                // arrive.
                removeExpiredProfilesListener();
                // The delete runs 10 ms later, outside this change callback; then after another
                // 300 ms the main adapter gets a full refresh, but only if it still has items.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteDummyDashboardForType(DUMMY_DASHBOARD_EXPIRY);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapterVisitorLikedMeDashboardNew.getItemCount() > 0) {
                                    Logs.d(TAG, "** Notifying Data Set change for NON-Expired profiles ***");
                                    mAdapterVisitorLikedMeDashboardNew.notifyDataSetChanged();
                                } else {
                                    Logs.d(TAG, "** since dashboard is empty, hence skipping notifyDataSetChanged **");
                                }
                            }
                        }, 300);
                    }
                }, 10);
            } else {
                // A non-null expiredDashboard means the placeholder row is already in Realm, so
                // new expired rows just join the existing section.
                if (expiredDashboard != null) {
                    Logs.d(TAG, "** We already have some expired profiles, hence don't need to do anything... expired profile will automatically be added in expired section ***");
                } else {
                    Logs.d(TAG, "** We don't have any expired section yet, creating one expired section **");
                    insertDummyDashboardOfType(DUMMY_DASHBOARD_EXPIRY);
                    // Adding the section can leave it as the only content, so the footer rule is
                    // checked straight after the insert.
                    handleDummyFooterViewIfNeeded();
                }
            }
        }
    };
    /**
     * Registered only for paid users in loadVisitorsLikedMeProfiles; it reacts to the live size of
     * the non-expired results.
     */
    RealmChangeListener nonExpiredProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> results) {
            /*
             * Three Cases to Consider:
             * There are no Profiles in the Dashboard : Show empty profiles message to the user
             * There is only one profile : check whether the Dummy Footer view is needed
             * There are 3 profiles while a Dummy Footer is shown : delete the Dummy Footer
             * */
            if (results.size() == 0) {
                Logs.d(TAG, "*** No more NON-EXPIRED in the dashboard, showing empty profiles Dashboard to user ***");
                // A null message makes a paid user see the plain no-visitors or no-likes texts and
                // placeholder art, not a selling message.
                showMessageAtCenterOfScreen(false, null);
            } else if (results.size() == 1) {
                Logs.d(TAG, "--- since we have only 1 profile (that might be including expiredSectionProfile) left, need to check if footerView can be displayed...");
                handleDummyFooterViewIfNeeded();
            }
            /* In case we were displaying the expired section plus the dummy footer and
             * suddenly we got a new visitor/likedme, so profiles list size becomes 3 and in that case, we need to delete dummyFooterView */
            else if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0 && results.size() == 3
                    && dummyFooterDashboard != null) {
                Logs.d(TAG, "means we were displaying 2 DASHBOARD profiles (one ExpiredDashboard, second FooterDashboard and suddenly we got a new visitor/likedMe, so profiles list size becomes 3 and in that case, we need to delete dummyFooterView hence deleting the same");
                deleteDummyDashboardForType(DUMMY_DASHBOARD_FOOTER);
            }
        }
    };
    /* refreshes the locked profiles whenever the profiles list changes */
    RealmChangeListener lockedProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> results) {
            Logs.d(TAG, "*** lockedProfilesChangeListener -> onChange() called ***");
            // A full refresh redraws every locked cell, then the counter runnable is scheduled
            // again so the last visible cell picks up the new count.
            mAdapterVisitorLikedMeDashboardNew.notifyDataSetChanged();
            updateLockedProfilesCounterText();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife has to bind before any view field is used, and isVisitorDashBoardProfiles
        // has to be known before initializeSetup, since the toolbar title and paid status both
        // depend on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_likedme_dashboard);
        ButterKnife.bind(this);
        // Defaults to true, so an intent without this extra opens the visitors dashboard.
        isVisitorDashBoardProfiles = getIntent().getBooleanExtra("intent_key_visitors_profile", true);
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())
                && getIntent().getDataString() != null) {
            String dataString = getIntent().getDataString();
            // For a view intent with data, the data string alone picks the dashboard: containing
            // the visitors deep-link prefix selects visitors, and any other data selects liked-me.
            isVisitorDashBoardProfiles = dataString != null && dataString.contains("wooapp://visitors");
        }
        initializeSetup();
        loadUiDependingOnUserPaidStatus();
        buildAndSendGASwrveEvents(isVisitorDashBoardProfiles ? "MV_Landing" : "MLM_Landing");
        WooApplication.sendFirebaseEvent(isVisitorDashBoardProfiles ? "Me_Visitors_Landing" : "Me_LikedMe_Landing");
        WooApplication.logUxCamEventForPhoneNumberLogin(isVisitorDashBoardProfiles ? "Visitor" : "LikeMe");
        // When the profile is already hidden, the prompt flag is cleared so
        // promptUserToHideProfileIfApplicable never offers to hide it again.
        if (!mSharedPreferenceUtils.isProfileVisibleToWorld(this))
            mSharedPreferenceUtils.updateFlagToPromptUserToHideProfile(this, false);
    }

    private void initializeSetup() {
        // The toolbar is set up first; after it the Handler, controllers and Realm instance are
        // created, and every later method assumes those fields are non-null.
        setUpToolBar();
        mHandler = new Handler();
        mMeController = MeController.getInstance(this);
        mDashBoardUtils = DashBoardUtils.getInstance(this);
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();
        mDiscoverManager = new DiscoverManager(this);
        mDiscoverController = DiscoverController.getInstance(getApplicationContext());
        realm = RealmConnectionManager.getInstance().getRealmInstance();
        // Paid status is worked out per dashboard type, so the same user can be paid on one
        // dashboard and free on the other.
        isPaidUser = mDashBoardUtils.isPaidUser(isVisitorDashBoardProfiles);
        isFemaleUser = WooUtility.isFemaleUser(this);
        if (isFemaleUser) {
            underLineTextForGivenView(tvHideStatusChange);
        }
        mWooId = mSharedPreferenceUtils.getWooUserId(this);
        // Only a paid user's visit clears the unread flag for the dashboard being opened; the
        // broadcast carries the dashboard type so listeners elsewhere in the app can update their
        // unread state.
        if (isPaidUser && (mSharedPreferenceUtils.doWeHaveNewVisitorsProfiles(this) || mSharedPreferenceUtils.doWeHaveNewLikedMeProfiles(this))) {
            EnumUtility.DashboardType dashboardType = EnumUtility.DashboardType.LIKED_ME;
            if (isVisitorDashBoardProfiles) {
                mSharedPreferenceUtils.setFlagForNewVisitorsProfiles(this, false);
                dashboardType = EnumUtility.DashboardType.VISITOR;
            } else {
                mSharedPreferenceUtils.setFlagForNewLikedMeProfiles(this, false);
            }
            Intent intent = new Intent("dashboard_unread_state_change_listener");
            dashboardType.attachTo(intent);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // The loading flag is read from the preference for the dashboard type being shown.
        boolean isProfileLoading = isVisitorDashBoardProfiles ? mSharedPreferenceUtils.isVisitorProfilesLoading(this) : mSharedPreferenceUtils.isLikedMeProfilesLoading(this);
        if (isPaidUser) {
            if (isProfileLoading) {
                showLoadingProfilesView();
            }
            // Only paid users watch the loading flag; hideLoadingProfilesView removes the listener
            // again when loading ends.
            addPreferenceChangeListener();
        } else {
            //paidUser does not need these 2 values
            isShowExpirySection = mSharedPreferenceUtils.isShowExpirySectionForDashboard(this, isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME);
            isShowMaskedProfiles = mSharedPreferenceUtils.isShowMaskedProfileForDashboard(this, isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the visibility preference on every resume, so returning from settings
        // updates it without recreating the activity.
        if (!mSharedPreferenceUtils.isProfileVisibleToWorld(this)) {
            layoutBrowsingInvisibly.setVisibility(View.VISIBLE);
            awareUserAboutProfilesVisibilityEffectWhileBeingInvisible(true);
        } else {
            layoutBrowsingInvisibly.setVisibility(View.GONE);
        }
        // headersDecor is non-null only after setUpRecyclerView; clearing isExpiredHeaderCreated
        // makes the adapter build the expired header again on the next bind.
        if (isOpeningUpSettings && headersDecor != null) {
            isOpeningUpSettings = false;
            mAdapterVisitorLikedMeDashboardNew.isExpiredHeaderCreated = false;
            mAdapterVisitorLikedMeDashboardNew.notifyDataSetChanged();
        }
    }

    private void promptUserToHideProfileIfApplicable() {
        // Only female users whose prompt flag is still set get past this check.
        if (!isFemaleUser || !mSharedPreferenceUtils.isPromptUserToHideProfile(this))
            return;

        // Worked example: 6 non-expired plus 3 expired give 9, and a non-empty expired list takes
        // one off, leaving 8 to compare with the preference threshold; with no expired list, 6
        // stays 6.
        int totalProfilesCount = mProfilesList.size() + (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);
        if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0) {
            totalProfilesCount = (totalProfilesCount - 1);
        }

        if (totalProfilesCount < mSharedPreferenceUtils.getNumberOfProfileToTriggerHidePopUp(this)) {
            Logs.d(TAG, "Since we have lesser profiles (" + totalProfilesCount + ") than desired, hence don't prompt user to hide her profile");
            return;
        }
        // The dialog is shown only while the profile is visible, and the prompt flag is cleared
        // right after, so it appears at most once until the flag is set again.
        if (mSharedPreferenceUtils.isProfileVisibleToWorld(this)) {
            // The trailing 1 is the dialog type sent back to onClickHidePopUpPositiveButton, which
            // acts only on type 1.
            DialogFragmentHideMe dialogFragmentHideMe = DialogFragmentHideMe.getInstance(isVisitorDashBoardProfiles ? R.string.title_hide_me_prompt_popup_visitor : R.string.title_hide_me_prompt_popup_likedMe, isVisitorDashBoardProfiles ? R.string.message_hide_me_prompt_popup_visitor : R.string.message_hide_me_prompt_popup_likedMe, R.string.btn_hide_me_prompt_positive, R.string.btn_hide_me_prompt_negative, false, false, false, 1);
            dialogFragmentHideMe.show(getSupportFragmentManager(), "HIDE_ME_POPUP");
            WooApplication.logEventsOnMixPanel(isVisitorDashBoardProfiles ? "Toomany_pop_visitor_see" : "Toomany_pop_like_see");
            buildAndSendGASwrveEvents(!isVisitorDashBoardProfiles ? "Toomany_pop_like_see" : "Toomany_pop_visitor_see");
            mSharedPreferenceUtils.updateFlagToPromptUserToHideProfile(this, false);
        }
    }

    @Override
    public void onClickHidePopUpPositiveButton(int typeOfDialog) {
        // Only dialog type 1, the hide-me prompt shown above, opens the visibility settings.
        if (typeOfDialog == 1) {
            openSettingsToToggleProfileVisibility();
            WooApplication.logEventsOnMixPanel("change");
            buildAndSendGASwrveEvents(isVisitorDashBoardProfiles ? "Toomany_pop_visitor_hide" : "Toomany_pop_like_hide");
            WooApplication.logEventsOnMixPanel(!isVisitorDashBoardProfiles ? "Toomany_pop_like_hide" : "Toomany_pop_visitor_hide");
        }
    }

    @Override
    public void onClickHidePopUpNegativeButton(boolean isPromptForHideProfile) {
        buildAndSendGASwrveEvents(isVisitorDashBoardProfiles ? "Toomany_pop_visitor_stayvisible" : "Toomany_pop_like_stayvisible");
        WooApplication.logEventsOnMixPanel(!isVisitorDashBoardProfiles ? "Toomany_pop_like_stayvisible" : "Toomany_pop_visitor_stayvisible");
    }

    @OnClick(R.id.tvHideStatusChange)
    public void onClickProfileVisibilityChange() {
        // The flag makes onResume redraw the list once the user comes back from settings.
        isOpeningUpSettings = true;
        openSettingsToToggleProfileVisibility();
        buildAndSendGASwrveEvents(isVisitorDashBoardProfiles ? "MV_Change_Btn_Tapped" : "MLM_Change_Btn_Tapped");
    }

    private void addPreferenceChangeListener() {
        // Kept in a field so removePreferenceChangeListener unregisters the same instance;
        // SharedPreferences keeps its listeners only weakly, so the field is also what keeps this
        // one alive.
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key == null)
                    return;
                boolean isProfilesLoading = false;
                // Only the loading key for the current dashboard type is acted on; changes to any
                // other key are ignored.
                if (isVisitorDashBoardProfiles ? key.equals("sp_key_is_visitor_loading") : key.equals("sp_key_is_liked_me_loading")) {
                    isProfilesLoading = sharedPreferences.getBoolean(key, false);
                    if (isProfilesLoading) {
                        showLoadingProfilesView();
                    } else {
                        hideLoadingProfilesView();
                    }
                }
            }
        };
        // Registered on the private "pref_woo" file, which is also where
        // removePreferenceChangeListener unregisters it.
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
     * Runs when loading ends: it hides the loading panel, stops watching the preference, waits 500
     * ms to offer the scroll-to-top bubble, and may show the hide-me prompt.
     */
    private void hideLoadingProfilesView() {
        if (isFinishing()) {
            return;
        }
        Logs.d(TAG, "*** hideLoadingProfilesView() called ***");
        layoutLoading.setVisibility(View.GONE);
        removePreferenceChangeListener();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mAdapterVisitorLikedMeDashboardNew != null && mAdapterVisitorLikedMeDashboardNew.getItemCount() > 0) {
                    GridLayoutManager layoutManager = (GridLayoutManager) rvProfiles.getLayoutManager();
                    Logs.d(TAG, "First visible position : " + layoutManager.findFirstVisibleItemPosition());
                    Logs.d(TAG, "First completely visible position : " + layoutManager.findFirstCompletelyVisibleItemPosition());
                    // A first visible position other than 0 means the user is not at the top, for
                    // example after new profiles were added above, so the bubble is offered.
                    if (layoutManager.findFirstVisibleItemPosition() != 0) {
                        setUpFloatingScrollToTopView();
                    } else {
                        Logs.d(TAG, "--- We are at the top position... hence no need to show floating scrollToTop view ---");
                    }
                }
            }
        }, 500);

        promptUserToHideProfileIfApplicable();
    }

    private void setUpFloatingScrollToTopView() {
        Logs.d(TAG, "*** setUpFloatingScrollToTopView called ***");
        // INVISIBLE rather than GONE keeps the bubble in layout, so it has a measured height by
        // the time the pre-draw callback runs.
        viewFloatingScrollToTop.setVisibility(View.INVISIBLE);
        viewFloatingScrollToTop.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The callback removes itself first, so the height is read and the slide-in starts
                // only once per setup.
                viewFloatingScrollToTop.getViewTreeObserver().removeOnPreDrawListener(this);
                mFloatingViewHeight = (viewFloatingScrollToTop.getMeasuredHeight()) * 2;
                Logs.d(TAG, "mFloatingViewHeight : " + mFloatingViewHeight);
                showFloatingScrollToTopViewWithSlideInAnimation();
                tvScrollToTop.setOnClickListener(scrollToTopViewClickListener);
                return true;
            }
        });
    }

    private void showFloatingScrollToTopViewWithSlideInAnimation() {
        Logs.d(TAG, "*** showFloatingScrollToTopViewWithSlideInAnimation() called ***");
        // Slides from minus mFloatingViewHeight down to 0, bringing the bubble into place from
        // above its resting spot.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -mFloatingViewHeight, 0);
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator());
        viewFloatingScrollToTop.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The scroll listener is attached only while the bubble is showing, and every hide
                // removes it again.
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
        // The bubble hides itself 7000 ms after the slide-in starts unless a scroll or tap hides
        // it first.
        mHandler.postDelayed(hideFloatingBubbleRunnable, 7000);
    }

    private void hideFloatingScrollToTopViewWithSlideInAnimation() {
        Logs.d(TAG, "*** hideFloatingScrollToTopViewWithSlideInAnimation() called ***");
        if (isHidingBubbleInProgress) {
            Logs.d(TAG, "** hideFloatingScrollToTopViewWithSlideInAnimation is already in progress, hence returning without doing anything...");
            return;
        }
        // The scroll listener and the timer are removed before the animation starts, so neither
        // can ask for a second hide while this one runs.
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
                isFloatingViewVisible = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewFloatingScrollToTop.setVisibility(View.GONE);
                isHidingBubbleInProgress = false;
                if (isScrollToTopRequired) {
                    // The smooth scroll starts only after the bubble is GONE, and the flag is
                    // cleared so the next timer or scroll-triggered hide does not scroll.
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

    private void clearHandlerFromBubbleRunnable() {
        Logs.d(TAG, "*** clearHandlerFromBubbleRunnable() called ***");
        if (hideFloatingBubbleRunnable != null) {
            mHandler.removeCallbacks(hideFloatingBubbleRunnable);
            hideFloatingBubbleRunnable = null;
        }
    }

    private void setUpToolBar() {
        // setSupportActionBar has to run before getSupportActionBar returns a bar; the built-in
        // title is turned off because tvScreenTitle shows the dashboard name.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        if (isVisitorDashBoardProfiles) {
            tvScreenTitle.setText(R.string.label_visitors);
        } else {
            tvScreenTitle.setText(R.string.label_liked_me);
        }
        // The status bar colour is set only when WooUtility.isVersionMoreThanKitkat is true, since
        // Window.setStatusBarColor is not available on older platform versions.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    private void setUpTrainingViewForSoonExpiredProfiles() {

        // For female users, dummyView with an empty click listener takes taps on the content
        // behind the card while the training card is shown.
        if (isFemaleUser) {
            dummyView.setVisibility(View.VISIBLE);
            dummyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        viewTrainingExpiredProfiles.setVisibility(View.INVISIBLE);
        // Worked example: a survival threshold of 7 and an expiry threshold of 5 put 2 into the
        // formatted training description.
        int maxSurvivalTime = mSharedPreferenceUtils.getDashboardSurvivalTimeThreshold(this)
                - mSharedPreferenceUtils.getDashboardExpiryTimeThreshold(this);
        String finalDesc = String.format(getString(R.string.label_expiry_training_description), (maxSurvivalTime));
        tvExpiryTrainingDesc.setText(finalDesc);
        // The card's height is read before the first draw; the slide-in waits a further 500 ms,
        // and the close action is attached only then.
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
        // Slides the card down from minus its height to 0, and onAnimationStart makes it visible
        // so it is not shown before it moves.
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

    private void loadUiDependingOnUserPaidStatus() {
        // The order matters: loading fills mProfilesList and the expired lists, the message
        // methods read their sizes, the footer check may insert a placeholder row, and
        // setUpRecyclerView builds adapters over those lists.
        loadVisitorsLikedMeProfiles();
        if (isPaidUser) {
            showPaidUserSellingMessageIfNeedsTo();
        } else {
            showLockedProfilesWithPrompt();
        }
        if (!isPaidUser) {
            // Paid users get the footer through the listeners and handleDummyFooterViewIfNeeded;
            // free users get this single check at load time.
            if (isShowExpirySection && mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0) {
                Logs.d(TAG, "As for a FREE user with expirySection enabled, we do have a expired profiles, see footer view needs to be added or not...");
                //only the expired section is in the list, hence the footer view is added as well
                if (mProfilesList.size() == 1) {
                    Logs.d(TAG, "we have only topSelling message with expiredProfile List, hence adding footer view as well.");
                    insertDummyDashboardOfType(DUMMY_DASHBOARD_FOOTER);
                }
            }
        }
        setUpRecyclerView();
    }

    private void updateLockedProfilesCounterText() {
        Logs.d(TAG, "*** updateLockedProfilesCounterText() called ***");
        // Each call posts the runnable again 100 ms later; clearLockedProfilesRunnable removes any
        // pending post in onDestroy.
        mHandler.postDelayed(updateLockedProfileCounterTextRunnable, 100);
    }

    private void showPaidUserSellingMessageIfNeedsTo() {
        Logs.d(TAG, "*** showPaidUserSellingMessageIfNeedsTo called ****");
        // Only a total of zero picks a centre message; with any profiles, the centre view, if it
        // was ever inflated, is hidden.
        int totalProfilesCount = mProfilesList.size() + (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);
        Logs.d(TAG, "-- Total profiles : " + totalProfilesCount);
        if (totalProfilesCount == 0) {
            //female always view non-boosted empty dashboard
            if (!isFemaleUser) {
                if (mDashBoardUtils.isWooPlusOnlyStatus()) {
                    if (isVisitorDashBoardProfiles) {
                        paidUserSellingMessage = mDashBoardUtils.readMessageFromDB(IAppConstant.SellingMessageType.BOOST_VISITOR_EMPTY);
                    } else {
                        paidUserSellingMessage = mDashBoardUtils.readMessageFromDB(IAppConstant.SellingMessageType.BOOST_LIKED_ME);
                    }
                } else if (isVisitorDashBoardProfiles) {
                    //show boost empty dashboard
                    int boostPurchaseStatus = MeController.getInstance(ActivityVisitorLikedMeDashboardNew.this).getBoostPurchaseStatus();
                    if (boostPurchaseStatus == 1) {
                        paidUserSellingMessage = mDashBoardUtils.readMessageFromDB(IAppConstant.SellingMessageType.BOOST_ME);
                    }
                }
            }
            Logs.d(TAG, "-- Showing message at center of screen --\n" + paidUserSellingMessage);
            showMessageAtCenterOfScreen(false, paidUserSellingMessage);
        } else if (viewContainerEmptyProfiles != null) {
            Logs.d(TAG, "--- hiding center message view as we have some profiles to show --- ");
            viewContainerEmptyProfiles.llContainerEmptyProfiles.setVisibility(View.GONE);
        }
    }

    private void showLockedProfilesWithPrompt() {
        // Worked example: on the free visitors dashboard, 4 non-expired rows plus 1 expired give
        // 5, which is above 2, and with the placeholder "1111" as the first row the total becomes
        // 4.
        int totalProfilesListSize = mProfilesList.size() + (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);
        //already accounted for expired profiles as well, hence we need to decrease it by 1 here
        if (isVisitorDashBoardProfiles && !isPaidUser) {
            if (totalProfilesListSize > 2) {
                if (totalProfilesListSize > 2 && mProfilesList.get(0).getUserWooId().equals("1111")) {
                    //why -1? since dummy profile was accounted as well
                    totalProfilesListSize = totalProfilesListSize - 1;
                }
            }
        }
        // A pending transaction replaces any selling message: the pending text goes in the centre
        // when there is nothing to show, otherwise at the top, and mTopSellingMessage is cleared
        // so locked-profile taps have no action.
        if (mDashBoardUtils.isAnyPendingTransaction(isVisitorDashBoardProfiles)) {
            if (totalProfilesListSize == 0) {
                showMessageAtCenterOfScreen(true, null);
            } else {
                isPendingTransaction = true;
                mTopSellingMessage = null;
                showMessageAtTopOfScreen(true, null);
            }
        } else {
            // The free-user prompt is picked from the adjusted total; a non-zero total puts it at
            // the top and stores it for later locked-profile taps.
            SellingMessages sellingMessages = mDashBoardUtils.getFreeUserProfilePromptMessage(this, isVisitorDashBoardProfiles, totalProfilesListSize);
            if (totalProfilesListSize == 0) {
                showMessageAtCenterOfScreen(false, sellingMessages);
            } else {
                isPendingTransaction = false;
                mTopSellingMessage = sellingMessages;
                showMessageAtTopOfScreen(false, sellingMessages);
            }
        }
    }

    private void showMessageAtCenterOfScreen(boolean showPendingMessage, SellingMessages paidUserSellingMessage) {
        if (viewContainerEmptyProfiles == null) {
            // A ViewStub can be inflated only once, so the null check on
            // viewContainerEmptyProfiles guards this call; the title style is then fixed for the
            // life of the activity.
            View view = vsEmptyContainer.inflate();
            viewContainerEmptyProfiles = new ViewContainerEmptyProfiles(view);
            if (isVisitorDashBoardProfiles) {
                viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.GONE);
                viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
            } else {
                viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.GONE);
            }
        }
        viewContainerEmptyProfiles.llContainerEmptyProfiles.setVisibility(View.VISIBLE);
        // A hidden profile overrides every paid and free branch: the user sees the hidden-profile
        // art with a discover button whose tag is REDIRECT_TO_DISCOVER.
        if (!mSharedPreferenceUtils.isProfileVisibleToWorld(this)) {
            viewContainerEmptyProfiles.layoutCommonEmptyView.setVisibility(View.GONE);
            viewContainerEmptyProfiles.layoutHiddenProfileEmptyView.setVisibility(View.VISIBLE);
            viewContainerEmptyProfiles.tvHideEmptyViewMessage.setText(R.string.message_hidden_empty_view_dashboard);
            setProfilePicture(viewContainerEmptyProfiles.ivAvatar);
            viewContainerEmptyProfiles.btnAction.setText(R.string.btn_label_discover_profiles);
            viewContainerEmptyProfiles.btnAction.setTag(IAppConstant.SellingMessageType.REDIRECT_TO_DISCOVER);
            viewContainerEmptyProfiles.btnAction.setOnClickListener(actionButtonOnClickListener);
        } else {
            viewContainerEmptyProfiles.layoutHiddenProfileEmptyView.setVisibility(View.GONE);
            viewContainerEmptyProfiles.layoutCommonEmptyView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the call-to-action's space in the layout until
            // handleActionButtonClick shows it for a selling message.
            viewContainerEmptyProfiles.tvMoreInfo.setVisibility(View.INVISIBLE);
            if (isPaidUser) {
                if (paidUserSellingMessage == null) {
                    if (isVisitorDashBoardProfiles) {
                        viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
                        viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setText(R.string.label_title_no_visitors);
                        viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.label_desc_no_visitors);
                    } else {
                        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_likedMe_wooPlus_only_user);
                        viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.label_desc_no_likedMe);
                    }
                    updateDummyProfiles(false);
                } else {
                    //with selling messages
                    if (isVisitorDashBoardProfiles) {
                        viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
                        viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setText(R.string.label_title_no_visitors_wooPlus_only_user);
                    } else {
                        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_likedMe_wooPlus_only_user);
                    }
                    viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(paidUserSellingMessage.getMessage());
                    // The message type has to be the exact name of a SellingMessageType constant;
                    // Enum.valueOf throws for any other string and for null.
                    handleActionButtonClick(true, viewContainerEmptyProfiles.tvMoreInfo, IAppConstant.SellingMessageType.valueOf(paidUserSellingMessage.getMessageType()));
                }
            } else {
                // The free-user pending branch hides both titles and shows only the
                // pending-transaction text with the plain placeholder art.
                if (showPendingMessage) {
                    viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.GONE);
                    viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.GONE);
                    viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.message_pending_transaction_common);
                    updateDummyProfiles(false);
                } else {
                    if (paidUserSellingMessage != null) {
                        if (isVisitorDashBoardProfiles) {
                            viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
                            viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setText(R.string.label_title_free_user_no_visitor);
                        } else {
                            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_free_user_no_liked_profiles);
                        }
                        viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(paidUserSellingMessage.getMessage());
                        handleActionButtonClick(true, viewContainerEmptyProfiles.tvMoreInfo, IAppConstant.SellingMessageType.valueOf(paidUserSellingMessage.getMessageType()));
                    } else {
                        if (isVisitorDashBoardProfiles) {
                            viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
                            viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setText(R.string.label_title_no_visitors);
                            viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.label_desc_no_visitors);
                        } else {
                            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_likedMe_wooPlus_only_user);
                            viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.label_desc_no_likedMe);
                        }
                        updateDummyProfiles(false);
                    }
                }
            }
        }
    }

    private void showMessageAtTopOfScreen(boolean showPendingMessage, SellingMessages sellingMessages) {
        // The top message and the centre empty view never show together, so the centre view is
        // hidden first if it exists.
        if (viewContainerEmptyProfiles != null) {
            viewContainerEmptyProfiles.llContainerEmptyProfiles.setVisibility(View.GONE);
        }
        containerMessage.setVisibility(View.VISIBLE);
        btnAction.setVisibility(View.GONE);
        if (showPendingMessage) {
            tvSellingMessage.setText(R.string.message_pending_transaction_common);
        } else {
            if (sellingMessages != null) {
                // A null message text is shown as an empty string; the action button appears only
                // when the message has a type.
                tvSellingMessage.setText(sellingMessages.getMessage() != null ? sellingMessages.getMessage() : "");
                if (sellingMessages.getMessageType() != null) {
                    btnAction.setVisibility(View.VISIBLE);
                    handleActionButtonClick(false, btnAction, IAppConstant.SellingMessageType.valueOf(sellingMessages.getMessageType()));
                }
            } else {
                // With no selling message, a fixed empty-state text for the dashboard type is
                // shown and the action button stays hidden.
                if (isVisitorDashBoardProfiles) {
                    tvSellingMessage.setText(R.string.label_desc_free_user_empty_visitors);
                } else {
                    tvSellingMessage.setText(R.string.label_desc_free_user_empty_liked_me);
                }
            }
        }
    }

    private void handleActionButtonClick(boolean updatePlaceholderProfileImage, TextView btnCTA, IAppConstant.SellingMessageType sellingMessageType) {
        // Both the visible label and the view tag come from the message type, and
        // actionButtonOnClickListener reads that tag when the view is tapped.
        btnCTA.setVisibility(View.VISIBLE);
        btnCTA.setTag(sellingMessageType);
        this.btnCTA = btnCTA;
        btnCTA.setTag(sellingMessageType);
        boolean isForBoost = false;
        // Only the three boost types set isForBoost, which switches the placeholder art to its
        // boost variant; types with no case keep their current label.
        switch (sellingMessageType) {
            case SUBS_VISITOR:
            case SUBS_LIKED_ME:
                if (isVisitorDashBoardProfiles) {
                    btnCTA.setText(R.string.btn_label_woo_plus_visitors);
                } else {
                    btnCTA.setText(R.string.btn_label_woo_plus_liked_me);
                }
                break;
            case BOOST_VISITOR_EMPTY:
            case BOOST_VISITOR_LOCKED:
            case BOOST_LIKED_ME:
                btnCTA.setText(R.string.btn_label_boost_now);
                isForBoost = true;
                break;
            case BOOST_ME:
                btnCTA.setText(R.string.btn_label_activate_boost);
                break;
            case CRUSH:
                btnCTA.setText(R.string.btn_label_get_crushes);
                break;
            case SEND_CRUSH:
                btnCTA.setText(R.string.btn_label_send_crushes);
                break;
            case ADD_PHOTOS:
                btnCTA.setText(R.string.btn_label_add_photos);
                break;
            case ADD_TAGS:
                btnCTA.setText(R.string.btn_label_add_tags);
                break;
            case ADD_PERSONAL_QUOTE:
                btnCTA.setText(R.string.btn_label_add_personal_quote);
                break;
            case PROFILE_COMPLETENESS:
                btnCTA.setText(R.string.btn_label_edit_profile);
                break;
            default:
                break;
        }
        // Only the centre empty view passes true here; the top bar has no placeholder image to
        // update.
        if (updatePlaceholderProfileImage) {
            updateDummyProfiles(isForBoost);
        }
        btnCTA.setOnClickListener(actionButtonOnClickListener);
    }

    private void updateDummyProfiles(boolean isForBoost) {
        // The placeholder art shows the opposite gender: "MALE" selects the female images, and any
        // other value, including null, selects the male images.
        String gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(ActivityVisitorLikedMeDashboardNew.this);
        if (gender != null && gender.equals("MALE")) {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(isForBoost ? R.drawable.ic_me_empty_female_boost : R.drawable.ic_me_empty_female);
        } else {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(isForBoost ? R.drawable.ic_me_empty_male_boost : R.drawable.ic_me_empty_male);
        }
    }

    private void openEditProfileAsPerDefinedUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent starts only if some activity can handle it, so an unhandled URI does
        // nothing; request code 128 makes a RESULT_OK refresh the free-user prompt.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 128);
        }
    }

    private void loadVisitorsLikedMeProfiles() {
        Logs.d(TAG, "******** loadVisitorsLikedMeProfiles() called ******* ");
        expiryTimeStampThreshold = 0L; //in milliseconds
        // The expiry section is turned on for paid female users and for free users whose expiry
        // flag is set; everyone else gets a zero threshold and no expired adapter.
        if ((isPaidUser && isFemaleUser) || (!isPaidUser && isShowExpirySection)) {
            expiryTimeStampThreshold = WooUtility.getExpiringProfilesThresholdInMillis();
            getExpiredSoonProfilesIfAny(expiryTimeStampThreshold);
        } else {
            mExpiredSoonProfilesList = null;
            removeExpiredProfilesListener();
            adapterExpiredSectionProfiles = null;
        }
        // Must run after the expired lists are set up, since it uses the same threshold to leave
        // out the rows counted as expired.
        mProfilesList = mMeController.getRealmResultsForNonExpiryProfilesOfType(isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME, expiryTimeStampThreshold);
        Logs.d(TAG, "NonExpired - profileListSize : " + mProfilesList.size());
        // Location tags are rewritten before the adapter exists, so the first bind already shows
        // the new text.
        overwriteCommonalityOfFirstAndFourthVisitorProfile();
        if (isPaidUser) {
            mProfilesList.addChangeListener(nonExpiredProfilesChangeListener);
        }

        int totalSize = (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0) + mProfilesList.size();
        // The training card shows only if it was never closed, there is at least one profile, and
        // the user is female or a free user with the expiry section.
        if (!mSharedPreferenceUtils.hasExpiredProfilesTrainingDone(this) && totalSize > 0
                && (isFemaleUser || (!isPaidUser && isShowExpirySection))) {
            setUpTrainingViewForSoonExpiredProfiles();
        }

        // Checked here as well as when loading ends, because paid users who are not loading never
        // call hideLoadingProfilesView.
        promptUserToHideProfileIfApplicable();
    }

    /*
     * For a free user on the visitors dashboard, the commonality tag of the first and/or
     * fourth profile is replaced with a random "km away" location tag, once each.
     */
    private void overwriteCommonalityOfFirstAndFourthVisitorProfile() {
        if (isVisitorDashBoardProfiles && !isPaidUser) {
            // Worked example: with 6 rows and neither flag set, rows 0 and 3 both get a random 1
            // to 5 km location tag and both flags are set, so this branch runs only once.
            if (mProfilesList != null && mProfilesList.size() >= 4 && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFirstPosition(this) && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFourthPosition(this)) {
                String firstPlaceLocationText = null;
                String fourthPlaceLocationText = null;
                // Either pick, 1 or 4, gives both the first and the fourth profile a freshly drawn
                // km text.
                int randomNo = WooUtility.getRandom(new int[]{1, 4});
                switch (randomNo) {
                    case 1:
                        //placing on 1st and 4th position both
                        firstPlaceLocationText = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        fourthPlaceLocationText = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        break;
                    case 4:
                        //placing on 1st and 4th position both
                        firstPlaceLocationText = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        fourthPlaceLocationText = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        break;
                }
                mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, mProfilesList.get(0).getUserWooId(), firstPlaceLocationText, "USER_LOCATION", "-1", "ic_location.png");
                mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, mProfilesList.get(3).getUserWooId(), fourthPlaceLocationText, "USER_LOCATION", "-1", "ic_location.png");
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFirstPosition(this, true);
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFourthPosition(this, true);
            } else if (mProfilesList != null & mProfilesList.size() > 0 && mProfilesList.size() < 4 && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFirstPosition(this)) {
                int randomDigits = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5});
                mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, mProfilesList.get(0).getUserWooId(), randomDigits + " " + getString(R.string.text_km_away), "USER_LOCATION", "-1", "ic_location.png");
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFirstPosition(this, true);
            } else if (mProfilesList != null && mProfilesList.size() >= 4 && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFourthPosition(this)) {
                int randomDigits = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5});
                if ("-1".equalsIgnoreCase(mProfilesList.get(3).getCommonTagId())) {
                    mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, mProfilesList.get(0).getUserWooId(), randomDigits + " " + getString(R.string.text_km_away), "USER_LOCATION", "-1", "ic_location.png");
                } else {
                    mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, mProfilesList.get(3).getUserWooId(), randomDigits + " " + getString(R.string.text_km_away), "USER_LOCATION", "-1", "ic_location.png");
                }
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFourthPosition(this, true);
            }
        }
    }

    private int getExpiredSoonProfilesIfAny(long expiryTimeStampThreshold) {
        Logs.d(TAG, "trying to see if we have some soon expired profiles...(expiryTimeStampThreshold) : " + expiryTimeStampThreshold);
        // The placeholder is inserted whenever any expired rows exist, and the listener is added
        // even when there are none, so the section can appear later.
        mExpiredSoonProfilesList = mMeController.getRealmResultsForExpiredProfilesOfType(isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME, expiryTimeStampThreshold);
        if (mExpiredSoonProfilesList.size() > 0) {
            Logs.d(TAG, " $$$ WE DO HAVE EXPIRED PROFILES (Size: " + mExpiredSoonProfilesList.size() + "), hence inserting/updating dummy expired profile in the realm");
            insertDummyDashboardOfType(DUMMY_DASHBOARD_EXPIRY);
        } else {
            Logs.d(TAG, " $$$ We DO NOT HAVE EXPIRED PROFILES, hence doing nothing ...");
        }

        mExpiredSoonProfilesList.addChangeListener(expiredProfilesChangeListener);
        if (!isPaidUser) {
            // Free users split the expired rows using a second threshold from WooUtility; each
            // half gets its own listener, and both feed the merged list.
            long expiryHalfPointTimestampThreshold = WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
            expiringOnlyProfilesList = mMeController.getRealmResultsForExpiryOnlyProfilesOfType(isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME, expiryTimeStampThreshold, expiryHalfPointTimestampThreshold);
            expiringOnlyProfilesList.addChangeListener(expiringOnlyProfilesChangeListener);

            expiredOnlyProfilesList = mMeController.getRealmResultsForExpiredOnlyProfilesOfType(isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME, expiryHalfPointTimestampThreshold
            );
            expiredOnlyProfilesList.addChangeListener(expiredOnlyProfilesChangeListener);

            // The merged list is created once and then filled; the listeners clear it before
            // refilling, so rows are not duplicated there.
            if (mergedRealmResultsList == null) {
                mergedRealmResultsList = new ArrayList<>();
            }
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);
        }

        return mExpiredSoonProfilesList.size();
    }

    /**
     * Inserts the dummy footer dashboard when only the expired section is left,
     * otherwise deletes an existing dummy footer dashboard.
     */
    private void handleDummyFooterViewIfNeeded() {
        Logs.d(TAG, "*** handleDummyFooterViewIfNeeded() called ***");
        // The footer needs expired rows, exactly one non-expired row and no footer yet; a footer
        // that is already there is deleted as soon as these no longer hold.
        if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0 && mProfilesList.size() == 1 && dummyFooterDashboard == null) {
            Logs.d(TAG, "--- Only Expired profiles are there in the dashboard, hence inserting Dummy Footer View ---");
            insertDummyDashboardOfType(DUMMY_DASHBOARD_FOOTER);
        } else if (dummyFooterDashboard != null) {
            Logs.d(TAG, "--- since dummy footerView must not be there as per requirement and we do have a dummyFooterView in DB, hence deleting the same...");
            deleteDummyDashboardForType(DUMMY_DASHBOARD_FOOTER);
        } else {
            Logs.d(TAG, "-- No Need to insert/delete DUMMY FOOTER VIEW further ---");
        }
    }

    private void insertDummyDashboardOfType(@DummyDashboardType int dashboardType) {
        switch (dashboardType) {
            case DUMMY_DASHBOARD_EXPIRY:
                expiredDashboard = new Dashboard();
                // The expiry placeholder gets a timestamp 86,400,000 ms, or 24 hours, after now;
                // the footer below gets 43,200,000 ms, or 12 hours; both products fit in an int
                // before being added to the long.
                expiredDashboard.setTimestamp(System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                expiredDashboard.setUserWooId("1111");
                if (isVisitorDashBoardProfiles) {
                    expiredDashboard.setGroupType(IAppConstant.DashboardType.VISITOR.getValue());
                } else {
                    expiredDashboard.setGroupType(IAppConstant.DashboardType.LIKED_ME.getValue());
                }
                // Both placeholders use the EXPIRED value in their compound key but the current
                // dashboard's group type; insertOrUpdate means a repeat insert with the same
                // primary key replaces the row instead of failing.
                expiredDashboard.setCompoundKey("1111" + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.EXPIRED.getValue());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(expiredDashboard);
                    }
                });
                break;

            case DUMMY_DASHBOARD_FOOTER:
                dummyFooterDashboard = new Dashboard();
                dummyFooterDashboard.setTimestamp(System.currentTimeMillis() + (1000 * 60 * 60 * 12));
                dummyFooterDashboard.setUserWooId("1112");
                if (isVisitorDashBoardProfiles) {
                    dummyFooterDashboard.setGroupType(IAppConstant.DashboardType.VISITOR.getValue());
                } else {
                    dummyFooterDashboard.setGroupType(IAppConstant.DashboardType.LIKED_ME.getValue());
                }
                dummyFooterDashboard.setCompoundKey("1112" + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.EXPIRED.getValue());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(dummyFooterDashboard);
                    }
                });
                break;
        }
    }


    private void deleteDummyDashboardForType(@DummyDashboardType int dashboardType) {
        Logs.d(TAG, "*** deleteDummyDashboardForType() called ***");
        // The deletes match on wooId only, with no group-type filter, so any placeholder row with
        // these wooIds is removed whichever dashboard wrote it.
        switch (dashboardType) {
            case DUMMY_DASHBOARD_EXPIRY:
                // Deleting the expiry placeholder also deletes the footer row, because a footer
                // without an expired section is never wanted; both fields are cleared to match.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> result = realm.where(Dashboard.class)
                                .equalTo("userWooId", "1111")
                                .or()
                                .equalTo("userWooId", "1112")
                                .findAll();
                        if (result.size() > 0) {
                            result.deleteAllFromRealm();
                        }
                    }
                });
                expiredDashboard = null;
                dummyFooterDashboard = null;
                break;

            case DUMMY_DASHBOARD_FOOTER:
                // Removes only the footer row, leaving the expired section and its placeholder in
                // place.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> result = realm.where(Dashboard.class)
                                .equalTo("userWooId", "1112")
                                .findAll();
                        if (result.size() > 0) {
                            result.deleteAllFromRealm();
                        }
                    }
                });
                dummyFooterDashboard = null;
                break;
            case DUMMY_DASHBOARD_ALL:
            default:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> result = realm.where(Dashboard.class)
                                .equalTo("userWooId", "1111")
                                .or()
                                .equalTo("userWooId", "1112")
                                .findAll();
                        if (result.size() > 0) {
                            result.deleteAllFromRealm();
                        }
                    }
                });
                expiredDashboard = null;
                dummyFooterDashboard = null;
                break;
        }
    }

    private void removeExpiredProfilesListener() {
        // The listener field is set to null after removal, so a second call, or the call in
        // onDestroy, does nothing harmful and the listener cannot be added again.
        if (mExpiredSoonProfilesList != null && expiredProfilesChangeListener != null)
            mExpiredSoonProfilesList.removeChangeListener(expiredProfilesChangeListener);
        expiredProfilesChangeListener = null;
    }

    private void removeNonExpiredProfilesListener() {
        if (mProfilesList != null) {
            // removeAllChangeListeners detaches both the non-expired and the locked-profile
            // listeners from the same results, so both fields are cleared.
            mProfilesList.removeAllChangeListeners();
        }
        nonExpiredProfilesChangeListener = null;
        lockedProfilesChangeListener = null;
    }

    private void setUpRecyclerView() {
        // The expired adapter is built only when the expired query exists: paid users get the
        // Realm-backed one over mExpiredSoonProfilesList, and free users get the list-backed one
        // over mergedRealmResultsList.
        if (mExpiredSoonProfilesList != null) {
            if (isPaidUser) {
                adapterExpiredSectionProfiles = new AdapterExpiredSectionProfiles(this, mExpiredSoonProfilesList, expiryTimeStampThreshold, isPaidUser, isShowMaskedProfiles, true, true, null, this, this, this);
            } else {
                adapterExpiredSectionProfiles = new AdapterExpiredSectionForFreeUser(this, mergedRealmResultsList, expiryTimeStampThreshold, this, this);
            }
        }

        mAdapterVisitorLikedMeDashboardNew = new AdapterVisitorLikedMeDashboardNew(this, mProfilesList, isVisitorDashBoardProfiles, isPaidUser, isFemaleUser, isShowMaskedProfiles, adapterExpiredSectionProfiles, true, true, null, this, this);
        headersDecor = new StickyRecyclerHeadersDecoration(mAdapterVisitorLikedMeDashboardNew);
        rvProfiles.addItemDecoration(headersDecor);

        // Any full data change invalidates the cached sticky headers, so a header cannot stay
        // stuck above the wrong section after placeholders come or go.
        mAdapterVisitorLikedMeDashboardNew.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        //set adapter on recyclerView
        rvProfiles.setAdapter(mAdapterVisitorLikedMeDashboardNew);
        // The shared span count is reset to 1 here, so reInitializeGridLayoutManagerIfRequired
        // compares against 1 and builds a grid whenever the wanted span differs.
        StickyRecyclerViewConstants.updateSpanCount(1);

        // With no rows there is no grid set up here, and the empty-state view covers the screen
        // instead.
        if (mProfilesList.size() > 0) {
            reInitializeGridLayoutManagerIfRequired(mProfilesList.size());
        }
    }

    private void reInitializeGridLayoutManagerIfRequired(int numberOfProfiles) {
        Logs.d(TAG, "--- reInitializeGridLayoutManagerIfRequired() called ---");
        // The layout manager is rebuilt only when DashBoardUtils asks for a span count different
        // from the current one.
        int spanCount = mDashBoardUtils.getSpanCount(numberOfProfiles, isPaidUser);
        if (spanCount != StickyRecyclerViewConstants.getSpanCount())
            initializeGridLayoutManager(spanCount);
    }

    private void initializeGridLayoutManager(int spanCount) {
        Logs.d(TAG, "--- initializeGridLayoutManager ---");
        StickyRecyclerViewConstants.updateSpanCount(spanCount);
        mGridLayoutManager = new CustomGridLayoutManager(this, StickyRecyclerViewConstants.getSpanCount(), isPaidUser);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The placeholder rows take the full width; the last cell before the next header
                // stretches to fill the rest of its row, and every other cell takes one column.
                dashBoardWooId = mAdapterVisitorLikedMeDashboardNew.getItem(position).getUserWooId();
                if ("1111".equals(dashBoardWooId) || "1112".equals(dashBoardWooId))
                    calculatedSpanSize = StickyRecyclerViewConstants.getSpanCount();
                else if (mDashBoardUtils.isLastBeforeNextHeader(mAdapterVisitorLikedMeDashboardNew, position)) {
                    int itemsBeforePositionInCategory = mDashBoardUtils.getNumberOfItemsBeforePositionInCategory(mAdapterVisitorLikedMeDashboardNew, position);
                    // Worked example: span 3, with 4 items before this one in its category, gives
                    // column 4 % 3 = 1, remaining columns 3 - 2 = 1, and a span size of 2, which
                    // fills the row.
                    int currentColumnNumber = (itemsBeforePositionInCategory % StickyRecyclerViewConstants.getSpanCount());
                    int remainingColumns = StickyRecyclerViewConstants.getSpanCount() - (currentColumnNumber + 1);
                    calculatedSpanSize = remainingColumns + 1;
                } else {
                    calculatedSpanSize = 1;
                }
                return calculatedSpanSize;
            }
        });

        rvProfiles.setGridLayoutManager(mGridLayoutManager);
        DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(this, 1, R.drawable.divider_item_vertical, 0);
        rvProfiles.addItemDecoration(dividerItemDecorator);
        // Cell sizes depend on the span count, so they are recomputed each time a new layout
        // manager is set.
        updateItemViewDimensions(spanCount);
    }

    private void updateItemViewDimensions(int spanCount) {
        Logs.d(TAG, "--- updateItemViewDimensions ---");
        int verticalMargin = getResources().getDimensionPixelOffset(R.dimen.margin_2);
        int totalMargin = getResources().getDimensionPixelOffset(R.dimen.margin_4) * 2;

        // Worked example: a 1080 px screen with 8 px side margins and span 3 gives (1080 - 16) / 3
        // = 354 px cells, height 354 / 0.588 = 602 px, view width 343 px, and view height 602
        // minus margin_2.
        int viewContainerWidth = (WooUtility.getScreenWidth(this) - totalMargin) / StickyRecyclerViewConstants.getSpanCount();
        int viewContainerHeight = (int) ((double) viewContainerWidth / 0.588);
        int viewWidth = (int) (viewContainerWidth * 0.97);
        int viewHeight = (viewContainerHeight - verticalMargin);

        Logs.d(TAG, "viewContainerWidth:" + viewContainerWidth + " :: viewContainerHeight:" + viewContainerHeight + "  :: spanCount:" + spanCount + "  ::  viewWidth:" + viewWidth + " :: viewHeight:" + viewHeight);
        mAdapterVisitorLikedMeDashboardNew.setViewDimens(viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
    }

    private EnumUtility.MatchOverlayScreen getMatchOverlayScreen() {
        return isVisitorDashBoardProfiles ? EnumUtility.MatchOverlayScreen.VISITOR : EnumUtility.MatchOverlayScreen.LIKED_ME;
    }

    @Override
    public void onClickCrossButton(Dashboard dashboard, RecyclerView.ViewHolder holder, boolean delayAnimation, boolean isFromExpiredSection, boolean isFreeUnmasked, int position, boolean fromServerSide) {
        // A free user's unmasked profile cannot be passed; any tap on it goes to the upsell flow
        // instead.
        if (isFreeUnmasked) {
            handleFreeUnMaskedProfileClick();
            return;
        }
        WooApplication.sendFirebaseEvent(isVisitorDashBoardProfiles ? "MV_Deck_Skip" : "MLM_Deck_Skip");
        // The holder type tells which adapter drew the cell, so the action animation runs on the
        // main list or on the expired section.
        if (holder instanceof AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterVisitorLikedMeDashboardNew.updateViewForAction((AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) holder, position);
        } else {
            ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) holder, position);
        }
        // fromServerSide is true only for detail result 104, where the pass is not sent again; the
        // profile is removed locally either way.
        if (!fromServerSide) {
            mDiscoverManager.likeOrPassDashboardProfile(false, dashboard, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen());
        }

        deleteProfileFromDashboards(dashboard.getUserWooId(), false, delayAnimation, isFromExpiredSection);

    }

    @Override
    public void onClickLikeButton(Dashboard dashboard, RecyclerView.ViewHolder holder, boolean delayAnimation, boolean isFromExpiredSection, boolean isFreeUnmasked, int position) {
        if (isFreeUnmasked) {
            handleFreeUnMaskedProfileClick();
            return;
        }
        WooApplication.sendFirebaseEvent(isVisitorDashBoardProfiles ? "MV_Deck_Like" : "MLM_Deck_LikedBack");
        // The like goes through only while the daily like count allows it, as
        // DashBoardUtils.isLikesOver decides; otherwise the likes-over overlay is shown and
        // nothing is removed.
        if (!mDashBoardUtils.isLikesOver(this, mSharedPreferenceUtils, isFemaleUser)) {
            performActionLikeAnimation(dashboard, holder, true, delayAnimation, isFromExpiredSection, position);
        } else {
            Logs.i(TAG, "**** Likes over **** ");
            //show likes over tooltip overlay for like button
            mDiscoverManager.showLikesOverOverlay();
        }
    }

    public void performActionLikeAnimation(Dashboard dashboard, RecyclerView.ViewHolder holder, boolean isLiked, boolean isDelayedAnimation, boolean isFromExpiredSection, int position) {
        if (holder instanceof AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterVisitorLikedMeDashboardNew.updateViewForAction((AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) holder, position);
        } else if (adapterExpiredSectionProfiles != null) {
            ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) holder, position);
        }
        // isLiked is false only for detail result 220, which removes the profile without sending a
        // like or counting one.
        if (isLiked) {
            mDiscoverManager.likeOrPassDashboardProfile(true, dashboard, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen());
            // Each like sent from this screen adds one to the daily like counter that isLikesOver
            // reads.
            mSharedPreferenceUtils.setLikesForDay(this, mSharedPreferenceUtils.getLikesForDay(this) + 1);
        }
        deleteProfileFromDashboardsOtherThanHaveLikedProfiles(dashboard.getUserWooId(), isDelayedAnimation, isFromExpiredSection);
    }

    @Override
    public void onClickCrushButton(Dashboard profile, RecyclerView.ViewHolder holder, boolean delayAnimation, boolean isFromExpiredSection, boolean isFreeUnmasked, int position) {
        if (isFreeUnmasked) {
            handleFreeUnMaskedProfileClick();
            return;
        }
        Logs.d(TAG, "*** onClickCrushButton - with wooId : " + profile.getUserWooId());
        WooApplication.sendFirebaseEvent(isVisitorDashBoardProfiles ? "MV_Deck_CrushTap" : "MLM_Deck_CrushTap");
        String logEventName = isVisitorDashBoardProfiles ? "Visitor_profile_crush_tap" : "Likedme_profile_crush_tap";
        WooApplication.logEventsOnMixPanel(logEventName);
        String crushText = profile.getCrushText();
        // A profile with crush text goes down the like-back path; otherwise, with no pending crush
        // purchase, the profile and holder are saved and the detail screen opens with its crush
        // view.
        if (crushText != null && !crushText.isEmpty()) {
            performActionLikeAnimation(profile, holder, true, delayAnimation, isFromExpiredSection, 1);
        } else {
            if (mDashBoardUtils.isPendingCrushProduct()) {
                showPurchasePendingDialog();
                return;
            }
            unManagedProfile = profile;
            mRealmViewHolder = holder;
            isDelayedCrushAnimationRequired = delayAnimation;
            this.isFromExpiredSection = isFromExpiredSection;
            openDetailedProfile(true);
        }
    }

    private void sendCrush(String crushText) {
        if (unManagedProfile == null)
            return;
        // A local copy of the profile is taken because the server callbacks can run after the
        // field has been reassigned or cleared.
        final Dashboard crushProfile = unManagedProfile;
        if (mRealmViewHolder instanceof AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterVisitorLikedMeDashboardNew.updateViewForAction((AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) mRealmViewHolder, 2);
        } else {
            ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) mRealmViewHolder, 2);
        }
        // The row is removed 200 ms after the action animation starts; for a profile that had
        // liked the user, a match overlay is also shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteProfileFromDashboards(unManagedProfile.getUserWooId(), true, isDelayedCrushAnimationRequired, isFromExpiredSection);
                if (unManagedProfile.isLike()) {
                    mDiscoverManager.createMatchAndShowDashboardMatchOverlay(unManagedProfile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen(), EnumUtility.MatchOverlaySource.CRUSH, EnumUtility.PendingAPICallType.CRUSH_CALL, null, null, crushText, null, null);
                }
            }
        }, 200);
        mDiscoverController.sendCrushToProfile(unManagedProfile.getUserWooId(), crushText, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    LikeResponse likeResponse = (LikeResponse) data;
                    int availableCrushes = likeResponse.getCrushAvailable();
                    // A match id in the response stores the match as MATCHED; with no match, a
                    // profile that had liked the user is marked deleted and a failure event is
                    // sent.
                    if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {
                        likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                        mDiscoverManager.insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                    } else {
                        if (crushProfile.isLike()) {
                            //this will mark the profile deleted
                            DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());
                            mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(), "DASHBOARD_CRUSH", null);
                        }
                        if (availableCrushes > 0) {
                            // The placeholder in the text is replaced with the remaining count, so
                            // 3 crushes left becomes "3" in the snack bar.
                            showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", "" + availableCrushes));
                        } else {
                            showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                        }
                    }
                    // The returned crush count is saved both in preferences and in the database,
                    // zero included.
                    mSharedPreferenceUtils.updateAvailableCrushes(ActivityVisitorLikedMeDashboardNew.this, availableCrushes);
                    BaseController.getInstance(ActivityVisitorLikedMeDashboardNew.this).updateAvailableCrushesInDB(availableCrushes);
                } else {
                    if (crushProfile.isLike()) {
                        //this will mark the profile deleted
                        DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());
                        mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(), "DASHBOARD_CRUSH", null);
                    }
                }
            }

            @Override
            public void onFailure(int ex, Object data, String message) {
                // On failure, a profile that had liked the user is stored as a RETRY match with a
                // pending CRUSH_CALL, so the crush can be sent again later.
                if (crushProfile != null && crushProfile.isLike()) {
                    MatchedUserResponse matchedUserResponse = mDiscoverManager.getMatchedDashboardUserResponse(crushProfile, EnumUtility.MatchConnectionStates.RETRY.getValue(), null, crushText, null, null);
                    mDiscoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.CRUSH_CALL, null);
                }
            }
        });
    }

    @Override
    public void onClickUnlockedProfile(Dashboard dashBoardProfile, RecyclerView.ViewHolder holder, boolean fromExpiredSection, boolean isFreeUnmasked) {
        if (isFreeUnmasked) {
            handleFreeUnMaskedProfileClick();
            return;
        }
        // The profile, holder and section are saved so the detail result handled in
        // onActivityResult can act on the same cell.
        unManagedProfile = dashBoardProfile;
        mRealmViewHolder = holder;
        isFromExpiredSection = fromExpiredSection;
        String eventName = isVisitorDashBoardProfiles ? "MV_UserProfile_Tap" : "MLM_UserProfile_Tap";
        buildAndSendGASwrveEvents(eventName);
        WooApplication.sendFirebaseEvent(isVisitorDashBoardProfiles ? "MV_UserProfile_Tap" : "MLM_UserProfile_Tap");
        openDetailedProfile(false);
    }

    private void openDetailedProfile(boolean isCrushViewRequired) {
        Intent intent = new Intent(this, DetailProfileActivity.class);
        intent.putExtra("userWooId", unManagedProfile.getUserWooId());
        try {
            // The image extra is the URL prefix from whichever adapter shows the profile, followed
            // by the UTF-8 encoded image URL; a null or empty image URL sends no image.
            if (unManagedProfile.getImageURL() != null && !unManagedProfile.getImageURL().equalsIgnoreCase("")) {
                if (isFromExpiredSection) {
                    intent.putExtra("profileImage", ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).urlStringBuilder.toString() + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
                } else {
                    intent.putExtra("profileImage", mAdapterVisitorLikedMeDashboardNew.urlStringBuilder.toString() + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.putExtra("name", unManagedProfile.getFirstName());
        intent.putExtra("age", unManagedProfile.getAge());
        intent.putExtra("diaspora_location", unManagedProfile.getDiasporaLocation());
        intent.putExtra("hideBottomBar", false);
        if (isVisitorDashBoardProfiles) {
            intent.putExtra("detail_from_visitors", true);
            if (unManagedProfile.getCommonTagId() != null) {
                // For visitors, a "-1" tag id marks a rewritten location tag, and its name is sent
                // as both the location and the diaspora location.
                if (unManagedProfile.getCommonTagId().equalsIgnoreCase("-1")) {
                    intent.putExtra("location", unManagedProfile.getCommonTagName());
                    intent.putExtra("diaspora_location", unManagedProfile.getCommonTagName());
                }
            }
        } else {
            intent.putExtra("detail_from_liked_me", true);
        }
        intent.putExtra("detail_view_crush_view_required", isCrushViewRequired);
        startActivityForResult(intent, 111);
    }

    @Override
    public void onClickLockedProfile(Dashboard profile) {
        // Ignored while a purchase is pending; otherwise the stored top message type picks the
        // upsell, and a missing type gives null, which respondToAction ignores.
        if (isPendingTransaction)
            return;
        hideTrainingViewIfVisible();
        isProfileViewClicked = true;
        //track taps on locked visitor profiles carrying a replaced location tag
        if (isVisitorDashBoardProfiles && profile != null && profile.getCommonTagId() != null && profile.getCommonTagId().equalsIgnoreCase("-1")) {
            WooApplication.logEventsOnMixPanel("LOCATION_TWEAKING_LOCKED_VISITOR_PROFILE_TAP");
        }
        respondToAction(mTopSellingMessage != null && mTopSellingMessage.getMessageType() != null ? IAppConstant.SellingMessageType.valueOf(mTopSellingMessage.getMessageType()) : null);
    }

    @Override
    public void onClickExpiredProfile(final Dashboard profile) {
        Logs.d(TAG, "onClickExpiredProfile called ...");
        hideTrainingViewIfVisible();
        showAlertForExpiredProfile(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The locked-profile upsell runs only when the device is online; offline, the user
                // sees the no-internet snack bar.
                if (WooUtility.isOnline(ActivityVisitorLikedMeDashboardNew.this)) {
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
    public void onProfileBind(String wooId, Dashboard dashboard) {
        // Only real, non-empty wooIds are collected, never the "1111" placeholder, and only once
        // per profile while it is still unviewed.
        if (wooId != null && !"".equals(wooId) && !wooId.equals("1111")) {
            if (!dashboard.isViewed() && !mBoundedProfilesList.contains(wooId)) {
                mBoundedProfilesList.add(wooId);
            } else {
                Logs.d(TAG, "-- Profiles is already viewed : " + wooId);
            }
        } else {
            Logs.d(TAG, "*** INVALID wooId or Expired Dashboard Profile, return *** >> WooId : " + wooId);
        }
    }

    @Override
    public void onExpiredBundledProfileClick() {
        // Request code 161 sends the result back through updateViewAsPerPurchaseStatus, so a
        // purchase made on the expired screen refreshes this one.
        Intent intent = new Intent(this, ActivityExpiredProfilesDashboard.class);
        intent.putExtra("Dashboard_type", isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR.getValue() : IAppConstant.DashboardType.LIKED_ME.getValue());
        intent.putExtra("expiry_threshold_millis", expiryTimeStampThreshold);
        intent.putExtra("isPaidUser", isPaidUser);
        intent.putExtra("isPendingTransaction", isPendingTransaction);
        intent.putExtra("isShowMaskedProfile", isShowMaskedProfiles);
        startActivityForResult(intent, 161);
    }

    /**
     * this method will decide to delete profile out of realm dashboard entries or not
     */
    private void deleteProfileFromDashboards(final String wooId, final boolean saveInUnavailableEntity, final boolean isDelayedAnimation, boolean isFromExpiredSection) {
        // Worked example: a delayed animation waits 200 ms, a tap in the expired section 10 ms,
        // and any other tap 5 ms before the row is deleted.
        long delayTime = isDelayedAnimation ? 200 : (isFromExpiredSection ? 10 : 5);
        Logs.d(TAG, "Delete delay : " + delayTime);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteProfile(wooId, saveInUnavailableEntity);
            }
        }, delayTime);
        // Removing the wooId here keeps profiles acted on out of the seen report sent in
        // onDestroy.
        if (mBoundedProfilesList.contains(wooId)) {
            mBoundedProfilesList.remove(wooId);
        }
    }

    private void deleteProfileFromDashboardsOtherThanHaveLikedProfiles(final String wooId, boolean isDelayedAnimation, boolean isFromExpiredSection) {
        // Uses the same delays as deleteProfileFromDashboards, but calls the MeController delete
        // meant for liked profiles.
        long delayTime = isDelayedAnimation ? 200 : (isFromExpiredSection ? 10 : 5);
        Logs.d(TAG, "Delete delay : " + delayTime);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeController.deleteAProfileFromDashboardOtherThanHaveLiked(wooId);
            }
        }, delayTime);
        if (mBoundedProfilesList.contains(wooId)) {
            mBoundedProfilesList.remove(wooId);
        }
    }

    private void deleteProfile(final String wooId, boolean saveInUnavailableEntities) {
        // The crush path, with true, uses the delete by wooId; the pass path, with false, uses the
        // delete meant for skipped profiles.
        if (saveInUnavailableEntities) {
            mMeController.deleteAProfileFromDashboardOnTheBasisOfWooId(wooId);
        } else {
            mMeController.deleteAProfileFromDashboardOtherThanSkipped(wooId);
        }
    }

    private void handleFreeUnMaskedProfileClick() {
        Logs.d(TAG, "*** handleFreeUnMaskedProfileClick() called ***");
        if (isPendingTransaction) {
            Logs.d(TAG, "As we have a pending transaction, hence ignoring this FreeUnMasked profile onClick...");
            return;
        }
        if (mTopSellingMessage != null) {
            Logs.d(TAG, "SellingMessageType : " + mTopSellingMessage.getMessageType());
            isProfileViewClicked = true;
            // The top message type has to be a valid SellingMessageType name, and the profile-tap
            // flag is set so the locked-tap analytics names are used.
            respondToAction(IAppConstant.SellingMessageType.valueOf(mTopSellingMessage.getMessageType()));
        } else {
            Logs.e(TAG, "Selling message is null for Free UNMASKED profile and we don't have a pending transaction.... need to figure out this flow....");
        }
    }

    private void respondToAction(IAppConstant.SellingMessageType sellingMessageType) {
        if (sellingMessageType == null) {
            Logs.e(TAG, "Selling message type seems to be null, do nothing...");
            return;
        }
        String gaSwrveForGetBoost = isVisitorDashBoardProfiles ? "MV_GetBoost_Tap" : "MLM_GetBoost_Tap";
        // Worked example: a locked visitor tap gives "MV_LockedProfileTap", while the liked-me
        // button gives "MLM_GetWP_Tap".
        String gaSwrveForGetWP = isVisitorDashBoardProfiles ? (isProfileViewClicked ? "MV_LockedProfileTap" : "MV_GetWP_Tap") : (isProfileViewClicked ? "MLM_LockedProfileTap" : "MLM_GetWP_Tap");
        switch (sellingMessageType) {
            case BOOST_VISITOR_EMPTY:
            case BOOST_LIKED_ME:
                String mixPanelEvent = isVisitorDashBoardProfiles ? "Visitor_boost_cta" : "Likedme_boost_cta";
                WooApplication.logEventsOnMixPanel(mixPanelEvent);
                buildAndSendGASwrveEvents(gaSwrveForGetBoost);
                startActivityForResult(mDashBoardUtils.getBuyBoostActivityIntent(this, ScreenSourceType), 115);
                break;
            case BOOST_VISITOR_LOCKED:
                WooApplication.logEventsOnMixPanel("Visitor_locked_boost");
                buildAndSendGASwrveEvents(gaSwrveForGetBoost);
                startActivityForResult(mDashBoardUtils.getBuyBoostActivityIntent(this, ScreenSourceType), 115);
                break;
            case CRUSH:
                WooApplication.logEventsOnMixPanel("Likedme_crush_cta");
                startActivityForResult(mDashBoardUtils.getBuyCrushActivityIntent(this, ScreenSourceType), 115);
                break;
            case SEND_CRUSH:
            case REDIRECT_TO_DISCOVER:
                // Result 211 for discover redirects and 212 for BOOST_ME go back to the launching
                // screen, which then acts on them after this activity finishes.
                setResult(211);
                finish();
                break;
            case BOOST_ME:
                setResult(212);
                finish();
                break;
            case SUBS_VISITOR:
            case SUBS_LIKED_ME:
                if (isVisitorDashBoardProfiles) {
                    buildAndSendGASwrveEvents(gaSwrveForGetWP);
                    WooApplication.logEventsOnMixPanel(isProfileViewClicked ? "visitor_locked_WP" : "Visitor_WP_cta");
                } else {
                    buildAndSendGASwrveEvents(gaSwrveForGetWP);
                    WooApplication.logEventsOnMixPanel(isProfileViewClicked ? "Likedme_locked_WP" : "Likedme_WP_cta");
                }
                // Request code 115 brings the purchase outcome back to onActivityResult, which
                // either opens a follow-up product screen or updates the view.
                startActivityForResult(mDashBoardUtils.getBuySubsActivityIntent(this, ScreenSourceType, IAppConstant.PurchaseType.WOOPLUS), 115);
                break;
            case ADD_PHOTOS:
                openEditProfileAsPerDefinedUri(Uri.parse("wooapp://editProfile/link?addPics"));
                break;
            case ADD_TAGS:
                openEditProfileAsPerDefinedUri(Uri.parse("wooapp://editProfile/link?addTags"));
                break;
            case ADD_PERSONAL_QUOTE:
                openEditProfileAsPerDefinedUri(Uri.parse("wooapp://editProfile/link?addPersonalQuote"));
                break;
            case PROFILE_COMPLETENESS:
                Intent intentToSetUpEditVisitorProfile = new Intent(this, ActivityEditProfile.class);
                startActivityForResult(intentToSetUpEditVisitorProfile, 128);
                break;
            default:
                break;
        }
        // Reset on every path, so a later button tap is not logged as a locked-profile tap.
        isProfileViewClicked = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 111:
                //result from the detail profile screen
                switch (resultCode) {
                    case RESULT_CANCELED:
                        clearProfileHolderReferences();
                        break;
                    // 219 carries the crush text from the detail screen; 220 removes the profile,
                    // 102 likes it, 103 passes it and sends the pass, and 104 passes it without
                    // sending.
                    case 219:
                        isDelayedCrushAnimationRequired = true;
                        sendCrush(data.getStringExtra("crushMessage"));
                        break;
                    case 220:
                        if (unManagedProfile != null) {
                            performActionLikeAnimation(unManagedProfile, mRealmViewHolder, false, true, isFromExpiredSection, 1);
                        }
                        break;
                    case 102:
                        if (unManagedProfile != null) {
                            performActionLikeAnimation(unManagedProfile, mRealmViewHolder, true, true, isFromExpiredSection, 1);
                        }
                        break;
                    case 103:
                        if (unManagedProfile != null) {
                            onClickCrossButton(unManagedProfile, mRealmViewHolder, true, isFromExpiredSection, false, 0, false);
                        }
                        break;
                    case 104:
                        if (unManagedProfile != null) {
                            onClickCrossButton(unManagedProfile, mRealmViewHolder, true, isFromExpiredSection, false, 0, true);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 128:
                //result from the edit profile screen
                if (resultCode == RESULT_OK) {
                    // Returning from editing the profile with RESULT_OK re-runs the free-user
                    // prompt, since profile completeness can change which message is picked.
                    showLockedProfilesWithPrompt();
                }
                break;
            case 143:
                if (resultCode == RESULT_OK) {
                    // A successful crush purchase reopens the detail screen with the crush view;
                    // any other status shows the pending-purchase dialog.
                    PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                    if (transactionStatus == PurchaseUtils.TransactionStatus.SUCCESS) {
                        openDetailedProfile(true);
                    } else {
                        showPurchasePendingDialog();
                    }
                }
                break;
            case 161:
                //result from the expired profiles dashboard
                if (resultCode == RESULT_OK) {
                    updateViewAsPerPurchaseStatus(data);
                }
                break;
            case 179:
                // An empty list shows the paid selling message again, and changed discover
                // settings trigger a local broadcast that refreshes discover.
                if (mProfilesList.size() == 0) {
                    showPaidUserSellingMessageIfNeedsTo();
                }
                if (SharedPreferenceUtil.getInstance().isDiscoverSettingsUpdated(this)) {
                    Intent intentForDiscoverRefresh = new Intent("brRefreshDiscover");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentForDiscoverRefresh);
                }
                break;
            case 115:
                //result from a buy product screen
                if (resultCode == RESULT_CANCELED) {
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                    return;
                }
                // 232, 233 and 244 chain to a follow-up crush, boost or VIP purchase screen, each
                // again under 115; any other result is read as a transaction status.
                if (resultCode == 232) {
                    startActivityForResult(mDashBoardUtils.getBuyOnlyCrushActivityIntent(this, ScreenSourceType), 115);
                } else if (resultCode == 233) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 115);
                } else if (resultCode == 244) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                } else {
                    updateViewAsPerPurchaseStatus(data);
                }
                break;
            case 116:
                // 105 with crush text sends the crush and returns before the references are
                // cleared; other 105 results, cancel and 206 clear the saved profile and holder.
                if (resultCode == 105) {
                    String crushText = data.getStringExtra("crushMessage");
                    if (crushText != null) {
                        sendCrush(crushText);
                        return;
                    }
                    clearProfileHolderReferences();
                } else if (resultCode == RESULT_CANCELED || resultCode == 206) {
                    clearProfileHolderReferences();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void updateViewAsPerPurchaseStatus(Intent data) {
        Logs.d(TAG, "*** updateViewAsPerPurchaseStatus() called ***");
        PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
        // A pending status blocks locked taps and shows the pending message; SUCCESS recreates the
        // activity so paid status and every list are rebuilt.
        switch (transactionStatus) {
            case PENDING_PG:
            case PENDING_WOO_SERVER:
                isPendingTransaction = true;
                if (isPaidUser) {
                    showPaidUserSellingMessageIfNeedsTo();
                } else {
                    showLockedProfilesWithPrompt();
                }
                break;
            case SUCCESS:
                recreate();
                break;
            default:
                break;
        }
    }

    private void clearProfileHolderReferences() {
        unManagedProfile = null;
        mRealmViewHolder = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open training card; only a later press leaves the screen.
        if (!hideTrainingViewIfVisible()) {
            super.onBackPressed();
        }
    }

    private boolean hideTrainingViewIfVisible() {
        if (isTrainingViewVisible) {
            // The same close listener is reused, so hiding from here also saves the training-done
            // flag.
            trainingViewActionListener.onClick(tvExpiryTrainingAction);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before the placeholder rows are deleted, so those deletions
        // trigger none of this activity's change callbacks.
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

        // Bound, unviewed profiles are marked seen locally and sent to the server before the
        // placeholder rows are removed.
        mDashBoardUtils.updateSeenStatusForDashBoard(mBoundedProfilesList, isVisitorDashBoardProfiles ? IAppConstant.DashboardType.VISITOR : IAppConstant.DashboardType.LIKED_ME);
        passAllBoundedProfileInfoToServer();
        deleteDummyDashboardForType(DUMMY_DASHBOARD_ALL);
        clearHandlerFromBubbleRunnable();
        clearLockedProfilesRunnable();
        super.onDestroy();
    }

    private void clearLockedProfilesRunnable() {
        Logs.d(TAG, "*** clearLockedProfilesRunnable() called ***");
        if (mHandler != null)
            mHandler.removeCallbacks(updateLockedProfileCounterTextRunnable);
        // The field is set to null after its pending post is removed, so the runnable cannot be
        // posted again from this activity.
        updateLockedProfileCounterTextRunnable = null;
    }

    private void passAllBoundedProfileInfoToServer() {
        // Nothing is sent when no unviewed profiles were bound; otherwise the wooIds go to the
        // server as one JSON array.
        if (mBoundedProfilesList.size() > 0) {
            JSONArray objArr = new JSONArray(mBoundedProfilesList);
            mMeController.submitViewedDashboardProfilesInfo(mWooId, objArr, null);
        }
    }

    private void buildAndSendGASwrveEvents(String eventName) {
        // The shared builder is cleared first, so each event name is built only from this call's
        // parts.
        ActivityVisitorLikedMeDashboardNew.eventName.setLength(0);
        ActivityVisitorLikedMeDashboardNew.eventName.append(stringSection).append(eventSeparator).append(isVisitorDashBoardProfiles ? screenNameVisitors : screenNameLikedMe).append(eventSeparator).append(eventName);

        String screenName = isVisitorDashBoardProfiles ? screenNameVisitors : screenNameLikedMe;
        WooApplication.sendSwrveGAEvent(screenName, ActivityVisitorLikedMeDashboardNew.eventName.toString());
    }

    /**
     * Source-only marker for the int dummy-type parameters; it lists no allowed values, so the
     * compiler does not restrict them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DummyDashboardType {
    }

    private class HideFloatingBubbleRunnable implements Runnable {
        HideFloatingBubbleRunnable() {
        }

        @Override
        public void run() {
            Logs.d(TAG, "*** Timer for floating bubble RAN OUT... hiding floating bubble...");
            // The timer path goes through the same guarded hide as a scroll or a tap, so it cannot
            // start a second animation.
            hideFloatingScrollToTopViewWithSlideInAnimation();
        }
    }

    /**
     * Holds the views inside the inflated empty-state stub; ButterKnife binds them against the
     * inflated view, not the activity.
     */
    static class ViewContainerEmptyProfiles {
        @BindView(R.id.containerEmptyProfiles)
        FrameLayout llContainerEmptyProfiles;
        @BindView(R.id.layoutCommonEmptyView)
        LinearLayout layoutCommonEmptyView;
        @BindView(R.id.tvEmptyTitleMultiLine)
        TextView tvEmptyProfilesTitleMultiLine;
        @BindView(R.id.tvEmptyTitle)
        TextView tvEmptyProfilesTitle;
        @BindView(R.id.tvEmptyDesc)
        TextView tvEmptyProfilesDesc;
        @BindView(R.id.tvMoreInfo)
        TextView tvMoreInfo;
        @BindView(R.id.ivDummyProfiles)
        ImageView ivDummyProfilesBoost;
        /**
         * A separate button inside the empty-state layout, not the activity's top-bar btnAction,
         * even though both use the same id name.
         */
        @BindView(R.id.btnAction)
        TextView btnAction;
        @BindView(R.id.layoutHiddenProfileEmptyView)
        RelativeLayout layoutHiddenProfileEmptyView;
        @BindView(R.id.ivAvatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tvHideEmptyViewMessage)
        TextView tvHideEmptyViewMessage;

        public ViewContainerEmptyProfiles(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
