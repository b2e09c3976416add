/*
 * Callbacks for a face check: size verified, face found, too small, or none found.
 */
package com.jalvovan.woo.listener;

import android.net.Uri;

public interface IFaceDetection {

    void onFaceSizeVerified(Uri imageUri);

    void onFaceFound(Uri imageUri);

    void onFaceTooSmall();

    void onFaceNotFound();
}
