/*
 * Holds one page of PV module rows and a total count kept as a String, moved through plain
 * accessors. Callers parse total before using it as a number.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;
import com.draradex.solarmanpro.constant.ListViewType;

/**
 * One page of the PV modules of a plant.
 */
public class PlantPvModuleListRetBean extends BaseRetBean {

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
     * Row type 2 of the plant device list.
     */
    public static class DataBean extends PlantDeviceItemBean {

        /**
         * dcOutputTotalPower and dailyPowerGeneration are the only fields this row adds to
         * PlantDeviceItemBean. Both are Strings and stay null until set.
         */
        private String dcOutputTotalPower;
        private String dailyPowerGeneration;

        /**
         * Passes ListViewType.DEVICE_VIEW_MODULE up to PlantDeviceItemBean, so every DataBean
         * carries that view type from construction. No setter call is needed to tag a new row.
         */
        public DataBean() {
            super(ListViewType.DEVICE_VIEW_MODULE);
        }

        public String getDcOutputTotalPower() {
            return dcOutputTotalPower;
        }

        public void setDcOutputTotalPower(String dcOutputTotalPower) {
            this.dcOutputTotalPower = dcOutputTotalPower;
        }

        public String getDailyPowerGeneration() {
            return dailyPowerGeneration;
        }

        public void setDailyPowerGeneration(String dailyPowerGeneration) {
            this.dailyPowerGeneration = dailyPowerGeneration;
        }
    }
}
