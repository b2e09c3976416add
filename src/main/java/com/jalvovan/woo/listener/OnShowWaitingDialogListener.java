/*
 * Single callback asking the implementer to show a waiting dialog.
 */
package com.jalvovan.woo.listener;

public interface OnShowWaitingDialogListener {
    void onShowWaitingDialog();
}
