/*
 * Fetches device history chart data from the server and hands each successful result to a
 * listener. The constructor stores the activity and listener. doGetParams turns the chart date
 * type into a numeric request type and fetches the query parameters. doGetHistory picks one of
 * four service calls by date type and reads different fields of the request bean for each. Both
 * methods return without requesting anything when the activity or date type is null, and a null
 * listener means results are dropped.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.listener.DeviceHistoryReceiveListener;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceHistoryReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceHistoryParamsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.DeviceServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;

public class DeviceChartDataHelper {

    /**
     * Passed to every service call and subscriber; when it is null, neither request method does
     * anything.
     */
    private AbstractAppCompatActivity mPActivity;
    /**
     * May be null; responses still arrive but are then discarded.
     */
    private DeviceHistoryReceiveListener mReceiveListener;

    public DeviceChartDataHelper(AbstractAppCompatActivity pActivity,
        DeviceHistoryReceiveListener receiveListener) {
        mPActivity = pActivity;
        mReceiveListener = receiveListener;
    }

    /**
     * 请求 服务器 接口 后 得到
     * 查询指定设备历史数据的必要参数 bean 后，回调 到 listener 的 接口。
     *
     * @param pSN 设备 id
     * @param pChartDateType 时间 类型
     */
    public void doGetParams(String pSN, ChartDateType pChartDateType){
        if (mPActivity == null || pChartDateType == null) return;
        // DAY and any unlisted constant keep 1; MONTH, YEAR and TOTAL become 2, so a YEAR chart
        // sends 2.
        int dateType = 1;
        switch (pChartDateType){
            case MONTH:
            case YEAR:
            case TOTAL:
                dateType = 2;
                break;
            case DAY:
            default:
                break;
        }
        // The trailing argument is fixed at true here, whereas doGetHistory passes
        // pReq.isShowProgress() in that position.
        DeviceServiceImpl.getDeviceHistoryParams(mPActivity, pSN, dateType,
                AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<DeviceHistoryParamsRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceHistoryParamsRetBean bean) {
                        // Only onRightReturn is overridden, so the listener is told nothing unless
                        // this success callback runs.
                        if (mReceiveListener != null) mReceiveListener.onReceiveParams(bean);
                    }
                });
    }

    /**
     * Each date type reads different request fields: DAY uses date and lan, MONTH uses year and
     * month, YEAR uses year, TOTAL uses startYear and endYear; only the device id is checked for
     * null.
     */
    public void doGetHistory(ChartDateType pChartDateType, GetDeviceHistoryReqBean pReq){
        if (mPActivity == null || pChartDateType == null ||
                pReq == null || pReq.getDeviceId() == null) return;
        switch (pChartDateType){
            case DAY:
                // DAY is the only branch that sends a language and the only one delivering a
                // DeviceDayHistoryRetBean.
                DeviceServiceImpl.getDeviceHistory4Day(mPActivity, pReq.getDeviceId(),
                        pReq.getDate(), pReq.getLan(), pReq.isShowProgress())
                .subscribe(new CommonSubscriber<DeviceDayHistoryRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(DeviceDayHistoryRetBean bean) {
                        if (mReceiveListener != null){
                            mReceiveListener.onReceiveDayHistory(bean);
                        }
                    }
                });
                break;
            case MONTH:
                DeviceServiceImpl.getDeviceHistory4Month(mPActivity, pReq.getDeviceId(),
                        pReq.getYear(), pReq.getMonth(), pReq.isShowProgress())
                        .subscribe(new CommonSubscriber<DeviceMonthHistoryRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(DeviceMonthHistoryRetBean bean) {
                                if (mReceiveListener != null){
                                    mReceiveListener.onReceiveMonthHistory(bean);
                                }
                            }
                        });
                break;
            case YEAR:
                // YEAR reuses the month bean type and the same onReceiveMonthHistory callback as
                // MONTH, so the listener cannot tell them apart from the callback alone.
                DeviceServiceImpl.getDeviceHistory4Year(mPActivity, pReq.getDeviceId(),
                        pReq.getYear(), pReq.isShowProgress())
                        .subscribe(new CommonSubscriber<DeviceMonthHistoryRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(DeviceMonthHistoryRetBean bean) {
                                if (mReceiveListener != null){
                                    mReceiveListener.onReceiveMonthHistory(bean);
                                }
                            }
                        });
                break;
            case TOTAL:
                DeviceServiceImpl.getDeviceHistory4Total(mPActivity, pReq.getDeviceId(),
                        pReq.getStartYear(), pReq.getEndYear(), pReq.isShowProgress())
                        .subscribe(new CommonSubscriber<DeviceMonthHistoryRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(DeviceMonthHistoryRetBean bean) {
                                if (mReceiveListener != null){
                                    mReceiveListener.onReceiveMonthHistory(bean);
                                }
                            }
                        });
                break;
            // Any other constant sends no request and produces no callback.
            default:break;
        }
    }

}
