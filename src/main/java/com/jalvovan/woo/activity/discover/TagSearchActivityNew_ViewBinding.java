/*
 * Connects the views of TagSearchActivityNew to its fields by resource id and routes
 * tvHideStatusChange clicks to onClickProfileVisibilityChange. Required lookups fail when a view
 * is missing, while layoutBrowsingInvisibly and tvHideStatusChange may be absent. unbind nulls
 * every field and detaches the click listener, and it can run only once.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class TagSearchActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private TagSearchActivityNew target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View tvHideStatusChangeView;

  public TagSearchActivityNew_ViewBinding(TagSearchActivityNew target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TagSearchActivityNew_ViewBinding(final TagSearchActivityNew target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarTagSearch, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchTags, "field 'mSearchView'", SearchView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.vpTabs = Utils.findRequiredViewAsType(source, R.id.vPTabs, "field 'vpTabs'", ViewPager.class);
    target.mTvNoTagsSearchResult = Utils.findRequiredViewAsType(source, R.id.tvNoTags, "field 'mTvNoTagsSearchResult'", TextView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvHeader'", TextView.class);
    // Optional, so the field is null when the layout lacks this view.
    target.layoutBrowsingInvisibly = Utils.findOptionalViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'layoutBrowsingInvisibly'", LinearLayout.class);
    // Looked up directly because this view may be absent; the listener is attached only when it is
    // found.
    View view = source.findViewById(R.id.tvHideStatusChange);
    target.tvHideStatusChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvHideStatusChange'", TextView.class);
    if (view != null) {
      tvHideStatusChangeView = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks.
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
    TagSearchActivityNew target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mDividerView = null;
    target.mSearchView = null;
    target.rvTags = null;
    target.vpTabs = null;
    target.mTvNoTagsSearchResult = null;
    target.mTvHeader = null;
    target.layoutBrowsingInvisibly = null;
    target.tvHideStatusChange = null;

    if (tvHideStatusChangeView != null) {
      tvHideStatusChangeView.setOnClickListener(null);
      tvHideStatusChangeView = null;
    }

    // Parent bindings are released last, after this class's fields.
    super.unbind();
  }
}
