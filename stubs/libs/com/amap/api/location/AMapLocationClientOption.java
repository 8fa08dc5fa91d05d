/*
 * Stand-in for the AMap location SDK, which no registry serves: how an AMapLocationClient
 * locates (once, or every interval until stopped).
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
