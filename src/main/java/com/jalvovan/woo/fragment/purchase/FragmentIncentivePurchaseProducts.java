/*
 * Shows the packs of one purchase type inside an ActivityPurchase and reports the chosen pack to
 * the host through OnClickedPurchaseProductListener. onCreate reads the arguments that getInstance
 * stores, and onActivityCreated then fills either a single drop-off offer or, in order, an offer
 * footer, an incentive card, upgrade or product rows and a combo card in containerPacks. Clickable
 * rows carry a DataTag with their product and child index, which the two selection indices use to
 * move the highlight. After the first layout pass the pack height is measured into a static field,
 * the host's root view is shrunk to fit, and a deep-linked row is clicked.
 */
package com.jalvovan.woo.fragment.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.fragment.FragmentInfoPopWithoutActionButton;
import com.jalvovan.woo.network.model.me.productsapi.IncentiveDto;
import com.jalvovan.woo.network.model.me.productsapi.Plan;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The host must implement OnClickedPurchaseProductListener, which onAttach checks, and must also
 * be an ActivityPurchase, because several methods cast getActivity() to it to reach
 * containerSecurePay, mRootView and isShowOtherPaymentChannelsForWooPlus.
 */
public class FragmentIncentivePurchaseProducts extends Fragment {
    private static final String TAG = "FragmentIncentivePurchaseProducts";
    /**
     * Bound only when the pack list layout is inflated; in drop-off mode ButterKnife.bind is not
     * called and this field stays null.
     */
    @BindView(R.id.tvDiscountOnPacksTitle)
    TextView tvDiscountOnPacksTitle;
    /**
     * Holds the footer, incentive, pack, combo and call-to-action rows in the order they are
     * added; a row's child index here is what DataTag.index and the selection indices refer to.
     */
    @BindView(R.id.containerPacks)
    LinearLayout containerPacks;
    /**
     * Set in onActivityCreated, and only when productsResponse is non-null; the display and click
     * methods that read it run after that point.
     */
    private Activity mActivity;
    private Resources mRes;
    private LayoutInflater mLayoutInflater;
    /**
     * Root view returned from onCreateView; the global layout callback reads its height to work
     * out how much the host's root view can shrink.
     */
    private LinearLayout layoutContainer;
    private ProductDto productsResponse;
    private UpgradeDto upgradeDto;
    /**
     * Plan id whose product row is clicked automatically once layout has finished;
     * handleAutoClickOnSelectedProductIfAny clears it after that one click.
     */
    private String deepLinkingPlanId;
    private IAppConstant.PurchaseType mPurchaseType;
    /**
     * Set by bindProductViewWithData to the row whose plan id equals deepLinkingPlanId, and
     * cleared after it has been clicked.
     */
    private View viewToBeClicked;
    private WooProductDto dropOffProductDto;
    /**
     * Chooses between the drop-off layout with one offer and the pack list layout; it is fixed for
     * the fragment's life once onCreate has read it.
     */
    private boolean isDropOff;
    /**
     * Stores the tapped incentive card's child index as the current selection and shows a short
     * toast; it calls no listener method and does not move the highlight.
     */
    View.OnClickListener incentiveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DataTag tag = (DataTag) v.getTag();
            // A view without a DataTag, or a click before onAttach has set the listener, is
            // ignored.
            if (tag != null && mListener != null) {
                indexToCurrentlySelectedView = tag.getIndex();
                Toast.makeText(mActivity, "Incentive Clicked", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Static, so the value is shared by every instance of this fragment: it holds the last height
     * measured by any of them and is 0 before the first measurement. The multiple-option listener
     * callbacks receive it.
     */
    static int fragmentProductsHeight;
    private boolean isFromCrushWooPlusComboPlan;
    private boolean openMaxPlan;
    /**
     * Set true by the global layout callback and reset after the automatic click, so a deep-linked
     * row is clicked only once the rows have real sizes.
     */
    private boolean isLayoutMeasuredAndDrawn;
    private OnClickedPurchaseProductListener mListener;


    /**
     * Shared by product rows, upgrade buttons, the combo card and the drop-off button, whose tags
     * all hold a WooProductDto, so the cast holds for them. The tag's index becomes the current
     * selection before clickOnProduct runs; combo and drop-off tags carry -1.
     */
    View.OnClickListener productOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DataTag tag = (DataTag) v.getTag();
            if (tag != null && mListener != null) {
                indexToCurrentlySelectedView = tag.getIndex();
                WooProductDto wooProductDto = (WooProductDto) tag.getProduct();
                clickOnProduct(wooProductDto);
            }
        }
    };
    /**
     * -1 means no row is selected. It is set on a click or to the first incentive or product row
     * added; updateBackgroundForSelectedProduct reads it.
     */
    private int indexToCurrentlySelectedView = -1;
    /**
     * Remembers the row highlighted last so its background and text colors can be reset when the
     * selection moves.
     */
    private int indexToPreviouslySelectedView = -1;

    /**
     * Stores every input in the argument Bundle under fixed keys that onCreate reads back, so the
     * values come back when the fragment is recreated. type must be non-null, and onCreate turns
     * the stored string back with valueOf, so this only works if getValue() returns the constant's
     * name.
     */
    public static FragmentIncentivePurchaseProducts getInstance(ProductDto productsResponse, UpgradeDto upgradeDto,
                                                                String deepLinkingPlanId, IAppConstant.PurchaseType type,
                                                                boolean isDropOff,
                                                                WooProductDto dropOffProductDto,
                                                                boolean isFromCrushWooPlusComboPlan,
                                                                boolean openMaxPlan) {
        FragmentIncentivePurchaseProducts fragmentIncentivePurchaseProducts = new FragmentIncentivePurchaseProducts();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_product_response", productsResponse);
        bundle.putParcelable("intent_key_upgrade_dto", upgradeDto);
        bundle.putString("intent_key_product_deep_link_plan_id", deepLinkingPlanId);
        bundle.putString("intent_key_product_type", type.getValue());
        bundle.putBoolean("intent_key_product_is_drop_off", isDropOff);
        bundle.putParcelable("intent_key_product_drop_off", dropOffProductDto);
        bundle.putBoolean("is_crush_wooplus_combo_plan", isFromCrushWooPlusComboPlan);
        bundle.putBoolean("intent_key_open_max_plan", openMaxPlan);
        fragmentIncentivePurchaseProducts.setArguments(bundle);
        return fragmentIncentivePurchaseProducts;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnClickedPurchaseProductListener) {
            mListener = (OnClickedPurchaseProductListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnClickedPurchaseProductListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.productsResponse = bundle.getParcelable("intent_key_product_response");
            this.upgradeDto = bundle.getParcelable("intent_key_upgrade_dto");
            this.deepLinkingPlanId = bundle.getString("intent_key_product_deep_link_plan_id", null);
            this.mPurchaseType = IAppConstant.PurchaseType.valueOf(bundle.getString("intent_key_product_type"));
            this.isDropOff = bundle.getBoolean("intent_key_product_is_drop_off");
            this.dropOffProductDto = bundle.getParcelable("intent_key_product_drop_off");
            this.isFromCrushWooPlusComboPlan = bundle.getBoolean("is_crush_wooplus_combo_plan");
            this.openMaxPlan = bundle.getBoolean("intent_key_open_max_plan");
        }
        else{
            Logs.e(TAG, "onCreate: Error in retrieval Product Data.. ");
            throw new IllegalStateException(TAG+" onCreate: Error in retrieval Product Data..");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both layouts must have a LinearLayout root because of the casts. The drop-off layout is
        // not bound, so its views are looked up by id in onActivityCreated and the @BindView
        // fields stay null.
        if (isDropOff)
            layoutContainer = (LinearLayout) inflater.inflate(R.layout.fragment_layout_dropoff_purchase_product, container, false);
        else {
            layoutContainer = (LinearLayout) inflater.inflate(R.layout.fragment_layout_incentive_purchase_product, container, false);
            ButterKnife.bind(this, layoutContainer);
        }

        return layoutContainer;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no productsResponse nothing is drawn, and mActivity, mLayoutInflater and mRes stay
        // null.
        if (productsResponse == null) {
            return;
        }

        mActivity = getActivity();
        mLayoutInflater = LayoutInflater.from(mActivity);
        mRes = getResources();

        if (isDropOff) {
            // The event name is built from the prefix and the purchase type, for example
            // "dropoff_landing_Crush_Pack" for CRUSH.
            logMixPanelPackSelectionEvent("dropoff_landing_");
            LinearLayout llDropOff = layoutContainer.findViewById(R.id.ll_bg);
            SimpleDraweeView imgIcon = layoutContainer.findViewById(R.id.imgIcon);
            TextView tvCount = layoutContainer.findViewById(R.id.tvCount);
            TextView tvActualPrice = layoutContainer.findViewById(R.id.tvActualPrice);
            TextView tvDiscountedPrice = layoutContainer.findViewById(R.id.tvDiscountedPrice);
            TextView tvUnit = layoutContainer.findViewById(R.id.tvUnit);
            TextView btnGetNow = layoutContainer.findViewById(R.id.btnGetNow);
            ImageView imgLimitedOffer = layoutContainer.findViewById(R.id.imgLimitedOffer);
            TextView tvComboOffer = layoutContainer.findViewById(R.id.tvComboOffer);
            ImageView imgCross = layoutContainer.findViewById(R.id.imgCross);
            LinearLayout llDiscountedPrice = layoutContainer.findViewById(R.id.llDiscountedPrice);

            // In drop-off mode dropOffProductDto must be non-null, since it is dereferenced here
            // without a check.
            if (dropOffProductDto.isShowLimitedOffer())
                imgLimitedOffer.setVisibility(View.VISIBLE);
            else imgLimitedOffer.setVisibility(View.GONE);

            int color = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
            int bgHeaderDrawable;
            // Picks the price text color and header background for the type; any type not listed
            // falls back to the BOOST values, and WOOVIP uses its item text color instead of a
            // header color.
            switch (mPurchaseType) {
                case BOOST:
                    color = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                    bgHeaderDrawable = R.drawable.payment_screen_boost_upper_rounded_header;
                    break;
                case CRUSH:
                    color = ContextCompat.getColor(mActivity, R.color.color_purchase_header_crush);
                    bgHeaderDrawable = R.drawable.payment_screen_crush_upper_rounded_header;
                    break;
                case WOOPLUS:
                    color = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_plus);
                    bgHeaderDrawable = R.drawable.payment_screen_wooplus_upper_rounded_header;
                    break;
                case GLOBE:
                    color = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_globe);
                    bgHeaderDrawable = R.drawable.payment_screen_woo_globe_upper_rounded_header;
                    break;
                case WOOVIP:
                    color = ContextCompat.getColor(mActivity, R.color.color_purchase_woovip_item_text);
                    bgHeaderDrawable = R.drawable.payment_screen_woovip_upper_rounded_header;
                    break;
                default:
                    color = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                    bgHeaderDrawable = R.drawable.payment_screen_boost_upper_rounded_header;
                    break;
            }

            // Index -1 leaves the selection empty, so a single-payment-mode click on this button
            // skips the highlight step in updateBackgroundForSelectedProduct.
            DataTag tag = new DataTag();
            tag.setProduct(dropOffProductDto);
            tag.setIndex(-1);
            btnGetNow.setTag(tag);
            btnGetNow.setOnClickListener(productOnClickListener);

            // Closing the offer finishes the whole host activity, not just this fragment.
            imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            llDropOff.setBackgroundResource(bgHeaderDrawable);

            // A combo offer shows one text line in place of the count and price block; with a null
            // text line tvComboOffer keeps whatever text its layout gives it.
            if (dropOffProductDto.isComboPlan()) {
                tvCount.setVisibility(View.GONE);
                llDiscountedPrice.setVisibility(View.GONE);
                tvComboOffer.setVisibility(View.VISIBLE);
                if (dropOffProductDto.getTextLine() != null)
                    setComboDropOffTextLine(tvComboOffer);
            } else {
                tvCount.setVisibility(View.VISIBLE);
                llDiscountedPrice.setVisibility(View.VISIBLE);
                tvComboOffer.setVisibility(View.GONE);

                tvDiscountedPrice.setTextColor(color);
                tvUnit.setTextColor(color);
                
                // Shows the discounted per-unit price with the unit and amount in bold and a
                // trailing "*".
                setProductPerUnitCostInBold(tvDiscountedPrice, dropOffProductDto);
                
                // The strike price text is the unit string followed directly by the max per-unit
                // price, with no space between them.
                tvActualPrice.setText(dropOffProductDto.getPriceUnit() + dropOffProductDto.getMaxPricePerUnit());

                // Fills the [COUNT] and [PRODUCT_NAME] placeholders and then parses the result as
                // HTML, so any markup in the string resource or product name is rendered.
                tvCount.setText(fromHtml(getString(R.string.text_count)
                        .replace("[COUNT]", dropOffProductDto.getCount() + "")
                        .replace("[PRODUCT_NAME]", dropOffProductDto.getProductName())));
            }

            // Sizes the icon to the controller's circle size and builds its URL as the base image
            // URL, then "android/", the device density string and "/", then the circle image name.
            int imageSize = PurchaseController.getInstance(getActivity()).getCircleImageSize(getActivity(), false);
            imgIcon.getLayoutParams().width = imageSize;
            imgIcon.getLayoutParams().height = imageSize;
            String imageUrl = productsResponse.getBaseImageUrl() + "android/" + WooUtility.getDeviceDensity(getActivity())+ "/";
            imageUrl = imageUrl + productsResponse.getCircleImage();
            ActivityPurchase.checkForCloseableReferenceOfImage(getActivity(), imageUrl, imgIcon);

        } else {
            // The discount header shows only for WOOPLUS while the joining bonus has not expired
            // and after the reward popup has been shown. [DISCOUNT_AMOUNT] becomes the stored
            // price unit followed directly by the reward credit amount.
            if (mPurchaseType == IAppConstant.PurchaseType.WOOPLUS &&
                    !SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity()) &&
                    SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity())) { // Show discount info.
                tvDiscountOnPacksTitle.setVisibility(View.VISIBLE);
                String discountInfo = getString(R.string.purchase_header_discount).replace(
                        "[DISCOUNT_AMOUNT]", SharedPreferenceUtil.getInstance().getWooCreditsPriceUnit(getActivity())
                                + SharedPreferenceUtil.getInstance().getRewardCreditAmount(getActivity()));
                tvDiscountOnPacksTitle.setText(discountInfo);
            } else {
                tvDiscountOnPacksTitle.setVisibility(View.GONE);
            }

            // Shrinks the offer to the single highest-priced product by replacing the product list
            // held in productsResponse.
            if (openMaxPlan) {
                WooProductDto wooProductDto = getMaxPrizeWooProductDto();
                List<WooProductDto> wooProductDtoList = new ArrayList<>();
                wooProductDtoList.add(wooProductDto);
                productsResponse.setWooProductDto(wooProductDtoList);
            }
            // Order matters: the footer is added first, so when it is present every pack row's
            // child index, and with it each DataTag index, is one higher than its position among
            // the packs.
            showPurchaseOfferInfoIfAny(productsResponse);
            displayPurchaseProducts(productsResponse);
            displayComboProduct();
        }
    }

    /**
     * The token right after a standalone "#" is highlighted. For "Get # Monthly" with a one-character
     * offer text, monthlyPlan is "Monthly", startIndex is 4 and endIndex is 6 + 7 = 13. nextToken throws if "#" is the last
     * token.
     */
    private void setComboDropOffTextLine(TextView tvComboOffer) {
        String monthlyPlan = null;
        // Splits on spaces, so "#" is found only when it stands alone as a token between spaces.
        StringTokenizer st = new StringTokenizer(dropOffProductDto.getTextLine(), " ");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equalsIgnoreCase("#")) {
                monthlyPlan = st.nextToken();
                break;
            }
        }
        // With no standalone "#" token the line is shown in the else branch with "#" replaced and
        // no styling.
        if (monthlyPlan != null) {
            String comboText = dropOffProductDto.getTextLine()
                    .replace("#", dropOffProductDto.getComboOfferText());
            int startIndex = dropOffProductDto.getTextLine().indexOf("#");
            // The end index is measured on the text after "#" is replaced by the combo offer text.
            int endIndex = comboText.indexOf(monthlyPlan, startIndex + dropOffProductDto.getComboOfferText().length()) + monthlyPlan.length();
            SpannableString spannableString = new SpannableString(comboText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_plus));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range take the
            // color and bold as well.
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvComboOffer.setText(spannableString);
        } else {
            tvComboOffer.setText(dropOffProductDto.getTextLine()
                    .replace("#", dropOffProductDto.getComboOfferText()));
        }
    }

    /**
     * Added after the pack rows. Tapping its text passes result code 232 back to the calling
     * activity and closes it.
     */
    private void displayGetOnlyCrushesCTA() {
        View getOnlyCrushesView = mLayoutInflater.inflate(R.layout.view_get_only_crushes, containerPacks, false);
        TextView tvGetOnlyCrushes = getOnlyCrushesView.findViewById(R.id.tvGetOnlyCrushes);
        tvGetOnlyCrushes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setResult(232);
                mActivity.finish();
            }
        });
        containerPacks.addView(getOnlyCrushesView);
    }

    /**
     * Shows the combo card for the first combo product only, and only when a combo exists, no
     * subscription is available and the user has never bought WOOPLUS.
     */
    private void displayComboProduct() {
        if (productsResponse.getComboProductDto() == null || DashBoardUtils.getInstance(getActivity()).isSubsAvailable() ||
                SharedPreferenceUtil.getInstance().getHasEverPurchasedStatusOfWooPlus(getActivity())) {
            return;
        }

        View comboPlanView;
        List<WooProductDto> wooProductDtoList = productsResponse.getComboProductDto().getWooProductDto();
        if (wooProductDtoList != null && wooProductDtoList.size() > 0) {
            WooProductDto wooProductDto = wooProductDtoList.get(0);

            // Screen variant "A", in any letter case, selects the first combo layout; any other
            // value, including null, selects the second.
            if (wooProductDto.getScreenVariant() != null && wooProductDto.getScreenVariant().equalsIgnoreCase("A")) {
                comboPlanView = mLayoutInflater.inflate(R.layout.view_combo_plan_option1, containerPacks, false);
            } else {
                comboPlanView = mLayoutInflater.inflate(R.layout.view_combo_plan_option2, containerPacks, false);
            }

            int mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
            int comboRectBgDrawable = R.drawable.payment_screen_boost_combo_rect_bg;
            // There is no default branch, so BOOST and any type not listed keep the boost color
            // and background set above.
            switch (mPurchaseType) {
                case BOOST:
                    mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                    break;
                case CRUSH:
                    comboRectBgDrawable = R.drawable.payment_screen_crush_combo_rect_bg;
                    mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_crush);
                    break;
                case WOOPLUS:
                    comboRectBgDrawable = R.drawable.payment_screen_wooplus_combo_rect_bg;
                    mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_plus);
                    break;
                case GLOBE:
                    comboRectBgDrawable = R.drawable.payment_screen_wooglobe_combo_rect_bg;
                    mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_globe);
                    break;
                case WOOVIP:
                    comboRectBgDrawable = R.drawable.payment_screen_woovip_combo_rect_bg;
                    mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_woovip_item_text);
                    break;
            }

            TextView tvDesc1 = comboPlanView.findViewById(R.id.tvDesc1);
            TextView tvDesc2 = comboPlanView.findViewById(R.id.tvDesc2);
            TextView tvDesc3 = comboPlanView.findViewById(R.id.tvDesc3);
            TextView tvOr = comboPlanView.findViewById(R.id.tvOr);
            tvOr.setTextColor(mainColor);
            tvDesc1.setTextColor(mainColor);
            tvDesc2.setTextColor(mainColor);
            // tvDesc3 may be absent from the inflated layout, so it is null-checked; tvOr,
            // tvDesc1, tvDesc2 and llCombo must exist in both layouts.
            if (tvDesc3 != null) {
                tvDesc3.setTextColor(mainColor);
            }
            LinearLayout llCombo = comboPlanView.findViewById(R.id.llCombo);
            llCombo.setBackgroundResource(comboRectBgDrawable);

            // Index -1 keeps the combo card out of the row highlight; clickOnProduct then routes
            // it by its payment modes and isComboPlan.
            DataTag tag = new DataTag();
            tag.setProduct(wooProductDto);
            tag.setIndex(-1);
            llCombo.setTag(tag);

            llCombo.setOnClickListener(productOnClickListener);

            tvDesc1.setText(wooProductDto.getLeftSideTopText());
            tvDesc2.setText(wooProductDto.getLeftSideBottomText());
            if (tvDesc3 != null) {
                tvDesc3.setText(wooProductDto.getRightSideText());
            }
            containerPacks.addView(comboPlanView);
        }
    }

    /**
     * Adds nothing when there is no footer text. Otherwise the text is wrapped in asterisks, so
     * "Prices include tax" shows as "*Prices include tax*", and the info icon opens a popup only
     * when a footer link exists.
     */
    private void showPurchaseOfferInfoIfAny(final ProductDto productsResponse) {
        if (productsResponse.getFooterText() == null) return;

        View offerView = mLayoutInflater.inflate(R.layout.view_purchase_info_offer, containerPacks, false);
        ((TextView) offerView.findViewById(R.id.tvPurchaseOfferInfo)).setText("*" + productsResponse.getFooterText() + "*");

        if (productsResponse.getFooterLink() != null) {
            offerView.findViewById(R.id.ivPurchaseOfferInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentInfoPopWithoutActionButton.getFragmentInfoPopWithActionButton(productsResponse.getFooterLink())
                            .show(getFragmentManager(), "fragmentInfoPopup");
                }
            });
        }
        containerPacks.addView(offerView);
    }

    /**
     * Adds the incentive card, then either the upgrade rows or the regular product rows, wires
     * selection and the deep-link click, and registers the one-time height measurement. The host
     * flag is reset first.
     */
    private void displayPurchaseProducts(ProductDto productsResponse) {// displaying pack
        ((ActivityPurchase) getActivity()).isShowOtherPaymentChannelsForWooPlus = false;
        if (productsResponse.getIncentiveDto() != null) {
            CardView cardView = (CardView) mLayoutInflater.inflate(R.layout.view_purchase_incentive_item, containerPacks, false);
            IncentiveViewHolder incentiveViewHolder = new IncentiveViewHolder(cardView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            cardView.setLayoutParams(layoutParams);
            bindIncentiveViewWithData(incentiveViewHolder, productsResponse.getIncentiveDto());
            // The child count before addView is the index the card is about to get, so with a
            // footer present the card becomes selection 1.
            if (indexToCurrentlySelectedView == -1) // Select the first added item by default.
                indexToCurrentlySelectedView = containerPacks.getChildCount();

            containerPacks.addView(cardView);
        }

        if (productsResponse.getWooProductDto() != null) {
            // The list is copied, but its products are the same objects, so setUpgrade below marks
            // the products inside productsResponse.
            ArrayList<WooProductDto> wooProductDtoList = new ArrayList<>(productsResponse.getWooProductDto());
            ArrayList<WooProductDto> upgradeProductDtoList = null;
            // For each upgrade plan the first product whose plan id matches, ignoring case, is
            // marked and collected; a plan with no matching product adds nothing, and plan ids
            // must be non-null.
            if (upgradeDto != null) {
                List<Plan> upgradePlanList = upgradeDto.getPlans();
                if (upgradePlanList != null && upgradePlanList.size() > 0) {
                    upgradeProductDtoList = new ArrayList<>();
                    for (Plan plan : upgradePlanList) {
                        for (WooProductDto wooProductDto : wooProductDtoList) {
                            if (plan.getPlanId().equalsIgnoreCase(wooProductDto.getPlanId())) {
                                wooProductDto.setUpgrade(true);
                                upgradeProductDtoList.add(wooProductDto);
                                break;
                            }
                        }
                    }
                }
            }

            // When any upgrade matched, only upgrade rows are shown and the regular rows are
            // skipped; upgrade rows do not set a default selection.
            if (upgradeProductDtoList != null && upgradeProductDtoList.size() > 0) {
                for (WooProductDto wooProductDto : upgradeProductDtoList) {
                    LinearLayout layoutUpgradeWooProduct = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_upgrade_to_woo_vip, containerPacks, false);
                    UpgradeProductViewHolder upgradeProductViewHolder = new UpgradeProductViewHolder(layoutUpgradeWooProduct);
                    upgradeProductViewHolder.tvUpgradeTitle.setText(upgradeDto.getText());
                    upgradeProductViewHolder.tvProductLabel.setText(wooProductDto.getProductName());
                    upgradeProductViewHolder.tvProductUnitCount.setText(wooProductDto.getCount() + "");
                    setProductPerUnitCost(upgradeProductViewHolder.tvProductPerUnitCost, wooProductDto);

                    DataTag tag = new DataTag();
                    tag.setProduct(wooProductDto);
                    // The tag is built before addView, so the child count is this row's index; it
                    // sits on the button, so the row view itself has no tag.
                    tag.setIndex(containerPacks.getChildCount());

                    upgradeProductViewHolder.upgradeButton.setTag(tag);
                    upgradeProductViewHolder.upgradeButton.setOnClickListener(productOnClickListener);
                    containerPacks.addView(layoutUpgradeWooProduct);
                }
            } else {
                // Setting Default Colors
                int mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                int mostPopularTextColor = ContextCompat.getColor(mActivity, R.color.white);
                int mostPopularBgDrawable = R.drawable.ic_purchase_boost_popular;
                int unselectedProductBgDrawable = R.drawable.payment_screen_boost_product_unselected_item_bg;

                // Types not listed keep the boost defaults; WOOVIP also switches the popular badge
                // text to black.
                switch (mPurchaseType) {
                    case BOOST:
                        mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                        break;
                    case CRUSH:
                        unselectedProductBgDrawable = R.drawable.payment_screen_crush_product_unselected_item_bg;
                        mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_crush);
                        mostPopularBgDrawable = R.drawable.ic_purchase_crush_popular;
                        break;
                    case WOOPLUS:
                        unselectedProductBgDrawable = R.drawable.payment_screen_wooplus_product_unselected_item_bg;
                        mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_plus);
                        mostPopularBgDrawable = R.drawable.ic_purchase_wooplus_popular;
                        break;
                    case GLOBE:
                        unselectedProductBgDrawable = R.drawable.payment_screen_woo_globe_product_unselected_item_bg;
                        mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_globe);
                        mostPopularBgDrawable = R.drawable.ic_purchase_wooglobe_popular;
                        break;
                    case WOOVIP:
                        unselectedProductBgDrawable = R.drawable.payment_screen_woo_vip_product_unselected_item_bg;
                        mainColor = ContextCompat.getColor(mActivity, R.color.color_purchase_woovip_item_text);
                        mostPopularBgDrawable = R.drawable.ic_purchase_woovip_popular;
                        mostPopularTextColor = ContextCompat.getColor(mActivity, R.color.generic_black);
                        break;
                }

                int heightForItem, textStyle;
                // Three or fewer packs get the taller row and larger count text, four or more the
                // shorter row and smaller text; GLOBE uses one text size down in both cases.
                if (wooProductDtoList.size() <= 3) {
                    heightForItem = mRes.getDimensionPixelOffset(R.dimen.product_item_height_for_three_items);
                    if (mPurchaseType == IAppConstant.PurchaseType.GLOBE) {
                        textStyle = R.style.TextExtraLargeDark;
                    } else {
                        textStyle = R.style.TextExtraHugeDark;
                    }
                } else {
                    heightForItem = mRes.getDimensionPixelOffset(R.dimen.product_item_height_for_four_items);
                    if (mPurchaseType == IAppConstant.PurchaseType.GLOBE) {
                        textStyle = R.style.TextLargeDark;
                    } else {
                        textStyle = R.style.textExtraLargeDark;
                    }
                }

                for (int i = 0; i < wooProductDtoList.size(); i++) {
                    WooProductDto product = wooProductDtoList.get(i);
                    RelativeLayout layoutPurchaseProduct = (RelativeLayout) mLayoutInflater.inflate(R.layout.view_purchase_product_item, containerPacks, false);
                    layoutPurchaseProduct.setBackgroundResource(unselectedProductBgDrawable);
                    ProductViewHolder productViewHolder = new ProductViewHolder(layoutPurchaseProduct);
                    // Only the first pack can carry the popular badge, and only when the response
                    // asks for it.
                    if (i == 0 && productsResponse.isToShowMostPopular()) {
                        productViewHolder.tvPopular.setBackgroundResource(mostPopularBgDrawable);
                        productViewHolder.tvPopular.setVisibility(View.VISIBLE);
                        productViewHolder.tvPopular.setTextColor(mostPopularTextColor);
                    } else {
                        productViewHolder.tvPopular.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPurchaseProduct.getLayoutParams();
                    layoutParams.height = heightForItem;
                    layoutPurchaseProduct.setLayoutParams(layoutParams);
                    // Before API 23 only the setTextAppearance overload that takes a Context
                    // exists; from 23 on the single-argument form is used.
                    if (Build.VERSION.SDK_INT < 23) {
                        productViewHolder.tvProductUnitCount.setTextAppearance(mActivity, textStyle);
                    } else {
                        productViewHolder.tvProductUnitCount.setTextAppearance(textStyle);
                    }
                    // The font is applied after the text appearance so the style's typeface does
                    // not replace it.
                    WooUtility.setFont(mActivity, productViewHolder.tvProductUnitCount, R.font.lato_bold);

                    // WOOVIP rows color every text with the main color and the discount with the
                    // VIP color; other types color only the discount text.
                    if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                        productViewHolder.tvProductDiscount.setTextColor(ContextCompat.getColor(mActivity, R.color.woo_vip_color));
                        productViewHolder.tvProductUnitCount.setTextColor(mainColor);
                        productViewHolder.tvProductPerUnitCost.setTextColor(mainColor);
                        productViewHolder.tvGlobeProductLabel.setTextColor(mainColor);
                        productViewHolder.tvProductLabel.setTextColor(mainColor);
                    } else {
                        productViewHolder.tvProductDiscount.setTextColor(mainColor);
                    }

                    // Binding runs before addView, so the child count read inside
                    // bindProductViewWithData is this row's index.
                    bindProductViewWithData(productViewHolder, product);
                    if (indexToCurrentlySelectedView == -1) // Select the first added item by default.
                        indexToCurrentlySelectedView = containerPacks.getChildCount();

                    containerPacks.addView(layoutPurchaseProduct);
                }
            }

            // Coming from the crush and WOOPLUS combo plan, the host's secure-pay block is hidden
            // and the crush-only option is added under the packs.
            if (isFromCrushWooPlusComboPlan) {
                ((ActivityPurchase) getActivity()).containerSecurePay.setVisibility(View.GONE);
                displayGetOnlyCrushesCTA();
            }
        }

        // Runs after the rows are laid out. The content height is the sum of child heights plus
        // margin_2 per child, plus the secure-pay block and the discount title. For example, a
        // 1200 px container with three 300 px rows, an 8 px margin, a 100 px secure block and a
        // hidden title gives 1024 and 176 spare pixels, so a 1800 px root view becomes 1624.
        containerPacks.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewOriginalHeight = layoutContainer.getHeight();
                Logs.d(TAG, "ViewOriginalHeight : " + viewOriginalHeight);

                int len = containerPacks.getChildCount();
                int allChildHeight = 0;

                int secureChildHeight;
                ActivityPurchase activityPurchase = (ActivityPurchase) getActivity();
                secureChildHeight = activityPurchase.containerSecurePay.getHeight();

                int discountOnPackHeight = tvDiscountOnPacksTitle.getHeight();
                for (int i = 0; i < len; i++) {
                    allChildHeight += containerPacks.getChildAt(i).getHeight();
                    allChildHeight += mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_2);
                }
                Logs.d(TAG, "allChildHeight : " + allChildHeight);
                int fragmentProductHeight = allChildHeight + secureChildHeight + discountOnPackHeight;
                int extraToRemoveHeight = 0;
                // When the content is as tall as the container or taller, nothing is removed and
                // the root keeps its height.
                if (viewOriginalHeight > fragmentProductHeight)
                    extraToRemoveHeight = viewOriginalHeight - fragmentProductHeight;

                fragmentProductsHeight = fragmentProductHeight;
                Logs.d(TAG, "fragmentProductsHeight : " + fragmentProductsHeight);
                Logs.d(TAG, "marginToRemove : " + extraToRemoveHeight);
                Logs.d(TAG, "rootViewOriginalHeight : " + activityPurchase.mRootView.getHeight());

                CoordinatorLayout.LayoutParams rootViewLayoutParams =
                        (CoordinatorLayout.LayoutParams) activityPurchase.mRootView.getLayoutParams();
                rootViewLayoutParams.height = activityPurchase.mRootView.getHeight() - extraToRemoveHeight;
                activityPurchase.mRootView.setLayoutParams(rootViewLayoutParams);
                Logs.d(TAG, "rootViewModifiedHeight : " + activityPurchase.mRootView.getHeight());

                // Removed after its first run so the measurement and the root resize happen once.
                if (layoutContainer.getViewTreeObserver() != null && layoutContainer.getViewTreeObserver().isAlive()) {
                    layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Marks layout as finished and then fires any pending deep-link click, which needs
                // rows that have been laid out.
                isLayoutMeasuredAndDrawn = true;
                handleAutoClickOnSelectedProductIfAny();
            }
        });

        // Highlights the default selection, the first incentive or product row, as soon as the
        // rows exist.
        if (indexToCurrentlySelectedView != -1)
            updateBackgroundForSelectedProduct();

        // Before the first layout pass isLayoutMeasuredAndDrawn is still false, so this call
        // clicks nothing and the deep-link click comes from the layout callback.
        handleAutoClickOnSelectedProductIfAny();
    }

    private void handleAutoClickOnSelectedProductIfAny() {
        // Clicks the pending row once both a row and a finished layout are present, then clears
        // all three fields so it cannot repeat. callOnClick runs productOnClickListener with that
        // row's tag.
        if (viewToBeClicked != null && isLayoutMeasuredAndDrawn) {
            viewToBeClicked.callOnClick();
            deepLinkingPlanId = null;
            viewToBeClicked = null;
            isLayoutMeasuredAndDrawn = false;
        }
    }

    /**
     * Null texts leave the layout's own text in place. The tag index is the child count before the
     * card is added, which is the index the card gets.
     */
    private void bindIncentiveViewWithData(IncentiveViewHolder incentiveViewHolder, IncentiveDto incentiveDto) {
        if (incentiveDto.getProductTypeInfo() != null) {
            incentiveViewHolder.tvIncentiveText.setText(incentiveDto.getProductTypeInfo());
        }

        if (incentiveDto.getProductPriceInfo() != null) {
            incentiveViewHolder.tvIncentivePrice.setText(incentiveDto.getProductPriceInfo());
        }

        DataTag tag = new DataTag();
        tag.setProduct(incentiveDto);
        tag.setIndex(containerPacks.getChildCount());

        incentiveViewHolder.getView().setTag(tag);
        incentiveViewHolder.getView().setOnClickListener(incentiveOnClickListener);
    }

    /**
     * Returns the first product with the highest price; ties keep the earlier one, so prices 100,
     * 250, 250 select the second product.
     */
    private WooProductDto getMaxPrizeWooProductDto() {
        WooProductDto wooProductDto = null;
        for (WooProductDto wooProductDtoIterator : productsResponse.getWooProductDto()) {
            if (wooProductDto == null) {
                wooProductDto = wooProductDtoIterator;
                continue;
            }

            if (wooProductDtoIterator.getPrice() > wooProductDto.getPrice()) {
                wooProductDto = wooProductDtoIterator;
            }
        }
        return wooProductDto;
    }
    /**
     * The discount shows only when it is non-null and non-empty. The deep-link match uses
     * case-sensitive equals, unlike the upgrade match, and the last matching row wins.
     */
    private void bindProductViewWithData(ProductViewHolder productViewHolder, WooProductDto product) {
        setProductUnitCount(productViewHolder.tvGlobeProductLabel, productViewHolder.tvProductUnitCount, productViewHolder.tvProductLabel, product);
        setProductPerUnitCost(productViewHolder.tvProductPerUnitCost, product);
        if (product.getDiscount() != null && !product.getDiscount().equals("")) {
            productViewHolder.tvProductDiscount.setVisibility(View.VISIBLE);
            productViewHolder.tvProductDiscount.setText(product.getDiscount());
        } else {
            productViewHolder.tvProductDiscount.setVisibility(View.GONE);
        }

        DataTag tag = new DataTag();
        tag.setProduct(product);
        tag.setIndex(containerPacks.getChildCount());

        productViewHolder.getView().setTag(tag);
        productViewHolder.getView().setOnClickListener(productOnClickListener);

        if (deepLinkingPlanId != null && deepLinkingPlanId.equals(product.getPlanId())) {
            viewToBeClicked = productViewHolder.getView();
        }
    }

    private void setProductUnitCount(TextView tvGlobeProductLabel, TextView tvProductUnitCount
            , TextView tvProductLabel, WooProductDto product) {
        // A count of 0 hides the count and returns early, leaving the globe label and product
        // label as the layout sets them.
        if (product.getCount() == 0) {
            tvProductUnitCount.setVisibility(View.GONE);
            return;
        }
        if (mPurchaseType == IAppConstant.PurchaseType.GLOBE) {
            tvGlobeProductLabel.setVisibility(View.VISIBLE);
        } else {
            tvGlobeProductLabel.setVisibility(View.GONE);
        }

        tvProductUnitCount.setText(String.valueOf(product.getCount()));
        tvProductLabel.setText(product.getProductName());
    }

    /**
     * Builds "unit + price + "/" + per-unit name", so "$", "2.50" and "Boost" give "$2.50/Boost".
     * A null per-unit price hides the view.
     */
    private void setProductPerUnitCost(TextView tvProductPerUnitCost, WooProductDto product) {
        if (product.getPricePerUnit() == null) {
            tvProductPerUnitCost.setVisibility(View.GONE);
            return;
        }

        SpannableStringBuilder pricePerUnitStr = new SpannableStringBuilder(product.getPriceUnit());
        String pricePerUnitText = product.getPricePerUnit();
        // For this one escaped unit string the price is parsed as a float and rounded up to a
        // whole number, so "12.3" shows as "13"; a non-numeric price throws here.
        if (product.getPriceUnit() != null && product.getPriceUnit().equalsIgnoreCase("\u20b9")) {
            int price = (int) Math.ceil(Float.parseFloat(product.getPricePerUnit()));
            pricePerUnitText = price + "";
        }

        pricePerUnitStr.append(pricePerUnitText)
                .append("/")
                .append(product.getProductNamePerUnit());
        tvProductPerUnitCost.setText(pricePerUnitStr);
    }

    /**
     * Same text as setProductPerUnitCost plus a trailing "*", with only the unit and amount in
     * bold. For "$" and "13" the text is "$13/Boost*" and the bold covers its first three
     * characters. The price unit must be non-null here because its length is taken.
     */
    private void setProductPerUnitCostInBold(TextView tvProductPerUnitCost, WooProductDto product) {
        if (product.getPricePerUnit() == null) {
            tvProductPerUnitCost.setVisibility(View.GONE);
            return;
        }

        String pricePerUnitText = product.getPricePerUnit();
        if (product.getPriceUnit() != null && product.getPriceUnit().equalsIgnoreCase("\u20b9")) {
            int price = (int) Math.ceil(Float.parseFloat(product.getPricePerUnit()));
            pricePerUnitText = price + "";
        }

        SpannableString spannableString = new SpannableString(product.getPriceUnit() + pricePerUnitText + "/" + product.getProductNamePerUnit() + "*");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 0, product.getPriceUnit().length() + pricePerUnitText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProductPerUnitCost.setText(spannableString);
    }

    /**
     * From API 24 (N) the legacy HTML mode is passed explicitly; older versions use the
     * one-argument fromHtml.
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
    /*************************************************[ THIS IS THE MAIN METHOD WHERE USER CHOOSE A PACK ]
    ********************************************************************************************************/

    private void clickOnProduct(WooProductDto wooProductDto) {
        // Exactly one payment mode highlights the row and goes straight to that mode. Otherwise,
        // including a null mode list, the choice falls to drop-off, then combo plan, then plain
        // pack, and each path passes the last measured height without changing the highlight.
        if (wooProductDto.getListPaymentModes() != null && wooProductDto.getListPaymentModes().size() == 1) {
            if (isDropOff) {
                logMixPanelPackSelectionEvent("dropoff_");
            }
            updateBackgroundForSelectedProduct();
            mListener.onClickPurchaseProductForSingleOption(wooProductDto.getListPaymentModes().get(0), wooProductDto);
        } else {
            if (isDropOff) {
                logMixPanelPackSelectionEvent("dropoff_");
                mListener.onClickDropOffProductForMultipleOption(wooProductDto, fragmentProductsHeight);
            } else if (wooProductDto.isComboPlan()) {
                mListener.onClickComboProductForMultipleOption(productsResponse.getComboProductDto(),fragmentProductsHeight);
            } else {
                mListener.onClickPurchaseProductForMultipleOption(wooProductDto, fragmentProductsHeight);
            }
        }
    }

    /**
     * Highlights the current row, resets the previous one if it differs, and then stores the
     * current index as previous. The index must be a valid child of containerPacks, and that child
     * must contain containerProductParent.
     */
    private void updateBackgroundForSelectedProduct() {
        Logs.d(TAG, "*** updateBackgroundForSelectedProduct called() ***\nindexToCurrentlySelectedView: " + indexToCurrentlySelectedView + ", indexToPreviouslySelectedView: " + indexToPreviouslySelectedView);
        if (indexToCurrentlySelectedView == -1) {
            Logs.d(TAG, "*** currentView index is null, hence return ***");
            return;
        }
        View currentView = containerPacks.getChildAt(indexToCurrentlySelectedView);

        // The BOOST values are the defaults; GLOBE uses a separate selected-text color instead of
        // its header color.
        int colorTextProduct = ContextCompat.getColor(mActivity, R.color.white);
        int unSelectedProductDrawable = R.drawable.payment_screen_boost_product_unselected_item_bg;
        int selectedProductDrawable = R.drawable.payment_screen_boost_product_selected_item_bg;
        switch (mPurchaseType) {
            case BOOST:
                colorTextProduct = ContextCompat.getColor(mActivity, R.color.color_purchase_header_boost);
                break;
            case CRUSH:
                selectedProductDrawable = R.drawable.payment_screen_crush_product_selected_item_bg;
                colorTextProduct = ContextCompat.getColor(mActivity, R.color.color_purchase_header_crush);
                unSelectedProductDrawable = R.drawable.payment_screen_crush_product_unselected_item_bg;
                break;
            case WOOPLUS:
                selectedProductDrawable = R.drawable.payment_screen_wooplus_product_selected_item_bg;
                colorTextProduct = ContextCompat.getColor(mActivity, R.color.color_purchase_header_woo_plus);
                unSelectedProductDrawable = R.drawable.payment_screen_wooplus_product_unselected_item_bg;
                break;
            case GLOBE:
                selectedProductDrawable = R.drawable.payment_screen_woo_globe_product_selected_item_bg;
                colorTextProduct = ContextCompat.getColor(mActivity, R.color.color_selected_product_text_color);
                unSelectedProductDrawable = R.drawable.payment_screen_woo_globe_product_unselected_item_bg;
                break;
            case WOOVIP:
                selectedProductDrawable = R.drawable.payment_screen_woovip_product_selected_item_bg;
                colorTextProduct = ContextCompat.getColor(mActivity, R.color.color_purchase_woovip_item_text);
                unSelectedProductDrawable = R.drawable.payment_screen_woo_vip_product_unselected_item_bg;
                break;
        }

        currentView.findViewById(R.id.containerProductParent).setBackgroundResource(selectedProductDrawable);
        // setElevation exists only from API 21, so older devices get the background change alone.
        if (Build.VERSION.SDK_INT >= 21) {
            int elevation = getResources().getDimensionPixelOffset(R.dimen.margin_4);
            currentView.findViewById(R.id.containerProductParent).setElevation(elevation);
        }

        // A child with no tag gets only the background and elevation. A WooProductDto tag recolors
        // the product texts, and any other product, such as an IncentiveDto, recolors the
        // incentive texts.
        DataTag currentViewDataTag = (DataTag) currentView.getTag();
        if (currentViewDataTag != null) {
            Logs.d(TAG, "*** updating currentView ***");
            if (currentViewDataTag.getProduct() instanceof WooProductDto) {
                ((TextView) currentView.findViewById(R.id.tvProductUnitCount)).setTextColor(colorTextProduct);
                ((TextView) currentView.findViewById(R.id.tvProductPricePerUnit)).setTextColor(colorTextProduct);
                ((TextView) currentView.findViewById(R.id.tvGlobeProductLabel)).setTextColor(colorTextProduct);
                ((TextView) currentView.findViewById(R.id.tvProductLabel)).setTextColor(colorTextProduct);
                if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                    ((TextView) currentView.findViewById(R.id.tvProductDiscount)).setTextColor(ContextCompat.getColor(mActivity, R.color.woo_vip_color));
                } else {
                    ((TextView) currentView.findViewById(R.id.tvProductDiscount)).setTextColor(colorTextProduct);
                }
            } else {
                ((TextView) currentView.findViewById(R.id.tvIncentiveText)).setTextColor(colorTextProduct);
                ((TextView) currentView.findViewById(R.id.tvIncentivePrice)).setTextColor(colorTextProduct);
            }
        }
        // Runs only when a previous row exists and differs from the current one, so clicking the
        // same row twice leaves its highlight in place.
        if (indexToPreviouslySelectedView != -1 && indexToCurrentlySelectedView != indexToPreviouslySelectedView) { // if indexToPreviouslySelectedView is set then and only then unset it.
            Logs.d(TAG, "*** updating previous view ***");
            View previousView = containerPacks.getChildAt(indexToPreviouslySelectedView);
            previousView.findViewById(R.id.containerProductParent).setBackgroundResource(unSelectedProductDrawable);

            int colorText;
            // Unselected WOOVIP rows return to white text, and other types to the dark text color.
            if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                colorText = ContextCompat.getColor(mActivity, R.color.white);
            } else {
                colorText = ContextCompat.getColor(mActivity, R.color.text_color_dark);
            }

            DataTag previousViewDataTag = (DataTag) previousView.getTag();
            if (previousViewDataTag != null) {
                if (previousViewDataTag.getProduct() instanceof WooProductDto) {
                    ((TextView) previousView.findViewById(R.id.tvProductUnitCount)).setTextColor(colorText);
                    ((TextView) previousView.findViewById(R.id.tvProductPricePerUnit)).setTextColor(colorText);
                    ((TextView) previousView.findViewById(R.id.tvGlobeProductLabel)).setTextColor(colorText);
                    ((TextView) previousView.findViewById(R.id.tvProductLabel)).setTextColor(colorText);
                    if (mPurchaseType == IAppConstant.PurchaseType.WOOVIP) {
                        ((TextView) currentView.findViewById(R.id.tvProductDiscount)).setTextColor(ContextCompat.getColor(mActivity, R.color.woo_vip_color));
                    } else {
                        ((TextView) currentView.findViewById(R.id.tvProductDiscount)).setTextColor(colorTextProduct);
                    }
                } else {
                    ((TextView) previousView.findViewById(R.id.tvIncentiveText)).setTextColor(colorText);
                    ((TextView) previousView.findViewById(R.id.tvIncentivePrice)).setTextColor(colorText);
                }
            }
        } else {
            Logs.d(TAG, "*** either previously view wasn't set or current and previous view Found to be same, hence return ***");
        }
        // The current row becomes the previous one for the next call, even when no reset took
        // place.
        indexToPreviouslySelectedView = indexToCurrentlySelectedView;
    }

    /**
     * Builds the event name from the prefix and the type, so "dropoff_" with CRUSH gives
     * "dropoff_Crush_Pack"; any type not listed, WOOVIP included, gets "WooVip_Pack". The name
     * goes to WooApplication.logEventsOnMixPanel.
     */
    private void logMixPanelPackSelectionEvent(String prefix) {
        String eventNameForMixPanel = "";
        switch (mPurchaseType) {
            case BOOST:
                eventNameForMixPanel = prefix + "Boost_Pack";
                break;
            case CRUSH:
                eventNameForMixPanel = prefix + "Crush_Pack";
                break;
            case WOOPLUS:
                eventNameForMixPanel = prefix + "WooPlus_Pack";
                break;
            case GLOBE:
                eventNameForMixPanel = prefix + "Globe_Pack";
                break;
            default:
                eventNameForMixPanel = prefix + "WooVip_Pack";
                break;
        }
        WooApplication.logEventsOnMixPanel(eventNameForMixPanel);
    }
    /**
     * Implemented by the host activity. The single-option callback gets the chosen payment mode;
     * the multiple-option callbacks get the last measured pack height, and the combo callback gets
     * the combo product response instead of one product.
     */
    public interface OnClickedPurchaseProductListener {
        void onClickPurchaseProductForMultipleOption(WooProductDto wooProductDto, int fragmentProductsHeight);

        void onClickPurchaseProductForSingleOption(PurchaseUtils.PaymentMode paymentMode, WooProductDto wooProductDto);

        void onClickDropOffProductForMultipleOption(WooProductDto wooProductDto, int fragmentProductsHeight);

        void onClickComboProductForMultipleOption(ProductDto wooProductDto, int fragmentProductsHeight);
    }

    /**
     * Attached to clickable views: product holds a WooProductDto or an IncentiveDto, and index is
     * the view's child index in containerPacks or -1 for views outside the selection highlight.
     */
    static class DataTag {
        Object product;
        int index;

        public Object getProduct() {
            return product;
        }

        public void setProduct(Object product) {
            this.product = product;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Holds an upgrade row's views, bound in the constructor; the row layout must contain every
     * bound id.
     */
    static class UpgradeProductViewHolder {

        @BindView(R.id.tvUpgradeTitle)
        TextView tvUpgradeTitle;
        @BindView(R.id.tvProductUnitCount)
        TextView tvProductUnitCount;
        @BindView(R.id.tvProductLabel)
        TextView tvProductLabel;
        @BindView(R.id.tvProductPricePerUnit)
        TextView tvProductPerUnitCost;
        @BindView(R.id.btnUpgrade)
        TextView upgradeButton;

        private View view;

        UpgradeProductViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }


        public View getView() {
            return view;
        }
    }

    /**
     * Holds the incentive card's two text views and the card itself, whose tag and click listener
     * are set in bindIncentiveViewWithData.
     */
    static class IncentiveViewHolder {
        @BindView(R.id.tvIncentiveText)
        TextView tvIncentiveText;
        @BindView(R.id.tvIncentivePrice)
        TextView tvIncentivePrice;

        private View view;

        IncentiveViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.view = itemView;

        }

        public View getView() {
            return view;
        }
    }

    /**
     * Holds a product row's views; getView returns the row, which carries the DataTag and the
     * product click listener.
     */
    static class ProductViewHolder {
        @BindView(R.id.tvGlobeProductLabel)
        TextView tvGlobeProductLabel;
        @BindView(R.id.tvProductUnitCount)
        TextView tvProductUnitCount;
        @BindView(R.id.tvProductLabel)
        TextView tvProductLabel;
        @BindView(R.id.tvProductPricePerUnit)
        TextView tvProductPerUnitCost;
        @BindView(R.id.tvProductDiscount)
        TextView tvProductDiscount;
        @BindView(R.id.tvPopular)
        TextView tvPopular;

        private View view;

        ProductViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.view = itemView;

        }

        public View getView() {
            return view;
        }
    }
}
