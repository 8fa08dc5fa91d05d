package com.draradex.solarmanpro.bean.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row in device_search_history. The id is generated on insert.
 */
@DatabaseTable(tableName = "device_search_history")
public class DeviceSearchHistoryItemBean extends SearchHistoryItemBean {

    /**
     * ORMLite needs a no-arg constructor to build rows; it uses view type 0.
     */
    public DeviceSearchHistoryItemBean() {
    }

    public DeviceSearchHistoryItemBean(String dateTime, String searchKey) {
        super(dateTime, searchKey);
    }
}
