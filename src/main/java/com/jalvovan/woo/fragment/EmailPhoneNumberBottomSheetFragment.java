/*
 * Shows a non-cancellable bottom sheet that asks for whichever of email and phone the CashFree
 * record lacks, validates the input on submit and passes both values to the host activity through
 * OnDismissSheetListener. The CashFree object comes from newInstance or, after the system
 * recreates the sheet, from the arguments in onCreate. onCreateView then hides the phone field
 * when a mobile is present and the email field when email input is not required. Two text watchers
 * keep submit enabled only while every visible field has text, and the show listener keeps the
 * sheet expanded.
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
import com.jalvovan.woo.network.model.me.CashFree;

public class EmailPhoneNumberBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = EmailPhoneNumberBottomSheetFragment.class.getSimpleName();
    private static final String ARG_CASH_FREE = "cashFree";
    private BottomSheetBehavior behavior;
    /**
     * Set in onAttach from the host context; onViewClicked calls it after a valid submit.
     */
    private OnDismissSheetListener mListener;

    @BindView(R.id.tvWelcome)
    TextView mWelcomeMessage;

    @BindView(R.id.tvWelcomeDesc)
    TextView mWelcomeDescription;

    @BindView(R.id.tvYourEmail)
    TextView mEmailTextView;

    @BindView(R.id.tvYourPhone)
    TextView mPhoneTextView;

    @BindView(R.id.btnSubmit)
    Button mSubmitButton;

    @BindView(R.id.eTEmail)
    EditText mEmailEditText;

    @BindView(R.id.eTPhone)
    EditText mPhoneEditText;

    private CashFree cashFree;
    /**
     * Start with the CashFree values and are replaced by the submitted ones on a valid submit. The
     * value that was not asked for keeps its CashFree content when it is passed to the listener.
     */
    public String email,phone;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * The whole string must be ten digits starting with 6 to 9. "9876543210" passes; "5876543210"
     * (it starts with 5) and "987654321" (only nine digits) fail.
     */
    String phonePattern = "^[6-9]\\d{9}$";

    /**
     * cashFree must not be null: its getters are read here, and its flags are read again on create
     * and on click. It is kept in the arguments too, from which a sheet the system recreates reads it.
     */
    public static EmailPhoneNumberBottomSheetFragment newInstance(CashFree cashFree) {
        EmailPhoneNumberBottomSheetFragment fragment = new EmailPhoneNumberBottomSheetFragment();
        fragment.cashFree = cashFree;
        fragment.email = cashFree.getEmail();
        fragment.phone = cashFree.getMobile();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CASH_FREE, cashFree);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // A sheet the system recreated (after a rotation, say) was not made by newInstance.
        if (cashFree == null) {
            cashFree = getArguments().getParcelable(ARG_CASH_FREE);
            email = cashFree.getEmail();
            phone = cashFree.getMobile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_bottom_sheet_email_phone, container, false);
        ButterKnife.bind(this, mainView);

        // When a mobile is already present, the phone row is hidden and the subheader changes. The
        // watchers then treat the phone as filled because its field is GONE.
        if (cashFree.isMobilePresent()){
            mPhoneEditText.setVisibility(View.GONE);
            mPhoneTextView.setVisibility(View.GONE);
            mWelcomeDescription.setText(getString(R.string.subheader_text_email_join_woo_club));
        }

        if (!cashFree.isEmailInputRequired()){
            mEmailEditText.setVisibility(View.GONE);
            mEmailTextView.setVisibility(View.GONE);
        }else {
            // Prefills the stored email and gives it focus. The watchers are attached only
            // afterwards, so this setText does not change the button state.
            if (this.email != null){
                mEmailEditText.setText(this.email);
                mEmailEditText.requestFocus();
            }
        }

        // Attached after the fields are hidden and filled, so the watchers' GONE checks see the
        // final visibility.
        validateEmailAndEnableSubmitButton();

        return mainView;
    }

    private void dismissBottomSheet(){
        if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    private void validateEmailAndEnableSubmitButton() {
        // Add event handlers when email and phone number entered.
        mEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEmailEditText.setError(null);

                // A GONE phone field counts as filled. For example, with the phone hidden, typing
                // "a" enables submit; with the phone shown and empty, submit stays disabled.
                if (s.length() > 0 && (mPhoneEditText.getVisibility() == View.GONE || mPhoneEditText.getText().length() > 0)) {
                    mSubmitButton.setEnabled(true);
                } else {
                    mSubmitButton.setEnabled(false);
                }
            }
        });

        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhoneEditText.setError(null);

                // The email watcher's rule mirrored: phone text plus an email field that is hidden
                // or non-empty enables submit.
                if (s.length() > 0 && (mEmailEditText.getVisibility() == View.GONE || mEmailEditText.getText().length() > 0)) {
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
            // A drag that would settle or collapse the sheet is forced back to expanded, so the
            // sheet stays fully open.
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
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

            //find the bottom sheet FrameLayout
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            behavior.setHideable(false);
            behavior.setBottomSheetCallback(bottomSheetCallback);
        });
        return bottomSheetDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws unless the host context implements OnDismissSheetListener, because
        // onViewClicked reports to it.
        if (context instanceof OnDismissSheetListener) {
            mListener = (OnDismissSheetListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDismissSheetListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btnSubmit)
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Text is read only from visible fields; a hidden field contributes an empty
                // string.
                String email = "";
                if (mEmailEditText.getVisibility() == View.VISIBLE){
                    email = mEmailEditText.getText().toString();
                }

                String phone = "";
                if (mPhoneEditText.getVisibility() == View.VISIBLE){
                    phone = mPhoneEditText.getText().toString();
                }

                // Branches on the CashFree flags, not on which fields are visible. A present email
                // without a mobile means only the phone is checked. A present mobile means only
                // the email is checked. With neither present, both are checked.
                if(cashFree.isEmailPresent() || cashFree.isMobilePresent()){
                    if (cashFree.isEmailPresent() && !cashFree.isMobilePresent()){
                        if (phone.matches(phonePattern)) {
                            dismissBottomSheet();
                            this.phone = phone;
                            // Sends the stored email with the new phone, so the listener still
                            // gets both values.
                            mListener.onDismissSheetOption(this.email, phone);
                        } else {
                            if (!phone.matches(phonePattern)) {
                                mPhoneEditText.setError(getString(R.string.snackbar_text_enter_valid_phone));
                            }
                        }
                    }else {
                        if (email.matches(emailPattern)) {
                            dismissBottomSheet();
                            this.email = email;
                            // Sends the new email with the stored phone. This branch is reached
                            // whenever a mobile is present, whether or not an email is.
                            mListener.onDismissSheetOption(email, this.phone);
                        } else {
                            if (!email.matches(emailPattern)) {
                                mEmailEditText.setError(getString(R.string.snackbar_text_enter_valid_email));
                            }
                        }
                    }
                }else {
                    // validating email id
                    if (email.matches(emailPattern) && phone.matches(phonePattern)) {
                        // In every branch the sheet is dismissed before the listener runs.
                        dismissBottomSheet();
                        this.email = email;
                        this.phone = phone;
                        mListener.onDismissSheetOption(email,phone);
                    } else {
                        // Shows one error per click: the email error first, and the phone error
                        // only once the email passes.
                        if (!email.matches(emailPattern)) {
                            mEmailEditText.setError(getString(R.string.snackbar_text_enter_valid_email));

                        } else {
                            if (!phone.matches(phonePattern)) {
                                mPhoneEditText.setError(getString(R.string.snackbar_text_enter_valid_phone));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Implemented by the host activity. It receives both values after a valid submit, one of which
     * may be the one taken from CashFree.
     */
    public interface OnDismissSheetListener {
        void onDismissSheetOption(String email, String phone);
    }
}
