package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.OrderSearchHistoryItemBean;

/**
 * Saved search keys of the Order search screen.
 */
public class SearchOrderHistoryDao extends SearchHistoryDao<OrderSearchHistoryItemBean> {

    public SearchOrderHistoryDao(Context context, Class<OrderSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
