/*
 * Connects a PrivacySettingsActivity to its layout. After the superclass binding runs, the
 * constructor finds the info and done text views, four radio groups and two radio buttons by
 * resource id and stores them in the activity's fields. Clicks on the info and done views go to
 * onActionButtonClick through debouncing listeners. unbind reverses all of this: it clears the
 * fields, detaches both listeners, unbinds the superclass last, and can succeed only once.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class PrivacySettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PrivacySettingsActivity target;

  /**
   * view0c64 and viewd1bc are the only views given listeners here; unbind needs them to remove
   * those listeners.
   */
  private View view0c64;

  private View viewd1bc;

  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if tvInfo is absent. The same view is used both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'mInfoTextView' and method 'onActionButtonClick'");
    target.mInfoTextView = Utils.castView(view, R.id.tvInfo, "field 'mInfoTextView'", TextView.class);
    view0c64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.mNameRadioGroup = Utils.findRequiredViewAsType(source, R.id.nameRadioGroup, "field 'mNameRadioGroup'", RadioGroup.class);
    target.mWorkPlaceRadioGroup = Utils.findRequiredViewAsType(source, R.id.workPlaceRadioGroup, "field 'mWorkPlaceRadioGroup'", RadioGroup.class);
    target.mCollegeRadioGroup = Utils.findRequiredViewAsType(source, R.id.collegeRadioGroup, "field 'mCollegeRadioGroup'", RadioGroup.class);
    target.mFBFriendsRadioGroup = Utils.findRequiredViewAsType(source, R.id.fbFriendsRadioGroup, "field 'mFBFriendsRadioGroup'", RadioGroup.class);
    target.mNameRadioButton = Utils.findRequiredViewAsType(source, R.id.nameRadioButton, "field 'mNameRadioButton'", RadioButton.class);
    target.mInitialsRadioButton = Utils.findRequiredViewAsType(source, R.id.initialsRadioButton, "field 'mInitialsRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'mDoneTextView' and method 'onActionButtonClick'");
    target.mDoneTextView = Utils.castView(view, R.id.tvDone, "field 'mDoneTextView'", TextView.class);
    viewd1bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTextView = null;
    target.mNameRadioGroup = null;
    target.mWorkPlaceRadioGroup = null;
    target.mCollegeRadioGroup = null;
    target.mFBFriendsRadioGroup = null;
    target.mNameRadioButton = null;
    target.mInitialsRadioButton = null;
    target.mDoneTextView = null;

    // Detaching the listeners stops later clicks from reaching onActionButtonClick on an activity
    // whose fields are already null.
    view0c64.setOnClickListener(null);
    view0c64 = null;
    viewd1bc.setOnClickListener(null);
    viewd1bc = null;

    super.unbind();
  }
}
