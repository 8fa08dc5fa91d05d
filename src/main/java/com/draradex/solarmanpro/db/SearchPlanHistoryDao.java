package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.PlanSearchHistoryItemBean;

/**
 * Saved search keys of the Plan search screen.
 */
public class SearchPlanHistoryDao extends SearchHistoryDao<PlanSearchHistoryItemBean> {

    public SearchPlanHistoryDao(Context context, Class<PlanSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
