/*
 * Runs the in-app purchase screen. It fetches all products from the server, picks the one for the
 * current purchase type, and attaches payment modes to it and to its combo and drop-off plans. It
 * then shows a header fragment and a product list fragment. Choosing a product either starts a
 * payment at once or swaps in a payment-options fragment, sometimes with its own header, on named
 * back stack entries that the back key pops. Leaving the screen with back may instead show a
 * drop-off offer, limited by per-day and lifetime counters kept in shared preferences. Results for
 * request code 10004 arrive in onActivityResult and can retry the purchase with another payment
 * mode.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.fragment.purchase.FragmentIncentivePurchaseProducts;
import com.jalvovan.woo.fragment.purchase.FragmentPurchaseHeaderForPaymentOptions;
import com.jalvovan.woo.fragment.purchase.FragmentPurchaseHeaderForProducts;
import com.jalvovan.woo.fragment.purchase.FragmentPurchaseOptions;
import com.jalvovan.woo.gateway.paytm.PaytmUtils;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPurchase extends PurchaseBaseActivity
        implements FragmentIncentivePurchaseProducts.OnClickedPurchaseProductListener,
        FragmentPurchaseOptions.OnSelectedPaymentOptionsListener,
        View.OnClickListener {

    private static final String TAG = ActivityPurchase.class.getSimpleName();
    /**
     * Key used for the product passed in by the launching intent and also for the selected product
     * saved across recreation.
     */
    public static String BUNDLE_WOO_PRODUCT_DTO = "bundle_woo_product_dto";
    /**
     * Drawable chosen per purchase type in initializeSetup; being static, it is shared by every
     * instance of this screen.
     */
    private static int placeHolderResId;
    final List<String> permissionsList = new ArrayList<>();
    /**
     * Static inflater replaced on each initializeSetup; it inflates the bullet point rows and the
     * get-only button.
     */
    private static LayoutInflater mLayoutInflater;
    /**
     * Saved-state keys; the payment mode is stored as its enum ordinal, with -1 meaning no mode.
     */
    private static String BUNDLE_SELECTED_PAYMENT_MODE = "bundle_selected_payment_mode";
    private static String BUNDLE_COUPON = "bundle_coupon";
    private static String BUNDLE_DEEP_LINK_ID = "bundle_deep_link_id";
    private static String BUNDLE_PRODUCT_DTO = "bundle_product_dto";
    @BindView(R.id.llGetOnlyCrushesOrBoost)
    LinearLayout mGetOnlyCrushesOrBoostLayout;
    @BindView(R.id.llBulletPoints)
    LinearLayout bulletPointsLinearLayout;
    /**
     * Header carousel that mScrollingRunnable pages through, together with pagerAdapter.
     */
    ViewPager vpHeaderCarousel;
    @BindView(R.id.ivCrossBtn)
    ImageView ivCrossBtn;
    @BindView(R.id.tvSecureLabel)
    TextView mSecureTextView;
    @BindView(R.id.tvTaxesApplicable)
    TextView taxesApplicableTextView;
    @BindView(R.id.containerPurchaseHeader)
    LinearLayout containerPurchaseHeader;
    @BindView(R.id.containerPurchaseContent)
    LinearLayout containerPurchaseContent;
    @BindView(R.id.containerSecurePay)
    public RelativeLayout containerSecurePay;
    @BindView(R.id.dropOffContainerPurchaseContent)
    public LinearLayout dropOffContainerPurchaseContent;

    @BindView(R.id.rootView)
    public RelativeLayout mRootView;
    @BindView(R.id.ivBackBtn)
    public ImageView ivBackBtn;
    /**
     * Channel names from the product's footer list, matched ignoring case in updateBottomSecurePay
     * to show the matching secure-pay icon.
     */
    private final String secureChannelPayTm = "PAYTM";
    private final String secureChannelPlayStore = "PLAY_STORE";
    private final String secureChannelOthers = "razorPay";
    /**
     * Becomes true when any known footer channel is found; nothing in this class sets it back to
     * false.
     */
    boolean isAnySecurePayAvailable = false;
    /**
     * True while payment options were opened from a drop-off offer; it is passed to the options
     * fragment and makes back leave the screen.
     */
    boolean isPaymentOptionsForDropOff = false;
    Map<String, Integer> perms = new HashMap<>();
    private Context mContext;
    private ProductDto mProductDto;
    private UpgradeDto mUpgradeProductDto;
    private String deepLinkingPlanId;
    private PagerAdapter pagerAdapter;
    private IAppConstant.PurchaseType fromPurchaseType;
    private boolean isSeparatePurchaseHeaderForPaymentOptions;
    /**
     * Header height in pixels, asked of the controller only while still 0, so the first header
     * shown fixes it for every later header.
     */
    private int mPurchaseHeaderHeight;
    private LinearLayout mContainerCarouselIndicator;
    private int mDrawableSelectedDot;
    private int mDrawableUnselectedDot;
    private int mSizeSelectedDot;
    private int mSizeUnselectedDot;
    /**
     * Source screen taken from the intent extra and passed to the product header fragment; empty
     * when the extra is absent.
     */
    private String mScreenSourceTpe = "";
    private int mPreviousPageIndex = -1;
    private String errorCodeMsg;
    /**
     * Set when the first product's price unit is the rupee sign; it controls the taxes-applicable
     * label.
     */
    private boolean isRupeeCurrency = false;
    /**
     * isCombo and isDropOff tell the product header which kind of plan is in play; the combo and
     * drop-off handlers set them and updateUiWithPurchaseData clears both.
     */
    private boolean isCombo;
    private boolean isDropOff;
    /**
     * Records that the user backed out of payment options for a product that has a drop-off plan,
     * so the next back press may show a drop-off offer.
     */
    private boolean isDropFromPaymentOptions;
    private boolean isUpgrade;
    private boolean openMaxPlan;
    /**
     * Handler for the carousel runnable; the same instance must be used to remove its callbacks.
     */
    private Handler mAutoScrollingHandler = new Handler();
    private boolean isAutoScrollingEnabled;
    /**
     * Page the carousel moves to next; reset to 0 when switching to a combo or drop-off plan.
     */
    private int mCurrentPage = 0;
    private Runnable mScrollingRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page back to 0, so with 3 pages the carousel goes 0, 1, 2, 0 and
            // so on.
            if (mCurrentPage == pagerAdapter.getCount() - 1)
                mCurrentPage = 0;
            else
                mCurrentPage++;

            vpHeaderCarousel.setCurrentItem(mCurrentPage, true);
            // Reposts itself every 4000 ms until disableBannerAutoScrolling removes the callback.
            mAutoScrollingHandler.postDelayed(mScrollingRunnable, 4000);
        }
    };
    /**
     * Handles the all-products response: picks the product for mPurchaseType, attaches payment
     * modes to it and its nested plans, then builds the UI.
     */
    private DataResponseListener getProductsResponseListener = new DataResponseListener() {
        @Override
        public void onSuccess(Object response) {
            // Skips all UI work once the activity is finishing, since the response may arrive
            // after the user has left.
            if (isFinishing()) {
                return;
            }

            stopLoadingAnimation();
            // A null or wrongly typed response is handled like a failure, with a retry that
            // repeats the whole request.
            if (response == null || !(response instanceof AllProductsResponse)) {
                showRetryActionableSnackBar(R.string.error_msg_generic, R.string.label_retry,
                        retryClickListener);
                return;
            }

            // Cleared first so a product from an earlier fetch cannot carry over.
            mProductDto = null;
            String upgradeFromStoreProductId;
            switch (mPurchaseType) {
                case BOOST:
                    mProductDto = ((AllProductsResponse) response).getBoostDto();
                    break;

                case CRUSH:
                    mProductDto = ((AllProductsResponse) response).getCrushDto();
                    break;

                case WOOPLUS:
                    mProductDto = ((AllProductsResponse) response).getWooPlusDto();
                    break;

                case GLOBE:
                    mProductDto = ((AllProductsResponse) response).getWooGlobeDto();
                    break;

                case WOOVIP:
                    mProductDto = ((AllProductsResponse) response).getWooVIPDto();
                    // For VIP, the product id in the stored WOOPLUS purchase status decides
                    // whether an upgrade offer applies; a null id means no upgrade is offered.
                    upgradeFromStoreProductId =
                            ((DbHelperPurchaseProductStatus) DAOManager.getInstance()
                                    .getDAO(Table.PURCHASE))
                                    .getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue()).getProductId();
                    ActivityPurchase.this.upgradeFromStoreProductId = upgradeFromStoreProductId;
                    if (ActivityPurchase.this.upgradeFromStoreProductId != null) {
                        UpgradeDto wooVipUpgradeDto= ((AllProductsResponse) response).getWooPlusUpgradeDto();
                        if (wooVipUpgradeDto != null) {
                            // The upgrade header and text go to preferences whenever the upgrade
                            // object exists, even if the flag below then turns the offer off.
                            SharedPreferenceUtil.getInstance().updateUpgradeHeaderInPreference(ActivityPurchase.this, wooVipUpgradeDto.getHeader());
                            SharedPreferenceUtil.getInstance().updateUpgradeDescInPreference(ActivityPurchase.this, wooVipUpgradeDto.getText());

                        }
                        // Preference flag decides whether the upgrade product reaches the product
                        // fragment; when it is false the stored product id is cleared as well.
                        boolean pref_upgrade = SharedPreferenceUtility.getInstance().getValueFromPreference(ActivityPurchase.this, "pref_purchase", "sp_key_show_upgrade");
                        if(pref_upgrade)
                            mUpgradeProductDto = wooVipUpgradeDto;
                        else
                            ActivityPurchase.this.upgradeFromStoreProductId = null;
                    }
                    break;
            }

            // A combo launch from the crush flow replaces whatever the switch picked with the
            // crush product's combo WOOPLUS product.
            if (isFromCrushWooPlusCombo) {
                mProductDto = ((AllProductsResponse) response).getCrushDto().getComboWooPlusProductDto();
            }

            // Payment modes are attached to the combo plan, to every non-empty drop-off plan of
            // each product, and to the main product, so every plan the screen can show has its
            // modes before the UI is built.
            if (mProductDto.getComboProductDto() != null && mProductDto.getComboProductDto().getWooProductDto() != null && mProductDto.getComboProductDto().getWooProductDto().size() > 0) {
                mPurchaseUtils.updateModelToAddPaymentModes(mProductDto.getComboProductDto());
            }

            if (mProductDto.getWooProductDto() != null && mProductDto.getWooProductDto().size() > 0) {
                for (WooProductDto mWooProductDto : mProductDto.getWooProductDto()) {
                    if (mWooProductDto.getDropOffPlanDto() != null && mWooProductDto.getDropOffPlanDto().getWooProductDto().size() > 0) {
                        mPurchaseUtils.updateModelToAddPaymentModes(mWooProductDto.getDropOffPlanDto());
                    }
                }
            }
            mPurchaseUtils.updateModelToAddPaymentModes(mProductDto);

            // A product passed in by the launcher also gets its modes bound, given whether the
            // device is detected as rooted; the free-trial shortcut in updateUiWithPurchaseData
            // uses this product.
            if (getIntent().getParcelableExtra(BUNDLE_WOO_PRODUCT_DTO) != null) {
                mPurchaseUtils.bindPaymentModesToProductDto((WooProductDto) getIntent()
                        .getParcelableExtra(BUNDLE_WOO_PRODUCT_DTO), RootedDeviceDetector.isDeviceRooted(mContext));
            }
            updateUiWithPurchaseData(mProductDto);

        }

        @Override
        public void onFailure(int errorCode, Object data, String message) {
            if (isFinishing()) {
                return;
            }
            stopLoadingAnimation();
            // A network failure gets the same retry snackbar as a bad response.
            showRetryActionableSnackBar(R.string.error_msg_generic, R.string.label_retry,
                    retryClickListener);
        }
    };

    /**
     * Retry re-runs the whole fetch, including the online check and the loading state.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            makeCallToGetProducts();
        }
    };
    /**
     * Posts the delayed full-screen layout change in makeRootViewFullScreen.
     */
    private Handler handler = new Handler();

    /**
     * Method to hideProgress
     */
    public void hideProgress() {
        // Skips once the activity is destroyed; otherwise it only stops the pay button spinner of
        // the options fragment, if one exists.
        if (isDestroyed())
            return;
        if (fragmentPurchaseOptions != null)
            fragmentPurchaseOptions.hidePayButtonProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Views must be bound before initializeSetup, which sets a listener on ivCrossBtn.
        ButterKnife.bind(this);
        initializeSetup();
        // VIP starts without the cross button.
        if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
            ivCrossBtn.setVisibility(View.GONE);
        }
        // On recreation the fragment manager restores the fragments and onRestoreInstanceState
        // restores the fields, so the products are not fetched again.
        if (savedInstanceState != null) {
            Logs.d(TAG, "RESTORING SAVED INSTANCE....hence do nothing...");
        } else {
            Logs.d(TAG, "CREATING FRESH INSTANCE OF ACTIVITY_PURCHASE, hence making call to getProducts...");
            makeCallToGetProducts();
        }
        // Logged on every create, recreation included.
        buildAndSendGASwrveEvents(Event.LANDING_SCREEN);
    }

    /**
     * Method to initialize setup
     */
    @Override
    public void initializeSetup() {
        // mContext is the activity itself; it is the context handed to the product request.
        mContext = this;
        super.initializeSetup();

        Intent intent = getIntent();
        if (intent.hasExtra("source_screen_for_purchase_type")) {
            mScreenSourceTpe = intent.getStringExtra("source_screen_for_purchase_type");
        }

        if (intent.hasExtra("from_purchase_type")) {
            // valueOf throws IllegalArgumentException unless the extra is the exact name of a
            // PurchaseType constant.
            fromPurchaseType = IAppConstant.PurchaseType.valueOf(intent.getStringExtra("from_purchase_type"));
        }
        if (intent.hasExtra("product_plan_id")) {
            deepLinkingPlanId = intent.getStringExtra("product_plan_id");
        }
        // Defaults to false when the extra is missing; the value is passed on to every product
        // fragment.
        openMaxPlan = intent.getBooleanExtra("intent_key_open_max_plan", false);

        // GLOBE and any other unlisted type fall through to the VIP placeholder.
        switch (mPurchaseType) {
            case BOOST:
                placeHolderResId = R.drawable.ic_placeholder_boost;
                break;

            case CRUSH:
                placeHolderResId = R.drawable.ic_placeholder_crush;
                break;

            case WOOPLUS:
                placeHolderResId = R.drawable.ic_placeholder_woo_plus;
                break;

            default:
                placeHolderResId = R.drawable.ic_placeholder_woo_vip;
                break;
        }

        mLayoutInflater = LayoutInflater.from(this);
        // Preference that lets payment options get their own header; see
        // onClickPurchaseProductForMultipleOption for the further conditions.
        isSeparatePurchaseHeaderForPaymentOptions = SharedPreferenceUtil.getInstance().isShowPurchaseTestimonials(this);

        addListeners();
    }

    private void addListeners() {
        ivCrossBtn.setOnClickListener(this);
    }

    /**
     * Fetches products for the user. When offline it stops the loader and shows a snackbar without
     * sending a request.
     */
    private void makeCallToGetProducts() {
        if (!WooUtility.isOnline(ActivityPurchase.this)) {
            stopLoadingAnimation();
            showSnackBar(R.string.no_internet_title);
            return;
        }

        startLoadingAnimation();
        // The user id falls back to the stored preference, and finish is requested when that is
        // also null.
        if (mWooId == null) {
            mWooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
            if(mWooId==null){
              finish();
            }
        }

        // Always requests with PurchaseType.NEW; the response listener then picks the product for
        // mPurchaseType.
        mPurchaseController.makeCallToGetAllProducts(mContext, mWooId,
                IAppConstant.PurchaseType.NEW,
                false,
                getProductsResponseListener);
        // Reports the purchase type to the server on every fetch, retries included.
        sendPurchaseEventToServer(mPurchaseType.getValue(), null, null, null);
    }

    /**
     * Hides the content while loading; updateUiWithPurchaseData shows it again.
     */
    private void startLoadingAnimation() {
        containerPurchaseContent.setVisibility(View.GONE);
        wooLoader.show();
    }

    /**
     * Builds the product screen from productDto: currency flag, header, VIP bullet points, product
     * list fragment and footer, then the optional get-only button and the free-trial shortcut.
     */
    private void updateUiWithPurchaseData(ProductDto productDto) {
        if (isFinishing()) {
            return;
        }

        String priceUnit;
        // Only the first product's unit is checked; a unit of ₹ sets isRupeeCurrency, and nothing
        // here sets it back to false.
        if (productDto.getWooProductDto() != null && productDto.getWooProductDto().size() > 0) {
            priceUnit = productDto.getWooProductDto().get(0).getPriceUnit();
            if (priceUnit != null && priceUnit.equalsIgnoreCase("₹")) {
                isRupeeCurrency = true;
            }
        }

        stopLoadingAnimation();
        containerPurchaseContent.setVisibility(View.VISIBLE);
        if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
            mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.purchase_item_bg_woovip));
        }
        // Both flags are cleared so the first header always describes the plain product list.
        isCombo = false;
        isDropOff = false;
        updatePurchaseHeader(productDto, false);

        if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
            // Old rows are removed before one row is inflated per bullet point string, so repeat
            // calls do not duplicate the rows.
            if (productDto.getBulletPoints() != null && productDto.getBulletPoints().length > 0) {
                bulletPointsLinearLayout.setVisibility(View.VISIBLE);
                bulletPointsLinearLayout.removeAllViews();
                String[] bulletPoints = productDto.getBulletPoints();

                TextView tvBulletPoint;
                for (String bulletPoint : bulletPoints) {
                    tvBulletPoint = (TextView) mLayoutInflater.inflate(R.layout.view_bullet_point,
                            bulletPointsLinearLayout, false);
                    tvBulletPoint.setText(bulletPoint);
                    bulletPointsLinearLayout.addView(tvBulletPoint);
                }
            } else {
                bulletPointsLinearLayout.setVisibility(View.GONE);
            }
        }

        // The false and null arguments mark this as the normal list; showDropOffOverlay passes
        // true and the offered product instead.
        FragmentIncentivePurchaseProducts mFragmentIncentivePurchaseProducts =
                FragmentIncentivePurchaseProducts.getInstance(productDto, mUpgradeProductDto, deepLinkingPlanId,
                        mPurchaseType, false, null, isFromCrushWooPlusCombo, openMaxPlan);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.containerPurchaseContent, mFragmentIncentivePurchaseProducts, "tagPurchaseProducts");
        // commitAllowingStateLoss lets the commit go through even after state has been saved, for
        // example when the response arrives while the screen is in the background.
        transaction.commitAllowingStateLoss();

        // VIP hides the secure and taxes labels instead of filling the footer.
        if (mPurchaseType != IAppConstant.PurchaseType.WOOVIP) {
            updateBottomSecurePay(productDto);

        } else {
            taxesApplicableTextView.setVisibility(View.GONE);
            mSecureTextView.setVisibility(View.GONE);
        }

        // Shown only when the launcher passed the purchase type that led here.
        if (fromPurchaseType != null) {
            displayGetOnlyCrushesOrBoostButton();
        }

        // Free-trial launches skip the list and go straight to payment options for the intent's
        // product, with a fragment height of 0.
        if (getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false)) {
            onClickPurchaseProductForMultipleOption((WooProductDto) getIntent().getParcelableExtra(BUNDLE_WOO_PRODUCT_DTO), 0);
        }
    }

    /**
     * Shows a secure-pay icon for each known footer channel, comparing names ignoring case, and
     * ignores unknown names. The bar and the cross button appear once any channel has matched.
     */
    private void updateBottomSecurePay(ProductDto productDto) {
        if (productDto != null && productDto.getFooterPurchasedChannels() != null) {
            for (String platform : productDto.getFooterPurchasedChannels()) {
                if (platform.equalsIgnoreCase(secureChannelPlayStore)) {
                    isAnySecurePayAvailable = true;
                    containerSecurePay.findViewById(R.id.ivGooglePlay).setVisibility(View.VISIBLE);
                } else if (platform.equalsIgnoreCase(secureChannelPayTm)) {
                    isAnySecurePayAvailable = true;
                    // The Paytm icon needs the first product of mProductDto to have Paytm data and
                    // PAYTM among its payment modes; a footer entry alone only hides it.
                    if (mProductDto != null && mProductDto.getWooProductDto() != null && mProductDto.getWooProductDto().size() > 0 && mProductDto.getWooProductDto().get(0) != null && mProductDto.getWooProductDto().get(0).getPaytm() != null && mProductDto.getWooProductDto().get(0).getListPaymentModes() != null && mProductDto.getWooProductDto().get(0).getListPaymentModes().contains(PurchaseUtils.PaymentMode.PAYTM)) {
                        containerSecurePay.findViewById(R.id.ivPaytm).setVisibility(View.VISIBLE);
                    } else {
                        containerSecurePay.findViewById(R.id.ivPaytm).setVisibility(View.GONE);
                    }

                } else if (platform.equalsIgnoreCase(secureChannelOthers)) {
                    isAnySecurePayAvailable = true;
                    containerSecurePay.findViewById(R.id.ivOthers).setVisibility(View.VISIBLE);
                }
            }
            if (isAnySecurePayAvailable) {
                containerSecurePay.setVisibility(View.VISIBLE);
                ivCrossBtn.setVisibility(View.VISIBLE);
            }

            // Taxes label follows isRupeeCurrency.
            if (isRupeeCurrency) {
                taxesApplicableTextView.setVisibility(View.VISIBLE);
            } else {
                taxesApplicableTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the root view fill its parent without margins after a 10 ms delay. The type is checked
     * when the delay ends, so only a screen that is WOOPLUS or VIP at that moment changes.
     */
    private void makeRootViewFullScreen() {
        Logs.d(TAG, "Making Purchase Option screen to full screen as per product requirements...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS ||
                        mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                    CoordinatorLayout.LayoutParams rootViewLayoutParam = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mRootView.setLayoutParams(rootViewLayoutParam);

                }
            }
        }, 10);


    }

    /**
     * Places the header. With includePaymentOptions it swaps in the payment-options header on the
     * back stack; otherwise it adds or replaces the product header. The payment-options path reads
     * mProductDto, so productDto may be null there.
     */
    private void updatePurchaseHeader(ProductDto productDto, boolean includePaymentOptions) {

        // Height is asked for once. The flag is true when a non-empty combo exists, no
        // subscription is available, WOOPLUS was never bought and this is not a drop-off; it is
        // also true whenever isCombo is set, because && binds tighter than ||.
        if (mPurchaseHeaderHeight == 0) {
            mPurchaseHeaderHeight = mPurchaseController.getPurchaseHeaderHeight(this,
                    mProductDto.getComboProductDto() != null && mProductDto.getComboProductDto().getWooProductDto() != null && mProductDto.getComboProductDto().getWooProductDto().size() > 0 && !DashBoardUtils.getInstance(ActivityPurchase.this).isSubsAvailable() && !SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooPlus(ActivityPurchase.this) && !isDropOff || isCombo);
        }

        FragmentManager fragmentTransactionHandler = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentTransactionHandler.beginTransaction();
        if (includePaymentOptions) {
            if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                makeRootViewFullScreen();
            }
            mFragmentTransaction.replace(R.id.containerPurchaseHeader, FragmentPurchaseHeaderForPaymentOptions.getInstance(mProductDto.getHeaderTitle(), mPurchaseHeaderHeight, mPurchaseType), "tagPurchaseHeaderForPaymentOptions");
            // This back stack name lets hidePurchaseOptionsIfVisible pop back to the product
            // header.
            mFragmentTransaction.addToBackStack("tagPurchaseHeaderForPaymentOptions");
        } else {
            if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                makeRootViewFullScreen();
            } else {
                // The non-VIP product header sits inside margin_24 horizontal and margin_60
                // vertical margins, which undoes an earlier full-screen layout.
                CoordinatorLayout.LayoutParams rootViewLayoutParam = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.margin_24);
                int verticalMargin = getResources().getDimensionPixelOffset(R.dimen.margin_60);
                rootViewLayoutParam.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                mRootView.setLayoutParams(rootViewLayoutParam);
            }

            FragmentPurchaseHeaderForProducts instance = FragmentPurchaseHeaderForProducts.getInstance(mScreenSourceTpe, mPurchaseType, productDto, isCombo, isDropOff, isFromCrushWooPlusCombo);

            // The first call adds the header. Later calls replace it and record the change under
            // the payment-options name, so the same pop undoes them.
            if (getSupportFragmentManager().findFragmentByTag("tagPurchaseHeaderForProducts") == null) {
                mFragmentTransaction.add(R.id.containerPurchaseHeader, instance, "tagPurchaseHeaderForProducts");
            } else {
                mFragmentTransaction.replace(R.id.containerPurchaseHeader, instance, "tagPurchaseHeaderForProducts");
                mFragmentTransaction.addToBackStack("tagPurchaseHeaderForPaymentOptions");
            }

        }

        // One commit covers every branch above.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Loads url into the view by parsing it as a Uri.
     */
    public static void checkForCloseableReferenceOfImage(Context context, String url, SimpleDraweeView iVProfileImage) {
        iVProfileImage.setImageURI(Uri.parse(url));

    }

    /**
     * Method is part of the Interface {@link FragmentIncentivePurchaseProducts.OnClickedPurchaseProductListener}
     *
     * @param selectedWooProductDto : {@link WooProductDto}
     */
    @Override
    public void onClickPurchaseProductForMultipleOption(WooProductDto selectedWooProductDto, int height) {
        // The deep-link plan is cleared once the user picks a product, so fragments created
        // afterwards receive null.
        deepLinkingPlanId = null;
        if (!WooUtility.isOnline(this)) {
            showSnackBar(R.string.monetisation_network_error);
            return;
        }

        // Product and fragment height are kept so onActivityResult can reopen the options for the
        // same product.
        this.mSelectedWooProduct = selectedWooProductDto;
        this.mFragmentProductHeight = height;
        isDropFromPaymentOptions = false;
        buildAndSendGASwrveEvents(Event.PACK_SELECTION);

        if (!mSelectedWooProduct.isComboPlan()) {
            logMixPanelPackSelectionEvent("");
        }
        boolean skipPurchaseScreen = getIntent().getBooleanExtra("skip_purchase_screen", false);
        // For a non-upgrade subscription with Paytm data, logs whether the Paytm fallback flag is
        // on.
        if (mSelectedWooProduct.getPaytm() != null && mSelectedWooProduct.isSubscribeType() && !mSelectedWooProduct.isUpgrade()) {
            if (SharedPreferenceUtil.getInstance().isPaytmWithFallbackEnabled(this)) {
                WooApplication.logEventsOnMixPanel("PaytmWithFallbackEnabled");
            } else {
                WooApplication.logEventsOnMixPanel("PaytmWithFallbackDisabled");
            }
        }
        // Direct path: the skip extra, or the fallback flag on with a non-upgrade product that has
        // Paytm data and PAYTM among its modes. Example: fallback on, not an upgrade, modes
        // include PAYTM, so the Paytm payment starts now and the options fragment is still pushed
        // behind it.
        if (skipPurchaseScreen || (SharedPreferenceUtil.getInstance().isPaytmWithFallbackEnabled(this) && !mSelectedWooProduct.isUpgrade() && mSelectedWooProduct.getPaytm() != null && mSelectedWooProduct.getListPaymentModes() != null && mSelectedWooProduct.getListPaymentModes().contains(PurchaseUtils.PaymentMode.PAYTM))) {
            onClickProceed(PurchaseUtils.PaymentMode.PAYTM, mSelectedWooProduct);
            // WOOPLUS and VIP options fill the screen and lose the cross button.
            if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                CoordinatorLayout.LayoutParams rootViewLayoutParam = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mRootView.setLayoutParams(rootViewLayoutParam);
                ivCrossBtn.setVisibility(View.GONE);
            }
            boolean fromFreeTrialForOtherChannels = getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false);
            fragmentPurchaseOptions = FragmentPurchaseOptions.getInstance(height, mPurchaseType, mSelectedWooProduct, isPaymentOptionsForDropOff, fromFreeTrialForOtherChannels);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.containerPurchaseContent, fragmentPurchaseOptions, "tagPurchaseOptions");
            // hidePurchaseOptionsIfVisible pops the entry named tagPurchaseProducts to bring the
            // product list back.
            transaction.addToBackStack("tagPurchaseProducts");
            transaction.commitAllowingStateLoss();
            containerSecurePay.setVisibility(View.GONE);
        } else {
            // Options path. The separate header is used only when its preference is on, the type
            // is neither GLOBE nor VIP, and the fallback flag is on.
            isShowOtherPaymentChannelsForWooPlus = false;
            boolean isPaytmWithFallbackDisabled = !SharedPreferenceUtil.getInstance().isPaytmWithFallbackEnabled(this);
            if (isSeparatePurchaseHeaderForPaymentOptions && mPurchaseType != IAppConstant.PurchaseType.GLOBE && mPurchaseType != IAppConstant.PurchaseType.WOOVIP && !isPaytmWithFallbackDisabled) {
                updatePurchaseHeader(null, true);

            } else {
                if ((mPurchaseType == IAppConstant.PurchaseType.WOOPLUS || mPurchaseType == IAppConstant.PurchaseType.WOOVIP) && !isPaytmWithFallbackDisabled) {
                    CoordinatorLayout.LayoutParams rootViewLayoutParam = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mRootView.setLayoutParams(rootViewLayoutParam);
                    ivCrossBtn.setVisibility(View.GONE);

                }
            }

            // The forced flow skips the options fragment when fallback is off or the product is an
            // upgrade. Example: fallback disabled makes isForcedFlow true, and
            // showOnlyTwoOptionsLayout picks the payment route.
            boolean isForcedFlow = isPaytmWithFallbackDisabled || mSelectedWooProduct.isUpgrade();
            if (!isForcedFlow) {
                boolean fromFreeTrialForOtherChannels = getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false);

                fragmentPurchaseOptions = FragmentPurchaseOptions.getInstance(height, mPurchaseType, mSelectedWooProduct, isPaymentOptionsForDropOff, fromFreeTrialForOtherChannels);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.containerPurchaseContent, fragmentPurchaseOptions, "tagPurchaseOptions");
                transaction.addToBackStack("tagPurchaseProducts");
                transaction.commitAllowingStateLoss();
                containerSecurePay.setVisibility(View.GONE);
            } else {
                showOnlyTwoOptionsLayout(mSelectedWooProduct);
            }
        }

    }

    /**
     * When the Stripe-not-working flag is set, which onActivityResult does on a failed result,
     * subscriptions go to Paytm and other products start a Paytm transaction. Otherwise the Stripe
     * screen opens for the product.
     */
    private void showOnlyTwoOptionsLayout(WooProductDto mSelectedWooProductDto) {
        if (SharedPreferenceUtil.getInstance().isStripeNotWorking(this)) {
            if (mSelectedWooProductDto.isSubscribeType()) {
                mSelectedPaymentMode = PurchaseUtils.PaymentMode.PAYTM;
                onClickProceed(mSelectedPaymentMode, mSelectedWooProductDto);
            } else {
                mSelectedPaymentMode = PurchaseUtils.PaymentMode.CARDS;
                // Reward credit is sent only with a coupon; otherwise the amount is 0.
                PaytmUtils.getInstance().getCheckSumAndInitiateTransaction(this, mWooId, mSelectedWooProductDto, mCoupon, mCoupon != null ? SharedPreferenceUtil.getInstance().getRewardCreditAmount(this) : 0, mStartTimeForPurchase, PurchaseUtils.PaymentMode.STRIPE, paytmTransactionCallback);
            }
            isTrackPaytmCancelledManually = true;
        } else {
            startStripeActivityWithProductDetails(mSelectedWooProductDto, true, true);
        }
    }


    /**
     * Method is part of the Interface {@link FragmentIncentivePurchaseProducts.OnClickedPurchaseProductListener}
     *
     * @param wooProductDto : {@link WooProductDto}
     */
    @Override
    public void onClickPurchaseProductForSingleOption(PurchaseUtils.PaymentMode selectedPaymentMode, WooProductDto wooProductDto) {
        // Single-option pick. Mode and product are stored before the online check, then any open
        // options are closed and the purchase proceeds.
        isPaymentOptionsForDropOff = false;
        deepLinkingPlanId = null;
        this.mSelectedPaymentMode = selectedPaymentMode;
        this.mSelectedWooProduct = wooProductDto;
        isDropFromPaymentOptions = false;

        if (!WooUtility.isOnline(ActivityPurchase.this)) {
            showSnackBar(R.string.monetisation_network_error);
            return;
        }

        // Pops open options first, which also restores the purchase type from the intent.
        hidePurchaseOptionsIfVisible();

        if (!mSelectedWooProduct.isComboPlan()) {
            logMixPanelPackSelectionEvent("");
        }


        onClickProceed(mSelectedPaymentMode, wooProductDto);
    }


    /**
     * Method is part of the Interface {@link FragmentIncentivePurchaseProducts.OnClickedPurchaseProductListener}
     *
     * @param mProductDto
     */
    @Override
    public void onClickComboProductForMultipleOption(ProductDto mProductDto, int height) {
        // A combo pick turns the screen into a WOOPLUS purchase of the combo's first product, so
        // that list must not be empty. The type returns to the purchase_type extra when the
        // options are popped.
        isPaymentOptionsForDropOff = false;
        logMixPanelPackSelectionEvent("combo_");
        switch (mPurchaseType) {
            case BOOST:
                WooApplication.logEventsOnMixPanel("boost_wooplus_combo_packselection");
                break;
            case CRUSH:
                WooApplication.logEventsOnMixPanel("crush_wooplus_combo_packselection");
                break;
            default:
                break;
        }
        mPurchaseType = IAppConstant.PurchaseType.WOOPLUS;
        mCurrentPage = 0;
        isCombo = true;
        isDropOff = false;
        onClickPurchaseProductForMultipleOption(mProductDto.getWooProductDto().get(0), height);
    }

    @Override
    public void onClickDropOffProductForMultipleOption(WooProductDto wooProductDto, int height) {
        // A drop-off pick hides the offer and brings the main screen back before opening options;
        // isPaymentOptionsForDropOff then makes back from those options leave the screen.
        isPaymentOptionsForDropOff = true;
        mRootView.setVisibility(View.VISIBLE);
        dropOffContainerPurchaseContent.setVisibility(View.GONE);
        ivCrossBtn.setVisibility(View.VISIBLE);
        // Combo drop-off products bring their own carousels into mProductDto.
        if (wooProductDto.isComboPlan()) {
            mProductDto.setCarousals(wooProductDto.getCarousals());
        }
        mCurrentPage = 0;
        isCombo = false;
        isDropOff = true;
        onClickPurchaseProductForMultipleOption(wooProductDto, height);
    }

    /**
     * Builds the event name from the prefix and the type. Example: prefix combo_ with CRUSH gives
     * combo_Crush_Pack; GLOBE or any unlisted type gives Globe_Pack.
     */
    private void logMixPanelPackSelectionEvent(String prefix) {
        String eventTitle = "";
        switch (mPurchaseType) {
            case CRUSH:
                eventTitle = "Crush_Pack";
                break;

            case BOOST:
                eventTitle = "Boost_Pack";
                break;

            case WOOPLUS:
                eventTitle = "WooPlus_Pack";
                break;

            case WOOVIP:
                eventTitle = "WooVip_Pack";
                break;

            default:
                eventTitle = "Globe_Pack";
                break;
        }

        eventTitle = prefix + eventTitle;
        WooApplication.logEventsOnMixPanel(eventTitle);
    }


    /**
     * Method is part of the Interface {@link FragmentPurchaseOptions.OnSelectedPaymentOptionsListener}
     *
     * @param selectedPaymentMode
     * @param selectedWooProductDto
     */
    @Override
    public void onSelectedPaymentOptions(PurchaseUtils.PaymentMode selectedPaymentMode, WooProductDto selectedWooProductDto, String couponCode) {
        // Both discount flags are cleared for a choice made on the options screen, and the coupon
        // from that screen is kept for the payment.
        this.mSelectedPaymentMode = selectedPaymentMode;
        this.mSelectedWooProduct = selectedWooProductDto;
        this.mCoupon = couponCode;
        isFromDiscountedChannels = false;
        isNonRecurringFromNudgeDiscountScreen = false;
        if (!WooUtility.isOnline(ActivityPurchase.this)) {
            showSnackBar(R.string.monetisation_network_error);
            return;
        }
        onClickProceed(mSelectedPaymentMode, mSelectedWooProduct);
    }


    /**
     * Any back stack entry counts as options being shown. Both named entries are popped
     * inclusively, which removes the options fragment and any replaced header. The type, secure
     * bar, cross button and layout are then reset for the product list. With an empty stack it
     * returns false and changes nothing.
     */
    private boolean hidePurchaseOptionsIfVisible() {
        Logs.d(TAG, "hidePurchaseOptionsIfVisible() called ----");
        FragmentManager fm = getSupportFragmentManager();
        boolean isVisible = fm.getBackStackEntryCount() > 0;

        if (isVisible) {
            Logs.d(TAG, "---- Hiding purchase options ----");
            fm.popBackStack("tagPurchaseProducts", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("tagPurchaseHeaderForPaymentOptions", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            Intent intent = getIntent();
            if (intent.hasExtra("purchase_type")) {
                // Undoes the WOOPLUS switch made for combos.
                mPurchaseType = IAppConstant.PurchaseType.valueOf(intent.getStringExtra("purchase_type"));
            }

            // Combo launches from the crush flow keep the secure-pay bar hidden.
            if (!isFromCrushWooPlusCombo) {
                containerSecurePay.setVisibility(View.VISIBLE);
            }
            ivCrossBtn.setVisibility(View.VISIBLE);
            if (mPurchaseType != IAppConstant.PurchaseType.WOOVIP) {
                CoordinatorLayout.LayoutParams rootViewLayoutParam = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.margin_24);
                int verticalMargin = getResources().getDimensionPixelOffset(R.dimen.margin_60);
                rootViewLayoutParam.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                mRootView.setLayoutParams(rootViewLayoutParam);
            } else {
                makeRootViewFullScreen();
            }
            return true;
        }

        return isVisible;
    }

    /**
     * Saves the payment mode, coupon, deep-link plan, product and selected product so
     * onRestoreInstanceState can rebuild the screen without a fetch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Fixed entry written ahead of the real state; nothing in this class reads it back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");

        // -1 stands for no mode, and onRestoreInstanceState skips it.
        outState.putInt(BUNDLE_SELECTED_PAYMENT_MODE, mSelectedPaymentMode != null ? mSelectedPaymentMode.ordinal() : -1);
        outState.putString(BUNDLE_COUPON, mCoupon);
        outState.putString(BUNDLE_DEEP_LINK_ID, deepLinkingPlanId);
        outState.putParcelable(BUNDLE_PRODUCT_DTO, mProductDto);
        outState.putParcelable(BUNDLE_WOO_PRODUCT_DTO, mSelectedWooProduct);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logs.d(TAG, "onRestoreInstanceState called : ");
        // A missing key reads as 0, which is the first mode. The ordinal only maps back correctly
        // if PaymentMode keeps its order between save and restore.
        int selectedPaymentModePos = savedInstanceState.getInt(BUNDLE_SELECTED_PAYMENT_MODE);
        if (selectedPaymentModePos != -1) {
            mSelectedPaymentMode = PurchaseUtils.PaymentMode.values()[selectedPaymentModePos];
        }

        mCoupon = savedInstanceState.getString(BUNDLE_COUPON);
        deepLinkingPlanId = savedInstanceState.getString(BUNDLE_DEEP_LINK_ID);
        mProductDto = savedInstanceState.getParcelable(BUNDLE_PRODUCT_DTO);
        mSelectedWooProduct = savedInstanceState.getParcelable(BUNDLE_WOO_PRODUCT_DTO);
        // Goes full screen when options were showing for WOOPLUS, and always for VIP.
        if ((getSupportFragmentManager().findFragmentByTag("tagPurchaseOptions") != null && mPurchaseType != null && mPurchaseType == IAppConstant.PurchaseType.WOOPLUS) || (mPurchaseType != null && mPurchaseType == IAppConstant.PurchaseType.WOOVIP)) {
            makeRootViewFullScreen();
        }

        // The footer is rebuilt from the restored product because recreation does not fetch again.
        if (mPurchaseType != IAppConstant.PurchaseType.WOOVIP) {
            updateBottomSecurePay(mProductDto);
        } else {
            taxesApplicableTextView.setVisibility(View.GONE);
            mSecureTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Back has three outcomes: pop open payment options, show a drop-off offer, or leave with
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        // Options were open and have now been popped. The screen stays unless they were for a
        // drop-off or a free-trial launch.
        if (hidePurchaseOptionsIfVisible()) {
            isCombo = false;
            if (isPaymentOptionsForDropOff || getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false)) {
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            } else {
                // Arms the drop-off offer for the next back press when the chosen product has a
                // drop-off plan.
                if (mSelectedWooProduct != null && mSelectedWooProduct.getDropOffPlanDto() != null) {
                    isDropFromPaymentOptions = true;
                }
            }
        } else {

            // isPurchase is true if the type was ever bought, or if its controller status is one
            // of the listed values: 0, 1 or 3 for BOOST, 0 or 1 for CRUSH and WOOPLUS, and 0, 1 or
            // 2 for GLOBE. VIP and other types stay false.
            boolean isPurchase = false;

            if (mPurchaseType != null) {
                MeController mMeController = MeController.getInstance(this);
                switch (mPurchaseType) {
                    case BOOST:
                        isPurchase = SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfBoost(this);

                        if (!isPurchase) {
                            int status = mMeController.getBoostPurchaseStatus();
                            if (status == 0 || status == 1 || status == 3) {
                                isPurchase = true;
                            }
                        }
                        break;

                    case CRUSH:
                        isPurchase = SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfCrushes(this);

                        if (!isPurchase) {
                            int status = mMeController.getCrushPurchaseStatus();
                            if (status == 0 || status == 1) {
                                isPurchase = true;
                            }
                        }
                        break;

                    case WOOPLUS:
                        isPurchase = SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooPlus(this);

                        if (!isPurchase) {
                            int status = mMeController.getWooPlusPurchaseStatus();
                            if (status == 0 || status == 1) {
                                isPurchase = true;
                            }
                        }
                        break;

                    case GLOBE:
                        isPurchase = SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooGlobe(this);

                        if (!isPurchase) {
                            int status = mMeController.getWooGlobePurchaseStatus();
                            if (status == 0 || status == 1 || status == 2) {
                                isPurchase = true;
                            }
                        }
                        break;
                }

                // A drop-off offer needs no past purchase, the armed flag, and a product with a
                // drop-off plan.
                if (!isPurchase && isDropFromPaymentOptions && mSelectedWooProduct != null && mSelectedWooProduct.getDropOffPlanDto() != null) {
                    int dropOffScreenShownCount = SharedPreferenceUtil.getInstance().getDropOffScreenShownDayCountForProduct(mPurchaseType.getValue(), this);
                    int dropOffScreenShownTotalCount = SharedPreferenceUtil.getInstance().getDropOffScreenShownTotalCountForProduct(mPurchaseType.getValue(), this);
                    long dropOffLastShownTime = SharedPreferenceUtil.getInstance().getDropOffScreenShownUpdatedTimeForProduct(mPurchaseType.getValue(), this);
                    long currentTime = System.currentTimeMillis();

                    // Resets the plan and day counters when the lifetime cap is not reached, the
                    // day cap is reached, and 24 h (86,400,000 ms) have passed since the last
                    // offer.
                    if (dropOffScreenShownTotalCount < mSelectedWooProduct.getDropOffPlanDto().getMaxCountInLifeTime() && dropOffScreenShownCount >= mSelectedWooProduct.getDropOffPlanDto().getMaxCountInDay() && (currentTime - dropOffLastShownTime) >= 24 * 60 * 60 * 1000L) {
                        SharedPreferenceUtil.getInstance().setDropOffCountForPlan(mPurchaseType.getValue(), 0, this);
                        SharedPreferenceUtil.getInstance().updateDropOffScreenShownDayCountForProduct(mPurchaseType.getValue(), this, 0);
                    }

                    // The per-plan counter goes up by one, and the drop-off product whose count
                    // equals it is offered. Example: a stored count of 1 becomes 2, so the product
                    // with drop-off count 2 is shown; if none matches, the screen closes.
                    int screenCount = SharedPreferenceUtil.getInstance().getDropOffCountForPlan(mPurchaseType.getValue(), this);
                    screenCount++;
                    SharedPreferenceUtil.getInstance().setDropOffCountForPlan(mPurchaseType.getValue(), screenCount, this);

                    List<WooProductDto> dropOffList = mSelectedWooProduct.getDropOffPlanDto().getWooProductDto();
                    if (dropOffList != null) {
                        WooProductDto dropOffProduct = null;
                        for (WooProductDto productDto : dropOffList) {
                            if (productDto.getDropOffCount() == screenCount) {
                                dropOffProduct = productDto;
                                break;
                            }
                        }
                        if (dropOffProduct != null) {
                            showDropOffOverlay(dropOffProduct);
                        } else {
                            setResult(RESULT_CANCELED);
                            super.onBackPressed();
                        }
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    super.onBackPressed();
                }
            } else {
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            }
        }
    }

    /**
     * Hides the main view and shows the offer in its own container, checking the caps again before
     * adding the fragment.
     */
    private void showDropOffOverlay(WooProductDto productDto) {
        isDropFromPaymentOptions = false;
        mRootView.setVisibility(View.GONE);
        dropOffContainerPurchaseContent.removeAllViews();
        dropOffContainerPurchaseContent.setVisibility(View.VISIBLE);
        ivCrossBtn.setVisibility(View.GONE);
        if (mSelectedWooProduct.getDropOffPlanDto() != null) {
            int dropOffScreenShownCount = SharedPreferenceUtil.getInstance().getDropOffScreenShownDayCountForProduct(mPurchaseType.getValue(), this);
            int dropOffScreenShownTotalCount = SharedPreferenceUtil.getInstance().getDropOffScreenShownTotalCountForProduct(mPurchaseType.getValue(), this);
            long dropOffLastShownTime = SharedPreferenceUtil.getInstance().getDropOffScreenShownUpdatedTimeForProduct(mPurchaseType.getValue(), this);
            long currentTime = System.currentTimeMillis();

            // Shown when under the lifetime cap and either under the day cap or 24 h after the
            // last offer. Example: lifetime cap 5, total 2, day cap 1, day count 1, last offer 25
            // h ago: the offer is shown, the day count becomes 2, the total becomes 3, and the
            // time is updated.
            if (productDto != null && dropOffScreenShownTotalCount < mSelectedWooProduct.getDropOffPlanDto().getMaxCountInLifeTime() && (dropOffScreenShownCount < mSelectedWooProduct.getDropOffPlanDto().getMaxCountInDay() || (currentTime - dropOffLastShownTime) >= 24 * 60 * 60 * 1000L)) {
                FragmentIncentivePurchaseProducts dropOffFragment = FragmentIncentivePurchaseProducts.getInstance(mProductDto, mUpgradeProductDto, deepLinkingPlanId, mPurchaseType, true, productDto, isFromCrushWooPlusCombo, openMaxPlan);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.dropOffContainerPurchaseContent, dropOffFragment, "dropOffProduct");
                transaction.commitAllowingStateLoss();

                SharedPreferenceUtil.getInstance().updateDropOffScreenShownDayCountForProduct(mPurchaseType.getValue(), this, dropOffScreenShownCount + 1);
                SharedPreferenceUtil.getInstance().updateDropOffScreenShownTotalCountForProduct(mPurchaseType.getValue(), this, dropOffScreenShownTotalCount + 1);
                SharedPreferenceUtil.getInstance().updateDropOffScreenShownUpdatedTimeForProduct(mPurchaseType.getValue(), this, currentTime);
            } else if (dropOffScreenShownTotalCount < mSelectedWooProduct.getDropOffPlanDto().getMaxCountInLifeTime() && dropOffScreenShownCount >= mSelectedWooProduct.getDropOffPlanDto().getMaxCountInDay() && (currentTime - dropOffLastShownTime) >= 24 * 60 * 60 * 1000L) {
                SharedPreferenceUtil.getInstance().setDropOffCountForPlan(mPurchaseType.getValue(), 0, this);
                SharedPreferenceUtil.getInstance().updateDropOffScreenShownDayCountForProduct(mPurchaseType.getValue(), this, 0);
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            } else {
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            }
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * Toolbar home runs the same back logic.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoadingDialog(int messageId) {
        showLoadingDialog(getString(messageId));
    }

    /**
     * Reuses one ProgressDialog, creating it on first use and updating its message on each call.
     */
    private void showLoadingDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing.
     */
    private void hideLoadingDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts auto-scroll only with at least 2 pages and only once; the flag keeps repeat calls
     * from posting a second runnable.
     */
    private void enableBannerAutoScrolling() {
        if (pagerAdapter.getCount() < 2 || isAutoScrollingEnabled) {
            return;
        }

        isAutoScrollingEnabled = true;
        mAutoScrollingHandler.postDelayed(mScrollingRunnable, 4000);
    }

    /**
     * Stops auto-scroll only if it is running, removing the pending runnable.
     */
    private void disableBannerAutoScrolling() {
        if (!isAutoScrollingEnabled) {
            return;
        }

        isAutoScrollingEnabled = false;
        mAutoScrollingHandler.removeCallbacks(mScrollingRunnable);
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel runnable so it cannot page the pager after destroy.
        disableBannerAutoScrolling();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back and cross buttons both run the back logic; addListeners sets this listener only on
        // ivCrossBtn.
        switch (v.getId()) {
            case R.id.ivBackBtn:
                onBackPressed();
                break;

            case R.id.ivCrossBtn:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "--------- onActivityResult (Called) : <ActivityPurchase> ---------");
        // Only request code 10004 is handled here; all others go to super.
        if (requestCode == 10004) {
            switch (resultCode) {
                case RESULT_OK:
                    Logs.d(TAG, " -->> STRIPE : RESULT_OK");
                    // On success the success listener, if set, is called with null data.
                    logSuccessfulPurchaseEvents();
                    if (updateServerAboutSuccessfulPurchaseListener != null) {
                        updateServerAboutSuccessfulPurchaseListener.onSuccess(null);
                    }
                    break;

                case 224:
                    Logs.d(TAG, " -->> STRIPE : RESULT_CODE_STRIPE_PURCHASE_FAILURE");
                    // Error code 400 shows the returned message, or a fallback string when there
                    // is none; any other failure shows the result code itself, 224.
                    if (data != null && data.getIntExtra("intent_key_error_code", 0) == 400) {
                        errorCodeMsg = data.getStringExtra("intent_key_error_message");
                        if (errorCodeMsg == null) {
                            errorCodeMsg = getString(R.string.error_message_stripe_transaction);
                        }
                    } else {
                        errorCodeMsg = String.valueOf(224);
                    }
                    WooApplication.logEventsOnMixPanel("Stripe-payment-failure");
                    updateServerAboutCancelFailedPurchase();
                    // With Paytm data available, the options are shown again, the
                    // Stripe-not-working flag is set so that showOnlyTwoOptionsLayout picks Paytm
                    // next time, and an alert offers a retry. Otherwise only a snackbar appears.
                    if (mSelectedWooProduct != null && mSelectedWooProduct.getPaytm() != null) {
                        if(fragmentPurchaseOptions!=null){
                            fragmentPurchaseOptions.displayPurchaseOptions();
                        }
                        SharedPreferenceUtil.getInstance().updateFlagStripeNotWorking(this, true);
                        showAlertForPaymentFailure();

                    } else {
                        showSnackBar(errorCodeMsg);
                    }
                    // falls through to the other payment options handling

                case RESULT_CANCELED:
                case 233:
                    Logs.d(TAG, " -->> STRIPE : RESULT_CODE_OTHER_PAYMENT_OPTIONS");
                    // Reopens payment options for the saved product unless the result says it came
                    // from the options screen; a null intent reopens nothing.
                    isShowOtherPaymentChannelsForWooPlus = true;
                    if (data != null && !data.getBooleanExtra("intent_key_is_from_payment_options_screen", false)) {
                        onClickPurchaseProductForMultipleOption(mSelectedWooProduct, mFragmentProductHeight);
                    }
                    break;

                case 236:
                    // Codes 236, 241 and 234 retry with PAYTM, CASHFREE and PLAYSTORE
                    // respectively, but only when the result says it was launched from the options
                    // screen.
                    if (data != null && data.getBooleanExtra("intent_key_is_launch_from_payment_options_screen", false)) {
                        onClickProceed(PurchaseUtils.PaymentMode.PAYTM, mSelectedWooProduct);
                    }
                    break;

                case 241:
                    if (data != null && data.getBooleanExtra("intent_key_is_launch_from_payment_options_screen", false)) {
                        onClickProceed(PurchaseUtils.PaymentMode.CASHFREE, mSelectedWooProduct);
                    }
                    break;

                case 234:
                    if (data != null && data.getBooleanExtra("intent_key_is_launch_from_payment_options_screen", false)) {
                        onClickProceed(PurchaseUtils.PaymentMode.PLAYSTORE, mSelectedWooProduct);
                    }
                    break;
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Non-cancelable alert. OK retries in CARDS mode, using a Paytm subscription when the product
     * is a subscription with PAYTM among its modes, and a one-off transaction otherwise.
     */
    private void showAlertForPaymentFailure() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(R.string.error_message_payment_failure).setCancelable(false).setPositiveButton(R.string.alert_cta_okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                mSelectedPaymentMode = PurchaseUtils.PaymentMode.CARDS;
                if (mSelectedWooProduct.isSubscribeType() && mSelectedWooProduct.getListPaymentModes() != null && mSelectedWooProduct.getListPaymentModes().contains(PurchaseUtils.PaymentMode.PAYTM)) {
                    startPaytmSubscription(mSelectedWooProduct.getPlanId(), mSelectedWooProduct.isUpgrade());
                } else {
                    PaytmUtils.getInstance().getCheckSumAndInitiateTransaction(ActivityPurchase.this, mWooId, mSelectedWooProduct, mCoupon, mCoupon != null ? SharedPreferenceUtil.getInstance().getRewardCreditAmount(ActivityPurchase.this) : 0, mStartTimeForPurchase, mSelectedPaymentMode, paytmTransactionCallback);
                }
                isTrackPaytmCancelledManually = true;
            }
        })
                .create();
        alertDialog.show();
        // The button colour is set after show, when the button exists.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
    }

    /**
     * Appends a get-only button, labelled for crushes when the source type is CRUSH and for boosts
     * otherwise. Each call adds another button.
     */
    private void displayGetOnlyCrushesOrBoostButton() {
        mGetOnlyCrushesOrBoostLayout.setVisibility(View.VISIBLE);
        View inflatedView = mLayoutInflater.inflate(R.layout.view_btn_get_only_crushes, mGetOnlyCrushesOrBoostLayout, false);
        TextView tvGetOnlyItemBtn = inflatedView.findViewById(R.id.tvGetOnlyCrushesOrBoost);
        if (fromPurchaseType == IAppConstant.PurchaseType.CRUSH) {
            tvGetOnlyItemBtn.setText(R.string.cta_btn_get_only_crushes);
            tvGetOnlyItemBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_get_only_crushes, 0);
        } else {
            tvGetOnlyItemBtn.setText(R.string.cta_btn_get_only_boost);
            tvGetOnlyItemBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_get_only_boost, 0);
        }
        // A tap logs the event and finishes with result 232 for CRUSH and 233 for any other source
        // type.
        tvGetOnlyItemBtn.setOnClickListener(v -> {
            if (fromPurchaseType == IAppConstant.PurchaseType.CRUSH) {
                WooApplication.sendFirebaseEvent("WVP_Get_only_Crush_tap");
                WooApplication.logEventsOnMixPanel("WVP_Get_only_Crush_tap");
                setResult(232);
                finish();
            } else {
                WooApplication.sendFirebaseEvent("WVP_Get_only_Boost_tap");
                WooApplication.logEventsOnMixPanel("WVP_Get_only_Boost_tap");
                setResult(233);
                finish();
            }

        });
        mGetOnlyCrushesOrBoostLayout.addView(inflatedView);
    }

    private void logSwrveIAPEvent() {
    }

    private void logSwrveIAPPlayEvent(String productId, String price) {
    }
}
