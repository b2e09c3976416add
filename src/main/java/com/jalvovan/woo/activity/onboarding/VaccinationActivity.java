/*
 * Onboarding screen that asks whether the user is vaccinated and, on Next, either opens the
 * proof-upload screen or records the answer and moves on. onCreate binds the layout, logs the
 * landing event to Firebase and Mixpanel, then runs the intent and title steps. OnViewClicked is
 * the only method that acts on input: it reads the radio buttons and a profile preference to
 * choose the branch.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.ImageUploadUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;

public class VaccinationActivity extends OnBoardingBaseActivity {

    @BindView(R.id.btnNext)
    TextView mNextButton;

    @BindView(R.id.rbYes)
    RadioButton mYesRadioButton;

    @BindView(R.id.rbNo)
    RadioButton mNoRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set UI
        setContentView(R.layout.activity_vaccination);

        // Binding must follow setContentView, because the view fields are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);

        WooApplication.sendFirebaseEvent("LandedOnCovidBadgeScreen");
        WooApplication.logEventsOnMixPanel("LandedOnCovidBadgeScreen");

        //Extract data
        extractDataFromIntent();
        setTitleView();
    }

    @Override
    public void extractDataFromIntent() {
        getIntent();
    }

    /**
     * This method is used to observe on click event on views.
     *
     * @param view clicked view.
     */
    @OnClick({R.id.btnNext})
    protected void OnViewClicked(View view) {
        // Only btnNext is routed here by @OnClick, so any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.btnNext:
                // Anything other than Yes being checked, including neither button being checked,
                // takes the No branch below.
                if (mYesRadioButton.isChecked()) {
                    // a vaccination certificate is required, so open the upload screen
                    if (SharedPreferenceUtility.getInstance().getValueFromPreference(this, "pref_user_profile", "sp_key_need_vaccination_certificate")) {
                        Intent intent = new Intent(this, UploadVaccinationProofActivity.class);
                        // In this branch neither the server status nor the badge preference is
                        // touched; the screen only starts the upload activity.
                        startActivityForResult(intent, 2007);
                    } else {

                        WooApplication.sendFirebaseEvent("TappedYesAndMovedForwardOnCovidBadgeScreen");
                        WooApplication.logEventsOnMixPanel("TappedYesAndMovedForwardOnCovidBadgeScreen");

                        // update status on server
                        ImageUploadUtil.getInstance(this).updateVaccinationStatusOnServer(null);

                        // Both Yes-without-certificate and No store false for the badge flag; the
                        // only difference between them is the server update.
                        SharedPreferenceUtility.getInstance().updateValueInPreference(this,
                                "pref_user_profile", "sp_key_show_covid_vaccinated_badge", false);

                        moveToNextScreen();
                    }
                } else {
                    WooApplication.sendFirebaseEvent("TappedNoAndMovedForwardOnCovidBadgeScreen");
                    WooApplication.logEventsOnMixPanel("TappedNoAndMovedForwardOnCovidBadgeScreen");

                    SharedPreferenceUtility.getInstance().updateValueInPreference(this,
                            "pref_user_profile", "sp_key_show_covid_vaccinated_badge", false);
                    moveToNextScreen();
                }
                break;
        }
    }


    @Override
    public void setDataOnView() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTitleView() {
    }


    private void moveToNextScreen() {
    }


}
