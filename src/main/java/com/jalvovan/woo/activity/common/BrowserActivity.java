/*
 * Shows one web page in a WebView built in code. getBrowserActivityIntent puts the URL in the
 * intent, and onCreate loads it with JavaScript enabled. The back key steps through the WebView's
 * history before leaving, and the up arrow finishes at once.
 */
package com.jalvovan.woo.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-app browser: shows the page at "intent_key_url" and keeps followed links inside it.
 */
public class BrowserActivity extends BaseActivity {

    private static final String INTENT_KEY_URL = "intent_key_url";
    private WebView mWebView;

    public static Intent getBrowserActivityIntent(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView
                // instead of passing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // Without the extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only once there is no earlier page in the WebView.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
