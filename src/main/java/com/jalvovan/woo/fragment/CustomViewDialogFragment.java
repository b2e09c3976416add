/*
 * Shows a dialog with an optional header, a caller-supplied body view, up to two text buttons and
 * an optional count text, and reports button presses through OnActionListener. Every setting lives
 * in fields filled by constructors and setters before the dialog is shown. onCreateView reads them
 * to style the window, fills the inflated layout through setDataOnView, and installs a back-key
 * listener, which finishCurrentActivityOnBackPress may then replace. onViewCreated applies the
 * cancel listener and the positive-button disable flag afterwards. The fields are neither put into
 * arguments nor saved in onSaveInstanceState, so they exist only in the instance that was
 * configured.
 */
package com.jalvovan.woo.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jalvovan.woo.R;

/**
 * The lint check is suppressed because the class has constructors with parameters besides the
 * no-argument one.
 */
@SuppressLint("ValidFragment")
public class CustomViewDialogFragment extends DialogFragment implements View.OnClickListener {
    private String headerText;
    private View bodyView;
    private String positiveButtonText;
    private String negativeButtonText;
    private OnActionListener onActionListener;
    /**
     * When true, every back key event finishes the hosting activity instead of getting the normal
     * back handling.
     */
    private boolean isNeedToFinishCurrentActivity;
    /**
     * When true, the back key is consumed with no callback, so back never closes the dialog.
     */
    private boolean isBackDisable;
    /**
     * Shown in the count text view only when non-null; otherwise that view keeps the visibility it
     * has in the layout.
     */
    private String messageCount;
    /**
     * When true, setDataOnView zeroes the padding of the alert layout, so it must be set before
     * the view is created.
     */
    boolean noPadding;
    /**
     * Drives back-key cancelling and touch-outside cancelling together; defaults to true.
     */
    private boolean isCancelable = true;

    /**
     * Leaves all fields at their defaults: no header, no body, both buttons hidden because their
     * texts are null, and cancelable.
     */
    public CustomViewDialogFragment() {
    }

    public CustomViewDialogFragment(String headerText, View bodyView, String positiveButtonText,
                                    String negativeButtonText, OnActionListener onActionListener) {
        this.headerText = headerText;
        this.bodyView = bodyView;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.onActionListener = onActionListener;
    }

    /**
     * With isNotNeedToDismiss true, a positive click leaves the dialog open, and the negative
     * callback moves from onClick to onDismiss, so it also fires when the dialog closes by back
     * key or outside touch.
     */
    public CustomViewDialogFragment(String headerText, View bodyView, String positiveButtonText,
                                    String negativeButtonText, OnActionListener onActionListener, boolean isNotNeedToDismiss) {
        this.headerText = headerText;
        this.bodyView = bodyView;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.onActionListener = onActionListener;
        this.isNotNeedToDismiss = isNotNeedToDismiss;
    }

    /**
     * Returns this class's own flag; neither this getter nor setCancelable calls super, so
     * DialogFragment's own flag is untouched and the dialog only receives the value in
     * onCreateView.
     */
    @Override
    public boolean isCancelable() {
        return isCancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * Read in onViewCreated, so it must be set before the view is created; after that, use
     * setPositiveButtonEnableOrDisable.
     */
    private boolean isNeedToDisablePositiveButton;

    public boolean isNeedToDisablePositiveButton() {
        return isNeedToDisablePositiveButton;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public void setNeedToDisablePositiveButton(boolean needToDisablePositiveButton) {
        isNeedToDisablePositiveButton = needToDisablePositiveButton;
    }

    public boolean isNeedToFinishCurrentActivity() {
        return isNeedToFinishCurrentActivity;
    }

    public void setNeedToFinishCurrentActivity(boolean needToFinishCurrentActivity) {
        isNeedToFinishCurrentActivity = needToFinishCurrentActivity;
    }

    public CustomViewDialogFragment(String headerText, View bodyView, String positiveButtonText, String negativeButtonText, boolean isCancelable, @NonNull OnActionListener onActionListener) {
        this.headerText = headerText;
        this.bodyView = bodyView;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.onActionListener = onActionListener;
        this.isCancelable = isCancelable;
    }

    public CustomViewDialogFragment(String headerText, View bodyView, String positiveButtonText, String negativeButtonText, boolean isCancelable, @NonNull OnActionListener onActionListener, boolean isBackDisable) {
        this.headerText = headerText;
        this.bodyView = bodyView;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.onActionListener = onActionListener;
        this.isCancelable = isCancelable;
        this.isBackDisable = isBackDisable;
    }

    /**
     * Only takes effect if called before onCreateView, because setDataOnView reads the flag once.
     */
    public void setNoPaddingPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    /**
     * Attached only in onViewCreated and only when the dialog is not cancelable; in every other
     * case it is stored but never used.
     */
    private DialogInterface.OnCancelListener cancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is added to the window, so this runs
        // before the layout is inflated and attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // without the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(isCancelable);
        getDialog().setCanceledOnTouchOutside(isCancelable);
        View view = inflater.inflate(R.layout.fragment_custom_view_dialog, container, false);
        setDataOnView(view);
        // setOnKeyListener holds a single listener, so this one stays in effect only if
        // finishCurrentActivityOnBackPress does not replace it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes both the down and the up event, so the dialog stays
                    // open and no callback runs.
                    if (isBackDisable) {
                        return true;
                    } else {
                        // Runs once, on the back key release, before the dialog decides
                        // whether to cancel.
                        if (onActionListener != null && event.getAction() == KeyEvent.ACTION_UP)
                            onActionListener.onNegativeButtonClicked();
                        // Returning false lets the dialog's default back handling cancel it;
                        // returning true when not cancelable keeps the dialog open even though the
                        // negative callback has already run.
                        boolean isBackKeyStopHere = !isCancelable;
                        return isBackKeyStopHere;
                    }
                } else return false;
            }
        });
        // This must run after the listener above is installed, because when
        // isNeedToFinishCurrentActivity is set its listener replaces that one.
        finishCurrentActivityOnBackPress();
        return view;
    }

    /**
     * When the flag is set, makes the dialog non-cancelable and installs a key listener that calls
     * finish on the host activity for each back key event, down and up alike, and returns false
     * for any other key.
     */
    private void finishCurrentActivityOnBackPress() {
        if (isNeedToFinishCurrentActivity) {
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (isNeedToFinishCurrentActivity) {
                            getActivity().finish();
                        }
                        return true;
                    } else return false;
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the dialog is cancelable, a listener given through setOnCancelListener is never
        // attached.
        if (!isCancelable) {
            getDialog().setOnCancelListener(cancelListener);
        }
        // getView is non-null here because onViewCreated receives the view that onCreateView
        // returned, so the disable call takes effect.
        if (isNeedToDisablePositiveButton) {
            setPositiveButtonEnableOrDisable(false);
        }
    }

    /**
     * Takes effect only if called before onViewCreated and only for a non-cancelable dialog.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Runs for every way the dialog closes: a button, the back key, an outside touch or a direct
     * dismiss call. That makes it the single place that raises the negative callback when
     * isNotNeedToDismiss is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onActionListener != null && isNotNeedToDismiss)
            onActionListener.onNegativeButtonClicked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    /**
     * Fills the inflated layout from the fields: optional count text, header, body view and
     * buttons, with the divider lines shown or hidden to match.
     */
    private void setDataOnView(View view) {
        TextView tvHeader = (TextView) view.findViewById(R.id.view_header);
        LinearLayout llViewContainer = (LinearLayout) view.findViewById(R.id.linear_layout_view_container);
        TextView btnPositive = (TextView) view.findViewById(R.id.btn_positive);
        TextView btnNegative = (TextView) view.findViewById(R.id.btn_negative);

        // The lookup happens only when needed, so a layout without this id is touched only when
        // noPadding is true.
        if (noPadding) {
            LinearLayout alert = view.findViewById(R.id.alert);
            alert.setPadding(0, 0, 0, 0);
        }

        View verticalLine = view.findViewById(R.id.vertical_line);
        View horizontalLineHeader = view.findViewById(R.id.horizontal_line_header);
        View horizontalLineBottom = view.findViewById(R.id.horizontal_line_bottom);
        TextView txtNumOfMsgRem = view.findViewById(R.id.txt_num_of_msg_rem);


        if (messageCount != null) {
            txtNumOfMsgRem.setVisibility(View.VISIBLE);
            txtNumOfMsgRem.setText(messageCount);
        }

        // Both buttons route to onClick, which tells them apart by view id.
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);

        // A null or empty header hides both the header text and the divider line under it.
        if (headerText == null || headerText.equalsIgnoreCase("")) {
            tvHeader.setVisibility(View.GONE);
            horizontalLineHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(headerText);
            horizontalLineHeader.setVisibility(View.VISIBLE);
        }

        // Clearing the container first means only the current bodyView ends up inside it.
        if (llViewContainer != null) {
            llViewContainer.removeAllViews();
            if (bodyView != null)
                llViewContainer.addView(bodyView);
        }

        // The bottom divider hides only when both texts are null. For example, positive "" with
        // negative null keeps the divider visible even though the checks below hide both buttons.
        if (positiveButtonText == null && negativeButtonText == null) {
            horizontalLineBottom.setVisibility(View.GONE);
        } else {
            horizontalLineBottom.setVisibility(View.VISIBLE);
        }

        // When the positive text is missing, the vertical separator also goes, and the negative
        // button gets new MATCH_PARENT/WRAP_CONTENT params so it spans the full row.
        if (positiveButtonText == null || positiveButtonText.equalsIgnoreCase("")) {
            btnPositive.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            btnNegative.setLayoutParams(params);
        } else {
            btnPositive.setText(positiveButtonText);
        }

        // This mirrors the positive case, so the positive button spans the row when it is the only
        // button.
        if (negativeButtonText == null || negativeButtonText.equalsIgnoreCase("")) {
            btnNegative.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            btnPositive.setLayoutParams(params);
        } else {
            btnNegative.setText(negativeButtonText);
        }

    }

    /**
     * Callback for the two buttons. Negative also fires on back press when back is not disabled,
     * and from onDismiss when isNotNeedToDismiss is set.
     */
    public interface OnActionListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    /**
     * When true, positive clicks do not dismiss the dialog, and the negative callback comes from
     * onDismiss instead of onClick.
     */
    private boolean isNotNeedToDismiss;

    /**
     * Does nothing while no view exists, before creation or after destruction; before showing the
     * dialog, use setNeedToDisablePositiveButton instead.
     */
    public void setPositiveButtonEnableOrDisable(boolean isEnable) {
        if (getView() != null) {
            TextView btnPositive = (TextView) getView().findViewById(R.id.btn_positive);
            btnPositive.setEnabled(isEnable);
        }
    }

    @Override
    public void onClick(View v) {
        // Negative always dismisses; its callback comes from onDismiss when isNotNeedToDismiss is
        // set. Positive dismisses first unless isNotNeedToDismiss is set.
        switch (v.getId()) {
            case R.id.btn_negative:
                dismiss();
                if (onActionListener != null && !isNotNeedToDismiss) {
                    onActionListener.onNegativeButtonClicked();
                }
                break;
            case R.id.btn_positive:
                // With isNotNeedToDismiss set, the dialog remains open after the positive
                // callback.
                if (!isNotNeedToDismiss)
                    dismiss();
                if (onActionListener != null) {
                    onActionListener.onPositiveButtonClicked();
                }
                break;
        }
    }
}
