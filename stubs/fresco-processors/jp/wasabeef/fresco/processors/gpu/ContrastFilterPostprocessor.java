// Stand-in for fresco-processors' jp.wasabeef.fresco.processors.gpu.ContrastFilterPostprocessor (not served
// on Maven Central): scales each colour channel's distance from mid-grey by the contrast factor.
package jp.wasabeef.fresco.processors.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class ContrastFilterPostprocessor extends BasePostprocessor {
    private final float contrast;

    /**
     * The context goes unused, and the contrast is drawn through a ColorMatrix on the CPU, where
     * the library renders a GPUImage filter.
     */
    public ContrastFilterPostprocessor(Context context, float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        float shift = (1 - contrast) * 128;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(dest).drawBitmap(source, 0, 0, paint);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("contrast=" + contrast);
    }
}
