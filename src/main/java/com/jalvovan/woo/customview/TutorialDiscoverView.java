/*
 * Draws a fully transparent, pill-shaped hole at the position and size held in a TutorialViewData.
 * setBadgeDiscoverViewData stores that region and invalidates the view. onDraw then clears two
 * circles and the rectangle joining them in CLEAR mode, so those pixels become transparent. onDraw
 * reads the data without a null check, so the setter must run before the view is first drawn.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.jalvovan.woo.model.TutorialViewData;

public class TutorialDiscoverView extends View {
    private Context mContext;
    private Resources mResources;
    private TutorialViewData mTutorialViewData;

    public TutorialDiscoverView(Context context) {
        super(context);
        initialize(context);
    }

    public TutorialDiscoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TutorialDiscoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);

    }

    private void initialize(Context context) {
        mContext = context;
        mResources = context.getResources();
    }


    public void setBadgeDiscoverViewData(TutorialViewData viewdata) {
        mTutorialViewData = viewdata;
        // invalidate is what schedules a fresh onDraw with the new region; without it the old hole
        // would stay until something else redraws the view.
        refreshDrawableState();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears a rounded "pill" shape (two circles joined by a rectangle) out of the overlay
        float center_x_circle1 = mTutorialViewData.getX() + ((mTutorialViewData.getWidth() / 2f));
        // Both circle centres sit half a width in from the top and bottom edges: with x=10, y=20,
        // width=40 and height=100, circle1 is centred at (30,40) and circle2 at (30,100), each
        // with radius 20.
        float center_y_circle1 = mTutorialViewData.getY() + (mTutorialViewData.getWidth() / 2f);
        float radius_circle1 = mTutorialViewData.getWidth() / 2f;
        float center_x_circle2 = mTutorialViewData.getX() + ((mTutorialViewData.getWidth() / 2f));
        float center_y_circle2 = mTutorialViewData.getY() + mTutorialViewData.getHeight() - (mTutorialViewData.getWidth() / 2f);
        float radius_circle2 = mTutorialViewData.getWidth() / 2f;

        Paint paint_circle1 = new Paint();
        paint_circle1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(center_x_circle1, center_y_circle1, radius_circle1, paint_circle1);

        Paint paint_circle2 = new Paint();
        paint_circle2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(center_x_circle2, center_y_circle2, radius_circle2, paint_circle2);


        Paint paint_rect = new Paint();
        paint_rect.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The rectangle spans the full width between the two circle centres, (10,40) to (50,100)
        // in that example, so the three shapes together cover y from 20 to 120 with rounded ends;
        // if height is below width, its top exceeds its bottom and it draws nothing, leaving two
        // overlapping circles.
        canvas.drawRect(mTutorialViewData.getX(),
                mTutorialViewData.getY() + radius_circle1,
                mTutorialViewData.getX() + mTutorialViewData.getWidth(),
                mTutorialViewData.getY() + mTutorialViewData.getHeight() - radius_circle2, paint_rect);

    }

}
