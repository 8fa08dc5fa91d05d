package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.device.MeterConfigBean;

import java.util.List;

/**
 * One page of the devices of a plant.
 */
public class PlantDeviceListRetBean extends BaseRetBean {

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
        private String siteId;
        private String type;
        private String name;
        private String serialNumber;
        private String parentDeviceId;
        private String parentDeviceType;
        private MeterConfigBean config;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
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

        public String getParentDeviceId() {
            return parentDeviceId;
        }

        public void setParentDeviceId(String parentDeviceId) {
            this.parentDeviceId = parentDeviceId;
        }

        public String getParentDeviceType() {
            return parentDeviceType;
        }

        public void setParentDeviceType(String parentDeviceType) {
            this.parentDeviceType = parentDeviceType;
        }

        public MeterConfigBean getConfig() {
            return config;
        }

        public void setConfig(MeterConfigBean config) {
            this.config = config;
        }
    }
}
