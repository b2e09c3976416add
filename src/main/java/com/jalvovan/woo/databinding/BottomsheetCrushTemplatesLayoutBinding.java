/*
 * Abstract binding for the crush-templates bottom sheet layout. It exposes the RecyclerView as
 * rlCrushTemplates and holds the SendCrushViewModel variable, which the generated subclass sets.
 * The factories either inflate the layout, with or without a parent, or bind an existing root,
 * passing DataBindingUtil's default component when none is given. The RecyclerView field is final
 * and filled once by the constructor, so it refers to the same view for the whole life of the
 * binding.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.crush.SendCrushViewModel;

/**
 * Binding for R.layout.bottomsheet_crush_templates_layout: the list of crush templates, bound to
 * the activity-scoped SendCrushViewModel.
 */
public abstract class BottomsheetCrushTemplatesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlCrushTemplates;

  /**
   * Stored by the subclass setter, and null until one is set.
   */
  @Bindable
  protected SendCrushViewModel mSendCrushViewModel;

  protected BottomsheetCrushTemplatesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlCrushTemplates) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the view it mapped for this id.
    this.rlCrushTemplates = rlCrushTemplates;
  }

  /**
   * Setting this marks the binding dirty and schedules a rebind.
   */
  public abstract void setSendCrushViewModel(@Nullable SendCrushViewModel sendCrushViewModel);

  @Nullable
  public SendCrushViewModel getSendCrushViewModel() {
    return mSendCrushViewModel;
  }

  @NonNull
  public static BottomsheetCrushTemplatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated sheet is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetCrushTemplatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetCrushTemplatesLayoutBinding>inflateInternal(inflater, R.layout.bottomsheet_crush_templates_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetCrushTemplatesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetCrushTemplatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<BottomsheetCrushTemplatesLayoutBinding>inflateInternal(inflater, R.layout.bottomsheet_crush_templates_layout, null, false, component);
  }

  public static BottomsheetCrushTemplatesLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated copy of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetCrushTemplatesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomsheetCrushTemplatesLayoutBinding)bind(component, view, R.layout.bottomsheet_crush_templates_layout);
  }
}
