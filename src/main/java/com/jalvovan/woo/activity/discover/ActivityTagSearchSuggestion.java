/*
 * Shows an overlay that draws a caller-supplied tag label at the caller's on-screen coordinates,
 * shifted up and left by a small margin. onCreate reads the coordinates and the label from the
 * intent and puts the label into tvTag right away. positionTag then turns the coordinates into
 * ConstraintLayout margins. The OK button and back press both close the overlay without a result
 * and without an exit animation.
 */
package com.jalvovan.woo.activity.discover;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.Logs;

public class ActivityTagSearchSuggestion extends BaseActivity {

    private static final String TAG = ActivityTagSearchSuggestion.class.getSimpleName();
    /**
     * Index 0 is x and index 1 is y, in pixels.
     */
    private int[] onScreenCord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and above the window may extend past the usual screen limits, so margins line
        // up with coordinates measured across the whole display.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_tag_search_suggestion);
        ButterKnife.bind(this);

        // The extras must be read before positionTag, because positionTag reads onScreenCord.
        getIntentExtras(getIntent());
        positionTag();
    }

    private void getIntentExtras(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "getIntentExtras: Expected (Mandatory) information is missing, returning without displaying suggestion overlay...");
        } else {
            onScreenCord = intent.getIntArrayExtra("intent_key_tag_search_suggestion_x_y_cord");
            Logs.d(TAG, "x: " + onScreenCord[0] + ", y: "+ onScreenCord[1]);
            String label = intent.getStringExtra("intent_key_tag_search_suggestion_label");
            // A missing label extra gives null, which the TextView shows as empty text.
            tvTag.setText(label);
        }
    }

    private void positionTag() {
        // getDimensionPixelOffset converts the dimension to whole pixels by truncating.
        int offsetPx = getResources().getDimensionPixelOffset(R.dimen.margin_small);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTag.getLayoutParams();
        // For example, with coordinates (300, 500) and an offset of 8, the margins become 292 and
        // 492.
        layoutParams.leftMargin = onScreenCord[0] - offsetPx;
        layoutParams.topMargin = onScreenCord[1] - offsetPx;
        tvTag.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.btnOk)
    public void onClickOkButton() {
        finishOverlay();
    }

    @Override
    public void onBackPressed() {
        finishOverlay();
    }

    private void finishOverlay() {
        finish();
        // Passing zero for both animations removes the close transition.
        overridePendingTransition(0, 0);
    }

    @BindView(R.id.tvTag)
    TextView tvTag;
}
