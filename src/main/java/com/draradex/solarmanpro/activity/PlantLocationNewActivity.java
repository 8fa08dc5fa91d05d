/*
 * Lets the user choose a plant's coordinates on a web map shown in a WebView, then returns them to
 * the calling activity. A caller starts it through startFrom; onCreate reads the extras; initView
 * picks the map provider; initWebView configures the WebView and loads the page. The chosen point
 * then changes in four ways: the page reports it through the "control" JavaScript bridge, the
 * longitude and latitude pickers set it, the address search activity returns it, or the page asks
 * for it. Native changes go back to the page through loadJS. Shared state is the chosen point
 * (longitude, latitude), the device location (locationLon, locationLat), the provider flag local
 * and the tracked map style curMapStyle, with 999 marking an unset coordinate. Complete returns
 * the result, and back cancels.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.LocationNewPicker;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlantLocationNewActivity extends AbstractActivity implements LocationNewPicker.ValueChoosedListener {

    /**
     * The two map type values go into the page URL's mapType query parameter; the two style values
     * are passed to the page's setMapType function.
     */
    private static final String MAP_TYPE_AMAP = "amap";
    private static final String MAP_TYPE_GOOGLE = "google";
    private static final String MAP_STYLE_SATELLITE = "hybrid";
    private static final String MAP_STYLE_ROAD = "roadmap";

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyWebview)
    LinearLayout lyWebview;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.btnChange)
    ImageView btnChange;
    @BindView(R.id.lyLongitude)
    LinearLayout lyLongitude;
    @BindView(R.id.tvLongitude)
    SubTextView tvLongitude;
    @BindView(R.id.lyLatitude)
    LinearLayout lyLatitude;
    @BindView(R.id.tvLatitude)
    SubTextView tvLatitude;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.btnComplete)
    SubButton btnComplete;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lyControl)
    LinearLayout lyControl;
    @BindView(R.id.btnLocation)
    ImageView btnLocation;
    @BindView(R.id.lyChangeMap)
    LinearLayout lyChangeMap;
    @BindView(R.id.btnChangeMap)
    ImageView btnChangeMap;
    @BindView(R.id.lyChangeType)
    LinearLayout lyChangeType;
    @BindView(R.id.lyLocation)
    LinearLayout lyLocation;
    @BindView(R.id.lyZoom)
    LinearLayout lyZoom;
    @BindView(R.id.tvZoomSmall)
    ImageView tvZoomSmall;
    @BindView(R.id.tvZoomBig)
    ImageView tvZoomBig;
    @BindView(R.id.lyChange)
    LinearLayout lyChange;

    /**
     * Chosen plant point in decimal degrees. It stays 999 when the caller passes nothing, and
     * updateLongitude and updateLatitude never store 999.
     */
    private double longitude;
    private double latitude;
    private int requestCode;

    /**
     * 0 means no provider chosen yet. loadUrl treats any value other than 1, including 0, as
     * Google, and changeMapType turns 0 into 1.
     */
    private int local = 0;//1 amap,2 google

    private String address = "";

    private double locationLon = 999;//定位到的手机周边经度
    private double locationLat = 999;//定位到的手机周边纬度

    private LocationInfoHelper locationInfoHelper = null;

    /**
     * Tracks which style the toggle icon shows. It alternates between hybrid and roadmap, and
     * every loadUrl resets it to hybrid.
     */
    private String curMapStyle = MAP_STYLE_SATELLITE;

    /**
     * Leaves out the "local" extra, so onCreate reads 0 and initView chooses the provider from the
     * coordinates.
     */
    public static void startFrom(Activity activity, double lon, double lat, double locationLon, double locationLat) {
        Bundle extras = new Bundle();
        extras.putInt("requestCode", RequestCode.REQUEST_EDIT_STATION_LOCATION);
        extras.putDouble("lon", lon);
        extras.putDouble("lat", lat);
        extras.putDouble("locationLon", locationLon);
        extras.putDouble("locationLat", locationLat);
        AppUtil.startActivityForResult_(activity, PlantLocationNewActivity.class, extras, RequestCode.REQUEST_EDIT_STATION_LOCATION);
    }

    /**
     * Same as the overload above, but fixes the provider: 1 gives the AMap page and any other
     * value gives the Google page, unless it is 0, which still lets initView decide.
     */
    public static void startFrom(Activity activity, double lon, double lat, double locationLon, double locationLat, int local) {
        Bundle extras = new Bundle();
        extras.putInt("requestCode", RequestCode.REQUEST_EDIT_STATION_LOCATION);
        extras.putDouble("lon", lon);
        extras.putDouble("lat", lat);
        extras.putDouble("locationLon", locationLon);
        extras.putDouble("locationLat", locationLat);
        extras.putInt("local", local);
        AppUtil.startActivityForResult_(activity, PlantLocationNewActivity.class, extras, RequestCode.REQUEST_EDIT_STATION_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initView, which uses the bound layouts. initView must
        // run before initWebView, because loadUrl reads the provider flag that initView settles.
        setContentView(R.layout.plant_location_new_activity);
        ButterKnife.bind(this);
        // With no extras, every coordinate keeps its field default of 999, so no point is shown
        // and a device location request starts.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            requestCode = extras.getInt("requestCode");
            longitude = extras.getDouble("lon", 999);
            latitude = extras.getDouble("lat", 999);
            local = extras.getInt("local", 0);
            locationLon = extras.getDouble("locationLon", 999);
            locationLat = extras.getDouble("locationLat", 999);
        }
        initView();
        initWebView();
    }

    private void initView() {
        // When the caller passes no device location, the plant point stands in for it. For
        // example, lon 113.9 with locationLon 999 gives locationLon 113.9, which is then used for
        // the provider check.
        if (locationLon == 999) {
            locationLon = longitude;
        }
        if (locationLat == 999) {
            locationLat = latitude;
        }

        // Picks AMap (1) when CoordinateConverter reports AMap data for the location, otherwise
        // Google (2). This happens only when the caller gave no provider and a location is known.
        if (local == 0 && locationLon != 999 && locationLat != 999) {
            if (CoordinateConverter.isAMapDataAvailable(locationLat, locationLon)) {
                local = 1;
            } else {
                local = 2;
            }
        }


        //初始化定位
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean commonBean) {

            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> list) {

            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean commonBean) {

            }

            @Override
            public void onReceiveRegion(int yGroup, AreaInfoByLatLonRetBean.CommonBean commonBean) {

            }

            // The device location arrives here. If no provider was chosen yet, the page first
            // loaded with Google settings and is reloaded now with the right provider.
            // onPageFinished then sends this location along with the plant point.
            @Override
            public void onReceiveLatLon(String country, double lon, double lat) {
                locationLat = lat;
                locationLon = lon;
                if (local == 0) {
                    if (CoordinateConverter.isAMapDataAvailable(locationLat, locationLon)) {
                        local = 1;
                    } else {
                        local = 2;
                    }
                    loadUrl();
                }
                //跟定位网页同步
                updateMapWithLocation();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
        // Both coordinate sources were missing, so the device location is requested. The result
        // comes back through onReceiveLatLon above.
        if (locationLon == 999 || locationLat == 999) {
            locationInfoHelper.getCurrentLatLon(true, false);
        }

        // setElevation needs API 21. Older devices get a layer-list background that draws its own
        // shadow around the four control groups.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            lyChangeType.setBackgroundResource(R.drawable.shape_bg_corner_white);
            lyChangeType.setElevation(getResources().getDimension(R.dimen.view_elevation_default_size));

            lyLocation.setBackgroundResource(R.drawable.shape_bg_corner_white);
            lyLocation.setElevation(getResources().getDimension(R.dimen.view_elevation_default_size));

            lyZoom.setBackgroundResource(R.drawable.shape_bg_corner_white);
            lyZoom.setElevation(getResources().getDimension(R.dimen.view_elevation_default_size));

            lyChangeMap.setBackgroundResource(R.drawable.shape_bg_corner_white);
            lyChangeMap.setElevation(getResources().getDimension(R.dimen.view_elevation_default_size));
        } else {
            lyChangeType.setBackgroundResource(R.drawable.layer_list_bg_white_corner_gray_shadow);
            lyLocation.setBackgroundResource(R.drawable.layer_list_bg_white_corner_gray_shadow);
            lyZoom.setBackgroundResource(R.drawable.layer_list_bg_white_corner_gray_shadow);
            lyChangeMap.setBackgroundResource(R.drawable.layer_list_bg_white_corner_gray_shadow);
        }
    }

    private void initWebView() {
        // Fills the coordinate labels before the page loads. A 999 value leaves its label
        // unchanged.
        updateLongitude(longitude);
        updateLatitude(latitude);

        //webview的相关设置
        mWebView.requestFocusFromTouch();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        //是否开启dom storage api
        webSettings.setDomStorageEnabled(true);
        //设置数据库
        webSettings.setDatabaseEnabled(true);
        //设置缓存支持
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 10 = 10485760 bytes, a 10 MiB application cache limit.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Starts the page at 25 percent scale.
        mWebView.setInitialScale(25);
        //低版本先不自动加载图片，页面加载完成后再开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        //如果html界面是HTTPS协议，里面的图片是HTTP协议，图片无法显示，解决办法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //如果html界面是HTTPS协议，里面的图片是HTTP协议，图片无法显示，解决办法
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The page calls the JsInteration methods under the JavaScript name "control".
        mWebView.addJavascriptInterface(new JsInteration(), "control");
        mWebView.requestFocus();
        mWebView.setWebViewClient(new SubWebViewClient());
        mWebView.setWebChromeClient(new SubWebChromeClient());
        // Runs last, so the clients and the bridge are in place before the first page event.
        loadUrl();
    }

    /**
     * 加载地图网页
     */
    private void loadUrl() {
        // Repeats the provider choice from initView. This covers a location that has become known
        // while local is still 0.
        if (local == 0 && locationLon != 999 && locationLat != 999) {
            if (CoordinateConverter.isAMapDataAvailable(locationLat, locationLon)) {
                local = 1;
            } else {
                local = 2;
            }
        }
        // The language code comes from a helper that matches the provider. For example, local 2
        // gives getLanByGoogleMap and mapType "google", so the URL ends in
        // "?editType=add&language=<code>&mapType=google".
        String lan = AppUtil.getLan(mPActivity);
        String mapType = MAP_TYPE_AMAP;
        if (local == 1) {
            lan = AppUtil.getLanByAMap(mPActivity);
        } else {
            lan = AppUtil.getLanByGoogleMap(mPActivity);
            mapType = MAP_TYPE_GOOGLE;
        }

        //不拼接经纬度，由网页去取
        String url = BaseUrlHelper.formatNewMapUrl()
                + "plant-create-iframe-app.html"
                + "?editType=add"
                + "&language=" + lan
                + "&mapType=" + mapType;

        mWebView.loadUrl(url);

        // A reload resets the tracked style to hybrid. Only the icon is refreshed here; no
        // setMapType call is sent to the page at this point.
        curMapStyle = MAP_STYLE_SATELLITE;
        //默认更换为卫星地图
        updateMapStyle();

        // Keeps the provider icon in step with local. With local 0, updateMapType leaves the icon
        // unchanged.
        updateMapType();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter event the activity receives is consumed here, key down and key up alike. It
        // never reaches the WebView, and each press runs the page's search once instead.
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
     * Bridge methods run on a WebView background thread, not the UI thread. Each one therefore
     * moves its view work onto the main thread with
     * Observable.just(1).observeOn(AndroidSchedulers.mainThread()).
     */
    public class JsInteration {
        @JavascriptInterface
        public void onReceiveData(final String latText, final String lonText, final String addr) {
            if (TextUtils.isEmpty(latText) || TextUtils.isEmpty(lonText)) {
                return;
            }
            final double lat = StringUtil.getDoubleValue(latText);
            final double lon = StringUtil.getDoubleValue(lonText);
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer o) {
                            updateLatitude(lat);
                            updateLongitude(lon);
                            if (!TextUtils.isEmpty(addr)) {
                                address = addr;
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void onReceiveData(final String latText, final String lonText) {
            if (TextUtils.isEmpty(latText) || TextUtils.isEmpty(lonText)) {
                return;
            }
            final double lat = StringUtil.getDoubleValue(latText);
            final double lon = StringUtil.getDoubleValue(lonText);
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer o) {
                            updateLatitude(lat);
                            updateLongitude(lon);
                        }
                    });
        }

        @JavascriptInterface
        public void requestLocation() {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer o) {
                            updateMapWithPlantLocation(latitude, longitude);
                        }
                    });
        }
    }

    /**
     * Stores the value and shows it in sexagesimal form. 999 is skipped, so an unset value never
     * overwrites the field or the label.
     */
    private void updateLongitude(double longitude) {
        if (longitude != 999) {
            this.longitude = longitude;
            tvLongitude.setText(StringUtil.formatStr(PlantGeoUtil.convertToSexagesimalNew(longitude)));
        }
    }

    private void updateLatitude(double latitude) {
        if (latitude != 999) {
            this.latitude = latitude;
            tvLatitude.setText(StringUtil.formatStr(PlantGeoUtil.convertToSexagesimalNew(latitude)));
        }
    }

    private void updateMapWithPlantLocation(double lat, double lon) {
        // String.valueOf writes the full double. For example, lat 22.5, lon 113.9 with a device
        // location of 22.6, 114.0 gives postChoosedLatLngToWeb(22.5, 113.9, 22.6, 114.0), with
        // latitude before longitude in each pair.
        loadJS(String.format("javascript:postChoosedLatLngToWeb(%s, %s, %s, %s)", String.valueOf(lat), String.valueOf(lon), String.valueOf(locationLat), String.valueOf(locationLon)));
    }

    private void updateMapWithLocation() {
        loadJS(String.format("javascript:postLocationLatLngToWeb(%s, %s)", String.valueOf(locationLat), String.valueOf(locationLon)));
    }

    /**
     * Runs script text in the page. API 19+ uses evaluateJavascript with no result callback; older
     * versions load it as a javascript: URL. Null or empty text does nothing.
     */
    private void loadJS(String url) {
        if (null == url || url.equals("")) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, null);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Result extras are lon, lat, addr, locationLon and locationLat. addr is "" if no address was
     * ever reported, and a coordinate can still be 999 if nothing ever set it.
     */
    private void handleOkResult() {
        Intent intent = new Intent();
        intent.putExtra("lon", longitude);
        intent.putExtra("lat", latitude);
        intent.putExtra("addr", address);

        intent.putExtra("locationLon", locationLon);
        intent.putExtra("locationLat", locationLat);

        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    private void handleCancel() {
        setResult(RESULT_CANCELED);
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MAP_ADDR_SEARCH_PLANT) {
                //从定位地址返回
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                if (null != extras) {
                    double lon = extras.getDouble("lon", 999);
                    double lat = extras.getDouble("lat", 999);
                    String addr = extras.getString("addr", "");
                    updateLongitude(lon);
                    updateLatitude(lat);
                    updateMapWithPlantLocation(lat, lon);
                    if (!TextUtils.isEmpty(addr)) {
                        address = addr;
                    }
                }
            }
        }
    }

    @OnClick(R.id.tvSearch)
    void toSearch() {
        // Passes the current point and provider to the search activity. Its answer arrives in
        // onActivityResult.
        MapAddressSearchActivity.startFromPlantMap(mPActivity, longitude, latitude, local);
    }

    @OnClick(R.id.lyLongitude)
    void toPickLon() {
        // The picker starts at the current value and reports back to onValueChooseed, since this
        // activity is its listener.
        LocationNewPicker locationPicker = new LocationNewPicker(this, LocationNewPicker.Type.LON, longitude, this);
        locationPicker.show();
    }

    @OnClick(R.id.lyLatitude)
    void toPickLat() {
        LocationNewPicker locationPicker = new LocationNewPicker(this, LocationNewPicker.Type.LAT, latitude, this);
        locationPicker.show();
    }

    @OnClick(R.id.btnComplete)
    void onSave() {
        handleOkResult();
    }

    @Override
    public void onValueChooseed(LocationNewPicker.Type type, String text) {
        switch (type) {
            case LON: {
                updateLongitude(PlantGeoUtil.convertToDecimalByStringNew(text));
                updateMapWithPlantLocation(latitude, longitude);
                break;
            }
            case LAT: {
                updateLatitude(PlantGeoUtil.convertToDecimalByStringNew(text));
                updateMapWithPlantLocation(latitude, longitude);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // resumeTimers and pauseTimers act on JavaScript timers for all WebViews in the
            // process, so they are always called in pairs with the view's own onResume and
            // onPause.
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
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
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
            return true;
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // Turns image loading back on where initWebView turned it off, which happens only
            // before API 19.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);

            // Sends the plant point and device location once the page can receive them, then shows
            // the map controls in place of the lyChange layout.
            updateMapWithPlantLocation(latitude, longitude);

            lyControl.setVisibility(View.VISIBLE);
            lyChange.setVisibility(View.GONE);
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
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError sslError) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity)
                    .setCancelByBackKey(false)
                    .setTitle(getResources().getString(R.string.webview_ssl_error_tip_dialog_title))
                    .setMessage(getResources().getString(R.string.webview_ssl_error_tip_dialog_message))
                    .setPositiveButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

            builder.create().show();
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }
    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onBackKey() {
        // Cancels with no result data, so the caller keeps its previous location.
        handleCancel();
    }

    @OnClick(R.id.btnLocation)
    void onLocation() {
        // Asks for the device location again. With local already set, onReceiveLatLon only sends
        // the new location to the page and does not reload it.
        if (locationInfoHelper != null) {
            locationInfoHelper.getCurrentLatLon(true, false);
        }
    }

    /**
     * Flips between the two styles, for example hybrid to roadmap and roadmap back to hybrid. An
     * empty value first becomes hybrid, so it turns into roadmap.
     */
    private void changeMapStyle() {
        if (TextUtils.isEmpty(curMapStyle)) {
            curMapStyle = MAP_STYLE_SATELLITE;
        }

        if (curMapStyle.equals(MAP_STYLE_SATELLITE)) {
            curMapStyle = MAP_STYLE_ROAD;
        } else if (curMapStyle.equals(MAP_STYLE_ROAD)) {
            curMapStyle = MAP_STYLE_SATELLITE;
        }
    }

    /**
     * Changes only the toggle icon. The page style itself is set separately through setMapType.
     */
    private void updateMapStyle() {
        if (TextUtils.isEmpty(curMapStyle)) {
            curMapStyle = MAP_STYLE_SATELLITE;
        }

        if (curMapStyle.equals(MAP_STYLE_SATELLITE)) {
            btnChange.setImageResource(R.mipmap.btn_map_satellite);
        } else if (curMapStyle.equals(MAP_STYLE_ROAD)) {
            btnChange.setImageResource(R.mipmap.btn_map_normal);
        }
    }

    @OnClick(R.id.btnChange)
    void changeMap() {
        // The toggle runs first, so both the script call and the icon use the new style.
        changeMapStyle();
        loadJS(String.format("javascript:setMapType(\"%s\")", curMapStyle));
        updateMapStyle();
    }

    @OnClick(R.id.tvZoomBig)
    void zoomBig() {
        loadJS("javascript:zoomIn()");
    }

    @OnClick(R.id.tvZoomSmall)
    void zoomSmall() {
        loadJS("javascript:zoomOut()");
    }

    @OnClick(R.id.btnChangeMap)
    void changeMapType() {
        // Switches provider: 1 becomes 2, and 0 or 2 becomes 1. loadUrl then reloads the page with
        // the matching language and mapType, and onPageFinished puts the chosen point back on the
        // map.
        if (local == 1) {
            local = 2;
        } else {
            local = 1;
        }
        loadUrl();
        updateMapType();
    }

    /**
     * Values other than 1 or 2 leave the current icon as it is.
     */
    private void updateMapType() {
        if (local == 1) {
            btnChangeMap.setImageResource(R.mipmap.btn_map_amap);
        } else if (local == 2) {
            btnChangeMap.setImageResource(R.mipmap.btn_map_google);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }
}
