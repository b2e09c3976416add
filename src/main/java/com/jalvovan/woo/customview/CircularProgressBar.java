/*
 * Draws a ring-style progress indicator: a background track and a foreground arc whose sweep is
 * the current progress divided by the max value, times a total angle. The constructor reads styled
 * attributes and mode flags, then fixes the view size, the arc geometry and the paints. onMeasure
 * sizes the view and places the arc bounds, and onDraw paints the track and then the arc. In
 * wizard mode the arc grows 5 degrees per frame by re-invalidating itself, and it reports a
 * percentage to the listener on each frame. setProgress restarts that animation.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.listener.ProgressBarChangeListener;
import com.jalvovan.woo.utility.Logs;

public class CircularProgressBar extends View {
    private static final String TAG = CircularProgressBar.class.getSimpleName();
    /**
     * Animated sweep in degrees for wizard mode; it advances by 5 on each draw and is reset to 0
     * by setProgress.
     */
    float progressArc;
    private ProgressBarChangeListener progressBarChangeListener;
    private int mDefaultBackgroundColor;
    private float mStrokeWidth = 4.0f;
    private float mCurrentProgress = 0;
    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mStartAngle;
    private int mEndAngle;
    /**
     * Sweep for full progress: 360 for a closed ring, 300 for the modes that leave a gap.
     */
    private int mTotalAngle;
    /**
     * Wizard target sweep; 0 means not yet computed, so onDraw computes it on the next frame.
     */
    private float mEndAngleArc;
    /**
     * Resolved through the application context at construction and used as the stroke colour when
     * the attribute is absent.
     */
    private int mStrokeColor = ContextCompat.getColor(WooApplication.getAppContext(), R.color.generic_red);
    private Paint mBackgroundPaint;
    private RectF mRectangle;
    private Paint mForegroundPaint;
    private float mReduceWidth;
    private boolean isFromLike;
    private boolean isFromNavigationDrawer;
    private boolean isFromProfile;
    private boolean isFromWizard;
    private boolean isFromEditProfile;
    private boolean isFromDashboard;
    /**
     * Fixed measured size; when either value is 0, onMeasure uses a square sized from the measure
     * specs instead.
     */
    private int mBitmapHeight;
    private int mBitmapWidth;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only wizard mode calls the listener, once per drawn frame.
     */
    public void setProgressBarChangeListener(ProgressBarChangeListener
                                                     progressBarChangeListener) {
        this.progressBarChangeListener = progressBarChangeListener;
    }

    private void init(Context context, AttributeSet attrs) {
        mRectangle = new RectF(); // Initializing the bounds

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircularProgressBar,
                0, 0);

        try {
            // The styleable indices are positional, and each default comes from the field's
            // initial value.
            mStrokeWidth = attributeArray.getDimension(11, mStrokeWidth);
            mCurrentProgress = attributeArray.getFloat(0, mCurrentProgress);
            mStrokeColor = attributeArray.getInt(12, mStrokeColor);
            // Color.WHITE is -1, so when this attribute is absent, or is set to white, the check
            // at 124 keeps the mode's colour.
            mDefaultBackgroundColor = attributeArray.getInt(1, Color.WHITE);
            mMinValue = attributeArray.getInt(9, mMinValue);
            mMaxValue = attributeArray.getInt(8, mMaxValue);
            mReduceWidth = attributeArray.getDimension(10, mReduceWidth);
            isFromProfile = attributeArray.getBoolean(6, false);
            isFromLike = attributeArray.getBoolean(4, false);
            isFromNavigationDrawer = attributeArray.getBoolean(5, false);
            isFromWizard = attributeArray.getBoolean(7, false);
            isFromEditProfile = attributeArray.getBoolean(3, false);
            isFromDashboard = attributeArray.getBoolean(2, false);
        } finally {
            attributeArray.recycle();
        }
        // Icons are decoded only to read their size and are recycled right after.
        Bitmap icon = null;
        // Flags are tested in this order, so the first true one picks the geometry; edit profile
        // wins over profile.
        if (isFromEditProfile) {
            mBitmapHeight = getResources().getDimensionPixelOffset(R.dimen.view_circular_progress_dimen);
            mBitmapWidth = getResources().getDimensionPixelOffset(R.dimen.view_circular_progress_dimen);
            mTotalAngle = 360;
            mStartAngle = -90;
            mEndAngle = 270;
        } else if (isFromProfile) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_onboarding_edit_profile);
            mBitmapHeight = icon.getHeight() + (int) getResources().getDimension(R.dimen.margin_14);
            mBitmapWidth = icon.getWidth() + (int) getResources().getDimension(R.dimen.margin_14);
            mTotalAngle = 300;
            // Android measures angles clockwise from 3 o'clock, so starting at 120 and sweeping
            // 300 leaves a 60 degree gap centred at the bottom.
            mStartAngle = 120;
            mEndAngle = 300;
        } else if (isFromNavigationDrawer || isFromWizard) {
            mBitmapHeight = (int) getResources().getDimension(R.dimen.margin_96);
            mBitmapWidth = (int) getResources().getDimension(R.dimen.margin_96);
            mTotalAngle = 300;
            mStartAngle = 120;
            mEndAngle = 300;
        } else {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_discover_like);
            mBitmapHeight = icon.getHeight();
            mBitmapWidth = icon.getWidth();
            mTotalAngle = 360;
            mStartAngle = -90;
            mEndAngle = 270;
        }
        if (icon != null) {
            icon.recycle();
        }

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isFromProfile || isFromNavigationDrawer) {
            mBackgroundPaint.setColor(ContextCompat.getColor(WooApplication.getAppContext(), R.color.black_with_opacity));
        } else if (isFromWizard) {
            mBackgroundPaint.setColor(ContextCompat.getColor(WooApplication.getAppContext(), R.color.white));
        } else {
            mBackgroundPaint.setColor(ContextCompat.getColor(WooApplication.getAppContext(), R.color.generic_red));
        }
        if (mDefaultBackgroundColor != -1) {
            mBackgroundPaint.setColor(mDefaultBackgroundColor);
        }
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);

        mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mForegroundPaint.setColor(mStrokeColor);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * Scales only the alpha channel and keeps RGB; for example, alpha 200 with factor 0.5 gives
     * alpha 100.
     */
    private int adjustAlpha(int color, float factor) {
        final int alpha = Math.round(Color.alpha(color) * factor);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Uses the smaller of the default width and height so the ring fits a square.
        final int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
        if (mBitmapWidth == 0 || mBitmapHeight == 0) {
            // Square view using the smaller of the two default sizes
            setMeasuredDimension(size, size);
            // Insets by half the stroke so the stroke is not clipped at the edges; for example,
            // size 100 and stroke 4 give bounds from 2 to 98.
            mRectangle.set(0 + mStrokeWidth / 2.0f,
                    0 + mStrokeWidth / 2.0f,
                    size - mStrokeWidth / 2.0f,
                    size - mStrokeWidth / 2.0f);
        } else {
            // Here the measure specs are ignored, and the bounds are also inset by mReduceWidth on
            // every side.
            setMeasuredDimension(mBitmapWidth, mBitmapHeight);
            mRectangle.set(mReduceWidth + mStrokeWidth / 2.0f,
                    mReduceWidth + mStrokeWidth / 2.0f,
                    mBitmapWidth - mStrokeWidth / 2.0f - mReduceWidth,
                    mBitmapHeight - mStrokeWidth / 2.0f - mReduceWidth);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, progress 50 of max 100 over a 300 degree total gives a target of 150.
        if (isFromWizard && mEndAngleArc == 0) {
            mEndAngleArc = mTotalAngle * (mCurrentProgress / mMaxValue);
        }
        // In the gapped modes the track is an arc whose sweep is mEndAngle (300); the other modes
        // draw a full oval.
        if (isFromProfile || isFromNavigationDrawer) {
            canvas.drawArc(mRectangle, mStartAngle, mEndAngle, false, mBackgroundPaint);
        } else if (isFromWizard) {
            canvas.drawArc(mRectangle, mStartAngle, mEndAngle, false, mBackgroundPaint);
        } else {
            canvas.drawOval(mRectangle, mBackgroundPaint);
        }
        if (isFromWizard) {
            // Computed from the arc before this frame's step; for example, progressArc 150 of 300
            // reports 50.
            int percentage = (int) Math.floor(mMaxValue * (progressArc / mTotalAngle));
            Logs.d(TAG, "Percentage " + percentage);
            if (progressBarChangeListener != null) {
                progressBarChangeListener.onChangeOfProgressOfCircularProgressBar(percentage);
            }
            // Animate the arc in steps of 5 degrees until the target angle is reached
            progressArc = progressArc + 5;
            canvas.drawArc(mRectangle, mStartAngle, progressArc, false, mForegroundPaint);
            // Frames continue while the arc is at or below the target, and for one more frame if
            // the overshoot truncates below 5. With a target of 150, the frames draw 5, 10 and so
            // on up to 155, then stop.
            if (progressArc <= mEndAngleArc) {
                invalidate();
            } else if ((int) (progressArc - mEndAngleArc) < 5) {
                invalidate();
            }
        } else {
            // Outside wizard mode the arc is drawn at once; for example, 25 of 100 on a 360 degree
            // ring sweeps 90.
            final float progressAngle = mTotalAngle * (mCurrentProgress / mMaxValue);
            canvas.drawArc(mRectangle, mStartAngle, progressAngle, false, mForegroundPaint);
        }
    }

    public void setProgress(float progress) {
        mCurrentProgress = progress;
        // Zeroing both values makes onDraw recompute the target and replay the animation from an
        // empty arc.
        if (isFromWizard) {
            mEndAngleArc = 0;
            progressArc = 0;
        }
        invalidate();
    }
}
