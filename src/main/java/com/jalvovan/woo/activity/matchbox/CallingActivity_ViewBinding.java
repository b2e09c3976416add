/*
 * Binds a CallingActivity to its layout after the superclass binding. The decline, accept, mute
 * and speaker views each forward clicks to onActionButtonClick through a debouncing listener. The
 * message, name and match picture views are bound as plain fields. All seven ids are required, so
 * a layout missing any one makes the constructor throw. unbind clears the fields, detaches the
 * four listeners, then defers to the superclass, and it can succeed only once.
 */
package com.jalvovan.woo.activity.matchbox;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class CallingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CallingActivity target;

  /**
   * These four views are kept so unbind can detach their listeners. None can be null, because
   * their lookups are required.
   */
  private View view4ca8;

  private View viewad25;

  private View viewaf40;

  private View view9aa1;

  public CallingActivity_ViewBinding(CallingActivity target) {
    // Uses the activity window's decor view as the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public CallingActivity_ViewBinding(final CallingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.tvDecline, "field 'mDeclineTextView' and method 'onActionButtonClick'");
    target.mDeclineTextView = Utils.castView(view, R.id.tvDecline, "field 'mDeclineTextView'", TextView.class);
    view4ca8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccept, "field 'mAcceptTextView' and method 'onActionButtonClick'");
    target.mAcceptTextView = Utils.castView(view, R.id.tvAccept, "field 'mAcceptTextView'", TextView.class);
    viewad25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMute, "field 'mMuteCheckedTextView' and method 'onActionButtonClick'");
    target.mMuteCheckedTextView = Utils.castView(view, R.id.tvMute, "field 'mMuteCheckedTextView'", TextView.class);
    viewaf40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeaker, "field 'mSpeakerCheckedTextView' and method 'onActionButtonClick'");
    target.mSpeakerCheckedTextView = Utils.castView(view, R.id.tvSpeaker, "field 'mSpeakerCheckedTextView'", TextView.class);
    view9aa1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mMessageTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mNameTextView'", TextView.class);
    target.mMatchImageView = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'mMatchImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CallingActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeclineTextView = null;
    target.mAcceptTextView = null;
    target.mMuteCheckedTextView = null;
    target.mSpeakerCheckedTextView = null;
    target.mMessageTextView = null;
    target.mNameTextView = null;
    target.mMatchImageView = null;

    // No null checks are needed, since each of these views was required at bind time.
    view4ca8.setOnClickListener(null);
    view4ca8 = null;
    viewad25.setOnClickListener(null);
    viewad25 = null;
    viewaf40.setOnClickListener(null);
    viewaf40 = null;
    view9aa1.setOnClickListener(null);
    view9aa1 = null;

    // The superclass is unbound last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
