/*
 * Shows a web page of stories in an activity that reuses the FAQ layout. onCreate sets the layout,
 * then initializeVariables binds views and styles the toolbar and status bar, and then setUpLayout
 * configures the WebView and starts the load. This order is required because mWebView is only
 * assigned by ButterKnife.bind inside initializeVariables. A progress dialog appears on the first
 * resource load and is dismissed when a page finishes. The toolbar's home button acts as back.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.utility.WooUtility;


public class TrueStoriesActivity extends BaseActivity {

    private static final String TAG = "TrueStoriesActivity";
    @BindView(R.id.toolbarFaq)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;

    final String TRUE_STORIES_URL = "https://medium.com/@example-stories";

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        initializeVariables();
        setUpLayout();
    }

    private void initializeVariables() {
        ButterKnife.bind(this);
        mContext = this;
        setSupportActionBar(mToolbar);

        // getSupportActionBar is read after setSupportActionBar, so it returns the toolbar just
        // installed. The built-in title is hidden, and the title is set on the toolbar itself in
        // white.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getResources().getString(R.string.left_menu_true_stories));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));

        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();

            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // is not translucent, so both flags are changed first. All of this runs only when
            // WooUtility.isVersionMoreThanKitkat() returns true.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.me_status_bar_with_shadow));
        }
    }

    private void setUpLayout() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            // Created once per client and never reset after dismissal, so loads after the first
            // show no new dialog.
            ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads in this same WebView. Returning true tells WebView the
                // navigation is already handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires for each resource, so the null check limits this to a
                // single dialog.
                if(progressDialog == null && mContext != null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage(getString(R.string.loading_text));
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try{
                    // Dismisses only a dialog that exists and is still showing. Any exception
                    // thrown while dismissing is printed and swallowed.
                    if (progressDialog!=null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }catch(Exception exception){
                    exception.printStackTrace();
                }
            }
        });
        mWebView.loadUrl(TRUE_STORIES_URL);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home and is handled like the back button.
        // Every other item falls through to the superclass.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
