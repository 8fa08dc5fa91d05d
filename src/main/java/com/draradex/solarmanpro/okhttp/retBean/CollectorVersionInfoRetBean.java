package com.draradex.solarmanpro.okhttp.retBean;

/**
 * When a collector last reported, in seconds.
 */
public class CollectorVersionInfoRetBean extends BaseRetBean {

    private long lastDate;

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }
}
