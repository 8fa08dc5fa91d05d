/*
 * Stand-in for the AMap location SDK, which no registry serves: told each location an
 * AMapLocationClient finds.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
