/*
 * Callbacks keyed by match id: crush sent, and send-crush button clicked.
 */
package com.jalvovan.woo.listener;

public interface SendACrushListener {

    void onCrushSent(String matchId);
    void onSendCrushButtonClick(String matchId);
}
