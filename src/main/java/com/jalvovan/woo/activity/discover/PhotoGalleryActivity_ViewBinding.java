/*
 * Connects PhotoGalleryActivity's toolbar, view-pager frame, coordinator layout and both gradient
 * views to their layout ids, and clears them again on unbind. It first lets
 * BaseActivity_ViewBinding bind the base class's fields. Binding searches the window's decor view
 * when no source view is given.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class PhotoGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryActivity target;

  @UiThread
  public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target, View source) {
    // The base binding runs first, so base-class fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type stops binding with an
    // exception that names the field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.photoGalleryToolBar, "field 'mToolBar'", Toolbar.class);
    target.mViewPagerFrameLayout = Utils.findRequiredViewAsType(source, R.id.viewPagerLayout, "field 'mViewPagerFrameLayout'", FrameLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.clPhotoGalleryCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTopGradientView = Utils.findRequiredView(source, R.id.viewTopGradient, "field 'mTopGradientView'");
    target.mBottomGradientView = Utils.findRequiredView(source, R.id.viewBottomGradient, "field 'mBottomGradientView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryActivity target = this.target;
    // A second unbind fails fast because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mViewPagerFrameLayout = null;
    target.mCoordinatorLayout = null;
    target.mTopGradientView = null;
    target.mBottomGradientView = null;

    // Base-class fields are cleared last, after this class's own.
    super.unbind();
  }
}
