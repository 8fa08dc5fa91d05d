/*
 * Receives a plant's production history as day or month beans, in plain or weather forms, plus
 * weather records or an error with no detail.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.PlantPowerDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherDayHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerWeatherMonthHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.WeatherRecordRetBean;

/**电站发电历史View回调接口
 * 电站发电历史View*/
public interface PlantPowerHistoryReceiveListener {
    void onReceiveDayHistory(PlantPowerDayHistoryRetBean retBean);
    void onReceiveMonthHistory(PlantPowerMonthHistoryRetBean retBean);
    /**
     * The same-named overloads are chosen by the argument's static type, so a null argument must
     * be cast to pick one.
     */
    void onReceiveDayHistory(PlantPowerWeatherDayHistoryRetBean retBean);
    void onReceiveMonthHistory(PlantPowerWeatherMonthHistoryRetBean retBean);
    void onReceiveWeather(WeatherRecordRetBean retBean);
    void onReceiveError();
}
