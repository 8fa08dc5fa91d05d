/*
 * Binds the shared search-history store to the maintain-record table; every query and delete is
 * inherited.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.MaintainRecordSearchHistoryItemBean;

/**
 * Saved search keys of the MaintainRecord search screen.
 */
public class SearchMaintainRecordHistoryDao extends SearchHistoryDao<MaintainRecordSearchHistoryItemBean> {

    /**
     * clazz picks the table the ORM DAO opens, so pass MaintainRecordSearchHistoryItemBean.class.
     */
    public SearchMaintainRecordHistoryDao(Context context, Class<MaintainRecordSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
