/*
 * Lists tags as tappable chips in a RecyclerView and narrows them by a text query. It keeps two
 * lists: the full list from the constructor, and the filtered list that counting, binding and
 * getmListTags read. Both start as the same list object. The Filter from getFilter builds a new
 * result from the full list on a worker thread, and publishResults swaps that result in and
 * redraws every row. Tapping a chip logs analytics events and opens the search results screen for
 * that tag.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.ArrayList;

public class AdapterSearchTags extends RecyclerView.Adapter<AdapterSearchTags.TagViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<Tag> mListTags;
    private ArrayList<Tag> mFilteredTagsList;
    private String tagStringFormatter;
    /**
     * isMyTags forces the selected chip style and picks the analytics event; isSearch also picks
     * the event and wins over isMyTags when both are true.
     */
    private boolean isMyTags, isSearch;

    /**
     * Returns the filtered list rather than the full one, so after filtering callers see only the
     * matching tags.
     */
    public ArrayList<Tag> getmListTags() {
        return mFilteredTagsList;
    }


    public AdapterSearchTags(Context context, ArrayList<Tag> pListTags, boolean isMyTags, boolean isSearch) {
        this.mContext = context;
        this.mListTags = pListTags;
        this.mFilteredTagsList = pListTags;
        this.isMyTags = isMyTags;
        this.isSearch = isSearch;
    }

    @Override
    public int getItemCount() {
        return mFilteredTagsList.size();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.view_unselected_tag,
                parent, false);
        return new TagViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holderTags, int position) {
        holderTags.tvTag.setText(mFilteredTagsList.get(position).getName());

        // The outlined style is used only when the tag is unselected and the adapter is not
        // showing the user's own tags. For example, isSelected false with isMyTags false gives
        // primary-colored text on the outline, while isMyTags true always gives white text on the
        // selector.
        if (!mFilteredTagsList.get(position).isSelected() && !isMyTags) {
            holderTags.tvTag.setBackgroundResource(R.drawable.selected_white_purple_outline_tag_button);
            holderTags.tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
        }else {
            holderTags.tvTag.setBackgroundResource(R.drawable.selector_tag_bg);
            holderTags.tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        // A new listener is set on every bind, so a recycled holder does not keep the click action
        // of an earlier row.
        holderTags.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Firebase Events
                if (isSearch) {
                    WooApplication.sendFirebaseEvent("TAG_SEARCH_TAP_SEARCH_RESULT_TAG");
                } else if (isMyTags) {
                    WooApplication.sendFirebaseEvent("TAG_SEARCH_MY_TAGS_TAP_TO_SEARCH");
                } else {
                    WooApplication.sendFirebaseEvent("TAG_SEARCH_TAGS_TAP_TO_SEARCH");
                }

                //Mix Panel Event
                WooApplication.logEventsOnMixPanel("tap_tagsearch");

                // The same user id goes under wooId and under all three tag user keys for the
                // results screen.
                String wooId = SharedPreferenceUtil.getInstance().getWooUserId(mContext);
                Tag tag = mFilteredTagsList.get(position);
                Intent intent = new Intent(mContext, SearchResultsActivity.class);
                intent.putExtra("tagId", tag.getTagId());
                intent.putExtra("tagName", tag.getName());
                intent.putExtra("tagType", tag.getTagsDtoType());
                intent.putExtra("wooId", wooId);
                intent.putExtra("tagWooId", wooId);
                intent.putExtra("tagWooIds", wooId);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query must not be null, because toString is called on it directly.
                String charString = charSequence.toString();
                ArrayList<Tag> result;
                // An empty query yields the full list, so clearing the text shows every tag again.
                if (charString.isEmpty()) {
                    result = mListTags;
                } else {
                    ArrayList<Tag> filteredList = new ArrayList<>();
                    // Every non-empty query scans the full list, so deleting characters widens the
                    // result again. Example: with the tags Music, Art and museum, the query mU
                    // keeps Music and museum.
                    for (Tag row : mListTags) {

                        // case-insensitive name match
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because both branches of performFiltering store an
                // ArrayList<Tag>.
                mFilteredTagsList = (ArrayList<Tag>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTag)
        TextView tvTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
