/*
 * Holds a region's name and a list of forecast entries, each with a time, a weather picture,
 * current, highest and lowest temperature, wind speed, and sunrise and sunset times, all as
 * strings. TimeComparator orders entries by their datetime after passing it through
 * StringUtil.getLongValue. The list can then be sorted with Collections.sort or List.sort before
 * it is shown.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.util.StringUtil;

import java.util.Comparator;
import java.util.List;

/**
 * The weather forecast of a region.
 */
public class WeatherForecastRetBean extends BaseRetBean {

    private String regionName;
    /**
     * Kept in the order it was set; nothing here sorts it, so a caller needing time order sorts
     * with TimeComparator first.
     */
    private List<WeatherListBean> weatherList;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<WeatherListBean> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<WeatherListBean> weatherList) {
        this.weatherList = weatherList;
    }

    public static class WeatherListBean {

        /**
         * Text; TimeComparator reads it through StringUtil.getLongValue, so entries sort by the
         * number that call gives for this text.
         */
        private String datetime;
        private String weatherPic;
        /**
         * temp, tempMax and tempMin are separate strings; no check here keeps temp between the
         * other two.
         */
        private String temp;
        private String tempMax;
        private String tempMin;
        private String windSpeed;
        private String sunrise;
        private String sunset;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getWeatherPic() {
            return weatherPic;
        }

        public void setWeatherPic(String weatherPic) {
            this.weatherPic = weatherPic;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getTempMax() {
            return tempMax;
        }

        public void setTempMax(String tempMax) {
            this.tempMax = tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public void setTempMin(String tempMin) {
            this.tempMin = tempMin;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getSunrise() {
            return sunrise;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }
    }

    /**
     * Orders the forecast by time, the earliest first.
     */
    public static class TimeComparator implements Comparator<WeatherForecastRetBean.WeatherListBean> {

        @Override
        public int compare(WeatherForecastRetBean.WeatherListBean o1, WeatherForecastRetBean.WeatherListBean o2) {
            // Long.compare avoids the overflow that subtracting two longs and casting to int could
            // cause. For datetimes 100 and 200 it returns a negative number, which puts 100 first.
            // Where an entry with a null or non-numeric datetime falls depends on what
            // StringUtil.getLongValue returns for it.
            return Long.compare(StringUtil.getLongValue(o1.getDatetime()), StringUtil.getLongValue(o2.getDatetime()));
        }
    }
}
