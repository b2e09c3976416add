// Stand-in for sticky-headers-recyclerview's StickyRecyclerHeadersDecoration (the served 0.4.3 is built on
// the old support RecyclerView, not androidx), as the app's grid-aware copy uses it: each item in the first
// row under a header (StickyRecyclerViewConstants) is pushed down by the header's height; the header of each
// section is drawn above its first item, the top one sticking to the list's top until the next pushes it up.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter mAdapter;
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && StickyRecyclerViewConstants.isUnderHeader(mAdapter, position)) {
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        View header = mHeaderViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED),
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            mHeaderViews.put(headerId, header);
        }
        return header;
    }

    /** Drops the cached header views, so they are made again for the adapter's new data. */
    public void invalidateHeaders() {
        mHeaderViews.clear();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getChildCount() <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        int previousHeaderTop = Integer.MAX_VALUE;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && (i == 0 || StickyRecyclerViewConstants.isFirstUnderHeader(mAdapter, position))) {
                View header = getHeaderView(parent, position);
                int top = Math.max(child.getTop() - header.getHeight(), 0);
                if (top + header.getHeight() > previousHeaderTop) {
                    top = previousHeaderTop - header.getHeight();
                }
                c.save();
                c.translate(parent.getPaddingLeft(), top);
                header.draw(c);
                c.restore();
                previousHeaderTop = top;
            }
        }
    }
}
