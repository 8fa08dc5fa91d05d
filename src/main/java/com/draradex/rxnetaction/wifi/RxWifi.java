package com.draradex.rxnetaction.wifi;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's Wi-Fi as the configuration screens read it, through the system WifiManager.
 */
public class RxWifi {

    private final WifiManager wifiManager;

    public RxWifi(Activity activity) {
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The network the phone is joined to now, or null when Wi-Fi is unavailable or off. The SSID
     * comes as the system gives it (quoted, or "&lt;unknown ssid&gt;").
     */
    public WifiInfo getCurrentWifiInfo() {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }
}
