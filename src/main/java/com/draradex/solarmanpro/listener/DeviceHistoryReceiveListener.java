/*
 * Receives a device's chart data as parsed response beans: the parameters that can be charted, and
 * its day or month history.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.DeviceDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceHistoryParamsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceMonthHistoryRetBean;

/**
 * 设备历史数据的回调(DeviceChartDataHelper)
 */
public interface DeviceHistoryReceiveListener {
    void onReceiveParams(DeviceHistoryParamsRetBean retBean);

    void onReceiveDayHistory(DeviceDayHistoryRetBean retBean);

    void onReceiveMonthHistory(DeviceMonthHistoryRetBean retBean);
}
