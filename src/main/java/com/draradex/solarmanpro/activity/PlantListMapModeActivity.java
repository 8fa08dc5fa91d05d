/*
 * Shows the plant list as markers on a map drawn by a bundled HTML page inside a WebView, with a
 * bottom detail panel for the tapped plant and a right-side filter drawer. The chain starts in
 * onCreate: it reads an optional filter bean, then initView asks LocationInfoHelper for the
 * current country. Either the region callback or the org-area fallback ends in loadUrl. When the
 * page finishes, loadMap calls mapLoad with the country code, language, keys and the names of the
 * "control" bridge callbacks. From then on the page drives the flow: getPlantList leads to
 * doGetPlantList and then loadPlantList (setData), and selectPlant fills the panel first from the
 * cached list and then from three server requests. Confirming the filter drawer, or receiving any
 * plant, device, tag or relation edit event on the EventBus, reloads the list.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.CoordinateConverter;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.PlantMapDeviceListAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.map.MapKeyEntity;
import com.draradex.solarmanpro.bean.map.MapLocationEntity;
import com.draradex.solarmanpro.bean.map.MapParamsEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.event.EditPlantTagEvent;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.ConditionFilterOnItemClickListener;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.manager.PlantListConditionFilterViewManager;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListMapRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantMapDialogInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantOutPermissionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantSummaryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.ColorUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TagItemView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * 说明：电站列表地图模式
 * */
public class PlantListMapModeActivity extends AbstractActivity {
    /**
     * Holds the right-hand filter panel; btnCondition opens it, while tvConfirm and the back key
     * close it.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Bottom panel for the selected plant. showPlantDetailInfo and hidePlantDetail slide it in and
     * out, and it is sized to full width and 40% of the screen height until the device summary
     * says otherwise.
     */
    @BindView(R.id.lyPlantDetail)
    LinearLayout lyPlantDetail;
    @BindView(R.id.ivAlertStatus)
    ImageView ivAlertStatus;
    @BindView(R.id.tvAlertStatus)
    SubTextView tvAlertStatus;
    @BindView(R.id.ivCommStatus)
    ImageView ivCommStatus;
    @BindView(R.id.tvCommStatus)
    SubTextView tvCommStatus;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.tvPlantName)
    SubTextView tvPlantName;
    @BindView(R.id.tvPlantAddr)
    SubTextView tvPlantAddr;
    @BindView(R.id.tvPlantCapacity)
    SubTextView tvPlantCapacity;
    @BindView(R.id.tvPlantPower)
    SubTextView tvPlantPower;
    /**
     * Shown only when updatePlantDeviceInfo builds at least one device-type row;
     * showPlantDetailInfo hides it for each new selection.
     */
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    /**
     * Tapping any row calls toPlantDetail, so the rows act as a shortcut to the selected plant's
     * detail page and never to a single device.
     */
    @BindView(R.id.lvDevice)
    ListViewForScrollView lvDevice;
    /**
     * Visible only after doGetPlantAlert returns at least one alert for a plant whose status is
     * "ALERTING".
     */
    @BindView(R.id.lyCurrentAlert)
    LinearLayout lyCurrentAlert;
    @BindView(R.id.tvCurrentAlert)
    SubTextView tvCurrentAlert;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    /**
     * Hidden every time loadPlantList finishes its delayed step.
     */
    @BindView(R.id.lyCreateData)
    LinearLayout lyCreateData;
    @BindView(R.id.btnCreateData)
    ImageView btnCreateData;
    @BindView(R.id.lyControl)
    LinearLayout lyControl;
    @BindView(R.id.tvZoomBig)
    ImageView tvZoomBig;
    @BindView(R.id.tvZoomSmall)
    ImageView tvZoomSmall;
    @BindView(R.id.btnLocation)
    ImageView btnLocation;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.btnCondition)
    SubImageButton btnCondition;
    /**
     * Hosts the map page. Its onResume, onPause and destroy calls follow the activity's own
     * lifecycle methods below.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.lyTags)
    LinearLayout lyTags;
    /**
     * Scroll container around lyTags, hidden when the plant has no tag names.
     */
    @BindView(R.id.hsvTags)
    HorizontalScrollView hsvTags;
    @BindView(R.id.ivAlertPlant)
    ImageView ivAlertPlant;
    @BindView(R.id.btnChange)
    ImageView btnChange;

    @BindView(R.id.lyPlantName)
    LinearLayout lyPlantName;

    /**
     * Made visible one second after each plant list is pushed to the map.
     */
    @BindView(R.id.lySign)
    LinearLayout lySign;
    /**
     * Container in which PlantListConditionFilterViewManager builds the filter cards shown in the
     * drawer.
     */
    @BindView(R.id.lyFilterList)
    LinearLayout lyFilterList;
    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.tvConfirm)
    SubTextView tvConfirm;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(com.draradex.rxwidget.R.id.lyContent)
    LinearLayout lyContent;
    @BindView(com.draradex.configlib.R.id.lyRight)
    RelativeLayout lyRight;
    /**
     * Action tag passed to LocationInfoHelper.getCurrentLatLon and echoed back in onReceiveLatLon,
     * where it selects loadLocation; LOCATION_SET_CENTER selects loadCenter instead.
     */
    private static String LOCATION_UPDATE = "location_update";
    private static String LOCATION_SET_CENTER = "location_set_center";

    /**
     * Opens the map with an empty bundle, so plantListReqBean stays null until doGetPlantList
     * replaces it with a default, unfiltered bean.
     */
    public static void startFrom(Activity context) {
        AppUtil.startActivity_(context, PlantListMapModeActivity.class, new Bundle());
    }


    /**
     * The bean travels under the key "plantListReqBean", the same key onCreate reads back;
     * renaming one side silently drops the filters.
     */
    public static void startFrom(Activity context, GetPlantListReqBean plantListReqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("plantListReqBean", plantListReqBean);
        AppUtil.startActivity_(context, PlantListMapModeActivity.class, bundle);
    }


    /**
     * Current list filter. Null means no filter is applied, and checkConditionView then shows the
     * plain icon. onConfirm replaces it with the drawer's filters.
     */
    private GetPlantListReqBean plantListReqBean;
    /**
     * Read from the "sortType" and "sortProperty" extras and reset to "ASC" and "name" by
     * doGetPlantList whenever they are null or empty.
     */
    private String curSortType = "ASC";
    private String curSortProperty = "name";
    private PlantServiceImpl plantService;
    private CommonServiceImpl commonService;
    /**
     * Last plant list returned by the server. doGetPlantList clears it before each request,
     * showPlantDetailInfoPre searches it by id, and loadPlantList serializes it into setData.
     */
    private List<PlantListMapRetBean.CommonBean> plantDataBeanList;
    /**
     * Entry of plantDataBeanList whose id matches the plant picked on the map; it is null when no
     * entry matches or after the map itself is clicked.
     */
    private PlantListMapRetBean.CommonBean curPlantDataBean;
    /**
     * Detail response for the selected plant. It is reset to null on every new selection so that
     * toPlantDetail cannot open the previous plant while the new request is in flight.
     */
    private PlantMapDialogInfoRetBean curMapDialogInfoRetBean;
    private PlantMapDeviceListAdapter mapDeviceListAdapter;
    /**
     * Filled only by doGetOutPermission, from the entity relation and role code values of the
     * out-permission response.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private AlertServiceImpl alertService;
    private LocationInfoHelper locationInfoHelper = null;
    /**
     * Last position reported by LocationInfoHelper. Both values start at 0.0, and loadLocation and
     * loadCenter serialize them for the page.
     */
    private double latitude;
    private double longitude;
    /**
     * Stays 0 until known. It becomes 1 when CoordinateConverter reports AMap data for the fix, or
     * when the org area code is "CN", and 2 otherwise.
     */
    private int curLocal = 0;
    /**
     * Country of the current position, or of the login organisation as a fallback. curCountryCode
     * becomes the second argument of mapLoad and stays empty if neither lookup succeeds.
     */
    private String curCountryId = "";
    private String curCountryCodeName = "";
    private String curCountryCode = "";
    /**
     * Area id of the logged-in user's organisation. getAreaInfoByOrgId uses it when location
     * lookup fails, and it stays empty when UserDao has no instance.
     */
    private String loginOrgAreaId = "";
    /**
     * JSON array text of the plants sent to the page. It is "[]" whenever there is nothing to
     * show, so the generated script always receives a valid array literal.
     */
    private String plantListStr = "[]";
    /**
     * Screen size in pixels, taken once in initView and used to size the detail panel and to cap
     * text widths.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Screen width minus 110dp. For example, a 1080px-wide screen at density 3 gives 1080 - 330 =
     * 750px.
     */
    private int leftViewWidth = 0;
    /**
     * Becomes true once mapLoad has been injected. Before that, location fixes are only stored,
     * because the page's update functions are not set up yet.
     */
    private boolean isMapLoaded = false;
    /**
     * Toggled by btnCreateData; updateCreateDataType chooses the button icon from it.
     */
    private boolean isNeedCreateData = false;
    /**
     * Builds the filter cards in the drawer, holds the filter state while it is being edited, and
     * receives the picker results from onActivityResult.
     */
    private PlantListConditionFilterViewManager filterViewManager;

    /**
     * Views are bound before initView touches them, and the extras are read first because
     * updateConditionView and checkConditionView both depend on plantListReqBean. EventBus
     * registration here is matched by unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_list_map_mode_activity);
        ButterKnife.bind(this);
        // Adds this screen to the app's own activity stack kept by ActivityManager.
        ActivityManager.getStackManager().pushActivity(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantListReqBean = bundle.getParcelable("plantListReqBean");
            curSortType = bundle.getString("sortType", "ASC");
            curSortProperty = bundle.getString("sortProperty", "name");
        }
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Measured once; rotation or resizing later does not update these values.
        mScreenWidth = MeasureUtil.getScreenWidth(mPActivity);
        mScreenHeight = MeasureUtil.getScreenHeight(mPActivity);
        leftViewWidth = mScreenWidth - MeasureUtil.dip2px(mPActivity, 110);
        // Services are created up front. The request methods still re-create them if they are
        // null, so each method can be called on its own.
        plantService = new PlantServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);
        alertService = new AlertServiceImpl(mPActivity);
        // getInStance is called twice. When it returns null, loginOrgAreaId keeps its empty
        // default and getAreaInfoByOrgId goes straight to loadUrl.
        if (UserDao.getInStance() != null) {
            loginOrgAreaId = UserDao.getInStance().getOrgAreaId();
        }
        mapDeviceListAdapter = new PlantMapDeviceListAdapter(mPActivity);
        lvDevice.setAdapter(mapDeviceListAdapter);
        // Builds the drawer's filter cards from the filter read in onCreate, before any location
        // work starts.
        updateConditionView();
        // The listener below is the only path that loads the map page: onReceiveRegion loads it
        // directly, and onError loads it through getAreaInfoByOrgId.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(String currentAction, double longitude, double latitude) {
                PlantListMapModeActivity.this.latitude = latitude;
                PlantListMapModeActivity.this.longitude = longitude;
                // A fix inside the area AMap has data for yields 1, and any other fix yields 2.
                // This overrides any value that getAreaInfoByOrgId set earlier.
                PlantListMapModeActivity.this.curLocal = CoordinateConverter
                        .isAMapDataAvailable(
                                PlantListMapModeActivity.this.latitude,
                                PlantListMapModeActivity.this.longitude) ? 1 : 2;
                // Fixes that arrive before the map is ready are not lost: loadPlantList later
                // sends the stored latitude and longitude through loadLocation.
                if (isMapLoaded) {
                    if (LOCATION_UPDATE.equals(currentAction)) {
                        loadLocation();
                    } else if (LOCATION_SET_CENTER.equals(currentAction)) {
                        loadCenter();
                    }
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean commonBean) {

            }

            // The country resolved from the current position decides the code passed to mapLoad. A
            // null bean loads nothing here, so the page then waits on another callback.
            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean commonBean) {
                if (commonBean != null) {
                    curCountryId = commonBean.getId();
                    curCountryCode = commonBean.getCode();
                    curCountryCodeName = commonBean.getName();
                    loadUrl();
                }
            }

            @Override
            public void onReceiveRegion(int suggestRegionIndex, AreaInfoByLatLonRetBean.CommonBean commonBean) {

            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> commonBeanList) {

            }

            // Posted to the UI thread because getAreaInfoByOrgId starts a request whose onFinish
            // calls mWebView.loadUrl.
            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAreaInfoByOrgId();
                    }
                });

            }

            @Override
            public void onComplete() {

            }
        });
        // Starts the location and country lookup whose callbacks above eventually call loadUrl.
        locationInfoHelper.getCurrentCountry(true);
        // Sets the drawer button icon to match any filter passed in through startFrom.
        checkConditionView();
        // Every row leads to the same plant detail page; the position and id are ignored.
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toPlantDetail();
            }
        });
        // Sets up the WebView settings, the "control" bridge and both clients; loadUrl is reached
        // only through the location callbacks above.
        initWebView();
    }

    /**
     * 筛选条件视图
     */
    private void updateConditionView() {
        // The area picker's result comes back through onActivityResult with
        // REQUEST_CODE_MODIFY_PLANT_LIST_AREA. Add clicks pass their tab id (9 to 12) to
        // toAddCondition.
        filterViewManager = new PlantListConditionFilterViewManager(mPActivity, new ConditionFilterOnItemClickListener() {
            @Override
            public void onAreaClick(List<AreaInfoByLatLonRetBean.CommonBean> selectAreaInfoList) {
                AdministrativeAreaSelectActivity.startFromByPlantList(mPActivity, selectAreaInfoList);
            }


            @Override
            public void onAddClick(int filterTabItemEntityResId) {
                toAddCondition(filterTabItemEntityResId);
            }
        });
        // Builds the cards into lyFilterList from the current filter bean, which may still be null
        // here.
        filterViewManager.manageConditionFilterCard(lyFilterList, plantListReqBean);
    }

    /**
     * 检查视图
     */
    private void checkConditionView() {
        // Reports whether any filter narrows the list. Optional scalar fields count when they are
        // non-null, id lists only when they are non-empty, the region only when it has a nation
        // id, and capacity when either bound is set. For example, only a minimum capacity of 10
        // gives the selected icon, while an empty tag list alone does not.
        boolean isHasFilter = false;
        if (plantListReqBean != null) {
            if (plantListReqBean.getNetworkStatus() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.getWarningStatus() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.isFollowing() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.getType() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.getGridInterconnectionType() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.isOperating() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.getRegion() != null && plantListReqBean.getRegion().getNationId() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.getMaxInstalledCapacity() != null || plantListReqBean.getMinInstalledCapacity() != null) {
                isHasFilter = true;
            }
            if (plantListReqBean.getRelatedUserIds() != null && !plantListReqBean.getRelatedUserIds().isEmpty()) {
                isHasFilter = true;
            }
            if (plantListReqBean.getExternalRelationship() != null && plantListReqBean.getExternalRelationship().getExternalUserEntityRelIdList() != null && !plantListReqBean.getExternalRelationship().getExternalUserEntityRelIdList().isEmpty()) {
                isHasFilter = true;
            }
            if (plantListReqBean.getExternalRelationship() != null && plantListReqBean.getExternalRelationship().getExternalCompanyEntityRelIdList() != null && !plantListReqBean.getExternalRelationship().getExternalCompanyEntityRelIdList().isEmpty()) {
                isHasFilter = true;
            }
            if (plantListReqBean.getTagIds() != null && !plantListReqBean.getTagIds().isEmpty()) {
                isHasFilter = true;
            }
        }

        btnCondition.setImageResource(isHasFilter ? R.mipmap.ic_condition_big_selected : R.mipmap.ic_condition_big);
    }


    /**
     * 通过orgID获取地区信息
     */
    private void getAreaInfoByOrgId() {
        // Without an org area id there is nothing to look up, so the page loads with whatever
        // country fields are already set, empty by default.
        if (loginOrgAreaId == null || loginOrgAreaId.equals("")) {
            loadUrl();
            return;
        }
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        // Resolves the organisation's area. A code of "CN" sets curLocal to 1 and any other code
        // sets it to 2; a null response leaves every field unchanged.
        commonService.getAreaInfoByAreaId(loginOrgAreaId, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<AreaInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(AreaInfoRetBean areaInfoRetBean) {
                        if (areaInfoRetBean != null) {
                            curCountryId = areaInfoRetBean.getId();
                            curCountryCode = areaInfoRetBean.getCode();
                            curCountryCodeName = areaInfoRetBean.getName();
                            if ("CN".equals(curCountryCode)) {
                                curLocal = 1;
                            } else {
                                curLocal = 2;
                            }
                        }
                    }

                    // onFinish runs after both success and failure, so the map page loads in
                    // either case, and on failure it keeps the previous country values.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        loadUrl();
                    }
                });
    }

    /**
     * 获取电站列表
     */
    private void doGetPlantList() {
        // Hides the panel first because the selected plant may not be in the new result.
        hidePlantDetail();
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // A null filter becomes an empty request bean, that is, the unfiltered list.
        if (plantListReqBean == null) {
            plantListReqBean = new GetPlantListReqBean();
        }
        if (curSortType == null || curSortType.equals("")) {
            curSortType = "ASC";
        }
        if (curSortProperty == null || curSortProperty.equals("")) {
            curSortProperty = "name";
        }
        // Cleared before the request, so a failed request leaves the list empty and loadPlantList
        // then sends "[]" to the map.
        if (plantDataBeanList != null) {
            plantDataBeanList.clear();
        }
        // The response's common list replaces the cached list outright; the old list object is not
        // reused.
        plantService.getPlantList4Map(plantListReqBean, true)
                .subscribe(new CommonSubscriber<PlantListMapRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantListMapRetBean plantListMapRetBean) {
                        if (plantListMapRetBean != null) {
                            plantDataBeanList = plantListMapRetBean.getCommon();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int returnCode, PlantListMapRetBean t) {
                        super.onErrorReturn(returnCode, t);
                    }

                    // Runs after success or error, so the page always gets a setData call, even if
                    // it is an empty array.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        loadPlantList();
                    }
                });
    }

    /**
     * 获取电站信息
     */
    private void doGetPlantInfo(String plantId) {
        // Cleared first so that an empty id, or a request still in progress, leaves nothing for
        // toPlantDetail to open.
        curMapDialogInfoRetBean = null;
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantMapDialogInfo(plantId, true)
                .subscribe(new CommonSubscriber<PlantMapDialogInfoRetBean>(mPActivity) {
                    // A null response is passed through as well; updatePlantDetailInfo then stores
                    // null and leaves the placeholders in place.
                    @Override
                    protected void onRightReturn(PlantMapDialogInfoRetBean plantMapDialogInfoRetBean) {
                        updatePlantDetailInfo(plantMapDialogInfoRetBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * 获取电站外部关系
     */
    private void doGetOutPermission(String plantId) {
        // Resets both permission fields before the request, so a failed or empty response leaves
        // them null. onFinish then calls checkPermission once the request ends.
        relationEntity = null;
        if (roleCodeList != null) {
            roleCodeList.clear();
        }
        roleCodeList = null;
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantOutPermissionInfo(plantId, true)
                .subscribe(new CommonSubscriber<PlantOutPermissionInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantOutPermissionInfoRetBean plantOutPermissionInfoRetBean) {
                        if (plantOutPermissionInfoRetBean != null) {
                            if (plantOutPermissionInfoRetBean.getEntityRel() != null) {
                                relationEntity = plantOutPermissionInfoRetBean.getEntityRel();
                            }
                            if (plantOutPermissionInfoRetBean.getCodeValues() != null) {
                                roleCodeList = plantOutPermissionInfoRetBean.getCodeValues();
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        checkPermission();
                    }
                });
    }

    /**
     * 权限检测
     */
    private void checkPermission() {
        if (relationEntity != null) {
            if (roleCodeList != null) {
                if (!roleCodeList.isEmpty()) {
                }
            }
        }
    }


    /**
     * 获取电站接入设备信息
     */
    private void doGetDeviceInfo(String plantId) {
        // Without permission for the device list page, no request is made and lyDevice stays
        // hidden, as showPlantDetailInfo left it.
        if (!DeviceHelper.checkIsHasPermission2DeviceListPageInPlant()) {
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantSummary(plantId, null, true)
                .subscribe(new CommonSubscriber<PlantSummaryRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(PlantSummaryRetBean plantSummaryRetBean) {
                        // updatePlantDeviceInfo also accepts a null summary and treats it as no
                        // devices.
                        updatePlantDeviceInfo(plantSummaryRetBean);
                    }

                    @Override
                    protected void onErrorReturn(int returnCode, PlantSummaryRetBean plantSummaryRetBean) {
                        super.onErrorReturn(returnCode, plantSummaryRetBean);
                    }
                });
    }

    /**
     * 获取本地站当前告警信息
     */
    private void doGetPlantAlert(String plantId, Long updateTime, TimeZone curTimeZone) {
        // Fetches the most recent alert in the seven minutes up to the plant's last update.
        // Without permission for the alert list page, or with an empty id, it returns and
        // lyCurrentAlert stays hidden.
        if (!AlertHelper.checkIsHasPermission2AlertListPage()) {
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        // A missing zone falls back to the device default, which is used to compute "now" below.
        if (curTimeZone == null) {
            curTimeZone = TimeZone.getDefault();
        }
        // A missing or non-positive update time is replaced by the current UTC time in seconds for
        // the given zone.
        if (updateTime == null || updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(curTimeZone);
        }
        // 7 * 60 = 420 seconds. For example, an updateTime of 1000000 gives a beginTime of 999580.
        Long beginTime = BigDecimalUtil.subtract(updateTime.longValue(), 7 * 60L);
        if (alertService == null) {
            alertService = new AlertServiceImpl(mPActivity);
        }
        // The plant id string is converted to a number with StringUtil.getLongValue before being
        // placed in the request.
        GetPlantAlertListReqBean requestBean = new GetPlantAlertListReqBean(AppUtil.getLan(mPActivity), beginTime, updateTime, Long.valueOf(StringUtil.getLongValue(plantId)));
        // Results are sorted by alertTime in descending order, and only the first returned entry
        // is shown.
        alertService.getPlantAlertList("DESC", "alertTime", 1, 1, requestBean, true)
                .subscribe(new CommonSubscriber<PlantAlertListRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(PlantAlertListRetBean plantAlertListRetBean) {
                        if (plantAlertListRetBean != null && plantAlertListRetBean.getData() != null && !plantAlertListRetBean.getData().isEmpty()) {
                            updateAlertInfo(plantAlertListRetBean.getData().get(0));
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * 添加筛选针对列表的筛选条件action
     *
     * @param filterTabItemEntityResId 筛选条件项
     */

    private void toAddCondition(int filterTabItemEntityResId) {
        // Ids 9 to 12 open the member, user, business and tag pickers. Their results come back
        // through onActivityResult and are passed to updateFilterTabInfo with the same id. Any
        // other id does nothing.
        if (filterTabItemEntityResId == 9) {
            GroupMemberSelectActivity.startFromPlantList(mPActivity);
        } else if (filterTabItemEntityResId == 10) {
            AssociateAlreadyBindedUserActivity.startFromPlantList(mPActivity);
        } else if (filterTabItemEntityResId == 11) {
            AssociateAlreadyBindedBusinessActivity.startFromPlantList(mPActivity);
        } else if (filterTabItemEntityResId == 12) {
            TagListSelectActivity.startFromPlantList(mPActivity);
        }
    }

    /**
     * 显示电站详情
     */
    private void showPlantDetailInfoPre(final String plantId) {
        // Finds the cached list entry whose id string equals plantId. The search runs only when
        // plantId parses to a non-negative long (the default is -1), so "123" can match while
        // "abc" or null skips the search and the panel is hidden.
        curPlantDataBean = null;
        curMapDialogInfoRetBean = null;
        if (plantId != null &&
                plantDataBeanList != null &&
                !plantDataBeanList.isEmpty() &&
                StringUtil.getLongValue(plantId, -1L) >= 0) {
            for (PlantListMapRetBean.CommonBean curBean : plantDataBeanList) {
                if (curBean == null) {
                    continue;
                }
                if (!plantId.equals(curBean.getId())) {
                    continue;
                }
                curPlantDataBean = curBean;
                break;
            }
        }
        // The runnable reads the curPlantDataBean field when it runs, not when it is posted, so a
        // map click within the 500ms clears it and the panel hides instead of showing. The detail
        // and device requests still start for plantId.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPlantDetailInfo(curPlantDataBean);
                doGetPlantInfo(plantId);
                doGetDeviceInfo(plantId);
            }
        }, 500);
    }


    /**
     * Shows the panel with "--" placeholders until doGetPlantInfo and doGetDeviceInfo fill it. If
     * the panel was not visible it slides up after 200ms; if it was, only its contents are reset.
     * A null bean hides the panel.
     */
    private void showPlantDetailInfo(PlantListMapRetBean.CommonBean curBean) {
        if (curBean != null) {
            lyPlantDetail.clearAnimation();
            if (lyPlantDetail.getVisibility() != View.VISIBLE) {
                final Animation ctrlAnimation = AnimationUtils.loadAnimation(
                        mPActivity,
                        R.anim.set_view_translate_in_bottom_2_top);
                ctrlAnimation.setInterpolator(new DecelerateInterpolator());
                ctrlAnimation.setDuration(500);
                lyPlantDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lyPlantDetail.setVisibility(View.VISIBLE);
                        lyPlantDetail.startAnimation(ctrlAnimation);
                    }
                }, 200);
            } else {
                lyPlantDetail.setVisibility(View.VISIBLE);
            }
            // Height is 40% of the screen; for example, a 2000px-tall screen gives 800px.
            // updatePlantDeviceInfo switches it to wrap_content when there are no devices.
            MeasureUtil.resetViewLayoutParams(lyPlantDetail, mScreenWidth, (int) (mScreenHeight * 0.4));
            tvPlantName.setText(StringUtil.formatStr(curBean.getName()));
            // The name is limited to leftViewWidth minus 80dp; with a 750px left width at density
            // 3 that is 750 - 240 = 510px.
            tvPlantName.setMaxWidth(leftViewWidth - MeasureUtil.dip2px(mPActivity, 80));
            tvPlantCapacity.setText("--");
            tvCommStatus.setText("--");
            ivCommStatus.setVisibility(View.INVISIBLE);

            tvAlertStatus.setText("--");
            ivAlertStatus.setVisibility(View.INVISIBLE);

            tvUpdateDate.setText("--");

            tvPlantAddr.setText("--");
            tvPlantPower.setText("--");
            lyCurrentAlert.setVisibility(View.GONE);
            hsvTags.setVisibility(View.GONE);
            lyDevice.setVisibility(View.GONE);
        } else {
            hidePlantDetail();
        }
    }

    /**
     * Stores the response even when it is null, which keeps toPlantDetail disabled. Helper methods
     * map the network and warning statuses to both the icon tint and the text.
     */
    private void updatePlantDetailInfo(PlantMapDialogInfoRetBean baseBean) {
        curMapDialogInfoRetBean = baseBean;
        if (baseBean != null) {
            tvPlantName.setText(StringUtil.formatStr(baseBean.getName()));
            tvPlantCapacity.setText(PlantHelper.parsePlantCapacityKWPStr(mPActivity, baseBean.getInstalledCapacity(), 15, 13));

            ivCommStatus.setVisibility(View.VISIBLE);
            ivCommStatus.setColorFilter(ContextCompat.getColor(mAppContext, PlantHelper.parsePlantCommStatusColorRes(baseBean.getNetworkStatus())));
            tvCommStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantCommStatusDesc(mPActivity, baseBean.getNetworkStatus())));
            // The communication and alert texts share the left area equally. For example, 750px
            // minus 30dp (90px at density 3) gives 660px, so each gets 330px.
            tvCommStatus.setMaxWidth((leftViewWidth - MeasureUtil.dip2px(mPActivity, 30)) / 2);

            ivAlertStatus.setVisibility(View.VISIBLE);
            ivAlertStatus.setColorFilter(ContextCompat.getColor(mAppContext, PlantHelper.parsePlantAlertStatusColorRes(baseBean.getBusinessWarningStatus())));
            tvAlertStatus.setText(StringUtil.formatStr(PlantHelper.parsePlantAlertStatusDesc(mPActivity, baseBean.getBusinessWarningStatus())));
            tvAlertStatus.setMaxWidth((leftViewWidth - MeasureUtil.dip2px(mPActivity, 30)) / 2);

            // Times are shown in the plant's own zone when the plant provides a valid zone string,
            // and otherwise in the device zone.
            TimeZone curTimeZone = TimeZone.getDefault();
            if (StringUtil.isStringValueValid(baseBean.getTimeZone())) {
                curTimeZone = TimeZone.getTimeZone(baseBean.getTimeZone());
            }
            if (curTimeZone == null) {
                String curBusinessTimeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                if (StringUtil.isStringValueValid(curBusinessTimeZoneStr)) {
                    curTimeZone = TimeZone.getTimeZone(curBusinessTimeZoneStr);
                } else {
                    curTimeZone = TimeZone.getDefault();
                }
                if (curTimeZone == null) {
                    curTimeZone = TimeZone.getDefault();
                }
            }

            // The last update time, in seconds, is formatted as yyyy/MM/dd HH:mm:ss in the zone
            // chosen above.
            tvUpdateDate.setText(DateTimeUtil.parseSecond2DateStrWithUTCStr(baseBean.getLastUpdateTime(), "yyyy/MM/dd HH:mm:ss", curTimeZone));

            tvPlantAddr.setText(StringUtil.formatStr(baseBean.getLocationAddress()));

            tvPlantPower.setText(PlantHelper.parsePlantPowerStr(mPActivity, baseBean.getGenerationPower(), false, 15, 13));

            // Tags are rebuilt from scratch each time. At most three tag views are added, and a
            // longer list adds a count label. For example, five tags give three views plus a label
            // formatted with 5.
            lyTags.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 0);
            layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 12);
            if (baseBean.getTagNames() != null && !baseBean.getTagNames().isEmpty()) {
                hsvTags.setVisibility(View.VISIBLE);
                int totalCount = baseBean.getTagNames().size();
                int maxShow = 3;
                int showCount = Math.min(totalCount, maxShow);
                for (int i = 0; i < showCount; i++) {
                    String curTagName = baseBean.getTagNames().get(i);
                    TagItemView tagItemView = new TagItemView(mPActivity);
                    tagItemView.updateTag(TagItemView.TagStyle.NORMAL, StringUtil.formatStr(curTagName), 10);
                    lyTags.addView(tagItemView, layoutParams);
                }
                if (totalCount > maxShow) {
                    int margin = MeasureUtil.dip2px(mAppContext, 12);
                    SubTextView subTextView = new SubTextView(mPActivity, null);
                    subTextView.setText(String.format(getResources().getString(R.string.plant_main_activity_text15),
                            totalCount));
                    subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    subTextView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_describe_color));
                    subTextView.setBackgroundColor(ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white));
                    subTextView.setGravity(Gravity.CENTER);
                    subTextView.setPadding(0, 0, margin, 0);
                    lyTags.addView(subTextView, layoutParams);
                }
            } else {
                hsvTags.setVisibility(View.GONE);
            }
            //告警中的电站获取当前告警
            if ("ALERTING".equals(baseBean.getBusinessWarningStatus())) {
                doGetPlantAlert(baseBean.getId(), baseBean.getLastUpdateTime(), curTimeZone);
            }
        }
    }

    /**
     * 更新电站接入设备信息
     */
    private void updatePlantDeviceInfo(PlantSummaryRetBean baseBean) {
        // Builds one row per supported device type, holding its name, total count and icon. A null
        // summary or no supported types gives an empty list.
        List<SingleGridEntity> deviceList = new ArrayList<>();
        if (baseBean != null) {
            List<DeviceType> supportedDeviceTypeList = DeviceHelper.formatPlantSupportedDeviceTypeList(baseBean);
            if (supportedDeviceTypeList != null && !supportedDeviceTypeList.isEmpty()) {
                for (DeviceType deviceType : supportedDeviceTypeList) {
                    if (deviceType == null) {
                        continue;
                    }
                    SingleGridEntity curSingleGridEntity = new SingleGridEntity(
                            deviceType.getType(),
                            deviceType.getTypeValue(),
                            DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, deviceType),
                            String.valueOf(DeviceHelper.getPlantSupportedDeviceTotalNum(deviceType, baseBean)),
                            DeviceHelper.getDeviceTypeIconByDeviceType(deviceType));
                    deviceList.add(curSingleGridEntity);
                }
            }
        }
        // With no rows, the device section is hidden and the panel drops the fixed 40% height so
        // it shrinks to its content.
        if (deviceList.isEmpty()) {
            lyDevice.setVisibility(View.GONE);
            MeasureUtil.resetViewLayoutParams(lyPlantDetail, mScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lyDevice.setVisibility(View.VISIBLE);
        }
        // Re-created only if it is missing, then always given the new list, even an empty one, so
        // rows from the previous plant do not remain.
        if (mapDeviceListAdapter == null) {
            mapDeviceListAdapter = new PlantMapDeviceListAdapter(mPActivity);
            lvDevice.setAdapter(mapDeviceListAdapter);
        }
        mapDeviceListAdapter.setDatas(deviceList);
    }

    /**
     * 更新当前告警信息
     */
    private void updateAlertInfo(PlantAlertListRetBean.DataBean dataBean) {
        // Builds one 13sp line from the prefix text, alert name, "/ID", a white space, the rule
        // id, then "(" scope "-" level ")" with scope and level each in their own colour, and
        // finally the suffix text. A null alert hides the line.
        if (dataBean != null) {
            SpanUtils spanUtils = new SpanUtils(mPActivity)
                    .append(getResources().getString(R.string.plant_list_map_mode_text6)).setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .append(StringUtil.formatStr(dataBean.getShowName())).setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .append("/ID").setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .appendSpace(13, ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white))
                    .append(StringUtil.formatStr(dataBean.getRuleId())).setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .append("(").setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .append(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(dataBean.getInfluence())))
                    .setForegroundColor(ContextCompat.getColor(mAppContext, AlertHelper.parseAlertEffectTextColorRes(StringUtil.getIntValue(dataBean.getInfluence()))))
                    .setFontSize(13, true).append("-").setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .append(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(dataBean.getLevel()))).setForegroundColor(ContextCompat.getColor(mAppContext, AlertHelper.parseAlertLevelTextColorRes(StringUtil.getIntValue(dataBean.getLevel())))).setFontSize(13, true)
                    .append(")").setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true)
                    .append(getResources().getString(R.string.plant_list_map_mode_text7)).setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_title_color)).setFontSize(13, true);
            tvCurrentAlert.setText(spanUtils.create());
            lyCurrentAlert.setVisibility(View.VISIBLE);
        } else {
            lyCurrentAlert.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏电站详情
     */
    private void hidePlantDetail() {
        // Cancels any running panel animation. If the panel is showing, it starts the slide-down
        // after 200ms and marks the panel GONE at that moment; otherwise it sets GONE at once.
        lyPlantDetail.clearAnimation();
        if (lyPlantDetail.getVisibility() != View.GONE) {
            final Animation ctrlAnimation = AnimationUtils.loadAnimation(
                    mPActivity,
                    R.anim.set_view_translate_out_top_2_bottom);
            ctrlAnimation.setInterpolator(new AccelerateInterpolator());
            ctrlAnimation.setDuration(500);
            lyPlantDetail.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lyPlantDetail.startAnimation(ctrlAnimation);
                    lyPlantDetail.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            lyPlantDetail.setVisibility(View.GONE);
        }
    }


    /**
     * Only RESULT_OK results are used. The area picker returns a list under "areaInfoList", and
     * the four other pickers return "filterEntity", which goes to tabs 9 to 12 in the same order
     * as toAddCondition. These only update the drawer state; the list is not reloaded until
     * onConfirm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_LIST_AREA) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<AreaInfoByLatLonRetBean.CommonBean> selectAreaInfoList = bundle.getParcelableArrayList("areaInfoList");
                        if (filterViewManager != null) {
                            filterViewManager.updateAreaInfo(selectAreaInfoList);
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_LIST_FILTER) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity filterEntity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(9, filterEntity);
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity filterEntity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(10, filterEntity);
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity filterEntity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(11, filterEntity);
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_PLANT_TAG_SELECT_LIST_FILTER) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ListConditionFilterEntity filterEntity = bundle.getParcelable("filterEntity");
                        if (filterViewManager != null) {
                            filterViewManager.updateFilterTabInfo(12, filterEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the drawer's filters only; plantListReqBean and the map keep the old filter until
     * onConfirm.
     */
    @OnClick(R.id.tvClear)
    void onClear() {
        if (filterViewManager != null) {
            filterViewManager.clearFilter();
        }
    }

    /**
     * Applies the drawer filters only when the manager accepts them; otherwise the drawer stays
     * open. On success it replaces plantListReqBean, closes the drawer, updates the icon and
     * reloads the map list.
     */
    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        if (filterViewManager != null) {
            if (filterViewManager.checkFilterIsValueValid()) {
                plantListReqBean = filterViewManager.getCurrentFilters();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                checkConditionView();
                //列表上重新请求
                doGetPlantList();
            }
        }

    }

    /**
     * Opens the filter drawer and records an analytics event through TCAgent.
     */
    @OnClick(R.id.btnCondition)
    void onFilter() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        TCAgent.onEvent(mAppContext, "A12-\u8fd0\u7ef4-\u7535\u7ad9", "A1203-\u70b9\u51fb\u7b5b\u9009");
    }

    /**
     * Opens plant search in plant-list mode and records an analytics event.
     */
    @OnClick(R.id.tvSearch)
    void toSearch() {
        PlantSearchActivity.startFrom(this, PlantSearchActivity.ToWhat.PLANT_LIST);
        TCAgent.onEvent(mAppContext, "A12-\u8fd0\u7ef4-\u7535\u7ad9", "A1202-\u70b9\u51fb\u7535\u7ad9\u641c\u7d22");
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }


    /**
     * Bound to three views by raw id and also called from device row clicks. It navigates only
     * when the detail response for the selection has arrived with an id and the user may open the
     * plant detail page; otherwise it shows a no-permission toast. The panel is then hidden
     * without animation.
     */
    @OnClick({2131362500, 2131362498, 2131362359})
    void toPlantDetail() {
        if (curMapDialogInfoRetBean != null) {
            if (!TextUtils.isEmpty(curMapDialogInfoRetBean.getId())) {
                if (PlantHelper.checkIsHasPermission2PlantDetailPage()) {
                    PlantMainNewActivity.startFrom(mPActivity, curMapDialogInfoRetBean.getId(),curMapDialogInfoRetBean.getName());
                    lyPlantDetail.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
                }
            }
        }
    }

    /**
     * Back first closes an open filter drawer and only otherwise leaves the screen.
     */
    @Override
    public void onBackKey() {
        if (drawerLayout != null
                && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackKey();
        }
    }

    /**
     * Resumes the WebView and its JavaScript timers, undoing onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        // WebView.pauseTimers applies to every WebView in the process, not only to this map.
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the register call in onCreate, then destroys the
        // WebView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
        }

    }

    /**
     * Each of these subscribers runs on the main thread and reloads the map list when its event
     * carries a non-null id. The priorities only order them against other subscribers of the same
     * event type.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        if (event != null &&
                event.getId() != null) {
            doGetPlantList();
        }
    }

    /**
     * Reloads after a plant edit so that names, statuses and positions on the map match the
     * server.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        if (event != null &&
                event.getId() != null) {
            doGetPlantList();
        }
    }

    /**
     * Device events are checked by system id rather than plant id.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent event) {
        if (event != null &&
                event.getSystemId() != null) {
            doGetPlantList();
        }
    }

    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
        if (event != null &&
                event.getSystemId() != null) {
            doGetPlantList();
        }
    }

    /**
     * Tag edits change the filter results and the detail panel's tags, so the whole list is
     * requested again.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void onEditTagEvent(EditPlantTagEvent event) {
        if (event != null &&
                event.getId() != null) {
            doGetPlantList();
        }
    }

    @Subscribe(priority = 6, threadMode = ThreadMode.MAIN)
    public void onEditPlantRelationEvent(EditPlantRelationEvent event) {
        if (event != null &&
                event.getId() != null) {
            doGetPlantList();
        }
    }


    private class SubWebViewClient extends WebViewClient {

        /**
         * Loads every navigation inside this same WebView and returns true, so no link ever leaves
         * the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;

        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }

        /**
         * Turns images on for devices where initWebView left them off, then runs loadMap. loadMap
         * runs on every page finish, including reloads.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
            loadMap();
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
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            new CustomAlertDialog.Builder(mPActivity)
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
                    })
                    .create()
                    .show();
        }
    }

    /**
     * 说明：WebChromeClient
     */
    private class SubWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * A non-empty message is shown in the app's own dialog, and returning true means that
         * dialog must resolve the JsResult. An empty message goes to the default handling.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (message != null && !message.equals("")) {
                showAlertDialog(message, result);
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        /**
         * Same as onJsAlert, except that the dialog can resolve the result with either confirm or
         * cancel.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (message != null && !message.equals("")) {
                showConfirmDialog(message, result);
                return true;
            } else {
                return super.onJsConfirm(view, url, message, result);
            }
        }
    }

    /**
     * 说明：js桥接
     */
    public class JsBridging {

        /**
         * WebView calls bridge methods on a background thread, so each one moves its work to the
         * main thread through Observable.just(1).observeOn(mainThread) before touching views or
         * the WebView.
         */
        @JavascriptInterface
        public void getPlantList() {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            doGetPlantList();
                        }
                    });
        }

        /**
         * This overload lets the page pass an argument; the data string is ignored and the list is
         * fetched just as in the version without arguments.
         */
        @JavascriptInterface
        public void getPlantList(String data) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            doGetPlantList();
                        }
                    });
        }

        /**
         * Only plantId is used; data is ignored. Selection goes through showPlantDetailInfoPre,
         * which applies the 500ms delay.
         */
        @JavascriptInterface
        public void selectPlant(final String plantId, String data) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            showPlantDetailInfoPre(plantId);
                        }
                    });
        }

        /**
         * A click on empty map clears both selection fields, which disables toPlantDetail, and
         * hides the panel.
         */
        @JavascriptInterface
        public void onClickMap(String data) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            curPlantDataBean = null;
                            curMapDialogInfoRetBean = null;
                            hidePlantDetail();
                        }
                    });
        }

        /**
         * Requests a fix tagged LOCATION_UPDATE; onReceiveLatLon then sends it to the page's
         * updateLocation.
         */
        @JavascriptInterface
        public void getLocation() {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (locationInfoHelper != null) {
                                locationInfoHelper.getCurrentLatLon(LOCATION_UPDATE, true, false);
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void getLocation(String data) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (locationInfoHelper != null) {
                                locationInfoHelper.getCurrentLatLon(LOCATION_UPDATE, true, false);
                            }
                        }
                    });
        }

        /**
         * Requests a fix tagged LOCATION_SET_CENTER; onReceiveLatLon then calls setCenter with it.
         */
        @JavascriptInterface
        public void getCenterInfo() {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (locationInfoHelper != null) {
                                locationInfoHelper.getCurrentLatLon(LOCATION_SET_CENTER, true, false);
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void getCenterInfo(String data) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (locationInfoHelper != null) {
                                locationInfoHelper.getCurrentLatLon(LOCATION_SET_CENTER, true, false);
                            }
                        }
                    });
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        mWebView.requestFocusFromTouch();//支持获取手势焦点
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on, because the page's mapLoad, setData and location functions, as
        // well as the bridge, all depend on it.
        webSettings.setJavaScriptEnabled(true);  //启用支持javascript
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true
        webSettings.setDomStorageEnabled(true);//开启DOM Local Storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The page initially opens at 25% scale.
        mWebView.setInitialScale(25);
        // Below API 19 images stay off until onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // API 19 and above get a hardware layer and older versions a software layer; both higher
        // branches do the same thing.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes the bridge to the page as "control". The callback names passed in loadMap
        // ("control.getPlantList" and the rest) must match this name and the bridge method names.
        mWebView.addJavascriptInterface(new JsBridging(), "control");
        mWebView.requestFocus();
        mWebView.setWebViewClient(new SubWebViewClient());
        mWebView.setWebChromeClient(new SubWebChromeClient());
    }

    /**
     * 加载地图
     */
    private void loadUrl() {
        // Loads the bundled map page. When it finishes, SubWebViewClient.onPageFinished calls
        // loadMap.
        mWebView.loadUrl("file:////android_asset/html/map_4_plant_list/index.html");
    }

    /**
     * 加载地图
     */
    private void loadMap() {
        // Resets the plant list to "[]" so that mapLoad starts with no markers; the real list
        // arrives later through setData.
        plantListStr = "[]";
        // Theme colours are converted to hex strings and passed to the page in the params object.
        String primaryColor = ColorUtil.parseColorHexString4Rgb(mPActivity, com.draradex.configlib.R.color.title_bg_color);
        String secondaryColor = ColorUtil.parseColorHexString4Rgb(mPActivity, com.draradex.rxwidget.R.color.window_bg_gray);
        // The event names tell the page which bridge functions to call for list requests, plant
        // selection, map clicks, location and centring, and the marker entries name the normal and
        // warning marker images.
        MapParamsEntity params = new MapParamsEntity("plantList",
                new MapParamsEntity.ColorEntity(primaryColor, secondaryColor),
                new MapParamsEntity.EventEntity("control.getPlantList",
                        "control.selectPlant",
                        "control.onClickMap",
                        "control.getLocation",
                        "control.getCenterInfo"),
                new MapParamsEntity.MarkerStyleEntity("nomarsite.png",
                        "warnsite.png"),
                60);
        String paramsJson = JSON.toJSONString(params);
        // The first argument is an empty string. The country code, language, key JSON and plant
        // list are inserted inside single quotes, while the params JSON is inserted as a bare
        // object literal.
        loadJS(String.format("javascript:mapLoad('', '%s', '%s', '%s', '%s', %s)",
                curCountryCode,
                AppUtil.getLan(mPActivity),
                JSON.toJSONString(new MapKeyEntity("YOUR_AMAP_KEY", "YOUR_GOOGLE_MAPS_KEY")),
                plantListStr,
                paramsJson));
        // Set as soon as the script is handed to the WebView, without waiting for the page to
        // confirm that the map exists.
        isMapLoaded = true;
    }

    /**
     * 更新当前位置
     */
    private void loadLocation() {
        // Sends the last stored fix, which is 0.0, 0.0 when no fix has arrived yet.
        String locationJson = JSON.toJSONString(new MapLocationEntity(latitude, longitude));
        loadJS(String.format("javascript:updateLocation(%s)", locationJson));
    }

    /**
     * 设置地图中心
     */
    private void loadCenter() {
        String locationJson = JSON.toJSONString(new MapLocationEntity(latitude, longitude));
        // Centres the map on the last stored fix, passing the string 'true' as the second
        // argument.
        loadJS(String.format("javascript:setCenter(%s, '%s')", locationJson, "true"));
    }

    /**
     * 更新场站列表
     */
    private void loadPlantList() {
        // A null or empty list becomes "[]", so setData always receives an array literal.
        if (plantDataBeanList != null && !plantDataBeanList.isEmpty()) {
            plantListStr = JSON.toJSONString(plantDataBeanList);
        } else {
            plantListStr = "[]";
        }
        if (plantListStr == null || plantListStr.equals("")) {
            plantListStr = "[]";
        }

        loadJS(String.format("javascript:setData(%s)", plantListStr));
        // One second after setData it shows lySign, hides lyCreateData, refreshes the create-data
        // icon and sends the stored position again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lySign.setVisibility(View.VISIBLE);
                lyCreateData.setVisibility(View.GONE);
                updateCreateDataType();
                loadLocation();
            }
        }, 1000);

    }


    /**
     * Empty scripts are skipped. API 19 and above use evaluateJavascript and ignore the result;
     * older versions run the javascript: URL through loadUrl.
     */
    private void loadJS(String js) {
        if (js == null || js.equals("")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(js, null);
        } else {
            mWebView.loadUrl(js);
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, and its only button confirms the
     * JsResult.
     */
    private void showAlertDialog(String message, final JsResult result) {
        if (message == null || message.equals("")) {
            return;
        }
        new CustomAlertDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(false)
                .setTitle(getResources().getString(R.string.plant_list_map_mode_alert_dialog_title))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.plant_list_map_mode_alert_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            result.confirm();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Not dismissable by an outside touch. The positive button confirms the JsResult and the
     * negative button cancels it.
     */
    private void showConfirmDialog(String message, final JsResult result) {
        if (message == null || message.equals("")) {
            return;
        }
        new CustomAlertDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(false)
                .setTitle(getResources().getString(R.string.plant_list_map_mode_confirm_dialog_title))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.plant_list_map_mode_confirm_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            result.confirm();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_list_map_mode_confirm_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            result.cancel();
                        }
                    }
                })
                .create()
                .show();
    }


    @OnClick(R.id.tvZoomBig)
    void zoomBig() {

    }

    @OnClick(R.id.btnChange)
    void changeMap() {

    }

    @OnClick(R.id.tvZoomSmall)
    void zoomSmall() {

    }

    @OnClick(R.id.btnLocation)
    void onLocation() {

    }

    /**
     * Flips the flag, reloads the map list (which also hides the detail panel) and updates the
     * icon right away; loadPlantList updates the icon again after its one-second delay.
     */
    @OnClick(R.id.btnCreateData)
    void changeCreateData() {
        isNeedCreateData = !isNeedCreateData;
        doGetPlantList();
        updateCreateDataType();
    }

    /**
     * 更新生成数据按钮图标
     */
    private void updateCreateDataType() {
        // The icon shows the current value of isNeedCreateData: the visible icon when it is true
        // and the invisible icon when it is false.
        if (isNeedCreateData) {
            btnCreateData.setImageResource(R.mipmap.btn_pwd_visible_blue);
        } else {
            btnCreateData.setImageResource(R.mipmap.btn_pwd_invisible_blue);
        }
    }
}
