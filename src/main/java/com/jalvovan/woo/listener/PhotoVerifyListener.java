/*
 * Callbacks for a finished photo verification or an expired token.
 */
package com.jalvovan.woo.listener;

public interface PhotoVerifyListener {

    void onPhotoVerifyDone();
    void tokenExpire();
}
