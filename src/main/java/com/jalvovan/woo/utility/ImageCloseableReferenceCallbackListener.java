/*
 * Callback pair for a Fresco fetch that returns the decoded image as a CloseableReference, or the
 * Throwable the fetch failed with.
 */
package com.jalvovan.woo.utility;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Tells the caller of FrescoUtility.showReusedImageWithCloseableReference how the fetch ended. On
 * success the caller owns the reference and must close it.
 */
public interface ImageCloseableReferenceCallbackListener {

    void onSuccessfullDownloadOfImageWithCloseableReference(CloseableReference<CloseableImage> imageReference);

    void onFailureOfImageDownload(Throwable throwable);
}
