/*
 * Static helpers that the order screens use to gate access by permission, to open the order screen
 * through ARouter, and to turn raw order, task and plan values from the server into display
 * strings, colour resources and filter or sort option lists. The jump methods check a permission
 * method first, then have ActivityManager pop RNOrderMainActivity, and then route to the same
 * "main" path with an "orderTyple" extra that tells the target which mode to open in. The parser
 * methods share one pattern: a null Context falls back to MyApplication's app context, and null or
 * unknown input returns a placeholder ("--" or an empty string) instead of throwing. The list
 * builders call the single-value parsers, so each option label always matches the text shown
 * elsewhere for the same code.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.solarmanpro.RNOrderMainActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class OrderHelper {

    //***************************************************************************************************** Permission
    //工单类页面权限判断
    //工单详情页面权限判断
    public static boolean checkIsHasPermission2OrderDetailPage() {
        // Always true, so the permission check at the top of toOrderDetail never stops the jump;
        // only an empty orderId does.
        return true;
    }

    //工单列表页面权限判断
    public static boolean checkIsHasPermission2OrderListPage() {
        // The permission code is passed verbatim to PermissionHelper; this class does not
        // interpret it.
        return PermissionHelper.getInstance().checkIsHasInnerPermission("F/B/A1");
    }

    //任务页面权限判断
    public static boolean checkIsHasTaskPage() {
        return true;
    }

    //工单添加权限判断
    public static boolean checkOrderIsCanAdd() {
        // This is the only gate for all three toAddOrder overloads, and OrderTemplateHelper checks
        // it before asking the server for templates.
        return PermissionHelper.getInstance().checkIsHasInnerPermission("Z/D/A1");
    }

    //计划类页面权限判断
    //计划详情页面权限判断
    public static boolean checkIsHasPermission2PlanDetailPage() {
        return true;
    }

    //计划列表页面权限判断
    public static boolean checkIsHasPermission2PlanListPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("F/C/A1");
    }

    //***************************************************************************************************** Jump
    //工单类页面跳转
    //工单详情页面跳转 orderStatus：工单的当前状态
    public static void toOrderDetail(Context context, String orderId, String orderName, String orderStatus) {
        // Returns silently on a failed permission check or an empty orderId, so the caller gets no
        // signal that nothing opened.
        if (!checkIsHasPermission2OrderDetailPage())
            return;

        if (TextUtils.isEmpty(orderId))
            return;

        // Popping any RNOrderMainActivity held by ActivityManager before routing keeps the stack
        // from holding the old order screen under the new one.
        ActivityManager.getStackManager().popActivity(RNOrderMainActivity.class);

        // orderTyple 1 opens an existing order; the add overloads below use 0 for a blank form, 2
        // for a form prefilled with a plant, and 3 for a form prefilled with a plant, device and
        // alert.
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/RNOrderMainActivity", "main")
                .withInt("orderTyple", 1)
                .withString("orderId", orderId)
                .withString("orderName", orderName)
                .withString("orderStatus", orderStatus)
                .navigation();
    }

    //创建工单页面跳转
    public static void toAddOrder(Activity activity) {
        if (!checkOrderIsCanAdd())
            return;

        // Same pop-then-route order as toOrderDetail; only the permission check guards this
        // overload, because it passes no ids.
        ActivityManager.getStackManager().popActivity(RNOrderMainActivity.class);

        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/RNOrderMainActivity", "main")
                .withInt("orderTyple", 0)
                .navigation();
    }

    //创建工单页面跳转
    public static void toAddOrder(Activity activity, String plantId, String plantName) {
        if (!checkOrderIsCanAdd())
            return;

        ActivityManager.getStackManager().popActivity(RNOrderMainActivity.class);

        // Plant id and name go through as given, including null or empty values, since only the
        // add permission is checked.
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/RNOrderMainActivity", "main")
                .withInt("orderTyple", 2)
                .withString("plantId", plantId)
                .withString("plantName", plantName)
                .navigation();
    }

    //创建工单页面跳转
    public static void toAddOrder(Activity activity, String plantId, String plantName, String deviceId, String deviceSn, String deviceType, String deviceTypeName, String alertId, String alertName) {
        if (!checkOrderIsCanAdd())
            return;

        // The device type code is turned into its display name here, and only that name reaches
        // the target screen, never the raw deviceType.
        String deviceTypeStringValue = DeviceHelper.getDeviceTypeNameByTypeValue(activity, deviceType);
        ActivityManager.getStackManager().popActivity(RNOrderMainActivity.class);

        // deviceSn is sent as the type name followed directly by the serial with no separator, for
        // example "Inverter" and "SN01" become "InverterSN01"; deviceTypeName is not forwarded.
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/RNOrderMainActivity", "main")
                .withInt("orderTyple", 3)
                .withString("plantId", plantId)
                .withString("plantName", plantName)
                .withString("deviceId", deviceId)
                .withString("deviceSn", deviceTypeStringValue + deviceSn)
                .withString("alertId", alertId)
                .withString("alertName", alertName)
                .navigation();
    }

    //计划类页面跳转
    //计划详情页面跳转 planStatus：计划的当前状态
    public static void toPlanDetail(Activity activity, String planId, String planName, String planStatus) {
        if (!checkIsHasPermission2PlanDetailPage())
            return;

        // An empty planId ends the call before anything else runs.
        if (TextUtils.isEmpty(planId))
            return;

        AppUtil.getLan(activity);
        UserDao.getInStance().getWholeAccessToken();
    }

    //***************************************************************************************************** Getter

    //------------------------------------------任务类方法------------------------------------------
    //任务待办数量展示
    public static String formatTaskPendingThingNum(int pendingThingNum) {
        // Negative counts are clamped to 0, so -3 becomes "0"; there is no upper cap, unlike the
        // unread count below.
        pendingThingNum = (pendingThingNum < 0) ? 0 : pendingThingNum;
        return String.valueOf(pendingThingNum);
    }

    //任务待办未读数量展示——0～99+
    public static String formatTaskPendingThingUnreadNum(int pendingThingUnreadNum) {
        pendingThingUnreadNum = (pendingThingUnreadNum < 0) ? 0 : pendingThingUnreadNum;
        // After clamping, anything above 99 becomes "99+", so 99 gives "99", 100 gives "99+" and
        // -1 gives "0".
        return (pendingThingUnreadNum > 99) ? "99+" : String.valueOf(pendingThingUnreadNum);
    }

    //电站工单数量显示
    public static String formatPlantOrderNum(int plantOrderNum) {
        // Same clamp-at-zero rule as formatTaskPendingThingNum.
        plantOrderNum = (plantOrderNum < 0) ? 0 : plantOrderNum;
        return String.valueOf(plantOrderNum);
    }
    //---------------------------------------------------------------------------------------------

    //***************************************************************************************************** Parser

    //任务待办类型文案展示
    public static String parseTaskPendingThingTypeStr(Context context, String type) {
        // "--" is returned for null or unrecognised types; the context fallback below lets callers
        // without an Activity still resolve strings.
        String typeStr = "--";
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        if (type == null)
            return typeStr;

        // The type code is first mapped to an index and then to a string resource; a code outside
        // the five known ones keeps index -1 and falls through both switches, leaving "--".
        int typeIndex = -1;
        switch (type) {
            case "WAIT_HANDLE":
                typeIndex = 0;
                break;
            case "IN_HANDLE":
                typeIndex = 1;
                break;
            case "HANDLED":
                typeIndex = 2;
                break;
            case "START_MYSELF":
                typeIndex = 3;
                break;
            case "COPY":
                typeIndex = 4;
                break;
        }
        switch (typeIndex) {
            case 0:
                typeStr = context.getResources().getString(R.string.pending_thing_type1);
                break;
            case 1:
                typeStr = context.getResources().getString(R.string.pending_thing_type2);
                break;
            case 2:
                typeStr = context.getResources().getString(R.string.pending_thing_type3);
                break;
            case 3:
                typeStr = context.getResources().getString(R.string.pending_thing_type4);
                break;
            case 4:
                typeStr = context.getResources().getString(R.string.pending_thing_type5);
                break;
        }
        return typeStr;
    }

    //超时状况过滤文案展示
    public static String parseTimeOutStatusStr(Context context, int timeOutStatus) {
        String timeOutStatusStr = "--";
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // Each of -1, 0 and 1 has its own label and any other number gives "--"; note that 0 reads
        // time_out_status2 and 1 reads time_out_status1.
        switch (timeOutStatus) {
            case -1:
                timeOutStatusStr = context.getResources().getString(R.string.time_out_status0);
                break;
            case 0:
                timeOutStatusStr = context.getResources().getString(R.string.time_out_status2);
                break;
            case 1:
                timeOutStatusStr = context.getResources().getString(R.string.time_out_status1);
                break;
        }
        return timeOutStatusStr;
    }

    //工单状态状态码转义
    public static String parseOrderStatusStr(Context context, String status) {
        // Status codes are matched exactly and case-sensitively; null returns "--" before the
        // switch because switching on a null String would throw.
        String statusStr = "--";
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (status == null)
            return statusStr;
        switch (status) {
            case "":
                // The empty string is a status key with its own label, which the first entry of
                // parsePendingThingOrderStatusEntities relies on.
                statusStr = context.getResources().getString(R.string.work_order_status0);
                break;
            case "WAIT_PICK":
                statusStr = context.getResources().getString(R.string.work_order_status1);
                break;
            case "REJECT":
                statusStr = context.getResources().getString(R.string.work_order_status2);
                break;
            case "WAIT_HANDLE":
                statusStr = context.getResources().getString(R.string.work_order_status3);
                break;
            case "IN_HANDLE":
                statusStr = context.getResources().getString(R.string.work_order_status4);
                break;
            case "WAIT_APPROVE":
                statusStr = context.getResources().getString(R.string.work_order_status5);
                break;
            case "WAIT_EVALUATE":
                statusStr = context.getResources().getString(R.string.work_order_status6);
                break;
            case "FINISH":
                statusStr = context.getResources().getString(R.string.work_order_status7);
                break;
            case "CANCEL":
                statusStr = context.getResources().getString(R.string.work_order_status8);
                break;
        }
        return statusStr;
    }

    //获取待办超时情况过滤的SingleListEntity
    public static List<SingleListEntity> parsePendingThingTimeOutStatusEntities(Context context, int currentTimeOutStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        // Options are listed in the order -1, 1, 0, and an entry is marked selected only when its
        // value equals currentTimeOutStatus, so an unknown current value leaves none selected.
        singleListEntities.add(new SingleListEntity(-1, parseTimeOutStatusStr(context, -1), -1 == currentTimeOutStatus));
        singleListEntities.add(new SingleListEntity(1, parseTimeOutStatusStr(context, 1), 1 == currentTimeOutStatus));
        singleListEntities.add(new SingleListEntity(0, parseTimeOutStatusStr(context, 0), 0 == currentTimeOutStatus));
        return singleListEntities;
    }

    //获取待办工单状态过滤的SingleListEntity
    public static List<SingleListEntity> parsePendingThingOrderStatusEntities(Context context, String currentOrderStatus) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        // Entries follow the order of parseOrderStatusStr's cases; a null currentOrderStatus
        // selects nothing, because each check is called on the literal, never on the argument.
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, ""), "", "".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "WAIT_PICK"), "WAIT_PICK", "WAIT_PICK".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "REJECT"), "REJECT", "REJECT".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "WAIT_HANDLE"), "WAIT_HANDLE", "WAIT_HANDLE".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "IN_HANDLE"), "IN_HANDLE", "IN_HANDLE".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "WAIT_APPROVE"), "WAIT_APPROVE", "WAIT_APPROVE".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "WAIT_EVALUATE"), "WAIT_EVALUATE", "WAIT_EVALUATE".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "FINISH"), "FINISH", "FINISH".equals(currentOrderStatus)));
        singleListEntities.add(new SingleListEntity(parseOrderStatusStr(context, "CANCEL"), "CANCEL", "CANCEL".equals(currentOrderStatus)));
        return singleListEntities;
    }

    //根据工单当前状态值获取相应TextView字体颜色资源
    public static int parseOrderStatusTextColorRes(String status) {
        // Null, the empty string and any unknown status all get title_bg_color from the config
        // library; each known status has its own colour in this app's resources.
        if (status == null)
            return com.draradex.configlib.R.color.title_bg_color;
        switch (status) {
            case "":
            default:
                return com.draradex.configlib.R.color.title_bg_color;
            case "WAIT_PICK":
                return R.color.work_order_status_wait_pick_color;
            case "REJECT":
                return R.color.work_order_status_reject_color;
            case "WAIT_HANDLE":
                return R.color.work_order_status_wait_handle_color;
            case "IN_HANDLE":
                return R.color.work_order_status_in_handle_color;
            case "WAIT_APPROVE":
                return R.color.work_order_status_wait_approve_color;
            case "WAIT_EVALUATE":
                return R.color.work_order_status_wait_evaluate_color;
            case "FINISH":
                return R.color.work_order_status_finish_color;
            case "CANCEL":
                return R.color.work_order_status_cancel_color;
        }
    }

    //解析工单列表排序展示文案
    public static String parseOrderListSortText(Context context, String order, String field) {
        String text = "";
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // A null sort direction or field returns an empty string, not "--", so callers can show a
        // blank sort label.
        if (order == null || field == null)
            return text;

        // As in the other parsers, the field name is first reduced to an index and the direction
        // is then checked inside each field case, giving eight labels for four fields times two
        // directions.
        int tempResult = -1;
        switch (field) {
            case "createdDate":
                tempResult = 0;
                break;
            case "id":
                tempResult = 1;
                break;
            case "overTime":
                tempResult = 2;
                break;
            case "executeOffset":
                tempResult = 3;
                break;
        }

        switch (tempResult) {
            case 0: //按照创建时间
                // Directions are matched exactly, so "desc" or any value other than "DESC" and
                // "ASC" leaves the text empty.
                if (order.equals("DESC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text1);
                } else if (order.equals("ASC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text2);
                }
                break;
            case 1: //按照ID
                if (order.equals("DESC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text3);
                } else if (order.equals("ASC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text4);
                }
                break;
            case 2: //按照超时时间
                if (order.equals("DESC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text5);
                } else if (order.equals("ASC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text6);
                }
                break;
            case 3: //按照时间偏差
                if (order.equals("DESC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text7);
                } else if (order.equals("ASC")) {
                    text = context.getResources().getString(R.string.order_list_sort_text8);
                }
                break;
            default:
                break;
        }
        return text;
    }

    //获取工单列表排序SingleListEntity List
    public static List<SingleListEntity> parseOrderListSortEntities(Context context, String currentOrder, String currentField) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        List<SingleListEntity> singleListEntities = new ArrayList<>();
        // Eight options, each field in DESC then ASC order; parseSortSingleListEntity never
        // returns null here because every order and field passed is a non-null literal.
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "createdDate", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "createdDate", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "id", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "id", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "overTime", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "overTime", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "DESC", "executeOffset", currentOrder, currentField));
        singleListEntities.add(parseSortSingleListEntity(context, "ASC", "executeOffset", currentOrder, currentField));
        return singleListEntities;
    }

    //获取SingleListEntity
    public static SingleListEntity parseSortSingleListEntity(Context context, String order, String field, String currentOrder, String currentField) {
        // Returns null for a null order or field; the list builder above never hits this, but
        // other callers must handle it.
        if (order == null)
            return null;
        if (field == null)
            return null;
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // The entry is selected only when both direction and field match the current ones, so
        // "DESC" with "id" is not selected while the list is sorted "ASC" by "id".
        SingleListEntity singleListEntity = new SingleListEntity(
                parseOrderListSortText(context, order, field),
                order,
                field,
                (order.equals(currentOrder) && field.equals(currentField))
        );
        return singleListEntity;
    }

    //时长——小时
    public static String parseTimeoutDurationStr(Context context, String pattern, String value) {
        // Keeps the hour unit suffix by default.
        return parseTimeoutDurationStr(context, pattern, value, true);
    }

    //时长——小时
    public static String parseTimeoutDurationStr(Context context, String pattern, String value, boolean hasUnit) {
        String timeoutDurationStr = "--";
        // A non-numeric value, including null if StringUtil.isNumeric rejects it, gives "--"
        // before any division is tried.
        if (!StringUtil.isNumeric(value))
            return timeoutDurationStr;
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // A null or empty pattern falls back to "#0.##", which shows at most two decimals.
        if ((pattern == null) || (pattern.equals("")))
            pattern = "#0.##";
        if (hasUnit) {
            // The value is divided by 3600 to get hours, for example "5400" becomes 1.5 and is
            // shown as "1.5" followed by a space and the hour unit string.
            timeoutDurationStr = FormatUtil.format(BigDecimalUtil.divide(value, 3600.0), pattern) + " " + context.getString(R.string.unit_hour_1);
        } else {
            timeoutDurationStr = FormatUtil.format(BigDecimalUtil.divide(value, 3600.0), pattern);
        }
        return timeoutDurationStr;
    }

    //偏差
    public static String parseDeviationStr(Context context, String value) {
        return parseDeviationStr(context, value, true);
    }

    //偏差，乘以100后展示
    public static String parseDeviationStr(Context context, String value, boolean withPercentSymbol) {
        // The value is a fraction scaled by 100 for display, for example "0.125" becomes 12.5 and
        // "0.1234" becomes 12.34 under "#0.##".
        String deviationStr = "--";
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (StringUtil.isNumeric(value)) {
            try {
                // Double.parseDouble can throw NumberFormatException for strings that isNumeric
                // accepts; the catch below then leaves the result as "--".
                double valueDouble = BigDecimalUtil.multiply(Double.parseDouble(value), 100.0).doubleValue();
                if (!withPercentSymbol) {
                    deviationStr = FormatUtil.format(valueDouble, "#0.##");
                } else {
                    // UnitUtil adds the unit for key 12 and formats with the same two-decimal
                    // pattern; without the symbol only the number is formatted.
                    deviationStr = UnitUtil.parseValueWithUnitFromUnitKey("#0.##", valueDouble, 12, context);
                }
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return deviationStr;
    }

    //工单优先级
    public static String parseOrderPriorityStr(Context context, String priority) {
        String priorityStr = "--";
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (priority == null)
            return priorityStr;

        // Same two-step mapping as the other parsers: the empty string maps to priority0, the four
        // named levels to 1 through 4, and anything else leaves "--".
        int priorityIndex = -1;
        switch (priority) {
            case "":
                priorityIndex = 0;
                break;
            case "LOWER":
                priorityIndex = 1;
                break;
            case "NORMAL":
                priorityIndex = 2;
                break;
            case "CRITICAL":
                priorityIndex = 3;
                break;
            case "URGENT":
                priorityIndex = 4;
                break;
            default:
                break;
        }

        switch (priorityIndex) {
            case 0:
                priorityStr = context.getResources().getString(R.string.work_order_priority0);
                break;
            case 1:
                priorityStr = context.getResources().getString(R.string.work_order_priority1);
                break;
            case 2:
                priorityStr = context.getResources().getString(R.string.work_order_priority2);
                break;
            case 3:
                priorityStr = context.getResources().getString(R.string.work_order_priority3);
                break;
            case 4:
                priorityStr = context.getResources().getString(R.string.work_order_priority4);
                break;
            default:
                break;
        }

        return priorityStr;
    }

    //解析计划工单所在列表的空布局的高度
    public static int parsePlanOrderEmptyViewHeight(Context context) {
        if (context == null)
            context = MyApplication.getAppContext();

        //屏幕高度减去状态栏与标题栏高度
        int parseEmptyViewHeight = MeasureUtil.getScreenHeight(context) - MeasureUtil.getStatusBarHeight(context) - (int) context.getResources().getDimension(R.dimen.title_height) - (int) context.getResources().getDimension(R.dimen.plan_main_title_height_size);
        // A zero or negative result is replaced by -1 so that callers get one fixed value meaning
        // "no usable height".
        if (parseEmptyViewHeight <= 0) {
            parseEmptyViewHeight = -1;
        }
        return parseEmptyViewHeight;
    }

    //解析计划重复模式
    public static String parsePlanRepeatModeStr(Context context, String planRepeatMode, String planRepeatValue, Long planStartDate) {
        String value = "--";
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        if (planRepeatMode == null) {
            return value;
        }

        // DAY and MONTH return fixed strings, while WEEK and YEAR fill a format string and fall
        // back to "--" when their value cannot be resolved; any other mode also gives "--".
        switch (planRepeatMode) {
            case "DAY":
                return context.getResources().getString(R.string.plan_repeat_mode_text1);
            case "WEEK":
                String week = "";
                if (planRepeatValue != null && planRepeatValue.contains("|")) {
                    // A value containing "|" uses the part before the first "|" as the weekday
                    // index, and a value without it is read as one index; an unparsable index
                    // becomes -1.
                    week = DateTimeUtil.parseWeekStrByIndex(context, StringUtil.getIntValue(planRepeatValue.split("|")[0], -1));
                } else {
                    week = DateTimeUtil.parseWeekStrByIndex(context, StringUtil.getIntValue(planRepeatValue, -1));
                }
                // Any result from DateTimeUtil that is null or "--" makes the whole mode text "--"
                // rather than a sentence with a blank day.
                if (week == null || week.equals("--")) {
                    return value;
                }
                return String.format(context.getResources().getString(R.string.plan_repeat_mode_text2), week);
            case "MONTH":
                return context.getResources().getString(R.string.plan_repeat_mode_text3);
            case "YEAR":
                String startDate = "";
                // A null, zero or negative start date leaves startDate empty, so the check below
                // returns "--"; a positive one is formatted as MM/dd in the device's default time
                // zone.
                if (planStartDate != null && planStartDate > 0) {
                    startDate = DateTimeUtil.parseSecond2DateStr(planStartDate, "MM/dd", TimeZone.getDefault());
                }
                if (TextUtils.isEmpty(startDate)) {
                    return value;
                }
                return String.format(context.getResources().getString(R.string.plan_repeat_mode_text4), startDate);
            default:
                break;
        }
        return value;
    }

}
