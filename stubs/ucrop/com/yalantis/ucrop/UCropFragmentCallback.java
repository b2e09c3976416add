// Stand-in for uCrop's com.yalantis.ucrop.UCropFragmentCallback (uCrop is not served on Maven Central), as
// the app's copy of it has it: the host activity of a UCropFragment implements it.
package com.yalantis.ucrop;

import android.graphics.RectF;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);

    void onCropRectUpdated(RectF cropRect);
}
