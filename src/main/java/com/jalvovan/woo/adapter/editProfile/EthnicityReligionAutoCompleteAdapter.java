/*
 * Drop-down adapter for an auto-complete field that suggests Ethnicity entries whose names start
 * with the typed text, ignoring case. The full list is kept in mEthnicityList_All and the current
 * matches in mEthnicityList. The Filter returned by getFilter collects matches from the full list
 * into mEthnicity_suggestion, and its publishResults replaces the shown list with them and
 * notifies the view. getView, getItem and getCount all read the shown list, and a chosen entry is
 * turned back into text as its name.
 */
package com.jalvovan.woo.adapter.editProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;
import com.jalvovan.woo.model.Ethnicity;

import java.util.ArrayList;
import java.util.List;

public class EthnicityReligionAutoCompleteAdapter extends ArrayAdapter<Ethnicity> implements Filterable {

    private Context mContext;
    private final List<Ethnicity> mEthnicityList;
    private final List<Ethnicity> mEthnicityList_All;
    private final List<Ethnicity> mEthnicity_suggestion;

    public EthnicityReligionAutoCompleteAdapter(final Context context, final ArrayList<Ethnicity> ethnicityList) {
        super(context, R.layout.ethnicity_community_list_item, ethnicityList);
        this.mContext = context;
        mEthnicityList = new ArrayList<>(ethnicityList);
        mEthnicityList_All = new ArrayList<>(ethnicityList);
        mEthnicity_suggestion = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        // A recycled row is reused as it is, because the text and icon visibility are set below on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ethnicity_community_list_item, null);
        }
        final Ethnicity ethnicity = getItem(position);
        final TextView tvEthnicity = convertView.findViewById(R.id.tvEthnicity);
        final ImageView ivSelectedEthnicity = convertView.findViewById(R.id.ivSelectedEthnicity);
        tvEthnicity.setText(ethnicity.getName());
        // The check box icon is hidden in every suggestion row, whatever the entry's selected flag
        // is.
        ivSelectedEthnicity.setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public Ethnicity getItem(int position) {
        // Positions index the filtered list, not the list passed to the superclass constructor, so
        // they match what publishResults last stored.
        return mEthnicityList.get(position);
    }

    @Override
    public int getCount() {
        return mEthnicityList.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // The test is a prefix match, not a contains match: typing "as" keeps "Asian" but
                // drops "Pakistani".
                if (constraint != null) {
                    mEthnicity_suggestion.clear();
                    for (final Ethnicity ethnicity : mEthnicityList_All) {
                        if (ethnicity.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            mEthnicity_suggestion.add(ethnicity);
                        }
                    }
                    final FilterResults filterResults = new FilterResults();
                    // values is a copy of the shared suggestion list, so a later pass can refill
                    // it while publishResults copies its items out.
                    filterResults.values = new ArrayList<>(mEthnicity_suggestion);
                    filterResults.count = mEthnicity_suggestion.size();
                    return filterResults;
                } else {
                    // A null constraint gives empty results with a count of zero, and
                    // publishResults turns that into an empty shown list.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                // The shown list is cleared before the copy, so a result with no matches leaves
                // the drop-down empty instead of showing stale rows.
                mEthnicityList.clear();
                if (results != null && results.count > 0) {
                    final List<?> list = (List<?>) results.values;
                    for (final Object o : list) {
                        if (o instanceof Ethnicity) {
                            mEthnicityList.add((Ethnicity) o);
                        }
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public String convertResultToString(final Object resultValue) {
                return ((Ethnicity)resultValue).getName();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

}
