/*
 * Binds MatchesOverlayActivity's view fields by id from a root view and routes clicks on the
 * start-chatting, keep-swiping and close views to onActionButtonClick. The single-argument
 * constructor uses the activity window's decor view as that root. unbind reverses every field
 * assignment and listener, and a second call throws.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class MatchesOverlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MatchesOverlayActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View startChattingButtonView;

  private View keepSwipingButtonView;

  private View closeIVView;

  public MatchesOverlayActivity_ViewBinding(MatchesOverlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchesOverlayActivity_ViewBinding(final MatchesOverlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted string names the field in that error.
    target.mMatchesOverlayLayout = Utils.findRequiredViewAsType(source, R.id.matchesOverlayLayout, "field 'mMatchesOverlayLayout'", RelativeLayout.class);
    target.mMatchOverlayTitleText = Utils.findRequiredViewAsType(source, R.id.matchOverlayTitle, "field 'mMatchOverlayTitleText'", TextView.class);
    target.mMatchOverlayText = Utils.findRequiredViewAsType(source, R.id.matchOverlayText, "field 'mMatchOverlayText'", TextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.userProfileIV, "field 'mProfileImageView'", SimpleDraweeView.class);
    target.mProfileGlobeStatus = Utils.findRequiredViewAsType(source, R.id.userProfileGlobe, "field 'mProfileGlobeStatus'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.startChattingButton, "field 'mStartChattingButton' and method 'onActionButtonClick'");
    target.mStartChattingButton = Utils.castView(view, R.id.startChattingButton, "field 'mStartChattingButton'", TextView.class);
    startChattingButtonView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap runs onActionButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.keepSwipingButton, "field 'mKeepSwipingButton' and method 'onActionButtonClick'");
    target.mKeepSwipingButton = Utils.castView(view, R.id.keepSwipingButton, "field 'mKeepSwipingButton'", TextView.class);
    keepSwipingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIV, "field 'closeImageView' and method 'onActionButtonClick'");
    target.closeImageView = Utils.castView(view, R.id.closeIV, "field 'closeImageView'", ImageView.class);
    closeIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClick(clickedView);
      }
    });
    // The blur view is only needed as a plain View, so no cast is made.
    target.mBlurView = Utils.findRequiredView(source, R.id.blurView, "field 'mBlurView'");
  }

  @Override
  public void unbind() {
    MatchesOverlayActivity target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchesOverlayLayout = null;
    target.mMatchOverlayTitleText = null;
    target.mMatchOverlayText = null;
    target.mProfileImageView = null;
    target.mProfileGlobeStatus = null;
    target.mStartChattingButton = null;
    target.mKeepSwipingButton = null;
    target.closeImageView = null;
    target.mBlurView = null;

    // Listeners are removed so the views no longer hold references to the activity.
    startChattingButtonView.setOnClickListener(null);
    startChattingButtonView = null;
    keepSwipingButtonView.setOnClickListener(null);
    keepSwipingButtonView = null;
    closeIVView.setOnClickListener(null);
    closeIVView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
