/*
 * Shows a bar chart of plant production history for one month or one year, together with a
 * coloured total line and a unit label. init stores the listener and the time zone, then calls
 * initView, which wires the month/year radio group, configures the chart and shows placeholders;
 * call init first, because every other method reads businessTimeZone and curDate. The radio group,
 * the date picker and the left/right buttons change the shared curDate and curDateType, then call
 * toGetChart. toGetChart resets the UI and asks the listener for data. The caller later passes the
 * response to update, which builds sorted chart entities and fills the chart and the total.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.ChartMonthEntity;
import com.draradex.solarmanpro.bean.chart.ChartYearEntity;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.BusinessOperaActionType;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.SingleDataBarChart;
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

public class BusinessOperaProductionHistoryView extends AbsFrameLayout {

    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.rBtn1)
    SubRadioButton rBtn1;
    @BindView(R.id.rBtn2)
    SubRadioButton rBtn2;
    @BindView(R.id.rgDate)
    RadioGroupLinear rgDate;
    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.tvTotal)
    SubTextView tvTotal;
    @BindView(R.id.myBarChartView)
    SingleDataBarChart myBarChartView;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;
    @BindView(R.id.tvUnit)
    SubTextView tvUnit;
    /**
     * Receives the onDatePick requests made by toGetChart; while it is null, date changes only
     * refresh the placeholders.
     */
    private BusinessOperaViewOnClickListener mListener;
    /**
     * Used for the current date, for all date formatting and for the picker calendars. init and
     * showDatePop fall back to the device default when it is null.
     */
    private TimeZone businessTimeZone;


    public BusinessOperaProductionHistoryView(Context context) {
        super(context, null, R.layout.business_opera_production_history_view_layout);
    }

    /**
     * Must run after construction and before any click or update, since initView reads the bound
     * views and businessTimeZone.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
        this.mListener = listener;
        this.businessTimeZone = businessTimeZone;
        if (this.businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
        initView();
    }


    /**
     * Starts in MONTH mode on today's date in the business zone, then shows placeholders until the
     * first data arrives.
     */
    private void initView() {
        curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        curDateType = ChartDateType.MONTH;

        // Switching mode keeps the chosen curDate unless it is null or
        // DateTimeUtil.isOverFieldByCurrentDate flags it for the new field; in either of those
        // cases it snaps back to today. Every change then reloads with clearing.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1://月
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate(curDate, Calendar.MONTH, businessTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
                        }
                        break;
                    case R.id.rBtn2://年
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate(curDate, Calendar.YEAR, businessTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
                        }
                        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1126-点击整体发电历史年时间选项");
                        break;
                }

                toGetChart(true);
            }
        });

        myBarChartView.setTouchEnabled(true);
        // Unit key 2 is also passed to parseUnitFromUnitKey and parseValueScale in update, so the
        // axis scale and tvUnit stay in step.
        myBarChartView.setUnitKey(2);
        myBarChartView.setBarColorRes(R.color.chart_production_color);
        myBarChartView.setValueFormat("#0.##");
        changeChartUI();


    }

    /**
     * Branches on curDateType at the moment the response arrives, so the bean must belong to the
     * mode last requested by toGetChart. A null bean still redraws an empty chart, but tvTotal
     * keeps the "--" placeholder set by changeChartUI.
     */
    public void update(PlantCountPowerHistoryRetBean bean) {
        switch (curDateType) {
            case MONTH:
                List<ChartMonthEntity> monthDatas = new ArrayList<ChartMonthEntity>();
                if (bean != null) {
                    String valueStr = UnitUtil.parseValueWithUnitFromEnergy("#0.##", StringUtil.getFloatValue(bean.getGenerationTotal()), mPActivity);
                    tvTotal.setText(formatProductionTotalText(getResources().getString(R.string.business_opera_production_history_view_text4), valueStr));
                    if (bean.getItems() != null && !bean.getItems().isEmpty()) {
                        for (PlantCountPowerHistoryRetBean.ItemsBean item : bean.getItems()) {
                            // Each item becomes one bar keyed by year, month and day; the text
                            // fields are parsed through StringUtil.getIntValue.
                            ChartMonthEntity entity = new ChartMonthEntity(StringUtil.getIntValue(item.getYear()), StringUtil.getIntValue(item.getMonth()), StringUtil.getIntValue(item.getDay()), item.getGenerationValue());
                            monthDatas.add(entity);
                        }
                    }
                }
                // Sorting relies on the entities' natural ordering, so bars line up with the x
                // axis whatever order the server sends.
                Collections.sort(monthDatas);
                myBarChartView.setSingleTypeValue(getResources().getString(R.string.business_opera_production_history_view_text6));
                myBarChartView.setUnitKey(2);
                // The unit label is chosen from the largest value in the list, so one large day
                // can change the unit shown for the whole month.
                tvUnit.setText(UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(monthDatas), 2, mPActivity));
                // Unlike the YEAR branch, the x axis here is built from curDate.
                myBarChartView.updateDatas(monthDatas, ChartUtil.createMonthXEntrysInSpace(curDate), ChartUtil.parseValueScale(2, monthDatas));
                break;
            case YEAR:
                List<ChartYearEntity> yearDatas = new ArrayList<ChartYearEntity>();
                if (bean != null) {
                    String valueStr = UnitUtil.parseValueWithUnitFromEnergy("#0.##", StringUtil.getFloatValue(bean.getGenerationTotal()), mPActivity);
                    tvTotal.setText(formatProductionTotalText(getResources().getString(R.string.business_opera_production_history_view_text5), valueStr));
                    if (bean.getItems() != null && !bean.getItems().isEmpty()) {
                        for (PlantCountPowerHistoryRetBean.ItemsBean item : bean.getItems()) {
                            // Year items carry no day, so each bar is keyed by year and month
                            // only.
                            ChartYearEntity entity = new ChartYearEntity(StringUtil.getIntValue(item.getYear()), StringUtil.getIntValue(item.getMonth()), item.getGenerationValue());
                            yearDatas.add(entity);
                        }
                    }
                }
                Collections.sort(yearDatas);
                myBarChartView.setSingleTypeValue(getResources().getString(R.string.business_opera_production_history_view_text7));
                myBarChartView.setUnitKey(2);
                tvUnit.setText(UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(yearDatas), 2, mPActivity));
                myBarChartView.updateDatas(yearDatas, ChartUtil.createMonthXEntrys(), ChartUtil.parseValueScale(2, yearDatas));
                break;
        }
    }

    /**
     * Builds one styled string: the title in the describe colour, then the value in the chart's
     * production colour, both at size 13.
     */
    private CharSequence formatProductionTotalText(String title, String valueStr) {
        CharSequence text = new SpanUtils(mPActivity)
                .append(StringUtil.formatStr(title))
                .setForegroundColor(ContextCompat.getColor(mPActivity, R.color.text_describe_color))
                .setFontSize(13, true)
                .append(StringUtil.formatStr(valueStr))
                .setForegroundColor(ContextCompat.getColor(mPActivity, R.color.chart_production_color))
                .setFontSize(13, true)
                .create();
        return text;
    }

    /**
     * Opens a picker that shows year and month in MONTH mode and year only in YEAR mode,
     * preselected on curDate and limited to the period from 20×365 days before now up to now.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (curDateType == null) curDateType = ChartDateType.MONTH;

        TimePickerView.Type type;
        switch (curDateType) {
            case MONTH:
                type = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                type = TimePickerView.Type.YEAR;
                break;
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


        long currentTime = DateTimeUtil.getCurrentDateLong(businessTimeZone);
        // One day is 24 × 3600 × 1000 = 86,400,000 ms, and a year here is a flat 365 days
        // (31,536,000,000 ms), so the lower bound ignores leap days.
        long diffDayTime = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        long diffMonthTime = BigDecimalUtil.multiply(30L, diffDayTime);
        long diffYearTime = BigDecimalUtil.multiply(365L, diffDayTime);
        // Twenty such years is 630,720,000,000 ms subtracted from the current time in the business
        // zone.
        long startTime = BigDecimalUtil.subtract(currentTime, BigDecimalUtil.multiply(20L, diffYearTime));

        Calendar startCalendar = java.util.Calendar.getInstance();
        startCalendar.setTimeZone(businessTimeZone);
        startCalendar.setTime(new Date(startTime));

        Calendar endCalendar = java.util.Calendar.getInstance();
        endCalendar.setTimeZone(businessTimeZone);
        endCalendar.setTime(new Date(currentTime));

        // All three calendars use businessTimeZone so that the picker's wheels match the dates
        // shown in tvDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(businessTimeZone);
        calendar.setTime(curDate);

        TimePickerView timePickerView = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    // The picked date is converted into the business zone before it is stored; a
                    // null selection leaves curDate and the chart untouched.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, businessTimeZone);
                    toGetChart(true);
                }
            }
        }).setSubmitText(getResources().getString(R.string.pickerview_submit)).setCancelText(getResources().getString(R.string.pickerview_cancel)).setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color)).setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color)).setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color)).setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color)).setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color)).setType(type).setLabel("", "", "", "", "", "").setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size)).setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size)).setDate(calendar).setRangDate(startCalendar, endCalendar).build();

        if (timePickerView != null) {
            timePickerView.show();
        }
        TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1124-点击整体发电历史时间选择器");
    }

    /**
     * Steps curDate back by one month or one year and reloads; nothing here stops it from going
     * below the picker's 20-year range.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.MONTH;
        }

        switch (curDateType) {
            case MONTH:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.MONTH);
                toGetChart(true);
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1123-点击整体发电历史时间选择器往前一月");
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    /**
     * Steps curDate forward by one unit. The only limit on moving past the current period is
     * btnRight being made invisible by changeChartUI.
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.MONTH;
        }

        switch (curDateType) {
            case MONTH:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.MONTH);
                toGetChart(true);
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1125-点击整体发电历史时间选择器往后一月");
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.YEAR);
                toGetChart(true);
                break;
        }
    }

    /**
     * Shared state read by every handler; it defaults to MONTH, and curDate stays null until
     * initView sets it.
     */
    private ChartDateType curDateType = ChartDateType.MONTH;
    private Date curDate = null;

    /**
     * Resets the header before each request: the date label, a "--" total, the unit for a zero
     * value and an empty chart. btnRight is hidden once curDate has reached the current month or
     * year.
     */
    private void changeChartUI() {
        switch (curDateType) {
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy/MM"));
                tvTotal.setText(formatProductionTotalText(getResources().getString(R.string.business_opera_production_history_view_text4), "--"));
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar.MONTH, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
                break;
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy"));
                tvTotal.setText(formatProductionTotalText(getResources().getString(R.string.business_opera_production_history_view_text5), "--"));
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar.YEAR, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
                break;
        }
        tvUnit.setText(UnitUtil.parseUnitFromUnitKey(0.0F, 2, mPActivity));
        myBarChartView.clear();
    }

    /**
     * Fills in missing state, resets the UI, then requests data. isClear is passed through to the
     * listener unchanged.
     */
    public void toGetChart(boolean isClear) {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.MONTH;
        }

        changeChartUI();
        switch (curDateType) {
            case MONTH:
                // For a curDate in March, the request carries the four-digit year and "03"; unused
                // argument slots are sent as empty strings.
                String yearStr = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy");
                String monthStr = DateTimeUtil.formatDate(curDate, businessTimeZone, "MM");
                if (mListener != null) {
                    mListener.onDatePick(isClear, BusinessOperaActionType.PLANT_HISTORY_4_MONTH, yearStr, monthStr, "", "");
                }
                break;
            case YEAR:
                String yyyyStr = DateTimeUtil.formatDate(curDate, businessTimeZone, "yyyy");
                if (mListener != null) {
                    mListener.onDatePick(isClear, BusinessOperaActionType.PLANT_HISTORY_4_YEAR, yyyyStr, "", "", "");
                }
                break;
        }
    }
}
