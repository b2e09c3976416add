/*
 * Binds the four views of a text row sent by the local user (text, delivery status icon, time
 * label, row container) and sets them to null on unbind. Each id is required, and the binding can
 * be unbound only once.
 */
package com.jalvovan.woo.adapter.matchbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ChatBoxRealmAdapter$ViewHolderMyChatText_ViewBinding implements Unbinder {
  private ChatBoxRealmAdapter.ViewHolderMyChatText target;

  public ChatBoxRealmAdapter$ViewHolderMyChatText_ViewBinding(ChatBoxRealmAdapter.ViewHolderMyChatText target,
      View source) {
    this.target = target;

    // tvChat, tvTime and rlChat are the same ids the other user's text row uses, so the adapter
    // handles the time label and padding of both rows the same way.
    target.mMyChatTextView = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'mMyChatTextView'", TextView.class);
    target.mChatStatusImageView = Utils.findRequiredViewAsType(source, R.id.ivChatStatus, "field 'mChatStatusImageView'", ImageView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTextView'", TextView.class);
    target.mChatRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'mChatRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatBoxRealmAdapter.ViewHolderMyChatText target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyChatTextView = null;
    target.mChatStatusImageView = null;
    target.mTimeTextView = null;
    target.mChatRelativeLayout = null;
  }
}
