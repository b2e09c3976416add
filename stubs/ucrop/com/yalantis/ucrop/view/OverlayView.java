// Stand-in for uCrop's com.yalantis.ucrop.view.OverlayView (not served on Maven Central): dims the view
// outside the crop rectangle (the largest one of the aspect ratio that fits, centred) and draws its frame
// and grid.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float aspectRatio;
    private final int dimmedColor;
    private final boolean showFrame;
    private final boolean showGrid;
    private Runnable onCropRectChanged;

    public OverlayView(Context context, float aspectRatio, int dimmedColor, int frameColor, boolean showFrame, boolean showGrid) {
        super(context);
        this.aspectRatio = aspectRatio;
        this.dimmedColor = dimmedColor;
        this.showFrame = showFrame;
        this.showGrid = showGrid;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(frameColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.argb(128, 255, 255, 255));
    }

    public void setOnCropRectChanged(Runnable onCropRectChanged) {
        this.onCropRectChanged = onCropRectChanged;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    /**
     * The crop rectangle is only recomputed on resize and cannot be dragged, unlike uCrop's
     * overlay, which can be resized in freestyle mode.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w, height = w / aspectRatio;
        if (height > h) {
            height = h;
            width = h * aspectRatio;
        }
        cropViewRect.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
        if (onCropRectChanged != null) {
            onCropRectChanged.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropViewRect, Path.Direction.CW);
        Paint dim = new Paint();
        dim.setColor(dimmedColor);
        canvas.drawPath(outside, dim);
        if (showGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / 3;
                float y = cropViewRect.top + cropViewRect.height() * i / 3;
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
        }
        if (showFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }
}
