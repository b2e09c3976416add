/*
 * Onboarding step that collects the first name and an optional last name, prefilled from any
 * values passed in the intent. Next starts greyed and disabled, and a text watcher enables it only
 * while the first name is non-blank. On Next the names are trimmed, checked against a
 * locale-dependent pattern and capitalised. They are then written into the application-wide
 * registerRequestDto and forwarded to GenderActivity, along with any gender and date of birth
 * received earlier. Pressing back replaces that request object with a new one.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameActivity extends OnBoardingBaseActivity {

    @BindView(R.id.etFirstName)
    EditText mFirstNameEditText;

    @BindView(R.id.etLastName)
    EditText mLastNameEditText;

    @BindView(R.id.tvNameError)
    TextView mNameErrorTextView;

    @BindView(R.id.nextBtnLayout)
    RelativeLayout mNextButtonLayout;

    @BindView(R.id.ivNext)
    ImageView mNextArrowImageView;

    @BindView(R.id.tvNextLabel)
    TextView mNextButton;

    @BindView(R.id.ivBack)
    ImageView mBackArrowImageView;

    @BindView(R.id.tvBackLabel)
    TextView mBackButton;

    @BindView(R.id.backBtnLayout)
    RelativeLayout mBackButtonLayout;

    @BindView(R.id.tvScreenTitle)
    TextView mScreenTitleTextView;

    private String mUserFirstName;
    private String mUserLastName;
    private String mGender;
    /**
     * 0 means no date of birth was passed in (it is the getLongExtra default), and a 0 value is
     * not forwarded.
     */
    private long mDOB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        ButterKnife.bind(this);
        WooApplication.sendFirebaseEvent("NAME_SCREEN_LANDING");
        // The order matters. setTitleBar disables Next, extractDataFromIntent loads the prefilled
        // names, and setTextWatcherOnEditText re-enables Next when a first name was loaded.
        // Swapping any of these would leave a prefilled screen with Next disabled.
        setTitleBar();
        extractDataFromIntent();
        setTextWatcherOnEditText();

    }

    @Override
    public void setDataOnView() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void extractDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mUserFirstName = intent.getStringExtra("registration_process_first_name");
            mUserLastName = intent.getStringExtra("registration_process_last_name");
            mGender = intent.getStringExtra("registration_process_gender");
            mDOB = intent.getLongExtra("registration_process_dob", 0);
        }

    }

    @Override
    public void getDataFromServer() {

    }

    /**
     * Sets the disabled look for Next (half alpha, grey label and arrow) and hides the back
     * layout.
     */
    private void setTitleBar() {

        mNextButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
        mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_grey);
        mBackButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        mBackArrowImageView.setImageResource(R.drawable.ic_arrow_left_coral);
        mBackButtonLayout.setVisibility(View.GONE);
        mScreenTitleTextView.setVisibility(View.VISIBLE);
        mScreenTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.woo_tag_search_tabs));
        mScreenTitleTextView.setText(R.string.name_header);
        mScreenTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_extra_huge));
        mNextButtonLayout.setAlpha(0.5f);
        mNextButtonLayout.setEnabled(false);


    }

    private void setTextWatcherOnEditText() {
        // The prefilled text is set before the watcher is attached, so the watcher never sees it;
        // Next therefore has to be enabled here directly.
        if (mUserFirstName != null) {
            mFirstNameEditText.setText(mUserFirstName);
            mNextButtonLayout.setAlpha(1f);
            mNextButtonLayout.setEnabled(true);
            mNextButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
            mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_coral);
        }

        // The last name is written even when it is null.
        mLastNameEditText.setText(mUserLastName);
        mFirstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the first name clears an earlier validation error.
                mNameErrorTextView.setText("");
                // Whitespace-only input counts as empty. For example, "  " trims to length 0 and
                // keeps Next disabled.
                if (editable.toString().trim().length() < 1) {
                    mNextButtonLayout.setAlpha(0.5f);
                    mNextButtonLayout.setEnabled(false);
                    mNextButton.setTextColor(ContextCompat.getColor(NameActivity.this, R.color.text_color_light));
                    mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_grey);
                } else {
                    mNextButtonLayout.setAlpha(1f);
                    mNextButtonLayout.setEnabled(true);
                    mNextButton.setTextColor(ContextCompat.getColor(NameActivity.this, R.color.generic_red));
                    mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_coral);
                }
            }
        });


    }

    /**
     * Reached through the click listeners set up in NameActivity_ViewBinding. The back case is
     * still handled even though setTitleBar hides that layout.
     */
    @OnClick({R.id.backBtnLayout, R.id.nextBtnLayout})
    protected void OnViewClicked(View view) {

        switch (view.getId()) {
            case R.id.backBtnLayout:
                finish();
                break;
            case R.id.nextBtnLayout:
                String firstName = mFirstNameEditText.getText().toString().trim();
                String lastName = mLastNameEditText.getText().toString().trim();
                if (isValidName(firstName)) {
                    // Only the first character is upper-cased and the rest is kept as typed, so
                    // "anna" becomes "Anna" and "mcKay" becomes "McKay".
                    firstName = Character.toUpperCase(firstName.charAt(0)) + firstName.substring(1);
                    // The last name is optional. An empty one skips validation and is passed on as
                    // null, but a non-empty invalid one blocks navigation and shows the error.
                    if (lastName.length() > 0) {
                        if (isValidName(lastName)) {
                            lastName = Character.toUpperCase(lastName.charAt(0)) + lastName.substring(1);
                            moveToGenderActivity(firstName, lastName);
                        } else {
                            mNameErrorTextView.setText(R.string.error_msg_name);
                        }
                    } else {
                        moveToGenderActivity(firstName, null);
                    }

                } else {
                    mNameErrorTextView.setText(R.string.error_msg_name);
                }
                break;
        }
    }

    /**
     * Logs the same event to three analytics calls, stores both names on the shared
     * registerRequestDto, then opens GenderActivity. This activity is not finished, so back from
     * GenderActivity returns here.
     */
    private void moveToGenderActivity(String firstName, String lastName) {

        WooApplication.sendFirebaseEvent("Name_Screen_Next");
        WooApplication.logEventsOnMixPanel("Name_Screen_Next");
        WooApplication.logEventsOnMixPanelV2("Name_Screen_Next");

        ((WooApplication) WooApplication.getAppContext()).registerRequestDto.setFirstName(firstName);
        ((WooApplication) WooApplication.getAppContext()).registerRequestDto.setLastName(lastName);

        Intent intent = new Intent(this, GenderActivity.class);
        intent.putExtra("registration_process_first_name", firstName);
        intent.putExtra("registration_process_last_name", lastName);

        // Gender and date of birth are forwarded only when present, so an earlier answer carries
        // through to the next screen.
        if (mGender != null) {
            intent.putExtra("registration_process_gender", mGender);
        }

        if (mDOB != 0) {
            intent.putExtra("registration_process_dob", mDOB);
        }
        startActivity(intent);
    }

    /**
     * Picks a pattern by the saved locale. Every pattern allows ASCII letters and spaces; Hindi
     * adds the Devanagari block, Arabic the Arabic letter range, and Spanish the Latin-1 accented
     * range. The ^ and $ anchors make find() require the whole string to match, so "Anna-Marie" or
     * "Anna2" fails in every locale.
     */
    private boolean isValidName(String name) {
        Pattern pattern;
        Matcher matcher;
        String NAME_PATTERN;

        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
            NAME_PATTERN = "^[ \u0900-\u097fa-zA-Z ]+$";
        } else if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            NAME_PATTERN = "^[\u0621-\u064aa-zA-Z ]+$";
        } else if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
            NAME_PATTERN = "^[\u00c0-\u00ffa-zA-Z ]+$";
        } else {
            NAME_PATTERN = "^[a-zA-Z ]+$";
        }

        pattern = Pattern.compile(NAME_PATTERN);
        matcher = pattern.matcher(name);
        return matcher.find();
    }

    /**
     * it will remove instance of registerRequestDto from singletonClass
     */
    @Override
    public void onBackPressed() {
        // Swapping in a new RegisterRequestDto discards the names and any other fields already
        // collected, so a later pass through registration starts from empty.
        super.onBackPressed();
        ((WooApplication) WooApplication.getAppContext()).registerRequestDto = new RegisterRequestDto();
    }
}
