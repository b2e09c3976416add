package com.jalvovan.woo.listener;

/**
 * Listens to Changes in Internet
 */
public interface InternetConnectionListener {
    /**
     * Called on each connectivity broadcast that finds a network connected or connecting.
     */
    void onInternetConnected();

    void onInternetDisconnected();
}
