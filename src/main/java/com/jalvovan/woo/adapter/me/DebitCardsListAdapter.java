/*
 * Shows debit cards from Realm results as RecyclerView rows, with the bank name, an optional logo
 * loaded from a URL, and a discount label. Unlike the credit card list, the tap listener is set
 * once when a holder is created. It therefore reads the row's current state from its views (name
 * text, logo tag, discount visibility) instead of capturing a card. The isSubscription flag, fixed
 * at construction, decides both whether any discount can show and which DebitCardsActivity
 * callback a tap calls.
 */
package com.jalvovan.woo.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.purchase.DebitCardsActivity;
import com.jalvovan.woo.model.purchase.DebitCard;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import io.realm.RealmBasedRecyclerViewAdapterChat;
import io.realm.RealmResults;

public class DebitCardsListAdapter extends RealmBasedRecyclerViewAdapterChat<DebitCard, RecyclerView.ViewHolder>{

    private DebitCardsActivity mActivity;
    private boolean isSubscription = false;

    public DebitCardsListAdapter (DebitCardsActivity activity,
                                  RealmResults<DebitCard> debitCards,
                                  boolean automaticUpdate,
                                  boolean animateResults, boolean isSubscription) {
        // realmResults, read in onBindRealmViewHolder, is not declared here and comes from the
        // superclass this call sets up.
        super(activity, debitCards, automaticUpdate, animateResults);
        mActivity = activity;
        this.isSubscription = isSubscription;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_debit_card, viewGroup, false);
        final ViewHolderDebitCard viewHolder = new ViewHolderDebitCard(v);
        // Setting the listener here rather than on each bind gives a holder one listener for its
        // whole life.
        setUpClickListenerOnDebitCard(viewHolder);
        return viewHolder;
    }

    private void setUpClickListenerOnDebitCard(final ViewHolderDebitCard viewHolder) {
        viewHolder.mBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the adapter-wide flag, not on the tapped card, so every
                // row takes the same path.
                if (isSubscription) {
                    String couponCode = null;
                    if (viewHolder.tvDiscount.getVisibility() == View.VISIBLE) {
                        couponCode = SharedPreferenceUtil.getInstance().getWooCreditsCouponCode(mActivity);
                    }
                    mActivity.onSubscriptionAvailableDebitCardClick(couponCode);



                } else {
                    // The logo URL reaches the click through the icon's tag, set in
                    // onBindRealmViewHolder; a row without a logo has a null tag and passes null.
                    String iconUrl = viewHolder.ivBankIcon.getTag() != null ? (String)viewHolder.ivBankIcon.getTag() : null;
                    // The bank name is read back from the text view, so it is whatever the last
                    // bind wrote there.
                    mActivity.onOtherDebitCardClick(viewHolder.tvBankName.getText().toString(), iconUrl);
                }
            }
        });
    }

    @Override
    public void onBindRealmViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolderDebitCard debitCardViewHolder = (ViewHolderDebitCard) viewHolder;
        debitCardViewHolder.tvBankName.setText(realmResults.get(position).getBankName());

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        // This is the same three-part test as the credit card list, but it is driven by
        // isSubscription rather than a per-card flag, so all rows show the label or none do.
        boolean isDiscountApplied = isSubscription && !sharedPreferenceUtil.isJoiningBonusExpired(mActivity) && sharedPreferenceUtil.isRewardPopupShown(mActivity);
        if (isDiscountApplied) {
            debitCardViewHolder.tvDiscount.setVisibility(View.VISIBLE);
            debitCardViewHolder.tvDiscount.setText(String.format(mActivity.getString(R.string.label_discount), sharedPreferenceUtil.getWooCreditsPriceUnit(mActivity), sharedPreferenceUtil.getRewardCreditAmount(mActivity)));
        } else {
            debitCardViewHolder.tvDiscount.setVisibility(View.INVISIBLE);
        }

        // The tag must be set along with the image, because the click listener takes the URL from
        // the tag, not from the card.
        if (realmResults.get(position).getLogoUrl() != null) {
            debitCardViewHolder.ivBankIcon.setVisibility(View.VISIBLE);
            debitCardViewHolder.ivBankIcon.setImageURI(realmResults.get(position).getLogoUrl());
            debitCardViewHolder.ivBankIcon.setTag(realmResults.get(position).getLogoUrl());
        } else {
            debitCardViewHolder.ivBankIcon.setVisibility(View.INVISIBLE);
            // clear the logo url left over from a recycled row
            debitCardViewHolder.ivBankIcon.setTag(null);
        }

    }

    /**
     * ButterKnife fills these fields in the constructor, before setUpClickListenerOnDebitCard
     * reads mBaseLayout.
     */
    public class ViewHolderDebitCard extends RecyclerView.ViewHolder {

        @BindView(R.id.baseLayout)
        LinearLayout mBaseLayout;

        @BindView(R.id.tvBankName)
        TextView tvBankName;

        @BindView(R.id.ivBankIcon)
        SimpleDraweeView ivBankIcon;

        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        public ViewHolderDebitCard(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
