/*
 * Shows the payment settings screen with a toolbar and two rows. One row logs an analytics event
 * and opens the subscription screen. The other opens the feedback screen, flagged as coming from
 * payment settings.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;

public class ActivityPaymentSettings extends BaseActivity {

    private Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_settings);
        // Binding must follow setContentView, because the view lookup searches the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = WooApplication.getAppContext();
        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, R.string.label_payment_settings);
    }

    @OnClick(R.id.rlSubscriptions)
    public void onClickSubscriptions(){
        WooApplication.logEventsOnMixPanel("Subscription-Settings-Tap");
        startActivity(new Intent(WooApplication.getAppContext(), ActivitySubscription.class));
    }

    @OnClick(R.id.rlBillingQueries)
    public void onClickBillingQueries(){
        Intent intent = new Intent(WooApplication.getAppContext(),PreferenceFeedbackActivity.class);
        // The key string must match the one the feedback screen reads to learn it was opened from
        // here.
        intent.putExtra("intent_key_is_from_payment_settings", true);
        startActivity(intent);
    }
}
