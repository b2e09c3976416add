/*
 * Turns an item position into its header id and returns the view already made for that id, or
 * creates, binds, measures and lays out a new one. Each new view is kept in a map keyed by id
 * until invalidate clears it. The orientation picks which side of the list the header fills.
 */
package com.timehop.stickyheadersrecyclerview.caching;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapterRealm;
import com.timehop.stickyheadersrecyclerview.util.OrientationProviderRealm;

import io.realm.RealmViewHolder;

/**
 * Makes one header view a header id through the adapter, measured and laid out to the list's
 * size, and keeps it until invalidate.
 */
public class HeaderViewCacheRealm implements HeaderProviderRealm {

    private final StickyRecyclerHeadersAdapterRealm mAdapter;
    private final OrientationProviderRealm mOrientationProvider;
    /**
     * Keyed by header id, not position, so all positions that share an id share one view.
     */
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

    public HeaderViewCacheRealm(StickyRecyclerHeadersAdapterRealm adapter,
                                OrientationProviderRealm orientationProvider) {
        mAdapter = adapter;
        mOrientationProvider = orientationProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getHeader(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        View header = mHeaderViews.get(headerId);
        if (header == null) {
            RealmViewHolder viewHolder = mAdapter.onCreateHeaderViewHolder(parent);
            // The view is bound with the first position that asks for this id, and later positions
            // with the same id get it unchanged.
            mAdapter.onBindHeaderViewHolder(viewHolder, position);
            header = viewHolder.itemView;
            // getChildMeasureSpec below reads the layout params, so a header without params gets
            // WRAP_CONTENT for both sides.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // A vertical list gives the header its full width; a horizontal one its full height.
            int widthSpec;
            int heightSpec;
            if (mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // The list's padding is subtracted. For a vertical list 1080 wide with 16 padding on
            // each side, a MATCH_PARENT header gets EXACTLY 1048, and a WRAP_CONTENT header gets
            // AT_MOST 1048.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // The view is never added to the parent here, so it is laid out at the origin to give
            // it bounds for drawing.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // Once stored, the view is not measured again, even if the list's size changes, until
            // invalidate.
            mHeaderViews.put(headerId, header);
        }
        return header;
    }

    @Override
    public void invalidate() {
        // After this call, every id's header is created and bound again the next time it is asked
        // for.
        mHeaderViews.clear();
    }
}
