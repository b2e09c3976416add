package com.jalvovan.woo.listener;

/**
 * Get City, State from Lat Lng callback
 */
public interface OnGetCityStateFromLatLng {
    /**
     * Receives the lookup result as a plain String array.
     */
    void onGetCityState(String[] str);
}
