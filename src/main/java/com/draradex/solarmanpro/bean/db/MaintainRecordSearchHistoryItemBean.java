package com.draradex.solarmanpro.bean.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row in maintain_record_search_history. The id is generated on insert.
 */
@DatabaseTable(tableName = "maintain_record_search_history")
public class MaintainRecordSearchHistoryItemBean extends SearchHistoryItemBean {

    /**
     * ORMLite needs a no-arg constructor to build rows; it uses view type 0.
     */
    public MaintainRecordSearchHistoryItemBean() {
    }

    public MaintainRecordSearchHistoryItemBean(String dateTime, String searchKey) {
        super(dateTime, searchKey);
    }
}
