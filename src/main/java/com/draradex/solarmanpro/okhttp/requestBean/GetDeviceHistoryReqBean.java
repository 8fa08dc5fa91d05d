/*
 * Holds one history query's parameters as strings. They are fixed by the single eleven-argument
 * constructor and read through getters only. The query the helper builds decides which of date,
 * year, month, day, startYear and endYear carry values. timezone and lan go with every query.
 * showProgress rides along as the only non-string value, read through isShowProgress.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * What DeviceChartDataHelper asks for: one device's history of a day (date), month, year or
 * the years from startYear to endYear. Fields not used by a query are "".
 */
public class GetDeviceHistoryReqBean extends BaseReqBean {

    private String deviceId;
    private String deviceSn;
    private String date;
    private String year;
    private String month;
    private String day;
    /**
     * startYear and endYear bound a range of years. Nothing here checks that the start comes
     * before the end or that either is a number.
     */
    private String startYear;
    private String endYear;
    private String timezone;
    private String lan;
    private boolean showProgress;

    /**
     * Nine of the eleven parameters are Strings, so swapped arguments still compile. For example,
     * passing month where year is expected sends "05" as the year without any error.
     */
    public GetDeviceHistoryReqBean(String deviceId, String deviceSn, String date, String year, String month, String day, String startYear, String endYear, String timezone, String lan, boolean showProgress) {
        this.deviceId = deviceId;
        this.deviceSn = deviceSn;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.startYear = startYear;
        this.endYear = endYear;
        this.timezone = timezone;
        this.lan = lan;
        this.showProgress = showProgress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDate() {
        return date;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getStartYear() {
        return startYear;
    }

    public String getEndYear() {
        return endYear;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getLan() {
        return lan;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

}
