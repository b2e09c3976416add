/*
 * Binds the text, time and row container views of a text row received from the other user, and
 * sets them to null on unbind. Each id must be present with the stated type, and unbind may be
 * called only once per binding.
 */
package com.jalvovan.woo.adapter.matchbox;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ChatBoxRealmAdapter$ViewHolderOtherChatText_ViewBinding implements Unbinder {
  private ChatBoxRealmAdapter.ViewHolderOtherChatText target;

  public ChatBoxRealmAdapter$ViewHolderOtherChatText_ViewBinding(ChatBoxRealmAdapter.ViewHolderOtherChatText target,
      View source) {
    // target is kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    target.mChatTextView = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'mChatTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTextView'", TextView.class);
    target.mChatRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'mChatRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatBoxRealmAdapter.ViewHolderOtherChatText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatTextView = null;
    target.mTimeTextView = null;
    target.mChatRelativeLayout = null;
  }
}
