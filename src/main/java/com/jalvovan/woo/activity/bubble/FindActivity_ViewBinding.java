/*
 * Binds FindActivity's annotated fields to views found in the given source view and sends add
 * button clicks to onActionButtonClick through ButterKnife's debouncing listener. The one-argument
 * constructor uses the window's decor view as the source, and the parent binding runs first.
 * unbind clears every field and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.jalvovan.woo.activity.bubble;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class FindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindActivity target;

  private View mAddButtonView;

  public FindActivity_ViewBinding(FindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindActivity_ViewBinding(final FindActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mNoTagsTextView = Utils.findRequiredViewAsType(source, R.id.tvNoTags, "field 'mNoTagsTextView'", TextView.class);
    target.mSearchForTagTextView = Utils.findRequiredViewAsType(source, R.id.tvSearchForTag, "field 'mSearchForTagTextView'", TextView.class);
    target.mPopularSuggestedTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvPopularSuggestedTitle, "field 'mPopularSuggestedTitleTextView'", TextView.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.flTagsLayout, "field 'mTagsLayout'", FrameLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView1, "field 'mSearchView'", SearchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddButton' and method 'onActionButtonClick'");
    target.mAddButton = Utils.castView(view, R.id.addBtn, "field 'mAddButton'", TextView.class);
    // The add button view is kept so unbind can remove its listener after the field is cleared.
    mAddButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still pending, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FindActivity target = this.target;
    // target doubles as the bound flag: nulling it first makes a repeated unbind fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinateLayout = null;
    target.mToolBar = null;
    target.mNoTagsTextView = null;
    target.mSearchForTagTextView = null;
    target.mPopularSuggestedTitleTextView = null;
    target.mTagsLayout = null;
    target.mSearchView = null;
    target.mAddButton = null;

    mAddButtonView.setOnClickListener(null);
    mAddButtonView = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
