/*
 * Feeds purchase channel groups, each holding its banks as children, to an expandable RecyclerView
 * and passes taps to a bottom sheet fragment that starts payment. Group rows show a channel's
 * title and icon. The credit card mode adds a note and a smaller bottom padding, and only the last
 * group shows a divider. Tapping a bank, or a group with no banks, shows that row's spinner, hands
 * it to the fragment and starts payment for the group's mode. Tapping a group that has banks
 * toggles it open or shut instead.
 */
package com.jalvovan.woo.adapter.me.PurchaseChannels;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.fragment.purchase.PurchaseChannelsBottomSheetFragment;
import com.jalvovan.woo.network.model.purchase.Bank;
import com.jalvovan.woo.network.model.purchase.PurchaseChannel;

import java.util.List;

public class PurchaseChannelsExpandableAdapter extends
        ExpandableRecyclerViewAdapter<PurchaseChannelViewHolder, BankViewHolder> {

    private PurchaseChannelsBottomSheetFragment mPurchaseChannelsBottomSheetFragment;
    private Context mContext;
    /**
     * Fixed at construction as groups.size() - 1. With three groups it is 2. An empty list gives
     * -1, which no group index matches.
     */
    private int lastGroupIndex;

    public PurchaseChannelsExpandableAdapter(Context context, List<? extends ExpandableGroup> groups, PurchaseChannelsBottomSheetFragment fragment) {
        super(groups);
        mContext = context;
        mPurchaseChannelsBottomSheetFragment = fragment;
        lastGroupIndex=groups.size() -1;
    }

    @Override
    public PurchaseChannelViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_channel, parent, false);
        return new PurchaseChannelViewHolder(view);
    }

    /**
     * Returns the base class's expandableList field itself, not a copy.
     */
    public ExpandableList getExpandableList() {
        return expandableList;
    }

    @Override
    public BankViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(final BankViewHolder holder, int flatPosition, final ExpandableGroup group, int childIndex) {
        // Treats every group as a PurchaseChannel. childIndex is the bank's position inside that
        // group, so it indexes the group's own item list.
        final Bank bank = ((PurchaseChannel) group).getItems().get(childIndex);
        holder.mTvName.setText(bank.getBankName());
        holder.mIconImageView.setImageURI(bank.getBankLogo());

        // A new listener is set on each bind and replaces the one from the row's earlier use, so a
        // recycled row starts payment for its current group.
        holder.mBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPurchaseChannelsBottomSheetFragment != null) {
                    // The spinner is made visible before being registered with the fragment as the
                    // selected one. The group's payment mode, not the bank itself, is what gets
                    // passed on.
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    mPurchaseChannelsBottomSheetFragment.setSelectedProgressBar(holder.mProgressBar);
                    mPurchaseChannelsBottomSheetFragment.startPaymentProcess(((PurchaseChannel) group).getPurchaseMode());

                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(final PurchaseChannelViewHolder holder, int flatPosition, final ExpandableGroup group) {
        final PurchaseChannel purchaseChannel = (PurchaseChannel) group;
        holder.mTvName.setText(purchaseChannel.getTitle());
        holder.mIconImageView.setImageResource(purchaseChannel.getPurchaseModeResId());
        // Only the credit card mode shows the note. The else branch hides it again, since a
        // recycled row may have shown it before.
        if (purchaseChannel.getPurchaseMode() == PurchaseUtils.PaymentMode.CREDIT_CARD) {
            SpannableStringBuilder description = new SpannableStringBuilder(mContext
                    .getString(R.string.text_hdfc_credit_card_not_supported));
            // Bolds characters 0 to 3 of the note. The string needs at least four characters, or
            // setSpan throws.
            description.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvNotSupported.setText(description);
            holder.mTvNotSupported.setVisibility(View.VISIBLE);
            // The bottom padding is margin_10 here, against margin_20 in the other branch. The top
            // is margin_20 in both.
            holder.mBaseLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_20), 0,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));


        } else {
            holder.mTvNotSupported.setVisibility(View.GONE);
            holder.mBaseLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_20), 0,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.margin_20));

        }
        // Compares the channel's own index with lastGroupIndex, not the adapter position. The
        // divider is right only if that index matches the group's place in the list.
        if (purchaseChannel.getIndex() == lastGroupIndex) {
            holder.bottomViewDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomViewDivider.setVisibility(View.GONE);
        }
        holder.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(int flatPos) {
                // A group with no banks never expands. Tapping it starts payment directly, just
                // like tapping a bank row.
                if (purchaseChannel.getItemCount() == 0) {
                    if (mPurchaseChannelsBottomSheetFragment != null) {
                        holder.mProgressBar.setVisibility(View.VISIBLE);
                        mPurchaseChannelsBottomSheetFragment.setSelectedProgressBar(holder.mProgressBar);
                        mPurchaseChannelsBottomSheetFragment.startPaymentProcess(purchaseChannel.getPurchaseMode());

                    }
                    return true;
                } else {
                    // The qualified super reaches the adapter's inherited onGroupClick from inside
                    // this anonymous class. That call toggles the group's expansion.
                    PurchaseChannelsExpandableAdapter.super.onGroupClick(flatPos);
                    return false;
                }
            }
        });
    }
}
