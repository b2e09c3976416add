/*
 * Holds the views of one bank row, shown as a child under a purchase channel group, so the adapter
 * can set its name, logo and loading spinner.
 */
package com.jalvovan.woo.adapter.me.PurchaseChannels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.jalvovan.woo.R;

public class BankViewHolder extends ChildViewHolder {

    @BindView(R.id.ivBankIcon)
    SimpleDraweeView mIconImageView;
    @BindView(R.id.tvBankName)
    TextView mTvName;
    @BindView(R.id.baseLayout)
    LinearLayout mBaseLayout;
    @BindView(R.id.ivArrow)
    ImageView mArrowImage;
    @BindView(R.id.pbLoading)
    ProgressBar mProgressBar;

    public BankViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the fields below from itemView after super has stored it. Each bound
        // id must exist in the inflated layout with a matching view type, or binding throws.
        ButterKnife.bind(this, itemView);
    }

}
