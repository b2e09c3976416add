/*
 * Runs the wizard step that hosts QuestionAnswerFragment, declared in its layout. On create it
 * binds views, reads mUserInfo from the intent, passes it to the fragment and asks the fragment to
 * draw it. The fragment reports edits through onChangeInUserInfo, which replaces mUserInfo, so the
 * base class works with the edited object on Next or Close. Close needs a connection and always
 * marks details for saving; Next goes straight to the base class.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.WooUtility;

public class QuestionAndAnswerActivity extends ProfileWizardBaseActivity implements QuestionAnswerFragment.OnFragmentInteractionListener {

    private static final String TAG = QuestionAndAnswerActivity.class.getSimpleName();

    @BindView(R.id.view_navigation_bar)
    LinearLayout bottomNavigationBar;

    @BindView(R.id.tvQuestionAndAnswerPrompt)
    TextView tvScreenTitle;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    private String type = "WOO_QUESTIONS";

    private QuestionAnswerFragment fragmentQuestionAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_and_answer);
        // Binds before updateUIAsPerFlow uses bottomNavigationBar.
        ButterKnife.bind(this);
        extractBundleDataAndUpdateUI(getIntent());
        updateUIAsPerFlow();
    }

    private void updateUIAsPerFlow() {
        bottomNavigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color_me_section));

        // The fragment is found by id in the layout, so this needs setContentView first. mUserInfo
        // must already be read, since it is handed over here.
        fragmentQuestionAnswer = (QuestionAnswerFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentQuestionAnswer);
        fragmentQuestionAnswer.setmUserInfo(mUserInfo);
        fragmentQuestionAnswer.updateUIWithData();
    }


    private void extractBundleDataAndUpdateUI(Intent intent) {
        extractPreviousScreen();
        // Uses the same intent key as the other wizard steps.
        mUserInfo = getIntent().getParcelableExtra("intent_key_user_info");
        initializeView(type);
    }

    @Override
    @OnClick(R.id.btnNext)
    public void onNextButtonClick(View view) {
        super.onNextButtonClick(view);
    }

    @Override
    @OnClick(R.id.btnClose)
    public void onClickClose(View view) {
        // Unlike the work and education step there is no change check: online always sets the save
        // flag before closing, and offline shows a snackbar and stays open.
        if (WooUtility.isOnline(this)) {
            isClosePressedAndNeedToSaveDetails = true;
            super.onClickClose(view);
        } else {
            showSnackBar(coordinatorLayout, R.string.no_internet_description);
        }
    }

    @Override
    public void onChangeInUserInfo(DiscoverUserInfoDto userInfo) {
        mUserInfo = userInfo;
    }
}
