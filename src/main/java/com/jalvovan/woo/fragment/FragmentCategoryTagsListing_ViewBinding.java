/*
 * Finds the sub-category container under the id llSubCatContainer, which differs from the field
 * name, and assigns it into the fragment. unbind() clears that field and nulls its own target
 * first, so a second call throws.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

/**
 * Binds the container that FragmentCategoryTagsListing fills with one row per sub category.
 */
public class FragmentCategoryTagsListing_ViewBinding implements Unbinder {
  private FragmentCategoryTagsListing target;

  @UiThread
  public FragmentCategoryTagsListing_ViewBinding(FragmentCategoryTagsListing target, View source) {
    this.target = target;

    target.llSubCategoryContainer = Utils.findRequiredViewAsType(source, R.id.llSubCatContainer, "field 'llSubCategoryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCategoryTagsListing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubCategoryContainer = null;
  }
}
