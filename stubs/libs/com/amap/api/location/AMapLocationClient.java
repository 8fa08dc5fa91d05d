/*
 * Stand-in for the AMap location SDK's client, which no registry serves; a location device and
 * outside service, so not rebuilt. The position comes from a setting, read each time a location
 * is taken: the system property "amap.location" = "latitude,longitude[,address]"; the value
 * "fail" gives a location with ERROR_CODE_FAILURE_LOCATION. Unset, the default is
 * 31.4912,120.3119 (Wuxi) with an empty address. Locations reach the listener on the main thread:
 * one after startLocation, and then one per interval until stopLocation unless the option asks
 * for a single one.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String DEFAULT_LOCATION = "31.4912,120.3119";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation readLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        AMapLocation location = new AMapLocation("network");
        String[] parts = setting.split(",", 3);
        try {
            if (parts.length < 2) {
                throw new NumberFormatException(setting);
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setAddress(parts.length > 2 ? parts[2].trim() : "");
            location.setTime(System.currentTimeMillis());
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location: " + setting);
        }
        return location;
    }
}
