/*
 * Shows a list of WishBagActivitiesDto entries in a RecyclerView, one item_wishes row per entry,
 * with the entry's text as the title and its woo points in the count view. onCreateViewHolder
 * inflates each row, InfoViewHolder binds its views through ButterKnife, and onBindViewHolder
 * fills them. A tap on a row's info view passes that row's position to the listener given to
 * SetOnInfoClickListener, so that listener has to be set before any row is tapped.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WishBagActivitiesDto;

import java.util.ArrayList;

public class WishesAdapter extends RecyclerView.Adapter<WishesAdapter.InfoViewHolder> {

    private Context mContext;
    private ArrayList<WishBagActivitiesDto> wishBagActivitiesDtoArrayList;
    private OnInfoClickListener onInfoClickListener;

    @Override
    public int getItemCount() {
        return wishBagActivitiesDtoArrayList.size();
    }

    public WishesAdapter(Context mContext, ArrayList<WishBagActivitiesDto> list){
        this.mContext = mContext;
        // The list is kept by reference, not copied, so changes the caller makes to it show up
        // here once the adapter is notified.
        wishBagActivitiesDtoArrayList = list;
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        @BindView(R.id.textViewInfo)
        TextView textViewInfo;

        @BindView(R.id.textViewWishesCount)
        TextView textViewWishesCount;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(Tag tag) {

        }
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wishes, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InfoViewHolder holder, final int position) {
        holder.textViewTitle.setText(wishBagActivitiesDtoArrayList.get(position).getText());
        holder.textViewWishesCount.setText(wishBagActivitiesDtoArrayList.get(position).getWooPoints());
        // The lambda captures the position passed to this bind call, so it reports the row's
        // position as it was when the row was bound.
        holder.textViewInfo.setOnClickListener(view -> onInfoClickListener.setOnInfoClickListener(position));

    }

    public void SetOnInfoClickListener(OnInfoClickListener onInfoClickListener) {
        this.onInfoClickListener = onInfoClickListener;
    }

    public interface OnInfoClickListener {
        void setOnInfoClickListener(int position);
    }
}
