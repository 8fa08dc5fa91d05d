/*
 * Holds a language, a start and end time and a type, all set by the single constructor and then
 * only read.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Alert counts between two UTC seconds, grouped by type.
 */
public class GetPlantCountAlertInfoReqBean extends BaseReqBean {

    private String language;
    /**
     * The fields are boxed Long but the constructor takes primitive longs, so autoboxing means
     * these are never null for instances built here.
     */
    private Long startTime;
    private Long endTime;
    private int type;

    public GetPlantCountAlertInfoReqBean(String language, long startTime, long endTime, int type) {
        this.language = language;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public String getLanguage() {
        return language;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

}
