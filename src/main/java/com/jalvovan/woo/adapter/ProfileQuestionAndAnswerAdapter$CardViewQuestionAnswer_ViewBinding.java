/*
 * Looks up the question, answer and cross views of a question-and-answer card by id in the
 * inflated item view and stores them on the holder, then clears them again on unbind.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ProfileQuestionAndAnswerAdapter$CardViewQuestionAnswer_ViewBinding implements Unbinder {
  private ProfileQuestionAndAnswerAdapter.CardViewQuestionAnswer target;

  public ProfileQuestionAndAnswerAdapter$CardViewQuestionAnswer_ViewBinding(
      ProfileQuestionAndAnswerAdapter.CardViewQuestionAnswer target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view there has another
    // type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileQuestionAndAnswerAdapter.CardViewQuestionAnswer target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
    target.ivCross = null;
  }
}
