/*
 * Binds MyTag's tvStart view to mTvStart through ButterKnife, and clears it again on unbind. It
 * has no superclass binding, and a second unbind call throws.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class MyTag_ViewBinding implements Unbinder {
  private MyTag target;

  public MyTag_ViewBinding(MyTag target) {
    // With no explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyTag_ViewBinding(MyTag target, View source) {
    this.target = target;

    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'mTvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
  }
}
