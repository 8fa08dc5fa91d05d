/*
 * Shows a plant's planned production history as a combined bar/line chart in one of two modes:
 * YEAR, which shows one year of monthly values, and TOTAL, which shows yearly values over a
 * twenty-year span. The public update(plantId, updateTime, regionBean) resolves the plant time
 * zone and the starting date, then calls toGetChart. toGetChart refreshes the date controls,
 * builds a request and hands it to PlantPlanChartDataHelper. The helper's listener feeds the reply
 * into the private update, which spreads the checked legend series over two y-axes by unit key and
 * redraws the chart. curDateType, curDate, plantTimeZone and curEntities are shared by every
 * handler, and initView must run first because toGetChart sends nothing while the helper is null.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.XEntry;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartTotalEntity;
import com.draradex.solarmanpro.bean.chart.ChartYearEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.chart.ChartType;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.PlantPlanChartDataHelper;
import com.draradex.solarmanpro.listener.PlantPlanPowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.ChartLegendItemView;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 计划发电量历史界面view
 *
 */
public class PlantDetailPlanProductionHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> {

    /**
     * Checking rBtn1 selects YEAR mode and checking rBtn2 selects TOTAL mode; the listener set in
     * initView reacts to the change.
     */
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    /**
     * Unit label for the second y-axis; it stays empty while no checked series has a unit that
     * differs from the first one.
     */
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    /**
     * Unit label for the first y-axis, whose unit comes from the first checked legend entity.
     */
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.myCombinedLineBarChart)
    CombinedLineBarChart myCombinedLineBarChart;

    private String plantId;// 电站id
    private ChartDateType curDateType = ChartDateType.YEAR;// 当前选中的日期类型
    private Date curDate = null;// 当前选中的日期
    private PlantRegionBean regionBean;// 电站地区信息
    private TimeZone plantTimeZone;// 电站时区
    private PlantPlanChartDataHelper plantChartDataHelper = null;// 获取电站图表数据helper
    private List<ChartLegendEntity> curEntities;// 当前对应的图例数据
    /**
     * Holds seconds; when the caller passes zero or less, update replaces it with the current UTC
     * seconds in the plant time zone.
     */
    private long updateTime = 0; // 设备更新时间（秒）
    /**
     * Upper bound used when switching back to YEAR mode: a selected date past this date's year is
     * reset to today.
     */
    private Date updateDate = null; // 设备更新时间

    /**
     * Passes the layout resource to the base frame layout, which inflates it as this view's
     * content.
     */
    public PlantDetailPlanProductionHistoryView(Context context) {
        super(context, null, R.layout.plant_detail_plan_production_history_view_layout);
    }

    /**
     * Must be called before the first update call, because it creates the data helper that
     * toGetChart depends on and installs the tab listener.
     */
    public void initView() {
        curDateType = ChartDateType.YEAR;
        // Replies from the helper go straight into the private
        // update(PlantPlanCountPowerHistoryRetBean), so every redraw starts from this callback.
        plantChartDataHelper = new PlantPlanChartDataHelper(mPActivity, new PlantPlanPowerHistoryReceiveListener() {
            @Override
            public void onReceiveError() {

            }

            @Override
            public void onReceivePlanHistory(PlantPlanCountPowerHistoryRetBean planCountPowerHistoryRetBean) {
                update(planCountPowerHistoryRetBean);
            }
        });
        // Each tab change rebuilds the legend list and legend views for the new mode, then
        // requests data with flag true.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear lineRadioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.YEAR;
                        // 未选中日期或选中日期已超出更新日期所在年份时 切换到当前日期
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, 1, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        curDateType = ChartDateType.TOTAL;
                        break;
                }
                // The legends must be rebuilt before the request, because the reply handler picks
                // its series from the checked entries in curEntities.
                initLegendEntities();
                initTabs();
                toGetChart(true);
            }
        });

        // 初始化图表
        myCombinedLineBarChart.setTouchEnabled(true);
        myCombinedLineBarChart.setBarColorRes(R.color.chart_production_color);
        myCombinedLineBarChart.setValueFormat("#0.##");
        // Builds the initial YEAR legends without requesting data; the first request waits for the
        // public update call.
        initLegendEntities();
        initTabs();
    }

    /**
     * The list is replaced by whatever PlantChartHelper returns for curDateType, so the per-mode
     * legend set fully decides which series can be drawn; a null result leaves no legends and no
     * series.
     */
    private void initLegendEntities() {
        if (curEntities == null) {
            curEntities = new ArrayList<>();
        }
        curEntities.clear();
        curEntities = PlantChartHelper.parseLegendEntities4PlanProductionHistory(mPActivity, curDateType);
    }

    /**
     * Draws one legend item per checked entity into lyLegends, with 10dp converted to pixels on
     * each side; unchecked entities get no view.
     */
    private void initTabs() {
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        lyLegends.removeAllViews();
        if (curEntities == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        params.rightMargin = MeasureUtil.dip2px(mAppContext, 10);

        // 添加图例样式
        for (ChartLegendEntity entity : curEntities) {
            if (entity.isChecked()) {
                ChartLegendItemView legendItemView = new ChartLegendItemView(mPActivity);
                legendItemView.updateUI(entity);
                lyLegends.addView(legendItemView, params);
            }
        }
    }

    /**
     * Entry point from the owner. Each call resets curDate to the update date, so any year the
     * user picked earlier is dropped and the chart reloads with flag false.
     */
    public void update(String plantId, long updateTime, PlantRegionBean regionBean) {
        this.plantId = plantId;
        this.updateTime = updateTime;
        this.regionBean = regionBean;
        // The time zone is resolved in order: the region's zone ID, then the saved business time
        // zone, then the device default; TimeZone.getTimeZone returns GMT for an ID it does not
        // recognise.
        if (regionBean != null && StringUtil.isStringValueValid(regionBean.getTimezone())) {
            plantTimeZone = TimeZone.getTimeZone(regionBean.getTimezone());
        }
        if (plantTimeZone == null) {
            String timeZoneID = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(timeZoneID)) {
                plantTimeZone = TimeZone.getTimeZone(timeZoneID);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }
        //如果没有设备更新时间则默认使用本地时间
        if (this.updateTime <= 0) {
            // With no device update time, "now" in the plant zone is used instead, so YEAR mode
            // opens on the current year.
            this.updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        updateDate = DateTimeUtil.parseSecond2Date(this.updateTime, plantTimeZone);
        // Starting at the update date means YEAR mode shows the year of the last device update
        // rather than the device clock's year.
        curDate = updateDate; //默认当前显示本年/近20年
        toGetChart(false);
    }

    /**
     * 更新计划发电量历史图表
     */
    private void update(PlantPlanCountPowerHistoryRetBean planCountPowerHistoryRetBean) {
        // 先清空上一次留下的痕迹
        myCombinedLineBarChart.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");

        // Only checked legend entities become series; if none are checked, the chart stays cleared
        // and both unit labels stay blank.
        List<ChartLegendEntity> checkedEntities = new ArrayList<>();
        for (ChartLegendEntity entity : curEntities) {
            if (entity.isChecked()) {
                checkedEntities.add(entity);
            }
        }
        if (checkedEntities.isEmpty()) {
            return;
        }

        // A null reply yields an empty list; the parse methods then return empty series, so axes
        // are still set up but have no points.
        List<PlantPlanCountPowerHistoryRetBean.CommonBean> totalList = new ArrayList<>();
        if (planCountPowerHistoryRetBean != null) {
            totalList = planCountPowerHistoryRetBean.getCommon();
        }

        // 两个y轴各自的单位、最大值、最小值和缩放比例
        int unitKey1 = 99;
        int unitKey2 = 99;

        float adjustValue1 = 0.0F;
        float minValue1 = 0.0F;
        float yScale1 = 1.0F;

        float adjustValue2 = 0.0F;
        float minValue2 = 0.0F;
        float yScale2 = 1.0F;

        switch (curDateType) {
            case YEAR:
                List<ChartYearEntity> yearEntities;
                List<ChartPageDataEntity.ChartDataEntity> pageDatas = new ArrayList<>();

                // Each checked entity is parsed on its own in a one-element list, so the parse
                // methods always take their single-value branch here. The first entity fixes axis
                // 1's unit. Later entities with the same unit join axis 1, and any other unit goes
                // to axis 2. Example: checked A(unit 1), B(unit 1), C(unit 3) puts A and B on axis
                // 1 and C on axis 2. With two differing units after the first, unitKey2 ends as
                // the last one seen.
                for (int i = 0; i < checkedEntities.size(); i++) {
                    List<ChartLegendEntity> entities = new ArrayList<>();
                    entities.clear();
                    ChartLegendEntity mChartLegendEntity = checkedEntities.get(i);
                    entities.add(mChartLegendEntity);
                    if (i == 0) {
                        unitKey1 = mChartLegendEntity.getUnitKey();
                        yearEntities = parseYearEntities(entities, totalList);

                        // These per-series max, min and scale values are stored in that series'
                        // ChartDataEntity; the axis-wide values are recomputed after the loop.
                        adjustValue1 = ChartUtil.getMaxValue(yearEntities);
                        minValue1 = ChartUtil.getMinValue(yearEntities);
                        yScale1 = ChartUtil.parseValueScale(unitKey1, yearEntities);

                        pageDatas.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, yScale1, adjustValue1, minValue1
                                , mChartLegendEntity.getChartType(), yearEntities, entities));
                        continue;
                    }

                    // 与第一个图例同单位的归入第一个y轴，否则归入第二个y轴
                    if (mChartLegendEntity.getUnitKey() == unitKey1) {
                        yearEntities = parseYearEntities(entities, totalList);
                        adjustValue1 = ChartUtil.getMaxValue(yearEntities);
                        minValue1 = ChartUtil.getMinValue(yearEntities);
                        yScale1 = ChartUtil.parseValueScale(unitKey1, yearEntities);
                        pageDatas.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, yScale1, adjustValue1, minValue1
                                , mChartLegendEntity.getChartType(), yearEntities, entities));
                    } else {
                        unitKey2 = mChartLegendEntity.getUnitKey();
                        yearEntities = parseYearEntities(entities, totalList);
                        adjustValue2 = ChartUtil.getMaxValue(yearEntities);
                        minValue2 = ChartUtil.getMinValue(yearEntities);
                        yScale2 = ChartUtil.parseValueScale(unitKey2, yearEntities);
                        pageDatas.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, yScale2, adjustValue2, minValue2
                                , mChartLegendEntity.getChartType(), yearEntities, entities));
                    }
                }

                // Recomputes each axis's scale, max and min across every series that shares its
                // unit key, overwriting the values left by the last loop pass, so an axis fits all
                // of its series rather than only the last one.
                if (!pageDatas.isEmpty()) {

                    yScale1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, pageDatas);
                    yScale2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, pageDatas);

                    // 按单位汇总各y轴的最大值和最小值
                    adjustValue1 = ChartUtil.getMaxValueByUnitKey(unitKey1, pageDatas);
                    adjustValue2 = ChartUtil.getMaxValueByUnitKey(unitKey2, pageDatas);
                    minValue1 = ChartUtil.getMinValueByUnitKey(unitKey1, pageDatas);
                    minValue2 = ChartUtil.getMinValueByUnitKey(unitKey2, pageDatas);
                }

                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, yScale1, yScale2
                        , adjustValue1, adjustValue2, minValue1, minValue2, pageDatas);

                // Each label is derived from its axis's final max together with its unit key, so
                // it must be set after the per-unit aggregation above.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(adjustValue1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(adjustValue2, unitKey2, mPActivity));

                myCombinedLineBarChart.setTouchEnabled(true);
                // The YEAR x-axis is a fixed set of month entries from ChartUtil, independent of
                // which months the reply contains.
                myCombinedLineBarChart.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrys());
                break;

            case TOTAL:
                List<ChartTotalEntity> totalEntities;
                List<XEntry> xEntries = new ArrayList<>();
                List<ChartPageDataEntity.ChartDataEntity> pageDatas2 = new ArrayList<>();

                // Same axis assignment as in YEAR mode. Only the first series builds the x
                // entries, and the other series are plotted against those year labels.
                for (int i = 0; i < checkedEntities.size(); i++) {
                    List<ChartLegendEntity> entities = new ArrayList<>();
                    entities.clear();
                    ChartLegendEntity mChartLegendEntity = checkedEntities.get(i);
                    entities.add(mChartLegendEntity);
                    if (i == 0) {
                        unitKey1 = mChartLegendEntity.getUnitKey();
                        totalEntities = parseTotalEntities(entities, totalList);
                        xEntries = createTotalXEntrys(totalEntities);

                        adjustValue1 = ChartUtil.getMaxValue(totalEntities);
                        minValue1 = ChartUtil.getMinValue(totalEntities);
                        yScale1 = ChartUtil.parseValueScale(unitKey1, totalEntities);

                        pageDatas2.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, yScale1, adjustValue1, minValue1
                                , mChartLegendEntity.getChartType(), totalEntities, entities));
                        continue;
                    }

                    if (mChartLegendEntity.getUnitKey() == unitKey1) {
                        totalEntities = parseTotalEntities(entities, totalList);
                        adjustValue1 = ChartUtil.getMaxValue(totalEntities);
                        minValue1 = ChartUtil.getMinValue(totalEntities);
                        yScale1 = ChartUtil.parseValueScale(unitKey1, totalEntities);
                        pageDatas2.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, yScale1, adjustValue1, minValue1
                                , mChartLegendEntity.getChartType(), totalEntities, entities));
                    } else {
                        unitKey2 = mChartLegendEntity.getUnitKey();
                        totalEntities = parseTotalEntities(entities, totalList);
                        adjustValue2 = ChartUtil.getMaxValue(totalEntities);
                        minValue2 = ChartUtil.getMinValue(totalEntities);
                        yScale2 = ChartUtil.parseValueScale(unitKey2, totalEntities);
                        pageDatas2.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, yScale2, adjustValue2, minValue2
                                , mChartLegendEntity.getChartType(), totalEntities, entities));
                    }
                }

                if (!pageDatas2.isEmpty()) {
                    yScale1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, pageDatas2);
                    yScale2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, pageDatas2);
                    // 按单位汇总各y轴的最大值和最小值
                    adjustValue1 = ChartUtil.getMaxValueByUnitKey(unitKey1, pageDatas2);
                    adjustValue2 = ChartUtil.getMaxValueByUnitKey(unitKey2, pageDatas2);
                    minValue1 = ChartUtil.getMinValueByUnitKey(unitKey1, pageDatas2);
                    minValue2 = ChartUtil.getMinValueByUnitKey(unitKey2, pageDatas2);
                }

                // Replaces the range text that toGetChart set with the first and last years
                // actually present in the first series; if that series is empty, the requested
                // range text stays.
                if (!xEntries.isEmpty()) {
                    tvDate.setText(String.format(getResources().getString(R.string.date_format_text1)
                            , StringUtil.formatStr(xEntries.get(0).getLabel()), StringUtil.formatStr(xEntries.get(xEntries.size() - 1).getLabel())));
                }

                ChartPageDataEntity chartPageDataEntity2 = new ChartPageDataEntity(unitKey1, unitKey2, yScale1, yScale2
                        , adjustValue1, adjustValue2, minValue1, minValue2, pageDatas2);

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(adjustValue1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(adjustValue2, unitKey2, mPActivity));

                myCombinedLineBarChart.setTouchEnabled(true);
                // Unlike YEAR mode, the x-axis here comes from the data, so its length equals the
                // first series' point count.
                myCombinedLineBarChart.updatePageDatas(chartPageDataEntity2, xEntries);
                break;
            default:
                break;
        }
    }

    /**
     * 解析年历史实体
     */
    private List<ChartYearEntity> parseYearEntities(List<ChartLegendEntity> entities, List<PlantPlanCountPowerHistoryRetBean.CommonBean> totalList) {
        // Builds one entry per non-null bean, with year and month converted by
        // StringUtil.getIntValue, then sorts them with ChartYearEntity's own ordering; null or
        // empty inputs give an empty list.
        List<ChartYearEntity> yearEntities = new ArrayList<>();
        if (entities == null || entities.isEmpty()) {
            return yearEntities;
        }
        ChartLegendEntity mLegendEntity = entities.get(0);
        if (mLegendEntity == null) {
            return yearEntities;
        }
        if (totalList != null && !totalList.isEmpty()) {
            for (int i = 0; i < totalList.size(); i++) {
                PlantPlanCountPowerHistoryRetBean.CommonBean commonBean = totalList.get(i);
                if (commonBean == null) {
                    continue;
                }
                // Multi-series branch: one value per legend entity in a shared array, and a null
                // entity leaves a null slot at its index. Callers in this class always pass one
                // entity, so they never reach it.
                if (entities.size() > 1) {
                    String details[] = new String[entities.size()];
                    for (int j = 0; j < entities.size(); j++) {
                        if (entities.get(j) == null) {
                            continue;
                        }
                        details[j] = PlantChartHelper.parseChartValueByType(entities.get(j).getType(), commonBean);
                    }
                    ChartYearEntity mChartYearEntity = new ChartYearEntity(StringUtil.getIntValue(commonBean.getYear())
                            , StringUtil.getIntValue(commonBean.getMonth()), details);
                    yearEntities.add(mChartYearEntity);
                } else {
                    // 折线图只保留数字格式的值
                    String details = PlantChartHelper.parseChartValueByType(mLegendEntity.getType(), commonBean);
                    // A bar series keeps every value string, but a LINE series drops entries whose
                    // value is not numeric, so a month with a placeholder value is missing from a
                    // line series while still present in a bar series.
                    if (mLegendEntity.getChartType() != ChartType.LINE || StringUtil.isNumeric(details)) {
                        ChartYearEntity mChartYearEntity = new ChartYearEntity(StringUtil.getIntValue(commonBean.getYear())
                                , StringUtil.getIntValue(commonBean.getMonth()), details);
                        yearEntities.add(mChartYearEntity);
                    }
                }
            }
        }
        Collections.sort(yearEntities);
        return yearEntities;
    }

    /**
     * 解析累计历史实体
     */
    private List<ChartTotalEntity> parseTotalEntities(List<ChartLegendEntity> entities, List<PlantPlanCountPowerHistoryRetBean.CommonBean> totalList) {
        // Same shape as parseYearEntities, but keyed by year only, and each entry carries its
        // position in the sorted source list.
        List<ChartTotalEntity> totalEntities = new ArrayList<>();
        if (entities == null || entities.isEmpty()) {
            return totalEntities;
        }
        ChartLegendEntity mLegendEntity = entities.get(0);
        if (mLegendEntity == null) {
            return totalEntities;
        }
        if (totalList != null && !totalList.isEmpty()) {
            // Sorts the reply's own list in place, so later calls for other series see the same
            // order and their indexes line up.
            Collections.sort(totalList);
            for (int i = 0; i < totalList.size(); i++) {
                PlantPlanCountPowerHistoryRetBean.CommonBean commonBean = totalList.get(i);
                if (commonBean == null) {
                    continue;
                }
                if (entities.size() > 1) {
                    String details[] = new String[entities.size()];
                    for (int j = 0; j < entities.size(); j++) {
                        if (entities.get(j) == null) {
                            continue;
                        }
                        details[j] = PlantChartHelper.parseChartValueByType(entities.get(j).getType(), commonBean);
                    }
                    // The index i counts every bean, including skipped nulls and dropped
                    // non-numeric values, so indexes can have gaps; for example, dropping the
                    // second bean gives entries with indexes 0 and 2.
                    ChartTotalEntity mChartTotalEntity = new ChartTotalEntity(StringUtil.getIntValue(commonBean.getYear())
                            , details, i);
                    totalEntities.add(mChartTotalEntity);
                } else {
                    String details = PlantChartHelper.parseChartValueByType(mLegendEntity.getType(), commonBean);
                    if (mLegendEntity.getChartType() != ChartType.LINE || StringUtil.isNumeric(details)) {
                        ChartTotalEntity mChartTotalEntity = new ChartTotalEntity(StringUtil.getIntValue(commonBean.getYear())
                                , details, i);
                        totalEntities.add(mChartTotalEntity);
                    }
                }
            }
        }
        return totalEntities;
    }

    /**
     * 创建图表x轴数据
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> entities) {
        List<XEntry> xEntries = new ArrayList<>();
        if (entities == null || entities.isEmpty()) {
            return xEntries;
        }

        for (int i = 0; i < entities.size(); i++) {
            xEntries.add(new XEntry(String.valueOf(entities.get(i).getYear()), i));
        }
        return xEntries;
    }

    /**
     * 展示选择日期弹窗
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        // TOTAL mode has no picker and returns at once. YEAR mode picks a year only, and any other
        // mode would fall back to a year-and-month picker.
        TimePickerView.Type type;
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        switch (curDateType) {
            case TOTAL:
                return;
            case YEAR:
                type = TimePickerView.Type.YEAR;
                break;
            default:
                type = TimePickerView.Type.YEAR_MONTH;
                break;
        }
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        long timeNow = DateTimeUtil.getCurrentDateLong(plantTimeZone);
        // Arithmetic in milliseconds: one hour is 3,600,000, one day is 86,400,000, and 365 days
        // is 31,536,000,000. Twenty of those, 630,720,000,000 ms, are subtracted from now, so the
        // picker reaches back twenty 365-day years, which falls a few days short of twenty
        // calendar years because leap days are ignored.
        long oneHour = BigDecimalUtil.multiply(3600L, 1000L); // 毫秒
        long oneDayLong = BigDecimalUtil.multiply(24L, oneHour);
        long oneMonthLong = BigDecimalUtil.multiply(30L, oneDayLong);
        long twentyYearsLong = BigDecimalUtil.multiply(365L, oneDayLong);
        long twentyMonthLong = BigDecimalUtil.multiply(20L, twentyYearsLong);
        long startTimeSome = BigDecimalUtil.subtract(timeNow, twentyMonthLong);

        // The range runs from that start to now and the wheel opens on curDate, all in the plant
        // time zone, so a device in another zone still offers the plant's years.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(plantTimeZone);
        startDate.setTime(new Date(startTimeSome));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(plantTimeZone);
        endDate.setTime(new Date(timeNow));

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(plantTimeZone);
        selectedDate.setTime(curDate);

        TimePickerView timePickerView = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date is converted into the plant time zone before it becomes curDate,
                // and then data is requested with flag true; cancelling changes nothing.
                if (date != null) {
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, plantTimeZone);
                    toGetChart(true);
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
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        if (timePickerView != null) {
            timePickerView.show();
        }
        //时间选择器
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875",
                "A1124-\u70b9\u51fb\u6574\u4f53\u53d1\u7535\u5386\u53f2\u65f6\u95f4\u9009\u62e9\u5668");
    }

    /**
     * Steps the shown year back by one. Field 1 has the same value as Calendar.YEAR, and there is
     * no lower limit here; TOTAL mode ignores the click.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }

        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        switch (curDateType) {
            case YEAR:
                curDate = DateTimeUtil.add(curDate, -1, 1);
                toGetChart(true);
                break;
        }
    }

    /**
     * Steps the shown year forward by one. There is no upper check here because changeChartUI
     * hides this button once curDate reaches the current year.
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }

        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        switch (curDateType) {
            case YEAR:
                curDate = DateTimeUtil.add(curDate, 1, 1);
                toGetChart(true);
                break;
        }
    }

    /**
     * Refreshes the date controls for the current mode before each request, and clears the chart
     * so old bars are not shown while the new reply is pending.
     */
    private void changeChartUI() {
        switch (curDateType) {
            case TOTAL:
                // In TOTAL mode the range text is written by toGetChart instead, because it
                // depends on the current year rather than on curDate.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
                break;
            case YEAR:
                // 日期
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                // 往前切换按钮 可见
                btnLeft.setVisibility(View.VISIBLE);
                // 往后切换按钮
                boolean overDate = DateTimeUtil.isOverSameFieldByCurrentDate(curDate, 1, plantTimeZone);
                // Hiding the right arrow at the current year keeps onDateNext from stepping into
                // years that have no history yet.
                btnRight.setVisibility(overDate ? View.INVISIBLE : View.VISIBLE);
                break;
        }

        myCombinedLineBarChart.clear();
    }

    /**
     * 获取图表数据
     */
    public void toGetChart(boolean flag) {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        changeChartUI();
        GetPlantPowerHistoryReqBean mReqBean = null;
        switch (curDateType) {
            case YEAR:
                String date = DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy");
                // Requests one year by its four-digit string. The zone sent is the region's raw ID
                // or null, not the fallback zone resolved in update.
                mReqBean = new GetPlantPowerHistoryReqBean(plantId, date, regionBean != null ? regionBean.getTimezone() : null, flag);
                break;
            case TOTAL://累计
                // The TOTAL range is current year minus 20 through current year, so 21 year
                // labels. For example, if the current year is Y, the request covers Y-20 to Y.
                // Both ends come from the device clock, formatted in the plant time zone,
                // regardless of curDate.
                String currentYear = DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(), plantTimeZone, "yyyy");
                String totalYear = DateTimeUtil.formatDate(DateTimeUtil.add(DateTimeUtil.getCurrentDate(), -20, 1), plantTimeZone, "yyyy");
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(totalYear), StringUtil.formatStr(currentYear)));
                mReqBean = new GetPlantPowerHistoryReqBean(plantId, totalYear, currentYear, regionBean != null ? regionBean.getTimezone() : null, flag);
                break;
        }
        if (mReqBean != null && plantChartDataHelper != null) {
            plantChartDataHelper.doGetHistory(curDateType, mReqBean);
        }
    }
}
