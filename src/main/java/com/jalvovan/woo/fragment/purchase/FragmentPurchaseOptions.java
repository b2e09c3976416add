/*
 * Shows the payment channels for one product as a vertical list of tappable rows and reports the
 * chosen channel to the host activity. getInstance packs the arguments and onCreate unpacks them.
 * onActivityCreated sets the colours for the purchase type and calls displayPurchaseOptions, which
 * rebuilds every row from the product's payment modes. A row's tag holds its list index, which the
 * shared click listener reads to move the highlight, pick a coupon code and either call the host
 * or open a bottom sheet. The host can later call showPayButtonProgress or hidePayButtonProgress,
 * which act on the last tapped row.
 */
package com.jalvovan.woo.fragment.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.activity.me.purchase.PaymentData;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.model.purchase.DebitCard;
import com.jalvovan.woo.network.WooCreditProductDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.List;

public class FragmentPurchaseOptions extends Fragment {

    public static final String TAG = "FragmentPurchaseOptions";

    private WooProductDto wooProductDto;
    private IAppConstant.PurchaseType mPurchaseType;
    private LayoutInflater mLayoutInflater;

    @BindView(R.id.tvPaymentModesTitle)
    TextView tvPaymentModesTitle;
    @BindView(R.id.containerPaymentOptions)
    LinearLayout containerPaymentOptions;
    @BindView(R.id.topViewDivider)
    View topViewDivider;

    private OnSelectedPaymentOptionsListener onSelectedPaymentOptionsListener;
    private LinearLayout mViewLayout;
    /**
     * Height passed in by the caller and compared with this fragment's own laid-out height in
     * adjustParentViewHeight; 0 turns that adjustment off.
     */
    int fragmentProductsHeight;

    private boolean isFromFreeTrial;

    private Resources mRes;
    /**
     * Index of the most recently tapped row, set in the click listener and read by toggleProgress;
     * it stays 0 until the first tap.
     */
    private int currentlySelectedOptionIndex;

    private int payBtnBg, payBtnColor, headerColor, seperatorColor;
    /**
     * Filled once from the product on the first displayPurchaseOptions call and reused on later
     * calls.
     */
    private ArrayList<PurchaseUtils.PaymentMode> listPaymentModes;
    private boolean isUserEligibleForCredits;
    private boolean isPaytmOptionEnabled;

    private SharedPreferenceUtil mSharedPreferenceUtils;

    /**
     * Index of the highlighted row, or -1 when none is highlighted; reset on every rebuild because
     * the old row views are removed.
     */
    private int mSelectedOptionIndex = -1;
    private static Activity mActivity;

    private boolean isDropOff;

    /**
     * Must be implemented by the host activity; onAttach enforces this.
     */
    public interface OnSelectedPaymentOptionsListener {
        void onSelectedPaymentOptions(PurchaseUtils.PaymentMode paymentMode,
                                      WooProductDto wooProductDto,
                                      String couponCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSelectedPaymentOptionsListener) {
            onSelectedPaymentOptionsListener = (OnSelectedPaymentOptionsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectedPaymentOptionsListener");
        }
    }

    /**
     * Stores the purchase type by its getValue() string, and onCreate rebuilds it with
     * PurchaseType.valueOf, so that string must equal the name of an enum constant or valueOf
     * throws.
     */
    public static FragmentPurchaseOptions getInstance(int height,
                                                      IAppConstant.PurchaseType purchaseType,
                                                      WooProductDto wooProductDto,
                                                      boolean isDropOff,
                                                      boolean isFromFreeTrialForOtherChannels) {
        FragmentPurchaseOptions fragmentPurchaseOptions = new FragmentPurchaseOptions();
        Bundle bundle = new Bundle();
        bundle.putInt("height_fragment_products", height);
        bundle.putString("intent_key_product_type", purchaseType.getValue());
        bundle.putParcelable("intent_key_product_response", wooProductDto);
        bundle.putBoolean("intent_key_product_is_drop_off", isDropOff);
        bundle.putBoolean("intent_key_from_free_trial_for_other_channels", isFromFreeTrialForOtherChannels);
        fragmentPurchaseOptions.setArguments(bundle);
        return fragmentPurchaseOptions;
    }

    public FragmentPurchaseOptions() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentProductsHeight = bundle.getInt("height_fragment_products");
            wooProductDto = bundle.getParcelable("intent_key_product_response");
            isDropOff = bundle.getBoolean("intent_key_product_is_drop_off", false);
            mPurchaseType = IAppConstant.PurchaseType.valueOf(bundle.getString("intent_key_product_type"));
            isFromFreeTrial = bundle.getBoolean("intent_key_from_free_trial_for_other_channels", false);

        } else {
            throw new IllegalStateException(
                    "FragmentPurchaseOptions onCreate: Error in retrieval Product Data..");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewLayout = (LinearLayout) inflater.inflate(R.layout.fragment_layout_purchase_options, container, false);
        ButterKnife.bind(this, mViewLayout);
        WooApplication.logUXCamEvent("Purchase_Channels");
        return mViewLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();

        if (wooProductDto != null && wooProductDto.getListPaymentModes() != null) {
            mLayoutInflater = LayoutInflater.from(mActivity);
            mRes = getResources();
            // Hidden here, even though displayPurchaseOptions still styles it.
            tvPaymentModesTitle.setVisibility(View.GONE);
            initializeUiColorBasedOnPurchaseType();
            displayPurchaseOptions();
        } else {
            Toast.makeText(mActivity, "Don't have any Payment options for selected product.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the boost styling with a black pay-button text colour as the default first, so purchase
     * types without a case below, such as WOOVIP, keep those values.
     */
    private void initializeUiColorBasedOnPurchaseType() {
        payBtnBg = R.drawable.payment_screen_boost_pay_btn_rect_bg;
        payBtnColor = ContextCompat.getColor(mActivity, R.color.generic_black);
        headerColor = ContextCompat.getColor(mActivity, R.color.purchase_item_bg_boost);
        seperatorColor = ContextCompat.getColor(mActivity, R.color.purchase_item_border_boost);

        switch (mPurchaseType) {
            case BOOST:
                payBtnBg = R.drawable.payment_screen_boost_pay_btn_rect_bg;
                payBtnColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                headerColor = ContextCompat.getColor(mActivity, R.color.purchase_item_bg_boost);
                seperatorColor = ContextCompat.getColor(mActivity, R.color.purchase_item_border_boost);
                break;
            case CRUSH:
                payBtnBg = R.drawable.payment_screen_crush_pay_btn_rect_bg;
                payBtnColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_crush);
                headerColor = ContextCompat.getColor(mActivity, R.color.purchase_item_bg_crush);
                seperatorColor = ContextCompat.getColor(mActivity, R.color.purchase_item_border_crush);
                break;
            case WOOPLUS:
                payBtnBg = R.drawable.payment_screen_wooplus_pay_btn_rect_bg;
                payBtnColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_plus);
                headerColor = ContextCompat.getColor(mActivity, R.color.purchase_item_bg_woo_plus);
                seperatorColor = ContextCompat.getColor(mActivity, R.color.purchase_item_border_woo_plus);
                break;
            case GLOBE:
                payBtnBg = R.drawable.payment_screen_woo_globe_pay_btn_rect_bg;
                payBtnColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_globe);
                headerColor = ContextCompat.getColor(mActivity, R.color.purchase_item_bg_woo_globe);
                seperatorColor = ContextCompat.getColor(mActivity, R.color.purchase_item_border_woo_globe);
                break;
        }
    }

    /**
     * Rebuilds the row list on every call; public, so a caller may refresh it after the view
     * exists.
     */
    public void displayPurchaseOptions() {

        mSelectedOptionIndex = -1;
        PurchaseUtils purchaseUtils = PurchaseUtils.getInstance(mActivity);
        if (listPaymentModes == null) {
            listPaymentModes = new ArrayList<>(wooProductDto.getListPaymentModes());
        }

        // Logs the "with paytm" event only for subscription products whose payment modes include
        // PAYTM; every other product logs the "without" event.
        if (wooProductDto != null && wooProductDto.isSubscribeType() && listPaymentModes.contains(PurchaseUtils.PaymentMode.PAYTM))
            WooApplication.logEventsOnMixPanel("Screen_with_paytm_for_subscription");
        else
            WooApplication.logEventsOnMixPanel("Screen_without_paytm_for_subscription");

        // Credit discounts apply only to WOOPLUS, and only while the joining bonus has not expired
        // and after the reward popup has been shown.
        isUserEligibleForCredits = mPurchaseType == IAppConstant.PurchaseType.WOOPLUS
                && !SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity())
                && SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity());

        isPaytmOptionEnabled = WooUtility.isPaytmPurchaseOptionEnabled(mActivity.getApplicationContext());

        String couponCodeChannels = null;
        // Uses the purchase-channels string of the first credit plan whose plan id equals this
        // product's plan id; with no match or no plan list, the string stays null and no row gets
        // a discount.
        if (isUserEligibleForCredits) {
            List<WooCreditProductDto> listWooCreditPlansDto = ((WooApplication) WooApplication.getAppContext()).listWooCreditPlansDto;
            if (listWooCreditPlansDto != null) {
                for (WooCreditProductDto wooCreditProductDto : listWooCreditPlansDto) {
                    if (wooCreditProductDto.getPlanId().equals(wooProductDto.getPlanId())) {
                        couponCodeChannels = wooCreditProductDto.getPurchaseChannels();
                        break;
                    }
                }
            }
        }

        // The reward gradient header is used only when credits apply; every other case gets the
        // flat header colour with left-aligned text.
        if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS) {
            if (isUserEligibleForCredits) {
                tvPaymentModesTitle.setBackgroundResource(R.drawable.reward_header_gradient);
                tvPaymentModesTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                tvPaymentModesTitle.setGravity(Gravity.CENTER);

            } else {
                tvPaymentModesTitle.setBackgroundColor(headerColor);
                tvPaymentModesTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_dark));
                tvPaymentModesTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
        } else {
            tvPaymentModesTitle.setBackgroundColor(headerColor);
            tvPaymentModesTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_dark));
            tvPaymentModesTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        if (isPaytmOptionEnabled) {
            topViewDivider.setBackgroundColor(seperatorColor);
        } else {
            topViewDivider.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.divider_disabled));

        }

        // Only WOOVIP adds side margins to the row container; the layout params are cast to
        // LinearLayout's type, so the container's parent must be a LinearLayout.
        if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerPaymentOptions.getLayoutParams();
            layoutParams.setMargins(mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_20),
                    0,
                    mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_20),
                    0);
            containerPaymentOptions.setLayoutParams(layoutParams);
        }

        // Clears rows from an earlier call so that rebuilding does not duplicate them.
        containerPaymentOptions.removeAllViews();

        for (int index = 0; index < listPaymentModes.size(); index++) {

            PurchaseUtils.PaymentMode paymentMode = listPaymentModes.get(index);

            Logs.d("", "paymentMode : " + paymentMode.getValue());

            PaymentData paymentData = purchaseUtils.getPaymentData(paymentMode);

            // Modes for which PurchaseUtils returns no PaymentData are skipped and get no row.
            if (paymentData != null) {
                LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_view_payment_mode, containerPaymentOptions, false);
                PaymentModeViewHolder paymentModeViewHolder = new PaymentModeViewHolder(linearLayout);

                paymentModeViewHolder.ivPaymentIcon.setImageResource(paymentData.getPaymentResId());

                // A PAYTM row while PayTM is switched off becomes a greyed notice: no pay button,
                // no tag and no click listener, so it cannot be selected.
                if (paymentMode == PurchaseUtils.PaymentMode.PAYTM && !isPaytmOptionEnabled) {
                    paymentModeViewHolder.containerPay.setVisibility(View.GONE);
                    linearLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.bg_disabled_color));
                    paymentModeViewHolder.ctvPaymentMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
                    paymentModeViewHolder.ctvPaymentMode.setText(R.string.message_paytm_disabled);
                    paymentModeViewHolder.ctvPaymentMode.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_disabled));
                    paymentModeViewHolder.viewDivider.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.divider_disabled));
                } else {
                    paymentModeViewHolder.containerPay.setVisibility(View.VISIBLE);
                    // Free-trial flows restyle only the two "both" card modes with the free-trial
                    // button; every other enabled row uses the purchase-type colours from
                    // initializeUiColorBasedOnPurchaseType.
                    if (isFromFreeTrial && (paymentMode == PurchaseUtils.PaymentMode.DEBIT_CARDS_BOTH || paymentMode == PurchaseUtils.PaymentMode.CREDIT_CARD_BOTH)) {
                        paymentModeViewHolder.containerPay.setBackgroundResource(R.drawable.payment_screen_free_trial_btn_rect_bg);
                        paymentModeViewHolder.tvPayBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_purchase_item_free_trial));
                        paymentModeViewHolder.tvPayBtn.setText(R.string.label_payment_mode_btn_free_trial_pay_now);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paymentModeViewHolder.tvPayBtn.getLayoutParams();
                        int layoutMargin_20 = mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_22);
                        int layoutMargin_5 = mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_6);
                        layoutParams.setMargins(layoutMargin_20, layoutMargin_5, layoutMargin_20, layoutMargin_5);
                        paymentModeViewHolder.tvPayBtn.setLayoutParams(layoutParams);

                    } else {
                        paymentModeViewHolder.containerPay.setBackgroundResource(payBtnBg);
                        paymentModeViewHolder.tvPayBtn.setTextColor(payBtnColor);
                    }

                    paymentModeViewHolder.ctvPaymentMode.setText(paymentData.getPaymentLabelResId());
                    int paymentLabelBottomResId = paymentData.getPaymentLabelBottomResId();
                    // A bottom label id of 0 means the mode has no second line, so the view is
                    // hidden.
                    if (paymentLabelBottomResId != 0) {
                        paymentModeViewHolder.tvPaymentModeBottom.setVisibility(View.VISIBLE);
                        // For debit-card subscriptions the label is a format string filled with
                        // the offer banks' names joined by ", ", for example A, B and C giving "A,
                        // B, C". If the bank list is null, the label stays visible with the
                        // layout's default text.
                        if (paymentMode == PurchaseUtils.PaymentMode.DEBIT_CARD_SUBSCRIPTION) {
                            List<DebitCard> offerSubscriptionDebitCards = MeController.getInstance(mActivity).getOfferSubscriptionDebitCards();
                            if (offerSubscriptionDebitCards != null) {
                                String debitCards = "";
                                for (int i = 0; i < offerSubscriptionDebitCards.size(); i++) {
                                    if (i == offerSubscriptionDebitCards.size() - 1) {
                                        debitCards = debitCards + offerSubscriptionDebitCards.get(i).getBankName();
                                    } else {
                                        debitCards = debitCards + offerSubscriptionDebitCards.get(i).getBankName() + ", ";
                                    }
                                }

                                paymentModeViewHolder.tvPaymentModeBottom.setText(String.format(getString(paymentLabelBottomResId), debitCards));
                            }

                        } else {
                            paymentModeViewHolder.tvPaymentModeBottom.setText(paymentLabelBottomResId);
                        }
                    } else {
                        paymentModeViewHolder.tvPaymentModeBottom.setVisibility(View.GONE);
                    }

                    // The tag is the index in listPaymentModes, which the click listener uses to
                    // look up the mode.
                    paymentModeViewHolder.getView().setTag(index);

                    linearLayout.setBackgroundResource(R.color.white);
                    paymentModeViewHolder.viewDivider.setBackgroundColor(seperatorColor);

                    linearLayout.setOnClickListener(onClickPaymentModeListener);

                    // A discount is shown only when credits apply and
                    // isPaymentModeEligibleForDiscount accepts this mode for the plan's channels;
                    // the click listener later reads this visibility to decide whether to send a
                    // coupon code.
                    if (isUserEligibleForCredits && isPaymentModeEligibleForDiscount(paymentMode, couponCodeChannels)) {
                        displayDiscountForPaymentMode(paymentModeViewHolder.tvDiscount);
                    } else {
                        paymentModeViewHolder.tvDiscount.setVisibility(View.GONE);
                    }
                }

                containerPaymentOptions.addView(linearLayout);

                // Hides the divider under the final mode so the list does not end with a line; if
                // the final mode had no PaymentData, no row exists to hide it on.
                if (index == listPaymentModes.size() - 1)
                    paymentModeViewHolder.viewDivider.setVisibility(View.GONE);
            }


        }
        // Parent height is adjusted for every type except WOOPLUS.
        if (mPurchaseType != IAppConstant.PurchaseType.WOOPLUS) {
            adjustParentViewHeight();
        }
    }

    View.OnClickListener onClickPaymentModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Only enabled rows have a tag and this listener, so the cast does not meet a row
            // without a tag.
            currentlySelectedOptionIndex = (int) view.getTag();
            String couponCode = null;
            // The coupon code is sent only when this row displays a discount; otherwise the
            // callback gets null.
            if (view.findViewById(R.id.tvDiscount).getVisibility() == View.VISIBLE) {
                couponCode = mSharedPreferenceUtils.getWooCreditsCouponCode(mActivity);
            }

            // Tapping the highlighted row again changes nothing in the UI but still runs the
            // routing below, so the host is called again.
            if (currentlySelectedOptionIndex != mSelectedOptionIndex) {
                // a different option is selected..
                view.setBackgroundResource(R.color.color_purchase_background);
                CheckedTextView ctvSelectedOption = view.findViewById(R.id.ctvPaymentMode);
                ctvSelectedOption.setChecked(true);

                // Change the backdrop  of old view
                if (mSelectedOptionIndex != -1) {
                    // The old row is found by child position in the container using the stored
                    // index.
                    View oldSelectedOption = containerPaymentOptions.getChildAt(mSelectedOptionIndex);
                    if (oldSelectedOption != null) {
                        oldSelectedOption.setBackgroundResource(R.color.white);
                        CheckedTextView ctvDeSelectedOption = oldSelectedOption.findViewById(R.id.ctvPaymentMode);
                        ctvDeSelectedOption.setChecked(false);
                    }
                }
            }
            mSelectedOptionIndex = currentlySelectedOptionIndex;

            PurchaseUtils.PaymentMode selectedPayment = wooProductDto
                    .getListPaymentModes().get(currentlySelectedOptionIndex);

            // Free-trial flows always go straight to the host; otherwise a WOOPLUS tap on a
            // non-recurring channel opens a bottom sheet with the product and mode instead of
            // calling the host, and every other tap calls the host.
            if (isFromFreeTrial) {
                Logs.d(TAG, "Since from Free Trial screen for other Non-Free channels...");
                onSelectedPaymentOptionsListener.onSelectedPaymentOptions(selectedPayment, wooProductDto, couponCode);
            } else {
                if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS
                        && WooUtility.isNonRecurringPaymentMode(getContext(), selectedPayment)) {

                    WooApplication.logEventsOnMixPanel("NonRecurring_channel_tap");
                    PurchaseChannelsBottomSheetFragment purchaseChannelsBottomSheetFragment = PurchaseChannelsBottomSheetFragment.newInstance(wooProductDto, selectedPayment);
                    purchaseChannelsBottomSheetFragment.show(getChildFragmentManager(), "add_purchase_channels_bottom_sheet_dialog_fragment");
                } else {
                    onSelectedPaymentOptionsListener.onSelectedPaymentOptions(selectedPayment, wooProductDto, couponCode);
                }
            }


        }
    };

    /**
     * Holds the views of one inflated payment row; ButterKnife fills the annotated fields through
     * the generated binding class, and view keeps the row root.
     */
    static class PaymentModeViewHolder {
        @BindView(R.id.ivPaymentIcon)
        ImageView ivPaymentIcon;
        @BindView(R.id.ctvPaymentMode)
        CheckedTextView ctvPaymentMode;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvPaymentModeBottom)
        TextView tvPaymentModeBottom;
        @BindView(R.id.tvPayBtn)
        TextView tvPayBtn;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.containerPay)
        View containerPay;

        private View view;

        PaymentModeViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * A mode is eligible only when the channels string holds the mode's lowercased value as a
     * whole word. The string itself is not lowercased, so it must spell the value in lower case.
     * PAYTM then stays eligible. The four card modes are eligible unless the PayTM-to-RazorPay
     * fallback flag and the PayTM option are both on. Any other mode, a null string or no match
     * gives false.
     */
    private boolean isPaymentModeEligibleForDiscount(PurchaseUtils.PaymentMode paymentMode, String couponCodeChannels) {
        boolean isPaymentChannelEligibleForDiscount = true;
        if (couponCodeChannels != null
                && couponCodeChannels.matches(".*?\\b" + paymentMode.getValue().toLowerCase() + "\\b.*?")) {
            switch (paymentMode) {

                case PAYTM:
                    break;

                case CREDIT_CARD:
                case DEBIT_CARD_SUBSCRIPTION:
                case DEBIT_CARDS_BOTH:
                case CREDIT_CARD_BOTH:
                    isPaymentChannelEligibleForDiscount = !(mSharedPreferenceUtils.isPaytmFallbackToRazorPay(mActivity) && isPaytmOptionEnabled);
                    break;
                default:
                    isPaymentChannelEligibleForDiscount = false;
            }
        } else {
            isPaymentChannelEligibleForDiscount = false;
        }
        Logs.d(TAG, "PaymentChannel (" + paymentMode + "- " + paymentMode.getValue() + "),  isEligible : " + isPaymentChannelEligibleForDiscount);
        return isPaymentChannelEligibleForDiscount;
    }

    /**
     * Fills the discount format string with the stored credit price unit and reward amount, in
     * that order.
     */
    private void displayDiscountForPaymentMode(TextView tvDiscount) {
        tvDiscount.setVisibility(View.VISIBLE);
        tvDiscount.setText(String.format(getString(R.string.label_discount),
                mSharedPreferenceUtils.getWooCreditsPriceUnit(mActivity),
                mSharedPreferenceUtils.getRewardCreditAmount(mActivity)));
    }

    /**
     * Once laid out, grows the activity's root view by the amount this view is taller
     * than fragmentProductsHeight (when that height is non-zero).
     */
    private void adjustParentViewHeight() {

        // The height is read in a global-layout callback because getHeight is 0 until the view has
        // been measured and laid out.
        mViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int fragmentPurchaseOptionsHeight = mViewLayout.getHeight();

                Logs.d(TAG, "----------------------------------------------");
                Logs.d(TAG, "fragmentPurchaseOptionsHeight : " + fragmentPurchaseOptionsHeight);
                Logs.d(TAG, "fragmentProductsHeight : " + fragmentProductsHeight);

                // Only grows the root, never shrinks it. For example, with this view 900 px tall
                // and fragmentProductsHeight 700, 200 is added, so a 1500 px root becomes 1700.
                // The cast needs the host to be ActivityPurchase and its root's params to be
                // CoordinatorLayout params.
                if (fragmentProductsHeight != 0 && fragmentPurchaseOptionsHeight > fragmentProductsHeight) {
                    int topMarginToAdd = fragmentPurchaseOptionsHeight - fragmentProductsHeight;
                    Logs.d(TAG, "MarginToAdd: " + topMarginToAdd);
                    ActivityPurchase activityPurchase = ((ActivityPurchase) getActivity());

                    Logs.d(TAG, "rootViewOriginalHeight : " + activityPurchase.mRootView.getHeight());
                    CoordinatorLayout.LayoutParams params =
                            (CoordinatorLayout.LayoutParams) activityPurchase.mRootView.getLayoutParams();
                    params.height = (activityPurchase.mRootView.getHeight() + topMarginToAdd);
                    activityPurchase.mRootView.setLayoutParams(params);

                    // The new height is applied at the next layout pass, so this value can still
                    // show the old height.
                    Logs.d(TAG, "rootViewModifiedHeight : " + activityPurchase.mRootView.getHeight());
                    Logs.d(TAG, "----------------------------------------------");

                }
                // Since the Layout is adjusted the onGlobalLayoutListener should be removed
                // to avoid recursive calls..
                if (mViewLayout.getViewTreeObserver() != null &&
                        mViewLayout.getViewTreeObserver().isAlive()) {
                    mViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
    }

    /**
     * Shows a spinner in place of the pay text on the last tapped row while a payment is in
     * progress.
     */
    public void showPayButtonProgress() {
        toggleProgress(true);
    }

    public void hidePayButtonProgress() {
        toggleProgress(false);
    }


    /**
     * Acts on the row at currentlySelectedOptionIndex, which is row 0 if nothing has been tapped
     * yet. It does nothing before the view is bound or when no row exists at that index.
     */
    private void toggleProgress(boolean shouldShow) {

        if (containerPaymentOptions != null) {
            View selectedOptionView = containerPaymentOptions.getChildAt(currentlySelectedOptionIndex);
            if (selectedOptionView != null) {
                ProgressBar progressView = selectedOptionView.findViewById(R.id.progressBar);
                TextView tvPayBtn = selectedOptionView.findViewById(R.id.tvPayBtn);
                // The pay text becomes INVISIBLE rather than GONE so it keeps its space and the
                // row does not change size while the spinner shows.
                tvPayBtn.setVisibility(shouldShow ? View.INVISIBLE : View.VISIBLE);
                progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            }
        }
    }
}
