/*
 * Binds the six annotated view fields of MyEthnicityActivity to views found by id under a root
 * view, after the base class binds its own fields. unbind nulls those fields and clears the target
 * so the views are not held after release.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class MyEthnicityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyEthnicityActivity target;

  @UiThread
  public MyEthnicityActivity_ViewBinding(MyEthnicityActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEthnicityActivity_ViewBinding(MyEthnicityActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, naming the field
    // in the message.
    target.tvSelectAtleastDesc = Utils.findRequiredViewAsType(source, R.id.tvSelectAtleastDesc, "field 'tvSelectAtleastDesc'", TextView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", LinearLayout.class);
    target.rvEthnicity = Utils.findRequiredViewAsType(source, R.id.rvEthnicity, "field 'rvEthnicity'", RecyclerView.class);
    target.aCEthnicityTV = Utils.findRequiredViewAsType(source, R.id.aCEthnicityTV, "field 'aCEthnicityTV'", AutoCompleteTextView.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clearButton, "field 'clearButton'", ImageView.class);
    target.sBSwipingEthnicity = Utils.findRequiredViewAsType(source, R.id.sBSwipingEthnicity, "field 'sBSwipingEthnicity'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MyEthnicityActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAtleastDesc = null;
    target.baseLayout = null;
    target.rvEthnicity = null;
    target.aCEthnicityTV = null;
    target.clearButton = null;
    target.sBSwipingEthnicity = null;

    // Base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
