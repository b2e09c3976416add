/*
 * Looks up the coordinator layout and toolbar in an activity's view tree, stores them on the
 * activity's fields, and clears those fields again on unbind. Binding happens once at
 * construction, and unbind may run only once.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.jalvovan.woo.R;

/**
 * Binds the views that BaseActivity itself uses, when the screen's layout has them: the
 * coordinator layout that snackbars use and the toolbar. The screens' bindings extend this one.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or both
    // fields stay unassigned.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional and type-checked: a layout may lack these ids or use them for other view types.
    View view = source.findViewById(R.id.coordinatorLayout);
    if (view instanceof CoordinatorLayout) target.coordinatorLayout = (CoordinatorLayout) view;
    view = source.findViewById(R.id.toolbar);
    if (view instanceof Toolbar) target.toolbar = (Toolbar) view;
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Because the target is nulled below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Overriding subclasses must call this so the base fields are cleared too.
    target.coordinatorLayout = null;
    target.toolbar = null;
  }
}
