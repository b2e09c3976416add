/*
 * A lazily created singleton for checking face size in an image. isFaceDetectedWithMinimumWidth
 * passes the image URI straight to the callback's onFaceSizeVerified. It does not read the
 * bounding box or the width percentage.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

import com.jalvovan.woo.listener.IFaceDetection;

public class FaceDetectionUtility {
    private static FaceDetectionUtility mFaceDetectionUtility;
    private static Context mContext;
    private static final Object mutex=new Object();
    private static final String TAG=FaceDetectionUtility.class.getSimpleName();
    private FaceDetectionUtility(Context context){
        mContext=context;
    }
    /**
     * Double-checked locking on mutex creates a single instance. The context from the first call
     * is kept in a static field, and the context of every later call is ignored.
     */
    public static FaceDetectionUtility getInstance(Context context){
        if(mFaceDetectionUtility==null){
            synchronized(mutex){
                if(mFaceDetectionUtility==null){
                    mFaceDetectionUtility = new FaceDetectionUtility(context);
                }
            }
        }
        return mFaceDetectionUtility;
    }
    public void isFaceDetectedWithMinimumWidth(Uri imageFile, Rect boundingBox, float widthInPercent, IFaceDetection iFaceDetection){
        iFaceDetection.onFaceSizeVerified(imageFile);
    }
}
