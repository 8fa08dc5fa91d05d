/*
 * Shows how many orders fall in a chosen period as a line chart, either one point per day of a
 * month or one point per month of a year. The shared state is curDateType (the mode) and curDate
 * (the period anchor). The mode radio group, the left and right arrows and the date picker each
 * change that state and then call toGetChart. toGetChart redraws the header, clears the chart and
 * asks the listener for data. The caller is expected to pass the response to update, which sums
 * the counts and draws the points. init must run once after construction, before any other call.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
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
import com.draradex.solarmanpro.okhttp.retBean.OrderNewTrendRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.chart.SingleDataLineChart;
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
 * The constructor passes the layout resource to the base class, and the generated binder fills the
 * annotated view fields below.
 */
public class BusinessSystemOrderTrendView extends AbsFrameLayout {
    @BindView(R.id.lyTrend)
    LinearLayout lyTrend;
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
    @BindView(R.id.myLineChartView)
    SingleDataLineChart myLineChartView;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;

    /**
     * Chooses the branch taken by every switch here. Handlers that find it null reset it to MONTH.
     */
    private ChartDateType curDateType = ChartDateType.MONTH;

    /**
     * Only its year, and in MONTH mode its month, are used to pick the period. It stays null until
     * initView sets it to today.
     */
    private Date curDate = null;

    private BusinessOperaViewOnClickListener mListener;
    /**
     * Zone used to compute today, format the period labels and compare curDate with the present.
     */
    private TimeZone businessTimeZone;
    public BusinessSystemOrderTrendView(Context context) {
        super(context, null, R.layout.business_system_order_trend_view_layout);
    }

    /**
     * A null listener is allowed, but then toGetChart requests nothing. A null zone falls back to
     * the device's default zone.
     */
    public void init(BusinessOperaViewOnClickListener listener, TimeZone timeZone) {
        this.mListener = listener;
        this.businessTimeZone = timeZone;
        if(this.businessTimeZone == null){
            businessTimeZone = TimeZone.getDefault();
        }
        initView();
    }

    /**
     * Starts on the current month, wires the mode buttons and styles the chart. It then shows "--"
     * with an empty chart through update(null) and does not send a request itself.
     */
    private void initView() {
        curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        curDateType = ChartDateType.MONTH;
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear v, @IdRes int checkedId) {
                // Keeps the browsed date when the mode changes. It resets curDate to today only
                // when it is null or the helper reports it as past the current month or year.
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate
                                (curDate, Calendar.MONTH, businessTimeZone)) {
                            //获取当前日期
                            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate
                                (curDate, Calendar.YEAR, businessTimeZone)) {
                            //获取当前日期
                            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
                        }
                        break;
                }

                // Every mode change redraws the header and requests fresh data with the loading
                // indicator shown.
                toGetChart(true);

            }
        });

        myLineChartView.setTouchEnabled(true);
        // The same unit key, 99, is passed again in update and to parseValueScale, so all three
        // must change together.
        myLineChartView.setUnitKey(99);
        myLineChartView.setEnableFill(false);
        myLineChartView.setDataLineColorRes(R.color.chart_order_trend_color);
        myLineChartView.setFillColorRes(R.color.chart_order_trend_color);
        myLineChartView.setEnableCircle(true);
        myLineChartView.setCircleColorRes(R.color.chart_order_trend_color);
        myLineChartView.setValueFormat("#0.##");

        changeChartUI();
        update(null);
    }

    /**
     * The year and month come from curDate, not from the response, so a response must belong to
     * the period currently shown. A null retBean or an empty common list gives an empty chart with
     * a total of 0. Each count is passed to the entity as it is but added to the total as an int.
     * For example, counts "3" and "5" give a total of 8.
     */
    public void update(OrderNewTrendRetBean retBean) {
        int year = DateTimeUtil.getYearFromDate(curDate);
        int month = DateTimeUtil.getMonthFromDate(curDate);
        int sum =0;
        switch (curDateType) {
            case MONTH:
                List<ChartMonthEntity> monthEntityList = new ArrayList<>();
                if (retBean != null &&
                        retBean.getCommon() != null &&
                        !retBean.getCommon().isEmpty()) {
                    for (OrderNewTrendRetBean.CommonBean common : retBean.getCommon()) {
                        // The day string is parsed by StringUtil.getIntValue and placed in
                        // curDate's year and month.
                        ChartMonthEntity entity = new ChartMonthEntity(year, month, StringUtil
                                .getIntValue(common.getDay()), common.getCount());
                        monthEntityList.add(entity);
                        sum +=StringUtil.getIntValue(common.getCount());
                    }
                }

                tvTotal.setText(formatTrendTotalText(getResources().getString(R
                        .string.business_system_order_trend_view_text4), String.valueOf(sum)));
                // Sorts by the entities' own ordering, so the response may list days in any order.
                Collections.sort(monthEntityList);

                // The axis ends at the day count that getDayInMonth returns for curDate's month,
                // so it follows the length of that month.
                myLineChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setSingleTypeValue(getResources().getString(R.string
                        .business_system_order_trend_view_text6));
                myLineChartView.setUnitKey(99);
                myLineChartView.updateDatas(monthEntityList, ChartUtil.createMonthXEntrysInSpace
                        (curDate), ChartUtil.parseValueScale(99, monthEntityList));
                break;
            case YEAR:
                List<ChartYearEntity> yearEntityList = new ArrayList<>();
                if (retBean != null &&
                        retBean.getCommon() != null &&
                        !retBean.getCommon().isEmpty()) {
                    // In YEAR mode each row carries a month number, and the year again comes from
                    // curDate.
                    for (OrderNewTrendRetBean.CommonBean common : retBean.getCommon()) {
                        ChartYearEntity entity = new ChartYearEntity(year,
                                StringUtil.getIntValue(common.getMonth()),common.getCount());
                        yearEntityList.add(entity);
                        sum +=StringUtil.getIntValue(common.getCount());
                    }
                }
                tvTotal.setText(formatTrendTotalText(getResources().getString(R
                        .string.business_system_order_trend_view_text5), String.valueOf(sum)));
                Collections.sort(yearEntityList);
                // A year always spans twelve month slots.
                myLineChartView.setXAxisMax(12);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setSingleTypeValue(getResources().getString(R.string
                        .business_system_order_trend_view_text7));
                myLineChartView.setUnitKey(99);
                myLineChartView.updateDatas(yearEntityList, ChartUtil.createMonthXEntrys(),
                        ChartUtil.parseValueScale(99, yearEntityList));
                break;
        }
    }

    /**
     * Builds the total line as two spans: the label in the content colour and the value in the
     * production colour, both at size 13.
     */
    private CharSequence formatTrendTotalText(String binText, String value) {
        return new SpanUtils(mPActivity)
                .append(StringUtil.formatStr(binText))
                .setForegroundColor(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setFontSize(13,true)
                .append(StringUtil.formatStr(value))
                .setForegroundColor(ContextCompat.getColor(mPActivity, R.color.chart_production_color))
                .setFontSize(13,true)
                .create();
    }

    /**
     * Opens a wheel picker whose columns follow the mode: year and month in MONTH mode, year only
     * in YEAR mode. It starts on curDate and only offers dates from about twenty years ago up to
     * now in the business zone.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        TimePickerView.Type type;
        if (curDateType == null) {
            curDateType = ChartDateType.MONTH;
        }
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

        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate();
        }
        long nowTime = DateTimeUtil.getCurrentDateLong(businessTimeZone);

        // Builds the lower bound in milliseconds. One hour is 3,600,000, one day is 86,400,000,
        // and twenty years of 365 days is 7,300 days, or 630,720,000,000. Leap days are not
        // counted.
        long long_1hour = BigDecimalUtil.multiply(3600L, 1000L);
        long long_1day = BigDecimalUtil.multiply(24L, long_1hour);
        long long_1mouth = BigDecimalUtil.multiply(30L, long_1day);
        long long_20Year = BigDecimalUtil.multiply(20L, BigDecimalUtil.multiply(365L, long_1day));
        long diffTime = BigDecimalUtil.subtract(nowTime, long_20Year);
        //time选择控件的最小可选时间
        Calendar timeValid = Calendar.getInstance();
        timeValid.setTimeZone(businessTimeZone);
        timeValid.setTime(new Date(diffTime));
        //time选择控件的最大可选时间
        Calendar timeValid2 = Calendar.getInstance();
        timeValid2.setTimeZone(businessTimeZone);
        timeValid2.setTime(new Date(nowTime));
        //time选择控件的默认时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(businessTimeZone);
        selectedDate.setTime(curDate);

        TimePickerView pvTime = new TimePickerView.Builder(mPActivity,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            // The picked date is converted into the business zone before it is
                            // stored, and then the chart reloads.
                            curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date,businessTimeZone);
                            toGetChart(true);
                        }
                    }

                }).
                setSubmitText(getResources().getString(R.string.pickerview_submit)).
                setCancelText(getResources().getString(R.string.pickerview_cancel)).
                setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color)).
                setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(selectedDate)
                .setRangDate(timeValid, timeValid2)
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Moves back one month or one year from curDate and reloads; in MONTH mode, January steps to
     * December of the previous year.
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

                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.YEAR);
                toGetChart(true);

                break;
        }
    }

    /**
     * Moves forward one month or one year. changeChartUI hides this arrow once curDate reaches the
     * current period, so the arrow alone cannot move past today.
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

                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.YEAR);
                toGetChart(true);

                break;
        }
    }

    /**
     * 选择显示模式的时候，时间轴的UI处理
     */
    private void changeChartUI() {
        // Runs before every request. It sets the period label ("yyyy/MM" or "yyyy"), shows "--" as
        // the total until update arrives, hides the right arrow when the helper reports the
        // current month or year, and clears the old points.
        switch (curDateType) {
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone,"yyyy/MM"));
                tvTotal.setText(formatTrendTotalText(getResources().getString(R
                        .string.business_system_order_trend_view_text4), "--"));
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar
                        .MONTH, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
                break;
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, businessTimeZone,"yyyy"));
                tvTotal.setText(formatTrendTotalText(getResources().getString(R
                        .string.business_system_order_trend_view_text5), "--"));
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldByCurrentDate(curDate, Calendar
                        .YEAR, businessTimeZone) ? View.INVISIBLE : View.VISIBLE);
                break;
        }
        myLineChartView.clear();
    }

    /**
     * Public refresh entry point; it also fills in curDate and curDateType if either is null. The
     * year and month are formatted in the business zone as "yyyy" and "MM", so March is sent as
     * "03". Empty strings fill the argument slots the action type does not use.
     */
    public void toGetChart(boolean isShowLoading) {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(businessTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.MONTH;
        }
        changeChartUI();
        switch (curDateType) {
            case MONTH:
                // Both strings are formatted in the same zone, so the month cannot fall in a
                // different year from the one sent.
                String year = DateTimeUtil.formatDate(curDate,businessTimeZone, "yyyy");
                String month = DateTimeUtil.formatDate(curDate,businessTimeZone, "MM");
                if (mListener != null) {
                    mListener.onDatePick(isShowLoading, BusinessOperaActionType.ORDER_TREND_4_MONTH,
                            year, month, "", "");
                }
                break;
            case YEAR:
                // In YEAR mode only the year is sent, and the month slot is left empty.
                String year2 = DateTimeUtil.formatDate(curDate,businessTimeZone, "yyyy");
                if (mListener != null) {
                    mListener.onDatePick(isShowLoading, BusinessOperaActionType.ORDER_TREND_4_YEAR,
                            year2, "", "", "");
                }
                break;
        }
    }

}
