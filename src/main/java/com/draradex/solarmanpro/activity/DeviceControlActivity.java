/*
 * Shows a device's control web page inside a WebView and lets the page close the screen. startFrom
 * packs the device details into a bundle, and onCreate reads them back before initWebView
 * configures the WebView, registers the JsBridging object under the name "control" and loads a URL
 * built from the device ids, station id, language and access token. After every finished page,
 * loadData tells the page to call control.onClickBack for its back action, and that call closes
 * the activity on the main thread. The back key walks the WebView history first, the lifecycle
 * callbacks pause, resume and destroy the WebView, and JavaScript alert and confirm calls are
 * shown as app dialogs.
 */
package com.draradex.solarmanpro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DeviceControlActivity extends AbstractActivity {
    /**
     * Only deviceId, productId and systemId are used after onCreate in this class; the other
     * launch values are just kept.
     */
    private String title;
    private String deviceId;
    private String productId;
    private String systemId;
    private String deviceSn;
    private String deviceName;
    private DeviceType deviceType;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * The bundle keys here must match the ones read in onCreate, or the page opens with empty ids.
     */
    public static void startFrom(Activity activity, String title, String deviceId,
                                 String productId, String systemId, String deviceSn, String deviceName, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("deviceId", deviceId);
        bundle.putString("productId", productId);
        bundle.putString("systemId", systemId);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putSerializable("deviceType", deviceType);
        AppUtil.startActivity_(activity, DeviceControlActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_control_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle mBundle = getIntent().getExtras();
        // Without extras every field stays null, and string concatenation in loadUrl then writes
        // the text "null" for deviceId and productId.
        if (mBundle != null) {
            // Bundle.getString with a default returns "" both for a missing key and for a key
            // stored with a null value, so null arguments to startFrom arrive as "".
            title = mBundle.getString("title", "");
            deviceId = mBundle.getString("deviceId", "");
            productId = mBundle.getString("productId", "");
            systemId = mBundle.getString("systemId", "");
            deviceSn = mBundle.getString("deviceSn", "");
            deviceName = mBundle.getString("deviceName", "");
            // deviceType is null if the caller passed none; nothing in this class reads it
            // afterwards.
            deviceType = (DeviceType) mBundle.getSerializable("deviceType");
        }
        initView();
    }

    private void initView() {
        initWebView();
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    @SuppressWarnings("all")
    private void initWebView() {
        mWebView.requestFocusFromTouch();
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript must be on for the "control" bridge and for the setFnName script run in
        // loadData.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MB application cache.
        mWebSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSavePassword(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // Below KitKat images start disabled, and onPageFinished switches them back on, so on
        // those versions images load only after the page finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0
            // Compatibility mode lets an HTTPS page load some plain HTTP content, such as images,
            // while still blocking insecure scripts.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Hardware layers are used from API 19 up, and software rendering below that.
        if (Build.VERSION.SDK_INT >= 21) { // android 5.0
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) { // android 4.4
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The name "control" must match the 'control.onClickBack' string that loadData hands to
        // the page.
        mWebView.addJavascriptInterface(new JsBridging(), "control");
        mWebView.requestFocus();
        // Both clients are set before loadUrl, so the first load already reports progress and page
        // finish to them.
        mWebView.setWebViewClient(new SubWebViewClient());
        mWebView.setWebChromeClient(new SubWebChromeClient());
        loadUrl(BaseUrlHelper.formatDeviceControlBaseUrl());
    }

    /**
     * Example: deviceId "12", productId "7" and systemId "33" give
     * "?useMode=independentPage&deviceId=12&productId=7&stationId=33&language=<lan>&token=<token>".
     * The values are appended exactly as they are.
     */
    private void loadUrl(String baseUrl) {
        String lan = AppUtil.getLan(mPActivity);
        String token = UserDao.getInStance().getAccessToken();
        String url = baseUrl + "?useMode=independentPage&deviceId=" + deviceId + "&productId=" + productId +
                "&stationId=" + formatStationId() + "&language=" + lan + "&token=" + token;
        mWebView.loadUrl(url);
    }

    /**
     * Returns "-1" whenever StringUtil.getLongValue, given -1 as its fallback, yields a negative
     * number; otherwise the original systemId text is sent unchanged.
     */
    private String formatStationId() {
        if (StringUtil.getLongValue(systemId, -1L) < 0L) {
            return "-1";
        } else {
            return systemId;
        }
    }

    /**
     * Runs after every finished page, so each page, history steps included, gets its back action
     * pointed at JsBridging.onClickBack and so at onClose.
     */
    private void loadData() {
        loadJS("javascript:setFnName('back', 'control.onClickBack')");
    }

    /**
     * Null or empty scripts are ignored. From KitKat the script runs in the current page with no
     * navigation and no result callback; older versions load it as a javascript: URL instead.
     */
    private void loadJS(String js) {
        if (js == null || js.equals("")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(js, null);
        } else {
            mWebView.loadUrl(js);
        }
    }

    private void onClose() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Leaves the screen only when the WebView has no earlier page to go back to.
     */
    @Override
    public void onBackKey() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackKey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on the JavaScript timers of every WebView in the
        // process, not just this one, so they are paired with the activity's own resume and pause.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }


    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again; none of the callbacks here call it
        // later.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On Lollipop and later, the boolean from AppUtil.openAppOfLink tells the WebView
            // whether the navigation was already handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The page follows its own web links and redirects; any other scheme opens its app.
                return AppUtil.openAppOfLink(mPActivity, request.getUrl());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        /**
         * The body is empty and the superclass method is not called.
         */
        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }

        /**
         * Images are switched back on before loadData injects the back hook, so the pre-KitKat
         * image deferral from initWebView ends here.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
            loadData();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * The back key cannot dismiss this dialog, so one of the two buttons settles the handler.
         * proceed continues loading despite the certificate error, and cancel stops the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
            builder.setCancelByBackKey(false);
            builder.setTitle(getResources().getString(R.string.webview_ssl_error_tip_dialog_title)).
                    setMessage(getResources().getString(R.string.webview_ssl_error_tip_dialog_message)).
                    setPositiveButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    }).setNegativeButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            }).create().show();
        }
    }

    public class JsBridging {  //与js交互的桥接
        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void onClickBack() {
            // The emitted 1 is only a trigger; its value is ignored.
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    onClose();
                }
            });
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void onClickBack(String data) {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    onClose();
                }
            });
        }
    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the bar shows the percentage, and at 100 it is hidden. Nothing in this
            // class makes it visible again, so later page loads show no progress.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // An empty or null message falls back to the WebView default. Returning true means
            // this code owns the JsResult, and the dialog buttons must confirm or cancel it.
            if (message == null || message.equals("")) {
                return super.onJsAlert(view, url, message, result);
            } else {
                showAlertDialog(message, result);
                return true;
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (message == null || message.equals("")) {
                return super.onJsConfirm(view, url, message, result);
            } else {
                showConfirmDialog(message, result);
                return true;
            }
        }
    }

    /**
     * A tap outside cannot close this dialog; its only button confirms the result, which lets the
     * page's alert() return.
     */
    private void showAlertDialog(String message, JsResult result) {
        if (message == null || message.equals("")) {
            return;
        }
        new CustomAlertDialog.Builder(mPActivity).setCancelOnTouchOutSide(false)
                .setTitle(getResources().getString(R.string.device_control_alert_dialog_title))
                .setMessage(message).setPositiveButton(getResources().getString(R.string.device_control_alert_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (result != null) {
                    result.confirm();
                }
            }
        }).create().show();
    }

    /**
     * OK confirms, so the page's confirm() returns true, and Cancel cancels, so it returns false.
     */
    private void showConfirmDialog(String message, JsResult result) {
        if (message == null || message.equals("")) {
            return;
        }
        new CustomAlertDialog.Builder(mPActivity).setCancelOnTouchOutSide(false)
                .setTitle(getResources().getString(R.string.device_control_confirm_dialog_title))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.device_control_confirm_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            result.confirm();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.device_control_confirm_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            result.cancel();
                        }
                    }
                }).create().show();
    }


}
