/*
 * Carries an alert-list filter fixed at construction, with getters only. The time bounds are boxed
 * Long parameters, so a caller may pass null; fastjson's default then leaves that key out of the
 * body.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

import java.util.List;

/**
 * Filter of the device alert list; start and end are UTC seconds.
 */
public class GetDeviceAlertListReqBean extends BaseReqBean {

    private String productId;
    private String language;
    private Long startTime;
    private Long endTime;
    /**
     * Stored as the caller's own list reference. Elements added or removed before the body is
     * written show up in what is sent.
     */
    private List<Long> deviceIdList;

    public GetDeviceAlertListReqBean(String productId, String language, Long startTime, Long endTime, List<Long> deviceIdList) {
        this.productId = productId;
        this.language = language;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deviceIdList = deviceIdList;
    }

    public String getProductId() {
        return productId;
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

    public List<Long> getDeviceIdList() {
        return deviceIdList;
    }

}
