package com.draradex.solarmanpro.constant;

/**
 * Device states: the number is the deviceState the server sends, the value the filter key. ALL
 * stands for "any state" and has no number of its own (-1).
 */
public enum DeviceStatus {
    ALL(-1, "ALL"),
    NORMAL(1, "NORMAL"),
    OFFLINE(2, "OFFLINE"),
    ALERTING(3, "ALERTING"),
    INACTIVATED(4, "INACTIVATED");

    private int status;
    private String statusValue;

    DeviceStatus(int status, String statusValue) {
        this.status = status;
        this.statusValue = statusValue;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
