/*
 * Looks up eleven views of the purchase screen by id and stores them in fields of the target
 * activity. The parent binding runs first and binds its own fields. unbind does the reverse: it
 * nulls these fields, then lets the parent clear its own. Each lookup is a required one, so any
 * layout bound through this class must contain every one of these ids with the matching view type.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ActivityPurchase_ViewBinding extends PurchaseBaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  private ActivityPurchase target;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   * setContentView must already have been called, or the lookups find nothing.
   */
  public ActivityPurchase_ViewBinding(ActivityPurchase target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPurchase_ViewBinding(ActivityPurchase target, View source) {
    // The parent binding is built first, so its fields are set before the ones below.
    super(target, source);

    this.target = target;

    // If the id is missing or the view has another type, the lookup throws an exception naming the
    // field. It never leaves a null in the field.
    target.containerSecurePay = Utils.findRequiredViewAsType(source, R.id.containerSecurePay, "field 'containerSecurePay'", RelativeLayout.class);
    target.taxesApplicableTextView = Utils.findRequiredViewAsType(source, R.id.tvTaxesApplicable, "field 'taxesApplicableTextView'", TextView.class);
    target.mSecureTextView = Utils.findRequiredViewAsType(source, R.id.tvSecureLabel, "field 'mSecureTextView'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mGetOnlyCrushesOrBoostLayout = Utils.findRequiredViewAsType(source, R.id.llGetOnlyCrushesOrBoost, "field 'mGetOnlyCrushesOrBoostLayout'", LinearLayout.class);
    target.containerPurchaseContent = Utils.findRequiredViewAsType(source, R.id.containerPurchaseContent, "field 'containerPurchaseContent'", LinearLayout.class);
    target.dropOffContainerPurchaseContent = Utils.findRequiredViewAsType(source, R.id.dropOffContainerPurchaseContent, "field 'dropOffContainerPurchaseContent'", LinearLayout.class);
    target.ivCrossBtn = Utils.findRequiredViewAsType(source, R.id.ivCrossBtn, "field 'ivCrossBtn'", ImageView.class);
    target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.ivBackBtn, "field 'ivBackBtn'", ImageView.class);
    target.containerPurchaseHeader = Utils.findRequiredViewAsType(source, R.id.containerPurchaseHeader, "field 'containerPurchaseHeader'", LinearLayout.class);
    target.bulletPointsLinearLayout = Utils.findRequiredViewAsType(source, R.id.llBulletPoints, "field 'bulletPointsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPurchase target = this.target;
    // A second unbind fails loudly instead of nulling fields that may belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerSecurePay = null;
    target.taxesApplicableTextView = null;
    target.mSecureTextView = null;
    target.mRootView = null;
    target.mGetOnlyCrushesOrBoostLayout = null;
    target.containerPurchaseContent = null;
    target.dropOffContainerPurchaseContent = null;
    target.ivCrossBtn = null;
    target.ivBackBtn = null;
    target.containerPurchaseHeader = null;
    target.bulletPointsLinearLayout = null;

    // This class's fields are cleared before the parent's, in the reverse of construction order.
    super.unbind();
  }
}
