/*
 * Binds a reward row's four text views and its root layout onto the view holder by id from the
 * inflated item. Each lookup is required, so a layout missing one of these ids fails during
 * binding. unbind nulls all five fields, and a second unbind call throws IllegalStateException.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class WishZoneAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private WishZoneAdapter.InfoViewHolder target;

  @UiThread
  public WishZoneAdapter$InfoViewHolder_ViewBinding(WishZoneAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.textViewRedeemedOn = Utils.findRequiredViewAsType(source, R.id.textViewRedeemedOn, "field 'textViewRedeemedOn'", TextView.class);
    target.textViewCrushCount = Utils.findRequiredViewAsType(source, R.id.textViewCrushCount, "field 'textViewCrushCount'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'textViewType'", TextView.class);
    target.textViewCardNo = Utils.findRequiredViewAsType(source, R.id.textViewCardNo, "field 'textViewCardNo'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishZoneAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets the null check catch repeat calls.
    this.target = null;

    target.textViewRedeemedOn = null;
    target.textViewCrushCount = null;
    target.textViewType = null;
    target.textViewCardNo = null;
    target.layoutRoot = null;
  }
}
