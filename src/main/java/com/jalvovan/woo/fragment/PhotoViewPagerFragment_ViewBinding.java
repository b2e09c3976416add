/*
 * Binds the fragment's pager, indicator layout and gradient view from the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing or wrongly typed view makes
 * binding throw at once.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class PhotoViewPagerFragment_ViewBinding implements Unbinder {
  private PhotoViewPagerFragment target;

  public PhotoViewPagerFragment_ViewBinding(PhotoViewPagerFragment target, View source) {
    this.target = target;

    target.mPhotosViewPager = Utils.findRequiredViewAsType(source, R.id.imageViewPager, "field 'mPhotosViewPager'", ViewPager.class);
    target.mCircularIndicatorLinearLayout = Utils.findRequiredViewAsType(source, R.id.circleIndicatorLayout, "field 'mCircularIndicatorLinearLayout'", LinearLayout.class);
    target.mViewBottomGradient = Utils.findRequiredView(source, R.id.viewBottomGradient, "field 'mViewBottomGradient'");
  }

  @Override
  public void unbind() {
    PhotoViewPagerFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosViewPager = null;
    target.mCircularIndicatorLinearLayout = null;
    target.mViewBottomGradient = null;
  }
}
