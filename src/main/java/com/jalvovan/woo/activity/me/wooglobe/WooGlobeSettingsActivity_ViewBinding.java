/*
 * Binds the settings activity's toolbar, title, three tab buttons, fragment container and apply
 * bar into its fields. It routes clicks on the three tabs and the apply bar to the single
 * onActionButtonClick, passing the clicked view so the handler can switch on its id. Unbind nulls
 * the fields, then detaches the four listeners, and throws if called a second time.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class WooGlobeSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WooGlobeSettingsActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View locationTabView;

  private View ethnicityTabView;

  private View religionTabView;

  private View applyButtonView;

  @UiThread
  public WooGlobeSettingsActivity_ViewBinding(WooGlobeSettingsActivity target) {
    // Searches the whole window, so the activity must have set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WooGlobeSettingsActivity_ViewBinding(final WooGlobeSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationTab, "field 'mLocationTab' and method 'onActionButtonClick'");
    target.mLocationTab = Utils.castView(view, R.id.locationTab, "field 'mLocationTab'", ImageButton.class);
    locationTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, because the shared handler decides what to do from
        // its id.
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ethnicityTab, "field 'mEthnicityTab' and method 'onActionButtonClick'");
    target.mEthnicityTab = Utils.castView(view, R.id.ethnicityTab, "field 'mEthnicityTab'", ImageButton.class);
    ethnicityTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.religionTab, "field 'mReligionTab' and method 'onActionButtonClick'");
    target.mReligionTab = Utils.castView(view, R.id.religionTab, "field 'mReligionTab'", ImageButton.class);
    religionTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    // The container is bound without a listener; fragments are placed in it by id, not through
    // this field.
    target.mTabContent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'mTabContent'", FrameLayout.class);
    // The apply bar is a LinearLayout, yet it is clickable and shares the tabs' handler.
    view = Utils.findRequiredView(source, R.id.llApply, "field 'mApplyButton' and method 'onActionButtonClick'");
    target.mApplyButton = Utils.castView(view, R.id.llApply, "field 'mApplyButton'", LinearLayout.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WooGlobeSettingsActivity target = this.target;
    // Fails on a repeated unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.mLocationTab = null;
    target.mEthnicityTab = null;
    target.mReligionTab = null;
    target.mTabContent = null;
    target.mApplyButton = null;

    // Detaching each listener drops its captured reference to the activity before the view
    // reference is released.
    locationTabView.setOnClickListener(null);
    locationTabView = null;
    ethnicityTabView.setOnClickListener(null);
    ethnicityTabView = null;
    religionTabView.setOnClickListener(null);
    religionTabView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
