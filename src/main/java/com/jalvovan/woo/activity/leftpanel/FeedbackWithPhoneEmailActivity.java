/*
 * Shows a thank-you screen after feedback has been sent. onCreate binds the views and tints the
 * status bar, and when the starting intent carries the payment-settings flag it swaps in a payment
 * acknowledgement title. Tapping OK closes the screen.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.WooUtility;

public class FeedbackWithPhoneEmailActivity extends BaseActivity {

    @BindView(R.id.tvOk)
    TextView mOkBtn;

    @BindView(R.id.tvThankYouTitle)
    TextView tvThankYouTitle;

    private final int gray = Color.GRAY;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_phone_email);
        ButterKnife.bind(this);

        //Status bar color Set
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.me_status_bar_with_shadow));
        }

        // When the extra is absent it defaults to false, so the layout's default title stays.
        boolean isFromPAymentSetting = getIntent().getBooleanExtra("intent_key_is_from_payment_settings", false);

        if (isFromPAymentSetting) {
            tvThankYouTitle.setText(R.string.title_feedback_payment_acknowledge);
        }
    }


    /**
     * Only tvOk is wired to this handler, so the switch below has a single case.
     */
    @OnClick(R.id.tvOk)
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                finish();
                break;
        }
    }
}
