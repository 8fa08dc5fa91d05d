/*
 * Binds the shared search-history store to the inside-plant table; every query and delete is
 * inherited.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.PlantSearchInsideHistoryItemBean;

/**
 * Saved search keys of the PlantInside search screen.
 */
public class SearchPlantInsideHistoryDao extends SearchHistoryDao<PlantSearchInsideHistoryItemBean> {

    /**
     * clazz picks the table the ORM DAO opens, so pass PlantSearchInsideHistoryItemBean.class.
     */
    public SearchPlantInsideHistoryDao(Context context, Class<PlantSearchInsideHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
