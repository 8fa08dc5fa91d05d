/*
 * Shows one plant's device layout, with each device cell coloured by a value, next to a power
 * history chart that can cover a day, a month, a year or all years. onCreate reads the launch
 * extras and initView sets up the time zone and dates, the chart and radio listeners, and a
 * SystemLayoutChartDataHelper whose callbacks feed the chart. doGetLayout loads the layout items.
 * toGetChart requests history, and each history reply redraws the chart, picks a chart point into
 * curLayoutDate and calls doGetLayoutPower. The helper's onCompleted then calls
 * updateSystemLayout, which matches the per-device records to layout items by id and draws them.
 * The fields curDateType, curDate, curLayoutDate, layoutItemBeanList and recordsBeanList carry
 * state between these asynchronous steps.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.PlantSystemLayoutItemEntity;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartMonthEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartTotalEntity;
import com.draradex.solarmanpro.bean.chart.ChartYearEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.chart.ChartGuestListener;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.SystemLayoutChartDataHelper;
import com.draradex.solarmanpro.help.SystemLayoutHelper;
import com.draradex.solarmanpro.listener.SystemLyoutHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetSystemLayoutChartReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutPowerRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.SystemLayoutView;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Must be opened through startFrom, because onCreate reads the extras by the same string keys that
 * startFrom writes.
 */
public class PlantSystemLayoutActivity extends AbstractActivity {
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rBtn3)
    SubRadioButton rBtn3;
    @BindView(R.id.rBtn4)
    SubRadioButton rBtn4;
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    @BindView(R.id.flSystemLayout)
    FrameLayout flSystemLayout;
    @BindView(R.id.tvTips)
    SubTextView tvTips;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.lyTips)
    LinearLayout lyTips;
    @BindView(R.id.lySystemLayout)
    LinearLayout lySystemLayout;
    @BindView(R.id.tvMin)
    SubTextView tvMin;
    @BindView(R.id.tvMax)
    SubTextView tvMax;
    @BindView(R.id.ryLayout)
    RelativeLayout ryLayout;
    @BindView(R.id.lyColorPoint)
    LinearLayout lyColorPoint;
    @BindView(R.id.lyChangeType)
    LinearLayout lyChangeType;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.ivLabel)
    ImageView ivLabel;
    @BindView(R.id.tvLabel)
    SubTextView tvLabel;
    @BindView(R.id.rlLayout)
    RelativeLayout rlLayout;
    @BindView(R.id.tvColorPoint)
    SubTextView tvColorPoint;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;


    /**
     * An empty value makes doGetLayout and doGetLayoutPowerPre return before any request, so the
     * layout never loads.
     */
    private String plantId;
    /**
     * Last update time of the plant, in epoch seconds. initView replaces 0 or a negative value
     * with the current time, and showDatePop uses it as the latest date the picker allows.
     */
    private long lastUpdateTime = 0;
    /**
     * Every date format, parse and calendar comparison in this class uses this zone, so day and
     * month boundaries follow the plant's local time.
     */
    private TimeZone plantTimeZone;


    //*********************Chart************************
    private ChartDateType curDateType = ChartDateType.DAY;
    /**
     * The period the chart shows. The arrows, the picker and the radio reset move it, and
     * toGetChart formats it into the history request.
     */
    private Date curDate = null;

    /**
     * Legend entries for the current date type, rebuilt by each changeChartUI call.
     * updateDayChartUI and updateMonthChartUI read their checked flags to decide which series to
     * draw.
     */
    private List<ChartLegendEntity> curEntities;

    /**
     * Set once in initView and not changed later. It is the reference that changeChartUI and the
     * radio listener compare curDate against.
     */
    private Date lastUpdateDate = null;

    /**
     * Sends the history and layout-power requests and reports back through the listener built in
     * initView.
     */
    private SystemLayoutChartDataHelper layoutChartDataHelper;

    /**
     * Latest history replies. toGetChart sets both to null before each request so that a chart
     * redraw does not mix in data from another period.
     */
    private PlantPowerDayHistoryRetBean dayHistoryRetBean;
    private PlantPowerMonthHistoryRetBean monthHistoryRetBean;


    /**
     * The moment whose per-device values the layout shows. Chart taps set it, and so does the last
     * point of each chart redraw. When it is null, doGetLayoutPower draws the layout with no
     * values.
     */
    private Date curLayoutDate = null;
    private GetSystemLayoutChartReqBean layoutChartReqBean;
    /**
     * Layout items left after formatLayoutItemBeanList filters them. It is null until doGetLayout
     * gets a non-null reply.
     */
    private List<PlantLayoutInfoRetBean.LayoutItemBean> layoutItemBeanList;
    /**
     * Per-device records from the latest layout-power reply. updateSystemLayout matches them to
     * layout items by device id.
     */
    private List<PlantLayoutPowerRetBean.RecordsBean> recordsBeanList;


    //*********************System Layout Value************************
    private SystemLayoutView systemLayoutView;
    //********************param************************
    private PlantServiceImpl plantService;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;

    //************************方法入口******************************

    /**
     * 跳转到电站系统布局页
     *
     * @param activity
     * @param plantId
     */
    public static void startFrom(
            Activity activity,
            String plantId,
            long lastUpdateTime,
            TimeZone plantTimeZone,
            RelationEntity relationEntity,
            List<RoleCodeItemEntity> roleCodeList
    ) {
        // The keys written here must match the ones read in onCreate. The time zone travels as a
        // Serializable, and the relation entity travels as a Parcelable.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putLong("lastUpdateTime", lastUpdateTime);
        bundle.putSerializable("plantTimeZone", plantTimeZone);
        bundle.putParcelable("relationEntity", relationEntity);
        // The cast needs roleCodeList to be an ArrayList (or null) whose elements are Parcelable;
        // a different List implementation throws ClassCastException here.
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);

        AppUtil.startActivity_(
                activity,
                PlantSystemLayoutActivity.class,
                bundle
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView field in
        // it.
        setContentView(R.layout.plant_system_layout_activity);
        ButterKnife.bind(this);

        // Registers this activity with the app's activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);

        // When no extras are present, plantId stays null and lastUpdateTime stays 0, and initView
        // fills the time and time zone with fallbacks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString(
                    "plantId",
                    ""
            );
            lastUpdateTime = bundle.getLong(
                    "lastUpdateTime",
                    0
            );
            // May be null if the caller passed none. initView then picks a zone from preferences
            // or the device.
            plantTimeZone = (TimeZone) bundle.getSerializable("plantTimeZone");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }

        // initView must run after the extras are read, because it depends on plantTimeZone and
        // lastUpdateTime.
        initView();
    }


    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);

        // Fallback order is: the zone from the extras, then the business time zone id stored in
        // shared preferences, then the device default.
        if (plantTimeZone == null) {
            String timeZoneId = SharedPrefUtil.getString(
                    mAppContext,
                    SharedPreKey.BUSINESS_TIMEZONE,
                    ""
            );

            TimeZone tz;

            if (StringUtil.isStringValueValid(timeZoneId)) {
                // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown
                // stored id yields GMT rather than the device zone.
                tz = TimeZone.getTimeZone(timeZoneId);
            } else {
                tz = TimeZone.getDefault();
            }

            plantTimeZone = tz;
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }

        // A missing or non-positive last update time falls back to the current moment in the plant
        // zone, expressed in UTC seconds.
        if (lastUpdateTime <= 0) {
            lastUpdateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        // All three dates start at the same instant. curDate then moves with navigation,
        // lastUpdateDate stays fixed, and curLayoutDate follows chart selection.
        curDate = DateTimeUtil.parseSecond2Date(lastUpdateTime, plantTimeZone);
        lastUpdateDate = DateTimeUtil.parseSecond2Date(lastUpdateTime, plantTimeZone);

        curLayoutDate=DateTimeUtil.parseSecond2Date(lastUpdateTime, plantTimeZone);


        //默认为日
        curDateType = ChartDateType.DAY;

        //处理曲线类型切换
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Each button sets the date type. For day, month and year, curDate jumps back to
                // the current date when it is null or when isOverFieldBySomeDate reports true for
                // that calendar field against lastUpdateDate.
                switch (checkedId) {
                    case R.id.rBtn1: {
                        curDateType = ChartDateType.DAY;
                        if (curDate == null
                                || DateTimeUtil.isOverFieldBySomeDate(
                                curDate,
                                lastUpdateDate,
                                Calendar.DAY_OF_YEAR,
                                plantTimeZone
                        )) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                    }
                    break;
                    case R.id.rBtn2: {
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null
                                || DateTimeUtil.isOverFieldBySomeDate(
                                curDate,
                                lastUpdateDate,
                                Calendar.MONTH,
                                plantTimeZone
                        )) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                    }
                    break;
                    case R.id.rBtn3: {
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null
                                || DateTimeUtil.isOverFieldBySomeDate(
                                curDate,
                                lastUpdateDate,
                                Calendar.YEAR,
                                plantTimeZone
                        )) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                    }
                    break;
                    // The total view keeps curDate unchanged, because toGetChart builds the total
                    // range from the current date and ignores curDate.
                    case R.id.rBtn4: {
                        curDateType = ChartDateType.TOTAL;
                    }
                    break;
                    default:
                        break;
                }

                // Runs after every checked change, including unknown ids, so the legend, date text
                // and history always reload for the new type.
                toGetChart();

            }
        });


        layoutChartDataHelper = new SystemLayoutChartDataHelper(
                mPActivity,
                new SystemLyoutHistoryReceiveListener() {
                    @Override
                    public void onReceiveDayHistory(
                            PlantPowerDayHistoryRetBean bean
                    ) {
                        // The legend and date bar are rebuilt only for a non-null reply. The chart
                        // is still redrawn with a null reply, and with no records it draws empty
                        // series.
                        if (bean != null) {
                            //初始化线图Label
                            changeChartUI();
                        }


                        // The reply has to be stored before updateDayChartUI runs, because that
                        // method reads the field and not the argument.
                        dayHistoryRetBean = bean;
                        updateDayChartUI();
                    }

                    @Override
                    public void onReceiveMonthHistory(
                            PlantPowerMonthHistoryRetBean bean
                    ) {
                        // Same order as the day callback. The month reply serves the month, year
                        // and total charts, and updateMonthChartUI chooses among them by
                        // curDateType.
                        if (bean != null) {
                            changeChartUI();
                        }

                        monthHistoryRetBean = bean;
                        updateMonthChartUI();
                    }

                    @Override
                    public void onReceiveLayoutPower(
                            PlantLayoutPowerRetBean bean
                    ) {
                        // A null reply leaves recordsBeanList as doGetLayoutPower left it:
                        // cleared, or null if it was never set. The next layout draw then shows no
                        // device values.
                        if (bean != null) {
                            recordsBeanList = bean.getRecords();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The layout is redrawn here and not in onReceiveLayoutPower, so it is
                        // drawn even when no layout-power reply arrived.
                        updateSystemLayout();
                    }
                }
        );


        myLineChartView.setOnChartGuestListener(new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Only entries whose data is a ChartBarDataEntity carry a time. The day chart
                // stores that time in epoch seconds, and a value of 0 or less is ignored.
                if (e != null
                        && e.getData() != null
                        && e.getData() instanceof ChartBarDataEntity) {
                    ChartBarDataEntity barDataEntity = (ChartBarDataEntity) e.getData();
                    long currentTime = barDataEntity.getTime();

                    if (currentTime > 0) {
                        curLayoutDate = DateTimeUtil.parseSecond2Date(
                                currentTime,
                                plantTimeZone
                        );
                        // Fetches per-device values for the tapped moment. The layout then shows
                        // that moment instead of the last sample of the day.
                        doGetLayoutPowerPre();
                    }
                }
            }


            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onLongPressed(Entry entry, int dataSetIndex, Highlight highlight) {

            }
        });

        myBarChartView.setOnChartGuestListener(new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The bar chart stores a date string. Each date type parses it with its own
                // pattern: a day for the month chart, a month for the year chart, a year for the
                // total chart. These patterns must match the x values the entity classes produce.
                if (e != null
                        && e.getData() != null
                        && e.getData() instanceof ChartBarDataEntity) {
                    ChartBarDataEntity barDataEntity = (ChartBarDataEntity) e.getData();
                    String dateTimeStr = barDataEntity.getDateStr();

                    // A missing date string leaves curLayoutDate and the layout as they were.
                    if (dateTimeStr == null || dateTimeStr.equals("")) {
                        return;
                    }
                    // A day-type selection is not handled here, because the day view uses the line
                    // chart and this bar chart is hidden then.
                    if (ChartDateType.MONTH == curDateType) {
                        curLayoutDate = DateTimeUtil.getDateFromTimeStr(
                                dateTimeStr,
                                "yyyy/MM/dd",
                                plantTimeZone
                        );
                        doGetLayoutPowerPre();
                    } else if (ChartDateType.YEAR == curDateType) {
                        curLayoutDate = DateTimeUtil.getDateFromTimeStr(
                                dateTimeStr,
                                "yyyy/MM",
                                plantTimeZone
                        );
                        doGetLayoutPowerPre();
                    } else if (ChartDateType.TOTAL == curDateType) {
                        curLayoutDate = DateTimeUtil.getDateFromTimeStr(
                                dateTimeStr,
                                "yyyy",
                                plantTimeZone
                        );
                        doGetLayoutPowerPre();
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onLongPressed(Entry e, int dataSetIndex, Highlight h) {

            }
        });

        // Both charts get the same value pattern, so tapped values read alike whichever chart is
        // showing.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");


        myLineChartView.setYAxisLabelCount(
                2,
                true
        );
        myBarChartView.setYAxisLabelCount(
                2,
                true
        );

        // Layout items and chart history are requested independently. doGetLayout chains into
        // doGetLayoutPowerPre when it finishes, and every history reply calls doGetLayoutPower, so
        // the layout is refreshed along both paths.
        doGetLayout();

        //获取曲线值
        toGetChart();

    }

    /***
     * 获取布局值
     */

    private void doGetLayout() {
        // Without a plant id no request is sent, layoutItemBeanList stays null, and nothing here
        // moves on to the layout-power step.
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // plantId is passed as both id arguments, the same way doGetLayoutPower builds its
        // request.
        plantService.getPlantLayoutInfo(
                plantId,
                plantId,
                true
        ).subscribe(
                new CommonSubscriber<PlantLayoutInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(
                            PlantLayoutInfoRetBean bean
                    ) {
                        // A null reply leaves layoutItemBeanList as it was. When it is still null,
                        // doGetLayoutPowerPre shows the no-layout tips.
                        if (bean != null) {
                            layoutItemBeanList = formatLayoutItemBeanList(bean.getLayoutItem());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The power step is chained from onFinish and not from onRightReturn.
                        // doGetLayoutPowerPre then checks the stored items and decides whether to
                        // fetch values or just redraw.
                        doGetLayoutPowerPre();
                    }
                }
        );
    }

    /**
     * Returns a new list and never null. An item is dropped when it is null, has a null sn, or has
     * an x or y that StringUtil.isNumeric rejects. For example, an item with x "3" and y "abc" is
     * skipped, while x "3" and y "4" is kept.
     */
    private List<PlantLayoutInfoRetBean.LayoutItemBean> formatLayoutItemBeanList(
            List<PlantLayoutInfoRetBean.LayoutItemBean> originBeanList
    ) {
        List<PlantLayoutInfoRetBean.LayoutItemBean> beanList = new ArrayList<>();

        if (originBeanList == null
                || originBeanList.isEmpty()) {
            return beanList;
        }

        for (PlantLayoutInfoRetBean.LayoutItemBean itemBean : originBeanList) {
            if (itemBean == null
                    || itemBean.getSn() == null
                    || !StringUtil.isNumeric(itemBean.getX())
                    || !StringUtil.isNumeric(itemBean.getY())
                    ) {
                continue;
            }

            beanList.add(itemBean);
        }

        return beanList;
    }

    /***
     * 获取布局下电站能量
     */
    private void doGetLayoutPowerPre() {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // With no usable items there is nothing to colour, so the layout call goes straight to the
        // no-layout tips without a network request.
        if (layoutItemBeanList == null
                || layoutItemBeanList.isEmpty()) {
            updateSystemLayout();
            return;
        }

        // The same limit of 50 appears in updateSystemLayout and in the text of
        // updateOverSystemLayout. Exactly 50 items is still allowed, and 51 shows the over-limit
        // tips.
        if (layoutItemBeanList.size() > 50) {
            //超过50个。不允许展示View
            updateSystemLayout();
            return;
        }

        doGetLayoutPower();
    }


    private void doGetLayoutPower() {
        // The old records are cleared before the request, so a failed or empty reply does not
        // colour cells with the previous moment's values.
        if (recordsBeanList != null) {
            recordsBeanList.clear();
        }

        // The chart update methods reset curLayoutDate to null and set it again only when their
        // first series has data. With no data, the layout is therefore drawn with "--" values.
        if (curLayoutDate == null) {
            updateSystemLayout();
            return;
        }

        // The same instant is sent several ways: as UTC epoch seconds, as a compact date in
        // year-month-day order with eight digits, and as separate year and month strings. All are
        // formatted in the plant zone.
        long chartDateUTCSecond = DateTimeUtil.getUTCSecondFromDate(
                curLayoutDate
        );
        String queryDateStr = DateTimeUtil.formatDate(
                curLayoutDate,
                plantTimeZone,
                "yyyyMMdd"
        );

        String yearDateStr = DateTimeUtil.formatDate(
                curLayoutDate,
                plantTimeZone,
                "yyyy"
        );
        String monthDateStr = DateTimeUtil.formatDate(
                curLayoutDate,
                plantTimeZone,
                "MM"
        );
        String dayDateStr = DateTimeUtil.formatDate(
                curLayoutDate,
                plantTimeZone,
                "dd"
        );


        // The request is kept in a field, and the reply comes back through onReceiveLayoutPower
        // and onCompleted.
        layoutChartReqBean = new GetSystemLayoutChartReqBean(
                plantId,
                plantId,
                chartDateUTCSecond,
                queryDateStr,
                yearDateStr,
                monthDateStr,
                null,
                true
        );

        if (layoutChartDataHelper != null) {
            // The current date type goes with the request, so the helper asks for values at the
            // same granularity as the chart.
            layoutChartDataHelper.doGetLayoutPower(
                    curDateType,
                    layoutChartReqBean
            );
        }
    }

    /***
     * 更新系统布局
     */
    private void updateSystemLayout() {

        // These guards repeat those in doGetLayoutPowerPre because this method is also called from
        // the helper's onCompleted, which does not pass through them.
        if (layoutItemBeanList == null
                || layoutItemBeanList.isEmpty()) {
            updateNoSystemLayout();

            return;
        }

        if (layoutItemBeanList.size() > 50) {
            //集合超过50个元素。不予展示View
            updateOverSystemLayout();

            return;
        }

        // One unit key is shared by every cell and by the min/max labels, so all values are shown
        // in the same unit for the current date type.
        int unitKey = SystemLayoutHelper.parseLayoutUnitKeyByType(
                1,
                curDateType
        );

        List<PlantSystemLayoutItemEntity> values = new ArrayList<>();

        // isHasValue becomes true as soon as any matched record gives a numeric value. maxValue
        // starts at 0, so only positive values can raise it.
        boolean isHasValue = false;
        double maxValue = 0;
        PlantLayoutPowerRetBean.RecordsBean curRecordsBean;
        String value = "";
        String time = "";
        for (PlantLayoutInfoRetBean.LayoutItemBean itemBean : layoutItemBeanList) {
            if (itemBean == null) {
                continue;
            }
            // Reset for each item, so an item without a matching record gets empty value and time
            // strings and is later shown as "--".
            value = "";
            time = "";

            // Layout items are matched by their id against each record's deviceId. The first
            // record that matches wins, because of the break below.
            String deviceSn = itemBean.getId();
            if (recordsBeanList != null && !recordsBeanList.isEmpty() &&
                    StringUtil.isStringValueValid(deviceSn)) {
                for (PlantLayoutPowerRetBean.RecordsBean recordsBean : recordsBeanList) {
                    if (recordsBean == null) {
                        continue;
                    }

                    if (deviceSn.equals(recordsBean.getDeviceId())) {
                        curRecordsBean = recordsBean;

                        value = SystemLayoutHelper.parseLayoutValueByType(
                                1,
                                curDateType,
                                curRecordsBean
                        );

                        time = SystemLayoutHelper.parseLayoutDateByType(
                                1,
                                curDateType,
                                curRecordsBean
                        );

                        // Example: three matched devices with values "2.5", "4" and "1" give
                        // isHasValue true and maxValue 4.
                        if (!isHasValue && StringUtil.isNumeric(value)) {
                            isHasValue = true;
                        }
                        if (maxValue < StringUtil.getDoubleValue(value)) {
                            maxValue = StringUtil.getDoubleValue(value);
                        }
                        break;
                    }
                }
            }


            // The entity keeps the raw value string for now. The second loop below turns it into a
            // colour and then into display text.
            values.add(new PlantSystemLayoutItemEntity(
                    itemBean.getSn(),
                    itemBean.getId(),
                    itemBean.getX(),
                    itemBean.getY(),
                    itemBean.getGi(),
                    itemBean.getGn(),
                    itemBean.getType(),
                    value,
                    StringUtil.getDoubleValue(value),
                    unitKey,
                    UnitUtil.parseUnitFromUnitKey(
                            0.0F,
                            unitKey,
                            mPActivity
                    ),
                    time,
                    -1
            ));
        }

        // values gets one entry per non-null layout item, so these checks only fail if every item
        // was null or the list grew after the earlier checks.
        if (values.isEmpty()) {
            updateNoSystemLayout();
            return;
        }

        if (values.size() > 50) {
            //集合超过50个元素。不予展示View
            updateOverSystemLayout();

            return;
        }


        if (isHasValue) {
            // A negative maximum is clamped to 0. The top of the colour scale then gets 20 percent
            // headroom: a maximum of 4 becomes 4.8, and the bottom label is fixed at 0.
            if (maxValue < 0) {
                maxValue = 0;
            }
            maxValue = maxValue * 1.2;

            tvMin.setText(
                    SystemLayoutHelper.parseLayoutMarkValueWithUnit(
                            mAppContext,
                            0.0,
                            unitKey
                    )
            );
            tvMax.setText(
                    SystemLayoutHelper.parseLayoutMarkValueWithUnit(
                            mAppContext,
                            maxValue,
                            unitKey
                    )
            );
        } else {

            // With no numeric value at all, both scale labels show "--" and maxValue stays 0 for
            // the colour step.
            tvMin.setText("--");
            tvMax.setText("--");
        }


        String displayValue = "";
        //更改展示模式。只展示数值
        double minValue = 0;
        // The order inside this loop matters. setColorRes must read the raw value before setValue
        // replaces it with display text or "--".
        for (PlantSystemLayoutItemEntity entity : values) {
            if (entity == null) {
                continue;
            }

            if (!StringUtil.isStringValueValid(entity.getValue())) {
                displayValue = "--";
            } else {
                // Numeric cells show the number without a unit; the unit appears only in the min
                // and max labels.
                displayValue = SystemLayoutHelper.parseLayoutValueNoUnit(entity.getValueNum());
            }

            // The colour is taken from where the raw value falls between 0 and the scaled maximum.
            // For example, with maxValue 4.8 a value of 2.4 sits halfway up the range.
            entity.setColorRes(
                    SystemLayoutHelper.getSystemLayoutItemBgColorByValue(
                            mAppContext,
                            entity.getValue(),
                            minValue,
                            maxValue
                    )
            );

            entity.setValue(displayValue);
        }


        // Hides the tips panel and shows the layout container. The no-layout and over-limit
        // methods do the reverse.
        lyTips.setVisibility(View.GONE);
        ryLayout.setVisibility(View.VISIBLE);

        // The layout view is created and added once, and later calls only pass new data to it.
        // lySystemLayout is emptied first so that it holds only this view.
        if (systemLayoutView == null) {
            lySystemLayout.removeAllViews();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            systemLayoutView = new SystemLayoutView(mPActivity);
            lySystemLayout.addView(
                    systemLayoutView,
                    layoutParams
            );
        }

        if (systemLayoutView != null) {
            // Uses the frame's measured height, which Android reports as 0 until the frame has
            // been measured.
            int defaultSize = flSystemLayout.getMeasuredHeight();
            systemLayoutView.updateSystemLayoutInfo(
                    true,
                    true,
                    defaultSize,
                    values
            );

            // A tap on a cell opens the device page only when both the plant id and the cell's
            // device id are non-empty. The cell's type value is first converted with DeviceHelper.
            systemLayoutView.addOnSystemLayoutItemClickListener(
                    new SystemLayoutView.OnSystemLayoutItemClickListener() {
                        @Override
                        public void onItemClick(
                                int position,
                                PlantSystemLayoutItemEntity entity
                        ) {
                            if (entity != null) {
                                if (plantId != null && !plantId.equals("")
                                        && entity.getId() != null && !entity.getId().equals("")) {

                                    DeviceMainNewActivity.startFromLayout(
                                            mPActivity,
                                            entity.getId(),
                                            plantId,
                                            entity.getSn(),
                                            DeviceHelper.parseDeviceTypeByTypeValue(entity.getType())
                                    );
                                }
                            }
                        }
                    }
            );

        }

    }


    /**
     * Shown when there are no usable layout items or no entities to draw.
     */
    private void updateNoSystemLayout() {
        ryLayout.setVisibility(View.GONE);

        tvTips.setText(getResources().getString(R.string.plant_system_layout_tips2));

        lyTips.setVisibility(View.VISIBLE);
    }

    private void updateOverSystemLayout() {
        ryLayout.setVisibility(View.GONE);

        // The tips string is formatted with the limit 50, which must match the limit checked in
        // doGetLayoutPowerPre and updateSystemLayout.
        tvTips.setText(
                String.format(
                        getResources().getString(R.string.plant_system_layout_tips1),
                        50
                )
        );

        lyTips.setVisibility(View.VISIBLE);
    }

    //********************Chart****************************************


    /*******
     * 切换曲线类型
     */
    private void changeChartUI() {
        // Only the first legend entry is drawn in the label row, with its icon and text. The full
        // list is kept in curEntities for the chart update methods.
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        curEntities = SystemLayoutHelper.parseLegendEntities4SystemLayout(
                mPActivity,
                curDateType
        );

        if (curEntities != null && !curEntities.isEmpty()) {

            ChartLegendEntity legendEntityTemp = curEntities.get(0);
            if (legendEntityTemp != null) {
                ivLabel.setBackgroundResource(legendEntityTemp.getResId());

                // The cast needs the legend resource to be a shape drawable that inflates to
                // GradientDrawable; any other drawable type throws ClassCastException.
                GradientDrawable viewDrawable = (GradientDrawable) ContextCompat.getDrawable(
                        mAppContext,
                        legendEntityTemp.getResId()
                );
                if (viewDrawable != null) {
                    // mutate() gives this view its own drawable state, so changing colour or
                    // stroke here does not recolour other views that load the same resource.
                    viewDrawable = (GradientDrawable) viewDrawable.mutate();
                    // A circle-style entry is drawn as a white fill with a stroke in the legend
                    // colour. Other entries are filled solid with the legend colour.
                    if (legendEntityTemp.isEnableCircle()) {
                        viewDrawable.setColor(ContextCompat.getColor(mAppContext,
                                com.draradex.rxwidget.R.color.white));
                        viewDrawable.setStroke((int) mPActivity.getResources().
                                        getDimension(R.dimen.chart_legend_oval_stroke_size),
                                ContextCompat.getColor(mAppContext, legendEntityTemp.getColorRes())
                        );
                    } else {
                        viewDrawable.setColor(ContextCompat.getColor(mAppContext,
                                legendEntityTemp.getColorRes()));
                    }

                    // View.setBackground exists from API 16 on. Older versions take the same
                    // drawable through setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT > 15) {

                        ivLabel.setBackground(viewDrawable);

                    } else {

                        ivLabel.setBackgroundDrawable(viewDrawable);

                    }
                }

                tvLabel.setText(StringUtil.formatStr(legendEntityTemp.getText()));
            }
        }

        // For each date type this sets the date text pattern, the arrow visibility and which chart
        // is visible. The day view uses the line chart, and the other views use the bar chart.
        switch (curDateType) {
            case DAY: {
                tvDate.setText(DateTimeUtil
                        .formatDate(
                                curDate,
                                plantTimeZone,
                                "yyyy/MM/dd"
                        ));

                btnLeft.setVisibility(View.VISIBLE);
                // The right arrow is hidden when isOverSameFieldBySomeDate reports true for the
                // day field of curDate against lastUpdateDate. Otherwise it is shown.
                btnRight.setVisibility(
                        DateTimeUtil.isOverSameFieldBySomeDate(
                                curDate,
                                lastUpdateDate,
                                Calendar.DAY_OF_YEAR,
                                plantTimeZone
                        ) ? View.INVISIBLE : View.VISIBLE
                );

                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);

            }
            break;
            case MONTH: {
                tvDate.setText(DateTimeUtil
                        .formatDate(
                                curDate,
                                plantTimeZone,
                                "yyyy/MM"
                        ));

                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(
                        DateTimeUtil.isOverSameFieldBySomeDate(
                                curDate,
                                lastUpdateDate,
                                Calendar.MONTH,
                                plantTimeZone
                        ) ? View.INVISIBLE : View.VISIBLE
                );

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);

            }
            break;
            case YEAR: {
                tvDate.setText(DateTimeUtil
                        .formatDate(
                                curDate,
                                plantTimeZone,
                                "yyyy"
                        ));
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(
                        DateTimeUtil.isOverSameFieldBySomeDate(
                                curDate,
                                lastUpdateDate,
                                Calendar.YEAR,
                                plantTimeZone
                        ) ? View.INVISIBLE : View.VISIBLE
                );

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
            }
            break;
            case TOTAL: {

                // This year text is temporary in the total view. toGetChart replaces it with the
                // requested range straight after this method returns, and updateMonthChartUI
                // replaces it again with the first and last years it received.
                tvDate.setText(DateTimeUtil
                        .formatDate(
                                curDate,
                                plantTimeZone,
                                "yyyy"
                        ));


                // Both arrows are hidden in the total view, and onDatePre and onDateNext also
                // return early for it.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);

            }
            break;
            default:
                break;
        }


    }


    /***
     * 更新线图
     */
    private void updateDayChartUI() {
        // Cleared first, so when the first checked series is empty the layout step gets a null
        // date and draws cells without values.
        curLayoutDate = null;
        //清空所有对象的内容
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");

        List<ChartLegendEntity> checkedEntities = new ArrayList<>();
        // Only the series whose legend entry is checked are drawn.
        for (ChartLegendEntity entity : curEntities) {
            if (entity.isChecked()) {
                checkedEntities.add(entity);
            }
        }

        // With nothing checked the method returns before doGetLayoutPower, so the layout is not
        // refreshed from this path.
        if (checkedEntities.isEmpty()) {
            return;
        }

        List<PlantPowerDayHistoryRetBean.RecordsBean> recordsBeanList = new ArrayList<>();
        if (dayHistoryRetBean != null) {
            recordsBeanList = dayHistoryRetBean.getRecords();
        }

        List<ChartPageDataEntity.ChartDataEntity> chartDataEntities
                = new ArrayList<>();
        ChartPageDataEntity chartPageDataEntity = null;
        ChartLegendEntity legendEntity;
        ChartDayEntity lastChartDayEntity;

        // Only the day type is drawn here. Any other type leaves the line chart cleared but still
        // requests layout power at the end.
        switch (curDateType) {
            case DAY: {
                float leftMax = 0;
                float rightMax = 0;
                float leftMin = 0;
                float rightMin = 0;
                float leftScaleValue = 1;
                float rightScaleValue = 1;
                // 99 stays as the right-axis key when every checked series shares the left series'
                // unit.
                int leftUnitKey = 99;
                int rightUnitKey = 99;

                List<ChartDayEntity> dayEntities = null;

                for (int i = 0; i < checkedEntities.size(); i++) {
                    legendEntity = checkedEntities.get(i);
                    //必定有左侧轴
                    if (i == 0) {
                        leftUnitKey = legendEntity.getUnitKey();
                        dayEntities = parseDayEntities(legendEntity, recordsBeanList);


                        leftMax = ChartUtil.getMaxValue(dayEntities);
                        leftMin = ChartUtil.getMinValue(dayEntities);
                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                dayEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax,
                                        leftMin,
                                        dayEntities,
                                        legendEntity
                                )
                        );


                        // An empty first series is still added to the chart data, but it leaves
                        // curLayoutDate null.
                        if (dayEntities == null
                                || dayEntities.isEmpty()) {
                            continue;
                        }

                        //最后一条记录的时间
                        lastChartDayEntity = dayEntities.get(dayEntities.size() - 1);
                        curLayoutDate = DateTimeUtil.parseSecond2Date(
                                BigDecimalUtil.add(
                                        lastChartDayEntity.getStartTime(),
                                        lastChartDayEntity.getTime()
                                ),
                                plantTimeZone
                        );
                        continue;
                    }
                    //判断是否在左侧
                    if (legendEntity.getUnitKey() == leftUnitKey) {
                        dayEntities = parseDayEntities(legendEntity, recordsBeanList);
                        leftMax = ChartUtil.getMaxValue(dayEntities);
                        leftMin = ChartUtil.getMinValue(dayEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                dayEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax,
                                        leftMin,
                                        dayEntities,
                                        legendEntity
                                )
                        );

                        continue;
                    }

                    //处理导右侧轴
                    rightUnitKey = legendEntity.getUnitKey();
                    dayEntities = parseDayEntities(legendEntity, recordsBeanList);
                    rightMax = ChartUtil.getMaxValue(dayEntities);
                    rightMin = ChartUtil.getMinValue(dayEntities);

                    rightScaleValue = ChartUtil.parseValueScale(
                            rightUnitKey,
                            dayEntities
                    );

                    //把左右添加在一起。顺序不能反了，否则影响曲线的颜色顺序
                    chartDataEntities.add(
                            new ChartPageDataEntity.ChartDataEntity(
                                    rightUnitKey,
                                    rightScaleValue,
                                    rightMax,
                                    rightMin,
                                    dayEntities,
                                    legendEntity
                            )
                    );
                }

                // After the loop, each axis's scale, max and min are recomputed over every series
                // that carries that axis's unit key, so one axis range covers all the series on
                // it.
                if (!chartDataEntities.isEmpty()) {
                    leftScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                    leftMax = ChartUtil.getMaxValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMax = ChartUtil.getMaxValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                    leftMin = ChartUtil.getMinValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMin = ChartUtil.getMinValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );
                }

                chartPageDataEntity = new ChartPageDataEntity(
                        leftUnitKey,
                        rightUnitKey,
                        leftScaleValue,
                        rightScaleValue,
                        leftMax,
                        rightMax,
                        leftMin,
                        rightMin,
                        chartDataEntities
                );

                // The axis unit text depends on both the unit key and the axis maximum, so it must
                // be set after the maxima are final.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(leftMax, leftUnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(rightMax, rightUnitKey, mPActivity));

                myLineChartView.setxIndexCompareSkip(300);
                // 86400 is the number of seconds in a day, matching the second offsets that
                // parseDayEntities stores.
                myLineChartView.setXAxisMax(86400);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(false);
                // Day x labels are built in the plant zone, the same zone used for the day start.
                myLineChartView.updatePageDatas(
                        chartPageDataEntity,
                        ChartUtil.createDayXEntrys(plantTimeZone)
                );
            }


            break;
            default:
                break;
        }

        // Requests per-device values for curLayoutDate. That is the last sample found above, or
        // null when there was none.
        doGetLayoutPower();

    }

    /***
     * 解析曲线数据
     *
     * @param recordsBeanList
     * @return
     */
    private List<ChartDayEntity> parseDayEntities(
            ChartLegendEntity legendEntity,
            List<PlantPowerDayHistoryRetBean.RecordsBean> recordsBeanList
    ) {
        // Returns a new list, which is empty when there is no legend entry or no records.
        List<ChartDayEntity> dayEntities = new ArrayList<>();
        if (legendEntity == null) {
            return dayEntities;
        }

        if (recordsBeanList == null || recordsBeanList.isEmpty()) {
            return dayEntities;
        }
        // The day start is curDate's midnight in the plant zone, in UTC seconds. Each record's
        // offset is its timestamp minus this start.
        long startTime = DateTimeUtil.getUTCSecondEarlyMorning(
                curDate,
                plantTimeZone
        );
        long time = 0;
        long timestamp = 0;
        for (PlantPowerDayHistoryRetBean.RecordsBean recordsBean : recordsBeanList) {
            timestamp = StringUtil.getLongValue(recordsBean.getDateTime());


            time = BigDecimalUtil.subtract(
                    timestamp,
                    startTime
            );
            // Example: with day start S, a record at S minus 60 gives an offset of minus 60 and is
            // skipped, while one at S plus 3600 is kept with offset 3600. Records after the end of
            // the day are not filtered here.
            if (time < 0) {
                //特殊处理数据。避免早于当日0时的跨界数据
                continue;
            }

            dayEntities.add(new ChartDayEntity(
                    startTime,
                    time,
                    PlantChartHelper.parseChartValueByType(
                            legendEntity.getType(),
                            recordsBean
                    ),
                    plantTimeZone
            ));
        }
        // Sorted by ChartDayEntity's own ordering. updateDayChartUI treats the last element as the
        // latest point.
        Collections.sort(dayEntities);
        return dayEntities;
    }

    /**
     * One method serves the month, year and total views, because all three are built from the
     * month history reply. It follows the same axis and layout-date steps as updateDayChartUI.
     */
    private void updateMonthChartUI() {
        curLayoutDate = null;
        //清空所有对象的内容
        myBarChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");

        List<ChartLegendEntity> checkedEntities = new ArrayList<>();
        for (ChartLegendEntity entity : curEntities) {
            if (entity.isChecked()) {
                checkedEntities.add(entity);
            }
        }

        // Returning here skips doGetLayoutPower, just as in updateDayChartUI.
        if (checkedEntities.isEmpty()) {
            return;
        }

        // getRecords may return null. The parse methods treat null and empty the same way and
        // return an empty list.
        List<PlantPowerMonthHistoryRetBean.RecordsBean> recordsBeanList = new ArrayList<>();
        if (monthHistoryRetBean != null) {
            recordsBeanList = monthHistoryRetBean.getRecords();
        }

        List<ChartPageDataEntity.ChartDataEntity> chartDataEntities
                = new ArrayList<>();
        ChartPageDataEntity chartPageDataEntity = null;
        ChartLegendEntity legendEntity;

        switch (curDateType) {
            case MONTH: {
                List<ChartMonthEntity> monthEntities = null;
                float leftMax = 0;
                float rightMax = 0;
                float leftMin = 0;
                float rightMin = 0;
                float leftScaleValue = 1;
                float rightScaleValue = 1;
                int leftUnitKey = 99;
                int rightUnitKey = 99;


                for (int i = 0; i < checkedEntities.size(); i++) {
                    legendEntity = checkedEntities.get(i);
                    if (i == 0) {
                        //取最左侧单位
                        leftUnitKey = legendEntity.getUnitKey();
                        monthEntities = parseMonthEntities(legendEntity, recordsBeanList);
                        leftMax = ChartUtil.getMaxValue(monthEntities);
                        leftMin = ChartUtil.getMinValue(monthEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                monthEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax, leftMin,
                                        monthEntities,
                                        legendEntity
                                )
                        );


                        if (monthEntities == null || monthEntities.isEmpty()) {
                            continue;
                        }

                        // The last sorted point's x value is parsed as a year/month/day string.
                        // This is the same pattern the bar chart listener uses for the month view.
                        curLayoutDate = DateTimeUtil.getDateFromTimeStr(
                                monthEntities.get(monthEntities.size() - 1).getXValue(),
                                "yyyy/MM/dd",
                                plantTimeZone
                        );
                        continue;
                    }

                    if (legendEntity.getUnitKey() == leftUnitKey) {
                        //与左侧单位相同
                        monthEntities = parseMonthEntities(legendEntity, recordsBeanList);
                        leftMax = ChartUtil.getMaxValue(monthEntities);
                        leftMin = ChartUtil.getMinValue(monthEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                monthEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax, leftMin,
                                        monthEntities,
                                        legendEntity
                                )
                        );

                        continue;
                    }

                    rightUnitKey = legendEntity.getUnitKey();


                    monthEntities = parseMonthEntities(legendEntity, recordsBeanList);
                    rightMax = ChartUtil.getMaxValue(monthEntities);

                    rightMin = ChartUtil.getMinValue(monthEntities);

                    rightScaleValue = ChartUtil.parseValueScale(
                            rightUnitKey,
                            monthEntities
                    );

                    //把左右添加在一起
                    chartDataEntities.add(
                            new ChartPageDataEntity.ChartDataEntity(
                                    rightUnitKey,
                                    rightScaleValue,
                                    rightMax, rightMin,
                                    monthEntities,
                                    legendEntity
                            )
                    );
                }


                if (!chartDataEntities.isEmpty()) {
                    leftScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );


                    leftMax = ChartUtil.getMaxValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMax = ChartUtil.getMaxValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                    leftMin = ChartUtil.getMinValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMin = ChartUtil.getMinValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                }


                chartPageDataEntity = new ChartPageDataEntity(
                        leftUnitKey,
                        rightUnitKey,
                        leftScaleValue,
                        rightScaleValue,
                        leftMax,
                        rightMax,
                        leftMin,
                        rightMin,
                        chartDataEntities
                );

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(
                        leftMax,
                        leftUnitKey,
                        mPActivity
                ));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(
                        rightMax,
                        rightUnitKey,
                        mPActivity
                ));


                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // The month x axis ends at the number of days in curDate's month, for example 30
                // or 31.
                myBarChartView.setXAxisMax(
                        DateTimeUtil.getDayInMonth(curDate)
                );

                myBarChartView.updatePageDatas(
                        chartPageDataEntity,
                        ChartUtil.createMonthXEntrysInSpace(curDate)
                );
            }
            break;
            case YEAR: {
                List<ChartYearEntity> yearEntities = null;
                float leftMax = 0;
                float rightMax = 0;
                float leftMin = 0;
                float rightMin = 0;
                float leftScaleValue = 1;
                float rightScaleValue = 1;
                int leftUnitKey = 99;
                int rightUnitKey = 99;


                for (int i = 0; i < checkedEntities.size(); i++) {
                    legendEntity = checkedEntities.get(i);
                    if (i == 0) {
                        //取最左侧单位
                        leftUnitKey = legendEntity.getUnitKey();
                        yearEntities = parseYearEntities(legendEntity, recordsBeanList);
                        leftMax = ChartUtil.getMaxValue(yearEntities);
                        leftMin = ChartUtil.getMinValue(yearEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                yearEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax, leftMin,
                                        yearEntities,
                                        legendEntity
                                )
                        );


                        if (yearEntities == null || yearEntities.isEmpty()) {
                            continue;
                        }


                        // In the year view each point is a month, so its x value is parsed as
                        // year/month. The layout then shows that month's values.
                        curLayoutDate = DateTimeUtil.getDateFromTimeStr(
                                yearEntities.get(yearEntities.size() - 1).getXValue(),
                                "yyyy/MM",
                                plantTimeZone
                        );
                        continue;
                    }

                    if (legendEntity.getUnitKey() == leftUnitKey) {
                        //与左侧单位相同
                        yearEntities = parseYearEntities(legendEntity, recordsBeanList);
                        leftMax = ChartUtil.getMaxValue(yearEntities);
                        leftMin = ChartUtil.getMinValue(yearEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                yearEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax, leftMin,
                                        yearEntities,
                                        legendEntity
                                )
                        );

                        continue;
                    }

                    rightUnitKey = legendEntity.getUnitKey();


                    yearEntities = parseYearEntities(legendEntity, recordsBeanList);
                    rightMax = ChartUtil.getMaxValue(yearEntities);

                    rightMin = ChartUtil.getMinValue(yearEntities);

                    rightScaleValue = ChartUtil.parseValueScale(
                            rightUnitKey,
                            yearEntities
                    );

                    //把左右添加在一起
                    chartDataEntities.add(
                            new ChartPageDataEntity.ChartDataEntity(
                                    rightUnitKey,
                                    rightScaleValue,
                                    rightMax, rightMin,
                                    yearEntities,
                                    legendEntity
                            )
                    );
                }


                if (!chartDataEntities.isEmpty()) {
                    leftScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );


                    leftMax = ChartUtil.getMaxValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMax = ChartUtil.getMaxValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                    leftMin = ChartUtil.getMinValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMin = ChartUtil.getMinValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                }


                chartPageDataEntity = new ChartPageDataEntity(
                        leftUnitKey, rightUnitKey,
                        leftScaleValue, rightScaleValue,
                        leftMax, rightMax,
                        leftMin, rightMin,
                        chartDataEntities
                );

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(
                        leftMax,
                        leftUnitKey,
                        mPActivity
                ));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(
                        rightMax,
                        rightUnitKey,
                        mPActivity
                ));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);

                myBarChartView.updatePageDatas(
                        chartPageDataEntity,
                        ChartUtil.createMonthXEntrys()
                );
            }
            break;
            case TOTAL: {
                List<ChartTotalEntity> totalEntities = null;
                // The total x labels come only from the first checked series' years. Later series
                // are placed against those labels by index.
                List<XEntry> totalXEntrys = new ArrayList<>();
                float leftMax = 0;
                float rightMax = 0;
                float leftMin = 0;
                float rightMin = 0;
                float leftScaleValue = 1;
                float rightScaleValue = 1;
                int leftUnitKey = 99;
                int rightUnitKey = 99;



            /*TOTAL*/
                for (int i = 0; i < checkedEntities.size(); i++) {
                    legendEntity = checkedEntities.get(i);
                    if (i == 0) {
                        //取最左侧单位
                        leftUnitKey = legendEntity.getUnitKey();
                        totalEntities = parseTotalEntities(legendEntity, recordsBeanList);
                        totalXEntrys = createTotalXEntrys(totalEntities);
                        leftMax = ChartUtil.getMaxValue(totalEntities);
                        leftMin = ChartUtil.getMinValue(totalEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                totalEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax, leftMin,
                                        totalEntities,
                                        legendEntity
                                )
                        );


                        if (totalEntities == null || totalEntities.isEmpty()) {
                            continue;
                        }

                        // In the total view each point is a year, so its x value is parsed with
                        // the year pattern alone.
                        curLayoutDate = DateTimeUtil.getDateFromTimeStr(
                                totalEntities.get(totalEntities.size() - 1).getXValue(),
                                "yyyy",
                                plantTimeZone
                        );
                        continue;
                    }

                    if (legendEntity.getUnitKey() == leftUnitKey) {
                        //与左侧单位相同
                        totalEntities = parseTotalEntities(legendEntity, recordsBeanList);
                        leftMax = ChartUtil.getMaxValue(totalEntities);
                        leftMin = ChartUtil.getMinValue(totalEntities);

                        leftScaleValue = ChartUtil.parseValueScale(
                                leftUnitKey,
                                totalEntities
                        );

                        chartDataEntities.add(
                                new ChartPageDataEntity.ChartDataEntity(
                                        leftUnitKey,
                                        leftScaleValue,
                                        leftMax, leftMin,
                                        totalEntities,
                                        legendEntity
                                )
                        );

                        continue;
                    }

                    rightUnitKey = legendEntity.getUnitKey();


                    totalEntities = parseTotalEntities(legendEntity, recordsBeanList);
                    rightMax = ChartUtil.getMaxValue(totalEntities);

                    rightMin = ChartUtil.getMinValue(totalEntities);

                    rightScaleValue = ChartUtil.parseValueScale(
                            rightUnitKey,
                            totalEntities
                    );

                    //把左右添加在一起
                    chartDataEntities.add(
                            new ChartPageDataEntity.ChartDataEntity(
                                    rightUnitKey,
                                    rightScaleValue,
                                    rightMax, rightMin,
                                    totalEntities,
                                    legendEntity
                            )
                    );
                }


                if (!chartDataEntities.isEmpty()) {
                    leftScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightScaleValue = ChartUtil.parseScaleValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );


                    leftMax = ChartUtil.getMaxValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMax = ChartUtil.getMaxValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                    leftMin = ChartUtil.getMinValueByUnitKey(
                            leftUnitKey,
                            chartDataEntities
                    );
                    rightMin = ChartUtil.getMinValueByUnitKey(
                            rightUnitKey,
                            chartDataEntities
                    );

                }


                // Replaces the requested-range text set by toGetChart with the first and last
                // years actually received, when there are any labels.
                if (!totalXEntrys.isEmpty()) {
                    tvDate.setText(String.format(
                            getResources().getString(R.string.date_format_text1),
                            StringUtil.formatStr(totalXEntrys.get(0).getLabel()),
                            StringUtil.formatStr(totalXEntrys.get(totalXEntrys.size() - 1).getLabel())
                    ));
                }


                chartPageDataEntity = new ChartPageDataEntity(
                        leftUnitKey, rightUnitKey,
                        leftScaleValue, rightScaleValue,
                        leftMax, rightMax,
                        leftMin, rightMin,
                        chartDataEntities
                );

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(
                        leftMax,
                        leftUnitKey,
                        mPActivity
                ));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(
                        rightMax,
                        rightUnitKey,
                        mPActivity
                ));


                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);

                // The total chart uses its own x labels and not a fixed set, because how many
                // years appear depends on the data.
                myBarChartView.updatePageDatas(
                        chartPageDataEntity,
                        totalXEntrys
                );

            }

            break;
            default:
                break;
        }

        doGetLayoutPower();

    }

    private List<ChartMonthEntity> parseMonthEntities(
            ChartLegendEntity legendEntity,
            List<PlantPowerMonthHistoryRetBean.RecordsBean> recordsBeanList
    ) {
        List<ChartMonthEntity> monthEntities = new ArrayList<>();
        if (legendEntity == null) {
            return monthEntities;
        }

        if (recordsBeanList == null || recordsBeanList.isEmpty()) {
            return monthEntities;
        }

        // Year, month and day are converted from strings to ints, and the value is picked from the
        // record by the legend type.
        for (PlantPowerMonthHistoryRetBean.RecordsBean recordsBean : recordsBeanList) {
            monthEntities.add(new ChartMonthEntity(
                    StringUtil.getIntValue(recordsBean.getYear()),
                    StringUtil.getIntValue(recordsBean.getMonth()),
                    StringUtil.getIntValue(recordsBean.getDay()),
                    PlantChartHelper.parseChartValueByType(
                            legendEntity.getType(),
                            recordsBean
                    )
            ));
        }
        Collections.sort(monthEntities);
        return monthEntities;
    }

    private List<ChartYearEntity> parseYearEntities(
            ChartLegendEntity legendEntity,
            List<PlantPowerMonthHistoryRetBean.RecordsBean> recordsBeanList
    ) {
        List<ChartYearEntity> yearEntities = new ArrayList<>();
        if (legendEntity == null) {
            return yearEntities;
        }

        if (recordsBeanList == null || recordsBeanList.isEmpty()) {
            return yearEntities;
        }

        // Same as parseMonthEntities but without the day, so each point stands for one month.
        for (PlantPowerMonthHistoryRetBean.RecordsBean recordsBean : recordsBeanList) {
            yearEntities.add(new ChartYearEntity(
                    StringUtil.getIntValue(recordsBean.getYear()),
                    StringUtil.getIntValue(recordsBean.getMonth()),
                    PlantChartHelper.parseChartValueByType(
                            legendEntity.getType(),
                            recordsBean
                    )
            ));
        }
        Collections.sort(yearEntities);
        return yearEntities;
    }

    private List<ChartTotalEntity> parseTotalEntities(
            ChartLegendEntity legendEntity,
            List<PlantPowerMonthHistoryRetBean.RecordsBean> recordsBeanList
    ) {
        List<ChartTotalEntity> totalEntities = new ArrayList<>();
        if (legendEntity == null) {
            return totalEntities;
        }

        if (recordsBeanList == null || recordsBeanList.isEmpty()) {
            return totalEntities;
        }

        for (PlantPowerMonthHistoryRetBean.RecordsBean recordsBean : recordsBeanList) {
            // Every entity starts with index 0. The real index is set after sorting, because it
            // must match each entity's position in the sorted list.
            totalEntities.add(new ChartTotalEntity(
                    StringUtil.getIntValue(recordsBean.getYear()),
                    PlantChartHelper.parseChartValueByType(
                            legendEntity.getType(),
                            recordsBean
                    ),
                    0
            ));
        }

        Collections.sort(totalEntities);

        //排好序之后按顺序设置索引
        List<ChartTotalEntity> totalEntities1 = new ArrayList<>();
        // Example: records for three years arriving out of order are sorted, then get indexes 0, 1
        // and 2. These are the x positions createTotalXEntrys assigns to the same years.
        if (!totalEntities.isEmpty()) {
            ChartTotalEntity entity;
            for (int i = 0; i < totalEntities.size(); i++) {
                entity = totalEntities.get(i);
                entity.setIndex(i);
                totalEntities1.add(entity);
            }
        }

        return totalEntities1;
    }


    /****
     * 整体曲线构建xValues数组
     *
     * @param totalEntities
     * @return
     */
    public static List<XEntry> createTotalXEntrys(
            List<ChartTotalEntity> totalEntities) {
        // Each x label is the entity's year as text, placed at its list position. This only lines
        // up with the entities when the list is the sorted, indexed output of parseTotalEntities.
        List<XEntry> xValues = new ArrayList<>();
        if (totalEntities == null || totalEntities.isEmpty()) {
            return xValues;
        }

        ChartTotalEntity totalTemp;
        for (int i = 0; i < totalEntities.size(); i++) {
            totalTemp = totalEntities.get(i);
            xValues.add(new XEntry(
                    String.valueOf(totalTemp.getYear()),
                    i
            ));
        }

        return xValues;
    }


    /***
     * 弹框获取日期
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {

        // Maps the date type to the picker's wheels. The total view returns without opening a
        // picker, since its range is not chosen by date.
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        TimePickerView.Type cType = null;
        switch (curDateType) {
            case DAY:
                cType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                cType = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                cType = TimePickerView.Type.YEAR;
                break;
            case TOTAL: {
                cType = TimePickerView.Type.YEAR;
                return;
            }
            default: {
                cType = TimePickerView.Type.YEAR_MONTH_DAY;
            }
        }


        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }


        // The picker range ends at lastUpdateTime converted to milliseconds. A day is 24 × 3600 ×
        // 1000 = 86,400,000 ms.
        long currentCSecond = BigDecimalUtil.multiply(
                lastUpdateTime,
                1000L
        );
        long solarDay = BigDecimalUtil.multiply(
                24L,
                BigDecimalUtil.multiply(3600L, 1000L)
        );
        //可选范围为最近20年
        long nearlyCSecond = BigDecimalUtil.subtract(
                currentCSecond,
                BigDecimalUtil.multiply(
                        20L,
                        BigDecimalUtil.multiply(365L, solarDay)
                )
        );


        // All three calendars use the plant zone, so the wheels show plant-local dates and the
        // current selection opens on curDate.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(plantTimeZone);
        startDate.setTime(new Date(nearlyCSecond));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(plantTimeZone);
        endDate.setTime(new Date(currentCSecond));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(plantTimeZone);
        selectedDate.setTime(curDate);


        TimePickerView pvDetailTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The picked date is converted with changeDateWithTimeZoneByDateStr for the
                    // plant zone before toGetChart formats it, so the request matches the date the
                    // user chose on the wheels.
                    curDate = date;

                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(
                            date,
                            plantTimeZone
                    );

                    toGetChart();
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
                .setType(cType)
                .setLabel(
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                )
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        // Opening the picker changes nothing by itself. Only a confirmed selection updates curDate
        // and reloads the chart.
        if (pvDetailTime != null) {
            pvDetailTime.show();
        }
    }

    /**
     * 时间左移
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // A null curDate or null type falls back to today and the day view before stepping.
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        // Steps curDate back one unit of the current view (a day, a month or a year) and reloads
        // the chart. changeChartUI, called from toGetChart, then updates the right arrow.
        switch (curDateType) {
            case DAY: {
                curDate = DateTimeUtil.add(
                        curDate,
                        -1,
                        Calendar.DAY_OF_YEAR
                );
                toGetChart();
            }
            break;
            case MONTH: {
                curDate = DateTimeUtil.add(
                        curDate,
                        -1,
                        Calendar.MONTH
                );
                toGetChart();
            }
            break;
            case YEAR: {
                curDate = DateTimeUtil.add(
                        curDate,
                        -1,
                        Calendar.YEAR
                );
                toGetChart();
            }
            break;
            default:
                break;
        }


    }

    /***
     * 时间右移
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        // Steps forward by one unit of the current view. The right arrow's visibility is set in
        // changeChartUI by comparing curDate with lastUpdateDate.
        switch (curDateType) {
            case DAY: {
                curDate = DateTimeUtil.add(
                        curDate,
                        1,
                        Calendar.DAY_OF_YEAR
                );

                toGetChart();
            }
            break;
            case MONTH: {
                curDate = DateTimeUtil.add(
                        curDate,
                        1,
                        Calendar.MONTH
                );
                toGetChart();
            }
            break;
            case YEAR: {
                curDate = DateTimeUtil.add(
                        curDate,
                        1,
                        Calendar.YEAR
                );
                toGetChart();
            }
            break;
            default:
                break;
        }

    }

    /***
     * 按情况获取曲线
     */
    private void toGetChart() {
        // changeChartUI runs first, so the date text, arrows and visible chart switch before the
        // reply arrives. For the total view its date text is replaced a few lines below.
        changeChartUI();
        if (curDateType == null) {
            return;
        }

        // Both replies are cleared so that a redraw before the new reply cannot show data from the
        // previous period or type.
        dayHistoryRetBean = null;
        monthHistoryRetBean = null;
        // Year, month and day strings come from curDate in the plant zone. Each date type passes
        // only the parts it needs to its own request constructor.
        String dateStrYear = DateTimeUtil.formatDate(
                curDate,
                plantTimeZone,
                "yyyy"
        );
        String dateStrMonth = DateTimeUtil.formatDate(
                curDate,
                plantTimeZone,
                "MM"
        );
        String dateStrDay = DateTimeUtil.formatDate(
                curDate,
                plantTimeZone,
                "dd"
        );


        GetPlantPowerHistoryReqBean reqBean = null;

        switch (curDateType) {
            case DAY: {
                reqBean = new GetPlantPowerHistoryReqBean(
                        plantId,
                        "",
                        "",
                        "",
                        dateStrYear,
                        dateStrMonth,
                        dateStrDay,
                        null,
                        true
                );
            }
            break;
            case MONTH: {
                reqBean = new GetPlantPowerHistoryReqBean(
                        plantId,
                        "",
                        "",
                        "",
                        dateStrYear,
                        dateStrMonth,
                        null,
                        true
                );
            }
            break;
            case YEAR: {
                reqBean = new GetPlantPowerHistoryReqBean(
                        plantId,
                        dateStrYear,
                        null,
                        true
                );
            }
            break;
            case TOTAL: {
                /**
                 * 默认获取过去20年数据
                 */
                Date currentDate = DateTimeUtil.getCurrentDate();
                String currentYearDateStr = DateTimeUtil.formatDate(
                        currentDate,
                        plantTimeZone,
                        "yyyy"
                );
                String beforeYearDateStr = DateTimeUtil.formatDate(
                        DateTimeUtil.add(
                                DateTimeUtil.getCurrentDate(),
                                -20,
                                Calendar.YEAR
                        ),
                        plantTimeZone,
                        "yyyy"
                );

                // Shows the requested range until updateMonthChartUI replaces it with the years
                // actually received.
                tvDate.setText(String.format(
                        getResources().getString(R.string.date_format_text1),
                        StringUtil.formatStr(beforeYearDateStr),
                        StringUtil.formatStr(currentYearDateStr)
                ));


                reqBean = new GetPlantPowerHistoryReqBean(
                        plantId,
                        beforeYearDateStr,
                        currentYearDateStr,
                        null,
                        true
                );

            }
            break;
            default:
                break;
        }

        // An unknown date type leaves reqBean null and sends no request.
        if (reqBean != null && layoutChartDataHelper != null) {
            layoutChartDataHelper.doGetHistory(
                    curDateType,
                    reqBean
            );
        }


    }

    @OnClick(2131363331)
    void zoomBig() {
        // Asks the layout view to zoom in. Nothing happens before the view has been created by
        // updateSystemLayout.
        if (systemLayoutView != null) {
            systemLayoutView.setZoomBigMore();
        }
    }

    @OnClick(2131363332)
    void zoomSmall() {
        // Zooms the layout view out, with the same null check as zoomBig.
        if (systemLayoutView != null) {
            systemLayoutView.setZoomSmallMore();
        }
    }


    @OnClick(R.id.btnBack)
    void onBack() {
        // The back button goes through onBackKey, the same handler as the hardware back key in the
        // base activity.
        onBackKey();
    }
}
