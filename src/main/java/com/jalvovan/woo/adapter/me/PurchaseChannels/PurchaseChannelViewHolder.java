/*
 * Holds the views of one purchase channel header row, bound through ButterKnife, and swaps its
 * arrow icon as the group opens and closes. Each override keeps the base expand or collapse
 * behaviour before changing the icon.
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
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.jalvovan.woo.R;

public class PurchaseChannelViewHolder extends GroupViewHolder {

    @BindView(R.id.ivIcon)
    public SimpleDraweeView mIconImageView;
    @BindView(R.id.tvName)
    public TextView mTvName;
    @BindView(R.id.ivArrow)
    public ImageView mIvArrow;
    @BindView(R.id.baseLayout)
    public LinearLayout mBaseLayout;
    @BindView(R.id.pbLoading)
    public ProgressBar mProgressBar;
    /**
     * Package-private, unlike the fields above, yet the adapter in this package still sets its
     * text and visibility.
     */
    @BindView(R.id.tvNotSupported)
    TextView mTvNotSupported;
    @BindView(R.id.view_bottom_divider)
    View bottomViewDivider;

    public PurchaseChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }


    /**
     * A collapsed group shows the right-pointing arrow and an expanded one the downward arrow. The
     * icon follows the state only through these two calls.
     */
    @Override
    public void collapse() {
        super.collapse();
        mIvArrow.setImageResource(R.drawable.ic_arrow_right_grey);
    }

    @Override
    public void expand() {
        super.expand();
        mIvArrow.setImageResource(R.drawable.ic_grey_arrow_down);
    }

}
