/*
 * Shows a no-internet state over the loading layout and lets the user dismiss it. onCreate sets
 * the layout, binds the views, adjusts visibility and text, and then registers the click listener.
 * The data-loading hooks from the base activity are left empty. Tapping the no-internet image
 * button closes the screen only when a connectivity check succeeds, while back always closes it.
 */
package com.jalvovan.woo.activity.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.WooUtility;

/**
 * Screen telling the user there is no internet connection; tapping the no-internet button
 * closes it once the device is online again.
 */

public class NoInternetScreen extends OnBoardingBaseActivity implements View.OnClickListener {
    @BindView(R.id.ivAnimateLoading)
    ImageView mIvAnimateLoading;
    @BindView(R.id.ivNoInternet)
    ImageButton mIvNoInternet;
    @BindView(R.id.tvLoading)
    TextView mTvLoadingText;
    @BindView(R.id.tvLoadingDetail)
    TextView mTvLoadingDetail;
    @BindView(R.id.containerNoInternet)
    LinearLayout mContainerNoInternetLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_screen);
        // Binding must follow setContentView, since the views are looked up in that layout. It
        // must also precede the three calls below, which use the bound fields.
        ButterKnife.bind(this);
        setVisibilityOfView();
        setDataOnView();
        addListeners();
    }

    @Override
    public void addListeners() {
        mIvNoInternet.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen whether or not the device is online, unlike the button handled in
        // onClick.
        finish();
    }

    @Override
    public void extractDataFromIntent() {

    }

    @Override
    public void getDataFromServer() {

    }

    /**
     * Thin helper used by setVisibilityOfView; the view must already be bound, or this throws
     * NullPointerException.
     */
    void visibilityOfView(View view, int visibility) {
        view.setVisibility(visibility);
    }

    void setVisibilityOfView() {
        visibilityOfView(mIvNoInternet, View.VISIBLE);
        visibilityOfView(mTvLoadingDetail, View.VISIBLE);
    }

    @Override
    public void setDataOnView() {
        mTvLoadingText.setText(getString(R.string.error_no_internet));
        mTvLoadingText.setTextColor(getResources().getColor(R.color.black));
        WooUtility.setFont(this, mTvLoadingText, R.font.lato_bold);
        // The loading text gets its string, color and font but is then hidden, so the container
        // shown below is what the user sees.
        mTvLoadingText.setVisibility(View.GONE);
        mContainerNoInternetLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivNoInternet) {
            // If the check returns false, the tap does nothing and the screen stays open for
            // another try.
            if (isOnline(null,false,false)){finish();}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
