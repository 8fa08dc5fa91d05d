/*
 * Edits an existing plant. The plant id from the launch extras drives a detail request, and its
 * result becomes editPlantReqBean, the bean the form reads from and writes into. Region, time zone
 * and currency names come from follow-up lookups. Choices made in child screens come back through
 * onActivityResult into the same bean. Save taps pass through a 500 ms debounced subject to
 * editPlantPre, which copies and validates the inputs in a fixed order, then sends the edit, posts
 * an EditPlantEvent and closes the screen. Nothing can be saved until the detail response has
 * built the bean.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.bigkoo.pickerview.TimePickerView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.EditPlantReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CurrencyListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TimezoneListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.DecimalPointTextWatcher;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Keeps the form state for one plant between the detail load and the save. Every picker result and
 * typed input lands in editPlantReqBean, never in plantDetailInfo, so the loaded response stays as
 * it arrived.
 */
public class PlantEditMainActivity extends AbstractActivity {

    //--变量 start--
    private String plantId;
    /**
     * Detail response as loaded. It is only read by initEditBean, so a rebuild of the bean always
     * starts again from the server values.
     */
    private PlantDetailRetBean plantDetailInfo;
    /**
     * Working copy that editPlant sends. It is null until the detail arrives. Several callbacks
     * rebuild it through initEditBean if they run before that.
     */
    private EditPlantReqBean editPlantReqBean;
    /**
     * Grid type as loaded. updateUI uses it to decide whether the self-use rate row is shown.
     * Later grid type picks go through updateGridType and the station bean and do not change this
     * field.
     */
    private String plantGridType;

    /**
     * Save requests. Each onSave pushes a null item, and the debounce set up in initView turns a
     * burst of taps into a single editPlantPre call.
     */
    private PublishSubject<Object> editAction = PublishSubject.create();

    //数据服务
    private PlantServiceImpl plantService;
    /**
     * Like plantService, it is built in initView and recreated on demand by any method that finds
     * it null.
     */
    private CommonServiceImpl commonService;

    //plant time zone
    private TimeZone plantTimeZone;

    //region info
    private List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList;

    /**
     * Reports positions and region lookups. Its onReceiveRegion(type, bean) callback feeds
     * areaInfoList one region at a time.
     */
    private LocationInfoHelper locationInfoHelper;
    /**
     * Stays 0 until updateLocation has seen a valid position. It is passed to the map picker
     * together with locationLon and locationLat.
     */
    private int local = 0; //定位类型 1:高德数据可用 2:其他
    /**
     * 999 marks no position, as it does for every coordinate in this screen. updateLocation fills
     * this only once, from the first valid value it receives.
     */
    private double locationLon = 999; //location for req data
    /**
     * Set at the same moment as locationLon and under the same first-value rule.
     */
    private double locationLat = 999; //location for req data


    //--变量 end--

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    /**
     * This id comes from the rxwidget module's resources, not from the app's R.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    //--基本信息
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.etName)
    SubEditText etName;
    @BindView(R.id.lyLocation)
    LinearLayout lyLocation;
    @BindView(R.id.tvLocation)
    SubTextView tvLocation;
    @BindView(R.id.lyLongitude)
    LinearLayout lyLongitude;
    @BindView(R.id.tvLongitude)
    SubTextView tvLongitude;
    @BindView(R.id.lyLatitude)
    LinearLayout lyLatitude;
    @BindView(R.id.tvLatitude)
    SubTextView tvLatitude;
    @BindView(R.id.lyAddr)
    LinearLayout lyAddr;
    @BindView(R.id.etAddr)
    SubEditText etAddr;
    @BindView(R.id.lyRegion)
    LinearLayout lyRegion;
    @BindView(R.id.tvRegion)
    SubTextView tvRegion;
    @BindView(R.id.lyTimezone)
    LinearLayout lyTimezone;
    @BindView(R.id.tvTimezone)
    SubTextView tvTimezone;
    @BindView(R.id.lyCurrency)
    LinearLayout lyCurrency;
    @BindView(R.id.tvCurrency)
    SubTextView tvCurrency;
    @BindView(R.id.lyCreateDate)
    LinearLayout lyCreateDate;
    @BindView(R.id.tvCreateDate)
    SubTextView tvCreateDate;
    @BindView(R.id.lyStartDate)
    LinearLayout lyStartDate;
    @BindView(R.id.tvStartDate)
    SubTextView tvStartDate;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    //--系统信息
    @BindView(R.id.lySystemInfo)
    LinearLayout lySystemInfo;
    @BindView(R.id.lyType)
    LinearLayout lyType;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyGridType)
    LinearLayout lyGridType;
    @BindView(R.id.tvGridType)
    SubTextView tvGridType;
    @BindView(R.id.lyCapacity)
    LinearLayout lyCapacity;
    @BindView(R.id.etCapacity)
    SubEditText etCapacity;
    @BindView(R.id.lyRate)
    LinearLayout lyRate;
    @BindView(R.id.etRate)
    SubEditText etRate;
    @BindView(R.id.lyAzimuth)
    LinearLayout lyAzimuth;
    @BindView(R.id.etAzimuth)
    SubEditText etAzimuth;
    @BindView(R.id.lyInclination)
    LinearLayout lyInclination;
    @BindView(R.id.etInclination)
    SubEditText etInclination;
    //--业主信息
    @BindView(R.id.lyOwnInfo)
    LinearLayout lyOwnInfo;
    @BindView(R.id.lyOwnName)
    LinearLayout lyOwnName;
    @BindView(R.id.etOwnName)
    SubEditText etOwnName;
    @BindView(R.id.lyOwnPhone)
    LinearLayout lyOwnPhone;
    @BindView(R.id.etOwnPhone)
    SubEditText etOwnPhone;
    @BindView(R.id.lyOwnCompany)
    LinearLayout lyOwnCompany;
    @BindView(R.id.etOwnCompany)
    SubEditText etOwnCompany;
    //--收益信息
    @BindView(R.id.lyIncomeInfo)
    LinearLayout lyIncomeInfo;
    @BindView(R.id.lyPrice)
    LinearLayout lyPrice;
    @BindView(R.id.tvPriceTitle)
    SubTextView tvPriceTitle;
    @BindView(R.id.etPrice)
    SubEditText etPrice;
    @BindView(R.id.lyCost)
    LinearLayout lyCost;
    @BindView(R.id.tvCostTitle)
    SubTextView tvCostTitle;
    @BindView(R.id.etCost)
    SubEditText etCost;


    //--生命周期 start--
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind below, because binding looks up the
        // @BindView ids in it.
        setContentView(R.layout.plant_edit_main_activity);
        ActivityManager.getStackManager().pushActivity(this);
        // Every bound view is set from here on. initView and the rest of the screen depend on them
        // being non-null.
        ButterKnife.bind(this);


        // Missing extras leave plantId null, and a missing key gives an empty string. In either
        // case getPlantDetail and editPlantPre return early, so the form stays empty and saving
        // does nothing.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
        }

        initView();
    }
    //--生命周期 end--

    //--页面跳转 start--
    public static void startFrom(Activity activity, String plantId) {
        Bundle bundle = new Bundle();

        // The key must match the one onCreate reads back. Any other key leaves plantId empty.
        bundle.putString("plantId", plantId);

        AppUtil.startActivity_(activity, PlantEditMainActivity.class, bundle);
    }
    //--页面跳转 end--

    //--页面逻辑 start--
    private void initView(){
        plantService = new PlantServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);

        //输入框处理
        etCapacity.addTextChangedListener(new DecimalPointTextWatcher(etCapacity));
        // Each numeric input gets its own DecimalPointTextWatcher, bound to that same field.
        etRate.addTextChangedListener(new DecimalPointTextWatcher(etRate));
        etAzimuth.addTextChangedListener(new DecimalPointTextWatcher(etAzimuth));
        etInclination.addTextChangedListener(new DecimalPointTextWatcher(etInclination));
        etPrice.addTextChangedListener(new DecimalPointTextWatcher(etPrice));
        etCost.addTextChangedListener(new DecimalPointTextWatcher(etCost));

        // Only an item followed by 500 ms of quiet gets through. For example, taps at 0 ms and 300
        // ms yield one editPlantPre at about 800 ms. debounce emits on a computation thread, so
        // observeOn moves the call back to the main thread, where it reads and writes views.
        editAction.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                editPlantPre();
            }
        });


        // Of the listener's callbacks, only the position one and the typed single-region one act.
        // The others are left empty.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(String business, double lon, double lat) {
                // This is the device position used by the map picker. The plant's own coordinates
                // are not touched here.
                updateLocation(lon, lat);
            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean commonBean) {

            }

            @Override
            public void onReceiveRegion(int type, AreaInfoByLatLonRetBean.CommonBean commonBean) {
                // Each region delivered here is appended, and updateRegions re-sorts the whole
                // list and redraws the region text. The text therefore grows as results arrive.
                // The same region delivered twice is listed twice.
                if(commonBean != null) {
                    if(areaInfoList == null){
                        areaInfoList = new ArrayList<>();
                    }
                    areaInfoList.add(commonBean);

                    updateRegions(areaInfoList);
                }
            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList) {

            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean commonBean) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });

        // The detail request is sent first. The helper call below runs independently of it, and
        // its results arrive only through the listener above.
        getPlantDetail();

        if(locationInfoHelper != null){
            locationInfoHelper.getCurrentCountry(false);
        }
    }

    /**
     * Loads the plant. On success it rebuilds editPlantReqBean and refills every field from it. An
     * empty plantId makes it a no-op. Errors and completion fall back to the base subscriber's
     * handling, leaving the form as it was.
     */
    private void getPlantDetail(){
        if(plantId == null || plantId.equals("")){
            return;
        }

        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }

        plantService.getPlantDetail(plantId, AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<PlantDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantDetailRetBean t) {
                        // Order matters: the detail, the bean and plantGridType must all be set
                        // before updateUI, which reads them.
                        plantDetailInfo = t;
                        initEditBean();

                        if (t != null && t.getStation() != null) {
                            plantGridType = t.getStation().getGridInterconnectionType();
                        }

                        //更新UI
                        updateUI();
                    }

                    @Override
                    protected void onErrorReturn(int errCode, PlantDetailRetBean t) {
                        super.onErrorReturn(errCode, t);

                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Always replaces the bean, so edits held in a previous bean are dropped. With no detail
     * loaded it is a bare new EditPlantReqBean, and callers null-check its sections before
     * writing.
     */
    private void initEditBean(){
        editPlantReqBean = new EditPlantReqBean();

        if(plantDetailInfo != null) {
            // The station, finance, metering, creator and owner sections of the response become
            // the bean's starting values.
            editPlantReqBean = new EditPlantReqBean(plantDetailInfo.getStation(), plantDetailInfo.getFinance(), plantDetailInfo.getMetering()
                    , plantDetailInfo.getCreatorUser(), plantDetailInfo.getPowerStationUserorOrg());
        }
    }

    /**
     * Copies editPlantReqBean into the form. It also starts the region, time zone and currency
     * lookups, whose answers fill those rows later and asynchronously.
     */
    private void updateUI(){
        // The rate row is toggled before any value is loaded. A grid type that needs no self-use
        // rate hides the row even when metering data exists.
        if(PlantHelper.checkIsNeedSelfUseRateByGridType(plantGridType)){
            lyRate.setVisibility(View.VISIBLE);
        }else{
            lyRate.setVisibility(View.GONE);
        }

        if(editPlantReqBean != null){
            if(editPlantReqBean.getStation() != null) {
                etName.setText(StringUtil.formatStr(editPlantReqBean.getStation().getName(), ""));

                if(editPlantReqBean.getStation().getLocation() != null) {
                    if (editPlantReqBean.getStation().getLocation().getAddress() != null) {
                        // A stored address longer than the input limit is cut to that limit. For
                        // example, with a limit of 100 a 120-character address keeps its first 100
                        // characters.
                        int maxLength = getResources().getInteger(R.integer.edit_text_addr_input_max_length);
                        if (editPlantReqBean.getStation().getLocation().getAddress().length() > maxLength) {
                            etAddr.setText(StringUtil.formatStr(editPlantReqBean.getStation().getLocation().getAddress().substring(0, maxLength), ""));
                        } else {
                            etAddr.setText(StringUtil.formatStr(editPlantReqBean.getStation().getLocation().getAddress(), ""));
                        }
                    } else {
                        etAddr.setText("");
                    }

                    // Both parsed values must differ from 999, the no-coordinate marker, for the
                    // location to be drawn. Otherwise the hint text replaces it.
                    double plantLon = StringUtil.getLonDoubleValue(editPlantReqBean.getStation().getLocation().getLng());
                    double plantLat = StringUtil.getLatDoubleValue(editPlantReqBean.getStation().getLocation().getLat());
                    if (plantLon != 999 && plantLat != 999) {
                        updatePlantLocation(plantLon, plantLat);
                    } else {
                        tvLocation.setText(getResources().getString(R.string.plant_create_main_activity_hint2));
                    }
                }

                if(editPlantReqBean.getStation().getRegion() != null){
                    if(editPlantReqBean.getStation().getRegion().getTimezone() != null){
                        // The zone resolved here is used to show the start date below and to
                        // convert a newly picked start date in showDatePickView.
                        plantTimeZone = TimeZone.getTimeZone(editPlantReqBean.getStation().getRegion().getTimezone());
                        if(plantTimeZone == null){
                            //获取自己的时区
                            String businessTimezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                            if(StringUtil.isStringValueValid(businessTimezone)){
                                plantTimeZone = TimeZone.getTimeZone(businessTimezone);
                            }else{
                                plantTimeZone = TimeZone.getDefault();
                            }
                            if(plantTimeZone == null){
                                plantTimeZone = TimeZone.getDefault();
                            }
                        }

                        // Only the display name is fetched. The code itself stays in the region
                        // bean and is what gets saved.
                        initTimezone(editPlantReqBean.getStation().getRegion().getTimezone());
                    }

                    // Region names are resolved from the stored ids and reach the form later,
                    // through the helper listener.
                    initRegions(editPlantReqBean.getStation().getRegion());
                }


                // The start time is stored in seconds and shown as a calendar day in the plant's
                // zone. This is the zone showDatePickView converts back through.
                tvStartDate.setText(DateTimeUtil.parseSecond2DateStr(editPlantReqBean.getStation().getStartOperatingTime(), "yyyy/MM/dd", plantTimeZone));


                tvType.setText(PlantHelper.parsePlantTypeStr(mPActivity, editPlantReqBean.getStation().getType()));
                tvGridType.setText(PlantHelper.parsePlantGridTypeStr(mPActivity, editPlantReqBean.getStation().getGridInterconnectionType()));


                // Stored numbers are formatted for the decimal inputs, with an empty string passed
                // as the fallback.
                etCapacity.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getStation().getInstalledCapacity(), ""));
                etAzimuth.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getStation().getInstallationAzimuthAngle(), ""));
                etInclination.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getStation().getInstallationTiltAngle(), ""));

                //输入框处理
                int maxLength = getResources().getInteger(R.integer.edit_text_input_max_length);
                // Owner name, phone and company follow the same cut-to-limit rule as the address,
                // but with the general input limit instead of the address limit.
                if (editPlantReqBean.getStation().getOwnerName() != null) {
                    if (editPlantReqBean.getStation().getOwnerName().length() > maxLength) {
                        etOwnName.setText(StringUtil.formatStr(editPlantReqBean.getStation().getOwnerName().substring(0, maxLength), ""));
                    } else {
                        etOwnName.setText(StringUtil.formatStr(editPlantReqBean.getStation().getOwnerName(), ""));
                    }
                } else {
                    etOwnName.setText("");
                }

                if (editPlantReqBean.getStation().getContactPhone() != null) {
                    if (editPlantReqBean.getStation().getContactPhone().length() > maxLength) {
                        etOwnPhone.setText(StringUtil.formatStr(editPlantReqBean.getStation().getContactPhone().substring(0, maxLength), ""));
                    } else {
                        etOwnPhone.setText(StringUtil.formatStr(editPlantReqBean.getStation().getContactPhone(), ""));
                    }
                } else {
                    etOwnPhone.setText("");
                }

                if (editPlantReqBean.getStation().getOwnerCompany() != null) {
                    if (editPlantReqBean.getStation().getOwnerCompany().length() > maxLength) {
                        etOwnCompany.setText(StringUtil.formatStr(editPlantReqBean.getStation().getOwnerCompany().substring(0, maxLength), ""));
                    } else {
                        etOwnCompany.setText(StringUtil.formatStr(editPlantReqBean.getStation().getOwnerCompany(), ""));
                    }
                } else {
                    etOwnCompany.setText("");
                }
            }

            // The rate is loaded only when the loaded grid type needs it. updateGridType reloads
            // it if the user later switches to such a grid type.
            if(PlantHelper.checkIsNeedSelfUseRateByGridType(plantGridType) && editPlantReqBean.getMetering() != null) {
                etRate.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getMetering().getTheoryConsumeProportion(), ""));
            }

            //财务信息
            if(editPlantReqBean.getFinance() != null) {
                etPrice.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getFinance().getMergeElectricPrice(), ""));
                etCost.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getFinance().getConstructionCost(), ""));

                // The currency code is kept in the bean. Only its display name and the price and
                // cost titles come from the lookup.
                initCurrency(editPlantReqBean.getFinance().getCurrency());
            }
        }
    }

    /**
     * Records the device position for the map picker. Pairs with either value at 999 are ignored.
     * A valid pair sets each coordinate only if it is still unset, and local is recomputed every
     * time from the stored values. For example, reports (10, 20) then (11, 21) keep (10, 20) and
     * evaluate local for (10, 20) twice.
     */
    private void updateLocation(double lon, double lat){
        if(lon != 999 && lat != 999){
            if(locationLon == 999){
                locationLon = lon;
            }

            if(locationLat == 999){
                locationLat = lat;
            }

            // The library check takes latitude first, then longitude.
            boolean isAMapAvailable = CoordinateConverter.isAMapDataAvailable(locationLat, locationLon);
            if(isAMapAvailable){
                local = 1;
            }else{
                local = 2;
            }
        }
    }

    /**
     * Shows a plant coordinate pair and writes each valid half into the station location. A 999
     * half keeps its old stored value, leaves its own row unchanged and shows as "--" in the
     * combined text.
     */
    private void updatePlantLocation(double lon, double lat){
        if(editPlantReqBean == null){
            initEditBean();
        }

        String lonStr = "--";
        String latStr = "--";
        if(lon != 999){
            // Display text comes from PlantGeoUtil, while the bean keeps String.valueOf of the raw
            // decimal; for example, 113.5 is stored as "113.5".
            lonStr = PlantGeoUtil.convertToSexagesimalNew(lon);
            String longitudeStr = String.format(getResources().getString(R.string.plant_create_main_activity_text11), lonStr);
            tvLongitude.setText(longitudeStr);

            if(editPlantReqBean != null && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getLocation() != null){
                editPlantReqBean.getStation().getLocation().setLng(String.valueOf(lon));
            }
        }

        if(lat != 999){
            latStr = PlantGeoUtil.convertToSexagesimalNew(lat);
            String latitudeStr = String.format(getResources().getString(R.string.plant_create_main_activity_text12), latStr);
            tvLatitude.setText(latitudeStr);

            if(editPlantReqBean != null && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getLocation() != null){
                editPlantReqBean.getStation().getLocation().setLat(String.valueOf(lat));
            }
        }

        // Both placeholders are always filled, so a half-missing pair still produces a full
        // string, for example "--" in place of the latitude.
        String plantLocationStr = String.format(getResources().getString(R.string.plant_create_main_activity_text8), lonStr, latStr);
        tvLocation.setText(plantLocationStr);
    }

    /**
     * Builds the ordered id path for a region lookup: "0" first, then the nation id, then each
     * level id up to the first missing one. For example, nation N, level1 A and an empty level2
     * give "0", N, A followed by null slots. level3 to level5 are then not read even if they are
     * set.
     */
    private void initRegions(PlantRegionBean regionBean){
        // Seven slots fit exactly "0", the nation and five levels, so index never passes 6.
        String[] regionIds = new String[7];
        int index = 0;  //默认从第0个[regionIds]开始添加，因此id必须严格按照顺序，中间编号不能略过

        // Without a valid nation id no lookup is made, and the region row keeps whatever it
        // showed.
        if(regionBean != null && StringUtil.isStringValueValid(regionBean.getNationId())){
            regionIds[index++] = "0";  //设置默认值
            regionIds[index++] = regionBean.getNationId();

            if(StringUtil.isStringValueValid(regionBean.getLevel1())){
                regionIds[index++] = regionBean.getLevel1();

                if(StringUtil.isStringValueValid(regionBean.getLevel2())){
                    regionIds[index++] = regionBean.getLevel2();

                    if(StringUtil.isStringValueValid(regionBean.getLevel3())){
                        regionIds[index++] = regionBean.getLevel3();

                        if(StringUtil.isStringValueValid(regionBean.getLevel4())){
                            regionIds[index++] = regionBean.getLevel4();

                            if(StringUtil.isStringValueValid(regionBean.getLevel5())){
                                regionIds[index++] = regionBean.getLevel5();

                            }
                        }
                    }
                }
            }

            if(locationInfoHelper != null) {
                locationInfoHelper.getRegionsInfo(0, regionIds);
            }
        }
    }

    /**
     * Sorts the list by level, adopts it as areaInfoList and writes each entry's id into the
     * matching field of the region. Level 1 is the nation and levels 2 to 6 become level1 to
     * level5. Other levels only add to the name. An empty or null list changes nothing.
     */
    private void updateRegions(List<AreaInfoByLatLonRetBean.CommonBean> commonBeanList){
        if(commonBeanList == null || commonBeanList.isEmpty()){
            return;
        }

        // Sorting is done in place on the caller's list, which after this call is the same object
        // as areaInfoList.
        Collections.sort(commonBeanList, new AreaInfoByLatLonRetBean.LevelComparator());

        areaInfoList = commonBeanList;
        int count = commonBeanList.size();

        if(count > 0){
            if(editPlantReqBean == null){
                initEditBean();
            }

            PlantRegionBean plantRegionBean = new PlantRegionBean();
            if(editPlantReqBean != null && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getRegion() != null){
                // Ids are written straight into the station's existing region object, so the save
                // request sees them without a further copy.
                plantRegionBean = editPlantReqBean.getStation().getRegion();
            }
            StringBuffer sbRegion = new StringBuffer();

            for(int i=0; i<count; i++){
                AreaInfoByLatLonRetBean.CommonBean region = commonBeanList.get(i);

                // Names are joined in sorted order; for example, levels 1, 2 and 3 named A, B and
                // C give "A/B/C/" before the trailing cut below.
                sbRegion.append(region.getName());
                sbRegion.append("/");

                int regionLevel = StringUtil.getIntValue(region.getLevel());
                if(regionLevel == 1){
                    plantRegionBean.setNationId(region.getId());
                }else if(regionLevel == 2){
                    plantRegionBean.setLevel1(region.getId());
                }else if(regionLevel == 3){
                    plantRegionBean.setLevel2(region.getId());
                }else if(regionLevel == 4){
                    plantRegionBean.setLevel3(region.getId());
                }else if(regionLevel == 5){
                    plantRegionBean.setLevel4(region.getId());
                }else if(regionLevel == 6){
                    plantRegionBean.setLevel5(region.getId());
                }
            }

            String plantRegionName = sbRegion.toString();
            if(plantRegionName.endsWith("/")){
                // Only the final separator is removed. formatStr gets the location hint as its
                // fallback text.
                plantRegionName = plantRegionName.substring(0, plantRegionName.lastIndexOf("/"));
            }
            tvRegion.setText(StringUtil.formatStr(plantRegionName, getResources().getString(R.string.plant_create_main_activity_hint2)));
        }
    }

    /**
     * Looks up the display name for a time zone code. It fetches the full list and takes the first
     * entry whose code equals timezoneId. No match leaves the row unchanged. The null check
     * matters because the callback calls timezoneId.equals.
     */
    private void initTimezone(String timezoneId){
        if(timezoneId == null){
            return;
        }

        if(commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        commonService.getTimezoneList(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<TimezoneListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TimezoneListRetBean t) {
                        // Assumes getCommon() is non-null whenever the response itself is.
                        if(t != null && !t.getCommon().isEmpty()){
                            Iterator ite = t.getCommon().iterator();
                            while(ite.hasNext()){
                                TimezoneListRetBean.CommonBean timezoneRegionCodeGroup = (TimezoneListRetBean.CommonBean) ite.next();
                                if(timezoneRegionCodeGroup != null && timezoneId.equals(timezoneRegionCodeGroup.getCode())){
                                    updateTimezone(timezoneRegionCodeGroup.getDisplayName());
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errCode, TimezoneListRetBean t) {
                        super.onErrorReturn(errCode, t);
                    }
                });
    }

    private void updateTimezone(String timezoneName) {
        tvTimezone.setText(StringUtil.formatStr(timezoneName));
    }

    /**
     * Same lookup pattern as initTimezone, for currency. The code is handed on together with the
     * found name, so updateCurrency can apply its CNY rule.
     */
    private void initCurrency(String currencyId){
        if(currencyId == null){
            return;
        }

        if(commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        commonService.getCurrencyList(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<CurrencyListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CurrencyListRetBean t) {
                        if(t != null && !t.getCommon().isEmpty()){
                            Iterator ite = t.getCommon().iterator();
                            while(ite.hasNext()){
                                CurrencyListRetBean.CommonBean currencyGroup = (CurrencyListRetBean.CommonBean) ite.next();
                                if(currencyGroup != null && currencyId.equals(currencyGroup.getCode())){
                                    updateCurrency(currencyId, currencyGroup.getDisplayName());
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errCode, CurrencyListRetBean t) {
                        super.onErrorReturn(errCode, t);
                    }
                });
    }

    private void updateCurrency(String currencyId, String currencyName){
        // CNY always shows the app's default money unit string instead of the name from the list.
        if("CNY".equals(currencyId)){
            currencyName = getResources().getString(R.string.unit_money_default_0);
        }
        tvCurrency.setText(StringUtil.formatStr(currencyName, getResources().getString(R.string.plant_create_main_activity_hint6)));

        // The cost and price titles are rebuilt only for a valid name. An empty name leaves the
        // titles as they were, while the currency row falls back to its hint.
        if(StringUtil.isStringValueValid(currencyName)) {
            tvCostTitle.setText(String.format(getResources().getString(R.string.plant_create_main_activity_list16), currencyName));
            tvPriceTitle.setText(String.format(getResources().getString(R.string.plant_create_main_activity_list19), currencyName));
        }
    }

    /**
     * Display text is derived from the type code. The name returned by the picker is not used.
     */
    private void updateType(String typeId){
        tvType.setText(StringUtil.formatStr(PlantHelper.parsePlantTypeStr(mPActivity, typeId)));
    }

    /**
     * Shows the grid type name and toggles the rate row for it. When the row is shown, it refills
     * the rate from metering. This overwrites any rate typed since the load, because typed rates
     * reach the bean only in editPlantPre.
     */
    private void updateGridType(String gridTypeId){
        tvGridType.setText(StringUtil.formatStr(PlantHelper.parsePlantGridTypeStr(mPActivity, gridTypeId)));

        if(PlantHelper.checkIsNeedSelfUseRateByGridType(gridTypeId)){
            lyRate.setVisibility(View.VISIBLE);
            //重新赋值
            if(editPlantReqBean != null && editPlantReqBean.getMetering() != null){
                etRate.setText(PlantHelper.parseInputNumberStr(editPlantReqBean.getMetering().getTheoryConsumeProportion(), ""));
            }
        }else{
            lyRate.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a year-month-day picker set to today. The chosen day is shown and also stored as the
     * station's start time in UTC seconds.
     */
    private void showDatePickView() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        TimePickerView pvTime = null;

        long curDateMilis = DateTimeUtil.getCurrentDateLong();
        // An hour is 3,600,000 ms, a day 86,400,000 ms, a 30-day month 2,592,000,000 ms and a
        // 365-day year 31,536,000,000 ms. The month and year exceed the int range, so all of these
        // are kept as long.
        long hourMilis = BigDecimalUtil.multiply(3600, 1000);
        long dayMilis = BigDecimalUtil.multiply(24, hourMilis);  //1天的毫秒数
        long monthMilis = BigDecimalUtil.multiply(30, dayMilis);  //1个月的毫秒数
        long yearMilis = BigDecimalUtil.multiply(365, dayMilis);  //1年的毫秒数

        //开始日期最早6*30天前，最晚1*365天后
        long startDateInt = BigDecimalUtil.subtract(curDateMilis, BigDecimalUtil.multiply(6, monthMilis));
        long endDateInt = BigDecimalUtil.add(curDateMilis, BigDecimalUtil.multiply(1, yearMilis));

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(startDateInt));

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(endDateInt));

        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(new Date(curDateMilis));

        pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(date != null){
                    // The shown text is formatted from the picked date as it is, not from the
                    // converted plantDate.
                    tvStartDate.setText(DateTimeUtil.formatDate(date, "yyyy/MM/dd"));

                    if(editPlantReqBean == null){
                        initEditBean();
                    }

                    if(editPlantReqBean != null && editPlantReqBean.getStation() != null){
                        // The chosen calendar day is taken as midnight in the plant's time zone,
                        // the zone it is shown in on load.
                        Date plantDate = date;
                        // Without a plant zone, the picker's date is stored as it is, in the
                        // device zone.
                        if(plantTimeZone != null){
                            Calendar pickedCal = Calendar.getInstance();
                            pickedCal.setTime(date);
                            Calendar plantCal = Calendar.getInstance(plantTimeZone);
                            // clear() drops the time of day that getInstance started with, so
                            // plantCal holds exactly 00:00:00.000 of the picked day in the plant
                            // zone. For example, a day picked on a UTC+8 device for a UTC+1 plant
                            // is stored as 23:00 UTC of the previous day.
                            plantCal.clear();
                            plantCal.set(pickedCal.get(Calendar.YEAR), pickedCal.get(Calendar.MONTH), pickedCal.get(Calendar.DAY_OF_MONTH));
                            plantDate = plantCal.getTime();
                        }
                        editPlantReqBean.getStation().setStartOperatingTime(DateTimeUtil.getUTCSecondFromDate(plantDate));
                    }
                }
            }})
                .setSubmitText(getResources().getString(R.string.pickerview_submit))//确定按钮文字
                .setCancelText(getResources().getString(R.string.pickerview_cancel))//取消按钮文字
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//滚轮文字颜色
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(nowDate)
                .setRangDate(startDate, endDate)
                .build();

        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Copies the form into editPlantReqBean and validates it. The first failing check shows its
     * toast and returns without sending. Fields copied before a failing check stay changed in the
     * bean. Owner, cost and price are copied without checks.
     */
    private void editPlantPre(){
        //一定要调用完getPlantDetail后才能编辑
        if(plantId == null || plantId.equals("")){
            return;
        }

        if(editPlantReqBean == null || editPlantReqBean.getStation() == null){
            return;
        }

        String plantName = etName.getText().toString().trim();

        if(plantName == null || plantName.equals("")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip1));
            return;
        }else{
            editPlantReqBean.getStation().setName(plantName);
        }

        // A 999 from either parsed coordinate means no position is set, so both halves must be
        // valid.
        if(editPlantReqBean.getStation() == null || editPlantReqBean.getStation().getLocation() == null ||
                StringUtil.getLonDoubleValue(editPlantReqBean.getStation().getLocation().getLng()) == 999
                || StringUtil.getLatDoubleValue(editPlantReqBean.getStation().getLocation().getLat()) == 999){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip4));
            return;
        }

        String regionStr = tvRegion.getText().toString().trim();
        // Both the shown text and a valid nation id are required. Region text without a nation id
        // in the bean still fails.
        if(regionStr == null || regionStr.equals("") || editPlantReqBean.getStation() == null || editPlantReqBean.getStation().getRegion() == null || !StringUtil.isStringValueValid(editPlantReqBean.getStation().getRegion().getNationId())){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip2));
            return;
        }

        //地图地址可能为空
        String address = etAddr.getText().toString().trim();
        if(address == null || address.equals("")){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip3));
            return;
        }else{
            // The address is written into the station location, which the coordinate check above
            // has already proved non-null.
            editPlantReqBean.getStation().getLocation().setAddress(address);
        }

        String timezoneStr = tvTimezone.getText().toString().trim();
        // Needs a shown name and a valid code in the region bean. A picker result that showed a
        // name but gave no code still passes if the bean kept an earlier valid code.
        if(timezoneStr == null || timezoneStr.equals("") || editPlantReqBean.getStation() == null || editPlantReqBean.getStation().getRegion() == null || !StringUtil.isStringValueValid(editPlantReqBean.getStation().getRegion().getTimezone())){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip5));
            return;
        }

        String currencyStr = tvCurrency.getText().toString().trim();
        // Finance must exist here. The cost, price and financing writes further down rely on this
        // check having returned when it is missing.
        if(currencyStr == null || currencyStr.equals("")|| editPlantReqBean.getFinance() == null || !StringUtil.isStringValueValid(editPlantReqBean.getFinance().getCurrency())){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip6));
            return;
        }

        //数据统计非空判断
        String capacityStr = etCapacity.getText().toString().trim();
        if(!StringUtil.isStringValueValid(capacityStr)){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip7));
            return;
        }else{
            // Capacity must parse to more than 0; for example, "0" fails with its own toast,
            // separate from the empty-input toast above.
            if(StringUtil.getDoubleValue(capacityStr) <= 0){
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip13));
                return;
            }else{
                editPlantReqBean.getStation().setInstalledCapacity(capacityStr);
            }
        }

        //自用率
        if(PlantHelper.checkIsNeedSelfUseRateByGridType(editPlantReqBean.getStation().getGridInterconnectionType())){
            String rateStr = etRate.getText().toString().trim();
            if(rateStr != null && !rateStr.equals("")) {
                double rate = StringUtil.getDoubleValue(rateStr, 0);
                if (rate < 0 || rate > 100) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip8));
                    return;
                }
            }

            if(editPlantReqBean.getMetering() != null){
                editPlantReqBean.getMetering().setTheoryConsumeProportion(rateStr);
            }
        }
        String azimuthStr = etAzimuth.getText().toString().trim();
        double azimuth = StringUtil.getDoubleValue(azimuthStr);
        // An empty azimuth skips the range check and is stored as empty. Otherwise 0 to 360
        // inclusive is required; for example, 360 passes and 361 fails.
        if(azimuthStr != null && !azimuthStr.equals("") && (azimuth < 0 || azimuth > 360)){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip9));
            return;
        }else{
            editPlantReqBean.getStation().setInstallationAzimuthAngle(azimuthStr);
        }

        String inclinationStr = etInclination.getText().toString().trim();
        double inclination = StringUtil.getDoubleValue(inclinationStr);
        // Tilt follows the same rule with a 0 to 90 inclusive range; for example, 90 passes and 91
        // fails.
        if(inclinationStr != null && !inclinationStr.equals("") && (inclination < 0 || inclination > 90)){
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip10));
            return;
        }else{
            editPlantReqBean.getStation().setInstallationTiltAngle(inclinationStr);
        }

        String ownPhone = etOwnPhone.getText().toString().trim();
        // Owner fields are stored even when empty, which clears any earlier value.
        editPlantReqBean.getStation().setContactPhone(ownPhone);

        String ownName = etOwnName.getText().toString().trim();
        editPlantReqBean.getStation().setOwnerName(ownName);

        String ownCompany = etOwnCompany.getText().toString().trim();
        editPlantReqBean.getStation().setOwnerCompany(ownCompany);

        //收益信息
        String cost = etCost.getText().toString().trim();
        editPlantReqBean.getFinance().setConstructionCost(cost);

        String price = etPrice.getText().toString().trim();
        editPlantReqBean.getFinance().setMergeElectricPrice(price);

        // The financing term is set to the current UTC second on every successful pass through the
        // checks.
        editPlantReqBean.getFinance().setFinancingTerm(DateTimeUtil.getUTCSecondCurrentDate());

        editPlant();
    }

    /**
     * Sends the bean for plantId. On success it posts EditPlantEvent, with the plant id and an
     * empty second value, to the default EventBus and then finishes this screen. Failures keep the
     * screen open under the base subscriber's error handling, so the user can tap save again.
     */
    private void editPlant(){
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }

        plantService.editPlant(plantId, editPlantReqBean).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean requestBaseRetBean) {
                //发送事件
                EventBus.getDefault().post(new EditPlantEvent(plantId, ""));

                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onErrorReturn(int errCode, BaseRetBean requestBaseRetBean) {
                super.onErrorReturn(errCode, requestBaseRetBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    //--页面逻辑 end--

    //--回调处理 start--
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies a child screen's choice. Any result other than RESULT_OK, or a missing data
        // bundle, changes nothing. Each branch writes the returned code into editPlantReqBean and
        // then refreshes its row.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_AREA){
                if(data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<AreaInfoByLatLonRetBean.CommonBean> areaInfoRegionGroupList = bundle.getParcelableArrayList("areaInfoList");
                        // Level ids of the previous region are cleared so a shallower pick keeps no stale ids.
                        if(areaInfoRegionGroupList != null && !areaInfoRegionGroupList.isEmpty() && editPlantReqBean != null
                                && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getRegion() != null){
                            PlantRegionBean oldRegion = editPlantReqBean.getStation().getRegion();
                            oldRegion.setLevel1(null);
                            oldRegion.setLevel2(null);
                            oldRegion.setLevel3(null);
                            oldRegion.setLevel4(null);
                            oldRegion.setLevel5(null);
                        }
                        // The returned list replaces areaInfoList inside updateRegions, so it
                        // becomes the starting list the next time the region picker opens.
                        updateRegions(areaInfoRegionGroupList);
                    }
                }
            }else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_TIMEZONE){
                if(data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String timezoneName = bundle.getString("timezoneName", "");
                        String timezoneId = bundle.getString("timezoneCode", "");
                        // An empty code leaves the bean's previous code in place, while the
                        // returned name is still shown.
                        if(timezoneId != null && !timezoneId.equals("")) {
                            if(editPlantReqBean == null){
                                initEditBean();
                            }
                            if(editPlantReqBean != null && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getRegion() != null){
                                editPlantReqBean.getStation().getRegion().setTimezone(timezoneId);
                            }
                        }
                        updateTimezone(timezoneName);
                    }
                }
            }else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_CURRENCY){
                if(data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String currencyName = bundle.getString("currencyName", "");
                        String currencyId = bundle.getString("currencyCode", "");
                        // An empty code leaves the previous currency in the bean. The id is still
                        // passed to updateCurrency, so the CNY rule and the title update apply to
                        // what was returned.
                        if(currencyId != null && !currencyId.equals("")) {
                            if(editPlantReqBean == null){
                                initEditBean();
                            }
                            if(editPlantReqBean != null && editPlantReqBean.getFinance() != null){
                                editPlantReqBean.getFinance().setCurrency(currencyId);
                            }
                        }
                        updateCurrency(currencyId, currencyName);
                    }
                }
            }else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE){
                if(data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String typeName = bundle.getString("displayName", "");
                        String typeId = bundle.getString("code", "");
                        // An empty code keeps the old type in the bean, but the row is redrawn
                        // from the empty code.
                        if(typeId != null && !typeId.equals("")) {
                            if(editPlantReqBean == null){
                                initEditBean();
                            }

                            if(editPlantReqBean != null && editPlantReqBean.getStation() != null){
                                editPlantReqBean.getStation().setType(typeId);
                            }
                        }

                        updateType(typeId);
                    }
                }
            }else if(requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE){
                if(data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String gridTypeName = bundle.getString("displayName", "");
                        String gridTypeId = bundle.getString("code", "");
                        // The same empty-code rule as the type branch applies. updateGridType also
                        // toggles the rate row for the returned code.
                        if(gridTypeId != null && !gridTypeId.equals("")) {
                            if(editPlantReqBean == null){
                                initEditBean();
                            }

                            if(editPlantReqBean != null && editPlantReqBean.getStation() != null){
                                editPlantReqBean.getStation().setGridInterconnectionType(gridTypeId);
                            }
                        }

                        updateGridType(gridTypeId);
                    }
                }
            }else if (requestCode == RequestCode.REQUEST_EDIT_STATION_LOCATION) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The lon/lat pair goes to the plant coordinates. The
                        // locationLon/locationLat pair goes to the device position that is passed
                        // back to the picker. 999 marks a missing value in either pair.
                        double plantMapLon = bundle.getDouble("lon", 999);
                        double plantMapLat = bundle.getDouble("lat", 999);

                        double mapLon = bundle.getDouble("locationLon", 999);
                        double mapLat = bundle.getDouble("locationLat", 999);
                        String address = bundle.getString("addr", "");

                        // The map address only fills an empty address field, so a typed address is
                        // never overwritten. It is cut to the address limit, the same way as the
                        // loaded one.
                        if(!TextUtils.isEmpty(address) && TextUtils.isEmpty(etAddr.getText().toString().trim())) {
                            int maxLength = getResources().getInteger(R.integer.edit_text_addr_input_max_length);
                            if (address.length() > maxLength) {
                                etAddr.setText(StringUtil.formatStr(address.substring(0, maxLength), ""));
                            } else {
                                etAddr.setText(StringUtil.formatStr(address, ""));
                            }
                        }

                        // The plant pair is applied before the device pair. The two calls touch
                        // separate state, so either order gives the same result.
                        updatePlantLocation(plantMapLon, plantMapLat);

                        updateLocation(mapLon, mapLat);
                    }
                }
            }
        }
    }
    //--回调处理 end--

    //--点击事件处理 start--

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.lyRegion)
    void toRegion(){
        // The picker receives the current region list, which is null if no region has been loaded
        // or picked yet.
        AdministrativeAreaSelectActivity.startFromByPlant(mPActivity, areaInfoList);
    }

    @OnClick(R.id.lyTimezone)
    void toTimezone(){
        // The current code is passed to the picker. It is empty when the bean has no region yet.
        String timezoneId = "";
        if(editPlantReqBean != null && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getRegion() != null){
            timezoneId = editPlantReqBean.getStation().getRegion().getTimezone();
        }

        TimeZoneListActivity.startFrom(mPActivity, timezoneId);
    }

    @OnClick(R.id.lyCurrency)
    void toCurrency(){
        String currencyId = "";
        if(editPlantReqBean != null && editPlantReqBean.getFinance() != null){
            currencyId = editPlantReqBean.getFinance().getCurrency();
        }

        CurrencyListActivity.startFrom(mPActivity, currencyId);
    }

    @OnClick(R.id.lyLocation)
    void toPickLatLon(){
        // Missing plant coordinates are sent as 0 rather than 999. The device position and local
        // are passed as stored, so they can still be 999 and 0.
        double lon = 0, lat = 0;
        if(editPlantReqBean != null && editPlantReqBean.getStation() != null && editPlantReqBean.getStation().getLocation() != null){
            lon = StringUtil.getLonDoubleValue(editPlantReqBean.getStation().getLocation().getLng()) != 999 ? StringUtil.getLonDoubleValue(editPlantReqBean.getStation().getLocation().getLng()) : 0;
            lat = StringUtil.getLatDoubleValue(editPlantReqBean.getStation().getLocation().getLat()) != 999 ? StringUtil.getLatDoubleValue(editPlantReqBean.getStation().getLocation().getLat()) : 0;
        }

        PlantLocationNewActivity.startFrom(mPActivity, lon, lat, locationLon, locationLat, local);
    }

    @OnClick(R.id.lyType)
    void showTypePop() {
        // The current type code, empty without a station, is passed along with the picker title.
        String typeId = "";
        if(editPlantReqBean != null && editPlantReqBean.getStation() != null){
            typeId = editPlantReqBean.getStation().getType();
        }

        SingleCheckedListActivity.startFromPlantType(mPActivity, getResources().getString(R.string.plant_create_main_activity_text6), typeId);
    }

    @OnClick(R.id.lyGridType)
    void showGridPop() {
        // As for the type picker, with the grid type code and its own title.
        String gridTypeId = "";
        if(editPlantReqBean != null && editPlantReqBean.getStation() != null){
            gridTypeId = editPlantReqBean.getStation().getGridInterconnectionType();
        }

        SingleCheckedListActivity.startFromPlantGridType(mPActivity, getResources().getString(R.string.plant_create_main_activity_text7), gridTypeId);
    }

    @OnClick(R.id.lyStartDate)
    void toPickDate(){
        showDatePickView();
    }

    @OnClick(R.id.ivTips)
    void onTips(){
        // Shows an information dialog about the start date. Its button listener does nothing.
        CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_create_main_start_date_tip1))
                .setMessage(getResources().getString(R.string.plant_create_main_start_date_tip2))
                .setPositiveButton(getResources().getString(R.string.plant_create_main_start_date_tip3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        // The keyboard is hidden at tap time, before the debounce delay. The save itself runs in
        // editPlantPre once 500 ms pass without another tap.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        if(editAction != null){
            editAction.onNext(null);
        }
    }
    //--点击事件处理 end--
    @Override
    public void onBackKey() {
        super.onBackKey();
    }
}
