package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.AlertSearchHistoryItemBean;

/**
 * Saved search keys of the Alert search screen.
 */
public class SearchAlertHistoryDao extends SearchHistoryDao<AlertSearchHistoryItemBean> {

    public SearchAlertHistoryDao(Context context, Class<AlertSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
