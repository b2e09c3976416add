/*
 * Attaches FAQActivity's toolbar and web view by id from a root view and clears them in unbind.
 * Lookups throw if either view is missing or has the wrong type.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FAQActivity target;

  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarFaq, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // A second unbind call throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;

    // Runs after this class clears its fields, so the base bindings are released last.
    super.unbind();
  }
}
