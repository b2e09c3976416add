/*
 * Hosts the main three-tab screen (Me at position 0, Discover at 1, Matches at 2) in a
 * non-swipeable pager and routes every way into it to the right tab or screen. It handles
 * push-notification payloads, view intents, results from the purchase, settings and profile-card
 * screens it launches, and local broadcasts. onCreate reads the launch intent, builds the
 * fragments and tab views, handles any notification and then picks the first tab; later intents
 * come through onNewIntent and use the same routing. Tab changes restyle the toolbar, tab strip
 * and status bar and send landing events. A live query on stored matches drives chat login and
 * logout, a midnight alarm resets the daily like count, and request codes pair each screen
 * launched for a result with its branch in onActivityResult.
 */
package com.jalvovan.woo.activity.common;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cometchat.pro.core.CometChat;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.leftpanel.ContentGuidelinesActivity;
import com.jalvovan.woo.activity.leftpanel.FAQActivity;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.activity.leftpanel.MyPurchasesActivity;
import com.jalvovan.woo.activity.leftpanel.PreferenceFeedbackActivity;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.activity.me.ActivityLikedProfilesDashboard;
import com.jalvovan.woo.activity.me.ActivitySkippedProfilesDashboardNew;
import com.jalvovan.woo.activity.me.ActivityVisitorLikedMeDashboard;
import com.jalvovan.woo.activity.me.CrushDashBoardActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.IntroLoginController;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CustomHomeViewPager;
import com.jalvovan.woo.fragment.DiscoverFragment;
import com.jalvovan.woo.fragment.EmailBlockerBottomSheetFragment;
import com.jalvovan.woo.fragment.FragmentMe;
import com.jalvovan.woo.fragment.MatchesFragment;
import com.jalvovan.woo.listener.LocationUpdateListener;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.listener.OnSnackBarActionListener;
import com.jalvovan.woo.listener.OnTabIndicatorChangeListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.manager.NotificationWorker;
import com.jalvovan.woo.model.BoostAdStatus;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.pushnotification.NotificationData;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class HomeActivity extends NavigationActivity implements OnTabIndicatorChangeListener,
        LocationUpdateListener,
        ITrueCallback,
        SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    public static final String TAG = "HomeActivity";

    /**
     * Static, so every instance shares it. onCreate resets it to false.
     * handleBrowsingInvisiblyGuide reads it to choose between measuring the hide icon on the next
     * layout pass and passing zero offsets, and it passes the value on to
     * setUpBrowsingInvisiblyGuide.
     */
    private static boolean isViewHasBeenPositionedOnce = false;
    
    /**
     * Set to this activity in initializeVariables. Receivers, callbacks and checks that read it
     * must not run before that call in onCreate; the female-event check there comes after it.
     */
    private Context mContext;
    private CoordinatorLayout mCoordinatorLayout;
    public Toolbar mToolBar;
    /**
     * Created once in initializeVariables, and the pager adapter returns this same object for
     * position 1. The page on screen is therefore the instance that onActivityResult, onStart and
     * the refresh helpers here drive directly.
     */
    public DiscoverFragment mDiscoverFragment;
    private MatchesFragment mMatchesFragment;
    private FragmentMe mFragmentMe;
    public int messagingImageIndex = 0;
    public int swipeDeckHeight, swipeDeckWidth;

    private HomeViewPagerAdapter mPagerAdapter;

    /**
     * mHomeSelectedTab holds the toString of a HomeTabs constant. handleNotification sets it and
     * setUpTabViewPagerLayout reads it to pick the first tab; null means the default, Discover.
     * mCrushMessage keeps the crush text returned by the send-crush sheet.
     */
    private String mHomeSelectedTab, mCrushMessage;

    private TextView mTvScreenTitle;

    private ImageView mIvHideIcon;
    /**
     * isFromNotification and isNeedToOpenMatches come from launch intent extras.
     * isTabFirstTimeCreated lets the first Discover selection skip the rate-us step.
     * isLocationUpdated stops onStart asking for a location once onLocationUpdated has received a
     * fix.
     */
    private boolean isFromNotification, isNeedToOpenMatches, isTabFirstTimeCreated, isLocationUpdated;

    /**
     * Static handler used here for the delayed tab switches and the delayed Discover reload after
     * the go-global results.
     */
    private static Handler mHandler = new Handler();

    /**
     * Notification payload parcel. It is read only when the intent's from_push_notification extra
     * is true, and handleNotification switches on its type.
     */
    private NotificationData mNotificationData;
    private CustomHomeViewPager mCustomHomeViewPager;

    /**
     * Location source with this activity as its listener. While it is null, the location steps in
     * onStart, onStop and onLocationUpdated do nothing.
     */
    private LocationManagerController mLocationManagerController;

    public static boolean hasLocationManualSelectionFlowStarted;

    /**
     * Kept so openEmailBlocker can check whether a sheet is already visible and not stack a second
     * one.
     */
    private EmailBlockerBottomSheetFragment emailBlockerBottomSheetFragment;
    // INTENT ACTION CLASSIFICATION
    public final static String INTENT_ACTION_TELEPORT_MANUALLY_DISCOVER
            = "intent_action_teleport_manually_discover";

    private int[] mTabIcons = {
            R.drawable.selector_me_tab_bg,
            R.drawable.selector_discover_tab_bg,
            R.drawable.selector_match_tab_bg
    };

    /**
     * Receives the "sendAppLaunchApiCallRequest" broadcast that subscribeForMidnightAppLaunch
     * schedules. While the app is in the foreground it sets the day's like count to 0, refreshes
     * the Discover like meter and schedules the next midnight, so the alarm repeats each day. In
     * the background the broadcast does nothing, and the next onCreate schedules the alarm again.
     */
    private BroadcastReceiver mAppLaunchBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WooUtility.isForeground(context)) {
                SharedPreferenceUtil.getInstance().setLikesForDay(mContext, 0);
                refreshLikeMeter();
                subscribeForMidnightAppLaunch();
            }
        }
    };

    /**
     * Delays in milliseconds before the first pop-in animation of the Me and Matches unread
     * badges. Each drops to 0 once its animation has played, so later reveals in the same instance
     * happen at once.
     */
    private int TIME_OF_DELAY_FOR_ANIMATION_OF_ME_SECTION = 2000, TIME_OF_DELAY_FOR_ANIMATION_OF_MATCHBOX = 2000;

    /**
     * Live Realm query over stored matches. The change listener added in onCreate reacts to every
     * change, and onResume uses its size to decide whether to ask for the overlay permission.
     */
    private RealmResults<Match> mMatchRealmResults = null;

    /**
     * Index of the crush message template chosen before a detour to the crush purchase; -1 means
     * none was chosen.
     */
    private int mCrushMessageTemplateIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_home);

        ((WooApplication) getApplication()).clearUnUsedVar();
        // The static flag would otherwise keep the value left by an earlier instance of this
        // activity.
        isViewHasBeenPositionedOnce = false;

        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        SharedPreferenceUtil.getInstance().updateFlagForExpiringAnimationOnMeSection(this, true);
        IntroLoginController.insertDefaultSellingMessagesInDbIfNotInserted(this);
        registerGCMClient();
        // Must run before setUpTabViewPagerLayout, because handleNotification and the first-tab
        // choice there read the mNotificationData and isNeedToOpenMatches values filled in here.
        extractDataFromBundle();
        initializeTrueCallerSDK(3, this);

        Logs.d("APPLAUNCH", "--- HomeActivity-OnCreate appLaunch ---");
        sendAppLaunch(null);

        // Binds the views, creates the three fragments and sets mContext. setUpTabViewPagerLayout
        // and every later read of mContext in onCreate depend on this call coming first.
        initializeVariables();

        setUpTabViewPagerLayout();
        // Runs after the tabs exist, because deep links and the openMatches and open_discover_tab
        // extras handled there select tabs.
        checkForForwardedIntent(getIntent());

        // Empty chat room and conversation ids record that no chat is open when the home screen
        // starts.
        sharedPreferenceUtil.setCurrentChatRoom(this, "");
        sharedPreferenceUtil.setCurrentConversationId(this, "");

        AgoraManager.getInstance(this).getAgoraToken();

        // Clears any pending fresh-call request, so the first onStart does not reload Discover a
        // second time.
        sharedPreferenceUtil.setNeedToMakeFreshCallOfDiscover(this, false);
        // Pairs with unregisterReceiver in onDestroy. subscribeForMidnightAppLaunch on the next
        // line schedules the alarm that sends this action.
        registerReceiver(mAppLaunchBroadcastReceiver, new IntentFilter("sendAppLaunchApiCallRequest"));
        subscribeForMidnightAppLaunch();

        Locale locale = getCurrentLocale();
        // Stores the locale's toString form, such as en_US, or an empty string when no locale is
        // returned.
        SharedPreferenceUtil.getInstance().setUserLocale(this, locale == null ? "" : "" + locale);

        IntentFilter filter = new IntentFilter();
        filter.addAction(INTENT_ACTION_TELEPORT_MANUALLY_DISCOVER);
        // Local broadcast only. The receiver turns a manual teleport request from Discover into
        // the WooGlobe purchase flow.
        LocalBroadcastManager.getInstance(this).registerReceiver(teleportManuallyBroadcastReceiver, filter);

        resetNotificationGuideFlagsIfNextDay();

        // Keeps chat sign-in in step with the match list. Any stored match logs into chat and adds
        // a connection listener, and an empty list logs out a user who is still signed in.
        // Exceptions are printed and swallowed, so a chat error cannot escape the Realm
        // notification.
        RealmChangeListener<RealmResults<Match>> listener = new RealmChangeListener<RealmResults<Match>>() {
            @Override
            public void onChange(RealmResults<Match> element) {
                try {
                    if (mMatchRealmResults.size() > 0) {
                        loginToChatComet();
                        CometChatManager.getInstance(HomeActivity.this).addConnectionListener();
                    } else if (CometChat.getLoggedInUser() != null && mMatchRealmResults.size() == 0)
                        CometChatManager.getInstance(HomeActivity.this).doLogout(HomeActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Assigned before the listener is attached. The listener reads this field rather than its
        // argument, so the field must hold the same results object.
        mMatchRealmResults = MatchesController.getInstance().getMatches(true);
        mMatchRealmResults.addChangeListener(listener);

        updateAndActivateFireBaseConfig();
        // Any stored gender other than MALE, compared without case, counts here. The saved flag
        // limits the event to one send per stored preferences.
        if (!SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equalsIgnoreCase("MALE")) {
            if (!SharedPreferenceUtil.getInstance().isFemaleEventSent(mContext)) {
                WooApplication.sendFirebaseEvent("FEMALE");
                WooApplication.logEventOnFacebook("FEMALE");
                SharedPreferenceUtil.getInstance().updateIsFemaleEventSent(mContext,true);
            }
        }

        // enqueue is used rather than unique work, so each onCreate adds a further one-time
        // NotificationWorker request.
        assignNotificationWorkToNotificationWorker();

        String userImage = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);
        // The guideline alert appears only when no valid picture is recorded and the stored user
        // image string is null, empty or blank.
        if(!SharedPreferenceUtil.getInstance().isAnyValidPicAvailable(this) &&
                !(userImage != null && !userImage.trim().equalsIgnoreCase("")))
            showAlertDialog(getString(R.string.alert_title_violate_guidelines),getString(R.string.alert_desc_violate_guidelines));

    }

    private void assignNotificationWorkToNotificationWorker() {

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
        WorkManager.getInstance(this).enqueue(builder.build());
    }

    /**
     * <p>
     * Receives the request to teleport manually from Discover.
     * <p>
     *
     * @methods = onReceive()
     */
    private BroadcastReceiver teleportManuallyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the teleport action is added to this receiver's filter, so this single case is
            // the only one that does anything.
            switch (action) {
                case INTENT_ACTION_TELEPORT_MANUALLY_DISCOVER:
                    Logs.d(TAG, "Action : INTENT_ACTION_TELEPORT_MANUALLY_DISCOVER received... ");
                    handleTeleportManuallySelection();
            }
        }
    };

    /**
     * <p>
     * This method handles the manual teleport of the user when user has not bought It.
     * <p>
     */
    private void handleTeleportManuallySelection() {

        // WooGlobe Non-Purchased user - Open purchase activity to let user buy WooGlobe.
        Logs.d(TAG, "wooGlobe status: NON-PURCHASED, opening purchase activity to let user buy WooGlobe...");
        // "LOCATION" is passed to the purchase screen as its trigger event, and the result comes
        // back under request code 138.
        openWooGlobePurchaseActivity("LOCATION");
    }

    /**
     * <p>
     * Opens the WooGlobe purchase screen for a result.
     * <p>
     */
    private void openWooGlobePurchaseActivity(String triggerEvent) {

        Intent buyWooGlobeActivityIntent =
                DashBoardUtils.getInstance(mContext).getBuyWooGlobeActivityIntent(mContext, triggerEvent);
        // Request code 138 is handled in onActivityResult, where a successful or pending WooGlobe
        // purchase opens app settings.
        startActivityForResult(buyWooGlobeActivityIntent, 138);
    }


    protected void extractDataForCorrespondingLanding(Intent intent) {

        Logs.d(TAG, "extractDataForCorrespondingLanding()...");

        String data = intent.getDataString();
        String action = intent.getAction();
        Logs.d(TAG, "data : " + data);

        // Nothing happens once the activity is finishing, or when the intent has no action or no
        // data string.
        if (!isFinishing() && intent != null && action != null && data != null) {


            if (data.contains("wooapp://me")) {
                switchToTab(EnumUtility.HomeTabs.ME);
            } else if (data.contains("wooapp://match")) {
                switchToTab(EnumUtility.HomeTabs.MATCHES);
            } else if(data.contains("wooapp://wooplusfreetrial")){
                startActivity(PurchaseUtils.getWooPlusFreeTrialIntent());
            }
        }
    }

    @Override
    protected void onResume() {
        mScreenType = 1;

        String paymentStatus = SharedPreferenceUtil.getInstance().getSubscriptionCurrentStatus(this);
        String gateWayServer = SharedPreferenceUtil.getInstance().getSubscriptionPurchaseChannel(this);

        Logs.v(TAG, "requiredStripeEmailForBoost and  requiredStripeEmailForCrush>> " + SharedPreferenceUtil.getInstance().isEmailRequiredForBoost(this) + " " + SharedPreferenceUtil.getInstance().isEmailRequiredForCrush(this));

        // The subscription blocker shows only when all of these hold: the profile response has
        // arrived, the purchase channel is one of the two server payment modes whose email is not
        // yet stored, a subscription is available, and its status is ACTIVE. The mode passed on is
        // CASHFREE only when the channel matches it, otherwise STRIPE.
        if (((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived
                && ((gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.STRIPE.getValue()) && !SharedPreferenceUtil.getInstance().isStripeEmailAvailable(this)) ||
                (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue()) && !SharedPreferenceUtil.getInstance().isCashfreeEmailAvailable(this))) &&
                DashBoardUtils.getInstance(this).isSubsAvailable() &&
                paymentStatus.equals(EnumUtility.SubscriptionStatus.ACTIVE.name())) {
            openEmailBlocker(EnumUtility.EmailPurchaseTypes.WOO_PLUS,
                    (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue()) ? PurchaseUtils.ServerPaymentMode.CASHFREE : PurchaseUtils.ServerPaymentMode.STRIPE));
        } else if (SharedPreferenceUtil.getInstance().isEmailRequiredForBoost(this)
                && SharedPreferenceUtil.getInstance().getPurchaseStatusOfBoost(this) && (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.STRIPE.getValue()) && !SharedPreferenceUtil.getInstance().isStripeEmailAvailable(this)) ||
                (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue()) && !SharedPreferenceUtil.getInstance().isCashfreeEmailAvailable(this))) {
            openEmailBlocker(EnumUtility.EmailPurchaseTypes.BOOST,
                    (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue()) ? PurchaseUtils.ServerPaymentMode.CASHFREE : PurchaseUtils.ServerPaymentMode.STRIPE));
        } else if (SharedPreferenceUtil.getInstance().isEmailRequiredForCrush(this) && SharedPreferenceUtil.getInstance().getPurchaseStatusOfCrush(this) && (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.STRIPE.getValue()) && !SharedPreferenceUtil.getInstance().isStripeEmailAvailable(this)) ||
                (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue()) && !SharedPreferenceUtil.getInstance().isCashfreeEmailAvailable(this))) {
            openEmailBlocker(EnumUtility.EmailPurchaseTypes.CRUSH,
                    (gateWayServer.equalsIgnoreCase(PurchaseUtils.ServerPaymentMode.CASHFREE.getValue()) ? PurchaseUtils.ServerPaymentMode.CASHFREE : PurchaseUtils.ServerPaymentMode.STRIPE));
        }
        // Overlay permission is considered only when at least one match is stored and the API
        // level is 23 or higher, where Settings.canDrawOverlays exists.
        if (mMatchRealmResults != null && mMatchRealmResults.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // One device manufacturer is sent to its own extra permission screen through
            // WooUtility. Every other device gets the dialog that leads to the system overlay
            // setting.
            if (!Settings.canDrawOverlays(this) && "Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                WooUtility.getOtherPermissionForXiaomi(this, true);
            } else if (!Settings.canDrawOverlays(this)) {
                getManageOverlayPermission();
            }

        }
        // super.onResume runs after the blocker and permission checks.
        super.onResume();

    }

    /**
     * Replays like and crush calls that were saved on local matches the server has not yet
     * confirmed; it runs when the Matches tab view is built. If the server returns a match id, the
     * record is rewritten as MATCHED with no pending call. A success without one deletes the local
     * record, and the failure callback does nothing, so the record is left for a later replay.
     */
    private void getMatchesWhoseStateIsNotWithUs() {

        List<Match> result = MatchesController.getInstance().getMatchWhoseStateIsNotWithUs();

        if (result != null && result.size() > 0) {

            for (Match match : result) {
                if (match.getPendingAPICallType() == EnumUtility.PendingAPICallType.LIKE_CALL.getValue()) {
                    String comment = null, answerId = null, answerLike = null;
                    String matchApi = match.getPendingAPICallInfo();

                    if (matchApi != null) {
                        // StringTokenizer treats each character of "|APIINFO|" as a separate
                        // delimiter and skips empty tokens. "5|APIINFO|true|APIINFO|nice" gives
                        // answerId "5", answerLike "true" and comment "nice", and any field with
                        // no token left stays null.
                        StringTokenizer stringTokenizer = new StringTokenizer(matchApi, "|APIINFO|");

                        if (stringTokenizer.hasMoreTokens())
                            answerId = stringTokenizer.nextToken();
                        if (stringTokenizer.hasMoreTokens())
                            answerLike = stringTokenizer.nextToken();
                        if (stringTokenizer.hasMoreTokens())
                            comment = stringTokenizer.nextToken();
                    }
                    // Captured as a string before the call so the success callback can delete the
                    // match by id.
                    String wooId = "" + match.getMatchUserId();
                    DiscoverController.getInstance(this).likeProfile(match.getMatchUserId(), answerId, answerLike, comment, true, false, new DataResponseListener() {
                        @Override
                        public void onFailure(int errorCode, Object object, String message) {

                        }

                        @Override
                        public void onSuccess(Object object) {

                            if (object != null) {
                                LikeResponse likeResponse = (LikeResponse) object;

                                if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {

                                    DiscoverManager discoverManager = new DiscoverManager(HomeActivity.this);
                                    // The event is marked MATCHED before it is inserted.
                                    // PendingAPICallType.NONE stops this match being replayed
                                    // again.
                                    likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                                    discoverManager.insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);

                                } else {
                                    // A success with no match id means no match was formed, so the
                                    // optimistic local match is removed.
                                    MatchesController.getInstance().deleteAMatchDB(wooId);
                                }


                            }
                        }
                    });

                } else if (match.getPendingAPICallType() == EnumUtility.PendingAPICallType.CRUSH_CALL.getValue()) {

                    String wooId = "" + match.getMatchUserId();
                    // Sends the crush text that was stored on the match when the crush was first
                    // attempted.
                    DiscoverController.getInstance(this).sendCrushToProfile("" + match.getMatchUserId(), match.getCrushText(), new DataResponseListener() {
                        @Override
                        public void onFailure(int errorCode, Object object, String message) {

                        }

                        @Override
                        public void onSuccess(Object object) {
                            LikeResponse likeResponse = (LikeResponse) object;

                            if (object != null) {

                                if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {
                                    likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                                    DiscoverManager discoverManager = new DiscoverManager(HomeActivity.this);
                                    discoverManager.insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);

                                    // The server's remaining crush count is written to both
                                    // preferences and the database so the two stores agree.
                                    sharedPreferenceUtil.updateAvailableCrushes(mContext, likeResponse.getCrushAvailable());
                                    BaseController.getInstance(HomeActivity.this).updateAvailableCrushesInDB(likeResponse.getCrushAvailable());
                                } else {
                                    MatchesController.getInstance().deleteAMatchDB(wooId);
                                }


                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Reads the extras of getIntent(). The notification parcel is read only when
     * from_push_notification is true, so otherwise mNotificationData keeps its earlier value;
     * openMatches defaults to false.
     */
    private void extractDataFromBundle() {

        Logs.d(TAG, "*** extractDataFromBundle() ***");

        Intent notificationIntent = getIntent();
        if (notificationIntent != null) {
            isFromNotification = notificationIntent.getBooleanExtra("from_push_notification", false);
            if (isFromNotification) {
                mNotificationData = notificationIntent.getParcelableExtra("push_notification_object");
            }
            isNeedToOpenMatches = notificationIntent.getBooleanExtra("openMatches", false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logs.d(TAG, "*** ON NEW INTENT CALLED ***");

        if (intent != null) {
            // A return from the profile wizard selects Discover when Discover data is cached and
            // Me otherwise. Any other new intent is treated as a possible notification.
            if (intent.getBooleanExtra("isFromWizard", false)) {

                if (sharedPreferenceUtil.isDiscoverDataAvailable(this)) {
                    selectDiscoverTab();
                } else {
                    selectMeTab();
                }

            } else {
                extractDataFromBundle();
                handleNotification();
            }
        }

        // Runs for every new intent, after the wizard or notification handling, so deep links and
        // tab extras are also honoured here.
        checkForForwardedIntent(intent);
    }

    private void checkForForwardedIntent(Intent intent) {

        Logs.d(TAG, "*** checkForForwardedIntent() ***");

        if (intent == null) {
            return;
        }

        String intentAction = intent.getAction();
        String data = intent.getDataString();

        // Only ACTION_VIEW intents with a data string are treated as deep links. Purchase keywords
        // are case-sensitive substring tests checked in this order, so "woovippurchase" must
        // arrive in lower case.
        if (Intent.ACTION_VIEW.equals(intentAction) && data != null) {


            Intent purchaseIntent = null;


            if (data.contains("WooPlusPurchase")) {
                purchaseIntent = DashBoardUtils.getInstance(this).getBuySubsActivityIntent(
                        this, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS);
            } else if (data.contains("woovippurchase")) {
                purchaseIntent = DashBoardUtils.getInstance(this).getBuySubsActivityIntent(
                        this, "DEFAULT", IAppConstant.PurchaseType.WOOVIP);
            } else if (data.contains("CrushPurchase")) {
                purchaseIntent = DashBoardUtils.getInstance(this).getBuyCrushActivityIntent(
                        this, "DEFAULT");
            } else if (data.contains("BoostPurchase")) {
                purchaseIntent = DashBoardUtils.getInstance(this).getBuyBoostActivityIntent(
                        this, "DEFAULT");
            } else if (data.contains("WooGlobePurchase")) {
                purchaseIntent = DashBoardUtils.getInstance(this).getBuyWooGlobeActivityIntent(
                        this, "DEFAULT");
            }


            if (purchaseIntent != null) {

                String[] splitResult = data.split("=");
                String productPlanId = null;

                if (splitResult != null && splitResult.length > 1) {
                    productPlanId = splitResult[1];
                    if (productPlanId != null) {
                        productPlanId = productPlanId.split("\\?")[0];
                    }
                }

                // CLEAR_TOP brings an existing instance of the purchase screen to the front of the
                // task and closes the activities above it, instead of stacking a new copy.
                purchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                purchaseIntent.putExtra("product_plan_id", productPlanId);
                startActivity(purchaseIntent);
            } else {
                extractDataForCorrespondingLanding(intent);
            }

        } else if (intent.getBooleanExtra("openMatches", false)) {
            Logs.d(TAG, "Switching to Me fragment...");
            switchToTab(EnumUtility.HomeTabs.MATCHES);
        } else if (intent.getBooleanExtra("open_discover_tab", false)) {
            Logs.d(TAG, "Switching to Discover fragment...");
            switchToTab(EnumUtility.HomeTabs.DISCOVER);
        }
    }

    /**
     * Creates the three fragment instances once. The adapter hands out these same objects, so the
     * fields always point at the live pages.
     */
    private void initializeVariables() {
        Logs.i(TAG, "Initialize variables");
        mContext = this;
        isTabFirstTimeCreated = true;
        mDiscoverFragment = DiscoverFragment.newInstance(false);
        mMatchesFragment = MatchesFragment.newInstance();
        mFragmentMe = FragmentMe.newInstance();

        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mToolBar = findViewById(R.id.toolBar);
        mTvScreenTitle = findViewById(R.id.tvScreenTitle);

        mIvHideIcon = findViewById(R.id.ivHideIcon);
        mCustomHomeViewPager = findViewById(R.id.customHomeViewPager);

        // Assign views to class level references
        globeSettingsTrainingCallOut = findViewById(R.id.globeSettingsTrainingCallOut);
        tvGlobeSettingsTrainingCTA = findViewById(R.id.tvGlobeSettingsTrainingCTA);
    }

    protected void setUpTabViewPagerLayout() {

        // Swiping is disabled, so pages change only through tab taps or the select and switch
        // methods in this class.
        mCustomHomeViewPager.setScrollEnabled(false);
        // A limit of 3 with only three pages keeps every fragment's view in memory, so switching
        // tabs does not rebuild them.
        mCustomHomeViewPager.setOffscreenPageLimit(3);

        mPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mCustomHomeViewPager.setAdapter(mPagerAdapter);

        mTabLayout.setupWithViewPager(mCustomHomeViewPager);

        // Custom views are set after setupWithViewPager, which rebuilds the tabs from the adapter.
        // Indices 0 to 2 exist because getCount returns 3.
        mTabLayout.getTabAt(0).setCustomView(buildTabLayout(0));
        mTabLayout.getTabAt(1).setCustomView(buildTabLayout(1));
        mTabLayout.getTabAt(2).setCustomView(buildTabLayout(2));

        mCustomHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logs.i(TAG, "onPage Scrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Logs.i(TAG, "onPage Selected");
                // Each page change restyles the toolbar for the new position. Selecting a tab that
                // is already selected does not fire this callback, which is why the selectXTab
                // methods also call updateToolBarTabStatusBarColorText directly.
                updateToolBarTabStatusBarColorText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logs.i(TAG, "onPage Scroll State Changed");
            }
        });

        // Runs before the first-tab choice below, because notification types such as
        // MATCH_BOX_LANDING and ME_SECTION_LANDING only set mHomeSelectedTab or
        // isNeedToOpenMatches.
        handleNotification();

        // Order of precedence: an openMatches request first, then a tab named by the notification,
        // then Discover as the default.
        if (!isNeedToOpenMatches) {
            if (mHomeSelectedTab != null) {

                if (mHomeSelectedTab.equals(EnumUtility.HomeTabs.ME.toString())) {
                    selectMeTab();
                } else if (mHomeSelectedTab.equals(EnumUtility.HomeTabs.DISCOVER.toString())) {
                    selectDiscoverTab();
                } else if (mHomeSelectedTab.equals(EnumUtility.HomeTabs.MATCHES.toString())) {
                    selectMatchesTab();
                }
            } else {
                switchToTab(EnumUtility.HomeTabs.DISCOVER);
            }

        } else {
            switchToTab(EnumUtility.HomeTabs.MATCHES);
            // Cleared after use so a later call cannot force Matches again.
            isNeedToOpenMatches = false;
        }
    }

    @Override
    public void onTabIndicatorChanged(EnumUtility.HomeTabs tab, boolean enable, int unreadCounter) {

        // tab.ordinal() is used as the tab index, so the ME constant must have ordinal 0 to reach
        // the Me tab view. Only the ME case is handled; every other tab falls through.
        final View tabView = mTabLayout.getTabAt(tab.ordinal()).getCustomView();

        switch (tab) {
            case ME:

                if (tabView != null) {

                    final TextView tvUnreadCounter = tabView.findViewById(R.id.tvUnreadCounter);

                    if (enable && unreadCounter > 0) {

                        // Hidden first so that the delayed animation below can reveal it, or the
                        // branch at the end can show it at once.
                        tvUnreadCounter.setVisibility(View.GONE);

                        /**
                         * If UserGender is female set empty String as counter and other
                         * parameter of a text view because we want to show simple dot for
                         * loading
                         */
                        if (WooUtility.isFemaleUser(this)) {
                            tvUnreadCounter.setText("");
                            // -1 marks the female dot case for the sizing step below. The real
                            // count is not shown in that case.
                            unreadCounter = -1;
                        } else {
                            /**
                             * Set String value in textview of unread counter if it is more than
                             * 99 then show "99+"
                             */
                            if (unreadCounter > 99)
                                tvUnreadCounter.setText("99+");
                            else
                                tvUnreadCounter.setText("" + unreadCounter);
                        }

                        // Badge width grows with the digits shown: 7 uses margin_20, 42 uses
                        // margin_22, and any count over 99, shown as "99+", uses margin_24. The -1
                        // dot is a square margin_15 wide with its own top and right margins.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvUnreadCounter.getLayoutParams();

                        /**
                         * Logic to set layout params by looking at the size of text which has to
                         * be inserted in unread counter. This logic will handle the shape of unread
                         * counter by text length.
                         * if unreadCounter is -1 it means it is female then make shape of counter
                         * as a circle and if it is a normal male then
                         * following works
                         */
                        if (unreadCounter == -1) {
                            params.width = (int) getResources().getDimensionPixelOffset(R.dimen.margin_15);
                            params.height = params.width;
                            params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_8), getResources().getDimensionPixelOffset(R.dimen.margin_10), 0);
                        } else if (unreadCounter < 10) {
                            params.width = (int) getResources().getDimension(R.dimen.margin_20);
                        } else if (unreadCounter <= 99) {
                            params.width = (int) getResources().getDimension(R.dimen.margin_22);
                        } else {
                            params.width = (int) getResources().getDimension(R.dimen.margin_24);
                        }

                        tvUnreadCounter.setLayoutParams(params);

                        // The application-wide flag lets the pop-in play once. The first time it
                        // waits TIME_OF_DELAY_FOR_ANIMATION_OF_ME_SECTION, 2000 ms, and afterwards
                        // that delay is 0. The flag is checked again inside the runnable, so if it
                        // was cleared during the wait, the badge is neither revealed nor animated
                        // there.
                        if (((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter) {
                            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter) {
                                        tvUnreadCounter.setVisibility(View.VISIBLE);
                                        tvUnreadCounter.startAnimation(anim);
                                        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter = false;
                                        TIME_OF_DELAY_FOR_ANIMATION_OF_ME_SECTION = 0;
                                    }
                                }
                            }, TIME_OF_DELAY_FOR_ANIMATION_OF_ME_SECTION);
                        } else {
                            tvUnreadCounter.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A hidden badge sets the flag again, so the animation plays the next time
                        // unread items appear.
                        tvUnreadCounter.setVisibility(View.GONE);
                        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter = true;
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Selects a tab and relies on the pager's page change listener to restyle the toolbar. If the
     * tab is already selected, nothing is restyled. The Me case sends its landing events before
     * selecting.
     */
    public void switchToTab(EnumUtility.HomeTabs tab) {

        Logs.d(TAG, "--- SwitchToTab called with Tab : " + tab);

        switch (tab) {
            case ME:
                WooApplication.sendSwrveGAEvent("MeSectionLanding", "3-MeSection.MeSectionLanding.MS_Landing");
                WooApplication.sendFirebaseEvent("MeSectionLanding_Landing");
                mTabLayout.getTabAt(0).select();
                break;

            case DISCOVER:
                mTabLayout.getTabAt(1).select();
                break;

            case MATCHES:
                mTabLayout.getTabAt(2).select();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Back from Me or Matches returns to Discover. Only on Discover (position 1), or before
        // the tab layout exists, does the default back behaviour run.
        if (mTabLayout != null && mTabLayout.getSelectedTabPosition() != 1) {
            switchToTab(EnumUtility.HomeTabs.DISCOVER);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showSnackBar(String message) {
        Logs.i(TAG, "Show with action");
        // Both snackbar variants anchor on the coordinator layout bound in initializeVariables.
        showShortLengthSnackBar(mCoordinatorLayout, message);
    }

    @Override
    public void showSnackBar(int resourceID) {
        Logs.i(TAG, "Show with action");
        showShortLengthSnackBar(mCoordinatorLayout, resourceID);
    }

    public void showSnackBarWithAction(final String message, final String actionLabel, final OnSnackBarActionListener listener) {
        Logs.i(TAG, "Show snack bar with action");
        showSnackBarWithAction(mCoordinatorLayout, message, actionLabel, listener);
    }

    public View getTabView(int position) {
        // Position must be 0 to 2, the tabs created in setUpTabViewPagerLayout.
        return mTabLayout.getTabAt(position).getCustomView();
    }

    /**
     * Position 0 inflates the Me view and 1 the Discover view; any other position becomes Matches.
     * The Discover view gets its globe icon and boost dot when built. Building the Matches view
     * also starts the pending-call replay and the unread count lookup.
     */
    private View buildTabLayout(int position) {

        View view;

        if (position == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tabview_me_section, null, false);
        } else if (position == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_layout, null, false);
            // The new view is passed in because it is not yet the tab's custom view, so the null
            // fallback lookup could not find it.
            updateDiscoverTabDrawableBasedOnGlobeState(view);
            updateBoostIndicator(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.tabview_matchbox_section, null, false);
            getMatchesWhoseStateIsNotWithUs();
            updateUnreadIndicator(view);
        }
        return view;
    }

    /**
     * <p>
     * This method updates the drawable of Discover tab based on WooGlobe switch state.
     * <p>
     *
     * @param tabView
     */
    public void updateDiscoverTabDrawableBasedOnGlobeState(View tabView) {

        // A null argument means refresh the Discover tab view that is already attached at position
        // 1.
        if (tabView == null)
            tabView = mTabLayout.getTabAt(1).getCustomView();

        // Switch state 1 means the globe is enabled; any other value shows the plain Discover
        // icon.
        if (sharedPreferenceUtil.getWooGlobeSwitchState(this) == 1) {
            ImageView icon = tabView.findViewById(R.id.ivTabCustomView);
            icon.setImageResource(R.drawable.selector_discover_globe_tab);
        } else {
            ImageView icon = tabView.findViewById(R.id.ivTabCustomView);
            icon.setImageResource(R.drawable.selector_discover_tab_bg);
            // WooGlobe state switches to DISABLED from ENABLED, set screen title to Discover if discover is current active tab.
            if (mTabLayout.getSelectedTabPosition() == 1)
                mTvScreenTitle.setText(R.string.discover_title);
        }

        // handle hide icon visibility
        handleHideIconVisibilityForDiscoverTab();

    }

    /**
     * <p>
     * This method updates the status of Boost indicator of Discover tab i.e. visibility GONE or VISIBLE
     * based on boost status.
     * <p>
     *
     * @param tabView
     */
    public void updateBoostIndicator(View tabView) {

        // A null argument means update the Discover tab view already attached at position 1.
        if (tabView == null)
            tabView = mTabLayout.getTabAt(1).getCustomView();

        // Update the boost tab indicator state.
        View ivTabIndicator = tabView.findViewById(R.id.ivTabIndicator);

        // MeController fills in the empty status object. Only the BOOSTED state shows the
        // indicator; every other state hides it.
        BoostAdStatus boostAdStatus = new BoostAdStatus();
        MeController.getInstance(this).getUpdatedBoostAdStatus(boostAdStatus);

        if (boostAdStatus.getBoostState() == PurchaseUtils.BoostState.BOOSTED) {
            ivTabIndicator.setVisibility(View.VISIBLE);
        } else {
            ivTabIndicator.setVisibility(View.GONE);
        }
    }

    public void hideMatchesCounter(View tabView) {
        // The view must contain tvUnreadCounter, as the Matches and Me tab layouts do.
        TextView tvUnreadCounter = (TextView) tabView.findViewById(R.id.tvUnreadCounter);
        tvUnreadCounter.setVisibility(View.GONE);
    }

    /**
     * Asks MatchesController for the unread match count and styles the Matches badge the same way
     * as the Me badge: hidden first, a plain dot for female users, and a width sized to the digits
     * otherwise. The failure callback is empty, so the badge keeps its state. The animation is
     * loaded before the lookup so the delayed runnable can start it.
     */
    public void updateUnreadIndicator(final View tabView) {

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        MatchesController.getInstance().getUnreadMatches(this, new DataResponseListener() {
            @Override
            public void onFailure(int errorCode, Object object, String message) {

            }

            @Override
            public void onSuccess(Object object) {

                if (object != null) {
                    // On success the object is the unread count as an Integer; zero or less hides
                    // the badge.
                    int unreadCounter = (int) object;
                    final TextView tvUnreadCounter = (TextView) tabView.findViewById(R.id.tvUnreadCounter);

                    if (unreadCounter > 0) {

                        tvUnreadCounter.setVisibility(View.GONE);

                        /**
                         * If UserGender is female set empty String as counter and other
                         * parameter of a text view because we want to show simple dot for
                         * loading
                         */
                        if (WooUtility.isFemaleUser(HomeActivity.this)) {
                            tvUnreadCounter.setText("");
                            unreadCounter = -1;

                        } else {
                            /**
                             * Set String value in textview of unread counter if it is more than
                             * 99 then show "99+"
                             */
                            if (unreadCounter > 99) {
                                tvUnreadCounter.setText("99+");

                            } else {
                                tvUnreadCounter.setText("" + unreadCounter);
                            }
                        }

                        /**
                         * Logic to set layout params by looking at the size of text which has to
                         * be inserted in unread counter. This logic will handle the shape of unread
                         * counter by text length.
                         * if unreadCounter is -1 it means it is female then make shape of counter
                         * as a circle and if it is a normal male then
                         * following works
                         */

                        if (unreadCounter == -1) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvUnreadCounter.getLayoutParams();
                            params.width = (int) getResources().getDimensionPixelOffset(R.dimen.margin_15);
                            params.height = params.width;
                            params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_8), getResources().getDimensionPixelOffset(R.dimen.margin_10), 0);

                        } else if (unreadCounter < 10) {
                            tvUnreadCounter.getLayoutParams().width = (int) getResources().getDimension(R.dimen.margin_20);
                        } else if (unreadCounter <= 99) {
                            tvUnreadCounter.getLayoutParams().width = (int) getResources().getDimension(R.dimen.margin_22);
                        } else {
                            tvUnreadCounter.getLayoutParams().width = (int) getResources().getDimension(R.dimen.margin_24);
                        }

                        // Same one-time pop-in as the Me badge. It first waits
                        // TIME_OF_DELAY_FOR_ANIMATION_OF_MATCHBOX, 2000 ms, then uses 0. In this
                        // class isNeedToShowAnimationOnMatchCounter is set back to true only in
                        // onDestroy.
                        if (((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnMatchCounter) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnMatchCounter) {
                                        tvUnreadCounter.setVisibility(View.VISIBLE);
                                        tvUnreadCounter.startAnimation(anim);
                                        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnMatchCounter = false;
                                        TIME_OF_DELAY_FOR_ANIMATION_OF_MATCHBOX = 0;
                                    }
                                }
                            }, TIME_OF_DELAY_FOR_ANIMATION_OF_MATCHBOX);
                        } else {
                            tvUnreadCounter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvUnreadCounter.setVisibility(View.GONE);
                    }
                }

            }
        });


    }

    public void openPreferencesSettingsActivityForResult(boolean showConfirmation) {
        // Used by the WooGlobe purchase result (request code 138): true after a successful
        // purchase, false while it is pending.
        openAppSettingsForResult(showConfirmation);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(mAppLaunchBroadcastReceiver);
        abortLocationUpdate();

        Logs.d(TAG, "locationStatus to NONE if ABORTED in case... ");
        // Resets the static location status. The lines below re-arm the application-wide badge
        // animation flags and clear the profile-response flag, so the next HomeActivity starts
        // from the same state as a fresh launch.
        LocationManagerController.setsLocationUpdateStatus(4);

        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnDashboardCounter = true;
        ((WooApplication) WooApplication.getAppContext()).isNeedToShowAnimationOnMatchCounter = true;
        ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = false;
        // Sends any queued analytics events before the screen goes away.
        WooApplication.flushEvents();

        // Turns off the renewal popup flag stored in preferences.
        SharedPreferenceUtil.getInstance().setStatusOfShowPaytmRenewalPopup(this, false);

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the last known location only until onLocationUpdated has received a fix.
        if (!isLocationUpdated && mLocationManagerController != null) {
            mLocationManagerController.getLastLocation();
        }
        // update the boost tab indicator state.
        if (mTabLayout.getTabAt(1) != null && mTabLayout.getTabAt(1).getCustomView() != null)
            updateBoostIndicator(mTabLayout.getTabAt(1).getCustomView());

        // Refresh Discover once when a fresh call has been requested.
        if (sharedPreferenceUtil.isNeedToMakeFreshCallOfDiscover(this)) {
            // Consumes the one-shot fresh-call request: Discover reloads once and the flag is
            // cleared.
            mDiscoverFragment.getDiscoverDataOnPreferenceChanges(false);
            sharedPreferenceUtil.setNeedToMakeFreshCallOfDiscover(this, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestManifestPermission(boolean isLocationLandingScreenRequired) {

    }

    @Override
    public void showLocationPrediction() {

    }

    /**
     * Copies the fix into the app's Location model and reverse-geocodes it. Only inside the
     * geocode callback does it store the location with a timestamp and stop updates. A null fix is
     * ignored, and isLocationUpdated is set before geocoding finishes.
     */
    @Override
    public void onLocationUpdated(Location location) {

        Logs.i(TAG, "On Location Updated");
        if (location != null) {

            isLocationUpdated = true;

            final com.jalvovan.woo.model.Location locationCache = new com.jalvovan.woo.model.Location();
            locationCache.setLongitude(location.getLongitude());
            locationCache.setLatitude(location.getLatitude());

            Logs.i(TAG, "Update Location Lat: " + location.getLatitude() + ", Long: " + location.getLongitude());

            WooUtility.getCityStateFromLatLng(this, new LatLng(location.getLatitude(), location.getLongitude()), new OnGetCityStateFromLatLng() {
                @Override
                public void onGetCityState(String[] addressLinesList) {

                    // The city comes from the first address entry. The state comes from the
                    // second, and is checked only when the first is present, so a non-null array
                    // must have at least two entries.
                    if (addressLinesList != null && addressLinesList[0] != null) {
                        locationCache.setCityName(addressLinesList[0]);
                        if (addressLinesList[1] != null) {
                            locationCache.setStateName(addressLinesList[1]);
                        }
                    }
                    // The time and coordinates are stored even when no city or state was found.
                    locationCache.setTimeInMillis(System.currentTimeMillis());
                    sharedPreferenceUtil.setLocationInfo(HomeActivity.this, locationCache);
                    sharedPreferenceUtil.setLocationUpdated(mContext, true);
                    if (mLocationManagerController != null) {
                        mLocationManagerController.stopLocationUpdates();
                    }
                }
            });
        }
    }

    @Override
    public void showLocationProgressDialog() {
    }

    @Override
    public void hideLocationDialog() {
    }

    @Override
    public void showAllowLocationDialog(ResolvableApiException resolvable) {
    }


    @Override
    public void onSuccessProfileShared(final TrueProfile trueProfile) {
        // Truecaller callback: a shared profile is verified with no login token and no country
        // code.
        verifyPhoneNumber(null, trueProfile, IAppConstant.VerificationMode.TRUECALLER, null);
    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        // When no profile is shared, the flow moves to launchFirebaseLoginActivity with the
        // isFirebaseLoginRequiredAsFallback flag.
        launchFirebaseLoginActivity(isFirebaseLoginRequiredAsFallback);
    }

    private void verifyPhoneNumber(String loginToken, TrueProfile trueProfile, IAppConstant.VerificationMode verificationMode, String countryCode) {
        // The true argument and this listener are passed straight through; the listener ignores
        // both outcomes.
        sendPhoneVerifyAccessTokenToServer(loginToken, trueProfile, verificationMode, countryCode, true, new DataResponseListener() {
            @Override
            public void onFailure(int errorCode, Object object, String message) {
            }

            @Override
            public void onSuccess(Object object) {
            }
        });
    }

    @Override
    public void onOtpRequired() {

    }

    private void selectMeTabWithSomeDelay() {
        // Waits 1000 ms on the static handler. The notification cases that call this start their
        // dashboard screen at once, and the tab change follows later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectMeTab();
            }
        }, 1000);

    }

    public void selectMeTab() {
        // Selects and restyles in one step, so the toolbar updates even when Me is already the
        // selected tab.
        mTabLayout.getTabAt(0).select();
        updateToolBarTabStatusBarColorText(0);
    }

    public void selectDiscoverTab() {
        // Selects and restyles directly, so the Discover styling applies even when Discover is
        // already selected.
        mTabLayout.getTabAt(1).select();
        updateToolBarTabStatusBarColorText(1);
    }

    public void selectMeTabWithLikedMeOpen() {
        // Triggers the fragment's liked-me action first, then selects and restyles the Me tab 200
        // ms later.
        mFragmentMe.onClickLikedMe(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(0).select();
                updateToolBarTabStatusBarColorText(0);
            }
        }, 200);
    }

    public void selectMeTabWithVisitorOpen() {
        // Follows the same sequence as selectMeTabWithLikedMeOpen, including the onClickLikedMe
        // call and the 200 ms delay.
        mFragmentMe.onClickLikedMe(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(0).select();
                updateToolBarTabStatusBarColorText(0);
            }
        }, 200);
    }

    public void selectMatchesTab() {
        // Selects and restyles directly, so the Matches styling applies even when Matches is
        // already selected.
        mTabLayout.getTabAt(2).select();
        updateToolBarTabStatusBarColorText(2);
    }

    public void getNewDiscoverData() {

        // Reloads Discover from scratch; it does nothing before the fragment exists.
        if (mDiscoverFragment != null) {
            Logs.i(TAG, "Call Home activity to get new discover data from scratch");
            mDiscoverFragment.getDiscoverDataOnPreferenceChanges(false);
        }
    }

    /**
     * Restyles the title, hide icon, toolbar, tab strip and status bar for a page position, and
     * sends that tab's landing events. window stays null when the version check fails, and every
     * status bar call below sits behind the same check.
     */
    private void updateToolBarTabStatusBarColorText(int position) {

        Window window = null;

        if (WooUtility.isVersionMoreThanKitkat()) {
            window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        switch (position) {

            case 0:

                // An alert still showing on Discover is dismissed when the user moves to Me.
                if (mDiscoverFragment.paytmAlertDialog != null && mDiscoverFragment.paytmAlertDialog.isShowing())
                    mDiscoverFragment.paytmAlertDialog.dismiss();

                WooApplication.sendSwrveGAEvent("MeSectionLanding", "3-MeSection.MeSectionLanding.MS_Landing");
                WooApplication.sendFirebaseEvent("MeSectionLanding_Landing");
                mTvScreenTitle.setText(R.string.me_title);
                mIvHideIcon.setVisibility(View.INVISIBLE);
                mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_profile_tab_selected_color));
                mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_profile_tab_selected_color));
                if (WooUtility.isVersionMoreThanKitkat()) {
                    window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.me_status_bar_with_shadow));
                }
                break;

            case 1:
                WooApplication.sendSwrveGAEvent("HorizontalMenuBar", "3-HorizNavBar.HorizontalMenuBar.MB_Discovery_Tap");
                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_Landing");
                WooApplication.sendFirebaseEvent("HorizontalMenuBar_Discovery_Tap");
                WooApplication.sendFirebaseEvent("DiscoverCards_Landing");

                // The Discover title shows the globe variant only while the switch state is 1.
                if (sharedPreferenceUtil.getWooGlobeSwitchState(this) == 1) {
                    mTvScreenTitle.setText(R.string.discover_globe_title);
                } else {
                    mTvScreenTitle.setText(R.string.discover_title);
                }

                handleHideIconVisibilityForDiscoverTab();

                mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.discover_tab_selected_color));
                mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.discover_tab_selected_color));
                if (WooUtility.isVersionMoreThanKitkat()) {
                    window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.discover_status_bar_with_shadow));
                }

                // The first Discover selection after creation only clears the flag; later
                // selections call showRateUsPopUp.
                if (!isTabFirstTimeCreated) {
                    showRateUsPopUp();
                } else {
                    isTabFirstTimeCreated = false;
                }
                break;

            case 2:
                // An alert still showing on Discover is dismissed when the user moves to Matches.
                if (mDiscoverFragment.paytmAlertDialog != null && mDiscoverFragment.paytmAlertDialog.isShowing())
                    mDiscoverFragment.paytmAlertDialog.dismiss();

                WooApplication.sendSwrveGAEvent("HorizontalMenuBar", "3-HorizNavBar.HorizontalMenuBar.MB_Matchbox_Tap");
                WooApplication.sendSwrveGAEvent("MatchboxLanding", "3-Matchbox.MatchboxLanding.MB_MB_Landing");
                WooApplication.sendFirebaseEvent("HorizontalMenuBar_Matchbox_Tap");
                WooApplication.sendFirebaseEvent("MatchboxLanding_Landing");
                mTvScreenTitle.setText(R.string.matches_title);
                mIvHideIcon.setVisibility(View.INVISIBLE);
                mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.match_tab_selected_color));
                mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.match_tab_selected_color));
                if (WooUtility.isVersionMoreThanKitkat()) {
                    window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.match_status_bar_with_shadow));
                }
                break;

            // Position 3 has no page in the adapter. It styles the bar in Discover colours with
            // the tag search title, leaves the hide icon as it is, and sends the tag search
            // events.
            case 3:
                WooApplication.sendSwrveGAEvent("HorizontalMenuBar", "3-HorizNavBar.HorizontalMenuBar.MB_Discovery_Tap");
                WooApplication.sendFirebaseEvent("HorizontalMenuBar_TagSearch_Tap");
                WooApplication.sendFirebaseEvent("TagSearch_Landing");
                WooApplication.logEventsOnMixPanel("Search_icon_tap_tagsearch");
                mTvScreenTitle.setText(R.string.tag_search_title);
                mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.discover_tab_selected_color));
                mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.discover_tab_selected_color));
                if (WooUtility.isVersionMoreThanKitkat()) {
                    window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.discover_status_bar_with_shadow));
                }
                break;
        }

    }

    public void handleHideIconVisibilityForDiscoverTab() {
        // The hide icon shows only while the profile is not visible to others. Positions 0 and 2
        // always make it invisible.
        if (!sharedPreferenceUtil.isProfileVisibleToWorld(this)) {
            mIvHideIcon.setVisibility(View.VISIBLE);
        } else {
            mIvHideIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing without a notification payload. It first logs an engage event by type, then
     * sends a user who is not logged in and confirmed back to the splash screen in a new cleared
     * task, and then opens the screen for the payload type. Types that only set mHomeSelectedTab
     * or isNeedToOpenMatches take effect when setUpTabViewPagerLayout chooses the first tab.
     */
    private void handleNotification() {

        if (mNotificationData != null) {

            if (mNotificationData.getTypeOfNotification() != null && !mNotificationData.getTypeOfNotification().equals("")) {
                // A type string T gives the event "NOTIFICATION_ENGAGE_T"; a null or empty type
                // gives "NOTIFICATION_ENGAGE_UNKNOWN".
                WooApplication.sendFirebaseEvent("NOTIFICATION_ENGAGE_" + mNotificationData.getTypeOfNotification());
            } else {
                WooApplication.sendFirebaseEvent("NOTIFICATION_ENGAGE_UNKNOWN");
            }

            if (!WooUtility.isLoggedInAndConfirmedUser(this)) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                // Returns so that no landing screen opens on top of the splash screen.
                return;
            }


            switch (mNotificationData.getType()) {

                case DISCOVER_SETTINGS_LANDING:
                    final Intent finalIntent = new Intent(mContext, ActivitySettings.class);
                    finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Settings open after 250 ms with request code 125. onActivityResult then
                    // broadcasts a Discover refresh if the settings changed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(finalIntent, 125);
                        }
                    }, 250);
                    break;

                case APP_SETTINGS_LANDING:
                    final Intent finalSocialSettingsIntent = new Intent(mContext, ActivitySettings.class);
                    finalSocialSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Same settings screen and request code, with from_show_discover set to true.
                    finalSocialSettingsIntent.putExtra("from_show_discover", true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(finalSocialSettingsIntent, 125);
                        }
                    }, 250);
                    break;

                case SKIPPED_PROFILE_LANDING:
                    if (mTabLayout != null) {
                        // The Me tab change is delayed by a second, while the skipped-profiles
                        // dashboard starts at once.
                        selectMeTabWithSomeDelay();
                    }
                    startActivity(new Intent(mContext, ActivitySkippedProfilesDashboardNew.class));
                    break;

                case LIKED_PROFILES_LANDING:
                    if (mTabLayout != null) {
                        selectMeTabWithSomeDelay();
                    }
                    startActivity(new Intent(mContext, ActivityLikedProfilesDashboard.class));
                    break;

                case TAG_BUBBLE_SELECTION_LANDING:
                    startActivity(new Intent(mContext, ActivityTagSelection.class));
                    break;

                case CRUSH_RECEIVED_LANDING:
                    final Intent crushDashBoardIntent = new Intent(mContext, CrushDashBoardActivity.class);
                    crushDashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(crushDashBoardIntent);
                    break;

                case CRUSH_EXPIRING_TODAY: {
                    final Intent LaunchIntent = new Intent(mContext, SplashActivity.class);
                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(LaunchIntent);
                    break;
                }

                // These profile-completion types all open the edit profile screen with no extra or
                // link.
                case EDIT_PROFILE_LANDING:
                case ADD_USER_RELIGION:
                case UNCONFIRMED_FEMALE_UPLOAD_PIC:
                case UNCONFIRMED_MALE_UPLOAD_PIC:
                    // CLEAR_TOP reuses an existing edit profile screen in the task rather than
                    // adding another copy.
                    Intent intent = new Intent(mContext, ActivityEditProfile.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;

                case CRUSH_WHAT_YOU_GET_LANDING:
                    Intent crushPurchaseIntent = DashBoardUtils.getInstance(mContext).getBuyCrushActivityIntent(mContext, "DEFAULT");
                    crushPurchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(crushPurchaseIntent);
                    break;

                case TAG_BUBBLE_LANDING:
                    Intent tagBubbleIntent = new Intent(mContext, ActivityEditProfile.class);
                    tagBubbleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    tagBubbleIntent.putExtra("from_push_notification_for_tags", true);
                    startActivity(tagBubbleIntent);
                    break;

                case BOOST_WHAT_YOU_GET_LANDING:
                    Intent boostPurchaseIntent = DashBoardUtils.getInstance(mContext).getBuyBoostActivityIntent(mContext, "DEFAULT");
                    boostPurchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(boostPurchaseIntent);
                    break;

                case WOOPLUS_WHAT_YOU_GET_LANDING:
                    Intent woopPlusPurchaseIntent = DashBoardUtils.getInstance(mContext).getBuySubsActivityIntent(mContext, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS);
                    woopPlusPurchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(woopPlusPurchaseIntent);
                    break;

                case WOOVIP_WHAT_YOU_GET_LANDING:
                    Intent wooVipPurchaseIntent = DashBoardUtils.getInstance(mContext).getBuySubsActivityIntent(mContext, "DEFAULT", IAppConstant.PurchaseType.WOOVIP);
                    wooVipPurchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(wooVipPurchaseIntent);
                    break;

                case WOOGLOBE_WHAT_YOU_GET_LANDING:
                    Intent wooGlobePurchaseIntent = DashBoardUtils.getInstance(mContext).getBuyWooGlobeActivityIntent(mContext, "DEFAULT");
                    wooGlobePurchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(wooGlobePurchaseIntent);
                    break;

                case FAQ:
                    Intent faqLanding = new Intent(mContext, FAQActivity.class);
                    faqLanding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(faqLanding);
                    break;

                case VISITOR_LANDING:
                // All these visitor and like types open the same dashboard, with the Me tab
                // selected a second later.
                case INCOMING_VISITOR_LANDING:
                case LIKES_RECEIVED_FROM_BOOST:
                case BOOST_LP:
                case LIKED_ME_LANDING:
                    if (mTabLayout != null) {
                        selectMeTabWithSomeDelay();
                    }
                    startActivity(new Intent(mContext, ActivityVisitorLikedMeDashboard.class));
                    break;

                case ME_SECTION_LANDING:
                case NORMAL_LIKE:
                case CRUSH_LIKE:
                case RECEIVED_LIKES_NO_LAUNCH:
                case RECEIVED_ANSWER:
                    // These types only choose the starting tab; nothing is launched.
                    mHomeSelectedTab = EnumUtility.HomeTabs.ME.toString();
                    break;

                case MATCH_BOX_LANDING:
                    mHomeSelectedTab = EnumUtility.HomeTabs.MATCHES.toString();
                    // Also sets isNeedToOpenMatches, so setUpTabViewPagerLayout opens Matches
                    // through its first branch.
                    isNeedToOpenMatches = true;
                    break;

                case INVITE_CODE:
                case INVITE_FRIENDS:
                    Intent inviteFriendsLanding = new Intent(mContext, InviteFriendsActivity.class);
                    inviteFriendsLanding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inviteFriendsLanding);
                    break;

                case MY_PURCHASES_LANDING:
                    Intent myPurchasesLanding = new Intent(mContext, MyPurchasesActivity.class);
                    myPurchasesLanding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myPurchasesLanding);
                    break;

                case CUSTOM:
                case IN_APP_BROWSER:
                    // Both CUSTOM and IN_APP_BROWSER open the notification's URL in the in-app
                    // browser.
                    Intent privacyPolicyLanding = BrowserActivity.getBrowserActivityIntent(mContext, mNotificationData.getUrl());
                    privacyPolicyLanding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(privacyPolicyLanding);
                    break;

                case USER_TAGS:
                    final Intent editProfileWithTagBubble = new Intent(mContext, ActivityEditProfile.class);
                    // Each edit-profile case passes a different wooapp link query (addTags,
                    // addWooQuestion, addWork, addHeight, addPics) to pick the section, together
                    // with the from_push_notification extra.
                    editProfileWithTagBubble.setData(Uri.parse("wooapp://editProfile/link?addTags"));
                    editProfileWithTagBubble.putExtra("from_push_notification", true);
                    editProfileWithTagBubble.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(editProfileWithTagBubble);
                    break;

                case ADD_WOO_QUESTION:
                    final Intent editProfileWooQuestion = new Intent(mContext, ActivityEditProfile.class);
                    editProfileWooQuestion.setData(Uri.parse("wooapp://editProfile/link?addWooQuestion"));
                    editProfileWooQuestion.putExtra("from_push_notification", true);
                    editProfileWooQuestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(editProfileWooQuestion);
                    break;

                case ADD_USER_WORK:
                    final Intent editProfileAddWork = new Intent(mContext, ActivityEditProfile.class);
                    editProfileAddWork.setData(Uri.parse("wooapp://editProfile/link?addWork"));
                    editProfileAddWork.putExtra("from_push_notification", true);
                    editProfileAddWork.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(editProfileAddWork);
                    break;

                case ADD_USER_HEIGHT:
                    final Intent editProfileAddHeight = new Intent(mContext, ActivityEditProfile.class);
                    editProfileAddHeight.setData(Uri.parse("wooapp://editProfile/link?addHeight"));
                    editProfileAddHeight.putExtra("from_push_notification", true);
                    editProfileAddHeight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(editProfileAddHeight);
                    break;

                case MY_PHOTOS:
                    final Intent editProfileAddPictures = new Intent(mContext, ActivityEditProfile.class);
                    editProfileAddPictures.setData(Uri.parse("wooapp://editProfile/link?addPics"));
                    editProfileAddPictures.putExtra("from_push_notification", true);
                    editProfileAddPictures.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(editProfileAddPictures);
                    break;

                case PHOTOS_PASSED:
                case MY_PROFILE:
                    final Intent myProfile = new Intent(mContext, MyProfileActivity.class);
                    myProfile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myProfile);
                    break;

                case TAG_SEARCH_LANDING:
                    Tag tag = null;
                    // A Tag is built only from a non-blank id. Otherwise
                    // onTagSearchNotificationTapped receives null and opens the tag search screen
                    // instead of results.
                    if ((mNotificationData.getTagId() != null) && (!mNotificationData.getTagId().trim().equalsIgnoreCase("")))
                        tag = new Tag(mNotificationData.getTagName(), Long.parseLong(mNotificationData.getTagId()));
                    if (tag != null) {
                        tag.setTagsDtoType(mNotificationData.getTagType());
                    }

                    onTagSearchNotificationTapped(tag);
                    break;

                case VERIFY_PHONE_NUMBER:
                    // Starts phone verification through Truecaller or its fallback. The result
                    // returns through onSuccessProfileShared, onFailureProfileShared or request
                    // code 203.
                    launchTrueCallerOrItsFallback(true);
                    break;

                case WOO_PLUS_FREE_TRIAL_LANDING:
                    startActivity(PurchaseUtils.getWooPlusFreeTrialIntent());
                    break;

                case WOO_PLAY_APP_STORE_PAGE:
                case NEW_VERSION_AVAILABLE:
                    // The Google Play address is the base URL from resources followed by this
                    // app's package name.
                    WooUtility.openWooOnGooglePlay(mContext.getResources().getString(R.string.app_settings_app_store_base_url) + mContext.getPackageName(), mContext);
                    break;

                case CONTENT_GUIDELINES:
                    startActivity(new Intent(mContext, ContentGuidelinesActivity.class));
                    break;

                case PREFERENCE_FEEDBACK_LANDING:
                    startActivity(new Intent(mContext, PreferenceFeedbackActivity.class));
                    break;

                case INCOMING_MESSAGE:

                    // The match id and chat data come from the activity's current intent. The chat
                    // screen opens only when chat is enabled, and Matches is selected a second
                    // later either way.
                    String matchId = getIntent().getStringExtra("matchId");

                    if (matchId != null && SharedPreferenceUtil.getInstance().isChatEnabled(this)) {
                        Intent chatBoxIntent = new Intent(mContext, ChatBoxActivityNew.class);
                        // FILL_IN_DATA copies the current intent's data URI into the chat intent,
                        // which has none of its own.
                        chatBoxIntent.fillIn(getIntent(), Intent.FILL_IN_DATA);
                        startActivity(chatBoxIntent);
                    }

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchToTab(EnumUtility.HomeTabs.MATCHES);
                        }
                    }, 1000);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Schedules the "sendAppLaunchApiCallRequest" broadcast for the next local midnight. Called at
     * 15:30, the fields become 00:00:00 today (HOUR 0 with AM), and adding a day gives 00:00:00
     * tomorrow. Request code 1 with an equal intent gives back the same PendingIntent, so each
     * call replaces the earlier alarm instead of adding another.
     */
    public void subscribeForMidnightAppLaunch() {
        Logs.i(TAG, "subscribeForMidnightAppLaunch");
        final Intent intent = new Intent();
        intent.setAction("sendAppLaunchApiCallRequest");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.add(Calendar.DATE, 1);
        Logs.d("APPLAUNCH", "Calendar Time " + calendar.getTime());

        // schedule the broadcast for the coming midnight
        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // AlarmManager.RTC does not wake the device, so the broadcast arrives the next time the
        // device is awake after that time.
        alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
    }

    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Home Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();

        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates stop whenever the screen leaves view. onStart asks again only while no
        // fix has been received.
        if (mLocationManagerController != null) {
            mLocationManagerController.stopLocationUpdates();
        }
    }

    private void buildGoogleApiClient() {
        mLocationManagerController = new LocationManagerController(this, this);
    }

    public boolean isDiscoverStartedShowingEmptyScreens() {
        // Reads the Discover fragment's flag directly; the fragment is created in
        // initializeVariables.
        return mDiscoverFragment.isStartedShowingEmptyCards;
    }

    public void handleGlobeSettingsCallOutVisibility() {

        Log.d(TAG, "*** handleGlobeSettingsCallOutVisibility() called ***");

        // The globe settings call-out is set up only while its training is still pending and the
        // globe switch state is 1.
        if (sharedPreferenceUtil.isGlobeSettingsTrainingToBeShown(mContext) && sharedPreferenceUtil.getWooGlobeSwitchState(mContext) == 1)
            setupGlobeSettingsCallOut();

        if (isGlobeTrainingCallOutVisible)
            hideGlobeSettingsCallOutIfVisible();
    }

    public void handleDiscoverSettingsCallOutVisibility() {
        // Female users only: count the swipe and show the call out once the limit is reached.
        if (WooUtility.isFemaleUser(this)) {
            // swipeCount lives on the application object and is incremented before the test. The
            // third call (counts 1, 2, 3) is the first that can show the call-out, and every later
            // call shows it again while the training flag stays set.
            if (++((WooApplication) WooApplication.getAppContext()).swipeCount >= 3
                    && sharedPreferenceUtil.isDiscoverSettingsTrainingToBeShown(mContext)) {
                setupDiscoverSettingsCallOut();
                // Show the animation as Complementary step.
                mDiscoverFragment.animateSettingsIconToGrowAndBackToNormal();
            }
        }
    }

    public void handleDiscoverTagSearchCallOutVisibility() {
        // The tag search swipe count is only read here. The call-out appears once the count
        // reaches 10 and the training is still pending.
        if (((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout >= 10
                && sharedPreferenceUtil.isTagSearchTrainingToBeShown(mContext)) {
            setupTagSearchTrainingCallOut();
        }
    }

    public void handleBrowsingInvisiblyGuide() {

        // Does nothing unless the hide pop-up is still due on Discover.
        if (sharedPreferenceUtil.isHidePopUpToBeShownOnDiscover(this)) {

            if (!isViewHasBeenPositionedOnce) {
                // The first positioning waits for a global layout so that the icon has screen
                // coordinates. The listener removes itself first, so it runs once.
                mIvHideIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        mIvHideIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int[] locOnScreen = new int[2];
                        mIvHideIcon.getLocationOnScreen(locOnScreen);

                        Logs.d(TAG, "icon locOnScreen : " + locOnScreen[0] + ", " + locOnScreen[1]);

                        // The guide is centred on the icon and moved left by 1.7 × margin_large.
                        // For an icon at x 900, 48 px wide, with margin_large at 40 px, this gives
                        // 900 + 24 − 68 = 856.
                        int offsetX = locOnScreen[0] + (mIvHideIcon.getWidth() / 2) - ((int) ((getResources().getDimensionPixelOffset(R.dimen.margin_large)) * 1.7));

                        // The Y value is the icon's bottom edge, less the status bar, plus
                        // margin_xSmall. With the icon at y 100, 48 px tall, a 72 px status bar
                        // and 8 px margin, the result is 100 + 48 − 72 + 8 = 84.
                        int offsetY = locOnScreen[1] + (mIvHideIcon.getHeight()) - WooUtility.getStatusBarHeight(HomeActivity.this)
                                + getResources().getDimensionPixelOffset(R.dimen.margin_xSmall);

                        Logs.d(TAG, offsetX + ", " + offsetY);

                        setUpBrowsingInvisiblyGuide(offsetX, offsetY, isViewHasBeenPositionedOnce);
                    }
                });
            } else {
                // When the flag says the view is already positioned, zero offsets are passed and
                // the flag tells setUpBrowsingInvisiblyGuide which case applies.
                setUpBrowsingInvisiblyGuide(0, 0, isViewHasBeenPositionedOnce);
            }
        }
    }

    public void onTagSearchNotificationTapped(Tag tag) {
        // With a tag it opens search results only when online; offline the tap does nothing. A
        // null tag opens the tag search screen.
        if (tag != null) {
            if (WooUtility.isOnline(mContext)) {
                Intent intent = new Intent(HomeActivity.this, SearchResultsActivity.class);
                intent.putExtra("tagId", tag.getTagId());
                intent.putExtra("tagName", tag.getName());
                intent.putExtra("tagType", tag.getTagsDtoType());
                startActivity(intent);
            }
        } else {
            openTagSearchActivity();
        }
    }

    public Locale getCurrentLocale() {

        Locale locale;

        // On API 24 and above the first entry of the configuration's locale list is used; older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Fixed three-page adapter over the fragments created in initializeVariables. Page positions
     * are the same numbers used for tabs throughout this class.
     */
    class HomeViewPagerAdapter extends FragmentPagerAdapter {

        public HomeViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Logs.i(TAG, "Get Tab Position: " + position);
            // Returns the prebuilt instances rather than new ones. A position outside 0 to 2 would
            // return null, but getCount keeps requests within that range.
            switch (position) {
                case 0:
                    return mFragmentMe;
                case 1:
                    return mDiscoverFragment;
                case 2:
                    return mMatchesFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    public void refreshLikeMeter() {

        // Recomputes the Discover like limit only when cards are loaded; the midnight reset calls
        // it after setting the day's likes to 0.
        if (mDiscoverFragment != null && mDiscoverFragment.mDiscoverCardData != null && mDiscoverFragment.mDiscoverCardData.size() > 0) {
            mDiscoverFragment.setupAndCheckIsLikeOver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any alert still showing on Discover is closed when the screen pauses.
        if (mDiscoverFragment.paytmAlertDialog != null && mDiscoverFragment.paytmAlertDialog.isShowing())
            mDiscoverFragment.paytmAlertDialog.dismiss();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears the image cache when the system reports low memory.
        FrescoUtility.clear();
    }

    public void openEmailBlocker(EnumUtility.EmailPurchaseTypes purchaseType, PurchaseUtils.ServerPaymentMode paymentMode) {

        // Shows nothing once the activity is finishing. A new sheet is created only when none
        // exists or the previous one is no longer visible.
        if (!isFinishing())
            if (emailBlockerBottomSheetFragment == null || !emailBlockerBottomSheetFragment.isVisible()) {
                emailBlockerBottomSheetFragment = EmailBlockerBottomSheetFragment.newInstance(purchaseType, paymentMode);
                showDialogAllowingStateLoss(getSupportFragmentManager(), emailBlockerBottomSheetFragment, "email_blocker_bottom_sheet_fragmnet");
            }
    }

    /**
     * Adds the dialog fragment without a container view and commits with commitAllowingStateLoss,
     * so it does not throw after the activity has saved its state, though the add may be lost if
     * state is later restored.
     */
    public void showDialogAllowingStateLoss(FragmentManager manager, DialogFragment fragment, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onSendCrushButtonClick(Intent data, int buttonId) {
        // Routes the send-crush sheet's button through the 116 branch of onActivityResult, with
        // the button id as the result code: 105 sends the crush, 206 shows the offline snackbar
        // and 231 opens the crush purchase.
        onActivityResult(116, buttonId, data);
    }

    private void getManageOverlayPermission() {

        // The dialog cannot be cancelled. Allow logs the tap and opens the system overlay setting
        // for this package under request code 2011.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.display_the_call_over_the_apps_permission_msg))
                .setPositiveButton(getString(R.string.allow),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                WooApplication.logEventsOnMixPanel("CALL_OVER_THE_APPS_PERMISSION_DIALOG_CLICKED_HOME");
                                WooApplication.sendFirebaseEvent("CALL_OVER_THE_APPS_PERMISSION_DIALOG_CLICKED_HOME");

                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + HomeActivity.this.getPackageName()));
                                startActivityForResult(intent, 2011);
                            }
                        }).create();
        dialog.setCancelable(false);
        dialog.show();
        // Tints the positive button in the app's red.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));

    }

    /**
     * Dispatches on request code, and codes not listed go to super. The literal -1 and 0 checks
     * below match Activity.RESULT_OK and RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logs.d(TAG, "--- onActivityResult() --- ");
        switch (requestCode) {

            // Request codes 111 and 113 share the profile-card outcomes. 102 likes, 103 skips, 104
            // and 106 report and then skip after 400 and 700 ms, 105 sends a crush, and 107 passes
            // back an updated profile.
            case 111:
            case 113:
                switch (resultCode) {

                    case 102:
                        // Every swipe needs the Discover deck to exist; otherwise the result is
                        // dropped.
                        if ((mDiscoverFragment != null) && mDiscoverFragment.mSwipeDeck != null) {
                            mDiscoverFragment.setLikeStatusOnCurrentProfile();
                            mDiscoverFragment.cardAnimationState(true);
                            mDiscoverFragment.isLeftRightSwipeStarted = true;
                            // Swipes the top card right over 400 ms with the like label, after
                            // marking the current profile as liked.
                            mDiscoverFragment.mSwipeDeck.swipeTopCardRight(mDiscoverFragment, 400,
                                    true, getResources().getString(R.string.label_like), true);
                            if (data != null) {

                                DiscoverUserInfoDto discoverUserInfoDto = data.getParcelableExtra("USER:DTO");
                                EnumUtility.MatchFrom matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD;
                                // A value that matches none of the listed screens, including the
                                // default 0 when the extra is missing, falls back to DISCOVERY
                                // unless it equals one of those values.
                                int matchOverlayScreenInt = data.getIntExtra("matchOverlayScreen", 0);
                                EnumUtility.MatchOverlayScreen screen;

                                if ((matchOverlayScreenInt) == EnumUtility.MatchOverlayScreen.CRUSHED_ME.getValue()) {
                                    screen = EnumUtility.MatchOverlayScreen.CRUSHED_ME;
                                } else if ((matchOverlayScreenInt) == EnumUtility.MatchOverlayScreen.LIKED_ME.getValue()) {
                                    screen = EnumUtility.MatchOverlayScreen.LIKED_ME;
                                } else if ((matchOverlayScreenInt) == EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION.getValue()) {
                                    screen = EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION;
                                } else if ((matchOverlayScreenInt) == EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES.getValue()) {
                                    screen = EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
                                } else if ((matchOverlayScreenInt) == EnumUtility.MatchOverlayScreen.VISITOR.getValue()) {
                                    screen = EnumUtility.MatchOverlayScreen.VISITOR;
                                } else {
                                    screen = EnumUtility.MatchOverlayScreen.DISCOVERY;
                                }

                                if (discoverUserInfoDto != null) {

                                    boolean isLiked = data.getBooleanExtra("isLike", false);
                                    DiscoverManager discoverManager = new DiscoverManager(this);

                                    // When the isLike extra is true, the full like flow runs.
                                    // Otherwise, if the DTO's own isLike is set, a match overlay
                                    // is shown from the returned match response, or built locally
                                    // with a pending LIKE_AN_ANSWER_CALL when no response came
                                    // back.
                                    if (isLiked) {
                                        discoverManager.likeOrPassProfile(true, discoverUserInfoDto, discoverUserInfoDto.getWooId() + "", matchFrom, screen);
                                    } else if (discoverUserInfoDto.isLike()) {

                                        MatchedUserResponse matchedUserResponse = data.getParcelableExtra("matchResponse");

                                        if (matchedUserResponse != null) {
                                            discoverManager.getMatchDataAndShowMatchOverlay(matchedUserResponse, matchFrom,
                                                    false, screen, EnumUtility.MatchOverlaySource.ANSWER, null, null);
                                        } else {
                                            discoverManager.createMatchAndShowMatchOverlay(discoverUserInfoDto, matchFrom,
                                                    EnumUtility.MatchOverlayScreen.DISCOVERY, EnumUtility.MatchOverlaySource.QNALIKE,
                                                    EnumUtility.PendingAPICallType.LIKE_AN_ANSWER_CALL, null, null, null, null, null);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    case 103:
                        if ((mDiscoverFragment != null) && mDiscoverFragment.mSwipeDeck != null) {
                            mDiscoverFragment.cardAnimationState(true);
                            // Skip swipes left over 400 ms with the skip label.
                            mDiscoverFragment.mSwipeDeck.swipeTopCardLeft(mDiscoverFragment, 400,
                                    true, getResources().getString(R.string.label_skip), true);
                        }
                        break;

                    case 104:
                        // Delay so that the swipe happens after the calling screen has finished
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar(getResources().getString(R.string.report_user_snackbar));
                                if ((mDiscoverFragment != null) && mDiscoverFragment.mSwipeDeck != null) {
                                    mDiscoverFragment.cardAnimationState(true);
                                    mDiscoverFragment.mSwipeDeck.swipeTopCardLeft(mDiscoverFragment, 400,
                                            true, getResources().getString(R.string.label_skip), false);
                                }

                            }
                        }, 400);
                        break;

                    case 105:
                        if ((mDiscoverFragment != null) && mDiscoverFragment.mSwipeDeck != null) {
                            mDiscoverFragment.setLikeStatusOnCurrentProfile();
                            mDiscoverFragment.cardAnimationState(true);
                            mDiscoverFragment.mSwipeDeck.swipeTopCardRight(mDiscoverFragment, 400,
                                    true, getResources().getString(R.string.crush_sent), true);
                            if (data != null) {
                                DiscoverUserInfoDto discoverUserInfoDto = data.getParcelableExtra("USER:DTO");
                                String crushMessage = data.getStringExtra("crushMessage");

                                // The locally created match carries the pending CRUSH_CALL type
                                // and the crush message, which is the type
                                // getMatchesWhoseStateIsNotWithUs replays.
                                if (discoverUserInfoDto != null && discoverUserInfoDto.isLike()) {
                                    DiscoverManager discoverManager = new DiscoverManager(this);
                                    discoverManager.createMatchAndShowMatchOverlay(discoverUserInfoDto, EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD,
                                            EnumUtility.MatchOverlayScreen.DISCOVERY, EnumUtility.MatchOverlaySource.CRUSH,
                                            EnumUtility.PendingAPICallType.CRUSH_CALL, null, null, crushMessage, null, null);
                                }
                            }
                        }
                        break;

                    case 106:
                        // Delay so that the swipe happens after the calling screen has finished
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar(getResources().getString(R.string.report_user_snackbar));
                                if ((mDiscoverFragment != null) && mDiscoverFragment.mSwipeDeck != null) {
                                    mDiscoverFragment.cardAnimationState(true);
                                    mDiscoverFragment.mSwipeDeck.swipeTopCardLeft(mDiscoverFragment, 400,
                                            true, getResources().getString(R.string.label_skip), false);
                                }

                            }
                        }, 700);
                        break;

                    case 107: {
                        // 107 carries the profile with updated question answers, which replaces
                        // the one shown in Discover.
                        DiscoverUserInfoDto discoverUserInfoDto = data.getParcelableExtra("quesAnsUpdated");

                        if (discoverUserInfoDto != null && mDiscoverFragment != null) {
                            mDiscoverFragment.updateUserProfile(discoverUserInfoDto);
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;

            case 115:
                // A result other than OK may name a product to buy next: 244 a VIP subscription,
                // 232 crushes only, 233 boosts only. Each is reopened under 115, so its result
                // comes back here. An OK result with SUCCESS opens the send-crush view; any other
                // status shows the pending dialog.
                if (resultCode != -1) {
                    if (resultCode == 244) {
                        startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                    } else if (resultCode == 232) {
                        startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyCrushActivityIntent(this, "BRAND_CARD"), 115);
                    } else if (resultCode == 233) {
                        startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 115);
                    }
                } else if (PurchaseUtils.TransactionStatus.detachFrom(data) == PurchaseUtils.TransactionStatus.SUCCESS) {
                    mDiscoverFragment.showSendCrushView();
                } else { // Pending case
                    showPurchasePendingDialog();
                }
                break;

            case 116:
                switch (resultCode) {
                    case 105:
                        // 105 sends the returned crush message from Discover; a null message sends
                        // nothing.
                        mCrushMessage = data.getStringExtra("crushMessage");
                        if (mCrushMessage != null) {
                            mDiscoverFragment.sendCrush(mCrushMessage);
                        }
                        break;

                    case 206:
                        showSnackBar(getString(R.string.no_internet_snackbar_text));
                        break;

                    case 231:
                        mCrushMessage = data.getStringExtra("crushMessage");
                        // Keeps the message and template index, then detours to the crush purchase
                        // under 115, whose success reopens the send-crush view.
                        mCrushMessageTemplateIndex = data.getIntExtra("intent_data_crush_template_selected_index", -1);
                        Intent sendCrushIntent = DashBoardUtils.getInstance(this).getBuyCrushActivityIntent(this, "BRAND_CARD");
                        startActivityForResult(sendCrushIntent, 115);
                        break;
                }
                break;

            case 120:
                // An OK result returns the user to the Discover tab.
                if (resultCode == -1) {
                    switchToTab(EnumUtility.HomeTabs.DISCOVER);
                }
                break;

            case 123:
                break;

            case 125:
            case 179:
                // Request codes 125 and 179 send a local "brRefreshDiscover" broadcast only when
                // the settings screen recorded a change.
                if (SharedPreferenceUtil.getInstance().isDiscoverSettingsUpdated(this)) {
                    Intent refreshDiscoverIntent = new Intent("brRefreshDiscover");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshDiscoverIntent);
                }
                break;

            case 130:
                if (resultCode == -1) {
                    // Tags chosen on a selection card are sent with the card id and subtype; a
                    // null list sends nothing.
                    long cardID = data.getLongExtra("key_intent_cardId", 0);
                    String cardSubtype = data.getStringExtra("key_intent_card_Subtype");
                    if (data != null) {
                        ArrayList<Tag> selectList = data.getParcelableArrayListExtra("key_intent_tag_list");

                        if (selectList != null) {
                            DiscoverController.getInstance(this).sendSelectionCardData(cardID, cardSubtype, selectList);
                        }
                    }
                }
                break;

            case 134:
                // Result 215 carries the chosen ethnicities. Each becomes a Tag with the same
                // name, id and type, and the list is sent as selection card data; a null list
                // sends nothing.
                if (resultCode == 215) {
                    ArrayList<Ethnicity> ethnicityList = data.getParcelableArrayListExtra("key_intent_selected_ethnicity");
                    long cardID = data.getLongExtra("key_intent_cardId", 0);
                    String cardSubtype = data.getStringExtra("key_intent_card_Subtype");
                    ArrayList<Tag> tagList = new ArrayList<>();

                    if (ethnicityList != null) {
                        for (int i = 0; i < ethnicityList.size(); i++) {
                            Ethnicity ethnicity = ethnicityList.get(i);
                            Tag tag = new Tag();
                            tag.setName(ethnicity.getName());
                            tag.setTagId(ethnicity.getTagId());
                            tag.setTagsDtoType(ethnicity.getTagsDtoType());
                            tagList.add(tag);
                        }
                        DiscoverController.getInstance(this).sendSelectionCardData(cardID, cardSubtype, tagList);
                    }
                }
                break;

            case 138:

                // WooGlobe purchase result: success opens settings with confirmation, a pending
                // state opens them without, and any other status does nothing.
                if (resultCode == RESULT_OK) {
                    PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                    switch (transactionStatus) {

                        case SUCCESS:
                            openPreferencesSettingsActivityForResult(true);
                            break;
                        case PENDING_WOO_SERVER:
                        case PENDING_PG:
                            openPreferencesSettingsActivityForResult(false);
                            break;
                        default:
                            break;
                    }
                }

                break;

            case 141:
                if (resultCode == 244) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                } else if (resultCode == 232) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyCrushActivityIntent(this, "BRAND_CARD"), 115);
                } else if (resultCode == 233) {
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 115);
                }
                break;

            case 146: {
                // A cancelled purchase returns at once. A pending one reloads Discover, and a
                // success only logs.
                if (resultCode == 0) {
                    Logs.d(TAG, "user has cancelled the operation of buying BOOST product, hence do nothing and return;");
                    return;
                }
                PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                switch (transactionStatus) {
                    case SUCCESS:
                        Logs.d(TAG, "Success Woo Globe");
                        break;
                    case PENDING_WOO_SERVER:
                    case PENDING_PG:
                        Logs.d(TAG, "Pending Woo Globe");
                        mDiscoverFragment.getDiscoverDataOnPreferenceChanges(false);
                        break;
                    default:
                        break;
                }
                break;
            }

            case 166:
                if (resultCode == -1) {
                    // An OK result moves Discover to the next card.
                    mDiscoverFragment.swipeToNextCard(true);
                }
                break;

            case 203:

                // A Firebase result sends its ID token, otherwise the OTP login token is used; the
                // country code is passed either way. A result with no data shows the phone number
                // error pop-up.
                if (data != null) {

                    final boolean isFromFirebasePhoneVerify = data.getBooleanExtra("is_from_firebase_phone_verify", false);
                    final String countryCode = data.getStringExtra("intent_key_country_code");

                    verifyPhoneNumber(
                            isFromFirebasePhoneVerify ? data.getStringExtra("firebase_phone_verify_id_token")
                                    : data.getStringExtra("otpLoginToken"),
                            null,
                            isFromFirebasePhoneVerify ? IAppConstant.VerificationMode.FIREBASE : IAppConstant.VerificationMode.NATIVE_OTP, countryCode);
                } else {
                    showPhoneNumberErrorPopUp(405);
                }
                break;

            case 2009:
            case 2010:
                // An OK result stores both go-global flags, then reloads Discover with true after
                // 200 ms on the static handler.
                if (resultCode == -1) {
                    WooApplication.logEventsOnMixPanel("GO_GLOBAL_ACTIVATED");
                    SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, true);
                    SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mDiscoverFragment != null) {
                                mDiscoverFragment.getDiscoverDataOnPreferenceChanges(true);
                            }
                        }
                    }, 200);
                }
                break;

            case 2011:
                // On return from the overlay setting, the extra permission screen opens for one
                // manufacturer once the permission is granted; any exception is printed.
                try {
                    if (Settings.canDrawOverlays(this) && "Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                        WooUtility.getOtherPermissionForXiaomi(this, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void showRateUsPopUp() {
    }
}
