package com.draradex.solarmanpro.constant;

/**
 * Status of a data logger in the communication check. Wi-Fi loggers report their own codes, read
 * through the WIFI_ constants; NONE / WIFI_NONE mean no status.
 */
public enum GatewayDeviceStatus {
    NONE(-1),
    NORMAL(1),
    OFFLINE(2),
    ALERT(3),
    WIFI_NONE(-1),
    WIFI_NORMAL(1),
    WIFI_OFFLINE(2),
    WIFI_ALERT(3);

    private int status;

    GatewayDeviceStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
