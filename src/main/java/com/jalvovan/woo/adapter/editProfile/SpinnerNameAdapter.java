/*
 * Spinner adapter for a list of strings. It shows the selected value in an item_view_spinner view
 * and each choice in its own drop-down row. The first choice is marked by showing its recommended
 * label and giving its row a light grey background, while every other row gets a white background
 * with the label hidden. Both views use a holder: a new view looks up its child views once and
 * stores them as its tag, and a recycled view reads them back from that tag.
 */
package com.jalvovan.woo.adapter.editProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.WooUtility;

import java.util.List;

public class SpinnerNameAdapter extends ArrayAdapter<String> {

    private List<String> listString;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public SpinnerNameAdapter(Context context, final int resource, List<String> listBloodGroup) {
        super(context, resource, listBloodGroup);
        // The list is kept by reference, and getItem and both view methods read from it rather
        // than from the superclass's storage.
        this.listString = listBloodGroup;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public View getDropDownView(int position,
                                @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        DropDownViewHolder mDropdownViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_view_name_spinner_drop_down, parent, false);
            mDropdownViewHolder = new DropDownViewHolder();
            mDropdownViewHolder.mTvDropDown = (TextView) convertView.findViewById(R.id.tvSpinnerDropdownText);
            mDropdownViewHolder.mRecommendedTextView = (TextView) convertView.findViewById(R.id.tvRecommended);
            mDropdownViewHolder.mTextLayout = convertView.findViewById(R.id.llTextSpinner);
            convertView.setTag(mDropdownViewHolder);
        } else {
            mDropdownViewHolder = (DropDownViewHolder) convertView.getTag();
        }
        // Padding is set on every bind, for new and recycled rows alike, using the large margin
        // dimension on all four sides.
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_large);
        mDropdownViewHolder.mTvDropDown.setPadding(padding, padding, padding, padding);
        mDropdownViewHolder.mTvDropDown.setText(listString.get(position));
        // Both branches set the label visibility and the background colour, since a recycled row
        // may have shown position 0 or any other position before.
        if (position == 0) {
            mDropdownViewHolder.mRecommendedTextView.setVisibility(View.VISIBLE);
            mDropdownViewHolder.mTextLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.generic_light_grey));
        } else {
            mDropdownViewHolder.mRecommendedTextView.setVisibility(View.GONE);
            mDropdownViewHolder.mTextLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        return convertView;
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return listString.get(position);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(final int position,
                        @Nullable View convertView,
                        @NonNull final ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_view_spinner, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mTvText = (TextView) convertView.findViewById(R.id.tvSpinnerText);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Colour and font are set on every call, for recycled views too, before the text is set.
        mViewHolder.mTvText.setTextColor(ContextCompat.getColor(mContext, R.color.generic_black));
        WooUtility.setFont(mContext, mViewHolder.mTvText, R.font.lato);

        mViewHolder.mTvText.setText(listString.get(position));

        return convertView;
    }

    /**
     * Holds the selected-value view's text. DropDownViewHolder below holds a drop-down row's text,
     * its recommended label and its background layout.
     */
    static class ViewHolder {
        private TextView mTvText;
    }

    static class DropDownViewHolder {
        private TextView mTvDropDown, mRecommendedTextView;
        private LinearLayout mTextLayout;
    }
}
