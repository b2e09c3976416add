/*
 * Attaches ActivityWizardEntry's ten view fields to its layout and routes taps on
 * btnCompleteProfile to onClickCompleteMyProfile. This sits on top of the base wizard bindings,
 * which the constructor sets up first. unbind reverses all of this once: it clears the fields,
 * detaches the listener, and then releases the base bindings.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressView;

public class ActivityWizardEntry_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private ActivityWizardEntry target;

  private View view7f0a0138;

  public ActivityWizardEntry_ViewBinding(ActivityWizardEntry target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWizardEntry_ViewBinding(final ActivityWizardEntry target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.containerAvatarMe = Utils.findRequiredViewAsType(source, R.id.containerAvatarMe, "field 'containerAvatarMe'", LinearLayout.class);
    target.ivAvatarMe = Utils.findRequiredViewAsType(source, R.id.ivAvatarMe, "field 'ivAvatarMe'", SimpleDraweeView.class);
    target.ivGraphSolid = Utils.findRequiredViewAsType(source, R.id.ivGraphSolid, "field 'ivGraphSolid'", AppCompatImageView.class);
    target.ivGraphDotted = Utils.findRequiredViewAsType(source, R.id.ivGraphDotted, "field 'ivGraphDotted'", AppCompatImageView.class);
    // ivDot is taken as a plain View, so no type check is made for it.
    target.ivDot = Utils.findRequiredView(source, R.id.ivDot, "field 'ivDot'");
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a failure message points at each.
    view = Utils.findRequiredView(source, R.id.btnCompleteProfile, "field 'btnCompleteProfile' and method 'onClickCompleteMyProfile'");
    target.btnCompleteProfile = Utils.castView(view, R.id.btnCompleteProfile, "field 'btnCompleteProfile'", TextView.class);
    view7f0a0138 = view;
    // Debounced, so a rapid double tap calls onClickCompleteMyProfile only once; that handler
    // takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompleteMyProfile();
      }
    });
    target.cpvCompleteProfile = Utils.findRequiredViewAsType(source, R.id.cpvCompleteProfile, "field 'cpvCompleteProfile'", CircularProgressView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityWizardEntry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view references are dropped, so after unbinding it no longer holds the
    // layout's views.
    target.containerAvatarMe = null;
    target.ivAvatarMe = null;
    target.ivGraphSolid = null;
    target.ivGraphDotted = null;
    target.ivDot = null;
    target.tvHeader = null;
    target.tvReason = null;
    target.btnCompleteProfile = null;
    target.cpvCompleteProfile = null;
    target.progressBar = null;

    // view7f0a0138 still holds the button after btnCompleteProfile is nulled, so its listener can
    // be removed here.
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;

    super.unbind();
  }
}
