/*
 * One static helper that turns a counter TextView into a red badge and plays a scale pulse on it.
 */
package com.jalvovan.woo.utility;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;

/**
 * View animations shared by the Me section.
 */
public class ViewAnimationUtil {

    /**
     * Shows the section's counter as a red badge and pulses it three times, to tell the user that
     * profiles of the section are about to expire. Counts above 99 show as "99+".
     */
    public static void showExpiringCounterAnimation(Activity activity, TextView tvCounter, int nonExpiredProfilesCount) {
        tvCounter.setVisibility(View.VISIBLE);
        tvCounter.setBackground(ContextCompat.getDrawable(activity, R.drawable.oval_red_solid));
        // For example, 150 shows as 99+ and 42 shows as 42.
        tvCounter.setText(nonExpiredProfilesCount > 99 ? "99+" : String.valueOf(nonExpiredProfilesCount));

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvCounter, View.SCALE_X, 1f, 1.4f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvCounter, View.SCALE_Y, 1f, 1.4f, 1f);
        // A repeat count of 2 plays each animator three times in all.
        scaleX.setRepeatCount(2);
        scaleY.setRepeatCount(2);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(scaleX, scaleY);
        // The set's duration applies to each child animator's run: three 600 ms pulses, each
        // growing to 1.4 times and back, about 1.8 seconds in all.
        pulse.setDuration(600);
        pulse.start();
    }
}
