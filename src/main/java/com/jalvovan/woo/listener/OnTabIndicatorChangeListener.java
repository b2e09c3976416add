package com.jalvovan.woo.listener;

import com.jalvovan.woo.utility.constant.EnumUtility;

/**
 * Listens to changes of the home tab indicator
 */
public interface OnTabIndicatorChangeListener {

    /**
     * Reports one home tab, whether its indicator is enabled, and an int value.
     */
    void onTabIndicatorChanged(EnumUtility.HomeTabs tab, boolean isEnabled, int object);
}
