/*
 * Wires a mutual friend holder to its photo and name views by id and clears both references on
 * unbind. The stored holder becomes null, so unbinding twice throws IllegalStateException.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class MutualFriendRecyclerViewAdapter$MutualFriendHolder_ViewBinding implements Unbinder {
  private MutualFriendRecyclerViewAdapter.MutualFriendHolder target;

  public MutualFriendRecyclerViewAdapter$MutualFriendHolder_ViewBinding(
      MutualFriendRecyclerViewAdapter.MutualFriendHolder target, View source) {
    this.target = target;

    // The lookup throws when the id is missing from the row or the view is not of the requested
    // type, and the message names the field.
    target.mMutualFriendImageView = Utils.findRequiredViewAsType(source, R.id.mutualFriendIV, "field 'mMutualFriendImageView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.mutualFriendTV, "field 'mNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MutualFriendRecyclerViewAdapter.MutualFriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMutualFriendImageView = null;
    target.mNameTextView = null;
  }
}
