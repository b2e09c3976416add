/*
 * Spinner adapter for Tag items that shows each tag's name in one of two styles, chosen by
 * isFromWizard. With the flag set, the closed spinner uses the wizard layout with an arrow
 * drawable to the right of the text, and drop-down rows are centred with vertical padding only.
 * Without it, the plain layout is used with black text in the Lato font, and drop-down rows get
 * padding on all four sides. Views are recycled through holders kept as view tags.
 */
package com.jalvovan.woo.adapter.editProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.WooUtility;

import java.util.List;

public class SpinnerTagAdapter extends ArrayAdapter<Tag> {

    private List<Tag> listTag;
    private LayoutInflater mLayoutInflater;
    /**
     * Defaults to false, so the three-argument constructor always gives the non-wizard style.
     */
    private boolean isFromWizard;
    private Context mContext;

    public SpinnerTagAdapter(Context context, final int resource, List<Tag> listBloodGroup) {
        super(context, resource, listBloodGroup);
        // Kept by reference, and getItem and both view methods read items straight from this list.
        this.listTag = listBloodGroup;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public SpinnerTagAdapter(Context context, final int resource, List<Tag> listBloodGroup, boolean isFromWizard) {
        super(context, resource, listBloodGroup);
        this.listTag = listBloodGroup;
        mLayoutInflater = LayoutInflater.from(context);
        this.isFromWizard = isFromWizard;
        mContext = context;
    }

    @Override
    public View getDropDownView(int position,
                                @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        DropDownViewHolder mDropdownViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_view_spinner_drop_down, parent, false);
            mDropdownViewHolder = new DropDownViewHolder();
            mDropdownViewHolder.mTvDropDown = (TextView) convertView.findViewById(R.id.tvSpinnerDropdownText);
            convertView.setTag(mDropdownViewHolder);
        } else {
            mDropdownViewHolder = (DropDownViewHolder) convertView.getTag();
        }
        mDropdownViewHolder.mTvDropDown.setText(listTag.get(position).getName());
        // Both styles use the same margin_large dimension, but the wizard style applies it only to
        // the top and bottom. For a margin of 16 px, that gives padding of (0, 16, 0, 16) in the
        // wizard style against (16, 16, 16, 16) in the other.
        if (isFromWizard) {
            mDropdownViewHolder.mTvDropDown.setGravity(Gravity.CENTER);
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_large);
            mDropdownViewHolder.mTvDropDown.setPadding(0, padding, 0, padding);
        } else {
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_large);
            mDropdownViewHolder.mTvDropDown.setPadding(padding, padding, padding, padding);
        }
        return convertView;
    }

    @Nullable
    @Override
    public Tag getItem(int position) {
        return listTag.get(position);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(final int position,
                        @Nullable View convertView,
                        @NonNull final ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // The layout is chosen only when a view is inflated. A recycled view keeps the layout
            // it was made with, which still matches because isFromWizard is set only in a
            // constructor.
            convertView = mLayoutInflater.inflate(isFromWizard ? R.layout.item_view_wizard_spinner : R.layout.item_view_spinner, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mTvText = (TextView) convertView.findViewById(R.id.tvSpinnerText);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (isFromWizard) {
            mViewHolder.mTvText.setText(listTag.get(position).getName());
            // The arrow goes in the right slot, and the zeros leave the left, top and bottom slots
            // empty.
            mViewHolder.mTvText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wizard_arrow, 0);
            mViewHolder.mTvText.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_5));
        } else {
            // Only this branch sets the text colour and font, so in the wizard branch those come
            // from the wizard layout.
            mViewHolder.mTvText.setTextColor(ContextCompat.getColor(mContext, R.color.generic_black));
            WooUtility.setFont(mContext, mViewHolder.mTvText, R.font.lato);

            mViewHolder.mTvText.setText(listTag.get(position).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView mTvText;
    }

    static class DropDownViewHolder {
        private TextView mTvDropDown;
    }
}
