package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.db.DeviceSearchHistoryItemBean;

/**
 * Saved search keys of the Device search screen.
 */
public class SearchDeviceHistoryDao extends SearchHistoryDao<DeviceSearchHistoryItemBean> {

    public SearchDeviceHistoryDao(Context context, Class<DeviceSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
}
