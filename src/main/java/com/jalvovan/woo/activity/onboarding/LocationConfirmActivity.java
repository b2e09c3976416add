/*
 * Shows a detected location for the user to confirm during onboarding and reports the choice back
 * to the calling screen through setResult. onCreate reads a Location from the
 * "intent_key_location" extra and builds a "City, State" label. setDataOnView then shows that
 * label beside a circular profile image sized to 30% of the screen width. A connectivity receiver,
 * registered in onResume and removed in onPause, restyles the two buttons as faded while offline.
 * Set returns RESULT_OK with the location, change returns RESULT_OK with no data, and back returns
 * RESULT_CANCELED, so the caller tells the outcomes apart by result code and by whether the extra
 * is present.
 */
package com.jalvovan.woo.activity.onboarding;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocationConfirmActivity extends OnBoardingBaseActivity implements View.OnClickListener {

    private static final String TAG = LocationConfirmActivity.class.getSimpleName();

    /**
     * Assigned in initializeVariables and later passed to SharedPreferenceUtil when the set button
     * is tapped.
     */
    private Context mContext;

    private SimpleDraweeView mProfileImage;
    private TextView mDisplayLocation;
    private TextView mChangeLocationButton, mSetLocationButton, mDetectedLocationDesc;
    /**
     * Stays null when the intent carries no location or the location has no city, and is then
     * logged and displayed as null.
     */
    private String mCityStateName;
    /**
     * Taken from the launching intent and handed back unchanged in the RESULT_OK intent when the
     * user confirms.
     */
    private Location mUpdatedLocation;
    /**
     * Filled by ButterKnife.bind in onCreate and passed to isOnline as the view that check works
     * against.
     */
    @BindView(R.id.baseLayout)
    RelativeLayout mBaseLayout;
    //create broadcast receiver to listen internet connectivity
    BroadcastReceiver internetConnectivityBroadcastReciever = new BroadcastReceiver() {

        // Runs on every connectivity-change broadcast received while registered, and recolours the
        // buttons to match the current network state.
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so that case counts as offline;
            // a network that is still connecting counts as online.
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            if (!isConnected) {

                fadeButton(true);

            } else {
                fadeButton(false);

            }
        }
    };

    /**
     * setContentView must come before ButterKnife.bind and initializeVariables because both look
     * views up in the inflated layout, and the views must exist before setDataOnView and
     * addListeners use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logs.i(TAG, "onCreate");
        setContentView(R.layout.activity_location_confirm);
        ButterKnife.bind(this);

        initializeVariables();

        if (getIntent() != null) {
            mUpdatedLocation = getIntent().getParcelableExtra("intent_key_location");

        }
        // The state is appended only when a city exists. For example, city "Pune" with state
        // "Maharashtra" gives "Pune, Maharashtra", and a null state gives just "Pune".
        if (mUpdatedLocation != null && mUpdatedLocation.getCityName() != null) {
            mCityStateName = mUpdatedLocation.getCityName();

            if (mUpdatedLocation.getStateName() != null) {
                mCityStateName = mCityStateName + ", " + mUpdatedLocation.getStateName();
            }
        }

        Logs.i(TAG, "Locations is: " + mCityStateName);
        setDataOnView();

        addListeners();

    }

    @Override
    public void setDataOnView() {

        // The image side is 30% of the screen width, for example 1080 px wide gives 324. The same
        // value sets both view dimensions and the crop size in the image request, so the returned
        // image matches the view.
        int remSize = (int) (WooUtility.getScreenWidth(this) * .3);
        mProfileImage.getLayoutParams().width = remSize;
        mProfileImage.getLayoutParams().height = remSize;
        String profileImageResourceUrl = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);

        // With no stored profile image URL the image request is skipped, but the location text
        // below is still set.
        if (profileImageResourceUrl != null) {


            try {
                // The stored URL is URL-encoded because it is nested as the value of the url query
                // parameter, and its own '?', '&' and '=' would otherwise split the outer query.
                String imageUrl = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + remSize + "&height=" + remSize + "&url=" + URLEncoder.encode(profileImageResourceUrl, "utf-8");


                FrescoUtility.showCircularImageViewWithoutPlaceholder(this, imageUrl, mProfileImage);

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        mDisplayLocation.setText(mCityStateName);
        mDetectedLocationDesc.setText(getResources().getString(R.string.set_location_detected_location_text1));

    }

    @Override
    public void addListeners() {
        mSetLocationButton.setOnClickListener(this);
        mChangeLocationButton.setOnClickListener(this);
    }

    @Override
    public void extractDataFromIntent() {

    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        //register internet connectivity brodcast reciever
        registerInternetConnectivityReceiver();


    }

    /**
     * Pairing this with onPause keeps the receiver active only while the screen is in the
     * foreground, so button styling is never updated for a hidden activity.
     */
    private void registerInternetConnectivityReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(internetConnectivityBroadcastReciever, filter);

    }

    @Override
    protected void onPause() {
        super.onPause();

        unRegisteredBroadcastReciever();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is swallowed so onPause cannot crash.
     */
    private void unRegisteredBroadcastReciever() {
        try {
            unregisterReceiver(internetConnectivityBroadcastReciever);
        } catch (IllegalArgumentException ex) {
            // ignore
        }
    }

    /**
     * Changes styling only. True gives the offline look (change text in rim_color, set button grey
     * with white text), and false restores the red look. The buttons stay clickable either way,
     * which is why onClick checks connectivity again.
     */
    void fadeButton(boolean isFade) {
        if (isFade) {
            mChangeLocationButton.setTextColor(getResources().getColor(R.color.rim_color));
            mSetLocationButton.setTextColor(getResources().getColor(R.color.white));
            mSetLocationButton.setBackgroundResource(R.drawable.grey_button);

        } else {
            mChangeLocationButton.setTextColor(getResources().getColor(R.color.red_screen_bg));
            mSetLocationButton.setTextColor(getResources().getColor(R.color.grey_text));
            mSetLocationButton.setBackgroundResource(R.drawable.red_button);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * Must run after setContentView, since every lookup here returns null until the layout is
     * inflated.
     */
    private void initializeVariables() {
        Logs.i(TAG, "Initialize Variables");

        mContext = this;

        mDisplayLocation = (TextView) findViewById(R.id.detectedLocation);
        mSetLocationButton = (TextView) findViewById(R.id.setLocationButton);
        mChangeLocationButton = (TextView) findViewById(R.id.changeLocationButton);
        mProfileImage = (SimpleDraweeView) findViewById(R.id.profileImage);
        mDetectedLocationDesc = (TextView) findViewById(R.id.detectedLocationDesc);


    }

    /**
     * Both buttons act only when isOnline returns true; otherwise the tap does nothing here and
     * the screen stays open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setLocationButton:
                if (isOnline(mBaseLayout, true, false)) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_location", mUpdatedLocation);
                    // Stores false for the manual-location-update preference, because the user is
                    // accepting the detected location rather than entering one.
                    SharedPreferenceUtil.getInstance().updateIfLocationUpdatedManually(mContext, false);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
                break;
            case R.id.changeLocationButton:
                if (isOnline(mBaseLayout, true, false)) {

                    // Returns RESULT_OK without the location extra, which is how the caller knows
                    // to let the user change the location. overridePendingTransition(0, 0) after
                    // finish removes the exit animation.
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before super.onBackPressed so it is already in place when
        // the activity finishes.
        setResult((Activity.RESULT_CANCELED));
        super.onBackPressed();
    }

}
