/*
 * Binds ActivityTagSelection's view fields and five click handlers to its layout, and releases
 * them in unbind. This sits on top of ProfileWizardBaseActivity_ViewBinding, whose constructor
 * runs first and whose unbind runs last. Each lookup is required, so a layout that lacks any of
 * these ids, or holds a view of another type, fails at bind time. The five View fields keep every
 * clicked view so that unbind can detach its listener, including the back, next and close buttons,
 * which have no field on the activity.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.tagcontainer.SelectedTagsContainerLayout;

public class ActivityTagSelection_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private ActivityTagSelection target;

  private View view7f0a0153;

  private View view7f0a04ce;

  private View view7f0a0133;

  private View view7f0a014a;

  private View view7f0a0137;

  public ActivityTagSelection_ViewBinding(ActivityTagSelection target) {
    // Without an explicit root, lookups start at the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTagSelection_ViewBinding(final ActivityTagSelection target, View source) {
    // The base binding is set up first, before any of this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlContainerPrompts = Utils.findRequiredViewAsType(source, R.id.rlContainerPrompts, "field 'rlContainerPrompts'", RelativeLayout.class);
    target.tvTagsPrompt = Utils.findRequiredViewAsType(source, R.id.tvTagsPrompt, "field 'tvTagsPrompt'", TextView.class);
    target.tvMinRequiredTags = Utils.findRequiredViewAsType(source, R.id.tvMinRequiredTags, "field 'tvMinRequiredTags'", TextView.class);
    target.selectedTagsLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'selectedTagsLayout'", SelectedTagsContainerLayout.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    // btnSearchTags is both stored on the activity and wired to onClickSearchTag, so the view is
    // looked up once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btnSearchTags, "field 'btnSearchTags' and method 'onClickSearchTag'");
    target.btnSearchTags = Utils.castView(view, R.id.btnSearchTags, "field 'btnSearchTags'", TextView.class);
    view7f0a0153 = view;
    // Each listener here is debounced, so a quick second tap is dropped rather than firing the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchTag();
      }
    });
    target.rvUnSelectedTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvUnSelectedTags'", RecyclerView.class);
    target.tvNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.tvNoInternetTitle, "field 'tvNoInternetTitle'", TextView.class);
    target.tvNoInternetDetails = Utils.findRequiredViewAsType(source, R.id.tvNoInternetDetails, "field 'tvNoInternetDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClickRefreshView'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    view7f0a04ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshView();
      }
    });
    // Back, next and close are only wired to handlers; the view is kept solely in this class's
    // field, for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackButtonClick'");
    view7f0a0133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the search and refresh handlers, these three handlers receive the clicked view.
        target.onBackButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view7f0a0137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTagSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.coordinatorLayout = null;
    target.rlContainerPrompts = null;
    target.tvTagsPrompt = null;
    target.tvMinRequiredTags = null;
    target.selectedTagsLayout = null;
    target.dividerView = null;
    target.btnSearchTags = null;
    target.rvUnSelectedTags = null;
    target.tvNoInternetTitle = null;
    target.tvNoInternetDetails = null;
    target.ivRefresh = null;

    // Listeners are removed from the kept views, so the views stop holding handlers that call into
    // the activity.
    view7f0a0153.setOnClickListener(null);
    view7f0a0153 = null;
    view7f0a04ce.setOnClickListener(null);
    view7f0a04ce = null;
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;

    // The base bindings are released last, in the reverse of the constructor's order.
    super.unbind();
  }
}
