/*
 * Holds three ids as strings, fixed at construction with getters only, so the body carries
 * deviceId, deviceSn and plantId exactly as passed.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Asks to put a device into a plant's system.
 */
public class AssociateDeviceSystemReqBean extends BaseReqBean {

    private String deviceId;
    private String deviceSn;
    private String plantId;

    /**
     * Null arguments are kept as null; nothing is checked here.
     */
    public AssociateDeviceSystemReqBean(String deviceId, String deviceSn, String plantId) {
        this.deviceId = deviceId;
        this.deviceSn = deviceSn;
        this.plantId = plantId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getPlantId() {
        return plantId;
    }

}
