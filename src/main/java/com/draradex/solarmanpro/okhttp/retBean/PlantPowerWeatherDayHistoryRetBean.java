/*
 * Pairs a plant's day history with a weather record in one object, holding each by reference and
 * setting each separately. Either stays null until its own setter runs, so readers check both
 * before combining them.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's day history together with the day's weather, zipped from two calls.
 */
public class PlantPowerWeatherDayHistoryRetBean extends BaseRetBean {

    private PlantPowerDayHistoryRetBean powerDayHistoryRetBean;
    private WeatherRecordRetBean weatherRecordRetBean;

    public PlantPowerDayHistoryRetBean getPowerDayHistoryRetBean() {
        return powerDayHistoryRetBean;
    }

    public void setPowerDayHistoryRetBean(PlantPowerDayHistoryRetBean powerDayHistoryRetBean) {
        this.powerDayHistoryRetBean = powerDayHistoryRetBean;
    }

    public WeatherRecordRetBean getWeatherRecordRetBean() {
        return weatherRecordRetBean;
    }

    public void setWeatherRecordRetBean(WeatherRecordRetBean weatherRecordRetBean) {
        this.weatherRecordRetBean = weatherRecordRetBean;
    }
}
