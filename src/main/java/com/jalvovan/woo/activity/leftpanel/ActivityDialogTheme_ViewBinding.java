/*
 * Binds ActivityDialogTheme's comment box, title and two buttons, and routes each button's clicks
 * to the matching activity method. The button views are also kept in view7f0a014f and view7f0a0149
 * so that unbind can detach their listeners. Clicks go through DebouncingOnClickListener, which
 * reduces a burst of taps on a button to a single handler call. unbind clears the fields and
 * listeners, and throws if called a second time.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ActivityDialogTheme_ViewBinding implements Unbinder {
  private ActivityDialogTheme target;

  private View view7f0a014f;

  private View view7f0a0149;

  @UiThread
  public ActivityDialogTheme_ViewBinding(ActivityDialogTheme target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDialogTheme_ViewBinding(final ActivityDialogTheme target, View source) {
    this.target = target;

    View view;
    target.mEdComment = Utils.findRequiredViewAsType(source, R.id.edComment, "field 'mEdComment'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener; the message names both, so a missing id points to the field and to the method.
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'mBtnPositive' and method 'onClickBtnPositive'");
    target.mBtnPositive = Utils.castView(view, R.id.btnPositive, "field 'mBtnPositive'", Button.class);
    view7f0a014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not the field, so it
        // does not depend on this.target.
        target.onClickBtnPositive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNegative, "field 'mBtnNegative' and method 'onClickBtnNegative'");
    target.mBtnNegative = Utils.castView(view, R.id.btnNegative, "field 'mBtnNegative'", Button.class);
    view7f0a0149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnNegative();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDialogTheme target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdComment = null;
    target.mTvTitle = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;

    // Removing the listeners means the button views no longer reach the activity through these
    // anonymous classes.
    view7f0a014f.setOnClickListener(null);
    view7f0a014f = null;
    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
  }
}
