package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of alerts of devices.
 */
public class DeviceAlertListRetBean extends BaseRetBean {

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
     * A device alert carries the values of a plant alert.
     */
    public static class DataBean extends PlantAlertListRetBean.DataBean {
    }
}
