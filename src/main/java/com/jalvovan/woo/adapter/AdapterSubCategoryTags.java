/*
 * Shows sub-category rows in a RecyclerView, each with an optional category header and a
 * sub-category name. The adapter keeps the caller's list and click listener by reference. On each
 * bind it passes the holder the item, its position, the listener and the context cast to
 * FragmentActivity. The holder then decides whether the header is visible and sets both texts.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.fragment.FragmentTagsForASubCat;
import com.jalvovan.woo.model.SubCategoryTagDto;

import java.util.ArrayList;

public class AdapterSubCategoryTags extends RecyclerView.Adapter<AdapterSubCategoryTags.SubCategoryViewHolder> {


    private Context mContext;
    private ArrayList<SubCategoryTagDto> mListSubCategoryTagsDto;
    private FragmentTagsForASubCat.OnTagClickListener mTagClickListenertag;

    public AdapterSubCategoryTags(Context context,
                                  ArrayList<SubCategoryTagDto> pListSubCategoryDto, FragmentTagsForASubCat.OnTagClickListener mTagClickListener) {
        this.mContext = context;
        this.mListSubCategoryTagsDto = pListSubCategoryDto;
        this.mTagClickListenertag = mTagClickListener;
    }

    @Override
    public int getItemCount() {
        return mListSubCategoryTagsDto.size();
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so the RecyclerView adds
        // it itself.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_view_sub_cateogory_with_tags, parent,
                false);
        return new SubCategoryViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holderTags, int position) {
        // The cast requires the context given to the constructor to be a FragmentActivity; any
        // other context throws ClassCastException on the first bind.
        holderTags.bindView((FragmentActivity) mContext, position, mListSubCategoryTagsDto.get(position), mTagClickListenertag);

    }

    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCatName)
        TextView tvCatName;

        @BindView(R.id.tvSubCatName)
        TextView tvSubCatName;

        @BindView(R.id.divider)
        View divider;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        void bindView(FragmentActivity context, final int pPosition, SubCategoryTagDto
                subCategoryTagDto, final FragmentTagsForASubCat.OnTagClickListener listener) {

            // The header is shown only for a non-empty category type name. A null or empty name
            // hides the header.
            if (!TextUtils.isEmpty(subCategoryTagDto.getCatTypeName())) {
                tvCatName.setVisibility(View.VISIBLE);
                tvCatName.setText(subCategoryTagDto.getCatTypeName());
            } else {
                // GONE rather than INVISIBLE, so a row with no category takes no space for the
                // header. The VISIBLE branch above is needed because a recycled holder may arrive
                // with the header hidden.
                tvCatName.setVisibility(View.GONE);
            }

            // Set on every bind whatever the header state, so the sub-category name always matches
            // the current item.
            tvSubCatName.setText(subCategoryTagDto.getSubTypeName());


        }
    }
}
