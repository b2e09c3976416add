/*
 * Binds DOBActivity in the ButterKnife way. The constructor looks up each required view in source,
 * casts it and stores it in the activity's fields, and gives the three clickable layouts one
 * shared debouncing listener that forwards the clicked view to OnViewClicked. unbind reverses all
 * of this: it clears the fields, then the listeners, then the base bindings, and it may run only
 * once.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

/**
 * Binds DOBActivity's views and routes clicks from back, the date field and next to
 * OnViewClicked.
 */
public class DOBActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DOBActivity target;

  private View selectDOBLayoutClick;
  private View backButtonLayoutClick;
  private View nextButtonLayoutClick;

  public DOBActivity_ViewBinding(DOBActivity target) {
    // Uses the window's decor view as the root, so every id below must already be present in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DOBActivity_ViewBinding(final DOBActivity target, View source) {
    super(target, source);

    this.target = target;

    // One listener instance serves all three layouts, and OnViewClicked tells them apart by the
    // view it receives. The debouncing drops a second click that arrives before its reset has been
    // posted to the main thread.
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    };
    View view;
    // findRequiredView throws when the id is missing, and this description, which names the field
    // and the method, goes into the message. A layout without llSelectDOBLayout therefore fails
    // here and not later.
    view = Utils.findRequiredView(source, R.id.llSelectDOBLayout, "field 'mDOBLayout' and method 'OnViewClicked'");
    target.mDOBLayout = Utils.castView(view, R.id.llSelectDOBLayout, "field 'mDOBLayout'", LinearLayout.class);
    // The view is also kept in a field of its own, so unbind can still remove its listener after
    // the activity's field has been nulled.
    selectDOBLayoutClick = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "field 'mBackButtonLayout' and method 'OnViewClicked'");
    target.mBackButtonLayout = Utils.castView(view, R.id.backBtnLayout, "field 'mBackButtonLayout'", RelativeLayout.class);
    backButtonLayoutClick = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.nextBtnLayout, "field 'mNextButtonLayout' and method 'OnViewClicked'");
    target.mNextButtonLayout = Utils.castView(view, R.id.nextBtnLayout, "field 'mNextButtonLayout'", RelativeLayout.class);
    nextButtonLayoutClick = view;
    view.setOnClickListener(onViewClicked);
    // The remaining views get no listeners; findRequiredViewAsType does the lookup and the type
    // cast in one call.
    target.mBackArrowImageView = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mBackArrowImageView'", ImageView.class);
    target.mNextArrowImageView = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'mNextArrowImageView'", ImageView.class);
    target.mBaseLinearLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLinearLayout'", RelativeLayout.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.tvBackLabel, "field 'mBackButton'", TextView.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.tvNextLabel, "field 'mNextButton'", TextView.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'mScreenTitleTextView'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'mDateText'", TextView.class);
    target.mMonthText = Utils.findRequiredViewAsType(source, R.id.etMonth, "field 'mMonthText'", TextView.class);
    target.mYearText = Utils.findRequiredViewAsType(source, R.id.etYear, "field 'mYearText'", TextView.class);
  }

  @Override
  public void unbind() {
    DOBActivity target = this.target;
    // Clearing target first makes a second call fail with this exception instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDOBLayout = null;
    target.mBackButtonLayout = null;
    target.mNextButtonLayout = null;
    target.mBackArrowImageView = null;
    target.mNextArrowImageView = null;
    target.mBaseLinearLayout = null;
    target.mBackButton = null;
    target.mNextButton = null;
    target.mScreenTitleTextView = null;
    target.mDateText = null;
    target.mMonthText = null;
    target.mYearText = null;

    // The shared listener captures target, so detaching it from each view stops the views from
    // keeping the activity reachable after unbinding.
    selectDOBLayoutClick.setOnClickListener(null);
    selectDOBLayoutClick = null;
    backButtonLayoutClick.setOnClickListener(null);
    backButtonLayoutClick = null;
    nextButtonLayoutClick.setOnClickListener(null);
    nextButtonLayoutClick = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
