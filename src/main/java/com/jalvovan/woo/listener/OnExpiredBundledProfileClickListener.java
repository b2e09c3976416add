package com.jalvovan.woo.listener;

/**
 * Listens to Click Events for WOO Globe Subscription Expired Dialog present in Discover/ChatList/Match in WOO Globe
 */
public interface OnExpiredBundledProfileClickListener {

    /**
     * Takes no arguments, so the click carries no profile or position.
     */
    void onExpiredBundledProfileClick();
}
