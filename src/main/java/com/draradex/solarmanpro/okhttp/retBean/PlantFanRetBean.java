/*
 * Holds one page of a plant's fans as received: a total kept as text and a list of plain DataBean
 * rows with id, type, name, serial number and state. Unlike the device-row beans, DataBean extends
 * no adapter base and carries no row type, so fans cannot share a multi-type list without being
 * converted first.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of the fans of a plant.
 */
public class PlantFanRetBean extends BaseRetBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String name;
        private String serialNumber;
        /**
         * State is kept as the raw string; turning it into a label or colour is left to the
         * caller.
         */
        private String deviceState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }
    }
}
