/*
 * Holds the current temperature and a weather picture for a place, both strings stored and
 * returned unchanged.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The weather now at a place.
 */
public class WeatherInfoRetBean extends BaseRetBean {

    private String temp;
    private String weatherPic;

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
