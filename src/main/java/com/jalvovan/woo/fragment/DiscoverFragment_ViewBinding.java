/*
 * Binds DiscoverFragment's view fields from a root view and routes clicks on four images to
 * onActionButtonClick, then undoes both in unbind. The constructor looks up each view by id
 * through Butter Knife's required-view helpers and keeps the four clickable views in its own
 * fields so unbind can detach their listeners. unbind clears the target reference first, so it can
 * run only once.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.customview.SwipeDeckView;

import pl.droidsonroids.gif.GifImageView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Held separately from the target's fields because unbind must remove their click listeners, and
   * the pass image has no field on the target at all.
   */
  private View likeActionView;
  private View crushActionView;
  private View noInternetActionView;
  private View passActionView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is missing or the view has the wrong type; the
    // quoted string names the member in that error message.
    target.mSwipeDeck = Utils.findRequiredViewAsType(source, R.id.swipeCardDeck, "field 'mSwipeDeck'", SwipeDeckView.class);
    target.mActionButtonRL = Utils.findRequiredViewAsType(source, R.id.rlActionButtonLayout, "field 'mActionButtonRL'", RelativeLayout.class);
    // The view is looked up once, then cast for the field, because the same instance also receives
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.ivLikeImage, "field 'mLikeActionIV' and method 'onActionButtonClick'");
    target.mLikeActionIV = Utils.castView(view, R.id.ivLikeImage, "field 'mLikeActionIV'", ImageView.class);
    likeActionView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
    // click has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCrushImage, "field 'mCrushActionIV' and method 'onActionButtonClick'");
    target.mCrushActionIV = Utils.castView(view, R.id.ivCrushImage, "field 'mCrushActionIV'", ImageView.class);
    crushActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    target.mLoadingIV = Utils.findRequiredViewAsType(source, R.id.ivLoadingImage, "field 'mLoadingIV'", ImageView.class);
    target.mLoadingTV = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'mLoadingTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.rlLoadingLayout, "field 'mLoadingRL'", RelativeLayout.class);
    target.mNoInternetRL = Utils.findRequiredViewAsType(source, R.id.rlNoInternetLayout, "field 'mNoInternetRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNoInternetImage, "field 'mNoInternetIV' and method 'onActionButtonClick'");
    target.mNoInternetIV = Utils.castView(view, R.id.ivNoInternetImage, "field 'mNoInternetIV'", ImageView.class);
    noInternetActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
    target.ivCelebrateGif = Utils.findRequiredViewAsType(source, R.id.ivCelebrateGif, "field 'ivCelebrateGif'", GifImageView.class);
    target.layoutWishes = Utils.findRequiredViewAsType(source, R.id.layoutWishes, "field 'layoutWishes'", RelativeLayout.class);
    target.textViewWishes = Utils.findRequiredViewAsType(source, R.id.textViewWishes, "field 'textViewWishes'", TextView.class);
    // The pass image gets only a click listener and no target field, so the error description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ivPassImage, "method 'onActionButtonClick'");
    passActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Because target is nulled below, a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.mSwipeDeck = null;
    target.mActionButtonRL = null;
    target.mLikeActionIV = null;
    target.mCrushActionIV = null;
    target.mLoadingIV = null;
    target.mLoadingTV = null;
    target.mLoadingRL = null;
    target.mNoInternetRL = null;
    target.mNoInternetIV = null;
    target.mCircularProgressBar = null;
    target.ivCelebrateGif = null;
    target.layoutWishes = null;
    target.textViewWishes = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners, which capture target.
    likeActionView.setOnClickListener(null);
    likeActionView = null;
    crushActionView.setOnClickListener(null);
    crushActionView = null;
    noInternetActionView.setOnClickListener(null);
    noInternetActionView = null;
    passActionView.setOnClickListener(null);
    passActionView = null;
  }
}
