/*
 * Lets a user enter a phone number and request a free trial with it through requestFreeTrial,
 * which is inherited from BaseActivity. A text watcher enables or disables the submit view as the
 * number is typed. A tap hides the keyboard and passes the number, plus a weakly held list
 * containing the submit view, to the request. The status bar is tinted only on the platforms the
 * helper accepts.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.WooUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityFreeTrialReqScreenWithPhoneNumber extends BaseActivity {

    private static final String TAG = "ActivityFreeTrialReqScreenWithPhoneNumber";

    @BindView(R.id.edPhoneNumber)
    EditText edPhoneNumber;

    @BindView(R.id.tvSubmitAndReqTrial)
    TextView tvSubmitAndReqTrial;

    /**
     * The views are held weakly, so the list handed to the request does not keep the submit view
     * alive after the screen goes away.
     */
    private List<WeakReference<View>> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial_req_screen_with_phone_number);
        ButterKnife.bind(this);
        viewList.add(new WeakReference<>(tvSubmitAndReqTrial));
        if (WooUtility.isVersionMoreThanKitkat()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }

        // mPhoneNumberWatcher is set by a field initializer, so it already exists when onCreate
        // runs; the submit view's enabled state changes only once text changes.
        edPhoneNumber.addTextChangedListener(mPhoneNumberWatcher);
    }

    @Override
    protected void onDestroy() {
        mPhoneNumberWatcher = null;
        super.onDestroy();
    }

    @OnClick(R.id.tvSubmitAndReqTrial)
    public void OnClickSubmitAndReqTrial() {
        WooUtility.hideKeyBoard(this);
        // The raw text is sent, not the trimmed form that the watcher measured.
        requestFreeTrial(edPhoneNumber.getText().toString(), viewList);
    }


    // Submit is enabled only for a 10-digit phone number
    private TextWatcher mPhoneNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Trimming first means surrounding spaces do not count. For example, "  0123456789"
            // trims to 10 characters and enables submit, while "012345678" has 9 and disables it.
            String enteredText = charSequence.toString().trim();
            if (enteredText.length() == 10){
                tvSubmitAndReqTrial.setEnabled(true);
            } else {
                tvSubmitAndReqTrial.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
