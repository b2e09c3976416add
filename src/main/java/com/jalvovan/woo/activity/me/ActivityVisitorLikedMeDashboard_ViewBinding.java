/*
 * Assigns the dashboard activity's view fields from its layout and attaches a debounced click
 * handler to one text view, then undoes both on unbind. Lookups run in the constructor against a
 * root view, each checked for presence and type except one optional layout. unbind refuses to run
 * twice, clears every field, drops the listener and only then calls the base unbind.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityVisitorLikedMeDashboard_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null exactly while bound; unbind nulls it, so a repeated call can be detected.
   */
  private ActivityVisitorLikedMeDashboard target;

  /**
   * Holds the clickable view so its listener can be cleared in unbind.
   */
  private View hideStatusView;

  /**
   * Uses the whole window's decor view as the lookup root.
   */
  public ActivityVisitorLikedMeDashboard_ViewBinding(ActivityVisitorLikedMeDashboard target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityVisitorLikedMeDashboard_ViewBinding(ActivityVisitorLikedMeDashboard target,
      View source) {
    // The parent binding is set up before any field here is assigned.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException with the field name when the id is absent
    // or the type does not match.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.containerMessage = Utils.findRequiredViewAsType(source, R.id.containerMessage, "field 'containerMessage'", LinearLayout.class);
    target.tvSellingMessage = Utils.findRequiredViewAsType(source, R.id.tvSellingMessage, "field 'tvSellingMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
    target.rvProfiles = Utils.findRequiredViewAsType(source, R.id.rvProfiles, "field 'rvProfiles'", RealmRecyclerViewUpdated.class);
    target.vsEmptyContainer = Utils.findRequiredViewAsType(source, R.id.vsEmptyContainer, "field 'vsEmptyContainer'", ViewStub.class);
    target.viewTrainingExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.viewTrainingExpiredProfiles, "field 'viewTrainingExpiredProfiles'", CardView.class);
    target.tvExpiryTrainingDesc = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingDesc, "field 'tvExpiryTrainingDesc'", TextView.class);
    target.tvExpiryTrainingAction = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingAction, "field 'tvExpiryTrainingAction'", TextView.class);
    // Assigned as a plain View, so no type is checked.
    target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLoadingProfiles = Utils.findRequiredViewAsType(source, R.id.tvLoadingProfiles, "field 'tvLoadingProfiles'", TextView.class);
    target.viewFloatingScrollToTop = Utils.findRequiredViewAsType(source, R.id.floatingScrollToTop, "field 'viewFloatingScrollToTop'", CardView.class);
    target.tvScrollToTop = Utils.findRequiredViewAsType(source, R.id.tvScrollToTop, "field 'tvScrollToTop'", TextView.class);
    // Returns null instead of throwing when the layout has no such id.
    target.layoutBrowsingInvisibly = Utils.findOptionalViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'layoutBrowsingInvisibly'", LinearLayout.class);
    // One lookup serves both the field and the click target; the message names the handler method.
    View view = Utils.findRequiredView(source, R.id.tvHideStatusChange, "method 'onClickProfileVisibilityChange'");
    target.tvHideStatusChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvHideStatusChange'", TextView.class);
    hideStatusView = view;
    // Clicks arriving before the main thread re-enables debounced listeners are ignored, so rapid
    // taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileVisibilityChange();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityVisitorLikedMeDashboard target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.containerMessage = null;
    target.tvSellingMessage = null;
    target.btnAction = null;
    target.rvProfiles = null;
    target.vsEmptyContainer = null;
    target.viewTrainingExpiredProfiles = null;
    target.tvExpiryTrainingDesc = null;
    target.tvExpiryTrainingAction = null;
    target.dummyView = null;
    target.layoutLoading = null;
    target.progressBar = null;
    target.tvLoadingProfiles = null;
    target.viewFloatingScrollToTop = null;
    target.tvScrollToTop = null;
    target.layoutBrowsingInvisibly = null;
    target.tvHideStatusChange = null;

    // Removing the listener keeps the view from calling back into a released activity.
    hideStatusView.setOnClickListener(null);
    hideStatusView = null;

    // The parent unbind runs last.
    super.unbind();
  }
}
