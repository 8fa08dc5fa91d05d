/*
 * Holds a device record: its ids, type, state and plant, plus the id and type of the device above
 * it. It is also the row type of child device pages, whose DataBean extends it, so any field added
 * here appears there too.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The device a device hangs under.
 */
public class DeviceParentRetBean extends BaseRetBean {

    private String deviceId;
    private String deviceSn;
    private String deviceType;
    private String deviceState;
    private String siteId;
    /**
     * With parDeviceType, names the device one level up. Both are text and stay null until set.
     */
    private String parDeviceId;
    private String parDeviceType;
    /**
     * A primitive long, so an unset update time reads 0. Unlike DeviceListRetBean rows, this
     * record carries no collection time.
     */
    private long updateTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getParDeviceId() {
        return parDeviceId;
    }

    public void setParDeviceId(String parDeviceId) {
        this.parDeviceId = parDeviceId;
    }

    public String getParDeviceType() {
        return parDeviceType;
    }

    public void setParDeviceType(String parDeviceType) {
        this.parDeviceType = parDeviceType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
