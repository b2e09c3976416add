// Stand-in for fresco-processors' jp.wasabeef.fresco.processors.CombinePostProcessors (not served on Maven
// Central): runs its postprocessors one after another, each on the previous one's output.
package jp.wasabeef.fresco.processors;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.MultiCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.ArrayList;
import java.util.List;

public class CombinePostProcessors extends BasePostprocessor {
    private final List<Postprocessor> processors;

    private CombinePostProcessors(List<Postprocessor> processors) {
        this.processors = processors;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        CloseableReference<Bitmap> current = null;
        for (Postprocessor processor : processors) {
            CloseableReference<Bitmap> next = processor.process(current == null ? sourceBitmap : current.get(), bitmapFactory);
            CloseableReference.closeSafely(current);
            current = next;
        }
        return current != null ? current : super.process(sourceBitmap, bitmapFactory);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        List<CacheKey> keys = new ArrayList<>();
        for (Postprocessor processor : processors) {
            CacheKey key = processor.getPostprocessorCacheKey();
            if (key == null) {
                return null;
            }
            keys.add(key);
        }
        return new MultiCacheKey(keys);
    }

    public static class Builder {
        private final List<Postprocessor> processors = new ArrayList<>();

        public Builder add(Postprocessor processor) {
            processors.add(processor);
            return this;
        }

        public CombinePostProcessors build() {
            return new CombinePostProcessors(new ArrayList<>(processors));
        }
    }
}
