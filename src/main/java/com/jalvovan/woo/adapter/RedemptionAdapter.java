/*
 * Shows a list of redeemable products, each row a card with product name, price and price unit,
 * plus either a crush count or a voucher value with a matching icon. Rows are built from the list
 * passed to the constructor, and a tap on a row's redeem button reports that row's position to the
 * listener set with SetOnRedeemClickListener.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.List;

public class RedemptionAdapter extends RecyclerView.Adapter<RedemptionAdapter.InfoViewHolder> {

    private Context mContext;
    private List<WooProductDto> wooProductDtoArrayList;
    private OnRedeemClickListener onRedeemClickListener;


    /**
     * The click handler reads this field when the button is tapped, so a listener must be set
     * before any row can be redeemed.
     */
    public void SetOnRedeemClickListener(OnRedeemClickListener onRedeemClickListener) {
        this.onRedeemClickListener = onRedeemClickListener;
    }

    public RedemptionAdapter(Context context, List<WooProductDto> wooProductDtoArrayList) {
        mContext = context;
        this.wooProductDtoArrayList = wooProductDtoArrayList;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null; its size is the row count.
        return wooProductDtoArrayList.size();
    }

    public interface OnRedeemClickListener {
        void setOnRedeemClickListener(int position);
    }

    @NonNull
    @Override
    public RedemptionAdapter.InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedemptionAdapter.InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_redemption, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedemptionAdapter.InfoViewHolder holder, int position) {
        WooProductDto wooProductDto = wooProductDtoArrayList.get(position);
        Drawable drawable;
        // A product type equal to the crush value, ignoring case, shows its count with a heart;
        // every other type is treated as a voucher and shows its price unit and face value with a
        // voucher icon.
        if (wooProductDto.getProductType().equalsIgnoreCase(IAppConstant.ProductType.CRUSH.getValue())) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_heart);
            holder.textViewCrushesCount.setText(String.valueOf(wooProductDto.getCount()));
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_voucher);
            holder.textViewCrushesCount.setText(wooProductDto.getVoucherPriceUnit() + wooProductDto.getVoucherFaceValue());
        }
        // The padding is in pixels; the icon goes on the left of the text at its own intrinsic
        // size.
        holder.textViewCrushesCount.setCompoundDrawablePadding(10);
        holder.textViewCrushesCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Despite the view names, the price goes into textViewWishesCount and the product name
        // into textViewType.
        holder.textViewWishesCount.setText(String.valueOf(wooProductDto.getPrice()));
        holder.textViewPriceUnit.setText(wooProductDto.getPriceUnit());
        holder.textViewType.setText(wooProductDto.getProductName());


        // Passes the adapter position as it was at bind time.
        holder.buttonRedeem.setOnClickListener(v -> {
            onRedeemClickListener.setOnRedeemClickListener(position);
        });

    }


    static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewWishesCount)
        TextView textViewWishesCount;
        @BindView(R.id.textViewCrushesCount)
        TextView textViewCrushesCount;
        @BindView(R.id.textViewType)
        TextView textViewType;
        @BindView(R.id.textViewPriceUnit)
        TextView textViewPriceUnit;
        @BindView(R.id.buttonRedeem)
        Button buttonRedeem;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(Tag tag) {

        }
    }
}
