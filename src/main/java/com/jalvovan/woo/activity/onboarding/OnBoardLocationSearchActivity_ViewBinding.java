/*
 * Connects OnBoardLocationSearchActivity's annotated view fields to the views in its layout and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each view by id in the given source view and fails if a required view
 * is missing or of the wrong type. The parent binding fills the base class's fields before these
 * are assigned.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class OnBoardLocationSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnBoardLocationSearchActivity target;

  public OnBoardLocationSearchActivity_ViewBinding(OnBoardLocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardLocationSearchActivity_ViewBinding(OnBoardLocationSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
    target.tvMyCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tvMyCurrentLocation, "field 'tvMyCurrentLocation'", TextView.class);
    target.tvPermissionMessage = Utils.findRequiredViewAsType(source, R.id.tvPermissionMessage, "field 'tvPermissionMessage'", TextView.class);
    target.vBorder = Utils.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    target.tvTopCity = Utils.findRequiredViewAsType(source, R.id.tvTopCity, "field 'tvTopCity'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.citiesList, "field 'mRecyclerView'", RecyclerView.class);
    target.mAutoCompleteTV = Utils.findRequiredViewAsType(source, R.id.autoCompleteTV, "field 'mAutoCompleteTV'", EditText.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clearButton, "field 'mClearButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardLocationSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.tvMyCurrentLocation = null;
    target.tvPermissionMessage = null;
    target.vBorder = null;
    target.tvTopCity = null;
    target.mRecyclerView = null;
    target.mAutoCompleteTV = null;
    target.mClearButton = null;

    // The parent's fields are released after this class's own fields are cleared.
    super.unbind();
  }
}
