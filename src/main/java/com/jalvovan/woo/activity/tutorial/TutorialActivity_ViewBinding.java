/*
 * Connects TutorialActivity to its layout for the ButterKnife library: the constructor looks up
 * each annotated view by id, casts it into the activity's field, and attaches a debounced click
 * listener on the four action views that calls onActionButtonClick. unbind reverses this by
 * nulling the fields and removing the listeners, and it can run only once per binding.
 */
package com.jalvovan.woo.activity.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class TutorialActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TutorialActivity target;

  /**
   * Each listener-bearing view is kept here so unbind can detach its listener after the activity's
   * fields are cleared.
   */
  private View imvBackView;

  private View imvNextView;

  private View tvSkipView;

  private View tvGetStartedView;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Binding to the activity uses its window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mTutorialViewPager = Utils.findRequiredViewAsType(source, R.id.tutorialViewPager, "field 'mTutorialViewPager'", ViewPager.class);
    target.mCircleIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.circleIndicatorLayout, "field 'mCircleIndicatorLayout'", LinearLayout.class);
    target.mViewBottomGradient = Utils.findRequiredView(source, R.id.viewBottomGradient, "field 'mViewBottomGradient'");
    View view;
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'mBackImageView' and method 'onActionButtonClick'");
    target.mBackImageView = Utils.castView(view, R.id.imvBack, "field 'mBackImageView'", ImageView.class);
    imvBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // clicks, so rapid taps do not page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvNext, "field 'mNextImageView' and method 'onActionButtonClick'");
    target.mNextImageView = Utils.castView(view, R.id.imvNext, "field 'mNextImageView'", ImageView.class);
    imvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'mSkipTextView' and method 'onActionButtonClick'");
    target.mSkipTextView = Utils.castView(view, R.id.tvSkip, "field 'mSkipTextView'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetStarted, "field 'mGetStartedTextView' and method 'onActionButtonClick'");
    target.mGetStartedTextView = Utils.castView(view, R.id.tvGetStarted, "field 'mGetStartedTextView'", TextView.class);
    tvGetStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTutorialViewPager = null;
    target.mCircleIndicatorLayout = null;
    target.mViewBottomGradient = null;
    target.mBackImageView = null;
    target.mNextImageView = null;
    target.mSkipTextView = null;
    target.mGetStartedTextView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvNextView.setOnClickListener(null);
    imvNextView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvGetStartedView.setOnClickListener(null);
    tvGetStartedView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
