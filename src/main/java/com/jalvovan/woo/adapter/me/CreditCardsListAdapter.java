/*
 * Fills a RecyclerView with one row per credit card from the list given at construction. Each row
 * shows the bank name, an optional logo, and either a pay button or a discount label. The
 * constructor resolves button colours, backgrounds and paddings once, and only in free-trial mode;
 * onBindViewHolder applies them per row along with discount state read from SharedPreferenceUtil.
 * A tap on a row goes back to the owning CreditCardsActivity, which callback depending on whether
 * the card offers a subscription.
 */
package com.jalvovan.woo.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.purchase.CreditCardsActivity;
import com.jalvovan.woo.model.purchase.CreditCard;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.ArrayList;

public class CreditCardsListAdapter extends RecyclerView.Adapter<CreditCardsListAdapter.ViewHolderCreditCard> {

    private CreditCardsActivity mActivity;
    /**
     * The caller's list is stored by reference, not copied; onBindViewHolder reads it by position
     * and getItemCount reports its size.
     */
    private ArrayList<CreditCard> mCreditCardList;
    private boolean isFromFreeTrial = false;
    private LinearLayout.LayoutParams params;
    /**
     * These button styles are set only in free-trial mode and stay 0 otherwise; onBindViewHolder
     * reads them only when isFromFreeTrial is set.
     */
    private int payBtnBg, payBtnTextColor, payBtnPaddingLeftRight, buttonPaddingTopBottom;
    private int freeTrialPayBtnBg, freeTrialPayBtnTextColor, freeTrialBtnPaddingLeftRight;

    public CreditCardsListAdapter(CreditCardsActivity activity, ArrayList<CreditCard> creditCards, boolean isFromFreeTrial) {
        this.mActivity = activity;
        this.mCreditCardList = creditCards;
        this.isFromFreeTrial = isFromFreeTrial;

        // Colours and pixel sizes are resolved here once through the activity, so no bind has to
        // look them up again.
        if(isFromFreeTrial) {
            payBtnBg = R.drawable.payment_screen_wooplus_pay_btn_rect_bg;
            payBtnTextColor = ContextCompat.getColor(activity, R.color.color_purchase_header_woo_plus);

            freeTrialBtnPaddingLeftRight = mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_24);
            freeTrialPayBtnBg = R.drawable.payment_screen_free_trial_btn_rect_bg;
            freeTrialPayBtnTextColor = ContextCompat.getColor(mActivity, R.color.color_purchase_item_free_trial);

            payBtnPaddingLeftRight = mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_xGiant);

            buttonPaddingTopBottom = mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_6);
        }
    }

    @Override
    public ViewHolderCreditCard onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the debit card list
        // inflates the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debit_card, parent, false);
        return new ViewHolderCreditCard(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCreditCard creditCardViewHolder, int position) {
        final CreditCard creditCard = mCreditCardList.get(position);
        creditCardViewHolder.tvBankName.setText(creditCard.getBankName());

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        // The discount applies only when all three hold: the card offers a subscription, the
        // joining bonus has not expired, and the reward popup has been shown.
        boolean isDiscountApplied = creditCard.isOfferSubscription() && !sharedPreferenceUtil.isJoiningBonusExpired(mActivity) && sharedPreferenceUtil.isRewardPopupShown(mActivity);

        // In free-trial mode the button is shown and styled per card, and the discount label is
        // left as the layout or a previous bind set it.
        if(isFromFreeTrial) {
            creditCardViewHolder.tvFreeTrialBtn.setVisibility(View.VISIBLE);
            // Subscription cards get the free-trial colours with margin_24 side padding. Other
            // cards get the pay-now colours with margin_xGiant side padding. Both use margin_6 top
            // and bottom.
            if(creditCard.isOfferSubscription()) {
                creditCardViewHolder.tvFreeTrialBtn.setText(R.string.label_payment_mode_btn_free_trial_pay_now);
                creditCardViewHolder.tvFreeTrialBtn.setTextColor(freeTrialPayBtnTextColor);
                creditCardViewHolder.tvFreeTrialBtn.setBackgroundResource(freeTrialPayBtnBg);
                creditCardViewHolder.tvFreeTrialBtn.setPadding(freeTrialBtnPaddingLeftRight, buttonPaddingTopBottom, freeTrialBtnPaddingLeftRight, buttonPaddingTopBottom);
            } else {
                creditCardViewHolder.tvFreeTrialBtn.setText(R.string.label_payment_mode_btn_pay_now);
                creditCardViewHolder.tvFreeTrialBtn.setTextColor(payBtnTextColor);
                creditCardViewHolder.tvFreeTrialBtn.setBackgroundResource(payBtnBg);
                creditCardViewHolder.tvFreeTrialBtn.setPadding(payBtnPaddingLeftRight, buttonPaddingTopBottom, payBtnPaddingLeftRight, buttonPaddingTopBottom);
            }
        } else {
            // Rows are recycled, so each branch sets the label's visibility explicitly rather than
            // relying on what a previous card left.
            if (isDiscountApplied) {
                creditCardViewHolder.tvDiscount.setVisibility(View.VISIBLE);
                // label_discount is filled with the price unit first and the reward amount second,
                // so the format string must take its arguments in that order.
                creditCardViewHolder.tvDiscount.setText(String.format(mActivity.getString(R.string.label_discount), sharedPreferenceUtil.getWooCreditsPriceUnit(mActivity), sharedPreferenceUtil.getRewardCreditAmount(mActivity)));
            } else {
                creditCardViewHolder.tvDiscount.setVisibility(View.INVISIBLE);
                creditCardViewHolder.tvFreeTrialBtn.setVisibility(View.GONE);
            }
        }

        // A logo id of 0 means no logo. INVISIBLE rather than GONE keeps the icon's space, so rows
        // stay aligned.
        if (creditCard.getLogoResId() != 0) {
            creditCardViewHolder.ivBankIcon.setVisibility(View.VISIBLE);
            creditCardViewHolder.ivBankIcon.setImageResource(creditCard.getLogoResId());
        } else {
            creditCardViewHolder.ivBankIcon.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is set on each bind so it captures this row's card, not whichever card
        // the recycled holder showed before.
        creditCardViewHolder.mBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creditCard.isOfferSubscription()) {
                    String couponCode = null;
                    // The coupon code is sent only if the discount label is visible, so the click
                    // matches what the user saw; otherwise the activity receives null.
                    if (creditCardViewHolder.tvDiscount.getVisibility() == View.VISIBLE) {
                        couponCode = SharedPreferenceUtil.getInstance().getWooCreditsCouponCode(mActivity);
                    }
                    mActivity.onSubscriptionAvailableCreditCardClick(couponCode);

                } else {
                    mActivity.onSubscriptionNotAvailableCreditCardClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCreditCardList.size();
    }

    /**
     * ButterKnife fills these fields in the constructor, from the row view passed to it.
     */
    public class ViewHolderCreditCard extends RecyclerView.ViewHolder {

        @BindView(R.id.baseLayout)
        LinearLayout mBaseLayout;

        @BindView(R.id.tvBankName)
        TextView tvBankName;

        @BindView(R.id.ivBankIcon)
        SimpleDraweeView ivBankIcon;

        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        @BindView(R.id.tvFreeTrialBtn)
        TextView tvFreeTrialBtn;

        public ViewHolderCreditCard(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
