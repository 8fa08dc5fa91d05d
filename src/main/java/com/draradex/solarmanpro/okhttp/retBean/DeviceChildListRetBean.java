package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of the devices under a device.
 */
public class DeviceChildListRetBean extends BaseRetBean {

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
     * A child device carries the same values as the parent device record.
     */
    public static class DataBean extends DeviceParentRetBean {
    }
}
