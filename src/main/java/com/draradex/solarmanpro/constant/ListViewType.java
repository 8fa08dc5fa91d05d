/*
 * Holds int codes that tell list rows apart by kind: several search-list groups, each with its own
 * types and a COUNT, and a run of device views numbered 0 to 14 with their own count. Counting
 * SEARCH_LV_TYPE_HISTORY as 0, each COUNT is one more than the highest type in its group, so the
 * codes of a group fill 0 to COUNT-1 with no gap.
 */
package com.draradex.solarmanpro.constant;

public class ListViewType {
    // 搜索列表--历史
    public static final int SEARCH_LV_TYPE_HISTORY = 0;
    // 搜索列表--电站
    public static final int PLANT_SEARCH_LV_TYPE = 1;
    public static final int PLANT_SEARCH_LV_TYPE_COUNT = 2;
    // 搜索列表--告警
    public static final int ALERT_SEARCH_LV_TYPE_PLANT = 1;
    public static final int ALERT_SEARCH_LV_TYPE_DEVICE = 2;
    /**
     * Alert search has two types of its own, 1 and 2; with 0 that makes three codes, hence 3.
     */
    public static final int ALERT_SEARCH_LV_TYPE_COUNT = 3;
    // 搜索列表--设备
    public static final int DEVICE_SEARCH_LV_TYPE = 1;
    public static final int DEVICE_SEARCH_LV_TYPE_COUNT = 2;
    // 搜索列表--订单
    public static final int ORDER_SEARCH_LV_TYPE = 1;
    public static final int ORDER_SEARCH_LV_TYPE_COUNT = 2;
    // 搜索列表--计划
    public static final int PLAN_SEARCH_LV_TYPE = 1;
    public static final int PLAN_SEARCH_LV_TYPE_COUNT = 2;
    // 搜索列表--维护
    public static final int MAINTAIN_SEARCH_LV_TYPE = 1;
    public static final int MAINTAIN_SEARCH_LV_TYPE_COUNT = 2;
    // 搜索列表--地图地址
    public static final int MAP_ADDRESS_SEARCH_LV_TYPE = 1;
    public static final int MAP_ADDRESS_SEARCH_LV_TYPE_COUNT = 2;
    // 设备视图
    public static final int DEVICE_VIEW_INVERTER = 0;
    public static final int DEVICE_VIEW_METER = 1;
    public static final int DEVICE_VIEW_MODULE = 2;
    public static final int DEVICE_VIEW_WEATHER = 3;
    public static final int DEVICE_VIEW_COLLECTOR = 4;
    public static final int DEVICE_VIEW_MICRO_INVERTER = 5;
    public static final int DEVICE_VIEW_COMBINER_BOX = 6;
    public static final int DEVICE_VIEW_REPEATER = 7;
    public static final int DEVICE_VIEW_BATTERY = 8;
    public static final int DEVICE_VIEW_DTU = 9;
    public static final int DEVICE_VIEW_HYBRID_POWER = 10;
    public static final int DEVICE_VIEW_EPM = 11;
    public static final int DEVICE_VIEW_SMART_METER = 12;
    public static final int DEVICE_VIEW_OFF_GRID_INVERTER = 13;
    public static final int DEVICE_VIEW_COMMON = 14;
    /**
     * A device view added after 14 means raising this count too, e.g. a view 15 needs a count of
     * 16.
     */
    public static final int DEVICE_VIEW_COMMON_LV_TYPE_COUNT = 15;


}
