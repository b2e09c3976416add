/*
 * A borderless dialog shown after a payment fails, offering cancel and retry buttons. The caller
 * registers an OnPaymentFailedRetryClickListener, which is told which button was pressed or
 * whether the dialog was cancelled some other way. Either button notifies the listener first and
 * then dismisses. Clicks reach the two handlers through the generated
 * FragmentPaymentFailedRetryAlert_ViewBinding.
 */
package com.jalvovan.woo.fragment.purchase;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;

public class FragmentPaymentFailedRetryAlert extends DialogFragment {
    private OnPaymentFailedRetryClickListener mListener;

    public static FragmentPaymentFailedRetryAlert getPaymentFailedInstance() {
        return new FragmentPaymentFailedRetryAlert();
    }

    /**
     * Optional; with no listener the buttons still dismiss the dialog.
     */
    public void setOnPaymentFailedRetryClickListener(OnPaymentFailedRetryClickListener didOnPaymentFailedRetryClickListener) {
        mListener = didOnPaymentFailedRetryClickListener;
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View infate = layoutInflater.inflate(R.layout.fragment_payment_failed_retry_alert, viewGroup, false);
        ButterKnife.bind(this, infate);
        return infate;
    }

    /**
     * The generated binding attaches the cancel button's debounced click listener to this method.
     */
    @OnClick(2131362102)
    public void onClickCancel(View view) {
        if (mListener != null) {
            mListener.onPaymentCancelClick();
        }
        // dismissAllowingStateLoss also works after the host has saved its state, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(2131362130)
    public void onClickRetry(View view) {
        if (mListener != null) {
            mListener.onPaymentRetryClick();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Back press or a tap outside ends here rather than in onClickCancel, so the listener receives
     * onPaymentDialogCancel, which is separate from onPaymentCancelClick.
     */
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (mListener != null) {
            mListener.onPaymentDialogCancel();
        }
    }

    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Callbacks for the cancel button, the retry button and a cancel not made with a button.
     */
    public interface OnPaymentFailedRetryClickListener {
        void onPaymentCancelClick();

        void onPaymentDialogCancel();

        void onPaymentRetryClick();
    }
}
