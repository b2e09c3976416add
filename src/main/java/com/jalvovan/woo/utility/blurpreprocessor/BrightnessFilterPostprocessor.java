/*
 * Fresco postprocessor that draws the source into dest through a ColorMatrix. The matrix adds the
 * same offset to red, green and blue and leaves alpha unchanged. The brightness is part of the
 * cache key, so each level is cached separately.
 */
package com.jalvovan.woo.utility.blurpreprocessor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Shifts the brightness of a fetched image: brightness runs from -1 (black) through 0 (unchanged)
 * to 1 (white) and is added to each colour channel.
 */
public class BrightnessFilterPostprocessor extends BasePostprocessor {

    private final float brightness;

    public BrightnessFilterPostprocessor(Context context, float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        // The matrix works in channel units of 0..255, so brightness 0.2 adds 51 to each channel.
        // Results outside 0..255 are clamped.
        float shift = brightness * 255;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(dest).drawBitmap(source, 0, 0, paint);
    }

    @Override
    public String getName() {
        return "BrightnessFilterPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("brightness=" + brightness);
    }
}
