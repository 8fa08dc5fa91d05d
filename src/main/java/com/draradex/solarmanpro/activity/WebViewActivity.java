/*
 * Shows one web page whose address, heading and close-button choice arrive as intent extras packed
 * by formatBundle. onCreate reads the extras, and initView then sets the heading and the close
 * button and configures the WebView. It installs a client that routes link loads through
 * AppUtil.openAppOfLink and a chrome client that drives the progress bar and can fill in the
 * heading, then loads the address. Resume, pause and destroy are passed on to the WebView.
 */
package com.draradex.solarmanpro.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * 网页
 * <p>
 * Shows the page of the extra "url". The extra "title" names it; without one the page's own title
 * is shown. "shouldShowClose" adds a close button that leaves at once, where back first walks the
 * page history.
 */
public class WebViewActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvClose)
    SubTextView tvClose;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView mWebView;

    private String url;
    private String title;
    private boolean shouldShowClose;

    /**
     * These keys must match the ones read in onCreate. SimCardRechargeActivity builds its start
     * extras with this method.
     */
    static Bundle formatBundle(String url, String title, boolean shouldShowClose) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("shouldShowClose", shouldShowClose);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // Binding depends on the layout set on the line above, because the fields are looked up in
        // the window.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the three fields keep their defaults (null, null, false), so no
        // page loads and the close button stays hidden. With extras that lack a key, url and title
        // become "" instead.
        if (bundle != null) {
            url = bundle.getString("url", "");
            title = bundle.getString("title", "");
            shouldShowClose = bundle.getBoolean("shouldShowClose", false);
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(StringUtil.formatStr(title, ""));
        tvClose.setVisibility(shouldShowClose ? View.VISIBLE : View.GONE);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on so that script-driven pages, and pages using
        // localStorage, work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The page is laid out at its own viewport width and then zoomed out to fit the screen.
        // Zoom support is turned off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Mixed content mode exists only from API 21. In compatibility mode an https page may load
        // some http content, as a browser would.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Web links load in place (a redirect replaces its page in the history); other
                // schemes, such as a phone or payment link, open their app, and without one the page stays.
                return AppUtil.openAppOfLink(mPActivity, request.getUrl());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Example: at 40 the bar shows 40, and at 100 it is hidden until a later report
                // drops below 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The title given by the caller wins over the page's own.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(StringUtil.formatStr(pageTitle, ""));
                }
            }
        });
        // An empty or absent url leaves the WebView blank, and the heading then stays as set
        // above.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Goes through the override below, so the on-screen back button walks the page history
        // just like the back key.
        onBackKey();
    }

    @OnClick(R.id.tvClose)
    void onClose() {
        // Calls the base class's onBackKey directly, which skips the history check in the override
        // below.
        super.onBackKey();
    }

    @Override
    public void onBackKey() {
        // The null check covers a call made before binding has filled mWebView.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackKey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown, and it must not be
        // used after this point.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
