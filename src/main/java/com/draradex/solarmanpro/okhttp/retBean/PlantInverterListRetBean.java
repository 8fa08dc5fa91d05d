/*
 * Holds one page of a plant's inverters: a total kept as text and DataBean rows that add the
 * generationPower and generation figures, both as strings, to the shared device-item fields.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;
import com.draradex.solarmanpro.constant.ListViewType;

/**
 * One page of the inverters of a plant.
 */
public class PlantInverterListRetBean extends BaseRetBean {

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
     * Row type 0 of the plant device list.
     */
    public static class DataBean extends PlantDeviceItemBean {

        private String generationPower;
        private String generation;

        /**
         * The row type is fixed to the inverter layout at construction, so a deserializer that
         * calls this constructor yields rows ready for the plant device list without reading any
         * type field.
         */
        public DataBean() {
            super(ListViewType.DEVICE_VIEW_INVERTER);
        }

        public String getGenerationPower() {
            return generationPower;
        }

        public void setGenerationPower(String generationPower) {
            this.generationPower = generationPower;
        }

        public String getGeneration() {
            return generation;
        }

        public void setGeneration(String generation) {
            this.generation = generation;
        }
    }
}
