/*
 * Feeds each touch event that lands over a row to a GestureDetector, and when the detector reports
 * a completed single tap it calls the OnItemClickListener with the row under the touch. It never
 * takes over the gesture, so the rows and RecyclerView scrolling behave as if no listener were
 * attached.
 */
package com.jalvovan.woo.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener for a RecyclerView that reports a single tap on a row with the row's view and
 * adapter position. The position can be RecyclerView.NO_POSITION (-1) while the row is being
 * removed, so callers check it.
 */
public class MeRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public MeRecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // Only onSingleTapUp returns true, so the detector's onTouchEvent is true just for the up
        // event that ends a tap; downs, scrolls and flings return false.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Lets the event through to the rows (returns false), after reporting a tap on a row.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The conditions are checked left to right, so the detector only sees events over a row; a
        // tap that ends over a gap between rows is not reported.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
