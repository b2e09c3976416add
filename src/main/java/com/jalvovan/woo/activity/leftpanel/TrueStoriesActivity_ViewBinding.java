/*
 * Binds a TrueStoriesActivity's toolbar and WebView after the superclass binding. unbind clears
 * them before unbinding the superclass, and a second unbind throws because target is already null.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class TrueStoriesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrueStoriesActivity target;

  public TrueStoriesActivity_ViewBinding(TrueStoriesActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TrueStoriesActivity_ViewBinding(TrueStoriesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required, so a layout without toolbarFaq or webView makes construction throw.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarFaq, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TrueStoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;

    super.unbind();
  }
}
