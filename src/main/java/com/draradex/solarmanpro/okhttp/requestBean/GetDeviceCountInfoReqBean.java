package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Device counts of the org, with days counted in the given time zone id.
 */
public class GetDeviceCountInfoReqBean extends BaseReqBean {

    private String timezone;

    public GetDeviceCountInfoReqBean(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezone() {
        return timezone;
    }

}
