package com.draradex.solarmanpro.bean.db;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row in plant_inside_search_history. The id is generated on insert.
 */
@DatabaseTable(tableName = "plant_inside_search_history")
public class PlantSearchInsideHistoryItemBean extends AdapterMultiTypeDataBean {

    /**
     * ORMLite needs a no-arg constructor to build rows; it uses view type 0.
     */
    public PlantSearchInsideHistoryItemBean() {
        super(0);
    }

    public PlantSearchInsideHistoryItemBean(String dateTime, String searchKey) {
        this.setDateTime(dateTime);
        this.setSearchKey(searchKey);
    }

    /**
     * useGetSet makes ORMLite read and write these columns through the getters and setters.
     */
    @DatabaseField(generatedId = true, useGetSet = true, canBeNull = false)
    private int id;

    @DatabaseField(useGetSet = true, canBeNull = false)
    private String dateTime;

    @DatabaseField(useGetSet = true, canBeNull = false)
    private String searchKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
