/*
 * Identifies one alert of one device, plus the language for its text. The ids are boxed Longs but
 * the constructor takes primitives, so neither is ever null.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetAlertDetailReqBean extends BaseReqBean {

    private Long deviceId;
    private Long alertId;
    private String language;

    public GetAlertDetailReqBean(long deviceId, long alertId, String language) {
        this.deviceId = deviceId;
        this.alertId = alertId;
        this.language = language;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public Long getAlertId() {
        return alertId;
    }

    public String getLanguage() {
        return language;
    }

}
