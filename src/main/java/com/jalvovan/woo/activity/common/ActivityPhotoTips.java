/*
 * Shows the photo tips as a centred vertical column built in code: a title, the photo review guide
 * and an OK button that finishes the activity. Setting a View as content goes through
 * BaseActivity's setContentView(View), which creates the loader just as the layout-based screens
 * get it.
 */
package com.jalvovan.woo.activity.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvovan.woo.R;

/**
 * The photo tips: what makes a profile photo pass review. Closes on its button.
 */
public class ActivityPhotoTips extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dimension serves as the outer padding and as the space above and below the guide.
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_20);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.label_photo_tips);
        // Units are scaled pixels, so the title follows the user's font size setting.
        title.setTextSize(20);
        TextView tips = new TextView(this);
        tips.setText(R.string.photo_review_guide_text);
        tips.setPadding(0, padding, 0, padding);
        Button gotIt = new Button(this);
        gotIt.setText(R.string.ok_text);
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(title);
        root.addView(tips);
        root.addView(gotIt);
        setContentView(root);
    }
}
