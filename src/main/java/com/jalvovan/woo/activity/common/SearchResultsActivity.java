/*
 * Hosts a single search-results page that reuses the discover card deck, filtered by a tag passed
 * in the launching intent. onCreate runs a fixed order: intent values are read first because they
 * are copied into the new DiscoverFragment, views are looked up next, and only then are the
 * toolbar and the one-page pager set up, since both need the looked-up views. Results from screens
 * started by the deck or by this activity come back through onActivityResult, which turns them
 * into swipes, profile updates, snackbars or chained purchase screens. The crush bottom sheet
 * feeds the same handler through onSendCrushButtonClick.
 */
package com.jalvovan.woo.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.customview.CustomHomeViewPager;
import com.jalvovan.woo.fragment.DiscoverFragment;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class SearchResultsActivity extends BaseActivity implements SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    public static final String TAG = SearchResultsActivity.class.getSimpleName();
    private CoordinatorLayout mCoordinatorLayout;
    Toolbar mToolBar;
    /**
     * Tag values from the launching intent, copied into the fragment in initializeVariables; a
     * missing tagId reads as 0 and missing strings as null.
     */
    public long mTagId;
    public String mTagName;
    public String mTagType;
    private String mTagWooId;
    private String mTagWooIds;
    private String mCrushMessage;
    /**
     * Set together with mCrushMessage when the crush sheet returns result 231 and the buy screen
     * is opened; -1 when the result carries no index.
     */
    private int mCrushMessageTemplateIndex = -1;
    /**
     * The only page the pager shows; also the target of every swipe and update made in
     * onActivityResult.
     */
    public DiscoverFragment mDiscoverFragment;
    private Context mContext;
    private CustomHomeViewPager mCustomHomeViewPager;
    private HomeViewPagerAdapter mPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Logs.d(TAG, "On Create ");

        extractDataFromIntent();
        // Must run after extractDataFromIntent, or the fragment would get the default tag values,
        // and before setUpToolBar, which needs mToolBar found here.
        initializeVariables();
        setUpToolBar();
        setUpTabViewPagerLayout();
    }

    void extractDataFromIntent() {
        mTagId = getIntent().getLongExtra("tagId", 0);
        mTagName = getIntent().getStringExtra("tagName");
        mTagType = getIntent().getStringExtra("tagType");
        mTagWooId = getIntent().getStringExtra("wooId");
        mTagWooIds = getIntent().getStringExtra("tagWooIds");

        // Only the exact, case-sensitive type TAG_SEARCH logs this event; the right-swipe event
        // below compares ignoring case.
        if ("TAG_SEARCH".equals(mTagType)) {
            WooApplication.logUXCamEvent("TagSearch");
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setNavigationIcon(R.drawable.ic_match_close_black);

    }

    private void initializeVariables() {
        mContext = this;

        // The fragment is built and handed its tag values before the pager adapter exists, so
        // getItem can return this same instance.
        mDiscoverFragment = DiscoverFragment.newInstance(true);
        mDiscoverFragment.setmTagId(mTagId);
        mDiscoverFragment.setmTagName(mTagName);
        mDiscoverFragment.setmTagType(mTagType);
        mDiscoverFragment.setTagWooId(mTagWooId);
        mDiscoverFragment.setmTagWooIds(mTagWooIds);
        new DiscoverManager(this).setHasTagSearched(true);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mToolBar = (Toolbar) findViewById(R.id.searchToolBar);
        mCustomHomeViewPager = (CustomHomeViewPager) findViewById(R.id.customHomeViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpTabViewPagerLayout() {
        // Paging is turned off; with one page the listener below only logs.
        mCustomHomeViewPager.setScrollEnabled(false);
        mPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mCustomHomeViewPager.setAdapter(mPagerAdapter);
        Logs.i(TAG, "onPage Selected");
        // Stays null when the version check fails; the status-bar call below sits under the same
        // check, so it only runs when window was set.
        Window window = null;
        if (WooUtility.isVersionMoreThanKitkat()) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // A null tag name shows as an empty title rather than being passed on as null.
        mToolBar.setTitle(mTagName != null ? mTagName : "");
        mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.discover_tab_selected_color));
        if (WooUtility.isVersionMoreThanKitkat()) {
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.discover_status_bar_with_shadow));


        }
        mCustomHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logs.i(TAG, "onPage Scrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Logs.i(TAG, "onPage Selected");

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logs.i(TAG, "onPage Scroll State Changed");
            }
        });
    }

    @Override
    public void showSnackBar(String message) {
        showShortLengthSnackBar(mCoordinatorLayout, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request codes 111 and 113 share handling; each result code below maps to one action
            // on the top card of the deck.
            case 111:
            case 113:
                switch (resultCode) {
                    case 110:
                        // Result 110 swipes right with no label (the third argument is false and
                        // the label null), after the animation state is set to true.
                        if (mDiscoverFragment != null && mDiscoverFragment.mSwipeDeck != null) {
                            mDiscoverFragment.cardAnimationState(true);
                            mDiscoverFragment.mSwipeDeck.swipeTopCardRight(mDiscoverFragment, 400,
                                    false, null, false);
                        }
                        break;

                    // Like case 110, this case and 102 also skip the swipe when the deck is not
                    // yet set.
                    case 103:
                        if (mDiscoverFragment != null && mDiscoverFragment.mSwipeDeck != null) {
                            mDiscoverFragment.cardAnimationState(true);
                            mDiscoverFragment.mSwipeDeck.swipeTopCardLeft(mDiscoverFragment, 400,
                                    true, getResources().getString(R.string.label_skip), true);
                        }

                        break;

                    case 102:
                        if (mDiscoverFragment != null && mDiscoverFragment.mSwipeDeck != null) {
                            mDiscoverFragment.cardAnimationState(true);
                            mDiscoverFragment.mSwipeDeck.swipeTopCardRight(mDiscoverFragment, 400,
                                    true, getResources().getString(R.string.label_like), true);
                            if (mTagType != null && mTagType.equalsIgnoreCase("TAG_SEARCH")) {
                                WooApplication.logEventsOnMixPanel("swipe_right_tagprofile");
                            }
                        }

                        break;

                    case 107: {
                        // Assumes data is present for this result; a profile in the quesAnsUpdated
                        // extra replaces the shown one, and a missing extra does nothing.
                        DiscoverUserInfoDto responseDiscoverUserInfoDto = data.getParcelableExtra("quesAnsUpdated");
                        if (responseDiscoverUserInfoDto != null && mDiscoverFragment != null) {
                            mDiscoverFragment.updateUserProfile(responseDiscoverUserInfoDto);
                        }
                    }
                    break;

                    case 105:
                        // Marks the current profile as liked before swiping it right with the
                        // crush-sent label; this branch checks only the fragment, not the deck.
                        if (mDiscoverFragment != null) {
                            mDiscoverFragment.setLikeStatusOnCurrentProfile();
                            mDiscoverFragment.cardAnimationState(true);
                            mDiscoverFragment.mSwipeDeck.swipeTopCardRight(mDiscoverFragment, 400,
                                    true, getResources().getString(R.string.crush_sent), true);
                        }

                        break;

                    case 106:
                        // The snackbar and the left swipe run 700 ms after the result arrives, on
                        // a Handler tied to the thread creating it; result 104 below does the same
                        // after 400 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar(getResources().getString(R.string.report_user_snackbar));
                                if (mDiscoverFragment != null) {
                                    mDiscoverFragment.cardAnimationState(true);
                                    mDiscoverFragment.mSwipeDeck.swipeTopCardLeft(mDiscoverFragment, 400,
                                            true, getResources().getString(R.string.label_skip), false);
                                }

                            }
                        }, 700);
                        break;

                    case 104:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar(getResources().getString(R.string.report_user_snackbar));
                                if (mDiscoverFragment != null) {
                                    mDiscoverFragment.cardAnimationState(true);
                                    mDiscoverFragment.mSwipeDeck.swipeTopCardLeft(mDiscoverFragment, 400,
                                            true, getResources().getString(R.string.label_skip), false);
                                }
                            }
                        }, 400);
                        break;

                    case 201:
                        // Result 201 closes this screen without touching the deck.
                        finish();
                        break;

                }
                break;
            case 116:
                switch (resultCode) {
                    case 105: {
                        // The crush message from the sheet is sent through the fragment; a null
                        // message sends nothing.
                        String strCrushMessage = data.getStringExtra("crushMessage");
                        if (strCrushMessage != null) {
                            mDiscoverFragment.sendCrush(strCrushMessage);
                        }
                    }
                    break;
                    case 231:
                        // The chosen message and template index are kept in fields, then the
                        // buy-crush screen opens under request 115, so its outcome lands in the
                        // branch below.
                        mCrushMessage = data.getStringExtra("crushMessage");
                        mCrushMessageTemplateIndex = data.getIntExtra("intent_data_crush_template_selected_index", -1);
                        startActivityForResult(DashBoardUtils.getInstance(SearchResultsActivity.this).getBuyCrushActivityIntent(SearchResultsActivity.this,
                                "BRAND_CARD"), 115);
                        break;

                    case 206:
                        showSnackBar(getString(R.string.no_internet_snackbar_text));
                        break;
                }
                break;

            case 115:
                switch (resultCode) {
                    // Results 232, 244 and 233 each open another purchase screen again under
                    // request 115, so a user can hop between offers and every final outcome still
                    // returns here.
                    case 232:
                        startActivityForResult(DashBoardUtils.getInstance(SearchResultsActivity.this)
                                .getBuyOnlyCrushActivityIntent(SearchResultsActivity.this, "BRAND_CARD"), 115);
                        break;

                    case 244:
                        startActivityForResult(DashBoardUtils.getInstance(SearchResultsActivity.this)
                                .getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);

                        break;

                    case 233:
                        startActivityForResult(DashBoardUtils.getInstance(SearchResultsActivity.this)
                                .getBuyOnlyBoostActivityIntent(SearchResultsActivity.this, "BRAND_CARD"), 115);
                        break;

                    case RESULT_OK:
                        // A successful transaction reopens the send-crush view; any other status
                        // read from the result shows the pending-purchase dialog instead.
                        if (PurchaseUtils.TransactionStatus.detachFrom(data) == PurchaseUtils.TransactionStatus.SUCCESS) {
                            if (mDiscoverFragment != null) {
                                mDiscoverFragment.showSendCrushView();
                            }
                        } else {
                            showPurchasePendingDialog();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onSendCrushButtonClick(Intent data, int resultCode) {
        // Routes the sheet's result through the request 116 branch, so a crush from the sheet and
        // one from a started screen are handled the same way.
        onActivityResult(116, resultCode, data);
    }

    /**
     * Serves one page; every position returns the same fragment instance built in
     * initializeVariables.
     */
    class HomeViewPagerAdapter extends FragmentPagerAdapter {

        public HomeViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mDiscoverFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

    }
}
