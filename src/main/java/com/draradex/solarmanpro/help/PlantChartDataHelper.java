/*
 * Requests a plant's power history for one chart date range and hands each result to a
 * PlantPowerHistoryReceiveListener. doGetHistory picks one PlantServiceImpl call based on the
 * ChartDateType and, for DAY and MONTH only, on whether weather data is wanted, then subscribes
 * with a CommonSubscriber built on the stored activity. Inside each subscriber's onRightReturn
 * callback the bean goes to the listener: DAY results go to onReceiveDayHistory, and MONTH, YEAR
 * and TOTAL results go to onReceiveMonthHistory. The activity and listener are set once in the
 * constructor, and the shown code never reassigns them.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.listener.PlantPowerHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantPowerHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;

/**
 * 用于获取电站相关图表数据的类
 */
public class PlantChartDataHelper {

    /**
     * Serves both as the first argument of every PlantServiceImpl call and as the constructor
     * argument of every CommonSubscriber. If it is null, doGetHistory returns without sending any
     * request.
     */
    private AbstractAppCompatActivity mPActivity;
    /**
     * May be null. Every callback checks it at delivery time, so with a null listener the request
     * still runs but its result is dropped.
     */
    private PlantPowerHistoryReceiveListener mReceiveListener;

    /**
     * Only stores the two references and starts no request. Nothing in this class checks them
     * until doGetHistory runs.
     */
    public PlantChartDataHelper(AbstractAppCompatActivity activity,
                                PlantPowerHistoryReceiveListener receiveListener) {
        mPActivity = activity;
        mReceiveListener = receiveListener;
    }

    /**
     * 获取发电量历史数据（日、月同时获取天气数据）
     * @param chartDateType 获取数据类型
     * @param requestBean 获取数据参数
     */
    public void doGetHistory(ChartDateType chartDateType, GetPlantPowerHistoryReqBean requestBean){
        // Passes true, so DAY and MONTH requests use the combined power-and-weather calls by
        // default. YEAR and TOTAL behave the same either way.
        doGetHistory(chartDateType, true, requestBean);
    }

    /**
     * 获取发电量历史数据
     * @param chartDateType 获取数据类型
     * @param isContainPrValue 为true时日、月数据同时获取天气数据
     * @param requestBean 获取数据参数
     */
    public void doGetHistory(ChartDateType chartDateType, final boolean isContainPrValue,
                             GetPlantPowerHistoryReqBean requestBean) {
        // All four checks must pass, or the method returns silently with no request and no
        // callback. The plant id is the only request field checked here; other fields such as year
        // or month go to the service as they are.
        if (mPActivity != null && chartDateType != null && requestBean != null
                && requestBean.getPlantId() != null) {
            // Only the DAY and MONTH branches read isContainPrValue. YEAR and TOTAL always use
            // their single power-only call.
            switch (chartDateType) {
                case DAY:
                    if(isContainPrValue){
                        // The weather variant sends nation id, both level ids and the timezone on
                        // top of the date fields. The plain day call below omits all four of
                        // these.
                        PlantServiceImpl.getPlantPowerAndWeather4Day(mPActivity, requestBean.getPlantId(),
                                requestBean.getYear(), requestBean.getMonth(), requestBean.getDay(),
                                requestBean.getNationId(), requestBean.getLevelId1(), requestBean.getLevelId2(),
                                requestBean.getTimezone(), requestBean.isShowProgress())
                                .subscribe(new CommonSubscriber<PlantPowerWeatherDayHistoryRetBean>
                                        (mPActivity) {
                                    @Override
                                    protected void onRightReturn(PlantPowerWeatherDayHistoryRetBean bean) {
                                        if (mReceiveListener != null) {
                                            // Both DAY branches deliver here, with
                                            // PlantPowerWeatherDayHistoryRetBean on this path and
                                            // PlantPowerDayHistoryRetBean on the other.
                                            mReceiveListener.onReceiveDayHistory(bean);
                                        }
                                    }
                                });
                    }else{
                        // Sends only plant id, year, month, day and the progress flag. Any
                        // location or timezone set in the request bean is ignored on this path.
                        PlantServiceImpl.getPlantPower4Day(mPActivity, requestBean.getPlantId(),
                                requestBean.getYear(), requestBean.getMonth(), requestBean.getDay(),
                                requestBean.isShowProgress())
                                .subscribe(new CommonSubscriber<PlantPowerDayHistoryRetBean>
                                        (mPActivity) {
                                    @Override
                                    protected void onRightReturn(PlantPowerDayHistoryRetBean bean) {
                                        if (mReceiveListener != null) {
                                            mReceiveListener.onReceiveDayHistory(bean);
                                        }
                                    }
                                });
                    }
                    break;
                case MONTH:
                    if(isContainPrValue){
                        // Same shape as the day weather call without the day field. The result
                        // type is PlantPowerWeatherMonthHistoryRetBean.
                        PlantServiceImpl.getPlantPowerAndWeather4Month(mPActivity,
                                requestBean.getPlantId(), requestBean.getYear(), requestBean.getMonth(),
                                requestBean.getNationId(), requestBean.getLevelId1(),
                                requestBean.getLevelId2(), requestBean.getTimezone(),
                                requestBean.isShowProgress())
                                .subscribe(new CommonSubscriber<PlantPowerWeatherMonthHistoryRetBean>
                                        (mPActivity) {
                                    @Override
                                    protected void onRightReturn(PlantPowerWeatherMonthHistoryRetBean bean) {
                                        if (mReceiveListener != null) {
                                            mReceiveListener.onReceiveMonthHistory(bean);
                                        }
                                    }
                                });
                    }else{
                        // Power-only month request with plant id, year, month and the progress
                        // flag.
                        PlantServiceImpl.getPlantPower4Month(mPActivity, requestBean.getPlantId(),
                                requestBean.getYear(), requestBean.getMonth(),
                                requestBean.isShowProgress())
                                .subscribe(new CommonSubscriber<PlantPowerMonthHistoryRetBean>
                                        (mPActivity) {
                                    @Override
                                    protected void onRightReturn(PlantPowerMonthHistoryRetBean bean) {
                                        if (mReceiveListener != null) {
                                            mReceiveListener.onReceiveMonthHistory(bean);
                                        }
                                    }
                                });
                    }
                    break;
                case YEAR:
                    // Needs only the year. The response is typed as PlantPowerMonthHistoryRetBean,
                    // the same as the month power-only call, so the listener receives it through
                    // onReceiveMonthHistory.
                    PlantServiceImpl.getPlantPower4Year(mPActivity, requestBean.getPlantId(),
                            requestBean.getYear(), requestBean.isShowProgress())
                            .subscribe(new CommonSubscriber<PlantPowerMonthHistoryRetBean>
                                    (mPActivity) {
                                @Override
                                protected void onRightReturn(PlantPowerMonthHistoryRetBean bean) {
                                    if (mReceiveListener != null) {
                                        mReceiveListener.onReceiveMonthHistory(bean);
                                    }
                                }
                            });
                    break;
                case TOTAL:
                    // Uses the request's start year and end year instead of year, month or day.
                    // The result also goes through onReceiveMonthHistory.
                    PlantServiceImpl.getPlantPower4Total(mPActivity, requestBean.getPlantId(),
                            requestBean.getStartYear(), requestBean.getEndYear(),
                            requestBean.isShowProgress())
                            .subscribe(new CommonSubscriber<PlantPowerMonthHistoryRetBean>
                                    (mPActivity) {
                                @Override
                                protected void onRightReturn(PlantPowerMonthHistoryRetBean bean) {
                                    if (mReceiveListener != null) {
                                        mReceiveListener.onReceiveMonthHistory(bean);
                                    }
                                }
                            });
                    break;
                // Any other date type sends no request and produces no callback.
                default:
                    break;
            }
        }
    }

}
