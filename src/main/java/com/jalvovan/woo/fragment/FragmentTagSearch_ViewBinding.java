// Generated code from Butter Knife. Do not modify!
package com.jalvovan.woo.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalvovan.woo.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the category RecyclerView, found under the id rvCategoryTags, into
 * FragmentTagSearch.rvTagsCategory, and clears it again in unbind().
 */
public class FragmentTagSearch_ViewBinding implements Unbinder {
  private FragmentTagSearch target;

  @UiThread
  public FragmentTagSearch_ViewBinding(FragmentTagSearch target, View source) {
    this.target = target;

    // Throws if rvCategoryTags is missing or is not a RecyclerView.
    target.rvTagsCategory = Utils.findRequiredViewAsType(source, R.id.rvCategoryTags, "field 'rvTagsCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTagSearch target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTagsCategory = null;
  }
}
