/*
 * Shows a plant's planned-production history as a combined line/bar chart, either one year by
 * month or a run of years, and lets the user change the year with arrow buttons or a year picker.
 * init must run first: it stores the listener and time zone and builds the legend list that update
 * later iterates. toGetChart redraws the header and asks the listener for data, passing an action
 * type and the selected year. The caller is expected to answer by passing the result to update.
 * update turns each checked legend into one chart series on one of two value axes, grouped by unit
 * key.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.XEntry;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartTotalEntity;
import com.draradex.solarmanpro.bean.chart.ChartYearEntity;
import com.draradex.solarmanpro.chart.ChartType;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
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
 * Display state lives in curDateType, curDate and curEntities, which the click handlers change
 * before calling toGetChart. Every path that uses the date or the type first replaces a null with
 * the current date or YEAR.
 */
public class BusinessOperaPlanProductionHistoryView extends AbsFrameLayout {
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.myCombinedLineBarChart)
    CombinedLineBarChart myCombinedLineBarChart;
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;

    /**
     * Chooses between the year view (x axis is months) and the total view (x axis is years); the
     * radio group and init also reset it to YEAR.
     */
    private ChartDateType curDateType = ChartDateType.YEAR;
    /**
     * Selected date in the business time zone; only its year matters, both for the request and for
     * the header text.
     */
    private Date curDate = null;
    private BusinessOperaViewOnClickListener mListener;
    /**
     * Zone used for every date shown or sent; init falls back to the device default when given
     * null.
     */
    private TimeZone businessTimeZone;

    /**
     * Legends for the current date type; update draws only the checked ones, and initTabs shows
     * one legend view per checked entry.
     */
    private List<ChartLegendEntity> curEntities;

    /**
     * Must be called before update or toGetChart, since update iterates curEntities, which
     * initView fills.
     */
    public void init(BusinessOperaViewOnClickListener mListener, TimeZone timeZone) {
        this.mListener = mListener;
        this.businessTimeZone = timeZone;
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        initView();
    }

    /**
     * Passes the layout resource to AbsFrameLayout; none of the state above is set up until init
     * runs.
     */
    public BusinessOperaPlanProductionHistoryView(Context context) {
        super(context, null, R.layout.business_opera_plan_production_history_view_layout);
    }

    /**
     * Starts on the current year in the YEAR view, wires the tab switch and sets up the chart. It
     * only clears the chart and does not request data, so the first load needs a toGetChart call
     * from outside.
     */
    private void initView() {
        curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        curDateType = ChartDateType.YEAR;
        // A tab switch rebuilds the legends, because they depend on curDateType, and then fetches
        // data for the new view.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear radioGroupLinear, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.YEAR;
                        // On return to the year view, a missing date or one that
                        // isOverFieldByCurrentDate flags for the year field is reset to today.
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate(
                                curDate, Calendar.YEAR, businessTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        curDateType = ChartDateType.TOTAL;
                        break;
                }
                // Order matters here: initTabs reads the curEntities just rebuilt, and toGetChart
                // redraws the header before it asks for data.
                initLegendEntities();
                initTabs();
                toGetChart(true);
            }
        });
        // The chart keeps touch enabled and draws bars in the production colour; values are
        // formatted with the pattern "#0.##".
        myCombinedLineBarChart.setTouchEnabled(true);
        myCombinedLineBarChart.setBarColorRes(R.color.chart_production_color);
        myCombinedLineBarChart.setValueFormat("#0.##");
        initLegendEntities();
        initTabs();
        changeChartUI();
    }

    /**
     * The clear empties the old list object before the field is pointed at the fresh list from
     * PlantChartHelper, so anything else holding the old list sees it empty.
     */
    private void initLegendEntities() {
        if (curEntities == null) {
            curEntities = new ArrayList<>();
        }
        curEntities.clear();
        curEntities = PlantChartHelper.parseLegendEntities4PlanProductionHistory(mPActivity, curDateType);
    }

    /**
     * Rebuilds the legend strip from scratch, so repeated calls never duplicate views; a null
     * curEntities leaves the strip empty.
     */
    private void initTabs() {
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        lyLegends.removeAllViews();
        if (curEntities == null) {
            return;
        }
        LinearLayout.LayoutParams lLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lLp.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        lLp.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
        // Only checked legends get a view, matching the series that update draws; each has 10dp
        // side margins.
        for (ChartLegendEntity item : curEntities) {
            if (item.isChecked()) {
                ChartLegendItemView itemView = new ChartLegendItemView(mPActivity);
                itemView.updateUI(item);
                lyLegends.addView(itemView, lLp);
            }
        }
    }

    /**
     * Builds chart series from the server result for the current date type. A null retBean, or no
     * common list, still yields one empty series per checked legend, so the chart is cleared
     * rather than left stale.
     */
    public void update(PlantPlanCountPowerHistoryRetBean retBean) {
        // The chart and both unit labels are cleared first, so an early return on an empty
        // selection leaves a blank chart.
        myCombinedLineBarChart.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        List<ChartLegendEntity> realCurEntities = new ArrayList<>();
        for (ChartLegendEntity entity : curEntities) {
            if (entity.isChecked()) {
                realCurEntities.add(entity);
            }
        }
        if (realCurEntities.isEmpty()) {
            return;
        }
        // Starts as an empty list so the parse helpers get a non-null list when retBean is null;
        // getCommon may still return null, which the helpers also handle.
        List<PlantPlanCountPowerHistoryRetBean.CommonBean> todayCommonBeans = new ArrayList<>();
        if (retBean != null) {
            todayCommonBeans = retBean.getCommon();
        }
        switch (curDateType) {
            case YEAR: {
                List<ChartPageDataEntity.ChartDataEntity> dataEntities = new ArrayList<>();

                // The axis 1 values belong to the first checked legend and the axis 2 values to
                // any legend with another unit key. 99 stays as the axis 2 key when every series
                // shares the first unit.
                float scaleValue1 = 1;
                float maxValue1 = 0;
                float minValue1 = 0;
                int leftUnitKey1 = 99;

                float scaleValue2 = 1;
                float maxValue2 = 0;
                float minValue2 = 0;
                int leftUnitKey2 = 99;
                // Each checked legend becomes its own series in a one-element leftEntities list.
                // So the parse helpers always take their single-value branch from here, and each
                // iteration adds exactly one data entity.
                for (int i = 0; i < realCurEntities.size(); i++) {
                    List<ChartLegendEntity> leftEntities = new ArrayList<>();
                    leftEntities.clear();
                    ChartLegendEntity leftLegend1 = realCurEntities.get(i);
                    leftEntities.add(leftLegend1);
                    // The first legend fixes the axis 1 unit key; its series is built exactly like
                    // the other axis 1 series below.
                    if (i == 0) {
                        leftUnitKey1 = leftLegend1.getUnitKey();
                        List<ChartYearEntity> leftDrawEntities1 =
                                parseYearEntities(leftEntities, todayCommonBeans);
                        maxValue1 = ChartUtil.getMaxValue(leftDrawEntities1);
                        minValue1 = ChartUtil.getMinValue(leftDrawEntities1);
                        scaleValue1 =
                                ChartUtil.parseValueScale(leftUnitKey1, leftDrawEntities1);
                        dataEntities.add(new ChartPageDataEntity.ChartDataEntity(
                                leftUnitKey1, scaleValue1, maxValue1,
                                minValue1, leftLegend1.getChartType(), leftDrawEntities1,
                                leftEntities));
                    } else {
                        // A later legend with the same unit key joins axis 1. The max, min and
                        // scale set here are per-series and are replaced after the loop.
                        if (leftLegend1.getUnitKey() == leftUnitKey1) {
                            List<ChartYearEntity> leftDrawEntities1 = parseYearEntities(
                                    leftEntities, todayCommonBeans);
                            maxValue1 = ChartUtil.getMaxValue(leftDrawEntities1);
                            minValue1 = ChartUtil.getMinValue(leftDrawEntities1);
                            scaleValue1 =
                                    ChartUtil.parseValueScale(leftUnitKey1, leftDrawEntities1);
                            dataEntities.add(new ChartPageDataEntity.ChartDataEntity(
                                    leftUnitKey1, scaleValue1, maxValue1, minValue1,
                                    leftLegend1.getChartType(),
                                    leftDrawEntities1, leftEntities));
                        } else {
                            // A legend with a different unit goes on axis 2. With legends A and B
                            // in unit k1 and C in unit k2, A and B map to axis 1 and C to axis 2.
                            // If a fourth legend D had unit k3, leftUnitKey2 would become k3,
                            // while C's series keeps k2.
                            leftUnitKey2 = leftLegend1.getUnitKey();
                            List<ChartYearEntity> leftDrawEntities2 = parseYearEntities(
                                    leftEntities, todayCommonBeans);
                            maxValue2 = ChartUtil.getMaxValue(leftDrawEntities2);
                            minValue2 = ChartUtil.getMinValue(leftDrawEntities2);
                            scaleValue2 =
                                    ChartUtil.parseValueScale(leftUnitKey2, leftDrawEntities2);
                            dataEntities.add(new ChartPageDataEntity.ChartDataEntity(
                                    leftUnitKey2, scaleValue2, maxValue2, minValue2,
                                    leftLegend1.getChartType(),
                                    leftDrawEntities2, leftEntities));
                        }
                    }
                }
                // The loop adds one entry per checked legend, so the list is non-empty here. The
                // per-axis scale, max and min are recomputed over every series with that axis's
                // unit key, so each axis spans all of its series, not just the last one parsed.
                if (!dataEntities.isEmpty()) {
                    scaleValue1 = ChartUtil.parseScaleValueByUnitKey(leftUnitKey1, dataEntities);
                    scaleValue2 = ChartUtil.parseScaleValueByUnitKey(leftUnitKey2, dataEntities);
                    maxValue1 = ChartUtil.getMaxValueByUnitKey(leftUnitKey1, dataEntities);
                    maxValue2 = ChartUtil.getMaxValueByUnitKey(leftUnitKey2, dataEntities);
                    minValue1 = ChartUtil.getMinValueByUnitKey(leftUnitKey1, dataEntities);
                    minValue2 = ChartUtil.getMinValueByUnitKey(leftUnitKey2, dataEntities);
                }
                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(
                        leftUnitKey1, leftUnitKey2, scaleValue1, scaleValue2, maxValue1,
                        maxValue2, minValue1, minValue2, dataEntities);

                // Each unit label is derived from its axis's unit key and maximum value; axis 2
                // still gets a label call even when its key stayed 99.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxValue1, leftUnitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxValue2, leftUnitKey2, mPActivity));
                myCombinedLineBarChart.setTouchEnabled(true);
                // The year view always uses the fixed month x entries from ChartUtil rather than
                // deriving them from the data.
                myCombinedLineBarChart.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrys());
                break;
            }
            case TOTAL: {
                List<ChartPageDataEntity.ChartDataEntity> dataEntities = new ArrayList<>();
                // In the total view the x axis comes from the data: only the first checked
                // legend's years build xEntries, and other series are drawn against those
                // positions.
                List<XEntry> xEntries = new ArrayList<>();
                float scaleValue1 = 1;
                float maxValue1 = 0;
                float minValue1 = 0;
                int leftUnitKey1 = 99;

                float scaleValue2 = 1;
                float maxValue2 = 0;
                float minValue2 = 0;
                int leftUnitKey2 = 99;
                for (int i = 0; i < realCurEntities.size(); i++) {
                    List<ChartLegendEntity> leftEntities = new ArrayList<>();
                    leftEntities.clear();
                    ChartLegendEntity leftLegend1 = realCurEntities.get(i);
                    leftEntities.add(leftLegend1);
                    if (i == 0) {
                        leftUnitKey1 = leftLegend1.getUnitKey();
                        List<ChartTotalEntity> leftDrawEntities1 =
                                parseTotalEntities(leftEntities, todayCommonBeans);
                        xEntries = createTotalXEntrys(leftDrawEntities1);
                        maxValue1 = ChartUtil.getMaxValue(leftDrawEntities1);
                        minValue1 = ChartUtil.getMinValue(leftDrawEntities1);
                        scaleValue1 =
                                ChartUtil.parseValueScale(leftUnitKey1, leftDrawEntities1);
                        dataEntities.add(new ChartPageDataEntity.ChartDataEntity(
                                leftUnitKey1, scaleValue1, maxValue1, minValue1,
                                leftLegend1.getChartType(), leftDrawEntities1,
                                leftEntities));
                    } else {
                        if (leftLegend1.getUnitKey() == leftUnitKey1) {
                            List<ChartTotalEntity> leftDrawEntities1 =
                                    parseTotalEntities(leftEntities, todayCommonBeans);
                            maxValue1 = ChartUtil.getMaxValue(leftDrawEntities1);
                            minValue1 = ChartUtil.getMinValue(leftDrawEntities1);
                            scaleValue1 =
                                    ChartUtil.parseValueScale(leftUnitKey1, leftDrawEntities1);
                            dataEntities.add(new ChartPageDataEntity.ChartDataEntity(
                                    leftUnitKey1, scaleValue1, maxValue1, minValue1,
                                    leftLegend1.getChartType(), leftDrawEntities1,
                                    leftEntities));
                        } else {
                            leftUnitKey2 = leftLegend1.getUnitKey();
                            List<ChartTotalEntity> leftDrawEntities2 =
                                    parseTotalEntities(leftEntities, todayCommonBeans);
                            maxValue2 = ChartUtil.getMaxValue(leftDrawEntities2);
                            minValue2 = ChartUtil.getMinValue(leftDrawEntities2);
                            scaleValue2 =
                                    ChartUtil.parseValueScale(leftUnitKey2, leftDrawEntities2);
                            dataEntities.add(new ChartPageDataEntity.ChartDataEntity(
                                    leftUnitKey2, scaleValue2, maxValue2, minValue2,
                                    leftLegend1.getChartType(), leftDrawEntities2,
                                    leftEntities));
                        }
                    }
                }
                // Same per-unit-key recomputation as the year view, so axis bounds cover every
                // series on that axis.
                if (!dataEntities.isEmpty()) {
                    scaleValue1 = ChartUtil.parseScaleValueByUnitKey(leftUnitKey1, dataEntities);
                    scaleValue2 = ChartUtil.parseScaleValueByUnitKey(leftUnitKey2, dataEntities);
                    maxValue1 = ChartUtil.getMaxValueByUnitKey(leftUnitKey1, dataEntities);
                    maxValue2 = ChartUtil.getMaxValueByUnitKey(leftUnitKey2, dataEntities);
                    minValue1 = ChartUtil.getMinValueByUnitKey(leftUnitKey1, dataEntities);
                    minValue2 = ChartUtil.getMinValueByUnitKey(leftUnitKey2, dataEntities);
                }
                // The header shows the first and last year labels from the data through the
                // date_format_text1 format. This replaces the twenty-year range that toGetChart
                // wrote, and it is skipped when the first legend produced no points.
                if (!xEntries.isEmpty()) {
                    tvDate.setText(String.format(getResources().getString(R.string
                            .date_format_text1), StringUtil.formatStr(
                            xEntries.get(0).getLabel()), StringUtil.formatStr(
                            xEntries.get(xEntries.size() - 1).getLabel())));
                }
                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(
                        leftUnitKey1, leftUnitKey2, scaleValue1, scaleValue2, maxValue1,
                        maxValue2, minValue1, minValue2, dataEntities);

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxValue1, leftUnitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxValue2, leftUnitKey2, mPActivity));
                myCombinedLineBarChart.setTouchEnabled(true);
                // Unlike the year view, the total view draws against the data-derived year
                // entries.
                myCombinedLineBarChart.updatePageDatas(chartPageDataEntity, xEntries);
                break;
            }
        }

    }

    /**
     * Turns history rows into per-month points for the given legends, reading each legend's value
     * from a row through PlantChartHelper.parseChartValueByType. Null rows are skipped, and year
     * and month go through StringUtil.getIntValue. The result is sorted by ChartYearEntity's own
     * ordering, so the input order does not matter.
     */
    private List<ChartYearEntity> parseYearEntities(List<ChartLegendEntity> leftEntities, List<PlantPlanCountPowerHistoryRetBean.CommonBean> historyDatas) {
        List<ChartYearEntity> result = new ArrayList<>();
        if (leftEntities == null || leftEntities.isEmpty()) {
            return result;
        }
        ChartLegendEntity leftLegend1 = leftEntities.get(0);
        if (leftLegend1 == null) {
            return result;
        }
        // Null or empty history gives an empty but still sorted list, not null.
        if (historyDatas != null && !historyDatas.isEmpty()) {
            for (int j = 0; j < historyDatas.size(); j++) {
                PlantPlanCountPowerHistoryRetBean.CommonBean todayCommonBean = historyDatas.get(j);
                if (todayCommonBean == null) {
                    continue;
                }
                // With several legends, each point carries one value per legend in a String array;
                // a null legend leaves its slot null.
                if (leftEntities.size() > 1) {
                    String[] totalLeftValue = new String[leftEntities.size()];
                    for (int k = 0; k < leftEntities.size(); k++) {
                        ChartLegendEntity legend = leftEntities.get(k);
                        if (legend != null) {
                            String dataValue = PlantChartHelper.parseChartValueByType(
                                    leftEntities.get(k).getType(), todayCommonBean);
                            totalLeftValue[k] = dataValue;
                        }
                    }
                    // Multi-legend points are added without the numeric check that the single LINE
                    // case applies.
                    result.add(new ChartYearEntity(StringUtil.getIntValue(
                            todayCommonBean.getYear()), StringUtil.getIntValue(
                            todayCommonBean.getMonth()), totalLeftValue));
                } else {
                    // With one legend, LINE series drop rows whose value is not numeric, while
                    // other chart types keep every row.
                    String leftValue = PlantChartHelper.parseChartValueByType(
                            leftLegend1.getType(), todayCommonBean);
                    // chart type 1 only takes numeric values
                    if (leftLegend1.getChartType() == ChartType.LINE) {
                        if (StringUtil.isNumeric(leftValue)) {
                            result.add(new ChartYearEntity(StringUtil.getIntValue(
                                    todayCommonBean.getYear()), StringUtil.getIntValue(
                                    todayCommonBean.getMonth()), leftValue));
                        }
                    } else {
                        result.add(new ChartYearEntity(StringUtil.getIntValue(
                                todayCommonBean.getYear()), StringUtil.getIntValue(
                                todayCommonBean.getMonth()), leftValue));
                    }
                }
            }
        }
        // Sorting happens after collection, so rows can arrive in any order.
        Collections.sort(result);
        return result;
    }

    /**
     * Builds one point per history row for the total view, keyed by year. Unlike the year version,
     * it sorts the input list itself, not the result.
     */
    private List<ChartTotalEntity> parseTotalEntities(List<ChartLegendEntity> leftEntities, List<PlantPlanCountPowerHistoryRetBean.CommonBean> historyDatas) {
        List<ChartTotalEntity> result = new ArrayList<>();
        if (leftEntities == null || leftEntities.isEmpty()) {
            return result;
        }
        ChartLegendEntity leftLegend1 = leftEntities.get(0);
        if (leftLegend1 == null) {
            return result;
        }
        if (historyDatas != null && !historyDatas.isEmpty()) {
            // Collections.sort reorders the passed list in place using CommonBean's ordering.
            // update passes the same list for every legend, so all later calls see it already
            // sorted.
            Collections.sort(historyDatas);
            for (int j = 0; j < historyDatas.size(); j++) {
                PlantPlanCountPowerHistoryRetBean.CommonBean totalCommonBean = historyDatas.get(j);
                if (totalCommonBean == null) {
                    continue;
                }
                if (leftEntities.size() > 1) {
                    String[] totalLeftValue = new String[leftEntities.size()];
                    for (int k = 0; k < leftEntities.size(); k++) {
                        ChartLegendEntity legend = leftEntities.get(k);
                        if (legend != null) {
                            String dataValue = PlantChartHelper.parseChartValueByType(
                                    leftEntities.get(k).getType(), totalCommonBean);
                            totalLeftValue[k] = dataValue;
                        }
                    }
                    // The last argument j is the row's index in the sorted list. Skipped null or
                    // non-numeric rows still use up an index, so positions can have gaps.
                    result.add(new ChartTotalEntity(StringUtil.getIntValue(
                            totalCommonBean.getYear()), totalLeftValue, j));
                } else {
                    String leftValue = PlantChartHelper.parseChartValueByType(
                            leftLegend1.getType(), totalCommonBean);
                    // chart type 1 only takes numeric values
                    if (leftLegend1.getChartType() == 1) {
                        if (StringUtil.isNumeric(leftValue)) {
                            result.add(new ChartTotalEntity(StringUtil.getIntValue(
                                    totalCommonBean.getYear()), leftValue, j));
                        }
                    } else {
                        result.add(new ChartTotalEntity(StringUtil.getIntValue(
                                totalCommonBean.getYear()), leftValue, j));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Makes one x entry per total point, labelled with its year as text, at the point's index in
     * the list. Three points give positions 0, 1 and 2 in list order. A null or empty list gives
     * no entries.
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> totalEntities) {
        List<XEntry> xEntries = new ArrayList<>();
        if (totalEntities == null || totalEntities.isEmpty()) {
            return xEntries;
        }
        for (int i = 0; i < totalEntities.size(); i++) {
            xEntries.add(new XEntry(
                    String.valueOf(totalEntities.get(i).getYear()), i));
        }
        return xEntries;
    }

    /**
     * Opens a year picker in the year view; in the total view it returns before building anything.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        TimePickerView.Type type;
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        // YEAR and TOTAL both pick the YEAR picker type, but TOTAL returns at once; any other date
        // type gets a year-month picker.
        switch (curDateType) {
            case YEAR:
                type = TimePickerView.Type.YEAR;
                break;
            case TOTAL:
                type = TimePickerView.Type.YEAR;
                return;
            default:
                type = TimePickerView.Type.YEAR_MONTH;
                break;
        }
        if (businessTimeZone == null) {
            businessTimeZone = TimeZone.getDefault();
        }
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        // Range end is now in the business zone. One day is 24 × 3,600 × 1,000 = 86,400,000 ms and
        // monthLongs is 30 days. The start is 20 × 365 × 86,400,000 = 630,720,000,000 ms before
        // now, which ignores leap days.
        long currentLongs = DateTimeUtil.getCurrentDateLong(businessTimeZone);
        long dayLongs = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(60 * 60L, 1000L));
        long monthLongs = BigDecimalUtil.multiply(30L, dayLongs);
        // selectable range: the last 20 years up to now
        long minLongs = BigDecimalUtil.subtract(currentLongs, BigDecimalUtil.multiply(20L, BigDecimalUtil.multiply(365L, dayLongs)));
        // The start, end and preselected calendars are all set to the business zone, so the
        // picker's wheels match the years shown elsewhere.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeZone(businessTimeZone);
        calendarStart.setTime(new Date(minLongs));
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeZone(businessTimeZone);
        calendarEnd.setTime(new Date(currentLongs));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(businessTimeZone);
        selectedDate.setTime(curDate);
        // On confirm, the chosen date is converted into the business zone and the chart is
        // refetched; a null date changes nothing.
        TimePickerView pvTime1 = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, businessTimeZone);
                    toGetChart(true);
                }
            }
        })
                .setSubmitText(getResources().getString(R.string.pickerview_submit))
                .setCancelText(getResources().getString(R.string.pickerview_cancel))
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))//滚轮文字大小
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))//确定取消按钮大小
                .setDate(selectedDate)
                .setRangDate(calendarStart, calendarEnd)
                .build();
        // After showing the picker, it records an analytics event through TCAgent; the event is
        // sent even if no picker was built.
        if (pvTime1 != null) {
            pvTime1.show();
        }
        TCAgent.onEvent(mAppContext, "A11-\u8fd0\u7ef4-\u9996\u9875",
                "A1124-\u70b9\u51fb\u6574\u4f53\u53d1\u7535\u5386\u53f2\u65f6\u95f4\u9009\u62e9\u5668");
    }

    /**
     * Steps back one year in the year view. In the total view it does nothing, since the arrows
     * are hidden there.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }
        switch (curDateType) {
            case YEAR:
                // No lower bound is checked here; the left arrow stays visible in the year view.
                curDate = DateTimeUtil.add(curDate, -1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    /**
     * Steps forward one year; going past now is stopped only by changeChartUI hiding this button.
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }
        switch (curDateType) {
            case YEAR:
                // DateTimeUtil.add shifts by calendar years, so the date keeps its month and day.
                curDate = DateTimeUtil.add(curDate, 1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    /**
     * Syncs the header and arrows with curDateType and curDate, then clears the chart. It does not
     * set header text in the total view; toGetChart and update do that.
     */
    private void changeChartUI() {
        switch (curDateType) {
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy"));
                btnLeft.setVisibility(View.VISIBLE);
                // The right arrow is hidden when isOverSameFieldByCurrentDate is true for
                // curDate's year field, which limits forward stepping to that point.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar.YEAR,
                        businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
                break;
            case TOTAL:
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
                break;
        }
        myCombinedLineBarChart.clear();
    }

    /**
     * Single entry point for reloading data: it fills in defaults, redraws the header, then hands
     * the listener an action type. update is expected to follow with the result.
     */
    public void toGetChart(boolean isShowDialog) {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.YEAR;
        }
        changeChartUI();
        switch (curDateType) {
            case YEAR: {
                // The year view sends the selected year as a four-digit string and leaves the
                // other arguments empty.
                String yearDate = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy");
                if (mListener != null) {
                    mListener.onDatePick(isShowDialog, BusinessOperaActionType.PLANT_PLAN_HISTORY_4_YEAR, yearDate, "", "", "");
                }
                break;
            }
            case TOTAL: {
                // The header range here is built from DateTimeUtil.getCurrentDate() with no zone
                // argument, then formatted in the business zone. It spans from twenty years back
                // to now, until update replaces it with the years in the data.
                String maxYearOri = DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(), businessTimeZone, "yyyy");
                String minYearOri = DateTimeUtil.formatDate(DateTimeUtil.add(
                        DateTimeUtil.getCurrentDate(), -20, Calendar.YEAR), businessTimeZone, "yyyy");
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(minYearOri),
                        StringUtil.formatStr(maxYearOri)));
                if (mListener != null) {
                    // The total request carries no date, so the server decides which years come
                    // back.
                    mListener.onDatePick(isShowDialog, BusinessOperaActionType.PLANT_PLAN_HISTORY_4_TOTAL, "", "", "", "");
                }
                break;
            }
        }
    }
}
