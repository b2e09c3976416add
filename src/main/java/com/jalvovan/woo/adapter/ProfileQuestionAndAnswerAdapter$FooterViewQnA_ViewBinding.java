/*
 * Binds the add-question image of the footer row into its holder and releases it on unbind, which
 * throws if the bindings were already cleared.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ProfileQuestionAndAnswerAdapter$FooterViewQnA_ViewBinding implements Unbinder {
  private ProfileQuestionAndAnswerAdapter.FooterViewQnA target;

  public ProfileQuestionAndAnswerAdapter$FooterViewQnA_ViewBinding(
      ProfileQuestionAndAnswerAdapter.FooterViewQnA target, View source) {
    this.target = target;

    // Lookup fails with an exception mentioning ivAddQuestion if the footer layout does not
    // contain that ImageView.
    target.ivAddQuestion = Utils.findRequiredViewAsType(source, R.id.ivAddQuestion, "field 'ivAddQuestion'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileQuestionAndAnswerAdapter.FooterViewQnA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddQuestion = null;
  }
}
