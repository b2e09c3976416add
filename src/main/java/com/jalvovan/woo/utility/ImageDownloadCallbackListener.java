/*
 * Callback set for a Fresco image fetch: a success with ImageInfo, a success with a Bitmap, and a
 * failure with its Throwable.
 */
package com.jalvovan.woo.utility;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Tells FrescoUtility's callers how an image download ended. Which success method is called
 * depends on the FrescoUtility method used.
 */
public interface ImageDownloadCallbackListener {

    void onSuccessfullDownloadOfImage(ImageInfo imageInfo);

    void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap);

    void onFailureOfImageDownload(Throwable throwable);
}
