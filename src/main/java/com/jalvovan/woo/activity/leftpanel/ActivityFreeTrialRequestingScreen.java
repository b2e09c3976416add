/*
 * Offers a free-trial request or a "thanks, delete" choice, and picks the free-trial path from the
 * user's phone verification state. onCreate starts an asynchronous profile fetch for the stored
 * user id, and its success sets isPhoneVerified, which the request button then reads. With a
 * verified number the trial is requested straight away through BaseActivity's requestFreeTrial;
 * otherwise the phone-number entry screen opens. The delete choice finishes with result code 230
 * and returns the caller's option index.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityFreeTrialRequestingScreen extends BaseActivity {
    private static final String TAG = "ActivityFreeTrialRequestingScreen";

    @BindView(R.id.tvReqFreeTrialActionButton)
    TextView tvReqFreeTrialActionButton;

    @BindView(R.id.tvThanksAndDelete)
    TextView tvThanksAndDelete;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private List<WeakReference<View>> viewList = new ArrayList<>();
    private String userWooId;
    /**
     * Stays false until the profile call succeeds, so a tap before the reply, or after a failed
     * fetch, takes the phone-number path.
     */
    private boolean isPhoneVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial_req_screen);
        ButterKnife.bind(this);
        viewList.add(new WeakReference<>(tvReqFreeTrialActionButton));
        viewList.add(new WeakReference<>(tvThanksAndDelete));


        userWooId = SharedPreferenceUtil.getInstance().getWooUserId(this);

        MeController.getInstance(WooApplication.getAppContext()).getUserProfile(this, userWooId, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) data;
                isPhoneVerified = discoverUserInfoDto.isVerifiedMsisdn();
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {

            }
        });
    }

    @OnClick(R.id.tvReqFreeTrialActionButton)
    public void onClickReqFreeTrial() {
        if (isPhoneVerified){
            requestFreeTrial(null, viewList);
        } else {
            // The intent is built with the application context, and the new screen starts without
            // waiting for a result, so this screen stays open beneath it.
            startActivity(new Intent(WooApplication.getAppContext(), ActivityFreeTrialReqScreenWithPhoneNumber.class));
        }
    }

    @OnClick(R.id.tvThanksAndDelete)
    public void onClickThanksAndDelete() {
        Intent returnIntent = new Intent();
        // If the extra is absent, this yields 0, and that 0 is sent back to the caller unchanged.
        int selectedDeleteOptionIndex = getIntent().getIntExtra("intent_key_selected_delete_option_index" , 0);
        returnIntent.putExtra("intent_key_selected_delete_option_index" , selectedDeleteOptionIndex);
        // The caller receives 230 as the resultCode, together with the echoed index.
        setResult(230, returnIntent);
        finish();
    }

    @OnClick(R.id.ivLeftCrossButton)
    public void onClickCrossButton() {
        onBackPressed();
    }
}
