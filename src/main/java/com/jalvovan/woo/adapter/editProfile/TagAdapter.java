/*
 * Shows tags in a RecyclerView, marks the selected tag with a tick and black text, and narrows the
 * rows with a name filter. Two lists are held: mTagsList is the source the filter reads, and
 * mFilteredTagsList is what rows count and bind from. Both start as the same list, and a filter
 * pass replaces only the displayed one. Tapping a row stores that tag's id and redraws every row
 * so the tick moves to it.
 */
package com.jalvovan.woo.adapter.editProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> implements Filterable {

    /**
     * Source list that the filter scans; setTagsList swaps it without changing the rows on screen
     * until the next filter pass publishes results.
     */
    private ArrayList<Tag> mTagsList;
    private ArrayList<Tag> mFilteredTagsList;
    /**
     * Compared with each tag's id during binding, so every row whose id matches gets the tick;
     * tags sharing an id would all look selected.
     */
    private long selectedTagId;
    private Context mContext;
    /**
     * Tag id that, together with a female gender stored in preferences, makes a row show the
     * recommended label.
     */
    private int DONT_SHOW_TAG_ID=2;

    public TagAdapter(Context context, ArrayList<Tag> list, long selectedTagId) {
        this.mContext = context;
        this.mTagsList = list;
        this.mFilteredTagsList = list;
        this.selectedTagId = selectedTagId;
    }

    public ArrayList<Tag> getTagsList() {
        return mTagsList;
    }

    public void setTagsList(ArrayList<Tag> tagsList) {
        this.mTagsList = tagsList;
    }

    public long getSelectedTagId() {
        return selectedTagId;
    }

    public void setSelectedTag(long selectedTagId) {
        this.selectedTagId = selectedTagId;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_item, parent, false);
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {
        Tag aTag = mFilteredTagsList.get(position);

        holder.tagTextView.setText(aTag.getName());
        if (aTag.getTagId() == selectedTagId) {
            holder.tickImageView.setVisibility(View.VISIBLE);
            holder.tagTextView.setTextColor(ContextCompat.getColor(mContext, R.color.generic_black));
        } else {
            // INVISIBLE rather than GONE keeps the tick's space in the row's layout when the tag
            // is not selected.
            holder.tickImageView.setVisibility(View.INVISIBLE);
            holder.tagTextView.setTextColor(ContextCompat.getColor(mContext, R.color.generic_grey));
        }
        // The label needs both conditions: tag id equal to DONT_SHOW_TAG_ID (2) and a stored
        // gender equal to FEMALE ignoring case. Every other row sets GONE, which also clears a
        // label left on a recycled holder.
        if(aTag.getTagId()==DONT_SHOW_TAG_ID && SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equalsIgnoreCase(EnumUtility.Gender.FEMALE.toString())) {
            holder.recommendedTextView.setVisibility(View.VISIBLE);
        }else{
            holder.recommendedTextView.setVisibility(View.GONE);
        }
        holder.mTagRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole filtered range is rebound because the old selected row must lose its
                // tick and the new one gain it; updating only the tapped row would leave both
                // ticked.
                setSelectedTag(mFilteredTagsList.get(position).getTagId());
                notifyItemRangeChanged(0, mFilteredTagsList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredTagsList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filteredString = charSequence.toString();
                ArrayList<Tag> resultList;
                // An empty query hands back the source list itself, so clearing the search shows
                // every tag again.
                if (filteredString.isEmpty()) {
                    resultList = mTagsList;
                } else {
                    ArrayList<Tag> filteredList = new ArrayList<>();
                    for (Tag aTag : mTagsList) {
                        // Case-insensitive substring test: the query "ca" keeps "Cafe" and
                        // "Vacation" but drops "Music".
                        if (aTag.getName().toLowerCase().contains(filteredString.toLowerCase())) {
                            filteredList.add(aTag);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the main thread; from here on getItemCount and
                // onBindViewHolder read the new list until the next filter pass.
                mFilteredTagsList = (ArrayList<Tag>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the four views looked up once per inflated row, so binding does not search the view
     * tree each time.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagTextView;
        public ImageView tickImageView;
        public TextView recommendedTextView;
        public RelativeLayout mTagRelativeLayout;

        public TagViewHolder(View view) {
            super(view);

            tagTextView =  view.findViewById(R.id.tvTag);
            tickImageView =  view.findViewById(R.id.imvTick);
            recommendedTextView =  view.findViewById(R.id.tvRecommended);
            mTagRelativeLayout = view.findViewById(R.id.rlTagView);

        }
    }

}
