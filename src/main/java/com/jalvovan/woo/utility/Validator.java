/*
 * Holds one static check used by onboarding text fields. Valid text returns at once, so only a
 * failure touches the keyboard or shows anything.
 */
package com.jalvovan.woo.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.jalvovan.woo.R;

/**
 * Input checks for the onboarding text screens.
 */
public class Validator {

    /**
     * True when the trimmed text has at least minLength characters. Otherwise the keyboard is
     * hidden and a snackbar on snackBarParent names the minimum.
     */
    public static boolean isEditTextValidate(EditText editText, Context context, int minLength, Activity activity, View snackBarParent) {
        // trim() means leading and trailing spaces do not count: with minLength 3, "  ab  " is
        // rejected.
        if (editText.getText().toString().trim().length() >= minLength) {
            return true;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The %d in the message is replaced by plain text substitution, not by String.format.
        Snackbar.make(snackBarParent, context.getString(R.string.message_personal_quote_length_violation)
                .replace("%d", String.valueOf(minLength)), Snackbar.LENGTH_LONG).show();
        return false;
    }
}
