/*
 * Binds GenderActivity's fields to views in its layout and routes clicks on six of them to
 * OnViewClicked. The base class binding runs first, then each lookup, and unbind reverses this.
 * The clickable views are also kept here so unbind can detach their listeners after the activity's
 * fields are nulled.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class GenderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GenderActivity target;

  /**
   * Kept only so unbind can remove each click listener; they point at the same views as the
   * matching activity fields.
   */
  private View maleGenderImageClick;
  private View femaleGenderImageClick;
  private View maleGenderTextClick;
  private View femaleGenderTextClick;
  private View backButtonLayoutClick;
  private View nextButtonLayoutClick;

  public GenderActivity_ViewBinding(GenderActivity target) {
    // The decor view is used as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GenderActivity_ViewBinding(final GenderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // expected type. The error text names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivMaleGender, "field 'mMaleGenderImageView' and method 'OnViewClicked'");
    target.mMaleGenderImageView = Utils.castView(view, R.id.ivMaleGender, "field 'mMaleGenderImageView'", ImageView.class);
    maleGenderImageClick = view;
    // Butter Knife's DebouncingOnClickListener drops a click arriving before the previous one's
    // re-enable has run on the main thread. Fast double taps on Next therefore start DOBActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFemaleGender, "field 'mFemaleGenderImageView' and method 'OnViewClicked'");
    target.mFemaleGenderImageView = Utils.castView(view, R.id.ivFemaleGender, "field 'mFemaleGenderImageView'", ImageView.class);
    femaleGenderImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMaleGender, "field 'mMaleGenderTextView' and method 'OnViewClicked'");
    target.mMaleGenderTextView = Utils.castView(view, R.id.tvMaleGender, "field 'mMaleGenderTextView'", TextView.class);
    maleGenderTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFemaleGender, "field 'mFemaleGenderTextView' and method 'OnViewClicked'");
    target.mFemaleGenderTextView = Utils.castView(view, R.id.tvFemaleGender, "field 'mFemaleGenderTextView'", TextView.class);
    femaleGenderTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "field 'mBackButtonLayout' and method 'OnViewClicked'");
    target.mBackButtonLayout = Utils.castView(view, R.id.backBtnLayout, "field 'mBackButtonLayout'", RelativeLayout.class);
    backButtonLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtnLayout, "field 'mNextButtonLayout' and method 'OnViewClicked'");
    target.mNextButtonLayout = Utils.castView(view, R.id.nextBtnLayout, "field 'mNextButtonLayout'", RelativeLayout.class);
    nextButtonLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    // These five views are fields only; they get no click listener, so nothing here needs
    // detaching on unbind.
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.tvNextLabel, "field 'mNextButton'", TextView.class);
    target.mNextArrowImageView = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'mNextArrowImageView'", ImageView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.tvBackLabel, "field 'mBackButton'", TextView.class);
    target.mBackArrowImageView = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mBackArrowImageView'", ImageView.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'mScreenTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GenderActivity target = this.target;
    // target doubles as the bound flag; unbinding twice throws instead of dereferencing the
    // already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaleGenderImageView = null;
    target.mFemaleGenderImageView = null;
    target.mMaleGenderTextView = null;
    target.mFemaleGenderTextView = null;
    target.mBackButtonLayout = null;
    target.mNextButtonLayout = null;
    target.mNextButton = null;
    target.mNextArrowImageView = null;
    target.mBackButton = null;
    target.mBackArrowImageView = null;
    target.mScreenTitleTextView = null;

    // Listeners are detached so the anonymous listeners, which hold the activity as target, no
    // longer hang off views that outlive this binding.
    maleGenderImageClick.setOnClickListener(null);
    maleGenderImageClick = null;
    femaleGenderImageClick.setOnClickListener(null);
    femaleGenderImageClick = null;
    maleGenderTextClick.setOnClickListener(null);
    maleGenderTextClick = null;
    femaleGenderTextClick.setOnClickListener(null);
    femaleGenderTextClick = null;
    backButtonLayoutClick.setOnClickListener(null);
    backButtonLayoutClick = null;
    nextButtonLayoutClick.setOnClickListener(null);
    nextButtonLayoutClick = null;

    // The base class unbinds last, after this class has released its own references.
    super.unbind();
  }
}
