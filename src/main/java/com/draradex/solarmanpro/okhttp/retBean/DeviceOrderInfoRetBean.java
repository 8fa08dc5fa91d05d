/*
 * Reports whether a device accepts remote control. The flag is a primitive boolean, so it reads
 * false when unset.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Whether a device can be controlled remotely.
 */
public class DeviceOrderInfoRetBean extends BaseRetBean {

    private boolean supportControl;

    public boolean isSupportControl() {
        return supportControl;
    }

    public void setSupportControl(boolean supportControl) {
        this.supportControl = supportControl;
    }
}
