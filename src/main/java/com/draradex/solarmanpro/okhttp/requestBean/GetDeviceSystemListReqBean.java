/*
 * Carries a device id and a parDeviceId, both set once by the constructor and read back through
 * getters; nothing changes them afterwards.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

public class GetDeviceSystemListReqBean extends BaseReqBean {

    private String deviceId;
    private String parDeviceId;

    public GetDeviceSystemListReqBean(String deviceId, String parDeviceId) {
        this.deviceId = deviceId;
        this.parDeviceId = parDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getParDeviceId() {
        return parDeviceId;
    }

}
