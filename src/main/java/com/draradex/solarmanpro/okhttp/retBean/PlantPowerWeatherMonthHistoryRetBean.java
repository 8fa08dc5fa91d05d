/*
 * Pairs a plant's month history with a weather record, holding each by reference with no link or
 * check between them. A reader must test both for null, since each is filled only by its own
 * setter.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's month history together with the month's weather, zipped from two calls.
 */
public class PlantPowerWeatherMonthHistoryRetBean extends BaseRetBean {

    private PlantPowerMonthHistoryRetBean powerMonthHistoryRetBean;
    private WeatherRecordRetBean weatherRecordRetBean;

    public PlantPowerMonthHistoryRetBean getPowerMonthHistoryRetBean() {
        return powerMonthHistoryRetBean;
    }

    public void setPowerMonthHistoryRetBean(PlantPowerMonthHistoryRetBean powerMonthHistoryRetBean) {
        this.powerMonthHistoryRetBean = powerMonthHistoryRetBean;
    }

    public WeatherRecordRetBean getWeatherRecordRetBean() {
        return weatherRecordRetBean;
    }

    public void setWeatherRecordRetBean(WeatherRecordRetBean weatherRecordRetBean) {
        this.weatherRecordRetBean = weatherRecordRetBean;
    }
}
