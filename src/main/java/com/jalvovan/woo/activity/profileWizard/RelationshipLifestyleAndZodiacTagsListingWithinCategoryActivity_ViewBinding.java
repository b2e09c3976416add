/*
 * Links the activity's title views to its fields and its Next and Close buttons to its click
 * handlers, then releases them again. The constructor finds each view under the given root and
 * fails with a message naming the field or method if one is missing. Each button's debounced click
 * goes to onNextButtonClick or onClickClose. unbind clears fields and listeners, and calling it a
 * second time throws.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity target;

  private View view2131362122;

  private View view2131362103;

  public RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity_ViewBinding(
      RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity target) {
    // When given only the activity, the window's decor view is the root used for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity_ViewBinding(
      final RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity target, View source) {
    // The base binding runs first, so the base class views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.gen_toolbar_title, "field 'mTitle'", TextView.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvRelationShipLifestylePrompt, "field 'tvScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    // The button is kept so unbind can remove its listener.
    view2131362122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvScreenTitle = null;

    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;

    // The base class is released last, after this class's own fields.
    super.unbind();
  }
}
