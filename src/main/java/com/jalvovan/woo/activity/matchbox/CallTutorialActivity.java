/*
 * Shows a call introduction prompt with two profile pictures and buttons to invite friends, close
 * or postpone. onCreate reads three intent extras, chooses one of two layouts by the call-enabled
 * flag, binds views, and fills the images. The user's own picture comes from preferences. The
 * second picture is either a gender-based illustration or the match's picture, depending on the
 * introducing-popup flag. Picture URLs are rewritten to a crop endpoint sized by a dimension
 * resource. Each handled button finishes the activity, and the invite button opens
 * InviteFriendsActivity first.
 */
package com.jalvovan.woo.activity.matchbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CallTutorialActivity extends AppCompatActivity {


    @BindView(R.id.ivClose)
    ImageView mCloseButton;
    @BindView(R.id.btnInviteFriends)
    TextView mInviteFriendsButton;
    @BindView(R.id.btnLater)
    TextView mLaterButton;
    @BindView(R.id.ivUserImage)
    SimpleDraweeView userImageView;
    @BindView(R.id.ivMyImage)
    SimpleDraweeView myPicImageView;

    private String mMatchImageUrl;
    private boolean isCallingEnabled;
    private boolean isIntroducingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to false or null. A bare intent therefore gets the male layout
        // and the match-picture path, which falls back to the avatar.
        isCallingEnabled = getIntent().getBooleanExtra("intent_key_call_enabled",false);
        mMatchImageUrl = getIntent().getStringExtra("matchImageUrl");
        isIntroducingPopup = getIntent().getBooleanExtra("isIntroducingPopup",false);
        if(isCallingEnabled){
            setContentView(R.layout.alert_layout_invite_referral_female);
        } else{
            setContentView(R.layout.alert_layout_invite_referral_male);
        }
        // Binding must follow setContentView so the chosen layout's views exist. The three buttons
        // are bound optionally, so either layout may leave them out.
        ButterKnife.bind(this);
        setImages();

    }

    private void setImages() {
        String mUserPicUrl = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);
            try {
                // A null, empty or whitespace-only URL gets the avatar as a background instead.
                // Example: if the dimension resolves to 120 px, the request is the image server
                // base plus image/crop/?width=120&height=120&url= followed by the URL-encoded
                // original address.
                if (mUserPicUrl != null && !mUserPicUrl.trim().equals("")) {
                    String url = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(mUserPicUrl,"utf-8");
                    myPicImageView.setImageURI(Uri.parse(url));
                }
                else
                {
                    myPicImageView.setBackgroundResource(R.drawable.ic_avatar);
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        if(isIntroducingPopup) {
            String mUserGender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this);
            // A male user sees the female calling illustration, and any other or missing gender
            // gets the male one. mMatchImageUrl is ignored in this branch.
            if (mUserGender != null && mUserGender.equals(WooUtility.Gender.MALE.toString())) {
                userImageView.setImageResource(R.drawable.ic_calling_female);
            } else {
                userImageView.setImageResource(R.drawable.ic_calling_male);
            }
        }else{
            try {
                if (mMatchImageUrl != null && !mMatchImageUrl.trim().equals("")) {
                    String url = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(mMatchImageUrl,"utf-8");
                    userImageView.setImageURI(Uri.parse(url));
                }
                else
                {
                    userImageView.setBackgroundResource(R.drawable.ic_avatar);
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.btnLater, R.id.ivClose, R.id.btnInviteFriends})
    @Optional
    public void onActionButtonClick(final View view) {
        // Close and later share a path that only finishes. Invite starts the invite screen and
        // then finishes, so this prompt is not returned to.
        switch (view.getId()) {
            case R.id.btnLater:
            case R.id.ivClose:
                finish();
                break;
            case R.id.btnInviteFriends:
                Intent intent = new Intent(CallTutorialActivity.this, InviteFriendsActivity.class);
                startActivity(intent);
                finish();
                break;

        }

    }
}
