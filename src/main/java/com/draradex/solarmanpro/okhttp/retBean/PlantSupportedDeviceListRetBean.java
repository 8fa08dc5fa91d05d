package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The device types a plant supports (the body is a bare array).
 */
public class PlantSupportedDeviceListRetBean extends BaseRetBean {

    private List<String> common;

    public List<String> getCommon() {
        return common;
    }

    public void setCommon(List<String> common) {
        this.common = common;
    }
}
