/*
 * Draws the header of the payment screen: a title, a background picked by purchase type, an
 * optional back button, and a ViewPager carousel of testimonials with dot indicators that advances
 * on its own. getInstance puts the title, height and type into the arguments. onCreate reads them
 * back. onCreateView binds the views and sets the static mRes. onActivityCreated sets the static
 * mLayoutInflater and builds the carousel. Those two static fields are shared with the static
 * TestimonialPagerAdapter, so both must be set before any page is instantiated. Auto-advance is a
 * self-reposting Runnable on a Handler, guarded by isAutoScrollingEnabled; it starts on setup and
 * resume and stops on pause.
 */
package com.jalvovan.woo.fragment.purchase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.model.purchase.ItemTestimonial;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.List;

public class FragmentPurchaseHeaderForPaymentOptions extends Fragment implements View.OnClickListener {
    /**
     * Milliseconds between automatic page advances, which is 6 seconds.
     */
    private static final long BANNER_AUTO_SCROLL_DELAY = 6000;
    /**
     * Static, so every instance writes these when it builds its views; the adapter reads them
     * because, as a static nested class, it has no outer instance.
     */
    private static LayoutInflater mLayoutInflater;
    private static Resources mRes;
    private boolean isAutoScrollingEnabled;
    private boolean isCombo;
    private boolean isDropOff;

    @BindView(R.id.ivBackBtn)
    ImageView ivBackButton;

    private ActivityPurchase mActivityPurcahase;

    @BindView(R.id.llPageIndicator)
    LinearLayout mContainerCarouselIndicator;

    @BindView(R.id.view_divider)
    View mDividerView;

    private int mDrawableSelectedDot;
    private int mDrawableUnselectedDot;
    private ProductDto mProductDto;
    private String mPurchaseHeaderTitle;
    private int mPurchaseHeaderViewHeight;

    @BindView(R.id.llPurchaseOptionsLinearLayout)
    LinearLayout mPurchaseOptionsLinearLayout;
    private IAppConstant.PurchaseType mPurchaseType;
    private int mSizeSelectedDot;
    private int mSizeUnselectedDot;

    @BindView(R.id.rlPurchaseHeader)
    RelativeLayout rlPurchaseHeader;
    private PagerAdapter testimonialPagerAdater;

    @BindView(R.id.tvPurchaseTitleForPaymentOptions)
    TextView tvHeaderTitle;

    @BindView(R.id.vpPurchaseHeaderCarouselForPaymentOptions)
    ViewPager vpPurchaseHeaderCarouselForPaymentOptions;
    /**
     * -1 means no dot has been enlarged yet, so the first update has nothing to shrink.
     */
    private int mPreviousPageIndex = -1;
    private Handler mAutoScrollingHandler = new Handler();
    private int mCurrentPage = 0;
    /**
     * Advances one page and wraps from the last page to the first: with 3 pages the order is 0, 1,
     * 2, 0. It reposts itself, so it keeps running until removeCallbacks is called in
     * disableBannerAutoScrolling.
     */
    private Runnable mScrollingRunnable = new Runnable() {
        public void run() {
            if (mCurrentPage == testimonialPagerAdater.getCount() - 1) {
                mCurrentPage = 0;
            } else {
                mCurrentPage++;
            }
            vpPurchaseHeaderCarouselForPaymentOptions.setCurrentItem(mCurrentPage, true);
            mAutoScrollingHandler.postDelayed(mScrollingRunnable, BANNER_AUTO_SCROLL_DELAY);
        }
    };

    /**
     * Pages are built from a list of ItemTestimonial. Each page view is the key object itself,
     * which is why isViewFromObject compares by identity.
     */
    private static class TestimonialPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<ItemTestimonial> mListItemTestimonials;
        private String mPackageName;

        public TestimonialPagerAdapter(Context context, List<ItemTestimonial> list) {
            mListItemTestimonials = list;
            mPackageName = context.getPackageName();
            mContext = context;
        }

        public int getCount() {
            return mListItemTestimonials.size();
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Uses the static inflater set in onActivityCreated.
            View inflate = mLayoutInflater.inflate(R.layout.view_item_purchase_header_carousel_payment_options_only, viewGroup, false);
            TextView textView = inflate.findViewById(R.id.tvUserFeedBack);
            TextView textView2 = inflate.findViewById(R.id.tvUserNameLocation);
            RatingBar ratingBar = inflate.findViewById(R.id.rbUserRating);
            SimpleDraweeView simpleDraweeView = inflate.findViewById(R.id.ivUser);
            ItemTestimonial itemTestimonial = mListItemTestimonials.get(position);
            textView.setText(itemTestimonial.getFeedback());
            textView2.setText(itemTestimonial.getNameLoc());
            // The image string is resolved as a drawable name in the app package. getIdentifier
            // returns 0 when no drawable has that name.
            if (itemTestimonial.getImage() != null) {
                simpleDraweeView.setVisibility(View.VISIBLE);
                simpleDraweeView.setBackgroundResource(mRes.getIdentifier(itemTestimonial.getImage(), "drawable", mPackageName));
            }
            // The rating bar is shown only for a positive rating. Otherwise it keeps the
            // visibility set in the layout.
            if (itemTestimonial.getRating() > 0.0f) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(itemTestimonial.getRating());
            }
            viewGroup.addView(inflate);
            return inflate;
        }

        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // The cast requires the root of the item layout to be a LinearLayout.
            viewGroup.removeView((LinearLayout) obj);
        }
    }

    /**
     * purchaseType must be non-null. onCreate turns the stored string back with valueOf, so
     * getValue must return the constant's name or valueOf throws IllegalArgumentException.
     */
    public static FragmentPurchaseHeaderForPaymentOptions getInstance(String str, int i, IAppConstant.PurchaseType purchaseType) {
        FragmentPurchaseHeaderForPaymentOptions purchaseHeaderForPaymentOptions = new FragmentPurchaseHeaderForPaymentOptions();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_dialog_title", str);
        bundle.putInt("height_fragment_products", i);
        bundle.putString("intent_key_product_type", purchaseType.getValue());
        purchaseHeaderForPaymentOptions.setArguments(bundle);
        return purchaseHeaderForPaymentOptions;
    }

    /**
     * Fails fast when the fragment was created without arguments. For WOOPLUS and WOOVIP, the
     * passed height and title are replaced by 35% of the screen height and the payment label; for
     * example, a 2000 px screen gives a 700 px header.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mActivityPurcahase = (ActivityPurchase) getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPurchaseHeaderTitle = arguments.getString("intent_key_dialog_title");
            mPurchaseHeaderViewHeight = arguments.getInt("height_fragment_products");
            mPurchaseType = IAppConstant.PurchaseType.valueOf(arguments.getString("intent_key_product_type"));
            if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                mPurchaseHeaderViewHeight = (int) (((double) WooUtility.getScreenHeight(getContext())) * 0.35d);
                mPurchaseHeaderTitle = getString(R.string.label_payment);
                return;
            }
            return;
        }
        throw new IllegalStateException("FragmentPurchaseHeaderForPaymentOptions onCreate: Error in retrieval Product Data..");
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.view_purchase_header_carousel_payment_options_only, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // mRes has to be set here, before initializePageIndicator and the adapter read it.
        mRes = mActivityPurcahase.getResources();
        // The height from the arguments, or the one computed in onCreate, overrides the height
        // given in the layout.
        inflate.getLayoutParams().height = mPurchaseHeaderViewHeight;
        if (mPurchaseType == null) {
            mPurchaseType = IAppConstant.PurchaseType.WOOPLUS;
        }
        // Any type other than BOOST, CRUSH and WOOVIP falls through to the WOOPLUS background.
        switch (mPurchaseType) {
            case BOOST:
                rlPurchaseHeader.setBackground(mRes.getDrawable(R.drawable.payment_screen_boost_upper_rounded_header));
                break;
            case CRUSH:
                rlPurchaseHeader.setBackground(mRes.getDrawable(R.drawable.payment_screen_crush_upper_rounded_header));
                break;
            case WOOVIP:
                rlPurchaseHeader.setBackground(mRes.getDrawable(R.drawable.payment_screen_woovip_upper_rounded_header));
                break;
            default:
                rlPurchaseHeader.setBackground(mRes.getDrawable(R.drawable.payment_screen_wooplus_upper_rounded_header));
                break;
        }
        if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
            ivBackButton.setVisibility(View.VISIBLE);
            mDividerView.setVisibility(View.VISIBLE);
            ivBackButton.setOnClickListener(this);
            // The top padding adds the status bar height plus a small margin, so the back button
            // and title sit below the status bar.
            mPurchaseOptionsLinearLayout.setPadding(0, getStatusBarHeight() + getResources().getDimensionPixelOffset(R.dimen.margin_5), 0, getResources().getDimensionPixelOffset(R.dimen.margin_10));
        } else {
            mDividerView.setVisibility(View.GONE);
            ivBackButton.setVisibility(View.GONE);
            mPurchaseOptionsLinearLayout.setGravity(Gravity.CENTER);
            mPurchaseOptionsLinearLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_10), 0, 0);
        }
        return inflate;
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that resource id cannot
     * be found.
     */
    public int getStatusBarHeight() {
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Must run before updateHeaderViewWithData, because setting the adapter makes the
        // ViewPager instantiate pages with this inflater.
        mLayoutInflater = LayoutInflater.from(mActivityPurcahase);
        updateHeaderViewWithData();
    }

    /**
     * Each purchase type reads its own JSON testimonials file, with WOOPLUS as the default. A null
     * parse result becomes an empty list, so the callers can rely on size() and getCount().
     */
    private List<ItemTestimonial> getTestimonials() {
        List parsedListObject;
        switch (mPurchaseType) {
            case BOOST:
                parsedListObject = WooUtility.getParsedListObject(WooApplication.getAppContext(), "boostTestimonials.json", ItemTestimonial.class);
                break;
            case CRUSH:
                parsedListObject = WooUtility.getParsedListObject(WooApplication.getAppContext(), "crushTestimonials.json", ItemTestimonial.class);
                break;
            case WOOVIP:
                parsedListObject = WooUtility.getParsedListObject(WooApplication.getAppContext(), "wooVIPTestimonials.json", ItemTestimonial.class);
                break;
            default:
                parsedListObject = WooUtility.getParsedListObject(WooApplication.getAppContext(), "wooPlusTestimonials.json", ItemTestimonial.class);
                break;
        }
        if (parsedListObject == null) {
            return new ArrayList(1);
        }
        return parsedListObject;
    }

    private void updateHeaderViewWithData() {
        List<ItemTestimonial> testimonials = getTestimonials();
        int count = testimonials.size();
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(mPurchaseHeaderTitle);
        // The dots are built before the adapter is set, with page 0 selected, because mCurrentPage
        // starts at 0.
        initializePageIndicator(count, mCurrentPage);
        testimonialPagerAdater = new TestimonialPagerAdapter(mActivityPurcahase, testimonials);
        // Keeps up to three pages on each side of the current one alive, so swipes do not
        // re-inflate them.
        vpPurchaseHeaderCarouselForPaymentOptions.setOffscreenPageLimit(3);
        WooUtility.updatePagerDefaultScroller(vpPurchaseHeaderCarouselForPaymentOptions);
        vpPurchaseHeaderCarouselForPaymentOptions.setAdapter(testimonialPagerAdater);
        // onPageSelected fires for manual swipes and for auto-advance alike. Stopping and
        // restarting the timer there makes the next automatic move come a full delay after any
        // page change, and keeps mCurrentPage in step with what the user sees.
        vpPurchaseHeaderCarouselForPaymentOptions.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
                disableBannerAutoScrolling();
                mCurrentPage = i;
                enableBannerAutoScrolling();
                updatePageIndicator(i);
            }

            public void onPageScrollStateChanged(int i) {

            }
        });
        // With fewer than two testimonials this does nothing, so the carousel stays still.
        enableBannerAutoScrolling();
        if (vpPurchaseHeaderCarouselForPaymentOptions != null) {
            vpPurchaseHeaderCarouselForPaymentOptions.setCurrentItem(mCurrentPage, false);
        }
    }

    /**
     * Appends totalPages dots, all unselected, to the indicator row, then enlarges the dot at
     * defaultPageIndex. With zero pages no dot is added and nothing is selected.
     */
    private void initializePageIndicator(int totalPages, int defaultPageIndex) {
        mDrawableSelectedDot = R.drawable.oval_dark_red_solid;
        mDrawableUnselectedDot = R.drawable.oval_white_solid;
        mSizeSelectedDot = mRes.getDimensionPixelOffset(R.dimen.page_indicator_size_selected);
        mSizeUnselectedDot = mRes.getDimensionPixelOffset(R.dimen.page_indicator_size_unselected);
        for (int i = 0; i < totalPages; i++) {
            View view = new View(mActivityPurcahase);
            LayoutParams layoutParams = new LayoutParams(mSizeUnselectedDot, mSizeUnselectedDot);
            layoutParams.setMargins(0, 0, mRes.getDimensionPixelOffset(R.dimen.page_indicator_margin_right), 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(mDrawableUnselectedDot);
            mContainerCarouselIndicator.addView(view);
        }
        if (totalPages > 0) {
            updatePageIndicator(defaultPageIndex);
        }
    }

    /**
     * index is the page being selected. Its dot grows while the last selected dot shrinks
     * back. Repeating the current index does nothing, and an index with no dot is skipped.
     */
    private void updatePageIndicator(int index) {
        if (mPreviousPageIndex == index) {
            return;
        }
        ViewGroup.LayoutParams layoutParams;
        View childAt;
        if (!(mContainerCarouselIndicator == null || mContainerCarouselIndicator.getChildAt(index) == null)) {
            childAt = mContainerCarouselIndicator.getChildAt(index);
            layoutParams = childAt.getLayoutParams();
            layoutParams.width = mSizeSelectedDot;
            layoutParams.height = mSizeSelectedDot;
            childAt.setLayoutParams(layoutParams);
            childAt.setBackgroundResource(mDrawableSelectedDot);
        }
        // Shrinks the dot that was selected before. This is skipped on the first call, when the
        // previous index is still -1.
        if (!(mPreviousPageIndex == -1 || mContainerCarouselIndicator == null || mContainerCarouselIndicator.getChildAt(mPreviousPageIndex) == null)) {
            childAt = mContainerCarouselIndicator.getChildAt(mPreviousPageIndex);
            layoutParams = childAt.getLayoutParams();
            layoutParams.width = mSizeUnselectedDot;
            layoutParams.height = mSizeUnselectedDot;
            childAt.setLayoutParams(layoutParams);
            childAt.setBackgroundResource(mDrawableUnselectedDot);
        }
        mPreviousPageIndex = index;
    }

    private void enableBannerAutoScrolling() {
        // The flag keeps the runnable from being posted twice. Fewer than 2 testimonials leave
        // auto-scroll off.
        if (testimonialPagerAdater.getCount() >= 2 && !isAutoScrollingEnabled) {
            isAutoScrollingEnabled = true;
            mAutoScrollingHandler.postDelayed(mScrollingRunnable, BANNER_AUTO_SCROLL_DELAY);
        }
    }

    /**
     * Removing callbacks cancels a pending advance, so the carousel stops at once instead of after
     * one more move.
     */
    private void disableBannerAutoScrolling() {
        if (isAutoScrollingEnabled) {
            isAutoScrollingEnabled = false;
            mAutoScrollingHandler.removeCallbacks(mScrollingRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableBannerAutoScrolling();
    }

    @Override
    public void onPause() {
        // Stops the timer before the fragment leaves the foreground, so the runnable does not keep
        // moving a hidden pager.
        disableBannerAutoScrolling();
        super.onPause();
    }

    /**
     * Only the back button registers this listener, and only for WOOPLUS and WOOVIP. The press is
     * handed to the activity's back handling.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ivBackBtn && mActivityPurcahase != null) {
            mActivityPurcahase.onBackPressed();
        }
    }
}
