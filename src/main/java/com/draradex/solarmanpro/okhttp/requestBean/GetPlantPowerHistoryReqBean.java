/*
 * Describes one power-history query at one of four granularities, chosen by which constructor is
 * used: year, year range, month or day. Each constructor sets only its own fields and leaves the
 * rest null, so the set of non-null date fields tells the forms apart. The month and day forms
 * also carry the three region ids, while the year forms do not. Every form sets a timezone and a
 * showProgress flag, and nothing is changed after construction.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * What the plant chart helpers ask for: the power history of a plant (or system) for a day,
 * month, year or range of years.
 */
public class GetPlantPowerHistoryReqBean extends BaseReqBean {

    private String plantId;
    private String nationId;
    private String levelId1;
    private String levelId2;
    private String year;
    private String month;
    private String day;
    private String startYear;
    private String endYear;
    private String timezone;
    private boolean showProgress;

    /**
     * A year.
     */
    public GetPlantPowerHistoryReqBean(String plantId, String year, String timezone, boolean showProgress) {
        // Four arguments pick the single-year form and the range form takes five, so adding or
        // dropping a string argument at a call site silently switches between them.
        this.plantId = plantId;
        this.year = year;
        this.timezone = timezone;
        this.showProgress = showProgress;
    }

    /**
     * The years from startYear to endYear.
     */
    public GetPlantPowerHistoryReqBean(String plantId, String startYear, String endYear, String timezone, boolean showProgress) {
        this.plantId = plantId;
        // startYear comes before endYear in the argument list; swapping them at a call site still
        // compiles, since both are strings.
        this.startYear = startYear;
        this.endYear = endYear;
        this.timezone = timezone;
        this.showProgress = showProgress;
    }

    /**
     * A month; the region ids select the weather shown with it.
     */
    public GetPlantPowerHistoryReqBean(String plantId, String nationId, String levelId1, String levelId2, String year, String month, String timezone, boolean showProgress) {
        this.plantId = plantId;
        this.nationId = nationId;
        this.levelId1 = levelId1;
        this.levelId2 = levelId2;
        this.year = year;
        this.month = month;
        this.timezone = timezone;
        this.showProgress = showProgress;
    }

    /**
     * A day; the region ids select the weather shown with it.
     */
    public GetPlantPowerHistoryReqBean(String plantId, String nationId, String levelId1, String levelId2, String year, String month, String day, String timezone, boolean showProgress) {
        this.plantId = plantId;
        this.nationId = nationId;
        this.levelId1 = levelId1;
        this.levelId2 = levelId2;
        this.year = year;
        this.month = month;
        // day is the only field that separates this form from the month form, where it stays null.
        this.day = day;
        this.timezone = timezone;
        this.showProgress = showProgress;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getNationId() {
        return nationId;
    }

    public String getLevelId1() {
        return levelId1;
    }

    public String getLevelId2() {
        return levelId2;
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

    public boolean isShowProgress() {
        return showProgress;
    }

}
