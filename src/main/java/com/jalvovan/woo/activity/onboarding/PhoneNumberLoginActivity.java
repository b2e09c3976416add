/*
 * Logs a user in by phone number in two stages that share one layout: the user first types a
 * number, and then the same EditText takes a one-time code. Proceed picks one of two routes:
 * Firebase phone auth through PhoneAuthProvider and the mCallbacks built in addListeners, or a
 * server OTP flow through BaseController.generateOTP and verifyOTP. Fields such as phoneNumber,
 * selectedCode, isFirebaseLogin, mVerificationId and phoneAccessToken carry state from the number
 * stage to the code stage, and isSwitchedToOTPVerification records which stage is showing. Both
 * routes end by putting a token in a RESULT_OK Intent and finishing. A countdown timer controls
 * when the resend link is active, and it can move the server route over to Firebase once the
 * retries are used up.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.otpverification.GenerateOTPRequestBody;
import com.jalvovan.woo.network.model.otpverification.OTPResponse;
import com.jalvovan.woo.network.model.otpverification.VerifyOTPRequestBody;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.concurrent.TimeUnit;

/**
 * Hands its login result back to the caller through setResult and finish; no code here starts the
 * next screen.
 */
public class PhoneNumberLoginActivity extends BaseActivity {

    @BindView(R.id.tvEditTextLabel)
    TextView mLabelEditText;
    @BindView(R.id.ccp)
    CountryCodePicker mCountryCodePicker;
    @BindView(R.id.tvError)
    TextView mErrorTextView;
    @BindView(R.id.tvHeader)
    TextView mHeaderTextView;
    @BindView(R.id.etPhoneNumber)
    EditText mPhoneNumberEditText;
    @BindView(R.id.viewCCP)
    View mLineViewCCP;
    @BindView(R.id.viewetPhoneNumber)
    View mLineViewEtPhoneNumber;
    @BindView(R.id.viewLineOTP)
    View mLineViewOTP;
    @BindView(R.id.btnProceed)
    Button mProceedButton;
    @BindView(R.id.tvResendCode)
    TextView mResendCode;
    @BindView(R.id.tvTimer)
    TextView mTimerTextView;
    @BindView(R.id.ivDelete)
    ImageView mDeleteImageView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.ivBackArrow)
    ImageView mBackArrowImageView;
    /**
     * Matches strings made only of the digits 0-9, including the empty string, because the
     * quantifier is *.
     */
    String numberRegex = "^[0-9]*$";
    /**
     * Set to true when Firebase verification starts and back to false in the completed and failed
     * callbacks.
     */
    private boolean mVerificationInProgress = false;
    /**
     * Set by onCodeSent. In the code stage, Proceed pairs it with the typed code, or restarts
     * verification when it is still null or empty.
     */
    private String mVerificationId;
    /**
     * Seconds Firebase waits for automatic SMS retrieval before it calls
     * onCodeAutoRetrievalTimeOut.
     */
    private final int TIMEOUT = 90;
    /**
     * Length of the on-screen countdown in seconds; 90 becomes a 90000 ms CountDownTimer that
     * ticks every 1000 ms.
     */
    private final int TIMEOUT_SELF = 90;
    private FirebaseAuth mAuth;
    /**
     * Built once in addListeners and passed to every verifyPhoneNumber call.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * At most one timer runs at a time: showTimer cancels the previous one before creating the
     * next, and onDestroy cancels the last one.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * isFirebaseLogin picks the route and can change from false to true while the screen is open.
     * isSwitchedToOTPVerification is true while the code-entry UI shows.
     * isAltLoginCalledInOnboarding only affects the events logged on back.
     */
    private boolean isFirebaseLogin, isSwitchedToOTPVerification, isAltLoginCalledInOnboarding;
    /**
     * phoneNumber holds the digits without a country code, and selectedCode holds the code with
     * its plus sign, such as "+91". phoneAccessToken is the server token from generateOTP that
     * verifyOTP sends back.
     */
    private String phoneNumber,selectedCode, phoneAccessToken;
    /**
     * Counts generateOTP calls in this activity instance. It is compared with the stored retry
     * limit to decide when to fall back to Firebase.
     */
    private int retryCountForWooServerOTP = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before addListeners, which attaches watchers to the bound
        // views. mAuth is needed later by signInWithPhoneAuthCredential.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_otp_verification);
        ButterKnife.bind(this);
        extractDataFromBundle();
        mAuth = FirebaseAuth.getInstance();
        addListeners();
    }

    private void extractDataFromBundle() {
        // Reads the route flags from the launching Intent. If an extra is missing, the screen uses
        // the Firebase route and logs no onboarding events.
        Intent getDataIntent = getIntent();
        if (getDataIntent == null)
            return;
        // Defaults to true, so a caller that sends nothing gets Firebase phone auth.
        isFirebaseLogin = getDataIntent.getBooleanExtra("isFirebaseLogin", true);
        isAltLoginCalledInOnboarding = getDataIntent.getBooleanExtra("isOnboardingLogin", false);
    }

    /**
     * Must run before any verifyPhoneNumber call, because that call passes mCallbacks, which is
     * assigned here.
     */
    public void addListeners() {

        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.

                mVerificationInProgress = false;
                // An auto-verified credential goes straight to sign-in, so the user never types a
                // code.
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {

                // This callback is invoked in response to invalid requests for verification,
                // like an incorrect phone number.

                showLoader(false);
                mVerificationInProgress = false;
                // showError picks its message from the current stage, so a failure shows the code
                // error if the code UI is already visible.
                showError();
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);

                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                // Update UI
                showLoader(false);
                Toast.makeText(PhoneNumberLoginActivity.this, R.string.msg_otp_sent, Toast.LENGTH_LONG).show();
                // Switching the UI also calls showTimer again, which cancels the timer started by
                // startPhoneNumberVerification and restarts the full 90 seconds.
                setUIForOTPVerification();
                // This id is later combined with the typed code in verifyPhoneNumberWithCode.
                mVerificationId = verificationId;
            }

            @Override
            public void onCodeAutoRetrievalTimeOut(String verificationId) {
                super.onCodeAutoRetrievalTimeOut(verificationId);
                // Firebase has stopped waiting for automatic retrieval, so the resend link becomes
                // active and the countdown is hidden, even while the local timer is still ticking.
                mResendCode.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, R.color.btn_resend_code_color));
                mTimerTextView.setVisibility(View.INVISIBLE);
                mResendCode.setEnabled(true);
            }
        };
        setTextChangeListenerOnPhoneNumberEditText();
        handleDoneButtonOfKeyboard();
    }

    private void handleDoneButtonOfKeyboard() {
        mPhoneNumberEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter arrives as a key event, while Done arrives as an action id, so both are
                // checked. Returning false lets the system's default editor handling still run.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    mLineViewEtPhoneNumber.setBackgroundResource(R.color.header_color);
                    mLabelEditText.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, R.color.header_color_60_opacity));
                }
                return false;
            }
        });
    }

    private void setTextChangeListenerOnPhoneNumberEditText() {
        mPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error message. The red underline left by showError is
                // replaced by one of the colors set below.
                mErrorTextView.setVisibility(View.GONE);
                // Whitespace-only text counts as empty, so Proceed stays disabled and the delete
                // icon stays hidden. Both underlines are recolored because only one of them is
                // visible in each stage.
                if (s.toString().trim().length() > 0) {
                    mLineViewEtPhoneNumber.setBackgroundResource(R.color.line_view_typing_color);
                    mLineViewOTP.setBackgroundResource(R.color.line_view_typing_color);
                    mDeleteImageView.setVisibility(View.VISIBLE);
                    enableDisableStateOfButton(true);
                } else {
                    mLineViewEtPhoneNumber.setBackgroundResource(R.color.line_view_color);
                    mLineViewOTP.setBackgroundResource(R.color.line_view_color);
                    enableDisableStateOfButton(false);
                    mDeleteImageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void enableDisableStateOfButton(boolean isEnable) {
        // Sets the enabled state and the colors together, so the button's look matches whether it
        // accepts taps.
        mProceedButton.setEnabled(isEnable);
        if (isEnable) {
            mProceedButton.setBackgroundResource(R.color.btn_coral_pink_color);
            mProceedButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            mProceedButton.setBackgroundResource(R.color.btn_disabled_grey_color);
            mProceedButton.setTextColor(ContextCompat.getColor(this, R.color.header_color_40_opacity));
        }
    }

    /**
     * It is used to validate phone number
     */
    private void startPhoneNumberVerification(String phoneNumber) {

        // Expects the full number including the country code, such as "+91" followed by ten
        // digits. The loader stays up until onCodeSent, onVerificationFailed or the sign-in
        // listener hides it.
        showLoader(true);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                TIMEOUT,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks

        // The resend link is disabled here and again inside showTimer. It becomes active only when
        // the timer ends or Firebase's retrieval timeout fires.
        mVerificationInProgress = true;
        mResendCode.setEnabled(false);
        mResendCode.setTextColor(ContextCompat.getColor(this, R.color.header_color_60_opacity));
        showTimer();
    }

    private void setUIForOTPVerification() {
        // The flag is set first so that Proceed, back and showError treat all later events as the
        // code stage.
        isSwitchedToOTPVerification = true;
        mCountryCodePicker.setVisibility(View.GONE);
        mLineViewCCP.setVisibility(View.GONE);
        mLineViewEtPhoneNumber.setVisibility(View.GONE);
        mLineViewOTP.setVisibility(View.VISIBLE);
        mErrorTextView.setVisibility(View.GONE);
        mLineViewEtPhoneNumber.setBackgroundResource(R.color.line_view_color);
        mHeaderTextView.setText(R.string.label_text_otp_verify);
        // The label shows the number the user entered, without the country code.
        mLabelEditText.setText(String.format(getString(R.string.ed_label_text_otp), phoneNumber));
        // Clearing the field fires the TextWatcher, which disables Proceed and hides the delete
        // icon until a code is typed.
        mPhoneNumberEditText.setText("");
        mPhoneNumberEditText.setHint(R.string.ed_hint_otp);
        mResendCode.setVisibility(View.VISIBLE);
        mTimerTextView.setVisibility(View.VISIBLE);
        // With the country picker gone, the field is re-anchored to the label's left edge and
        // widened to 70 percent.
        setConstraintsOnOTPEditText();
        showTimer();
    }

    private void setUIForPhoneNumberInput() {
        // Reverses setUIForOTPVerification but does not cancel the countdown, which keeps running
        // in the background.
        isSwitchedToOTPVerification = false;
        mCountryCodePicker.setVisibility(View.VISIBLE);
        mLineViewCCP.setVisibility(View.VISIBLE);
        mLineViewEtPhoneNumber.setVisibility(View.VISIBLE);
        mLineViewOTP.setVisibility(View.GONE);
        mResendCode.setVisibility(View.GONE);
        mTimerTextView.setVisibility(View.GONE);
        mErrorTextView.setVisibility(View.GONE);
        mHeaderTextView.setText(R.string.label_text_mobile_number);
        mLabelEditText.setText(R.string.ed_label_text_mobile_number);
        mPhoneNumberEditText.setHint(R.string.ed_hint_text_mobile_number);
        // phoneNumber is null only before the first Proceed tap. Refilling the field fires the
        // TextWatcher, which enables Proceed again.
        if (phoneNumber != null) {
            mPhoneNumberEditText.setText(phoneNumber);
        }
        setConstraintsOnPhoneNumberEditText();
    }

    @OnClick({R.id.btnProceed, R.id.ivBackArrow, R.id.ivDelete, R.id.tvResendCode})
    protected void onViewClicked(View view) {
        // One handler serves four views and dispatches on the view id. What Proceed does depends
        // on isSwitchedToOTPVerification.
        switch (view.getId()) {
            case R.id.btnProceed:
                if (!isSwitchedToOTPVerification) {
                    phoneNumber = mPhoneNumberEditText.getText().toString();
                    selectedCode = mCountryCodePicker.getSelectedCountryCodeWithPlus();
                    // Only "+91" numbers have their length checked, and it must be exactly ten
                    // digits. Any other code accepts any run of digits.
                    boolean isIndianNumber = selectedCode != null && selectedCode.equalsIgnoreCase("+91");
                    // For example, "+91" with "98765" fails the length check and shows the number
                    // error, while "+44" with "98765" passes on to the route choice.
                    if (!phoneNumber.matches(numberRegex) ||
                            (isIndianNumber && phoneNumber.length() != 10)) {
                        showError();
                        return;
                    }

                    // The server OTP route is kept only for a "+91" number when the stored India
                    // login method is NATIVE_OTP_LOGIN or NOTC_OTP and the retry count is below
                    // the stored limit. Otherwise the screen switches to Firebase for the rest of
                    // this activity. For example, with a limit of 3, the Proceed tap after three
                    // generateOTP calls switches to Firebase.
                    if (selectedCode != null && !isFirebaseLogin) {
                        if (!isIndianNumber || (!SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(this).equalsIgnoreCase("NATIVE_OTP_LOGIN") &&
                                !SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(this).equalsIgnoreCase("NOTC_OTP"))
                                || (retryCountForWooServerOTP == SharedPreferenceUtil.getInstance().getRetryCountForOTP(this))) {
                            isFirebaseLogin = true;
                        }
                    }
                    if (isFirebaseLogin) {
                        // Firebase takes one string, so the code and the digits are joined, such
                        // as "+91" followed by ten digits.
                        startPhoneNumberVerification(selectedCode + phoneNumber);
                    } else {
                        generateOTP(phoneNumber, selectedCode);
                    }

                } else {
                    if (isFirebaseLogin) {
                        String code = mPhoneNumberEditText.getText().toString();
                        // If no id has arrived from onCodeSent, verification restarts instead of
                        // building a credential, and an analytics event records the code and the
                        // number.
                        if (mVerificationId == null || mVerificationId.equalsIgnoreCase("")) {
                            startPhoneNumberVerification(selectedCode + phoneNumber);
                            WooApplication.sendFirebaseEvent("VRFCTN_ID_NUL:" + selectedCode + ":" + phoneNumber);
                        } else {
                            verifyPhoneNumberWithCode(mVerificationId, code);
                        }
                    } else {
                        // The server route sends the typed code together with phoneAccessToken
                        // from generateOTP.
                        verifyOTP(mPhoneNumberEditText.getText().toString());
                    }
                }
                break;
            case R.id.ivBackArrow:
                onBackClicked();
                break;
            case R.id.ivDelete:
                // Clearing the field fires the TextWatcher, which disables Proceed. The lines
                // below reset the colors set by the Done handler or by showError.
                mPhoneNumberEditText.setText("");
                mLineViewEtPhoneNumber.setBackgroundResource(R.color.line_view_color);
                mLabelEditText.setTextColor(ContextCompat.getColor(this, R.color.header_color));
                mErrorTextView.setVisibility(View.GONE);
                break;
            case R.id.tvResendCode:
                // Resend follows the current route. On the server route, each resend counts as
                // another retry in generateOTP.
                if (isFirebaseLogin) {
                    startPhoneNumberVerification(selectedCode + phoneNumber);
                } else {
                    generateOTP(phoneNumber, selectedCode);
                }
                break;
        }
    }

    private void onBackClicked() {
        // In the code stage, back returns to number entry instead of leaving. Otherwise it logs an
        // event for onboarding callers and closes the screen.
        if (isSwitchedToOTPVerification) {
            setUIForPhoneNumberInput();
        } else {
            if (isAltLoginCalledInOnboarding) {
                if (isFirebaseLogin) {
                    WooApplication.logEventsOnMixPanel("AltLoginBackPressedFirebase");
                } else {
                    WooApplication.logEventsOnMixPanel("AltLoginBackPressedNativeOTP");
                }
            }
            // super.onBackPressed is called directly because this class overrides onBackPressed to
            // route here; calling the override would loop back into this method.
            super.onBackPressed();
        }
    }

    /**
     * It is used to verify phone number
     *
     * @param credential credential
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is bound to this activity, so the Tasks library removes it when the
        // activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        showLoader(false);
                        // For any failure other than invalid credentials, the only visible change
                        // is the hidden loader.
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            String firebaseToken = ((GetTokenResult) task.getResult().getUser().getIdToken(false).getResult()).getToken();
                            /**
                             * set IsInternationalUser value in sharedPreferences which is used internally
                             */
                            boolean isInternationalUser = selectedCode != null && (selectedCode.equalsIgnoreCase("+971")
                                    || selectedCode.equalsIgnoreCase("+965")
                                    || selectedCode.equalsIgnoreCase("+974")
                                    || selectedCode.equalsIgnoreCase("+973")
                                    || selectedCode.equalsIgnoreCase("+966"));
                            // Five dialing codes mark the user as international. Any other code,
                            // or a null code, stores false.
                            SharedPreferenceUtil.getInstance().updateIsInternationalUser(PhoneNumberLoginActivity.this, isInternationalUser);

                            Intent getVerificationidIntent = new Intent();
                            // The caller receives the ID token, a flag saying the result came from
                            // Firebase, and the country code.
                            getVerificationidIntent.putExtra("firebase_phone_verify_id_token", firebaseToken);
                            getVerificationidIntent.putExtra("is_from_firebase_phone_verify", true);
                            getVerificationidIntent.putExtra("intent_key_country_code", selectedCode);
                            setResult(RESULT_OK, getVerificationidIntent);
                            // finish runs right after setResult, so this Intent is what the caller
                            // gets in onActivityResult.
                            finish();
                        } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            // The verification code entered was invalid
                            showError();
                        }
                    }
                });
    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        showLoader(true);
        // Combines the id from onCodeSent with the typed code. Typed and auto-retrieved
        // credentials then share the same sign-in path.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void showError() {
        mErrorTextView.setVisibility(View.VISIBLE);
        // Both underlines turn red because only one of them is visible in each stage. The message
        // text depends on the stage.
        mLineViewOTP.setBackgroundResource(R.color.error_color);
        mLineViewEtPhoneNumber.setBackgroundResource(R.color.error_color);
        if (isSwitchedToOTPVerification) {
            mErrorTextView.setText(R.string.text_error_invalid_code);
        } else {
            mErrorTextView.setText(R.string.text_error_enter_valid_mobile_number);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button and the on-screen arrow share onBackClicked, so both step back
        // from the code stage first.
        onBackClicked();
    }

    private void showTimer() {

        // Cancelling the earlier timer stops two timers from writing to the same TextView or both
        // calling onFinish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mResendCode.setTextColor(ContextCompat.getColor(this, R.color.header_color_60_opacity));
        mResendCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(TIMEOUT_SELF * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


                String text;
                // Whole seconds left, rounded down; for example, 8500 ms gives 8.
                long programCount = millisUntilFinished / 1000;
                // The Firebase route prints seconds only after "00:" and pads single digits, so 45
                // shows "00:45" and 7 shows "00:07".
                if (isFirebaseLogin) {
                    if (programCount > 9)
                        text = "00" + ":" + programCount;
                    else
                        text = ("00" + ":" + "0" + programCount);

                } else {
                    // The server route splits the time into minutes and seconds: 75000 ms gives 1
                    // minute and 15 seconds, shown as "01:15".
                    text = String.format("0%d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    );
                }
                mTimerTextView.setText(text);
            }

            @Override
            public void onFinish() {
                // Resend becomes active unless the server route has used exactly the stored number
                // of retries. In that case verification moves to Firebase on its own; for example,
                // with a limit of 2, the timer that ends after the second generateOTP call starts
                // Firebase.
                if (isFirebaseLogin || retryCountForWooServerOTP != SharedPreferenceUtil.getInstance().getRetryCountForOTP(PhoneNumberLoginActivity.this)) {
                    mResendCode.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, R.color.btn_resend_code_color));
                    mTimerTextView.setVisibility(View.INVISIBLE);
                    mResendCode.setEnabled(true);
                } else {
                    // Server OTP retries used up: fall back to Firebase verification
                    isFirebaseLogin = true;
                    startPhoneNumberVerification(selectedCode + phoneNumber);
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from running against a destroyed activity,
        // where onFinish could otherwise start verification.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void setConstraintsOnPhoneNumberEditText() {
        // Number-stage layout: the field sits between the country picker and the delete icon and
        // takes half the parent's width.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        constraintSet.connect(mPhoneNumberEditText.getId(), ConstraintSet.RIGHT, R.id.ivDelete, ConstraintSet.LEFT);
        constraintSet.connect(mPhoneNumberEditText.getId(), ConstraintSet.LEFT, R.id.ccp, ConstraintSet.RIGHT);
        constraintSet.connect(mPhoneNumberEditText.getId(), ConstraintSet.TOP, R.id.tvEditTextLabel, ConstraintSet.BOTTOM);
        constraintSet.constrainPercentWidth(mPhoneNumberEditText.getId(), 0.5f);
        constraintSet.applyTo(mConstraintLayout);
    }

    private void setConstraintsOnOTPEditText() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        constraintSet.connect(mPhoneNumberEditText.getId(), ConstraintSet.RIGHT, R.id.ivDelete, ConstraintSet.LEFT);
        // Same anchors as the number stage except the left edge, which follows the label because
        // the picker is hidden.
        constraintSet.connect(mPhoneNumberEditText.getId(), ConstraintSet.LEFT, R.id.tvEditTextLabel, ConstraintSet.LEFT);
        constraintSet.connect(mPhoneNumberEditText.getId(), ConstraintSet.TOP, R.id.tvEditTextLabel, ConstraintSet.BOTTOM);
        constraintSet.constrainPercentWidth(mPhoneNumberEditText.getId(), 0.7f);
        constraintSet.applyTo(mConstraintLayout);
    }

    private void generateOTP(String phoneNumber, String countryCode) {
        // The attempt is counted before the request is sent, so a failed request also uses up a
        // retry.
        retryCountForWooServerOTP = retryCountForWooServerOTP + 1;
        GenerateOTPRequestBody generateOTPRequestBody = new GenerateOTPRequestBody();
        generateOTPRequestBody.setCountryCode(countryCode);
        // The phone number field carries the country code as well, so "+91" and ten digits become
        // a single string.
        generateOTPRequestBody.setPhoneNumber(countryCode + phoneNumber);
        showLoader(true);

        BaseController.getInstance(this).generateOTP(generateOTPRequestBody, new DataResponseListener() {
            @Override
            public void onSuccess(Object model) {
                showLoader(false);
                // A null model hides the loader and leaves the UI as it was.
                if (model != null) {
                    OTPResponse otpResponse = (OTPResponse) model;
                    // The token must be kept because verifyOTP sends it back along with the typed
                    // code.
                    phoneAccessToken = otpResponse.getAccessToken();
                    setUIForOTPVerification();
                }
            }

            @Override
            public void onFailure(int code, Object response, String errorMsg) {
                showLoader(false);
                // 429 keeps the user on the current stage and enables Proceed so they can try
                // again later.
                if (code == 429) {
                    Toast.makeText(PhoneNumberLoginActivity.this, getString(R.string.too_many_requests), Toast.LENGTH_LONG).show();
                    enableDisableStateOfButton(true);
                } else if (code == 406) {
                    Toast.makeText(PhoneNumberLoginActivity.this, getString(R.string.otp_already_sent), Toast.LENGTH_LONG).show();
                    enableDisableStateOfButton(true);
                    setUIForOTPVerification();
                } else {
                    // Any other failure makes the resend link active right away instead of waiting
                    // for the timer.
                    mResendCode.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, R.color.btn_resend_code_color));
                    mTimerTextView.setVisibility(View.INVISIBLE);
                    mResendCode.setEnabled(true);
                }

            }
        });
    }

    private void verifyOTP(String otp) {
        // On success, the server's token goes back to the caller in the same way as the Firebase
        // path, but under different extra keys.
        VerifyOTPRequestBody verifyOTPRequestBody = new VerifyOTPRequestBody();
        verifyOTPRequestBody.setOtp(otp);
        verifyOTPRequestBody.setAccessToken(phoneAccessToken);
        showLoader(true);
        BaseController.getInstance(this).verifyOTP(verifyOTPRequestBody, new DataResponseListener() {
            @Override
            public void onSuccess(Object model) {
                showLoader(false);
                if (model != null) {
                    OTPResponse otpResponse = (OTPResponse) model;
                    String otpRegisterToken = otpResponse.getAccessToken();
                    /**
                     * set IsInternationalUser value in sharedPreferences which is used internally
                     */
                    boolean isInternationalUser = selectedCode != null && (selectedCode.equalsIgnoreCase("+971")
                            || selectedCode.equalsIgnoreCase("+965")
                            || selectedCode.equalsIgnoreCase("+974")
                            || selectedCode.equalsIgnoreCase("+973")
                            || selectedCode.equalsIgnoreCase("+966"));
                    SharedPreferenceUtil.getInstance().updateIsInternationalUser(PhoneNumberLoginActivity.this, isInternationalUser);

                    Intent getOTPLoginVerificationIntent = new Intent();
                    getOTPLoginVerificationIntent.putExtra("otpLoginToken", otpRegisterToken);
                    getOTPLoginVerificationIntent.putExtra("isLoginFromServer", true);
                    getOTPLoginVerificationIntent.putExtra("intent_key_country_code", selectedCode);
                    setResult(RESULT_OK, getOTPLoginVerificationIntent);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, Object response, String errorMsg) {
                showLoader(false);
                // 401 is treated as a wrong code: the code error shows and Proceed stays usable.
                if (code == 401) {
                    enableDisableStateOfButton(true);
                    showError();
                } else if (code == 403) {
                    enableDisableStateOfButton(false);
                    mResendCode.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, R.color.btn_resend_code_color));
                    mTimerTextView.setVisibility(View.INVISIBLE);
                    mResendCode.setEnabled(true);
                    mPhoneNumberEditText.setText("");
                    mErrorTextView.setVisibility(View.VISIBLE);
                    mLineViewOTP.setBackgroundResource(R.color.error_color);
                    mLineViewEtPhoneNumber.setBackgroundResource(R.color.error_color);
                    mErrorTextView.setText(R.string.text_error_otp_is_expired);
                }

            }
        });
    }

    private void showLoader(boolean show) {
        // wooLoader is not declared in this class. When it is null, both show and hide are
        // skipped.
        if (wooLoader != null) {
            if (show) {
                wooLoader.show();
            } else {
                wooLoader.hide();
            }
        }
    }
}
