package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A device's values by day, month or year.
 */
public class DeviceMonthHistoryRetBean extends BaseRetBean {

    private String records;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }
}
