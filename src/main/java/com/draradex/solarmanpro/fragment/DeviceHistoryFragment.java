/*
 * Shows a device's stored history as charts: a line chart of one day's samples, or bar charts for
 * a month, a year, or a multi-year total. When the host activity calls onUpdate, the fragment
 * reads the device's identifiers and time zone, then toGetParams fetches the list of chartable
 * parameters. That list becomes the legends (initTabs), and toGetChart sends a history request
 * through DeviceChartDataHelper. Its listener stores either the day beans or the raw
 * month/year/total records string, and updateChartUI draws the checked legends from them.
 * curDateType, curDate and the three legend lists are shared by all paths; the date buttons, the
 * picker, the radio group and the legend dialog change them and then trigger a refetch or a
 * redraw.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.XEntry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartMonthEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartTotalEntity;
import com.draradex.solarmanpro.bean.chart.ChartYearEntity;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.dialog.ChooseLegendBottomDialog;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.help.DeviceChartDataHelper;
import com.draradex.solarmanpro.help.DeviceChartHelper;
import com.draradex.solarmanpro.listener.DeviceHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceHistoryParamsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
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
import com.draradex.solarmanpro.widget.SubScrollView;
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
 * The host is DeviceMainNewActivity, reached through mPActivity; onUpdate reads all device
 * identity and the time zone from it, so nothing can be fetched before onUpdate has run once.
 */
public class DeviceHistoryFragment extends AbstractAppCompatFragment<DeviceMainNewActivity> {

    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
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
    @BindView(R.id.mSvHistory)
    SubScrollView mSvHistory;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.lyChart)
    LinearLayout lyChart;

    /**
     * Used only in DAY mode; updateUI shows it and hides myBarChartView, and the other three modes
     * do the reverse.
     */
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.myBarChartView)
    MultipleDataBarChart myBarChartView;
    /**
     * The legend row doubles as the button that opens the legend chooser (showDialog); its
     * children are rebuilt by updateTabs.
     */
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    /**
     * Chartable parameters for the current granularity as returned by the params request;
     * non-empty means legends can be built, and both onUpdate and toGetChartPre test this to
     * decide whether to refetch params first.
     */
    private List<DeviceHistoryParamsRetBean.CommonBean> paramsBeanList;
    /**
     * Despite its name this holds the raw JSON array text of the month, year or total records;
     * parseStr2JsonArray turns it into rows on each redraw, and each legend's key picks its column
     * from every row.
     */
    private String commonMonthBeanList;
    /**
     * Day samples grouped per parameter; updateDayChartUI matches each checked legend to the bean
     * whose storage name equals the legend key.
     */
    private List<DeviceDayHistoryRetBean.CommonBean> commonDayBeanList;
    //当前显示的类型
    private ChartDateType curDateType = ChartDateType.DAY;
    //当前显示的日期
    private Date curDate = null;
    //最大更新日期
    private Date updateDate = null;
    /**
     * Every date format, day boundary and picker calendar uses this zone; onUpdate falls back to
     * the phone's default zone when the activity gives none.
     */
    private TimeZone deviceTimeZone;
    /**
     * Latest data time in seconds: parseSecond2Date reads it as seconds, and showDatePop
     * multiplies it by 1000 to get milliseconds; when it is not positive, onUpdate replaces it
     * with the current time.
     */
    private long updateTime;
    //当前支持的图例
    private List<ChartLegendEntity> curEntities;
    //当前默认的图例
    private List<ChartLegendEntity> curDefaultEntities;
    //当前选中的图例
    private List<ChartLegendEntity> curCheckedEntities;
    private DeviceType deviceType;
    private String productId, deviceId;
    /**
     * Created once in initView; it runs the history request for the chosen date type and reports
     * back through the listener given there.
     */
    private DeviceChartDataHelper deviceChartDataHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView uses rgDate and both charts
        // straight away.
        View root = inflater.inflate(R.layout.device_history_fragment, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // Each new view starts in DAY mode; curDate is kept, so returning to the view shows the
        // same day.
        curDateType = ChartDateType.DAY;
        // Switching tabs always reloads the params, because the params request takes a different
        // dateType for DAY than for the other modes.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtn1:
                        curDateType = ChartDateType.DAY;
                        // A date kept from another mode may lie past today in the device zone when
                        // viewed at day level; it is then reset to today so the request never asks
                        // for a future day.
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate(curDate, Calendar.DAY_OF_YEAR, deviceTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(deviceTimeZone);
                        }
                        break;
                    case R.id.rBtn2:
                        curDateType = ChartDateType.MONTH;
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate(curDate, Calendar.MONTH, deviceTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(deviceTimeZone);
                        }
                        break;
                    case R.id.rBtn3:
                        curDateType = ChartDateType.YEAR;
                        if (curDate == null || DateTimeUtil.isOverFieldByCurrentDate(curDate, Calendar.YEAR, deviceTimeZone)) {
                            curDate = DateTimeUtil.getCurrentDate(deviceTimeZone);
                        }
                        break;
                    case R.id.rBtn4:
                        // TOTAL leaves curDate untouched because its range is built from the
                        // current year in toGetChart.
                        curDateType = ChartDateType.TOTAL;
                        break;
                }
                // Runs after every tab change, including a change back to the same granularity, so
                // legends and data always match the new mode.
                toGetParams();
            }
        });
        // The params callback is empty because toGetParams calls the service itself; only the two
        // history callbacks are used.
        deviceChartDataHelper = new DeviceChartDataHelper(mPActivity, new DeviceHistoryReceiveListener() {
            @Override
            public void onReceiveParams(DeviceHistoryParamsRetBean deviceHistoryParamsRetBean) {
            }

            @Override
            public void onReceiveDayHistory(DeviceDayHistoryRetBean deviceDayHistoryRetBean) {
                // A null bean leaves the old list in place, and the chart is still redrawn from
                // it.
                if (deviceDayHistoryRetBean != null) {
                    commonDayBeanList = deviceDayHistoryRetBean.getCommon();
                }
                updateChartUI();
            }

            @Override
            public void onReceiveMonthHistory(DeviceMonthHistoryRetBean deviceMonthHistoryRetBean) {
                if (deviceMonthHistoryRetBean != null) {
                    // getRecords returns the records as a string, kept unparsed until drawing.
                    commonMonthBeanList = deviceMonthHistoryRetBean.getRecords();
                }
                updateChartUI();
            }
        });
        // Values on both charts are shown with at most two decimals, with no trailing zeros: for
        // example 3.456 shows as 3.46 and 2.0 as 2.
        myLineChartView.setValueFormat("#0.##");
        myBarChartView.setValueFormat("#0.##");

        // Pull-to-refresh is switched off; reloads come only from onUpdate, the date controls and
        // the tabs.
        mSvHistory.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void toGetParams() {
        // Without a product id no request is made, so legends and charts stay as they were.
        if (productId != null && !productId.equals("")) {
            if (paramsBeanList != null && !paramsBeanList.isEmpty()) {
                // The old list is emptied before the request, so a response with no body leaves an
                // empty list rather than the other granularity's parameters.
                paramsBeanList.clear();
            }
            // The service takes 1 for day-level parameters and 2 for every coarser view: DAY gives
            // 1, while MONTH, YEAR and TOTAL give 2.
            int dateType = 1;
            if (curDateType == ChartDateType.MONTH || curDateType == ChartDateType.YEAR || curDateType == ChartDateType.TOTAL) {
                dateType = 2;
            }
            DeviceServiceImpl.getDeviceHistoryParams(mPActivity, productId, dateType, AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<DeviceHistoryParamsRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(DeviceHistoryParamsRetBean bean) {
                    if (bean != null) {
                        // This sets the list that onFinish passes to initTabs.
                        paramsBeanList = bean.getCommon();
                    }
                }


                @Override
                protected void onErrorReturn(int successcode, DeviceHistoryParamsRetBean retbean) {
                    super.onErrorReturn(successcode, retbean);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // Legends are built before the history request, so when the history arrives
                    // curCheckedEntities already holds the parameters to draw.
                    initTabs(paramsBeanList);
                    toGetChart();
                }
            });
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            // The device identifiers, time zone, type and latest-data time are all read again on
            // every update, so a change in the activity is picked up here.
            deviceId = mPActivity.getDeviceId_2();
            productId = mPActivity.getProductId();
            deviceTimeZone = mPActivity.getDeviceTimeZone();
            deviceType = mPActivity.getDeviceType();
            updateTime = mPActivity.getUpdateTime();
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        if (deviceTimeZone == null) {
            deviceTimeZone = TimeZone.getDefault();
        }
        if (updateTime <= 0) {
            updateTime = DateTimeUtil.getUTCSecondCurrentDate(deviceTimeZone);
        }
        // updateDate is the upper bound for navigation: updateUI hides the right arrow once
        // curDate reaches it.
        updateDate = DateTimeUtil.parseSecond2Date(updateTime, deviceTimeZone);
        if (curDate == null) {
            // On first use the view opens on the day of the latest data, not on today.
            curDate = updateDate;
        }
        // Chooses the cheapest path: refetch everything without params, refetch only history when
        // the current mode's data is empty, otherwise just redraw what is cached.
        if (paramsBeanList == null || paramsBeanList.isEmpty()) {
            toGetParams();
        } else {
            // Day data and month-style data are cached separately, so the check uses the store
            // that belongs to curDateType.
            if (curDateType == ChartDateType.DAY && (commonDayBeanList == null || commonDayBeanList.isEmpty())) {
                toGetChart();
            } else if (curDateType != ChartDateType.DAY && (commonMonthBeanList == null || commonMonthBeanList.isEmpty())) {
                toGetChart();
            } else {
                updateChartUI();
            }
        }
    }

    /**
     * Entry point for date changes from the arrows and the picker: the params are fetched only
     * when missing; otherwise the history is requested at once.
     */
    private void toGetChartPre() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        if (paramsBeanList == null || paramsBeanList.isEmpty()) {
            toGetParams();
        } else {
            toGetChart();
        }
    }

    private void toGetChart() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // The header and the arrows are refreshed before the request, so the new date shows while
        // the data loads.
        updateUI();
        GetDeviceHistoryReqBean getDeviceHistoryReqBean = null;
        // The parts are formatted in the device zone, so a day near midnight falls on the same
        // calendar day as updateUI's label.
        String yearStr = DateTimeUtil.formatDate(curDate, deviceTimeZone, "yyyy");
        String monthStr = DateTimeUtil.formatDate(curDate, deviceTimeZone, "MM");
        String dayStr = DateTimeUtil.formatDate(curDate, deviceTimeZone, "dd");
        if (curDateType == ChartDateType.DAY) {
            // GetDeviceHistoryReqBean takes its arguments by position: DAY fills the full
            // yyyy-MM-dd date plus the year, month and day; MONTH fills year and month; YEAR fills
            // only the year; TOTAL fills a begin and an end year.
            getDeviceHistoryReqBean = new GetDeviceHistoryReqBean(deviceId, "", DateTimeUtil.formatDate(curDate, deviceTimeZone, "yyyy-MM-dd"), yearStr, monthStr, dayStr, "", "", "", AppUtil.getLan(mPActivity), true);
        } else if (curDateType == ChartDateType.MONTH) {
            getDeviceHistoryReqBean = new GetDeviceHistoryReqBean(deviceId, "", "", yearStr, monthStr, "", "", "", "", AppUtil.getLan(mPActivity), true);
        } else if (curDateType == ChartDateType.YEAR) {
            getDeviceHistoryReqBean = new GetDeviceHistoryReqBean(deviceId, "", "", yearStr, "", "", "", "", "", AppUtil.getLan(mPActivity), true);
        } else if (curDateType == ChartDateType.TOTAL) {
            // The TOTAL range is taken from the current time, not from curDate: the end year is
            // this year and the begin year is 20 years earlier, so an end year of N gives a begin
            // year of N−20.
            Date now = DateTimeUtil.getCurrentDate();
            String endYearStr = DateTimeUtil.formatDate(now, deviceTimeZone, "yyyy");
            Date beginDate = DateTimeUtil.add(DateTimeUtil.getCurrentDate(), -20, Calendar.YEAR);
            String beginYearStr = DateTimeUtil.formatDate(beginDate, deviceTimeZone, "yyyy");
            // The header shows this requested range at first; updateMonthChartUI later replaces it
            // with the first and last years actually returned.
            tvDate.setText(String.format(this.getResources().getString(R.string.date_format_text1), StringUtil.formatStr(beginYearStr), StringUtil.formatStr(endYearStr)));
            getDeviceHistoryReqBean = new GetDeviceHistoryReqBean(deviceId, "", "", "", "", "", beginYearStr, endYearStr, "", AppUtil.getLan(mPActivity), true);
        }
        // The bean stays null only if curDateType matches none of the four modes, and then no
        // request is made.
        if (deviceChartDataHelper != null && getDeviceHistoryReqBean != null) {
            deviceChartDataHelper.doGetHistory(curDateType, getDeviceHistoryReqBean);
        }
    }

    private void updateUI() {
        switch (curDateType) {
            case DAY:
                tvDate.setText(DateTimeUtil.formatDate(curDate, deviceTimeZone, "yyyy/MM/dd"));
                btnLeft.setVisibility(View.VISIBLE);
                // The right arrow is hidden once curDate is on the same day as updateDate (same
                // month or year in the other cases), so the user cannot step past the latest data
                // with it.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.DAY_OF_YEAR, deviceTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.VISIBLE);
                myBarChartView.setVisibility(View.GONE);
                // The unit labels are cleared here and filled only after data is drawn, so a stale
                // unit never sits beside new axes.
                tvUnit1.setText("");
                break;
            case MONTH:
                tvDate.setText(DateTimeUtil.formatDate(curDate, deviceTimeZone, "yyyy/MM"));
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.MONTH, deviceTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                tvUnit1.setText("");
                break;
            case YEAR:
                tvDate.setText(DateTimeUtil.formatDate(curDate, deviceTimeZone, "yyyy"));
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, updateDate, Calendar.YEAR, deviceTimeZone) ? View.INVISIBLE : View.VISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                tvUnit1.setText("");
                break;
            case TOTAL:
                // The year label set here is temporary; toGetChart and updateMonthChartUI
                // overwrite it with a year range in TOTAL mode.
                tvDate.setText(DateTimeUtil.formatDate(curDate, deviceTimeZone, "yyyy"));
                // Both arrows are hidden in TOTAL, and onDatePre and onDateNext also return early
                // in that mode.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
                myLineChartView.setVisibility(View.GONE);
                myBarChartView.setVisibility(View.VISIBLE);
                tvUnit1.setText("");
                break;
        }
    }

    /**
     * Builds one unchecked legend per non-null parameter, using the parameter's index in the list
     * as the legend id, then checks exactly the default. The default is the first parameter,
     * unless one has the key "APo_t1"; then that one wins, and the last such match if there are
     * several.
     */
    private List<ChartLegendEntity> parseDefaultLegendEntities(List<DeviceHistoryParamsRetBean.CommonBean> paramsBeanList) {
        List<ChartLegendEntity> legendEntities = new ArrayList<>();
        ChartLegendEntity defaultLegendEntity = null;
        if (paramsBeanList != null && !paramsBeanList.isEmpty()) {
            int paramsCount = paramsBeanList.size();
            for (int i = 0; i < paramsCount; i++) {
                DeviceHistoryParamsRetBean.CommonBean bean = paramsBeanList.get(i);
                if (bean != null) {
                    // The unit text is kept both as given and as a unit key from UnitUtil; the
                    // draw code uses the key to decide which series share an axis.
                    ChartLegendEntity chartLegendEntity = new ChartLegendEntity(i, bean.getStorageName(), bean.getName(), UnitUtil.parseUnitKeyByStr(bean.getUnit(), this.mAppContext), bean.getUnit(), com.draradex.configlib.R.color.title_bg_color, R.drawable.shape_bg_chart_legend_solid, false);
                    if (i == 0) {
                        defaultLegendEntity = chartLegendEntity;
                    }
                    if ("APo_t1".equals(chartLegendEntity.getKey())) {
                        defaultLegendEntity = chartLegendEntity;
                    }
                    legendEntities.add(chartLegendEntity);
                }
            }
        }
        // Checking is by key, so if two parameters share the default's key, both start checked.
        if (defaultLegendEntity != null) {
            String defaultLegendKey = defaultLegendEntity.getKey();
            if (defaultLegendKey != null) {
                for (ChartLegendEntity entity : legendEntities) {
                    entity.setChecked(defaultLegendKey.equals(entity.getKey()));
                }
            }
        }
        // A null or empty parameter list gives an empty list, and then updateTabs and the chart
        // methods draw nothing.
        return legendEntities;
    }

    /**
     * 初始化Tabs
     */
    private void initTabs(List<DeviceHistoryParamsRetBean.CommonBean> paramsBeanList) {
        // The lists are created before clearing so that the clear calls never run on null.
        if (curEntities == null) {
            curEntities = new ArrayList<>();
        }
        if (curDefaultEntities == null) {
            curDefaultEntities = new ArrayList<>();
        }
        if (curCheckedEntities == null) {
            curCheckedEntities = new ArrayList<>();
        }
        curEntities.clear();
        curDefaultEntities.clear();
        curCheckedEntities.clear();
        // parseDefaultLegendEntities is called twice so that curEntities and curDefaultEntities
        // hold separate entity objects; when the dialog changes the checked state on one, the
        // defaults it resets to stay intact.
        curEntities = parseDefaultLegendEntities(paramsBeanList);
        curDefaultEntities = parseDefaultLegendEntities(paramsBeanList);
        updateTabs();
    }

    /**
     * 更新图例
     */
    private void updateTabs() {
        // curCheckedEntities is always rebuilt from the checked flags in curEntities, so the chart
        // methods must run after this.
        if (curCheckedEntities == null) {
            curCheckedEntities = new ArrayList<>();
        }
        curCheckedEntities.clear();
        lyLegends.removeAllViews();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10 dp on each side of every legend item, converted to pixels for the current screen
        // density.
        p.leftMargin = MeasureUtil.dip2px(this.mAppContext, 10);
        p.rightMargin = MeasureUtil.dip2px(this.mAppContext, 10);
        // The row is cleared before this early return, so an empty legend list leaves no stale
        // items.
        if (curEntities == null || curEntities.isEmpty()) {
            return;
        }
        for (ChartLegendEntity l : curEntities) {
            if (l.isChecked()) {
                curCheckedEntities.add(l);
            }
        }
        if (curCheckedEntities != null && !curCheckedEntities.isEmpty()) {
            for (int i = 0; i < curCheckedEntities.size(); i++) {
                if (curCheckedEntities.get(i) != null) {
                    // The colour is chosen by position among the checked legends, not by
                    // parameter: the first checked legend always gets the index-0 colour for this
                    // date type, whichever parameter it is.
                    int colorRes = DeviceChartHelper.parseDeviceLegendColorByIndexAndDateType(i, curDateType);
                    curCheckedEntities.get(i).setColorRes(colorRes);
                    curCheckedEntities.get(i).setResId(ChartHelper.parseLegendBgColorByEnableCircle(false, curDateType));
                    // The fill gradient comes from the chosen colour, so the line fill and the
                    // legend swatch match.
                    curCheckedEntities.get(i).setFillDrawableRes(DeviceChartHelper.parseFillGradientDrawableResByColor(colorRes, curDateType));
                }
            }
        }
        if (curCheckedEntities != null && !curCheckedEntities.isEmpty()) {
            for (ChartLegendEntity l : curCheckedEntities) {
                // One item view per checked legend, in the same order the charts are built in.
                ChartLegendItemView item = new ChartLegendItemView(mPActivity);
                item.updateUI(l);
                lyLegends.addView(item, p);
            }
        }
    }

    private void updateChartUI() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // The header is refreshed before drawing, because the data callbacks reach here without
        // going through toGetChart.
        updateUI();
        switch (curDateType) {
            case DAY:
                updateDayChartUI();
                break;
            case MONTH:
                updateMonthChartUI();
                break;
            case YEAR:
                // YEAR and TOTAL share the bar-chart builder with MONTH, which switches on
                // curDateType again inside.
                updateMonthChartUI();
                break;
            case TOTAL:
                updateMonthChartUI();
                break;
        }
    }

    /**
     * 更新每日历史数据
     */
    private void updateDayChartUI() {
        // The chart and both unit labels are cleared first, so with no checked legend the view is
        // left empty instead of showing the previous date.
        myLineChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curCheckedEntities == null || curCheckedEntities.isEmpty()) {
            return;
        }
        switch (curDateType) {
            case DAY:
                //构建ChartPageDataEntity
                int unitKey1 = 99;
                int unitKey2 = 99;
                String unit1 = "";
                String unit2 = "";
                float scaleValue1 = 1f, scaleValue2 = 1f;
                float max1 = 0f, max2 = 0f;
                float min1 = 0f, min2 = 0f;
                //数据列表
                List<ChartPageDataEntity.ChartDataEntity> chartDataEntityList = new ArrayList<>();
                for (int i = 0; i < curCheckedEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curCheckedEntities.get(i);
                    DeviceDayHistoryRetBean.CommonBean bean = null;
                    // Each legend is matched to the first day bean whose storage name equals the
                    // legend key; a legend with no match is skipped and adds no series.
                    if (commonDayBeanList != null && !commonDayBeanList.isEmpty() && legendEntity.getKey() != null && !legendEntity.getKey().equals("")) {
                        for (DeviceDayHistoryRetBean.CommonBean b : commonDayBeanList) {
                            if (b != null && legendEntity.getKey().equals(b.getStorageName())) {
                                bean = b;
                                break;
                            }
                        }
                    }
                    if (bean != null) {
                        // Only the legend at index 0 sets the left axis. A later legend with the
                        // same unit key joins that axis; any other unit sets the right axis, which
                        // holds one unit because the dialog allows at most two units.
                        if (i == 0) {
                            unitKey1 = legendEntity.getUnitKey();
                            unit1 = legendEntity.getUnit();
                            //parseDayEntities 非空数组
                            List<ChartDayEntity> chartDayEntityList = parseDayEntities(legendEntity, bean.getDetailList());
                            // These per-series values are provisional: after the loop they are
                            // recomputed over every series on the same unit key.
                            max1 = ChartUtil.getMaxValue(chartDayEntityList);
                            min1 = ChartUtil.getMinValue(chartDayEntityList);
                            scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartDayEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartDayEntityList, legendEntity));
                        } else {
                            if (legendEntity.getUnitKey() == unitKey1) {
                                List<ChartDayEntity> chartDayEntityList = parseDayEntities(legendEntity, bean.getDetailList());
                                max1 = ChartUtil.getMaxValue(chartDayEntityList);
                                min1 = ChartUtil.getMinValue(chartDayEntityList);
                                scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartDayEntityList);
                                chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartDayEntityList, legendEntity));
                            } else {
                                unitKey2 = legendEntity.getUnitKey();
                                unit2 = legendEntity.getUnit();
                                List<ChartDayEntity> chartDayEntityList = parseDayEntities(legendEntity, bean.getDetailList());
                                max2 = ChartUtil.getMaxValue(chartDayEntityList);
                                min2 = ChartUtil.getMinValue(chartDayEntityList);
                                scaleValue2 = ChartUtil.parseValueScale(unitKey2, chartDayEntityList);
                                chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scaleValue2, max2, min2, chartDayEntityList, legendEntity));
                            }
                        }
                    }
                }
                // In the loop the later series overwrote max, min and scale for its axis, so they
                // are recomputed from the whole list per unit key; the two series that share an
                // axis then share one range.
                if (!chartDataEntityList.isEmpty()) {
                    //重新刷新值
                    scaleValue1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntityList);
                    scaleValue2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntityList);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntityList);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntityList);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntityList);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntityList);
                }
                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scaleValue1, scaleValue2, max1, max2, min1, min2, chartDataEntityList);
                // The unit text is worked out from the axis maximum and unit key, so a large
                // maximum can change the unit shown beside the axis.
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unit1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unit2, unitKey2, mPActivity));
                myLineChartView.setxIndexCompareSkip(300);
                // The x axis runs from 0 to 86,400 seconds, one full day, matching the offsets
                // from midnight that parseDayEntities gives each point.
                myLineChartView.setXAxisMax(86400);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(false);
                // The x labels are built for the device zone, so the hour ticks line up with the
                // midnight-based offsets.
                myLineChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createDayXEntrys(deviceTimeZone));
                break;
        }
    }


    /**
     * 解析每日历史数据
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity legendEntity, List<DeviceDayHistoryRetBean.CommonBean.DetailListBean> beanList) {
        // Each sample becomes a point at its offset in seconds from the device's midnight on
        // curDate; for example, a sample taken 3,600 seconds after that midnight is plotted at x =
        // 3600.
        List<ChartDayEntity> dayEntities = new ArrayList<>();
        if (legendEntity != null && beanList != null && !beanList.isEmpty()) {
            for (DeviceDayHistoryRetBean.CommonBean.DetailListBean d : beanList) {
                // This is the same value for every sample because curDate does not change inside
                // the loop.
                long timeUnix = DateTimeUtil.getUTCSecondEarlyMorning(curDate, deviceTimeZone);
                long timeStamp = BigDecimalUtil.subtract(d.getCollectionTime(), timeUnix);
                // Samples taken before that midnight give a negative offset and are dropped, so
                // only the shown day is plotted.
                if (timeStamp >= 0) {
                    ChartDayEntity dayEntity = new ChartDayEntity(timeUnix, timeStamp, d.getValue(), deviceTimeZone);
                    dayEntities.add(dayEntity);
                }
            }
        }
        // The points are sorted with ChartDayEntity's own ordering, so out-of-order server samples
        // still plot as one line; an empty or null input gives an empty list.
        Collections.sort(dayEntities);
        return dayEntities;
    }


    /**
     * 更新每月历史数据
     */
    private void updateMonthChartUI() {
        // As with the day chart, clearing comes first so that an early return leaves an empty bar
        // chart.
        myBarChartView.clear();
        tvUnit1.setText("");
        tvUnit2.setText("");
        if (curCheckedEntities == null || curCheckedEntities.isEmpty()) {
            return;
        }
        //构建ChartPageDataEntity
        int unitKey1 = 99;
        int unitKey2 = 99;
        String unit1 = "";
        String unit2 = "";
        float scaleValue1 = 1f, scaleValue2 = 1f;
        float max1 = 0f, max2 = 0f;
        float min1 = 0f, min2 = 0f;
        //数据列表
        List<ChartPageDataEntity.ChartDataEntity> chartDataEntityList = new ArrayList<>();
        switch (curDateType) {
            case MONTH:
                for (int i = 0; i < curCheckedEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curCheckedEntities.get(i);
                    if (i == 0) {
                        unitKey1 = legendEntity.getUnitKey();
                        unit1 = legendEntity.getUnit();
                        // Every legend reads the same records string; parseMonthEntities picks
                        // this legend's value by its key from each row.
                        List<ChartMonthEntity> chartMonthEntityList = parseMonthEntities(legendEntity, commonMonthBeanList);
                        max1 = ChartUtil.getMaxValue(chartMonthEntityList);
                        min1 = ChartUtil.getMinValue(chartMonthEntityList);
                        scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartMonthEntityList);
                        chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartMonthEntityList, legendEntity));
                    } else {
                        if (legendEntity.getUnitKey() == unitKey1) {
                            List<ChartMonthEntity> chartMonthEntityList = parseMonthEntities(legendEntity, commonMonthBeanList);
                            max1 = ChartUtil.getMaxValue(chartMonthEntityList);
                            min1 = ChartUtil.getMinValue(chartMonthEntityList);
                            scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartMonthEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartMonthEntityList, legendEntity));
                        } else {
                            unitKey2 = legendEntity.getUnitKey();
                            unit2 = legendEntity.getUnit();
                            List<ChartMonthEntity> chartMonthEntityList = parseMonthEntities(legendEntity, commonMonthBeanList);
                            max2 = ChartUtil.getMaxValue(chartMonthEntityList);
                            min2 = ChartUtil.getMinValue(chartMonthEntityList);
                            scaleValue2 = ChartUtil.parseValueScale(unitKey2, chartMonthEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scaleValue2, max2, min2, chartMonthEntityList, legendEntity));
                        }
                    }
                }
                if (!chartDataEntityList.isEmpty()) {
                    //重新刷新值
                    scaleValue1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntityList);
                    scaleValue2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntityList);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntityList);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntityList);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntityList);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntityList);
                }
                ChartPageDataEntity chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scaleValue1, scaleValue2, max1, max2, min1, min2, chartDataEntityList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unit1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unit2, unitKey2, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // The bar x axis is set to the number of days in curDate's month, so a month has
                // as many bar slots as it has days.
                myBarChartView.setXAxisMax(DateTimeUtil.getDayInMonth(curDate));
                myBarChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrysInSpace(curDate));
                break;
            case YEAR:
                for (int i = 0; i < curCheckedEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curCheckedEntities.get(i);
                    // The YEAR and TOTAL cases recolour the legends here with DeviceChartHelper's
                    // background rule, replacing the background that updateTabs set with
                    // ChartHelper.
                    int colorRes = DeviceChartHelper.parseDeviceLegendColorByIndexAndDateType(i, curDateType);
                    legendEntity.setColorRes(colorRes);
                    legendEntity.setResId(DeviceChartHelper.parseDeviceLegendBgColorByColor(colorRes, curDateType));
                    if (i == 0) {
                        unitKey1 = legendEntity.getUnitKey();
                        unit1 = legendEntity.getUnit();
                        // Year rows give one entity per month with its value, read from the same
                        // records string as the month case.
                        List<ChartYearEntity> chartYearEntityList = parseYearEntities(legendEntity, commonMonthBeanList);
                        max1 = ChartUtil.getMaxValue(chartYearEntityList);
                        min1 = ChartUtil.getMinValue(chartYearEntityList);
                        scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartYearEntityList);
                        chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartYearEntityList, legendEntity));
                    } else {
                        if (legendEntity.getUnitKey() == unitKey1) {
                            List<ChartYearEntity> chartYearEntityList = parseYearEntities(legendEntity, commonMonthBeanList);
                            max1 = ChartUtil.getMaxValue(chartYearEntityList);
                            min1 = ChartUtil.getMinValue(chartYearEntityList);
                            scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartYearEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartYearEntityList, legendEntity));
                        } else {
                            unitKey2 = legendEntity.getUnitKey();
                            unit2 = legendEntity.getUnit();
                            List<ChartYearEntity> chartYearEntityList = parseYearEntities(legendEntity, commonMonthBeanList);
                            max2 = ChartUtil.getMaxValue(chartYearEntityList);
                            min2 = ChartUtil.getMinValue(chartYearEntityList);
                            scaleValue2 = ChartUtil.parseValueScale(unitKey2, chartYearEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scaleValue2, max2, min2, chartYearEntityList, legendEntity));
                        }
                    }
                }
                if (!chartDataEntityList.isEmpty()) {
                    //重新刷新值
                    scaleValue1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntityList);
                    scaleValue2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntityList);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntityList);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntityList);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntityList);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntityList);
                }
                // chartPageDataEntity was declared in the MONTH case; a switch block is one scope,
                // so it is only reassigned here.
                chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scaleValue1, scaleValue2, max1, max2, min1, min2, chartDataEntityList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unit1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unit2, unitKey2, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // The YEAR x axis is the fixed month labels, with no day count.
                myBarChartView.updatePageDatas(chartPageDataEntity, ChartUtil.createMonthXEntrys());
                break;
            case TOTAL:
                // The locals are reset here even though nothing set them on this path; the TOTAL
                // case starts from the same defaults as the others.
                chartDataEntityList = new ArrayList<>();
                List<XEntry> totalXEntrys = new ArrayList<>();
                unitKey1 = 99;
                unitKey2 = 99;
                unit1 = "";
                unit2 = "";
                scaleValue1 = 1f;
                scaleValue2 = 1f;
                max1 = 0f;
                max2 = 0f;
                min1 = 0f;
                min2 = 0f;
                for (int i = 0; i < curCheckedEntities.size(); i++) {
                    ChartLegendEntity legendEntity = curCheckedEntities.get(i);
                    int colorRes = DeviceChartHelper.parseDeviceLegendColorByIndexAndDateType(i, curDateType);
                    legendEntity.setColorRes(colorRes);
                    legendEntity.setResId(DeviceChartHelper.parseDeviceLegendBgColorByColor(colorRes, curDateType));
                    if (i == 0) {
                        unitKey1 = legendEntity.getUnitKey();
                        unit1 = legendEntity.getUnit();
                        List<ChartTotalEntity> chartTotalEntityList = parseTotalEntities(legendEntity, commonMonthBeanList);
                        // The x labels come from the first series only, so their years and order
                        // follow that parameter's sorted entities; later series are drawn against
                        // the same indices.
                        totalXEntrys = createTotalXEntrys(chartTotalEntityList);
                        max1 = ChartUtil.getMaxValue(chartTotalEntityList);
                        min1 = ChartUtil.getMinValue(chartTotalEntityList);
                        scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartTotalEntityList);
                        chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartTotalEntityList, legendEntity));
                    } else {
                        if (legendEntity.getUnitKey() == unitKey1) {
                            List<ChartTotalEntity> chartTotalEntityList = parseTotalEntities(legendEntity, commonMonthBeanList);
                            max1 = ChartUtil.getMaxValue(chartTotalEntityList);
                            min1 = ChartUtil.getMinValue(chartTotalEntityList);
                            scaleValue1 = ChartUtil.parseValueScale(unitKey1, chartTotalEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey1, scaleValue1, max1, min1, chartTotalEntityList, legendEntity));
                        } else {
                            unitKey2 = legendEntity.getUnitKey();
                            unit2 = legendEntity.getUnit();
                            List<ChartTotalEntity> chartTotalEntityList = parseTotalEntities(legendEntity, commonMonthBeanList);
                            max2 = ChartUtil.getMaxValue(chartTotalEntityList);
                            min2 = ChartUtil.getMinValue(chartTotalEntityList);
                            scaleValue2 = ChartUtil.parseValueScale(unitKey2, chartTotalEntityList);
                            chartDataEntityList.add(new ChartPageDataEntity.ChartDataEntity(unitKey2, scaleValue2, max2, min2, chartTotalEntityList, legendEntity));
                        }
                    }
                }
                if (!chartDataEntityList.isEmpty()) {
                    //重新刷新值
                    scaleValue1 = ChartUtil.parseScaleValueByUnitKey(unitKey1, chartDataEntityList);
                    scaleValue2 = ChartUtil.parseScaleValueByUnitKey(unitKey2, chartDataEntityList);
                    max1 = ChartUtil.getMaxValueByUnitKey(unitKey1, chartDataEntityList);
                    max2 = ChartUtil.getMaxValueByUnitKey(unitKey2, chartDataEntityList);
                    min1 = ChartUtil.getMinValueByUnitKey(unitKey1, chartDataEntityList);
                    min2 = ChartUtil.getMinValueByUnitKey(unitKey2, chartDataEntityList);
                }
                // The header becomes the span from the first to the last year label actually
                // returned; with no entries, the range set in toGetChart stays.
                if (!totalXEntrys.isEmpty()) {
                    tvDate.setText(String.format(this.getResources().getString(R.string.date_format_text1), StringUtil.formatStr(totalXEntrys.get(0).getLabel()), StringUtil.formatStr(totalXEntrys.get(totalXEntrys.size() - 1).getLabel())));
                }
                chartPageDataEntity = new ChartPageDataEntity(unitKey1, unitKey2, scaleValue1, scaleValue2, max1, max2, min1, min2, chartDataEntityList);
                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(max1, unit1, unitKey1, mPActivity));
                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(max2, unit2, unitKey2, mPActivity));
                myBarChartView.setTouchEnabled(true);
                myBarChartView.setShowWeather(false);
                // Unlike MONTH and YEAR, TOTAL passes the x entries built from the data, since the
                // number of years varies.
                myBarChartView.updatePageDatas(chartPageDataEntity, totalXEntrys);
                break;
        }
    }


    /**
     * 解析每月历史数据
     */
    private List<ChartMonthEntity> parseMonthEntities(ChartLegendEntity legendEntity, String records) {
        // Rows come from the records string; null, empty or unparsable text gives no rows, and
        // then the result is an empty list.
        List<ChartMonthEntity> entities = new ArrayList<>();
        if (legendEntity != null && legendEntity.getKey() != null) {
            String key = legendEntity.getKey();
            JSONArray array = parseStr2JsonArray(records);
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject j = array.getJSONObject(i);
                    if (j != null) {
                        int year = StringUtil.getIntValue(j.getString("year"));
                        int month = StringUtil.getIntValue(j.getString("month"));
                        // The year, month and day fields are read first, then replaced from the
                        // day field when it holds a full yyyyMMdd value.
                        int day = StringUtil.getIntValue(j.getString("day"));
                        //day可能是29,也可能是20180229
                        String dayStr = j.getString("day");
                        // An 8-character day value is split by position: characters 0–4 are the
                        // year, 4–6 the month and 6–8 the day; a short value such as a single day
                        // number keeps the separate fields.
                        if (dayStr != null && dayStr.length() >= 8) {
                            year = StringUtil.getIntValue(dayStr.substring(0, 4));
                            month = StringUtil.getIntValue(dayStr.substring(4, 6));
                            day = StringUtil.getIntValue(dayStr.substring(6, 8));
                        }
                        // The value is kept as the raw string under the legend's key; a row
                        // lacking that key still gives an entity, with a null value.
                        ChartMonthEntity entity = new ChartMonthEntity(year, month, day, j.getString(key));
                        entities.add(entity);
                    }
                }
            }
        }
        return entities;
    }

    /**
     * 解析每年历史数据
     */
    private List<ChartYearEntity> parseYearEntities(ChartLegendEntity legendEntity, String records) {
        List<ChartYearEntity> entities = new ArrayList<>();
        if (legendEntity != null && legendEntity.getKey() != null) {
            String key = legendEntity.getKey();
            JSONArray array = parseStr2JsonArray(records);
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject j = array.getJSONObject(i);
                    if (j != null) {
                        // The year and month are parsed with StringUtil.getIntValue, and the value
                        // is the string under the legend key.
                        ChartYearEntity entity = new ChartYearEntity(StringUtil.getIntValue(j.getString("year")), StringUtil.getIntValue(j.getString("month")), j.getString(key));
                        entities.add(entity);
                    }
                }
            }
        }
        return entities;
    }

    /**
     * 解析累计历史数据
     */
    private List<ChartTotalEntity> parseTotalEntities(ChartLegendEntity legendEntity, String records) {
        List<ChartTotalEntity> entities = new ArrayList<>();
        if (legendEntity != null && legendEntity.getKey() != null) {
            String key = legendEntity.getKey();
            JSONArray array = parseStr2JsonArray(records);
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject j = array.getJSONObject(i);
                    if (j != null) {
                        // The index given here is the row position; it is replaced after sorting.
                        ChartTotalEntity entity = new ChartTotalEntity(StringUtil.getIntValue(j.getString("year")), j.getString(key), i);
                        entities.add(entity);
                    }
                }
            }
        }
        // After sorting with ChartTotalEntity's own ordering, the indices are reassigned 0..n−1 so
        // each entity's index is its slot on the x axis; createTotalXEntrys uses the same
        // positions for its labels.
        Collections.sort(entities);
        List<ChartTotalEntity> entityList = new ArrayList<>();
        if (!entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                ChartTotalEntity entity = entities.get(i);
                entity.setIndex(i);
                entityList.add(entity);
            }
        }
        return entityList;
    }


    /**
     * Returns null for null or empty text; a JSONException is logged and also gives null, and
     * every caller treats null as no rows.
     */
    private JSONArray parseStr2JsonArray(String records) {
        if (records != null && !records.equals("")) {
            try {
                return JSONArray.parseArray(records);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * One x label per entity: the year as text, at the entity's list position. That position
     * equals the index parseTotalEntities assigns, so bars and labels line up.
     */
    public static List<XEntry> createTotalXEntrys(List<ChartTotalEntity> entities) {
        List<XEntry> xEntries = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                XEntry xEntry = new XEntry(String.valueOf(entities.get(i).getYear()), i);
                xEntries.add(xEntry);
            }
        }
        return xEntries;
    }
    /**
     * Opens a picker suited to the mode: year-month-day for DAY, year-month for MONTH, year for
     * YEAR; in TOTAL it returns before building the picker.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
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
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(deviceTimeZone);
        }
        //时间选择器
        long endTimeStamp = BigDecimalUtil.multiply(updateTime, 1000L);
        // One day is 24 × 3,600 × 1,000 = 86,400,000 ms, and one year is taken as 365 of them,
        // 31,536,000,000 ms.
        long mDay = BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L));
        long mMonth = BigDecimalUtil.multiply(30L, mDay);
        long mYear = BigDecimalUtil.multiply(365L, mDay);
        // Twenty such years are 630,720,000,000 ms, so the earliest pick is 20 × 365 days before
        // the latest data; leap days are ignored.
        long sYear = BigDecimalUtil.multiply(20L, mYear);
        long startTimeStamp = BigDecimalUtil.subtract(endTimeStamp, sYear);
        //用于指定时区
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(deviceTimeZone);
        //选择的开始时间，时间戳，本时区
        startDate.setTime(new Date(startTimeStamp));
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(deviceTimeZone);
        //选择的结束时间，时间戳，本时区
        endDate.setTime(new Date(endTimeStamp));

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeZone(deviceTimeZone);
        // The picker opens on the date being shown, read in the device zone.
        selectedDate.setTime(curDate);
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    //最终提交时间，时间戳，设备时区
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, deviceTimeZone);
                    // toGetChartPre fetches the params first if they are missing, then loads the
                    // history for the new date.
                    toGetChartPre();
                }
            }
        })
                .setSubmitText(this.getResources().getString(R.string.pickerview_submit))//确定按钮文字
                .setCancelText(this.getResources().getString(R.string.pickerview_cancel))//取消按钮文字
                .setSubmitColor(ContextCompat.getColor(mPActivity, R.color.text_theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mPActivity, R.color.text_cancel_color))//取消按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(mPActivity, R.color.text_theme_color))
                .setTextColorOut(ContextCompat.getColor(mPActivity, R.color.text_content_color))
                .setDividerColor(ContextCompat.getColor(mPActivity, R.color.divider_line_color))
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setContentSize(this.getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(this.getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Steps back one day, month or year according to the mode. There is no lower limit here,
     * though the picker's lower limit is 20 years back.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(deviceTimeZone);
        }
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }
        // TOTAL has a fixed range, so both arrows do nothing in that mode.
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }
        switch (curDateType) {
            case DAY:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.DAY_OF_YEAR);
                toGetChartPre();
                break;
            case MONTH:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.MONTH);
                toGetChartPre();
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.YEAR);
                toGetChartPre();
                break;
        }
    }

    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(deviceTimeZone);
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
                toGetChartPre();
                break;
            case MONTH:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.MONTH);
                toGetChartPre();
                break;
            case YEAR:
                curDate = DateTimeUtil.add(curDate, 1, Calendar.YEAR);
                toGetChartPre();
                break;
        }
    }


    /**
     * Tapping the legend row opens the chooser; it needs params, defaults and current legends, and
     * without any of them it does nothing.
     */
    @OnClick(R.id.lyLegends)
    void showDialog() {
        if (paramsBeanList == null || paramsBeanList.isEmpty()) {
            return;
        }
        if (curDefaultEntities == null || curDefaultEntities.isEmpty()) {
            return;
        }
        if (curEntities == null || curEntities.isEmpty()) {
            return;
        }
        //选择图例弹框
        ChooseLegendBottomDialog.Builder builder = new ChooseLegendBottomDialog.Builder(mPActivity).setCancelOnTouchOutSide(true)
                .setChooseMaxNum(2)
                .setChooseUnitMaxNum(2)
                .setChooseMinNum(1)
                .setDefaultEntities(curDefaultEntities)
                .setEntities(curEntities)
                .setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
                    @Override
                    public void onChoose(List<ChartLegendEntity> entities) {
                        // The dialog's returned list replaces curEntities. updateTabs must run
                        // before updateChartUI because it rebuilds curCheckedEntities and assigns
                        // the colours that the chart methods read.
                        curEntities = entities;
                        updateTabs();
                        updateChartUI();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An analytics event is sent each time this page resumes, not only when it is first
        // created.
        TCAgent.onEvent(mAppContext, "A37-设备-设备详情", "A3702-点击设备详情-历史页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
