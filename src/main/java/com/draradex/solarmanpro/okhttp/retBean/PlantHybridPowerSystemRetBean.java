package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;
import com.draradex.solarmanpro.constant.ListViewType;

/**
 * One page of the hybrid power system cabinets of a plant.
 */
public class PlantHybridPowerSystemRetBean extends BaseRetBean {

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
     * Row type 10 of the plant device list.
     */
    public static class DataBean extends PlantDeviceItemBean {

        public DataBean() {
            super(ListViewType.DEVICE_VIEW_HYBRID_POWER);
        }
    }
}
