package com.jalvovan.woo.listener;

import com.jalvovan.woo.utility.constant.IAppConstant;

/**
 * Click Interface for Top Message Selling Action Views
 */
public interface OnTopSellingMessageActionClickListener {
    /**
     * Accepts any SellingMessageType value, whatever the parameter name says.
     */
    void onTopSellingMessageActionClick(IAppConstant.SellingMessageType remainingTimeThirtyMin);
}
