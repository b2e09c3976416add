/*
 * Runs the invite-friends screen. onCreate binds and styles the views, asks BaseController for the
 * invite campaign of the stored user id, and sends landing events to Swrve/GA and to Firebase. The
 * loader shown before the request is hidden in both callbacks, unless the activity is finishing. A
 * successful response fills the texts, background image and styling, and only then does it wire
 * the invite button. That button builds a plain-text share message, opens a share chooser and
 * sends share events.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.leftpanel.InviteResponse;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InviteFriendsActivity extends BaseActivity {

    private static final String TAG = "InviteFriendsActivity";

    @BindView(R.id.toolbarInvite)
    Toolbar mToolbar;

    @BindView(R.id.tvDesc)
    TextView mTvDesc;

    @BindView(R.id.btnInviteFriends)
    Button mInviteFriendsButton;

    @BindView(R.id.img_top)
    ImageView mImgTop;

    @BindView(R.id.imgIviteText)
    SimpleDraweeView mImgText;

    @BindView(R.id.tvDescBottom)
    TextView mDescBottomTextview;

    @BindView(R.id.llInviteFriends)
    LinearLayout mLlInviteFriends;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    private Context mContext;
    String mBaseUrlPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // Binding happens here, before the fetch touches mCoordinatorLayout or the response
        // handler writes to the bound views.
        initializeVariables();
        setUpLayout();
        fetchInviteCampaigns();
        sendInviteScreenLandingSwrveEvent();
        sendInviteScreenLandingFireBaseEvent();
    }

    private void shareWithFriend(InviteResponse campaignDetail) {
        String androidTinyUrl = campaignDetail.getAndroidTinyUrl();
        String iosTinyUrl = campaignDetail.getIosTinyUrl();
        String androidInitialUrl = campaignDetail.getAndroidUrlInitial();
        String iosInitialUrl = campaignDetail.getIosUrlInitial();
        String shareDesc = campaignDetail.getReferMediaDesc();
        // For example, with Android parts A1 and A2 and iOS parts I1 and I2, the link becomes "A1
        // A2", a newline, then "I1 I2"; a null part appears as the text null.
        String shareLink = androidInitialUrl + " " + androidTinyUrl + "\n" + iosInitialUrl + " " + iosTinyUrl;

        String shareString = shareDesc + "\n" + shareLink;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick a target app for the text on each share.
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_via)));
        // The share events are sent as soon as the chooser opens, whether or not the user finishes
        // sharing.
        sendShareSwrveEvent();
        sendShareFireBaseEvent();
    }

    private void sendShareSwrveEvent() {
        String eventName = "3-InviteScreen.InviteScreenLanding.IS_Others_Tap";
        WooApplication.sendSwrveGAEvent("InviteScreenLanding", eventName);
    }

    private void sendShareFireBaseEvent() {
        String eventName = "InviteScreenLanding_Others_Tap";
        WooApplication.sendFirebaseEvent(eventName);
    }

    private void sendInviteScreenLandingSwrveEvent() {
        String eventName = "3-InviteScreen.InviteScreenLanding.IS_Landing";
        WooApplication.sendSwrveGAEvent("InviteScreenLanding", eventName);
    }

    private void sendInviteScreenLandingFireBaseEvent() {
        String eventName = "InviteScreenLanding_Landing";
        WooApplication.sendFirebaseEvent(eventName);
    }

    private void fetchInviteCampaigns() {
        // When isOnline returns false, no request is made and the loader is never shown.
        if (isOnline(mCoordinatorLayout, true, false)) {
            wooLoader.show();
            String userId = SharedPreferenceUtil.getInstance().getWooUserId(this);
            BaseController.getInstance(this).getInviteCampaign(userId, new DataResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    // Skips UI updates and the loader once the activity is finishing, since the
                    // callback can arrive after the user has left.
                    if (!InviteFriendsActivity.this.isFinishing()) {
                        InviteResponse inviteResponse = (InviteResponse) data;
                        // A null response only hides the loader, so the invite content stays as it
                        // was laid out.
                        if (inviteResponse != null) {
                            setDataOnUI(inviteResponse);
                        }
                        wooLoader.hide();
                    }
                }

                @Override
                public void onFailure(int code, Object data, String message) {
                    if (!InviteFriendsActivity.this.isFinishing()) {
                        wooLoader.hide();
                    }
                }
            });
        }
    }

    private void setDataOnUI(InviteResponse inviteResponse) {

        // The invite container is made visible only once campaign data has arrived.
        mLlInviteFriends.setVisibility(View.VISIBLE);

        //Set Data in Top Description
        String campaignDesc = inviteResponse.getCampaignDesc();
        if (campaignDesc != null) {
            try {
                // The description arrives URL-encoded. It is decoded as UTF-8, which also turns +
                // into a space, and then rendered as HTML; for example %3Cb%3EHi%3C%2Fb%3E becomes
                // a bold Hi.
                mTvDesc.setText(Html.fromHtml(URLDecoder.decode(campaignDesc, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        //Set Image on Background
        String devicePrefix = WooUtility.getDeviceDensityOnly(this);
        String bgBaseUrlPath = inviteResponse.getReferMediaImgBasePath();
        // Built as base path + "Android/" + density prefix + "/" + image name; no separator is
        // added after the base path, so it must end with one.
        String bgImgUrl = bgBaseUrlPath + "Android/" + devicePrefix + "/" + inviteResponse.getBackgroundImage();

        // The background image goes into the drawee view mImgText, with a placeholder shown while
        // it loads.
        FrescoUtility.showImageWithPlaceholder(bgImgUrl, mImgText);

        String inviteButton = inviteResponse.getButtonText();
        mInviteFriendsButton.setText(inviteButton);

        String bottomDescHeader = inviteResponse.getFooterText();
        // An empty or null footer leaves the layout's own bottom text in place.
        if (bottomDescHeader != null && bottomDescHeader.length() > 0) {
            try {
                mDescBottomTextview.setText(Html.fromHtml(URLDecoder.decode(bottomDescHeader, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // A quota-exceeded response switches to the purple style: the top image is hidden and top
        // padding is added. Otherwise the red style is used and padding is reset to zero.
        if (inviteResponse.isHasExceededQuota()) {
            mImgTop.setVisibility(View.GONE);
            mLlInviteFriends.setBackgroundResource(R.drawable.bg_invite_friends_purple_gradient);
            mLlInviteFriends.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_50), 0, 0);
            mInviteFriendsButton.setBackgroundResource(R.drawable.invite_purple_button);
            mTvDesc.setTextColor(ContextCompat.getColor(this, R.color.invite_desc_color));
        } else {
            mLlInviteFriends.setBackgroundResource(R.drawable.bg_invite_friends_gradient);
            mInviteFriendsButton.setBackgroundResource(R.drawable.invite_red_button);
            mTvDesc.setTextColor(ContextCompat.getColor(this, R.color.invite_text));
            mLlInviteFriends.setPadding(0, 0, 0, 0);
        }

        // The lambda captures this response, so the share always uses the campaign from the latest
        // successful load.
        mInviteFriendsButton.setOnClickListener(view -> shareWithFriend(inviteResponse));
    }


    private void setUpLayout() {

    }


    private void initializeVariables() {
        ButterKnife.bind(this);
        mContext = this;

        setSupportActionBar(mToolbar);
        //Set title on Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is turned off, so the title is set on the toolbar itself just
        // below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getResources().getString(R.string.invite_friends_activity_title));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));

        //Status bar color Set
        if (WooUtility.isVersionMoreThanKitkat()) {
            // The status bar color only applies once system bar backgrounds are drawn and
            // translucent status is cleared.
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(mContext, R.color.discover_status_bar_with_shadow));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
