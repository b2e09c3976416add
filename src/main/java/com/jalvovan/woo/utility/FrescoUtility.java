/*
 * Sets up Fresco's disk and memory caches and wraps its image loading for SimpleDraweeView widgets
 * and for fetches that report back through listeners. frescoInitialization has to run first,
 * because the view and pipeline calls below rely on Fresco being initialized. Display methods
 * build an ImageRequest from a URL, resource or Uri, set its priority and optional progressive
 * rendering, resize or postprocessor, and attach it to the view. Many of them also replace the
 * view's hierarchy to set a placeholder or remove the fade. Fetch methods subscribe to a
 * decoded-image DataSource on the UI thread and call the listener once the final result or a
 * failure arrives. The only shared state is the ImagePipeline that getImagePipelineInstance caches
 * on first use.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.blurpreprocessor.BlurPostprocessor;
import com.jalvovan.woo.utility.blurpreprocessor.BrightnessFilterPostprocessor;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

import jp.wasabeef.fresco.processors.CombinePostProcessors;
import jp.wasabeef.fresco.processors.gpu.ContrastFilterPostprocessor;

/**
 * All members are static. The one mutable field is the cached pipeline, so calls from different
 * screens share the same pipeline and caches.
 */
public class FrescoUtility {

    private static final String TAG = FrescoUtility.class.getSimpleName();
    /**
     * Holds the result of Fresco.getImagePipeline() after the first successful lookup. It stays
     * null until getImagePipelineInstance runs while WooApplication already has a context.
     */
    private static ImagePipeline imagePipeline;

    /**
     * Builds the disk cache, memory cache and pipeline config, then starts Fresco with them.
     * Fresco registers its trimmable caches and pools with the given registry, so the code that
     * drives that registry decides when cached memory is released. The context is used for the
     * cache directory and both builders.
     */
    public static void frescoInitialization(Context mContext,
                                            FrescoMemoryTrimmableRegistry frescoMemoryTrimmableRegistry) {
        // At VERBOSE, Fresco logs at every level, including the FLog.d calls in the progress
        // listeners further down.
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);

        // getDir returns a private directory under the app's data folder and creates it if needed.
        // That directory becomes the base of the disk cache.
        File cacheLocation = mContext.getDir("WooImageCache", Context.MODE_PRIVATE);
        // This is reached only if the directory is absent. An IOException is printed and setup
        // continues with the same path.
        if (!cacheLocation.exists()) {
            try {
                cacheLocation.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The disk cache sits in a Woo folder inside that directory. Its size limit depends on
        // free disk space: 314572800 = 300 MiB normally, 10485760 = 10 MiB when space is low, and
        // 2097152 = 2 MiB when it is very low.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(mContext)
                .setBaseDirectoryPath(cacheLocation)
                .setBaseDirectoryName("Woo")
                .setMaxCacheSize(314572800L)
                .setMaxCacheSizeOnLowDiskSpace(10485760L)
                .setMaxCacheSizeOnVeryLowDiskSpace(2097152L)
                .build();

        // Only the byte limits bound this cache, because every count limit is Integer.MAX_VALUE.
        // Decoded bitmaps may fill a quarter of the app's heap, never more than 524288000 = 500 MiB.
        // 104857600 = 100 MiB waiting in the eviction queue. The last argument lets a single
        // bitmap of any size be cached.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                (int) Math.min(Runtime.getRuntime().maxMemory() / 4, 524288000), // Max total size of elements in the cache
                Integer.MAX_VALUE,                     // Max entries in the cache
                104857600,                             // Max total size of elements in eviction queue
                Integer.MAX_VALUE,                     // Max length of eviction queue
                Integer.MAX_VALUE);

        // Downsampling and network resize let requests that carry ResizeOptions decode at reduced
        // size rather than full size. RGB_565 uses 2 bytes per pixel with no alpha channel instead
        // of 4 for ARGB_8888. For example, a 1080x1920 bitmap takes 1080*1920*2 = 4147200 bytes
        // instead of 8294400, and transparent areas are lost.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(mContext)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setMemoryTrimmableRegistry(frescoMemoryTrimmableRegistry)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                // Java byte buffers and Java transcoding: Fresco loads no native library.
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    // Returns the same object on every call, so the cache limits are fixed when
                    // this method runs. The quarter-of-heap figure is never recomputed.
                    @Override
                    public MemoryCacheParams get() {
                        return bitmapCacheParams;
                    }
                })
                .build();
        // Fresco's static accessors used below, newDraweeControllerBuilder and getImagePipeline,
        // depend on this call. So do SimpleDraweeViews inflated afterwards.
        Fresco.initialize(mContext, imagePipelineConfig);
    }

    /**
     * Returns the cached pipeline and fetches it from Fresco on first use. While WooApplication
     * has no context, nothing is cached and null comes back. Every caller in this class
     * dereferences the result at once, so it needs both Fresco initialized and the app context
     * set.
     */
    public static ImagePipeline getImagePipelineInstance() {
        if (imagePipeline == null) {
            if (WooApplication.getAppContext() != null) {
                imagePipeline = Fresco.getImagePipeline();
            }
        }
        return imagePipeline;
    }

    /**
     * Loads a drawable resource by its id at HIGH priority straight into the view. The context is
     * not read. The view keeps its current hierarchy, so any circle or placeholder has to come
     * from settings already on the view.
     */
    public static void showCircularImageViewWithoutPlaceholder(Context context, int drawableId,
                                                               SimpleDraweeView simpleDraweeView) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithResourceId(drawableId)
                .setRequestPriority(Priority.HIGH).build();
        simpleDraweeView.setImageRequest(request);
    }

    /**
     * With progressive rendering, partial scans of a progressive JPEG are shown as they arrive,
     * before the full image. The default hierarchy built here replaces whatever the view had,
     * which drops any placeholder, rounding or scale type set earlier. A null URL leaves the view
     * untouched.
     */
    public static void showImageWithProgressiveDownloadingWithoutPlaceholder(Context context, String imageURLString, SimpleDraweeView simpleDraweeView, Priority priority) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(priority).build();


            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
            // Setting a new hierarchy after the controller re-attaches that controller to it. The
            // image still loads into the fresh hierarchy.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * This is the non-progressive form: the image appears only when fully decoded. The given
     * drawable shows until then. The fresh hierarchy again discards any earlier rounding or scale
     * settings, and a null URL does nothing.
     */
    public static void showImageWithPlaceholder(Context context, String imageURLString, SimpleDraweeView simpleDraweeView, Priority priority, @DrawableRes int placeholderDrawable) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setRequestPriority(priority).build();


            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(ContextCompat.getDrawable(context, placeholderDrawable))
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Only the URI changes. Hierarchy, rounding and placeholder stay as the view already had them,
     * and the context is not read.
     */
    public static void showCircularImageViewWithoutPlaceholder(Context context, String url,
                                                               SimpleDraweeView simpleDraweeView) {
        if (url != null) {
            simpleDraweeView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Builds a HIGH-priority request and a controller for it but leaves the hierarchy alone. Any
     * rounded corners therefore come from the view's existing hierarchy. A null URL does nothing.
     */
    public static void showRoundedCornerImageViewWithoutPlaceholder(Context context, String imageURLString,
                                                                    final SimpleDraweeView draweeImageView) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setRequestPriority(Priority.HIGH).build();


            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            draweeImageView.setController(controller);
        }
    }

    /**
     * Keeps the view's hierarchy, so rounding set earlier survives, and changes only its
     * placeholder. The placeholder is flat_bg_drawable_profile_pic, scaled CENTER_INSIDE: it
     * shrinks to fit the view without cropping and is never enlarged.
     */
    public static void showRoundedCornerImageViewWithPlaceholder(
            Context context, String url, SimpleDraweeView simpleDraweeView) {

        if (url != null) {
            simpleDraweeView.setImageURI(Uri.parse(url));
            simpleDraweeView.getHierarchy()
                    .setPlaceholderImage(
                            ContextCompat.getDrawable(context,
                                    R.drawable.flat_bg_drawable_profile_pic),
                            ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Loads the URL as well as setting the placeholder. The given drawable shows only until the
     * image arrives, scaled CENTER_INSIDE within the view's existing hierarchy.
     */
    public static void showPlaceholderOnly(
            Context context, String url, SimpleDraweeView simpleDraweeView, int drawableId) {

        if (url != null) {
            simpleDraweeView.setImageURI(Uri.parse(url));
            simpleDraweeView.getHierarchy()
                    .setPlaceholderImage(
                            ContextCompat.getDrawable(context,
                                    drawableId),
                            ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Decodes at about width x height and then applies contrast 1.3 before display. ResizeOptions
     * is a decode target, not an exact size. For example, a 4000x3000 JPEG with
     * ResizeOptions(1000, 750) is sampled down by 4 to 1000x750. With fade 0 the image replaces
     * the empty hierarchy at once, with no cross-fade.
     */
    public static void showImageWithoutPlaceholderWithWidthAndHeight(Context context, String imageURLString, SimpleDraweeView simpleDraweeView, int width, int height) {
        if (imageURLString != null) {
            // A new postprocessor is created on every call. The contrast factor 1.3 is fixed here
            // and in the other contrast methods of this class.
            ContrastFilterPostprocessor contrastFilterPostprocessor = new ContrastFilterPostprocessor(context, 1.3f);

            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH)
                    .setPostprocessor(contrastFilterPostprocessor)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            simpleDraweeView.setImageRequest(request);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(0)
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Takes the same resize path as the method above but without contrast. The profile placeholder
     * is set on the hierarchy before it is attached, so it is visible from the first frame,
     * CENTER_INSIDE.
     */
    public static void showImageWithWidthAndHeight(Context context, String imageURLString, SimpleDraweeView simpleDraweeView, int width, int height) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            simpleDraweeView.setImageRequest(request);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(0)
                    .build();
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.flat_bg_drawable_profile_pic),
                    ScalingUtils.ScaleType.CENTER_INSIDE);
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Progressive load at HIGH priority with contrast 1.3 and no resize, so the bitmap is decoded
     * at source size. The fresh zero-fade hierarchy has no placeholder, and a null URL does
     * nothing.
     */
    public static void showImageWithoutPlaceholder(Context context, String imageURLString, SimpleDraweeView simpleDraweeView) {
        if (imageURLString != null) {
            ContrastFilterPostprocessor contrastFilterPostprocessor = new ContrastFilterPostprocessor(context, 1.3f);

            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setPostprocessor(contrastFilterPostprocessor)
                    .setRequestPriority(Priority.HIGH).build();
            simpleDraweeView.setImageRequest(request);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(0)
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Despite the name, no placeholder is set: only the URI changes, and the view keeps whatever
     * hierarchy it has.
     */
    public static void showImageWithPlaceholder(String imageURLString, SimpleDraweeView simpleDraweeView) {
        if (imageURLString != null) {
            simpleDraweeView.setImageURI(Uri.parse(imageURLString));
        }
    }

    //GIF local resource display without using a postprocessor or AsyncTask
    public static void showGIFAnimationOfLocalResource(
            Context context, SimpleDraweeView draweeImageView,
            int drawableID, boolean isAnimate, boolean markAnimationPlay) {

        // After the final image is set, an animated drawable is started 500 ms later when either
        // flag is true. A static image comes with a null Animatable, so nothing is scheduled. new
        // Handler() binds to the looper of the thread running this callback; Drawee listener
        // callbacks run on the UI thread.
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable final ImageInfo imageInfo,
                    @Nullable Animatable anim) {

                if (anim != null && (isAnimate || markAnimationPlay)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            anim.start();
                        }
                    }, 500);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onRelease(String id) {
                super.onRelease(id);
            }
        };
        // Traced per flag pair (isAnimate, markAnimationPlay). (false, false) loads the image but
        // does not start it, so the first frame stays still. (true, false) leaves the view
        // untouched. (false, true) and (true, true) both load it and start it after 500 ms.
        if (!isAnimate || markAnimationPlay) {
            draweeImageView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setUri(new StringBuilder().append("android.resource://")
                                    .append(context.getPackageName())
                                    .append("/").append(drawableID).toString())
                            .setControllerListener(listener)
                            .build());
        }
    }

    /**
     * Autoplay starts an animated image as soon as it is set. Tap-to-retry lets a tap on the view
     * restart a failed load. setUri uses default request settings, so nothing here turns on
     * progressive rendering or a priority. The placeholder shows until the first frame.
     */
    public static void showAnimationWithProgressiveDownloading(Context context, String url, SimpleDraweeView drawImageView, int drawableResource) {
        if (url != null) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setTapToRetryEnabled(true)
                    .setAutoPlayAnimations(true)
                    .build();
            drawImageView.setController(controller);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(ContextCompat.getDrawable(context, drawableResource))
                    .build();
            drawImageView.setHierarchy(hierarchy);
        }
    }



    /**
     * Fetches and decodes into the pipeline's memory cache without any view. The listener gets
     * null on success, with no image info, and null on failure, with no cause.
     * UiThreadImmediateExecutorService runs the subscriber callbacks on the UI thread, straight
     * away if already on it, so the listener may update views.
     */
    public static void downloadImageWithCallbacks(
            Context context, final String imageURLString,
            final ImageDownloadCallbackListener imageDownloadCallbackListener) {

        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH).build();


            DataSource<CloseableReference<CloseableImage>> dataSource =
                    getImagePipelineInstance().fetchDecodedImage(request, context);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A progressive request can deliver intermediate results first. Returning
                    // until isFinished means the listener fires at most once, for the final image.
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                    if (imageReference != null) { // If bitmap download successful
                        imageDownloadCallbackListener.onSuccessfullDownloadOfImage(null);
                    }
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onProgressUpdate(dataSource);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // The failure cause is read but not passed on, so the listener always receives
                    // null here. Closing the data source ends the request inside the pipeline.
                    if (dataSource != null) {
                        dataSource.getFailureCause();
                        dataSource.close();
                        imageDownloadCallbackListener.onFailureOfImageDownload(null);
                    }
                }

            }, UiThreadImmediateExecutorService.getInstance());
        }
    }

    /**
     * Shows the progress bar, loads the image progressively with contrast 1.3 and HIGH priority,
     * and hides the bar on final image or failure. On success the listener gets the final
     * ImageInfo, such as size. On failure it gets Fresco's Throwable. A final callback with null
     * info touches neither the listener nor the bar, and the bar may be null.
     */
    public static void showImageWithProgressAndGetCallback(
            final Context context,
            final String url, final SimpleDraweeView simpleDraweeView,
            final ProgressBar progressBar,
            final ImageDownloadCallbackListener imageDownloadCallbackListener) {

        if (url != null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            ContrastFilterPostprocessor contrastFilterPostprocessor = new ContrastFilterPostprocessor(context, 1.3f);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .setPostprocessor(contrastFilterPostprocessor)
                    .setRequestPriority(Priority.HIGH)
                    .build();

            ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id,
                                            @Nullable ImageInfo imageInfo,
                                            @Nullable Animatable anim) {
                    // Without this guard, a final callback with no info would be reported as a
                    // success carrying null info.
                    if (imageInfo == null) {
                        return;
                    }
                    imageDownloadCallbackListener.onSuccessfullDownloadOfImage(imageInfo);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id,
                                                   @Nullable ImageInfo imageInfo) {
                    // Logs under the tag "Intermediate image received" with an empty message. It
                    // is visible because logging was set to VERBOSE during initialization.
                    FLog.d("Intermediate image received", "");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    imageDownloadCallbackListener.onFailureOfImageDownload(throwable);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            };

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(controllerListener)
                    .build();
            simpleDraweeView.setController(controller);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(0)
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Same flow as showImageWithProgressAndGetCallback but with no listener and no contrast. The
     * profile placeholder shows while loading, and the bar is hidden on final image or failure.
     */
    public static void showImageWithProgress(final Context context, String url, final SimpleDraweeView simpleDraweeView, final ProgressBar progressBar) {

        if (url != null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH)
                    .build();

            ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id,
                                            @Nullable ImageInfo imageInfo,
                                            @Nullable Animatable anim) {
                    if (imageInfo == null) {
                        return;
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id,
                                                   @Nullable ImageInfo imageInfo) {
                    FLog.d("Intermediate image received", "");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            };

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setControllerListener(controllerListener)
                    .build();
            simpleDraweeView.setController(controller);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(0)
                    .build();
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.flat_bg_drawable_profile_pic),
                    ScalingUtils.ScaleType.CENTER_INSIDE);
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Sets the progressive request on the view first and then a fresh hierarchy carrying the
     * placeholder. Any previous rounding or fade settings are lost.
     */
    public static void showImageWithProgressiveDownloading(Context context, String imageURLString, SimpleDraweeView simpleDraweeView, Priority priority, @DrawableRes int placeholderDrawable) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageURLString)).setProgressiveRenderingEnabled(true).setRequestPriority(priority).build();
            simpleDraweeView.setImageRequest(request);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setPlaceholderImage(ContextCompat.getDrawable(context, placeholderDrawable))
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
    }

    /**
     * Passes 15 iterations to BlurPostprocessor, so each displayed image is the blurred result.
     * The view keeps its existing hierarchy, and a null URL does nothing.
     */
    public static void showImageWithProgressiveDownloadingWithBlurProcessor(Context context, String imageURLString, SimpleDraweeView simpleDraweeView) {
        if (imageURLString != null) {
            int iterations = 15;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageURLString)).
                    setProgressiveRenderingEnabled(true).setRequestPriority(Priority.HIGH).setPostprocessor(new BlurPostprocessor(context, iterations)).build();
            simpleDraweeView.setImageRequest(request);
        }
    }

    /**
     * Takes a ready Uri instead of a string, so any source Fresco can read works here. This method
     * passes 30 iterations to BlurPostprocessor, twice the 15 used by the URL variants.
     */
    public static void showImageWithBlurProcessor(Context context, Uri imageUri, SimpleDraweeView simpleDraweeView) {
        if(imageUri!=null) {
            int iterations = 30;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri).
                    setProgressiveRenderingEnabled(true).setRequestPriority(Priority.HIGH).setPostprocessor(new BlurPostprocessor(context, iterations)).build();
            simpleDraweeView.setImageRequest(request);
        }
    }

    /**
     * CombinePostProcessors merges both processors into one. Blur with 15 iterations is added
     * before brightness 0.5f, and the merged processor is attached to a single request.
     */
    public static void showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(Context context, String imageURLString, SimpleDraweeView simpleDraweeView) {
        if (imageURLString != null) {
            int iterations = 15;

            CombinePostProcessors postProcessors = new CombinePostProcessors.Builder()
                    .add(new BlurPostprocessor(context, iterations))
                    .add(new BrightnessFilterPostprocessor(context, 0.5f))
                    .build();
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageURLString)).
                    setProgressiveRenderingEnabled(true).setRequestPriority(Priority.HIGH).setPostprocessor(postProcessors).build();
            simpleDraweeView.setImageRequest(request);
        }
    }



    /**
     * It is the responsibility of the client application to close the bitmap after using it,
     * the closeable reference is tied to it, so using it elsewhere or cache management might be an issue
     * @param context
     * @param imageURLString
     * @param imageDownloadCallbackListener: callback listener containing the CloseableReference
     * of the bitmap (CloseableReference<CloseableImage>)
     */
    public static void showReusedImageWithCloseableReference(
            Context context, final String imageURLString,
            final ImageCloseableReferenceCallbackListener imageDownloadCallbackListener) {

        // Nothing is fetched for a null URL, and neither callback fires.
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH).build();


            DataSource<CloseableReference<CloseableImage>> dataSource =
                    getImagePipelineInstance().fetchDecodedImage(request, context);
            // Each call to getResult returns its own reference that its holder must close. The one
            // passed on here therefore stays valid after this subscriber and the data source are
            // done with it.
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // As in the other fetch methods, intermediate progressive results are ignored,
                    // so the listener is called once for the final image.
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                    if (imageReference != null) { // If bitmap download successful
                        imageDownloadCallbackListener.onSuccessfullDownloadOfImageWithCloseableReference(imageReference);
                    }
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onProgressUpdate(dataSource);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.getFailureCause();
                        dataSource.close();
                        imageDownloadCallbackListener.onFailureOfImageDownload(null);
                    }
                }

            }, UiThreadImmediateExecutorService.getInstance());
        }
    }


    /**
     * With isBitmapNeeded false, the listener gets a null bitmap as soon as the fetch finishes,
     * which only signals that the image is now decoded in the pipeline. With isBitmapNeeded true,
     * a static bitmap is handed on. The view-less overload applies no crop.
     */
    public static void showCenterCroppedImage(Context context,
                                              final String imageURLString, final boolean isBitmapNeeded,
                                              final ImageDownloadCallbackListener imageDownloadCallbackListener) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH).build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    getImagePipelineInstance().fetchDecodedImage(request, context);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    if (!isBitmapNeeded) {
                        imageDownloadCallbackListener.onSuccessfullDownloadOfImageWithBitmap(null);
                    } else {
                        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                        if (imageReference != null) { // If bitmap download successful
                            // The reference is closed in finally after the listener returns. The
                            // bitmap must therefore be used or copied inside the callback; after
                            // that its lifetime belongs to Fresco's cache.
                            try {
                                // Only a static CloseableBitmap is handed on. Any other
                                // CloseableImage is reported as a failure.
                                if (!(imageReference.get() instanceof CloseableBitmap)) {
                                    imageDownloadCallbackListener.onFailureOfImageDownload(null);
                                    return;
                                }
                                Bitmap source = ((CloseableBitmap) imageReference.get()).getUnderlyingBitmap();
                                // If the bitmap is null or already recycled, neither callback
                                // fires. The reference is still closed by the finally block.
                                if (source != null && !source.isRecycled()) {
                                    imageDownloadCallbackListener.onSuccessfullDownloadOfImageWithBitmap(source);
                                }
                            } finally {
                                CloseableReference.closeSafely(imageReference);
                            }

                        }
                    }
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onProgressUpdate(dataSource);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.getFailureCause();
                        dataSource.close();
                        imageDownloadCallbackListener.onFailureOfImageDownload(null);
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance());
        }
    }

    /**
     * Downloads into the disk cache only, with no decode and no memory-cache entry, so a later
     * display of the same URL can skip the network. A width of 0 sends the plain request and
     * ignores height; any other width adds ResizeOptions(width, height). MEDIUM priority ranks it
     * below the HIGH used for visible images.
     */
    public static void downloadImage(Context context, final String imageURLString, int width, int height) {
        if (imageURLString != null) {

            ImageRequest request;

            if (width == 0) {
                request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(imageURLString))
                        .setRequestPriority(Priority.MEDIUM).build();
            } else {

                request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(imageURLString))
                        .setRequestPriority(Priority.MEDIUM)
                        .setResizeOptions(new ResizeOptions(width, height)).build();
            }

            getImagePipelineInstance().prefetchToDiskCache(request, context);
        }
    }

    /**
     * Two separate things happen here. The URL is fetched and decoded for the listener, using the
     * same static-bitmap rules as showCenterCroppedImage. The view gets a new circular hierarchy
     * but no request or controller, so what it displays must be set by other code.
     */
    public static void showCenterCroppedImageWithRoundAsCircle(Context mContext,

                                                               SimpleDraweeView simpleDraweeView,
                                                               final String imageURLString,
                                                               final ImageDownloadCallbackListener imageDownloadCallbackListener) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH).build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    getImagePipelineInstance().fetchDecodedImage(request, mContext);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    if (!dataSource.isFinished()) {
                        return;
                    }

                    CloseableReference<CloseableImage> imageReference = dataSource.getResult();

                    // Unlike showCenterCroppedImage, there is no flag here: a finished static
                    // bitmap always goes to the listener and is valid only during the callback,
                    // because finally closes the reference.
                    if (imageReference != null) { // If bitmap download successful
                        try {
                            if (!(imageReference.get() instanceof CloseableBitmap)) {
                                imageDownloadCallbackListener.onFailureOfImageDownload(null);
                                return;
                            }
                            Bitmap source = ((CloseableBitmap) imageReference.get()).getUnderlyingBitmap();

                            if (source != null && !source.isRecycled()) {
                                imageDownloadCallbackListener.onSuccessfullDownloadOfImageWithBitmap(source);
                            }
                        } finally {
                            CloseableReference.closeSafely(imageReference);
                        }

                    }

                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onProgressUpdate(dataSource);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.getFailureCause();
                        dataSource.close();
                        imageDownloadCallbackListener.onFailureOfImageDownload(null);
                    }
                }

            }, UiThreadImmediateExecutorService.getInstance());


            // setRoundAsCircle makes the 7.0f corner radius irrelevant. Content is clipped to a
            // circle whose diameter is the view's shorter side.
            RoundingParams rounding = RoundingParams.fromCornersRadius(7.0f);
            rounding.setRoundAsCircle(true);
            GenericDraweeHierarchyBuilder draweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(mContext.getResources());
            draweeHierarchyBuilder.setRoundingParams(rounding);
            GenericDraweeHierarchy draweeHierarchy = draweeHierarchyBuilder
                    .build();
            simpleDraweeView.setHierarchy(draweeHierarchy);
        }
    }

    /**
     * The thumbnail is shown first as the low-res request, and the full image with contrast 1.3
     * replaces it when ready. setOldController lets Fresco reuse the view's current controller
     * instead of allocating a new one. Neither URL is null-checked, so both must be non-null.
     */
    public static void showSmallToBigImage(Context mContext, SimpleDraweeView simpleDraweeView, String imageThumbUrl, String imageUrl) {
        ContrastFilterPostprocessor contrastFilterPostprocessor = new ContrastFilterPostprocessor(mContext, 1.3f);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUrl))
                .setProgressiveRenderingEnabled(true)
                .setPostprocessor(contrastFilterPostprocessor)
                .setRequestPriority(Priority.HIGH).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(imageThumbUrl)))
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .build();

        simpleDraweeView.setController(controller);
    }

    /**
     * Fetch and callback logic match the view-less overload, including the isBitmapNeeded branch.
     * The view only gets a fresh zero-fade hierarchy, with no request or controller attached here.
     */
    public static void showCenterCroppedImage(Context context, SimpleDraweeView draweeView,
                                              final String imageURLString, final boolean isBitmapNeeded,
                                              final ImageDownloadCallbackListener imageDownloadCallbackListener) {
        if (imageURLString != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURLString))
                    .setProgressiveRenderingEnabled(true)
                    .setRequestPriority(Priority.HIGH).build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    getImagePipelineInstance().fetchDecodedImage(request, context);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    if (!isBitmapNeeded) {
                        imageDownloadCallbackListener.onSuccessfullDownloadOfImageWithBitmap(null);
                    } else {
                        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                        if (imageReference != null) { // If bitmap download successful
                            try {
                                if (!(imageReference.get() instanceof CloseableBitmap)) {
                                    imageDownloadCallbackListener.onFailureOfImageDownload(null);
                                    return;
                                }
                                Bitmap source = ((CloseableBitmap) imageReference.get()).getUnderlyingBitmap();
                                if (source != null && !source.isRecycled()) {
                                    imageDownloadCallbackListener.onSuccessfullDownloadOfImageWithBitmap(source);
                                }
                            } finally {
                                CloseableReference.closeSafely(imageReference);
                            }

                        }
                    }
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onProgressUpdate(dataSource);
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.getFailureCause();
                        dataSource.close();
                        imageDownloadCallbackListener.onFailureOfImageDownload(null);
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance());

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(0)
                    .build();
            // Replacing the hierarchy drops any placeholder, rounding or scale type the view had
            // before.
            draweeView.setHierarchy(hierarchy);
        }
    }

    public static void playGifFromAssertFolder(SimpleDraweeView imagePreview, String assetGifName) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///" + assetGifName))
                .setAutoPlayAnimations(true)
                .build();
        imagePreview.setController(controller);
    }

    /**
     * Empties only the in-memory caches, both bitmap and encoded. The disk cache is kept, so later
     * loads can come from disk.
     */
    public static void clear() {
        FrescoUtility.getImagePipelineInstance().clearMemoryCaches();
    }

    /**
     * clearCaches alone already empties the memory and disk caches. All three calls go through
     * getImagePipelineInstance, which needs Fresco initialized and the app context set.
     */
    public static void clearEverything() {
        FrescoUtility.getImagePipelineInstance().clearCaches();
        FrescoUtility.getImagePipelineInstance().clearMemoryCaches();
        FrescoUtility.getImagePipelineInstance().clearDiskCaches();
    }
}
