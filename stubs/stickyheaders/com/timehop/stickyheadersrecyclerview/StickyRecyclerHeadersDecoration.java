// Stand-in for the sticky-headers library's StickyRecyclerHeadersDecoration (see
// StickyRecyclerHeadersAdapter for why the served 0.4.3 is not used).
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the first row of each section room for its header and draws the headers over the list, the
 * top one stuck to the list's top until the next section's header pushes it away.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();
    private final Rect mTempRect = new Rect();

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

    /**
     * This stub handles only a vertical top-to-bottom list and draws headers at the list's left
     * edge, ignoring header margins, the list's padding and reverse layout, which the library's
     * decoration takes into account.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (parent.getChildCount() <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        int previousHeaderTop = Integer.MAX_VALUE;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION
                    && (i == 0 || StickyRecyclerViewConstants.isFirstUnderHeader(mAdapter, position))) {
                View header = getHeaderView(parent, position);
                int top = Math.max(child.getTop() - header.getHeight(), 0);
                mTempRect.set(0, top, header.getWidth(), top + header.getHeight());
                if (mTempRect.bottom > previousHeaderTop) {
                    mTempRect.offset(0, previousHeaderTop - mTempRect.bottom);
                }
                canvas.save();
                canvas.translate(mTempRect.left, mTempRect.top);
                header.draw(canvas);
                canvas.restore();
                previousHeaderTop = mTempRect.top;
            }
        }
    }

    /**
     * The header view of a position, made through the adapter once a header id and laid out to the
     * list's width.
     */
    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        View header = mHeaderViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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

    /**
     * Drops the made headers, so they are made again from the adapter's current data.
     */
    public void invalidateHeaders() {
        mHeaderViews.clear();
    }
}
