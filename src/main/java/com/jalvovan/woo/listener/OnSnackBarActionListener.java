/*
 * Single callback fired when a snackbar's action is clicked.
 */
package com.jalvovan.woo.listener;

public interface OnSnackBarActionListener {
    void onSnackBarActionClicked();
}
