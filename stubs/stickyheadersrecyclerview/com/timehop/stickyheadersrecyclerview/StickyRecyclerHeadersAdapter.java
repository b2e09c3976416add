// Stand-in for sticky-headers-recyclerview's StickyRecyclerHeadersAdapter (the served 0.4.3 is built on the
// old support RecyclerView, not androidx): an adapter that groups its items under headers by id.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
