/*
 * Callbacks a swipeable card deck raises to its host: swipes left or right with a content id and a
 * manual flag, animation start and end, resets for first-time like, dislike or no network, and
 * detail-screen requests.
 */
package com.jalvovan.woo.listener;

import android.view.View;

public interface CardSwipeActionListener {

    void cardsDepleted();
    void wooGlobeTurnedOff();
    void cardSwipedLeft(int contentId, boolean isManual);
    void cardSwipedRight(int contentId, boolean isManual);
    void cardLeftInDeck(int contentId);
    void cardAnimationStarted();
    void cardAnimationComplete();
    void cardPositionReset();
    void cardRemoved();
    void cardResetDueToFirstTimeLike();
    void cardResetDueToFirstTimeDislike();
    void cardResetNoInternet();
    void cardOpenDetailScreen(int contentId, View v);
}
