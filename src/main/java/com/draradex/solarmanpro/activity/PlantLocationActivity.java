/*
 * Lets the user pick a plant's location on a web map page and returns the chosen longitude,
 * latitude and address to the calling activity. onCreate reads the start coordinates and map
 * region from the extras, then initView fills the two coordinate labels, configures the WebView,
 * registers a script bridge and loads the map page. Once the page finishes loading, the activity
 * pushes its coordinates into the page with getLatLng. After that, changes flow both ways: the
 * page reports moves and addresses through JsInteration, and edits made in the coordinate pickers
 * are sent back to the map. The complete button ends with RESULT_OK and the back key with
 * RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.NavigationHelper;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.LocationNewPicker;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 电站位置选择界面。
 * <p>
 * 由于地图加载异步操作，无法确定界面加载完成时机，所以位置更改等其他操作，要在地图加载完成之后才能操作
 */
public class PlantLocationActivity extends AbstractActivity implements LocationNewPicker.ValueChoosedListener {
    /**
     * Both coordinates use 999 as a "not supplied" marker. onCreate defaults missing extras to
     * 999, and the two update methods ignore that value, so the field then holds 999 while its
     * label is left unset.
     */
    private double latitude;
    private double longitude;
    private String title;
    private int requestCode;
    /**
     * 0 means not yet chosen. loadUrl replaces it with 1 or 2 and sends it to the page as the
     * local query parameter.
     */
    private int local = 0; // 判断所在位置，地图是高德还是谷歌

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tvLongitude)
    SubTextView tvLongitude;
    @BindView(R.id.lyLongitude)
    LinearLayout lyLongitude;
    @BindView(R.id.tvLatitude)
    SubTextView tvLatitude;
    @BindView(R.id.lyLatitude)
    LinearLayout lyLatitude;
    @BindView(R.id.btnComplete)
    SubButton btnComplete;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    /**
     * Starts as an empty string so the "addr" result is never null. Only non-empty strings from
     * the page overwrite it.
     */
    private String address = ""; // 地址随着地图经纬度位置实时更新


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        // Without extras every field keeps its initial value: coordinates 0.0, local 0, title
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            title = bundle.getString("title", "");
            longitude = bundle.getDouble("lon", 999);
            latitude = bundle.getDouble("lat", 999);
            local = bundle.getInt("local", 0);
        }
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        tvTitle.setText(StringUtil.formatStr(title, getResources().getString(R.string.plant_create_main_activity_list4))); // 标题
        updateLongitude(longitude);
        updateLatitude(latitude);

        mWebView.requestFocusFromTouch(); //触摸焦点
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);  //滚动条风格，不给滚动条留空间，滚动条覆盖在网页上
        mWebView.setScrollbarFadingEnabled(false);  //滚动条不自动隐藏
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setUseWideViewPort(true);  //支持viewport
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true); //开启database storage API功能
        webSettings.setAppCacheEnabled(true); //开启Application Caches功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);  //设置Application Caches缓存大小上限
        webSettings.setBuiltInZoomControls(true); //显示放大缩小，webView支持缩放，设置为true
        webSettings.setSavePassword(false); //是否保存表单数据，true自动保存密码
        webSettings.setAllowFileAccess(true);  //开启访问文件权限
        webSettings.setAllowFileAccessFromFileURLs(false); //同源策略
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Starts the page at 25 percent scale.
        mWebView.setInitialScale(25);
        // Below KitKat, images are turned off while the page loads, and onPageFinished turns them
        // back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false); //否则图片不加载
        }
        // 兼容 HTTPS HTTP混合请求问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 以分层方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Exposes a JsInteration instance to page scripts as the object named control. Only its
        // @JavascriptInterface methods can be called from the page.
        mWebView.addJavascriptInterface(new JsInteration(), "control");
        mWebView.requestFocus();
        mWebView.setWebViewClient(new SubWebViewClient());
        mWebView.setWebChromeClient(new SubWebChromeClient());

        // Loading comes last so the clients and the bridge are in place before the first page
        // event arrives.
        loadUrl();
    }

    /**
     * 本方法用来加载网址，必须在地址load成功之后，才能调用地图的接口
     * <p>
     * 加载网站入口
     */
    private void loadUrl() {
        // When the caller gave no region, the coordinates decide: 1 if
        // CoordinateConverter.isAMapDataAvailable reports data for them, otherwise 2.
        if (local == 0) {
            local = CoordinateConverter.isAMapDataAvailable(latitude, longitude) ? 1 : 2;
        }
        String language = AppUtil.getLanByMap(mPActivity);
        // The page name is fixed, editType is always add, and the language value comes from
        // AppUtil.getLanByMap.
        String url = BaseUrlHelper.formatMapUrl() + "plant-create-iframe-app.html?editType=add&local=" + local+"&language="+language;
        mWebView.loadUrl(url);
    }


    /**
     * 全局捕获回车事件，触发地图搜索
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of Enter are consumed, so the default Enter handling never
        // runs. Only the up event starts a search, which gives one searchPosition call per key
        // press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                loadJS("javascript:searchPosition()");
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 经度更新，拿到数据，格式化，然后更新到界面
     */
    private void updateLongitude(double lon) {
        // Filters out the 999 marker so that neither the field nor the label changes.
        if (lon != 999) {
            this.longitude = lon;
            // The label shows the string built by PlantGeoUtil.convertToSexagesimalNew, while the
            // field keeps the decimal double that is sent to the map and returned as the result.
            String formatString2 = PlantGeoUtil.convertToSexagesimalNew(longitude);
            tvLongitude.setText(StringUtil.formatStr(formatString2));
        }
    }

    /**
     * 纬度更新，拿到数据，格式化，然后更新到界面
     */
    private void updateLatitude(double lat) {
        // Same 999 filter as updateLongitude.
        if (lat != 999) {
            this.latitude = lat;
            String formatString1 = PlantGeoUtil.convertToSexagesimalNew(latitude);
            tvLatitude.setText(StringUtil.formatStr(formatString1));
        }
    }

    /**
     * 根据新的经纬度，更新地图
     */
    private void updateMapWithNewLocation(double lat, double lon) {
        // Joining the values with "" uses Double.toString, which does not depend on locale. For
        // example, lat 31.2 and lon 121.5 give javascript:getLatLng(31.2, 121.5) with no decimal
        // commas.
        String jsData = String.format("javascript:getLatLng(%s, %s)", lat + "", lon + "");
        loadJS(jsData);
    }

    /**
     * The page calls these methods on the WebView's bridge thread, not the main thread. Each one
     * therefore posts its work to the main thread with Observable.just(1).observeOn(mainThread)
     * before it touches views or fields.
     */
    public class JsInteration {
        @JavascriptInterface
        public void sharePositionInfo(String reppLat, String reppLng, final String addr) {
            if (TextUtils.isEmpty(reppLat) || TextUtils.isEmpty(reppLng)) {
                return;
            }
            final double lat = StringUtil.getDoubleValue(reppLat);
            final double lon = StringUtil.getDoubleValue(reppLng);
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            updateLatitude(lat);
                            updateLongitude(lon);
                            if(!TextUtils.isEmpty(addr)){
                                PlantLocationActivity.this.address = addr;
                            }
                        }
                    });
        }


        @JavascriptInterface
        public void sharePositionInfo(String reppLat, String reppLng) {
            if (TextUtils.isEmpty(reppLat) || TextUtils.isEmpty(reppLng)) {
                return;
            }
            final double lat = StringUtil.getDoubleValue(reppLat);
            final double lon = StringUtil.getDoubleValue(reppLng);
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            updateLatitude(lat);
                            updateLongitude(lon);
                        }
                    });
        }

        @JavascriptInterface
        public void callCurrentPosition() {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            updateMapWithNewLocation(latitude, longitude);
                        }
                    });
        }

        @JavascriptInterface
        public void passAddressSearchKey(final String address) {
            if (TextUtils.isEmpty(address)) {
                return;
            }
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (!TextUtils.isEmpty(address)) {
                                PlantLocationActivity.this.address = address;
                            }
                        }
                    });
        }
    }

    /**
     * js接口
     */
    private void loadJS(String jsData) {
        // Null or empty scripts are skipped. KitKat and later run the script with
        // evaluateJavascript and ignore the result; older versions load it as a javascript: URL.
        if (jsData != null && !jsData.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsData, null);
            } else {
                mWebView.loadUrl(jsData);
            }
        }
    }


    /**
     * 正常返回
     */
    private void handleOkResult() {
        // The extras use the same lon and lat keys the activity reads at start. A coordinate that
        // was never supplied comes back as 999, and addr is the last non-empty address from the
        // page, or an empty string.
        Intent dataIntent = new Intent();
        dataIntent.putExtra("lon", longitude);
        dataIntent.putExtra("lat", latitude);
        dataIntent.putExtra("addr", address);

        setResult(RESULT_OK, dataIntent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * 无变化，返回
     */
    private void handleCancel() {
        setResult(RESULT_CANCELED);
        AppUtil.finish_(mPActivity);
    }

    /**
     * 经度编辑
     */
    @OnClick(R.id.lyLongitude)
    void toPickLon() {

        // The picker opens at the current decimal longitude and reports its choice to
        // onValueChooseed on this activity.
        LocationNewPicker picker = new LocationNewPicker(PlantLocationActivity.this, LocationNewPicker.Type.LON, longitude, this);
        picker.show();
    }

    /**
     * 纬度编辑
     */
    @OnClick(R.id.lyLatitude)
    void toPickLat() {
        LocationNewPicker picker = new LocationNewPicker(PlantLocationActivity.this, LocationNewPicker.Type.LAT, latitude, this);
        picker.show();
    }

    /**
     * 编辑完成，跳转回去
     */
    @OnClick(R.id.btnComplete)
    void onSave() {
        handleOkResult();
    }

    /**
     * 经纬度编辑返回结果回调更新
     */
    @Override
    public void onValueChooseed(LocationNewPicker.Type type, String decimal) {
        // The picker returns a string, which PlantGeoUtil.convertToDecimalByStringNew turns into a
        // decimal value. The map then receives the full pair: picking a longitude while latitude
        // is 31.2 sends getLatLng(31.2, newLon).
        switch (type) {
            case LON:
                updateLongitude(PlantGeoUtil.convertToDecimalByStringNew(decimal));
                updateMapWithNewLocation(latitude, longitude);
                break;
            case LAT:
                updateLatitude(PlantGeoUtil.convertToDecimalByStringNew(decimal));
                updateMapWithNewLocation(latitude, longitude);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause, so the timers paused there start again.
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
            // pauseTimers affects every WebView in the process, so without the resumeTimers call
            // in onResume all of them would stay paused.
            mWebView.pauseTimers();  //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the base class has finished its own teardown.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        //这个函数用于提示网页现在加载的进度。
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    public void onBackKey() {
        // Back first steps through the page's own history, and only when there is none does the
        // screen close with RESULT_CANCELED.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            handleCancel();
        }
    }


    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }


    private class SubWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The page follows its own web links and redirects; any other scheme opens its app.
                return AppUtil.openAppOfLink(mPActivity, request.getUrl());
            } else {
                view.loadUrl(request.toString());
            }
            // Returning true tells the WebView not to load the request itself.
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完后再开启图片自动加载
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
            // Map calls only work once the page has loaded, so this is the first point where the
            // starting coordinates are sent. It runs again on every finished load, including after
            // goBack.
            updateMapWithNewLocation(latitude, longitude);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog cannot be dismissed with the back key. The user's choice decides whether
            // the handler proceeds with the load or cancels it.
            CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(mPActivity)
                    .setCancelByBackKey(false)
                    .setTitle(getResources().getString(R.string.webview_ssl_error_tip_dialog_title))
                    .setMessage(getResources().getString(R.string.webview_ssl_error_tip_dialog_message))
                    .setPositiveButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.proceed();
                                }
                            }
                    )
                    .setNegativeButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                }
                            }
                    )
                    .create();
            alertDialog.show();
        }


        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }
    }

    /**
     * No region is passed, so onCreate leaves it at 0 and loadUrl decides it from the coordinates.
     * The result comes back under REQUEST_EDIT_STATION_LOCATION.
     */
    public static void startFrom(Activity activity, String title, double longitude, double latitude) {
        Bundle b = new Bundle();
        b.putInt("requestCode", RequestCode.REQUEST_EDIT_STATION_LOCATION);
        b.putString("title", title);
        b.putDouble("lon", longitude);
        b.putDouble("lat", latitude);
        AppUtil.startActivityForResult_(activity, PlantLocationActivity.class, b, RequestCode.REQUEST_EDIT_STATION_LOCATION);
    }

    /**
     * @param local     1:国内  2:国外
     */
    public static void startFrom(Activity activity, String title, double longitude, double latitude, int local) {
        // Passing 1 or 2 skips the coordinate check in loadUrl, while 0 behaves like the overload
        // above.
        Bundle b = new Bundle();
        b.putInt("requestCode", RequestCode.REQUEST_EDIT_STATION_LOCATION);
        b.putString("title", title);
        b.putDouble("lon", longitude);
        b.putDouble("lat", latitude);
        b.putInt("local", local);
        AppUtil.startActivityForResult_(activity, PlantLocationActivity.class, b, RequestCode.REQUEST_EDIT_STATION_LOCATION);


    }


    /**
     * 定位请求的回调
     */
    private void doLocation(final boolean shouldPostToMapView) {
        // Requests one location fix through LocationHelper, and LocationTransformer wraps the
        // stream with this activity.
        LocationHelper.locObservable(mPActivity, false, false)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // On success the fix is stored straight into the fields without updating
                        // the two labels. It is sent to the map only when shouldPostToMapView is
                        // true.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            latitude = aMapLocation.getLatitude();
                            longitude = aMapLocation.getLongitude();
                            if (shouldPostToMapView) {
                                updateMapWithNewLocation(latitude, longitude);
                            }
                        } else {
                            // On failure the toast depends on the location service: one message
                            // when it is enabled, the GPS-disabled tip when it is not.
                            if (NavigationHelper.isLocationEnabled(mPActivity)) {
                                ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.plantlocationactivity_13));
                            } else {
                                ToastUtil.showShort(mPActivity, mPActivity.getResources().getString(R.string.gps_disabled_tips));
                            }
                        }
                    }
                });
    }
}
