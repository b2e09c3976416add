/*
 * Finds the load-more text view in an inflated row and stores it in the holder's field, then
 * clears that field again on unbind. The constructor must run before unbind, and unbind may be
 * called only once.
 */
package com.jalvovan.woo.adapter.matchbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ChatBoxRealmAdapter$ViewHolderHeaderLoadMore_ViewBinding implements Unbinder {
  private ChatBoxRealmAdapter.ViewHolderHeaderLoadMore target;

  public ChatBoxRealmAdapter$ViewHolderHeaderLoadMore_ViewBinding(ChatBoxRealmAdapter.ViewHolderHeaderLoadMore target,
      View source) {
    this.target = target;

    target.mLoadMoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'mLoadMoreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatBoxRealmAdapter.ViewHolderHeaderLoadMore target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadMoreTextView = null;
  }
}
