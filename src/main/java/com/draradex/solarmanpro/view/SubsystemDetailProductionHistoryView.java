/*
 * Shows a subsystem's production history as a line chart for one day, or as a bar chart for a
 * month, a year or all years. Summary figures and a legend row sit above the chart. update()
 * resolves the plant time zone and the last update date, then calls toGetChart(). toGetChart()
 * blanks the summary, drops the cached responses and asks PlantChartDataHelper for data. The
 * helper's listener stores the response, fills the summary through changeChartUI() and redraws
 * through updateDayChartUI() or updateMonthChartUI(). Tabs, arrows and the date picker change the
 * date type or date and send a new request. The legend dialog only regroups and redraws cached
 * data. initView() must run first, because toGetChart() sends nothing while plantChartDataHelper
 * is null.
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

/**
 * Its fields hold both the request inputs (systemId, regionBean, curDateType, curDate) and the
 * last response beans, so a legend change can redraw without asking the server again.
 */
public class SubsystemDetailProductionHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> {

    /**
     * The checked-change listener set in initView() maps rBtn1 to rBtn4 to day, month, year and
     * total.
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
     * btnLeft and btnRight move curDate back and forward by one unit of the current type.
     * changeChartUI() decides when each one is visible.
     */
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    /**
     * Three summary slots whose labels and values changeChartUI() reassigns for each date type.
     * tvUnit1 and tvUnit2 get the two axis units from the chart redraw methods.
     */
    @BindView(R.id.tvItem1)
    SubTextView tvItem1;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvItemLabel1)
    SubTextView tvItemLabel1;
    @BindView(R.id.tvItem2)
    SubTextView tvItem2;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.tvItemLabel2)
    SubTextView tvItemLabel2;
    @BindView(R.id.tvItem3)
    SubTextView tvItem3;
    @BindView(R.id.tvItemLabel3)
    SubTextView tvItemLabel3;
    @BindView(R.id.tvChooseParameter)
    SubTextView tvChooseParameter;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    /**
     * initTabs() rebuilds this container with one legend item per selected series.
     */
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.lyWeather)
    LinearLayout lyWeather;
    /**
     * Holds the third summary slot, which is shown only on the day tab when curDate is the update
     * day.
     */
    @BindView(R.id.lyItem2)
    LinearLayout lyItem2;
    /**
     * Bar chart for month, year and total. The line chart below is used only for day, and
     * changeChartUI() shows one and hides the other.
     */
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;

    private String systemId;//子系统id
    private String capacity;//子系统容量
    private PlantRegionBean regionBean;//电站的地区
    /**
     * Seconds since the epoch. update() replaces a value of zero or less with the current time,
     * and the date picker multiplies it by 1000 for its upper bound.
     */
    private long updateTime = 0;//电站的最后更新时间
    private TimeZone plantTimeZone;//电站的时区
    /**
     * Full legend list with each entry's checked flag. It is reset to the type's defaults on every
     * tab switch and replaced by the dialog's choice.
     */
    private List<ChartLegendEntity> legendEntities;//弹窗图例数据
    /**
     * Only the checked entries of legendEntities, after ChartHelper.refreshLegendEntities(). Every
     * chart redraw iterates this list, and an empty list leaves the chart blank.
     */
    private List<ChartLegendEntity> curLegendEntities;//选中的图例数据
    private ChartDateType curDateType = ChartDateType.DAY;//当前查询的日期类型 默认日
    private Date curDate = null;//当前查询的日期(注意这里不是默认当前，要根据界面展示的日期时间来决定！！)
    private Date updateDate = null;//当前电站最后一次更新的日期！！
    /**
     * Created in initView(). It sends the history requests and reports results through the
     * listener given there.
     */
    private PlantChartDataHelper plantChartDataHelper = null;
    /**
     * Nulled by toGetChart() before each request. A redraw between the request and its reply
     * therefore draws no points, rather than the previous date's data.
     */
    private PlantPowerDayHistoryRetBean dayHistoryRetBean;//日统计图
    private PlantPowerMonthHistoryRetBean monthHistoryRetBean;//月统计图
    /**
     * Chart width in pixels, the screen width less 20dp, set once in initView().
     */
    private int mWidth = 0;//图表的宽度

    /**
     * Inflates the subsystem production history layout. initView() and then update() must still be
     * called before any data appears.
     */
    public SubsystemDetailProductionHistoryView(Context context) {
        super(context, null, R.layout.subsystem_detail_production_history_view_layout);
    }

    /**
     * Wires the data helper's listener and the date tabs, sets the value pattern on both charts,
     * and draws the legend row for the default day tab. It sends no request; update() does that.
     */
    public void initView() {
        curDateType = ChartDateType.DAY;

        // Each data callback follows the same order: fill the summary from the response
        // statistics, store the power bean, then redraw the chart of that granularity.
        plantChartDataHelper = new PlantChartDataHelper(mPActivity, new PlantPowerHistoryReceiveListener() {
            @Override
            public void onReceiveDayHistory(PlantPowerDayHistoryRetBean history) {
                //拿到某天的数据后更新UI
                if (history != null) {
                    // A null response skips this, so the summary stays as toGetChart() blanked it.
                    changeChartUI(history.getStatistics(), null);
                }
                // Stored even when null. updateDayChartUI() then finds no records and draws series
                // with no points, while the legends stay listed.
                dayHistoryRetBean = history;
                updateDayChartUI();
            }

            @Override
            public void onReceiveMonthHistory(PlantPowerMonthHistoryRetBean history) {
                //拿到某月 年 总的数据后更新UI
                if (history != null) {
                    changeChartUI(null, history.getStatistics());
                }
                monthHistoryRetBean = history;
                updateMonthChartUI();
            }

            // Weather-only responses are not used by this view.
            @Override
            public void onReceiveWeather(WeatherRecordRetBean weatherRecordRetBean) {

            }

            // Variant carrying weather together with power data. Only the power part is summarised
            // and stored here.
            @Override
            public void onReceiveDayHistory(PlantPowerWeatherDayHistoryRetBean history) {
                //拿到某天的数据后更新UI
                if (history != null) {
                    changeChartUI(history.getPowerDayHistoryRetBean() == null ? null
                            : history.getPowerDayHistoryRetBean().getStatistics(), null);
                    // Assigned only for a non-null response. Otherwise the null that toGetChart()
                    // set remains in place.
                    dayHistoryRetBean = history.getPowerDayHistoryRetBean();
                }
                updateDayChartUI();
            }

            @Override
            public void onReceiveMonthHistory(PlantPowerWeatherMonthHistoryRetBean history) {
                //拿到某月 年 总的数据后更新UI
                if (history != null) {
                    changeChartUI(null, history.getPowerMonthHistoryRetBean() == null ? null
                            : history.getPowerMonthHistoryRetBean().getStatistics());
                    // As with the day variant, a null response keeps the null from toGetChart(),
                    // and the redraw below draws empty series.
                    monthHistoryRetBean = history.getPowerMonthHistoryRetBean();
                }
                updateMonthChartUI();
            }

            // An error changes nothing more. The summary stays blank from toGetChart(), and the
            // chart keeps whatever it last drew.
            @Override
            public void onReceiveError() {

            }
        });

        // A tab switch sets the date type and keeps curDate unless it is null or DateTimeUtil
        // reports it past updateDate in that calendar field. It then resets the legends to the
        // type's defaults, redraws the legend row and requests with a loading indicator.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        //日逻辑
                        curDateType = ChartDateType.DAY;
                        // The field compared follows the tab: day of year here, month and year in
                        // the next cases. A curDate past the update date falls back to the current
                        // date in the plant zone.
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        //月逻辑
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn3:
                        //年逻辑
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn4:
                        //总逻辑
                        curDateType = ChartDateType.TOTAL;
                        break;
                }
                // Legend selections are not carried across date types. The previous choice is
                // replaced by this type's default list.
                legendEntities = SubsystemHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType);
                initTabs();
                toGetChart(true);
            }
        });

        // Both charts get the same pattern, allowing up to two decimal places.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");

        // For example, at a density of 3, a 1080 px wide screen gives 1080 − 60 = 1020 px.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);

        // Draws the default day legends before any data arrives.
        initTabs();
    }

    /**
     * Takes the subsystem's id, capacity, last update time and region, resolves the time zone,
     * sets both updateDate and curDate to the last update, and requests without a loading
     * indicator.
     */
    public void update(String systemId,
                       String capacity,
                       long updateTime,
                       PlantRegionBean regionBean) {
        this.systemId = systemId;
        this.capacity = capacity;
        this.updateTime = updateTime;
        this.regionBean = regionBean;

        // The time zone is chosen from the plant region first, then the business zone saved in
        // shared preferences, then the device default.
        if (regionBean != null && StringUtil.isStringValueValid(regionBean.getTimezone())) {
            plantTimeZone = TimeZone.getTimeZone(regionBean.getTimezone());
        }

        // Runs only while no zone is set. A later call without a valid region timezone therefore
        // keeps the zone chosen by an earlier call.
        if (plantTimeZone == null) {
            String businessPlantTimeZoneId = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(businessPlantTimeZoneId)) {
                plantTimeZone = TimeZone.getTimeZone(businessPlantTimeZoneId);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }

        // A missing update time (zero or negative) is treated as now, so the picker range and the
        // arrow limits still have an end point.
        if (this.updateTime <= 0) {
            this.updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        updateDate = DateTimeUtil.parseSecond2Date(this.updateTime, plantTimeZone);
        // The view opens on the last update date, not on the device's current date.
        curDate = updateDate;
        // false: this first load sends the request without a loading indicator.
        toGetChart(false);
    }

    /**
     * 弹出时间弹框
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        // The picker's precision follows the tab: full date for day, year and month for month,
        // year only for year. The total tab returns before any picker is built.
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
            case TOTAL:
                type = TimePickerView.Type.YEAR;
                return;//总默认不弹日期 直接返回！！
            default:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
        }

        // These repairs let the picker open even if update() was never called.
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        // The picker range ends at the update time in milliseconds and starts 20 × 365 days
        // earlier. One day is 24 × 3600 × 1000 = 86,400,000 ms, one year 31,536,000,000 ms, and
        // twenty years 630,720,000,000 ms. Leap days are not counted, so the start lands a few
        // days after the same calendar date twenty years back.
        long millisecond = BigDecimalUtil.multiply(updateTime, 1000L);
        long dayToLongTime = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        long monthToLongTime = BigDecimalUtil.multiply(30L, dayToLongTime);
        long yearToLongTime = BigDecimalUtil.multiply(365L, dayToLongTime);
        long minMillis = BigDecimalUtil.subtract(millisecond, BigDecimalUtil.multiply(20L, yearToLongTime));

        // Each Calendar gets the plant zone before setTime, so the picker reads its year, month
        // and day fields in that zone.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(plantTimeZone);
        startDate.setTime(new Date(minMillis));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(plantTimeZone);
        endDate.setTime(new Date(millisecond));
        Calendar curSelectedDate = Calendar.getInstance();
        curSelectedDate.setTimeZone(plantTimeZone);
        curSelectedDate.setTime(curDate);
        // On confirm, the picked date is converted into plant time and a new request is sent.
        // Cancelling leaves curDate unchanged.
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    //这里拿到的date对象 时区是默认时区的时区 不是电站本身时区  需要在下面转换一下！！
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, plantTimeZone);
                    // The refetch shows a loading indicator. toGetChart() refreshes the date text,
                    // summary and arrows before sending the request.
                    toGetChart(true);
                }
            }
        })
                .setSubmitText(getResources().getString(R.string.pickerview_submit))//确定按钮文字
                .setCancelText(getResources().getString(R.string.pickerview_cancel))//取消按钮文字
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(curSelectedDate)
                .setRangDate(startDate, endDate)
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * 前一天 or 月 or 年
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        // Null state is repaired first, then curDate moves one unit of the current type back
        // through DateTimeUtil.add. For example, on the month tab a date in March moves to
        // February.
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // Total has a fixed range, so stepping does nothing.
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
     * 后一天 or 月 or 年
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {

        // No upper bound is checked here. changeChartUI() makes btnRight invisible once curDate
        // reaches updateDate in the current field, which is what stops stepping into the future.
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
                curDate = DateTimeUtil.add(curDate, +1, Calendar.DAY_OF_YEAR);
                toGetChart(true);
                break;
            case MONTH:
                curDate = DateTimeUtil.add(curDate, +1, Calendar.MONTH);
                toGetChart(true);
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, +1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    @OnClick(R.id.tvChooseParameter)
    void showDialog() {
        // Without a date type there is no default legend list to offer.
        if (curDateType == null) {
            return;
        }
        // The dialog allows up to 8 checked series spread over at most 2 units, which matches the
        // two y axes the redraw code fills. The type's fresh defaults and the current list are
        // passed separately; when legendEntities is null, both are defaults.
        new ChooseLegendBottomDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(true)
                .setChooseMaxNum(8)
                .setChooseUnitMaxNum(2)
                .setChooseMinNum(-1)
                .setDefaultEntities(SubsystemHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType))
                .setEntities(legendEntities == null ? SubsystemHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType) : legendEntities)
                .setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
                    @Override
                    public void onChoose(List<ChartLegendEntity> newLegendEntities) {
                        // Only the legend set changes. The cached responses are regrouped and
                        // redrawn, with no new request.
                        legendEntities = newLegendEntities;
                        initTabs();
                        updateChartUI();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sets the date text, summary slots, arrow visibility and which chart is shown for
     * curDateType. It reads curDate and updateDate but no cached beans. Null statistics are passed
     * to the PlantHelper formatters as null values, which is how toGetChart() blanks the summary
     * before a request.
     */
    private void changeChartUI(PlantPowerDayHistoryRetBean.StatisticsBean dayStatisticsBean,
                               PlantPowerMonthHistoryRetBean.StatisticsBean monthStatisticsBean) {

        switch (curDateType) {
            case DAY:
                tvDate.setText(DateTimeUtil.formatDate(curDate,
                        plantTimeZone,
                        "yyyy/MM/dd"));
                if (DateTimeUtil.isSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone)) {
                    //当前日期是最新的日期，显示装机容量、当日发电量和满发小时数
                    tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_production_history_view_6));
                    tvItem1.setText(PlantHelper.parseCapacityStr(mPActivity, capacity));
                    tvItemLabel2.setText(getResources().getString(R.string.subsystem_detail_production_history_view_7));
                    tvItem2.setText(PlantHelper.parseEnergyStr(mPActivity, dayStatisticsBean == null ? null : dayStatisticsBean.getGenerationValue()));
                    tvItemLabel3.setText(getResources().getString(R.string.subsystem_detail_production_history_view_8));
                    tvItem3.setText(PlantHelper.parseHourStr(mPActivity, dayStatisticsBean == null ? null : dayStatisticsBean.getFullPowerHoursDay()));
                    // Slot three lives in lyItem2, so it is shown only in the three-slot layout of
                    // the update day.
                    lyItem2.setVisibility(View.VISIBLE);
                } else {
                    //当前日期是历史的日期 ，显示当日发电量和当前日期满发小时数
                    tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_production_history_view_7));
                    tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, dayStatisticsBean == null ? null : dayStatisticsBean.getGenerationValue()));
                    tvItemLabel2.setText(getResources().getString(R.string.subsystem_detail_production_history_view_8));
                    tvItem2.setText(PlantHelper.parseHourStr(mPActivity, dayStatisticsBean == null ? null : dayStatisticsBean.getFullPowerHoursDay()));
                    lyItem2.setVisibility(View.GONE);
                }
                btnLeft.setVisibility(View.VISIBLE);
                // The forward arrow hides when curDate is at or beyond updateDate by day.
                // INVISIBLE keeps its layout space, unlike GONE.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                // Day data is points through the day, drawn as lines. Every other type uses bars.
                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);
                break;
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate,
                        plantTimeZone,
                        "yyyy/MM"));
                // Month, year and total read the same two fields of monthStatisticsBean; only the
                // label strings and the date pattern differ.
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_production_history_view_9));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthStatisticsBean == null ? null : monthStatisticsBean.getGenerationValue()));
                tvItemLabel2.setText(getResources().getString(R.string.subsystem_detail_production_history_view_10));
                tvItem2.setText(PlantHelper.parseHourStr(mPActivity, monthStatisticsBean == null ? null : monthStatisticsBean.getFullPowerHoursDay()));
                lyItem2.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate,
                        plantTimeZone,
                        "yyyy"));
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_production_history_view_11));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthStatisticsBean == null ? null : monthStatisticsBean.getGenerationValue()));
                tvItemLabel2.setText(getResources().getString(R.string.subsystem_detail_production_history_view_12));
                tvItem2.setText(PlantHelper.parseHourStr(mPActivity, monthStatisticsBean == null ? null : monthStatisticsBean.getFullPowerHoursDay()));
                lyItem2.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            case TOTAL:
                // Shows a single year here. For total, toGetChart() then overwrites it with the
                // requested range, and updateMonthChartUI() with the first and last years found in
                // the data. When a response yields no years, the year written here by the callback
                // is what remains.
                tvDate.setText(DateTimeUtil.formatDate(curDate,
                        plantTimeZone,
                        "yyyy"));
                tvItemLabel1.setText(getResources().getString(R.string.subsystem_detail_production_history_view_13));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthStatisticsBean == null ? null : monthStatisticsBean.getGenerationValue()));
                tvItemLabel2.setText(getResources().getString(R.string.subsystem_detail_production_history_view_14));
                tvItem2.setText(PlantHelper.parseHourStr(mPActivity, monthStatisticsBean == null ? null : monthStatisticsBean.getFullPowerHoursDay()));
                lyItem2.setVisibility(View.GONE);
                // Total has no stepping, so both arrows are hidden.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rebuilds curLegendEntities from the checked entries and recreates the legend row. Callers
     * that change legends must call this before a chart redraw, because the redraw reads only
     * curLegendEntities.
     */
    private void initTabs() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // Falls back to the type's defaults when no list has been chosen yet.
        if (legendEntities == null) {
            legendEntities = SubsystemHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType);
        }

        // The list is created once and cleared on every call, then replaced by whatever
        // refreshLegendEntities returns.
        if (curLegendEntities == null) {
            curLegendEntities = new ArrayList<>();
        }
        curLegendEntities.clear();
        for (ChartLegendEntity entity : legendEntities) {
            if (entity.isChecked()) {
                curLegendEntities.add(entity);
            }
        }

        // ChartHelper gets the date type as well and may adjust the selection for it. Its returned
        // list is what both the legend row and the charts use.
        curLegendEntities = ChartHelper.refreshLegendEntities(curLegendEntities, curDateType);

        // Legend views are removed and recreated on every call, each with 10dp left and right
        // margins.
        lyLegends.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        params.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
        ChartLegendItemView item;
        for (int i = 0; i < curLegendEntities.size(); i++) {
            item = new ChartLegendItemView(mPActivity);
            item.updateUI(curLegendEntities.get(i));
            lyLegends.addView(item, params);
        }
    }

    /**
     * Redraws from cached data only. Day uses the line chart; month, year and total share
     * updateMonthChartUI(), which switches on the type itself.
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
     * Builds line series for the day tab from dayHistoryRetBean and the selected legends. The
     * chart and both unit labels are cleared first, so an empty selection leaves a blank chart
     * with no units.
     */
    private void updateDayChartUI() {
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        // Stays an empty list when no response is cached. A null records list from the bean is
        // treated as empty by parseDayEntities().
        List<PlantPowerDayHistoryRetBean.RecordsBean> records = new ArrayList<>();
        if (dayHistoryRetBean != null) {
            records = dayHistoryRetBean.getRecords();
        }
        // Only DAY is handled. A day callback arriving while another tab is active only clears the
        // line chart and units.
        switch (curDateType) {
            case DAY:
                List<ChartPageDataEntity.ChartDataEntity> pageDataEntities4Day = new ArrayList<>();

                List<ChartDayEntity> chartEntities4DayTemp;
                float max1ValueTemp4Line = 0;
                float min1ValueTemp4Line = 0;
                float max2ValueTemp4Line = 0;
                float min2ValueTemp4Line = 0;
                // The starting unit key 99 stays on the second axis when every selected series
                // shares the first series' unit key, and the scales start at 1.
                int unitKey1Temp4Line = 99;
                int unitKey2Temp4Line = 99;
                float value1ScaleTemp4Line = 1;
                float value2ScaleTemp4Line = 1;
                for (int index = 0; index < curLegendEntities.size(); index++) {
                    ChartLegendEntity entity = curLegendEntities.get(index);
                    // Axis assignment: the first selected legend fixes axis one's unit key, later
                    // legends with the same key join it, and any other key goes to axis two. For
                    // example, keys A, A, B give two series on axis one and one on axis two.
                    if (index == 0) {
                        unitKey1Temp4Line = entity.getUnitKey();
                        chartEntities4DayTemp = parseDayEntities(entity, records);
                        max1ValueTemp4Line = ChartUtil.getMaxValue(chartEntities4DayTemp);
                        min1ValueTemp4Line = ChartUtil.getMinValue(chartEntities4DayTemp);
                        value1ScaleTemp4Line = ChartUtil.parseValueScale(unitKey1Temp4Line, chartEntities4DayTemp);
                        pageDataEntities4Day.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Line,
                                value1ScaleTemp4Line,
                                max1ValueTemp4Line,
                                min1ValueTemp4Line,
                                chartEntities4DayTemp,
                                entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1Temp4Line) {
                            chartEntities4DayTemp = parseDayEntities(entity, records);
                            max1ValueTemp4Line = ChartUtil.getMaxValue(chartEntities4DayTemp);
                            min1ValueTemp4Line = ChartUtil.getMinValue(chartEntities4DayTemp);
                            value1ScaleTemp4Line = ChartUtil.parseValueScale(unitKey1Temp4Line, chartEntities4DayTemp);
                            pageDataEntities4Day.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Line,
                                    value1ScaleTemp4Line,
                                    max1ValueTemp4Line,
                                    min1ValueTemp4Line,
                                    chartEntities4DayTemp,
                                    entity));
                        } else {
                            unitKey2Temp4Line = entity.getUnitKey();
                            chartEntities4DayTemp = parseDayEntities(entity, records);
                            max2ValueTemp4Line = ChartUtil.getMaxValue(chartEntities4DayTemp);
                            min2ValueTemp4Line = ChartUtil.getMinValue(chartEntities4DayTemp);
                            value2ScaleTemp4Line = ChartUtil.parseValueScale(unitKey2Temp4Line, chartEntities4DayTemp);
                            pageDataEntities4Day.add(new ChartPageDataEntity.ChartDataEntity(unitKey2Temp4Line,
                                    value2ScaleTemp4Line,
                                    max2ValueTemp4Line,
                                    min2ValueTemp4Line,
                                    chartEntities4DayTemp,
                                    entity));
                        }
                    }
                }

                // The max, min and scale left by the loop belong to the last series added to each
                // axis. These calls replace them with values ChartUtil derives from all page
                // entities for each unit key.
                if (!pageDataEntities4Day.isEmpty()) {
                    value1ScaleTemp4Line = ChartUtil.parseScaleValueByUnitKey(unitKey1Temp4Line, pageDataEntities4Day);
                    value2ScaleTemp4Line = ChartUtil.parseScaleValueByUnitKey(unitKey2Temp4Line, pageDataEntities4Day);
                    max1ValueTemp4Line = ChartUtil.getMaxValueByUnitKey(unitKey1Temp4Line, pageDataEntities4Day);
                    max2ValueTemp4Line = ChartUtil.getMaxValueByUnitKey(unitKey2Temp4Line, pageDataEntities4Day);
                    min1ValueTemp4Line = ChartUtil.getMinValueByUnitKey(unitKey1Temp4Line, pageDataEntities4Day);
                    min2ValueTemp4Line = ChartUtil.getMinValueByUnitKey(unitKey2Temp4Line, pageDataEntities4Day);
                }

                ChartPageDataEntity pageDataEntity4Day = new ChartPageDataEntity(unitKey1Temp4Line,
                        unitKey2Temp4Line,
                        value1ScaleTemp4Line,
                        value2ScaleTemp4Line,
                        max1ValueTemp4Line,
                        max2ValueTemp4Line,
                        min1ValueTemp4Line,
                        min2ValueTemp4Line,
                        pageDataEntities4Day);

                // UnitUtil receives the axis maximum together with the unit key. An axis with no
                // series keeps maximum 0 and key 99.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1ValueTemp4Line, unitKey1Temp4Line, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2ValueTemp4Line, unitKey2Temp4Line, mPActivity));

                // X values are seconds after local midnight. Compared indices are 10800 s = 3 h
                // apart and the axis ends at 86400 s = 24 h, the same scale as the offsets made in
                // parseDayEntities().
                myLineChartView.setxIndexCompareSkip(10800);//间隔时间设置为 3 hour
                myLineChartView.setXAxisMax(86400);//x轴 最大值 -24H
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(true);
                // X entries are built for the plant zone, matching the midnight that
                // parseDayEntities() measures from.
                myLineChartView.updatePageDatas(pageDataEntity4Day, ChartUtil.createDayXEntrys(plantTimeZone));
                break;
        }

    }

    /**
     * Turns day records into points whose x is seconds after the plant-zone midnight of curDate.
     * For example, midnight at 1,000,000 s and a record at 1,005,400 s give x = 5,400, that is 1.5
     * h. The value is taken from the record by the legend's type, and the list is sorted in
     * ChartDayEntity's ordering.
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity entity, List<PlantPowerDayHistoryRetBean.RecordsBean> records) {
        List<ChartDayEntity> entities = new ArrayList<>();
        if (entity == null || records == null || records.isEmpty()) {
            return entities;
        }
        for (PlantPowerDayHistoryRetBean.RecordsBean bean : records) {
            // Gives the same value on every pass, since it depends only on curDate and the zone.
            long time = DateTimeUtil.getUTCSecondEarlyMorning(curDate, plantTimeZone);
            long dateTime = StringUtil.getLongValue(bean.getDateTime());
            // A negative offset means the record is earlier than that midnight, so it is left out.
            if (dateTime - time >= 0) {
                ChartDayEntity dayEntity = new ChartDayEntity(time, dateTime - time,
                        SubsystemHelper.parseChartValueByType(entity.getType(), bean), plantTimeZone);
                entities.add(dayEntity);
            }
        }
        Collections.sort(entities);
        return entities;
    }

    /**
     * Builds bar series for month, year and total from monthHistoryRetBean. Axis grouping per
     * legend works as in the day chart; only the parser, the x entries and the weather flag differ
     * by type.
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
        // DAY is not handled. A month callback arriving while the day tab is active only clears
        // the bar chart and units.
        switch (curDateType) {
            case MONTH:
                List<ChartPageDataEntity.ChartDataEntity> pageDataEntities4Month = new ArrayList<>();

                List<ChartMonthEntity> chartEntities4MonthTemp;
                float max1ValueTemp4Month = 0;
                float min1ValueTemp4Month = 0;
                float max2ValueTemp4Month = 0;
                float min2ValueTemp4Month = 0;
                int unitKey1Temp4Month = 99;
                int unitKey2Temp4Month = 99;
                float value1ScaleTemp4Month = 1;
                float value2ScaleTemp4Month = 1;
                for (int index = 0; index < curLegendEntities.size(); index++) {
                    ChartLegendEntity entity = curLegendEntities.get(index);
                    if (index == 0) {
                        unitKey1Temp4Month = entity.getUnitKey();
                        chartEntities4MonthTemp = parseMonthEntities(entity, records);
                        max1ValueTemp4Month = ChartUtil.getMaxValue(chartEntities4MonthTemp);
                        min1ValueTemp4Month = ChartUtil.getMinValue(chartEntities4MonthTemp);
                        value1ScaleTemp4Month = ChartUtil.parseValueScale(unitKey1Temp4Month, chartEntities4MonthTemp);
                        pageDataEntities4Month.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Month,
                                value1ScaleTemp4Month,
                                max1ValueTemp4Month,
                                min1ValueTemp4Month,
                                chartEntities4MonthTemp,
                                entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1Temp4Month) {
                            chartEntities4MonthTemp = parseMonthEntities(entity, records);
                            max1ValueTemp4Month = ChartUtil.getMaxValue(chartEntities4MonthTemp);
                            min1ValueTemp4Month = ChartUtil.getMinValue(chartEntities4MonthTemp);
                            value1ScaleTemp4Month = ChartUtil.parseValueScale(unitKey1Temp4Month, chartEntities4MonthTemp);
                            pageDataEntities4Month.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Month,
                                    value1ScaleTemp4Month,
                                    max1ValueTemp4Month,
                                    min1ValueTemp4Month,
                                    chartEntities4MonthTemp,
                                    entity));
                        } else {
                            unitKey2Temp4Month = entity.getUnitKey();
                            chartEntities4MonthTemp = parseMonthEntities(entity, records);
                            max2ValueTemp4Month = ChartUtil.getMaxValue(chartEntities4MonthTemp);
                            min2ValueTemp4Month = ChartUtil.getMinValue(chartEntities4MonthTemp);
                            value2ScaleTemp4Month = ChartUtil.parseValueScale(unitKey2Temp4Month, chartEntities4MonthTemp);
                            pageDataEntities4Month.add(new ChartPageDataEntity.ChartDataEntity(unitKey2Temp4Month,
                                    value2ScaleTemp4Month,
                                    max2ValueTemp4Month,
                                    min2ValueTemp4Month,
                                    chartEntities4MonthTemp,
                                    entity));
                        }
                    }
                }

                if (!pageDataEntities4Month.isEmpty()) {
                    value1ScaleTemp4Month = ChartUtil.parseScaleValueByUnitKey(unitKey1Temp4Month, pageDataEntities4Month);
                    value2ScaleTemp4Month = ChartUtil.parseScaleValueByUnitKey(unitKey2Temp4Month, pageDataEntities4Month);
                    max1ValueTemp4Month = ChartUtil.getMaxValueByUnitKey(unitKey1Temp4Month, pageDataEntities4Month);
                    max2ValueTemp4Month = ChartUtil.getMaxValueByUnitKey(unitKey2Temp4Month, pageDataEntities4Month);
                    min1ValueTemp4Month = ChartUtil.getMinValueByUnitKey(unitKey1Temp4Month, pageDataEntities4Month);
                    min2ValueTemp4Month = ChartUtil.getMinValueByUnitKey(unitKey2Temp4Month, pageDataEntities4Month);
                }

                ChartPageDataEntity pageDataEntity4Month = new ChartPageDataEntity(unitKey1Temp4Month,
                        unitKey2Temp4Month,
                        value1ScaleTemp4Month,
                        value2ScaleTemp4Month,
                        max1ValueTemp4Month,
                        max2ValueTemp4Month,
                        min1ValueTemp4Month,
                        min2ValueTemp4Month,
                        pageDataEntities4Month);

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1ValueTemp4Month, unitKey1Temp4Month, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2ValueTemp4Month, unitKey2Temp4Month, mPActivity));

                myBarChartView.setTouchEnabled(true);
                // Weather is shown on month bars, as on day lines, but switched off for year and
                // total.
                myBarChartView.setShowWeather(true);
                // The x axis gets one slot per day of curDate's month, as DateTimeUtil reports
                // that count.
                myBarChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                myBarChartView.updatePageDatas(pageDataEntity4Month, ChartUtil.createMonthXEntrysInSpace(curDate));
                break;
            case YEAR:
                List<ChartPageDataEntity.ChartDataEntity> pageDataEntities4Year = new ArrayList<>();

                List<ChartYearEntity> chartEntities4YearTemp;
                float max1ValueTemp4Year = 0;
                float min1ValueTemp4Year = 0;
                float max2ValueTemp4Year = 0;
                float min2ValueTemp4Year = 0;
                int unitKey1Temp4Year = 99;
                int unitKey2Temp4Year = 99;
                float value1ScaleTemp4Year = 1;
                float value2ScaleTemp4Year = 1;
                for (int index = 0; index < curLegendEntities.size(); index++) {
                    ChartLegendEntity entity = curLegendEntities.get(index);
                    if (index == 0) {
                        unitKey1Temp4Year = entity.getUnitKey();
                        chartEntities4YearTemp = parseYearEntities(entity, records);
                        max1ValueTemp4Year = ChartUtil.getMaxValue(chartEntities4YearTemp);
                        min1ValueTemp4Year = ChartUtil.getMinValue(chartEntities4YearTemp);
                        value1ScaleTemp4Year = ChartUtil.parseValueScale(unitKey1Temp4Year, chartEntities4YearTemp);
                        pageDataEntities4Year.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Year,
                                value1ScaleTemp4Year,
                                max1ValueTemp4Year,
                                min1ValueTemp4Year,
                                chartEntities4YearTemp,
                                entity));
                    } else {
                        // Legends sharing the first legend's unit key go to the first axis. Any
                        // other key replaces unitKey2Temp4Year, so with more than two distinct
                        // units only the last one seen is kept for the second axis.
                        if (entity.getUnitKey() == unitKey1Temp4Year) {
                            chartEntities4YearTemp = parseYearEntities(entity, records);
                            max1ValueTemp4Year = ChartUtil.getMaxValue(chartEntities4YearTemp);
                            min1ValueTemp4Year = ChartUtil.getMinValue(chartEntities4YearTemp);
                            value1ScaleTemp4Year = ChartUtil.parseValueScale(unitKey1Temp4Year, chartEntities4YearTemp);
                            pageDataEntities4Year.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Year,
                                    value1ScaleTemp4Year,
                                    max1ValueTemp4Year,
                                    min1ValueTemp4Year,
                                    chartEntities4YearTemp,
                                    entity));
                        } else {
                            unitKey2Temp4Year = entity.getUnitKey();
                            chartEntities4YearTemp = parseYearEntities(entity, records);
                            max2ValueTemp4Year = ChartUtil.getMaxValue(chartEntities4YearTemp);
                            min2ValueTemp4Year = ChartUtil.getMinValue(chartEntities4YearTemp);
                            value2ScaleTemp4Year = ChartUtil.parseValueScale(unitKey2Temp4Year, chartEntities4YearTemp);
                            pageDataEntities4Year.add(new ChartPageDataEntity.ChartDataEntity(unitKey2Temp4Year,
                                    value2ScaleTemp4Year,
                                    max2ValueTemp4Year,
                                    min2ValueTemp4Year,
                                    chartEntities4YearTemp,
                                    entity));
                        }
                    }
                }

                if (!pageDataEntities4Year.isEmpty()) {
                    value1ScaleTemp4Year = ChartUtil.parseScaleValueByUnitKey(unitKey1Temp4Year, pageDataEntities4Year);
                    value2ScaleTemp4Year = ChartUtil.parseScaleValueByUnitKey(unitKey2Temp4Year, pageDataEntities4Year);
                    max1ValueTemp4Year = ChartUtil.getMaxValueByUnitKey(unitKey1Temp4Year, pageDataEntities4Year);
                    max2ValueTemp4Year = ChartUtil.getMaxValueByUnitKey(unitKey2Temp4Year, pageDataEntities4Year);
                    min1ValueTemp4Year = ChartUtil.getMinValueByUnitKey(unitKey1Temp4Year, pageDataEntities4Year);
                    min2ValueTemp4Year = ChartUtil.getMinValueByUnitKey(unitKey2Temp4Year, pageDataEntities4Year);
                }

                ChartPageDataEntity pageDataEntity4Year = new ChartPageDataEntity(unitKey1Temp4Year,
                        unitKey2Temp4Year,
                        value1ScaleTemp4Year,
                        value2ScaleTemp4Year,
                        max1ValueTemp4Year,
                        max2ValueTemp4Year,
                        min1ValueTemp4Year,
                        min2ValueTemp4Year,
                        pageDataEntities4Year);

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1ValueTemp4Year, unitKey1Temp4Year, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2ValueTemp4Year, unitKey2Temp4Year, mPActivity));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // Year bars use month entries that do not depend on curDate.
                myBarChartView.updatePageDatas(pageDataEntity4Year, ChartUtil.createMonthXEntrys());
                break;
            case TOTAL:
                List<ChartPageDataEntity.ChartDataEntity> pageDataEntities4Total = new ArrayList<>();
                List<ChartTotalEntity> chartEntities4TotalTemp;
                int unitKey1Temp4Total = 99;
                int unitKey2Temp4Total = 99;
                float value1ScaleTemp4Total = 1;
                float value2ScaleTemp4Total = 1;
                float index1MaxValueTemp4Total = 0;
                float index2MaxValueTemp4Total = 0;
                float index1MinValueTemp4Total = 0;
                float index2MinValueTemp4Total = 0;
                // Total has no fixed x axis. The first selected legend's years supply the entries,
                // and the other series share those positions.
                List<XEntry> totalXEntrys = new ArrayList<>();
                for (int index = 0; index < curLegendEntities.size(); index++) {
                    ChartLegendEntity entity = curLegendEntities.get(index);
                    if (index == 0) {
                        unitKey1Temp4Total = entity.getUnitKey();
                        chartEntities4TotalTemp = parseTotalEntities(entity, records);
                        // Only the first legend builds the x axis. parseTotalEntities() gives
                        // every series indices 0 to n−1 in year order, so series built from the
                        // same records line up with these labels.
                        totalXEntrys = createTotalXEntrys(chartEntities4TotalTemp);
                        index1MaxValueTemp4Total = ChartUtil.getMaxValue(chartEntities4TotalTemp);
                        index1MinValueTemp4Total = ChartUtil.getMinValue(chartEntities4TotalTemp);
                        value1ScaleTemp4Total = ChartUtil.parseValueScale(unitKey1Temp4Total, chartEntities4TotalTemp);
                        pageDataEntities4Total.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Total,
                                value1ScaleTemp4Total,
                                index1MaxValueTemp4Total,
                                index1MinValueTemp4Total,
                                chartEntities4TotalTemp,
                                entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1Temp4Total) {
                            chartEntities4TotalTemp = parseTotalEntities(entity, records);
                            index1MaxValueTemp4Total = ChartUtil.getMaxValue(chartEntities4TotalTemp);
                            index1MinValueTemp4Total = ChartUtil.getMinValue(chartEntities4TotalTemp);
                            value1ScaleTemp4Total = ChartUtil.parseValueScale(unitKey1Temp4Total, chartEntities4TotalTemp);
                            pageDataEntities4Total.add(new ChartPageDataEntity.ChartDataEntity(unitKey1Temp4Total,
                                    value1ScaleTemp4Total,
                                    index1MaxValueTemp4Total,
                                    index1MinValueTemp4Total,
                                    chartEntities4TotalTemp,
                                    entity));
                        } else {
                            unitKey2Temp4Total = entity.getUnitKey();
                            chartEntities4TotalTemp = parseTotalEntities(entity, records);
                            index2MaxValueTemp4Total = ChartUtil.getMaxValue(chartEntities4TotalTemp);
                            index2MinValueTemp4Total = ChartUtil.getMinValue(chartEntities4TotalTemp);
                            value2ScaleTemp4Total = ChartUtil.parseValueScale(unitKey2Temp4Total, chartEntities4TotalTemp);
                            pageDataEntities4Total.add(new ChartPageDataEntity.ChartDataEntity(unitKey2Temp4Total,
                                    value2ScaleTemp4Total,
                                    index2MaxValueTemp4Total,
                                    index2MinValueTemp4Total,
                                    chartEntities4TotalTemp,
                                    entity));
                        }
                    }
                }

                if (!pageDataEntities4Total.isEmpty()) {
                    value1ScaleTemp4Total = ChartUtil.parseScaleValueByUnitKey(unitKey1Temp4Total, pageDataEntities4Total);
                    value2ScaleTemp4Total = ChartUtil.parseScaleValueByUnitKey(unitKey2Temp4Total, pageDataEntities4Total);
                    index1MaxValueTemp4Total = ChartUtil.getMaxValueByUnitKey(unitKey1Temp4Total, pageDataEntities4Total);
                    index2MaxValueTemp4Total = ChartUtil.getMaxValueByUnitKey(unitKey2Temp4Total, pageDataEntities4Total);
                    index1MinValueTemp4Total = ChartUtil.getMinValueByUnitKey(unitKey1Temp4Total, pageDataEntities4Total);
                    index2MinValueTemp4Total = ChartUtil.getMinValueByUnitKey(unitKey2Temp4Total, pageDataEntities4Total);
                }

                // Replaces the requested range with the first and last years that actually have
                // data. With no years, the text set by changeChartUI() remains.
                if (!totalXEntrys.isEmpty()) {
                    tvDate.setText(String.format(getResources().getString(R.string.date_format_text1),
                            StringUtil.formatStr(totalXEntrys.get(0).getLabel()),
                            StringUtil.formatStr(totalXEntrys.get(totalXEntrys.size() - 1).getLabel())));
                }

                ChartPageDataEntity pageDataEntity4Total = new ChartPageDataEntity(unitKey1Temp4Total,
                        unitKey2Temp4Total,
                        value1ScaleTemp4Total,
                        value2ScaleTemp4Total,
                        index1MaxValueTemp4Total,
                        index2MaxValueTemp4Total,
                        index1MinValueTemp4Total,
                        index2MinValueTemp4Total,
                        pageDataEntities4Total);

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(index1MaxValueTemp4Total, unitKey1Temp4Total, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(index2MaxValueTemp4Total, unitKey2Temp4Total, mPActivity));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                myBarChartView.updatePageDatas(pageDataEntity4Total, totalXEntrys);
                break;
        }

    }

    /**
     * One bar point per record, keyed by year, month and day, then sorted in ChartMonthEntity's
     * ordering. Every record is kept; none is filtered against curDate's month.
     */
    private List<ChartMonthEntity> parseMonthEntities(ChartLegendEntity entity, List<PlantPowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartMonthEntity> entities = new ArrayList<>();
        if (entity == null || records == null || records.isEmpty()) {
            return entities;
        }
        for (PlantPowerMonthHistoryRetBean.RecordsBean bean : records) {
            ChartMonthEntity monthEntity = new ChartMonthEntity(StringUtil.getIntValue(bean.getYear()),
                    StringUtil.getIntValue(bean.getMonth()),
                    StringUtil.getIntValue(bean.getDay()),
                    SubsystemHelper.parseChartValueByType(entity.getType(), bean));
            entities.add(monthEntity);
        }
        Collections.sort(entities);
        return entities;
    }

    /**
     * Same as parseMonthEntities(), but each point is keyed by year and month only, and the day
     * field of the record is not read.
     */
    private List<ChartYearEntity> parseYearEntities(ChartLegendEntity entity, List<PlantPowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartYearEntity> entities = new ArrayList<>();
        if (entity == null || records == null || records.isEmpty()) {
            return entities;
        }
        for (PlantPowerMonthHistoryRetBean.RecordsBean bean : records) {
            ChartYearEntity yearEntity = new ChartYearEntity(StringUtil.getIntValue(bean.getYear()),
                    StringUtil.getIntValue(bean.getMonth()),
                    SubsystemHelper.parseChartValueByType(entity.getType(), bean));
            entities.add(yearEntity);
        }
        Collections.sort(entities);
        return entities;
    }

    /**
     * Builds one point per record keyed by year, sorts them, then gives each its position as
     * index. For example, three records, once sorted, get indices 0, 1 and 2, the x positions
     * createTotalXEntrys() labels.
     */
    private List<ChartTotalEntity> parseTotalEntities(ChartLegendEntity entity, List<PlantPowerMonthHistoryRetBean.RecordsBean> records) {
        List<ChartTotalEntity> entities = new ArrayList<>();
        if (entity == null || records == null || records.isEmpty()) {
            return entities;
        }
        for (PlantPowerMonthHistoryRetBean.RecordsBean bean : records) {
            ChartTotalEntity totalEntity = new ChartTotalEntity(StringUtil.getIntValue(bean.getYear()),
                    SubsystemHelper.parseChartValueByType(entity.getType(), bean),
                    0);
            entities.add(totalEntity);
        }
        Collections.sort(entities);
        List<ChartTotalEntity> temp = new ArrayList<>();
        if (!entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                ChartTotalEntity entity4Date = entities.get(i);
                // The index is set after sorting, so it follows year order rather than the
                // server's record order.
                entity4Date.setIndex(i);
                temp.add(entity4Date);
            }
        }
        return temp;
    }

    /**
     * 构建总的 图表X轴数据(只有年)
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> entities) {

        // Labels are the years as text, and positions are the list order. Passing the sorted list
        // from parseTotalEntities() keeps labels aligned with the bars' indices.
        List<XEntry> xentries = new ArrayList<>();

        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                ChartTotalEntity entity = entities.get(i);
                xentries.add(new XEntry(String.valueOf(entity.getYear()), i));
            }
        }
        return xentries;
    }

    /**
     * 开始请求
     */
    private void toGetChart(boolean showLoading) {
        // Sends one history request for curDateType and curDate. A null in either returns before
        // anything is cleared.
        if (curDateType == null) {
            return;
        }
        if (curDate == null) {
            return;
        }

        GetPlantPowerHistoryReqBean historyReqBean = null;

        // Blanks the summary and drops both cached responses before asking again. A legend change
        // before the reply then draws empty series rather than the previous date's data.
        changeChartUI(null, null);
        dayHistoryRetBean = null;
        monthHistoryRetBean = null;

        // Date parts are formatted in the plant zone, so near midnight the day sent can differ
        // from the device's local date.
        String year = DateTimeUtil.formatDate(curDate,
                plantTimeZone,
                "yyyy");
        String month = DateTimeUtil.formatDate(curDate,
                plantTimeZone,
                "MM");
        String day = DateTimeUtil.formatDate(curDate,
                plantTimeZone,
                "dd");

        switch (curDateType) {
            case DAY:
                // Day and month requests need a region with a nation id. Without one, they return
                // after the summary was already blanked; year and total have no such check.
                if (regionBean == null || regionBean.getNationId() == null) {
                    return;
                }
                // Day request with the full date, region levels and region timezone. Each date
                // type uses a constructor overload with a different argument list.
                historyReqBean = new GetPlantPowerHistoryReqBean(systemId,
                        regionBean.getNationId(),
                        regionBean.getLevel1(),
                        regionBean.getLevel2(),
                        year,
                        month,
                        day,
                        regionBean.getTimezone(),
                        showLoading);
                break;
            case MONTH:
                if (regionBean == null || regionBean.getNationId() == null) {
                    return;
                }
                // Month request with the same region data but no day.
                historyReqBean = new GetPlantPowerHistoryReqBean(systemId,
                        regionBean.getNationId(),
                        regionBean.getLevel1(),
                        regionBean.getLevel2(),
                        year,
                        month,
                        regionBean.getTimezone(),
                        showLoading);
                break;
            case YEAR:
                // Year request with only the subsystem id, year and timezone. The timezone is null
                // when there is no region.
                historyReqBean = new GetPlantPowerHistoryReqBean(systemId,
                        year,
                        regionBean == null ? null : regionBean.getTimezone(),
                        showLoading);
                break;
            case TOTAL:
                // The total range runs from 20 years before now to the current year and does not
                // depend on curDate. DateTimeUtil.getCurrentDate() is called without a zone, and
                // the result is formatted in the plant zone.
                String currentYear = DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(),
                        plantTimeZone,
                        "yyyy");
                String fromYear = DateTimeUtil.formatDate(DateTimeUtil.add(DateTimeUtil.getCurrentDate(), -20, Calendar.YEAR),
                        plantTimeZone,
                        "yyyy");
                // Shown at once, before the reply arrives. updateMonthChartUI() later replaces it
                // with the years that have data.
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1),
                        StringUtil.formatStr(fromYear),
                        StringUtil.formatStr(currentYear)));
                historyReqBean = new GetPlantPowerHistoryReqBean(systemId,
                        fromYear,
                        currentYear,
                        regionBean == null ? null : regionBean.getTimezone(),
                        showLoading);
                break;
        }
        if (historyReqBean != null) {
            if (plantChartDataHelper != null) {
                // This view always passes false as the second argument. Results come back through
                // the listener set in initView().
                plantChartDataHelper.doGetHistory(curDateType, false, historyReqBean);
            }
        }
    }
}
