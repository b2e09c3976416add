/*
 * Shows the content guidelines in an in-app WebView and picks one of two document addresses based
 * on whether preferences mark the user as international. onCreate binds views, styles the toolbar
 * and status bar, picks the address, then configures the WebView and loads it. A progress dialog
 * appears on the first resource load and is dismissed when a page finishes. The toolbar's up arrow
 * behaves like back.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class ContentGuidelinesActivity extends BaseActivity {

    private static final String TAG = ContentGuidelinesActivity.class.getSimpleName();

    @BindView(R.id.toolbarContentGuidelines)
    Toolbar mToolbar;

    @BindView(R.id.webView)
    WebView mWebView;

    private Context mContext;
    /**
     * Default address, replaced in onCreate for international users.
     */
    private String mUrl = "http://www.datingapp.example/contentguidelines.html";
    // A WebView cannot show a PDF itself, so the document is opened through Google's viewer.
    private String mUrl_O_India = "https://docs.google.com/gview?embedded=true&url=http://docs.datingapp.example/contentguidelines.pdf";

    private SharedPreferenceUtil mSharedPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentguidelines);
        // This must run before the international check, because mSharedPreferenceUtil is assigned
        // inside it.
        initializeVariables();

        if (mSharedPreferenceUtil.isInternationalUser(ContentGuidelinesActivity.this)){
            mUrl = mUrl_O_India;
        }

        setUpLayout();
    }

    private void initializeVariables(){
        ButterKnife.bind(ContentGuidelinesActivity.this);
        mContext = ContentGuidelinesActivity.this;

        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(getResources().getString(R.string.left_menu_content_guidelines));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Setting the status bar colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and the
        // translucent flag cleared, so the three calls go together.
        if(WooUtility.isVersionMoreThanKitkat()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.me_status_bar_with_shadow));
        }

        Logs.i(TAG, "Content Guidelines Url: " + mUrl);
    }

    private void setUpLayout() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // One dialog per client. It is created at most once and never reset to null, so later
            // pages load without a dialog.
            ProgressDialog progressDialog;

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView rather than in an outside app. Returning
                // true tells the WebView the load has been handled here.
                view.loadUrl(url);
                return true;
            }

            public void onLoadResource (WebView view, String url) {
                // onLoadResource fires for every resource, so the null check keeps it to a single
                // dialog.
                if (progressDialog == null && mContext != null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage(getString(R.string.loading_text));
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    // Any exception thrown while dismissing is printed and ignored, so page
                    // loading continues.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Passing to the default implementation keeps the platform's handling of
                // certificate errors.
                super.onReceivedSslError(view, handler, error);
            }
        });

        if (mUrl != null) mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar closes the screen the same way the back button does.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
