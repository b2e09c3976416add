/*
 * Shows a tips screen with a white status bar and a single got-it button that closes the activity.
 */
package com.jalvovan.woo.activity.matchbox;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.WooUtility;

public class MatchTipsActivity extends AppCompatActivity {
    @BindView(R.id.btnGotIt) TextView mGotItButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_tips);
        // Binding must come before the button is used below, because mGotItButton stays null until
        // then.
        ButterKnife.bind(this);
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            // Setting the light-status-bar flag through any attached view applies it to the
            // window. This turns the status bar icons dark so they stay visible on the white bar.
            int systemUiVisibility = mGotItButton.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            mGotItButton.setSystemUiVisibility(systemUiVisibility);
        }
    }

    @OnClick(R.id.btnGotIt)
    public void onActionButtonClick(View view) {
        // Only btnGotIt is wired to this handler, so any other id falls through the switch and
        // does nothing.
        int id = view.getId();
        switch (id)
        {
            case R.id.btnGotIt:
                finish();
                break;
        }
    }
}
