/*
 * Shows one solar plant's details on a read-only screen, with an edit button that appears only
 * when permission allows. The plant id, and optionally grid type and permission data, arrive
 * through the launch extras. On creation it starts two plant requests back to back: the basic-info
 * reply decides whether the edit button shows, and the detail reply fills the page. Filling the
 * page starts two more list requests that later fill the time zone, currency, price and cost. Both
 * replies write to the shared grid-type, time-zone and permission fields. An edit event on the
 * event bus for the same plant repeats the whole load.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.CurrencyListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TimezoneListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：电站信息页面
 */

public class PlantInformationActivity extends AbstractActivity {
    /**
     * Rows and value views are bound in onCreate by ButterKnife. In this class the only row whose
     * visibility changes is lyRate (the self-use rate row); tvEdit is the other view whose
     * visibility is set in code.
     */
    @BindView(R.id.lyID)
    LinearLayout lyID;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.lyType)
    LinearLayout lyType;
    @BindView(R.id.lyGridType)
    LinearLayout lyGridType;
    @BindView(R.id.lyLocation)
    LinearLayout lyLocation;
    @BindView(R.id.lyAddr)
    LinearLayout lyAddr;
    @BindView(R.id.lyTimezone)
    LinearLayout lyTimezone;
    @BindView(R.id.lyCapacity)
    LinearLayout lyCapacity;
    @BindView(R.id.lyAzimuth)
    LinearLayout lyAzimuth;
    @BindView(R.id.lyInclination)
    LinearLayout lyInclination;
    @BindView(R.id.lyStartDate)
    LinearLayout lyStartDate;
    @BindView(R.id.lyStartStatus)
    LinearLayout lyStartStatus;
    @BindView(R.id.lyRate)
    LinearLayout lyRate;
    @BindView(R.id.lyOwnName)
    LinearLayout lyOwnName;
    @BindView(R.id.lyOwnPhone)
    LinearLayout lyOwnPhone;
    @BindView(R.id.lyOwnCompany)
    LinearLayout lyOwnCompany;
    @BindView(R.id.lyCreateDate)
    LinearLayout lyCreateDate;
    @BindView(R.id.lyCreator)
    LinearLayout lyCreator;
    @BindView(R.id.lyCreatorInfo)
    LinearLayout lyCreatorInfo;
    @BindView(R.id.lyCurrency)
    LinearLayout lyCurrency;
    @BindView(R.id.lyPrice)
    LinearLayout lyPrice;
    @BindView(R.id.lyCost)
    LinearLayout lyCost;
    @BindView(R.id.tvID)
    SubTextView tvID;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvAddr)
    SubTextView tvAddr;
    @BindView(R.id.tvTimezone)
    SubTextView tvTimezone;
    @BindView(R.id.tvLocation)
    SubTextView tvLocation;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvGridType)
    SubTextView tvGridType;
    @BindView(R.id.tvCapacity)
    SubTextView tvCapacity;
    @BindView(R.id.tvAzimuth)
    SubTextView tvAzimuth;
    @BindView(R.id.tvInclination)
    SubTextView tvInclination;
    @BindView(R.id.tvStartDate)
    SubTextView tvStartDate;
    @BindView(R.id.tvStartStatus)
    SubTextView tvStartStatus;
    @BindView(R.id.tvRate)
    SubTextView tvRate;
    @BindView(R.id.tvOwnName)
    SubTextView tvOwnName;
    @BindView(R.id.tvOwnPhone)
    SubTextView tvOwnPhone;
    @BindView(R.id.tvOwnCompany)
    SubTextView tvOwnCompany;
    @BindView(R.id.tvCreateDate)
    SubTextView tvCreateDate;
    @BindView(R.id.tvCreator)
    SubTextView tvCreator;
    @BindView(R.id.tvCreatorInfo)
    SubTextView tvCreatorInfo;
    @BindView(R.id.tvCurrency)
    SubTextView tvCurrency;
    @BindView(R.id.tvPrice)
    SubTextView tvPrice;
    @BindView(R.id.tvCost)
    SubTextView tvCost;
    @BindView(R.id.tvBasicInfo)
    SubTextView tvBasicInfo;
    @BindView(R.id.tvSystemInfo)
    SubTextView tvSystemInfo;
    @BindView(R.id.tvIncomeInfo)
    SubTextView tvIncomeInfo;
    @BindView(R.id.lyBaseInfo)
    LinearLayout lyBaseInfo;
    @BindView(R.id.lySystemInfo)
    LinearLayout lySystemInfo;
    @BindView(R.id.lyIncomeInfo)
    LinearLayout lyIncomeInfo;
    @BindView(R.id.tvContactName)
    SubTextView tvContactName;
    @BindView(R.id.tvContactEmail)
    SubTextView tvContactEmail;
    @BindView(R.id.tvContactPhone)
    SubTextView tvContactPhone;
    @BindView(R.id.lyOwnInfo)
    LinearLayout lyOwnInfo;
    @BindView(R.id.tvOwnInfo)
    SubTextView tvOwnInfo;
    @BindView(R.id.tvContactNameTitle)
    SubTextView tvContactNameTitle;
    @BindView(R.id.tvEdit)
    SubTextView tvEdit;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    /**
     * Created in initView. The request methods create them again if they are still null, so each
     * request path works without relying on call order.
     */
    private PlantServiceImpl plantService;
    private CommonServiceImpl commonService;

    private String plantId;//电站 id
    private String plantGridType;//电站并网类型
    /**
     * Starts as the value from the launch extras. It is replaced by the basic-info reply before
     * the permission check runs.
     */
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;//权限数据

    private PlantBasicInfoRetBean plantBasicInfo;//电站基本信息
    private PlantDetailRetBean plantDetailInfo;//电站详情信息
    /**
     * Set by the basic-info reply or by the station region in updateUI, with fallbacks there. It
     * is read only while updateUI formats dates, so a later change does not re-render the page.
     */
    private TimeZone plantTimeZone;

    /**
     * @param activitySource 调用方Activity
     * @param plantId        电站id
     */
    public static void startFrom(Activity activitySource, String plantId) {
        // These bundle keys must match the keys onCreate reads. The other overloads leave the grid
        // type and permission data unset, and onCreate then uses "" and null for them.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activitySource, PlantInformationActivity.class, bundle);
    }

    /**
     * @param activitySource 调用方Activity
     * @param plantId        电站id
     * @param plantGridType  电站并网类型
     */
    public static void startFrom(Activity activitySource, String plantId, String plantGridType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantGridType", plantGridType);
        AppUtil.startActivity_(activitySource, PlantInformationActivity.class, bundle);
    }

    /**
     * @param activitySource  调用方Activity
     * @param plantId         电站id
     * @param plantGridType   电站并网类型
     * @param relationEntity  关系实体
     * @param roleCodeList    权限数据
     */
    public static void startFrom(Activity activitySource, String plantId, String plantGridType, RelationEntity relationEntity,
                                 List<RoleCodeItemEntity> roleCodeList) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantGridType", plantGridType);
        bundle.putParcelable("relationEntity", relationEntity);
        // At runtime the list must be an ArrayList, or this cast throws ClassCastException; a null
        // list passes the cast unchanged.
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activitySource, PlantInformationActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_information_activity);
        // Binding must come before initView, because the request callbacks write into the bound
        // views.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Registration lets onEditPlantEvent receive edit notices. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // If no extras are present, plantId stays null and both request methods return early
        // without loading anything.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            plantGridType = bundle.getString("plantGridType", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);
        // Starts the first load. The same doGet runs again after an edit event.
        doGet();
    }

    /**
     * 请求数据
     */
    private void doGet() {
        // Both requests start without waiting for each other. Each has its own onFinish: one
        // drives the edit button, the other the page content. This code does not order their
        // replies.
        getPlantBasic();
        getPlantDetail();
    }

    /**
     * 电站基本信息
     */
    public void getPlantBasic() {
        // Without an id there is nothing to fetch. In that case checkIsCanEdit is never reached,
        // so tvEdit keeps its layout visibility.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // The app language is passed so the server can localise the texts it returns.
        String lan = AppUtil.getLan(mPActivity);
        plantService.getPlantBasicInfo(plantId, lan, true).subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(PlantBasicInfoRetBean plantBasicInfoRetBean) {
                if (plantBasicInfoRetBean != null) {
                    // The server's relation, role codes and grid type replace any values passed in
                    // through extras. A later detail reply may overwrite plantGridType again.
                    plantBasicInfo = plantBasicInfoRetBean;
                    relationEntity = plantBasicInfoRetBean.getEntityRel();
                    roleCodeList = plantBasicInfoRetBean.getRoleCode();
                    plantGridType = plantBasicInfoRetBean.getGridInterconnectionType();

                    if (plantBasicInfoRetBean.getRegion() != null && plantBasicInfoRetBean.getRegion().getTimezone() != null) {
                        // Java's TimeZone.getTimeZone returns GMT for an id it does not recognise,
                        // so an unknown region code gives GMT rather than null.
                        plantTimeZone = TimeZone.getTimeZone(plantBasicInfoRetBean.getRegion().getTimezone());
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The check runs in onFinish rather than in onRightReturn. So a null reply still
                // checks the values that came through the extras.
                checkIsCanEdit();
            }
        });
    }

    /**
     * 检测是否有权限
     */
    private void checkIsCanEdit() {
        // Edit is shown only when the helper approves the relation and role list against both
        // permission codes. INVISIBLE keeps the button's space in the title bar, so the layout
        // does not shift.
        if (PermissionHelper.getInstance().
                checkIsHasInnerAndOuterPermission("A/B/A3", relationEntity, roleCodeList,
                        "OP/A1")) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 电站详情信息
     */
    private void getPlantDetail() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        String lan = AppUtil.getLan(mPActivity);
        plantService.getPlantDetail(plantId, lan, true).subscribe(new CommonSubscriber<PlantDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(PlantDetailRetBean plantDetailRetBean) {
                // Stored even when null. updateUI then sets the rate row's visibility and stops
                // before touching any text.
                plantDetailInfo = plantDetailRetBean;
                if (plantDetailRetBean != null && plantDetailRetBean.getStation() != null) {
                    // Whichever of the two replies finishes last decides the grid type that
                    // updateUI uses for the rate row.
                    plantGridType = plantDetailRetBean.getStation().getGridInterconnectionType();
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, PlantDetailRetBean plantDetailRetBean) {
                super.onErrorReturn(errorCode, plantDetailRetBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The page is redrawn in onFinish, so the rate row's visibility is updated even
                // when the detail is missing.
                updateUI();
            }
        });

    }

    /**
     * 更新界面数据
     */
    private void updateUI() {
        // Visibility is decided before the null check, so the row follows the grid type even when
        // no detail data arrived.
        if (PlantHelper.checkIsNeedSelfUseRateByGridType(plantGridType)) {
            lyRate.setVisibility(View.VISIBLE);
        } else {
            lyRate.setVisibility(View.GONE);
        }
        if (plantDetailInfo == null) {
            return;
        }

        if (plantDetailInfo.getStation() != null) {
            //电站名称
            tvName.setText(StringUtil.formatStr(plantDetailInfo.getStation().getName()));//名称
            if (plantDetailInfo.getStation().getLocation() != null) {
                //电站地址
                tvAddr.setText(StringUtil.formatStr(plantDetailInfo.getStation().getLocation().getAddress()));
                // Coordinates are parsed through StringUtil, and the value 999.0 marks a
                // coordinate that could not be used.
                double lng = StringUtil.getLonDoubleValue(plantDetailInfo.getStation().getLocation().getLng());
                double lat = StringUtil.getLatDoubleValue(plantDetailInfo.getStation().getLocation().getLat());
                // 999.0 表示无效的经纬度
                if (lng == 999.0 || lat == 999.0) {
                    // If either coordinate is invalid, the whole location shows "--" and neither
                    // value is formatted.
                    tvLocation.setText("--");
                } else {
                    updateLocation(lng, lat);
                }
            }
            //电站ID
            tvID.setText(StringUtil.formatStr(plantDetailInfo.getStation().getId(),
                    StringUtil.formatStr(plantId)));
            if(plantDetailInfo.getStation().getRegion() != null && plantDetailInfo.getStation().getRegion().getTimezone() != null){
                // The station's own region overrides the time zone taken from the basic-info
                // reply.
                plantTimeZone = TimeZone.getTimeZone(plantDetailInfo.getStation().getRegion().getTimezone());
            }
            if(plantTimeZone == null){
                //默认它保存的时区
                String timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
                // Fallback order: the saved business time zone if it is a valid string, otherwise
                // the device default.
                plantTimeZone = StringUtil.isStringValueValid(timezone) ? TimeZone.getTimeZone(timezone) : TimeZone.getDefault();
                // This second check guarantees a non-null zone before the date formatting that
                // follows.
                if(plantTimeZone == null){
                    plantTimeZone = TimeZone.getDefault();
                }
            }
            //电站创建时间
            tvCreateDate.setText(DateTimeUtil.parseSecond2DateStr(plantDetailInfo.getStation().getCreatedDate(),
                    "yyyy/MM/dd", plantTimeZone));
            //电站类型
            tvType.setText(PlantHelper.parsePlantTypeStr(mPActivity, plantDetailInfo.getStation().getType()));
            //并网方式
            tvGridType.setText(PlantHelper.parsePlantGridTypeStr(mPActivity, plantDetailInfo.getStation().getGridInterconnectionType()));
            //装机容量
            tvCapacity.setText(PlantHelper.parseCapacityStr(mPActivity, plantDetailInfo.getStation().getInstalledCapacity()));
            //方位角
            tvAzimuth.setText(PlantHelper.parseAngleStr(mPActivity, plantDetailInfo.getStation().getInstallationAzimuthAngle()));
            //倾角
            tvInclination.setText(PlantHelper.parseAngleStr(mPActivity, plantDetailInfo.getStation().getInstallationTiltAngle()));
            //运行日期
            tvStartDate.setText(DateTimeUtil.parseSecond2DateStr(plantDetailInfo.getStation().getStartOperatingTime(),
                    "yyyy/MM/dd", plantTimeZone));
            //运行状态
            tvStartStatus.setText("");
            // A start time of zero or less means no operating date. The status then shows "--"
            // instead of a computed state.
            if (plantDetailInfo.getStation().getStartOperatingTime() > 0) {

                // The start time is converted in the plant's time zone before comparing it with
                // the current date. A true result with argument 6 selects status text 2, otherwise
                // status text 1.
                if (DateTimeUtil.isOverFieldByCurrentDate(DateTimeUtil.parseSecond2Date(plantDetailInfo.getStation().getStartOperatingTime(),
                        plantTimeZone), 6)) {
                    tvStartStatus.setText(getResources().getString(R.string.plant_production_status_2));
                } else {
                    tvStartStatus.setText(getResources().getString(R.string.plant_production_status_1));
                }

            } else {
                tvStartStatus.setText("--");
            }
            //时区
            if (plantDetailInfo.getStation().getRegion() != null) {
                // This only starts a lookup. tvTimezone is filled later, when the time-zone list
                // arrives and contains a matching code.
                initTimezone(plantDetailInfo.getStation().getRegion().getTimezone());
            }
            //电站所有者
            tvOwnName.setText(StringUtil.formatStr(plantDetailInfo.getStation().getOwnerName()));//业主名称
            tvOwnPhone.setText(StringUtil.formatStr(plantDetailInfo.getStation().getContactPhone()));//联系电话
            //业主公司
            tvOwnCompany.setText(StringUtil.formatStr((plantDetailInfo.getStation().getOwnerCompany())));
        }

        //自用电率
        if (PlantHelper.checkIsNeedSelfUseRateByGridType(plantGridType)) {
            // The rate text is written only when the grid type needs it and metering data exists;
            // otherwise tvRate keeps its previous text.
            if (plantDetailInfo.getMetering() != null) {
                tvRate.setText(PlantHelper.parsePercentageStr(mPActivity,
                        plantDetailInfo.getMetering().getTheoryConsumeProportion(), false));//自用电率
            }
        }
        //电站管理者（区分业务和私人）
        if (plantDetailInfo.getPowerStationUserorOrg() != null) {
            // Organisations show the organisation name and personal plants show the user name.
            // Each case also switches the contact-name label to match.
            if (plantDetailInfo.getPowerStationUserorOrg().isOrganization()) {
                tvCreator.setText(PlantHelper.formatPlantManagerInfoTextByBusiness(mPActivity,
                        plantDetailInfo.getPowerStationUserorOrg().getOrgName()));
                tvContactNameTitle.setText(getResources().getString(R.string.plant_information_activity_list22));
            } else {
                tvCreator.setText(PlantHelper.formatPlantManagerInfoTextByPersonal(mPActivity,
                        plantDetailInfo.getPowerStationUserorOrg().getUserName()));
                tvContactNameTitle.setText(getResources().getString(R.string.plant_information_activity_list25));
            }
        }
        //联系人
        if (plantDetailInfo.getCreatorUser() != null) {
            tvContactName.setText(StringUtil.formatStr(plantDetailInfo.getCreatorUser().getName()));
            tvContactEmail.setText(StringUtil.formatStr(plantDetailInfo.getCreatorUser().getEmail()));
            // The phone text is written only when the number is valid; otherwise it keeps its
            // earlier text. With a country code it is shown as "+code-number", so code 44 and
            // number 1234 give "+44-1234".
            if (StringUtil.isStringValueValid(plantDetailInfo.getCreatorUser().getPhoneNumber())) {
                if (StringUtil.isStringValueValid(plantDetailInfo.getCreatorUser().getCountryCode())) {
                    tvContactPhone.setText("+" + plantDetailInfo.getCreatorUser().getCountryCode() + "-" +
                            plantDetailInfo.getCreatorUser().getPhoneNumber());
                } else {
                    tvContactPhone.setText(StringUtil.formatStr(plantDetailInfo.getCreatorUser().getPhoneNumber()));
                }
            }
        }

        //加载货币列表，完成货币设置 和 上网电价，建电成本的设置
        if (plantDetailInfo.getFinance() != null) {
            // The price and cost are not written here. They wait for updateCurrency, which runs
            // only if the currency list contains this code.
            initCurrency(plantDetailInfo.getFinance().getCurrency());
        }
    }

    /**
     * 更新经纬度
     */
    private void updateLocation(double lng, double lat) {
        // Both values are converted to sexagesimal text and placed in longitude-then-latitude
        // order in the format string.
        String lngStr = PlantGeoUtil.convertToSexagesimalNew(lng);
        String latStr = PlantGeoUtil.convertToSexagesimalNew(lat);
        tvLocation.setText(String.format(getResources().getString(R.string.plant_information_activity_text8), lngStr, latStr));
    }

    /**
     * 初始化时区数据
     *
     * @param timezoneStr
     */
    private void initTimezone(String timezoneStr) {
        // A missing zone code skips the request, and tvTimezone stays as it was.
        if (timezoneStr == null) {
            return;
        }
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        String lan = AppUtil.getLan(mPActivity);
        // The full time-zone list is fetched and searched for the code, because the reply only
        // carries codes and display names.
        commonService.getTimezoneList(lan, false).subscribe(new CommonSubscriber<TimezoneListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(TimezoneListRetBean timezoneListRetBean) {
                if (timezoneListRetBean == null || timezoneListRetBean.getCommon().isEmpty()) {
                    return;
                }
                for (TimezoneListRetBean.CommonBean item :
                        timezoneListRetBean.getCommon()) {
                    if (item == null) {
                        continue;
                    }
                    // The first entry whose code matches wins, and the loop stops there. If
                    // nothing matches, nothing is displayed.
                    if (timezoneStr.equals(item.getCode())) {
                        updateTimezone(item.getDisplayName());
                        break;
                    }
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, TimezoneListRetBean timezoneListRetBean) {
                super.onErrorReturn(errorCode, timezoneListRetBean);
            }

        });
    }

    /**
     * 更新时区
     *
     * @param timezoneStr
     */
    private void updateTimezone(String timezoneStr) {
        tvTimezone.setText(StringUtil.formatStr(timezoneStr));
    }

    /**
     * 初始化货币数据
     *
     * @param currencyStr
     */
    private void initCurrency(String currencyStr) {
        // Without a currency code no list is fetched, so the currency, price and cost all keep
        // their earlier text.
        if (currencyStr == null) {
            return;
        }
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }
        String lan = AppUtil.getLan(mPActivity);
        commonService.getCurrencyList(lan, false).subscribe(new CommonSubscriber<CurrencyListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CurrencyListRetBean currencyListRetBean) {
                if (currencyListRetBean == null || currencyListRetBean.getCommon().isEmpty()) {
                    return;
                }
                for (CurrencyListRetBean.CommonBean item :
                        currencyListRetBean.getCommon()) {
                    if (item == null) {
                        continue;
                    }
                    // The match is made on the currency code. Both the code and the localised
                    // display name are passed on, because the later formatting depends on each.
                    if (currencyStr.equals(item.getCode())) {
                        updateCurrency(currencyStr, item.getDisplayName());
                        break;
                    }
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, CurrencyListRetBean currencyListRetBean) {
                super.onErrorReturn(errorCode, currencyListRetBean);
            }
        });
    }

    /**
     * 更新货币
     *
     * @param currencyCode
     * @param currencyStr
     */
    private void updateCurrency(String currencyCode, String currencyStr) {
        // CNY replaces the server's display name with a local string. That replaced name is also
        // the unit used to format price and cost below.
        if ("CNY".equals(currencyCode)) {
            //对应“人民币”
            currencyStr = getResources().getString(R.string.unit_money_default_0);
        }
        tvCurrency.setText(StringUtil.formatStr(currencyStr));

        //上网点建电成本
        if (plantDetailInfo != null && plantDetailInfo.getFinance() != null) {
            // The price string is checked, parsed to a double and formatted with the currency
            // name. An empty or invalid value shows "--".
            if (StringUtil.isStringValueValid(plantDetailInfo.getFinance().getMergeElectricPrice())) {
                tvPrice.setText(UnitUtil.parseElectricPriceWithFormat(StringUtil.getDoubleValue(
                        plantDetailInfo.getFinance().getMergeElectricPrice()), currencyStr, mPActivity));
            } else {
                tvPrice.setText("--");
            }
            if (StringUtil.isStringValueValid(plantDetailInfo.getFinance().getConstructionCost())) {
                // Only language 1 combined with CNY uses the Chinese money-unit formatter. Every
                // other case uses the international formatter with the currency name.
                if (AppUtil.getLanInt(mPActivity) == 1 && "CNY".equals(currencyCode)) {
                    //中文，人民币的单位
                    tvCost.setText(UnitUtil.parseValueWithUnitFromZhMoney("#0.##", StringUtil.getDoubleValue(
                            plantDetailInfo.getFinance().getConstructionCost()), mPActivity));
                } else {
                    //国际的 单位
                    tvCost.setText(UnitUtil.parseValueWithUnitFromOtherMoney("#0.##", StringUtil.getDoubleValue(
                            plantDetailInfo.getFinance().getConstructionCost()), currencyStr, mPActivity));
                }
            } else {
                tvCost.setText("--");
            }
        }
    }


    @OnClick(R.id.tvEdit)
    void onEdit() {
        // Editing needs an id. Without one, the tap does nothing.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        // When the edit screen finishes, it posts EditPlantEvent, which this screen uses to
        // reload.
        PlantEditMainActivity.startFrom(mPActivity, plantId);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Closing is left to the base activity's back-key handling.
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate, so the event bus stops delivering events
        // to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    //--------------------------------------监听事件总线--------------------------------------------
    /**
     * 编辑完成后会触发改事件
     *
     * @param event 事件
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        // Events without an id are ignored.
        if (event == null || event.getId() == null) {
            return;
        }
        // Only an edit of this same plant triggers a reload. doGet reruns both requests, which
        // refresh both the edit button and the page.
        if (plantId.equals(event.getId())) {
            //修改了当前电站信息
            doGet();
        }
    }
}
