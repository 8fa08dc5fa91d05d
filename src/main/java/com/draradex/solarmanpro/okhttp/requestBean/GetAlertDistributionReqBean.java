/*
 * Holds the device, alert and day of a distribution query, fixed at construction. The ids go from
 * primitive parameters into boxed Longs, so they are never null.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * date is the day asked for, as yyyyMMdd.
 */
public class GetAlertDistributionReqBean extends BaseReqBean {

    private Long deviceId;
    private Long alertId;
    private String date;

    public GetAlertDistributionReqBean(long deviceId, long alertId, String date) {
        this.deviceId = deviceId;
        this.alertId = alertId;
        this.date = date;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public Long getAlertId() {
        return alertId;
    }

    public String getDate() {
        return date;
    }

}
