package com.draradex.solarmanpro.bean.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row in alert_search_history. The id is generated on insert.
 */
@DatabaseTable(tableName = "alert_search_history")
public class AlertSearchHistoryItemBean extends SearchHistoryItemBean {

    /**
     * ORMLite needs a no-arg constructor to build rows; it uses view type 0.
     */
    public AlertSearchHistoryItemBean() {
    }

    public AlertSearchHistoryItemBean(String dateTime, String searchKey) {
        super(dateTime, searchKey);
    }
}
