/*
 * Assigns the four views of the crush dashboard activity by id, each required and type-checked,
 * and nulls them again on unbind. No click listeners are attached, so unbind only clears fields
 * before the base unbind.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class CrushDashBoardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which marks the binding as cleared.
   */
  private CrushDashBoardActivity target;

  /**
   * Looks up views from the window's decor view.
   */
  public CrushDashBoardActivity_ViewBinding(CrushDashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrushDashBoardActivity_ViewBinding(CrushDashBoardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not the expected type.
    target.mRvCrushDashBoard = Utils.findRequiredViewAsType(source, R.id.rvCrushDashBoard, "field 'mRvCrushDashBoard'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mCLBaseLayout = Utils.findRequiredViewAsType(source, R.id.cLBaseLayout, "field 'mCLBaseLayout'", CoordinatorLayout.class);
    target.vsEmptyContainer = Utils.findRequiredViewAsType(source, R.id.vsEmptyContainer, "field 'vsEmptyContainer'", ViewStub.class);
  }

  @Override
  public void unbind() {
    CrushDashBoardActivity target = this.target;
    // Unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCrushDashBoard = null;
    target.mToolBar = null;
    target.mCLBaseLayout = null;
    target.vsEmptyContainer = null;

    // The base binding is released after this class's fields.
    super.unbind();
  }
}
