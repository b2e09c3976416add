package com.jalvovan.woo.activity.discover;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.matchbox.CallingActivity;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Profile detail screen; it also handles the voice call permission flow, the question and answer
 * section and the crush callout animation.
 */
public class DetailProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener, View.OnTouchListener,
        FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {
    private final String TAG;
    @BindView(R.id.rlActionButtonLayout)
    RelativeLayout mActionButtonRL;
    /**
     * True only between tapping continue in the microphone rationale dialog and the next "not
     * now"; it stops the rationale from being shown again in a loop.
     */
    boolean isPermissionInfoShownToUser;
    private DiscoverUserInfoDto mUserInfoDto;
    private String mUserWooId;
    private String mUserMatchId;
    
    @BindView(R.id.tvCrushGuide)
    TextView mCrushGuideTextView;

    @BindView(R.id.tvCrushGuideDesc)
    TextView mCrushGuideDescTextView;

    @BindView(R.id.llCommonFriendsContainer)
    LinearLayout llCommonFriendsContainer;

    @BindView(R.id.dividerQuestion1)
    View mDividerQuestion1;
    @BindView(R.id.divQuestion1End)
    View mDividerQuestion1End;
    @BindView(R.id.dividerQuestion2)
    View mDividerQuestion2;
    @BindView(R.id.divQuestion2End)
    View mDividerQuestion2End;
    @BindView(R.id.dividerQuestion3)
    View mDividerQuestion3;
    @BindView(R.id.divQuestion3End)
    View mDividerQuestion3End;

    @BindView(R.id.llQuestion1)
    LinearLayout mLlQuestion1;
    @BindView(R.id.llQuestion2)
    LinearLayout mLlQuestion2;
    @BindView(R.id.llQuestion3)
    LinearLayout mLlQuestion3;

    @BindView(R.id.tvAnswer1)
    TextView mTVAnswer1;
    @BindView(R.id.tvAnswer2)
    TextView mTVAnswer2;
    @BindView(R.id.tvAnswer3)
    TextView mTVAnswer3;

    @BindView(R.id.tvQuestion1)
    TextView mTVQuestion1;
    @BindView(R.id.tvQuestion2)
    TextView mTVQuestion2;
    @BindView(R.id.tvQuestion3)
    TextView mTVQuestion3;

    @BindView(R.id.divCommonFriends)
    View mDividerCommonFriends;
    @BindView(R.id.dividerTags)
    View dividerTags;

    @BindView(R.id.flTagsLayout)
    FrameLayout mTagsFrameLayout;

    View.OnTouchListener actionButtonsTouchListener;
    /**
     * Guards showCrushCallOut against starting while a callout is already running.
     */
    private boolean isCrushCallOutIsInProgress;

    @BindView(R.id.llCrushGuide)
    LinearLayout mCrushGuideLinearLayout;

    private Animation.AnimationListener crushCallOutAnimationScaleUpListener;
    private Animation.AnimationListener crushCallOutAnimationScaleDownListener;
    protected Animation mCrushCallOutScaleUpAnimation;
    protected Animation mCrushCallOutScaleDownAnimation;

    private void initiateCall() {

        // The initiator event is sent before the branch, so it also goes out when the call screen
        // opens in the ended state.
        sendCallInitiatorEventToServer();

        Intent commIntent = new Intent(DetailProfileActivity.this, CallingActivity.class);
        commIntent.putExtra("channelID", mUserMatchId);
        commIntent.putExtra("account", mUserWooId);

        //If a call is already ringing or ongoing, open the call screen in the ended state.
        if(mAgoraManager.isPhoneComingOrOnGoing()){
            commIntent.putExtra("call_states", EnumUtility.CallState.CALL_ENDED);
        }else {
            // The manager starts the call before the screen opens, so CallingActivity starts in
            // the connecting state.
            mAgoraManager.initiateCall(mUserMatchId, mUserWooId);
            commIntent.putExtra("call_states", EnumUtility.CallState.CALL_CONNECTING);
        }
        startActivity(commIntent);
    }

    private void sendCallInitiatorEventToServer() {
        String myWooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        MeNetworkService.getInstance().sendCallInitiatorEventToServer(myWooId, myWooId,
                mUserWooId, mUserMatchId, "VOICE_CALL_INITIATOR",
                new DataResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onFailure(int code, Object error, String message) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 170:
                //If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // microphone granted, the phone state permission is also needed for the call
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 180 is answered by the second case below, which goes on to the call.
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                                180);
                    } else {
                        initiateCall();
                    }

                } else {
                    // microphone denied, explain why it is needed
                    Logs.i("Chatbox", shouldShowRequestPermissionRationale
                            (Manifest.permission.RECORD_AUDIO) + " Permisssion");
                    // Set once the user tapped continue in the rationale dialog, so a denial of
                    // that second request shows no further dialog; "not now" clears it again.
                    if (!isPermissionInfoShownToUser) {
                        // After a denial this is false only when the user chose not to be asked
                        // again, so the dialog then offers app settings instead of a new request.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            showPermissionInfoDialog(
                                    getResources().getString(R.string.alert_permission_microphone_caller),
                                    false);
                        } else {
                            showPermissionInfoDialog(
                                    getResources().getString(R.string.alert_permission_microphone_dont_ask_again),
                                    true);
                        }
                    }

                }
                // Return here, so a result for 170 never reaches the 180 case.
                return;

            case 180:
                initiateCall();
        }

    }

    private void showPermissionInfoDialog(final String msg, final boolean showSettingsButton) {
        // msg is a format string that receives the first name, so mUserInfoDto must already be
        // set.
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this).setMessage(String.format(msg,mUserInfoDto.getFirstName()))
                .setCancelable(true)
                .setPositiveButton(getResources()
                                .getString(showSettingsButton ? R.string.alert_btn_permission_microphone_caller_settings :
                                        R.string.alert_btn_permission_microphone_caller_continue),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // if showSettingsButton is true open the app settings
                                if (!showSettingsButton) {
                                    isPermissionInfoShownToUser = true;
                                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
                                                    Manifest.permission.MODIFY_AUDIO_SETTINGS},
                                            170);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package URI of this app opens its own details page in
                                    // system settings.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.alert_btn_permission_microphone_caller_not_now),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isPermissionInfoShownToUser = false;
                                dialog.dismiss();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // getButton gives the buttons only after show(), so the colours are applied after it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
    }

    private void loadQuestionAndAnswers() {
        // Only the first three entries are shown; further entries are ignored, and a null list
        // leaves every question view as it is.
        ArrayList<Question> mQuestionArrayList = mUserInfoDto.getUserWooQuestionAnswerDto();

        if (mQuestionArrayList != null) {
            for (int i = 0; i < mQuestionArrayList.size(); i++) {
                switch (i) {
                    case 0:
                        mDividerQuestion1.setVisibility(View.VISIBLE);
                        mLlQuestion1.setVisibility(View.VISIBLE);

                        try {
                            // Text is stored URL-encoded; decoding turns "+" into a space and
                            // "%xx" sequences into UTF-8 characters. Only
                            // UnsupportedEncodingException is caught, and then the raw text is
                            // shown.
                            String decodedQuestion1 = URLDecoder.decode(mQuestionArrayList.get(i).getQuestionText(), "UTF-8");
                            mTVQuestion1.setText(decodedQuestion1);
                        } catch (UnsupportedEncodingException e) {
                            mTVQuestion1.setText(mQuestionArrayList.get(i).getQuestionText());
                        }
                        try {
                            String decodedAnswer1 = URLDecoder.decode(mQuestionArrayList.get(i).getAnswerText(), "UTF-8");
                            mTVAnswer1.setText(decodedAnswer1);
                        } catch (UnsupportedEncodingException e) {
                            mTVAnswer1.setText(mQuestionArrayList.get(i).getAnswerText());
                        }

                        mDividerQuestion1End.setVisibility(View.VISIBLE);
                        // With at least one question, the tags divider is hidden.
                        dividerTags.setVisibility(View.GONE);
                        break;

                    case 1:
                        //if tags layout is not there just add a bottom margin to the previous question
                        if (mTagsFrameLayout.getVisibility() == View.GONE) {
                            mDividerQuestion2.setVisibility(View.GONE);
                            LinearLayout.LayoutParams divider1EndParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            divider1EndParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_10));
                            // This replaces the divider's layout params as a whole, full width and
                            // wrap height, not just its bottom margin.
                            mDividerQuestion1End.setLayoutParams(divider1EndParams);
                        } else {
                            mDividerQuestion2.setVisibility(View.VISIBLE);
                        }
                        mLlQuestion2.setVisibility(View.VISIBLE);

                        try {
                            String decodedQuestion2 = URLDecoder.decode(mQuestionArrayList.get(i).getQuestionText(), "UTF-8");
                            mTVQuestion2.setText(decodedQuestion2);
                        } catch (UnsupportedEncodingException e) {
                            mTVQuestion2.setText(mQuestionArrayList.get(i).getQuestionText());
                        }
                        try {
                            String decodedAnswer2 = URLDecoder.decode(mQuestionArrayList.get(i).getAnswerText(), "UTF-8");
                            mTVAnswer2.setText(decodedAnswer2);
                        } catch (UnsupportedEncodingException e) {
                            mTVAnswer2.setText(mQuestionArrayList.get(i).getAnswerText());
                        }

                        mDividerQuestion2End.setVisibility(View.VISIBLE);
                        // With a second question, the common-friends divider is hidden.
                        mDividerCommonFriends.setVisibility(View.GONE);
                        break;

                    case 2:
                        //if common friend layout is not there just add a bottom margin to the previous question
                        if (llCommonFriendsContainer.getVisibility() == View.GONE) {
                            mDividerQuestion3.setVisibility(View.GONE);
                            LinearLayout.LayoutParams divider2EndParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            divider2EndParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_10));
                            mDividerQuestion2End.setLayoutParams(divider2EndParams);
                        } else {
                            mDividerQuestion3.setVisibility(View.VISIBLE);
                        }

                        mLlQuestion3.setVisibility(View.VISIBLE);

                        try {
                            String decodedQuestion3 = URLDecoder.decode(mQuestionArrayList.get(i).getQuestionText(), "UTF-8");
                            mTVQuestion3.setText(decodedQuestion3);
                        } catch (UnsupportedEncodingException e) {
                            mTVQuestion3.setText(mQuestionArrayList.get(i).getQuestionText());
                        }
                        try {
                            String decodedAnswer3 = URLDecoder.decode(mQuestionArrayList.get(i).getAnswerText(), "UTF-8");
                            mTVAnswer3.setText(decodedAnswer3);
                        } catch (UnsupportedEncodingException e) {
                            mTVAnswer3.setText(mQuestionArrayList.get(i).getAnswerText());
                        }

                        mDividerQuestion3End.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears the image caches kept by FrescoUtility to give memory back.
        FrescoUtility.clear();
    }

    public void showCrushCallOut(String firstName){
        Log.d(TAG, "--------- showCrushCallOut (Called) : ---------");
        // A second call while a callout is running returns before the text, the listeners and the
        // animations are rebuilt.
        if(isCrushCallOutIsInProgress) {
            Logs.d(TAG, "Crush callOut is already in progress.. hence returning...");
            return;
        }

        isCrushCallOutIsInProgress = true;

        // make the view visible so that animation doesn't look clumsy
        mCrushGuideLinearLayout.setVisibility(View.VISIBLE);

        // adding the touch listener to detect if you touched outside the crush callout,, in order to perform animation only
        mActionButtonRL.setOnTouchListener(actionButtonsTouchListener);

        // load scale UP animation..
        mCrushCallOutScaleUpAnimation = AnimationUtils.loadAnimation(WooApplication.getAppContext(),R.anim.crush_callout_scale_up_animation);
        mCrushCallOutScaleUpAnimation.setAnimationListener(crushCallOutAnimationScaleUpListener);

        // load scale Down animation..
        mCrushCallOutScaleDownAnimation = AnimationUtils.loadAnimation(WooApplication.getAppContext(), R.anim.crush_callout_scale_down_animation);
        mCrushCallOutScaleDownAnimation.setAnimationListener(crushCallOutAnimationScaleDownListener);

        // putting up crush guide text
        String text;
        // For Arabic the name is appended after the header instead of being formatted into it, so
        // the bold span still finds it.
        if(SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())){
            text = getString(R.string.crush_callout_header) +" " + firstName;
        }else {
            text = String.format(getString(R.string.crush_callout_header), firstName);
        }

        final SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // firstName must be non-null and appear in the header text; indexOf gives -1 otherwise,
        // and setSpan rejects a negative start.
        int start = text.indexOf(firstName);
        final StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
        sb.setSpan(bss, start, start + firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mCrushGuideTextView.setText(sb);

        // The description is picked by whether the stored preference equals MALE, ignoring case;
        // any other value gets the her text.
        if(SharedPreferenceUtil.getInstance().getUserLoveFromPreference(DetailProfileActivity.this).equalsIgnoreCase(EnumUtility.Gender.MALE.toString())){
            text = String.format(getString(R.string.crush_callout_him_desc));
        }else {
            text =String.format(getString(R.string.crush_callout_her_desc));
        }

        final SpannableStringBuilder sbDes = new SpannableStringBuilder(text);
        sbDes.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("x")+2, text.indexOf("x")+18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable icCrushMini = getResources().getDrawable(R.drawable.ic_matchbox_crush_mini);
        icCrushMini.setBounds(0,0, 40, 40);
        ImageSpan img = new ImageSpan(icCrushMini, ImageSpan.ALIGN_BOTTOM);
        // Any exception from placing the icon is printed, and the description is still set,
        // without the icon.
        try {
            // the "x" placeholder in the text is replaced by the crush icon
            sbDes.setSpan(img, text.indexOf("x"), text.indexOf("x")+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch(ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

        mCrushGuideDescTextView.setText(sbDes);

        // first hide, then clear your animation if already running and then start the new one..
        mCrushGuideLinearLayout.setVisibility(View.INVISIBLE);
        mCrushGuideLinearLayout.clearAnimation();
        mCrushGuideLinearLayout.setAnimation(mCrushCallOutScaleUpAnimation);
        mCrushCallOutScaleUpAnimation.start();
    }

    public void hideCrushCallOutIfVisible(){
        Log.d(TAG, "--------- hideCrushCallOutIfVisible (Called) :  ---------");

        // Nothing happens if the view is not bound or not visible, so the scale-down only runs on
        // a shown callout.
        if((mCrushGuideLinearLayout != null) &&
                (mCrushGuideLinearLayout.getVisibility() == View.VISIBLE)){
            // clear the animation if already running and then start the scale down one..
            mCrushGuideLinearLayout.clearAnimation();
            mCrushGuideLinearLayout.setAnimation(mCrushCallOutScaleDownAnimation);
            mCrushCallOutScaleDownAnimation.start();
            // The touch listener is detached and the field dropped, so touches on the action
            // buttons no longer reach it.
            mActionButtonRL.setOnTouchListener(null);
            actionButtonsTouchListener = null;
        }
    }
    @Override
    public void onSendCrushButtonClick(Intent intent, int requestCode) {
        onActivityResult(116, requestCode, intent);
    }
}
