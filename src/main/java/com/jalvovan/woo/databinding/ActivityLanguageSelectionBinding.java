/*
 * Declares the typed view holder for the language selection layout. The close icon, the container,
 * four language radio buttons and their group are final fields. Two bindable variables are held
 * for the subclass to bind: a language selection view model and a nullable Boolean bottom-sheet
 * switch. Static factories inflate R.layout.activity_language_selection or bind an existing root,
 * and return the subclass registered for that layout. Both setters are abstract, so the subclass
 * can set dirty bits and request a rebind whenever either variable changes.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.onboarding.LanguageSelectionViewModel;

public abstract class ActivityLanguageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llLanguageSelection;

  @NonNull
  public final RadioButton rbLanguageArabic;

  @NonNull
  public final RadioButton rbLanguageEng;

  @NonNull
  public final RadioButton rbLanguageHindi;

  @NonNull
  public final RadioButton rbLanguageSpanish;

  @NonNull
  public final RadioGroup rgLangSelection;

  /**
   * May be null; the radio buttons' checked states and all click handling depend on it being set.
   */
  @Bindable
  protected LanguageSelectionViewModel mLanguageSelectionViewModel;

  /**
   * Boxed, so it can be null; the implementation unboxes it with safeUnbox, which treats null as
   * false.
   */
  @Bindable
  protected Boolean mIsBottomSheet;

  /**
   * Parameter order fixes which view lands in which field; the subclass passes them from specific
   * slots of its bindings array, so any reordering here must be mirrored there.
   */
  protected ActivityLanguageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClose, LinearLayout llLanguageSelection,
      RadioButton rbLanguageArabic, RadioButton rbLanguageEng, RadioButton rbLanguageHindi,
      RadioButton rbLanguageSpanish, RadioGroup rgLangSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.llLanguageSelection = llLanguageSelection;
    this.rbLanguageArabic = rbLanguageArabic;
    this.rbLanguageEng = rbLanguageEng;
    this.rbLanguageHindi = rbLanguageHindi;
    this.rbLanguageSpanish = rbLanguageSpanish;
    this.rgLangSelection = rgLangSelection;
  }

  public abstract void setLanguageSelectionViewModel(
      @Nullable LanguageSelectionViewModel languageSelectionViewModel);

  @Nullable
  public LanguageSelectionViewModel getLanguageSelectionViewModel() {
    return mLanguageSelectionViewModel;
  }

  public abstract void setIsBottomSheet(@Nullable Boolean isBottomSheet);

  @Nullable
  public Boolean getIsBottomSheet() {
    return mIsBottomSheet;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectionBinding>inflateInternal(inflater, R.layout.activity_language_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityLanguageSelectionBinding>inflateInternal(inflater, R.layout.activity_language_selection, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated activity_language_selection layout.
   */
  public static ActivityLanguageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the layout registered for view is not this one.
    return (ActivityLanguageSelectionBinding)bind(component, view, R.layout.activity_language_selection);
  }
}
