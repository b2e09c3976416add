/*
 * Computes whole days elapsed since the stored onboarding timestamp, and formats today's date.
 * Both onboarding helpers read the timestamp from SharedPreferenceUtil and delegate to
 * getDayDifferenceBetweenDate. They pass 0 to mean the current time, or an explicit end time.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DayTimeUtility {

    private static final String TAG = DayTimeUtility.class.getSimpleName();

    public static int getCurrentDaySinceOnBoardingDate(Context context) {
        return getDayDifferenceBetweenDate(SharedPreferenceUtil
                .getInstance()
                .getUserOnBoardingTime(context), 0);
    }

    public static int getDayDifferenceSinceOnBoardingDate(Context context, long endTime) {
        return getDayDifferenceBetweenDate(SharedPreferenceUtil
                .getInstance()
                .getUserOnBoardingTime(context), endTime);
    }

    /**
     * The second parameter is an end timestamp in epoch milliseconds, not a day count. 0 selects
     * the current moment.
     */
    public static int getDayDifferenceBetweenDate(long onBoardingTime, long noOfDays) {
        Log.d(TAG, "--------- getDayDifferenceBetweenDates (Called) ---------");
        long sharedPrefTime = onBoardingTime;

        Calendar startDay = Calendar.getInstance();
        startDay.setTimeInMillis(sharedPrefTime);
        // Setting a time zone leaves getTimeInMillis unchanged, so the difference is plain elapsed
        // time and ignores calendar-day boundaries.
        startDay.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar endDay;

        if (noOfDays == 0) {
            endDay = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        } else {
            endDay = Calendar.getInstance();
            endDay.setTimeInMillis(noOfDays);
            endDay.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        long diff = endDay.getTimeInMillis() - startDay.getTimeInMillis();
        // TimeUnit.convert truncates toward zero. A diff of 129,600,000 ms (36 hours) gives 1, and
        // -36 hours gives -1. A start timestamp of 0 measures from the epoch.
        int noDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        Logs.d(TAG, "Day Difference : " + noDays);
        return noDays;
    }

    public static long getCurrentTimeInMillis() {
        // Epoch milliseconds do not depend on the time zone, so this equals the device's current
        // time.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
    }

    public static String getCurrentDate() {
        // Create an instance of SimpleDateFormat used for formatting
        // the string representation of date (day-month-year)
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);

        // The month abbreviation follows the device's default locale, so the text varies between
        // devices.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

        return df.format(date);
    }
}
