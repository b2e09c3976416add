/*
 * Binds the views of a selection card into SelectionCardViewHolder with required ButterKnife
 * lookups on the source view, including one custom FlowLayout and two untyped views. unbind()
 * nulls the same twelve fields and may run only once.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.FlowLayout;

public class DiscoverCardAdapter$SelectionCardViewHolder_ViewBinding implements Unbinder {
  private DiscoverCardAdapter.SelectionCardViewHolder target;

  public DiscoverCardAdapter$SelectionCardViewHolder_ViewBinding(
      DiscoverCardAdapter.SelectionCardViewHolder target, View source) {
    this.target = target;

    // Each typed lookup checks that the view exists and is of the stated class; otherwise it
    // throws IllegalStateException with the field description.
    target.mSelectionBGImage = Utils.findRequiredViewAsType(source, R.id.ivSelectionBgImage, "field 'mSelectionBGImage'", SimpleDraweeView.class);
    target.mSelectionDesc = Utils.findRequiredViewAsType(source, R.id.tvSelectionDesc, "field 'mSelectionDesc'", TextView.class);
    target.mSelectionFooter = Utils.findRequiredViewAsType(source, R.id.tvSelectionFooter, "field 'mSelectionFooter'", TextView.class);
    target.mSelectionHeader = Utils.findRequiredViewAsType(source, R.id.tvSelectionHeader, "field 'mSelectionHeader'", TextView.class);
    target.mSelectionTopHeader = Utils.findRequiredViewAsType(source, R.id.tvSelectionTopHeader, "field 'mSelectionTopHeader'", TextView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'mActionButton'", TextView.class);
    // The llBottom field is assigned like the m-prefixed ones, by ID lookup in source.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'mSkipButton'", Button.class);
    // The flTagLayout view must be a com.jalvovan.woo.customview.FlowLayout or this throws
    // IllegalStateException.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flTagLayout, "field 'mTagFlowLayout'", FlowLayout.class);
    // The untyped findRequiredView returns a plain View without a class check, so the overlay and
    // gradient views can be of any View subclass as long as the ID exists.
    target.mOverLayView = Utils.findRequiredView(source, R.id.viewOverlay, "field 'mOverLayView'");
    target.topGradient = Utils.findRequiredView(source, R.id.viewTopGradient, "field 'topGradient'");
    // Required like the others, so the layout must contain analyzeMyProfileGraphLayout as a
    // RelativeLayout.
    target.analyzeMyProfileGraphLayout = Utils.findRequiredViewAsType(source, R.id.analyzeMyProfileGraphLayout, "field 'analyzeMyProfileGraphLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverCardAdapter.SelectionCardViewHolder target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectionBGImage = null;
    target.mSelectionDesc = null;
    target.mSelectionFooter = null;
    target.mSelectionHeader = null;
    target.mSelectionTopHeader = null;
    target.mActionButton = null;
    target.llBottom = null;
    target.mSkipButton = null;
    // The FlowLayout reference is cleared along with the standard views.
    target.mTagFlowLayout = null;
    target.mOverLayView = null;
    target.topGradient = null;
    target.analyzeMyProfileGraphLayout = null;
  }
}
