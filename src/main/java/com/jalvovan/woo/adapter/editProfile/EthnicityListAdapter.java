/*
 * RecyclerView adapter that lists Ethnicity entries, one row per entry, showing the name and a
 * filled or outlined check box according to the entry's selected flag. The constructor copies the
 * given list, so later changes to the caller's list are not shown. onBindViewHolder reads
 * mEthnicityList by position, and CustomViewHolder looks up each row's views once, when the row is
 * created.
 */
package com.jalvovan.woo.adapter.editProfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.model.Ethnicity;

import java.util.ArrayList;
import java.util.List;

public class EthnicityListAdapter extends RecyclerView.Adapter<EthnicityListAdapter.CustomViewHolder> {

    private final List<Ethnicity> mEthnicityList;
    private final List<Ethnicity> mEthnicityList_All;
    private final List<Ethnicity> mEthnicity_suggestion;

    public EthnicityListAdapter(final List<Ethnicity> ethnicityList) {
        // Each list gets its own copy, so none of them shares storage with the caller's list or
        // with the others.
        mEthnicityList = new ArrayList<>(ethnicityList);
        mEthnicityList_All = new ArrayList<>(ethnicityList);
        mEthnicity_suggestion = new ArrayList<>();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ethnicity_community_list_item, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        final Ethnicity ethnicity = mEthnicityList.get(position);
        holder.tvEthnicity.setText(ethnicity.getName());

        // The icon is set in both branches because a recycled holder may still show the check
        // state of the row it showed before.
        if (ethnicity.isSelected()) {
            holder.ivSelectedEthnicity.setImageResource(R.drawable.ic_check_box_blue);
        } else {
            holder.ivSelectedEthnicity.setImageResource(R.drawable.ic_check_box_outline_blue);
        }
    }

    @Override
    public int getItemCount() {
        if (mEthnicityList != null) {
            return mEthnicityList.size();
        }
        return 0;
    }

    /**
     * Holds the row's name text, check box icon and base layout, found once per inflated row so
     * that rebinding skips findViewById.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvEthnicity;
        private ImageView ivSelectedEthnicity;
        RelativeLayout baseHolder;

        public CustomViewHolder(final View itemView) {
            super(itemView);
            tvEthnicity =  itemView.findViewById(R.id.tvEthnicity);
            ivSelectedEthnicity =  itemView.findViewById(R.id.ivSelectedEthnicity);
            baseHolder = itemView.findViewById(R.id.baseHolder);
        }
    }
}
