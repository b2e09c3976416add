/*
 * Declares the binding for the crush-template list row. It exposes the row's LinearLayout and
 * holds two bindable values: the template string and the send-crush view model. Their setters are
 * abstract so that the subclass can mark each change dirty and schedule a rebind. Instances come
 * from inflate, which builds the recyclerview_crush_template layout, or from bind, which wraps a
 * view already inflated from it. The getters return the last values set.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.crush.SendCrushViewModel;

public abstract class RecyclerviewCrushTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCrushTemplate;

  /**
   * The subclass setter writes this field and then schedules a rebind, so assigning the field
   * directly would skip the refresh.
   */
  @Bindable
  protected SendCrushViewModel mSendACrushViewModel;

  @Bindable
  protected String mCrushTemplate;

  protected RecyclerviewCrushTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCrushTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCrushTemplate = llCrushTemplate;
  }

  public abstract void setSendACrushViewModel(@Nullable SendCrushViewModel sendACrushViewModel);

  @Nullable
  public SendCrushViewModel getSendACrushViewModel() {
    return mSendACrushViewModel;
  }

  public abstract void setCrushTemplate(@Nullable String crushTemplate);

  @Nullable
  public String getCrushTemplate() {
    return mCrushTemplate;
  }

  @NonNull
  public static RecyclerviewCrushTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout params, and attachToRoot decides
    // whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewCrushTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewCrushTemplateBinding>inflateInternal(inflater, R.layout.recyclerview_crush_template, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewCrushTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewCrushTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewCrushTemplateBinding>inflateInternal(inflater, R.layout.recyclerview_crush_template, null, false, component);
  }

  public static RecyclerviewCrushTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewCrushTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of a recyclerview_crush_template layout.
    return (RecyclerviewCrushTemplateBinding)bind(component, view, R.layout.recyclerview_crush_template);
  }
}
