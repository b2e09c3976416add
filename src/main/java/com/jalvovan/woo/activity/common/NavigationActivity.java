package com.jalvovan.woo.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.discover.ActivityTagDiscoverTutorialOverlay;
import com.jalvovan.woo.activity.discover.TagSearchActivityNew;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.NavigationDrawerFragment;
import com.jalvovan.woo.listener.OnTabIndicatorChangeListener;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataItemDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.List;

public class NavigationActivity extends BaseActivity implements OnTabIndicatorChangeListener {

    private static final String TAG = NavigationActivity.class.getSimpleName();

    // Root views
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.globeSettingsTrainingCallOut)
    LinearLayout globeSettingsTrainingCallOut;

    @BindView(R.id.llTagSearchTrainingCallOut)
    LinearLayout tagSearchTrainingCallOut;

    @BindView(R.id.tvGlobeSettingsTrainingCTA)
    TextView tvGlobeSettingsTrainingCTA;

    @BindView(R.id.llDiscoverSettingsTrainingCallOut)
    LinearLayout discoverSettingsTrainingCallOut;

    @BindView(R.id.tvDiscoverSettingsTrainingCTA)
    TextView tvDiscoverSettingsTrainingCTA;

    @BindView(R.id.tvTagSearchTrainingCTA)
    TextView tvTagSearchTrainingCTA;

    /**
     * Overlay shared by both call-outs: while VISIBLE it takes the taps that dismiss them. Both
     * hide methods set it GONE before checking any other state, so it is cleared even when no
     * call-out is showing.
     */
    @BindView(R.id.globeDiscoverSettingsBlockerView)
    View globeDiscoverSettingsBlockerView;

    /**
     * Browsing-invisibly guide panel; setUpBrowsingInvisiblyGuide shows it and dispatchTouchEvent
     * hides it shortly after the next touch.
     */
    @BindView(R.id.layoutBrowsingInvisibly)
    LinearLayout llBrowsingInvisibly;

    @BindView(R.id.tvHideStatusChange)
    TextView tvProfileVisibilityChange;

    @BindView(R.id.iv_pointer)
    ImageView ivIconProinter;



    /**
     * Assigned in onCreate; the hide methods and setUpBrowsingInvisiblyGuide use it, so they must
     * not run before onCreate.
     */
    protected SharedPreferenceUtil sharedPreferenceUtil;


    @BindView(R.id.mainRelativeLayout)
    RelativeLayout mMainRelativeLayout;




    /**
     * Loaded by setupGlobeSettingsCallOut and setupDiscoverSettingsCallOut. The show and hide
     * methods dereference them, so each call-out's setup must run before its show or hide.
     */
    protected Animation mGlobeSettingCallOutScaleUpAnimation;
    protected Animation mGlobeSettingCallOutScaleDownAnimation;
    protected Animation mDiscoverSettingCallOutScaleUpAnimation;
    protected Animation mDiscoverSettingCallOutScaleDownAnimation;


    // Globe Settings call-out measurements related attributes
    protected boolean isGlobeTrainingCallOutVisible;
    /**
     * Visible is set when a scale-up starts and cleared when a scale-down ends; the InProgress
     * flags span a scale-down, so a second hide request during it is ignored.
     */
    protected boolean isDiscoverSettingsCallOutVisible;
    protected boolean isHidingGlobeTrainingCallOutInProgress;
    protected boolean isHidingDiscoverTrainingCallOutInProgress;
    /**
     * Each is set by a one-shot pre-draw listener and never reset. A show method proceeds only
     * after both of its pair are true.
     */
    protected boolean isTrainingGuideCallOutMeasurementDone;
    protected boolean isSettingsIconMeasurementDone;
    protected boolean isDiscoverSettingsCallOutMeasurementDone;
    protected boolean isTabLayoutMeasurementDone;
    /**
     * Gate read by the show methods: recomputed as the AND of the two measurement flags, and
     * cleared again when the scale-up animation starts.
     */
    protected boolean doWeNeedToShowCallOut;
    protected boolean doWeNeedToShowDiscoverSettingsCallOut;
    /**
     * Screen-space measurements of the tab bar and call-outs, filled by the pre-draw listeners and
     * read when computing the top and left margins.
     */
    protected int mTabLayoutHeight;
    protected int mTabLayoutYCord;
    /**
     * Not bound here; a subclass must assign it before calling either setup method, which
     * registers listeners on its view tree observer.
     */
    protected TabLayout mTabLayout;
    protected int mTrainingGuideWidth;
    protected int mTrainingGuideHeight;
    protected int mTrainingGuideXCord;
    protected int mTrainingGuideYCord;
    protected int mTrainingGuideOffsetX;
    protected int mTrainingGuideOffsetY;
    protected int mDiscoverSettingsCallOutWidth;
    protected int mDiscoverSettingsCallOutHeight;
    protected int mDiscoverSettingsCallOutXCord;
    protected int mDiscoverSettingsCallOutYCord;
    protected int mDiscoverSettingsCallOutOffsetX;
    protected int mDiscoverSettingsCallOutOffsetY;

    /**
     * Screen-space bounds of the discover-settings menu icon, null until the global-layout
     * listener in setupDiscoverSettingsCallOut finds that view; the tap listener checks for null
     * first.
     */
    public Rect rectSettingsIconBoundingBox;
    // handler...
    private Handler mHandler = new Handler();
    /**
     * True while a delayed hide of the browsing-invisibly guide is pending, so repeated touches
     * post only one runnable.
     */
    private boolean isActionDelayed;



    private Toolbar mActionBarToolbar;
    private NavigationDrawerFragment mDrawerFragment;
    public ActionBarDrawerToggle mDrawerToggle;
    protected int mFirstTimeOpenDrawer;
    @BindView(R.id.homeContainer)
    FrameLayout mMainContent;

    private Context mContext;
    private View mContentView = null;


    /**
     * Receives the local broadcast registered in onCreate and re-saves and refreshes the drawer
     * fragment's profile texts; it is unregistered in onDestroy.
     */
    private BroadcastReceiver leftPannelSuggestionsStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.d(TAG, "*** leftPannelSuggestionsStatusListener() called ***");
            getNavigationDrawerFrag().saveProfileTexts();
            getNavigationDrawerFrag().updateProfileTexts();
        }
    };




    /**
     * Defining listeners for showing/hiding GlobeSettings call-out...
     */
    // ScaleUp listener
    protected Animation.AnimationListener globeSettingCallOutAnimationScaleUpListener = new Animation.AnimationListener() {
        // Starting the scale-up is what makes the call-out VISIBLE and marks it shown; clearing
        // doWeNeedToShowCallOut makes later calls to the show method return early.
        @Override
        public void onAnimationStart(Animation animation) {
            Logs.d(TAG, "-- show animation started ---");
            globeSettingsTrainingCallOut.setVisibility(View.VISIBLE);
            doWeNeedToShowCallOut = false;
            isGlobeTrainingCallOutVisible = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    // ScaleDown listener
    protected Animation.AnimationListener globeSettingCallOutAnimationScaleDownListener = new Animation.AnimationListener() {
        // Marks the hide in progress so hideGlobeSettingsCallOutIfVisible and repeated taps do not
        // restart the scale-down midway.
        @Override
        public void onAnimationStart(Animation animation) {
            isHidingGlobeTrainingCallOutInProgress = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The view is removed from layout only after the scale-down finishes, so the shrink
            // stays visible; the flags are reset here, not when the hide is requested.
            globeSettingsTrainingCallOut.setVisibility(View.GONE);
            isGlobeTrainingCallOutVisible = false;
            isHidingGlobeTrainingCallOutInProgress = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    /**
     * Defining listeners for showing/hiding DiscoverSettings call-out...
     */
    // ScaleUp listener
    private Animation.AnimationListener discoverSettingCallOutAnimationScaleUpListener = new Animation.AnimationListener() {
        // Mirrors the globe scale-up listener for the discover call-out, with its own visible and
        // gate flags.
        @Override
        public void onAnimationStart(Animation animation) {
            Logs.d(TAG, "-- show animation started ---");
            discoverSettingsTrainingCallOut.setVisibility(View.VISIBLE);
            doWeNeedToShowDiscoverSettingsCallOut = false;
            isDiscoverSettingsCallOutVisible = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    // ScaleDown listener
    private Animation.AnimationListener discoverSettingCallOutAnimationScaleDownListener = new Animation.AnimationListener() {
        // Mirrors the globe scale-down listener; onBackPressed also reads this flag to decide
        // whether back should dismiss or navigate.
        @Override
        public void onAnimationStart(Animation animation) {
            isHidingDiscoverTrainingCallOutInProgress = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            discoverSettingsTrainingCallOut.setVisibility(View.GONE);
            isDiscoverSettingsCallOutVisible = false;
            isHidingDiscoverTrainingCallOutInProgress = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };



    /**
     * Registers the broadcast receiver; a subclass's setContentView call, which builds the drawer,
     * is expected in its own onCreate so that onPostCreate finds mDrawerToggle set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        LocalBroadcastManager.getInstance(this).registerReceiver(leftPannelSuggestionsStatusListener,
                new IntentFilter("intent_filter_left_panel_suggestions_listener"));

    }


    /**
     * Inflates with a null parent and hands the view on; all three overloads end in the
     * three-argument version below.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View v) {
        this.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * The shared navigation layout becomes the real content, and the subclass's view is nested
     * inside its home container. The order matters: binding precedes initializeVariables, which
     * needs mMainContent, and finds the toolbar that setSupportActionBar and setUpDrawer then use.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);
        initializeVariables(view);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setUpDrawer();
    }


    /**
     * Keeps the subclass view, adds it to the bound container and looks up the drawer fragment and
     * toolbar. getNavigationDrawerFrag returns null until this has run.
     */
    private void initializeVariables(View contentView) {
        mContentView = contentView;
        mMainContent.addView(contentView);
        underLineTextForGivenView(tvProfileVisibilityChange);
        mDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigationFragment);
        mActionBarToolbar = findViewById(R.id.toolBar);
    }

    /**
     * Left-panel button visibility depends on stored texts: with a non-empty list the fragment
     * saves and shows the texts; with no stored data or an empty list the button is set GONE. The
     * toggle is then created against the toolbar found in initializeVariables.
     */
    private void setUpDrawer() {
        if(SharedPreferenceUtil.getInstance().getLeftPanelDataTexts(mContext)!=null){
            List<LeftPanelDataItemDto> leftPanelData = SharedPreferenceUtil.getInstance().getLeftPanelDataTexts(mContext).getLeftPanelData();
            if(leftPanelData!=null && leftPanelData.size()>0){
                getNavigationDrawerFrag().saveProfileTexts();
                getNavigationDrawerFrag().updateProfileTexts();
            }else {
                getNavigationDrawerFrag().setVisibilityOfLeftPanelButton(View.GONE);
            }
        }else {
            getNavigationDrawerFrag().setVisibilityOfLeftPanelButton(View.GONE);
        }

        // Toggle callbacks keep the drawer fragment current: opening refreshes name, image,
        // completeness score and credits, and dismisses any tutorial call-out; closing refreshes
        // ads and texts.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mActionBarToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                //Swrve
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NavBar_Landing");
                //Firebase
                WooApplication.sendFirebaseEvent("NavBar_Landing");
                getNavigationDrawerFrag().updateProfileNameImageAndCompletenessScore();
                getNavigationDrawerFrag().saveProfileTexts();
                getNavigationDrawerFrag().showCreditsAvailable();
                // Opening the drawer dismisses both call-outs, which also sets each one's
                // preference flag to false if it was showing.
                hideGlobeSettingsCallOutIfVisible();
                hideDiscoverSettingsCallOutIfVisible();
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // When fresh config data has arrived, the fragment reloads ad data and the flag is
                // reset so the next close only updates the advertisement already held.
                if (SharedPreferenceUtil.getInstance().getIfReceivedDataFromConfig(mContext)) {
                    getNavigationDrawerFrag().getUpdatedAdvData();
                    SharedPreferenceUtil.getInstance().setIfReceivedDataFromConfig(mContext, false);
                } else {
                    getNavigationDrawerFrag().updateAdvertisement();
                }

                getNavigationDrawerFrag().saveProfileTexts();
                getNavigationDrawerFrag().updateProfileTexts();
                getNavigationDrawerFrag().updateProfileNameImageAndCompletenessScore();

                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Bringing the sliding drawer to the front and requesting layout keeps it drawn
                // above the content and call-outs during each slide step.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };

        this.mDrawerLayout.addDrawerListener(mDrawerToggle);

    }

    /**
     * Syncs the hamburger icon with the drawer's restored open or closed state; this throws if
     * setContentView was never called, since mDrawerToggle would be null.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; otherwise the toggle gets a chance to
        // handle the home button before the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Toolbar getToolbar() {
        return mActionBarToolbar;
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public NavigationDrawerFragment getNavigationDrawerFrag() {
        return mDrawerFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logs.i(TAG, "onDestroy");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(leftPannelSuggestionsStatusListener);


    }

    /**
     * Under the Arabic locale the drawer is checked on the right edge first; if it is not open
     * there, the left-edge check still runs. Example: Arabic with the drawer open on the left
     * closes the left drawer.
     */
    public void hideLeftPanel() {
        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return;
            }
        }

        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }



    /**
     * Ad data is reloaded on every resume, not only the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNavigationDrawerFrag().getUpdatedAdvData();
    }

    /**
     * Request codes 115, 125 and 195 are handled here and anything else goes to the superclass;
     * the result code decides the action within each case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 115:
                if (resultCode == 244) {
                    // With result 244 the subscription purchase screen is started again with the
                    // same request code 115, so its result also returns here.
                    startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
                }
                break;

            case 125:
                // Result 208 switches to the discover tab and reloads its data; 211 only switches
                // tabs. Both cast this to HomeActivity.
                if (resultCode == 208) {
                    Logs.i(TAG, "Call Home activity to get new discover data from scratch");
                    refreshDiscoverData();
                } else if (resultCode == 211) {
                    ((HomeActivity) this).switchToTab(EnumUtility.HomeTabs.DISCOVER);
                }
                break;

            // Request 195 is the tag-search tutorial overlay started by
            // setupTagSearchTrainingCallOut; RESULT_OK leads on to the tag search screen.
            case 195:
                if (resultCode == RESULT_OK) {
                    openTagSearchActivity();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }



    /**
     * Assumes this instance is a HomeActivity; the cast throws ClassCastException for any other
     * subclass.
     */
    public void refreshDiscoverData() {
        HomeActivity homeActivity = (HomeActivity) this;
        homeActivity.switchToTab(EnumUtility.HomeTabs.DISCOVER);
        homeActivity.getNewDiscoverData();
    }


    //Globe settings training starts!

    protected void setupGlobeSettingsCallOut() {


        Log.d(TAG, "*** setupGlobeSettingsCallOut() called ***");

        // Loading call out scale up/down animations...
        mGlobeSettingCallOutScaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.globe_settings_callout_scale_up_animation);
        // Listeners are attached to freshly loaded animations each time, so calling setup twice
        // replaces the animation objects the show and hide methods use.
        mGlobeSettingCallOutScaleUpAnimation.setAnimationListener(globeSettingCallOutAnimationScaleUpListener);
        mGlobeSettingCallOutScaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.globe_settings_callout_scale_down_animation);
        mGlobeSettingCallOutScaleDownAnimation.setAnimationListener(globeSettingCallOutAnimationScaleDownListener);


        //Fetching TabLayout Height & YCoordinate...
        mTabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                // Removing itself first makes the listener run once. Returning true lets the
                // current frame draw.
                mTabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mTabLayoutHeight = mTabLayout.getHeight();
                int[] tagLayoutCords = new int[2];
                mTabLayout.getLocationOnScreen(tagLayoutCords);
                mTabLayoutYCord = tagLayoutCords[1];
                Logs.d(TAG, "mTabLayoutHeight : " + mTabLayoutHeight + "\n" + "mTabLayoutYCord : " + mTabLayoutYCord);
                isTabLayoutMeasurementDone = true;

                // Whichever of the two pre-draw listeners runs second finds both flags true and
                // the call-out actually appears; the first call returns early.
                doWeNeedToShowCallOut = isTabLayoutMeasurementDone && isTrainingGuideCallOutMeasurementDone;
                showGlobeSettingsTrainingCallOut();

                return true;
            }
        });


        // Measures the call-out before any margin from showGlobeSettingsTrainingCallOut is
        // applied, so its screen Y reflects its initial layout position.
        globeSettingsTrainingCallOut.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Fetching TrainingGuide Width & Height...
                globeSettingsTrainingCallOut.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] globeTrainingCords = new int[2];
                globeSettingsTrainingCallOut.getLocationOnScreen(globeTrainingCords);
                mTrainingGuideWidth = globeSettingsTrainingCallOut.getWidth();
                mTrainingGuideHeight = globeSettingsTrainingCallOut.getHeight();
                mTrainingGuideXCord = globeTrainingCords[0];
                mTrainingGuideYCord = globeTrainingCords[1];

                Logs.d(TAG, "GUIDE -->>\n" + " mTrainingGuideWidth: " + mTrainingGuideWidth + "\n" + "mTrainingGuideHeight: " + mTrainingGuideHeight + "\n" +
                        "mTrainingGuideXCord: " + mTrainingGuideXCord + "\n" + "mTrainingGuideYCord: " + mTrainingGuideYCord);

                isTrainingGuideCallOutMeasurementDone = true;

                doWeNeedToShowCallOut = isTabLayoutMeasurementDone && isTrainingGuideCallOutMeasurementDone;
                showGlobeSettingsTrainingCallOut();

                return true;
            }
        });

    }

    /**
     * Exits unless both measurements are done and the gate is still set, so at most one scale-up
     * per setup; it also exits if the activity is finishing.
     */
    protected void showGlobeSettingsTrainingCallOut() {
        Log.d(TAG, "*** showGlobeSettingsTrainingCallOut() called with doWeNeedToShowCallOut : " + doWeNeedToShowCallOut);

        if (!doWeNeedToShowCallOut || isFinishing()) {
            Logs.d(TAG, "--- as TrainingGuide measurement isn't done completely, hence wait for it to get completed... " +
                    "return without showing Training callOut as of now...");
            return;
        }

        int offSetX = getResources().getDimensionPixelOffset(R.dimen.wg_training_call_out_offset_x);
        int offSetY = getResources().getDimensionPixelOffset(R.dimen.margin_xLarge);

        Logs.d(TAG, "offSetX : " + offSetX);
        Logs.d(TAG, "offSetY : " + offSetY);


        // The top margin puts the call-out offSetY above the tab bar's bottom edge, converted to
        // the parent by subtracting the call-out's own measured Y. Example: tab Y 200, height 150,
        // call-out Y 100, offSetY 30 gives 200 + 150 - 100 - 30 = 220.
        mTrainingGuideOffsetY = mTabLayoutYCord + mTabLayoutHeight - mTrainingGuideYCord - offSetY;
        // Horizontal margin centres on the first third of the screen width, less offSetX. Example:
        // width 1080 gives 1080 / 3 / 2 = 180, and with offSetX 40 the margin is 140; integer
        // division truncates.
        mTrainingGuideOffsetX = WooUtility.getScreenWidth(this) / 3 / 2 - offSetX;


        Logs.d(TAG, "GUIDE -->>\n" + " mTrainingGuideOffsetX: " + mTrainingGuideOffsetX + "\n" + "mTrainingGuideOffsetY: " + mTrainingGuideOffsetY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) globeSettingsTrainingCallOut.getLayoutParams();
        params.setMargins(mTrainingGuideOffsetX, mTrainingGuideOffsetY, 0, 0);
        globeSettingsTrainingCallOut.setLayoutParams(params);
        // Stays INVISIBLE until the scale-up listener's onAnimationStart makes it VISIBLE.
        globeSettingsTrainingCallOut.setVisibility(View.INVISIBLE);


        Logs.d(TAG, "--- showing GlobeSettings Training CallOut ---");
        // Clearing first drops any running animation so the new one starts from its beginning.
        globeSettingsTrainingCallOut.clearAnimation();
        globeSettingsTrainingCallOut.setAnimation(mGlobeSettingCallOutScaleUpAnimation);
        mGlobeSettingCallOutScaleUpAnimation.start();

        tvGlobeSettingsTrainingCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGlobeSettingsCallOutIfVisible();
            }
        });

        // Make entire screen tappable/blocked to dismiss call-out when user taps anywhere...
        globeDiscoverSettingsBlockerView.setVisibility(View.VISIBLE);
        // The blocker is shared with the discover call-out, whose touch listener returns true and
        // would swallow clicks; removing it lets the click listener below receive taps.
        globeDiscoverSettingsBlockerView.setOnTouchListener(null);
        globeDiscoverSettingsBlockerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGlobeSettingsCallOutIfVisible();
            }
        });


    }

    /**
     * Sets the blocker GONE unconditionally, then returns early if the call-out is not shown or is
     * already shrinking. Only a real hide writes the preference flag, so the training is not
     * offered again.
     */
    protected void hideGlobeSettingsCallOutIfVisible() {
        Log.d(TAG, "*** hideGlobeSettingsCallOutIfVisible() called ***");
        globeDiscoverSettingsBlockerView.setVisibility(View.GONE);

        if (!isGlobeTrainingCallOutVisible || isHidingGlobeTrainingCallOutInProgress) {
            Logs.d(TAG, "-- either callOut not visible or activity is finishing, skip/return ---");
            return;
        }

        Logs.d(TAG, "--- hiding globeSettings callOut --- ");
        globeSettingsTrainingCallOut.clearAnimation();
        globeSettingsTrainingCallOut.setAnimation(mGlobeSettingCallOutScaleDownAnimation);
        mGlobeSettingCallOutScaleDownAnimation.start();

        sharedPreferenceUtil.updateFlagToShowGlobeSettingsTraining(this, false);
    }

    /**
     * Same two-measurement pattern as the globe call-out, plus a global-layout listener that
     * records the settings icon bounds for the tap test.
     */
    protected void setupDiscoverSettingsCallOut() {
        Log.d(TAG, "*** setupDiscoverSettingsCallOut() called ***");

        // Loading call out scale up/down animations...
        mDiscoverSettingCallOutScaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.globe_settings_callout_scale_up_animation);
        mDiscoverSettingCallOutScaleUpAnimation.setAnimationListener(discoverSettingCallOutAnimationScaleUpListener);
        mDiscoverSettingCallOutScaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.globe_settings_callout_scale_down_animation);
        mDiscoverSettingCallOutScaleDownAnimation.setAnimationListener(discoverSettingCallOutAnimationScaleDownListener);


        //Fetching TabLayout YCoordinate...
        mTabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                mTabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Fetching YCord of the view
                int[] tagLayoutCords = new int[2];
                mTabLayout.getLocationOnScreen(tagLayoutCords);
                mTabLayoutYCord = tagLayoutCords[1];
                Logs.d(TAG, "mTabLayoutYCord : " + mTabLayoutYCord);

                // This flag is set once the tab bar's Y has been read; the icon bounds are stored
                // separately and are not part of the gate.
                isSettingsIconMeasurementDone = true;

                doWeNeedToShowDiscoverSettingsCallOut = isSettingsIconMeasurementDone && isDiscoverSettingsCallOutMeasurementDone;
                showDiscoverSettingsTrainingCallOut();
                return true;

            }
        });

        // Setting DS-Tutorial Callout view initial visibility to INVISIBLE, will change visibility at the time of actually showing callOut...
        discoverSettingsTrainingCallOut.setVisibility(View.INVISIBLE);

        //Fetching TrainingCallOut Width & Height...
        discoverSettingsTrainingCallOut.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                discoverSettingsTrainingCallOut.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] callOutCords = new int[2];
                discoverSettingsTrainingCallOut.getLocationOnScreen(callOutCords);
                mDiscoverSettingsCallOutWidth = discoverSettingsTrainingCallOut.getWidth();
                mDiscoverSettingsCallOutHeight = discoverSettingsTrainingCallOut.getHeight();
                mDiscoverSettingsCallOutXCord = callOutCords[0];
                mDiscoverSettingsCallOutYCord = callOutCords[1];

                Logs.d(TAG, "GUIDE -->>\n" + " mDiscoverSettingsCallOutWidth: " + mDiscoverSettingsCallOutWidth + "\n" + "mDiscoverSettingsCallOutHeight: " + mDiscoverSettingsCallOutHeight + "\n" +
                        "mDiscoverSettingsCallOutXCord: " + mDiscoverSettingsCallOutXCord + "\n" + "mDiscoverSettingsCallOutYCord: " + mDiscoverSettingsCallOutYCord);

                isDiscoverSettingsCallOutMeasurementDone = true;

                doWeNeedToShowDiscoverSettingsCallOut = isSettingsIconMeasurementDone && isDiscoverSettingsCallOutMeasurementDone;
                showDiscoverSettingsTrainingCallOut();
                return true;
            }
        });

        // Runs on every layout pass until the settings menu view exists, then stores its screen
        // bounds and removes itself; until then rectSettingsIconBoundingBox stays null.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View v = findViewById(R.id.actionDiscoverSettings);
                if (v != null) {
                    int[] cords = new int[2];
                    v.getLocationOnScreen(cords);
                    rectSettingsIconBoundingBox = new Rect(cords[0], cords[1], cords[0] + v.getWidth(), cords[1] + v.getHeight());
                    Logs.d("SETTINGS-CALLOUT", "rectSettingsIconBoundingBox : " + rectSettingsIconBoundingBox.toShortString());
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });


    }

    /**
     * Returns early unless both measurement flags have set the gate and the activity is not
     * finishing.
     */
    private void showDiscoverSettingsTrainingCallOut() {
        Log.d(TAG, "*** showDiscoverSettingsTrainingCallOut() called with doWeNeedToShowDiscoverSettingsCallOut : " + doWeNeedToShowDiscoverSettingsCallOut);

        if (!doWeNeedToShowDiscoverSettingsCallOut || isFinishing()) {
            Logs.d(TAG, "--- as DiscoverSettings measurement isn't done completely, hence wait for it to get completed... " +
                    "return without showing Training callOut as of now...");
            return;
        }

        int m12px = getResources().getDimensionPixelOffset(R.dimen.margin_small);
        int m30px = getResources().getDimensionPixelOffset(R.dimen.margin_giaEnt);
        Logs.d(TAG, "offSetX : " + m12px);
        Logs.d(TAG, "offSetY : " + m30px);


        // Top margin sits m30px above the tab bar's screen Y. Example: tab Y 300 and m30px 90 give
        // a margin of 210.
        mDiscoverSettingsCallOutOffsetY = mTabLayoutYCord - m30px;
        // Right-aligns the call-out with an m12px gap. Example: screen 1080, call-out width 400,
        // gap 36 gives 1080 - 400 - 36 = 644.
        mDiscoverSettingsCallOutOffsetX = WooUtility.getScreenWidth(this) - mDiscoverSettingsCallOutWidth - m12px;


        Logs.d(TAG, "GUIDE -->>\n" + " mDiscoverSettingsCallOutOffsetX: " + mDiscoverSettingsCallOutOffsetX + "\n" + "mDiscoverSettingsCallOutOffsetY: " + mDiscoverSettingsCallOutOffsetY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) discoverSettingsTrainingCallOut.getLayoutParams();
        params.setMargins(mDiscoverSettingsCallOutOffsetX, mDiscoverSettingsCallOutOffsetY, 0, 0);
        discoverSettingsTrainingCallOut.setLayoutParams(params);
        // As with the globe call-out, visibility becomes VISIBLE only when the scale-up starts.
        discoverSettingsTrainingCallOut.setVisibility(View.INVISIBLE);


        Logs.d(TAG, "--- showing GlobeSettings Training CallOut ---");

        discoverSettingsTrainingCallOut.clearAnimation();
        discoverSettingsTrainingCallOut.setAnimation(mDiscoverSettingCallOutScaleUpAnimation);
        mDiscoverSettingCallOutScaleUpAnimation.start();

        tvDiscoverSettingsTrainingCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDiscoverSettingsCallOutIfVisible();
            }
        });

        // Block touches on the rest of the screen; only a tap on the settings icon is handled...
        globeDiscoverSettingsBlockerView.setVisibility(View.VISIBLE);

        // Detector and listener live in static fields; the hide method sets them to null, after
        // which the touch listener would dereference null if the blocker still received touches.
        sMyTapGestureListener = new MyTapGestureListener();
        sTapGestureDetector = new GestureDetectorCompat(this, sMyTapGestureListener);
        // Returning true consumes every touch on the blocker, so views beneath get nothing; only a
        // single tap inside the settings icon rectangle does anything.
        globeDiscoverSettingsBlockerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sTapGestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Waits for the search menu view to exist, then starts a tutorial overlay with that view's
     * screen position and width and clears the preference flag so it is offered once.
     */
    protected void setupTagSearchTrainingCallOut() {
        Log.d(TAG, "*** setupTagSearchTrainingCallOut() called ***");
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View v = findViewById(R.id.actionDiscoverSearch);
                if (v != null) {
                    int[] cords = new int[2];
                    v.getLocationOnScreen(cords);
                    Rect rectSettingsIconBoundingBox = new Rect(cords[0], cords[1], cords[0] + v.getWidth(), cords[1] + v.getHeight());
                    Logs.d("SETTINGS-CALLOUT", "rectSettingsIconBoundingBox : " + rectSettingsIconBoundingBox.toShortString());
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    Intent goToTagSearchSuggestion = new Intent(NavigationActivity.this, ActivityTagDiscoverTutorialOverlay.class);
                    goToTagSearchSuggestion.putExtra("intent_key_tag_search_suggestion_x_y_cord", cords);
                    // Width of the search icon, computed as right minus left of its bounding box.
                    goToTagSearchSuggestion.putExtra("intent_key_tag_search_discover_dimens", rectSettingsIconBoundingBox.right - rectSettingsIconBoundingBox.left);
                    // Request code 195 is handled in onActivityResult.
                    startActivityForResult(goToTagSearchSuggestion, 195);

                    SharedPreferenceUtil.getInstance().updateFlagToShowTagSearchTraining(NavigationActivity.this, false);

                }

            }
        });


    }

    /**
     * Also nulls the static gesture fields on a real hide, so the blocker's touch listener from
     * showDiscoverSettingsTrainingCallOut must no longer be reachable by then.
     */
    private void hideDiscoverSettingsCallOutIfVisible() {
        Log.d(TAG, "*** hideDiscoverSettingsCallOutIfVisible() called ***");
        globeDiscoverSettingsBlockerView.setVisibility(View.GONE);

        if (!isDiscoverSettingsCallOutVisible || isHidingDiscoverTrainingCallOutInProgress) {
            Logs.d(TAG, "-- either callOut not visible or activity is finishing, skip/return ---");
            return;
        }

        Logs.d(TAG, "--- hiding discoverSettings callOut --- ");
        discoverSettingsTrainingCallOut.clearAnimation();
        discoverSettingsTrainingCallOut.setAnimation(mDiscoverSettingCallOutScaleDownAnimation);
        mDiscoverSettingCallOutScaleDownAnimation.start();

        sharedPreferenceUtil.updateFlagToShowDiscoverSettingsTraining(this, false);
        sMyTapGestureListener = null;
        sTapGestureDetector = null;
    }

    private static MyTapGestureListener sMyTapGestureListener;
    private static GestureDetectorCompat sTapGestureDetector;

    /**
     * Inner class, so it reads the activity's rectSettingsIconBoundingBox when a tap occurs.
     */
    class MyTapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            // A tap inside the icon bounds opens settings with request code 125, then dismisses
            // the call-out and logs the event. Taps elsewhere do nothing but are still consumed.
            if (rectSettingsIconBoundingBox != null && rectSettingsIconBoundingBox.contains((int) ev.getX(), (int) ev.getY())) {
                openAppSettingsForResult(false);
                hideDiscoverSettingsCallOutIfVisible();
                WooApplication.logEventsOnMixPanel("change");
            }
            return true;
        }
    }


    /**
     * When the button is not invisible, the panel's top margin is set to y and its pointer's left
     * margin to x; otherwise the current layout positions are kept. In both cases the guide is
     * shown and its preference flag cleared.
     */
    protected void setUpBrowsingInvisiblyGuide(int x, int y,boolean isButtonInvisible) {
        if (!isButtonInvisible) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBrowsingInvisibly.getLayoutParams();
            params.topMargin = y;
            llBrowsingInvisibly.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivIconProinter.getLayoutParams();
            params2.leftMargin = x;
            ivIconProinter.setLayoutParams(params2);
        }
        llBrowsingInvisibly.setVisibility(View.VISIBLE);
        sharedPreferenceUtil.updateFlagToShowHideProfilePopUpOnDiscover(this, false);
    }

    /**
     * Any touch while the guide is visible schedules hiding it after 150 ms; the event is still
     * dispatched normally, so the touch reaches the views beneath, including the visibility-change
     * link.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hide the browsing-invisibly guide shortly after any touch
        if (llBrowsingInvisibly.getVisibility() == View.VISIBLE && !isActionDelayed) {
            // Set before posting so further touches during the delay post no extra runnables; the
            // runnable resets it.
            isActionDelayed = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llBrowsingInvisibly.setVisibility(View.GONE);
                    isActionDelayed = false;
                }
            }, 150);

        }

        return super.dispatchTouchEvent(ev);


    }

    /**
     * Tap on the visibility-change text inside the browsing-invisibly guide.
     */
    @OnClick(R.id.tvHideStatusChange)
    public void onClickProfileVisibilityChange() {
        Logs.d(TAG, "onClick Called...");
        openSettingsToToggleProfileVisibility();
    }
    /**
     * Starts settings with request code 125; result 208 triggers a discover refresh and 211
     * switches to the discover tab.
     */
    protected void openAppSettingsForResult(boolean openFromWooGlobe) {
        Intent activitySettingsIntent = new Intent(this, ActivitySettings.class);
        activitySettingsIntent.putExtra("intent_key_woo_globe_just_purchase", openFromWooGlobe);
        activitySettingsIntent.putExtra("intent_key_ds_from_menu_left_panel",true);
        startActivityForResult(activitySettingsIntent, 125);
    }
    /**
     * Back first dismisses the discover-settings call-out if it is fully shown; while it is
     * shrinking, or for the globe call-out, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (isDiscoverSettingsCallOutVisible && !isHidingDiscoverTrainingCallOutInProgress) {
            Logs.d(TAG, "--  DiscoverSettings callOut is visible, dismissing it on backPressed ---");
            hideDiscoverSettingsCallOutIfVisible();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests the user's profile from the server, passing null as the second argument, and starts
     * the tag search screen without waiting for it.
     */
    public void openTagSearchActivity() {
        MeController.getInstance(this).getMyProfileFromServer(this,null);
        startActivity(new Intent(mContext, TagSearchActivityNew.class));
    }

    /**
     * No-op here; subclasses may override it to react to tab indicator changes.
     */
    @Override
    public void onTabIndicatorChanged(EnumUtility.HomeTabs homeTabs, boolean status, int pos) {

    }


}
