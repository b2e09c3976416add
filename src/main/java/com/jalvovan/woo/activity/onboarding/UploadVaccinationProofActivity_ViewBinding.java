/*
 * Finds the three text views that UploadVaccinationProofActivity needs in a root view and stores
 * them in its fields. Clicks on the two buttons go to OnViewClicked through debouncing listeners,
 * and unbind undoes all of this once.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class UploadVaccinationProofActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private UploadVaccinationProofActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View view7f0a0aee;

  private View view7f0a09cf;

  public UploadVaccinationProofActivity_ViewBinding(UploadVaccinationProofActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadVaccinationProofActivity_ViewBinding(final UploadVaccinationProofActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mVaccinationHeader = Utils.findRequiredViewAsType(source, R.id.tvVaccinationHeader, "field 'mVaccinationHeader'", TextView.class);
    // Throws if the view is missing; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tvUploadSnapshot, "field 'mUploadSnapshotTextView' and method 'OnViewClicked'");
    target.mUploadSnapshotTextView = Utils.castView(view, R.id.tvUploadSnapshot, "field 'mUploadSnapshotTextView'", TextView.class);
    view7f0a0aee = view;
    // The debouncing listener drops a quick repeated tap, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDontHave, "field 'mDontHaveTextView' and method 'OnViewClicked'");
    target.mDontHaveTextView = Utils.castView(view, R.id.tvDontHave, "field 'mDontHaveTextView'", TextView.class);
    view7f0a09cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVaccinationProofActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVaccinationHeader = null;
    target.mUploadSnapshotTextView = null;
    target.mDontHaveTextView = null;

    // Removing the listeners drops their references to the activity.
    view7f0a0aee.setOnClickListener(null);
    view7f0a0aee = null;
    view7f0a09cf.setOnClickListener(null);
    view7f0a09cf = null;

    super.unbind();
  }
}
