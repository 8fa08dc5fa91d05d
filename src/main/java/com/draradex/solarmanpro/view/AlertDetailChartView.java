/*
 * Shows an alert's detail charts for one day: a multi-line chart of device history values and a
 * horizontal bar of when the alert fired. initView must run first, because it creates the history
 * helper and the distribution click listener. update then stores the device, alert and time zone,
 * and requests the history parameters. When that request finishes, successful or not, the day
 * history is fetched, and the response redraws the chart through the listener. The distribution is
 * requested in parallel. The arrows, the date picker and the legend dialog change curDate or
 * curEntities and rerun those same fetch or redraw steps.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.chart.ChartDayEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.bean.chart.ChartPageDataEntity;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.dialog.ChooseLegendBottomDialog;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.help.DeviceChartDataHelper;
import com.draradex.solarmanpro.help.DeviceChartHelper;
import com.draradex.solarmanpro.listener.DeviceHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetAlertDistributionReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceHistoryParamsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.AlertServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.ChartLegendItemView;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.DistributionHorizontalChartView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class AlertDetailChartView extends AbsFrameLayout<AbstractAppCompatActivity> {

    /**
     * Only ever set to DAY here, and only the DAY branches of toGetChart, updateDateUI,
     * updateDayChartUI and the arrow handlers do anything; every other type falls through without
     * effect.
     */
    private ChartDateType curDateType = ChartDateType.DAY;

    /**
     * deviceId and alertId are kept as strings; the distribution requests turn them into longs
     * through StringUtil.getLongValue, and an empty or null deviceId stops both the chart and
     * distribution fetches.
     */
    private String deviceId;
    private String productId;
    private String alertId;
    private String alertName;

    /**
     * DEVICE selects the device distribution endpoint; any other value, null included, selects the
     * plant endpoint.
     */
    private AlertMainNewActivity.SOURCEPAGE curSourcePage;

    /**
     * The day being displayed; set by update, the arrow buttons and the picker, and formatted in
     * alertTimeZone for every request.
     */
    private Date curDate = null;

    /**
     * May be null; wherever a Calendar or the distribution view needs a zone, null is replaced
     * with TimeZone.getDefault(), but DateTimeUtil calls receive it unchanged.
     */
    private TimeZone alertTimeZone;

    private DeviceChartDataHelper deviceChartDataHelper;

    /**
     * Raw parameter list from the last successful params response; showDialog refuses to open
     * while it is null or empty.
     */
    private List<DeviceHistoryParamsRetBean.CommonBean> paramsBeanList;
    /**
     * Cached day history; a null response leaves the previous list in place, and the legend dialog
     * redraws from this cache without a new request.
     */
    private List<DeviceDayHistoryRetBean.CommonBean> commonDayBeanList;

    /**
     * curEntities holds every legend entity with its checked flag, curDefaultEntities is a second,
     * independently parsed copy handed to the dialog as defaults, and curCheckedEntities is
     * rebuilt by updateTabs from the checked ones and is what the chart draws.
     */
    private List<ChartLegendEntity> curEntities;
    private List<ChartLegendEntity> curDefaultEntities;
    private List<ChartLegendEntity> curCheckedEntities;

    @BindView(R.id.btnLeft)
    SubImageButton btnLeft;
    @BindView(R.id.btnRight)
    SubImageButton btnRight;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.tvUnit1)
    SubTextView tvUnit1;
    @BindView(R.id.tvUnit2)
    SubTextView tvUnit2;
    @BindView(R.id.myLineChartView)
    MultipleDataLineChart myLineChartView;
    @BindView(R.id.distributionHorizontalChartView)
    DistributionHorizontalChartView distributionHorizontalChartView;
    @BindView(R.id.lyLegends)
    LinearLayout lyLegends;
    @BindView(R.id.lyMarkers)
    FrameLayout lyMarkers;
    @BindView(R.id.tvDistributionDate)
    SubTextView tvDistributionDate;

    private ChartLegendEntity curEntity;

    /**
     * Usable width for the distribution marker, the screen width minus 16dp; the marker's
     * translation is clamped against it.
     */
    private int screenWidth = 0;

    /**
     * Last alert time in seconds; the picker multiplies it by 1000 for its upper date bound.
     */
    private long lastAlertTime = 0L;

    /**
     * Compared with curDate by day to decide whether the right arrow may move forward.
     */
    private Date lastAlertDate = null;

    public AlertDetailChartView(Context context) {
        // Passes the layout resource with a null attribute set to the base class.
        super(context, null, R.layout.alert_detail_chart_view_layout);
    }

    public void initView() {
        // Provisional date only; update overwrites curDate with the alert time.
        curDate = DateTimeUtil.getCurrentDate(alertTimeZone);
        curDateType = ChartDateType.DAY;

        // Only day history is handled; the month and params callbacks are left empty. The chart is
        // redrawn even for a null response, which then reuses the previously cached list.
        deviceChartDataHelper = new DeviceChartDataHelper(mPActivity, new DeviceHistoryReceiveListener() {
            @Override
            public void onReceiveDayHistory(DeviceDayHistoryRetBean deviceDayHistoryRetBean) {

                if (deviceDayHistoryRetBean != null) {
                    commonDayBeanList = deviceDayHistoryRetBean.getCommon();
                }

                updateDayChartUI();
            }

            @Override
            public void onReceiveMonthHistory(DeviceMonthHistoryRetBean deviceMonthHistoryRetBean) {

            }

            @Override
            public void onReceiveParams(DeviceHistoryParamsRetBean deviceHistoryParamsRetBean) {

            }
        });

        // Tapping a bar shows the time marker above it, and cancelling hides it.
        distributionHorizontalChartView.addOnDistributionItemClickListener(new DistributionHorizontalChartView.OnDistributionItemClickListener() {
            @Override
            public void OnItemClick(float centerX, float centerY, String time) {
                updateDistributionMarkerView(centerX, centerY, time);
            }

            @Override
            public void OnCancel() {
                lyMarkers.setVisibility(GONE);
            }
        });

        screenWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 16);

        // Pattern for chart values, at most two decimals, e.g. 3.14159 shows as 3.14.
        myLineChartView.setValueFormat("#0.##");
    }

    /**
     * deviceAlertTime is in seconds. The fields must all be stored before updateDateUI runs,
     * because the right arrow's visibility depends on curDate and lastAlertDate.
     */
    public void update(String deviceId, String productId, String alertId, TimeZone alertTimeZone, AlertMainNewActivity.SOURCEPAGE sourcePage, String alertName, Date alertTime, long deviceAlertTime) {
        this.deviceId = deviceId;
        this.productId = productId;
        this.alertId = alertId;
        this.alertTimeZone = alertTimeZone;
        this.curSourcePage = sourcePage;
        this.alertName = alertName;
        this.curDate = alertTime;
        this.lastAlertTime = deviceAlertTime;

        this.lastAlertDate = DateTimeUtil.parseSecond2Date(deviceAlertTime, alertTimeZone);

        distributionHorizontalChartView.setTimeZone(alertTimeZone == null ? TimeZone.getDefault() : alertTimeZone);

        updateDateUI();

        // The chart fetch is chained onto the end of the params request, so the legends exist
        // before the first history response arrives.
        toGetParams();

        toGetDistribution();
    }

    /**
     * Fetches the parameter definitions for the product. Nothing happens for a null or empty
     * productId, and then no chart is fetched from here either.
     */
    private void toGetParams() {
        if (productId != null && !productId.equals("")) {

            int chartType = 1;

            // Month, year and total ask for chart type 2; DAY, the only type set here, stays at 1.
            if (curDateType == ChartDateType.MONTH || curDateType == ChartDateType.YEAR || curDateType == ChartDateType.TOTAL) {
                chartType = 2;
            }

            //获取参数
            DeviceServiceImpl.getDeviceHistoryParams(mPActivity, productId, chartType, AppUtil.getLan(mPActivity), true)
                    .subscribe(new CommonSubscriber<DeviceHistoryParamsRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(DeviceHistoryParamsRetBean entity) {
                            if (entity != null) {
                                paramsBeanList = entity.getCommon();

                                // Rebuilds legends only on success; on error the old legends and
                                // checked list stay.
                                initTabs(paramsBeanList);
                            }
                        }

                        @Override
                        protected void onErrorReturn(int errno, DeviceHistoryParamsRetBean data) {
                            super.onErrorReturn(errno, data);

                        }

                        // onFinish runs after both success and error, so the history is requested
                        // either way; if no legend is checked, updateDayChartUI just clears the
                        // chart.
                        @Override
                        protected void onFinish() {
                            super.onFinish();

                            toGetChart();
                        }
                    });
        }
    }

    /**
     * Turns each parameter into a legend entity, with its list index as id, and checks exactly one
     * key by default. The first non-null entry is the default unless an entry keyed "APo_t1"
     * exists, in which case the last such entry wins. For keys [A, APo_t1, B], only APo_t1 ends up
     * checked. Null beans are skipped but still use up their index. Every entity sharing the
     * default key is checked.
     */
    private List<ChartLegendEntity> parseDefaultLegendEntities(List<DeviceHistoryParamsRetBean.CommonBean> paramsBeanList) {
        List<ChartLegendEntity> entities = new ArrayList<>();

        ChartLegendEntity defaultEntity = null;

        if (paramsBeanList != null && !paramsBeanList.isEmpty()) {

            for (int i = 0, size = paramsBeanList.size(); i < size; i++) {
                DeviceHistoryParamsRetBean.CommonBean paramsBean = paramsBeanList.get(i);

                if (paramsBean != null) {
                    ChartLegendEntity entity = new ChartLegendEntity(i, paramsBean.getStorageName(), paramsBean.getName(), UnitUtil.parseUnitKeyByStr(paramsBean.getUnit(), mAppContext), paramsBean.getUnit(), com.draradex.configlib.R.color.title_bg_color, R.drawable.shape_bg_chart_legend_solid, false, R.drawable.shape_bg_chart_legend_solid);

                    if (i == 0) {
                        defaultEntity = entity;
                    }

                    if ("APo_t1".equals(entity.getKey())) {
                        defaultEntity = entity;
                    }

                    entities.add(entity);
                }
            }
        }

        // If no default was found, or its key is null, the checked flags are left as the
        // constructor set them.
        if (defaultEntity != null) {
            String defaultEntityKey = defaultEntity.getKey();
            if (defaultEntityKey != null) {

                for (ChartLegendEntity entity : entities) {
                    entity.setChecked(defaultEntityKey.equals(entity.getKey()));
                }
            }
        }

        return entities;
    }

    private void initTabs(List<DeviceHistoryParamsRetBean.CommonBean> paramsBeanList) {

        if (curEntities == null) {
            curEntities = new ArrayList<>();
        }

        if (curDefaultEntities == null) {
            curDefaultEntities = new ArrayList<>();
        }

        if (curCheckedEntities == null) {
            curCheckedEntities = new ArrayList<>();
        }

        // Clears the previous list objects before the fields are replaced with newly built lists.
        curEntities.clear();
        curDefaultEntities.clear();
        curCheckedEntities.clear();


        // Parsed twice so the two lists hold separate entity objects; changing the checked state
        // in one does not change the other.
        curEntities = parseDefaultLegendEntities(paramsBeanList);
        curDefaultEntities = parseDefaultLegendEntities(paramsBeanList);

        updateTabs();
    }

    /**
     * Collects the checked entities in curEntities order, then gives each its style by position.
     * The first checked entity always gets the index-0 color and the second the index-1 color,
     * whichever parameters they are. It then adds one legend item view per checked entity.
     */
    private void updateTabs() {

        if (curCheckedEntities == null) {
            curCheckedEntities = new ArrayList<>();
        }

        curCheckedEntities.clear();

        // Old legend views are removed first, so repeated calls never stack duplicates.
        lyLegends.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = MeasureUtil.dip2px(mAppContext, 10);
        lp.rightMargin = MeasureUtil.dip2px(mAppContext, 10);

        if (curEntities != null && !curEntities.isEmpty()) {

            for (ChartLegendEntity entity : curEntities) {
                if (entity.isChecked()) {
                    curCheckedEntities.add(entity);
                }
            }
        }

        if (curCheckedEntities != null && !curCheckedEntities.isEmpty()) {

            for (int i = 0; i < curCheckedEntities.size(); i++) {
                if (curCheckedEntities.get(i) != null) {
                    int colorRes = DeviceChartHelper.parseDeviceLegendColorByIndexAndDateType(i, curDateType);
                    curCheckedEntities.get(i).setColorRes(colorRes);
                    curCheckedEntities.get(i).setResId(ChartHelper.parseLegendBgColorByEnableCircle(false, curDateType));
                    curCheckedEntities.get(i).setFillDrawableRes(ChartHelper.parseFillGradientDrawableResByColor(colorRes, curDateType));
                }
            }
        }

        if (curCheckedEntities != null && !curCheckedEntities.isEmpty()) {

            for (ChartLegendEntity entity : curCheckedEntities) {
                ChartLegendItemView chartLegendItemView = new ChartLegendItemView(mPActivity);

                chartLegendItemView.updateUI(entity);

                lyLegends.addView(chartLegendItemView, lp);
            }
        }
    }

    /**
     * Requests alert occurrence times for curDate; needs both deviceId and alertId, otherwise the
     * distribution view keeps its old data.
     */
    private void toGetDistribution() {
        if (deviceId != null && !deviceId.equals("")) {

            if (alertId != null && !alertId.equals("")) {

                // Hides the marker, because a marker placed for the previous day's bars would no
                // longer match the new data.
                lyMarkers.setVisibility(GONE);

                // The start of curDate in the alert zone; bar positions are offsets from this
                // value, matching what parseStr2JsonArray computes.
                distributionHorizontalChartView.setStartTime(DateTimeUtil.getUTCSecondEarlyMorning(curDate, alertTimeZone));

                if (AlertMainNewActivity.SOURCEPAGE.DEVICE == curSourcePage) {
                    getDeviceDistribution();
                } else {
                    getPlantDistribution();
                }
            }
        }
    }

    private void getDeviceDistribution() {
        // The day is sent as yyyyMMdd in the alert zone, e.g. 20240315.
        GetAlertDistributionReqBean getAlertDistributionReqBean = new GetAlertDistributionReqBean(StringUtil.getLongValue(deviceId), StringUtil.getLongValue(alertId), DateTimeUtil.formatDate(curDate, alertTimeZone, "yyyyMMdd"));

        AlertServiceImpl.getDeviceAlertDistribution(mPActivity, getAlertDistributionReqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean entity) {
                        // Only a non-null success result replaces the bar times; on failure no new
                        // times are set.
                        if (entity != null) {
                            distributionHorizontalChartView.setOriginalTimes(parseStr2JsonArray(entity.getCommon()));
                        }
                    }
                });
    }

    private void getPlantDistribution() {

        // Same request as the device variant; only the endpoint differs.
        GetAlertDistributionReqBean getAlertDistributionReqBean = new GetAlertDistributionReqBean(StringUtil.getLongValue(deviceId), StringUtil.getLongValue(alertId), DateTimeUtil.formatDate(curDate, alertTimeZone, "yyyyMMdd"));

        AlertServiceImpl.getPlantAlertDistribution(mPActivity, getAlertDistributionReqBean, true)
                .subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CommonStringRetBean entity) {
                        if (entity != null) {
                            distributionHorizontalChartView.setOriginalTimes(parseStr2JsonArray(entity.getCommon()));
                        }
                    }
                });
    }

    /**
     * Parses a JSON array of timestamps into offsets from the start of curDate. With a day start
     * of 1700000000 and a value of 1700003600, the stored offset is 3600. Values at or before the
     * day start become 0. A null, empty or unparsable string yields an empty array.
     */
    private long[] parseStr2JsonArray(String str) {
        long[] defaultLong = new long[0];

        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = JSONArray.parseArray(str);

                if (jsonArray != null && !jsonArray.isEmpty()) {

                    defaultLong = new long[jsonArray.size()];

                    long targetTime = 0L;

                    for (int i = 0; i < jsonArray.size(); i++) {
                        long value = jsonArray.getLongValue(i);

                        // The day-start value is recomputed for each element, but it depends only
                        // on curDate and alertTimeZone, so it is the same across the loop.
                        if (value > DateTimeUtil.getUTCSecondEarlyMorning(curDate, alertTimeZone)) {
                            targetTime = BigDecimalUtil.subtract(value, DateTimeUtil.getUTCSecondEarlyMorning(curDate, alertTimeZone));
                        } else {
                            targetTime = 0L;
                        }

                        defaultLong[i] = targetTime;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultLong;
    }

    /**
     * Places the marker centered on the tapped bar and keeps it inside the usable width.
     */
    private void updateDistributionMarkerView(float centerX, float centerY, String time) {
        lyMarkers.setVisibility(VISIBLE);

        tvDistributionDate.setText(time);

        int markerWidth = lyMarkers.getWidth();

        //记得恢复初始位置
        lyMarkers.setTranslationX(0);
        // Centers the marker on the tap; with centerX 500 and a marker 200px wide, this gives 400.
        float targetTransitionX = centerX - markerWidth / 2f;

        // Right clamp: the marker's right edge stays 8dp short of screenWidth. With screenWidth
        // 1064, a 200px marker and 8dp = 24px, the largest allowed value is 840, so centerX 1000
        // (target 900) is pulled back to 840.
        if (targetTransitionX > (screenWidth - (markerWidth + MeasureUtil.dip2px(mPActivity, 8)))) {
            targetTransitionX = screenWidth - (markerWidth + MeasureUtil.dip2px(mPActivity, 8));
        }

        // Left clamp: a tap near the left edge, e.g. centerX 50 giving -50, is pinned to 0.
        targetTransitionX = targetTransitionX < 0 ? 0 : targetTransitionX;

        lyMarkers.setTranslationX(targetTransitionX);
    }

    /**
     * Requests device history for curDate. The result does not come back here; it arrives in the
     * helper listener created in initView, which calls updateDayChartUI.
     */
    private void toGetChart() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        updateDateUI();

        if (deviceId != null && !deviceId.equals("")) {

            GetDeviceHistoryReqBean bean = null;

            // Year, month and day are formatted in the alert zone, so the request matches the day
            // shown in tvDate even when the device zone differs from the phone's.
            String year = DateTimeUtil.formatDate(curDate, alertTimeZone, "yyyy");

            String month = DateTimeUtil.formatDate(curDate, alertTimeZone, "MM");

            String day = DateTimeUtil.formatDate(curDate, alertTimeZone, "dd");

            // Only DAY builds a request; for other types bean stays null and nothing is sent.
            if (curDateType == ChartDateType.DAY) {
                bean = new GetDeviceHistoryReqBean(deviceId, "", DateTimeUtil.formatDate(curDate, alertTimeZone, "yyyy-MM-dd"), year, month, day, "", "", "", AppUtil.getLan(mPActivity), true);
            }

            if (deviceChartDataHelper != null && bean != null) {
                deviceChartDataHelper.doGetHistory(curDateType, bean);
            }
        }
    }

    /**
     * Refreshes the date label and arrow visibility for DAY; other types leave the views
     * untouched.
     */
    private void updateDateUI() {
        switch (curDateType) {
            case DAY:
                tvDate.setText(DateTimeUtil.formatDate(curDate, alertTimeZone, "yyyy/MM/dd"));

                btnLeft.setVisibility(VISIBLE);
                // The right arrow becomes invisible, keeping its space, when
                // isOverSameFieldBySomeDate reports true for curDate against lastAlertDate by day;
                // the left arrow always stays visible.
                btnRight.setVisibility(DateTimeUtil.isOverSameFieldBySomeDate(curDate, lastAlertDate, Calendar.DAY_OF_YEAR, alertTimeZone) ? INVISIBLE : VISIBLE);

                myLineChartView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the chart and units first, so an empty selection leaves a blank chart rather than
     * stale lines.
     */
    private void updateDayChartUI() {

        myLineChartView.clear();

        tvUnit1.setText("");
        tvUnit2.setText("");

        if (curCheckedEntities == null || curCheckedEntities.isEmpty()) {
            return;
        }

        switch (curDateType) {
            case DAY:
                List<ChartPageDataEntity.ChartDataEntity> datas = new ArrayList<>();

                // Both unit keys start at 99 and keep it while no series has been assigned to that
                // axis; the same value is then passed on to ChartUtil and UnitUtil.
                int firstUnitKey = 99;
                int secondUnitKey = 99;

                float firstValueUnitMax = 0;
                float secondValueUnitMax = 0;

                float firstValueUnitMin = 0;
                float secondValueUnitMin = 0;

                float firstValueUnitScale = 1;
                float secondValueUnitScale = 1;

                String firstUnit = "";
                String secondUnit = "";

                // Finds each checked entity's history by matching its key to a bean's storage
                // name; entities with no match are skipped.
                for (int i = 0; i < curCheckedEntities.size(); i++) {
                    ChartLegendEntity curEntity = curCheckedEntities.get(i);

                    DeviceDayHistoryRetBean.CommonBean commonBean = null;

                    if (commonDayBeanList != null && !commonDayBeanList.isEmpty() && curEntity.getKey() != null && !curEntity.getKey().equals("")) {
                        Iterator iterator = commonDayBeanList.iterator();
                        while (iterator.hasNext()) {
                            DeviceDayHistoryRetBean.CommonBean bean = (DeviceDayHistoryRetBean.CommonBean) iterator.next();

                            if (bean != null && (curEntity.getKey().equals(bean.getStorageName()))) {
                                commonBean = bean;

                                break;
                            }
                        }
                    }

                    if (commonBean != null) {
                        // The first checked entity sets the first axis. If it has no data, the
                        // next one takes the else branch and is compared with the initial first
                        // key, so it normally lands on the second axis.
                        if (i == 0) {
                            firstUnitKey = curEntity.getUnitKey();

                            firstUnit = curEntity.getUnit();

                            List<ChartDayEntity> chartEntityList = parseDayEntities(curEntity, commonBean.getDetailList());

                            firstValueUnitMax = ChartUtil.getMaxValue(chartEntityList);

                            firstValueUnitMin = ChartUtil.getMinValue(chartEntityList);

                            firstValueUnitScale = ChartUtil.parseValueScale(firstUnitKey, chartEntityList);

                            datas.add(new ChartPageDataEntity.ChartDataEntity(firstUnitKey, firstValueUnitScale, firstValueUnitMax, firstValueUnitMin,
                                    chartEntityList, curEntity));
                        } else {

                            // Any later series sharing the first unit key is drawn on the first
                            // axis; a later series with another unit overwrites the second-axis
                            // unit.
                            if (curEntity.getUnitKey() == firstUnitKey) {
                                List<ChartDayEntity> chartEntityList = parseDayEntities(curEntity, commonBean.getDetailList());

                                firstValueUnitMax = ChartUtil.getMaxValue(chartEntityList);

                                firstValueUnitMin = ChartUtil.getMinValue(chartEntityList);

                                firstValueUnitScale = ChartUtil.parseValueScale(firstUnitKey, chartEntityList);

                                datas.add(new ChartPageDataEntity.ChartDataEntity(firstUnitKey, firstValueUnitScale,
                                        firstValueUnitMax, firstValueUnitMin,
                                        chartEntityList, curEntity));
                            } else {
                                secondUnitKey = curEntity.getUnitKey();

                                secondUnit = curEntity.getUnit();

                                List<ChartDayEntity> chartEntityList = parseDayEntities(curEntity, commonBean.getDetailList());

                                secondValueUnitMax = ChartUtil.getMaxValue(chartEntityList);

                                secondValueUnitMin = ChartUtil.getMinValue(chartEntityList);

                                secondValueUnitScale = ChartUtil.parseValueScale(secondUnitKey, chartEntityList);

                                datas.add(new ChartPageDataEntity.ChartDataEntity(secondUnitKey, secondValueUnitScale,
                                        secondValueUnitMax, secondValueUnitMin,
                                        chartEntityList, curEntity));
                            }
                        }
                    }
                }

                // The per-series values set in the loop are replaced by values computed across all
                // series with the same unit key, e.g. two power series peaking at 3.2 and 5.1 give
                // the first axis a max of 5.1.
                if (!datas.isEmpty()) {//计算完当前值、最大最小值，开始计算scale
                    firstValueUnitScale = ChartUtil.parseScaleValueByUnitKey(firstUnitKey, datas);
                    secondValueUnitScale = ChartUtil.parseScaleValueByUnitKey(secondUnitKey, datas);

                    firstValueUnitMax = ChartUtil.getMaxValueByUnitKey(firstUnitKey, datas);
                    secondValueUnitMax = ChartUtil.getMaxValueByUnitKey(secondUnitKey, datas);

                    firstValueUnitMin = ChartUtil.getMinValueByUnitKey(firstUnitKey, datas);
                    secondValueUnitMin = ChartUtil.getMinValueByUnitKey(secondUnitKey, datas);
                }

                ChartPageDataEntity dayEntity = new ChartPageDataEntity(firstUnitKey, secondUnitKey, firstValueUnitScale,
                        secondValueUnitScale, firstValueUnitMax, secondValueUnitMax,
                        firstValueUnitMin, secondValueUnitMin, datas);

                tvUnit1.setText(UnitUtil.parseUnitFromUnitKey(firstValueUnitMax, firstUnit, firstUnitKey, mPActivity));

                tvUnit2.setText(UnitUtil.parseUnitFromUnitKey(secondValueUnitMax, secondUnit, secondUnitKey, mPActivity));

                myLineChartView.setxIndexCompareSkip(300);
                // 86400 is the number of seconds in a day, matching the second offsets from
                // parseDayEntities.
                myLineChartView.setXAxisMax(86400);
                myLineChartView.setTouchEnabled(true);
                myLineChartView.setEnableMutilLine(true);
                myLineChartView.setShowWeather(false);
                myLineChartView.updatePageDatas(dayEntity, ChartUtil.createDayXEntrys(alertTimeZone));
                break;
        }
    }

    /**
     * Opens a date picker whose type follows curDateType; TOTAL returns before any picker is
     * built.
     */
    @OnClick(R.id.tvDate)
    void showDatePop() {
        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        TimePickerView.Type curType = TimePickerView.Type.YEAR_MONTH_DAY;

        switch (curDateType) {
            case DAY:
                curType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                curType = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                curType = TimePickerView.Type.YEAR;
                break;
            case TOTAL:
                curType = TimePickerView.Type.YEAR;

                return;
            default:
                break;
        }

        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(alertTimeZone);
        }

        //控制时间范围
        long lastTimeStamp = BigDecimalUtil.multiply(lastAlertTime, 1000);
        // One day in ms = 24 × 3600 × 1000 = 86,400,000.
        long oneDay = BigDecimalUtil.multiply(24, BigDecimalUtil.multiply(3600, 1000));
        long oneMonth = BigDecimalUtil.multiply(30, oneDay);
        long oneYear = BigDecimalUtil.multiply(365, oneDay);

        // The lower bound is 20 × 365 days (630,720,000,000 ms) before the last alert, so leap
        // days are not counted.
        long convert = BigDecimalUtil.subtract(lastTimeStamp, BigDecimalUtil.multiply(20, oneYear));

        Calendar rangeStartCalendar = Calendar.getInstance();
        // Each calendar falls back to the default zone so the picker's fields match the alert-zone
        // day shown in tvDate.
        rangeStartCalendar.setTimeZone(alertTimeZone == null ? TimeZone.getDefault() : alertTimeZone);
        rangeStartCalendar.setTime(new Date(convert));

        Calendar rangeEndCalendar = Calendar.getInstance();
        rangeEndCalendar.setTimeZone(alertTimeZone == null ? TimeZone.getDefault() : alertTimeZone);
        rangeEndCalendar.setTime(new Date(lastTimeStamp));

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeZone(alertTimeZone == null ? TimeZone.getDefault() : alertTimeZone);
        currentCalendar.setTime(curDate);

        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (date != null) {
                    // The picked date is converted into the alert zone before being stored, and
                    // then the chart and distribution are fetched for it, in the same order the
                    // arrow buttons use.
                    curDate = DateTimeUtil.changeDateWithTimeZoneByDateStr(date, alertTimeZone);

                    toGetChart();

                    toGetDistribution();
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
                .setType(curType)
                .setLabel("", "", "", "", "", "")
                .setContentSize(getResources().getInteger(R.integer.time_picker_view_content_text_size))
                .setSubCalSize(getResources().getInteger(R.integer.time_picker_view_submit_cancel_text_size))
                .setDate(currentCalendar)
                .setRangDate(rangeStartCalendar, rangeEndCalendar)
                .build();

        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Moves back one day; only the picker's range limits how far back, since the left arrow is
     * always visible.
     */
    @OnClick(R.id.btnLeft)
    void onDatePre() {

        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(alertTimeZone);
        }

        if (curDateType == null) {
            curDateType = ChartDateType.DAY;
        }

        // TOTAL has no previous period, so nothing happens.
        if (curDateType == ChartDateType.TOTAL) {
            return;
        }

        switch (curDateType) {
            case DAY:
                curDate = DateTimeUtil.add(curDate, -1, Calendar.DAY_OF_YEAR);

                toGetChart();

                toGetDistribution();
                break;
        }
    }

    /**
     * Moves forward one day; the only limit is the right arrow being hidden once updateDateUI, run
     * inside toGetChart, finds curDate at lastAlertDate's day.
     */
    @OnClick(R.id.btnRight)
    void onDateNext() {
        if (curDate == null) {
            curDate = DateTimeUtil.getCurrentDate(alertTimeZone);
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

                toGetChart();

                toGetDistribution();
                break;
        }
    }

    /**
     * Opens the parameter dialog after logging an analytics event; it does nothing until
     * parameters, defaults and entities are all loaded.
     */
    @OnClick(R.id.btnSetting)
    void showDialog() {
        TCAgent.onEvent(mAppContext, "A28-\u70b9\u51fb\u6253\u5f00\u62a5\u8b66\u8be6\u60c5", "A2807-\u70b9\u51fb\u53c2\u6570\u9009\u62e9");

        if (paramsBeanList == null || paramsBeanList.isEmpty()) {
            return;
        }

        if (curDefaultEntities == null || curDefaultEntities.isEmpty()) {
            return;
        }

        if (curEntities == null || curEntities.isEmpty()) {
            return;
        }

        new ChooseLegendBottomDialog.Builder(mPActivity)
                .setCancelOnTouchOutSide(true)
                .setChooseMaxNum(2)
                .setChooseUnitMaxNum(-1)
                .setChooseMinNum(1)
                .setDefaultEntities(curDefaultEntities)
                .setEntities(curEntities)
                .setOnLegendChooseListener(new ChooseLegendBottomDialog.OnLegendChooseListener() {
                    @Override
                    public void onChoose(List<ChartLegendEntity> entities) {

                        curEntities = entities;

                        updateTabs();

                        updateDayChartUI();
                    }
                })
                .create()
                .show();
    }

    /**
     * Turns one parameter's history into chart points keyed by their offset from the start of
     * curDate. With a day start of 1700000000 and a collection time of 1700000300, the index is
     * 300. Points before the day start are dropped, and the result is sorted by ChartDayEntity's
     * own ordering.
     */
    private List<ChartDayEntity> parseDayEntities(ChartLegendEntity curEntity, List<DeviceDayHistoryRetBean.CommonBean.DetailListBean> detailList) {

        List<ChartDayEntity> dayEntities = new ArrayList<>();

        if (curEntity != null && detailList != null && !detailList.isEmpty()) {
            Iterator iterator = detailList.iterator();
            while (iterator.hasNext()) {
                DeviceDayHistoryRetBean.CommonBean.DetailListBean bean = (DeviceDayHistoryRetBean.CommonBean.DetailListBean) iterator.next();

                long timeIndex = 0L;

                // Despite the name, this is the day-start value from getUTCSecondEarlyMorning; it
                // is recomputed for each point but stays the same for a given curDate.
                long timeMillis = DateTimeUtil.getUTCSecondEarlyMorning(curDate, alertTimeZone);

                timeIndex = bean.getCollectionTime();

                timeIndex = BigDecimalUtil.subtract(timeIndex, timeMillis);

                if (timeIndex >= 0) {
                    ChartDayEntity dayEntity = new ChartDayEntity(timeMillis, timeIndex, bean.getValue(), alertTimeZone);

                    dayEntities.add(dayEntity);
                }
            }
        }

        // The server's order is not relied on, since the line chart is drawn from this sorted
        // list.
        Collections.sort(dayEntities);

        return dayEntities;
    }
}
