/*
 * Connects a match-row holder to its views: the constructor finds each view by id under the row's
 * root and stores it in the holder's fields, and unbind clears those fields again. The constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package com.jalvovan.woo.adapter.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class MyMatchesAdapter$ViewHolderMatch_ViewBinding implements Unbinder {
  private MyMatchesAdapter.ViewHolderMatch target;

  public MyMatchesAdapter$ViewHolderMatch_ViewBinding(MyMatchesAdapter.ViewHolderMatch target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'ivLock'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.matchLayout = Utils.findRequiredViewAsType(source, R.id.matchLayout, "field 'matchLayout'", LinearLayout.class);
    target.tvChatMessage = Utils.findRequiredViewAsType(source, R.id.tvChatMessage, "field 'tvChatMessage'", TextView.class);
    target.tvNewMatchBadge = Utils.findRequiredViewAsType(source, R.id.tvNewMatchBadge, "field 'tvNewMatchBadge'", TextView.class);
    target.nameLocationLinearLayout = Utils.findRequiredViewAsType(source, R.id.llNameLocation, "field 'nameLocationLinearLayout'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", RelativeLayout.class);
    // No type is passed here because the holder declares this field as a plain View.
    target.separatorLine = Utils.findRequiredView(source, R.id.separatorLine, "field 'separatorLine'");
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMatchesAdapter.ViewHolderMatch target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops holding the holder.
    this.target = null;

    target.ivAvatar = null;
    target.ivLock = null;
    target.mTvUserName = null;
    target.matchLayout = null;
    target.tvChatMessage = null;
    target.tvNewMatchBadge = null;
    target.nameLocationLinearLayout = null;
    target.baseLayout = null;
    target.separatorLine = null;
    target.llDelete = null;
  }
}
