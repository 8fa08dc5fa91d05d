/*
 * Shows a subsystem's energy-use history as a chart, with four period tabs (day, month, year,
 * total), date paging, a date picker and a chooser for which series to plot. The owner calls
 * initView once and then update; update fixes the time zone and the latest-update date, and calls
 * toGetChart. toGetChart resets the summary, clears the stored responses and sends a
 * period-specific request through PlantChartDataHelper. The listener built in initView stores each
 * response and redraws: the day path feeds the line chart and the other periods feed the bar
 * chart. The redraw uses curLegendEntities, which initTabs derives from legendEntities.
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
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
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
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.SubsystemHelper;
import com.draradex.solarmanpro.listener.PlantPowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.ChartLegendItemView;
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

public class SubsystemDetailConsumptionHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> {

    /**
     * Steps curDate back one period; changeChartUI hides it only on the total tab.
     */
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    /**
     * Steps curDate forward one period; changeChartUI hides it once curDate reaches updateDate's
     * period, which is the only bound on forward paging.
     */
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    /**
     * Shows the formatted period (or the year range on the total tab) and opens the date picker
     * when tapped.
     */
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    /**
     * Opens the series chooser dialog.
     */
    @BindView(R.id.tvChooseParameter)
    SubTextView tvChooseParameter;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    /**
     * Used only for the day tab, with x values in seconds since the start of the day;
     * changeChartUI swaps its visibility with the bar chart.
     */
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    /**
     * Used for the month, year and total tabs.
     */
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    @BindView(R.id.lyWeather)
    LinearLayout lyWeather;
    /**
     * rBtn1 to rBtn4 map to DAY, MONTH, YEAR and TOTAL in the checked-change listener set up by
     * initView.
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
    /**
     * Holds one ChartLegendItemView per entry of curLegendEntities; initTabs rebuilds it from
     * scratch.
     */
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    /**
     * The label and value pair shows the period's total use from the statistics in the response,
     * or the placeholder that PlantHelper.parseEnergyStr gives for null.
     */
    @BindView(R.id.tvItemLabel1)
    SubTextView tvItemLabel1;
    @BindView(R.id.tvItem1)
    SubTextView tvItem1;
    /**
     * Unit captions for the left and right axes; both are cleared before each redraw so an empty
     * selection leaves them blank.
     */
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;

    /**
     * Selected period kind; it starts as DAY and is changed only by the tab listener, so the
     * switch statements below never see it null.
     */
    private ChartDateType curDateType = ChartDateType.DAY;
    /**
     * Any date inside the period being shown, in plantTimeZone; it stays null until update runs,
     * and toGetChart does nothing while it is null.
     */
    private Date curDate = null;
    /**
     * Sent with every request that toGetChart builds.
     */
    private String systemId;
    private String capacity;
    /**
     * Every selectable series for the current tab, each with its checked flag; tab switches reset
     * it to defaults and the chooser dialog replaces it.
     */
    private List<ChartLegendEntity> legendEntities;
    /**
     * The checked subset of legendEntities after ChartHelper refresh; its first entry decides the
     * left axis unit in both redraw paths.
     */
    private List<ChartLegendEntity> curLegendEntities;
    /**
     * The latest day response; toGetChart nulls it before each request so a slow or failed reply
     * never redraws the previous period's data.
     */
    private PlantPowerDayHistoryRetBean dayHistoryRetBean;
    /**
     * The latest month response, which also serves the year and total tabs.
     */
    private PlantPowerMonthHistoryRetBean monthHistoryRetBean;
    private PlantChartDataHelper plantChartDataHelper = null;
    /**
     * Held in seconds, since showDatePop multiplies it by 1000 and parseSecond2Date reads it as
     * seconds.
     */
    private long updateTime = 0;//最新更新时间
    /**
     * The latest-update instant as a Date; it is the upper bound of the picker range and the
     * reference for hiding the right arrow.
     */
    private Date updateDate = null;
    /**
     * Resolved in update and used for every date format, day boundary and picker calendar.
     */
    private TimeZone plantTimeZone;
    private int mWidth = 0;
    /**
     * Supplies the region ids and time zone for requests; DAY and MONTH requests are not sent
     * without its nation id.
     */
    private PlantRegionBean regionBean;

    /**
     * Only inflates the layout through the base class; initView must still run before update, or
     * toGetChart finds no helper and sends nothing.
     */
    public SubsystemDetailConsumptionHistoryView(Context context) {
        super(context, null, R.layout.subsystem_detail_consumption_history_view_layout);
    }

    /**
     * Must run once before update, because plantChartDataHelper is created here and toGetChart
     * skips the request while it is null.
     */
    public void initView() {
        curDateType = ChartDateType.DAY;

        // Each callback first refreshes the summary row, then stores the response and redraws; the
        // redraw methods check curDateType themselves, so a day reply only draws while the day tab
        // is current.
        plantChartDataHelper = new PlantChartDataHelper(mPActivity, new PlantPowerHistoryReceiveListener() {

            @Override
            public void onReceiveDayHistory(PlantPowerDayHistoryRetBean history) {
                // On a null reply, changeChartUI is skipped, so the placeholders that toGetChart
                // wrote stay visible.
                if (history != null) {
                    changeChartUI(history.getStatistics(), null);
                }
                // Stored even when null, so updateDayChartUI draws an empty chart instead of
                // reusing earlier records.
                dayHistoryRetBean = history;
                updateDayChartUI();
            }

            @Override
            public void onReceiveMonthHistory(PlantPowerMonthHistoryRetBean history) {
                if (history != null) {
                    changeChartUI(null, history.getStatistics());
                }
                monthHistoryRetBean = history;
                updateMonthChartUI();
            }

            // Weather-wrapped variant: it unwraps the inner power response; when the wrapper
            // itself is null, the stored bean keeps the null that toGetChart set.
            @Override
            public void onReceiveDayHistory(PlantPowerWeatherDayHistoryRetBean history) {
                if (history != null) {
                    // A wrapper without an inner response still refreshes the summary, using null
                    // statistics.
                    changeChartUI(history.getPowerDayHistoryRetBean() == null ? null : history.getPowerDayHistoryRetBean().getStatistics(), null);
                    dayHistoryRetBean = history.getPowerDayHistoryRetBean();
                }
                updateDayChartUI();
            }

            // Same unwrapping as the day variant, feeding the month, year and total redraw.
            @Override
            public void onReceiveMonthHistory(PlantPowerWeatherMonthHistoryRetBean history) {
                if (history != null) {
                    changeChartUI(null, history.getPowerMonthHistoryRetBean() == null ? null : history.getPowerMonthHistoryRetBean().getStatistics());
                    monthHistoryRetBean = history.getPowerMonthHistoryRetBean();
                }
                updateMonthChartUI();
            }

            @Override
            public void onReceiveWeather(WeatherRecordRetBean results) {

            }

            @Override
            public void onReceiveError() {

            }
        });

        // Switching tabs sets the period kind, may move curDate back to now, reloads the default
        // series for the new kind, rebuilds the legend and fetches again.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.DAY;
                        // curDate is reset to today only when it is null or when
                        // DateTimeUtil.isOverFieldBySomeDate flags it against updateDate at this
                        // tab's field; otherwise the date the user browsed to carries over to the
                        // new tab.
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
                        // curDate is kept as is, because toGetChart builds the total range from
                        // the current date and not from curDate.
                        curDateType = ChartDateType.TOTAL;
                        break;
                    default:
                        break;
                }

                // Replacing the list with defaults drops any custom choice from the dialog, since
                // each period kind has its own set of series.
                legendEntities = SubsystemHelper.parseLegendEntities4ConsumptionHistory(mPActivity, curDateType);

                // Must run before toGetChart so that the responses are drawn with the new tab's
                // series.
                initTabs();

                // Tab changes allow cached data; update passes false so that fresh data is
                // requested on load.
                toGetChart(true);
            }
        });

        // Chart values are shown with at most two decimals, with trailing zeros dropped.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");
        // Screen width less 20dp of margin.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);

        initTabs();
    }

    /**
     * Stores the inputs, resolves the time zone, sets updateDate and curDate to the latest update,
     * and requests uncached data for the current tab.
     */
    public void update(String systemId, String capacity, long updateTime, PlantRegionBean regionBean) {
        this.systemId = systemId;
        this.capacity = capacity;
        this.updateTime = updateTime;
        this.regionBean = regionBean;
        // Time zone precedence: the region's zone, then the stored business zone in shared
        // preferences, then the device default.
        if (regionBean != null && StringUtil.isStringValueValid(regionBean.getTimezone())) {
            plantTimeZone = TimeZone.getTimeZone(regionBean.getTimezone());
        }

        // The fallback runs only when the field is still null, so a later call whose region has no
        // zone keeps the zone resolved earlier.
        if (plantTimeZone == null) {
            String timezone = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");

            if (StringUtil.isStringValueValid(timezone)) {
                plantTimeZone = TimeZone.getTimeZone(timezone);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }

            // TimeZone.getTimeZone returns GMT for an unknown ID and not null, so this branch is
            // only a guard.
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }

        // A missing or zero time means now, expressed as UTC seconds in the plant zone.
        if (this.updateTime <= 0) {
            // 没有时间就取当前时间
            this.updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }

        // Must follow the time zone resolution above, because the conversion depends on
        // plantTimeZone.
        updateDate = DateTimeUtil.parseSecond2Date(this.updateTime, plantTimeZone);
        // The first chart shows the period that contains the latest update.
        curDate = updateDate;

        // A reload from the owner skips the cache, unlike user navigation, which passes true.
        toGetChart(false);
    }

    /**
     * 弹出日期选择器
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        // Picks the picker granularity from the tab; the total tab returns before any picker is
        // built, because its range is fixed.
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        TimePickerView.Type type;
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
            // The assignment has no effect, because the return follows at once.
            case TOTAL:
                type = TimePickerView.Type.YEAR;
                return;
            default:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
        }

        // Guards for a call that comes before update has set the zone and the date.
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }

        // Gives the picker an initial selection even before update has run.
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        // Seconds to milliseconds for Date; for example, 86,400 s becomes 86,400,000 ms.
        long updateTime2 = BigDecimalUtil.multiply(updateTime, 1000);

        // One day is 86,400,000 ms, and a year is counted as 365 such days, or 31,536,000,000 ms;
        // the long operand keeps the product out of int overflow.
        long dayLv = 24 * 3600 * 1000;
        long yearLv = 365 * dayLv;
        long monthLv = 30 * dayLv;

        // 20 years × 31,536,000,000 ms gives 630,720,000,000 ms, counted in fixed 365-day years,
        // not calendar years; the picker range runs from that point to the latest update.
        long escapeYears = 20;//回退多少年
        long earlyTime = BigDecimalUtil.multiply(escapeYears, yearLv);
        long startTime = BigDecimalUtil.subtract(updateTime2, earlyTime);

        // Both ends of the range are set in the plant zone, so no date after the latest update can
        // be picked.
        Calendar earlyCalendar = Calendar.getInstance();
        earlyCalendar.setTimeZone(plantTimeZone);
        earlyCalendar.setTime(new Date(startTime));
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeZone(plantTimeZone);
        lastCalendar.setTime(new Date(updateTime2));

        // The picker opens on the currently shown date.
        Calendar licenseDateCalendar = Calendar.getInstance();
        licenseDateCalendar.setTimeZone(plantTimeZone);
        licenseDateCalendar.setTime(curDate);

        // A picked date is re-read in the plant zone through
        // DateTimeUtil.changeDateWithTimeZoneByDateStr before it becomes curDate, and then data is
        // fetched with the cache allowed.
        TimePickerView pickerView = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A null selection is ignored, leaving curDate and the chart unchanged.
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
                .setDate(licenseDateCalendar)
                .setRangDate(earlyCalendar, lastCalendar)
                .build();
        // The builder's result is checked before show.
        if (pickerView != null) {
            pickerView.show();
        }
    }

    /**
     * 日期上一个
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // The null guards let the arrow work even before update; note that getCurrentDate may
        // receive a null zone at that point.
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // The total tab has no single period to step through.
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        // Moves one day, month or year back through DateTimeUtil.add, then refetches; there is no
        // lower bound here.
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
            default:
                break;
        }
    }

    /**
     * 日期下一个
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        // Same guards as onDatePre; paging forward is limited only by changeChartUI hiding
        // btnRight.
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // Returning here is why the switch below needs no default branch.
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        // For example, on the month tab a date in March becomes a date in April, and then the new
        // month is fetched with the cache allowed.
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
     * 手动选择统计参数
     */
    @OnClick(R.id.tvChooseParameter)
    void showDialog() {
        // The dialog allows at most 8 series and at most 2 distinct units, which matches the two
        // chart axes; the defaults for the current tab are always given, so the dialog has the
        // default set at hand.
        if (curDateType == null) {
            return;
        }

        // The -1 minimum is passed to the dialog unchanged.
        ChooseLegendBottomDialog.Builder builder = new ChooseLegendBottomDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(true)
                .setChooseMaxNum(8)
                .setChooseUnitMaxNum(2)
                .setChooseMinNum(-1)
                .setDefaultEntities(SubsystemHelper.parseLegendEntities4ConsumptionHistory(mPActivity, curDateType));
        // The current selection is shown if there is one; otherwise a fresh default list is used.
        if (legendEntities == null) {
            builder.setEntities(SubsystemHelper.parseLegendEntities4ConsumptionHistory(mPActivity, curDateType));
        } else {
            builder.setEntities(legendEntities);
        }

        // A confirmed choice redraws from the stored responses, without a new request.
        builder.setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
            @Override
            public void onChoose(List<ChartLegendEntity> entities) {
                // The dialog's list becomes the new master list, so its checked flags decide what
                // initTabs keeps.
                legendEntities = entities;
                initTabs();

                // Uses whichever response is stored for the current tab.
                updateChartUI();
            }
        });

        builder.create().show();
    }

    /**
     * Updates the date text, summary label and value, arrow visibility and chart choice for the
     * current tab; toGetChart calls it with two nulls to show placeholders while a request is
     * pending.
     */
    private void changeChartUI(PlantPowerDayHistoryRetBean.StatisticsBean dayHistoryStatistics, PlantPowerMonthHistoryRetBean.StatisticsBean monthHistoryStatistics) {
        switch (curDateType) {
            case DAY:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM/dd"));
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_consumption_history_view_6));
                // The day tab reads the use value from the day statistics; all other tabs read it
                // from the month statistics.
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, dayHistoryStatistics != null ? dayHistoryStatistics.getUseValue() : null));
                btnLeft.setVisibility(View.VISIBLE);
                // The right arrow hides when DateTimeUtil.isOverSameFieldBySomeDate holds for
                // curDate against updateDate at day granularity, so paging stops at the latest
                // update's day.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);
                break;
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM"));
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_consumption_history_view_7));
                // The month tab takes its total from the month-history statistics that its
                // callback passes in.
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthHistoryStatistics != null ? monthHistoryStatistics.getUseValue() : null));
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_consumption_history_view_8));
                // The year tab also uses the month-history statistics, because year data arrives
                // through the month callback.
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthHistoryStatistics != null ? monthHistoryStatistics.getUseValue() : null));
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            // The "yyyy" text is temporary: toGetChart and updateMonthChartUI replace it with a
            // start-to-end year range.
            case TOTAL:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_consumption_history_view_9));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthHistoryStatistics != null ? monthHistoryStatistics.getUseValue() : null));
                // Both arrows hide, because the total range is not paged.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rebuilds curLegendEntities from the checked entries of legendEntities and redraws the legend
     * row; both redraw methods depend on this list being current.
     */
    private void initTabs() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // On first use, the defaults for the current tab are loaded.
        if (legendEntities == null) {
            legendEntities = SubsystemHelper.parseLegendEntities4ConsumptionHistory(mPActivity, curDateType);
        }

        if (curLegendEntities == null) {
            curLegendEntities = new ArrayList<>();
        }
        // The list is emptied before it is refilled, so repeated calls do not add duplicate
        // series.
        curLegendEntities.clear();
        for (ChartLegendEntity legendEntity : legendEntities) {
            if (legendEntity.isChecked()) {
                curLegendEntities.add(legendEntity);
            }
        }
        // The refreshed list replaces the subset; the legend views and both redraw paths read this
        // result, not the raw checked entries.
        curLegendEntities = ChartHelper.refreshLegendEntities(curLegendEntities, curDateType);

        // Each entry gets its own legend item with 10dp margins on both sides, in list order.
        lyLegends.removeAllViews();
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lyParams.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        lyParams.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
        for (ChartLegendEntity entity : curLegendEntities) {
            ChartLegendItemView chartLegendItemView = new ChartLegendItemView(mPActivity);
            chartLegendItemView.updateUI(entity);
            lyLegends.addView(chartLegendItemView, lyParams);
        }
    }

    /**
     * Dispatches to the redraw for the current tab; year and total go through the month path
     * because they share monthHistoryRetBean.
     */
    private void updateChartUI() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // A day-tab redraw uses dayHistoryRetBean; every other tab uses monthHistoryRetBean.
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
            default:
                break;
        }
    }

    /**
     * Clears the line chart and units first, so an empty selection or a missing response leaves a
     * blank chart and no stale series.
     */
    private void updateDayChartUI() {
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");

        // With no series chosen there is nothing to draw or label.
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }

        // A null response gives an empty record list, and then every series parses to no points.
        List<PlantPowerDayHistoryRetBean.RecordsBean> records = new ArrayList<>();
        if (dayHistoryRetBean != null) {
            records = dayHistoryRetBean.getRecords();
        }

        // Only the day tab draws here; callers on other tabs just clear the line chart.
        switch (curDateType) {
            case DAY:
                List<ChartPageDataEntity.ChartDataEntity> chartPageDataEntities = new ArrayList<>();

                float maxValue1 = 0;
                float maxValue2 = 0;
                float minValue1 = 0;
                float minValue2 = 0;

                // An axis key stays at 99 when no series is placed on that axis, and this value
                // then goes into the page entity and the unit text.
                int leftAxisUnitKey = 99;
                int rightAxisUnitKey = 99;

                float leftAxisScale = 1;
                float rightAxisScale = 1;

                // Axis assignment: the first series sets the left unit; each later series with the
                // same unit joins the left axis; any other unit goes right, and the last such
                // series sets the right key.
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curLegendEntities.get(i);
                    // Each series stores its own max, min and scale; these per-series values are
                    // replaced below by values computed per axis.
                    if (i == 0) {
                        leftAxisUnitKey = legendEntity.getUnitKey();
                        List<ChartDayEntity> chartDayEntities = parseDayEntities(legendEntity, records);
                        maxValue1 = ChartUtil.getMaxValue(chartDayEntities);
                        minValue1 = ChartUtil.getMinValue(chartDayEntities);
                        leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, chartDayEntities);
                        chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, chartDayEntities, legendEntity));
                    } else {
                        // A series with the left unit shares the left axis and its limits.
                        if (legendEntity.getUnitKey() == leftAxisUnitKey) {
                            List<ChartDayEntity> chartDayEntities = parseDayEntities(legendEntity, records);
                            maxValue1 = ChartUtil.getMaxValue(chartDayEntities);
                            minValue1 = ChartUtil.getMinValue(chartDayEntities);
                            leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, chartDayEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, chartDayEntities, legendEntity));
                        } else {
                            // The dialog allows at most two units, so every series that reaches
                            // this branch shares one right unit.
                            rightAxisUnitKey = legendEntity.getUnitKey();
                            List<ChartDayEntity> chartDayEntities = parseDayEntities(legendEntity, records);
                            maxValue2 = ChartUtil.getMaxValue(chartDayEntities);
                            minValue2 = ChartUtil.getMinValue(chartDayEntities);
                            rightAxisScale = ChartUtil.parseValueScale(rightAxisUnitKey, chartDayEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(rightAxisUnitKey, rightAxisScale, maxValue2, minValue2, chartDayEntities, legendEntity));
                        }
                    }
                }

                // The scale, max and min of each axis are then computed across every series with
                // that axis's unit key, so series on the same axis share one range.
                if (!chartPageDataEntities.isEmpty()) {
                    leftAxisScale = ChartUtil.parseScaleValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    rightAxisScale = ChartUtil.parseScaleValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    maxValue1 = ChartUtil.getMaxValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    maxValue2 = ChartUtil.getMaxValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    minValue1 = ChartUtil.getMinValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    minValue2 = ChartUtil.getMinValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                }

                // Bundles both axes' keys, scales and limits with the series for the chart.
                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(leftAxisUnitKey, rightAxisUnitKey, leftAxisScale, rightAxisScale, maxValue1, maxValue2, minValue1, minValue2, chartPageDataEntities);
                // The unit text is derived from the axis maximum together with the unit key.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxValue1, leftAxisUnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxValue2, rightAxisUnitKey, mPActivity));

                // Compares x values in steps of 10,800 s (3 hours), with the axis ending at 86,400
                // s (one day), to match the seconds-since-day-start x values from
                // parseDayEntities.
                myLineChartView.setxIndexCompareSkip(3600 * 3);
                // The 24 × 3600 bound matches one day of seconds.
                myLineChartView.setXAxisMax(24 * 3600);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(true);
                // X labels are built for one day in the plant zone.
                myLineChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createDayXEntrys(plantTimeZone));
                break;
            default:
                break;
        }
    }

    /**
     * Turns day records into points for one series: x is seconds since the day start of curDate,
     * and y is the value that SubsystemHelper picks for the legend type; the result is sorted.
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity legendEntity, List<PlantPowerDayHistoryRetBean.RecordsBean> records) {
        List<ChartDayEntity> list = new ArrayList<>();
        // A null legend or null or empty records give an empty, sorted list.
        if (legendEntity != null && records != null && !records.isEmpty()) {
            for (PlantPowerDayHistoryRetBean.RecordsBean recordsBean : records) {
                // The day start depends only on curDate and the zone, so each pass of the loop
                // computes the same value.
                long dayEarlyMonrningUTCSecond = DateTimeUtil.getUTCSecondEarlyMorning(curDate, plantTimeZone);

                // For example, a record at 4,600 s with the day start at 1,000 s gives x = 3,600,
                // one hour into the day.
                long seconds = BigDecimalUtil.subtract(StringUtil.getLongValue(recordsBean.getDateTime()), dayEarlyMonrningUTCSecond);

                // Records before the day start are dropped; there is no upper cut, so a later
                // record would fall past the 86,400 s axis end.
                if (seconds >= 0) {
                    list.add(new ChartDayEntity(dayEarlyMonrningUTCSecond, seconds, SubsystemHelper.parseChartValueByType(legendEntity.getType(), recordsBean), plantTimeZone));
                }
            }
        }
        // Points are put in the order that ChartDayEntity defines, regardless of the order the
        // records arrive in.
        Collections.sort(list);
        return list;
    }

    /**
     * Builds the bar chart for the month, year or total tab from monthHistoryRetBean, with the
     * same axis rules as the day path.
     */
    private void updateMonthChartUI() {
        myBarChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");

        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }

        List<PlantPowerMonthHistoryRetBean.RecordsBean> records = new ArrayList<>();
        if (monthHistoryRetBean != null) {
            records = monthHistoryRetBean.getRecords();
        }

        // These limits and keys are shared by all three cases and start at the same defaults as in
        // the day path.
        float maxValue1 = 0;
        float maxValue2 = 0;
        float minValue1 = 0;
        float minValue2 = 0;

        int leftAxisUnitKey = 99;
        int rightAxisUnitKey = 99;

        float leftAxisScale = 1;
        float rightAxisScale = 1;

        // No branch draws on the DAY tab, so this method only clears the bar chart there.
        switch (curDateType) {
            case MONTH:
                // chartPageDataEntities and chartPageDataEntity are declared in this case but
                // scoped to the whole switch block, so the year and total cases assign them fresh
                // before use.
                List<ChartPageDataEntity.ChartDataEntity> chartPageDataEntities = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curLegendEntities.get(i);
                    if (i == 0) {
                        leftAxisUnitKey = legendEntity.getUnitKey();
                        List<ChartMonthEntity> chartMonthEntities = parseMonthEntities(legendEntity, records);
                        maxValue1 = ChartUtil.getMaxValue(chartMonthEntities);
                        minValue1 = ChartUtil.getMinValue(chartMonthEntities);
                        leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, chartMonthEntities);
                        chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, chartMonthEntities, legendEntity));
                    } else {
                        if (legendEntity.getUnitKey() == leftAxisUnitKey) {
                            List<ChartMonthEntity> chartMonthEntities = parseMonthEntities(legendEntity, records);
                            maxValue1 = ChartUtil.getMaxValue(chartMonthEntities);
                            minValue1 = ChartUtil.getMinValue(chartMonthEntities);
                            leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, chartMonthEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, chartMonthEntities, legendEntity));
                        } else {
                            rightAxisUnitKey = legendEntity.getUnitKey();
                            List<ChartMonthEntity> chartMonthEntities = parseMonthEntities(legendEntity, records);
                            maxValue2 = ChartUtil.getMaxValue(chartMonthEntities);
                            minValue2 = ChartUtil.getMinValue(chartMonthEntities);
                            rightAxisScale = ChartUtil.parseValueScale(rightAxisUnitKey, chartMonthEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(rightAxisUnitKey, rightAxisScale, maxValue2, minValue2, chartMonthEntities, legendEntity));
                        }
                    }
                }

                if (!chartPageDataEntities.isEmpty()) {
                    leftAxisScale = ChartUtil.parseScaleValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    rightAxisScale = ChartUtil.parseScaleValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    maxValue1 = ChartUtil.getMaxValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    maxValue2 = ChartUtil.getMaxValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    minValue1 = ChartUtil.getMinValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    minValue2 = ChartUtil.getMinValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                }

                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(leftAxisUnitKey, rightAxisUnitKey, leftAxisScale, rightAxisScale, maxValue1, maxValue2, minValue1, minValue2, chartPageDataEntities);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxValue1, leftAxisUnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxValue2, rightAxisUnitKey, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(true);
                // The x axis spans the days of curDate's month, and the x labels are spaced for
                // that month.
                myBarChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                // Only the month tab shows weather on the bar chart.
                myBarChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrysInSpace(curDate));
                break;
            case YEAR:
                // Year view: one point per record, keyed by year and month, with weather hidden
                // and the x labels from ChartUtil.createMonthXEntrys.
                chartPageDataEntities = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curLegendEntities.get(i);
                    if (i == 0) {
                        leftAxisUnitKey = legendEntity.getUnitKey();
                        List<ChartYearEntity> yearEntities = parseYearEntities(legendEntity, records);
                        maxValue1 = ChartUtil.getMaxValue(yearEntities);
                        minValue1 = ChartUtil.getMinValue(yearEntities);
                        leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, yearEntities);
                        chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, yearEntities, legendEntity));
                    } else {
                        if (legendEntity.getUnitKey() == leftAxisUnitKey) {
                            List<ChartYearEntity> yearEntities = parseYearEntities(legendEntity, records);
                            maxValue1 = ChartUtil.getMaxValue(yearEntities);
                            minValue1 = ChartUtil.getMinValue(yearEntities);
                            leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, yearEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, yearEntities, legendEntity));
                        } else {
                            rightAxisUnitKey = legendEntity.getUnitKey();
                            List<ChartYearEntity> yearEntities = parseYearEntities(legendEntity, records);
                            maxValue2 = ChartUtil.getMaxValue(yearEntities);
                            minValue2 = ChartUtil.getMinValue(yearEntities);
                            rightAxisScale = ChartUtil.parseValueScale(rightAxisUnitKey, yearEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(rightAxisUnitKey, rightAxisScale, maxValue2, minValue2, yearEntities, legendEntity));
                        }
                    }
                }

                if (!chartPageDataEntities.isEmpty()) {
                    leftAxisScale = ChartUtil.parseScaleValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    rightAxisScale = ChartUtil.parseScaleValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    maxValue1 = ChartUtil.getMaxValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    maxValue2 = ChartUtil.getMaxValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    minValue1 = ChartUtil.getMinValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    minValue2 = ChartUtil.getMinValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                }

                chartPageDataEntity = new ChartPageDataEntity(leftAxisUnitKey, rightAxisUnitKey, leftAxisScale, rightAxisScale, maxValue1, maxValue2, minValue1, minValue2, chartPageDataEntities);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxValue1, leftAxisUnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxValue2, rightAxisUnitKey, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // The year chart uses the shared month labels and sets no explicit x maximum.
                myBarChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrys());
                break;
            case TOTAL:
                // Total view: one bar per year, with x positions taken from the indices that
                // parseTotalEntities assigns.
                chartPageDataEntities = new ArrayList<>();
                List<XEntry> xEntryList = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curLegendEntities.get(i);
                    if (i == 0) {
                        leftAxisUnitKey = legendEntity.getUnitKey();
                        List<ChartTotalEntity> totalEntities = parseTotalEntities(legendEntity, records);
                        // X labels come only from the first series' years; the other series line
                        // up with them by index.
                        xEntryList = createTotalXEntrys(totalEntities);
                        maxValue1 = ChartUtil.getMaxValue(totalEntities);
                        minValue1 = ChartUtil.getMinValue(totalEntities);
                        leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, totalEntities);
                        chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, totalEntities, legendEntity));
                    } else {
                        if (legendEntity.getUnitKey() == leftAxisUnitKey) {
                            List<ChartTotalEntity> totalEntities = parseTotalEntities(legendEntity, records);
                            maxValue1 = ChartUtil.getMaxValue(totalEntities);
                            minValue1 = ChartUtil.getMinValue(totalEntities);
                            leftAxisScale = ChartUtil.parseValueScale(leftAxisUnitKey, totalEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(leftAxisUnitKey, leftAxisScale, maxValue1, minValue1, totalEntities, legendEntity));
                        } else {
                            rightAxisUnitKey = legendEntity.getUnitKey();
                            List<ChartTotalEntity> totalEntities = parseTotalEntities(legendEntity, records);
                            maxValue2 = ChartUtil.getMaxValue(totalEntities);
                            minValue2 = ChartUtil.getMinValue(totalEntities);
                            rightAxisScale = ChartUtil.parseValueScale(rightAxisUnitKey, totalEntities);
                            chartPageDataEntities.add(new ChartPageDataEntity.ChartDataEntity(rightAxisUnitKey, rightAxisScale, maxValue2, minValue2, totalEntities, legendEntity));
                        }
                    }
                }

                if (!chartPageDataEntities.isEmpty()) {
                    leftAxisScale = ChartUtil.parseScaleValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    rightAxisScale = ChartUtil.parseScaleValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    maxValue1 = ChartUtil.getMaxValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    maxValue2 = ChartUtil.getMaxValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                    minValue1 = ChartUtil.getMinValueByUnitKey(leftAxisUnitKey, chartPageDataEntities);
                    minValue2 = ChartUtil.getMinValueByUnitKey(rightAxisUnitKey, chartPageDataEntities);
                }

                // With the first series empty, tvDate keeps the request range text that toGetChart
                // wrote.
                if (!xEntryList.isEmpty()) {
                    tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(xEntryList.get(0).getLabel()), StringUtil.formatStr(xEntryList.get(xEntryList.size() - 1).getLabel())));
                }

                // The range text now shows the first and last year actually returned.
                chartPageDataEntity = new ChartPageDataEntity(leftAxisUnitKey, rightAxisUnitKey, leftAxisScale, rightAxisScale, maxValue1, maxValue2, minValue1, minValue2, chartPageDataEntities);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(maxValue1, leftAxisUnitKey, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(maxValue2, rightAxisUnitKey, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                myBarChartView.updatePageDatas(chartPageDataEntity, xEntryList);
                break;
        }
    }

    /**
     * Maps each month-history record to a day point of the month, converting the year, month and
     * day strings to ints, and sorts the result; missing input gives an empty list.
     */
    private List<ChartMonthEntity> parseMonthEntities(ChartLegendEntity legendEntity, List<PlantPowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartMonthEntity> list = new ArrayList<>();
        if (legendEntity != null && records != null && !records.isEmpty()) {
            for (PlantPowerMonthHistoryRetBean.RecordsBean recordsBean : records) {
                // The plotted value for each record comes from SubsystemHelper according to the
                // legend type.
                list.add(new ChartMonthEntity(StringUtil.getIntValue(recordsBean.getYear()), StringUtil.getIntValue(recordsBean.getMonth()), StringUtil.getIntValue(recordsBean.getDay()), SubsystemHelper.parseChartValueByType(legendEntity.getType(), recordsBean)));
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Like parseMonthEntities, but keyed by year and month only, for the year tab.
     */
    private List<ChartYearEntity> parseYearEntities(ChartLegendEntity legendEntity, List<PlantPowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartYearEntity> list = new ArrayList<>();
        if (legendEntity != null && records != null && !records.isEmpty()) {
            for (PlantPowerMonthHistoryRetBean.RecordsBean recordsBean : records) {
                list.add(new ChartYearEntity(StringUtil.getIntValue(recordsBean.getYear()), StringUtil.getIntValue(recordsBean.getMonth()), SubsystemHelper.parseChartValueByType(legendEntity.getType(), recordsBean)));
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Builds one point per record keyed by year, sorts the points, then numbers them 0 to n-1 in
     * sorted order so that they match createTotalXEntrys.
     */
    private List<ChartTotalEntity> parseTotalEntities(ChartLegendEntity legendEntity, List<PlantPowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartTotalEntity> list = new ArrayList<>();
        if (legendEntity != null && records != null && !records.isEmpty()) {
            for (PlantPowerMonthHistoryRetBean.RecordsBean recordsBean : records) {
                list.add(new ChartTotalEntity(StringUtil.getIntValue(recordsBean.getYear()), SubsystemHelper.parseChartValueByType(legendEntity.getType(), recordsBean), 0));
            }
        }
        // Sorting must come before indexing, because the index becomes the bar's x position.
        Collections.sort(list);

        List<ChartTotalEntity> totalEntities = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ChartTotalEntity chartTotalEntity = list.get(i);
                // For example, three records that arrive out of order get indices 0, 1 and 2 after
                // the sort, which fixes their bar order.
                chartTotalEntity.setIndex(i);
                totalEntities.add(chartTotalEntity);
            }
        }
        return totalEntities;
    }

    /**
     * Makes one x label per entry: the year as text, at the same index that parseTotalEntities
     * assigned.
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> list) {
        List<XEntry> xEntryList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Using i as the x value depends on the list already being sorted and indexed.
                XEntry xEntry = new XEntry(String.valueOf(list.get(i).getYear()), i);
                xEntryList.add(xEntry);
            }
        }
        return xEntryList;
    }

    /**
     * Sends the history request for the current tab and date; the response comes back through the
     * listener created in initView.
     */
    private void toGetChart(boolean useCache) {
        if (curDateType == null || curDate == null) {
            return;
        }

        // Shows placeholders before the request, since the summary for the new period is not known
        // yet.
        changeChartUI(null, null);

        // Clearing both responses keeps a redraw triggered by the dialog from showing the previous
        // period's data.
        dayHistoryRetBean = null;
        monthHistoryRetBean = null;

        GetPlantPowerHistoryReqBean reqBean = null;
        // The year, month and day are formatted in the plant zone, so the request matches the day
        // shown in tvDate.
        String year = DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy");
        String month = DateTimeUtil.formatDate(curDate, plantTimeZone, "MM");
        String day = DateTimeUtil.formatDate(curDate, plantTimeZone, "dd");

        switch (curDateType) {
            case DAY:
                // Day and month requests need the region's nation id; without it this returns
                // before any request, leaving the placeholders.
                if (regionBean == null || regionBean.getNationId() == null) {
                    return;
                }
                reqBean = new GetPlantPowerHistoryReqBean(systemId, regionBean.getNationId(), regionBean.getLevel1(), regionBean.getLevel2(), year, month, day, regionBean.getTimezone(), useCache);
                break;
            case MONTH:
                if (regionBean == null || regionBean.getNationId() == null) {
                    return;
                }
                reqBean = new GetPlantPowerHistoryReqBean(systemId, regionBean.getNationId(), regionBean.getLevel1(), regionBean.getLevel2(), year, month, regionBean.getTimezone(), useCache);
                break;
            case YEAR:
                // A year request needs only the system id and year; the zone is sent when a region
                // exists.
                reqBean = new GetPlantPowerHistoryReqBean(systemId, year, regionBean != null ? regionBean.getTimezone() : null, useCache);
                break;
            case TOTAL:
                // The total range is counted back 20 years from the current date and not from
                // curDate, so paging does not affect it.
                Date date = DateTimeUtil.getCurrentDate();
                String totalEndYear = DateTimeUtil.formatDate(date, plantTimeZone, "yyyy");
                String totalStartYear = DateTimeUtil.formatDate(DateTimeUtil.add(date, -20, Calendar.YEAR), plantTimeZone, "yyyy");
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(totalStartYear), StringUtil.formatStr(totalEndYear)));

                // The request carries the start and end year strings computed above.
                reqBean = new GetPlantPowerHistoryReqBean(systemId, totalStartYear, totalEndYear, regionBean != null ? regionBean.getTimezone() : null, useCache);
                break;
            default:
                break;
        }

        // Without initView the helper is null and nothing is sent; the period kind decides which
        // callback answers.
        if (reqBean != null && plantChartDataHelper != null) {
            plantChartDataHelper.doGetHistory(curDateType, false, reqBean);
        }
    }

}
