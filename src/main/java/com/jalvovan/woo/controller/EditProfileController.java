package com.jalvovan.woo.controller;

import android.app.Activity;

/**
 * Singleton that keeps the activity from the latest getInstance call. Later calls return that
 * instance bound to their argument.
 */
public class EditProfileController {

    private static EditProfileController mEditProfileController;
    private static final Object mutex = new Object();
    private String mWooId;
    private Activity mActivity;

    private EditProfileController(Activity activity) {
        mActivity = activity;
    }

    public static EditProfileController getInstance(Activity activity) {
        if (mEditProfileController == null) {
            synchronized (mutex) {
                if (mEditProfileController == null) {
                    mEditProfileController = new EditProfileController(activity);
                }
            }
        }
        synchronized (mutex) {
            mEditProfileController.mActivity = activity;
        }
        return mEditProfileController;
    }
}
