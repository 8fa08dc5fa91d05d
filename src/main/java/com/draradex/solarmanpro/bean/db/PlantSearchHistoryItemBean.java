package com.draradex.solarmanpro.bean.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row in plant_search_history. The id is generated on insert.
 */
@DatabaseTable(tableName = "plant_search_history")
public class PlantSearchHistoryItemBean extends SearchHistoryItemBean {

    /**
     * ORMLite needs a no-arg constructor to build rows; it uses view type 0.
     */
    public PlantSearchHistoryItemBean() {
    }

    public PlantSearchHistoryItemBean(String dateTime, String searchKey) {
        super(dateTime, searchKey);
    }
}
