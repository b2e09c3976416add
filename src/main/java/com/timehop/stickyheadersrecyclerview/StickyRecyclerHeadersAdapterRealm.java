package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import io.realm.RealmViewHolder;

/**
 * The contract between a RecyclerView adapter and {@link StickyRecyclerHeadersDecorationRealm}.
 *
 * @see StickyRecyclerHeadersDecorationRealm
 */
public interface StickyRecyclerHeadersAdapterRealm<VH extends RealmViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Items in one section must share a header id and sit at consecutive positions, because
     * section starts are found by comparing an item's id with its neighbours' ids.
     */
    Object getItem(int position);

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    int getItemCount();

    /**
     * Creates a new header ViewHolder.
     *
     * @param parent the header's view parent
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     *
     * @param viewholder the header view holder
     * @param position   the header's item position
     */
    void onBindHeaderViewHolder(VH viewholder, int position);
}
