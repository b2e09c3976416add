/*
 * Wires the five views of the empty question-and-answer state into the holder: two text views, two
 * clickable layouts and the select-questions button. The constructor fills them from the source
 * view, and unbind hands them back by nulling each; unbind can run only once.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ProfileQuestionAndAnswerAdapter$EmptyView_ViewBinding implements Unbinder {
  private ProfileQuestionAndAnswerAdapter.EmptyView target;

  public ProfileQuestionAndAnswerAdapter$EmptyView_ViewBinding(ProfileQuestionAndAnswerAdapter.EmptyView target,
      View source) {
    this.target = target;

    // The holder's tvQuestion and tvAnswer come from the empty-state ids here, not the card ids,
    // so they point at different views than the card holder's fields of the same names.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_Empty_Question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_Empty_Answer, "field 'tvAnswer'", TextView.class);
    target.mQuestionAnswerLinearLayout = Utils.findRequiredViewAsType(source, R.id.llQuestionnAns, "field 'mQuestionAnswerLinearLayout'", LinearLayout.class);
    target.mEmptyQnALinearLayout = Utils.findRequiredViewAsType(source, R.id.llEmptyPCWQnA, "field 'mEmptyQnALinearLayout'", LinearLayout.class);
    target.mSelectQuestionsBtn = Utils.findRequiredViewAsType(source, R.id.btnSelectQuestions, "field 'mSelectQuestionsBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileQuestionAndAnswerAdapter.EmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
    target.mQuestionAnswerLinearLayout = null;
    target.mEmptyQnALinearLayout = null;
    target.mSelectQuestionsBtn = null;
  }
}
