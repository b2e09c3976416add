/*
 * Opens a date picker dialog on the given date, with the calendar view hidden and the spinners
 * shown. The chosen date goes to the callback, and monthOfYear is zero-based as in
 * DatePickerDialog.
 */
package com.jalvovan.woo.customview;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog that keeps the Holo spinners of its themed context instead of the calendar
 * grid that some Android versions show in their place.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    @SuppressWarnings("deprecation")
    public FixedHoloDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        // These switches are set on the picker after the parent constructor has built it.
        getDatePicker().setCalendarViewShown(false);
        getDatePicker().setSpinnersShown(true);
    }
}
