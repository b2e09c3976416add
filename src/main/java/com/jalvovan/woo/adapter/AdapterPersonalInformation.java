/*
 * Shows a list of tags in a RecyclerView as rows with a title and a description. The adapter keeps
 * the caller's list by reference and reads its size and items on every call, so any change to that
 * list has to be reported to the adapter through a notify call. Each row is inflated from one
 * layout, its holder wires up its text views through ButterKnife, and binding copies a tag's tags
 * title and name into them.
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

import java.util.ArrayList;

public class AdapterPersonalInformation extends RecyclerView.Adapter<AdapterPersonalInformation.InfoViewHolder> {

    private Context mContext;
    private ArrayList<Tag> mListPersonalInfoTags;

    public AdapterPersonalInformation(Context context, ArrayList<Tag> pListPersonalInfoTags) {
        this.mContext = context;
        this.mListPersonalInfoTags = pListPersonalInfoTags;
    }

    @Override
    public int getItemCount() {
        return mListPersonalInfoTags.size();
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params but leaves adding it to the RecyclerView.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_view_personal_info,
                parent, false);
        return new InfoViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holderTags, int position) {
        holderTags.bindView(mListPersonalInfoTags.get(position));
    }


    static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvDescription)
        TextView tvDescription;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Sets both texts on every bind, so a recycled holder never keeps text from its earlier
         * row.
         */
        public void bindView(Tag pCategoryTag) {
            tvTitle.setText(pCategoryTag.getTagsTitle());
            tvDescription.setText(pCategoryTag.getName());
        }
    }
}
