package com.jalvovan.woo.listener;

/**
 * Profile Exhaust listener for WOO GLOBE Feature
 */
public interface OnGlobeDiscoverProfilesExhaustedListener {

    /**
     * Called when no more Globe discover profiles are left to show.
     */
    void onGlobeProfilesExhausted();
}
