package com.jalvovan.woo.listener;

/**
 * Listens for State for each view Detail in Edit/Complete Profile State
 */
interface TutorialActivityStateListener {

    /**
     * Package-private, so only types in this package can implement it.
     */
    void onTutorialDetailDone();

    void onTutorialDone();
}
