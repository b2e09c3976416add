/*
 * Finds the add-an-answer text view in the given view and assigns it to the holder's field; unbind
 * nulls that field once and rejects a second call.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ProfileQuestionAndAnswerAdapter$EmptyViewEditProfile_ViewBinding implements Unbinder {
  private ProfileQuestionAndAnswerAdapter.EmptyViewEditProfile target;

  public ProfileQuestionAndAnswerAdapter$EmptyViewEditProfile_ViewBinding(
      ProfileQuestionAndAnswerAdapter.EmptyViewEditProfile target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout lacks this id or the view there is not a
    // TextView.
    target.tvAddAnAnswer = Utils.findRequiredViewAsType(source, R.id.tvAddAnAnswer, "field 'tvAddAnAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileQuestionAndAnswerAdapter.EmptyViewEditProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAnAnswer = null;
  }
}
