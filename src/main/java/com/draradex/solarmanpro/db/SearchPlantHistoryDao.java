package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.PlantSearchHistoryItemBean;

/**
 * Saved search keys of the Plant search screen.
 */
public class SearchPlantHistoryDao extends SearchHistoryDao<PlantSearchHistoryItemBean> {

    public SearchPlantHistoryDao(Context context, Class<PlantSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
