/*
 * Shows the user's liked-me profiles in a grid built from live Realm query results, with a
 * separate expiring/expired section for paid female users and for free users who have the expiry
 * flag on. onCreate wires helpers in initializeSetup, runs the queries in
 * loadVisitorsLikedMeProfiles, picks a selling message for the top banner or the centre empty
 * view, and then builds the adapters and grid. Two rows with the fixed ids "1111" and "1112" are
 * written into Realm to draw the expired-section header and a footer. Realm change listeners add
 * or remove those rows as profiles arrive or leave. Clicks from the adapters become like, pass or
 * crush calls, purchase screens or a detail screen, and onActivityResult maps those screens'
 * result codes back to actions. onDestroy detaches listeners, reports the profiles bound on
 * screen, and deletes both dummy rows.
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
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils.TransactionStatus;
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
import com.jalvovan.woo.utility.constant.EnumUtility.MatchOverlayScreen;
import com.jalvovan.woo.utility.constant.IAppConstant;
import com.jalvovan.woo.utility.constant.IAppConstant.SellingMessageType;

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
 * The adapters call back into this activity through the listener interfaces it implements: profile
 * clicks, profile binds and the bundled expired card. The hide-me dialog calls back through
 * IHidePopActionListener. Many of these callbacks store the tapped profile and its view holder in
 * fields, because the result arrives later in onActivityResult.
 */
public class ActivityVisitorLikedMeDashboard extends BaseActivity implements OnProfileViewClickListener,
        OnProfileViewBindListener, OnExpiredBundledProfileClickListener, DialogFragmentHideMe.IHidePopActionListener {
    private static final String TAG = "ActivityVisitorLikedMeDashboard";
    private static final String eventSeparator = ".";
    private static final String screenName = "Me_Visitors_LikedMe";
    private static final String stringSection = "3-MeSection";
    /**
     * Static, so every instance shares one builder. buildAndSendGASwrveEvents sets its length to 0
     * before appending, so each event name is built fresh rather than piling onto the previous
     * one.
     */
    private static final StringBuilder eventName = new StringBuilder();
    @BindView(R.id.containerMessage)
    LinearLayout containerMessage;
    @BindView(R.id.btnAction)
    TextView btnAction;
    @BindView(R.id.tvSellingMessage)
    TextView tvSellingMessage;
    @BindView(R.id.rvProfiles)
    RealmRecyclerViewUpdated rvProfiles;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;
    @BindView(R.id.viewTrainingExpiredProfiles)
    CardView viewTrainingExpiredProfiles;
    @BindView(R.id.tvExpiryTrainingDesc)
    TextView tvExpiryTrainingDesc;
    @BindView(R.id.tvExpiryTrainingAction)
    TextView tvExpiryTrainingAction;
    /**
     * Not bound by ButterKnife. handleActionButtonClick points it at whichever CTA view, top or
     * centre, it configured last.
     */
    TextView btnCTA;
    @BindView(R.id.vsEmptyContainer)
    ViewStub vsEmptyContainer;
    @BindView(R.id.dummyView)
    View dummyView;
    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.tvLoadingProfiles)
    TextView tvLoadingProfiles;
    @BindView(R.id.layoutBrowsingInvisibly)
    LinearLayout layoutBrowsingInvisibly;
    @BindView(R.id.tvHideStatusChange)
    TextView tvHideStatusChange;
    @BindView(R.id.tvScrollToTop)
    TextView tvScrollToTop;
    @BindView(R.id.floatingScrollToTop)
    CardView viewFloatingScrollToTop;
    /**
     * Restricts the int parameters of insertDummyDashboardOfType and deleteDummyDashboardForType
     * to the three constants below. SOURCE retention makes this a lint-time check only, with no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DUMMY_DASHBOARD_EXPIRY, DUMMY_DASHBOARD_FOOTER, DUMMY_DASHBOARD_ALL})
    @interface DummyDashboardType {
    }

    /**
     * Stays null until showMessageAtCenterOfScreen first inflates the ViewStub, which can happen
     * only once. Every other user null-checks it before touching its views.
     */
    ViewContainerEmptyProfiles viewContainerEmptyProfiles;
    private AdapterVisitorLikedMeDashboardNew mAdapterVisitorLikedMeDashboardNew;
    private boolean isLockedProfileListenerRegistered = false;
    /**
     * Live results for the non-expired query. The dummy expired and footer rows show up here too,
     * which is why several size checks compare against 1 or 3 instead of 0 or 2.
     */
    private RealmResults<Dashboard> mProfilesList;
    /**
     * Null whenever the expiry section does not apply, so every reader guards against null before
     * calling size().
     */
    private RealmResults<Dashboard> mExpiredSoonProfilesList;
    private String dashBoardWooId;
    private int calculatedSpanSize;
    private SellingMessages mTopSellingMessage;
    private Handler mHandler;
    private boolean isPaidUser;
    private boolean isFemaleUser;
    private boolean isPendingTransaction;
    private DashBoardUtils mDashBoardUtils;
    private boolean isProfileViewClicked;
    private GridLayoutManager mGridLayoutManager;
    private int currentSpanCount = 0;
    private SharedPreferenceUtil mSharedPreferenceUtils;
    private DiscoverManager mDiscoverManager;
    private Dashboard unManagedProfile;
    private RecyclerView.ViewHolder mRealmViewHolder;
    private boolean isFromExpiredSection;
    private boolean isDelayedCrushAnimationRequired;
    private DiscoverController mDiscoverController;
    private String mWooId;
    private MeController mMeController;
    private boolean isVisitorDashBoardProfiles;
    private boolean isTrainingViewVisible;
    private boolean isHidingBubbleInProgress;
    private int mTrainingViewHeight;
    private long expiryTimeStampThreshold;
    private boolean isShowExpirySection;
    private IAdapterExpiredSectionProfiles adapterExpiredSectionProfiles;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    private boolean isOpeningUpSettings;
    private boolean isShowMaskedProfiles;
    private SellingMessages paidUserSellingMessage;
    private String ScreenSourceType;
    /**
     * Auto-hide task for the scroll-to-top bubble, posted 7 s after the bubble slides in.
     * clearHandlerFromBubbleRunnable cancels it and then sets this field to null.
     */
    private Runnable hideFloatingBubbleRunnable = new HideFloatingBubbleRunnable();
    private boolean isScrollToTopRequired;
    private int mFloatingViewHeight;
    /**
     * Ids of profiles bound on screen that were not yet viewed, each stored once. At onDestroy
     * they are marked seen and sent to the server. A profile is removed from the list as soon as
     * the user acts on it.
     */
    private ArrayList<String> mBoundedProfilesList = new ArrayList<>();
    /**
     * The flag is read in the hide animation's onAnimationEnd. The list therefore scrolls to the
     * top only after the bubble has slid away, and hiding it also detaches the scroll listener, so
     * the scroll cannot re-enter the hide.
     */
    private View.OnClickListener scrollToTopViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            isScrollToTopRequired = true;
            hideFloatingScrollToTopViewWithSlideInAnimation();
        }
    };
    /**
     * Attached only while the bubble is shown: it is added at the start of the show animation and
     * removed when hiding begins.
     */
    RecyclerView.OnScrollListener profilesScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logs.d(TAG, "Scrolled by  : " + dy);
            // A negative dy means the list moved toward earlier items. The user is already heading
            // up, so the bubble is dismissed without scrolling.
            if (dy < 0) {
                Logs.d(TAG, "-- Scrolled in upward direction, need to hide floating bubble ...");
                hideFloatingScrollToTopViewWithSlideInAnimation();
            }
        }
    };
    private boolean isFloatingViewVisible;
    private Realm realm;
    /**
     * Slides the training card up by its own measured height over 500 ms and removes the touch
     * shield straight away. isTrainingViewVisible is cleared when the animation starts, so a back
     * press during the slide falls through to normal back handling.
     */
    private View.OnClickListener trainingViewActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            dummyView.setVisibility(View.GONE);
            TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, -mTrainingViewHeight);
            mAnimation.setDuration(500);
            viewTrainingExpiredProfiles.startAnimation(mAnimation);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    isTrainingViewVisible = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    viewTrainingExpiredProfiles.setVisibility(View.GONE);
                    // Persisting this flag stops loadVisitorsLikedMeProfiles from setting up the
                    // training card again on later launches.
                    mSharedPreferenceUtils.setExpiredProfilesTrainingDoneToTrue(ActivityVisitorLikedMeDashboard.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };
    /**
     * A plain list snapshot because AdapterExpiredSectionForFreeUser takes an ArrayList, not
     * RealmResults. It is rebuilt, expiring profiles first and then expired ones, every time
     * either source list changes.
     */
    private ArrayList<Dashboard> mergedRealmResultsList;
    StickyRecyclerHeadersDecoration headersDecor;
    private RealmResults<Dashboard> expiringOnlyProfilesList;
    private RealmResults<Dashboard> expiredOnlyProfilesList;
    /**
     * The tag holds the SellingMessageType that handleActionButtonClick or
     * showMessageAtCenterOfScreen stored on the clicked view.
     */
    View.OnClickListener actionButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) return;

            SellingMessageType type = (SellingMessageType) v.getTag();
            respondToAction(type);
        }
    };
    /**
     * Fires only for free users, since only getExpiredSoonProfilesIfAny's free-user branch
     * registers it. The cast to the free-user adapter matches setUpRecyclerView, which builds that
     * adapter type for free users. Both lists are re-read in full, so the order stays expiring
     * then expired whichever list changed.
     */
    RealmChangeListener expiringOnlyProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> element) {

            Logs.d(TAG, "ExpiringProfilesChangeListener....");

            mergedRealmResultsList.clear();
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);
            if (adapterExpiredSectionProfiles != null) {
                ((AdapterExpiredSectionForFreeUser) adapterExpiredSectionProfiles).updateProfilesList(mergedRealmResultsList);
            }
        }
    };
    /**
     * Mirror of the expiring-list listener. Either list changing rebuilds the same merged order
     * and pushes it to the free-user adapter.
     */
    RealmChangeListener expiredOnlyProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> element) {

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
     * Registered for paid users only. Zero rows shows the centre empty view with no message. One
     * row may be just the dummy expired header, so the footer rule is re-checked. Three rows while
     * both dummies exist means a real profile arrived next to the header and footer (2 + 1), so
     * the footer is deleted.
     */
    RealmChangeListener nonExpiredProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> element) {
            if (element.size() == 0) {
                Logs.d(TAG, "*** No more NON-EXPIRED in the dashboard, showing empty profiles Dashboard to user ***");

                showMessageAtCenterOfScreen(false, null);

            } else if (element.size() == 1) {
                Logs.d(TAG, "--- since we have only 1 profile (that might be including expiredSectionProfile) left, need to check if footerView can be displayed...");
                handleDummyFooterViewIfNeeded();
            } else if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0
                    && element.size() == 3 && dummyFooterDashboard != null) {
                Logs.d(TAG, "means we were displaying 2 DASHBOARD profiles (one ExpiredDashboard, " +
                        "second FooterDashboard and suddenly we got a new visitor/likedMe, " +
                        "so profiles list size becomes 3 and in that case, we need to delete dummyFooterView " +
                        "hence deleting the same");
                deleteDummyDashboardForType(DUMMY_DASHBOARD_FOOTER);
            }
        }
    };
    /**
     * Registered lazily by updateLockedProfileCounterTextRunnable and at most once, guarded by
     * isLockedProfileListenerRegistered. Each change redraws the whole grid and re-schedules the
     * counter update 100 ms later.
     */
    RealmChangeListener lockedProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> element) {
            Logs.d(TAG, "*** lockedProfilesChangeListener -> onChange() called ***");
            mAdapterVisitorLikedMeDashboardNew.notifyDataSetChanged();
            updateLockedProfilesCounterText();
        }
    };
    /**
     * Keeps the dummy expired header in step with the expiring results. When the results empty
     * out, the listener first unregisters itself so the row deletions that follow cannot call it
     * again. It then deletes the dummy rows after 10 ms and refreshes the grid 300 ms later if any
     * items remain.
     */
    RealmChangeListener expiredProfilesChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
        @Override
        public void onChange(RealmResults<Dashboard> element) {
            //user has deleted all the expired profiles, hence no need to have dummyViewHolder
            if (element.size() == 0) {
                Logs.d(TAG, "*** No more Expired profiles in the dashboard, removing Dummy expired Dashboard if any **");

                //make sure to remove expiredProfilesChangeListener as we don't want to receive any further call for expiredProfile
                removeExpiredProfilesListener();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The EXPIRY case deletes both the "1111" and the "1112" rows, so the
                        // footer goes too.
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
                //means we already have some expired profiles, hence ignoring them
                if (expiredDashboard != null) {
                    Logs.d(TAG, "** We already have some expired profiles, hence don't need to do anything... " +
                            "expired profile will automatically be added in expired section ***");
                } else {
                    Logs.d(TAG, "** We don't have any expired section yet, creating one expired section **");
                    insertDummyDashboardOfType(DUMMY_DASHBOARD_EXPIRY);
                    handleDummyFooterViewIfNeeded();
                }
            }
        }
    };
    /**
     * Works out the last index as max(rows, lockedProfilesCount) - 1 and redraws only the last
     * visible cell if more items follow it. For example, with 10 rows, lockedProfilesCount 0 and
     * last visible position 5, profilesCount becomes 9, and since 5 < 9 position 5 is notified.
     */
    Runnable updateLockedProfileCounterTextRunnable = new Runnable() {
        @Override
        public void run() {
            Logs.d(TAG, "*** updateLockedProfileCounterTextRunnable -> run() called ***");
            GridLayoutManager mLayoutManager = (GridLayoutManager) rvProfiles.getLayoutManager();
            final int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();

            Logs.d(TAG, "lastVisiblePosition : " + lastVisiblePosition);
            if (mAdapterVisitorLikedMeDashboardNew != null) {
                Logs.d(TAG, "mAdapterVisitorLikedMeDashboardNew.getItemCount() -> " + mAdapterVisitorLikedMeDashboardNew.getItemCount());
            }
            int profilesCount = mProfilesList.size();
            Logs.d(TAG, "Actual Profile List Size : " + profilesCount);

            if (profilesCount < lockedProfilesCount) {
                profilesCount = lockedProfilesCount;
                Logs.d(TAG, "*** updating profileCount to  : " + profilesCount);
            }

            profilesCount = profilesCount - 1;

            Logs.d(TAG, "(profilesCount-1) : " + profilesCount);
            if (lastVisiblePosition < profilesCount) {
                Logs.d(TAG, "updating profile at position : " + lastVisiblePosition + "\n More Profiles (profileCount - lastVisiblePosition) : " + (profilesCount - lastVisiblePosition));
                mAdapterVisitorLikedMeDashboardNew.notifyItemChanged(lastVisiblePosition);
            }
            // Attaching the listener only after the first run means its redraws follow a list that
            // is already laid out.
            if (!isLockedProfileListenerRegistered) {
                mProfilesList.addChangeListener(lockedProfilesChangeListener);
                isLockedProfileListenerRegistered = true;
            }
        }
    };
    private int lockedProfilesCount;
    private static final int DUMMY_DASHBOARD_EXPIRY = 1; //dummy expiry tab
    private static final int DUMMY_DASHBOARD_FOOTER = 2; //dummy footer view
    private static final int DUMMY_DASHBOARD_ALL = 3; //all dummy entries
    /**
     * Non-null only between this activity inserting the "1111" row and deleting it. The listeners
     * use it as a flag to tell whether the expired header exists.
     */
    private Dashboard expiredDashboard;
    /**
     * Same flag role for the "1112" footer row. Null means no footer row was written, or it has
     * since been deleted.
     */
    private Dashboard dummyFooterDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_likedme_dashboard);

        // Views must be bound before initializeSetup, which styles tvHideStatusChange and may show
        // layoutLoading.
        ButterKnife.bind(this);
        isVisitorDashBoardProfiles = false;
        // Must run before loadUiDependingOnUserPaidStatus, because it sets isPaidUser, the expiry
        // and masked flags, the Realm instance and the preference helper that the loading code
        // reads.
        initializeSetup();
        loadUiDependingOnUserPaidStatus();

        buildAndSendGASwrveEvents("MVLM_Landing");

        WooApplication.sendFirebaseEvent("Me_Visitors_LIKEDME_Landing");
        // isVisitorDashBoardProfiles was set just above, so this picks the label for the liked-me
        // dashboard.
        WooApplication.logUxCamEventForPhoneNumberLogin(isVisitorDashBoardProfiles ? "Visitor":"LikeMe");
        WooApplication.logUxCamEventForPhoneNumberLogin("Visitor_LIKED_ME");

        // Clears the hide-me prompt flag when the profile is already hidden, so later calls to
        // promptUserToHideProfileIfApplicable return early. The first load has already run that
        // check, and it requires a visible profile before showing the popup anyway.
        if (!mSharedPreferenceUtils.isProfileVisibleToWorld(this)) {
            mSharedPreferenceUtils.updateFlagToPromptUserToHideProfile(this, false);
        }
    }

    /**
     * The order matters. mSharedPreferenceUtils is used inside this method right after it is
     * assigned, and realm must exist before any dummy row is inserted during loading.
     */
    private void initializeSetup() {
        setUpToolBar();

        mHandler = new Handler();
        mMeController = MeController.getInstance(this);
        mDashBoardUtils = DashBoardUtils.getInstance(this);
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();
        mDiscoverManager = new DiscoverManager(this);
        mDiscoverController = DiscoverController.getInstance(getApplicationContext());
        realm =  RealmConnectionManager.getInstance().getRealmInstance();
        isPaidUser = mDashBoardUtils.isPaidUserVisitorLikedMeDashboard();

        isFemaleUser = WooUtility.isFemaleUser(this);
        if (isFemaleUser) {
            underLineTextForGivenView(tvHideStatusChange);
        }

        mWooId = mSharedPreferenceUtils.getWooUserId(this);

        // for paid user, reset new visitor/likedMe flags and notify dashboard unread state listeners
        if (isPaidUser && (mSharedPreferenceUtils.doWeHaveNewVisitorsProfiles(ActivityVisitorLikedMeDashboard.this)
                || mSharedPreferenceUtils.doWeHaveNewLikedMeProfiles(ActivityVisitorLikedMeDashboard.this))) {
            mSharedPreferenceUtils.setFlagForNewVisitorsProfiles(ActivityVisitorLikedMeDashboard.this, false);
            mSharedPreferenceUtils.setFlagForNewLikedMeProfiles(ActivityVisitorLikedMeDashboard.this, false);
            EnumUtility.DashboardType type = EnumUtility.DashboardType.VISITOR_LIKEDME;
            Intent i = new Intent("dashboard_unread_state_change_listener");
            type.attachTo(i);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        }

        // A paid user still waiting on either list gets the loading overlay plus a preference
        // listener that hides it when loading ends. Free users read the expiry and masked flags
        // here once, and they are not re-read while the activity lives.
        boolean isProfileLoading = mSharedPreferenceUtils.isVisitorProfilesLoading(this) || mSharedPreferenceUtils.isLikedMeProfilesLoading(this);
        if (isPaidUser) {
            if (isProfileLoading) {
                showLoadingProfilesView();
            }
            addPreferenceChangeListener();
        } else {
            //read flag once for free user
            isShowExpirySection = mSharedPreferenceUtils.
                    isShowExpirySectionForDashboard(this, IAppConstant.DashboardType.VISITOR) ||
                    mSharedPreferenceUtils.isShowExpirySectionForDashboard(this, IAppConstant.DashboardType.LIKED_ME);
            //read flag once for free user
            isShowMaskedProfiles = mSharedPreferenceUtils.isShowMaskedProfileForDashboard(this, IAppConstant.DashboardType.VISITOR)
                    || mSharedPreferenceUtils.isShowMaskedProfileForDashboard(this, IAppConstant.DashboardType.LIKED_ME);

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, since visibility can change in settings while this screen is
        // in the background.
        if (!mSharedPreferenceUtils.isProfileVisibleToWorld(this)) {
            layoutBrowsingInvisibly.setVisibility(View.VISIBLE);
            awareUserAboutProfilesVisibilityEffectWhileBeingInvisible(true);
        } else {
            layoutBrowsingInvisibly.setVisibility(View.GONE);
        }

        //when user comes back from settings after toggling profile visibility,
        //refresh the whole list instead of updating a single viewHolder
        if (isOpeningUpSettings && headersDecor != null) {
            isOpeningUpSettings = false;
            mAdapterVisitorLikedMeDashboardNew.isExpiredHeaderCreated = false;
            mAdapterVisitorLikedMeDashboardNew.notifyDataSetChanged();
        }
    }

    /**
     * Shows the hide-me popup once for a female user whose prompt flag is set, when the profile
     * count reaches the configured threshold. Example: 6 non-expired rows plus 3 expiring gives 9,
     * and the bundled expired row is subtracted, so 8. With a threshold of 10 no popup is shown.
     */
    private void promptUserToHideProfileIfApplicable() {
        if (isFemaleUser && mSharedPreferenceUtils.isPromptUserToHideProfile(this)) {

            int nonExpiredNonFooterViewCount = mProfilesList.size();
            int expiredCount = (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);

            int totalCount = nonExpiredNonFooterViewCount + expiredCount;

            if (expiredCount > 0) {
                //removing upper bundled expired profile from count
                totalCount--;
            }
            int THRESHOLD_COUNT = mSharedPreferenceUtils.getNumberOfProfileToTriggerHidePopUp(this);

            if (totalCount < THRESHOLD_COUNT) {
                Logs.d(TAG, "Since we have lesser profiles (" + totalCount + ") than desired, hence don't prompt user to hide her profile");
                return;
            }


            final boolean isMeUser = mSharedPreferenceUtils.isProfileVisibleToWorld(this);
            // The popup only makes sense while the profile is visible. Its positive button reports
            // id 1, the last argument below, which onClickHidePopUpPositiveButton checks.
            if (isMeUser) { //condition to prompt user to hide profile
                int mTitleId = isVisitorDashBoardProfiles ? R.string.title_hide_me_prompt_popup_visitor :
                        R.string.title_hide_me_prompt_popup_likedMe;
                int mMsgId = isVisitorDashBoardProfiles ? R.string.message_hide_me_prompt_popup_visitor :
                        R.string.message_hide_me_prompt_popup_likedMe;

                DialogFragmentHideMe dialogFragmentHideMe = DialogFragmentHideMe.getInstance(mTitleId, mMsgId,
                        R.string.btn_hide_me_prompt_positive, R.string.btn_hide_me_prompt_negative,
                        false, false, false, 1);
                dialogFragmentHideMe.show(getSupportFragmentManager(), "HIDE_ME_POPUP");

                WooApplication.logEventsOnMixPanel("Toomany_pop_visitor_Like_see");
                buildAndSendGASwrveEvents("Toomany_pop_visitor_Like_see");
                //once popup is shown, need to reset the flag also
                mSharedPreferenceUtils.updateFlagToPromptUserToHideProfile(this, false);
            }
        }
    }

    @Override
    public void onClickHidePopUpPositiveButton(int buttonId) {
        // Only the id passed when the popup was created is handled. This path does not set
        // isOpeningUpSettings, so onResume skips the full refresh on return.
        if (buttonId == 1) {
            openSettingsToToggleProfileVisibility();

            WooApplication.logEventsOnMixPanel("change");
            buildAndSendGASwrveEvents("Toomany_pop_visitor_LikeMe_hide");

            WooApplication.logEventsOnMixPanel("Toomany_pop_visitor_LikeMe_hide");
        }
    }

    @OnClick(R.id.tvHideStatusChange)
    public void onClickProfileVisibilityChange() {
        // Set before leaving so onResume knows to redraw the whole list when the user comes back.
        isOpeningUpSettings = true;
        openSettingsToToggleProfileVisibility();

        buildAndSendGASwrveEvents("MVLM_Change_Btn_Tapped");
    }

    @Override
    public void onClickHidePopUpNegativeButton(boolean stopPopUpFurther) {

        buildAndSendGASwrveEvents("Toomany_pop_visitor_Like_stayvisible");

        WooApplication.logEventsOnMixPanel("Toomany_pop_visitor_Like_stayvisible");
    }
    /**
     * Stored in a field because SharedPreferences keeps only a weak reference to registered
     * listeners, and a listener held nowhere else could be garbage-collected. Only the two loading
     * keys matter. The value of the key that changed decides the overlay, so either key turning
     * false hides it even if the other is still true.
     */
    private void addPreferenceChangeListener() {
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, String key) {

                //Since for now we are having single dashboard, hence check both visitor and likedMeDashboard
                if (key != null && (key.equals("sp_key_is_visitor_loading") ||
                        key.equals("sp_key_is_liked_me_loading"))) {
                        if (sharedPreferences.getBoolean(key,false)) {
                            showLoadingProfilesView();
                        } else {
                            hideLoadingProfilesView();
                        }
                }
            }
        };
        // Must be the same "pref_woo" file and field that removePreferenceChangeListener uses to
        // unregister.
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
     * Stops listening after the first hide, so the overlay cannot come back on this screen. The
     * bubble check waits 500 ms so the grid can lay out first, and both the early return and the
     * delayed task skip work when the activity is finishing.
     */
    private void hideLoadingProfilesView() {

        if (isFinishing()) return;
        Logs.d(TAG, "*** hideLoadingProfilesView() called ***");
        layoutLoading.setVisibility(View.GONE);

        //loading of profiles is done, no need to listen for loading flags any more
        removePreferenceChangeListener();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                if (mAdapterVisitorLikedMeDashboardNew != null && mAdapterVisitorLikedMeDashboardNew.getItemCount() > 0) {

                    GridLayoutManager mLayoutManager = (GridLayoutManager) rvProfiles.getLayoutManager();
                    Logs.d(TAG, "First visible position : " + mLayoutManager.findFirstVisibleItemPosition());
                    Logs.d(TAG, "First completely visible position : " + mLayoutManager.findFirstCompletelyVisibleItemPosition());
                    // A first visible position other than 0 means the list opened scrolled down,
                    // so the scroll-to-top bubble is offered.
                    if (mLayoutManager.findFirstVisibleItemPosition() != 0) {
                        setUpFloatingScrollToTopView();
                    } else {
                        Logs.d(TAG, "--- We are at the top position... hence no need to show floating scrollToTop view ---");
                    }
                }
            }
        }, 500);


        // Runs after loading finishes because the profile count it checks is only complete then.
        promptUserToHideProfileIfApplicable();

    }


    /**
     * INVISIBLE rather than GONE so the view is measured and the pre-draw callback can read its
     * height. Removing the listener on its first call makes the measurement and slide-in run once.
     * The distance is twice the height, so a 48 px bubble slides in from 96 px above its resting
     * place.
     */
    private void setUpFloatingScrollToTopView() {
        Logs.d(TAG, "*** setUpFloatingScrollToTopView called ***");

        viewFloatingScrollToTop.setVisibility(View.INVISIBLE);
        viewFloatingScrollToTop.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                viewFloatingScrollToTop.getViewTreeObserver().removeOnPreDrawListener(this);
                mFloatingViewHeight = 2 * viewFloatingScrollToTop.getMeasuredHeight();
                Logs.d(TAG, "mFloatingViewHeight : " + mFloatingViewHeight);
                showFloatingScrollToTopViewWithSlideInAnimation();
                tvScrollToTop.setOnClickListener(scrollToTopViewClickListener);
                return true;
            }
        });

    }


    /**
     * Slides the bubble down from -mFloatingViewHeight to 0 over 500 ms with overshoot. The scroll
     * listener and the visible flag switch on only when the animation starts. The auto-hide is
     * queued for 7 s later.
     */
    private void showFloatingScrollToTopViewWithSlideInAnimation() {
        Logs.d(TAG, "*** showFloatingScrollToTopViewWithSlideInAnimation() called ***");
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, -mFloatingViewHeight, 0);
        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new OvershootInterpolator());
        viewFloatingScrollToTop.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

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
     * The in-progress guard stops a second hide from stacking animations while the scroll
     * listener, the timer and a tap all race to dismiss the bubble. The listener and timer are
     * removed before animating, so neither can call this again mid-slide.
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

        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, -mFloatingViewHeight);
        mAnimation.setDuration(200);
        mAnimation.setInterpolator(new OvershootInterpolator());
        viewFloatingScrollToTop.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isFloatingViewVisible = false;
            }

            // The view becomes GONE and the guard is released only at the end. A pending
            // tap-to-top then scrolls the list and clears its flag.
            @Override
            public void onAnimationEnd(Animation animation) {
                viewFloatingScrollToTop.setVisibility(View.GONE);
                isHidingBubbleInProgress = false;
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

    private void addRecyclerViewScrollListener(){
        Logs.d(TAG, "***  addRecyclerViewScrollListener() called ***");
        // RealmRecyclerViewUpdated wraps a RecyclerView, and scroll listeners must go on that
        // inner view.
        rvProfiles.getRecyclerView().addOnScrollListener(profilesScrollListener);
    }

    private void removeProfilesScrollListener() {
        Logs.d(TAG, "***  removeProfilesScrollListener() called ***");
        rvProfiles.getRecyclerView().removeOnScrollListener(profilesScrollListener);
    }

    private void clearHandlerFromBubbleRunnable() {

        Logs.d(TAG, "*** clearHandlerFromBubbleRunnable() called ***");
        // The null check makes this safe to call more than once: the first call removes the
        // pending post and clears the field, and later calls skip.
        if (hideFloatingBubbleRunnable != null) {
            mHandler.removeCallbacks(hideFloatingBubbleRunnable);
            hideFloatingBubbleRunnable = null;
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.label_liked_me);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    private void setUpTrainingViewForSoonExpiredProfiles() {

        // For female users a full-screen view with a no-op click listener sits behind the card and
        // absorbs taps until the card is dismissed.
        if (isFemaleUser) {
            dummyView.setVisibility(View.VISIBLE);
            dummyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Don't do anything, as this view will act like a shield to avoid interaction with views behind this one
                }
            });
        }

        viewTrainingExpiredProfiles.setVisibility(View.INVISIBLE);

        // The difference between the two preference thresholds is the number put into the
        // description, in whatever unit those preferences store. For example, 48 minus 24 gives
        // 24.
        int trainingDuration =
                mSharedPreferenceUtils.getDashboardSurvivalTimeThreshold(this) -
                        mSharedPreferenceUtils.getDashboardExpiryTimeThreshold(this);

        tvExpiryTrainingDesc.setText(String.format(getString(
                R.string.label_expiry_training_description), trainingDuration));
        // The card's height is measured on the first pre-draw. It then slides in after 500 ms, and
        // only then does its action button get a listener.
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

    /**
     * The reverse of the dismissal: the card slides down from its own height above over 500 ms.
     * isTrainingViewVisible is set at the start so a back press during the slide dismisses the
     * card.
     */
    private void showTrainingViewWithSlideInAnimation() {
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, -mTrainingViewHeight, 0);
        mAnimation.setDuration(500);
        viewTrainingExpiredProfiles.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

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
        // Loads the lists first, because the message choice below and the footer check depend on
        // their sizes. setUpRecyclerView comes last since it needs the lists and the expired
        // adapter.
        loadVisitorsLikedMeProfiles();
        if (isPaidUser) {
            showPaidUserSellingMessageIfNeedsTo();
        } else {
            showLockedProfilesWithPrompt();
        }
        if (!isPaidUser && isShowExpirySection && mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0) {
            Logs.d(TAG, "As for a FREE user with expirySection enabled, we do have a expired profiles, see footer view needs to be added or not...");
            // With expiring profiles present, a single non-expired row is the dummy expired
            // header, so a footer row is written to sit under it.
            if (mProfilesList.size() == 1) {
                Logs.d(TAG, "we have only topSelling message with expiredProfile List, hence adding footer view as well.");
                insertDummyDashboardOfType(DUMMY_DASHBOARD_FOOTER);
            }
        }
        setUpRecyclerView();

    }

    /**
     * The 100 ms delay lets the grid lay out the change before the runnable reads the last visible
     * position.
     */
    private void updateLockedProfilesCounterText() {

        Logs.d(TAG, "*** updateLockedProfilesCounterText() called ***");

        mHandler.postDelayed(updateLockedProfileCounterTextRunnable, 100);

    }

    /**
     * For paid users, only a total of zero shows the centre view. Male users get a boost message
     * chosen by purchase status; female users get null, which falls back to the default empty
     * texts. Any profiles hide the centre view, which may be left over after all expiring profiles
     * were deleted.
     */
    private void showPaidUserSellingMessageIfNeedsTo() {
        Logs.d(TAG, "*** showPaidUserSellingMessageIfNeedsTo called ****");

        int nonExpiredNonFooterViewCount = mProfilesList.size();
        int expiredCount = (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);

        int totalCount = nonExpiredNonFooterViewCount + expiredCount;
        Logs.d(TAG, "-- Total profiles : " + totalCount);

        if (totalCount == 0) {

            //means we don't have any profiles in the dashBoard for paid user hence showing him messages
            if (!isFemaleUser) { //booster messages will only be there for Male user

              if (mDashBoardUtils.isWooPlusOnlyStatus()) { //only woo plus user

                        if(isVisitorDashBoardProfiles) {
                            paidUserSellingMessage = mDashBoardUtils.readMessageFromDB(SellingMessageType.BOOST_VISITOR_EMPTY);
                        } else {
                            paidUserSellingMessage = mDashBoardUtils.readMessageFromDB(SellingMessageType.BOOST_LIKED_ME);
                        }
                } else if (isVisitorDashBoardProfiles && MeController.getInstance(this).getBoostPurchaseStatus() == 1) {
                          paidUserSellingMessage = mDashBoardUtils.readMessageFromDB(SellingMessageType.BOOST_ME);
                }
            }

            Logs.d(TAG, "-- Showing message at center of screen --" +
                        "\n" + paidUserSellingMessage);
                showMessageAtCenterOfScreen(false, paidUserSellingMessage);

        } else {
            //as in case when user deletes the expired profiles, screen gets blank
            if (viewContainerEmptyProfiles != null) {
                Logs.d(TAG, "--- hiding center message view as we have some profiles to show --- ");
                viewContainerEmptyProfiles.llContainerEmptyProfiles.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Free-user banner logic. A pending purchase takes precedence: with profiles it shows the
     * pending text at the top and clears mTopSellingMessage, which makes locked and free-unmasked
     * taps do nothing. Otherwise the prompt message chosen for this count goes to the centre when
     * empty or to the top, where later taps reuse it.
     */
    private void showLockedProfilesWithPrompt() {

        int nonExpiredNonFooterViewCount = mProfilesList.size();
        int expiredCount = (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);

        int totalCount = nonExpiredNonFooterViewCount + expiredCount;

        // exclude the dummy expired section entry from the visitor count
        if (isVisitorDashBoardProfiles && !isPaidUser && totalCount > 2) {
            if (totalCount > 2 && mProfilesList.get(0).getUserWooId().equals("1111"))
                totalCount--;
        }

        if (mDashBoardUtils.isAnyPendingTransaction(isVisitorDashBoardProfiles)) { //if there is any pending purchase product
            if (totalCount == 0) {
                showMessageAtCenterOfScreen(true, null);
            } else {
                // Read by onClickLockedProfile, handleFreeUnMaskedProfileClick and
                // onExpiredBundledProfileClick, which all stand down while a purchase is pending.
                isPendingTransaction = true;

                mTopSellingMessage = null;
                showMessageAtTopOfScreen(true, null);
            }
        } else {
            SellingMessages mMessage = mDashBoardUtils.getFreeUserProfilePromptMessage(this, isVisitorDashBoardProfiles, totalCount);
            if (totalCount == 0) {
                showMessageAtCenterOfScreen(false, mMessage);
            } else {
                isPendingTransaction = false;
                mTopSellingMessage = mMessage;
                showMessageAtTopOfScreen(false, mMessage);
            }
        }
    }


    /**
     * Shown when no profiles are listed. A hidden profile overrides everything with the avatar
     * view and a discover button whose tag REDIRECT_TO_DISCOVER finishes the activity with result
     * 211. Otherwise the title, description and CTA depend on paid status, a pending purchase and
     * whether a message exists.
     */
    private void showMessageAtCenterOfScreen(boolean pendingTransaction, SellingMessages sellingMessages){
        if (viewContainerEmptyProfiles == null) {
            View emptyView = vsEmptyContainer.inflate();

            viewContainerEmptyProfiles = new ViewContainerEmptyProfiles(emptyView);
            if (isVisitorDashBoardProfiles) {
                viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.GONE);
                viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
            } else {
                viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.GONE);
            }
        }
        viewContainerEmptyProfiles.llContainerEmptyProfiles.setVisibility(View.VISIBLE);
        if (!mSharedPreferenceUtils.isProfileVisibleToWorld(this)) {
            viewContainerEmptyProfiles.layoutCommonEmptyView.setVisibility(View.GONE);
            viewContainerEmptyProfiles.layoutHiddenProfileEmptyView.setVisibility(View.VISIBLE);
            viewContainerEmptyProfiles.tvHideEmptyViewMessage.setText(R.string.message_hidden_empty_view_dashboard);
            setProfilePicture(viewContainerEmptyProfiles.ivAvatar);
            viewContainerEmptyProfiles.btnAction.setText(R.string.btn_label_discover_profiles);
            viewContainerEmptyProfiles.btnAction.setTag(SellingMessageType.REDIRECT_TO_DISCOVER);
            viewContainerEmptyProfiles.btnAction.setOnClickListener(actionButtonOnClickListener);
        } else {
            viewContainerEmptyProfiles.layoutHiddenProfileEmptyView.setVisibility(View.GONE);
            viewContainerEmptyProfiles.layoutCommonEmptyView.setVisibility(View.VISIBLE);

            // Reset on every call. handleActionButtonClick makes it visible again only when there
            // is a message to act on.
            viewContainerEmptyProfiles.tvMoreInfo.setVisibility(View.INVISIBLE);
            if (isPaidUser) {
                if (sellingMessages != null) {
                    if (isVisitorDashBoardProfiles) {
                        viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
                        viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setText(R.string.label_title_no_visitors_wooPlus_only_user);
                    } else {
                        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                        viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_no_likedMe_wooPlus_only_user);
                    }
                    viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(sellingMessages.getMessage());
                    // SellingMessageType.valueOf throws if the stored type is null or does not
                    // name a constant. Unlike the top banner, this path does not check the type
                    // for null first.
                    handleActionButtonClick(true, viewContainerEmptyProfiles.tvMoreInfo,
                            SellingMessageType.valueOf(sellingMessages.getMessageType()));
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
            } else {
                if (pendingTransaction) {

                    viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.GONE);
                    viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.GONE);
                    viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(R.string.message_pending_transaction_common);
                    updateDummyProfiles(false);
                } else {
                    if (sellingMessages != null) {
                        if (isVisitorDashBoardProfiles) {
                            viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setVisibility(View.VISIBLE);
                            viewContainerEmptyProfiles.tvEmptyProfilesTitleMultiLine.setText(R.string.label_title_free_user_no_visitor);
                        } else {
                            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setVisibility(View.VISIBLE);
                            viewContainerEmptyProfiles.tvEmptyProfilesTitle.setText(R.string.label_title_free_user_no_liked_profiles);
                        }

                        viewContainerEmptyProfiles.tvEmptyProfilesDesc.setText(sellingMessages.getMessage());
                        handleActionButtonClick(true, viewContainerEmptyProfiles.tvMoreInfo,
                                SellingMessageType.valueOf(sellingMessages.getMessageType()));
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

    /**
     * Hides the centre view and shows the banner. The action button stays hidden unless the
     * message carries a type, since without one respondToAction has nothing to do.
     */
    private void showMessageAtTopOfScreen(boolean pendingTransaction, SellingMessages sellingMessages){
        if (viewContainerEmptyProfiles != null) {
            viewContainerEmptyProfiles.llContainerEmptyProfiles.setVisibility(View.GONE);
        }
        containerMessage.setVisibility(View.VISIBLE);
        btnAction.setVisibility(View.GONE);
        if (pendingTransaction) {
            tvSellingMessage.setText(R.string.message_pending_transaction_common);
        } else {
            if (sellingMessages != null) {
                tvSellingMessage.setText(sellingMessages.getMessage() != null ? sellingMessages.getMessage() : "");
                if (sellingMessages.getMessageType() != null) {
                    btnAction.setVisibility(View.VISIBLE);
                    handleActionButtonClick(false, btnAction, SellingMessageType.valueOf(sellingMessages.getMessageType()));
                }
            } else {
                if (isVisitorDashBoardProfiles) {
                    tvSellingMessage.setText(R.string.label_desc_free_user_empty_visitors);
                } else {
                    tvSellingMessage.setText(R.string.label_desc_free_user_empty_liked_me);
                }
            }
        }

    }

    /**
     * Tags the view with the message type, which is what actionButtonOnClickListener reads, and
     * sets its label. Types without a case, such as REDIRECT_TO_DISCOVER, keep whatever text the
     * view already has. Only the three boost types on the centre button switch the illustration to
     * its boost variant.
     */
    private void handleActionButtonClick(boolean centerButton, TextView tvCTAButton, SellingMessageType messageType){
        boolean shouldCallEmptyMessage = false;
        tvCTAButton.setVisibility(View.VISIBLE);
        tvCTAButton.setTag(messageType);
        btnCTA = tvCTAButton;
        tvCTAButton.setTag(messageType);

        switch (messageType) {

            case BOOST_VISITOR_EMPTY:
            case BOOST_VISITOR_LOCKED:
            case BOOST_LIKED_ME:
                tvCTAButton.setText(R.string.btn_label_boost_now);
                shouldCallEmptyMessage = centerButton;
                break;
            case BOOST_ME:
                tvCTAButton.setText(R.string.btn_label_activate_boost);
                break;
            case CRUSH:
                tvCTAButton.setText(R.string.btn_label_get_crushes);
                break;
            case SEND_CRUSH:
                tvCTAButton.setText(R.string.btn_label_send_crushes);
                break;
            case PROFILE_COMPLETENESS:
                tvCTAButton.setText(R.string.btn_label_edit_profile);
                break;
            case ADD_PHOTOS:
                tvCTAButton.setText(R.string.btn_label_add_photos);
                break;
            case ADD_TAGS:
                tvCTAButton.setText(R.string.btn_label_add_tags);
                break;
            case ADD_PERSONAL_QUOTE:
                tvCTAButton.setText(R.string.btn_label_add_personal_quote);
                break;

            case SUBS_VISITOR:
            case SUBS_LIKED_ME:
                if (isVisitorDashBoardProfiles) {
                    tvCTAButton.setText(R.string.btn_label_woo_plus_visitors);
                } else {
                    tvCTAButton.setText(R.string.btn_label_woo_plus_liked_me);
                }
                break;
        }
        // updateDummyProfiles writes into viewContainerEmptyProfiles. It is only reached for the
        // centre button, whose callers have already inflated that view.
        if (centerButton) {
            updateDummyProfiles(shouldCallEmptyMessage);
        }
        tvCTAButton.setOnClickListener(actionButtonOnClickListener);

    }

    /**
     * Picks the empty-state art for the opposite gender: a "MALE" preference gets the female
     * images, and anything else, including null, gets the male ones. The flag selects the boost
     * version.
     */
    private void updateDummyProfiles(boolean shouldCallEmptyMessage) {
        String gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this);
        if (gender != null && gender.equals("MALE")) {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(shouldCallEmptyMessage ? R.drawable.ic_me_empty_female_boost : R.drawable.ic_me_empty_female);
        } else {
            viewContainerEmptyProfiles.ivDummyProfilesBoost.setImageResource(shouldCallEmptyMessage ? R.drawable.ic_me_empty_male_boost : R.drawable.ic_me_empty_male);
        }
    }


    private void openEditProfileAsPerDefinedUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // If nothing can handle the URI, nothing happens and no error is shown. Request code 128
        // returns to onActivityResult, which rebuilds the prompt on RESULT_OK.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 128);
        }
    }

    private void loadVisitorsLikedMeProfiles() {
        Logs.d(TAG, "******** loadVisitorsLikedMeProfiles() called ******* ");
        // Zero unless an expiry section applies. The non-expired query below receives the same
        // value, so the split between the two sections always uses one threshold.
        expiryTimeStampThreshold = 0;
        /*
        If paid user, no need to check for isShowExpiringSection (enabled from server)
         */
        if ((isPaidUser && isFemaleUser)
                || !isPaidUser && isShowExpirySection) {

            expiryTimeStampThreshold = WooUtility.getExpiringProfilesThresholdInMillis();

            getExpiredSoonProfilesIfAny(expiryTimeStampThreshold);

        } else {
            //as its a free + false expirySection user
            mExpiredSoonProfilesList = null;
            removeExpiredProfilesListener();
            // Clearing the adapter reference makes setUpRecyclerView skip building an
            // expired-section adapter.
            adapterExpiredSectionProfiles = null;
        }
        mProfilesList = mMeController.getRealmResultsForNonExpiryProfilesOfType
                (IAppConstant.DashboardType.VISITORS_LIKED_ME, expiryTimeStampThreshold);

        // Runs after both queries, because the indexes it edits shift by one when the expired
        // header occupies row 0.
        overwriteCommonalityOfFirstAndFourthVisitorProfile();

        Logs.d(TAG, "NonExpired - profileListSize : " + mProfilesList.size());
        int totalProfilesCount = mProfilesList.size() + (mExpiredSoonProfilesList != null ? mExpiredSoonProfilesList.size() : 0);
        // Only paid users react to the non-expired list emptying or growing; the listener decides
        // on the empty view and the footer.
        if (isPaidUser) {
            //keep track of non-expired profiles to show/hide the empty view and dummy footer view
            mProfilesList.addChangeListener(nonExpiredProfilesChangeListener);
        }

        // The training card is offered once ever (persisted flag), only when there is at least one
        // profile, and only to users who have an expiry section or are female.
        if (!mSharedPreferenceUtils.hasExpiredProfilesTrainingDone(this)
                && totalProfilesCount > 0 &&
                (isFemaleUser || (!isPaidUser && isShowExpirySection))) {
            setUpTrainingViewForSoonExpiredProfiles();
        }

        promptUserToHideProfileIfApplicable();
    }
    /**
     * For free users only, writes a random "N km away" location tag with tag id "-1" on the first
     * listed profile and on the fourth. Each position's persisted flag makes its write happen
     * once. Example: with an expired section the header takes row 0, so the indexes become 1 and
     * 4, and both are tagged only when there are at least 5 rows.
     */
    private void overwriteCommonalityOfFirstAndFourthVisitorProfile() {
        if (!isPaidUser) {
            int dummyVisitorIndex = 0;
            int firstValidVisitorProfileIndex = 3;
            if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0) {
                dummyVisitorIndex += 1;
                firstValidVisitorProfileIndex += 1;
            }
            if ((mProfilesList != null) && (mProfilesList.size() >= (firstValidVisitorProfileIndex + 1))
                    && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFirstPosition(this)
                    && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFourthPosition(this)) {

                String distance1 = null;
                String distance2 = null;
                // Both cases build two distance strings, each from a value WooUtility.getRandom
                // draws from 1 to 5.
                int randomTagPosition = WooUtility.getRandom(new int[]{1, 4});
                switch (randomTagPosition) {
                    case 1:
                        distance1 = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        distance2 = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        break;
                    case 4:
                        distance1 = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        distance2 = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                        break;

                }

                // Profiles that carry a like are left with their existing tag.
                if (!mProfilesList.get(dummyVisitorIndex).isLike()){
                    mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, (mProfilesList.get(dummyVisitorIndex).getUserWooId()), distance1, "USER_LOCATION", "-1", "ic_location.png");
                }

                if (!mProfilesList.get(firstValidVisitorProfileIndex).isLike()){
                    mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, (mProfilesList.get(firstValidVisitorProfileIndex).getUserWooId()), distance2, "USER_LOCATION", "-1", "ic_location.png");
                }


                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFirstPosition(this, true);
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFourthPosition(this, true);

            } else if (mProfilesList != null
                    && (mProfilesList.size() > dummyVisitorIndex)
                    && (mProfilesList.size() < (firstValidVisitorProfileIndex + 1))
                    && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFirstPosition(this)) {

                if (!mProfilesList.get(dummyVisitorIndex).isLike()) {
                    String commonAwayDistance = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                    mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, (mProfilesList.get(dummyVisitorIndex).getUserWooId()), commonAwayDistance, "USER_LOCATION", "-1", "ic_location.png");
                }
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFirstPosition(this, true);
            } else if (mProfilesList != null
                    && mProfilesList.size() >= (firstValidVisitorProfileIndex + 1)
                    && !SharedPreferenceUtil.getInstance().isCommonalityReplacedOnFourthPosition(this)) {
                String randomDistance = WooUtility.getRandom(new int[]{1, 2, 3, 4, 5}) + " " + getString(R.string.text_km_away);
                if (!mProfilesList.get(firstValidVisitorProfileIndex).isLike()) {
                    mMeController.updateCommonalityTagForProfile(IAppConstant.DashboardType.VISITOR, (mProfilesList.get(firstValidVisitorProfileIndex).getUserWooId()), randomDistance, "USER_LOCATION", "-1", "ic_location.png");
                }
                SharedPreferenceUtil.getInstance().updateFlagOfCommonalityReplacedOnFourthPosition(this, true);
            }
        }
    }


    /**
     * Queries the expiring profiles below the threshold and writes the header row if there are
     * any. The listener is registered either way, so a later first arrival can create the header.
     * Free users also get two separate queries split at the survival threshold, which feed the
     * merged list. Returns the size of the expiring results.
     */
    private int getExpiredSoonProfilesIfAny(long expiryTimeStampThreshold) {

        Logs.d(TAG, "trying to see if we have some soon expired profiles...(expiryTimeStampThreshold) : " + expiryTimeStampThreshold);

        mExpiredSoonProfilesList = mMeController.getRealmResultsForExpiredProfilesOfType
                (IAppConstant.DashboardType.VISITORS_LIKED_ME, expiryTimeStampThreshold);
        if (mExpiredSoonProfilesList.size() > 0) {
            Logs.d(TAG, " $$$ WE DO HAVE EXPIRED PROFILES " +
                    "(Size: " + mExpiredSoonProfilesList.size() + "), " +
                    "hence inserting/updating dummy expired profile in the realm");
            insertDummyDashboardOfType(DUMMY_DASHBOARD_EXPIRY);
        } else {
            Logs.d(TAG, " $$$ We DO NOT HAVE EXPIRED PROFILES, hence doing nothing ...");
        }
        //keep track of the expired section to add/remove the dummy expired dashboard
        mExpiredSoonProfilesList.addChangeListener(expiredProfilesChangeListener);

        if (!isPaidUser) {
            //for free user, the expired section shows expiring profiles followed by already expired ones
            long dashboardSurvivalTimeInMillisTillExpiryThreshold =
                    WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
            expiringOnlyProfilesList = mMeController.getRealmResultsForExpiryOnlyProfilesOfType
                    (IAppConstant.DashboardType.VISITORS_LIKED_ME, expiryTimeStampThreshold, dashboardSurvivalTimeInMillisTillExpiryThreshold);
            expiringOnlyProfilesList.addChangeListener(expiringOnlyProfilesChangeListener);

            expiredOnlyProfilesList = mMeController.getRealmResultsForExpiredOnlyProfilesOfType
                    (IAppConstant.DashboardType.VISITORS_LIKED_ME, dashboardSurvivalTimeInMillisTillExpiryThreshold);
            expiredOnlyProfilesList.addChangeListener(expiredOnlyProfilesChangeListener);

            // Created only once. The listeners above clear and refill it in place, so the
            // free-user adapter keeps the same list object.
            if (mergedRealmResultsList == null) {
                mergedRealmResultsList = new ArrayList<>();
            }
            mergedRealmResultsList.addAll(expiringOnlyProfilesList);
            mergedRealmResultsList.addAll(expiredOnlyProfilesList);
        }
        return mExpiredSoonProfilesList.size();
    }


    /**
     * A footer is written only when expiring profiles exist, the non-expired results hold a single
     * row and no footer exists yet. In any other state an existing footer is deleted, and when
     * there is none nothing changes.
     */
    private void handleDummyFooterViewIfNeeded() {
        Logs.d(TAG, "*** handleDummyFooterViewIfNeeded() called ***");
        if (mExpiredSoonProfilesList != null && mExpiredSoonProfilesList.size() > 0
                && mProfilesList.size() == 1 && dummyFooterDashboard == null) {// which is (Expired or MaskedFreeProfile)
            Logs.d(TAG, "--- Only Expired profiles are there in the dashboard, hence inserting Dummy Footer View ---");
            insertDummyDashboardOfType(DUMMY_DASHBOARD_FOOTER);
        } else if (dummyFooterDashboard != null) {
            Logs.d(TAG, "--- since dummy footerView must not be there as per requirement and we do have a dummyFooterView in DB, hence deleting the same...");
            deleteDummyDashboardForType(DUMMY_DASHBOARD_FOOTER);
        } else {
            Logs.d(TAG, "-- No Need to insert/delete DUMMY FOOTER VIEW further ---");
        }
    }

    /**
     * Each case builds and writes only its own dummy row.
     */
    private void insertDummyDashboardOfType(@DummyDashboardType int type) {
        // executeTransaction runs synchronously on this thread, so the row is in Realm when the
        // call returns. The listeners on the queries then fire with the new row. insertOrUpdate
        // replaces any existing row with the same primary key, so writing the same dummy twice
        // does not add a second row.
        switch (type) {
            case DUMMY_DASHBOARD_EXPIRY: {

                //add one entry in realm with 24hrs+timeNow();
                expiredDashboard = new Dashboard();
                // 86,400,000 ms is 24 hours ahead of now, which keeps this row's timestamp beyond
                // now for a day.
                expiredDashboard.setTimestamp(System.currentTimeMillis() + 86400000L);
                expiredDashboard.setUserWooId("1111");

                expiredDashboard.setGroupType(IAppConstant.DashboardType.VISITOR.getValue());
                // The key is the sentinel id, the shared separator and the EXPIRED group value.
                // The footer below builds its key the same way from its own id.
                expiredDashboard.setCompoundKey(expiredDashboard.getUserWooId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR
                        + IAppConstant.DashboardType.EXPIRED.getValue());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(expiredDashboard);
                    }
                });
                break;
            }
            case DUMMY_DASHBOARD_FOOTER: {

                //add one entry in realm with 12hrs+timeNow();
                dummyFooterDashboard = new Dashboard();
                // 43,200,000 ms is 12 hours ahead, so in a timestamp ordering this row sits before
                // the expired header's 24-hour mark.
                dummyFooterDashboard.setTimestamp(System.currentTimeMillis() + 43200000L);
                dummyFooterDashboard.setUserWooId("1112");
                dummyFooterDashboard.setGroupType(IAppConstant.DashboardType.VISITOR.getValue());
                dummyFooterDashboard.setCompoundKey(dummyFooterDashboard.getUserWooId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR
                        + IAppConstant.DashboardType.EXPIRED.getValue());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(dummyFooterDashboard);
                    }
                });
                break;
            }
        }
    }

    /**
     * EXPIRY and ALL share one case that deletes both the "1111" and "1112" rows and clears both
     * flags. FOOTER removes only "1112". Each delete is a synchronous transaction, and the size
     * check skips the delete when no row matches.
     */
    private void deleteDummyDashboardForType(@DummyDashboardType final int type) {
        Logs.d(TAG, "*** deleteDummyDashboardForType() called ***");
        switch (type) {
            case DUMMY_DASHBOARD_ALL:
            case DUMMY_DASHBOARD_EXPIRY: {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> mResults = realm.where(Dashboard.class).
                                equalTo("userWooId", "1111").
                                or().
                                equalTo("userWooId", "1112").
                                findAll();
                        if (mResults.size() > 0) {
                            mResults.deleteAllFromRealm();
                        }
                    }
                });
                expiredDashboard = null;
                dummyFooterDashboard = null;
                break;
            }
            case DUMMY_DASHBOARD_FOOTER: {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Dashboard> mResults = realm.where(Dashboard.class).
                                equalTo("userWooId", "1112").
                                findAll();
                        if (mResults.size() > 0) {
                            mResults.deleteAllFromRealm();
                        }
                    }
                });

                dummyFooterDashboard = null;

                break;
            }
        }
    }

    /**
     * Nulls the field after detaching. Later calls then skip the removal, and the field can no
     * longer be re-registered.
     */
    private void removeExpiredProfilesListener() {
        if (mExpiredSoonProfilesList != null && expiredProfilesChangeListener != null) {
            mExpiredSoonProfilesList.removeChangeListener(expiredProfilesChangeListener);
        }
        expiredProfilesChangeListener = null;
    }

    private void removeNonExpiredProfilesListener() {
        if (mProfilesList != null) {
            // removeAllChangeListeners also drops lockedProfilesChangeListener if the counter
            // runnable attached it.
            mProfilesList.removeAllChangeListeners();
        }
        nonExpiredProfilesChangeListener = null;
        lockedProfilesChangeListener = null;
    }

    /**
     * Paid users get an expired adapter that reads the expiring RealmResults directly. Free users
     * get one built on the merged snapshot, which is why that snapshot's listeners push updates by
     * hand. The main adapter receives the expired adapter and is created whether or not that
     * adapter is null.
     */
    private void setUpRecyclerView() {
        if (mExpiredSoonProfilesList != null) {
            if (isPaidUser) {
                adapterExpiredSectionProfiles = new AdapterExpiredSectionProfiles(this,
                        mExpiredSoonProfilesList, expiryTimeStampThreshold, isPaidUser, isShowMaskedProfiles,
                        true, true, null, this, this, this);
            } else {
                adapterExpiredSectionProfiles = new AdapterExpiredSectionForFreeUser(this,
                        mergedRealmResultsList, expiryTimeStampThreshold, this, this);
            }
        }

        mAdapterVisitorLikedMeDashboardNew = new AdapterVisitorLikedMeDashboardNew(this, mProfilesList,
                isVisitorDashBoardProfiles, isPaidUser, isFemaleUser, isShowMaskedProfiles,
                adapterExpiredSectionProfiles, true, true, null, this, this);

        headersDecor = new StickyRecyclerHeadersDecoration(mAdapterVisitorLikedMeDashboardNew);
        rvProfiles.addItemDecoration(headersDecor);

        // invalidate sticky headers whenever adapter data changes
        mAdapterVisitorLikedMeDashboardNew.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }

        });
        rvProfiles.setAdapter(mAdapterVisitorLikedMeDashboardNew);

        // StickyRecyclerViewConstants holds the span count statically. It is reset to 1 for each
        // new grid, and a list with rows then gets its real count below.
        StickyRecyclerViewConstants.updateSpanCount(1);

        if (mProfilesList.size() > 0) {
            //as we have set initial span count as lowest but now we have to check there some profiles as well
            //so need to re-initialize if required
            reInitializeGridLayoutManagerIfRequired(mProfilesList.size());
        }

    }

    /**
     * Asks DashBoardUtils for a span count based on the item count and paid status. A new layout
     * manager is built only when that count differs from the one stored globally.
     */
    private void reInitializeGridLayoutManagerIfRequired(int totalAdapterItemCount) {

        Logs.d(TAG, "--- reInitializeGridLayoutManagerIfRequired() called ---");
        int newSpanCount = mDashBoardUtils.getSpanCount(totalAdapterItemCount, isPaidUser);
        //need that flag to ensure initialize gridLayout manager not more than once.
        if (newSpanCount != StickyRecyclerViewConstants.getSpanCount()) {
            initializeGridLayoutManager(newSpanCount);
        }
    }

    private void initializeGridLayoutManager(int spanCount) {
        Logs.d(TAG, "--- initializeGridLayoutManager ---");

        StickyRecyclerViewConstants.updateSpanCount(spanCount);

        mGridLayoutManager =  new CustomGridLayoutManager(this, StickyRecyclerViewConstants.getSpanCount(), isPaidUser);

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // dashBoardWooId and calculatedSpanSize are scratch fields overwritten on every
                // lookup; nothing else reads them.
                dashBoardWooId = mAdapterVisitorLikedMeDashboardNew.getItem(position).getUserWooId();

                if ("1111".equals(dashBoardWooId) || "1112".equals(dashBoardWooId)) {
                    //dummy expired section and footer take the full row
                    calculatedSpanSize = StickyRecyclerViewConstants.getSpanCount();
                } else if (mDashBoardUtils.isLastBeforeNextHeader(mAdapterVisitorLikedMeDashboardNew, position)) {
                    int remainingSpacesInTheRow = (mDashBoardUtils.getNumberOfItemsBeforePositionInCategory(mAdapterVisitorLikedMeDashboardNew, position))
                            % (StickyRecyclerViewConstants.getSpanCount());
                    calculatedSpanSize = (StickyRecyclerViewConstants.getSpanCount() - (remainingSpacesInTheRow + 1)) + 1;

                } else {
                    calculatedSpanSize = 1;
                }
                return calculatedSpanSize;
            }
        });
        rvProfiles.setGridLayoutManager(mGridLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecorator(this, DividerItemDecoration.VERTICAL, R.drawable.divider_item_vertical, 0);
        rvProfiles.addItemDecoration(itemDecoration);
        // Cell sizes depend on the span count, so they are recomputed every time a grid manager is
        // built.
        updateItemViewDimensions(spanCount);
    }

    /**
     * Splits the screen width, less margin_4 on each side, evenly across the columns. Height is
     * width / 0.588, the view keeps 97% of the width, and the height loses one divider. Example:
     * 1080 px screen, 16 px margin, span 2 gives 524 wide and 891 tall, with a 508 px view.
     */
    private void updateItemViewDimensions(int spanCount) {
        Logs.d(TAG, "--- updateItemViewDimensions ---");
        int dividerSize = getResources().getDimensionPixelOffset(R.dimen.margin_2);
        int viewContainerWidth = (WooUtility.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.margin_4) * 2) / StickyRecyclerViewConstants.getSpanCount();
        int viewContainerHeight = (int) (viewContainerWidth / Double.valueOf("0.588"));
        //set some sacrifice of dividerSize
        int mViewWidth = (int) ((viewContainerWidth) * 0.97);
        int mViewHeight = viewContainerHeight - dividerSize;
        Logs.d(TAG, "viewContainerWidth:" + viewContainerWidth + " :: viewContainerHeight:" + viewContainerHeight + "  :: spanCount:" + spanCount + "  ::  viewWidth:" + mViewWidth + " :: viewHeight:" + mViewHeight);
        mAdapterVisitorLikedMeDashboardNew.setViewDimens(viewContainerWidth, viewContainerHeight, mViewWidth, mViewHeight);
    }

    private MatchOverlayScreen getMatchOverlayScreen() {
        return isVisitorDashBoardProfiles ? MatchOverlayScreen.VISITOR : MatchOverlayScreen.LIKED_ME;
    }

    /**
     * A free unmasked card leads to the selling flow instead of a pass. Otherwise the owning
     * adapter animates the card: the main adapter for its unlocked holders, else the expired
     * adapter, which this cast assumes is the paid type. A gratuitous decline (result 104) skips
     * the pass call but still removes the profile.
     */
    @Override
    public void onClickCrossButton(final Dashboard profile, RecyclerView.ViewHolder realmViewHolder, boolean isDelayed, boolean isFromExpiredSection, boolean isFreeUnmaskedProfile, final int unMaskedProfilePosition, boolean declineUserGratuitously) {

        if (isFreeUnmaskedProfile){
            handleFreeUnMaskedProfileClick();
        } else {
            WooApplication.sendFirebaseEvent("MVLM_Deck_Skip");
            if (realmViewHolder instanceof AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) {
                mAdapterVisitorLikedMeDashboardNew.updateViewForAction((AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) realmViewHolder, unMaskedProfilePosition);
            } else {
                ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) realmViewHolder, unMaskedProfilePosition);
            }

            if (!declineUserGratuitously)
                mDiscoverManager.likeOrPassDashboardProfile(false, profile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen());

            deleteProfileFromDashboards(profile.getUserWooId(), false, isDelayed, isFromExpiredSection);

        }
    }

    @Override
    public void onClickLikeButton(Dashboard profile, RecyclerView.ViewHolder realmViewHolder, boolean isDelayed, boolean isFromExpiredSection, boolean isFreeUnmaskedProfile, final int unMaskedProfilePosition) {
        if (isFreeUnmaskedProfile){
            handleFreeUnMaskedProfileClick();
        } else {
            WooApplication.sendFirebaseEvent("MVLM_Deck_Like");

            // The daily like quota is checked before anything animates, so an over-limit tap
            // leaves the card in place and shows the likes-over overlay.
            if (mDashBoardUtils.isLikesOver(this, mSharedPreferenceUtils, isFemaleUser)) {
                Logs.i(TAG, "**** Likes over **** ");
                mDiscoverManager.showLikesOverOverlay();
            } else {
                performActionLikeAnimation(profile, realmViewHolder, true, isDelayed, isFromExpiredSection, unMaskedProfilePosition);
            }
        }
    }

    /**
     * With shouldLike false (result 220 from the detail screen) the card only animates away and is
     * removed, without a like call. A real like also adds exactly one to today's like count, the
     * same counter isLikesOver reads.
     */
    public void performActionLikeAnimation(Dashboard profile, RecyclerView.ViewHolder realmViewHolder, boolean shouldLike, boolean isDelayed, boolean isFromExpiredSection, final int unMaskedProfilePosition) {
        if (realmViewHolder instanceof AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterVisitorLikedMeDashboardNew.updateViewForAction((AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) realmViewHolder, unMaskedProfilePosition);
        } else if(adapterExpiredSectionProfiles != null){
            ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) realmViewHolder, unMaskedProfilePosition);
        }
        if (shouldLike){
            mDiscoverManager.likeOrPassDashboardProfile(true, profile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen());
            mSharedPreferenceUtils.setLikesForDay(this, mSharedPreferenceUtils.getLikesForDay(this) + 1);
        }

        deleteProfileFromDashboardsOtherThanHaveLiked(profile.getUserWooId(), isDelayed, isFromExpiredSection);
    }

    @Override
    public void onClickCrushButton(final Dashboard profile, RecyclerView.ViewHolder realmViewHolder, boolean isDelayed, boolean isFromExpiredSection, boolean isFreeUnmaskedProfile, final int unMaskedProfilePosition) {
        if (isFreeUnmaskedProfile){
            handleFreeUnMaskedProfileClick();
        } else {
            final String randomWooId = profile.getUserWooId();
            Logs.d(TAG, "*** onClickCrushButton - with wooId : " + randomWooId);
            WooApplication.sendFirebaseEvent("MVLM_Deck_CrushTap");
            WooApplication.logEventsOnMixPanel("Visitor_LIKEDME_profile_crush_tap");

            // A profile that already carries crush text is handled as a like. Otherwise, if a
            // crush purchase is pending, only the pending dialog is shown. If neither, the profile
            // and holder are stored and the detail screen opens in crush mode; its result 219
            // brings back the message for sendCrush.
            String crushMessage = profile.getCrushText();
            if (crushMessage != null && !crushMessage.isEmpty()) {
                performActionLikeAnimation(profile, realmViewHolder, true, isDelayed, isFromExpiredSection, 1);
            } else if (mDashBoardUtils.isPendingCrushProduct()) {
                showPurchasePendingDialog();
            } else {
                unManagedProfile = profile;
                this.mRealmViewHolder = realmViewHolder;
                isDelayedCrushAnimationRequired = isDelayed;
                this.isFromExpiredSection = isFromExpiredSection;
                openDetailedProfile(true);
            }
        }
    }
    /**
     * Needs the profile and holder stored by onClickCrushButton. After the card animates, the
     * profile is deleted 200 ms later, with a match overlay if it had liked the user. The server
     * call runs at the same time. crushProfile keeps a reference for the callbacks even if
     * clearProfileHolderReferences nulls the field first.
     */
    private void sendCrush(final String crushMessage) {
        if (unManagedProfile == null) return;
        final Dashboard crushProfile = unManagedProfile;

        if (mRealmViewHolder instanceof AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) {
            mAdapterVisitorLikedMeDashboardNew.updateViewForAction((AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile) mRealmViewHolder, 2);
        } else {
            ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).updateViewForAction((AdapterExpiredSectionProfiles.ViewHolderExpiryProfile) mRealmViewHolder, 2);
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read again when the task runs, so a reference cleared in those 200
                // ms skips both the delete and the overlay.
                if (unManagedProfile != null) {
                    deleteProfileFromDashboards(unManagedProfile.getUserWooId(),true, isDelayedCrushAnimationRequired,isFromExpiredSection);
                    if(unManagedProfile.isLike()) {
                        mDiscoverManager.createMatchAndShowDashboardMatchOverlay(unManagedProfile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD, getMatchOverlayScreen(), EnumUtility.MatchOverlaySource.CRUSH, EnumUtility.PendingAPICallType.CRUSH_CALL, null, null, crushMessage, null, null);
                    }
                }
            }
        }, 200);

        mDiscoverController.sendCrushToProfile(unManagedProfile.getUserWooId(), crushMessage,
                new DataResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response != null) {
                            LikeResponse mResponse = (LikeResponse) response;
                            int availableCrushes = mResponse.getCrushAvailable();


                            // A match id in the reply means the server confirmed a match, so it is
                            // stored as MATCHED. Without one, a profile that had liked the user
                            // had its overlay shown optimistically, so that match is overwritten
                            // and a failure event is sent.
                            if (mResponse.getMatchEventDto() != null
                                    && mResponse.getMatchEventDto().getMatchId() != null) {

                                mResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                                mDiscoverManager.insertAMatch(mResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                            } else {

                                if (crushProfile.isLike()) {
                                    DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());
                                    mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(),
                                            "DASHBOARD_CRUSH", null);
                                }

                                if (availableCrushes > 0) {
                                    showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", "" + availableCrushes));
                                } else {
                                    showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                                }
                            }
                            // The reply's crush balance is written to preferences and the database
                            // in every non-null case, whether or not a match was made.
                            mSharedPreferenceUtils.updateAvailableCrushes(ActivityVisitorLikedMeDashboard.this, availableCrushes);
                            BaseController.getInstance(ActivityVisitorLikedMeDashboard.this).updateAvailableCrushesInDB(availableCrushes);
                        } else {
                            // A null response takes the same path as a reply without a match,
                            // minus the snackbar and the balance update.
                            if (crushProfile.isLike()) {
                                DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());
                                mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(),
                                        "DASHBOARD_CRUSH", null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Object response, String message) {
                        // On a failed request, a profile that had liked the user gets a match
                        // stored in RETRY state with CRUSH_CALL pending, carrying the crush
                        // message.
                        if(unManagedProfile != null && unManagedProfile.isLike()) {

                            MatchedUserResponse matchedUserResponse
                                    = mDiscoverManager.getMatchedDashboardUserResponse(unManagedProfile, EnumUtility.MatchConnectionStates.RETRY.getValue(), null, crushMessage, null, null);
                            mDiscoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.CRUSH_CALL, null);
                        }
                    }
                });
    }

    /**
     * Stores the profile, holder and section so the detail screen's result (request 111) can act
     * on the same card later.
     */
    @Override
    public void onClickUnlockedProfile(final Dashboard profile, RecyclerView.ViewHolder realmViewHolder, boolean isFromExpiredSection, boolean isFreeUnmaskedProfile) {
        if (isFreeUnmaskedProfile){
            handleFreeUnMaskedProfileClick();
        } else {
            unManagedProfile = profile;
            this.mRealmViewHolder = realmViewHolder;
            this.isFromExpiredSection = isFromExpiredSection;

            buildAndSendGASwrveEvents("MVLM_UserProfile_Tap");
            WooApplication.sendFirebaseEvent("MVLM_UserProfile_Tap");
            openDetailedProfile(false);
        }
    }

    /**
     * Needs unManagedProfile to be set. The image URL is the owning adapter's base URL plus the
     * UTF-8 URL-encoded image path; the expired adapter is assumed to be the paid type when the
     * tap came from that section. A common tag id of "-1", written by the commonality step, makes
     * the tag name replace both location extras.
     */
    private void openDetailedProfile(boolean isCrushView) {

        Intent intent = new Intent(ActivityVisitorLikedMeDashboard.this, DetailProfileActivity.class);
        intent.putExtra("userWooId", unManagedProfile.getUserWooId());
        try {
            if (unManagedProfile.getImageURL() != null && !unManagedProfile.getImageURL().equalsIgnoreCase("")) {
                if (isFromExpiredSection) {
                    intent.putExtra("profileImage", ((AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles).urlStringBuilder.toString()
                            + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
                } else {
                    intent.putExtra("profileImage", mAdapterVisitorLikedMeDashboardNew.urlStringBuilder.toString()
                            + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.putExtra("is_already_liked", mMeController.isProfileExistInLikedProfilesDashboard(unManagedProfile.getUserWooId()));
        intent.putExtra("name", unManagedProfile.getFirstName());
        intent.putExtra("age", unManagedProfile.getAge());
        intent.putExtra("diaspora_location", unManagedProfile.getDiasporaLocation());
        intent.putExtra("hideBottomBar", false);

        if (isVisitorDashBoardProfiles)
            intent.putExtra("detail_from_visitors", true);
        else {
            intent.putExtra("detail_from_liked_me", true);
        }

        if (unManagedProfile.getCommonTagId() != null
                && unManagedProfile.getCommonTagId().equalsIgnoreCase("-1")) {
            intent.putExtra("location", unManagedProfile.getCommonTagName());
            intent.putExtra("diaspora_location", unManagedProfile.getCommonTagName());
        }

        intent.putExtra("detail_view_crush_view_required", isCrushView);
        startActivityForResult(intent, 111);
    }

    @Override
    public void onClickLockedProfile(final Dashboard lockedProfile) {

        // The action comes from mTopSellingMessage, which showLockedProfilesWithPrompt sets when
        // there are profiles and no pending transaction; without it no action is taken.
        if (isPendingTransaction) return;

        // A tap dismisses the training card first. The flag makes respondToAction log the
        // locked-profile event names for subscription types.
        hideTrainingViewIfVisible();
        isProfileViewClicked = true;
        if (isVisitorDashBoardProfiles && lockedProfile!= null && (lockedProfile.getCommonTagId()!= null) && lockedProfile.getCommonTagId().equalsIgnoreCase("-1")){
            WooApplication.logEventsOnMixPanel("LOCATION_TWEAKING_LOCKED_VISITOR_PROFILE_TAP");
        }
        if (mTopSellingMessage != null) {
            respondToAction(SellingMessageType.valueOf(mTopSellingMessage.getMessageType()));
        }
    }

    @Override
    public void onClickExpiredProfile(final Dashboard profile) {
        Logs.d(TAG, "onClickExpiredProfile called ...");
        // The alert's button re-enters the locked-profile flow only when online, so the purchase
        // screen is never opened offline.
        hideTrainingViewIfVisible();
        showAlertForExpiredProfile(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                if (WooUtility.isOnline(ActivityVisitorLikedMeDashboard.this)) {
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

    /**
     * Null, empty and the "1111" header id are ignored. A real profile is recorded only when it is
     * unviewed and not already in the list, so binding the same card repeatedly while scrolling
     * adds it once.
     */
    @Override
    public void onProfileBind(String profileId, Dashboard dashboard) {
        boolean isUserProfile = !(null == profileId || "".equals(profileId) || profileId.equals("1111"));
        if (isUserProfile) {
            if(!dashboard.isViewed() && !mBoundedProfilesList.contains(profileId)) {
                mBoundedProfilesList.add(profileId);
            } else {
                Logs.d(TAG, "-- Profiles is already viewed : " + profileId);
            }
        } else {
            Logs.d(TAG, "*** INVALID wooId or Expired Dashboard Profile, return *** >> WooId : " + profileId);
        }
    }

    /**
     * Opens the full expired list with the same threshold and flags this screen uses. A RESULT_OK
     * for request 161 is handled as a purchase status.
     */
    @Override
    public void onExpiredBundledProfileClick() {

        Intent intent = new Intent(this, ActivityExpiredProfilesDashboard.class);
        intent.putExtra("Dashboard_type", IAppConstant.DashboardType.VISITORS_LIKED_ME.getValue());
        intent.putExtra("expiry_threshold_millis", expiryTimeStampThreshold);
        intent.putExtra("isPaidUser", isPaidUser);
        intent.putExtra("isPendingTransaction", isPendingTransaction);
        intent.putExtra("isShowMaskedProfile", isShowMaskedProfiles);
        startActivityForResult(intent, 161);
    }

    /**
     * Removal waits 200 ms when the card animates after returning from another screen, 10 ms in
     * the expired section and 5 ms otherwise, so the card's animation starts first. The id leaves
     * the bound list at once, so it is not reported as viewed at destroy.
     */
    private void deleteProfileFromDashboards(final String wooId, final boolean isPerformedLiked, boolean isDelayed, boolean isFromExpired) {
        long delay;
        if (isDelayed) {
            delay = 200;
        } else {
            delay = isFromExpired ? 10 : 5;
        }
        Logs.d(TAG, "Delete delay : " + delay);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               deleteProfile(wooId, isPerformedLiked);
            }
        }, delay);

        if (mBoundedProfilesList.contains(wooId)) {
            mBoundedProfilesList.remove(wooId);
        }
    }

    private void deleteProfileFromDashboardsOtherThanHaveLiked(final String wooId, boolean isDelayed, boolean isFromExpired) {
        long delay;
        if (isDelayed) {
            delay = 200;
        } else {
            delay = isFromExpired ? 10 : 5;
        }
        Logs.d(TAG, "Delete delay : " + delay);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeController.deleteAProfileFromDashboardOtherThanHaveLiked(wooId);

            }
        }, delay);
        //lets remove from bounded profiles, so that we have single entity of all those
        //profile which has been moved from one category to another

        if (mBoundedProfilesList.contains(wooId)) {
            mBoundedProfilesList.remove(wooId);
        }
    }

    /**
     * A pass or crush flow that set isPerformedLiked removes the profile by wooId. Otherwise the
     * controller's delete that keeps skipped profiles is used.
     */
    private void deleteProfile(String wooId, boolean isPerformedLiked) {

        if (isPerformedLiked) {
            mMeController.deleteAProfileFromDashboardOnTheBasisOfWooId(wooId);
        } else {
            mMeController.deleteAProfileFromDashboardOtherThanSkipped(wooId);
        }

    }


    private void handleFreeUnMaskedProfileClick() {
        Logs.d(TAG, "*** handleFreeUnMaskedProfileClick() called ***");

        // During a pending purchase these taps are ignored. Otherwise they follow the top banner's
        // action, just like locked profiles.
        if (isPendingTransaction) {
            Logs.d(TAG, "As we have a pending transaction, hence ignoring this FreeUnMasked profile onClick...");
            return;
        }
        if (mTopSellingMessage != null) {
            Logs.d(TAG, "SellingMessageType : " + mTopSellingMessage.getMessageType());
            isProfileViewClicked = true;
            respondToAction(SellingMessageType.valueOf(mTopSellingMessage.getMessageType()));


        } else {
            Logs.e(TAG, "Selling message is null for Free UNMASKED profile and we don't have a pending transaction.... need to figure out this flow....");
        }

    }


    /**
     * Maps a message type to its screen. Purchase screens use request 115, whose result may chain
     * to another purchase. BOOST_ME returns 212 and SEND_CRUSH or REDIRECT_TO_DISCOVER return 211,
     * finishing the activity. The locked-tap flag is cleared after every call, whichever branch
     * ran.
     */
    private void respondToAction(SellingMessageType type) {

        if (type == null) {
            Logs.e(TAG, "Selling message type seems to be null, do nothing...");
            return;
        }
        switch (type) {

            case BOOST_VISITOR_EMPTY:
            case BOOST_LIKED_ME:
                WooApplication.logEventsOnMixPanel("Visitor_LikedMe_boost_cta");
                buildAndSendGASwrveEvents("MVLM_GetBoost_Tap");
                startActivityForResult(mDashBoardUtils.getBuyBoostActivityIntent(this, ScreenSourceType), 115);
                break;
            case BOOST_VISITOR_LOCKED: {
                WooApplication.logEventsOnMixPanel("Visitor_locked_boost");
                buildAndSendGASwrveEvents("MVLM_GetBoost_Tap");
                startActivityForResult(mDashBoardUtils.getBuyBoostActivityIntent(this, ScreenSourceType), 115);
                break;
            }
            case BOOST_ME:
                setResult(212);
                finish();
                break;
            case CRUSH:
                WooApplication.logEventsOnMixPanel("Likedme_crush_cta");
                startActivityForResult(mDashBoardUtils.getBuyCrushActivityIntent(this, ScreenSourceType), 115);
                break;
            case SEND_CRUSH:
            case REDIRECT_TO_DISCOVER:
                setResult(211);
                finish();
                break;

            case PROFILE_COMPLETENESS:
                Intent intent = new Intent(this, ActivityEditProfile.class);
                startActivityForResult(intent, 128);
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
            case SUBS_VISITOR:
            case SUBS_LIKED_ME:
                buildAndSendGASwrveEvents(isProfileViewClicked ? "MVLM_LockedProfileTap" : "MVLM_GetWP_Tap");
                WooApplication.logEventsOnMixPanel(isProfileViewClicked ? "visitor_likedMe_locked_WP" : "Visitor_LikedMe_WP_cta");
                startActivityForResult(mDashBoardUtils.getBuySubsActivityIntent(this, ScreenSourceType, IAppConstant.PurchaseType.WOOPLUS), 115);
                break;
        }
        isProfileViewClicked = false;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the starts in this activity: 111 detail screen, 115 purchases, 116
        // crush composer, 128 edit profile, 161 expired list and 143 a purchase whose success
        // reopens the crush detail. Codes not listed go to the superclass.
        switch (requestCode) {
            case 161:
                if (resultCode == RESULT_OK) {
                    updateViewAsPerPurchaseStatus(data);
                }
                break;
            case 143:

                if (resultCode == RESULT_OK) {
                    TransactionStatus status = TransactionStatus.detachFrom(data);
                    if (status == TransactionStatus.SUCCESS) {
                        openDetailedProfile(true);

                    } else {
                        showPurchasePendingDialog();
                    }
                }
                break;

            // Detail screen results: 103 passes with the pass call, 104 passes without it, 102
            // likes, 220 removes without liking and 219 brings a crush message. All use the
            // delayed timing because the card animates after the screen closes.
            case 111: {
                switch (resultCode) {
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
                    case 102:
                        if (unManagedProfile != null) {
                            performActionLikeAnimation(unManagedProfile, mRealmViewHolder, true, true, isFromExpiredSection, 1);
                        }
                        break;
                    case 220:
                        if (unManagedProfile != null) {
                            performActionLikeAnimation(unManagedProfile, mRealmViewHolder, false, true, isFromExpiredSection, 1);
                        }
                        break;
                    case 219:
                        isDelayedCrushAnimationRequired = true;
                        String crushMessage = data.getStringExtra("crushMessage");
                        sendCrush(crushMessage);
                        break;
                    case RESULT_CANCELED:
                        clearProfileHolderReferences();
                        break;
                }
                break;
            }

            // 232, 233 and 244 chain straight into another purchase screen under the same request
            // code. Any other non-cancel result is read as a transaction status.
            case 115:
                if (resultCode != RESULT_CANCELED) {
                    switch (resultCode) {
                        case 232:
                            startActivityForResult(mDashBoardUtils.getBuyOnlyCrushActivityIntent(this, ScreenSourceType), 115);
                            break;
                        case 233:
                            startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 115);
                            break;
                        case 244:
                            startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(this, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                            break;
                        default:
                            updateViewAsPerPurchaseStatus(data);
                            break;

                    }
                } else {
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                }
                break;
            // 105 with a message sends the crush. Without a message, or on cancel or 206, the
            // stored profile and holder are cleared so a later result cannot act on a stale card.
            case 116:
                if (resultCode == 105) {
                    String crushMessage = data.getStringExtra("crushMessage");
                    if (crushMessage != null) {
                        sendCrush(crushMessage);
                    } else {
                        clearProfileHolderReferences();
                    }
                } else if (resultCode == RESULT_CANCELED || resultCode == 206) {
                    clearProfileHolderReferences();
                }
                break;
            case 128:
                if (resultCode == RESULT_OK) {
                    showLockedProfilesWithPrompt();
                }

                break;
            // Handled whatever the result code: a paid-user empty message is re-checked, and the
            // discover screen is told to refresh if its settings changed.
            case 179:
                if (mProfilesList.size() == 0) {
                    showPaidUserSellingMessageIfNeedsTo();
                }

                if (SharedPreferenceUtil.getInstance().isDiscoverSettingsUpdated(this)) {
                    Intent intent = new Intent("brRefreshDiscover");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Either pending status sets the flag and redraws the banner or centre view for the user's
     * type. SUCCESS recreates the activity, so paid status and every list are loaded again from
     * scratch. Other statuses change nothing.
     */
    private void updateViewAsPerPurchaseStatus(Intent intent) {
        Logs.d(TAG, "*** updateViewAsPerPurchaseStatus() called ***");
        TransactionStatus status = TransactionStatus.detachFrom(intent);

        switch (status) {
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
        }
    }

    private void clearProfileHolderReferences() {
        unManagedProfile = null;
        mRealmViewHolder = null;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // A visible training card takes the first back press. Its dismissal animation clears the
        // visible flag, so the next press leaves the screen.
        if (!hideTrainingViewIfVisible()) {
            super.onBackPressed();
        }
    }


    private boolean hideTrainingViewIfVisible() {
        if (isTrainingViewVisible) {
            trainingViewActionListener.onClick(tvExpiryTrainingAction);
            return true;
        }

        return false;
    }

    /**
     * The listeners are detached before the dummy rows are deleted, so that deletion cannot call
     * back into this finished activity. Seen statuses and the server report are sent from the
     * bound list before it goes out of scope.
     */
    @Override
    protected void onDestroy() {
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
        mDashBoardUtils.updateSeenStatusForDashBoard(mBoundedProfilesList, IAppConstant.DashboardType.VISITORS_LIKED_ME);
        passAllBoundedProfileInfoToServer();
        //no need to keep this fakeEntry in DB
        deleteDummyDashboardForType(DUMMY_DASHBOARD_ALL);
        // Cancels the pending bubble and counter tasks so neither runs against destroyed views.
        clearHandlerFromBubbleRunnable();
        clearLockedProfilesRunnable();
        super.onDestroy();
    }

    private void clearLockedProfilesRunnable() {
        Logs.d(TAG, "*** clearLockedProfilesRunnable() called ***");
        if (mHandler != null) {
            mHandler.removeCallbacks(updateLockedProfileCounterTextRunnable);
        }
        updateLockedProfileCounterTextRunnable = null;
    }

    /**
     * Sends nothing when no unviewed profile was bound. Otherwise the ids go as one JSON array.
     */
    private void passAllBoundedProfileInfoToServer() {
        if (mBoundedProfilesList.size() > 0) {
            JSONArray jsonArray = new JSONArray(mBoundedProfilesList);
            mMeController.submitViewedDashboardProfilesInfo(mWooId, jsonArray, null);
        }
    }

    /**
     * Builds "3-MeSection.Me_Visitors_LikedMe." plus the action, for example
     * "3-MeSection.Me_Visitors_LikedMe.MVLM_Landing", and sends it with the screen name.
     */
    private void buildAndSendGASwrveEvents(String eventAction) {
        eventName.setLength(0);
        WooApplication.sendSwrveGAEvent(screenName, eventName
                .append(stringSection)
                .append(eventSeparator)
                .append(screenName)
                .append(eventSeparator)
                .append(eventAction).toString());
    }

    /**
     * Holds the views inside the inflated empty-state stub. Its btnAction is bound within that
     * stub's root, so it is a different view from the activity's top-banner btnAction with the
     * same id.
     */
    static class ViewContainerEmptyProfiles {

        @BindView(R.id.ivDummyProfiles)
        ImageView ivDummyProfilesBoost;
        @BindView(R.id.tvEmptyTitle)
        TextView tvEmptyProfilesTitle;
        @BindView(R.id.tvEmptyTitleMultiLine)
        TextView tvEmptyProfilesTitleMultiLine;
        @BindView(R.id.tvEmptyDesc)
        TextView tvEmptyProfilesDesc;
        @BindView(R.id.containerEmptyProfiles)
        FrameLayout llContainerEmptyProfiles;
        @BindView(R.id.btnAction)
        TextView btnAction;
        @BindView(R.id.layoutCommonEmptyView)
        LinearLayout layoutCommonEmptyView;
        @BindView(R.id.layoutHiddenProfileEmptyView)
        RelativeLayout layoutHiddenProfileEmptyView;
        @BindView(R.id.tvMoreInfo)
        TextView tvMoreInfo;
        @BindView(R.id.ivAvatar)
        SimpleDraweeView ivAvatar;

        @BindView(R.id.tvHideEmptyViewMessage)
        TextView tvHideEmptyViewMessage;
        public ViewContainerEmptyProfiles(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A named class, so the same instance can be posted and later removed from mHandler by
     * reference.
     */
    private class HideFloatingBubbleRunnable implements Runnable {

        @Override
        public void run() {
            Logs.d(TAG, "*** Timer for floating bubble RAN OUT... hiding floating bubble...");
            hideFloatingScrollToTopViewWithSlideInAnimation();
        }
    }
}
