/*
 * Receives a plant's data for the system layout page, each piece as its parsed response bean: day
 * power history, month power history and layout power.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.PlantLayoutPowerRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;

/**
 * 系统布局页面历史数据的回调(SystemLayoutChartDataHelper)
 */
public interface SystemLyoutHistoryReceiveListener {
    void onReceiveDayHistory(PlantPowerDayHistoryRetBean retBean);

    void onReceiveMonthHistory(PlantPowerMonthHistoryRetBean retBean);

    /**
     * Layout power has its own end signal in onCompleted; the day and month history callbacks have
     * none here.
     */
    void onReceiveLayoutPower(PlantLayoutPowerRetBean retBean);

    /**
     * 布局功率请求结束(成功或失败)
     */
    void onCompleted();
}
