/*
 * Carries a plant id, a system id, a time, a date, a year and a month, a timezone and a
 * showProgress flag, all set by one constructor and only read afterwards. Because there is a
 * single constructor, callers pass every field each time, including those the chosen period does
 * not use.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * What SystemLayoutChartDataHelper asks for: the layout power of a system at one time (UTC
 * seconds), day (date, yyyyMMdd), month or year.
 */
public class GetSystemLayoutChartReqBean extends BaseReqBean {

    private String plantId;
    private String systemId;
    /**
     * A primitive long, unlike the string period fields, so it can never be null; a caller that
     * does not use it must still pass some number.
     */
    private long time;
    private String date;
    private String year;
    private String month;
    private String timezone;
    private boolean showProgress;

    public GetSystemLayoutChartReqBean(String plantId, String systemId, long time, String date, String year, String month, String timezone, boolean showProgress) {
        this.plantId = plantId;
        this.systemId = systemId;
        this.time = time;
        this.date = date;
        this.year = year;
        this.month = month;
        this.timezone = timezone;
        this.showProgress = showProgress;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getSystemId() {
        return systemId;
    }

    public long getTime() {
        return time;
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

    public String getTimezone() {
        return timezone;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

}
