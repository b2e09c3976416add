/*
 * Onboarding screen with a single start label: any tap on it asks WooApplication for the intent
 * that follows the MY_TAGS step and starts it. Pressing back steps the application-wide
 * mCurrentPageIndex down by one, keeping that shared counter in line with the backward navigation.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.utility.WooUtility;

public class MyTag extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tvStart)
    TextView mTvStart;

    UserLoginResponse mUserLoginResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tag);
        // The login response is read from the application object before the views are bound.
        mUserLoginResponse = ((WooApplication) getApplicationContext()).getUserLoginResponse();
        ButterKnife.bind(this);
        addListeners();
    }

    private void addListeners() {

        mTvStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only mTvStart has this listener, so every click leads forward.
        gotoNextScreen();
    }

    private void gotoNextScreen() {

        // The next screen is decided by WooApplication from the current step, MY_TAGS, and not by
        // this activity.
        Intent intent = ((WooApplication) getApplicationContext()).getNextScreenIntent(this, WooUtility.OnBoardingScreen.MY_TAGS);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The decrement runs after super.onBackPressed, so the shared page index drops by exactly
        // one for each back press handled here.
        super.onBackPressed();
        ((WooApplication) getApplication()).mCurrentPageIndex -= 1;
    }
}
