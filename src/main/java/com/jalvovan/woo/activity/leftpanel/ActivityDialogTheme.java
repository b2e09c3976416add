/*
 * Shows a small dialog-styled screen with a title, a comment box and two buttons. The caller can
 * supply each text through intent extras; otherwise the text comes from string resources. The
 * positive button returns RESULT_OK with the typed comment under "intent_key_dialog_comment", and
 * the negative button returns RESULT_CANCELED. When the caller marks the report as an
 * inappropriate-match report, each button also sends a Firebase event before finishing.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;

public class ActivityDialogTheme extends AppCompatActivity {

    private static final String TAG = "ActivityDialogTheme";

    @BindView(R.id.edComment)
    EditText mEdComment;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.btnPositive)
    Button mBtnPositive;

    @BindView(R.id.btnNegative)
    Button mBtnNegative;
    private boolean isInAppropriateMatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_theme);

        // Stretches the dialog window to full width while keeping its height to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside closes the screen without calling setResult, so the caller gets the
        // default RESULT_CANCELED and no comment.
        setFinishOnTouchOutside(true);

        ButterKnife.bind(this);

        // mutate gives this EditText its own background drawable state, so the white tint does not
        // spread to other views that share the same drawable.
        mEdComment.getBackground().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white)
                , PorterDuff.Mode.SRC_ATOP);
        updateLayoutWithIntentValues(getIntent());
    }

    private void updateLayoutWithIntentValues(Intent intent) {


        final String title = intent.getStringExtra("intent_key_dialog_title");
        String editTextHint = intent.getStringExtra("intent_key_dialog_hint");
        String preDefinedTextPositiveBtn = intent.getStringExtra("intent_key_dialog_positive_btn_text");
        String preDefinedTextNegativeBtn = intent.getStringExtra("intent_key_dialog_negative_btn_text");
        // Defaults to false, so without this extra neither button sends an analytics event.
        isInAppropriateMatch = intent.getBooleanExtra("isInappropriateMatch", false);

        Resources resources = getResources();

        // Only a missing (null) extra falls back to its resource string; an empty string is shown
        // as given.
        mTvTitle.setText(title == null ? resources.getString(R.string.report_inappropriate_title) : title);
        mEdComment.setHint(editTextHint == null ? resources.getString(R.string.report_user_hint) : editTextHint);
        mBtnPositive.setText(preDefinedTextPositiveBtn == null ? resources.getString(R.string.ok_text) : preDefinedTextPositiveBtn);
        mBtnNegative.setText(preDefinedTextNegativeBtn == null ? resources.getString(R.string.cancel_text) : preDefinedTextNegativeBtn);


    }

    @OnClick(R.id.btnPositive)
    public void onClickBtnPositive() {
        if (isInAppropriateMatch){
            WooApplication.sendFirebaseEvent("Report_Inapp_Other_popup_submit");
        }
        // The text is returned exactly as typed, with no trimming; an empty box returns an empty
        // string, not a missing extra.
        String editTextString = mEdComment.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("intent_key_dialog_comment", editTextString);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btnNegative)
    public void onClickBtnNegative() {
        if (isInAppropriateMatch){
            WooApplication.sendFirebaseEvent("Report_Inapp_Other_popup_cancel");
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

}
