/*
 * Shows the detail screen for one alert. Each launcher packs ids, the alert name, an optional time
 * zone and a source page into a Bundle; onCreate reads them, checks permission, and starts a
 * refresh that fetches either the device-alert or the plant-alert detail. When a request finishes,
 * the matching update method fills the header views and resolves the display time zone. It then
 * calls updateDetailUI, which sets the shared detailRetBean that updateChartUI reads next, and
 * finally requests the plant's basic info. The stored beans, plantId, phone and plantLocationBean
 * are shared state that the click handlers read later to open pages, add records, dial or
 * navigate.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.AlertMainNewActivity.SOURCEPAGE;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.NavigationEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantLocationBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.help.ApplicationHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.NavigationHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.OrderTemplateHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDetailReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertDetailRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantBasicInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.BottomListPop;
import com.draradex.solarmanpro.pop.TopRightAddPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.AlertDetailChartView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action1;

public class AlertMainNewNewActivity extends AbstractAppCompatActivity
{

    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(com.draradex.configlib.R.id.lyRight)
    LinearLayout lyRight;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.tvAlertName)
    SubTextView tvAlertName;
    @BindView(R.id.ivType0)
    ImageView ivType0;
    @BindView(R.id.ivType1)
    ImageView ivType1;
    @BindView(R.id.ivType2)
    ImageView ivType2;
    @BindView(R.id.ivType3)
    ImageView ivType3;
    @BindView(R.id.ivType4)
    ImageView ivType4;
    @BindView(R.id.lyPlant)
    LinearLayout lyPlant;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.tvPlant)
    SubTextView tvPlant;
    @BindView(R.id.tvDevice)
    SubTextView tvDevice;
    @BindView(R.id.lyDetail)
    LinearLayout lyDetail;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.lyDate)
    LinearLayout lyDate;


    @BindView(R.id.tvAlertLevel)
    SubTextView tvAlertLevel;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.tvScope)
    SubTextView tvScope;
    @BindView(R.id.lyConditionTitle)
    LinearLayout lyConditionTitle;
    @BindView(R.id.tvCondition)
    SubTextView tvCondition;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.lyDescTitle)
    LinearLayout lyDescTitle;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;
    @BindView(R.id.lyDesc)
    LinearLayout lyDesc;
    @BindView(R.id.lyReasonTitle)
    LinearLayout lyReasonTitle;
    @BindView(R.id.tvReason)
    SubTextView tvReason;
    @BindView(R.id.lyReason)
    LinearLayout lyReason;
    @BindView(R.id.lySolutionTitle)
    LinearLayout lySolutionTitle;
    @BindView(R.id.tvSolution)
    SubTextView tvSolution;
    @BindView(R.id.lySolution)
    LinearLayout lySolution;
    @BindView(R.id.lyDistributionTitle)
    LinearLayout lyDistributionTitle;
    @BindView(R.id.lyNav)
    LinearLayout lyNav;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.srAlert)
    SwipeRefreshLayout srAlert;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.lyDistribution)
    LinearLayout lyDistribution;

    /**
     * Chooses which request and which bean drive the screen. DEVICE uses the device-alert endpoint
     * and deviceDetailRetBean; every other value uses the plant-alert endpoint and
     * plantDetailRetBean.
     */
    private SOURCEPAGE curSourcePage;

    /**
     * Parsed with StringUtil.getLongValue as the first id of each detail request and passed
     * unchanged to the chart. The alert, notification and order launchers put their productId
     * argument into this slot.
     */
    private String deviceId;//alertConfig的id
    /**
     * Only the plant and device launchers supply it; otherwise it starts as an empty string. A
     * valid productId in the detail response replaces it before the chart update.
     */
    private String productId;//alert配置的id，核心参数
    /**
     * An empty or missing value makes doGetDetail skip the network and only end the refresh
     * spinner.
     */
    private String alertId;//当前报警id
    private String alertName;
    /**
     * A seconds value handed to the chart as a Date. It is 0 from launchers that do not set it;
     * updateChartUI then fills it and caps it at maxTime.
     */
    private long curAlertTime;
    private TopRightAddPop mAddPop;
    /**
     * Menu entries for the add button, rebuilt by checkAddAction. Their numeric types, 2 and 3,
     * are what the menu's click handler dispatches on.
     */
    private List<SingleListEntity> popEntities = new ArrayList<>();
    //接口获取
    private PlantAlertDetailRetBean plantDetailRetBean;
    /**
     * Set only by the device-alert request. toAddMaintain and toAddOrder use it only when
     * plantDetailRetBean is null.
     */
    private DeviceAlertDetailRetBean deviceDetailRetBean;
    /**
     * Points either at plantDetailRetBean or at the device bean's alert-history DTO, as chosen in
     * updateDetailUI. updateChartUI reads it afterwards, so the order of those two calls matters.
     */
    private PlantAlertDetailRetBean detailRetBean;//详情极细报文
    /**
     * Set only from a response id whose long value is above 0. doGetPlantBasic does nothing while
     * it is null or empty.
     */
    private String plantId;
    /**
     * Contact phone from the plant basic-info response; onPhone refuses to dial while it is null
     * or empty.
     */
    private String phone;
    /**
     * Navigation destination from the plant basic-info response; startNavPre returns silently
     * while it is null.
     */
    private PlantLocationBean plantLocationBean;
    /**
     * Built once, on the first successful location fix, and reused after that. Later fixes do not
     * change the start point stored in these entries.
     */
    private List<NavigationEntity> navigationEntities;
    private BottomListPop bottomListPop;

    /**
     * Stays null if AlertDetailChartView.build returns null; every chart update is then skipped.
     */
    private AlertDetailChartView alertDetailChartView;
    /**
     * 在处理数据的时候，需要一个时区，如果报文中有，使用报文时区。如果没有，使用业务时区或系统默认时区
     */
    private TimeZone alertTimeZone;


    /**
     * from plant
     *
     * @param activity      activity
     * @param deviceId      alertConfigId
     * @param productId     报警配置id
     * @param alertId       当前报警id
     * @param alertName     报警名称
     * @param alertTimeZone 报警对应的时区,系统默认时区或者报文中返回的timezone生成的时区对象
     */
    public static void startFromPlant(Activity activity, String deviceId,
                                      String productId, String alertId, String alertName, TimeZone alertTimeZone)
    {
        // These key strings must match the ones read in initData. The TimeZone is stored as a
        // Serializable and may be null, which lets a zone from the response be used later.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("productId", productId);
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        bundle.putSerializable("alertTimeZone", alertTimeZone);
        bundle.putSerializable("sourcePage", SOURCEPAGE.PLANT);
        AppUtil.startActivity_(activity, AlertMainNewNewActivity.class, bundle);
    }

    /**
     * from device
     *
     * @param activity      activity
     * @param deviceId      alertConfigId
     * @param productId     报警配置id
     * @param alertId       当前报警id
     * @param alertName     报警名称
     * @param alertTimeZone 报警对应的时区,系统默认时区或者报文中返回的timezone生成的时区对象
     */
    public static void startFromDevice(Activity activity, String deviceId,
                                       String productId, String alertId, String alertName, TimeZone alertTimeZone)
    {
        // Same Bundle as startFromPlant except that sourcePage is DEVICE, which makes doGetDetail
        // call the device-alert endpoint and the device update path.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("productId", productId);
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        bundle.putSerializable("alertTimeZone", alertTimeZone);
        bundle.putSerializable("sourcePage", SOURCEPAGE.DEVICE);
        AppUtil.startActivity_(activity, AlertMainNewNewActivity.class, bundle);
    }

    /**
     * from alert
     *
     * @param activity       activity
     * @param productId     报警配置id
     * @param alertId        当前报警id
     * @param alertName      报警名称
     * @param curAlertTime   当前报警的时间
     * @param alertTimeZone  报警对应的时区,系统默认时区或者报文中返回的timezone生成的时区对象
     */
    public static void startFromAlert(Activity activity,String productId,
                                       String alertId, String alertName, long curAlertTime, TimeZone alertTimeZone)
    {
        // No "productId" key is written, so initData falls back to an empty string; the productId
        // argument travels under "deviceId". curAlertTime is set here, so updateChartUI keeps it
        // instead of deriving it, apart from the cap at maxTime.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", productId);
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        bundle.putLong("curAlertTime", curAlertTime);
        bundle.putSerializable("alertTimeZone", alertTimeZone);
        bundle.putSerializable("sourcePage", SOURCEPAGE.ALERT);
        AppUtil.startActivity_(activity, AlertMainNewNewActivity.class, bundle);
    }
    /**
     * from alert  notification页面
     *
     * @param context        context
     * @param productId      报警配置id
     * @param alertId        当前报警id
     * @param alertName      报警名称
     * @param curAlertTime   当前报警的时间
     * @param alertTimeZone  报警对应的时区,系统默认时区或者报文中返回的timezone生成的时区对象
     */
    public static void startFromAlertNotification(Context context,String productId,
                                                   String alertId, String alertName, long curAlertTime, TimeZone alertTimeZone)
    {
        // Builds the Intent by hand because the caller is a plain Context. Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from outside an Activity.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", productId);
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        bundle.putLong("curAlertTime", curAlertTime);
        bundle.putSerializable("alertTimeZone", alertTimeZone);
        bundle.putSerializable("sourcePage", SOURCEPAGE.ALERT);
        Intent intent = new Intent(context, AlertMainNewNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * from order
     *
     * @param activity       activity
     * @param productId     报警配置id
     * @param alertId        当前报警id
     * @param alertName      报警名称
     * @param alertTimeZone  报警对应的时区,系统默认时区或者报文中返回的timezone生成的时区对象
     */
    public static void startFromOrder(Activity activity,String productId,
                                      String alertId, String alertName, TimeZone alertTimeZone)
    {
        // No curAlertTime is stored, so it reads as 0 and updateChartUI derives it from the
        // response or the current time.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", productId);
        bundle.putString("alertId", alertId);
        bundle.putString("alertName", alertName);
        bundle.putSerializable("alertTimeZone", alertTimeZone);
        bundle.putSerializable("sourcePage", SOURCEPAGE.ORDER);
        AppUtil.startActivity_(activity, AlertMainNewNewActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_main_new_new_activity);
        // Pushes this activity onto the stack held by ActivityManager before any view work
        // happens.
        ActivityManager.getStackManager().pushActivity(this);
        // Must come after setContentView so the bound ids can be found, and before initView, which
        // uses the views.
        ButterKnife.bind(this);

        // initData runs before initView because the permission exit, the title and the first
        // request all depend on the extras read here.
        initData();

        initView();
    }


    /**
     * 初始化上个界面传递过来的数据
     */
    private void initData()
    {
        // With no extras, the string fields stay null and curAlertTime stays 0. The source page
        // still falls back to PLANT below, and the null alertId stops doGetDetail.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle)
        {
            // Bundle.getString with a default returns that default for a missing key, so these
            // fields are not null once a Bundle is present.
            deviceId = bundle.getString("deviceId", "");
            productId = bundle.getString("productId", "");
            alertId = bundle.getString("alertId", "");
            alertName = bundle.getString("alertName", "");
            curAlertTime = bundle.getLong("curAlertTime", 0);
            // A missing zone stays null here, which is what lets the update methods pick one from
            // the response or the preferences.
            alertTimeZone = (TimeZone) bundle.getSerializable("alertTimeZone");
            curSourcePage = (SOURCEPAGE) bundle.getSerializable("sourcePage");
        }
        //防护异常
        if (curSourcePage == null)
        {
            // Falling back to PLANT sends the request to the plant-alert endpoint.
            curSourcePage = SOURCEPAGE.PLANT;
        }
    }


    /**
     * 初始化view
     */
    private void initView()
    {
        // Without alert-detail permission the screen shows a toast and finishes. The return stops
        // the rest of setup, so no request is sent.
        if (!AlertHelper.checkIsHasPermission2AlertDetailPage())
        {
            ToastUtil.showShort(mPActivity, getResources().getString(R.string.no_permission_to_alert_detail));
            AppUtil.finish_(mPActivity);
            return;
        }

        // Shows the launch name immediately; the update methods overwrite it with the server's
        // show name when that is present.
        tvTitle.setText(StringUtil.formatStr(alertName));
        tvAlertName.setText(StringUtil.formatStr(alertName));

        // Computed once here; showAddPop recomputes the list only if it is empty.
        checkAddAction();

        srAlert.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        // A user pull calls doGetDetail directly. The first load is started by gotoRefresh, which
        // turns the spinner on and calls doGetDetail itself.
        srAlert.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                doGetDetail();
            }
        });

        // The chart view has to exist before gotoRefresh, because the request's finishing path
        // calls updateChartUI.
        initChartView();

        gotoRefresh();
    }

    private void initChartView()
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Clearing first keeps a single chart inside lyChart if this method ever runs again.
        lyChart.removeAllViews();
        // The view is added with full width and content height only when build returns one.
        alertDetailChartView = AlertDetailChartView.build(mPActivity, AlertDetailChartView.class);
        if (null != alertDetailChartView)
        {
            alertDetailChartView.initView();
            lyChart.addView(alertDetailChartView, params);
        }
    }

    private void checkAddAction()
    {
        // The guard keeps the method usable even if the list field was set to null.
        if (popEntities == null)
        {
            popEntities = new ArrayList<>();
        }
        // Clearing before refilling prevents duplicate entries when showAddPop calls this again.
        popEntities.clear();

        //排序，先添加工单 -> 再添加维护
        //添加工单
        if (OrderHelper.checkOrderIsCanAdd())
        {
            // Entries are shown in insertion order, but the click handler matches on this numeric
            // type, not on list position.
            popEntities.add(new SingleListEntity(2, getResources().getString(R.string.alert_main_add_type_2)));
        }

        //添加维护
        if (ApplicationHelper.checkMaintainIsCanAdd())
        {
            popEntities.add(new SingleListEntity(3, getResources().getString(R.string.alert_main_add_type_1)));
        }

        if (popEntities != null && !popEntities.isEmpty())
        {
            btnAdd.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE, rather than GONE, hides the button while keeping its space in the title
            // bar.
            btnAdd.setVisibility(View.INVISIBLE);
        }
    }


    /********************************************************* Part 1: Get Data Start ************************************************************/

    /**
     * 获取报警详细信息
     */
    public void doGetDetail()
    {
        // With no alert id there is nothing to query. The spinner started by gotoRefresh is ended
        // after a short delay.
        if (alertId == null || alertId.equals(""))
        {
            onRefreshComplete();
            return;
        }

        // Only DEVICE uses the device endpoint; PLANT, ALERT and ORDER all load into
        // plantDetailRetBean.
        if (SOURCEPAGE.DEVICE == curSourcePage)
        {
            getDeviceAlert();
        }
        else
        {
            getPlantAlert();
        }
    }


    /**
     * 获取报警详情（电站Alert报文和设备Alert报文不同）
     */
    private void getPlantAlert()
    {
        // Both ids go through StringUtil.getLongValue, and the third argument is the app language
        // from AppUtil.getLan.
        GetAlertDetailReqBean detailReqBean = new GetAlertDetailReqBean(StringUtil.getLongValue(deviceId), StringUtil.getLongValue(alertId), AppUtil.getLan(mPActivity));
        AlertServiceImpl.getPlantAlertDetail(mPActivity, detailReqBean, false).subscribe(new CommonSubscriber<PlantAlertDetailRetBean>(mPActivity)
        {
            @Override
            protected void onRightReturn(PlantAlertDetailRetBean retBean)
            {
                // The response is only stored here; drawing waits for onFinish. A failed refresh
                // leaves the previous bean in place, so onFinish redraws the last good data.
                plantDetailRetBean = retBean;
            }

            @Override
            protected void onErrorReturn(int ret, PlantAlertDetailRetBean retBean)
            {
                super.onErrorReturn(ret, retBean);

                // Only this exact server code opens the blocking dialog; other error codes get
                // only what super.onErrorReturn does.
                if (retBean != null && retBean.getCode() != null && retBean.getCode().equals("resource_not_exist_or_deleted"))
                {
                    showNoPlantTipDialog();
                }
            }

            @Override
            protected void onFinish()
            {
                // After the base class finishes, the UI is redrawn from whatever bean is stored,
                // which is null after a first load that failed. The spinner is then switched off
                // for both pull and programmatic refreshes.
                super.onFinish();

                //刷新报警详情界面
                updateUIByPlant();

                if (srAlert != null)
                {
                    srAlert.setRefreshing(false);
                }
            }
        });
    }


    /**
     * 获取设备报警详情
     */
    private void getDeviceAlert()
    {
        // Same request bean as the plant path; only the endpoint and the response type differ.
        GetAlertDetailReqBean detailReqBean = new GetAlertDetailReqBean(StringUtil.getLongValue(deviceId), StringUtil.getLongValue(alertId), AppUtil.getLan(mPActivity));
        AlertServiceImpl.getDeviceAlertDetail(mPActivity, detailReqBean, false).subscribe(new CommonSubscriber<DeviceAlertDetailRetBean>(mPActivity)
        {
            @Override
            protected void onRightReturn(DeviceAlertDetailRetBean retBean)
            {
                // Like the plant path, this only stores the bean. updateUIByDevice in onFinish
                // renders it.
                deviceDetailRetBean = retBean;
            }

            @Override
            protected void onErrorReturn(int ret, DeviceAlertDetailRetBean retBean)
            {
                super.onErrorReturn(ret, retBean);

                // Uses the same deleted-resource dialog as the plant request.
                if (retBean != null && retBean.getCode() != null && retBean.getCode().equals("resource_not_exist_or_deleted"))
                {
                    showNoPlantTipDialog();
                }
            }

            @Override
            protected void onFinish()
            {
                super.onFinish();

                //刷新报警详情界面
                updateUIByDevice();

                if (srAlert != null)
                {
                    srAlert.setRefreshing(false);
                }
            }
        });
    }


    /**
     * 电站已删除提示框
     */
    private void showNoPlantTipDialog()
    {
        // Built with setCancelByBackKey(false). Its only button finishes this screen, since the
        // server reported the resource as not existing or deleted.
        new CustomAlertDialog.Builder(mPActivity).setCancelByBackKey(false).setTitle(getResources().getString(R.string.alert_main_no_plant_tip_dialog_title)).setMessage(getResources().getString(R.string.alert_main_no_plant_tip_dialog_message)).setPositiveButton(getResources().getString(R.string.alert_main_no_plant_tip_dialog_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                AppUtil.finish_(mPActivity);
            }
        }).create().show();
    }


    /******************************************************* Part 1: Get Data End ****************************************************************/


    /*********************************************************** Part 2: UI Start ****************************************************************/

    /**
     * 根据电站报警报文更新UI
     * 特别注意：以后加字段，一定都放在if null 判断里面
     */
    private void updateUIByPlant()
    {
        // Everything that reads the bean sits inside this null check. The detail, chart and
        // plant-info steps after it run in every case and handle a null bean themselves.
        if (plantDetailRetBean != null)
        {
            //更新title（报警名称）
            if (plantDetailRetBean.getShowName() != null && !plantDetailRetBean.getShowName().equals(""))
            {
                // An empty or null show name keeps the name passed in at launch.
                alertName = plantDetailRetBean.getShowName();
            }
            tvTitle.setText(StringUtil.formatStr(alertName));
            tvAlertName.setText(StringUtil.formatStr(alertName));

            //电站名称
            tvPlant.setText(StringUtil.formatStr(plantDetailRetBean.getStationName()));

            //报警级别
            tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(plantDetailRetBean.getLevel()))));
            // The level is parsed to an int once per call, and AlertHelper maps that same value to
            // both the label and the background drawable.
            tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil.getIntValue(plantDetailRetBean.getLevel())));

            //设备
            if (StringUtil.isStringValueValid(plantDetailRetBean.getDeviceType()) && StringUtil.isStringValueValid(plantDetailRetBean.getDeviceSn()))
            {
                // Needs both a device type and a serial number; otherwise the device row shows
                // "--".
                tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType())) + " " + StringUtil.formatStr(plantDetailRetBean.getDeviceSn()));
            }
            else
            {
                tvDevice.setText("--");
            }

            //报警影响范围
            tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(plantDetailRetBean.getInfluence()))));

            //设置警报时区（如果已传入时区，就按照传入的，否则按照报警报文中的时区）
            if (alertTimeZone == null)
            {
                // Zone resolution has to finish before the alert time is formatted below.
                // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown
                // id from the response still gives a non-null zone.
                if (StringUtil.isStringValueValid(plantDetailRetBean.getTimezone()))
                {
                    alertTimeZone = TimeZone.getTimeZone(plantDetailRetBean.getTimezone());
                }
            }

            //如果两路数据都没有时区，那么就取业务时区或系统默认时区
            if (alertTimeZone == null)
            {
                // When the preference is absent, the empty default fails isStringValueValid and
                // the device's default zone is used.
                String timeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

                if (StringUtil.isStringValueValid(timeZoneId))
                {
                    alertTimeZone = TimeZone.getTimeZone(timeZoneId);
                }
                else
                {
                    alertTimeZone = TimeZone.getDefault();
                }

                if (alertTimeZone == null)
                {
                    alertTimeZone = TimeZone.getDefault();
                }
            }

            //报警时间
            tvDate.setText(String.format(getResources().getString(R.string.alert_main_activity_text7), DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(plantDetailRetBean.getAlertTime()), "yyyy/MM/dd HH:mm:ss", alertTimeZone)));

            // A valid productId from the response replaces the launch value, and this is the value
            // updateChartUI passes to the chart.
            if (StringUtil.isStringValueValid(plantDetailRetBean.getProductId()))
            {
                productId = plantDetailRetBean.getProductId();
            }

            // Only an id whose long value is above 0 is stored, so doGetPlantBasic never gets a
            // zero or negative id from here.
            if (StringUtil.getLongValue(plantDetailRetBean.getPlantId(), -1) > 0)
            {
                plantId = plantDetailRetBean.getPlantId();
            }
        }

        // updateDetailUI must run before updateChartUI, because it sets detailRetBean, whose alert
        // time the chart step reads.
        updateDetailUI();

        // The plant basic-info request after this depends on the plantId set above.
        updateChartUI();

        //获取电站基本信息
        doGetPlantBasic();
    }


    /**
     * 根据设备报警报文更新UI
     * 特别注意：以后加字段，一定都放在if null 判断里面
     */
    private void updateUIByDevice()
    {

        // The device response has two parts, each guarded on its own. The device DTO supplies the
        // device row, zone and site id; the alert-history DTO supplies the name, level, scope,
        // time and product id.
        if (deviceDetailRetBean != null)
        {
            if (deviceDetailRetBean.getDeviceDetailDto() != null)
            {
                //设备
                if (StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getType()) && StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getDeviceSn()))
                {
                    tvDevice.setText(StringUtil.formatStr(DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType())) + " " + StringUtil.formatStr(deviceDetailRetBean.getDeviceDetailDto().getDeviceSn()));
                }
                else
                {
                    tvDevice.setText("--");
                }

                //设置警报时区（如果已传入时区，就按照传入的，否则按照报警报文中的时区）
                if (alertTimeZone == null)
                {
                    // The device DTO's zone id goes through the same GMT fallback of
                    // TimeZone.getTimeZone for an unrecognised id.
                    if (StringUtil.isStringValueValid(deviceDetailRetBean.getDeviceDetailDto().getTimeZone()))
                    {
                        alertTimeZone = TimeZone.getTimeZone(deviceDetailRetBean.getDeviceDetailDto().getTimeZone());
                    }
                }

                //如果两路数据都没有时区，那么就取业务时区或系统默认时区
                if (alertTimeZone == null)
                {
                    String timeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

                    if (StringUtil.isStringValueValid(timeZoneId))
                    {
                        alertTimeZone = TimeZone.getTimeZone(timeZoneId);
                    }
                    else
                    {
                        alertTimeZone = TimeZone.getDefault();
                    }

                    if (alertTimeZone == null)
                    {
                        alertTimeZone = TimeZone.getDefault();
                    }
                }

                // The device's site id fills plantId for the basic-info request, and only when its
                // long value is above 0.
                if (StringUtil.getLongValue(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), -1) > 0)
                {
                    plantId = deviceDetailRetBean.getDeviceDetailDto().getSiteId();
                }
            }

            // Covers a missing device DTO, which skips the zone chain above. The device default
            // zone is then set before the alert time is formatted.
            if (alertTimeZone == null)
            {
                alertTimeZone = TimeZone.getDefault();
            }

            if (deviceDetailRetBean.getAlertHistoryDto() != null)
            {
                //报警名称
                if (deviceDetailRetBean.getAlertHistoryDto() != null && deviceDetailRetBean.getAlertHistoryDto().getShowName() != null && !deviceDetailRetBean.getAlertHistoryDto().getShowName().equals(""))
                {
                    // The extra null check on the alert-history DTO repeats the outer one; a
                    // non-empty show name replaces the launch name.
                    alertName = deviceDetailRetBean.getAlertHistoryDto().getShowName();
                }
                tvTitle.setText(StringUtil.formatStr(alertName));
                tvAlertName.setText(StringUtil.formatStr(alertName));

                //报警级别
                tvAlertLevel.setText(StringUtil.formatStr(AlertHelper.parseAlertLevelStr(mPActivity, StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getLevel()))));
                tvAlertLevel.setBackgroundResource(AlertHelper.parseAlertLevelRectangleBgDrawableRes(StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getLevel())));

                //报警影响范围
                tvScope.setText(StringUtil.formatStr(AlertHelper.parseAlertEffectScopeStr(mPActivity, StringUtil.getIntValue(deviceDetailRetBean.getAlertHistoryDto().getInfluence()))));

                //报警时间
                tvDate.setText(String.format(getResources().getString(R.string.alert_main_activity_text7), DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(deviceDetailRetBean.getAlertHistoryDto().getAlertTime()), "yyyy/MM/dd HH:mm:ss", alertTimeZone)));

                // As on the plant path, a valid productId from the alert history replaces the
                // launch value before the chart update.
                if (StringUtil.isStringValueValid(deviceDetailRetBean.getAlertHistoryDto().getProductId()))
                {
                    productId = deviceDetailRetBean.getAlertHistoryDto().getProductId();
                }
            }

            //电站名称
            tvPlant.setText(StringUtil.formatStr(deviceDetailRetBean.getStationName()));
        }

        updateDetailUI();

        updateChartUI();

        //获取电站基本信息
        doGetPlantBasic();
    }


    /**
     * 获取电站基本信息
     */
    private void doGetPlantBasic()
    {
        // Without a plant id nothing is fetched, so phone and plantLocationBean keep their earlier
        // values, null on first load.
        if (plantId == null || plantId.equals(""))
        {
            return;
        }

        // The result is only stored, for the phone and navigation buttons; nothing on screen is
        // redrawn by this request.
        PlantServiceImpl.getPlantBasicInfo(mPActivity, plantId, AppUtil.getLan(mPActivity), false).subscribe(new CommonSubscriber<PlantBasicInfoRetBean>(mPActivity, false)
        {
            @Override
            protected void onRightReturn(PlantBasicInfoRetBean retBean)
            {
                if(null!=retBean)
                {
                    // Each successful response overwrites the location and phone.
                    // navigationEntities, once built, keeps the targets made from the earlier
                    // location.
                    plantLocationBean = retBean.getLocation();

                    phone = retBean.getContactPhone();
                }
            }

            @Override
            protected void onErrorReturn(int ret, PlantBasicInfoRetBean retBean)
            {
                super.onErrorReturn(ret, retBean);

            }

            @Override
            protected void onFinish()
            {
                super.onFinish();
            }
        });

    }

    private void updateDetailUI()
    {

        // The device path reuses the plant detail type, since its alert-history DTO is a
        // PlantAlertDetailRetBean and exposes the fields read below.
        if (SOURCEPAGE.DEVICE == curSourcePage)
        {
            if (deviceDetailRetBean != null)
            {
                // If the device bean is null, detailRetBean keeps whatever it held before.
                detailRetBean = deviceDetailRetBean.getAlertHistoryDto();
            }
        }
        else
        {
            // Non-device pages assign directly, so a null plant bean also clears detailRetBean.
            detailRetBean = plantDetailRetBean;
        }

        if (detailRetBean != null)
        {
            //警报描述
            if (detailRetBean.getCustomAlertConfigDisplay() != null)
            {
                tvDesc.setText(StringUtil.formatStr(detailRetBean.getCustomAlertConfigDisplay().getDescription()));
            }
            else
            {
                tvDesc.setText("--");
            }

            //原因与解决方案
            if (detailRetBean.getCustomAlertConfigDisplayReason() != null && !detailRetBean.getCustomAlertConfigDisplayReason().isEmpty())
            {
                // The reason view interleaves a numbered reason line and a numbered solution line
                // for each item; the solution view lists only the solutions. With two items,
                // reasonBuffer holds reason 1, solution 1, reason 2, solution 2 on separate lines,
                // and solutionBuffer holds solution 1 and solution 2.
                StringBuffer reasonBuffer = new StringBuffer();
                StringBuffer solutionBuffer = new StringBuffer();
                for (int i = 0; i < detailRetBean.getCustomAlertConfigDisplayReason().size(); i++)
                {
                    PlantAlertDetailRetBean.CustomAlertConfigDisplayReasonBean item = detailRetBean.getCustomAlertConfigDisplayReason().get(i);
                    // Null items are skipped but keep their index, so numbering can jump. For
                    // example, with the middle of three items null, lines are numbered 1 and 3.
                    if (item != null)
                    {
                        reasonBuffer.append(String.format(getResources().getString(R.string.alert_detail_fragment_text6), i + 1, StringUtil.formatStr(item.getReason())));
                        reasonBuffer.append("\n");

                        reasonBuffer.append(String.format(getResources().getString(R.string.alert_detail_fragment_text7), i + 1, StringUtil.formatStr(item.getSolution())));

                        solutionBuffer.append(StringUtil.formatStr(item.getSolution()));

                        // A separator is added only when the index is not the last one, so the
                        // text normally has no trailing newline.
                        if (i != (detailRetBean.getCustomAlertConfigDisplayReason().size() - 1))
                        {
                            reasonBuffer.append("\n");
                            solutionBuffer.append("\n");
                        }
                    }
                }
                tvReason.setText(StringUtil.formatStr(reasonBuffer.toString()));

                tvSolution.setText(StringUtil.formatStr(solutionBuffer.toString()));
            }
            else
            {
                tvReason.setText("--");
                tvSolution.setText("--");
            }

            //报警条件
            if (StringUtil.getIntValue(detailRetBean.getType()) == 0)
            {
                // Only type 0 has a fixed condition text; every other type, including one that
                // fails to parse, shows "--".
                tvCondition.setText(getResources().getString(R.string.alert_detail_fragment_text5));
            }
            else
            {
                tvCondition.setText("--");
            }
        }
    }


    private void updateChartUI()
    {
        // Skipped entirely when the chart view could not be built.
        if(null!= alertDetailChartView)
        {
            //当前报警时间
            if (curAlertTime <= 0)
            {
                // Runs only when no positive time came from the launcher. It takes the current
                // time in alertTimeZone, then replaces it with the response's alert time when that
                // is positive.
                curAlertTime = DateTimeUtil.getUTCSecondCurrentDate(alertTimeZone);
                if (detailRetBean != null && StringUtil.getLongValue(detailRetBean.getAlertTime()) > 0)
                {
                    curAlertTime = StringUtil.getLongValue(detailRetBean.getAlertTime());
                }
            }

            //计算最大时间
            long maxTime = 0;
            // maxTime is the response's alert time, or the current time when there is no detail
            // bean or the value is not positive.
            if (detailRetBean != null)
            {
                maxTime = StringUtil.getLongValue(detailRetBean.getAlertTime());
            }
            if (maxTime <= 0)
            {
                maxTime = DateTimeUtil.getUTCSecondCurrentDate(alertTimeZone);
            }

            //如果当前报警时间>最大时间，当前报警时间设为最大时间
            if (curAlertTime > maxTime)
            {
                // For example, a launch time of 1700000500 with an alert time of 1700000000 gives
                // the chart 1700000000; a smaller launch time passes through unchanged.
                curAlertTime = maxTime;
            }

            // curAlertTime goes in as a Date built in alertTimeZone, while maxTime stays a seconds
            // value.
            alertDetailChartView.update(deviceId,productId,alertId,alertTimeZone,curSourcePage,alertName, DateTimeUtil.parseSecond2Date(curAlertTime,alertTimeZone),maxTime);
        }
    }

    /********************************************************* Part 2: UI End ***************************************************************/


    /*********************************************************Part 3: action Start ***********************************************************************************/

    /**
     * 显示新增弹窗
     */
    private void showAddPop()
    {
        // Only one menu is shown at a time; a visible one is closed before a new one is created.
        if (mAddPop != null && mAddPop.isShowing())
        {
            mAddPop.dismiss();
        }

        // Rebuilds the list from the current permissions if it is empty, and returns silently when
        // neither kind of add is allowed.
        if (popEntities == null || popEntities.isEmpty())
        {
            checkAddAction();
        }

        if (popEntities == null || popEntities.isEmpty())
        {
            return;
        }

        // The width is a third of the screen, raised to the min-width dimension if smaller. A 1080
        // px screen gives 359 (1080 × 0.3333 = 359.96, truncated); with a 400 px dimension, 400 is
        // used.
        int width = (int) BigDecimalUtil.multiplyFloat(MeasureUtil.getScreenWidth(mAppContext), 0.3333f);
        int minWidth = (int) getResources().getDimension(R.dimen.top_right_add_pop_min_width);
        if (width < minWidth)
        {
            width = minWidth;
        }
        mAddPop = new TopRightAddPop(mPActivity, popEntities, width, false, new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position is checked against the list size, and the action is chosen by entry
                // type, so the order of the entries does not change which action runs.
                if (popEntities != null && popEntities.size() > position)
                {
                    if (popEntities.get(position).getType() == 3)
                    {
                        toAddMaintain();
                    }
                    else if (popEntities.get(position).getType() == 2)
                    {
                        toAddOrderPre();
                    }
                }
                mAddPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {

            }
        });
        // An x offset of minus (width minus button width) lines up the menu's right edge with the
        // button's right edge. With width 360 and a 120 px button, the offset is -240.
        mAddPop.showAsDropDown(btnAdd,-(width-btnAdd.getMeasuredWidth()),0);
    }


    /**
     * 新增维护
     */
    private void toAddMaintain()
    {
        // The maintenance editor gets at most one plant and one device, both taken from the same
        // response.
        List<PlantBaseBean> plants = new ArrayList<>();
        List<DeviceBaseBean> devices = new ArrayList<>();
        // The plant bean wins when both beans are loaded; the device bean is only a fallback.
        if (plantDetailRetBean != null)
        {
            if (!TextUtils.isEmpty(plantDetailRetBean.getPlantId()))
            {
                // A device is added only when a plant was added, because the device check sits
                // inside the plant check.
                plants.add(new PlantBaseBean(plantDetailRetBean.getPlantId(), plantDetailRetBean.getStationName()));
                if (!TextUtils.isEmpty(plantDetailRetBean.getDeviceId()))
                {
                    // When the response has no device name, DeviceHelper's name for the device
                    // type is used.
                    String displayName = plantDetailRetBean.getDeviceName();
                    if (TextUtils.isEmpty(displayName))
                    {
                        displayName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType());
                    }
                    devices.add(new DeviceBaseBean(plantDetailRetBean.getDeviceId(), plantDetailRetBean.getDeviceType(), displayName, plantDetailRetBean.getDeviceSn()));
                }
            }
        }
        else if (deviceDetailRetBean != null)
        {
            if (deviceDetailRetBean.getDeviceDetailDto() != null)
            {
                if (!TextUtils.isEmpty(deviceDetailRetBean.getDeviceDetailDto().getSiteId()))
                {
                    plants.add(new PlantBaseBean(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), deviceDetailRetBean.getStationName()));
                    if (!TextUtils.isEmpty(deviceDetailRetBean.getDeviceDetailDto().getDeviceId()))
                    {
                        String displayName = deviceDetailRetBean.getDeviceDetailDto().getName();
                        if (TextUtils.isEmpty(displayName))
                        {
                            displayName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType());
                        }
                        devices.add(new DeviceBaseBean(deviceDetailRetBean.getDeviceDetailDto().getDeviceId(), deviceDetailRetBean.getDeviceDetailDto().getType(), displayName, deviceDetailRetBean.getDeviceDetailDto().getDeviceSn()));
                    }
                }
            }
        }
        MaintainRecordEditMainActivity.startFromByAdd(mPActivity, plants, devices);
    }


    /**
     * 新增工单前置判断
     */
    private void toAddOrderPre()
    {
        // Adding an order depends on the template check, whose result comes through this listener.
        // When there is no template, nothing happens.
        OrderTemplateHelper.getInstance().checkIsHasOrderTemplate(mPActivity, new OrderTemplateHelper.OnOrderTemplateCheckReceiveListener()
        {
            @Override
            public void onReceive(boolean isHasTemplate)
            {
                if (isHasTemplate)
                {
                    //有模板时才能使用新增（走编辑界面）
                    toAddOrder();
                }
            }
        });
    }


    /**
     * 新增工单 工单编辑主页，走新增流程
     */
    private void toAddOrder()
    {
        // These locals shadow the plantId and deviceId fields, which are not used here. All start
        // as empty strings, so OrderHelper gets empty values when neither bean is loaded.
        String plantId = "";
        String plantName = "";
        String deviceId = "";
        String deviceSn = "";
        String deviceType = "";
        String deviceName = "";
        if (plantDetailRetBean != null)
        {
            plantId = plantDetailRetBean.getPlantId();
            plantName = plantDetailRetBean.getStationName();
            deviceId = plantDetailRetBean.getDeviceId();
            deviceSn = plantDetailRetBean.getDeviceSn();
            deviceType = plantDetailRetBean.getDeviceType();
            deviceName = plantDetailRetBean.getDeviceName();
            if (TextUtils.isEmpty(deviceName))
            {
                deviceName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, plantDetailRetBean.getDeviceType());
            }
        }
        else if (deviceDetailRetBean != null)
        {
            if (deviceDetailRetBean.getDeviceDetailDto() != null)
            {
                plantId = deviceDetailRetBean.getDeviceDetailDto().getSiteId();
                deviceId = deviceDetailRetBean.getDeviceDetailDto().getDeviceId();
                deviceSn = deviceDetailRetBean.getDeviceDetailDto().getDeviceSn();
                deviceType = deviceDetailRetBean.getDeviceDetailDto().getType();
                deviceName = deviceDetailRetBean.getDeviceDetailDto().getName();
                if (TextUtils.isEmpty(deviceName))
                {
                    deviceName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getType());
                }
            }
            // The station name comes from the outer device bean, so it is set even when the device
            // DTO is null.
            plantName = deviceDetailRetBean.getStationName();
        }

        // The order also carries the alert id and the current alert name, which may already hold
        // the server's show name.
        OrderHelper.toAddOrder(mPActivity, plantId, plantName, deviceId, deviceSn, deviceType, deviceName, alertId, alertName);
    }


    /**
     * 触发下拉刷新
     */
    private void gotoRefresh()
    {
        if (srAlert == null)
        {
            return;
        }
        // A spinner that is already active is switched off and then on again; the detail request
        // is sent in both cases.
        if (srAlert.isRefreshing())
        {
            srAlert.setRefreshing(false);
        }
        srAlert.setRefreshing(true);
        doGetDetail();
    }


    /**
     * 延迟0.5秒结束刷新
     */
    private void onRefreshComplete()
    {
        // A Handler made with no arguments uses the calling thread's Looper, the UI thread on
        // these paths. The spinner then ends 500 ms after an early return rather than at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (srAlert != null)
                {
                    srAlert.setRefreshing(false);
                }
            }
        }, 500);

    }


    @OnClick(R.id.btnAdd)
    void onAdd()
    {
        showAddPop();
    }


    /**
     * 去往电站主页
     */
    @OnClick(R.id.lyPlant)
    void toPlant()
    {
        // The analytics event is recorded before the permission check, so denied taps are counted
        // too.
        TCAgent.onEvent(mAppContext, "A28-点击打开报警详情", "A2802-点击电站");
        if (!PlantHelper.checkIsHasPermission2PlantDetailPage())
        {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_alert_detail));
            return;
        }

        // The source page, not whichever bean happens to be loaded, decides where the plant id
        // comes from. An id whose long value is not above 0 makes the tap do nothing.
        if (SOURCEPAGE.DEVICE == curSourcePage)
        {
            if (deviceDetailRetBean == null || deviceDetailRetBean.getDeviceDetailDto() == null || StringUtil.getLongValue(deviceDetailRetBean.getDeviceDetailDto().getSiteId(), -1) <= 0)
            {
                return;
            }
            PlantMainNewActivity.startFrom(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getSiteId());
        }
        else
        {
            if (plantDetailRetBean == null || StringUtil.getLongValue(plantDetailRetBean.getPlantId(), -1) <= 0)
            {
                return;
            }
            PlantMainNewActivity.startFrom(mPActivity, plantDetailRetBean.getPlantId());
        }

    }


    /**
     * 去往设备主页（详情）
     */
    @OnClick(R.id.lyDevice)
    void toDevice()
    {
        TCAgent.onEvent(mAppContext, "A28-点击打开报警详情", "A2803-点击设备");
        // Device access is gated by its own permission check, but a denial shows the same message
        // as the alert-detail denial.
        if (!DeviceHelper.checkIsHasPermission2DeviceDetailPage())
        {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_alert_detail));
            return;
        }

        if (SOURCEPAGE.DEVICE == curSourcePage)
        {
            // On the device path, a non-empty device id is the only requirement. The site id,
            // serial number and the type parsed by DeviceHelper go to the device page as they are.
            if (deviceDetailRetBean == null || deviceDetailRetBean.getDeviceDetailDto() == null || deviceDetailRetBean.getDeviceDetailDto().getDeviceId() == null || deviceDetailRetBean.getDeviceDetailDto().getDeviceId().equals(""))
            {
                return;
            }
            DeviceMainNewActivity.startFromAlert(mPActivity, deviceDetailRetBean.getDeviceDetailDto().getDeviceId(), deviceDetailRetBean.getDeviceDetailDto().getSiteId(), deviceDetailRetBean.getDeviceDetailDto().getDeviceSn(), DeviceHelper.parseDeviceTypeByTypeValue(deviceDetailRetBean.getDeviceDetailDto().getType()));
        }
        else
        {
            if (plantDetailRetBean == null || plantDetailRetBean.getDeviceId() == null || plantDetailRetBean.getDeviceId().equals(""))
            {
                return;
            }
            DeviceMainNewActivity.startFromAlert(mPActivity, plantDetailRetBean.getDeviceId(), plantDetailRetBean.getPlantId(), plantDetailRetBean.getDeviceSn(), DeviceHelper.parseDeviceTypeByTypeValue(plantDetailRetBean.getDeviceType()));
        }

    }


    /**
     * 拨号
     */
    @OnClick(R.id.lyPhone)
    void onPhone()
    {
        // phone is filled by doGetPlantBasic, so until that request succeeds a tap only shows a
        // message.
        if (phone == null || phone.equals(""))
        {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text6));
            return;
        }

        // CALL_PHONE is requested at runtime, and the single Boolean reports whether it was
        // granted.
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>()
        {
            @Override
            public void call(Boolean granted)
            {
                if (granted)
                {
                    requestPermissionsSuccess();
                }
                else
                {
                    requestPermissionsFailure();
                }
            }
        });
    }

    /**
     * 权限申请成功
     */
    private void requestPermissionsSuccess()
    {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // Without an app that handles the dial intent, ActivityNotFoundException is passed to
            // ExceptionUtil and a toast is shown.
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_software_call_phone));
        }
    }

    /**
     * 权限申请失败
     */
    private void requestPermissionsFailure()
    {
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text5));
    }


    /**
     * 开启定位
     */
    private void startLocation()
    {
        LocationHelper.locObservable(mPActivity, false, false).compose(new LocationTransformer<>(mPActivity)).subscribe(new Action1<AMapLocation>()
        {
            @Override
            public void call(AMapLocation aMapLocation)
            {
                // An error code of 0 marks a successful fix. A null address leaves the start name
                // empty while the coordinates are still used.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0)
                {
                    String startName = "";
                    if (aMapLocation.getAddress() != null)
                    {
                        startName = aMapLocation.getAddress();
                    }
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    startNavPre(startName, latitude, longitude);
                }
                else
                {
                    // On failure, the message depends on whether location services are enabled on
                    // the device.
                    if (NavigationHelper.isLocationEnabled(mPActivity))
                    {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.plantlocationactivity_13));
                    }
                    else
                    {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.gps_disabled_tips));
                    }
                }
            }
        });
    }

    /**
     * 准备导航
     */
    private void startNavPre(String startName, double startLatitude, double startLongitude)
    {
        // Navigation needs the plant location from doGetPlantBasic; without it the tap ends
        // silently.
        if (plantLocationBean == null)
        {
            return;
        }

        if (navigationEntities == null || navigationEntities.isEmpty())
        {
            // Destination coordinates come from the plant location's lat and lng through
            // StringUtil.getDoubleValue; the start is the current fix.
            navigationEntities = NavigationHelper.formatNavigationList(mPActivity, startName, startLatitude, startLongitude, plantLocationBean.getAddress(), StringUtil.getDoubleValue(plantLocationBean.getLat()), StringUtil.getDoubleValue(plantLocationBean.getLng()));
        }

        if (navigationEntities == null || navigationEntities.isEmpty())
        {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_main_activity_text11));
            return;
        }

        // A single target launches directly; two or more open the chooser. A single null entry
        // does nothing.
        if (navigationEntities.size() == 1)
        {
            if (navigationEntities.get(0) != null)
            {
                startNav(navigationEntities.get(0).getType(), false);
            }
        }
        else
        {
            showListPop();
        }
    }


    /**
     * 开启导航
     */
    private void startNav(int type, boolean isFromListPop)
    {
        // Finds the first non-null entry whose type matches, skipping null entries.
        if (navigationEntities == null || navigationEntities.isEmpty())
        {
            return;
        }
        NavigationEntity entity = null;
        for (int i = 0; i < navigationEntities.size(); i++)
        {
            if (navigationEntities.get(i) == null)
            {
                continue;
            }
            if (navigationEntities.get(i).getType() == type)
            {
                entity = navigationEntities.get(i);
                break;
            }
        }
        // On the direct path, an unmatched type falls back to the chooser instead of launching.
        if (entity == null && !isFromListPop)
        {
            showListPop();
            return;
        }

        //1 百度 2 高德 3 谷歌 4 腾讯
        switch (type)
        {
            // Each type value from 1 to 4 maps to its own launcher below. Other values reopen the
            // chooser only on the direct path, so a pick from the chooser never loops back into
            // it.
            case 1:
                startNavBaidu(entity);
                break;
            case 2:
                startNavAmap(entity);
                break;
            case 3:
                startNavGoogle(entity);
                break;
            case 4:
                startNavQQmap(entity);
                break;
            default:
                if (!isFromListPop)
                {
                    showListPop();
                }
                break;
        }
    }


    /**
     * 百度地图
     */
    private void startNavBaidu(NavigationEntity entity)
    {
        // The helper may return null. A null intent and ActivityNotFoundException both lead to the
        // same toast with the entity's name.
        Intent i1 = NavigationHelper.parseIntent4Baidu(entity);
        if (i1 != null)
        {
            try
            {
                startActivity(i1); // 启动调用
            }
            catch (ActivityNotFoundException e)
            {// 如果无法启动导航
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        }
        else
        {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }


    /**
     * AMap
     */
    private void startNavAmap(NavigationEntity entity)
    {
        // Same launch and fallback pattern as startNavBaidu, with the intent from
        // parseIntent4AMap.
        Intent i1 = NavigationHelper.parseIntent4AMap(entity);
        if (i1 != null)
        {
            try
            {
                startActivity(i1); // 启动调用
            }
            catch (ActivityNotFoundException e)
            {// 如果无法启动导航
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        }
        else
        {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }


    /**
     * 谷歌地图
     */
    private void startNavGoogle(NavigationEntity entity)
    {
        // Same launch and fallback pattern, with the intent from parseIntent4Google.
        Intent i1 = NavigationHelper.parseIntent4Google(entity);
        if (i1 != null)
        {
            try
            {
                startActivity(i1); // 启动调用
            }
            catch (ActivityNotFoundException e)
            {// 如果无法启动导航
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        }
        else
        {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }


    /**
     * 腾讯地图
     */
    private void startNavQQmap(NavigationEntity entity)
    {
        // Same launch and fallback pattern, with the intent from parseIntent4QQ.
        Intent i1 = NavigationHelper.parseIntent4QQ(entity);
        if (i1 != null)
        {
            try
            {
                startActivity(i1); // 启动调用
            }
            catch (ActivityNotFoundException e)
            {// 如果无法启动导航
                ExceptionUtil.handleException(e);
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
            }
        }
        else
        {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_main_activity_text12), entity.getName()));
        }
    }


    /**
     * 显示列表弹框
     */
    private void showListPop()
    {
        // A visible chooser is closed before a new one is built from the current navigation
        // entries.
        if (bottomListPop != null && bottomListPop.isShowing())
        {
            bottomListPop.dismiss();
        }
        if (navigationEntities == null || navigationEntities.isEmpty())
        {
            return;
        }
        final List<SingleListEntity> entityList = new ArrayList<>();
        for (int i = 0; i < navigationEntities.size(); i++)
        {
            if (navigationEntities.get(i) == null)
            {
                continue;
            }
            // Each entry carries the navigation type as its id, so the click handler can pass it
            // straight to startNav.
            entityList.add(new SingleListEntity(navigationEntities.get(i).getType(), navigationEntities.get(i).getName()));
        }
        if (entityList.isEmpty())
        {
            return;
        }

        bottomListPop = new BottomListPop(mPActivity, entityList, false, false, false, true, true, new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Entries of type -1 are ignored. Any other type goes to startNav with
                // isFromListPop true, so a failure there does not reopen the chooser.
                if (entityList.size() > position && entityList.get(position) != null && entityList.get(position).getType() != -1)
                {
                    startNav(entityList.get(position).getType(), true);
                }
                bottomListPop.dismiss();
            }
        }, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                bottomListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {

            }
        });
        // Anchored to the bottom of the root layout, with no offset.
        bottomListPop.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);

    }


    /**
     * 导航
     */
    @OnClick(R.id.lyNav)
    void onNav()
    {
        // Navigation begins by locating the user; the fix flows through startNavPre to a direct
        // launch or the chooser.
        startLocation();
    }

    /**
     * 返回上个界面
     */
    @OnClick(R.id.btnBack)
    void onBack()
    {
        // Back handling is left to onBackKey from the base activity class.
        onBackKey();
    }


    /*********************************************************Part 3: action End ***********************************************************************************/


}
