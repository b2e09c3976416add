/*
 * Looks up the toolbar and WebView of PrivacyAndTermsActivity by id and assigns them to its
 * fields, failing if either is missing; unbind clears both fields and throws if called a second
 * time.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class PrivacyAndTermsActivity_ViewBinding implements Unbinder {
  private PrivacyAndTermsActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public PrivacyAndTermsActivity_ViewBinding(PrivacyAndTermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAndTermsActivity_ViewBinding(PrivacyAndTermsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarPrivacyAndTerms, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyAndTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
