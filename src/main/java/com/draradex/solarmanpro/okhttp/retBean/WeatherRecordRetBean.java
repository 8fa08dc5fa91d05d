/*
 * Holds weather readings over a period as CommonBean entries, each with a time, a temperature and
 * a weather picture.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The weather of a region over a day or month (the body is a bare array).
 */
public class WeatherRecordRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        /**
         * datetime is text, as in WeatherForecastRetBean, and nothing here sorts the entries.
         * WeatherForecastRetBean.TimeComparator accepts only that class's WeatherListBean, not
         * these.
         */
        private String datetime;
        private String temp;
        private String weatherPic;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getWeatherPic() {
            return weatherPic;
        }

        public void setWeatherPic(String weatherPic) {
            this.weatherPic = weatherPic;
        }
    }
}
