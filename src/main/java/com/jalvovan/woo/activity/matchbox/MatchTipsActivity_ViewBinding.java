/*
 * Finds the tips activity's got-it button, stores it in mGotItButton and forwards its clicks to
 * onActionButtonClick. unbind() reverses both and may run only once.
 */
package com.jalvovan.woo.activity.matchbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class MatchTipsActivity_ViewBinding implements Unbinder {
  private MatchTipsActivity target;

  private View btnGotItClickView;

  public MatchTipsActivity_ViewBinding(MatchTipsActivity target) {
    // Searches the whole decor view, so the button must already be in the content set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MatchTipsActivity_ViewBinding(final MatchTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGotIt, "field 'mGotItButton' and method 'onActionButtonClick'");
    target.mGotItButton = Utils.castView(view, R.id.btnGotIt, "field 'mGotItButton'", TextView.class);
    btnGotItClickView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind() throws rather than acting on views that were released.
    this.target = null;

    target.mGotItButton = null;

    btnGotItClickView.setOnClickListener(null);
    btnGotItClickView = null;
  }
}
