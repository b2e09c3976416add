/*
 * Shows a bottom sheet that cannot be cancelled, asks for an email address, checks it against a
 * pattern on submit and, if it matches, closes itself and sends the address to the server through
 * MeController. newInstance stores the purchase type and payment mode. onCreateView uses the
 * purchase type to pick the header texts. updateEmailIdOnServer uses the payment mode to choose
 * between the Cashfree and the Stripe flag and update call. A text watcher enables the submit
 * button only while the field holds text, and the show listener keeps the sheet fully expanded.
 */
package com.jalvovan.woo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

public class EmailBlockerBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = EmailBlockerBottomSheetFragment.class.getSimpleName();
    /**
     * Assigned only inside the dialog's show listener. bottomSheetCallback is registered there
     * after the assignment, so the callback never runs with this unset.
     */
    private BottomSheetBehavior behavior;

    @BindView(R.id.tvWelcome)
    TextView mWelcomeMessage;

    @BindView(R.id.tvWelcomeDesc)
    TextView mWelcomeDescription;

    @BindView(R.id.btnSubmit)
    Button mSubmitButton;

    @BindView(R.id.eTEmail)
    EditText mEmailEditText;

    EnumUtility.EmailPurchaseTypes emailPurchaseTypes;
    PurchaseUtils.ServerPaymentMode paymentMode;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    /**
     * Both values are kept in plain fields, not in the arguments bundle. If they are null, the
     * header texts stay as the layout sets them and updateEmailIdOnServer takes the Stripe path.
     */
    public static EmailBlockerBottomSheetFragment newInstance(EnumUtility.EmailPurchaseTypes emailPurchaseTypes, PurchaseUtils.ServerPaymentMode paymentMode) {
        EmailBlockerBottomSheetFragment fragment = new EmailBlockerBottomSheetFragment();
        fragment.emailPurchaseTypes = emailPurchaseTypes;
        fragment.paymentMode = paymentMode;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside do not close the sheet. Inside this class it closes only
        // through dismissBottomSheet, after a valid submit.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_bottom_sheet_email_blocker, container, false);
        ButterKnife.bind(this, mainView);

        // The watcher must be attached after ButterKnife.bind, because it uses mEmailEditText and
        // mSubmitButton. It acts only from the first edit, so until then the button keeps whatever
        // enabled state the layout gives it.
        validateEmailAndEnableSubmitButton();

        // A purchase type other than these two, or none at all, keeps the layout's texts. BOOST
        // and CRUSH differ only in the header and share one subheader string.
        if(emailPurchaseTypes != null) {
            switch (emailPurchaseTypes) {
                case BOOST:
                    mWelcomeMessage.setText(getActivity().getString(R.string.header_text_welcome_to_boost));
                    mWelcomeDescription.setText(getActivity().getString(R.string.subheader_text_welcome_to_boost_crush));
                    break;

                case CRUSH:
                    mWelcomeMessage.setText(getActivity().getString(R.string.header_text_welcome_to_crush));
                    mWelcomeDescription.setText(getActivity().getString(R.string.subheader_text_welcome_to_boost_crush));
                    break;
            }
        }
        return mainView;
    }

    private void dismissBottomSheet(){
        // Does nothing when the activity is gone or finishing, or when the sheet is not visible.
        // dismissAllowingStateLoss still closes the sheet after the activity has saved its state.
        if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    private void validateEmailAndEnableSubmitButton() {
        // Add event handler when email entered.
        mEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the invalid-email error from an earlier submit as soon as the user edits
                // the text.
                mEmailEditText.setError(null);

                // Only non-empty text is required here, and the pattern is checked at click time.
                // So "abc" enables the button but is then rejected with an error.
                if (s.length() > 0) {
                    mSubmitButton.setEnabled(true);
                } else {
                    mSubmitButton.setEnabled(false);
                }
            }
        });
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A drag that would settle or collapse the sheet is pushed back to expanded. Together
            // with setHideable(false) and setCancelable(false), this keeps the sheet fully open.
            if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Each time the dialog is shown, the behavior is taken from its design_bottom_sheet
        // container and set up again.
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

            //find the bottom sheet FrameLayout
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With collapsing skipped and hiding disallowed, a downward drag can only return to
            // the expanded state.
            behavior.setSkipCollapsed(true);
            behavior.setHideable(false);
            behavior.setBottomSheetCallback(bottomSheetCallback);
        });
        return bottomSheetDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onDetach(){
        super.onDetach();
    }

    /**
     * Called through the binding class's debounced click listener. A matching email is sent and
     * the sheet closes. Otherwise the field shows an error and the sheet stays open.
     */
    @OnClick(R.id.btnSubmit)
    protected void onViewClicked(View view) {
    switch (view.getId()) {
        case R.id.btnSubmit:
            String email = mEmailEditText.getText().toString();
            // validating email id
            if (email.matches(emailPattern)) {
                updateEmailIdOnServer(email);
            } else {
                mEmailEditText.setError(getString(R.string.snackbar_text_enter_valid_email));
            }
            break;


    }
}

    /**
     * Closes the sheet first, then records that an email is available and sends the address with
     * the stored user id, passing null as the last argument. CASHFREE selects the Cashfree flag
     * and call; any other mode, including null, selects the Stripe ones.
     */
    private void updateEmailIdOnServer(String email) {
    dismissBottomSheet();
        if (paymentMode!= null && paymentMode == PurchaseUtils.ServerPaymentMode.CASHFREE){
            Logs.v(TAG,"isCashfreeEmailAvailable: ");
            SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(WooApplication.getAppContext(),true);
            MeController.getInstance(WooApplication.getAppContext()).updateCashfreeEmailId(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),email,null);
        }
        else {
            Logs.v(TAG,"isStripeEmailAvailable: ");
            SharedPreferenceUtil.getInstance().setStripeEmailAvailable(WooApplication.getAppContext(),true);
            MeController.getInstance(WooApplication.getAppContext()).updateEmailId(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()),email,null);
        }

    }
}
