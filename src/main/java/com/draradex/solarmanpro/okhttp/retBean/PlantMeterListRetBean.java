/*
 * Holds one page of a plant's meters: a total kept as text and DataBean rows that add a
 * MeterConfigBean to the shared device-item fields. The meter row type is fixed at construction.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.device.MeterConfigBean;
import com.draradex.solarmanpro.constant.ListViewType;

import java.util.List;

/**
 * One page of the meters of a plant.
 */
public class PlantMeterListRetBean extends BaseRetBean {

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

    /**
     * Row type 1 of the plant device list.
     */
    public static class DataBean extends PlantDeviceItemBean {

        /**
         * Null until set, so code that reads meter settings from a row must check it first.
         */
        private MeterConfigBean config;

        public DataBean() {
            super(ListViewType.DEVICE_VIEW_METER);
        }

        public MeterConfigBean getConfig() {
            return config;
        }

        public void setConfig(MeterConfigBean config) {
            this.config = config;
        }
    }
}
