/*
 * Builds an AlertDialog from resource ids passed as fragment arguments, showing a title, a message
 * and the user's avatar, and reports button taps to the host activity when it implements
 * IHidePopActionListener. getInstance packs every setting into a Bundle. onCreateDialog reads the
 * Bundle back, loads the avatar through FrescoUtility and adds only the buttons that were given.
 * onStart then bolds the positive button once the dialog exists. Because the settings travel as
 * arguments, they stay with the fragment rather than in fields set by the caller.
 */
package com.jalvovan.woo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;

@SuppressLint("ValidFragment")
public class DialogFragmentHideMe extends AppCompatDialogFragment {
    /**
     * Bundle keys shared by getInstance, which writes them, and onCreateDialog, which reads them.
     */
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POS_BUTTON = "pos_button";
    public static final String NEG_BUTTON = "neg_button";
    public static final String IS_FROM_DELETE_OPTION = "is_from_delete_option";
    public static final String HIDE_PUP_UP_TYPE = "hide_pop_up_type";
    public static final String IS_CANCELABLE_TOUCH_OUTSIDE = "is_cancelable_touch_out_side";
    public static final String IS_BTN_POS_BOLD = "is_btn_pos_bold";
    /**
     * Values passed back to onClickHidePopUpPositiveButton so the host can tell which popup was
     * accepted.
     */
    public static final int HIDE_POP_UP_TYPE_PROMPT = 1;
    public static final int HIDE_POP_UP_TYPE_OTHERS = 2;
    /**
     * Filled from the arguments in onCreateDialog and read later by the button listeners and
     * onStart.
     */
    private boolean _isFromDeleteOptionClick = false;
    private boolean _isPositiveButtonBold = false;
    private int _hidePopUpType = HIDE_POP_UP_TYPE_OTHERS;

    /**
     * Source retention means the allowed values are checked only by lint on callers; at run time
     * any int passes.
     */
    @IntDef({HIDE_POP_UP_TYPE_PROMPT, HIDE_POP_UP_TYPE_OTHERS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HidePopUpType {
    }

    /**
     * Uses HIDE_POP_UP_TYPE_OTHERS as the popup type.
     */
    public static DialogFragmentHideMe getInstance(int title, int message, int
            posButton, int negButton, boolean isCancelableTouchOutSide, boolean isFromDeleteOption, boolean isPositiveButtonBold) {
        return getInstance(title, message, posButton, negButton, isCancelableTouchOutSide,
                isFromDeleteOption, isPositiveButtonBold, HIDE_POP_UP_TYPE_OTHERS);
    }

    /**
     * title, message and the button labels are string resource ids; passing -1 for a button omits
     * it, because onCreateDialog treats -1 as absent.
     */
    public static DialogFragmentHideMe getInstance(int title, int message, int
            posButton, int negButton, boolean isCancelableTouchOutSide, boolean isFromDeleteOption, boolean isPositiveButtonBold, @HidePopUpType int hidePopUpType) {
        DialogFragmentHideMe discardFragment = new DialogFragmentHideMe();
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(POS_BUTTON, posButton);
        args.putInt(NEG_BUTTON, negButton);
        args.putBoolean(IS_FROM_DELETE_OPTION, isFromDeleteOption);
        args.putBoolean(IS_CANCELABLE_TOUCH_OUTSIDE, isCancelableTouchOutSide);
        args.putBoolean(IS_BTN_POS_BOLD, isPositiveButtonBold);
        args.putInt(HIDE_PUP_UP_TYPE, hidePopUpType);
        discardFragment.setArguments(args);
        return discardFragment;
    }

    private IHidePopActionListener _listener;

    /**
     * The listener comes only from a context that implements the interface; otherwise every button
     * tap just dismisses the dialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IHidePopActionListener)
            _listener = (IHidePopActionListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The view is inflated with no parent, because the AlertDialog becomes its container
        // through setView.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_hide_me_popup, null, false);
        TextView tvHideMeTitle = (TextView) view.findViewById(R.id.tvHidePopUpTitle);
        TextView tvHideMeMessage = (TextView) view.findViewById(R.id.tvHidePopUpMessage);
        SimpleDraweeView ivAvatar = (SimpleDraweeView) view.findViewById(R.id.ivAvatar);
        builder.setView(view);
        Bundle bundle = getArguments();
        // Assumes the fragment was created by getInstance, since getArguments has no Bundle
        // otherwise.
        _hidePopUpType = bundle.getInt(HIDE_PUP_UP_TYPE);
        _isFromDeleteOptionClick = bundle.getBoolean(IS_FROM_DELETE_OPTION);
        _isPositiveButtonBold = bundle.getBoolean(IS_BTN_POS_BOLD);
        // setText with an int treats the stored values as string resource ids.
        tvHideMeTitle.setText(bundle.getInt(TITLE));
        tvHideMeMessage.setText(bundle.getInt(MESSAGE));
        // A stored image URL is URL-encoded as UTF-8 and appended as the url query parameter of a
        // crop request for 300 by 300.
        String imgUrl1 = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(activity);
        if (imgUrl1 != null) {
            try {
                FrescoUtility.showCircularImageViewWithoutPlaceholder(activity, WooUtility.imageServer("images.example") + "image/crop/?width=300&height=300&url=" + URLEncoder.encode(imgUrl1, "utf-8"), ivAvatar);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                // If encoding or resource lookup fails, the error is only logged and the avatar
                // view stays empty.
                e.printStackTrace();
            }
        } else
            FrescoUtility.showPlaceholderOnly(activity, "", ivAvatar, R.drawable.ic_avatar);
        // -1 marks an omitted button, so a dialog can have one button, two or none.
        int posButton = bundle.getInt(POS_BUTTON, -1);
        if (posButton != -1)
            builder.setPositiveButton(posButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // dismissAllowingStateLoss lets the dismiss go ahead even if the host state
                    // has already been saved.
                    dismissAllowingStateLoss();
                    if (_listener != null) {
                        _listener.onClickHidePopUpPositiveButton(_hidePopUpType);
                    }
                }
            });
        int negButton = bundle.getInt(NEG_BUTTON, -1);
        if (negButton != -1)
            builder.setNegativeButton(negButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button reports the delete-option flag instead of the popup
                    // type.
                    dismissAllowingStateLoss();
                    if (_listener != null) {
                        _listener.onClickHidePopUpNegativeButton(_isFromDeleteOptionClick);
                    }
                }
            });
        AlertDialog dialog = builder.create();
        // The same flag controls back-key cancelling through setCancelable and outside-touch
        // cancelling; when absent it defaults to false, so neither closes the dialog.
        boolean isCancelableTouchOutSide = bundle.getBoolean(IS_CANCELABLE_TOUCH_OUTSIDE, false);
        setCancelable(isCancelableTouchOutSide);
        dialog.setCanceledOnTouchOutside(isCancelableTouchOutSide);
        return dialog;
    }

    /**
     * The buttons can only be reached after super.onStart has shown the dialog, so the styling
     * happens here rather than in onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (_isPositiveButtonBold) {
            Button b = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            // Passing the current typeface keeps the font family and only adds bold.
            b.setTypeface(b.getTypeface(), Typeface.BOLD);
        }
    }

    public interface IHidePopActionListener {
        void onClickHidePopUpPositiveButton(@HidePopUpType int hidePopUpType);

        void onClickHidePopUpNegativeButton(boolean isFromDeleteOptionClick);

    }
}
