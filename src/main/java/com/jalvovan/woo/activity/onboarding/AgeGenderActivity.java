/*
 * Collects whichever of gender and date of birth the logged-in user's profile lacks, saves the
 * values and returns RESULT_OK to the caller. onCreate reads the login response from the
 * application object to decide which section to show and which values the user must pick. Gender
 * taps and the date picker fill mSelectedGender and mSelectedDOBInMillis, and each then calls
 * enableNextWhenComplete to unlock Next. Next writes both values to preferences. Female users
 * finish at once, while other users send a register request whose response is saved through
 * saveUserData before the screen closes. Both successful paths end in setResult and finish, so the
 * screen is meant to be started for a result.
 */
package com.jalvovan.woo.activity.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.customview.FixedHoloDatePickerDialog;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.Calendar;

public class AgeGenderActivity extends OnBoardingBaseActivity implements View.OnClickListener,DatePickerDialog.OnDateSetListener{

    private final static String TAG = AgeGenderActivity.class.getSimpleName();

    @BindView(R.id.tvPagination)
    TextView mTvPagination;

    @BindView(R.id.ivMaleGender)
    ImageView mIvMaleGender;

    @BindView(R.id.ivFemaleGender)
    ImageView mIvFemaleGender;


    @BindView(R.id.etDate)
    TextView mDateText;

    @BindView(R.id.etMonth)
    TextView mMonthText;

    @BindView(R.id.etYear)
    TextView mYearText;

    @BindView(R.id.genderLayout)
    LinearLayout mGenderLayout;

    @BindView(R.id.ageLayout)
    LinearLayout mAgeLayout;

    @BindView(R.id.llSelectDOBLayout)
    LinearLayout mDOBLayout;

    @BindView(R.id.tvAgedTitle)
    TextView mTvAgedTitle;

    @BindView(R.id.tvNext)
    TextView mTvNext;

    /**
     * Gender value written to preferences and sent to the server. It stays null until a gender
     * icon is tapped, unless visibilityOfView presets it because only the age is missing.
     */
    String mSelectedGender;
    int mMinAge, mMaxAge, mSelectedAge;
    WooApplication mWooApplication;
    /**
     * Chosen birth date in epoch milliseconds. 0 means no date has been picked, and
     * enableNextWhenComplete treats that as incomplete when the age is required. When only the
     * gender is missing, the value is loaded from preferences instead.
     */
    private long mSelectedDOBInMillis;
    private DatePickerDialog datePickerDialog;
    /**
     * Wraps this activity in the Holo light dialog theme so the date picker dialog is drawn in
     * that style.
     */
    final Context themedContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

    /**
     * Both flags are set once in visibilityOfView from the login response and read later by
     * enableNextWhenComplete and updateDobAndGenderOnServer.
     */
    private boolean isGenderRequired;
    private boolean isAgeRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_gender);
        // Binding must follow setContentView so the bound views exist before addListeners and
        // visibilityOfView use them.
        ButterKnife.bind(this);
        mWooApplication= (WooApplication)getApplication();
        mMinAge=18;
        mMaxAge = 65;
        addListeners();
        visibilityOfView();
        setDataOnView();
    }

    /**
     * Left empty without calling super, so the system back button does nothing and Next is the
     * only way to leave this step.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void extractDataFromIntent() {

    }

    @Override
    public void getDataFromServer() {

    }


    /**
     * An age of 0 counts as missing, and so does the gender string "UNKNOWN". When a value is
     * missing, Next is disabled and the needed section is shown. When both values are present
     * nothing here runs, so the layout's own visibility and enabled state stand.
     */
    void visibilityOfView(){
        isAgeRequired = mWooApplication.getUserLoginResponse().getAge() == 0;
        isGenderRequired = "UNKNOWN".equals(mWooApplication.getUserLoginResponse().getGender());

        // When both are missing, Next stays disabled until a gender icon is tapped and a date is
        // picked.
        if(isAgeRequired && isGenderRequired) {
            mTvNext.setEnabled(false);
            mTvNext.setTextColor(ContextCompat.getColor(this,R.color.red_screen_bg_40_percent));
        } else if(isAgeRequired) {
            mGenderLayout.setVisibility(View.GONE);
            mAgeLayout.setVisibility(View.VISIBLE);
            mTvNext.setEnabled(false);
            mTvNext.setTextColor(ContextCompat.getColor(this,R.color.red_screen_bg_40_percent));
            // Gender is not asked in this case, so it is taken from WooUtility.isFemaleUser.
            // Because a gender is already set, enableNextWhenComplete then waits only for a date.
            mSelectedGender = (WooUtility.isFemaleUser(this) ? WooUtility.Gender.FEMALE : WooUtility.Gender.MALE).getValue();

        } else if(isGenderRequired) {
            mGenderLayout.setVisibility(View.VISIBLE);
            mAgeLayout.setVisibility(View.GONE);
            mTvNext.setEnabled(false);
            mTvNext.setTextColor(getResources().getColor(R.color.red_screen_bg_40_percent));
            // Age is not asked in this case, so the stored birth date is reused and sent back
            // unchanged as the DOB on Next.
            mSelectedDOBInMillis = SharedPreferenceUtil.getInstance().getUserDOBFromPrefernce(AgeGenderActivity.this);
        }
    }


    @Override
    public void addListeners() {
        mIvFemaleGender.setOnClickListener(this);
        mIvMaleGender.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mDOBLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two gender cases keep the icons mutually exclusive through their selected state, and
        // each re-checks whether Next can be enabled.
        switch (v.getId()){
            case R.id.ivFemaleGender:
                mSelectedGender = WooUtility.Gender.FEMALE.getValue();
                mIvFemaleGender.setSelected(true);
                mIvMaleGender.setSelected(false);
                enableNextWhenComplete();
                break;
            case R.id.ivMaleGender:
                mSelectedGender = WooUtility.Gender.MALE.getValue();
                mIvMaleGender.setSelected(true);
                mIvFemaleGender.setSelected(false);
                enableNextWhenComplete();
                break;

            case R.id.llSelectDOBLayout:
                // The picker opens on today's date and reports the result back to onDateSet,
                // because this activity is the listener.
                final Calendar calendar = Calendar.getInstance();
                int yy = calendar.get(Calendar.YEAR);
                datePickerDialog = new FixedHoloDatePickerDialog(themedContext, this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                // A birth date cannot lie in the future
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;

            case R.id.tvNext:
                updateDobAndGenderOnServer();
                break;
        }
    }

    void updateDobAndGenderOnServer() {
        // Preferences are written first so that both paths below, the early return for female
        // users and the register call, leave them updated.
        SharedPreferenceUtil.getInstance().updateUserGenderInPrefernce(AgeGenderActivity.this,mSelectedGender);
        SharedPreferenceUtil.getInstance().updateUserDOBInPrefernce(AgeGenderActivity.this,mSelectedDOBInMillis);

        // Female users return RESULT_OK at once and no register request is sent from here. Name
        // initials are prepared only when gender was the missing field.
        if(WooUtility.isFemaleUser(AgeGenderActivity.this)){
            Logs.d(TAG, "FEMALE user : will make loginCall in the caller screen...");
            if (isGenderRequired){
                WooUtility.prepareNameInitialsAndUpdateInPreferences(this, true);
            }
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        // The register request carries the gender, the birth date as a decimal millisecond string,
        // and the first and last names stored in preferences.
        wooLoader.show();
        RegisterRequestDto registerRequestDto = new RegisterRequestDto();
        registerRequestDto.setGender(mSelectedGender);
        registerRequestDto.setDob(""+mSelectedDOBInMillis);
        registerRequestDto.setFirstName(SharedPreferenceUtil.getInstance().getUserNameFromPreference(AgeGenderActivity.this));
        registerRequestDto.setLastName(SharedPreferenceUtil.getInstance().getUserNameLastFromPreference(AgeGenderActivity.this));

        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tManager.getNetworkOperator();
        String mcc = "";
        String mnc = "";

        // Network operator is MCC (first three digits) followed by MNC
        if (!TextUtils.isEmpty(networkOperator)) {
            // Example: operator "40445" gives MCC "404" and MNC "45". The split expects at least
            // three characters once the string is non-empty.
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
            Logs.i("LocationFindingScreen", "MCC for this phone is: " + mcc);
        }

        // Both values stay empty strings when the operator string is empty.
        registerRequestDto.setMcc(mcc);
        registerRequestDto.setMnc(mnc);

        OnBoardingNetworkService.getInstance().register(SharedPreferenceUtil.getInstance().getWooUserId(AgeGenderActivity.this),
                registerRequestDto, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object responseData) {

                        UserLoginResponse response1 =(UserLoginResponse) responseData;

                        // The returned profile is saved under the AGE_GENDER step before the
                        // screen leaves. If the save fails, only the loader is hidden and the user
                        // stays on this screen with Next still enabled.
                        saveUserData(response1, WooUtility.OnBoardingScreen.AGE_GENDER, new DataResponseListener() {
                            @Override
                            public void onSuccess(Object data) {
                                wooLoader.hide();
                                gotoNextScreen();
                            }

                            @Override
                            public void onFailure(int errorCode, Object errorData, String message) {
                                wooLoader.hide();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int errorCode, Object errorData, String errorMessage) {
                        wooLoader.hide();
                        // Error code 0 is treated as no connectivity, 416 sends the user to the
                        // feedback blocker screen and 500 shows a server error. Any other code
                        // only hides the loader. Snackbars are skipped while the activity is
                        // finishing.
                        if (errorCode == 0 && !isFinishing()) {
                            showSnackBar(getString(R.string.no_internet_snackbar_text));
                        } else if (errorCode == 416){
                            mIntroLoginController.goToFeedbackScreenAsBlocker();
                        }else if (errorCode == 500 && !isFinishing()) {
                            showSnackBar(getString(R.string.error_500));
                        }
                    }
                });
    }

    void gotoNextScreen() {
        // Reports success to the caller in the same way as the early return used for female users.
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void setDataOnView() {
        // For Arabic the text is built as total, then the "of" string, then current, so page 2 of
        // 5 shows 5, of, 2. Other locales pass current and then total to the format string.
        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(AgeGenderActivity.this)
                .equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            mTvPagination.setText(mWooApplication.getTotalPageCount()+ getString(R.string.of) + mWooApplication.getCurrentPageIndex());
        } else {
            mTvPagination.setText(String.format(getString(R.string.format_pagination_level),
                    mWooApplication.getCurrentPageIndex(), mWooApplication.getTotalPageCount()));
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so values 0 to 8 are months 1 to 9 and get a leading zero.
        // For example, 2 becomes "03" and 10 becomes "11".
        if (monthOfYear < 9){
            mMonthText.setText("0"+ (monthOfYear+1));
        }
        else
        {
            mMonthText.setText(""+(monthOfYear+1));
        }
        // Days below 10 are padded the same way, so 7 becomes "07".
        if (dayOfMonth < 10){
            mDateText.setText("0"+ dayOfMonth);

        }
        else
        {
            mDateText.setText(""+dayOfMonth);
        }
        mYearText.setText(""+year);

        // Calendar.getInstance holds the current time, and set changes only year, month and day.
        // The stored millis therefore fall on the picked date at the current clock time.
        Calendar calender = Calendar.getInstance();
        calender.set(year, monthOfYear, dayOfMonth);

        mSelectedDOBInMillis = calender.getTimeInMillis();
        enableNextWhenComplete();
    }

    /**
     * Next is enabled once a gender is chosen and, where the age is missing, a date is picked.
     */
    private void enableNextWhenComplete() {
        // This only ever enables Next and never turns it back off. When the age is not required,
        // choosing a gender is enough.
        if (mSelectedGender != null && (!isAgeRequired || mSelectedDOBInMillis != 0)) {
            mTvNext.setEnabled(true);
            mTvNext.setTextColor(getResources().getColor(R.color.color_red));
        }
    }
}
