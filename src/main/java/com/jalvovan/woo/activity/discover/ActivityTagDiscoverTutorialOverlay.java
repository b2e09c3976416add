/*
 * Shows a full-screen tutorial overlay that places a search-tag image at screen coordinates passed
 * in the intent and can resize it to a square. onCreate reads the extras into onScreenCord and
 * dimens, then positionTag turns them into the image's ConstraintLayout margins and size, so the
 * extras must be read first. Tapping the image sets RESULT_OK before closing. The OK button and
 * back press close without a result, and every close path skips the exit animation.
 */
package com.jalvovan.woo.activity.discover;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;

public class ActivityTagDiscoverTutorialOverlay extends BaseActivity {

    private static final String TAG = ActivityTagDiscoverTutorialOverlay.class.getSimpleName();
    /**
     * Index 0 becomes the left margin and index 1 the top margin, both in pixels and used as
     * given.
     */
    private int[] onScreenCord;
    /**
     * Side length in pixels for both width and height; -1, the default when the extra is absent,
     * keeps the layout's own size.
     */
    private int dimens;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and above the window may lay out beyond the usual screen limits, so margins
        // count from the display's top-left corner.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_tag_search_discover_overlay);
        // Binding has to follow setContentView because it looks views up in the inflated layout.
        ButterKnife.bind(this);

        getIntentExtras(getIntent());
        positionTag();
    }

    private void getIntentExtras(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "getIntentExtras: Expected (Mandatory) information is missing, returning without displaying suggestion overlay...");
        } else {
            onScreenCord = intent.getIntArrayExtra("intent_key_tag_search_suggestion_x_y_cord");
            dimens = intent.getIntExtra("intent_key_tag_search_discover_dimens", -1);
        }
    }

    private void positionTag() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivSearchTagTutorial.getLayoutParams();
        layoutParams.leftMargin = onScreenCord[0];
        layoutParams.topMargin = onScreenCord[1];

        // For example, a dimens of 120 makes the image 120 by 120 px, while -1 leaves both sizes
        // untouched.
        if(dimens != -1){
            layoutParams.width = dimens;
            layoutParams.height = dimens;
        }

        ivSearchTagTutorial.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.ivSearchTagTutorial)
    public void onClickSearchIcon() {
        // Only this path sets RESULT_OK; the other close paths leave the activity's default
        // result.
        setResult(RESULT_OK);
        finishOverlay();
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
        // Passing zero for both animations removes the close transition, so the overlay disappears
        // at once.
        overridePendingTransition(0, 0);
    }

    @BindView(R.id.ivSearchTagTutorial)
    ImageView ivSearchTagTutorial;
}
