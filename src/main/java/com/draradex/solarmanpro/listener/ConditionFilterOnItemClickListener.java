/*
 * Reports a filter card's area choice, as a list of area levels, or a tap to add a filter of the
 * given type.
 */
package com.draradex.solarmanpro.listener;

import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;

import java.util.List;

public interface ConditionFilterOnItemClickListener {
    public void onAreaClick(List<AreaInfoByLatLonRetBean.CommonBean> areaSelectLevel);

    public void onAddClick(int filterType);
}
