package com.draradex.solarmanpro.bean.db;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row in plant_inside_search_history. The id is generated on insert.
 */
@DatabaseTable(tableName = "plant_inside_search_history")
public class PlantSearchInsideHistoryItemBean extends SearchHistoryItemBean {

    /**
     * ORMLite needs a no-arg constructor to build rows; it uses view type 0.
     */
    public PlantSearchInsideHistoryItemBean() {
    }

    public PlantSearchInsideHistoryItemBean(String dateTime, String searchKey) {
        super(dateTime, searchKey);
    }
}
