/*
 * Looks up the toolbar and the WebView in a root view and assigns them to the activity's fields.
 * It fails if either view is missing or of the wrong type. unbind clears both fields, throws if
 * called a second time, and then calls the base unbind.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ContentGuidelinesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContentGuidelinesActivity target;

  @UiThread
  public ContentGuidelinesActivity_ViewBinding(ContentGuidelinesActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentGuidelinesActivity_ViewBinding(ContentGuidelinesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarContentGuidelines, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ContentGuidelinesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;

    super.unbind();
  }
}
