/*
 * Receives a storage plant's production history as day or month beans, weather records separately,
 * and failures through onReceiveError, which carries no detail.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantStoragePowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;

/**电站发电历史View回调接口
 * 电站发电历史View*/
public interface PlantStoragePowerHistoryReceiveListener {
    void onReceiveDayHistory(PlantStoragePowerDayHistoryRetBean retBean);
    void onReceiveMonthHistory(PlantStoragePowerMonthHistoryRetBean retBean);
    void onReceiveWeather(WeatherRecordRetBean retBean);
    void onReceiveError();
}
