/*
 * Connects the settings screen's many views to fields on ActivitySettings and routes their clicks.
 * The constructor binds the base activity's views first. It then looks up each id in the given
 * root, casts it to the expected widget type and attaches debounced listeners. Most rows forward
 * to the single OnViewClicked handler with the tapped view, while the globe row and the payment
 * card call their own methods. unbind reverses this once: it nulls every field, detaches each
 * stored listener and finally calls the base unbind.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;
import com.jalvovan.woo.customview.ComboSeekBar;
import com.jalvovan.woo.customview.RangeBar;

public class ActivitySettings_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySettings target;

  /**
   * Holds one reference per clickable view, kept so unbind can remove its listener; the nine
   * fields match the nine listeners set in the constructor.
   */
  private View view7f0a06c9;

  private View view7f0a0480;

  private View view7f0a04a7;

  private View view7f0a0749;

  private View view7f0a025a;

  private View view7f0a0720;

  private View view7f0a073d;

  private View view7f0a0765;

  private View view7f0a06c8;

  public ActivitySettings_ViewBinding(ActivitySettings target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySettings_ViewBinding(final ActivitySettings target, View source) {
    // Base bindings come first, so the shared views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another class. Binding stops at the first failure, and fields assigned before
    // it stay set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBarMyPreferences, "field 'mToolbar'", Toolbar.class);
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tvUserLocation, "field 'tvUserLocation'", TextView.class);
    target.scrollViewSettings = Utils.findRequiredViewAsType(source, R.id.scrollViewSettings, "field 'scrollViewSettings'", ScrollView.class);
    // Kept as a plain View with no cast, so any widget type in the layout is accepted.
    target.dividerShowLocation = Utils.findRequiredView(source, R.id.dividerShowLocation, "field 'dividerShowLocation'");
    target.containerShowLocation = Utils.findRequiredViewAsType(source, R.id.containerShowLocation, "field 'containerShowLocation'", LinearLayout.class);
    target.sBShowLocation = Utils.findRequiredViewAsType(source, R.id.sBShowLocation, "field 'sBShowLocation'", SwitchCompat.class);
    target.cardViewGlobe = Utils.findRequiredViewAsType(source, R.id.cardViewGlobe, "field 'cardViewGlobe'", CardView.class);
    target.cardViewGoGlobe = Utils.findRequiredViewAsType(source, R.id.cardViewGoGlobe, "field 'cardViewGoGlobe'", CardView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.rLWooGlobeRow, "field 'rLWooGlobeRow' and method 'onClickGlobeRow'");
    target.rLWooGlobeRow = Utils.castView(view, R.id.rLWooGlobeRow, "field 'rLWooGlobeRow'", RelativeLayout.class);
    view7f0a06c9 = view;
    // The debounce flag in DebouncingOnClickListener is shared by all such listeners, so a second
    // tap on any bound view before the reset is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGlobeRow();
      }
    });
    target.sBWooGlobe = Utils.findRequiredViewAsType(source, R.id.sBWooGlobe, "field 'sBWooGlobe'", SwitchCompat.class);
    target.sBWooGoGlobe = Utils.findRequiredViewAsType(source, R.id.sBWooGoGlobe, "field 'sBWooGoGlobe'", SwitchCompat.class);
    target.tvGlobeTitleDescription = Utils.findRequiredViewAsType(source, R.id.tvGlobeTitleDescription, "field 'tvGlobeTitleDescription'", TextView.class);
    target.mPrivacySettingsCardView = Utils.findRequiredViewAsType(source, R.id.cvPrivacySettings, "field 'mPrivacySettingsCardView'", CardView.class);
    target.mAgeRangeBar = Utils.findRequiredViewAsType(source, R.id.ageRangeBar, "field 'mAgeRangeBar'", RangeBar.class);
    target.mTvAgeTo = Utils.findRequiredViewAsType(source, R.id.tvAgeT0, "field 'mTvAgeTo'", TextView.class);
    target.mTvAgeFrom = Utils.findRequiredViewAsType(source, R.id.tvAgeFrom, "field 'mTvAgeFrom'", TextView.class);
    target.tvSelectedAgeRange = Utils.findRequiredViewAsType(source, R.id.tvSelectedAgeRange, "field 'tvSelectedAgeRange'", TextView.class);
    // The male and female images call the same handler; the tapped view passed as p0 is the only
    // thing that tells the two calls apart.
    view = Utils.findRequiredView(source, R.id.ivMaleGender, "field 'mMaleGenderImage' and method 'OnViewClicked'");
    target.mMaleGenderImage = Utils.castView(view, R.id.ivMaleGender, "field 'mMaleGenderImage'", ImageView.class);
    view7f0a04a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFemaleGender, "field 'mFemaleGenderImage' and method 'OnViewClicked'");
    target.mFemaleGenderImage = Utils.castView(view, R.id.ivFemaleGender, "field 'mFemaleGenderImage'", ImageView.class);
    view7f0a0480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Custom widget types are cast like the platform ones, so the layout must declare these exact
    // classes.
    target.mComboSeekBar = Utils.findRequiredViewAsType(source, R.id.comboSeekBar, "field 'mComboSeekBar'", ComboSeekBar.class);
    target.tvSelectedDistance = Utils.findRequiredViewAsType(source, R.id.tvSelectedDistance, "field 'tvSelectedDistance'", TextView.class);
    target.mSelectGenderTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectGender, "field 'mSelectGenderTitle'", TextView.class);
    target.mSelectGenderLayout = Utils.findRequiredViewAsType(source, R.id.llSelectGenderLayout, "field 'mSelectGenderLayout'", LinearLayout.class);
    target.mRelationshipCard = Utils.findRequiredViewAsType(source, R.id.cvRelationship, "field 'mRelationshipCard'", CardView.class);
    target.mAgeCardLayout = Utils.findRequiredViewAsType(source, R.id.cvAgeCardLayout, "field 'mAgeCardLayout'", CardView.class);
    // The privacy, disable-account and logout rows also route to OnViewClicked, which adds to the
    // set of views that handler receives.
    view = Utils.findRequiredView(source, R.id.rlPrivacySettings, "field 'mPrivacySettingsLayout' and method 'OnViewClicked'");
    target.mPrivacySettingsLayout = Utils.castView(view, R.id.rlPrivacySettings, "field 'mPrivacySettingsLayout'", RelativeLayout.class);
    view7f0a0749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The payment card gets a dedicated handler instead of the shared one.
    view = Utils.findRequiredView(source, R.id.cvPaymentSettings, "field 'cvPaymentSettings' and method 'onClickPaymentSettings'");
    target.cvPaymentSettings = Utils.castView(view, R.id.cvPaymentSettings, "field 'cvPaymentSettings'", CardView.class);
    view7f0a025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentSettings();
      }
    });
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDisableAccount, "field 'mDisableAccountLayout' and method 'OnViewClicked'");
    target.mDisableAccountLayout = Utils.castView(view, R.id.rlDisableAccount, "field 'mDisableAccountLayout'", RelativeLayout.class);
    view7f0a0720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLogout, "field 'mLogoutLayout' and method 'OnViewClicked'");
    target.mLogoutLayout = Utils.castView(view, R.id.rlLogout, "field 'mLogoutLayout'", RelativeLayout.class);
    view7f0a073d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The notification and visibility switches are bound as fields only; no listener is set here,
    // so any change handling must be attached by the activity.
    target.mMatchAndChatSwitch = Utils.findRequiredViewAsType(source, R.id.switchMatchChat, "field 'mMatchAndChatSwitch'", SwitchCompat.class);
    target.mCrushReceivedSwitch = Utils.findRequiredViewAsType(source, R.id.switchCrushReceived, "field 'mCrushReceivedSwitch'", SwitchCompat.class);
    target.mSoundAlertsSwitch = Utils.findRequiredViewAsType(source, R.id.switchSoundAlerts, "field 'mSoundAlertsSwitch'", SwitchCompat.class);
    target.containerProfileVisibility = Utils.findRequiredViewAsType(source, R.id.containerProfileVisibility, "field 'containerProfileVisibility'", CardView.class);
    target.tvLabelProfileVisibility = Utils.findRequiredViewAsType(source, R.id.tvLabelProfileVisibility, "field 'tvLabelProfileVisibility'", TextView.class);
    target.tvProfileVisibilityStatus = Utils.findRequiredViewAsType(source, R.id.tvProfileVisibilityStatus, "field 'tvProfileVisibilityStatus'", TextView.class);
    target.switchVisibleProfile = Utils.findRequiredViewAsType(source, R.id.switchVisibleProfile, "field 'switchVisibleProfile'", SwitchCompat.class);
    // These two rows are click targets with no activity field, so the stored reference is the only
    // handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.rlUserLocationRow, "method 'OnViewClicked'");
    view7f0a0765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rLLanguageSelectionRow, "method 'OnViewClicked'");
    view7f0a06c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySettings target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled so the activity keeps no views after
    // unbind; a field added to the constructor needs a matching line here.
    target.mToolbar = null;
    target.tvUserLocation = null;
    target.scrollViewSettings = null;
    target.dividerShowLocation = null;
    target.containerShowLocation = null;
    target.sBShowLocation = null;
    target.cardViewGlobe = null;
    target.cardViewGoGlobe = null;
    target.rLWooGlobeRow = null;
    target.sBWooGlobe = null;
    target.sBWooGoGlobe = null;
    target.tvGlobeTitleDescription = null;
    target.mPrivacySettingsCardView = null;
    target.mAgeRangeBar = null;
    target.mTvAgeTo = null;
    target.mTvAgeFrom = null;
    target.tvSelectedAgeRange = null;
    target.mMaleGenderImage = null;
    target.mFemaleGenderImage = null;
    target.mComboSeekBar = null;
    target.tvSelectedDistance = null;
    target.mSelectGenderTitle = null;
    target.mSelectGenderLayout = null;
    target.mRelationshipCard = null;
    target.mAgeCardLayout = null;
    target.mPrivacySettingsLayout = null;
    target.cvPaymentSettings = null;
    target.tvSelectedLanguage = null;
    target.mDisableAccountLayout = null;
    target.mLogoutLayout = null;
    target.mMatchAndChatSwitch = null;
    target.mCrushReceivedSwitch = null;
    target.mSoundAlertsSwitch = null;
    target.containerProfileVisibility = null;
    target.tvLabelProfileVisibility = null;
    target.tvProfileVisibilityStatus = null;
    target.switchVisibleProfile = null;

    // Removing the listeners drops the anonymous listeners' captured references to the activity.
    view7f0a06c9.setOnClickListener(null);
    view7f0a06c9 = null;
    view7f0a04a7.setOnClickListener(null);
    view7f0a04a7 = null;
    view7f0a0480.setOnClickListener(null);
    view7f0a0480 = null;
    view7f0a0749.setOnClickListener(null);
    view7f0a0749 = null;
    view7f0a025a.setOnClickListener(null);
    view7f0a025a = null;
    view7f0a0720.setOnClickListener(null);
    view7f0a0720 = null;
    view7f0a073d.setOnClickListener(null);
    view7f0a073d = null;
    view7f0a0765.setOnClickListener(null);
    view7f0a0765 = null;
    view7f0a06c8.setOnClickListener(null);
    view7f0a06c8 = null;

    // The base class unbinds last, the reverse of the constructor order.
    super.unbind();
  }
}
