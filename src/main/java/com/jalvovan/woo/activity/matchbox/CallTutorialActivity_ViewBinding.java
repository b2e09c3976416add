/*
 * Binds a CallTutorialActivity to its layout with no base binding. The two picture views are
 * required. The close, invite and later buttons are looked up with findViewById, and each gets a
 * debounced listener forwarding to onActionButtonClick only when it is present. unbind clears the
 * fields, removes listeners only from buttons that were found, and throws on a second call.
 */
package com.jalvovan.woo.activity.matchbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class CallTutorialActivity_ViewBinding implements Unbinder {
  private CallTutorialActivity target;

  /**
   * Each stays null when its button is missing from the layout, which the null checks in unbind
   * rely on.
   */
  private View view7bcb;

  private View view37f9;

  private View viewc5c7;

  public CallTutorialActivity_ViewBinding(CallTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallTutorialActivity_ViewBinding(final CallTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.myPicImageView = Utils.findRequiredViewAsType(source, R.id.ivMyImage, "field 'myPicImageView'", SimpleDraweeView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'userImageView'", SimpleDraweeView.class);
    // findViewById returns null for a missing id, and in that case no listener is attached or
    // remembered.
    view = source.findViewById(R.id.ivClose);
    target.mCloseButton = Utils.castView(view, R.id.ivClose, "field 'mCloseButton'", ImageView.class);
    if (view != null) {
      view7bcb = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.btnInviteFriends);
    target.mInviteFriendsButton = Utils.castView(view, R.id.btnInviteFriends, "field 'mInviteFriendsButton'", TextView.class);
    if (view != null) {
      view37f9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.btnLater);
    target.mLaterButton = Utils.castView(view, R.id.btnLater, "field 'mLaterButton'", TextView.class);
    if (view != null) {
      viewc5c7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionButtonClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CallTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching released views.
    this.target = null;

    target.myPicImageView = null;
    target.userImageView = null;
    target.mCloseButton = null;
    target.mInviteFriendsButton = null;
    target.mLaterButton = null;

    // Only buttons that existed at bind time hold a listener to remove.
    if (view7bcb != null) {
      view7bcb.setOnClickListener(null);
      view7bcb = null;
    }
    if (view37f9 != null) {
      view37f9.setOnClickListener(null);
      view37f9 = null;
    }
    if (viewc5c7 != null) {
      viewc5c7.setOnClickListener(null);
      viewc5c7 = null;
    }
  }
}
