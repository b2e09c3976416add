/*
 * Binds the tutorial page fragment's views. The constructor finds each required view in the
 * inflated layout by id, casts it and stores it on the fragment's fields. It also routes debounced
 * clicks on the cross image to the fragment's onActionButtonClick. unbind undoes this by nulling
 * the same fields and removing the click listener, and a second unbind call throws
 * IllegalStateException.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class TutorialPagerAdapter$TutorialFragment_ViewBinding implements Unbinder {
  private TutorialPagerAdapter.TutorialFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  private View imvCrossView;

  @UiThread
  public TutorialPagerAdapter$TutorialFragment_ViewBinding(TutorialPagerAdapter.TutorialFragment target,
      View source) {
    this.target = target;

    View view;
    target.mStaticImageView = Utils.findRequiredViewAsType(source, R.id.staticImv, "field 'mStaticImageView'", SimpleDraweeView.class);
    target.mAnimatedImageView = Utils.findRequiredViewAsType(source, R.id.animateImv, "field 'mAnimatedImageView'", SimpleDraweeView.class);
    target.mDesc1TextView = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'mDesc1TextView'", TextView.class);
    target.mDesc2TextView = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'mDesc2TextView'", TextView.class);
    // Fetched as a plain View first because the same view serves as both the bound field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.imvCross, "field 'mCrossImageView' and method 'onActionButtonClick'");
    target.mCrossImageView = Utils.castView(view, R.id.imvCross, "field 'mCrossImageView'", ImageView.class);
    imvCrossView = view;
    // Debounced, so repeated taps arriving together reach onActionButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClick(clickedView);
      }
    });
    target.mHeaderLinearLayout = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'mHeaderLinearLayout'", LinearLayout.class);
    target.mTopHeader = Utils.findRequiredViewAsType(source, R.id.tvTopHeader, "field 'mTopHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialPagerAdapter.TutorialFragment target = this.target;
    // target is cleared on the first call, so this check makes a second unbind fail instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaticImageView = null;
    target.mAnimatedImageView = null;
    target.mDesc1TextView = null;
    target.mDesc2TextView = null;
    target.mCrossImageView = null;
    target.mHeaderLinearLayout = null;
    target.mTopHeader = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    imvCrossView.setOnClickListener(null);
    imvCrossView = null;
  }
}
