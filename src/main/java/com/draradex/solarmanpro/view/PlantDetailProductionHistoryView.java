/*
 * Shows a plant's production history as a chart for a day, month, year or lifetime range. Around
 * the chart it shows four summary figures, a legend row and, for days and months, a row of weather
 * icons. The host calls initView once and then update, which picks the plant time zone and starts
 * the first load. Each load (toGetChart) clears the cached responses and summary, then asks
 * PlantChartDataHelper for data; its listener stores the reply, refills the summary with
 * changeChartUI and redraws with updateDayChartUI or updateMonthChartUI. All of these share the
 * fields for date type, current date, chosen legends and cached responses, and initTabs must build
 * curLegendEntities before a draw, because the draw methods read that list.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.utils.Utils;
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
import com.draradex.solarmanpro.constant.PlantChartDataType;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.ChooseLegendBottomDialog;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.help.PlantChartDataHelper;
import com.draradex.solarmanpro.help.PlantChartHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.help.WeatherHelper;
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
 * Ties the history screen's widgets to the state and logic that fill them. Every method runs on
 * the UI thread through listeners and click handlers, and the methods talk to each other only
 * through the fields below, so changing the order of field updates inside one method can change
 * what the next redraw shows.
 */
public class PlantDetailProductionHistoryView extends AbsFrameLayout<AbstractAppCompatActivity> {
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
    @BindView(R.id.tvItem1)
    SubTextView tvItem1;
    @BindView(R.id.tvItem2)
    SubTextView tvItem2;
    @BindView(R.id.tvItem3)
    SubTextView tvItem3;
    @BindView(R.id.tvItem4)
    SubTextView tvItem4;
    @BindView(R.id.tvItem5)
    SubTextView tvItem5;
    @BindView(R.id.tvItemLabel1)
    SubTextView tvItemLabel1;
    @BindView(R.id.tvItemLabel2)
    SubTextView tvItemLabel2;
    @BindView(R.id.tvItemLabel3)
    SubTextView tvItemLabel3;
    @BindView(R.id.tvItemLabel4)
    SubTextView tvItemLabel4;
    @BindView(R.id.tvItemLabel5)
    SubTextView tvItemLabel5;
    /**
     * Hidden by every branch of changeChartUI, so only four summary slots are ever visible.
     */
    @BindView(R.id.lyItem3)
    LinearLayout lyItem3;
    /**
     * Holds one ChartLegendItemView per selected series, plus the weather legend for day and
     * month. Tapping the row opens the legend chooser.
     */
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    /**
     * Rebuilt by updateWeatherUI on each day or month redraw. It holds a spacer and then one icon
     * slot for each hour or day on the x axis.
     */
    @BindView(R.id.lyWeather)
    LinearLayout lyWeather;
    /**
     * Unit text for the left axis (unitKey1). tvUnit2 does the same for the right axis (unitKey2),
     * and both are cleared at the start of every redraw.
     */
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;


    /**
     * The selected range. It starts as DAY and is changed only by the radio group. Several methods
     * turn a null value back into DAY before they switch on it.
     */
    private ChartDateType curDateType = ChartDateType.DAY;
    /**
     * A date in the plant time zone whose day, month or year is on screen. It stays null until
     * update runs, and while it is null toGetChart sends no request.
     */
    private Date curDate = null;
    /**
     * Created in initView. Until then toGetChart builds a request but never sends it.
     */
    private PlantChartDataHelper plantChartDataHelper = null;
    private String plantId;
    /**
     * Source of the nation id, level1, level2 and time zone that the requests carry. Day and month
     * requests are skipped when it or its nation id is null.
     */
    private PlantRegionBean regionBean;
    /**
     * Raw capacity string. It is shown, through PlantHelper.parseCapacityStr, only in the day
     * summary when the shown day is the update day.
     */
    private String capacity;
    /**
     * Full legend list with each entry's checked state. Changing the date type resets it to that
     * type's defaults, and the legend dialog replaces it with the user's choice.
     */
    private List<ChartLegendEntity> legendEntities;
    /**
     * The checked subset of legendEntities after ChartHelper.refreshLegendEntities has processed
     * it. Its first entry fixes the left axis unit, and an empty list makes both draw methods
     * clear the chart and stop.
     */
    private List<ChartLegendEntity> curLegendEntities;
    /**
     * Pixel width shared out among the weather icons. It starts as screen width minus 20dp;
     * updateWeatherUI replaces it with the screen width or the chart's measured width.
     */
    private int mWidth = 0;
    /**
     * Last update time in seconds, as the multiply by 1000 in showDatePop and parseSecond2Date in
     * update show. It is the upper end of the date picker's range.
     */
    private long updateTime = 0;
    /**
     * updateDate is the date form of updateTime. It decides when the right arrow hides and which
     * layout the day summary uses.
     */
    private Date updateDate = null;
    /**
     * Last day-history response. It is set to null at the start of each fetch, so a redraw before
     * the reply arrives shows no data from the old period.
     */
    private PlantPowerDayHistoryRetBean dayHistoryRetBean;
    /**
     * Last month-type response. Month, year and total requests all come back as this bean type, so
     * all three ranges read from this one field.
     */
    private PlantPowerMonthHistoryRetBean monthHistoryRetBean;
    /**
     * Zone used for every date format, field extraction and day-start calculation. update sets it,
     * and it keeps a zone from an earlier update call when the new region has no time zone.
     */
    private TimeZone plantTimeZone;
    /**
     * Weather records that arrived with the last day or month response. They are used both as
     * chart series and as the source of the icon row.
     */
    private WeatherRecordRetBean weatherRecordRetBean;

    /**
     * Passes this view's layout resource to AbsFrameLayout. Nothing else is set up until initView
     * is called.
     */
    public PlantDetailProductionHistoryView(Context context) {
        super(context, null, R.layout.plant_detail_production_history_view_layout);
    }

    /**
     * Must run before update or any click. It builds the data helper whose callbacks feed the
     * charts, hooks up range switching, sets the value format and draws the default legends.
     */
    public void initView() {
        curDateType = ChartDateType.DAY;
        // The helper calls one of these methods per request. The plain-bean callbacks and the
        // weather-bean callbacks both end in the same draw methods, so the chart code does not
        // depend on which kind of response arrived.
        plantChartDataHelper = new PlantChartDataHelper(mPActivity, new PlantPowerHistoryReceiveListener() {
            @Override
            public void onReceiveDayHistory(PlantPowerDayHistoryRetBean retBean) {
                // The summary is filled only for a non-null bean, but the bean is stored even when
                // it is null. A null reply therefore draws an empty chart over the summary that
                // toGetChart already reset.
                if (retBean != null) {
                    changeChartUI(retBean.getStatistics(), null, null);
                }
                dayHistoryRetBean = retBean;
                updateDayChartUI();
            }

            @Override
            public void onReceiveMonthHistory(PlantPowerMonthHistoryRetBean retBean) {
                if (retBean != null) {
                    changeChartUI(null, retBean.getStatistics(), null);
                }
                monthHistoryRetBean = retBean;
                updateMonthChartUI();
            }

            @Override
            public void onReceiveError() {

            }

            @Override
            public void onReceiveDayHistory(PlantPowerWeatherDayHistoryRetBean retBean) {
                // The fields are assigned only when retBean is not null. For a null reply they
                // keep the nulls set by toGetChart, and the redraw comes out empty.
                if (retBean != null) {
                    changeChartUI(retBean.getPowerDayHistoryRetBean() == null ? null : retBean.getPowerDayHistoryRetBean().getStatistics(), null, retBean.getWeatherRecordRetBean());
                    dayHistoryRetBean = retBean.getPowerDayHistoryRetBean();
                    weatherRecordRetBean = retBean.getWeatherRecordRetBean();
                }
                updateDayChartUI();
            }

            @Override
            public void onReceiveMonthHistory(PlantPowerWeatherMonthHistoryRetBean retBean) {
                if (retBean != null) {
                    // Month, year and total replies all arrive here. changeChartUI picks the
                    // summary labels from curDateType, so the same statistics bean can fill any of
                    // the three layouts.
                    changeChartUI(null, retBean.getPowerMonthHistoryRetBean() == null ? null : retBean.getPowerMonthHistoryRetBean().getStatistics(), retBean.getWeatherRecordRetBean());
                    monthHistoryRetBean = retBean.getPowerMonthHistoryRetBean();
                    weatherRecordRetBean = retBean.getWeatherRecordRetBean();
                }
                updateMonthChartUI();
            }

            @Override
            public void onReceiveWeather(WeatherRecordRetBean weatherRecordRetBean) {

            }
        });
        // When the user picks another range, the handler sets curDateType and may move curDate. It
        // then reloads that range's default legends, which drops any earlier custom choice,
        // rebuilds the legend row and fetches with isManual set to true.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.DAY;
                        // curDate becomes the current date in the plant zone when it is null or
                        // when DateTimeUtil.isOverFieldBySomeDate reports it against updateDate by
                        // day of year. Otherwise the day the user was viewing stays selected.
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone)) {
                            //月图表只显示到当前月
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn3:
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null || DateTimeUtil.isOverFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone)) {
                            //年图表只显示到当前年
                            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
                        }
                        break;
                    case R.id.rBtn4:
                        // TOTAL leaves curDate unchanged. toGetChart works out the total range
                        // from the current date, not from curDate.
                        curDateType = ChartDateType.TOTAL;
                        break;
                    default:
                        break;
                }
                // The defaults are reloaded for the new type because day, month and year views
                // offer different series. Any legends chosen in the dialog for the previous type
                // are lost.
                legendEntities = PlantChartHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType);
                initTabs();
                toGetChart(true);
            }
        });
        // Both charts get the same pattern: at least one integer digit and at most two fraction
        // digits.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");
        // A first estimate for icon layout. updateWeatherUI replaces it with a measured or screen
        // width before it lays out any icons.
        mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);
        initTabs();
    }

    /**
     * Resolves the time zone in this order: region time zone, then the saved BUSINESS_TIMEZONE
     * preference, then the device default. It then sets updateDate, moves curDate to it and loads
     * the first chart.
     */
    public void update(String plantId, String capacity, long updateTime, PlantRegionBean regionBean) {
        this.plantId = plantId;
        this.capacity = capacity;
        this.updateTime = updateTime;
        this.regionBean = regionBean;
        if (this.regionBean != null && StringUtil.isStringValueValid(this.regionBean.getTimezone())) {
            plantTimeZone = TimeZone.getTimeZone(regionBean.getTimezone());
        }
        // The fallback runs only while plantTimeZone is still null. A zone set by an earlier
        // update call is therefore kept even if this region has no time zone.
        if (plantTimeZone == null) {
            String timeZoneStr = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
            if (StringUtil.isStringValueValid(timeZoneStr)) {
                plantTimeZone = TimeZone.getTimeZone(timeZoneStr);
            } else {
                plantTimeZone = TimeZone.getDefault();
            }
            if (plantTimeZone == null) {
                plantTimeZone = TimeZone.getDefault();
            }
        }
        // A zero or negative update time is replaced by the current UTC seconds, so the picker
        // range and the right-arrow limit still have an end point.
        if (this.updateTime <= 0) {
            this.updateTime = DateTimeUtil.getUTCSecondCurrentDate(plantTimeZone);
        }
        updateDate = DateTimeUtil.parseSecond2Date(this.updateTime, plantTimeZone);
        // The first chart shows the period that contains the last update, not the device's current
        // date.
        curDate = updateDate;
        // Passes false as isManual. Navigation, range changes and picker selections pass true.
        toGetChart(false);
    }

    @OnClick(R.id.tvDate)
    void showDatePop() {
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
                return;
            default:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
        }
        if (plantTimeZone == null) {
            plantTimeZone = TimeZone.getDefault();
        }
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }

        // updateTime is in seconds, so multiplying by 1000 gives the picker's end point in
        // milliseconds.
        long endMillis = BigDecimalUtil.multiply(updateTime, 1000L);
        // One day is 24 × 3600 × 1000 = 86,400,000 ms.
        long dayMillis = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        BigDecimalUtil.multiply(30L, dayMillis);
        // 可选范围:更新时间往前20年
        long sdate = BigDecimalUtil.subtract(endMillis, BigDecimalUtil.multiply(20L, BigDecimalUtil.multiply(365L, dayMillis)));
        // All three calendars are set to the plant zone so the wheels show plant-local year, month
        // and day for the range limits and the preselected date.
        Calendar rangeCalFirst = Calendar.getInstance();
        rangeCalFirst.setTimeZone(plantTimeZone);
        rangeCalFirst.setTime(new Date(sdate));
        Calendar rangeCalEnd = Calendar.getInstance();
        rangeCalEnd.setTimeZone(plantTimeZone);
        rangeCalEnd.setTime(new Date(endMillis));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(plantTimeZone);
        selectedDate.setTime(curDate);
        // A null date is ignored, so nothing is fetched and curDate stays as it was.
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    //date是默认时区转到插件时区的日期,需要再转到电站时区
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, plantTimeZone);
                    toGetChart(true);
                }
            }
        }).setSubmitText(getResources().getString(R.string.pickerview_submit))
                .setCancelText(getResources().getString(R.string.pickerview_cancel))
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//滚轮第一行字体颜色
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))//滚轮其他行的字体颜色
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))//设置分割线的颜色
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(selectedDate)
                .setRangDate(rangeCalFirst, rangeCalEnd)// 起始终止年月日设定
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // TOTAL has no period to step through. changeChartUI also hides both arrows for it.
        if(curDateType == ChartDateType.TOTAL){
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
            default:
                break;
        }
    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(plantTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        if(curDateType == ChartDateType.TOTAL){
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
            default:
                break;
        }
    }

    @OnClick(R.id.lyLegends)
    void showDialog() {
        if (curDateType == null) {
            return;
        }
        ChooseLegendBottomDialog.Builder builder = new ChooseLegendBottomDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(true)
                .setChooseMaxNum(8)
                .setChooseUnitMaxNum(2)
                .setChooseMinNum(-1)
                .setDefaultEntities(PlantChartHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType));
        // If no legends were ever built, the dialog starts from the defaults so it never gets a
        // null list.
        List<ChartLegendEntity> curEntities = legendEntities;
        if (curEntities == null) {
            curEntities = PlantChartHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType);
        }
        builder.setEntities(curEntities)
                .setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
                    @Override
                    public void onChoose(List<ChartLegendEntity> changedLegendEntities) {
                        // The choice replaces the full legend list. initTabs rebuilds the selected
                        // subset, and updateChartUI redraws from the cached responses without a
                        // new request.
                        legendEntities = changedLegendEntities;
                        initTabs();
                        updateChartUI();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sets the date text, the four summary label and value pairs, the arrow visibility and which
     * of the two charts is visible for the current range. Day figures come from dayBean; month,
     * year and total figures come from monthBean. toGetChart calls it with all nulls to reset the
     * summary before each request.
     */
    private void changeChartUI(PlantPowerDayHistoryRetBean.StatisticsBean dayBean, PlantPowerMonthHistoryRetBean.StatisticsBean monthBean, WeatherRecordRetBean retBean) {
        switch (curDateType) {
            case DAY:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM/dd"));
                // When the shown day is the update day, capacity takes the first slot and pushes
                // the other figures down one place, so performance ratio is not shown. On any
                // other day the four slots are generation, irradiation, full-power hours and
                // performance ratio.
                if (DateTimeUtil.isSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone)) {
                    tvItemLabel1.setText(getResources().getString(R.string.plant_detail_production_history_view_6));
                    tvItem1.setText(PlantHelper.parseCapacityStr(mPActivity, capacity));

                    tvItemLabel2.setText(getResources().getString(R.string.plant_detail_production_history_view_7));
                    tvItem2.setText(PlantHelper.parseEnergyStr(mPActivity, dayBean == null ? null : dayBean.getGenerationValue()));

                    tvItemLabel3.setText(getResources().getString(R.string.plant_detail_production_history_view_8));
                    tvItem3.setText(PlantHelper.parseIrradiationStr(mPActivity, dayBean == null ? null : dayBean.getIrradiate()));

                    tvItemLabel4.setText(getResources().getString(R.string.plant_detail_production_history_view_21));
                    tvItem4.setText(PlantHelper.parseHourStr(mPActivity, dayBean == null ? null : dayBean.getFullPowerHoursDay()));

                    tvItemLabel4.setVisibility(View.VISIBLE);
                    tvItem4.setVisibility(View.VISIBLE);
                    lyItem3.setVisibility(View.GONE);
                } else {
                    tvItemLabel1.setText(getResources().getString(R.string.plant_detail_production_history_view_7));
                    tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, dayBean == null ? null : dayBean.getGenerationValue()));

                    tvItemLabel2.setText(getResources().getString(R.string.plant_detail_production_history_view_8));
                    tvItem2.setText(PlantHelper.parseIrradiationStr(mPActivity, dayBean == null ? null : dayBean.getIrradiate()));


                    tvItemLabel3.setText(getResources().getString(R.string.plant_detail_production_history_view_21));
                    tvItem3.setText(PlantHelper.parseHourStr(mPActivity, dayBean == null ? null : dayBean.getFullPowerHoursDay()));

                    tvItemLabel4.setText(getResources().getString(R.string.plant_detail_production_history_view_22));
                    tvItem4.setText(PlantHelper.parsePercentageStr(mPActivity, dayBean == null ? null : dayBean.getPr()));


                    tvItemLabel4.setVisibility(View.VISIBLE);
                    tvItem4.setVisibility(View.VISIBLE);
                    lyItem3.setVisibility(View.GONE);
                }
                btnLeft.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the date text centred while the arrow is
                // hidden. The arrow hides when isOverSameFieldBySomeDate reports curDate at or
                // beyond updateDate's day.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                // Only the day view uses the line chart; month, year and total switch to the bar
                // chart.
                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);
                break;
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy/MM"));
                tvItemLabel1.setText(getResources().getString(R.string.plant_detail_production_history_view_9));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));

                tvItemLabel2.setText(getResources().getString(R.string.plant_detail_production_history_view_11));
                tvItem2.setText(PlantHelper.parseIrradiationStr(mPActivity, monthBean == null ? null : monthBean.getIrradiate()));

                tvItemLabel3.setText(getResources().getString(R.string.plant_detail_production_history_view_10));
                tvItem3.setText(PlantHelper.parseHourStr(mPActivity, monthBean == null ? null : monthBean.getFullPowerHoursDay()));

                tvItemLabel4.setText(getResources().getString(R.string.plant_detail_production_history_view_12));
                tvItem4.setText(PlantHelper.parsePercentageStr(mPActivity, monthBean == null ? null : monthBean.getPr()));

                tvItemLabel4.setVisibility(View.VISIBLE);
                tvItem4.setVisibility(View.VISIBLE);
                lyItem3.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.MONTH, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;

            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                tvItemLabel1.setText(getResources().getString(R.string.plant_detail_production_history_view_13));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));

                tvItemLabel2.setText(getResources().getString(R.string.plant_detail_production_history_view_15));
                tvItem2.setText(PlantHelper.parseIrradiationStr(mPActivity, monthBean == null ? null : monthBean.getIrradiate()));

                tvItemLabel3.setText(getResources().getString(R.string.plant_detail_production_history_view_14));
                tvItem3.setText(PlantHelper.parseHourStr(mPActivity, monthBean == null ? null : monthBean.getFullPowerHoursDay()));

                tvItemLabel4.setText(getResources().getString(R.string.plant_detail_production_history_view_16));
                tvItem4.setText(PlantHelper.parsePercentageStr(mPActivity, monthBean == null ? null : monthBean.getPr()));

                tvItemLabel4.setVisibility(View.VISIBLE);
                tvItem4.setVisibility(View.VISIBLE);
                lyItem3.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.YEAR, plantTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
            case TOTAL:
                // The single-year text is temporary. toGetChart then writes the start–end year
                // range into tvDate, and updateMonthChartUI later replaces it with the first and
                // last years that actually came back.
                tvDate.setText(DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy"));
                tvItemLabel1.setText(getResources().getString(R.string.plant_detail_production_history_view_17));
                tvItem1.setText(PlantHelper.parseEnergyStr(mPActivity, monthBean == null ? null : monthBean.getGenerationValue()));

                tvItemLabel2.setText(getResources().getString(R.string.plant_detail_production_history_view_19));
                tvItem2.setText(PlantHelper.parseIrradiationStr(mPActivity, monthBean == null ? null : monthBean.getIrradiate()));

                tvItemLabel3.setText(getResources().getString(R.string.plant_detail_production_history_view_18));
                tvItem3.setText(PlantHelper.parseHourStr(mPActivity, monthBean == null ? null : monthBean.getFullPowerHoursDay()));

                tvItemLabel4.setText(getResources().getString(R.string.plant_detail_production_history_view_20));
                tvItem4.setText(PlantHelper.parsePercentageStr(mPActivity, monthBean == null ? null : monthBean.getPr()));

                tvItemLabel4.setVisibility(View.VISIBLE);
                tvItem4.setVisibility(View.VISIBLE);
                lyItem3.setVisibility(View.GONE);
                // Both arrows are hidden because TOTAL cannot be stepped.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rebuilds the selected series and the legend row from legendEntities. Only checked entries
     * are kept, and ChartHelper.refreshLegendEntities then processes them for the current range.
     * Its result replaces curLegendEntities, so later code must read the field again instead of
     * holding an older reference.
     */
    private void initTabs() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        if (legendEntities == null) {
            legendEntities = PlantChartHelper.parseLegendEntities4ProductionHistory(mPActivity, curDateType);
        }
        if (curLegendEntities == null) {
            curLegendEntities = new ArrayList<>();
        }
        // Clearing first stops repeated calls from adding the same series twice.
        curLegendEntities.clear();
        for (ChartLegendEntity entity : legendEntities) {
            if (entity.isChecked()) {
                curLegendEntities.add(entity);
            }
        }
        curLegendEntities = ChartHelper.refreshLegendEntities(curLegendEntities, curDateType);

        // All legend views are recreated on each call. Each view gets 10dp margins on both sides.
        lyLegends.removeAllViews();
        LinearLayout.LayoutParams itemLayFlag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayFlag.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        itemLayFlag.rightMargin = MeasureUtil.dip2px(mAppContext, 10);
        for (ChartLegendEntity entity : curLegendEntities) {
            ChartLegendItemView sigleLegendItemView = new ChartLegendItemView(mPActivity);
            sigleLegendItemView.updateUI(entity);
            lyLegends.addView(sigleLegendItemView, itemLayFlag);
        }
        // The weather legend is added for day and month no matter what the user chose. It never
        // enters curLegendEntities, so it adds no chart series.
        if (curDateType == ChartDateType.DAY || curDateType == ChartDateType.MONTH) {
            //电站只有日月图表才能查看
            ChartLegendItemView sigleLegendItemView = new ChartLegendItemView(mPActivity);
            int color = ChartHelper.parseLegendColorByTypeAndDateType(PlantChartDataType.WEATHER, curDateType);
            ChartLegendEntity entity = ChartHelper.refreshLegendEntity(PlantChartHelper.parseLegendEntityProductionHistory(mPActivity, PlantChartDataType.WEATHER, curDateType), curDateType, color);
            sigleLegendItemView.updateUI(entity);
            lyLegends.addView(sigleLegendItemView, itemLayFlag);
        }
    }

    /**
     * 按当前日期类型刷新图表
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
     * Builds the day line chart. It turns each selected legend into a series of time offsets
     * within the day and groups the series by unit key onto two axes. It then draws the weather
     * row to fit the chart's axis widths.
     */
    private void updateDayChartUI() {
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        // With no selected series, the method returns before updateWeatherUI, so the icon row
        // keeps its previous content while the chart and unit labels are cleared.
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        List<PlantPowerDayHistoryRetBean.RecordsBean> datas = new ArrayList<>();
        if (dayHistoryRetBean != null) {
            datas = dayHistoryRetBean.getRecords();
        }
        List<WeatherRecordRetBean.CommonBean> datas2 = new ArrayList<>();
        if (weatherRecordRetBean != null) {
            datas2 = weatherRecordRetBean.getCommon();
        }
        ChartPageDataEntity chartPageDataEntity = null;
        float scale1 = 1f;
        float scale2 = 1f;
        float min1 = 0f, max1 = 0f, min2 = 0f, max2 = 0f;
        // 99 marks a unit key that is not set. At the end, unitKey2 still being 99 means no series
        // needed a second axis.
        int unitKey1 = 99, unitKey2 = 99;
        switch (curDateType) {
            case DAY:
                List<ChartPageDataEntity.ChartDataEntity> chartDataEntities = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity entity = curLegendEntities.get(i);
                    // The first series sets the left axis unit. Later series with the same key
                    // share that axis. Any other key sets unitKey2 for the right axis, and a third
                    // distinct key would overwrite it; the dialog's limit of 2 units keeps user
                    // choices within two axes.
                    if (i == 0) {
                        unitKey1 = entity.getUnitKey();
                        List<ChartDayEntity> entities = parseDayEntities(entity, datas, datas2);
                        max1 = ChartUtil.getMaxValue(entities);
                        min1 = ChartUtil.getMinValue(entities);
                        scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                        chartDataEntities.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1) {
                            List<ChartDayEntity> entities = parseDayEntities(entity, datas, datas2);
                            max1 = ChartUtil.getMaxValue(entities);
                            min1 = ChartUtil.getMinValue(entities);
                            scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                            chartDataEntities.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                        } else {
                            unitKey2 = entity.getUnitKey();
                            List<ChartDayEntity> entities = parseDayEntities(entity, datas, datas2);
                            max2 = ChartUtil.getMaxValue(entities);
                            min2 = ChartUtil.getMinValue(entities);
                            scale2 = ChartUtil.parseValueScale(unitKey2, entities);
                            chartDataEntities.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scale2, max2, min2, entities, entity));
                        }
                    }
                }
                // The per-series values are replaced by totals for each unit key across all series
                // that share it. Series on the same axis therefore use one scale, max and min
                // instead of those of the last series added.
                if (!chartDataEntities.isEmpty()) {
                    scale1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntities);
                    scale2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntities);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntities);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntities);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntities);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntities);
                }
                chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scale1, scale2, max1, max2, min1, min2, chartDataEntities);
                // The unit text is chosen from the axis maximum as well as the unit key.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unitKey2, mPActivity));
                // x values are seconds since the start of the day. 86,400 s spans the whole day,
                // and 10,800 s is three hours.
                myLineChartView.setxIndexCompareSkip(10800);
                myLineChartView.setXAxisMax(86400);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(true);
                myLineChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createDayXEntrys(plantTimeZone));
                break;
        }

        // The right axis is in use only when a second, different unit exists. For example, keys 3
        // and 99 give false and keys 3 and 5 give true; updateWeatherUI then sets aside room for
        // the right axis labels.
        updateWeatherUI(!(unitKey1 == unitKey2 || unitKey2 == 99));
    }

    /**
     * Turns one legend's records into day points. Weather-type legends read the weather records
     * and all others read the power records. Each point's x is the record's second value minus the
     * start of curDate's day in the plant zone. For example, a day starting at S and a record at
     * S+3600 give x = 3600, which is 01:00.
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity entity, List<PlantPowerDayHistoryRetBean.RecordsBean> powerDatas, List<WeatherRecordRetBean.CommonBean> weatherDatas) {
        List<ChartDayEntity> results = new ArrayList<>();
        if (entity != null) {
            if (PlantChartHelper.checkIsGetWeatherInfo(entity.getType())) {
                if (weatherDatas != null && !weatherDatas.isEmpty()) {
                    for (WeatherRecordRetBean.CommonBean bean : weatherDatas) {
                        long currDayFirstSecond = DateTimeUtil.getUTCSecondEarlyMorning(curDate, plantTimeZone);
                        long compareTime = BigDecimalUtil.subtract(StringUtil.getLongValue(bean.getDatetime()), currDayFirstSecond);
                        // Records before the start of the day give a negative offset and are
                        // dropped. No upper limit is applied here.
                        if (compareTime >= 0) {
                            results.add(new ChartDayEntity(currDayFirstSecond, compareTime, PlantChartHelper.parseChartValueByType(entity.getType(), bean), plantTimeZone));
                        }
                    }
                }
            } else {
                if (powerDatas != null && !powerDatas.isEmpty()) {
                    for (PlantPowerDayHistoryRetBean.RecordsBean bean : powerDatas) {
                        long currDayFirstSecond = DateTimeUtil.getUTCSecondEarlyMorning(curDate, plantTimeZone);
                        long compareTime = BigDecimalUtil.subtract(StringUtil.getLongValue(bean.getDateTime()), currDayFirstSecond);
                        if (compareTime >= 0) {
                            results.add(new ChartDayEntity(currDayFirstSecond, compareTime, PlantChartHelper.parseChartValueByType(entity.getType(), bean), plantTimeZone));
                        }
                    }
                }
            }
        }
        // Sorting uses ChartDayEntity's natural order, so the points are sorted even when records
        // arrive out of order.
        Collections.sort(results);
        return results;
    }

    /**
     * Builds the bar chart for month, year and total ranges from monthHistoryRetBean, grouping
     * series onto two axes by unit key in the same way as the day chart. Month adds weather series
     * and icons. Year and total use power records only and turn the weather icons off.
     * updateWeatherUI runs last so the icon row matches the axis widths just drawn.
     */
    private void updateMonthChartUI() {
        myBarChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curLegendEntities == null || curLegendEntities.isEmpty()) {
            return;
        }
        List<PlantPowerMonthHistoryRetBean.RecordsBean> datas = new ArrayList<>();
        if (monthHistoryRetBean != null) {
            datas = monthHistoryRetBean.getRecords();
        }
        List<WeatherRecordRetBean.CommonBean> datas2 = new ArrayList<>();
        if (weatherRecordRetBean != null) {
            datas2 = weatherRecordRetBean.getCommon();
        }
        ChartPageDataEntity chartPageDataEntity = null;
        float scale1 = 1f;
        float scale2 = 1f;
        float min1 = 0f, max1 = 0f, min2 = 0f, max2 = 0f;
        int unitKey1 = 99, unitKey2 = 99;
        switch (curDateType) {
            case MONTH:
                List<ChartPageDataEntity.ChartDataEntity> chartDataEntities = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity entity = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKey1 = entity.getUnitKey();
                        List<ChartMonthEntity> entities = parseMonthEntities(entity, datas, datas2);
                        max1 = ChartUtil.getMaxValue(entities);
                        min1 = ChartUtil.getMinValue(entities);
                        scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                        chartDataEntities.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1) {
                            List<ChartMonthEntity> entities = parseMonthEntities(entity, datas, datas2);
                            max1 = ChartUtil.getMaxValue(entities);
                            min1 = ChartUtil.getMinValue(entities);
                            scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                            chartDataEntities.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                        } else {
                            unitKey2 = entity.getUnitKey();
                            List<ChartMonthEntity> entities = parseMonthEntities(entity, datas, datas2);
                            max2 = ChartUtil.getMaxValue(entities);
                            min2 = ChartUtil.getMinValue(entities);
                            scale2 = ChartUtil.parseValueScale(unitKey2, entities);
                            chartDataEntities.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scale2, max2, min2, entities, entity));
                        }
                    }
                }
                if (!chartDataEntities.isEmpty()) {
                    scale1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntities);
                    scale2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntities);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntities);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntities);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntities);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntities);
                }
                chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scale1, scale2, max1, max2, min1, min2, chartDataEntities);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unitKey2, mPActivity));

                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(true);

                // The x axis length is the number of days in curDate's month, for example 30 for a
                // 30-day month. The bars line up with the day numbers from parseMonthEntities.
                myBarChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                myBarChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrysInSpace(curDate));
                break;

            case YEAR:
                List<ChartPageDataEntity.ChartDataEntity> chartDataEntities2 = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity entity = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKey1 = entity.getUnitKey();
                        // Year points come from the same month-history records but are keyed by
                        // year and month. They are set against the month x entries from
                        // createMonthXEntrys.
                        List<ChartYearEntity> entities = parseYearEntities(entity, datas);
                        max1 = ChartUtil.getMaxValue(entities);
                        min1 = ChartUtil.getMinValue(entities);
                        scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                        chartDataEntities2.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1) {
                            List<ChartYearEntity> entities = parseYearEntities(entity, datas);
                            max1 = ChartUtil.getMaxValue(entities);
                            min1 = ChartUtil.getMinValue(entities);
                            scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                            chartDataEntities2.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                        } else {
                            unitKey2 = entity.getUnitKey();
                            List<ChartYearEntity> entities = parseYearEntities(entity, datas);
                            max2 = ChartUtil.getMaxValue(entities);
                            min2 = ChartUtil.getMinValue(entities);
                            scale2 = ChartUtil.parseValueScale(unitKey2, entities);
                            chartDataEntities2.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scale2, max2, min2, entities, entity));
                        }
                    }
                }
                if (!chartDataEntities2.isEmpty()) {
                    scale1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntities2);
                    scale2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntities2);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntities2);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntities2);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntities2);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntities2);
                }
                chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scale1, scale2, max1, max2, min1, min2, chartDataEntities2);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unitKey2, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                myBarChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrys());
                break;

            case TOTAL:
                List<ChartPageDataEntity.ChartDataEntity> chartDataEntities3 = new ArrayList<>();
                // The total range has no fixed x axis. Its labels come from the years that
                // actually returned.
                List<XEntry> xEntries = new ArrayList<>();
                for (int i = 0; i < curLegendEntities.size(); i++) {
                    ChartLegendEntity entity = curLegendEntities.get(i);
                    if (i == 0) {
                        unitKey1 = entity.getUnitKey();
                        List<ChartTotalEntity> entities = parseTotalEntities(entity, datas);
                        // Only the first series decides the x labels. Every series gets positional
                        // indexes from parseTotalEntities over the same records, so the indexes
                        // line up as long as each series sorts the records the same way.
                        xEntries = createTotalXEntrys(entities);
                        max1 = ChartUtil.getMaxValue(entities);
                        min1 = ChartUtil.getMinValue(entities);
                        scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                        chartDataEntities3.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                    } else {
                        if (entity.getUnitKey() == unitKey1) {
                            List<ChartTotalEntity> entities = parseTotalEntities(entity, datas);
                            max1 = ChartUtil.getMaxValue(entities);
                            min1 = ChartUtil.getMinValue(entities);
                            scale1 = ChartUtil.parseValueScale(unitKey1, entities);
                            chartDataEntities3.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scale1, max1, min1, entities, entity));
                        } else {
                            unitKey2 = entity.getUnitKey();
                            List<ChartTotalEntity> entities = parseTotalEntities(entity, datas);
                            max2 = ChartUtil.getMaxValue(entities);
                            min2 = ChartUtil.getMinValue(entities);
                            scale2 = ChartUtil.parseValueScale(unitKey2, entities);
                            chartDataEntities3.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scale2, max2, min2, entities, entity));
                        }
                    }
                }
                if (!chartDataEntities3.isEmpty()) {
                    scale1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntities3);
                    scale2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntities3);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntities3);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntities3);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntities3);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntities3);
                }
                // The date text is changed from the requested 20-year span to the first and last
                // years that came back. With no records, the span written by toGetChart stays.
                if (!xEntries.isEmpty()) {
                    tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(xEntries.get(0).getLabel()), StringUtil.formatStr(xEntries.get(xEntries.size() - 1).getLabel())));
                }
                chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scale1, scale2, max1, max2, min1, min2, chartDataEntities3);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unitKey2, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                myBarChartView.updatePageDatas(chartPageDataEntity, xEntries);
                break;
        }

        // Year and total have no branch in updateWeatherUI. For them it empties the icon row and
        // returns, whatever this flag says.
        updateWeatherUI(!(unitKey1 == unitKey2 || unitKey2 == 99));
    }

    /**
     * Builds month points for one legend. Weather records are split in the plant zone into year,
     * month and day. Calendar.MONTH counts from 0, so 1 is added and January becomes 1. Power
     * records already carry year, month and day strings, which are parsed as ints.
     */
    private List<ChartMonthEntity> parseMonthEntities(ChartLegendEntity entity, List<PlantPowerMonthHistoryRetBean.RecordsBean> datas, List<WeatherRecordRetBean.CommonBean> weatherDatas) {
        List<ChartMonthEntity> results = new ArrayList<>();
        if (entity != null) {
            if (PlantChartHelper.checkIsGetWeatherInfo(entity.getType())) {
                if (weatherDatas != null && !weatherDatas.isEmpty()) {
                    for (WeatherRecordRetBean.CommonBean bean : weatherDatas) {
                        long sec = StringUtil.getLongValue(bean.getDatetime());
                        int year = DateTimeUtil.getFieldFromSecond(sec, Calendar.YEAR, plantTimeZone);
                        int month = DateTimeUtil.getFieldFromSecond(sec, Calendar.MONTH, plantTimeZone) + 1;
                        int day = DateTimeUtil.getFieldFromSecond(sec, Calendar.DAY_OF_MONTH, plantTimeZone);
                        results.add(new ChartMonthEntity(year, month, day, PlantChartHelper.parseChartValueByType(entity.getType(), bean)));
                    }
                }
            } else {
                if (datas != null && !datas.isEmpty()) {
                    for (PlantPowerMonthHistoryRetBean.RecordsBean bean : datas) {
                        results.add(new ChartMonthEntity(StringUtil.getIntValue(bean.getYear()), StringUtil.getIntValue(bean.getMonth()), StringUtil.getIntValue(bean.getDay()), PlantChartHelper.parseChartValueByType(entity.getType(), bean)));
                    }
                }
            }
        }
        Collections.sort(results);
        return results;
    }

    /**
     * Builds year points from year and month fields only. Weather has no year view, so no weather
     * records are passed in.
     */
    private List<ChartYearEntity> parseYearEntities(ChartLegendEntity entity, List<PlantPowerMonthHistoryRetBean.RecordsBean> datas) {
        List<ChartYearEntity> results = new ArrayList<>();
        if (entity != null) {
            if (datas != null && !datas.isEmpty()) {
                for (PlantPowerMonthHistoryRetBean.RecordsBean bean : datas) {
                    results.add(new ChartYearEntity(StringUtil.getIntValue(bean.getYear()), StringUtil.getIntValue(bean.getMonth()), PlantChartHelper.parseChartValueByType(entity.getType(), bean)));
                }
            }
        }
        Collections.sort(results);
        return results;
    }
    /**
     * Builds total points keyed by year, sorts them by ChartTotalEntity's order and then gives
     * each one its position as its x index. Years with no record leave no gap. For example,
     * records for years Y, Y+1 and Y+3 get indexes 0, 1 and 2.
     */
    private List<ChartTotalEntity> parseTotalEntities(ChartLegendEntity entity, List<PlantPowerMonthHistoryRetBean.RecordsBean> datas) {
        List<ChartTotalEntity> results = new ArrayList<>();
        List<ChartTotalEntity> data = new ArrayList<>();
        if (entity != null) {
            if (datas != null && !datas.isEmpty()) {
                for (PlantPowerMonthHistoryRetBean.RecordsBean bean : datas) {
                    results.add(new ChartTotalEntity(StringUtil.getIntValue(bean.getYear()), PlantChartHelper.parseChartValueByType(entity.getType(), bean),0));
                }
            }
        }
        Collections.sort(results);
        // setIndex changes the sorted objects in place, so data holds the same instances as
        // results, in the same order.
        if(!results.isEmpty()){
            for(int i=0;i<results.size();i++){
                ChartTotalEntity target = results.get(i);
                target.setIndex(i);
                data.add(target);
            }
        }
        return data;
    }

    /**
     * Makes one x label per total point. The label is the year as text and its x equals the list
     * position, which matches the index set in parseTotalEntities.
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> entities) {
        List<XEntry> list = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                ChartTotalEntity bean = entities.get(i);
                list.add(new XEntry(String.valueOf(bean.getYear()), i));
            }
        }
        return list;
    }



    /**
     * Rebuilds the icon row under the chart: a spacer as wide as the left axis, then one icon per
     * x slot shared over the width left between the axes. Slots are keyed by hour of day for DAY
     * and by day of month for MONTH. isLeftScrollY means a right axis is present and its label
     * width must be set aside.
     */
    private void updateWeatherUI(boolean isLeftScrollY) {
        lyWeather.removeAllViews();
        List<WeatherRecordRetBean.CommonBean> datas2 = new ArrayList<>();
        if (weatherRecordRetBean != null) {
            datas2 = weatherRecordRetBean.getCommon();
        }
        List<Integer> weatherList = new ArrayList<>();
        SparseArray<String> weatherArray = new SparseArray<>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float leftSpace = 0f;
        float rightSpace = 0f;
        switch (curDateType) {
            case DAY:
                weatherArray.clear();
                leftSpace = 0f;
                rightSpace = 0f;

                // The chart's measured width is used only when it is non-zero and more than half
                // the screen. Otherwise the screen width is used, for example before the chart has
                // been laid out and reports 0.
                int realWidth = myLineChartView.getChartViewWidth();
                mWidth = MeasureUtil.getScreenWidth(mPActivity);
                if (realWidth != 0 && realWidth > mWidth / 2) {
                    mWidth = realWidth;
                }

                float extraLeft = myLineChartView.getExtraLeftOffset();
                float extraRight = myLineChartView.getExtraRightOffset();
                // The chart's minimum offset is in dp and is converted to pixels so it can be
                // compared with the axis widths.
                float minOffset = Utils.convertDpToPixel(myLineChartView.getMinOffset());

                leftSpace = myLineChartView.getAxisLeft().getRequiredWidthSpace(paint) + extraLeft;
                if (leftSpace < minOffset) {
                    leftSpace = minOffset;
                }
                // Without a right axis, only the minimum offset is set aside on the right.
                rightSpace = minOffset;
                if (isLeftScrollY) {
                    rightSpace = myLineChartView.getAxisRight().getRequiredWidthSpace(paint) + extraRight;
                }
                if (rightSpace < minOffset) {
                    rightSpace = minOffset;
                }

                if (datas2 != null && !datas2.isEmpty()) {
                    weatherList = ChartUtil.createDayTimeEntities();
                    for (WeatherRecordRetBean.CommonBean bean : datas2) {
                        // Records are keyed by hour in the plant zone. A later record for the same
                        // hour overwrites an earlier one, so each slot shows at most one icon.
                        int time = DateTimeUtil.getFieldFromSecond(StringUtil.getLongValue(bean.getDatetime()), Calendar.HOUR_OF_DAY, plantTimeZone);
                        weatherArray.put(time, bean.getWeatherPic());
                    }
                }
                myLineChartView.setWeatherArray(weatherArray);
                break;
            case MONTH:
                weatherArray.clear();
                leftSpace = 0f;
                rightSpace = 0f;

                realWidth = myBarChartView.getChartViewWidth();
                mWidth = MeasureUtil.getScreenWidth(mPActivity);
                if (realWidth != 0 && realWidth > mWidth / 2) {
                    mWidth = realWidth;
                }

                extraLeft = myBarChartView.getExtraLeftOffset();
                extraRight = myBarChartView.getExtraRightOffset();
                minOffset = Utils.convertDpToPixel(myBarChartView.getMinOffset());

                leftSpace = myBarChartView.getAxisLeft().getRequiredWidthSpace(paint) + extraLeft;
                if (leftSpace < minOffset) {
                    leftSpace = minOffset;
                }
                rightSpace = minOffset;
                if (isLeftScrollY) {
                    rightSpace = myBarChartView.getAxisRight().getRequiredWidthSpace(paint) + extraRight;
                }
                if (rightSpace < minOffset) {
                    rightSpace = minOffset;
                }
                if (datas2 != null && !datas2.isEmpty()) {
                    weatherList = ChartUtil.createMonthTimeEntities(curDate);
                    for (WeatherRecordRetBean.CommonBean bean : datas2) {
                        // Month slots are keyed by day of month, so day 1 maps to the first of the
                        // entries from createMonthTimeEntities.
                        int time = DateTimeUtil.getFieldFromSecond(StringUtil.getLongValue(bean.getDatetime()), Calendar.DAY_OF_MONTH, plantTimeZone);
                        weatherArray.put(time, bean.getWeatherPic());
                    }
                }
                myBarChartView.setWeatherArray(weatherArray);
                break;
        }
        // With no weather data or no slots, the row stays empty after removeAllViews. This is
        // always the case for YEAR and TOTAL.
        if (weatherArray.size() == 0 || weatherList == null || weatherList.isEmpty()) {
            return;
        }
        int left = (int) leftSpace;
        LinearLayout.LayoutParams weatherLayLeft = new LinearLayout.LayoutParams(left, LinearLayout.LayoutParams.WRAP_CONTENT);
        weatherLayLeft.leftMargin = 0;
        weatherLayLeft.rightMargin = 0;
        View leftView = new View(mPActivity);
        lyWeather.addView(leftView, weatherLayLeft);
        // Example: width 1080 px, left 60, right 20 and 24 hourly slots give 1000 / 24 ≈ 41.67 px
        // per slot and a whole-pixel base of 41.
        float width = (mWidth - leftSpace - rightSpace) / weatherList.size();
        int baseWidth = (int) width;
        weatherLayLeft = new LinearLayout.LayoutParams(baseWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        weatherLayLeft.leftMargin = 0;
        weatherLayLeft.rightMargin = 0;
        // 累计的取整误差每满1像素,给当前图标补1像素
        int addNum = 1;
        // The rounding error builds up at about 0.67 px per slot in the example. At i = 2 the
        // error is about 1.33, which reaches addNum 1, so that icon gets 42 px and addNum becomes
        // 2. At i = 3 the error is about 2.0, so it gets another pixel. At i = 4 (about 2.67) it
        // does not. This keeps the icons roughly in line with the chart's slots.
        for (int i = 0; i < weatherList.size(); i++) {
            int fix = 0;
            float need = i * width;
            float real = i * baseWidth;
            if (need - real >= addNum) {
                fix = 1;
                addNum++;
            }
            int realWidthTotal = baseWidth + fix;
            weatherLayLeft = new LinearLayout.LayoutParams(realWidthTotal, LinearLayout.LayoutParams.WRAP_CONTENT);
            weatherLayLeft.leftMargin = 0;
            weatherLayLeft.rightMargin = 0;
            // The value is the hour or day key for this slot, not a pixel position. It is looked
            // up in weatherArray.
            int day = weatherList.get(i);
            ImageView imageView = new ImageView(mPActivity);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(realWidthTotal);
            imageView.setMinimumWidth(realWidthTotal);
            imageView.setPadding(0, 0, 0, 0);
            if (weatherArray.get(day) != null) {
                // -1 means no chart icon matches this weather code. The image stays empty but
                // still takes its width, so later icons stay lined up.
                if (WeatherHelper.getWeatherIcon4Chart(weatherArray.get(day)) != -1) {

                    imageView.setImageResource(WeatherHelper.getWeatherIcon4Chart(weatherArray.get(day)));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
            lyWeather.addView(imageView, weatherLayLeft);
        }
    }

    /**
     * Starts a load for curDateType and curDate. It first resets the summary and cached responses,
     * then builds the request the range needs and hands it to the data helper. The reply arrives
     * later through the listener set up in initView.
     */
    private void toGetChart(boolean isManual) {
        if (curDateType == null || curDate == null) {
            return;
        }
        GetPlantPowerHistoryReqBean requestBean = null;
        changeChartUI(null, null, null);
        dayHistoryRetBean = null;
        monthHistoryRetBean = null;
        weatherRecordRetBean = null;
        // Year, month and day are formatted in the plant zone, so the request asks for the
        // plant-local period even when the device is in another zone.
        String year = DateTimeUtil.formatDate(curDate, plantTimeZone, "yyyy");
        String month = DateTimeUtil.formatDate(curDate, plantTimeZone, "MM");
        String day = DateTimeUtil.formatDate(curDate, plantTimeZone, "dd");
        switch (curDateType) {
            case DAY:
                // Day and month requests need the region's nation id. Without it the method
                // returns, leaving the reset summary and no request.
                if (regionBean == null || regionBean.getNationId() == null) {
                    return;
                }
                requestBean = new GetPlantPowerHistoryReqBean(plantId, regionBean.getNationId(), regionBean.getLevel1(), regionBean.getLevel2(), year, month, day, regionBean.getTimezone(), isManual);
                break;
            case MONTH:
                if (regionBean == null || regionBean.getNationId() == null) {
                    return;
                }
                requestBean = new GetPlantPowerHistoryReqBean(plantId, regionBean.getNationId(), regionBean.getLevel1(), regionBean.getLevel2(), year, month, regionBean.getTimezone(), isManual);
                break;
            case YEAR:
                // A year request needs only the plant id, the year and the region time zone, which
                // may be null.
                requestBean = new GetPlantPowerHistoryReqBean(plantId, year, regionBean != null ? regionBean.getTimezone() : null, isManual);
                break;
            case TOTAL:
                // The total range is taken from the current date, not from curDate: from the year
                // 20 years back to this year, both formatted in the plant zone. The span is shown
                // in tvDate until the reply replaces it with the years actually returned.
                String endYear=DateTimeUtil.formatDate(DateTimeUtil.getCurrentDate(), plantTimeZone, "yyyy");
                String startYear=DateTimeUtil.formatDate(DateTimeUtil.add(DateTimeUtil.getCurrentDate(),-20,Calendar.YEAR), plantTimeZone, "yyyy");
                tvDate.setText(String.format(getResources().getString(R.string.date_format_text1), StringUtil.formatStr(startYear),StringUtil.formatStr(endYear)));
                requestBean = new GetPlantPowerHistoryReqBean(plantId,startYear,endYear, regionBean != null ? regionBean.getTimezone() : null, isManual);
                break;
        }
        // requestBean is null only when no switch branch built one, and then nothing is sent.
        if (requestBean != null) {
            if (plantChartDataHelper != null) {
                plantChartDataHelper.doGetHistory(curDateType, requestBean);
            }
        }
    }


}
