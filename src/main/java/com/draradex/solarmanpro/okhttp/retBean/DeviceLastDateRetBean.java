package com.draradex.solarmanpro.okhttp.retBean;

/**
 * When a device last reported, in seconds.
 */
public class DeviceLastDateRetBean extends BaseRetBean {

    private long lastDate;

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }
}
