/*
 * Looks up the six views of the match-introduction row by resource id in the given source view and
 * stores them in the holder's package-visible fields, then sets them all to null on unbind. Each
 * lookup is required: a missing id or a view of another type makes the constructor throw. Unbind
 * works once per binding, and a second call throws.
 */
package com.jalvovan.woo.adapter.matchbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class ChatBoxRealmAdapter$ViewHolderIntroduce_ViewBinding implements Unbinder {
  private ChatBoxRealmAdapter.ViewHolderIntroduce target;

  public ChatBoxRealmAdapter$ViewHolderIntroduce_ViewBinding(ChatBoxRealmAdapter.ViewHolderIntroduce target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is absent, so keep it in step
    // with the field if either is renamed.
    target.mMatchWithTextView = Utils.findRequiredViewAsType(source, R.id.tvMatchedWith, "field 'mMatchWithTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTextView'", TextView.class);
    target.mMyProfilePicImageView = Utils.findRequiredViewAsType(source, R.id.ivMyProfilePic, "field 'mMyProfilePicImageView'", SimpleDraweeView.class);
    target.mMatchProfilePicImageView = Utils.findRequiredViewAsType(source, R.id.ivMatchProfilePic, "field 'mMatchProfilePicImageView'", SimpleDraweeView.class);
    target.mIntroMessageTextView = Utils.findRequiredViewAsType(source, R.id.tvIntroMessage, "field 'mIntroMessageTextView'", TextView.class);
    target.mSafeMatchTipsTextView = Utils.findRequiredViewAsType(source, R.id.tvSafeMatchTips, "field 'mSafeMatchTipsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatBoxRealmAdapter.ViewHolderIntroduce target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind fail fast.
    this.target = null;

    target.mMatchWithTextView = null;
    target.mTimeTextView = null;
    target.mMyProfilePicImageView = null;
    target.mMatchProfilePicImageView = null;
    target.mIntroMessageTextView = null;
    target.mSafeMatchTipsTextView = null;
  }
}
