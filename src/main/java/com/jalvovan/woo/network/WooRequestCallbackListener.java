/*
 * The two callbacks a WooRequest uses to report success or failure to its handler.
 */
package com.jalvovan.woo.network;

public interface WooRequestCallbackListener {
    void onRequestSuccessfulOfWooRequest(WooRequest wooRequest);

    void onRequestfailureOfWooRequest(int code, Throwable throwable, String responseMessage, WooRequest wooRequest);
}
