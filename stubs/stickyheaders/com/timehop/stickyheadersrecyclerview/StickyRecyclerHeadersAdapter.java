// Stand-in for the sticky-headers library's StickyRecyclerHeadersAdapter: the served 0.4.3 is built
// on the old support RecyclerView, which this androidx app can't hand it.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What StickyRecyclerHeadersDecoration asks of a list's adapter: a header id an item (items of one
 * section share it and stand together) and the header views.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();

    /**
     * getItem is not part of the library's interface, so adapters used with this stub must supply
     * it too.
     */
    Object getItem(int position);
}
