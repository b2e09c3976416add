/*
 * Shows the first onboarding screen and fills its texts and bot image from the start-screen data
 * in the application's stored login response. It also sizes its layout from the screen width.
 * onCreate sends analytics events, loads that data, binds the views and sets the Start listener,
 * then lays out the content, so setDataOnView relies on both binding and data being ready. When
 * the user taps Start while online, the screen launches whichever screen the application picks
 * after START, closes itself and reports the step to the server.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.StartScreenDto;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StartScreen extends OnBoardingBaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivUser)
    SimpleDraweeView mIvUser;
    @BindView(R.id.tvIam)
    TextView tmTvIam;
    @BindView(R.id.tvWooBot)
    TextView mTvWooBot;
    @BindView(R.id.tvYourFriendlyGuide)
    TextView mTvYourFriendlyGuide;
    @BindView(R.id.tvFooter)
    TextView mTvFooter;
    @BindView(R.id.tvStart)
    TextView mTvStart;
    @BindView(R.id.baseLayout)
    RelativeLayout mBaseLayout;
    @BindView(R.id.innerWhiteBgWithDesc)
    RelativeLayout mInnerWhiteBgWithDesc;
    /**
     * May be null; setDataOnView then keeps the layout's own texts but still sizes the views and
     * loads the image.
     */
    StartScreenDto mStartScreenDto;
    WooApplication wooApplication;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        stringSection = new StringBuilder("3-Onboarding");
        screenName = new String("Onboard_Prep");
        buildAndSendGASwrveEvents("Prep_Start");
        WooApplication.sendFirebaseEvent("Onboard_Prep_Start");
        wooApplication=(WooApplication)getApplicationContext();
        mStartScreenDto = wooApplication.getUserLoginResponse().getStartScreenDto();
        // The unbinder is kept so onDestroy can release the bound views.
        mUiUnBinder = ButterKnife.bind(this);
        addListeners();
        setDataOnView();
        setUpStatusBar(R.color.status_bar_start);
    }

    @Override
    public void extractDataFromIntent() {

    }

    @Override
    public void addListeners() {
        mTvStart.setOnClickListener(this);
    }

    @Override
    public void setDataOnView() {

        if (mStartScreenDto != null) {
            mTvTitle.setText(mStartScreenDto.getTitle());
            tmTvIam.setText(mStartScreenDto.getBody1());
            mTvWooBot.setText(" " + mStartScreenDto.getBody2());
            mTvYourFriendlyGuide.setText(mStartScreenDto.getBody3());
            mTvFooter.setText(mStartScreenDto.getFooter());
            mTvStart.setText(mStartScreenDto.getButtonText());
        }

        int screenWidth =  WooUtility.getScreenWidth(this);
        // The bot image is a square whose side is 30% of the screen width, truncated: on a
        // 1080-pixel-wide screen it is 324 by 324.
        int imageViewSize = (int) (screenWidth*.3);
        mIvUser.getLayoutParams().width = imageViewSize;
        mIvUser.getLayoutParams().height = imageViewSize;
        // Only a non-empty URL from the response overwrites the saved one; otherwise the image
        // below loads from whatever URL was saved earlier.
        if(mStartScreenDto!=null&&mStartScreenDto.getImgUrl()!=null&&!mStartScreenDto.getImgUrl().equals("")){
            SharedPreferenceUtil.getInstance().setBotImageUrl(this, mStartScreenDto.getImgUrl());

        }

        try {
            // The saved URL is URL-encoded and passed to an image crop service at the square's
            // size, with chatbot_default as the placeholder; a missing resource or an encoding
            // failure is only logged.
            FrescoUtility.showImageWithProgressiveDownloading(this,WooUtility.imageServer("image-cdn.example") + "image/crop/?width="+imageViewSize+"&height="+imageViewSize+"&url="+        URLEncoder.encode(SharedPreferenceUtil.getInstance().getBotImageUrl(this), "utf-8"), mIvUser, Priority.HIGH, R.drawable.chatbot_default);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Division happens before multiplying: a width of 1080 gives 720, but a width of 1000
        // gives 333 * 2 = 666, not 667.
        int startTextWidth = screenWidth/3*2;
        RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(startTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Offsets are fractions of the image size: with 324, the box gets a 162 top margin and
        // padding of 108, 162, 108, 108.
        rlp3.setMargins(0, imageViewSize/2, 0, 0);
        mInnerWhiteBgWithDesc.setPadding(imageViewSize/3,imageViewSize/2,imageViewSize/3,imageViewSize/3);
        mInnerWhiteBgWithDesc.setLayoutParams(rlp3);

        RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(startTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the Start text below the rlWhiteRectangleBgWithBot view, centred, with a gap of a
        // third of the image size (108 for 324).
        rlp4.addRule(RelativeLayout.BELOW, R.id.rlWhiteRectangleBgWithBot);
        rlp4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp4.setMargins(0, imageViewSize/3, 0, 0);

        mTvStart.setGravity(Gravity.CENTER);
        mTvStart.setLayoutParams(rlp4);
    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public void onClick(final View v) {
        // Nothing happens unless isOnline returns true for the base layout.
        if(isOnline(mBaseLayout, true,false))
            gotoNextScreen();
    }

    void gotoNextScreen(){
        // The application chooses the next screen from the START step; this screen finishes so
        // that Back does not return to it.
        startActivity(((WooApplication) getApplicationContext()).getNextScreenIntent(this, WooUtility.OnBoardingScreen.START));
        finish();

        // The server update is sent after finish; its success is ignored, and its failure handler
        // shows a message only for a 500 while the activity is not finishing.
        makeStartScreenApiCall();
    }

    void makeStartScreenApiCall(){
        // Runs right after finish and before onDestroy clears wooApplication, so the field is
        // still set here.
        final String wooUserId = wooApplication.getUserLoginResponse().getId();
        OnBoardingNetworkService.getInstance().updateStartScreen(wooUserId, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(int responseCode, Object error,String url) {
                if (responseCode == 500) {
                    if (!isFinishing())
                        showSnackBar(getString(R.string.error_500));
                }
            }
        });
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released only if binding got as far as storing the unbinder.
        if(mUiUnBinder!=null)
            mUiUnBinder.unbind();
        wooApplication=null;
        mStartScreenDto=null;

    }
}
