/*
 * Wires the NewUserNoPicNew activity's view fields to views found by ID in a source view, and
 * routes taps on the photo-tips text to onClickPhotoTips. The constructor fills the fields after
 * the base binding has run. unbind reverses this: it nulls each field and detaches the click
 * listener before handing on to the base unbind, and it may run only once.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class NewUserNoPicNew_ViewBinding extends BaseActivity_ViewBinding {
  private NewUserNoPicNew target;

  /**
   * Kept apart from target.tvPhotoTips so unbind can still remove the click listener after it has
   * cleared the activity's fields.
   */
  private View tvPhotoTipsView;

  /**
   * Binds against the window's decor view, so every ID is looked up in the activity's whole view
   * tree; the window must already hold the layout.
   */
  public NewUserNoPicNew_ViewBinding(NewUserNoPicNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUserNoPicNew_ViewBinding(final NewUserNoPicNew target, View source) {
    super(target, source);

    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
    target.ivBotUser = Utils.findRequiredViewAsType(source, R.id.ivBotUser, "field 'ivBotUser'", ImageView.class);
    target.mRLBotImage = Utils.findRequiredViewAsType(source, R.id.rLBotImage, "field 'mRLBotImage'", LinearLayout.class);
    target.mTvBotDescription = Utils.findRequiredViewAsType(source, R.id.tvBotDescription, "field 'mTvBotDescription'", TextView.class);
    target.mBtnPickFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'mBtnPickFacebook'", TextView.class);
    target.mBtnPickGallery = Utils.findRequiredViewAsType(source, R.id.btnGallery, "field 'mBtnPickGallery'", TextView.class);
    target.mBtnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'mBtnCamera'", TextView.class);
    target.cancelOkLayout = Utils.findRequiredViewAsType(source, R.id.cancelOkLayout, "field 'cancelOkLayout'", RelativeLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'mTvOk'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
    // Found as a plain View first because the same view serves both the field and the click
    // handler; castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tvPhotoTips, "field 'tvPhotoTips' and method 'onClickPhotoTips'");
    target.tvPhotoTips = Utils.castView(view, R.id.tvPhotoTips, "field 'tvPhotoTips'", TextView.class);
    tvPhotoTipsView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // rapid double tap calls onClickPhotoTips once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPhotoTips();
      }
    });
    target.mImagePickerLayout = Utils.findRequiredViewAsType(source, R.id.imgPickerLayout, "field 'mImagePickerLayout'", LinearLayout.class);
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tvPinch, "field 'mHeaderTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewUserNoPicNew target = this.target;
    // A second unbind finds target already null and throws, so unbind is a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.ivBotUser = null;
    target.mRLBotImage = null;
    target.mTvBotDescription = null;
    target.mBtnPickFacebook = null;
    target.mBtnPickGallery = null;
    target.mBtnCamera = null;
    target.cancelOkLayout = null;
    target.mTvCancel = null;
    target.mTvOk = null;
    target.mIvDelete = null;
    target.tvPhotoTips = null;
    target.mImagePickerLayout = null;
    target.mHeaderTextView = null;

    // The anonymous listener captured the constructor's target, so it is removed here to stop the
    // view from keeping the activity reachable.
    tvPhotoTipsView.setOnClickListener(null);
    tvPhotoTipsView = null;

    // The base unbind runs last, after this class's fields are cleared, mirroring the constructor,
    // where the base binds first.
    super.unbind();
  }
}
