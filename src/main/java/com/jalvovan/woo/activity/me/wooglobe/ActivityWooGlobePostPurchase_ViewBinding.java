/*
 * Binds the post-purchase activity's views from its layout into the activity's fields, and sends
 * clicks on five of them (the location, community and religion rows, the renew label and the
 * call-to-action button) to the activity's handler methods. The constructor lets the base binding
 * run first, then looks up each view by id in the source tree. A required lookup that finds no
 * view, or a view of the wrong type, throws at once with the quoted field description. The
 * clickable views are also kept in private fields so that unbind can remove their listeners after
 * it nulls the activity's fields. The target field marks whether the binding is live, so unbind
 * works only once.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityWooGlobePostPurchase_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind clears the same activity's fields; it is set to null on unbind, and that
   * null is what the second-call check tests.
   */
  private ActivityWooGlobePostPurchase target;

  /**
   * A reference is kept to each clickable view separately from the activity's typed field, so
   * unbind can still reach the view to detach its listener after those fields are nulled.
   */
  private View llLocationRowView;

  private View llCommunityRowView;

  private View llReligionRowView;

  private View tvCounterRenewView;

  private View btnCTAView;

  @UiThread
  public ActivityWooGlobePostPurchase_ViewBinding(ActivityWooGlobePostPurchase target) {
    // Binds against the window's decor view, so the whole activity layout is searched;
    // setContentView must already have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWooGlobePostPurchase_ViewBinding(final ActivityWooGlobePostPurchase target,
      View source) {
    // The base binding fills its own fields first, before this subclass binds the rest.
    super(target, source);

    this.target = target;

    // A temporary reused for each clickable view: it is found once as a plain View, then cast for
    // the field, stored for unbind, and given the listener.
    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.tvPurchasePendingStatus = Utils.findRequiredViewAsType(source, R.id.tvPurchasePendingStatus, "field 'tvPurchasePendingStatus'", TextView.class);
    target.tvWGHeader = Utils.findRequiredViewAsType(source, R.id.tvWGHeader, "field 'tvWGHeader'", TextView.class);
    target.containerGlobeSwitch = Utils.findRequiredViewAsType(source, R.id.containerGlobeSwitch, "field 'containerGlobeSwitch'", LinearLayout.class);
    target.tvSwitchLabel = Utils.findRequiredViewAsType(source, R.id.tvSwitchLabel, "field 'tvSwitchLabel'", TextView.class);
    target.sBWooGlobe = Utils.findRequiredViewAsType(source, R.id.sBWooGlobe, "field 'sBWooGlobe'", SwitchCompat.class);
    // The description names both the field and the click method, so a failure message points at
    // the handler as well as the field.
    view = Utils.findRequiredView(source, R.id.llLocationRow, "field 'llLocationRow' and method 'onClickLocationRow'");
    target.llLocationRow = Utils.castView(view, R.id.llLocationRow, "field 'llLocationRow'", RelativeLayout.class);
    llLocationRowView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous tap's
    // re-enable has run, so rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationRow();
      }
    });
    target.tvWGLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvWGLocationTitle, "field 'tvWGLocationTitle'", TextView.class);
    target.tvWGLocation = Utils.findRequiredViewAsType(source, R.id.tvWGLocation, "field 'tvWGLocation'", TextView.class);
    // Bound as a plain View with no cast, so any view type in the layout fits.
    target.communitySeparator = Utils.findRequiredView(source, R.id.commmunitySeparator, "field 'communitySeparator'");
    view = Utils.findRequiredView(source, R.id.llCommunityRow, "field 'llCommunityRow' and method 'onClickCommunityRow'");
    target.llCommunityRow = Utils.castView(view, R.id.llCommunityRow, "field 'llCommunityRow'", RelativeLayout.class);
    llCommunityRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommunityRow();
      }
    });
    target.tvWGCommunityTitle = Utils.findRequiredViewAsType(source, R.id.tvWGCommunityTitle, "field 'tvWGCommunityTitle'", TextView.class);
    target.tvWGCommunity = Utils.findRequiredViewAsType(source, R.id.tvWGCommunity, "field 'tvWGCommunity'", TextView.class);
    target.tvWGCommunityCount = Utils.findRequiredViewAsType(source, R.id.tvWGCommunityCount, "field 'tvWGCommunityCount'", TextView.class);
    target.religionSeparator = Utils.findRequiredView(source, R.id.religionSeparator, "field 'religionSeparator'");
    view = Utils.findRequiredView(source, R.id.llReligionRow, "field 'llReligionRow' and method 'onClickReligionRow'");
    target.llReligionRow = Utils.castView(view, R.id.llReligionRow, "field 'llReligionRow'", RelativeLayout.class);
    llReligionRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReligionRow();
      }
    });
    target.tvWGReligionTitle = Utils.findRequiredViewAsType(source, R.id.tvWGReligionTitle, "field 'tvWGReligionTitle'", TextView.class);
    target.tvWGReligion = Utils.findRequiredViewAsType(source, R.id.tvWGReligion, "field 'tvWGReligion'", TextView.class);
    target.tvWGReligionCount = Utils.findRequiredViewAsType(source, R.id.tvWGReligionCount, "field 'tvWGReligionCount'", TextView.class);
    target.tvWGDiscoverSettings = Utils.findRequiredViewAsType(source, R.id.tvWGDiscoverSettings, "field 'tvWGDiscoverSettings'", TextView.class);
    target.tvCounterLabel = Utils.findRequiredViewAsType(source, R.id.tvCounterLabel, "field 'tvCounterLabel'", TextView.class);
    // The renew label is a TextView, but it is clickable like the rows above and goes to
    // onClickRenewGlobe.
    view = Utils.findRequiredView(source, R.id.tvCounterRenew, "field 'tvCounterRenew' and method 'onClickRenewGlobe'");
    target.tvCounterRenew = Utils.castView(view, R.id.tvCounterRenew, "field 'tvCounterRenew'", TextView.class);
    tvCounterRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRenewGlobe();
      }
    });
    // The call-to-action is bound as a TextView, so the layout view must be a TextView or one of
    // its subclasses for the cast to pass.
    view = Utils.findRequiredView(source, R.id.btnCTA, "field 'btnCTA' and method 'onClickBtnCTA'");
    target.btnCTA = Utils.castView(view, R.id.btnCTA, "field 'btnCTA'", TextView.class);
    btnCTAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCTA();
      }
    });
    // Lookup order does not matter here, because each lookup reads the same source tree
    // independently.
    target.sbWGProfilesCounter = Utils.findRequiredViewAsType(source, R.id.sbWGProfilesCounter, "field 'sbWGProfilesCounter'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ActivityWooGlobePostPurchase target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails the check above.
    this.target = null;

    // Nulls every view field the constructor set, so the activity object stops holding the views
    // after unbind.
    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.tvPurchasePendingStatus = null;
    target.tvWGHeader = null;
    target.containerGlobeSwitch = null;
    target.tvSwitchLabel = null;
    target.sBWooGlobe = null;
    target.llLocationRow = null;
    target.tvWGLocationTitle = null;
    target.tvWGLocation = null;
    target.communitySeparator = null;
    target.llCommunityRow = null;
    target.tvWGCommunityTitle = null;
    target.tvWGCommunity = null;
    target.tvWGCommunityCount = null;
    target.religionSeparator = null;
    target.llReligionRow = null;
    target.tvWGReligionTitle = null;
    target.tvWGReligion = null;
    target.tvWGReligionCount = null;
    target.tvWGDiscoverSettings = null;
    target.tvCounterLabel = null;
    target.tvCounterRenew = null;
    target.btnCTA = null;
    target.sbWGProfilesCounter = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it; each view reference is then released.
    llLocationRowView.setOnClickListener(null);
    llLocationRowView = null;
    llCommunityRowView.setOnClickListener(null);
    llCommunityRowView = null;
    llReligionRowView.setOnClickListener(null);
    llReligionRowView = null;
    tvCounterRenewView.setOnClickListener(null);
    tvCounterRenewView = null;
    btnCTAView.setOnClickListener(null);
    btnCTAView = null;

    // The base class unbinds last, after this class's own fields and listeners.
    super.unbind();
  }
}
