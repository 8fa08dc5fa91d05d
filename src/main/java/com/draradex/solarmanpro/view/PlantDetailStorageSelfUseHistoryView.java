/*
 * Shows a storage plant's self-use history for a chosen day, month, year or multi-year total. Two
 * ring charts split generation and consumption into three shares each, and a line or bar chart
 * plots the legend series the user picked. initView wires the tabs, rings and data helper and must
 * run before update, which sets plant id, time zone and the latest allowed date and then fires the
 * first fetch. Every period change goes through toGetChart, which blanks the panel and drops
 * cached replies; the helper's callbacks then fill the totals through changeChartUI and draw
 * through updateDayChartUI or updateMonthChartUI. curDateType, curDate, updateDate, plantTimeZone
 * and the two legend lists are the state shared by the fetch, display and navigation methods.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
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
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.PlantStorageChartDataHelper;
import com.draradex.solarmanpro.listener.PlantStoragePowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerMonthHistoryRetBean;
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
 * 储能看板自用模块历史详情
 */
public class PlantDetailStorageSelfUseHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> {
    /**
     * Views below are injected by ButterKnife field binding; per the switch in initView, rBtn1 to
     * rBtn4 select day, month, year and total in that order.
     */
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rBtn3)
    SubRadioButton rBtn3;
    @BindView(R.id.rBtn4)
    SubRadioButton rBtn4;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.tvPowerGenLabel)
    SubTextView tvPowerGenLabel;
    @BindView(R.id.tvPowerGen)
    SubTextView tvPowerGen;
    @BindView(R.id.tvElectricityConLabel)
    SubTextView tvElectricityConLabel;
    @BindView(R.id.tvElectricityCon)
    SubTextView tvElectricityCon;
    @BindView(R.id.tvChooseParameter)
    SubTextView tvChooseParameter;
    /**
     * Generation ring; its three segments are fed by getGenerationRatio, getGridRatio and
     * getChargeRatio in that order, and line up by index 0 to 2 with tvLabel1-3, tvValue1-3,
     * lyItem1-3 and the text in tvProgress1.
     */
    @BindView(R.id.customRoundProgressBar1)
    CustomClickableRoundProgressBar customRoundProgressBar1;
    @BindView(R.id.tvLabel1)
    SubTextView tvLabel1;
    @BindView(R.id.tvValue1)
    SubTextView tvValue1;
    @BindView(R.id.tvProgress1)
    SubTextView tvProgress1;
    @BindView(R.id.tvLabel2)
    SubTextView tvLabel2;
    @BindView(R.id.tvValue2)
    SubTextView tvValue2;
    @BindView(R.id.tvProgress2)
    SubTextView tvProgress2;
    @BindView(R.id.tvLabel3)
    SubTextView tvLabel3;
    @BindView(R.id.tvValue3)
    SubTextView tvValue3;
    /**
     * Consumption ring; its segments are fed by getUseRatio, getBuyRatio and getUseDischargeRatio,
     * and match tvLabel4-6, tvValue4-6, lyItem4-6 and tvProgress2 by index 0 to 2.
     */
    @BindView(R.id.customRoundProgressBar2)
    CustomClickableRoundProgressBar customRoundProgressBar2;
    @BindView(R.id.tvLabel4)
    SubTextView tvLabel4;
    @BindView(R.id.tvValue4)
    SubTextView tvValue4;
    @BindView(R.id.tvLabel5)
    SubTextView tvLabel5;
    @BindView(R.id.tvValue5)
    SubTextView tvValue5;
    @BindView(R.id.tvLabel6)
    SubTextView tvLabel6;
    @BindView(R.id.tvValue6)
    SubTextView tvValue6;
    /**
     * Holds one ChartLegendItemView per selected series; emptied and refilled by initTabs.
     */
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    /**
     * Unit caption for the left chart axis; tvUnit2 holds the right one, and both are blanked
     * before each redraw.
     */
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    /**
     * Visible only for DAY; changeChartUI shows myBarChartView instead for the other three types.
     */
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    /**
     * Tapping a row selects the ring segment with the same index and enlarges its label, the same
     * effect as tapping the ring itself.
     */
    @BindView(R.id.lyItem1)
    LinearLayout lyItem1;
    @BindView(R.id.lyItem2)
    LinearLayout lyItem2;
    @BindView(R.id.lyItem3)
    LinearLayout lyItem3;
    @BindView(R.id.lyItem4)
    LinearLayout lyItem4;
    @BindView(R.id.lyItem5)
    LinearLayout lyItem5;
    @BindView(R.id.lyItem6)
    LinearLayout lyItem6;
    /**
     * Active period; starts as DAY, is set to DAY again by initView, and the null guards in the
     * handlers fall back to DAY.
     */
    private ChartDateType curDateType = ChartDateType.DAY;
    /**
     * Anchor date of the shown period in the plant zone; null until update runs, and toGetChart
     * does nothing while it is null.
     */
    private Date curDate = null;
    /**
     * Created in initView; toGetChart sends no request while it is null.
     */
    private PlantStorageChartDataHelper plantChartDataHelper = null;
    private String plantId;
    /**
     * Resolved in update; a later update whose region has no valid zone keeps the earlier value,
     * because the fallback only runs while this is null.
     */
    private TimeZone plantTimeZone;
    private String capacity;
    /**
     * Label text sizes in sp for the selected and unselected ring rows; initView replaces these
     * defaults from integer resources.
     */
    private float maxSize = 14;
    private float minSize = 13;
    /**
     * Full legend list for the current type, including checked flags; replaced by the dialog
     * result and reset to the type's defaults on each tab switch.
     */
    private List<ChartLegendEntity> legendEntities;
    /**
     * Latest day reply; set to null on every fetch, so a redraw before the reply arrives shows an
     * empty chart.
     */
    private PlantStoragePowerDayHistoryRetBean dayHistoryRetBean;
    /**
     * Checked subset of legendEntities after ChartHelper.refreshLegendEntities; the charts draw
     * these in order, and the first one fixes the left-axis unit key.
     */
    private List<ChartLegendEntity> curLegendEntities;
    private PlantStoragePowerMonthHistoryRetBean monthHistoryRetBean;
    /**
     * Percentage strings per segment for tvProgress1 and tvProgress2; updateProgressUI refills
     * them before it calls the text-size methods that read them.
     */
    private List<String> genProgressList;
    private List<String> conProgressList;
    /**
     * Segment labels from string resources, index-aligned with genProgressList and
     * conProgressList.
     */
    private List<String> genTextList;
    private List<String> conTextList;
    /**
     * Latest data time in seconds; update replaces zero or negative values with the current time,
     * and showDatePop multiplies it by 1000 to get the picker's upper bound.
     */
    private long updateTime = 0;
    /**
     * Parsed from updateTime; the picker's end bound, the next-arrow visibility and the curDate
     * reset on tab switch are all measured against it.
     */
    private Date updateDate = null;

    /**
     * Passes the layout resource to the base class; initView and then update must be called before
     * the view shows any data.
     */
    public PlantDetailStorageSelfUseHistoryView(Context context) {
        super(context, null, R.layout.plant_detail_storage_self_use_history_view_layout);
    }

    public void initView() {
        // Replaces the field defaults with integer resources, so the two sizes can differ per
        // resource configuration.
        maxSize = mPActivity.getResources().getInteger(R.integer.plant_self_use_text_size_max);
        minSize = mPActivity.getResources().getInteger(R.integer.plant_self_use_text_size_min);
        // The data helper created next delivers each reply to one of these callbacks: day replies
        // feed the line chart, and month replies feed updateMonthChartUI, which draws the month,
        // year and total charts.
        curDateType = ChartDateType.DAY;
        // 图表数据获取
        plantChartDataHelper = new PlantStorageChartDataHelper(mPActivity,
                new PlantStoragePowerHistoryReceiveListener() {
                    @Override
                    public void onReceiveDayHistory(PlantStoragePowerDayHistoryRetBean bean) {
                        // A null reply skips the totals update, so the blank values set by
                        // toGetChart stay visible; the cached bean is still overwritten and the
                        // chart is cleared.
                        if (bean != null) {
                            changeChartUI(bean.getStatistics(), null);
                        }
                        dayHistoryRetBean = bean;
                        // updateDayChartUI draws only while curDateType is DAY; if the tab changed
                        // before the reply came, it just clears the line chart.
                        updateDayChartUI();
                    }

                    @Override
                    public void onReceiveMonthHistory(PlantStoragePowerMonthHistoryRetBean bean) {
                        // Same pattern as the day reply; updateMonthChartUI picks the month, year
                        // or total drawing from curDateType.
                        if (bean != null) {
                            changeChartUI(null, bean.getStatistics());
                        }
                        monthHistoryRetBean = bean;
                        updateMonthChartUI();
                    }

                    @Override
                    public void onReceiveWeather(WeatherRecordRetBean bean) {

                    }

                    @Override
                    public void onReceiveError() {

                    }
                });
        // Day, month and year keep curDate unless it is null or DateTimeUtil.isOverFieldBySomeDate
        // flags it against updateDate at that granularity; in that case it becomes the current
        // date in the plant zone.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, @IdRes int checkedId) {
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
                    case R.id.rBtn4:
                        // TOTAL leaves curDate as it is; toGetChart derives its own 20-year range
                        // from the current year.
                        curDateType = ChartDateType.TOTAL;
                        break;
                }
                // Any series chosen in the dialog is discarded here, because each type gets its
                // own default list; the legend row is then rebuilt and data is refetched with
                // force true.
                legendEntities = PlantChartHelper.parseLegendEntities4StorageSelfHistory(mPActivity, curDateType);
                initTabs();
                toGetChart(true);
            }
        });
        // Keeps the label highlight in step when the user taps a segment on the ring; the lyItem
        // click handlers do the reverse.
        customRoundProgressBar1.addOnItemClickListener(new CustomClickableRoundProgressBar.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                changeGenTextSize(i);
            }
        });
        customRoundProgressBar2.addOnItemClickListener(new CustomClickableRoundProgressBar.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                changeConsumeTextSize(i);
            }
        });
        // Pattern string for the values the charts print; set once here for both charts.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");
        // Builds the legend row for the default DAY type so it is in place before any data
        // arrives.
        initTabs();
    }

    /**
     * Entry point after initView: stores plant data, resolves the time zone, fixes updateDate and
     * curDate to the latest data time and fetches with force false. Each call moves the view back
     * to the period that holds updateDate, whatever the user browsed before; the date type is
     * kept.
     */
    public void update(String plantId, String capacity, long updateTime, PlantRegionBean regionBean) {
        this.plantId = plantId;
        this.capacity = capacity;
        this.updateTime = updateTime;

        // Zone precedence: the region's zone when its string is valid, otherwise the saved
        // business zone, otherwise the device default.
        if (regionBean != null && StringUtil.isStringValueValid(regionBean.getTimezone())) {
            plantTimeZone = TimeZone.getTimeZone(regionBean.getTimezone());
        }
        if (plantTimeZone == null) {
            String timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            plantTimeZone = StringUtil.isStringValueValid(timezone) ? TimeZone.getTimeZone(timezone) : TimeZone.getDefault();
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }
        // A zero or negative update time counts as absent and is replaced by the current time in
        // seconds, so updateDate and the picker range always have an anchor.
        if (this.updateTime <= 0) {
            this.updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        // 更新时间解析
        updateDate = DateTimeUtil.parseSecond2Date(this.updateTime, plantTimeZone);

        // Points the shown period at updateDate; the fetch below uses force false.
        curDate = updateDate;
        // 获取图表
        toGetChart(false);
    }

    /**
     * Opens a wheel picker that matches curDateType; TOTAL shows nothing. The chosen date becomes
     * curDate and triggers a forced fetch.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
        // DAY picks year, month and day, MONTH picks year and month, YEAR picks the year only;
        // TOTAL returns before any picker is built.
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
                type = TimePickerView.Type.YEAR;
                return;
        }

        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        // Range bounds in milliseconds: an updateTime of 1,000,000 s gives an end of 1,000,000,000
        // ms, and one day is 24 × 3,600 × 1,000 = 86,400,000 ms.
        long updateDateMills = BigDecimalUtil.multiply(updateTime, 1000L);
        long dayMills = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        long monthMills = BigDecimalUtil.multiply(30L, dayMills);
        // A year counts as 365 days, 31,536,000,000 ms; the start bound subtracts 20 of them,
        // 630,720,000,000 ms, from the end, so it lands a few days after the same calendar date 20
        // years earlier.
        long yearMills = BigDecimalUtil.multiply(365L, dayMills);
        long lastFiveYearMills = BigDecimalUtil.subtract(updateDateMills, BigDecimalUtil.multiply(20L, yearMills));

        // All three calendars use the plant zone, so the wheels show plant-local fields for both
        // bounds and for the preselected curDate.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(plantTimeZone);
        startDate.setTime(new Date(lastFiveYearMills));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(plantTimeZone);
        endDate.setTime(new Date(updateDateMills));
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeZone(plantTimeZone);
        selectDate.setTime(curDate);

        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The picked date passes through DateTimeUtil.changeDateWithTimeZoneByDateStr
                    // with the plant zone before it is stored; a forced fetch for it follows.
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
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Steps curDate back one day, month or year and refetches with force true; TOTAL does nothing.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // TOTAL has no earlier period, and changeChartUI hides both arrows for it.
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
     * Steps forward one unit with no bound check here; the limit comes from changeChartUI hiding
     * btnRight once curDate reaches the period of updateDate.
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
     * Opens the legend chooser; the result only changes which cached series are drawn, and no new
     * request is sent.
     */
    @OnClick(R.id.tvChooseParameter)
    void showDialog() {
        if (curDateType == null) {
            return;
        }
        // Builder limits: up to 8 series and 2 units, which matches the chart's left and right
        // axes, and a minimum of -1. The type's defaults are passed as default entities, and the
        // current list, or the defaults when none is stored, as the starting choice.
        ChooseLegendBottomDialog dialog = new ChooseLegendBottomDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(true)
                .setChooseMaxNum(8)
                .setChooseUnitMaxNum(2)
                .setChooseMinNum(-1)
                .setDefaultEntities(PlantChartHelper.parseLegendEntities4StorageSelfHistory(mPActivity, curDateType))
                .setEntities(legendEntities == null ? PlantChartHelper.parseLegendEntities4StorageSelfHistory(mPActivity, curDateType) : legendEntities)
                .setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
                    @Override
                    public void onChoose(List<ChartLegendEntity> variableBeanList) {
                        // Stores the full returned list, then rebuilds the legends and redraws
                        // from dayHistoryRetBean or monthHistoryRetBean.
                        legendEntities = variableBeanList;
                        initTabs();
                        updateChartUI();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 根据不同日期类型进行UI初始化
     *
     * @param dayBean   日视图
     * @param monthBean 月视图
     */
    private void changeChartUI(PlantStoragePowerDayHistoryRetBean.StatisticsBean dayBean, PlantStoragePowerMonthHistoryRetBean.StatisticsBean monthBean) {
        // Fills the date text, the two totals with their period labels, the rings, the arrow
        // visibility and the chart choice. toGetChart calls it with both beans null to blank the
        // panel before a fetch.
        switch (curDateType) {
            case DAY:
                // 日期
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM/dd"));
                // 发电量
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_12));
                // A null bean passes null to PlantHelper.parseEnergyStr, which is how the blank
                // state reaches the screen.
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, dayBean == null ? null : dayBean.getGenerationValue()));
                // 用电量
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_13));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, dayBean == null ? null : dayBean.getUseValue()));
                // tab更新
                updateProgressUI(dayBean);

                btnLeft.setVisibility(View.VISIBLE);
                // btnLeft always shows; btnRight hides when DateTimeUtil.isOverSameFieldBySomeDate
                // returns true for curDate against updateDate at day level, and that is the only
                // forward stop for onDateNext.
                btnRight.setVisibility((DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone)) ? View.INVISIBLE : View.VISIBLE);

                // Day data is a time series and uses the line chart; the other types use the bar
                // chart.
                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);
                break;
            case MONTH:
                // 日期
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM"));
                // 发电量
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_14));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));
                // 用电量
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_15));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getUseValue()));
                // tab更新
                updateProgressUI(monthBean);

                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility((DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone)) ? View.INVISIBLE : View.VISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            case YEAR:
                // 日期
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                // 发电量
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_16));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));
                // 用电量
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_17));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getUseValue()));
                // tab更新
                updateProgressUI(monthBean);

                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility((DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone)) ? View.INVISIBLE : View.VISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            // TOTAL first shows curDate's year here; toGetChart and then updateMonthChartUI
            // overwrite tvDate with a year range.
            case TOTAL:
                // 日期
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                // 发电量
                tvPowerGenLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_18));
                tvPowerGen.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));
                // 用电量
                tvElectricityConLabel.setText(getResources().getString(R.string.plant_detail_storage_self_use_history_view_19));
                tvElectricityCon.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getUseValue()));
                // tab更新
                updateProgressUI(monthBean);

                // TOTAL has no previous or next period, so both arrows are hidden.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);

                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 根据日数据更新进度条UI
     */
    private void updateProgressUI(PlantStoragePowerDayHistoryRetBean.StatisticsBean bean) {
        // Unpacks the day statistics; a null bean sends eight nulls, and every value and
        // percentage then renders as "--".
        updateProgressUI(bean == null ? null : bean.getGenerationValue(), bean == null ? null : bean.getGenerationRatio(), bean == null ? null : bean.getGridRatio(), bean == null ? null : bean.getChargeRatio()
                , bean == null ? null : bean.getUseValue(), bean == null ? null : bean.getUseRatio(), bean == null ? null : bean.getBuyRatio(), bean == null ? null : bean.getUseDischargeRatio());
    }

    /**
     * 根据月/年/总数据更新进度条UI
     */
    private void updateProgressUI(PlantStoragePowerMonthHistoryRetBean.StatisticsBean bean) {
        // Same unpacking for the month, year and total statistics, which use the same getter
        // names.
        updateProgressUI(bean == null ? null : bean.getGenerationValue(), bean == null ? null : bean.getGenerationRatio(), bean == null ? null : bean.getGridRatio(), bean == null ? null : bean.getChargeRatio()
                , bean == null ? null : bean.getUseValue(), bean == null ? null : bean.getUseRatio(), bean == null ? null : bean.getBuyRatio(), bean == null ? null : bean.getUseDischargeRatio());
    }

    /**
     * 更新进度条UI
     *
     * @param generationStr   发电量
     * @param genSelfRatioStr 发电-自用比
     * @param genGridRatioStr 发电-上网比
     * @param genChgRatioStr  发电-充电比
     * @param consumeStr      用电量
     * @param useGenRatioStr  用电-发电比
     * @param useBuyRatioStr  用电-买电比
     * @param useDisRatioStr  用电-放电比
     */
    private void updateProgressUI(String generationStr, String genSelfRatioStr, String genGridRatioStr, String genChgRatioStr, String consumeStr, String useGenRatioStr, String useBuyRatioStr, String useDisRatioStr) {
        // Turns a total plus three percentage strings per ring into ring segments, value texts and
        // percentage texts. A segment amount is total × ratio / 100, multiplied half-up; for
        // example, total "40" and ratio "62.5" give 0.625 and a segment of 25. Ratios are parsed
        // even when their strings are invalid; the validity checks only decide which text appears.
        float genNum = StringUtil.getFloatValue(generationStr);
        // 发电量相关
        float genSelfRatio = BigDecimalUtil.divide(StringUtil.getFloatValue(genSelfRatioStr), 100.0F);
        String genSelfRatio_S = null;
        float genGridRatio = BigDecimalUtil.divide(StringUtil.getFloatValue(genGridRatioStr), 100.0F);
        String genGridRatio_S = null;
        float genChgRatio = BigDecimalUtil.divide(StringUtil.getFloatValue(genChgRatioStr), 100.0F);
        String genChgRatio_S = null;

        float consumeNum = StringUtil.getFloatValue(consumeStr);
        // 用电量相关
        float useGenRatio = BigDecimalUtil.divide(StringUtil.getFloatValue(useGenRatioStr), 100.0F);
        String useGenRatio_S = null;
        float useBuyRatio = BigDecimalUtil.divide(StringUtil.getFloatValue(useBuyRatioStr), 100.0F);
        String useBuyRatio_S = null;
        float useDisRatio = BigDecimalUtil.divide(StringUtil.getFloatValue(useDisRatioStr), 100.0F);
        String useDisRatio_S = null;

        // tab相关：value、unit，发电量
        List<String> values = new ArrayList<>();
        // values and units collect one entry per segment in index order; each branch below adds
        // exactly one pair, so index i stays aligned with segment i.
        List<String> units = new ArrayList<>();
        if (StringUtil.isStringValueValid(generationStr)) {
            // 发电-自用
            if (StringUtil.isStringValueValid(genSelfRatioStr)) {
                genSelfRatio_S = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(genSelfRatio));
                float genSelfRatioNum = BigDecimalUtil.multiplyFloatHalfUp(genNum, genSelfRatio);
                // PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit is expected to return the
                // number at index 0 and the unit at index 1; a null or shorter array is shown as
                // "--".
                String[] selfElecStr = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(genSelfRatioNum, mPActivity);
                if (selfElecStr != null && selfElecStr.length > 1) {
                    tvValue1.setText(StringUtil.formatStr(selfElecStr[0]) + " " + StringUtil.formatStr(selfElecStr[1]));
                    values.add(StringUtil.formatStr(selfElecStr[0]));
                    units.add(StringUtil.formatStr(selfElecStr[1]));
                } else {
                    tvValue1.setText("--");
                    values.add("--");
                    units.add("--");
                }
            } else {
                tvValue1.setText("--");
                values.add("--");
                units.add("--");
                // A missing ratio shows "--" for both the energy and the percentage, but the
                // parsed ratio float still feeds the ring below.
                genSelfRatio_S = "--";
            }
            // 发电-上网
            if (StringUtil.isStringValueValid(genGridRatioStr)) {
                genGridRatio_S = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(genGridRatio));
                float genGridRatioNum = BigDecimalUtil.multiplyFloatHalfUp(genNum, genGridRatio);
                String[] gridElecStr = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(genGridRatioNum, mPActivity);
                if (gridElecStr != null && gridElecStr.length > 1) {
                    tvValue2.setText(StringUtil.formatStr(gridElecStr[0]) + " " + StringUtil.formatStr(gridElecStr[1]));
                    values.add(StringUtil.formatStr(gridElecStr[0]));
                    units.add(StringUtil.formatStr(gridElecStr[1]));
                } else {
                    tvValue2.setText("--");
                    values.add("--");
                    units.add("--");
                }
            } else {
                tvValue2.setText("--");
                values.add("--");
                units.add("--");
                genGridRatio_S = "--";
            }
            // 发电-充电
            if (StringUtil.isStringValueValid(genChgRatioStr)) {
                genChgRatio_S = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(genChgRatio));
                float genChgRatioNum = BigDecimalUtil.multiplyFloatHalfUp(genNum, genChgRatio);
                String[] chgElecStr = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(genChgRatioNum, mPActivity);
                if (chgElecStr != null && chgElecStr.length > 1) {
                    tvValue3.setText(StringUtil.formatStr(chgElecStr[0]) + " " + StringUtil.formatStr(chgElecStr[1]));
                    values.add(StringUtil.formatStr(chgElecStr[0]));
                    units.add(StringUtil.formatStr(chgElecStr[1]));
                } else {
                    tvValue3.setText("--");
                    values.add("--");
                    units.add("--");
                }
            } else {
                tvValue3.setText("--");
                values.add("--");
                units.add("--");
                genChgRatio_S = "--";
            }
        } else {
            // With no valid total, no value or unit is added, so the lists stay empty and the bean
            // loop falls back to "--" for each segment.
            tvValue1.setText("--");
            tvValue2.setText("--");
            tvValue3.setText("--");
            genSelfRatio_S = "--";
            genChgRatio_S = "--";
            genGridRatio_S = "--";
        }

        // ratios, items and colors share the segment order genSelfRatio, genGridRatio,
        // genChgRatio; index i of each list builds segment i.
        List<Float> ratios = new ArrayList<>();
        ratios.add(genSelfRatio);
        ratios.add(genGridRatio);
        ratios.add(genChgRatio);

        List<Float> items = new ArrayList<>();
        // Segment amounts are recomputed from the floats, apart from the text branches above, so
        // an invalid string still contributes whatever StringUtil.getFloatValue returned for it.
        items.add(BigDecimalUtil.multiplyFloatHalfUp(genNum, genSelfRatio));
        items.add(BigDecimalUtil.multiplyFloatHalfUp(genNum, genGridRatio));
        items.add(BigDecimalUtil.multiplyFloatHalfUp(genNum, genChgRatio));

        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(mPActivity, R.color.plant_storage_elec_gen_self_color));
        colors.add(ContextCompat.getColor(mPActivity, R.color.plant_storage_elec_gen_grid_color));
        colors.add(ContextCompat.getColor(mPActivity, R.color.plant_storage_elec_gen_charge_color));

        if (genProgressList == null) {
            genProgressList = new ArrayList<>();
        }
        // Cleared and refilled on every call; changeGenTextSize(0) just below reads this list, so
        // the fill has to come first.
        genProgressList.clear();
        genProgressList.add(genSelfRatio_S);
        genProgressList.add(genGridRatio_S);
        genProgressList.add(genChgRatio_S);

        if (genTextList == null) {
            genTextList = new ArrayList<>();
        }
        genTextList.clear();
        genTextList.add(getResources().getString(R.string.plant_detail_storage_self_use_history_view_6));
        genTextList.add(getResources().getString(R.string.plant_detail_storage_self_use_history_view_7));
        genTextList.add(getResources().getString(R.string.plant_detail_storage_self_use_history_view_8));
        // 默认发电量选中
        changeGenTextSize(0);
        // The ring maximum is the total, clamped so that a negative total becomes 0.
        customRoundProgressBar1.setMax((genNum < 0 ? 0 : genNum));
        List<CustomClickableProgressBean> beans = new ArrayList<>();
        // Sizes are checked per index because values and units can be shorter than items when the
        // total was invalid; "--" is used for the missing entries.
        for (int i = 0; i < items.size(); i++) {
            float ratio = 0;
            if (ratios != null && ratios.size() > i) {
                ratio = ratios.get(i);
            }
            beans.add(new CustomClickableProgressBean(items.get(i), colors.get(i), genNum, ratio,
                    values != null && values.size() > i ? values.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color), units != null && units.size() > i ? units.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color)));
        }
        customRoundProgressBar1.setProgressBeans(beans);
        // Each refresh resets the selection to the first segment, matching the first label that
        // changeGenTextSize(0) highlighted.
        customRoundProgressBar1.setCurSelected(0);


        // tab相关：用电量
        List<String> values2 = new ArrayList<>();
        List<String> units2 = new ArrayList<>();
        // The consumption side repeats the generation logic with tvValue4-6, values2 and units2,
        // and customRoundProgressBar2.
        if (StringUtil.isStringValueValid(consumeStr)) {
            // 用电-发电
            if (StringUtil.isStringValueValid(useGenRatioStr)) {
                useGenRatio_S = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(useGenRatio));
                float useGenRatioNum = BigDecimalUtil.multiplyFloatHalfUp(consumeNum, useGenRatio);
                String[] useGenElecStr = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(useGenRatioNum, mPActivity);
                if (useGenElecStr != null && useGenElecStr.length > 1) {
                    tvValue4.setText(StringUtil.formatStr(useGenElecStr[0]) + " " + StringUtil.formatStr(useGenElecStr[1]));
                    values2.add(StringUtil.formatStr(useGenElecStr[0]));
                    units2.add(StringUtil.formatStr(useGenElecStr[1]));
                } else {
                    tvValue4.setText("--");
                    values2.add("--");
                    units2.add("--");
                }
            } else {
                tvValue4.setText("--");
                values2.add("--");
                units2.add("--");
                useGenRatio_S = "--";
            }
            // 用电-买电
            if (StringUtil.isStringValueValid(useBuyRatioStr)) {
                useBuyRatio_S = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(useBuyRatio));
                float useBuyRatioNum = BigDecimalUtil.multiplyFloatHalfUp(consumeNum, useBuyRatio);
                String[] useBuyElecStr = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(useBuyRatioNum, mPActivity);
                if (useBuyElecStr != null && useBuyElecStr.length > 1) {
                    tvValue5.setText(StringUtil.formatStr(useBuyElecStr[0]) + " " + StringUtil.formatStr(useBuyElecStr[1]));
                    values2.add(StringUtil.formatStr(useBuyElecStr[0]));
                    units2.add(StringUtil.formatStr(useBuyElecStr[1]));
                } else {
                    tvValue5.setText("--");
                    values2.add("--");
                    units2.add("--");
                }
            } else {
                tvValue5.setText("--");
                values2.add("--");
                units2.add("--");
                useBuyRatio_S = "--";
            }
            // 用电-放电
            if (StringUtil.isStringValueValid(useDisRatioStr)) {
                useDisRatio_S = StringUtil.formatStr(FormatUtil.formatPercentHalfUpStr(useDisRatio));
                float useDisRatioNum = BigDecimalUtil.multiplyFloatHalfUp(consumeNum, useDisRatio);
                String[] useDisElecStr = PlantHelper.parseSelfHistoryScaleEnergyValuesWithUnit(useDisRatioNum, mPActivity);
                if (useDisElecStr != null && useDisElecStr.length > 1) {
                    tvValue6.setText(StringUtil.formatStr(useDisElecStr[0]) + " " + StringUtil.formatStr(useDisElecStr[1]));
                    values2.add(StringUtil.formatStr(useDisElecStr[0]));
                    units2.add(StringUtil.formatStr(useDisElecStr[1]));
                } else {
                    tvValue6.setText("--");
                    values2.add("--");
                    units2.add("--");
                }
            } else {
                tvValue6.setText("--");
                values2.add("--");
                units2.add("--");
                useDisRatio_S = "--";
            }
        } else {
            tvValue4.setText("--");
            tvValue5.setText("--");
            tvValue6.setText("--");
            useDisRatio_S = "--";
            useBuyRatio_S = "--";
            useGenRatio_S = "--";
        }

        List<Float> ratios2 = new ArrayList<>();
        ratios2.add(useGenRatio);
        ratios2.add(useBuyRatio);
        ratios2.add(useDisRatio);

        List<Float> items2 = new ArrayList<>();
        items2.add(BigDecimalUtil.multiplyFloatHalfUp(consumeNum, useGenRatio));
        items2.add(BigDecimalUtil.multiplyFloatHalfUp(consumeNum, useBuyRatio));
        items2.add(BigDecimalUtil.multiplyFloatHalfUp(consumeNum, useDisRatio));

        List<Integer> colors2 = new ArrayList<>();
        colors2.add(ContextCompat.getColor(mPActivity, R.color.plant_storage_elec_con_gen_color));
        colors2.add(ContextCompat.getColor(mPActivity, R.color.plant_storage_elec_con_grid_color));
        colors2.add(ContextCompat.getColor(mPActivity, R.color.plant_storage_elec_con_discharge_color));

        if (conProgressList == null) {
            conProgressList = new ArrayList<>();
        }
        // Refilled before changeConsumeTextSize(0) reads it just below.
        conProgressList.clear();
        conProgressList.add(useGenRatio_S);
        conProgressList.add(useBuyRatio_S);
        conProgressList.add(useDisRatio_S);

        if (conTextList == null) {
            conTextList = new ArrayList<>();
        }
        conTextList.clear();
        conTextList.add(getResources().getString(R.string.plant_detail_storage_self_use_history_view_9));
        conTextList.add(getResources().getString(R.string.plant_detail_storage_self_use_history_view_10));
        conTextList.add(getResources().getString(R.string.plant_detail_storage_self_use_history_view_11));
        // 默认用电量选中
        changeConsumeTextSize(0);
        // Clamped at 0 like the generation ring.
        customRoundProgressBar2.setMax((consumeNum < 0 ? 0 : consumeNum));
        List<CustomClickableProgressBean> beans2 = new ArrayList<>();
        for (int i = 0; i < items2.size(); i++) {
            float ratio = 0;
            if (ratios2 != null && ratios2.size() > i) {
                ratio = ratios2.get(i);
            }
            beans2.add(new CustomClickableProgressBean(items2.get(i), colors2.get(i), consumeNum, ratio, values2 != null && values2.size() > i ? values2.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color), units2 != null && units2.size() > i ? units2.get(i) : "--", ContextCompat.getColor(mPActivity, R.color.text_title_color)));
        }
        customRoundProgressBar2.setProgressBeans(beans2);
        // Resets the selection to the first segment, in step with the highlighted label.
        customRoundProgressBar2.setCurSelected(0);
    }

    /**
     * Enlarges label i of the generation ring to maxSize in fake bold and sets the other two to
     * minSize, then puts label i and its percentage on two lines in tvProgress1. An index outside
     * 0 to 2 leaves all three small and shows "--" on both lines before formatting.
     */
    private void changeGenTextSize(int i) {
        tvLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? maxSize : minSize);
        tvLabel1.getPaint().setFakeBoldText(i == 0);
        tvLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 1 ? maxSize : minSize);
        tvLabel2.getPaint().setFakeBoldText(i == 1);
        tvLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 2 ? maxSize : minSize);
        tvLabel3.getPaint().setFakeBoldText(i == 2);
        // 配置
        String label = genTextList != null && genTextList.size() > i ? genTextList.get(i) : "--";
        // Reads the lists filled by updateProgressUI; before the first run they are null and "--"
        // is used.
        String number = genProgressList != null && genProgressList.size() > i ? genProgressList.get(i) : "--";
        tvProgress1.setText(
                StringUtil.formatStr(label) + "\n"
                        + StringUtil.formatStr(number)
        );
    }

    /**
     * Same highlighting for the consumption ring, using tvLabel4-6, conTextList, conProgressList
     * and tvProgress2.
     */
    private void changeConsumeTextSize(int i) {
        tvLabel4.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? maxSize : minSize);
        tvLabel4.getPaint().setFakeBoldText(i == 0);
        tvLabel5.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 1 ? maxSize : minSize);
        tvLabel5.getPaint().setFakeBoldText(i == 1);
        tvLabel6.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 2 ? maxSize : minSize);
        tvLabel6.getPaint().setFakeBoldText(i == 2);
        // 配置
        String label = conTextList != null && conTextList.size() > i ? conTextList.get(i) : "--";
        String number = conProgressList != null && conProgressList.size() > i ? conProgressList.get(i) : "--";
        tvProgress2.setText(
                StringUtil.formatStr(label) + "\n"
                        + StringUtil.formatStr(number)
        );
    }

    /**
     * tab数据初始化
     */
    private void initTabs() {
        // Rebuilds curLegendEntities and the legend row from legendEntities; it draws no chart
        // itself, so callers follow it with a fetch or with updateChartUI.
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // Loads the type's defaults lazily when nothing is stored yet, as on the first call from
        // initView.
        if (legendEntities == null) {
            legendEntities = PlantChartHelper.parseLegendEntities4StorageSelfHistory(mPActivity, curDateType);
        }
        //更新当前选项
        if (curLegendEntities == null) {
            curLegendEntities = new ArrayList<>();
        }
        // Keeps only the checked entries, in list order; ChartHelper.refreshLegendEntities then
        // receives the current type, and its result replaces the list.
        curLegendEntities.clear();
        for (ChartLegendEntity entity : legendEntities) {
            if (entity.isChecked()) {
                curLegendEntities.add(entity);
            }
        }
        this.curLegendEntities = ChartHelper.refreshLegendEntities(curLegendEntities, curDateType);

        // Old items are removed first so repeated calls do not stack legends; each item gets 10 dp
        // side margins, converted to px.
        lyLegends.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        lp.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
        for (ChartLegendEntity each : curLegendEntities) {
            ChartLegendItemView itemView = new ChartLegendItemView(mPActivity);
            itemView.updateUI(each);
            lyLegends.addView(itemView, lp);
        }
    }

    /**
     * 更新图表UI
     */
    private void updateChartUI() {
        // Redraws from cached replies without sending a request; YEAR and TOTAL share the month
        // drawing path.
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
     * 日图表更新
     */
    private void updateDayChartUI() {
        // Clears the line chart and both unit captions first, so an empty selection or missing
        // data leaves an empty chart instead of the previous one.
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        // records stays an empty list when there is no reply; a reply whose getRecords returns
        // null is handled by parseDayEntities as empty.
        List<PlantStoragePowerDayHistoryRetBean.RecordsBean> records = new ArrayList<>();
        if (dayHistoryRetBean != null) {
            records = dayHistoryRetBean.getRecords();
        }

        // Only DAY draws here; under any other type the chart is left cleared.
        switch (curDateType) {
            case DAY:
                // 图表数据
                List<ChartPageDataEntity.ChartDataEntity> dataList = new ArrayList<>();
                // Unit keys start at 99 and keep that value for a side that gets no series; scale
                // 1 and max and min 0 are the matching empty defaults.
                int unitKeyLeft = 99;
                float scaleLeft = 1;
                float maxLeft = 0;
                float minLeft = 0;
                int unitKeyRight = 99;
                float scaleRight = 1;
                float maxRight = 0;
                float minRight = 0;
                // Axis assignment: the first series fixes the left unit key, later series with the
                // same key go left, and any other key goes right and sets unitKeyRight. For
                // example, keys 1, 1, 2 put two series on the left and one on the right.
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity each = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKeyLeft = each.getUnitKey();
                        List<ChartDayEntity> dayList = parseDayEntities(each, records);
                        maxLeft = ChartUtil.getMaxValue(dayList);
                        minLeft = ChartUtil.getMinValue(dayList);
                        scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, dayList);
                        dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, dayList, each));
                    } else {
                        // 判断左右
                        if (each.getUnitKey() == unitKeyLeft) {
                            // The max, min and scale computed here cover only this series; the
                            // block after the loop recomputes them per axis.
                            List<ChartDayEntity> dayList = parseDayEntities(each, records);
                            maxLeft = ChartUtil.getMaxValue(dayList);
                            minLeft = ChartUtil.getMinValue(dayList);
                            scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, dayList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, dayList, each));
                        } else {
                            unitKeyRight = each.getUnitKey();
                            List<ChartDayEntity> dayList = parseDayEntities(each, records);
                            maxRight = ChartUtil.getMaxValue(dayList);
                            minRight = ChartUtil.getMinValue(dayList);
                            scaleRight = ChartUtil.parseValueScale(unitKeyRight, dayList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyRight, scaleRight, maxRight, minRight, dayList, each));
                        }
                    }
                }

                // 转为同一级别后的数据计算最大最小值
                if (dataList != null && !dataList.isEmpty()) {
                    // Recomputes scale, max and min over all series that share each unit key, so
                    // every series on one axis uses the same scale.
                    scaleLeft = ChartUtil.parseScaleValueByUnitKey(unitKeyLeft, dataList);
                    scaleRight = ChartUtil.parseScaleValueByUnitKey(unitKeyRight, dataList);
                    maxLeft = ChartUtil.getMaxValueByUnitKey(unitKeyLeft, dataList);
                    maxRight = ChartUtil.getMaxValueByUnitKey(unitKeyRight, dataList);
                    minLeft = ChartUtil.getMinValueByUnitKey(unitKeyLeft, dataList);
                    minRight = ChartUtil.getMinValueByUnitKey(unitKeyRight, dataList);
                }

                ChartPageDataEntity entity = new ChartPageDataEntity(unitKeyLeft, unitKeyRight, scaleLeft, scaleRight, maxLeft, maxRight, minLeft, minRight, dataList);
                // The unit caption depends on the axis maximum as well as the unit key, both
                // passed to UnitUtil.parseUnitFromUnitKey.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxLeft, unitKeyLeft, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxRight, unitKeyRight, mPActivity));

                // X values are seconds since the start of the day; 300 is passed as the x index
                // compare skip, and the axis ends at 24 × 60 × 60 = 86,400 s.
                myLineChartView.setxIndexCompareSkip(300);
                myLineChartView.setXAxisMax(24 * 60 * 60);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(false);
                // X labels come from ChartUtil.createDayXEntrys in the plant zone.
                myLineChartView.updatePageDatas(entity, ChartUtil.createDayXEntrys(plantTimeZone));
                break;
        }
    }

    /**
     * Turns day records into points for one legend series, with x = the record's second minus the
     * start of curDate's day in the plant zone. A record 3,600 s after that start gets x 3,600;
     * records before it give a negative delta and are dropped.
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity each, List<PlantStoragePowerDayHistoryRetBean.RecordsBean> records) {
        List<ChartDayEntity> results = new ArrayList<>();
        if (each == null || records == null || records.isEmpty()) {
            return results;
        }
        for (PlantStoragePowerDayHistoryRetBean.RecordsBean item : records) {
            long currentSecond = DateTimeUtil.getUTCSecondEarlyMorning(curDate, plantTimeZone);
            long deltaSecond = BigDecimalUtil.subtract(StringUtil.getLongValue(item.getDateTime()), currentSecond);
            if (deltaSecond >= 0) {
                // The value of each record comes from PlantChartHelper.parseChartValueByType for
                // the series type, so each series reads its own field from the same records.
                results.add(new ChartDayEntity(currentSecond, deltaSecond, PlantChartHelper.parseChartValueByType(each.getType(), item), plantTimeZone));
            }
        }
        // Sorted by ChartDayEntity's own ordering before drawing.
        Collections.sort(results);
        return results;
    }

    /**
     * 月/年/总 图表更新
     */
    private void updateMonthChartUI() {
        // Draws the month, year and total bar charts from monthHistoryRetBean, using the same left
        // and right axis rules as the day chart.
        myBarChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        List<PlantStoragePowerMonthHistoryRetBean.RecordsBean> records = new ArrayList<>();
        if (monthHistoryRetBean != null) {
            records = monthHistoryRetBean.getRecords();
        }

        // 月
        List<ChartMonthEntity> monthList;
        // 年
        List<ChartYearEntity> yearList;
        //总
        List<ChartTotalEntity> totalList;
        List<XEntry> xEntries = new ArrayList<>();
        ChartPageDataEntity entity;
        // 图表数据
        List<ChartPageDataEntity.ChartDataEntity> dataList = new ArrayList<>();
        // Same empty-axis defaults as the day chart: key 99, scale 1, max and min 0.
        int unitKeyLeft = 99;
        float scaleLeft = 1;
        float maxLeft = 0;
        float minLeft = 0;
        int unitKeyRight = 99;
        float scaleRight = 1;
        float maxRight = 0;
        float minRight = 0;
        switch (curDateType) {
            case MONTH:
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity each = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKeyLeft = each.getUnitKey();
                        monthList = parseMonthEntities(each, records);
                        maxLeft = ChartUtil.getMaxValue(monthList);
                        minLeft = ChartUtil.getMinValue(monthList);
                        scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, monthList);
                        dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, monthList, each));
                    } else {
                        // 判断左右
                        if (each.getUnitKey() == unitKeyLeft) {
                            monthList = parseMonthEntities(each, records);
                            maxLeft = ChartUtil.getMaxValue(monthList);
                            minLeft = ChartUtil.getMinValue(monthList);
                            scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, monthList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, monthList, each));
                        } else {
                            unitKeyRight = each.getUnitKey();
                            monthList = parseMonthEntities(each, records);
                            maxRight = ChartUtil.getMaxValue(monthList);
                            minRight = ChartUtil.getMinValue(monthList);
                            scaleRight = ChartUtil.parseValueScale(unitKeyRight, monthList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyRight, scaleRight, maxRight, minRight, monthList, each));
                        }
                    }
                }
                // 转为同一级别后的数据计算最大最小值
                if (dataList != null && !dataList.isEmpty()) {
                    scaleLeft = ChartUtil.parseScaleValueByUnitKey(unitKeyLeft, dataList);
                    scaleRight = ChartUtil.parseScaleValueByUnitKey(unitKeyRight, dataList);
                    maxLeft = ChartUtil.getMaxValueByUnitKey(unitKeyLeft, dataList);
                    maxRight = ChartUtil.getMaxValueByUnitKey(unitKeyRight, dataList);
                    minLeft = ChartUtil.getMinValueByUnitKey(unitKeyLeft, dataList);
                    minRight = ChartUtil.getMinValueByUnitKey(unitKeyRight, dataList);
                }

                entity = new ChartPageDataEntity(unitKeyLeft, unitKeyRight, scaleLeft, scaleRight, maxLeft, maxRight, minLeft, minRight, dataList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxLeft, unitKeyLeft, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxRight, unitKeyRight, mPActivity));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // The month axis has as many slots as curDate's month has days, from
                // DateTimeUtil.getDayInMonth; the x labels come from createMonthXEntrysInSpace for
                // that month.
                myBarChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                myBarChartView.updatePageDatas(entity, ChartUtil.createMonthXEntrysInSpace(curDate));
                break;
            case YEAR:
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity each = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKeyLeft = each.getUnitKey();
                        yearList = parseYearEntities(each, records);
                        maxLeft = ChartUtil.getMaxValue(yearList);
                        minLeft = ChartUtil.getMinValue(yearList);
                        scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, yearList);
                        dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, yearList, each));
                    } else {
                        // 判断左右
                        if (each.getUnitKey() == unitKeyLeft) {
                            yearList = parseYearEntities(each, records);
                            maxLeft = ChartUtil.getMaxValue(yearList);
                            minLeft = ChartUtil.getMinValue(yearList);
                            scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, yearList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, yearList, each));
                        } else {
                            unitKeyRight = each.getUnitKey();
                            yearList = parseYearEntities(each, records);
                            maxRight = ChartUtil.getMaxValue(yearList);
                            minRight = ChartUtil.getMinValue(yearList);
                            scaleRight = ChartUtil.parseValueScale(unitKeyRight, yearList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyRight, scaleRight, maxRight, minRight, yearList, each));
                        }
                    }
                }
                // 转为同一级别后的数据计算最大最小值
                if (dataList != null && !dataList.isEmpty()) {
                    scaleLeft = ChartUtil.parseScaleValueByUnitKey(unitKeyLeft, dataList);
                    scaleRight = ChartUtil.parseScaleValueByUnitKey(unitKeyRight, dataList);
                    maxLeft = ChartUtil.getMaxValueByUnitKey(unitKeyLeft, dataList);
                    maxRight = ChartUtil.getMaxValueByUnitKey(unitKeyRight, dataList);
                    minLeft = ChartUtil.getMinValueByUnitKey(unitKeyLeft, dataList);
                    minRight = ChartUtil.getMinValueByUnitKey(unitKeyRight, dataList);
                }

                entity = new ChartPageDataEntity(unitKeyLeft, unitKeyRight, scaleLeft, scaleRight, maxLeft, maxRight, minLeft, minRight, dataList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxLeft, unitKeyLeft, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxRight, unitKeyRight, mPActivity));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // Year x labels come from ChartUtil.createMonthXEntrys, which takes no date
                // argument.
                myBarChartView.updatePageDatas(entity, ChartUtil.createMonthXEntrys());
                break;
            case TOTAL:
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity each = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKeyLeft = each.getUnitKey();
                        totalList = parseTotalEntities(each, records);
                        // Total x labels are built only from the first series' years; later series
                        // are drawn against those indexes.
                        xEntries = createTotalXEntrys(totalList);
                        maxLeft = ChartUtil.getMaxValue(totalList);
                        minLeft = ChartUtil.getMinValue(totalList);
                        scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, totalList);
                        dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, totalList, each));
                    } else {
                        // 判断左右
                        if (each.getUnitKey() == unitKeyLeft) {
                            totalList = parseTotalEntities(each, records);
                            maxLeft = ChartUtil.getMaxValue(totalList);
                            minLeft = ChartUtil.getMinValue(totalList);
                            scaleLeft = ChartUtil.parseValueScale(unitKeyLeft, totalList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyLeft, scaleLeft, maxLeft, minLeft, totalList, each));
                        } else {
                            unitKeyRight = each.getUnitKey();
                            totalList = parseTotalEntities(each, records);
                            maxRight = ChartUtil.getMaxValue(totalList);
                            minRight = ChartUtil.getMinValue(totalList);
                            scaleRight = ChartUtil.parseValueScale(unitKeyRight, totalList);
                            dataList.add(new ChartPageDataEntity.ChartDataEntity(unitKeyRight, scaleRight, maxRight, minRight, totalList, each));
                        }
                    }
                }
                // 转为同一级别后的数据计算最大最小值
                if (dataList != null && !dataList.isEmpty()) {
                    scaleLeft = ChartUtil.parseScaleValueByUnitKey(unitKeyLeft, dataList);
                    scaleRight = ChartUtil.parseScaleValueByUnitKey(unitKeyRight, dataList);
                    maxLeft = ChartUtil.getMaxValueByUnitKey(unitKeyLeft, dataList);
                    maxRight = ChartUtil.getMaxValueByUnitKey(unitKeyRight, dataList);
                    minLeft = ChartUtil.getMinValueByUnitKey(unitKeyLeft, dataList);
                    minRight = ChartUtil.getMinValueByUnitKey(unitKeyRight, dataList);
                }
                // With data, the date text becomes the range from the first to the last year
                // label; without data it keeps the year that changeChartUI set.
                if (!xEntries.isEmpty()) {
                    // 根据数据进行日期更新
                    tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(xEntries.get(0).getLabel()), StringUtil.formatStr(xEntries.get(xEntries.size() - 1).getLabel())));
                }

                entity = new ChartPageDataEntity(unitKeyLeft, unitKeyRight, scaleLeft, scaleRight, maxLeft, maxRight, minLeft, minRight, dataList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxLeft, unitKeyLeft, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxRight, unitKeyRight, mPActivity));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // Uses the x entries built from the data instead of a fixed axis.
                myBarChartView.updatePageDatas(entity, xEntries);
                break;
        }
    }

    /**
     * Makes one bar entry per record from its year, month and day fields, parsed with
     * StringUtil.getIntValue and sorted by ChartMonthEntity's ordering.
     */
    private List<ChartMonthEntity> parseMonthEntities(ChartLegendEntity each, List<PlantStoragePowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartMonthEntity> results = new ArrayList<>();
        if (each == null || records == null || records.isEmpty()) {
            return results;
        }
        for (PlantStoragePowerMonthHistoryRetBean.RecordsBean item : records) {
            results.add(new ChartMonthEntity(StringUtil.getIntValue(item.getYear()), StringUtil.getIntValue(item.getMonth()), StringUtil.getIntValue(item.getDay()), PlantChartHelper.parseChartValueByType(each.getType(), item)));
        }
        Collections.sort(results);
        return results;
    }

    /**
     * Makes one entry per record from its year and month fields, sorted by ChartYearEntity's
     * ordering.
     */
    private List<ChartYearEntity> parseYearEntities(ChartLegendEntity each, List<PlantStoragePowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartYearEntity> results = new ArrayList<>();
        if (each == null || records == null || records.isEmpty()) {
            return results;
        }
        for (PlantStoragePowerMonthHistoryRetBean.RecordsBean item : records) {
            results.add(new ChartYearEntity(StringUtil.getIntValue(item.getYear()), StringUtil.getIntValue(item.getMonth()), PlantChartHelper.parseChartValueByType(each.getType(), item)));
        }
        Collections.sort(results);
        return results;
    }

    /**
     * Makes one entry per record keyed by year, created with index 0; after sorting, each entry
     * gets its position as its index, from 0 to n-1, and that index is the bar's x slot.
     */
    private List<ChartTotalEntity> parseTotalEntities(ChartLegendEntity each, List<PlantStoragePowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartTotalEntity> cache = new ArrayList<>();
        if (each == null || records == null || records.isEmpty()) {
            return cache;
        }
        for (PlantStoragePowerMonthHistoryRetBean.RecordsBean item : records) {
            cache.add(new ChartTotalEntity(StringUtil.getIntValue(item.getYear()), PlantChartHelper.parseChartValueByType(each.getType(), item), 0));
        }
        Collections.sort(cache);
        List<ChartTotalEntity> results = new ArrayList<>();
        if (!cache.isEmpty()) {
            for (int i = 0; i < cache.size(); i++) {
                ChartTotalEntity item = cache.get(i);
                // The index is set after sorting so it matches the x entry that createTotalXEntrys
                // builds at the same position; three sorted entries become indexes 0, 1 and 2.
                item.setIndex(i);
                results.add(item);
            }
        }
        return results;
    }

    /**
     * Builds one x entry per total entity, labelled with its year and placed at its list position;
     * null or empty input gives an empty list.
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> list) {
        List<XEntry> entries = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                XEntry entry = new XEntry(String.valueOf(list.get(i).getYear()), i);
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * 历史数据获取
     */
    private void toGetChart(boolean force) {
        // Sends the history request for curDateType and curDate, with force passed into the
        // request bean; nothing happens until update has set curDate.
        if (curDateType == null || curDate == null) {
            return;
        }
        GetPlantPowerHistoryReqBean requestBean = null;
        // Blanks the totals, rings and date text and drops both cached replies first, so a redraw
        // that runs before the reply shows nothing stale.
        changeChartUI(null, null);
        dayHistoryRetBean = null;
        monthHistoryRetBean = null;
        // Year, month and day strings are formatted in the plant zone, so the request carries the
        // plant's calendar fields rather than the device's.
        String dateYear = DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy");
        String dateMonth = DateTimeUtil.formatDate(curDate, plantTimeZone, "MM");
        String dateDay = DateTimeUtil.formatDate(curDate, plantTimeZone, "dd");
        switch (curDateType) {
            case DAY:
                requestBean = new GetPlantPowerHistoryReqBean(plantId, "", "", "", dateYear, dateMonth, dateDay, null, force);
                break;
            case MONTH:
                requestBean = new GetPlantPowerHistoryReqBean(plantId, "", "", "", dateYear, dateMonth, null, force);
                break;
            case YEAR:
                requestBean = new GetPlantPowerHistoryReqBean(plantId, dateYear, null, force);
                break;
            case TOTAL:
                // TOTAL asks for a 20-year span that ends at the current year and shows that span
                // in tvDate until data arrives.
                String currentYear = DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(), plantTimeZone, "yyyy");
                String beforeYear = DateTimeUtil.formatDate(DateTimeUtil.add(DateTimeUtil.getCurrentDate(), -20, Calendar.YEAR), plantTimeZone, "yyyy");
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(beforeYear), StringUtil.formatStr(currentYear)));
                requestBean = new GetPlantPowerHistoryReqBean(plantId, beforeYear, currentYear, null, force);
                break;
        }
        if (requestBean != null && plantChartDataHelper != null) {
            // The helper gets the type and this bean; its replies come back through the listener
            // set up in initView.
            plantChartDataHelper.doGetHistory(curDateType, false, requestBean);
        }
    }

    /**
     * Same sync as the ring's own item listener, triggered from the row instead; lyItem2 to
     * lyItem6 do the same for their indexes.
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
        changeGenTextSize(2);
        if (customRoundProgressBar1 != null) {
            customRoundProgressBar1.setCurSelected(2);
        }
    }

    @OnClick(R.id.lyItem4)
    void onClick4() {
        changeConsumeTextSize(0);
        if (customRoundProgressBar2 != null) {
            customRoundProgressBar2.setCurSelected(0);
        }
    }

    @OnClick(R.id.lyItem5)
    void onClick5() {
        changeConsumeTextSize(1);
        if (customRoundProgressBar2 != null) {
            customRoundProgressBar2.setCurSelected(1);
        }
    }

    @OnClick(R.id.lyItem6)
    void onClick6() {
        changeConsumeTextSize(2);
        if (customRoundProgressBar2 != null) {
            customRoundProgressBar2.setCurSelected(2);
        }
    }
}
