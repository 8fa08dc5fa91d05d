/*
 * Lists the parameters whose history can be fetched for a product. Each gives a storageName, a
 * name to show and a unit.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The parameters a product has history for (the body is a bare array).
 */
public class DeviceHistoryParamsRetBean extends BaseRetBean {

    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * One parameter. storageName is the same field name that DeviceDayHistoryRetBean entries and
     * DeviceDetailRetBean readings carry. All three fields are text and stay null until set.
     */
    public static class CommonBean {

        private String storageName;
        private String name;
        private String unit;

        public String getStorageName() {
            return storageName;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
