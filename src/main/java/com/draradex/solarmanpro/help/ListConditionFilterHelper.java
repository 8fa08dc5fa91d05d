/*
 * Turns a list type and a filter-tab index into what a filter panel needs: a tab title, a default
 * filter value, a list of selectable ListConditionFilterEntity options with the current one
 * marked, an optional one-entry list for extra tabs, and how many choices a tab allows. Five
 * public dispatchers switch on list type 1 to 4 and forward to per-list helpers. Those helpers
 * switch on the tab index and then build options or look up labels. Each option list pairs a value
 * with a localized label from a matching item-text method, and flags an option by comparing its
 * value with the caller's current value. No state is kept; a null Context falls back to the
 * application context, and unknown types or tabs give "--", "", null or 1.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表筛选条件帮助类
 */
public class ListConditionFilterHelper {

    /**
     * 解析列表筛选条件Title文本
     *
     * @param context   Context
     * @param listType  列表类型
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseListFilterTitle(Context context, int listType, int tabIndex) {
        // Dispatches on list type: 1 goes to the plant helpers, 2 to device, 3 to alert and 4 to
        // order, and each of those then switches on tabIndex. For example, listType 2 with
        // tabIndex 3 ends in parseDeviceListFilterTitle and returns the device_list_filter_text3
        // string.
        switch (listType) {
            case 1:
                return parsePlantListFilterTitle(context, tabIndex);
            case 2:
                return parseDeviceListFilterTitle(context, tabIndex);
            case 3:
                return parseAlertListFilterTitle(context, tabIndex);
            case 4:
                return parseOrderListFilterTitle(context, tabIndex);
            default:
                // Any other list type gets the "--" placeholder instead of null, so the result can
                // be shown as is. Every per-list title helper uses the same placeholder for an
                // unknown tab.
                return "--";
        }
    }

    /**
     * 解析列表默认筛选value
     *
     * @param listType  列表类型
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseListDefaultFilter(int listType, int tabIndex) {
        // For every tab that has an option list, the default returned through this dispatch equals
        // the value of that list's first, "all" option. That option therefore shows as selected
        // before the user picks anything. Plant tabs give "", device tabs 1 and 3 give the ALL
        // enum values, alert tabs give "-1", and order tabs 1 and 2 give "" and "-1".
        switch (listType) {
            case 1:
                return parsePlantListDefaultFilter(tabIndex);
            case 2:
                return parseDeviceListDefaultFilter(tabIndex);
            case 3:
                return parseAlertListDefaultFilter(tabIndex);
            case 4:
                return parseOrderListDefaultFilter(tabIndex);
            default:
                // An unknown list type defaults to the empty string. The plant and order status
                // lists use that same value for their first option.
                return "";
        }
    }

    /**
     * 解析列表筛选条件列表
     *
     * @param context   Context
     * @param listType  列表类型
     * @param tabIndex  tab索引
     * @param value     Filter Value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseListFilterEntities(Context context,
                                                                          int listType,
                                                                          int tabIndex, String value) {
        // The current value is forwarded unchanged, and each per-list builder turns a null into
        // its own "all" value. This returns null rather than an empty list for an unknown list
        // type, and the per-list methods also return null for tabs without options, so callers
        // must check for null before iterating.
        switch (listType) {
            case 1:
                return parsePlantListFilterEntities(context, tabIndex, value);
            case 2:
                return parseDeviceListFilterEntities(context, tabIndex, value);
            case 3:
                return parseAlertListFilterEntities(context, tabIndex, value);
            case 4:
                return parseOrderListFilterEntities(context, tabIndex, value);
            default:
                // A null result here means "no option list", which is different from an empty
                // selection.
                return null;
        }
    }

    /**
     * 解析列表筛选条件额外列表（二级列表）
     *
     * @param context   Context
     * @param listType  列表类型
     * @param tabIndex  tab索引
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseListFilterAddEntities(Context context,
                                                                             int listType,
                                                                             int tabIndex) {
        // Only list types 1 and 4 have second-level extra tabs. Device (2), alert (3) and any
        // unknown type fall through to null.
        switch (listType) {
            case 1:
                return parsePlantListFilterAddEntities(context, tabIndex);
            case 4:
                return parseOrderListFilterAddEntities(context, tabIndex);
            default:
                return null;
        }
    }

    /**
     * 解析列表筛选Tab可选择的数量
     *
     * @param listType  列表类型
     * @param tabIndex  tab索引
     * @return int
     */
    public static int parseListFilterTabMaxNum(int listType, int tabIndex) {
        // Only plant and order lists allow more than one choice on some tabs; every other list
        // type is limited to one. For example, listType 1 with tabIndex 10 gives 5, listType 4
        // with tabIndex 4 gives 5, and listType 3 gives 1 for any tab.
        switch (listType) {
            case 1:
                return parsePlantListFilterTabMaxNum(tabIndex);
            case 4:
                return parseOrderListFilterTabMaxNum(tabIndex);
            default:
                // 1 is the safe default: a tab not listed in a per-list max method, or a list type
                // without such a method, allows a single choice.
                return 1;
        }
    }

    /**
     * 电站列表筛选文本
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parsePlantListFilterTitle(Context context, int tabIndex) {
        // A null Context is replaced with the application context so that resource lookups still
        // work when no Activity is passed in. Every method here that reads string resources
        // repeats this fallback before its first getResources call.
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Twelve plant tabs have titles, but only tabs 1, 2, 3, 5, 6 and 8 have option lists, and
        // tabs 9 to 12 use the extra-entity path. Tabs 4 and 7 get a title only, and the entity
        // dispatcher returns null for them.
        switch (tabIndex) {
            case 1:
                return context.getResources().getString(R.string.plant_list_filter_text1);
            case 2:
                return context.getResources().getString(R.string.plant_list_filter_text2);
            case 3:
                return context.getResources().getString(R.string.plant_list_filter_text3);
            case 4:
                return context.getResources().getString(R.string.plant_list_filter_text4);
            case 5:
                return context.getResources().getString(R.string.plant_list_filter_text5);
            case 6:
                return context.getResources().getString(R.string.plant_list_filter_text6);
            case 7:
                return context.getResources().getString(R.string.plant_list_filter_text7);
            case 8:
                return context.getResources().getString(R.string.plant_list_filter_text8);
            case 9:
                return context.getResources().getString(R.string.plant_list_filter_text9);
            case 10:
                return context.getResources().getString(R.string.plant_list_filter_text10);
            case 11:
                return context.getResources().getString(R.string.plant_list_filter_text11);
            case 12:
                return context.getResources().getString(R.string.plant_list_filter_text12);
            default:
                // Tab 0, negative tabs and tabs above 12 all get the "--" placeholder.
                return "--";
        }
    }

    /**
     * 电站列表默认筛选value
     *
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parsePlantListDefaultFilter(int tabIndex) {
        // tabIndex is ignored, so every plant tab defaults to the empty string. That string is the
        // value of the first option in each plant option list, so it selects that option.
        return "";
    }

    /**
     * 电站列表筛选条件列表
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @param value     Filter Value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListFilterEntities(Context context, int tabIndex, String value) {
        // Case order does not matter in a Java switch: tab 8 still maps to production data and tab
        // 6 to grid type even though case 8 is written first. Tabs 4, 7 and 9 to 12 return null
        // here. The extra tabs 9 to 12 are served by parsePlantListFilterAddEntities instead.
        switch (tabIndex) {
            case 1:
                return parsePlantListCommFilterEntities(context, value);
            case 2:
                return parsePlantListAlertFilterEntities(context, value);
            case 3:
                return parsePlantListAttentionFilterEntities(context, value);
            case 5:
                return parsePlantListTypeFilterEntities(context, value);
            case 8:
                return parsePlantListProductionFilterEntities(context, value);
            case 6:
                return parsePlantListGridTypeFilterEntities(context, value);
            default:
                return null;
        }
    }

    /**
     * 解析电站列表通讯状态筛选项列表
     *
     * @param context   Context
     * @param selected  选中value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListCommFilterEntities(Context context, String selected) {
        // Null is turned into the empty string so that the "".equals(selected) test below marks
        // the first, "all" option. Without this step a missing current value would leave no option
        // selected.
        if (selected == null) {
            selected = "";
        }
        // Five options are appended in a fixed order with ids 1 to 5. Each option's flag is the
        // result of comparing its literal value with selected. The values are distinct, so at most
        // one flag is true, and an unrecognized value such as "UNKNOWN" leaves all five false.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         * -不传、传空字符串表示不筛选
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parsePlantCommFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);
        /*
         * 未关联设备
         * NO_DEVICE:未绑定设备状态
         */
        entity = new ListConditionFilterEntity(
                2,
                parsePlantCommFilterItemText(context, "NO_DEVICE"),
                "NO_DEVICE",
                "NO_DEVICE".equals(selected));
        // Each option passes the same literal to the label method and to the value argument.
        // Adding a status therefore needs both a new option here and a new case in
        // parsePlantCommFilterItemText; without the case, the option's label would be empty.
        list.add(entity);
        /*
         * 全部离线
         * ALL_OFFLINE:电站离线状态
         */
        entity = new ListConditionFilterEntity(
                3,
                parsePlantCommFilterItemText(context, "ALL_OFFLINE"),
                "ALL_OFFLINE",
                "ALL_OFFLINE".equals(selected));
        list.add(entity);
        /*
         * 部分离线
         * PARTIAL_OFFLINE:电站部分离线状态
         */
        entity = new ListConditionFilterEntity(
                4,
                parsePlantCommFilterItemText(context, "PARTIAL_OFFLINE"),
                "PARTIAL_OFFLINE",
                "PARTIAL_OFFLINE".equals(selected));
        list.add(entity);
        /*
         * 在线
         * NORMAL:电站状态正常
         */
        entity = new ListConditionFilterEntity(
                5,
                parsePlantCommFilterItemText(context, "NORMAL"),
                "NORMAL",
                "NORMAL".equals(selected));
        list.add(entity);

        // The list is newly built on every call, so the caller may change it without affecting
        // later calls.
        return list;
    }

    /**
     * 解析电站列表通讯状态筛选项文本
     *
     * @param context   Context
     * @param value     通讯状态value
     * @return String
     */
    public static String parsePlantCommFilterItemText(Context context, String value) {
        // This fallback comes first because the entity builders pass their own, possibly null,
        // context straight through.
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // A null value returns "" before the switch, because switching on a null String throws
        // NullPointerException in Java.
        if (value == null) {
            return "";
        }
        // Matching is exact and case-sensitive, so "normal" in lower case falls to the default and
        // yields an empty label.
        switch (value) {
            /*
             * 全部
             * -不传、传空字符串表示不筛选
             */
            case "":
                return context.getResources().getString(R.string.plant_list_filter_comm_text1);
            /*
             * 未关联设备
             * NO_DEVICE:未绑定设备状态
             */
            case "NO_DEVICE":
                return context.getResources().getString(R.string.plant_list_filter_comm_text2);
            /*
             * 全部离线
             * ALL_OFFLINE:电站离线状态
             */
            case "ALL_OFFLINE":
                return context.getResources().getString(R.string.plant_list_filter_comm_text3);
            /*
             * 部分离线
             * PARTIAL_OFFLINE:电站部分离线状态
             */
            case "PARTIAL_OFFLINE":
                return context.getResources().getString(R.string.plant_list_filter_comm_text4);
            /*
             * 在线
             * NORMAL:电站状态正常
             */
            case "NORMAL":
                return context.getResources().getString(R.string.plant_list_filter_comm_text5);
            default:
                // An unknown status gets an empty label rather than the "--" used for unknown tab
                // titles.
                return "";
        }
    }

    /**
     * 解析电站列表警告状态筛选项列表
     *
     * @param context   Context
     * @param selected  选中value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListAlertFilterEntities(Context context, String selected) {
        // As in the other plant builders, null becomes "" so that the "all" option is the one
        // marked.
        if (selected == null) {
            selected = "";
        }
        // Three options with ids 1 to 3 carry the values "", "ALERTING" and "NORMAL". "NORMAL" is
        // also a value in the communication list, but each list is built and matched on its own,
        // so the same string marks one option in each tab independently.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         * -不传、传空字符串表示不筛选
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parsePlantAlertFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);
        /*
         * 警告中
         * ALERTING:电站警告中状态
         */
        entity = new ListConditionFilterEntity(
                2,
                parsePlantAlertFilterItemText(context, "ALERTING"),
                "ALERTING",
                "ALERTING".equals(selected));
        list.add(entity);
        /*
         * 正常
         * NORMAL:电站状态正常
         */
        entity = new ListConditionFilterEntity(
                3,
                parsePlantAlertFilterItemText(context, "NORMAL"),
                "NORMAL",
                "NORMAL".equals(selected));
        list.add(entity);

        // The two non-empty values must match the cases in parsePlantAlertFilterItemText, or their
        // options get an empty label.
        return list;
    }

    /**
     * 解析电站列表警告状态筛选项文本
     *
     * @param context   Context
     * @param value     警告状态value
     * @return String
     */
    public static String parsePlantAlertFilterItemText(Context context, String value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (value == null) {
            return "";
        }
        // Only the three values built by the matching list have labels; any other string falls to
        // the default.
        switch (value) {
            /*
             * 全部
             * -不传、传空字符串表示不筛选
             */
            case "":
                return context.getResources().getString(R.string.plant_list_filter_alert_text1);
            /*
             * 警告中
             * ALERTING:电站警告中状态
             */
            case "ALERTING":
                return context.getResources().getString(R.string.plant_list_filter_alert_text2);
            /*
             * 正常
             * NORMAL:电站状态正常
             */
            case "NORMAL":
                return context.getResources().getString(R.string.plant_list_filter_alert_text3);
            default:
                return "";
        }
    }

    /**
     * 解析电站列表关注状态筛选项列表
     *
     * @param context   Context
     * @param selected  选中value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListAttentionFilterEntities(Context context, String selected) {
        // This tab's values are the strings "true" and "false", not booleans. The current value
        // must use that exact lowercase text; for example, "TRUE" marks no option at all.
        if (selected == null) {
            selected = "";
        }
        // Option ids run 1 to 3 in the order all, "true", "false".
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         * -不传、传空字符串表示不筛选
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parsePlantAttentionFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);
        /*
         * 已关注
         * true是已关注
         */
        entity = new ListConditionFilterEntity(
                2,
                parsePlantAttentionFilterItemText(context, "true"),
                "true",
                "true".equals(selected));
        list.add(entity);
        /*
         * 未关注
         * false是未关注
         */
        entity = new ListConditionFilterEntity(
                3,
                parsePlantAttentionFilterItemText(context, "false"),
                "false",
                "false".equals(selected));
        list.add(entity);

        // The same "true"/"false" pair is used by the production tab, but with a different label
        // set.
        return list;
    }

    /**
     * 解析电站列表关注状态筛选项文本
     *
     * @param context   Context
     * @param value     关注状态value
     * @return String
     */
    public static String parsePlantAttentionFilterItemText(Context context, String value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (value == null) {
            return "";
        }
        // The boolean-like strings are matched as plain text, so only exact "true" and "false"
        // reach their labels.
        switch (value) {
            /*
             * 全部
             * -不传、传空字符串表示不筛选
             */
            case "":
                return context.getResources().getString(R.string.plant_list_filter_attention_text1);
            /*
             * 已关注
             * true是已关注
             */
            case "true":
                return context.getResources().getString(R.string.plant_list_filter_attention_text2);
            /*
             * 未关注
             * false是未关注
             */
            case "false":
                return context.getResources().getString(R.string.plant_list_filter_attention_text3);
            default:
                return "";
        }
    }

    /**
     * 解析电站列表电站类型筛选项列表
     *
     * @param context   Context
     * @param selected  选中value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListTypeFilterEntities(Context context, String selected) {
        // Null becomes "" so that the "all" option with an empty value is marked.
        if (selected == null) {
            selected = "";
        }
        // Five options, ids 1 to 5, in the order all, HOUSE_ROOF, COMMERCIAL_ROOF, INDUSTRIAL_ROOF
        // and GROUND. No option is built for POVERTY_ALLEVIATION, so that value cannot be chosen
        // from this list.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         * -不传、传空字符串表示不筛选
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parsePlantTypeFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);
        /*
         * 住宅屋顶
         * HOUSE_ROOF:住宅屋顶
         */
        entity = new ListConditionFilterEntity(
                2,
                parsePlantTypeFilterItemText(context, "HOUSE_ROOF"),
                "HOUSE_ROOF",
                "HOUSE_ROOF".equals(selected));
        list.add(entity);
        /*
         * 商业屋顶
         * COMMERCIAL_ROOF:商业屋顶
         */
        entity = new ListConditionFilterEntity(
                3,
                parsePlantTypeFilterItemText(context, "COMMERCIAL_ROOF"),
                "COMMERCIAL_ROOF",
                "COMMERCIAL_ROOF".equals(selected));
        list.add(entity);
        /*
         * 工业屋顶
         * INDUSTRIAL_ROOF:工业屋顶
         */
        entity = new ListConditionFilterEntity(
                4,
                parsePlantTypeFilterItemText(context, "INDUSTRIAL_ROOF"),
                "INDUSTRIAL_ROOF",
                "INDUSTRIAL_ROOF".equals(selected));
        list.add(entity);

        /*
         * 地面
         * GROUND:地面
         */
        entity = new ListConditionFilterEntity(
                5,
                parsePlantTypeFilterItemText(context, "GROUND"),
                "GROUND",
                "GROUND".equals(selected));
        list.add(entity);

        // If the current value is POVERTY_ALLEVIATION, it matches none of the five options, so the
        // returned list has no option marked.
        return list;
    }

    /**
     * 解析电站列表电站类型筛选项文本
     *
     * @param context   Context
     * @param value     电站类型value
     * @return String
     */
    public static String parsePlantTypeFilterItemText(Context context, String value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (value == null) {
            return "";
        }
        // Each roof or ground value has its own resource string, text2 to text5; the empty value
        // uses text1.
        switch (value) {
            /*
             * 全部
             * -不传、传空字符串表示不筛选
             */
            case "":
                return context.getResources().getString(R.string.plant_list_filter_type_text1);
            /*
             * 住宅屋顶
             * HOUSE_ROOF:住宅屋顶
             */
            case "HOUSE_ROOF":
                return context.getResources().getString(R.string.plant_list_filter_type_text2);
            /*
             * 商业屋顶
             * COMMERCIAL_ROOF:商业屋顶
             */
            case "COMMERCIAL_ROOF":
                return context.getResources().getString(R.string.plant_list_filter_type_text3);
            /*
             * 工业屋顶
             * INDUSTRIAL_ROOF:工业屋顶
             */
            case "INDUSTRIAL_ROOF":
                return context.getResources().getString(R.string.plant_list_filter_type_text4);
            /*
             * 地面
             * GROUND:地面
             */
            case "GROUND":
                return context.getResources().getString(R.string.plant_list_filter_type_text5);
            /*
             * 扶贫
             * POVERTY_ALLEVIATION:扶贫
             */
            case "POVERTY_ALLEVIATION":
                // POVERTY_ALLEVIATION has its own case but yields the same empty label as the
                // default branch.
                return "";
            default:
                return "";
        }
    }

    /**
     * 解析电站列表并网类型筛选项列表
     *
     * @param context   Context
     * @param selected  选中value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListGridTypeFilterEntities(Context context, String selected) {
        // Null becomes "" here as well, keeping the first option marked when no grid type has been
        // chosen.
        if (selected == null) {
            selected = "";
        }
        // Five options, ids 1 to 5: all, DISTRIBUTED_FULLY, EXCESS, BATTERY_BACKUP and
        // CENTRALIZED_FULLY. Ids follow the order of appending, not any order of the values.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         * -不传、传空字符串表示不筛选
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parsePlantGridTypeFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);
        /*
         * 分布式全额上网
         * DISTRIBUTED_FULLY
         */
        entity = new ListConditionFilterEntity(
                2,
                parsePlantGridTypeFilterItemText(context, "DISTRIBUTED_FULLY"),
                "DISTRIBUTED_FULLY",
                "DISTRIBUTED_FULLY".equals(selected));
        list.add(entity);
        /*
         * 分布式余电上网
         * EXCESS
         */
        entity = new ListConditionFilterEntity(
                3,
                parsePlantGridTypeFilterItemText(context, "EXCESS"),
                "EXCESS",
                "EXCESS".equals(selected));
        list.add(entity);
        /*
         * 分布储能
         * BATTERY_BACKUP
         */
        entity = new ListConditionFilterEntity(
                4,
                parsePlantGridTypeFilterItemText(context, "BATTERY_BACKUP"),
                "BATTERY_BACKUP",
                "BATTERY_BACKUP".equals(selected));
        list.add(entity);
        /*
         * 集中式全额上网
         * CENTRALIZED_FULLY
         */
        entity = new ListConditionFilterEntity(
                5,
                parsePlantGridTypeFilterItemText(context, "CENTRALIZED_FULLY"),
                "CENTRALIZED_FULLY",
                "CENTRALIZED_FULLY".equals(selected));
        list.add(entity);

        // GROUND_FULLY and OFF_GRID are recognized by the label method but get no option here.
        return list;
    }

    /**
     * 解析电站列表并网类型筛选项文本
     *
     * @param context   Context
     * @param value     并网类型value
     * @return String
     */
    public static String parsePlantGridTypeFilterItemText(Context context, String value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (value == null) {
            return "";
        }
        // The values listed in the grid-type option list map to resource strings text1 to text5 in
        // the same order as their ids.
        switch (value) {
            /*
             * 全部
             * -不传、传空字符串表示不筛选
             */
            case "":
                return context.getResources().getString(R.string.plant_list_filter_grid_type_text1);
            /*
             * 分布式全额上网
             * DISTRIBUTED_FULLY
             */
            case "DISTRIBUTED_FULLY":
                return context.getResources().getString(R.string.plant_list_filter_grid_type_text2);
            /*
             * 分布式余电上网
             * EXCESS
             */
            case "EXCESS":
                return context.getResources().getString(R.string.plant_list_filter_grid_type_text3);
            /*
             * 分布储能
             * BATTERY_BACKUP
             */
            case "BATTERY_BACKUP":
                return context.getResources().getString(R.string.plant_list_filter_grid_type_text4);
            /*
             * 集中式全额上网
             * CENTRALIZED_FULLY
             */
            case "CENTRALIZED_FULLY":
                return context.getResources().getString(R.string.plant_list_filter_grid_type_text5);
            // GROUND_FULLY and OFF_GRID are matched explicitly but get an empty label, the same
            // result as an unknown value.
            case "GROUND_FULLY":
            case "OFF_GRID":
                return "";
            default:
                return "";
        }
    }

    /**
     * 解析电站列表发电数据筛选项列表
     *
     * @param context   Context
     * @param selected  选中value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListProductionFilterEntities(Context context, String selected) {
        // Null becomes "" so that the "all" option is marked when no production filter is set.
        if (selected == null) {
            selected = "";
        }
        // Options carry the strings "", "true" and "false" with ids 1 to 3. Matching is exact
        // string equality, as on the attention tab.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         * -不传、传空字符串表示不筛选
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parsePlantProductionFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);
        /*
         * 正常
         * true是正常
         */
        entity = new ListConditionFilterEntity(
                2,
                parsePlantProductionFilterItemText(context, "true"),
                "true",
                "true".equals(selected));
        list.add(entity);
        /*
         * 异常
         * false是异常
         */
        entity = new ListConditionFilterEntity(
                3,
                parsePlantProductionFilterItemText(context, "false"),
                "false",
                "false".equals(selected));
        list.add(entity);

        return list;
    }

    /**
     * 解析电站列表发电数据筛选项文本
     *
     * @param context   Context
     * @param value     发电数据value
     * @return String
     */
    public static String parsePlantProductionFilterItemText(Context context, String value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (value == null) {
            return "";
        }
        // Only "", "true" and "false" have labels; any other text returns "".
        switch (value) {
            /*
             * 全部
             * -不传、传空字符串表示不筛选
             */
            case "":
                return context.getResources().getString(R.string.plant_list_filter_production_text1);
            /*
             * 正常
             * true是正常
             */
            case "true":
                return context.getResources().getString(R.string.plant_list_filter_production_text2);
            /*
             * 异常
             * false是异常
             */
            case "false":
                return context.getResources().getString(R.string.plant_list_filter_production_text3);
            default:
                return "";
        }
    }

    /**
     * 解析电站列表额外筛选项Tab文本
     *
     * @param context   Context
     * @param tabIndex  Tab索引
     * @return String
     */
    public static String parsePlantListFilterAddTabText(Context context, int tabIndex) {
        // Each extra plant tab, 9 to 12, maps to one label: member, user, business or tag text1.
        // Any other tab gets "--".
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        switch (tabIndex) {
            case 9:
                return context.getResources().getString(R.string.plant_list_filter_member_text1);
            case 10:
                return context.getResources().getString(R.string.plant_list_filter_user_text1);
            case 11:
                return context.getResources().getString(R.string.plant_list_filter_business_text1);
            case 12:
                return context.getResources().getString(R.string.plant_list_filter_tag_text1);
            default:
                return "--";
        }
    }

    /**
     * 解析电站列表额外筛选项列表
     *
     * @param context   Context
     * @param tabIndex  Tab索引
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListFilterAddEntities(Context context, int tabIndex) {
        // Tabs 9 to 12 each get a one-entry list and others get null. These are the same tabs for
        // which parsePlantListFilterTabMaxNum allows 5 choices, and for which
        // parsePlantListFilterEntities returns null.
        switch (tabIndex) {
            case 9:
            case 10:
            case 11:
            case 12:
                return parsePlantListFilterAddEntitiesByType(context, tabIndex);
            default:
                return null;
        }
    }

    /**
     * 解析电站列表额外筛选项列表
     *
     * @param context   Context
     * @param tabIndex  Tab索引
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parsePlantListFilterAddEntitiesByType(Context context, int tabIndex) {
        // Unlike the option lists, whose ids count from 1, the single entry uses the tab index
        // itself as its id, so tab 11 gives an entry with id 11. It is built with the six-argument
        // constructor: the label, two empty strings, false and true. No current value is compared,
        // so the entry does not depend on any selection.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                tabIndex,
                parsePlantListFilterAddTabText(context, tabIndex),
                "",
                "",
                false,
                true);
        list.add(entity);

        // The list always holds exactly this one entry.
        return list;
    }

    /**
     * 解析电站列表筛选Tab可选择的数量
     *
     * @param tabIndex  tab索引
     * @return int
     */
    public static int parsePlantListFilterTabMaxNum(int tabIndex) {
        // Only the extra tabs 9 to 12 allow up to 5 choices; every other plant tab, including
        // those with option lists, allows 1.
        switch (tabIndex) {
            case 9:
            case 10:
            case 11:
            case 12:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * 设备列表筛选文本
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseDeviceListFilterTitle(Context context, int tabIndex) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Three device tabs have titles. Tab 2 has a title but no option list and no extra
        // entries.
        switch (tabIndex) {
            case 1:
                return context.getResources().getString(R.string.device_list_filter_text1);
            case 2:
                return context.getResources().getString(R.string.device_list_filter_text2);
            case 3:
                return context.getResources().getString(R.string.device_list_filter_text3);
            default:
                return "--";
        }
    }

    /**
     * 设备列表默认筛选value
     *
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseDeviceListDefaultFilter(int tabIndex) {
        // Tab 1 defaults to the value of DeviceStatus.ALL and tab 3 to the value of
        // DeviceType.ALL, each being the first option of its list. Tab 2 and unknown tabs default
        // to "".
        switch (tabIndex) {
            case 1:
                return DeviceStatus.ALL.getStatusValue();
            case 3:
                return DeviceType.ALL.getTypeValue();
            default:
                return "";
        }
    }

    /**
     * 解析设备列表筛选条件列表
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @param value     Filter Value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseDeviceListFilterEntities(Context context, int tabIndex, String value) {
        // Tab 1 builds the status options and tab 3 the type options. Tab 2 and any other tab
        // return null, which the caller must handle.
        switch (tabIndex) {
            case 1:
                return parseDeviceListStatusFilterEntities(context, value);
            case 3:
                return parseDeviceListTypeFilterEntities(context, value);
            default:
                return null;
        }
    }

    /**
     * 解析设备列表设备状态筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseDeviceListStatusFilterEntities(Context context, String selected) {
        // Null becomes "" before the INACTIVATED check, so the equals call below it never receives
        // null.
        if (selected == null) {
            selected = "";
        }
        // The status list builds no INACTIVATED option, so that current value is replaced with "".
        // After this, an option is marked only if one of the four status values returned by
        // getStatusValue equals the empty string.
        if (DeviceStatus.INACTIVATED.getStatusValue().equals(selected)) {
            selected = "";
        }
        // Four options, ids 1 to 4: ALL, NORMAL, ALERTING and OFFLINE. Both the value and the
        // match use getStatusValue, so the enum is the single place that defines what string each
        // option carries.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部状态
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseDeviceStatusFilterItemText(context, DeviceStatus.ALL),
                DeviceStatus.ALL.getStatusValue(),
                DeviceStatus.ALL.getStatusValue().equals(selected));
        list.add(entity);

        /*
         * 正常状态
         */
        entity = new ListConditionFilterEntity(
                2,
                parseDeviceStatusFilterItemText(context, DeviceStatus.NORMAL),
                DeviceStatus.NORMAL.getStatusValue(),
                DeviceStatus.NORMAL.getStatusValue().equals(selected));
        list.add(entity);

        /*
         * 警告中
         */
        entity = new ListConditionFilterEntity(
                3,
                parseDeviceStatusFilterItemText(context, DeviceStatus.ALERTING),
                DeviceStatus.ALERTING.getStatusValue(),
                DeviceStatus.ALERTING.getStatusValue().equals(selected));
        list.add(entity);

        /*
         * 离线状态
         */
        entity = new ListConditionFilterEntity(
                4,
                parseDeviceStatusFilterItemText(context, DeviceStatus.OFFLINE),
                DeviceStatus.OFFLINE.getStatusValue(),
                DeviceStatus.OFFLINE.getStatusValue().equals(selected));
        list.add(entity);

        // The label for each option comes from the enum constant, not from the string value, so
        // the label does not depend on getStatusValue.
        return list;
    }

    /**
     * 解析设备状态筛选项Title
     *
     * @param context   Context
     * @param status    DeviceStatus
     * @return String
     */
    public static String parseDeviceStatusFilterItemText(Context context, DeviceStatus status) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // A null enum returns "" first, because a switch on a null enum reference throws
        // NullPointerException.
        if (status == null) {
            return "";
        }
        // Case labels in a switch on an enum are written as the bare constant names of
        // DeviceStatus.
        switch (status) {
            /*
             * 全部状态
             * -不传、传空字符串表示不筛选
             */
            case ALL:
                return context.getResources().getString(R.string.device_list_filter_status_text1);
            /*
             * 未激活
             * INACTIVATED=设备未激活
             */
            case INACTIVATED:
                // INACTIVATED has a label here even though the status option list builds no option
                // for it.
                return context.getResources().getString(R.string.device_list_filter_status_text2);
            /*
             * 正常状态
             * NORMAL=正常
             */
            case NORMAL:
                return context.getResources().getString(R.string.device_list_filter_status_text3);
            /*
             * 警告中
             * ALERTING=警告
             */
            case ALERTING:
                return context.getResources().getString(R.string.device_list_filter_status_text4);
            /*
             * 离线状态
             * OFFLINE=离线
             */
            case OFFLINE:
                return context.getResources().getString(R.string.device_list_filter_status_text5);
            default:
                // A DeviceStatus constant without a case here gets an empty label.
                return "";
        }
    }

    /**
     * 解析设备列表设备类型筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseDeviceListTypeFilterEntities(Context context, String selected) {
        // Null becomes "", which marks the first option only if DeviceType.ALL's value is the
        // empty string; otherwise no option is marked.
        if (selected == null) {
            selected = "";
        }
        // Twenty-two options are built with ids 1 to 22 in a fixed order, each using its enum
        // constant for the label and getTypeValue for both the value and the match.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部设备
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseDeviceTypeFilterItemText(context, DeviceType.ALL),
                DeviceType.ALL.getTypeValue(),
                DeviceType.ALL.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * 逆变器
         * INVERTER:逆变器
         */
        entity = new ListConditionFilterEntity(
                2,
                parseDeviceTypeFilterItemText(context, DeviceType.INVERTER),
                DeviceType.INVERTER.getTypeValue(),
                DeviceType.INVERTER.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * 采集器
         * COLLECTOR:采集器
         */
        entity = new ListConditionFilterEntity(
                3,
                parseDeviceTypeFilterItemText(context, DeviceType.COLLECTOR),
                DeviceType.COLLECTOR.getTypeValue(),
                DeviceType.COLLECTOR.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * 电表
         * METER:电表
         */
        entity = new ListConditionFilterEntity(
                4,
                parseDeviceTypeFilterItemText(context, DeviceType.METER),
                DeviceType.METER.getTypeValue(),
                DeviceType.METER.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * 电池
         * BATTERY:电池
         */
        entity = new ListConditionFilterEntity(
                5,
                parseDeviceTypeFilterItemText(context, DeviceType.BATTERY),
                DeviceType.BATTERY.getTypeValue(),
                DeviceType.BATTERY.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * pv模组
         * PV_MODULE
         */
        entity = new ListConditionFilterEntity(
                6,
                parseDeviceTypeFilterItemText(context, DeviceType.PV_MODULE),
                DeviceType.PV_MODULE.getTypeValue(),
                DeviceType.PV_MODULE.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * 汇流箱
         * COMBINER_BOX
         */
        entity = new ListConditionFilterEntity(
                7,
                parseDeviceTypeFilterItemText(context, DeviceType.COMBINER_BOX),
                DeviceType.COMBINER_BOX.getTypeValue(),
                DeviceType.COMBINER_BOX.getTypeValue().equals(selected));
        list.add(entity);

        /*
         * 环境气象站
         */
        entity = new ListConditionFilterEntity(
                8,
                parseDeviceTypeFilterItemText(context, DeviceType.WEATHER_STATION),
                DeviceType.WEATHER_STATION.getTypeValue(),
                DeviceType.WEATHER_STATION.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 微逆
         */
        entity = new ListConditionFilterEntity(
                9,
                parseDeviceTypeFilterItemText(context, DeviceType.MICRO_INVERTER),
                DeviceType.MICRO_INVERTER.getTypeValue(),
                DeviceType.MICRO_INVERTER.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 数据中心
         */
        entity = new ListConditionFilterEntity(
                10,
                parseDeviceTypeFilterItemText(context, DeviceType.DTU),
                DeviceType.DTU.getTypeValue(),
                DeviceType.DTU.getTypeValue().equals(selected));
        // The DTU option is id 10 and uses resource text10, so ids and resource numbers still line
        // up at this point.
        list.add(entity);
        /*
         * 中继器
         */
        entity = new ListConditionFilterEntity(
                11,
                parseDeviceTypeFilterItemText(context, DeviceType.REPEATER),
                DeviceType.REPEATER.getTypeValue(),
                DeviceType.REPEATER.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 质量检测仪
         */
        entity = new ListConditionFilterEntity(
                12,
                parseDeviceTypeFilterItemText(context, DeviceType.QUALITY_MONITOR),
                DeviceType.QUALITY_MONITOR.getTypeValue(),
                DeviceType.QUALITY_MONITOR.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 谐波仪
         */
        entity = new ListConditionFilterEntity(
                13,
                parseDeviceTypeFilterItemText(context, DeviceType.HARMONIC_METER),
                DeviceType.HARMONIC_METER.getTypeValue(),
                DeviceType.HARMONIC_METER.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 智能家居
         */
        entity = new ListConditionFilterEntity(
                14,
                parseDeviceTypeFilterItemText(context, DeviceType.SMART_HOME),
                DeviceType.SMART_HOME.getTypeValue(),
                DeviceType.SMART_HOME.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 空调
         */
        entity = new ListConditionFilterEntity(
                15,
                parseDeviceTypeFilterItemText(context, DeviceType.AIR_CONDITIONING),
                DeviceType.AIR_CONDITIONING.getTypeValue(),
                DeviceType.AIR_CONDITIONING.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 其他设备类型
         */
        entity = new ListConditionFilterEntity(
                16,
                parseDeviceTypeFilterItemText(context, DeviceType.OTHER_TYPE),
                DeviceType.OTHER_TYPE.getTypeValue(),
                DeviceType.OTHER_TYPE.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 风机
         */
        entity = new ListConditionFilterEntity(
                17,
                parseDeviceTypeFilterItemText(context, DeviceType.FAN),
                DeviceType.FAN.getTypeValue(),
                DeviceType.FAN.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 水泵
         */
        entity = new ListConditionFilterEntity(
                18,
                parseDeviceTypeFilterItemText(context, DeviceType.WATER_PUMP),
                DeviceType.WATER_PUMP.getTypeValue(),
                DeviceType.WATER_PUMP.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 能源柜
         */
        entity = new ListConditionFilterEntity(
                19,
                parseDeviceTypeFilterItemText(context, DeviceType.HYBRID_POWER_SYSTEM_CABINET),
                DeviceType.HYBRID_POWER_SYSTEM_CABINET.getTypeValue(),
                DeviceType.HYBRID_POWER_SYSTEM_CABINET.getTypeValue().equals(selected));
        // HYBRID_POWER_SYSTEM_CABINET is the last option whose id, 19, matches its resource
        // number, text19.
        list.add(entity);
        /*
         * EPM
         */
        entity = new ListConditionFilterEntity(
                20,
                parseDeviceTypeFilterItemText(context, DeviceType.EPM),
                DeviceType.EPM.getTypeValue(),
                DeviceType.EPM.getTypeValue().equals(selected));
        // From here on, ids trail resource numbers by one, because the label method gives API
        // resource text20 while the list has no API option. EPM is option 20 but shows
        // device_list_filter_type_text21, and OFF_GRID_INVERTER is option 22 with text23.
        list.add(entity);
        /*
         * 智能电表
         */
        entity = new ListConditionFilterEntity(
                21,
                parseDeviceTypeFilterItemText(context, DeviceType.SMART_METER),
                DeviceType.SMART_METER.getTypeValue(),
                DeviceType.SMART_METER.getTypeValue().equals(selected));
        list.add(entity);
        /*
         * 离网逆变器
         */
        entity = new ListConditionFilterEntity(
                22,
                parseDeviceTypeFilterItemText(context, DeviceType.OFF_GRID_INVERTER),
                DeviceType.OFF_GRID_INVERTER.getTypeValue(),
                DeviceType.OFF_GRID_INVERTER.getTypeValue().equals(selected));
        list.add(entity);

        // Any current value outside these 22 type values, including the value of DeviceType.API,
        // leaves every option unmarked.
        return list;
    }

    /**
     * 解析设备类型筛选项Title
     *
     * @param context   Context
     * @param type      DeviceType
     * @return String
     */
    public static String parseDeviceTypeFilterItemText(Context context, DeviceType type) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // A null DeviceType returns "" before the switch, for the same NullPointerException reason
        // as the status labels.
        if (type == null) {
            return "";
        }
        // Each case returns a fixed resource string, so the label depends only on the enum
        // constant and the device locale.
        switch (type) {
            /*
             * 所有设备类型
             * -不传、传空字符串表示不筛选
             */
            case ALL:
                return context.getResources().getString(R.string.device_list_filter_type_text1);
            /*
             * 逆变器
             * INVERTER:逆变器
             */
            case INVERTER:
                return context.getResources().getString(R.string.device_list_filter_type_text2);
            /*
             * 采集器
             * COLLECTOR:采集器
             */
            case COLLECTOR:
                return context.getResources().getString(R.string.device_list_filter_type_text3);
            /*
             * 电表
             * METER:电表
             */
            case METER:
                return context.getResources().getString(R.string.device_list_filter_type_text4);
            /*
             * 电池
             * BATTERY:电池
             */
            case BATTERY:
                return context.getResources().getString(R.string.device_list_filter_type_text5);
            /*
             * pv模组
             * PV_MODULE
             */
            case PV_MODULE:
                return context.getResources().getString(R.string.device_list_filter_type_text6);
            /*
             * 汇流箱
             * COMBINER_BOX
             */
            case COMBINER_BOX:
                return context.getResources().getString(R.string.device_list_filter_type_text7);
            /*
             * 环境气象站
             */
            case WEATHER_STATION:
                return context.getResources().getString(R.string.device_list_filter_type_text8);
            /*
             * 微逆
             */
            case MICRO_INVERTER:
                return context.getResources().getString(R.string.device_list_filter_type_text9);
            /*
             * 数据中心
             */
            case DTU:
                return context.getResources().getString(R.string.device_list_filter_type_text10);
            /*
             * 中继器
             */
            case REPEATER:
                return context.getResources().getString(R.string.device_list_filter_type_text11);
            /*
             * 质量检测仪
             */
            case QUALITY_MONITOR:
                return context.getResources().getString(R.string.device_list_filter_type_text12);
            /*
             * 谐波仪
             */
            case HARMONIC_METER:
                return context.getResources().getString(R.string.device_list_filter_type_text13);
            /*
             * 智能家居
             */
            case SMART_HOME:
                return context.getResources().getString(R.string.device_list_filter_type_text14);
            /*
             * 空调
             */
            case AIR_CONDITIONING:
                return context.getResources().getString(R.string.device_list_filter_type_text15);
            /*
             * 其他
             */
            case OTHER_TYPE:
                return context.getResources().getString(R.string.device_list_filter_type_text16);
            /*
             * 风机
             */
            case FAN:
                return context.getResources().getString(R.string.device_list_filter_type_text17);
            /*
             * 水泵
             */
            case WATER_PUMP:
                return context.getResources().getString(R.string.device_list_filter_type_text18);
            /*
             * 能源柜
             */
            case HYBRID_POWER_SYSTEM_CABINET:
                return context.getResources().getString(R.string.device_list_filter_type_text19);
            /*
             * API
             */
            case API:
                // API has a label, text20, but the type option list builds no option for it. The
                // label is still returned when a caller passes DeviceType.API directly.
                return context.getResources().getString(R.string.device_list_filter_type_text20);
            /*
             * EPM
             */
            case EPM:
                return context.getResources().getString(R.string.device_list_filter_type_text21);
            /*
             * 智能电表
             */
            case SMART_METER:
                return context.getResources().getString(R.string.device_list_filter_type_text22);
            /*
             * 离网逆变器
             */
            case OFF_GRID_INVERTER:
                return context.getResources().getString(R.string.device_list_filter_type_text23);
            default:
                // A DeviceType constant without a case here gets an empty label.
                return "";
        }
    }

    /**
     * 警告列表筛选文本
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseAlertListFilterTitle(Context context, int tabIndex) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Alert lists have three filter tabs: 1 for the device state when the alert was raised, 2
        // for level and 3 for effect.
        switch (tabIndex) {
            case 1:
                return context.getResources().getString(R.string.plant_alert_list_filter_text1);
            case 2:
                return context.getResources().getString(R.string.plant_alert_list_filter_text2);
            case 3:
                return context.getResources().getString(R.string.plant_alert_list_filter_text3);
            default:
                return "--";
        }
    }

    /**
     * 警告列表默认筛选value
     *
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseAlertListDefaultFilter(int tabIndex) {
        // Tabs 3, 2 and 1 share one branch through fall-through and all default to "-1". That is
        // the value of the "all" option in each of the three alert lists.
        switch (tabIndex) {
            case 3:
            case 2:
            case 1:
                // String.valueOf(-1) gives the text "-1", the same text the alert builders use as
                // the "all" option value.
                return String.valueOf(-1);
            default:
                return "";
        }
    }

    /**
     * 解析警告列表筛选条件列表
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @param value     Filter Value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseAlertListFilterEntities(Context context, int tabIndex, String value) {
        // The tab number chooses which numeric code table is built; unknown tabs return null.
        switch (tabIndex) {
            case 1:
                return parseAlertListTypeFilterEntities(context, value);
            case 2:
                return parseAlertListLevelFilterEntities(context, value);
            case 3:
                return parseAlertListEffectFilterEntities(context, value);
            default:
                return null;
        }
    }

    /**
     * 解析警告列表发警告时状态筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseAlertListTypeFilterEntities(Context context, String selected) {
        // Here null becomes "-1", not "", because alert option values are numeric strings; an
        // empty current value would match none of them.
        if (selected == null) {
            selected = String.valueOf(-1);
        }
        // Values are built with String.valueOf from the same ints passed to the label method, so
        // the value "0" always pairs with the label for code 0. Matching is string equality, so
        // "01" or " 1" does not match "1".
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseAlertTypeFilterItemText(context, -1),
                String.valueOf(-1),
                String.valueOf(-1).equals(selected));
        list.add(entity);

        /*
         * 正常时
         * NORMAL
         */
        entity = new ListConditionFilterEntity(
                2,
                parseAlertTypeFilterItemText(context, 0),
                String.valueOf(0),
                String.valueOf(0).equals(selected));
        list.add(entity);

        /*
         * 离线时
         * OFFLINE
         */
        entity = new ListConditionFilterEntity(
                3,
                parseAlertTypeFilterItemText(context, 1),
                String.valueOf(1),
                String.valueOf(1).equals(selected));
        list.add(entity);


        // Three options with ids 1 to 3 carry the values "-1", "0" and "1".
        return list;
    }

    /**
     * 解析警告列表发警告时状态筛选项Title
     *
     * @param context   Context
     * @param value     警告列表发警告时状态筛选项
     * @return String
     */
    public static String parseAlertTypeFilterItemText(Context context, int value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // The int code picks the label: -1 for all, 0 for the normal state and 1 for the offline
        // state. Any other code returns "".
        switch (value) {
            /*
             * 全部
             */
            case -1:
                return context.getResources().getString(R.string.plant_alert_list_filter_type_text1);
            /*
             * 正常时
             * NORMAL
             */
            case 0:
                return context.getResources().getString(R.string.plant_alert_list_filter_type_text2);
            /*
             * 离线时
             * OFFLINE
             */
            case 1:
                return context.getResources().getString(R.string.plant_alert_list_filter_type_text3);
            default:
                return "";
        }
    }

    /**
     * 解析警告列表警告级别筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseAlertListLevelFilterEntities(Context context, String selected) {
        // Null becomes "-1" so that the "all" level option is marked.
        if (selected == null) {
            selected = String.valueOf(-1);
        }
        // Four options, ids 1 to 4, carry the level codes "-1", "0", "1" and "2"; each id is
        // always its code plus 2.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseAlertLevelFilterItemText(context, -1),
                String.valueOf(-1),
                String.valueOf(-1).equals(selected));
        list.add(entity);

        /*
         * Normal
         */
        entity = new ListConditionFilterEntity(
                2,
                parseAlertLevelFilterItemText(context, 0),
                String.valueOf(0),
                String.valueOf(0).equals(selected));
        list.add(entity);

        /*
         * 次要
         */
        entity = new ListConditionFilterEntity(
                3,
                parseAlertLevelFilterItemText(context, 1),
                String.valueOf(1),
                String.valueOf(1).equals(selected));
        list.add(entity);

        /*
         * 主要
         */
        entity = new ListConditionFilterEntity(
                4,
                parseAlertLevelFilterItemText(context, 2),
                String.valueOf(2),
                String.valueOf(2).equals(selected));
        list.add(entity);

        return list;
    }

    /**
     * 解析警告列表警告级别筛选项Title
     *
     * @param context   Context
     * @param value     警告列表警告级别筛选项
     * @return String
     */
    public static String parseAlertLevelFilterItemText(Context context, int value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Codes -1 to 2 map to level resources text1 to text4, and codes outside that range return
        // "".
        switch (value) {
            /*
             * 全部
             */
            case -1:
                return context.getResources().getString(R.string.plant_alert_list_filter_level_text1);
            /*
             * Normal
             */
            case 0:
                return context.getResources().getString(R.string.plant_alert_list_filter_level_text2);
            /*
             * 次要
             */
            case 1:
                return context.getResources().getString(R.string.plant_alert_list_filter_level_text3);
            /*
             * 主要
             */
            case 2:
                return context.getResources().getString(R.string.plant_alert_list_filter_level_text4);
            default:
                return "";
        }
    }

    /**
     * 解析警告列表警告影响筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseAlertListEffectFilterEntities(Context context, String selected) {
        // Null becomes "-1", the value of the "all" effect option.
        if (selected == null) {
            selected = String.valueOf(-1);
        }
        // Five options, ids 1 to 5, carry the effect codes "-1" to "3"; as with levels, each id
        // equals its code plus 2.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseAlertEffectFilterItemText(context, -1),
                String.valueOf(-1),
                String.valueOf(-1).equals(selected));
        list.add(entity);

        /*
         * 无影响
         */
        entity = new ListConditionFilterEntity(
                2,
                parseAlertEffectFilterItemText(context, 0),
                String.valueOf(0),
                String.valueOf(0).equals(selected));
        list.add(entity);

        /*
         * 降低系统性能
         */
        entity = new ListConditionFilterEntity(
                3,
                parseAlertEffectFilterItemText(context, 1),
                String.valueOf(1),
                String.valueOf(1).equals(selected));
        list.add(entity);

        /*
         * 可能损坏设备
         */
        entity = new ListConditionFilterEntity(
                4,
                parseAlertEffectFilterItemText(context, 2),
                String.valueOf(2),
                String.valueOf(2).equals(selected));
        list.add(entity);

        /*
         * 电池过放因素
         */
        entity = new ListConditionFilterEntity(
                5,
                parseAlertEffectFilterItemText(context, 3),
                String.valueOf(3),
                String.valueOf(3).equals(selected));
        list.add(entity);

        return list;
    }

    /**
     * 解析警告列表警告影响筛选项Title
     *
     * @param context   Context
     * @param value     警告列表警告影响筛选项
     * @return String
     */
    public static String parseAlertEffectFilterItemText(Context context, int value) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Codes -1 to 3 map to effect resources text1 to text5, and any other code returns "".
        switch (value) {
            /*
             * 全部
             */
            case -1:
                return context.getResources().getString(R.string.plant_alert_list_filter_effect_text1);
            /*
             * 无影响
             */
            case 0:
                return context.getResources().getString(R.string.plant_alert_list_filter_effect_text2);
            /*
             * 降低系统性能
             */
            case 1:
                return context.getResources().getString(R.string.plant_alert_list_filter_effect_text3);
            /*
             * 可能损坏设备
             */
            case 2:
                return context.getResources().getString(R.string.plant_alert_list_filter_effect_text4);
            /*
             * 电池过放因素
             */
            case 3:
                return context.getResources().getString(R.string.plant_alert_list_filter_effect_text5);
            default:
                return "";
        }
    }

    /**
     * 订单列表筛选文本
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseOrderListFilterTitle(Context context, int tabIndex) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Four order tabs have titles. Tabs 1 and 2 have option lists, tab 4 has extra entries,
        // and tab 3 has a title only.
        switch (tabIndex) {
            case 1:
                return context.getResources().getString(R.string.order_list_filter_text1);
            case 2:
                return context.getResources().getString(R.string.order_list_filter_text2);
            case 3:
                return context.getResources().getString(R.string.order_list_filter_text3);
            case 4:
                return context.getResources().getString(R.string.order_list_filter_text4);
            default:
                return "--";
        }
    }

    /**
     * 订单列表默认筛选value
     *
     * @param tabIndex  tab索引
     * @return String
     */
    public static String parseOrderListDefaultFilter(int tabIndex) {
        // Tab 1 defaults to "", the value of the first order-status option. Tab 2 defaults to
        // "-1", the value of the first timeout option. Tabs 3, 4 and unknown tabs default to "".
        switch (tabIndex) {
            case 1:
                return "";
            case 2:
                return String.valueOf(-1);
            default:
                return "";
        }
    }

    /**
     * 解析订单列表筛选条件列表
     *
     * @param context   Context
     * @param tabIndex  tab索引
     * @param value     Filter Value
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseOrderListFilterEntities(Context context, int tabIndex, String value) {
        // Tabs 3 and 4 return null here; tab 4's choices come from parseOrderListFilterAddEntities
        // instead.
        switch (tabIndex) {
            case 1:
                return parseOrderListStatusFilterEntities(context, value);
            case 2:
                return parseOrderListTimeoutStatusFilterEntities(context, value);
            default:
                return null;
        }
    }

    /**
     * 解析订单列表订单状态筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseOrderListStatusFilterEntities(Context context, String selected) {
        // Null becomes "" so that the "all" option with the empty value is marked.
        if (selected == null) {
            selected = "";
        }
        // Nine options, ids 1 to 9: all, WAIT_PICK, REJECT, WAIT_HANDLE, IN_HANDLE, WAIT_APPROVE,
        // WAIT_EVALUATE, FINISH and CANCEL. Matching is exact string equality against these
        // literals.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        /*
         * 全部
         */
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseOrderStatusFilterItemText(context, ""),
                "",
                "".equals(selected));
        list.add(entity);

        /*
         * 待接单
         * WAIT_PICK=待接单
         */
        entity = new ListConditionFilterEntity(
                2,
                parseOrderStatusFilterItemText(context, "WAIT_PICK"),
                "WAIT_PICK",
                "WAIT_PICK".equals(selected));
        list.add(entity);

        /*
         * 已拒绝
         * REJECT=已拒绝
         */
        entity = new ListConditionFilterEntity(
                3,
                parseOrderStatusFilterItemText(context, "REJECT"),
                "REJECT",
                "REJECT".equals(selected));
        list.add(entity);

        /*
         * 待处理
         * WAIT_HANDLE=待处理
         */
        entity = new ListConditionFilterEntity(
                4,
                parseOrderStatusFilterItemText(context, "WAIT_HANDLE"),
                "WAIT_HANDLE",
                "WAIT_HANDLE".equals(selected));
        list.add(entity);

        /*
         * 处理中
         * IN_HANDLE=处理中
         */
        entity = new ListConditionFilterEntity(
                5,
                parseOrderStatusFilterItemText(context, "IN_HANDLE"),
                "IN_HANDLE",
                "IN_HANDLE".equals(selected));
        list.add(entity);

        /*
         * 待审核
         * WAIT_APPROVE=待审核
         */
        entity = new ListConditionFilterEntity(
                6,
                parseOrderStatusFilterItemText(context, "WAIT_APPROVE"),
                "WAIT_APPROVE",
                "WAIT_APPROVE".equals(selected));
        list.add(entity);

        /*
         * 待评价
         * WAIT_EVALUATE=待评价
         */
        entity = new ListConditionFilterEntity(
                7,
                parseOrderStatusFilterItemText(context, "WAIT_EVALUATE"),
                "WAIT_EVALUATE",
                "WAIT_EVALUATE".equals(selected));
        list.add(entity);

        /*
         * 已完成
         * FINISH=已完成
         */
        entity = new ListConditionFilterEntity(
                8,
                parseOrderStatusFilterItemText(context, "FINISH"),
                "FINISH",
                "FINISH".equals(selected));
        list.add(entity);

        /*
         * 已取消
         * CANCEL=已取消
         */
        entity = new ListConditionFilterEntity(
                9,
                parseOrderStatusFilterItemText(context, "CANCEL"),
                "CANCEL",
                "CANCEL".equals(selected));
        list.add(entity);

        // A status missing from both this list and the label switch can neither be shown nor
        // selected through this panel.
        return list;
    }

    /**
     * 解析订单状态筛选项Title
     *
     * @param context   Context
     * @param status    订单状态筛选项
     * @return String
     */
    public static String parseOrderStatusFilterItemText(Context context, String status) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // A null status returns "" before the String switch, which would otherwise throw
        // NullPointerException.
        if (status == null) {
            return "";
        }
        // Each of the nine literals maps to status resources text1 to text9, in the same order as
        // the option ids.
        switch (status) {
            /*
             * 全部
             */
            case "":
                return context.getResources().getString(R.string.order_list_filter_status_text1);
            /*
             * 待接单
             * WAIT_PICK=待接单
             */
            case "WAIT_PICK":
                return context.getResources().getString(R.string.order_list_filter_status_text2);
            /*
             * 已拒绝
             * REJECT=已拒绝
             */
            case "REJECT":
                return context.getResources().getString(R.string.order_list_filter_status_text3);
            /*
             * 待处理
             * WAIT_HANDLE=待处理
             */
            case "WAIT_HANDLE":
                return context.getResources().getString(R.string.order_list_filter_status_text4);
            /*
             * 处理中
             * IN_HANDLE=处理中
             */
            case "IN_HANDLE":
                return context.getResources().getString(R.string.order_list_filter_status_text5);
            /*
             * 待审核
             * WAIT_APPROVE=待审核
             */
            case "WAIT_APPROVE":
                return context.getResources().getString(R.string.order_list_filter_status_text6);
            /*
             * 待评价
             * WAIT_EVALUATE=待评价
             */
            case "WAIT_EVALUATE":
                return context.getResources().getString(R.string.order_list_filter_status_text7);
            /*
             * 已完成
             * FINISH=已完成
             */
            case "FINISH":
                return context.getResources().getString(R.string.order_list_filter_status_text8);
            /*
             * 已取消
             * CANCEL=已取消
             */
            case "CANCEL":
                return context.getResources().getString(R.string.order_list_filter_status_text9);
            default:
                return "";
        }
    }

    /**
     * 解析订单列表超时状态筛选项列表
     *
     * @param context   Context
     * @param selected  Filter selected
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseOrderListTimeoutStatusFilterEntities(Context context, String selected) {
        // Null becomes "" first. Then, unlike the other builders, each option compares ints: the
        // value returned by StringUtil.getIntValue(selected, -1) against its own code.
        if (selected == null) {
            selected = "";
        }
        List<ListConditionFilterEntity> list = new ArrayList<>();
        // Options are appended in the order -1, 1, 0, so ids 1, 2 and 3 carry the values "-1", "1"
        // and "0", not ascending codes. Whenever getIntValue returns its -1 fallback argument,
        // this first "all" option is the one marked.
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                1,
                parseOrderTimeoutStatusFilterItemText(context, String.valueOf(-1)),
                String.valueOf(-1),
                -1 == StringUtil.getIntValue(selected, -1));
        list.add(entity);

        // Option id 2 carries code 1 and is marked when getIntValue on the current value returns
        // 1.
        entity = new ListConditionFilterEntity(
                2,
                parseOrderTimeoutStatusFilterItemText(context, String.valueOf(1)),
                String.valueOf(1),
                1 == StringUtil.getIntValue(selected, -1));
        list.add(entity);

        // Option id 3 carries code 0 and is marked when getIntValue on the current value returns
        // 0.
        entity = new ListConditionFilterEntity(
                3,
                parseOrderTimeoutStatusFilterItemText(context, String.valueOf(0)),
                String.valueOf(0),
                0 == StringUtil.getIntValue(selected, -1));
        list.add(entity);

        // Because each option is compared with a single int, at most one of the three flags is
        // true.
        return list;
    }

    /**
     * 解析订单超时状态筛选项Title
     *
     * @param context   Context
     * @param status    订单超时状态筛选项
     * @return String
     */
    public static String parseOrderTimeoutStatusFilterItemText(Context context, String status) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // The status string goes through the same StringUtil.getIntValue call with a -1 fallback,
        // so any status for which that call returns -1 gets the "all" label text1. Code 1 gives
        // text2, code 0 gives text3, and any other int gives "".
        switch (StringUtil.getIntValue(status, -1)) {
            /*
             * 全部
             */
            case -1:
                return context.getResources().getString(R.string.order_list_filter_timeout_text1);
            case 1:
                return context.getResources().getString(R.string.order_list_filter_timeout_text2);
            case 0:
                return context.getResources().getString(R.string.order_list_filter_timeout_text3);
            default:
                return "";
        }
    }

    /**
     * 解析订单列表额外筛选项Tab文本
     *
     * @param context   Context
     * @param tabIndex  Tab索引
     * @return String
     */
    public static String parseOrderListFilterAddTabText(Context context, int tabIndex) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Only tab 4 has an extra-tab label, the member text; every other tab gets "--".
        switch (tabIndex) {
            case 4:
                return context.getResources().getString(R.string.order_list_filter_member_text1);
            default:
                return "--";
        }
    }

    /**
     * 解析订单列表额外筛选项列表
     *
     * @param context   Context
     * @param tabIndex  Tab索引
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseOrderListFilterAddEntities(Context context, int tabIndex) {
        // Only tab 4 gets the one-entry list; every other tab, including 1 to 3, returns null.
        switch (tabIndex) {
            case 4:
                return parseOrderListFilterAddEntitiesByType(context, tabIndex);
            default:
                return null;
        }
    }

    /**
     * 解析订单列表额外筛选项列表
     *
     * @param context   Context
     * @param tabIndex  Tab索引
     * @return List<ListConditionFilterEntity>
     */
    public static List<ListConditionFilterEntity> parseOrderListFilterAddEntitiesByType(Context context, int tabIndex) {
        // This has the same shape as the plant version: one entry whose id is the tab index, here
        // 4, labelled by parseOrderListFilterAddTabText, with two empty strings, false and true.
        List<ListConditionFilterEntity> list = new ArrayList<>();
        ListConditionFilterEntity entity = new ListConditionFilterEntity(
                tabIndex,
                parseOrderListFilterAddTabText(context, tabIndex),
                "",
                "",
                false,
                true);
        list.add(entity);

        return list;
    }

    /**
     * 解析订单列表筛选Tab可选择的数量
     *
     * @param tabIndex  tab索引
     * @return int
     */
    public static int parseOrderListFilterTabMaxNum(int tabIndex) {
        // Tab 4, the only order tab with extra entries, allows up to 5 choices. Every other order
        // tab allows 1, which matches the single-option lists on tabs 1 and 2.
        switch (tabIndex) {
            case 4:
                return 5;
            default:
                return 1;
        }
    }
}
