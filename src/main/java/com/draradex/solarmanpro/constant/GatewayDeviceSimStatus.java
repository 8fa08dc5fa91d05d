package com.draradex.solarmanpro.constant;

/**
 * Status of a data logger's SIM card in the communication check; NONE means no status.
 */
public enum GatewayDeviceSimStatus {
    NONE(-1),
    NORMAL(1),
    INACTIVATED(2),
    ARREARS(3),
    EXPIRE(4),
    PROCESSING(5),
    LOGOUT(6);

    private int status;

    GatewayDeviceSimStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
