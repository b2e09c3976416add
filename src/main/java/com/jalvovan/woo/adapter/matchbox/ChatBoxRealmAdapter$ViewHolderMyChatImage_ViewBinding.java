/*
 * Fills the eight view fields of the holder for an image the local user sent: the image, progress
 * ring, retry row with its icon and text, send indicator, time label and row container. All of
 * them are cleared on unbind. The adapter reads these fields when it binds a row, so they have to
 * be set before any bind. Every lookup is required, so a layout that lacks any of these ids fails
 * at construction.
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

public class ChatBoxRealmAdapter$ViewHolderMyChatImage_ViewBinding implements Unbinder {
  private ChatBoxRealmAdapter.ViewHolderMyChatImage target;

  public ChatBoxRealmAdapter$ViewHolderMyChatImage_ViewBinding(ChatBoxRealmAdapter.ViewHolderMyChatImage target,
      View source) {
    this.target = target;

    target.mRetryViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.llRetryView, "field 'mRetryViewLinearLayout'", LinearLayout.class);
    target.mRetryImageview = Utils.findRequiredViewAsType(source, R.id.ivRetry, "field 'mRetryImageview'", ImageView.class);
    target.mRetryTextView = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'mRetryTextView'", TextView.class);
    target.mSendIndicatorImageView = Utils.findRequiredViewAsType(source, R.id.ivSendIndicator, "field 'mSendIndicatorImageView'", ImageView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTextView'", TextView.class);
    // The progress view is the custom CircularProgressView, so the layout must declare that exact
    // type under cpvProgressImage or the typed lookup throws.
    target.mImageProgressView = Utils.findRequiredViewAsType(source, R.id.cpvProgressImage, "field 'mImageProgressView'", CircularProgressView.class);
    target.mMyImageView = Utils.findRequiredViewAsType(source, R.id.ivMyImage, "field 'mMyImageView'", SimpleDraweeView.class);
    target.mChatRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'mChatRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatBoxRealmAdapter.ViewHolderMyChatImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of quietly succeeding.
    this.target = null;

    target.mRetryViewLinearLayout = null;
    target.mRetryImageview = null;
    target.mRetryTextView = null;
    target.mSendIndicatorImageView = null;
    target.mTimeTextView = null;
    target.mImageProgressView = null;
    target.mMyImageView = null;
    target.mChatRelativeLayout = null;
  }
}
