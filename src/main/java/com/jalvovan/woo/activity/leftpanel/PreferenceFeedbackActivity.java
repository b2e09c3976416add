/*
 * Feedback form screen: the user types a query, must give an email, may give a phone number, and
 * submits. The submit button is enabled only while the query field has text, tracked by a text
 * watcher. On submit the email is checked against a pattern; on failure an error is appended to
 * the mandatory marker text and nothing is sent, otherwise the keyboard is hidden, the three
 * fields are sent through PreferenceController and the screen is replaced by
 * FeedbackWithPhoneEmailActivity. An intent extra switches the query hint and title to a payment
 * variant and is passed on to the next screen.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.PreferenceController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.WooUtility;

public class PreferenceFeedbackActivity extends BaseActivity {
    private final int MAX_NUMBER_OF_CHARS = 250;
    /**
     * Colour used to tint the underline backgrounds of all three input fields.
     */
    private final String gray = "#d2d2d2";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private Context mContext;
    /**
     * Latest query text as seen by the query watcher; empty when the field is empty, and its
     * length decides whether submit is enabled.
     */
    private String mFeedbackTyped;

    @BindView(R.id.tvSubmit)
    TextView mSubmitBtn;

    @BindView(R.id.ivCross)
    ImageView mCrossIcon;

    @BindView(R.id.tvFeedBackHeader)
    TextView mFeedbackHeader;

    @BindView(R.id.eTFeedbackQuery)
    EditText edFeedbackQuery;

    @BindView(R.id.eTEmail)
    EditText mEmailEditText;

    @BindView(R.id.eTMobile)
    EditText mPhoneNumberEditText;

    @BindView(R.id.tvMandatoryText)
    TextView mMandatoryTextView;

    @BindView(R.id.tvFeedbackQuery)
    TextView tvFeedbackQuery;

    @BindView(R.id.sVFeedback)
    ScrollView mFeedbackScrolllView;

    private boolean isFromPaymentSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_feedback);
        initializeVariables();
    }

    private void initializeVariables() {
        mContext = this;
        // Binding must follow setContentView in onCreate and come before any bound field is
        // touched below.
        ButterKnife.bind(this);
        mFeedbackTyped = "";

        // The flag-taking fromHtml overload exists only from API 24; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mFeedbackHeader.setText(Html.fromHtml(getResources().getString(R.string.header_feedback), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mFeedbackHeader.setText(Html.fromHtml(getResources().getString(R.string.header_feedback)));
        }

        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.me_status_bar_with_shadow));
        }
        // Submit starts disabled and is only enabled once the query watcher sees at least one
        // character.
        setSubmitButtonState(false);

        // When the caller sets this extra, the query hint and title switch to the payment wording;
        // the same extra is read again on submit.
        if (getIntent().getBooleanExtra("intent_key_is_from_payment_settings", false)) {
            edFeedbackQuery.setHint(R.string.hint_feedback_payment_query);
            tvFeedbackQuery.setText(R.string.title_feedback_payment_query);
        }
        edFeedbackQuery.getBackground().setColorFilter(Color.parseColor(gray), PorterDuff.Mode.SRC_ATOP);

        edFeedbackQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A null or empty edit resolves to "" so the length test below always has a
                // string; for example deleting the last character disables submit.
                if (null != s && s.toString().length() > 0) {
                    mFeedbackTyped = s.toString();
                } else {
                    mFeedbackTyped = "";
                }

                if (mFeedbackTyped.length() > 0) {
                    setSubmitButtonState(true);
                } else {
                    setSubmitButtonState(false);
                }
            }
        });
        mEmailEditText.getBackground().setColorFilter(Color.parseColor(gray), PorterDuff.Mode.SRC_ATOP);
        mPhoneNumberEditText.getBackground().setColorFilter(Color.parseColor(gray), PorterDuff.Mode.SRC_ATOP);
        mEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any character resets the marker to just the mandatory sign, clearing an
                // error shown by an earlier submit; emptying the field leaves the marker
                // unchanged.
                if (s.length() > 0) {
                    mMandatoryTextView.setText(getString(R.string.mandatory_sign));
                }
            }
        });


        setFocusChangeListener();
    }

    private void setFocusChangeListener() {

        // When either contact field gains focus, the scroll view is moved 200 ms later so its top
        // sits at the bottom edge of the query field; losing focus does nothing.
        mEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mFeedbackScrolllView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFeedbackScrolllView.scrollTo(0, edFeedbackQuery.getBottom());
                        }
                    }, 200);
                }
            }
        });

        mPhoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mFeedbackScrolllView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFeedbackScrolllView.scrollTo(0, edFeedbackQuery.getBottom());
                        }
                    }, 200);
                }
            }
        });
    }

    private void setSubmitButtonState(boolean available) {
        if (available) {
            mSubmitBtn.setEnabled(true);
        } else {
            mSubmitBtn.setEnabled(false);
        }
    }

    @OnClick({R.id.ivCross, R.id.tvSubmit})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCross:
                finish();
                break;
            case R.id.tvSubmit:
                String email = mEmailEditText.getText().toString().trim();
                // A blank email gives the required-field error and a non-matching one the
                // invalid-email error; both return early, leaving this screen open.
                if (email.length() > 0) {
                    if (!email.matches(emailPattern)) {
                        mMandatoryTextView.setText(getString(R.string.mandatory_sign) + "  " + getString(R.string.error_invalid_email_text));
                        return;
                    }
                } else {
                    mMandatoryTextView.setText(getString(R.string.mandatory_sign) + "  " + getString(R.string.error_text_field_required));
                    return;
                }

                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the clicked view's window token to hide the soft keyboard before leaving
                // the screen.
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The request is only started here; the next screen opens right away without
                // waiting for its result.
                sendFeedBackToServer();
                Intent intent = new Intent(PreferenceFeedbackActivity.this, FeedbackWithPhoneEmailActivity.class);
                // Forwards the payment-settings flag so the next screen can use the same variant.
                intent.putExtra("intent_key_is_from_payment_settings", getIntent().getBooleanExtra("intent_key_is_from_payment_settings", false));
                startActivity(intent);
                finish();
                break;
        }
    }

    private void sendFeedBackToServer() {
        // Sends raw, untrimmed text from all three fields, so the phone may be an empty string;
        // both response callbacks are empty, so neither outcome changes this screen.
        PreferenceController.getInstance(PreferenceFeedbackActivity.this).sendFeedback(0, edFeedbackQuery.getText().toString(), mEmailEditText.getText().toString(),
                mPhoneNumberEditText.getText().toString(), new DataResponseListener() {
                    @Override
                    public void onFailure(int statusCode, Object response, String additionalInfo) {
                    }

                    @Override
                    public void onSuccess(Object response) {
                    }
                });
    }
}
