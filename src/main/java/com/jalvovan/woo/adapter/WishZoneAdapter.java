/*
 * Lists redeemed rewards in a RecyclerView. Each WishZoneDto row shows either a crush count with a
 * heart icon or a voucher price with a voucher icon and its code, plus product name and redemption
 * date. Row taps are passed by position to the listener set through SetOnRedeemClickListener, and
 * only for rows whose product type matches the voucher type constant checked in the click handler.
 */
package com.jalvovan.woo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.model.WishZoneDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;

public class WishZoneAdapter extends RecyclerView.Adapter<WishZoneAdapter.InfoViewHolder> {

    private final Context mContext;
    private ArrayList<WishZoneDto> wishZoneDtoArrayList;
    private OnItemClickListener onItemClickListener;

    public WishZoneAdapter(Context context, ArrayList<WishZoneDto> wishZoneDtoArrayList) {
        mContext = context;
        this.wishZoneDtoArrayList = wishZoneDtoArrayList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the adapter shows exactly its entries.
        return wishZoneDtoArrayList.size();
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wish_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final InfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Drawable imageType;
        final WishZoneDto wishZoneDto = wishZoneDtoArrayList.get(position);
        // Matched case-insensitively; any product type other than crush is shown as a voucher.
        if (wishZoneDto.getProductType().equalsIgnoreCase(IAppConstant.ProductType.CRUSH.getValue())) {
            holder.textViewCrushCount.setText(String.valueOf(wishZoneDto.getCount()));
            imageType = ContextCompat.getDrawable(mContext, R.drawable.ic_heart);
            holder.textViewCardNo.setVisibility(View.GONE);
        } else {
            // Unit and face value are joined with no space; e.g. unit "Rs" and face value "500"
            // give "Rs500".
            holder.textViewCrushCount.setText(wishZoneDto.getVoucherPriceUnit() + wishZoneDto.getVoucherFaceValue());
            imageType = ContextCompat.getDrawable(mContext, R.drawable.ic_voucher);
            // Visibility is set in both branches because holders are recycled between crush and
            // voucher rows.
            holder.textViewCardNo.setVisibility(View.VISIBLE);
            holder.textViewCardNo.setText(wishZoneDto.getCode());
        }
        holder.textViewType.setText(wishZoneDto.getProductName());
        holder.textViewRedeemedOn.setText(wishZoneDto.getRedeemedOn());
        // Padding is in pixels between the icon and the count text.
        holder.textViewCrushCount.setCompoundDrawablePadding(10);
        // The icon goes on the left side; the other three sides get none.
        holder.textViewCrushCount.setCompoundDrawablesWithIntrinsicBounds(imageType, null, null, null);

        // The position is the one captured at bind time. onItemClickListener is not null-checked,
        // so it must be set before a voucher row is tapped.
        holder.layoutRoot.setOnClickListener(view -> {
            if (wishZoneDto.getProductType().equalsIgnoreCase(IAppConstant.ProductType.AMAZON_VOUCHER.getValue())) {
                onItemClickListener.setOnItemClickListener(position);
            }
        });
    }

    public void SetOnRedeemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of a tapped voucher row.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewCrushCount)
        TextView textViewCrushCount;

        @BindView(R.id.textViewRedeemedOn)
        TextView textViewRedeemedOn;

        @BindView(R.id.textViewType)
        TextView textViewType;

        @BindView(R.id.textViewCardNo)
        TextView textViewCardNo;

        @BindView(R.id.layoutRoot)
        RelativeLayout layoutRoot;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(Tag tag) {

        }
    }
}
