/*
 * Collects a new plant's fields into three beans, station, finance and metering, and sends them in
 * one create request. On start the form shows today's date, and LocationInfoHelper supplies the
 * phone position, the region chain and, if none is chosen yet, the country's default time zone.
 * Picker screens return through onActivityResult and the two coordinate pickers through
 * onValueChooseed; each result updates both a label and a bean. Save runs createPlantPre's checks
 * in order, writes the valid values into the beans, then calls createPlant. The value 999 marks
 * "no value" for the four coordinate fields and for coordinates read from results.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.bigkoo.pickerview.TimePickerView;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.plant.PlantLocationBean;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.AddPlantEvent;
import com.draradex.solarmanpro.help.LocationInfoHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.LocationDetailInfoReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.CreatePlantReqBean;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PhoneAreaCodeListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCreateRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TimezoneListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.DecimalPointTextWatcher;
import com.draradex.solarmanpro.widget.LocationNewPicker;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 新建电站
 * <p>
 * The form of a new plant, in the sections of PlantEditMainActivity (base, system, owner, income)
 * and with the same pickers and checks. The phone's position and country fill the region and the
 * time zone to start with. Save creates the plant, posts AddPlantEvent and opens
 * PlantCreateSuccessActivity.
 */
public class PlantCreateMainActivity extends AbstractActivity implements LocationNewPicker.ValueChoosedListener {
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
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
    @BindView(R.id.lyRegion)
    LinearLayout lyRegion;
    @BindView(R.id.tvRegion)
    SubTextView tvRegion;
    @BindView(R.id.lyAddr)
    LinearLayout lyAddr;
    @BindView(R.id.etAddr)
    SubEditText etAddr;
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

    /**
     * Filled in as the form changes and sent together by createPlant; initView creates them, with
     * their location and region, before anything reads them.
     */
    private PlantDetailRetBean.StationBean station;
    private PlantDetailRetBean.FinanceBean finance;
    private PlantDetailRetBean.MeteringBean metering;

    private PlantServiceImpl plantService;
    private CommonServiceImpl commonService;
    private LocationInfoHelper locationInfoHelper;
    /**
     * The last region chain applied, sorted by level; it is handed back to the region picker and
     * blocks later lists from the helper.
     */
    private List<AreaInfoByLatLonRetBean.CommonBean> areaInfoList;

    /**
     * Stays 0 until a valid phone position has arrived.
     */
    private int local = 0; //定位类型 1:高德数据可用 2:其他
    // 999 = no coordinate, as in PlantEditMainActivity
    private double locationLon = 999;
    private double locationLat = 999;
    /**
     * The plant's own coordinates, set by the map and coordinate pickers; saving requires both.
     */
    private double plantLon = 999;
    private double plantLat = 999;

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PlantCreateMainActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_create_main_activity);
        ActivityManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);

        // Location and region are set now because the helper callbacks, updateRegions and
        // updatePlantLocation dereference them without null checks.
        station = new PlantDetailRetBean.StationBean();
        station.setLocation(new PlantLocationBean());
        station.setRegion(new PlantRegionBean());
        finance = new PlantDetailRetBean.FinanceBean();
        metering = new PlantDetailRetBean.MeteringBean();

        tvTitle.setText(getResources().getString(R.string.plant_create_title));
        etCapacity.addTextChangedListener(new DecimalPointTextWatcher(etCapacity));
        etRate.addTextChangedListener(new DecimalPointTextWatcher(etRate));
        etAzimuth.addTextChangedListener(new DecimalPointTextWatcher(etAzimuth));
        etInclination.addTextChangedListener(new DecimalPointTextWatcher(etInclination));
        etPrice.addTextChangedListener(new DecimalPointTextWatcher(etPrice));
        etCost.addTextChangedListener(new DecimalPointTextWatcher(etCost));

        // The plant starts operating today unless another date is picked.
        Date today = new Date(DateTimeUtil.getCurrentDateLong());
        // Both labels show today, but only the start date feeds station, and the date picker
        // changes only the start date.
        tvCreateDate.setText(DateTimeUtil.formatDate(today, "yyyy/MM/dd"));
        tvStartDate.setText(DateTimeUtil.formatDate(today, "yyyy/MM/dd"));
        station.setStartOperatingTime(DateTimeUtil.getUTCSecondFromDate(today));
        tvLocation.setText(getResources().getString(R.string.plant_create_main_activity_hint2));
        // The self-use rate row stays hidden until updateGridType shows it for a grid type that
        // needs it.
        lyRate.setVisibility(View.GONE);

        // Created after the beans because its callbacks write into station.
        locationInfoHelper = new LocationInfoHelper(this, new LocationDetailInfoReceiveListener() {
            @Override
            public void onReceiveLatLon(String address, double lon, double lat) {
                // The address passed to this callback is not used here; only the position is kept.
                updateLocation(lon, lat);
            }

            @Override
            public void onReceiveRegion(AreaInfoByLatLonRetBean.CommonBean region) {
                // The country's own time zone until the user picks one.
                if (region != null && !StringUtil.isStringValueValid(station.getRegion().getTimezone())
                        && StringUtil.isStringValueValid(region.getDefaultTimezone())) {
                    station.getRegion().setTimezone(region.getDefaultTimezone());
                    // initTimezone then looks up the display name for that code.
                    initTimezone(region.getDefaultTimezone());
                }
            }

            @Override
            public void onReceiveRegion(int index, AreaInfoByLatLonRetBean.CommonBean region) {
            }

            @Override
            public void onReceiveRegionList(List<AreaInfoByLatLonRetBean.CommonBean> regionList) {
                // A region list from the helper is applied only when none is set yet, so a region
                // picked by the user is not replaced; the copy lets updateRegions sort it without
                // touching the helper's list.
                if (areaInfoList == null || areaInfoList.isEmpty()) {
                    updateRegions(new ArrayList<>(regionList));
                }
            }

            @Override
            public void onReceivePhoneAreaCode(PhoneAreaCodeListRetBean.CommonBean phoneAreaCode) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });
        // Results of the country lookup come back through the listener above.
        locationInfoHelper.getCurrentCountry(false);
    }

    /**
     * The first valid phone position is kept for the map picker; local tells whether AMap covers it.
     */
    private void updateLocation(double lon, double lat) {
        if (lon != 999 && lat != 999) {
            // For example, a first call with (116.4, 39.9) is stored and a later (120, 30) is
            // ignored, yet local is recomputed from the stored position on each valid call.
            if (locationLon == 999) locationLon = lon;
            if (locationLat == 999) locationLat = lat;
            // isAMapDataAvailable takes latitude first, then longitude.
            local = CoordinateConverter.isAMapDataAvailable(locationLat, locationLon) ? 1 : 2;
        }
    }

    private void updatePlantLocation(double lon, double lat) {
        // Both strings start from the stored coordinates, so the combined label keeps the other
        // axis when only one changes; after picking only a longitude, the latitude part shows
        // "--".
        String lonStr = plantLon != 999 ? PlantGeoUtil.convertToSexagesimalNew(plantLon) : "--";
        String latStr = plantLat != 999 ? PlantGeoUtil.convertToSexagesimalNew(plantLat) : "--";
        if (lon != 999) {
            plantLon = lon;
            lonStr = PlantGeoUtil.convertToSexagesimalNew(lon);
            tvLongitude.setText(String.format(getResources().getString(R.string.plant_create_main_activity_text11), lonStr));
            // The bean stores the decimal value as text, while the labels show the sexagesimal
            // form.
            station.getLocation().setLng(String.valueOf(lon));
        }
        if (lat != 999) {
            plantLat = lat;
            latStr = PlantGeoUtil.convertToSexagesimalNew(lat);
            tvLatitude.setText(String.format(getResources().getString(R.string.plant_create_main_activity_text12), latStr));
            station.getLocation().setLat(String.valueOf(lat));
        }
        tvLocation.setText(String.format(getResources().getString(R.string.plant_create_main_activity_text8), lonStr, latStr));
    }

    /**
     * Region levels are offset by one from the bean: level 1 is the nation, 2 is level1 … 6 is
     * level5 (as in PlantEditMainActivity).
     */
    private void updateRegions(List<AreaInfoByLatLonRetBean.CommonBean> commonBeanList) {
        if (commonBeanList == null || commonBeanList.isEmpty()) {
            return;
        }
        // Sorting makes the names join from the nation down, so nation, province and city give
        // "nation/province/city".
        Collections.sort(commonBeanList, new AreaInfoByLatLonRetBean.LevelComparator());
        areaInfoList = commonBeanList;
        PlantRegionBean region = station.getRegion();
        // All six ids are cleared first so that a shorter chain leaves no id behind from an
        // earlier, deeper one.
        region.setNationId(null);
        region.setLevel1(null);
        region.setLevel2(null);
        region.setLevel3(null);
        region.setLevel4(null);
        region.setLevel5(null);
        StringBuilder sbRegion = new StringBuilder();
        for (AreaInfoByLatLonRetBean.CommonBean item : commonBeanList) {
            if (sbRegion.length() > 0) sbRegion.append("/");
            sbRegion.append(item.getName());
            // A level outside 1 to 6 still adds its name to the label but sets no id.
            switch (StringUtil.getIntValue(item.getLevel())) {
                case 1:
                    region.setNationId(item.getId());
                    break;
                case 2:
                    region.setLevel1(item.getId());
                    break;
                case 3:
                    region.setLevel2(item.getId());
                    break;
                case 4:
                    region.setLevel3(item.getId());
                    break;
                case 5:
                    region.setLevel4(item.getId());
                    break;
                case 6:
                    region.setLevel5(item.getId());
                    break;
            }
        }
        tvRegion.setText(StringUtil.formatStr(sbRegion.toString(), getResources().getString(R.string.plant_create_main_activity_hint2)));
    }

    //时区的显示名
    private void initTimezone(final String timezoneId) {
        // Fetches the whole time zone list in the app language just to find one display name.
        commonService.getTimezoneList(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<TimezoneListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(TimezoneListRetBean t) {
                        if (t == null || t.getCommon() == null) {
                            return;
                        }
                        for (TimezoneListRetBean.CommonBean bean : t.getCommon()) {
                            // Matching is by code; if nothing matches, the label keeps its
                            // previous text.
                            if (bean != null && timezoneId.equals(bean.getCode())) {
                                tvTimezone.setText(StringUtil.formatStr(bean.getDisplayName()));
                                break;
                            }
                        }
                    }
                });
    }

    private void updateCurrency(String currencyId, String currencyName) {
        // For CNY the app's own money unit string replaces the returned name.
        if ("CNY".equals(currencyId)) {
            currencyName = getResources().getString(R.string.unit_money_default_0);
        }
        tvCurrency.setText(StringUtil.formatStr(currencyName, getResources().getString(R.string.plant_create_main_activity_hint6)));
        // The cost and price titles are rewritten only when a name is known; otherwise they keep
        // their previous text.
        if (StringUtil.isStringValueValid(currencyName)) {
            tvCostTitle.setText(String.format(getResources().getString(R.string.plant_create_main_activity_list16), currencyName));
            tvPriceTitle.setText(String.format(getResources().getString(R.string.plant_create_main_activity_list19), currencyName));
        }
    }

    private void updateGridType(String gridTypeId) {
        tvGridType.setText(StringUtil.formatStr(PlantHelper.parsePlantGridTypeStr(mPActivity, gridTypeId)));
        // This visibility and the rate check in createPlantPre use the same grid-type test, so the
        // rate field is read only when it is shown.
        lyRate.setVisibility(PlantHelper.checkIsNeedSelfUseRateByGridType(gridTypeId) ? View.VISIBLE : View.GONE);
    }

    //开始运行日期: 最早6*30天前，最晚365天后
    private void showDatePickView() {
        // Hides the keyboard before the picker opens.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        // The 24L keeps the arithmetic in long: 365 days is 31,536,000,000 ms, far above the int
        // limit of 2,147,483,647.
        long dayMillis = 24L * 3600 * 1000;
        long now = DateTimeUtil.getCurrentDateLong();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(now - 180 * dayMillis));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(now + 365 * dayMillis));
        Calendar nowDate = Calendar.getInstance();
        // The picker opens on now and allows dates from 180 days back to 365 days ahead.
        nowDate.setTime(new Date(now));

        new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    tvStartDate.setText(DateTimeUtil.formatDate(date, "yyyy/MM/dd"));
                    // Only the start date changes; tvCreateDate keeps today.
                    station.setStartOperatingTime(DateTimeUtil.getUTCSecondFromDate(date));
                }
            }
        })
                .setSubmitText(getResources().getString(R.string.pickerview_submit))
                .setCancelText(getResources().getString(R.string.pickerview_cancel))
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(nowDate)
                .setRangDate(startDate, endDate)
                .build()
                .show();
    }

    /**
     * The checks of PlantEditMainActivity, in its order, each stopping with its own toast.
     */
    private void createPlantPre() {
        String plantName = etName.getText().toString().trim();
        // The name is trimmed, so a name of only spaces counts as empty.
        if (plantName.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip1));
            return;
        }
        // Values are written into the beans as each check passes, so a later failure leaves the
        // earlier fields set until the next save overwrites them.
        station.setName(plantName);

        // Both coordinates must be set before the region and address are checked.
        if (plantLon == 999 || plantLat == 999) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip4));
            return;
        }
        // The region is accepted once a nation id exists; the lower levels are optional.
        if (!StringUtil.isStringValueValid(station.getRegion().getNationId())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip2));
            return;
        }
        String address = etAddr.getText().toString().trim();
        if (address.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip3));
            return;
        }
        station.getLocation().setAddress(address);

        if (!StringUtil.isStringValueValid(station.getRegion().getTimezone())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip5));
            return;
        }
        if (!StringUtil.isStringValueValid(finance.getCurrency())) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip6));
            return;
        }
        String capacityStr = etCapacity.getText().toString().trim();
        if (!StringUtil.isStringValueValid(capacityStr)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip7));
            return;
        }
        // Capacity must parse to a value above zero, so "0" or "0.0" is refused with its own
        // toast.
        if (StringUtil.getDoubleValue(capacityStr) <= 0) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip13));
            return;
        }
        // Capacity is stored as the trimmed text, not as the parsed number.
        station.setInstalledCapacity(capacityStr);

        // The rate is read only for grid types that show the field; it may stay empty, and
        // otherwise must be 0 to 100, so 100 passes and 100.5 fails.
        if (PlantHelper.checkIsNeedSelfUseRateByGridType(station.getGridInterconnectionType())) {
            String rateStr = etRate.getText().toString().trim();
            double rate = StringUtil.getDoubleValue(rateStr, 0);
            if (!rateStr.isEmpty() && (rate < 0 || rate > 100)) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip8));
                return;
            }
            metering.setTheoryConsumeProportion(rateStr);
        }
        String azimuthStr = etAzimuth.getText().toString().trim();
        double azimuth = StringUtil.getDoubleValue(azimuthStr);
        // Azimuth may stay empty; otherwise it must be 0 to 360 inclusive. Inclination below
        // follows the same rule with 0 to 90.
        if (!azimuthStr.isEmpty() && (azimuth < 0 || azimuth > 360)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip9));
            return;
        }
        station.setInstallationAzimuthAngle(azimuthStr);
        String inclinationStr = etInclination.getText().toString().trim();
        double inclination = StringUtil.getDoubleValue(inclinationStr);
        if (!inclinationStr.isEmpty() && (inclination < 0 || inclination > 90)) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_create_main_activity_tip10));
            return;
        }
        station.setInstallationTiltAngle(inclinationStr);

        // The owner and income fields are optional and are copied trimmed, as typed.
        station.setContactPhone(etOwnPhone.getText().toString().trim());
        station.setOwnerName(etOwnName.getText().toString().trim());
        station.setOwnerCompany(etOwnCompany.getText().toString().trim());
        finance.setConstructionCost(etCost.getText().toString().trim());
        finance.setMergeElectricPrice(etPrice.getText().toString().trim());
        // Set to the current UTC seconds at save time.
        finance.setFinancingTerm(DateTimeUtil.getUTCSecondCurrentDate());

        createPlant();
    }

    private void createPlant() {
        plantService.createPlant(new CreatePlantReqBean(station, finance, metering), true)
                .subscribe(new CommonSubscriber<PlantCreateRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCreateRetBean retBean) {
                        // The event is posted even when the response has no body, with an empty id
                        // in that case.
                        EventBus.getDefault().post(new AddPlantEvent(retBean == null ? "" : retBean.getId(), ""));
                        if (retBean != null) {
                            // The success screen opens only when there is a body, but the form
                            // closes on any successful response.
                            PlantCreateSuccessActivity.startFrom(mPActivity, retBean);
                        }
                        AppUtil.finish_(mPActivity);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without extras changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // 40 region list, 2 time zone, 36 currency, 38 plant type, 39 grid type, 19 map position
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_AREA) {
            ArrayList<AreaInfoByLatLonRetBean.CommonBean> regionList = bundle.getParcelableArrayList("areaInfoList");
            // updateRegions returns early on a null or empty list, so the previous region stays.
            updateRegions(regionList);
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_TIMEZONE) {
            String timezoneId = bundle.getString("timezoneCode", "");
            // An empty code keeps the previous time zone in the bean, but the label is still set
            // from the returned name; the currency, type and grid-type branches below handle empty
            // codes the same way.
            if (!TextUtils.isEmpty(timezoneId)) {
                station.getRegion().setTimezone(timezoneId);
            }
            tvTimezone.setText(StringUtil.formatStr(bundle.getString("timezoneName", "")));
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_CURRENCY) {
            String currencyId = bundle.getString("currencyCode", "");
            if (!TextUtils.isEmpty(currencyId)) {
                finance.setCurrency(currencyId);
            }
            // Called even with an empty code, so the label falls back to its hint when no name
            // comes back.
            updateCurrency(currencyId, bundle.getString("currencyName", ""));
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_TYPE) {
            String typeId = bundle.getString("code", "");
            if (!TextUtils.isEmpty(typeId)) {
                station.setType(typeId);
            }
            tvType.setText(StringUtil.formatStr(PlantHelper.parsePlantTypeStr(mPActivity, typeId)));
        } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_PLANT_GRID_TYPE) {
            String gridTypeId = bundle.getString("code", "");
            if (!TextUtils.isEmpty(gridTypeId)) {
                station.setGridInterconnectionType(gridTypeId);
            }
            updateGridType(gridTypeId);
        } else if (requestCode == RequestCode.REQUEST_EDIT_STATION_LOCATION) {
            String address = bundle.getString("addr", "");
            // The returned address fills the field only when it is empty, cut to the layout's
            // maximum length, so typed text is never overwritten.
            if (!TextUtils.isEmpty(address) && TextUtils.isEmpty(etAddr.getText().toString().trim())) {
                int maxLength = getResources().getInteger(R.integer.edit_text_addr_input_max_length);
                etAddr.setText(address.length() > maxLength ? address.substring(0, maxLength) : address);
            }
            // Missing keys read as 999, so an absent axis leaves that coordinate unchanged.
            updatePlantLocation(bundle.getDouble("lon", 999), bundle.getDouble("lat", 999));
            // The phone position from the map screen; updateLocation keeps only the first valid
            // one.
            updateLocation(bundle.getDouble("locationLon", 999), bundle.getDouble("locationLat", 999));
        }
    }

    @Override
    public void onValueChooseed(LocationNewPicker.Type type, String text) {
        // Converts the picker's sexagesimal text to decimal degrees; passing 999 for the other
        // axis leaves that axis untouched.
        double value = PlantGeoUtil.convertToDecimalByStringNew(text);
        if (type == LocationNewPicker.Type.LON) {
            updatePlantLocation(value, 999);
        } else if (type == LocationNewPicker.Type.LAT) {
            updatePlantLocation(999, value);
        }
    }

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.lyRegion)
    void toRegion() {
        // The current chain is passed along so the picker opens on it.
        AdministrativeAreaSelectActivity.startFromByPlant(mPActivity, areaInfoList);
    }

    @OnClick(R.id.lyTimezone)
    void toTimezone() {
        TimeZoneListActivity.startFrom(mPActivity, station.getRegion().getTimezone());
    }

    @OnClick(R.id.lyCurrency)
    void toCurrency() {
        CurrencyListActivity.startFrom(mPActivity, finance.getCurrency());
    }

    @OnClick(R.id.lyLocation)
    void toPickLatLon() {
        // A missing plant coordinate is sent as 0, while the phone position and local are passed
        // as they are, which can be 999 and 0.
        PlantLocationNewActivity.startFrom(mPActivity, plantLon != 999 ? plantLon : 0, plantLat != 999 ? plantLat : 0, locationLon, locationLat, local);
    }

    @OnClick(R.id.lyLongitude)
    void toPickLon() {
        // A missing longitude opens the picker at 0; the latitude picker below works the same way.
        new LocationNewPicker(this, LocationNewPicker.Type.LON, plantLon != 999 ? plantLon : 0, this).show();
    }

    @OnClick(R.id.lyLatitude)
    void toPickLat() {
        new LocationNewPicker(this, LocationNewPicker.Type.LAT, plantLat != 999 ? plantLat : 0, this).show();
    }

    @OnClick(R.id.lyType)
    void showTypePop() {
        // The current type is passed as the list's selection.
        SingleCheckedListActivity.startFromPlantType(mPActivity, getResources().getString(R.string.plant_create_main_activity_text6), station.getType());
    }

    @OnClick(R.id.lyGridType)
    void showGridPop() {
        SingleCheckedListActivity.startFromPlantGridType(mPActivity, getResources().getString(R.string.plant_create_main_activity_text7), station.getGridInterconnectionType());
    }

    @OnClick(R.id.lyStartDate)
    void toPickDate() {
        showDatePickView();
    }

    @OnClick(R.id.ivTips)
    void onTips() {
        // The dialog's single button only closes it.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_create_main_start_date_tip1))
                .setMessage(getResources().getString(R.string.plant_create_main_start_date_tip2))
                .setPositiveButton(getResources().getString(R.string.plant_create_main_start_date_tip3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        createPlantPre();
    }
}
