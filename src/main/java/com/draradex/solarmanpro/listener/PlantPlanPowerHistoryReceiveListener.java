/*
 * Receives the result of a planned-production history request: the parsed bean on success, or an
 * error signal with no detail.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.PlantPlanCountPowerHistoryRetBean;

/**
 * 电站发电历史View回调接口
 * 电站发电历史View
 * */
public interface PlantPlanPowerHistoryReceiveListener {
    void onReceivePlanHistory(PlantPlanCountPowerHistoryRetBean retBean);
    void onReceiveError();
}
