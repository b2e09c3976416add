/*
 * Four ints read through getters only; no setter exists, so they stay at their default 0 unless
 * filled from outside this class.
 */
package com.jalvovan.woo.model;

/**
 * Bounds of the view that the discover tutorial overlay leaves uncovered, in pixels.
 */
public class TutorialViewData {

    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
