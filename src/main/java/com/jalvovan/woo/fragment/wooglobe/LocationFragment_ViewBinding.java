/*
 * Links LocationFragment's five view fields to views found by id and sends clicks on the clear
 * icon to onActionButtonClick. unbind reverses this: it nulls each field and removes the click
 * listener.
 */
package com.jalvovan.woo.fragment.wooglobe;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

@SuppressWarnings("ALL")
public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Kept so that unbind can detach the click listener it set on this view.
   */
  private View clearButtonView;

  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    target.tvTopCity = Utils.findRequiredViewAsType(source, R.id.tvTopCity, "field 'tvTopCity'", TextView.class);
    View view;
    // The description names both the field and the method, so an error message points to both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.clearButton, "field 'mClearButton' and method 'onActionButtonClick'");
    target.mClearButton = Utils.castView(view, R.id.clearButton, "field 'mClearButton'", ImageView.class);
    clearButtonView = view;
    // A debouncing listener ignores a click that comes right after another one, so rapid taps run
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rVCitiesList, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recyclerViewLayout, "field 'mRecyclerViewLayout'", RelativeLayout.class);
    target.mAutoCompleteTV = Utils.findRequiredViewAsType(source, R.id.autoCompleteTV, "field 'mAutoCompleteTV'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopCity = null;
    target.mClearButton = null;
    target.mRecyclerView = null;
    target.mRecyclerViewLayout = null;
    target.mAutoCompleteTV = null;

    // Removing the listener drops its hold on the fragment, which the anonymous class captured as
    // target.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
