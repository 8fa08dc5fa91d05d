/*
 * Stores one plan search entry, its text and the time it was made, as a row of the
 * plan_search_history table through ORMLite, and doubles as an item for a multi-type list adapter.
 * The nested comparator turns the stored time strings into dates, with or without seconds, so the
 * history can be sorted with the latest search first.
 */
package com.draradex.solarmanpro.bean.db;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.constant.ListViewType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "plan_search_history")
public class PlanSearchHistoryItemBean extends AdapterMultiTypeDataBean {

    /**
     * ORMLite builds rows read back from the table through this no-argument constructor, and it
     * marks each item with the history view type.
     */
    public PlanSearchHistoryItemBean() {
        super(ListViewType.SEARCH_LV_TYPE_HISTORY);
    }

    public PlanSearchHistoryItemBean(int viewType) {
        super(viewType);
    }

    /**
     * Gives no view type itself. It fills only the time and the search text, and the database
     * assigns the id on insert.
     */
    public PlanSearchHistoryItemBean(String dateTime, String searchKey) {
        this.setDateTime(dateTime);
        this.setSearchKey(searchKey);
    }

    /**
     * The database generates this key, and useGetSet makes ORMLite go through getId and setId
     * rather than the field directly.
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

    public static class Compartor implements Comparator<PlanSearchHistoryItemBean> {

        @Override
        public int compare(PlanSearchHistoryItemBean o1, PlanSearchHistoryItemBean o2) {
            String time1 = o1.getDateTime();
            String time2 = o2.getDateTime();

            // newest first; times with seconds have two colons
            Date date1;
            Date date2;
            // Chooses the pattern by colon count, so that each string is parsed with a format that
            // has the same number of time parts.
            if (time1.indexOf(":") != time1.lastIndexOf(":")) {
                date1 = DateTimeUtil.getDateFromTimeStr(time1, "yyyy-MM-dd HH:mm:ss");
            } else {
                date1 = DateTimeUtil.getDateFromTimeStr(time1, "yyyy-MM-dd HH:mm");
            }
            if (time2.indexOf(":") != time2.lastIndexOf(":")) {
                date2 = DateTimeUtil.getDateFromTimeStr(time2, "yyyy-MM-dd HH:mm:ss");
            } else {
                date2 = DateTimeUtil.getDateFromTimeStr(time2, "yyyy-MM-dd HH:mm");
            }

            // Negating the Date comparison flips ascending into descending, so the later time
            // returns a negative value and comes first.
            return -date1.compareTo(date2);
        }
    }
}
