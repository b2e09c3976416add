/*
 * Computes the fit once in the constructor from the means of x and y and the centred sums, and
 * exposes the result through two getters.
 */
package com.jalvovan.woo.listener;

/**
 * Least-squares straight line y = slope * x + intercept through the points (x[i], y[i]).
 * CardSwipeListener fits it through a card's start and release positions to find where the card
 * leaves the screen.
 */
public class LinearRegression {

    private final double intercept;
    private final double slope;

    public LinearRegression(float[] x, float[] y) {
        // y must be at least as long as x. With no points the means are NaN, and so are both
        // results.
        int n = x.length;
        double sumX = 0;
        double sumY = 0;
        for (int i = 0; i < n; i++) {
            sumX += x[i];
            sumY += y[i];
        }
        double meanX = sumX / n;
        double meanY = sumY / n;

        double xx = 0;
        double xy = 0;
        for (int i = 0; i < n; i++) {
            // xx and xy are n times the variance of x and the covariance, and the n cancels in the
            // slope. Example: points (0,0) and (10,20) give means 5 and 10, xx 50, xy 100, slope
            // 2, intercept 0.
            xx += (x[i] - meanX) * (x[i] - meanX);
            xy += (x[i] - meanX) * (y[i] - meanY);
        }
        // Points that all share one x (a straight vertical move) have no finite slope.
        slope = xy / xx;
        intercept = meanY - slope * meanX;
    }

    public double intercept() {
        return intercept;
    }

    public double slope() {
        return slope;
    }
}
