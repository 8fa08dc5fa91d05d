/*
 * Shows a plant's self-consumption history for a chosen day, month, year or multi-year span. Two
 * segmented rings split generation into self-use and grid shares, and consumption into generated
 * and bought shares. A line chart (day) or bar chart (other spans) plots the legend series the
 * user picks. initView must run first, since it creates the PlantChartDataHelper and wires the tab
 * group; update then resolves the plant time zone and last update time and issues the first
 * request. Every date, tab or picker change goes through toGetChart, whose response callbacks fill
 * the summary via changeChartUI, cache the response and redraw; the legend dialog only redraws
 * from that cache.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.TypedValue;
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
import com.draradex.solarmanpro.bean.CustomClickableProgressBean;
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartMonthEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartTotalEntity;
import com.draradex.solarmanpro.bean.chart.ChartYearEntity;
import com.draradex.solarmanpro.bean.plant.PlantRegionBean;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.ChooseLegendBottomDialog;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.help.PlantChartDataHelper;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.listener.PlantPowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.ChartLegendItemView;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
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
 * des:电站详情-自用历史
 */
public class PlantDetailSelfUseHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> {
    /**
     * Ring for the generation split; updateProgressUI fills its two segments (self-use share, grid
     * share), and lyItem1/lyItem2 taps select them.
     */
    @BindView(R.id.customRoundProgressBar1)
    CustomClickableRoundProgressBar customRoundProgressBar1;
    /**
     * Ring for the consumption split; its segments hold the generation-covered and bought shares
     * and are selected by lyItem3/lyItem4 taps.
     */
    @BindView(R.id.customRoundProgressBar2)
    CustomClickableRoundProgressBar customRoundProgressBar2;
    /**
     * Steps curDate back one day, month or year; changeChartUI hides it for TOTAL.
     */
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    /**
     * Shows the current period and opens the date picker when tapped; for TOTAL it shows a year
     * range instead.
     */
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    /**
     * Steps forward; changeChartUI hides it once curDate reaches the period of updateDate, which
     * is the only forward limit for the arrows.
     */
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    /**
     * rBtn1 to rBtn4 select DAY, MONTH, YEAR and TOTAL respectively in the rgDate listener.
     */
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rBtn3)
    SubRadioButton rBtn3;
    @BindView(R.id.rBtn4)
    SubRadioButton rBtn4;
    /**
     * Its checked-change listener, registered in initView, is the only place the span changes
     * apart from initial setup.
     */
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    /**
     * tvValue1/tvValue2 show the generation shares as "number unit", tvValue3/tvValue4 the
     * consumption shares; "--" when a total or ratio is missing.
     */
    @BindView(R.id.tvValue1)
    SubTextView tvValue1;
    /**
     * tvUnit1 and tvUnit2 label the chart's two value axes and are cleared at the start of every
     * redraw.
     */
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvLabel1)
    SubTextView tvLabel1;
    @BindView(R.id.lyItem1)
    LinearLayout lyItem1;
    @BindView(R.id.tvValue2)
    SubTextView tvValue2;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.tvLabel2)
    SubTextView tvLabel2;
    @BindView(R.id.lyItem2)
    LinearLayout lyItem2;
    @BindView(R.id.tvValue3)
    SubTextView tvValue3;
    @BindView(R.id.tvLabel3)
    SubTextView tvLabel3;
    @BindView(R.id.lyItem3)
    LinearLayout lyItem3;
    @BindView(R.id.tvValue4)
    SubTextView tvValue4;
    @BindView(R.id.tvLabel4)
    SubTextView tvLabel4;
    @BindView(R.id.lyItem4)
    LinearLayout lyItem4;
    /**
     * Ring centre text: the selected segment's label and percentage on two lines, written by
     * changeGenTextSize.
     */
    @BindView(R.id.tvProgress1)
    SubTextView tvProgress1;
    /**
     * Same for the consumption ring, written by changeConsumeTextSize.
     */
    @BindView(R.id.tvProgress2)
    SubTextView tvProgress2;
    @BindView(R.id.tvPowerGenLabel)
    SubTextView tvPowerGenLabel;
    @BindView(R.id.tvPowerGen)
    SubTextView tvPowerGen;
    @BindView(R.id.tvElectricityConLabel)
    SubTextView tvElectricityConLabel;
    @BindView(R.id.tvElectricityCon)
    SubTextView tvElectricityCon;
    /**
     * Visible only for DAY; its x values are seconds since the plant-local midnight.
     */
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    /**
     * Visible for MONTH, YEAR and TOTAL.
     */
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    /**
     * Rebuilt by initTabs with one legend item per currently checked series.
     */
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    /**
     * Opens the legend chooser dialog.
     */
    @BindView(R.id.tvChooseParameter)
    SubTextView tvChooseParameter;

    private String plantId;
    private String capacity;
    /**
     * Selected span; drives the request shape, label formats, which chart shows and which arrows
     * show.
     */
    private ChartDateType curDateType = ChartDateType.DAY;
    /**
     * Percentage texts for the two generation segments, index-aligned with genTextList; reused
     * across calls and cleared each time.
     */
    private List<String> genProgressList;
    private List<String> genTextList;
    /**
     * Same pairing for the consumption segments, aligned with conTextList.
     */
    private List<String> conProgressList;
    private List<String> conTextList;
    /**
     * Anchor date of the shown period, interpreted in plantTimeZone whenever it is formatted or
     * truncated to a day.
     */
    private Date curDate = null;
    private PlantChartDataHelper plantChartDataHelper = null;
    /**
     * Sp sizes for the selected and unselected segment labels; initView replaces these defaults
     * from integer resources.
     */
    private float maxSize = 14.0f;
    private float minSize = 13.0f;

    /**
     * Last responses, set by the helper callbacks and nulled by toGetChart before each request, so
     * a redraw never shows the previous period.
     */
    private PlantPowerDayHistoryRetBean dayHistoryRetBean;
    private PlantPowerMonthHistoryRetBean monthHistoryRetBean;

    /**
     * Full legend list including unchecked entries; reset to the span's defaults on every tab
     * change and replaced by the dialog's choice.
     */
    private List<ChartLegendEntity> legendEntities;//创建的所有数据线
    /**
     * Checked subset after ChartHelper.refreshLegendEntities; both chart builders return early
     * when it is empty.
     */
    private List<ChartLegendEntity> curLegendEntities;//当前选择的数据线

    /**
     * Epoch seconds; update replaces zero or negative values with the current time.
     */
    private long updateTime = 0L;//客户的最近一次更新时间
    /**
     * Derived from updateTime in update and used as the upper bound for the arrows and the picker.
     */
    private Date updateDate = null;//根据updateDate设置时间选择的最大值和tab变化禁用状态

    /**
     * Resolved in update from the region, then the stored business zone, then the device zone;
     * once set it is kept when later regions carry no zone.
     */
    private TimeZone plantTimeZone;

    /**
     * Passes no attribute set and the layout holding every bound view to the base frame layout.
     */
    public PlantDetailSelfUseHistoryView(Context context) {
        super(context, null, R.layout.plant_detail_self_use_history_view_layout);
    }

    /**
     * Must be called before update. It creates plantChartDataHelper, without which toGetChart
     * builds a request but never sends it. It also registers the tab listener and draws the first
     * DAY legends.
     */
    public void initView() {
        // Integer resources are widened to float and later applied as sp sizes.
        maxSize = mPActivity.getResources().getInteger(R.integer.plant_self_use_text_size_max);
        minSize = mPActivity.getResources().getInteger(R.integer.plant_self_use_text_size_min);
        // Provisional; update overwrites it with the plant's last update date.
        curDate = DateTimeUtil.getCurrentDate();
        curDateType = ChartDateType.DAY;
        // Routes helper responses back into this view. Only the two day and month history
        // callbacks act; the weather and error callbacks do nothing, so a failed request leaves
        // the placeholders that toGetChart drew.
        plantChartDataHelper = new PlantChartDataHelper(mPActivity, new PlantPowerHistoryReceiveListener() {

            @Override
            public void onReceiveDayHistory(PlantPowerDayHistoryRetBean bean) {
                // Summary and labels refresh only for a non-null response, but the chart is
                // redrawn either way; a null bean yields an empty record list and a blank chart.
                if (bean != null) {
                    changeChartUI(bean.getStatistics(), null);
                }
                // Cached before drawing so the legend dialog can redraw later without refetching.
                dayHistoryRetBean = bean;
                updateDayChartUI();
            }

            // YEAR and TOTAL data are also read from monthHistoryRetBean, because updateChartUI
            // draws those spans through updateMonthChartUI.
            @Override
            public void onReceiveMonthHistory(PlantPowerMonthHistoryRetBean bean) {
                if (bean != null) {
                    changeChartUI(null, bean.getStatistics());
                }
                monthHistoryRetBean = bean;
                updateMonthChartUI();
            }

            @Override
            public void onReceiveDayHistory(PlantPowerWeatherDayHistoryRetBean bean) {

            }

            @Override
            public void onReceiveMonthHistory(PlantPowerWeatherMonthHistoryRetBean bean) {

            }

            @Override
            public void onReceiveError() {

            }

            @Override
            public void onReceiveWeather(WeatherRecordRetBean bean) {

            }
        });

        // Each tab sets the span. For DAY, MONTH and YEAR it also moves curDate to today in the
        // plant zone when curDate is null or DateTimeUtil.isOverFieldBySomeDate flags it against
        // updateDate at that tab's Calendar field; otherwise the previous anchor date is kept.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.DAY;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn3:
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    // TOTAL leaves curDate alone because its request is built from the current
                    // date, not curDate.
                    case R.id.rBtn4:
                        curDateType = ChartDateType.TOTAL;
                        break;
                }
                // Legends are rebuilt from the span's defaults, so a dialog selection is discarded
                // on a tab change. initTabs must follow to refresh curLegendEntities before the
                // response redraws.
                legendEntities = PlantChartHelper.parseLegendEntities4SelfHistory(mPActivity, curDateType);
                initTabs();
                // User-driven loads pass needDialog true into the request bean; update passes
                // false.
                toGetChart(true);
            }
        });
        // Both charts format values with a pattern keeping at least one integer digit and up to
        // two decimals.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");
        // legendEntities is still null here, so initTabs builds the DAY defaults.
        initTabs();
    }

    /**
     * Order matters: the time zone must be resolved before updateTime is turned into updateDate,
     * since both the parse and the current-time fallback use it. Ends by anchoring on updateDate
     * and fetching with needDialog false.
     */
    public void update(String plantId, String capacity, long time, PlantRegionBean bean) {
        this.plantId = plantId;
        this.capacity = capacity;
        this.updateTime = time;

        // The plant region's zone id wins when non-empty; an unknown id still yields a zone
        // because TimeZone.getTimeZone falls back to GMT.
        if (bean != null) {
            String timeZoneId = bean.getTimezone();
            if (StringUtil.isStringValueValid(timeZoneId)) {
                plantTimeZone = TimeZone.getTimeZone(timeZoneId);
            }
        }
        // Only consulted when no zone has been resolved yet, including by an earlier update call.
        if (plantTimeZone == null) {
            String businessTimezoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(businessTimezoneId)) {
                plantTimeZone = TimeZone.getTimeZone(businessTimezoneId);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }

            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }

        // Zero or negative means no update time was supplied, so the current UTC second for the
        // plant zone stands in.
        if (updateTime <= 0L) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        updateDate = DateTimeUtil.parseSecond2Date(updateTime, plantTimeZone);
        // The view opens on the period containing updateDate rather than the device's current day.
        curDate = updateDate;
        toGetChart(false);
    }

    /**
     * Opens a wheel picker whose granularity matches the span: full date for DAY, year and month
     * for MONTH, year only for YEAR. TOTAL has no single date to pick, so it returns without a
     * picker.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        TimePickerView.Type type;
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        switch (curDateType) {
            case DAY:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                type = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                type = TimePickerView.Type.YEAR;
                break;
            case TOTAL:
                return;
            default:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
        }

        // Guards the calendars below, which all need a zone.
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }

        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        // updateTime is in seconds; the picker needs milliseconds, so scaling by 1000 gives the
        // latest selectable instant.
        long endTime = BigDecimalUtil.multiply(updateTime, 1000L);
        // 24 × 3600 × 1000 = 86,400,000 ms per day.
        long dayMillis = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        // Twenty 365-day years are 630,720,000,000 ms, i.e. 7,300 days. Counting the leap days in
        // a real 20-year span, the earliest selectable date falls four or five days after the same
        // calendar date twenty years back.
        long startTime = BigDecimalUtil.subtract(endTime, BigDecimalUtil.multiply(20L, BigDecimalUtil.multiply(365L, dayMillis)));//最大值设为20年
        // All three calendars use the plant zone so the wheels show plant-local fields.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeZone(plantTimeZone);
        startCalendar.setTime(new Date(startTime));

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeZone(plantTimeZone);
        endCalendar.setTime(new Date(endTime));

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeZone(plantTimeZone);
        curCalendar.setTime(curDate);

        // Only a non-null choice is applied. It is converted with plantTimeZone into curDate, then
        // fetched with needDialog true.
        TimePickerView pvCustomTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, plantTimeZone);
                    toGetChart(true);
                }
            }
        }).setSubmitText(getResources().getString(R.string.pickerview_submit))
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
                .setDate(curCalendar)
                .setRangDate(startCalendar, endCalendar)
                .build();
        if (pvCustomTime != null) {
            pvCustomTime.show();
        }
    }

    /**
     * Steps curDate back one unit of the current span and refetches. There is no lower bound here,
     * so the arrows are not held to the picker's 20-year range.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // TOTAL has no single period to step through, so both arrow handlers ignore it;
        // changeChartUI also hides both arrows.
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }
        switch (curDateType) {
            case DAY:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.DAY_OF_YEAR);
                toGetChart(true);
                break;
            case MONTH:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.MONTH);
                toGetChart(true);
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    /**
     * Steps forward one unit. The method has no upper check itself; changeChartUI hides btnRight
     * once curDate reaches updateDate's period.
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
        switch (curDateType) {
            case DAY:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.DAY_OF_YEAR);
                toGetChart(true);
                break;
            case MONTH:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.MONTH);
                toGetChart(true);
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    /**
     * Offers the span's legend series: at most 8 checked, spanning at most 2 unit keys, which
     * matches the two value axes the chart builders fill. Defaults are rebuilt fresh for the
     * dialog; the current list, when present, seeds the checked state.
     */
    @OnClick(R.id.tvChooseParameter)
    void showDialog() {
        if (curDateType == null) {
            return;
        }
        ChooseLegendBottomDialog.Builder builder = new ChooseLegendBottomDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(true)
                .setChooseMaxNum(8)
                .setChooseUnitMaxNum(2)
                .setChooseMinNum(-1)
                .setDefaultEntities(PlantChartHelper.parseLegendEntities4SelfHistory(mPActivity, curDateType))
                .setEntities(legendEntities == null ? PlantChartHelper.parseLegendEntities4SelfHistory(mPActivity, curDateType) : legendEntities)
                .setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
                    // Applies the selection locally: rebuilds the legend row and redraws from the
                    // cached response without a new request.
                    @Override
                    public void onChoose(List<ChartLegendEntity> entities) {
                        legendEntities = entities;
                        initTabs();
                        updateChartUI();
                    }
                });
        builder.create().show();
    }

    /**
     * Sets, for the current span, the date label, summary labels and values, ring contents, arrow
     * visibility and which chart shows. toGetChart calls it with two nulls for placeholders before
     * a response; the callbacks call it again with statistics. DAY reads bean; every other span
     * reads monthBean.
     */
    private void changeChartUI(PlantPowerDayHistoryRetBean.StatisticsBean bean, PlantPowerMonthHistoryRetBean.StatisticsBean monthBean) {
        switch (curDateType) {
            case DAY:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM/dd"));
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_10));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, bean == null ? null : bean.getGenerationValue()));
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_11));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, bean == null ? null : bean.getUseValue()));
                updateProgressUI(bean);
                btnLeft.setVisibility(View.VISIBLE);
                // The right arrow becomes INVISIBLE, keeping its layout space, when
                // DateTimeUtil.isOverSameFieldBySomeDate matches curDate to updateDate at day
                // level. The left arrow always shows for stepped spans.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);

                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);
                break;
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM"));
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_12));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_13));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getUseValue()));
                updateProgressUI(monthBean);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_14));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_15));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getUseValue()));
                updateProgressUI(monthBean);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            // This year text is temporary. toGetChart overwrites tvDate with a 20-year range right
            // after this call, and updateMonthChartUI later replaces it with the first and last
            // years in the data.
            case TOTAL:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_16));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_self_use_history_view_17));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getUseValue()));
                updateProgressUI(monthBean);
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Unpacks day statistics into the six strings the shared overload takes; a null bean passes
     * all nulls, which shows placeholders.
     */
    private void updateProgressUI(PlantPowerDayHistoryRetBean.StatisticsBean bean) {
        updateProgressUI(bean == null ? null : bean.getGenerationValue(), bean == null ? null : bean.getGenerationRatio(), bean == null ? null : bean.getGridRatio(),
                bean == null ? null : bean.getUseValue(), bean == null ? null : bean.getUseRatio(), bean == null ? null : bean.getBuyRatio());
    }

    /**
     * Same unpacking for the month-type statistics used by MONTH, YEAR and TOTAL.
     */
    private void updateProgressUI(PlantPowerMonthHistoryRetBean.StatisticsBean bean) {
        updateProgressUI(bean == null ? null : bean.getGenerationValue(), bean == null ? null : bean.getGenerationRatio(), bean == null ? null : bean.getGridRatio(),
                bean == null ? null : bean.getUseValue(), bean == null ? null : bean.getUseRatio(), bean == null ? null : bean.getBuyRatio());
    }

    /**
     * Fills both rings and the four value rows. Ratios arrive as percentages and are divided by
     * 100; each segment's energy is total × ratio. Example: generation "50" with ratios "80" and
     * "20" gives 0.8 and 0.2, segment energies 40 and 10, and a ring maximum of 50. A missing
     * total or ratio shows "--" in its row, but the segment is still built from whatever float
     * StringUtil.getFloatValue returns.
     */
    private void updateProgressUI(String value1, String valueRatio1, String valueRatio2, String value2, String valueRatio3, String valueRatio4) {
        // Percentage texts default to "--" and are replaced only when both the total and ratio
        // strings are valid.
        String textRatio1 = "--";
        String textRatio2 = "--";
        String textRatio3 = "--";
        String textRatio4 = "--";

        float generationValue = StringUtil.getFloatValue(value1);
        float valueRatio1Custom = BigDecimalUtil.divide(StringUtil.getFloatValue(valueRatio1), 100.0f);//转小数
        float valueRatio2Custom = BigDecimalUtil.divide(StringUtil.getFloatValue(valueRatio2), 100.0f);//转小数
        float consumeValue = StringUtil.getFloatValue(value2);
        float valueRatio3Custom = BigDecimalUtil.divide(StringUtil.getFloatValue(valueRatio3), 100.0f);//转小数
        float valueRatio4Custom = BigDecimalUtil.divide(StringUtil.getFloatValue(valueRatio4), 100.0f);//转小数

        // Per-segment number and unit strings. When the total is invalid they stay empty, and the
        // segment loop falls back to "--" through its size checks.
        List<String> tvProgress1Texts = new ArrayList<>();
        List<String> tvProgress1Units = new ArrayList<>();
        //预设用电做标准
        if (StringUtil.isStringValueValid(value1)) {
            if (StringUtil.isStringValueValid(valueRatio1)) {
                textRatio1 = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(valueRatio1Custom));//预设用电做标准
                // The helper returns the number and unit separately; an array with fewer than two
                // elements is treated as unusable.
                String[] value11 = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(BigDecimalUtil.multiplyFloatHalfUp(generationValue, valueRatio1Custom), mPActivity);
                if (value11 != null && value11.length > 1) {
                    tvValue1.setText(StringUtil.formatStr(value11[0]) + " " + StringUtil.formatStr(value11[1]));
                    tvProgress1Texts.add(StringUtil.formatStr(value11[0]));
                    tvProgress1Units.add(StringUtil.formatStr(value11[1]));
                } else {
                    tvValue1.setText("--");
                    tvProgress1Texts.add("--");
                    tvProgress1Units.add("--");
                }
            } else {
                tvValue1.setText("--");
                tvProgress1Texts.add("--");
                tvProgress1Units.add("--");
            }
            if (StringUtil.isStringValueValid(valueRatio2)) {
                textRatio2 = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(valueRatio2Custom));//预设用电做标准
                String[] value12 = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(BigDecimalUtil.multiplyFloatHalfUp(generationValue, valueRatio2Custom), mPActivity);
                if (value12 != null && value12.length > 1) {
                    tvValue2.setText(StringUtil.formatStr(value12[0]) + " " + StringUtil.formatStr(value12[1]));
                    tvProgress1Texts.add(StringUtil.formatStr(value12[0]));
                    tvProgress1Units.add(StringUtil.formatStr(value12[1]));
                } else {
                    tvValue2.setText("--");
                    tvProgress1Texts.add("--");
                    tvProgress1Units.add("--");
                }
            } else {
                tvValue2.setText("--");
                tvProgress1Texts.add("--");
                tvProgress1Units.add("--");
            }
        } else {
            tvValue1.setText("--");
            tvValue2.setText("--");
        }
        //progress比例值
        List<Float> progress1RatioList = new ArrayList<>();
        progress1RatioList.add(valueRatio1Custom);
        progress1RatioList.add(valueRatio2Custom);
        //progress电量值
        List<Float> progress1EnergyList = new ArrayList<>();
        progress1EnergyList.add(BigDecimalUtil.multiplyFloatHalfUp(generationValue, valueRatio1Custom));
        progress1EnergyList.add(BigDecimalUtil.multiplyFloatHalfUp(generationValue, valueRatio2Custom));
        //progress颜色值
        List<Integer> progress1ColorList = new ArrayList<>();
        progress1ColorList.add(ContextCompat.getColor(mPActivity, R.color.plant_self_use_progress_color));
        progress1ColorList.add(ContextCompat.getColor(mPActivity, R.color.plant_on_grid_progress_color));


        // The lazily created lists are reused and cleared, so each call replaces rather than
        // appends texts.
        if (genProgressList == null) {
            genProgressList = new ArrayList<>();
        }
        genProgressList.clear();
        genProgressList.add(textRatio1);
        genProgressList.add(textRatio2);
        if (genTextList == null) {
            genTextList = new ArrayList<>();
        }
        genTextList.clear();
        genTextList.add(getResources().getString(R.string.plant_detail_self_use_history_view_6));
        genTextList.add(getResources().getString(R.string.plant_detail_self_use_history_view_7));
        // Resets the centre text and bold label to segment 0, matching setCurSelected(0) below.
        changeGenTextSize(0);

        // A negative total is clamped to 0 as the ring maximum; segment energies are passed
        // unclamped.
        customRoundProgressBar1.setMax(generationValue < 0 ? 0 : generationValue);//最大值即为总电量
        List<CustomClickableProgressBean> beans = new ArrayList<>();
        // One bean per segment: energy, colour, ring total, ratio, then number text and unit text
        // with their colours. Missing text or unit entries become "--".
        for (int i = 0; i < progress1EnergyList.size(); i++) {
            CustomClickableProgressBean bean;
            float ratio = 0f;
            if (progress1RatioList.size() > i) {
                ratio = progress1RatioList.get(i);
            }
            bean = new CustomClickableProgressBean(progress1EnergyList.get(i), progress1ColorList.get(i), generationValue, ratio,
                    tvProgress1Texts.size() > i ? tvProgress1Texts.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color),
                    tvProgress1Units.size() > i ? tvProgress1Units.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color));
            beans.add(bean);
        }
        customRoundProgressBar1.setProgressBeans(beans);
        customRoundProgressBar1.setCurSelected(0);

        // Consumption ring, built like the generation ring from the consumption total and the use
        // and buy ratios.
        List<String> tvProgress2Texts = new ArrayList<>();
        List<String> tvProgress2Units = new ArrayList<>();
        //预设用电做标准
        if (StringUtil.isStringValueValid(value2)) {
            if (StringUtil.isStringValueValid(valueRatio3)) {
                textRatio3 = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(valueRatio3Custom));//预设用电做标准
                String[] value21 = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(BigDecimalUtil.multiplyFloatHalfUp(consumeValue, valueRatio3Custom), mPActivity);
                if (value21 != null && value21.length > 1) {
                    tvValue3.setText(StringUtil.formatStr(value21[0]) + " " + StringUtil.formatStr(value21[1]));
                    tvProgress2Texts.add(StringUtil.formatStr(value21[0]));
                    tvProgress2Units.add(StringUtil.formatStr(value21[1]));
                } else {
                    tvValue3.setText("--");
                    tvProgress2Texts.add("--");
                    tvProgress2Units.add("--");
                }
            } else {
                tvValue3.setText("--");
                tvProgress2Texts.add("--");
                tvProgress2Units.add("--");
            }
            if (StringUtil.isStringValueValid(valueRatio4)) {
                textRatio4 = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(valueRatio4Custom));//预设用电做标准
                String[] value22 = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(BigDecimalUtil.multiplyFloatHalfUp(consumeValue, valueRatio4Custom), mPActivity);
                if (value22 != null && value22.length > 1) {
                    tvValue4.setText(StringUtil.formatStr(value22[0]) + " " + StringUtil.formatStr(value22[1]));
                    tvProgress2Texts.add(StringUtil.formatStr(value22[0]));
                    tvProgress2Units.add(StringUtil.formatStr(value22[1]));
                } else {
                    tvValue4.setText("--");
                    tvProgress2Texts.add("--");
                    tvProgress2Units.add("--");
                }
            } else {
                tvValue4.setText("--");
                tvProgress2Texts.add("--");
                tvProgress2Units.add("--");
            }
        } else {
            tvValue3.setText("--");
            tvValue4.setText("--");
        }
        //progress比例值
        List<Float> progress2RatioList = new ArrayList<>();
        progress2RatioList.add(valueRatio3Custom);
        progress2RatioList.add(valueRatio4Custom);
        //progress电量值
        List<Float> progress2EnergyList = new ArrayList<>();
        progress2EnergyList.add(BigDecimalUtil.multiplyFloatHalfUp(consumeValue, valueRatio3Custom));
        progress2EnergyList.add(BigDecimalUtil.multiplyFloatHalfUp(consumeValue, valueRatio4Custom));
        //progress颜色值
        List<Integer> progress2ColorList = new ArrayList<>();
        progress2ColorList.add(ContextCompat.getColor(mPActivity, R.color.plant_elec_gen_progress_color));
        progress2ColorList.add(ContextCompat.getColor(mPActivity, R.color.plant_elec_buy_progress_color));

        if (conProgressList == null) {
            conProgressList = new ArrayList<>();
        }
        conProgressList.clear();
        conProgressList.add(textRatio3);
        conProgressList.add(textRatio4);
        if (conTextList == null) {
            conTextList = new ArrayList<>();
        }
        conTextList.clear();
        conTextList.add(getResources().getString(R.string.plant_detail_self_use_history_view_8));
        conTextList.add(getResources().getString(R.string.plant_detail_self_use_history_view_9));
        changeConsumeTextSize(0);

        customRoundProgressBar2.setMax(consumeValue < 0 ? 0 : consumeValue);//最大值即为总电量
        List<CustomClickableProgressBean> beans2 = new ArrayList<>();
        for (int i = 0; i < progress2EnergyList.size(); i++) {
            CustomClickableProgressBean bean;
            float ratio = 0f;
            if (progress2RatioList.size() > i) {
                ratio = progress2RatioList.get(i);
            }
            bean = new CustomClickableProgressBean(progress2EnergyList.get(i), progress2ColorList.get(i), consumeValue, ratio,
                    tvProgress2Texts.size() > i ? tvProgress2Texts.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color),
                    tvProgress2Units.size() > i ? tvProgress2Units.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color));
            beans2.add(bean);
        }
        customRoundProgressBar2.setProgressBeans(beans2);
        customRoundProgressBar2.setCurSelected(0);
    }


    /**
     * Tapping a row selects the matching ring segment and enlarges its label. lyItem1 and lyItem2
     * drive segments 0 and 1 of the generation ring; lyItem3 and lyItem4 drive those of the
     * consumption ring.
     */
    @OnClick(R.id.lyItem1)
    void onClick1() {
        changeGenTextSize(0);
        if (customRoundProgressBar1 != null) {
            customRoundProgressBar1.setCurSelected(0);
        }
    }

    @OnClick(R.id.lyItem2)
    void onClick2() {
        changeGenTextSize(1);
        if (customRoundProgressBar1 != null) {
            customRoundProgressBar1.setCurSelected(1);
        }
    }

    @OnClick(R.id.lyItem3)
    void onClick3() {
        changeConsumeTextSize(0);
        if (customRoundProgressBar1 != null) {
            customRoundProgressBar2.setCurSelected(0);
        }
    }

    @OnClick(R.id.lyItem4)
    void onClick4() {
        changeConsumeTextSize(1);
        if (customRoundProgressBar2 != null) {
            customRoundProgressBar2.setCurSelected(1);
        }
    }

    /**
     * Enlarges and fake-bolds one generation label, shrinks the other, then writes label and
     * percentage to the ring centre. Example: curSelected 1 makes tvLabel2 large and bold and sets
     * tvProgress1 to genTextList[1], a newline, and genProgressList[1]. An index past either list
     * shows "--" on that line.
     */
    private void changeGenTextSize(int curSelected) {
        tvLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, curSelected == 0 ? maxSize : minSize);
        tvLabel1.getPaint().setFakeBoldText(curSelected == 0);

        tvLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, curSelected == 1 ? maxSize : minSize);
        tvLabel2.getPaint().setFakeBoldText(curSelected == 1);

        String s1 = "";
        String s2 = "";
        if (genTextList != null && genTextList.size() > curSelected) {
            s1 = genTextList.get(curSelected);
        } else {
            s1 = "--";
        }
        if (genProgressList != null && genProgressList.size() > curSelected) {
            s2 = genProgressList.get(curSelected);
        } else {
            s2 = "--";
        }
        tvProgress1.setText(StringUtil.formatStr(s1) + "\n" + StringUtil.formatStr(s2));
    }

    /**
     * Same for the consumption labels and ring centre, reading conTextList and conProgressList.
     */
    private void changeConsumeTextSize(int curSelected) {
        tvLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, curSelected == 0 ? maxSize : minSize);
        tvLabel3.getPaint().setFakeBoldText(curSelected == 0);

        tvLabel4.setTextSize(TypedValue.COMPLEX_UNIT_SP, curSelected == 1 ? maxSize : minSize);
        tvLabel4.getPaint().setFakeBoldText(curSelected == 1);

        String s1 = "";
        String s2 = "";
        if (conTextList != null && conTextList.size() > curSelected) {
            s1 = conTextList.get(curSelected);
        } else {
            s1 = "--";
        }
        if (conProgressList != null && conProgressList.size() > curSelected) {
            s2 = conProgressList.get(curSelected);
        } else {
            s2 = "--";
        }
        tvProgress2.setText(StringUtil.formatStr(s1) + "\n" + StringUtil.formatStr(s2));
    }

    /**
     * Derives curLegendEntities from the checked entries of legendEntities, passes them through
     * ChartHelper.refreshLegendEntities for the span, and rebuilds the legend row. legendEntities
     * is only created here when null, so callers that change span must replace it first, as the
     * tab listener does.
     */
    private void initTabs() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        if (legendEntities == null) {
            legendEntities = PlantChartHelper.parseLegendEntities4SelfHistory(mPActivity, curDateType);
        }
        if (curLegendEntities == null) {
            curLegendEntities = new ArrayList<>();
        }
        curLegendEntities.clear();
        for (ChartLegendEntity bean : legendEntities) {
            if (bean.isChecked()) {
                curLegendEntities.add(bean);
            }
        }
        curLegendEntities = ChartHelper.refreshLegendEntities(curLegendEntities, curDateType);
        lyLegends.removeAllViews();
        // Every legend item gets a layout with 10 dp side margins converted to pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        lp.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
        for (ChartLegendEntity bean : curLegendEntities) {
            ChartLegendItemView item = new ChartLegendItemView(mPActivity);
            item.updateUI(bean);
            lyLegends.addView(item, lp);
        }
    }

    /**
     * Redraws from cached responses without a request; YEAR and TOTAL share the month path because
     * they are drawn from monthHistoryRetBean.
     */
    private void updateChartUI() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        switch (curDateType) {
            case DAY:
                updateDayChartUI();
                break;
            case MONTH:
                updateMonthChartUI();
                break;
            case YEAR:
                updateMonthChartUI();
                break;
            case TOTAL:
                updateMonthChartUI();
                break;
        }
    }

    /**
     * Builds the DAY line chart. Chart and unit labels are cleared first, so empty legends leave a
     * blank chart. Series are grouped onto two axes by unit key: the first series sets axis A,
     * later series with the same key join A, and any other key goes to B. Each data entity keeps
     * its own max, min and scale; axis-wide values are then recomputed per unit key across all
     * series.
     */
    private void updateDayChartUI() {
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        List<PlantPowerDayHistoryRetBean.RecordsBean> beans = new ArrayList<>();
        if (dayHistoryRetBean != null) {
            beans = dayHistoryRetBean.getRecords();
        }
        switch (curDateType) {
            case DAY:
                float unitAValueMax = 0;
                float unitAValueMin = 0;
                float unitAValueRatio = 1;
                float unitBValueMax = 0;
                float unitBValueMin = 0;
                float unitBValueRatio = 1;
                // 99 stays as the key of an axis no series sets, and is passed on that way to the
                // chart and unit label.
                int unit1UnitKey = 99;
                int unit2UnitKey = 99;

                List<ChartPageDataEntity.ChartDataEntity> dataList = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity w = curLegendEntities.get(i);
                    if (i == 0) {
                        unit1UnitKey = w.getUnitKey();
                        List<ChartDayEntity> tempList = parseDayEntities(w, beans);
                        unitAValueMax = ChartUtil.getMaxValue(tempList);
                        unitAValueMin = ChartUtil.getMinValue(tempList);
                        unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                        dataList.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                    } else {
                        if (w.getUnitKey() == unit1UnitKey) {
                            List<ChartDayEntity> tempList = parseDayEntities(w, beans);
                            unitAValueMax = ChartUtil.getMaxValue(tempList);
                            unitAValueMin = ChartUtil.getMinValue(tempList);
                            unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                        } else {
                            // Each new key overwrites unit2UnitKey; the dialog's two-unit limit
                            // keeps this to a single value.
                            unit2UnitKey = w.getUnitKey();
                            List<ChartDayEntity> tempList = parseDayEntities(w, beans);
                            unitBValueMax = ChartUtil.getMaxValue(tempList);
                            unitBValueMin = ChartUtil.getMinValue(tempList);
                            unitBValueRatio = ChartUtil.parseValueScale(unit2UnitKey, tempList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unit2UnitKey, unitBValueRatio, unitBValueMax, unitBValueMin, tempList, curLegendEntities.get(i)));
                        }
                    }
                }
                // These per-key values replace the loop's, which only reflected the last series
                // processed for each axis.
                if (!dataList.isEmpty()) {
                    unitAValueRatio = ChartUtil.parseScaleValueByUnitKey(unit1UnitKey, dataList);
                    unitBValueRatio = ChartUtil.parseScaleValueByUnitKey(unit2UnitKey, dataList);
                    unitAValueMax = ChartUtil.getMaxValueByUnitKey(unit1UnitKey, dataList);
                    unitBValueMax = ChartUtil.getMaxValueByUnitKey(unit2UnitKey, dataList);
                    unitAValueMin = ChartUtil.getMinValueByUnitKey(unit1UnitKey, dataList);
                    unitBValueMin = ChartUtil.getMinValueByUnitKey(unit2UnitKey, dataList);
                }
                ChartPageDataEntity pageDataEntities = new ChartPageDataEntity(unit1UnitKey, unit2UnitKey, unitAValueRatio, unitBValueRatio, unitAValueMax, unitBValueMax, unitAValueMin, unitBValueMin, dataList);
                // Unit text is derived from each axis's maximum together with its unit key.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(unitAValueMax, unit1UnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(unitBValueMax, unit2UnitKey, mPActivity));
                // x values are seconds since midnight, so 300 is five minutes and 86400 is one
                // day.
                myLineChartView.setxIndexCompareSkip(300);//设置线条显示的间隔
                myLineChartView.setXAxisMax(86400);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(false);
                // The x-axis labels are built for the plant zone to match the x values from
                // parseDayEntities.
                myLineChartView.updatePageDatas(pageDataEntities, ChartUtil.createDayXEntrys(plantTimeZone));
                break;
        }
    }

    /**
     * Turns day records into points whose x is seconds after the plant-local midnight of curDate.
     * Example: midnight at 1,700,000,000 and a record at 1,700,003,600 give x = 3600, one hour in.
     * Records before that midnight (negative x) are dropped. The y value comes from
     * PlantChartHelper.parseChartValueByType for the legend's type; a null or empty list gives an
     * empty result.
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity bean, List<PlantPowerDayHistoryRetBean.RecordsBean> list) {
        List<ChartDayEntity> entities = new ArrayList<>();
        if (bean != null && list != null && !list.isEmpty()) {
            for (PlantPowerDayHistoryRetBean.RecordsBean b : list) {
                long selectTime = DateTimeUtil.getUTCSecondEarlyMorning(curDate, plantTimeZone);
                long detailTime = StringUtil.getLongValue(b.getDateTime());
                long xValue = BigDecimalUtil.subtract(detailTime, selectTime);
                if (xValue >= 0) {
                    entities.add(new ChartDayEntity(selectTime, xValue, PlantChartHelper.parseChartValueByType(bean.getType(), b), plantTimeZone));//x轴值为一天的秒数
                }
            }
        }
        // Sorting by ChartDayEntity's own ordering plots points in that order even if records
        // arrive unordered.
        Collections.sort(entities);
        return entities;
    }

    /**
     * Builds the bar chart for MONTH, YEAR or TOTAL with the same two-axis grouping as the day
     * chart. The first series sets axis A, same-key series join it, another key goes to B, and
     * each axis's scale, max and min are recomputed per key after the loop. Only the record
     * parsing and x axis differ per span.
     */
    private void updateMonthChartUI() {
        myBarChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        List<PlantPowerMonthHistoryRetBean.RecordsBean> beans = new ArrayList<>();
        if (monthHistoryRetBean != null) {
            beans = monthHistoryRetBean.getRecords();
        }
        float unitAValueMax = 0;
        float unitAValueMin = 0;
        float unitAValueRatio = 1;
        float unitBValueMax = 0;
        float unitBValueMin = 0;
        float unitBValueRatio = 1;
        int unit1UnitKey = 99;
        int unit2UnitKey = 99;
        switch (curDateType) {
            case MONTH:
                List<ChartPageDataEntity.ChartDataEntity> dataList = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity w = curLegendEntities.get(i);
                    if (i == 0) {
                        unit1UnitKey = w.getUnitKey();
                        List<ChartMonthEntity> tempList = parseMonthEntities(w, beans);
                        unitAValueMax = ChartUtil.getMaxValue(tempList);
                        unitAValueMin = ChartUtil.getMinValue(tempList);
                        unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                        dataList.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                    } else {
                        if (w.getUnitKey() == unit1UnitKey) {
                            List<ChartMonthEntity> tempList = parseMonthEntities(w, beans);
                            unitAValueMax = ChartUtil.getMaxValue(tempList);
                            unitAValueMin = ChartUtil.getMinValue(tempList);
                            unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                        } else {
                            unit2UnitKey = w.getUnitKey();
                            List<ChartMonthEntity> tempList = parseMonthEntities(w, beans);
                            unitBValueMax = ChartUtil.getMaxValue(tempList);
                            unitBValueMin = ChartUtil.getMinValue(tempList);
                            unitBValueRatio = ChartUtil.parseValueScale(unit2UnitKey, tempList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unit2UnitKey, unitBValueRatio, unitBValueMax, unitBValueMin, tempList, curLegendEntities.get(i)));
                        }
                    }
                }
                if (!dataList.isEmpty()) {
                    unitAValueRatio = ChartUtil.parseScaleValueByUnitKey(unit1UnitKey, dataList);
                    unitBValueRatio = ChartUtil.parseScaleValueByUnitKey(unit2UnitKey, dataList);
                    unitAValueMax = ChartUtil.getMaxValueByUnitKey(unit1UnitKey, dataList);
                    unitBValueMax = ChartUtil.getMaxValueByUnitKey(unit2UnitKey, dataList);
                    unitAValueMin = ChartUtil.getMinValueByUnitKey(unit1UnitKey, dataList);
                    unitBValueMin = ChartUtil.getMinValueByUnitKey(unit2UnitKey, dataList);
                }
                ChartPageDataEntity pageDataEntities = new ChartPageDataEntity(unit1UnitKey, unit2UnitKey, unitAValueRatio, unitBValueRatio, unitAValueMax, unitBValueMax, unitAValueMin, unitBValueMin, dataList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(unitAValueMax, unit1UnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(unitBValueMax, unit2UnitKey, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // The MONTH x axis is as long as curDate's month in days, with entries from
                // createMonthXEntrysInSpace.
                myBarChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                myBarChartView.updatePageDatas(pageDataEntities, ChartUtil.createMonthXEntrysInSpace(curDate));
                break;
            case YEAR:
                List<ChartPageDataEntity.ChartDataEntity> dataList2 = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity w = curLegendEntities.get(i);
                    if (i == 0) {
                        unit1UnitKey = w.getUnitKey();
                        List<ChartYearEntity> tempList = parseYearEntities(w, beans);
                        unitAValueMax = ChartUtil.getMaxValue(tempList);
                        unitAValueMin = ChartUtil.getMinValue(tempList);
                        unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                        dataList2.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                    } else {
                        if (w.getUnitKey() == unit1UnitKey) {
                            List<ChartYearEntity> tempList = parseYearEntities(w, beans);
                            unitAValueMax = ChartUtil.getMaxValue(tempList);
                            unitAValueMin = ChartUtil.getMinValue(tempList);
                            unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                            dataList2.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                        } else {
                            unit2UnitKey = w.getUnitKey();
                            List<ChartYearEntity> tempList = parseYearEntities(w, beans);
                            unitBValueMax = ChartUtil.getMaxValue(tempList);
                            unitBValueMin = ChartUtil.getMinValue(tempList);
                            unitBValueRatio = ChartUtil.parseValueScale(unit2UnitKey, tempList);
                            dataList2.add(new ChartPageDataEntity.ChartDataEntity(unit2UnitKey, unitBValueRatio, unitBValueMax, unitBValueMin, tempList, curLegendEntities.get(i)));
                        }
                    }
                }
                if (!dataList2.isEmpty()) {
                    unitAValueRatio = ChartUtil.parseScaleValueByUnitKey(unit1UnitKey, dataList2);
                    unitBValueRatio = ChartUtil.parseScaleValueByUnitKey(unit2UnitKey, dataList2);
                    unitAValueMax = ChartUtil.getMaxValueByUnitKey(unit1UnitKey, dataList2);
                    unitBValueMax = ChartUtil.getMaxValueByUnitKey(unit2UnitKey, dataList2);
                    unitAValueMin = ChartUtil.getMinValueByUnitKey(unit1UnitKey, dataList2);
                    unitBValueMin = ChartUtil.getMinValueByUnitKey(unit2UnitKey, dataList2);
                }
                ChartPageDataEntity pageDataEntities2 = new ChartPageDataEntity(unit1UnitKey, unit2UnitKey, unitAValueRatio, unitBValueRatio, unitAValueMax, unitBValueMax, unitAValueMin, unitBValueMin, dataList2);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(unitAValueMax, unit1UnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(unitBValueMax, unit2UnitKey, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // YEAR bars use the entries from ChartUtil.createMonthXEntrys.
                myBarChartView.updatePageDatas(pageDataEntities2, ChartUtil.createMonthXEntrys());
                break;
            case TOTAL:
                List<ChartPageDataEntity.ChartDataEntity> dataList3 = new ArrayList<>();
                // Starts empty, so TOTAL with no records leaves the range label set by toGetChart.
                List<XEntry> xEntries = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity w = curLegendEntities.get(i);
                    if (i == 0) {
                        unit1UnitKey = w.getUnitKey();
                        List<ChartTotalEntity> tempList = parseTotalEntities(w, beans);
                        // The x axis comes only from the first series' years; every series' points
                        // carry their sorted position as index from parseTotalEntities.
                        xEntries = createTotalXEntrys(tempList);
                        unitAValueMax = ChartUtil.getMaxValue(tempList);
                        unitAValueMin = ChartUtil.getMinValue(tempList);
                        unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                        dataList3.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                    } else {
                        if (w.getUnitKey() == unit1UnitKey) {
                            List<ChartTotalEntity> tempList = parseTotalEntities(w, beans);
                            unitAValueMax = ChartUtil.getMaxValue(tempList);
                            unitAValueMin = ChartUtil.getMinValue(tempList);
                            unitAValueRatio = ChartUtil.parseValueScale(unit1UnitKey, tempList);
                            dataList3.add(new ChartPageDataEntity.ChartDataEntity(unit1UnitKey, unitAValueRatio, unitAValueMax, unitAValueMin, tempList, curLegendEntities.get(i)));
                        } else {
                            unit2UnitKey = w.getUnitKey();
                            List<ChartTotalEntity> tempList = parseTotalEntities(w, beans);
                            unitBValueMax = ChartUtil.getMaxValue(tempList);
                            unitBValueMin = ChartUtil.getMinValue(tempList);
                            unitBValueRatio = ChartUtil.parseValueScale(unit2UnitKey, tempList);
                            dataList3.add(new ChartPageDataEntity.ChartDataEntity(unit2UnitKey, unitBValueRatio, unitBValueMax, unitBValueMin, tempList, curLegendEntities.get(i)));
                        }
                    }
                }
                if (!dataList3.isEmpty()) {
                    unitAValueRatio = ChartUtil.parseScaleValueByUnitKey(unit1UnitKey, dataList3);
                    unitBValueRatio = ChartUtil.parseScaleValueByUnitKey(unit2UnitKey, dataList3);
                    unitAValueMax = ChartUtil.getMaxValueByUnitKey(unit1UnitKey, dataList3);
                    unitBValueMax = ChartUtil.getMaxValueByUnitKey(unit2UnitKey, dataList3);
                    unitAValueMin = ChartUtil.getMinValueByUnitKey(unit1UnitKey, dataList3);
                    unitBValueMin = ChartUtil.getMinValueByUnitKey(unit2UnitKey, dataList3);
                }
                // Replaces the requested range with the first and last year actually present; data
                // for three consecutive years fills the format with the first and third year
                // labels.
                if (!xEntries.isEmpty()) {
                    tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(xEntries.get(0).getLabel()), StringUtil.formatStr(xEntries.get(xEntries.size() - 1).getLabel())));//根据xEntries来设置时间
                }
                ChartPageDataEntity pageDataEntities3 = new ChartPageDataEntity(unit1UnitKey, unit2UnitKey, unitAValueRatio, unitBValueRatio, unitAValueMax, unitBValueMax, unitAValueMin, unitBValueMin, dataList3);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(unitAValueMax, unit1UnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(unitBValueMax, unit2UnitKey, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                myBarChartView.updatePageDatas(pageDataEntities3, xEntries);
                break;
        }
    }

    /**
     * One point per record, keyed by year, month and day, holding the value for the legend's type;
     * sorted by ChartMonthEntity's ordering.
     */
    private List<ChartMonthEntity> parseMonthEntities(ChartLegendEntity bean, List<PlantPowerMonthHistoryRetBean.RecordsBean> list) {
        List<ChartMonthEntity> entities = new ArrayList<>();
        if (bean != null && list != null && !list.isEmpty()) {
            for (PlantPowerMonthHistoryRetBean.RecordsBean b : list) {
                entities.add(new ChartMonthEntity(StringUtil.getIntValue(b.getYear()), StringUtil.getIntValue(b.getMonth()), StringUtil.getIntValue(b.getDay()), PlantChartHelper.parseChartValueByType(bean.getType(), b)));//x轴值为一个月的天数
            }
        }
        Collections.sort(entities);
        return entities;
    }

    /**
     * Same for YEAR, keyed by year and month.
     */
    private List<ChartYearEntity> parseYearEntities(ChartLegendEntity bean, List<PlantPowerMonthHistoryRetBean.RecordsBean> list) {
        List<ChartYearEntity> entities = new ArrayList<>();
        if (bean != null && list != null && !list.isEmpty()) {
            for (PlantPowerMonthHistoryRetBean.RecordsBean b : list) {
                entities.add(new ChartYearEntity(StringUtil.getIntValue(b.getYear()), StringUtil.getIntValue(b.getMonth()), PlantChartHelper.parseChartValueByType(bean.getType(), b)));//x轴值为一年的xEntrys
            }
        }
        Collections.sort(entities);
        return entities;
    }

    /**
     * One point per record, keyed by year with a placeholder index 0. After sorting, each point's
     * index is set to its position. Example: three records in sorted order get indices 0, 1 and 2,
     * matching the x values createTotalXEntrys produces from the same list.
     */
    private List<ChartTotalEntity> parseTotalEntities(ChartLegendEntity bean, List<PlantPowerMonthHistoryRetBean.RecordsBean> list) {
        List<ChartTotalEntity> entities = new ArrayList<>();
        if (bean != null && list != null && !list.isEmpty()) {
            for (PlantPowerMonthHistoryRetBean.RecordsBean b : list) {
                entities.add(new ChartTotalEntity(StringUtil.getIntValue(b.getYear()), PlantChartHelper.parseChartValueByType(bean.getType(), b), 0));//x轴值为最大年数,这里先设置为0，之后设置好顺序后再设置对应的值
            }
        }
        Collections.sort(entities);
        List<ChartTotalEntity> tempList = new ArrayList<>();
        if (!entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                ChartTotalEntity w = entities.get(i);
                w.setIndex(i);
                tempList.add(w);
            }
        }
        return tempList;
    }

    /**
     * Makes one x entry per entity, labelled with its year and placed at its list position; a null
     * or empty list gives no entries.
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> list) {
        List<XEntry> entries = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return entries;
        }
        for (int i = 0; i < list.size(); i++) {
            ChartTotalEntity e = list.get(i);
            entries.add(new XEntry(String.valueOf(e.getYear()), i));
        }
        return entries;
    }

    /**
     * Requires a span and an anchor date, otherwise does nothing. It first shows placeholders and
     * nulls both cached responses, so a dialog redraw before the reply draws empty charts rather
     * than the previous period. Nothing is sent when initView has not created the helper.
     */
    private void toGetChart(boolean needDialog) {
        if (curDateType == null || curDate == null) {
            return;
        }
        GetPlantPowerHistoryReqBean bean = null;
        changeChartUI(null, null);
        dayHistoryRetBean = null;
        monthHistoryRetBean = null;
        // All three fields are formatted in plantTimeZone, so the requested day is the plant-local
        // one even when the device zone differs.
        String searchYear = DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy");
        String searchMonth = DateTimeUtil.formatDate(curDate, plantTimeZone, "MM");
        String searchDay = DateTimeUtil.formatDate(curDate, plantTimeZone, "dd");
        switch (curDateType) {
            case DAY:
                // DAY sends year, month and day; MONTH year and month; YEAR the year alone; TOTAL
                // a start and an end year.
                bean = new GetPlantPowerHistoryReqBean(plantId, "", "", "", searchYear, searchMonth, searchDay, null, needDialog);
                break;
            case MONTH:
                bean = new GetPlantPowerHistoryReqBean(plantId, "", "", "", searchYear, searchMonth, null, needDialog);
                break;
            case YEAR:
                bean = new GetPlantPowerHistoryReqBean(plantId, searchYear, null, needDialog);
                break;
            case TOTAL:
                // TOTAL ignores curDate: it requests from the current year minus 20 up to the
                // current year (Y-20 to Y) and shows that range until data arrives.
                String currentTotalYear = DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(), plantTimeZone, "yyyy");
                String startTotalYear = DateTimeUtil.formatDate(DateTimeUtil.add(DateTimeUtil.getCurrentDate(), -20, Calendar.YEAR), plantTimeZone, "yyyy");//20年前
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(startTotalYear), StringUtil.formatStr(currentTotalYear)));
                bean = new GetPlantPowerHistoryReqBean(plantId, startTotalYear, currentTotalYear, null, needDialog);
                break;
        }
        if (bean != null && plantChartDataHelper != null) {
            plantChartDataHelper.doGetHistory(curDateType, false, bean);
        }
    }
}
