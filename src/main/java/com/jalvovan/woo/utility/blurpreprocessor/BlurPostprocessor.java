/*
 * Fresco postprocessor that blurs with a separable box blur. Each iteration runs a horizontal pass
 * and then a vertical pass of a five-pixel running mean over an int array, and the result is
 * written into dest. The cache key includes the iteration count, so images blurred by different
 * amounts are cached apart.
 */
package com.jalvovan.woo.utility.blurpreprocessor;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs a fetched image into Fresco's copy of it with a box blur repeated iterations times; more
 * iterations give a softer, wider blur. Runs on Fresco's background thread.
 */
public class BlurPostprocessor extends BasePostprocessor {

    private static final int RADIUS = 2;

    private final int iterations;

    public BlurPostprocessor(Context context, int iterations) {
        this.iterations = iterations;
    }

    /** Reads the source in Java, so Fresco's native bitmap copy is never made. */
    @Override
    public void process(Bitmap dest, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Two full-size arrays take turns: the horizontal pass writes buffer and the vertical pass
        // writes back into pixels, so pixels holds the result after every iteration.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // With iterations 0 the source pixels are copied to dest unchanged.
        for (int i = 0; i < iterations; i++) {
            boxBlur(pixels, buffer, width, height, 1, width);
            // Swapping length with lines and step with lineStep turns the same routine into a
            // column pass: each line is a column, and step width moves down it.
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        dest.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * One pass along lines of the image: lines of length "length", count "lines", where step
     * moves along a line and lineStep to the next line. Each output pixel is the mean of the
     * 2 * RADIUS + 1 pixels around it, the edge pixel repeated past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int window = 2 * RADIUS + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -RADIUS; k <= RADIUS; k++) {
                int p = in[base + clamp(k, length) * step];
                // The window sum of each channel stays within 5 * 255, because the running update
                // below always keeps exactly five pixels in it. >>> keeps alpha unsigned.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < length; x++) {
                // The pixel is written before the window slides: the sum then drops x - 2 and adds
                // x + 3, both clamped, ready for x + 1. Division truncates, so reds 10, 10, 10,
                // 10, 11 give 51 / 5 = 10.
                out[base + x * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[base + clamp(x - RADIUS, length) * step];
                int entering = in[base + clamp(x + RADIUS + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : index >= length ? length - 1 : index;
    }

    @Override
    public String getName() {
        return "BlurPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("blur=" + iterations);
    }
}
