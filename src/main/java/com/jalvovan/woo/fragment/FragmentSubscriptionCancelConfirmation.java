/*
 * Shows a bottom sheet asking the user to confirm cancelling a subscription. It fills five text
 * rows from string resources that contain HTML markup, and offers an unsubscribe button and a
 * not-now button. The host context must implement the nested listener interface; onAttach enforces
 * this and keeps the reference. Each button dismisses the sheet, logs a named event through
 * WooApplication, then passes the choice to that listener. ButterKnife binds the views and click
 * handlers in onCreateView, and the Unbinder it returns releases them in onDestroyView.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;

public class FragmentSubscriptionCancelConfirmation extends BottomSheetDialogFragment {

    @BindView(R.id.textView17)
    TextView textView17;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView21)
    TextView textView21;
    private Unbinder unbinder;
    /**
     * Set in onAttach from the host context and never cleared here. Both click handlers call it
     * without a null check and rely on onAttach having run first.
     */
    private OnSubscriptionCancellationActionListener onSubscriptionCancellationActionListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_unsubscribe_confirmation, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        styleTextViewWithText(textView17, getString(R.string.unsubscribe_confirmation_desc1));
        styleTextViewWithText(textView18, getString(R.string.unsubscribe_confirmation_desc2));
        styleTextViewWithText(textView19, getString(R.string.unsubscribe_confirmation_desc3));
        styleTextViewWithText(textView20, getString(R.string.unsubscribe_confirmation_desc4));
        styleTextViewWithText(textView21, getString(R.string.unsubscribe_confirmation_desc5));
        return rootView;
    }

    /**
     * Renders the HTML markup in a string resource as styled text. From API 24 it uses the
     * overload that takes a flag, with legacy mode; older devices only have the one-argument form,
     * which parses the same way. The parameter names are reused for any of the five rows.
     */
    private void styleTextViewWithText(TextView textView17, String desc2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView17.setText(Html.fromHtml(desc2, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView17.setText(Html.fromHtml(desc2));
        }
    }

    @OnClick(R.id.btnUnsubscribe)
    public void onClickUnSubscribe() {
        // The sheet is dismissed before the listener runs, so whatever the host does next happens
        // while the sheet is already closing.
        dismiss();
        WooApplication.logEventsOnMixPanel("UnSubscribe-Tap");
        onSubscriptionCancellationActionListener.onClickUnsubscribe();
    }

    @OnClick(R.id.btnNotNow)
    public void onClickNotNow() {
        dismiss();
        WooApplication.logEventsOnMixPanel("UnSubscribe-Not-Now-Tap");
        onSubscriptionCancellationActionListener.onClickNotNow();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with IllegalStateException,
        // rather than later on the first button tap.
        if (!(context instanceof OnSubscriptionCancellationActionListener)) {
            throw new IllegalStateException("Class must implement OnSubscriptionCancellationActionListener...");
        }
        onSubscriptionCancellationActionListener = (OnSubscriptionCancellationActionListener) context;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound TextViews and the buttons' click listeners before the superclass tears
        // down the view. A second unbind without a new bind throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    public interface OnSubscriptionCancellationActionListener {
        void onClickUnsubscribe();

        void onClickNotNow();
    }
}
