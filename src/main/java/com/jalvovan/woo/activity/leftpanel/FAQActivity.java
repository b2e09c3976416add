/*
 * Shows an FAQ page in a WebView, using a URL read from shared preferences. onCreate binds the
 * views and styles the toolbar and status bar, then reads the URL, and only after that configures
 * the WebView and loads the page. A progress dialog appears when the first resource starts loading
 * and is dismissed when a page finishes. The toolbar's up arrow behaves like the back button.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

public class FAQActivity extends BaseActivity {

    private static final String TAG = "FAQActivity";

    /**
     * Stays null when no FAQ URL is stored; the WebView then loads nothing.
     */
    private String mUrl;
    private Context mContext;


    @BindView(R.id.toolbarFaq)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Must come before setUpLayout, which needs the bound mWebView and the mUrl read here.
        initializeVariables();
        setUpLayout();
    }


    private void initializeVariables() {
        ButterKnife.bind(this);
        mContext = this;

        setSupportActionBar(mToolbar);
        //Set title on Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getResources().getString(R.string.faq_title));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));

        //Status bar color Set
        if(WooUtility.isVersionMoreThanKitkat()) {
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is cleared.
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(mContext, R.color.me_status_bar_with_shadow));
        }
        mUrl = SharedPreferenceUtil.getInstance().getFaqUrl(mContext);
        Logs.i(TAG, "FAQ Url: " + mUrl);
    }


    private void setUpLayout() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            // Created once and never reset to null, so later page loads in the same WebView show
            // no dialog.
            ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires for every resource, so the null check ensures only one
                // dialog is ever created.
                if (progressDialog == null && mContext != null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage(getString(R.string.loading_text));
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any exception from dismissing the dialog is printed and swallowed so it cannot
                // escape the WebView callback.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Hands the error to the default WebViewClient handling.
                super.onReceivedSslError(view, handler, error);
            }
        });
        if (mUrl != null){
            mWebView.loadUrl(mUrl);
        }

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
