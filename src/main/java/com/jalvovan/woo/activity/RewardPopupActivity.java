/*
 * Popup that offers a reward deal. onCreate blocks screenshots, marks the popup as shown in
 * preferences, then fills the validity text, price unit, price and optional description from
 * stored values. Tapping "later" just closes it; tapping the purchase row opens the subscription
 * screen built by DashBoardUtils and then closes the popup.
 */
package com.jalvovan.woo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.Calendar;

public class RewardPopupActivity extends BaseActivity {

    @BindView(R.id.tvDesc)
    TextView tvDescription;
    @BindView(R.id.btnLater)
    TextView btnLater;
    @BindView(R.id.llGetWooPlus)
    LinearLayout llGetWooPlus;
    @BindView(R.id.tvOfferValid)
    TextView tvOfferValid;
    @BindView(R.id.tvPriceUnit)
    TextView tvPriceUnit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the layout is shown, so screenshots and screen recording of
        // this popup are blocked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_reward_popup);
        ButterKnife.bind(this);
        // Marked as shown at creation, whichever button the user later taps.
        SharedPreferenceUtil.getInstance().updateIsRewardPopupShown(this, true);
        Calendar calendarGoFreeTime = Calendar.getInstance();
        calendarGoFreeTime.setTimeInMillis(SharedPreferenceUtil.getInstance().getWooCreditsExpiredTime(this));
        // The stored expiry time in milliseconds becomes a Date, and the "[TIME]" placeholder in
        // the string resource is replaced with returnRemainingTime's text for that date.
        tvOfferValid.setText(getString(R.string.reward_offer_valid_for).replace("[TIME]", WooUtility.returnRemainingTime(calendarGoFreeTime.getTime())));
        tvPriceUnit.setText(SharedPreferenceUtil.getInstance().getWooCreditsPriceUnit(this));
        // Concatenating "" makes the value a String; if the amount is an int, passing it directly
        // would select setText(int), which treats it as a resource id.
        tvPrice.setText(SharedPreferenceUtil.getInstance().getRewardCreditAmount(this) + "");
        // When no text is stored, the description keeps whatever text the layout supplies.
        if (SharedPreferenceUtil.getInstance().getRewardCreditsText(this) != null) {
            tvDescription.setText(SharedPreferenceUtil.getInstance().getRewardCreditsText(this));
        }
    }

    @OnClick({R.id.btnLater, R.id.llGetWooPlus})
    public void onActionButtonClick(View view) {
        // Both buttons share this handler, so the view id decides the action; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.btnLater:
                finish();
                break;
            case R.id.llGetWooPlus:
                // Passes the "REWARD" tag and the stored skip-purchase-screen flag to the intent
                // builder, then closes the popup so going back does not return to it.
                startActivity(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(this, "REWARD",
                        SharedPreferenceUtil.getInstance().isNeedToSkipPurchaseScreen(this)));
                finish();
                break;
        }
    }
}
