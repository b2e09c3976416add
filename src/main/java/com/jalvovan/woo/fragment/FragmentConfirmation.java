/*
 * The factory puts the message and both button labels in the arguments, and onCreateDialog() reads
 * them back to build an AlertDialog, so the text survives the fragment being recreated. The
 * listener is a plain field that is not saved anywhere. It must be set after creation, and after
 * recreation it stays null until it is set again, which leaves the buttons only closing the
 * dialog.
 */
package com.jalvovan.woo.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A confirmation popup: a message and two buttons whose taps go to the listener.
 */
public class FragmentConfirmation extends DialogFragment {

    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_POSITIVE = "arg_positive_label";
    private static final String ARG_NEGATIVE = "arg_negative_label";

    private OnActionButtonClickListener mListener;

    public interface OnActionButtonClickListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    public static FragmentConfirmation getFragmentConfirmationInstance(String message, String positiveLabel, String negativeLabel) {
        FragmentConfirmation fragment = new FragmentConfirmation();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE, positiveLabel);
        args.putString(ARG_NEGATIVE, negativeLabel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnActionButtonClickListener(OnActionButtonClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments() throws if the fragment was created without the factory, since then no
        // arguments were set.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getString(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The AlertDialog closes itself after either button, so the listener only
                        // has to react and need not dismiss it; with no listener the tap just
                        // closes the dialog.
                        if (mListener != null) mListener.onPositiveButtonClick();
                    }
                })
                .setNegativeButton(args.getString(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) mListener.onNegativeButtonClick();
                    }
                })
                .create();
    }
}
