/*
 * Binds the seven views of an image row received from the other user and sets them to null on
 * unbind: the image, progress ring, download row with its icon and size text, time label and row
 * container. The adapter shows and hides the download row, icon, text and ring as the message's
 * image status changes, so all of them must exist in the layout. Any missing id or wrong view type
 * throws here. A binding can be unbound once.
 */
package com.jalvovan.woo.adapter.matchbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressView;

public class ChatBoxRealmAdapter$ViewHolderOtherChatImage_ViewBinding implements Unbinder {
  private ChatBoxRealmAdapter.ViewHolderOtherChatImage target;

  public ChatBoxRealmAdapter$ViewHolderOtherChatImage_ViewBinding(ChatBoxRealmAdapter.ViewHolderOtherChatImage target,
      View source) {
    this.target = target;

    target.mOtherImageView = Utils.findRequiredViewAsType(source, R.id.ivOtherImage, "field 'mOtherImageView'", SimpleDraweeView.class);
    target.mCircularProgressImage = Utils.findRequiredViewAsType(source, R.id.cpvProgressImage, "field 'mCircularProgressImage'", CircularProgressView.class);
    target.mDownloadLinearLayout = Utils.findRequiredViewAsType(source, R.id.llDownload, "field 'mDownloadLinearLayout'", LinearLayout.class);
    target.mDownloadImageView = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'mDownloadImageView'", ImageView.class);
    target.mDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'mDownloadTextView'", TextView.class);
    // The field is spelled mTimeTextview here, unlike in the other holders, and the quoted name
    // must match it.
    target.mTimeTextview = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTextview'", TextView.class);
    target.mChatRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'mChatRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatBoxRealmAdapter.ViewHolderOtherChatImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields means a second unbind throws.
    this.target = null;

    target.mOtherImageView = null;
    target.mCircularProgressImage = null;
    target.mDownloadLinearLayout = null;
    target.mDownloadImageView = null;
    target.mDownloadTextView = null;
    target.mTimeTextview = null;
    target.mChatRelativeLayout = null;
  }
}
