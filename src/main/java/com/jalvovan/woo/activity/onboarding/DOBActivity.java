/*
 * Registration step that asks for the date of birth, registers the user and moves on to the next
 * onboarding screen. Name and gender arrive as intent extras. A date kept on the application's
 * shared registerRequestDto is restored on entry; that date is written when the user leaves by
 * Back or after a successful registration. The date picker and the restore path both go through
 * getDOBInMillisAndEnableNextButton, which fills mSelectedDOBInMillis and is the only place that
 * enables Next. Next sends a register request and, once the response is saved, starts the next
 * screen in a fresh task.
 */
package com.jalvovan.woo.activity.onboarding;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.customview.FixedHoloDatePickerDialog;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.Calendar;

public class DOBActivity extends OnBoardingBaseActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.ivBack)
    ImageView mBackArrowImageView;

    @BindView(R.id.ivNext)
    ImageView mNextArrowImageView;

    @BindView(R.id.baseLayout)
    RelativeLayout mBaseLinearLayout;

    @BindView(R.id.tvBackLabel)
    TextView mBackButton;

    @BindView(R.id.tvNextLabel)
    TextView mNextButton;

    @BindView(R.id.tvScreenTitle)
    TextView mScreenTitleTextView;

    @BindView(R.id.llSelectDOBLayout)
    LinearLayout mDOBLayout;

    @BindView(R.id.etDate)
    TextView mDateText;

    @BindView(R.id.etMonth)
    TextView mMonthText;

    @BindView(R.id.etYear)
    TextView mYearText;

    @BindView(R.id.backBtnLayout)
    RelativeLayout mBackButtonLayout;

    @BindView(R.id.nextBtnLayout)
    RelativeLayout mNextButtonLayout;

    /**
     * Name and gender come from intent extras and are copied into the register request as they
     * are. Each may be null if its extra is absent.
     */
    private String mUserFirstName;
    private String mUserLastName;
    private String mSelectedGender;
    /**
     * Birth date as received: first the intent extra, which defaults to 0, then the
     * application-wide value in setPreSelectedDOB whenever that value is non-null.
     */
    private long mDOB;
    /**
     * Date the user confirmed, in epoch milliseconds. It stays 0 until a date is set.
     */
    private long mSelectedDOBInMillis;
    private DatePickerDialog datePickerDialog;
    final Context themedContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dob);
        ButterKnife.bind(this);

        WooApplication.sendFirebaseEvent("DOB_SCREEN_LANDING");
        // extractDataFromIntent must run before setPreSelectedDOB so the application-wide date can
        // override the intent value. setTitleBar disables Next before a restored date enables it
        // again.
        extractDataFromIntent();
        setTitleBar();
        setPreSelectedDOB();
    }

    private void setPreSelectedDOB() {

        // parseLong expects a decimal millisecond string, the form this class writes with setDob.
        String dob = ((WooApplication)WooApplication.getAppContext()).registerRequestDto.getDob();

        if (dob != null) {
            mDOB = Long.parseLong(dob);
        }

        if (mDOB != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mDOB);

            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // The month is zero-based, so values below 9 get a leading zero. For example, 0 shows
            // "01" and 11 shows "12".
            if (month < 9){
                mMonthText.setText("0"+ (month+1));
            }
            else
            {
                mMonthText.setText(""+(month+1));
            }
            if (day < 10){
                mDateText.setText("0"+ day);

            }
            else
            {
                mDateText.setText(""+day);
            }
            mYearText.setText(""+year);

            // Rebuilds the millis from year, month and day, so the restored time of day is
            // replaced by the current one.
            getDOBInMillisAndEnableNextButton(year, month, day);
        }
    }

    @Override
    public void extractDataFromIntent() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mUserFirstName = intent.getStringExtra("registration_process_first_name");
            mUserLastName = intent.getStringExtra("registration_process_last_name");
            mSelectedGender = intent.getStringExtra("registration_process_gender");
            mDOB = intent.getLongExtra("registration_process_dob", 0);
        }
    }

    private void setTitleBar() {
        // Next starts greyed out, at half alpha and disabled, while Back is shown in its active
        // red style.
        mNextButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
        mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_grey);

        mBackButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        mBackArrowImageView.setImageResource(R.drawable.ic_arrow_left_coral);

        mScreenTitleTextView.setVisibility(View.VISIBLE);
        mScreenTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.woo_tag_search_tabs));
        mScreenTitleTextView.setText(R.string.birthday_header);
        mScreenTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_extra_huge));

        mNextButtonLayout.setAlpha(0.5f);
        mNextButtonLayout.setEnabled(false);
    }

    @Override
    public void addListeners() {

    }

    /**
     * ButterKnife binds these three views to this method, so their clicks arrive here even though
     * addListeners is empty.
     */
    @OnClick({R.id.backBtnLayout, R.id.llSelectDOBLayout, R.id.nextBtnLayout})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.backBtnLayout:
                // The date is saved back only when the date field is non-blank and a date was set,
                // so that returning to this screen restores it through setPreSelectedDOB.
                if (mDateText.getText() != null && !mDateText.getText().toString().trim().equals("") && mSelectedDOBInMillis != 0){
                    ((WooApplication)WooApplication.getAppContext()).registerRequestDto.setDob(""+mSelectedDOBInMillis);
                }
                WooApplication.sendFirebaseEvent("Birthday_Screen_Back");
                WooApplication.logEventsOnMixPanel("Birthday_Screen_Back");
                finish();
                break;

            case R.id.llSelectDOBLayout:
                final Calendar calendar = Calendar.getInstance();

                // Start from the chosen date, or 18 years back from today
                if (mSelectedDOBInMillis != 0){
                    calendar.setTimeInMillis(mSelectedDOBInMillis);
                }
                else
                {
                    // With no date set, the picker opens on today's day and month in the year 18
                    // years ago.
                    calendar.set(calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }

                datePickerDialog = new FixedHoloDatePickerDialog(themedContext, this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                Calendar maxDateCalendar = Calendar.getInstance();
                // Dates after now cannot be picked, and touches outside the dialog do not dismiss
                // it.
                datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                datePickerDialog.setCanceledOnTouchOutside(false);
                datePickerDialog.show();
                break;

            case R.id.nextBtnLayout:
                // The layout can be clicked only after getDOBInMillisAndEnableNextButton has
                // enabled it, so mSelectedDOBInMillis is set by then.
                if (wooLoader != null) {
                    wooLoader.show();
                }
                RegisterRequestDto registerRequestDto = new RegisterRequestDto();
                registerRequestDto.setGender(mSelectedGender);
                Location location = SharedPreferenceUtil.getInstance().getLocationInfo(DOBActivity.this);
                // A latitude of 0 counts as no location, so coordinates are sent only when the
                // stored location has a non-zero latitude.
                if (location != null && location.getLatitude() != 0) {
                    registerRequestDto.setLatitude(location.getLatitude());
                    registerRequestDto.setLongitude(location.getLongitude());
                }
                registerRequestDto.setDob(""+mSelectedDOBInMillis);
                registerRequestDto.setFirstName(mUserFirstName);
                registerRequestDto.setLastName(mUserLastName);

                TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                String networkOperator = tManager.getNetworkOperator();
                String mcc = "";
                String mnc = "";

                // Network operator is MCC (first three digits) followed by MNC
                if (!TextUtils.isEmpty(networkOperator)) {
                    // Example: operator "40445" gives MCC "404" and MNC "45". An empty operator
                    // leaves both values as empty strings.
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                    Logs.i("LocationFindingScreen", "MCC for this phone is: " + mcc);
                }

                registerRequestDto.setMcc(mcc);
                registerRequestDto.setMnc(mnc);

                OnBoardingNetworkService.getInstance().register(SharedPreferenceUtil.getInstance().getWooUserId(DOBActivity.this), registerRequestDto, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object responseData) {

                        WooApplication.logEventOnFacebook("User_Registered");
                        if (wooLoader != null) {
                            wooLoader.hide();
                        }
                        // A null response hides the loader but saves nothing, and the user stays
                        // on this screen.
                        if (responseData != null) {
                            UserLoginResponse userLoginResponse = (UserLoginResponse) responseData;

                            saveUserData(userLoginResponse, WooUtility.OnBoardingScreen.REGISTER, new DataResponseListener() {
                                @Override
                                public void onSuccess(Object data) {

                                    // The date is copied to the application-wide request only
                                    // after a successful save, so a later visit to this screen
                                    // shows it.
                                    WooApplication.sendFirebaseEvent("Birthday_Screen_Next");
                                    WooApplication.logEventsOnMixPanel("Birthday_Screen_Next");
                                    WooApplication.logEventsOnMixPanelV2("Birthday_Screen_Next");

                                    ((WooApplication)WooApplication.getAppContext()).registerRequestDto.setDob(""+mSelectedDOBInMillis);

                                    Intent intent = ((WooApplication)DOBActivity.this.getApplicationContext()).getNextScreenIntentForAlternateLogin(DOBActivity.this, WooUtility.OnBoardingScreen.REGISTER);
                                    // NEW_TASK together with CLEAR_TASK removes this activity and
                                    // the earlier onboarding activities from the back stack, so no
                                    // finish call is needed. The from_register extra marks the
                                    // intent as coming from registration.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("from_register",true);
                                    startActivity(intent);
                                }

                                // A save failure is ignored. The loader was already hidden, and
                                // the user stays here with Next enabled.
                                @Override
                                public void onFailure(int errorCode, Object errorData, String errorMessage) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(final int errorCode, Object errorData, String errorMessage) {
                        if (wooLoader != null) {
                            wooLoader.hide();
                        }
                        // Error code 0 means no connectivity, 500 a server error, and 416 leads to
                        // the feedback blocker screen. Snackbars are anchored to the base layout
                        // and skipped while finishing; other codes only hide the loader.
                        if (errorCode == 0 && !isFinishing()) {
                            showSnackBar(mBaseLinearLayout, getString(R.string.no_internet_snackbar_text));
                        } else if (errorCode == 500 && !isFinishing()) {
                            showSnackBar(mBaseLinearLayout, getString(R.string.error_500));
                        } else if (errorCode == 416) {
                            mIntroLoginController.goToFeedbackScreenAsBlocker();
                        }
                    }

                });
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 8 shows "09" and 9 shows "10". Days below 10 get a leading
        // zero as well.
        if (monthOfYear < 9){
            mMonthText.setText("0"+ (monthOfYear+1));
        }
        else
        {
            mMonthText.setText(""+(monthOfYear+1));
        }
        if (dayOfMonth < 10){
            mDateText.setText("0"+ dayOfMonth);

        }
        else
        {
            mDateText.setText(""+dayOfMonth);
        }
        mYearText.setText(""+year);

        getDOBInMillisAndEnableNextButton(year, monthOfYear, dayOfMonth);
    }

    /**
     * Converts the date to epoch milliseconds at the current time of day and stores the result. It
     * then gives Next its enabled look: full alpha, red label and coral arrow.
     */
    private void getDOBInMillisAndEnableNextButton(int year, int monthOfYear, int dayOfMonth) {
        Calendar calender = Calendar.getInstance();
        calender.set(year, monthOfYear, dayOfMonth);

        mSelectedDOBInMillis = calender.getTimeInMillis();

        mNextButtonLayout.setAlpha(1);
        mNextButtonLayout.setEnabled(true);
        mNextButton.setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        mNextArrowImageView.setImageResource(R.drawable.ic_arrow_right_coral);
    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public void setDataOnView() {

    }
}
