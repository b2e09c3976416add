package com.jalvovan.woo.controller;

import android.app.Activity;

/**
 * Singleton that keeps the activity from the first getInstance call. Later calls return that
 * instance and ignore their argument.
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
        return mEditProfileController;
    }
}
