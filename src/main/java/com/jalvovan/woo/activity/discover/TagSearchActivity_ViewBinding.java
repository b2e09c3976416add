/*
 * Looks up the tag search screen's views under a root view and assigns them to the activity's
 * fields, then clears those fields again in unbind. Required views make the lookup throw when an
 * id is missing or has the wrong type, while the two optional ones may be left null. The
 * hide-status text view gets a click handler only if it is present, and that view is also kept
 * here so unbind can detach the handler. unbind works once per binding, since the stored target is
 * the only state that marks the bindings as live.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class TagSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind checks it to reject a second call.
   */
  private TagSearchActivity target;

  /**
   * Kept apart from target.tvHideStatusChange because unbind nulls that field before it detaches
   * the listener; null when the layout has no such view.
   */
  private View clickableHideStatusView;

  @UiThread
  public TagSearchActivity_ViewBinding(TagSearchActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagSearchActivity_ViewBinding(final TagSearchActivity target, View source) {
    // The base binding sets its own fields first, before this class sets the fields below.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarTagSearch, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchTags, "field 'mSearchView'", SearchView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.mTvNoTagsSearchResult = Utils.findRequiredViewAsType(source, R.id.tvNoTags, "field 'mTvNoTagsSearchResult'", TextView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvHeader'", TextView.class);
    target.mTvEditMyTags = Utils.findRequiredViewAsType(source, R.id.tvEditMyTags, "field 'mTvEditMyTags'", TextView.class);
    // Optional lookup: a layout without this id leaves the field null instead of throwing.
    target.layoutBrowsingInvisibly = Utils.findOptionalViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'layoutBrowsingInvisibly'", LinearLayout.class);
    View view;
    // Plain findViewById returns null for a missing view, and castView only checks the type, so
    // this field can be null with no error.
    view = source.findViewById(R.id.tvHideStatusChange);
    target.tvHideStatusChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvHideStatusChange'", TextView.class);
    if (view != null) {
      clickableHideStatusView = view;
      // The debouncing listener drops rapid repeated clicks before they reach the activity's
      // handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickProfileVisibilityChange();
        }
      });
    }
  }

  @Override
  public void unbind() {
    TagSearchActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mDividerView = null;
    target.mSearchView = null;
    target.rvTags = null;
    target.mTvNoTagsSearchResult = null;
    target.mTvHeader = null;
    target.mTvEditMyTags = null;
    target.layoutBrowsingInvisibly = null;
    target.tvHideStatusChange = null;

    // The listener is removed so the view no longer holds the anonymous class, which refers to the
    // activity.
    if (clickableHideStatusView != null) {
      clickableHideStatusView.setOnClickListener(null);
      clickableHideStatusView = null;
    }

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
