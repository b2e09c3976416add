/*
 * Binds a question row's card and text view onto its view holder by id from the inflated item.
 * unbind nulls both fields.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class WQuestionsAdapter$ViewHolderQuestion_ViewBinding implements Unbinder {
  private WQuestionsAdapter.ViewHolderQuestion target;

  @UiThread
  public WQuestionsAdapter$ViewHolderQuestion_ViewBinding(
      WQuestionsAdapter.ViewHolderQuestion target, View source) {
    this.target = target;

    target.cvWQuestions = Utils.findRequiredViewAsType(source, R.id.cvWQuestions, "field 'cvWQuestions'", CardView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WQuestionsAdapter.ViewHolderQuestion target = this.target;
    // The target is cleared on first unbind, so a repeat call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvWQuestions = null;
    target.tvQuestion = null;
  }
}
