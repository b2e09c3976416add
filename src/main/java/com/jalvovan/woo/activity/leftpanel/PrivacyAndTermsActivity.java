/*
 * Shows a privacy and terms web page inside the app, under a toolbar whose up arrow goes back.
 * onCreate sets the layout, then initializeVariables binds the views, styles the toolbar and
 * status bar and reads the URL from shared preferences, falling back to a constant link when none
 * is stored. setUpLayout then configures the WebView client and loads that URL. A progress dialog
 * appears on the first resource load and is dismissed once a page finishes.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class PrivacyAndTermsActivity extends AppCompatActivity {

    private static final String TAG = "PrivacyAndTermsActivity";

    @BindView(R.id.toolbarPrivacyAndTerms)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;

    private Context mContext;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_and_terms);
        initializeVariables();
        setUpLayout();
    }

    /**
     * @description : Initialize variables
     * @purpose : Initialize variables used in this activity
     */
    private void initializeVariables() {
        // Must run before any toolbar or WebView access, since those fields stay null until bound.
        ButterKnife.bind(this);
        mContext = this;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getResources().getString(R.string.privacy_terms_title));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));
        // A status bar colour takes effect only when system bar backgrounds are drawn and
        // translucent status is off, so both flags are adjusted before the colour is set.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.me_status_bar_with_shadow));
        }
        mUrl = SharedPreferenceUtil.getInstance().getPrivacyUrl(mContext);
        // A null stored value selects the terms-of-service constant instead.
        if (mUrl == null) {
            mUrl = IAppConstant.IGenericKeyConstants.LINK_TERMS_OF_SERVICES;
        }
    }

    /**
     * @description : Sets up the UI Layout
     */
    private void setUpLayout() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            // Loading the URL here and returning true keeps link navigation inside this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// Allows urls to load in same webview
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // The dialog is created at most once, on the first resource load; the field is
                // never cleared, so later navigations load without one.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage(getString(R.string.loading_text));
                    progressDialog.show();
                }
            }

            @Override //For hiding progress dialog when the page has finished loading
            public void onPageFinished(WebView view, String url) {
                // The catch also absorbs the case where a page finishes before any resource load
                // created the dialog and the field is still null.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Defers to the default WebViewClient handling, which cancels the load on a
            // certificate error.
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * The toolbar's up arrow reports android.R.id.home and acts as a back press; any other item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedItem = item.getItemId();
        if (selectedItem == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
