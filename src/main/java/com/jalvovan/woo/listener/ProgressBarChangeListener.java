package com.jalvovan.woo.listener;

/**
 * Listens for Progress Changes in different values of Blue Circular Progressbar during verification process
 */
public interface ProgressBarChangeListener {

    /**
     * Receives the new progress value of the verification progress bar.
     */
    void onChangeOfProgressOfCircularProgressBar(int progress);
}
