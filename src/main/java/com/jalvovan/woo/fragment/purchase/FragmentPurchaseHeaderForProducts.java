/*
 * Renders the header of a purchase screen: a title, a background, an optional circle image and a
 * swipeable carousel with dot indicators that advances by itself. The getInstance factories pack
 * the product and flags into the fragment arguments, and onCreate unpacks them. onCreateView
 * inflates the header and sizes it through PurchaseController. onActivityCreated stores the shared
 * static inflater and the resources, then builds the view in updateHeaderViewWithData, which must
 * run after both are set. The page listener, the auto-scroll runnable and the dot indicator all
 * share mCurrentPage and mPreviousPageIndex.
 */
package com.jalvovan.woo.fragment.purchase;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.model.me.productsapi.CarousalDto;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.List;

/**
 * Must be hosted by ActivityPurchase, because onCreate casts getActivity() to it and a different
 * host would throw ClassCastException.
 */
public class FragmentPurchaseHeaderForProducts extends Fragment {

    private static final String TAG = FragmentPurchaseHeaderForProducts.class.getSimpleName();
    /**
     * Parsed from the argument string with valueOf; it picks the fallback background drawable and
     * how the circle and carousel icons are sized.
     */
    private IAppConstant.PurchaseType mPurchaseType;
    /**
     * Compared case-insensitively with each carousel's screen type to choose the starting page; it
     * is "" when the argument is absent.
     */
    private String mScreenSourceTpe;

    @BindView(R.id.ivBackGround)
    SimpleDraweeView ivBackGround;
    @BindView(R.id.tvPurchaseTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.vpHeaderCarousel)
    ViewPager vpHeaderCarousel;
    @BindView(R.id.containerPageIndicator)
    LinearLayout mContainerCarouselIndicator;

    /**
     * Drawable ids and pixel sizes for the dots, set once in initializePageIndicator and read on
     * every updatePageIndicator call.
     */
    private int mDrawableSelectedDot;
    private int mDrawableUnselectedDot;
    private int mSizeSelectedDot;
    private int mSizeUnselectedDot;
    /**
     * Holds one of the three adapters below, assigned in updateHeaderViewWithData before
     * auto-scrolling reads its getCount().
     */
    private PagerAdapter pagerAdapter;

    /**
     * Host activity cast once in onCreate; besides layout sizing and image loading, its ivBackBtn
     * is shown or hidden here.
     */
    private ActivityPurchase mActivityPurcahase;
    //==========================================Resources Object===================================================//
    Resources mRes;

    //==========================================Values Regarding Fragment Argument===================================================//
    private ProductDto mProductDto;
    //==========================================Layout Renderers===================================================//
    private static LayoutInflater mLayoutInflater;
  /**
   * Screen type that, together with the crush combo flag, switches a hybrid carousel page to the
   * alternate combo layout.
   */
  private static final String CRUSH_WOOPLUS_COMBO ="CRUSH_WOOPLUS_COMBO";
    /**
     * Read from the arguments; isDropOff and isCombo feed the same compact-header condition used
     * for the header height and the circle size.
     */
    private boolean isDropOff;
    private boolean isCombo;
    /**
     * Pixel height from PurchaseController, forced onto the inflated root in onCreateView.
     */
    private int purchaseHeaderHeight;
    /**
     * False when the five-argument getInstance was used, since getBoolean returns false for a
     * missing key.
     */
    private boolean isFromCrushWooPlusComboPack;


    //==========================================Values Regarding Carousel Indicator Selection===================================================//
    private int mCurrentPage = 0;
    /**
     * Index of the dot drawn as selected; -1 means none yet, so the first update only enlarges a
     * dot and restores none.
     */
    private int mPreviousPageIndex = -1;

    //==========================================Auto Scrolling Carousel===================================================//
    private Handler mAutoScrollingHandler = new Handler();
    /**
     * Milliseconds between automatic page advances.
     */
    private static final long BANNER_AUTO_SCROLL_DELAY = 4000;
    /**
     * Keeps enableBannerAutoScrolling from posting a second runnable while one is already
     * scheduled.
     */
    private boolean isAutoScrollingEnabled;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; the
     * data arrives through arguments instead.
     */
    public FragmentPurchaseHeaderForProducts() {//Empty Default Public Constructor
    }

    /**
     * Builds the fragment without the crush combo flag, which then reads as false in onCreate.
     */
    public static FragmentPurchaseHeaderForProducts getInstance(String mScreenSourceTpe, IAppConstant.PurchaseType purchaseType, ProductDto productDto, boolean isCombo, boolean isDropOff) {
        FragmentPurchaseHeaderForProducts fragmentPurchaseHeaderForProducts = new FragmentPurchaseHeaderForProducts();
        Bundle arguments = new Bundle();
        arguments.putString("source_screen_for_purchase_type", mScreenSourceTpe);
        arguments.putString("intent_key_product_type", purchaseType.getValue());
        arguments.putParcelable("intent_key_product_response", productDto);
        arguments.putBoolean("intent_key_product_is_drop_off", isDropOff);
        arguments.putBoolean("isComboPlan", isCombo);
        fragmentPurchaseHeaderForProducts.setArguments(arguments);
        return fragmentPurchaseHeaderForProducts;
    }

    /**
     * Same as the five-argument factory, but also stores whether the screen was opened from the
     * crush and WooPlus combo pack.
     */
    public static FragmentPurchaseHeaderForProducts getInstance(String mScreenSourceTpe, IAppConstant.PurchaseType purchaseType, ProductDto productDto, boolean isCombo, boolean isDropOff,boolean isFromCrushWooPlusPackPlan) {
        FragmentPurchaseHeaderForProducts fragmentPurchaseHeaderForProducts = new FragmentPurchaseHeaderForProducts();
        Bundle arguments = new Bundle();
        arguments.putString("source_screen_for_purchase_type", mScreenSourceTpe);
        arguments.putString("intent_key_product_type", purchaseType.getValue());
        arguments.putParcelable("intent_key_product_response", productDto);
        arguments.putBoolean("intent_key_product_is_drop_off", isDropOff);
        arguments.putBoolean("isComboPlan", isCombo);
        arguments.putBoolean("is_crush_wooplus_combo_plan", isFromCrushWooPlusPackPlan);
        fragmentPurchaseHeaderForProducts.setArguments(arguments);

        return fragmentPurchaseHeaderForProducts;
    }
    @Override
    public void onCreate(Bundle savedInstance) {
        // Reads all arguments once; getArguments() is re-read inside, so it must stay the same
        // bundle that was checked for null.
        super.onCreate(savedInstance);
        mActivityPurcahase = (ActivityPurchase) getActivity();
        Bundle mArgumentBundle = getArguments();
        if (mArgumentBundle != null) {
            mScreenSourceTpe=getArguments().getString("source_screen_for_purchase_type","");
            // valueOf needs purchaseType.getValue() from the factory to equal an enum constant
            // name, otherwise it throws IllegalArgumentException.
            mPurchaseType =
                    IAppConstant.PurchaseType.valueOf(getArguments().getString("intent_key_product_type"));
            mProductDto = getArguments().getParcelable("intent_key_product_response");
            isDropOff = getArguments().getBoolean("intent_key_product_is_drop_off");
            isCombo = getArguments().getBoolean("isComboPlan");
            isFromCrushWooPlusComboPack = getArguments().getBoolean("is_crush_wooplus_combo_plan");
        } else {
            // Without arguments there is no product to show, so creation fails at once instead of
            // failing later on a null product.
            throw new IllegalStateException("FragmentPurchaseHeaderForPaymentOptions onCreate: Error in retrieval Product Data..");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating against container with attachToRoot false gives the root layout params, which
        // the height assignment below relies on.
        View v = inflater.inflate(R.layout.view_purchase_header_carousel, container,false);
        ButterKnife.bind(this, v);
        // The flag is true when the combo product list is non-empty, no subscription is active,
        // WooPlus was never bought and this is not a drop-off, or else whenever isCombo is true.
        // For example, with isCombo false, a non-empty combo list, no subscription, no past
        // purchase and isDropOff false, the flag is true.
        purchaseHeaderHeight = PurchaseController.getInstance(mActivityPurcahase).
                getPurchaseHeaderHeight(mActivityPurcahase, ((mProductDto != null && mProductDto.getComboProductDto() != null
                && mProductDto.getComboProductDto().getWooProductDto() != null && mProductDto.getComboProductDto().getWooProductDto().size() > 0) &&
                (!DashBoardUtils.getInstance(mActivityPurcahase).isSubsAvailable()&&
                !SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooPlus(mActivityPurcahase)) && !isDropOff) ||  isCombo);
        v.getLayoutParams().height = purchaseHeaderHeight;

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Static, so the static nested adapters can inflate pages; it must be assigned before
        // setAdapter lets the pager instantiate items.
        mLayoutInflater = LayoutInflater.from(mActivityPurcahase);
        // Needed by initializePageIndicator and the fallback backgrounds, both reached from
        // updateHeaderViewWithData on the next line.
        mRes = mActivityPurcahase.getResources();

        updateHeaderViewWithData();
    }

    @Override
    public void onDestroyView() {
        // Removes any pending auto-scroll runnable so it does not run against the pager of a
        // destroyed view.
        disableBannerAutoScrolling();
        super.onDestroyView();
    }


    private void updateHeaderViewWithData() {
        // Dot count: IMAGE carousels have one page per background image, and the other types have
        // one per carousel entry. For example, three background images give three dots.
        int dropdownSize = (mProductDto.getCarousalType().equals("IMAGE")) ? mProductDto.getBackGroundImages().length : mProductDto.getCarousals().size();

        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(mProductDto.getHeaderTitle() != null ? mProductDto.getHeaderTitle() : "");
        // WOOVIP gets extra top padding on the title.
        if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
            tvHeaderTitle.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_40), 0, 0);
        }
        if(!isFromCrushWooPlusComboPack) {
              // Picks the first carousel whose screen type matches the source screen. For example,
              // with screen types [BOOST, CRUSH, WOOPLUS] and source "crush", mCurrentPage becomes
              // 1. With no match it keeps its prior value, 0 on first use.
              int carouselsListSize = mProductDto.getCarousals().size();
            for (int index = 0; index < carouselsListSize; index++) {
                if (mProductDto.getCarousals().get(index).getScreenType().equalsIgnoreCase(mScreenSourceTpe)) {
                    mCurrentPage = index;
                    break;
                }
            }
        }
        else {
            mCurrentPage=0;
        }
        // Dots are built before the adapter so the starting page's dot is already marked.
        initializePageIndicator(dropdownSize, mCurrentPage);

        // Same compact condition as in onCreateView, here used for the square circle size.
        int circleImageSize = PurchaseController.getInstance(mActivityPurcahase).getCircleImageSize(mActivityPurcahase, ((mProductDto.getComboProductDto()!= null && mProductDto.getComboProductDto().getWooProductDto() != null
                && mProductDto.getComboProductDto().getWooProductDto().size() > 0) &&
                (!DashBoardUtils.getInstance(mActivityPurcahase).isSubsAvailable()&&
                        !SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooPlus(mActivityPurcahase)) && !isDropOff) ||  isCombo);
        // GLOBE keeps the XML size here; the HYBRID branch below sizes it by screen width.
        if (mPurchaseType != IAppConstant.PurchaseType.GLOBE) {
            ivCircle.getLayoutParams().width = circleImageSize;
            ivCircle.getLayoutParams().height = circleImageSize;
        }
        // Keeps three pages on each side of the current one alive, so nearby pages are not
        // re-inflated on every swipe.
        vpHeaderCarousel.setOffscreenPageLimit(3);
        WooUtility.updatePagerDefaultScroller(vpHeaderCarousel);

        // Image names from the product are appended to this prefix: the product's base URL, then
        // "android/", then the device density string from WooUtility, then "/".
        String baseImageUrl = mProductDto.getBaseImageUrl() + "android/" + WooUtility.getDeviceDensity(mActivityPurcahase) + "/";
        // IMAGE pages are full images, so this branch sets no separate background.
        if (mProductDto.getCarousalType().equals("IMAGE")) {
            pagerAdapter = new ImageHeaderCarouselPagerAdapter(mActivityPurcahase, baseImageUrl, mProductDto.getBackGroundImages());
        } else if (mProductDto.getCarousalType().equals("TEXT")) {
            // With no background images, a local rounded drawable matching the purchase type is
            // used. The back button is shown only for combo plans.
            if (mProductDto.getBackGroundImages().length == 0) {
                switch (mPurchaseType) {
                    case WOOPLUS:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_wooplus_upper_rounded_header));
                        break;
                    case CRUSH:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_crush_upper_rounded_header));
                        break;
                    case BOOST:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_boost_upper_rounded_header));
                        break;
                    case WOOVIP:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_woovip_upper_rounded_header));
                        break;
                    case GLOBE:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_woo_globe_upper_rounded_header));
                        break;
                }
                if(isCombo){
                    mActivityPurcahase.ivBackBtn.setVisibility(View.VISIBLE);

                    // In combo mode the back button behaves like the system back press.
                    mActivityPurcahase.ivBackBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mActivityPurcahase.onBackPressed();
                        }
                    });
                }
                else {
                    mActivityPurcahase.ivBackBtn.setVisibility(View.GONE);
                }
            } else {
                // TEXT uses only the first background image and loads it without a placeholder.
                FrescoUtility.showImageWithoutPlaceholder(mActivityPurcahase, baseImageUrl + mProductDto.getBackGroundImages()[0], ivBackGround);
            }
            pagerAdapter = new TextHeaderCarouselPagerAdapter(mProductDto.getCarousals());
        } else if (mProductDto.getCarousalType().equals("HYBRID")) {
            // HYBRID uses the same fallback background and back-button rules as TEXT.
            if (mProductDto.getBackGroundImages().length == 0) {
                switch (mPurchaseType) {
                    case WOOPLUS:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_wooplus_upper_rounded_header));
                        break;
                    case CRUSH:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_crush_upper_rounded_header));
                        break;
                    case BOOST:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_boost_upper_rounded_header));
                        break;
                    case WOOVIP:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_woovip_upper_rounded_header));
                        break;
                    case GLOBE:
                        ivBackGround.setBackground(mRes.getDrawable(R.drawable.payment_screen_woo_globe_upper_rounded_header));
                        break;
                }
                if(isCombo){
                    mActivityPurcahase.ivBackBtn.setVisibility(View.VISIBLE);

                    mActivityPurcahase.ivBackBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mActivityPurcahase.onBackPressed();
                        }
                    });
                }
                else {
                    mActivityPurcahase.ivBackBtn.setVisibility(View.GONE);
                }
            } else {
                // Unlike TEXT, the hybrid background loads progressively at high priority, with a
                // local placeholder until it arrives.
                FrescoUtility.showImageWithProgressiveDownloading(
                        mActivityPurcahase,
                        baseImageUrl + mProductDto.getBackGroundImages()[0],
                        ivBackGround,
                        Priority.HIGH,
                        R.drawable.purchase_carousel_image_background_placeholder);
            }
            // The circle image is shown for every type except WOOPLUS, and only when the product
            // supplies one.
            if (mPurchaseType != IAppConstant.PurchaseType.WOOPLUS && mProductDto.getCircleImage() != null) {
                ivCircle.setVisibility(View.VISIBLE);
                String circleUrl = baseImageUrl + mProductDto.getCircleImage();
                if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {

                    // WOOVIP is a wide banner: on a 1080 px wide screen the width is 432 and the
                    // height is (int) (0.43 * 432) = 185.
                    ivCircle.getLayoutParams().width = (int) (0.4 * WooUtility.getScreenWidth(getContext()));
                    ivCircle.getLayoutParams().height = (int) (0.43 * ivCircle.getLayoutParams().width);
                } else if (mPurchaseType == IAppConstant.PurchaseType.GLOBE) {
                    // GLOBE: on a 1080 px wide screen the width is 864 and the height is (int)
                    // (0.6 * 864) = 518.
                    ivCircle.getLayoutParams().width = (int) (0.8 * WooUtility.getScreenWidth(getContext()));
                    ivCircle.getLayoutParams().height = (int) (0.6 * ivCircle.getLayoutParams().width);
                } else {
                    // Other types get a square size from PurchaseController, using the same
                    // compact condition.
                    circleImageSize = PurchaseController.getInstance(mActivityPurcahase).getCircleImageSize(mActivityPurcahase, ((mProductDto.getComboProductDto()!= null && mProductDto.getComboProductDto().getWooProductDto() != null
                            && mProductDto.getComboProductDto().getWooProductDto().size() > 0) &&
                            (!DashBoardUtils.getInstance(mActivityPurcahase).isSubsAvailable()&&
                                    !SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooPlus(mActivityPurcahase)) && !isDropOff) ||  isCombo);
                    ivCircle.getLayoutParams().width = circleImageSize;
                    ivCircle.getLayoutParams().height = circleImageSize;


                }
                // The activity helper loads the circle URL into ivCircle.
                ActivityPurchase.checkForCloseableReferenceOfImage(mActivityPurcahase,circleUrl,ivCircle);
            }

            // The hybrid adapter gets both flags, so it can size icons and swap in the combo
            // layout per page.
            pagerAdapter = new HybridCarouselPagerAdapter(mActivityPurcahase, baseImageUrl, mProductDto.getCarousals(), mPurchaseType,isCombo,isFromCrushWooPlusComboPack);
        }
        vpHeaderCarousel.setAdapter(pagerAdapter);

        vpHeaderCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stopping and restarting resets the four-second countdown, so a manual swipe is
                // not followed at once by an automatic advance.
                disableBannerAutoScrolling();
                mCurrentPage = position;
                enableBannerAutoScrolling();
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-scrolling starts only if the adapter has at least two pages; the jump to the
        // starting page below is not animated.
        enableBannerAutoScrolling();
        if (vpHeaderCarousel != null) {
            vpHeaderCarousel.setCurrentItem(mCurrentPage, false);
        }

    }

    @BindView(R.id.ivCircle)
    SimpleDraweeView ivCircle;

    /**
     * Appends totalPages unselected dots to the container without clearing it, then marks
     * defaultPageIndex. With zero pages, no dot is created or marked.
     */
    private void initializePageIndicator(int totalPages, int defaultPageIndex) {

        mDrawableSelectedDot = R.drawable.oval_dark_red_solid;
        mDrawableUnselectedDot = R.drawable.oval_white_solid;

        mSizeSelectedDot = mRes.getDimensionPixelOffset(R.dimen.page_indicator_size_selected);
        mSizeUnselectedDot = mRes.getDimensionPixelOffset(R.dimen.page_indicator_size_unselected);

        for (int i = 0; i < totalPages; i++) {
            View dot = new View(mActivityPurcahase);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(mSizeUnselectedDot, mSizeUnselectedDot);
            // The right margin spaces the dots apart, and vertical centring keeps small and large
            // dots on one line.
            layoutParams.setMargins(0, 0, mRes.getDimensionPixelOffset(R.dimen.page_indicator_margin_right), 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            dot.setLayoutParams(layoutParams);
            dot.setBackgroundResource(mDrawableUnselectedDot);

            mContainerCarouselIndicator.addView(dot);
        }

        if (totalPages > 0)
            updatePageIndicator(defaultPageIndex);
    }

    /**
     * Enlarges the dot at index and restores the previously selected dot to the small size. For
     * example, going from 0 to 2 enlarges child 2, shrinks child 0 and stores 2. Calling it again
     * with the current index does nothing.
     */
    private void updatePageIndicator(int index) {

        if (mPreviousPageIndex == index)
            return;

        //For Setting selected params to the current page dot
        if (mContainerCarouselIndicator != null) {
            // getChildAt returns null for an index outside the children, so such an index only
            // updates mPreviousPageIndex.
            View currentSelectedChild = mContainerCarouselIndicator.getChildAt(index);

            if (currentSelectedChild != null) {
                ViewGroup.LayoutParams layoutParams = currentSelectedChild.getLayoutParams();
                layoutParams.width = mSizeSelectedDot;
                layoutParams.height = mSizeSelectedDot;
                currentSelectedChild.setLayoutParams(layoutParams);
                currentSelectedChild.setBackgroundResource(mDrawableSelectedDot);
            }
        }
        //For Setting un-selected params to the previous page dot
        if (mPreviousPageIndex != -1) {
            if (mContainerCarouselIndicator != null) {
                View previousSelectedChild = mContainerCarouselIndicator.getChildAt(mPreviousPageIndex);

                if (previousSelectedChild != null) {
                    ViewGroup.LayoutParams layoutParams = previousSelectedChild.getLayoutParams();
                    layoutParams.width = mSizeUnselectedDot;
                    layoutParams.height = mSizeUnselectedDot;
                    previousSelectedChild.setLayoutParams(layoutParams);
                    previousSelectedChild.setBackgroundResource(mDrawableUnselectedDot);
                }
            }
        }
        mPreviousPageIndex = index;
    }

    /**
     * Advances one page and wraps after the last. With three pages the order is 0, 1, 2, 0. It
     * then reposts itself, so the loop runs until removeCallbacks is called.
     */
    private Runnable mScrollingRunnable = new Runnable() {
        @Override
        public void run() {

            if (mCurrentPage == (pagerAdapter.getCount() - 1)) {
                mCurrentPage = 0;/* Reset to start index*/
            } else {
                mCurrentPage += 1;
            }
            vpHeaderCarousel.setCurrentItem(mCurrentPage, true);
            mAutoScrollingHandler.postDelayed(mScrollingRunnable, BANNER_AUTO_SCROLL_DELAY);
        }
    };

    private void enableBannerAutoScrolling() {

        // A single page has nothing to rotate to, so fewer than two pages never starts the timer.
        if (pagerAdapter.getCount() >= 2 && !isAutoScrollingEnabled) {
            isAutoScrollingEnabled = true;
            mAutoScrollingHandler.postDelayed(mScrollingRunnable, BANNER_AUTO_SCROLL_DELAY);
        }
    }

    private void disableBannerAutoScrolling() {

        // The flag check makes repeated calls harmless; the flag is cleared so a later enable can
        // post again.
        if (isAutoScrollingEnabled) {
            isAutoScrollingEnabled = false;
            mAutoScrollingHandler.removeCallbacks(mScrollingRunnable);
        }
    }

    /*Image Pager*/
    private static class ImageHeaderCarouselPagerAdapter extends PagerAdapter {
        /**
         * Context passed to Fresco when loading each page image.
         */
        private Activity mActivity;
        String[] backGroundImages;
        String baseImageUrl;

        public ImageHeaderCarouselPagerAdapter(Activity mActivity, String baseImageUrl, String[] backGroundImages) {
            this.mActivity = mActivity;
            this.backGroundImages = backGroundImages;
            this.baseImageUrl = baseImageUrl;
        }

        @Override
        public int getCount() {

            // One page per background image name.
            return backGroundImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view returned by instantiateItem is its own key object, so identity
            // comparison is enough.
            return view == (LinearLayout) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Uses the fragment's static inflater, so items can only be created after
            // onActivityCreated has set it.
            View mConvertView = mLayoutInflater.inflate(R.layout.view_purchase_header_image_carousel_item, container, false);
            SimpleDraweeView ivPurchaseHeaderCarousel = (SimpleDraweeView) mConvertView.findViewById(R.id.ivPurchaseHeaderCarousel);

            // Full URL is the density-specific prefix plus the image name at this position.
            String url = baseImageUrl.toString() + backGroundImages[position];
            try {
                FrescoUtility.showImageWithoutPlaceholder(mActivity, url, ivPurchaseHeaderCarousel);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }

            container.addView(mConvertView);
            return mConvertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Detaches the page view that the pager no longer keeps.
            container.removeView((LinearLayout) object);
        }
    }

    /* text Pager*/
    private static class TextHeaderCarouselPagerAdapter extends PagerAdapter {

        /**
         * Carousel entries, one text page each.
         */
        List<CarousalDto> carousalsList;

        public TextHeaderCarouselPagerAdapter(List<CarousalDto> carousalsList) {
            this.carousalsList = carousalsList;
        }

        @Override
        public int getCount() {

            return carousalsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The inflated page view itself is the key object, matched by identity.
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View mConvertView = mLayoutInflater.inflate(R.layout.view_purchase_header_text_carousel_item, container, false);
            TextView tvPurchaseHeaderDesc = (TextView) mConvertView.findViewById(R.id.tvPurchaseHeaderDesc);

            CarousalDto responseData = carousalsList.get(position);
            // A null carousel text shows as an empty string.
            tvPurchaseHeaderDesc.setText(responseData.getText() != null ? responseData.getText() : "");

            container.addView(mConvertView);
            return mConvertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Detaches the page view when the pager discards it.
            container.removeView((RelativeLayout) object);
        }
    }

    /* hybrid Pager*/
    private static class HybridCarouselPagerAdapter extends PagerAdapter {

        /**
         * Carousel entries; each one has text, an optional icon name and a screen type.
         */
        List<CarousalDto> carousalsList;
        private Activity mActivity;
        String baseImageUrl;
        private IAppConstant.PurchaseType purchaseType;
        private boolean isCombo;

        @Override
        public int getCount() {

            // One page per carousel entry.
            return carousalsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Pages are keyed by their own root view.
            return (view == object);
        }

        /**
         * When true, pages whose screen type is CRUSH_WOOPLUS_COMBO use the alternate combo
         * layout.
         */
        private boolean isFromCrushWooPlusComboPack;

        public HybridCarouselPagerAdapter(Activity mActivity, String baseImageUrl, List<CarousalDto> carousalsList, IAppConstant.PurchaseType purchaseType, boolean isCombo, boolean isFromCrushWooPlusComboPack) {
            this.mActivity = mActivity;
            this.baseImageUrl = baseImageUrl;
            this.carousalsList = carousalsList;
            this.purchaseType = purchaseType;
            this.isCombo = isCombo;
            this.isFromCrushWooPlusComboPack=isFromCrushWooPlusComboPack;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View mConvertView = mLayoutInflater.inflate(R.layout.view_purchase_header_hybrid_carousel_item, container, false);
            TextView tvPurchaseHeaderDesc = (TextView) mConvertView.findViewById(R.id.tvPurchaseHeaderDesc);
            SimpleDraweeView ivCenterIcon = (SimpleDraweeView) mConvertView.findViewById(R.id.ivCenterIcon);

            // Icon sizing follows the fragment's circle rules for WOOVIP, but GLOBE is narrower
            // here: on a 1080 px wide screen, 0.65 * 1080 = 702 wide and (int) (0.4 * 702) = 280
            // high.
            if (purchaseType == IAppConstant.PurchaseType.WOOVIP) {

                ivCenterIcon.getLayoutParams().width = (int) (0.4 * WooUtility.getScreenWidth(mActivity));
                ivCenterIcon.getLayoutParams().height = (int) (0.43 * ivCenterIcon.getLayoutParams().width);
            } else if (purchaseType == IAppConstant.PurchaseType.GLOBE) {
                ivCenterIcon.getLayoutParams().width = (int) (0.65 * WooUtility.getScreenWidth(mActivity));
                ivCenterIcon.getLayoutParams().height = (int) (0.4 * ivCenterIcon.getLayoutParams().width);
            } else {
                // Square size based only on isCombo, not on the fragment's full compact condition.
                int circleImageSize = PurchaseController.getInstance(mActivity).getCircleImageSize(mActivity, isCombo);
                ivCenterIcon.getLayoutParams().width = circleImageSize;
                ivCenterIcon.getLayoutParams().height = circleImageSize;
            }
            CarousalDto responseData = carousalsList.get(position);

            LinearLayout llCrushWooPlusComboPackHeader = mConvertView.findViewById(R.id.llWPAC);

            // The combo layout needs both the flag and a matching screen type; the screen-type
            // comparison ignores case.
            if (isFromCrushWooPlusComboPack&&responseData.getScreenType().equalsIgnoreCase(CRUSH_WOOPLUS_COMBO)) {
                llCrushWooPlusComboPackHeader.setVisibility(View.VISIBLE);

                TextView tvCrushWooPlusComboPackHeaderDesc = (TextView) mConvertView.findViewById(R.id.tvWPACPurchaseHeaderDesc);
                SimpleDraweeView ivCrushWooPlusComboIcon = (SimpleDraweeView) mConvertView.findViewById(R.id.ivWPACCenterIcon);
                tvPurchaseHeaderDesc.setVisibility(View.GONE);

                ivCenterIcon.setVisibility(View.GONE);

                    // The combo icon is small: on a 1080 px wide screen it is 216 wide and (int)
                    // (0.65 * 216) = 140 high.
                    ivCrushWooPlusComboIcon.getLayoutParams().width = (int) (0.2 * WooUtility.getScreenWidth(mActivity));
                    ivCrushWooPlusComboIcon.getLayoutParams().height = (int) (0.65 * ivCrushWooPlusComboIcon.getLayoutParams().width);
                llCrushWooPlusComboPackHeader.setVisibility(View.VISIBLE);

                // The combo icon URL is the prefix plus the entry's icon name.
                ivCrushWooPlusComboIcon.setImageURI(Uri.parse(baseImageUrl.toString() + responseData.getIconImgUrl()));
                tvCrushWooPlusComboPackHeaderDesc.setText(responseData.getText() != null ? responseData.getText() : "");
            } else {
                // Normal page: the combo block is hidden, the text is shown, and the icon is shown
                // only when an icon name exists.
                llCrushWooPlusComboPackHeader.setVisibility(View.GONE);
                tvPurchaseHeaderDesc.setVisibility(View.VISIBLE);
                tvPurchaseHeaderDesc.setText(responseData.getText() != null ? responseData.getText() : "");
                if (responseData.getIconImgUrl() != null) {
                    ivCenterIcon.setVisibility(View.VISIBLE);
                    ivCenterIcon.setImageURI(Uri.parse(baseImageUrl.toString() + responseData.getIconImgUrl()));
                } else {
                    ivCenterIcon.setVisibility(View.GONE);
                }
            }

            container.addView(mConvertView);
            return mConvertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Detaches the discarded hybrid page.
            container.removeView((RelativeLayout) object);
        }
    }
}
