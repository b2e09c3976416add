/*
 * Runs the gender step of registration, carrying name and birth date through to DOBActivity.
 * Selection state lives in the selected flag of the two gender images, and exactly one is selected
 * after any choice. Next starts dimmed and disabled and is enabled only by setMaleGender or
 * setFemaleGender. Both Back and Next write the current choice into the shared registerRequestDto
 * on WooApplication. Next also forwards all four values as intent extras, while Back finishes this
 * screen.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.constant.EnumUtility;

public class GenderActivity extends OnBoardingBaseActivity {

    @BindView(R.id.ivMaleGender)
    ImageView mMaleGenderImageView;
    @BindView(R.id.ivFemaleGender)
    ImageView mFemaleGenderImageView;
    @BindView(R.id.tvMaleGender)
    TextView mMaleGenderTextView;
    @BindView(R.id.tvFemaleGender)
    TextView mFemaleGenderTextView;
    @BindView(R.id.backBtnLayout)
    RelativeLayout mBackButtonLayout;
    @BindView(R.id.nextBtnLayout)
    RelativeLayout mNextButtonLayout;
    @BindView(R.id.tvNextLabel)
    TextView mNextButton;
    @BindView(R.id.ivNext)
    ImageView mNextArrowImageView;
    @BindView(R.id.tvBackLabel)
    TextView mBackButton;
    @BindView(R.id.ivBack)
    ImageView mBackArrowImageView;
    @BindView(R.id.tvScreenTitle)
    TextView mScreenTitleTextView;

    /**
     * Birth date passed through untouched; 0 when the incoming intent has no extra.
     */
    private long mDOB;
    /**
     * Passed straight through to DOBActivity; null when the incoming intent lacks the extra.
     */
    private String mUserFirstName, mUserLastName, mGender;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        ButterKnife.bind(this);
        WooApplication.sendFirebaseEvent("GENDER_SCREEN_LANDING");
        // Extras must be read before selectPreSelectedGender, since a gender from the intent is
        // its fallback.
        extractDataFromIntent();
        setTitleView();

        // Runs after setTitleView so a pre-selection can re-enable the Next button that
        // setTitleView just disabled.
        selectPreSelectedGender();
    }

    private void selectPreSelectedGender() {
        String gender = ((WooApplication) WooApplication.getAppContext()).registerRequestDto.getGender();

        // A gender already stored in registerRequestDto wins over the intent extra. With the DTO
        // at null and the extra at null, nothing is selected and Next stays disabled.
        if (gender != null) {
            mGender = gender;
        }

        if (mGender != null) {
            // Only the FEMALE enum string, compared ignoring case, selects female; any other
            // non-null value selects male.
            if (mGender.equalsIgnoreCase(EnumUtility.Gender.FEMALE.toString())) {
                setFemaleGender();
            } else {
                setMaleGender();
            }
        }
    }


    private void setTitleView() {
        mNextButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
        mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_grey);

        mBackButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        mBackArrowImageView.setImageResource(R.drawable.ic_arrow_left_coral);

        mScreenTitleTextView.setVisibility(View.VISIBLE);
        mScreenTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.woo_tag_search_tabs));
        mScreenTitleTextView.setText(R.string.gender_header);
        // getDimensionPixelOffset already returns pixels, so the size is passed as COMPLEX_UNIT_PX
        // to avoid scaling it a second time.
        mScreenTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_extra_huge));

        // The dim, disabled state is the only cue that no gender has been chosen yet.
        mNextButtonLayout.setAlpha(0.5f);
        mNextButtonLayout.setEnabled(false);

    }

    @Override
    public void extractDataFromIntent() {

        Intent i = getIntent();
        if (i != null) {
            mUserFirstName = i.getStringExtra("registration_process_first_name");
            mUserLastName = i.getStringExtra("registration_process_last_name");
            mGender = i.getStringExtra("registration_process_gender");
            mDOB = i.getLongExtra("registration_process_dob", 0L);
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public void setDataOnView() {

    }


    @OnClick({R.id.backBtnLayout, R.id.ivFemaleGender, R.id.ivMaleGender, R.id.tvFemaleGender, R.id.tvMaleGender, R.id.nextBtnLayout})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtnLayout:
                // With neither image selected the DTO gender is set to null, so going back without
                // a choice clears any earlier stored gender.
                String genderValue=null;
                if (mMaleGenderImageView.isSelected()) {
                    genderValue = EnumUtility.Gender.MALE.toString();
                } else if (mFemaleGenderImageView.isSelected()) {
                    genderValue = EnumUtility.Gender.FEMALE.toString();
                }
                ((WooApplication) WooApplication.getAppContext()).registerRequestDto.setGender(genderValue);
                WooApplication.sendFirebaseEvent("Gender_Screen_Back");
                WooApplication.logEventsOnMixPanel("Gender_Screen_Back");
                GenderActivity.this.finish();

                break;
            case R.id.tvMaleGender:
            case R.id.ivMaleGender:

                setMaleGender();
                break;
            case R.id.tvFemaleGender:
            case R.id.ivFemaleGender:
                setFemaleGender();
                break;
            // The layout is disabled until a gender is chosen, so this normally runs with one
            // image selected; gender stays null only if neither is.
            case R.id.nextBtnLayout:
                String gender=null;
                if (mMaleGenderImageView.isSelected()) {
                    gender = EnumUtility.Gender.MALE.toString();
                } else if (mFemaleGenderImageView.isSelected()) {
                    gender = EnumUtility.Gender.FEMALE.toString();
                }
                ((WooApplication) WooApplication.getAppContext()).registerRequestDto.setGender(gender);
                WooApplication.sendFirebaseEvent("Gender_Screen_Next");
                WooApplication.logEventsOnMixPanel("Gender_Screen_Next");
                WooApplication.logEventsOnMixPanelV2("Gender_Screen_Next");
                Intent intent = new Intent(GenderActivity.this, DOBActivity.class);
                intent.putExtra("registration_process_first_name", mUserFirstName);
                intent.putExtra("registration_process_last_name", mUserLastName);
                intent.putExtra("registration_process_gender", gender);
                intent.putExtra("registration_process_dob", mDOB);
                // This screen is not finished, so back from DOBActivity returns here with the
                // selection intact.
                startActivity(intent);
                break;
        }
    }

    /**
     * Mirror of setMaleGender. It keeps the images mutually exclusive and moves Next to its
     * enabled, full-opacity, coral state.
     */
    private void setFemaleGender() {
        mMaleGenderImageView.setSelected(false);
        mFemaleGenderImageView.setSelected(true);
        mMaleGenderTextView.setTextColor(ContextCompat.getColor(this, R.color.feedback_edit_text_underline_enable));
        mFemaleGenderTextView.setTextColor(ContextCompat.getColor(this, R.color.primary));

        mNextButtonLayout.setAlpha(1f);
        mNextButtonLayout.setEnabled(true);

        mNextButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_coral);
    }

    /**
     * Mirror of setFemaleGender with the roles swapped; repeated calls leave the same state.
     */
    private void setMaleGender() {
        mMaleGenderImageView.setSelected(true);
        mFemaleGenderImageView.setSelected(false);
        mMaleGenderTextView.setTextColor(ContextCompat.getColor(this, R.color.primary));
        mFemaleGenderTextView.setTextColor(ContextCompat.getColor(this, R.color.feedback_edit_text_underline_enable));

        mNextButtonLayout.setAlpha(1f);
        mNextButtonLayout.setEnabled(true);

        mNextButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_coral);
    }

}
