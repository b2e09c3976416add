/*
 * Shows a swipeable, full-screen tutorial whose pages come from one of two fixed lists, chosen by
 * the "isFromOnBoarding" intent extra and extended with one extra page when the stored auth type
 * is a Facebook login. onCreate reads the flag, builds the page list, sends the first page's
 * analytics event, then sets up the pager. From then on onPageSelected is the only writer of the
 * current position; it updates the buttons, the circle indicators and the analytics, and
 * onActionButtonClick reads that position to page back or forward or to finish.
 */
package com.jalvovan.woo.activity.tutorial;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.TutorialPagerAdapter;
import com.jalvovan.woo.model.TutorialData;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.ArrayList;

public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Ordered page list, built in setTutorialData before the adapter or any analytics call reads
     * it; its last index decides when the buttons switch to their final-page state.
     */
    public ArrayList<TutorialData> mTutorials;

    public TutorialPagerAdapter mTutorialViewPagerAdapter;

    @BindView(R.id.tutorialViewPager)
    ViewPager mTutorialViewPager;

    @BindView(R.id.circleIndicatorLayout)
    LinearLayout mCircleIndicatorLayout;

    @BindView(R.id.viewBottomGradient)
    View mViewBottomGradient;

    @BindView(R.id.imvBack)
    ImageView mBackImageView;

    @BindView(R.id.imvNext)
    ImageView mNextImageView;

    @BindView(R.id.tvSkip)
    TextView mSkipTextView;

    @BindView(R.id.tvGetStarted)
    TextView mGetStartedTextView;

    /**
     * Index of the page last reported by onPageSelected, starting at 0; the click handler steps
     * back or forward from it, or finishes on the last index.
     */
    private int mCurrentPosition;
    /**
     * Read once from the intent (default false); it picks the page list, the button scheme and the
     * analytics event prefix.
     */
    private boolean isFromOnBoarding;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tutorial);
        // Must run before setTutorialData, which branches on the flag read here.
        extractDataFromIntent();
        // Views must be bound before setTutorialsInAdapter, which uses the pager, buttons and
        // indicator layout.
        ButterKnife.bind(this);
        setTutorialData();
        // The first page is reported by hand because the page-change listener is only attached
        // later, in setTutorialsInAdapter.
        sendTutorialEvents(0);
        if (isFromOnBoarding) {
            // Uses the top header because the first onboarding page has desc1 set to 0, so it has
            // no description string.
            WooApplication.logEventsOnMixPanel("OnBoarding_Tutorial" + "_" + getString(mTutorials.get(0).getTopHeaderResid()));
        }
        setTutorialsInAdapter();
    }

    private void extractDataFromIntent() {
        isFromOnBoarding = getIntent().getBooleanExtra("isFromOnBoarding", false);
    }

    private void setTutorialData() {
        // Read once; the null check below keeps a missing auth type from throwing, and the
        // comparison ignores case.
        String authType = SharedPreferenceUtil.getInstance().getAuthType(this);
        if (isFromOnBoarding) {
            // The first onboarding page is the only one with a top header and a desc1 of 0; the
            // onboarding list ends up with 3 pages, or 4 with the Facebook page.
            TutorialData tutorialData = new TutorialData();
            tutorialData.setDesc2ResId(R.string.tutorial0_desc1);
            tutorialData.setDesc1ResId(0);
            tutorialData.setGifResId(R.drawable.onboarding8_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(false);
            tutorialData.setTopHeaderResid(R.string.tutorial0_header_top);
            mTutorials = new ArrayList();
            mTutorials.add(tutorialData);

            tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial1_onboarding_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial1_desc2);
            tutorialData.setGifResId(R.drawable.onboarding1_small_static);
            tutorialData.setImageResId(R.drawable.onboarding1_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(false);
            mTutorials.add(tutorialData);

            // The Facebook-only page goes third, before the closing page, in both lists.
            if (authType != null && authType.equalsIgnoreCase("FACEBOOK_LOGIN")) {
                tutorialData = new TutorialData();
                tutorialData.setDesc1ResId(R.string.tutorial6_onboarding_desc1);
                tutorialData.setDesc2ResId(R.string.tutorial6_desc2);
                tutorialData.setGifResId(R.drawable.onboarding6_small_static);
                tutorialData.setImageResId(R.drawable.onboarding6_static);
                tutorialData.setHeaderTextResId(R.string.tutorial1_header);
                tutorialData.setNeedToShowCross(false);
                mTutorials.add(tutorialData);
            }

            tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial_onboarding_7_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial7_desc2);
            tutorialData.setGifResId(R.drawable.onboarding7_small_no_text);
            tutorialData.setImageResId(R.drawable.onboarding7_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(false);
            tutorialData.setGif(true);
            mTutorials.add(tutorialData);
        } else {
            TutorialData tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial1_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial1_desc2);
            tutorialData.setGifResId(R.drawable.onboarding1_small_static);
            tutorialData.setImageResId(R.drawable.onboarding1_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(true);
            mTutorials = new ArrayList();
            mTutorials.add(tutorialData);
            tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial3_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial3_desc2);
            tutorialData.setGifResId(R.drawable.onboarding3_small_static);
            tutorialData.setImageResId(R.drawable.onboarding3_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(true);
            mTutorials.add(tutorialData);
            tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial4_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial4_desc2);
            tutorialData.setGifResId(R.drawable.onboarding4_small_static);
            tutorialData.setImageResId(R.drawable.onboarding4_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(true);
            mTutorials.add(tutorialData);
            tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial5_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial5_desc2);
            tutorialData.setGifResId(R.drawable.onboarding5_small_static);
            tutorialData.setImageResId(R.drawable.onboarding5_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(true);
            mTutorials.add(tutorialData);

            if (authType != null && authType.equalsIgnoreCase("FACEBOOK_LOGIN")) {
                tutorialData = new TutorialData();
                tutorialData.setDesc1ResId(R.string.tutorial6_desc1);
                tutorialData.setDesc2ResId(R.string.tutorial6_desc2);
                tutorialData.setGifResId(R.drawable.onboarding6_small_static);
                tutorialData.setImageResId(R.drawable.onboarding6_static);
                tutorialData.setHeaderTextResId(R.string.tutorial1_header);
                tutorialData.setNeedToShowCross(true);
                mTutorials.add(tutorialData);
            }

            tutorialData = new TutorialData();
            tutorialData.setDesc1ResId(R.string.tutorial7_desc1);
            tutorialData.setDesc2ResId(R.string.tutorial7_desc2);
            tutorialData.setGifResId(R.drawable.onboarding7_small_no_text);
            tutorialData.setImageResId(R.drawable.onboarding7_static);
            tutorialData.setHeaderTextResId(R.string.tutorial1_header);
            tutorialData.setNeedToShowCross(true);
            tutorialData.setGif(true);
            mTutorials.add(tutorialData);
        }
    }

    private void setTutorialsInAdapter() {
        mTutorialViewPagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        mTutorialViewPagerAdapter.setmTutorials(mTutorials);
        mTutorialViewPager.setAdapter(mTutorialViewPagerAdapter);
        mTutorialViewPager.setOffscreenPageLimit(0);

        //ATTACH CHANGE LISTENER TO KNOW ABOUT CURRENT PAGE
        mTutorialViewPager.addOnPageChangeListener(this);

        // Sets the same button state that onPageSelected gives position 0, since no selection
        // callback arrives for the first page: back hidden and, during onboarding, skip shown with
        // the "see how" text.
        mCurrentPosition = 0;
        mBackImageView.setVisibility(View.GONE);
        if (isFromOnBoarding) {
            mSkipTextView.setVisibility(View.VISIBLE);
            mGetStartedTextView.setVisibility(View.VISIBLE);
            mGetStartedTextView.setText(getText(R.string.discover_tutorial_see_how));
        }
        setCircleIndicators(mTutorials.size(), 0);
    }

    //METHOD ADDED CIRCLE INDICATOR
    private void setCircleIndicators(int noOfIndicators, int currentIndicatorPosition) {
        // Clears and rebuilds every dot on each call; for example, 4 pages with position 2 gives
        // dots 0, 1 and 3 small and dot 2 large.
        mCircleIndicatorLayout.removeAllViews();
        for (int i = 0; i < noOfIndicators; i++) {
            View view = new View(this);
            if (i == currentIndicatorPosition) {
                addedSelectedImageCircleIndicator(view);
            } else {
                addedUnSelectedImageIndicator(view);
            }
            mCircleIndicatorLayout.addView(view);
            mCircleIndicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    //METHOD FOR ADDED UNSELECTED CIRCLE IMAGE FOR INDICATOR
    private void addedUnSelectedImageIndicator(View view) {
        // getDimension returns pixels as a float; the int cast truncates. Unselected dots are
        // margin_8 square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_8), (int) getResources().getDimension(R.dimen.margin_8));
        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_10), (int) getResources().getDimension(R.dimen.margin_10));
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.oval);
    }

    //METHOD FOR ADDED SELECTED CIRCLE IMAGE FOR INDICATOR
    private void addedSelectedImageCircleIndicator(View view) {
        // Selected dots use the larger margin_11 size and the solid oval, with the same right and
        // bottom spacing as unselected dots.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_11), (int) getResources().getDimension(R.dimen.margin_11));
        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_10), (int) getResources().getDimension(R.dimen.margin_10));
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.ovalsolid);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        sendTutorialEvents(position);
        // Onboarding never shows the back arrow; moving forward is done with the text button.
        if (isFromOnBoarding) {
            mBackImageView.setVisibility(View.GONE);
            mSkipTextView.setVisibility(View.VISIBLE);
            mGetStartedTextView.setVisibility(View.VISIBLE);
            if (position == 0) {
                mGetStartedTextView.setText(R.string.discover_tutorial_see_how);
            } else {
                // With 4 onboarding pages, position 3 hides skip and shows "get started";
                // positions 1 and 2 show "next".
                if (position == mTutorials.size() - 1) {
                    mSkipTextView.setVisibility(View.GONE);
                    mGetStartedTextView.setText(R.string.discover_tutorial_get_started);
                } else {
                    mGetStartedTextView.setText(R.string.next_text);
                }
            }
        } else {
            // Outside onboarding, only the arrows are shown: next is hidden on the last page and
            // back on the first.
            mSkipTextView.setVisibility(View.GONE);
            mGetStartedTextView.setVisibility(View.GONE);
            if (position == mTutorials.size() - 1)
                mNextImageView.setVisibility(View.GONE);
            else
                mNextImageView.setVisibility(View.VISIBLE);

            if (position == 0) {
                mBackImageView.setVisibility(View.GONE);
            } else {
                mBackImageView.setVisibility(View.VISIBLE);
            }
        }

        // Indicators are redrawn from the new position on each page change.
        setCircleIndicators(mTutorials.size(), position);

    }

    /**
     * Builds the event name from a flow prefix plus the page's string; the position must be a
     * valid index into mTutorials.
     */
    private void sendTutorialEvents(int position) {
        String eventName;
        if (isFromOnBoarding) {
            eventName = "OnBoarding_Tutorial" + "_";
        } else {
            eventName = "Woo_Secret_Left_Panel_Tutorial" + "_";
        }
        if (position == 0) {
            // At position 0 of onboarding, desc1 is 0, and getString with id 0 would throw
            // Resources.NotFoundException, so the top header is used instead.
            if (isFromOnBoarding)
                WooApplication.sendFirebaseEvent(eventName + getString(mTutorials.get(position).getTopHeaderResid()));
            else
                WooApplication.sendFirebaseEvent(eventName + getString(mTutorials.get(position).getDesc1ResId()));
        } else {
            WooApplication.sendFirebaseEvent(eventName + getString(mTutorials.get(position).getDesc1ResId()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.imvBack, R.id.imvNext, R.id.tvSkip, R.id.tvGetStarted})
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.imvBack:
                // Back is only visible outside onboarding and when the position is above 0, so the
                // index passed here is at least 0.
                mTutorialViewPager.setCurrentItem(mCurrentPosition - 1, true);
                break;

            case R.id.tvGetStarted:
            case R.id.imvNext:
                // Get-started and next share this path; on the last index, for example 3 of 4
                // pages, they close the screen instead of paging.
                if (mCurrentPosition == mTutorials.size() - 1) {
                    // finish only schedules the close, so the logging after it still runs.
                    finish();
                    if (isFromOnBoarding) {
                        WooApplication.logEventsOnMixPanel("OnBoarding_Tutorial" + "_" + getString(mTutorials.get(mCurrentPosition).getDesc1ResId()) + "_GetStarted");
                    }
                    return;
                }
                if (isFromOnBoarding) {
                    // Same position-0 rule as in sendTutorialEvents: page 0 is named by its top
                    // header because its desc1 is 0.
                    WooApplication.logEventsOnMixPanel("OnBoarding_Tutorial" + "_" + getString((mCurrentPosition == 0) ? mTutorials.get(mCurrentPosition).getTopHeaderResid() : mTutorials.get(mCurrentPosition).getDesc1ResId()) + "_Next");
                }
                // The listener's onPageSelected then updates mCurrentPosition and the button
                // state.
                mTutorialViewPager.setCurrentItem(mCurrentPosition + 1, true);
                break;

            case R.id.tvSkip:
                if (isFromOnBoarding) {
                    WooApplication.logEventsOnMixPanel("OnBoarding_Tutorial" + "_" + getString((mCurrentPosition == 0) ? mTutorials.get(mCurrentPosition).getTopHeaderResid() : mTutorials.get(mCurrentPosition).getDesc1ResId()) + "_Skip");
                }
                // Skip closes the tutorial from any page; it is only visible during onboarding, on
                // every page but the last.
                finish();
                break;
        }
    }
}
